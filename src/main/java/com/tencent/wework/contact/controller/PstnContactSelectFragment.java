/*
 * Shows a phone-call contact picker backed by a PstnSelectAdapter. The fragment fills the adapter
 * from ContactLoaderManager's memory or disk cache in initData, from loader callbacks afterwards,
 * and with call logs and hot contacts from PstnCallManager. It registers itself as a
 * PstnCallManager observer and as a contact-load listener in initData, and removes both in
 * onDestroy. Taps and special items go through handlePstnCallClick, which opens
 * PstnOutCallActivity, in some cases after a confirm dialog. Search text goes to the adapter,
 * which reports back per search task through onContactSearchResult.
 */
package com.tencent.wework.contact.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.pb.pstn.controller.PstnOutCallActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.ContactData;
import unnamed.ContactLoadListener;
import unnamed.ContactLoaderManager;
import unnamed.ContactModels;
import unnamed.Callback;
import unnamed.CustomInputDialog;
import unnamed.DialogUtil;
import unnamed.AppContext;
import unnamed.ContactSelectHelper;
import unnamed.LoaderTrace;
import unnamed.LoginState;
import unnamed.Logger2;
import unnamed.PbCallLogItem;
import unnamed.PhoneCallHelper;
import unnamed.PhoneNumberNormalizer;
import unnamed.PhoneUtils;
import unnamed.PstnCallManager;
import unnamed.PstnSelectAdapter;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * Picker for outgoing phone calls. In single-select mode a tap on a contact starts a call; in
 * multi-select mode taps and typed numbers add people to a selection, up to
 * selectParams.limitCount.
 */
