/*
 * Shows one to nine photos as a grid of PhotoImageView children, built from the list of URLs it is
 * given. Each setter refills photoUrls and calls updateGrid, which caps the list at nine and picks
 * the column and row counts. It then calls updatePhotoViews, which reuses or creates children,
 * attaches or detaches them, sets padding and background, and usually passes each child its URL
 * through setPhotoUrl. onMeasure stores one cell size in cellSize, and layoutChildren places the
 * children row by row from it, so the counts and flags from updateGrid must be current before
 * measuring. The view listens to every child's loads and forwards a finished event to its own
 * listener once loadedCount reaches the number of URLs.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewTracker;
import unnamed.ViewUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;

/**
 * Implements the child load callback because updatePhotoViews registers this view as the
 * UrlLoadListener of every child it places.
 */
public class MultiPhotoImageView extends ViewGroup implements PhotoImageView.UrlLoadListener {

    /**
     * Called from onLayout on every layout pass, after layoutChildren has placed all children.
     */
    public interface OnLayoutListener {
        void onLayoutDone();
    }

    /**
     * 图片URL列表
     */
    public List<String> photoUrls = null;

    /**
     * PhotoImageView 列表
     */
    public ArrayList<PhotoImageView> photoViews = null;

    /**
     * 列
     */
    private int columnCount = 1;

    /**
     * Rows in the grid, set only by updateGrid: 1 for up to two URLs, 2 for up to six, 3 for more.
     */
    private int mRowCount = 1;
    /**
     * Placeholder passed to every child in setPhotoUrl; changing it affects only the next
     * setPhotoUrl call.
     */
    private int defaultAvatarRes = R.drawable.contact_avatar_default;
    /**
     * One dip converted to pixels, used both as the gap between cells and as the outer padding
     * when several photos are shown.
     */
    private final static int defaultDividerWidth = AppUtils.dip2px(1.0F);
    private final static int DEFAULT_PADDING = defaultDividerWidth;
    /**
     * updatePhotoViews sets mPadding and mDividerWidth to 0 for a single photo and back to the
     * defaults for several.
     */
    private int mPadding = DEFAULT_PADDING;
    private int mDividerWidth = defaultDividerWidth;


    /**
     * True only when setPhotoUrlList ends up with exactly one URL, including a null or empty list,
     * which becomes one empty string. computeCellSize and layoutChildren then use a half-size cell
     * centred in the view instead of the padded grid.
     */
    private boolean isLargeMode = false;
    /**
     * Finished child loads since the last updateGrid, which resets it to 0.
     */
    private int loadedCount = 0;
    private PhotoImageView.UrlLoadListener urlLoadListener = null;
    private OnLayoutListener layoutListener = null;

    /**
     * Written by computeCellSize during onMeasure and read by layoutChildren, so a layout uses the
     * cell size of the latest measure.
     */
    private Point cellSize = null;

    private String text;
    /**
     * Passed to every child on each updatePhotoViews call; it stays -1 until setImageStatus gives
     * it another value.
     */
    private int mStatus = -1;

    /**
     * Read in setPhotoUrl: when true, children load with setImage and the source URL; otherwise
     * they load with setContact.
     */
    private boolean useOriginal = false;

