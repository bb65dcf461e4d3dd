/*
 * Builds the item list for an album picker grid and binds each item to a grid cell view.
 * loadBucket and buildItemsFromBucket each swap in a fresh item list and count, start
 * loadThumbnails, and notify the grid. loadThumbnails then fills video thumbnail paths on a
 * background thread and refreshes the grid again from the UI thread. refreshData picks one of the
 * two loaders and then passes the list through the engine's selection and origin steps. bindView
 * reads each item's view type to decide what the cell shows, and click callbacks write selection
 * state back into the items.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.tencent.wework.common.model.AlbumBucket;
import com.tencent.wework.common.model.AlbumContentItem;
import com.tencent.wework.msg.views.CustomAlbumGridItemView;

import java.util.ArrayList;
import java.util.List;

public class AlbumGridAdapter extends BaseListAdapter implements CustomAlbumGridItemView.OnAlbumItemClickListener{

    /**
     * One grid cell's data; mViewType is 0 photo, 1 camera entry, 2 video or 3 album entry, and
     * decides how bindView fills the cell.
     */
    public static class AlbumItem {

        /**
         * Also returned by getViewTypeCount, so every mViewType must stay below it;
         * getItemViewType maps larger values to 0.
         */
        public static int VIEW_TYPE_COUNT = 4;

        public String mImagePath = null;
        public int mImageId = 0;
        public boolean isSelect = false;
        public boolean isOrigin = false;
        public String mVideoPath = null;
        public String mThumbPath = null;
        public int mViewType = 0;

        public AlbumItem(int viewType) {
            mViewType = viewType;
        }
    }

    /**
     * Returned by getCount; each loader sets it together with items so the grid never asks for a
     * position past the list.
     */
    private int mCount = 0;
    private List<AlbumItem> items = new ArrayList<AlbumItem>(4);
    private CustomAlbumGridItemView.OnAlbumItemClickListener itemClickListener = null;
    private boolean selectEnabled = true;
    private boolean showCameraEntry = true;
    private boolean showAlbumEntry = true;
    private boolean showOriginal = false;

    /**
     * 构造函数
     */
    public AlbumGridAdapter(Context context) {
        super(context);
    }

    /**
     * 设置显示选项
     */
    public void setOptions(boolean showCameraEntry, boolean showAlbumEntry, boolean showOriginal) {
        this.showCameraEntry = showCameraEntry;
        this.showAlbumEntry = showAlbumEntry;
        this.showOriginal = showOriginal;
    }

    /**
     * 加载数据
     */
    public void loadBucket(boolean fullRescan) {
        // Built in a local list and assigned only at the end, so the grid keeps the old list while
        // this one is filled.
        List<AlbumItem> items = new ArrayList<AlbumItem>(4);

        // Entry tiles go first: with both entries on and 10 images, position 0 is the camera, 1
        // the album entry and the images take positions 2 to 11.
        if (true == showCameraEntry) {
            // camera entry
            items.add(new AlbumItem(1));
        }

        if (true == showAlbumEntry) {
            // album entry
            items.add(new AlbumItem(3));
        }

        AlbumBucket bucket = null;

        // With showOriginal the engine's video bucket is used; otherwise the image bucket is
        // built, rescanning fully when fullRescan is set.
        if (true == showOriginal) {
            bucket = CustomAlbumEngine.getInstance().getVideoBucket(true, showCameraEntry);
        } else {
            bucket = CustomAlbumEngine.getInstance().buildImageBucket(true, fullRescan, showCameraEntry);
        }

        CustomAlbumEngine.getInstance().setSelectedBucket(bucket);

        for (int i=0; i<bucket.mContentList.size(); i++) {
            AlbumContentItem contentItem = bucket.mContentList.get(i);

            // Content of any type other than 3 (image) or 2 (video) is skipped and gets no cell.
            switch (contentItem.getBucketType()) {
            case 3:
            {
                // image
                AlbumItem item = new AlbumItem(0);
                item.mImageId = contentItem.getImageId();
                item.mImagePath = contentItem.getImagePath();
                item.isSelect = contentItem.isSelected();

                items.add(item);
            }
                break;

            case 2:
            {
                // video
                AlbumItem item = new AlbumItem(2);
                item.mImageId = contentItem.getImageId();

                item.mVideoPath = contentItem.getVideoPath();

                items.add(item);
            }
                break;

            default:
                break;
            }
        }

        mCount = items.size();
        this.items = items;

        loadThumbnails();

        notifyDataSetChanged();
    }

    /**
     * 加载数据
     */
    public void refreshData(int type, AlbumBucket bucket, boolean selectEnabled, boolean fullRescan) {
        // Stored before loading so that bindView reads the new value when the grid redraws.
        this.selectEnabled = selectEnabled;

        // Type 1 reloads from the engine with the current options; any other type lists the given
        // bucket's content without entry tiles.
        if (1 == type) {
            loadBucket(fullRescan);
        } else {
            buildItemsFromBucket(bucket);
        }

        // The engine steps replace items after the loader has set mCount.
        items = CustomAlbumEngine.getInstance().applySelection(items);
        items = CustomAlbumEngine.getInstance().applyOrigin(items);
    }

    private void buildItemsFromBucket(AlbumBucket bucket) {
        // A null bucket, or one whose type is not 2 or 3, returns early and leaves the current
        // items and count as they were.
        if (null == bucket) {
            return;
        }

        int type = 0;
        switch (bucket.type) {
        case 2:
            // video bucket
            type = 2;
            break;

        case 3:
            // picture bucket
            type = 0;
            break;

            default:
                return;
        }

        List<AlbumItem> photoitems = new ArrayList<AlbumItem>(4);

        for (int i=0; i<bucket.mContentList.size(); i++) {
            AlbumContentItem contentItem = bucket.mContentList.get(i);

            // Every cell gets the bucket's type, so a video bucket yields only video cells and a
            // picture bucket only photo cells.
            AlbumItem item = new AlbumItem(type);
            item.mImageId = contentItem.getImageId();
            item.mImagePath = contentItem.getImagePath();
            item.mVideoPath = contentItem.getVideoPath();

            photoitems.add(item);
        }

        mCount = photoitems.size();
        this.items = photoitems;

        loadThumbnails();

        notifyDataSetChanged();
    }

    private void loadThumbnails() {
        if (null == items) {
            return;
        }

        // Video thumbnails are looked up off the UI thread, and the grid is redrawn afterwards on
        // the UI thread so bindView can see the filled mThumbPath.
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Reads the items field when the task runs, not when it was scheduled.
                for (AlbumItem item : items) {
                    if (2 == item.mViewType) {
                        item.mThumbPath = MediaUtils.getVideoThumbPath(item.mImageId, item.mVideoPath);
                    }
                }

                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * 获取数据
     */
    public List<AlbumItem> getItems() {
        return items;
    }

    /**
     * listener
     */
    public void setItemClickListener(CustomAlbumGridItemView.OnAlbumItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        AlbumItem item = items.get(position);

        return item.mViewType >= AlbumItem.VIEW_TYPE_COUNT ? 0 : item.mViewType;
    }

    @Override
    public int getViewTypeCount() {
        return AlbumItem.VIEW_TYPE_COUNT;
    }

    @Override
    protected View newView(int position, ViewGroup parent, int type) {
        // One view class serves all four view types; bindView sets it up per type.
        CustomAlbumGridItemView albumGridItemView = new CustomAlbumGridItemView(mContext);

        return albumGridItemView;
    }

    @Override
    protected void bindView(View view, int position, int type) {
        if (!(view instanceof CustomAlbumGridItemView)) {
            return;
        }

        AlbumItem item = items.get(position);

        final CustomAlbumGridItemView albumView = (CustomAlbumGridItemView) view;

        // Each case sets the image and the select icon; the shared calls after the switch set
        // selection, position, type, id and click handler.
        switch (item.mViewType) {
        case 1:
        {
            // camera entry
            albumView.setPhotoImage(null);
            albumView.setSelectIconVisible(false);
        }
            break;

        case 2:
        {
            // video
            albumView.setPhotoImage(null);
            if (null != item.mThumbPath) {
                // Captured because the view may be recycled before the bitmap arrives; the id set
                // below is compared in the callback, so a late bitmap for another item is dropped.
                final int imageId = item.mImageId;
                GlideImageLoader.getCachedBitmapRequest(mContext, item.mThumbPath, 1).withListener(new ImageLoadListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return onBitmapReady((Bitmap) resource, model, target, dataSource, isFirstResource);
                    }

                    public boolean onBitmapReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (albumView.getId() != imageId) {
                            return false;
                        }
                        albumView.setPhotoImageBitmap(resource);
                        // Returning false leaves Glide's own handling of the result in place.
                        return false;
                    }
                }).submit();
            }
            albumView.setSelectIconVisible(false);
        }
            break;

        case 0:
        {
            // photo
            albumView.setPhotoImage(item.mImagePath);
            albumView.setSelectIconVisible(selectEnabled);
        }
            break;

        case 3:
        {
            // album entry
            albumView.setPhotoImage(null);
            albumView.setSelectIconVisible(false);
        }
            break;

            default:
                break;
        }

        albumView.setSelect(item.isSelect);
        albumView.setPosition(position);
        albumView.setType(item.mViewType, showOriginal);
        // The video thumbnail callback relies on this id to tell whether the cell still shows the
        // same item.
        albumView.setId(item.mImageId);

        // Falls back to the adapter's own toast handlers when no listener has been set.
        albumView.setOnAlbumItemViewClickListener(null != itemClickListener ? itemClickListener : AlbumGridAdapter.this);
    }

    @Override
    public void onPhotoItemClick(View view, int position, String path, int id, int type) {
        ToastUtil.show("Photo " + position + " " + CustomAlbumEngine.getInstance().getImagePathById(mContext, items.get(position).mImageId), 1);
    }

    @Override
    public void onSelectItemClick(View view, int position, boolean isSelect, View selectView, int id, int type) {
        ToastUtil.show("Select " + isSelect + " " + position, 1);
        // Stored in the item so a later rebind shows the same checked state.
        items.get(position).isSelect = isSelect;
    }
}
