/*
 * Shows expressions in a horizontally paged panel. Key 0 of expressionGroups holds the default
 * list from ExpressionManager, and when expressions are enabled the emoji groups follow at keys 1,
 * 2 and so on. All groups form one run of pages, each a MyGridView of 21 items (7 columns by 3
 * rows) for group 0 or 8 items (4 by 2) for later groups, and helper methods map an index in that
 * run to its group and to its page within that group. After onFinishInflate, init sizes the panel,
 * and each data source change reaches mDataSetObserver, which rebuilds grids, adapters, dots and
 * the current page. Grid taps and long presses pass through the panel to the external listener.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.views.CommonHorizontalScrollView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttachOperate;
import unnamed.EmojiGroup;
import unnamed.EmojiManagerImpl;
import unnamed.ExpressionGridAdapter;
import unnamed.ExpressionManager;
import unnamed.ExpressionManager.DynamicExpression;
import unnamed.ExpressionManager.ExpressionItem;
import unnamed.ExpressionSelectedListener;
import unnamed.SmileyDataSource;
import unnamed.ColorCompat;
import unnamed.ViewUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;

/**
 * 横向滚动的表情面板
 */
public class HScrollExpressionPanel extends LinearLayout implements Handler.Callback, CommonHorizontalScrollView.OnItemClickListener, ExpressionSelectedListener {
    /** 横向滚动面板 */
    protected HScrollLayout scrollLayout;
    /** 小点布局 */
    protected LinearLayout pageIndicatorLayout;
    /** gridView page */
    protected ArrayList<MyGridView> gridViews;
    /** 小点 */
    protected ArrayList<ImageView> pageIndicators;

    /** 记住上次位置 */
    private static int sLastPageIndex = 0;

    /**
     * Checked by init and handed to each MyGridView; the column count a grid really uses is chosen
     * separately in addGridView.
     */
    protected int mColumn, mRow;
    /**
     * Total panel height after setHeight applies its minimum; the six-argument init returns it.
     */
    protected int mViewHeight;

    /**
     * Cycling as requested through setCirculate; updatePageState copies it into mCirculateInner on
     * every data change and switches that copy off when there is only one page.
     */
    protected boolean mCirculate;
    @Deprecated
    private boolean mCirculateInner;
    /**
     * Pages across all groups, plus 2 while mCirculateInner is set; getCurrentPageCount takes
     * those 2 back off.
     */
    private int mCurrentPageCount;
    /**
     * Index of the shown page within the run of all groups' pages, as stored by onPageChanged and
     * setCurrentInnerPage; page adapters compare it with their own page to decide whether to hand
     * out items.
     */
    private int mCurrentInnerPageIndex;

    /** 表情分组指示条 */
    private CommonHorizontalScrollView groupIndicatorView;

    /**
     * A new grid is passed to attachOperate.attachGridView only when an operate is set and
     * isWindow is true at the moment addGridView creates it.
     */
    private AttachOperate attachOperate;
    private boolean isWindow;

    /** 面板画线Paint */
    private Paint dividerPaint;
    /** 是否画顶部线条 */
    private boolean drawTopLine = false;

    /** 表情数据源 */
    protected SmileyDataSource mSmileyDataSource;
    /** 只显示默认表情分组 */
    private boolean mSingleGroupMode = false;

    /**
     * False in single-group mode, otherwise read from attribute index 0 in initData(Context,
     * AttributeSet); when false, getLastPageIndex always returns 0 and the strip stays hidden.
     */
    private boolean mHasGroupIndicator = true;

    /**
     * Bound to the main looper with the panel as callback, so handleMessage runs on the UI thread.
     */
    private Handler mHandler;

    /**
     * Side length of each page dot, 6dp converted to pixels once when the class loads.
     */
    private static final int indicatorSize = AppUtils.dip2px(6.0f);

    /**
     * Item lists by group; keys are put as 0, 1, 2 with no gaps, so valueAt(i), used throughout,
     * reads the group with key i because SparseArray keeps its keys sorted.
     */
    private SparseArray<List<ExpressionItem>> expressionGroups;

    /**表情点击事件监听*/
    private ExpressionSelectedListener expressionSelectedListener;
    /**
     * Group of the shown page, updated on every page change and by setCurrentInnerPage.
     */
    private int mCurrentInnerGroupIndex = 0;

