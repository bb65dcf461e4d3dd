/*
 * Drives a PC login through the phone's screens from end to end. Each test has LoginServer show a
 * code for a device type, and scan reaches the scanner the way the main screen's add menu opens
 * it. scan then feeds the decoded address to the scanner and builds the LoginPcActivity it starts.
 * The test presses confirm or cancel and checks the state LoginServer records for that code. The
 * last test picks an already refused code as a picture from the album instead of the camera, then
 * waits for the scanner's toast. Each step idles the main looper, so posted work runs before its
 * effects are read.
 */
package com.tencent.wework.login.controller;

import static com.tencent.wework.login.controller.LoginSmsTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.Common;

import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.msg.controller.ConversationListFragment;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.StandInReset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import unnamed.AccountManager;
import unnamed.DropdownPopup;

/**
 * A PC login confirmed on the phone: the phone scans the code the PC shows, then confirms or refuses it.
 * The album's picture is written and read by the native graphics, as on a phone (the legacy ones
 * go through javax.imageio, whose failure leaves a blank picture with no code in it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginPcTest {
    /**
     * Both the camera path in scan and the album picture put this prefix before the code
     * LoginServer returned, so both reach the same login.
     */
    private static final String PC_QR_PREFIX = "http://wx.wework.qq.com/cgi-bin/auth?key=";

    /**
     * Runs before every test, so a scan in any of them meets the same ringer mode.
     */
    @Before
    public void silent() {
        // the phone is on silent: the scanner vibrates instead of beeping
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }


    @Test
    public void scannedPcLoginIsConfirmed() {
        // The device type chosen here decides which client string the confirm screen names; the
        // Mac tests expect mac_company_wx for DEVTYPE_MAC.
        String code = LoginServer.get().showPcLoginCode(Common.CliInfo.DEVTYPE_PC);
        LoginPcActivity confirm = scan(code);
        // Scanning alone moves the code to PC_SCANNED; nothing is confirmed until the confirm
        // button is pressed.
        assertEquals(LoginServer.PC_SCANNED, LoginServer.get().pcLoginState(code));
        // the screen names the client that the PC reported
        assertEquals(confirm.getString(R.string.login_pc_confirm, confirm.getString(R.string.pc_company_wx)),
                ((TextView) confirm.findViewById(R.id.pc_desc)).getText().toString());

        // Confirming moves the code to PC_CONFIRMED and finishes the confirm screen, which is
        // checked next.
        MeTab.press(confirm.findViewById(R.id.login_pc_btn));
        assertEquals(LoginServer.PC_CONFIRMED, LoginServer.get().pcLoginState(code));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void refusedOrStaleCodesDoNotLogThePcIn() {
        String code = LoginServer.get().showPcLoginCode(Common.CliInfo.DEVTYPE_MAC);
        LoginPcActivity confirm = scan(code);
        assertEquals(confirm.getString(R.string.login_pc_confirm, confirm.getString(R.string.mac_company_wx)),
                ((TextView) confirm.findViewById(R.id.pc_desc)).getText().toString());
        // Cancel marks the code PC_REFUSED rather than leaving it scanned.
        MeTab.press(confirm.findViewById(R.id.login_cancel_btn));
        assertEquals(LoginServer.PC_REFUSED, LoginServer.get().pcLoginState(code));

        // the refused code is gone: confirming it again is refused with its message
        LoginPcActivity stale = Robolectric.buildActivity(LoginPcActivity.class,
                new Intent(confirm, LoginPcActivity.class).putExtra("login_qr_code", code).putExtra("extra_login_type", 2)).setup().get();
        // The stale screen above is built straight from an intent carrying the same code and
        // login-type extra, so no second scan is needed. Its confirm shows the failure tips and
        // leaves the state at PC_REFUSED rather than confirming.
        MeTab.press(stale.findViewById(R.id.login_pc_btn));
        assertEquals(View.VISIBLE, stale.findViewById(R.id.login_failed_tips).getVisibility());
        assertEquals(LoginServer.PC_REFUSED, LoginServer.get().pcLoginState(code));
    }

    @Test
    public void aUsedCodeScannedFromTheAlbumIsRefusedAndTheScannerStays() throws Exception {
        String code = LoginServer.get().showPcLoginCode(Common.CliInfo.DEVTYPE_MAC);
        MeTab.press(scan(code).findViewById(R.id.login_cancel_btn));
        // the code is used: its login was refused on the phone
        assertEquals(LoginServer.PC_REFUSED, LoginServer.get().pcLoginState(code));

        // A fresh scanner is reached after the refusal, the way a logged-in user would open it.
        LoginScannerActivity scanner = scannerFromTheMainScreen();
        // The top bar button pressed here must start CustomAlbumActivity for a result, which the
        // next lines check.
        MeTab.press(((TopBarView) scanner.findViewById(R.id.topbar)).getButton(8));
        Intent album = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(CustomAlbumActivity.class.getName(), album.getComponent().getClassName());
        File picture = new File(scanner.getCacheDir(), "pc-code.png");
        // Draws the code as a 300 by 300 QR picture: every module the matrix sets becomes a black
        // pixel, the rest white. It is then saved as a lossless PNG in the cache, so the scanner
        // decodes the same address from the file.
        BitMatrix matrix = new QRCodeWriter().encode(PC_QR_PREFIX + code, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // try-with-resources closes the stream before the scanner is handed the path, so the whole
        // PNG is on disk when it is read.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<MediaSendData> picked = new ArrayList<>();
        picked.add(new MediaSendData(3, picture.getPath(), picture.getPath()));
        // Answers the album request the scanner made, as if the user picked the picture, under the
        // extra key the scanner reads the picked media from.
        shadowOf(scanner).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("album_extra_key_extra_data", picked));
        idle();
        // the scanned address's action and the login's answer may come later than this frame
        for (int i = 0; i < 1000 && ShadowToast.getTextOfLatestToast() == null; i++) {
            // Each round lets background work finish, sleeps 20 ms, then advances the main looper
            // by 100 ms. The loop ends at the first toast, or after 1000 rounds, about 20 s of
            // sleeping in all.
            StandInReset.awaitBackgroundWork();
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The toast must be AccountManager's error message for 19, 0, 0, and the scanner must stay
        // open rather than finish.
        assertEquals(AccountManager.getErrorMessage(19, 0, 0), ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());
    }

    /** The scanner, as the main screen's add menu opens it for a logged-in user. */
    private static LoginScannerActivity scannerFromTheMainScreen() {
        // Logs in only when no user is logged in, so a test that already logged in keeps its
        // session.
        if (!AccountManager.isLoggedIn()) {
            SignedIn.logIn();
        }
        WwMainActivity main = MeTab.launch().get();
        // Drains every activity the main screen's start queued, so the next started screen read
        // later is the one the scan item opens.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the start opened are behind the user now
        }
        // The conversation list is looked up by the fragment tag "0"; pressing its top bar button
        // opens the popup searched next.
        ConversationListFragment conversations = (ConversationListFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        MeTab.press(conversations.getTopBar().getButton(8));
        // Finds the popup's ListView anywhere under its content view, then taps each row whose
        // DropdownItem label is the scan entry's text.
        ListView items = list(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (main.getString(R.string.conversation_menu_scan).equals(((DropdownPopup.DropdownItem) items.getAdapter().getItem(i)).label)) {
                MeTab.tap(items, i);
            }
        }
        // Lets the tap's posted work run so the scanner's intent is queued before nextScreen reads
        // it.
        idle();
        Intent next = nextScreen(main);
        assertEquals(LoginScannerActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginScannerActivity.class, next).setup().get();
    }

    /**
     * Depth-first search for the first ListView at or under the view, in child order; returns null
     * when there is none.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test in the loop condition ends the search at once for a view that is not
        // a group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Calls onDecodeResult directly, as a decoded camera frame would, with the prefixed address
     * and the QR_CODE format; the other arguments are passed as they stand.
     */
    private static LoginPcActivity scan(String code) {
        LoginScannerActivity scanner = scannerFromTheMainScreen();
        // the camera reads the code the PC shows
        scanner.onDecodeResult(PC_QR_PREFIX + code, "QR_CODE", null, false, false);
        idle();
        Intent next = nextScreen(scanner);
        // The scanner must answer a PC address by starting LoginPcActivity, which is then built
        // from that same intent.
        assertEquals(LoginPcActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginPcActivity.class, next).setup().get();
    }

    /**
     * Runs everything now due on the main looper without moving its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
