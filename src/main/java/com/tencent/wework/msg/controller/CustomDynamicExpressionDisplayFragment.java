/*
 * Shows the user's collected custom (dynamic) expressions in a grid, and lets them add new ones
 * from an album picker, delete selected ones in an edit mode, and download the full set from the
 * emoji store. initView wires the views and listeners and calls refreshView, which rebuilds the
 * grid from ExpressionManager's list plus one trailing item. An add runs from the album result
 * through collectCustomEmojis, which shows a progress dialog guarded by a delayed timeout message.
 * A delete finishes by posting message 102 to mHandler, which refreshes the view. The fields
 * loading, collectSuccess, needScrollToBottom and progressDialog are shared by these paths, and
 * collectSuccess decides the result code that finish hands back to the activity.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.SuperGridView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.msg.views.CustomDynamicExpressionMoreView;
import com.tencent.wework.msg.views.CustomDynamicExpressionSelectionIndicatorView;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.CommonCallbacks;
import unnamed.DialogUtil;
import unnamed.DynamicExpressionAdapter;
import unnamed.EmojiItem2;
import unnamed.EmojiLoadCallback;
import unnamed.EmojiManager;
import unnamed.EmojiManagerImpl;
import unnamed.ExpressionManager;
import unnamed.FavoriteManager;
import unnamed.ListDiffUtil;
import unnamed.Logger;
import unnamed.LogUtil;
import unnamed.PendingTaskSet;
import unnamed.AdapterViewStateListener;
import unnamed.AppUtils;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

/**
 * 已收藏动态表情展示页面
 */
