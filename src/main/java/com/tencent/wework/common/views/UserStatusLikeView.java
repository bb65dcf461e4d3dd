/*
 * Renders a like icon with a count in one of two looks, chosen by a mode. The icon, the count text
 * and the two containers are looked up once after inflation. Each setter stores its value and then
 * redraws the whole view through one render method, so setters can be called in any order and the
 * last state always wins.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

/**
 * Like view for the status of user
 */
public class UserStatusLikeView extends FrameLayout {
	public static enum Mode {
		NORMAL, NEW
	}

	private ImageView mIcon;
	private TextView countText;
	private TextView selfCountText;
	private Mode mode = Mode.NORMAL;
	private int mCount = 0;
	private boolean clicked = false;
	private View otherContainer;
	private View selfContainer;
	private boolean self = false;

	public UserStatusLikeView(Context context) {
		super(context);
		init();
	}

	public UserStatusLikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public UserStatusLikeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.user_status_like_view, this);
		otherContainer = findViewById(R.id.other_container);
		mIcon = (ImageView) findViewById(com.tencent.R.id.icon);
		countText = (TextView) findViewById(R.id.count);
		selfContainer = findViewById(R.id.self_container);
		selfCountText = (TextView) findViewById(R.id.count_2);
	}

	/**
	 * Rebuilds every visible property from the current fields. Both modes show the other container
	 * and hide the self container. NORMAL picks icon and count color from the clicked flag. NEW
	 * uses a fixed icon and red text, and sets the text size from the self flag: 12sp when true,
	 * 10sp when false.
	 */
	private void updateView() {
		switch (mode) {
			case NORMAL :
				otherContainer.setVisibility(View.VISIBLE);
				selfContainer.setVisibility(View.GONE);
				if (clicked) {
					mIcon.setImageResource(R.drawable.status_workmate_like_press);
					countText.setTextColor(AppUtils.getColor(R.color.work_status_red_1));
				} else {
					mIcon.setImageResource(R.drawable.status_workmate_like_normal);
					countText.setTextColor(AppUtils.getColor(R.color.work_status_gray_1));
				}
				countText.setText(String.valueOf(mCount));
				// A count of zero or less is hidden with INVISIBLE rather than GONE, so the icon
				// keeps its place. For example, setCount(0) hides "0", and setCount(3) shows "3".
				if (mCount <= 0) {
					countText.setVisibility(View.INVISIBLE);
				} else {
					countText.setVisibility(View.VISIBLE);
				}
				break;
			case NEW :
				otherContainer.setVisibility(View.VISIBLE);
				selfContainer.setVisibility(View.GONE);
				mIcon.setImageResource(R.drawable.status_detail_like_new);
				countText.setTextColor(AppUtils.getColor(R.color.work_status_red_1));
				if (self) {
					countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				} else {
					countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				}
				countText.setText(String.valueOf(mCount));
				if (mCount <= 0) {
					countText.setVisibility(View.INVISIBLE);
				} else {
					countText.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

	public void setMode(Mode mode) {
		this.mode = mode;
		updateView();
	}

	public void setCount(int count) {
		this.mCount = count;
		updateView();
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
		updateView();
	}

	public void setSelf(boolean self) {
		this.self = self;
		updateView();
	}

	public ImageView getIcon() {
		return mIcon;
	}
}
