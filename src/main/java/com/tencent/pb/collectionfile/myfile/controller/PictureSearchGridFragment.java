/*
 * Runs a keyword search over collection items of one conversation and shows the matches in a
 * picture grid, with a search box in the top bar. Every edit in the search box calls search, which
 * passes the conversation id and data type read from the fragment arguments to
 * CollectionFileSearcher. Results come back through onSearchResult, which stores them in
 * searchResults and posts message 256 to mHandler. handleMessage then loads the list into the
 * adapter and calls refreshView, which switches between the grid and the empty mask. A tap opens
 * an image viewer or a file preview depending on the item's content type, a long press offers
 * forward or favourite actions through FavoriteManager, and a forward result coming back with
 * request code 1 is handed to FavoriteManager too.
 */
package com.tencent.pb.collectionfile.myfile.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.tencent.wework.msg.controller.ShowImageController;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionEntity;
import unnamed.CollectionFileSearcher;
import unnamed.DialogUtil;
import unnamed.FavoriteManager;
import unnamed.LogUtil;
import unnamed.PictureListAdapter;
import unnamed.StringUtils2;
import unnamed.AppUtils;

public class PictureSearchGridFragment extends SuperFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, CollectionFileSearcher.ResultCallback, TopBarView.OnButtonClickedListener {
    private GridView pictureGrid = null;
    private TopBarView mTopBarView = null;
    private View listMaskView = null;

    private CollectionFileSearcher fileSearcher = null;
    private PictureListAdapter gridAdapter = null;
    private List<CollectionEntity> searchResults = new ArrayList<>();
    /**
     * Data type for the searcher: 100 unless the "search_data_type" argument overrides it, and
     * passed to every search unchanged.
     */
    private int mSearchType = 100;
    /**
     * Stays 0 when there are no arguments; it scopes every search to one conversation.
     */
    private long conversationId = 0L;

