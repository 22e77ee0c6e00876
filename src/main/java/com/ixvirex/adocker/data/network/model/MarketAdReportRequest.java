package com.ixvirex.adocker.data.network.model;

/**
 * One event (reportExposure, reportClick, reportDownload, reportInstall) of a market package.
 */
public class MarketAdReportRequest {

    private String packageName;

    private String interfaceName;

    /** Seconds since the epoch. */
    private int operateTime;

    public static MarketAdReportRequest getAdReportRequest(MarketPackageInfoResponse.DataBean data, String event) {
        MarketAdReportRequest request = new MarketAdReportRequest();
        request.packageName = data == null ? null : data.getPName();
        request.interfaceName = event;
        request.operateTime = (int) (System.currentTimeMillis() / 1000);
        return request;
    }
}
