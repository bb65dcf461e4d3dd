/*
 * Shows the applications to join the current enterprise, lets the viewer open or approve an entry,
 * and marks the shown records read when the screen is destroyed. initData builds the adapter and
 * posts a request message, and onResume posts the same message once the admin application count
 * has been refreshed. The Handler turns that message into fetchAdminApplications, whose successful
 * result replaces applyMembers and posts a refresh message. The refresh pushes the list into the
 * adapter and switches between the list and the empty view. applyMembers is shared by the fetch
 * callback, the handler and the mark-read step in onDestroy.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApplicationRecordWrapper;
import unnamed.ApplyForJoinMemberAdapter;
import unnamed.EnterpriseCorpCallback;
import unnamed.EnterpriseDepartmentCallback;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;
import unnamed.EnterpriseUtils;
import unnamed.LogUtil;
import unnamed.Logger;
import unnamed.UserManager;

public class ApplyForJoinMemberListActivity extends SuperActivity implements AdapterView.OnItemClickListener, TopBarView.OnButtonClickedListener,ApplyForJoinMemberAdapter.ActionListener {
    private TopBarView mTopBarView = null;
    private SuperListView listView = null;
    private EmptyView emptyView = null;
    private ApplyForJoinMemberAdapter adapter = null;

    /**
     * Holds the latest fetched records with null entries removed; it is replaced with a new list
     * on each successful fetch rather than changed in place, and it supplies the keys sent to
     * markApplicationsRead on destroy.
     */
    private List<ApplicationRecordWrapper> applyMembers = new ArrayList<>();

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        setContentView(R.layout.sdk_apply_for_join_member_list_activity_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView) this.findViewById(R.id.top_bar_view);
        // Button 1 gets the back icon here, which is the only id onTopBarViewButtonClicked acts
        // on.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.apply_for_join);
        mTopBarView.setOnButtonClickedListener(this);
        this.listView = (SuperListView)this.findViewById(R.id.member_list);
        this.emptyView = (EmptyView) this.findViewById(R.id.list_mask_view);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (this.getIntent() != null) {}
        // The adapter has to exist before initView attaches it to the list view and before any
        // refresh message tries to fill it.
        this.adapter = new ApplyForJoinMemberAdapter(this,this);
        this.applyMembers.clear();
        this.doRequestData();
    }

    private void loadApplyMembers() {
        EnterpriseService.getInstance().fetchAdminApplications(new EnterpriseDepartmentCallback() {
            @Override
            public void onResult(int errCode, ArrayList<ApplicationRecordWrapper> applyMembers) {
                LogUtil.debug("ApplyForJoinMemberListActivity", "requestData() -> getApplyMemberList()-> onResult(): errorCode=", errCode);
                // A failed fetch leaves the current list and view untouched, because only errCode
                // 0 reaches onMembersLoaded.
                if (errCode == 0) {
                    onMembersLoaded(applyMembers);
                }
            }
        });
    }

    /**
     * Both branches store a fresh list and post a refresh; they differ only in logging. For
     * example, three records with one null give a two-item list, while a null or empty input gives
     * an empty list, so refreshView shows the empty view.
     */
    private void onMembersLoaded(ArrayList<ApplicationRecordWrapper> applyMembers) {
        List<ApplicationRecordWrapper> members = new ArrayList<>();
        if (applyMembers != null && applyMembers.size() > 0) {
            LogUtil.debug("ApplyForJoinMemberListActivity", "notifyDataPrepared()...",applyMembers.size());
            for (ApplicationRecordWrapper member : applyMembers) {
                if (member != null) {
                    members.add(member);
                }
            }
            this.applyMembers = new ArrayList<>(members);
            // Removing a pending refresh before sending one means a burst of results triggers a
            // single refresh that reads whichever applyMembers list is current when it runs.
            this.mHandler.removeMessages(MSG_REFRESH_LIST);
            this.mHandler.sendEmptyMessage(MSG_REFRESH_LIST);
        }else{
            LogUtil.debug("ApplyForJoinMemberListActivity", "notifyDataPrepared()...applyMembers.size() <= 0");
            this.applyMembers = new ArrayList<>(members);
            this.mHandler.removeMessages(MSG_REFRESH_LIST);
            this.mHandler.sendEmptyMessage(MSG_REFRESH_LIST);
            return;
        }
    }


    @Override
    public void initView() {
        super.initView();
        setupListView();
    }

    private void setupListView() {
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        this.listView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // The choice rests on the adapter's count rather than on applyMembers, so refreshView must
        // run after setDataList for the two to agree.
        if (this.adapter.getCount() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A request is posted from this refresh's callback as well, so a first resume fetches once
        // through initData and again after the count refresh.
        refreshEnterpriseInfo();
    }

    /**
     * The two values only need to differ from each other, since they are compared against msg.what
     * in this handler alone.
     */
    private static final int MSG_REFRESH_LIST = 256;
    private static final int MSG_REQUEST_DATA = 257;

    /**
     * Created with no Looper argument, the handler runs on the thread that builds the activity, so
     * list and view updates happen there whatever thread a service callback uses.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_LIST:
                    if (adapter != null) {
                        adapter.setDataList(applyMembers);
                    }
                    refreshView();
                    break;
                case MSG_REQUEST_DATA:
                    loadApplyMembers();
                    break;
            }
        }
    };

    private void doRequestData() {
        // Dropping an already queued request before posting collapses repeated calls into one
        // fetch.
        mHandler.removeMessages(MSG_REQUEST_DATA);
        mHandler.sendEmptyMessage(MSG_REQUEST_DATA);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        markApplyRecordsRead();
    }

    private void markApplyRecordsRead() {
        // Nothing is sent when the list is empty; the result of the call is only logged.
        if (applyMembers != null && applyMembers.size() > 0) {
            LogUtil.debug("ApplyForJoinMemberListActivity", "markApplyRecordReaded()...size=", applyMembers.size());
            List<Long> ids = new ArrayList<>();
            for (ApplicationRecordWrapper member : applyMembers) {
                ids.add(member.getKey());
            }
            EnterpriseService.getInstance().markApplicationsRead(ids, new ICommonResultCallback() {
                @Override
                public void onResult(int errCode) {
                    LogUtil.debug("ApplyForJoinMemberListActivity", "markApplyRecordReaded()--> onResult(): errorCode=", errCode);
                }
            });
        }
    }


    private void refreshEnterpriseInfo() {
        EnterpriseEntity currentEnterprise = EnterpriseService.getInstance().getDefaultEnterpriseEntity();
        EnterpriseService.getInstance().refreshAdminApplicationCount(currentEnterprise,new EnterpriseCorpCallback() {
            @Override
            public void onResult(int errCode, EnterpriseEntity enterprise) {
                LogUtil.debug("ApplyForJoinMemberListActivity", "refreshCurrentEnterpriseInfo()...", errCode);
                // The list is requested whatever errCode the count refresh returns.
                doRequestData();
            }
        });
    }

    private void goBack() {
        this.finish();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case 1:
                goBack();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ApplicationRecordWrapper member = this.adapter.getItemAt(position);
        if (member != null) {
            int memberStatus = member.getStatus();
            // Status 6 opens nothing, status 2 opens the applicant's contact card, and every other
            // status opens the application detail screen.
            if (6 == memberStatus){
                // items with status 6 open nothing
            }else if (2 == memberStatus){
                jumpToContactDetail(member);
            }else{
                // The record is stored as the current corp user in EnterpriseManager, and the info
                // screen is started with no extras.
                EnterpriseManager.getInstance().setCurrentCorpUser(member);
                this.startActivity(new Intent(ApplyForJoinMemberListActivity.this, ApplyForJoinMemberInfoActivity.class));
            }
        }
    }

    private void jumpToContactDetail(ApplicationRecordWrapper memberItemRef) {
        // The lookup uses scene 4 with 0L, the same pair later passed as the UserSceneType, and
        // only the first user returned is shown, and only when errCode is 0 and the array is not
        // empty.
        UserManager.getUsersByIdWithScene(new long[] { memberItemRef.getVid() }, 4, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errCode, User[] result) {
                Logger.d("ApplyForJoinMemberListActivity", "jumpToContactDetailPage() -> GetUserById -> onResult()", Integer.valueOf(errCode));
                if ((errCode == 0) && (result != null) && (result.length > 0)) {
                    ContactDetailActivity.start(ApplyForJoinMemberListActivity.this, result[0], -1L, new UserSceneType(4, 0L));
                }
            }
        });
    }


    @Override
    public void onActionClick(View view, final ApplicationRecordWrapper applicationItem) {
        // Approval is sent only when shouldInterruptApplyPass returns false.
        if (!EnterpriseUtils.shouldInterruptApplyPass(this)){
            EnterpriseService.getInstance().approveApplicationWithFlag(this, applicationItem, new ICommonResultCallback() {
                @Override
                public void onResult(final int errorCode) {
                    if (errorCode != 0) {
                        LogUtil.error("ApplyForJoinMemberListActivity", "click pass ,errcode:"
                                ,errorCode);
                        return;
                    }
                    if (adapter != null){
                        // On success the rows are redrawn from the adapter's existing data without
                        // a new fetch, and a failure is only logged.
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