    /**
     * Last text sent to search and the initial text given to the search box; a blank value makes
     * updateEmptyView show the grid even when it is empty.
     */
    protected String keyword = null;
    protected int searchStyle = -1;

    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        this.mRootView = inflater.inflate(R.layout.sdk_collection_picture_search_grid_layout, null);
        return mRootView;
    }

    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Bundle args = getArguments();
        if (args != null) {
            mSearchType = args.getInt("search_data_type", 100);
            conversationId = args.getLong("collection_file_conversation_id", 0L);
        }
        // The searcher gets this fragment as its ResultCallback, so every result arrives in
        // onSearchResult.
        fileSearcher = new CollectionFileSearcher(this);
        gridAdapter = new PictureListAdapter(getActivity());
        updateData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void bindView() {
        super.bindView();
        pictureGrid = (GridView) mRootView.findViewById(R.id.picture_grid_wall);
        mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
        listMaskView = mRootView.findViewById(R.id.list_mask_view);
    }

    public void initView() {
        super.initView();
        setupTopBarSearch();
        // gridAdapter must already exist here, so initData has to run before initView.
        pictureGrid.setAdapter(gridAdapter);
        pictureGrid.setOnItemClickListener(this);
        pictureGrid.setOnItemLongClickListener(this);
        refreshView();
    }

    private void setupTopBarSearch() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, -1);
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setSearchMode(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change, including clearing the box, starts a new search with the whole
                // current text.
                PictureSearchGridFragment.this.search(s.toString());
            }
        }, keyword, searchStyle);
    }

    private void search(String keyword) {
        this.keyword = keyword;
        fileSearcher.search(conversationId, this.keyword, mSearchType);
    }

    public void updateData() {
        super.updateData();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            // Id 1 is the back button set in setupTopBarSearch; other ids are ignored.
            case 1: {
                onBackClick();
                break;
            }
            default:
                break;
        }
    }

    private void openFilePreview(long conversationId, long collectionItemId, long subId, int authStatus, String fileName,
                                 long fileSize, long fileValidDate, String fileId, byte[] cookies, int fromChatType,
                                 byte[] fileSha, byte[] fileMd5, byte[] enKey) {
        FileDownloadPreviewActivity.openFile(getActivity(), conversationId, collectionItemId, 0L, subId, authStatus,
                fileName, fileSize, fileValidDate, fileId, 2, cookies, fromChatType, fileSha, fileMd5, enKey, 0);
    }

    private void openSearchResultItem(long conversationId, CollectionEntity entity) {
        if (null != entity) {
            long id = entity.message.getId();
            long subId = entity.message.getSubId();
            String imagePath = entity.message.getLocalPath();
            // Stores the entity as the current preview item before the viewer starts, so the
            // preview is tied to this entity.
            FavoriteManager.getInstance().setCurrentPreviewItem(entity);
            openImageViewer(imagePath, conversationId, id, subId);
        }
    }

    private void openImageViewer(String imagePath, long conversationId, long collectionItemId, long subId) {
        ShowImageController.startByImagePathDefault(imagePath, conversationId, collectionItemId, subId, 2);
    }

    public void refreshView() {
        super.refreshView();
        // Skips the visibility update when the fragment is not attached to an activity, since
        // refreshView can also run later from mHandler.
        if (isAdded()) {
            updateEmptyView();
        }
    }

    private void updateEmptyView() {
        listMaskView.setVisibility(View.GONE);
        // Three cases: a blank keyword always shows the grid, a non-blank keyword with 0 adapter
        // items shows the mask, and any other case shows the grid.
        if (StringUtils2.isBlankOrNull(keyword)) {
            pictureGrid.setVisibility(View.VISIBLE);
            listMaskView.setVisibility(View.GONE);
        } else if (gridAdapter.getCount() == 0) {
            pictureGrid.setVisibility(View.GONE);
            listMaskView.setVisibility(View.VISIBLE);
        } else {
            pictureGrid.setVisibility(View.VISIBLE);
            listMaskView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item at this position makes the tap do nothing.
        final CollectionEntity entity = gridAdapter.getItemAt(position);
        if (null != entity) {
            // Takes the conversation id from the entity itself, not the fragment's conversationId
            // field.
            long conversationId = entity.conversationId;
            long collectionItemId = entity.message.getId();
            long subId = entity.message.getSubId();
            // Content type 2 opens the image viewer; every other type goes to the file preview.
            if (entity.contentType == 2) {
                openSearchResultItem(conversationId, entity);
            } else {
                int authority = entity.message.getDisplayType();
                String fileName = "";
                // fileName stays "" when the message has no file info.
                if (entity.message != null && entity.message.getFileInfo() != null) {
                    fileName = StringUtils2.bytesToStringSafe(entity.message.getFileInfo().fileName);
                }
                long fileSize = entity.message.getFileSize();
                String extValidateId = entity.message.getFileId();
                byte[] cookies = entity.message.getPreviewData();
                int fromChattype = entity.message.getContentType();

                // Arguments are positional: getFileSize2 fills fileValidDate, and getKeyB and
                // getKeyC fill fileSha and fileMd5.
                openFilePreview(conversationId, collectionItemId, subId, authority, fileName, fileSize, entity.message.getFileSize2()
                        , extValidateId, cookies, fromChattype, entity.message.getKeyB(), entity.message.getKeyC(), entity.message.getEncryptKey());
            }
        }
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final CollectionEntity entry = gridAdapter.getItemAt(position);
        if (null == entry) {
            // Returns false for an empty position, so the long press is not consumed and no menu
            // is shown.
            return false;
        }

        List<String> list = new ArrayList<String>();
        list.add(AppUtils.getString(R.string.collection_forward));
        list.add(AppUtils.getString(R.string.make_favorite));

        // The menu row order matches the which index in onClick, and that index is passed
        // unchanged as the action code.
        DialogUtil.showItemList(getActivity(), null, list, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the row index in list: 0 is the forward entry, 1 the make_favorite entry.
                switch (which) {
                    case 0: {
                        FavoriteManager.getInstance().handleItemAction(entry, 0, getActivity());
                        break;
                    }
                    case 1: {
                        FavoriteManager.getInstance().handleItemAction(entry, 1, getActivity());
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        // Returning true consumes the long press, so the grid does not also deliver onItemClick.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the forward selector started from the long-press menu.
        if (requestCode == 1 && null != data) {
            FavoriteManager.getInstance().handleForwardResult(getActivity(), data, true);
        }
    }

    @Override
    public void onSearchResult(List<CollectionEntity> searchResult) {
        LogUtil.debug("PictureSearchGridFragment", "onFileSearchResultCallback()...",
                searchResult != null ? searchResult.size() : 0);
        // Replaces the list reference as it is; a null result is passed on to the adapter the same
        // way.
        searchResults = searchResult;
        // The adapter update runs later in mHandler.handleMessage, on the thread whose looper the
        // handler was created with, not inside this callback.
        mHandler.sendEmptyMessage(256);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 256: {
                    if (gridAdapter != null) {
                        // Swaps in the latest stored results and redraws the grid, then
                        // refreshView recomputes the empty state from the new adapter count.
                        gridAdapter.setDataList(searchResults);
                        gridAdapter.notifyDataSetChanged();
                    }
                    refreshView();
                    break;
                }
                default:
                    break;
            }
        }
    };
}