@SuppressLint("ValidFragment")
public class PstnContactSelectFragment extends CommonSelectFragment implements
        ContactLoadListener,
        PstnCallManager.DataChangeListener,
        PstnSelectAdapter.SearchCallback {

    /**
     * Replaced by the constructor's argument and passed to PstnOutCallActivity with every call
     * opened here.
     */
    private UserSceneType sceneType = new UserSceneType(11, 0L);

    @SuppressLint("ValidFragment")
    public PstnContactSelectFragment(SuperActivity activity, UserSceneType userSceneType) {
        super(activity);
        this.sceneType = userSceneType;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        LoaderTrace.beginSection("PstnContactSelectFragment initData");
        // The observer and load listener added here are removed in onDestroy; until then
        // PstnCallManager changes arrive in onDataChanged and loader results in onContactsLoaded.
        PstnCallManager.getInstance().addObserver(this);
        super.initData(context, attrs);
        final ContactLoaderManager contactLoaderManager = ContactLoaderManager.getInstance();
        contactLoaderManager.addListener(this);
        List<ContactData> contacts = contactLoaderManager.getMemCacheContacts();
        // Falls back to the disk-cached list when the memory list is null or holds more than 540
        // entries; e.g. a memory list of 600 is replaced by the cached one, while one of 200 is
        // used directly.
        if (contacts == null || contacts.size() > 540) {
            contacts = contactLoaderManager.getCachedContacts();
        }
        // If both sources are null, the adapter keeps its current data until a loader delivers.
        if (contacts != null) {
            setContacts(contacts);
        }
        LoaderTrace.endSection("PstnContactSelectFragment initData");
    }

    @Override
    public void initView() {
        LoaderTrace.beginSection("PstnContactSelectFragment initView");
        super.initView();
        // Multi-select passes a null call log, which updateCallLogAndHot skips, so only the
        // hot-contact ranking is refreshed; single-select refreshes both.
        if (isMultiSelectAllowed()) {
            updateCallLogAndHot(null, PstnCallManager.getInstance().getCallLogList(false, true));
        } else {
            updateCallLogAndHot(PstnCallManager.getInstance().getCallLogList(false, false), PstnCallManager.getInstance().getCallLogList(false, true));
        }
        LoaderTrace.endSection("PstnContactSelectFragment initView");
    }

    @Override
    protected boolean canLoadMore() {
        // Paging is off; setContacts fills the list whole.
        return false;
    }

    @Override
    public void onStart() {
        LoaderTrace.beginSection("PstnContactSelectFragment onStart");
        super.onStart();
        // Starts the cache loader on each start; its results come back through onContactsLoaded.
        ContactLoaderManager.initCacheLoaderForFragment(this, null);
        LoaderTrace.endSection("PstnContactSelectFragment onStart");
    }

    @Override
    public void onDestroy() {
        PstnCallManager.getInstance().removeObserver(this);
        ContactLoaderManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    protected void updateTopBar() {
        // Skipped in search mode; otherwise sets the back, title and search buttons in slots 1, 2
        // and 16.
        if (!this.isSearchMode) {
            mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
            mTopBarView.setButton(2, -1, mTitle);
            mTopBarView.setButton(16, R.drawable.top_bar_search_normal, null);
        }
    }

    /**
     * Entry point for the dial action: multi-select asks for a number to add, and single-select
     * opens the dial pad.
     */
    protected void onPstnCallClick() {
        if (this.isMultiSelectAllowed()) {
            addPstnNumber();
        } else {
            directDial();
        }
    }

    private void addPstnNumber() {
        StatisticsUtil.report(StatisticsUtil.EmCountReportItem.PSTN_MULTI_ADDNUM_CONTACTLIST, 1);
        // Refuses to open the input dialog when the adapter already reports the limit reached.
        if (pstnAdapter != null && pstnAdapter.isOverLimit(selectParams.limitCount)) {
            ToastUtil.show(getLimitMessage(), 3);
            return;
        }

        DialogUtil.showInputDialogWithWatcher(getActivity(),
                AppContext.getString(R.string.pstn_input_phone),
                null,
                AppContext.getString(R.string.common_ok),
                AppContext.getString(R.string.common_cancel),
                AppContext.getString(R.string.pstn_input_phone_hint),
                null, 2, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Keeps the confirm button disabled while PstnSelectAdapter.isInvalidPhone
                        // rejects the text, and does nothing if the dialog reference has been
                        // cleared.
                        if (DialogUtil.inputDialogRef.get() != null)
                            DialogUtil.inputDialogRef.get().setPositiveEnabled(!PstnSelectAdapter.isInvalidPhone(s.toString()));
                    }
                }, new CustomInputDialog.InputValidator() {
                    @Override
                    public boolean validate(boolean positive, String input) {
                        // Adds the number only when called with positive false and a non-empty
                        // input, and returns true in every case.
                        if (!positive && !PhoneUtils.isEmpty(input)) {
                            StatisticsUtil.report(StatisticsUtil.EmCountReportItem.PSTN_MULTI_ADDNUM_DEFINE, 1);
                            addPhoneNumber(input);
                        }
                        return true;
                    }
                });
    }

    private void addPhoneNumber(String num) {
        if (pstnAdapter != null) {
            // Strips non-phone characters first, so the blank check and the lookups below see the
            // filtered string.
            num = PhoneNumberNormalizer.filterPhoneChars(num);
            if (!StringUtils.isBlankOrNull(num)) {
                // Any number that contains the logged-in user's mobile is refused.
                if (num.contains(LoginState.getLoginUser().getInfo().mobile)) {
                    ToastUtil.showRes(R.string.pstn_select_self_number, 0);
                    return;
                }
                // Reuses the adapter's item for a known number so the selection matches that
                // contact; an unknown number becomes a new type-9 item.
                ContactItem item = pstnAdapter.findItemByPhone(num);
                if (item == null) {
                    item = new ContactItem(9, num, false);
                }
                if (pstnAdapter.isTalkingMember(item)) {
                    ToastUtil.showRes(R.string.pstn_select_talking_member_number, 0);
                    return;
                }
                // Each check here returns with a toast, so a number is selected at most once and
                // never for someone already in the call.
                final boolean selected = pstnAdapter.isSelected(item);
                if (selected) {
                    ToastUtil.showRes(R.string.pstn_select_duplicate_number, 0);
                    return;
                }

                // Selection happens only when checkMultiLimit returns false; selected is false at
                // this point, so the item is marked selected and the listener receives true.
                if (!PstnCallManager.checkMultiLimit(getActivity())) {
                    pstnAdapter.setSelected(item, !selected);
                    if (selectListener != null)
                        selectListener.onItemSelected(this, item, selected ? false : true);
                }

            }
        }
    }

    private void directDial() {
        // Request code 2009 is matched in onActivityResult, which places the call with the
        // returned number.
        DialPadActivity.start(getActivity(),
                2009, R.string.pstn_call_direct);
    }

    @Override
    protected void loadContacts() {
    }

    @Override
    protected void setupList() {
        // The adapter's mode is fixed from isMultiSelectAllowed when it is created.
        pstnAdapter = new PstnSelectAdapter(getActivity(), this.isMultiSelectAllowed());
        pstnAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Only search results drive the empty view; outside search mode, data changes
                // leave it alone.
                if (PstnContactSelectFragment.this.isSearchMode) {
                    PstnContactSelectFragment.this.updateEmptyView();
                }
            }
        });
        setContactAdapter(pstnAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Multi-select taps toggle selection in the base class; single-select taps either place a
        // call or navigate.
        if (isMultiSelectAllowed()) {
            super.onItemClick(parent, view, position, id);
        } else {
            ContactItem contactItem = (ContactItem) contactAdapter.getItem(position);
            // Null items and view-type-zero rows are ignored.
            if (null != contactItem && !contactItem.isViewTypeZero()) {
                if (ContactSelectHelper.isFunctionItem(contactItem)) {
                    // Function items are routed by item id to navigateDepartmentFromFilter with
                    // filter 0, 4 or 7; any other id does nothing.
                    if (contactItem.getItemId() == -200002L) {
                        navigateDepartmentFromFilter(null, this, 0);
                    } else if (contactItem.getItemId() == -200007L) {
                        navigateDepartmentFromFilter(null, this, 4);
                    } else if (contactItem.getItemId() == -200009L) {
                        navigateDepartmentFromFilter(null, this, 7);
                    }
                } else {
                    handlePstnCallClick(contactItem);
                }
            }
        }
    }

    /**
     * 拨打电话
     */
    private boolean handlePstnCallClick(ContactItem item) {
        // Returns true when a call or a confirm dialog was started, and false for null items, for
        // multi-select, and for types other than 5 and 1.
        boolean handled = false;
        Logger2.debug("PstnContactSelectFragment", "handleOnPstnCallClick: ", item);
        if (item == null) {
            return false;
        }

        // In multi-select only the type-4 item with id -200014 reacts, by opening the add-number
        // dialog; the result is false either way.
        if (this.isMultiSelectAllowed()) {
            if (item.mType == 4
                    && item.getItemId() == -200014L) {
                onPstnCallClick();
            }
            return false;
        }

        if (5 == item.mType) {
            String sourceName = null;
            String headUrl = null;
            long contactId = 0;
            // Source 1 supplies its own head URL, contact id and description; otherwise the head
            // URL is looked up by contact id and contactId stays 0, so the call opens in mode 1.
            if (1 == item.mPhoneContact.getSource()) {
                headUrl = item.mPhoneContact.getHeadUrl();
                contactId = item.mPhoneContact.getContactId();
                sourceName = item.mPhoneContact.getDescription();
            } else {
                headUrl = ContactData.getHeadUrl(item.mPhoneContact.getContactId());
            }
            openPstnCallActivity(item.mPhoneContact.getDisplayName(), headUrl,
                    item.mPhoneContact.getPhone(), sourceName, contactId, 0);
            handled = true;
        } else if (1 == item.mType) {
            ContactModels.ContactItem2 contactInfo = ContactModels.ContactItem2.of(item.getUser());
            // Closes the picker when the confirm helper reports true.
            Callback callback = new Callback() {
                @Override
                public void call(Object obj) {
                    handleResult((Boolean) obj);
                }

                public void handleResult(Boolean result) {
                    if (result) {
                        PstnContactSelectFragment.this.finish();
                    }
                }
            };
            // sameCompany is true when the contact's corp id differs from the logged-in corp id.
            boolean sameCompany = LoginState.getCorpId() == contactInfo.getCorpId() ? false : true;
            // When sameCompany is true and either flag is set, a cross-corp confirm runs;
            // otherwise the 1024 flag alone gives a plain confirm; the logged-in user's own item
            // skips both confirms and dials directly.
            if (sameCompany && (contactInfo.isFlagSet262144() || contactInfo.isFlagSet1024()) && item.getItemId() != LoginState.getVid()) {
                PhoneCallHelper.confirmCrossCorpCall(getActivity(), contactInfo.getUserId(), callback);
                handled = true;
            } else if (contactInfo.isFlagSet1024() && item.getItemId() != LoginState.getVid()) {
                PhoneCallHelper.confirmCall(getActivity(), contactInfo.getUserId(), callback);
                handled = true;
            } else {
                // The item id fills the contactId argument, so a non-zero id opens mode 2, and the
                // user's info attr fills vid.
                openPstnCallActivity(item.getUserTitle(true), item.getAvatarUrl(),
                        item.getPhone(), item.getUser().getCorpName(), item.getItemId(), item.getUser().getInfo().attr);
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void onContactsLoaded(int loaderId, List<ContactData> data, boolean finished) {
        Logger2.info("PstnContactSelectFragment", "onLoadContacFinished: ", loaderId, finished);

        // Partial results are dropped when null or smaller than the adapter's current count, so a
        // partial list cannot replace a fuller one; e.g. with 300 shown, a partial load of 120 is
        // ignored but a finished load of 120 is applied.
        if (!finished) {
            if (data == null || data.size() < pstnAdapter.getContactCount())
                return;
        }

        // Only the cache and contact loaders feed the list; other loader ids are ignored.
        switch (loaderId) {
            case R.id.contact_cache_loader_id:
            case R.id.contact_loader_id: {
                setContacts(data);
            }
            break;
        }
    }

    @Override
    protected void onSearchClicked() {
        // The adapter is switched into search mode before the base class enters it.
        pstnAdapter.setSearchMode(true);
        super.onSearchClicked();
    }

    @Override
    protected void exitSearchMode() {
        // The adapter leaves search mode first, then the base class, and the list is refreshed
        // last.
        pstnAdapter.setSearchMode(false);
        super.exitSearchMode();
        refreshView();
    }

    private void setContacts(List<ContactData> data) {
        if (pstnAdapter != null) {
            // Sections are read after setContactData so the index bar matches the new data;
            // nothing happens until setupList has created the adapter.
            pstnAdapter.setContactData(data, true);
            setIndexTitles(pstnAdapter.getSections());
            refreshView();
        }
    }

    private void openPstnCallActivity(String displayName, String headUrl, String phoneNum,
                                      String sourceName, long contactId, long vid) {
        Logger2.info("PstnContactSelectFragment", "openPstnCallActivity: ", displayName, phoneNum, contactId);
        // A contact id of 0, as for dialed numbers, opens mode 1; any other id opens mode 2.
        StatisticsUtil.report(StatisticsUtil.EmCountReportItem.PSTN_SINGLE_OUT_CONTACTLIST, 1);
        PstnOutCallActivity.openCallActivity(getActivity(), displayName, headUrl, phoneNum,
                sourceName, contactId, vid, 0 == contactId ? 1 : 2, sceneType);
    }

    @Override
    public boolean onSpecialItemSelected(ContactItem item, int section, long position) {
        // Special items share the tap path, and its result tells the caller whether the item was
        // handled.
        return handlePstnCallClick(item);
    }

    @Override
    protected void onSearchTextChanged(String text) {
        // Flag 6 is set before the search starts; onContactSearchResult clears 2 and 4 as the
        // phone-contact and recent-contact tasks report.
        isSearchMode = true;
        Logger2.warn("PstnContactSelectFragment", "onSearchFilterChagned: ", text, 6);
        setSearchFlag(text, 6);
        pstnAdapter.search(text, this);
        refreshView();
        super.onSearchTextChanged(text);
    }

    @Override
    public void onContactSearchResult(String text, int taskId) {
        Logger2.warn("PstnContactSelectFragment", "onContactSearchResult: ", text, taskId);
        switch (taskId) {
            case R.id.phone_contact_search_task_id:
                clearSearchFlag(text, 2);
                break;
            case R.id.recent_contact_search_task_id:
                clearSearchFlag(text, 4);
                break;
        }
    }

    @Override
    protected boolean isSearchResultEmpty() {
        // Counts as empty only in search mode, when the adapter has zero results and the base
        // class's results are also empty.
        return isSearchMode && pstnAdapter.getSearchResultCount() <= 0
                && super.isSearchResultEmpty();
    }

    /**
     * Created in setupList and null before that; setContacts, updateCallLogAndHot and
     * addPhoneNumber check it.
     */
    private PstnSelectAdapter pstnAdapter;

    @Override
    public void onDataChanged() {
        // Same split as initView, repeated whenever PstnCallManager reports a change.
        if (this.isMultiSelectAllowed()) {
            updateCallLogAndHot(null, PstnCallManager.getInstance().getCallLogList(false, true));
        } else {
            updateCallLogAndHot(PstnCallManager.getInstance().getCallLogList(false, false), PstnCallManager.getInstance().getCallLogList(false, true));
        }
    }

    public void updateCallLogAndHot(List<PbCallLogItem> loglist, List<PbCallLogItem> rankinglist) {
        // A null list leaves that part of the adapter unchanged; hot contacts are matched against
        // ContactLoaderManager's contact index.
        if (pstnAdapter != null) {
            LoaderTrace.beginSection("PstnContactSelectFragment updatePstnCalllog");
            if (loglist != null) {
                pstnAdapter.setCallLogs(loglist);
            }
            LoaderTrace.endSection("PstnContactSelectFragment updatePstnCalllog");

            LoaderTrace.beginSection("PstnContactSelectFragment updatePstnHotContacts");
            if (rankinglist != null)
                pstnAdapter.setHotContacts(rankinglist, ContactLoaderManager.getInstance().getContactIndex(), true);
            LoaderTrace.endSection("PstnContactSelectFragment updatePstnHotContacts");
        }
    }

    @Override
    protected boolean shouldUpdateTopBarOnSelect() {
        return true;
    }

    @Override
    public void onTopBarUpdate() {
        super.onTopBarUpdate();
        // Redraws the rows after each top-bar update so their state matches it.
        pstnAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Handles the dial-pad result started by directDial: a non-blank number opens the call
            // with no name, head URL or contact id, and anything else goes to the base class.
            if (requestCode == 2009 && data != null) {
                String num = data.getStringExtra("intent_extra_phonenum");
                if (!StringUtils.isBlankOrNull(num)) {
                    openPstnCallActivity("", "", num, "", 0, 0);
                    return;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
