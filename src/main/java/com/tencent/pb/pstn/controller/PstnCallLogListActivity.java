/*
 * Shows the PSTN call log list and rebuilds it whenever PstnCallManager reports a data change.
 * Every phone number in the log, including the members of group entries, is gathered into one
 * ContactLoader2, and the loaded contact data is fed back through updateCallLog. Tapping an entry
 * opens a two-party or multi-party call screen for it. The top bar menu offers a single call, a
 * multi-party call or the dial pad, under a header showing the remaining minutes. That value is
 * fetched asynchronously on resume and on focus gain and kept as nullable state that the header
 * reads.
 */
package com.tencent.pb.pstn.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.ScrollListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.DialPadActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.setting.controller.PhoneNumberModifyConfirmActivity;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.CallLogAdapter;
import unnamed.ContactData;
import unnamed.ContactLoader2;
import unnamed.ContactLoaderManager;
import unnamed.CustomListDialog;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.MenuItem2;
import unnamed.MultiPstnRoom;
import unnamed.PbCallLogItem;
import unnamed.PstnCallManager;
import unnamed.SelectFactory;
import unnamed.UserInfo;

public class PstnCallLogListActivity extends SuperActivity implements
        AdapterView.OnItemClickListener,
        ContactLoader2.ContactLoadListener, TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView;

    private CallLogAdapter callLogAdapter;

    private ScrollListView mListView;

    private EmptyViewStub emptyView;

    /**
     * addedPhones removes duplicates and phoneList keeps the numbers in the order they were first
     * seen for the loader; both only grow while the activity lives and are never cleared.
     */
    private HashSet<String> addedPhones = new HashSet<String>();

    private List<String> phoneList = new ArrayList<String>();

    /**
     * Created lazily by the first refreshList that finds phone numbers, so it stays null for an
     * empty log and is passed to updateCallLog as null in that case.
     */
    private ContactLoader2 phoneStatusLoader;

    /**
     * Null means unknown: not yet answered, a failed query, or no network. buildRemainMinutesText
     * shows the "unknown" text for it.
     */
    private Long remainMinutes = null;

    // 查询剩余时长callback
    private PstnCallManager.RemainMinCallback remainMinutesListener = new PstnCallManager.RemainMinCallback() {
        @Override
        public void onRemainMin(int retCode, long remainMinutes) {
            // A non-zero retCode clears the value, so the menu header says unknown rather than
            // showing a stale count.
            if (retCode == 0) {
                PstnCallLogListActivity.this.remainMinutes = remainMinutes;
            } else {
                PstnCallLogListActivity.this.remainMinutes = null;
            }
        }
    };

    // 数据变化监听
    private PstnCallManager.DataChangeListener dataChangeListener = new PstnCallManager.DataChangeListener() {
        @Override
        public void onDataChanged() {
            // Invoked by PstnCallManager once the observer is added in onCreate; it is removed
            // again in onDestroy.
            refreshList();
        }
    };

    // 浮动菜单点击监听
    private CustomListDialog.ItemSelectionListener popupMenuListener = new CustomListDialog.ItemSelectionListener() {
        @Override
        public void onItemSelected(MenuItem2 menuItem) {
            if (menuItem != null) {
                // The ids match the MenuItem2 ids built in showCallMenu. Only request code 1, from
                // the multi select, is handled in onActivityResult; the single select's request
                // code 0 falls to its default branch.
                switch (menuItem.id) {
                    case 0:
                        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.PSTN_SINGLE_ENTRANCE_RIGHTCLICK, 1);
                        SelectFactory.startSingleSelect(PstnCallLogListActivity.this, 0);
                        break;
                    case 1:
                        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.PSTN_MULTI_ENTRANCE_RIGHTCLICK, 1);
                        SelectFactory.startMultiPstnSelect(PstnCallLogListActivity.this, 1, false, null);
                        break;
                    case 2:
                        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.PSTN_CALL_ENTRANCE_RIGHT_CLICK, 1);
                        DialPadActivity.start(PstnCallLogListActivity.this, 2010, R.string.pstn_call_title);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * When the current user has no mobile number, a dialog offers to go and fill one in, and
     * nothing else happens. A null context skips even the dialog. Otherwise the list screen is
     * started.
     */
    public static void launch(Context context, boolean popupAnimation) {
        final UserInfo me = UserInfo.load(AccountManager.getCurrentUser(), null);
        if (TextUtils.isEmpty(me.mobile)) {
            if (context != null) {
                DialogUtil.showSimpleDialog(context, null,
                        AppUtils.getString(R.string.pstn_no_mobile),
                        AppUtils.getString(R.string.pstn_fill_mobile),
                        AppUtils.getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    context.startActivity(PhoneNumberModifyConfirmActivity
                                            .createIntent(context));
                                }
                            }
                        });
            }
        } else {
            // Built on the application context and started with startActivitySafely, so the
            // context argument is not used on this path; popupAnimation travels as an intent
            // extra.
            Intent intent = new Intent(AppUtils.appContext, PstnCallLogListActivity.class);
            intent.putExtra("popupAnimation", popupAnimation);
            AppUtils.startActivitySafely(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pstn_free_call_callog_multi);

        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        // Button slots 1 (back) and 8 (phone icon) are the types onTopBarViewButtonClicked reacts
        // to.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.conversation_menu_pstn);
        mTopBarView.setButton(8, R.drawable.pstn_freecall_phone, 0);
        mTopBarView.setOnButtonClickedListener(this);

        emptyView = (EmptyViewStub) findViewById(R.id.empty_view);
        emptyView.trySetLayoutResource(EmptyViewStub.normalLayout);
        emptyView.inflateAndApplyDefault().setTextResource(EmptyViewStub.descId,
                R.string.pstn_no_calllog)
                .setImageResource(EmptyViewStub.iconId, R.drawable.pstn_freecall_nocalllog);

        mListView = (ScrollListView) findViewById(R.id.callog_list);
        callLogAdapter = new CallLogAdapter(this);
        mListView.setAdapter(callLogAdapter);
        mListView.setOnItemClickListener(this);

        // The observer is registered before refreshCallLogs(true) so any change it reports reaches
        // refreshList. The direct refreshList call below fills the list from what
        // refreshCallLogs(false) returns, without waiting for a notification.
        PstnCallManager.getInstance().addObserver(dataChangeListener);
        PstnCallManager.getInstance().refreshCallLogs(true);
        refreshList();

        // Keeps contact loaders running while this screen is alive; the setting is restored in
        // onDestroy.
        ContactLoaderManager.getInstance().setAutoStop(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ContactLoaderManager.getInstance().setAutoStop(true);

        PstnCallManager.getInstance().removeObserver(dataChangeListener);

        // The loader exists only if some refreshList found phone numbers.
        if (phoneStatusLoader != null) {
            phoneStatusLoader.removeListener(this);
            phoneStatusLoader.destroy();
        }
    }

    /**
     * Resets the adapter data, toggles the empty view and registers phone numbers not seen before.
     * Example: a single entry for 111 and a group of {111, 222} add 111 and 222 on the first pass.
     * A second pass over the same log adds nothing and only calls updateCallLog(loader, false).
     */
    private void refreshList() {
        callLogAdapter.setData(PstnCallManager.getInstance()
                .refreshCallLogs(false));

        if (callLogAdapter.getCount() > 0) {
            emptyView.hide();
        } else {
            emptyView.show();
        }

        boolean needLoading = false;
        for (int i = 0; i < callLogAdapter.getCount(); i++) {
            if (callLogAdapter.getCallLogItem(i).isGroup()) {
                for (PbCallLogItem item : callLogAdapter.getCallLogItem(i).getMembers()) {
                    if (!addedPhones.contains(item.getPhone())) {
                        addedPhones.add(item.getPhone());
                        phoneList.add(item.getPhone());
                        needLoading = true;
                    }
                }
            } else {
                if (!addedPhones.contains(callLogAdapter.getCallLogItem(i).getPhone())) {
                    addedPhones.add(callLogAdapter.getCallLogItem(i).getPhone());
                    phoneList.add(callLogAdapter.getCallLogItem(i).getPhone());
                    needLoading = true;
                }
            }
        }

        // An existing loader receives the whole accumulated list, not just the new numbers. The
        // first time, the loader is created with this activity as listener and then started
        // through ContactLoaderManager.
        if (needLoading) {
            if (phoneStatusLoader != null) {
                phoneStatusLoader.setPhones(phoneList.toArray(new String[0]));
            } else {
                phoneStatusLoader = ContactLoader2.create(this, phoneList
                        .toArray(new String[0]));
                phoneStatusLoader.addListener(this);
                restartContactLoader();
            }
        } else {
            // No new numbers, so the current loader's results are applied to the refreshed log
            // again.
            PstnCallManager.getInstance().updateCallLog(phoneStatusLoader, false);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int btnType) {
        switch (btnType) {
            case 1: {
                finish();
            }
                break;
            case 8: {
                showCallMenu();
            }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so a menu opened before the callback arrives shows the unknown text
        // instead of an old count.
        remainMinutes = null;
        PstnCallManager.getInstance().queryRemainMin(remainMinutesListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // On gaining focus the query is repeated only when the network is connected; offline the
        // value is cleared so the header shows unknown.
        if (hasFocus) {
            // 查询剩余时长
            if (NetworkUtil.isNetworkConnected()) {
                PstnCallManager.getInstance().queryRemainMin(remainMinutesListener);
            } else {
                remainMinutes = null;
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    // 浮动菜单
    public void showCallMenu() {
        //统计右上角入口点击
        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.PSTN_BOTH_ENTRANCE_RIGHTCLICK, 1);

        List<MenuItem2> menuItems = new ArrayList<MenuItem2>();

        menuItems.add(new MenuItem2(AppUtils.getString(R.string.pstn_call_in_single), 0));
        menuItems.add(new MenuItem2(AppUtils.getString(R.string.pstn_call_in_multi), 1));
        menuItems.add(new MenuItem2(AppUtils.getString(R.string.pstn_call_direct), 2));

        // The header is built when the menu opens, so it reflects the latest remainMinutes.
        DialogUtil.showItemList(this, buildRemainMinutesText(), menuItems,
                popupMenuListener);
    }

    /**
     * Returns plain "unknown" text for null; otherwise it returns a spannable where the range
     * start..end is coloured orange. Example: 35 minutes gives fmt_1 + "35" + fmt_3, with only
     * "35" highlighted.
     */
    private CharSequence buildRemainMinutesText() {
        if (remainMinutes == null) {
            return AppUtils.getString(R.string.pstn_corp_remain_min_unkown);
        }

        SpannableStringBuilder remainMinutesText = new SpannableStringBuilder();
        int start = -1, end = -1;
        // Zero or negative minutes: the highlighted span covers the zero_2 segment, followed by a
        // role-dependent hint.
        if (remainMinutes <= 0) {
            remainMinutesText.append(AppUtils
                    .getString(R.string.pstn_corp_remain_min_zero_1));

            start = remainMinutesText.length();
            remainMinutesText.append(AppUtils
                    .getString(R.string.pstn_corp_remain_min_zero_2));
            end = remainMinutesText.length();

            EnterpriseManager.getInstance();
            // isAuthed is false only for an enterprise created from the app whose licence is not
            // authed. That case always gets the admin wording, whatever the user's role.
            final boolean isAuthed = (EnterpriseManager.isCreatedFromApp() && !EnterpriseManager
                    .isAuthedLicence()) ? false : true;
            if (isAuthed) {
                if (AccountManager.isCurrentUserAdmin()) {
                    remainMinutesText.append(AppUtils
                            .getString(R.string.pstn_corp_remain_min_zero_3_admin));
                } else {
                    remainMinutesText.append(AppUtils
                            .getString(R.string.pstn_corp_remain_min_zero_3));
                }
            } else {
                remainMinutesText.append(AppUtils
                        .getString(R.string.pstn_corp_remain_min_zero_3_admin));
            }
        } else {
            remainMinutesText.append(AppUtils.getString(R.string.pstn_corp_remain_min_fmt_1));

            start = remainMinutesText.length();
            remainMinutesText.append(String.valueOf(remainMinutes));
            end = remainMinutesText.length();
            remainMinutesText.append(AppUtils.getString(R.string.pstn_corp_remain_min_fmt_3));
        }
        // start and end are set in both branches above, and the null case has already returned, so
        // the span range is never -1 here.
        remainMinutesText.setSpan(new ForegroundColorSpan(Color.parseColor("#FA8218")), start,
                end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return remainMinutesText;
    }

    @Override
    public void onContactListChanged(int i, List<ContactData> list, boolean b) {
        // Loader callback: its arguments are ignored, and the loader's current data is pushed into
        // the call log with the flag true.
        PstnCallManager.getInstance().updateCallLog(phoneStatusLoader, true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A position with no item is ignored.
        final PbCallLogItem item = callLogAdapter.getCallLogItem(position);

        if (item != null) {
            if (item.isGroup()) {
                // 多方呼出
                //统计一次打开【多方呼出记录点击】
                StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.PSTN_MULTI_OUT_CALLLOG, 1);
                // Scene type 14 carries the entry's store id. The multi-party screen reopens with
                // room info built from the entry's message.
                final UserSceneType scene = new UserSceneType(
                        14,
                        PbCallLogItem.storeIdOf(item));
                MultiPstnOutCallActivity.openWithRoomInfo(this,
                        new MultiPstnRoom(item.toPstnMessage(), scene).roomInfo, false,
                        2, scene);
            } else {
                // 两方呼出
                //统计一次打开【两方呼出记录点击】
                StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.PSTN_SINGLE_OUT_CALLLOG, 1);
                final UserSceneType scene = new UserSceneType(
                        14,
                        PbCallLogItem.storeIdOf(item));
                PstnOutCallActivity.openCallActivity(this, item.getTitle(), item
                                .getHeadUrl(), item.getPhone(), item.getJob(), item.getVid(),
                        item.mUser == null ? 0L : item.mUser.getInfo().attr,
                        4, scene);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Guards a finish that runs before onCreate has created the adapter.
        if (callLogAdapter != null) {
            callLogAdapter.finish();
        }
    }

    private void restartContactLoader() {
        ContactLoaderManager.getInstance().startLoader(R.id.contact_cache_loader_id, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, the multi select from the menu, is handled; resultCode is not
        // consulted.
        switch (requestCode) {
            case 1:
                // 从通讯录选人
                handlePickedContacts(data);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 处理通讯录选择的人物数据
    private void handlePickedContacts(Intent data) {
        if (data != null) {
            final ContactItem[] contacts = SelectFactory.getSelectedContactItems(data);
            // Null data, a null array or an empty selection does nothing. Otherwise a multi-party
            // call starts from the picked contacts with scene type 11.
            if (contacts != null && contacts.length > 0) {
                MultiPstnOutCallActivity.openFromContacts(this, contacts,
                        3,
                        new UserSceneType(11, 0L));
            }
        }
    }
}
