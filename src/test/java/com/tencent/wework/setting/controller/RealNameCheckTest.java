/*
 * Walks the real-name check and its reviews. realNameRow reaches the real-name row from the
 * profile. The first two tests follow the ID-number check into the face recording, or the
 * name-only check into the offer of a face check. The last two submit ID-card photos built by
 * photo and takePhoto, then revoke the application. Submissions and the application under review
 * are read back from ShadowIDVerifyService.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopeCollectorActivityTest;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.foundation.standin.ShadowIDVerifyService;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import unnamed.IdentityRecognitionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.EnterpriseService;

/** The real-name check: the name and ID number are checked, then the face is recorded and sent for review. */
@RunWith(RobolectricTestRunner.class)
public class RealNameCheckTest {

    @Before
    public void setUp() {
        InCorp.logIn();
    }

    /** Taps the real-name row of the page my profile's last row opens (what others outside see). */
    private static Intent realNameRow() {
        ListView rows = MeTab.mine().findViewById(R.id.mine_department_list_view);
        // Taps the last position of the profile's department list (count − 1), so with 5 items it
        // taps position 4.
        MeTab.tap(rows, rows.getAdapter().getCount() - 1);
        SettingExternalInfoActivity page = Robolectric.buildActivity(SettingExternalInfoActivity.class, MeTab.next()).setup().get();
        // The external-info page is built from the intent the tap started, then its real-name row
        // is clicked.
        return MeTab.click(page.findViewById(R.id.t_real_name));
    }

    @Test
    public void nameAndNumberThenTheRecordedFaceAreSubmittedForReview() {
        // where no WeChat binding is offered the row opens the ID number check
        Intent check = realNameRow();
        UserRealNameCardIdCheckActivity screen = Robolectric.buildActivity(UserRealNameCardIdCheckActivity.class, check).setup().get();

        ((EditText) screen.findViewById(R.id.name_edit_text)).setText("Li Lei");
        // a number that is not 18 characters long is refused before anything is sent
        ((EditText) screen.findViewById(R.id.cardid_edit_text)).setText("1101051949");
        MeTab.press(screen.findViewById(R.id.check_button));
        // A ten-character number sends nothing, so no submission is recorded.
        assertEquals(0, ShadowIDVerifyService.submissions().size());

        ((EditText) screen.findViewById(R.id.cardid_edit_text)).setText("11010519491231002X");
        MeTab.press(screen.findViewById(R.id.check_button));
        // Takes the one recorded submission, which holds the name and number as typed.
        ShadowIDVerifyService.Submission submitted = ShadowIDVerifyService.submissions().values().iterator().next();
        assertEquals("Li Lei", submitted.name);
        assertEquals("11010519491231002X", submitted.number);
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(screen).getNextStartedActivity(); // the permission requests at the start
        }
        // After the permission intents, the agreement screen comes next.
        assertEquals(IdentityRecognitionAgreementActivity.class.getName(), next.getComponent().getClassName());

        // agreeing opens the recording of the identity check
        IdentityRecognitionAgreementActivity agreement = Robolectric.buildActivity(IdentityRecognitionAgreementActivity.class, next).setup().get();
        Intent record = MeTab.click(agreement.findViewById(R.id.next_step));
        // The next-step button must target the recording screen.
        assertEquals(IdentityRecognitionRecordActivity.class.getName(), record.getComponent().getClassName());

