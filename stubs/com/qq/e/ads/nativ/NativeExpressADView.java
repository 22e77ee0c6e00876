// Stand-in for the GDT ad SDK: a template ad view holding a placeholder.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import standin.AdNetwork;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(AdNetwork.placeholder(context, AdNetwork.GDT, AdNetwork.events(() -> listener.onADExposure(this),
                () -> listener.onADClicked(this), () -> listener.onADClosed(this))));
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPMLevel() {
                return 1;
            }
        };
    }

    public void render() {
        AdNetwork.post(() -> listener.onRenderSuccess(this));
    }

    public void destroy() {
        removeAllViews();
    }
}
