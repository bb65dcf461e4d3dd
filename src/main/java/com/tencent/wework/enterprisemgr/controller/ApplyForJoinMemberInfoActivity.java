/*
 * Shows one join application, taken from EnterpriseManager's current corp user, and lets an admin
 * pass or reject it. initData finishes at once when there is no current record; otherwise it
 * starts fetching the admin applications and keeps those with status 1 in applyMembers.
 * bindDetails fills the name, mobile and email rows. For status 1 it shows pass and reject
 * buttons; for other statuses it shows the decision, the decider and the time. After a successful
 * pass or reject, onApplyHandled shows the remaining count and, if another pending record exists,
 * stores it as the current corp user and reopens this screen for it.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonShowHeadActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ApplicationRecordWrapper;
import unnamed.DialogUtil;
import unnamed.EnterpriseDepartmentCallback;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;
import unnamed.EnterpriseUtils;
import unnamed.LogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;

public class ApplyForJoinMemberInfoActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    private static final String TAG = "ApplyForJoinMemberInfoActivity";
    private TopBarView mTopBarView = null;
    private PhotoImageView headImageView = null;
    private CommonItemView nameItem = null;
    private CommonItemView mobileItem = null;
    private CommonItemView emailItem = null;
    private TextView passButton = null;
    private TextView rejectButton = null;
    private View actionInfoLayout = null;
    private TextView statusText = null;
    private TextView actionUserText = null;
    private TextView actionTimeText = null;
    /**
     * The record shown on this screen. onApplyHandled replaces it with the next pending record
     * before opening that record.
     */
    private ApplicationRecordWrapper applyMember = null;
    /**
     * Holds the status-1 records from the last successful fetch, and stays empty until
     * fetchAdminApplications answers.
     */
    private List<ApplicationRecordWrapper> applyMembers = new ArrayList<>();

    public View initLayout(LayoutInflater layoutInflater) {
        super.initLayout(layoutInflater);
        this.setContentView(R.layout.sdk_apply_for_join_member_info_activity_layout);
        return null;
    }

    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) this.findViewById(R.id.top_bar_view);
        this.headImageView = (PhotoImageView) this.findViewById(R.id.member_head_portrait);
        this.nameItem = (CommonItemView) this.findViewById(R.id.member_brief_name);
        this.mobileItem = (CommonItemView) this.findViewById(R.id.member_brief_mobile);
        this.emailItem = (CommonItemView) this.findViewById(R.id.member_brief_email);
        this.passButton = (TextView) this.findViewById(R.id.pass_button);
        this.rejectButton = (TextView) this.findViewById(R.id.reject_button);
        this.actionInfoLayout = this.findViewById(R.id.action_info_layout);
        this.statusText = (TextView) this.findViewById(R.id.pass_words);
        this.actionUserText = (TextView) this.findViewById(R.id.action_user);
        this.actionTimeText = (TextView) this.findViewById(R.id.action_time);
        this.headImageView.setOnClickListener(this);
    }

    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Reads shared state that the caller sets before starting this screen, or that
        // openNextApply sets for the following record.
        this.applyMember = EnterpriseManager.getInstance().getCurrentCorpUser();
        if (this.applyMember == null) {
            this.finish();
        } else {
            // The view does not wait for this fetch; onApplyHandled works with whatever has been
            // loaded by the time it runs.
            this.loadApplyMembers();
        }
    }

    public void initView() {
        super.initView();
        this.updateView();
    }

    private void updateView() {
        this.initTopBarView();
        this.bindDetails();
    }

    private void initTopBarView() {
        this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        if (this.applyMember != null) {
            this.mTopBarView.setButton(2, 0, this.applyMember.getName());
        }

        this.mTopBarView.setOnButtonClickedListener(this);
    }

    private void bindDetails() {
        if (this.applyMember != null) {
            int status = this.applyMember.getStatus();
            this.headImageView.setContact(this.applyMember.getAvatarUrl());
            this.nameItem.setTopDividerVisible(true);
            this.nameItem.setBottomDividerShown(false);
            this.nameItem.setTitle(AppUtils.getString(R.string.member_name_label) );
            this.nameItem.setTitleColor(this.getResources().getColor(com.tencent.R.color.black));
            this.nameItem.setContentInfo(this.applyMember.getName());
            // The mobile and email rows are hidden when their values are empty, so only known
            // contact fields appear.
            if (!StringUtils2.isEmpty(this.applyMember.getMobile())) {
                this.mobileItem.setTitle(AppUtils.getString(R.string.member_mobile_label));
                this.mobileItem.setTitleColor(this.getResources().getColor(com.tencent.R.color.black));
                this.mobileItem.setContentInfo(this.applyMember.getMobile());
                this.mobileItem.setVisibility(View.VISIBLE);
            } else {
                this.mobileItem.setVisibility(View.GONE);
            }

            if (!StringUtils2.isEmpty(this.applyMember.getEmail())) {
                this.emailItem.setTitle(AppUtils.getString(R.string.member_email_label));
                this.emailItem.setTitleColor(this.getResources().getColor(com.tencent.R.color.black));
                this.emailItem.setContentInfo(this.applyMember.getEmail());
                this.emailItem.setVisibility(View.VISIBLE);
            } else {
                this.emailItem.setVisibility(View.GONE);
            }

            // Status 1 is pending and gets the action buttons; any other status shows the decision
            // block. Status 2 is shown as passed, status 5 as invalid with no time, and every
            // other status as rejected.
            if (status == 1) {
                this.actionInfoLayout.setVisibility(View.GONE);
                this.passButton.setVisibility(View.VISIBLE);
                this.passButton.setText(R.string.pass_button);
                this.passButton.setOnClickListener(this);
                this.rejectButton.setVisibility(View.VISIBLE);
                this.rejectButton.setText(R.string.reject_button);
                this.rejectButton.setOnClickListener(this);
            } else {
                this.actionInfoLayout.setVisibility(View.VISIBLE);
                this.statusText.setVisibility(View.VISIBLE);
                this.actionUserText.setVisibility(View.VISIBLE);
                // The decision time is multiplied by 1000 before formatting, so it is read as
                // seconds; for example, 1500 becomes 1500000 milliseconds.
                String deficeUTCTimestamp = StringUtils2.formatTime("yyyy-MM-dd HH:mm:ss", this.applyMember.getDecisionTime() * 1000L);
                this.actionTimeText.setText(deficeUTCTimestamp);
                this.actionUserText.setText(this.applyMember.getManageName());
                if (status == 2) {
                    this.statusText.setTextColor(AppUtils.getColor(R.color.pass_green));
                    this.statusText.setText(AppUtils.getString(R.string.passed_words));
                    this.actionTimeText.setVisibility(View.VISIBLE);
                } else if (status == 5) {
                    this.statusText.setTextColor(AppUtils.getColor(R.color.invalid_gray));
                    this.statusText.setText(AppUtils.getString(R.string.invalid_words));
                    this.actionTimeText.setVisibility(View.GONE);
                } else {
                    this.statusText.setTextColor(AppUtils.getColor(R.color.reject_red));
                    this.statusText.setText(AppUtils.getString(R.string.rejected_words) );
                    this.actionTimeText.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Only the back button in slot 1 is handled, and it finishes the screen.
     */
    public void onTopBarViewButtonClicked(View v, int requestCode) {
        switch (requestCode) {
            case 1:
                this.finish();
            default:
        }
    }

    /**
     * The head image listener is set in bindView; the pass and reject listeners are set only for
     * pending records.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.member_head_portrait:
                this.openHeadImage();
                break;
            case R.id.pass_button:
                this.agreeApply();
                break;
            case R.id.reject_button:
                this.showRejectDialog();
                break;
            default:
        }
    }

    private void openHeadImage() {
        Intent intent = new Intent(this, CommonShowHeadActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_head_url", this.applyMember.getAvatarUrl());
        this.startActivity(intent);
    }

    private void agreeApply() {
        // When shouldInterruptApplyPass returns true, no request is sent and no statistic is
        // reported.
        boolean isInterrupted = EnterpriseUtils.shouldInterruptApplyPass(this);
        if (!isInterrupted) {
            StatisticsUtil.report(78502577, "checkApplication_profile_agree", 1);
            // Only error code 0 moves on; other codes are logged and the screen stays as it is.
            EnterpriseService.getInstance().approveApplicationWithFlag(this, this.applyMember, new ICommonResultCallback() {
                public void onResult(int errCode) {
                    LogUtil.warn(ApplyForJoinMemberInfoActivity.TAG, "agreeApply errCode:", errCode);
                    if (errCode == 0) {
                        ApplyForJoinMemberInfoActivity.this.onApplyHandled(true);
                    }

                }
            });
        }

    }

    /**
     * Rejecting needs confirmation, and only the positive button, labelled with the reject text,
     * goes on.
     */
    private void showRejectDialog() {
        DialogUtil.showSimpleDialog(this, null, AppUtils.getString(R.string.enterprise_rejected_dialog_content),
                AppUtils.getString(R.string.reject_button),
                AppUtils.getString(R.string.common_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ApplyForJoinMemberInfoActivity.this.refuseApply();
                        }

                    }
                });
    }

    private void refuseApply() {
        boolean isInterrupted = EnterpriseUtils.shouldInterruptApplyPass(this);
        if (!isInterrupted) {
            StatisticsUtil.report(78502577, "checkApplication_profile_refuse", 1);
            // Calls approveApplication instead of approveApplicationWithFlag, and reports success
            // to onApplyHandled as a rejection.
            EnterpriseService.getInstance().approveApplication(this, this.applyMember, new ICommonResultCallback() {
                public void onResult(int errCode) {
                    LogUtil.warn(ApplyForJoinMemberInfoActivity.TAG, "refuseApply errCode:", errCode);
                    if (errCode == 0) {
                        ApplyForJoinMemberInfoActivity.this.onApplyHandled(false);
                    }

                }
            });
        }

    }

    /**
     * pendingNumber is the count of status-1 records in applyMembers minus one for the record just
     * handled. Example: three pending records including this one give 2, a count toast, and the
     * first other pending record opens next. If the fetch has not finished, the list is empty and
     * the count is -1, so the plain passed or rejected text is shown and the screen just finishes.
     */
    private void onApplyHandled(boolean passed) {
        boolean foundUnhandled = false;
        if (this.applyMembers != null) {
            int pendingNumber = 0;
            int currentIndex;
            for (currentIndex = 0; currentIndex < this.applyMembers.size(); ++currentIndex) {
                if (this.applyMembers.get(currentIndex).getStatus() == 1) {
                    ++pendingNumber;
                }
            }

            --pendingNumber;
            currentIndex = 0;

            while (true) {
                if (currentIndex >= this.applyMembers.size()) {
                    break;
                }

                ApplicationRecordWrapper temp = this.applyMembers.get(currentIndex);
                // Picks the first pending record whose key differs from the current one; the
                // handled record can still have status 1 in this snapshot, and the key check skips
                // it.
                if (temp.getKey() != this.applyMember.getKey() && temp.getStatus() == 1) {
                    this.applyMember = temp;
                    foundUnhandled = true;
                    break;
                }

                ++currentIndex;
            }

            if (pendingNumber > 0) {
                if (passed) {
                    ToastUtil.showFormattedToast(R.string.pass_toast_tips, new Object[]{Integer.valueOf(pendingNumber)});
                } else {
                    ToastUtil.showFormattedToast(R.string.reject_toast_tips, new Object[]{Integer.valueOf(pendingNumber)});
                }
            } else if (passed) {
                ToastUtil.showFormattedToast(R.string.passed_words, new Object[]{Integer.valueOf(pendingNumber)});
            } else {
                ToastUtil.showResToast(R.string.rejected_words);
            }

            // Both branches finish this screen; when a next record exists, a new instance for it
            // is started right after finish.
            if (!foundUnhandled) {
                this.finish();
            } else {
                this.finish();
                this.openNextApply(this.applyMember);
            }
        } else {
            this.finish();
        }

    }

    /**
     * Sets the shared current corp user before starting the activity, because the new instance
     * reads it in initData.
     */
    private void openNextApply(ApplicationRecordWrapper record) {
        if (record != null) {
            EnterpriseManager.getInstance().setCurrentCorpUser(record);
            Intent intent = new Intent(this, ApplyForJoinMemberInfoActivity.class);
            this.startActivity(intent);
        }

    }

    private void loadApplyMembers() {
        EnterpriseService.getInstance().fetchAdminApplications(new EnterpriseDepartmentCallback() {
            public void onResult(int errorCode, ArrayList<ApplicationRecordWrapper> dataList) {
                // Errors are only logged and leave applyMembers unchanged.
                if (errorCode != 0) {
                    LogUtil.debug(ApplyForJoinMemberInfoActivity.TAG, "GetMyFileDataNextList() onResult(): errorCode=",
                            Integer.valueOf(errorCode));
                } else {
                    ApplyForJoinMemberInfoActivity.this.onMembersLoaded(dataList);
                }

            }
        });
    }

    /**
     * Keeps only non-null records with status 1. An empty or null result leaves the previous
     * applyMembers in place.
     */
    private void onMembersLoaded(ArrayList<ApplicationRecordWrapper> dataList) {
        List<ApplicationRecordWrapper> applyMemberList = new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {
            LogUtil.debug(TAG, "notifyDataPrepared()...", dataList.size());
            for (ApplicationRecordWrapper temp : dataList) {
                if (temp != null && temp.getStatus() == 1) {
                    applyMemberList.add(temp);
                }
            }
            this.applyMembers = new ArrayList<>(applyMemberList);
        } else {
            LogUtil.debug(TAG, "notifyDataPrepared()...applyMembers.size() <= 0");
        }

    }
}
