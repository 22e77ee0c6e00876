// Stand-in for the China Telecom account (one-click login) SDK: its log upload; the SDK's log server is not reachable,
// so the logs go to the device log.
package sdk.internal.log.report.upload;

import android.content.Context;
import android.util.Log;

import java.util.List;

public class LogUploader {
    public static void uploadLog(Context context, String log) {
        Log.i("CtAuthLog", log);
    }

    public static void uploadLogs(Context context, List<String> logs) {
        for (String log : logs) {
            uploadLog(context, log);
        }
    }
}
