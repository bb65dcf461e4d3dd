/*
 * Connects the app's mail code to the wtlogin SDK and to Android services: it builds mail login
 * keys, turns mail and calendar protobuf bytes into notifications and system calendar events, and
 * runs ActiveSync ping HTTP requests. GetAuthData either starts a password-less ticket refresh and
 * reports back through a callback, or falls through to GetAuthDataInner, which serializes
 * GrandLoginKeys from locally stored tickets. DisplayMailTip turns mail bytes into a message
 * through getMailMessage. AddCalendarToSys routes parsed events through InsertCalendarToSys, which
 * checks the settings and the runtime permission. The one shared mutable state is shandler, the
 * lazily created background handler on which ping requests run one after another, with every
 * result posted back to the UI thread.
 */
package com.tencent.wework.enterprise.mail.model;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CommonNativeCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.zhengwu.wuhan.R;

import java.util.HashMap;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.request.WtloginListener;
import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

import unnamed.Logger;
import unnamed.HttpClientManager;
import unnamed.HttpConnection;
import unnamed.ThreadUtil;
import unnamed.ConfigFactory;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.CalendarSettings;
import unnamed.CalendarHelper;
import unnamed.AccountManager;
import unnamed.UserInfo;
import unnamed.PermissionHelper;

public class MailAuthHelper {

	/**
	 * Read once when the class is initialised; the value is true when the config key is absent.
	 */
	public static boolean SUPPORT_MULTTY_PROTOCOL = ConfigFactory.getInstance().getCommonConfig().getBoolean("key_support_multi_proto", true);

	private static final String TAG = "MailAuthHelper";

	public static final long mAppid = 756044602;
	public static final long mSubAppid = 2;
	public static final long mSmsAppid = 10;
	/**
	 * 4160 is 64 + 4096, the two ticket types that GetAuthDataInner reads from the local
	 * signature.
	 */
	public static final int mMainSigMap = 4160; // 0x1040 (0001 0000 0100 0000)

	/**
	 * Its body is empty, so refreshUserInfo triggers the request without acting on the result.
	 */
	private static UserInfo.UserInfoCallback iUserInfoUpdate = new UserInfo.UserInfoCallback() {
		@Override
		public void onUserInfoReady(User user, UserInfo userInfo) {
		}
	};
	/**
	 * It stays null until getPingHandler succeeds. While it is null, ActivesyncPingRequest posts
	 * nothing and its callback is never invoked.
	 */
	private static Handler shandler = null;

	/**
	 * It uses the asynchronous path only when noprompt is true and noauthLogin is non-null, and
	 * then returns null. Otherwise it synchronously returns the serialized keys, and the callback
	 * is not used.
	 */
	public static byte[] GetAuthData(final String _username, boolean noprompt, final CommonNativeCallback noauthLogin) {
		LogUtil.d(TAG, "GetAuthData", _username, noprompt, noauthLogin);
		
		String username = _username;
		// An empty name falls back to the last logged-in account, and a throw there is swallowed.
		// A name that is still null becomes "" so the SDK call gets a non-null account.
		if(noprompt && noauthLogin != null) {
			if(TextUtils.isEmpty(username)) {
				try {
					username = Application.getInstance().GetWtloginHelper().GetLastLoginInfo().mAccount;
				} catch (Throwable e) {
				}
			}
			if(username == null) {
				username = "";
			}
			
			WtloginHelper helper = Application.getInstance().GetWtloginHelper();
			// The callback takes no arguments, so the caller is told only that the attempt
			// finished, not whether it succeeded. The uin and error message are only logged.
			helper.SetListener(new WtloginListener() {
				@Override
				public void OnGetStWithoutPasswd(String uin, long result, long appid, int subAppid, long instMainSigMap, WUserSigInfo userSigInfo, int errno, ErrMsg ermMsg) {
					LogUtil.d(TAG, "GetAuthData OnGetStWithoutPasswd", uin, ermMsg);
					noauthLogin.callBack();
				}
			});
			int ret = helper.GetStWithoutPasswd(username, mAppid, mAppid, mSubAppid, mMainSigMap, new WUserSigInfo());
			// -1001: the listener will deliver the result asynchronously
			if(ret != -1001) {
				noauthLogin.callBack();
			}
			return null;
		} else {
			return GetAuthDataInner(_username);
		}
	}

