// Stand-in for the Baidu ad SDK: load error codes.
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    LOAD_AD_FAILED
}
