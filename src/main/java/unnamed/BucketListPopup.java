package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.wework.common.model.AlbumBucket;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The album's folder list, shown in the given list view: first "all" (type 1), then the video
 * folders (type 2) when videos are allowed, then the picture folders (type 3) unless only videos
 * are wanted. A tap tells the listener which bucket was picked.
 */
public class BucketListPopup implements AdapterView.OnItemClickListener {

    public interface OnBucketSelectListener {
        void onBucketSelected(int position, AlbumBucket bucket);
    }

    private final ListView listView;
    private final AlbumBucketAdapter adapter;
    private final List<AlbumBucket> buckets = new ArrayList<AlbumBucket>();
    private OnBucketSelectListener listener;

    public BucketListPopup(Context context, ListView listView, boolean hasVideo, boolean onlyVideo) {
        this.listView = listView;
        AlbumBucket all = new AlbumBucket();
        all.setBucketName(context.getString(R.string.album_bucket_all));
        all.type = 1;
        buckets.add(all);
        if (hasVideo || onlyVideo) {
            addBuckets(MediaUtils.getInstance().getVideoBuckets(), 2);
        }
        if (!onlyVideo) {
            addBuckets(MediaUtils.getInstance().getImageBuckets(false, true), 3);
        }
        adapter = new AlbumBucketAdapter(context);
        adapter.setBuckets(buckets);
        if (listView != null) {
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }
    }

    private void addBuckets(List<AlbumBucket> found, int type) {
        for (AlbumBucket bucket : found) {
            bucket.type = type;
            buckets.add(bucket);
        }
    }

    public void setOnBucketSelectListener(OnBucketSelectListener listener) {
        this.listener = listener;
    }

    public void setShown(boolean shown) {
        if (listView != null) {
            listView.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null && position >= 0 && position < buckets.size()) {
            listener.onBucketSelected(position, buckets.get(position));
        }
    }
}
