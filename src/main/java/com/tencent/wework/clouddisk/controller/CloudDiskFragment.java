/*
 * Shows one level of a cloud-disk folder tree as a list, fetching entries through
 * CloudDiskService, binding them into a CloudDiskAdapter, and updating rows from the service's
 * observer callbacks for upload progress, completion and remote changes. A fragment starts either
 * from a known folder entry or from an objectId pair. The pair form first resolves the folder
 * entry with a network call, and only then lists its children. Scene 1 turns the screen into a
 * folder picker: the adapter filter keeps only accessible folders, and the host's action bar
 * offers new-folder and finish, where finish saves the host's forward messages into the chosen
 * folder. Top-bar buttons drive back, search mode and a drop-down of folder actions, and opening a
 * folder pushes a new instance into the host's container. The host must be a
 * CloudDiskFragmentActivity, and views are bound in onCreateView before onActivityCreated builds
 * the adapter that uses them.
 */
package com.tencent.wework.clouddisk.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.wework.clouddisk.model.CloudDiskAdapter;
import com.tencent.wework.clouddisk.view.CloudDiskFragmentActionBar;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.observer.ICloudDiskLogicServiceObserver;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Logger;
import unnamed.StringUtil3;
import unnamed.CloudDiskCreateContext;
import unnamed.CloudDiskEntry;
import unnamed.CloudDiskLoadProgressProto;
import unnamed.DriveProtos;
import unnamed.CloudDiskUtils;
import unnamed.AppConfig;
import unnamed.FileDownloadEngine;
import unnamed.ResultCallback2;
import unnamed.ThreadUtil;
import unnamed.PairPredicate;
import unnamed.DialogUtil;
import unnamed.InputFilterBuilder;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.KeyedTaskList;
import unnamed.CustomInputDialog;
import unnamed.DropdownPopup;
import unnamed.SelectFactory;

/**
 * Acts as the adapter's item listener, the top bar's click listener and a service observer. The
 * observer is registered in onActivityCreated and removed in onDestroy, so service callbacks reach
 * only a live fragment.
 */
public class CloudDiskFragment extends SuperFragment implements CloudDiskAdapter.ItemListener, TopBarView.OnButtonClickedListener, ICloudDiskLogicServiceObserver {
    /**
     * Minimum gap, in uptime milliseconds, between two folder openings from one fragment. It is
     * static and not final, so a change applies to every instance.
     */
    static long navigateIntervalMillis = 1000l;
    private ListView mListView;
    private EmptyView mEmptyView;
    private View loadingView;
    private CloudDiskAdapter adapter;
    /**
     * Null means the screen counts as the root (see isRootDir). For an objectId-built fragment it
     * stays null until loadFolderData resolves the entry.
     */
    private CloudDiskEntry currFolder;
    private String mTitle;
    /**
     * mObjectId and topObjectId are set only by newInstanceByObjectId and are used to build
     * requests while currFolder is still null.
     */
    private String mObjectId;
    private String topObjectId;
    /**
     * Copied from every successful listing response and written into every later request by
     * buildCurrentRequest; null until the first listing answers.
     */
    private String parentObjectId;
    private int mScene;
    private TopBarView mTopBarView;
    /**
     * Built lazily by prepareDropMenu and reused; its items are rebuilt before each show so they
     * track the current folder's permissions.
     */
    private DropdownPopup dropDownMenu = null;
    private CloudDiskFragment.ActionBarFactory actionBarFactory = new CloudDiskFragment.ActionBarFactory();
    /**
     * Built on the first updateActionBar call; outside scene 1 the factory returns null.
     */
    private CloudDiskFragmentActionBar.ClickListener actionBarCallback = null;
    /**
     * Uptime deadline before which enterFolder ignores taps; zero lets the next tap through at
     * once.
     */
    private long lastNavigateTime = 0;
    private CloudDiskFragment.AdapterFilterFactory adapterFilterFactory = new CloudDiskFragment.AdapterFilterFactory();
    private boolean isSearching;
    private String searchKeyword;
    /**
     * Created once in setupAdapter and kept across later calls; null outside scene 1.
     */
    private CloudDiskAdapter.ItemFilter adapterFilter;

    /**
     * Leaves currFolder null, so needsNetworkSync reports true when both ids are non-empty and the
     * first load resolves the folder from the server. If either id is empty, requests fall back to
     * the corporate root.
     */
    public static CloudDiskFragment newInstanceByObjectId(final String topObjectId, final String objectId, final String title, int scene) {
        final CloudDiskFragment fragment = new CloudDiskFragment();
        fragment.topObjectId = topObjectId;
        fragment.mObjectId = objectId;
        fragment.mTitle = title;
        fragment.mScene = scene;
        return fragment;
    }

    /**
     * Used by enterFolder for subfolders; because currFolder is set, the sync step is skipped and
     * listing starts directly.
     */
    public static CloudDiskFragment newInstanceByFolder(final CloudDiskEntry folder, int scene) {
        final CloudDiskFragment fragment = new CloudDiskFragment();
        fragment.currFolder = folder;
        fragment.mScene = scene;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up here because setupAdapter, run later from onActivityCreated, needs
        // mListView and loadingView to be set.
        View view = inflater.inflate(R.layout.cloud_disk_fragment_layout, null);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 257 is the request code pickSaveDirectory passes to the forward selector; the
                // stored item is forwarded only if the engine still holds one.
                case 257: { // 转发选择返回
                    if (CloudDiskEngine.getInstance().getForwardItem() != null) {
                        CloudDiskEngine.getInstance().forwardTo(getActivity(), data, CloudDiskEngine.getInstance().getForwardItem());
                        ToastUtil.showRes(R.string.has_sent, 1);
                    }
                    break;
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Fragment生命周期相关
     **/

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered before the first load so change and progress callbacks for the listed folder
        // are not missed.
        CloudDiskService.getService().addObserver(this);
        setupAdapter();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // updateView runs first so the top bar reflects whether the folder still needs resolving;
        // checkFolderRemoved then reacts to a folder whose permission was lost.
        updateView();
        loadFolderData();
        checkFolderRemoved();
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
        updateView();
        loadFolderData();
        checkFolderRemoved();
        // Clears the navigation deadline so a folder can be opened right after returning from a
        // child screen.
        lastNavigateTime = 0;
        // isSearching is left true here; only the search input is hidden.
        if (isSearching) {
            mTopBarView.hideSearchInput();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so no service callback touches views after destruction begins.
        CloudDiskService.getService().removeObserver(this);
        super.onDestroy();
    }

    /**
     * 初始化View界面
     **/

    private void bindViews(final View view) {
        mTopBarView = view.findViewById(R.id.top_nav_bar);

        mListView = view.findViewById(R.id.folder_list);

        mEmptyView = view.findViewById(R.id.empty_view);

        loadingView = view.findViewById(R.id.list_loading_view);
    }

    /**
     * 适配器相关
     **/
    private void setupAdapter() {
        // Mode comes from the scene: scene 1 gives SELECT_DIR, any other value NORMAL.
        adapter = new CloudDiskAdapter(getAdapterMode());
        if (adapterFilter == null) {
            adapterFilter = adapterFilterFactory.createFilter();
        }
        adapter.setFilter(adapterFilter);
        // Any adapter change, including single inserts and removals from menus and uploads,
        // refreshes the empty view without an explicit call.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }
        });
        mListView.setAdapter(adapter);
        adapter.setItemListener(this);
        // Starts the first load as soon as the adapter exists; onResume then loads again.
        loadFolderData();
    }

