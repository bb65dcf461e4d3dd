/*
 * Turns app-scheme URIs into in-app actions such as opening a conversation, a web page, an
 * enterprise app, a file preview or feedback, and carries content shared in from other apps
 * through to a sent message. Incoming content from either a WWMediaMessage or a SEND/SEND_MULTIPLE
 * intent is normalized into one static ShareItem by prepareShareMessage or prepareShareIntent. The
 * selection and confirm methods then choose target conversations, and doShare and
 * shareContent2Conversation build the message for the item's shareType and send it. An optional
 * rich message from a confirm dialog is kept in static sharedRichMessage and sent after the main
 * content. A prepare call has to come before any share call, since the share paths return false or
 * only log when shareItem is null.
 */
package unnamed;

import rx.android.schedulers.AndroidSchedulers;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.api.model.WWMediaConversation;
import com.tencent.wework.api.model.WWMediaFile;
import com.tencent.wework.api.model.WWMediaImage;
import com.tencent.wework.api.model.WWMediaLink;
import com.tencent.wework.api.model.WWMediaLocation;
import com.tencent.wework.api.model.WWMediaMergedConvs;
import com.tencent.wework.api.model.WWMediaMessage;
import com.tencent.wework.api.model.WWMediaText;
import com.tencent.wework.api.model.WWMediaVideo;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.launch.AppSchemeLaunchActivity;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Process-wide singleton whose share state lives in static fields, so every caller of getInstance
 * sees the same pending share, and each prepare call replaces it.
 */
public class AppInteractHelper {
	/**
	 * Rich message taken from a dialog result. buildSendExtras attaches it to outgoing sends, and
	 * sendSharedRichMessage sends it on its own and then resets it to null, so it goes out at most
	 * once per setting.
	 */
	private static WwRichmessage.RichMessage sharedRichMessage;
	private static AppInteractHelper instance = null;

	/**
	 * Written by prepareShareMessage and prepareShareIntent, sometimes even when they return
	 * false. Read by every share and send method, and reset to null by clearShareItem.
	 */
	private static ShareItem shareItem = null;	// 保存分享数据
	/**
	 * Caller callback registered by tryToShareForSingle and tryToShareForMulti. It is held weakly
	 * so a pending share does not pin the caller. doShare fires it once and then drops the
	 * reference.
	 */
	private WeakReference<CommonCallbacks.CommonCallback> callbackRef = null;

	private AppInteractHelper() {
	}

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized AppInteractHelper getInstance() {
		if (instance == null) {
			instance = new AppInteractHelper();
		}
		return instance;
	}

	/**
	 * Shows a toast and returns false when not authed. Otherwise it shows a progress indicator on
	 * the top activity (only if that activity is a SuperActivity) and subscribes to the log-email
	 * observable. The indicator is dismissed when the email arrives. It returns true at once,
	 * before that asynchronous result; the email value only triggers the dismiss.
	 */
	public static boolean jumpToFeedback() {
		if (!AccountManager.isAuthed()) {
			LogUtil.warn("AppInteractHelper", "jump ignored: not authed");
			ToastUtil.showToast(R.string.jump_wework_unauthorized_tips, 3);
			return false;
		}

        SuperActivity superActivity = null;
        final Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        if (topActivity instanceof SuperActivity) {
            superActivity = (SuperActivity) topActivity;
            superActivity.showProgress(null);
        }
        // Final copy so the anonymous subscriber can capture it. It is null when the top activity
        // is not a SuperActivity, and the dismiss is then skipped.
        final SuperActivity progressActivity = superActivity;

        // observeOn(mainThread) makes dismissProgress run on the UI thread, whatever thread the
        // observable emits on.
        FeedbackHelper.getLogEmailObservable().observeOn(
                AndroidSchedulers.mainThread()).subscribe(new ResultAction() {
            @Override
            public void call(Object result) {
                onEmail((String) result);
            }

            public void onEmail(String email) {
                if (progressActivity != null) {
                    progressActivity.dismissProgress();
                }
            }
        });

		return true;
	}

	public static boolean handleUrlString(String scanqrcodeUrlStr) {
		// A null string returns false without touching auth. Any other string is parsed and
		// treated only as an openconversation URI.
		return null == scanqrcodeUrlStr ? false : handleOpenConversationUri(Uri.parse(scanqrcodeUrlStr));
	}

	public static boolean handleOpenConversationUri(Uri uri) {

		// The auth check runs before the scheme check. So when not authed, any URI reaching here,
		// matching or not, shows the toast and returns false. handleAppScheme relies on this
		// order.
		if (!AccountManager.isAuthed()) {
			LogUtil.warn("AppInteractHelper", "jump ignored: not authed");
			ToastUtil.showToast(R.string.jump_wework_unauthorized_tips, 3);
			return false;
		}

		if (uri != null && isWxWorkScheme(uri.getScheme())) {
			// Host is matched case-insensitively. Once it matches, the method returns true on
			// every path.
			if (uri.getHost() != null && uri.getHost().equalsIgnoreCase("openconversation")) {
				try {
					// A missing or non-numeric roomid makes parseLong throw. That is swallowed,
					// and control falls to opening the main activity. For example, roomid=abc
					// opens WwMainActivity and still returns true.
					String roomIdStr = uri.getQueryParameter("roomid");
					long roomid = Long.parseLong(roomIdStr);
					ConversationItem conversation = ConversationEngine.getInstance().findItemByRemoteId(roomid);
					if (null != conversation) {
						// Only a conversation already known locally by its remote id is opened
						// directly; an unknown id also falls through to the main activity.
						MessageListActivity.openConversation(conversation.getId(), true);
						return true;
					}
				} catch (Throwable t) {
				}
				Intent intent = new Intent(AppUtils.appContext, WwMainActivity.class);
				AppUtils.startActivitySafely(intent);
				return true;
			}
		}

		return false;
	}

	/**
	 * Needs no auth. Unlike the other handlers, the host must equal weworkauthguide exactly, case
	 * included. The whole URI is passed on to AppSchemeLaunchActivity's intent builder.
	 */
	public static boolean handleAuthGuideUri(String authGuideUrlStr) {

		boolean handled = false;

		if (null != authGuideUrlStr) {

			Uri uri = Uri.parse(authGuideUrlStr);

			if (isWxWorkScheme(uri.getScheme())) {
				if ("weworkauthguide".equals(uri.getHost())) {
					AppUtils.startActivitySafely(
							AppUtils.appContext,
							AppSchemeLaunchActivity.buildSchemeIntent(uri));

					handled = true;
				}
			}
		}

		return handled;
	}

	/**
	 * businessId is parsed as a long. A blank id leaves the URI unhandled. A parse or open failure
	 * is logged, and handled stays false because it is set only after openAppItem returns.
	 */
	public static boolean handleEnterpriseAppUri(Activity context, String uriStr) {

		boolean handled = false;

		if (null != uriStr) {
			try {
				Uri uri = Uri.parse(uriStr);
				if (isWxWorkScheme(uri.getScheme())) {
					if ("openenterpriseapp".equals(uri.getHost())) {
						String appId = uri.getQueryParameter("businessId");
						if (!StringUtils2.isBlank(appId)) {
							OpenApiEngine.openAppItem(context, OpenApiEngine.getAppItemById(Long.parseLong(appId)));
							handled = true;
						}
					}
				}
			} catch (Exception e) {
				LogUtil.error("AppInteractHelper", e);
			}
		}

		return handled;
	}

	/**
	 * Same auth-first rule as handleOpenConversationUri. Any sso host returns true, whether or not
	 * a page is opened.
	 */
	public static boolean handleSsoUri(Uri uri) {
        if (!AccountManager.isAuthed()) {
            LogUtil.warn("AppInteractHelper", "jump ignored: not authed");
            ToastUtil.showToast(R.string.jump_wework_unauthorized_tips, 3);
            return false;
        }

        if (uri != null && isWxWorkScheme(uri.getScheme())) {
            if (uri.getHost() != null && uri.getHost().equalsIgnoreCase("sso")) {
                try {
                    // The url parameter is URL-decoded before use. A missing parameter makes
                    // decode throw, which is swallowed. An empty decoded value returns true
                    // without opening anything.
                    String schemeURL = uri.getQueryParameter("url");
                    schemeURL = URLDecoder.decode(schemeURL);
                    if (TextUtils.isEmpty(schemeURL)) {
                        return true;
                    }

                    // Opens the decoded address in the common web activity with an empty title. 1
                    // and true are passed through as given.
                    JsWebActivity.startWebActivityForCommon(AppUtils.appContext, "", schemeURL, 1, true);
                } catch (Throwable t) {}

                return true;
            }
        }
        return false;
	}

