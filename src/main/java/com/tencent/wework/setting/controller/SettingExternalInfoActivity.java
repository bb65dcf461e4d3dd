/*
 * Lets the user pick which of their own profile fields (mobile, mail, job, plus an extra flag) are
 * shown to outside contacts, shows their real-name verification state, and lists their external
 * attributes for editing. createIntent packs a Params and a wrapped result callback; initData
 * unpacks them, creates the VisitingCardSettings that holds the visibility state and loads the
 * current user's info; initView then builds the top bar and list and binds every row. Later
 * user-info callbacks and activity results rebind the rows. Leaving by back or save goes through
 * reportResultAndExit, which may save the settings and reports a bit mask or -1 to the caller.
 * pageType 1 shows the page as a white sheet with a save button; pageType 0 is a normal page that
 * saves on back.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.login.util.LoginModeUtil;
import com.tencent.wework.setting.views.SimpleItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityTracker;
import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.AttrInfoListAdapter;
import unnamed.CallbackWrapper;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.ResultCallback2;
import unnamed.SettingEngine;
import unnamed.StatusBarUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.ViewUtil;
import unnamed.VisitingCardSettings;

public class SettingExternalInfoActivity extends SuperActivity implements TopBarView.OnButtonClickedListener, UserInfo.UserInfoCallback {
    /**
     * The four SimpleItemView rows and the two header TextViews are looked up once in bindView and
     * restyled on every bindAllItems call.
     */
    private TextView headerTitleView = null;
    private SimpleItemView realNameItem;
    private SimpleItemView phoneItem;
    private SimpleItemView mailItem;
    private SimpleItemView jobItem;
    private TextView detailHeaderTitleView = null;

    private TopBarView mTopBarView = null;
    private RecyclerView mRecyclerView;
    private View mRootView;
    /**
     * Dividers around the external-attribute list; bindExternalInfo hides them when the list is
     * empty and changes their layout by pageType.
     */
    private View listTopDivider = null;
    private View listBottomDivider = null;
    /**
     * Decoded in initCheckedStates from Params.checkedFlags or from the stored settings.
     */
    private boolean phoneChecked = false;
    private boolean jobChecked = false;
    private boolean mailChecked = false;
    private boolean extraChecked = false;
    /**
     * Holds the current visibility choices; the switches read and change it, and
     * reportResultAndExit saves it and turns it into result flags.
     */
    private VisitingCardSettings externalInfoManager;
    private AttrInfoListAdapter externalInfoAdapter;
    /**
     * intent 传入的参数
     */
    private Params params = new Params();
    /**
     * 返回结果的回调
     */
    public ResultCallback2<Integer> resultCallback = null;

    /**
     * Replaced whenever fresh user info arrives (onUserInfoReady, reloadUserInfo, a 1000 result);
     * every bind method reads it and treats null as "no data".
     */
    private UserInfo userInfoLoader = null;

    /**
     * Static so the row click listeners can call it; it shows on whichever activity is currently
     * on top. The OK button's listener does nothing, so the dialog only informs.
     */
    public static void showPrivateCloseTip() {
        DialogUtil.showDialog(ActivityTracker.getInstance().getTopActivity(), AppUtils.getString(R.string.profile_private_external_close_tip_title), AppUtils.getString(R.string.profile_private_external_close_tip_content),
                AppUtils.getString(R.string.common_ok), null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    /**
     * The two extra keys must match the ones initData reads back. The callback is wrapped so it
     * can travel inside the intent.
     */
    public static Intent createIntent(Context context, Params params, ResultCallback2<Integer> doneCallback) {
        Intent intent = new Intent(context, SettingExternalInfoActivity.class);
        intent.putExtra("extra_key_intent_data_params", params);
        intent.putExtra("extra_key_intent_callback", CallbackWrapper.wrap(doneCallback));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pageType 1 slides the page up from the bottom; finish() plays the matching slide-down.
        if (params.pageType == 1) {
            //外部显示页面是modle形式,底部显示
            overridePendingTransition(R.anim.common_slide_bottom_in, R.anim.persistent);
            StatusBarUtil.setupStatusBar(this);
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.setting_external_info_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        mRootView = findViewById(R.id.root_view);
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);


        headerTitleView = (TextView) findViewById(R.id.external_info_display_header_title_tv);

        realNameItem = (SimpleItemView) findViewById(R.id.t_real_name);
        phoneItem = (SimpleItemView) findViewById(R.id.t_phone);
        mailItem = (SimpleItemView) findViewById(R.id.t_mail);
        jobItem = (SimpleItemView) findViewById(R.id.t_job);

        detailHeaderTitleView = (TextView) findViewById(R.id.detail_info_header_title_tv);

        listTopDivider = findViewById(R.id.list_top_divider);
        listBottomDivider = findViewById(R.id.list_bottom_divider);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_list_view);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // getParcelableExtra gives null when the extra is missing, so the null check below falls
        // back to a default Params (pageType 0, flags -1).
        if (getIntent() != null) {
            params = getIntent().getParcelableExtra("extra_key_intent_data_params");
            resultCallback = (ResultCallback2<Integer>) PendingMethod.fromIntent(getIntent(), "extra_key_intent_callback");
        }

        if (params == null) {
            params = new Params();
        }
        // Must exist before initCheckedStates, which may read the stored visibility from it.
        externalInfoManager = new VisitingCardSettings();
        initCheckedStates();
        // Passes a null callback, so this first load updates no views by itself. Rows are bound in
        // initView from whatever it already holds.
        this.userInfoLoader = AccountManager.loadCurrentUserInfo(null);
    }

    /**
     * A non-negative checkedFlags wins over stored settings. For example, 5 is 0x1 | 0x4, so phone
     * and job come out checked and mail and extra do not. With a negative value and no login, all
     * four stay false.
     */
    private void initCheckedStates() {
        if (params.checkedFlags >= 0) {
            mailChecked = (params.checkedFlags & 0x2) > 0;
            phoneChecked = (params.checkedFlags & 0x1) > 0;
            jobChecked = (params.checkedFlags & 0x4) > 0;
            extraChecked = (params.checkedFlags & 0x8) > 0;
        } else {
            if (AccountManager.isLoggedIn()) {
                mailChecked = externalInfoManager.isMailVisible();
                phoneChecked = externalInfoManager.isMobileVisible();
                jobChecked = externalInfoManager.isPostVisible();
                extraChecked = externalInfoManager.isNotRestricted();
            }
        }
    }

    /**
     * Builds one adapter item per attribute that VisitingCardSettings.getExternalAttrs returns.
     * With no user info or no attributes the list is empty, and the section header and both
     * dividers are hidden.
     */
    private void bindExternalInfo() {
        List<AttrInfoListAdapter.AttrInfoItem> items = new ArrayList<AttrInfoListAdapter.AttrInfoItem>();
        if (userInfoLoader != null) {
            userInfoLoader.mUser.getSelfAttrInfo();
            List<Common.AttrInfo> externalInfoData = VisitingCardSettings.getExternalAttrs(this.userInfoLoader);
            if (externalInfoData.size() > 0) {
                for (int iIndex = 0; iIndex < externalInfoData.size(); iIndex++) {
                    Common.AttrInfo attrInfo = externalInfoData.get(iIndex);
                    AttrInfoListAdapter.AttrInfoItem attrInfoItem = new AttrInfoListAdapter.AttrInfoItem(attrInfo);
                    items.add(attrInfoItem);
                }
            }
        }

        if (AppUtils.isEmpty(items)) {
            detailHeaderTitleView.setVisibility(View.GONE);
            listTopDivider.setVisibility(View.GONE);
            listBottomDivider.setVisibility(View.GONE);
        } else {
            detailHeaderTitleView.setVisibility(View.VISIBLE);
            // In sheet mode the top divider is dropped and the bottom divider is indented to line
            // up with the item text. The normal page shows both dividers, with the bottom one at
            // full width.
            if (params.pageType == 1) {
                listTopDivider.setVisibility(View.GONE);

                ViewGroup.MarginLayoutParams bottomDividerLp = (ViewGroup.MarginLayoutParams) listBottomDivider.getLayoutParams();
                bottomDividerLp.leftMargin = AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_text_margin_left);
                listBottomDivider.setVisibility(View.VISIBLE);
            } else {
                listTopDivider.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams bottomDividerLp = (ViewGroup.MarginLayoutParams) listBottomDivider.getLayoutParams();
                bottomDividerLp.leftMargin = 0;
                listBottomDivider.setVisibility(View.VISIBLE);
            }
        }
        // The adapter is created in initListView. If this runs before that, the visibility changes
        // above still apply but no items are bound.
        if (externalInfoAdapter != null) {
            externalInfoAdapter.bindData(items);
        }
    }

    /**
     * Converts each byte-array field name from the corp config into a string. A missing config or
     * an empty field list gives an empty list, never null.
     */
    private static ArrayList<String> getNonEditableFields() {
        ArrayList<String> nonEditableFields = new ArrayList<String>();
        Corpinfo.CorpConfig corpConfig = EnterpriseManager.getCorpConfig();
        if (corpConfig != null && corpConfig.nonEditableExternalField != null && corpConfig.nonEditableExternalField.length > 0) {
            for (byte[] nonEditableField : corpConfig.nonEditableExternalField) {
                nonEditableFields.add(StringUtils2.bytesToNormalizedString(nonEditableField));
            }
        }
        return nonEditableFields;
    }

    /**
     * Rebuilds the list from the corp config on every call and compares names one by one. If no
     * names are configured, no field is reported as non-editable.
     */
    private boolean isNonEditableField(String fieldName) {
        ArrayList<String> nonEditableFields = getNonEditableFields();
        if (nonEditableFields != null && nonEditableFields.size() > 0) {
            for (String value : nonEditableFields) {
                if (StringUtils2.equals(value, fieldName)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the user's info on every resume, so the page can pick up changes made on pages
        // opened from here.
        AccountManager.requestUserInfo(SettingExternalInfoActivity.this, true);
    }

    @Override
    public void initView() {
        super.initView();
        // Background follows the mode: white for the bottom sheet, the common background colour
        // for the normal page.
        if (params.pageType == 1) {
            mRootView.setBackgroundResource(com.tencent.R.color.white);
        } else {
            mRootView.setBackgroundResource(R.color.common_background_color);
        }
        initTopBarView();
        initListView();
        bindAllItems();
        bindExternalInfo();
    }

    private void initTopBarView() {
        // Sheet mode clears button 1's icon and shows a blue save text on button 128. Normal mode
        // shows the back icon on button 1 and leaves 128 empty. onTopBarViewButtonClicked treats 1
        // as back and 128 as save.
        if (params.pageType == 1) {
            mTopBarView.setButton(1, 0, 0);
            mTopBarView.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
            mTopBarView.setButton(2, 0, getTitleText());
            mTopBarView.getButton(2).setTextColor(AppUtils.getColor(com.tencent.R.color.common_black_text_color));
            mTopBarView.setButton(128, 0, AppUtils.getString(R.string.common_save));
            mTopBarView.getButton(128).setTextColor(AppUtils.getColor(R.color.common_blue_link_color));

            // Keeps the status bar white to match the white top bar of the sheet.
            adjustSystemStatusBar(null, AppUtils.getColor(com.tencent.R.color.white), true);
        } else {
            mTopBarView.setBackgroundColor(AppUtils.getColor(R.color.top_bar_bacground_color));
            mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
            mTopBarView.setButton(2, 0, getTitleText());
            mTopBarView.getButton(2).setTextColor(AppUtils.getColor(R.color.top_bar_text_normal_color));
            mTopBarView.setButton(128, 0, 0);
        }
        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * A non-blank Params.title overrides the default. Otherwise pageType 0 and 1 get the same
     * string, and any other pageType gives a null title.
     */
    private String getTitleText() {
        if (!StringUtils2.isBlankOrNull(params.title)) {
            return params.title;
        } else {
            if (params.pageType == 1) {
                return AppUtils.getString(R.string.profile_external_info_display);
            } else if (params.pageType == 0) {
                return AppUtils.getString(R.string.profile_external_info_display);
            }
        }
        return null;
    }

    /**
     * The adapter must be set up before bindExternalInfo, which only binds items when
     * externalInfoAdapter is non-null.
     */
    private void initListView() {
        externalInfoAdapter = new AttrInfoListAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(externalInfoAdapter);
        externalInfoAdapter.setItemClickListener(itemClickListener);
    }

    AttrInfoListAdapter.OnItemClickListener itemClickListener = new AttrInfoListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int viewType, int position, View view, View v, AttrInfoListAdapter.AttrInfoItem item) {
            if (item != null && item.attrInfo != null) {
                // fieldType 0 and 1 open the editor, and 2 opens nothing. Both still reach
                // showMiniAppTip. Any other type returns at once, so no tip is shown.
                switch (item.attrInfo.fieldType) {
                    case 0:
                    case 1:
                        startEditActivity(item.attrInfo);
                        break;
                    case 2:
                        break;
                    default:
                        return;
                }
                showMiniAppTip(item.attrInfo);
            }
        }
    };

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 1:
                onBackClick();
                break;
            // Save reports with saveType 1, then closes with finish() directly rather than through
            // onBackClick, so the result is reported only once.
            case 128:
                reportResultAndExit(1);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackClick() {
        // The result is reported before the base class handles back, so the caller gets -1 before
        // the page closes.
        reportResultAndExit(0);
        super.onBackClick();
    }

    /**
     * @param saveType 1 表示点击保存，0 表示返回
     */
    private void reportResultAndExit(int saveType) {
        // The normal page (pageType 0) saves on any exit, back included. The sheet saves only when
        // save is pressed, so backing out of it leaves the changes unsaved.
        if (params.pageType == 0 || saveType == 1) {
            externalInfoManager.saveVisitingCardSettings();
        }
        if (resultCallback != null) {
            // The mask is built from the manager's current state, not from the checked fields.
            // Example: mobile and job visible, mail hidden, restricted gives 0x1 | 0x4 = 5.
            // Backing out reports -1.
            if (saveType == 1) {
                int resultFlags = 0;
                if (externalInfoManager.isMobileVisible()) {
                    resultFlags |= 0x1;
                }
                if (externalInfoManager.isMailVisible()) {
                    resultFlags |= 0x2;
                }
                if (externalInfoManager.isPostVisible()) {
                    resultFlags |= 0x4;
                }
                if (externalInfoManager.isNotRestricted()){
                    //无限制
                    resultFlags |= 0x8;
                }

                resultCallback.onResult(resultFlags);
            } else {
                resultCallback.onResult(-1);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Plays after super.finish() so it replaces the default exit animation with the slide-down
        // that matches the slide-up used in onCreate.
        if (params.pageType == 1) {
            overridePendingTransition(R.anim.persistent, R.anim.common_slide_bottom_out);
        }
    }

    //region 绑定接口
    private void bindAllItems() {
        // Rebinds every row and header from the current userInfoLoader and settings. It runs from
        // initView and again whenever new user info arrives.
        bindHeaderText();
        bindRealNameItem();
        bindPhoneItem();
        bindMailItem();
        bindJobItem();
        bindDetailHeader();
    }

    private void bindHeaderText() {
        // The sheet uses a lighter grey and a 10dp bottom margin; the normal page uses a darker
        // grey and 6dp. The text is the same in both.
        if (params.pageType == 1) {
            headerTitleView.setText(R.string.profile_external_info_display_header_title);
            headerTitleView.setTextColor(AppUtils.getColor(R.color.color_ff999999));

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) headerTitleView.getLayoutParams();
            marginLayoutParams.bottomMargin = AppUtils.getDimensionPixelSize2(R.dimen.dp10);
        } else {
            headerTitleView.setText(R.string.profile_external_info_display_header_title);
            headerTitleView.setTextColor(AppUtils.getColor(R.color.color_ff888888));
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) headerTitleView.getLayoutParams();
            marginLayoutParams.bottomMargin = AppUtils.getDimensionPixelSize2(R.dimen.dp6);
        }
    }

    private void bindDetailHeader() {
        if (params.pageType == 1) {
            // Besides colour and margins, the two modes use different header texts, one for
            // display and one for setting.
            detailHeaderTitleView.setText(R.string.profile_external_info_display_header_title_for_display);
            detailHeaderTitleView.setTextColor(AppUtils.getColor(R.color.color_ff999999));

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) detailHeaderTitleView.getLayoutParams();
            marginLayoutParams.topMargin = AppUtils.getDimensionPixelSize2(R.dimen.dp27);
            marginLayoutParams.bottomMargin = AppUtils.getDimensionPixelSize2(R.dimen.dp10);
        } else {
            detailHeaderTitleView.setText(R.string.profile_external_info_display_header_title_for_setting);
            detailHeaderTitleView.setTextColor(AppUtils.getColor(R.color.color_ff888888));

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) detailHeaderTitleView.getLayoutParams();
            marginLayoutParams.topMargin = AppUtils.getDimensionPixelSize2(R.dimen.dp22);
            marginLayoutParams.bottomMargin = AppUtils.getDimensionPixelSize2(R.dimen.dp6);
        }
    }

    private void bindRealNameItem() {
        // Hides the row when the login is not ready, but the code below still binds its contents.
        if (!SettingEngine.isLoggedInReady()) {
            ViewUtil.hide(realNameItem);
        }

        if (params.pageType == 1) {
            realNameItem.setTopDividerType(-1);
        } else {
            realNameItem.setTopDividerType(0);
        }

        // Without user info the row shows the unverified state and opens the verification flow.
        // The return then skips the name checks, which need mUser.
        if (userInfoLoader != null
                && userInfoLoader.mUser != null
                && userInfoLoader.mUser.getInfo() != null) {
        } else {
            realNameItem.setRightTextWithIcon(R.drawable.enterprise_qus_icon, AppUtils.getString(R.string.user_non_auth), true);
            realNameItem.setOnClickListener(realNameCheckClickListener);
            realNameItem.setRightIconType(1);
            realNameItem.setClickable(true);

            return;
        }
        // Three states in priority order: a verified name (shown, not clickable), a name under
        // review (name plus a "checking" suffix, opens the waiting page), or nothing (unverified
        // icon, opens verification).
        if (userInfoLoader.mUser.isHasRealName()) {
            String realName = userInfoLoader.mUser.getRealName();
            realNameItem.setRightText(realName);
            realNameItem.setRightIconType(0);
            realNameItem.setOnClickListener(null);
            realNameItem.setClickable(false);
        } else if (!TextUtils.isEmpty(userInfoLoader.mUser.getUnderVerifyName())) {
            CharSequence rightText = TextUtils.concat(userInfoLoader.mUser.getUnderVerifyName(),
                    StringUtils2.applyTextAppearance(AppUtils.getString(R.string.user_auth_checking), R.style.outer_corp_suffix));
            realNameItem.setRightText(rightText);
            realNameItem.setRightIconType(1);
            realNameItem.setOnClickListener(realNameAuthClickListener);
            realNameItem.setClickable(true);
        } else {
            realNameItem.setRightTextWithIcon(R.drawable.enterprise_qus_icon, AppUtils.getString(R.string.user_non_auth), true);
            realNameItem.setOnClickListener(realNameCheckClickListener);
            realNameItem.setRightIconType(1);
            realNameItem.setClickable(true);
        }
    }

    private void bindPhoneItem() {
        phoneItem.setContentInfo(AppUtils.getString(R.string.contact_detail_mobile_phone));
        // The switch starts from the stored setting, not from phoneChecked. After a toggle the
        // checkbox is read back from the manager instead of being flipped, so it shows whatever
        // state the manager ends up in.
        phoneItem.setAccessoryChecked(externalInfoManager.isMobileVisible(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the toggle is refused with a toast and the switch is left as
                // it was.
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showToast(R.string.wording_no_network_text, 0);
                    return;
                }

                // Turning visibility off is allowed whenever it is on. Turning it on is allowed
                // only when isExternalDisplayFieldVisible(1) returns false; otherwise the tip
                // dialog is shown and nothing changes.
                if (externalInfoManager.isMobileVisible() || !EnterpriseManager.isExternalDisplayFieldVisible(1)) {
                    externalInfoManager.setShowMobile(
                            SettingExternalInfoActivity.this,
                            !externalInfoManager.isMobileVisible());
                    phoneItem.setChecked(externalInfoManager.isMobileVisible());
                } else {
                    showPrivateCloseTip();
                }
            }
        });
    }

    private void bindMailItem() {
        mailItem.setContentInfo(AppUtils.getString(R.string.setting_mail));
        mailItem.setAccessoryChecked(externalInfoManager.isMailVisible(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showToast(R.string.wording_no_network_text, 0);
                    return;
                }

                // Same rule as the phone switch, with field id 2: hiding is allowed, and showing
                // is allowed only when isExternalDisplayFieldVisible(2) is false, otherwise the
                // tip is shown.
                if (externalInfoManager.isMailVisible() || !EnterpriseManager.isExternalDisplayFieldVisible(2)) {
                    externalInfoManager.setShowMail(
                            SettingExternalInfoActivity.this,
                            !externalInfoManager.isMailVisible());
                    mailItem.setChecked(externalInfoManager.isMailVisible());
                } else {
                    showPrivateCloseTip();
                }
            }
        });
    }

    private void bindJobItem() {
        // Forced visible on every bind, unlike the real-name row, which can be hidden.
        jobItem.setVisibility(View.VISIBLE);
        jobItem.setContentInfo(AppUtils.getString(R.string.setting_job));
        jobItem.setAccessoryChecked(externalInfoManager.isPostVisible(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showToast(R.string.wording_no_network_text, 0);
                    return;
                }

                // Same rule as the other switches, with field id 3 for the job field.
                if (externalInfoManager.isPostVisible() || !EnterpriseManager.isExternalDisplayFieldVisible(3)) {
                    externalInfoManager.setShowPost(
                            SettingExternalInfoActivity.this,
                            !externalInfoManager.isPostVisible());
                    jobItem.setChecked(externalInfoManager.isPostVisible());
                } else {
                    showPrivateCloseTip();
                }
            }
        });
    }

    //endregion

    //region 进行操作的接口

    View.OnClickListener realNameAuthClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppUtils.hideSoftInput(v);
            // Request code 1002 makes onActivityResult call reloadUserInfo, so the row reflects
            // the review outcome on return.
            startActivityForResult(UserRealNameWaitingApplyActivity.createIntent(SettingExternalInfoActivity.this, null), 1002);
        }
    };
    View.OnClickListener realNameCheckClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppUtils.hideSoftInput(v);
            // The verification page depends on whether the login mode's isSupport() is true. Both
            // routes start without a request code, so returning from them triggers no
            // onActivityResult branch here.
            if (LoginModeUtil.getWeixinMode().isSupport()) {
                SettingExternalInfoActivity.this.startActivity(UserRealNameCheckActivity.createIntent(SettingExternalInfoActivity.this));
            } else {
                UserRealNameCardIdCheckActivity.start(SettingExternalInfoActivity.this, null);
            }
        }
    };

    //endregion

    @Override
    public void onUserInfoReady(User user, final UserInfo userInfo) {
        // The loader is stored at once, but rebinding is posted to the main looper, so views are
        // updated on the UI thread whatever thread delivers the callback.
        this.userInfoLoader = userInfo;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                bindAllItems();
                bindExternalInfo();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //region onActivityResult
            case 1000:
                if (data != null) {
                    final int editType = data.getIntExtra("extra_key_edit_type", 0);
                    if (editType == 6) {
                        // 将保存下来的值，提交到userinfo的customData.
                        int itemIndex = data.getIntExtra("result_key_custom_info_index", -1);
                        if (itemIndex > -1) {
                            this.userInfoLoader.customInfo.attrs[itemIndex].fieldValue = data.getByteArrayExtra("result_key_custom_info_value");
                        }
                    } else {
                        this.userInfoLoader = AccountManager.loadCurrentUserInfo(this);
                    }
                }
                break;
            // Carries an edited job string, which is sent on to modifyExternalJob.
            case 1001:
                if (data != null) {
                    String externalJob = data.getStringExtra("extra_key_intent_resule_key");
                    modifyExternalJob(externalJob);
                }
                break;
            case 1002:
                reloadUserInfo();
                break;
            case 1003:
                onRefreshRequested();
                break;
            default:
                break;
            //endregion
        }
    }

    private void modifyExternalJob(String externalJob) {
        // Blank input is ignored. A non-zero result from the department service means failure,
        // shown as a toast; success shows nothing here.
        if (!StringUtils2.isBlankOrNull(externalJob)) {
            Application.getInstance().
                    GetProfileManager().GetCurrentProfile().
                    getServiceManager().GetDepartmentService().
                    ModifyUserExternJob(externalJob, new ICommonResultCallback() {
                        @Override
                        public void onResult(int result) {
                            if (result != 0) {
                                ToastUtil.showTextToast(AppUtils.getString(R.string.edit_fail), 1);
                            }
                        }
                    });
        }
    }

    private void onRefreshRequested() {
    }

    /**
     * 重新预加载自己的 UserInfo
     */
    private void reloadUserInfo() {
        // Needs an existing user, otherwise nothing is reloaded. The loader is replaced by the
        // return value right away and again in the callback, which rebinds only the rows, not the
        // attribute list.
        if (this.userInfoLoader != null && this.userInfoLoader.mUser != null) {
            this.userInfoLoader = UserInfo.load(this.userInfoLoader.mUser, new UserInfo.UserInfoCallback() {
                        @Override
                        public void onUserInfoReady(User user, UserInfo userInfoLoader) {
                            SettingExternalInfoActivity.this.userInfoLoader = userInfoLoader;
                            bindAllItems();
                        }
                    },
                    new UserSceneType(7, 0L));


        }
    }

    /**
     * Sends edit type 9, the attribute as bytes, and whether the corp config marks its field name
     * as non-editable. Request code 1000 routes the result to onActivityResult.
     */
    private void startEditActivity(Common.AttrInfo info) {
        if (info != null) {
            Intent intent = new Intent(this, UserInfoEditActivity.class);
            intent.putExtra("extra_key_edit_type", 9);
            intent.putExtra("extra_key_edit_external_info", Common.AttrInfo.toByteArray(info));
            intent.putExtra("extra_key_edit_external_field_non_modifiable", isNonEditableField(StringUtils2.bytesToNormalizedString(info.fieldName)));
            startActivityForResult(intent, 1000);
        }
    }

    private void showMiniAppTip(Common.AttrInfo attrInfo) {
        // The dialog appears only for attributes that carry appInfo. The empty string is passed as
        // the dialog title.
        if (attrInfo != null && attrInfo.appInfo != null) {
            DialogUtil.showSimpleDialog(SettingExternalInfoActivity.this, "", AppUtils.getString(R.string.temp_no_support_mini_app_tips), AppUtils.getString(R.string.common_ok), null);
        }
    }

    /**
     * Launch options passed through the intent as a Parcelable. The defaults (empty title,
     * pageType 0, flags -1) are also what initData uses when no Params arrives.
     */
    public static class Params implements Parcelable {
        /**
         * title 为空的时候才会使用 pageType 不同的文字
         */
        public String title = "";
        /**
         * 根据 pageType 的不同调整页面的 Ui；影响保存的时机
         */
        public int pageType = 0;
        /**
         * 外部显示选项的标记位：0x1 手机、0x2 邮箱、0x4 职务、0x8 无限制；小于 0 时从设置中读取
         */
        public int checkedFlags = -1;

        public Params() {

        }

        /**
         * Fields are read in the order writeToParcel writes them (title, pageType, checkedFlags).
         * Changing one order without the other mixes up the values.
         */
        protected Params(Parcel in) {
            this.title = in.readString();
            this.pageType = in.readInt();
            this.checkedFlags = in.readInt();
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeInt(this.pageType);
            dest.writeInt(this.checkedFlags);
        }

        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>() {
            public Params createFromParcel(Parcel source) {
                return new Params(source);
            }

            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }
}
