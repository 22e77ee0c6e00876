package com.ixvirex.adocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvezo.server.StrategyServer;
import com.ixvirex.adocker.data.db.AppDatabase;
import com.ixvirex.adocker.data.model.app.AppInfoLite;
import com.ixvirex.adocker.data.model.app.IndexAppInfo;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.data.network.model.LoginRequest;
import com.ixvirex.adocker.data.network.model.OrderRequest;
import com.ixvirex.adocker.data.network.model.PhoneSendRequest;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.home.HomeAdapter;
import com.ixvirex.adocker.ui.main.home.HomeFragment;
import com.ixvirex.adocker.ui.main.home.selectapp.ListAppActivity;
import com.ixvirex.adocker.ui.main.my.PersonalCenterFragment;
import com.ixvirex.adocker.ui.splash.SplashActivity;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.OkDownloadProvider;

import app.ads.AdManager;
import app.config.AppConfig;
import app.core.cache.AppDataCache;
import app.core.ipc.ActivityProvider;
import app.data.DataManager;
import app.lib.core.virtual.server.remote.IAppListener;
import app.location.address.AddressInfoStore;
import app.manager.ActivityLoaderImpl;
import app.manager.VirtualAppCache;
import app.network.api.ApiHeaders;
import app.network.api.ApiService;
import app.network.api.ApiServiceImpl;
import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import standin.AdNetwork;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The one support of the app's tests. Each test is a new start of the app, as Robolectric makes
 * ADockerApp anew; what this JVM keeps in static fields from the test before is forgotten at the
 * end of each test, as the end of a process would forget it. The backend stand-in runs on a free
 * loopback port, and the app's web pages point at it. A test then does what a user does: opens
 * screens, taps, waits for the app's background work, puts apps on the phone and clones them,
 * logs in, buys VIP, all through the app's own classes.
 */
public abstract class AppTestSupport {
    protected static final String PHONE = "13800138000";
    protected static final String FRIEND = "13900139000";
    protected static final long DAY = 24 * 60 * 60 * 1000L;
    private static final String WEB_URL_PROPERTY = "adocker.web.url";

    protected Application app;
    protected BackendServer backend;
    private List<IAppListener> processListeners;

