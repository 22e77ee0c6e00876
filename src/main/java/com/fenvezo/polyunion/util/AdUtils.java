package com.fenvezo.polyunion.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.fenvezo.polyunion.bean.AdSlot2;
import com.fenvezo.polyunion.listener.DspInfoBack;
import com.fenvezo.polyunion.view.Log;
import com.fenvezo.union.AdView;
import com.fenvezo.union.util.OKHttpClient;
import com.fenvezo.union.util.OTAUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdUtils {
	private static final AtomicInteger sequence = new AtomicInteger(1);
	private static boolean enabled = false;
	public static String  idsJson = "";
	public static Bitmap loadResourceBitmap(String resName) {
		InputStream in = AdUtils.class.getResourceAsStream("/res/" + resName);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Log.e(e);
				}
			}
		}
	}

	public static boolean isNotBlank(String str) {
		return null != str && !"".equals(str.trim());
	}

	public static String getHomeQuitTrackUrl(Context context, String slotId) {
		String slotinfo = MonitorConfigManager.getSavedConfig(context);
		String returnValue = "";
		try {
			JSONArray slotinfos = (new JSONObject(slotinfo)).getJSONObject("result").getJSONArray("Slots");
			// The first slot whose adroiid matches wins. Unparsable config or missing keys are
			// caught and give "".
			for (int i = 0; (slotinfos != null) && (i < slotinfos.length()); ++i) {
				JSONObject sinfo = slotinfos.getJSONObject(i);
				String sid = sinfo.getString("adroiid");
				if (sid.equals(slotId)) {
					returnValue = sinfo.optString("homequitTrackUrl");
					break;
				}
			}
		} catch (Exception e) {
			Log.e(e);
		}
		return returnValue != null ? returnValue : "";
	}

	public static JSONObject parseVersion(String strVer) {
		JSONObject os_version = new JSONObject();
		int[] version = {0, 0, 0, 0};
		// strVer must be non-null because split runs outside the try.
		String[] seg = strVer.split("\\.");
		// At most four segments are read, and missing or non-numeric ones stay 0. For example,
		// "8.1.0" gives 8, 1, 0, 0.
		for (int i = 0; i < seg.length && i < 4; i++) {
			try {
				version[i] = Integer.parseInt(seg[i]);
			} catch (Exception e) {
				Log.d("version:" + Build.VERSION.RELEASE);
			}
		}
		try {
			os_version.put("major", version[0]);
			os_version.put("minor", version[1]);
			os_version.put("micro", version[2]);
			os_version.put("build", version[3]);
		} catch (Exception e) {
			Log.e(e);
		}
		return os_version;
	}

	/**
	 * Codes: 1 Wi-Fi, 2 none or unknown, 3 to 5 mobile. The cases are TelephonyManager network
	 * types: GPRS, EDGE, CDMA, 1xRTT and iDEN give 3; UMTS, EVDO, the HSPA family and eHRPD give
	 * 4; LTE gives 5. Any other type, or any failure such as a missing permission, gives 2.
	 */
	public static int getNetworkTypeCode(Context mContext) {
		int netType = 2;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()
					&& networkInfo.isConnected()) {
				int nType = networkInfo.getType();
				if (nType == ConnectivityManager.TYPE_WIFI) {
					netType = 1;
				} else if (nType == ConnectivityManager.TYPE_MOBILE) {
					TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
					switch (tm.getNetworkType()) {
						case 0:
						default:
							netType = 2;
							break;
						case 1:
						case 2:
						case 4:
						case 7:
						case 11:
							netType = 3;
							break;
						case 3:
						case 5:
						case 6:
						case 8:
						case 9:
						case 10:
						case 12:
						case 14:
						case 15:
							netType = 4;
							break;
						case 13:
							netType = 5;
							break;
					}

				}
			} else {
				netType = 2;

			}
		} catch (Throwable t) {
			netType = 2;
		}
		return netType;
	}

	public static JSONObject getCellularInfo(Context context) {
		JSONObject result = new JSONObject();

		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService("phone");
			CellLocation cellLocation = telephonyManager.getCellLocation();
			int phoneType = telephonyManager.getPhoneType();
			if (cellLocation != null) {
				// Phone type 1 is GSM and 2 is CDMA. For CDMA the base station id is reported as
				// cid and the network id as lac. Other phone types leave the object empty.
				if (phoneType == 1) {
					GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
					result.put("type", 0);
					result.put("cid", gsmCellLocation.getCid());
					result.put("lac", gsmCellLocation.getLac());
				} else if (phoneType == 2) {
					CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
					result.put("type", 1);
					result.put("cid", cdmaCellLocation.getBaseStationId());
					result.put("lac", cdmaCellLocation.getNetworkId());
				}
			}
		} catch (Exception e) {
			Log.e(e);
		}

		return result;
	}

	public static JSONArray getWifiScanList(Context context) {
		JSONArray scanResultList = new JSONArray();

		try {
			if (hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
				WifiManager wifiManager = (WifiManager) (context.getApplicationContext()).getSystemService(Context.WIFI_SERVICE);
				if (wifiManager.isWifiEnabled()) {
					List<ScanResult> scanList = wifiManager.getScanResults();
					// strongest signal first
					Collections.sort(scanList, new Comparator<ScanResult>() {
						@Override
						public int compare(ScanResult lhs, ScanResult rhs) {
							// Levels are negative dBm values, so subtracting cannot overflow.
							return rhs.level - lhs.level;
						}
					});

					// Only the five strongest access points are reported.
					for (int i = 0; i < scanList.size() && i < 5; ++i) {
						ScanResult scanResult = (ScanResult) scanList.get(i);
						String mac = scanResult.BSSID.toLowerCase();
						JSONObject scanres = new JSONObject();
						scanres.put("mac", mac);
						// Negative dBm is reported as a positive number, so -45 becomes 45 and a
						// smaller value means a stronger signal.
						scanres.put("rssi", Math.abs(scanResult.level));
						scanResultList.put(scanres);
					}
				}
			}
		} catch (Exception e) {
			Log.e(e);
		}

		return scanResultList;
	}

	public static int getTotalMemoryMb(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService("activity");
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(info);
		Log.i(Formatter.formatFileSize(context.getApplicationContext(), info.totalMem));
		// Bytes are converted to whole MiB: 4,294,967,296 bytes gives 4096.
		return (int) (info.totalMem / 1024L / 1024L);
	}

	public static String getRealResTrackUrl(Context context, String slotId) {
		String slotinfo = MonitorConfigManager.getSavedConfig(context);
		String returnValue = "";
		Log.i("getPolyConfig== " + slotinfo);

		try {
			JSONArray slotinfos = (new JSONObject(slotinfo)).getJSONObject("result").getJSONArray("Slots");
			for (int i = 0; (slotinfos != null) && (i < slotinfos.length()); ++i) {
				JSONObject sinfo = slotinfos.getJSONObject(i);
				String sid = sinfo.getString("adroiid");
				if (sid.equals(slotId)) {
					returnValue = sinfo.optString("realresTrackUrl");
					break;
				}
			}
		} catch (Exception e) {
			Log.e(e);
		}

		return returnValue != null ? returnValue : "";
	}

	public static int dpToPx(Context context, float dipValue) {
		// Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
		// 10 dp at density 2.75 is 27.5, which becomes 28.
		int pxValue = (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5F);
		return pxValue;
	}

	public static DisplayMetrics getDisplayMetrics2(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) (context.getApplicationContext()).getSystemService("window")).getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	public static String getRealReqTrackUrl(Context context, String slotId) {
		String slotinfo = MonitorConfigManager.getSavedConfig(context);
		String returnValue = "";
		try {
			JSONArray slotinfos = (new JSONObject(slotinfo)).getJSONObject("result").getJSONArray("Slots");
			for (int i = 0; (slotinfos != null) && (i < slotinfos.length()); ++i) {
				JSONObject sinfo = slotinfos.getJSONObject(i);
				String sid = sinfo.getString("adroiid");
				if (sid.equals(slotId)) {
					returnValue = sinfo.optString("realreqTrackUrl");
					break;
				}
			}
		} catch (Exception e) {
			Log.e(e);
		}

		return returnValue != null ? returnValue : "";
	}

	public static String getUserAgent(Context context) {
		// Returns "" until a User-Agent has been stored.
		return context.getSharedPreferences("fenvezo.sdk.ua", 0).getString("User-Agent", "");
	}

	public static boolean isNetworkConnected(Context context) {
		boolean networkok = false;

		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
			if (null != connectivityManager) {
				NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
				if (null != networkinfo && networkinfo.isConnected()) {
					networkok = true;
				}
			}
		} catch (Exception e) {
			// Any failure here, such as a missing permission, is treated as no network.
			Log.e("The android.permission.ACCESS_NETWORK_STATE needed!");
			networkok = false;
		}

		return networkok;
	}


	// Substitutes the *_sub placeholders in a URL with the device ids held in idsJson.
	public static String replaceDeviceIds(String nurl) {
		String value = nurl;

		if (isNotBlank(idsJson) && isNotBlank(nurl)) {
			try {
				JSONArray idsArray = (new JSONObject(idsJson)).optJSONArray("ids");
				String imeiid = "";
				String macid = "";
				String androidid = "";
				String chipid = "";

				// A missing "ids" array throws here, is caught, and leaves nurl unchanged. If a
				// type appears twice, the later entry wins.
				for (int i = 0; i < idsArray.length(); ++i) {
					JSONObject idobj = idsArray.getJSONObject(i);
					if (idobj.optInt("type") == 1) {
						imeiid = idobj.optString("id");
					} else if (idobj.optInt("type") == 2) {
						macid = idobj.optString("id");
					} else if (idobj.optInt("type") == 3) {
						androidid = idobj.optString("id");
					} else if (idobj.optInt("type") == 4) {
						chipid = idobj.optString("id");
					}
				}

				// Placeholders without a matching id become empty. For example, "a?m=mac_sub" with
				// a type 2 id "aa" becomes "a?m=aa".
				value = value.replace("imei_sub", imeiid == null ? "" : imeiid);
				value = value.replace("mac_sub", macid == null ? "" : macid);
				value = value.replace("androidid_sub", androidid == null ? "" : androidid);
				value = value.replace("chipid_sub", chipid == null ? "" : chipid);
			} catch (Throwable e) {
				Log.e(e);
			}
		}

		return value;
	}

	public static JSONObject getNetworkInfo(Context context) {
		JSONObject network = new JSONObject();

		try {
			network.put("ip", "");
			network.put("type", getNetworkTypeCode(context));
			TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService("phone");

			// Reading the subscriber id can throw without phone permission. The exception is
			// swallowed so only "imsi" is omitted.
			try {
				String imsi = tm.getSubscriberId();
				if (imsi != null) {
					network.put("imsi", imsi);
				}
			} catch (Exception e) {
			}

			network.put("cellular", getCellularInfo(context));
			network.put("wifis", getWifiScanList(context));
		} catch (Throwable t) {
		}

		return network;
	}

	public static String getSlotConfigValue(Context context, String slotId, String configId, String key) {
		String slotinfo = MonitorConfigManager.getSavedConfig(context);

		try {
			// A missing "result" throws inside the try, so the method returns "".
			JSONArray slotinfos = new JSONObject(slotinfo).optJSONObject("result").optJSONArray("Slots");
			if (slotinfos != null) {
				for (int i = 0; i < slotinfos.length(); ++i) {
					JSONObject sinfo = slotinfos.optJSONObject(i);
					if (sinfo.optString("adroiid").equals(slotId)) {
						JSONArray original = sinfo.optJSONArray("config");
						if (original != null) {
							for (int j = 0; j < original.length(); ++j) {
								JSONObject aconfig = original.optJSONObject(j);
								if (aconfig.optString("id").equals(configId)) {
									return aconfig.optString(key);
								}
							}
						}

						// The first slot with a matching adroiid decides the result. If that slot
						// lacks the config id, "" is returned without checking later slots.
						return "";
					}
				}
			}
		} catch (Exception e) {
			Log.e(e);
		}
		return "";
	}

	public static int getTotalStorageGb() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize;
		long totalBlocks;
		// The long getters only exist from API 18, so older releases use the int variants.
		if (Build.VERSION.SDK_INT < 18) {
			blockSize = (long) stat.getBlockSize();
			totalBlocks = (long) stat.getBlockCount();
		} else {
			blockSize = stat.getBlockSizeLong();
			totalBlocks = stat.getBlockCountLong();
		}

		// The product is taken in long before dividing, and integer division truncates. For
		// example, 4096-byte blocks × 15,000,000 blocks is 61,440,000,000 bytes, which gives 57.
		return (int) (blockSize * totalBlocks / 1024L / 1024L / 1024L);
	}

	public static boolean hasPermission(Context context, String permission) {
		// checkCallingOrSelfPermission returns -1 for denied, so any other result means granted.
		return context.getApplicationContext().checkCallingOrSelfPermission(permission) != -1;
	}

	public static void restoreWindowAlpha(Activity activity) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1.0F;
		activity.getWindow().setAttributes(lp);
	}

	public static void setRoundedBackground(Context context, View view) {
		// The radius is truncated. At density 3.0 it is 39 px.
		int round = (int) (13.33d * getDisplayMetrics2(context).density);
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.WHITE);
		gd.setCornerRadius(round);
		// Below API 16 the view keeps its existing background.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(gd);
		}
	}


	public static void fetchUrlAsync(final String tag, final String url) {
		Request request = (new Request.Builder()).url(url).build();
		OKHttpClient.getOkHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
              Log.i("[" + tag + "] FAILED: " + url);
				if (e != null) Log.e(e);
				if (call != null) call.cancel();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// Reading body().string() consumes the body. The response is closed below on every
				// path that receives one.
				if (response != null && response.isSuccessful()) {
                      Log.i("[" + tag + "] SUCCESS: " + response.code() + " " + response.body().string()+ " " + url);
				} else {
					if (response != null) {
						String res = (response.body() != null) ? response.body().toString() : "none";
                          Log.i("[" + tag + "] FAILED: " + response.code() + " "+res+" " + url);
					} else {
                          Log.i("[" + tag + "] FAILED: " + url);
					}

				}

				if (response != null) {
					response.close();
				}
			}
		});
	}

	public static void requestDspInfoAsync(final Context context, final String appId, final String adPlacementId, final String realPkg, final DspInfoBack listener) {
		AsyncExecutor.execute(new Runnable() {
			@Override
			public void run() {
				requestDspInfo(context, appId, adPlacementId, realPkg, listener, true);
			}
		});
	}

	/**
	 * Blocks on network I/O, so call it off the main thread, as requestDspInfoAsync does. listener
	 * must be non-null because it is called directly. Only onFetchAdConfig is posted to the main
	 * thread; every other callback runs on the calling thread.
	 */
	public static void requestDspInfo(Context context, String appId, String adPlacementId, String realPkg, final DspInfoBack listener, boolean isNormal) {
		long stim = SystemClock.elapsedRealtime();
		int code = 0;
		String message = "error";
		if (!isNetworkConnected(context)) {
			listener.onError("网络不可用", message, -99, code);
			return;
		}

		try {
			String reqDatas = AdView.getOtherSDKCheckJson(context, appId, adPlacementId, 0);
			JSONObject parent = new JSONObject(reqDatas);
			JSONObject media = parent.optJSONObject("media");
			media.put("sdkSourceSlotId", "-1");
			media.put("sdkSourceId", 0);
			media.put("os_version", parseVersion(Build.VERSION.RELEASE));
			media.put("network", getNetworkInfo(context));
			media.put("device_brand", Build.BRAND);
			media.put("device_model", Build.MODEL);
			media.put("os_realPkg", realPkg);
			PackageManager pm = context.getPackageManager();
			PackageInfo tempPI = pm.getPackageInfo(context.getPackageName(), 0);
			media.put("app_versionCode", tempPI.versionCode);
			media.put("app_versionName", tempPI.versionName);
			media.put("ram", getTotalMemoryMb(context));
			media.put("rom", getTotalStorageGb());
			media.put("sdk_ver", com.fenvezo.polyunion.view.AdView.getSDKVersion());
			// Types 14 to 16 are added only when the base request already has an ids array.
			// Without one, an empty array is sent. Types 17 and 18 are added only when their
			// values are not blank.
			JSONArray ids = parent.optJSONArray("ids");
			if (ids != null) {
				JSONObject scustomer = new JSONObject();
				scustomer.put("type", 14);
				scustomer.put("id", OTAUtils.getFreemeCustomer());
				ids.put(scustomer);

				JSONObject schannel = new JSONObject();
				schannel.put("type", 15);
				schannel.put("id", OTAUtils.getFreemeChannel());
				ids.put(schannel);

				JSONObject smodel = new JSONObject();
				smodel.put("type", 16);
				smodel.put("id", OTAUtils.getFreemeModel());
				ids.put(smodel);


				if (isNotBlank(AppConfig.clientId)) {
					JSONObject semodel = new JSONObject();
					semodel.put("type", 17);
					semodel.put("id", AppConfig.clientId);
					ids.put(semodel);
				}

				if (isNotBlank(AppConfig.channelId)) {
					JSONObject semodel = new JSONObject();
					semodel.put("type", 18);
					semodel.put("id", AppConfig.channelId);
					ids.put(semodel);
				}
			} else {
				ids = new JSONArray();
			}

			JSONObject reqparam;
			// If the reqparams build fails, an empty object is sent and the request still goes
			// out. It is nested as a JSON string, not as an object.
			try {
				String reqparams = AdView.getOtherDspReqparams(context, adPlacementId, realPkg);
				reqparam = new JSONObject(reqparams);
				JSONObject device = reqparam.optJSONObject("device");
				if (device != null) {
					JSONArray deviceids = device.optJSONArray("ids");
					if (deviceids != null) {
						if (isNotBlank(AppConfig.clientId)) {
							JSONObject semodel = new JSONObject();
							semodel.put("type", 17);
							semodel.put("id", AppConfig.clientId);
							deviceids.put(semodel);
						}

						if (isNotBlank(AppConfig.channelId)) {
							JSONObject semodel = new JSONObject();
							semodel.put("type", 18);
							semodel.put("id", AppConfig.channelId);
							deviceids.put(semodel);
						}
					}
				}
			} catch (Exception e) {
				reqparam = new JSONObject();
			}

			parent.put("ids", ids);
			parent.put("media", media);
			parent.put("reqparam", reqparam.toString());
			reqDatas = parent.toString();

			Log.i("get httpGetDspInfo reqData: " + reqDatas);
			MediaType postXmlType = MediaType.parse("application/json; charset=utf-8");
			RequestBody body = RequestBody.create(postXmlType, reqDatas);
			Request request = (new Request.Builder()).url(System.getProperty("fenvezo.strategy.url", "https://strategy-api.example/strategy")).addHeader("Content-Type", "application/json").addHeader("User-Agent", getUserAgent(context)).post(body).build();
			Response response = FastHttpClient.getClient().newCall(request).execute();
			if (response != null && response.isSuccessful()) {
				String result = response.body().string();
				Log.i("get httpGetDspInfo Result: " + result);
				if (isNotBlank(result)) {
					parent = new JSONObject(result);
					int retCode = parent.getInt("code");
					// A non-zero code ends the call before onFetchAdConfig, so cdnConfig is
					// delivered only when the code is 0.
					if (0 != retCode) {
						listener.onError("dsp接口错误[" + retCode + "]", message, -99, code);
						return;
					}

					JSONObject resultInfo = parent.optJSONObject("result");
					final JSONObject cdnConfig = resultInfo.optJSONObject("cdnConfig");
					JSONArray dspAdInfo = resultInfo.optJSONArray("dspSlots");
					// searchId and dspCode from here are passed to every later callback. Earlier
					// failures report "error" and 0.
					message = resultInfo.optString("searchId", "error");
					code = resultInfo.optInt("dspCode", 0);
					int criteriaId = resultInfo.optInt("criteriaId", -99);
					if (listener != null) {
						AsyncExecutor.postToMain(new Runnable() {
							@Override
							public void run() {
								listener.onFetchAdConfig(cdnConfig);
							}
						});
					}

					if (null != dspAdInfo && dspAdInfo.length() != 0) {
						// The elapsed time is in milliseconds since entry. It covers building the
						// request as well as the round trip.
						AdSlot2 ai = new AdSlot2(adPlacementId, message, criteriaId, dspAdInfo);
						listener.onDspInfosBack(ai, SystemClock.elapsedRealtime() - stim, code);
					} else {
						listener.onError("无可用dsp广告位", message, criteriaId, code);
					}
				} else {
					listener.onError("dsp内容为空", message, -99, code);
				}
			} else {
				int responseCode;
				if (response == null) {
					listener.onError("dsp获取失败", message, -99, code);
				} else {
					responseCode = response.code();
					// The body of a failed response is never read, so it is closed here.
					response.close();
					listener.onError("dsp获取失败[" + responseCode + "]", message, -99, code);
				}
			}
			return;
		} catch (SocketTimeoutException e) {
			Log.e(e);
			listener.onError("dsp获取超时", "error", -99, 0);
		} catch (Exception e) {
			Log.e(e);
			// Tabs and line breaks become '_' and the text is cut to 64 characters. An empty
			// message falls back to the class name, for example "NullPointerException".
			String em = e.getMessage();
			if (isNotBlank(em)) {
				em = em.trim().replaceAll("[\\t\\n\\r]", "_");
				if (em.length() > 64) {
					em = em.substring(0, 64);
				}
			} else {
				em = e.getClass().getSimpleName();
			}

			listener.onError("dsp获取异常[" + em + "]", "error", -99, 0);
		}

	}

	// Returns the current id and advances the counter, wrapping back to 1 after 0xFFFFFF.
	public static int nextSequenceId() {
		int curVal;
		int newVal;
		// Retry until compareAndSet succeeds, so concurrent callers never receive the same value.
		// Results stay in 1..16777215: when the stored value is 16777215, this call returns
		// 16777215 and stores 1.
		do {
			curVal = sequence.get();
			newVal = curVal + 1;
			if (newVal > 16777215) {
				newVal = 1;
			}
		} while (!sequence.compareAndSet(curVal, newVal));

		return curVal;
	}

	public static Bitmap downloadBitmap(String url, int timeout) {
		Response response = null;
		try {
			Request request = new Request.Builder().url(url).build();

			response = OKHttpClient.getOkHttpClient().newCall(request).execute();
			// The response is closed on both the success and failure paths. A body that does not
			// decode yields a null bitmap.
			if (response != null && response.isSuccessful()) {
				Bitmap ret = BitmapFactory.decodeStream(response.body().byteStream());
				response.close();
				return ret;
			}
		} catch (Exception e) {
			Log.e(e);
		}

		if (response != null) {
			response.close();
		}

		return null;
	}

	public static Bitmap toRoundedBitmap(Bitmap source, int radius) {
		Bitmap.Config config = Bitmap.Config.ARGB_8888;
		Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), config);
		Canvas canvas = new Canvas(result);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, radius, radius, paint);

		// SRC_IN keeps source pixels only where the rounded rectangle was drawn, so only the
		// mask's alpha matters and the corners stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, rect, rect, paint);

		return result;
	}

	public static void dimWindow(Activity activity) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// restoreWindowAlpha resets this to 1.0.
		lp.alpha = 0.4F;
		activity.getWindow().setAttributes(lp);
	}

	public static Bitmap createThumbnail(Bitmap source, int width, int height) {
		return ThumbnailUtils.extractThumbnail(source, width, height);
	}

	public static Bitmap toCircleBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int radius = height / 2;
		int left = 0;
		int top = 0;
		int right = width;
		int bottom = height;
		// Crops a centred square. For example, 200×100 gives left 50, right 150 and radius 50. An
		// odd difference truncates, so 201×100 also gives left 50. The output keeps the full size,
		// and everything outside the circle is transparent.
		if (width > height) {
			left = (width - height) / 2;
			top = 0;
			right = left + height;
			bottom = height;
			radius = height / 2;
		} else if (height > width) {
			left = 0;
			top = (height - width) / 2;
			right = width;
			bottom = top + width;
			radius = width / 2;
		}

		Bitmap.Config config = Bitmap.Config.ARGB_8888;
		Bitmap result = Bitmap.createBitmap(width, height, config);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		Rect rect = new Rect(left, top, right, bottom);
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return result;
	}

}
