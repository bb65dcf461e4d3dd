/*
 * Opens the avatar viewer with intent extras after a login and checks its large image view. With a
 * URL extra, the view carries that URL, is visible and finishes the screen on a tap. Without one,
 * a long press opens no dialog. Each test builds its own activity through Robolectric's full
 * setup, so the layout is inflated before any view is looked up.
 */
package com.tencent.wework.common.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An avatar shown large: the picture's address reaches the big view, and a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class CommonShowHeadActivityTest {

    @Test
    public void viewAnAvatarLargeAndTapToClose() {
        // Each test logs in on its own, because the two tests share no session.
        SignedIn.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonShowHeadActivity.class);
        intent.putExtra("extra_key_head_url", "http://127.0.0.1:9/li.png");
        intent.putExtra("extra_key_head_txt", "Li Lei");
        intent.putExtra("extra_key_show_top_bar", true);
        // setup() runs create, start and resume, so the extras have been read and the view filled
        // before the lookup below.
        CommonShowHeadActivity head = Robolectric.buildActivity(CommonShowHeadActivity.class, intent).setup().get();

        PhotoImageView big = head.findViewById(R.id.show_image_view);
        // The URL is read back from the view, so the extra's value must pass unchanged from the
        // intent to the image view.
        assertEquals("http://127.0.0.1:9/li.png", big.getImageUrl());
        assertEquals(View.VISIBLE, big.getVisibility());
        MeTab.press(big);
        // Finishing shows that a tap on the picture closes the viewer, rather than just hiding the
        // view.
        assertTrue(head.isFinishing());
    }

    @Test
    public void anAvatarWithNoPictureYetOffersNoSaveOnALongPress() {
        SignedIn.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonShowHeadActivity.class);
        // Only the top-bar extra is given, so the viewer has no picture address.
        intent.putExtra("extra_key_show_top_bar", true);
        CommonShowHeadActivity head = Robolectric.buildActivity(CommonShowHeadActivity.class, intent).setup().get();

        PhotoImageView big = head.findViewById(R.id.show_image_view);
        // The view must be on screen first, so a missing dialog cannot come from a hidden view
        // ignoring the long press.
        assertTrue(MeTab.seen(big));
        big.performLongClick();
        // The latest dialog is null only if no dialog at all was shown during this test.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
