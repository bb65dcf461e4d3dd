/*
 * Item for an image or video in storage clean, with a photo, a checkbox and an optional video
 * badge. The photo loads by URL or by file id and keys, and the badge is inflated from a stub the
 * first time it is needed. A checkbox tap goes to the ItemCallback with the position stored in the
 * base class.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.CommonListCheckBox;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;

public class SettingStorageCleanImageListItemView extends SettingStorageCleanListBaseItemView<SettingStorageCleanListBaseItemView.ItemCallback> implements View.OnClickListener
{
    private PhotoImageView photoView;
    private CommonListCheckBox checkBox;
    /**
     * Stays null until findVideoIconView inflates the stub.
     */
    private View videoIconView;

    public SettingStorageCleanImageListItemView(Context context)
    {
        super(context);
    }

    public void setPhoto(String url)
    {
        photoView.setImage(url);
    }

    public void setPhoto(String strFileId, long resId, byte[] quality, int resid, byte[] readkey, byte[] aesKey, byte[] thumbKey)
    {
        // Passes the file id and every key argument unchanged to PhotoImageView.
        photoView.setImageByFileId(strFileId, resId, quality, resid, readkey, aesKey, thumbKey);
    }

    public void setVideoIconVisible(boolean visible)
    {
        // Hiding a badge that was never inflated does not inflate it, so the visibility call
        // receives null.
        ViewUtil.setVisible(findVideoIconView(visible), visible);
    }

    public void setChecked(boolean checked)
    {
        checkBox.setChecked(checked);
    }

    private View findVideoIconView(boolean autoInit)
    {
        // Inflates the stub only when autoInit is true and nothing is cached; later calls reuse
        // the cached view.
        if (videoIconView == null && autoInit)
        {
            videoIconView = ViewUtil.findStubbedView(this, R.id.vs_setting_storage_clean_image_list_video_icon_view, R.id.setting_storage_clean_image_list_video_icon_view);
        }

        return videoIconView;
    }

    @Override
    public View initLayout(LayoutInflater inflater)
    {
        return inflater.inflate(R.layout.setting_storage_clean_image_list_item_layout, this);
    }

    @Override
    public void bindView()
    {
        super.bindView();

        photoView = (PhotoImageView) findViewById(R.id.setting_storage_clean_image_list_photo_image_view);
        checkBox = (CommonListCheckBox) findViewById(R.id.setting_storage_clean_image_list_check_box);
    }

    @Override
    public void initView()
    {
        super.initView();

        // Only the checkbox is wired, so taps elsewhere on the item are not handled here.
        checkBox.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.setting_storage_clean_image_list_check_box: // checkbox
            {
                // With no callback set, the tap is ignored.
                if (getCallback() != null)
                {
                    getCallback().onItemPositionClicked(getPostion());
                }
                break;
            }

            default:
                break;
        }
    }
}
