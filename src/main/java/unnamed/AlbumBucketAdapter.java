/*
 * Lists album buckets in a picker, with each row showing a cover, the bucket name and, for media
 * buckets, an item count. The bucket's type picks how its row is drawn. Type 1 borrows its cover
 * from another bucket through getThumbnailPath, type 2 uses a video thumbnail and type 3 uses its
 * first image.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.model.AlbumBucket;
import com.tencent.wework.common.model.AlbumContentItem;
import com.tencent.wework.msg.views.AlbumBucketItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @see AlbumBucket
 */
public class AlbumBucketAdapter extends BaseListAdapter {

    private Context mContext;
    private List<AlbumBucket> mBuckets;
    private boolean mHeaderEnabled = false;

    public AlbumBucketAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.mBuckets = new ArrayList<AlbumBucket>();
    }

    /**
     * Keeps the given list itself, so later changes to it show up in getCount and getItem.
     */
    public void setBuckets(List<AlbumBucket> buckets) {
        this.mBuckets = buckets;
    }

    // Bucket type 2 is the video bucket
    private String getThumbnailPath() {
        // With more than two buckets, the cover is the first image of index 1, or of index 2 when
        // index 1 is the video bucket, so a still image is preferred. For example, types [1, 2, 3]
        // give index 2's first image path, while only [1, 2] gives the video's thumbnail. Fewer
        // than two buckets yield null, and each bucket picked must hold at least one item.
        String path = null;

        if (this.mBuckets != null) {
            if (this.mBuckets.size() > 2) {
                path = this.mBuckets.get(1).type == 2 ?
                        this.mBuckets.get(2).getImageList().get(0).getImagePath() :
                        this.mBuckets.get(1).getImageList().get(0).getImagePath();
            } else if (this.mBuckets.size() == 2) {
                path = this.mBuckets.get(1).type == 2 ?
                        MediaUtils.getVideoThumbPath(this.mBuckets.get(1).getImageList().get(0).getImageId(),
                                this.mBuckets.get(1).getImageList().get(0).getVideoPath()) :
                        this.mBuckets.get(1).getImageList().get(0).getImagePath();
            }
        }

        return path;
    }

    @Override
    public int getCount() {
        return this.mBuckets.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mBuckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected View newView(int position, ViewGroup parent, int itemViewType) {
        return new AlbumBucketItemView(this.mContext);
    }

    @Override
    protected void bindView(View view, int position, int itemViewType) {
        if (view instanceof AlbumBucketItemView) {
            AlbumBucketItemView itemView = (AlbumBucketItemView) view;
            AlbumBucket albumBucket = this.mBuckets.get(position);

            // Every branch sets the icon, title, count visibility and video icon, because recycled
            // views keep the previous row's state. Types other than 1 to 3 leave the view
            // untouched.
            switch (albumBucket.type) {
                case 1: {
                    itemView.setBucketIcon(getThumbnailPath());
                    itemView.setBucketTitle(albumBucket.mBucketName);
                    itemView.setContentCountVisible(false);
                    itemView.setVideoIconVisible(false);
                }
                break;
                case 2: {
                    // The thumbnail comes from the first content item, so the bucket must not be
                    // empty.
                    itemView.setBucketIcon(MediaUtils.getVideoThumbPath(albumBucket.mContentList.get(0).getImageId()
                            , albumBucket.mContentList.get(0).getVideoPath()));
                    itemView.setBucketTitle(albumBucket.mBucketName);
                    itemView.setContentCount(String.format(AppUtils.getString(R.string.album_bucket_item_count), albumBucket.count));
                    itemView.setContentCountVisible(true);
                    itemView.setVideoIconVisible(true);
                }
                break;
                case 3: {
                    itemView.setBucketIcon(albumBucket.mContentList.get(0).getImagePath());
                    itemView.setBucketTitle(albumBucket.mBucketName);
                    itemView.setContentCount(String.format(AppUtils.getString(R.string.album_bucket_item_count), albumBucket.count));
                    itemView.setContentCountVisible(true);
                    itemView.setVideoIconVisible(false);
                }
                break;

            }
        }
    }
}
