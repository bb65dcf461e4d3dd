/*
 * Supports a contact detail screen: it builds a personal card from a UserInfo and forwards it to
 * picked users and chats, fetches invite content and shares it as a web page through WXSDKEngine,
 * offers to save the contact into the device address book, reports mobile-number usage, guards
 * profile edits and confirms friend deletion. The static helpers stand alone. The instance path
 * runs checkPermissionAndShowMenu, then showSaveContactDialog, which looks up the device contact
 * by phone and fills the three fields. It then runs onItemSelected when a menu entry is picked,
 * and that may call reportUsage, whose server reply arrives in onResult. The instance must stay
 * alive until the selection arrives, since the fields carry state between these calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.ContactEditActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetCorpInviteContentCallback;
import com.tencent.wework.foundation.callback.IReportUsageCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as both the selection listener given to DialogUtil.showItemList and the
 * callback given to ReportUsage, so a dialog and its follow-up report share the same object.
 */
public class ContactDetailSettingHelper implements IReportUsageCallback, CustomListDialog.ItemSelectionListener {

	/**
	 * Set in showSaveContactDialog and read in onItemSelected, so it always reflects the most
	 * recently shown dialog.
	 */
	private UserInfo currentContact;
	/**
	 * Written as a side effect of findContactUriByPhone: reset to null at each lookup and filled
	 * only when a device contact matches; used only in the dialog title.
	 */
	private String contactDisplayName;
	/**
	 * Device contact URI for currentContact's mobile, or null when none matched; null selects the
	 * add-new and add-to-existing menu entries.
	 */
	private Uri contactUri;

	/**
	 * Text fields are stored as bytes from String.getBytes. The name starts as the display name. A
	 * same-corp user overrides it with getDisplayName(true), and an external friend for whom
	 * isWeixinXidUser is false overrides it with the external display name. Each override falls
	 * back to the Chinese name, then the English name, when empty. The external-friend rule runs
	 * last, so it wins when both apply.
	 */
	public static WwRichmessage.PersonalCard buildPersonalCard(UserInfo userInfo, long deptId) {
		final WwRichmessage.PersonalCard personalCard = new WwRichmessage.PersonalCard();
		if (userInfo.avatarUrl != null) {
			personalCard.avatarUrl = userInfo.avatarUrl.getBytes();
		}
		String name = userInfo.mUser.getDisplayName();
		if (userInfo.getCorpId() == AccountManager.getCorpId()) {
			name = userInfo.getDisplayName(true);
			if (TextUtils.isEmpty(name)) {
				name = userInfo.mUser.getZhName();
			}
			if (TextUtils.isEmpty(name)) {
				name = userInfo.mUser.getEnglishName();
			}
		}
		if (userInfo.mUser.isOutFriend() && !userInfo.isWeixinXidUser()) {
			name = userInfo.mUser.getExternalDisplayName("", false);
			if (TextUtils.isEmpty(name)) {
				name = userInfo.mUser.getZhName();
			}
			if (TextUtils.isEmpty(name)) {
				name = userInfo.mUser.getEnglishName();
			}
		}
		// A null name leaves the card's name unset, while an empty name is still stored as an
		// empty byte array.
		if (name != null) {
			personalCard.name = name.getBytes();
		}
		personalCard.vid = userInfo.mId;
		String corpName = EnterpriseManager.getMaskedShortCorpName(userInfo.mUser);
		personalCard.corpName = corpName.getBytes();
		// Job is looked up per department, so one user can carry different titles on cards built
		// with different deptId values.
		String job = userInfo.getJobByDept(deptId);
		if (job != null) {
			personalCard.job = job.getBytes();
		}
		return personalCard;
	}

