/*
 * Shows the signed-in account's enterprises in a list whose filtering, title, header, footers and
 * top-bar menu all depend on a page-type integer (0 to 4) chosen before the view is built. Data
 * moves through one Handler: message 258 asks the service to refresh from the server, message 257
 * reads the local list into prepareData, and message 256 pushes the rows to the adapter and
 * redraws. prepareData fills a set of counter fields that the card mode, the title, the footer
 * text and the menu flags all read later, so those reads only reflect the most recent non-empty
 * load. Clicks go to dialogs or other screens depending on page type and entity state. The setters
 * must be called before bindView, because bindView and initView read mPageType and
 * mIsComeFromOutside once.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.RedPoint;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprisemgr.view.EnterpriseListView;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.controller.LoginVeryfyStep1Activity;
import com.tencent.wework.login.controller.LoginVeryfyStep2Activity;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityHelper;
import unnamed.AccountManager;
import unnamed.ActivityTracker;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.DropdownPopup;
import unnamed.EmojiManager;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseListAdapter;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseMemberCallback;
import unnamed.EnterpriseService;
import unnamed.LogUtil;
import unnamed.SettingEngine;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UserManager;
import unnamed.WeworkUtil;

/**
 * The fragment is its own listener for view clicks, long clicks, row clicks, top-bar buttons and
 * enterprise-list change notices, so every interaction is routed through methods of this one
 * class.
 */
public class EnterpriseListFragment extends SuperFragment implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ActivityHelper.EnterpriseListListener, TopBarView.OnButtonClickedListener {

    private String mLogTag = "EnterpriseListFragment";

    private TopBarView mTopBarView = null;

    private CommonItemView mWaitForAcceptItemView = null;

    private View mPlaceholderView = null;

    // header
    private View mCurrentEnterpriseOperationView = null;
    /**
     * Header views are inflated in bindView from a separate layout and only attached to the list
     * in initView when the page was not opened from outside.
     */
    private View mCorpAdminLayout = null;
    private TextView mCorpAdminName = null;
    private TextView mCurrentEnterprsieStateTextView = null;
    private View mHeaderView = null;
    private View mFooterView = null;
    private TextView mTextView = null;
    private View mPhoneChangeView = null;
    private TextView mPhoneChangeTextView = null;
    private RedPoint mRedPoint = null;

    // 顶部企业名称
    private TextView mCurrentBriefVirtualEnterpriseNameTextView = null;
    private ImageView mModifyVirtualCorpInfoView = null;
    private View mModifyVirtualCorpInfoDivider = null;
    private TextView mVirtualCorpClaimBtn = null;


    private PhotoImageView mCurrentBriefEnterpriseLogoImageView = null;
    private TextView mCurrentEnterpriseInfoTextView = null;
    private DropdownPopup mDropdownPopup = null;

    private EnterpriseListView mListView = null;
    private EnterpriseListAdapter mAdapter = null;

    /**
     * Replaced as a whole by prepareData with the rows chosen for the current page type; onDestroy
     * later passes this same list to markSelfHelpEntitiesNewState.
     */
    private List<EnterpriseEntity> mMyEnterprsieList = new ArrayList<>();

    /**
     * The six counters are reset to zero at the start of every non-empty prepareData pass. A null
     * or empty list leaves them at their previous values, so card mode, titles and menu flags keep
     * using the last good counts.
     */
    private int mWaitForAcceptMemberCount = 0;
    private int mNormalEnterpriseCount = 0;
    private int mWaitForConfirmMemberCount = 0;
    private int mWaitForJoinMemberCount = 0;
    private int mReadRedDotTipCount = 0;
    private int mSelfHelpCorpCount = 0;

    /**
     * Both flags are computed in setupTopBar and read by ensureMoreMenu. In the outside branches
     * for page types 0, 2 and 3 they are only ever set to true, so once set there they stay set
     * for the life of the fragment.
     */
    private boolean mIsCanCreateCrop = false;
    private boolean mIsCanReLoginAccount = false;

    private int mTopBarButtonMode = 2;
    /**
     * Title resource shown in top-bar slot 2; setupTopBar overwrites it on every call according to
     * page type and pending counts.
     */
    private int mTopBarTitleResID = R.string.my_enterprise_str;

    // 4 选择企业
    private int mPageType = 1;
    private EnterpriseEntity mComeFromClickedEnterpriseItem = null;

    /**
     * Read by refreshItemState2 to show or hide the phone-change footer; it starts out false.
     */
    private boolean mFooterViewShowOrHide = false;

    /**
     * Set by setComeFromOutside. It decides whether the header is attached, whether a self-help id
     * is given to the adapter, which menu entries are offered and whether the back button logs
     * out.
     */
    private boolean mIsComeFromOutside = false;
    private boolean mIsComeFromRegisterIfNeed = false;

    /**
     * The area code, phone and invite code are copied from a clicked entity in state 9 or 100,
     * then read by onEnterpriseSelected and gotoLoginVerify to choose and fill the login
     * verification screen.
     */
    private String mLoginPhoneAreaCode = "86";
    private String mLoginPhone = null;
    private String mLoginCode = null;

    /**
     * Registered in onStart and unregistered in onStop, so onTPFEvent only receives these events
     * while the fragment is started.
     */
    private String[] events = new String[]{
            "wework.login.event"
    };

    /**
     * Row id passed to the adapter as the selection on page type 4. It is applied in bindView and
     * again on every 256 message, so the highlight survives data reloads.
     */
    private long mNeedSelectEnterpriseID = 0L;

    /**
     * Ensures reportRedPoint for the apply key is sent at most once per fragment instance, however
     * often markApplyRedRead runs.
     */
    private boolean mHasReportRedRead = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * list callbacks that post here are handed back to that thread. Every sender removes pending
     * copies of a message before sending, so a burst of requests collapses into one pending
     * message of each kind.
     */
    private Handler mMyEnterpriseListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Render step: the card mode is set before setDataList so the adapter builds rows
                // with the right layout. refreshView runs even when the adapter is still null.
                case 256:
                    if (mAdapter != null) {
                        if (mPageType == 4) {
                            mAdapter.setSelectedId(mNeedSelectEnterpriseID);
                        }
                        if (mPageType == 3) {
                            // Page 3 uses card mode 2 only when more than one item is pending
                            // across all three kinds. Example: 1 awaiting accept plus 1 awaiting
                            // confirm gives 2, so mode 2; a single pending item gives mode 1.
                            int cardMode = mWaitForAcceptMemberCount + (mWaitForConfirmMemberCount + mWaitForJoinMemberCount) > 1 ? 2 : 1;
                            mAdapter.setCardMode(cardMode);
                        } else if (mPageType == 1) {
                            // Page 1 card mode is 0, 1 or 2: one point for having any normal or
                            // self-help enterprise and one for having anything pending. Example: 3
                            // normal and none pending gives 1; 3 normal plus 1 awaiting confirm
                            // gives 2; nothing at all gives 0.
                            int count = mNormalEnterpriseCount + mSelfHelpCorpCount > 0 ? 1 : 0;
                            count += (mWaitForAcceptMemberCount > 0 || mWaitForConfirmMemberCount > 0 || mWaitForJoinMemberCount > 0) ? 1 : 0;
                            int cardMode = count;
                            mAdapter.setCardMode(cardMode);
                        }

                        mAdapter.setDataList(mMyEnterprsieList);
                    }