	/**
	 * vidToken is the decimal text of the uin, so a uin of 12345 gives the bytes of "12345".
	 */
	private static byte[] GetAuthDataInner(final String _username) {
		LogUtil.d(TAG, "GetAuthDataInner", _username);
		String account = _username;
		if(TextUtils.isEmpty(account)) {
			try {
				account = Application.getInstance().GetWtloginHelper().GetLastLoginInfo().mAccount;
			} catch (Throwable e) {
			}
		}
		if(account == null) {
			account = "";
		}
		
		WtloginHelper helper = Application.getInstance().GetWtloginHelper();
		WUserSigInfo wUserSigInfo = helper.GetLocalSig(account, mAppid);
		WloginSimpleInfo simpleInfo = new WloginSimpleInfo();
		Application.getInstance().GetWtloginHelper().GetBasicUserInfo(account, simpleInfo);

		Ticket ticket0 = WtloginHelper.GetUserSigInfoTicket(wUserSigInfo, 64);
		Ticket ticket4096 = WtloginHelper.GetUserSigInfoTicket(wUserSigInfo, 4096);

		WwLoginKeys.GrandLoginKeys keys = new WwLoginKeys.GrandLoginKeys();
		keys.vidToken = String.valueOf(simpleInfo._uin).getBytes();
		try {
			// Both signatures are turned into text with the '<', '>' and space characters stripped
			// out. tgt uses the SDK's buffer-to-string helper, while sk1 decodes the raw bytes as
			// UTF-8. If either ticket is null or the first conversion throws, the remaining fields
			// keep their defaults and the keys are still serialized.
			keys.tgt = util.buf_to_string(ticket0._sig).replaceAll(">", "").replaceAll("<", "").replaceAll(" ", "").getBytes();
			keys.sk1 = new String(ticket4096._sig, "UTF-8").replaceAll(">", "").replaceAll("<", "").replaceAll(" ", "").getBytes();
		}catch (Throwable e) {
			e.printStackTrace();
		}

		return MessageNano.toByteArray(keys);
	}

	/**
	 * The notification text fills the email_notification_tpl template with the sender name and
	 * subject, and is posted as event code 1 on "wework.msg.event". Any parse or build failure is
	 * logged, and no notification is sent.
	 */
	public static void DisplayMailTip(final byte[] mailData) {
		try {
			final WwMail.Mail mail = WwMail.Mail.parseFrom(mailData);
			final Message msg = MailAuthHelper.getMailMessage(mail);
			final NotificationInfo notificationInfo = new NotificationInfo(msg, String.format(AppUtils.getString(R.string.email_notification_tpl), StringUtils2.toDisplayString(mail.from.name), StringUtils2.toDisplayString(mail.subject)));
			LogUtil.d(TAG, "DisplayMailTip");
			AppUtils.getInstance().sendEvent("wework.msg.event", 1, 0, 0, notificationInfo);
		}catch (Throwable e) {
			LogUtil.w(TAG, "DisplayMailTip: ", e);
		}
	}

	/**
	 * It returns false when the bytes do not parse, or when the insert fails or throws.
	 */
	public static boolean AddCalendarToSys(final byte[] calendarData) {
		boolean ret = false;
		LogUtil.d(TAG, "AddCalendarToSys: ");
		try {
            WwMail.Calendar calendar = WwMail.Calendar.parseFrom(calendarData);
            ret = MailAuthHelper.InsertCalendarToSys(calendar);
            LogUtil.d(TAG, "AddCalendarToSys: ret", ret);
		}catch (Throwable e) {
			LogUtil.w(TAG, "AddCalendarToSys: ", e);			
		}
		return ret;
	}
	
	public static boolean CanAccessSystemCalendar() {
		boolean ret = false;
		LogUtil.d(TAG, "CanAccessSystemCalendar: ");
		try {
            // The stored flag is read without a default, and any exception yields false.
            ret = ConfigFactory.getInstance().getCommonConfig().getBoolean("key_calender_authed");
            LogUtil.d(TAG, "CanAccessSystemCalendar: ret", ret);			
		} catch (Throwable e) {
			LogUtil.w(TAG, "CanAccessSystemCalendar: ", e);						
		}
		return ret;
	}
	

    /**
     * When saving to the calendar is disabled in settings, it returns false without requesting
     * permission. The one-element array lets the permission callback write its result back to this
     * method.
     */
    public static boolean InsertCalendarToSys(final WwMail.Calendar calendar) {
		boolean ret = false;
		LogUtil.d(TAG, "InsertCalendarToSys: ");
		try {
			boolean flag = CalendarSettings.isSaveCalendar();
			LogUtil.d(TAG, "InsertCalendarToSys: saveCalendar", flag);
			if (!flag) {
				return ret;
			}
			final boolean[] added = new boolean[1];
			PermissionHelper.requestPermission(new PermissionHelper.PermissionCallback() {
				@Override
				public void onPermissionResult(boolean isGranted) {
					if (isGranted) {
						added[0] = CalendarHelper.getInstance().addCalendarEvent(AccountManager.getAccountInfo(null).email, calendar);
					} else {
						ToastUtil.showToast(R.string.running_permission_calendar, 1);
					}
				}
			});
			// This holds whatever the callback has stored by the time requestPermission returns,
			// or false if it has stored nothing. A denial shows a toast and leaves it false.
			ret = added[0];
			LogUtil.d(TAG, "InsertCalendarToSys: ret", ret);
		} catch (Throwable e) {
			LogUtil.w(TAG, "InsertCalendarToSys: ", e);
		}
		return ret;
	}
    
