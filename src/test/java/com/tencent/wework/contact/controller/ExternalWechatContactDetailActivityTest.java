/*
 * Drives the external contact detail screens under Robolectric, with a signed-in account and
 * contacts seeded through ShadowContactService. Each test builds the next activity from the intent
 * the previous screen's click started. That gives the chains detail, settings and remark editor,
 * and add menu, scanner, scanned detail and verify request. MeTab.click hands back the intent a
 * click starts, and MeTab.next the next started one. Idling the main looper between steps lets
 * posted work run. The found and scan helpers supply the User and the started intent that the
 * tests begin from.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.ShadowContactService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.friends.controller.FriendAddVerifyActivity;
import com.tencent.wework.friends.controller.FriendsAddTest;
import com.tencent.wework.login.controller.LoginScannerActivity;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The WeChat contact detail of a contact the account added: its settings open, and from them the
 * contact's remark editor; its special-notify switch; and a Wx user, scanned from the add menu, is asked.
 */
// an album's picture is written and read by the native graphics, as the login scanner's test says
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExternalWechatContactDetailActivityTest {

    /** The person of the mobile, as the account's search finds them. */
    private static User found(String mobile) {
        // The search answers through a callback, so the result is carried out through an
        // AtomicReference. The callback keeps only the first user of the array, and an empty array
        // would throw inside it.
        AtomicReference<User> found = new AtomicReference<>();
        ContactService.getService().SearchContact(mobile, (code, users) -> found.set(users[0]));
        // Idling the main looper runs any work the search posted there. If the callback has not
        // run by then, null is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return found.get();
    }

    /**
     * Follows the detail's settings button to the remark editor and checks that the editor
     * receives the seeded user.
     */
    @Test
    public void theSettingsOpenTheContactsRemarkEditor() {
        SignedIn.logIn();
        // The contact is seeded first and then looked up by its mobile, so the detail is built
        // from the User the service itself returns.
        ShadowContactService.addContact("Wang Fang", "13900000009", "Hubei Trading");
        User person = found("13900000009");
        Intent intent = ContactDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), person, null, null, null,
                ExternalWechatContactDetailActivity.class, false);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the top bar is read.
        Activity detail = Robolectric.buildActivity(ExternalWechatContactDetailActivity.class, intent).setup().get();
        // The assertion on the next line shows that top bar button 8 is the one that starts the
        // settings screen.
        Intent settingsIntent = MeTab.click(((TopBarView) detail.findViewById(R.id.top_bar_view)).getButton(8));
        assertEquals(ExternalWechatContactDetailSettingActivity.class.getName(), settingsIntent.getComponent().getClassName());
        // The settings screen is built from the very intent the detail started, so it gets
        // whatever extras the detail put in.
        Activity settings = Robolectric.buildActivity(ExternalWechatContactDetailSettingActivity.class, settingsIntent).setup().get();

        Intent remark = MeTab.click(settings.findViewById(R.id.contact_detail_setting_description_view));
        assertEquals(ContactRemarkEditActivity.class.getName(), remark.getComponent().getClassName());
        // The editor receives the whole User as a parcelable under extra_key_user, and the name
        // checked is the one seeded above.
        assertEquals("Wang Fang", ((User) remark.getParcelableExtra("extra_key_user")).getInfo().name);
    }

    /**
     * Turns on the special-notify switch in the settings, presses the settings' top bar button 1,
     * and checks that the contact is starred in the current profile.
     */
    @Test
    public void theSpecialNotifySwitchMakesTheContactImportant() {
        SignedIn.logIn();
        ShadowContactService.addContact("Wang Fang", "13900000009", "Hubei Trading");
        User person = found("13900000009");
        Intent intent = ContactDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), person, null, null, null,
                ExternalWechatContactDetailActivity.class, false);
        Activity detail = Robolectric.buildActivity(ExternalWechatContactDetailActivity.class, intent).setup().get();
        Intent settingsIntent = MeTab.click(((TopBarView) detail.findViewById(R.id.top_bar_view)).getButton(8));
        Activity settings = Robolectric.buildActivity(ExternalWechatContactDetailSettingActivity.class, settingsIntent).setup().get();

        // The switch is reached through the vip row, as that row's common_item_switch child.
        MeTab.press(settings.findViewById(R.id.contact_detail_setting_vip).findViewById(R.id.common_item_switch));
        MeTab.press(((TopBarView) settings.findViewById(R.id.top_bar_view)).getButton(1));
        // Robolectric does not pass results between separately built activities. The settings'
        // result code and data are handed to the detail by hand, as the system would do when the
        // settings finish.
        shadowOf(detail).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());

        // The star is read from the current profile's settings by the contact's remote id, not
        // from the User object.
        assertTrue(Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                .isContactStar(person.getRemoteId()));
    }

    /** A picture of the code, picked in the scanner that the add menu's "Scan" row opens; returns the screen it started. */
    private static Intent scan(String code) throws Exception {
        // Encodes the text as a 240 by 240 QR matrix. Each true bit becomes a black pixel and each
        // false bit a white one, so the saved picture carries the same code.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The picture is written into the add menu activity's cache directory, and that menu is
        // also where the scan row is clicked.
        Activity menu = FriendsAddTest.menu();
        File picture = new File(menu.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the saved pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the phone is on silent: the scanner vibrates instead of beeping
        ((AudioManager) menu.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        LoginScannerActivity scanner = Robolectric.buildActivity(LoginScannerActivity.class,
                MeTab.click(menu.findViewById(R.id.f_scan))).setup().get();
        // Top bar button 8 of the scanner starts the album, whose intent is taken on the next line
        // and answered below.
        MeTab.press(((TopBarView) scanner.findViewById(R.id.topbar)).getButton(8));
        Intent album = MeTab.next();
        ArrayList<MediaSendData> picked = new ArrayList<>();
        // The picked list holds one MediaSendData whose two paths both point at the saved PNG. It
        // is returned under album_extra_key_extra_data as if the album finished with RESULT_OK.
        picked.add(new MediaSendData(3, picture.getPath(), picture.getPath()));
        shadowOf(scanner).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("album_extra_key_extra_data", picked));
        Intent next = null;
        // Polls for the screen the decoded picture starts. Each of up to 50 rounds sleeps 20 ms of
        // real time, giving other threads time to run, and advances the main looper by 100 ms. The
        // wait therefore ends after about 1 s of real time and 5 s of looper time.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = MeTab.next();
        }
        // Null means nothing was started within the 50 rounds.
        return next;
    }

    /** A Wx user's profile code, scanned from the add menu, opens their Wx contact detail, whose add button sends the request. */
    @Test
    public void aScannedWxUserIsAskedFromTheirDetail() throws Exception {
        SignedIn.logIn();
        // addWxUser returns the text that scan() encodes into the picture, so the scan resolves to
        // the seeded Wx user.
        Intent intent = scan(ShadowContactService.addWxUser("Xiao Ming"));
        assertEquals(ExternalWechatFromScanContactDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The from-scan class is assigned to an ExternalWechatContactDetailActivity variable, so
        // it is a subclass of it, and its bottomBar field is reachable.
        ExternalWechatContactDetailActivity detail = Robolectric.buildActivity(ExternalWechatFromScanContactDetailActivity.class, intent).setup().get();
        assertTrue(Colleagues.shows(detail.getWindow().getDecorView(), "Xiao Ming"));
        MeTab.press(detail.bottomBar.findViewById(R.id.button3));
        // A second of looper time runs what the press posted before the next started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the person is checked first, then the verify request opens for them
        Intent verifyIntent = MeTab.next();
        assertEquals(FriendAddVerifyActivity.class.getName(), verifyIntent.getComponent().getClassName());
        Activity verify = Robolectric.buildActivity(FriendAddVerifyActivity.class, verifyIntent).setup().get();
        MeTab.press(((TopBarView) verify.findViewById(R.id.top_bar_view)).getButton(32));
        // Three seconds of looper time follow the press of top bar button 32 before the applying
        // state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The remote id comes from the User that the scan intent carries, so the check is tied to
        // the person the scan resolved.
        assertTrue(ContactService.getService().IsContactApplying(((User) intent.getParcelableExtra(ContactDetailActivity.EXTRA_KEY_USER)).getRemoteId()));
    }
}
