/*
 * Lets the user edit a contact's remark, description and, when supported, contact groups, then
 * saves them and returns the new values. initData reads the user and source flags from the intent,
 * initView fills the inputs, and the save button runs submitChanges, which calls the overridable
 * saveRemark. The base saveRemark saves the description first and then the remark, each skipped
 * when unchanged. On success a message delayed 300 ms reaches handleMessage, which broadcasts
 * change events, sets the result and finishes. The remark and description fields hold the last
 * values read from the inputs and form the returned result.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contactgroup;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.ContactManager;
import unnamed.FriendDataHelper;
import unnamed.Logger;
import unnamed.MaxLengthTextWatcher;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.WeworkUtil;

/**
 * 备注编辑界面
 */
public class ContactRemarkEditActivity extends CommonActivity implements Handler.Callback, TextView.OnEditorActionListener {
	private EditText remarkInput;
	private CommonItemView groupItem;
	private EditText descriptionInput;
	/**
	 * Main-looper handler used to delay closing the screen after a successful save.
	 */
	private Handler mHandler;

	protected User mUser;
	private boolean supportsGroup = false; //是否支持群组的功能

	/**
	 * Source type read from the intent, -1 when absent; it helps choose which name is prefilled as
	 * the remark.
	 */
	private int mFriendTypeCome = -1;
	private boolean isSearchAdd = false;
	private boolean isOpWechat = false;
	private boolean isNameStar = false;

    /**
     * Last remark and description read from the inputs; handleMessage returns them to the caller.
     */
    private String remark = "";
	private String description = "";
	
