/*
 * Builds the header of a detail screen that shows a sender avatar and name, a received amount, a
 * receiver summary and a wish text. The constructor inflates a fixed layout, adds it at full
 * width, looks up each child view once and makes the avatar circular. Callers then push display
 * data through the public setters, which write straight into the cached child views. Every setter
 * except closeShareBar uses its field without a null check, so each of those ids must exist in the
 * layout.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.StringUtil3;

public class LishiDetailHeadView extends LinearLayout {

    private PhotoImageView senderAvatar;
    private TextView senderName;
    private TextView receiveSum;
    private TextView receiveSumUnit;
    private TextView receiveSumTips;
    private TextView receiverSummary;
    private TextView wishWord;
    private View bottomDivider;
    private TextView inviteTipsLink = null;
    private Context mContext;


    public LishiDetailHeadView(Context context) {
        this(context, null);
    }

    public LishiDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflating with a null root drops the layout root's own size attributes, so the size
        // passed to addView on the next line is the one that applies.
        View v = LayoutInflater.from(mContext).inflate(R.layout.lishi_detail_head_layout, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header fills the width and is only
        // as tall as its content.
        addView(v, -1, -2);
        // bindView must run first, because initView dereferences senderAvatar, which stays null
        // until bindView sets it.
        bindView();
        initView();
    }

    private void bindView() {
        senderAvatar = (PhotoImageView) findViewById(R.id.sender_avatar);
        senderName = (TextView) findViewById(R.id.sender_name);
        receiveSum = (TextView) findViewById(R.id.receive_sum);
        receiveSumUnit = (TextView) findViewById(R.id.receive_sum_unit);
        receiveSumTips = (TextView) findViewById(R.id.receive_sum_tips);
        receiverSummary = (TextView) findViewById(R.id.receiver_summary);
        wishWord = (TextView) findViewById(R.id.wish_word);
        bottomDivider = findViewById(R.id.bottom_divider);
        // findViewById returns null when the id is absent, which is why closeShareBar is the one
        // method that checks this field.
        inviteTipsLink = (TextView) findViewById(R.id.invite_tips_link);
    }

    public void closeShareBar() {
        if (inviteTipsLink != null) {
            inviteTipsLink.setVisibility(View.GONE);
        }
        // The report is sent on every call, even when there is no link to hide.
        StatisticsUtil.report(78502492, "c_hb_hbdetail_closesharebar", 1);
    }

    private void initView() {
        senderAvatar.setCircularMode(true);
    }

    public void setSenderAvatar(String url) {
        senderAvatar.setContact(url);
    }

    public void setSenderName(String name) {
        // The name is passed through StringUtil3.truncate with a limit of 20 and then substituted
        // into the format string's placeholder.
        senderName.setText(String.format(AppUtils.getString(R.string.red_envelop_payer_name), StringUtil3.truncate(name, 20)));
    }

    public void setLuckIconVisible(boolean isVisible) {
        if (isVisible) {
            // The icon is placed in the right-hand drawable slot; the all-null call in the else
            // branch removes it again.
            senderName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    AppUtils.getDrawable(R.drawable.red_envelope_luck_icon), null);
        } else {
            senderName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public void setSenderPraiseWordView(String code) {
        wishWord.setText(code);
    }

    public void setReceiveSumView(String sum) {
        receiveSum.setText(String.format(AppUtils.getString(R.string.red_envelope_sum), sum));
    }

    /**
     * GONE also frees the layout space. This method toggles the amount, unit and tips together,
     * while setReceiveSumViewVisible toggles only the amount.
     */
    public void setReceiveSumVisible(boolean visible) {
        receiveSum.setVisibility(visible ? View.VISIBLE : View.GONE);
        receiveSumUnit.setVisibility(visible ? View.VISIBLE : View.GONE);
        receiveSumTips.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setReceiverSummaryView(String summary) {
        receiverSummary.setText(summary);
    }

    public void setReceiverSummaryViewVisible(boolean visible) {
        receiverSummary.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setReceiveSumViewVisible(boolean visiable) {
        receiveSum.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }
}