	/**
	 * It builds a synthetic conversation message with fixed conversation, sender and content-type
	 * values, and embeds a NewMailTips payload as its content. It returns null if any step throws,
	 * for example when mail.from is null.
	 */
	public static Message getMailMessage(final WwMail.Mail mail) {
		try {
			final WwMessage.Message pbMsg = new WwMessage.Message();
			pbMsg.convType = 3;
			pbMsg.conversationId = 10004L;
			pbMsg.sender = 0;
			pbMsg.id = mail.msgId;
			pbMsg.contentType = 10;
			// The narrowing cast keeps only the low 32 bits of the long date, and recvTime reuses
			// that truncated value.
			pbMsg.sendTime = (int)mail.date;

			final WwMail.NewMailTips mailTips = new WwMail.NewMailTips();
			mailTips.mailid = mail.remoteId;
			mailTips.subject = mail.subject;
			mailTips.abstract_ = mail.abstract_;
			mailTips.senderName = mail.from.name;
			mailTips.fromAddr = mail.from.address;
			mailTips.attachments = mail.attachList;
			mailTips.recvTime = pbMsg.sendTime;
			
			// When toList is null or empty, the current profile's mail address is used instead, so
			// recvAddrs always holds at least one entry.
			if(mail.toList != null && mail.toList.length > 0) {
				mailTips.recvAddrs = new byte[mail.toList.length][];
				for(int i = 0; i < mail.toList.length; i++) {
					mailTips.recvAddrs[i] = mail.toList[i].address;
				}
			} else {
				mailTips.recvAddrs = new byte[][] { Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetProtocolInfo().emailAddress.getBytes() };
			}
			pbMsg.content = MessageNano.toByteArray(mailTips);

			final Message msg = Message.NewMessage();
			msg.setInfo(pbMsg);

			return msg;
		}catch (Throwable e) {
			LogUtil.w(TAG, "DisplayMailTip: ", e);			
		}
		return null;
	}

	public static void reportStatus() {
		// It reports a single count only when mail is supported but no mailbox is bound.
		if(AccountManager.isMailSupported() && !AccountManager.isMailBound())
			StatisticsUtil.report(78502205, "MailUnbound_uniq",1);
	}
	
	public static void refreshUserInfo() {
		try {
            AccountManager.requestUserInfo(iUserInfoUpdate);
		} catch (Throwable e) {
		}
	}

	/**
	 * The thread is started once and reused, so pings run strictly in order and a long-timeout
	 * ping delays the ones queued after it. If creation throws, the next call tries again.
	 */
	private static Handler getPingHandler() {
		if(shandler == null) {
			try {
				HandlerThread thread = new HandlerThread("ActivesyncPing");
				thread.start();
				shandler = new Handler(thread.getLooper());
			} catch (Throwable e) {
			}
		}
		return shandler;
	}

	/**
	 * The call returns at once. The callback later runs on the UI thread with (0, body) for a 200
	 * response with a non-empty body, and with (respCode, null) for any other response, including
	 * a 200 with an empty body. It gets (-1, null) when no connection is available or anything
	 * throws.
	 */
	public static void ActivesyncPingRequest(final String url, final HashMap<String, String> headers, final byte[] data, final int timeoutSec, final CommonNativeCallback callback) {
		LogUtil.d(TAG, "ActivesyncPingRequest ", url, timeoutSec);
		Handler ph = getPingHandler();
		if(ph != null) {
			ph.post(new Runnable() {
				@Override
				public void run() {
					HttpConnection httpUtil = null;
					try {
						httpUtil = HttpClientManager.getInstance().acquire(url);
						if(httpUtil == null) {
							LogUtil.w(TAG, "ActivesyncPingRequest httpUtil is null url: ", url);
							ThreadUtil.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									callback.callBack(-1, null);
								}
							});
							return;
						}
						// Seconds are converted to milliseconds for both timeout arguments, so 30
						// becomes 30000.
						httpUtil.setup(null, headers, timeoutSec * 1000, timeoutSec * 1000, true);
						httpUtil.execute(data, false, true, null);
						final int respCode = httpUtil.getResponseCode();
						byte[] buf = null;
						if(200 == respCode) {
							buf = httpUtil.getResponseData();
						}
						if (buf != null && buf.length > 0) {
							Logger.d("NETFLOW", "NETFLOW MailAuthHelper download length :", buf.length);
							final byte[] data = buf;
							ThreadUtil.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									callback.callBack(0, data);
								}
							});
						} else {
							ThreadUtil.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									callback.callBack(respCode, null);
								}
							});
						}
						
						try {
							LogUtil.w(TAG, "ActivesyncPingRequest Http DownloadPhoto flow:", buf == null ? 0 : buf.length, " respCode: ", respCode);
						} catch (Exception e) {
						}
					} catch (Throwable e) {
						LogUtil.w(TAG, "ActivesyncPingRequest Http DownloadPhoto: ", e);
						ThreadUtil.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								callback.callBack(-1, null);
							}
						});
					} finally {
						// This runs on every path, including the early return after a null
						// acquire, where null is passed to release.
						HttpClientManager.getInstance().release(httpUtil);
					}
				}
			});
		}
	}
}
