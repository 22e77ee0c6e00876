// Stand-in for the GDT ad SDK: a template ad view holding a placeholder.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import standin.AdNetwork;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, final NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(AdNetwork.placeholder(context, AdNetwork.GDT, new AdNetwork.Events() {
            @Override
            public void onShow() {
                listener.onADExposure(NativeExpressADView.this);
            }

            @Override
            public void onClick() {
                listener.onADClicked(NativeExpressADView.this);
            }

            @Override
            public void onClose() {
                listener.onADClosed(NativeExpressADView.this);
            }
        }));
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
        AdNetwork.post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(NativeExpressADView.this);
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
