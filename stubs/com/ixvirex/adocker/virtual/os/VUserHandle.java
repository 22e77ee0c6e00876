// Stand-in for the virtual engine's user handle helper: a virtual uid packs the user id and the app id.
package com.ixvirex.adocker.virtual.os;

public class VUserHandle {
    public static final int PER_USER_RANGE = 100000;

    public static int getUserId(int uid) {
        return uid / PER_USER_RANGE;
    }
}
