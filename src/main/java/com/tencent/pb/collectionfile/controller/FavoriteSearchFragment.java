/*
 * Runs a search over collected favorites. Each edit in the top bar's search field passes the text
 * to CollectionFileSearcher. Its results are filtered and then handed through a weakly referenced
 * Handler into either a contact-style adapter (fromType 2) or a favorite-list adapter (any other
 * fromType). onCreate and initData fix the keyword, fromType and adapter, bindView finds the
 * views, and initView needs both of those to have run first. Tapping a result either returns it to
 * the calling activity through FavoriteManager after a send dialog, or opens it.
 */
package com.tencent.pb.collectionfile.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.tencent.pb.collectionfile.myfile.controller.FilteredListFragment;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BaseCellAdapter;
import unnamed.CollectionEntity;
import unnamed.CollectionFileSearcher;
import unnamed.CollectionSendDialogUtil;
import unnamed.AppUtils;
import unnamed.FavoriteListAdapter;
import unnamed.FavoriteManager;
import unnamed.LogUtil;
import unnamed.ContactListAdapter;
import unnamed.MessageItem2;
import unnamed.StringUtils2;

public class FavoriteSearchFragment extends FilteredListFragment implements TextWatcher, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, CollectionFileSearcher.ResultCallback, TopBarView.OnButtonClickedListener {
  private SuperListView listView = null;
  private FavoriteListAdapter fileAdapter = null;
  private BaseCellAdapter contactAdapter = null;
  /**
   * Points at whichever adapter initData created; refreshEmptyState reads only its count, so it
   * works for both paths.
   */
  private BaseAdapter currentAdapter = null;
  private TopBarView mTopBarView = null;
  private View emptyView = null;
  private View searchMaskView = null;
  /**
   * Only 2 selects the contact adapter path; every other value, including this default of 1, uses
   * the favorite list adapter.
   */
  private int fromType = 1;
  private boolean fromConv = false;
  private boolean fromMail = false;
  private CollectionFileSearcher searchController = null;

  /**
   * Replaced on each search callback and read later when the handler message runs, so if two
   * results arrive before either message is handled, both messages show the newer list.
   */
  private List<CollectionEntity> searchResults = new ArrayList<CollectionEntity>();
  private List<ContactItem> contactItems = new ArrayList<ContactItem>();
  /**
   * Null or blank means no search is active: the mask is hidden and the list is shown even when
   * empty.
   */
  protected String keyword = null;
  protected int pendingIndex = -1;
  private SearchHandler handler = new SearchHandler(this);

  public static FavoriteSearchFragment createWithKeyword(String keyword) {
    FavoriteSearchFragment fragment = new FavoriteSearchFragment();

    Bundle args = new Bundle();
    args.putString("bundle_key_keyword", keyword);
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Same as createWithKeyword but also stores the source type read into fromType.
   */
  public static FavoriteSearchFragment createWithKeywordAndFrom(String keyword, int from) {
    FavoriteSearchFragment fragment = new FavoriteSearchFragment();

    Bundle args = new Bundle();
    args.putString("bundle_key_keyword", keyword);
    args.putInt("bundle_key_from", from);
    fragment.setArguments(args);

    return fragment;
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Expects arguments set by one of the factory methods; a fragment built directly has none.
    Bundle arg = getArguments();
    String k = arg.getString("bundle_key_keyword");
    // Without bundle_key_from, fromType stays 1, so createWithKeyword always gives the favorite
    // list path.
    if (arg.containsKey("bundle_key_from")) {
      fromType = arg.getInt("bundle_key_from");
    }

    // An empty keyword stays null, so later blank checks treat both alike.
    if (k != null && !k.equals("")) {
      keyword = k;
    }
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    super.initLayout(inflater);

    mRootView = inflater.inflate(R.layout.sdk_collection_file_search_fragment_layout, null);

    return mRootView;
  }

  @Override
  public void initData(Context ctx, AttributeSet attrs) {
    super.initData(ctx, attrs);

    fromConv = getActivity().getIntent().getBooleanExtra("Extra_Param_FromConv", false);
    fromMail = getActivity().getIntent().getBooleanExtra("Extra_Param_Mail", false);

    searchController = new CollectionFileSearcher(this);
    // Only one adapter is created; the other field stays null, which handleMessage checks before
    // use.
    switch (fromType) {
      case 2:
        contactAdapter = new ContactListAdapter(getActivity());
        currentAdapter = contactAdapter;
        break;
      default:
        fileAdapter = new FavoriteListAdapter(getActivity());
        currentAdapter = fileAdapter;
        break;
    }
  }

  @Override
  public void bindView() {
    super.bindView();

    listView = (SuperListView) mRootView.findViewById(R.id.myfile_list);
    mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
    emptyView = mRootView.findViewById(R.id.list_mask_view);
    searchMaskView = mRootView.findViewById(R.id.collection_search_mask);
  }

  @Override
  public void initView() {
    super.initView();

    setupTopBar();

    // Must pick the same branch as initData, since the adapter for the other branch was never
    // created.
    switch (fromType) {
      case 2:
        listView.setAdapter(contactAdapter);
        break;
      default:
        listView.setAdapter(fileAdapter);
        break;
    }

    listView.setOnItemClickListener(this);
    listView.setOnItemLongClickListener(this);

    // The mask covers the list while typing; touching it hides the keyboard and the mask, and
    // returning true keeps that touch from reaching the views below.
    searchMaskView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(final View v, final MotionEvent event) {
        AppUtils.hideSoftInput(v);
        searchMaskView.setVisibility(View.GONE);
        return true;
      }
    });

