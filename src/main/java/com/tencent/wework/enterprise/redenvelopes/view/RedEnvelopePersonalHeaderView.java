/*
 * Header for the personal red envelope page, showing a user line, the total amount and count, and
 * an optional binding note. The constructor inflates the layout, adds it as a child that fills the
 * width and wraps its height, and looks up the four text views. setBindInfo and setSendInfo each
 * rewrite the user line with a different format string and set the note's visibility. Whichever of
 * them runs last decides whether the note shows.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.StringUtil3;
import unnamed.AppUtils;

public class RedEnvelopePersonalHeaderView extends LinearLayout {
    private TextView userNameTv;
    private TextView totalSumTv;
    private TextView totalNumTv;
    private TextView bindInfoTv;

    private Context mContext;
    
    public RedEnvelopePersonalHeaderView(Context context) {
        this(context, null);
    }

    public RedEnvelopePersonalHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        View root = LayoutInflater.from(mContext).inflate(R.layout.red_envelope_personal_header_layout, null);
        addView(root, -1, -2);
        bindView();
        initView();
    }

    private void bindView() {
        userNameTv = (TextView) findViewById(R.id.red_envelope_user_name);
        totalSumTv = (TextView) findViewById(R.id.total_sum);
        totalNumTv = (TextView) findViewById(R.id.total_num);
        bindInfoTv = (TextView) findViewById(R.id.bind_info);
    }

    private void initView() {

    }

    /**
     * Shows the fixed binding text and puts the name, truncated with a limit of 20, into the
     * all-received format.
     */
    public void setBindInfo(String userName) {
        bindInfoTv.setVisibility(View.VISIBLE);
        bindInfoTv.setText(R.string.red_envelope_wx_bind_account);
        userNameTv.setText(String.format(AppUtils.getString(R.string.red_envelope_wx_all_receive),
                StringUtil3.truncate(userName, 20)));
    }

    public void setBindInfoVisible(boolean visible) {
        bindInfoTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the binding note; the name is truncated the same way as in setBindInfo, but goes into
     * the all-sent format.
     */
    public void setSendInfo(String userName) {
        bindInfoTv.setVisibility(View.GONE);
        userNameTv.setText(String.format(AppUtils.getString(R.string.red_envelope_wx_all_send),
                StringUtil3.truncate(userName, 20)));
    }

    public void setTotalSumAndNumText(String sum, String num) {
        // sum is plain text, while num goes through Html.fromHtml so it may carry markup.
        totalSumTv.setText(sum);
        totalNumTv.setText(Html.fromHtml(num));
    }
}
