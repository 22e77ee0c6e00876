package com.fenvezo.union;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.fenvezo.union.core.AdWebView;
import com.fenvezo.union.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Activity {

	private String tag = "AppActivity";

	public AdWebView contentView;

	public JSONObject extraJson;

	private boolean fullScreen = true;

	@Override
	public void finish() {
		ViewGroup vp = (ViewGroup) getWindow().getDecorView();
		vp.removeAllViews();
		super.finish();
	}

	public Handler finishHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			finish();
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Logger.debug("appactivity oncreate!!!");

		if (fullScreen)
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Intent intent = getIntent();
		String landingUrl = intent.getStringExtra("url");
		String errorUrl = intent.getStringExtra("error_url");
		try {
			extraJson = new JSONObject(getIntent().getStringExtra("extra"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

		contentView = new AdWebView(this, finishHandler, landingUrl, errorUrl, extraJson);

		setContentView(contentView, layoutParams);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debug("appactivity ondestroy!");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == 4) {
			try {
				finish();
				return true;
			} catch (Exception localException) {
				Logger.error(tag, localException);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
