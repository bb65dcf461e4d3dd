/*
 * Base page for a tree of debug items that the subclass supplies in initDebugItems. Each page gets
 * its position in the tree from intent extras: indexPath (folder index per level), tableIndexPath
 * (enclosing table index per level, or -1) and pageIndex (depth). onCreate walks from the root to
 * that level and draws its items into a ScrollView. A folder row posts MSG_GOTO_NEXT_FOLDER, and
 * the handler extends both paths by one entry and opens the next page at depth pageIndex+1. Click
 * rows forward to ClickDebugItem.onClick, switch rows toggle and report the new state, and table
 * items draw their children recursively inside a CommonTableView.
 */
package com.tencent.wework.setting.controller.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.model.ClickDebugItem;
import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.DebugTable;
import com.tencent.wework.setting.model.FolderDebugItem;
import com.tencent.wework.setting.model.SwitchDebugItem;
import com.tencent.wework.setting.views.CommonItemView;
import com.tencent.wework.setting.views.CommonTableView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public abstract class DebugFlagActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {

    /**
     * Static, so it is shared by every page of the tree; each onCreate rebuilds it through
     * initDebugItems.
     */
    protected static DebugItem[] debugItems = null;

    private int INVALID_INDEX = -1;

    /**
     * 当前页面在各层级中的索引路径
     */
    private int[] indexPath = new int[] {INVALID_INDEX};

    /**
     * For each level, the index of the DebugTable that held the chosen folder, or -1 when the
     * folder was a direct child of that page. onCreate replaces this and indexPath with the intent
     * values.
     */
    private int[] tableIndexPath = new int[] {INVALID_INDEX};

    /**
     * Depth of this page; 0 is the root.
     */
    private int pageIndex = 0;

    /** 根据indexPath走到最后一层的listItem */
    private DebugItem[] currentItems = null;

    TopBarView topBarView;

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // arg1 is the folder's index within its list, and arg2 is the enclosing table's
                // index, or -1.
                case MSG_GOTO_NEXT_FOLDER: {
                    int[] newIndexPath = appendIndex(msg.arg1, indexPath, pageIndex);
                    int[] newTableIndexPath = appendIndex(msg.arg2, tableIndexPath, pageIndex);
                    startActivity(DebugFlagSettingActivity2.createSettingIntent(DebugFlagActivity.this, newIndexPath,
                            newTableIndexPath, pageIndex + 1));
                }
                    break;
            }
        }
    };

    private String folderName = null;

    private static final int MSG_GOTO_NEXT_FOLDER = 1;

    /**
     * Builds a path of length pageIndex+1: it copies the old entries and puts index at slot
     * pageIndex. Example: path [2], pageIndex 1, index 4 gives [2, 4]. A null path, as on the root
     * page, gives [index]. The old path must hold at most pageIndex+1 entries.
     */
    private int[] appendIndex(int index, int[] indexPath, int pageIndex) {
        if (indexPath == null)
            return new int[] { index };
        else {
            int[] newIndexPath = new int[pageIndex + 1];
            for (int i = 0; i < indexPath.length; i++) {
                newIndexPath[i] = indexPath[i];
            }
            newIndexPath[pageIndex] = index;
            return newIndexPath;
        }
    }

    /**
     * Packs the three navigation extras that onCreate reads back.
     */
    public static Intent createSettingIntent(Context context, int[] indexPath, int[] tableIndexPath, int pageIndex) {
        Intent intent = new Intent();
        intent.setClass(context, DebugFlagSettingActivity2.class);
        intent.putExtra(DebugFlagActivity.INTENT_KEY_INDEX_PATH, indexPath);
        intent.putExtra(DebugFlagActivity.INTENT_KEY_TABLE_INDEX_PATH, tableIndexPath);
        intent.putExtra(DebugFlagActivity.INTENT_KEY_PAGE_INDEX, pageIndex);
        return intent;
    }

    private static final String INTENT_KEY_INDEX_PATH = "key_intent_index";

    private static final String INTENT_KEY_TABLE_INDEX_PATH = "key_intent_table_index";

    private static final String INTENT_KEY_PAGE_INDEX = "key_intent_page_index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the walk below, which starts from debugItems.
        initDebugItems();

        folderName = null;

        Intent intent = getIntent();
        // On the root page these extras are absent, so the arrays are null and pageIndex is 0; the
        // loop then never reads them.
        int[] indexPath = intent.getIntArrayExtra(INTENT_KEY_INDEX_PATH);
        int[] tableInexPath = intent.getIntArrayExtra(INTENT_KEY_TABLE_INDEX_PATH);
        this.indexPath = indexPath;
        this.tableIndexPath = tableInexPath;
        pageIndex = intent.getIntExtra(INTENT_KEY_PAGE_INDEX, 0);
        currentItems = debugItems;
        // For each level, the code first steps into the table when one was recorded, then into the
        // folder. Example: indexPath [1, 0], tableIndexPath [-1, 3], pageIndex 2 goes root[1] →
        // its items[3] table → that table's items[0] folder. folderName ends as the deepest
        // folder's name.
        for (int i = 0; i < pageIndex; i++) {
            if (tableIndexPath[i] != INVALID_INDEX)
                currentItems = ((DebugTable) currentItems[tableInexPath[i]]).getItems();
            FolderDebugItem item = (FolderDebugItem) currentItems[indexPath[i]];
            currentItems = item.getItems();
            folderName = item.mName;
        }
        setupViews();
    }

    private void setupViews() {
        setContentView(R.layout.setting_debug_flag_layout_2);
        topBarView = (TopBarView)findViewById(R.id.top_bar_view);
        topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        // The root page has no folder, so it uses the generic debug title.
        String folder = folderName == null ? AppUtils.getString(R.string.debug_flag):folderName;
        topBarView.setButton(2, 0, folder);
        topBarView.setOnButtonClickedListener(this);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrolle_view);
        LinearLayout linearLayout = new LinearLayout(AppUtils.appContext);
        linearLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.setting_paddingHor));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setFocusable(true);
        linearLayout.setFocusableInTouchMode(true);
        scrollView.addView(linearLayout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Top-level items have no enclosing table, so -1 is passed as their table index.
        addItems(currentItems, INVALID_INDEX, linearLayout);
    }

    /**
     * j is the index of the enclosing DebugTable in the page's list, or -1. Folder rows carry it
     * as arg2, so the next page knows to step into that table. A null list draws nothing.
     */
    private void addItems(DebugItem[] items, final int j, LinearLayout parent) {
        if (items == null)
            return;
        for (int i = 0; i < items.length; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.setting_item_height));
            final DebugItem item = items[i];
            final CommonItemView itemView = new CommonItemView(this);
            // Types: 0 folder, 1 click, 2 switch, 3 table. A row of any other type is still added,
            // but with no content or listener.
            switch (item.mType) {
                // 文件夹
                case 0: {
                    itemView.setContentInfo("> " + item.mName);
                    itemView.setRightIconShown(false);
                    // Copied into a final local so the click listener gets this row's index, not
                    // the loop's final value.
                    final int index = i;
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mHandler.obtainMessage(MSG_GOTO_NEXT_FOLDER, index, j).sendToTarget();
                        }
                    });
                    itemView.setAccessoryChecked(false, null);
                    itemView.hideAccessoryView();
                }
                    break;
                // 点击项
                case 1: {
                    itemView.setContentInfo(item.mName);
                    itemView.setDefaultNextButton();
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickDebugItem clickItem = (ClickDebugItem) item;
                            clickItem.onClick(DebugFlagActivity.this);
                        }
                    });
                    itemView.setAccessoryChecked(false, null);
                    itemView.hideAccessoryView();
                }
                    break;
                // 开关项
                case 2: {
                    final SwitchDebugItem switchItem = (SwitchDebugItem) item;
                    itemView.setRightIconShown(false);
                    itemView.setContentInfo(item.mName);
                    itemView.setAccessoryChecked(switchItem.mInitValue, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row flips its own checked state first, then reports the new
                            // value to the item.
                            itemView.setChecked(!itemView.isChecked());
                            switchItem.onSwitchChange(DebugFlagActivity.this, itemView.isChecked());
                        }
                    });
                    break;
                }
                // 表格分组
                case 3: {
                    // The table is added to the parent before its rows. Its own index i is passed
                    // as j so that folder rows inside it record which table they belong to. commit
                    // runs after all rows are in.
                    final CommonTableView tableView = new CommonTableView(this);
                    parent.addView(tableView);
                    tableView.setCaption(item.mName);
                    addItems(((DebugTable) item).getItems(), i, tableView);
                    tableView.commit();
                    break;
                }

            }
            // Tables have already added themselves. Other rows go into an enclosing table through
            // addItem, or straight into the page layout at the fixed item height.
            if (item.mType != 3) {
                if (parent instanceof CommonTableView) {
                    ((CommonTableView) parent).addItem(itemView);
                } else {
                    parent.addView(itemView, lp);
                }
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            // 左侧返回按钮
            case 1:
                // Closes only this level, which returns to the parent folder's page.
                finish();
                break;
        }
    }

    /**
     * Implementations must assign debugItems, because onCreate and setupViews read it right after
     * this call.
     */
    protected abstract void initDebugItems();
}
