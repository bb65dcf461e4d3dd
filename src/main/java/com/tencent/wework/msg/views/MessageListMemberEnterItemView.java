/*
 * Reusable layout for a member-joined item: bindView looks up its photo, title, subject and
 * description views, and callers fill them through the setters. The photo and description show or
 * hide depending on the arguments, while title and subject are always set.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;

public class MessageListMemberEnterItemView extends BaseRelativeLayout {
    private final static String TAG = MessageListMemberEnterItemView.class.getSimpleName();

    private PhotoImageView photoView;
    private ConfigurableTextView titleView;
    private ConfigurableTextView subjectView;
    private ConfigurableTextView descriptionView;
    private View titleLayout;
    private View disableLayout;

    public MessageListMemberEnterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The contact image is requested only when visible is true, so hiding the photo skips the
     * load.
     */
    public void setIconUrl(String iconUrl, boolean visible) {
        ViewUtil.setVisible(photoView, visible);
        if (ViewUtil.isVisible(photoView)) {
            photoView.setContact(iconUrl);
        }
    }

    /**
     * Needs bindView to have run, as titleView is only assigned there.
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setSubject(CharSequence subject) {
        subjectView.setText(subject);
    }

    /**
     * Null or empty text hides the description and leaves its old text in place; any other text
     * shows it.
     */
    public void setDescription(CharSequence description) {
        ViewUtil.setVisible(descriptionView, !TextUtils.isEmpty(description));
        if (ViewUtil.isVisible(descriptionView)) {
            descriptionView.setText(description);
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.message_list_member_enter_item_view, this);
    }

    @Override
    public void bindView() {
        titleView = (ConfigurableTextView) findViewById(R.id.message_list_item_view_member_enter_title_view);
        descriptionView = (ConfigurableTextView) findViewById(R.id.message_list_item_view_member_enter_description_view);
        photoView = (PhotoImageView) findViewById(R.id.message_list_item_view_member_enter_photo_view);
        titleLayout = findViewById(R.id.message_list_item_view_member_enter_title_layout);
        subjectView = (ConfigurableTextView) findViewById(R.id.message_list_item_view_member_enter_subject_view);
        disableLayout = findViewById(R.id.message_list_item_disable_layout);
    }
}
