/*
 * Declares the address editor's MVP pair. The view adds nothing to MvpView, and the presenter's
 * submit reads an EditText and reports the edit for an AddressInfo to an OnAddressEditListener.
 */
package app.location.address.editor;

import android.widget.EditText;

import com.ixvirex.adocker.data.model.location.AddressInfo;
import com.ixvirex.adocker.ui.main.setting.location.address.editor.EditorDialogFragment;

import app.ui.base.presenter.MvpPresenter;

import app.ui.base.view.MvpView;

public interface EditorContract {

    interface View2 extends MvpView {
    }

    interface Presenter<V extends View2> extends MvpPresenter<V> {
        void submit(EditText editText, AddressInfo addressInfo, EditorDialogFragment.OnAddressEditListener listener);
    }
}
