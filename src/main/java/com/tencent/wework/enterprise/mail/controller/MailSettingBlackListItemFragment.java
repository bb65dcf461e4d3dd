/*
 * Shows one blacklisted address and removes it from the current account's blacklist after a
 * confirmation dialog. setMailAddress must be called before the view is created, since initUI
 * copies the address into the mail_addr row only once. On confirmation it posts the blacklist
 * update event, removes the address, asks the parent fragment to refresh, and then goes back.
 * Top-bar button 1 goes back.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;

import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.LogUtil;
import unnamed.MailBlackListUtil;
import unnamed.ViewUtil;

public class MailSettingBlackListItemFragment extends SuperFragment implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView = null;
    private String mailAddress;

    /**
     * Only a call made before onCreateView shows up on screen; a later call changes only what the
     * dialog and the removal use.
     */
    public void setMailAddress(String address) {
        this.mailAddress = address;
    }

    // Fragment function
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.enterprise_mail_settings_balck_list_item_layout, null);
        ViewUtil.consumeTouch(mRootView);

        initUI();

        return mRootView;
    }

    private void initUI() {
        mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.mail_setting_black_list);

        mTopBarView.setOnButtonClickedListener(this);

        CommonItemView mailAddrView = (CommonItemView) mRootView.findViewById(R.id.mail_addr);

        mailAddrView.setContentInfo(this.mailAddress);
        // Only mail_del gets this fragment as its click listener, so onClick treats any click as a
        // delete request without checking the view id.
        ViewUtil.setClickListenerByIds(mRootView, this, new int[]{R.id.mail_del});
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onTopBarViewButtonClicked(View button, int buttonId) {
        switch (buttonId) {
            case 1:
                onBackClick();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The prompt is formatted with the address. Only BUTTON_POSITIVE is handled, so any other
        // button falls through the switch and nothing is removed.
        DialogUtil.showPersistentDialog(getActivity(), null,
                AppUtils.getString(R.string.mail_balck_list_remove_tip, this.mailAddress),
                AppUtils.getString(R.string.mail_balck_list_remove_confirm),
                AppUtils.getString(R.string.common_cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:

                                LogUtil.warn("MailSettingBlackListItemFragment", "onDeleteEmailAddr:", mailAddress);
                                AppUtils.getInstance().postEvent("event_topic_mail_black_list_update", 0, 0, 0, null);
                                // The removal targets the blacklist of whichever account
                                // MailBlackListUtil reports as current at the moment of
                                // confirmation.
                                MailBlackListUtil.removeMailBlackListItem(MailBlackListUtil.getCurrentMailAddress(), mailAddress);

                                // Both a null reference and a cleared referent are skipped, and
                                // any exception from the parent's refresh is swallowed, so
                                // onBackClick is still reached.
                                try {
                                    WeakReference<SuperFragment> refFragment = MailSettingBlackListItemFragment.this.getParentFragmentRef();
                                    if (refFragment != null && refFragment.get() != null) {
                                        refFragment.get().refreshView();
                                    }
                                } catch (Exception e) {

                                }
                                // Leaving runs only after a confirmed removal, which returns the
                                // user to the parent list that was just refreshed.
                                onBackClick();
                                break;
                        }
                    }
                });
    }
}
