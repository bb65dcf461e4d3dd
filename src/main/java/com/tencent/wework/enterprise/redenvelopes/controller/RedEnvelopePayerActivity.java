/*
 * Screen where the user confirms a red-envelope amount through a RedEnvelopePayer view and then
 * waits for the payment outcome. initData reads the room, mode and single receiver from the
 * launching intent. In multi mode it builds receiver ids and avatar URLs from contact items held
 * by RedEnvelopeDataHelper; in single mode the one vid is the only receiver. initView hands those
 * avatars to the payer view. The view reports confirm or cancel back here. Pay results arrive
 * through onPayResult, and each resume queries the helper. finish clears the shared contact items.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprise.redenvelopes.model.IRedEnvelopesPayResultCallback;
import com.tencent.wework.enterprise.redenvelopes.model.RedEnvelopesWxPayHelper;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopePayer;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Random;

import unnamed.AppUtils;
import unnamed.ConversationEngine;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.RedEnvelopeDataHelper;
import unnamed.SelectionListener;
import unnamed.ToastUtil;

/**
 * 红包打款
 */
public class RedEnvelopePayerActivity extends SuperActivity implements IRedEnvelopesPayResultCallback, RedEnvelopePayer.PayerEventListener {
    /**
     * Set in initData and used as the owner of every error dialog.
     */
    private Context mContext;
    private RedEnvelopePayer payer;
    /**
     * Stays null in single mode or when no contact items are stored, and initView then skips
     * passing avatars to the view.
     */
    private ArrayList<String> contactHeadUrls = null;
    private final Random rand = new Random();
    private RedEnvelopesWxPayHelper payHelper = null;
    private ContactItem[] selectedContacts = null;
    /**
     * Index-aligned with selectedContacts in multi mode; holds exactly one entry in single mode.
     */
    private long[] receiverIds = null;
    /**
     * Zero is the default when the intent lacks the extra, and onConfirm logs an error for that
     * case.
     */
    private long mSingleVid = 0;
    /**
     * Local conversation id that onConfirm resolves to a ConversationItem to read its remote id.
     */
    private long roomId = 0;
    private boolean isMulti = false;

    /**
     * 显示错误弹窗
     *
     * @param message 弹窗内容
     */
    private void showErrorDialog(String message) {
        // Shows a dialog with only an OK button, and the click listener takes no action for any
        // button.
        DialogUtil.showDialog(mContext,
                message,
                null, AppUtils.getString(R.string.common_ok), null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        switch (which) {
                            default:
                                return;
                        }
                    }
                });
    }

    /**
     * 初始化支付
     */
    private void initPayHelper() {
        // Passes this activity, which implements the pay-result callback interface, to the helper.
        payHelper = new RedEnvelopesWxPayHelper(this);
    }

    @Override
    protected void onDestroy() {
        // With the helper nulled, any later queryPayResult call does nothing.
        payHelper = null;
        super.onDestroy();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        mContext = context;
        initPayHelper();
        // Missing extras leave roomId 0, isMulti false and mSingleVid 0.
        if (getIntent() != null) {
            roomId = getIntent().getLongExtra("extra_key_room_id", 0);
            isMulti = getIntent().getBooleanExtra("extra_key_is_multi", false);
            mSingleVid = getIntent().getLongExtra("extra_key_single_vid", 0);
        }
        if (isMulti) {
            // For example, three stored contacts give three receiver ids and three avatar URLs in
            // the same order; a null array leaves both null.
            selectedContacts = RedEnvelopeDataHelper.getContactItems();
            if (selectedContacts != null) {
                receiverIds = new long[selectedContacts.length];
                contactHeadUrls = new ArrayList<String>(selectedContacts.length);
                for (int i = 0; i < selectedContacts.length; i++) {
                    receiverIds[i] = selectedContacts[i].getItemId();
                    contactHeadUrls.add(selectedContacts[i].getAvatarUrl());
                }
            }
        } else {
            // Single mode always yields one receiver, even when the vid is 0.
            receiverIds = new long[]{mSingleVid};
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation.
        queryPayResult();
    }

    /**
     * 查询支付结果
     */
    private void queryPayResult() {
        if (payHelper != null) {
            payHelper.queryPayResult(new SelectionListener() {
                @Override
                public void onSelectionChanged(boolean isSuccess) {
                    // Only a failed query is handled here: it hides progress and shows the error;
                    // success changes nothing.
                    if (!isSuccess) {
                        dismissProgress();
                        showErrorDialog(AppUtils.getString(R.string.red_envelop_not_query_payment));
                    }
                }
            });
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.red_envelope_payer_layout);
        // Returns null because the layout is installed directly by setContentView.
        return null;
    }

    @Override
    public void bindView() {
        payer = (RedEnvelopePayer) findViewById(R.id.red_envelop_payer);
    }

    @Override
    public void initView() {
        payer.setPayerEventListener(RedEnvelopePayerActivity.this);
        if (contactHeadUrls != null) {
            payer.setSelectContactHeadUrl(contactHeadUrls);
        }
    }

    @Override
    public void finish() {
        // Clearing on every finish, whether after cancel or success, keeps a later screen from
        // reading this selection.
        RedEnvelopeDataHelper.clearContactItems();
        super.finish();
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onConfirm(float amount) {
        // Shows the amount as Java's float text, for example 1.5f becomes "1.5".
        String tmpAmount = String.valueOf(amount);
        ToastUtil.showToast(tmpAmount, 1);
        showProgress(AppUtils.getString(R.string.login_waiting));
        // If no conversation matches roomId, the method ends with the progress indicator shown.
        ConversationItem item = ConversationEngine.getInstance().findItemById(roomId);
        if (item != null) {
            long chatRoomId = item.getRemoteId();
            if (!isMulti) {
                if (mSingleVid == 0) {
                    Logger.e("RedEnvelopePayerActivity", "single red envelope payment vid is 0",
                            "room id", chatRoomId);
                }
                Logger.d("RedEnvelopePayerActivity", "mSingleVid", mSingleVid);
            }
        }
    }

    @Override
    public void onPayResult(RedEnvelopePayResultCode code, String tip) {
        Logger.d("RedEnvelopePayerActivity", "onPayResult", "code", code, tip);
        dismissProgress();
        // Success closes the screen; any other code shows the supplied tip in an error dialog.
        if (code == RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_SUCCESS) {
            finish();
        } else {
            dismissProgress();
            showErrorDialog(tip);
        }
    }

    @Override
    public void onEnvelopeMsgWaiting() {
        Logger.d("RedEnvelopePayerActivity", "onEnvelopeMsgWaiting");
        // Uses the same waiting text that onConfirm shows.
        showProgress(AppUtils.getString(R.string.login_waiting));
    }
}
