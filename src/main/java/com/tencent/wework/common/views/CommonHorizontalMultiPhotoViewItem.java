/*
 * Multi-photo item view for CommonHorizontalScrollView that reacts only to a list of photo URLs.
 * Selection state and the single-image, single-URL and file-id setters are ignored, so selecting
 * the item never changes its look.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * 用于 {@link CommonHorizontalScrollView} 的 item view
 */
public class CommonHorizontalMultiPhotoViewItem extends MultiPhotoImageView implements CommonHorizontalScrollView.Selectable {

	public CommonHorizontalMultiPhotoViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setSelectionState(boolean isSelected) {
		// Do NOTHING
	}

	/**
	 * 设置照片列表
	 */
	public void setResourceUrlList(List<String> photoUrlList) {
		// A null list returns early and leaves the shown photos as they are. An empty list goes
		// through setPhotoUrlListNoCheck instead of setPhotoUrlList.
		if (photoUrlList == null) {
			return;
		}
		if (photoUrlList.size() > 0) {
			setPhotoUrlList(photoUrlList);
		} else {
			setPhotoUrlListNoCheck(photoUrlList);
		}
	}

	public void setImageResource(int resId) {
		// Do Nothing
	}

	public void setResourceUrl(String resourceUrl) {
		// Do Nothing
	}

	public void setResourceFileId(String url, byte[] bytes, int iDotRes) {
		// Do Nothing
	}

}
