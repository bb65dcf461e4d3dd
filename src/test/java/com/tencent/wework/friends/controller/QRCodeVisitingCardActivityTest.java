/*
 * Checks the QR visiting card in two ways after a scripted login. First it reads the card's bitmap
 * pixels back through the ZXing QR reader and resolves the decoded text with the contact service.
 * Then it saves the same bitmap as a PNG and hands it to the scanner screen as an album pick. Both
 * paths must end at a user whose mobile is the signed-in phone. After each asynchronous step the
 * main looper is idled, so posted callbacks have run before the next assertion reads their result.
 */
package com.tencent.wework.friends.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.login.controller.LoginScannerActivity;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** The QR visiting card shows a code that, scanned, finds the account's own user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeVisitingCardActivityTest {

    @Test
    public void theCardsCodeLeadsBackToTheUser() throws Exception {
        SignedIn.logIn();
        // the add menu's "My QR code"
        Activity activity = Robolectric.buildActivity(QRCodeVisitingCardActivity.class,
                MeTab.click(FriendsAddTest.menu().findViewById(R.id.my_qrcode_card_entry))).setup().get();
        // Idling runs the card's posted work, so the image view holds its bitmap before it is
        // looked at and read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MeTab.seen(activity.findViewById(R.id.qrcode_card_bitmap)));
        Bitmap code = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qrcode_card_bitmap)).getDrawable()).getBitmap();

        // One int per pixel, filled row by row with a stride equal to the width, which is the ARGB
        // layout RGBLuminanceSource takes; a 200 by 200 code gives 40000 entries.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer turns the luminance into black and white before QRCodeReader locates the
        // symbol; decode throws when no code is found, which fails the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        final AtomicReference<User> scanned = new AtomicReference<>();
        // The callback keeps only the first user of the answer, and the idle that follows makes
        // sure it has run before scanned is read.
        ContactService.getService().GetContactByCode(0, text, (error, users) -> scanned.set(users[0]));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SignedIn.PHONE, scanned.get().getInfo().mobile);
    }

    /** A picture of the card, picked in the add menu's scanner, opens the card's person. */
    @Test
    public void aScannedCardOpensItsPersonsDetail() throws Exception {
        SignedIn.logIn();
        Activity menu = FriendsAddTest.menu();
        Activity card = Robolectric.buildActivity(QRCodeVisitingCardActivity.class,
                MeTab.click(menu.findViewById(R.id.my_qrcode_card_entry))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The file lives in the card's cache directory, and PNG is lossless, so the scanner gets
        // the very pixels the first test decoded.
        File picture = new File(card.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            ((BitmapDrawable) ((ImageView) card.findViewById(R.id.qrcode_card_bitmap)).getDrawable()).getBitmap()
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // the phone is on silent: the scanner vibrates instead of beeping
        ((AudioManager) card.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        LoginScannerActivity scanner = Robolectric.buildActivity(LoginScannerActivity.class,
                MeTab.click(menu.findViewById(R.id.f_scan))).setup().get();
        MeTab.press(((TopBarView) scanner.findViewById(R.id.topbar)).getButton(8));
        // The result must be delivered for this same request intent, or the shadow cannot route it
        // back to the scanner.
        Intent album = shadowOf(scanner).getNextStartedActivityForResult().intent;
        ArrayList<MediaSendData> picked = new ArrayList<>();
        picked.add(new MediaSendData(3, picture.getPath(), picture.getPath()));
        // The list under this extra key stands for the album's selection: one picked item whose
        // paths both point at the saved card.
        shadowOf(scanner).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("album_extra_key_extra_data", picked));
        Intent detail = null;
        // Decoding runs off the main thread, so each round sleeps in real time and then advances
        // the looper clock by 100 ms. After at most 50 rounds, about 1 s of real time, detail may
        // still be null, and then the assertions below fail the test.
        for (int i = 0; i < 50 && detail == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            detail = MeTab.next();
        }
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The user comes as a Parcelable extra, and its mobile ties the opened detail back to the
        // card's owner.
        assertEquals(SignedIn.PHONE, ((User) detail.getParcelableExtra(ContactDetailActivity.EXTRA_KEY_USER)).getInfo().mobile);
    }
}
