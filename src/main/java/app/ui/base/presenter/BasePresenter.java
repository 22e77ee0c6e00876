package app.ui.base.presenter;

import android.content.Context;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.user.User;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;
import app.network.api.ApiService;
import app.network.error.ApiException;
import app.prefs.PrefsStore;
import app.ui.ad.BaseAdActivity;
import app.ui.base.view.MvpView;
import h.d.f.a_2;
import io.reactivex.disposables.CompositeDisposable;

import java.net.HttpURLConnection;

/**
 * Holds what every presenter reads: the data manager, the schedulers, the requests it started and
 * the attached view. The user, login and VIP answers are read from the data manager each time.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private final DataManager dataManager;
    private final SchedulerProvider schedulerProvider;
    private final CompositeDisposable compositeDisposable;
    private V mvpView;

    public BasePresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    /**
     * A screen that is itself the view is taken as the view when none is attached yet; a view
     * attached before (a fragment, whose context is its activity) is kept.
     */
    @Override
    public void onAttach(Context context) {
        takeViewFrom(context);
        attach(context);
    }

    @Override
    public void attach(Context context) {
        takeViewFrom(context);
    }

    @SuppressWarnings("unchecked")
    private void takeViewFrom(Context context) {
        if (mvpView == null && context instanceof MvpView) {
            mvpView = (V) context;
        }
    }

    @Override
    public void onDetach() {
        compositeDisposable.clear();
        mvpView = null;
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    public V getMvpView() {
        return mvpView;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public ApiService getApiService() {
        return dataManager;
    }

    public PrefsStore getPrefsStore() {
        return dataManager;
    }

    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    @Override
    public User getUser() {
        return dataManager.getUser();
    }

    @Override
    public boolean isLoggedIn() {
        return dataManager.isLoggedIn();
    }

    /**
     * Supreme and permanent VIP never run out; a common VIP holds until its end time (User's
     * expireVip). Logged out is never VIP.
     */
    @Override
    public boolean isVip() {
        if (!isLoggedIn()) {
            return false;
        }
        User user = getUser();
        if (user.isSupremeVip() || user.isPermanentVip()) {
            return true;
        }
        return user.getVipMode() != DataManager.VipMode.NO_VIP && !user.expireVip();
    }

    /**
     * VIP users pass. Anyone else is refused and the view offers the purchase, telling a user whose
     * VIP ran out apart from one who never had it; tag names the feature for the purchase page.
     */
    @Override
    public boolean checkPermission(String tag) {
        if (isVip()) {
            return true;
        }
        if (isViewAttached()) {
            boolean expired = isLoggedIn() && !getUser().noVipForever();
            getMvpView().showVipTips(expired ? BaseAdActivity.VipStatus.EXPIRE_VIP
                    : BaseAdActivity.VipStatus.NO_VIP, tag);
        }
        return false;
    }

    /**
     * VIP takes the ads away.
     */
    public boolean isAdDisabled() {
        return isVip();
    }

    /**
     * Shows the failure of a server call on the view. A refused login (HTTP 401) logs the user out
     * and tells the view; no connection shows the no-network text; anything else the view's
     * generic error.
     */
    public void handleApiError(Throwable error) {
        if (!isViewAttached()) {
            return;
        }
        if (error instanceof a_2) {
            a_2 apiError = (a_2) error;
            if (apiError.getErrorCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                dataManager.clearUser();
                getMvpView().onLoginExpired();
                return;
            }
            if (ApiException.CONNECTION_ERROR.equals(apiError.getErrorDetail())) {
                getMvpView().showErrorRes(R.string.no_network);
                return;
            }
        }
        getMvpView().onError(null);
    }
}
