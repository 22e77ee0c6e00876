package com.ixvirex.adocker.data.network.model;

import com.ixvirex.adocker.data.network.model.common.Response;

import java.util.List;

/**
 * The market packages offered in the app list. adApp is set by the app on those not installed.
 */
public class MarketPackageAdResponse extends Response {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String packageName;
        private String icon;
        private String apkName;
        private boolean adApp;

        public String getPackageName() {
            return packageName;
        }

        public String getIcon() {
            return icon;
        }

        public String getApkName() {
            return apkName;
        }

        public boolean isAdApp() {
            return adApp;
        }

        public void setAdApp(boolean adApp) {
            this.adApp = adApp;
        }
    }
}
