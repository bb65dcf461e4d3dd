/*
 * Square grid cell that inflates its item layout into itself.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zhengwu.wuhan.R;

public class BuildInBgGridItemView extends RelativeLayout{

	/**
	 * This constructor does not inflate the item layout, so a cell built this way has none of the
	 * layout's children.
	 */
	public BuildInBgGridItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BuildInBgGridItemView(Context context) {
		super(context);
		
		LayoutInflater.from(context).inflate(R.layout.item_view_build_in_bg, this);
		
		return;
	}
	
    // Width spec is used for both dimensions so the item stays square.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
