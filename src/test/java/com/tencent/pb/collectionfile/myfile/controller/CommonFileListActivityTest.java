/*
 * Drives the "my files" screens under Robolectric. Helpers insert received file messages straight
 * into the current profile's collection protocol, open CommonFileListActivity or
 * CollectionFileSearchActivity with chosen intent extras, and drain the main looper. Tests then
 * read the row counts and visible text back out of the list views. Every test logs in through the
 * @Before method before it inserts a file or opens a screen. The helpers texts, rows,
 * firstEditText and receive are static and not private, so the picture search test reuses them.
 */
package com.tencent.pb.collectionfile.myfile.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.clouddisk.controller.CloudDiskFragmentActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.standin.FileServer;
import com.tencent.wework.foundation.standin.ShadowCloudDiskService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.msg.controller.ConversationListFragmentTest;
import com.tencent.wework.msg.controller.GroupSettingActivity;
import com.tencent.wework.msg.controller.GroupSettingActivityTest;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.CloudDiskUtils;
import unnamed.CollectionEntity;
import unnamed.DriveProtos.DirEntry;
import unnamed.DriveProtos.ListResult;
import unnamed.TpfEventListener;

/** "My files" over the collection service's stand-in: the list, its type filter and its search. */
@RunWith(RobolectricTestRunner.class)
public class CommonFileListActivityTest {

    /**
     * Runs before every test, so each one starts signed in with the application context set before
     * any receive call or activity build.
     */
    @Before
    public void logIn() {
        Application.setApplicationContext(RuntimeEnvironment.getApplication());
        SignedIn.logIn();
    }

    private static void idle() {
        // Runs every task already queued on the main looper, so work the activities posted during
        // setup has run before a test reads their views; it does not move the clock, which is why
        // the searches also call idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the text of each visible TextView in the subtree, depth first, one per line. Only
     * the TextView branch checks visibility: a hidden ViewGroup is still walked, so its visible
     * children count. For a ListView only the rows currently laid out are seen, so tests check
     * contains rather than exact text.
     */
    static String texts(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** The list's own rows, without its header and footer views. */
    public static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // ListView wraps its adapter in HeaderViewListAdapter once header or footer views are
        // added, and that wrapper's count includes them; for example, one file under one header
        // counts 2 wrapped but 1 unwrapped.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Depth-first search returning the first EditText met in child order, or null if the subtree
     * has none; the search tests call it on the decor view to reach the search box without its id.
     */
    public static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A file received in a conversation, as the collection service keeps it (filter bit: document). */
    private static void receiveFile(String name, long size) {
        receive(name, size, 8, 1);
    }

    /** A file or image (content type 7, filter bit 2) received in a conversation. */
    static void receive(String name, long size, int contentType, int filterType) {
        receive(name, size, contentType, filterType, "");
    }

    /** The same, its file at the url. */
    static void receive(String name, long size, int contentType, int filterType, String url) {
        // Builds the nested messages from the inside out: the FileMessage is serialized into a
        // Message, and the Message into the collection data that is inserted; contentType and time
        // are set on both layers, and the size goes both into the file and into the extra
        // parameters.
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.url = url.getBytes(StandardCharsets.UTF_8);
        file.fileName = name.getBytes(StandardCharsets.UTF_8);
        file.size = size;
        // The id is derived from the name, e.g. "budget.xlsx" gives "id-budget.xlsx", so two files
        // received under one name share an id.
        file.fileId = ("id-" + name).getBytes(StandardCharsets.UTF_8);
        WwMessage.Message message = new WwMessage.Message();
        message.contentType = contentType;
        message.content = MessageNano.toByteArray(file);
        message.sender = 1;
        message.sendTime = 1700000000;
        WwCollection.WWCollectionData data = new WwCollection.WWCollectionData();
        data.contentType = contentType;
        data.time = message.sendTime;
        data.filterType = filterType;
        data.content = MessageNano.toByteArray(message);
        WwCollection.WWCollectionItemExtraParam extra = new WwCollection.WWCollectionItemExtraParam();
        extra.size = size;
        // Writes into the current profile's collection, so it needs the login done first; the
        // screens opened later in the same test list what was inserted here.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCollectionProtocol()
                .InsertMyFileCollection(data, extra);
    }

    /**
     * setup takes the activity through create, start and resume; draining the looper afterwards
     * lets its list load before the list view is returned by id.
     */
    private static ListView open(Intent intent) {
        CommonFileListActivity activity = Robolectric.buildActivity(CommonFileListActivity.class, intent)
                .setup().get();
        idle();
        return activity.findViewById(R.id.myfile_list);
    }

    @Test
    public void receivedFileIsListedWithItsName() {
        // With one file received and no filter extra, the list must hold exactly that row.
        receiveFile("budget.xlsx", 2048);
        ListView list = open(new Intent(RuntimeEnvironment.getApplication(), CommonFileListActivity.class));
        assertEquals(1, rows(list).getCount());
        assertTrue(texts(list).contains("budget.xlsx"));
    }

    @Test
    public void imageFilterLeavesDocumentsOutAndSaysSo() {
        receiveFile("budget.xlsx", 2048);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFileListActivity.class);
        // The filter 0x2 against a document inserted with filter bit 1 leaves no row; the
        // empty-state text is looked for in the whole window via getRootView, since it lies
        // outside the list.
        intent.putExtra("collection_file_filter_type", 0x2);
        ListView list = open(intent);
        assertEquals(0, rows(list).getCount());
        assertTrue(texts(list.getRootView()).contains(RuntimeEnvironment.getApplication().getString(R.string.myfile_no_img)));
    }

    @Test
    public void searchFindsTheFileByAPartOfItsName() {
        receiveFile("budget.xlsx", 2048);
        receiveFile("minutes.docx", 1024);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionFileSearchActivity.class);
        intent.putExtra("search_data_type", 106);
        CollectionFileSearchActivity activity = Robolectric.buildActivity(CollectionFileSearchActivity.class, intent)
                .setup().get();
        idle();
        // Upper-case "BUDG" must still find "budget.xlsx" while "minutes.docx" stays out, so the
        // match is on part of the name and ignores case.
        firstEditText(activity.getWindow().getDecorView()).setText("BUDG");
        // Advancing the clock 200 ms lets any search task posted with a delay after typing run;
        // idle alone would leave it pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        idle();
        ListView list = activity.findViewById(R.id.myfile_list);
        assertEquals(1, rows(list).getCount());
        assertTrue(texts(list).contains("budget.xlsx"));
    }

