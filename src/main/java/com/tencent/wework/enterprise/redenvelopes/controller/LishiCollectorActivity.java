/*
 * This activity opens a lishi red envelope, using the ticket, id and sender passed in its launch
 * extras. initData copies those extras into fields inherited from RedEnvelopeCollectorActivity and
 * asks for the sender's user record in the background. initView restyles the inherited collector
 * view. unwrapRedEnvelope needs hongbaoId, ticket and vidTicket, which initData fills in first. On
 * success it opens the detail screen, plays a sound and publishes a topic. On failure it shows a
 * dialog, a toast or nothing, then finishes unless a dialog still needs the activity.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopeUnWrapCallBack;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.RedEnvelopesUnWrapHongBaoResult;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import unnamed.AppContext;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.LoginState;
import unnamed.RedEnvelopeDataHelper;
import unnamed.RedEnvelopeSoundPlayer;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserManager;

@Deprecated
public class LishiCollectorActivity extends RedEnvelopeCollectorActivity {

    /**
     * Builds the intent whose extra keys must match the ones initData reads back.
     * FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application context, not
     * an activity.
     */
    public static void launch(long senderVid, final int vidTicket, final String hongbaoId, String ticket, int lishiStatus, String wish){
        final Intent intent = new Intent(AppContext.appContext, LishiCollectorActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_lishi_sender_id", senderVid);
        intent.putExtra("extra_key_red_envelope_vid_ticket", vidTicket);
        intent.putExtra("extra_key_open_result_red_envelope", hongbaoId);
        intent.putExtra("extra_key_lishi_red_envelope_ticket", ticket);
        intent.putExtra("extra_key_lishi_status", lishiStatus);
        intent.putExtra("extra_key_lishi_wish", wish);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.startActivitySafely(intent);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly with setContentView, so null is returned instead of an
        // inflated view.
        setContentView(R.layout.red_envelope_collector_layout);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        mContext = context;
        soundPlayer = new RedEnvelopeSoundPlayer(mContext);
        // Missing extras fall back to their defaults: vidTicket 0, senderId -1 and status -1,
        // while the string extras become null.
        vidTicket   = getIntent().getIntExtra("extra_key_red_envelope_vid_ticket", 0);
        openType    = 2;
        senderId    = getIntent().getLongExtra("extra_key_lishi_sender_id", -1);
        ticket = getIntent().getStringExtra("extra_key_lishi_red_envelope_ticket");
        hongbaoId = getIntent().getStringExtra("extra_key_open_result_red_envelope");
        // openType is set to 2 just above, so this branch always runs and hongbaoType is always 4.
        if(openType == 2) {
            hongbaoType = 4;
            status = getIntent().getIntExtra("extra_key_lishi_status", -1);
            wishing = getIntent().getStringExtra("extra_key_lishi_wish");

            // With the default senderId of -1, this is true only if LoginState.getVid() also
            // returns -1.
            isSelfSender = senderId == LoginState.getVid();

            // Asynchronous. senderAvatar and senderName stay unset until a successful result.
            // An error is only logged.
            UserManager.getUsersByIdWithScene(new long[]{senderId}, 16, 0L, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errCode, User[] users) {
                    if(errCode == 0){
                        // Only one id was requested, so on success the first entry is taken as the
                        // sender.
                        User sender = users[0];
                        senderAvatar = sender.getInfo().avatorUrl;
                        // The title is resolved against the inherited conversationId, which this
                        // class never sets.
                        senderName = RedEnvelopeDataHelper.getConversationTitle(sender, conversationId);
                    }else {
                        Logger.e("LishiCollectorActivity", "sender", "get user by id error", errCode);
                    }
                }
            });
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The collector view may be absent after super.initView(), so the lishi icon and colours
        // are applied only when it exists.
        if(collectorView != null) {
            collectorView.setCoinType(R.drawable.lishi_unwrap_icon);
            collectorView.setLishiSpecialColor();
        }
    }

    @Override
    protected void unwrapRedEnvelope() {
        Logger.w("LishiCollectorActivity", "LishiMsgFlow weblishi msg clicked doUnwrap mRedEnvelopeId", hongbaoId);
        // Cancelled first so a queued unwrap cannot send the request again while it is pending.
        handler.removeCallbacks(unwrapRunnable);
        // For example, a hongbaoId of "abc" gives "WeblishiOpenClicked,dounwrapReq,abc". The
        // response record below adds the error code in the same way.
        final String extAction = String.format("WeblishiOpenClicked,dounwrapReq,%s",hongbaoId);
        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.LISHI_ENV_QY_REDBAG_CLICK, 1);
        StatisticsUtil.addCommonRecordByVid(78502492,"lishimsgflow_dounwrapreq", extAction);
        // Sends the ids read in initData; the callback decides what is shown and whether the
        // activity closes.
        RedEnvelopesService.getService().unWrapLishi(hongbaoId, ticket, vidTicket, 1,
                new IRedEnvelopeUnWrapCallBack() {
            @Override
            public void onResult(boolean result, int errCode, RedEnvelopesUnWrapHongBaoResult unWrapHongBaoResult) {
                Logger.w("LishiCollectorActivity", "LishiMsgFlow weblishi msg clicked doUnwrap lishiid:", hongbaoId, errCode);
                boolean dialogShown = false;

                StatisticsUtil.addCommonRecordByVid(78502492,"lishimsgflow_dounwrapresp",
                        String.format("WeblishiOpenClicked,dounwrapResp,%s,%d",hongbaoId, errCode));
                // All four checks must pass, so a true result that comes with a non-zero errCode,
                // or with no info, is still handled as a failure.
                if(result && unWrapHongBaoResult != null && unWrapHongBaoResult.getInfo() != null && errCode == 0){
                    // Hands the unwrap result, sender and ticket to the detail screen with request
                    // code 257.
                    LishiDetailActivity.openFromUnwrapResult(LishiCollectorActivity.this, 257, unWrapHongBaoResult, senderId, ticket, false, new UserSceneType(11, 0L));
                    soundPlayer.playCollectSound();
                    AppContext.getInstance().publishTopic("TOPIC_STATIC_EVENT", 0, 0, 0, null);

                } else{
                    Logger.w("LishiCollectorActivity", "doUnwrap unWrapLishi fail", errCode);
                    // A non-empty text is shown in a dialog below
                    String text = "";
                    // The specific codes are checked first. Each of the first three shows its own
                    // dialog and sets dialogShown, while -1900018 and the fallback only fill text
                    // for the dialog below.
                    if(errCode == -1900014){
                        RedEnvelopeDataHelper.showTicketValidDialog(mContext);
                        dialogShown = true;
                    } else if(errCode == -1900015&&
                            unWrapHongBaoResult!=null&&unWrapHongBaoResult.getInfo()!=null&&
                            !StringUtils.isBlankOrNull(StringUtils
                                    .bytesToStringSafe(unWrapHongBaoResult.getInfo().errmsg))){
                        RedEnvelopeDataHelper.showOkDialog(mContext, StringUtils.bytesToStringSafe(unWrapHongBaoResult.getInfo().errmsg));
                        dialogShown = true;

                    }  else if(errCode == -1900005) {
                        RedEnvelopeDataHelper.showOkDialog(mContext, AppContext.getString(R.string.red_envelop_pay_error_wx_auth_not_valid_tips));
                        dialogShown = true;
                    }  else if(errCode == -1900018){
                        text = AppContext.getString(R.string.red_envelop_wx_account_banned_tips);
                    }  else{
                        // The server's errmsg bytes are turned into a string. If that string is
                        // blank, only a toast appears, text stays empty and the activity finishes
                        // at the end.
                        if(unWrapHongBaoResult != null && unWrapHongBaoResult.getInfo() != null && !StringUtils.isBlankOrNull(StringUtils.bytesToStringSafe(unWrapHongBaoResult.getInfo().errmsg))){
                            text = StringUtils.bytesToStringSafe(unWrapHongBaoResult.getInfo().errmsg);
                        } else {
                            ToastUtil.showToastWithType(R.string.red_envelope_get_detail_fail, 0);
                        }
                    }

                    // For example, errCode -1900018 sets text to the banned-account tip, so a
                    // dialog appears here and the activity stays open until its button is pressed.
                    if(!StringUtils.isBlankOrNull(text)){
                        dialogShown = true;
                        DialogUtil.showSimpleDialog(LishiCollectorActivity.this,
                                text,
                                null,
                                AppContext.getString(R.string.common_sure),
                                null,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                        switch(which){
                                        }
                                        // The activity closes from the dialog's button, because
                                        // the finish at the end of the callback was skipped while
                                        // the dialog was showing.
                                        LishiCollectorActivity.this.finish();
                                    }
                                });
                    }
                }
                // Runs on every outcome; the activity closes here unless a dialog is showing,
                // since the dialog needs the activity to stay.
                collectorView.stopAnimation();
                // Success and the toast-only failure both reach here with dialogShown false, so
                // the activity closes immediately.
                if(!dialogShown) {
                    finish();
                }
            }
        });
    }
}
