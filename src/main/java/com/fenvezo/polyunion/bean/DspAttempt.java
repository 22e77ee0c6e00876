package com.fenvezo.polyunion.bean;

/**
 * One DSP tried for a request; the monitor route lists them as [appId_slotId_result(sourceCode)].
 */
public class DspAttempt {
    private final String appId;
    private final String slotId;
    private String result;
    private final String sourceCode;

    public DspAttempt(String appId, String slotId, String result, String sourceCode) {
        this.appId = appId;
        this.slotId = slotId;
        this.result = result;
        this.sourceCode = sourceCode;
    }

    public String getAppId() {
        return appId;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSourceCode() {
        return sourceCode;
    }
}
