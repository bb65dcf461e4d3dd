/*
 * Shows the status page of a pending real-name ID card application and lets the user withdraw it.
 * createIntent stores the card info in the EnterpriseManager singleton, and initData reads it back
 * as the first copy to show. initData then asks DepartmentService for fresh info; a successful
 * reply replaces the field and posts message 258, whose handler rebuilds the top bar and the
 * status panel. The panel fills in the name and submit time and loads the front and back card
 * images. The top bar's rollback button opens a confirm dialog; confirming calls RevokeIDCardInfo,
 * which closes the page on success or shows a toast on failure.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetIDCardInfoCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.pb.Common;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.DateUtils3;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.ImageUtils;
import unnamed.LogUtil;
import unnamed.ToastUtil;

/**
 * 实名认证审核中页面
 */
public class UserRealNameWaitingApplyActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    private final String TAG = "UserRealNameWaitingApplyActivity.corefee";
    private TopBarView mTopBarView = null;
    private ImageView checkImageView = null;
    private TextView checkStateView = null;
    private TextView checkInfoView = null;
    private TextView checkResultView = null;
    private PhotoImageView corpCardFrontPhoto = null;
    private PhotoImageView corpCardBackPhoto = null;
    
    private TextView applySubmitTimeView = null;
    private TextView realNameView = null;
    /**
     * 底部的认证状态面板
     */
    private View applyBottomStateLayout = null;

    private TextView submitButton = null;
    private Common.IDCardInfo idCardInfo = null;
    /**
     * Message 258 is the only message handled, and it redraws the page. Service callbacks post to
     * this handler instead of calling updateView directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 刷新页面
                case 258:
                    updateView();
                    break;
            }
        }
    };

    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        checkImageView = (ImageView) findViewById(R.id.check_img);
        checkStateView = (TextView) findViewById(R.id.check_state);
        checkResultView = (TextView) findViewById(R.id.check_result);
        checkInfoView = (TextView) findViewById(R.id.check_info);
        corpCardFrontPhoto = (PhotoImageView) findViewById(R.id.corp_card_photo_front);
        corpCardBackPhoto = (PhotoImageView) findViewById(R.id.corp_card_photo_back);

        applyBottomStateLayout = findViewById(R.id.apply_bottom_state_layout);
        applySubmitTimeView = (TextView) findViewById(R.id.virtual_corp_submit_time_tv);
        realNameView = (TextView) findViewById(R.id.user_real_name_tv);
        submitButton = (TextView) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
    }
    
    @Override
    public void initData(Context context, AttributeSet attr) {
        super.initData(context, attr);
        // May be null if nothing was stored. In that case updateApplyStateView2 skips the whole
        // panel until the server reply arrives.
        idCardInfo = EnterpriseManager.getInstance().getIdCardInfo();
        updateIdCardData2();
    }

    /**
     * 更新实名信息
     */
    private void updateIdCardData2() {
        LogUtil.d(TAG, "updateIdCardData()");
        DepartmentService.getDepartmentService().GetIDCardInfo(new IGetIDCardInfoCallback() {
            @Override
            public void onResult(int errCode, Common.IDCardInfo info) {
                LogUtil.d(TAG, "updateIdCardData()->onResult:", errCode, null == info);
                // A non-zero errCode keeps the cached info. An errCode of 0 with a null info still
                // overwrites it, which leaves the panel untouched on the next redraw.
                if (errCode == 0) {
                    idCardInfo = info;
                    // Dropping any queued 258 first means a burst of replies produces one pending
                    // redraw, not several.
                    mHandler.removeMessages(258);
                    mHandler.sendEmptyMessage(258);
                }
            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsUtil.report(78502798, "realname_idcard_wait_show", 1);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        super.initLayout(layoutInflater);
        setContentView(R.layout.sdk_user_realname_check_status);
        // The layout is applied through setContentView here, so no view is returned.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // This first render uses the copy from initData. The server reply triggers a second render
        // through the handler.
        updateView();
    }

    private void updateView() {
        initTopBarView();
        updateApplyStateView2();
    }
    private void updateApplyStateView2() {
        if(null != idCardInfo) {
            realNameView.setText(idCardInfo.realName);

            // Every redraw issues two image requests whose callbacks set the front and back
            // bitmaps independently, so either image may appear first. A failed or empty result
            // leaves that image unchanged. The log line reads the idCardInfo field at callback
            // time, which may already hold a newer object.
            DepartmentService.getDepartmentService().GetMediaImage(idCardInfo.idCardFaceId, new ICommonResultDataCallback() {
                @Override
                public void onResult(int errCode, byte[] data) {
                    LogUtil.d(TAG, "updateApplyStateView()->GetMediaImage(face)->onResult:", errCode,idCardInfo.idCardFaceId, null == data);
                    if(errCode == 0 && null != data) {
                        Bitmap bm = ImageUtils.decodeSampledBitmap(data, -1.0f, null);
                        corpCardFrontPhoto.setImageBitmap(bm);
                    }
                }
            });

            DepartmentService.getDepartmentService().GetMediaImage(idCardInfo.idCardBackId, new ICommonResultDataCallback() {
                @Override
                public void onResult(int errCode, byte[] data) {
                    LogUtil.d(TAG, "updateApplyStateView()->GetMediaImage(back)->onResult:", errCode,idCardInfo.idCardBackId, null == data);
                    if(errCode == 0 && null != data) {
                        Bitmap bm = ImageUtils.decodeSampledBitmap(data, -1.0f, null);
                        corpCardBackPhoto.setImageBitmap(bm);
                    }
                }
            });

            // commitTime is in seconds. Multiplying by 1000L converts it to milliseconds in long
            // arithmetic, so 1,700,000,000 becomes 1,700,000,000,000 without int overflow. A zero
            // or negative value hides the row.
            int time = idCardInfo.commitTime;
            if (time > 0) {
                String timeStr = DateUtils3.formatChineseDate(time * 1000L);
                applySubmitTimeView.setText(AppUtils.getString(R.string.corp_apply_date, timeStr));
                applySubmitTimeView.setVisibility(View.VISIBLE);
            } else {
                applySubmitTimeView.setVisibility(View.GONE);
            }
        }
    }
    
    private void initTopBarView() {
        // Ids 1 (back icon), 128 (rollback text) and 2 (title) are the ones
        // onTopBarViewButtonClicked checks. Since updateView calls this on every redraw, the same
        // buttons and listener are set again each time.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(128, 0, AppUtils.getString(R.string.common_rollback));
        String title = AppUtils.getString(R.string.corp_check_title_waiting);
        mTopBarView.setButton(2, 0, title);
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void onClick(View v) {
        // There are no cases, so taps on submitButton, the only view given this listener, do
        // nothing.
        switch (v.getId()) {

        }
    }


    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Any other id, such as the title button 2, is ignored.
        switch (buttonId) {
            // 右侧撤销按钮
            case 128:
                doRollbackIdCardApply();
                break;
            // 左侧返回按钮
            case 1:
                onBackClick();
                break;
        }
    }
    /**
     * 撤销实名申请
     */
    private void doRollbackIdCardApply() {

        // This counts taps even when the dialog is later cancelled. rollbackApply2 reports the
        // confirmed revoke under a separate key.
        StatisticsUtil.report(78502798, "realname_idcard_wait_revoke_click", 1);

        LogUtil.d(TAG, "doRollbackIdCardApply: ");
        String title = AppUtils.getString(R.string.rollback_realname_apply_dialog_title);
        String msg = AppUtils.getString(R.string.rollback_realname_apply_dialog_content);
        String ok = AppUtils.getString(R.string.common_rollback);
        String cancel = AppUtils.getString(R.string.common_cancel);
        DialogUtil.showSimpleDialog(this, title, msg, ok, cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button starts the revoke. Cancel or other dismissals do
                // nothing.
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    rollbackApply2();
                }
            }
        });
    }
    private void rollbackApply2() {
        LogUtil.d(TAG, "rollbackApply()...");
        StatisticsUtil.report(78502798, "realname_idcard_wait_revoke", 1);
        DepartmentService.getDepartmentService().RevokeIDCardInfo(new ICommonResultCallback() {
            @Override
            public void onResult(int errCode) {
                LogUtil.d(TAG, "rollbackApply()->onResult():", errCode);
                // On success the page closes. On failure it stays open with the toast, so the user
                // can tap rollback again.
                if(errCode == 0) {
                    finish();
                }else {
                    ToastUtil.showToastById(R.string.process_fail);
                }
            }
        });
    }

    /**
     * The card info is passed through the EnterpriseManager singleton, not through Intent extras,
     * and initData reads it back from there. This must therefore run before the activity starts,
     * and a later call overwrites the shared value.
     */
    public static Intent createIntent(Context context, Common.IDCardInfo idCardInfo) {
        //设置共享数据
        EnterpriseManager.getInstance().setIdCardInfo(idCardInfo);
        return new Intent(context, UserRealNameWaitingApplyActivity.class);
    }
}