    private CloudDiskAdapter.EmListAdapterMode getAdapterMode() {
        switch (mScene) {
            case 1:
                return CloudDiskAdapter.EmListAdapterMode.SELECT_DIR;
        }
        return CloudDiskAdapter.EmListAdapterMode.NORMAL;
    }

    /**
     * 数据相关
     **/

    /**
     * 加载文件夹数据
     */
    private void loadFolderData() {
        // The spinner is shown only when nothing is on screen, so a reload over existing rows
        // doesn't cover them; bindDataList hides it.
        if (adapter.isEmpty()) {
            loadingView.setVisibility(View.VISIBLE);
        }

        // Two-stage path for objectId-built fragments. The object info is fetched first and the
        // matching entry becomes currFolder, then the children are listed. Once currFolder is set,
        // later loads take the direct branch.
        if (needsNetworkSync()) {
            CloudDiskService.getService().syncGetObjectInfoByObjectId(
                    buildCurrentRequest(),
                    true,
                    new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                        @Override
                        public void onOpCloudObjectEntryList(int errorCode, final CloudDiskLoadProgressProto.ChangeListResult request) {
                            // handleError gets the fragment, the code, an empty string and the
                            // value 1 for this step; other call sites pass different values.
                            if (errorCode != 0) {
                                ToastUtil.showDebug("requestDataFromNetwork syncGetObjectInfoByObjectId error=" + errorCode);
                                CloudDiskEngine.getInstance().handleError(CloudDiskFragment.this, errorCode, "", 1);
                            } else {
                                final List<CloudDiskEntry> dataList = CloudDiskUtils.toItems(request.files);
                                // When the info call returns no entries the listing is not
                                // requested, so the spinner set above stays visible.
                                if (!dataList.isEmpty()) {
                                    for (CloudDiskEntry entry : dataList) {
                                        // Picks the returned entry whose objectid equals
                                        // mObjectId. If none matches, currFolder stays null and
                                        // the listing below still uses the raw id pair.
                                        if (StringUtil3.isEqual(entry.fileInfo.objectid, mObjectId)) {
                                            currFolder = entry;
                                            break;
                                        }
                                    }
                                    LogUtil.warn("CloudDiskFragment", "requestDataFromNetwork syncGetObjectInfoByObjectId mCurrFolder=", currFolder == null ? "[null]" : currFolder.toDebugString());
                                    if (currFolder != null) {
                                        // Title, search and add/more buttons depend on currFolder
                                        // and needsNetworkSync, so the top bar is redrawn once the
                                        // folder is known.
                                        updateTopBar();
                                    }
                                    // The request is built again after currFolder may have
                                    // changed, so the listing targets the resolved folder's ids.
                                    CloudDiskService.getService().getCloudDiskFolderObjectsByFolderId(
                                            buildCurrentRequest(),
                                            true,
                                            6,
                                            new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                                                @Override
                                                public void onOpCloudObjectEntryList(int errorCode, final CloudDiskLoadProgressProto.ChangeListResult request) {
                                                    if (errorCode != 0) {
                                                        ToastUtil.showDebug("requestDataFromNetwork getCloudDiskFolderObjectsByFolderId error=" + errorCode);
                                                    } else {
                                                        // Keeps the parent id from the response for later
                                                        // requests, then binds the children with neither the
                                                        // network nor the search flag set.
                                                        parentObjectId = request.parentobjectid;
                                                        bindDataList(false, false, CloudDiskUtils.toItems(request.files));
                                                    }
                                                }
                                            }
                                    );
                                }
                            }
                        }
                    }
            );
        } else {
            // Direct listing for a known folder or the root; the second argument is true here and
            // false in loadFromLocalDb.
            CloudDiskService.getService().getCloudDiskFolderObjectsByFolderId(
                    buildCurrentRequest(),
                    true,
                    6,
                    new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                        @Override
                        public void onOpCloudObjectEntryList(int errorCode, final CloudDiskLoadProgressProto.ChangeListResult request) {
                            if (errorCode != 0) {
                                ToastUtil.showDebug("requestDataFromNetwork getCloudDiskFolderObjectsByFolderId error=" + errorCode);
                            } else {
                                parentObjectId = request.parentobjectid;
                                bindDataList(false, false, CloudDiskUtils.toItems(request.files));
                            }
                        }
                    }
            );
        }
    }

    /**
     * Called with true from onChange and with false from exitSearchMode. While searching it only
     * logs, so a listing can't overwrite search results.
     */
    private void loadFromLocalDb(final boolean fromNetwork) {
        if (isSearching) {
            LogUtil.warn("CloudDiskFragment", "requestDataFromDb onNetworkChange=", fromNetwork, " mIsSearch=", isSearching);
        } else {
            CloudDiskService.getService().getCloudDiskFolderObjectsByFolderId(
                    buildCurrentRequest(),
                    false,
                    6,
                    new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                        @Override
                        public void onOpCloudObjectEntryList(int errorCode, final CloudDiskLoadProgressProto.ChangeListResult request) {
                            if (errorCode != 0) {
                                ToastUtil.showDebug("onChange bindDataList error=" + errorCode);
                            } else {
                                parentObjectId = request.parentobjectid;
                                // With fromNetwork true an empty list still binds and clears the
                                // screen; with false an empty list is dropped by bindDataList's
                                // early return.
                                bindDataList(fromNetwork, false, CloudDiskUtils.toItems(request.files));
                                // If the cached listing left the adapter empty, a full
                                // loadFolderData follows. onChange passes true, so a remote change
                                // never triggers this second load.
                                if (!fromNetwork) { // 本地无缓存，直接从网络加载
                                    if (adapter.isEmpty()) {
                                        loadFolderData();
                                    }
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * 是否需要从网络同步各级目录objectId
     */
    private boolean needsNetworkSync() {
        // True only for an objectId-built fragment whose folder entry has not been resolved yet;
        // updateTopBar uses it to disable search and the add/more button.
        return currFolder == null && !StringUtil3.isEmpty(mObjectId) && !StringUtil3.isEmpty(topObjectId);
    }

    /**
     * Chooses the target in three cases: the resolved folder's own ids, else the id pair from the
     * factory, else the corporate root. Example: newInstanceByObjectId("t", "o", ...) gives
     * newTopObject("o", "t") until currFolder is set, then the entry's ids.
     */
    private CloudDiskLoadProgressProto.CloudDiskRequest buildCurrentRequest() {
        CloudDiskLoadProgressProto.CloudDiskRequest request;
        if (currFolder == null) {
            if (!StringUtil3.isEmpty(mObjectId) && !StringUtil3.isEmpty(topObjectId)) {
                request = CloudDiskUtils.newTopObject(mObjectId, topObjectId);
            } else {
                request = CloudDiskUtils.corpDirRoot();
            }
        } else {
            request = CloudDiskUtils.newTopObject(currFolder.fileInfo.objectid, currFolder.fileInfo.topobjectid);
        }
        // A stored parent id overrides whatever the chosen request carried.
        if (parentObjectId != null) {
            request.parentobjectid = parentObjectId;
        }
        return request;
    }

    /**
     * 界面相关
     **/

    private void updateTopBar() {
        // Button 1 (back) is set in every mode; the title button is set only outside search mode.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
        if (!isSearching) {
            mTopBarView.setButton(2, -1, getTitle());
            // 启用文件夹打印信息
            if (!AppConfig.isReleaseBuild && AppConfig.debugInfoEnabled) {
                final View titleView = mTopBarView.getButton(2);
                if (titleView != null) {
                    titleView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            final String title = getTitle();
                            final String debugInfo = currFolder == null ? "[null]" : currFolder.toDebugString();
                            ToastUtil.showText(debugInfo, 0);
                            AppUtils.copyToClipboard(title, debugInfo);
                            // Returning false leaves the long-press event unconsumed.
                            return false;
                        }
                    });
                }
            }
        }
        // While the folder still needs resolving, search and add/more are shown but disabled so
        // they can't act on a null folder.
        final boolean enabled = !needsNetworkSync();
        if (!isSearching) {
            mTopBarView.setButton(16, R.drawable.top_bar_search_normal, null);
            mTopBarView.setButtonEnabled(16, enabled);
        }
        if (!isSearching) {
            // In scene 1 the right button closes the screen (see onTopBarViewButtonClicked) and is
            // not subject to the enabled flag.
            if (mScene == 1) {
                mTopBarView.setButton(8, R.drawable.top_bar_search_delete_normal, 0);
            } else {
                // The right button appears only when items may be added. Its icon follows
                // hasMoreAction, matching the click handler's choice between the drop-down and
                // direct folder creation.
                if (canAddItems()) {
                    if (this.hasMoreAction()) {
                        mTopBarView.setButton(8, R.drawable.top_bar_btn_more, 0);
                    } else {
                        mTopBarView.setButton(8, R.drawable.top_bar_add_normal, 0);
                    }
                    mTopBarView.setButtonEnabled(8, enabled);
                }
            }
        }
        // Registered on every redraw, so button clicks route to onTopBarViewButtonClicked whatever
        // mode was entered.
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void updateActionBar() {
        // The host may have no action bar, in which case nothing changes here.
        CloudDiskFragmentActionBar actionBar = getHostActivity().getFragmentActionBar();
        if (actionBar != null) {
            if (actionBarCallback == null) {
                actionBarCallback = actionBarFactory.createActionBarCallback();
            }
            if (mScene == 1) {
                // The selection lives in the host's SelectData, shared by every fragment in the
                // stack. It is shown and finish is enabled only if this folder's adapter contains
                // the selected entry; otherwise the highlight is cleared and finish disabled.
                boolean enabled = adapter.containsItem(getActionBarData().selectedEntry);
                if (enabled) {
                    adapter.setSelectedItem(getActionBarData().selectedEntry);
                }
                else {
                    adapter.setSelectedItem(null);
                }
                actionBar.setButtonText(R.id.left_btn, AppUtils.getString(R.string.cloud_disk_dropmenu_item_new_folder));
                // New-folder is hidden at the root, where onNewFolderClick would start the
                // multi-step create flow instead of the inline dialog.
                actionBar.setButtonVisible(R.id.left_btn, true && !isRootDir());
                actionBar.setButtonText(R.id.right_btn, AppUtils.getString(R.string.finish));
                actionBar.setButtonEnabled(R.id.right_btn, enabled);
                actionBar.setClickListener(actionBarCallback);
                actionBar.setVisibility(View.VISIBLE);
            } else {
                actionBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads host state, so the selection survives pushing and popping folder fragments.
     */
    private CloudDiskFragmentActivity.SelectData getActionBarData() {
        return getHostActivity().getSelectData();
    }

    /**
     * Adding is allowed at the root, inside a permission group, or in a folder that is neither
     * no-permission nor unavailable. Note the root case includes an unresolved objectId-built
     * fragment.
     */
    private boolean canAddItems() {
        return isRootDir() || isPermGroup() || (currFolder != null && (!currFolder.isNoPermission() && !currFolder.isUnavailable()));
    }

    /**
     * False only at a real root; there the add button creates a folder directly instead of opening
     * the drop-down.
     */
    private boolean hasMoreAction() {
        return currFolder != null || needsNetworkSync();
    }

    private void showDropMenu(final View anchor) {
        // Items are rebuilt before showing so the menu reflects the current folder's rights.
        prepareDropMenu();
        dropDownMenu.showBelow(anchor);
    }

    /**
     * 监听器
     **/

    @Override
    public void onLoadStart(DriveProtos.FileNode request, long fileLen, boolean completed) {
        // Null nodes are logged and dropped before any field is read.
        if (request == null) {
            LogUtil.warn("CloudDiskFragment", "onLoadStart null, total=", fileLen, " isUpload=", completed);
            return;
        }
        // Only uploads whose parent is the folder on screen are handled; at the root (currFolder
        // null) all are ignored.
        if (currFolder != null && StringUtil3.isEqual(request.parentobjectid, currFolder.fileInfo.objectid)) {
            LogUtil.warn("CloudDiskFragment", "onLoadStart objectId=", request.objectid,
                    " total=", fileLen, " isUpload=", completed);
            // The row is reset to 0 of fileLen only when the boolean argument is true; rows
            // missing from the adapter are skipped.
            if (request != null && completed) {
                final CloudDiskEntry entry = adapter.findItemById(request.objectid);
                if (entry != null) {
                    entry.setProgress(0.0F, 0L, fileLen);
                }
            }
        }
    }

    @Override
    public void onLoadProgress(String objectId, String parentObjectId, float percent, long loadLen, long total, boolean isFinish) {
        // Same parent-folder filter as onLoadStart; progress is written to the row only when
        // isFinish is true.
        if (currFolder != null && StringUtil3.isEqual(parentObjectId, currFolder.fileInfo.objectid)) {
            LogUtil.warn("CloudDiskFragment", "onLoadProgress objectId=", objectId, " progress=", percent, " isUpload=", isFinish);
            if (isFinish) {
                final CloudDiskEntry entry = adapter.findItemById(objectId);
                if (entry != null) {
                    entry.setProgress(percent, loadLen, total);
                }
            }
        }
    }

    @Override
    public void onLoadEnd(DriveProtos.FileNode localEntryDto, boolean success, DriveProtos.FileNode serverInfo, boolean isUpload) {
        // Both nodes are required; with either missing the call only logs.
        if (localEntryDto == null || serverInfo == null) {
            LogUtil.warn("CloudDiskFragment", "onLoadEnd localEntry=[null]?", localEntryDto == null, " isSucc=", success, " srvEntry=[null]?", serverInfo == null, " isUpload=", isUpload);
        } else {
            final CloudDiskEntry srvEntry = CloudDiskEntry.from(serverInfo);
            final int errorCode = srvEntry.getErrorCode();
            // Server errors are reported before the folder check, so they surface even for uploads
            // into other folders.
            if (errorCode != 0) {
                CloudDiskEngine.getInstance().handleError(this, errorCode, "", 3);
            }
            // 不是当前目录
            if (currFolder == null || !StringUtil3.isEqual(localEntryDto.parentobjectid, currFolder.fileInfo.objectid)) {
                return;
            }
            LogUtil.warn("CloudDiskFragment", "onLoadEnd", localEntryDto.objectid, " >> ", serverInfo.objectid, " isSucc=", success, " isUpload=", isUpload);
            // The row is found by the local objectid, because the server assigns the node's final
            // objectid.
            CloudDiskEntry localEntry = adapter.findItemById(localEntryDto.objectid);
            if (localEntry != null) {
                // The local file is registered in the disk cache under the server objectid, so
                // later lookups by the new id find it.
                if (localEntry.needsDiskCache()) {
                    FileDownloadEngine.addFileToDiskCache(serverInfo.objectid, localEntry.getName(), localEntry.getLocalPath());
                }
            }
            // Swaps the placeholder row for the server's entry; localEntry may be null when the
            // row is not in the adapter.
            adapter.replaceItem(localEntry, srvEntry);
        }
    }

    // 不支持删除监听
    @Override
    public void onDelete() {
    }

    /**
     * 网络数据更新了
     */
    @Override
    public void onChange(String objectId) {
        // A change is acted on only when its objectid equals the id of the request this screen
        // would send now.
        final String currObjectId = buildCurrentRequest().objectid;
        LogUtil.warn("CloudDiskFragment", "onChange currObjectId=", currObjectId, "objectId=", objectId);
        if (StringUtil3.isEqual(currObjectId, objectId)) {
            // Passing true makes bindDataList accept even an empty result and skips the fallback
            // network load.
            loadFromLocalDb(true);
        }
    }

    @Override
    public void onPrimary(CloudDiskEntry entry) {
        // Only scene 1 reacts to this callback, by selecting the entry.
        if (1 == mScene) {
            onSelectEntry(entry);
        }
    }

    /**
     * Highlights the row, records it in the host's shared selection and enables finish, without
     * checking what was selected before.
     */
    private void onSelectEntry(CloudDiskEntry entry) {
        adapter.setSelectedItem(entry);
        getActionBarData().selectedEntry = entry;
        CloudDiskFragmentActionBar actionBar = getHostActivity().getFragmentActionBar();
        if (actionBar != null) {
            actionBar.setButtonEnabled(R.id.right_btn, true);
        }
    }

    /**
     * Throttles navigation. Example: with the deadline at 0, a tap at 5000 ms opens and sets the
     * deadline to 6000; a tap at 5500 is ignored, and one at 6000 passes because the check is
     * strictly less-than.
     */
    private void enterFolder(CloudDiskEntry entry) {
        long now = SystemClock.uptimeMillis();
        if (now < lastNavigateTime) {
            return;
        }
        lastNavigateTime = now + CloudDiskFragment.navigateIntervalMillis;
        // Clears focus from the search bar before the child fragment is added.
        mTopBarView.clearSearchBarFocus();

        // The child inherits the scene, so picker mode carries on down the tree.
        getHostActivity().addFragment(CloudDiskFragment.newInstanceByFolder(entry, mScene), R.id.fragment_container);
    }

    /**
     * Entries without permission only get a dialog. Folders are opened. Files are previewed unless
     * uploading, waiting or failed, and failed uploads are offered a retry.
     */
    @Override
    public void onSecondary(final CloudDiskEntry entry) {
        if (entry == null) {
            return;
        }
        if (entry.isNoPermission()) {
            DialogUtil.showPersistentDialog(
                    getActivity(),
                    null,
                    AppUtils.getString(R.string.cloud_disk_error_no_perm),
                    AppUtils.getString(R.string.common_ok),
                    null,
                    null
            );
            return;
        }
        if (entry.isDirectory()) {
            enterFolder(entry);
        } else if (!(entry.isUploading() || entry.isUploadFailed() || entry.isUploadWaiting())) {
            // Preview needs fileInfo; without it the click does nothing.
            if (entry.fileInfo != null) {
                final Intent intent = FileDownloadPreviewActivity.buildFilePreviewIntent(
                        this.getActivity(),
                        StringUtils2.bytesToStringSafe(entry.fileInfo.fileid),
                        entry.getName(),
                        entry.fileInfo.size,
                        entry.fileInfo.size,
                        entry.fileInfo.objectid,
                        entry.getCommentCount(),
                        entry.getFileType(),
                        entry.fileInfo
                );
                AppUtils.startActivitySafely(getActivity(), intent);
            }
        } else {
            LogUtil.warn("CloudDiskFragment", "onItemClick ignore upload file: ", entry.toDebugString());
            // 上传失败的文件可重新上传
            if (entry.isUploadFailed()) {
                DialogUtil.showPersistentDialog(
                        getActivity(),
                        null,
                        AppUtils.getString(R.string.cloud_disk_reupload, entry.getName()),
                        AppUtils.getString(R.string.common_ok),
                        AppUtils.getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button retries; the new upload targets
                                // currFolder's node and the failed entry's node.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    CloudDiskService.getService().reuploadFileToFolder(
                                            currFolder.fileInfo,
                                            entry.fileInfo,
                                            new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                                                @Override
                                                public void onOpCloudObjectEntryList(int errorCode, final CloudDiskLoadProgressProto.ChangeListResult request) {
                                                    // The first node of the response replaces the failed
                                                    // row; an empty or null response only logs.
                                                    DriveProtos.FileNode newEntry1 = null;
                                                    if (request != null && request.files != null && request.files.length > 0) {
                                                        newEntry1 = request.files[0];
                                                    }
                                                    if (newEntry1 == null) {
                                                        LogUtil.warn("CloudDiskFragment", "onItemClick reuploadFileToFolder onOpCloudObjectEntryList errorCode=", errorCode, request == null ? "null" : request.parentobjectid);
                                                    }
                                                    else {
                                                        LogUtil.warn("CloudDiskFragment", "onItemClick reuploadFileToFolder onOpCloudObjectEntryList parentobjectid=", request.parentobjectid,
                                                                " size=", request.files.length, " [0]=", newEntry1.objectid);
                                                        adapter.replaceItem(entry, CloudDiskEntry.from(newEntry1));
                                                    }
                                                }
                                            }
                                    );
                                }
                            }
                        }
                );
            }
        }
    }

    /**
     * Casts the activity, so a host of any other class makes this throw ClassCastException.
     */
    public CloudDiskFragmentActivity getHostActivity() {
        return (CloudDiskFragmentActivity) getActivity();
    }

    @Override
    public void onTertiary(final CloudDiskEntry entry) {
        // Entries in any upload state get only a delete item; all others get the menu from
        // fillContextMenu. A list with no items is not shown.
        final KeyedTaskList menu = new KeyedTaskList();
        if (entry.isUploading() || entry.isUploadFailed() || entry.isUploadWaiting()) {
            menu.addItem(AppUtils.getString(R.string.cloud_disk_file_list_delete), new Runnable() {
                @Override
                public void run() {
                    // Delete reports through the predicate; the row is removed only when the
                    // Boolean is true.
                    entry.delete(CloudDiskFragment.this, new PairPredicate<CloudDiskEntry, Boolean>() {
                        @Override
                        public boolean test(CloudDiskEntry p1, Boolean p2) {
                            if (p2 == true) {
                                adapter.removeItem(entry);
                            }
                            return true;
                        }
                    });
                }
            });
        } else {
            fillContextMenu(entry, menu);
        }
        if (menu.size() > 0) {
            DialogUtil.showProvidedList(getActivity(), null, menu);
        }
    }

    private void fillContextMenu(final CloudDiskEntry entry, final KeyedTaskList menu) {
        // Only files get forward, favorites and comments; folders skip these three items.
        if (!entry.isDirectory()) {
            menu.addItem(AppUtils.getString(R.string.common_forward), new Runnable() {
                @Override
                public void run() {
                    // Forwarding stores the node in the engine and opens the selector with request
                    // 257; onActivityResult finishes the send.
                    pickSaveDirectory(entry.fileInfo);
                }
            });
        }
        if (!entry.isDirectory()) {
            menu.addItem(AppUtils.getString(R.string.setting_my_collection), new Runnable() {
                @Override
                public void run() {
                    CloudDiskEngine.getInstance().addToFavorites(entry.fileInfo);
                }
            });
        }
        if (!entry.isDirectory()) {
            menu.addItem(AppUtils.getString(R.string.cloud_disk_file_list_comment), new Runnable() {
                @Override
                public void run() {
                    startActivity(CloudDiskCommentActivity.newIntent(getActivity(), entry.fileInfo.objectid));
                }
            });
        }

        // Rename and delete follow the entry's edit right, except at the root in scene 1, where
        // they are never offered.
        boolean showReameDel = entry.canEdit();
        // 此地不能重命名
        if (isRootDir() && 1 == mScene) {
            showReameDel = false;
        }
        if (showReameDel) {
            menu.addItem(AppUtils.getString(R.string.cloud_disk_file_list_rename), new Runnable() {
                @Override
                public void run() {
                    entry.rename(getHostActivity(), new PairPredicate<CloudDiskEntry, Boolean>() {
                        @Override
                        public boolean test(CloudDiskEntry p1, Boolean p2) {
                            if (p2 == true) {
                                // Rename changes the entry itself, so a refresh is enough; delete
                                // takes the row out of the adapter.
                                adapter.notifyDataSetChanged();
                            }
                            return true;
                        }
                    });
                }
            });

            menu.addItem(AppUtils.getString(R.string.cloud_disk_file_list_delete), new Runnable() {
                @Override
                public void run() {
                    entry.delete(CloudDiskFragment.this, new PairPredicate<CloudDiskEntry, Boolean>() {
                        @Override
                        public boolean test(CloudDiskEntry p1, Boolean p2) {
                            if (p2 == true) {
                                adapter.removeItem(entry);
                            }
                            return true;
                        }
                    });
                }
            });
        }
        //启动文件打印信息
        if (!AppConfig.isReleaseBuild && AppConfig.debugInfoEnabled) {
            menu.addItem(AppUtils.getString(R.string.cloud_disk_file_copy_debug_info), new Runnable() {
                @Override
                public void run() {
                    final String debugInfo = entry.toDebugString();
                    ToastUtil.showText(debugInfo, 0);
                    AppUtils.copyToClipboard(entry.getName(), debugInfo);
                }
            });
        }
    }

    private void updateView() {
        // Top bar before action bar; both read isSearching, mScene and currFolder.
        updateTopBar();
        updateActionBar();
    }

    /**
     * An empty list that comes neither from a network refresh nor from a search is dropped,
     * leaving the screen and the spinner unchanged. Example: a cached listing of 0 items for an
     * uncached folder keeps the spinner until the network answers.
     */
    private void bindDataList(boolean requestFromNetwork, boolean searchResult, final List<CloudDiskEntry> dataList) {
        List<CloudDiskEntry> list = dataList != null ? dataList : new ArrayList<CloudDiskEntry>();
        int len = list.size();
        LogUtil.warn("CloudDiskFragment", "bindDataList onNetworkChange=", requestFromNetwork, " onSearchResult=", searchResult, " dataList size=", len);
        if ((requestFromNetwork || searchResult) || len > 0) {
            loadingView.setVisibility(View.GONE);
        } else {
            return;
        }
        // Each entry gets the current folder's depth value; at the root depths are left as
        // returned.
        if (currFolder != null) {
            for(CloudDiskEntry entry : list) {
                entry.setDepth(currFolder.getDepth());
            }
        }
        adapter.bindData(list);
        // Called even though the adapter's observer may also fire, so the empty view is right
        // after every bind.
        updateEmptyView();
    }

    private void updateEmptyView() {
        // Hides the empty view as soon as the adapter has rows; otherwise the search or folder
        // variant is chosen.
        if (adapter.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            return;
        }
        if (isSearching) {
            showEmptySearchView();
        } else {
            showEmptyDirView();
        }
    }

    private void showEmptyDirView() {
        // At the root in scene 1 there is no link, and the text depends on adapter.isDataEmpty():
        // the no_perm message when it reports false, the none message when true.
        if (isRootDir()) {
            if (mScene == 1) {
                if (!adapter.isDataEmpty()) {
                    mEmptyView.setEmptyImage(null);
                    mEmptyView.setDescText(AppUtils.getString(R.string.cloud_disk_root_list_empty_select_dir_no_perm));
                    mEmptyView.clearLink();
                } else {
                    mEmptyView.setEmptyImage(null);
                    mEmptyView.setDescText(AppUtils.getString(R.string.cloud_disk_root_list_empty_select_dir_none));
                    mEmptyView.clearLink();
                }
            } else {
                // At a normal root the empty view offers a styled link that starts folder
                // creation, with 20 dp side and 8 dp vertical padding.
                mEmptyView.setEmptyImage(AppUtils.getDrawable(R.drawable.filecloud_empty_folder));
                mEmptyView.setDescText(AppUtils.getString(R.string.cloud_disk_root_list_empty));
                mEmptyView.setsLinkTextColor(AppUtils.getColor(R.color.cloud_empty_btn_text));
                mEmptyView.setLinkTextPadding(AppUtils.dip2px(20), AppUtils.dip2px(8), AppUtils.dip2px(20), AppUtils.dip2px(8));
                mEmptyView.setLinkTextBackground(R.drawable.common_blue_s_stroke_bg);
                mEmptyView.setLink(AppUtils.getString(R.string.cloud_disk_root_list_empty_btn), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onNewFolderClick();
                    }
                });
            }
        } else {
            // Inside a folder only the image and text are set; no link is set or cleared here.
            mEmptyView.setEmptyImage(AppUtils.getDrawable(R.drawable.filecloud_empty_file));
            mEmptyView.setDescText(AppUtils.getString(R.string.cloud_disk_dir_list_empty));
        }
    }

    private void showEmptySearchView() {
        mEmptyView.setEmptyImage(null);
        mEmptyView.clearLink();
        // A blank keyword, as right after entering search mode, shows an empty view with no image
        // and no text.
        if (StringUtil3.isEmpty(searchKeyword)) {
            mEmptyView.setEmptyImage(null);
            mEmptyView.setDescText("");
        } else {
            mEmptyView.setEmptyImage(AppUtils.getDrawable(R.drawable.myfile_list_search));
            mEmptyView.setDescText(AppUtils.getString(R.string.cloud_disk_root_list_empty_search));
        }
    }

    private void prepareDropMenu() {
        if (dropDownMenu == null) {
            // The popup and its click listener are created once; the items below are replaced on
            // every call.
            dropDownMenu = new DropdownPopup(getActivity());
            dropDownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Item ids 1000 to 1004 are the ones assigned to the items added below.
                    switch ((int) id) {
                        case 1000: // 新建文件夹
                            onNewFolderClick();
                            break;
                        case 1001: // 上传文件
                            onUploadFileClick();
                            break;
                        case 1002: // 权限组
                            onPermGroupClick();
                            break;
                        case 1003: // 重命名当前文件夹
                            if (currFolder != null) {
                                currFolder.rename(getHostActivity(), new PairPredicate<CloudDiskEntry, Boolean>() {
                                    @Override
                                    public boolean test(CloudDiskEntry p1, Boolean p2) {
                                        if (p2 == true) {
                                            // On a successful rename the returned entry is copied
                                            // into currFolder and the title redrawn; the predicate
                                            // returns false on failure.
                                            currFolder.copyFrom(p1);
                                            updateTopBar();
                                            return true;
                                        }
                                        return false;
                                    }
                                });
                            }
                            break;
                        case 1004: // 删除当前文件夹
                            if (currFolder != null) {
                                currFolder.delete(CloudDiskFragment.this, new PairPredicate<CloudDiskEntry, Boolean>() {
                                    @Override
                                    public boolean test(CloudDiskEntry p1, Boolean p2) {
                                        if (p2 == true) {
                                            // Deleting the folder on screen leaves it, via
                                            // popOrFinish.
                                            popOrFinish();
                                            return true;
                                        }
                                        return false;
                                    }
                                });
                            }
                            break;
                    }
                }
            });
        }

        List<DropdownPopup.DropdownItem> items = new ArrayList<DropdownPopup.DropdownItem>();
        // New-folder needs the folder's edit right and upload needs its upload right; at the root
        // both are false.
        if (canCreateFolder()) {
            items.add(new DropdownPopup.DropdownItem(
                    R.drawable.top_bar_add_normal,
                    AppUtils.getString(R.string.cloud_disk_dropmenu_item_new_folder),
                    1000
            ));
        }
        if (canUploadFile()) {
            items.add(new DropdownPopup.DropdownItem(
                    R.drawable.drop_down_list_upload_item_normal,
                    AppUtils.getString(R.string.cloud_disk_dropmenu_item_upload_file_to_folder),
                    1001
            ));
        }
        // Permission groups get one item, labelled manage or view according to canManagePermGroup.
        if (isPermGroup()) {
            items.add(new DropdownPopup.DropdownItem(
                    canManagePermGroup() ? R.drawable.drop_down_list_member_manage_item : R.drawable.drop_down_list_member_info_item,
                    canManagePermGroup() ? AppUtils.getString(R.string.cloud_disk_dropmenu_item_manage_perm_group) : AppUtils.getString(R.string.cloud_disk_dropmenu_item_view_perm_group),
                    1002
            ));
        }
        // Renaming or deleting the current folder needs the manage right inside a permission group
        // and the edit right elsewhere.
        if (isPermGroup() ? canManagePermGroup() : canCreateFolder()) {
            items.add(new DropdownPopup.DropdownItem(
                    R.drawable.drop_down_list_rename_item,
                    AppUtils.getString(R.string.cloud_disk_file_list_rename),
                    1003
            ));
            items.add(new DropdownPopup.DropdownItem(
                    R.drawable.drop_down_list_delete_item,
                    AppUtils.getString(R.string.cloud_disk_file_list_delete),
                    1004
            ));
        }
        dropDownMenu.setData(items);
    }

    /**
     * TopBarView的Button点击事件接口实现
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int btnID) {
        // Button ids match those set in updateTopBar: 1 back, 16 search, 8 right.
        switch (btnID) {
            case 1: // 返回
                onBackClick();
                break;
            case 16: // 搜索
                enterSearchMode();
                break;
            case 8: { // 右侧按钮
                // In scene 1 the right button finishes; otherwise it opens the drop-down when
                // hasMoreAction holds, else creates a folder directly.
                if (mScene == 1) {
                    finish();
                }
                else {
                    if (this.hasMoreAction()) {
                        showDropMenu(view);
                    } else {
                        onNewFolderClick();
                    }
                }
            }
            break;
        }
    }

    @Override
    public boolean isInterceptTouch() {
        // Always routes to onBackClick and reports the touch as handled.
        onBackClick();
        return true;
    }

    @Override
    public void onBackClick() {
        // Back first leaves search mode; only outside search does the default back run.
        if (isSearching) {
            exitSearchMode();
        } else {
            super.onBackClick();
        }
    }

    private void exitSearchMode() {
        // Guarded so repeated back presses don't reload twice.
        if (!isSearching) {
            return;
        }
        isSearching = false;
        searchKeyword = "";
        mTopBarView.setNoneSearchMode();
        updateView();
        // Reloads with false, so an empty cached result falls back to loadFolderData.
        loadFromLocalDb(false);
    }

    private void enterSearchMode() {
        // Ignored when already searching, so the keyword is not reset mid-search.
        if (isSearching) return;
        isSearching = true;
        searchKeyword = "";
        mTopBarView.setSearchMode(searchWatcher, searchKeyword, R.string.cloud_disk_search_hint);
        // Binding null as a search result clears the list, and with an empty keyword the empty
        // view stays blank until the first result.
        bindDataList(false, true, null);
    }

    /**
     * At the root (currFolder null) uploading is refused; the two checks below do the same for
     * folder creation and group management.
     */
    private boolean canUploadFile() {
        return currFolder == null ? false : currFolder.canUpload();
    }

    private boolean canCreateFolder() {
        return currFolder == null ? false : currFolder.canEdit();
    }

    private boolean canManagePermGroup() {
        return currFolder == null ? false : currFolder.canManagePermGroup();
    }

    /**
     * 新建文件夹按钮点击
     */
    private void onNewFolderClick() {
        // The root uses a separate multi-step create flow. The shared CloudDiskCreateContext is
        // cleared first so an earlier attempt's data doesn't leak, then given the current request
        // as its space.
        if (isRootDir()) {
            CloudDiskCreateContext.instance.clear();
            CloudDiskCreateContext.instance.data.spaceId = buildCurrentRequest();
            startActivity(CloudDiskCreateStep1Activity.newIntent(getActivity(), new ResultCallback2() {
                @Override
                public void onResult(Object result) {
                    // The created entry is opened, or selected in scene 1, via navigateToEntry.
                    onEntryResult((CloudDiskEntry) result);
                }

                public void onEntryResult(CloudDiskEntry entry) {
                    navigateToEntry(entry);
                }

                @Override
                public void onFail() {
                    ToastUtil.showWithIcon(AppUtils.getString(R.string.cloud_disk_file_crate_dir_fail), R.drawable.icon_fail);
                }
            }));
        } else {
            // Inside a folder an input dialog creates the folder in place. The validator returns
            // true in every case, and a cancelled or empty name sends nothing.
            final CustomInputDialog dialog = DialogUtil.showInputDialog(
                    getHostActivity(),
                    AppUtils.getString(R.string.cloud_disk_dropmenu_item_new_folder),
                    AppUtils.getString(R.string.cloud_disk_file_create_dir_tip),
                    AppUtils.getString(R.string.common_ok),
                    AppUtils.getString(R.string.common_cancel),
                    AppUtils.getString(R.string.cloud_disk_file_create_dir_hint),
                    InputType.TYPE_CLASS_TEXT,
                    new CustomInputDialog.InputValidator() {
                        @Override
                        public boolean validate(boolean cancelled, String dirName) {
                            if (!cancelled && !StringUtil3.isEmpty(dirName)) {
                                CloudDiskService.getService().createCloudDiskFolder(
                                        CloudDiskUtils.newTopObject(currFolder.fileInfo.objectid, currFolder.fileInfo.topobjectid),
                                        dirName,
                                        currFolder.fileInfo.children,
                                        new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                                            @Override
                                            public void onOpCloudObjectEntryList(int errorCode, final CloudDiskLoadProgressProto.ChangeListResult request) {
                                                LogUtil.warn("CloudDiskFragment", "onNewFolderClick onOpCloudObjectEntryList errorCode=", errorCode);
                                                if (errorCode != 0) {
                                                    CloudDiskEngine.getInstance().handleError(CloudDiskFragment.this, errorCode, "", 5);
                                                } else {
                                                    // The response is used only if it belongs to the
                                                    // folder on screen and carries nodes.
                                                    if (request == null || !StringUtil3.isEqual(request.parentobjectid, currFolder.fileInfo.objectid)) {
                                                        return;
                                                    }
                                                    if (request.files.length == 0) {
                                                        return;
                                                    }
                                                    List<CloudDiskEntry> newEntryList = new ArrayList<>();
                                                    for(DriveProtos.FileNode fileNode : request.files) {
                                                        newEntryList.add(CloudDiskEntry.from(fileNode));
                                                    }
                                                    // New entries go to the top of the list and then
                                                    // each folder is navigated to. Outside scene 1 the
                                                    // 1000 ms throttle lets only the first through; in
                                                    // scene 1 each is selected in turn and the last
                                                    // stays selected.
                                                    adapter.insertItems(0, newEntryList);
                                                    for (CloudDiskEntry entry : newEntryList) {
                                                        if (entry != null && entry.isDirectory()) {
                                                            navigateToEntry(entry);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                );
                            }
                            return true;
                        }
                    }
            );
            // Names are limited to 40 characters with special characters excluded; filter codes 1
            // and 2 show the same name-limit toast.
            InputFilterBuilder builder = InputFilterBuilder.create(new InputFilterBuilder.OnFilterListener() {
                @Override
                public void onFilter(int code) {
                    Logger.w("CloudDiskFragment", "mEditText onFilter: ", code);
                    switch (code) {
                        case 1:
                        case 2:
                            ToastUtil.showRes(R.string.cloud_disk_file_dir_name_limit, 0);
                            break;
                    }
                }
            }).maxLength(40);
            ViewUtil.addInputFilter(dialog.getEditText(), builder.excludeSpecialChars().build());
        }
    }

    private void navigateToEntry(CloudDiskEntry entry) {
        // A null entry does nothing; scene 1 selects, every other scene opens the folder.
        if (entry !=null) {
            switch (mScene) {
                case 1:
                    onSelectEntry(entry);
                    break;
                default:
                    enterFolder(entry);
                    break;
            }
        }
    }

    private boolean isPermGroup() {
        return currFolder == null ? false : currFolder.isPermGroup();
    }

    private boolean isRootDir() {
        // Root means no folder entry, which includes an objectId-built fragment whose entry hasn't
        // been resolved yet.
        return currFolder == null;
    }

    /**
     * 选择相册图片文件上传
     */
    private void onUploadFileClick() {
        // Uploads need a target node, so with no folder the picker is not opened.
        if (currFolder == null) {
            LogUtil.warn("CloudDiskFragment", "onUploadFileToFolderClick to null");
            return;
        }

        // The picker result arrives as Object[], which is cast to String[] before use.
        CustomAlbumActivity.launch(getActivity(), 9, false, true, true, false, AppUtils.getString(R.string.cloud_disk_upload), new CustomAlbumActivity.PathsCallback() {
            @Override
            public void onSelected(Object[] results) {
                onPathsPicked((String[]) results);
            }

            public void onPathsPicked(final String[] paths) {
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each picked path is uploaded with its own request; an empty or null
                        // selection only logs.
                        if (paths != null && paths.length > 0) {
                            LogUtil.warn("CloudDiskFragment", "onUploadFileToFolderClick path: ", Arrays.toString(paths));
                            for (int i = 0; i != paths.length; i++) {
                                CloudDiskService.getService().uploadFileToFolder(
                                        currFolder.fileInfo,
                                        paths[i],
                                        new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                                            @Override
                                            public void onOpCloudObjectEntryList(int errorCode, final CloudDiskLoadProgressProto.ChangeListResult request) {
                                                if (errorCode != 0) {
                                                    CloudDiskEngine.getInstance().handleError(CloudDiskFragment.this, errorCode, "", 3);
                                                }
                                                else {
                                                    DriveProtos.FileNode newEntry = null;
                                                    if (request != null && request.files != null && request.files.length > 0) {
                                                        newEntry = request.files[0];
                                                    }
                                                    if (newEntry == null) {
                                                        LogUtil.warn("CloudDiskFragment", "onUploadFileToFolderClick errorCode=", errorCode, request == null ? "null" : request.parentobjectid);
                                                    } else {
                                                        LogUtil.warn("CloudDiskFragment", "onUploadFileToFolderClick parentobjectid=", request.parentobjectid,
                                                                " size=", request.files.length, " [0]=", newEntry.objectid);
                                                        // Each new file row is inserted at
                                                        // getDirectoryEndIndex(), after the folder rows.
                                                        adapter.insertItem(adapter.getDirectoryEndIndex(), CloudDiskEntry.from(newEntry));
                                                    }
                                                }
                                            }
                                        }
                                );
                            }
                        } else {
                            LogUtil.warn("CloudDiskFragment", "onUploadFileToFolderClick no path: ", Arrays.toString(paths));
                        }
                    }
                });
            }
        });
    }

    /**
     * 角色权限组按钮点击
     */
    private void onPermGroupClick() {
        // The same permission check picks both the screen title and the manage flag passed on.
        final boolean canManage = canManagePermGroup();
        startActivity(CloudDiskPermGroupActivity.createIntent(
                currFolder,
                canManage ? AppUtils.getString(R.string.cloud_disk_dropmenu_item_manage_perm_group) : AppUtils.getString(R.string.cloud_disk_dropmenu_item_view_perm_group),
                canManage
        ));
    }

    /**
     * Every edit sends a search with the full current keyword, so responses can come back in any
     * order; searchCallback sorts out stale ones.
     */
    TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            searchKeyword = s.toString();
            CloudDiskService.getService().searchByKeyWord(buildCurrentRequest(), searchKeyword, searchCallback);
        }
    };

    CloudDiskService.IOnSearchCallback searchCallback = new CloudDiskService.IOnSearchCallback() {
        @Override
        public void onSearchResult(String onObjectId, String onKeyword, int errorCode, DriveProtos.FileNode[] dataList) {
            // Drops results for an older keyword. Example: typing "ab" sends searches for "a" and
            // "ab"; a reply for "a" arriving after the keyword became "ab" is ignored.
            if (!StringUtil3.isEqual(searchKeyword, onKeyword)) {
                LogUtil.warn("CloudDiskFragment", "onSearchResult ignore diff keyword:", searchKeyword, onKeyword);
                return;
            }
            // Also drops results for another folder, comparing against the request this screen
            // would send now.
            final String currObjectId = buildCurrentRequest().objectid;
            if (!StringUtil3.isEqual(currObjectId, onObjectId)) {
                LogUtil.warn("CloudDiskFragment", "onSearchResult ignore diff objectid:", currObjectId, onObjectId);
            } else {
                LogUtil.warn("CloudDiskFragment", "onSearchResult objectid=", onObjectId,  " keyword=",  onKeyword,  " errorcode=",  errorCode,  " size=",  dataList == null ? 0 : dataList.length);
                // Results bind even when empty, since the search flag bypasses bindDataList's
                // early return.
                bindDataList(false, true, CloudDiskUtils.toItems(dataList));
            }
        }
    };

    /**
     * Builds the action-bar listener for the scene; only scene 1 gets one.
     */
    class ActionBarFactory {
        private CloudDiskFragmentActionBar.ClickListener createActionBarCallback() {
            switch (mScene) {
                case 1:
                    return createSelectDirCallback();
            }
            return null;
        }

        private CloudDiskFragmentActionBar.ClickListener createSelectDirCallback() {
            return new CloudDiskFragmentActionBar.ClickListener() {
                @Override
                public void onButtonClick(CloudDiskFragmentActionBar buttonBar, int buttonId) {
                    switch (buttonId) {
                        // The left button runs the same folder creation as the top bar, so a new
                        // folder is selected at once.
                        case R.id.left_btn: {
                            onNewFolderClick();
                            break;
                        }
                        case R.id.right_btn: {
                            try {
                                // Saves the host's forward messages into the selected folder
                                // behind a progress dialog. A null selection throws inside the try
                                // and is reported as failure code -1.
                                showProgressDialog(AppUtils.getString(R.string.cloud_disk_forwarding));
                                CloudDiskService.getService().uploadFileToFolderByMsg(
                                        getActionBarData().selectedEntry.fileInfo,
                                        getHostActivity().getForwardMessages(),
                                        new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                                            @Override
                                            public void onOpCloudObjectEntryList(int errorCode, final CloudDiskLoadProgressProto.ChangeListResult resultParams) {
                                            	if (resultParams == null) {
                                            		LogUtil.warn("CloudDiskFragment", "buildForSelectDirForward onOpCloudObjectEntryList errorCode=", errorCode);
                                            	} else {
                                            		LogUtil.warn("CloudDiskFragment", "buildForSelectDirForward onOpCloudObjectEntryList errorCode=", errorCode, " parentobjectid=", resultParams.parentobjectid, " size=", resultParams.files == null ? "null" : resultParams.files.length);
                                            	}
                                                // Success needs error code 0 and at least one
                                                // returned file. Example: code 0 with files null
                                                // gives a count of 0 and counts as failure.
                                                final int successCount = resultParams != null && resultParams.files != null ? resultParams.files.length : 0;
                                                final boolean saveOk = errorCode == 0 && successCount > 0;
                                                if (saveOk) {
                                                    ToastUtil.showWithIcon(AppUtils.getString(R.string.cloud_disk_forward_save_succ), com.tencent.R.drawable.icon_success);
                                                    // The screen closes after success and after failure
                                                    // alike.
                                                    finish();
                                                } else {
                                                    showSaveFailure(errorCode);
                                                }
                                            }
                                        }
                                );
                            } catch (final Exception e) {
                                LogUtil.warn("CloudDiskFragment", "buildForSelectDirForward onActionBarClick err: ", e);
                                showSaveFailure(-1);
                            }
                            break;
                        }
                    }
                }

                private void showSaveFailure(int errorCode) {
                    String toast = AppUtils.getString(R.string.cloud_disk_comm_save_fail);
                    // Non-release builds append the raw error code to the failure toast.
                    if (!AppConfig.isReleaseBuild) {
                        toast += "errorcode=" + errorCode;
                    }
                    ToastUtil.showWithIcon(toast, R.drawable.icon_fail);
                    finish();
                }
            };
        }
    }
    
    /**
     * Builds the adapter filter for the scene; only scene 1 gets one.
     */
    class AdapterFilterFactory {
        public CloudDiskAdapter.ItemFilter createFilter() {
            switch (mScene) {
                case 1: {
                    return createDirFilter();
                }
            }
            return null;
        }
        private CloudDiskAdapter.ItemFilter createDirFilter() {
            return new CloudDiskAdapter.ItemFilter() {
                @Override
                public boolean accept(CloudDiskEntry entry) {
                    // Keeps only non-null folders that are neither no-permission nor unavailable,
                    // so the picker lists only folders that can be chosen.
                    return entry != null && entry.isDirectory() && !(entry.isNoPermission() || entry.isUnavailable());
                }
            };
        }
    }

    private void checkFolderRemoved() {
        // A folder whose permission was removed shows a dialog whose button leaves the screen via
        // popOrFinish.
        if (currFolder != null && currFolder.isNoPermission()) {
            DialogUtil.showPersistentDialog(
                    getActivity(),
                    null,
                    AppUtils.getString(R.string.cloud_disk_error_removed_from_dir),
                    AppUtils.getString(R.string.common_ok),
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            popOrFinish();
                        }
                    }
            );
        }
    }

    private String getTitle() {
        // Title precedence: the folder's name, then the title given to the factory, then the
        // default cloud-disk string.
        return currFolder != null ? currFolder.getName() : (!StringUtil3.isEmpty(mTitle) ? mTitle : AppUtils.getString(R.string.cloud_disk_title));
    }

    private void pickSaveDirectory(DriveProtos.FileNode buildMsg) {
        // The node is parked in the engine singleton until the selector returns to
        // onActivityResult with request 257.
        CloudDiskEngine.getInstance().setForwardItem(buildMsg);
        SelectFactory.startForwardSelect(getActivity(), 257, 0L, 0L, null);
    }
}
