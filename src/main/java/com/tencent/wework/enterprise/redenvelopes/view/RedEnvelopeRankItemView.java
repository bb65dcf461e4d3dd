/*
 * One row of the ranking list, showing an order number, an avatar, a name and a count. The
 * constructor calls initData (empty), initLayout, bindView and initView in that order, so the
 * subviews exist before the avatar is made circular. setRedEnvelopeRankInfo fills all four from
 * one entry and colors the row by its order.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.UserRankEntry;

public class RedEnvelopeRankItemView extends RelativeLayout {

    private TextView rankOrderTv;
    private PhotoImageView headerImage;
    private TextView mNameTv;
    private TextView rankNumberTv;

    public RedEnvelopeRankItemView(Context context) {
        this(context, null);
    }

    public RedEnvelopeRankItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedEnvelopeRankItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initData(context, attrs);
        initLayout(LayoutInflater.from(context));

        bindView();
        initView();
    }

    public void initData(Context context, AttributeSet attrs) {

    }

    public void initView() {
        headerImage.setCircularMode(true);
    }

    public View initLayout(LayoutInflater layoutInflater) {
        layoutInflater.inflate(R.layout.red_envelope_rank_item_view_layout, this);
        return null;
    }

    public void bindView() {
        rankOrderTv = (TextView) findViewById(R.id.rank_order);
        headerImage = (PhotoImageView) findViewById(R.id.image_header);
        mNameTv = (TextView) findViewById(R.id.rank_name);
        rankNumberTv = (TextView) findViewById(R.id.rank_number);
    }

    /**
     * The entry must be non-null, since its fields are read directly. The order is shown as a
     * plain number, while the count goes through a format resource.
     */
    public void setRedEnvelopeRankInfo(UserRankEntry userRankEntry) {
        headerImage.setContact(userRankEntry.mRemark);
        rankNumberTv.setText(AppUtils.getString(R.string.red_envelope_rank_number_format,
                userRankEntry.mCount));
        mNameTv.setText(userRankEntry.mName);
        rankOrderTv.setText(String.valueOf(userRankEntry.mOrder));

        // Any order of 3 or less, including 0 or negatives, gets the top-item color on all three
        // texts, e.g. order 2; order 4 and above get black. Both branches set all three colors, so
        // calling this again with a different entry fully restyles the row.
        if (userRankEntry.mOrder <= 3) {
            mNameTv.setTextColor(AppUtils.getColor(R.color.red_envelope_rank_top_item_text_color));
            rankOrderTv.setTextColor(AppUtils.getColor(R.color.red_envelope_rank_top_item_text_color));
            rankNumberTv.setTextColor(AppUtils.getColor(R.color.red_envelope_rank_top_item_text_color));
        } else {
            mNameTv.setTextColor(AppUtils.getColor(com.tencent.R.color.black));
            rankOrderTv.setTextColor(AppUtils.getColor(com.tencent.R.color.black));
            rankNumberTv.setTextColor(AppUtils.getColor(com.tencent.R.color.black));
        }
    }
}
