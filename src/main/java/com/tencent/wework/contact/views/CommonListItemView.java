/*
 * A contact-list row whose body is inflated from a ViewStub during construction. The body holds an
 * avatar (a multi-photo view or a single photo view), main, content and detail texts, dividers, a
 * checkbox, an indicator, a play icon and a remove icon. The constructor order matters: initLayout
 * inflates the outer layout, bindView finds the stubs and header, and initView inflates the body
 * and binds its children. The footer and the mask are inflated only when first shown, and their
 * views are cached. The checkbox and the remove icon share leftView, so both of their setters also
 * change its visibility.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.FontConfigManager;
import unnamed.FontScaleView;
import unnamed.StringUtils2;
import unnamed.AppUtils;
import unnamed.ViewUtil;

public class CommonListItemView extends RelativeLayout {

	/**
	 * Read once when the class loads, through AppUtils.appContext, so that context must be set
	 * before this class is first used. All three values are in pixels.
	 */
	private static final int avatarMargin = AppUtils.appContext.getResources()
			.getDimensionPixelSize(
					R.dimen.contact_list_avata_left_right_margin);

	private static final int shortDividerMargin = AppUtils.appContext
			.getResources().getDimensionPixelSize(
					R.dimen.contact_list_short_body_divider_left_margin);

	/**
	 * The wide short margin moves the short margin past the avatar: short minus the avatar margin
	 * plus the avatar size. For example, with 60, 16 and 40 it is 60 - 16 + 40 = 84.
	 */
	private static final int shortDividerWideMargin = shortDividerMargin
			- avatarMargin
			+ AppUtils.appContext.getResources()
					.getDimensionPixelSize(R.dimen.contact_list_avata_size);

	private ViewStub bodyStub = null;
	private ViewStub footerStub = null;

	private View bodyView = null;
	private View mFooterView = null;

	private View headImageContainer = null;
	private MultiPhotoImageView multiPhotoImage = null;
	private PhotoImageView photoImage = null;
	private ImageView playIcon = null;
	private CommonExternalContactDisplayView mainInfoView = null;

	private TextView contentInfoView = null;
	private TextView detailInfoView = null;

	private View bodyTopDivider = null;
	private View bodyDivider = null;

	private ImageView mCheckBox = null;
	private ImageView indicatorIcon = null;
	private TextView mHeaderTv = null;

	private View rightView = null;
	private ImageView removeIcon = null;

	private View leftView = null;

	private View maskView = null;

	/**
	 * Fixed at construction and read only in initView, which applies the alternate body
	 * background.
	 */
	private boolean alternateBackground = false;

	public CommonListItemView(Context context) {
		this(context, null);
	}

	public CommonListItemView(Context context, AttributeSet attrs) {
		this(context, attrs, false);
	}

	/**
	 * The flag is stored before initLayout and initView run, because initView reads it. initData
	 * receives null even when attrs are given.
	 */
	public CommonListItemView(Context context, AttributeSet attrs,
			boolean alternateBackground) {
		super(context, attrs);
		this.alternateBackground = alternateBackground;
		initLayout(LayoutInflater.from(context));
		bindView();
		initData(context, null);
		initView();
	}

	public void setPhotoList(List<String> photoList, int defaultIconResId,
			boolean checkStatus2, int imageStatus) {
		setPhotoList(photoList, defaultIconResId, checkStatus2, imageStatus,
				false);
	}

	/**
	 * Switches the head image to the multi-photo view and hides the single photo. With
	 * checkStatus2 true, the image status is forced to -1 and the checking list setter is used.
	 * Otherwise the given imageStatus is used with the no-check setter.
	 */
	public void setPhotoList(List<String> photoList, int defaultIconResId,
			boolean checkStatus2, int imageStatus, boolean userOri) {
		this.multiPhotoImage.setVisibility(View.VISIBLE);
		this.multiPhotoImage.setUseOri(userOri);
		this.photoImage.setVisibility(View.GONE);
		this.multiPhotoImage.setDefaultAvataRes(defaultIconResId);
		if (checkStatus2) {
			this.multiPhotoImage.setImageStatus(-1);
			this.multiPhotoImage.setPhotoUrlList(photoList);
		} else {
			this.multiPhotoImage.setImageStatus(imageStatus);
			this.multiPhotoImage.setPhotoUrlListNoCheck(photoList);
		}
	}

	/**
	 * Switches to the single photo view and passes every CDN argument unchanged to
	 * setImageByFileId.
	 */
	public void setCollectionCDNImageOrVideo(int cfd_type, String cfd_id,
			long cdn_status, byte[] video_thumb_data, int thumb_width,
			byte[] media_cookie, byte[] thumb_md5, byte[] thumb_cookie) {
		this.multiPhotoImage.setVisibility(View.GONE);
		this.photoImage.setVisibility(View.VISIBLE);
		this.photoImage.setImageByFileId(cfd_type, cfd_id, cdn_status,
				video_thumb_data, thumb_width, media_cookie, thumb_md5,
				thumb_cookie);
	}

	public void setCollectionNormalImageOrVideo(String photoUrl,
			int defaultIconResId) {
		this.multiPhotoImage.setVisibility(View.GONE);
		this.photoImage.setVisibility(View.VISIBLE);
		this.photoImage.setImage(photoUrl, defaultIconResId);
	}

	/**
	 * The checked state goes through setSelected, so the checkbox drawable's selected state shows
	 * it. leftView is made visible too, because the checkbox sits inside it.
	 */
	public void setItemChecked(boolean checked) {
		mCheckBox.setSelected(checked);
		mCheckBox.setVisibility(VISIBLE);
		leftView.setVisibility(VISIBLE);
	}

	public void setItemCheckedRes(int resId) {
		mCheckBox.setImageResource(resId);
	}

	public void setItemCheckEnable(boolean e) {
		leftView.setVisibility(VISIBLE);
		mCheckBox.setVisibility(VISIBLE);
		mCheckBox.setEnabled(e);
	}

	public void setItemIndicatorVisible(boolean visible) {
		this.indicatorIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * When checked is true, the checkbox is INVISIBLE but leftView stays VISIBLE, so the left
	 * column keeps its width. When it is false, both are GONE and the column collapses. For
	 * example, (true, false) shows only the indicator with no left column.
	 */
	public void setIndicatorAndCheckVisible(boolean bIndicatorVisible,
			boolean checked) {
		if (checked) {
			mCheckBox.setVisibility(INVISIBLE);
			leftView.setVisibility(VISIBLE);
		} else {
			mCheckBox.setVisibility(GONE);
			leftView.setVisibility(GONE);
		}
		indicatorIcon.setVisibility(bIndicatorVisible ? View.VISIBLE
				: View.GONE);
	}

	public void setItemIndicatorOnly(boolean visible) {
		setIndicatorAndCheckVisible(visible, false);
	}

	/**
	 * Checks only the multi-photo view, so it returns false while the single photo view is the one
	 * shown.
	 */
	public boolean isHeadPhotoVisible() {
		return this.multiPhotoImage.getVisibility() == View.VISIBLE;
	}

	public void setHeadContainerVisibility(int v) {
		headImageContainer.setVisibility(v);
	}

	/**
	 * Hides the single photo but does not make the multi-photo view visible.
	 */
	public void setHeadPhotoText(String text) {
		this.multiPhotoImage.setText(text);
		this.photoImage.setVisibility(View.GONE);
	}

	/**
	 * Only the right padding is replaced; the other three paddings are kept. rightView is looked
	 * up from this whole view, not from the body.
	 */
	public void setContentRightPadding(int padding) {
		rightView.setPadding(rightView.getPaddingLeft(),
				rightView.getPaddingTop(), padding,
				rightView.getPaddingBottom());
	}

	public void setHeadViewRightPadding(int padding) {
		leftView.setPadding(leftView.getPaddingLeft(),
				leftView.getPaddingTop(), padding,
				leftView.getPaddingBottom());
	}

	/**
	 * Uses INVISIBLE so the space is kept, while the top divider below uses GONE and collapses.
	 */
	public void setBodyDividerVisible(boolean visible) {
		int visibility = visible ? View.VISIBLE : View.INVISIBLE;
		this.bodyDivider.setVisibility(visibility);
	}

	public void setBodyTopDividerVisible(boolean visible) {
		this.bodyTopDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Changes leftMargin in place: 0 for no margin, or the avatar margin dimension. A null divider
	 * is skipped.
	 */
	public void setBottomDividerNoMargin(boolean bNoMargin) {
		if (bodyDivider != null) {
			MarginLayoutParams params = (MarginLayoutParams) bodyDivider
					.getLayoutParams();
			if (bNoMargin) {
				params.leftMargin = 0;
			} else {
				params.leftMargin = AppUtils.getDimensionPixelSize2(R.dimen.contact_list_avata_left_right_margin);
			}
		}
	}

	public void setMainActionIcon(Drawable dLeft, Drawable dRight) {
		this.mainInfoView.setCompoundDrawablesWithIntrinsicBounds(dLeft, null,
				dRight, null);
	}

	/**
	 * A null or blank first hides the main info and drops the body's minimum height to dip2px(0).
	 * Otherwise the minimum height is dip2px(48). Only a color greater than 0 is resolved through
	 * AppUtils.getColor, so 0 keeps the current right text color. The extra right text is reset to
	 * empty with the given icon on every call.
	 */
	public void setMainInfo(CharSequence first, CharSequence second, int color,
			int icon) {
		if (first == null || StringUtils2.isBlankOrNull(first.toString())) {
			this.mainInfoView.setVisibility(View.GONE);
			this.bodyView.setMinimumHeight(AppUtils.dip2px(0.0F));
		} else {
			this.bodyView.setMinimumHeight(AppUtils.dip2px(48.0F));
			this.mainInfoView.setVisibility(View.VISIBLE);
			this.mainInfoView.setText(first, second);
			if (color > 0) {
				this.mainInfoView.setRightTextColor(AppUtils.getColor(color));
			}

			this.mainInfoView.setExtraRightText("", icon, true);
		}
	}

	public void setSuffixIcon(int suffix) {
		this.mainInfoView.setRightRightDrawable(suffix);
	}

	/**
	 * Passes color 0 and icon 0, so the right text color is not changed.
	 */
	public void setMainInfo(CharSequence first) {
		setMainInfo(first, "", 0, 0);
	}

	/**
	 * Scales the width by the font scale before applying it; for example, 100 at scale 1.5 becomes
	 * 150. The int cast drops any fraction.
	 */
	public void setMainInfoWidth(int width) {
		this.mainInfoView.setLeftTextWidth((int) (width * FontConfigManager
				.getInstance().getFontScale()));
	}

	/**
	 * Only null hides the main info; an empty or blank first is still shown at the 48 minimum
	 * height.
	 */
	public void setMainInfoOrEmpty(CharSequence first, CharSequence second) {
		if (first == null) {
			this.mainInfoView.setVisibility(View.GONE);
			this.bodyView.setMinimumHeight(AppUtils.dip2px(0.0F));
		} else {
			this.bodyView.setMinimumHeight(AppUtils.dip2px(48.0F));
			this.mainInfoView.setVisibility(View.VISIBLE);
			this.mainInfoView.setText(first, second);
		}
	}

	public void setHeaderText(String s) {
		if (StringUtils2.isBlankOrNull(s)) {
			this.mHeaderTv.setVisibility(View.GONE);
		} else {
			this.mHeaderTv.setText(s);
			this.mHeaderTv.setVisibility(View.VISIBLE);
		}
	}

	public void setContentInfo(CharSequence info) {
		if (info != null && !StringUtils2.isBlankOrNull(info.toString())) {
			this.contentInfoView.setVisibility(View.VISIBLE);
			this.contentInfoView.setText(info);
		} else {
			this.contentInfoView.setVisibility(View.GONE);
		}
	}

	public void setDetailInfo(CharSequence info) {
		if (info != null && !StringUtils2.isBlankOrNull(info.toString())) {
			this.detailInfoView.setVisibility(View.VISIBLE);
			this.detailInfoView.setText(info);
		} else {
			this.detailInfoView.setVisibility(View.GONE);
		}
	}

	public void setDetailInfo(Spannable spanInfo) {
		if (spanInfo != null && !StringUtils2.isBlankOrNull(spanInfo.toString())) {
			this.detailInfoView.setVisibility(View.VISIBLE);
			this.detailInfoView.setText(spanInfo);
		} else {
			this.detailInfoView.setVisibility(View.GONE);
		}
	}

	/**
	 * The footer stub is inflated on the first true call only, and the view is cached because a
	 * ViewStub can inflate only once. A false call before any inflation does nothing. Otherwise
	 * the body divider is the inverse of the footer: it is hidden while the footer shows.
	 */
	public void setFooterVisible(boolean bVisible) {
		if (bVisible || mFooterView != null) {
			if (mFooterView == null) {
				mFooterView = footerStub.inflate();
			}
			int nVisible = bVisible ? View.VISIBLE : View.GONE;
			int bodyDividerVisiblity = bVisible ? View.GONE : View.VISIBLE;
			mFooterView.setVisibility(nVisible);
			bodyDivider.setVisibility(bodyDividerVisiblity);
		}
	}

	/**
	 * A false call never creates the mask view; it only passes along whatever view already exists.
	 */
	public void setMask(boolean show) {
		ViewUtil.setVisible(getMaskView(show), show);
	}

	/**
	 * Looks up the mask on first need through its stub id and its inflated id, then caches it.
	 */
	private View getMaskView(boolean bCreateIfNull) {
		if (maskView == null && bCreateIfNull) {
			maskView = ViewUtil.findStubbedView(this,
					R.id.vs_common_list_item_view_mask,
					R.id.common_list_item_view_mask);
		}
		return maskView;
	}

	public View initLayout(LayoutInflater layoutInflater) {
		LayoutInflater mInflater = layoutInflater;
		mInflater.inflate(R.layout.common_list_item_layout, this);
		setLayoutParams(new AbsListView.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		return null;
	}

	/**
	 * Binds only the stubs and the header. The body children exist only after initView inflates
	 * the body stub.
	 */
	public void bindView() {
		this.bodyStub = (ViewStub) findViewById(R.id.list_item_body);
		this.footerStub = (ViewStub) findViewById(R.id.stub_list_footer);
		this.mHeaderTv = (TextView) findViewById(R.id.item_header);
	}

	public void initData(Context context, AttributeSet attributeSet) {
	}

	/**
	 * The body stub is inflated exactly once here, and every body child is bound from bodyView.
	 * The alternate background replaces the body background only when the constructor flag was
	 * true.
	 */
	public void initView() {
		// body
		this.bodyView = this.bodyStub.inflate();
		if (alternateBackground) {
			bodyView.setBackgroundResource(R.drawable.common_item_background_color2);
		}
		this.mainInfoView = (CommonExternalContactDisplayView) this.bodyView
				.findViewById(R.id.mainInfo);
		this.contentInfoView = (TextView) this.bodyView
				.findViewById(R.id.contentInfo);
		this.detailInfoView = (TextView) this.bodyView
				.findViewById(R.id.detailInfo);
		this.bodyTopDivider = this.bodyView.findViewById(R.id.body_top_divider);
		this.bodyDivider = this.bodyView.findViewById(R.id.body_divider);
		this.headImageContainer = this.bodyView.findViewById(R.id.head_image_container);
		this.multiPhotoImage = (MultiPhotoImageView) this.bodyView
				.findViewById(R.id.head_image);
		this.photoImage = (PhotoImageView) this.bodyView
				.findViewById(R.id.head_image_2);
		this.playIcon = (ImageView) this.bodyView.findViewById(R.id.play_icon);
		this.indicatorIcon = (ImageView) this.bodyView
				.findViewById(com.tencent.R.id.indicator);
		this.mCheckBox = (ImageView) this.bodyView.findViewById(R.id.select_cb);
		this.rightView = findViewById(R.id.right_view);
		this.leftView = bodyView.findViewById(R.id.left_view);
		this.removeIcon = (ImageView) this.bodyView.findViewById(R.id.remove_icon);
		new FontScaleView(this.multiPhotoImage);
	}

	/**
	 * Picks one of three precomputed margins: the wide short one, the short one, or the plain
	 * avatar margin. It writes them back with setLayoutParams so the divider is laid out again.
	 */
	public void setBodyDividerShortStyleEnabled(boolean bShortStyle, boolean isWideShort) {
		RelativeLayout.LayoutParams params = (LayoutParams) this.bodyDivider
				.getLayoutParams();
		if (bShortStyle) {
			params.leftMargin = isWideShort ? shortDividerWideMargin : shortDividerMargin;
		} else {
			params.leftMargin = avatarMargin;
		}
		this.bodyDivider.setLayoutParams(params);
	}

	public void setPlayIconVisible(boolean toVisble) {
		if (playIcon != null) {
			if (toVisble) {
				playIcon.setVisibility(View.VISIBLE);
			} else {
				playIcon.setVisibility(View.GONE);
			}
		}
	}

	public ImageView getCheckBox() {
		return mCheckBox;
	}

	public ImageView getRemoveItem() {
		return removeIcon;
	}

	/**
	 * leftView is shared with the checkbox, so hiding the remove icon also collapses the
	 * checkbox's column.
	 */
	public void setRemoveItemVisible(boolean visible) {
		if (visible) {
			leftView.setVisibility(VISIBLE);
			removeIcon.setVisibility(VISIBLE);
		} else {
			leftView.setVisibility(GONE);
			removeIcon.setVisibility(GONE);
		}
	}

	/**
	 * When translucent is true, the background argument is ignored and a fixed translucent
	 * resource is used instead.
	 */
	public void setItemBackgroundCheckTransparent(Drawable background, boolean translucent) {
        if (translucent) {
            bodyView.setBackgroundResource(R.drawable.common_item_translucent_background_color);
        } else {
            bodyView.setBackground(background);
        }
     }
}
