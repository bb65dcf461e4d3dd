/*
 * Lets the user pick a chat background either for one conversation (fromType 1) or for all chats
 * (fromType 2), and is launched through createIntent, whose extras onCreate reads back. Tapping a
 * row does one of three things: it opens the built-in picker with request code 2, opens the album
 * or camera picker with request code 1, or, in global mode only, asks to confirm reapplying the
 * global wallpaper. onActivityResult turns each picker result into a ConvWallpaperHelper call. In
 * single-conversation mode it then publishes a success topic and closes. In global mode the two
 * rows show red points that are cleared as they are tapped, and the parent key is marked read on
 * pause.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ConvWallpaperHelper;
import unnamed.DialogUtil;
import unnamed.LogUtil;
import unnamed.SettingEngine;

public class ConversationBackgroundSettingEntryActivity extends SuperActivity
        implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    private static final String TAG = "ConversationBackgroundSettingEntryActivity:jdoe";

    /**
     * Holds the row views that initViews fills in; until then they are null, which refreshRedPoint
     * checks before touching a row.
     */
    private ViewRefs views = new ViewRefs();
    /**
     * Stays -1 when the launch intent has no id; it is passed unchanged to the built-in picker and
     * to setConvWallpaper.
     */
    private long conversationId = -1;
    // 1：单个会话的背景设置，2：全局背景设置
    private int fromType = 1;

    /**
     * Child keys of the "rp.setting.bg" key that onPause marks read; each key belongs to one row
     * and is shown and cleared only in global mode.
     */
    protected String[] redPointKeys = {"rp.setting.bg.bgchoose", "rp.setting.bg.bgfromphoto"};

    private static final class ViewRefs {
        TopBarView topBarView;
        CommonItemView bgChooseItem;
        CommonItemView photoItem;
        CommonItemView setAllItem;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs every time the screen leaves the foreground, not only on exit, so the parent red
        // point is marked read even when neither row was tapped.
        markRedRead("rp.setting.bg");
    }

    /**
     * The extra keys must match the ones read in onCreate, where a missing conversation id becomes
     * -1 and a missing mode becomes 1.
     */
    public static Intent createIntent(Context context, int from, long conversationId) {
        final Intent intent = new Intent();
        intent.setClass(context, ConversationBackgroundSettingEntryActivity.class);
        intent.putExtra("intent_key_conv_id", conversationId);
        intent.putExtra("intent_key_from", from);
        return intent;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Hands the row keys to the inherited field during initData, before onCreate builds the
        // layout.
        mSuperSettingCanShowRedItem = redPointKeys;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.v(TAG, "onCreate [UO] 用户进入聊天背景设置界面");

        // Both values are read before initViews, because the visibility of the set-all row and the
        // red points depend on fromType.
        conversationId = getIntent().getLongExtra("intent_key_conv_id", -1);
        fromType = getIntent().getIntExtra("intent_key_from", 1);

        LogUtil.v(TAG, "onCreate conversation id: " + conversationId);

        // The stored wallpaper and the global setting are read here only to be logged.
        final String bg = ConvWallpaperHelper.getWallpaperData();
        LogUtil.v(TAG, "onCreate " + bg + " global: " + ConvWallpaperHelper.getGlobalWallpaperSetting());

        setContentView(R.layout.activity_conversation_background_setting_entry);

        initViews();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Button 1 is the back icon registered in initViews; the title button 2 has no action.
        switch (buttonId) {
            case 1: {
                LogUtil.v(TAG, "onTopBarViewButtonClicked [UO] 用户点击topbarview左上角返回按钮");

                finish();
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_from_build_in: {
                LogUtil.v(TAG, "onClick [UO] 用户点击'选择背景图'");

                // Red points are shown only in global mode, so only then is the row's key cleared
                // and reported.
                if (fromType == 2) {
                    SettingEngine.getInstance().clearRedPointsAndReport("rp.setting.bg.bgchoose");
                }

                // Maps the mode for the picker: only fromType 2 gives 2, and any other value, for
                // example 3, falls back to 1.
                int from = 1;
                switch (fromType) {
                    case 2:
                        from = 2;
                        break;
                }
                final Intent intent = ConversationBuildInBgSelectActivity.createIntent(this, from, conversationId);
                // Request code 2 is handled by the preset branch of onActivityResult.
                startActivityForResult(intent, 2);
                break;
            }
            case R.id.select_from_system_photo: {
                if (fromType == 2) {
                    SettingEngine.getInstance().clearRedPointsAndReport("rp.setting.bg.bgfromphoto");
                }

                LogUtil.v(TAG, "onClick [UO] 用户点击'从相册中选择'");

                // Opens the album picker on the wallpaper directory with the common OK label; its
                // result arrives under request code 1 in onActivityResult.
                final Intent intent = CustomAlbumActivity.buildPathIntent(
                        this,
                        getString(R.string.common_ok),
                        ConvWallpaperHelper.getWallpaperDir(),
                        1,
                        false,
                        1);
                // 不显示标记
                intent.putExtra("extra_key_has_mark", false);
                AppUtils.startActivitySafely(this, 1, intent);
                break;
            }
            case R.id.set_all_conv_bg: {
                LogUtil.v(TAG, "onClick [UO] 用户点击'将背景应用到所有聊天场景'按钮");

                // Reachable only in global mode, because initViews hides this row otherwise; the
                // dialog has an empty message.
                DialogUtil.showSimpleDialog(
                        this,
                        getString(R.string.set_all_conv_bg),
                        "",
                        getString(R.string.common_ok),
                        getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE: {
                                        LogUtil.v(TAG, "onClick [UO] 用户点击确定按钮");

                                        // Passes the current global wallpaper back to
                                        // setGlobalWallpaperAndClear, so no new picture is chosen
                                        // here.
                                        ConvWallpaperHelper.setGlobalWallpaperAndClear(ConvWallpaperHelper.getGlobalWallpaper());
                                        break;
                                    }
                                    case DialogInterface.BUTTON_NEGATIVE: {
                                        LogUtil.v(TAG, "onClick [UO] 用户点击取消按钮");

                                        dialog.dismiss();
                                        break;
                                    }
                                }
                            }
                        });
                break;
            }
        }

        // Runs after every click, so a red point cleared above disappears at once; for the set-all
        // row it runs before the dialog is answered.
        refreshRedPoint();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:         // 从系统相册中选择，相机取图
                if (resultCode == Activity.RESULT_OK) {
                    // Only the first entry of the returned list is used.
                    final List<MediaSendData> sendDatas = (List<MediaSendData>)
                            data.getSerializableExtra("album_extra_key_extra_data");
                    final boolean fromCamera =
                            data.getBooleanExtra("extra_key_is_from_camera", false);

                    final MediaSendData sendData = sendDatas.get(0);

                    LogUtil.v(TAG, "onActivityResult sendData.getContentPath: " + sendData.getContentPath());

                    final File src = new File(sendData.getContentPath());
                    // The new name comes from getCuName applied to the picked file's name and sits
                    // in the wallpaper directory, so the picked file is moved there by the rename
                    // below.
                    final File target = new File(ConvWallpaperHelper.getWallpaperDir() + ConvWallpaperHelper.getCuName(src.getName()));
                    LogUtil.v(TAG, "onActivityResult rename file: " + target.getAbsolutePath());
                    // Nothing is stored when the rename fails, since target would not exist.
                    final boolean renamed = src.renameTo(target);
                    LogUtil.v(TAG, "onActivityResult 文件重命名: " + renamed);
                    if (!renamed) {
                        break;
                    }

                    // Source -2 marks a camera shot and -1 an album picture; preset wallpapers
                    // pass their grid index instead, for example 2 for the third built-in.
                    int source;
                    if (fromCamera) {
                        source = -2;
                    } else {
                        source = -1;
                    }

                    // Single mode stores the file for this conversation, publishes success and
                    // closes, while global mode stores it as the global wallpaper and keeps the
                    // screen open; any other mode stores nothing.
                    switch (fromType) {
                        case 1:
                            ConvWallpaperHelper.setConvWallpaper(
                                    conversationId,
                                    target.getName(),
                                    source);
                            AppUtils.getInstance().publish("topic_set_conv_bg_success", 0, 0, 0, null);
                            finish();
                            break;
                        case 2:
                            ConvWallpaperHelper.setGlobalWallpaper(target.getName(), source);
                            break;
                    }
                }
                break;
            case 2:     // 预设背景
                // The picker sets RESULT_OK only when it was opened in mode 1, because in global
                // mode it saves the choice itself, so this branch always stores per conversation.
                if (resultCode == Activity.RESULT_OK) {
                    // "data" is the wallpaper name and "index" its grid position, both set in the
                    // picker's applySelection; a missing index becomes 0.
                    ConvWallpaperHelper.setConvWallpaper(
                            conversationId,
                            data.getStringExtra("data"),
                            data.getIntExtra("index", 0));
                    AppUtils.getInstance().publish("topic_set_conv_bg_success", 0, 0, 0, null);
                    finish();
                }
                break;
        }
    }

    private void initViews() {

        views.topBarView = (TopBarView) findViewById(R.id.top_bar_view);
        // Ids 1 and 2 are the ones onTopBarViewButtonClicked switches on.
        views.topBarView.setButton(
                1,
                R.drawable.top_bar_back_normal,
                0);
        views.topBarView.setButton(
                2,
                0,
                getString(R.string.chatting_bg));
        views.topBarView.setOnButtonClickedListener(this);

        views.bgChooseItem = (CommonItemView) findViewById(R.id.select_from_build_in);
        views.bgChooseItem.setBlackTitle(getString(R.string.select_from_build_in));
        views.bgChooseItem.setRightIconShown(true);
        views.bgChooseItem.setTopDividerVisible(true);
        views.bgChooseItem.setBottomDividerIndented(false);
        views.bgChooseItem.setOnClickListener(this);

        views.photoItem = (CommonItemView) findViewById(R.id.select_from_system_photo);
        views.photoItem.setBlackTitle(getString(R.string.select_from_photo_or_camera));
        views.photoItem.setRightIconShown(true);
        views.photoItem.setTopDividerVisible(false);
        views.photoItem.setOnClickListener(this);

        views.setAllItem = (CommonItemView) findViewById(R.id.set_all_conv_bg);
        views.setAllItem.setBlackTitle(getString(R.string.set_all_conv_bg));
        views.setAllItem.setTopDividerVisible(true);
        views.setAllItem.setOnClickListener(this);

        // The apply-to-all row is visible only in global mode, so its click handling only ever
        // runs with fromType 2.
        switch (fromType) {
            case 2: {
                views.setAllItem.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                views.setAllItem.setVisibility(View.GONE);
                break;
            }
        }

        // Called once the rows exist; before this point refreshRedPoint would skip both rows.
        refreshRedPoint();
    }

    @Override
    public void refreshRedPoint() {
        // Each row's tip is updated only when its view exists and the screen is in global mode; in
        // single mode this method changes nothing.
        if (views.bgChooseItem != null) {
            if (2 == fromType) {
                views.bgChooseItem.setNewTipsVisible(SettingEngine.getInstance().isShowItemRedAndReport(
                        "rp.setting.bg.bgchoose"));
            }
        }
        if (views.photoItem != null) {
            if (2 == fromType) {
                views.photoItem.setNewTipsVisible(SettingEngine.getInstance().isShowItemRedAndReport(
                        "rp.setting.bg.bgfromphoto"));
            }
        }
    }
}
