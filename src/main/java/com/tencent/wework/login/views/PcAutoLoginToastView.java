/*
 * Shows a notice with an icon and a description of automatic login on another device. Each
 * constructor ends in init, which runs initLayout, bindView, initData and initView in that order.
 * setToastContent then picks the icon and fills the pc_auto_login_desc format with a platform name
 * for three platform values.
 */
package com.tencent.wework.login.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

/**
 * 电脑端自动登录提醒View
 */
public class PcAutoLoginToastView extends LinearLayout {
    private Context mContext = null;
    private ImageView iconImageView = null;
    private TextView descTextView = null;

    /**
     * The one- and two-argument constructors chain here, so init runs once with the given context.
     */
    public PcAutoLoginToastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PcAutoLoginToastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PcAutoLoginToastView(Context context) {
        this(context, null);
    }

    public void setToastContent(int Platform) {
        // Values other than the three handled leave the previous icon and text as they were.
        if (Platform == 65538) {
            iconImageView.setImageResource(R.drawable.auto_login_mac);
            descTextView.setText(AppUtils.getString(R.string.pc_auto_login_desc, "Mac"));
        } else if (Platform == 65537) {
            iconImageView.setImageResource(R.drawable.auto_login_pc);
            descTextView.setText(AppUtils.getString(R.string.pc_auto_login_desc, "Windows"));
        } else if (Platform == 65540) {
            iconImageView.setImageResource(R.drawable.auto_login_pc);
            descTextView.setText(AppUtils.getString(R.string.pc_auto_login_desc, "Linux"));
        }
    }

    private void init(Context context) {
        mContext = context;
        // Inflation has to come first, since bindView looks up children that exist only after the
        // layout is attached.
        initLayout(LayoutInflater.from(mContext));
        bindView();
        initData(mContext, null);
        initView();
    }

    /**
     * Empty hook; init passes null attrs, so nothing here could read XML attributes.
     */
    public void initData(Context context, AttributeSet attrs) {}

    public void initView() {}

    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.pc_auto_login_toast_layout, this);
        // Replaces any params with wrap-content list params, letting the view size to its icon and
        // text.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        // init ignores the return value; callers reach the inflated children through this view.
        return null;
    }

    public void bindView() {
        iconImageView = (ImageView) this.findViewById(R.id.image_icon);
        descTextView = (TextView) this.findViewById(R.id.text_desc);
    }

}