	/** Recommends the user's card (buildPersonalCard) to the colleagues and chats picked next. */
	public static void shareAsPersonalCard(final Context context, final UserInfo userInfo, long deptId) {
		final WwRichmessage.PersonalCard personalCard = buildPersonalCard(userInfo, deptId);
		// Decoded back from the card's bytes so the picker's summary shows exactly the name the
		// card carries.
		String name = personalCard.name == null ? null : new String(personalCard.name);

		// Shared by every send below; the statistic is reported on each result whatever errCode
		// is, the toast only when errCode is 0.
		final ISendMessageCallback msgSendCallback = new ISendMessageCallback() {
			@Override
			public void onResult(int errCode, Conversation conversation, Message message) {
				StatisticsUtil.reportEvent(78502730, "ExternalContact_recommend_toWWContact", 1);
				if (errCode == 0) {
					ToastUtil.show(R.string.has_sent, 1);
				}
			}

			@Override
			public void onProgress(Message message, long uploaded, long total) {
				//do nothing
			}
		};
		// Opens the forward picker; its callback gets the picked items and def_btn, which decides
		// whether picked users are sent to one by one or together.
		SelectFactory.startMsgForwardFromContext(context, 4, 0L, 0L, "", "", AppUtils.getString(R.string.friends_card_summery, name), new CommonSelectActivity.SelectResultCallback() {
			@Override
			public boolean onSelectResult(Activity activity, ContactItem[] items, int def_btn) {
				List<User> sendPersonalUsers = new ArrayList<User>();
				MessageManager.SendOptions mSendOptions = new MessageManager.SendOptions();
				mSendOptions.setRichMessage(richMessage);
				mSendOptions.setSerialSend(richMessage != null);
				// For a def_btn other than -1 and 0, each picked user gets the card in a separate
				// send; otherwise all users share one send. Chats (type 3) are treated the same on
				// both paths: the card and then a text message go to each chat that passes
				// isMessageSendValid.
				if (def_btn != -1 && def_btn != 0) {
					for (ContactItem item : items) {
						// Item types other than 1 and 3 are ignored.
						switch (item.mType) {
						case 1:
							sendPersonalUsers.add(item.mUser);
							break;
						case 3:
							if (MessageManager.isMessageSendValid(context, item.getItemId())) {
								MessageManager.sendPersonalMessage(item.mConversationItem.getConversation(), personalCard, 41, mSendOptions, msgSendCallback);
								MessageManager.sendTextualMessage(item.getItemId(), mSendOptions.getRichMessage(), mSendOptions, null);
							}
							break;
						default:
							break;
						}
					}
					if (!AppUtils.isEmpty(sendPersonalUsers)) {
						// 逐个发送给每位成员
						for (User user : sendPersonalUsers) {
							// A one-element array lets the batch send call serve a single user.
							User[] users = new User[] { user };
							MessageManager.sendPersonalMessageWithParams(context, users, personalCard, 41, mSendOptions, msgSendCallback);
						}
					}
					// Shown as soon as the sends are issued, before any of their callbacks report
					// back.
					ToastUtil.show(R.string.has_sent, 1);
				} else {
					for (ContactItem item : items) {
						switch (item.mType) {
						case 1:
							sendPersonalUsers.add(item.mUser);
							break;
						case 3:
							if (MessageManager.isMessageSendValid(context, item.getItemId())) {
								MessageManager.sendPersonalMessage(item.mConversationItem.getConversation(), personalCard, 41, mSendOptions, msgSendCallback);
								MessageManager.sendTextualMessage(item.getItemId(), mSendOptions.getRichMessage(), mSendOptions, null);
							}
							break;
						default:
							break;
						}
					}

					if (!AppUtils.isEmpty(sendPersonalUsers)) {
						// All picked users go in a single call on this path.
						User[] users = sendPersonalUsers.toArray(new User[sendPersonalUsers.size()]);
						MessageManager.sendPersonalMessageWithParams(context, users, personalCard, 41, mSendOptions, msgSendCallback);
					}
				}
				// Both paths report the selection as handled.
				return true;
			}
		}, 0);
	}

