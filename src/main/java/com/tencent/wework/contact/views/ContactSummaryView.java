/*
 * A contact header widget: the constructor inflates a fixed layout into this RelativeLayout, looks
 * up its child views and then styles them, so every setter depends on that lookup having run. Text
 * setters fill the title and two subtitle views through one helper that hides a view whenever its
 * text is null or empty. The title, photo URL and photo text are also kept in fields, so getTitle
 * and the photo tap can read them later. Tapping the photo opens a full head view with whichever
 * URL and text were last set.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonShowHeadActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.FontScaleView;
import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.SettingEngine;

public class ContactSummaryView extends RelativeLayout {
    private PhotoImageView photoImageView = null;
    private TextView mTitleTextView = null;
    private TextView subTitle1View = null;
    private TextView subTitle2View = null;
    private TextView stateView = null;
    private String photoUrl = null;
    /**
     * Read when the photo is tapped, not when the listener is created, so a setPhotoImage(String)
     * call made after setPhotoImage(url, type) still reaches the head view.
     */
    private String photoText = null;
    private RelativeLayout rightArrowLayout = null;
    private ImageView starImageView = null;
    private RelativeLayout footerView = null;
    private String mTitle = null;

    /**
     * initLayout must come before bindView, because findViewById finds the children only after
     * inflation; initView then uses the bound title and photo views.
     */
    public ContactSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
        initLayout(null);
        bindView();
        initView();
    }

    public ContactSummaryView(Context context) {
        this(context, null);
    }

    public void setPhotoImageState(int status) {
        photoImageView.setImageStatus(status);
    }

    public void setPhotoImage(final String url, int headInfoType) {
        LogUtil.debug("ContactSummaryView", "setPhotoImage", url);
        this.photoUrl = url;
        photoImageView.setContact(url, headInfoType);
        // A new listener replaces the previous one on each call; it reads photoText and photoUrl
        // at tap time.
        photoImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CommonShowHeadActivity.class);
                intent.putExtra("popupAnimation", true);
                intent.putExtra("extra_key_head_txt", photoText);
                intent.putExtra("extra_key_head_url", photoUrl);
                getContext().startActivity(intent);
            }
        });
    }

    public void setPhotoImage(String text) {
        LogUtil.debug("ContactSummaryView", "setPhotoImage", text);
        this.photoText = text;
        photoImageView.setText(text);
    }

    /**
     * The arrow area is shown only once a listener is given, and the wrapper passes this whole
     * view, not the arrow layout, as the clicked view.
     */
    public void setRightArrowListener(final OnClickListener listener) {
        rightArrowLayout.setVisibility(View.VISIBLE);
        rightArrowLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(ContactSummaryView.this);
            }
        });
    }

    public void setTitle(String text) {
        LogUtil.debug("ContactSummaryView", "setTitle", text);
        mTitle = text;
        applyText(mTitleTextView, mTitle);
    }

    public String getTitle() {
        return mTitle;
    }

    public void setSubTitle1(int resId, CharSequence text) {
        LogUtil.debug("ContactSummaryView", "setSubTitle1", text);
        applyTextWithDrawable(subTitle1View, resId, text);
    }

    public void setSubTitle1(CharSequence text) {
        setSubTitle1(0, text);
    }

    public void setSubTitle1TextSize(float size) {
        subTitle1View.setTextSize(size);
    }

    public void setSubTitle2(String text) {
        LogUtil.debug("ContactSummaryView", "setSubTitle2", text);
        applyText(subTitle2View, text);
    }

    /**
     * A later setSubTitle call makes its view visible again when its text is non-empty, while
     * stateView stays shown because nothing here hides it.
     */
    public void setIsDeleted() {
        LogUtil.debug("ContactSummaryView", "setIsDeleted");
        subTitle1View.setVisibility(View.GONE);
        subTitle2View.setVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
    }

    public void setTitle(int resId) {
        // mTitle holds the resolved string so getTitle matches what the resource-based title
        // shows.
        mTitle = AppUtils.getString(resId);
        setTextFromResource(mTitleTextView, resId);
    }

    public void setSubTitle1(int resId) {
        setTextFromResource(subTitle1View, resId);
    }

    public void setSubTitle2(int resId) {
        setTextFromResource(subTitle2View, resId);
    }

    public void setGender(boolean isFemale) {
        // Replaces every compound drawable on the title with a single right-side icon.
        mTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isFemale ? R.drawable.contact_female : R.drawable.contact_male, 0);
    }

    private static void setTextFromResource(TextView textView, int resId) {
        applyText(textView, AppUtils.getString(resId));
    }

    public void setBackGroundColor(Drawable drawable) {
        setBackgroundDrawable(drawable);
    }

    /**
     * A null view is skipped; resId 0 means no left drawable. Visibility follows the text: null or
     * "" gives GONE, "Ann" gives VISIBLE.
     */
    private static void applyTextWithDrawable(TextView textView, int resId, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
            textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            textView.setVisibility((text != null && text.length() > 0) ? View.VISIBLE : View.GONE);
        }
    }

    private static void applyText(TextView textView, CharSequence text) {
        applyTextWithDrawable(textView, 0, text);
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public View initLayout(LayoutInflater inflater) {
        LayoutInflater.from(getContext()).inflate(R.layout.contact_summary_view_layout, this);
        return null;
    }

    public void bindView() {
        photoImageView = (PhotoImageView) findViewById(R.id.summary_photo_image);
        mTitleTextView = (TextView) findViewById(R.id.summary_title);
        subTitle1View = (TextView) findViewById(R.id.summary_sub_title1);
        subTitle2View = (TextView) findViewById(R.id.summary_sub_title2);
        rightArrowLayout = (RelativeLayout) findViewById(R.id.setting_brief_info_right_view);
        starImageView = (ImageView) findViewById(R.id.star_contact);
        stateView = (TextView) findViewById(R.id.summary_state);
        footerView = (RelativeLayout) findViewById(R.id.contact_summary_footer_view);
    }

    public void initView() {
        boolean isEn = SettingEngine.getInstance().isEngNameMode();
        // setTextSize(float) takes sp units, so the title is 17sp in English name mode and 16sp
        // otherwise.
        mTitleTextView.setTextSize(isEn ? 17 : 16);
        setBackgroundColor(AppUtils.getColor(com.tencent.R.color.white));
        new FontScaleView(photoImageView);
    }

    /**
     * Visibility follows bEnterprise alone: true shows the star drawable, false hides it, and a
     * null star view makes this a no-op.
     */
    public void setStarContact(boolean bStar, boolean bEnterprise) {
        if (starImageView != null) {
            if (bEnterprise) {
                starImageView.setVisibility(View.VISIBLE);
                starImageView.setImageResource(R.drawable.avtar_star_profile);
            } else {
                starImageView.setVisibility(View.GONE);
            }
        }
    }
}
