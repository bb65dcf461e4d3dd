/*
 * Shows the details of one red envelope: the sender header, the list of receivers and a footer
 * link to personal statistics. Each static launcher stores a query, unwrap or grab result in
 * RedEnvelopeDataHelper, then starts this activity with the hongbao id, an open type (3, 1 or 2)
 * and context as intent extras. Through the SuperActivity lifecycle, initData reads those extras
 * into fields and builds detailData. initLayout inflates the footer, and bindView finds the views.
 * initView then builds the top bar, header, receiver list and footer in that order. Both the back
 * button and top-bar button 1 set RESULT_OK, so callers that used startActivityForResult always
 * see OK.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopReceiverListView;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopeDetailHeaderView;
import com.tencent.wework.foundation.model.RedEnvelopesGrabHongBaoResult;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.RedEnvelopesUnWrapHongBaoResult;
import com.zhengwu.wuhan.R;

import java.text.DecimalFormat;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.RedEnvelopeDataHelper;
import unnamed.RedEnvelopeDetailHelper;
import unnamed.RedEnvelopeReceiverListAdapter;
import unnamed.StringUtils2;

public class RedEnvelopeDetailActivity extends SuperActivity
        implements TopBarView.OnButtonClickedListener {
    protected Context mContext;

    protected TopBarView mTopBarView;
    protected RedEnvelopReceiverListView receiverListView;
    protected RedEnvelopeDetailHeaderView headerView;
    protected View footerView;
    protected TextView statisticsView;

    protected RedEnvelopeReceiverListAdapter receiverAdapter;

    protected final DecimalFormat moneyFormat = new DecimalFormat("0.00");

    // 打开方式
    protected int openType = 3;
    protected long msgSenderId;
    protected String ticket;
    protected String resultId;
    /**
     * Decides whether the footer's personal statistics link is shown. initData overwrites it with
     * the intent extra, or with whether the current user is among the receivers when the extra is
     * absent.
     */
    protected boolean hasStatistics = true;
    /**
     * When true, a type 3 envelope shows its receiver summary and receiver list even to a viewer
     * who is not the sender (isSelf false).
     */
    protected boolean fromStatistics = false;
    protected boolean showInvite = false;
    protected UserSceneType userSceneType;
    protected long conversationId;
    protected TextView inviteTipsView = null;

    /**
     * Built in initData and read by initHeaderView and initReceiverList, so those must run after
     * initData has filled it.
     */
    protected RedEnvelopeDetailHelper detailData = null;

    /**
     * Opens the detail screen from a query result without waiting for a result back. Nothing is
     * started when the result or its info is null; only a debug line is logged.
     */
    public static void startFromQueryResult(RedEnvelopesQueryDetailResult result, long senderId,
                                            String ticket, boolean hasStatistics, boolean showInvite,
                                            UserSceneType sceneType, long conversationId) {
        if (result != null && result.getInfo() != null) {
            // The whole result is stored here, while the intent carries only the hongbao id and
            // context for initData to hand to RedEnvelopeDetailHelper, so this store has to happen
            // before the launch.
            RedEnvelopeDataHelper.updateQueryDetailResult(result);

            Intent intent = new Intent(AppUtils.appContext, RedEnvelopeDetailActivity.class);
            intent.putExtra("popupAnimation", true);
            intent.putExtra(
                    "extra_key_red_envelope_detail_result_id",
                    result.getInfo().hongbaoid);
            intent.putExtra("extra_key_msg_sender_id", senderId);
            intent.putExtra("extra_key_red_envelope_ticket", ticket);
            intent.putExtra(
                    "extra_key_red_open_type",
                    3);
            // No calling Activity is available here, so the launch goes through AppUtils with
            // FLAG_ACTIVITY_NEW_TASK. Android requires that flag for starts outside an Activity
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_key_red_has_statistics", hasStatistics);
            intent.putExtra("extra_key_red_show_invite", showInvite);
            intent.putExtra("extra_key_user_scene_type", sceneType);
            intent.putExtra("extra_key_conversation_id", conversationId);
            AppUtils.startActivitySafely(intent);
        } else {
            Logger.d("RedEnvelopeDetailActivity", "openRedEnvelopeDetail invalid result");
        }
    }

    /**
     * Delegates with conversationId 0, which is also the value initData falls back to when the
     * conversation extra is missing.
     */
    public static void startQueryDetailForResult(Activity activity, int requestCode,
                                                 RedEnvelopesQueryDetailResult result, long senderId,
                                                 String ticket, boolean hasStatistics, boolean fromStatistics,
                                                 boolean showInvite, UserSceneType sceneType) {
        startQueryDetailForResultWithConversation(activity, requestCode, result,
                senderId, ticket, hasStatistics, fromStatistics, showInvite, sceneType, 0);
    }

    /**
     * The only launcher that sets the from-statistics extra. It starts for a result, so the
     * caller's onActivityResult receives RESULT_OK when this screen closes through the back or
     * close paths.
     */
    public static void startQueryDetailForResultWithConversation(Activity activity, int requestCode,
                                                 RedEnvelopesQueryDetailResult result, long senderId,
                                                 String ticket, boolean hasStatistics, boolean fromStatistics,
                                                 boolean showInvite, UserSceneType sceneType,
                                                 long conversationId){
        if (result != null && result.getInfo() != null) {
            RedEnvelopeDataHelper.updateQueryDetailResult(result);

            Intent intent = new Intent(AppUtils.appContext, RedEnvelopeDetailActivity.class);
            intent.putExtra("popupAnimation", true);
            intent.putExtra(
                    "extra_key_red_envelope_detail_result_id",
                    result.getInfo().hongbaoid);
            intent.putExtra("extra_key_msg_sender_id", senderId);
            intent.putExtra("extra_key_red_envelope_ticket", ticket);
            intent.putExtra(
                    "extra_key_red_open_type",
                    3);
            intent.putExtra("extra_key_red_has_statistics", hasStatistics);
            intent.putExtra("extra_key_red_from_statistics", fromStatistics);
            intent.putExtra("extra_key_red_show_invite", showInvite);
            intent.putExtra("extra_key_user_scene_type", sceneType);
            intent.putExtra("extra_key_conversation_id", conversationId);
            activity.startActivityForResult(intent, requestCode);
        } else {
            Logger.d("RedEnvelopeDetailActivity", "openRedEnvelopeDetail invalid result");
        }
    }

    /**
     * Uses open type 1 and sends no has-statistics extra. initData therefore derives hasStatistics
     * from whether the current user appears in the receive list.
     */
    public static void startFromUnwrapResult(Activity activity, int requestCode,
                                             RedEnvelopesUnWrapHongBaoResult result, long senderId,
                                             String ticket, boolean showInvite, UserSceneType userSceneType,
                                             long conversationId) {
        if (result != null && result.getInfo() != null) {
            RedEnvelopeDataHelper.updateUnwrapResult(result);

            Intent intent = new Intent(AppUtils.appContext, RedEnvelopeDetailActivity.class);
            intent.putExtra("popupAnimation", true);
            intent.putExtra(
                    "extra_key_red_envelope_detail_result_id",
                    result.getInfo().hongbaoid);
            intent.putExtra("extra_key_msg_sender_id", senderId);
            intent.putExtra("extra_key_red_envelope_ticket", ticket);
            intent.putExtra(
                    "extra_key_red_open_type",
                    1);
            intent.putExtra("extra_key_red_show_invite", showInvite);
            intent.putExtra("extra_key_user_scene_type", userSceneType);
            intent.putExtra("extra_key_conversation_id", conversationId);
            activity.startActivityForResult(intent, requestCode);
        } else {
            Logger.d("RedEnvelopeDetailActivity", "openRedEnvelopeDetail invalid result");
        }
    }

    /**
     * Uses open type 2 and, like startFromUnwrapResult, leaves hasStatistics to the receive-list
     * check in initData. NEW_TASK is added because no Activity is passed in.
     */
    public static void startFromGrabResult(RedEnvelopesGrabHongBaoResult result, long senderId,
                                           String ticket, boolean showInvite, UserSceneType userSceneType,
                                           long conversationId) {
        if (result != null && result.getInfo() != null) {
            RedEnvelopeDataHelper.updateGrabResult(result);

            Intent intent = new Intent(AppUtils.appContext, RedEnvelopeDetailActivity.class);
            intent.putExtra("popupAnimation", true);
            intent.putExtra(
                    "extra_key_red_envelope_detail_result_id",
                    result.getInfo().hongbaoid);
            intent.putExtra("extra_key_msg_sender_id", senderId);
            intent.putExtra("extra_key_red_envelope_ticket", ticket);
            intent.putExtra(
                    "extra_key_red_open_type",
                    2);
            intent.putExtra("extra_key_red_show_invite", showInvite);
            intent.putExtra("extra_key_user_scene_type", userSceneType);
            intent.putExtra("extra_key_conversation_id", conversationId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.startActivitySafely(intent);
        } else {
            Logger.d("RedEnvelopeDetailActivity", "grabRedEnvelopeDetail invalid result");
        }
    }

    /**
     * Button 1 gets the back icon and button 2 the title. Clicks come back to
     * onTopBarViewButtonClicked because this activity registers itself as the listener.
     */
    private void initTopBarView() {
        mTopBarView.setButton(
                1,
                R.drawable.top_bar_back_yellow, 0);

        mTopBarView.setButton(
                2,
                0, R.string.red_envelope_detail_title);

        mTopBarView.setBackgroundColor(AppUtils.getColor(
                R.color.red_envelope_rank_topbar_bg_color));

        adjustSystemStatusBar(null,
                AppUtils.getColor(R.color.red_envelope_rank_topbar_bg_color));

        mTopBarView.setOnButtonClickedListener(this);

        mTopBarView.setLeftButtonBackground(
                R.drawable.top_bar_button_stateful_red_color);
        mTopBarView.setRightButtonBackground(
                R.drawable.top_bar_button_stateful_red_color);
        mTopBarView.setTitleColor(AppUtils.getResources()
                .getColor(R.color.red_envelope_topbar_yellow_color));
    }

    protected void initHeaderView() {
        headerView = new RedEnvelopeDetailHeaderView(this);
        headerView.setSenderAvatar(detailData.getSenderAvatarUrl());
        headerView.setSenderName(detailData.getSenderName());
        // The luck icon appears only for hongbao type 2, the same type whose receivers
        // initReceiverList loads with setRandomData.
        headerView.setSenderLuckIconVisible(detailData.getHongbaoType() == 2);
        headerView.setSenderPraiseWordView(detailData.getWishing());
        // The received amount row is hidden when the helper gives no text, for example when the
        // viewer received nothing.
        if (StringUtils2.isBlankOrNull(detailData.getReceiveAmountText())) {
            headerView.setReceiveSumVisible(false);
        } else {
            headerView.setReceiveSumView(detailData.getReceiveAmountText());
            headerView.setReceiveSumVisible(true);
        }
        // For type 3, a viewer who is not the sender and did not come from statistics sees no
        // summary. This matches initReceiverList, which leaves the list empty for the same case.
        if (detailData.getHongbaoType() == 3
                && !fromStatistics && !detailData.isSelf()) {
            headerView.setReceiverSummaryViewVisible(false);
        } else {
            if (!StringUtils2.isBlankOrNull(detailData.getStatusText())) {
                headerView.setReceiverSummaryView(detailData.getStatusText());
                headerView.setReceiverSummaryViewVisible(true);
            } else {
                headerView.setReceiverSummaryViewVisible(false);
            }
        }

        headerView.closeShareBar();
        // Added with null data and not selectable, so tapping the header does nothing. initView
        // runs this before initReceiverList calls setAdapter.
        receiverListView.addHeaderView(headerView, null, false);
    }

    /**
     * Fills the adapter according to hongbao type. Type 2 always loads receivers. Type 3 loads
     * them only for the sender or when opened from statistics. Type 1 loads them only for the
     * sender. Any other type leaves the list empty, so only the header and footer show.
     */
    protected void initReceiverList() {
        receiverAdapter = new RedEnvelopeReceiverListAdapter(this, userSceneType, conversationId);
        receiverListView.setAdapter(receiverAdapter);

        if(detailData.getHongbaoType() == 2) {
            receiverAdapter.setRandomData(detailData.getHongbaoType(),
                    detailData.getReceiveInfoList(),
                    detailData.getTotalNum());
        } else if(detailData.getHongbaoType() == 3) {
            if(fromStatistics || detailData.isSelf()) {
                // Type 3 also passes the target vid list and status, so the adapter can show
                // intended receivers beside actual ones.
                receiverAdapter.setReceivers(detailData.getHongbaoType(),
                        detailData.getReceiveInfoList(),
                        detailData.getToVidList(),
                        detailData.getStatus());
            }
        } else if (detailData.getHongbaoType() == 1) {
            if(detailData.isSelf()) {
                receiverAdapter.setAverageData(detailData.getHongbaoType(),
                        detailData.getReceiveInfoList(), detailData.getTotalNum());
            }
        }
    }

    /**
     * footerView is inflated in initLayout, so it is only null if that step did not run. The
     * footer row is always added; hasStatistics only hides or shows its link.
     */
    protected void initFooterView() {
        if (footerView != null) {
            statisticsView = (TextView) footerView.findViewById(R.id.show_personal_statistics);
            receiverListView.addFooterView(footerView);
            statisticsView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reports a click statistic before opening the personal statistics screen.
                    StatisticsUtil.report(78502492, "c_hb_help_hbdetail_history", 1);

                    Intent intent = new Intent(RedEnvelopeDetailActivity.this,
                            RedEnvelopePersonalStatisticsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });

            if (hasStatistics) {
                statisticsView.setVisibility(View.VISIBLE);
            } else {
                statisticsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared by top-bar button 1 so the back icon yields the same RESULT_OK as onBackClick.
     */
    private void finishWithOk() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackClick() {
        setResult(RESULT_OK);
        super.onBackClick();
    }

    @Override
    public void initData(Context context, AttributeSet bundle) {
        super.initData(context, bundle);

        mContext = context;

        if (getIntent() == null) {
            finish();
        }
        resultId = getIntent().getStringExtra(
                "extra_key_red_envelope_detail_result_id");
        ticket = getIntent().getStringExtra(
                "extra_key_red_envelope_ticket");
        // Missing sender id defaults to 0, and the missing open type defaults to 3, matching the
        // field's initial value and the query launchers.
        msgSenderId = getIntent().getLongExtra(
                "extra_key_msg_sender_id", 0);
        openType = getIntent().getIntExtra(
                "extra_key_red_open_type",
                3);

        // May be null when a caller passed no scene type. It goes unchanged to
        // RedEnvelopeDetailHelper and the receiver adapter.
        userSceneType = (UserSceneType) getIntent().getSerializableExtra(
                "extra_key_user_scene_type");

        conversationId = getIntent().getLongExtra(
                "extra_key_conversation_id", 0);

        detailData = new RedEnvelopeDetailHelper(resultId, ticket, msgSenderId,
                openType, userSceneType, conversationId);
        // 默认值：当前用户是否在领取列表中
        boolean openerHada = false;
        // Checks whether the current account's vid appears among the receivers. For example, with
        // receiver vids 5 and 9 and AccountManager.getVid() returning 9, openerHada becomes true.
        // A null receive list leaves it false.
        if (null != detailData.getReceiveInfoList()) {
            for (int i = 0; i < detailData.getReceiveInfoList().length; i++) {

                long vid = detailData.getReceiveInfoList()[i].getInfo().vid;
                if (!openerHada && vid == AccountManager.getVid()) {
                    openerHada = true;
                }
            }
        }
        // The receive-list check only applies as a default. An explicit extra from the query
        // launchers wins even if the user did receive.
        hasStatistics = getIntent().getBooleanExtra(
                "extra_key_red_has_statistics", openerHada);

        fromStatistics = getIntent().getBooleanExtra(
                "extra_key_red_from_statistics", false);

        showInvite = getIntent().getBooleanExtra(
                "extra_key_red_show_invite", false);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.red_envelop_detail_layout);

        // Inflated without a parent so it can be attached later as a list footer in
        // initFooterView.
        footerView = inflater.inflate(R.layout.red_envelop_detail_footer, null);

        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) this
                .findViewById(R.id.top_bar_view);
        receiverListView = (RedEnvelopReceiverListView) this
                .findViewById(R.id.receiver_list);
        inviteTipsView = (TextView) findViewById(R.id.invite_tips_link);
    }

    /**
     * The order matters: the header and list read detailData and receiverListView, and the footer
     * is appended after the header and adapter are in place.
     */
    @Override
    public void initView() {
        initTopBarView();
        initHeaderView();
        initReceiverList();
        initFooterView();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case 1:
                finishWithOk();
                break;
            // Reports a statistic, then opens a help page in a basic web view titled with the
            // detail title.
            case 16:
                StatisticsUtil.report(78502492, "c_hb_help_enterfrom_detail", 1);
                String url = "https://help.example/touch/scene_product.html?scene_id=kf1584";
                CommonWebViewActivity.launchBasic(AppUtils.getString(R.string.red_envelope_detail_title), url);

                break;

            default:
                break;
        }
    }
}
