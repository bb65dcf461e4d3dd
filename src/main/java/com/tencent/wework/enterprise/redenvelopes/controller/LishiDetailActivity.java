/*
 * Shows the detail page of a lishi envelope. Two static starters take either a query-detail result
 * or an unwrap result and hand it to RedEnvelopeDataHelper. The intent then carries only the
 * hongbao id, the sender, the ticket and some flags. initData reads those extras and builds the
 * IncentiveItem that the header, receiver list and footer all read from. The steps of initView add
 * to and fill receiverListView, which bindView assigns, so binding has to happen first.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprise.redenvelopes.view.LishiDetailHeadView;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopReceiverListView;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.RedEnvelopesUnWrapHongBaoResult;
import com.zhengwu.wuhan.R;

import unnamed.AppContext;
import unnamed.IncentiveItem;
import unnamed.LishiReceiverListAdapter;
import unnamed.Logger;
import unnamed.RedEnvelopeDataHelper;
import unnamed.StringUtils;

public class LishiDetailActivity extends RedEnvelopeDetailActivity {

    private RelativeLayout envBackground = null;
    /**
     * Created in initHeaderView and added to the receiver list as its header.
     */
    private LishiDetailHeadView headView;
    private TextView closeButton;
    private ImageView tipInfoIcon;

    /**
     * Returns without starting anything when the result or its info is null. The record uses open
     * type 3 when fromStatistics is true and 2 otherwise, but the intent always carries open type
     * 3.
     */
    public static void startQueryDetailForResult(final Activity activity, final int requestCode,
            final RedEnvelopesQueryDetailResult result,
            final long senderId,
            final String redEnvelopeTicket,
            boolean hasStatistics,
            boolean fromStatistics,
            boolean captureBigScreenShots,
            UserSceneType userSceneType) {
        if (result == null || result.getInfo() == null) {
            Logger.d("RedEnvelopeDetailActivity", "openRedEnvelopeDetail invalid result");
            return;
        }
        StatisticsUtil.addCommonRecordByVid(78502492, "lishimsgflow_opentype", String.format("DetailPageOpen,%s,%d", result.getInfo().hongbaoid, fromStatistics ? 3 : 2));
        // The result object itself is not put in the intent; it goes to RedEnvelopeDataHelper, and
        // the intent holds only its hongbaoid.
        RedEnvelopeDataHelper.updateQueryDetailResult(result);
        final Intent intent = new Intent(AppContext.appContext, LishiDetailActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_red_envelope_detail_result_id", result.getInfo().hongbaoid);
        intent.putExtra("extra_key_msg_sender_id", senderId);
        intent.putExtra("extra_key_red_envelope_ticket", redEnvelopeTicket);
        intent.putExtra("extra_key_red_open_type", 3);
        intent.putExtra("extra_key_red_has_statistics", hasStatistics);
        intent.putExtra("extra_key_red_from_statistics", fromStatistics);
        intent.putExtra("extra_key_red_show_invite", captureBigScreenShots);
        // userSceneType goes in as an extra, so its type has to be Parcelable or Serializable for
        // this putExtra call to compile.
        intent.putExtra("extra_key_user_scene_type", userSceneType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Used after a successful unwrap. It uses open type 1 in both the record and the intent,
     * always sets hasStatistics to true, and puts no fromStatistics extra.
     */
    public static void openFromUnwrapResult(final Activity activity, final int requestCode,
            final RedEnvelopesUnWrapHongBaoResult unWrapHongBaoResult,
            final long senderId,
            final String redEnvelopeTicket,
            boolean captureBigScreenShots,
            UserSceneType userSceneType) {
        if (unWrapHongBaoResult == null || unWrapHongBaoResult.getInfo() == null) {
            Logger.d("RedEnvelopeDetailActivity", "openRedEnvelopeDetail invalid result");
            return;
        }
        StatisticsUtil.addCommonRecordByVid(78502492, "lishimsgflow_opentype", String.format("DetailPageOpen,%s,%d", unWrapHongBaoResult.getInfo().hongbaoid, 1));
        RedEnvelopeDataHelper.updateUnwrapResult(unWrapHongBaoResult);
        final Intent intent = new Intent(AppContext.appContext, LishiDetailActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_red_envelope_detail_result_id", unWrapHongBaoResult.getInfo().hongbaoid);
        intent.putExtra("extra_key_msg_sender_id", senderId);
        intent.putExtra("extra_key_red_envelope_ticket", redEnvelopeTicket);
        intent.putExtra("extra_key_red_open_type", 1);
        intent.putExtra("extra_key_red_show_invite", captureBigScreenShots);
        intent.putExtra("extra_key_red_has_statistics", true);
        intent.putExtra("extra_key_user_scene_type", userSceneType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.lishi_detail_layout);
        // The inherited footerView is cleared. initFooterView works instead with the statistics
        // text found by id in this layout.
        this.footerView = null;
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        mContext = context;
        if (getIntent() == null) {
            finish();
        }
        // Missing extras give a null id and ticket, sender 0 and open type 3, which is the same
        // type the query-detail starter sends.
        resultId = getIntent().getStringExtra("extra_key_red_envelope_detail_result_id");
        ticket = getIntent().getStringExtra("extra_key_red_envelope_ticket");
        msgSenderId = getIntent().getLongExtra("extra_key_msg_sender_id", 0);
        openType = getIntent().getIntExtra("extra_key_red_open_type", 3);
        // userSceneType comes from the inherited field, not from an extra read in this method.
        detailData = new IncentiveItem(resultId, ticket, msgSenderId, openType, userSceneType);
        // Defaults to false, which hides the statistics link. openFromUnwrapResult always sets it
        // to true.
        hasStatistics = getIntent().getBooleanExtra("extra_key_red_has_statistics", false);
        Logger.w("RedEnvelopeDetailActivity", "LishiMsgFlow weblishi detailpage lishiid:", resultId, " opentype:", openType);
    }

    @Override
    public void initView() {
        // Replaces the parent's initView and builds the header, receiver list and footer in that
        // order, each from detailData.
        initHeaderView();
        initReceiverList();
        initFooterView();
    }

    @Override
    protected void initReceiverList() {
        receiverAdapter = new LishiReceiverListAdapter(this, userSceneType);
        receiverListView.setAdapter(receiverAdapter);

        // Only hongbaoType 4 passes the receive records and total count to the adapter. For any
        // other type the adapter gets no data here.
        if (detailData.getHongbaoType() == 4) {
            receiverAdapter.setSequentialData(detailData.getHongbaoType(),
                    detailData.getReceiveInfoList(),
                    detailData.getTotalNum());
        }
    }

    @Override
    protected void initFooterView() {
        statisticsView = (TextView) findViewById(R.id.show_personal_statistics);
        // Reports the tap first, then opens the personal statistics page in a new task.
        statisticsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.reportByVid(78502492, "c_hb_help_hbdetail_history", 1);
                final Intent i = new Intent(LishiDetailActivity.this, RedEnvelopePersonalStatisticsActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        // GONE removes the link from the layout entirely when hasStatistics is false.
        statisticsView.setVisibility(hasStatistics ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initHeaderView() {
        headView = new LishiDetailHeadView(this);
        headView.setSenderAvatar(detailData.getSenderAvatarUrl());
        headView.setSenderName(detailData.getSenderName());
        // The luck icon shows only for hongbaoType 2.
        headView.setLuckIconVisible(detailData.getHongbaoType() == 2);
        headView.setSenderPraiseWordView(detailData.getWishing());
        // A blank amount or status text hides the matching header row instead of showing it empty.
        if (StringUtils.isBlankOrNull(detailData.getReceiveAmountText())) {
            headView.setReceiveSumVisible(false);
        } else {
            headView.setReceiveSumView(detailData.getReceiveAmountText());
            headView.setReceiveSumVisible(true);
        }
        if (StringUtils.isBlankOrNull(detailData.getStatusText())) {
            headView.setReceiverSummaryViewVisible(false);
        } else {
            headView.setReceiverSummaryView(detailData.getStatusText());
            headView.setReceiverSummaryViewVisible(true);
        }
        // Closes the share bar, then adds the head view to receiverListView with null data and
        // false as the last argument.
        headView.closeShareBar();
        receiverListView.addHeaderView(headView, null, false);
    }

    @Override
    public void bindView() {
        envBackground = (RelativeLayout) findViewById(R.id.env_background);
        receiverListView = (RedEnvelopReceiverListView) findViewById(R.id.receiver_list);

        // inviteTipsView is assigned for the parent class; this class sets no listener on it.
        inviteTipsView = (TextView) findViewById(R.id.invite_tips_link);
        closeButton = (TextView) findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button ends this screen without setting a result for the caller of
                // startActivityForResult.
                finish();
            }
        });

        tipInfoIcon = (ImageView) findViewById(R.id.lishi_tipinfo);
        tipInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a help page in a basic web view titled with the lishi_tip_info_web_title
                // string.
                CommonWebViewActivity.launchBasic(AppContext.getString(R.string.lishi_tip_info_web_title), "https://help.example/touch/scene_faq.html?scene_id=kf3320");
            }
        });
    }
}
