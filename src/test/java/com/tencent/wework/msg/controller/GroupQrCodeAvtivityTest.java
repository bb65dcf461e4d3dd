package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

/** The group's QR code: made from the group's id, shown from the group's settings, and saved to the album. */
@RunWith(RobolectricTestRunner.class)
public class GroupQrCodeAvtivityTest {

    @After
    public void tearDown() {
        GroupSettingActivityTest.reset();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    // the picture is really drawn: a phone's screen, whose drawing cache it fits
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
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
        assertEquals("conversation:" + team.getInfo().remoteId, read((ImageView) activity.findViewById(R.id.qr_image)));
        // the caption names the day, a week from now, until which the code lets people join
        Calendar lastDay = Calendar.getInstance();
        lastDay.add(Calendar.DAY_OF_MONTH, 7);
        String until = lastDay.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())
                + " " + lastDay.get(Calendar.DAY_OF_MONTH) + ", " + lastDay.get(Calendar.YEAR);
        // the code on screen lies over the picture that is saved; each has its caption
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        TextView shown = root.getChildAt(root.getChildCount() - 1).findViewById(R.id.qr_desc);
        TextView inPicture = root.getChildAt(0).findViewById(R.id.qr_desc);
        assertEquals(activity.getString(R.string.group_qrcode_desc, until), shown.getText().toString());
        assertEquals(activity.getString(R.string.group_qrcode_desc2, until), inPicture.getText().toString());

        MeTab.press(((com.tencent.wework.common.views.TopBarView) activity.findViewById(R.id.top_bar_view)).getButton(8));
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dropdown_list_view);
        MeTab.tap(menu, menu.getCount() - 1);
        // the picture is drawn and written on a worker thread, which then tells the user
        String saved = activity.getString(R.string.image_save_to_album);
        for (int i = 0; i < 50 && !ShadowToast.showedToast(saved); i++) {
            Thread.sleep(100);
            GroupSettingActivityTest.idle();
        }
        assertTrue(ShadowToast.showedToast(saved));
    }

    /** Where the picture cannot be drawn (it outgrows this screen's drawing cache), the user is told that saving failed. */
    @Test
    public void aPictureThatCannotBeDrawnIsNotSaved() throws Exception {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                GroupSettingActivity.createIntent(RuntimeEnvironment.getApplication(), team.getInfo().id)).setup().get();
        GroupSettingActivityTest.idle();
        GroupQrCodeAvtivity activity = Robolectric.buildActivity(GroupQrCodeAvtivity.class,
                MeTab.click(settings.findViewById(R.id.group_qr_code))).setup().get();
        GroupSettingActivityTest.idle();
        MeTab.press(((com.tencent.wework.common.views.TopBarView) activity.findViewById(R.id.top_bar_view)).getButton(8));
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dropdown_list_view);
        MeTab.tap(menu, menu.getCount() - 1);
        String failed = activity.getString(com.tencent.R.string.fail_save_to_album);
        for (int i = 0; i < 50 && !ShadowToast.showedToast(failed); i++) {
            Thread.sleep(100);
            GroupSettingActivityTest.idle();
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast(failed));
    }

    /** The text of the QR code that the image view shows. */
    private static String read(ImageView view) throws Exception {
        Bitmap code = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        try {
            return new QRCodeReader().decode(image).getText();
        } catch (NotFoundException e) {
            // drawn alone, edge to edge, as the code view shows it, a code of some group ids escapes the finder: read it as a pure code
            return new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        }
    }

    /** Send to a chat, from the code's menu: the chat picked gets the code's picture, which reads as the group's code. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    // a phone's screen: the picture drawn for saving (750 x 1103 px) fits its drawing cache
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void sendTheGroupsQrCodeToAChat() throws Exception {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                MeTab.click(chat.findViewById(R.id.message_list_setting_button))).setup().get();
        GroupSettingActivityTest.idle();
        GroupQrCodeAvtivity activity = Robolectric.buildActivity(GroupQrCodeAvtivity.class,
                MeTab.click(settings.findViewById(R.id.group_qr_code))).setup().get();
        GroupSettingActivityTest.idle();
        MeTab.press(((com.tencent.wework.common.views.TopBarView) activity.findViewById(R.id.top_bar_view)).getButton(8));
        MeTab.tap((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dropdown_list_view), 0);
        // the picture is drawn and written on a worker thread, which then opens the chat picker
        Intent pick = null;
        for (int i = 0; i < 50 && pick == null; i++) {
            Thread.sleep(100);
            GroupSettingActivityTest.idle();
            pick = ConversationListFragmentTest.nextScreen();
        }
        CommonSelectActivity picker = Robolectric.buildActivity(CommonSelectActivity.class, pick).setup().get();
        GroupSettingActivityTest.idle();
        CommonSelectActivityTest.tap(picker, team.getInfo().id);
        MeTab.press(Robolectric.buildActivity(ForwardDialogUtil.class, MeTab.next()).setup().get().findViewById(R.id.new_custom_dialog_ok));
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        View row = MessageListActivityTest.lastRow((ListView) chat.findViewById(R.id.message_list_view));
        assertEquals("conversation:" + team.getInfo().remoteId, read((ImageView) row.findViewById(R.id.picture_view)));
    }
}
