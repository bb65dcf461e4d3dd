/*
 * Draws a section header for an app grid from three parts: a blank spacer, a divider and a title.
 * Each style method sets the visibility of all three at once, so the style called last decides the
 * look. For example, setBlankTitleStyle shows the spacer and the title and hides the divider.
 * setTitle and setDivider change the title text and the divider's size independently of the style.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class EnterpriseAppGridSectionView extends BaseLinearLayout {

    private View blankView; //空白布局
    private View mDivider;//分割线
    private TextView mTitle;//标题

    /**
     * 设置形式为全部隐藏样式（无空白 无title 无divide）
     */
    public void setVoidStyle(){
        // All three views are written, so nothing from an earlier style carries over.
        blankView.setVisibility(GONE);
        mDivider.setVisibility(GONE);
        mTitle.setVisibility(GONE);
    }

    /**
     * 设置形式为空白样式（无title 无divide）
     */
    public void setBlankStyle(){
        blankView.setVisibility(VISIBLE);
        mDivider.setVisibility(GONE);
        mTitle.setVisibility(GONE);
    }
    /**
     * 设置形式为空白样式（无title 有divide）
     */
    public void setBlankDividerStyle(){
        blankView.setVisibility(VISIBLE);
        mDivider.setVisibility(VISIBLE);
        mTitle.setVisibility(GONE);
    }
    /**
     * 设置形式为分隔线样式（有title 有divide）
     */
    public void setDividerTitleStyle(){
        blankView.setVisibility(VISIBLE);
        mDivider.setVisibility(VISIBLE);
        mTitle.setVisibility(VISIBLE);
    }
    /**
     * 设置形式为空白样式（有title 无divide）
     */
    public void setBlankTitleStyle(){
        blankView.setVisibility(VISIBLE);
        mDivider.setVisibility(GONE);
        mTitle.setVisibility(VISIBLE);
    }
    /**
     * 设置形式为分割线样式（无空白 无title 有divide）
     */
    public void setDividerStyle(){
        blankView.setVisibility(GONE);
        mDivider.setVisibility(VISIBLE);
        mTitle.setVisibility(GONE);
    }

    /**
     * 设置title
     */
    public void setTitle(CharSequence title){
        mTitle.setText(title);
    }

    public EnterpriseAppGridSectionView(Context context) {
        super(context);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.enterprise_app_grid_section_view, this);
    }

    @Override
    public void bindView() {
        super.bindView();
        blankView = findViewById(R.id.blank);
        // The divider and title ids come from a different R class than the blank view's id.
        mDivider = findViewById(com.tencent.R.id.divider);
        mTitle = (TextView) findViewById(com.tencent.R.id.title);
    }

    @Override
    public void initView() {
        super.initView();
    }

    //设置divider高度
    public void setDivider(int height) {
        // Keeps both side margins at zero.
        setDivider(height, 0,0);
    }

    //设置divider高度及左右边距
    public void setDivider(int height,  float marginLeft, float marginRight) {
        // Height and margins are given in dp and converted to pixels. For example, setDivider(1,
        // 16, 0) gives a 1 dp divider inset 16 dp from the left. The cast requires the divider's
        // params to be LinearLayout params, and the call does nothing when the divider is not
        // bound.
        if (mDivider != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDivider.getLayoutParams();
            layoutParams.height = AppUtils.dip2px(height);
            layoutParams.setMargins(AppUtils.dip2px(marginLeft),0,AppUtils.dip2px(marginRight),0);
            mDivider.setLayoutParams(layoutParams);
        }
    }
}