    /**
     * Registered with the data source in setSmileyCreator; each change rebuilds the paged layout
     * from expressionGroups.
     */
    protected DataSetObserver mDataSetObserver = new DataSetObserver() {
        private void updatePageState() {
            expressionGroups.valueAt(mCurrentInnerGroupIndex).size();
            int pageItemSize = mRow * mColumn;
            int innerPageCount = getPageCount();
            // Example: 50 default items and 10 items in group 1 give 3 + 2 = 5 pages; with cycling
            // on, mCurrentPageCount becomes 7.
            mCurrentPageCount = innerPageCount;

            // 配置循环
            setCirculateInner(mCirculate);
            // With a single page, cycling is switched off rather than padded, so a one-page panel
            // never gets the 2 extra pages.
            if (mCirculateInner) {
                if (mCurrentPageCount > 1) {
                    mCurrentPageCount += 2;
                } else {
                    setCirculateInner(false);
                }
            }

            // 配置内部页码
            if (mCurrentInnerPageIndex >= innerPageCount) {
                // An index that is no longer below the real page count, for example after a group
                // shrank, falls back to the first page.
                mCurrentInnerPageIndex = 0;
            }

            // While cycling, an index at either end of the padded count is moved to page 1.
            if (mCirculateInner && (mCurrentInnerPageIndex == 0 || mCurrentInnerPageIndex == mCurrentPageCount - 1)) {
                mCurrentInnerPageIndex = 1;
            }
        }

        // Makes the grid count match the page count, then gives every grid a fresh adapter over
        // its slice of its group.
        private void rebuildGridViews() {
            // 准备数量正确的gridView
            int oldCount = gridViews.size();
            int newCount = getPageCount(); // 新数据的页数
            // Grids are only added or dropped at the tail; a kept grid keeps the column count and
            // padding it was given when created.
            if (oldCount < newCount) {
                int addCount = newCount - oldCount;
                for (int doAdd = 0; doAdd < addCount; doAdd++) {
                    addGridView();
                }
            } else if (oldCount > newCount) {
                int removeCount = oldCount - newCount;
                for (int doRemove = 0; doRemove < removeCount; doRemove++) {
                    gridViews.remove(gridViews.size() - 1);
                }
            }

            // 建立数据适配器
            for (int pageIndex = 0; pageIndex < newCount; pageIndex++) {
                // 参数：界面，第几个分页，是否属于非默认分组
                final ExpressionGridAdapter gridAdapter = new ExpressionGridAdapter(getContext(), pageIndex, isExtraGroupPage(pageIndex));

                final int groupIndex = getGroupIndexOfPage(pageIndex);
                final int groupItemCount = expressionGroups.valueAt(groupIndex).size();
                final int innerIndex = getInnerPageIndex(pageIndex);
                // 21 items per page for group 0 and 8 for the rest, matching getPageCountOfGroup
                // and the 7- or 4-column grids built in addGridView.
                int pageSize = (groupIndex < 1) ? 21 : 8;
                // Example: 50 default items on inner page 2 give 3 * 21 = 63 > 50, so the page
                // holds 50 % 21 = 8 items; with exactly 42 items, inner page 1 keeps 21 because 2
                // * 21 is not above 42.
                int pageItemCount = (innerIndex + 1) * pageSize > groupItemCount ? groupItemCount % pageSize : pageSize;

                final int pageSizeF = pageSize;
                final int pageItemCountF = pageItemCount;
                LogUtil.verbose("HScrollExpressionPanel", "initGridViewAfterDataChange", pageIndex, groupIndex, innerIndex, pageSize, pageItemCount);
                gridAdapter.setPageAdapter(new PageAdapter() {
                    @Override
                    public Object getItem(int position) {
                        Object item = null;
                        int pageIndex = gridAdapter.getPageIndex();
                        // Only the shown page and its direct neighbours return items, and pages
                        // farther away get null; onPageChanged refreshes the three grids around
                        // the new page so they fetch again.
                        if (Math.abs(mCurrentInnerPageIndex - pageIndex) < 2) {
                            Log.v("HScrollExpressionPanel", "getItem, mCurrentInnerPageIndex: " + mCurrentInnerPageIndex + ", pageIndex: "
                                    + pageIndex + ", groupIndex" + groupIndex);
                            List<ExpressionItem> items = expressionGroups.valueAt(groupIndex);
                            // Positions are offset by the start of the inner page: inner page 1 of
                            // group 0 at position 4 reads item 1 * 21 + 4 = 25.
                            item = items.get(innerIndex * pageSizeF + position);
                        }
                        return item;
                    }

                    @Override
                    public int getCount() {
                        return pageItemCountF;
                    }
                });
                // gridViews holds exactly newCount grids at this point because of the resize
                // above.
                gridViews.get(pageIndex).setAdapter(gridAdapter);
            }

            // 分页完成，把数据加到界面上
            scrollLayout.removeAllViews();
            // The scroll container is emptied and refilled so its children match gridViews in
            // order, including after grids were dropped from the tail.
            for (MyGridView view : gridViews) {
                scrollLayout.addView(view);
            }
        }

        private void refreshNavigateAfterChange() {
            // 刷新配置
            refreshNavigateView(getLastPageIndex());
        }

        // Order matters: page state is settled before grids are built, and the dots are rebuilt
        // before setCurrentInnerPage picks one of them out of pageIndicators.
        @Override
        public void onChanged() {
            Log.d("HScrollExpressionPanel", "onChanged");
            updatePageState();
            rebuildGridViews();
            refreshNavigateAfterChange();
            setCurrentInnerPage(getLastPageIndex());
        }
    };

    /** 分页点显示资源 */
    protected int navigationSelectPointResId = R.drawable.sms_emoji_pagepoint_selected;
    protected int navigationUnSelectPointResId = R.drawable.sms_emoji_pagepoint;

