/*
 * Runs a contact picker screen that browses a department tree and lets the user check departments
 * and people, with a keyword search mode and an A–Z index bar. Data comes either from a supplied
 * item list or from an asynchronous load of the current department's children, then passes through
 * filterItems and into the adapter. Search results arrive through onSearchResult, are gathered
 * into displayItems under section header items, and are shown by updateData while searching is
 * true. Opening a child department pushes a new instance of this fragment that shares the
 * selection listener, preselection and the same SelectParams object, and gets an observer that
 * refreshes it when the department's children change.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.ContactIndexTitleView;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.observer.IDepartmentObserver;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.ActivityHelper;
import unnamed.AppUtils;
import unnamed.Callback;
import unnamed.ContactDataHelper;
import unnamed.ContactModels;
import unnamed.SearchManager;
import unnamed.ContactListAdapter;
import unnamed.ContactSelectHelper;
import unnamed.ItemFilter;
import unnamed.ConversationEngine;
import unnamed.DialogUtil;
import unnamed.FragmentManagerBase;
import unnamed.LogUtil;
import unnamed.PhoneCallHelper;
import unnamed.PstnSelectAdapter;
import unnamed.SelectFactory;
import unnamed.StringUtil3;
import unnamed.StringUtils2;
import unnamed.ToastUtil;

public class DepartmentSelectFragment extends SuperFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener, ActivityHelper.EnterpriseListListener, TopBarView.OnButtonClickedListener, TopBarView.OnDoubleClickedListener, ItemFilter, SearchManager.SearchResultListener {
    /**
     * True when department is null or its parent remote id is 0; set only by setDepartment and
     * used to tag the pushed fragment so backToRootDepartment can find it.
     */
    protected boolean isRootDepartment;
    protected SuperListView contactList = null;
    protected ContactIndexTitleView indexTitleView = null;
    protected ContactListAdapter adapter = null;
    protected Department department = null;
    protected TopBarView mTopBarView = null;
    protected String mTitle = null;
    protected int level = 0;
    protected SelectionListener itemSelectListener = null;
    protected SelectParams selectParams = null;
    protected String searchKeyword = null;
    /**
     * Items supplied in place of a department load; refreshItemsFromSource uses them when
     * non-empty, or for scene 109 when merely non-null.
     */
    protected List<ContactItem> sourceItems = null;
    /**
     * Search results with their section header items; rebuilt by onSearchResult and cleared by
     * applySearchKeyword when the keyword is blank.
     */
    protected List<ContactItem> displayItems = new ArrayList<ContactItem>(10);
    protected boolean searching = false;
    protected SearchManager searchManager = null;
    protected EmptyView emptyView = null;
    protected List<ContactItem> preselectedItems = null;
    protected long[] preselectedIds = null;
    protected List<ContactItem> initialItems = null;
    protected TextView indexDialogView = null;
    protected String[] indexTitles = null;
    private ItemFilter outerListener;
    /**
     * Bit 1 is set when a default-scene search starts for the current keyword and cleared when its
     * result arrives, so a nonzero value means a search is still pending.
     */
    private int searchFlags = 0;
    private boolean touchingIndex = false;
    /**
     * Delay before the index letter popup is hidden after the finger leaves the index bar.
     */
    private final int hideDelayMillis = 200;
    private TextView footerView = null;
    /**
     * Set by the parent fragment in openDepartment; onDestroy removes it from the department so
     * the department stops notifying this fragment.
     */
    private DepartmentObserver departmentObserver = null;
    /**
     * Conversation filter for scene 102 searches: a null item returns true, a type 3 conversation
     * returns true unless it has extra service 10006, and every other type returns false.
     */
    private SearchManager.ConversationFilter itemFilter = new SearchManager
            .ConversationFilter() {
        @Override
        public boolean isFiltered(ConversationItem item) {
            boolean ret = true;
            if (item != null) {
                if (item.getConversationType() == 3) {
                    ret = !item.hasExtraService(10006);
                } else {
                    ret = false;
                }
            }
            return ret;
        }
    };

    /**
     * Posted through mHandler so the index popup can be hidden later and the pending hide
     * cancelled if the user touches the index again.
     */
    final class HideIndexTask implements Runnable {
        @Override
        public void run() {
            hideIndexDialog();
        }
    }

    final private HideIndexTask hideIndexTask = new HideIndexTask();
    /**
     * Its message switch has no cases; it is only used to post and cancel hideIndexTask.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }

    };

    /**
     * "%" scrolls without showing the popup; any other title shows the popup and scrolls to that
     * section.
     */
    private ContactIndexTitleView.IndexTouchListener indexTouchListener = new ContactIndexTitleView.IndexTouchListener() {
        @Override
        public void onIndexSelected(int position, String title) {
            if ("%".equals(title)) {
                scrollToIndex("%");
            } else {
                showIndexDialog();
                scrollToIndex(title);
            }
        }

        @Override
        public void onTouchUp() {
            touchingIndex = false;
            mHandler.removeCallbacks(hideIndexTask);
            mHandler.postDelayed(hideIndexTask, hideDelayMillis);
        }

        @Override
        public void onTouchDown() {
            mHandler.removeCallbacks(hideIndexTask);
            touchingIndex = true;
        }
    };

    public void setLevel(int level) {
        this.level = level;
    }

    public void setItemSelectListener(SelectionListener listener) {
        this.itemSelectListener = listener;
    }

    public void setOuterListener(ItemFilter outerListener) {
        this.outerListener = outerListener;
    }

    public void setSelectParams(SelectParams params) {
        this.selectParams = params;
    }

    /**
     * Handed on unchanged to each child fragment in openDepartment.
     */
    public void setPreselected(List<ContactItem> preselectedItems, long[] preselectedIds) {
        this.preselectedItems = preselectedItems;
        this.preselectedIds = preselectedIds;
    }

    /**
     * Applied as the adapter's preset selection in bindAdapter, so it must be set before initData
     * runs.
     */
    public void setInitialItems(List<ContactItem> items) {
        this.initialItems = items;
    }

    /**
     * The adapter receives this fragment as its check box listener, so check box taps arrive in
     * onClick.
     */
    protected void setupAdapter() {
        ContactListAdapter adapter = new ContactListAdapter(getActivity());
        adapter.setCheckBoxClickListener(this);
        bindAdapter(adapter);
    }

    protected final void bindAdapter(ContactListAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setPresetSelection(this.initialItems, null, null);
    }

    /**
     * Needs the adapter already created, which is why initData calls setupAdapter first. With no
     * params, a default multi-select SelectParams is created and kept, so later code can read
     * selectParams without null checks.
     */
    protected void initParams() {
        if (selectParams != null) {
            adapter.setSearchParams(selectParams.multiSelect, selectParams.scene, selectParams.filterType);
            mTitle = selectParams.title;
        } else {
            selectParams = new SelectParams();
            selectParams.title = AppUtils.getString(R.string.contact_select);
            selectParams.multiSelect = true;
            mTitle = AppUtils.getString(R.string.contact_select);
            adapter.setSearchParams(true, selectParams.scene, selectParams.filterType);
        }
    }

    /**
     * Example: a department whose parentDepartmentRemoteId is 0, or a null department, makes
     * isRootDepartment true; any other parent id makes it false.
     */
    public void setDepartment(Department department) {
        this.department = department;
        isRootDepartment = null == department ? true : (0L != department.getInfo().parentDepartmentRemoteId ? false : true);
    }

    /**
     * Top bar buttons are left alone while searching because the bar is then in search mode.
     */
    protected void updateTopBar() {
        if (!searching) {
            mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
            mTopBarView.setButton(2, -1, mTitle);
            updateSelectedCount();
        }
    }

    /**
     * Button 8 is the confirm button; with 3 items selected it is enabled and shows the counted OK
     * text, with 0 it is disabled and shows plain OK. Nothing happens unless canSelectMultiple is
     * overridden to return true.
     */
    public void updateSelectedCount() {
        if (canSelectMultiple()) {
            int count = adapter.getSelectedItems().size();
            if (count > 0) {
                mTopBarView.setButtonEnabled(8, true);
                mTopBarView.setButton(8, 0, getString(R.string.common_ok_count_int, count));
            } else {
                mTopBarView.setButtonEnabled(8, false);
                mTopBarView.setButton(8, 0, R.string.common_ok);
            }
        }
    }

    /**
     * Hook for subclasses; returning false here turns off the selected-count button.
     */
    protected boolean canSelectMultiple() {
        return false;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        setupAdapter();
        searchManager = new SearchManager(this);
        initParams();
        updateData();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        mRootView = inflater.inflate(R.layout.department_list_fragment_layout, null);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
        updateSelectedCount();
    }

    @Override
    public void onDestroy() {
        searchManager.clearUserMemory();
        if (departmentObserver != null && department != null) {
            department.RemoveObserver(departmentObserver);
            departmentObserver = null;
        }
        super.onDestroy();
    }

    @Override
    public void bindView() {
        super.bindView();

        mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setOnDoubleClickedListener(this);
        contactList = (SuperListView) mRootView.findViewById(R.id.contact_list);
        emptyView = (EmptyView) mRootView.findViewById(R.id.list_empty_view);
        indexTitleView = (ContactIndexTitleView) mRootView.findViewById(R.id.index_list);
        indexDialogView = (TextView) mRootView.findViewById(R.id.index_dialog);
    }

    @Override
    public void initView() {
        super.initView();

        addFooter();
        contactList.setAdapter(adapter);
        contactList.setOnItemClickListener(this);
        contactList.setHideInuputOntouch(true);

        indexTitleView.setOnIndexTouchLisener(indexTouchListener);
        indexTitleView.setIndexTitles(indexTitles);

        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideSoftInput(v);
                return false;
            }
        });

        // Scene 109 restyles the top bar, back button, title color and check boxes with its own
        // resources.
        if (selectParams.scene == 109) {
            mTopBarView.setBackgroundColor(AppUtils.getColor(R.color.red_envelope_rank_topbar_bg_color));
            mTopBarView.setLeftButtonBackground(R.drawable.top_bar_button_stateful_red_color);
            mTopBarView.setTitleColor(AppUtils.getAppResources().getColor(R.color.red_envelope_topbar_yellow_color));
            adapter.setCheckBoxRes(R.drawable.common_circle_check_box_red_background);
        }

        refreshView();
    }

    /**
     * The footer view is created once and reused; it starts hidden and updateFooterText decides
     * its text and visibility.
     */
    private void addFooter() {
        if (footerView == null) {
            footerView = new ConfigurableTextView(getActivity());
            footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            footerView.setGravity(Gravity.CENTER);
            footerView.setPadding(0, AppUtils.dip2px(15), 0, AppUtils.dip2px(15));
            footerView.setTextColor(AppUtils.getColor(R.color.common_gray_text_color));
            footerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimensionPixelSize(R.dimen.contact_list_detail_text_size));
            footerView.setVisibility(View.GONE);
        }
        if (contactList != null) {
            contactList.addFooterView(footerView);
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        if (isAdded()) {
            updateTopBar();
            updateEmptyView();
            updateIndexView();
            updateFooterText();
        }
    }

    /**
     * The footer shows the department's user count only when browsing (not searching) a department
     * with info, the list is not empty, and the scene is neither 113 nor 114.
     */
    protected void updateFooterText() {
        if (footerView != null) {
            if (!searching && department != null && department.getInfo() != null
                    && adapter.getCount() > 0 && selectParams.scene != 113
                    && selectParams.scene != 114) {
                footerView.setText(AppUtils.getString(R.string.contact_department_totoal,
                        department.getInfo().userCount));
                footerView.setVisibility(View.VISIBLE);
            } else {
                footerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The empty view appears only for a non-blank search with no results; in scene 104 it also
     * waits until no search is pending, so it does not flash before results arrive.
     */
    protected void updateEmptyView() {
        if (searching && !StringUtils2.isBlankOrNull(searchKeyword) && isItemListEmpty() &&
                isSelectionAllowed()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    protected boolean isItemListEmpty() {
        return displayItems == null || displayItems.size() == 0;
    }

    @Override
    public void updateData() {
        if (searching) {
            showSearchResults();
        } else {
            refreshItemsFromSource();
        }
    }

    /**
     * Choice of source: a non-empty sourceItems is filtered and shown; with an empty or null
     * source, scene 116 shows nothing new, scene 109 with a non-null empty source shows an empty
     * list, and any other case loads the department's children asynchronously.
     */
    private void refreshItemsFromSource() {
        if (adapter != null) {
            if (sourceItems != null && sourceItems.size() > 0) {
                LogUtil.debug("selectFragment", "fix dataSource Model", sourceItems.size());

                List<ContactItem> items = filterItems(sourceItems);
                adapter.setDataList(items, false);
                updateIndexTitles();
                adapter.notifyDataSetChanged();
            } else if (selectParams.scene != 116) {
                if (sourceItems != null && selectParams.scene == 109) {
                    LogUtil.debug("selectFragment", "fix red env dataSource Model", sourceItems.size());

                    List<ContactItem> items = filterItems(sourceItems);
                    adapter.setDataList(items, false);
                    updateIndexTitles();
                    adapter.notifyDataSetChanged();
                } else {
                    loadDepartmentItems();
                }
            }
        }
    }

    /**
     * Index titles are rebuilt from the current data only for scenes 110 and 107; the A–Z padding
     * flag follows whatever indexTitles holds afterwards, including titles from an earlier build.
     */
    private void updateIndexTitles() {
        if (supportsIndex()) {
            ArrayList<String> categoryList = ContactSelectHelper.buildSectionIndexes(adapter.getDataList());
            if (null != categoryList) {
                indexTitles = categoryList.toArray(new String[categoryList.size()]);
                adapter.setIndexLabels(indexTitles);
            }
        }
        adapter.setUseAzPadding(indexTitles != null && indexTitles.length > 0);
    }

    protected boolean supportsIndex() {
        return selectParams.scene == 110 || selectParams.scene == 107;
    }

    /**
     * The load is asynchronous; the result is applied only if the department still matches by
     * reference, so a result for a department that was replaced in the meantime is dropped.
     */
    protected void loadDepartmentItems() {
        ContactDataHelper.loadChildren(department, new ContactDataHelper.ContactLoadCallback() {
            @Override
            public void onContactsLoaded(Department d, List<ContactItem> items, long[] ids) {
                if (d == department) {
                    // with no department given and a single department loaded, open that department directly
                    boolean singleDepartment = false;
                    // With no department and a single department item, setDepartment switches to
                    // it and updateData starts a new load, whose callback then compares against
                    // the new department.
                    if (department == null && items != null && items.size() == 1) {
                        ContactItem singleItem = items.get(0);
                        if (singleItem.mDepartment != null) {
                            singleDepartment = true;
                            setDepartment(singleItem.mDepartment);
                            updateData();
                        }
                    }

                    if (!singleDepartment) {
                        if (department != null && items != null) {
                            // Puts an entry for the current department itself at the top of the
                            // list, changing the loaded list in place; onItemClick treats that
                            // entry as selectable rather than openable.
                            items.add(0, new ContactItem(2, department, false, true, false));
                        }

                        // filterItems returns the same list when filterType is 0, so the adapter
                        // may hold the very list passed in by the loader.
                        adapter.setDataList(filterItems(items), false);
                        updateIndexTitles();
                        adapter.notifyDataSetChanged();
                        refreshView();
                    }
                }
            }
        });
    }

    private void showSearchResults() {
        // Search results are shown without A–Z padding because they are grouped by section header
        // items, not by letter.
        adapter.setSearchList(displayItems);
        adapter.setUseAzPadding(false);
    }

    @Override
    public boolean onSpecialItemSelected(ContactItem item, int position, long id) {
        return outerListener != null && outerListener.onSpecialItemSelected(item, position, id);
    }

    @Override
    public boolean handleButtonClick(View view, int id) {
        return outerListener != null && outerListener.handleButtonClick(view, id);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ContactItem item = (ContactItem) adapter.getItem(position);
        if (item == null || item.isViewTypeZero()) {
            return;
        }

        if (adapter.isPositionPreselected(position)) {
            if (!selectParams.multiSelect && selectParams.scene == 108) {
                // 固定选择项目
                ToastUtil.showToast(R.string.comm_contact_select_fixed, 0);
            }
        } else {
            if (onSpecialItemSelected(item, position, id)) {
                return;
            }

            LogUtil.debug("selectFragment", "type", item.mType, "itemId", item.getItemId());
            switch (item.mType) {
                case 2:
                    // A department with children opens as a child screen, except when its id
                    // equals the current department's remote id; otherwise it is toggled like a
                    // check box.
                    if (item.getDepartment().getChildDepartmentsCount() > 0 && (department == null || item.getItemId() != department.getInfo().remoteId)) {
                        openSubDepartment(item.mDepartment);
                    } else {
                        onSingleItemSelected(position);
                    }
                    break;
                default:
                    if (ContactSelectHelper.isNewGroupItem(item)) {
                        SelectFactory.startSelectKeepingTips(getActivity(), 2008);
                    } else if (ContactSelectHelper.isFunctionItem(item)) {
                        openSubDepartment(null);
                    } else if (ContactSelectHelper.isSelectAllGroupMailItem(item)) {
                        boolean isChecked = adapter.isItemChecked(position);

                        List<ContactItem> itemList = adapter.getDataList();
                        List<ContactItem> selectList = new ArrayList<ContactItem>();
                        for (ContactItem contactItem : itemList) {
                            adapter.setItemSelected(contactItem, !isChecked);
                            if (contactItem.mType != 4) {
                                selectList.add(contactItem);
                            }
                        }
                        if (itemSelectListener != null) {
                            itemSelectListener.onItemsSelected(this, selectList, !isChecked);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        boolean isChecked = adapter.isItemChecked(position);

                        // When the adapter reports a limit for this scene and the item is not yet
                        // checked, the limit message is shown instead of checking it; scenes 104,
                        // 107 and 110 also count the event.
                        if (adapter.canAddAny(selectParams.scene) && !isChecked) {
                            if (104 == selectParams.scene || 107 == selectParams.scene || 110 == selectParams.scene) {
                                StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.PSTN_MULTI_OTHER_OVERLIMIT, 1);
                            }
                            ToastUtil.showTextToast(getExceedLimitMessage(), 3);
                        } else {
                            // && binds tighter than ||, so this branch covers scene 107 always and
                            // scene 104 only in multi-select; single-select 104 goes to the
                            // else-if below.
                            if (107 == selectParams.scene || 104 == selectParams.scene && isMultiSelect()) {
                                if (!isChecked) {
                                    ContactModels.ContactItem2 item2 = ContactModels.ContactItem2.of(item.getUser());
                                    // Only when checking, not unchecking: a user with flag 1024 or
                                    // 262144 gets a blocking dialog, and one without flag 2048
                                    // needs a mobile number that PstnSelectAdapter accepts.
                                    if (item2.isFlagSet1024() || item2.isFlagSet262144()) {
                                        DialogUtil.showPersistentDialog(getActivity(), null,
                                                AppUtils.getString(item2.isFlagSet262144() ? R.string.pstn_contact_multiselect_mobile_hide_ext :
                                                        R.string.pstn_contact_multiselect_mobile_hide), AppUtils.getString(R.string.common_sure),
                                                null, null);
                                        return;
                                    }
                                    if (!item2.isFlagSet2048()) {
                                        if (StringUtil3.isEmpty(item.getMobile())) {
                                            ToastUtil.showToast(R.string.multi_pstn_contact_select_empty_phone, 0);
                                            return;
                                        } else if (PstnSelectAdapter.instance.isInvalidPhone(item)) {
                                            ToastUtil.showToast(R.string.multi_pstn_contact_select_invalid_phone, 0);
                                            return;
                                        }
                                    }
                                }
                            } else if (104 == selectParams.scene && !isChecked) {
                                ContactModels.ContactItem2 item2 = ContactModels.ContactItem2.of(item.getUser());
                                // In single-select scene 104 a user with flag 1024 starts a call
                                // at once instead of being selected, and the screen closes only if
                                // the call result is true.
                                if (item2.isFlagSet1024()) {
                                    PhoneCallHelper.startCall(getActivity(), item2.getUserId(), new Callback() {
                                        @Override
                                        public void call(Object o) {
                                            onResult((Boolean) o);
                                        }

                                        public void onResult(Boolean result) {
                                            if (result) {
                                                finish();
                                            }
                                        }
                                    });
                                    return;
                                } else if (!item2.isFlagSet2048()) {
                                    if (StringUtil3.isEmpty(item.getMobile())) {
                                        ToastUtil.showToast(R.string.pstn_contact_select_empty_phone, 0);
                                        return;
                                    }
                                }
                            }

                            // Reached only after all checks pass; the adapter toggles the row,
                            // then the listener hears the new state.
                            adapter.setItemSelectedAt(position, !isChecked);
                            if (itemSelectListener != null) {
                                itemSelectListener.onItemSelected(this, item, !isChecked);
                            }
                            if (shouldRefreshSearchBar()) {
                                refreshSearchBar();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Message order: the activity's non-empty limitMessage, else its selectLimit if above 0, else
     * the adapter's maximum count for this scene. Any failure reading the activity, such as it not
     * being a DepartmentSelectActivity, falls through to the last case.
     */
    private String getExceedLimitMessage() {
        String info = null;
        try {
            DepartmentSelectActivity activity = (DepartmentSelectActivity) getActivity();
            if (!StringUtil3.isEmpty(activity.selectOptions.limitMessage)) {
                info = activity.selectOptions.limitMessage;
            } else if (activity.selectOptions.selectLimit > 0) {
                info = getString(R.string.contact_select_exceed_limit, activity.selectOptions.selectLimit);
            }
        } catch (Exception e) {
            info = null;
        }
        if (info == null) {
            info = getString(R.string.contact_select_exceed_limit, ContactListAdapter.maxSelectCount(selectParams.scene, false));
        }
        return info;
    }

    /**
     * Null is ignored; passing this fragment when it has no outer listener makes it the
     * special-item handler for the whole chain of child screens.
     */
    protected void openSubDepartment(Department department) {
        if (department != null) {
            openDepartment(department, outerListener == null ? this : outerListener);
        }
    }

    /**
     * setDepartment runs before pushFragment because the root tag depends on isRootDepartment. The
     * child gets the same SelectParams object, so a change made in one screen is seen by all.
     */
    protected void openDepartment(Department department, ItemFilter listener) {
        DepartmentSelectFragment fragment = new DepartmentSelectFragment();
        fragment.setOuterListener(listener);
        fragment.setDepartment(department);
        fragment.setLevel(level);
        fragment.setItemSelectListener(itemSelectListener);
        fragment.setPreselected(preselectedItems, preselectedIds);
        fragment.setSelectParams(selectParams);
        pushFragment(fragment,(fragment.isRootDepartment ? "contact_department_root_tag" : null), level);

        // The observer is stored on the child so the child's onDestroy can detach it.
        DepartmentObserver observer = new DepartmentObserver(fragment);
        department.RemoveObserver(observer);
        department.AddObserver(observer);
        fragment.departmentObserver = observer;
    }

    /**
     * Flag 1 is FragmentManager's inclusive pop. With a root-tagged entry, it and everything above
     * it are popped; otherwise, for a stack A, B, C, entries from index 1 up are popped, leaving
     * A.
     */
    private void backToRootDepartment() {
        if (getFragmentManager().findFragmentByTag("contact_department_root_tag") != null) {
            getFragmentManager().popBackStackImmediate("contact_department_root_tag", 1);
        } else if (getFragmentManager().getBackStackEntryCount() > 1) {
            android.support.v4.app.FragmentManager.BackStackEntry entry = getFragmentManager().getBackStackEntryAt(1);
            getFragmentManager().popBackStackImmediate(entry.getId(), 1);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        if (!handleButtonClick(view, id)) {
            switch (id) {
                case 1:
                    handleBackOrCancelSearch();
                    break;
                case 16:
                    onSearchClicked();
                    break;
                case 8:
                    if (104 == selectParams.scene) {
                        backToRootDepartment();
                    } else if (108 == selectParams.scene) {
                        finish();
                    } else {
                        backToRootDepartment();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    protected boolean isMultiSelect() {
        return selectParams.multiSelect;
    }

    /**
     * Back first leaves search mode; only a second back pops the screen.
     */
    private void handleBackOrCancelSearch() {
        if (searching) {
            exitSearchMode();
        } else {
            popOrFinish();
        }
    }

    protected void exitSearchMode() {
        // searching is cleared before updateData so the browse list is rebuilt instead of search
        // results.
        if (searching) {
            searching = false;
            mTopBarView.setNoneSearchMode();
            updateTopBar();
            AppUtils.hideKeyboard(getActivity());
            updateData();
            refreshView();
        }
    }

    /**
     * The last screen on the back stack closes the activity instead of popping to an empty
     * container.
     */
    public void popOrFinish() {
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Resets keyword and pending flags, then puts the top bar into search mode with a watcher that
     * starts a search on each text change; scene 109 uses its own back icon.
     */
    protected void onSearchClicked() {
        searching = true;
        searchKeyword = null;
        searchFlags = 0;
        int iconId = (selectParams.scene != 109) ? R.drawable.top_bar_back_normal : R.drawable.top_bar_back_yellow;
        mTopBarView.setSearchMode(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();

                // applySearchKeyword runs first so searchKeyword holds the new text before any
                // search reads it; a blank keyword aborts the search but onSearchTextChanged still
                // runs.
                boolean abort = applySearchKeyword(keyword);
                onSearchTextChanged(keyword);
                if (!abort) {
                    switch (selectParams.scene) {
                        case 102:
                            searchManager.setConversationFilter(itemFilter);
                            searchManager.searchByMode(keyword, 102);
                            break;
                        case 105:
                        case 103:
                        case 110:
                        case 107:
                        case 116:
                        case 109:
                            searchConversation();
                            break;
                        default:
                            // The default path marks a search as pending for this keyword before
                            // starting it; onSearchResult clears the mark.
                            updateFlag(keyword, 1);
                            searchManager.searchByMode(keyword, 104);
                            break;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        }, "", R.string.top_bar_search, iconId);
        mTopBarView.clearSearchKey();
    }

    /**
     * Empty hook for subclasses, called for every keyword including blank ones.
     */
    protected void onSearchTextChanged(String keyword) {
    }

    /**
     * Searches only when the conversation in selectParams is found; otherwise no result arrives
     * and displayItems keeps its last contents.
     */
    private void searchConversation() {
        ConversationItem ci = ConversationEngine.getInstance().findItemById(selectParams.conversationId);
        if (ci != null) {
            searchManager.searchInConversation(searchKeyword, ci.getConversation(), 100);
        }
    }

    /**
     * Resets searchFlags on every change, since any earlier pending search belongs to an old
     * keyword. A blank keyword clears results and redraws at once.
     */
    private boolean applySearchKeyword(String keyword) {
        boolean abort = false;

        searchKeyword = keyword;
        searchFlags = 0;

        if (StringUtils2.isBlankOrNull(searchKeyword)) {
            LogUtil.warn("selectFragment", "invalid params", selectParams);
            displayItems.clear();
            abort = true;
            updateData();
            refreshView();
        }

        return abort;
    }

    /**
     * Hook for subclasses; returning true clears the search text after each selection.
     */
    protected boolean shouldRefreshSearchBar() {
        return true;
    }

    private void refreshSearchBar() {
        if (searching) {
            mTopBarView.clearSearchKey();
        }
    }

    /**
     * Only for scenes 103, 105, 116, 107 and 109; removes the first item that is the current user
     * from the given list in place.
     */
    private List<ContactItem> removeCurrentUser(List<ContactItem> items) {
        ContactItem target = null;
        if (items != null && (selectParams.scene == 103 || selectParams.scene == 105 || selectParams.scene == 116 || selectParams.scene == 107 || selectParams.scene == 109)) {
            for (ContactItem item : items) {
                if (AccountManager.isCurrentUser(item)) {
                    target = item;
                    break;
                }
            }
        }
        if (target != null) {
            items.remove(target);
        }
        return items;
    }

    /**
     * Copies the list and drops app conversation items; a null or empty input returns null.
     */
    private List<ContactItem> filterDisabledItems(List<ContactItem> items) {
        List<ContactItem> ret = null;
        if (items != null && items.size() > 0) {
            ret = new ArrayList<ContactItem>(items);
            for (ContactItem item : items) {
                if (item.mConversationItem != null && item.mConversationItem.isAppConversation()) {
                    ret.remove(item);
                }
            }
        }
        return ret;
    }

    @Override
    public void onSearchResult(List<ContactItem> users, List<ContactItem> apps, List<ContactItem> groups) {
        displayItems.clear();

        // Clears the pending bit only when the result's key still matches the current keyword.
        clearFlag(searchManager.getOriginalKey(), 1);

        if (searchKeyword != null && searchKeyword.equals(searchManager.getOriginalKey())) {
            removeCurrentUser(users);
            apps = filterDisabledItems(apps);
            // Scene 102 shows users and apps under separate header types; other scenes show only
            // users.
            if (selectParams.scene == 102) {
                addSectionHeader(users, -1001);
                addSectionHeader(apps, -1002);
            } else {
                addSectionHeader(users, -1001);
            }
            updateData();
            refreshView();
        } else {
            updateData();
            refreshView();
        }
    }

    /**
     * Sets the bit when keyword equals the current search keyword, otherwise clears it; a null
     * keyword clears it.
     */
    protected void updateFlag(String keyword, int flag) {
        if (keyword != null && keyword.equals(searchKeyword)) {
            searchFlags |= flag;
        } else {
            searchFlags &= ~flag;
        }
    }

    protected void clearFlag(String keyword, int flag) {
        if (keyword != null && keyword.equals(searchKeyword)) {
            searchFlags &= ~flag;
        }
    }

    /**
     * Outside scene 104 always true; in scene 104 true only when no search is pending.
     */
    protected boolean isSelectionAllowed() {
        return 104 != selectParams.scene || 0 == searchFlags;
    }

    /**
     * Empty or null sections add nothing, not even a header.
     */
    protected void addSectionHeader(List<ContactItem> sectionItems, int type) {
        if (sectionItems != null && sectionItems.size() > 0) {
            ContactItem headerItem = new ContactItem(type, 0);
            displayItems.add(headerItem);
            displayItems.addAll(filterItems(sectionItems));
        }
    }

    /**
     * A null input becomes a new empty list; filterType 0 returns the input list itself; otherwise
     * a new list holds only the items passing passesFilter.
     */
    private List<ContactItem> filterItems(List<ContactItem> items) {
        List<ContactItem> ret = new ArrayList<ContactItem>(20);
        if (items == null) {
            items = ret;
        } else if (selectParams.filterType != 0) {
            LogUtil.debug("selectFragment", "filterContactItems, filterType:", selectParams.filterType);
            for (ContactItem item : items) {
                if (passesFilter(item)) {
                    ret.add(item);
                }
            }
            items = ret;
        }
        return items;
    }

    /**
     * Non-user items are always selectable; a user (type 1) is selectable with flag 2048 or 1024,
     * or with a non-empty mobile number.
     */
    private boolean isSelectable(ContactItem item) {
        boolean ret = false;
        if (item != null) {
            if (item.mType != 1) {
                ret = true;
            } else {
                ContactModels.ContactItem2 contactItem = ContactModels.ContactItem2.of(item.getUser());
                boolean containsFlags = contactItem.isFlagSet2048() || contactItem.isFlagSet1024();

                ret = containsFlags || (item.mUser.getInfo().mobile != null && item.mUser.getInfo().mobile.length() > 0);
            }
        }
        return ret;
    }

    /**
     * Each filter bit adds a rule and unset bits pass. Example: filterType 6 sets bits 2 and 4, so
     * an item must be selectable and must not be a user with flag 1024 or 2048; bit 8 is unset, so
     * non-departments still pass.
     */
    private boolean passesFilter(ContactItem item) {
        boolean isSelectable = !hasFlag(selectParams.filterType, 2) || isSelectable(item);
        boolean isPstnSupported = !hasFlag(selectParams.filterType, 4) || !isNotPstnOrRed(item);
        boolean isDepartment = !hasFlag(selectParams.filterType, 8) || item.mType == 2;
        return isSelectable && isPstnSupported && isDepartment;
    }

    /**
     * Null counts as true; a user is true when flag 1024 or 2048 is set; other types are false.
     */
    private boolean isNotPstnOrRed(ContactItem item) {
        boolean ret = false;
        if (item == null) {
            ret = true;
        } else if (item.mType == 1) {
            ContactModels.ContactItem2 contactItem = ContactModels.ContactItem2.of(item.getUser());
            ret = contactItem.isFlagSet1024() || contactItem.isFlagSet2048();
        }
        return ret;
    }

    /**
     * True only when every bit of flag is set in value; for example hasFlag(6, 2) is true and
     * hasFlag(6, 8) is false.
     */
    static boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }

    protected void scrollToPosition(int position) {
        if (contactList != null) {
            contactList.setSelection(position);
        }
    }

    /**
     * The popup text is not changed for "%"; the position comes from the adapter's name lookup.
     */
    protected void scrollToIndex(String indexTitle) {
        if (contactList != null) {
            if (indexDialogView != null && !"%".equals(indexTitle)) {
                indexDialogView.setText(indexTitle);
            }
            int position = adapter.findPositionByName(indexTitle);
            scrollToPosition(position);
        }
    }

    protected void showIndexDialog() {
        // The popup shows only while the index bar itself is visible.
        if (indexTitleView.getVisibility() == View.VISIBLE && indexDialogView != null) {
            indexDialogView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideIndexDialog() {
        indexDialogView.setVisibility(View.GONE);
    }

    /**
     * The index bar is hidden while searching or when there are no titles.
     */
    public void updateIndexView() {
        if (indexTitleView != null) {
            if (indexTitles != null && indexTitles.length > 0 && !searching) {
                indexTitleView.setIndexTitles(indexTitles);
                indexTitleView.setVisibility(View.VISIBLE);
            } else {
                indexTitleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDoubleClicked() {
        scrollToPosition(0);
    }

    @Override
    public void onConfigChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onSelectedCountChanged() {
        updateSelectedCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_cb:
                if (v.getTag() != null) {
                    onSingleItemSelected((Integer) v.getTag());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only department rows toggle here; any other type does nothing.
     */
    private void onSingleItemSelected(Integer position) {
        LogUtil.debug("selectFragment", "onSingleItemSelected()", position);
        ContactItem item = (ContactItem) adapter.getItem(position);
        if (item != null && !item.isViewTypeZero()) {
            LogUtil.debug("selectFragment", "type", item.mType, "itemId", item.getItemId());
            switch (item.mType) {
                case 2:
                    boolean isChecked = adapter.isItemChecked(position);
                    adapter.setItemSelectedAt(position, !isChecked);
                    if (itemSelectListener != null) {
                        itemSelectListener.onItemSelected(this, item, !isChecked);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            refreshView();
        }
    }

    /**
     * Holds one selection session's settings; openDepartment passes the same object to every child
     * fragment. Default scene is 100, selection is multi by default, and selectLimit -1 with an
     * empty limitMessage sets no limit here.
     */
    public static class SelectParams {
        public int scene = 100;
        public boolean showCheckBox = true;
        public boolean multiSelect = true;
        public String title = null;
        public long conversationId = -1;
        public int filterType = 0;
        public boolean allowEmpty = false;
        public List<ContactItem> selectedItems;
        public long[] selectedIds;
        public List<ContactItem> extraItems;
        public Department rootDepartment = null;
        public int selectLimit = -1;
        public String limitMessage = "";

        @Override
        public String toString() {
            return "parmas{" +
                    "sence = " + scene +
                    " multiSelect= " + multiSelect +
                    " mConvId = " + conversationId +
                    "}";
        }
    }

    /**
     * Holds the fragment it refreshes; only a change in child departments triggers a refresh, and
     * the other callbacks do nothing.
     */
    class DepartmentObserver implements IDepartmentObserver {
        private DepartmentSelectFragment departmentRef = null;

        public DepartmentObserver(DepartmentSelectFragment fragment) {
            this.departmentRef = fragment;
        }

        @Override
        public void onPropertyChanged(Department department) {
        }

        @Override
        public void onMembersChanged(User[] lostUsers) {
        }

        @Override
        public void onChildsDepartmentChanged(long[] departmentId) {
            if (departmentRef != null) {
                departmentRef.notifyDataSetChanged();
            }
        }
    }

    /**
     * onItemSelected reports one toggled item; onItemsSelected reports a select-all batch with the
     * shared new state.
     */
    public interface SelectionListener {
        void onItemSelected(DepartmentSelectFragment fragment, ContactItem item, boolean isChecked);

        void onItemsSelected(DepartmentSelectFragment fragment, List<ContactItem> item, boolean isChecked);
    }
}
