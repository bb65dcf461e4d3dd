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
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppUtils;

/**
 * A virtual (unauthenticated) enterprise, from the debug screen: new names asked for with a photo
 * of a work card wait for the server's check; creating one starts with a work card.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualEnterpriseTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null && !MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity(); // the permission requests at the start
        }
        return intent;
    }

    /** A photo of a work card at the path. */
    private static void workCard(String path) throws Exception {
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
        GrandLogin.CorpBriefInfo corp = NativeCore.get().corpsOf(SignedIn.CODE, SignedIn.PHONE).get(0);
        corp.corpStat = GrandLogin.CorpBriefInfo.UNAUTH_CORP;
        return corp;
    }

    /** A work card photographed on the screen and uploaded. */
    private static void takeWorkCard(Activity modify) throws Exception {
        modify.findViewById(R.id.take_photo_workcard).performClick();
        Intent camera = next(modify);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        workCard(output.getPath());
        shadowOf(modify).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
    }

    @Test
    public void newNamesWaitForTheCheck() throws Exception {
        GrandLogin.CorpBriefInfo corp = unauthenticated();

        DebugFlagSettingActivity debug = Robolectric.buildActivity(DebugFlagSettingActivity.class).setup().get();
        debug.findViewById(R.id.debug_modify_corp_info_page).performClick();
        Intent intent = next(debug);
        assertEquals(VirtualEnterpriseModifyInfoActivity.class.getName(), intent.getComponent().getClassName());
        VirtualEnterpriseModifyInfoActivity modify = Robolectric.buildActivity(VirtualEnterpriseModifyInfoActivity.class, intent).setup().get();
        idle();
        ((CommonEditTextItemView) modify.findViewById(R.id.enterprise_brief_name)).setContentEditText("Acme Tools");

        takeWorkCard(modify);
        assertTrue(modify.findViewById(R.id.submit_button).isEnabled());
        modify.findViewById(R.id.submit_button).performClick();
        // the first change of the names is confirmed
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn).performClick();
        idle();

        VirtualEnterpriseWaitingApplyActivity waiting = Robolectric.buildActivity(VirtualEnterpriseWaitingApplyActivity.class, next(modify)).setup().get();
        idle();
        assertEquals("Acme Tools", ((TextView) waiting.findViewById(R.id.corp_brief_name)).getText().toString());
        assertEquals(GrandLogin.CorpBriefInfo.MODING, corp.modNameType);

        // the new names are withdrawn
        ((TopBarView) waiting.findViewById(R.id.top_bar_view)).getButton(128).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn).performClick();
        idle();
        assertTrue(waiting.isFinishing());
        assertEquals(GrandLogin.CorpBriefInfo.NO_MOD, corp.modNameType);
    }

    @Test
    public void aWorkCardWaitsForTheCheck() throws Exception {
        GrandLogin.CorpBriefInfo corp = unauthenticated();
        DebugFlagSettingActivity debug = Robolectric.buildActivity(DebugFlagSettingActivity.class).setup().get();
        debug.findViewById(R.id.debug_virtual_enterprise_upload_card_page).performClick();
        VirtualEnterpriseModifyInfoActivity modify = Robolectric.buildActivity(VirtualEnterpriseModifyInfoActivity.class, next(debug)).setup().get();
        idle();
        ((CommonEditTextItemView) modify.findViewById(R.id.enterprise_brief_name)).setContentEditText("Han Meimei");
        ((CommonEditTextItemView) modify.findViewById(R.id.enterprise_full_name)).setContentEditText("Acme Tools");
        takeWorkCard(modify);
        modify.findViewById(R.id.submit_button).performClick();
        idle();

        VirtualEnterpriseWaitingApplyActivity waiting = Robolectric.buildActivity(VirtualEnterpriseWaitingApplyActivity.class, next(modify)).setup().get();
        idle();
        assertEquals("Acme Tools", ((TextView) waiting.findViewById(R.id.corp_brief_name)).getText().toString());
        assertEquals("Han Meimei", corp.ownername);
        assertEquals(GrandLogin.CorpBriefInfo.ON_AUTH, corp.corpStat);
    }

    @Test
    public void creatingOneNeedsAWorkCard() throws Exception {
        SignedIn.logIn();
        DebugFlagSettingActivity debug = Robolectric.buildActivity(DebugFlagSettingActivity.class).setup().get();
        debug.findViewById(R.id.debug_virtual_enterprise_create_guide_page).performClick();
        VirtualEnterpriseCreateGuideActivity guide = Robolectric.buildActivity(VirtualEnterpriseCreateGuideActivity.class, next(debug)).setup().get();
        guide.findViewById(R.id.btn_upload_work_card).performClick();
        VirtualUploadCardActivity upload = Robolectric.buildActivity(VirtualUploadCardActivity.class, next(guide)).setup().get();
        idle();
        upload.findViewById(R.id.submit_button).performClick();
        assertTrue(ManageEnterpriseActivityTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                AppUtils.getString(R.string.virtual_corp_create_need_work_card_dialog_content)));
        ShadowDialog.getLatestDialog().dismiss();

        upload.findViewById(R.id.show_image_view).performClick();
        Intent album = next(upload);
        java.io.File card = new java.io.File(upload.getCacheDir(), "card.jpg");
        workCard(card.getPath());
        shadowOf(upload).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("extra_key_album_select_uri", Uri.fromFile(card)));
        idle();
        upload.findViewById(R.id.submit_button).performClick();

        Intent create = next(upload);
        assertEquals(EnterpriseCreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("guide@mail.example", create.getStringExtra("extra_corp_mail"));
    }
}
