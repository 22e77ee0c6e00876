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

import java.util.function.Consumer;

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

        private void fetch(Consumer<SGAdError> failed, Runnable filled) {
            AdNetwork.load(AdNetwork.SOUGOU, mid, why -> failed.accept(new SGAdError(1, why)), filled);
        }

        public void fetchSGSplashAd(SGAdNative.SGSplashAdListener listener, int timeoutMs) {
            fetch(listener::onError, () -> listener.onSGSplashLoad(new SGSplashAd(activity)));
        }

        public void fetchSGInsertAd(SGAdNative.SGInsertAdListener listener) {
            fetch(listener::onError, () -> listener.onSGInsertLoad(new SGInsertAd(activity)));
        }

        public void fetchSGFeedAd(SGAdNative.SGFeedAdListener listener) {
            fetch(listener::onError, () -> listener.onSGFeedLoad(AdNetwork.ads(1, () -> new SGFeedAd(activity))));
        }

        public void fetchSGBannerAd(SGAdNative.SGBannerAdListener listener) {
            fetch(listener::onError, () -> listener.onSGBannerLoad(new SGBannerAd(activity)));
        }
    }
}
