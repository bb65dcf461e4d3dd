/*
 * Pages a list of document page image URLs, recycling page views that each carry a SharePageHolder
 * in their tag, and keeps one insertion-ordered stroke map per page index. getView binds the
 * page's URL and current strokes into the holder. setShapes replaces a page's strokes and repaints
 * them at once when that page's view is showing, while getShapes hands out the stored map itself,
 * creating an empty one on first use.
 */
package unnamed;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.wework.multitalk.view.ShareDocOverlayView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SharePageAdapter extends BasePageAdapter {
    private SharePageListener listener;

    private List<String> pageUrls = new ArrayList<>();
    /**
     * Keyed by page index; a page with no entry or a null entry shows no strokes.
     */
    private SparseArray<LinkedHashMap<Integer, DocStroke>> shapesByPage = new SparseArray<>();

    public void setListener(SharePageListener lis) {
        this.listener = lis;
    }

    public void bindData(List<String> pages) {
        if (pages == null) {
            return;
        }
        // The passed list is kept as is, not copied; a null list is ignored and the old pages
        // stay.
        this.pageUrls = pages;
        notifyDataSetChanged();
    }

    public LinkedHashMap<Integer, DocStroke> getShapes(int page) {
        LinkedHashMap<Integer, DocStroke> map = shapesByPage.get(page);
        if (map == null) {
            map = new LinkedHashMap<>();
            shapesByPage.put(page, map);
        }
        return map;
    }

    public void setShapes(int page, LinkedHashMap<Integer, DocStroke> shapes) {
        shapesByPage.put(page, shapes);
        View visibleView = getPageView(page);
        if (visibleView == null) {
            return;
        }

        // A recycled view may now show another page, so strokes are only pushed when the holder's
        // position still matches.
        SharePageHolder pageHolder = (SharePageHolder) visibleView.getTag();
        if (pageHolder.position == page) {
            if (shapes == null) {
                pageHolder.setShapeList(null);
            } else {
                pageHolder.setShapeList(shapes.values());
            }
        }

    }

    @Override
    protected View getView(View convertView, int position, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.voip_share_doc_fragment_page_layout, null);
            SharePageHolder pageHolder = new SharePageHolder();
            pageHolder.overlay = (ShareDocOverlayView) convertView.findViewById(R.id.voip_share_doc_overlay);
            pageHolder.loadingView = convertView.findViewById(R.id.voip_share_doc_loading);
            pageHolder.setReloadView(convertView.findViewById(R.id.voip_share_doc_reload));
            ImageView imageView = (ImageView) convertView.findViewById(R.id.voip_share_doc_page);
            // listener serves as both the tap listener and the page listener.
            pageHolder.attachImage(imageView, listener, listener);
            convertView.setTag(pageHolder);
        }

        // Runs for reused views too, so the bound URL and stroke list follow this position.
        SharePageHolder pageHolder = (SharePageHolder) convertView.getTag();
        pageHolder.bindPage(position, pageUrls.get(position));

        LinkedHashMap<Integer, DocStroke> map = shapesByPage.get(position);
        if (map == null) {
            pageHolder.setShapeList(null);
        } else {
            pageHolder.setShapeList(map.values());
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return pageUrls.size();
    }
}