    /**
     * Unlike the colleague subclass, this passes the user only through the intent extra, together
     * with the flags that steer the prefilled remark.
     */
    public static void launch(Context context, User user, int friendTypeCome, boolean isSearchAdd, boolean isOpWechat, boolean isNameStar, int requestCode) {
		Intent intent = createIntent(context);
		intent.putExtra("extra_key_user", user);
		intent.putExtra("extra_key_friend_type_come", friendTypeCome);
		intent.putExtra("extra_key_is_search_add", isSearchAdd);
		intent.putExtra("extra_key_is_op_wechat", isOpWechat);
		intent.putExtra("extra_key_is_name_star", isNameStar);
		AppUtils.startActivitySafely(context, requestCode, intent);
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, ContactRemarkEditActivity.class);
	}
	
	private boolean isRemarkLocked() {
        if (mUser != null && !AccountManager.isAccountActive()) {
        }
        return false;
    }

	/**
	 * Picks the text prefilled in the remark box. For WeChat contacts it prefers the WeChat real
	 * remark and falls back to the WeChat name. Otherwise an existing real remark wins, and only
	 * an empty one leads to a name chosen from whether the contact is added, the source type and
	 * the recommendation source, masked when isNameStar is set.
	 */
	private CharSequence getDisplayRemark() {
		String remark = null;
		if (isOpWechat) {
			remark = "";
			String wechatName = "";
			String wxRealRemark = "";
			if (mUser.hasWechatInfo()) {
				wechatName = mUser.getInfo().extras.contactInfoWx.name;
				if (mUser.getWechatInfo().extras != null)
					wxRealRemark = StringUtils2.bytesToStringSafe(mUser.getWechatInfo().extras.realRemark);
			}
			if (!StringUtils2.isBlankOrNull(wxRealRemark)) {
				remark = wxRealRemark;
			} else {
				remark = wechatName;
			}
		} else {
			remark = UserInfo.getRealRemark(mUser);
			if (remark.length() == 0) {
				if (ContactService.getService().IsContactAdded(mUser.getRemoteId())) {
					remark = UserInfo.getDisplayName(mUser);
				} else {
					if (mFriendTypeCome == 5
							|| FriendsAddManager.isExcludedUser(mUser)) {
						remark = UserInfo.getDisplayName(mUser);
					}else {
						if (isSearchAdd) {
							remark = UserInfo.getDisplayName(mUser);
							// isRemarkLocked returns false in every case, so a search-added user's
							// name is always masked here.
							if (!isRemarkLocked()) {
                                remark = AppUtils.maskString(remark);
							}
						} else {
							if (mFriendTypeCome == 2
									|| mFriendTypeCome == 3) {
								if (mUser.getInfo().extras.attribute == 100) {
									remark = mUser.getInfo().recommendNickName;
								} else {
									remark = mUser.getInfo().recommendNickName;
								}
							} else if (mUser.getInfo().recommendContactSource == 2) {
								remark = mUser.getInfo().recommendNickName;
							} else if (mUser.getInfo().recommendContactSource == 1) {
								remark = mUser.getInfo().recommendNickName;
							} else if (mUser.getInfo().recommendContactSource == 3) {
								remark = UserInfo.getDisplayName(mUser);
							} else {
								remark = UserInfo.getDisplayName(mUser);
							}
						}
					}
				}
				// Masking applies only to names chosen as a fallback, never to an existing real
				// remark.
				if (isNameStar) {
                    remark = AppUtils.maskString(remark);
				}
			}
		}
		return remark;
	}

	/**
	 * 获取群组名称
	 */
	private String getGroupName() {
		// 显示所有的分组
		String groupName = "";
		// Group names come from the per-user cache, not from the server; three groups A, B and C
		// join as A、B、C.
		Contactgroup.ContactGroupInfoList infoList = FriendDataHelper.getUserCacheContactGroupInfoList(this.mUser.getRemoteId());
		if (infoList != null && infoList.infoList.length > 0) {
			for (int i = 0 ; i < infoList.infoList.length ; i ++) {
				Contactgroup.ContactGroupInfo info = infoList.infoList[i];
				if (info != null) {
					groupName += StringUtils.bytesToString(info.contactGroupName);
				}

				// The separator is added after every entry but the last, whether or not that entry
				// was null.
				if (i != infoList.infoList.length - 1) {
					groupName += "、";
				}
			}
		}

		return groupName;
	}

	/**
	 * WeChat contacts read the remarks from the WeChat extras and yield an empty string when those
	 * are missing; others get UserInfo remarks with null turned into empty.
	 */
	private CharSequence getDescription() {
		CharSequence description = null;
		if (isOpWechat) {
			description = "";
			if (mUser.hasWechatInfo() && mUser.getWechatInfo().extras != null) {
				description = mUser.getWechatInfo().extras.remarks;
			}
		} else {
			description = StringUtils2.nullToEmptySequence(UserInfo.getRemarks(mUser));
		}
		return description;
	}
	
	private void updateTopBar() {
		String title = "";
		if (supportsGroup) {
			title = AppUtils.getString(R.string.common_add_remark_and_group);
		} else {
			title = AppUtils.getString(R.string.common_add_remark_and_desp);
		}
		getTopBar().setDefaultStyle(title);
		// Button 8 is the save button handled in onTopBarViewButtonClicked.
		getTopBar().setButton(8, 0,
				R.string.common_save);
	}

	private void bindRemarkInput() {
		remarkInput.setText(getDisplayRemark());
		remarkInput.setOnEditorActionListener(this);
	}

	/**
	 * Called from initView and again from onResume, so group changes made in the selection screen
	 * show up when the user comes back.
	 */
	private void updateGroupItem() {
		if (supportsGroup) {
			groupItem.setVisibility(View.VISIBLE);
			String groupName = getGroupName();

			groupItem.setRightIconShown(true);
			// With no groups the row shows an add-group prompt in hint colour; otherwise it lists
			// the group names in black.
			if (StringUtils2.isBlankOrNull(groupName)) {
				groupItem.setContentInfo(AppUtils.getString(R.string.contactdetail_edit_add_group));
				groupItem.setContentTextColor (AppUtils.getColor (R.color.common_edittext_text_hint_color));
			} else {
				groupItem.setContentInfo (groupName);
				groupItem.setContentTextColor (AppUtils.getColor (com.tencent.R.color.common_black_text_color));
			}

		} else {
			groupItem.setVisibility(View.GONE);
			// The section header is hidden along with the row when groups are unsupported.
			findViewById(R.id.group_header).setVisibility(View.GONE);
		}
	}

	private void bindDescriptionInput() {
		descriptionInput.setText(getDescription());
		// The watcher limits the description to 150 characters.
		descriptionInput.addTextChangedListener(new MaxLengthTextWatcher(150, descriptionInput));
		descriptionInput.setOnEditorActionListener(this);
	}

	private void submitChanges() {
		// Without a network connection nothing is saved and no progress is shown.
		if (WeworkUtil.checkNetworkConnected(this)) {
            showProgress(AppUtils.getString(R.string.common_waiting));

			// In the base class saveRemark does not invoke this callback, because saveAllChanges
			// dismisses the progress and shows its own toasts; subclasses that override saveRemark
			// report through it.
			saveRemark(new ISuccessCallback() {
				@Override
				public void onResult(int errorCode) {
					dismissProgress();
					if (errorCode != 0) {
						ToastUtil.showToast(AppUtils.getString(R.string.common_modify_failed), 3);
					} else {
						// The screen closes 300 ms later through handleMessage, after the success
						// toast has been shown.
						Message msg = mHandler.obtainMessage();
						msg.what = 100;
						mHandler.sendMessageDelayed(msg, 300);
						ToastUtil.showIconToast(AppUtils.getString(R.string.common_modify_success), com.tencent.R.drawable.icon_success);
					}
				}
			});
		}
	}

	protected void saveRemark(final ISuccessCallback callback) {
		saveAllChanges();
	}

	/**
	 * The remark is saved only after the description call returns, and it is saved even if the
	 * description failed, since that error code is only logged; the final toast and close depend
	 * on the remark result alone.
	 */
	private void saveAllChanges() {
		saveDescription(new ISuccessCallback() {
			@Override
			public void onResult(int errorCode) {
				Logger.d(TAG, "editRemark", "updateUserRemark", "onResult",
						"errorCode", errorCode);
				saveRealRemark(new ISuccessCallback() {
					@Override
					public void onResult(int errorCode) {
						Logger.d(TAG, "editRealRemark", "updateUserRealRemark", "onResult",
								"errorCode", errorCode);
						dismissProgress();
						if (errorCode != 0) {
							String msg = AppUtils.getString(R.string.common_modify_failed);
							switch (errorCode) {
							// Error 203 gets its own permission tip; every other error shows the
							// generic failure text.
							case 203: // 没有权限
								msg = AppUtils.getString(R.string.other_side_add_friend_no_permission_tips);
								break;
							default:
								break;
							}
							if (!StringUtils2.isBlankOrNull(msg)) {
								ToastUtil.showToast(msg, 3);
							}
						} else {
							Message msg = mHandler.obtainMessage();
							msg.what = 100;
							mHandler.sendMessageDelayed(msg, 300);
							ToastUtil.showIconToast(AppUtils.getString(R.string.common_modify_success), com.tencent.R.drawable.icon_success);
						}
					}
				});
			}
		});
	}

	private void saveDescription(final ISuccessCallback callback) {
		// The current value is rebuilt from the user model and compared with the input, so an
		// unchanged description skips the server call and reports 0 straight away.
		final String oldDesp = getDescription().toString();
		description =  descriptionInput.getText().toString();
		// The shortcut needs a callback; without one the update is sent even when nothing changed.
		if ((oldDesp != null) && oldDesp.equals(description) && callback != null) {
			callback.onResult(0);
		} else {
			ContactManager.updateUserRemark(mUser, this.description, isOpWechat,
					new ISuccessCallback() {
						@Override
						public void onResult(int errorCode) {
							switch (errorCode) {
							case 0:
								StatisticsUtil.report(78502730,
										"ExternalContact_addRemark", 1);
								break;
							default:
								break;
							}
							if (callback != null) {
								callback.onResult(errorCode);
							}
						}
					});
		}
	}

	private void saveRealRemark(final ISuccessCallback callback) {
		// The old value is the prefilled remark, so leaving the prefilled text untouched sends
		// nothing.
		final String oldRemark = getDisplayRemark().toString();
		remark = StringUtils2.trim(remarkInput.getText()).toString();

		// 备注等于姓名, 就重置为空
		if (remark.equals(mUser.getUserRealName())) {
			remark = "";
		}

		if ((oldRemark != null) && oldRemark.equals(remark) && callback != null) {
			callback.onResult(0);
		} else {
			// The field is copied because another read can overwrite it before the asynchronous
			// reply arrives.
			final String remarkSnapshot = remark;
			ContactManager.updateUserRealRemark(mUser, remark, isOpWechat,
					new ISuccessCallback() {
						@Override
						public void onResult(int errorCode) {
							switch (errorCode) {
							case 0:
								String tmp = remarkSnapshot;
								// A cleared remark is announced with the user's real name instead,
								// so an empty remark for a user whose real name is N sends N.
								if (tmp.length() == 0) {
									tmp = mUser.getUserRealName();
								}
								AppUtils.getInstance().notifyEvent("has_changed_remark",
										0, 0, 0, tmp);
								break;
							default:
								break;
							}
							if (callback != null) {
								callback.onResult(errorCode);
							}
						}
					});
		}
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);
		// The handler runs on the main looper so handleMessage can touch the UI and finish the
		// activity.
		mHandler = new Handler(Looper.getMainLooper(), this);
		// The user comes only from the intent extra, and the rest of the screen uses it without
		// null checks.
		this.mUser = (User) getIntent().getParcelableExtra("extra_key_user");

		this.mFriendTypeCome = getIntent().getIntExtra("extra_key_friend_type_come", this.mFriendTypeCome);
		this.isSearchAdd = getIntent().getBooleanExtra("extra_key_is_search_add", this.isSearchAdd);
		this.isOpWechat = getIntent().getBooleanExtra("extra_key_is_op_wechat", this.isOpWechat);
		this.isNameStar = getIntent().getBooleanExtra("extra_key_is_name_star", this.isNameStar);

		// Group support is queried only for an active account; otherwise it stays false and the
		// group row is hidden.
		if (AccountManager.isAccountActive()) {
			supportsGroup = ContactService.getService().IsSupportGroupFtFlag();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.contact_remark_edit_layout;
	}

	@Override
	public void bindView() {
		remarkInput = (EditText) findViewById(R.id.contact_remark_edit_view);
		groupItem = (CommonItemView) findViewById(R.id.contact_group_item_view);
		descriptionInput = (EditText) findViewById(R.id.contact_description_edit_view);

		groupItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Current group ids are passed as strings so the selection screen can pre-check
				// them; with no cached groups, groupIds is left unset.
				ContactSelectGroupActivity.Params param = new ContactSelectGroupActivity.Params ();
				param.user = mUser;
				Contactgroup.ContactGroupInfoList infoList = FriendDataHelper.getUserCacheContactGroupInfoList(mUser.getRemoteId());
				if (infoList != null && infoList.infoList.length > 0) {
					ArrayList<String> selectedGroupIds = new ArrayList<String> ();
					for (int i = 0 ; i < infoList.infoList.length ; i ++) {
						Contactgroup.ContactGroupInfo info = infoList.infoList[i];
						if (info != null) {
							selectedGroupIds.add(String.valueOf(info.contactGroupId));
						}
					}
					param.groupIds = selectedGroupIds;
				}
				AppUtils.startActivitySafely(ContactSelectGroupActivity.createIntent(ContactRemarkEditActivity.this,
						param));
			}
		});
	}

	@Override
	public void initView() {
		super.initView();
		updateTopBar();
		bindRemarkInput();
		updateGroupItem();
		bindDescriptionInput();
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateGroupItem();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The keyboard is hidden whenever the screen leaves the foreground.
		AppUtils.hideSoftInput(this);
	}

	@Override
	public void onTopBarViewButtonClicked(View v, int btn) {
		super.onTopBarViewButtonClicked(v, btn);
		// Only the save button is handled here; the superclass has already processed the click.
		switch (btn) {
		case 8:
			submitChanges();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean handleMessage(Message message) {
		boolean result = true;
		switch (message.what) {
		// Case 100 is the delayed success message posted after a save; any other what value is
		// reported as unhandled.
		case 100:
			AppUtils.getInstance().notifyEvent("out_friend_changed", 0, 0, 0, null);
			AppUtils.getInstance().notifyEvent("has_changed_remark", 0, 0, 0, null);
			Intent intent = new Intent();
			// These are the values last read from the inputs, with a remark equal to the real name
			// already turned into an empty string.
			intent.putExtra("result_key_remark", remark);
			intent.putExtra("result_key_description", description);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		default:
			result = false;
			break;
		}
		return result;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean consumed = false;
		// Only a key event for Enter is consumed; editor actions that arrive without a key event
		// are left to the default handling.
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            AppUtils.hideSoftInput(descriptionInput);
			consumed = true;
		}
		return consumed;
	}

	@Override
	protected String logTag() {
		return "ContactRemarkEditActivity";
	}

	/**
	 * Used by subclasses; storing into description makes the value part of the returned result.
	 */
	protected String readDescriptionInput() {
		return description = descriptionInput.getText().toString();
	}

	protected String readRemarkInput() {
		// Applies the same trim and real-name rule as saveRealRemark, so typing the user's real
		// name with spaces around it yields an empty remark.
		remark = StringUtils2.trim(remarkInput.getText()).toString();
		// 备注等于姓名, 就重置为空
		if (remark.equals(mUser.getUserRealName())) {
			remark = "";
		}
		return remark;
	}
}