	/**
	 * 处理触发的jsapi事件
	 */
	public static boolean handleJsApiUri(Uri uri) {
		// Not authed gives a toast with duration 0 and returns false, with no log line, unlike the
		// other handlers.
		if (!AccountManager.isAuthed()) {
			ToastUtil.showToast(R.string.jump_wework_unauthorized_tips, 0);
			return false;
		}
        // Any jsapi host returns true. Its last path segment chooses which result is posted to the
        // topic_jsapi topic: 100 for vpn_result and 101 for requst3rdapp_result. Other segments
        // post nothing.
        if (uri != null && isWxWorkScheme(uri.getScheme())) {
            if (uri.getHost() != null && uri.getHost().equalsIgnoreCase("jsapi")) {
                try {
                    String path = uri.getLastPathSegment();

                    if ("vpn_result".equals(path)) {
                        // A missing or non-numeric errcode throws here. The throw is swallowed, so
                        // no result is posted but true is still returned.
                        int errcode = Integer.parseInt(uri.getQueryParameter("errcode"));
                        AppUtils.getInstance().sendJsResult("topic_jsapi", 100, errcode, 0, Integer.valueOf(0));

                    } else if ("requst3rdapp_result".equals(path)) {
                        int errcode = Integer.parseInt(uri.getQueryParameter("errcode"));
                        // String.valueOf turns a missing seq into the text "null" rather than
                        // null.
                        String seq = String.valueOf(uri.getQueryParameter("seq"));
                        String data = uri.getQueryParameter("data");

                        HashMap<String, Object> parts = new HashMap<String, Object>();
                        parts.put("seq", seq);
                        // data is added to the map only when it is non-blank, so a listener sees
                        // either seq alone or seq and data.
                        if (!StringUtils2.isBlankOrNull(data)) {
                            parts.put("data", data);
                        }
                        AppUtils.getInstance().sendJsResult("topic_jsapi", 101, errcode, 0, parts);
                    }
                } catch (Throwable t) {}
                return true;
            }
        }
		return false;
	}

	private static boolean handleScanQrCode(Activity context, String uriStr) {

		// Matches the whole fixed URI case-insensitively. On a match it returns true whether or
		// not the toast is shown, and it launches nothing.
		if ("weixin://scanqrcode".equalsIgnoreCase(uriStr)) {
			if (!WXSDKEngine.getInstance().isWxInstalled()) {
				ToastUtil.showToast(AppUtils.getString(R.string.login_tips_wx_invalid_installed), 3);
			}
			return true;
		}

		return false;
	}

	public static boolean handleAppScheme(Activity context, String uriStr, boolean finishCurActivity) {

		// Handlers run in this order, and the first true result stops the chain. handleUrlString
		// checks auth before anything else and returns false after toasting when not authed. So
		// the auth-guide and enterprise-app handlers are reached only after that check fails or
		// the URI is not an openconversation URI.
		if (handleFilePreviewUri(context, uriStr, finishCurActivity) ||
				handleScanQrCode(context, uriStr) ||
				handleFeedbackUri(context, uriStr) ||
				handleUrlString(uriStr)
				|| handleAuthGuideUri(uriStr)
				|| handleEnterpriseAppUri(context, uriStr)) {
		    return true;
        }

		return false;
	}

