/*
 * Lists the virtual apps and splits them by whitelist membership for the whitelist screen. attach
 * builds the app loader and refreshes at once; refresh loads the app list, filterAppList keeps
 * either the whitelisted or the non-whitelisted apps according to the flag set by loadApps, and
 * the result goes to the view's showAppList. Adding or removing an entry changes the shared
 * AppDataCache whitelist and posts an event whose boolean tells whether the app was added.
 */
package app.ui.setting.whitelist.di;

import android.content.Context;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.entity.BaseAppInfo;
import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListContact;

import app.manager.ActivityLoaderImpl;
import app.data.DataManager;
import app.core.cache.AppDataCache;
import app.ui.base.presenter.BasePresenter;
import app.common.EventBus;
import app.common.scheduler.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CleanWhiteListPresenter<V extends CleanWhiteListContact.WhiteListView> extends BasePresenter<V>
    implements CleanWhiteListContact.WhiteListPresenter<V> {
    private boolean onlyWhiteListed;
    /**
     * Stays null until attach runs, so refresh must not be called before attach.
     */
    private ActivityLoaderImpl appModel;

    @Inject
    public CleanWhiteListPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadApps(boolean onlyWhiteListed) {
        // Only records the mode; nothing is reloaded here, so calling it before attach makes the
        // first refresh use it.
        this.onlyWhiteListed = onlyWhiteListed;
    }

    @Override
    public void attach(Context context) {
        appModel = new ActivityLoaderImpl(context);
        refresh();
    }

    @Override
    public void removeFromWhiteList(String pkg, int userId) {
        AppDataCache.getInstance().removeWhiteListItem(pkg, userId);
        EventBus.post(new Event<>(2, false));
    }

    @Override
    public void refresh() {
        appModel.listVirtualApps()
            .filter(this::filterAppList)
            .done(getMvpView()::showAppList);
    }

    @Override
    public void addToWhiteList(String pkg, int userId) {
        AppDataCache.getInstance().addWhiteListItem(pkg, userId);
        EventBus.post(new Event<>(2, true));
    }

    private List<CleanWhiteListContact.AppData> filterAppList(List<VirtualAppInfo> origList) {
        int size = origList == null ? 0 : origList.size();
        List<CleanWhiteListContact.AppData> newList = new ArrayList<>(size);
        List<BaseAppInfo> whiteList = AppDataCache.getInstance().getWhiteList(-1);
        boolean hasWhiteList = whiteList != null && whiteList.size() > 0;
        for (int i = 0; i < size; i++) {
            VirtualAppInfo info = origList.get(i);
            boolean isWhiteListed = hasWhiteList && whiteList.contains(info);
            // Example: with app A whitelisted and B not, onlyWhiteListed true keeps A marked true,
            // and false keeps B marked false.
            boolean needFiltered = (onlyWhiteListed && !isWhiteListed) || (!onlyWhiteListed && isWhiteListed);
            if (!needFiltered) {
                newList.add(new CleanWhiteListContact.AppData(info, isWhiteListed));
            }
        }
        return newList;
    }
}
