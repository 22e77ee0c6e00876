// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): the landing page of a clicked ad.
package com.fenvezo.union.core;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

public class AdWebView extends WebView {
    public AdWebView(Activity activity, final Handler finishHandler, String url, final String errorUrl, JSONObject extra) {
        super(activity);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (errorUrl != null && !errorUrl.isEmpty() && !errorUrl.equals(failingUrl)) {
                    view.loadUrl(errorUrl);
                } else {
                    finishHandler.sendEmptyMessage(0);
                }
            }
        });
        if (url == null || url.isEmpty()) {
            finishHandler.sendEmptyMessage(0);
        } else {
            loadUrl(url);
        }
    }
}
