/*
 * Builds an enterprise app row with an icon and a name, inflating the layout once in init and
 * caching the children that the setters update later.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

public class EnterpriseAppItemView extends RelativeLayout {

    private View mDivider;  //分隔线
    private PhotoImageView iconView; //app的图标
    private TextView mAppName; //显示app的名字
    private ImageView showDetailView; //显示详情的图标

    public EnterpriseAppItemView(Context context) {
        this(context, null);
    }

    public EnterpriseAppItemView(Context context, AttributeSet attrs) {
        // The one-argument constructor delegates here with null attrs, so init runs exactly once
        // whichever constructor is used.
        super(context, attrs);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.enterprise_app_item_view_layout, this, true);
        this.iconView = (PhotoImageView) findViewById(R.id.enterprise_app_icon);
        this.mAppName = (TextView) findViewById(R.id.enterprise_app_name);
        this.showDetailView = (ImageView) findViewById(R.id.enterprise_app_show_detail);
        this.mDivider = findViewById(R.id.enterprise_app_divider);
    }

    /**
     * 设置icon的资源
     */
    public void setIconRes(int resId){
        // The resource goes onto the icon view's background through the standard View method, not
        // through the setImage path that setIconUri uses.
        iconView.setBackgroundResource(resId);
    }

    /**
     * 设置图片路径
     */
    public void setIconUri(String path){
        iconView.setImage(path);
    }

    /**
     * 设置app名字
     */
    public void setAppName(String appName){
        this.mAppName.setText(appName);
    }
}
