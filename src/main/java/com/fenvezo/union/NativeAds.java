package com.fenvezo.union;

import android.content.Context;

public final class NativeAds {

	private String slotId;

	private NativeAdsListener listener;

	private NativeAdsLoader loader;

	private Context context;

	private int adType = 1;

	public String extra = "";

	public NativeAds(Context context, String slotId, int adType) {
		this(context, slotId, adType, "");
	}

	public NativeAds(Context context, String slotId, int adType, String extra) {
		this.context = context;
		this.slotId = slotId;
		this.adType = adType;
		this.extra = extra;
	}

	public void setAdSize(int width, int height) {
		NativeAdsLoader.setAdSize(slotId, width, height);
	}

	public void setListener(NativeAdsListener listener) {
		this.listener = listener;
		loader = new NativeAdsLoader(context, this, slotId, listener, adType, extra);
	}

	public void onDestroyAd() {
		if (loader != null) {
			loader.onDestroy();
			loader = null;
		}
	}

}
