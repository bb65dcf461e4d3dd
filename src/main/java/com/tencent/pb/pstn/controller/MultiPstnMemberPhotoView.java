/*
 * Builds a single member cell, inflated from one layout in the constructor: an avatar with a name,
 * a background image that can blink, a five-line access animation and a redial icon. Callers set
 * content with setPhotoUrl and setName. They turn effects on and off with setPhotoBackAnimating,
 * showAccessAnim, hideAccessAnim, setRedialVisible and setNeedGray. Animation objects are created
 * lazily on first use and then reused. The show and hide methods check whether an animation is
 * already attached and started before changing anything.
 */
package com.tencent.pb.pstn.controller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.StringUtil3;

public class MultiPstnMemberPhotoView extends RelativeLayout
{
    private Context mContext = null;
    private PhotoImageView photoView = null; // 头像
    private ImageView photoBack = null; // 背景
    private LinearLayout accessAnimLayout = null; // 5条线

    private View animLine1 = null;
    private View animLine2 = null;
    private View animLine3 = null;
    private View animLine4 = null;
    private View animLine5 = null;

    private TextView nameText = null;
    private ImageView stateIcon = null;

    private AlphaAnimation alphaAnim = null;

    private ScaleAnimation scaleAnim = null;

    private AlphaAnimation alphaAnimRepeat = null;

    private RelativeLayout redialIcon = null;

    /**
     * Loaded by the field initializer through the view's own resources, before the constructor
     * body runs; only setMaskVisible uses it.
     */
    private final Drawable maskDrawable = getResources().getDrawable(R.drawable.talk_room_photo_mask);

    private final static int borderPx;
    private final static int cornerPadPx;
    /**
     * Computed once for the class, so AppUtils.appContext must be set before the first instance is
     * created. setPhotoSize adds cornerPadPx to the background size.
     */
    static
    {
        AppUtils.appContext.getResources();
        borderPx = AppUtils.dip2px(2.0f);
        cornerPadPx = AppUtils.dip2px(2.0f);
    }

    /**
     * The order matters: the layout must be inflated before bindView looks up the children, and
     * initView can hide the background only after bindView has found it.
     */
    public MultiPstnMemberPhotoView(Context context)
    {
        super(context);
        initData(context);
        initLayout();
        bindView();
        initView();
        refreshView();
    }

    public void setPhotoUrl(String thumbUrl)
    {
        photoView.setContact(thumbUrl);
    }

    /**
     * Replaces the avatar with a transparent image and shows a 68 dp gray circle as a visible
     * background instead.
     */
    public void setWXCardStyle()
    {
        photoView.setImageResource(R.drawable.transparent);
        ViewGroup.LayoutParams params = photoBack.getLayoutParams();
        params.width = AppUtils.dip2px(68.0f);
        params.height = AppUtils.dip2px(68.0f);
        photoBack.setLayoutParams(params);
        photoBack.setImageResource(R.drawable.s_talkroom_gridview_item_photograycircle);
        photoBack.setVisibility(View.VISIBLE);
    }

    public void setState(boolean stateVisible)
    {
        if (stateIcon != null)
        {
            if (stateVisible)
            {
                stateIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                stateIcon.setVisibility(View.GONE);
            }
        }
    }

    public void setNeedGray(boolean needGray)
    {
        photoView.setNeedGray(needGray);
    }

    public void setRedialVisible(boolean visible)
    {
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (redialIcon.getVisibility() != visibility)
        {
            redialIcon.setVisibility(visibility);
        }
    }

    /**
     * Uses the weak text color by default.
     */
    public void setName(String text)
    {
        setName(text, R.color.text_weak);
    }

    public void setName(String text, int colorResId)
    {
        // Empty text leaves the previous name and color in place, so a reused cell can keep an
        // earlier member's name. Non-empty text is also passed to the avatar.
        if (!StringUtil3.isEmpty(text))
        {
            nameText.setText(text);
            nameText.setTextColor(getResources().getColor(colorResId));

            photoView.setText(text);
        }
    }

    public void setNameColorRes(int colorRes)
    {
        nameText.setTextColor(getResources().getColor(colorRes));
    }

    public void setMaskVisible(boolean visible)
    {
        if (visible)
        {
            photoView.setMask(maskDrawable);
        }
        else
        {
            photoView.setMask(null);
        }
    }

    private void initData(Context context)
    {
        mContext = context;
    }

