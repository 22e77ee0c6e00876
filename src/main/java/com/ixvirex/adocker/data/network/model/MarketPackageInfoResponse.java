package com.ixvirex.adocker.data.network.model;

import com.ixvirex.adocker.data.network.model.common.Response;

import java.io.Serializable;

/**
 * One market package: its package name, name and where its APK downloads from.
 */
public class MarketPackageInfoResponse extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String pName;
        private String name;
        private String downUrl;

        public String getPName() {
            return pName;
        }

        public String getName() {
            return name;
        }

        public String getDownUrl() {
            return downUrl;
        }
    }
}
