/*
 * A settings panel with three toggle rows (mobile phone, email, duty) and confirm and cancel
 * buttons that edit which fields a card shows. The views are looked up in bindView, but the toggle
 * listeners are only attached once setPrivateSettingHelper supplies the VisitingCardSettings, and
 * that object holds all the visibility state. Each toggle checks the network and an enterprise
 * rule, flips one setting, redraws its check mark from the helper and tells the Callback. Cancel
 * asks the helper to undo and redraws every row, while confirm asks it to save. In both cases the
 * owner hears about it through onEditFinished.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.setting.controller.SettingExternalInfoActivity;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.EnterpriseManager;
import unnamed.ToastUtil;
import unnamed.VisitingCardSettings;

/**
 * The panel is its own click listener for the confirm and cancel buttons only. The three toggle
 * rows get anonymous listeners.
 */
public class BusinessCardEditPanel extends BaseLinearLayout implements View.OnClickListener {

    /**
     * Holds the visibility state that every toggle, refresh, cancel and confirm reads or writes.
     * It is null until setPrivateSettingHelper runs, and no method here checks for that.
     */
    private VisitingCardSettings settingHelper;

    private View mConfirmButton;
    private View cancelButton;
    private CommonItemView mobilePhoneItem;
    private CommonItemView emailItem; //邮箱
    private CommonItemView dutyItem; //职务

    /**
     * Optional listener. Every call site checks for null, so the panel still works with no
     * callback set.
     */
    private Callback callback;

    /**
     * onEditFinished(true) means cancel and false means confirm. onSettingChanged fires after any
     * toggle that changed a value, and after cancel.
     */
    public interface Callback {
        public void onEditFinished(boolean isCancel);
        public void onSettingChanged();
    }

    public BusinessCardEditPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Sets each row's initial check mark from the helper and attaches its click handler. The three
     * handlers follow the same pattern and differ only in the field number passed to
     * EnterpriseManager and in the post row's statistics report.
     */
    private void bindAccessoryListeners() {
        mobilePhoneItem.setAccessoryChecked(settingHelper.isMobileVisible(), new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no network, the toggle is refused with a centred toast and nothing changes.
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showToastCenter(R.string.wording_no_network_text, 0);
                } else {
                    // If the row is currently hidden and EnterpriseManager reports field 1 as set,
                    // the click only shows the private-close tip. A shown row can still be
                    // switched off.
                    if (!settingHelper.isMobileVisible() && EnterpriseManager.isExternalDisplayFieldVisible(1)){
                        SettingExternalInfoActivity.showPrivateCloseTip();
                    }else{
                        // The flip is based on getShowMobile, but the check mark is re-read from
                        // isMobileVisible. The row therefore shows whatever visibility the helper
                        // reports after the change.
                        settingHelper.setShowMobile(getContext(), !settingHelper.getShowMobile());
                        mobilePhoneItem.setChecked(settingHelper.isMobileVisible());
                        if (callback != null) {
                            callback.onSettingChanged();
                        }
                    }
                }
            }
        });

        // Same flow as the mobile row, using field number 3 and the post getters and setters.
        dutyItem.setAccessoryChecked(settingHelper.isPostVisible(), new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showToastCenter(R.string.wording_no_network_text, 0);
                } else {
                    if (!settingHelper.isPostVisible() && EnterpriseManager.isExternalDisplayFieldVisible(3)){
                        SettingExternalInfoActivity.showPrivateCloseTip();
                    }else{
                        settingHelper.setShowPost(getContext(), !settingHelper.getShowPost());
                        dutyItem.setChecked(settingHelper.isPostVisible());

                        // The statistics report is sent only when the post ends up visible, not
                        // when it is switched off.
                        if (settingHelper.isPostVisible()) {
                            StatisticsUtil.report(78502730, "ExternalContact_privacy_position_seen", 1);
                        }

                        if (callback != null) {
                            callback.onSettingChanged();
                        }
                    }
                }
            }
        });

        // Same flow as the mobile row, using field number 2 and the mail getters and setters.
        emailItem.setAccessoryChecked(settingHelper.isMailVisible(), new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showToastCenter(R.string.wording_no_network_text, 0);
                } else {
                    if (!settingHelper.isMailVisible() && EnterpriseManager.isExternalDisplayFieldVisible(2)){
                        SettingExternalInfoActivity.showPrivateCloseTip();
                    }else{
                        settingHelper.setShowMail(getContext(), !settingHelper.getShowMail());
                        emailItem.setChecked(settingHelper.isMailVisible());

                        if (callback != null) {
                            callback.onSettingChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Must be called after bindView, because binding touches the item views. Calling it again
     * rebinds all three rows to the new helper.
     */
    public void setPrivateSettingHelper(VisitingCardSettings helper) {
        this.settingHelper = helper;
        bindAccessoryListeners();
    }

    @Override
    public void initData(Context ctx, AttributeSet attrs) {
        super.initData(ctx, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflates with this panel as the parent, so the layout's children are attached directly
        // to it.
        return inflater.inflate(R.layout.business_card_edit_panel_layout, this);
    }

    @Override
    public void bindView() {
        super.bindView();
        mConfirmButton = findViewById(R.id.business_card_edit_panel_confirm_button);
        cancelButton = findViewById(R.id.business_card_edit_panel_cancel_button);
        mobilePhoneItem = (CommonItemView) findViewById(R.id.business_card_edit_panel_mobile_phone_item);
        emailItem = (CommonItemView) findViewById(R.id.business_card_edit_panel_email_item);
        dutyItem = (CommonItemView) findViewById(R.id.business_card_edit_panel_duty_item);
    }

    @Override
    public void initView() {
        super.initView();
        // Sets the spacing between rows from a dimension resource, with 0 as the second argument.
        mLayoutHelper.setDividerWidth(AppUtils.getDimensionPixelSize2(R.dimen.business_card_edit_panel_divider_height), 0);

        setBackgroundResource(R.drawable.common_item_normal_color);

        mConfirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Re-syncs all three check marks from the helper, for example after a cancel has reverted
     * values.
     */
    public void refreshCheckedStates() {
        mobilePhoneItem.setChecked(settingHelper.isMobileVisible());
        dutyItem.setChecked(settingHelper.isPostVisible());
        emailItem.setChecked(settingHelper.isMailVisible());
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id. Only the two buttons are registered with this listener in
        // initView.
        switch (v.getId()) {
            case R.id.business_card_edit_panel_cancel_button:
                // doCancel must run before refreshCheckedStates, so that the rows show the
                // reverted values. onSettingChanged also fires because cancelling may have changed
                // what is visible.
                settingHelper.doCancel();
                refreshCheckedStates();
                if (callback != null) {
                    callback.onEditFinished(true);
                    callback.onSettingChanged();
                }

                break;
            case R.id.business_card_edit_panel_confirm_button:
                // Confirm saves and finishes without calling onSettingChanged; each earlier toggle
                // already reported its own change.
                settingHelper.saveVisitingCardSettings();
                if (callback != null) {
                    callback.onEditFinished(false);
                }
                break;
            default:
                break;
        }
    }
}
