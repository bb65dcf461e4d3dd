package com.tencent.wework.common.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One page of the splash pager: a picture with a title and a line under it. The picture fades in
 * while the page is shown.
 */
public class SplashAnimationView extends LinearLayout {

    private final ImageView imageView;
    private final TextView titleView;
    private final TextView subTextView;

    public SplashAnimationView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        titleView = new TextView(context);
        subTextView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        subTextView.setGravity(Gravity.CENTER);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(subTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContent(int imageRes, String title, String subText) {
        imageView.setImageResource(imageRes);
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        subTextView.setText(subText);
    }

    public void start() {
        Animation fade = new AlphaAnimation(0.0f, 1.0f);
        fade.setDuration(600);
        imageView.startAnimation(fade);
    }

    public void stop() {
        imageView.clearAnimation();
    }
}
