/*
 * Shows a grid of wallpapers, each cell holding a preview image and a status overlay for four
 * download states. getView reuses cells through a ViewHolder kept in the view tag, so the subviews
 * are looked up only once per cell. The preview comes from a drawable resource for built-in items
 * and from a normalized thumbnail URL for others. The status overlay is then set from the item's
 * status, with the container color, icon and progress bar varying by state.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.views.BuildInBgGridItemView;
import com.zhengwu.wuhan.R;

import java.util.List;

public class WallpaperGridAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Used as given, not copied; changes to the list appear after the grid is redrawn.
     */
    private List<WallpaperItem> mData;

    public WallpaperGridAdapter(Context context, List<WallpaperItem> data) {
        mContext = context;
        mData = data;
    }

    public int getCount() {
        return mData.size();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // New cells look up and keep their subviews once; recycled cells take the holder from
        // their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = new BuildInBgGridItemView(mContext);
            holder.photoView = (PhotoImageView) convertView.findViewById(R.id.build_in_bg_preview);
            // Turns rounded corners off for the preview.
            holder.photoView.setRoundedCornerMode(false, 0.0f);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.status_icon);
            holder.statusContainer = convertView.findViewById(R.id.status_container);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_dl);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WallpaperItem item = mData.get(position);

        // A cell is recycled, so each branch sets or clears the image to drop the previous item's
        // picture.
        if (item.isBuiltIn) {
            // Built-in items flagged noPreviewImage have their image cleared here.
            if (!item.noPreviewImage) {
                holder.photoView.setImageResource(item.resId);
            } else {
                holder.photoView.setImageDrawable(null);
            }

        } else {
            holder.photoView.setImage(StringUtils2.normalizeUrl(item.wallpaper.wallpaperThumbUrl));
        }

        /**
         * 四种状态
         * 未下载
         * 下载中
         * 已下载
         * 已选中
         * 显示的内容不同
         */
        switch (item.status) {
            // Status 1 shows a download icon over a cover color with no progress bar.
            case 1:
                // 未下载
                holder.statusContainer.setVisibility(View.VISIBLE);
                holder.statusContainer.setBackgroundColor(mContext.getResources().getColor(R.color.conv_build_in_bg_cover));
                holder.progressBar.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(R.drawable.conv_bg_dl);

                break;
            case 2:
                // 下载中
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.statusContainer.setVisibility(View.VISIBLE);
                // The fraction is scaled to whole percent, so a progress of 0.42 becomes 42.
                holder.progressBar.setProgress((int) (item.progress * 100));
                holder.statusIcon.setVisibility(View.GONE);

                holder.statusContainer.setBackgroundColor(mContext.getResources().getColor(R.color.conv_build_in_bg_downloading));

                break;
            case 3:
                // 已下载;
                holder.statusContainer.setVisibility(View.GONE);

                break;
            case 4:
                // currently selected
                holder.progressBar.setVisibility(View.GONE);
                holder.statusContainer.setVisibility(View.VISIBLE);
                holder.statusContainer.setBackgroundColor(mContext.getResources().getColor(R.color.conv_build_in_bg_blue));
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(R.drawable.conv_bg_selected);

                break;
            // Any other status leaves the overlay as the recycled cell last had it.
            default:
                break;
        }

        return convertView;
    }

    /**
     * Holds a cell's subviews once they are found, so later binds skip findViewById.
     */
    final static class ViewHolder {
        PhotoImageView photoView;
        ImageView statusIcon;
        View statusContainer;
        ProgressBar progressBar;

        private ViewHolder() {}
    }
}
