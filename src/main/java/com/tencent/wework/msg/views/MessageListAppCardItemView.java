/*
 * Vertical card made of an image, a title, a subject and a description, inflated from its own
 * layout in the constructor. Each child view is found by ID on first use and then cached. Each
 * setter writes only when its target view is visible, so a view hidden by the layout keeps
 * whatever it showed before.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;

public class MessageListAppCardItemView extends LinearLayout {
    private static final String TAG = MessageListAppCardItemView.class.getSimpleName();

    private TextView titleTextView = null;
    private TextView subjectTextView = null;
    private TextView descriptionTextView = null;
    private PhotoImageView imageView = null;

    public MessageListAppCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Order matters here: initData runs before the layout exists, initLayout inflates into
        // this view, and initView then sets vertical orientation.
        initData(context, attrs);
        initLayout(LayoutInflater.from(context));
        initView();
    }

    /**
     * imageId goes to setContact along with the URL; neither is applied while the image view is
     * hidden.
     */
    public void setImage(String imageUrl, int imageId) {
        if (ViewUtil.isVisible(getImageView())) {
            getImageView().setContact(imageUrl, imageId);
        }
    }

    public void setTitle(CharSequence title) {
        if (ViewUtil.isVisible(getTitleTV())) {
            getTitleTV().setText(title);
        }
    }

    public void setSubject(CharSequence subject) {
        if (ViewUtil.isVisible(getSubjectTV())) {
            getSubjectTV().setText(subject);
        }
    }

    public void setDescription(CharSequence description) {
        if (ViewUtil.isVisible(getDescriptionTV())) {
            getDescriptionTV().setText(description);
        }
    }

    private TextView getTitleTV() {
        if (null == titleTextView) {
            titleTextView = (TextView) findViewById(R.id.message_list_app_card_title_text_view);
        }
        return titleTextView;
    }

    private TextView getSubjectTV() {
        if (null == subjectTextView) {
            subjectTextView = (TextView) findViewById(R.id.message_list_app_card_subject_text_view);
        }
        return subjectTextView;
    }

    private TextView getDescriptionTV() {
        if (null == descriptionTextView) {
            descriptionTextView = (TextView) findViewById(R.id.message_list_app_card_description_text_view);
        }
        return descriptionTextView;
    }

    private PhotoImageView getImageView() {
        if (null == imageView) {
            imageView = (PhotoImageView) findViewById(R.id.message_list_app_card_image_view);
        }
        return imageView;
    }

    /**
     * Empty hook, called before inflation.
     */
    public void initData(Context context, AttributeSet attrs) {

    }

    public void initView() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.message_list_app_card_item_layout, this);
    }

}
