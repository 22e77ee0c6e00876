package app.network.api;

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

import io.reactivex.Single;

import java.io.File;

/**
 * The app's backend calls. Each call runs when its Single is subscribed; a reply whose HTTP status
 * is not 2xx, or no reply at all, fails with {@link app.network.error.ApiException}.
 */
public interface ApiService {

    /** The headers shared by every call; the current token is set on them. */
    ApiHeaders getHeaders();

    Single<ApiError> sendPhoneCode(PhoneSendRequest request);

    Single<LoginResponse> login(LoginRequest request);

    Single<LoginResponse> flashLogin(DeviceCredentials deviceCredentials);

    Single<LoginResponse> autoLogin(AutoLoginRequest request);

    Single<ConfigResponse> getConfig(ConfigRequest request);

    Single<PrivacyVersionResponse> getPrivacyVersion();

    Single<VipInfoResponse> getVipInfo(VipInfoRequest request);

    Single<OrderResponse> createOrder(OrderRequest request);

    Single<WXOrderResponse> createWxOrder(OrderRequest request);

    Single<OrderAckResponse> ackOrder(OrderAckRequest request);

    Single<InviteUserInfoResponse> getInviteUserInfo(ApiHeaders headers);

    Single<Response> bindInvite(BoundInviteRequest request);

    Single<Response> logout(LogoutRequest request);

    Single<Response> cancelAccount(LogoutRequest request);

    Single<Response> uploadImage(File file);

    Single<GetPraiseImageResponse> getPraiseImages();

    Single<MarketPackageInfoResponse> getPackageInfo(PackageNameRequest request);

    Single<MarketPackageAdResponse> getAllPackageAds();

    Single<AdReportResponse> reportAd(MarketAdReportRequest request);
}
