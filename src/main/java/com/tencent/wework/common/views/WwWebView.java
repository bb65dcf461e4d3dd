package com.tencent.wework.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.utils.WebViewSecurityStrategy;
import com.tencent.wework.foundation.logic.Application;

import java.util.Map;

import unnamed.AppUtils;
import unnamed.ConfigFactory;

/**
 * WebView subclass; only the attribute-set constructor applies settings. The file-URL access
 * policy is decided by each page URL loaded, and engine teardown is deferred after destroy.
 */
public class WwWebView extends WebView {
	private String pendingUrl = "";
	private boolean destroyed = false;

	private static boolean smallWebViewEnabled = false;

	private boolean forbidTouch = false;

	// the file access policy is applied on the first loadUrl, then on each page URL loaded
	private boolean securityChecked = false;
	
	public WwWebView(Context context) {
		super(context);

		this.setBackgroundColor(85621);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public WwWebView(Context context, AttributeSet set) {
		super(context, set);

		WebSettings settings = getSettings();
		// Enable Javascript
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccess(true);
		// File-URL access starts off; a loadUrl may turn it on through the configured strategy.
		settings.setAllowFileAccessFromFileURLs(false);
		settings.setAllowUniversalAccessFromFileURLs(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setSupportMultipleWindows(true);
		settings.setLoadWithOverviewMode(true);

		settings.setAppCacheEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setGeolocationEnabled(true);

		String user_agent = settings.getUserAgentString();
		// Without this, concatenation would produce a user agent starting with "null".
		if (user_agent == null) {
			user_agent = "";
		}

		// Three tokens share one version name, e.g. version 3.0 gives "<base> wxwork/3.0
		// wwlocal/3.0 wxworklocal/3.0".
		user_agent = user_agent + " wxwork/" + AppUtils.getVersionName();
		user_agent = user_agent + " wwlocal/" + AppUtils.getVersionName();
		user_agent = user_agent + " wxworklocal/" + AppUtils.getVersionName();

		settings.setUserAgentString(user_agent);

		int nFontSizeConfig = ConfigFactory.getInstance().getCommonConfig().getInt("web_view_font_config", -1);

		// -1 means no configured size, so the engine's default text size stays.
		if (nFontSizeConfig != -1) {
			settings.setTextSize(toTextSize(nFontSizeConfig));
		}

		removeJavascriptInterface("searchBoxJavaBridge_");
	}

	public void setmForbidTouch(boolean forbidTouch) {
		this.forbidTouch = forbidTouch;
	}

	/**
	 * Maps a TextSize ordinal to its constant; any other value, e.g. 99, gives NORMAL.
	 */
	private WebSettings.TextSize toTextSize(int engine) {
		WebSettings.TextSize toSize = WebSettings.TextSize.NORMAL;
		if ( engine == WebSettings.TextSize.SMALLEST.ordinal()) {
			toSize = WebSettings.TextSize.SMALLEST;
		} else if ( engine == WebSettings.TextSize.SMALLER.ordinal()) {
			toSize = WebSettings.TextSize.SMALLER;
		} else if (engine == WebSettings.TextSize.NORMAL.ordinal()) {
			toSize = WebSettings.TextSize.NORMAL;
		} else if (engine == WebSettings.TextSize.LARGER.ordinal()) {
			toSize = WebSettings.TextSize.LARGER;
		} else if (engine == WebSettings.TextSize.LARGEST.ordinal()) {
			toSize = WebSettings.TextSize.LARGEST;
		}
		
		return toSize;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning true intercepts every event, so child views never see the gesture.
		if (forbidTouch) {
			return true;
		} else {
			return super.onInterceptTouchEvent(event);
		}
	}
	
	
	public static void setSmallWebViewEnabled(boolean smallWebViewEnabled) {
		WwWebView.smallWebViewEnabled = smallWebViewEnabled;
	}


	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public void loadUrl(String url) {
		// 检查 file js 权限
		ensureSecurityPolicy(url);

		super.loadUrl(url);
	}

	@Override
	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		// 检查 file js 权限
		ensureSecurityPolicy(url);

		super.loadUrl(url, additionalHttpHeaders);
	}

	/**
	 * Each page URL loaded decides the policy; a javascript: URL runs in the page already loaded
	 * and keeps its policy.
	 */
	private void ensureSecurityPolicy(String url) {
		if (!securityChecked || url == null || !url.startsWith("javascript:")) {
			securityChecked = true;
			applyWebSecurity(url);
		}
	}

	///////////////////////// web view security strategy /////////////////////////

	private void applyWebSecurity(String url) {
		updateFileAccessPolicy(url);
	}

	@SuppressLint("NewApi")
	private void updateFileAccessPolicy(String url){

		// If reading the strategy fails, the settings not yet set keep the values they had.
		try {
			WebViewSecurityStrategy strategy = WebViewSecurityStrategy.fromConfig(Application.getInstance().GetSettingManager().readSystemInfo().androidWebviewSecurityStrategy);

			WebSettings settings = this.getSettings();

			settings.setAllowFileAccessFromFileURLs(strategy.allowFileAccessFromFileURLs(url));
			settings.setAllowUniversalAccessFromFileURLs(strategy.allowUniversalAccessFromFileURLs(url));
		} catch (Throwable e) {
		}
	}

	@Override
	public void destroy() {
		// The flag makes repeated calls no-ops.
		if (!destroyed) {
			destroyed = true;

			setWebChromeClient(null);
			setWebViewClient(null);
			setOnClickListener(null);
			setOnLongClickListener(null);
			setOnTouchListener(null);
			setOnFocusChangeListener(null);

			// A blank page replaces the current content before history is cleared.
			loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			clearHistory();
			
			removeAllViews();

			if (getParent() != null) {
				((ViewGroup) getParent()).removeView(this);
			}

			// The view's own post would wait for an attach that no longer comes.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					// Calls WebView's destroy directly; calling this override would return at the
					// flag.
					WwWebView.super.destroy();
				}
			}, 300L);
		}
	}
}
