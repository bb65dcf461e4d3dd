/*
 * Draws a message item's bottom bar: one text line with a compound drawable over a background,
 * both configurable from XML attributes. The code depends on the base class's hooks running in
 * order. initLayout reads the background id that initData stored, and initView writes into the
 * text view that bindView found. setContent changes the drawable and text later, keeping mText in
 * step.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.zhengwu.wuhan.R;

import unnamed.TextViewHelper;

public class MessageListItemViewBottomBar extends BaseRelativeLayout {
    private int backgroundResId;
    private CharSequence mText;
    private TextView mTextView;

    public MessageListItemViewBottomBar(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void setContent(int drawableid, CharSequence text) {
        // mText is kept in step with the shown text, so a later initView shows this text and not
        // the one from XML.
        this.mText = text;
        TextViewHelper.setCompoundDrawable(mTextView, drawableid, 0);
        TextViewHelper.setText(mTextView, this.mText);

    }

    public void setContent(Drawable drawable, CharSequence text) {
        this.mText = text;
        TextViewHelper.setCompoundDrawable(mTextView, drawable, 0, true);
        TextViewHelper.setText(mTextView, this.mText);
    }

    @Override
    public void initData(Context context, AttributeSet attr) {
        super.initData(context, attr);
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.MessageListItemViewBottomBar);
        for (int i = 0; i < a.getIndexCount(); i++) {
            int index = a.getIndex(i);
            switch (index) {


                // Attribute index 0 is the background. If the attribute holds no resource, the
                // default corner drawable is used. If the attribute is absent, backgroundResId
                // stays 0 and initLayout clears the background.
                case 0:
                    backgroundResId = a.getResourceId(index, R.drawable.message_list_item_bottom_bar_corner_bg);
                    break;
                // Attribute index 1 is the initial text. initView applies it once the text view
                // has been bound.
                case 1:
                    mText = a.getString(index);
                    break;
                default:
                    break;
            }
        }

        if (a != null) {
            a.recycle();
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.message_list_item_view_bottom_bar_layout, this);
        setBackgroundResource(backgroundResId);
        return view;
    }

    @Override
    public void bindView() {
        super.bindView();
        // The text view is cached here. Both setContent overloads and initView use it without a
        // null check, so they depend on bindView having run.
        mTextView = (TextView) findViewById(R.id.message_list_file_item_bottom_bar_text_view);
    }

    @Override
    public void initView() {
        super.initView();
        mTextView.setText(mText);
    }
}
