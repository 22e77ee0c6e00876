package com.fenvezo.union;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenvezo.union.core.AdRequester;
import com.fenvezo.union.core.NativeAdResponse;
import com.fenvezo.union.util.AdRequestParams;

import java.util.ArrayList;

public class NativeAdsLoader {

	public String slotId;
	public NativeAdsListener listener;
	public AdRequester requester;
	public AdCallback callback;

	public Context context;
	public NativeAds nativeAds;

	public Handler mainHandler = new Handler(Looper.getMainLooper());

	public NativeAdsLoader(Context context, NativeAds nativeAds, String slotId, NativeAdsListener listener, int adType, String extra) {
		this.context = context;
		this.nativeAds = nativeAds;
		this.slotId = slotId;
		this.listener = listener;
		callback = new AdCallback();
		requester = new AdRequester(this.context, this, slotId, adType, extra);
	}

	public AdCallback getCallback() {
		return callback;
	}

	public class AdCallback {

		public void onAdFailed(final String msg) {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					if (listener != null)
						listener.onAdFailed(msg);
				}
			});
		}

		public void onAdReady(final ArrayList<NativeAdResponse> nrs) {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					if (listener != null)
						listener.onAdReady(nrs);
				}
			});
		}
	}

	public static void setAdSize(String slotId, int width, int height) {
		AdRequestParams.setAdSize(slotId, width, height);
	}

	public void onDestroy() {
		requester = null;
	}
}