                    refreshView();
                    break;
                // Load step: reads the cached list synchronously and runs prepareData, which
                // queues a 256 render when the list is not empty.
                case 257:
                    loadEnterpriseList();
                    break;
                // Remote step: requestEnterpriseList either queues 257 at once (page 4) or waits
                // for the server callback before doing so.
                case 258:
                    requestEnterpriseList();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reads mPageType and mIsComeFromOutside, so setPageType and setComeFromOutside have to be
     * called before the fragment's views are bound. Header and footer views are only inflated
     * here; initView attaches them.
     */
    @Override
    public void bindView() {
        super.bindView();

        mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);

        mListView = (EnterpriseListView) mRootView.findViewById(R.id.my_enterprise_list);

        mAdapter = new EnterpriseListAdapter(getActivity());
        mAdapter.setPageType(mPageType);
        // Page 1 drops list dividers. The self-help id from AccountManager.getGid() is given to
        // the adapter only for the account's own pages (1 and 3) and only when the page was not
        // opened from outside.
        if (mPageType == 1) {
            mListView.setDividerHeight(0);
            if (!mIsComeFromOutside) {
                mAdapter.setSelfHelpId(AccountManager.getGid());
            }
        }

        if (!mIsComeFromOutside && mPageType == 3) {
            mAdapter.setSelfHelpId(AccountManager.getGid());
        }

        // Initial selection for page 4. The handler applies it again on each render.
        if (mPageType == 4) {
            mAdapter.setSelectedId(mNeedSelectEnterpriseID);
        }

        mWaitForAcceptItemView = (CommonItemView) mRootView.findViewById(R.id.wait_enterprise_item);
        mWaitForAcceptItemView.setOnClickListener(this);

