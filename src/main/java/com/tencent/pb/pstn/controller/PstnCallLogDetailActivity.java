/*
 * Shows one phone number's detail screen: a header with name and photo, a list of numbers to call,
 * and the number's call history. onCreate reads the number and a call-log flag from the intent,
 * picks or builds the PbCallLogItem in callLog, and fills the three views. Two async paths then
 * enrich callLog and redraw the header through refreshHeader: a user fetch by vid that answers in
 * onResult, and a contact lookup on a worker thread that posts to onContactResolved. phoneEntries
 * backs numberAdapter, and mUser holds the fetched user for messaging and saving contacts.
 * Observers added in onCreate are removed in onDestroy.
 */
package com.tencent.pb.pstn.controller;

import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.contact.views.ContactSummaryView;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.BaseListAdapter;
import unnamed.CallLogAdapter;
import unnamed.ContactData;
import unnamed.ContactDao;
import unnamed.ContactModels;
import unnamed.ContactProtos;
import unnamed.ContactUtil;
import unnamed.DialogUtil;
import unnamed.MenuItem2;
import unnamed.PbCallLogItem;
import unnamed.PermissionHelper;
import unnamed.PhoneNumberNormalizer;
import unnamed.PstnCallManager;
import unnamed.SettingEngine;
import unnamed.StringUtil3;
import unnamed.StringUtils2;
import unnamed.SystemContactUtil;
import unnamed.TelLocationFinder;
import unnamed.ThreadUtil;
import unnamed.UserInfo;
import unnamed.UserManager;
import unnamed.ViewUtil;
import unnamed.CustomListDialog;

/**
 * Acts as its own listener for call-log changes, top bar clicks, user fetch results and menu
 * choices, so each callback reads the shared callLog and view fields directly.
 */
