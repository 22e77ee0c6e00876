// Stand-in for the China Telecom account (one-click login) SDK: the log of one login request (trace id, steps, result).
package cn.com.chinatelecom.account.api.log;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogRecord {
    private final String traceId;
    private final JSONArray steps = new JSONArray();
    private final long startTime = System.currentTimeMillis();
    private long endTime;
    private int result = -1;
    private String message = "";
    private String errorDetail = "";

    public LogRecord(String traceId) {
        this.traceId = traceId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void appendLog(String log) {
        if (log != null) steps.put(log);
    }

    public LogRecord setResult(int result) {
        this.result = result;
        return this;
    }

    public LogRecord setMessage(String message) {
        this.message = message;
        return this;
    }

    public LogRecord setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
        return this;
    }

    public void markFinished() {
        endTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("traceId", traceId).put("steps", steps).put("result", result)
                    .put("msg", message).put("error", errorDetail).put("start", startTime).put("end", endTime).toString();
        } catch (Exception e) {
            return traceId;
        }
    }
}
