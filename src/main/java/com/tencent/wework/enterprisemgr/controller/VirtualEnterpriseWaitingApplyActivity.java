/*
 * Shows where a pending enterprise application stands and lets the user withdraw it. There are
 * three modes: a rejected check (type 1), a pending corp name change (type 2), or the default
 * waiting state (type 0). createIntent stores the enterprise in EnterpriseManager, and initData
 * reads it back along with the intent extras before initView renders the status, user and corp
 * sections from cached fields. Each onResume refreshes the enterprise list; the callback posts to
 * mHandler, which swaps in the entry with the same corp id and re-runs updateData and updateView.
 * The back key and the top-bar back button share one path, and rollback confirms through a dialog
 * before calling deleteOrCancelEnterprise with a type taken from mType.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.views.FriendsAvatarInfo;
import com.tencent.wework.login.controller.LoginVeryfyStep1Activity;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DateUtils3;
import unnamed.DialogUtil;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseMemberCallback;
import unnamed.EnterpriseService;
import unnamed.ImageUtils;
import unnamed.LogUtil;
import unnamed.Logger;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.WeworkUtil;
import unnamed.AccountManager;

public class VirtualEnterpriseWaitingApplyActivity extends SuperActivity implements View.OnClickListener,
		TopBarView.OnButtonClickedListener, UserInfo.UserInfoCallback {

	/**
	 * Tag passed to every Logger call in this activity.
	 */
	private final String TAG = "VirtualEnterpriseWaitingApplyActivity.corefee";
	private TopBarView mTopBarView = null;
	private ImageView checkImg = null;
	private TextView checkState = null;

	private TextView checkInfo = null;

	private TextView checkResult = null;
	
	private FriendsAvatarInfo checkPeople = null;

	private TextView corpBriefName = null;
	private TextView corpFullName = null;
	private PhotoImageView corpCardPhoto = null;
	private TextView submitTimeTv = null;
	private TextView userRealNameTv = null;
	private View applyBottomStateLayout = null;
	private TextView submitButton = null;
	private EnterpriseEntity enterprise = null;
	private boolean isBackHome = false;
	/**
	 * Type 0 is the plain waiting state; mType selects the getters, strings, statistics and back
	 * behaviour used everywhere below.
	 */
	private int mType = 0; // 1: check rejected, 2: corp name change pending

	/**
	 * Copied from staffInfo by updateData; when staffInfo is null these keep their previous
	 * values, which are null on the first pass.
	 */
	private String userName = null;
	private String phone = null;
	private String corpMail = null;
	private String corpPosition = null;
	private String corpRank = null;
	private String headImage = null;
	private UserInfo userInfo = null;

	/**
	 * The enterprise travels through EnterpriseManager, not the intent, so this call must run
	 * before the activity starts; CLEAR_TOP reuses an existing instance in the task and drops
	 * activities above it.
	 */
	public static Intent createIntent(Context context, EnterpriseEntity entity, int type, boolean bBackHome) {
		EnterpriseManager.getInstance().setCurrentEnterprise(entity);
		Intent intent = new Intent(context, VirtualEnterpriseWaitingApplyActivity.class);
		intent.putExtra("is_back_home", bBackHome);
		intent.putExtra("extra_type", type);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		return intent;
	}

	@Override
	public boolean isLoginActivity() {
		return true;
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		super.initLayout(inflater);
		setContentView(R.layout.sdk_enterprise_check_status);
		return null;
	}

	@Override
	public void bindView() {
		super.bindView();
		mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
		checkImg = (ImageView) findViewById(R.id.check_img);
		checkState = (TextView) findViewById(R.id.check_state);
		checkResult = (TextView) findViewById(R.id.check_result);
		
		checkInfo = (TextView) findViewById(R.id.check_info);
		corpFullName = (TextView) findViewById(R.id.corp_full_name);
		
		checkPeople = (FriendsAvatarInfo) findViewById(R.id.check_people);

		corpBriefName = (TextView) findViewById(R.id.corp_brief_name);
		corpFullName = (TextView) findViewById(R.id.corp_full_name);
		corpCardPhoto = (PhotoImageView) findViewById(R.id.corp_card_photo);
		applyBottomStateLayout = findViewById(R.id.apply_bottom_state_layout);
		submitTimeTv = (TextView) findViewById(R.id.virtual_corp_submit_time_tv);
		userRealNameTv = (TextView) findViewById(R.id.user_real_name_tv);
		submitButton = (TextView) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);

		// The enterprise is read before the extras, and updateData dereferences getCorpBriefInfo
		// without a check, so a missing enterprise or brief info finishes the activity instead.
		enterprise = EnterpriseManager.getInstance().getCurrentEnterprise();
		userInfo = AccountManager.requestUserInfo(this);

		if (getIntent() != null) {
			isBackHome = getIntent().getBooleanExtra("is_back_home", false);
			mType = getIntent().getIntExtra("extra_type", 0);
		}

		// The do-while(false) body runs exactly once.
		do {
			if (enterprise != null && enterprise.getCorpBriefInfo() != null) {
				updateData();
			} else {
				Logger.w(TAG, "invalid data. staffInfo == null! ");
				finish();
			}
		} while (false);
	}

	@Override
	public void updateData() {
		// Only the staff fields are refreshed here; view updates happen separately in updateView.
		super.updateData();
		if (enterprise.getCorpBriefInfo().staffInfo != null) {
			userName = enterprise.getCorpBriefInfo().staffInfo.name;
			phone = enterprise.getCorpBriefInfo().staffInfo.phone;
			corpMail = enterprise.getCorpBriefInfo().staffInfo.corpMail;
			corpPosition = enterprise.getCorpBriefInfo().staffInfo.corpPosition;
			corpRank = enterprise.getCorpBriefInfo().staffInfo.corpRank;
			headImage = enterprise.getCorpBriefInfo().staffInfo.headImage;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes on every return to the foreground so the status reflects the latest list from
		// EnterpriseService.
		refreshMyEnterpriseList();
	}
	@Override
	public void initView() {
		super.initView();

		updateView();
		if (mType == 1) {
			// The show event is reported only for the rejected type.
			StatisticsUtil.report(78502798, "legalize_wait_show", 1);
		}
	}

	private void updateUserInfoView() {
		// A non-blank real name from UserInfo overrides the staff name for this label only; for
		// example, staff name "A" with a blank real name still shows "A", and checkPeople always
		// uses the staff name.
		String userNameStr = userName;

		if (userInfo != null && userInfo.mUser != null && !StringUtils2.isBlankOrNull(userInfo.mUser.getRealName())) {
			userNameStr = userInfo.mUser.getRealName();
		}

		userRealNameTv.setText(userNameStr);
		
		checkPeople.setTitle(userName);
		checkPeople.setSubTitle1(phone);
		checkPeople.setSubTitle2(corpMail);
		checkPeople.setPhotoImage(headImage, 0);
		
	}

	private void updateCorpInfo() {
		if (enterprise != null) {
			// Type 2 shows the pending modified names, the image fetched by work card media id,
			// and the modification submit time.
			if (mType == 2) {
				corpBriefName.setText(enterprise.getModCorpShortName());
				corpFullName.setText(enterprise.getModCorpFullName());
				DepartmentService.getDepartmentService().GetMediaImage(enterprise.getWorkCardMediaId(),
						new ICommonResultDataCallback() {

							@Override
							public void onResult(int errCode, byte[] data) {
								Logger.d(
										TAG,
										"updateCorpInfo()->GetMediaImage(back)->onResult:",
										errCode, enterprise.getWorkCardMediaId(),
										data == null);
								if (errCode == 0 && data != null) {
									Bitmap bitmap = ImageUtils.decodeSampledBitmap(data, -1, null);
									corpCardPhoto.setImageBitmap(bitmap);
								}
							}

						});
				int submitTime = enterprise.getModSubmitTime();
				// A submit time of zero or less hides the date row entirely.
				if (submitTime > 0) {
					submitTimeTv.setText(AppUtils.getString(R.string.corp_apply_date,
							DateUtils3.formatChineseDate(submitTime * 1000l)));
					submitTimeTv.setVisibility(View.VISIBLE);
				} else {
					submitTimeTv.setVisibility(View.GONE);
				}

			} else if (mType == 1) {
				corpBriefName.setText(enterprise.getCorpShortName());
				corpFullName.setText(enterprise.getCorpName());
				DepartmentService.getDepartmentService().GetMediaImage(enterprise.getWorkCardFaceUrl(),
						new ICommonResultDataCallback() {

							@Override
							public void onResult(int errCode, byte[] data) {
								Logger.d(
										TAG,
										"updateCorpInfo()->GetMediaImage(back)->onResult:",
										errCode, enterprise.getWorkCardMediaId(),
										data == null);
								if (errCode == 0 && data != null) {
									Bitmap bitmap = ImageUtils.decodeSampledBitmap(data, -1, null);
									corpCardPhoto.setImageBitmap(bitmap);
								}
							}
						});
				int submitTime = enterprise.getCmSubmitTime();
				Logger.d(TAG, "updateCorpInfo() submitTime=", submitTime);
				if (submitTime > 0) {
					submitTimeTv.setText(AppUtils.getString(R.string.corp_apply_date,
							DateUtils3.formatChineseDate(submitTime * 1000l)));
					submitTimeTv.setVisibility(View.VISIBLE);
				} else {
					submitTimeTv.setVisibility(View.GONE);
				}
			} else {
				corpBriefName.setText(enterprise.getCorpShortName());
				corpFullName.setText(enterprise.getCorpName());
				corpCardPhoto.setContact(enterprise.getWorkCardFaceUrl(), 0, true);
				int submitTime = enterprise.getCmSubmitTime();
				Logger.d(TAG, "updateCorpInfo() submitTime=", submitTime);
				if (submitTime > 0) {
					submitTimeTv.setText(AppUtils.getString(R.string.corp_apply_date,
							DateUtils3.formatChineseDate(submitTime * 1000l)));
					submitTimeTv.setVisibility(View.VISIBLE);
				} else {
					submitTimeTv.setVisibility(View.GONE);
				}
			}
		}
	}

	private void updateView() {
		// Each section reads mType and enterprise, so this method can be re-run after the
		// enterprise is replaced by a refresh.
		initTopBarView();
		updateStatusView();
		updateUserInfoView();
		updateCorpInfo();
	}

	private void updateStatusView() {
		// Type 0 falls through both branches and keeps the layout's default status views.
		if (enterprise != null) {
			if (mType == 1) {
				checkImg.setImageResource(R.drawable.enterprise_check_reject);
				checkState.setText(R.string.corp_check_fail);
				// A blank verify message falls back to the default reason, so the result row is
				// visible either way.
				if (!StringUtils2.isBlankOrNull(enterprise.getVerifyMsg())) {
					checkResult.setText(AppUtils.getString(R.string.corp_check_refuse_result,
							enterprise.getVerifyMsg()));
					checkResult.setVisibility(View.VISIBLE);
				} else {
					checkResult.setText(AppUtils.getString(R.string.corp_check_refuse_default_reason));
					checkResult.setVisibility(View.VISIBLE);
				}
				applyBottomStateLayout.setVisibility(View.GONE);
				submitButton.setVisibility(View.GONE);
			} else if (mType == 2) {
				checkImg.setImageResource(R.drawable.enterprise_check_ok);
				checkState.setText(R.string.modify_corp_name_waiting_title);
				checkResult.setVisibility(View.GONE);

				applyBottomStateLayout.setVisibility(View.VISIBLE);
				submitButton.setVisibility(View.GONE);
			}
		}
	}

	private void initTopBarView() {
		// Button 1 is back, 2 the title, and 128 the right action; 128 is cleared first so it only
		// carries rollback text in type 2.
		mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
		mTopBarView.setButton(128, 0, 0);
		String titleStr = AppUtils.getString(R.string.corp_check_title_waiting);

		mTopBarView.setButton(2, 0, titleStr);

		if (mType == 2) {
			mTopBarView.setButton(128, 0, AppUtils.getString(R.string.common_rollback));
		}
		mTopBarView.setOnButtonClickedListener(this);
	}

	@Override
	public void onTopBarViewButtonClicked(View v, int buttonId) {
		switch (buttonId) {
		case 1:
			onTopBarBackClick();
			break;
		case 128:
			doRollback();
			break;
		default:
			break;
		}
	}

	private void onTopBarBackClick() {
		Logger.d(TAG, "handleTopLeftBackClick():", isBackHome);

		// In type 0 back logs the account out and returns to login; other types use the base back
		// handling.
		if (mType == 0) {
			logoutAndExit();
		} else {
			onBackClick();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so super never sees it; all other keys fall through to super.
		boolean isDeal = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			onTopBarBackClick();
			isDeal = true;
			break;
		default:
			break;
		}

		if (isDeal) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	private void logoutAndExit() {
		// The login state change, login start and finish all run inside the logout callback, so
		// they happen only after logout completes.
		EnterpriseService.logout(new ILogoutCallback() {
			@Override
			public void onLogout() {
				AccountManager.setLoginState(2, -1);
				WeworkUtil.startLoginByDomain(VirtualEnterpriseWaitingApplyActivity.this, false);
				finish();
			}
		});
	}

	private void refreshMyEnterpriseList() {
		EnterpriseService.getInstance().refreshEnterpriseList(new EnterpriseMemberCallback() {
			@Override
			public void onResult(int error, String strErrMsg, ArrayList<EnterpriseEntity> departmentList) {
				Logger.d(TAG, "refreshMyEnterpriseList:", error, departmentList != null ? departmentList.size() : 0);

				// Removing before sending collapses several refresh results into a single pending
				// message.
				mHandler.removeMessages(MESSAGE_TYPE_REFRESH_LIST);
				mHandler.sendEmptyMessage(MESSAGE_TYPE_REFRESH_LIST);
			}
		});
	}

	private final static int MESSAGE_TYPE_REFRESH_LIST = 257;
	private final static int MESSAGE_TYPE_UPDATE_DATA = 258;
	/**
	 * Created without a Looper, so it runs on the thread that constructed the activity; 257
	 * reloads the list, 258 rebuilds data and views.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MESSAGE_TYPE_REFRESH_LIST:
				refreshEnterpriseListData();
				break;
			case MESSAGE_TYPE_UPDATE_DATA:
				updateData();
				updateView();
				break;
			default:
				break;
			}
		}

	};

	private void refreshEnterpriseListData() {
		// Reads the cached list that the preceding refresh callback has just updated.
		notifyDataPrepared(EnterpriseService.getInstance().getAllEnterprises());
	}

	private void notifyDataPrepared(List<EnterpriseEntity> departmentList) {
		if (departmentList != null && departmentList.size() > 0) {
			for (EnterpriseEntity entity : departmentList) {
				// Only the first entry with a matching corp id replaces enterprise; with a null
				// enterprise nothing matches and no update is posted.
				if (enterprise != null && entity.getCorpId() == enterprise.getCorpId()) {
					enterprise = entity;
					mHandler.removeMessages(MESSAGE_TYPE_UPDATE_DATA);
					mHandler.sendEmptyMessage(MESSAGE_TYPE_UPDATE_DATA);
					break;
				}
			}

			Logger.d(TAG, "notifyDataPrepared()... ", departmentList.size(), 0);
		} else {
			LogUtil.d(TAG, "notifyDataPrepared()... departmentList.size() <= 0");
		}

	}

	private void doRollback() {
		if (mType == 1) {
			StatisticsUtil.report(78502798, "legalize_wait_revoke_click", 1);
		}

		Logger.d(TAG, "doRollbackVirtualApply: ", enterprise);
		String confirmOrNot = AppUtils.getString(R.string.rollback_apply_dialog_content);
		String title = AppUtils.getString(R.string.rollback_apply_dialog_title);
		// Types 1 and 2 use the common rollback texts; type 0 keeps the virtual-apply texts.
		if (mType == 2 || mType == 1) {
			confirmOrNot = AppUtils.getString(R.string.rollback_common_apply_dialog_content);
			title = AppUtils.getString(R.string.rollback_common_apply_dialog_title);
		}

		DialogUtil.showSimpleDialog(VirtualEnterpriseWaitingApplyActivity.this, title, confirmOrNot,
				AppUtils.getString(R.string.common_rollback), AppUtils.getString(R.string.common_cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the positive button triggers the rollback; cancel just closes the
						// dialog.
						if (which == DialogInterface.BUTTON_POSITIVE) {
							rollbackApply(enterprise);
						}
					}
				});
	}

	private void rollbackApply(EnterpriseEntity enterprise) {
		if (enterprise != null) {
			// Types 1 and 2 are passed through as-is; any other mType sends 0.
			int type = 0;
			if (mType == 1) {
				type = 1;
			} else if (mType == 2) {
				type = 2;
			}
			Logger.d(TAG, "rollbackApply()...", false, type);
			DialogUtil.showCustomProgress(VirtualEnterpriseWaitingApplyActivity.this,
					AppUtils.getString(R.string.virtual_apply_rollback_ing));
			EnterpriseService.getInstance().deleteOrCancelEnterprise(enterprise.getCorpId(),
					enterprise.getCorpBriefInfo().vid, type, true, enterprise.getQyhInfo(), new ICommonResultCallback() {

						@Override
						public void onResult(int errorCode) {
							Logger.d(TAG, "rollbackApply()->onResult():", errorCode);
							// The progress dialog is dismissed before either outcome is handled.
							DialogUtil.dismiss();
							if (errorCode == 0) {
								// Types 1 and 2 simply close; type 0 goes through finishWithLogin.
								if (mType == 1 || mType == 2) {
									StatisticsUtil.report(78502798, "legalize_wait_revoke", 1);

									finish();
								} else if (mType == 0) {
									finishWithLogin();
								}
							} else {
								if (!false) {
									ToastUtil.showToast(R.string.enterprise_rollback_virtual_apply_fail);
								} else {
									ToastUtil.showToast(R.string.process_fail);
								}
							}
						}
					});
		}
	}

	private void finishWithLogin() {
		// The verify-step activity is started only when mType is not 1; the activity finishes in
		// every case.
		if (mType != 1) {
			LoginVeryfyStep1Activity.startFromLoginPage(VirtualEnterpriseWaitingApplyActivity.this, 15,
					false, true);
		}
		finish();
	}

	@Override
	public void onUserInfoReady(User user, UserInfo info) {
		Logger.w(TAG, "update", info);
		userInfo = info;
		updateUserInfoView();
	}

}
