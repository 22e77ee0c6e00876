package com.fenvezo.union;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.fenvezo.union.core.AdResponseHelper;
import com.fenvezo.union.core.ClickInfo;
import com.fenvezo.union.util.AdUtils;
import com.fenvezo.union.util.CacheFileHelper;
import com.fenvezo.union.util.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeVideoResponse {

	public static final int NATIVEVIDEO_PLAY_TYPE_FIRSTPLAY = 1;
	public static final int NATIVEVIDEO_PLAY_TYPE_RESUMEPLAY = 2;
	public static final int NATIVEVIDEO_PLAY_TYPE_REPLAY = 3;
	public static final int NATIVE_VIDEO = 1;
	public static final int NATIVE_IMGTXT = 2;

	public int nativeType = NATIVE_IMGTXT;
	public String imgUrl;
	private String cacheKey = "";
	public String logoUrl;
	public String desc;
	public String title;
	private String videoPath;
	public String videoUrl;
	public int videoDuration;
	private Bitmap image;
	private boolean prepared = false;
	private int layoutType;
	public boolean appAd = false;
	private boolean videoVoiceOn = false;
	private boolean autoPlay = false;
	public JSONArray videoMonitorUrl;
	private NativeVideoActionListener actionListener;
	public AdResponseHelper adsResponseHelper;
	public JSONArray imgUrls;
	public JSONArray startPlayMonitors = new JSONArray();
	public JSONArray playCompleteMonitors = new JSONArray();
	public Context context;
	public NativeVideoView videoView;
	public int playType = NATIVEVIDEO_PLAY_TYPE_FIRSTPLAY;
	private long startTime;

	public NativeVideoResponse(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static String cacheKeyOf(NativeVideoResponse nr) {
		return nr.getCacheKey();
	}

	private AdResponseHelper getAdsResponseHelper() {
		return adsResponseHelper;
	}

	private String getCacheKey() {
		return cacheKey;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setLayoutType(int layoutType) {
		this.layoutType = layoutType;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public void setVideoView(NativeVideoView videoView) {
		this.videoView = videoView;
	}

	public void setVideoPath(String path) {
		this.videoPath = path;
	}

	public String getDesc() {
		return desc;
	}

	public JSONArray getImgUrls() {
		return imgUrls;
	}

	public String getImg_url() {
		return imgUrl;
	}

	public int getLayoutType() {
		return this.layoutType;
	}

	public String getLogo_url() {
		return logoUrl;
	}

	public int getNative_type() {
		return nativeType;
	}

	public static int getNativeVideo() {
		return 1;
	}

	public JSONArray getPlayCompleteMonitors() {
		return playCompleteMonitors;
	}

	public JSONArray getStartPlayMonitors() {
		return startPlayMonitors;
	}

	public String getTitle() {
		return title;
	}

	public int getVideoDuration() {
		return videoDuration;
	}

	public JSONArray getVideoMonitorUrl() {
		return videoMonitorUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoMonitorUrl(JSONArray arr) {
		this.videoMonitorUrl = arr;
	}

	public Bitmap getImage() {
		return image;
	}

	public boolean isAppAd() {
		return appAd;
	}

	public boolean isAutoPlay() {
		return autoPlay;
	}

	public boolean isVideoVoiceOn() {
		return videoVoiceOn;
	}

	public void setVideoDuration(int duration) {
		videoDuration = duration;
	}

	public void setCacheKey(String key) {
		cacheKey = key;
	}

	public NativeVideoActionListener getActionListener() {
		if (actionListener == null)
			return new NativeVideoActionListener() {

				@Override
				public void onVideoStartPlay() {
				}

				@Override
				public void onVideoSourceSuccess() {
				}

				@Override
				public void onVideoSourceFailed(String error) {
				}

				@Override
				public void onVideoReadyPlay() {
				}

				@Override
				public void onVideoError(String error) {
				}

				@Override
				public void onVideoResumePlay() {
				}

				@Override
				public void onVideoPlayComplete() {
				}

				@Override
				public void onVideoPlayPause() {
				}

				@Override
				public void onAdShow() {
				}

				@Override
				public void onAdClick() {
				}
			};

		return actionListener;
	}

	public void setPlayType(int playType) {
		this.playType = playType;
	}
	
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getPlayType() {
		return this.playType;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public synchronized void prepareVideoSource() {
		if (prepared)
			return;
		if (nativeType != NativeVideoResponse.NATIVE_VIDEO) {
			Logger.info("图文类原生广告请勿调用该接口");
			return;
		}

		prepared = true;
		AdView.MTHREADPOOL.execute(new Runnable() {

			@TargetApi(14)
			@Override
			public void run() {
				if (AdUtils.isNotEmpty(videoUrl)) {
					HashMap<File, Boolean> cacheFiles = CacheFileHelper.findCacheFile(context, AdUtils.toFileName(cacheKeyOf(NativeVideoResponse.this) + videoUrl));
					Logger.info("get VideoFile");
					if (cacheFiles != null) {
						Set<File> files = cacheFiles.keySet();
						if (files != null && files.size() == 1) {
							for (File file : files) {
								if (!cacheFiles.get(file)) {
									if (AdUtils.downloadFile(videoUrl, file.getParentFile().getAbsolutePath(), file.getName())) {
										setVideoPath(file.getAbsolutePath());
										if (videoView != null)
											videoView.refreshSource();
										getActionListener().onVideoSourceSuccess();
									} else {
										sourceFailed("video download failed");
									}
								} else {
									setVideoPath(file.getAbsolutePath());
									getActionListener().onVideoSourceSuccess();
								}
							}
						} else {
							sourceFailed("video file error!!!");
						}
					} else {
						sourceFailed("video file error!!!");
					}
				} else
					sourceFailed("video url is null");
			}
		});
	}

	private void sourceFailed(String error) {
		synchronized (this) {
			prepared = false;
		}
		getActionListener().onVideoSourceFailed(error);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void sendPlayCompleteMonitors() {
		try {
			if (playCompleteMonitors != null && playCompleteMonitors.length() > 0) {
				for (int i = 0; i < playCompleteMonitors.length(); i++) {
					String base = playCompleteMonitors.optString(i);
					String url = AdUtils.replaceMacros(context, base);
					if (AdUtils.isNotEmpty(url)) {
						AdUtils.sendRequest(context, url, false);
					}
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	public void sendStartPlayMonitors() {
		try {
			if (startPlayMonitors != null && startPlayMonitors.length() > 0) {
				for (int i = 0; i < startPlayMonitors.length(); i++) {
					String base = startPlayMonitors.optString(i);
					String url = AdUtils.replaceMacros(context, base);
					if (AdUtils.isNotEmpty(url)) {
						AdUtils.sendRequest(context, url, false);
					}
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
		}

	}

	public void sendVideoPlayEndMonitors(int progress, boolean complete, int start, int total) {

		try {
			JSONArray vms = getVideoMonitorUrl();
			if (vms != null) {
				String url = "";
				for (int i = 0; i < vms.length(); i++) {
					String base = vms.optString(i);
					url = AdUtils.buildVideoMonitorUrl(base, getVideoDuration(), getLayoutType(), progress, complete ? 1 : 2, start, total);
					Logger.info("NativeVideo HttpGet VideoMonitor：" + url);
					AdUtils.sendRequest(context, url, false);
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
		}

	}

	public long downTime;
	public long upTime;
	public float downX, upX;
	public float downY, upY;
	public View adView;
	public long impressionTime;

	public void setAdClick(Context ctx, View view) {
		try {
			JSONObject clickUrls = getAdsResponseHelper().getClickData();
			if (clickUrls != null) {
				ClickInfo clickInfo = new ClickInfo((int) downX, (int) downY, (int) upX, (int) upY, adView == null ? 0 : adView.getWidth(), adView == null ? 0 : adView.getHeight(), upTime - downTime,
						impressionTime - startTime);

				AdUtils.handleClick(ctx, clickUrls, clickInfo, "");
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	public void setAdImpression(View view) {
		if (view != null) {
			adView = view;

			impressionTime = System.currentTimeMillis();
			// set touch event
			view.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						downX = event.getX();
						downY = event.getY();
						downTime = System.currentTimeMillis();
						break;
					}

					case MotionEvent.ACTION_UP: {
						upX = event.getX();
						upY = event.getY();
						upTime = System.currentTimeMillis();
						break;
					}
					default:
						break;
					}

					return false;
				}
			});
		}

		getAdsResponseHelper().sendImpression(context);

	}

	public void setAdsResponseHelper(AdResponseHelper helper) {

		this.adsResponseHelper = helper;
	}

	public void setAppAd(boolean app) {
		appAd = app;
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setImgUrls(JSONArray imgUrls) {
		this.imgUrls = imgUrls;
	}

	public void setNativeVideoActionListener(NativeVideoActionListener listener) {
		actionListener = listener;
	}

	public void setNative_type(int nativeType) {
		this.nativeType = nativeType;
	}

	public void setPlayCompleteMonitors(JSONArray playCompleteMonitors) {
		this.playCompleteMonitors = playCompleteMonitors;
	}

	public void setStartPlayMonitors(JSONArray startPlayMonitors) {
		this.startPlayMonitors = startPlayMonitors;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public void setVideoVoiceOn(boolean videoVoiceOn) {
		this.videoVoiceOn = videoVoiceOn;
	}
}
