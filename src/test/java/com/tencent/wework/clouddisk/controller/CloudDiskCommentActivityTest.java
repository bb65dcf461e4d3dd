package com.tencent.wework.clouddisk.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.standin.ShadowCloudDiskService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Comments on a disk file, sent through the cloud disk service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudDiskCommentActivityTest {

    @Before
    public void logIn() {
        Application.setApplicationContext(RuntimeEnvironment.getApplication());
        SignedIn.logIn();
    }

    static String texts(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    @Test
    public void sentCommentReachesTheDiskAndTheList() {
        CloudDiskCommentActivity activity = Robolectric.buildActivity(CloudDiskCommentActivity.class,
                CloudDiskCommentActivity.newIntent(RuntimeEnvironment.getApplication(), "file-7")).setup().get();
        ((EditText) activity.findViewById(R.id.edit_text_bar)).setText("Looks good");
        activity.findViewById(R.id.message_edit_bar_send_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ShadowCloudDiskService.commentIds("file-7").size());
        assertTrue(texts(activity.findViewById(R.id.comment_list)).contains("Looks good"));
        assertEquals("", ((EditText) activity.findViewById(R.id.edit_text_bar)).getText().toString());
    }
}
