// Stand-in for the GDT ad SDK: its resources; app_name is the app's own.
package com.qq.e;

public final class R {
    public static final class string {
        public static final int app_name = com.ixvirex.adocker.R.string.app_name;
    }
}
