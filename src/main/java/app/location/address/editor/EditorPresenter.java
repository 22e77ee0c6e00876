/*
 * Presenter for the address editor dialog. It holds no state of its own and only turns a submitted
 * EditText into a callback.
 */
package app.location.address.editor;

import android.widget.EditText;

import com.ixvirex.adocker.data.model.location.AddressInfo;
import com.ixvirex.adocker.ui.main.setting.location.address.editor.EditorDialogFragment;

import app.common.scheduler.SchedulerProvider;

import app.data.DataManager;

import app.ui.base.presenter.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class EditorPresenter<V extends EditorContract.View2>
        extends BasePresenter<V> implements EditorContract.Presenter<V> {

    @Inject
    public EditorPresenter(DataManager dataManager,
                           SchedulerProvider schedulerProvider,
                           CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void submit(EditText editText, AddressInfo addressInfo, EditorDialogFragment.OnAddressEditListener listener) {
        // Leading and trailing whitespace is dropped, so "  Home " is reported as "Home" and an
        // all-blank field is reported as "".
        String editedText = editText.getText().toString().trim();
        // Without a listener the edit is discarded. Nothing is written to the store here.
        if (listener != null)
            listener.onAddressEdited(addressInfo, editedText);
    }

}
