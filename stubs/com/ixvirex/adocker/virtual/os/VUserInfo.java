// Stand-in for the virtual engine's user record: a sandbox user (space) that clones are installed for.
package com.ixvirex.adocker.virtual.os;

public class VUserInfo {
    public int id;
    public String name;
    public int flags;

    public VUserInfo(int id, String name, int flags) {
        this.id = id;
        this.name = name;
        this.flags = flags;
    }
}
