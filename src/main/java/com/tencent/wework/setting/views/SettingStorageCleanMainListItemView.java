/*
 * Main storage-clean list row: a checkbox, a conversation-style item with photo, title and
 * subtitle, and a detail view whose taps go to the ItemCallback with the row's position.
 * SettingStorageCleanFileListItemView reuses this row for files through setPhoto, setMainTitle and
 * setSubTitle. Setters assume bindView has filled the fields.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.CommonListCheckBox;
import com.tencent.wework.msg.views.ConversationListBaseItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewUtil;

public class SettingStorageCleanMainListItemView extends SettingStorageCleanListBaseItemView<SettingStorageCleanListBaseItemView.ItemCallback> implements View.OnClickListener
{
    private CommonListCheckBox checkBox;
    private ConversationListBaseItemView itemView;
    private View detailView;

    /**
     * Shared by all instances and never filled in this class, so setPhoto(int) passes an empty
     * list along with the resource id.
     */
    private static List<String> photoUrls = new ArrayList<>();

    public SettingStorageCleanMainListItemView(Context context)
    {
        super(context);
    }

    public void setPhoto(int res) {
        setPhoto(photoUrls, res);
    }

    public void setPhoto(List<String> photos, int res)
    {
        itemView.setPhotoImage(photos, res);
    }

    public void setMainTitle(CharSequence text)
    {
        // Only the text varies; the other three arguments are fixed.
        itemView.setMainText(text, 0, "", 0);
    }

    public void setSubTitle(CharSequence text)
    {
        itemView.setSubText(text);
    }

    public void setChecked(boolean checked)
    {
        checkBox.setChecked(checked);
    }

    @Override
    public View initLayout(LayoutInflater inflater)
    {
        return inflater.inflate(R.layout.setting_storage_clean_main_list_item_layout, this);
    }

    @Override
    public void bindView()
    {
        super.bindView();

        // Searches from getRootView(), the top of the attached hierarchy, not just from this row.
        checkBox = (CommonListCheckBox) ViewUtil.findViewByIdSafe(getRootView(), R.id.setting_storage_clean_main_list_item_check_box);
        itemView = (ConversationListBaseItemView) ViewUtil.findViewByIdSafe(getRootView(), R.id.setting_storage_clean_main_list_main_item);
        detailView = ViewUtil.findViewByIdSafe(getRootView(), R.id.setting_storage_clean_main_list_item_detal);
    }

    @Override
    public void initView()
    {
        super.initView();

        itemView.setMiddleEllipsize(true);
        itemView.setUnreadNumber(0);
        itemView.setDividerVisible(false);

        // Only the detail view gets a listener. The checkbox has none here and changes only
        // through setChecked.
        detailView.setOnClickListener(this);

        setBackgroundResource(R.drawable.common_item_background_color);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.setting_storage_clean_main_list_item_detal:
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
