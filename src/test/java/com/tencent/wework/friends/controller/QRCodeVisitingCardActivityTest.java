package com.tencent.wework.friends.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MeTab.seen(activity.findViewById(R.id.qrcode_card_bitmap)));
        Bitmap code = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qrcode_card_bitmap)).getDrawable()).getBitmap();

        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        final AtomicReference<User> scanned = new AtomicReference<>();
        ContactService.getService().GetContactByCode(0, text, (error, users) -> scanned.set(users[0]));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SignedIn.PHONE, scanned.get().getInfo().mobile);
    }
}
