/*
 * Shows a card for a recommended organization and lets the user join it or reject it as "not
 * mine". createIntent places the recommendation and the local organization in the
 * EnterpriseManager singleton and the user's entered details in intent extras. initData reads both
 * back and finishes at once when there is no recommendation. Both the join path and the reject
 * path branch on the source type from the intent, and they may create a real or invite-based
 * organization or open another screen. Successful creations end in gotoConversationPage, which
 * selects the organization, opens the main screen and finishes this activity.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.CommonVirtualRecommCorpCardView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.callback.ICreateRealCorpCallback;
import com.tencent.wework.foundation.callback.IInitVirtualCorpCallback;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.WeworkUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;
import unnamed.AccountManager;

/**
 * Description: Recommend Corporation creation, displays corp card of recommend corp info,
 *              includes corp name, friend's avatar and name of recommended corp.
 *              User can enter company by clicking on the "Join" button.
 */
public class RoomInviteRecommCorpInfoActivity extends SuperActivity implements View.OnClickListener {
    
    /**
     * Log tag used by every LogUtil call in this class.
     */
    private final String TAG = "RoomInviteRecommCorpInfoActivity";
    
    private TopBarView mTopBarView = null;
    private CommonVirtualRecommCorpCardView corpCard = null; // recommend corp info
    private TextView enterButton = null;                     // enter company Join button
    private TextView bottomLinkButton = null;                // bottom link "not mine" button
    
    // Source types
    private int mSourceType = 0;
    
    // user basic info inputed
    private String areaCode = "";
    /**
     * These start as empty strings, but initData overwrites them with getStringExtra, which
     * returns null for a missing extra.
     */
    private String mobile = "";
    private String email = "";
    private String userName = "";
    
    /**
     * Read from EnterpriseManager in initData. createRealCorp reads its brief info, and
     * createVirtualCorp uses it when the source type is 1.
     */
    private EnterpriseEntity localCorpInfo = null;  // local corp info
    /**
     * Built in initData from the recommendation's brief info; the join path reads its accepted
     * flag and short name.
     */
    private EnterpriseEntity recommCorpInfo = null; // recommend corp info in corpCard
    
    /**
     * Recommendation taken from EnterpriseManager in initData; when it is null, the activity
     * finishes and the card is not filled.
     */
    private GrandLogin.VirtualRecommCorpVidInfo recommCorpVidInfo = null;
    
    /**
     * The recommendation and local organization are passed through EnterpriseManager, not the
     * intent, so initData reads whatever the manager holds when it runs. The other arguments
     * travel as extras under the keys that initData reads back.
     */
    public static Intent createIntent(Context context, int sourceType, GrandLogin.VirtualRecommCorpVidInfo recommCorpVidInfo, EnterpriseEntity localCorpInfo,
            String userName, String areaCode, String mobile, String email) {
        
        EnterpriseManager.getInstance().setVirtualRecommCorp(recommCorpVidInfo);
        EnterpriseManager.getInstance().setCurrentEnterprise(localCorpInfo);
        
        Intent intent = new Intent(context, RoomInviteRecommCorpInfoActivity.class);
        
        intent.putExtra("extra_source_type", sourceType);
        intent.putExtra("extra_input_user_name", userName);
        intent.putExtra("extra_input_email", email);
        
        intent.putExtra("extra_input_area_code", areaCode);
        intent.putExtra("extra_input_mobile", mobile);
        
        return intent;
    }
    
    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly here, so null is returned instead of an inflated view.
        super.initLayout(inflater);
        
        setContentView(R.layout.sdk_virtual_invite_recomm_corp_info_layout);
        
