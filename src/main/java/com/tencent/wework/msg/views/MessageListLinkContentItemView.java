/*
 * Shows a link message preview (title, description and thumbnail) inside a chat row, or an
 * animated loading placeholder in its place. The constructor inflates the layout and looks up the
 * child views, so they exist before setData is called. setData stores the message and calls
 * refreshView, which uses isLinkCompleted to choose between the placeholder and the content. The
 * placeholder comes from a view stub that is inflated on first use. Its sweeping animator is kept
 * in a field so hideLoading can end it and later showLoading calls can restart it.
 */
package com.tencent.wework.msg.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ImageUtils;
import unnamed.LogUtil;
import unnamed.StringUtils2;
import unnamed.ViewUtil;

public class MessageListLinkContentItemView extends RelativeLayout {
    private View loadingLayoutView;
    private View loadingMaskView;
    /**
     * Stays null until setData runs, and refreshView does nothing while it is null.
     */
    private WwRichmessage.LinkMessage linkMessage;
    private View mContainer;
    private ValueAnimator mValueAnimator;
    private TextView mTitle = null;
    private TextView descriptionView = null;
    private PhotoImageView photoView = null;

    public MessageListLinkContentItemView(Context context, AttributeSet set) {
        super(context, set);
        this.linkMessage = null;
        // Inflation must come before bindView, because bindView finds the children that inflate
        // adds to this view.
        initLayout(LayoutInflater.from(context));
        bindView();
    }

    public void refreshView() {
        String photoUrl;
        LogUtil.debug("linkmessage", "refresh link content");
        // With a null message the view is left unchanged. When isLinkCompleted is true, the
        // placeholder replaces the content and the method returns before any text or image is set.
        if (this.linkMessage != null) {
            if (isLinkCompleted()) {
                showLoading();
                return;
            }
            String description = StringUtils2.bytesToStringSafe(this.linkMessage.description);
            String title = StringUtils2.bytesToStringSafe(this.linkMessage.title);
            String imageUrl = StringUtils2.bytesToStringSafe(this.linkMessage.imageUrl);
            hideLoading();
            this.mTitle.setVisibility(View.VISIBLE);
            this.mTitle.setText(title);
            this.descriptionView.setVisibility(View.VISIBLE);
            this.descriptionView.setText(description);
            // A URL is preferred over inline bytes. A non-empty URL is loaded with the default
            // picture as placeholder; otherwise non-empty imageData is decoded; otherwise the
            // default picture is shown. An empty URL string counts as missing.
            if (!TextUtils.isEmpty(imageUrl)) {
                photoUrl = imageUrl;
            } else {
                photoUrl = null;
            }
            if (photoUrl != null) {
                this.photoView.setImage(photoUrl, R.drawable.favorite_web_detail_default_pic, true);
            } else if (this.linkMessage.imageData != null && this.linkMessage.imageData.length > 0) {
                // Throwable is caught, so any error while decoding, including out-of-memory, falls
                // back to the default picture.
                try {
                    this.photoView.setImageDrawable(new BitmapDrawable(ImageUtils.decodeSampledBitmap(this.linkMessage.imageData, 290.0f, null)));
                } catch (Throwable th) {
                    this.photoView.setImageResource(R.drawable.favorite_web_detail_default_pic);
                }
            } else {
                this.photoView.setImageResource(R.drawable.favorite_web_detail_default_pic);
            }
        }
    }

    /**
     * Inflates into this view itself, so the layout's children become its descendants. The return
     * value is always null.
     */
    public View initLayout(LayoutInflater layoutInflater) {
        LogUtil.debug("linkmessage", "inflate link content");
        layoutInflater.inflate(R.layout.message_list_link_item_content_layout, this);
        return null;
    }

    public void bindView() {
        LogUtil.debug("linkmessage", "bind link content");
        this.mTitle = (TextView) findViewById(com.tencent.R.id.title);
        this.descriptionView = (TextView) findViewById(R.id.descraption);
        this.photoView = (PhotoImageView) findViewById(R.id.photo_logo);
        this.mContainer = findViewById(com.tencent.R.id.container);
    }

    /**
     * Hides the content container. On the first call the stub is inflated and the animator is
     * created and started. Later calls restart the animator only if it has stopped, so repeated
     * refreshes do not stack animations.
     */
    private void showLoading() {
        ViewUtil.hide(this.mContainer);
        ViewUtil.show(this.loadingLayoutView);
        if (this.loadingLayoutView == null) {
            this.loadingLayoutView = ViewUtil.findStubbedView(this, R.id.vs_message_list_link_loading_layout, R.id.message_list_link_loading_layout);
            this.loadingMaskView = this.loadingLayoutView.findViewById(R.id.mp_link_mask);
            // Sweep the mask across the placeholder repeatedly while loading
            this.mValueAnimator = ObjectAnimator.ofFloat(this.loadingMaskView, "translationX", -AppUtils.dip2px(206.0f), AppUtils.dip2px(142.0f));
            this.mValueAnimator.setDuration(1600L);
            // A repeat count of -1 is ValueAnimator.INFINITE and mode 1 is RESTART. The mask
            // therefore jumps back to -206dp and sweeps to 142dp again every 1600 ms.
            this.mValueAnimator.setRepeatCount(-1);
            this.mValueAnimator.setRepeatMode(1);
            this.mValueAnimator.start();
        }
        if (this.mValueAnimator != null && !this.mValueAnimator.isRunning()) {
            this.mValueAnimator.start();
        }
    }

    /**
     * Reverses showLoading: shows the container, hides the placeholder, and ends a running
     * animator. Before the stub is first inflated the animator is null, and the null check skips
     * it.
     */
    private void hideLoading() {
        ViewUtil.show(this.mContainer);
        ViewUtil.hide(this.loadingLayoutView);
        if (this.mValueAnimator != null && this.mValueAnimator.isRunning()) {
            this.mValueAnimator.end();
        }
    }

    /**
     * True only when the message carries the MP link extension and its linkStatus equals 2. A
     * missing extension or a null extension value gives false.
     */
    private boolean isLinkCompleted() {
        if (this.linkMessage != null && this.linkMessage.hasExtension(WwRichmessage.mPLINKMESSAGE)) {
            WwRichmessage.MpLinkMessage mpLinkMessage = this.linkMessage.getExtension(WwRichmessage.mPLINKMESSAGE);
            return mpLinkMessage != null && mpLinkMessage.linkStatus == 2;
        }
        return false;
    }

    /**
     * Replacing the message refreshes at once, which relies on the constructor having already
     * bound the child views.
     */
    public void setData(WwRichmessage.LinkMessage linkMessage) {
        this.linkMessage = linkMessage;
        refreshView();
    }
}
