/*
 * Supplies a ViewPager with one ImageView page per path. A page is built when the pager asks for
 * it and removed when the pager discards it. Each page's view also serves as its key object.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page per picture path: the picture, fitted in the page, from CacheManager.
 */
public class PreviewPagerAdapter extends PagerAdapter {

    private final String[] paths;

    public PreviewPagerAdapter(String[] paths) {
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares by identity because instantiateItem returns the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The bitmap is fetched from CacheManager each time a page is built; a null bitmap leaves
        // the page blank.
        imageView.setImageBitmap(CacheManager.getBitmap(paths[position]));
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
