/*
 * Abstract card layout for admin messages built on the admin base view. It names its container and
 * content layouts, looks up its child views lazily through cached getters, and in initView routes
 * clicks on the button layout to the base onClick. Each setAppAdminContent call first runs the
 * base logic, then fills the button text, the button icon (shown only for content type 1005), the
 * title, the picture and the description. The picture area's height is computed from the screen
 * width.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.EnterpriseImageView;
import com.tencent.wework.foundation.model.pb.TeamCommon;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.EnterpriseManager;

public abstract class MessageListAppAdminCardItemView extends MessageListAppAdminBaseItemView {
    /**
     * Each view field stays null until its getter first runs findViewById; after that the cached
     * view is reused.
     */
    private TextView mTitleTextView = null;
    private TextView buttonTextView = null;
    private EnterpriseImageView pictureImageView = null;
    private TextView descriptionTextView = null;
    private View inviteButtonLayout = null;
    private ImageView buttonIcon = null;
    private RelativeLayout pictureImageViewContainer = null;

    public MessageListAppAdminCardItemView(Context context) {
        super(context);
    }

    /**
     * Subclasses reach child views through these final getters rather than looking them up again.
     */
    protected final TextView getButton() {
        if (this.buttonTextView == null) {
            this.buttonTextView = (TextView) findViewById(R.id.message_list_app_admin_invite_member_item_invite_button);
        }
        return this.buttonTextView;
    }

    protected final ImageView getButtonIcon() {
        if (this.buttonIcon == null) {
            this.buttonIcon = (ImageView) findViewById(R.id.message_list_app_admin_invite_member_item_invite_button_icon);
        }
        return this.buttonIcon;
    }

    protected final TextView getTitleTextView() {
        if (this.mTitleTextView == null) {
            this.mTitleTextView = (TextView) findViewById(R.id.message_list_app_admin_invite_member_item_title_view);
        }
        return this.mTitleTextView;
    }

    protected final EnterpriseImageView getPictureImageView() {
        if (this.pictureImageView == null) {
            this.pictureImageView = (EnterpriseImageView) findViewById(R.id.message_list_app_admin_invite_member_item_image_view);
            // Applied only once, when the view is first looked up, and only on API 23 and above.
            if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.M) {
                this.pictureImageView.setAdjustViewBounds(false);
            }
        }
        return this.pictureImageView;
    }

    protected final TextView getDescriptionTextView() {
        if (this.descriptionTextView == null) {
            this.descriptionTextView = (TextView) findViewById(R.id.message_list_app_admin_invite_member_item_description_view);
        }
        return this.descriptionTextView;
    }

    protected final RelativeLayout getPictureImageViewContainer() {
        if (this.pictureImageViewContainer == null) {
            this.pictureImageViewContainer = (RelativeLayout) findViewById(R.id.message_list_app_admin_invite_member_item_image_view_container);
        }
        return this.pictureImageViewContainer;
    }

    @Override
    public void initView() {
        super.initView();
        // The null guard keeps the listener from being registered more than once if initView runs
        // again. The layout's id is one of those the base onClick sends to handleItemClick.
        if (this.inviteButtonLayout == null) {
            this.inviteButtonLayout = findViewById(R.id.message_list_app_admin_invite_member_item_invite_button_layout);
            this.inviteButtonLayout.setOnClickListener(this);
        }
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_app_admin_invite_member_item_view;
    }

    @Override
    public void setAppAdminContent(TeamCommon.ApplicationRecord record, CharSequence subject, String viewId, boolean flag, CharSequence description, CharSequence title, String url, CharSequence buttonText, String mediaId) {
        super.setAppAdminContent(record, subject, viewId, flag, description, title, url, buttonText, mediaId);
        // The icon's visibility is set on every bind because the view is reused for items with
        // different content types.
        getButton().setText(buttonText);
        if (getMessageItem().getAdminContentType() == 1005) {
            getButtonIcon().setImageResource(R.drawable.icon_conversation_item_card_wx_invite);
            getButtonIcon().setVisibility(View.VISIBLE);
        } else {
            getButtonIcon().setVisibility(View.GONE);
        }
        getTitleTextView().setText(subject);
        // viewId must be non-null here. When it equals the current corp logo, the picture is
        // capped at 61dp; otherwise the cap is lifted, which undoes a cap left from an earlier
        // bind.
        if (viewId.equals(EnterpriseManager.getCurrentCorpLogo())) {
            getPictureImageView().setMaxHeight(AppUtils.dip2px(61.0f));
        } else {
            getPictureImageView().setMaxHeight(Integer.MAX_VALUE);
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getPictureImageViewContainer().getLayoutParams();
        int leftMargin = params.leftMargin;
        int rightMagrin = params.rightMargin;
        int itemPadding = AppUtils.getDimensionPixelSize2(R.dimen.message_list_card_item_horizontal_margin);
        // The height is half of the screen width minus the container's margins and twice the item
        // padding, using integer division. For example, a width of 1080 with margins 30 and 30 and
        // a padding of 24 gives (1080-30-30-48)/2 = 486.
        getPictureImageViewContainer().getLayoutParams().height =
                (AppUtils.getScreenWidth() - leftMargin - rightMagrin - itemPadding * 2) / 2;
        // The gray logo drawable is the fallback image; the third argument is true for every card
        // at this level.
        getPictureImageView().setContact(viewId, R.drawable.rtx_logo_gray, true);
        // The title parameter receives getDescription from onBindItem, so this text view shows
        // that value; the description parameter is not used here.
        getDescriptionTextView().setText(title);
    }

}
