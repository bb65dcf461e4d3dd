/*
 * Member info section that inflates its layout into itself and binds the dividers, count text,
 * grid and icon in the constructor. Beyond that, it holds a grid-item click listener and passes it
 * to the grid adapter when there is one.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.MemberGridAdapter2;

public class CommonMemberInfoView extends RelativeLayout {

	private MemberGridAdapter2 memberGridController = null;

	private View topDivider = null;
	private RelativeLayout infoFrame = null;
	private GroupSettingGridView gridView = null;
	private ImageView apostropheView = null;
	private View bottomDivider = null;
	private TextView memberCountText = null;

	private boolean hasCountHint = false;

	private MemberGridAdapter2.MemberGridListener gridItemClickListener = null;

	
	private Context mContext;
	
	public CommonMemberInfoView(Context context) {
		this(context, null);
	}

	public CommonMemberInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mContext = context;

		LayoutInflater.from(getContext()).inflate(R.layout.common_member_info_layout, this, true);

		bindView();
	}

	private void bindView() {
		this.topDivider = this.findViewById(R.id.item_divider_top);

		this.infoFrame = (RelativeLayout) this.findViewById(R.id.mulit_conv_info_frame);

		this.memberCountText = (TextView) this.findViewById(R.id.member_info_count);

		this.gridView = (GroupSettingGridView) this.findViewById(R.id.grid_view);

		this.apostropheView = (ImageView) this.findViewById(R.id.apostrophe_view);

		this.bottomDivider = this.findViewById(R.id.item_divider_bottom);
	}

	
	/**
	 * The listener is kept in gridItemClickListener even while memberGridController is null, and
	 * is forwarded only when the controller is non-null.
	 */
	public void setOnGridItemClickListener(MemberGridAdapter2.MemberGridListener listener){
		gridItemClickListener = listener;
		if(memberGridController != null){
			memberGridController.setOnGridItemClickListener(gridItemClickListener);
		}
		
	}
}
