/*
 * Footer that shows a spinning progress view while more messages load. The constructor inflates
 * the layout, binds the two child views and builds the rotation before anything else can call
 * setProgress. setProgress starts or clears the rotation, and setVisible(false) stops it before
 * hiding both views.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;

public class MessageListLoadMoreView extends RelativeLayout {
    private static String TAG = "MessageListLoadMoreView";
    private View loadMoreView;
    private View progressView;
    private RotateAnimation rotateAnimation;

    public MessageListLoadMoreView(Context context) {
        this(context, null);
    }

    public MessageListLoadMoreView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.loadMoreView = null;
        this.progressView = null;
        this.rotateAnimation = null;
        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, null);
        initView();
    }

    public void setProgress(boolean z) {
        // Starts only when the animation has never started or has already ended, so repeated true
        // calls do not restart a spin that is running.
        if (z && (this.rotateAnimation.hasEnded() || !this.rotateAnimation.hasStarted())) {
            setVisible(true);
            // Starting also makes the views visible, so callers do not need to call
            // setVisible(true) first.
            this.progressView.startAnimation(this.rotateAnimation);
        } else if (!z && (!this.rotateAnimation.hasEnded() || this.rotateAnimation.hasStarted())) {
            this.progressView.clearAnimation();
        }
    }

    public void setVisible(boolean z) {
        if (z) {
            ViewUtil.show(this.progressView);
            ViewUtil.show(this.loadMoreView);
            return;
        }
        // The spin is stopped first so that no animation keeps running on a hidden view.
        setProgress(false);
        ViewUtil.hide(this.loadMoreView);
        ViewUtil.hide(this.progressView);
    }

    public View initLayout(LayoutInflater layoutInflater) {
        layoutInflater.inflate(R.layout.message_list_load_more_layout, this);
        return null;
    }

    public void bindView() {
        this.loadMoreView = findViewById(R.id.load_more_view);
        this.progressView = findViewById(R.id.load_progress_view);
    }

    public void initData(Context context, AttributeSet attributeSet) {
        // One full turn around the view's own center (type 1 is RELATIVE_TO_SELF at 0.5, 0.5), 500
        // ms per turn, repeating without end.
        this.rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        this.rotateAnimation.setDuration(500L);
        this.rotateAnimation.setRepeatCount(-1);
    }

    public void initView() {
    }
}
