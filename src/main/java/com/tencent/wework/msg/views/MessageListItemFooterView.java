/*
 * Footer row with an icon label and a description label. Icons and text are held in fields, so
 * values set before inflation finishes are kept and applied later. The constructor inflates the
 * layout; onFinishInflate then binds both text views and calls initView, which pushes the stored
 * icons and text into them. Each setter stores its value first and then refreshes, and each
 * refresh is skipped while its target view is not bound yet.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class MessageListItemFooterView extends RelativeLayout {
    private TextView iconTextView = null;
    private TextView descTextView = null;
    /**
     * Zero means no icon; both ids are drawn as left compound drawables.
     */
    private int firstIconResId = 0;
    private int secondIconResId = 0;
    private CharSequence descText = null;

    public MessageListItemFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initLayout(LayoutInflater.from(context));
        this.initData(context, attrs);
    }

    public void setDescText(int resId) {
        // The id is resolved to a string at once and then stored and shown the same way as the
        // CharSequence overload.
        this.descText = AppUtils.getString(resId);
        this.updateDescText();
    }

    public void setGrayText() {
        // Both color setters write to the description label directly, so bindView must have run
        // first.
        this.descTextView.setTextColor(AppUtils.getColor(R.color.common_gray_text_color));
    }

    public void setBlueText() {
        this.descTextView.setTextColor(AppUtils.getColor(R.color.common_blue_link_color));
    }

    public void setDescText(CharSequence text) {
        this.descText = text;
        this.updateDescText();
    }

    public void setFirstIconResId(int resId) {
        this.firstIconResId = resId;
        this.updateIcons();
    }

    public void setSecondIconResId(int resId) {
        this.secondIconResId = resId;
        this.updateIcons();
    }

    private void updateDescText() {
        if (this.descTextView != null) {
            this.descTextView.setText(this.descText);
        }
    }

    private void updateIcons() {
        if (this.iconTextView != null) {
            // The first id goes on the icon label and the second on the description label, each on
            // the left side with intrinsic bounds and the other three sides cleared.
            this.iconTextView.setCompoundDrawablesWithIntrinsicBounds(this.firstIconResId, 0, 0, 0);
            this.descTextView.setCompoundDrawablesWithIntrinsicBounds(this.secondIconResId, 0, 0, 0);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.bindView();
        this.initView();
    }

    /**
     * Empty hook, called from the constructor after the layout is inflated.
     */
    public void initData(Context context, AttributeSet attrs) {
    }

    public void initView() {
        this.updateIcons();
        this.updateDescText();
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.message_list_item_footer_layout, this);
    }

    public void bindView() {
        this.descTextView = (TextView) this.findViewById(R.id.desc_text_view);
        this.iconTextView = (TextView) this.findViewById(R.id.icon_text_view);
    }
}
