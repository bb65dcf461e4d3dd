/*
 * Supplies pages for a pager of album media in one of two modes fixed by the constructor: a JSON
 * array of remote file descriptors, or a local list of engine album items. instantiateItem creates
 * an AlbumViewPagerItemView per page, loads it from the array or the list, and hands it the stored
 * listeners and zoom settings. It then registers the page with AppUtils and adds it to the
 * container, and destroyItem reverses those steps. Setters only affect pages created after they
 * are called.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.wework.msg.views.AlbumViewPagerItemView;

import java.util.ArrayList;
import java.util.List;

public class AlbumPagerAdapter extends BasePagerAdapter {
    /**
     * Tags under which each page view is registered in instantiateItem and unregistered in
     * destroyItem.
     */
    private static final String[] VIEW_TAGS = new String[]{"topic_show_play_btn"};
    private Context mContext;
    private JSONArray jsonImages;
    /**
     * True only when built from the JSON array; it selects the data source in getCount and
     * instantiateItem.
     */
    private boolean useRemoteFiles;
    private List<CustomAlbumEngine.AlbumItem> mediaList;
    private AlbumViewPagerItemView.PagerItemClickListener pagerItemClickListener = null;
    private ImageGestureHelper.GestureListener gestureListener = null;
    private AlbumViewPagerItemView.ZoomHelperType zoomHelperType = AlbumViewPagerItemView.ZoomHelperType.SHOW_IMAGE_HELPER;
    private AlbumViewPagerItemView.ZoomHelperCallback zoomHelperCallback;
    private boolean loadingEnabled;

    public AlbumPagerAdapter(Context context, JSONArray imageDatas) {
        this.mContext = context;
        this.jsonImages = imageDatas;
        this.useRemoteFiles = true;
    }

    public AlbumPagerAdapter(Context context, List<CustomAlbumEngine.AlbumItem> mediaList) {
        this.mContext = context;
        // A null list becomes an empty one, so list mode never holds null.
        this.mediaList = mediaList == null ? new ArrayList<>() : mediaList;
    }

    public CustomAlbumEngine.AlbumItem getMediaData(int position) {
        // Returns null for an empty list or for a position past its end, e.g. position 3 of a
        // three-item list.
        if (this.mediaList == null || this.mediaList.size() <= 0) {
            return null;
        } else if (this.mediaList.size() <= position) {
            return null;
        }
        return this.mediaList.get(position);
    }

    public void setOnPagerItemClickListener(AlbumViewPagerItemView.PagerItemClickListener listener) {
        pagerItemClickListener = listener;
    }

    public void setOnImageHeplerGestureListener(ImageGestureHelper.GestureListener listener) {
        // A null listener is ignored, so an earlier listener stays in place.
        if (listener != null) {
            gestureListener = listener;
        }
    }

    public void setLoadingEnabled(boolean enabled) {
        this.loadingEnabled = enabled;
    }

    public void setZoomHelperType(AlbumViewPagerItemView.ZoomHelperType zoomHelperType) {
        this.zoomHelperType = zoomHelperType;
    }

    public void setOnCreateImageViewZoomHelperCallback(AlbumViewPagerItemView.ZoomHelperCallback zoomHelperCallback) {
        this.zoomHelperCallback = zoomHelperCallback;
    }

    public int getCount() {
        int count = 0;
        // Counts the source of the current mode; a missing array or list counts as zero.
        if (this.useRemoteFiles) {
            if (this.jsonImages != null) {
                count = this.jsonImages.size();
            }
        } else if (this.mediaList != null) {
            count = this.mediaList.size();
        }
        return count;
    }

    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the match is by identity.
        return view == object;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal, unregistering and recycle mirror the add and register steps in instantiateItem.
        AlbumViewPagerItemView albumViewPagerItemView = (AlbumViewPagerItemView) object;
        container.removeView(albumViewPagerItemView);
        AppUtils.getInstance().unregisterView(VIEW_TAGS, albumViewPagerItemView);
        albumViewPagerItemView.recycle();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        AlbumViewPagerItemView itemView = new AlbumViewPagerItemView(this.mContext, zoomHelperType, zoomHelperCallback);

        itemView.setLoadingEnabled(loadingEnabled);

        if (this.useRemoteFiles) {
            // Reads the named fields of the JSON object at this position and passes them to the
            // view as they stand.
            JSONObject jsonObject = this.jsonImages.getJSONObject(position);
            itemView.setImageFileId(jsonObject.getString("fileId"), jsonObject.getLong("encryptSize"), jsonObject.getBytes("aesKey"), jsonObject.getBytes("encryptKey"), jsonObject.getBytes("randomKey"), jsonObject.getBytes("sessionId"));
        } else {
            // Passes null when position is past the list's end.
            itemView.setMediaData(mediaList.size() > position ? this.mediaList.get(position) : null);
        }
        itemView.setOnPagerItemClickListener(pagerItemClickListener);
        itemView.setOnImageHeplerGestureListener(gestureListener);
        AppUtils.getInstance().registerView(itemView, VIEW_TAGS);
        container.addView(itemView);
        return itemView;
    }
}
