// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): a native banner shown in its own layout inside the AdView.
package com.fenvezo.union.core;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenvezo.union.AdView;

public class NativeBannerAdImpl extends BannerAdImpl {
    private RelativeLayout totalView;

    public NativeBannerAdImpl(AdView adView, String slotId, String extra) {
        super(adView, slotId, extra);
    }

    public RelativeLayout getTotalView() {
        return totalView;
    }

    @Override
    protected ViewGroup container() {
        if (totalView == null) {
            totalView = new RelativeLayout(adView.getContext());
            adView.addView(totalView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return totalView;
    }
}
