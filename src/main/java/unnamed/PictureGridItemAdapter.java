/*
 * Shows a grid of picture cells, one cell per collection entity. Each inflated cell carries a
 * PictureGridItemHolder in its tag. bindView clears that holder, attaches the entity, picks an
 * image source from the entity's message and hands it to loadImage. loadImage loads the picture
 * either by URL or by file id through PhotoImageView. Items come from the list given to
 * setDataList, and the click listeners are attached to each cell when it is inflated.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表适配器
 */
public class PictureGridItemAdapter extends BaseListAdapter {

    /**
     * setDataList never leaves this null, and getItem returns null for positions past its end.
     */
    private List<CollectionEntity> mDataList = new ArrayList<CollectionEntity>();
    private View.OnClickListener mClickListener = null;
    private View.OnLongClickListener longClickListener = null;

    public PictureGridItemAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the given list itself rather than a copy. Null becomes an empty list, so getCount and
     * getItem need no further null handling before the grid is notified.
     */
    public void setDataList(List<CollectionEntity> collectionEntities) {
        this.mDataList = collectionEntities;
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        notifyDataSetChanged();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    protected View onCreateView(int position, ViewGroup parent, int viewType) {
        // The holder is stored in the tag so bindView can reuse it. Listeners are attached only
        // here, so they must be set before the grid inflates its cells to reach them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sdk_collection_picture_grid_list_item_layout, null);
        view.setTag(new PictureGridItemHolder(view));
        view.setOnClickListener(mClickListener);
        view.setOnLongClickListener(longClickListener);
        return view;
    }

    @Override
    protected void bindView(View view, int position, int viewType) {
        // Views whose tag is not a holder are logged and left unbound.
        if (!(view.getTag() instanceof PictureGridItemHolder)) {
            LogUtil.log(Log.WARN, "GridViewAdapter", "bindView, invalid view Tag");

        } else {
            PictureGridItemHolder holder = (PictureGridItemHolder) view.getTag();
            // Reset comes first so a recycled cell shows nothing of its previous entity when the
            // new one has no message or no usable URL.
            holder.reset();
            CollectionEntity item = (CollectionEntity) this.getItem(position);
            if (item != null) {
                // The item must be set before loadImage, which reads it to choose between file-id
                // and URL loading.
                holder.setItem(item);
                MessageItem2 messageItem = item.message;
                if (messageItem != null) {
                    String url = "";
                    // Image-like downloadable messages prefer the thumbnail id and fall back to
                    // the full file id when the thumbnail is blank. Other image-like messages use
                    // the file id, and anything else uses getUrl2.
                    if (MessageItem2.isImageLikeType(messageItem.getContentType())) {
                        if (MessageItem2.isDownloadableType(messageItem.getContentType())) {
                            // 如果有缩略图,则用缩略图作为显示
                            url = StringUtils2.bytesToStringSafe(messageItem.getFileContent().thumbnailFileId);
                            if (StringUtils2.isBlankOrNull(url)) {
                                url = StringUtils2.bytesToStringSafe(messageItem.getFileContent().fileId);
                            }
                        } else {
                            url = StringUtils2.bytesToStringSafe(messageItem.getFileContent().fileId);
                        }
                    } else {
                        url = messageItem.getUrl2();
                    }

                    // For image-like messages loadImage recomputes the id itself, so this value
                    // then only decides whether anything is loaded.
                    holder.loadImage(url);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        return mDataList.size() > position ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        CollectionEntity item = (CollectionEntity) this.getItem(position);
        // Missing entities report id 0.
        return null == item ? 0 : item.localId;
    }

    /**
     * Holds a cell's child views and the entity currently bound to it.
     */
    public class PictureGridItemHolder {
        private PhotoImageView photoView = null;
        private TextView fileNameView = null;
        private View favMarkView = null;
        private CollectionEntity item = null;
        private String mUrl = null;

        public PictureGridItemHolder(View view) {
            photoView = view.findViewById(R.id.image_view);
            fileNameView = view.findViewById(R.id.tv_file_name);
            favMarkView = view.findViewById(R.id.iv_fav_mark);
        }

        public void setItem(CollectionEntity item) {
            this.item = item;
        }

        public CollectionEntity getItem() {
            return item;
        }

        /**
         * Hides the photo and the favourite mark and clears the file name. Only loadImage makes
         * the photo visible again.
         */
        public void reset() {
            item = null;
            mUrl = null;
            photoView.setVisibility(View.INVISIBLE);
            fileNameView.setText("");
            fileNameView.setVisibility(View.GONE);
            favMarkView.setVisibility(View.GONE);
        }

        public void loadImage(String url) {
            // A blank URL leaves the photo invisible, as reset left it.
            if (StringUtils2.isBlankOrNull(url)) {
                LogUtil.log(Log.WARN, "GridViewAdapter", "url is empty!");
            } else {
                mUrl = url;
                photoView.setVisibility(View.VISIBLE);
                // Without an image-like message, the value is loaded as a URL with the default
                // picture as placeholder.
                if (null == item || item.message == null || !MessageItem2.isImageLikeType(item.message.getContentType())) {
                    photoView.setImage(mUrl, R.drawable.favorite_list_image_default_pic);
                } else {
                    String fileId = StringUtils2.bytesToStringSafe(item.message.getFileContent().fileId);
                    if (MessageItem2.isDownloadableType(item.message.getContentType())) {
                        String thumnailFileId = StringUtils2.bytesToStringSafe(item.message.getFileContent().thumbnailFileId);
                        // This repeats the choice made in bindView: the thumbnail id when present,
                        // otherwise the full file id. The two branches differ in that id and in
                        // the fifth argument, 0 here and 1 below.
                        String reqFileId = StringUtils2.isBlankOrNull(thumnailFileId) ? fileId : thumnailFileId;

                        photoView.setImageByFileId(R.drawable.favorite_list_image_default_pic, reqFileId, item.message.getFileSize2(),
                                item.message.getFileContent().aesKey, 0, item.message.getKeyB(), item.message.getKeyC(), item.message.getKeyA());
                    } else {
                        photoView.setImageByFileId(R.drawable.favorite_list_image_default_pic, fileId, item.message.getFileSize2(),
                                item.message.getFileContent().aesKey, 1, item.message.getKeyB(), item.message.getKeyC(), item.message.getKeyA());
                    }
                }
            }
        }

        /**
         * Returns the same entity as getItem.
         */
        public CollectionEntity getItem2() {
            return item;
        }
    }

}
