/*
 * Supplies the pages of a ViewPager that shows a list of RoiBitmap images, each page a
 * RelativeLayout that stacks a zoomable PhotoView, an IconImageView for an intro animation, an
 * optional delete icon and a loading spinner. Each child view is tagged by its page position, so
 * refreshItem and resetScaleDelayed can find it again with findViewWithTag. bindPage looks up the
 * filtered bitmap in the shared cache; on a miss, a worker thread builds the upright bitmap and
 * then the filtered bitmap, stores both, and messages a Handler that sets the image.
 * pendingAnimIds lets later binds of the same bitmap skip the icon animation, and Callback reports
 * load start and finish, delete clicks and changes of the fit-zoom state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zhengwu.wuhan.R;

import java.util.ArrayList;

import moai.ocr.activity.imageedit.BitmapEditActivity;
import moai.ocr.model.RoiBitmap;
import moai.ocr.view.common.Loading;
import moai.ocr.view.edit.IconImageView;
import moai.view.moaiphoto.PhotoView;

/**
 * Pages are rebuilt on every data change, because getItemPosition reports each page as gone.
 */
public class PhotoAdapter extends BasePagerAdapter {

    private final Logger2 logger = LoggerFactory.getLogger("ocr");

    /**
     * Keyed by string ids from RoiBitmap, read on the calling thread and written from the worker
     * threads that bindPage starts.
     */
    private ImageCache2 bitmapCache;
    /**
     * Page positions index this list directly, and getCount reads its size on every call, so
     * changes the caller makes to the list show up here.
     */
    private ArrayList<RoiBitmap> bitmaps;
    /**
     * When false, no delete view or scale listener is created, and deleteImageView reaches
     * bindPage as null.
     */
    private boolean showDeleteIcon;
    private Drawable deleteIcon;

    /**
     * Pixel margins set once in the constructor, used both as the image's margins and as offsets
     * when placing the delete icon.
     */
    private int paddingHorizontal = 0;
    private int paddingTop = 0;
    private int paddingBottom = 0;

    /**
     * Used only to find page views by their position tags.
     */
    private ViewPager viewPager;
    // ids of bitmaps whose icon animation has already been shown
    private ArrayList<String> pendingAnimIds = new ArrayList<>();

    public interface Callback {
        void onLoadStart();
        void onLoadFinish();
        void onDeleteClick();
        void onFitStateChanged(boolean fit);
    }

    private Callback callback;
    /**
     * Starts true, so a first report of fit does not reach the callback; only changes are
     * forwarded.
     */
    private boolean atFitScale = true;

