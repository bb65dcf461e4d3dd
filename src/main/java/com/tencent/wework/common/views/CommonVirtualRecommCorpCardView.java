/*
 * Card view for a recommended company: a name, up to two join description lines, a friend
 * description, a row of head images, a join button, two dividers and a text watermark. initLayout
 * inflates the card layout into this view and bindView looks up the children. Every setter uses
 * those looked-up fields, so setters must run after bindView. Text setters hide their line when
 * the text is blank or null, which also frees the line's space.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.AppUtils;
import unnamed.StringUtils2;
import unnamed.ViewUtil;

/**
 * 用于展示虚拟化的推荐企业卡片
 * 
 */
public class CommonVirtualRecommCorpCardView extends BaseFrameLayout {
    /**
     * Right margin after each head image: 5 dp in pixels.
     */
    private static final int headImageSpacing = AppUtils.dip2px(5);

    private TextView corpNameView;
    private TextView joinDescLine1View;
    private TextView joinDescLine2View;
    private TextView wxFriendDescView;
    private LinearLayout headImageLayout;
    private TextView joinButton;
    private WaterMaskRelativeLayout waterMaskContainer;
    private View divider0;
    private View bottomEmptyDivider;

    /**
     * Watermark inset: 14 dp on the left, top and right, and doubled to 28 dp at the bottom in
     * setWaterMask.
     */
    private static final int waterMaskPadding = AppUtils.dip2px(14.0f);

    private static final int maxValueDip = AppUtils.dip2px(2.1311672E09F);

    public CommonVirtualRecommCorpCardView(Context context) {
        this(context, null);
    }

    public CommonVirtualRecommCorpCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View initLayout(final LayoutInflater inflater) {
        LayoutInflater.from(getContext()).inflate(R.layout.common_virtual_recomm_corp_card_view, this, true);
        // Returns null because the children are attached straight to this layout rather than
        // handed back.
        return null;
    }

    @Override
    public void bindView() {
        waterMaskContainer = (WaterMaskRelativeLayout) findViewById(R.id.card_container);

        corpNameView = (TextView) findViewById(R.id.card_corp_name);
        joinDescLine1View = (TextView) findViewById(R.id.card_join_desc_line1);
        joinDescLine2View = (TextView) findViewById(R.id.card_join_desc_line2);
        wxFriendDescView = (TextView) findViewById(R.id.card_wx_friend_desc);
        headImageLayout = (LinearLayout) findViewById(R.id.card_wx_header_layout);
        joinButton = (TextView) findViewById(R.id.card_join_btn);
        divider0 = findViewById(R.id.divider_below_join_desc);
        bottomEmptyDivider = findViewById(R.id.divider_bottom_empty);
    }

    public void setWaterMask(final CharSequence mask) {
        waterMaskContainer
                .setTextWaterMask(mask, new Rect(waterMaskPadding, waterMaskPadding, waterMaskPadding, waterMaskPadding * 2));
    }

    public void setCorpName(final String name) {
        corpNameView.setText(name);
    }

    public void setCorpJoinDescLine1Text(final String text) {
        if (StringUtils2.isBlankOrNull(text)) {
            joinDescLine1View.setVisibility(GONE);
        } else {
            joinDescLine1View.setText(text);
            joinDescLine1View.setVisibility(VISIBLE);
        }
    }

    public void setCorpJoinDescLine2Text(final String text) {
        if (StringUtils2.isBlankOrNull(text)) {
            joinDescLine2View.setVisibility(GONE);
        } else {
            joinDescLine2View.setText(text);
            joinDescLine2View.setVisibility(VISIBLE);
        }
    }

    public void setWxFriendJoinDesc(final String desc) {
        if (StringUtils2.isBlankOrNull(desc)) {
            wxFriendDescView.setVisibility(GONE);
        } else {
            wxFriendDescView.setText(desc);
            wxFriendDescView.setVisibility(VISIBLE);
        }
    }

    public void setJoinBtnVisible(final boolean visible) {
        // Uses GONE rather than INVISIBLE, so the button's space collapses.
        joinButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setJoinBtnText(final String text) {
        joinButton.setText(text);
    }

    public void setJoinBtnEnable(final boolean enable) {
        joinButton.setEnabled(enable);
    }

    public void setJoinBtnOnClickListener(final OnClickListener onClickListener) {
        joinButton.setOnClickListener(onClickListener);
    }

    public void setHeadImageLayou(final List<String> headImages) {
        // Null or empty input only hides the row; head images from an earlier call stay as
        // children.
        if ((headImages == null) || (headImages.size() <= 0)) {
            headImageLayout.setVisibility(GONE);
        } else {
            // Clears earlier images so repeated calls do not stack them, then adds one view per
            // string in list order.
            headImageLayout.removeAllViews();
            for (final String pic : headImages) {
                final View root = createHeadImageView(pic);
                headImageLayout.addView(root);
                // Margins are set after addView, when the child carries layout params from this
                // LinearLayout.
                ViewUtil.setMargins(root, 0, 0, headImageSpacing, 0);
            }
            headImageLayout.setVisibility(VISIBLE);
        }
    }

    private View createHeadImageView(final String pic) {
        // Inflated with a null parent, so the item root's layout_ attributes are not applied and
        // addView supplies default params.
        final View view = LayoutInflater.from(CommonVirtualRecommCorpCardView.this.getContext())
                .inflate(R.layout.virtual_recomm_corp_card_head_image_item_view, null);

        final PhotoImageView imageView = (PhotoImageView) view.findViewById(R.id.photo_image_view);
        // The string is passed to setContact unchanged.
        imageView.setContact(pic);
        return view;
    }

    public void setDivider0Visible(final boolean visible) {
        divider0.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDividerEmptyVisible(final boolean visible) {
        bottomEmptyDivider.setVisibility(visible ? VISIBLE : GONE);
    }
}
