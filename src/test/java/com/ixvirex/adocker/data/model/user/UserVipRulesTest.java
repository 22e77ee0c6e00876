package com.ixvirex.adocker.data.model.user;

import com.ixvirex.adocker.AppTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ixvirex.adocker.data.network.model.LoginResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.util.DeviceInfoUtil;
import app.data.DataManager.LoginMode;
import app.data.DataManager.ViewStyle;
import app.data.DataManager.VipMode;

/**
 * The VIP rules of a user built from the server's login reply, as the login presenter builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserVipRulesTest extends AppTestSupport {

    @Before
    public void setUp() {
        DeviceInfoUtil.init(app);
    }

    private static User login(int vipType, long start, long end, String... deviceIds) {
        StringBuilder ids = new StringBuilder();
        for (String id : deviceIds) {
            ids.append(ids.length() == 0 ? "" : ",").append('"').append(id).append('"');
        }
        String json = "{\"status\":200,\"data\":{\"token\":\"tk\",\"phone_bound\":true,"
                + "\"vip_device_ids\":[" + ids + "],"
                + "\"user_info\":{\"phone_num\":\"13800000000\",\"invite_code\":\"INV1\"},"
                + "\"vip_info\":{\"vip_type\":" + vipType + ",\"vip_start_time\":" + start
                + ",\"vip_end_time\":" + end + "}}}";
        LoginResponse response = new Gson().fromJson(json, LoginResponse.class);
        return new User(response.getUser());
    }

    @Test
    public void loginReplyGivesLoggedInUserWithItsVipMode() {
        long now = System.currentTimeMillis();
        User user = login(3, now - DAY, now + DAY);
        assertEquals(LoginMode.LOGGED_IN_MODE_SERVER, user.getLoggedInMode());
        assertEquals("tk", user.getToken());
        assertEquals("13800000000", user.getPhoneNum());
        assertTrue(user.isSupremeVip());
        assertFalse(user.isPermanentVip());
        assertTrue(login(2, now, now).isPermanentVip());
        // An unknown vip_type reads as no VIP.
        assertEquals(VipMode.NO_VIP, login(7, now, now + DAY).getVipMode());
    }

    @Test
    public void expiryAndNeverVipFollowTheDates() {
        long now = System.currentTimeMillis();
        assertFalse(login(1, now - DAY, now + 10 * 60 * 1000L).expireVip());
        assertTrue("under a minute left counts as expired", login(1, now - DAY, now + 30 * 1000L).expireVip());
        assertTrue(login(1, now - 2 * DAY, now - DAY).expireVip());
        assertTrue(login(0, 0, 0).noVipForever());
        assertFalse(login(0, now - 2 * DAY, now - DAY).noVipForever());
        assertTrue(login(1, now, now + 3 * DAY + 60 * 60 * 1000L).isWelfareFreeVip());
        assertFalse(login(1, now, now + 2 * DAY + 60 * 60 * 1000L).isWelfareFreeVip());
        assertEquals(6, login(1, now, now + 6 * DAY + 60 * 60 * 1000L).getVipSurplusDays());
    }

    @Test
    public void vipIsBoundToTheListedDevices() {
        long now = System.currentTimeMillis();
        String thisDevice = DeviceInfoUtil.getDeviceId();
        assertFalse(thisDevice.isEmpty());
        User bound = login(2, now, now, "other", thisDevice);
        assertTrue(bound.isVipDevicesId());
        assertTrue(bound.hasPermanentVipInThisAccount());
        assertTrue(bound.isShowBindingDeviceId());

        User elsewhere = login(2, now, now, "other");
        assertFalse(elsewhere.isVipDevicesId());
        assertTrue(elsewhere.hasPermanentVipInThisAccount());

        User none = login(1, now, now + DAY);
        assertFalse(none.isVipDevicesId());
        assertFalse(none.hasPermanentVipInThisAccount());
        // Supreme VIP shows no device binding.
        assertFalse(login(3, now, now + DAY, thisDevice).isShowBindingDeviceId());
    }

    @Test
    public void storedNumbersMapToModesAndBack() {
        for (VipMode mode : VipMode.values()) {
            assertEquals(mode, VipMode.intToMode(mode.getType()));
        }
        assertEquals(VipMode.NO_VIP, VipMode.intToMode(-1));
        assertEquals(LoginMode.LOGGED_IN_MODE_SERVER, LoginMode.intToMode(1));
        assertEquals(LoginMode.LOGGED_IN_MODE_LOGGED_OUT, LoginMode.intToMode(0));
        assertEquals(LoginMode.LOGGED_IN_MODE_LOGGED_OUT, LoginMode.intToMode(2));
        assertEquals(ViewStyle.LIST, ViewStyle.intToStyle(ViewStyle.LIST.getStyle()));
        assertEquals(ViewStyle.GRID, ViewStyle.intToStyle(ViewStyle.GRID.getStyle()));
        assertEquals(ViewStyle.GRID, ViewStyle.intToStyle(5));
    }
}
