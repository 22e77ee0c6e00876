package app.data;

import com.ixvirex.adocker.AppTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.data.network.model.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.component.DaggerAppComponent;
import app.di.module.AppModule;

/**
 * The login session and the settings survive a restart: each "start" builds the app's graph anew
 * from AppModule, as ADockerApp does, over the same preference file.
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerPersistenceTest extends AppTestSupport {

    private static DataManager start() {
        Application app = RuntimeEnvironment.getApplication();
        return DaggerAppComponent.builder().appModule(new AppModule(app)).build().provideRepository();
    }

    private static User loginReply(long start, long end) {
        String json = "{\"status\":200,\"data\":{\"token\":\"token-1\",\"phone_bound\":true,"
                + "\"vip_device_ids\":[],\"user_info\":{\"phone_num\":\"13900000000\",\"invite_code\":\"ABCD\"},"
                + "\"vip_info\":{\"vip_type\":1,\"vip_start_time\":" + start + ",\"vip_end_time\":" + end + "}}}";
        return new User(new Gson().fromJson(json, LoginResponse.class).getUser());
    }

    @Test
    public void loginSurvivesRestartAndLogoutKeepsOnlyThePhone() {
        DataManager first = start();
        assertFalse(first.isLoggedIn());

        long now = System.currentTimeMillis();
        first.setCurrentUser(loginReply(now - 1000, now + 86_400_000L));
        assertEquals("token-1", first.getHeaders().getAccessToken());

        DataManager restarted = start();
        assertTrue(restarted.isLoggedIn());
        User user = restarted.getUser();
        assertEquals("token-1", user.getToken());
        assertEquals("13900000000", user.getPhoneNum());
        assertEquals("ABCD", user.getInviteCode());
        assertTrue(user.isPhoneBound());
        assertEquals(DataManager.VipMode.COMMON_VIP, user.getVipMode());
        assertEquals(now + 86_400_000L, user.getVipEndTime());
        assertEquals("token-1", restarted.getHeaders().getAccessToken());

        restarted.clearUser();
        DataManager afterLogout = start();
        assertFalse(afterLogout.isLoggedIn());
        assertNull(afterLogout.getUser().getToken());
        assertEquals(DataManager.VipMode.NO_VIP, afterLogout.getUser().getVipMode());
        assertEquals("13900000000", afterLogout.getUser().getPhoneNum());
    }

    @Test
    public void settingsSurviveRestart() {
        DataManager first = start();
        assertTrue(first.isShowGuidePage());
        assertTrue(first.isFirstLogin());
        assertEquals(DataManager.ViewStyle.GRID,
                DataManager.ViewStyle.intToStyle(first.getSeparationShowStyle()));

        first.hideGuidePage();
        first.markFirstLoginDone();
        first.setSeparationShowStyle(DataManager.ViewStyle.LIST.getStyle());
        first.setPrivacyPolicyVersion(3);
        first.setAppConfig("{\"status\":200}");

        DataManager restarted = start();
        assertFalse(restarted.isShowGuidePage());
        assertFalse(restarted.isFirstLogin());
        assertEquals(DataManager.ViewStyle.LIST,
                DataManager.ViewStyle.intToStyle(restarted.getSeparationShowStyle()));
        assertEquals(3, restarted.getPrivacyPolicyVersion());
        assertEquals("{\"status\":200}", restarted.getAppConfig());
    }
}
