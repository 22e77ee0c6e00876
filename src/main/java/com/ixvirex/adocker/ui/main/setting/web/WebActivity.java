/*
 * Shows a web page in a WebView, taking the title and URL from the launching Intent's "web_title"
 * and "web_url" extras. onCreate inflates the layout, injects the presenter, binds views, then
 * loads the page. If the Intent is missing, no network is available, or the main frame fails to
 * load, an icon and message for that case are shown and the WebView is hidden. Any download the
 * page starts is announced with a toast, and its URL is handed to the presenter, which does the
 * download.
 */
package com.ixvirex.adocker.ui.main.setting.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

import app.helper.ToastUtils;
import app.ui.ad.BaseAdActivity;
import app.ui.setting.web.di.WebContract;

import javax.inject.Inject;

public class WebActivity extends BaseAdActivity implements WebContract.View2{

    /**
     * Codes that showErrorState switches on to pick the icon and message; any other value matches
     * no case and changes neither.
     */
    public static final int STATE_LOAD_FAILED = 1;
    public static final int STATE_NO_NETWORK = 2;
    public static final int STATE_NULL_INTENT = 3;

    @Inject
    public WebPresenter<WebContract.View2> presenter;
    @BindView(R.id.storage_titlebar)
    public TitleBar mTitlebar;
    @BindView(R.id.web_view)
    public WebView mWebView;
    @BindView(R.id.web_load_error_icon)
    public ImageView  mLoadErrorIcon;
    @BindView(R.id.web_load_error_text)
    public TextView mLoadErrorText;
    @OnClick(R.id.web_load_error_text)
    public void onViewClicked() {
    }


    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife looks the title bar, WebView
        // and error views up in it; loadWebContent and setupDownloadListener then need both the
        // bound views and the injected presenter.
        setContentView(R.layout.activity_web);
        getComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        mTitlebar.setLeftImageOnClickListener(this::onBackClicked);
        loadWebContent();
        setupDownloadListener();
    }

    @Override
    public void refreshVipState() {

    }

    private void setupDownloadListener() {
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        });
    }

    /**
     * Only the URL is passed on; the user agent, content disposition, MIME type and length are
     * ignored.
     */
    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        ToastUtils.showToast(this, getResources().getString(R.string.downloading));
        presenter.showMessage(url);
    }

    /**
     * 返回
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 加载网页
     */
    private void loadWebContent() {
        Intent intent = getIntent();
        // With no Intent there is no title or URL, so the null-intent message is put in both the
        // title bar and the error text.
        if (intent == null) {
            showErrorState(STATE_NULL_INTENT,true);
        } else {
            String webTitle = intent.getStringExtra("web_title");
            mTitlebar.setTitleText(webTitle);
            // Without a network the page is never requested, and neither JavaScript nor the
            // WebViewClient is set up.
            if (isNetworkAvailable()) {
                String webUrl = intent.getStringExtra("web_url");
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        // Only a failure of the main document switches to the error view; failed
                        // images or scripts leave the page shown. The isFinishing check keeps the
                        // views from being changed while the activity closes.
                        if (!isFinishing() && request.isForMainFrame()) {
                            showLoadError(WebActivity.this, STATE_LOAD_FAILED,true);
                        }
                    }

                });
                mWebView.loadUrl(webUrl);
            } else {
                showErrorState(STATE_NO_NETWORK,true);
            }
        }
    }

    /**
     * Static route used by the anonymous WebViewClient to reach the private showErrorState of the
     * given activity.
     */
    public static void showLoadError(final WebActivity activity, final int state,final boolean isRefresh) {
        activity.showErrorState(state,isRefresh);
    }

    private void showErrorState(final int state,final boolean isFailAndRefresh) {
        // With the flag false only the icon and text would change and the WebView would stay
        // visible; every caller in this class passes true.
        if(isFailAndRefresh) {
            mWebView.setVisibility(View.INVISIBLE);
            mLoadErrorIcon.setVisibility(View.VISIBLE);
            mLoadErrorText.setVisibility(View.VISIBLE);
        }

        switch (state) {
            case STATE_LOAD_FAILED:
                mLoadErrorIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_refresh_network));
                mLoadErrorText.setText(getResources().getString(R.string.load_failed_and_try_again));
                break;
            case STATE_NO_NETWORK:
                mLoadErrorIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_dismiss_network));
                mLoadErrorText.setText(getResources().getString(R.string.no_network));
                break;
            // This case sets no icon, so the icon view keeps whatever drawable it already has.
            case STATE_NULL_INTENT:
                mTitlebar.setTitleText(getResources().getString(R.string.null_intent));
                mLoadErrorText.setText(getResources().getString(R.string.null_intent));
                break;
        }
    }
}