    /**
     * Runs the four init hooks in order. initData must run before any setter, because it creates
     * the lists that the setters clear. attrs is not forwarded to initData.
     */
    public MultiPhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        initLayout(inflater);
        bindView();
        initData(context, null);
        initView();
    }

    /**
     * init layout
     */
    public View initLayout(final LayoutInflater inflater) {
        // Returns null: nothing is inflated, and createPhotoView creates children in code.
        return null;
    }

    /**
     * bind class members to their views
     */
    public void bindView() {
    }

    /**
     * init class member's data.
     */
    public void initData(Context context, AttributeSet attrs) {
        // Capacity 4 is only an initial size; updateGrid allows up to nine URLs.
        photoUrls = new ArrayList<String>(4);
        photoViews = new ArrayList<PhotoImageView>(4);
        cellSize = new Point();
    }

    /**
     * init class's view
     */
    public void initView() {
    }

    /**
     * Takes effect on the next setPhotoUrl call; children that have already loaded keep their
     * image.
     */
    public void setUseOri(boolean useOriginal) {
        this.useOriginal = useOriginal;
    }

    public void setDefaultAvataRes(final int defaultAvatarRes) {
        this.defaultAvatarRes = defaultAvatarRes;
    }

    public void setOnUrlLoadListener(PhotoImageView.UrlLoadListener l) {
        this.urlLoadListener = l;
    }

    /**
     * 设置 OnLayoutListener
     */
    public void setOnLayoutListener(OnLayoutListener l) {
        this.layoutListener = l;
    }

    /**
     * Replaces the list with one URL, turning null into an empty string. It passes false, so the
     * single child gets rounded corners and no mask background. Returns true when a child was
     * attached or detached.
     */
    public boolean setPhotoUrl2(String url) {
        url = TextUtils.isEmpty(url) ? "" : url;
        photoUrls.clear();
        photoUrls.add(url);
        return updateGrid(false);
    }

    /**
     * Single-URL lists, and null or empty input that becomes one empty URL, switch on large mode;
     * two or more URLs use the normal grid.
     */
    public boolean setPhotoUrlList(List<String> urls) {
        this.photoUrls.clear();
        if (urls != null && urls.size() >= 1) {
            this.photoUrls.addAll(urls);
        } else {
            this.photoUrls.add("");
        }
        return updateGrid(photoUrls.size() == 1);
    }

    /**
     * Same as setPhotoUrlList, except it never enables large mode, even for one URL.
     */
    public boolean setPhotoUrlListNoCheck(List<String> urls) {
        this.photoUrls.clear();
        if (urls != null && urls.size() >= 1) {
            this.photoUrls.addAll(urls);
        } else {
            this.photoUrls.add("");
        }
        return updateGrid(false);
    }

    /**
     * Skips the update when the status is unchanged, so repeated calls with the same value cost
     * nothing.
     */
    public void setImageStatus(int status) {
        if (this.mStatus != status) {
            this.mStatus = status;
            updatePhotoViews();
        }
    }

    /**
     * Keeps at least one and at most nine URLs, then derives the grid. For example, 3 URLs give 2
     * columns and 2 rows, 5 give 3 columns and 2 rows, and 7 give 3 columns and 3 rows.
     */
    private boolean updateGrid(boolean isLargeMode) {
        this.isLargeMode = isLargeMode;
        if (photoUrls.size() > 9) {
            // Replaces the list object with a copy of its first nine entries rather than trimming
            // it in place.
            photoUrls = new ArrayList<String>(photoUrls.subList(0, Math.min(photoUrls.size(), 9)));
        } else if (photoUrls.size() < 1) {
            photoUrls.add("");
        }
        if (1 == photoUrls.size()) {
            this.columnCount = 1;
        } else if (photoUrls.size() <= 4) {
            this.columnCount = 2;
        } else {
            this.columnCount = 3;
        }
        if (photoUrls.size() <= 2) {
            this.mRowCount = 1;
        } else if (photoUrls.size() <= 6) {
            this.mRowCount = 2;
        } else {
            this.mRowCount = 3;
        }
        // Resetting here makes the finished-event count start again for the new set of URLs.
        this.loadedCount = 0;
        return updatePhotoViews();
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns true when any child was added to or removed from this view, which is what
     * shouldSkipUrlUpdate and the public setters report.
     */
    private boolean updatePhotoViews() {
        boolean isLayoutRequested = false;

        // Text goes only to the first child: here for an existing child, and in the loop for a new
        // one.
        if (photoViews.size() > 0 && text != null) {
            photoViews.get(0).setText(text);
        }
        for (int i = 0; i < photoUrls.size(); i++) {
            PhotoImageView photoImageView = null;
            // Children are reused by index; a new one is created only when there are more URLs
            // than existing views.
            if (i < photoViews.size()) {
                photoImageView = photoViews.get(i);
            } else {
                photoImageView = this.createPhotoView();
                if (i == 0) {
                    photoImageView.setText(this.text);
                }
            }
            photoImageView.setImageStatus(mStatus);
            try {
                // The parent check keeps a reused child from being added a second time.
                if (null == photoImageView.getParent()) {
                    this.addView(photoImageView);
                    isLayoutRequested = true;
                }

                // Rounded corners apply only when exactly one photo is shown outside large mode.
                boolean isRoundedCorner = !isLargeMode && 1 == this.photoUrls.size();
                photoImageView.setRoundedCornerMode(isRoundedCorner, AppUtils.getDimensionPixelSize2(R.dimen.conversation_photo_image_corner_radius));
                photoImageView.setOnUrlLoadListener(this);
            } catch (Exception e) {
                LogUtil.warn("MultiPhotoImageView", "updatePhotoImageViews", "addView", e);
            }
        }

        // A single photo drops padding and divider, and shows the mask background only in large
        // mode. Several photos always use the mask and the one-dip spacing.
        if (1 == this.photoUrls.size()) {
            if (this.isLargeMode) {
                setBackgroundResource(R.drawable.photo_image_bg_mask);
            } else {
                setBackgroundResource(0);
            }
            mPadding = 0;
            mDividerWidth = 0;
        } else {
            mPadding = DEFAULT_PADDING;
            mDividerWidth = defaultDividerWidth;
            setBackgroundResource(R.drawable.photo_image_bg_mask);
        }

        // Surplus children are detached but kept in photoViews, so a later, longer list can reuse
        // them.
        for (int i = this.photoUrls.size(); i < this.photoViews.size(); ++i) {
            PhotoImageView photoImageView = this.photoViews.get(i);
            try {
                if (null != photoImageView.getParent()) {
                    this.removeView(photoImageView);
                    isLayoutRequested = true;
                }
            } catch (Exception e) {
                LogUtil.warn("MultiPhotoImageView", "updatePhotoImageViews", "removeView", e);
            }
        }

        // URLs are not pushed to the children when ViewTracker reports this view as current and
        // children were just attached or detached.
        if (!shouldSkipUrlUpdate(isLayoutRequested)) {
            this.setPhotoUrl();
        }
        return isLayoutRequested;
    }

    private boolean shouldSkipUrlUpdate(boolean requestedLayout) {
        return ViewTracker.getInstance().getCurrentView() == this && requestedLayout;
    }

    /**
     * Relies on photoViews holding at least as many views as photoUrls has entries, which
     * updatePhotoViews ensures. Each child gets a white background and CENTER_INSIDE scaling
     * before its image is set.
     */
    public void setPhotoUrl() {
        boolean showOriginalImage = photoUrls.size() == 1;
        for (int offset = 0; offset < this.photoUrls.size(); ++offset) {
            final PhotoImageView photoImageView = photoViews.get(offset);
            photoImageView.setBackgroundColor(AppUtils.getColor(com.tencent.R.color.white));
            photoImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            String url = photoUrls.get(offset);
            // With useOriginal the child gets showOriginal false and setImage with both flags
            // true. Otherwise it gets showOriginal true and setContact, using the avatar-type
            // overload with type 1 when there are several photos.
            if (useOriginal) {

                photoImageView.setShowOriginalImage(false);
                photoImageView.setImage(url, defaultAvatarRes, true, true);
            } else {
                photoImageView.setShowOriginalImage(true);

                if (showOriginalImage) {
                    photoImageView.setContact(url, defaultAvatarRes);
                } else {
                    photoImageView.setContact(url, defaultAvatarRes, 1);
                }
            }
        }
    }

    /**
     * Only appends the new view to photoViews; attaching it to this group is left to
     * updatePhotoViews.
     */
    private PhotoImageView createPhotoView() {
        PhotoImageView view = new PhotoImageView(this.getContext());
        ViewUtil.setLayoutSize(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.photoViews.add(view);
        return view;
    }

    private int getSpecSize(int measureSpec) {
        return MeasureSpec.getSize(measureSpec);
    }

    /**
     * In the grid both dimensions are divided by columnCount, so cells are square when the view
     * is. For example, width 300 with padding 3, divider 3 and 3 columns gives (300 − 6 − 3·4) / 3
     * = 94.
     */
    private void computeCellSize(int availableWidth, int availableHeight) {
        int cellW = 0, cellH = 0;
        if (this.isLargeMode) {
            cellW = availableWidth / 2;
            cellH = availableHeight / 2;
        } else {
            cellW = (availableWidth - mPadding * 2 - mDividerWidth * (this.columnCount + 1)) / columnCount;
            cellH = (availableHeight - mPadding * 2 - mDividerWidth * (this.columnCount + 1)) / columnCount;
        }
        cellSize.x = cellW;
        cellSize.y = cellH;
    }

    /**
     * Only this view's own size is measured; the children are not measured here, only the cell
     * size is computed for layout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        computeCellSize(getSpecSize(widthMeasureSpec), getSpecSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed before the listener fires, so the listener sees final child
        // positions.
        this.layoutChildren(l, t, r, b);
        if (this.layoutListener != null) {
            this.layoutListener.onLayoutDone();
        }
    }

    /**
     * Each pass of the outer loop is one row. The first row takes the remainder of n divided by
     * columnCount, or a full row when the remainder is 0, and later rows are full. For example, 3
     * photos in 2 columns give rows of 1 and 2, and 5 photos in 3 columns give rows of 2 and 3.
     */
    private void layoutChildren(final int l, final int t, final int r, final int b) {
        int n = this.photoUrls.size();
        int y = 0;
        int itemW = r - l - mPadding * 2;
        int itemH = b - t - mPadding * 2;
        int photoIndex = 0;
        for (int i = 0; i < this.columnCount; ++i) {
            // Stops when the views run out, or at nine.
            if (photoIndex >= this.photoViews.size() || photoIndex >= 9) break;
            View photoView = this.photoViews.get(photoIndex);
            int numOnThisRow = n % this.columnCount != 0 ? (n % this.columnCount) : this.columnCount;
            int padLeft = 0;
            // In large mode the cell is half the view, so an offset of a quarter of the width and
            // height centres it.
            if (isLargeMode) {
                padLeft = itemW / 2 / 2;
            } else {
                // Centres the row horizontally. For example, with width 300, padding 3, divider 3,
                // cell 94 and 2 photos: itemW = 294, row width = 191, padLeft = (294 − 191) / 2 +
                // 3 = 54.
                padLeft = (itemW - (cellSize.x * numOnThisRow + mDividerWidth * (numOnThisRow - 1))) / 2 + mPadding;
            }
            int padTop = 0;
            if (isLargeMode) {
                padTop = itemH / 2 / 2;
            } else {
                // Centres the whole block of mRowCount rows vertically, then moves down one cell
                // plus one divider for each earlier row.
                padTop = (itemH - (cellSize.y * mRowCount + mDividerWidth * (mRowCount - 1))) / 2 + (cellSize.y + mDividerWidth) * i + mPadding;
            }
            int x = padLeft;
            y = padTop;
            for (int j = 0; j < numOnThisRow; ++j, ++photoIndex) {
                if (photoIndex >= this.photoViews.size()) break;
                photoView = this.photoViews.get(photoIndex);
                int photoLeft = x, photoTop = y;
                int photoRight = photoLeft + cellSize.x, photoBottom = photoTop + cellSize.y;
                photoView.layout(photoLeft, photoTop, photoRight, photoBottom);
                x = photoRight + mDividerWidth;
            }
            // Counts down the photos still to place, so the row-size rule sees full rows after the
            // first row.
            n = n - numOnThisRow;
        }
    }

    @Override
    public void onUrlLoadStart() {
    }

    /**
     * Forwards the success flag and error code of the call that reaches the count. For example,
     * with 3 URLs it forwards on the third finished call, and again on every call after that until
     * updateGrid resets the count.
     */
    @Override
    public void onUrlLoadFinished(boolean b, int errorCode) {
        ++this.loadedCount;
        if (this.loadedCount >= this.photoUrls.size()) {
            if (this.urlLoadListener != null) {
                this.urlLoadListener.onUrlLoadFinished(b, errorCode);
            }
        }
    }
}
