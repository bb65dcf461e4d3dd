/*
 * Renders one message-list row for an app-admin approval item, with a title bar, an optional
 * avatar, a lazily inflated subject, a description, and an operation row that holds accept/reject
 * buttons or a result label. After the layout is inflated, bindView looks up every child view and
 * wires the two buttons to this class as click listener. The caller then fills the row through the
 * setters, and setStatus picks which parts are visible. Clicks on the title bar and the buttons go
 * through onClick to one ApplyActionListener that the caller supplies.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ViewUtil;

public class MessageListAppAdminItemView extends BaseRelativeLayout implements View.OnClickListener {
    private static final String TAG = MessageListAppAdminItemView.class.getSimpleName();

    private ConfigurableTextView titleView;// 头部文本View
    private ConfigurableTextView subjectView = null;// 主题View
    private ConfigurableTextView descriptionView;// 描述View
    private PhotoImageView avatarView;// 头像View
    private TextView statusView;// 状态View
    private View titleLayout;

    private TextView resultView;
    private View rejectButton, acceptButton;
    private View operationDivider;
    private View operationView, statusDivider;

    private View disableLayout;
    private View bottomLayout;
    private View detailIcon;

    public MessageListAppAdminItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Receives every click routed by onClick; while it is null, clicks on the title bar and
     * buttons are silently ignored.
     */
    private MessageListAppAdminIncomingItemView.ApplyActionListener joinApplyListener = null;

    // 设置图标Url
    public void setIconUrl(String iconUrl, boolean visible) {
        // The URL is only handed to the avatar after the visibility check passes, so a hidden
        // avatar keeps whatever contact it showed before.
        ViewUtil.setVisible(avatarView, visible);

        if (ViewUtil.isVisible(avatarView)) {
            avatarView.setContact(iconUrl);
        }
    }

    // 设置标题Text
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    // 设置状态
    public void setStatus(final int status) {
        // Status -1 is a plain row: the operation row, the arrow and the status label are hidden,
        // the bottom layout is shown, and the title bar stops taking clicks. The result label and
        // buttons are left as they were.
        if(status == -1) {
            ViewUtil.setVisible(statusDivider, false);
            ViewUtil.setVisible(operationView, false);
            detailIcon.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);

            titleLayout.setOnClickListener(null);
            titleLayout.setEnabled(false);
            ViewUtil.setVisible(disableLayout, false);
            return;
        }


        // Any other status shows a right-side arrow drawable on the status label, with a
        // single-space text beside it, and makes the title bar clickable through onClick.
        statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.setting_next_normal, 0);
        statusView.setText(" ");
        statusView.setVisibility(View.VISIBLE);

        titleLayout.setOnClickListener(this);

        bottomLayout.setVisibility(View.GONE);
        titleLayout.setEnabled(true);

        // Status 1 is the only case that shows the accept and reject buttons. Every other value
        // shows the result label in their place.
        if (status == 1) {
            ViewUtil.setVisible(detailIcon, true);
            ViewUtil.setVisible(operationView, true);
            ViewUtil.setVisible(disableLayout, false);
            setOperationBtnVisible(true);
        } else {
            ViewUtil.setVisible(operationView, true);
            setOperationBtnVisible(false);

            switch (status) {
                case 2:// 已同意
                    resultView.setText(R.string.message_list_app_admin_approval_accept);
                    resultView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_apply_passed, 0, 0, 0);
                    resultView.setTextColor(AppUtils.getColor(R.color.app_admin_apply_passed_blue));
                    ViewUtil.setVisible(disableLayout, false);
                    ViewUtil.setVisible(detailIcon, true);
                    break;
                case 3:// 已拒绝
                    resultView.setText(R.string.message_list_app_admin_approval_reject);
                    resultView.setTextColor(AppUtils.getColor(R.color.app_admin_apply_reject_red));
                    resultView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_apply_reject, 0, 0, 0);
                    ViewUtil.setVisible(disableLayout, true);
                    ViewUtil.setVisible(detailIcon, false);
                    break;
                case 5:// 无效
                    resultView.setText(R.string.invalid_words);
                    resultView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_apply_invalid, 0, 0, 0);
                    resultView.setTextColor(AppUtils.getColor(R.color.app_admin_apply_invalid_gray));
                    ViewUtil.setVisible(disableLayout, true);
                    ViewUtil.setVisible(detailIcon, false);
                    break;

                // Unknown statuses, such as 4, first get the result label shown by
                // setOperationBtnVisible(false) and then hide it here, so the operation row stays
                // visible but holds no label and no buttons.
                default:
                    ViewUtil.hide(resultView);
                    ViewUtil.setVisible(disableLayout, false);
                    ViewUtil.setVisible(detailIcon, false);
                    break;
            }
        }
    }

    /**
     * Swaps the operation row between two exclusive states: the accept button, reject button and
     * divider together, or the result label alone.
     */
    private void setOperationBtnVisible(boolean visible)
    {
        if (visible) {
            ViewUtil.hide(resultView);
            ViewUtil.show(acceptButton);
            ViewUtil.show(rejectButton);
            ViewUtil.show(operationDivider);
        } else {
            ViewUtil.hide(acceptButton);
            ViewUtil.hide(rejectButton);
            ViewUtil.hide(operationDivider);
            ViewUtil.show(resultView);
        }
    }

    // 设置主题Text
    public void setSubject(CharSequence subject) {
        // Null and empty text both count as no subject, so the subject is hidden and the
        // description gets a 10dp top margin.
        if (TextUtils.isEmpty(subject)) {
            ViewUtil.hide(getSubjectView(false));

            // 主题为空时，移动描述TextView
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.message_list_item_view_app_admin_description_view).getLayoutParams();
            // Converts 10dp to pixels using the system display metrics and rounds the result. At
            // density 2.0 this gives 20px, and at 1.5 it gives 15px.
            layoutParams.topMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, Resources.getSystem().getDisplayMetrics()));
        } else {
            // Passing true inflates the subject stub on first use, so a subject is only added to
            // the layout once some non-empty text arrives.
            ViewUtil.show(getSubjectView(true));

            // The text and the zero margin are only applied once the subject view reports as
            // visible after being shown.
            if (ViewUtil.isVisible(getSubjectView(false))) {
                getSubjectView(true).setText(subject);

                // 有主题时，移动TextView
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.message_list_item_view_app_admin_description_view).getLayoutParams();
                layoutParams.topMargin = 0;
            }
        }
    }

    // 设置描述Text
    public void setDescription(CharSequence description) {
        // The description is visible exactly when its text is non-empty, and text is only set on
        // the visible path, so an empty value leaves the old text in the hidden view.
        ViewUtil.setVisible(descriptionView, !TextUtils.isEmpty(description));

        if (ViewUtil.isVisible(descriptionView)) {
            descriptionView.setText(description);
        }
    }

    /**
     * Returns the cached subject view. With create false it never inflates, so it returns null
     * until a call with create true has found the stubbed view.
     */
    private ConfigurableTextView getSubjectView(boolean create) {
        if (null == subjectView && create) {
            subjectView = (ConfigurableTextView) ViewUtil.findStubbedView(this, R.id.message_list_item_view_app_admin_subject_view, R.id.message_list_item_view_app_admin_subject_view);
        }

        return subjectView;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflates the row layout with this view as the parent, so the row's children attach
        // directly under this RelativeLayout.
        return inflater.inflate(R.layout.message_list_app_admin_item_view, this);
    }

    @Override
    public void bindView() {
        // Every setter reads views assigned only here, so the setters need bindView to have run
        // first.
        titleView = (ConfigurableTextView) findViewById(R.id.message_list_item_view_app_admin_title_view);
        statusView = (TextView) findViewById(R.id.message_list_item_view_app_admin_status);
        descriptionView = (ConfigurableTextView) findViewById(R.id.message_list_item_view_app_admin_description_view);
        avatarView = (PhotoImageView) findViewById(R.id.message_list_item_view_app_admin_photo_view);

        resultView = (TextView) findViewById(R.id.operation_result);
        rejectButton = findViewById(R.id.operation_reject);
        acceptButton = findViewById(R.id.operation_accept);
        operationDivider = findViewById(R.id.h_divider_2);
        operationView = findViewById(R.id.message_list_app_admin_item_operation_view);
        statusDivider = findViewById(R.id.message_list_item_view_divider_view_2);
        titleLayout = findViewById(R.id.message_list_item_view_app_admin_title_layout);

        disableLayout = findViewById(R.id.message_list_item_disable_layout);
        bottomLayout = findViewById(R.id.message_list_item_bottom_layout);
        detailIcon = findViewById(R.id.message_list_item_view_app_admin_content_detail_icon);

        // Only the two buttons are wired here. The title bar gets its listener in setStatus, and
        // only for statuses other than -1.
        rejectButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
    }

    public void setJoinApplyBtnClickListener(MessageListAppAdminIncomingItemView.ApplyActionListener listener) {
        joinApplyListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id: the title bar opens the list, accept agrees and
        // reject refuses. Ids of other views fall through and do nothing.
        switch(v.getId()) {
            case R.id.message_list_item_view_app_admin_title_layout:
                if(this.joinApplyListener != null)
                    this.joinApplyListener.onOpenListClick(v);
                break;
            case R.id.operation_accept:
                if(this.joinApplyListener != null)
                    this.joinApplyListener.onAgreeClick(v);
                break;
            case R.id.operation_reject:
                if(this.joinApplyListener != null)
                    this.joinApplyListener.onRefuseClick(v);
                break;
            default:
                break;
        }
    }
}
