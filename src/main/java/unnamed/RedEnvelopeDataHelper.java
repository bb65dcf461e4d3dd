/*
 * Keeps process-wide static state for the red envelope screens. This state is the latest grab,
 * query-detail and unwrap results keyed by each envelope's hongbaoid, a shared contact array, a
 * rotating list of send tips and a pay-result flag. The class also shows the simple dialogs these
 * screens use and starts the WeChat binding login. It manages one waiting-for-payment progress
 * dialog through showWaitingPayResult and dismissWaitingPayResult. These two share waitingDialog,
 * waitingDialogShown and a timeout task posted on mHandler, and if the timeout fires first it
 * closes the dialog and publishes an error through showPaymentErrorTips.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprise.redenvelopes.model.RedEnvelopesWxPayHelper;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.model.RedEnvelopesGrabHongBaoResult;
import com.tencent.wework.foundation.model.RedEnvelopesOpenResult;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.RedEnvelopesUnWrapHongBaoResult;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.HashMap;

public final class RedEnvelopeDataHelper {

	/**
	 * Each map keeps one result per hongbaoid, and a newer result for the same id replaces the
	 * older one; removeOpenResult is the only removal here and it touches only openResultMap.
	 */
	private static HashMap<String, RedEnvelopesOpenResult> openResultMap = new HashMap<String, RedEnvelopesOpenResult>(1);
	private static HashMap<String, RedEnvelopesGrabHongBaoResult> grabResultMap = new HashMap<String, RedEnvelopesGrabHongBaoResult>(1);
	private static HashMap<String, RedEnvelopesQueryDetailResult> queryDetailResultMap = new HashMap<String, RedEnvelopesQueryDetailResult>(1);
	private static HashMap<String, RedEnvelopesUnWrapHongBaoResult> unwrapResultMap = new HashMap<String, RedEnvelopesUnWrapHongBaoResult>(1);
	/**
	 * The array passed in is stored as given and stays until clearContactItems sets it back to
	 * null.
	 */
	private static ContactItem[] contactItems = null;
	/**
	 * Index of the next tip in sendTips, kept within 0..length-1 by the wrap in nextSendTips.
	 */
	private static int tipIndex = 0;
	private static String[] sendTips = null;
	private static boolean payResultEnabled = true;

	private static Dialog waitingDialog = null;
	/**
	 * Starts true so the first show displays the dialog; dismissWaitingPayResult sets it false
	 * only when no dialog exists, so a dismiss that comes before the show cancels that one show.
	 */
	private static boolean waitingDialogShown = true;
	/**
	 * Created when the class loads, so it posts to the looper of the thread that first uses this
	 * class, and the timeout task runs on that thread.
	 */
	private static Handler mHandler = new Handler();

	public static void setContactItems(ContactItem[] items) {
		contactItems = items;
	}

	public static ContactItem[] getContactItems() {
		return contactItems;
	}

	public static void clearContactItems() {
		contactItems = null;
	}

	/**
	 * Blank or null tokens are ignored rather than passed to the map.
	 */
	public static void removeOpenResult(String token) {
		if (!StringUtils2.isBlankOrNull(token)) {
			openResultMap.remove(token);
		}
	}

	public static void updateGrabResult(RedEnvelopesGrabHongBaoResult result) {
		if (openResultMap == null) {
			grabResultMap = new HashMap<String, RedEnvelopesGrabHongBaoResult>(1);
		}

		// A result with no info is dropped silently, and one with a blank hongbaoid is only
		// logged, not stored.
		if (result != null && result.getInfo() != null) {
			String token = result.getInfo().hongbaoid;
			if (StringUtils2.isBlankOrNull(token)) {
				LogUtil.error("RedEnvelopeDataHelper", "updateRedEnvOpenResult invalid result");
			} else {
				grabResultMap.put(token, result);
			}
		}
	}

	/**
	 * Returns null both for a blank token and for an envelope never stored, so callers cannot tell
	 * these cases apart.
	 */
	public static RedEnvelopesGrabHongBaoResult getGrabResult(String token) {
		return StringUtils2.isBlankOrNull(token) ? null : grabResultMap.get(token);
	}

	public static void updateQueryDetailResult(RedEnvelopesQueryDetailResult result) {
		if (queryDetailResultMap == null) {
			queryDetailResultMap = new HashMap<String, RedEnvelopesQueryDetailResult>(1);
		}

		if (result != null && result.getInfo() != null) {
			String token = result.getInfo().hongbaoid;
			if (StringUtils2.isBlankOrNull(token)) {
				LogUtil.error("RedEnvelopeDataHelper", "updateRedEnvOpenResult invalid result");
			} else {
				queryDetailResultMap.put(token, result);
			}
		}
	}

	public static RedEnvelopesQueryDetailResult getQueryDetailResult(String token) {
		return StringUtils2.isBlankOrNull(token) ? null : queryDetailResultMap.get(token);
	}

	public static void updateUnwrapResult(RedEnvelopesUnWrapHongBaoResult result) {
		if (unwrapResultMap == null) {
			unwrapResultMap = new HashMap<String, RedEnvelopesUnWrapHongBaoResult>(1);
		}

		if (result != null && result.getInfo() != null) {
			String token = result.getInfo().hongbaoid;
			if (StringUtils2.isBlankOrNull(token)) {
				LogUtil.error("RedEnvelopeDataHelper", "updateRedEnvUnwrapResult invalid result");
			} else {
				unwrapResultMap.put(token, result);
			}
		}
	}

	public static RedEnvelopesUnWrapHongBaoResult getUnwrapResult(String token) {
		return StringUtils2.isBlankOrNull(token) ? null : unwrapResultMap.get(token);
	}

	/**
	 * The tip strings are loaded from resources on the first call only. With four tips, calls
	 * return tips2, tips3, tips4 and tips5; the index then wraps to 0, so the fifth call returns
	 * tips2 again, and reset true restarts at tips2 from any position.
	 */
	public static String nextSendTips(boolean reset) {
		if (sendTips == null) {
			sendTips = new String[] {
				AppUtils.getString(R.string.red_envelop_send_tips2),
				AppUtils.getString(R.string.red_envelop_send_tips3),
				AppUtils.getString(R.string.red_envelop_send_tips4),
				AppUtils.getString(R.string.red_envelop_send_tips5)
			};
		}
		if (reset) {
			tipIndex = 0;
		}
		String tips = sendTips[tipIndex++];
		if (tipIndex == sendTips.length) {
			tipIndex = 0;
		}
		return tips;
	}

	/**
	 * Throws NullPointerException when sampleUser is null, since it is used without a check.
	 */
	public static String getUserDisplayName(User sampleUser) {
		return sampleUser.getDisplayName();
	}

	/**
	 * Wraps the user as a contact item and takes its display name as resolved for the conversation
	 * built from myUserId, with the flag passed as false.
	 */
	public static String getConversationTitle(User sampleUser, long myUserId) {
		return ContactModels.ContactItem2.of(sampleUser).getDisplayName(new ConversationItem.ConversationID(myUserId), false);
	}

	public static void showTicketValidDialog(Context context) {
		DialogUtil.showSimpleDialog(context, AppUtils.getString(R.string.red_envelope_ticket_valid), null,
				AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						default:
							break;
						}
					}
				});
	}

	/**
	 * Only the positive re-login button acts, by starting the WeChat binding flow; cancel and any
	 * other button do nothing in this listener.
	 */
	public static void showReLoginDialog(final Context context, String message) {
		DialogUtil.showSimpleDialog(
				context,
				message,
				null,
				AppUtils.getString(R.string.red_envelop_to_re_login),
				AppUtils.getString(R.string.common_cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							startBindLogin(context);
							break;
						default:
							break;
						}
					}
				});
	}

	public static void showOkDialog(final Context context, String message) {
		DialogUtil.showSimpleDialog(context, message, null, AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				default:
					break;
				}
			}
		});
	}

	public static void startBindLogin(Context context) {
		// Error code 0 means the binding succeeded; otherwise the returned errTips is shown when
		// present, and the generic failure text when it is blank or null.
		EnterpriseService.getInstance().bindWechat(context, new ICommonLoginCallback() {
			@Override
			public void onLogin(int errCode, int flag, int errtimes, String errTips) {
				if (errCode == 0) {
					ToastUtil.showToast(R.string.bind_success);
				} else {
					if (StringUtils2.isBlankOrNull(errTips)) {
						ToastUtil.showToast(R.string.bind_fail);
					} else {
						ToastUtil.showToast(errTips);
					}
				}
			}
		});
	}

	public static  void showPayErrorDialog(final Context context, String message) {
		// The button reads common_sure only when the message equals the banned-account tip text,
		// otherwise common_ok; a null message gets common_ok.
		Dialog dialog = DialogUtil.showSimpleDialog(context, message, null,
				(message != null && message.equals(AppUtils.getString(R.string.red_envelop_pay_error_wx_account_banned_tips))) ? AppUtils.getString(R.string.common_sure) : AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						default:
							break;
						}
					}
				});
		// Touching outside the dialog does not close it, so the user has to press the button.
		dialog.setCanceledOnTouchOutside(false);
	}

	public static void showPaymentErrorTips(int errCode, String errMsg) {
		LogUtil.debug("RedEnvelopeDataHelper", "showPaymentErrorTipsDialog ", errCode);
		// Shows nothing itself: the code and message go out on the error-dialog topic with two
		// zero arguments, and subscribers of that topic handle the display.
		AppUtils.getInstance().publish("topic_show_red_envelope_error_dialog", errCode, 0, 0, errMsg);
	}

	public static void setPayResultEnabled(boolean enabled) {
		payResultEnabled = enabled;
	}

	public static boolean isPayResultEnabled() {
		return payResultEnabled;
	}

	public static void showWaitingPayResult(Context context) {
		LogUtil.debug("RedEnvelopeDataHelper", "showWaitingPayResultProgress");

		// A null context neither shows the dialog nor consumes a pending early dismiss.
		if (context != null) {
			// A dismiss that arrived before this call skips showing the dialog once
			if (!waitingDialogShown) {
				waitingDialogShown = true;
			} else {
				waitingDialog = DialogUtil.showCustomProgress(context, AppUtils.getString(R.string.red_envelop_waiting_payment_result));
				// If show throws, the exception is only logged and no timeout is posted, while
				// waitingDialog still holds the dialog.
				try {
					waitingDialog.show();
					if (mHandler != null) {
						// The timeout is given in seconds and converted to milliseconds, so a
						// 10-second timeout posts the task 10000 ms later.
						mHandler.postDelayed(dismissTimeoutTask, RedEnvelopesWxPayHelper.getPayResultTimeoutSeconds() * 1000);
					}
				} catch (Exception e) {
					LogUtil.warn("RedEnvelopeDataHelper", "showWaitingPayResultProgress", e);
				}
			}
		}
	}

	public static void dismissWaitingPayResult() {
		if (mHandler != null) {
			// Cancelling the timeout first stops it from closing the dialog and reporting an error
			// after the payment result has already arrived.
			mHandler.removeCallbacks(dismissTimeoutTask);
		}
		if (waitingDialog != null) {
			waitingDialog.dismiss();
			waitingDialog = null;
		} else {
			// No dialog yet means this dismiss came before the show, so the next show is skipped
			// once.
			waitingDialogShown = false;
		}
		LogUtil.debug("RedEnvelopeDataHelper", "dismissWaitingPayResultProgress", waitingDialogShown);
	}

	/**
	 * Runs only if no dismiss removed it first. It closes any open dialog and reports code 101
	 * with the not-queried text through the same publish path as other payment errors, leaving
	 * waitingDialogShown unchanged.
	 */
	private static Runnable dismissTimeoutTask = new Runnable() {
		@Override
		public void run() {
			if (waitingDialog != null) {
				waitingDialog.dismiss();
				waitingDialog = null;
			}
			showPaymentErrorTips(101, AppUtils.getString(R.string.red_envelop_not_query_payment));
		}
	};
}
