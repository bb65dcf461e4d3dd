/*
 * Shows a read-only card for a contact described only by intent extras, with a footer button for
 * adding that contact. initData copies the extras into fields, bindView finds the layout views and
 * builds the card and footer in code, and initView fills the top bar and card and attaches the
 * header and footer to the list. initView uses views that bindView creates, so bindView must run
 * first. The footer's 256 button checks real-name status and the external-contact switch, then
 * opens the friend verify screen for a temporary user that carries the union id.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.views.ContactDetailListFooterView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.friends.controller.FriendAddVerifyActivity;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.ContactDetailListAdapter;
import unnamed.EnterpriseManager;
import unnamed.FooterClickListener;
import unnamed.ViewUtil;

public class ContactInfoActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {
    private CommonInfoCardView infoCardView;

    private ContactDetailListFooterView footerView = null;
    private TopBarView mTopBarView = null;
    private SuperListView listView = null;
    private ContactDetailListAdapter adapter = null;
    private ProgressBar progressBar = null;

    private String mName = null;
    private String avatarUrl = null;
    private int gender;
    private int friendType = 0;
    private String openId = null;
    private String unionId = null;
    private int mStatus = 0;

    /**
     * Slot 1 gets the back icon that onTopBarViewButtonClicked handles, and slot 2 shows the title
     * text.
     */
    private void initTopBar() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
        mTopBarView.setButton(2, 0, AppUtils.getString(R.string.contact_detail_title));
        mTopBarView.setButton(8, 0, 0);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void setupListView() {
        // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT values.
        ViewUtil.applyLayoutSize(listView, infoCardView, -1, -2);
        // The header and footer are added before setAdapter, as older ListView versions require.
        listView.addHeaderView(infoCardView);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
    }

    private void createInfoCard() {
        infoCardView = new CommonInfoCardView(this);
        // Uses AbsListView layout params because the card becomes a list header view.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT
        );
        infoCardView.setLayoutParams(params);
    }

    private void bindInfoCard() {
        infoCardView.setTitle(mName);
        infoCardView.setPhotoImage(avatarUrl);
        infoCardView.setSubTitle3ArrowVisible(false);
        infoCardView.setTopLeftMarksVisible(true);
        infoCardView.setBottomLeftMarkVisible(true);
        infoCardView.setQusIconVisible(false);
    }

    private void createFooter() {
        footerView = new ContactDetailListFooterView(this);
        footerView.setListener(new FooterClickListener() {
            @Override
            public void onFooterButtonClick(View view, int buttonType) {
                // Only button type 256 is handled; other footer clicks do nothing.
                switch (buttonType) {
                    // 添加微信联系人按钮
                    case 256:
                        onAddWeixinClick();
                        break;
                }
            }
        });
    }

    private void setupFooterButtons() {
        // Button 256 gets the add label, while button 512 gets empty text and a different third
        // argument.
        footerView.setButtonText(256, AppUtils.getString(R.string.friends_add_weixin_to_contact), 0);
        footerView.setButtonText(512, "", 8);
        footerView.setTitleVisible(true, false);
    }

    private void onAddWeixinClick() {
        // Stops when the real-name check fails; the manager receives the dialog strings to show in
        // that case.
        if (!FriendsAddManager.checkRealName(this, AccountManager.getCurrentUser(null),
                0, R.string.friend_add_dialog_realname_rejected_content,
                R.string.do_check)) {
            return;
        }

        // Without external-contact access, a no-permission dialog is shown instead of the verify
        // screen.
        if (!EnterpriseManager.isExternalContactOpen()) {
            FriendsAddManager.showNoPermissionDialog(this);
            return;
        }

        // The temporary user carries only the union id, stored as its contact key, and is handed
        // to the verify screen.
        WwUser.User user = new WwUser.User();
        user.extras = new WwUser.UserExtras();
        user.extras.contactKey = unionId;

        User accountUser = User.getTemp();
        accountUser.setInfo(user);

        AppUtils.startActivitySafely(this, FriendAddVerifyActivity.createIntent(this, accountUser, 7, -1));
    }


    @Override
    public void initData(Context context, AttributeSet attrsIfReinitByXmlLayout) {
        // With no intent, every field keeps its default: null strings and zero numbers.
        if (getIntent() != null) {
            mName = getIntent().getStringExtra("name");
            avatarUrl = getIntent().getStringExtra("avatar_url");
            gender = getIntent().getIntExtra("gender", 0);
            friendType = getIntent().getIntExtra("friend_type", 0);
            openId = getIntent().getStringExtra("open_id");
            unionId = getIntent().getStringExtra("union_id");
            mStatus = getIntent().getIntExtra("status", 0);
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflaterService) {
        // Sets the content view itself and returns null instead of returning an inflated view.
        setContentView(R.layout.contact_detail_layout);
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        listView = (SuperListView) findViewById(R.id.contact_detail_list_view);
        // The progress bar is looked up through a different R class than the other views.
        progressBar = (ProgressBar) findViewById(com.tencent.R.id.progress);

        createInfoCard();
        createFooter();
    }

    @Override
    public void initView() {
        initTopBar();
        bindInfoCard();
        setupListView();
        setupFooterButtons();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int ButtonID) {
        // Button 1 is the back icon set in initTopBar; it simply closes the screen.
        switch (ButtonID) {
            // 返回按钮
            case 1:
                finish();
                break;

            default:
                break;
        }
    }

}