public class PstnCallLogDetailActivity extends SuperActivity implements
        PstnCallManager.DataChangeListener, TopBarView.OnButtonClickedListener,
        IGetUserByIdCallback,
        CustomListDialog.ItemSelectionListener {

    /**
     * Drives the header and the number rows. In call-log mode it is the first log returned for the
     * number, otherwise a placeholder. onResult and onContactResolved update it in place.
     */
    private PbCallLogItem callLog;

    /**
     * Visible only once onCreate finds a positive vid, which also replaces its first click
     * handler.
     */
    private View sendMsgButton;

    /**
     * In call-log mode onCreate overwrites the intent value with callLog.getPhone(), so later
     * comparisons use the stored form.
     */
    private String phone;
    /**
     * One row of the number list; primary draws the number in blue, and vid is passed to the call
     * screen when the row is tapped.
     */
    class PhoneEntry {
        public String label;
        public String number;
        public boolean primary;
        public long vid;
    }
    /**
     * Stored as the row view's tag in newView; bindView sets entry so the click handler dials the
     * number currently bound to that row.
     */
    class ViewHolder {
        public PhoneEntry entry;
        public TextView numberText;
        public TextView infoText;
    }

    /**
     * Read from the "calllog" extra with a default of true, so an intent without the extra behaves
     * as call-log mode.
     */
    private boolean fromCallLog = true;

    /**
     * Replaced as a whole in onContactResolved; every change is followed by notifyDataSetChanged
     * on numberAdapter.
     */
    private List<PhoneEntry> phoneEntries = new ArrayList<PhoneEntry>();

    private TopBarView mTopBarView;
    private ContactSummaryView summaryView;
    private SuperListView numberListView;

    private SuperListView calllogListView;
    private View seeMoreView;
    private CallLogAdapter callLogAdapter;

    /**
     * Uses the application context, so no caller activity is needed; the two extra keys must match
     * the ones read in onCreate.
     */
    public static void start(String phone, boolean fromCallLog) {
        Intent intent = new Intent(AppUtils.appContext,
                PstnCallLogDetailActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("calllog", fromCallLog);
        AppUtils.startActivitySafely(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each early exit calls finish before any view or adapter exists, which is why finish
        // checks callLogAdapter for null.
        if (getIntent() == null) {
            finish();
            return;
        }
        phone = getIntent().getStringExtra("phone");
        fromCallLog = getIntent().getBooleanExtra("calllog", true);
        if (TextUtils.isEmpty(phone)) {
            finish();
            return;
        }

        // In call-log mode a number with no logs closes the screen, because the header needs a
        // real log item.
        if (fromCallLog) {
            List<PbCallLogItem> items = PstnCallManager.getInstance()
                    .getCallLogsByPhone(phone);
            if (items.isEmpty()) {
                finish();
                return;
            }
            callLog = items.get(0);
            phone = callLog.getPhone();
        } else {
            // Placeholder carrying only the number, with zero for the three numeric fields; its
            // vid is not positive, so no user fetch follows.
            callLog = new PbCallLogItem(phone, 0L, 0L, 0L, 2);
        }

        setContentView(R.layout.pstn_freecall_detail_layout);
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);

        // Slot 1 is the back button and slot 2 the title; onTopBarViewButtonClicked dispatches on
        // the same slot numbers.
        mTopBarView.setButton(1,
                R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0,
                fromCallLog ? R.string.pstn_call_detail_title: R.string.contact_detail_title);
        mTopBarView.setOnButtonClickedListener(this);
        seeMoreView =  findViewById(R.id.see_more);
        seeMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the limit of 5 set below with -1, then re-measures the list so every
                // row fits and hides the button itself.
                callLogAdapter.setDisplayLimit(-1);
                calllogListView.setListViewHeightBasedOnChildren();
                seeMoreView.setVisibility(View.GONE);
            }
        });
        sendMsgButton = findViewById(R.id.bt_send_msg);
        sendMsgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a positive vid this handler is replaced further down by one that checks
                // mUser for null first.
                MessageListActivity.startActivityByUser(mUser, null, true, 1);
            }
        });
        summaryView = (ContactSummaryView) findViewById(R.id.contact_summary);
        ViewUtil.setLayoutSize(summaryView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        calllogListView = (SuperListView) findViewById(R.id.calllog_list_view);
        numberListView = (SuperListView) findViewById(R.id.number_list_view);
        // numberAdapter is a field initializer, so it already exists here even though it is
        // declared at the end of the class.
        numberListView.setAdapter(numberAdapter);

        callLogAdapter = new CallLogAdapter(this);
        // At most five logs show at first; the last line of onCreate shows see-more only when
        // hasMore reports further rows.
        callLogAdapter.setDisplayLimit(5);

        calllogListView.setAdapter(callLogAdapter);

        if (fromCallLog) {
            // Observed once the list exists: a change while the layout inflates has nothing to show yet.
            PstnCallManager.getInstance().addObserver(this);
            callLogAdapter.setData(PstnCallManager.getInstance().getCallLogsByPhone(phone));
            // The list height is recomputed after every data change, here and in onDataChanged, so
            // that all rows are measured.
            calllogListView.setListViewHeightBasedOnChildren();
        } else {
            calllogListView.setVisibility(View.GONE);
        }
        try {
            // Compares the filtered number with the user's unfiltered phone; a missing user
            // throws, which is swallowed and leaves phoneMismatch false.
            if (!PhoneNumberNormalizer.filterPhoneChars(phone).equals(callLog.mUser.getInfo().phone)) {
                phoneMismatch = true;
            }
        } catch (Throwable e) {
        }
        // Unless the number counts as external, it becomes the single row, labeled with its
        // location or with "unknown", and the more button is shown.
        if (!isExternalPhone()) {
            PhoneEntry entry = new PhoneEntry();
            entry.number = phone;
            entry.vid = callLog.getVid();
            entry.label = TelLocationFinder.getInstance().formatLocation(entry.number);
            if (StringUtil3.isBlank(entry.label)) {
                entry.label = getString(R.string.unknown);
            }

            phoneEntries.add(entry); //加入到 phoneEntries里
            numberAdapter.notifyDataSetChanged();
            mTopBarView.setButton(8, R.drawable.top_bar_more_normal, 0);

        }
        numberListView.setListViewHeightBasedOnChildren();
        // The list and its tip are hidden together whenever no row remains, for example for an
        // external number.
        numberListView.setVisibility(phoneEntries.size() <=0? View.GONE : View.VISIBLE);
        findViewById(R.id.phone_tip).setVisibility(phoneEntries.size() <=0?View.GONE:View.VISIBLE);
        refreshHeader();
        if (callLog.getVid() > 0) {
            // Asks for the user behind vid with scene 14 and this log's store id; the answer
            // arrives in onResult.
            UserManager.getUsersByIdWithScene(new long[]{callLog.getVid()}, 14,
                    PbCallLogItem.storeIdOf(callLog), this);
            sendMsgButton.setVisibility(View.VISIBLE);

            sendMsgButton.setOnClickListener(new View.OnClickListener() { //跳转到消息列表页
                @Override
                public void onClick(View v) {
                	if(mUser != null){
                		 MessageListActivity.startActivityByUser(mUser, null, false, 1);
                	}
                }
            });
        }

        // On grant, contactLookupTask runs on a worker thread. A contacts observer reruns it on
        // every change. A refusal shows the permission dialog instead.
        PermissionHelper.requestPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted) {
                if (granted) {
                    ThreadUtil.runInBackground(contactLookupTask);
                    // The handler uses the main looper, so onChange runs on the main thread and
                    // only posts the lookup back to a worker. The field keeps it for onDestroy.
                    contactObserver = new ContentObserver(new Handler(getMainLooper())) {
                                @Override
                                public void onChange(boolean selfChange) {
                                    ThreadUtil.runInBackground(contactLookupTask);
                                }
                            };
                    // Passing true also reports changes under descendant URIs of the contacts
                    // table.
                    getContentResolver().registerContentObserver(
                            ContactsContract.Contacts.CONTENT_URI, true, contactObserver);
                } else {
                    PermissionHelper.showPermissionDeniedDialog(PstnCallLogDetailActivity.this, R.string.running_permission_contact, null);
                }
            }
        });
        seeMoreView.setVisibility(callLogAdapter.hasMore()?View.VISIBLE:View.GONE);
    }

    /**
     * Set only in onCreate.
     */
    boolean phoneMismatch = false;

    /**
     * Stays null unless the contacts permission is granted, so onDestroy checks before
     * unregistering.
     */
    private ContentObserver contactObserver;

    /**
     * Runs on a worker thread. It queries contacts by phone, falls back to a phone lookup, and
     * keeps the last contact with a detail whose filtered value equals the log's number. It stops
     * early at a named match whose contact id or display name agrees with the log. Example: A (id
     * 5) and B (id 9) both match and the log's contact id is 9; after A it goes on, after B it
     * breaks with B.
     */
    private Runnable contactLookupTask = new Runnable() {
        @Override
        public void run() {
            // A one-slot array lets the final inner Runnable read the result written in the loop.
            final ContactData[] contact = new ContactData[]{null};
            List<ContactData> contactDatas;
            contactDatas = ContactDao.queryContactsByPhones(PstnCallLogDetailActivity.this,
                    new String[]{callLog.getPhone()}, null);
            if (null == contactDatas || contactDatas.size()<=0){
                contactDatas = ContactDao.findContactsByPhoneLookup(PstnCallLogDetailActivity.this,
                        new String[]{callLog.getPhone()}, null);
            }
            if (contactDatas != null) {

                for (ContactData data : contactDatas) {
                    for (ContactProtos.ContactDetail detail : data.details) {
                        if (!TextUtils.isEmpty(detail.value)
                                && StringUtils2.equals(PhoneNumberNormalizer.filterPhoneChars(detail.value), callLog.getPhone())) {
                            contact[0] = data;
                        }
                    }
                    if (contact[0] != null && !TextUtils.isEmpty(contact[0].displayName)) {
                        if (contact[0].getContactId() == callLog.getContactId()
                                || TextUtils.equals(contact[0].displayName, callLog.getTitle())) {
                        	break;
                        }
                    }
                }
            }
            // The result, null when nothing matched, goes back to the main thread because
            // onContactResolved touches views.
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    onContactResolved(contact[0]);
                }
            });
        }
    };

    /**
     * Returns false when the number equals the user's phone after filtering both, or when the
     * comparison throws because there is no user. Otherwise the attr bits decide: 65536 is checked
     * first and wins. Example: attr with both 65536 and 2048 set gives false; 2048 alone gives
     * true; none of the four bits gives false.
     */
    private boolean isExternalPhone() {
        boolean external = false;
        boolean mismatch = false;
        try {
            mismatch = !PhoneNumberNormalizer.filterPhoneChars(phone)
                    .equals(PhoneNumberNormalizer.filterPhoneChars(callLog.mUser.getInfo().phone));
        } catch (Throwable e) {
        }
        // only applies when the user's own phone differs from this number
        if (!mismatch)
            return false;

        long attr = callLog.mUser != null ? callLog.mUser.getInfo().attr : 0L;
        if (AppUtils.hasAnyFlag(attr, 65536L)) {
            external = false;
        } else if (AppUtils.hasAnyFlag(attr, 2048L) ||
                AppUtils.hasAnyFlag(attr, 1024L) ||
                AppUtils.hasAnyFlag(attr, 262144L)) {
            external = true;
        }
        return external;
    }
    /**
     * Sets the title and letter photo from getTitle first. For a named log in the same corp it
     * then shows the name, nickname, gender and job, and the head URL photo is applied last.
     */
    private void refreshHeader() {
        summaryView.setPhotoImage(callLog.getTitle());
        summaryView.setTitle(callLog.getTitle());

        // True when the user's corp id differs from the account's corp id; then both subtitles are
        // cleared. Any exception leaves it false.
        boolean thisCorp = false;
        try {
             if (ContactModels.ContactItem2.of(callLog.mUser).getCorpId() != AccountManager.getCorpId()) {
                 thisCorp = true;
             }
        }catch (Exception e){}
        if (!callLog.hasName() || thisCorp) {
            summaryView.setSubTitle1("");
            summaryView.setSubTitle2("");
        } else {
            String name, nickName;
            // English-name mode swaps the roles, so the raw nickname becomes the title and the
            // name the subtitle.
            if (SettingEngine.getInstance().isEngNameMode()) {
                name = callLog.getRawNickname();
                nickName = callLog.getName();
            } else {
                name = callLog.getName();
                nickName = callLog.getRawNickname();
            }

            summaryView.setTitle( name);
            summaryView.setSubTitle1(nickName);
            summaryView.setGender(2 == callLog.getGender());
            summaryView.setSubTitle2( callLog.getJob());
            summaryView.setPhotoImage(name);
        }
        summaryView.setPhotoImage(callLog.getHeadUrl(), 0);
        summaryView.setBackGroundColor(getResources().getDrawable(
                R.drawable.common_item_background_color));
        // && binds before ||, so the more button is hidden for an external number or when vid is
        // not positive and contactId is at least 0. Example: vid 0 with contactId -1 after a
        // failed lookup keeps it shown.
        if (callLog.getVid() <= 0 && callLog.getContactId() >= 0 || isExternalPhone()) {
            mTopBarView.setButton(8, 0, 0);
        } else {
            mTopBarView.setButton(8, R.drawable.top_bar_more_normal, 0);
        }
    }
    @Override
    public void onTopBarViewButtonClicked(View view, int buttonBarType) {
         switch (buttonBarType) {
        // Back closes the screen through finish, which also plays the slide animation.
        case 1:
            finish();
            break;
        case 8:
            showMoreMenu();
            break;
        default:
            break;
        }
    }
    /**
     * Offers a single action 0 entry; onItemSelected answers it by opening the save-contact menu.
     */
    private void showMoreMenu() {
        List<MenuItem2> items = new ArrayList<MenuItem2>(2);
        items.add(new MenuItem2(AppUtils.getString(R.string.do_more_save_contact), 0));
        DialogUtil.showItemList(this, null, items, this);
    }

    /**
     * A positive contact id offers only editing (action 3) under a title with name and phone.
     * Otherwise, including id 0, it offers new contact (1) and add to existing (2) with no title.
     */
    private void showSaveContactMenu() {
        List<MenuItem2> items = new ArrayList<MenuItem2>(2);

        String title = null;
        if (callLog.getContactId() > 0) {
            title = AppUtils.getString(R.string.contact_save_title,
                    callLog.getName(), callLog.getPhone());
            items.add(new MenuItem2(AppUtils
                    .getString(R.string.edit_current_contact), 3));
        } else {
            items.add(new MenuItem2(AppUtils
                    .getString(R.string.add_new_contact), 1));
            items.add(new MenuItem2(AppUtils
                    .getString(R.string.add_to_exist_contact), 2));
        }
        DialogUtil.showItemList(this, title, items, this);

    }

    /**
     * Called by PstnCallManager when logs change; reloads this number's logs, re-measures, and
     * re-evaluates the see-more button.
     */
    @Override
    public void onDataChanged() {
        callLogAdapter.setData(PstnCallManager.getInstance().getCallLogsByPhone(phone));
        calllogListView.setListViewHeightBasedOnChildren();
        seeMoreView.setVisibility(callLogAdapter.hasMore()?View.VISIBLE:View.GONE);
    }

    /**
     * Null until onResult finds the user matching vid; the send-message handler and the
     * save-contact fallback both check it.
     */
    private User mUser;
    @Override
    public void onResult(int result, User[] users) {
        try {
            for (User user : users) {
                if (user.getRemoteId() == callLog.getVid()) {
                    callLog.updateFromUser(user);
                    refreshHeader();
                    mUser = user;
                    summaryView.setRightArrowListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 从服务器返回数据启动ContactDetail
                            ContactDetailActivity.open(
                                    PstnCallLogDetailActivity.this, mUser,
                                    new UserSceneType(
                                            14,
                                            PbCallLogItem.storeIdOf(callLog)));
                        }
                    });
                    summaryView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 从服务器返回数据启动ContactDetail
                            ContactDetailActivity.open(
                                    PstnCallLogDetailActivity.this, mUser,
                                    new UserSceneType(
                                            14,
                                            PbCallLogItem.storeIdOf(callLog)));
                        }
                    });
                    // Returns at the first match, so a repeated id later in the array is ignored.
                    return;
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Runs on the main thread. A null contact stores -1 as contact id. With a positive vid only
     * the stored name is updated and the number list keeps its onCreate row.
     */
    private void onContactResolved(ContactData contact) {
        callLog.setContactId(contact == null ? -1L : contact.getContactId());
        if (callLog.getVid() > 0) {
            PstnCallManager.getInstance().updateCallLogName(callLog.getKey(),
                    contact);
        } else {
            // Rebuilds the list: the log's own number first (unless external), then each other
            // non-empty contact number. Example: a contact with this number and two others yields
            // three rows, the first in blue.
            List<PhoneEntry> items = new ArrayList<PhoneEntry>();
            PhoneEntry entry = new PhoneEntry();
            entry.number = phone;
            entry.primary = true;
            entry.vid = callLog.getVid();
            entry.label = TelLocationFinder.getInstance().formatLocation(entry.number);
            if (!isExternalPhone()) {
                items.add(entry);
            }

            try {
                // Name and head URL are filled only when the log has no name, so a name from the
                // user fetch is kept.
                if (!callLog.hasName()) {
                    callLog.setName(contact == null ? "" : contact.displayName);
                    callLog.setHeadUrl(contact == null ? "" : contact.getAvatarUrl());

                }
                // With a null contact this loop throws, and the catch leaves just the primary row.
                for (ContactProtos.ContactDetail detail : contact.details) {
                    if (!TextUtils.isEmpty(detail.value)) {
                        if (!StringUtils2.equals(PhoneNumberNormalizer.filterPhoneChars(detail.value), phone)) {

                            PhoneEntry other = new PhoneEntry();
                            other.number = detail.value;
                            // A number's label falls back from location to the contact's phone
                            // type and then to "unknown".
                            other.label = TelLocationFinder.getInstance().formatLocation(other.number);
                            if (StringUtil3.isBlank(other.label)) {
                                other.label = ContactUtil.getPhoneTypeLabel(getResources(), detail, "");
                            }
                            if (StringUtil3.isBlank(other.label)) {
                                other.label = getString(R.string.unknown);
                            }
                            items.add(other);
                        } else if (StringUtil3.isBlank(entry.label)) {
                            entry.label = ContactUtil.getPhoneTypeLabel(getResources(), detail, "");
                        }
                    }
                }

            } catch (Throwable e) {
            }
            if (StringUtil3.isBlank(entry.label)) {
                entry.label = getString(R.string.unknown);
            }
            // A lone row is not highlighted; blue only sets the log's number apart from others.
            if (items.size() == 1) {
                items.get(0).primary = false;
            }
            phoneEntries.clear();
            phoneEntries.addAll(items);
            numberAdapter.notifyDataSetChanged();
            numberListView.setListViewHeightBasedOnChildren();
            numberListView.setVisibility(phoneEntries.size() <=0? View.GONE : View.VISIBLE);
            findViewById(R.id.phone_tip).setVisibility(phoneEntries.size() >0?View.VISIBLE:View.GONE);
            refreshHeader();
            // Saves the resolved contact, or null, against this log's key in the call manager.
            PstnCallManager.getInstance().updateCallLogName(callLog.getKey(), contact);
        }
    }


    @Override
    public void onItemSelected(MenuItem2 item) {
        // Action 0 only leads to the second menu; the actions 1 to 3 come from
        // showSaveContactMenu.
        if (item.actionId == 0) {
            showSaveContactMenu();
        } else {
            UserInfo userInfo = null;
            if (null != mUser) {
                userInfo = UserInfo.load(mUser, null);
            }
            // Without a loaded user, the contact form gets an empty name and the log's number as
            // mobile.
            if (null == userInfo) {
                userInfo = new UserInfo();
                userInfo.mName = "";
                userInfo.mobile = callLog.getPhone();
            }
            if (item.actionId == 3) {
                // Edits the system contact by appending the stored contact id to the contacts URI.
                Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(callLog.getContactId()));
                SystemContactUtil.editCurrentContact(uri, userInfo);
            } else if (item.actionId == 2) {
                SystemContactUtil.addOrEditContact(userInfo);
            } else if (item.actionId == 1) {
                SystemContactUtil.addContact(userInfo);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // removeObserver runs even when no observer was added.
        PstnCallManager.getInstance().removeObserver(this);
        // Unregistered once and nulled, so the same observer is never unregistered twice.
        if (contactObserver != null) {
            getContentResolver().unregisterContentObserver(contactObserver);
            contactObserver = null;
        }
        super.onDestroy();
    }

    /**
     * Reads phoneEntries directly, so the caller must notify it after every change to that list.
     */
    private BaseListAdapter numberAdapter = new BaseListAdapter(this) {

        @Override
        public Object getItem(int i) {
            return getEntry(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position is used as the id.
            return i;
        }

        public PhoneEntry getEntry(int i) {
            // Out-of-range positions return null, and bindView then leaves the row unchanged.
            return i >= 0 && i < phoneEntries.size() ? phoneEntries.get(i): null;
        }

        @Override
        public int getCount() {
            return phoneEntries.size();
        }

        @Override
        protected View newView(int i, ViewGroup viewGroup, int type) {
            View v = LayoutInflater.from(mContext).inflate(
                    R.layout.pstn_free_call_item_phone_info, null);
            ViewHolder holder = new ViewHolder();
            holder.numberText = ((TextView) v.findViewById(R.id.tv_number));
            holder.infoText = ((TextView) v.findViewById(R.id.tv_info));
            v.setTag(holder);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dials the number and vid of the entry bound to this row, with the user's
                    // attr or 0, source 4 and scene 14, after reporting a statistic; exceptions
                    // are swallowed.
                    if (v.getTag() instanceof ViewHolder) {
                        try {
                            StatisticsUtil.report(
                                    StatisticsUtil.EmCountReportItem.PSTN_SINGLE_OUT_PROFILE,
                                    1);
                            PstnOutCallActivity.openCallActivity(
                                    PstnCallLogDetailActivity.this,
                                     callLog.getTitle(),
                                    callLog.getHeadUrl(),
                                    ((ViewHolder) v.getTag()).entry.number,
                                    callLog.getJob(),
                                    ((ViewHolder) v.getTag()).entry.vid,
                                    callLog.mUser == null ? 0L : callLog.mUser.getInfo().attr,
                                    4,
                                    new UserSceneType(14,
                                            PbCallLogItem.storeIdOf(callLog)));
                        } catch (Exception e) {

                        }
                    }
                }
            });
            return v;
        }

        @Override
        protected void bindView(View v, int i, int type) {
            ViewHolder holder = (ViewHolder) v.getTag();
            PhoneEntry entry = getEntry(i);
            if (holder != null && entry != null) {
                holder.numberText.setText(entry.number);
                // Primary entries are blue and all others black.
                holder.numberText.setTextColor(mContext.getResources().getColor(entry.primary ? R.color.common_blue_bg_color : com.tencent.R.color.black));

                holder.infoText.setText(entry.label);

                // Kept on the holder so the click handler dials the entry this view shows now.
                holder.entry = entry;
            }
        }
    };

    /**
     * Also reached from onCreate's early exits, where callLogAdapter is still null.
     */
    @Override
    public void finish() {
        super.finish();
        if (null != callLogAdapter) {
            // Releases the call log adapter only when onCreate got far enough to create it.
            callLogAdapter.finish();
        }

        // The slide animations are set right after super.finish so they apply to this screen's
        // close.
        overridePendingTransition(R.anim.common_slide_left_in,
                R.anim.common_slide_right_out);
    }
}