    /**
     * For example, on a 2x density screen paddingTop is the top bar height plus 76 + 40 px, and
     * paddingBottom is the bottom bar height plus 76 px.
     */
    public PhotoAdapter(ViewPager viewPager, ImageCache2 bitmapCache, ArrayList<RoiBitmap> bitmaps, boolean showDeleteIcon) {
        this.viewPager = viewPager;
        this.bitmapCache = bitmapCache;
        this.bitmaps = bitmaps;
        this.showDeleteIcon = showDeleteIcon;

        Context context = viewPager.getContext();

        // One drawable is shared by all pages; its intrinsic size centres the icon on the image
        // corner.
        deleteIcon = ColorCompat.getDrawable(context, R.drawable.icon_delete);

        // padding values
        paddingHorizontal = DisplayUtil2.dip2px(context, 30);
        int threeDotsPadding = DisplayUtil2.dip2px(context, 38);
        int topBarHeight = context.getResources().getDimensionPixelSize(R.dimen.topbar_height);
        paddingTop = topBarHeight + threeDotsPadding + DisplayUtil2.dip2px(context, 20);
        int bottomBarHeight = context.getResources().getDimensionPixelSize(R.dimen.bottombar_height);
        paddingBottom = bottomBarHeight + threeDotsPadding;
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPageView(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object removed here is the layout that instantiateItem returned, which
        // isViewFromObject matches by identity.
        container.removeView((View) object);
    }

    /**
     * Children are added in order image, animation overlay, delete icon, spinner, so later ones
     * are drawn on top.
     */
    public View createPageView(ViewGroup container, final int position) {
        RelativeLayout layout = new RelativeLayout(container.getContext());
        // Clipping is off so the delete icon and its scale animation may extend past the layout
        // bounds.
        layout.setClipChildren(false);
        layout.setClipToPadding(false);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        Loading progressBar = new Loading(container.getContext(), 1);
        // The PhotoView is tagged with the Integer position and the others with position plus a
        // suffix string, which are the keys refreshItem and resetScaleDelayed search for.
        progressBar.setTag(position + "progress");

        final IconImageView animView = new IconImageView(container.getContext(), showDeleteIcon);
        animView.setId(R.id.bm_edit_photo_icon_image_view_id);
        animView.setTag(position + "anim");

        final PhotoView imageView = new PhotoView(container.getContext());
        // The fit test in the scale listener treats a zoom of about 1 as fit, which matches this
        // minimum.
        imageView.setMinimumScale(1);
        imageView.setTag(position);

        ImageView deleteImageView = null;
        if (showDeleteIcon) {
            deleteImageView = new ImageView(container.getContext());
            deleteImageView.setImageDrawable(deleteIcon);
            deleteImageView.setAdjustViewBounds(true);
            deleteImageView.setTag(position + "delete");
            // Hidden until the icon animation ends or the image returns to fit zoom.
            deleteImageView.setVisibility(View.GONE);
            deleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onDeleteClick();
                    }
                }
            });
        }

        // The image and the animation overlay share the same margins, so the overlay covers the
        // image exactly.
        RelativeLayout.LayoutParams anim_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        anim_lp.topMargin = paddingTop;
        anim_lp.bottomMargin = paddingBottom;
        anim_lp.leftMargin = anim_lp.rightMargin = paddingHorizontal;

        layout.addView(imageView, anim_lp);
        layout.addView(animView, anim_lp);

        if (deleteImageView != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Anchored to the right; bindPage later sets its top and right margins from the
            // image's display rectangle.
            layoutParams.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT] = RelativeLayout.TRUE;

            layout.addView(deleteImageView, layoutParams);
            final ImageView finalDeleteImageView = deleteImageView;

            imageView.setOnScaleChangeListener(new PhotoViewHelper.OnScaleChangeListener() {
                @Override
                public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                    // The new zoom is estimated as current scale times the gesture factor; fit
                    // means within 0.2% of 1, so 1.001 counts as fit and 1.01 does not.
                    float zoomScale = imageView.getScale() * scaleFactor;
                    Log.d("PhotoAdapter", "scale change to: " + zoomScale);
                    boolean fit = zoomScale >= 0.998F && zoomScale <= 1.002F;

                    if (fit) {
                        if (getCount() > 0) {
                            finalDeleteImageView.setVisibility(View.VISIBLE);
                            // The icon pops in again on each scale change that lands in the fit
                            // range.
                            animateScale(finalDeleteImageView, true, null);
                        }
                        updateFitState(true);
                    } else {
                        if (getCount() > 0) {
                            finalDeleteImageView.setVisibility(View.GONE);
                        }
                        updateFitState(false);
                    }
                }
            });
        }

        layout.addView(progressBar, lp);

        // A null callback here means onLoadStart and onLoadFinish fire only for rebinds done
        // through refreshItem.
        bindPage(imageView, animView, deleteImageView, progressBar, position, null);
        container.addView(layout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        return layout;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so notifyDataSetChanged destroys and recreates every
        // page.
        return -2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Forwards only transitions, so repeated scale events at the same state reach the callback
     * once.
     */
    private void updateFitState(boolean fit) {
        if (atFitScale == fit) {
            return;
        }
        atFitScale = fit;
        if (callback != null) {
            callback.onFitStateChanged(atFitScale);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Expects the page at index to be instantiated, since the views found by tag are passed
     * straight to bindPage, which rebinds them with the stored callback.
     */
    public void refreshItem(int index) {
        PhotoView photoView = (PhotoView) viewPager.findViewWithTag(index);
        IconImageView iconImageView = (IconImageView) viewPager.findViewWithTag(index + "anim");
        ImageView deleteImageView = (ImageView) viewPager.findViewWithTag(index + "delete");
        Loading loading = (Loading) viewPager.findViewWithTag(index + "progress");
        bindPage(photoView, iconImageView, deleteImageView, loading, index, callback);
    }

    // resets the zoom of the page shortly after the call
    public void resetScaleDelayed(int position) {
        // Does nothing if no page with this tag exists; any exception from setScale is ignored.
        final PhotoView photoView = (PhotoView) viewPager.findViewWithTag(position);
        if (photoView != null) {
            photoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        photoView.setScale(1, true);
                    } catch (Exception e) {
                    }
                }
            }, 100);
        }
    }

    /**
     * Removes only the first matching id; since bindPage can add the same id more than once, other
     * copies may keep skipping the animation.
     */
    public void removeAnimItem(RoiBitmap bitmap) {
        int match = -1;
        for (String id : pendingAnimIds) {
            Log.i("PhotoAdapter", "removeAnimItem " + id);
            if (id.equals(bitmap.getBmpId())) {
                Log.i("PhotoAdapter", "removeAnimItem HIT");
                match = pendingAnimIds.indexOf(id);
                break;
            }
        }

        if (match != -1) {
            pendingAnimIds.remove(match);
        }
    }

    /**
     * Sets the page's bitmap, spinner and delete icon, building the filtered bitmap in the
     * background when the cache lacks it.
     */
    private void bindPage(final PhotoView imageView, final IconImageView animView, final ImageView deleteImageView, final Loading progressBar, final int position, final Callback callback) {
        final RoiBitmap roiBitmap = bitmaps.get(position);
        // A Handler made this way is bound to the looper of the thread calling bindPage, so all
        // view work in handleMessage runs there; the message code is ignored.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Bitmaps are read from the cache again when the message is handled, after any
                // worker has stored them.
                Bitmap bitmap = bitmapCache.getBitmap(roiBitmap.getCurrentFilterId());
                Bitmap uprightBitmap = bitmapCache.getBitmap(roiBitmap.getUprightId());
                logger.info("PhotoAdapter", "setBitmap handleMessage " + bitmap);

                if (callback != null) {
                    callback.onLoadFinish();
                }

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    progressBar.stopSpinning();
                }

                // True when this bitmap's icon animation was recorded earlier, or when the
                // cache-hit path below added its id before this message ran.
                boolean hasAlreadyTriggerAnim = false;

                for (String id : pendingAnimIds) {
                    if (id.equals(roiBitmap.getBmpId())) {
                        hasAlreadyTriggerAnim = true;
                        break;
                    }
                }

                imageView.setImageBitmap(bitmap);

                if (deleteImageView != null) {
                    // place the delete icon at the corner of the displayed image
                    try {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) deleteImageView.getLayoutParams();
                        RectF displayRect = imageView.getDisplayRect();
                        // For example, with paddingTop 300, displayRect.top 100 and a 48 px icon,
                        // topMargin is 376; with paddingHorizontal 90 and displayRect.left 20,
                        // rightMargin is 86.
                        layoutParams.topMargin = (int) (paddingTop + displayRect.top - deleteIcon.getIntrinsicHeight()/2);
                        layoutParams.rightMargin = (int) (paddingHorizontal + displayRect.left - deleteIcon.getIntrinsicWidth()/2);
                    } catch (Exception e) {
                        // layout not ready yet, place the icon once the image view is attached
                        imageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) deleteImageView.getLayoutParams();
                                RectF displayRect = imageView.getDisplayRect();
                                layoutParams.topMargin = (int) (paddingTop + displayRect.top - deleteIcon.getIntrinsicHeight()/2);
                                layoutParams.rightMargin = (int) (paddingHorizontal + displayRect.left - deleteIcon.getIntrinsicWidth()/2);
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {

                            }
                        });
                    }
                }

                // Already animated: show the delete icon at once; otherwise play the icon
                // animation and reveal the icon when it ends.
                if (hasAlreadyTriggerAnim) {
                    if (deleteImageView != null && getCount() > 0) {
                        deleteImageView.setVisibility(View.VISIBLE);
                        animateScale(deleteImageView, true, null);
                    }
                    animView.setVisibility(View.GONE);
                } else {
                    animView.setVisibility(View.VISIBLE);
                    if (deleteImageView != null) {
                        deleteImageView.setVisibility(View.GONE);
                    }
                    animView.setBitmapWithIcon(uprightBitmap, bitmap, 0, true, new IconImageView.OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd2(boolean success) {
                            animView.setVisibility(View.GONE);
                            if (success && deleteImageView != null && getCount() > 0) {
                                deleteImageView.setVisibility(View.VISIBLE);
                                animateScale(deleteImageView, true, null);
                                // The id is recorded only on success with a delete view present,
                                // so without delete icons this path never marks a bitmap as
                                // animated.
                                pendingAnimIds.add(roiBitmap.getBmpId());
                            }
                        }
                    });

                }
            }
        };

        // Fires before the cache lookup, so it is paired with onLoadFinish in handleMessage on
        // both the cached and the generated path.
        if (callback != null) {
            callback.onLoadStart();
        }

        String bitmapId = roiBitmap.getFilterId(roiBitmap.getFilter());
        if (bitmapCache.getBitmap(bitmapId) != null) {
            // The message is queued, not handled now, so the id added below is already in
            // pendingAnimIds when handleMessage checks it, and cached bitmaps skip the animation.
            handler.sendEmptyMessage(1);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                progressBar.stopSpinning();
            }
            pendingAnimIds.add(roiBitmap.getBmpId());
        } else {
            // Each branch of this worker ends by sending message 1, so the handler runs once the
            // needed bitmaps exist.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BitmapEditActivity.BitmapFilter filterIndex = roiBitmap.getFilter();
                    String bitmapId = roiBitmap.getFilterId(filterIndex);
                    // The cache is checked again because another bind may have stored the bitmap
                    // after the first check.
                    Bitmap bitmap = bitmapCache.getBitmap(bitmapId);
                    logger.info("PhotoAdapter","Begin generate img filter = " + filterIndex + " position = " + position + " id " + bitmapId + " bmp = " + bitmap);
                    if (bitmap != null) {
                        handler.sendEmptyMessage(1);
                    } else {
                        int[] points = GeometryUtil.pointsToArray(roiBitmap.getPoints());
                        Bitmap uprightBmp = bitmapCache.getBitmap(roiBitmap.getUprightId());
                        logger.info("PhotoAdapter"," uprightBmp = " + uprightBmp + " bmpid = " + roiBitmap.getBmpId());

                        if (uprightBmp == null) {
                            logger.info("PhotoAdapter","Generate upright bmp");
                            // The upright bitmap is built from the source bitmap and the corner
                            // points, then stored in both the memory cache and through addBitmap.
                            uprightBmp = BitmapUtils.getUprightBitmap(bitmapCache.getBitmap(roiBitmap.getBmpId()), points, false);
                            bitmapCache.addBitmapToMemoryCache(roiBitmap.getUprightId(), uprightBmp);
                            bitmapCache.addBitmap(roiBitmap.getUprightId(), uprightBmp);
                        }

                        if (filterIndex != BitmapEditActivity.BitmapFilter.ORIGIN) {
                            Bitmap bmpFilter = bitmapCache.getBitmap(roiBitmap.getFilterId(filterIndex));
                            if (bmpFilter == null) {
                                logger.info("PhotoAdapter","Generate filter bmp");
                                // Two mutable copies are made: filterBmp is stored in the cache,
                                // and applyFilter receives a separate copy instead of the cached
                                // upright bitmap.
                                Bitmap filterBmp = uprightBmp.copy(uprightBmp.getConfig(), true);
                                BitmapUtils.applyFilter(uprightBmp.copy(uprightBmp.getConfig(), true), filterBmp, filterIndex);
                                bitmapCache.addBitmapToMemoryCache(roiBitmap.getFilterId(filterIndex), filterBmp);
                                bitmapCache.addBitmap(roiBitmap.getFilterId(filterIndex), filterBmp);
                                handler.sendEmptyMessage(1);
                            } else {
                                logger.info("PhotoAdapter","Filter bmp has existed");
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            // The ORIGIN filter needs no extra bitmap, so the handler is notified
                            // right away.
                            logger.info("PhotoAdapter","Return origin bmp");
                            handler.sendEmptyMessage(1);
                        }
                    }
                }

            }).start();
        }
    }

    /**
     * Scales the view from 0 to 1 or from 1 to 0 around its centre over 200 ms; every call here
     * passes scaleUp true and no listener.
     */
    public void animateScale(View view, boolean scaleUp, Animation.AnimationListener listener) {
        ScaleAnimation scaleAnimation = null;
        if (scaleUp) {
            scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        if (listener != null) {
            scaleAnimation.setAnimationListener(listener);
        }
        view.startAnimation(scaleAnimation);
    }
}
