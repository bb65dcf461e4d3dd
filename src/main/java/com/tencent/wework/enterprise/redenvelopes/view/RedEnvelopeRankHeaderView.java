/*
 * Header for the ranking screen, showing the top entry's avatar and name, the viewer's own rank
 * row, and a background view that spins. The constructor runs initData, which creates the
 * animation, then initLayout to inflate into this view, then bindView to find subviews, then
 * initView to make the avatar round and attach the animation. The order matters, because bindView
 * needs the inflated layout and initView needs both the views and the animation. setSpinAnimation
 * starts or cancels the attached animation, and setRankHeaderInfo fills or hides both sections
 * from two entries.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.UserRankEntry;

public class RedEnvelopeRankHeaderView extends RelativeLayout {
    private PhotoImageView headerImage;
    private TextView headerRankNameTv, rankItemNameTv, rankItemOrderTv, rankItemNumberTv;
    private View rankItemInfo;
    private View rotateView;
    private RotateAnimation spinAnimation;

    private Context mContext;
    
    public RedEnvelopeRankHeaderView(Context context) {
        this(context, null);
    }

    public RedEnvelopeRankHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedEnvelopeRankHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initData(context, attrs);
        initLayout(LayoutInflater.from(context));

        bindView();
        initView();
    }

    /**
     * Inflates with this view as the attached parent; it returns null and the constructor ignores
     * the result.
     */
    public View initLayout(LayoutInflater layoutInflater) {
        layoutInflater.inflate(R.layout.red_envelope_rank_header_view_layout, this);
        return null;
    }

    public void bindView() {
        headerImage = (PhotoImageView) findViewById(R.id.rank_image_header);
        headerRankNameTv = (TextView) findViewById(R.id.header_rank_name);
        rankItemNameTv = (TextView) findViewById(R.id.rank_item_name);
        rankItemOrderTv = (TextView) findViewById(R.id.rank_item_order);
        rankItemNumberTv = (TextView) findViewById(R.id.rank_item_number);
        rankItemInfo = findViewById(R.id.rank_item_info);
        rotateView = findViewById(R.id.redenv_rotate_view);
    }

    public void initData(Context context, AttributeSet attrs) {
        mContext = context;

        // One full turn about the view's own center (pivot 0.5 of its width and height), 6000 ms
        // per turn. It is linear, so the speed is constant, and it repeats until cancelled.
        spinAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setInterpolator(new LinearInterpolator(mContext, null));
        spinAnimation.setDuration(6000);
        spinAnimation.setRepeatCount(Animation.INFINITE);
    }

    public void initView() {
        headerImage.setCircularMode(true);
        
        // setAnimation attaches the animation without starting it; spinning begins only through
        // setSpinAnimation(true).
        rotateView.setAnimation(spinAnimation);
    }

    public void setSpinAnimation(boolean start) {
        if (start) {
            spinAnimation.start();
        } else {
            spinAnimation.cancel();
        }
    }

    /**
     * A non-null first entry sets the avatar from mRemark and shows its name; null hides the name
     * but leaves the avatar as it was. A non-null second entry fills the rank row with its name,
     * count and order through format resources; null hides the whole row.
     */
    public void setRankHeaderInfo(UserRankEntry userRankEntry, UserRankEntry userRankEntry2) {
        if (userRankEntry != null) {
            headerImage.setContact(userRankEntry.mRemark);
            headerRankNameTv.setVisibility(View.VISIBLE);
            headerRankNameTv.setText(userRankEntry.mName);
        } else {
            headerRankNameTv.setVisibility(View.GONE);
        }

        if (userRankEntry2 == null) {
            rankItemInfo.setVisibility(View.GONE);
        } else {
            rankItemInfo.setVisibility(View.VISIBLE);

            rankItemNameTv.setText(userRankEntry2.mName);
            rankItemNumberTv.setText(AppUtils.getString(R.string.red_envelope_rank_number_format,
                    userRankEntry2.mCount));
            rankItemOrderTv.setText(AppUtils.getString(R.string.red_envelope_rank_order_format,
                            userRankEntry2.mOrder));
        }
    }
}
