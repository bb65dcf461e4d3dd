/*
 * Lists the user's enterprises so one can be picked for login. initView builds the adapter and
 * list view, then loadEnterpriseList reads the session list from EnterpriseService.
 * applyEnterpriseList counts entries by status and keeps only statuses 2, 12 and 100. updateData
 * then posts UPDATE_VIEW so the handler passes the card mode and filtered list to the adapter.
 * Tapping a row runs switchAccountLogin, and success opens LocalNormalEnterpriseInfoActivity with
 * request code 101.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.view.EnterpriseListView;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.util.LoginModeUtil;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseService;
import unnamed.LoginEnterpriseListAdapter;
import unnamed.ToastUtil;
import unnamed.WeworkUtil;

public class LocalLoginEnterpriseListActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {

    /**
     * Defaults to 1 until initData reads the intent extra; initView then passes it to the adapter,
     * so initData must run before initView.
     */
    private int pageType = 1;

    private TopBarView mTopBarView = null;

    private EnterpriseListView enterpriseListView = null;

    private LoginEnterpriseListAdapter enterpriseAdapter = null;

    private List<EnterpriseEntity> enterpriseList = new ArrayList<>();

    /**
     * Reset and recounted on every non-empty applyEnterpriseList; of these counters, only
     * adminCount and pendingCount are read, by the handler, to pick the card mode.
     */
    private int adminCount = 0;
    private int validCount = 0;
    private int pendingCount = 0;
    private int pendingVerifyCount = 0;
    private int flaggedCount = 0;

    /**
     * Handed to the adapter as the selected id in initView; no shown code changes it from 0.
     */
    private long selectedEnterpriseId = 0;

    private static final int UPDATE_VIEW = 256;
    private static final int LOAD_ENTERPRISE_LIST_BEGIN = 257;

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the activity, and adapter updates happen there rather than inside
     * applyEnterpriseList.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_VIEW: {
                    if (enterpriseAdapter != null) {
                        // Mode 2 is used when any admin-type or pending entry was counted; for
                        // example adminCount 0 and pendingCount 1 gives mode 2, and both 0 keeps
                        // mode 1.
                        int mode = 1;
                        if (adminCount > 0 || pendingCount > 0) {
                            mode = 2;
                        }
                        enterpriseAdapter.setCardMode(mode);
                        enterpriseAdapter.setDataList(enterpriseList);
                    }
                    refreshView();
                }
                break;
                case LOAD_ENTERPRISE_LIST_BEGIN: {
                    loadEnterpriseList();
                }
                break;
            }
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item comes from the adapter, so the position indexes the filtered list, not the
            // raw service list.
            EnterpriseEntity enterprise = (EnterpriseEntity) parent.getAdapter().getItem(position);
            loginEnterprise(enterprise);
        }
    };

    /**
     * The page type goes under the key that initData reads back, with 1 used when the extra is
     * absent.
     */
    public static Intent createIntent(Context context, int pageType) {
        Intent intent = new Intent(context, LocalLoginEnterpriseListActivity.class);
        intent.putExtra("enterprise_list_page_type", pageType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        pageType = getIntent().getIntExtra("enterprise_list_page_type", 1);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.sdk_local_login_enterprise_list_layout);
        // Null is returned because the layout is installed directly with setContentView.
        return null;
    }

    @Override
    public void initView() {
        adjustSystemStatusBar(null, Integer.valueOf(AppUtils.getColor(com.tencent.R.color.white)), Boolean.valueOf(true));

        enterpriseAdapter = new LoginEnterpriseListAdapter(LocalLoginEnterpriseListActivity.this);
        enterpriseAdapter.setPageType(pageType);
        enterpriseAdapter.setSelectedId(selectedEnterpriseId);
        enterpriseListView = (EnterpriseListView) findViewById(R.id.my_enterprise_list);
        enterpriseListView.setDividerHeight(0);
        enterpriseListView.setAdapter(enterpriseAdapter);
        enterpriseListView.setOnItemClickListener(itemClickListener);

        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        setupTopBar();

        // Called only after the adapter exists, so the first UPDATE_VIEW always finds an adapter
        // to fill.
        loadEnterpriseList();
    }

    private void setupTopBar() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_blue, 0);
        mTopBarView.getButton(1).setBackgroundResource(0);
        mTopBarView.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setButton(2, 0, R.string.select_my_enterprise_str);
        mTopBarView.setButton(8, 0, 0);
    }

    private void loadEnterpriseList() {
        applyEnterpriseList(EnterpriseService.getInstance().getSidEnterpriseList());
    }

    private void applyEnterpriseList(List<EnterpriseEntity> list) {
        // A null or empty list returns before counters are reset, so the previous list and counts
        // stay on screen.
        if (list == null || list.size() <= 0) {
            return;
        }
        List<EnterpriseEntity> newList = new ArrayList<>();
        adminCount = 0;
        validCount = 0;
        pendingCount = 0;
        pendingVerifyCount = 0;
        flaggedCount = 0;
        for (EnterpriseEntity enterprise : list) {
            if (enterprise == null) {
                // Null entries are skipped and never counted or shown.
                continue;
            }
            if (EnterpriseEntity.isStatusOneOrThreeOf(enterprise)) {
                adminCount++;
            }
            if (enterprise.isStatusTwo()) {
                // 只统计企业标示有效的企业
                if (enterprise.getVid() <= 0) {
                    // This continue also skips the flagged, pending and display checks, so a
                    // status-two enterprise with vid 0 or below is neither counted nor listed.
                    continue;
                }
                validCount++;
            }
            if (enterprise.isStatusTwelve()) {
                flaggedCount++;
            }

            // Status 9 counts as pending but is not in the displayed set, while 100 is both
            // counted and shown.
            if (9 == enterprise.getStatus() || 100 == enterprise.getStatus()) {
                pendingCount++;
                if (enterprise.isNewHelpselfCorp()) {
                    pendingVerifyCount++;
                }
            }

            // 只有这些状态的企业显示在列表中
            if (2 == enterprise.getStatus()
                    || 12 == enterprise.getStatus()
                    || 100 == enterprise.getStatus()) {
                newList.add(enterprise);
            }
        }
        // A new list replaces the field instead of mutating the old one, so the adapter's previous
        // list is left as it was.
        enterpriseList = newList;
        updateData();
    }

    @Override
    public void updateData() {
        super.updateData();
        // Removing any queued UPDATE_VIEW first collapses bursts of updates into a single refresh.
        mHandler.removeMessages(UPDATE_VIEW);
        mHandler.sendEmptyMessage(UPDATE_VIEW);
    }

    @Override
    public void onTPFEvent(String type, int oper, int errCode, int flag, Object data) {
        super.onTPFEvent(type, oper, errCode, flag, data);

    }

    @Override
    public void onTopBarViewButtonClicked(View view, int id) {

        switch (id) {
            case 1: {
                // Only button 1, the back icon from setupTopBar, is handled; other ids do nothing.
                finish();
            }
            break;
        }
    }

    private void loginEnterprise(final EnterpriseEntity enterprise) {
        EnterpriseService.getInstance().switchAccountLogin(this, enterprise.getVid(),
                enterprise.getStaffLocalUserId(), enterprise.getCorpShortName(), new ICommonLoginWithUserInfoCallback() {
                    @Override
                    public void onLogin(int iResultCode, int iHasSession, int iResultFinish, String account, Common.UserInfo userInfo) {
                        // Result code 0 means success; any other code only shows the login failure
                        // toast and stays on this list.
                        if (iResultCode == 0) {
                            LocalNormalEnterpriseInfoActivity.startWithEnterprise(LocalLoginEnterpriseListActivity.this, enterprise,
                                    101);
                        } else {
                            ToastUtil.showToast(AppUtils.getString(R.string.login_fail), 0);
                        }
                    }
                });
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // After closing, switch-account logout mode sends the user back to domain login.
        if (LoginModeUtil.isSwitchAccountLogoutLogin()) {
            WeworkUtil.startLoginByDomain(this, true);
        }
    }
}
