package com.tencent.wework.common.web;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.tencent.proxy.ProxyNative;
import com.tencent.qmui.widget.dialog.QMUIDialogMenuItemView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.foundation.callback.CheckUriOAuth2Callback2;
import com.tencent.wework.foundation.callback.IGetApprovalSessionCallback;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.setting.controller.SettingGestureConfigActivity;
import com.tencent.wework.setting.controller.SettingGesturePwdActivity;
import com.zhengwu.wuhan.R;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import unnamed.AccountManager;
import unnamed.AppInfo;
import unnamed.AppUtils;
import unnamed.CommonCallbacks;
import unnamed.CommonDialog;
import unnamed.DialogUtil;
import unnamed.EnterpriseAppSortHelper;
import unnamed.GesturePrefs;
import unnamed.JsApiHost;
import unnamed.JsCallbackHandler;
import unnamed.LogUtil;
import unnamed.OpenApiEngine;
import unnamed.ProxyHelper;
import unnamed.SoterManager;
import unnamed.StringUtil3;
import unnamed.StringUtils2;
import unnamed.SystemContactUtil;
import unnamed.ToastUtil;

public class JsWebFragment extends SuperFragment implements
		View.OnLongClickListener, DownloadListener, TopBarView.OnButtonClickedListener {
	private EnterpriseAppSortHelper appManager;
	private boolean isNewPage=true;
	class UrlPair{
		public String url;
		public String title;
		public UrlPair(String urlParam,String titleParam){
			url=urlParam;
			title=titleParam;
		}
	}
	private boolean handleSslError(final SslErrorHandler sslHandler,
			final SslError sslError, final String failingUrl, String host) {
		boolean turnSslWarningPage = false;
		if (host.endsWith(".qq.com") || host.endsWith(".linkedin.com")) {
			FragmentActivity activity = getActivity();
			String title = AppUtils
					.getString(R.string.web_safe_warning);
			String content = host.concat(AppUtils.getString(R.string.web_site_safe_check_fail))
					.concat((sslError != null ? sslError.getPrimaryError() : 0) + "");
			String btn1Text = AppUtils.getString(R.string.web_continue_visit);
			String btn2Text = AppUtils
					.getString(R.string.web_cancel_visit);

			DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						if (DialogInterface.BUTTON_POSITIVE == which) {
							sslHandler.proceed();
						} else {
							sslHandler.cancel();
						}
					} catch (Throwable ex) {

					}
				}
			};
			DialogUtil.showSimpleDialog(activity, title, content, btn1Text,
					btn2Text, click);
			turnSslWarningPage = true;
		} else {

			checkSkipSsl(failingUrl, new CommonCallbacks.CommonCallback() {

				@Override
				public void onCommonCallback(int ret, int arg1, int arg2,
						final String callbackFailingUrl, Object cookie) {
					if (ret == 1) {
						sslHandler.proceed();
					} else {
						setErrorPageMode(3, sslError.getPrimaryError(), null,
								failingUrl, sslHandler);
						mTopBar.setOnLongClickListener(new View.OnLongClickListener() {
							@Override
							public boolean onLongClick(View v) {
								if (!TextUtils.isEmpty(failingUrl)) {
									String title = "ssl err url:";
									String msg = failingUrl;
									String btnText = AppUtils
											.getString(R.string.common_ok);
									DialogUtil.showConfirmDialog(
											getActivity(), title, msg, null,
											btnText);
								}
								return false;
							}
						});
					}
				}
			});
		}
		return turnSslWarningPage;
	}
	/**
	 * 判断url中的agentid是否属于开启了openSendAuth的应用
	 * */
	private boolean isOpenSendAuthAgent(String url){
		Uri uri = Uri.parse(url);
		String agentid=uri.getQueryParameter("agentid");
		boolean ret=false;
		if(!TextUtils.isEmpty(agentid)){
			for(AppInfo appInfo:appManager.getAllApps()){
				if(appInfo.openSendAuth&&agentid.equals(""+appInfo.appOpenId)){
					ret=true;
					break;
				}
			}
		}
		return ret;
	}
	
	private String bannerText="";
	private void loadWithOAuthCheck(final com.tencent.smtt.sdk.WebView view, String url ,String oldUrl) {
		OpenApiEngine.CheckOAuth2URL(url, new CheckUriOAuth2Callback2() {

			@Override
			public void onResult(int errcode, byte[] checkOAuthRspData) {
				String redirectUrl = null;
				bannerText = "";
				try {
					WwOpenapi.CheckOAuthRsp rsp=WwOpenapi.CheckOAuthRsp.parseFrom(checkOAuthRspData);
					redirectUrl=StringUtils2.bytesToStringSafe(rsp.redirecturl);
					if(rsp.filterType==2){
						bannerText=rsp.bannerMsg;
					}
				}
				catch(Throwable t) {
				}
				updateBanner();
				String url2Load = ((!isNewPage&&redirectUrl!=null&&redirectUrl.contains("open.work.weixin.qq.com/wwopen/uriconfirm?err_type=continue_visit"))||(oldUrl!=null&&oldUrl.contains("open.work.weixin.qq.com/wwopen/uriconfirm?err_type=continue_visit"))) || TextUtils.isEmpty(redirectUrl) ? url : redirectUrl;
				if(TextUtils.isEmpty(url2Load)){
					url2Load=url;
				}
				if(url2Load.contains("open.work.weixin.qq.com/wwopen/uriconfirm?err_type=continue_visit")){
					isNewPage=false;
				}
				LogUtil.log(4, "JsWebFragment"  ,
						"shouldOverrideUrlLoading CheckOAuth2URL  result, errorCode: "+errcode
								+", mBanner: "+bannerText+", redirecturl: "
								+redirectUrl+", mNeedBlock: "+isNewPage);
				if((errcode == 1100 || (redirectUrl != null && redirectUrl.contains("open.work.weixin.qq.com") && redirectUrl.contains("err_type=param_err"))) && isUserAgentChanged()){
					view.getSettings().setUserAgentString(mUserAgent);
					view.stopLoading();
					view.loadUrl(mUrl);
				}
				else {
					if (errcode == 0 && (redirectUrl == null || !redirectUrl.contains("open.work.weixin.qq.com") || !redirectUrl.contains("err_type=param_err"))){
						url2Load = AppUtils.resolveUrl(url2Load);
						mUrl = url2Load;
						view.stopLoading();
						view.loadUrl(url2Load);
					}
					else{
						allowedHosts.add(url);
						view.stopLoading();
						view.loadUrl(url);
					}
				}
			}
		});
	}
	private boolean handleTelLink(final String url) {
		boolean handled = false;
		if (url == null) {
			return handled;
		}

		if(url.startsWith("tel:")){
			handled = true;
			final String phone = url.replace("tel:", "");
			CommonDialog.MenuBuilder builder = new CommonDialog.MenuBuilder(getActivity());
			builder.addItem(new QMUIDialogMenuItemView.TextItemView(getActivity(), getString(R.string.phone_call)),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							try {
								Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
								startActivity(intent);
							} catch (Throwable e) {
								LogUtil.logWithThrowable(5, "JsWebFragment", "dial num exception", e);
							}
						}
					});
			builder.addItem(new QMUIDialogMenuItemView.TextItemView(getActivity(), getString(R.string.copy_phone_number)),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							StringUtil3.copyToClipboard(phone);
							ToastUtil.showToast(R.string.copy_phone_number_toast,0);
						}
					});
			builder.addItem(new QMUIDialogMenuItemView.TextItemView(getActivity(), getString(R.string.add_contact)),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							showAddContactDialog(phone);
						}
					}).create().show();
		}
		return handled;
	}

	private void showAddContactDialog(final String phone) {
		CommonDialog.MenuBuilder builder = new CommonDialog.MenuBuilder(getActivity());
		builder.addItem(new QMUIDialogMenuItemView.TextItemView(getActivity(), getString(R.string.add_new_contact)),
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				SystemContactUtil.addNewContactIntent("", phone,
						"", "");
			}
		});
		builder.addItem(new QMUIDialogMenuItemView.TextItemView(getActivity(), getString(R.string.add_to_exist_contact)),
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				SystemContactUtil.addOrEditContactIntent("",
						phone, "", "");
			}
		}).create().show();
	}
	private boolean isUserAgentChanged() {
		return mUserAgent != null && !mUserAgent.equals(webView.getSettings().getUserAgentString());
	}
	private void fetchPageMeta(){
		if (webView.getContentDescription() == null || webView.getContentDescription().length() <= 0) {
			try {
			/**1 set summary desp **/
			if (Build.VERSION.SDK_INT >= 19) {
				webView.evaluateJavascript("var getDescription = function(){var nodeList = document.getElementsByName(\"description\"); if(nodeList.length > 0) return nodeList[0].getAttribute(\"content\");  else return   document.documentElement.innerText;}; getDescription()", new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String value) {
						if (StringUtils2.isBlankOrNull(value))
							return ;
						if (value.startsWith("\"")) {
							try {
								String des = value.split("\"")[1].trim();
								contentDesp = des.replace("\\n", " ");
							} catch (Throwable e) {
							}
						} else {
							contentDesp = value;
						}
					}
				});
			}
			/**2 set summary iconUrl **/
			if (Build.VERSION.SDK_INT >= 19) {
				webView.evaluateJavascript("var getImageUrl = function(){ var nodeList = document.getElementsByTagName(\"img\");for (var i = 0; i < nodeList.length; i++) { if (nodeList[i].naturalWidth >= 320) return nodeList[i].src; } return \"\";}; getImageUrl()", new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String value) {
						if (StringUtils2.isBlankOrNull(value))
							return ;
						if (value.startsWith("\"")) {
							try {
								String des[] = value.split("\"");
								contentIconUrl = des[1].trim();
							} catch (Throwable e) {
							}
						} else {
							contentIconUrl = value;
						}
					}
				});
			}
		 }catch (Throwable e){}
		}
	}
	  /**
	      * sync the vid cookie for hongbao history pages
	      */
	 private void syncVidCookie(String url){
		 if(StringUtils2.isBlankOrNull(url)){
			return ;
		 }
		 if(isHongbaoHistoryUrl(url)){
			String vidCookie = String.format("vid=%1$s", AccountManager.getVid());
			CookieSyncManager.createInstance(AppUtils.appContext);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.removeAllCookie();
			cookieManager.setCookie(url, vidCookie);
			CookieSyncManager.getInstance().sync();
		}
	}

		private boolean isHongbaoHistoryUrl(String url) {
			boolean ret = false;
			try {
				if(url.contains("/wework_admin/hongbao_lishi_") || url.contains("/wework_admin/hongbao_lishi_")
				) {
					ret = true;
				}
			}catch (Throwable e){}
		return  ret;
	}

	/**
	  * 解码二次跳转的url
	*/
	public static String decodeUriConfirmUrl(String url) {
			if (!TextUtils.isEmpty(url) && url.contains("/wwopen/uriconfirm?")) {
				Uri uri = Uri.parse(url);
				if (uri != null) {
					String tmpUrl = uri.getQueryParameter("uri");
					if (!TextUtils.isEmpty(tmpUrl)) {
						url = Uri.decode(tmpUrl);
					}
				}
			}
		return url;
	}
	private void checkAndLoadUrl() {
			boolean isOpenApiRedirectUrl = OpenApiEngine.IsOpenAPIRedirectURL(mUrl);
			syncVidCookie(mUrl);
			if (!isOpenApiRedirectUrl) {
				loadCurrentUrl();
				return;
			}
			if(isOpenSendAuthAgent(mUrl)){
				if (GesturePrefs.isGesturePwdEmpty()) {
					showGestureSetupDialog();
				} else {
					startActivityForResult(SettingGesturePwdActivity.newIntent(8),1108);
				}
			}else {
				checkOAuthThenLoad();
			}
		}
	private void showGestureSetupDialog() {
			DialogUtil.showSimpleDialog(mContext, null,
					AppUtils.getString(R.string.setting_gestures_oauth_set_psw_tips,
							new Object[]{SoterManager.getBiometricTypeName(), SoterManager.getBiometricStatus()
									.isSupported() ? AppUtils.getString(R.string.setting_gestures_oauth_set_finger_print_tips) : ""}),
					AppUtils.getString(R.string.msg_miui_guide_btn ),
					AppUtils.getString(R.string.common_cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_POSITIVE) {
								startActivity(SettingGestureConfigActivity.createPageStateIntent());
								finish();
							}
						}
					});
		}

	private void checkOAuthThenLoad(){
		OpenApiEngine.CheckOAuth2URL(mUrl, new CheckUriOAuth2Callback2() {

			@Override
			public void onResult(int errcode, byte[] checkOAuthRspData) {
				String redirectUrl = null;
				bannerText = "";
				try {
					WwOpenapi.CheckOAuthRsp rsp=WwOpenapi.CheckOAuthRsp.parseFrom(checkOAuthRspData);
					redirectUrl=StringUtils2.bytesToStringSafe(rsp.redirecturl);
					if(rsp.filterType==2){
						bannerText=rsp.bannerMsg;
					}
				}
				catch(Throwable t) {
				}
				updateBanner();
				String url2Load = TextUtils.isEmpty(redirectUrl) ? mUrl : redirectUrl;
				if(TextUtils.isEmpty(url2Load)){
					url2Load=mUrl;
				}
				if(url2Load.contains("open.work.weixin.qq.com/wwopen/uriconfirm?err_type=continue_visit")){
					isNewPage=false;
				}
				LogUtil.debug("JsWebFragment", "initweb", "CheckOAuth2URL  result", errcode, redirectUrl, bannerText, isNewPage);
				if((errcode == 1100 || (redirectUrl != null && redirectUrl.contains("open.work.weixin.qq.com") && redirectUrl.contains("err_type=param_err"))) && isUserAgentChanged()){
					webView.getSettings().setUserAgentString(mUserAgent);
					webView.stopLoading();
					webView.loadUrl(mUrl);
				}
				else {
					mUrl = url2Load;
					mUrl = AppUtils.resolveUrl(mUrl);
					webView.stopLoading();
					loadCurrentUrl();
				}
			}
		});
	}

		private void loadCurrentUrl() {
			if (TextUtils.isEmpty(mUrl)) {
				LogUtil.warn("JsWebFragment.Url", "loadUrl empty url");
				setErrorPageMode(2, -12, null, null, null);
			} else if (!NetworkUtil.isNetworkConnected()) {
				LogUtil.warn("JsWebFragment.Url", "loadUrl no conn, mReqestSessionKey:", Boolean.valueOf(mRequestSessionKey), " mLoadingUrl:", Boolean.valueOf(cookieEnabled));
				setErrorPageMode(1, -1, null, null, null);
			} else {
				// a url saved in the bundle takes precedence over mUrl
				boolean needLoadUrl = (this.mBundle != null) && !TextUtils.isEmpty(this.mBundle.getString("save_key_url"));
				String loadUrl = needLoadUrl ? this.mBundle.getString("save_key_url") : this.mUrl;
				if (mRequestSessionKey) {
					showLoading(getString(R.string.js_web_auth));
					WorkflowApplyService.getService().GetApprovalSessionReq(false, new IGetApprovalSessionCallback() {
						@Override
						public void onResult(boolean ret, String sessionKey) {
							LogUtil.verbose("JsWebFragment", "startWebActivityForWorkflow GetApprovalSessionReq succ:", ret, " key:", sessionKey);
							String loadUrlTmp = loadUrl;
							if (ret) {
								Uri uri = Uri.parse(loadUrl);
								Set<String> names = uri.getQueryParameterNames();
								if ((names == null) || names.isEmpty()) {
									loadUrlTmp = loadUrl + "?sessionkey" + "=" + sessionKey;
								} else {
									if (!names.contains("sessionkey")) {
										loadUrlTmp = loadUrl + "&" + "sessionkey" + "=" + sessionKey;
									}
								}
							}
							if (loadUrlTmp != loadUrl) {
								LogUtil.verbose("JsWebFragment", "startWebActivityForWorkflow GetApprovalSessionReq: ", loadUrlTmp);
								loadUrlTmp = debugReplaceUrl(loadUrlTmp, getDebugUrlRegex(), getDebugUrlReplace());
								if (!needLoadUrl) {
									mUrl = loadUrlTmp;
								}
								mRequestSessionKey = false;
							}
							hideLoading();
							webView.loadUrl(loadUrlTmp);
						}
					});
				} else {
					webView.loadUrl(loadUrl);
				}
			}
		}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (webView != null) {
			webView.saveState(outState);
			if(mBundle != null){
				outState.putAll(mBundle);
			}
			outState.putString("save_key_url", getCurrentUrl());
		}
		LogUtil.debug("JsWebFragment", "onSaveInstanceState", getCurrentUrl());
	}
	// urls loaded as-is after the OAuth check
	private HashSet<String> allowedHosts = new HashSet<String>();

	@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			Bundle data = getArguments();
			if (savedInstanceState != null) {
				LogUtil.debug("JsWebFragment", "savedInstanceState is not null");
				if (data == null) {
					setArguments(savedInstanceState);
				} else {
					data.putAll(savedInstanceState);
				}
			}
			View view = super.onCreateView(inflater, container, savedInstanceState);
			if (this.webView != null && savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
			}
			if (this.webView != null) {
				this.webView.setOnLongClickListener(this);
			}
			return view;
		}
	@Override
		public void onStop() {
			super.onStop();
			if (!isTopBarFixed() && authMode == 3) {
				finish();
			}

		}

	private List<JsApiHost> jsPlugins = new ArrayList<JsApiHost>();
	private JsCallbackHandler jsLoadCallback = null;
	private String mUrl = null;
	private String mUserAgent = null;
	private String contentDesp ;//简介
	private String contentIconUrl = null;//图标
	private int authMode = -1;
	private boolean cookieEnabled = false;
	private boolean mRequestSessionKey = false;

	@Override
	public void onDestroy() {
		AppUtils.localeTag="";
		LogUtil.debug("JsWebFragment", "onDestroy");
		if (this.webView != null) {
			this.webView.setWebChromeClient(null);
			this.webView.setWebViewClient(null);
			final ViewGroup parent = (ViewGroup) webView.getParent();
			if (parent != null) {
				parent.removeView(webView);
			}
			this.webView.destroy();
		}
		for (final JsApiHost plugin : jsPlugins) {
			if (plugin != null) {
				try {
					plugin.detach();
				} catch (Exception e) {
					LogUtil.warn("JsWebFragment", "onDestroy clear err:", e);
				}
			}
		}
		jsPlugins.clear();

		if (jsLoadCallback != null) {
			jsLoadCallback.detach();
		}

		AppUtils.getInstance().registerTopics(TOPICS, this);
		if (proxyConfig != null) {
			ProxyHelper.release(mContext);
		}
		ProxyNative.getInstance().removeProxyResetListener(proxyListener);
		super.onDestroy();
	}

	public static class WebPageOptions {
		public String title = "";
		public String subtitle = "";
		public boolean cancelable = true;
		public int authType = 0;
		public boolean closeOnFinish = false;
	}

	private static String[] TOPICS = { "topic_web_view_event",
			"TOPIC_STATIC_EVENT", "WWAPIHelper" };

		protected TopBarView mTopBar = null;
		private WwWebView webView = null;
		protected Bundle mBundle;
		protected Context mContext;
		private ProxyHelper.ProxyConfig proxyConfig;
}
