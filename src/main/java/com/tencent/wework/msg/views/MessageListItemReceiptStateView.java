/*
 * Shows a message's receipt state in one form at a time: a text tip with side drawables, a
 * send-failed icon, a meeting-mode entry icon, or a progress indicator. Each state setter shows
 * the state text view and, once it is visible, hides the progress view. setProgressVisible hides
 * the state text view, so the two never show together. Child views are found on first use. The
 * constructor inflates the layout before calling the initData hook, and initView runs from
 * onFinishInflate.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ViewUtil;

public class MessageListItemReceiptStateView extends RelativeLayout {
    private TextView stateView;
    private View progressView;
    private ImageView mIconView;

    public MessageListItemReceiptStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initLayout(LayoutInflater.from(context));
        this.initData(context, attrs);
    }

    public void setStateTip(CharSequence text, int leftDrawable, int rightDrawable) {
        ViewUtil.show(this.getStateView());
        if (ViewUtil.isVisible(this.getStateView())) {
            this.getStateView().setText(text);
            // With empty text, min width and drawable padding drop to zero, so the view shrinks to
            // its drawables. With text, it keeps a 33dp minimum width and 3dp between the text and
            // the drawables.
            if (TextUtils.isEmpty(text)) {
                this.getStateView().setCompoundDrawablePadding(0);
                this.getStateView().setMinWidth(AppUtils.dip2px(0.0F));
            } else {
                this.getStateView().setMinWidth(AppUtils.dip2px(33.0F));
                this.getStateView().setCompoundDrawablePadding(AppUtils.dip2px(3.0F));
            }
            this.getStateView().setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, rightDrawable, 0);
            if (ViewUtil.setVisible(this.getIconView(false), false)) {
                this.getIconView(false).setImageResource(rightDrawable);
            }
            ViewUtil.hide(this.progressView);
        }
    }

    private ImageView getIconView(boolean autoCreate) {
        // With autoCreate false this returns null until the stubbed icon has been inflated by a
        // call with autoCreate true.
        if (this.mIconView == null && autoCreate) {
            this.mIconView = (ImageView) ViewUtil.findStubbedView(this, R.id.vs_message_list_item_receipt_tip_icon_view, R.id.message_list_item_receipt_tip_icon_view);
        }
        return this.mIconView;
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // The state background is set only while clickable. Resource 0 removes it.
        this.getStateView().setBackgroundResource(this.isClickable() ? R.drawable.message_list_text_item_receiption_state_bg : 0);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
        // hasOnClickListeners needs API 15. The state view mirrors this view's pressed state only
        // while a listener is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            this.getStateView().setDuplicateParentStateEnabled(this.hasOnClickListeners());
        }
    }

    public void setFailedState(boolean show) {
        ViewUtil.show(this.getStateView());
        if (ViewUtil.isVisible(this.getStateView())) {
            this.getStateView().setMinWidth(AppUtils.dip2px(26.0F));
            // When show is false, no drawable is set. The view still shows, empty, with its 26dp
            // minimum width.
            int resId = show ? R.drawable.message_receiption_send_failed : 0;
            this.getStateView().setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            this.getStateView().setText("");
            ViewUtil.hide(this.progressView);
        }
    }

    public void setProgressVisible(boolean visible) {
        // The progress view is looked up only the first time it is asked to show. A request to
        // hide it before then does no lookup.
        if (this.progressView == null && visible) {
            this.progressView = this.findViewById(R.id.message_list_item_receipt_progress_view);
        }
        ViewUtil.setVisibilityAndCheck(this.progressView, visible ? View.VISIBLE : View.GONE);
        ViewUtil.hide(this.getStateView());
    }

    public void setEntry(boolean hasNew) {
        ViewUtil.show(this.getStateView());
        if (ViewUtil.isVisible(this.getStateView())) {
            this.getStateView().setText("");
            this.getStateView().setMinWidth(AppUtils.dip2px(26.0F));
            // The entry icon sits on the right, blue when hasNew is true and gray otherwise.
            this.getStateView().setCompoundDrawablesWithIntrinsicBounds(0, 0, hasNew ? R.drawable.message_list_item_footer_metting_mode_blue : R.drawable.message_list_item_footer_metting_mode_gray, 0);
            ViewUtil.hide(this.progressView);
        }
    }

    private TextView getStateView() {
        if (this.stateView == null) {
            this.stateView = (TextView) this.findViewById(R.id.message_list_item_receipt_tip_view);
        }
        return this.stateView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.initView();
    }

    /**
     * Empty hook that the constructor calls after initLayout, with the same context and
     * attributes.
     */
    public void initData(Context context, AttributeSet attrs) {
    }

    public void initView() {
    }

    public View initLayout(LayoutInflater inflater) {
        // The minimum height is set from a dimension resource before the status layout is inflated
        // into this view.
        this.setMinimumHeight(AppUtils.getDimensionPixelSize2(R.dimen.message_item_receipt_status_min_height));
        return inflater.inflate(R.layout.message_list_item_receipt_status_layout, this);
    }
}
