// Stand-in for the GDT ad SDK: the self-render loader; answers with placeholder ad data.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;


import standin.AdNetwork;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void loadData(int count) {
        AdNetwork.load(AdNetwork.GDT, posId, why -> listener.onNoAD(new AdError(5004, why)),
                () -> listener.onADLoaded(AdNetwork.ads(count, () -> new NativeUnifiedADData(posId))));
    }
}
