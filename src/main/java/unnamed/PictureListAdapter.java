/*
 * Shows collected pictures as a single-column list with one image per row, reusing the grid cell
 * layout. newView tags each row with a PictureListHolder. bindView resets that holder and loads
 * the image from the message's getUrl2.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

/**
 * 图片列表适配器
 */
public class PictureListAdapter extends CollectionListAdapter {

    public PictureListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected View newView(int position, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sdk_collection_picture_grid_list_item_layout, null);
        view.setTag(new PictureListHolder(view));
        return view;
    }

    @Override
    protected void bindView(View view, int position, int viewType) {
        if (!(view.getTag() instanceof PictureListHolder)) {
            LogUtil.warn("MyPictureGridListAdapter", "bindView", "invalid view Tag");

        } else {
            PictureListHolder holder = (PictureListHolder) view.getTag();
            // reset hides the photo, so a row whose entry has no message or no URL shows no image
            // rather than the previous one.
            holder.reset();
            CollectionEntity item = this.getItemAt(position);
            MessageItem2 messageItem =  null != item ? item.message : null;
            if (null != messageItem) {
                messageItem.getFileContent();
                String title = "";

                if (StringUtils2.isBlankOrNull(title)) {
                    title = mContext.getResources().getString(R.string.collection_conversation_picture);
                }

                // Only the URL from getUrl2 is used here; file ids are not consulted, unlike in
                // the grid cell adapter.
                holder.loadImage(messageItem.getUrl2());
            }
        }
    }

    class PictureListHolder {
        private PhotoImageView photoView = null;
        private TextView fileNameView = null;
        private View favMarkView = null;

        public PictureListHolder(View view) {
            photoView = view.findViewById(R.id.image_view);
            fileNameView = view.findViewById(R.id.tv_file_name);
            favMarkView = view.findViewById(R.id.iv_fav_mark);
        }

        /**
         * Also hides the file name and the mark, which nothing in this adapter turns back on.
         */
        public void reset() {
            photoView.setVisibility(View.GONE);
            fileNameView.setText("");
            fileNameView.setVisibility(View.GONE);
            favMarkView.setVisibility(View.GONE);
        }

        public void loadImage(String url) {
            // The photo is made visible only after a non-blank URL has been handed to it.
            if (!StringUtils2.isBlankOrNull(url)) {
                photoView.setImage(url);
                photoView.setVisibility(View.VISIBLE);
            }
        }
    }
}