        return null;
    }
    
    @Override
    public void bindView() {
        super.bindView();
        
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
                
        corpCard = (CommonVirtualRecommCorpCardView) findViewById(R.id.enterprise_info_card);
        enterButton = (TextView) findViewById(R.id.enter_button);
        bottomLinkButton = (TextView) findViewById(R.id.bottom_link_btn);
        
        // Both buttons share this activity's onClick, which tells them apart by view id.
        enterButton.setOnClickListener(this);
        bottomLinkButton.setOnClickListener(this);
    }
    
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        
        recommCorpVidInfo = EnterpriseManager.getInstance().getVirtualRecommCorp();
        localCorpInfo = EnterpriseManager.getInstance().getCurrentEnterprise();
        // Without a recommendation there is nothing to show. The method returns before
        // recommCorpInfo is built and before any extras are read.
        if (recommCorpVidInfo == null) {
            finish();
            return;
        }
        recommCorpInfo = new EnterpriseEntity(recommCorpVidInfo.corpBrifeInfo);
        
        if (getIntent() != null) {
            // The source type defaults to 0 when the extra is absent. That value leads to the
            // real-organization path in showNotMineDialog.
            mSourceType = getIntent().getIntExtra("extra_source_type", 0);
            userName = getIntent().getStringExtra("extra_input_user_name");
            email = getIntent().getStringExtra("extra_input_email");
            
            areaCode = getIntent().getStringExtra("extra_input_area_code");
            mobile = getIntent().getStringExtra("extra_input_mobile");
        }
    }
    
    @Override
    public void initView() {
        super.initView();

        setupTopBar();
        // Colors the status bar white to match the white top bar set in setupTopBar.
        adjustSystemStatusBar(null, AppUtils.getColor(com.tencent.R.color.white), true);
        
        updateView();
    }
    
    private void setupTopBar() {
        // back button
        mTopBarView.setButton(1, R.drawable.top_bar_back_blue, 0);
        // Removes the back button's background so only its icon shows on the white bar.
        mTopBarView.getButton(1).setBackgroundResource(0);
        // Any top bar button closes the screen; the button id is not checked.
        mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                finish();
            }
        });
        
        // set white background
        mTopBarView.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
    }
    
    public void updateView() {
        bindCorpCard();
    }

    // Corp card
    private void bindCorpCard() {
        // Guards against a missing recommendation, because initData can finish early without this
        // data.
        if (recommCorpVidInfo == null) {
            return;
        }
        
        EnterpriseEntity corpInfo = new EnterpriseEntity(recommCorpVidInfo.corpBrifeInfo);
        corpCard.setCorpName(corpInfo.getCorpFullName());
        
        // The creator line is set only when an owner name exists; otherwise the card keeps its
        // default for that line.
        if (!StringUtils2.isEmpty(corpInfo.getOwnerName())) {
            corpCard.setCorpJoinDescLine1Text(AppUtils.getString(R.string.virtual_recomm_corp_card_creator_desc, corpInfo.getOwnerName()));
        }
        
        GrandLogin.RecommFriendInfo[] friendInfos = recommCorpVidInfo.friendInfo;
        
        // With no friend entries, the friend section's divider is hidden and the empty-state
        // divider is shown instead.
        if (friendInfos == null || friendInfos.length <= 0) {
            corpCard.setDivider0Visible(false);
            corpCard.setDividerEmptyVisible(true);
        } else {
            
            List<String> headImages = new ArrayList<String>();
            StringBuilder builder = new StringBuilder();
            
            int index = 0;
            
            // Collects every friend's avatar URL in order, for the avatar row set below.
            for (GrandLogin.RecommFriendInfo info : friendInfos) {
                headImages.add(info.headUrl);
                
                // A separator goes before every name except the first, so the names A, B and C are
                // joined as A, B and C with one separator between each pair.
                if (index != 0) {
                    builder.append("\uff0c");
                }
                
                builder.append(info.name);
                
                index++;
            }
            
            // The count shown comes from friendNum, not from the array length. A value of 4 or
            // less picks the "less" text and anything above 4 picks the "more" text, so 4 gives
            // "less" and 5 gives "more".
            if (recommCorpVidInfo.friendNum <= 4) {
                corpCard.setWxFriendJoinDesc(AppUtils.getString(R.string.virtual_recomm_corp_card_wx_friend_desc_less, recommCorpVidInfo.friendNum));
            } else {
                corpCard.setWxFriendJoinDesc(AppUtils.getString(R.string.virtual_recomm_corp_card_wx_friend_desc_more, recommCorpVidInfo.friendNum));
            }
                                
            corpCard.setHeadImageLayou(headImages);
            
            corpCard.setDivider0Visible(true);
            corpCard.setDividerEmptyVisible(false);
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.enter_button: // enter company
            
            // The join path depends on the source type; see handleEnterEnterprise3.
            handleEnterEnterprise3();
            
            break;
        case R.id.bottom_link_btn: // not mine.    
            showNotMineDialog();
            break;
        }
    }

    /**
     * Asks for confirmation, then acts only on the positive button. Source 0 creates a real
     * organization, source 1 creates one from the local organization, and source 2 reports a
     * statistic, opens EnterpriseCreateActivity with the entered email and finishes. Any other
     * source type does nothing.
     */
    private void showNotMineDialog() {
        DialogUtil.showSimpleDialog(this, null,
                AppUtils.getString(R.string.virtual_corp_not_mine_dialog_content),
                AppUtils.getString(R.string.common_ok),
                AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    
                    if (mSourceType == 0) {
                        createRealCorp();
                    } else if (mSourceType == 1) { // do create a virtual corp
                        createVirtualCorp(-1, localCorpInfo);
                    } else if (mSourceType == 2) {
                        StatisticsUtil.report(78502731, "login_wx_group_suggestion_not", 1);
                        
                        EnterpriseCreateActivity.start(RoomInviteRecommCorpInfoActivity.this, true, email);
                        finish();
                    }
                    
                }
            }
        });
    }
    
    /**
     * Requires localCorpInfo and its brief info to be non-null, because the name, mail and owner
     * name are copied from them without checks. The request is sent with recommType 0.
     */
    private void createRealCorp() {
        DialogUtil.showProgress(this, "");

        GrandLogin.CreateRealCorp pb = new GrandLogin.CreateRealCorp();
        pb.corpName = localCorpInfo.getCorpBriefInfo().corpName;
        pb.mail = localCorpInfo.getCorpBriefInfo().mail;
        pb.ownerName = localCorpInfo.getCorpBriefInfo().ownername;
        pb.recommType = 0;
        
        EnterpriseService.getInstance().createRealCorp(pb, new ICreateRealCorpCallback() {
            
            @Override
            public void onResult(int errorCode, String msg, byte[] rspData,
                    byte[] extraData) {
                LogUtil.debug(TAG, "doCommitWorkCard()->onResult", errorCode, rspData == null, AccountManager.getGid());
                
                DialogUtil.dismissProgress3(RoomInviteRecommCorpInfoActivity.this);
                
                // Codes 49 and 0 take no action here. Code 48 reports the local organization and
                // then enters it through gotoConversationPage. Any other code shows the server
                // message, or a default failure text when the message is empty.
                if (errorCode == 49 || errorCode == 0) {
                    
                } else if (errorCode == 48) {
                    EnterpriseService.getInstance().reportFindRealExit(localCorpInfo);
                    gotoConversationPage(localCorpInfo);
                } else {
                    if (!StringUtils2.isEmpty(msg)) {
                        ToastUtil.showTextToast(msg);
                    } else {
                        ToastUtil.showResToast(R.string.virtual_corp_failed);
                    }
                }
            }
        });
    }
    
    /**
     * The type argument is only logged. It returns without a request when the entity or its brief
     * info is null. Otherwise it sends the organization id and the entered user name to
     * initInviteCorp, and on success it enters the organization built from the response.
     */
    private void createVirtualCorp(final int type, EnterpriseEntity corpInfo) {
        
        if (corpInfo == null || corpInfo.getCorpBriefInfo() == null) {
            return;
        }
        
        final GrandLogin.CorpBriefInfo pb = corpInfo.getCorpBriefInfo();
        
        LogUtil.debug(TAG, "doCreateVirtualCorp()", type, corpInfo.getQyhInfo(), corpInfo.getMail(),
                email, corpInfo.getCorpShortName(), corpInfo.getCorpFullName(), userName);
        
        // The entered email fills the brief info's mail only when the entity has no mail and an
        // email was entered.
        if (StringUtils2.isEmpty(corpInfo.getMail()) && !StringUtils2.isEmpty(email)) {
            pb.mail = email;
        }
        
        DialogUtil.showProgress(this, "");
        
        GrandLogin.InitInviteCorp initPB = new GrandLogin.InitInviteCorp();
        initPB.corpid = pb.corpid;
        initPB.name = userName;
        
        EnterpriseService.getInstance().initInviteCorp(initPB, new IInitVirtualCorpCallback() {
            @Override
            public void onResult(int errorCode, byte[] rspData, byte[] extraData) {
                LogUtil.debug(TAG, "doCreateVirtualCorp()->onResult:", errorCode, type, rspData == null);
                DialogUtil.dismissProgress3(RoomInviteRecommCorpInfoActivity.this);
                
                if (errorCode == 0) {
                    try {
                        // parseFrom throws on a response it cannot parse; the catch below logs the
                        // error and shows the failure toast.
                        GrandLogin.CorpBriefInfo corpPb = GrandLogin.CorpBriefInfo.parseFrom(rspData);
                        
                        EnterpriseEntity corpInfo = new EnterpriseEntity(corpPb);
                        
                        gotoConversationPage(corpInfo);
                        
                    } catch (Exception e) {
                        LogUtil.warn(TAG, "doCreateVirtualCorp Exception. ", e);
                        ToastUtil.showResToast(R.string.virtual_corp_failed);
                    }
                    
                } else {
                    ToastUtil.showResToast(R.string.virtual_corp_failed);
                    
                    return;
                }
            }
        });
    }
    
    /**
     * Does nothing when corpInfo is null. Otherwise it calls onLoginSuccess without a callback,
     * shows progress and selects the organization with the flag set to false. Only a zero result
     * opens the main screen and finishes; any other result just dismisses the progress indicator.
     */
    private void gotoConversationPage(EnterpriseEntity corpInfo) {
        LogUtil.debug(TAG, "gotoConversationPage()", corpInfo == null);
        
        if (corpInfo != null) {
            EnterpriseService.getInstance().onLoginSuccess(0, 0, (ICommonLoginWithUserInfoCallback) null);
            
            DialogUtil.showProgress(this, "");
            
            EnterpriseService.getInstance().selectEnterprise(this, corpInfo, false, new ICommonLoginWithUserInfoCallback() {
                
                @Override
                public void onLogin(int errorCode, int from, int opt, String msg, Common.UserInfo info) {
                    LogUtil.debug(TAG, "gotoConversationPage(): errorCode=", errorCode, opt);
                    
                    DialogUtil.dismissProgress3(RoomInviteRecommCorpInfoActivity.this);
                    
                    if (0 == errorCode) {
                        Intent intent = WeworkUtil.createWeworkMainIntent(true);
                        AppUtils.startActivitySafely(intent);
                        finish();
                    }
                }
                
            });
        }
    }
    
    /**
     * Source 2 reports a join statistic. It then either shows a dialog when the recommended
     * organization is not accepting members, or opens the staff profile screen. Every other source
     * type creates an organization from the recommendation through createVirtualCorp with type 2.
     */
    private void handleEnterEnterprise3() {
        LogUtil.debug(TAG, "handleEnterEnterprise()", mSourceType);
        
        if (mSourceType == 2) {  // from wx group
            StatisticsUtil.report(78502731, "login_wx_group_suggestion_join", 1);
            
            // The blocking dialog has only an OK button, and its listener does nothing, so the
            // user stays on this screen.
            if (!recommCorpInfo.isAccepted()) {
                StatisticsUtil.report(78502731, "login_wx_group_suggestion_join_forbidden", 1);
                
                DialogUtil.showSimpleDialog(this, null,
                        AppUtils.getString(R.string.room_recomm_corp_not_allow_new_member_join_dialog_content, recommCorpInfo.getCorpShortName()),
                        AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        
                    }
                });
            } else {
                StatisticsUtil.report(78502731, "login_wx_group_suggestion_join_fillname", 1);
                
                // Passes the entered email and mobile along with the recommended organization to
                // the profile screen. This activity is not finished here.
                EnterpriseStaffProfileActivity.start(this, email, mobile, recommCorpInfo, 2, false);
            }
        }
        else {
            createVirtualCorp(2, recommCorpInfo);
        }
    }
    
    @Override
    public boolean isLoginActivity() {
        // Reports this screen to SuperActivity as part of the login flow.
        return true;
    }
}
