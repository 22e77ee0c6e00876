// Stand-in for the GDT ad SDK: data of a loaded ad.
package com.qq.e.comm.pi;

public interface AdData {
    int getECPMLevel();
}
