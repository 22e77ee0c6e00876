/*
 * Copies a VirtualAppInfo through the superclass constructor and adds a forbid flag, so app data
 * and its notification setting travel together.
 */
package com.ixvirex.adocker.data.model.notification;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

public class NotificationData extends VirtualAppInfo {
    private boolean forbid;

    public NotificationData(VirtualAppInfo appInfo, boolean forbid) {
        super(appInfo);
        this.forbid = forbid;
    }

    public boolean isForbid() {
        return forbid;
    }

    public void setForbid(boolean forbid) {
        this.forbid = forbid;
    }
}
