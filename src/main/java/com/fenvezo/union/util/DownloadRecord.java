package com.fenvezo.union.util;

import org.json.JSONObject;

/**
 * One entry of the DOWNLIST: an app download the network started.
 */
public class DownloadRecord {
    private final long downloadId;

    public DownloadRecord(JSONObject json) {
        downloadId = json.optLong("downloadId", -1);
    }

    public long getDownloadId() {
        return downloadId;
    }
}
