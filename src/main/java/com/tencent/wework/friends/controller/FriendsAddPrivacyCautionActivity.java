/*
 * Runs the caution screen shown before a user can add external contacts, and gates that step on a
 * real-name check. The user info is loaded from the account when the screen is created, again on
 * every resume, and again after a result for request 100001. It is also replaced by an
 * asynchronous refresh. The confirm button calls checkAndProceed, which reads whatever user info
 * was stored last. Only if the check passes does completeAddFlow run, which opens
 * FriendsAddMenuActivity and closes this screen. The tips view starts hidden; only
 * matchedContactCallback can make it visible with a summary of matched contacts.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.EnterpriseManager;
import unnamed.FriendDataHelper.ContactListCallback;
import unnamed.LogUtil;
import unnamed.UserInfo;
import unnamed.UserInfo.UserInfoCallback;

public class FriendsAddPrivacyCautionActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener, UserInfoCallback {
    private TopBarView mTopBarView = null;
    private TextView confirmButton = null;
    private TextView tipsTextView = null;
    /**
     * Written from several places: initData, onResume, onActivityResult, onUserInfoReady and the
     * callback in refreshUserInfo. Whichever write came last is what the real-name check sees.
     */
    private UserInfo userInfo = null;

    @Override
    public void initData(Context context, AttributeSet args) {
        userInfo = AccountManager.loadUserInfo(this);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.activity_friends_add_privacy_caution_layout);
        // Returns null because the content is set directly here; bindView then looks up its views
        // in this layout.
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        tipsTextView = (TextView)findViewById(R.id.friend_add_tips);
        // This id comes from a different R class than the other views, and onClick matches against
        // the same id.
        confirmButton = (TextView) findViewById(com.tencent.R.id.button);
    }

    @Override
    public void initView() {
        initTopBarView();
        // Hidden until matchedContactCallback finds contacts that are not yet added.
        hideTipsView();
        bindConfirmButton();
    }

    private void initTopBarView() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
        mTopBarView.setButton(2, 0, R.string.friends_topbar);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void hideTipsView() {
        tipsTextView.setVisibility(View.INVISIBLE);
    }

    private void bindConfirmButton() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonName) {
        switch (buttonName) {
            // Button 1 is the back icon set in initTopBarView; the title button and any other
            // value are ignored.
            case 1:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.tencent.R.id.button:
                checkAndProceed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so that changes made while this screen was in the background
        // are picked up. refreshUserInfo then asks for a fresh copy asynchronously.
        userInfo = AccountManager.loadUserInfo(this);
        refreshUserInfo();
    }

    private void checkAndProceed() {
        // The check gets the current userInfo, a rejected-dialog content string and a button
        // label; 0 is passed for the first resource argument. The flow continues only when it
        // returns true.
        if (FriendsAddManager.checkRealName(this, userInfo,
                0,
                R.string.setting_allow_see_dialog_realname_rejected_content,
                R.string.do_check)) {
            completeAddFlow();
        }
    }

    private void completeAddFlow() {
        // Steps run in order: report the event, enable external contacts, broadcast a forced root
        // refresh, open the menu screen, and finally finish so this screen leaves the back stack.
        StatisticsUtil.reportEvent(78502730, "ExternalContact_add_enter_isallow_true", 1);
        EnterpriseManager.enableOutContact();
        AppUtils.getInstance().sendTopicEvent("topic_refresh_root_force", 0, 0, 0, null);
        startActivity(new Intent(FriendsAddPrivacyCautionActivity.this, FriendsAddMenuActivity.class));
        finish();
    }

    @Override
    public void onUserInfoReady(User resultUser, UserInfo userInfo) {
        LogUtil.warn("FriendsAddPrivacyCautionActivity", "onUserInfoUpdate", userInfo);
        // Replaces the stored info with the one delivered by the callback and logs it.
        this.userInfo = userInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only results that carry data trigger a reload and a retry of the check; the result
            // code is not examined.
            case 100001:
                if (data != null) {
                    userInfo = AccountManager.loadUserInfo(this);
                    checkAndProceed();
                }
                break;
            default:
                break;
        }
        // The superclass is called for every request code, after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void refreshUserInfo() {
        // Skipped when there is no user to refresh. The field first gets the synchronous return
        // value of UserInfo.load, and later the callback's value, so the callback's value wins if
        // it arrives.
        if (userInfo != null && userInfo.mUser != null) {
            userInfo = UserInfo.load(userInfo.mUser, new UserInfoCallback() {
                @Override
                public void onUserInfoReady(User resultUser, UserInfo userInfo) {
                    FriendsAddPrivacyCautionActivity.this.userInfo = userInfo;

                    LogUtil.warn("FriendsAddPrivacyCautionActivity", "forceRefreshUserInfo()", userInfo);
                }
            }, new UserSceneType(7, 0L));
        }
    }

    /**
     * Ignores any non-zero errCode. It keeps only contacts whose remote id is not already added,
     * and only when sync is enabled; otherwise the list stays empty and the tips are hidden.
     */
    protected ContactListCallback matchedContactCallback = new ContactListCallback() {
        @Override
        public void onContactListResult(int errCode, List<ContactItem> contactItems, int contactType, String searchKey, boolean isFinished) {
            LogUtil.debug("FriendsAddPrivacyCautionActivity", "mMatchedContactListCallback -> onGetMatchedContactList:", errCode, contactItems.size(), " contact_type: ", contactType, " searchKey: ", searchKey);
            if (errCode != 0)
                return;
            try {
                List<ContactItem> itemList = new ArrayList<>();
                if (AccountManager.isSyncEnabled()) {
                    // Reverses the caller's list in place, which decides which two names are shown
                    // first.
                    Collections.reverse(contactItems);
                    for (ContactItem item : contactItems) {
                        if (!ContactService.getService().IsContactAdded(item.getUser().getRemoteId())) {
                            itemList.add(item);
                        }
                    }
                }

                // With 0 items the tips are hidden. With 1 item, one name and an empty count are
                // shown. With 2 items, both names are joined by a separator and the count is 2
                // plus a unit suffix. With 5 items, the first two names are shown plus a trailing
                // marker, and the count is 5 plus the suffix.
                if (itemList.size() == 0) {
                    tipsTextView.setVisibility(View.INVISIBLE);
                } else if (itemList.size() == 1) {
                    tipsTextView.setVisibility(View.VISIBLE);
                    String spannedString = itemList.get(0).getRecommendNickName();
                    tipsTextView.setText(String.format(AppUtils.getString(R.string.friends_privacy_detail), spannedString, ""));
                } else if (itemList.size() == 2) {
                    tipsTextView.setVisibility(View.VISIBLE);
                    String spannedString1 = itemList.get(0).getRecommendNickName();
                    String spannedString2 = itemList.get(1).getRecommendNickName();
                    tipsTextView.setText(String.format(AppUtils.getString(R.string.friends_privacy_detail), spannedString1.concat("、").concat(spannedString2), String.valueOf(2).concat("位")));
                } else {
                    tipsTextView.setVisibility(View.VISIBLE);
                    String spannedString1 = itemList.get(0).getRecommendNickName();
                    String spannedString2 = itemList.get(1).getRecommendNickName();
                    tipsTextView.setText(String.format(AppUtils.getString(R.string.friends_privacy_detail), spannedString1.concat("、").concat(spannedString2).concat("等"), String.valueOf(itemList.size()).concat("位")));
                }

            } catch (Exception ex) {
                // Any failure while filtering or formatting is only logged, leaving the tips view
                // as it was.
                LogUtil.warn("FriendsAddPrivacyCautionActivity", "onGetMatchedContactList: ", ex);
            }
        }
    };
}
