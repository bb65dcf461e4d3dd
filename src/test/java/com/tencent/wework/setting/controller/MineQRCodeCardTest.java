/*
 * Checks the personal business card reached from the Me tab. The QR code drawn on the card is read
 * back with ZXing and must equal the card link built from the current user's remote id. The
 * share-to-WeChat screen is checked twice: its send button must raise an alert dialog with a
 * message while the screen stays open, and after Edit the card must stay wholly visible above the
 * edit panel. Each test signs in first and opens its screens through MeTab's helpers from the Me
 * tab rows.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.wework.friends.views.BusinessCardView;
import com.tencent.wework.friends.views.FriendsAddSendApplicationAnimationView;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AccountManager;

/** My card: its QR code names me, and sharing it needs WeChat on the phone. */
@RunWith(RobolectricTestRunner.class)
public class MineQRCodeCardTest {

    @Before
    public void setUp() {
        // Signs in before each test, so the Me tab has a current user whose id the card carries.
        InCorp.logIn();
    }

    @Test
    public void myQrCodeCardHoldsMyId() throws Exception {
        SettingMineInfoActivity mine = MeTab.mine();
        MineQRCodeCardActivity card = Robolectric.buildActivity(MineQRCodeCardActivity.class,
                MeTab.click(mine.findViewById(R.id.mine_qr_view))).setup().get();
        // Idling lets the card render its QR bitmap before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        BusinessCardView view = card.findViewById(R.id.business_card_view);
        // The QR image view is assumed to hold a BitmapDrawable; any other drawable would fail
        // this cast.
        Bitmap qr = ((BitmapDrawable) view.getQrCodeImageView().getDrawable()).getBitmap();
        // One int per pixel in ARGB; a 300x300 code gives 90000 entries.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // A stride equal to the width packs the rows with no gaps, the layout RGBLuminanceSource
        // expects.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // the card's code as drawn, read as a clean code (no finder search on a photo)
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The decoded text must be the fixed card link followed by the signed-in user's remote id,
        // so a card drawn for another user fails.
        assertEquals("https://work.weixin.qq.com/u/" + AccountManager.getCurrentUser().getRemoteId(), code);
    }

    @Test
    public void sharingTheCardToWechatNeedsWechat() {
        FriendsShareWxCardActicity share = Robolectric.buildActivity(FriendsShareWxCardActicity.class, MeTab.click(
                MeTab.open().get().findViewById(R.id.setting_brief_info_card_view).findViewById(R.id.info_share))).setup().get();
        FriendsAddSendApplicationAnimationView panel = share.findViewById(R.id.friends_add_animation_view);
        MeTab.press(panel.getSendButton());
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        // Only that the dialog has some non-empty message is checked, not its wording.
        assertTrue(String.valueOf(shadowOf(tips).getMessage()).length() > 0);
        // The screen stays open after the refused send.
        assertEquals(false, share.isFinishing());
    }

    /** The card's Edit raises the card over the panel of the lines it shows: the card stays whole on the screen. */
    @Test
    public void editingTheSharedCardKeepsItInViewAboveThePanel() {
        FriendsShareWxCardActicity share = Robolectric.buildActivity(FriendsShareWxCardActicity.class, MeTab.click(
                MeTab.open().get().findViewById(R.id.setting_brief_info_card_view).findViewById(R.id.info_share))).setup().get();
        // Edit opens the panel of card lines and moves the card above it.
        MeTab.press(share.findViewById(R.id.friends_add_edit_application_button));
        // A second of main looper time lets the delayed movement of card and panel finish before
        // positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        BusinessCardView card = share.findViewById(R.id.business_card_view);
        android.graphics.Rect shown = new android.graphics.Rect();
        android.graphics.Rect panel = new android.graphics.Rect();
        // A visible rect as tall as the card means no part of it is clipped off the screen.
        assertTrue(card.getGlobalVisibleRect(shown) && shown.height() == card.getHeight());
        assertTrue(MeTab.seen(share.findViewById(R.id.business_card_edit_panel_mobile_phone_item)));
        share.findViewById(R.id.friends_add_business_card_edit_panel).getGlobalVisibleRect(panel);
        // The card's bottom edge at or above the panel's top means the panel does not cover it.
        assertTrue(shown.bottom <= panel.top);
    }
}