    @Before
    public void startTheBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start(0);
        System.setProperty(ApiServiceImpl.BASE_URL_PROPERTY, backend.baseUrl());
        System.setProperty(WEB_URL_PROPERTY, backend.baseUrl());
        AppDataCache.getInstance();
        processListeners = new ArrayList<>(engineListeners());
    }

    @After
    public void endTheProcess() throws Exception {
        backend.stop();
        System.clearProperty(ApiServiceImpl.BASE_URL_PROPERTY);
        System.clearProperty(WEB_URL_PROPERTY);
        // The screens of this test stop hearing the engine's package events.
        engineListeners().retainAll(processListeners);
        // ButterKnife's debouncer re-enables clicks from a task on the looper that ends now.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        AppConfig.resetAll();
        // The database, OkDownload and EventBus singletons are bound to this test's app.
        // Robolectric closes the database's connections itself: a close here can deadlock with a
        // background query that is still opening it.
        setStatic(AppDatabase.class, "INSTANCE", null);
        setStatic(OkDownload.class, "singleton", null);
        OkDownloadProvider.context = null;
        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        ((Map<?, ?>) getStatic(FileProvider.class, "sCache")).clear();
        setStatic(AddressInfoStore.class, "instance", null);
        ((Map<?, ?>) get(VirtualAppCache.getInstance(), "appCache")).clear();
        ((Collection<?>) get(AppDataCache.getInstance(), "unlocked")).clear();
        // The stand-ins' test switches go back to what they answer by themselves.
        PayTask.setCashier(null);
        h.h.a.a_2.handToken(null);
        AdNetwork.reset();
    }

    @SuppressWarnings("unchecked")
    private static List<IAppListener> engineListeners() throws Exception {
        return (List<IAppListener>) get(ActivityProvider.get(), "listeners");
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object get(Object owner, String name) throws Exception {
        return field(owner.getClass(), name).get(owner);
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        return field(type, name).get(null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        field(type, name).set(null, value);
    }

    // ---- the app, its looper and its background work ---------------------------------------

    protected static DataManager data() {
        return ADockerApp.getApp().getUserManager();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper while background work (network, io scheduler) goes on, up to 15 s. */
    protected static void await(BooleanSupplier done) {
        awaitWhileTimePasses(0, done);
    }

    /** As await, the app's clock moving msPerRound at each round (its delays and animations run). */
    protected static void awaitWhileTimePasses(long msPerRound, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            passTime(msPerRound);
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // ---- screens -----------------------------------------------------------------------------

    /** Starts a screen with this intent, as the system does. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(app, type));
    }

    /** The intent of the next screen the app started that is of this class (others skipped). */
    protected Intent started(Class<? extends Activity> type) {
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    /** Opens the next screen of this class that the app started. */
    protected <T extends Activity> T openStarted(Class<T> type) {
        return open(type, started(type));
    }

    /** Forgets the screens started so far. */
    protected void forgetStarted() {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // skipped
        }
    }

    /** The class name of the screen the activity started last, or null. */
    protected static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    protected static DialogFragment dialog(FragmentActivity activity, String tag) {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the button with this id in the dialog shown under tag. */
    protected static void tapDialog(FragmentActivity activity, String tag, int button) {
        DialogFragment shown = dialog(activity, tag);
        assertNotNull("the dialog " + tag, shown);
        click(shown.getDialog() != null ? shown.getDialog().getWindow().getDecorView() : shown.requireView(), button);
    }

    /** Lays the list out as on a screen and returns the row's view at this position. */
    protected static View row(RecyclerView list, int position) {
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Waits until the list holds more than position items (its empty view is none), then returns that row. */
    protected static View awaitRow(RecyclerView list, int position) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position
                && !(list.getAdapter() instanceof BaseQuickAdapter
                        && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getEmptyViewCount() > 0));
        return row(list, position);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Every text shown under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /** Long-presses the view and picks this entry of the menu it pops up. */
    protected static void longPressMenu(View view, int item) {
        view.performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
    }

    // ---- the start and the main screen -------------------------------------------------------

    /** First start: the consent dialog, its box ticked, agree. Returns the guide's intent. */
    protected Intent agreeOnFirstStart() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DialogFragment consent = dialog(splash, "declare");
        assertNotNull("the consent dialog", consent);
        click(consent.requireView(), R.id.checkbox);
        click(consent.requireView(), android.R.id.button3);
        Intent guide = shadowOf(splash).getNextStartedActivity();
        forgetStarted();
        return guide;
    }

    /** The main screen on its My tab. */
    protected MainActivity openMyTab() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.btn_nav_my);
        return main;
    }

    protected static View myTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalCenterFragment) {
                return f.requireView();
            }
        }
        throw new AssertionError("no My tab");
    }

    // ---- the phone ---------------------------------------------------------------------------

    protected void onWifi() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Installs an app with a launcher screen and an APK of apkBytes bytes on the phone; its APK path. */
    protected String installOnPhone(String packageName, String label, long versionCode, int apkBytes, int flags) throws Exception {
        File apk = new File(app.getCacheDir(), packageName + "-" + versionCode + ".apk");
        Files.write(apk.toPath(), new byte[apkBytes]);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.setLongVersionCode(versionCode);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        return apk.getPath();
    }

    /** A phone app cloned for user 0 as the app picker clones it. */
    protected void cloneApp(String packageName, String label, int apkBytes) throws Exception {
        String apk = installOnPhone(packageName, label, 1, apkBytes, 0);
        assertTrue(new ActivityLoaderImpl(app).install(new AppInfoLite(packageName, apk, true)).isSuccess);
    }

    // ---- the account -------------------------------------------------------------------------

    protected static View loginDialog(FragmentActivity host) {
        DialogFragment login = dialog(host, "LoginDialogFragment");
        return login == null || !login.isAdded() ? null : login.getView();
    }

    /** Logs in with an SMS code in the login dialog the host shows now. */
    protected void logInWithCode(FragmentActivity host, String phone) {
        View login = loginDialog(host);
        assertNotNull("the login dialog", login);
        String before = backend.smsCode(phone);
        ((TextView) login.findViewById(R.id.et_phone_num)).setText(phone);
        click(login, R.id.get_verified_code);
        await(() -> backend.smsCode(phone) != null && !backend.smsCode(phone).equals(before));
        ((TextView) login.findViewById(R.id.et_verification_code)).setText(backend.smsCode(phone));
        await(() -> data().isLoggedIn());
        idle();
    }

    /** On Wi-Fi, the My tab, its login: returns the main screen, logged in. */
    protected MainActivity logInFromMyTab(String phone) {
        onWifi();
        MainActivity main = openMyTab();
        click(myTab(main), R.id.im_start_login_cover);
        logInWithCode(main, phone);
        return main;
    }

    /** The owner of this phone number logs in on another phone; the token there. */
    protected String logsInElsewhere(String phone) {
        ApiService api = apiAs(null);
        api.sendPhoneCode(new PhoneSendRequest(phone)).blockingGet();
        return api.login(new LoginRequest(phone, backend.smsCode(phone), "other-phone")).blockingGet().getUser().getToken();
    }

    protected static ApiService apiAs(String token) {
        return new ApiServiceImpl(new ApiHeaders(token));
    }

    /**
     * The owner of this phone number bought months of VIP on another phone (the order paid by this
     * test's own call on the backend stand-in), as the Buy VIP screen buys it (BuyVipTest).
     */
    protected void boughtVipElsewhere(String phone, int priceId) {
        String order = apiAs(logsInElsewhere(phone)).createOrder(new OrderRequest(priceId, "test", "common"))
                .blockingGet().getTraderNo();
        assertTrue(backend.markOrderPaid(order));
    }

    /** A month of VIP bought, then a login here from the My tab: the main screen, a VIP logged in. */
    protected MainActivity logInAsVip() {
        boughtVipElsewhere(PHONE, 1);
        MainActivity main = logInFromMyTab(PHONE);
        assertEquals(DataManager.VipMode.COMMON_VIP, data().getUser().getVipMode());
        return main;
    }

    /** Types into the field with this id (the login and invite code forms). */
    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        idle();
    }

    /** More settings (log out, delete the account), opened from the My tab. */
    protected com.ixvirex.adocker.ui.main.my.moresetting.MoreSettingActivity openMoreSettings(MainActivity main) {
        click(myTab(main), R.id.ll_more_setting);
        return openStarted(com.ixvirex.adocker.ui.main.my.moresetting.MoreSettingActivity.class);
    }

    // ---- the clones' settings screens ----------------------------------------------------------

    /** The finished screen's result goes back to the screen that started it for a result. */
    protected static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    protected static final String CALC = "com.example.calc";
    protected static final String NOTES = "com.example.notes";

    /** After the first start, Calculator and Notes cloned for user 0. */
    protected void firstStartWithTwoClones() throws Exception {
        agreeOnFirstStart();
        cloneApp(CALC, "Calculator", 100);
        cloneApp(NOTES, "Notes", 100);
    }

    /** The items of a list shown by a BaseQuickAdapter. */
    protected static List<?> items(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The app started this singleTop screen again: the running screen gets the intent, no new one. */
    protected void startedAgain(Activity screen) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
                .callActivityOnNewIntent(screen, started(screen.getClass()));
        idle();
    }

    // ---- home, clones and the engine -----------------------------------------------------------

    /** The ad strategy stand-in, once a test serves ad slots (serveSplashAd); stopped at the end. */
    protected StrategyServer strategy;

    /** Starts the ad strategy stand-in; it serves a splash ad in this slot, or no slot when null. */
    protected void serveSplashAd(String slot) throws Exception {
        strategy = new StrategyServer(0);
        System.setProperty("fenvezo.strategy.url", strategy.strategyUrl());
        if (slot != null) {
            strategy.setSlots(AdManager.appId, slot, new JSONArray().put(new JSONObject()
                    .put("appId", AdManager.appId).put("slotId", "fz_splash_1").put("channel", 0).put("style", 0)));
        }
    }

    @After
    public void stopTheStrategy() {
        System.clearProperty("fenvezo.strategy.url");
        if (strategy != null) {
            strategy.stop();
        }
    }

    /** The engine starts again as at the app's next start; what it keeps on disk stays. */
    protected void restartEngine() {
        ActivityProvider.get().startup(app);
    }

    protected static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** The clones' tiles on the home screen. */
    protected static List<VirtualAppInfo> homeTiles(MainActivity main) {
        return ((HomeAdapter) home(main).mLauncherView.getAdapter()).getData();
    }

    /** The position of the tile of this clone for this user, or -1. */
    protected static int tileOf(MainActivity main, String packageName, int userId) {
        List<VirtualAppInfo> tiles = homeTiles(main);
        for (int i = 0; i < tiles.size(); i++) {
            if (tiles.get(i).getPackageName().equals(packageName) && tiles.get(i).getUserId() == userId) {
                return i;
            }
        }
        return -1;
    }

    /** Waits for the tile of the clone for user 0 and returns its view. */
    protected static View tile(MainActivity main, String packageName) {
        awaitWhileTimePasses(100, () -> tileOf(main, packageName, 0) >= 0);
        return row(home(main).mLauncherView, tileOf(main, packageName, 0));
    }

    @SuppressWarnings("unchecked")
    protected static List<IndexAppInfo> pickerRows(ListAppActivity picker) {
        return ((BaseQuickAdapter<IndexAppInfo, ?>) picker.mRecyclerView.getAdapter()).getData();
    }

    /** The position of the app picker's row labelled label, or -1. */
    protected static int pickerRow(ListAppActivity picker, String label) {
        List<IndexAppInfo> rows = pickerRows(picker);
        for (int i = 0; i < rows.size(); i++) {
            if (!rows.get(i).isTitle() && label.contentEquals(rows.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }
}
