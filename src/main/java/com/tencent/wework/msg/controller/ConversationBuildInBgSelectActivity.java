/*
 * Shows a grid of chat backgrounds: three bundled ones, followed by remote pictures listed in the
 * system config, which is fetched asynchronously unless the app is local-only. Tapping a picture
 * that is not yet downloaded downloads it into the wallpaper directory, using its grid position as
 * the download id, and the progress callbacks update that item through the adapter. Tapping a
 * ready item, or a download finishing, goes through applySelection. That method either saves the
 * item as the global wallpaper and stays open, or returns its name and index to the caller and
 * closes. Only one download runs at a time, guarded by flags.downloading.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IGetSystemInfoCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.HttpDownloadHelper;
import unnamed.LogUtil;
import unnamed.ConvWallpaperHelper;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.WallpaperGridAdapter;
import unnamed.WallpaperItem;

public class ConversationBuildInBgSelectActivity extends SuperActivity
        implements AdapterView.OnItemClickListener,
        HttpDownloadHelper.ProgressListener, TopBarView.OnButtonClickedListener,
        IGetSystemInfoCallback {
    private static final String TAG = "ConversationBuildInBgSelectActivity:jdoe";

    private BgViews views = new BgViews();
    private BgFlags flags = new BgFlags();
    private BgListState state = new BgListState();

    private WwAllconfig.systemconfig systemConfig = null;
    private WallpaperGridAdapter adapter = null;

    static final class BgListState {
        long conversationId = -1;
        /**
         * Filled in after the adapter is built with it; positions 0 to 2 hold the built-ins and
         * remote pictures follow from position 3.
         */
        List<WallpaperItem> items = null;
        /**
         * Grid position of the active download; it doubles as the download id that onProgress uses
         * to index items, and it is the value passed to stop.
         */
        int downloadingPosition = -1;
    }

    static final class BgViews {
        GridView gridView;
        TopBarView topBarView;
    }

    static final class BgFlags {
        /**
         * Set when a download is started, and again when the download callback reports start
         * (status 1).
         */
        boolean downloading = false;
        // 1：单个会话的背景设置，2：全局背景设置
        int from = 1;
    }

    /**
     * Uses the same extra keys the entry screen uses; onCreate falls back to -1 for the id and 1
     * for the mode.
     */
    public static Intent createIntent(Context context, int from, long conversationId) {
        final Intent intent = new Intent();
        intent.setClass(context, ConversationBuildInBgSelectActivity.class);
        intent.putExtra("intent_key_conv_id", conversationId);
        intent.putExtra("intent_key_from", from);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.v(TAG, "onCreate [UO] 用户进入选择预设背景页面");

        state.conversationId = getIntent().getLongExtra("intent_key_conv_id", -1);
        flags.from = getIntent().getIntExtra("intent_key_from", 1);

        setContentView(R.layout.activity_conversation_build_in_bg_select);

        state.items = new ArrayList<WallpaperItem>();
        adapter = new WallpaperGridAdapter(this, state.items);

        initViews();

        // In local-only mode no request is made and the grid is filled with the built-ins at once;
        // otherwise onResult fills it when the setting manager answers, and the grid stays empty
        // until then.
        if (!AppConfig.isLocalOnly) {
            Application.getInstance().GetSettingManager().getSystemInfo(this, false);
        } else {
            applySystemConfig(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a running download by its position id before the activity is torn down.
        if (flags.downloading) {
            HttpDownloadHelper.stop(state.downloadingPosition);
            flags.downloading = false;
        }
        super.onDestroy();
    }

    @Override
    public void onResult(int resultCode, WwAllconfig.systemconfig resultValue) {
        // The result code is not checked; a null config leaves only the three built-in items.
        applySystemConfig(resultValue);
    }

    // 条目状态：1 未下载，2 下载中，3 已下载，4 已选中
    private void applySystemConfig(WwAllconfig.systemconfig config) {
        // The list is rebuilt from scratch on each call, so a repeated answer does not duplicate
        // items.
        state.items.clear();
        state.items.add(WallpaperItem.createDefault());
        state.items.add(WallpaperItem.createFromResource(R.drawable.message_list_view_background_snow));
        state.items.add(WallpaperItem.createFromResource(R.drawable.message_list_view_background_starnight));
        systemConfig = config;

        WwAllconfig.WallPaperPic[] pics = null;
        // Local-only mode ignores any config and uses an empty picture array, and a missing config
        // or a null picture list also yields an empty array.
        if (AppConfig.isLocalOnly) {
            pics = new WwAllconfig.WallPaperPic[0];
        } else if (systemConfig != null) {
            LogUtil.v(TAG, "onCreate sys config ver: " + systemConfig.version);
            pics = systemConfig.convWallpaperPics;
        }
        if (pics == null) {
            pics = new WwAllconfig.WallPaperPic[0];
        }

        LogUtil.v(TAG, "onCreate 拉取到图片数量为: " + pics.length);

        final String currUsed = ConvWallpaperHelper.getConvWallpaper(state.conversationId);
        LogUtil.v(TAG, "onCreate conv: " + state.conversationId + " 选择的背景图片为: " + currUsed);

        // An empty or "default" name selects item 0, "snow" selects item 1 and "star_night"
        // selects item 2; any other name leaves all built-ins unselected.
        if (currUsed.equals("") || currUsed.equals("default")) {
            state.items.get(0).status = 4;
        } else if(currUsed.equals("snow")){
            state.items.get(1).status = 4;
        } else if(currUsed.equals("star_night")){
            state.items.get(2).status = 4;
        }

        if (pics != null) {
            // Each remote item starts at progress 0. Its status is 4 when its file is present and
            // the name matches the current wallpaper, 3 when the file is only present, and 1
            // otherwise. Example: with two pictures, the first downloaded and in use, the list has
            // 5 entries and item 3 has status 4.
            for (final WwAllconfig.WallPaperPic pic : pics) {
                final WallpaperItem item = WallpaperItem.create(pic,
                        ConvWallpaperHelper.hasWallpaperFile(StringUtils2.bytesToNormalizedString(pic.wallpaperUrl))
                                ? (currUsed.equals(ConvWallpaperHelper.getBiName(StringUtils2.bytesToNormalizedString(pic.wallpaperUrl)))
                                ? 4
                                : 3)
                                : 1, 0.0F);
                state.items.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets every item to an unselected state: built-ins always get 3, remote ones get 3 or 1
     * depending on whether the file is present. applySelection then marks the chosen item 4, so
     * exactly one item shows as selected.
     */
    private void updateItemStatuses(List<WallpaperItem> items) {
        for (final WallpaperItem item : items) {
            if (item.builtIn) {
                item.status = 3;
            } else {
                if (ConvWallpaperHelper.hasWallpaperFile(StringUtils2.bytesToNormalizedString(item.pic.wallpaperUrl))) {
                    item.status = 3;
                } else {
                    item.status = 1;
                }
            }
        }
    }

    private void initViews() {
        views.topBarView = (TopBarView) findViewById(R.id.top_bar_view);
        views.topBarView.setButton(
                1,
                R.drawable.top_bar_back_normal,
                0);
        views.topBarView.setButton(
                2,
                0,
                getString(R.string.select_from_build_in));
        views.topBarView.setOnButtonClickedListener(this);

        views.gridView = (GridView) findViewById(R.id.build_in_preview_list);
        views.gridView.setAdapter(adapter);
        views.gridView.setOnItemClickListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 1:
                LogUtil.v(TAG, "onTopBarViewButtonClicked [UO CL] 用户点击topbarview返回按钮");

                if (flags.downloading) {
                    HttpDownloadHelper.stop(state.downloadingPosition);
                }
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While a download runs, every tap is ignored, which keeps it to one download at a time.
        if (flags.downloading) {
            LogUtil.v(TAG, "onItemClick [UO] 用户点击了第 " + position + " 个item，正在下载中，直接跳过");
            return;
        }

        final WallpaperItem item = (WallpaperItem) adapter.getItem(position);

        LogUtil.v(TAG, "onItemClick [UO] 用户点击了item postion: " + position + " item: " + item.toString());

         // Only status 1 (start a download) and status 3 (apply) act; items that are downloading
         // or already selected ignore the tap.
         switch (item.status) {
            case 1: {
                // Without a network the tip is shown and the item stays at status 1.
                if (!NetworkUtil.isNetworkConnected()) {
                    LogUtil.v(TAG, "onItemClick [UO] 用户点击item position: " + position + " 网络不可用");

                    ToastUtil.show(
                            R.string.conv_bg_dl_no_network_tip,
                            0);
                    break;
                }

                final String wpUrl = StringUtils2.bytesToNormalizedString(item.pic.wallpaperUrl);
                // The target name comes from the same getBiName(url) that applySelection and
                // applySystemConfig use, so the downloaded file is later found and saved under
                // that name.
                final String wpBi = ConvWallpaperHelper.getBiName(wpUrl);

                HttpDownloadHelper.download(
                        position,
                        wpUrl,
                        new File(ConvWallpaperHelper.getWallpaperDir() + wpBi),
                        16L,
                        this);

                // Set after the call so that onProgress and onItemClick see this position as
                // downloading.
                state.downloadingPosition = position;
                flags.downloading = true;
                item.status = 2;
                adapter.notifyDataSetChanged();
                break;
            }
            case 3: {
                applySelection(item, position);
                break;
            }
        }
    }

    @Override
    public void onProgress(int id, int status, float progress) {
        // The id is the grid position given to download, so it indexes state.items directly.
        switch (status) {
            case 1: {
                LogUtil.v(TAG, "onDownloadProgress id: " + id + " status: start");
                flags.downloading = true;
                break;
            }
            case 2: {
                state.items.get(id).status = 2;
                state.items.get(id).progress = progress;
                adapter.notifyDataSetChanged();
                break;
            }
            case 3: {
                LogUtil.v(TAG, "onDownloadProgress id: " + id + " status: success");
                flags.downloading = false;
                // A finished download is applied at once, just as if the now-ready item had been
                // tapped.
                applySelection(state.items.get(id), id);
                break;
            }
            case 4: {
                LogUtil.v(TAG, "onDownloadProgress id: " + id + " status: failure");
                flags.downloading = false;
                ToastUtil.show(
                        R.string.bg_download_failure,
                        0);
                // On failure the item returns to status 1, so a later tap can retry.
                state.items.get(id).status = 1;
                adapter.notifyDataSetChanged();
                break;
            }
            case 5: {
                // Status 5 only clears the busy flag and leaves the item's status as it was.
                flags.downloading = false;
                break;
            }
        }
    }

    private void applySelection(WallpaperItem item, int position) {
        // Global mode (2) saves the name, with the grid position as index, as the global wallpaper
        // and stays open to show the new selection. Any other mode returns "data" and "index" with
        // RESULT_OK to the caller, whose request-code-2 handler stores them, and closes.
        switch (flags.from) {
            case 2:
                // Built-ins are named from their resource id and remote pictures from their URL
                // via getBiName, which matches the downloaded file's name.
                if (item.builtIn) {
                    ConvWallpaperHelper.setGlobalWallpaper(
                            ConvWallpaperHelper.resourceToName(item.resId),
                            position);
                } else {
                    ConvWallpaperHelper.setGlobalWallpaper(
                            ConvWallpaperHelper.getBiName(StringUtils2.bytesToNormalizedString(item.pic.wallpaperUrl)),
                            position);
                }
                updateItemStatuses(state.items);
                item.status = 4;
                adapter.notifyDataSetChanged();
                break;
            default:
                final Intent intent = new Intent();
                if (item.builtIn) {
                    intent.putExtra("data", ConvWallpaperHelper.resourceToName(item.resId));
                } else {
                    intent.putExtra("data", ConvWallpaperHelper.getBiName(StringUtils2.bytesToNormalizedString(item.pic.wallpaperUrl)));
                }
                intent.putExtra("index", position);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
