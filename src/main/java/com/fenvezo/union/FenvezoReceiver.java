package com.fenvezo.union;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.fenvezo.union.util.AdUtils;
import com.fenvezo.union.util.DownloadRecord;
import com.fenvezo.union.util.Logger;
import com.fenvezo.union.util.PrefsStore;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;

public class FenvezoReceiver extends BroadcastReceiver {

	public static final String ALARM_RECEIVER_ACTION = "com.fenvezo.notification.alarmreceiver";

	public static final String NOTIFICATION_CREATE_ACTION = "com.fenvezo.notification.CREATE";

	public static final String NOTIFICATION_REFRESH_CONFIG = "com.fenvezo.notificationservice.refreshconfig";

	public static final String NOTIFICATION_SERVICE_ACTION = "com.fenvezo.poly.notificationservice";

	public static final String NOTIFICATION_CLASS_NAME = "com.fenvezo.poly.NotificationService";

	public static final String CMD_CREATE_NOTIFICATION = "AROI_NOTIFICATION_CREATE";
	public static final String CMD_SERVICE_RESTART = "AROI_NOTIFICATION_SERVICE_RESTART";
	public static final String CMD_NOTIFICATION_USER_PRESENT = "AROI_NOTIFICATION_USER_PRESENT";

	public static final String CMD_REFRESH_OTACONFIG = "CMD_REFRESH_OTACONFIG";

	public static final String NOTIFICATION_DELETE_ACTION = "com.fenvezo.notification.deletereceiver";

	private static void startNotificationService(Context context) {
		Intent intent = new Intent();
		intent.setClassName(context, NOTIFICATION_CLASS_NAME);
		intent.setAction(NOTIFICATION_SERVICE_ACTION);
		intent.putExtra("action", CMD_SERVICE_RESTART);
		context.startService(intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		Logger.debug("FenvezoReceiver:" + intent.getAction());

		if (android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
			final long downloadedPackageId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			Logger.info("receive DOWNLOAD_COMPLETE:  " + downloadedPackageId);

			// only downloads started by this SDK are installed
			boolean found = false;
			JSONArray array = PrefsStore.getJSONArray(context, "DOWNLIST");
			for (int i = 0; i < array.length() && array.length() > 0; i++) {
				DownloadRecord record = null;
				try {
					record = new DownloadRecord(array.getJSONObject(i));
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				if (record != null && record.getDownloadId() == downloadedPackageId) {
					found = true;
					break;
				}
			}

			boolean install = false;
			DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(downloadedPackageId);
			Cursor c = dm.query(query);
			if (c != null && c.moveToFirst()) {
				int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
				c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));
				switch (status) {
				case DownloadManager.STATUS_PENDING:
				case DownloadManager.STATUS_RUNNING:
					// still in progress, nothing to install yet
					break;
				case DownloadManager.STATUS_PAUSED:
					dm.remove(downloadedPackageId);
					break;
				case DownloadManager.STATUS_FAILED:
					dm.remove(downloadedPackageId);
					break;
				default:
					install = found;
					break;
				}
			} else {
				install = found;
			}
			if (c != null)
				c.close();

			if (install) {
				try {
					File file = AdUtils.getDownloadFile(context, downloadedPackageId);
					Uri uri = Uri.fromFile(file);
					Intent intent1 = new Intent(Intent.ACTION_VIEW);
					intent1.addCategory(Intent.CATEGORY_DEFAULT);
					intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent1.setDataAndType(uri, "application/vnd.android.package-archive");
					context.startActivity(intent1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
			Intent intent1 = new Intent();
			intent1.setClassName(context, NOTIFICATION_CLASS_NAME);
			intent1.setAction(NOTIFICATION_SERVICE_ACTION);
			intent1.putExtra("action", CMD_NOTIFICATION_USER_PRESENT);
			context.startService(intent1);
		} else if (NOTIFICATION_CREATE_ACTION.equals(intent.getAction())) {
			Intent intent1 = new Intent();
			intent1.setPackage(context.getPackageName());
			intent1.setClassName(context, NOTIFICATION_CLASS_NAME);
			intent1.setAction(NOTIFICATION_SERVICE_ACTION);
			intent1.putExtra("action", CMD_CREATE_NOTIFICATION);
			context.startService(intent1);
		} else if (NOTIFICATION_REFRESH_CONFIG.equals(intent.getAction())) {
			Intent intent1 = new Intent();
			intent1.setClassName(context, NOTIFICATION_CLASS_NAME);
			intent1.setAction(NOTIFICATION_SERVICE_ACTION);
			intent1.putExtra("action", CMD_REFRESH_OTACONFIG);
			context.startService(intent1);
		} else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) || intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
			startNotificationService(context);
		} else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			startNotificationService(context);
		}
		
	}
}
