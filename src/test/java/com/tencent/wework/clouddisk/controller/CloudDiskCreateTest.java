package com.tencent.wework.clouddisk.controller;

import static org.junit.Assert.assertEquals;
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
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowCloudDiskService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import unnamed.AccountManager;
import unnamed.CloudDiskEntry2;
import unnamed.CloudDiskUtils;
import unnamed.DriveProtos.DirEntry;
import unnamed.DriveProtos.FileNode;
import unnamed.DriveProtos.ListResult;
import unnamed.SelectFactory;

/** Spaces on the disk's root: one made in the three steps (name, members, their levels); its member group edited. */
@RunWith(RobolectricTestRunner.class)
public class CloudDiskCreateTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen the app started last. */
    @SuppressWarnings("unchecked")
    static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aSpaceMadeInThreeStepsIsListedOnTheRoot() {
        SignedIn.logIn();
        NativeCore.get().addDepartment("Wuhan Office", 0);
        Department[] top = topDepartments();
        CloudDiskFragmentActivity disk = Robolectric.buildActivity(CloudDiskFragmentActivity.class,
                CloudDiskFragmentActivity.createIntent()).setup().get();
        idle();

        ((TopBarView) disk.findViewById(R.id.top_nav_bar)).getButton(8).performClick();
        Activity nameStep = next();
        ((EditText) nameStep.findViewById(R.id.edit_text)).setText("Plans");
        ((TopBarView) nameStep.findViewById(R.id.top_bar_view)).getButton(128).performClick();
        Activity memberStep = next();
        assertTrue(memberStep instanceof CloudDiskCreateStep2Activity);
        SelectFactory.SimpleSelectCallback picked = PendingMethod.get(memberStep.getIntent(), "select_extra_key_on_select_result");
        picked.onSelectResult(false, new ContactItem[] { new ContactItem(2, top[0], false) });
        Activity levelStep = next();
        ((TopBarView) levelStep.findViewById(R.id.top_nav_bar)).getButton(128).performClick();
        idle();

        FileNode space = ShadowCloudDiskService.createdFolders().get(0);
        assertEquals("Plans", new String(space.name));
        assertEquals(2, space.children.entries.length);
        DirEntry self = space.children.entries[1];
        assertEquals(AccountManager.getVid(), self.id);
        assertEquals(3, self.flags);
        assertTrue(levelStep.isFinishing() && nameStep.isFinishing());
        // the new space is opened; back on the root it is listed
        disk.onBackPressed();
        idle();
        assertTrue(CloudDiskCommentActivityTest.texts(disk.findViewById(R.id.folder_list)).contains("Plans"));
    }

    @Test
    public void aMemberRemovedFromTheSpacesGroupIsSaved() {
        SignedIn.logIn();
        NativeCore.get().addDepartment("Wuhan Office", 0);
        NativeCore.get().addDepartment("Beijing Office", 0);
        Department[] top = topDepartments();
        ListResult members = new ListResult();
        members.entries = new DirEntry[] { member(top[0], 1), member(top[1], 1),
                CloudDiskUtils.createDirEntry(AccountManager.getVid(), 1) };
        members.entries[2].flags = 3;
        CloudDiskService.getService().createCloudDiskFolder(CloudDiskUtils.corpDirRoot(), "Plans", members, null);
        idle();
        CloudDiskFragmentActivity disk = Robolectric.buildActivity(CloudDiskFragmentActivity.class,
                CloudDiskFragmentActivity.createIntent()).setup().get();
        idle();

        ((ListView) disk.findViewById(R.id.folder_list)).getChildAt(0).performClick();
        idle();
        List<Fragment> shown = disk.getSupportFragmentManager().getFragments();
        ((TopBarView) shown.get(shown.size() - 1).getView().findViewById(R.id.top_nav_bar)).getButton(8).performClick();
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dropdown_list_view);
        shadowOf(menu).performItemClick(2);
        Activity group = next();
        ListView list = group.findViewById(R.id.folder_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof CloudDiskEntry2 && ((CloudDiskEntry2) row).dirEntry.id == members.entries[1].id) {
                list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
            }
        }
        ListView remove = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        remove.performItemClick(null, 0, 0);
        ((TopBarView) group.findViewById(R.id.top_nav_bar)).getButton(1).performClick();
        idle();

        DirEntry[] saved = ShadowCloudDiskService.createdFolders().get(0).children.entries;
        assertEquals(2, saved.length);
        assertEquals(members.entries[0].id, saved[0].id);
        assertEquals(AccountManager.getVid(), saved[1].id);
        assertTrue(group.isFinishing());
    }

    private static Department[] topDepartments() {
        final Department[][] top = new Department[1][];
        DepartmentService.getDepartmentService().GetChildDepartments(null, (code, departments) -> top[0] = departments);
        idle();
        return top[0];
    }

    private static DirEntry member(Department department, int level) {
        DirEntry entry = CloudDiskUtils.createDirEntry(department.getInfo().remoteId, 3);
        entry.flags = level;
        return entry;
    }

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
