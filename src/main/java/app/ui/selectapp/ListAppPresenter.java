/*
 * Builds the app picker list: installed apps plus promoted market entries, grouped under index
 * keys with a header row per group. It also fetches market details for a single package on
 * request. loadData either reuses the ad list cached as JSON in DataManager or requests it over
 * the network. Both routes, and the network-failure route, end in loadIndexedApps, which builds
 * the list through the deferred manager and hands the view either the full or the ad-free list.
 * init must run first, because it sets the app reference and loader used later.
 */
package app.ui.selectapp;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.AppInfo;
import com.ixvirex.adocker.data.model.app.AppItemInfo;
import com.ixvirex.adocker.data.model.app.IndexAppInfo;
import com.ixvirex.adocker.data.network.model.MarketPackageAdResponse;
import com.ixvirex.adocker.data.network.model.MarketPackageInfoResponse;
import com.ixvirex.adocker.data.network.model.PackageNameRequest;

import app.config.RecommendConfig;
import app.client.core.util.debug.log.Logger;
import app.data.DataManager;
import app.manager.ActivityLoaderImpl;
import app.util.AndroidUtils;
import app.ui.base.presenter.BasePresenter;
import app.ui.selectapp.ListAppContract.ListAppPresenterContract;
import app.ui.selectapp.ListAppContract.ListAppView;
import app.utils.pinyin.PinyinUtil;
import app.common.scheduler.SchedulerProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class ListAppPresenter<V extends ListAppView> extends BasePresenter<V> implements ListAppPresenterContract<V> {
    private static final String TAG = "ListAppPresenter";
    /**
     * Ad entries from the last network response or cache parse. This is null until either one sets
     * it, and mergeAppList accepts null.
     */
    private List<MarketPackageAdResponse.DataBean> adDataList;
    /**
     * Scratch list of uninstalled ad items, refilled and shuffled on each merge that has both
     * inputs.
     */
    private List<AppItemInfo> appItems = new ArrayList();
    private File cacheDir;
    /**
     * Flat output of buildIndexedAppList, headers included. It is cleared and refilled on each
     * build, and this same list object is what the view receives, so a later build changes the
     * list the view holds.
     */
    private List<IndexAppInfo> indexedApps = new ArrayList();
    // Favorites ("\u2606") sort first, "#" sorts last, the rest alphabetically.
    private Comparator<String> indexComparator = new Comparator<String>() {
        @Override
        public int compare(String left, String right) {
            if (left.equals("\u2606")) {
                return right.equals("\u2606") ? 0 : -1;
            } else if (right.equals("\u2606")) {
                return 1;
            } else if (left.equals("#")) {
                return right.equals("#") ? 0 : 1;
            } else if (right.equals("#")) {
                return -1;
            } else {
                return left.compareTo(right);
            }
        }
    };
    private ADockerApp app;
    private Activity activity;
    /**
     * Created in init from the activity. buildIndexedAppList calls into it, so building before
     * init throws a NullPointerException.
     */
    private ActivityLoaderImpl taskHelper;
    /**
     * The last market details shown; set only when a view was attached when the response arrived.
     */
    private MarketPackageInfoResponse.DataBean packageInfo;
    /**
     * Non-ad entries grouped per index, shown instead of indexedApps when ads are disabled. It is
     * rebuilt alongside indexedApps.
     */
    private List<IndexAppInfo> nonAdApps = new ArrayList();

    @Inject
    public ListAppPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager,schedulerProvider, compositeDisposable);
    }

    private void loadAdDataFromCache() {
        // The cached JSON is written by onAdDataLoaded. When the string is empty, adDataList is
        // left as it was.
        String data = getDataManager().getCacheAdAppJson();
        Gson gson = new Gson();
        if (!data.isEmpty()) {
            if (this.adDataList == null) {
                this.adDataList = new ArrayList();
            }
            this.adDataList.clear();
            // Gson needs the TypeToken subclass to keep the element type List<DataBean>. The parse
            // result replaces the list cleared just above.
            this.adDataList = (List) gson.fromJson(data, new TypeToken<List<MarketPackageAdResponse.DataBean>>() {

            }.getType());
        }
    }

    private List<IndexAppInfo> buildIndexedAppList() {
        List<IndexAppInfo> indexAppInfoList;
        Context context = ADockerApp.getApp();
        List<String> favoriteList = RecommendConfig.getFavoriteApps(); //收藏的APP包名列表
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);//已安装的应用列表
        List<AppInfo> appInfoList = this.taskHelper.getInstalledApps(context, packageInfoList, true);//获取所有已安装的应用
        // Ads and installed apps are merged before indexing, so ads land in letter groups like any
        // other app.
        List<AppItemInfo> mergeAppList = mergeAppList(appInfoList, this.adDataList);
        TreeMap<String, List<IndexAppInfo>> indexInfoMap = new TreeMap(this.indexComparator);
        for (AppItemInfo appItemInfo : mergeAppList) {
            IndexAppInfo indexAppInfo = new IndexAppInfo(appItemInfo);
            String name = indexAppInfo.getIndexByField();
            String pinyin = PinyinUtil.toPinyin(name);
            indexAppInfo.setPinyin(pinyin);
            indexAppInfo.setMatchPin(PinyinUtil.getMatchPinyin(indexAppInfo, name));
            // Favorites are matched by package name against RecommendConfig, and this match takes
            // precedence over any letter.
            if (favoriteList.contains(indexAppInfo.getPackageName())) {
                indexAppInfo.setIndex("\u2606");
            } else {
                if (PinyinUtil.startsWithLetter(pinyin)) {
                    indexAppInfo.setIndex(pinyin.substring(0, 1).toUpperCase());
                } else if (PinyinUtil.containsLetter(pinyin)) {
                    indexAppInfo.setIndex(PinyinUtil.firstLetter(pinyin).toUpperCase());
                    indexAppInfo.setPinyin(PinyinUtil.trimToFirstLetter(pinyin));
                } else {
                    indexAppInfo.setIndex("#");
                }
            }
            indexAppInfo.setIndexTitle(indexAppInfo.getIndex());
            indexAppInfo.setPinyin(indexAppInfo.getPinyin());
            String index = indexAppInfo.getIndex();
            if (indexInfoMap.containsKey(index)) {
                indexAppInfoList = (List) indexInfoMap.get(index);
            } else {
                indexAppInfoList = new ArrayList();
                IndexAppInfo indexInfo = new IndexAppInfo(indexAppInfo.getIndex(), 0);
                if ("\u2606".equals(indexInfo.getIndex())) {
                    indexInfo.setIndexTitle(context.getString(R.string.favorite_apps));
                } else {
                    indexInfo.setIndexTitle(indexInfo.getIndex());
                }
                indexAppInfoList.add(indexInfo);
                indexInfoMap.put(index, indexAppInfoList);
            }
            indexAppInfoList.add(indexAppInfo);
        }
        this.indexedApps.clear();
        this.nonAdApps.clear();
        Comparator<IndexAppInfo> comparator = new Comparator<IndexAppInfo>() {
            @Override
            public int compare(IndexAppInfo left, IndexAppInfo right) {
                if ("\u2606".equals(left.getIndex())) {
                    if (favoriteList.indexOf(left.getPackageName()) > favoriteList.indexOf(right.getPackageName())) {
                        return 1;
                    }
                    return -1;
                }
                return left.getIndex().compareTo(right.getIndex());
            }
        };
        for (List<IndexAppInfo> list : indexInfoMap.values()) {
            Collections.sort(list, comparator);
            this.indexedApps.addAll(list);
            List<IndexAppInfo> sortedList = new ArrayList();
            for (IndexAppInfo indexInfo : list) {
                if (!indexInfo.isAdApp()) {
                    sortedList.add(indexInfo);
                }
            }
            // A group adds to nonAdApps only when more than one of its entries is non-ad. With
            // exactly one, the whole group is left out.
            if (sortedList.size() > 1) {
                this.nonAdApps.addAll(sortedList);
            }
        }
        return this.indexedApps;
    }

    private void requestAdData() {
        // Success goes to onAdDataLoaded and failure to onAdDataError, both on the ui scheduler.
        // The subscription joins the composite disposable.
        getCompositeDisposable().add(getDataManager().getAllPackageAds().subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(new Consumer<MarketPackageAdResponse>() {
            @Override
            public void accept(MarketPackageAdResponse response) throws Exception {
                ListAppPresenter.this.onAdDataLoaded(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ListAppPresenter.this.onAdDataError(throwable);
            }
        }));
    }

    private boolean isCacheExpired() {
        long currentTime = System.currentTimeMillis();
        long longLoadTime = getDataManager().getAdAppLoadCacheTime();
        // 86400000 ms is one day, and the integer division floors. A timestamp 30 hours old gives
        // 1 and makes the result false; one 5 hours old gives 0 and true.
        long time = (currentTime - longLoadTime) / 86400000;
        // True only for a stored load time less than a full day old. loadData then uses the cached
        // ads; otherwise it requests them.
        return longLoadTime != 0 && time < 1;
    }

    private void onPackageInfoLoaded(MarketPackageInfoResponse response) throws Exception {
        if (isViewAttached()) {
            this.packageInfo = response.getData();
            if (this.packageInfo != null) {
                getMvpView().showMarketPackage(this.packageInfo);
            }
        }
    }

    private void onPackageInfoError(Throwable throwable) throws Exception {
        // Only throwables of that one type reach handleApiError; any other error is dropped
        // without logging.
        if (isViewAttached() && (throwable instanceof h.d.f.a_2)) {
            handleApiError((h.d.f.a_2) throwable);
        }
    }

    private void onIndexedAppsLoaded(List<IndexAppInfo> result) {
        if (isViewAttached()) {
            // isAdDisabled picks the ad-free list that was built alongside the full one.
            if (isAdDisabled()) {
                getMvpView().showAppList(this.nonAdApps);
            } else {
                getMvpView().showAppList(result);
            }
            // Pairs with the showLoading call in loadData.
            getMvpView().hideLoading();
        }
    }

    private void onIndexedAppsError(Throwable throwable) {
        Logger.error("ADocker", throwable);
        if (isViewAttached()) {
            getMvpView().hideLoading();
        }
    }

    private void onAdDataLoaded(MarketPackageAdResponse response) throws Exception {
        // The list is stored and then cached as JSON, so a later failure or a fresh-cache start
        // can rebuild from it.
        this.adDataList = response.getData();
        getDataManager().setCacheAdAppJson(new Gson().toJson(this.adDataList));
        loadIndexedApps();
        // This stamp makes isCacheExpired true for the next day, so loads within that window skip
        // the network.
        getDataManager().setAdCacheLoadTime(System.currentTimeMillis());
    }

    private void onAdDataError(Throwable throwable) throws Exception {
        // The fallback runs only while a view is attached; otherwise nothing is rebuilt.
        if (isViewAttached()) {
            loadAdDataFromCache();
            loadIndexedApps();
        }
    }

    private void loadIndexedApps() {
        // done receives the flat list, and fail receives any exception thrown while building.
        AndroidUtils.getDeferredManager().when(new Callable<List<IndexAppInfo>>() {
            @Override
            public List<IndexAppInfo> call() throws Exception {
                return ListAppPresenter.this.buildIndexedAppList();
            }
        }).done(result -> ListAppPresenter.this.onIndexedAppsLoaded(result))
                .fail(error -> ListAppPresenter.this.onIndexedAppsError(error));
    }

    private void loadData() {
        // Loading proceeds only when init received a null cacheDir. A non-null directory skips
        // both the request and showLoading.
        if (this.cacheDir == null) {
            getMvpView().showLoading();
            if (isCacheExpired()) {
                loadAdDataFromCache();
                loadIndexedApps();
                return;
            }
            requestAdData();
        }
    }

    /**
     * Order matters: fields are set before loadData, because the build path uses taskHelper and
     * requestPackageInfo uses app.
     */
    public void init(Activity activity, File cacheDir) {
        this.activity = activity;
        this.app = ADockerApp.getApp();
        this.taskHelper = new ActivityLoaderImpl(activity);
        this.cacheDir = cacheDir;
        loadData();
    }

    public void requestPackageInfo(String packageName) {
        // Uses the app reference set in init, so init must be called first.
        getCompositeDisposable().add(getDataManager().getPackageInfo(new PackageNameRequest(this.app, packageName)).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(new Consumer<MarketPackageInfoResponse>() {
            @Override
            public void accept(MarketPackageInfoResponse response) throws Exception {
                ListAppPresenter.this.onPackageInfoLoaded(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ListAppPresenter.this.onPackageInfoError(throwable);
            }
        }));
    }

    /**
     * Three cases. No installed apps gives every ad, uncapped and unflagged. No ads gives every
     * installed app. Both present prepends up to localApps.size()/4 randomly chosen uninstalled
     * ads. Example: 10 installed apps and 7 ads, 2 of them installed, leave 5 candidates; 10/4 = 2
     * are taken, giving 12 items with the 2 ads first.
     */
    public List<AppItemInfo> mergeAppList(List<AppInfo> localApps, List<MarketPackageAdResponse.DataBean> adApps) {
        int i;
        int i2;
        List<AppItemInfo> adLists = new ArrayList();
        List<MarketPackageAdResponse.DataBean> adLists2 = new ArrayList();
        if (localApps == null || localApps.size() == 0) {
            for (i = 0; adApps != null && i < adApps.size(); i++) {
                adLists.add(new AppItemInfo(adApps.get(i)));
            }
        } else if (adApps == null || adApps.size() == 0) {
            for (AppInfo appItem : localApps) {
                adLists.add(new AppItemInfo(appItem));
            }
        } else {
            MarketPackageAdResponse.DataBean adObject;
            boolean isInstalled;
            for (i2 = 0; i2 < adApps.size(); i2++) {
                isInstalled = false;
                for (int j = 0; j < localApps.size(); j++) {
                    // Matching is by package name, with each ad compared against every installed
                    // app.
                    if (adApps.get(i2).getPackageName().equals(localApps.get(j).getPackageName())) {
                        isInstalled = true;
                        break;
                    }
                }
                if (!isInstalled) {
                    adObject = adApps.get(i2);
                    // This mutates the DataBean from adApps itself, so the flag persists in
                    // adDataList.
                    adObject.setAdApp(true);
                    adLists2.add(adObject);
                }
            }
            this.appItems.clear();
            for (int i3 = 0; i3 < adLists2.size(); i3++) {
                adObject = adLists2.get(i3);
                this.appItems.add(new AppItemInfo(adObject));
            }
            adLists.clear();
            // Integer division, so fewer than 4 installed apps means no ads are added.
            int i4 = localApps.size() / 4;
            Collections.shuffle(this.appItems);
            // Ads take at most a quarter of the number of installed apps.
            for (i2 = 0; i2 < i4 && i2 < this.appItems.size(); i2++) {
                adLists.add(this.appItems.get(i2));
            }
            for (AppInfo appItem2 : localApps) {
                adLists.add(new AppItemInfo(appItem2));
            }
        }
        return adLists;
    }
}