	/**
	 * Returns true for any feedback host, even when jumpToFeedback declines because the user is
	 * not authed.
	 */
	private static boolean handleFeedbackUri(Activity context, String uriStr) {

		if (null != uriStr) {

			Uri uri = Uri.parse(uriStr);

			if (null != uri) {

				if (isWxWorkScheme(uri.getScheme())) {
					if ("feedback".equalsIgnoreCase(uri.getHost())) {
						jumpToFeedback();
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Any preview host returns true, even when parameters are missing. The file is opened only
	 * when fname, fid, size and src are all non-empty.
	 */
	private static boolean handleFilePreviewUri(Activity context, String uriStr, boolean finishCurActivity) {

		if (null != uriStr) {

			Uri uri = Uri.parse(uriStr);

			if (null != uri) {

				if (isWxWorkScheme(uri.getScheme())) {

					if ("preview".equalsIgnoreCase(uri.getHost())) {
						String fileName = uri.getQueryParameter("fname");
						String fieldId = uri.getQueryParameter("fid");
						String fileSize = uri.getQueryParameter("size");
						String srcUrl = uri.getQueryParameter("src");

						LogUtil.debug("AppInteractHelper", "handleFilePreview fileName: ", fileName,
								" fieldId: ", fieldId, " fileSize: ", fileSize, " srcUrl: ", srcUrl);

						if (!TextUtils.isEmpty(fileName)
								&& !TextUtils.isEmpty(fieldId)
								&& !TextUtils.isEmpty(fileSize)
								&& !TextUtils.isEmpty(srcUrl)) {
							try {
								// A non-numeric size makes Long.valueOf throw. The exception is
								// logged at debug level, and the URI still counts as handled.
								previewOrDownloadFile(context, fileName, fieldId, Long.valueOf(fileSize), srcUrl, null, finishCurActivity);
							} catch (Exception e) {
								LogUtil.debug("AppInteractHelper", "handleFilePreview: ", e);
							}
						}

						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * An empty name, or a name ending in .apk in any case (for example Report.APK), is not
	 * previewed. realUrl is instead handed to ACTION_VIEW. Any failure, including no activity to
	 * handle the URL, ends in the download-failure toast.
	 */
	public static void previewOrDownloadFile(Activity context, String fileName, String fileId, long fileSize, String realUrl, String fileMimeType, boolean finishCurActivity) {
		try {
			if (!TextUtils.isEmpty(fileName) && !fileName.toLowerCase().endsWith(".apk")) {
				// fileSize is passed for both size arguments, and 11 is forwarded as given.
				FileDownloadPreviewActivity.previewFile(context, fileName, fileId, fileSize, fileSize, realUrl,
						fileMimeType, null, 11, finishCurActivity);

			} else {
				Uri uri = Uri.parse(realUrl);
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}

		} catch (Throwable t) {
			ToastUtil.showToast(R.string.bg_download_failure);
			LogUtil.debug("AppInteractHelper", "onDownloadStart: ", t);
		}
	}

	private static boolean isSendAction(Intent intent) {
		// A null action compares false. The intent itself must not be null.
		return Intent.ACTION_SEND.equalsIgnoreCase(intent.getAction());
	}

	private static boolean isSendMultipleAction(Intent intent) {
		return Intent.ACTION_SEND_MULTIPLE.equalsIgnoreCase(intent.getAction());
	}

	public static boolean isShareIntent(Intent intent) {
		return isSendAction(intent) || isSendMultipleAction(intent);
	}

	/**
	 * 处理外部应用分享过来的数据
	 *
	 * @param mediaMessage 需要分享的内容
	 * @param appName      SourceApp Label
	 * @param pkgName      SourceApp Package
	 * @return 是否可以接收
	 */
	public boolean prepareShareMessage(WWMediaMessage mediaMessage, String appName, String pkgName) {
		// Maps the media type to an internal shareType: 1 to 1, 2 to 3, 7 to 2, 6 to 4, 5 to 5, 9
		// to 6 and 10 to 7. Type 8 recurses into the wrapped message. Any other type returns false
		// and leaves the previous shareItem in place.
		boolean shareValid = true;

		if (mediaMessage != null) {
			int shareType = mediaMessage.getType();
			ShareItem item = new ShareItem();
			item.appName = appName;
			item.packageName = pkgName;
			item.mediaMessage = mediaMessage;
			if (shareType == 1) {
				if (TextUtils.equals(pkgName, "com.tencent.mm")) {
					// A count is reported only when the source package equals the fixed package
					// name. The numeric id and key are passed through as given.
					StatisticsUtil.reportCount(78502564, "wechat_other_share_to_wxwork", 1);
				}
				item.shareType = 1;
				item.textContent = ExpressionManager.convertSmileyText(((WWMediaText) mediaMessage).text);
			} else if (shareType == 2) {
				if (TextUtils.equals(pkgName, "com.tencent.mm")) {
					StatisticsUtil.reportCount(78502564, "wechat_pic_share_to_wxwork", 1);
				}
				item.shareType = 3;
				WWMediaImage imageMessage = (WWMediaImage) mediaMessage;
				// 分享微信的图片，可能获取不到filepath
				try {
					item.shareUri = Uri.parse(imageMessage.filePath);
					item.filePath = getRealSharePath(item.shareUri);
				} catch (Throwable t) {
					// 任何异常都忽略
				}
				if (TextUtils.isEmpty(item.filePath)) {
					item.filePath = imageMessage.filePath;
				}

				if (TextUtils.isEmpty(item.filePath)) {
					if (imageMessage.fileData != null && imageMessage.fileData.length > 0) {
						// getTempFileName keeps only the last path component of the supplied name,
						// so the temp file stays inside the download temp directory.
						item.filePath = FileDownloadEngine.getTempFilePath(getTempFileName(imageMessage.fileName));
						FileUtil.writeFileBytes(item.filePath, imageMessage.fileData);
					}
				}
			} else if (shareType == 7) {
				if (TextUtils.equals(pkgName, "com.tencent.mm")) {
					StatisticsUtil.reportCount(78502564, "wechat_other_share_to_wxwork", 1);
				}
				item.shareType = 2;
				WWMediaVideo videoMessage = (WWMediaVideo) mediaMessage;
				try {
					item.shareUri = Uri.parse(videoMessage.filePath);
					item.filePath = getRealSharePath(item.shareUri);
				} catch (Throwable t) {
					// 任何异常都忽略
				}
				if (TextUtils.isEmpty(item.filePath)) {
					item.filePath = videoMessage.filePath;
				}

				if (TextUtils.isEmpty(item.filePath)) {
					if (videoMessage.fileData != null && videoMessage.fileData.length > 0) {
						item.filePath = FileDownloadEngine.getTempFilePath(getTempFileName(videoMessage.fileName));
						FileUtil.writeFileBytes(item.filePath, videoMessage.fileData);
					}
				}
			} else if (shareType == 6) {
				if (TextUtils.equals(pkgName, "com.tencent.mm")) {
					StatisticsUtil.reportCount(78502564, "wechat_file_share_to_wxwork", 1);
				}
				item.shareType = 4;
				WWMediaFile fileMessage = (WWMediaFile) mediaMessage;
				try {
					item.shareUri = Uri.parse(fileMessage.filePath);
					item.filePath = getRealSharePath(item.shareUri);
				} catch (Throwable t) {
					// 任何异常都忽略
				}
				if (TextUtils.isEmpty(item.filePath)) {
					item.filePath = fileMessage.filePath;
				}

				if (TextUtils.isEmpty(item.filePath)) {
					if (fileMessage.fileData != null && fileMessage.fileData.length > 0) {
						item.filePath = FileDownloadEngine.getTempFilePath(getTempFileName(fileMessage.fileName));
						FileUtil.writeFileBytes(item.filePath, fileMessage.fileData);
					}
				}
			}else if(shareType == 5){
				item.shareType = 5;
				final WWMediaLink mediaLink = (WWMediaLink)mediaMessage;
				item.filePath = mediaLink.webpageUrl;
				item.mTitle = mediaMessage.title;
				item.mDesc = mediaMessage.description;
				item.thumbUrl = mediaLink.thumbUrl;
				item.thumbData = mediaLink.thumbData;
				if (TextUtils.equals(pkgName, "com.tencent.mm")) {
					StatisticsUtil.reportCount(78502564, "wechat_H5_share_to_wxwork", 1);
				}
			}
			else if(shareType == 8){
				// The wrapped message's result is returned directly, with appName and pkgName
				// carried over. A null wrapped message makes that call return false.
				return prepareShareMessage(((WWMediaConversation)mediaMessage).message, appName, pkgName);
			}
			else if(shareType == 9){
				if (TextUtils.equals(pkgName, "com.tencent.mm")) {
					StatisticsUtil.reportCount(78502564, "wechat_record_share_to_wxwork", 1);
				}
				final WWMediaMergedConvs mergedConvs = (WWMediaMergedConvs)mediaMessage;
				// An empty or null message list rejects the share, as does a list in which no
				// entry converts.
				if(mergedConvs.messages != null && mergedConvs.messages.size() > 0){
					item.forwardMessages = new ArrayList<WwRichmessage.ForwardMessage>();
					final List<WWMediaConversation> valids = new ArrayList<>();
					WwRichmessage.ForwardMessage message;
					for(WWMediaConversation cov : mergedConvs.messages){
						message = toForwardMessage(cov);
						if(message != null){
							item.forwardMessages.add(message);
							valids.add(cov);
						}
					}
					if(item.forwardMessages.size() < 1){
						return false;
					}

					// Removes the chat-record suffix from the caller's title object itself.
					// shareToSelectedContacts adds it back when building the preview, so the
					// suffix never appears twice.
					if(mergedConvs.title != null && mergedConvs.title.endsWith(AppUtils.getString(R.string.common_chat_record_suffix))){
						mergedConvs.title = mergedConvs.title.substring(0, mergedConvs.title.length() - AppUtils.getString(R.string.common_chat_record_suffix).length());
					}
					item.mTitle = mergedConvs.title;
					item.shareType = 6;
				} else {
					return false;
				}
			}else if(shareType == 10){
				if (TextUtils.equals(pkgName, "com.tencent.mm")) {
					StatisticsUtil.reportCount(78502564, "wechat_other_share_to_wxwork", 1);
				}
				final WWMediaLocation location = (WWMediaLocation)mediaMessage;
				item.locationMessage = new WwRichmessage.LocationMessage();
				if(location.title != null){
					// Strings become bytes with the platform default charset. Latitude, longitude
					// and zoom are copied unchanged.
					item.locationMessage.title = location.title.getBytes();
					item.mTitle = location.title;
				}
				if(location.address != null){
					item.locationMessage.address = location.address.getBytes();
				}
				item.locationMessage.latitude = location.latitude;
				item.locationMessage.longitude = location.longitude;
				item.locationMessage.zoom = location.zoom;
				item.shareType = 7;
			}else{
				return false;
			}

			// 重复存储
			if (item.filePath != null) {
				// The single path is also put into filePaths, because the image send loop and the
				// preview count read only the list.
				item.filePaths.add(item.filePath);
			}

			// Stored before the validity check, so even a false result leaves this item as the
			// current share.
			AppInteractHelper.shareItem = item;

			// Text, merged-record and location shares need no file. Every other type needs a
			// non-null filePath that passes the size check; for links that is the webpageUrl
			// string. The size check itself may show a toast.
			shareValid = item.shareType == 1
					|| item.shareType == 6
					|| item.shareType == 7
					|| (item.filePath != null && !isFileSizeExceeded(item.filePath, item.shareType));
		} else {
			shareValid = false;
		}

		return shareValid;
	}

	public boolean prepareShareIntent(Intent intent, String referrer) {
		boolean shareValid = false;

		// Requires a non-null intent with a MIME type and a SEND or SEND_MULTIPLE action; anything
		// else returns false and leaves shareItem as it was.
		if (intent != null && intent.getType() != null && isShareIntent(intent)) {
			String type = intent.getType();
			ShareItem item = new ShareItem();
			// 获取当前分享app的名称
			if (!TextUtils.equals(referrer, AppUtils.appContext.getPackageName())) {
				try {
					// 128 is PackageManager.GET_META_DATA. The label is looked up only when the
					// referrer is another package. A lookup failure is logged and leaves appName
					// null, which doShare and showShareResultDialog later turn into an empty
					// string.
					PackageInfo info = AppUtils.appContext.getPackageManager().getPackageInfo(referrer, 128);
					item.appName = AppUtils.appContext.getPackageManager().getApplicationLabel(info.applicationInfo).toString();
				} catch (Throwable t) {
					LogUtil.warn("AppInteractHelper", t);
				}
			}
			item.mimeType = intent.getType();
			item.packageName = referrer;
			// A share_from_id of 1 marks system-origin image sends in shareContent2Conversation
			// and suppresses the result dialog in doShare. It defaults to 0.
			item.shareFromId = intent.getIntExtra("share_from_id", 0);
			item.shareName = intent.getStringExtra("share_name");

			if (item.shareName == null) {
				item.shareName = "";
			}

			if (type.startsWith("text")) {
				item.shareType = 1;
			} else if (type.startsWith("image")) {
				item.shareType = 3;
			} else if (type.startsWith("video")) {
				item.shareType = 2;
			} else {
				item.shareType = 4;
			}

			if (isSendAction(intent)) {
				item.textContent = intent.getStringExtra(Intent.EXTRA_TEXT);
				item.shareUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
				item.filePath = getRealSharePath(item.shareUri);

				// If the resolved path names no existing file, the raw URI path is rewritten by
				// replaceExternalPath. For example, /external_files/a.jpg becomes the external
				// storage directory plus /a.jpg.
				if (!FileUtil.isFileExist(item.filePath) && item.shareUri != null && item.shareUri.getPath() != null) {
					item.filePath = replaceExternalPath(item.shareUri.getPath());
				}

				// 重复存储
				if (item.filePath != null) {
					item.filePaths.add(item.filePath);
				}

				AppInteractHelper.shareItem = item;

				// Runs after the item is stored, on the same object. A text/plain intent carrying
				// only EXTRA_STREAM is therefore treated as a file share and needs a filePath to
				// pass.
				if (item.shareType == 1 && StringUtils2.isBlankOrNull(item.textContent)) {
					item.shareType = 4;
				}

				return item.shareType == 1 || (item.filePath != null && !isFileSizeExceeded(item.filePath, item.shareType));
			} else if (isSendMultipleAction(intent)) {
				ArrayList<Uri> list = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
				String text = intent.getStringExtra(Intent.EXTRA_TEXT);
				// Multiple sends are always treated as images. Every URI must resolve to an image
				// path, or a toast is shown and false is returned with shareItem unchanged.
				item.shareType = 3;
				item.textContent = text;

				if (list != null) {
					for (Uri uri : list) {
						String realPath = getRealSharePath(uri);
						if (!AppUtils.isImageFile(realPath)) {
							ToastUtil.showToast(R.string.multi_share_picture_type_limit_tips, 2);
							return false;
						}

						// The first URI and its path become the primary shareUri and filePath, and
						// every later path is only appended to filePaths.
						item.shareUri = item.shareUri == null ? uri : item.shareUri;
						item.filePath = item.filePath == null ? realPath : item.filePath;

						if (realPath != null) {
							item.filePaths.add(realPath);
							// Each file is size-checked as it is added. The first file over the
							// limit stops the loop and rejects the share.
							if (isFileSizeExceeded(realPath, item.shareType)) {
								return false;
							}
						}
					}
				}

				// Up to 9 paths are accepted. At 10 or more a toast is shown, shareItem is not
				// updated, and control falls through to return false.
				if (item.filePaths.size() > 9) {
					ToastUtil.showToast(R.string.multi_share_picture_count_limit, 2);
				} else {
					AppInteractHelper.shareItem = item;
					return item.filePath != null;
				}
			}
		}

		return shareValid;
	}

	/**
	 * A null path gives an empty string, not null. Only the first marker found is replaced, with
	 * every occurrence of that marker rewritten. The longer markers are tested first because each
	 * contains /external, which would otherwise match and leave a stray suffix behind.
	 */
	public static String replaceExternalPath(String filePath) {

		String resultPath = "";

		if (null != filePath) {

			resultPath = filePath;

			if (filePath.contains("/device_storage")) {
				resultPath = resultPath.replace("/device_storage", FileUtil.getExternalStorageDir().toString());

			} else if (filePath.contains("/external_files")) {
				resultPath = resultPath.replace("/external_files", FileUtil.getExternalStorageDir().toString());

			} else if (filePath.contains("/external_path")) {
				resultPath = resultPath.replace("/external_path", FileUtil.getExternalStorageDir().toString());

			} else if (filePath.contains("/external")) {
				resultPath = resultPath.replace("/external", FileUtil.getExternalStorageDir().toString());
			}
		}

		return resultPath;
	}

	/**
	 * The size comes from FileUtil.getFileSize, and the verdict, along with any toast, comes from
	 * checkFileSizeLimit.
	 */
	public static boolean isFileSizeExceeded(String file, int shareType) {

		long fileSize = FileUtil.getFileSize(file);
		return checkFileSizeLimit(fileSize, shareType);
	}

	/**
	 * The limit is strictly greater than 2147483648 bytes. A file of exactly 2147483648 bytes
	 * passes; one of 2147483649 fails and shows a toast whose wording depends on shareType: 3 for
	 * picture, 2 for video, anything else for file.
	 */
	public static boolean checkFileSizeLimit(long fileSize, int shareType) {

		boolean res = false;

		if (fileSize > 2147483648L) {
			res = true;
			if (shareType == 3) {
				ToastUtil.showToast(
						AppUtils.getString(R.string.file_share_exceed_size_limit, AppUtils.getString(R.string.file_share_picture)), 2);
				res = true;
			} else if (shareType == 2) {
				ToastUtil.showToast(
						AppUtils.getString(R.string.file_share_exceed_size_limit, AppUtils.getString(R.string.file_share_video)), 2);
				res = true;
			} else {
				ToastUtil.showToast(
						AppUtils.getString(R.string.file_share_exceed_size_limit, AppUtils.getString(R.string.file_share_file)), 2);
				res = true;
			}
		}

		return res;
	}

	/**
	 * Returns the selected users' display names and emails as two index-aligned lists. A user is
	 * included only when both values are non-null. RESULT_OK is set only when at least one pair
	 * was found; otherwise the activity result is left untouched.
	 */
	private void handleContactPickResult(Activity context, Intent intent) {

		if (intent == null || context == null) {
			return;
		}

		ContactItem[] items = SelectFactory.getSelectedContactItems(intent);
		if (items != null) {
			ArrayList<String> nicknames = new ArrayList<String>();
			ArrayList<String> emails = new ArrayList<String>();
			for (ContactItem item : items) {
				if (item.mUser != null) {
					UserInfo userInfo = UserInfo.fromUser(item.mUser);
					String displayName = userInfo.getDisplayName(false);
					String email = userInfo.email;
					if (email != null && displayName != null) {
						nicknames.add(displayName);
						emails.add(email);
					}
				}
			}

			if (nicknames.size() > 0) {
				Intent i = new Intent();
				i.putStringArrayListExtra("nickname", nicknames);
				i.putStringArrayListExtra("email", emails);
				context.setResult(Activity.RESULT_OK, i);
			}
		}
	}

	public boolean shareToSelectedContacts(Activity activity, CommonSelectFragment.SelectParams selectConfig, ContactItem[] contacts, ShareHelper.DialogCallback callback) {
		// Returns false without a dialog when there are no contacts, no pending share or no
		// config. It also returns false further down if no avatar entry could be built.
		if (AppUtils.isArrayEmpty(contacts) || shareItem == null || selectConfig == null) {
			return false;
		}

		final CommonDialogUtil.Param param = new CommonDialogUtil.Param();
		param.setTitle(AppUtils.getString(R.string.wwapi_share_title));
		param.setConfirmText(AppUtils.getString(R.string.collection_send_confirm));
		param.setCancelText(AppUtils.getString(R.string.collection_send_cancel));
		List<CommonDialogUtil.Param.PhotoImageKeys> photoKeysList = new ArrayList<>();
		CommonDialogUtil.Param.PhotoImageKeys userKeys = new CommonDialogUtil.Param.PhotoImageKeys();
		StringBuilder userNames = new StringBuilder();
		// HashSets drop duplicate users and conversations according to their equals, so a target
		// picked twice is checked once.
		Collection<User> users = new HashSet<>();
		Collection<Conversation> conversations = new HashSet<>();
		for (ContactItem item : contacts) {
			if (item != null) {
				switch (item.mType) {
					// Type 1 items are users, gathered for the external-contact check and the
					// avatar row. Type 3 items are conversations, each given its own avatar entry
					// and name.
					case 1:
						if (item.mUser != null) {
							users.add(item.mUser);
						}
						break;
					case 3:
						if (item.mConversationItem != null) {
							CommonDialogUtil.Param.PhotoImageKeys conversationKeys = new CommonDialogUtil.Param.PhotoImageKeys(
									item.mConversationItem.getPhotoUrls(), item.mConversationItem.isGroup(),
									item.mConversationItem.getPhotoResIds());
							conversationKeys.setDesc(item.mConversationItem.getName());
							photoKeysList.add(conversationKeys);
							if (item.mConversationItem.getConversation() != null) {
								conversations.add(item.mConversationItem.getConversation());
							}
						}
						break;
					default:
						break;
				}
			}
		}

		if (!AppUtils.isEmpty(users)) {
			// Any multiSelectMode other than 0 and -1 gives each user a separate avatar entry. 0
			// and -1 merge all users into one entry captioned with their names joined by the
			// localized comma.
			if (selectConfig.multiSelectMode != 0 && selectConfig.multiSelectMode != -1) {
				for (User user : users) {
					CommonDialogUtil.Param.PhotoImageKeys singleKeys = new CommonDialogUtil.Param.PhotoImageKeys();
					singleKeys.addKey(new ResourceKey(7, user.getHeadUrl()), false);
					singleKeys.setDesc(user.getName());
					photoKeysList.add(singleKeys);
				}
			} else {
				for (User user : users) {
					userKeys.addKey(new ResourceKey(7, user.getHeadUrl()), true);
					if (!TextUtils.isEmpty(user.getName())) {
						if (userNames.length() > 0) {
							userNames.append(AppUtils.getString(R.string.common_comma));
						}
						userNames.append(user.getName());
					}
				}
			}
		}

		// The merged entry is added only if at least one user was put into it.
		if (userKeys.getSize() > 0) {
			userKeys.setDesc(userNames.toString());
			photoKeysList.add(userKeys);
		}

		if (AppUtils.isEmpty(photoKeysList)) {
			return false;
		}

		param.setPhotoImageKeys(photoKeysList);
		// Picks the dialog's preview content from the pending shareType.
		switch (shareItem.shareType) {
			case 1: {
				MessageSummary.TextSummary summary = new MessageSummary.TextSummary();
				summary.content = ExpressionManager.parseExpressionText(shareItem.textContent);
				param.setContent(summary.content);
				break;
			}
			// The preview is the video label followed by the description, or by the file name when
			// there is no description. If the name already starts with the label, the label is not
			// added again; for example, clip.mp4 becomes label plus clip.mp4.
			case 2: {
				MessageSummary.TextSummary summary = new MessageSummary.TextSummary();
				String fileName;
				if (TextUtils.isEmpty(shareItem.mDesc)) {
					fileName = FileUtil.getFileName(shareItem.filePath);
				} else {
					fileName = shareItem.mDesc;
				}
				summary.content = AppUtils.getString(R.string.conversation_summary_video);
				if (fileName != null && fileName.startsWith(summary.content.toString())) {
					summary.content = fileName;
				} else {
					summary.content = summary.content.toString() + fileName;
				}
				param.setContent(summary.content);
				break;
			}
			case 3: {
				StringBuilder countText = new StringBuilder("\u037c\u01ac");
				if (shareItem.filePaths.size() > 1) {
					countText.append("(").append(shareItem.filePaths.size()).append(")");
				}
				MessageSummary.ImageSummary summary = new MessageSummary.ImageSummary();
				summary.path = shareItem.filePath;
				summary.fileid = shareItem.fileId;
				summary.url = shareItem.url;
				summary.largeUrl = shareItem.largeUrl;
				summary.fileSize = shareItem.mFileSize;
				summary.resourceSize = shareItem.resourceSize;
				summary.aeskey = shareItem.aesKey;
				summary.encryptKey = shareItem.encryptKey;
				summary.authKey = shareItem.authKey;
				summary.sessionId = shareItem.sessionId;
				// An mFileSize below 1 falls back to the size of the file on disk, so intent
				// shares, which never set mFileSize, show their real size.
				summary.sizeText = FileUtil.getSizeText(shareItem.mFileSize < 1L
						? (double) FileUtil.getFileSize(shareItem.filePath) : shareItem.mFileSize);
				summary.titleStr = FileUtil.getFileName(shareItem.filePath);
				if (!TextUtils.isEmpty(summary.fileid)) {
					summary.type = shareItem.resourceType;
				}
				ResourceKey key = new ResourceKey();
				key.mPath = summary.path;
				key.mValue = summary.fileid;
				key.mSize = summary.resourceSize;
				key.encryptKey = summary.encryptKey;
				key.authKey = summary.authKey;
				key.sessionId = summary.sessionId;
				// Without a remote file id, the key points at the local path with resource type 7.
				// Otherwise it keeps shareItem.resourceType.
				if (TextUtils.isEmpty(summary.fileid)) {
					key.resourceType = 7;
				} else {
					key.resourceType = shareItem.resourceType;
				}
				param.setResourceKey(key);
				// The single-image layout is used only when exactly one path is queued.
				param.setSingleImage(shareItem.filePaths.size() == 1);
				break;
			}
			case 4: {
				MessageSummary.TextSummary summary = new MessageSummary.TextSummary();
				String fileName;
				if (TextUtils.isEmpty(shareItem.mDesc)) {
					fileName = FileUtil.getFileName(shareItem.filePath);
				} else {
					fileName = shareItem.mDesc;
				}
				summary.content = AppUtils.getString(R.string.conversation_summary_default_file);
				if (fileName != null && fileName.startsWith(summary.content.toString())) {
					summary.content = fileName;
				} else {
					summary.content = summary.content.toString() + fileName;
				}
				StringBuilder contentText = new StringBuilder(summary.content);
				// Appends the formatted on-disk size. If formatting fails, the preview simply has
				// no size.
				try {
					contentText.append(AppUtils.getString(R.string.select_file_send_selected_single_size,
							FileUtil.formatFileSize(FileUtil.getFileSize(shareItem.filePath))));
				} catch (Throwable t) {
				}
				param.setContent(contentText.toString());
				break;
			}
			case 5: {
				MessageSummary.TextSummary summary = new MessageSummary.TextSummary();
				String title = shareItem.mTitle;
				summary.content = AppUtils.getString(R.string.conversation_summary_link);
				if (title != null && title.startsWith(summary.content.toString())) {
					summary.content = title;
				} else {
					summary.content = summary.content.toString() + title;
				}
				param.setContent(summary.content);
				break;
			}
			case 6: {
				MessageSummary.ForwardSummary summary = new MessageSummary.ForwardSummary();
				String title = shareItem.mTitle;
				String prefix = AppUtils.getString(R.string.conversation_summary_reference);
				// Adds the reference prefix unless the title already starts with it. The record
				// suffix is then added only if missing, restoring what prepareShareMessage
				// removed.
				if (title == null || !title.startsWith(prefix)) {
					prefix = prefix + title;
				}
				String recordTitle = !prefix.endsWith(AppUtils.getString(R.string.common_chat_record_suffix))
						? prefix + AppUtils.getString(R.string.common_chat_record_suffix) : prefix;
				if (shareItem.forwardMessages != null) {
					summary.lines = ShareHelper.buildSummaryLines(
							shareItem.forwardMessages.toArray(new WwRichmessage.ForwardMessage[0]), recordTitle, true);
				}
				CharSequence content = "";
				// Joins the non-empty summary lines with the platform line separator, skipping
				// empty ones so no blank lines appear.
				for (int i = 0; i < (summary.lines == null ? 0 : summary.lines.length); i++) {
					CharSequence line = summary.lines[i];
					if (!TextUtils.isEmpty(line)) {
						if (TextUtils.isEmpty(content)) {
							content = TextUtils.concat(line);
						} else {
							content = TextUtils.concat(content, StringUtils2.getLineSeparator(), line);
						}
					}
				}
				param.setContent(content);
				break;
			}
			case 7: {
				MessageSummary.TextSummary summary = new MessageSummary.TextSummary();
				String title = shareItem.mTitle;
				summary.content = AppUtils.getString(R.string.conversation_summary_location);
				if (title != null && title.startsWith(summary.content.toString())) {
					summary.content = title;
				} else {
					summary.content = summary.content.toString() + title;
				}
				param.setContent(summary.content);
				break;
			}
			default:
				break;
		}

		// Passing localId 0 fails the localId > 0 test, so this call sends nothing and returns
		// false.
		shareContent2Conversation(activity, 0L);
		// Only result code 0 from the external-contact check opens the forward dialog. Any other
		// code silently ends the flow, and true has already been decided.
		ExternalContactChecker.getInstance().check(activity, users, conversations, false, new ContactCheck.Callback() {
			@Override
			public void onResult(int code, ContactCheck.Result result) {
				switch (code) {
					case 0:
						ForwardDialogUtil.startFromContext(activity, param, new CommonDialogUtil.DialogCallback() {
							@Override
							public void onResult(CommonDialogUtil.DialogResult dialogResult) {
								if (callback != null) {
									// -1 is Activity.RESULT_OK, so the callback's first argument
									// means the user confirmed.
									callback.onDialogResult(-1 == dialogResult.resultCode, dialogResult);
								}
							}
						});
						break;
					default:
						break;
				}
			}
		});
		return true;
	}

	/**
	 * One selected item takes the single path, which opens a conversation screen. Several items
	 * take the multi path, merged into one new conversation only when selectMode is 0 or -1. A
	 * null intent or no items does nothing.
	 */
	public void shareToSelectedItems(Intent intent, CommonCallbacks.CommonCallback callback, Activity activity, CommonDialogUtil.DialogResult dialogResult, int selectMode) {
		boolean merge = true;
		if (intent != null) {
			ContactItem[] items = SelectFactory.getSelectedContactItems(intent);
			if (items != null) {
				if (items.length == 1) {
					tryToShareForSingle(items, dialogResult, callback);
				} else if (items.length > 1) {
					tryToShareForMulti(activity, items, dialogResult, callback, selectMode != 0 && selectMode != -1 ? false : merge);
				}
			}
		}
	}

	private void checkAndShowShareConfirmTips(Activity activity, long localId, CommonDialogUtil.DialogResult dialogResult) {
		// Shares only when the target can accept messages, and then without the result dialog.
		if (MessageSender.canSendMessage(activity, localId)) {
			LogUtil.debug("AppInteractHelper", "checkAndShowShareConfirmTips", AppInteractHelper.getInstance().getShareItem() != null);
			AppInteractHelper.getInstance().doShare(activity, localId, false);
		}
	}

	/**
	 * In merge mode, only user items are collected; conversation items are ignored. Their users
	 * are fetched and one conversation is created for them all. The content is shared there and
	 * then shareItem is cleared. Both steps run asynchronously, after this method has returned.
	 */
	private void tryToShareForMulti(Activity context, ContactItem[] items, CommonDialogUtil.DialogResult dialogResult, CommonCallbacks.CommonCallback callback, boolean merge) {
		if (items == null || items.length < 1) {
			return;
		}
		if (merge) {
			setSharedRichMessage(dialogResult == null ? null : dialogResult.getRichMessage());
			ArrayList<Long> userIds = new ArrayList<>();
			for (ContactItem item : items) {
				switch (item.mType) {
					case 1:
						userIds.add(Long.valueOf(item.getItemId()));
						break;
					default:
						break;
				}
			}
			long[] ids = new long[userIds.size()];
			for (int i = 0; i < userIds.size(); i++) {
				ids[i] = userIds.get(i);
			}
			UserManager.getUsersByIdWithScene(ids, 8, 0L, new IGetUserByIdCallback() {
				@Override
				public void onResult(int errorCode, User[] users) {
					if (errorCode != 0) {
						LogUtil.warn("AppInteractHelper", "tryToShareForMulti getUserByIdWithScene err", errorCode);
					} else {
						ConversationEngine.getInstance().createConversation(users, new ConversationService.CreateCallback() {
							@Override
							public void onCreated(int createCode, long localId) {
								if (createCode != 0) {
									LogUtil.warn("AppInteractHelper", "tryToShareForMulti createConversation ", createCode);
								} else {
									Log.w("AppInteractHelper", "tryToShareForMulti createConversation");
									AppInteractHelper.this.checkAndShowShareConfirmTips(context, localId, dialogResult);
									// Cleared only on the merge path, after a successful create.
									// The per-item path below leaves shareItem in place so that
									// every target can use it.
									AppInteractHelper.getInstance().clearShareItem();
								}
							}
						});
					}
				}
			});
		} else {
			for (ContactItem item : items) {
				// Set again for each item because a completed send clears it. An asynchronous send
				// may still run after later iterations have set it again.
				setSharedRichMessage(dialogResult == null ? null : dialogResult.getRichMessage());
				switch (item.mType) {
					case 1: {
						// Uses an existing conversation with this user when one is known.
						// Otherwise the user is fetched and a one-to-one conversation is created
						// before sharing.
						ConversationItem conversationItem = ConversationEngine.getInstance().findItemByRemoteId(item.getItemId());
						if (conversationItem != null) {
							checkAndShowShareConfirmTips(context, conversationItem.getLocalId(), dialogResult);
							break;
						}
						UserManager.getUsersByIdWithScene(new long[]{item.getItemId()}, 8, 0L, new IGetUserByIdCallback() {
							@Override
							public void onResult(int errorCode, User[] users) {
								if (errorCode != 0) {
									LogUtil.warn("AppInteractHelper", "tryToShareForMulti getUserByIdWithScene err", errorCode);
								} else {
									ConversationEngine.getInstance().createConversation(users, new ConversationService.CreateCallback() {
										@Override
										public void onCreated(int createCode, long localId) {
											if (createCode != 0) {
												LogUtil.warn("AppInteractHelper", "tryToShareForMulti createConversation ", createCode);
											} else {
												LogUtil.warn("AppInteractHelper", "tryToShareForMulti createConversation");
												AppInteractHelper.this.checkAndShowShareConfirmTips(context, localId, dialogResult);
											}
										}
									});
								}
							}
						});
						break;
					}
					case 3:
						// For conversation items, getItemId is used directly as the local
						// conversation id.
						checkAndShowShareConfirmTips(context, item.getItemId(), dialogResult);
						break;
					default:
						break;
				}
			}
		}
		// Stored after the loop, so doShare calls made synchronously inside the loop read the
		// earlier callbackRef. Only the asynchronous create paths can see this callback.
		if (callback != null) {
			callbackRef = new WeakReference<>(callback);
		}
	}

	/**
	 * Sends nothing itself. It stores the rich message and callback, then opens a conversation
	 * screen with mode 2: by conversation id for type 3 items, or by the collected users for type
	 * 1 items.
	 */
	private void tryToShareForSingle(ContactItem[] items, CommonDialogUtil.DialogResult dialogResult, CommonCallbacks.CommonCallback callback) {
		List<User> users = new ArrayList<>();
		setSharedRichMessage(dialogResult == null ? null : dialogResult.getRichMessage());
		for (ContactItem item : items) {
			switch (item.mType) {
				case 1:
					users.add(item.mUser);
					break;
				case 3:
					if (callback != null) {
						callbackRef = new WeakReference<>(callback);
					}
					MessageListActivity.openConversationWithType(item.getItemId(), 0L, null, 2, true);
					break;
				default:
					break;
			}
		}
		if (!AppUtils.isEmpty(users)) {
			User[] userArray = users.toArray(new User[users.size()]);
			if (callback != null) {
				callbackRef = new WeakReference<>(callback);
			}
			// Reads shareItem.shareName, so a pending share must exist when any user is selected.
			MessageListActivity.startActivityByUsers(shareItem.shareName, userArray, 0L, null, 2);
		}
	}

	/**
	 * Shows the share preview for one conversation. Only a confirmed answer, for a conversation
	 * that can accept messages, sends the share, with the result dialog.
	 */
	public void shareWithConfirm(Activity activity, long localId) {
		ShareHelper.showShareConfirm(activity, localId, null, shareItem, new ShareHelper.SendCallback() {
			@Override
			public void onSendResult(boolean confirmed) {
				if (confirmed && MessageSender.canSendMessage(activity, localId)) {
					AppInteractHelper.this.doShare(activity, localId, true);
				}
			}
		});
	}

	public ShareItem getShareItem() {
		return shareItem;
	}

	/**
	 * Notifies and drops the registered callback before sending, so it fires once even if the send
	 * fails. A send exception is logged and counts as not sent. The result dialog appears only for
	 * non-system shares (shareFromId not 1) that were sent and asked to show a result.
	 */
	public void doShare(Activity activity, long localId, boolean showResult) {
		boolean sent = false;
		if (shareItem == null) {
			LogUtil.warn("AppInteractHelper", "doshare", "mShareItem is null");
		} else {
			CommonCallbacks.CommonCallback callback = callbackRef != null ? callbackRef.get() : null;
			if (callback != null) {
				callback.onResult(0, 0, 0, null, null);
			}
			callbackRef = null;
			try {
				sent = shareContent2Conversation(activity, localId);
			} catch (Throwable t) {
				LogUtil.warn("AppInteractHelper", "doshare", t);
			}
			if (shareItem.shareFromId != 1) {
				if (shareItem.appName == null) {
					shareItem.appName = "";
				}
				if (sent && showResult) {
					showShareResultDialog(activity, AppUtils.getString(com.tencent.R.string.has_send), true, null);
				}
			}
		}
	}

	public void showShareResultDialog(Activity activity, String title, boolean showStay, ShareResultCallback callback) {
		if (shareItem == null) {
			LogUtil.warn("AppInteractHelper", "doshare", "mShareItem is null");
		} else if (activity != null) {
			// This app's label resource, used for the stay button text.
			int labelRes = activity.getApplicationInfo().labelRes;
			CustomDialog dialog = new CustomDialog(activity);
			// Feature 1 is Window.FEATURE_NO_TITLE. The -2 height below is WRAP_CONTENT, and the
			// width comes from a dimension resource.
			dialog.requestWindowFeature(1);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(true);
			View view = LayoutInflater.from(activity).inflate(R.layout.custom_dialog_layout2, null);
			dialog.setContentView(view, new ViewGroup.LayoutParams(AppUtils.getDimensionPixelSize(R.dimen.common_dialog_width), -2));
			TextView titleView = (TextView) view.findViewById(R.id.custom_dialog_title);
			if (!StringUtils2.isBlankOrNull(title)) {
				titleView.setText(title);
			}
			TextView backButton = (TextView) view.findViewById(R.id.custom_dialog_negative_btn);
			if (shareItem.appName == null) {
				shareItem.appName = "";
			}
			// A null app name is replaced with an empty string first, so the format never prints
			// null.
			backButton.setText(AppUtils.getString(R.string.share_then_back, shareItem.appName));
			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null) {
						callback.onResult(true);
					} else {
						// With no callback, the back button moves the whole task to the
						// background, returning the user to whatever was behind it.
						activity.moveTaskToBack(true);
					}
					dialog.dismiss();
				}
			});
			// The stay button is set up only when asked for; otherwise the layout's own button is
			// left as inflated.
			if (showStay) {
				TextView stayButton = (TextView) view.findViewById(R.id.custom_dialog_postive_btn);
				stayButton.setText(AppUtils.getString(R.string.share_then_stay, AppUtils.getString(labelRes)));
				stayButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (callback != null) {
							callback.onResult(false);
						}
						dialog.dismiss();
					}
				});
			}
			dialog.show();
		}
	}

	/**
	 * Request code 100 shares to the picked items with an empty dialog result and mode -1, which
	 * takes the merge path for several items. Code 101 returns picked contacts' emails, and code
	 * 1000 passes a selection on for conversation creation.
	 */
	public void handleActivityResult(Activity activity, int requestCode, Intent data) {
		switch (requestCode) {
			case 100:
				shareToSelectedItems(data, null, activity, new CommonDialogUtil.DialogResult(), -1);
				break;
			case 101:
				handleContactPickResult(activity, data);
				break;
			case 1000:
				handleCreateConversation(activity, data);
				break;
			default:
				break;
		}
	}

	/**
	 * Forwards the selection result to the main activity with a create-conversation flag. A
	 * missing or unreadable extra is logged and nothing is started.
	 */
	private void handleCreateConversation(Activity activity, Intent intent) {
		if (intent != null) {
			Parcelable[] selectResult;
			try {
				selectResult = intent.getParcelableArrayExtra("extra_key_select_result");
			} catch (Exception e) {
				LogUtil.warn("AppInteractHelper", "handleCreateConversation:", e);
				selectResult = null;
			}
			if (selectResult != null) {
				Intent mainIntent = WeworkUtil.createMainIntent(false, false);
				mainIntent.putExtra("extra_key_create_conversation", true);
				mainIntent.putExtra("extra_key_select_result", selectResult);
				AppUtils.startActivitySafely(mainIntent);
			}
		}
	}

	/**
	 * Any failure gives null. Callers treat null or empty as unresolved and fall back to the raw
	 * path.
	 */
	public static String getRealSharePath(Uri uri) {
		String filePath;
		try {
			filePath = FileUtil.getFilePath(AppUtils.appContext, uri);
		} catch (Throwable t) {
			Log.e("AppInteractHelper", "getRealSharePath", t);
			filePath = null;
		}
		return filePath;
	}

	private static String getTempFileName(String fileName) {
		// Only the last path component is kept, so ../x/pic.jpg becomes pic.jpg. An empty name,
		// ".", or ".." becomes the current time in milliseconds.
		String name = TextUtils.isEmpty(fileName) ? "" : new File(fileName).getName();
		if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
			name = "" + System.currentTimeMillis();
		}
		return name;
	}

	private static WwRichmessage.RichMessage getSharedRichMessage() {
		return sharedRichMessage;
	}

	private static void setSharedRichMessage(WwRichmessage.RichMessage richMessage) {
		AppInteractHelper.sharedRichMessage = richMessage;
	}

	public void clearShareItem() {
		shareItem = null;
	}

	public boolean shareContent2Conversation(Context context, long localId) {
		boolean sent;
		// Sends only for a positive local id while a share is pending. 0 or a missing conversation
		// gives false without sending.
		if (localId > 0L && shareItem != null) {
			ConversationItem item = ConversationEngine.getInstance().findItemById(localId);
			if (item == null) {
				LogUtil.warn("AppInteractHelper", "shareContent2Conversation", "conversation is nul");
				sent = false;
			} else {
				String filePath = shareItem.filePath;
				String imageType = ImageUtils.getImageFileType(filePath);
				// The file's actual image type is checked for every share type. Any file detected
				// as webp is refused with a toast.
				if (imageType != null && imageType.equals("webp")) {
					ToastUtil.showToast(String.format(AppUtils.getString(R.string.message_list_not_support_shared_image), imageType), 1);
					sent = false;
				} else {
					Message message = null;
					MessageSender.SendExtras extras = buildSendExtras();
					String thumbPath;
					int sendAsFile;
					if (shareItem.shareType == 1) {
						// textExtras is used only to build the rich text. The send itself uses the
						// shared extras.
						MessageSender.SendExtras textExtras = new MessageSender.SendExtras();
						WwRichmessage.RichMessage richMessage = MessageSender.buildTextMessage(
								ExpressionManager.parseExpressionText(shareItem.textContent), textExtras);
						WwMessage.Message info = new WwMessage.Message();
						info.contentType = 0;
						info.content = MessageNano.toByteArray(richMessage);
						message = Message.NewMessage();
						message.setInfo(info);
						thumbPath = "";
						sendAsFile = 0;
					} else {
						if (shareItem.shareType == 3) {
							// Each queued path is sent as its own image with the shared extras.
							// The method returns true before the canSendMessage check and the
							// source-app tagging that the other types go through.
							if (shareItem.filePaths != null && shareItem.filePaths.size() > 0) {
								int fromSystem = shareItem.shareFromId == 1 ? 1 : 0;
								for (String path : shareItem.filePaths) {
									MessageSender.getInstance().sendImage(localId, path, fromSystem, 0, extras, null);
								}
								sendSharedRichMessage(item);
								return true;
							}
							return false;
						}
						if (shareItem.shareType == 2) {
							String uriStr = shareItem.shareUri == null ? null : shareItem.shareUri.toString();
							if (!StringUtils2.isBlankOrNull(uriStr)) {
								int lastIndexOf = uriStr.lastIndexOf("/");
								if (lastIndexOf > 0) {
									lastIndexOf++;
									String name = uriStr.substring(lastIndexOf);
									int dotIndex = name.lastIndexOf('.');
									if (dotIndex > 0) {
										name = name.substring(0, dotIndex);
									}
									if (StringUtils2.isNotEmpty(name)) {
										thumbPath = MediaUtils.generateThumbnailPath(name, filePath);
									} else {
										thumbPath = "";
									}
								} else {
									thumbPath = "";
								}
							} else {
								thumbPath = "";
							}
							WwRichmessage.VideoMessage videoMessage = MessageSender.buildVideoMessage(filePath, thumbPath);
							WwMessage.Message info = new WwMessage.Message();
							info.contentType = 5;
							info.content = MessageNano.toByteArray(videoMessage);
							message = Message.NewMessage();
							message.setInfo(info);
							sendAsFile = 1;
						} else if (shareItem.shareType == 4) {
							message = MessageSender.buildFileMessage(filePath);
							thumbPath = "";
							sendAsFile = 1;
						} else if (shareItem.shareType == 5) {
							WwRichmessage.LinkMessage linkMessage = MessageSender.buildLinkMessage(filePath, shareItem.mTitle,
									shareItem.mDesc, shareItem.thumbUrl, shareItem.thumbData);
							WwMessage.Message info = new WwMessage.Message();
							info.contentType = 13;
							info.content = MessageNano.toByteArray(linkMessage);
							message = Message.NewMessage();
							message.setInfo(info);
							thumbPath = "";
							sendAsFile = 0;
						} else if (shareItem.shareType == 6) {
							try {
								// If building fails, message stays null, nothing is sent, and the
								// method returns false.
								message = MessageSender.buildForwardMessage(shareItem.forwardMessages, shareItem.mTitle, false);
								message.getInfo().contentType = 36;
								thumbPath = "";
								sendAsFile = 0;
							} catch (Throwable t) {
								LogUtil.warn("AppInteractHelper", "sendMessage", "SHARE_TYPE_CONVS", t);
								thumbPath = "";
								sendAsFile = 0;
							}
						} else if (shareItem.shareType == 7) {
							WwMessage.Message info = new WwMessage.Message();
							info.contentType = 6;
							info.content = MessageNano.toByteArray(shareItem.locationMessage);
							message = Message.NewMessage();
							message.setInfo(info);
							thumbPath = "";
							sendAsFile = 0;
						} else {
							// Unknown types build no message and return false.
							message = null;
							thumbPath = "";
							sendAsFile = 0;
						}
					}
					sent = false;
					if (message != null) {
						// Tags the message with the source app taken from the original media
						// message, creating the extra-content holder if needed.
						WwMessage.ExtraSourceApp sourceApp = WWAPIHelper.buildExtraSourceApp(shareItem.mediaMessage);
						if (sourceApp != null) {
							if (message.getInfo().extraContent == null) {
								message.getInfo().extraContent = new WwMessage.ExtraContent();
							}
							message.getInfo().extraContent.setExtension(WwMessage.sOURCEAPP, sourceApp);
							message.setInfo(message.getInfo());
						}
						if (MessageSender.canSendMessage(context, localId)) {
							// Video and file messages go through sendFileMessage, and its result
							// is returned. Other messages are sent directly and counted as sent.
							if (sendAsFile != 0) {
								sent = MessageSender.getInstance().sendFileMessage(context, localId, message, filePath, thumbPath, extras);
							} else {
								MessageSender.getInstance();
								MessageSender.sendMessage(item.getConversation(), message, extras, null);
								sent = true;
							}
							// The rich message goes out only after the main content, and only when
							// sending was allowed.
							sendSharedRichMessage(item);
						}
					}
				}
			}
		} else {
			sent = false;
		}
		return sent;
	}

	/**
	 * Sends the pending rich message as its own message to the conversation, then clears it so
	 * repeated calls do not resend it.
	 */
	private void sendSharedRichMessage(ConversationItem item) {
		if (item != null && getSharedRichMessage() != null) {
			MessageSender.SendExtras extras = buildSendExtras();
			MessageSender.sendRichMessage(item.getLocalId(), extras.getRichMessage(), extras, null);
			setSharedRichMessage(null);
		}
	}

	/**
	 * Gives null extras when no rich message is pending, so sends carry no extras.
	 */
	private MessageSender.SendExtras buildSendExtras() {
		MessageSender.SendExtras extras;
		if (getSharedRichMessage() == null) {
			extras = null;
		} else {
			extras = new MessageSender.SendExtras();
			extras.setRichMessage(getSharedRichMessage());
			extras.setHasRichMessage(extras.getRichMessage() != null);
		}
		return extras;
	}

	/**
	 * Builds one forwarded entry from a shared conversation: avatar, name, time and one content
	 * payload chosen by the inner message type. A null inner message or an unhandled type leaves
	 * the content unset. The method never returns null.
	 */
	public static WwRichmessage.ForwardMessage toForwardMessage(WWMediaConversation conversation) {
		WwRichmessage.ForwardMessage message = new WwRichmessage.ForwardMessage();
		if (conversation.avatarData != null) {
			message.avatarData = conversation.avatarData;
		}
		if (conversation.avatarPath != null) {
			message.avatarUrl = conversation.avatarPath;
		}
		if (conversation.name != null) {
			message.name = conversation.name;
		}
		// Milliseconds become whole seconds, truncated and cast to int; for example, 5999 ms
		// becomes 5.
		message.time = (int) (conversation.date / 1000L);
		if (conversation.message != null) {
			switch (conversation.message.getType()) {
				case 1: {
					message.contenttype = 0;
					WwRichmessage.RichMessage richMessage = MessageSender.buildRichMessage(
							ExpressionManager.parseExpressionText(ExpressionManager.convertSmileyText(((WWMediaText) conversation.message).text)));
					message.setExtension(WwRichmessage.rICHMESSAGE, richMessage);
					break;
				}
				case 2: {
					WWMediaImage imageMessage = (WWMediaImage) conversation.message;
					// Same three-step path resolution as prepareShareMessage: resolved path, then
					// the raw path, then inline bytes written to a temp file.
					String path = "";
					try {
						path = getRealSharePath(Uri.parse(imageMessage.filePath));
					} catch (Throwable t) {
					}
					if (TextUtils.isEmpty(path)) {
						path = imageMessage.filePath;
					}
					if (TextUtils.isEmpty(path) && imageMessage.fileData != null && imageMessage.fileData.length > 0) {
						path = FileDownloadEngine.getTempFilePath(getTempFileName(imageMessage.fileName));
						FileUtil.writeFileBytes(path, imageMessage.fileData);
					}
					Point imageSize = ImageUtils.getFileImageSize(path);
					WwRichmessage.FileMessage fileMessage = MessageSender.buildFileInfo(path, imageSize.x, imageSize.y, 0);
					if (!TextUtils.isEmpty(imageMessage.fileName)) {
						fileMessage.fileName = imageMessage.fileName.getBytes();
					}
					if (fileMessage != null) {
						// A file of 29360128 bytes or more gets content type 8; anything smaller
						// gets 7.
						message.contenttype = fileMessage.size >= 29360128L ? 8 : 7;
						message.setExtension(WwRichmessage.fILEMESSAGE, fileMessage);
					}
					break;
				}
				case 5: {
					WWMediaLink linkMedia = (WWMediaLink) conversation.message;
					WwRichmessage.LinkMessage linkMessage = new WwRichmessage.LinkMessage();
					if (linkMedia.title != null) {
						linkMessage.title = linkMedia.title.getBytes();
					}
					if (linkMedia.webpageUrl != null) {
						linkMessage.linkUrl = linkMedia.webpageUrl.getBytes();
					}
					if (linkMedia.description != null) {
						linkMessage.description = linkMedia.description.getBytes();
					}
					if (linkMedia.thumbUrl != null) {
						linkMessage.imageUrl = linkMedia.thumbUrl.getBytes();
					}
					if (linkMedia.thumbData != null) {
						linkMessage.imageData = linkMedia.thumbData;
					}
					message.contenttype = 13;
					message.setExtension(WwRichmessage.lINKMESSAGE, linkMessage);
					break;
				}
				case 6: {
					WWMediaFile fileMedia = (WWMediaFile) conversation.message;
					String path = "";
					try {
						path = getRealSharePath(Uri.parse(fileMedia.filePath));
					} catch (Throwable t) {
					}
					if (TextUtils.isEmpty(path)) {
						path = fileMedia.filePath;
					}
					if (TextUtils.isEmpty(path) && fileMedia.fileData != null && fileMedia.fileData.length > 0) {
						path = FileDownloadEngine.getTempFilePath(getTempFileName(fileMedia.fileName));
						FileUtil.writeFileBytes(path, fileMedia.fileData);
					}
					WwRichmessage.FileMessage fileMessage = MessageSender.buildFileInfo(path, 0, 0, 0);
					if (!TextUtils.isEmpty(fileMedia.fileName)) {
						fileMessage.fileName = fileMedia.fileName.getBytes();
					}
					if (fileMessage != null) {
						message.contenttype = 8;
						message.setExtension(WwRichmessage.fILEMESSAGE, fileMessage);
					}
					break;
				}
				case 7: {
					WWMediaVideo videoMedia = (WWMediaVideo) conversation.message;
					String path = "";
					try {
						path = getRealSharePath(Uri.parse(videoMedia.filePath));
					} catch (Throwable t) {
					}
					if (TextUtils.isEmpty(path)) {
						path = videoMedia.filePath;
					}
					if (TextUtils.isEmpty(path) && videoMedia.fileData != null && videoMedia.fileData.length > 0) {
						path = FileDownloadEngine.getTempFilePath(getTempFileName(videoMedia.fileName));
						FileUtil.writeFileBytes(path, videoMedia.fileData);
					}
					WwRichmessage.VideoMessage videoMessage = MessageSender.buildVideoMessage(path,
							MediaUtils.generateThumbnailPath("" + System.currentTimeMillis(), path));
					message.contenttype = 5;
					message.setExtension(WwRichmessage.vIDEOMESSAGE, videoMessage);
					break;
				}
				case 10: {
					WWMediaLocation locationMedia = (WWMediaLocation) conversation.message;
					WwRichmessage.LocationMessage locationMessage = new WwRichmessage.LocationMessage();
					if (locationMedia.title != null) {
						locationMessage.title = locationMedia.title.getBytes();
					}
					if (locationMedia.address != null) {
						locationMessage.address = locationMedia.address.getBytes();
					}
					locationMessage.latitude = locationMedia.latitude;
					locationMessage.longitude = locationMedia.longitude;
					locationMessage.zoom = locationMedia.zoom;
					message.contenttype = 6;
					message.setExtension(WwRichmessage.lOCATIONMESSAGE, locationMessage);
					break;
				}
				default:
					break;
			}
		}
		return message;
	}

	public static boolean isQrScanLoginConfig(Intent intent) {
		boolean matched = false;
		if (intent != null) {
			Uri data = intent.getData();
			// Requires the whole URI string to match exactly, case included; any query or trailing
			// slash fails.
			if (data != null && data.toString().equals("wxworklocal://qrscan/loginconfig")) {
				matched = true;
			}
		}
		return matched;
	}

	public static boolean isWxWorkScheme(String scheme) {
		// Five scheme names are accepted, in any case. A null scheme matches none of them.
		return "wxworklocal".equalsIgnoreCase(scheme) || "wxwork".equalsIgnoreCase(scheme) || "wework".equalsIgnoreCase(scheme)
				|| "wxworkgovernment".equalsIgnoreCase(scheme) || "wxworkenterprise".equalsIgnoreCase(scheme);
	}

	public static String transUrl(String url) {
		try {
			if (TextUtils.isEmpty(Uri.parse(url).getScheme()) && !url.contains("://")) {
				url = "http://" + url;
			}
		} catch (Throwable t) {
			LogUtil.debug("AppInteractHelper", "transUrl", t.getMessage());
		}
		return url;
	}

	/**
	 * Asks whether the shared content goes to the picked chats. The listener hears the answer
	 * (true for send) with the dialog's result. False, with no dialog, when nothing is shared.
	 */
	public boolean showSendConfirm(Activity activity, CommonSelectFragment.SelectParams params, ContactItem[] selected,
								   final CollectionSendDialogUtil.DialogResultListener listener) {
		// Null params are passed on as conversation id -1.
		long conversationId = params == null ? -1L : params.conversationId;
		return CollectionSendDialogUtil.showSendConfirmForConversations(activity, conversationId, selected, shareItem,
				new CollectionSendDialogUtil.ConfirmListener() {
					@Override
					public void onConfirm(boolean isYes) {
						CommonDialogUtil.DialogResult result = new CommonDialogUtil.DialogResult();
						// The yes or no answer is converted into dialog terms: positive button
						// with RESULT_OK, or negative button with RESULT_CANCELED.
						result.which = isYes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
						result.resultCode = isYes ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
						if (listener != null) {
							listener.onResult(isYes, result);
						}
					}
				});
	}

	public interface ShareResultCallback {
		/**
		 * goBack is true from the back-to-source button and false from the stay button.
		 */
		void onResult(boolean goBack);
	}

	/**
	 * Mutable holder for one pending share. shareType is 1 for text, 2 video, 3 image, 4 file, 5
	 * link, 6 merged records and 7 location, as set by the prepare methods. filePath is the
	 * primary path, and filePaths lists every path to send.
	 */
	public static class ShareItem {
		public byte[] sessionId;
		public String fileId;
		public int fileType;
		public String fileUrl;
		public String fileKey;
		public long fileSizeExtra;
		public byte[] aesKey;
		public byte[] encryptKey;
		public byte[] encryptKeyExtra;
		public byte[] authKey;
		public long resourceSize;
		public String mimeType;
		public String textContent;
		public Uri shareUri;
		public String filePath;
		public String thumbUrl;
		public byte[] thumbData;
		public String appName;
		public String packageName;
		public String url;
		public String largeUrl;
		public int shareFromId;
		public List<WwRichmessage.ForwardMessage> forwardMessages;
		public WwRichmessage.LocationMessage locationMessage;
		public WWMediaMessage mediaMessage;
		public String mDesc;
		public long mFileSize;
		public String mTitle;
		/**
		 * Defaults to text until a prepare method chooses otherwise.
		 */
		public int shareType = 1;
		public int resourceType = 0;
		public String shareName = "";
		public List<String> filePaths = new ArrayList<>();

		@Override
		public String toString() {
			// Prints only type, MIME, text, URI and primary path. Keys, lists and payloads are
			// left out.
			return "shareType:" + shareType + " mime:" + mimeType + " content:" + textContent + "uri:" + shareUri + " path:" + filePath;
		}
	}
}