        // Inflated without a parent; addHeaderLayout wraps it in a LinearLayout before adding it
        // to the list.
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.sdk_my_enterprise_list_header_layout, null, false);
        mHeaderView.setOnLongClickListener(this);

        mCurrentEnterpriseOperationView = mHeaderView.findViewById(R.id.cur_operate);
        mCurrentEnterpriseOperationView.setOnClickListener(this);

        mCorpAdminLayout = mHeaderView.findViewById(R.id.corp_admin_layout);
        mCorpAdminName = (TextView) mHeaderView.findViewById(R.id.corp_admin_name);

        mCurrentEnterprsieStateTextView = (TextView) mHeaderView.findViewById(R.id.cur_corp_stat);

        mCurrentBriefVirtualEnterpriseNameTextView = (TextView) mHeaderView.findViewById(R.id.cur_brief_corpname);

        mModifyVirtualCorpInfoView = (ImageView) mHeaderView.findViewById(R.id.corp_edit_icon);
        mModifyVirtualCorpInfoDivider = mHeaderView.findViewById(R.id.corp_edit_divider_line);
        mVirtualCorpClaimBtn = (TextView) mHeaderView.findViewById(R.id.corp_adopt_btn);

        mCurrentBriefEnterpriseLogoImageView = (PhotoImageView) mHeaderView.findViewById(R.id.cur_brief_logo);

        mCurrentEnterpriseInfoTextView = (TextView) mHeaderView.findViewById(R.id.cur_corp_full_name);
        mModifyVirtualCorpInfoView.setOnClickListener(this);
        mVirtualCorpClaimBtn.setOnClickListener(this);

        // The same footer layout is inflated twice. The first copy shows the pending-enterprises
        // entry with a red point; the second copy, below, is given fixed text and becomes the
        // phone-change entry.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.sdk_enterprise_list_waiting_footer_layout, null, false);
        mTextView = (TextView) mFooterView.findViewById(R.id.tv_content);
        mRedPoint = (RedPoint) mFooterView.findViewById(R.id.new_tips_view);
        mTextView.setOnClickListener(this);

        mPhoneChangeView = LayoutInflater.from(getActivity()).inflate(R.layout.sdk_enterprise_list_waiting_footer_layout, null, false);
        mPhoneChangeTextView = (TextView) mPhoneChangeView.findViewById(R.id.tv_content);
        mPhoneChangeTextView.setText(R.string.enterprisemgr_phone_change);
        mPhoneChangeTextView.setOnClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    /**
     * Stored only. It takes effect through bindView, initView and later filtering, so changing it
     * after the view exists does not rebuild the adapter settings made in bindView.
     */
    public void setPageType(int pageType) {
        mPageType = pageType;
    }

    /**
     * When true, the page hides the header, skips the self-help id, and the back button logs out
     * unless the register flow flag is also set.
     */
    public void setComeFromOutside(boolean fromRegister) {
        mIsComeFromOutside = fromRegister;
    }

    /**
     * Id of the enterprise to show as selected when the page type is 4.
     */
    public void setNeedSelectEnterpriseID(long id) {
        mNeedSelectEnterpriseID = id;
    }

    /**
     * Marks the page as part of the register flow. This changes the back-button behaviour, the
     * join entry type and the re-login flag in setupTopBar.
     */
    public void setIsRegisterFlow(boolean register) {
        mIsComeFromRegisterIfNeed = register;
    }

    /**
     * Page 4 skips the server refresh and only rereads the local list. Other pages ask the service
     * to refresh first.
     */
    private void requestEnterpriseList() {
        if (mPageType == 4) {
            mMyEnterpriseListHandler.removeMessages(257);
            mMyEnterpriseListHandler.sendEmptyMessage(257);
        } else {
            EnterpriseService.getInstance().refreshEnterpriseList(new EnterpriseMemberCallback() {
                @Override
                public void onResult(int nResult, String text, ArrayList<EnterpriseEntity> members) {
                    // The callback queues 257 whatever nResult is, so the cached list is reread
                    // even when the server refresh fails.
                    LogUtil.debug(mLogTag, "refreshMyEnterpriseList:", nResult, members != null ? members.size() : 0);

                    mMyEnterpriseListHandler.removeMessages(257);
                    mMyEnterpriseListHandler.sendEmptyMessage(257);
                }
            });
        }
    }

    private void loadEnterpriseList() {
        // The service filters by page type before prepareData applies this fragment's own
        // filtering.
        ArrayList<EnterpriseEntity> list = EnterpriseService.getInstance().getEnterpriseList(mPageType);

        prepareData(list);
    }

    private void prepareData(ArrayList<EnterpriseEntity> list) {
        // A null or empty list changes nothing: the previous rows, counters and red-point setting
        // stay as they were and no render is queued.
        if (list != null && list.size() > 0) {
            List<EnterpriseEntity> curList = new ArrayList<>();
            List<EnterpriseEntity> selfHelpWaitForJoinList = new ArrayList<>();

            mWaitForAcceptMemberCount = 0;
            mNormalEnterpriseCount = 0;
            mWaitForConfirmMemberCount = 0;
            mWaitForJoinMemberCount = 0;
            mReadRedDotTipCount = 0;
            mSelfHelpCorpCount = 0;

            for (EnterpriseEntity item : list) {
                // Null entries are skipped before any counting.
                if (item == null) {
                    continue;
                }

                LogUtil.debug(mLogTag, "notifyDataPrepared()... enterpriseItem: ", item.getCorpId(), item.getState(), item.getSubState(), item.getVid());

                // Entities awaiting accept are counted before the normal-state check, so they
                // count even if a later step skips them.
                if (EnterpriseEntity.isWaitForAccept(item)) {
                    mWaitForAcceptMemberCount++;
                }

                // A normal entity with vid of 0 or less is dropped completely. It is not counted
                // as self-help, confirm or join, and never becomes a row.
                if (item.isNormal()) {
                    if (item.getVid() > 0) {
                        mNormalEnterpriseCount++;
                    } else {

                        continue;
                    }
                }

                if (item.isSelfHelpCreated()) {
                    mSelfHelpCorpCount++;
                }

                if (9 == item.getState() || 100 == item.getState()) { // 待确认
                    mWaitForConfirmMemberCount++;
                    // Red dots are tallied only among state 9 and 100 entities; that tally drives
                    // updateRedPointTip and the footer red point.
                    if (item.hasRedDot()) { // 小红点
                        mReadRedDotTipCount++;
                    }
                }

                if (item.isSelfHelpWaitForJoin()) { // 自助待加入企业
                    mWaitForJoinMemberCount++;
                }

                // Pages 2 and 4 list only entities in state 2 or 12. Pending entities are counted
                // but never shown there.
                if (mPageType == 2 || mPageType == 4) {
                    if (2 == item.getState() || 12 == item.getState()) {
                        curList.add(item);
                    }
                } else if (mPageType == 1) {
                    // On page 1 pending entities are added first, and the continue keeps an entity
                    // that is also in state 2 or 12 from being added twice.
                    if (EnterpriseEntity.isWaitForAccept(item)
                            || EnterpriseEntity.isPendingJoin(item)
                            || EnterpriseEntity.isPendingApply(item)) {
                        curList.add(item);
                        continue;
                    }

                    if (2 == item.getState() || 12 == item.getState()) {
                        curList.add(item);
                    }
                } else if (mPageType == 3) { // 待加入企业
                    // On page 3 only pending entities become rows. State 2 and 12 entities are
                    // collected into selfHelpWaitForJoinList, which is only written to the log.
                    if (EnterpriseEntity.isWaitForAccept(item)
                            || EnterpriseEntity.isPendingJoin(item)
                            || EnterpriseEntity.isPendingApply(item)) {
                        curList.add(item);
                        continue;
                    }

                    if (2 == item.getState() || 12 == item.getState()) {
                        selfHelpWaitForJoinList.add(item);
                    }
                }
            }

            LogUtil.debug(mLogTag, "notifyDataPrepared()... ", mPageType, list.size(), curList.size(), selfHelpWaitForJoinList.size(), mNormalEnterpriseCount, mSelfHelpCorpCount, mWaitForAcceptMemberCount, mWaitForConfirmMemberCount, mWaitForJoinMemberCount);

            // adapter
            mMyEnterprsieList = curList;

            // Queues the 256 render with the new rows and counters.
            updateData();

            updateRedPointTip(mReadRedDotTipCount);
        } else {
            // The log text mentions a department list, but this branch runs for an empty
            // enterprise list.
            LogUtil.debug(mLogTag, "notifyDataPrepared()... departmentList.size() <= 0");
        }
    }

    /**
     * Sets the inherited mSuperSettingCanShowRedItem to the apply red-point key when any red dot
     * was counted, and clears it otherwise.
     */
    private void updateRedPointTip(int count) {
        if (count > 0) {
            mSuperSettingCanShowRedItem = new String[]{"rp.mycompany.apply"};
        } else {
            mSuperSettingCanShowRedItem = null;
        }
    }

    /**
     * Red-point refresh requests from the base class are answered by recomputing item state and
     * footer red points.
     */
    @Override
    public void refreshRedPoint() {
        refreshItemState2();
    }

    /**
     * Coalesces render requests into a single pending 256 message after the base class update.
     */
    @Override
    public void updateData() {
        super.updateData();

        mMyEnterpriseListHandler.removeMessages(256);
        mMyEnterpriseListHandler.sendEmptyMessage(256);
    }

    /**
     * The logo and red points are refreshed at once from the current state; the full
     * local-then-server reload is then queued.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshCorpLogo();
        refreshItemState2();

        reloadEnterprises();
    }

    /**
     * Called through the enterprise-list listener; repeats the onResume refresh without touching
     * red-point items.
     */
    @Override
    public void onEnterpriseListChanged() {
        refreshCorpLogo();

        reloadEnterprises();
    }

    /**
     * Header and footers are added before setAdapter; older ListView versions reject header or
     * footer views added after an adapter is set.
     */
    @Override
    public void initView() {
        super.initView();

        // Pages opened from outside never get the header, so refreshHeaderInfo only updates
        // detached views for them.
        if (!mIsComeFromOutside) {
            addHeaderLayout();
        }
        setupTopBar();
        // Page 2 asks the adapter to hide its count display.
        if (mPageType == 2) {
            mAdapter.setHideCount(true);
        }

        // Footers are added with isSelectable false, so row clicks never reach them. Each sits
        // inside a wrapper so the inner view's visibility can be toggled while the wrapper stays
        // in the list.
        LinearLayout layout = new LinearLayout(getActivity());
        layout.addView(mFooterView);
        mListView.addFooterView(layout, null, false);

        LinearLayout phone = new LinearLayout(getActivity());
        phone.addView(mPhoneChangeView); // 更换手机入口
        mListView.addFooterView(phone, null, false);

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);

        // Arrow drawable used as the first button on the wait-for-accept item.
        Drawable drawable = getResources().getDrawable(R.drawable.setting_next_normal);

        mWaitForAcceptItemView.setContentInfo(getString(R.string.enterprsie_wait_for_accept_str));
        mWaitForAcceptItemView.setButtonOne(drawable);

        refreshItemState2();
    }

    /**
     * Event registration is tied to the start and stop lifecycle.
     */
    @Override
    public void onStart() {
        super.onStart();

        AppUtils.getInstance().registerEvents(this, events);
    }

    /**
     * The general company red point is marked read every time the page leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();

        markRedRead("rp.mycompany");
    }

    @Override
    public void onStop() {
        super.onStop();

        AppUtils.getInstance().unregisterEvents(events, this);
    }

    /**
     * Guarded because it can run from onEnterpriseListChanged before the header views exist, or
     * while logged out.
     */
    public void refreshCorpLogo() {
        if (AccountManager.isLoggedIn() && mCurrentBriefEnterpriseLogoImageView != null)
            mCurrentBriefEnterpriseLogoImageView.setImage(EnterpriseManager.getCurrentCorpLogo(), com.tencent.R.drawable.transparent_background, true);
    }

    /**
     * Wrapped in a LinearLayout, like the footers, and added as a non-selectable header.
     */
    private void addHeaderLayout() {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.addView(mHeaderView);
        mListView.addHeaderView(layout, null, false);
    }

    /**
     * Does nothing while logged out. Otherwise it resets the header widgets, then fills the name,
     * status badge and admin row from mComeFromClickedEnterpriseItem when that field is not null.
     */
    public void refreshHeaderInfo() {
        if (AccountManager.isLoggedIn()) {
            // An auth state of 2 shows the authenticated badge and 1 the unauthenticated one; any
            // other value or a null item hides the badge.
            if (mComeFromClickedEnterpriseItem != null && mComeFromClickedEnterpriseItem.getAuthState() == 2) {
                mCurrentEnterprsieStateTextView.setBackgroundResource(R.drawable.corp_auth_stat_view_border);
                mCurrentEnterprsieStateTextView.setTextColor(getResources().getColor(R.color.enterprise_auth_text_color));
                mCurrentEnterprsieStateTextView.setText(R.string.enterprise_auth_str);
                mCurrentEnterprsieStateTextView.setVisibility(View.VISIBLE);
            } else if (mComeFromClickedEnterpriseItem != null && mComeFromClickedEnterpriseItem.getAuthState() == 1) {
                mCurrentEnterprsieStateTextView.setBackgroundResource(R.drawable.corp_unauth_stat_view_border);
                mCurrentEnterprsieStateTextView.setTextColor(getResources().getColor(R.color.enterprise_unauth_text_color));
                mCurrentEnterprsieStateTextView.setText(R.string.enterprise_unauth_str);
                mCurrentEnterprsieStateTextView.setVisibility(View.VISIBLE);
            } else {
                mCurrentEnterprsieStateTextView.setVisibility(View.GONE);
            }

            // The brief logo and short name are always shown; the full name, edit icon, edit
            // divider and claim button are always hidden by this method.
            mCurrentBriefEnterpriseLogoImageView.setVisibility(View.VISIBLE);
            mCurrentBriefVirtualEnterpriseNameTextView.setVisibility(View.VISIBLE);
            mCurrentEnterpriseInfoTextView.setVisibility(View.GONE);

            // 编辑按钮
            mModifyVirtualCorpInfoView.setVisibility(View.GONE);
            mModifyVirtualCorpInfoDivider.setVisibility(View.GONE);
            // 认领企业按钮
            mVirtualCorpClaimBtn.setVisibility(View.GONE);

            mCurrentBriefEnterpriseLogoImageView.setImage(EnterpriseManager.getCurrentCorpLogo(), com.tencent.R.drawable.transparent_background, true);

            // The owner id stays 0 when no item is set, and the admin-name click then looks up id
            // 0.
            long owner = 0L;
            if (mComeFromClickedEnterpriseItem != null) {
                mCurrentBriefVirtualEnterpriseNameTextView.setText(mComeFromClickedEnterpriseItem.getShortName());
                owner = mComeFromClickedEnterpriseItem.getAdminVid();
            }

            // Admins see the operation entry, which leads to gotoManageEnterprise. Everyone else
            // sees the admin name row instead.
            if (AccountManager.isCurrentUserAdmin()) {
                mCorpAdminLayout.setVisibility(View.GONE);
                mCurrentEnterpriseOperationView.setVisibility(View.VISIBLE);
            } else {
                // 操作按钮
                mCurrentEnterpriseOperationView.setVisibility(View.GONE);
                mCorpAdminLayout.setVisibility(View.VISIBLE);

                // Falls back to the none-admin string twice: when no item is set, and when the
                // item's admin name is blank or null.
                String adminName = AppUtils.getString(R.string.enterprise_admin_common_none);
                if (mComeFromClickedEnterpriseItem != null) {
                    adminName = mComeFromClickedEnterpriseItem.getAdminName();
                }
                if (StringUtils2.isBlankOrNull(adminName)) {
                    adminName = AppUtils.getString(R.string.enterprise_admin_common_none);
                }

                mCorpAdminName.setText(adminName);

                // The owner value is copied into a final local so the click listener can capture
                // it.
                final long finalOwner = owner;
                mCorpAdminName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks up the owner with scene 4 and opens the contact detail only when
                        // errCode is 0 and at least one user is returned; otherwise the click does
                        // nothing visible.
                        UserManager.getUsersByIdWithScene(new long[]{finalOwner},
                                4,
                                0L,
                                new IGetUserByIdCallback() {
                                    @Override
                                    public void onResult(int errCode, User[] users) {
                                        if (errCode == 0 && users.length > 0)
                                            ContactDetailActivity.start(getActivity(), users[0], -1L, new UserSceneType(4, 0L));
                                    }
                                });
                    }
                });
            }
        }
    }


    /**
     * Sets the footer red point to -1 every time, but reports the apply red point as read only
     * once per fragment instance.
     */
    private void markApplyRedRead() {
        if (!mHasReportRedRead) {
            SettingEngine.getInstance().reportRedPoint(true, "rp.mycompany.apply");
            mHasReportRedRead = true;
        }
        mRedPoint.setUnreadNumber(-1);
    }

    /**
     * Recomputes the wait-for-accept badge, footer visibility and red point from the current
     * counters; it is called from initView, onResume, refreshView, refreshRedPoint and login event
     * 11.
     */
    private void refreshItemState2() {
        // The badge shows the awaiting-accept count, or an empty string when the count is zero.
        if (mWaitForAcceptMemberCount > 0) {
            mWaitForAcceptItemView.setButtonTwo("" + mWaitForAcceptMemberCount);
        } else {
            mWaitForAcceptItemView.setButtonTwo("");
        }

        if (mFooterViewShowOrHide) {
            mPhoneChangeView.setVisibility(View.VISIBLE);
        } else {
            mPhoneChangeView.setVisibility(View.GONE);
        }

        // The header is hidden on every page type here. The pending footer becomes visible only on
        // page 2, through refreshFooter.
        if (mPageType == 1) {
            mHeaderView.setVisibility(View.GONE);
            mFooterView.setVisibility(View.GONE);
        } else if (mPageType == 2) {
            refreshFooter();
            mHeaderView.setVisibility(View.GONE);
        } else {
            mHeaderView.setVisibility(View.GONE);
            mFooterView.setVisibility(View.GONE);
        }

        // The per-gid flag, not being from outside and page type 1 must all hold before the footer
        // red point shows the counted red dots.
        boolean isShowRedByFirstInto = ConfigFactory.isFlagSetForGid("key_enterprise_list_footer_show_red", false);
        LogUtil.debug(mLogTag, "refreshItemState():", isShowRedByFirstInto, mIsComeFromOutside, mPageType, mReadRedDotTipCount);
        // With red dots counted, the red point shows that number. Example: 2 state-9 entities with
        // red dots show 2. With none counted, an apply red point in settings is reported as read;
        // with no red point, the display is cleared to 0.
        if (isShowRedByFirstInto && !mIsComeFromOutside && mPageType == 1) {
            if (mReadRedDotTipCount > 0) {
                mRedPoint.setUnreadNumber(mReadRedDotTipCount);
            } else {
                if (SettingEngine.getInstance().hasRedPoint("rp.mycompany.apply")) {
                    if (mPageType != 2) {
                        markApplyRedRead();
                    }
                } else {
                    mRedPoint.setUnreadNumber(0);
                }
            }
        } else {
            // Outside the first-entry case, a pending apply red point is reported as read except
            // on page 2, and the display is cleared to 0 when no red point exists.
            if (SettingEngine.getInstance().hasRedPoint("rp.mycompany.apply")) {
                if (mPageType != 2) {
                    markApplyRedRead();
                }
            } else {
                mRedPoint.setUnreadNumber(0);
            }
        }
    }

    /**
     * The inflated root is stored in mRootView, which bindView uses to find its views.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);

        mRootView = inflater.inflate(R.layout.sdk_my_enterprise_list_layout, null);

        return mRootView;
    }

    // 刷新UI,包括title和header
    @Override
    public void refreshView() {
        // The isAdded check guards against a 256 message handled after the fragment was detached,
        // when resources and activity calls are not available.
        super.refreshView();

        if (isAdded()) {
            setupTopBar();

            refreshHeaderInfo();

            refreshItemState2();
        }
    }

    /**
     * 请求企业列表，先加载本地列表，再向服务器请求
     */
    public void reloadEnterprises() {
        // Both messages are queued in order. 257 first shows the cached list; 258 then asks the
        // server and, when it answers, queues another 257, so the list is drawn twice.
        mMyEnterpriseListHandler.removeMessages(257);
        mMyEnterpriseListHandler.sendEmptyMessage(257);

        mMyEnterpriseListHandler.removeMessages(258);
        mMyEnterpriseListHandler.sendEmptyMessage(258);
    }

    /**
     * Back button in slot 1, title in slot 2, optional more button in slot 8. It is called again
     * on every refreshView, so the title and menu flags follow the latest counters.
     */
    private void setupTopBar() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setOnButtonClickedListener(this);

        // Page 3's title depends on which pending kinds exist, falling back to the wait-for-join
        // string when getWaitVerifyTitleResId returns 0.
        if (mPageType == 2) {
            mTopBarButtonMode = -1;
            mTopBarTitleResID = R.string.my_enterprise_str;
        } else if (mPageType == 3) { // 待加入企业
            mTopBarButtonMode = 1;

            int resId = getWaitVerifyTitleResId();
            if (resId > 0) {
                mTopBarTitleResID = resId;
            } else {
                mTopBarTitleResID = R.string.enterprsie_wait_for_join_str;
            }
        } else if (mPageType == 4) { // 选择企业
            mTopBarButtonMode = 2;
            mTopBarTitleResID = R.string.select_my_enterprise_str;
        } else if (mPageType == 1) { // 我的企业
            mTopBarButtonMode = 2;
            mTopBarTitleResID = R.string.my_enterprise_str;
        } else {//默认的 和我的企业一样
            mTopBarButtonMode = 2;

            mTopBarTitleResID = R.string.my_enterprise_str;
        }

        mTopBarView.setButton(2, 0, mTopBarTitleResID);

        // From outside, pages 0, 2 and 3 may offer creation when the service allows it. Page 3 may
        // also offer re-login, and any other page clears both flags.
        if (mIsComeFromOutside) {
            if (mPageType == 2
                    || mPageType == 0) {

                if (EnterpriseService.getInstance().canCreateCrop()) {
                    mIsCanCreateCrop = true;
                }
            } else if (mPageType == 3) {
                if (EnterpriseService.getInstance().canCreateCrop()) {
                    mIsCanCreateCrop = true;
                }
                // In the register flow the re-login flag is left as it was. Otherwise it is set
                // only when the account has no normal or self-help enterprise but something
                // pending. Example: 0 normal and 2 awaiting confirm sets it; 1 normal does not.
                if (mIsComeFromRegisterIfNeed) {

                } else if (mNormalEnterpriseCount + mSelfHelpCorpCount <= 0
                        && mWaitForConfirmMemberCount + mWaitForAcceptMemberCount + mWaitForJoinMemberCount > 0) {
                    mIsCanReLoginAccount = true;
                }
            } else {
                mIsCanCreateCrop = false;
                mIsCanReLoginAccount = false;
            }
        } else if (!mIsComeFromOutside) {
            // For the account's own pages 0 and 1, re-login is always offered and creation depends
            // on the service; other page types clear both flags.
            if (mPageType == 1
                    || mPageType == 0) {

                if (EnterpriseService.getInstance().canCreateCrop()) {
                    mIsCanCreateCrop = true;
                }
                mIsCanReLoginAccount = true;
            } else {
                mIsCanCreateCrop = false;
                mIsCanReLoginAccount = false;
            }
        }

        // The more button appears if either flag is set. The menu lists re-search when
        // mIsCanReLoginAccount is set and create when mIsCanCreateCrop is set.
        if (mIsCanCreateCrop || mIsCanReLoginAccount) {
            mTopBarView.setButton(8, R.drawable.top_bar_btn_more, 0); // 搜索入口
        } else {
            mTopBarView.setButton(8, 0, 0);
        }
    }

    // 企业修改手机号入口 已有微信就到第一步账号安全验证
    private void handleMobileChangeBtnClick2() {
        // The bind state is read once for the log and again for the branch.
        boolean isBindWeixin = EnterpriseService.getInstance().isLocalBindWx();
        LogUtil.debug(mLogTag, "handleMobileChangeBtnClick() isBindWeixin():", isBindWeixin);

        // When bound, verification starts at step 1 with scene 8 and this page stays open.
        // Otherwise the account is logged out first, reset, and step 1 opens with type 3 before
        // this page finishes.
        if (EnterpriseService.getInstance().isLocalBindWx()) {
            int fromScene = 8;
            LoginVeryfyStep1Activity.start(getActivity(), fromScene, false);
        } else {
            EnterpriseService.logout(new ILogoutCallback() {
                @Override
                public void onLogout() {

                    AccountManager.resetAccount(2, -1);
                    LoginVeryfyStep1Activity.start(getActivity(), 3, true);
                    finish();


                }
            });
        }
    }

    /**
     * Dispatches by view identity. Both the wait-for-accept item and the pending footer open a
     * child page of type 3.
     */
    @Override
    public void onClick(View v) {
        if (v == mWaitForAcceptItemView) { // 待接受加入
            openPage(3, 1, R.string.enterprsie_wait_for_accept_str);

        } else if (v == mTextView) { // 待加入
            // On the account's own page 1, tapping the pending footer clears the first-entry flag
            // and all apply red points before navigating, so the red point stays off on return.
            if (!mIsComeFromOutside && mPageType == 1) {
                ConfigFactory.clearFlagForGid("key_enterprise_list_footer_show_red");
                if (mRedPoint != null) {
                    SettingEngine.getInstance().clearRedPoints("rp.mycompany.apply");
                    mRedPoint.setUnreadNumber(0);
                }
            }

            openPage(3, 1, R.string.enterprsie_wait_for_accept_str);

        } else if (v == mCurrentEnterpriseOperationView) { // 管理企业
            gotoManageEnterprise();

        } else if (v == mPhoneChangeTextView) { // 修改手机号
            handleMobileChangeBtnClick2();

        } else if (v == mModifyVirtualCorpInfoView) { // 修改虚拟企业
            handleModifyVirtualCorpInfo2();

        } else if (v == mVirtualCorpClaimBtn) { // 认领虚拟企业
            handleClaimVirtualCorp();
        }
    }

    /**
     * 进入虚拟简化版修改资料页
     */
    private void handleModifyVirtualCorpInfo2() {
        // A statistics event is reported before opening the edit page for
        // mComeFromClickedEnterpriseItem.
        LogUtil.debug(mLogTag, "handleModifyVirtualCorpInfo():");

        StatisticsUtil.report(78502732, "rename_click", 1);
        VirtualEnterpriseModifyInfoActivity.start(getActivity(), mComeFromClickedEnterpriseItem, 0);
    }

    /**
     * Reads mComeFromClickedEnterpriseItem directly, so it relies on that field being set. An
     * empty mail name opens the mail check page; a non-empty one opens the waiting page for that
     * mail address.
     */
    private void handleClaimVirtualCorp() {
        String mailName = mComeFromClickedEnterpriseItem.getMailName();
        LogUtil.debug(mLogTag, "handleClaimVirtualCorp mailName: ", mailName);
        if (TextUtils.isEmpty(mailName))
            VirtualEnterpriseClaimCheckMailActivity.launch(getActivity(), 0);
        else
            VirtualEnterpriseClaimWaitingCheckMailActivity.launch(getActivity(), mailName);
    }

    /**
     * Button id 1 is the back button and 8 the more button, matching the slots set in setupTopBar.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        switch (id) {
            case 1:
                onTopBarBackClick();
                break;

            case 8:
                showMoreMenu(view);
                break;
            default:
                break;
        }
    }

    private void onTopBarBackClick() {
        // Opened from outside but not in the register flow, back means logging out to the login
        // screen; otherwise normal back navigation runs.
        if (mIsComeFromOutside && !mIsComeFromRegisterIfNeed) {
            LogUtil.verbose(mLogTag, "kross doLogout()");
            doLogout2();
        } else {
            LogUtil.verbose(mLogTag, "kross onBackClick()");
            onBackClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // On leaving the account's own page 1, every listed row is marked with new-state 0 so
        // self-help items stop showing as new.
        if (!mIsComeFromOutside && mPageType == 1) {
            EnterpriseService.getInstance().markSelfHelpEntitiesNewState(mMyEnterprsieList, 0);

            LogUtil.debug(mLogTag, "onDestroy() clear SelfHelpCount!");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The item is read through the parent's adapter because the list wraps its adapter when
        // headers or footers exist, and that wrapper maps positions past the header. Header and
        // footer positions return null and are ignored.
        EnterpriseEntity enterpriseItem = (EnterpriseEntity) (parent.getAdapter().getItem(position));

        if (enterpriseItem != null) {
            // Page 4 returns the chosen corp id to the caller and closes; the state checks below
            // are never reached on that page.
            if (mPageType == 4) {
                Intent callbackIntent = new Intent();
                callbackIntent.putExtra("extra_key_selected_enterprise_id", enterpriseItem.getCorpId());
                getActivity().setResult(Activity.RESULT_OK, callbackIntent);

                finish();
            } else if (EnterpriseEntity.isWaitForAccept(enterpriseItem)) { // 待接受加入
                gotoVerifyEnterpriseInfo(enterpriseItem);
            } else if (enterpriseItem.getState() == 2) {
                // State 2 opens the info page on page 2 and an enter confirmation on page 1; other
                // page types ignore it.
                if (mPageType == 2) {
                    gotoNormalEnterpriseInfo(enterpriseItem);
                } else if (mPageType == 1) { // 我的企业
                    // 进入
                    confirmEnterEnterprise(enterpriseItem);
                }
            } else if (enterpriseItem.getState() == 9 || enterpriseItem.getState() == 100) {
                // The login fields are taken from the entity before the red dot is cleared with
                // new-state 1 and the enterprise is selected.
                mLoginPhoneAreaCode = enterpriseItem.getPhoneAreaCode();
                mLoginPhone = enterpriseItem.getPhone();
                mLoginCode = enterpriseItem.getInviteCode();

                if (enterpriseItem.hasRedDot()) {
                    EnterpriseService.getInstance().markSelfHelpNewState(enterpriseItem, 1);
                }

                onEnterpriseSelected(enterpriseItem);
            } else if (enterpriseItem.isSelfHelpWaitForJoin()) { // 自助待加入企业
                gotoNormalEnterpriseInfo(enterpriseItem);
            } else if (enterpriseItem.getState() == 12) {
                // State 12 clears the notify mark with new-state 2 when needed, then opens the
                // staff profile page.
                if (enterpriseItem.needNotify()) {
                    EnterpriseService.getInstance().markSelfHelpNewState(enterpriseItem, 2);
                }
                gotoCreateVirtualCorp2(enterpriseItem);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        EnterpriseEntity enterpriseItem = (EnterpriseEntity) parent.getAdapter().getItem(position);
        if (enterpriseItem == null) {
            return false;
        }
        // 只有我的企业列表可以长按弹框
        if (mPageType != 1) {
            // Returning false leaves the event unconsumed, so the normal item click can still
            // follow.
            return false;
        }
        // Enterprises accepted by isWeworkEnterprise never get the dialog.
        if (EnterpriseManager.isWeworkEnterprise(enterpriseItem)) {
            return false;
        }
        // Only virtual or self-help wait-for-join entries get the not-mine dialog, and the event
        // is then consumed.
        if (enterpriseItem.isVirtual() || enterpriseItem.isSelfHelpWaitForJoin()) {
            showNotMineDialog(enterpriseItem);
            return true;
        }

        return false;
    }

    /**
     * 显示 不是我的 虚拟企业提示框
     */
    private void showNotMineDialog(final EnterpriseEntity enterprise) {
        // Confirming calls exitEnterprise3 with both flags false: the account is kept, a leave
        // request is sent, and the list reloads on success.
        DialogUtil.showSimpleDialog(getActivity(), null, AppUtils.getString(R.string.virtual_corp_not_mine_dialog_content),
                AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case Dialog.BUTTON_POSITIVE:
                                exitEnterprise3(false, false, enterprise);
                                break;
                            case Dialog.BUTTON_NEGATIVE:
                                break;
                            case Dialog.BUTTON_NEUTRAL:
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    /**
     * 检查是否需要确认进入企业
     */
    private void confirmEnterEnterprise(final EnterpriseEntity entity) {
        // A null entity is ignored.
        if (entity == null) {
            return;
        }

        // On page 1, tapping the enterprise whose vid matches the current profile's vid shows no
        // dialog, since that enterprise is already the active one.
        if (mPageType == 1 && AccountManager.isLoggedIn() && entity.getVid() == Application.getInstance().GetProfileManager().GetCurrentProfile().vid()) {
            return;
        }

        // The short name is used as dialog content, falling back to the full name when it is blank
        // or null.
        String corpName = entity.getShortName();
        if (StringUtils2.isBlankOrNull(corpName)) {
            corpName = entity.getFullName();
        }

        // The title string is formatted with an empty argument.
        String title = AppUtils.getString(R.string.enterprise_enter_str, "");
        String content = corpName;

        DialogUtil.showSimpleDialog(getActivity(), title, content, AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case Dialog.BUTTON_POSITIVE:
                        changeEnterprise2(entity);
                        break;
                    case Dialog.BUTTON_NEGATIVE:
                        break;
                    case Dialog.BUTTON_NEUTRAL:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The enterprise is made current before the check, so it stays current even when the toast
     * path returns.
     */
    private void onEnterpriseSelected(EnterpriseEntity enterprise) {
        EnterpriseManager.getInstance().setCurrentEnterprise(enterprise);

        if (StringUtils2.isBlankOrNull(mLoginPhone) && StringUtils2.isBlankOrNull(mLoginCode)) {
            ToastUtil.show(R.string.login_corp_confirm_invalid_fail, 0);
            return;
        } else {
            gotoLoginVerify();
        }
    }


    /**
     * 根据邀请码或手机号有没有企业信息判断更换新的视图
     */
    private void gotoLoginVerify() {
        // Repeats the blank check so it can be called on its own without starting verification
        // with nothing to verify.
        if (StringUtils2.isBlankOrNull(mLoginPhone) && StringUtils2.isBlankOrNull(mLoginCode)) {
            return;
        }

        // Type 6 is used whenever a phone exists. Type 7 is used only when the phone is blank and
        // an invite code exists. Example: phone blank, code present gives 7; phone present gives 6
        // whether or not a code exists.
        int loginType = 6;
        if (StringUtils2.isBlankOrNull(mLoginPhone) && !StringUtils2.isBlankOrNull(mLoginCode)) {
            loginType = 7;
        }

        Intent intent = LoginVeryfyStep2Activity.createIntent(getActivity(), loginType, mLoginPhoneAreaCode, mLoginPhone, mLoginCode, false);
        getActivity().startActivity(intent);
    }

    /**
     * Delegates straight to showDismissDialog.
     */
    private void requestDismissDialog(EnterpriseEntity enterpriseEntity) {
        showDismissDialog(enterpriseEntity);
    }

    private void showDismissDialog(final EnterpriseEntity enterprise) {
        if (enterprise != null) {
            // The flag is true when logged in and the entity's vid equals the current profile's
            // vid. It is passed on as isDismissSelf to decide what happens after the dismissal
            // succeeds.
            final boolean isAdmin = (AccountManager.isLoggedIn() && enterprise.getVid() == Application.getInstance().GetProfileManager().GetCurrentProfile().vid());

            // The enterprise description comes first, then a blank line, then the fixed warning
            // text.
            String msg = enterprise.getCorpDesc() + "\n\n" + AppUtils.getString(R.string.enterprise_admin_dismiss_dialog_msg);
            DialogUtil.showSimpleDialog(getActivity(), AppUtils.getString(R.string.enterprise_admin_dismiss_dialog_title)
                    , msg, AppUtils.getString(R.string.enterprise_dismiss_str)
                    , AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case Dialog.BUTTON_POSITIVE:
                                    confirmDismissEnterprise(isAdmin, enterprise);
                                    break;
                                case Dialog.BUTTON_NEGATIVE:
                                    break;
                                case Dialog.BUTTON_NEUTRAL:
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * 删除/主动离开企业
     *
     * @param isLogout true:登出当前账号，false:离开企业
     */
    private void exitEnterprise3(final boolean clearAccount, final boolean isLogout, final EnterpriseEntity enterprise) {
        // A null enterprise is ignored before any progress dialog appears.
        if (enterprise == null) {
            return;
        }

        // With clearAccount set, the account is logged out before the request is sent.
        if (clearAccount) {
            EnterpriseService.getInstance().logoutIfLoggedIn();
        }

        DialogUtil.showCustomProgress(getActivity(), isLogout ? AppUtils.getString(R.string.enterprise_logouting) : AppUtils.getString(R.string.enterprise_exiting));

        // Sends the corp id, the entity's own vid, 0, the logout flag and the entity's exit type
        // in a single request.
        EnterpriseService.getInstance().deleteOrCancelEnterprise(enterprise.getCorpId(), enterprise.getSelfInfo().vid, 0, isLogout, enterprise.getExitType(), new ICommonResultCallback() {
            @Override
            public void onResult(int errCode) {
                LogUtil.debug(mLogTag, "exitEnterprise()...", clearAccount, errCode, mNormalEnterpriseCount, mSelfHelpCorpCount);

                // The progress dialog is dismissed before any result handling, whether the request
                // succeeded or failed.
                DialogUtil.dismiss();

                if (errCode == 0) {
                    // Leaving the last remaining enterprise as a logout logs out completely.
                    // Example: 1 normal and 0 self-help gives a sum of 1, so the app logs out;
                    // with 2 normal it reloads or finishes instead.
                    if (isLogout && mNormalEnterpriseCount + mSelfHelpCorpCount <= 1) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                doLogout2();
                            }
                        });
                    } else if (clearAccount) {
                        // The page finishes first; the logout and relaunch are posted to the main
                        // looper so they run on the UI thread whatever thread delivers the
                        // callback.
                        finish();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                EnterpriseService.getInstance().logoutIfLoggedIn();
                                EnterpriseService.relaunch(getActivity(), false);
                            }
                        });
                    } else {
                        // For a plain leave the local and server lists are reloaded, so the
                        // removed enterprise disappears.
                        reloadEnterprises();
                    }
                } else {
                    // On failure the toast text depends on whether this was a logout or a leave.
                    ToastUtil.showRes(isLogout ? R.string.enterprise_logout_fail : R.string.enterprise_exit_fail);
                }
            }
        });
    }

    /**
     * 解散企业
     *
     * @param isDismissSelf true:解散当前企业，false:解散企业
     */
    private void dismissEnterprise3(final boolean isDismissSelf, long enterpriseID, long userID) {
        // A progress dialog stays up until a branch of the callback handles it.
        LogUtil.debug(mLogTag, "dismissEnterprise()...");

        DialogUtil.showCustomProgress(getActivity(), AppUtils.getString(R.string.enterprise_dismissing));
        EnterpriseService.getInstance().dismissCorp(enterpriseID, userID, new ICommonResultCallback() {
            @Override
            public void onResult(int retCode) {
                LogUtil.debug(mLogTag, "dismissEnterprise()...", isDismissSelf, retCode);

                if (retCode == 0) {
                    // Dismissing the current enterprise only sets the activity result; dismissing
                    // another one closes the progress dialog and reloads the list.
                    if (isDismissSelf) {
                        handleFinishByDismissCurrentCorp2();
                    } else {
                        DialogUtil.dismiss();
                        reloadEnterprises();
                    }
                } else {
                    DialogUtil.dismiss();

                    ToastUtil.showRes(R.string.enterprise_dismiss_fail);
                }
            }
        });
    }

    /**
     * Signals the calling screen through the activity result: the extra dismiss_corp is true with
     * RESULT_OK.
     */
    private void handleFinishByDismissCurrentCorp2() {
        LogUtil.debug(mLogTag, "handleFinishByDismissCurrentCorp()");

        Intent intent = new Intent();
        intent.putExtra("dismiss_corp", true);
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    /**
     * 确认解散企业(需要判断解散的是当前企业、还是企业)
     */
    private void confirmDismissEnterprise(boolean isDismissSelf, final EnterpriseEntity enterprise) {
        // The corp id and the entity's vid are passed as the enterprise and user ids.
        if (enterprise != null) {
            dismissEnterprise3(isDismissSelf, enterprise.getCorpId(), enterprise.getVid());
        }
    }

    /**
     * 进入企业验证页
     */
    private void gotoVerifyEnterpriseInfo(EnterpriseEntity enterprise) {
        // The outside flag and 1 are passed along, so the verify page knows where it was opened
        // from.
        Intent intent = VerifyEnterpriseInfoActivity.createIntent(getActivity(), enterprise, mIsComeFromOutside, 1);
        getActivity().startActivity(intent);
    }

    /**
     * The current page type is passed to the info page.
     */
    private void gotoNormalEnterpriseInfo(EnterpriseEntity enterprise) {
        Intent intent = NormalEnterpriseInfoActivity.createIntent(getActivity(), enterprise,
                mPageType, false, -1, false);
        startActivity(intent);
    }

    private void changeEnterprise2(EnterpriseEntity en) {
        if (en != null) {
            LogUtil.debug(mLogTag, "changeEnterprise().", en.getCorpId(), en.getVid());

            // Without a network connection only a toast is shown and this page stays open.
            if (NetworkUtil.isNetworkConnected()) {
                EnterpriseService.getInstance().selectEnterprise(getActivity(), en, true, new ICommonLoginWithUserInfoCallback() {
                    @Override
                    public void onLogin(int errCode, int retry, int autoLoginType, String errMsg, Common.UserInfo userInfo) {
                        // On success the other activities are cleared first, then the main screen
                        // opens and custom emoji groups are refreshed. The try block lets a
                        // failure while clearing still reach the navigation.
                        if (errCode == 0) {
                            try {
                                ActivityTracker.getInstance().clearAllActivities();
                            } catch (Throwable t) {
                                LogUtil.warn(mLogTag, "EnterpriseListFragment clearAllActivities", t);
                            }

                            Intent intent = WeworkUtil.createWeworkMainIntent(true);
                            AppUtils.startActivitySafely(intent);

                            EmojiManager.getCustomEmojiStore().refreshCustomGroup();
                        }
                        // The page finishes after the login callback whether errCode was 0 or not.
                        finish();
                    }
                });
            } else {
                ToastUtil.showText("网络连接错误，请检查网络");
            }

        }

    }

    private void openPage(int pageType, int itemCount, int titleResId) {
        // Opens a nested instance of this fragment in the same tab. It copies the outside flag and
        // always sets the register flow, so the child's back button uses onBackClick and its join
        // entry uses type 10.
        EnterpriseListFragment fragment = new EnterpriseListFragment();
        fragment.setPageType(pageType);
        fragment.setTabIndex(tabIndex);
        fragment.setComeFromOutside(mIsComeFromOutside);
        fragment.setIsRegisterFlow(true);

        if (AppConfig.DEBUG && 2 == mPageType
                && mNormalEnterpriseCount + mSelfHelpCorpCount <= 0
                && 3 == pageType
                || 2 != mPageType
                || 3 != pageType
                || mNormalEnterpriseCount + mSelfHelpCorpCount > 0) {
        }

        addFragment(fragment, tabIndex);
    }

    @Override
    public boolean onLongClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.my_enterprise_list_header_layout: {
                if (mComeFromClickedEnterpriseItem != null) {
                }

                break;
            }

            default:
                break;
        }

        // Always returns true, so a long press on the header or any view given this listener is
        // consumed.
        return true;
    }

    private void doLogout2() {
        EnterpriseService.logout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                // After logout the account is reset, the domain login screen opens and this page
                // finishes.
                AccountManager.resetAccount(2, -1);

                WeworkUtil.startLoginByDomain(getActivity(), false);
                finish();
            }
        });
    }

    /**
     * Reached from the header's operation entry, which only admins see.
     */
    private void gotoManageEnterprise() {
        Intent intent = new Intent(getActivity(), ManageEnterpriseActivity.class);
        startActivity(intent);
    }

    /**
     * The menu items are rebuilt before each display, so they match the flags from the latest
     * setupTopBar run.
     */
    private void showMoreMenu(View anchor) {
        ensureMoreMenu();

        mDropdownPopup.showBelow(anchor);
    }

    private void ensureMoreMenu() {
        // The popup and its listener are created once and reused.
        if (mDropdownPopup == null) {
            mDropdownPopup = new DropdownPopup(getActivity());
            mDropdownPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LogUtil.verbose(mLogTag, "onItemClick", position, id);
                    // The switch reads the item id (the third DropdownItem argument), not the list
                    // position. Example: with both flags set, re-search is at position 0 with id
                    // 1, and create is at position 1 with id 0.
                    switch ((int) id) {
                        case 0: {  // 创建新企业
                            handleCreateEnterprise();
                            break;
                        }
                        case 1:  // 返回搜索
                        {
                            handleJoinEnterprise();

                            break;
                        }
                        case 5:   // 解散企业
                        {
                            requestDismissDialog(mComeFromClickedEnterpriseItem);
                            break;
                        }

                        default:
                            break;
                    }
                }
            });
        }

        // Re-search is added before create, so it appears first when both flags are set.
        List<DropdownPopup.DropdownItem> items = new ArrayList<DropdownPopup.DropdownItem>();

        if (mIsCanReLoginAccount) {
            items.add(new DropdownPopup.DropdownItem(
                    R.drawable.drop_down_list_find_corp_item, AppUtils.getString(R.string.enterprise_login_staff_re_search), 1));
        }

        if (mIsCanCreateCrop) {
            items.add(new DropdownPopup.DropdownItem(
                    R.drawable.drop_down_list_add, AppUtils.getString(R.string.enterprise_create_str), 0));
        }

        mDropdownPopup.setData(items);
    }

    /**
     * 创建新企业(需要检测当前账号的微信绑定情况)
     */
    private void handleCreateEnterprise() {

        // Without a local bind, a dialog asks the user to bind first; creation starts only after
        // the bind callback returns 0.
        if (!EnterpriseService.getInstance().isLocalBindWx()) {
            DialogUtil.showSimpleDialog(getActivity(), null, AppUtils.getString(R.string.create_enterprise_need_wx_tip),
                    AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case Dialog.BUTTON_POSITIVE:
                                    EnterpriseService.getInstance().bindWechat(getContext(), new ICommonLoginCallback() {
                                        @Override
                                        public void onLogin(int resultCode, int autoLoginRetryCnt, int autoLoginNextType, String forbiddenReason) {
                                            if (resultCode == 0) {
                                                Intent intent = new Intent(getActivity(), RealEnterpriseCreateActivity.class);

                                                startActivity(intent);
                                            } else {
                                                // A failed bind shows the returned reason when there
                                                // is one, otherwise a generic failure string.
                                                if (StringUtils2.isBlankOrNull(forbiddenReason)) {
                                                    ToastUtil.showRes(R.string.bind_fail);
                                                } else {
                                                    ToastUtil.showText(forbiddenReason);
                                                }
                                            }

                                        }
                                    });
                                    break;
                                case Dialog.BUTTON_NEGATIVE:
                                    break;
                                case Dialog.BUTTON_NEUTRAL:
                                    break;
                                default:
                                    break;
                            }
                        }
                    });

            // Returns so the unbound case does not also open the create page straight away.
            return;
        }
        Intent intent = new Intent(getActivity(), RealEnterpriseCreateActivity.class);
        startActivity(intent);
    }

    /**
     * 进入重新搜索企业页
     */
    private void handleJoinEnterprise() {
        // Only an outside, non-register page of type 3 uses login type 8; every other case uses
        // type 10.
        if (mIsComeFromOutside && !mIsComeFromRegisterIfNeed && mPageType == 3) {
            int loginType = 8;
            LoginVeryfyStep1Activity.start(getActivity(), loginType, false);
        } else {
            int loginType = 10;
            LoginVeryfyStep1Activity.start(getActivity(), loginType, false);
        }
    }

    /**
     * 获取待接受模块企业的标题
     */
    private int getWaitVerifyTitleResId() {
        // Chooses a title from the three pending counters: only awaiting accept gives the accept
        // title, only confirm or join gives the confirm title, both kinds give the join title, and
        // nothing pending returns 0. Example: accept 2, confirm 0, join 0 gives the accept title;
        // accept 1, join 1 gives the join title.
        int resId = 0;

        LogUtil.debug(mLogTag, "getWaitVerifyTitleStrResId():", mWaitForAcceptMemberCount, mWaitForConfirmMemberCount);
        if (mWaitForAcceptMemberCount > 0 && mWaitForConfirmMemberCount + mWaitForJoinMemberCount <= 0) { // 待接受
            resId = R.string.enterprsie_wait_for_accept_str;

        } else if (mWaitForAcceptMemberCount <= 0 && mWaitForConfirmMemberCount + mWaitForJoinMemberCount > 0) { // 待确认
            resId = R.string.enterprsie_wait_for_confirm_str;

        } else if (mWaitForAcceptMemberCount > 0 && mWaitForConfirmMemberCount + mWaitForJoinMemberCount > 0) { // 待加入
            resId = R.string.enterprsie_wait_for_join_str;
        }

        return resId;
    }

    private void refreshFooter() {
        if (mFooterView != null) {
            // A 0 result hides the footer, so it only shows when something is pending.
            int resId = getWaitVerifyTitleResId();

            if (resId > 0) {
                mTextView.setText(resId);
                mFooterView.setVisibility(View.VISIBLE);
            } else {
                mFooterView.setVisibility(View.GONE);
            }
        }
    }

    private void gotoCreateVirtualCorp2(EnterpriseEntity enterprise) {
        LogUtil.debug(mLogTag, "gotoCreateVirtualCorp()", enterprise);
        // Opens the staff profile page with empty strings for the first two arguments and mode 1.
        EnterpriseStaffProfileActivity.start(getActivity(), "", "", enterprise, 1, false);
    }

    @Override
    public void onTPFEvent(String event, int eventType, int progress, int errCode, Object obj) {
        super.onTPFEvent(event, eventType, progress, errCode, obj);
        // Only login events are handled: type 11 recomputes item and red-point state, and type 14
        // refreshes the header. Other event types are ignored.
        if (TextUtils.equals("wework.login.event", event)) {
            switch (eventType) {
                case 11:
                    refreshItemState2();
                    break;

                case 14:
                    refreshHeaderInfo();
                    break;
                default:
                    break;
            }
        }
    }
}
