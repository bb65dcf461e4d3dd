/*
 * Drives a drag-to-reorder gesture on the member sort screen. Group settings open the member list,
 * and the popup menu row whose item id is 0 opens the sort screen. A synthetic touch sequence then
 * moves one row above another before the screen is saved. The assertions read dispOrder on the
 * conversation's member list, so the chosen order must be written to the model when the screen
 * saves. touch() sends one event, drains the main looper and forces a layout, so each event sees
 * the rows where the drag left them.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The owner drags a member above another in the member list, and the group keeps that order. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberSortActivityTest {

    @After
    public void tearDown() {
        GroupSettingActivityTest.reset();
    }

    /**
     * The event is recycled after dispatch because MotionEvent.obtain takes it from a shared pool.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        GroupSettingActivityTest.idle();
        // the frame that lays out the rows moved so far
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    @Test
    public void dragAMemberAboveAnother() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        // The remote id of member index 2 is captured before the drag, so the member can be
        // checked in that same memberList slot afterwards.
        long carol = team.getmMembers()[2].getUser().getRemoteId();
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                GroupSettingActivity.createIntent(RuntimeEnvironment.getApplication(), team.getInfo().id)).setup().get();
        GroupSettingActivityTest.idle();
        MeTab.press(settings.findViewById(R.id.member_info_view));
        GroupMemberActivity members = Robolectric.buildActivity(GroupMemberActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        GroupSettingActivityTest.idle();
        MeTab.press(((com.tencent.wework.common.views.TopBarView) members.findViewById(R.id.top_bar_view)).getButton(8));
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dropdown_list_view);
        for (int i = 0; i < menu.getCount(); i++) {
            // The menu row is chosen by item id 0, not by position, so the sort entry is found
            // wherever the menu puts it.
            if (menu.getAdapter().getItemId(i) == 0) {
                MeTab.tap(menu, i);
            }
        }
        Intent sort = shadowOf(members).getNextStartedActivity();
        assertEquals(GroupMemberSortActivity.class.getName(), sort.getComponent().getClassName());

        GroupMemberSortActivity activity = Robolectric.buildActivity(GroupMemberSortActivity.class, sort).setup().get();
        GroupSettingActivityTest.idle();
        RecyclerView list = activity.findViewById(R.id.member_list_view);
        // The sort list has one row per member: two colleagues plus the owner.
        assertEquals(3, list.getAdapter().getItemCount());
        // a long press on Carol's row, then her row is dragged above Bob's
        // (the rows are by name: Bob, Carol, then the owner, named by a number)
        View row = list.getChildAt(1);
        // The gesture starts at the vertical middle of the second row.
        float y = row.getTop() + row.getHeight() / 2f;
        // DOWN reaches the list before the long press, so the list tracks the gesture that the
        // long press starts.
        touch(list, MotionEvent.ACTION_DOWN, y);
        MeTab.longPress(row);
        // The row moves up in quarter-row steps while the target stays above y minus 1.5 heights.
        // With height h the steps are y, y-0.25h, y-0.5h, y-0.75h, y-h and y-1.25h, which is six
        // moves, enough to pass the row above.
        for (float to = y; to > y - row.getHeight() * 1.5f; to -= row.getHeight() / 4f) {
            touch(list, MotionEvent.ACTION_MOVE, to);
        }
        // The row is released one and a half rows above where the gesture started.
        touch(list, MotionEvent.ACTION_UP, y - row.getHeight() * 1.5f);
        MeTab.press(((com.tencent.wework.common.views.TopBarView) activity.findViewById(R.id.top_bar_view)).getButton(32));

        // The top-bar save leaves RESULT_OK as the sort screen's result.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Carol first, then Bob, then the owner
        assertEquals(carol, team.getInfo().memberList[2].userRemoteId);
        // memberList keeps its indices; only dispOrder changes, so the dragged member gets 1 and
        // the member passed gets 2.
        assertEquals(1, team.getInfo().memberList[2].dispOrder);
        assertEquals(2, team.getInfo().memberList[1].dispOrder);
    }
}
