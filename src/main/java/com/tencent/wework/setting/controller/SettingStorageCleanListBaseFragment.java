/*
 * Provides the shared behaviour for the storage-clean list tabs: a selectable list adapter, a
 * bottom bar with select-all, delete and total-size controls, and the delete flow. Tapping delete
 * opens a confirmation dialog; confirming runs cleanRunnable on a background thread. That runnable
 * posts message 100 to show progress, clears the selected items through StorageCleanListHelper,
 * and posts message 101 with the removed set. handleMessage runs on the main looper and finishes
 * the work: mail cleanup, the size report, clearing the selection, removing the items from the
 * helper, and a toast. initView registers the fragment with the helper and the mock-progress
 * topic, and onDestroy removes both registrations. Static helpers open an item as a mail
 * attachment or by its message type.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.wework.common.controller.BaseFragment;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.setting.views.SettingStorageCleanBottomBar;
import com.tencent.wework.setting.views.SettingStorageCleanListBaseItemView;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import unnamed.Logger;
import unnamed.AppConfig;
import unnamed.DiskCacheUtil;
import unnamed.CommonCallbacks;
import unnamed.ThreadUtil;
import unnamed.DialogUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.AppUtils;
import unnamed.EnterpriseManager;
import unnamed.MessageItem2;
import unnamed.StorageCleanFileListAdapter;
import unnamed.SelectableListAdapter2;
import unnamed.StorageCleanListHelper;
import unnamed.SpecialCacheStore;
import rx.functions.Action1;

public abstract class SettingStorageCleanListBaseFragment
        extends BaseFragment
        implements Handler.Callback,
        AdapterView.OnItemClickListener,
        CommonCallbacks.CommonCallback,
        SettingStorageCleanBottomBar.BottomBarCallback,
        SettingStorageCleanListBaseItemView.ItemCallback
{
    private SettingStorageCleanBottomBar bottomBar;
    private TextView emptyView;
    /**
     * Created in initData. It holds the selection state that the bottom bar, the clean flow and
     * the click handlers all read.
     */
    protected SelectableListAdapter2 listAdapter;

    /**
     * The same array is passed to addObserver in initView and to removeObserver in onDestroy.
     */
    private static final String[] TOPICS = new String[] { "event_topic_mock_progress"
    };
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread even though cleanRunnable
     * posts from a background thread.
     */
    private Handler mHandler;
    private Runnable cleanRunnable;
    protected ConversationItem.ConversationID mConversationID;

    /**
     * Items that carry a mail object open as attachments; all others go through previewFile by
     * message type.
     */
    protected static void openItem(Activity activity,
                                   StorageCleanListHelper.CleanFileItem item)
    {
        new DialogUtil.ActionList();
        if (item.getMail() == null) {
            previewFile(activity, item);
        } else {
            openDownloadedFile(activity, item);
        }
    }

    protected static void previewFile(Activity activity,
                                      StorageCleanListHelper.CleanFileItem item)
    {
        String linkedPath = item.getContentPath();
        Logger.d( "CleanListBaseFragment", "doPreview", "path", linkedPath, "getFileSize", item.getSize(), "getContentID", item.getFileId());
        // Without an activity the application context is used. Starting an activity from a
        // non-activity context needs Intent.FLAG_ACTIVITY_NEW_TASK, added below.
        Context context = activity == null ? AppUtils.appContext : activity;

        // Item types that match none of the image, video and file checks are not opened at all.
        // Image items carry content type 7, 14, 19 or 48 (isVoiceType), the kind that
        // CleanFileItem.populate reads from the image cache.
        if (MessageItem2.isVoiceType(item.getMessageType())) {
            Intent intent = new Intent(context, ShowImageController.class);
            // The stored content is decrypted before viewing. If getDecryptedFile returns null, an
            // empty local path is passed to the viewer.
            File file = DiskCacheUtil.getDecryptedFile(item.getFileId(),
                    new File(linkedPath));
            String decriptPath = file != null ? file.getAbsolutePath() : "";
            Log.d( "CleanListBaseFragment", "decriptPath: " + decriptPath);
            intent.putExtra("image_message_local_url", decriptPath);
            intent.putExtra("launch_action_type", 2);
            intent.putExtra("image_message_from_type", 10);
            intent.putExtra("has_top_bar", false);
            intent.putExtra("popupAnimation", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("com.tencent.wework.showImage");
            AppUtils.startActivitySafely(context, intent);
        } else if (MessageItem2.isVideoType(item.getMessageType())) {
            ShowImageController.startByVideoId(item.getUrl(),
                    item.getFileId(),
                    item.getAuthorName(),
                    item.getRawSize(),
                    item.getAttachSize(),
                    item.getPayload(),
                    item.getMessageType(),
                    10,
                    item.getPreviewData(),
                    item.getThumbData(),
                    item.getCoverData());
        } else if (MessageItem2.isFileType(item.getMessageType())) {
            // Unlike the image branch, this passes activity as received and not the context
            // fallback. The returned observable starts only when subscribe is called. A false
            // check result shows a preview-failed toast.
            FileDownloadPreviewActivity.prepareFileForPreview(activity,
                    item.getFileId(),
                    item.getTitle(),
                    item.getRawSize(), 0L, 0L, 0L,
                    0L,
                    10,
                    EnterpriseManager.isFileWatermarking(),
                    false).doOnNext(new Action1() {
                        @Override
                        public void call(Object result) {
                            handleCheckResult((Boolean) result);
                        }

                        public void handleCheckResult(Boolean result) {
                            if (!result) {
                                ToastUtil.showToast(R.string.file_preview_failed);
                            }
                        }
                    }).subscribe();
        }
    }

    /**
     * Opens the attachment at the item's attachment index within its mail.
     */
    protected static void openDownloadedFile(Activity activity, StorageCleanListHelper.CleanFileItem item)
    {
        FileDownloadPreviewActivity.openMailAttachment(activity,
                item.getMail(),
                item.getAttachIndex());
    }

    /**
     * The left button reads "cancel select all" only when every row is selected, and it is
     * disabled on an empty list. Delete needs at least one selected row. The middle text is
     * cleared when the selected total is 0 bytes, for example when nothing is selected.
     */
    protected void updateBottomBar() {
        String selectAllText = listAdapter.isAllSelected() ? AppUtils.getString(R.string.common_cancel_select_all) : AppUtils.getString(R.string.common_select_all);
        bottomBar.setLeftButtonText(selectAllText);
        bottomBar.setLeftButtonEnable(listAdapter.getCount() > 0);
        bottomBar.setRightButtonEnable(listAdapter.getSelectedCount() > 0);

        long totalSize = StorageCleanListHelper.getTotalSize(getSelectedItems());
        if (totalSize > 0L)
        {
            String totalSizeText = AppUtils.getString(R.string.setting_clear_storage_total_release, FileUtil.formatSizeAuto(totalSize));
            bottomBar.setMiddleText(totalSizeText);
        }
        else
        {
            bottomBar.setMiddleText("");
        }
    }

    /**
     * The empty view is inflated from its stub and styled only the first time it is shown. Until
     * then, hiding it leaves emptyView null.
     */
    protected final void setEmptyViewVisible(boolean visible) {
        if ((this.emptyView == null) && (visible))
        {
            this.emptyView = (TextView) ViewUtil.findStubbedView(getContentView(), R.id.vs_setting_storage_clean_list_empty_view, R.id.setting_storage_clean_list_empty_view);
            this.emptyView.setText(R.string.setting_clear_storage_empty);
            ViewUtil.setTextSizeScaled(this.emptyView, R.dimen.font_size_16);
            this.emptyView.setTextColor(AppUtils.getColor(R.color.common_gray_text_color));
        }
        ViewUtil.setVisible(this.emptyView, visible);
    }

    /**
     * Subclass hook with an empty default. It runs after every selection change with the resulting
     * state, and with the clicked index or the out-of-range index for select-all.
     */
    protected void onItemSelectionChanged(int index, boolean selected)
    {
    }

    protected Set<StorageCleanListHelper.CleanFileItem> getSelectedItems()
    {
        return listAdapter.getSelectedItems();
    }

    /**
     * Any index outside 0..count-1 means the whole list; callers pass -1 for select-all. For
     * example, with 5 rows an index of 7 calls selectAll(selected). With 0 rows the range is
     * 0..-1, so every index takes the selectAll path. The bottom bar is refreshed in both cases.
     */
    protected final void setItemSelected(int index, boolean selected)
    {
        if (AppUtils.isInRange(0L, listAdapter.getCount() - 1, index))
        {
            listAdapter.setItemSelected(index, selected);
            onItemSelectionChanged(index, listAdapter.isItemSelected(index));
        }
        else
        {
            listAdapter.selectAll(selected);
            onItemSelectionChanged(index, selected);
        }
        updateBottomBar();
    }

    /**
     * Reached only from the positive button of the confirmation dialog in clean.
     */
    protected final void performClean() {
        AppUtils.getSize(StorageCleanListHelper.getInstance().getSharedItems());
        onCleanComplete();
    }

    /**
     * Reports the use event, then runs cleanRunnable off the main thread so the UI thread is not
     * held while clearing.
     */
    protected void onCleanComplete() {
        StatisticsUtil.reportEvent(78502607, "clean_use");
        ThreadUtil.runInBackground(cleanRunnable);
    }

    /**
     * Called from handleMessage case 101, before setItemSelected(-1, false) runs, so
     * getSelectedItems still returns the items just cleaned. Unlike cleanRunnable, it passes true
     * to clearItems.
     */
    private void cleanMailItems()
    {
        Logger.d( "CleanListBaseFragment", "doMailClean");
        StorageCleanListHelper.getInstance().clearItems(getSelectedItems(),
                true);
    }

    protected void clean() {
        DialogUtil.showSimpleDialog(getActivity(),
                null,
                AppUtils.getString(R.string.setting_clean_storage_file_delete_warning_text),
                AppUtils.getString(R.string.delete),
                AppUtils.getString(R.string.common_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which)
                        {
                            // BUTTON_POSITIVE is the delete button. Cancel and
                            // dismissal do nothing.
                            case DialogInterface.BUTTON_POSITIVE:
                                performClean();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public void initData(Context context, AttributeSet attrs)
    {
        super.initData(context, attrs);
        Bundle args = getArguments();
        if (args != null)
        {
            mConversationID = args.getParcelable("extra_key_conversation_id");
        }
        // Created before cleanRunnable, which posts through this handler.
        mHandler = new Handler(Looper.getMainLooper(), this);
        this.cleanRunnable = new Runnable()
        {
            public void run() {
                // The selection is read on the background thread when the runnable starts, not
                // when the dialog was confirmed.
                Set selectedItems = getSelectedItems();
                Message message = mHandler.obtainMessage();
                message.what = 100;
                message.arg1 = AppUtils.getSize(selectedItems);
                Logger.d( "CleanListBaseFragment", "doCommonClean", "count", message.arg1);
                // Below the threshold the progress percentage is not shown
                int threshold = (AppConfig.isDebug) ? 10 : 1000;
                // Worked example in a release build with threshold 1000: 250 selected items give
                // arg1 0, so the plain "cleaning" text is shown. 1500 items keep arg1 at 1500, so
                // the percentage text is shown and 1500 is stored for onTPFEvent.
                message.arg1 = ((message.arg1 < threshold) ? 0 : message.arg1);
                mHandler.sendMessage(message);
                Set rmItems = StorageCleanListHelper
                        .getInstance()
                        .clearItems(
                                selectedItems,
                                false);

                message = mHandler.obtainMessage();
                message.what = 101;
                // The removed set is copied into a HashSet because case 101 checks msg.obj against
                // HashSet. Only a HashSet reaches the size report and the item removal.
                message.obj = new HashSet(rmItems);
                mHandler.sendMessage(message);
            }
        };
        // The fragment itself is passed as the adapter's item callback.
        this.listAdapter = new StorageCleanFileListAdapter(getActivity(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_storage_clean_list_layout;
    }

    @Override
    public void bindView() {
        super.bindView();
        bottomBar = (SettingStorageCleanBottomBar) ViewUtil.findViewByIdSafe(getRootView(), R.id.storage_clean_bottom_bar);
    }

    @Override
    public void initView()
    {
        super.initView();
        // Relies on listAdapter from initData and bottomBar from bindView already being set.
        updateBottomBar();
        bottomBar.setCallback(this);
        // Registers for the helper's callbacks, handled in onCommonCallback, and for the
        // mock-progress topic, handled in onTPFEvent.
        StorageCleanListHelper.getInstance().addListener(this);
        AppUtils.getInstance().addObserver(this, TOPICS);
    }


    @Override
    public void onButtonClicked(int buttonId) {
        // Button 0 toggles select-all using the out-of-range index -1. Button 1 opens the delete
        // confirmation. The delete button's enabled state is recomputed after either one.
        switch (buttonId) {
            case 0:
                setItemSelected(-1, !listAdapter.isAllSelected());
                break;
            case 1:
                clean();
                break;
        }

        bottomBar.setRightButtonEnable(listAdapter.getSelectedCount() > 0);
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        boolean handled = false;
        switch (msg.what)
        {
            case 100:
                String message;

                // A positive count means the large-clean case: the text starts at 0% and the count
                // is stored for later progress events. Zero means the plain cleaning text.
                if (msg.arg1 > 0)
                {
                    message = AppUtils.getString(R.string.setting_clear_storage_cleanning_with_progress, String.valueOf(0));

                    SpecialCacheStore
                            .getInstance2()
                            .setSpecialValue(msg.arg1);

                }
                else
                {
                    message = AppUtils.getString(R.string.setting_clear_storage_cleanning);
                }
                showProgressDialog(message);
                handled = true;
                break;
            case 101:
                // Order matters here. Mail cleanup uses the current selection before it is cleared
                // below. If msg.obj is not a HashSet, the toast is shown with an empty
                // description.
                cleanMailItems();
                SpecialCacheStore
                        .getInstance2()
                        .remove();

                dismissProgressDialog();
                String description = "";
                if ((msg.obj instanceof HashSet))
                {
                    Set<StorageCleanListHelper.CleanFileItem> items = (Set<StorageCleanListHelper.CleanFileItem>) msg.obj;
                    long totalSize = StorageCleanListHelper.getTotalSize(items);
                    StatisticsUtil.reportValue(78502607, "clean_size",
                            totalSize);
                    description = AppUtils.getString(R.string.setting_clear_storage_clean_successful,
                            FileUtil.formatFileSizeOneDecimal(totalSize));
                    // The selection is cleared before the cleaned items are removed from the
                    // helper.
                    setItemSelected(-1, false);
                    StorageCleanListHelper.getInstance().removeItems(items);
                }

                ToastUtil.showTextToast(description);
                handled = true;
                break;
        }

        // Returns false for any other message code, so such messages are left unhandled.
        return handled;
    }

    /**
     * Each row click flips that row's selection through setItemSelected, which also refreshes the
     * bottom bar.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long itemId) {
        setItemSelected(index, !listAdapter.isItemSelected(index));
    }

    @Override
    public void onCommonCallback(int commandId, int code, int serial, String message, Object data) {
        super.onCommonCallback(commandId, code, serial, message, data);
        Logger.d( "CleanListBaseFragment", "commonCallback", "opCode", commandId, "arg1", code);
        switch (commandId)
        {
            // For helper command 100, the progress dialog always closes. Code 0 refreshes the list
            // and any other code shows a timeout toast. Afterwards the empty view is shown if the
            // adapter has no rows.
            case 100:
                dismissProgressDialog();
                switch (code)
                {
                    case 0:
                        refreshView();
                        break;
                    default:
                        ToastUtil.showToast(R.string.setting_clear_storage_searching_timeout);
                        break;
                }

                setEmptyViewVisible(listAdapter.getCount() < 1);
                break;
        }
    }

    @Override
    public void onTPFEvent(String topic, int commandId, int subCode, int errorMsg, Object data)
    {
        super.onTPFEvent(topic, commandId, subCode, errorMsg, data);
        if (TextUtils.equals(topic, "event_topic_mock_progress")) {
            switch (commandId) {
                case 100:
                    // The stored value is scaled by 100 and rounded for display. For example,
                    // 0.425 gives 42.5, shown as 43. Negative results leave the message unchanged.
                    float value = 100.0f * SpecialCacheStore.getInstance2().getSpecialValue();
                    if (value >= 0.0F)
                    {
                        String message = AppUtils.getString(R.string.setting_clear_storage_cleanning_with_progress, String.valueOf(Math.round(value)));
                        updateProgressMessage(message);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in initView, so the helper and the topic stop calling
        // back into a destroyed fragment.
        super.onDestroy();
        AppUtils.getInstance().removeObserver(TOPICS, this);
        StorageCleanListHelper.getInstance().removeListener(this);
    }
}