    refreshView();
  }

  @Override
  public void refreshView() {
    super.refreshView();

    // Skips view updates when the fragment is no longer attached, since handler messages can
    // arrive late.
    if (isAdded()) {
      refreshEmptyState();
    }

  }

  private void updateMaskVisibility() {
    if (StringUtils2.isBlankOrNull(keyword)) {
      searchMaskView.setVisibility(View.GONE);
    } else {
      searchMaskView.setVisibility(View.VISIBLE);
    }
  }

  private void refreshEmptyState() {
    emptyView.setVisibility(View.GONE);

    // For example, keyword "abc" with zero results hides the list and shows the empty view; a
    // blank keyword always shows the list.
    if (StringUtils2.isBlankOrNull(keyword)) {
      listView.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
    } else {
      if (currentAdapter.getCount() == 0) {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
      } else {
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
      }
    }
  }

  private void setupTopBar() {
    mTopBarView.setButton(1, R.drawable.top_bar_back_normal, -1);
    mTopBarView.setOnButtonClickedListener(this);
    // Returns false so the touch still reaches the search field's normal handling after the mask
    // is shown.
    mTopBarView.setSearchTextOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        updateMaskVisibility();
        return false;
      }
    });
    // The contact path keeps the keyboard closed here and hides it again in onResume.
    if (fromType == 2) {
      mTopBarView.setIsAutoShowSoftInput(false);
    }
    mTopBarView.setSearchMode(this, keyword, R.string.search_favorite_hint);
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before,
                            int count) {

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
                                int after) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // Every edit starts a new search, including one for an empty string after the text is cleared.
    search(s.toString());
  }

  private void search(String key) {
    // The keyword is stored before searching so the mask and empty-state checks use the latest
    // text.
    this.keyword = key;
    updateMaskVisibility();
    searchController.search(0L, keyword, 107);
  }

  @Override
  public void onTopBarViewButtonClicked(View view, int buttonId) {

    switch (buttonId) {
      case 1:
        onBackClick();
        break;
    }

  }

  @Override
  public void onResume() {
    super.onResume();

    // Re-runs the last non-blank search on return to the screen so the results reflect current
    // data.
    if (!StringUtils2.isBlankOrNull(keyword)) {
      searchController.doSearch(0L, keyword, 107, true);
    }

    if (fromType == 2) {
      AppUtils.hideSoftInputForActivity(getActivity());
    }
  }

  @Override
  public void onItemClick(final AdapterView<?> parent, final View view, int position, final long id) {

    CollectionEntity myFileItem = null;
    switch (fromType) {
      case 2:
        // In the contact path, the entity is read back from the wrapper that handleMessage built.
        ContactItem contactItem = (ContactItem) contactAdapter.getItem(position);
        myFileItem = contactItem.mCollectionItem;
        break;
      default:
        myFileItem = (CollectionEntity) fileAdapter.getItem(position);
    }
    // handleSelection gets the first chance; if it declines, notifyCollectionEntitySelected is
    // tried, and a true result there closes this fragment instead of opening the item.
    if (!handleSelection(myFileItem)) {
      if (!notifyCollectionEntitySelected(myFileItem)) {
        if (myFileItem != null) {
          if (fromConv || fromMail) {
            final CollectionEntity selected = myFileItem;
            // The chosen entity is captured in a final local so the dialog callback can store it
            // after confirmation.
            CollectionSendDialogUtil.showCollectionSendDialog(getActivity(), myFileItem, new CollectionSendDialogUtil.ConfirmListener() {
              @Override
              public void onConfirm(boolean isSend) {
                if (isSend) {
                  FavoriteManager.getInstance().setSelectedEntity(selected);
                  Intent intent = new Intent();
                  // The selection reaches the caller through the FavoriteManager singleton; the
                  // result intent carries no extras.
                  getActivity().setResult(Activity.RESULT_OK, intent);
                  getActivity().finish();
                }
              }
            }, fromMail ? AppUtils.getString(R.string.mail_add_image) : "", "");
          } else {
            FavoriteManager.getInstance().setSelectedEntity(myFileItem);
            MyFavoriteListFragment.openFavoriteItem(getActivity(), myFileItem);
          }
        }
      } else {
        finish();
      }
    }
  }

  @Override
  public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    // Returning true consumes the long press, so no further long-click handling runs.
    return true;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onSearchResult(List<CollectionEntity> result) {
    LogUtil.debug("FavoriteSearchFragment", "onFileSearchResultCallback()...", result != null ? result.size() : 0);
    // Filtering happens here in the callback; only the adapter update is deferred to the handler.
    searchResults = filterResults(result);
    handler.sendEmptyMessage(MSG_NOTIFY_DATA_SET);
  }

  static final int MSG_NOTIFY_DATA_SET = 0x01;
  /**
   * Holds the fragment weakly so queued messages do not keep a destroyed fragment alive; messages
   * arriving after it is collected are dropped.
   */
  static final class SearchHandler extends android.os.Handler {
    private WeakReference<FavoriteSearchFragment> fragmentRef = null;

    public SearchHandler(FavoriteSearchFragment f) {
      fragmentRef = new WeakReference<FavoriteSearchFragment>(f);
    }

    @Override
    public void handleMessage(final Message msg) {
      FavoriteSearchFragment fragment = fragmentRef.get();
      if (fragment != null) {
        fragment.handleMessage(msg);
      }
    }

  }

  private void handleMessage(Message msg) {
    switch (msg.what) {
      case MSG_NOTIFY_DATA_SET:
        switch (fromType) {
          case 2:
            if (contactAdapter != null) {
              // Rebuilds the wrapper list from scratch each time, so old results never linger
              // alongside new ones.
              contactItems.clear();
              Iterator<CollectionEntity> iterator = searchResults.iterator();
              while (iterator.hasNext()) {
                CollectionEntity item = iterator.next();
                ContactItem contactItem = new ContactItem(6, item, true);
                contactItem.setExtra(6, null);
                contactItems.add(contactItem);
              }
              contactAdapter.setItems(contactItems);
              contactAdapter.notifyDataSetChanged();
            }
            break;
          default:
            if (fileAdapter != null) {
              fileAdapter.setData(searchResults);
              fileAdapter.notifyDataSetChanged();
            }
            break;
        }

        // Runs after either adapter update so the empty view matches the new count.
        refreshView();
        break;
    }


  }

  // With a message filter only matching file (8) or type 15 items are kept; when picking for mail only items carrying file content.
  private List<CollectionEntity> filterResults(List<CollectionEntity> fileItems) {
    List<CollectionEntity> result = fileItems;
    // Null or empty input is returned unchanged, so onSearchResult may store null.
    if (result != null && result.size() > 0) {
      // When a filter exists, the mail rule is not applied even if fromMail is set.
      MessageItem2.Filter2 filter = getFilterHelper();
      if (filter != null) {
        List<CollectionEntity> resultList = new ArrayList<>();
        for (CollectionEntity I : result) {
          if (I != null && (filter == null || filter.matches(I.message))) {
            if (I.message != null && (I.message.getContentType() == 8 || I.message.getContentType() == 15)) {
              resultList.add(I);
            }
          }
        }
        result = resultList;
      } else if (fromMail) {
        List<CollectionEntity> resultList = new ArrayList<>();
        for (CollectionEntity I : result) {
          if (I != null) {
            // An item passes only if it has a non-null favMapByKey, has contentChanged true, and
            // its message has file content.
            if (I.favMapByKey != null && I.contentChanged && I.message != null) {
              if (I.message.hasFileContent()) {
                resultList.add(I);
              }
            }
          }
        }
        result = resultList;
      }
    }
    return result;
  }

}
