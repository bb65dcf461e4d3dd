/*
 * Renders one conversation-list row: an avatar, a title with an optional suffix, a summary line
 * with state icons, an info text and an unread badge. The constructor inflates the layout, caches
 * the child views, creates the photo URL list and registers width listeners, in that order,
 * because bindView needs the inflated children and initView needs the bound text views. Callers
 * push data through the IConversationListItemView setters. The title and summary are fitted to
 * measured widths, and onLayoutChange refits them whenever a text view's width changes. The title
 * suffix and the additional icon come from view stubs and are only created when first needed.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.common.views.RedPoint;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.FontScaleView;
import unnamed.IConversationListItemView;
import unnamed.IconTextHelper;
import unnamed.ViewUtil;

public class ConversationListBaseItemView extends RelativeLayout implements View.OnLayoutChangeListener, IConversationListItemView {
    /**
     * Smallest width, 20dp in pixels, that setMainText will apply as the title's max width;
     * onLayoutChange uses it as a floor instead.
     */
    private static final int minGapWidth = AppUtils.dip2px(20.0f);
    /**
     * Current avatar URLs. It is created in initData and refilled in place by both setPhotoImage
     * overloads, so it must exist before any setter runs.
     */
    private ArrayList<String> photoUrls;
    private int defaultPhotoRes = 0;
    private CharSequence subText = "";
    private CharSequence mainText = "";
    private View mDivider;
    private ImageView subIconView = null;
    /**
     * Conversation type from setConversationType. refreshPhoto treats type 1 differently, so it
     * should be set before the photo.
     */
    private int mType = 0;
    /**
     * Summary send state; refreshSummaryState maps 1 and 3 to icons and every other value to no
     * icon.
     */
    private int lastMessageState = 0;
    private int extraStateResId = 0;
    private ConfigurableTextView mainTextView;
    private TextView infoTextView;
    private TextView subPrefixIconView;
    private ConfigurableTextView subTextView;
    private View mainContentContainer;
    private FontScaleView photoController;
    private MultiPhotoImageView multiPhotoView;
    private TextView additionalIconView;
    private TextView titleSuffixView;
    private RedPoint redPoint;

    public ConversationListBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, null);
        initView();
    }

    @Override
    public void setPhotoImage(List<String> imageUrls, int defaultRes) {
        // A null list is ignored entirely, keeping the previous photos and the previous default
        // resource.
        if (imageUrls != null) {
            this.defaultPhotoRes = defaultRes;
            this.photoUrls.clear();
            this.photoUrls.addAll(imageUrls);
            refreshPhoto();
        }
    }

    public void setPhotoImage(String imageUrl, int defaultRes) {
        // Unlike the list overload, a null URL becomes a single empty entry, so the avatar is
        // still refreshed with exactly one URL.
        if (imageUrl == null) {
            imageUrl = "";
        }
        this.defaultPhotoRes = defaultRes;
        this.photoUrls.clear();
        this.photoUrls.add(imageUrl);
        refreshPhoto();
    }

    @Override
    public void setMainText(CharSequence text, int filterResId, CharSequence suffixText, int suffixColorId) {
        // Width reserved for the suffix; it stays 0 when no suffix is shown.
        int padding = 0;
        this.mainText = text;
        // The suffix stub is only inflated when there is suffix text; getTitleSuffixView(false)
        // never inflates, so empty text hides the view only if it already exists.
        if (TextUtils.isEmpty(suffixText)) {
            ViewUtil.hide(getTitleSuffixView(false));
        } else {
            ViewUtil.show(getTitleSuffixView(true));
        }
        // filterResId is drawn at the title's end; 0 clears it.
        this.mainTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, filterResId, 0);
        if (ViewUtil.isVisible(getTitleSuffixView(false))) {
            getTitleSuffixView(false).setText(TextUtils.concat(AppUtils.getString(R.string.common_sbc_at), suffixText));
            if (suffixColorId > 0) {
                getTitleSuffixView(false).setTextColor(AppUtils.getColor(suffixColorId));
            }
            // The suffix is measured against the container's last measured size so its width can
            // be subtracted before the title is fitted; before the first layout pass these
            // measured sizes are 0.
            measureChild(getTitleSuffixView(false), this.mainContentContainer.getMeasuredWidthAndState(), this.mainContentContainer.getMeasuredHeightAndState());
            // Example: a 120px suffix with a 10px margin reserves 130px, so a 600px container
            // leaves 470px for the title.
            padding = getTitleSuffixView(false).getMeasuredWidth() + ViewUtil.getMargin(getTitleSuffixView(false), 0);
        }
        int text2AvailableWidth = this.mainContentContainer.getMeasuredWidth() - padding;
        this.mainTextView.setText(this.mainText, text2AvailableWidth);
        // The max width is only tightened when more than minGapWidth remains; otherwise the
        // previous max width stays until onLayoutChange applies the floor after the next width
        // change.
        if (text2AvailableWidth > minGapWidth) {
            this.mainTextView.setMaxWidth(text2AvailableWidth);
        }
    }

    @Override
    public void setSubText(CharSequence text) {
        this.subText = text;
        // Middle ellipsizing is left to the TextView itself. Otherwise ConfigurableTextView is
        // given the current measured width to fit the text, and onLayoutChange refits it when that
        // width changes.
        if (this.subTextView.getEllipsize() == TextUtils.TruncateAt.MIDDLE) {
            this.subTextView.setText(this.subText);
        } else {
            this.subTextView.setText(this.subText, this.subTextView.getMeasuredWidth());
        }
    }

    @Override
    public void setInfoText(String text) {
        this.infoTextView.setText(text);
    }

    @Override
    public void setUnreadNumber(int number) {
        this.redPoint.setUnreadNumber(number);
    }

    @Override
    public void setStickied(boolean isSticky) {
        // Sticky rows use the darker item background.
        setBackgroundResource(isSticky ? R.drawable.common_item_background_dark_color : R.drawable.common_item_background_color);
    }

    public ConversationListBaseItemView(Context context) {
        this(context, null);
    }

    public void setDividerVisible(boolean isVisible) {
        ViewUtil.setVisible(this.mDivider, isVisible);
    }

    public void setMiddleEllipsize(boolean setMiddle) {
        // Applies to both title and summary, with END as the default. Listeners registered in
        // initView stay registered, but onLayoutChange checks the ellipsize again and skips
        // refitting middle-ellipsized views.
        TextUtils.TruncateAt targetEllipsize = TextUtils.TruncateAt.END;
        if (setMiddle) {
            targetEllipsize = TextUtils.TruncateAt.MIDDLE;
        }
        this.mainTextView.setEllipsize(targetEllipsize);
        this.subTextView.setEllipsize(targetEllipsize);
    }

    private void refreshPhoto() {
        // Type 1 always uses the generic contact avatar as default and goes through
        // setPhotoUrlList. Other types use defaultPhotoRes only when it is positive and go through
        // setPhotoUrlListNoCheck.
        if (1 == this.mType) {
            getPhotoView(true).setDefaultAvataRes(R.drawable.contact_avatar_default);
            getPhotoView(true).setPhotoUrlList(this.photoUrls);
            return;
        }
        if (this.defaultPhotoRes > 0) {
            getPhotoView(true).setDefaultAvataRes(this.defaultPhotoRes);
        } else {
            getPhotoView(true).setDefaultAvataRes(R.drawable.contact_avatar_default);
        }
        getPhotoView(true).setPhotoUrlListNoCheck(this.photoUrls);
    }

    private void refreshSummaryState() {
        int drawableId = 0;
        // Only states 1 and 3 get a leading icon; every other state leaves drawableId at 0, which
        // clears it.
        switch (this.lastMessageState) {
            case 1:
                drawableId = R.drawable.conversation_summary_sending_state;
                break;
            case 3:
                drawableId = R.drawable.conversation_summary_failed_state;
                break;
        }
        this.subTextView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
    }

    private MultiPhotoImageView getPhotoView(boolean inflateIfNecessary) {
        // Finds the photo view, or inflates its stub with the replacement layout, and caches the
        // result in multiPhotoView on every call.
        this.multiPhotoView = (MultiPhotoImageView) ViewUtil.findOrInflateView(this, R.id.vs_conversation_list_item_photo_image_view, R.id.conversation_list_item_photo_image_view, R.layout.conversation_list_item_photo_image_replacement_view);
        return this.multiPhotoView;
    }

    private TextView getAdditionalIconView(boolean inflateIfNecessary) {
        // Inflates the stub only when asked; with inflateIfNecessary false it returns the cached
        // view, which can be null.
        if (this.additionalIconView == null && inflateIfNecessary) {
            this.additionalIconView = (TextView) ViewUtil.findStubbedView(this, R.id.conversation_list_item_main_content_additional_icon, R.id.conversation_list_item_main_content_additional_icon);
        }
        return this.additionalIconView;
    }

    private TextView getTitleSuffixView(boolean inflateIfNecessary) {
        if (this.titleSuffixView == null && inflateIfNecessary) {
            this.titleSuffixView = (TextView) ViewUtil.findStubbedView(this, R.id.vs_conversation_list_title_suffix_view, R.id.conversation_list_title_suffix_view);
        }
        return this.titleSuffixView;
    }

    public View initLayout(LayoutInflater inflater) {
        // Attaches the item layout directly to this view, so bindView can find the children with
        // findViewById.
        inflater.inflate(R.layout.conversation_list_base_item_layout, this);
        return null;
    }

    public void bindView() {
        this.mainTextView = (ConfigurableTextView) findViewById(R.id.main_content);
        this.mainContentContainer = findViewById(R.id.conversation_list_base_item_main_content_container);
        this.subTextView = (ConfigurableTextView) findViewById(R.id.sub_content);
        this.infoTextView = (TextView) findViewById(R.id.info_content);
        this.redPoint = (RedPoint) findViewById(R.id.red_point);
        this.mDivider = findViewById(R.id.conversation_list_item_view_divider);
        this.subIconView = (ImageView) findViewById(R.id.sub_icon);
        this.subPrefixIconView = (TextView) findViewById(R.id.conversation_list_item_sub_prefix_icon);
    }

    public void initData(Context context, AttributeSet attrs) {
        this.photoUrls = new ArrayList<>();
    }

    public void initView() {
        // The photo view is created here at construction and wrapped in a FontScaleView.
        this.photoController = new FontScaleView(getPhotoView(true));
        // Width listeners are only added to views that are not middle-ellipsized at this point,
        // since middle ellipsizing needs no manual refit.
        if (this.mainTextView.getEllipsize() != TextUtils.TruncateAt.MIDDLE) {
            this.mainTextView.addOnLayoutChangeListener(this);
        }
        if (this.subTextView.getEllipsize() != TextUtils.TruncateAt.MIDDLE) {
            this.subTextView.addOnLayoutChangeListener(this);
        }
    }

    @Override
    public void setLastMessageState(int state) {
        this.lastMessageState = state;
        refreshSummaryState();
    }

    @Override
    public void setConversationType(int convType) {
        this.mType = convType;
    }

    @Override
    public void setConversationId(long convId) {
    }

    @Override
    public void setRemoteId(long remoteId) {
    }

    @Override
    public void setExtraStateResId(int resourceId) {
        this.extraStateResId = resourceId;
        // A positive resource shows the extra-state icon; 0 or a negative value sets it GONE so it
        // takes no space.
        if (this.extraStateResId > 0) {
            this.subIconView.setVisibility(View.VISIBLE);
            this.subIconView.setImageResource(this.extraStateResId);
        } else {
            this.subIconView.setVisibility(View.GONE);
        }
        // The summary icon is redrawn from the stored lastMessageState; extraStateResId does not
        // change which icon is chosen.
        refreshSummaryState();
    }

    public void setMaintTitleAdditionalIcon(int iconType) {
        // A positive iconType shows the icon, inflating the stub on demand. With 0,
        // getAdditionalIconView(false) returns the cached view or null, so it is only hidden if it
        // was inflated before.
        boolean isVisible = iconType > 0;
        ViewUtil.setVisible(getAdditionalIconView(isVisible), isVisible);
        if (ViewUtil.isVisible(getAdditionalIconView(isVisible))) {
            IconTextHelper.setIcon(getAdditionalIconView(isVisible), iconType, 2);
        }
    }

    @Override
    public void setSubTitlePrefixIcon(int iconType) {
        this.subPrefixIconView.setCompoundDrawablesWithIntrinsicBounds(iconType, 0, 0, 0);
        this.subPrefixIconView.setText(iconType > 0 ? " " : "");
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only width changes matter; a move with the same width or a height change is ignored.
        // Example: bounds moving from 0–400 to 50–450 keep width 400 and do nothing.
        if (Math.abs(oldRight - oldLeft) != Math.abs(right - left)) {
            int padding = 0;
            switch (v.getId()) {
                case R.id.main_content:
                    if (this.mainTextView.getEllipsize() != TextUtils.TruncateAt.MIDDLE) {
                        if (ViewUtil.isVisible(getTitleSuffixView(false))) {
                            measureChild(getTitleSuffixView(false), this.mainContentContainer.getMeasuredWidthAndState(), this.mainContentContainer.getMeasuredHeightAndState());
                            padding = ViewUtil.getMargin(getTitleSuffixView(false), 0) + getTitleSuffixView(false).getMeasuredWidth();
                        }
                        // The max width never drops below minGapWidth, but the text is refitted to
                        // the raw remaining width. Example: a 300px container with a 290px suffix
                        // leaves 10px, so the max width becomes minGapWidth while refreshText gets
                        // 10.
                        this.mainTextView.setMaxWidth(Math.max(this.mainContentContainer.getMeasuredWidth() - padding, minGapWidth));
                        this.mainTextView.refreshText(this.mainContentContainer.getMeasuredWidth() - padding);
                        return;
                    }
                    return;
                case R.id.sub_content:
                    if (this.subTextView.getEllipsize() != TextUtils.TruncateAt.MIDDLE) {
                        // The summary has no suffix, so its own new measured width is used.
                        this.subTextView.refreshText(this.subTextView.getMeasuredWidth());
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
