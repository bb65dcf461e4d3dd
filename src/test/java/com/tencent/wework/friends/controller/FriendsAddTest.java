package com.tencent.wework.friends.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Adding an outside friend: found by mobile from the add menu's search, then asked by application. */
@RunWith(RobolectricTestRunner.class)
public class FriendsAddTest {

    @Before
    public void setUp() {
        SignedIn.logIn();
        NativeCore core = NativeCore.get();
        core.addUser("Wang Fang", "13900000009", core.addDepartment("Hubei Trading", 0));
    }

    /** The search screen as the add menu opens it, with the key typed. */
    private static ListView search(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsAddSearchActivity.class);
        intent.putExtra("extra_key_friend_type", -2);
        intent.putExtra("extra_key_search_key", key);
        Activity activity = Robolectric.buildActivity(FriendsAddSearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (ListView) activity.findViewById(R.id.friends_list);
    }

    private static ContactItem firstUser(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ContactItem && ((ContactItem) item).mType == 1) {
                return (ContactItem) item;
            }
        }
        throw new AssertionError("no one found");
    }

    @Test
    public void aPersonFoundByMobileOpensTheirDetail() {
        ListView list = search("13900000009");
        ContactItem found = firstUser(list);
        assertEquals("Wang Fang", found.mUser.getInfo().name);

        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == found) {
                // the row names the person found
                assertEquals("Wang Fang", ((TextView) list.getChildAt(i).findViewById(R.id.tv_main)).getText().toString());
                list.performItemClick(null, i, 0);
            }
        }
        Intent detail = shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (detail != null && detail.getComponent() == null) {
            detail = shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void theApplicationIsSentAndStaysPending() {
        User person = firstUser(search("13900000009")).mUser;
        Activity verify = Robolectric.buildActivity(FriendAddVerifyActivity.class,
                FriendAddVerifyActivity.createIntent(RuntimeEnvironment.getApplication(), person, 3, 0)).setup().get();
        ((com.tencent.wework.common.views.TopBarView) verify.findViewById(R.id.top_bar_view)).getButton(32).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(ContactService.getService().IsContactApplying(person.getRemoteId()));
    }
}