        // the face is recorded with the front camera while the pin is read, then sent for review
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO);
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Permissions and a front camera at index 0 are set up before the recording screen is
        // built, since its setup runs inside setup().
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
        IdentityRecognitionRecordActivity recording = Robolectric.buildActivity(IdentityRecognitionRecordActivity.class, record).setup().get();
        // Five seconds of looper time pass before the start button must be visible.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        android.view.View start = recording.findViewById(R.id.btn_start);
        assertEquals(android.view.View.VISIBLE, start.getVisibility());
        MeTab.press(start);
        // Ten seconds of looper time pass after start before the submissions are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        ShadowIDVerifyService.Submission face = null;
        for (ShadowIDVerifyService.Submission each : ShadowIDVerifyService.submissions().values()) {
            // Keeps the last submission that has a video path, skipping the earlier
            // name-and-number one.
            face = each.videoPath != null ? each : face;
        }
        assertEquals("11010519491231002X", face.number);
        assertEquals(IdentityRecognitionManager.getVideoFilePath(), face.videoPath);
        // The recorded file must exist and not be empty.
        assertTrue(new java.io.File(face.videoPath).length() > 0);
        assertTrue(screen.isFinishing()); // the check is done
        Intent result = shadowOf(recording).getNextStartedActivity();
        assertEquals(IdentityRecognitionResultActivity.class.getName(), result.getComponent().getClassName());
        IdentityRecognitionResultActivity shown = Robolectric.buildActivity(IdentityRecognitionResultActivity.class, result).setup().get();
        // The result screen must show the face-success text.
        assertEquals(recording.getString(R.string.identity_recognition_face_success),
                ((android.widget.TextView) shown.findViewById(R.id.face_recognition_result_state_view)).getText().toString());
    }

    @Test
    public void aNameAloneIsNotVerifiedSoTheFaceCheckIsOffered() {
        // where Wx sign-in is offered, an account bound to Wx sends the name alone
        LoginServer.get().offerWxSignIn();
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
                .FetchDomainsByAdminHost("localhost", 8080, "", 0, null);
        RedEnvelopeCollectorActivityTest.signInOnWx();
        EnterpriseService.getInstance().bindWechat(RuntimeEnvironment.getApplication(), (errCode, hintType, minutes, errMsg) -> { });
        // Wx sign-in is offered, domains are fetched from localhost, the user signs in on Wx and
        // the account is bound, with the bind callback ignored; idling lets all of it land before
        // the screen is built.
        shadowOf(Looper.getMainLooper()).idle();
        UserRealNameCheckActivity screen = Robolectric.buildActivity(UserRealNameCheckActivity.class, realNameRow()).setup().get();
        android.view.View action = screen.findViewById(R.id.action_btn);
        // The action stays disabled until a name is typed.
        assertFalse(action.isEnabled()); // no name, nothing to send
        ((com.tencent.wework.setting.views.CommonEditTextItemView) screen.findViewById(R.id.realname_id_edit)).setContentEditText("Li Lei");
        MeTab.press(action);

        // the server does not verify a name alone (601): the face check is offered and opens the ID check
        assertEquals(screen.getString(R.string.face_identify_tips),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_msg)).getText().toString());
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        Intent check = shadowOf(screen).getNextStartedActivity();
        // Skips intents without a component until the ID check's intent comes.
        while (check.getComponent() == null) {
            check = shadowOf(screen).getNextStartedActivity();
        }
        UserRealNameCardIdCheckActivity idCheck = Robolectric.buildActivity(UserRealNameCardIdCheckActivity.class, check).setup().get();
        // The name typed here is carried into the ID check.
        assertEquals("Li Lei", ((EditText) idCheck.findViewById(R.id.name_edit_text)).getText().toString());
    }

    /** A picture of an ID card side, as the scanner screen hands it back. */
    private static Intent photo(android.app.Activity activity, String name) throws Exception {
        // Writes a 40x25 PNG at quality 100 into the cache dir; the intent carries its path under
        // the key the scanner result uses.
        java.io.File file = new java.io.File(activity.getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 25, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().putExtra("extra_key_picture_saved_uri", file.getPath());
    }

    private static void takePhoto(UserRealNameUploadIdActivity screen, int container, String name) throws Exception {
        // Presses the take-photo button inside the given side's container.
        MeTab.press(screen.findViewById(container).findViewById(R.id.enterprise_take_photo));
        Intent scanner = shadowOf(screen).getNextStartedActivity();
        while (scanner.getComponent() == null) {
            scanner = shadowOf(screen).getNextStartedActivity(); // the permission requests at the start
        }
        // Feeds the photo back as the scanner's RESULT_OK, then idles so the screen shows it.
        shadowOf(screen).receiveResult(scanner, android.app.Activity.RESULT_OK, photo(screen, name));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void idCardPhotosAreSubmittedForReviewAndTheApplicationRevoked() throws Exception {
        UserRealNameUploadIdActivity screen = Robolectric.buildActivity(UserRealNameUploadIdActivity.class,
                UserRealNameUploadIdActivity.getStartIntent(RuntimeEnvironment.getApplication(), "Li Lei", true)).setup().get();
        takePhoto(screen, R.id.front_image_container, "front.png");
        // With only the front taken, submit stays disabled.
        assertFalse(screen.findViewById(R.id.submit_button).isEnabled()); // the back is missing
        takePhoto(screen, R.id.back_image_container, "back.png");
        MeTab.press(screen.findViewById(R.id.submit_button));
        // Submitting both sides puts an application under review in the typed name.
        assertEquals("Li Lei", ShadowIDVerifyService.underReview().realName);

        Intent waiting = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserRealNameWaitingApplyActivity.class.getName(), waiting.getComponent().getClassName());
        UserRealNameWaitingApplyActivity review = Robolectric.buildActivity(UserRealNameWaitingApplyActivity.class, waiting).setup().get();
        // Idles so the waiting screen can fill in the name.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Li Lei", ((android.widget.TextView) review.findViewById(R.id.user_real_name_tv)).getText().toString());

        // revoking the application
        MeTab.press(((com.tencent.wework.common.views.TopBarView) review.findViewById(R.id.top_bar_view)).getButton(128));
        // The dialog's positive button confirms the revoke; the screen then finishes and nothing
        // stays under review.
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        assertTrue(review.isFinishing());
        assertNull(ShadowIDVerifyService.underReview());
    }

    @Test
    public void theReviewScreenRevokesOnlyAnApplicationUnderReview() throws Exception {
        // Built with no intent, only to start the review screen from.
        SettingExternalInfoActivity page = Robolectric.buildActivity(SettingExternalInfoActivity.class).setup().get();
        InternationalIdentityReviewActivity.start(page, null);
        Intent open = shadowOf(page).getNextStartedActivity();
        while (open.getComponent() == null) {
            open = shadowOf(page).getNextStartedActivity();
        }
        InternationalIdentityReviewActivity review = Robolectric.buildActivity(InternationalIdentityReviewActivity.class, open).setup().get();
        MeTab.press(review.getTopBar().getButton(16));
        // With nothing under review, the top-bar button leaves the screen open.
        assertFalse(review.isFinishing()); // nothing was submitted

        // A final array lets the two callbacks store the uploaded image URLs.
        final String[] ids = new String[2];
        com.tencent.wework.foundation.logic.DepartmentService service = com.tencent.wework.foundation.logic.DepartmentService.getDepartmentService();
        service.UploadIdCardImage(photo(review, "front.png").getStringExtra("extra_key_picture_saved_uri"), (code, url) -> ids[0] = url);
        service.UploadIdCardImage(photo(review, "back.png").getStringExtra("extra_key_picture_saved_uri"), (code, url) -> ids[1] = url);
        // Idles so that both URLs are set before CheckUserRealName uses them.
        shadowOf(Looper.getMainLooper()).idle();
        service.CheckUserRealName("Li Lei", ids[0], ids[1], "", code -> { });
        shadowOf(Looper.getMainLooper()).idle();
        MeTab.press(review.getTopBar().getButton(16));
        // With an application under review, the same button now finishes the screen and clears the
        // review.
        assertTrue(review.isFinishing());
        assertNull(ShadowIDVerifyService.underReview());
    }
}
