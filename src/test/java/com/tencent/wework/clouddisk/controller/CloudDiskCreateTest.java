/*
 * Exercises making and editing cloud disk spaces under Robolectric. steps drives creation from the
 * workbench's empty disk page through the name screen, the member picker and the level screen.
 * Most tests then confirm the space and check the member ids and flags that ShadowCloudDiskService
 * recorded. next builds whatever activity was started last from its recorded intent, and row
 * scrolls a list before reading a row, since a ListView has child views only for rows on screen.
 * Other tests seed a space directly through CloudDiskService, or a file in a chat, and then drive
 * the member group or the save-to-space flow.
 */
package com.tencent.wework.clouddisk.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.FileServer;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowCloudDiskService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.msg.controller.ConversationListFragmentTest;
import com.tencent.wework.msg.controller.GroupCreateTest;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.controller.MessageListActivityTest;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.Workbench;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import java.util.List;

import unnamed.AccountManager;
import unnamed.CloudDiskUtils;
import unnamed.DriveProtos.DirEntry;
import unnamed.DriveProtos.FileNode;
import unnamed.DriveProtos.ListResult;
import unnamed.SelectFactory;

/** Spaces on the disk's root: one made in the three steps (name, colleagues, their levels) from the workbench; its member group edited. */
@RunWith(RobolectricTestRunner.class)
public class CloudDiskCreateTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen the app started last. */
    @SuppressWarnings("unchecked")
    static Activity next() {
        // Robolectric records starts rather than launching them, so the recorded class is loaded
        // and built with setup. Each call consumes one recorded start, and a class that cannot be
        // loaded becomes an AssertionError.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The row of the list at the position, scrolled to as a user scrolls; it must show. */
    private static View row(ListView list, int position) {
        // Child indexes count from the first visible row: position 7 with first visible position 5
        // is child 2.
        list.setSelection(position);
        idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue(MeTab.seen(row));
        return row;
    }

    /** The rows of the level step's list, as it shows them. */
    private static String rows(Activity levelStep) {
        // Each row is scrolled into view in turn, so rows off screen are read too.
        ListView list = levelStep.findViewById(R.id.folder_list);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.append(CloudDiskCommentActivityTest.texts(row(list, i)));
        }
        return shown.toString();
    }

    /** Taps the level step's row of that name and picks the level of that row in the level picker. */
    private static void setLevel(Activity levelStep, String name, int levelRow) {
        ListView list = levelStep.findViewById(R.id.folder_list);
        // The first row whose text contains the name is tapped. If none matches, nothing is tapped
        // and next() still builds whatever started last.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (CloudDiskCommentActivityTest.texts(row(list, i)).contains(name)) {
                MeTab.tap(list, i);
                break;
            }
        }
        Activity picker = next();
        ListView levels = picker.findViewById(R.id.item_list);
        // The picker's list has header views, so the level row is offset by their count; with one
        // header, level row 2 is list position 3.
        MeTab.tap(levels, levels.getHeaderViewsCount() + levelRow);
    }

    @Test
    public void aSpaceWithColleaguesAndAManagerIsMadeFromTheWorkbench() {
        // Picking two colleagues leaves the level step at index 2 of the returned steps.
        Activity[] steps = steps("Han Meimei", "Wang Wu");
        Activity levelStep = steps[2];
        String shown = rows(levelStep);
        // the colleagues picked, and the user once, by their names
        assertTrue(shown, shown.contains("Han Meimei") && shown.contains("Wang Wu"));
        // Equal first and last indexes mean the user's name appears at most once; the next line
        // rules out zero.
        assertEquals(shown, shown.indexOf(InCorp.NAME), shown.lastIndexOf(InCorp.NAME));
        assertTrue(shown, shown.contains(InCorp.NAME));
        // Level row 2 for Han Meimei is what makes Han's flags 3 in the check below.
        setLevel(levelStep, "Han Meimei", 2);
        // Pressing the button with value 128 on the level step makes the space, and idling lets
        // the service record it.
        MeTab.press(((TopBarView) levelStep.findViewById(R.id.top_nav_bar)).getButton(128));
        idle();

        FileNode space = ShadowCloudDiskService.createdFolders().get(0);
        assertEquals("Plans", new String(space.name));
        // There are three entries: the user and the two picked colleagues.
        assertEquals(3, space.children.entries.length);
        for (DirEntry member : space.children.entries) {
            // Flags 3 go to Han, raised above, and to the signed-in account, while Wang Wu keeps
            // 1; hanMeimei was set by steps.
            assertEquals(member.id == hanMeimei || member.id == AccountManager.getVid() ? 3 : 1, member.flags);
        }
        // The name step, level step and picker all finish once the space is made, while the disk
        // at steps[0] stays.
        assertTrue(levelStep.isFinishing() && steps[1].isFinishing() && steps[3].isFinishing());
        // the new space is opened; back on the root it is listed
        CloudDiskFragmentActivity disk = (CloudDiskFragmentActivity) steps[0];
        // Back from the opened space returns to the root, whose list now names Plans.
        disk.onBackPressed();
        idle();
        assertTrue(CloudDiskCommentActivityTest.texts(disk.findViewById(R.id.folder_list)).contains("Plans"));
    }

    /** A space needs a manager: with the user's own level lowered and none other, it is refused. */
    @Test
    public void aSpaceWithoutAManagerIsRefused() {
        Activity levelStep = steps("Han Meimei")[2];
        // Lowering the user's own row with level row 0, with no one else raised, makes the create
        // press record nothing. The level step stays open and shows the admin-limit text in a
        // dialog.
        setLevel(levelStep, InCorp.NAME, 0);
        MeTab.press(((TopBarView) levelStep.findViewById(R.id.top_nav_bar)).getButton(128));
        idle();

        assertTrue(ShadowCloudDiskService.createdFolders().isEmpty());
        assertFalse(levelStep.isFinishing());
        assertTrue(CloudDiskCommentActivityTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(levelStep.getString(R.string.cloud_disk_select_limit_admin)));
    }

    @Test
    public void aMemberRemovedFromTheSpacesGroupIsSaved() {
        // This test builds its own enterprise with two top departments rather than using steps.
        SignedIn.logIn();
        NativeCore.get().addDepartment("Wuhan Office", 0);
        NativeCore.get().addDepartment("Beijing Office", 0);
        Department[] top = topDepartments();
        ListResult members = new ListResult();
        // The two departments join with flags 1 and the user with flags 3 set next, so index 0
        // here is the entry expected to survive.
        members.entries = new DirEntry[] { member(top[0], 1), member(top[1], 1),
                CloudDiskUtils.createDirEntry(AccountManager.getVid(), 1) };
        members.entries[2].flags = 3;
        // The callback is null, and the idle lets the folder be recorded before the disk opens on
        // it.
        CloudDiskService.getService().createCloudDiskFolder(CloudDiskUtils.corpDirRoot(), "Plans", members, null);
        idle();
        CloudDiskFragmentActivity disk = Robolectric.buildActivity(CloudDiskFragmentActivity.class,
                CloudDiskFragmentActivity.createIntent()).setup().get();
        idle();

        MeTab.press(((ListView) disk.findViewById(R.id.folder_list)).getChildAt(0));
        idle();
        List<Fragment> shown = disk.getSupportFragmentManager().getFragments();
        MeTab.press(((TopBarView) shown.get(shown.size() - 1).getView().findViewById(R.id.top_nav_bar)).getButton(8));
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dropdown_list_view);
        // Row 2 of the space's menu opens the member group, built by next().
        MeTab.tap(menu, 2);
        Activity group = next();
        ListView list = group.findViewById(R.id.folder_list);
        // the rows name the members; the Beijing office's is held long
        assertTrue(rows(group).contains("Wuhan Office"));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (CloudDiskCommentActivityTest.texts(row(list, i)).contains("Beijing Office")) {
                MeTab.longPress(row(list, i));
                break;
            }
        }
        // The long-press dialog's first ListView is found depth-first, and its row 0 removes the
        // member.
        ListView remove = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        MeTab.tap(remove, 0);
        // Leaving with button 1 saves the edited list: two entries remain, the kept department
        // first and the user second.
        MeTab.press(((TopBarView) group.findViewById(R.id.top_nav_bar)).getButton(1));
        idle();

        DirEntry[] saved = ShadowCloudDiskService.createdFolders().get(0).children.entries;
        assertEquals(2, saved.length);
        assertEquals(members.entries[0].id, saved[0].id);
        assertEquals(AccountManager.getVid(), saved[1].id);
        assertTrue(group.isFinishing());
    }

    /**
     * A space shared with the user's department lets the user in at the department's level: it
     * can be picked to save a colleague's file from the chat, but where the department may only
     * view, the save is refused and the user told.
     */
    @Test
    public void aChatsFileIsNotSavedToASpaceWhereTheUsersDepartmentMayOnlyView() throws Exception {
        // Bob is a member with flags 3 and the root department with flags 1, so the user reaches
        // the space only through the department.
        InCorp.logIn();
        long office = NativeCore.get().rootDepartment();
        long[] bob = { NativeCore.get().addUser("Bob", "13900000002", office) };
        ListResult members = new ListResult();
        members.entries = new DirEntry[] { CloudDiskUtils.createDirEntry(bob[0], 1), CloudDiskUtils.createDirEntry(office, 3) };
        members.entries[0].flags = 3;
        members.entries[1].flags = 1;
        CloudDiskService.getService().createCloudDiskFolder(CloudDiskUtils.corpDirRoot(), "Plans", members, null);
        // Each callback fills a holder array, which is read after the idle that lets it run.
        final User[][] users = { null };
        DepartmentService.getDepartmentService().GetUserByIdWithScene(bob, 0, 0L, "", (errorCode, found) -> users[0] = found);
        idle();
        final Conversation[] chat = { null };
        ConversationService.getService().CreateConversation(users[0], (errorCode, conversation, errorMsg) -> chat[0] = conversation);
        idle();
        File plan = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plan.txt");
        // The text file is delivered into the chat as Bob's, with the value 8 passed as its type.
        Files.write(plan.toPath(), "Stand-up at nine".getBytes("UTF-8"));
        FileServer.get().receiveFile(chat[0], bob[0], 8, plan);
        // The chat is opened from the conversation list, and the cloud disk forward entry on the
        // last message starts the disk screen read next.
        MessageListActivity messages = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), chat[0].getInfo().id);
        MessageListActivityTest.pickFromMenu(MessageListActivityTest.lastRow((ListView) messages.findViewById(R.id.message_list_view)),
                R.id.message_list_content_view, messages.getString(R.string.cloud_disk_forward));

        CloudDiskFragmentActivity disk = Robolectric.buildActivity(CloudDiskFragmentActivity.class, MeTab.next()).setup().get();
        idle();
        // The first root row is Plans. Its radio button selects it and right_btn confirms the
        // save.
        View space = row((ListView) disk.findViewById(R.id.folder_list), 0);
        assertTrue(CloudDiskCommentActivityTest.texts(space).contains("Plans"));
        MeTab.press(space.findViewById(R.id.left_radio_button));
        MeTab.press(disk.findViewById(R.id.right_btn));
        idle();
        // The save is refused with a toast. The folder count stays at 1, only the space, and the
        // disk finishes anyway.
        assertTrue(MeTab.texts(ShadowToast.getLatestToast().getView()).contains(disk.getString(R.string.cloud_disk_comm_save_fail)));
        assertEquals(1, ShadowCloudDiskService.createdFolders().size());
        assertTrue(disk.isFinishing());
    }

    /** Makes the space in the steps, then opens its member group from the menu of the space it lands on. */
    private Activity newSpacesGroup(String... picked) {
        // The space is made through steps and confirmed, then row 2 of the menu on the space it
        // opens on leads to the group.
        Activity[] steps = steps(picked);
        MeTab.press(((TopBarView) steps[2].findViewById(R.id.top_nav_bar)).getButton(128));
        idle();
        List<Fragment> shown = ((CloudDiskFragmentActivity) steps[0]).getSupportFragmentManager().getFragments();
        MeTab.press(((TopBarView) shown.get(shown.size() - 1).getView().findViewById(R.id.top_nav_bar)).getButton(8));
        MeTab.tap((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dropdown_list_view), 2);
        return next();
    }

    /** Wang Wu, invited from the new space's member group, joins it beside Han Meimei, who is listed once. */
    @Test
    public void aColleagueInvitedFromTheNewSpacesGroupIsSaved() {
        Activity group = newSpacesGroup("Han Meimei");
        MeTab.press(((TopBarView) group.findViewById(R.id.top_nav_bar)).getButton(8));
        // Button 8 in the group starts the member picker, and GroupCreateTest.pick adds Wang Wu.
        // The screen it starts next is confirmed with button 128.
        Activity picker = GroupCreateTest.pick(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "Wang Wu");
        MeTab.press(((TopBarView) next().findViewById(R.id.top_nav_bar)).getButton(128));
        idle();
        assertTrue(picker.isFinishing());
        String rows = rows(group);
        // Han Meimei, already a member, still appears only once after the invite.
        assertEquals(rows, rows.indexOf("Han Meimei"), rows.lastIndexOf("Han Meimei"));
        MeTab.press(((TopBarView) group.findViewById(R.id.top_nav_bar)).getButton(1));
        idle();

        // Three members are saved, with Wang Wu second at entries[1].
        assertEquals(3, ShadowCloudDiskService.createdFolders().get(0).children.entries.length);
        assertEquals("Wang Wu", ShadowCloudDiskService.createdFolders().get(0).children.entries[1].ownerName);
    }

    /** Han Meimei's level, raised to editing in the new space's member group, is saved on leaving it. */
    @Test
    public void aLevelRaisedInTheNewSpacesGroupIsSaved() {
        Activity group = newSpacesGroup("Han Meimei");
        // Level row 1 shows the write label and, once the group is left with button 1, saves flags
        // 2 on Han's entry, the first.
        setLevel(group, "Han Meimei", 1);
        assertTrue(rows(group).contains(group.getString(R.string.cloud_disk_perm_setting_write)));
        MeTab.press(((TopBarView) group.findViewById(R.id.top_nav_bar)).getButton(1));
        idle();

        assertEquals(2, ShadowCloudDiskService.createdFolders().get(0).children.entries[0].flags);
        assertTrue(group.isFinishing());
    }

    /**
     * Set by steps to Han Meimei's id and read by the first test's flag check; each steps call
     * replaces it.
     */
    private long hanMeimei;

    /**
     * In an enterprise with two colleagues, from the workbench's disk: the name step, then the
     * colleagues picked, up to the level step.
     */
    private Activity[] steps(String... picked) {
        // Every call signs in afresh and adds both colleagues under the root department, and
        // hanMeimei keeps Han's new id.
        InCorp.logIn();
        long office = NativeCore.get().rootDepartment();
        hanMeimei = NativeCore.get().addUser("Han Meimei", "13900000002", office);
        NativeCore.get().addUser("Wang Wu", "13900000003", office);
        CloudDiskFragmentActivity disk = Robolectric.buildActivity(CloudDiskFragmentActivity.class,
                Workbench.open(R.string.cloud_disk_title)).setup().get();
        idle();
        // the disk has no space yet: its empty page offers to make one
        assertTrue(Workbench.click(disk.getWindow().getDecorView(), disk.getString(R.string.cloud_disk_root_list_empty_btn)));
        // The empty page's button starts the name step, which is built from its intent.
        Activity nameStep = next();
        ((EditText) nameStep.findViewById(R.id.edit_text)).setText("Plans");
        // Confirming the name starts the member step, which is checked by class before the picker
        // takes its intent.
        MeTab.press(((TopBarView) nameStep.findViewById(R.id.top_bar_view)).getButton(128));
        Intent memberStep = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CloudDiskCreateStep2Activity.class.getName(), memberStep.getComponent().getClassName());
        Activity picker = GroupCreateTest.pick(memberStep, (Object[]) picked);
        // next() runs after pick, so it builds the screen started last, the level step. Callers
        // index the returned order: disk, name step, level step, picker.
        return new Activity[] { disk, nameStep, next(), picker };
    }

    /**
     * Asking for the children of null returns the top-level departments through a callback, which
     * is read after idling.
     */
    private static Department[] topDepartments() {
        final Department[][] top = new Department[1][];
        DepartmentService.getDepartmentService().GetChildDepartments(null, (code, departments) -> top[0] = departments);
        idle();
        return top[0];
    }

    /**
     * Builds a member entry from the department's remote id, then overwrites its flags with the
     * level.
     */
    private static DirEntry member(Department department, int level) {
        DirEntry entry = CloudDiskUtils.createDirEntry(department.getInfo().remoteId, 3);
        entry.flags = level;
        return entry;
    }

    /**
     * Searches depth-first, testing the view itself before its children, and returns the first
     * view of the type, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
