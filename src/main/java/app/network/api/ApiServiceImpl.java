package app.network.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixvirex.adocker.data.network.model.AdReportResponse;
import com.ixvirex.adocker.data.network.model.ApiError;
import com.ixvirex.adocker.data.network.model.AutoLoginRequest;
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
import com.ixvirex.adocker.data.network.model.OrderAckResponse;
import com.ixvirex.adocker.data.network.model.OrderRequest;
import com.ixvirex.adocker.data.network.model.OrderResponse;
import com.ixvirex.adocker.data.network.model.PackageNameRequest;
import com.ixvirex.adocker.data.network.model.PhoneSendRequest;
import com.ixvirex.adocker.data.network.model.VipInfoRequest;
import com.ixvirex.adocker.data.network.model.VipInfoResponse;
import com.ixvirex.adocker.data.network.model.WXOrderResponse;
import com.ixvirex.adocker.data.network.model.common.PrivacyVersionResponse;
import com.ixvirex.adocker.data.network.model.common.Response;

import app.network.error.ApiException;

import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * {@link ApiService} over HTTP + JSON, through the shared OkHttp client of h.d.a_2. The base URL is
 * read on each call from the system property {@value #BASE_URL_PROPERTY}. The token of the
 * headers in use goes in the Authorization header as "Bearer token".
 */
public class ApiServiceImpl implements ApiService {

    public static final String BASE_URL_PROPERTY = "adocker.api.url";
    public static final String DEFAULT_BASE_URL = "http://localhost:8086/";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final ApiHeaders headers;
    private final Gson gson = new Gson();

    @Inject
    public ApiServiceImpl(ApiHeaders headers) {
        this.headers = headers;
    }

    @Override
    public ApiHeaders getHeaders() {
        return headers;
    }

    @Override
    public Single<ApiError> sendPhoneCode(PhoneSendRequest request) {
        return post("sms/send", request, headers, ApiError.class);
    }

    @Override
    public Single<LoginResponse> login(LoginRequest request) {
        return post("user/login", request, headers, LoginResponse.class);
    }

    @Override
    public Single<LoginResponse> flashLogin(DeviceCredentials deviceCredentials) {
        return post("user/flash-login", deviceCredentials, headers, LoginResponse.class);
    }

    @Override
    public Single<LoginResponse> autoLogin(AutoLoginRequest request) {
        return post("user/auto-login", request, headers, LoginResponse.class);
    }

    @Override
    public Single<ConfigResponse> getConfig(ConfigRequest request) {
        return post("app/config", request, headers, ConfigResponse.class);
    }

    @Override
    public Single<PrivacyVersionResponse> getPrivacyVersion() {
        return call("app/privacy-version", null, headers, PrivacyVersionResponse.class);
    }

    @Override
    public Single<VipInfoResponse> getVipInfo(VipInfoRequest request) {
        return post("vip/prices", request, headers, VipInfoResponse.class);
    }

    @Override
    public Single<OrderResponse> createOrder(OrderRequest request) {
        return post("order/alipay", request, headers, OrderResponse.class);
    }

    @Override
    public Single<WXOrderResponse> createWxOrder(OrderRequest request) {
        return post("order/wechat", request, headers, WXOrderResponse.class);
    }

    @Override
    public Single<OrderAckResponse> ackOrder(OrderAckRequest request) {
        return post("order/ack", request, headers, OrderAckResponse.class);
    }

    @Override
    public Single<InviteUserInfoResponse> getInviteUserInfo(ApiHeaders headers) {
        return call("invite/info", null, headers, InviteUserInfoResponse.class);
    }

    @Override
    public Single<Response> bindInvite(BoundInviteRequest request) {
        return post("invite/bind", request, headers, Response.class);
    }

    @Override
    public Single<Response> logout(LogoutRequest request) {
        return post("user/logout", new Object(), request, Response.class);
    }

    @Override
    public Single<Response> cancelAccount(LogoutRequest request) {
        return post("user/cancel", new Object(), request, Response.class);
    }

    @Override
    public Single<Response> uploadImage(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", file.getName(), RequestBody.create(
                        MediaType.parse(type != null ? type : "application/octet-stream"), file))
                .build();
        return call("praise/upload", body, headers, Response.class);
    }

    @Override
    public Single<GetPraiseImageResponse> getPraiseImages() {
        return call("praise/image", null, headers, GetPraiseImageResponse.class);
    }

    @Override
    public Single<MarketPackageInfoResponse> getPackageInfo(PackageNameRequest request) {
        return post("market/package", request, headers, MarketPackageInfoResponse.class);
    }

    @Override
    public Single<MarketPackageAdResponse> getAllPackageAds() {
        return call("market/ads", null, headers, MarketPackageAdResponse.class);
    }

    @Override
    public Single<AdReportResponse> reportAd(MarketAdReportRequest request) {
        return post("market/report", request, headers, AdReportResponse.class);
    }

    /** The base URL, ending in "/". */
    public static String baseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    private <T> Single<T> post(String path, Object body, ApiHeaders auth, Class<T> type) {
        return call(path, RequestBody.create(JSON, gson.toJson(body)), auth, type);
    }

    /**
     * A GET when body is null, else a POST. The request is made when the Single is subscribed and
     * cancelled when it is disposed; a failure after that is dropped.
     */
    private <T> Single<T> call(String path, RequestBody body, ApiHeaders auth, Class<T> type) {
        return Single.create(emitter -> {
            Request.Builder builder = new Request.Builder().url(baseUrl() + path);
            if (body != null) {
                builder.post(body);
            }
            String token = auth == null ? null : auth.getAccessToken();
            if (token != null && !token.isEmpty()) {
                builder.header("Authorization", "Bearer " + token);
            }
            Call httpCall = h.d.a_2.client().newCall(builder.build());
            emitter.setCancellable(httpCall::cancel);
            try {
                emitter.onSuccess(execute(httpCall, type));
            } catch (ApiException e) {
                emitter.tryOnError(e);
            }
        });
    }

    private <T> T execute(Call httpCall, Class<T> type) throws ApiException {
        String text;
        int code;
        try (okhttp3.Response response = httpCall.execute()) {
            code = response.code();
            text = response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            throw new ApiException(0, ApiException.CONNECTION_ERROR, e);
        }
        if (code < 200 || code > 299) {
            throw new ApiException(code, ApiException.RESPONSE_ERROR, null);
        }
        T result;
        try {
            result = gson.fromJson(text, type);
        } catch (JsonParseException e) {
            throw new ApiException(code, ApiException.PARSE_ERROR, e);
        }
        if (result == null) {
            throw new ApiException(code, ApiException.PARSE_ERROR, null);
        }
        return result;
    }
}
