package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwAnnouncement;
import com.tencent.wework.foundation.standin.ShadowAnnouncementService;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.Workbench;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The enterprise's announcements, opened from the workbench. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementListActivityTest {

    @Test
    public void anAnnouncementSentToTheEnterpriseIsListed() {
        InCorp.logIn();
        WwAnnouncement.AnnouncementInfo sent = new WwAnnouncement.AnnouncementInfo();
        sent.subject = "Office closed on Friday".getBytes();
        sent.abstract_ = "The building is shut for repairs".getBytes();
        sent.sendername = "Human resources".getBytes();
        sent.senderid = 4242;
        ShadowAnnouncementService.receive(sent);

        Intent list = Workbench.open(R.string.announcement);
        assertEquals(AnnouncementListActivity.class.getName(), list.getComponent().getClassName());
        AnnouncementListActivity screen = Robolectric.buildActivity(AnnouncementListActivity.class, list).setup().get();
        assertTrue(MeTab.texts(screen.getWindow().getDecorView()), seen(screen.getWindow().getDecorView(), "Office closed on Friday"));
    }

    /** Whether a text view within the view shows the text, on the screen with a size. */
    private static boolean seen(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return MeTab.seen(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (seen(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
