/*
 * Builds the profile header of a settings screen: it inflates a layout of item rows, fills each
 * row through setter calls with a label, a value, an optional icon and an arrow, and turns taps
 * and long presses into integer item ids for one ItemClickListener. The constructor inflates the
 * layout, binds the rows and then styles them, so the setters must be called after construction.
 * The onClick and onLongClick methods map each row's view id to a fixed number, and custom
 * attribute rows get 16 plus their index. Red-point tips come from SettingEngine and are
 * recomputed after each forwarded click, and some clicks set a per-corp flag before forwarding.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.wework.common.controller.CommonShowHeadActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.setting.controller.MineQRCodeCardActivity;
import com.zhengwu.wuhan.R;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.EnterpriseManager;
import unnamed.LogUtil;
import unnamed.SettingEngine;
import unnamed.StringUtils2;
import unnamed.UserInfo;

public class SettingMineInfoHeaderView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener
{

    /**
     * Receives the item ids; while it is null, clicks and long presses are only logged.
     */
    private ItemClickListener itemClickListener = null;

    private CommonItemView headItemView = null;

    private CommonItemView nameItemView = null;
    private CommonItemView genderItemView = null;
    private CommonItemView rtxItemView = null;
    private CommonItemView jobItemView = null;

    private CommonItemView mobileItemView = null;
    private CommonItemView phoneItemView = null;
    private CommonItemView mailItemView = null;
    private CommonItemView enterpriseMailItemView = null;
    private CommonItemView qrItemView = null;

    private CommonItemView enterpriseItemView = null;

    /**
     * Holds the rows built from custom attributes; setCustomViewGroup empties it on every call.
     */
    private LinearLayout customItemViewGroup = null;

    /**
     * Loaded in initView and reused as the arrow icon of the head row.
     */
    private Drawable nextArrowDrawable = null;

    /**
     * Kept in a field so the head-image listener reads the latest URL at tap time rather than the
     * value from its first setup.
     */
    private String headUrl = null;

    /**
     * Icon span shown as the mail value when there is no email and neither placeholder condition
     * in setMail holds.
     */
    CharSequence warnIcon = StringUtils2.imageSpanFromResource(R.drawable.enterprise_qus_icon, "WARN_ICON");

    public SettingMineInfoHeaderView(Context context)
    {
        super(context);
        // Inflating with a null parent means the layout's own root layout attributes are not
        // applied; the result is added with this LinearLayout's default params.
        addView(LayoutInflater.from(context).inflate(R.layout.setting_mine_info_headr_layout, null));

        // bindView must run first, because initView dereferences the rows it finds.
        bindView();
        initView();
    }

    private void initView()
    {
        nextArrowDrawable = getResources().getDrawable(R.drawable.setting_next_normal);

        headItemView.setBottomDividerIndented(false);
        nameItemView.setBottomDividerIndented(false);
        jobItemView.setBottomDividerIndented(false);
    }

    public void refreshRedPoint() {
        // Each row's tip is looked up under its own key; the rtx, job, enterprise, QR and
        // enterprise mail rows get no tip here.
        headItemView.setNewTipsVisible(SettingEngine.getInstance().isShowItemRedAndReport("rp.meinfo.avatar"));
        nameItemView.setNewTipsVisible(SettingEngine.getInstance().isShowItemRedAndReport("rp.meinfo.name"));
        genderItemView.setNewTipsVisible(SettingEngine.getInstance().isShowItemRedAndReport("rp.meinfo.gender"));
        phoneItemView.setNewTipsVisible(SettingEngine.getInstance().isShowItemRedAndReport("rp.meinfo.phone"));
        mobileItemView.setNewTipsVisible(SettingEngine.getInstance().isShowItemRedAndReport("rp.meinfo.mobile"));
        mailItemView.setNewTipsVisible(SettingEngine.getInstance().isShowItemRedAndReport("rp.meinfo.mail"));
    }

    private void bindView()
    {
        headItemView = (CommonItemView) findViewById(R.id.mine_info_head);

        nameItemView = (CommonItemView) findViewById(R.id.mine_info_name);
        genderItemView = (CommonItemView) findViewById(R.id.mine_info_gender);
        rtxItemView = (CommonItemView) findViewById(R.id.mine_info_rtx);
        jobItemView = (CommonItemView) findViewById(R.id.mine_info_job);

        mobileItemView = (CommonItemView) findViewById(R.id.mine_mobile_view);
        phoneItemView = (CommonItemView) findViewById(R.id.mine_phone_view);
        mailItemView = (CommonItemView) findViewById(R.id.mine_mail_view);

        enterpriseMailItemView = (CommonItemView) findViewById(R.id.mine_enterprise_mail_view);

        customItemViewGroup = (LinearLayout) findViewById(R.id.mine_custom_item_view_group);

        // Runs once the six rows it touches are bound; the QR and enterprise rows found below are
        // not used by it.
        refreshRedPoint();

        qrItemView = (CommonItemView) findViewById(R.id.mine_qr_view);

        enterpriseItemView = (CommonItemView) findViewById(R.id.my_enterprise_view);
    }

    /**
     * Red points are recomputed only when a listener exists, after it has handled the click, so
     * its handling and any flag set in onClick are reflected.
     */
    private void onItemClicked(View view, int itemId)
    {
        LogUtil.debug("SettingMineInfoHeaderView", "onItemClicked", itemId);
        if (itemClickListener != null) {
            itemClickListener.onItemClicked(view, itemId);
            refreshRedPoint();
        }
    }

    private void onItemLongClicked(View view, int itemId)
    {
        LogUtil.debug("SettingMineInfoHeaderView", "onItemLongClicked", itemId);
        if (itemClickListener != null)
            itemClickListener.onItemLongClicked(view, itemId);
    }

    /**
     * Sets up two targets: the head image itself opens the full image screen, while the rest of
     * the row goes through onClick as item 1.
     */
    public void setHeadPortrait(String headUrl)
    {
        this.headUrl = headUrl;
        if (headItemView != null) {
            headItemView.setContentInfo(AppUtils.getString(R.string.setting_head_portarit));
            headItemView.setButtonOne(nextArrowDrawable);
            headItemView.setHeadPortrait(headUrl);

            headItemView.setHeadClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(getContext(), CommonShowHeadActivity.class);
                    intent.putExtra("popupAnimation", true);
                    // Reads the field rather than the parameter, so a later call with a new URL
                    // changes what this listener opens.
                    intent.putExtra("extra_key_head_url", SettingMineInfoHeaderView.this.headUrl);
                    intent.putExtra("extra_key_show_top_bar", true);
                    getContext().startActivity(intent);
                }
            });

            // A later setHeadViewClickListener call replaces this, after which the row's taps skip
            // onClick.
            headItemView.setOnClickListener(this);
        }
    }

    /**
     * A null argument is ignored, so the current listener stays in place.
     */
    public void setItemClickListener(ItemClickListener itemclickListener)
    {
        if (itemclickListener != null)
            this.itemClickListener = itemclickListener;
    }

    /**
     * Unlike setHeadPortrait, this does not check headItemView for null.
     */
    public void setHeadViewClickListener(OnClickListener listener)
    {
        if (listener != null)
            headItemView.setOnClickListener(listener);
    }

    /**
     * This variant sets only a long-press handler, with no click handler and no arrow.
     */
    public void setUserName(String name)
    {
        nameItemView.setContentInfo(AppUtils.getString(R.string.setting_user_name));
        nameItemView.setButtonTwo(name);
        nameItemView.setOnLongClickListener(this);
    }

    /**
     * Admins see the plain name; others see the name with an icon, but only when it is non-blank,
     * so a blank name leaves the row's previous value.
     */
    public void setUserName(final String name, boolean isAdmin) {
        nameItemView.setContentInfo(AppUtils.getString(R.string.setting_user_name));
        if (isAdmin) {
            nameItemView.setButtonTwo(name);
        } else {
            if (!StringUtils2.isBlankOrNull(name)) {
                nameItemView.setButtonTwo(R.drawable.enterprise_qus_icon, name, true);
            }
        }
        nameItemView.setRightIconShown(true);
        nameItemView.setOnClickListener(this);
        nameItemView.setOnLongClickListener(this);
    }

    /**
     * The row is made visible only when the config is open; otherwise it keeps its layout
     * visibility while still getting its content and listeners.
     */
    public void setQrView() {
        boolean isOpenSalesWeChat = AppConfig.isSalesWeChatOpen();
        if (isOpenSalesWeChat) {
            qrItemView.setVisibility(View.VISIBLE);
        }
        qrItemView.setContentInfo( AppUtils.getString(R.string.frineds_my_card2));
        qrItemView.setButtonTwo(R.drawable.friends_add_qrcode_gray, "", true);
        qrItemView.setRightIconShown(true);
        qrItemView.setOnClickListener(this);
        qrItemView.setOnLongClickListener(this);
    }

    public void setGender(String gender)
    {
        genderItemView.setContentInfo(AppUtils.getString(R.string.setting_gender));
        genderItemView.setButtonTwo(gender);
        genderItemView.setOnClickListener(this);
        genderItemView.setRightIconShown(true);
    }

    /**
     * Showing the rtx row also gives the gender row a full-width bottom divider; blank values show
     * the fixed placeholder text.
     */
    public void setRtx(String rtx)
    {
        rtxItemView.setVisibility(View.VISIBLE);
        rtxItemView.setContentInfo(AppUtils.getString(R.string.setting_rtx));
        rtxItemView.setButtonTwo(StringUtils2.isBlankOrNull(rtx) ? "无" : rtx);
        rtxItemView.setRightIconShown(true);
        rtxItemView.setOnClickListener(this);
        rtxItemView.setOnLongClickListener(this);

        genderItemView.setBottomDividerIndented(false);
    }

    public void setJob(String job)
    {
        // Null and empty job titles both become the common none string.
        job = TextUtils.isEmpty(job) ? AppUtils.getString(R.string.common_none) : job;
        // No click handler is set here, so taps on the job row do not reach onClick from this
        // setter.
        jobItemView.setVisibility(View.VISIBLE);
        jobItemView.setContentInfo(AppUtils.getString(R.string.setting_job));
        jobItemView.setButtonTwo(job);
        jobItemView.setDetailIconVisibility(View.INVISIBLE);    // 拿掉对应项的箭头
    }

    public void setMyEnterpriseView() {
        enterpriseItemView.setContentInfo( AppUtils.getString(R.string.common_current_enterprise));
        enterpriseItemView.setRightIconShown(true);
        enterpriseItemView.setOnClickListener(this);
        refreshEnterpriseView();
    }

    /**
     * Admins get the verified icon; non-admins without a licence get the question icon; licensed
     * non-admins keep 0, meaning no icon.
     */
    public void refreshEnterpriseView() {
        int iconId = 0;
        if (EnterpriseManager.isCurrentEnterpriseAdmin()) {
            iconId = R.drawable.enterprise_verifyed_icon;
        } else {
            boolean isAuth = EnterpriseManager.isAuthedLicence();
            if (!isAuth) {
                iconId = R.drawable.enterprise_qus_icon;
            }
        }
        String enterpriseName = EnterpriseManager.getCurrentFullName();
        enterpriseItemView.setButtonTwo(iconId, enterpriseName, true);
    }

    /**
     * Example: mobileBindable false with a blank number shows the fail icon beside the
     * placeholder; bindable with a number shows only the formatted number.
     */
    public void setMobile(String nation, String mobile, boolean mobileBindable)
    {
        int resId = 0;
        String content = "无";
        mobileItemView.setContentInfo(AppUtils.getString(R.string.setting_mobile));

        if (!mobileBindable) {
            resId = R.drawable.filecloud_upload_fail;
        }
        if (!StringUtils2.isBlankOrNull(mobile)) {
            content = UserInfo.formatPhone(nation, mobile);
        }
        // Only a positive id takes the icon overload; the cast picks the plain text overload.
        if (resId > 0) {
            mobileItemView.setButtonTwo(resId, content, true);
        } else {
            mobileItemView.setButtonTwo((CharSequence) content);
        }
        mobileItemView.setRightIconShown(true);
        mobileItemView.setBottomDividerIndented(false);
        mobileItemView.setOnClickListener(this);
        mobileItemView.setOnLongClickListener(this);
    }

    public void setPhone(String phone)
    {
        phoneItemView.setContentInfo(AppUtils.getString(R.string.setting_phone));
        phoneItemView.setButtonTwo(StringUtils2.isBlankOrNull(phone) ? "无" : phone);
        phoneItemView.setRightIconShown(true);
        phoneItemView.setBottomDividerIndented(false);
        phoneItemView.setOnClickListener(this);
        phoneItemView.setOnLongClickListener(this);
    }

    public void setMail(UserInfo myInfo) {
        // A non-blank email is shown as is; otherwise the placeholder appears when the number is
        // bindable or the flag is set, else the warning icon. onClick sets that flag on the first
        // mail tap, so afterwards the icon gives way to the placeholder.
        CharSequence redPointContent = (myInfo.isMobileBindable()
                || ConfigFactory.isFlagSetForCorp("key_setting_show_red_point_once_profile_email")) ? "无" : warnIcon;
        mailItemView.setContentInfo(AppUtils.getString(R.string.setting_mail));
        mailItemView.setButtonTwo((!StringUtils2.isBlankOrNull(myInfo.email)) ?  myInfo.email : redPointContent);
        mailItemView.setRightIconShown(true);
        mailItemView.setOnClickListener(this);
        mailItemView.setOnLongClickListener(this);
    }

    /**
     * A blank address leaves the row's state unchanged; a present one shows the row and relabels
     * the other mail row as personal.
     */
    public void setEnterpriseMail(String enterpriseMail) {
        if (!StringUtils2.isBlankOrNull(enterpriseMail)) {
            enterpriseMailItemView.setVisibility(VISIBLE);
            enterpriseMailItemView.setContentInfo(AppUtils.getString(R.string.setting_enterprise_mail));
            enterpriseMailItemView.setButtonTwo(enterpriseMail);
            enterpriseMailItemView.setOnLongClickListener(this);
            enterpriseMailItemView.setBottomDividerIndented(false);

            mailItemView.setContentInfo(AppUtils.getString(R.string.setting_personal_mail));
        }
    }

    /**
     * The group is always cleared first, so repeated calls do not stack rows; null or empty input
     * leaves it empty without changing its visibility.
     */
    public void setCustomViewGroup(Context context, Common.CustomAttrInfo customAttrInfo)
    {
        customItemViewGroup.removeAllViews();

        if (customAttrInfo != null && customAttrInfo.attrs != null && customAttrInfo.attrs.length > 0) {
            mailItemView.setBottomDividerIndented(false);
            ((MarginLayoutParams) mailItemView.getLayoutParams()).bottomMargin = 0;

            customItemViewGroup.setVisibility(View.VISIBLE);
            int size = customAttrInfo.attrs.length;
            for (int i = 0; i < size; i++) {
                // Both fields arrive as bytes; a blank value is shown as the profile none string.
                String filedname = StringUtils2.bytesToStringSafe(customAttrInfo.attrs[i].fieldName);
                String filedvalue = StringUtils2.bytesToStringSafe(customAttrInfo.attrs[i].fieldValue);
                if (StringUtils2.isBlankOrNull(filedvalue)) {
                    filedvalue = AppUtils.getString(R.string.contact_detail_profile_value_none);
                }
                CommonItemView commonItemView = new CommonItemView(context);
                // Copies the mobile row's layout params so the new rows are sized the same way.
                commonItemView.setLayoutParams(new ViewGroup.LayoutParams(mobileItemView.getLayoutParams()));
                commonItemView.setContentInfo(filedname);
                commonItemView.setButtonTwo(filedvalue);
                commonItemView.setRightTextSingleLine(false);
                commonItemView.setRightIconShown(true);
                commonItemView.setClickable(true);
                commonItemView.setOnLongClickListener(this);
                commonItemView.setOnClickListener(this);
                // The index tag is what onClick adds to 16; the row at index 2 reports item 18.
                commonItemView.setTag(i);
                // Every row except the last gets a full-width divider; the last keeps the default.
                if (i < size - 1) {
                    commonItemView.setBottomDividerIndented(false);
                }
                customItemViewGroup.addView(commonItemView);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Ids sent: head 1, gender 2, mobile 3, phone 4, mail 5, name 7, job 8, enterprise 9, rtx
        // 10; 6 is sent only by the enterprise mail long press.
        switch (v.getId())
        {
            case R.id.mine_info_head:
                onItemClicked(v, 1);
                break;
            case R.id.mine_info_name:
                // The flag is set before forwarding, so the red-point refresh that follows already
                // sees it.
                ConfigFactory.setFlagForCorp("key_setting_show_red_point_once_profile_name");
                onItemClicked(v, 7);
                break;
            case R.id.mine_info_gender:
                onItemClicked(v, 2);
                break;
            case R.id.mine_info_rtx:
                onItemClicked(v, 10);
                break;
            case R.id.mine_info_job:
                onItemClicked(v, 8);
                break;

            case R.id.mine_mobile_view:
                ConfigFactory.setFlagForCorp("key_setting_show_red_point_once_profile_phone");
                onItemClicked(v, 3);
                break;
            case R.id.mine_phone_view:
                onItemClicked(v, 4);
                break;
            case R.id.mine_mail_view:
                ConfigFactory.setFlagForCorp("key_setting_show_red_point_once_profile_email");
                onItemClicked(v, 5);
                break;
            case R.id.my_enterprise_view:
                onItemClicked(v, 9);
                break;
            case R.id.mine_qr_view:
                // The QR row bypasses the listener: it reports a count and opens its own screen,
                // and red points are not refreshed.
                StatisticsUtil.reportCount(78502730, "ExternalContact_QRCode_myprofile", 1);
                getContext().startActivity(MineQRCodeCardActivity.newIntent(getContext()));
                break;

            // Views that are not CommonItemView are ignored here.
            default:
                // custom attribute items carry their index as tag
                if (v instanceof CommonItemView)
                    onItemClicked(v, 16 + (Integer) v.getTag());
                break;
        }
    }

    @Override
    public boolean onLongClick(View v)
    {
        // Long-press ids match the click ids, plus 6 for enterprise mail; QR and custom rows also
        // have this handler but reach the default branch, which leaves the press unconsumed.
        switch (v.getId())
        {
            case R.id.mine_info_name:
                onItemLongClicked(v, 7);
                break;
            case R.id.mine_info_rtx:
                onItemLongClicked(v, 10);
                break;
            case R.id.mine_mobile_view:
                onItemLongClicked(v, 3);
                break;
            case R.id.mine_phone_view:
                onItemLongClicked(v, 4);
                break;
            case R.id.mine_mail_view:
                onItemLongClicked(v, 5);
                break;
            case R.id.mine_enterprise_mail_view:
                onItemLongClicked(v, 6);
                break;
            default:
                return false;
        }
        // A handled long press is consumed, so no click is delivered on release.
        return true;
    }

    /**
     * Implemented by the owner of this view to act on item ids from both taps and long presses.
     */
    public static interface ItemClickListener
    {
        public void onItemClicked(View view, int itemId);

        public void onItemLongClicked(View view, int itemId);
    }
}
