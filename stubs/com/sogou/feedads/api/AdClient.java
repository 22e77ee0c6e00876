// Stand-in for the Sogou ad SDK: the client and its fetches; each answers on the main thread with placeholder ads.
package com.sogou.feedads.api;

import android.app.Activity;
import android.content.Context;

import com.sogou.feedads.api.opensdk.SGAdError;
import com.sogou.feedads.api.opensdk.SGAdNative;
import com.sogou.feedads.api.opensdk.SGBannerAd;
import com.sogou.feedads.api.opensdk.SGFeedAd;
import com.sogou.feedads.api.opensdk.SGInsertAd;
import com.sogou.feedads.api.opensdk.SGSplashAd;
import com.sogou.feedads.api.opensdk.VideoOption;

import java.util.ArrayList;
import java.util.List;

import standin.AdNetwork;

public class AdClient {
    private final Context context;
    private final String mid;

    private AdClient(Context context, String mid) {
        this.context = context;
        this.mid = mid;
    }

    public static Builder newClient(Context context) {
        return new Builder(context);
    }

    public Request with(Activity activity) {
        return new Request(activity);
    }

    public static class Builder {
        private final Context context;
        private String mid;

        Builder(Context context) {
            this.context = context;
        }

        public Builder pid(String pid) {
            return this;
        }

        public Builder mid(String mid) {
            this.mid = mid;
            return this;
        }

        public Builder addAdTemplate(int template) {
            return this;
        }

        public AdClient create() {
            return new AdClient(context, mid);
        }
    }

    public class Request {
        private final Activity activity;

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request setExtraData(ExtraDatas extraDatas) {
            return this;
        }

        public Request setVideoOption(VideoOption option) {
            return this;
        }

        public Request isShowNotifyDownLoadStatus(boolean show) {
            return this;
        }

        private SGAdError error() {
            String error = AdNetwork.check(AdNetwork.SOUGOU, mid);
            return error == null ? null : new SGAdError(1, error);
        }

        public void fetchSGSplashAd(final SGAdNative.SGSplashAdListener listener, int timeoutMs) {
            final SGAdError error = error();
            AdNetwork.post(new Runnable() {
                public void run() {
                    if (error != null) listener.onError(error);
                    else listener.onSGSplashLoad(new SGSplashAd(activity));
                }
            });
        }

        public void fetchSGInsertAd(final SGAdNative.SGInsertAdListener listener) {
            final SGAdError error = error();
            AdNetwork.post(new Runnable() {
                public void run() {
                    if (error != null) listener.onError(error);
                    else listener.onSGInsertLoad(new SGInsertAd(activity));
                }
            });
        }

        public void fetchSGFeedAd(final SGAdNative.SGFeedAdListener listener) {
            final SGAdError error = error();
            AdNetwork.post(new Runnable() {
                public void run() {
                    if (error != null) {
                        listener.onError(error);
                        return;
                    }
                    List<SGFeedAd> ads = new ArrayList<>();
                    ads.add(new SGFeedAd(activity));
                    listener.onSGFeedLoad(ads);
                }
            });
        }

        public void fetchSGBannerAd(final SGAdNative.SGBannerAdListener listener) {
            final SGAdError error = error();
            AdNetwork.post(new Runnable() {
                public void run() {
                    if (error != null) listener.onError(error);
                    else listener.onSGBannerLoad(new SGBannerAd(activity));
                }
            });
        }
    }
}
