/*
 * Fills the header of a red envelope detail screen: sender avatar, sender name, wish text,
 * received amount and a receiver summary. The constructor inflates one layout and adds it as a
 * child. It then looks up every subview once in bindView and applies the one-time setup in
 * initView, so the public setters can be called in any order after construction. Each setter
 * writes only to its own views. The visibility setters toggle groups of views together, and
 * closeShareBar hides the invite link and records a statistics event.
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

import unnamed.StringUtil3;
import unnamed.AppUtils;

public class RedEnvelopeDetailHeaderView extends LinearLayout {
    private Context mContext = null;
    
    private PhotoImageView senderAvatar;
    private TextView senderName;
    private TextView receiveSumTv;
    private TextView receiveSumTipsTv;
    private TextView wishWordTv;
    private TextView receiverSummaryTv;
    private TextView receiveSumUnitTv;
    private View bottomDivider;
    /**
     * closeShareBar tolerates null here, which is what findViewById returns when the inflated
     * layout has no view with this id.
     */
    private TextView inviteTipsLinkTv = null;
    
    public RedEnvelopeDetailHeaderView(Context context) {
        this(context, null);
    }

    public RedEnvelopeDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflated with a null parent, so the layout root's own layout params are not used;
        // addView below supplies width -1 (MATCH_PARENT) and height -2 (WRAP_CONTENT) instead.
        View root = LayoutInflater.from(mContext).inflate(R.layout.red_envelope_detail_header_layout, null);
        addView(root, -1, -2);
        // bindView must run before initView and before any setter, since every one of them
        // dereferences the fields bindView fills.
        bindView();
        initView();
    }

    private void bindView() {
        senderAvatar = (PhotoImageView) findViewById(R.id.sender_avatar);
        senderName = (TextView) findViewById(R.id.sender_name);
        receiveSumTv = (TextView) findViewById(R.id.receive_sum);
        receiveSumUnitTv = (TextView) findViewById(R.id.receive_sum_unit);
        receiveSumTipsTv = (TextView) findViewById(R.id.receive_sum_tips);
        receiverSummaryTv = (TextView) findViewById(R.id.receiver_summary);
        wishWordTv = (TextView) findViewById(R.id.wish_word);
        
        bottomDivider = findViewById(R.id.bottom_divider);
        
        inviteTipsLinkTv = (TextView) findViewById(R.id.invite_tips_link);
    }

    /**
     * Hides the invite link only if it was found, but reports the close event in every case, even
     * when there was no link to hide.
     */
    public void closeShareBar() {
        if (inviteTipsLinkTv != null) {
            inviteTipsLinkTv.setVisibility(View.GONE);
        }
       StatisticsUtil.report(78502492,"c_hb_hbdetail_closesharebar", 1);
    }

    private void initView() {
        senderAvatar.setCircularMode(true);
    }

    public void setSenderAvatar(String vid) {
        senderAvatar.setContact(vid);
    }

    /**
     * The name is passed through StringUtil3.truncate with a limit of 20 before being inserted
     * into the formatted resource string.
     */
    public void setSenderName(String name) {
        senderName.setText(String.format(AppUtils.getString(R.string.red_envelop_payer_name), 
                StringUtil3.truncate(name, 20)));
    }

    /**
     * True puts the luck drawable to the right of the name at its intrinsic size; false clears all
     * four compound drawables, so any other drawable set on the name is removed too.
     */
    public void setSenderLuckIconVisible(boolean visible) {
        if (visible) {
            senderName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    AppUtils.getDrawable(R.drawable.red_envelope_luck_icon), null);
        } else {
            senderName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public void setSenderPraiseWordView(String praiseWord) {
        wishWordTv.setText(praiseWord);
    }

    /**
     * The sum is inserted as given into the format string, so callers pass already formatted text.
     */
    public void setReceiveSumView(String sum) {
        receiveSumTv.setText(String.format(AppUtils.getString(R.string.red_envelope_sum), sum));
    }
    
    /**
     * Amount, unit and tips are toggled together; GONE rather than INVISIBLE, so hidden views take
     * no space.
     */
    public void setReceiveSumVisible(boolean visible) {
        receiveSumTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        receiveSumUnitTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        receiveSumTipsTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    public void setReceiverSummaryView(String summaryStr) {
        receiverSummaryTv.setText(summaryStr);
    }
    
    /**
     * The summary and the bottom divider are kept mutually exclusive: showing the summary hides
     * the divider, and hiding it shows the divider.
     */
    public void setReceiverSummaryViewVisible(boolean visible) {
        receiverSummaryTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        bottomDivider.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Unlike setReceiveSumVisible, only the amount text changes; the unit and tips views keep
     * their current visibility.
     */
    public void setReceiveSumViewVisible(boolean visible) {
        receiveSumTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
