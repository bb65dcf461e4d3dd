/*
 * A CommonTabView with a title, an underline and an optional divider. The constructor inflates the
 * layout before finding the views, and bindView and every setter rely on that order. Images and
 * unread numbers are not shown, and the unread count is always 0.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

/***
 * 
 * 
 * 标题tab，选中时高亮标题并显示下划线
 * 
 */
public class TopTitleTabView extends CommonTabView {

	private TextView titleView = null; 
	private View lineView = null; 
	private View dividerView = null;
    
	public TopTitleTabView(Context context) {
		super(context);
		initData(context, null);
		initLayout(null);
		bindView();
		initView();
	}

	public View initLayout(LayoutInflater inflater) {
		// The argument is ignored; the inflater comes from this view's own context.
		inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.top_title_tab_item_layout,this);
		return null;
	}

	public void bindView() {
		titleView = (TextView)findViewById(R.id.tab_title);
		lineView = findViewById(R.id.tab_line); 
		dividerView=findViewById(R.id.v_divider);
	}
	
	/**
	 * 是否显示"|"
	 * @param b
	 */
	public void setDividerVisible(boolean b){
	   if(b){
	     dividerView.setVisibility(View.VISIBLE);
	   }else{
	     dividerView.setVisibility(View.GONE);
	   }
	}

	public void initData(Context context, AttributeSet attr) {
		
	}

	public void initView() {
	}

  @Override
	public void setTabSelected(boolean selected) {
		if(selected == true){
		  // When selected, the title takes the highlight colour and the underline is shown.
		  titleView.setTextColor(AppUtils.getColor(R.color.announcement_tab_highlight_text_color));
			lineView.setVisibility(View.VISIBLE);
			}else{
                titleView.setTextColor(AppUtils.getColor(R.color.announcement_tab_normal_text_color));
			    // INVISIBLE keeps the underline's space, so the tab's height does not change with
			    // selection.
			    lineView.setVisibility(View.INVISIBLE);
				}
	}

	@Override
	public void setImage(int id) {
	}

	@Override
	public void setTitle(String title) {
		titleView.setText(title);
	}

	@Override
	public int getUnreadNumberCnt() {
		return 0;
	}

	@Override
	public void setUnreadNumber(int number) {
	}

}
