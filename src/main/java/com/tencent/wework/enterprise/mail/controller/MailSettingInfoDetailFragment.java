/*
 * Presents a single-choice list of up to five options for one mail setting, chosen by mType: the
 * sync interval, the image fetch mode, or a sync-count or filter setting whose form depends on the
 * mail protocol. setType must come before onCreateView, because initUI reads mType once to pick
 * the title, option labels, values and current value. Each option view carries its value as an
 * Integer tag. A click compares that tag with the stored value, writes it to MailService, moves
 * the check mark and dispatches callback (0, 0, 0, "", null), except where an unchanged value
 * returns early.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.pb.MailSettingInfo;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.CommonCallbacks;
import unnamed.MailUtil;

public class MailSettingInfoDetailFragment extends SuperFragment implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    private static String TAG = "MailDetailSetting";
    private TopBarView mTopBarView;

    /**
     * The array always has five slots bound to tv1 through tv5, while the option arrays may have
     * only three entries.
     */
    TextView[] optionViews = null;

    // 0 同步周期 1 图片 2 同步设置
    private int mType = 0;

    // Fragment function
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.enterprise_mail_settings_infodetail_layout, null);

        initUI();

        return mRootView;
    }

    private void initUI() {
        mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        // Types 0 and 1 share one branch, and a type above 2 sets no title.
        if (this.mType < 2) {
            mTopBarView.setButton(2, 0, this.mType == 0 ? R.string.mail_update_setting : R.string.mail_image_setting);
        } else if (this.mType == 2) {

            // IMAP and POP3 use a mail-count title; any other protocol uses the general sync
            // title. The same test picks the options below.
            if (MailUtil.isImapProtocol() || MailUtil.isPop3Protocol()) {
                mTopBarView.setButton(2, 0, R.string.mail_sync_count_setting);
            } else {
                mTopBarView.setButton(2, 0, R.string.mail_sync_setting);
            }
        }

        mTopBarView.setOnButtonClickedListener(this);

        optionViews = new TextView[5];

        optionViews[0] = (TextView) mRootView.findViewById(R.id.tv1);
        optionViews[1] = (TextView) mRootView.findViewById(R.id.tv2);
        optionViews[2] = (TextView) mRootView.findViewById(R.id.tv3);
        optionViews[3] = (TextView) mRootView.findViewById(R.id.tv4);
        optionViews[4] = (TextView) mRootView.findViewById(R.id.tv5);

        // The value stays -1 when mType is above 2, so no option gets a check mark.
        int curValue = -1;

        String[] optionName = null;
        int[] optionValue = null;
        if (this.mType < 2) {
            MailService mailService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
            MailSettingInfo.MailSetting mailSetting = mailService.GetMailSetting();

            if (this.mType == 0) {
                curValue = mailSetting.syncInterval;
            } else {
                curValue = mailSetting.fetchPicMode;
            }

            // The values pair with the labels by index: type 0 offers 1800, 3600 and 7200,
            // compared with syncInterval; type 1 offers 0, 1 and 2, compared with fetchPicMode.
            optionValue = new int[]{this.mType == 0 ? 1800 : 0, this.mType == 0 ? 3600 : 1, this.mType == 0 ? 7200 : 2};
            optionName = new String[]{
                    AppUtils.getString(this.mType == 0 ? R.string.mail_sync_30 : R.string.mail_img_all),
                    AppUtils.getString(this.mType == 0 ? R.string.mail_sync_houre : R.string.mail_img_wifi),
                    AppUtils.getString(this.mType == 0 ? R.string.mail_sync_2houre : R.string.mail_img_none)};
        } else if (this.mType == 2) {

            if (MailUtil.isImapProtocol() || MailUtil.isPop3Protocol()) {
                // IMAP is tested first, so its count takes precedence, and onClick keeps the same
                // order.
                mRootView.findViewById(R.id.mail_keep_tips).setVisibility(View.VISIBLE);
                if (MailUtil.isImapProtocol()) {
                    curValue = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetImapSyncMailCount();
                } else {
                    curValue = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetPop3SyncMailCount();
                }
                optionValue = new int[]{100, 200, 500};
                optionName = new String[]{
                        AppUtils.getString(R.string.mail_sync_count_low),
                        AppUtils.getString(R.string.mail_sync_count_middle),
                        AppUtils.getString(R.string.mail_sync_count_high)};
            } else {
                // Only this branch has five options, so only here are tv4 and tv5 and their tv4l
                // and tv5l companions made visible.
                mRootView.findViewById(R.id.tv4).setVisibility(View.VISIBLE);
                mRootView.findViewById(R.id.tv4l).setVisibility(View.VISIBLE);
                mRootView.findViewById(R.id.tv5).setVisibility(View.VISIBLE);
                mRootView.findViewById(R.id.tv5l).setVisibility(View.VISIBLE);
                MailService mailService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
                curValue = mailService.GetActiveSyncFilterType();
                // The stored value is the tag, not the view's index. The value 4 is skipped, so
                // tapping tv5 stores 5.
                optionValue = new int[]{0, 1, 2, 3, 5};
                optionName = new String[]{
                        AppUtils.getString(R.string.mail_sync_no_filter),
                        AppUtils.getString(R.string.mail_sync_1day),
                        AppUtils.getString(R.string.mail_sync_3day),
                        AppUtils.getString(R.string.mail_sync_1week),
                        AppUtils.getString(R.string.mail_sync_1month)};
            }
        }

        int i = 0;
        // Text and tag are set only within the array lengths, but all five views get this click
        // listener. A view is checked only when curValue equals its value, so a syncInterval of
        // 3600 checks tv2.
        while (i < optionViews.length) {
            if (optionName != null && optionName.length > i) {
                optionViews[i].setText(optionName[i]);
            }

            if (optionValue != null && optionValue.length > i) {
                optionViews[i].setTag(optionValue[i]);
                optionViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, curValue == optionValue[i] ? com.tencent.qmui.R.drawable.font_size_selected : 0, 0);
            }

            optionViews[i].setOnClickListener(this);

            ++i;
        }

        // An empty listener makes the root view clickable, so taps on blank areas are consumed
        // here.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The tag was autoboxed from the int set in initUI.
        Integer curValue = (Integer) v.getTag();
        MailService mailService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();

        int preValue = -1;

        if (this.mType < 2) {
            MailSettingInfo.MailSetting mailSetting = mailService.GetMailSetting();
            if (this.mType == 0) {
                preValue = mailSetting.syncInterval;
            } else {
                preValue = mailSetting.fetchPicMode;
            }

            // Comparing the Integer with the int unboxes it, so the values are compared by number
            // and not by reference.
            if (curValue == preValue) {
                return;
            }

            if (this.mType == 0) {
                mailSetting.syncInterval = curValue;
            } else {
                mailSetting.fetchPicMode = curValue;
            }

            // The whole setting object is written back with only the chosen field changed.
            mailService.SetMailSetting(mailSetting);
        } else if (this.mType == 2) {
            // Unlike the other branches, an unchanged IMAP or POP3 count does not return early, so
            // the check mark is redrawn and the callback still fires.
            if (MailUtil.isImapProtocol()) {
                if (mailService.GetImapSyncMailCount() != curValue) {
                    mailService.SetImapSyncMailCount(curValue);
                }
            } else if (MailUtil.isPop3Protocol()) {
                if (mailService.GetPop3SyncMailCount() != curValue) {
                    mailService.SetPop3SyncMailCount(curValue);
                }
            } else {
                preValue = mailService.GetActiveSyncFilterType();
                if (curValue == preValue) {
                    return;
                }
                mailService.SetActiveSyncFilterType(curValue);
            }
        }

        int i = 0;
        while (i < optionViews.length) {
            // The check moves by view identity, so exactly the clicked view ends up marked.
            optionViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, v == optionViews[i] ? com.tencent.qmui.R.drawable.font_size_selected : 0, 0);

            ++i;
        }

        // This reaches the listeners registered through setCallbackListener.
        this.dispatchCallback(0, 0, 0, "", null);
    }

    @Override
    public void onTopBarViewButtonClicked(View button, int buttonId) {
        switch (buttonId) {
            case 1:
                onBackClick();
                break;
        }
    }

    /** The listener's dispatchCallback hears each change made here. */
    public void setCallbackListener(final SuperFragment listener) {
        addCallbackListener(new CommonCallbacks.CommonCallback() {
            @Override
            public void onCallback(int type, int arg1, int arg2, String text, Object data) {
                listener.dispatchCallback(type, arg1, arg2, text, data);
            }
        });
    }

    /**
     * onClick reads mType at click time, so changing it after the view is built changes which
     * setting is written but not the options shown.
     */
    public void setType(int type) {
        mType = type;
    }

}
