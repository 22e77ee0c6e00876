/*
 * Base class for dialog fragments hosted by a BaseAdActivity. The host is kept as presenter from
 * onAttach to onDetach, and the DialogView calls are forwarded to it; they do nothing while no
 * such host is attached. Showing and closing go through a PendingRunner: when the fragment's state
 * is already saved the action is stored and replayed in onResume, otherwise it runs at once.
 * Subclasses supply a page name, used for analytics and as the default dialog tag, and set up
 * their views in setupViews.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Unbinder;

import app.analytics.Analytics;
import app.di.component.ActivityComponent;
import app.ui.ad.BaseAdActivity;
import app.ui.remind.AppDialogFragment;
import app.ui.view.DialogView;
import app.client.core.util.debug.log.Logger;

import java.lang.reflect.Field;

public abstract class BaseDialogFragment extends DialogFragment implements DialogView {
    /**
     * Holds at most one deferred show or close, filled by show and closeWithResult and drained in
     * onResume.
     */
    private final PendingRunner runner = new PendingRunner();
    private Unbinder unbinder;
    /**
     * Set in onAttach only when the context is a BaseAdActivity and cleared in onDetach, so it is
     * null outside that span.
     */
    private BaseAdActivity presenter;

    /**
     * Requires an attached host, because after dismiss the result goes straight to
     * getPresenter().onCloseWithResult.
     */
    private void dismissAndNotify(String result) {
        dismiss();
        getPresenter().onCloseWithResult(result);
    }

    /**
     * Fallback show: removes any fragment already under the same tag in the same transaction, then
     * lets DialogFragment.show add this one and commit it with a plain commit.
     */
    private void showReplacing(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment existing = manager.findFragmentByTag(tag);
        if (existing != null) {
            transaction.remove(existing);
        }
        super.show(transaction, tag);
    }

    /**
     * Main show path: it does the same same-tag removal, but this fragment is added directly and
     * committed with commitAllowingStateLoss, so the commit does not throw if the manager's state
     * has been saved.
     */
    private void addAllowingStateLoss(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment existing = manager.findFragmentByTag(tag);
        if (existing != null) {
            transaction.remove(existing);
        }
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    public void showDialog(AppDialogFragment dialog) {
        // The page name doubles as the tag, so every dialog shown through showDialog from this
        // page uses the same tag.
        showDialogWithTag(dialog, getPageName());
    }

    public void showDialogWithTag(AppDialogFragment dialog, String tag) {
        // The dialog goes to the host's support fragment manager only while isHostReady is true;
        // otherwise it is dropped, not queued.
        if (isHostReady()) {
            dialog.show(presenter.getSupportFragmentManager(), tag);
        }
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Other hosts leave presenter null, which turns the forwarding methods below into no-ops.
        if (context instanceof BaseAdActivity) {
            this.presenter = (BaseAdActivity) context;
            this.presenter.onAttached();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 lets DialogFragment pick its default dialog theme while the title area is
        // removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the window no longer cancel the dialog; cancelling by back press is
        // governed separately by setCancelable.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Runs before onDetach clears presenter, so the host's progress indicator can still be
        // dismissed here.
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        this.presenter = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays a show or close that was deferred because the state was saved; by onResume the
        // state is no longer saved, so its transaction can commit.
        runner.runPending();
        Analytics.onPageStart(getPageName());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // Zeroes the decor view's padding so the dialog content is laid out right up to
                // the window's edges.
                decorView.setPaddingRelative(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Becomes true when the reflective flag update below fails, selecting the fallback path.
        boolean deactivated = false;
        try {
            Class<?> fragmentClass = DialogFragment.class;
            // DialogFragment's internal dismissed / shown-by-me flags
            Field fdr = fragmentClass.getDeclaredField("t");
            // Both fields are looked up on DialogFragment itself, because getDeclaredField only
            // searches the fields declared by that exact class.
            Field fbr = fragmentClass.getDeclaredField("u");
            fdr.setAccessible(true);
            fbr.setAccessible(true);
            fdr.setBoolean(this, false);
            fbr.setBoolean(this, true);
        } catch (Exception e) {
            // Any failure, such as a missing field or denied access, lands here and switches to
            // the fallback path below.
            deactivated = true;
            Logger.log("ADocker", "custom show exception, so use the system method!");
        }
        // Both paths remove a same-tag fragment first. Only the fallback uses a plain commit, and
        // only while the manager has not saved its state.
        if (deactivated && !manager.isStateSaved()) {
            // isStateSaved is this fragment's own flag; while it is true the whole show waits for
            // onResume.
            runner.runWhenSafe(isStateSaved(), () -> showReplacing(manager, tag));
        } else {
            // Reached when the flag update succeeds, and also on failure once the manager has
            // saved its state, where a plain commit would throw.
            runner.runWhenSafe(isStateSaved(), () -> addAllowingStateLoss(manager, tag));
        }
    }

    @Override
    public void hideKeyboard() {
        // This and the following DialogView methods each forward to the host method they call and
        // do nothing while detached.
        if (presenter != null) {
            presenter.showUnknownError();
        }
    }

    @Override
    public void finishHost() {
        if (presenter != null) {
            presenter.dismissTipsDialog();
        }
    }

    @Override
    public void showToast(String message) {
        if (presenter != null) {
            presenter.showLoginRequired(message);
        }
    }

    @Override
    public void showInfo(String message) {
        if (presenter != null) {
            presenter.showErrorToast(message);
        }
    }

    @Override
    public void showErrorRes(@StringRes int messageResId) {
        if (presenter != null) {
            presenter.showErrorToastRes(messageResId);
        }
    }

    @Override
    public void showLoading() {
        if (presenter != null) {
            presenter.showProgress();
        }
    }

    @Override
    public void hideLoading() {
        // Progress lives on the host, not in this dialog, so hiding it here hides whatever
        // indicator the host is showing.
        if (presenter != null) {
            presenter.dismissProgress();
        }
    }

    @Override
    public void onError(String message) {
        if (presenter != null) {
            presenter.onError(message);
        }
    }

    @Override
    public void showMessageRes(@StringRes int messageResId) {
        if (presenter != null) {
            presenter.showErrorRes(messageResId);
        }
    }

    @Override
    public void showEmptyState() {
        if (presenter != null) {
            presenter.hideKeyboard();
        }
    }

    @Override
    public void closeWithResult(String result) {
        // Deferred like show while the state is saved, so the dismiss and the result callback then
        // run together in onResume.
        runner.runWhenSafe(isStateSaved(), () -> dismissAndNotify(result));
    }

    @Override
    public void showFragment(BaseAdActivity.VipStatus status, String message) {
        if (presenter != null) {
            presenter.showVipTips(status, message);
        }
    }

    @Override
    public void showProgress(String message) {
        if (presenter != null) {
            presenter.openBuyVip(message);
        }
    }

    @Override
    public void showAlert(String title, String message) {
        if (presenter != null) {
            presenter.openLogin(title, message);
        }
    }

    public boolean isHostReady() {
        // Call only while attached; presenter is null before onAttach and after onDetach, and it
        // is read here without a guard.
        return presenter.isActive();
    }

    @Override
    public boolean isDialogShowing() {
        // True only when attached and the host reports the network as available.
        return presenter != null && presenter.isNetworkAvailable();
    }

    public abstract String getPageName();

    public abstract void setupViews(View view);

    public ActivityComponent getComponent() {
        if (presenter != null) {
            return presenter.getComponent();
        }
        // Null before attach, after detach, or when the host is not a BaseAdActivity.
        return null;
    }

    public BaseAdActivity getPresenter() {
        return presenter;
    }
}
