/*
 * Shows the pending name change of the current enterprise session: the modifier, the new full and
 * short names, and the submit time. Each row is hidden when its value is blank. Data comes from
 * EnterpriseManager's current session, and initData closes the screen when that session or its
 * brief info is absent. Each onResume posts message 259, which asks EnterpriseService to refresh
 * the enterprise list. That callback posts message 258, which reloads the session and redraws
 * every row and the top bar. When the name-change type is 2, a question link is shown; tapping it
 * runs a real-name check before opening the modify-info screen.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.DateUtils3;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseMemberCallback;
import unnamed.EnterpriseService;
import unnamed.LogUtil;
import unnamed.StringUtils2;
import unnamed.AccountManager;
import unnamed.UserInfo;

public class EnterpriseNameActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener, UserInfo.UserInfoCallback {
    private final String TAG = "EnterpriseNameActivity.corefee";

    private TopBarView mTopBarView = null;
    private CommonItemView fullNameItemView = null;
    private CommonItemView shortNameItemView = null;
    private CommonItemView modifyNameItemView = null;
    private CommonItemView modifyTimeItemView = null;
    private TextView qusTipView = null;
    private TextView qusLinkView = null;
    private View placeholderView = null;
    /**
     * Snapshot of the current session; updateData replaces it on every message 258, so views
     * always redraw from the latest session.
     */
    private EnterpriseEntity enterpriseInfo = null;

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        setContentView(R.layout.enterprise_title_modify_info);
        return null;
    }

    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) this.findViewById(R.id.top_bar_view);
        this.fullNameItemView = (CommonItemView) this.findViewById(R.id.enterprise_full_name_item_view);
        this.shortNameItemView = (CommonItemView) this.findViewById(R.id.enterprise_short_name_item_view);
        this.modifyNameItemView = (CommonItemView) this.findViewById(R.id.enterprise_modify_name_item_view);
        this.modifyTimeItemView = (CommonItemView) this.findViewById(R.id.enterprise_modify_time_item_view);
        this.qusTipView = (TextView) this.findViewById(R.id.i_qus);
        this.qusLinkView = (TextView) this.findViewById(R.id.i_qus_link);

        this.qusLinkView.setOnClickListener(this);
    }


    /**
     * updateData must run before the check so the check sees the session, and a missing session or
     * brief info ends the screen before anything is shown.
     */
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        updateData();
        if (null == this.enterpriseInfo || null == this.enterpriseInfo.getCorpBriefInfo()) {
            LogUtil.warn(TAG, "invalid data. staffInfo == null! ");
            finish();
            return;
        }
    }
    public void updateData() {
        this.enterpriseInfo = EnterpriseManager.getInstance().getCurrentEnterpriseSession();
    }


    /**
     * Pending 259 messages are removed before sending, so several resumes in a row queue only one
     * list refresh.
     */
    private void requestRefresh() {
        mHandler.removeMessages(259);
        mHandler.sendEmptyMessage(259);
    }


    protected void onResume() {
        super.onResume();
        // The returned user is not used here; handleModifyName fetches the current user again when
        // it needs it.
        AccountManager.fetchCurrentUser(this, true);
        this.requestRefresh();
    }


    public void initView() {
        super.initView();
        this.updateView();
    }

    /**
     * A blank or null value hides the row; otherwise the label and value are set and the row is
     * shown. The three bind methods below follow the same rule.
     */
    private void bindModifyName(String modifyName) {
        if (StringUtils2.isBlankOrNull(modifyName)) {
            modifyNameItemView.setVisibility(View.GONE);
        } else {
            this.modifyNameItemView.setContentInfo(AppUtils.getString(R.string.enterprise_name_modifyer_str));
            this.modifyNameItemView.setButtonTwo(modifyName);
            this.modifyNameItemView.setVisibility(View.VISIBLE);
        }
    }

    private void bindFullName(String fullName) {
        if (StringUtils2.isBlankOrNull(fullName)) {
            fullNameItemView.setVisibility(View.GONE);
        } else {
            this.fullNameItemView.setContentInfo(AppUtils.getString(R.string.common_corp_full_name));
            this.fullNameItemView.setButtonTwo(fullName);
            this.fullNameItemView.setVisibility(View.VISIBLE);
        }
    }

    private void bindShortName(String shortName) {
        if (StringUtils2.isBlankOrNull(shortName)) {
            shortNameItemView.setVisibility(View.GONE);
        } else {
            this.shortNameItemView.setContentInfo(AppUtils.getString(R.string.common_corp_short_name));
            this.shortNameItemView.setButtonTwo(shortName);
            this.shortNameItemView.setVisibility(View.VISIBLE);
        }
    }

    private void bindModifyTime(String modifyTime) {
        if (StringUtils2.isBlankOrNull(modifyTime)) {
            modifyTimeItemView.setVisibility(View.GONE);
        } else {
            modifyTimeItemView.setContentInfo(AppUtils.getString(R.string.common_modify_time_str));
            modifyTimeItemView.setButtonTwo(modifyTime);
            modifyTimeItemView.setVisibility(View.VISIBLE);
        }
    }

    private void bindEnterpriseInfo() {
        // With no session the rows keep the visibility from the layout, and the question views are
        // left unchanged.
        if (null != enterpriseInfo) {
            this.bindModifyName(this.enterpriseInfo.getModUserName());
            this.bindFullName(this.enterpriseInfo.getModCorpFullName());
            this.bindShortName(this.enterpriseInfo.getModCorpShortName());
            // submit time is in seconds
            this.bindModifyTime(DateUtils3.formatChineseDate(this.enterpriseInfo.getModSubmitTime() * 1000L));
            // Only type 2 shows the question tip and the link that leads to handleModifyName;
            // every other type hides both.
            if (2 == enterpriseInfo.getModNameType()) {
                qusTipView.setVisibility(View.VISIBLE);
                qusLinkView.setVisibility(View.VISIBLE);
            } else {
                qusTipView.setVisibility(View.GONE);
                qusLinkView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs from initView and again on each message 258, so the top bar is set up again and its
     * listener is attached again on every redraw.
     */
    private void updateView() {
        this.initTopBar();
        this.bindEnterpriseInfo();
    }

    private void initTopBar() {
        this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        this.mTopBarView.setButton(2, 0, R.string.enterprise_name_str);
        this.mTopBarView.setButton(128, 0, 0);
        this.mTopBarView.setOnButtonClickedListener(this);
    }


    /**
     * Only button 1, the back icon, is handled, and it goes through the normal back handling.
     */
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case 1:
                this.handleBack();
                break;
        }

    }

    private void handleBack() {
        this.onBackClick();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // This listener is attached in bindView, but the link is visible only when the
            // name-change type is 2.
            case R.id.i_qus_link:
                handleModifyName();
                break;
        }

    }

    @Override
    public void onUserInfoReady(User user, UserInfo userInfo) {
    }

    // 259 refreshes the enterprise list, 258 reloads the data and redraws the views
    private Handler mHandler = new Handler() {
        // Case 258 is last, so it needs no break. The two steps must stay in order so that
        // updateView binds the freshly loaded session.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 259:
                    refreshEnterpriseList();
                    break;
                case 258:
                    updateData();
                    updateView();
            }
        }
    };

    /**
     * If the real-name check returns false, the method returns before the event report and before
     * the modify-info screen is opened. Otherwise the current session is passed on with mode 0.
     */
    private void handleModifyName(){
        LogUtil.debug(TAG,"handleModifyVirtualCorpInfo():");
        User user = AccountManager.fetchCurrentUser(this, true);
        if(!FriendsAddManager.checkRealName(this, unnamed.UserInfo.fromUser(user)
                , R.string.modify_corp_name_checkrealname_title
                , R.string.modify_corp_name_checkrealname_content
                , R.string.modify_corp_name_checkrealname_ok)){
            LogUtil.debug(TAG, "handleModifyVirtualCorpInfo realNameCheck is fail");
            return;
        }
        StatisticsUtil.reportEvent(78502732, "rename_click", 1);
        VirtualEnterpriseModifyInfoActivity.start(this, this.enterpriseInfo, 0);
    }

    /**
     * The callback ignores the result code and the list, so message 258 is posted after every
     * result, including a nonzero code or a null list. A failed refresh still redraws from
     * whatever session EnterpriseManager holds.
     */
    private void refreshEnterpriseList() {
        EnterpriseService.getInstance().refreshEnterpriseList(new EnterpriseMemberCallback() {
            @Override
            public void onResult(int i, String s, ArrayList<EnterpriseEntity> arrayList) {
                LogUtil.debug(TAG, "refreshMyEnterpriseList:", i, (arrayList != null ? arrayList.size() : 0));
                // Removing pending 258 messages first means several callbacks that arrive close
                // together cause only one reload and redraw.
                mHandler.removeMessages(258);
                mHandler.sendEmptyMessage(258);
            }
        });
    }
}