    /**
     * Inflation constructor: builds the layout and reads attributes, while child binding and data
     * setup wait for onFinishInflate.
     */
    public HScrollExpressionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        initLayout(inflater);
        initData(context, attrs);
    }

    /**
     * 只显示默认的表情
     */
    public HScrollExpressionPanel(Context context, boolean singleGroupMode) {
        // With singleGroupMode, getExpressionGroupCount reports only group 0, and both the group
        // strip and the last-page memory are off.
        super(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        initLayout(inflater);
        mSingleGroupMode = singleGroupMode;
        mHasGroupIndicator = !singleGroupMode;
    }

    /**
     * 刷新页数表盘显示
     */
    private void refreshNavigateView(int pageIndex) {
        // Dots count the pages of the group holding pageIndex, not of all groups; in the 3 + 2
        // example, page 3 lies in group 1, so 2 dots show and the first is selected.
        int group = getGroupIndexOfPage(pageIndex);
        int realPageCount = getPageCountOfGroup(group);
        Log.d("HScrollExpressionPanel", "refreshNavigateView, pageIndex: " + pageIndex + ", groupIndex: " + group + ", navigateCount: " + realPageCount);
        // Removes the 2 cycling pages from the count; the floor below keeps at least one dot.
        if (mCirculateInner) {
            realPageCount -= 2;
        }

        // 防御
        realPageCount = realPageCount <= 0 ? 1 : realPageCount;

        // 试图重用已经创建的分页控件
        int oldIndicatorCount = pageIndicators.size();
        // Dots are reused: missing ones are appended, and surplus ones are dropped at the tail
        // from both pageIndicators and pageIndicatorLayout, so list entry n stays child n.
        if (oldIndicatorCount < realPageCount) {
            int addCount = realPageCount - oldIndicatorCount;
            for (int y = 0; y < addCount; y++) {
                addPageIndicator();
            }
        } else if (oldIndicatorCount > realPageCount) {
            int removeCount = oldIndicatorCount - realPageCount;
            for (int removeIndex = 0; removeIndex < removeCount; removeIndex++) {
                pageIndicators.remove(pageIndicators.size() - 1);
            }
            pageIndicatorLayout.removeViews(realPageCount, removeCount);
        }
        // A single dot hides the whole row with INVISIBLE, which keeps the row's space in the
        // layout.
        if (realPageCount <= 1) {
            pageIndicatorLayout.setVisibility(View.INVISIBLE);
        } else {
            pageIndicatorLayout.setVisibility(View.VISIBLE);
        }

        int localInnerIndex = getInnerPageIndex(pageIndex);

        // 设定选中图片(应用到所有index，防止设定不一致的情况)
        for (int n = 0; n < pageIndicators.size(); n++) {
            ImageView indicator = pageIndicators.get(n);
            // The dot at the inner page index is selected, others below realPageCount show
            // unselected, and any beyond it are GONE.
            if (n == localInnerIndex) {
                indicator.setVisibility(View.VISIBLE);
                indicator.setImageResource(navigationSelectPointResId);
            } else if (n < realPageCount) {
                indicator.setVisibility(View.VISIBLE);
                indicator.setImageResource(navigationUnSelectPointResId);
            } else {
                indicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Indices outside 0..size-1 are skipped, so onPageChanged may pass the neighbours of the first
     * or last page; adapters that do not extend BaseAdapter are not refreshed.
     */
    private void notifyGridViewChanged(int pageIndex) {
        if (AppUtils.isInRange(0L, gridViews.size() - 1, pageIndex)) {
            ListAdapter adapter = gridViews.get(pageIndex).getAdapter();
            if (adapter instanceof BaseAdapter) {
                ((BaseAdapter) adapter).notifyDataSetChanged();
            }
        }
    }

    private void notifyGridViews(int... pageIndexes) {
        for (int pageIndex : pageIndexes) {
            notifyGridViewChanged(pageIndex);
        }
    }

    /**
     * True for any page after group 0; ExpressionGridAdapter receives it as its extra-group flag.
     */
    private boolean isExtraGroupPage(int pageIndex) {
        return getGroupIndexOfPage(pageIndex) >= 1;
    }

    /**
     * Reads the static index shared by every panel, resets it to 0 once it is not below the total
     * page count, and returns 0 when there is no group strip.
     */
    private int getLastPageIndex() {
        int lastPageIndex = sLastPageIndex;
        lastPageIndex = lastPageIndex >= getPageCount() ? 0 : lastPageIndex;
        return mHasGroupIndicator ? lastPageIndex : 0;
    }

    /**
     * 返回所有Group页数总和
     */
    private int getPageCount() {
        // Sum of getPageCountOfGroup over all groups; 0 when every group is empty.
        int count = 0;
        for (int group = 0; group < getExpressionGroupCount(); group++) {
            count += getPageCountOfGroup(group);
        }
        return count;
    }

    /**
     * Returns the first group whose running page total exceeds pageIndex; with 3 + 2 pages, page 2
     * gives group 0 and page 3 gives group 1, and an index past the last page falls back to 0.
     */
    private int getGroupIndexOfPage(int pageIndex) {
        int groupIndex = 0;
        int pageCountOfGroup = 0;
        for (int group = 0; group < getExpressionGroupCount(); group++) {
            pageCountOfGroup += getPageCountOfGroup(group);
            if (pageIndex < pageCountOfGroup) {
                groupIndex = group;
                break;
            }
        }
        return groupIndex;
    }

    /**
     * Subtracts the page counts of earlier groups while the remainder stays non-negative; with 3 +
     * 2 pages, page 4 gives 4 - 3 = 1, and page 1 stays 1.
     */
    private int getInnerPageIndex(int pageIndex) {
        int innerIndex = pageIndex;
        int pageCountOfGroup = 0;
        for (int group = 0; group < getExpressionGroupCount(); group++) {
            pageCountOfGroup += getPageCountOfGroup(group);
            int remainder = pageIndex - pageCountOfGroup;
            if (remainder < 0) break;
            innerIndex = remainder;
        }
        return innerIndex;
    }

    private int getExpressionGroupCount() {
        // In single-group mode only key 0 is read; otherwise the manager's count is used, and
        // since each index below it is read with valueAt, expressionGroups must hold at least that
        // many groups.
        return mSingleGroupMode ? 1 : ExpressionManager.getInstance().getExpressionGroupCount();
    }

    /**
     * Sum of the page counts of groups before groupIndex, which is the run index of that group's
     * first page; group 1 in the 3 + 2 example starts at 3.
     */
    private int getFirstPageOfGroup(int groupIndex) {
        int localPageIndex = 0;
        for (int group = 0; group < getExpressionGroupCount() && group < groupIndex; group++) {
            localPageIndex += getPageCountOfGroup(group);
        }
        return localPageIndex;
    }

    /**
     * Ceiling of size / 21 for group 0 and size / 8 otherwise, narrowed to int by the compound
     * assignment: 50 items give 3 pages, 10 give 2, and an empty group gives 0.
     */
    private int getPageCountOfGroup(int groupIndex) {
        int count = 0;
        List<ExpressionItem> items = expressionGroups.valueAt(groupIndex);
        if (groupIndex < 1) {
            count += Math.ceil(items.size() * 1.0d / 21);
        } else {
            count += Math.ceil(items.size() * 1.0d / 8);
        }
        Log.v("HScrollExpressionPanel", "getPageCount: " + groupIndex);
        return count;
    }

    /**
     * A grid appended at or past group 0's page count belongs to a later group and gets 4 columns,
     * otherwise 7; its vertical padding comes from the scroll container's current height.
     */
    private void addGridView() {
        boolean is4Column = gridViews.size() >= getPageCountOfGroup(0);
        final int columnCount = is4Column ? 4 : 7;
        int paddingV = getGridPaddingVertical(is4Column, ViewUtil.getLayoutHeight(scrollLayout));
        // 构造gridView
        MyGridView gridView = new MyGridView(getContext(), mRow, mColumn);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setGravity(Gravity.CENTER);
        gridView.setNumColumns(columnCount);
        gridView.setHorizontalSpacing(0);
        gridView.setPadding(AppUtils.getDimensionPixelSize2(R.dimen.msg_attachment_grid_padding_horizontal), paddingV, AppUtils.getDimensionPixelSize2(R.dimen.msg_attachment_grid_padding_horizontal), paddingV);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setSelector(R.drawable.transparent);

        // Every grid reports to the panel, which forwards to the external listener and handles
        // preview locking.
        gridView.setExpressionSelectedListener(this);
        gridViews.add(gridView);

        if (attachOperate != null && isWindow) attachOperate.attachGridView(gridView);
    }

    /**
     * Appends one dot to both pageIndicators and pageIndicatorLayout, keeping them index-aligned,
     * with 3dp margins on each side.
     */
    private void addPageIndicator() {
        ImageView indicator = new ImageView(getContext());
        pageIndicators.add(indicator);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
        int margin = AppUtils.dip2px(3.0f);
        params.setMargins(margin, 0, margin, 0);
        pageIndicatorLayout.addView(indicator, params);
    }

    /**
     * 取得当前页数
     */
    public int getCurrentPageCount() {
        // Takes off the 2 cycling pages, so 7 padded pages report as 5.
        return mCirculateInner ? mCurrentPageCount - 2 : mCurrentPageCount;
    }

    /**
     * 获得当前分页
     */
    public int getCurrentScreen() {
        return scrollLayout.getCurrentScreen();
    }

    /**
     * 初始化表情面板，返回值恒为0
     */
    public int init(int row, int column, int topMargin, int viewHeight, int gridLeftPadding) {
        // Passes viewHeight on as gridHeight with a pageMargin of 0, and discards the height the
        // six-argument init returns.
        LogUtil.debug("HScrollExpressionPanel", "initByItemHeight", row, column, topMargin, viewHeight, gridLeftPadding, 0);
        init(row, column, topMargin, 0, gridLeftPadding, viewHeight);
        return 0;
    }

    /**
     * 初始化表情面板
     *
     * @return 返回整个面板的高
     */
    public int init(int row, int column, int topMargin, int pageMargin, int gridLeftPadding,
                    int gridHeight) {
        // Rejects a row, column or topMargin that is zero or negative with
        // IllegalArgumentException before any state is changed.
        if (row <= 0 || column <= 0 || topMargin <= 0) {
            throw new IllegalArgumentException("parameter is invalid");
        }

        this.mRow = row;
        this.mColumn = column;

        // 设置面板高度
        setHeight(gridHeight);

        // 添加第一个表情
        gridViews.clear();
        // Starts over with one grid, which gets 7 columns when group 0 has items and 4 when it is
        // empty; onChanged later grows the list to the data.
        addGridView();

        // 添加页码指示图片
        pageIndicators.clear();
        pageIndicatorLayout.removeAllViews();
        // Starts over with a single dot, which refreshNavigateView later grows or trims to the
        // group's page count.
        addPageIndicator();
        return mViewHeight;
    }

    /**
     * Centres the rows vertically: 2 rows of the dynamic item minimum height for 4 columns, 3 rows
     * of expression_min_height for 7; a height of 300 with rows of 80 gives (300 - 240) / 2 = 30
     * for 7 columns.
     */
    private static int getGridPaddingVertical(boolean is4Column, int height) {
        int paddingV = is4Column ?
                (height - 2 * AppUtils.getDimensionPixelSize2(R.dimen.dynamic_expression_panel_item_view_min_height)) / 2 :
                (height - 3 * AppUtils.getDimensionPixelSize2(R.dimen.expression_min_height)) / 2;
        return paddingV;
    }

    public void setHeight(int expressionPanelHeight) {
        // Does nothing when the height is unchanged; mViewHeight starts at 0, so the first call
        // with a positive height always applies.
        if (mViewHeight != expressionPanelHeight) {
            LogUtil.debug("HScrollExpressionPanel", "setHeight", expressionPanelHeight);
            int viewHeight = Math.max(expressionPanelHeight, AppUtils.getDimensionPixelSize2(R.dimen.msg_attachment_grid_min_height));

            // The scroll container gets the panel height minus the page-dot row and the group
            // strip, for example 600 - 40 - 80 = 480.
            ViewGroup.LayoutParams params = scrollLayout.getLayoutParams();
            params.height = viewHeight;
            params.height -= AppUtils.getDimensionPixelSize2(R.dimen.expression_panel_page_indicator_height);
            params.height -= AppUtils.getDimensionPixelSize2(R.dimen.expression_panel_group_indicator_height);
            scrollLayout.setLayoutParams(params);

            mViewHeight = viewHeight;

            // Each grid is re-padded against the new container height, using its column count to
            // pick the 4- or 7-column formula.
            for (MyGridView view : gridViews) {
                int paddingV = getGridPaddingVertical(view.getNumColumns() == 4, params.height);
                view.setPadding(AppUtils.getDimensionPixelSize2(R.dimen.msg_attachment_grid_padding_horizontal), paddingV, AppUtils.getDimensionPixelSize2(R.dimen.msg_attachment_grid_padding_horizontal), paddingV);
            }
        }
    }

    /**
     * Runs from onFinishInflate after bindView, because updatePanelDynamicExpression fills
     * groupIndicatorView; creates the lists, puts group 0 and then loads the emoji groups.
     */
    private void initData() {
        mHandler = new Handler(Looper.getMainLooper(), this);
        gridViews = new ArrayList<>();
        pageIndicators = new ArrayList<>();

        expressionGroups = new SparseArray<>();
        initDefaultGroup();

        updatePanelDynamicExpression();
    }

    private void updatePanelDynamicExpression() {
        // UI 展示动态表情
        if (ExpressionManager.expressionEnabled) {
            List<EmojiGroup> emojiGroups = ExpressionManager.getInstance().getEmojiGroups();
            LogUtil.debug("HScrollExpressionPanel", "updatePanelDynamicExpression", AppUtils.getSize(emojiGroups));
            if (!AppUtils.isEmpty(emojiGroups)) {
                // Emoji groups are stored from key 1 in list order, after the default group at key
                // 0.
                int idx = 1;
                for (EmojiGroup emojiGroup : emojiGroups) {
                    // Looked up by the group number, its key (keys run 0, 1, 2... as put here and in
                    // initDefaultGroup). A list already stored for a group is cleared and refilled
                    // in place.
                    List<ExpressionItem> expressionItems = expressionGroups.get(idx);
                    if (expressionItems == null) {
                        expressionItems = new ArrayList<>();
                        expressionGroups.put(idx, expressionItems);
                    } else {
                        expressionItems.clear();
                    }

                    // Only the group at key 1 starts with the add icon, which moves each of its
                    // emoji one position later.
                    if (1 == idx) {
                        expressionItems.add(ExpressionManager.DynamicExpression.createAddIcon());
                    }

                    if (!AppUtils.isEmpty(emojiGroup.emojiList)) {
                        for (EmojiInfo emojiInfo : emojiGroup.emojiList) {
                            expressionItems.add(new ExpressionManager.DynamicExpression(emojiInfo));
                        }
                    }

                    idx++;
                }
            }

            LogUtil.debug("HScrollExpressionPanel", "updatePanelDynamicExpression end");
            // The strip is rebuilt even when the manager returns no groups, leaving just the
            // default-group item.
            initGroupIndicatorViews(emojiGroups);
        }
    }

    /**
     * Group 0 is whatever list the manager returns, put at key 0 and replacing any list already
     * there.
     */
    private void initDefaultGroup() {
        final List<ExpressionItem> expressionItems;
        expressionItems = ExpressionManager.getInstance().getExpressionList();
        expressionGroups.put(0, expressionItems);
    }

    /**
     * Configures scrolling and the page-change listener; it reads scrollLayout, so bindView must
     * already have run.
     */
    public void initView() {
        scrollLayout.setScrollTimeFactor(0.8f);
        scrollLayout.setSnapVelocity(100);
        scrollLayout.setPageChangeListener(new HScrollLayout.PageChangeListener() {
            @Override
            public void onPageChanging(int oldPageIndex, int newPageIndex) {
            }

            @Override
            public void onPageChanged(int oldPageIndex, int newPageIndex) {
                // Old and new run indices are mapped to a group and an inner page, so a move
                // within one group only needs two dots swapped.
                int oldInnerPageIndex = getInnerPageIndex(oldPageIndex);
                int oldGroupIndex = getGroupIndexOfPage(oldPageIndex);
                int newInnerPageIndex = getInnerPageIndex(newPageIndex);
                int newGroupIndex = getGroupIndexOfPage(newPageIndex);

                mCurrentInnerGroupIndex = newGroupIndex;
                LogUtil.debug("HScrollExpressionPanel", "onPageChanged", "originalPage", oldPageIndex, "targetPage", newPageIndex
                        , "originalPageOuter", oldInnerPageIndex, "originalGroupIndex", oldGroupIndex, "mCurrentInnerGroupIndex", mCurrentInnerGroupIndex);
                // Crossing into another group can change the dot count, so the dot row is rebuilt
                // for the new page.
                if (oldGroupIndex != mCurrentInnerGroupIndex) {
                    refreshNavigateView(newPageIndex);
                } else {
                    // 取消之前的
                    ImageView lastPageIndex = (ImageView) pageIndicatorLayout.getChildAt(oldInnerPageIndex);
                    if (lastPageIndex != null) {
                        lastPageIndex.setImageResource(navigationUnSelectPointResId);
                    }
                    // 设定当前的
                    ImageView currentPageIndex = (ImageView) pageIndicatorLayout.getChildAt(newInnerPageIndex);
                    if (currentPageIndex != null) {
                        currentPageIndex.setImageResource(navigationSelectPointResId);
                    }
                }

                groupIndicatorView.setSelectedItem(mCurrentInnerGroupIndex);

                // Stored in the field and in the static memory, so getLastPageIndex and any later
                // panel start from this page.
                mCurrentInnerPageIndex = newPageIndex;
                HScrollExpressionPanel.sLastPageIndex = mCurrentInnerPageIndex;

                // Neighbouring grids are refreshed because their adapters only hand out items
                // within one page of the current index.
                notifyGridViews(mCurrentInnerPageIndex - 1, mCurrentInnerPageIndex, mCurrentInnerPageIndex + 1);
            }
        });
    }

    /**
     * Jumps without animation; the old dot is found among pageIndicatorLayout's children and the
     * new one in pageIndicators, which addPageIndicator and refreshNavigateView keep aligned.
     */
    private void setCurrentInnerPage(int newPageIndex) {
        // 设置到指定pageIndex的位置
        scrollLayout.setScreenImmediately(newPageIndex);

        // 取消当前的选中
        int localInnerIndex = getInnerPageIndex(mCurrentInnerPageIndex);
        ImageView indicator = (ImageView) pageIndicatorLayout.getChildAt(localInnerIndex);
        if (indicator != null) {
            indicator.setImageResource(navigationUnSelectPointResId);
        }

        // 设定新的选中
        localInnerIndex = getInnerPageIndex(newPageIndex);
        indicator = pageIndicators.get(localInnerIndex);
        if (indicator != null) {
            indicator.setImageResource(navigationSelectPointResId);
        }

        mCurrentInnerPageIndex = newPageIndex;
        sLastPageIndex = newPageIndex;

        // The group is recomputed from the new page so the strip highlights the right item.
        mCurrentInnerGroupIndex = getGroupIndexOfPage(mCurrentInnerPageIndex);
        groupIndicatorView.setSelectedItem(mCurrentInnerGroupIndex);
    }

    /**
     * 设定数据源
     */
    public void setSmileyCreator(SmileyDataSource smileyDataSource) {
        // Detaches the observer from any earlier source first, so only the newest source can
        // rebuild this panel; the new source is dereferenced, so it must not be null.
        if (mSmileyDataSource != null) {
            mSmileyDataSource.unregisterDataSetObserver(mDataSetObserver);
        }
        mSmileyDataSource = smileyDataSource;
        mSmileyDataSource.registerDataSetObserver(mDataSetObserver);
    }

    public void setAttachOperate(AttachOperate attachOperate) {
        this.attachOperate = attachOperate;
    }

    public void setIsWindow(boolean isWindow) {
        this.isWindow = isWindow;
    }

    /**
     * 设置循环显示
     */
    public void setCirculate(boolean circulate) {
        // Sets both the requested and the effective flag; the next updatePageState may clear the
        // effective one again.
        mCirculate = circulate;
        mCirculateInner = circulate;
        scrollLayout.setCycleEffect(mCirculate);
    }

    /**
     * 设置循环显示
     */
    private void setCirculateInner(boolean circulateInner) {
        // Changes only the effective flag and the layout's cycle effect, leaving the requested
        // mCirculate as it was.
        mCirculateInner = circulateInner;
        scrollLayout.setCycleEffect(mCirculateInner);
    }

    /**
     * 设置表盘亮的点
     */
    public void setNavigationSelectPointResId(int resId) {
        navigationSelectPointResId = resId;
    }

    /**
     * 设置表盘暗的点
     */
    public void setNavigationUnSelectPointResId(int resId) {
        navigationUnSelectPointResId = resId;
    }

    /**
     * 设置表情点击监听
     */
    public void setOnExpressionSelectedListener(ExpressionSelectedListener expressionSelectedListener) {
        this.expressionSelectedListener = expressionSelectedListener;
    }

    private void initGroupIndicatorViews(List<EmojiGroup> expressionGroups) {
        // The strip shows only with mHasGroupIndicator and expressions enabled; otherwise the
        // group list is dropped so only the default-group item is built.
        ViewUtil.setVisible(groupIndicatorView, mHasGroupIndicator && ExpressionManager.expressionEnabled);

        if (!mHasGroupIndicator || !ExpressionManager.expressionEnabled) {
            expressionGroups = null;
        }

        int size = AppUtils.getSize(expressionGroups);

        // One item more than there are emoji groups: item 0 stands for group 0 and item i for the
        // emoji group at key i, the same index onItemClick uses.
        ExpressionPanelGroupIndicatorView[] items = new ExpressionPanelGroupIndicatorView[size + 1];
        for (int idx = 0; idx < size + 1; idx++) {
            items[idx] = new ExpressionPanelGroupIndicatorView(getContext());
            if (idx < 1) {
                items[idx].setImageResource(R.drawable.expression_panel_static_group_icon);
            } else {
                EmojiGroup group = expressionGroups.get(idx - 1);

                // The fallback drawable stays 0 unless the group id is a hidden or default preset,
                // in which case a bundled icon is chosen.
                int resId = 0;
                if (EmojiManagerImpl.isHiddenPresetId(group.groupId)) {
                    resId = R.drawable.expression_panel_hongbao_group_icon;
                } else if (EmojiManagerImpl.isDefaultPresetId(group.groupId)) {
                    resId = R.drawable.expression_panel_work_group_icon;
                }

                String iconRemoteFileId = group.groupIconUrl;
                LogUtil.debug("HScrollExpressionPanel", "initGroupIndicatorViews", iconRemoteFileId);
                items[idx].setResourceFileId(iconRemoteFileId, new byte[0], resId);
            }
        }

        // The panel receives strip clicks through onItemClick.
        groupIndicatorView.setMode(0);
        groupIndicatorView.setCallback(this);
        groupIndicatorView.setViews(items, AppUtils.getDimensionPixelSize2(R.dimen.expression_panel_group_indicator_item_view_width));
    }

    public void doRefreshView() {
        boolean open = false;
        // open ends up true exactly when a data source has been set.
        if (open || mSmileyDataSource != null) {
            open = true;
        }
        LogUtil.debug("HScrollExpressionPanel", "doRefreshView", open);

        // Emoji groups are reloaded before the source is notified, so the rebuild that
        // mDataSetObserver performs sees the new lists.
        if (open && mSmileyDataSource != null) {
            updatePanelDynamicExpression();
            mSmileyDataSource.notifyDataSetChanged();
        }
    }

    /**
     * bindView, initData and initView must run in this order: data setup fills the bound group
     * strip, and initView configures the bound scroll container.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bindView();
        initData();
        initView();
    }

    /**
     * Inflates expression_panel_layout into this view; setWillNotDraw(false) keeps onDraw running
     * so the optional top line can be drawn.
     */
    public View initLayout(LayoutInflater inflater) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.expression_panel_layout, this);
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth(1f);
        dividerPaint.setColor(ColorCompat.getColor(getContext(), R.color.config_color_darkSeparator));
        dividerPaint.setStyle(Paint.Style.STROKE);
        setWillNotDraw(false);
        setBackgroundResource(com.tencent.R.color.white);
        return null;
    }

    /**
     * Must run before any method that touches scrollLayout, pageIndicatorLayout or
     * groupIndicatorView.
     */
    public void bindView() {
        scrollLayout = findViewById(R.id.expression_panel_scroll_container);
        pageIndicatorLayout = findViewById(R.id.expression_panel_page_indicator);
        groupIndicatorView = findViewById(R.id.expression_panel_group_indicator);
    }

    /**
     * Only attribute index 0 is handled, read as the group-strip flag with the current value as
     * default; errors are logged, and the TypedArray is recycled either way.
     */
    public void initData(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HScrollExpressionPanel);
        try {
            for (int i = 0; i < ta.getIndexCount(); i++) {
                int index = ta.getIndex(i);
                switch (index) {
                    case 0:
                        mHasGroupIndicator = ta.getBoolean(index, mHasGroupIndicator);
                        LogUtil.debug("HScrollExpressionPanel", "initData", "HScrollExpressionPanel_hasGroupIndicator", mHasGroupIndicator);
                        break;
                }
            }
        } catch (Exception e) {
            LogUtil.warn("HScrollExpressionPanel", "initData", e);
        }
        ta.recycle();
    }

    /**
     * Strip index i stands for group i, so a click scrolls to that group's first page, provided
     * the index is below the total page count.
     */
    @Override
    public void onItemClick(View childView, int index) {
        LogUtil.debug("HScrollExpressionPanel", "onHorizontalScollItemViewClicked", index, groupIndicatorView.getSelectedIndexSet());
        if (index < getPageCount()) {
            scrollLayout.setToScreen(getFirstPageOfGroup(index));
        }
    }

    /**
     * 设置是否画上面的线
     */
    public void setDrawTopLine(boolean drawTop) {
        // 只有值发生了变化的时候才触发资源消耗大的invalidate
        if (drawTopLine != drawTop) {
            drawTopLine = drawTop;
            invalidate();
        }
    }

    /**
     * Draws a 1px line in the separator colour along the top edge only while drawTopLine is set.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawTopLine) {
            canvas.drawLine(0, 0, getWidth(), 0, dividerPaint);
        }
    }

    /**
     * Returns false for any other message code, so the Handler goes on to its own handling.
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean result = true;
        switch (msg.what) {
            case MSG_DO_INIT_VIEW:
                doRefreshView();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    private static final int MSG_DO_INIT_VIEW = 100;

    /**
     * The four select callbacks forward grid events to the external listener when one is set and
     * drop them otherwise.
     */
    @Override
    public void onSmileySelected(CharSequence smiley) {
        if (expressionSelectedListener != null) {
            expressionSelectedListener.onSmileySelected(smiley);
        }
    }

    @Override
    public void onEmojiSelected(EmojiInfo emoji) {
        if (expressionSelectedListener != null) {
            expressionSelectedListener.onEmojiSelected(emoji);
        }
    }

    @Override
    public void onAddIconSelected() {
        if (expressionSelectedListener != null) {
            expressionSelectedListener.onAddIconSelected();
        }
    }

    @Override
    public void onBlankSelected() {
        if (expressionSelectedListener != null) {
            expressionSelectedListener.onBlankSelected();
        }
    }

    /**
     * While a preview shows, page scrolling is locked and the shown grid tracks finger moves;
     * hiding the preview undoes both; gridViews is indexed by the run index of the shown page.
     */
    @Override
    public void onPreviewChanged(boolean show, Rect globalVisibleRect, EmojiInfo emojiInfo) {
        scrollLayout.setLockScroll(show);
        gridViews.get(mCurrentInnerPageIndex).setPreviewMode(show);

        if (expressionSelectedListener != null) {
            expressionSelectedListener.onPreviewChanged(show, globalVisibleRect, emojiInfo);
        }
    }

    /**
     * One page of items that turns taps, long presses and finger moves into
     * ExpressionSelectedListener calls.
     */
    public static class MyGridView extends GridView implements GestureDetector.OnGestureListener {

        private GestureDetector mGestureDetector = null;
        private ExpressionSelectedListener expressionListener;
        /**
         * Item position last under the finger, so moves only report when the finger reaches a
         * different item.
         */
        private int lastTouchPosition = GridView.INVALID_POSITION;
        private boolean previewMode = false;

        public MyGridView(Context context, int row, int column) {
            super(context);

            setFadingEdgeLength(0);
            setOverScrollMode(OVER_SCROLL_NEVER);

            initGestureDetector();
            // Every event goes to the gesture detector first, which produces the tap and
            // long-press callbacks below.
            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mGestureDetector.onTouchEvent(event);
                    switch (event.getAction()) {
                        // In preview mode, each move onto a different item highlights it and
                        // reports its rectangle and emoji, null for items that are not emoji;
                        // returning true consumes the move so the GridView does not handle it too.
                        case MotionEvent.ACTION_MOVE:
                            int movedPosition = getPositionAt(event.getX(), event.getY());
                            if (lastTouchPosition != movedPosition) {
                                View view = ViewUtil.findChildAt(MyGridView.this, event.getRawX(), event.getRawY());
                                Rect rect = ViewUtil.getGlobalVisibleRect(view);
                                LogUtil.verbose("HScrollExpressionPanel", "onTouch", "ACTION_MOVE", lastTouchPosition, movedPosition, previewMode, rect);
                                lastTouchPosition = movedPosition;
                                if (expressionListener != null && previewMode) {
                                    setItemSelected(view);
                                    DynamicExpression item = getEmojiItemAt(lastTouchPosition);
                                    expressionListener.onPreviewChanged(true, rect, item != null ? item.getEmojiInfo() : null);
                                }
                            }
                            return true;
                        // Up and cancel clear the highlight and end any preview, then return false
                        // so the GridView still sees the event.
                        case MotionEvent.ACTION_UP:
                            LogUtil.verbose("HScrollExpressionPanel", "onTouch", "ACTION_UP");
                            setItemSelected(null);
                            if (expressionListener != null) {
                                expressionListener.onPreviewChanged(false, null, null);
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            LogUtil.verbose("HScrollExpressionPanel", "onTouch", "ACTION_CANCEL");
                            setItemSelected(null);
                            if (expressionListener != null) {
                                expressionListener.onPreviewChanged(false, null, null);
                            }
                            break;
                    }

                    return false;
                }
            });
        }

        public void setExpressionSelectedListener(ExpressionSelectedListener expressionListener) {
            this.expressionListener = expressionListener;
        }

        public void setPreviewMode(boolean previewMode) {
            this.previewMode = previewMode;
        }

        /**
         * Selects and presses only the child that equals itemView; passing null clears every
         * child.
         */
        private void setItemSelected(View itemView) {
            int count = getChildCount();
            for (int idx = 0; idx < count; idx++) {
                View idxView = getChildAt(idx);
                boolean selected = itemView == idxView;
                idxView.setSelected(selected);
                idxView.setPressed(selected);
            }
        }

        /**
         * Items are told apart as blank, smiley or emoji, and an emoji with group 3 and
         * TYPE_ADD_ICON counts as the add icon; positions outside the adapter or holding null do
         * nothing, and expressionListener is used unchecked because addGridView always sets it.
         */
        private void dispatchItemClick(int pos) {
            ExpressionItem expressionItem = getExpressionItemAt(pos);
            if (expressionItem != null) {
                if (expressionItem.isBlank()) {
                    expressionListener.onBlankSelected();
                } else if (expressionItem.isSmiley()) {
                    expressionListener.onSmileySelected(expressionItem.text);
                } else if (expressionItem.isEmoji()) {
                    DynamicExpression dynamicExpression = (DynamicExpression) expressionItem;
                    if (dynamicExpression.getGroup() == 3 && dynamicExpression.getType() == EmojiInfo.TYPE_ADD_ICON) {
                        expressionListener.onAddIconSelected();
                    } else {
                        expressionListener.onEmojiSelected(dynamicExpression.getEmojiInfo());
                    }
                }
            }
        }

        /**
         * Checks the range 0..count-1 and returns null for items that are not DynamicExpression,
         * including the nulls a page adapter returns for pages far from the current one.
         */
        private DynamicExpression getEmojiItemAt(int lastTouchPosition) {
            if (AppUtils.isInRange(0L, getAdapter().getCount() - 1, lastTouchPosition)) {
                Object obj = getAdapter().getItem(lastTouchPosition);
                if (obj instanceof DynamicExpression) {
                    return (DynamicExpression) obj;
                }
            }
            return null;
        }

        private ExpressionItem getExpressionItemAt(int lastTouchPosition) {
            if (AppUtils.isInRange(0L, getAdapter().getCount() - 1, lastTouchPosition)) {
                Object obj = getAdapter().getItem(lastTouchPosition);
                if (obj instanceof ExpressionItem) {
                    return (ExpressionItem) obj;
                }
            }
            return null;
        }

        /**
         * Long press stays enabled so onLongPress can start a preview.
         */
        private void initGestureDetector() {
            mGestureDetector = new GestureDetector(getContext(), this);
            mGestureDetector.setIsLongpressEnabled(true);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        /**
         * A tap dispatches the item under it; false is returned because the touch listener ignores
         * the detector's result.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            LogUtil.debug("HScrollExpressionPanel", "onSingleTapUp");
            dispatchItemClick(getPositionAt(e.getX(), e.getY()));
            return false;
        }

        private int getPositionAt(float x, float y) {
            return pointToPosition(Math.round(x), Math.round(y));
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        /**
         * Starts a preview for any emoji except the add icon; the panel's onPreviewChanged then
         * turns on previewMode for this grid, which lets later moves change the previewed item.
         */
        @Override
        public void onLongPress(MotionEvent e) {
            if (expressionListener != null) {
                lastTouchPosition = getPositionAt(e.getX(), e.getY());
                DynamicExpression item = getEmojiItemAt(lastTouchPosition);
                LogUtil.debug("HScrollExpressionPanel", "onLongPress", lastTouchPosition, item);
                if (item != null && !item.isAddIcon()) {
                    View childAt = ViewUtil.findChildAt(MyGridView.this, e.getRawX(), e.getRawY());
                    Rect rect = ViewUtil.getGlobalVisibleRect(childAt);
                    expressionListener.onPreviewChanged(true, rect, item.getEmojiInfo());
                }
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

    }

    /**
     * Per-page item count and lookup, which rebuildGridViews installs on each
     * ExpressionGridAdapter.
     */
    public interface PageAdapter {
        int getCount();

        Object getItem(int position);
    }
}
