/*
 * Keeps the signed-in user's session and VIP state, filled from a server LoginResponse.UserBean or
 * left at its defaults. The VIP checks compare vipStartTime and vipEndTime, which are epoch
 * milliseconds, against System.currentTimeMillis. The device checks compare vipDeviceIds with
 * DeviceInfoUtil.getDeviceId.
 */
package com.ixvirex.adocker.data.model.user;

import com.ixvirex.adocker.data.network.model.LoginResponse;

import app.data.DataManager;
import app.common.util.DeviceInfoUtil;

import java.util.List;

public class User {

    private boolean phoneBound;
    private long loginTime;
    /**
     * This flag defaults to true, unlike the other flags, and the server constructor does not
     * change it.
     */
    private boolean orderAck = true;
    private String phoneNum;
    private String inviteCode;
    private String token;
    /**
     * Starts logged out and without VIP, and a null UserBean keeps these defaults.
     */
    private DataManager.LoginMode loggedInMode = DataManager.LoginMode.LOGGED_IN_MODE_LOGGED_OUT;
    private DataManager.VipMode vipMode = DataManager.VipMode.NO_VIP;
    private List<String> vipDeviceIds;
    private long vipStartTime;
    private long vipEndTime;

    public String getInviteCode() {
        return inviteCode;
    }

    public DataManager.LoginMode getLoggedInMode() {
        return loggedInMode;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getToken() {
        return token;
    }

    public List<String> getVipDeviceIds() {
        return vipDeviceIds;
    }

    public long getVipEndTime() {
        return vipEndTime;
    }

    public DataManager.VipMode getVipMode() {
        return vipMode;
    }

    public long getVipStartTime() {
        return vipStartTime;
    }

    public int getVipSurplusDays(){

        // Returns whole days left, truncated toward zero by integer division by 86,400,000 ms: 2.5
        // days left gives 2, 0.5 days past expiry gives 0, and 1.5 days past gives -1.
        return (int)((getVipEndTime()-System.currentTimeMillis())/(24*60*60*1000));
    }

    public boolean isOrderAck() {
        return orderAck;
    }

    public boolean isPhoneBound() {
        return phoneBound;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLoggedInMode(DataManager.LoginMode loggedInMode) {
        this.loggedInMode = loggedInMode;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setOrderAck(boolean orderAck) {
        this.orderAck = orderAck;
    }

    public void setPhoneBound(boolean phoneBound) {
        this.phoneBound = phoneBound;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVipDeviceIds(List<String> vipDeviceIds) {
        this.vipDeviceIds = vipDeviceIds;
    }

    public void setVipEndTime(long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public void setVipMode(DataManager.VipMode vipMode) {
        this.vipMode = vipMode;
    }

    public void setVipStartTime(long vipStartTime) {
        this.vipStartTime = vipStartTime;
    }

    public boolean isPermanentVip() {
        return vipMode == DataManager.VipMode.PERMANENT_VIP;
    }

    public boolean expireVip() {
        // True when less than one minute remains, which includes any end time already passed and
        // the default end time of 0.
        return (getVipEndTime() - System.currentTimeMillis()) < (60 * 1000);
    }

    public boolean isSupremeVip() {
        return vipMode == DataManager.VipMode.SUPREME_VIP;
    }
    public boolean isWelfareFreeVip(){
        // True while the truncated count of remaining whole days equals exactly 3, that is, from 3
        // days up to just under 4 days before vipEndTime.
        return (getVipEndTime() - System.currentTimeMillis())/(24 * 60 * 60 * 1000) == 3;
    }
    public boolean noVipForever(){
        // This holds for a fresh User, where both times are 0.
        return getVipEndTime()<=getVipStartTime();
    }
    public boolean hasPermanentVipInThisAccount() {
        return vipDeviceIds != null && vipDeviceIds.size() > 0;
    }

    public boolean isVipDevicesId() {
        String deviceId = DeviceInfoUtil.getDeviceId();
        if (vipDeviceIds != null) {
            return vipDeviceIds.contains(deviceId);
        }
        return false;
    }
    public boolean isShowBindingDeviceId(){
        String deviceId = DeviceInfoUtil.getDeviceId();
        // A list that contains the device id is non-empty, so the result is true whenever the list
        // is non-empty and the mode is not SUPREME_VIP, whichever device asks.
        return vipDeviceIds != null && (vipDeviceIds.contains(deviceId) || !vipDeviceIds.isEmpty())&&!isSupremeVip();
    }

    public User(LoginResponse.UserBean loginResponse) {
        // With a null bean every field keeps its default. Otherwise getUserInfo and getVipInfo
        // must be non-null, because both are dereferenced directly.
        if (loginResponse == null) return;
        this.setToken(loginResponse.getToken());
        this.setLoggedInMode(DataManager.LoginMode.LOGGED_IN_MODE_SERVER);
        this.setInviteCode(loginResponse.getUserInfo().getInviteCode());
        this.setPhoneNum(loginResponse.getUserInfo().getPhoneNum());
        this.setPhoneBound(loginResponse.isAlreadyBound());
        // The server's integer vip_type is turned into a VipMode by intToMode.
        this.setVipMode(DataManager.VipMode.intToMode(loginResponse.getVipInfo().getVipType()));
        this.setVipStartTime(loginResponse.getVipInfo().getVipStartTime());
        this.setVipEndTime(loginResponse.getVipInfo().getVipEndTime());
        this.setVipDeviceIds(loginResponse.getVipDeviceIds());


    }

    public User() {
    }

}
