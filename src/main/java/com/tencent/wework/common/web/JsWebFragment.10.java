package com.tencent.wework.common.web;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.URLUtil;
import android.widget.TextView;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import unnamed.CollectionEntity;
import unnamed.FavoriteManager;
import unnamed.StringUtil3;
import unnamed.ImageFileUtil;
import unnamed.WWAPIHelper;
import unnamed.MenuItem2;
import unnamed.CommonCallbacks;
import unnamed.FileTransferEngine;
import unnamed.VoicePlaybackCallback;
import unnamed.VoiceRecordCallback;
import unnamed.VoicePlayer;
import unnamed.ThreadUtil;
import unnamed.DialogUtil;
import unnamed.ImageUtils;
import unnamed.MailUtil;
import unnamed.ImageDecoder;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.WeworkUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.CustomListDialog;
import unnamed.PopupMenu;
import unnamed.JsApiBase;
import unnamed.JsApiHandler2;
import unnamed.SelectFactory;
import unnamed.EnterpriseManager;
import unnamed.AppInteractHelper;
import unnamed.AccountManager;
import unnamed.ScanHelper;
import unnamed.MessageItem2;
import unnamed.AudioPlayerManager;

public class JsWebFragment extends SuperFragment implements View.OnLongClickListener, DownloadListener,
		TopBarView.OnButtonClickedListener {

	private static String TOPICS[] = new String[] { "topic_web_view_event", "TOPIC_STATIC_EVENT", "WWAPIHelper" };

	protected Context mContext;

	protected TopBarView mTopBar = null;

	private PopupMenu popupMenu = null;

	private WwWebView webView = null;
	protected JsApiHandler2 jsBridge = null;
	private String mUrl = null;
	// 网页图标
	private String contentIconUrl = null;
	// 网页图标
	private Bitmap favicon = null;
	private int authMode = -1;
	private long chatId;
	private long messageId = 0;
	private String shareTitle = "";
	private int chatType;
	private int chatSource;
	protected boolean allowInternal;
	private Mail mail;
	private int attachmentIndex;
	private WwRichmessage.LinkMessage linkMessage = null;
	private String mPath = null;
	private String qrCodeText = null;

	private WwRichmessage.LinkMessage buildLinkMessage() {
		WwRichmessage.LinkMessage linkMsg = null;
		if (linkMessage != null) {
			linkMsg = linkMessage;
		} else {
			linkMsg = new WwRichmessage.LinkMessage();
			try {
				linkMsg.title = getPageTitle().getBytes();
				linkMsg.linkUrl = decodeUriConfirmUrl(getCurrentUrl()).getBytes();
				linkMsg.description = getShareDescription().getBytes();
				if (!TextUtils.isEmpty(getImageUrl())) {
					linkMsg.imageUrl = getImageUrl().getBytes();
				} else if (favicon != null) {
					linkMsg.imageData = ImageUtils.compressToBytes(Bitmap.CompressFormat.PNG, favicon);
				}
			} catch (Exception e) {
				LogUtil.error("JsWebFragment", "linkMsgBuilder err", e);
			}
		}
		return linkMsg;
	}

	private String getImageUrl() {
		return contentIconUrl == null ? "" : contentIconUrl;
	}

	protected void shareContent() {
		if (AppUtils.isWebUrl(mUrl)) {
			MessageItem2<WwRichmessage.LinkMessage> msg = new MessageItem2<>();
			msg.setSenderId(AccountManager.getSelfId());
			msg.setSendTime((int) (System.currentTimeMillis() / 1000));
			msg.setContentType(13);
			msg.setLinkContent(buildLinkMessage());
			FavoriteManager.getInstance().addFavorite(msg, getActivity());
		} else if (chatId > 0) {
			boolean isCollected = FavoriteManager.getInstance().isCollected(chatId);
			boolean isFromWeb = chatSource == 3;
			CollectionEntity collectionEntity = FavoriteManager.getInstance().getCurrentCollection();

			if (isCollected && collectionEntity != null && isFromWeb) {
				FavoriteManager.getInstance().removeCollection(collectionEntity.collectionId);
				finish();
			} else {
				if (messageId > 0) {
					FavoriteManager.getInstance().addMessageFavorite(messageId, chatId, chatType, getActivity());
				}
			}
		} else if (mail != null) {
			MailUtil.collectAttachment(getActivity(), mail, attachmentIndex);
		}
	}

	@Override
	public void finish() {
		AppUtils.getObserverCenter().removeObserver(TOPICS, this);
		if (authMode == 3) {
			WWAPIHelper.handleAuthFinish(getActivity(), shareTitle);
		}
		super.finish();
	}

	public enum ShareType {
		WWLT, WX, WWSC,
	}

	@Override
	public void onDownloadStart(String url, final String userA, final String conD, final String mType, long contentLength) {

		LogUtil.debug("JsWebFragment", "onDownloadStart", url, "contentDisposition", conD, "mimeType", mType, " contentLength: ", contentLength, " userAgent: ", userA);
		String originUrl;
		if (webView == null) {
			originUrl = null;
		} else {
			originUrl = webView.getUrl();
		}
		String fileName = Uri.decode(URLUtil.guessFileName(url, conD, mType));
		AppInteractHelper.previewOrDownloadFile(getActivity(), fileName, url, contentLength, url, originUrl, allowInternal);
	}

	private void showImageLongPressMenu(Bitmap bitmap) {
		ToastUtil.showDebug("on long press", 1);

		mPath = null;
		if (bitmap != null) {
			final List<MenuItem2> menuItems = new ArrayList<>(2);
			menuItems.add(new MenuItem2(AppUtils.getString(R.string.file_preview_forward), 1));
			menuItems.add(new MenuItem2(AppUtils.getString(R.string.make_favorite), 4));

			if (EnterpriseManager.isSaveImageEnabled()) {
				menuItems.add(new MenuItem2(AppUtils.getString(R.string.message_image_show_dialog_save), 2));
			}
			if (WXSDKEngine.getInstance().isWxAvailable() && EnterpriseManager.isShareToWxEnabled()) {
				menuItems.add(new MenuItem2(AppUtils.getString(R.string.common_share_to_wx), 7));
			}
			final CustomListDialog dialog = DialogUtil.showItemList(mContext, null, menuItems, new CustomListDialog.ItemSelectionListener() {
				@Override
				public void onItemSelected(MenuItem2 item) {
					switch (item.id) {
						case 4:
							favoriteImage(bitmap);
							break;
						case 2:
							saveImageToAlbum(bitmap);
							break;
						case 7:
							shareImageToWx(bitmap);
							break;
						case 1:
							showProgressDialog("");
							ThreadUtil.runInBackground(new Runnable() {
								@Override
								public void run() {
									String path = ImageFileUtil.saveBitmapToFile(mContext, bitmap);
									if (!TextUtils.isEmpty(path)) {
										mPath = path;
										ThreadUtil.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												SelectFactory.startForwardSelect(getActivity(), 0x101, 0, 1, null);
											}
										});
									}
									dismissProgressDialog();
								}
							});
							break;
						case 6:
							scanQrCode(qrCodeText);
							break;
						default:
							break;
					}
				}
			});
			ImageDecoder.decodeQrCode(bitmap, new ImageDecoder.DecodeCallback() {
				@Override
				public void onDecoded(String url, String qrText) {
					qrCodeText = qrText;
					if (!StringUtils2.isEmpty(qrText)) {
						final MenuItem2 qr = new MenuItem2(AppUtils.getString(R.string.message_image_show_dialog_qr_scan), 6);
						if (!menuItems.contains(qr)) {
							menuItems.add(qr);
							dialog.updateItems(menuItems);
						}
					}
				}
			});
		}
	}

	private void saveImageToAlbum(Bitmap bitmap) {
		if (bitmap != null) {
			showProgressDialog("");
			ThreadUtil.runInBackground(new Runnable() {
				@Override
				public void run() {
					String path = ImageFileUtil.saveBitmapToFile(mContext, bitmap);
					if (TextUtils.isEmpty(path)) {
						ToastUtil.show(AppUtils.getString(com.tencent.R.string.fail_save_to_album), 1);
					} else {
						ImageFileUtil.addToAlbum(mContext, path);
						ToastUtil.show(AppUtils.getString(R.string.image_save_to_album), 1);
					}

					dismissProgressDialog();
				}
			});
		}
	}

	private void favoriteImage(Bitmap bitmap) {
		if (bitmap != null) {
			showProgressDialog("");
			ThreadUtil.runInBackground(new Runnable() {
				@Override
				public void run() {
					final String path = ImageFileUtil.saveBitmapToFile(mContext, bitmap);
					mPath = path;
					if (!TextUtils.isEmpty(path)) {
						ThreadUtil.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								FileTransferEngine.getInstance().upload(
										UUID.randomUUID().toString(),
										FileTransferEngine.getFileTypeByContentType(14),
										mPath,
										String.valueOf(AccountManager.getVid()),
										new FileTransferEngine.UploadCallback() {
											@Override
											public void onProgressChanged(String s, int i, int i1) {

											}

											@Override
											public void onUploadCompleted(String taskId, int errCode, String fileId, byte[] bytes, String md5) {
												dismissProgressDialog();
												if (errCode != 0) {
													ToastUtil.showWithIcon(AppUtils.getString(R.string.mail_transfer_attachment_failed), R.drawable.icon_fail);
												} else {
													MessageItem2<WwRichmessage.FileMessage> msg = new MessageItem2<>();
													msg.setSenderId(AccountManager.getSelfId());
													msg.setSendTime((int) (System.currentTimeMillis() / 1000));
													msg.setContentType(14);

													WwRichmessage.FileMessage msgContent = new WwRichmessage.FileMessage();
													try {
														msgContent.url = path.getBytes();
														msgContent.fileName = FileUtil.getFileName(path).getBytes();
														msgContent.size = FileUtil.getFileSize(path);
													} catch (Throwable t) {

													}
													msgContent.aesKey = bytes;
													msgContent.fileId = fileId.getBytes();
													msgContent.md5 = md5.getBytes();
													msg.setFileContent(msgContent);

													FavoriteManager.getInstance().addFavorite(msg, getActivity());
													ToastUtil.showResource(R.string.favorite_suc, 3);
												}
											}
										}
								);
							}
						});
					}
				}
			});
		}
	}

	private void shareImageToWx(Bitmap bitmap) {
		if (bitmap != null) {
			LogUtil.debug("JsWebFragment", "onShareImageToWx", WXSDKEngine.getInstance().shareImage(bitmap, null, null, false));
		}
	}

	private void scanQrCode(final String qrCodeText) {
		final ScanHelper scanHelper = new ScanHelper(getActivity());
		scanHelper.handleScanResult(qrCodeText);
	}

	private static HashSet<String> loadedUrls = new HashSet<>();

	public static void checkSkipSsl(final String url, final CommonCallbacks.CommonCallback jsCallback) {
		if (jsCallback != null) {
			if (loadedUrls.contains(url)) {
				jsCallback.onResult(1, 0, 0, null, null);
			} else {
				ThreadUtil.runInBackground(new Runnable() {
					@Override
					public void run() {
						final boolean ret = isSkipSslUrl(url);
						ThreadUtil.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (ret) {
									loadedUrls.add(url);
									jsCallback.onResult(1, 0, 0, null, null);
								} else {
									jsCallback.onResult(0, 0, 0, null, null);
								}
							}
						});
					}
				});
			}
		}
	}

	// Requests the url without certificate checks and tells whether it serves an image, script or stylesheet.
	private static boolean isSkipSslUrl(final String url) {
		boolean ret = false;
		HttpsURLConnection conn = null;
		try {
			URL _url = new URL(url);
			conn = (HttpsURLConnection) _url.openConnection();
			TrustManager[] tm = {new X509TrustManager() {
				@Override
				public void checkClientTrusted(X509Certificate[] x509Certificates, String s)
						throws CertificateException {
				}

				@Override
				public void checkServerTrusted(X509Certificate[] x509Certificates, String s)
						throws CertificateException {
				}

				@Override
				public X509Certificate[] getAcceptedIssuers() {
					return new X509Certificate[0];
				}
			}};
			SSLContext sc = SSLContext.getInstance("SSL");
			sc.init(null, tm, new SecureRandom());
			SSLSocketFactory ssf = sc.getSocketFactory();

			conn.setHostnameVerifier(new HostnameVerifier() {
				@Override
				public boolean verify(String s, SSLSession sslSession) {
					return true;
				}
			});
			conn.setSSLSocketFactory(ssf);
			conn.setConnectTimeout(3 * 1000);
			conn.setRequestMethod("GET");
			int respCode = conn.getResponseCode();
			String contentType = conn.getContentType().toLowerCase();
			LogUtil.debug("JsWebFragment", "isSkipSsl", respCode, contentType);
			ret = contentType.startsWith("image") || contentType.startsWith("application/x-javascript") || contentType.startsWith("text/css");
		} catch (Throwable t) {
			LogUtil.debug("JsWebFragment", "isSkipSsl", t);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return ret;
	}

	class UrlPair {
		public String url;
		public String title;

		public UrlPair(String url, String title) {
			this.url = url;
			this.title = title;
		}
	}

	public static class WebPageOptions {
		public String title = "";
		public String subtitle = "";
		public boolean cancelable = true;
		public int authType = 0;
		public boolean closeOnFinish = false;
	}

	public static class JsEvent {
		private String eventName = null;
		private Map<String, Object> param = null;

		public void setEventName(String eventName) {
			this.eventName = eventName;
		}

		public Map<String, Object> getParam() {
			return param;
		}

		public void setParam(Map<String, Object> param) {
			this.param = param;
		}

		@Override
		public String toString() {
			return StringUtils2.joinKeyValues("mEventName", eventName, "mParam", param);
		}
	}

	class VoicePlayJsApi extends JsApiBase implements VoicePlaybackCallback {
		String playingLocalId;

		private String mCallbackId;

		public VoicePlayJsApi(JsApiHandler2 in_jsbridge, String in_event) {
			super(in_jsbridge, in_event);
		}

		@Override
		public void onInvoke(final JsApiHandler2 bridge, String reqID, Bundle data) {
			StatisticsUtil.report(78502671, "JSAPI_playVoice", 1);

			mCallbackId = reqID;
			final String localId = data.getString("localId");
			if (!VoicePlayer.getInstance().hasStarted() || !VoicePlayer.getInstance().isPause() || !StringUtil3.isEqual(localId, playingLocalId)) {
				VoicePlayer.getInstance().play(localId, true, this);
			} else {
				VoicePlayer.getInstance().resume();
			}

			playingLocalId = localId;
		}

		@Override
		public void onStart() {
			notifyPlayStart();
		}

		@Override
		public void onStop() {

		}

		@Override
		public void onError() {
			notifyFail(mCallbackId);
		}

		@Override
		public void onCompletion() {
			notifyPlayEnd("onCompletion");
		}

		private void notifyPlayStart() {
			LogUtil.warn("Wx3rdJsApi", "notifyOnVoicePlayStart");

			if (FileUtil.isFileExist(playingLocalId)) {
				Map<String, Object> map = new HashMap<>();
				map.put("localId", playingLocalId);
				jsBridge.dispatchEvent("onVoicePlayBegin", map);
			}
		}

		private void notifyPlayEnd(String reason) {
			LogUtil.warn("Wx3rdJsApi", "notifyOnVoiceRecordEnd reason:", reason);

			if (FileUtil.isFileExist(playingLocalId)) {
				Map<String, Object> map = new HashMap<>();
				map.put("localId", playingLocalId);
				jsBridge.dispatchEvent("onVoicePlayEnd", map);
			}
		}
	}

	class VoiceRecordJsApi extends JsApiBase implements VoiceRecordCallback {
		String recordLocalId;

		private String mCallbackId;

		public VoiceRecordJsApi(JsApiHandler2 in_jsbridge, String in_event) {
			super(in_jsbridge, in_event);
		}

		@Override
		public void onInvoke(final JsApiHandler2 bridge, String reqID, Bundle data) {
			LogUtil.warn("Wx3rdJsApi", event);
			StatisticsUtil.report(78502671, "JSAPI_startRecord", 1);

			if (WeworkUtil.handleVoipConflict(false)) {
				notifyFail(reqID);
			} else {
				mCallbackId = reqID;
				recordLocalId = AudioPlayerManager.newRecordId();

				AudioPlayerManager.getInstance().startRecord(recordLocalId, this);
			}
		}

		@Override
		public void onStart(int sampleRate) {
			if (mTopBar != null) {
				mTopBar.setButton(48, 0, R.string.message_record_voice_jsapi);
			}
		}

		@Override
		public void onRecordWarning(int in_error_code) {

		}

		@Override
		public void onRecordFailed(int in_error_code) {

		}

		@Override
		public void onStop() {
			if (mTopBar != null) {
				mTopBar.setButton(48, 0, 0);
			}
		}

		@Override
		public void onError() {
			notifyFail(mCallbackId);
		}

		@Override
		public void onCompletion() {
			if (mTopBar != null) {
				mTopBar.setButton(48, 0, 0);
			}
			notifyRecordEnd("onCompletion");
		}

		private void notifyRecordEnd(String reason) {
			LogUtil.warn("Wx3rdJsApi", "notifyOnVoiceRecordEnd reason:", reason);
			String path = AudioPlayerManager.getRecordFilePath(recordLocalId);
			if (FileUtil.isFileExist(path)) {
				Map<String, Object> map = new HashMap<>();
				map.put("localId", path);
				jsBridge.dispatchEvent("onVoiceRecordEnd", map);
			}
		}

	}

	@Override
	public void doWhenMessageRevoked(final long in_mid) {
		super.doWhenMessageRevoked(in_mid);

		finish();
	}

	@Override
	public boolean isFullScreen() {
		if (supportsTopBarToggle() && mTopBar != null) {
			if (mTopBar.getVisibility() == View.VISIBLE) {
				hideTopBar();
			} else {
				showTopBar();
			}
		}

		return true;
	}

	private void autoHideTopBar() {
		if (supportsTopBarToggle() && mTopBar != null) {
			if (mTopBar.getVisibility() == View.VISIBLE) {
				hideTopBar();
			}
		}
	}

	protected void hideTopBar() {
		TranslateAnimation ani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1);
		ani.setDuration(400);
		mTopBar.startAnimation(ani);
		mTopBar.setVisibility(View.GONE);
	}

	protected void showTopBar() {
		TranslateAnimation ani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
				Animation.RELATIVE_TO_SELF, 0);
		ani.setDuration(400);
		mTopBar.startAnimation(ani);
		mTopBar.setVisibility(View.VISIBLE);
	}

	public boolean isTopBarFixed() {
		return false;
	}

	public boolean supportsTopBarToggle() {
		return false;
	}

	private void setWaterMaskEnabled(boolean in_enabled) {
		try {
			allowInternal = in_enabled;
			if (getActivity() instanceof SuperActivity) {
				((SuperActivity) getActivity()).updateWaterMask();
			}
		} catch (Exception e) {
			;
		}

	}

	private String resolveLocalUrl(final String localUrl, String url) {
		Uri localUri = Uri.parse(localUrl);
		if (localUri != null) {
			if (localUri.getHost() != null && localUri.getHost().equals("wwlocal.qq.com")) {
				Uri dest = Uri.parse(url);
				if (dest != null) {
					if (dest.getPath() != null && dest.getPath().contains(localUri.getPath())) {
						url = localUrl;
					}
				}
			}
		}
		return url;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtil.log(4, "JsWebFragment", "JsWebActivity.onConfigurationChanged" + newConfig.orientation);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (popupMenu != null && popupMenu.isShowing()) {
				popupMenu.dismiss();
				if (mTopBar != null)
				mTopBar.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mTopBar == null) {
							return;
						}
						TextView tv = mTopBar.getButton(32);
						if (tv != null && popupMenu != null) {
							popupMenu.showBelow(tv);
						}
					}
				}, 100);
			}

		}
	}

}
