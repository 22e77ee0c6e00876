package cn.com.chinatelecom.account.api.log;

import android.content.Context;

import cn.com.chinatelecom.account.api.CtAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Process-wide log buffer keyed by trace id. An entry sits in entriesByKey while in progress,
 * moves to finishedEntries or pendingEntry when finished, and leaves memory only when
 * uploadFinished drains it.
 */
public class LogCache {

    private static final String TAG = "f";
    private static Map<String, LogRecord> entriesByKey = new HashMap<>();
    private static List<LogRecord> finishedEntries = new ArrayList<>();
    private static LogRecord pendingEntry = null;
    /**
     * 1 while a delayed flush timer is scheduled, otherwise 0. It is reset only inside
     * uploadFinished.
     */
    private static int flushPending = 0; //1表示有一个定时延时刷新任务在进行中

    public static synchronized LogRecord getOrCreateEntry(String traceId) {
        LogRecord entry = null;
        try {
            if (entriesByKey.containsKey(traceId)) {
                entry = entriesByKey.get(traceId);
            }
            if (entry == null) {
                entry = new LogRecord(traceId);
                entriesByKey.put(traceId, entry);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // On failure the returned entry is not stored, so later updates for this trace id will
            // not reach it.
            entry = new LogRecord(traceId);
        }
        return entry;
    }

    public static void flush(Context context) {
        uploadFinished(context);
    }

    public static void uploadLog(Context context, String log) {
        sdk.internal.log.report.upload.LogUploader.uploadLog(context, log);
    }

    public static synchronized void updateEntry(String traceId, JSONObject requestJson, String authPage) {
        try {
            if (entriesByKey.containsKey(traceId)) {
                LogRecord logRecord = entriesByKey.get(traceId);
                // An entry still in progress gets only the auth page text; requestJson is ignored
                // here.
                logRecord.appendLog(authPage);
            } else if (finishedEntries.size() > 0) {
                for (LogRecord entry : finishedEntries) {
                    if (entry.getTraceId() != null && entry.getTraceId().equals(traceId)) {
                        // requestJson is changed in place: its "data" field is removed before
                        // serializing, so the caller's object loses it too. Nothing is appended
                        // when requestJson is null.
                        if (requestJson != null) {
                            //脱敏处理
                            requestJson.remove("data");
                            entry.appendLog(requestJson.toString());
                            entry.appendLog(authPage);
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }


    private static void uploadFinished(Context context) {
        if (context == null) {
            return;
        }
        try {
            List<String> logList = new ArrayList<>();
            // Drain under the lock and upload outside it, so network work does not block other
            // logging calls.
            synchronized (LogCache.class) {
                if (pendingEntry != null) {
                    // The pending entry goes first, then finished entries in the order they
                    // finished.
                    logList.add(pendingEntry.toString());
                    pendingEntry = null;
                }
                for (LogRecord logRecord : finishedEntries) {
                    logList.add(logRecord.toString());
                }
                // This is cleared in the same locked block as the lists, so a later scheduleFlush
                // starts a new timer.
                flushPending = 0;
                finishedEntries.clear();
            }
            if (logList.isEmpty()) {
                return;
            }
            sdk.internal.log.report.upload.LogUploader.uploadLogs(context, logList);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static synchronized void finishEntry(String traceId) {
        try {
            if (entriesByKey.containsKey(traceId)) {
                // There is only one pending slot; finishing another trace before the next flush
                // replaces this one.
                pendingEntry = entriesByKey.get(traceId);
                pendingEntry.markFinished();
                entriesByKey.remove(traceId);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 记录返回结果 更新日志
     */
    public static void recordResponse(String traceId, JSONObject jsonObject, String body) {
        try {
            // optInt gives 0 when "result" is missing, so such a response is recorded as success
            // without the body.
            int result = jsonObject.optInt("result");
            String msg = jsonObject.optString("msg");
            if (result == 0) {
                getOrCreateEntry(traceId).setResult(result).setMessage(msg);
            } else {
                getOrCreateEntry(traceId).setResult(result).setMessage(msg).setErrorDetail(body);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }


    public static void scheduleFlush(String traceId) {

        try {

            synchronized (LogCache.class) {
                if (entriesByKey.containsKey(traceId)) {
                    LogRecord entry = entriesByKey.get(traceId);
                    entry.markFinished();
                    finishedEntries.add(entry);
                    entriesByKey.remove(traceId);
                }
                //如果flushPending不为0表示延时定时任务不为0即有任务正在进行中 或者当前完成的任务集为空 则直接退出
                if (flushPending == 1) {
                    return;
                }

                if (finishedEntries.isEmpty()) {
                    return;
                }
                flushPending = 1;
            }

            final Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        LogCache.flush(CtAuth.mContext);
                    } finally {
                        timer.cancel();
                    }
                }
            };


            // Fires once after 8000 ms. Entries finished during the wait go out in the same
            // upload.
            timer.schedule(timerTask, 8 * 1000);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }


    }
}
