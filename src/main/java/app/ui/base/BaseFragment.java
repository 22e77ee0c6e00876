/*
 * Base class for full-screen fragments hosted by a BaseAdActivity, built like the dialog base. The
 * host is held as presenter between onAttach and onDetach, and most MvpView calls are forwarded to
 * it, doing nothing while detached. Unlike the dialog version, it inflates its own layout from
 * getLayoutId, reports an open-page count each time its view is created, and runs its own
 * ProgressDialog for loading. Subclasses supply the layout id, a page name for analytics and
 * dialog tags, and setupViews.
 */
package app.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import app.analytics.Analytics;
import app.analytics.AppEventTracker;
import app.common.CommonUtils;
import app.di.component.ActivityComponent;
import app.ui.ad.BaseAdActivity;
import app.ui.remind.AppDialogFragment;
import app.ui.base.view.MvpView;

public abstract class BaseFragment extends Fragment implements MvpView {
    /**
     * Set in onCreateView; each view re-creation replaces it.
     */
    public View rootView;
    private Unbinder unbinder;
    /**
     * The one loading dialog this fragment tracks; showLoading replaces it and hideLoading cancels
     * it.
     */
    private ProgressDialog progressDialog;
    private BaseAdActivity presenter;

    public ActivityComponent getComponent() {
        if (presenter != null) {
            return presenter.getComponent();
        }
        return null;
    }

    public BaseAdActivity getPresenter() {
        return presenter;
    }

    public boolean isHostReady() {
        // Call only while attached; presenter is null before onAttach and after onDetach, and it
        // is read here without a guard.
        return presenter.isActive();
    }

    public abstract int getLayoutId();

    public void showDialog(@NonNull AppDialogFragment dialog) {
        showDialogWithTag(dialog, getPageName());
    }

    public void showDialogWithTag(@NonNull AppDialogFragment dialog, String tag) {
        // A dialog requested while the host is inactive is dropped, not queued.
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
        // Other hosts leave presenter null, so the forwarding methods become no-ops.
        if (context instanceof BaseAdActivity) {
            this.presenter = (BaseAdActivity) context;
            this.presenter.onAttached();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment contributes no items to the options menu.
        setHasOptionsMenu(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Counted on every onCreateView, so a view rebuilt after returning from the back stack
        // counts as another open.
        AppEventTracker.reportOpenPageCount(getPageName());
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cancels this fragment's own ProgressDialog before the view bindings are released.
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
        // Paired with onPageEnd in onPause, so each resume-to-pause span is recorded as one visit
        // under getPageName.
        Analytics.onPageStart(getPageName());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    public abstract void setupViews(View view);


    public abstract String getPageName();

    @Override
    public void hideKeyboard() {
        // This and the following forwarding methods call the host method shown and do nothing
        // while detached.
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
    public void hideLoading() {
        // The isShowing check makes repeat calls harmless once the dialog is already gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void showLoading() {
        // Cancels any dialog still showing first, so repeated calls leave one visible dialog and
        // none untracked.
        hideLoading();
        progressDialog = CommonUtils.showProgressDialog(getContext());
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

    @Override
    public boolean isDialogShowing() {
        // True only when attached and the host reports the network as available.
        return presenter != null && presenter.isNetworkAvailable();
    }

    /**
     * Default no-op hooks named like the host methods these base classes call on attach and on
     * close; an implementer overrides only what it needs.
     */
    public interface Callbacks {
        default void onCloseWithResult(String result) {}

        default void onAttached() {}
    }
}
