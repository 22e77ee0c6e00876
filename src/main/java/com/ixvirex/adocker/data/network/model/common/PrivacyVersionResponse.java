package com.ixvirex.adocker.data.network.model.common;

import java.util.List;

/**
 * The current version of each notice: title "privacy" (privacy policy) or "buy" (purchase
 * instructions).
 */
public class PrivacyVersionResponse extends Response {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private int version;

        public String getTitle() {
            return title;
        }

        public int getVersion() {
            return version;
        }
    }
}
