package com.fenvezo.union;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class NativeVideoAd {

	public String slotId;

	public VideoAdLoader videoLoader;

	public Context context;

	public Handler mainHandler = new Handler(Looper.getMainLooper());

	public NativeVideoAdListener listener;
	public VideoAdCallback callback;
	
	public boolean autoPlay = false;

	public boolean voiceOn = false;
	private int videoType;

	public VideoAdCallback getListener() {
		if (callback == null)
			return new VideoAdCallback();

		return callback;
	}

	public NativeVideoAd(Context context, VideoLayoutType videoLayoutType, String slotId) {
		this(context, videoLayoutType, slotId, "");
	}

	public NativeVideoAd(Context context, VideoLayoutType videoLayoutType, String slotId, String extra) {
		this.context = context;
		this.slotId = slotId;
		this.videoType = videoLayoutType.getValue();

		videoLoader = new VideoAdLoader(context, this, slotId, videoType, extra);
	}
	
	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}
	
	public void setListener(NativeVideoAdListener listener) {
		this.listener = listener;
		callback = new VideoAdCallback();
	}
	
	public void setVoiceOn(boolean voiceOn) {
		this.voiceOn = voiceOn;
	}
	
	public class VideoAdCallback {
		public static final int MESSAGE_ADS_READY = 1;
		public static final int MESSAGE_ADS_FAILED = 2;

		public void onAdFailed(String msg) {
			dispatch(MESSAGE_ADS_FAILED, msg, null);
		}

		public void onAdReady(ArrayList<NativeVideoResponse> nrs) {
			dispatch(MESSAGE_ADS_READY, "", nrs);
		}

		private void dispatch(final int type, final String msg, final ArrayList<NativeVideoResponse> nrs) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (listener == null)
						return;
					switch (type) {
					case MESSAGE_ADS_READY:
						listener.onAdReady(nrs);
						break;
					case MESSAGE_ADS_FAILED:
						listener.onAdFailed(msg);
						break;
					}
				};
			});
		}
	}
}
