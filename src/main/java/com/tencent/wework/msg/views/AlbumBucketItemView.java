/*
 * A list item for one album bucket, with a cover image, title, item count and video marker. It
 * implements Checkable, so a choice-mode list can drive the selection icon through setChecked.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

public class AlbumBucketItemView extends RelativeLayout implements Checkable {
	
	private PhotoImageView bucketIcon = null;
	private ConfigurableTextView titleView = null;
	private ConfigurableTextView countView = null;
	private ImageView selectIcon = null;
	private ImageView videoIcon = null;
	
	/**
	 * Always matches the select icon's visibility, because setChecked is the only place it is
	 * written.
	 */
	private boolean isSelect = false;

	public AlbumBucketItemView(Context context) {
		this(context, null);
	}

	public AlbumBucketItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater.from(getContext()).inflate(
				R.layout.album_bucket_item_view_layout, this, true);
		
		bindView();
	}

	private void bindView() {
		bucketIcon = (PhotoImageView) findViewById(R.id.icon_image);
		titleView = (ConfigurableTextView) findViewById(R.id.title_content);
		countView = (ConfigurableTextView) findViewById(R.id.content_count);
		selectIcon = (ImageView) findViewById(R.id.select_icon);
		videoIcon = (ImageView) findViewById(R.id.video_icon);

		// Turns off circular mode on the cover image.
		bucketIcon.setCircularMode(false);
	}

	public void setBucketIcon(String imageUrl) {
		// Passes default_pic along with the URL to PhotoImageView.setImage.
		bucketIcon.setImage(imageUrl, R.drawable.default_pic);
	}

	public void setBucketBitmap(Bitmap bitmap) {
		bucketIcon.setImageBitmap(bitmap);
	}
	
	public void setBucketTitle(String title) {
		titleView.setText(title);
	}
	
	public void setContentCount(String count) {
		countView.setText(count);
	}
	
	public void setVideoIconVisible(boolean isVisible){
	    videoIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}
	
	public void setContentCountVisible(boolean isVisible) {
		countView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setChecked(boolean flag) {
		isSelect = flag;
		selectIcon.setVisibility(isSelect ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean isChecked() {
		return isSelect;
	}

	@Override
	public void toggle() {
		// Goes through setChecked so the icon stays in step with the flag.
		this.setChecked(!isSelect);
	}
}