    @Test
    public void searchOpenedFromThePickerPassesTheChosenFileToTheCaller() {
        receiveFile("budget.xlsx", 2048);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFileListActivity.class);
        intent.putExtra("extra_filter_type_list", "xlsx/docx");
        intent.putExtra("extra_callback_event_topic", "TOPIC_SHARE_DOC_SELECT");
        CommonFileListActivity picker = Robolectric.buildActivity(CommonFileListActivity.class, intent).setup().get();
        idle();
        // The top bar's button 8 starts the search, and its intent is taken as the picker's next
        // started activity to check the type list was passed on.
        MeTab.press(((TopBarView) picker.findViewById(R.id.top_bar_view)).getButton(8));
        Intent search = shadowOf(picker).getNextStartedActivity();
        assertEquals("xlsx/docx", search.getStringExtra("extra_filter_type_list"));

        final List<Object> chosen = new ArrayList<>();
        // Listens on the same topic the picker was given, collecting each event's data so the test
        // can check that exactly one CollectionEntity arrives.
        AppUtils.getInstance().addTopicListener(new TpfEventListener() {
            @Override
            public void onTPFEvent(String topic, int what, int arg1, int arg2, Object data) {
                chosen.add(data);
            }
        }, new String[] {"TOPIC_SHARE_DOC_SELECT"});
        // Built from the intent the picker started, so the search screen carries the picker's
        // extras.
        CollectionFileSearchActivity activity = Robolectric.buildActivity(CollectionFileSearchActivity.class, search).setup().get();
        idle();
        firstEditText(activity.getWindow().getDecorView()).setText("budget");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ListView list = activity.findViewById(R.id.myfile_list);
        // Header views come first in ListView positions, so the header count is the position of
        // the first data row.
        MeTab.tap(list, list.getHeaderViewsCount());
        idle();
        assertEquals(1, chosen.size());
        assertEquals("budget.xlsx", new String(((CollectionEntity) chosen.get(0)).fileMessage.fileName, StandardCharsets.UTF_8));
        assertTrue(activity.isFinishing());
    }

    /** A file received in a group chat, long-pressed among the group's files, is saved into a space of the cloud disk that the user picks. */
    @Test
    public void aFileOfTheGroupIsSavedToAPickedSpaceOfTheCloudDisk() throws Exception {
        // A group conversation and a corp folder "Plans" whose one member entry is the current
        // user's vid with flags 3.
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        ListResult members = new ListResult();
        members.entries = new DirEntry[] { CloudDiskUtils.createDirEntry(AccountManager.getVid(), 1) };
        members.entries[0].flags = 3;
        CloudDiskService.getService().createCloudDiskFolder(CloudDiskUtils.corpDirRoot(), "Plans", members, null);
        // 2048 zero bytes in the cache dir; the size of the saved entry is checked against this at
        // the end.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "budget.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        // Sent into the group by the member at index 1, with content type 8.
        FileServer.get().receiveFile(team, team.getmMembers()[1].getUser().getRemoteId(), 8, file);
        // Follows the user's path: the chat, its settings button, the group files entry, each next
        // screen built from the intent the previous one started.
        MeTab.press(ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id)
                .findViewById(R.id.message_list_setting_button));
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class, ConversationListFragmentTest.nextScreen()).setup().get();
        idle();
        MeTab.press(settings.findViewById(R.id.group_file));
        ListView list = open(ConversationListFragmentTest.nextScreen());

        // Long-presses the first data row, past any header, which opens a dialog whose list holds
        // the menu entries.
        MeTab.longPress(list.getChildAt(list.getHeaderViewsCount()));
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        List<String> names = new ArrayList<>();
        // The entries are read as strings so the cloud disk entry is tapped by its found position
        // rather than a fixed index.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            names.add(String.valueOf(menu.getAdapter().getItem(i)));
        }
        assertTrue(names.toString(), names.contains(settings.getString(R.string.collection_forward)));
        MeTab.tap(menu, names.indexOf(settings.getString(R.string.cloud_disk_forward)));
        idle();
        CloudDiskFragmentActivity disk = Robolectric.buildActivity(CloudDiskFragmentActivity.class, MeTab.next()).setup().get();
        idle();
        // Picks the first folder through its radio button, then presses right_btn to confirm the
        // save.
        MeTab.press(((ListView) disk.findViewById(R.id.folder_list)).getChildAt(0).findViewById(R.id.left_radio_button));
        MeTab.press(disk.findViewById(R.id.right_btn));
        idle();
        assertTrue(MeTab.texts(ShadowToast.getLatestToast().getView()).contains(settings.getString(R.string.cloud_disk_forward_save_succ)));
        // The saved entry must carry the file's name and the 2048 bytes written above.
        assertEquals("budget.pdf", new String(ShadowCloudDiskService.createdFolders().get(1).name));
        assertEquals(2048, ShadowCloudDiskService.createdFolders().get(1).size);
    }
}