    private void initLayout()
    {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.talkroom_gridview_item, this);
    }

    private void bindView()
    {
        photoView = (PhotoImageView) findViewById(R.id.PhotoView);
        photoBack = (ImageView) findViewById(R.id.PhotoBack);
        accessAnimLayout = (LinearLayout) findViewById(R.id.access_animation);
        redialIcon = (RelativeLayout) findViewById(R.id.redial_icon);

        animLine1 = findViewById(R.id.anim_line1);
        animLine2 = findViewById(R.id.anim_line2);
        animLine3 = findViewById(R.id.anim_line3);
        animLine4 = findViewById(R.id.anim_line4);
        animLine5 = findViewById(R.id.anim_line5);

        nameText = (TextView) findViewById(R.id.tv_name);

        // The border is 1 px below 480 dpi and 2 px from 480 dpi up, in black with alpha 0x19,
        // about 10% opaque.
        if (getResources().getDisplayMetrics().densityDpi < 480)
        {
            photoView.setBorderWidth(1);
        }
        else
        {
            photoView.setBorderWidth(2);
        }
        photoView.setBorderColor(0x19000000);
    }

    private void initView()
    {
        photoBack.setVisibility(View.INVISIBLE);
    }

    /**
     * Fades from opaque to transparent over 500 ms, then reverses, repeating forever, so one full
     * blink takes 1 s.
     */
    private void initAlphaAnim()
    {
        if (alphaAnim == null)
        {
            alphaAnim = new AlphaAnimation(1.0f, 0.0f);
            alphaAnim.setDuration(500);
            alphaAnim.setRepeatMode(Animation.REVERSE);
            alphaAnim.setRepeatCount(Animation.INFINITE);
        }
    }

    public void setPhotoBackAnimating(Boolean animationTag)
    {
        // The restart branch runs unless alphaAnim is already attached and has started (a start
        // time of -1 means not started). While the blink is running, a true call does nothing and
        // a false call only stops it.
        if (photoBack.getAnimation() == null || alphaAnim != photoBack.getAnimation() || -1 == photoBack.getAnimation().getStartTime())
        {
            if (animationTag)
            {
                initAlphaAnim();
                // Starting the blink also clears the access layout's own animation, but leaves
                // that layout's visibility unchanged.
                clearAccessAnim();

                photoBack.setImageResource(R.drawable.s_talkroom_gridview_item_phtoback);
                photoBack.setAnimation(alphaAnim);
                photoBack.setVisibility(View.VISIBLE);
                photoBack.startAnimation(alphaAnim);
            }
            else
            {
                photoBack.clearAnimation();
                photoBack.setVisibility(View.INVISIBLE);
            }

            nameText.clearAnimation();
        }
        else if (!animationTag)
        {
            // the blinking animation is running: only stop it
            photoBack.clearAnimation();
            photoBack.setVisibility(View.INVISIBLE);
        }
    }

    private void initScaleAnim()
    {
        if (scaleAnim == null)
        {
            // Scales only vertically, from 60% to 130% of the height around the center, over 400
            // ms each way. Each child starts 0.05 of the duration, 20 ms, after the next, in
            // reverse child order, so the lines ripple.
            scaleAnim = new ScaleAnimation(1.0f, 1.0f, .6f, 1.3f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setDuration(400);
            scaleAnim.setRepeatMode(Animation.REVERSE);
            scaleAnim.setFillAfter(false);
            scaleAnim.setRepeatCount(Animation.INFINITE);
            LayoutAnimationController animationController = new LayoutAnimationController(scaleAnim);
            animationController.setDelay(0.05f);
            animationController.setOrder(LayoutAnimationController.ORDER_REVERSE);

            // This block only runs while scaleAnim is null, so the layout animation is set and
            // started on the first call only.
            accessAnimLayout.setLayoutAnimation(animationController);
            accessAnimLayout.startLayoutAnimation();
        }
    }

    private void clearAccessAnim()
    {
        accessAnimLayout.clearAnimation();
    }

    public void showAccessAnim()
    {

        // Acts only when the layout has no animation of its own, or has one that has not started
        // yet; it then makes sure the layout is visible.
        if (accessAnimLayout.getAnimation() == null || accessAnimLayout.getAnimation().getStartTime() == -1)
        {
            initScaleAnim();
            if (accessAnimLayout.getVisibility() != View.VISIBLE)
                accessAnimLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideAccessAnim()
    {
        // Uses the same condition as showAccessAnim, and hides the layout with GONE so it takes no
        // space.
        if (accessAnimLayout.getAnimation() == null || accessAnimLayout.getAnimation().getStartTime() == -1)
        {
            clearAccessAnim();
            if (View.GONE != accessAnimLayout.getVisibility())
                accessAnimLayout.setVisibility(View.GONE);
        }
    }

    private void refreshView()
    {

    }

    /**
     * The avatar and the access layout share one LayoutParams object sized dimsPx square, and the
     * background gets dimsPx + cornerPadPx. Example: a 60 px photo with a 4 px pad gets a 64 px
     * background.
     */
    public void setPhotoSize(int dimsPx)
    {
        ViewGroup.LayoutParams params = null;

        params = photoView.getLayoutParams();
        params.width = dimsPx;
        params.height = dimsPx;
        photoView.setLayoutParams(params);

        accessAnimLayout.setLayoutParams(params);

        params = photoBack.getLayoutParams();
        params.width = dimsPx + cornerPadPx;
        params.height = dimsPx + cornerPadPx;
        photoBack.setLayoutParams(params);
    }

}
