package app.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.data.network.model.BoundInviteRequest;
import com.ixvirex.adocker.data.network.model.ConfigRequest;
import com.ixvirex.adocker.data.network.model.ConfigResponse;
import com.ixvirex.adocker.data.network.model.GetPraiseImageResponse;
import com.ixvirex.adocker.data.network.model.InviteUserInfoResponse;
import com.ixvirex.adocker.data.network.model.LoginRequest;
import com.ixvirex.adocker.data.network.model.LoginResponse;
import com.ixvirex.adocker.data.network.model.LogoutRequest;
import com.ixvirex.adocker.data.network.model.MarketAdReportRequest;
import com.ixvirex.adocker.data.network.model.MarketPackageAdResponse;
import com.ixvirex.adocker.data.network.model.MarketPackageInfoResponse;
import com.ixvirex.adocker.data.network.model.OrderAckRequest;
import com.ixvirex.adocker.data.network.model.OrderRequest;
import com.ixvirex.adocker.data.network.model.OrderResponse;
import com.ixvirex.adocker.data.network.model.PackageNameRequest;
import com.ixvirex.adocker.data.network.model.PhoneSendRequest;
import com.ixvirex.adocker.data.network.model.VipInfoRequest;
import com.ixvirex.adocker.data.network.model.VipInfoResponse;
import com.ixvirex.adocker.data.network.model.WXOrderResponse;
import com.ixvirex.adocker.data.network.model.common.PrivacyVersionResponse;

