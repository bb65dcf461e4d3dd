/*
 * Robolectric tests open the virtual enterprise screens from the debug settings page and check the
 * corp record that NativeCore keeps for the signed-in user. unauthenticated() creates Acme and
 * marks that record UNAUTH_CORP; the tests then set fields on the same record object and read them
 * back after the screens act, so the object the screens update is the one the asserts see. Work
 * card photos are small JPEGs from workCard, written either at the camera intent's output path or
 * to a file named in an album result. next() skips the intents with no component that screens
 * start on launch, so each test gets the first screen or camera intent.
 */
package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.tencent.wework.setting.views.CommonEditTextItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;

/**
 * A virtual (unauthenticated) enterprise, from the debug screen: new names asked for with a photo
 * of a work card wait for the server's check; creating one starts with a work card.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualEnterpriseTest {

    private static void idle() {
        // Runs the main-looper tasks due now; the screens load and submit through queued work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the next started intent that names a component or is a camera capture, or null once
     * none is left.
     */
    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An intent with no component is skipped unless its action is a camera capture, which also
        // has no component but is kept.
        while (intent != null && intent.getComponent() == null && !MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity(); // the permission requests at the start
        }
        return intent;
    }

    /** A photo of a work card at the path. */
    private static void workCard(String path) throws Exception {
        // Overwrites whatever is at path with a 40 by 25 JPEG at quality 90, and closes the stream
        // before returning.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(path)) {
            android.graphics.Bitmap.createBitmap(40, 25, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The signed-in user's enterprise, not authenticated. */
    private static GrandLogin.CorpBriefInfo unauthenticated() {
        SignedIn.logIn();
        Application.getInstance().GetProfileManager().GetGrandProfileService().CreateCorp("Acme", "Li Lei", null);
        idle();
        // Index 0 is taken to be the Acme record that CreateCorp just added for this account.
        GrandLogin.CorpBriefInfo corp = NativeCore.get().corpsOf(SignedIn.CODE, SignedIn.PHONE).get(0);
        // The record is changed in place, so any screen that reads the corp afterwards sees it as
        // unauthenticated.
        corp.corpStat = GrandLogin.CorpBriefInfo.UNAUTH_CORP;
        return corp;
    }

    /** A work card photographed on the screen and uploaded. */
    private static void takeWorkCard(Activity modify) throws Exception {
        // The screen starts a camera capture that carries an output Uri; the test writes the photo
        // there itself, then returns RESULT_OK with no data, as a camera that saved to
        // EXTRA_OUTPUT would.
        MeTab.press(modify.findViewById(R.id.take_photo_workcard));
        Intent camera = next(modify);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        workCard(output.getPath());
        shadowOf(modify).receiveResult(camera, Activity.RESULT_OK, null);
        // The screen reads and uploads the photo through queued work.
        idle();
    }

    @Test
    public void newNamesWaitForTheCheck() throws Exception {
        GrandLogin.CorpBriefInfo corp = unauthenticated();

        DebugFlagSettingActivity debug = Robolectric.buildActivity(DebugFlagSettingActivity.class).setup().get();
        MeTab.press(debug.findViewById(R.id.debug_modify_corp_info_page));
        Intent intent = next(debug);
        // The debug row must open the modify screen.
        assertEquals(VirtualEnterpriseModifyInfoActivity.class.getName(), intent.getComponent().getClassName());
        VirtualEnterpriseModifyInfoActivity modify = Robolectric.buildActivity(VirtualEnterpriseModifyInfoActivity.class, intent).setup().get();
        idle();
        ((CommonEditTextItemView) modify.findViewById(R.id.enterprise_brief_name)).setContentEditText("Acme Tools");

        takeWorkCard(modify);
        // Once a name is typed and a card is taken, the submit button becomes enabled.
        assertTrue(modify.findViewById(R.id.submit_button).isEnabled());
        MeTab.press(modify.findViewById(R.id.submit_button));
        // the first change of the names is confirmed
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));

        // Confirming leads to the waiting screen, which shows the requested short name, and the
        // record's modNameType turns to MODING.
        VirtualEnterpriseWaitingApplyActivity waiting = Robolectric.buildActivity(VirtualEnterpriseWaitingApplyActivity.class, next(modify)).setup().get();
        idle();
        assertEquals("Acme Tools", ((TextView) waiting.findViewById(R.id.corp_brief_name)).getText().toString());
        assertEquals(GrandLogin.CorpBriefInfo.MODING, corp.modNameType);

        // the new names are withdrawn
        MeTab.press(((TopBarView) waiting.findViewById(R.id.top_bar_view)).getButton(128));
        // Withdrawing is confirmed in a dialog; the screen then finishes and the record returns to
        // NO_MOD.
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        assertTrue(waiting.isFinishing());
        assertEquals(GrandLogin.CorpBriefInfo.NO_MOD, corp.modNameType);
    }

    /** With the full name's suggestions shown too, a short name suggested is what the short name takes. */
    @Test
    public void aSuggestedShortNameGoesToTheShortName() {
        GrandLogin.CorpBriefInfo corp = unauthenticated();
        // One suggestion is set for each name before the screen opens, so both lists can show
        // while the user types.
        corp.virtualCorpShortNameList = new String[] { "Acme" };
        corp.virtualCorpFullNameList = new String[] { "Acme Tools Company" };
        DebugFlagSettingActivity debug = Robolectric.buildActivity(DebugFlagSettingActivity.class).setup().get();
        MeTab.press(debug.findViewById(R.id.debug_modify_corp_info_page));
        VirtualEnterpriseModifyInfoActivity modify = Robolectric.buildActivity(VirtualEnterpriseModifyInfoActivity.class, next(debug)).setup().get();
        idle();
        CommonEditTextItemView brief = modify.findViewById(R.id.enterprise_brief_name);
        brief.setContentEditText("Ac");
        ((CommonEditTextItemView) modify.findViewById(R.id.enterprise_full_name)).setContentEditText("Acme T");
        // Tapping row 0 of the short-name list replaces the typed "Ac" with "Acme", even though
        // the full name's list is showing at the same time.
        MeTab.tap(modify.findViewById(R.id.brief_name_list), 0);

        assertEquals("Acme", brief.getContentEditText());
    }

    @Test
    public void aWorkCardWaitsForTheCheck() throws Exception {
        GrandLogin.CorpBriefInfo corp = unauthenticated();
        DebugFlagSettingActivity debug = Robolectric.buildActivity(DebugFlagSettingActivity.class).setup().get();
        // This debug row opens the same modify screen, here for uploading a card.
        MeTab.press(debug.findViewById(R.id.debug_virtual_enterprise_upload_card_page));
        VirtualEnterpriseModifyInfoActivity modify = Robolectric.buildActivity(VirtualEnterpriseModifyInfoActivity.class, next(debug)).setup().get();
        idle();
        ((CommonEditTextItemView) modify.findViewById(R.id.enterprise_brief_name)).setContentEditText("Han Meimei");
        ((CommonEditTextItemView) modify.findViewById(R.id.enterprise_full_name)).setContentEditText("Acme Tools");
        takeWorkCard(modify);
        MeTab.press(modify.findViewById(R.id.submit_button));

        // the card is taken for the check: the screen says so and closes
        assertEquals(AppUtils.getString(R.string.workcard_commit_succ_wording), ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        assertEquals("Acme Tools", corp.corpName);
        assertEquals("Han Meimei", corp.ownername);
        // The record takes the full-name field as corpName and the short-name field's text, "Han
        // Meimei", as ownername, and moves to ON_AUTH.
        assertEquals(GrandLogin.CorpBriefInfo.ON_AUTH, corp.corpStat);
    }

    @Test
    public void creatingOneNeedsAWorkCard() throws Exception {
        // Only a signed-in user is needed here; no enterprise is created first.
        SignedIn.logIn();
        DebugFlagSettingActivity debug = Robolectric.buildActivity(DebugFlagSettingActivity.class).setup().get();
        MeTab.press(debug.findViewById(R.id.debug_virtual_enterprise_create_guide_page));
        VirtualEnterpriseCreateGuideActivity guide = Robolectric.buildActivity(VirtualEnterpriseCreateGuideActivity.class, next(debug)).setup().get();
        MeTab.press(guide.findViewById(R.id.btn_upload_work_card));
        VirtualUploadCardActivity upload = Robolectric.buildActivity(VirtualUploadCardActivity.class, next(guide)).setup().get();
        idle();
        // Submitting before any card is chosen shows a dialog asking for one; it is dismissed to
        // bring the upload screen back to the front.
        MeTab.press(upload.findViewById(R.id.submit_button));
        assertTrue(ManageEnterpriseActivityTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                AppUtils.getString(R.string.virtual_corp_create_need_work_card_dialog_content)));
        ShadowDialog.getLatestDialog().dismiss();

        // The image view starts the album picker; card.jpg is written in the cache before the
        // result naming it is handed back.
        MeTab.press(upload.findViewById(R.id.show_image_view));
        Intent album = next(upload);
        java.io.File card = new java.io.File(upload.getCacheDir(), "card.jpg");
        workCard(card.getPath());
        shadowOf(upload).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("extra_key_album_select_uri", Uri.fromFile(card)));
        idle();
        MeTab.press(upload.findViewById(R.id.submit_button));

        Intent create = next(upload);
        assertEquals(EnterpriseCreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("guide@mail.example", create.getStringExtra("extra_corp_mail"));
    }
}
