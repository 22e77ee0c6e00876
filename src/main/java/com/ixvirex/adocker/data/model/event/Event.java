/*
 * Pairs an integer code, taken from the constants below or any other int, with an optional payload
 * whose type is fixed by T.
 */
package com.ixvirex.adocker.data.model.event;

public class Event<T> {
    /**
     * The code values are not contiguous: they run 1 to 4, then 7, 8, 20 and 21.
     */
    public static final int CODE_REFRESH_HOME = 1;
    public static final int CODE_REFRESH_CLEAN_WHITE_LIST = 2;
    public static final int CODE_REFRESH_BIND_INVITE_CODE_SUCCESS = 3;
    public static final int CODE_REFRESH_BIND_INVITE_CODE_FAIL = 4;
    public static final int CODE_REFRESH_UPDATA_UI = 7;
    public static final int CODE_RELOGING = 8;
    public static final int UPDATE_AD_APP_ITEM = 20;
    public static final int START_DOWNLOAD_AD_APP = 21;

    private int mCode;
    private T mData;

    /**
     * Leaves the payload null, so getData returns null for events built this way.
     */
    public Event(int code) {
        this.mCode = code;
    }

    public Event(int code, T data) {
        this.mCode = code;
        this.mData = data;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        this.mCode = code;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        this.mData = data;
    }
}