	/**
	 * 获取邀请内容并分享到微信
	 */
	public static void sendInviteContent(final SuperActivity activity, final UserInfo info) {
		// The progress indicator stays up until GetInviteContent answers.
		activity.showProgress(AppUtils.getString(R.string.login_waiting)); // 等待
		IGetCorpInviteContentCallback callback = new IGetCorpInviteContentCallback() {
			@Override
			public void onResult(int errorCode, final String title, final String desc, final String inviteUrl, final String imgUrl) {
				// Dismissed before errorCode is checked; a non-zero errorCode then ends the flow
				// with nothing shown.
				activity.dismissProgress();
				if (errorCode == 0) {
					if (!TextUtils.isEmpty(imgUrl)) {
						// With an image URL the share waits for the preload, and happens only
						// inside onBitmapReady and only for a non-null bitmap.
						GlideImageLoader.preloadBitmap(AppUtils.appContext, imgUrl, new ImageLoadListener() {
							@Override
							public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
								return onBitmapReady((Bitmap) resource, model, target, dataSource, isFirstResource);
							}

							public boolean onBitmapReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
								if (bitmap != null) {
									if (WXSDKEngine.getInstance().isWeixinAvailable()) {
										WXSDKEngine.getInstance().shareWebPage(title, desc, inviteUrl, bitmap, false, null);
									} else {
										WXSDKEngine.getInstance().promptInstallWeixin(activity);
									}
								}
								// False reports the event as not consumed by this listener.
								return false;
							}
						});
					} else {
						// Without an image URL the page is shared at once with no thumbnail; if
						// isWeixinAvailable is false the install prompt is shown instead.
						if (WXSDKEngine.getInstance().isWeixinAvailable()) {
							WXSDKEngine.getInstance().shareWebPage(title, desc, inviteUrl, null, false, null);
						} else {
							WXSDKEngine.getInstance().promptInstallWeixin(activity);
						}
					}
				}
			}
		};

		// The request is keyed by the user's mId; the other two arguments are fixed values.
		EnterpriseService.getInstance().getTeamService().GetInviteContent(7, 0, info.mId, callback);
	}

	public void checkPermissionAndShowMenu(final Context context, final UserInfo userInfo) {
		PermissionHelper.requestContactPermission(new PermissionHelper.PermissionCallback() {
			@Override
			public void onPermissionResult(boolean granted) {
				// On denial only a toast appears; the lookup, the field updates and the dialog run
				// only when permission is granted.
				if (granted) {
					showSaveContactDialog(context, userInfo);
				} else {
					ToastUtil.show(R.string.running_permission_contact, 1);
				}
			}
		});
	}

	private void showSaveContactDialog(Context context, UserInfo user) {
		// Must come before the title is built, since the lookup is what fills contactDisplayName.
		contactUri = findContactUriByPhone(context, user.mobile);
		currentContact = user;
		List<MenuItem2> list = new ArrayList<MenuItem2>(2);
		// Stays null when no contact matched, and that null is what reaches the dialog as its
		// title.
		String name = null;
		if (contactUri != null) {
			name = AppUtils.getString(R.string.contact_save_title, contactDisplayName, user.mobile);
			list.add(new MenuItem2(AppUtils.getString(R.string.menu_edit_current_contact), R.string.menu_edit_current_contact));
		} else {
			list.add(new MenuItem2(AppUtils.getString(R.string.menu_add_new_contact), R.string.menu_add_new_contact));
			list.add(new MenuItem2(AppUtils.getString(R.string.add_to_exist_contact), R.string.add_to_exist_contact));
		}
		// This object is the listener, so the choice returns to onItemSelected with the fields set
		// above.
		DialogUtil.showItemList(context, name, list, this);
	}

	/**
	 * 查找手机联系人
	 */
	public Uri findContactUriByPhone(Context context, String phoneNum) {
		Uri uri = null;
		Cursor cursor = null;
		/* 获取contact_id和display_name (联系人名字）*/
		try {
			// Cleared first so a name from an earlier lookup never survives a miss.
			contactDisplayName = null;
			Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNum));
			cursor = context.getContentResolver().query(lookupUri, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
				uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id);
				contactDisplayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
			}
		} catch (Exception e) {
			LogUtil.warn("ContactDetailSettingHelper", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return uri;
	}

	/**
	 * Reports 0 for a whole report, otherwise the friend's mId, and a blank mobile forces 0 either
	 * way. E.g. isWhole false, mId 1001, mobile present: 1001 is reported and recorded as granted
	 * locally. With a blank mobile, 0 is reported and nothing is recorded. A null friend does
	 * nothing.
	 */
	public void reportUsage(UserInfo friend, boolean isWhole) {
		if (friend != null) {
			long usage = 0;
			if (isWhole) {
				usage = 0;
			} else {
				usage = friend.mId;
			}
			if (StringUtils2.isBlankOrNull(friend.mobile)) {
				LogUtil.debug("ContactDetailSettingHelper", "report mobile grant, mobile is null", friend.mId);
				usage = 0;
			}
			// This object is the callback, so the server reply arrives in onResult.
			Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
					.ReportUsage(usage, AccountManager.getCorpId(), this);
			// The local grant record is added right after the request is issued, not after the
			// server replies.
			if (usage > 0) {
				UserInfo.addMobileGrantedUser(friend.mId);
			}
		}
	}

	@Override
	public void onItemSelected(MenuItem2 item) {
		// Editing an existing device contact reports no usage; both add paths report the friend
		// individually with isWhole false.
		if (item.menuId == R.string.menu_edit_current_contact) {
			SystemContactUtil.editCurrentContact(contactUri, currentContact);
		} else if (item.menuId == R.string.add_to_exist_contact) {
			SystemContactUtil.addOrEditContact(currentContact);
			reportUsage(currentContact, false);
		} else if (item.menuId == R.string.menu_add_new_contact) {
			SystemContactUtil.addContact(currentContact);
			reportUsage(currentContact, false);
		}
	}

	@Override
	public void onResult(int errCode, boolean isWhole, int givenLimit) {
		LogUtil.debug("ContactDetailSettingHelper", "report usage callabck", errCode, isWhole, givenLimit);
		// The limit is saved only on success with a positive limit; zero or a negative value
		// leaves the stored limit untouched.
		if (errCode == 0 && givenLimit > 0) {
			UserInfo.saveGrantedLimit(givenLimit, isWhole);
		}
	}

	/**
	 * True blocks editing. An API-synced corp gets an explanatory dialog, and otherwise a corp for
	 * which isBoundToWework holds is handed to EnterpriseUtils. The API-sync check is tested
	 * first, so only one of the two ever runs.
	 */
	private static boolean checkModifyForbidden(Activity activity) {
		boolean bValue = false;
		if (AccountManager.isApiSyncedCorp()) {
			DialogUtil.showSimpleDialog(activity, AppUtils.getString(R.string.department_modify_forbiden_by_api_sync_title),
					AppUtils.getString(R.string.department_modify_forbiden_by_api_sync_content),
					AppUtils.getString(R.string.common_ok), null, null);
			bValue = true;
		} else if (EnterpriseManager.isBoundToWework()) {
			EnterpriseUtils.shouldInterruptDepartmentModify(activity);
			bValue = true;
		}
		return bValue;
	}

	/**
	 * 编辑联系人资料
	 * @param sceneType 编辑资料的使用场景
	 */
	public static void editContact(Activity activity, UserInfo info, int departId, long srcDepartId, UserSceneType sceneType) {
		// A null info does nothing, not even the statistic; the statistic is reported before the
		// forbidden check, so blocked attempts are counted too.
		if (info != null) {
			StatisticsUtil.reportEvent(78502577, "contact_editProfile_click", 1);
			if (checkModifyForbidden(activity)) {
				return;
			}
			ContactEditActivity.start(activity, departId, info.mUser, srcDepartId, sceneType);
		}
	}

	public static void confirmDeleteFriend(Context context, final int operateType, final UserInfo userInfo, final Runnable onConfirmOk) {
		// The message defaults to the friend-delete text formatted with mName; when operateType is
		// 8 both the message and the button text switch to the virtual-corp strings.
		String msg = String.format(AppUtils.getString(R.string.friends_add_delete_in_detail), userInfo.mName);
		String ok = AppUtils.getString(R.string.friends_add_delete_in_detail_confirm);
		if (operateType == 8) {
			msg = AppUtils.getString(R.string.virtual_corp_delete_workmate_dialog_content);
			ok = AppUtils.getString(R.string.virtual_corp_delete_workmate_dialog_okbtn);
		}
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the positive button acts; cancel and any other button do nothing here.
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE://点击确定按钮

					// When isOperationAllowed is false, confirming closes the dialog without
					// sending any request.
					if (AccountManager.isOperationAllowed()) {
						ContactService.getService().OperateContact(operateType, "", userInfo.mUser, new ICommonStringCallback() {
							@Override
							public void onResult(int errorCode, String result) {
								if (errorCode != 0) {
									ToastUtil.show(R.string.friends_add_delete_fail, 2);
									LogUtil.error("ContactDetailSettingHelper", "do delete friend->onResult:", errorCode, operateType, result);
								} else { //直接删除成功
									LogUtil.debug("ContactDetailSettingHelper", "onDeleteOutFriend ", userInfo.mId, operateType, result);
									// onConfirmOk runs only after the server reports success, and
									// before the success toast and statistic.
									if (onConfirmOk != null) {
										onConfirmOk.run();
									}
									ToastUtil.show(R.string.friends_add_delete_success, 2);
									StatisticsUtil.reportEvent(78502730, "ExternalContact_delete", 1);
								}
							}
						});
					}
					break;
				}
			}
		};
		DialogUtil.showSimpleDialog(context, msg, null, ok, AppUtils.getString(R.string.common_cancel), dialogClickListener);
	}

	public static boolean isDeleteMemberFromIntent(Intent intent) {
		// A null intent or a missing extra both give false.
		if (intent != null) {
			return intent.getBooleanExtra("extra_key_for_delete_member", false);
		}
		return false;
	}
}