import app.data.DataManager;
import app.network.error.ApiException;
import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The backend jobs: the app's DataManager (ADockerApp's Dagger graph), against the backend
 * stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendCallsTest extends AppTestSupport {

    private DataManager api;

    @Before
    public void useTheAppsDataManager() {
        api = data();
    }

    /** Logs in with the SMS code the backend sent and keeps the user, as the login screen does. */
    private LoginResponse logIn(String phone) {
        assertEquals(200, api.sendPhoneCode(new PhoneSendRequest(phone)).blockingGet().getStatus());
        LoginResponse response = api.login(new LoginRequest(phone, backend.smsCode(phone), "device-1")).blockingGet();
        assertEquals(200, response.getStatus());
        api.setCurrentUser(new User(response.getUser()));
        return response;
    }

    private static int errorCode(Throwable error) {
        assertTrue(error instanceof ApiException);
        assertTrue(error instanceof h.d.f.a_2);
        return ((ApiException) error).getErrorCode();
    }

    @Test
    public void configAndPrivacyVersionsAreFetched() {
        ConfigRequest request = new ConfigRequest();
        request.setProduct("common");
        request.setChannel("test");
        request.setFree(true);
        ConfigResponse free = api.getConfig(request).blockingGet();
        assertTrue(free.isSuccess());
        assertTrue(free.getData().getFeature().contains("wechat_pay"));
        assertEquals(4, free.getData().getAdList().size());
        assertEquals(3, free.getData().getAdList().get(2).getAdTriggerEvent());

        request.setFree(false);
        assertTrue(api.getConfig(request).blockingGet().getData().getAdList().isEmpty());

        PrivacyVersionResponse versions = api.getPrivacyVersion().blockingGet();
        assertTrue(versions.isSuccess());
        assertEquals("privacy", versions.getData().get(0).getTitle());
        assertEquals(1, versions.getData().get(0).getVersion());
    }

    @Test
    public void codeIsSentAndLoginTakesIt() {
        assertEquals(200, api.sendPhoneCode(new PhoneSendRequest(PHONE)).blockingGet().getStatus());
        String code = backend.smsCode(PHONE);
        // a second request within the minute keeps the code sent
        assertEquals(201, api.sendPhoneCode(new PhoneSendRequest(PHONE)).blockingGet().getStatus());
        assertEquals(code, backend.smsCode(PHONE));

        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(410, api.login(new LoginRequest(PHONE, wrong, "device-1")).blockingGet().getStatus());

        LoginResponse response = api.login(new LoginRequest(PHONE, code, "device-1")).blockingGet();
        assertTrue(response.isSuccess());
        LoginResponse.UserBean user = response.getUser();
        assertNotNull(user.getToken());
        assertEquals(PHONE, user.getUserInfo().getPhoneNum());
        assertEquals(6, user.getUserInfo().getInviteCode().length());
        assertEquals(0, user.getVipInfo().getVipType());

        assertEquals(412, api.login(new LoginRequest(PHONE, code, "device-1")).blockingGet().getStatus());
    }

    @Test
    public void oneKeyLoginTakesTheCarrierToken() {
        String carrierToken = backend.oneKeyToken(PHONE);
        LoginResponse response = api.flashLogin(new DeviceCredentials(carrierToken, "device-1")).blockingGet();
        assertTrue(response.isSuccess());
        assertEquals(PHONE, response.getUser().getUserInfo().getPhoneNum());
    }

    @Test
    public void vipPricesAreListed() {
        VipInfoResponse prices = api.getVipInfo(new VipInfoRequest("common")).blockingGet();
        assertEquals(200, prices.getStatus());
        assertTrue(prices.isFristBuy());
        assertEquals(3, prices.getData().size());
        assertEquals(1, prices.getData().get(0).getVipId());
        assertEquals(18f, prices.getData().get(0).getMoney(), 0.001);
        assertEquals(9.9f, prices.getData().get(0).getFirstMoney(), 0.001);
        assertEquals(10f, prices.getForeverData().get(0).getDiscounts(), 0.001);
    }

    @Test
    public void orderIsCreatedAndStaysUnpaid() {
        logIn(PHONE);
        OrderResponse order = api.createOrder(new OrderRequest(1, "test", "common")).blockingGet();
        assertTrue(order.isSuccess());
        assertTrue(order.getOrderInfo().contains("out_trade_no=" + order.getTraderNo()));
        assertTrue(order.getOrderInfo().contains("total_amount=9.90"));
        assertEquals(402, api.ackOrder(new OrderAckRequest(order.getTraderNo())).blockingGet().getStatusCode());

        WXOrderResponse wx = api.createWxOrder(new OrderRequest(10, "test", "common")).blockingGet();
        assertTrue(wx.isSuccess());
        assertEquals("wx" + wx.getTraderNo(), wx.getData().getPrepayId());
        assertEquals(64, wx.getData().getSign().length());

        // only the test's own call pays it
        assertTrue(backend.markOrderPaid(order.getTraderNo()));
        assertEquals(200, api.ackOrder(new OrderAckRequest(order.getTraderNo())).blockingGet().getStatusCode());
        assertFalse(api.getVipInfo(new VipInfoRequest("common")).blockingGet().isFristBuy());
        LoginResponse.UserBean user = api.autoLogin(new com.ixvirex.adocker.data.network.model.AutoLoginRequest()).blockingGet().getUser();
        assertEquals(1, user.getVipInfo().getVipType());
    }

    @Test
    public void inviteInfoAndBindingACode() {
        String inviteCode = logIn(PHONE).getUser().getUserInfo().getInviteCode();
        logIn(FRIEND);
        assertEquals(200, api.bindInvite(new BoundInviteRequest(inviteCode)).blockingGet().getStatusCode());
        assertEquals(201, api.bindInvite(new BoundInviteRequest(inviteCode)).blockingGet().getStatusCode());

        String inviterToken = logIn(PHONE).getUser().getToken();
        InviteUserInfoResponse info = api.getInviteUserInfo(new ApiHeaders(inviterToken)).blockingGet();
        assertEquals(200, info.getStatus());
        assertEquals(inviteCode, info.getInviteCode());
        assertEquals(1, info.getTotalCount());
        assertEquals(7, info.getVipTimeday());
    }

    @Test
    public void praiseImageIsUploadedAndReviewed() throws Exception {
        logIn(PHONE);
        GetPraiseImageResponse none = api.getPraiseImages().blockingGet();
        assertTrue(none.noImage());

        File png = File.createTempFile("praise", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 0};
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(bytes);
        }
        assertTrue(api.uploadImage(png).blockingGet().isSuccess());
        GetPraiseImageResponse pending = api.getPraiseImages().blockingGet();
        assertTrue(pending.isSuccess());
        assertFalse(pending.isVeritySuccess());
        try (InputStream in = new URL(pending.getImageUrl()).openStream()) {
            assertEquals(bytes.length, in.readAllBytes().length);
        }

        assertTrue(backend.reviewPraise(PHONE, true));
        assertTrue(api.getPraiseImages().blockingGet().isVeritySuccess());
    }

    @Test
    public void marketPackagesAreListedAndReported() throws Exception {
        byte[] apk = {'P', 'K', 3, 4, 1, 2, 3};
        backend.offerPackage("com.example.game", "Game", null, apk);

        MarketPackageAdResponse ads = api.getAllPackageAds().blockingGet();
        assertEquals(1, ads.getData().size());
        assertEquals("com.example.game", ads.getData().get(0).getPackageName());
        assertEquals("Game", ads.getData().get(0).getApkName());

        MarketPackageInfoResponse.DataBean info =
                api.getPackageInfo(new PackageNameRequest(app, "com.example.game")).blockingGet().getData();
        assertEquals("com.example.game", info.getPName());
        try (InputStream in = new URL(info.getDownUrl()).openStream()) {
            assertEquals(apk.length, in.readAllBytes().length);
        }
        assertNull(api.getPackageInfo(new PackageNameRequest(app, "com.example.none")).blockingGet().getData());

        assertTrue(api.reportAd(MarketAdReportRequest.getAdReportRequest(info, "reportExposure")).blockingGet().isSuccess());
    }

    @Test
    public void logoutEndsTheToken() {
        String token = logIn(PHONE).getUser().getToken();
        assertTrue(api.logout(new LogoutRequest(token)).blockingGet().isSuccess());
        try {
            api.getInviteUserInfo(new ApiHeaders(token)).blockingGet();
            fail("the token still holds");
        } catch (RuntimeException e) {
            assertEquals(401, errorCode(e.getCause()));
        }
        assertTrue(backend.hasUser(PHONE));
    }

    @Test
    public void accountDeletionRemovesTheUser() {
        String token = logIn(PHONE).getUser().getToken();
        assertTrue(api.cancelAccount(new LogoutRequest(token)).blockingGet().isSuccess());
        assertFalse(backend.hasUser(PHONE));
    }

    @Test
    public void callsWithoutATokenFailWithTheHttpStatus() {
        Throwable error = api.getPraiseImages().test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS)
                .errors().get(0);
        assertEquals(401, errorCode(error));
        assertEquals(ApiException.RESPONSE_ERROR, ((ApiException) error).getErrorDetail());
    }

    @Test
    public void noServerFailsAsAConnectionError() throws Exception {
        BackendServer gone = BackendServer.start(0);
        int port = gone.port();
        gone.stop();
        System.setProperty(ApiServiceImpl.BASE_URL_PROPERTY, "http://localhost:" + port);
        Throwable error = api.getPrivacyVersion().test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS)
                .errors().get(0);
        assertEquals(0, errorCode(error));
        assertEquals(ApiException.CONNECTION_ERROR, ((ApiException) error).getErrorDetail());
    }
}