public class CustomDynamicExpressionDisplayFragment extends SuperFragment
        implements AdapterView.OnItemClickListener,
        CommonCallbacks.CommonCallback,
        AdapterViewStateListener,
        TopBarView.OnButtonClickedListener,
        CustomDynamicExpressionMoreView.OkCallback,
        CustomDynamicExpressionSelectionIndicatorView.OperationCallback {

    /**
     * Registered in initView and unregistered in onDestroy with this same array, so both calls
     * must keep using this field.
     */
    private static final String[] TOPICS = new String[]{
            "event_topic_expression_update"
    };

    // 顶部栏
    private TopBarView mTopBar;

    // 网格视图
    private SuperGridView gridView;

    // 动态表情适配器
    private DynamicExpressionAdapter adapter;

    // 选中指示器
    private CustomDynamicExpressionSelectionIndicatorView selectionIndicator;

    // 更多视图
    private CustomDynamicExpressionMoreView moreView;


    // 收藏表情成功或取消收藏成功
    private boolean collectSuccess = false;

    // 添加表情进度提醒条
    private Dialog progressDialog = null;


    /**
     * Only logs; the adapter and views are set up later by initData, bindView and initView.
     */
    public CustomDynamicExpressionDisplayFragment() {
        Logger.d("CustomDynamicExpressionDisplayFragment", "new CustomDynamicExpressionDisplayFragment");
    }

    // 是否正在同步所有的自定义表情，为真时列表尾部显示加载项
    private boolean loading = false;

    /**
     * Set by toggleEditMode and addEmojiToList, and cleared only by onScrollStopped, which then
     * scrolls once to the end.
     */
    private boolean needScrollToBottom = false;

    /**
     * Posted with a one-second delay by downloadAllEmojis and re-posted on each newly ready emoji,
     * so it fires only after arrivals pause.
     */
    private static final int SCAN_ALL_ADD_EMO_LOADED = 101;
    /**
     * Posted 60 seconds after an add starts and removed by the add callback, so it only fires when
     * the server never answers.
     */
    private static final int ADD_EMOJI_TIMEOUT = 100;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so all
     * three cases run there and may touch the views.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ADD_EMOJI_TIMEOUT:
                    // dismissProgress nulls progressDialog, so a late add callback sees no dialog
                    // showing and skips its own toast.
                    dismissProgress();
                    ToastUtil.showWithIcon(AppUtils.getString(R.string.collect_custom_result_fail), R.drawable.icon_fail);
                    break;
                case SCAN_ALL_ADD_EMO_LOADED:
                    // Marking collectSuccess makes finish return RESULT_OK; clearing loading makes
                    // buildItemList append the cached item instead of the loading item.
                    collectSuccess = true;
                    loading = false;
                    refreshView();
                    break;

                // Posted by the finish callbacks of removeEmoji and deleteSelectedItems once
                // cancelEmojiItems completes.
                case 102:
                    refreshView();
                    break;
            }
        }
    };

    /**
     * 初始化顶部栏
     */
    private void setupTopBar() {
        mTopBar.setDefaultStyle(R.string.custom_dynamic_expression_display_title);
        mTopBar.setOnButtonClickedListener(this);
    }

    /**
     * 切换整理（编辑）模式
     */
    private void toggleEditMode() {
        // refreshView redraws the top bar text and the selection indicator for the new mode; the
        // scroll flag moves the grid to its end at the next scroll stop.
        adapter.setEditMode(!adapter.isEditMode());
        Logger.d("CustomDynamicExpressionDisplayFragment",
                "onDynamicExpressionArrange", "isEditMode", adapter.isEditMode());
        refreshView();
        setNeedScrollToBottom(true);
    }

    private void refreshTopBarButton() {
        // Both states use code 32, which onTopBarViewButtonClicked maps to toggleEditMode, so the
        // same button enters edit mode and cancels it.
        if (adapter.isEditMode()) {
            mTopBar.setButton(32, 0, R.string.common_cancel);
        } else {
            mTopBar.setButton(32, 0, R.string.custom_dynamic_expression_display_arrange);
        }
    }

    /**
     * 重新加载数据
     *
     * @param isEditMode 是否处于编辑模式
     */
    private void reloadData(boolean isEditMode) {
        // Every reload clears the adapter's selection, so any refresh, including the one posted
        // after a delete, drops items that were marked.
        LogUtil.log(Log.INFO, "CustomDynamicExpressionDisplayFragment",
                "before updateData, count: " + this.adapter.getCount() + ", isEditMode: " + isEditMode + ", mIsLoading: " + loading);
        // 刷新列表
        adapter.setEditMode(isEditMode);
        adapter.clearSelection();

        List<EmojiItem2> newItems = buildItemList();
        // Must run before updateData because it compares against the adapter's current items,
        // which updateData replaces.
        logDeletedItems(newItems);
        adapter.updateData(newItems);
    }

    /**
     * 记录被删除的项
     *
     * @param newItems 新的item集合
     */
    private void logDeletedItems(List<EmojiItem2> newItems) {
        // Compares the adapter's present list with the rebuilt one; the result is logged as the
        // deleted items.
        List<EmojiItem2> deleteItems = ListDiffUtil.difference(adapter.getItems(), newItems);

        // File ids are joined with a trailing separator, e.g. ids 7 and 9 are logged as "7, 9, ".
        StringBuilder deleteFileIds = new StringBuilder();
        for (EmojiItem2 item: deleteItems) {
            deleteFileIds.append(item.getEmojiInfo().getFileId()).append(", ");
        }
        LogUtil.log(Log.INFO, "CustomDynamicExpressionDisplayFragment", "deleteItems: " + deleteFileIds.toString());
    }

    /**
     * 构建表情项列表
     *
     * @return 表情项列表
     */
    private List<EmojiItem2> buildItemList() {
        // The same false argument is passed to getEmojiCount in updateSelectionIndicator, so the
        // indicator count and the grid come from the same set.
        List<EmojiInfo> emojis = ExpressionManager.getInstance().getEmojiInfoList(false);
        List<EmojiItem2> items = new ArrayList<EmojiItem2>();

        // 将表情包装为列表项，末尾追加加载项或添加按钮
        if (!AppUtils.isEmpty(emojis)) {
            for (EmojiInfo emojiInfo : emojis) {
                items.add(new EmojiItem2(emojiInfo));
            }
        }
        // Exactly one trailing item is added: a loading placeholder while loading is true, else
        // the cached item. Three emojis give four items, and an empty or null list still gives
        // one.
        EmojiItem2 lastItem = (loading ? EmojiItem2.createLoading() : EmojiItem2.fromCache());
        items.add(lastItem);

        LogUtil.log(Log.INFO, "CustomDynamicExpressionDisplayFragment", "updateData, size: " + AppUtils.getSize(items));
        return items;
    }


    private void updateSelectionIndicator() {
        // Visibility follows edit mode; the texts are only recomputed while the indicator is
        // visible.
        ViewUtil.setVisible(selectionIndicator, this.adapter.isEditMode());

        if (ViewUtil.isVisible(selectionIndicator)) {
            String text = AppUtils.getString(R.string.custom_dynamic_expression_selection_indicator_text,
                    ExpressionManager.getInstance().getEmojiCount(false));

            // With two items selected the button reads common_delete_count formatted with "2" and
            // the flag is true; with none it reads the plain delete text and the flag is false.
            String buttonText = (adapter.getSelectedCount() > 0 ?
                    AppUtils.getString(R.string.common_delete_count, String.valueOf(adapter.getSelectedCount()))
                    : AppUtils.getString(R.string.delete));

            this.selectionIndicator.setText(
                    text,
                    buttonText,
                    this.adapter.getSelectedCount() > 0);
        }
    }

    /**
     * Shared by adding (true) and deleting (false); when offline it shows the matching warning
     * dialog and returns false so the caller does nothing.
     */
    private boolean checkNetworkAvailable(boolean isAdd) {
        boolean hasNetwork = NetworkUtil.isNetworkConnected();

        if (!hasNetwork) {
            int resId = isAdd ? R.string.custom_dynamic_add_expression_no_network_warning : R.string.custom_dynamic_delete_expression_no_network_warning;
            DialogUtil.showMessageDialog(getActivity(), null, AppUtils.getString(resId),
                    AppUtils.getString(R.string.common_ok), null);
        }

        return hasNetwork;
    }

    private boolean checkEmojiSize(EmojiInfo emojiInfo) {
        // Passes the activity and the emoji's size to ExpressionManager.checkExpressionSize; a
        // false result aborts the add in collectCustomEmojis.
        return ExpressionManager.checkExpressionSize(getActivity(), emojiInfo.getSize());
    }

    /**
     * 收藏自定义表情
     *
     * @param data 发送数据
     */
    private void collectCustomEmojis(List<MediaSendData> data) {
        // Each picked item goes through the same steps; any early return abandons the remaining
        // items in the list.
        Logger.d("CustomDynamicExpressionDisplayFragment", "handleCollectCustomEmoji", AppUtils.getSize(data));

        if (data != null && data.size() > 0) {
            if (checkNetworkAvailable(true)) {
                for (MediaSendData mediaData : data) {
                    String targetPath;
                    if (StringUtils2.isBlankOrNull(mediaData.getContentPath())) {
                        // 如果没有原始图，就用缩略图
                        targetPath = mediaData.getThumbnailPath();
                    } else {
                        // 优先使用原始图
                        targetPath = mediaData.getContentPath();
                    }

                    Logger.d("CustomDynamicExpressionDisplayFragment", "handleCollectCustomEmoji", "getContentPath", mediaData.getContentPath(), "targetPath", targetPath);

                    // Both the content path and the thumbnail path were empty, so there is no file
                    // to collect.
                    if (TextUtils.isEmpty(targetPath)) {
                        ToastUtil.show(AppUtils.getString(R.string.collect_custom_result_fail));
                        return;
                    }

                    // The key is per file path, so picking the same file again while its add is
                    // pending shows a toast instead of starting a second add.
                    final String lockKey = "collect_custom_emoji=" + targetPath;
                    if (PendingTaskSet.contains(lockKey)) {
                        ToastUtil.show("正在添加该表情");
                        return;
                    }
                    // The key is removed on each exit below: already cached, failed null or size
                    // check, or the add callback.
                    PendingTaskSet.add(lockKey);

                    final EmojiInfo emojiInfo = ExpressionManager.createEmojiFromFile(targetPath, true);

                    if (EmojiManager.getCustomEmojiStore().isCustomEmojiCached(emojiInfo)) {
                        // 已经收藏的动态表情，出错返回
                        ToastUtil.showWithIcon(AppUtils.getString(R.string.collect_dynamic_emoji_repeated), R.drawable.icon_fail);
                        PendingTaskSet.remove(lockKey);
                        return;
                    }
                    if (emojiInfo != null && checkEmojiSize(emojiInfo)) {
                        // Written to the local store before the network add starts; removeEmoji is
                        // the route used to undo a GIF whose file cannot be decoded.
                        EmojiManager.getEmojiDao().insertOneEmojiInfo(emojiInfo);

                        showProgress();
                        // The timeout message shares its code with the album request code only by
                        // value; they go to different handlers.
                        mHandler.sendEmptyMessageDelayed(ADD_EMOJI_TIMEOUT, 60000L);
                        StatisticsUtil.report(78502536, "makeup_emoticon", 1);
                        Logger.d("CustomDynamicExpressionDisplayFragment", "handleCollectCustomEmoji", "addCustomExpression");
                        ExpressionManager.getInstance().addCustomExpression(emojiInfo,
                                new FavoriteManager.ResultCallback() {
                                    @Override
                                    public void onResult(boolean isSuccess, int errorCode, EmojiInfo info) {
                                        Logger.d("CustomDynamicExpressionDisplayFragment", "handleCollectCustomEmoji", "addCustomExpression", "onEmojiItemCollected", "isSuccess", Boolean.valueOf(isSuccess), "errorCode", Integer.valueOf(errorCode));

                                        // OR-ing keeps an earlier success when a later add fails,
                                        // so finish still reports RESULT_OK.
                                        collectSuccess |= isSuccess;
                                        mHandler.removeMessages(ADD_EMOJI_TIMEOUT);
                                        PendingTaskSet.remove(lockKey);

                                        if (isSuccess) {
                                            // GIF 格式的素材需要重新加载
                                            if (emojiInfo.getType() == EmojiInfo.TYPE_GIF) {
                                                boolean doAsyncLoad = loadEmojiFile(info, new EmojiLoadCallback() {
                                                    @Override
                                                    public void onLoaded(EmojiInfo info, boolean succ) {
                                                        // Decode callbacks are matched by md5, so only the
                                                        // emoji added here closes the dialog and is
                                                        // appended.
                                                        if (StringUtils2.equals(info.getMd5(), emojiInfo.getMd5())) {
                                                            // The dialog is only still showing if the timeout
                                                            // has not already closed it, so the success toast is
                                                            // never shown after a timeout failure toast.
                                                            boolean isShowingProgress = (progressDialog != null && progressDialog.isShowing());
                                                            if (isShowingProgress) {
                                                                ToastUtil.showSuccess(AppUtils.getString(R.string.collect_custom_result_suc));
                                                            }
                                                            dismissProgress();
                                                            addEmojiToList(info);
                                                        }
                                                    }
                                                });

                                                // No decode was queued because the file path is
                                                // blank or missing, so the collection is undone;
                                                // removeEmoji later posts 102 to refresh the grid.
                                                if (!doAsyncLoad) {
                                                    removeEmoji(emojiInfo);

                                                    boolean isShowingProgress = (progressDialog != null && progressDialog.isShowing());
                                                    if (isShowingProgress) {
                                                        ToastUtil.showWithIcon(AppUtils.getString(R.string.collect_custom_result_fail), R.drawable.icon_fail);
                                                    }
                                                    dismissProgress();
                                                }
                                            } else {
                                                boolean isShowingProgress = (progressDialog != null && progressDialog.isShowing());
                                                if (isShowingProgress) {
                                                    ToastUtil.showSuccess(AppUtils.getString(R.string.collect_custom_result_suc));
                                                }
                                                dismissProgress();
                                                addEmojiToList(info);
                                            }
                                        } else {
                                            dismissProgress();
                                            // This error code is treated as an already collected
                                            // emoji; every other failure gets the generic failure
                                            // toast.
                                            if (errorCode == -1001) {
                                                // 已经收藏的动态表情，出错返回
                                                ToastUtil.showWithIcon(AppUtils.getString(R.string.collect_dynamic_emoji_repeated), R.drawable.icon_fail);
                                            } else {
                                                ToastUtil.showWithIcon(AppUtils.getString(R.string.collect_custom_result_fail), R.drawable.icon_fail);
                                            }
                                        }

                                        Logger.d("CustomDynamicExpressionDisplayFragment", "handleCollectCustomEmoji", "addCustomExpression", "onEmojiItemCollected");
                                    }
                                });
                    } else {
                        // Either createEmojiFromFile gave null or the size check failed; the lock
                        // is released before stopping.
                        PendingTaskSet.remove(lockKey);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 加载表情文件
     *
     * @param emojiInfo 表情信息
     * @param callback  回调接口
     * @return 是否已发起异步解码
     */
    private boolean loadEmojiFile(EmojiInfo emojiInfo, EmojiLoadCallback callback) {
        // Decoding is queued only when the formatted path is non-blank and the file exists; a
        // false return means this call queued nothing and will not invoke the callback.
        boolean doAsyncLoad = false;
        if (emojiInfo != null) {
            String filePath = emojiInfo.getFullFormatedPath();
            if (!StringUtils2.isBlankOrNull(filePath) && (new File(filePath)).exists()) {
                LogUtil.debug("CustomDynamicExpressionDisplayFragment", "loadEmojiFile loading task file local to decode direct", filePath);
                EmojiManager.getCustomEmojiStore().enqueueDecode(emojiInfo, AppUtils.appContext, filePath, callback);
                doAsyncLoad = true;
            }
        }
        return doAsyncLoad;
    }

    /**
     * 移除提示栏
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            // Dismiss failures are swallowed; finally still nulls the field so isShowing checks
            // read false and showProgress builds a new dialog.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                ;
            } finally {
                progressDialog = null;
            }
        }
    }

    /**
     * 显示提示栏
     */
    private void showProgress() {
        // An existing dialog that was not dismissed is reused instead of being created again.
        if (progressDialog == null) {
            progressDialog = DialogUtil.createProgressDialog(getActivity(), AppUtils.getString(R.string.custom_dynamic_expression_add_tips));
        }

        try {
            // A failure to show is only logged; the timeout message is still posted by the caller.
            progressDialog.show();
        } catch (Exception e) {
            Logger.w("CustomDynamicExpressionDisplayFragment", "checkAndShowProgress ", e);
        }
    }

    /**
     * 更新更多视图
     */
    private void updateMoreView() {
        // The more view is inflated from its stub lazily, only when custom expressions are allowed
        // and Wi-Fi is off; once inflated it is kept, and its visibility follows the allowed flag.
        boolean isCustomExpressionAllowed = ExpressionManager.isCustomExpressionAllowed();

        if (moreView == null && isCustomExpressionAllowed && !NetworkUtil.isWifiConnected()) {
            moreView = (CustomDynamicExpressionMoreView) ViewUtil.findStubbedView(mRootView,
                    R.id.vs_custom_dynamic_expression_more_view, R.id.custom_dynamic_expression_more_view);
            // Its OK button reaches onOkClicked, which starts syncWithWarning.
            moreView.setOperationCallback(this);
        }

        Logger.d("CustomDynamicExpressionDisplayFragment", "updateMoreView", isCustomExpressionAllowed);
        ViewUtil.setVisible(moreView, isCustomExpressionAllowed);
    }

    /**
     * Deleting needs the network; when offline the warning dialog is shown and nothing is
     * cancelled.
     */
    private void deleteSelectedEmojis() {
        if (this.checkNetworkAvailable(false)) {
            deleteSelectedItems();
        }
    }

    /**
     * 移除表情
     *
     * @param emojiInfo 表情信息
     */
    private void removeEmoji(EmojiInfo emojiInfo) {
        // A single md5 and collection id are wrapped in collections to reuse the bulk
        // cancelEmojiItems call.
        final ArrayList<String> md5s = new ArrayList<String>();
        final HashSet<Integer> fileIds = new HashSet<Integer>();

        md5s.add(emojiInfo.getMd5());
        fileIds.add(emojiInfo.mCollectionId);

        EmojiManager.getCustomEmojiStore().cancelEmojiItems(fileIds, md5s, new EmojiManagerImpl.FinishCallback() {
            @Override
            public void onFinished() {
                mHandler.sendEmptyMessage(102);
            }
        });
    }

    /**
     * 删除所有选择的item
     */
    private void deleteSelectedItems() {
        // md5s starts empty and is passed to getSelectedCollectionIds, and then handed to
        // cancelEmojiItems together with the returned ids.
        final ArrayList<String> md5s = new ArrayList<String>();
        Set<Integer> fileIds = adapter.getSelectedCollectionIds(md5s);

        EmojiManager.getCustomEmojiStore().cancelEmojiItems(fileIds, md5s,
                new EmojiManagerImpl.FinishCallback() {
                    @Override
                    public void onFinished() {
                        mHandler.sendEmptyMessage(102);
                    }
                });

        // Set as soon as the cancel is queued, before it finishes, so leaving the page right away
        // still returns RESULT_OK.
        collectSuccess = true;
    }

    private void setNeedScrollToBottom(boolean yes) {
        needScrollToBottom = yes;
    }

    /**
     * Read by onScrollStopped to decide whether to scroll once to the end.
     */
    public boolean isNeedScrollToBottom() {
        return needScrollToBottom;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // The adapter exists before initView attaches it to the grid; refreshView and onItemClick
        // rely on it.
        adapter = new DynamicExpressionAdapter(getActivity());
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflated without a parent; the fragment base class keeps the result as mRootView, which
        // bindView searches.
        return inflater.inflate(R.layout.custom_dynamic_expression_display_layout, null);
    }

    @Override
    public void bindView() {
        mTopBar = mRootView.findViewById(R.id.top_bar);
        gridView = mRootView.findViewById(R.id.custom_dynamic_expression_display_grid_view);
        selectionIndicator = mRootView.findViewById(R.id.custom_dynamic_expression_selection_indicator_view);
    }

    @Override
    public void initView() {
        setupTopBar();
        // The adapter must be set before refreshView below, which reloads its data.
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.setInitializedListener(this);
        selectionIndicator.setCallback(this);
        // Balanced by unregisterListener in onDestroy with the same topics.
        AppUtils.getInstance().registerListener(this, TOPICS);
        refreshView();
        // Runs after the first refresh, so the grid first shows stored emojis and then switches to
        // the loading item when download begins.
        autoSyncOnWifi();
    }

    /**
     * item 点击事件
     *
     * @param adapterView item的适配器
     * @param view        点击项
     * @param position    位置
     * @param id          item的唯一标识
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // In edit mode tapping a non-add item toggles its selection and updates the delete count;
        // otherwise only the add icon acts, opening the album when the count check passes.
        EmojiItem2 emojiItem2 = adapter.getEmojiItem(position);

        if (adapter.isEditMode()) {
            if (!emojiItem2.isAddIcon()) {
                adapter.toggleSelection(emojiItem2);
                updateSelectionIndicator();
                adapter.notifyDataSetChanged();
            }
        } else if (emojiItem2.isAddIcon() && ExpressionManager.checkExpressionCount(getActivity())) {
            // Request code 100 matches the case in onActivityResult that collects the picked
            // media.
            CustomAlbumActivity
                    .launchFromFragment(this, 100, 1, false, false, false, true,
                            false);
        }
    }

    /**
     * 结束选择表情页面，根据收藏结果返回正确的响应码
     */
    @Override
    public void finish() {
        // collectSuccess is set by any successful add, a completed sync or a delete request.
        if (collectSuccess) {
            getActivity().setResult(Activity.RESULT_OK);
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }

        super.finish();
    }

    /**
     * 顶部栏按钮点击事件
     *
     * @param topBarView   顶部栏
     * @param buttonStatus 按钮状态
     */
    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonStatus) {
        // Status 1 leaves the page; status 32 comes from the button configured in
        // refreshTopBarButton.
        switch (buttonStatus) {
            case 1:
                finish();
                break;

            case 32:
                toggleEditMode();
                break;

            default:
                break;
        }
    }

    /**
     * 添加表情到列表
     *
     * @param item 表情项
     */
    public void addEmojiToList(EmojiInfo item) {
        // Items without an emoji URL are ignored; accepted ones are appended directly without a
        // full reload, and the next scroll stop moves to the end.
        if (adapter != null) {
            if (item != null && !StringUtils2.isBlankOrNull(item.getEmoUrl())) {
                adapter.addEmoji(item);
                setNeedScrollToBottom(true);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    private void scrollToBottom() {
        // For five grid items the selection is index 4; with an empty grid Math.max keeps it at 0.
        int previousCount = gridView.getCount();
        int selection = Math.max(previousCount - 1, 0);

        Logger.d("CustomDynamicExpressionDisplayFragment", "doScrollToBottom", selection);
        gridView.setSelection(selection);
    }

    @Override
    public void refreshView() {
        // Order matters: the top bar button text, then the data reload (which also clears
        // selection), then the indicator, which reads the now empty selection.
        Logger.d("CustomDynamicExpressionDisplayFragment", "refreshView");
        this.refreshTopBarButton();
        this.reloadData(this.adapter.isEditMode());
        this.updateSelectionIndicator();
        this.updateMoreView();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending timeout and refresh messages stops them from running against the
        // released adapter after destruction.
        mHandler.removeCallbacksAndMessages(null);
        adapter.release();
        AppUtils.getInstance().unregisterListener(TOPICS, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100: // 收藏自定义表情
                // The album returns the picked media under this extra.
                if (data != null && Activity.RESULT_OK == resultCode) {
                    // The extra is cast unchecked; a null extra reaches collectCustomEmojis, which
                    // ignores it.
                    collectCustomEmojis((List<MediaSendData>) data.getSerializableExtra("album_extra_key_extra_data"));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onOperationClicked() {
        // Whatever button is pressed, edit mode ends and the view is refreshed; only the positive
        // button starts the delete.
        DialogUtil.showConfirmDialog(getActivity(), null, AppUtils.getString(R.string.custom_dynamic_expression_delete_warning), AppUtils.getString(R.string.common_ok),
                AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                deleteSelectedEmojis();
                                break;

                            default:
                                break;
                        }

                        adapter.setEditMode(false);
                        refreshView();
                    }
                });
    }

    @Override
    public void updateData() {
        // Reloads the grid only, leaving the top bar, indicator and more view untouched.
        reloadData(adapter.isEditMode());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onOkClicked() {
        // Reached from the more view's OK button registered in updateMoreView.
        syncWithWarning();
    }

    @Override
    public void onCallback(int type, int arg1, int arg2, String message, Object data) {
        // Only callback type 100 is handled, by closing the page.
        switch (type) {
            case 100:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onAdapterViewInitialized() {
        Logger.d("CustomDynamicExpressionDisplayFragment", "onAdapterViewInitialized");
    }

    @Override
    public void onStateChanged(boolean value, int state) {

    }

    @Override
    public void onAdapterViewInflated() {
        // Once the grid has inflated its views it is scrolled to the last item, which is the
        // trailing loading or cached item.
        Logger.d("CustomDynamicExpressionDisplayFragment", "onAdapterViewInflated", gridView.getCount());
        scrollToBottom();
    }

    @Override
    public void onScrollStopped() {
        // The flag is cleared before scrolling, so each request scrolls at most once.
        if (isNeedScrollToBottom()) {
            Logger.u("CustomDynamicExpressionDisplayFragment", "onScrollStopped");
            setNeedScrollToBottom(false);
            scrollToBottom();
        }
    }

    /**
     * 仅在 WIFI 下下载
     */
    private void autoSyncOnWifi() {
        // Download starts automatically only on Wi-Fi and when custom expressions are allowed;
        // otherwise the user starts it from the more view.
        if (NetworkUtil.isWifiConnected()) {
            if (ExpressionManager.isCustomExpressionAllowed()) {
                downloadAllEmojis();
            }
        }
    }

    /**
     * 同步所有的表情数据
     */
    public void syncWithWarning() {
        // Off Wi-Fi the user must confirm before the download starts; cancelling the dialog does
        // nothing.
        if (!NetworkUtil.isWifiConnected()) {
            // 非 WIFI 状态下同步会消耗流量提醒
            DialogUtil.showConfirmDialog(getActivity(), null, AppUtils.getString(R.string.custom_dynamic_expression_sync_not_int_wifi),
                    AppUtils.getString(R.string.common_sync), AppUtils.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    downloadAllEmojis();
                                    break;

                                default:
                                    break;
                            }
                        }
                    });


        } else {
            downloadAllEmojis();
        }
    }

    /**
     * 下载所有的自定义表情
     */
    public void downloadAllEmojis() {
        Logger.d("CustomDynamicExpressionDisplayFragment", "doDownloadAllCustomEmojis", loading);
        // Ignored while a download is already running, so repeated taps do not start parallel
        // loads.
        if (loading) {
            return;
        }

        // 逐个接收已加载的表情并刷新界面
        EmojiManager.getCustomEmojiStore().loadGroupCovers(new EmojiManagerImpl.EmojiReadyListener() {
            @Override
            public void onEmojiReady(EmojiInfo info) {
                // The first ready emoji switches to loading mode and refreshes so the loading item
                // appears.
                if (!loading) {
                    loading = true;
                    refreshView();
                }
                if (info != null) {
                    Logger.d("CustomDynamicExpressionDisplayFragment", "doDownloadAllCustomEmojis", "onEmojiLoaded", info);
                    // Each arrival restarts the one-second wait; emojis at 0, 0.4 and 0.9 seconds
                    // make message 101 fire at 1.9 seconds and refresh once.
                    mHandler.removeMessages(SCAN_ALL_ADD_EMO_LOADED);
                    mHandler.sendEmptyMessageDelayed(SCAN_ALL_ADD_EMO_LOADED, 1000L);
                }
            }
        });
    }
}
