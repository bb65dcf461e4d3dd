/*
 * Shows an empty-state screen made of an icon, a main description and optional sub-description,
 * link and warning texts, all inflated from one layout into this RelativeLayout. The constructor
 * inflates the layout, stores the child views, then applies the XML attributes, so every setter
 * relies on those fields being filled first. Texts passed through showText are also made visible,
 * while the main description keeps the visibility the layout gives it.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.android.support.view.R;

import unnamed.AppUtils;

public class EmptyView extends RelativeLayout {
    private ImageView mImageView;
    private TextView descText;
    private TextView subDescText;
    private TextView linkText;
    private TextView warningText;
    private RelativeLayout commonEmptyLayout;

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view. initView
     * must run before applyAttributes, which writes to the fields initView fills.
     */
    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.emptyview, this, true);
        initView();
        applyAttributes(context, attrs);
    }

    public void initView() {
        this.mImageView = (ImageView) findViewById(R.id.empty_icon);
        this.descText = (TextView) findViewById(R.id.empty_desc);
        this.subDescText = (TextView) findViewById(R.id.empty_s_desc);
        this.linkText = (TextView) findViewById(R.id.empty_link);
        this.warningText = (TextView) findViewById(R.id.empty_warning);
        this.commonEmptyLayout = (RelativeLayout) findViewById(R.id.common_empty_view);
    }

    /**
     * Reads every value first and recycles the TypedArray before touching any view. A missing
     * string leaves its view untouched, but the text color is always set, falling back to the
     * common gray detail color when the attribute is absent.
     */
    public void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ListEmptyView);
        Drawable image = attributes.getDrawable(R.styleable.ListEmptyView_image);
        String desc = attributes.getString(R.styleable.ListEmptyView_desctext);
        String sDesc = attributes.getString(R.styleable.ListEmptyView_s_desctext);
        String link = attributes.getString(R.styleable.ListEmptyView_linktext);
        String warning = attributes.getString(R.styleable.ListEmptyView_warningtext);
        int descTextColor = attributes.getColor(R.styleable.ListEmptyView_descTextColor, AppUtils.getColor(R.color.common_gray_detail_text_color));
        int descTextMarginTop = attributes.getDimensionPixelSize(R.styleable.ListEmptyView_descTextMarginTop, 0);
        attributes.recycle();
        if (image != null) {
            this.mImageView.setImageDrawable(image);
        }
        if (desc != null) {
            this.descText.setText(desc);
        }
        if (sDesc != null) {
            showText(this.subDescText, sDesc);
        }
        if (link != null) {
            showText(this.linkText, link);
        }
        if (warning != null) {
            showText(this.warningText, warning);
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.descText.getLayoutParams();
        // A margin of 0 or less keeps the layout's own top margin; setLayoutParams runs either
        // way.
        if (marginLayoutParams != null && descTextMarginTop > 0) {
            marginLayoutParams.topMargin = descTextMarginTop;
        }
        this.descText.setLayoutParams(marginLayoutParams);
        this.descText.setTextColor(descTextColor);
    }

    public void setEmptyImage(Drawable drawable) {
        this.mImageView.setImageDrawable(drawable);
    }

    /**
     * Values below 1 clear the background by passing resource 0, so both -5 and 0 clear it; any
     * other value is used as a drawable resource id.
     */
    public void setLinkTextBackground(int level) {
        if (level < 1) {
            this.linkText.setBackgroundResource(0);
        } else {
            this.linkText.setBackgroundResource(level);
        }
    }

    public void clearLink() {
        this.linkText.setVisibility(View.GONE);
        this.linkText.setText("");
        this.linkText.setOnClickListener(null);
    }

    /**
     * The wrapper hands this EmptyView, not the link text, to the listener. The listener must not
     * be null, since the wrapper calls it without a check. clearLink undoes all three steps.
     */
    public void setLink(String link, final View.OnClickListener onClickListener) {
        this.linkText.setVisibility(View.VISIBLE);
        this.linkText.setText(link);
        this.linkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(EmptyView.this);
            }
        });
    }

    public void setLinkTextPadding(int left, int top, int right, int bottom) {
        this.linkText.setPadding(left, top, right, bottom);
    }

    public void showText(TextView textView, String text) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    @Override
    public void setBackgroundColor(int color) {
        this.commonEmptyLayout.setBackgroundColor(color);
    }

    public void setDescText(String descText) {
        this.descText.setText(descText);
    }

    public void setsDescText(String sDescText) {
        this.subDescText.setText(sDescText);
    }

    /**
     * The value goes to setTextColor as a color, not resolved as a resource; the two color setters
     * below behave the same way.
     */
    public void setDescColor(int colorId) {
        this.descText.setTextColor(colorId);
    }

    public void setsDescColor(int colorId) {
        this.subDescText.setTextColor(colorId);
    }

    public void setsLinkTextColor(int colorId) {
        this.linkText.setTextColor(colorId);
    }

    /**
     * Unlike setBackgroundColor, this takes a resource id and applies it as the inner layout's
     * background.
     */
    public void setEmptyBackgrundColor(int redId) {
        this.commonEmptyLayout.setBackgroundResource(redId);
    }
}
