// Stand-in for the Pangle (TT) ad SDK: a template (express) ad: a placeholder view that renders, shows, is clicked and
// disliked (closed), or shown full screen as an interstitial.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import standin.AdNetwork;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View view;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public int getInteractionType() {
        return 3;
    }

    public int getImageMode() {
        return 3;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setCanInterruptVideoPlay(boolean can) {
    }

    public void setSlideIntervalTime(int ms) {
    }

    public List<FilterWord> getFilterWords() {
        List<FilterWord> words = new ArrayList<>();
        words.add(new FilterWord("不感兴趣"));
        words.add(new FilterWord("内容重复"));
        return words;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        this.dislikeDialog = dialog;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void render() {
        AdNetwork.post(() -> {
            if (listener != null) listener.onRenderSuccess(getExpressAdView(), slot.expressWidth, slot.expressHeight);
        });
    }

    public View getExpressAdView() {
        if (view == null) {
            view = AdNetwork.placeholder(context, AdNetwork.TOUTIAO, events(this::dislike));
        }
        return view;
    }

    private void dislike() {
        if (dislikeDialog != null) {
            dislikeDialog.show();
        } else if (dislikeCallback != null) {
            dislikeCallback.onSelected(0, getFilterWords().get(0).getName());
        } else if (listener instanceof AdInteractionListener) {
            ((AdInteractionListener) listener).onAdDismiss();
        }
    }

    public void showInteractionExpressAd(Activity activity) {
        AdNetwork.showFullScreen(activity, AdNetwork.TOUTIAO, events(() -> {
            if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
        }));
    }

    /** Shows and clicks of the placeholder go to the listener; close runs on close. */
    private AdNetwork.Events events(Runnable close) {
        return AdNetwork.events(() -> {
            if (listener != null) listener.onAdShow(view, 2);
        }, () -> {
            if (listener != null) listener.onAdClicked(view, 2);
        }, close);
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
