/*
 * Shows one corp app's mini-program and its chat shortcut items, and lets the user launch them or
 * delete shortcuts. initData decodes a WSNewCorpAppDetail protobuf from the bytes in Params.
 * initView copies the detail's shortcut items into a working list, builds the rows (a placeholder,
 * then the shortcuts newest first) and labels the edit button. A tap on a view-type-2 row launches
 * the app's own enter path with share extras. A tap on a text row either deletes that shortcut
 * (when the tapped view is an ImageView) or launches the shortcut's path. Both launches pass the
 * path through buildEnterPath, and onDestroy asks AppBrandLauncher to clean up this app's
 * mini-program.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tencent.mm.plugin.appbrand.config.AppBrandCorpMainAppHelper;
import com.tencent.mm.plugin.appbrand.config.AppBrandLauncher;
import com.tencent.mm.plugin.appbrand.config.report.IdKey_78503230;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.CgiError;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.zhengwu.wuhan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jdeferred.Promise;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.DebugLog;
import unnamed.EnterpriseManager;
import unnamed.SettingListAdapter;
import unnamed.StringUtil3;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.jdeferred.Deferred;
import org.jdeferred.impl.DeferredObject;

public class EnterpriseAppBrandListEditActivity extends SuperActivity implements TopBarView.OnButtonClickedListener,
        SettingListAdapter.OnSettingItemClickListener {
    /**
     * Log tag shared by every DebugLog call in this class.
     */
    private static final String TAG = "EnterpriseAppBrandListEditActivity";

    /**
     * Carries the app detail as serialized protobuf bytes; the default empty array is treated by
     * initData as no detail.
     */
    public static class Params implements Parcelable {
        byte[] data = new byte[0];

        public Params() {

        }

        protected Params(Parcel in) {
            // createByteArray mirrors writeByteArray; a null array written reads back as null,
            // which initData checks before parsing.
            this.data = in.createByteArray();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByteArray(this.data);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }

    private Params params = new Params();

    /**
     * Sorts shortcuts newest first: createTime 5 versus 3 returns -1, so 5 comes first; equal
     * times return 0.
     */
    public static class ChatShortcutItemCreateTimeComparator implements Serializable, Comparator<WwOpenapi.CorpAppWxaInfo.ChatShortcutItem> {
        @Override
        public int compare(WwOpenapi.CorpAppWxaInfo.ChatShortcutItem o1, WwOpenapi.CorpAppWxaInfo.ChatShortcutItem o2) {
            if (o1.createTime == o2.createTime) {
                return 0;
            }

            return o1.createTime > o2.createTime ? -1 : 1;
        }
    }

    /**
     * Toggled by button 8; in this class it only selects the button label in updateTopBarButton.
     */
    private boolean editMode = false;
    /**
     * Set on any shortcut deletion; deleteCount below counts those deletions.
     */
    private boolean itemsModified = false;

    private TopBarView mTopBarView;
    private RecyclerView mRecyclerView;
    private SettingListAdapter editAdapter;

    /**
     * Stays null when Params has no bytes or parsing fails. refreshList reads its wxaInfo for each
     * shortcut, and loadShortcutItems only fills shortcuts when that wxaInfo is non-null.
     */
    private WwOpenapi.WSNewCorpAppDetail corpAppDetail;

    /**
     * Working copy of the shortcuts. Its indices line up with list rows offset by one, because row
     * 0 is the placeholder.
     */
    private List<WwOpenapi.CorpAppWxaInfo.ChatShortcutItem> shortcutItems = new ArrayList<WwOpenapi.CorpAppWxaInfo.ChatShortcutItem>();

    private int deleteCount = 0;

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.activity_enterprise_app_brand_list_edit_layout);
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        if (getIntent() != null) {
            params = getIntent().getParcelableExtra("extra_key_intent_data_params");
        }
        if (params == null) {
            params = new Params();
        }

        // A parse failure is only logged, leaving corpAppDetail null so later guards skip
        // launching and cleanup.
        try {
            if (params.data != null && params.data.length > 0) {
                corpAppDetail = WwOpenapi.WSNewCorpAppDetail.parseFrom(params.data);
            }
        } catch (Exception e) {
            DebugLog.exception(TAG, e);
        }
    }

    @Override
    public void initView() {

        // The adapter must exist before initShortcutList sets data, and the button is updated
        // after loading so it reflects the shortcut count.
        initTopBarView();
        initRecyclerView();
        initShortcutList();

        updateTopBarButton();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 1:
                finish();
                break;
            // Button 8 flips edit mode and relabels itself; updateTopBarButton hides it when there
            // are no shortcuts.
            case 8:
                editMode = !editMode;
                updateTopBarButton();
                break;
        }
    }

    /**
     * Returns an already settled promise: null is rejected with CgiError code -100, otherwise the
     * item is appended and resolved. The list is not redrawn here; the next refreshList sorts the
     * new item into place.
     */
    public Promise<Void, CgiError, Void> addShortcutItem(WwOpenapi.CorpAppWxaInfo.ChatShortcutItem chatShortcutItem) {
        Deferred<Void, CgiError, Void> deferred = new DeferredObject<>();

        if (chatShortcutItem == null) {
            deferred.reject(CgiError.makeReturn(-100, "null shortcutItem"));
        } else {
            shortcutItems.add(chatShortcutItem);
            deferred.resolve(null);
        }

        return deferred.promise();
    }

    public static void showAddSuccessToast(final EnterpriseAppBrandListEditActivity activity) {
        // Shows the add-success string with the success icon through ToastUtil.
        ToastUtil.showToast(AppUtils.getString(R.string.we_app_list_add_item_succ), com.tencent.R.drawable.icon_success);
    }

    // ------------------------------------------------------------------------
    // @ SettingListAdapter.OnSettingItemClickListener
    // ------------------------------------------------------------------------

    @Override
    public void onItemClick(int section, int row, View rowView, View colView, SettingListAdapter.ItemInfo item) {
        // Checked before the TextItem branch, so a view-type-2 row always opens the app preview.
        if (item.mViewType == 2) {
            launchAppPreview();

        } else if (item instanceof SettingListAdapter.TextItem) {
            final SettingListAdapter.TextItem textItem = (SettingListAdapter.TextItem) item;

            // A tap on an ImageView counts as delete. Row n maps to index n-1, so tapping row 3
            // removes shortcutItems[2]. This mapping holds because refreshList sorts shortcutItems
            // in place before building rows in the same order, and row 0, the placeholder, is
            // skipped.
            if (rowView instanceof ImageView) {
                if (row >= 1) {
                    shortcutItems.remove(row - 1);
                    itemsModified = true;
                    deleteCount++;
                    refreshList();
                    updateTopBarButton();
                }
            } else {
                // 小程序走起冲起
                if (textItem.wxaInfo != null) {
                    // safeString turns null wxaInfo fields into strings before they reach the
                    // launcher.
                    final String userName = StringUtils.safeString(textItem.wxaInfo.userName);
                    final String appid = StringUtils.safeString(textItem.wxaInfo.appid);
                    final String path = textItem.path;
                    final int versionType = textItem.wxaInfo.versionType;
                    final int version = textItem.wxaInfo.version;

                    // Launches at the shortcut's path rewritten by buildEnterPath; both callbacks
                    // only log.
                    AppBrandLauncher.launch(this, userName, appid, buildEnterPath(userName, appid, path), versionType, version, false, IdKey_78503230.FromScene.WORKSPACE, new AppBrandLauncher.FutureCallback() {
                        @Override
                        public void onError(int errCode, String errMsg) {
                            DebugLog.debug(TAG, "onItemClick launch err:", errCode, errMsg);
                        }

                        @Override
                        public void onComplete() {
                            DebugLog.debug(TAG, "onItemClick launch onComplete, appid=", appid);

                        }
                    });
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(int section, int row, View rowView, View colView, SettingListAdapter.ItemInfo item) {
        // Returning false reports the long press as not handled.
        return false;
    }

    private void initTopBarView() {

        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.we_app_list_edit_title);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void initRecyclerView() {

        editAdapter = new SettingListAdapter(this);
        editAdapter.setItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(editAdapter);
    }

    private void initShortcutList() {
        loadShortcutItems();

        refreshList();
    }

    private void loadShortcutItems() {
        // Replaces the list only when the detail has a non-empty shortcut array; otherwise the
        // current contents, empty at start, are kept.
        if (corpAppDetail != null && corpAppDetail.wxaInfo != null && corpAppDetail.wxaInfo.shortcutItems != null
                && corpAppDetail.wxaInfo.shortcutItems.length > 0) {
            shortcutItems.clear();
            shortcutItems.addAll(Arrays.asList(corpAppDetail.wxaInfo.shortcutItems));
        }
    }

    // 用于刷新列表
    private void refreshList() {
        // Rebuilds all rows on each call, so it can be rerun after every deletion without leaving
        // stale rows.
        List<SettingListAdapter.ItemInfo> dataList = new ArrayList<SettingListAdapter.ItemInfo>();

        // 添加 shortcutItem 小程序
        {
            SettingListAdapter.PlaceholderItem spaceTopItem = new SettingListAdapter.PlaceholderItem();
            spaceTopItem.isChecked = true;
            dataList.add(spaceTopItem);
            // Sorting mutates shortcutItems itself, which keeps row positions and list indices in
            // step for deletion.
            Collections.sort(shortcutItems, new ChatShortcutItemCreateTimeComparator());

            for (WwOpenapi.CorpAppWxaInfo.ChatShortcutItem shortcutItem : shortcutItems) {
                SettingListAdapter.TextItem textItem = new SettingListAdapter.TextItem();
                textItem.title = shortcutItem.title;
                textItem.wxaInfo = corpAppDetail.wxaInfo;
                textItem.path = shortcutItem.path;
                dataList.add(textItem);
            }
        }

        editAdapter.setData(dataList, true);
    }

    private void updateTopBarButton() {

        // Zero resources hide button 8. After the last shortcut is deleted, the edit button
        // disappears even if editMode is still true.
        if (shortcutItems.isEmpty()) {
            mTopBarView.setButton(8, 0, 0);
        } else {
            mTopBarView.setButton(8, 0, editMode ? R.string.common_ok : R.string.common_edit);
        }
    }

    private void launchAppPreview() {
        // Returns silently without a detail, since the user name, appid and path all come from it.
        if (corpAppDetail == null || corpAppDetail.wxaInfo == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // Extras are passed to the launcher only in this preview launch, not in shortcut launches.
        bundle.putString("shareNamePlus", "qy.share_qy_checkAppShareMessageEnable");
        bundle.putString("shareTicketPlus", "dummy");

        final String userName = StringUtils.safeString(corpAppDetail.wxaInfo.userName);
        final String appid = StringUtils.safeString(corpAppDetail.wxaInfo.appid);
        final String path = StringUtils.safeString(corpAppDetail.wxaInfo.enterPath);
        final int versionType = corpAppDetail.wxaInfo.versionType;
        final int version = corpAppDetail.wxaInfo.version;

        AppBrandLauncher.launch(this, userName, appid, buildEnterPath(userName, appid, path), versionType, version, false, IdKey_78503230.FromScene.WORKSPACE, bundle, new AppBrandLauncher.FutureCallback() {
            @Override
            public void onError(int errCode, String errMsg) {
                DebugLog.debug(TAG, "goToAddPage launch err:", errCode, errMsg);
            }

            @Override
            public void onComplete() {
                DebugLog.debug(TAG, "goToAddPage launch onComplete, appid=", appid);
            }
        });
    }

    @Deprecated
    private String buildEnterPath(String username, String appid, String rawPath) {
        try {
            if (!AppBrandCorpMainAppHelper.isMyCorpMainApp(username, appid)) {
                return rawPath;
            }

            // 主应用要改path
            GrandLogin.CorpBriefInfo corpBriefInfo = EnterpriseManager.getInstance().getCorpBriefInfo(AccountManager.getCorpId());
            WwOpenapi.CorpAppWxaInfo corpAppWxaInfo = corpBriefInfo.corpAppWxainfo;
            if (corpAppWxaInfo == null) {
                return rawPath;
            }

            DebugLog.debug(TAG, "fxck appid, old enterpath:", rawPath);

            String resultPath = rawPath;
            if (StringUtil3.isEmpty(resultPath)) {
                resultPath = StringUtils.safeString(corpAppWxaInfo.enterPath);
            }

            // from here on a failure falls back to the changed path
            rawPath = resultPath;

            DebugLog.debug(TAG, "fxck appid, change enterpath:", resultPath);

            String scorpId = StringUtils.safeString(corpBriefInfo.scorpId);
            // A path that already contains '?' is returned without scorpid, so existing query
            // strings are never extended.
            if ((!StringUtil3.isEmpty(resultPath) && !resultPath.contains("?"))) {
                resultPath += String.format("?scorpid=%1$s&from=%2$s", scorpId, "qy_manage");
            }

            rawPath = resultPath;

            DebugLog.debug(TAG, "fxck appid, final enterpath:", rawPath);
        } catch (Exception e) {
        }
        return rawPath;
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs after super.onDestroy on every destroy, whether or not anything was
        // launched.
        super.onDestroy();
        forceStopApp();
    }

    /**
     * Skips cleanup when there is no detail; the launcher's callbacks and any exception are only
     * logged, so destroy never fails here.
     */
    private void forceStopApp() {
        try {
            if (corpAppDetail == null || corpAppDetail.wxaInfo == null) {
                return;
            }

            final String userName = StringUtils.safeString(corpAppDetail.wxaInfo.userName);
            final String appid = StringUtils.safeString(corpAppDetail.wxaInfo.appid);
            AppBrandLauncher.clean(userName, appid, corpAppDetail.wxaInfo.versionType, new AppBrandLauncher.FutureCallback() {
                @Override
                public void onError(int errCode, String errMsg) {
                    DebugLog.debug(TAG, "forceStopApp err:", errCode, errMsg);
                }

                @Override
                public void onComplete() {
                    DebugLog.debug(TAG, "forceStopApp onComplete, appid=", appid);
                }
            });
        } catch (Exception e) {
            DebugLog.debug(TAG, "forceStopApp err:", e);
        }
    }
}
