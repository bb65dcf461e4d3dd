/*
 * Drives the profile page reached from the me tab and the UserInfoEditActivity it opens for each
 * row. An edit is saved through the editor's top bar. Because both activities are built apart, the
 * tests pass the editor's result back to the profile page with receiveResult, pausing the page
 * before and resuming it after as a real return would. They then idle the main looper so the
 * refreshed rows can be read. Other tests check the edit type each row sends, the refusal of an
 * over-long name, the gender choice and the department row.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The "me" page's profile: each row opens its edit screen, and a saved edit reaches the profile. */
@RunWith(RobolectricTestRunner.class)
public class SettingMineInfoTest {

    @Before
    public void setUp() {
        InCorp.logIn();
    }

    /**
     * Returns the current user's name as a String, or an empty String when the stored name has no
     * elements.
     */
    private static String myName() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().name.length == 0 ? ""
                : new String(Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().name);
    }

    /** Opens the edit screen of the profile row, as the "me" page's profile does. */
    private static UserInfoEditActivity edit(int rowId, int editType) {
        SettingMineInfoActivity mine = MeTab.mine();
        MeTab.press(mine.findViewById(rowId));
        Intent edit = shadowOf(mine).getNextStartedActivityForResult().intent;
        // A missing extra reads as 0, so it fails this check instead of passing silently.
        assertEquals(editType, edit.getIntExtra("extra_key_edit_type", 0));
        return Robolectric.buildActivity(UserInfoEditActivity.class, edit).setup().get();
    }

    private static void save(UserInfoEditActivity editor, String text) {
        ((EditText) editor.findViewById(R.id.user_info_edit_view)).setText(text);
        // Pressing the top bar's button 32 submits the text just set.
        MeTab.press(((TopBarView) editor.findViewById(R.id.top_bar_view)).getButton(32));
    }

    @Test
    public void savedNameShowsOnTheProfileAndTheMeTab() {
        ActivityController<WwMainActivity> main = MeTab.open();
        // Kept so the same card can be read again after the main screen resumes.
        View card = main.get().findViewById(R.id.setting_brief_info_card_view);
        ActivityController<SettingMineInfoActivity> mine = Robolectric.buildActivity(SettingMineInfoActivity.class,
                MeTab.click(card.findViewById(R.id.summary_container))).setup();
        MeTab.press(mine.get().findViewById(R.id.mine_info_name));
        // The profile page starts the editor for a result; the intent is taken from that request.
        Intent edit = shadowOf(mine.get()).getNextStartedActivityForResult().intent;
        // Pausing the profile page first mirrors leaving it for the editor, so the later resume
        // acts like a return.
        mine.pause();
        UserInfoEditActivity editor = Robolectric.buildActivity(UserInfoEditActivity.class, edit).setup().get();
        save(editor, "Han Meimei");
        // Delivers the editor's result code and intent to the profile page as the answer to the
        // request that started it, since the two activities are built apart.
        shadowOf(mine.get()).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        mine.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The name row must show the new name straight after the return.
        assertTrue(MeTab.texts(mine.get().findViewById(R.id.mine_info_name)).contains("Han Meimei"));

        // The main screen goes through pause and resume, and one second of looper time is run,
        // before its card is read for the new name.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(MeTab.texts(card).contains("Han Meimei"));
    }

    @Test
    public void savedMailShowsOnTheProfile() {
        ActivityController<SettingMineInfoActivity> mine = Robolectric.buildActivity(SettingMineInfoActivity.class,
                MeTab.click(MeTab.open().get().findViewById(R.id.setting_brief_info_card_view).findViewById(R.id.summary_container))).setup();
        MeTab.press(mine.get().findViewById(R.id.mine_mail_view));
        Intent edit = shadowOf(mine.get()).getNextStartedActivityForResult().intent;
        mine.pause();
        UserInfoEditActivity editor = Robolectric.buildActivity(UserInfoEditActivity.class, edit).setup().get();
        save(editor, "li@wuhan.gov");
        // the address is saved; the offer to bind it as a mailbox is declined
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_negative_btn));
        shadowOf(mine.get()).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        mine.resume();
        // Idling one second of looper time lets delayed refreshes run before the mail row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(MeTab.texts(mine.get().findViewById(R.id.mine_mail_view)).contains("li@wuhan.gov"));
    }

    @Test
    public void savedLandlineShowsOnTheProfile() {
        ActivityController<SettingMineInfoActivity> mine = Robolectric.buildActivity(SettingMineInfoActivity.class,
                MeTab.click(MeTab.open().get().findViewById(R.id.setting_brief_info_card_view).findViewById(R.id.summary_container))).setup();
        MeTab.press(mine.get().findViewById(R.id.mine_phone_view));
        Intent edit = shadowOf(mine.get()).getNextStartedActivityForResult().intent;
        mine.pause();
        UserInfoEditActivity editor = Robolectric.buildActivity(UserInfoEditActivity.class, edit).setup().get();
        // Same save path as the name, without a follow-up dialog to answer.
        save(editor, "027-88886666");
        shadowOf(mine.get()).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        mine.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(MeTab.texts(mine.get().findViewById(R.id.mine_phone_view)).contains("027-88886666"));
    }

    @Test
    public void nameOverThirtyTwoIsRefused() {
        // The name row must send edit type 5 to the editor.
        UserInfoEditActivity editor = edit(R.id.mine_info_name, 5);
        // 33 characters, 26 letters and 7 digits: one over the 32 the test name gives.
        save(editor, "abcdefghijklmnopqrstuvwxyz0123456");
        // A refused save keeps the editor open and leaves the profile name as InCorp.NAME.
        assertFalse(editor.isFinishing());
        assertEquals(InCorp.NAME, myName());
    }

    @Test
    public void pickGenderFromProfileRow() {
        // The gender row sends edit type 4, and choosing female needs no separate save.
        UserInfoEditActivity editor = edit(R.id.mine_info_gender, 4);
        MeTab.press(editor.findViewById(R.id.gender_female));
        // Pressing female stores gender value 2 at once.
        assertEquals(2, Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().gender);
    }

    /** The enterprise's creator is in its top department: the profile lists it, and it opens the department. */
    @Test
    public void theProfileListsTheUsersDepartmentAndOpensIt() {
        SettingMineInfoActivity mine = MeTab.mine();
        // Lets the department rows load before the list is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.widget.ListView list = mine.findViewById(R.id.mine_department_list_view);
        // The row is matched by its text: the department label, two spaces, then InCorp.CORP.
        View department = com.tencent.wework.contact.controller.Colleagues.row(list,
                mine.getString(R.string.setting_mine_department) + "  " + InCorp.CORP);
        assertTrue("no department row", department != null);
        // getPositionForView returns the list position with headers counted, which is what the tap
        // expects.
        MeTab.tap(list, list.getPositionForView(department));
        Intent opened = MeTab.next();
        assertEquals(com.tencent.wework.contact.controller.ContactListActivity.class.getName(), opened.getComponent().getClassName());
        com.tencent.wework.contact.controller.ContactListActivity shown = Robolectric.buildActivity(
                com.tencent.wework.contact.controller.ContactListActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The opened department's screen must show the logged-in user's name, InCorp.NAME.
        assertTrue(MeTab.texts(shown.getWindow().getDecorView()).contains(InCorp.NAME));
    }
}
