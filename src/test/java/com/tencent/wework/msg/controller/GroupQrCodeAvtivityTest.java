/*
 * Opens a group's QR code screen from its settings and checks three things. The image decodes,
 * through ZXing, to the group's remote id after a "conversation:" prefix. Both captions name the
 * day a week ahead, formatted in the default locale. The last popup menu entry saves the picture,
 * which is confirmed by a toast. The save finishes off the main thread, so the test polls for that
 * toast instead of checking once.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Locale;

/** The group's QR code: made from the group's id, shown from the group's settings, and saved to the album. */
@RunWith(RobolectricTestRunner.class)
public class GroupQrCodeAvtivityTest {

    @After
    public void tearDown() {
        GroupSettingActivityTest.reset();
    }

    @Test
    public void showTheGroupsQrCodeAndSaveIt() throws Exception {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                GroupSettingActivity.createIntent(RuntimeEnvironment.getApplication(), team.getInfo().id)).setup().get();
        GroupSettingActivityTest.idle();
        MeTab.press(settings.findViewById(R.id.group_qr_code));
        Intent qr = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupQrCodeAvtivity.class.getName(), qr.getComponent().getClassName());

        GroupQrCodeAvtivity activity = Robolectric.buildActivity(GroupQrCodeAvtivity.class, qr).setup().get();
        GroupSettingActivityTest.idle();
        // The image's drawable is cast to a BitmapDrawable. Its pixels are then copied into an int
        // array, one ARGB value per pixel with a stride equal to the width.
        Bitmap code = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qr_image)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer turns luminance into black and white for QRCodeReader. A failed decode
        // throws, which is why the test declares throws Exception.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("conversation:" + team.getInfo().remoteId, text);
        // the caption names the day, a week from now, until which the code lets people join
        Calendar lastDay = Calendar.getInstance();
        lastDay.add(Calendar.DAY_OF_MONTH, 7);
        // The date is built as short month, day and year. Calendar rolls the month over, so seven
        // days from day 28 of a 30-day month gives day 5 of the next month. This text is the
        // argument to both caption strings.
        String until = lastDay.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())
                + " " + lastDay.get(Calendar.DAY_OF_MONTH) + ", " + lastDay.get(Calendar.YEAR);
        // the code on screen lies over the picture that is saved; each has its caption
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        TextView shown = root.getChildAt(root.getChildCount() - 1).findViewById(R.id.qr_desc);
        // Each layer is searched for qr_desc on its own: both use the same id, and a search from
        // the root would only ever return the first.
        TextView inPicture = root.getChildAt(0).findViewById(R.id.qr_desc);
        assertEquals(activity.getString(R.string.group_qrcode_desc, until), shown.getText().toString());
        assertEquals(activity.getString(R.string.group_qrcode_desc2, until), inPicture.getText().toString());

        MeTab.press(((com.tencent.wework.common.views.TopBarView) activity.findViewById(R.id.top_bar_view)).getButton(8));
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dropdown_list_view);
        // The last entry of the top bar's menu saves the picture.
        MeTab.tap(menu, menu.getCount() - 1);
        // the picture is drawn and written on a worker thread, which then tells the user
        String saved = activity.getString(R.string.image_save_to_album);
        // The check polls at most 50 times, 100 ms apart (about five seconds). It idles the main
        // looper each time so a toast posted from the worker can show.
        for (int i = 0; i < 50 && !ShadowToast.showedToast(saved); i++) {
            Thread.sleep(100);
            GroupSettingActivityTest.idle();
        }
        assertTrue(ShadowToast.showedToast(saved));
    }
}
