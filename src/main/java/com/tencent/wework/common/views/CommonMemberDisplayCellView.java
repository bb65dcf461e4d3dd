/*
 * A member cell showing an avatar and a name. The constructor inflates the layout, binds both
 * views and sets the photo's clicked mask. Each setter stores its value in a field and then pushes
 * it to the bound view. The name, photo, colour and size paths skip a view that is null.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;

public class CommonMemberDisplayCellView extends RelativeLayout {

    private PhotoImageView photoView = null;
    private String photoUrl = null;

    private TextView nameView = null;
    private CharSequence name = null;

    private int photoWidth = 0;

    private int mTextSize = 0;
    private int mTextColor = 0;

    public CommonMemberDisplayCellView(Context context) {
        this(context, null);
    }

    public CommonMemberDisplayCellView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initData(context, attrs);

        this.initLayout(LayoutInflater.from(context));

        this.bindView();
        this.initView();
    }

    public void setName(CharSequence name) {
        this.name = name;

        refreshName();
    }

    private void refreshName() {
        if (nameView != null) {
            nameView.setText(name);
        }
    }

    public void setPhotoUrl(String url) {
        this.photoUrl = url;

        setPhotoUrl();
    }

    /**
     * This no-argument overload re-applies the stored photoUrl to the photo view through
     * setContact.
     */
    private void setPhotoUrl() {
        if (photoView != null) {
            this.photoView.setContact(photoUrl);
        }
    }

    private void applyTextColor() {
        if (nameView != null) {
            this.nameView.setTextColor(this.mTextColor);
        }
    }

    private void applyTextSize() {
        if (nameView != null) {
            // COMPLEX_UNIT_PX means setTextSize takes pixels: 42 gives a 42px font whatever the
            // screen density.
            this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mTextSize);
        }
    }

    private void applyPhotoWidth() {
        // Width and height both get photoWidth, so the avatar stays square.
        ViewUtil.setLayoutSize(this.photoView, this.photoWidth, this.photoWidth);
    }

    /**
     * An empty hook, still called by the constructor before inflation.
     */
    public void initData(Context context, AttributeSet attrs) {
    }

    public void initView() {
        this.photoView.setDefaultClickedMask(false, true);
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.common_member_display_cell_layout,  this);
    }

    public void bindView() {
        this.photoView = (PhotoImageView) this.findViewById(R.id.common_member_photo_iamge_view);
        this.nameView = (TextView) this.findViewById(R.id.common_member_name_view);
    }

    public void setTextColor(int color) {
        this.mTextColor = color;

        applyTextColor();
    }

    public void setTextSize(int size) {
        this.mTextSize = size;

        applyTextSize();
    }


    public void setPhotoWidth(int size) {
        this.photoWidth = size;
        applyPhotoWidth();
    }

    public void setCellWidth(int width) {
    }
}
