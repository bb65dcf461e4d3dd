/*
 * Opens ApprovalGroupActivity with approval apps seeded through ShadowWorkflowApplyService and
 * follows its rows and banner to the screens they start. withText finds a row by its visible
 * label, and the row is pressed through that label's parent. The tests check the started
 * JsWebActivity's URL extras, the conversation the demo banner opens, and the URLs the loaded web
 * page goes to. They reach the group from the workbench through EnterpriseAppFragmentTest's
 * helpers.
 */
package com.tencent.wework.enterprise.apply.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.foundation.standin.ShadowWorkflowApplyService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The approval group lists the enterprise's approval apps; a leave request starts on the leave app's page. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalGroupActivityTest {

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * the given text, or null when none does. A label that only contains the text does not match.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theLeaveAppOpensItsCreatePage() {
        SignedIn.logIn();
        // Each app is seeded with a name, a number and two URLs. The third argument comes back as
        // the page's web URL and the fourth as its jump URL.
        ShadowWorkflowApplyService.addApprovalApp("Leave", 1, "https://approval.example.com/leave/create", "https://approval.example.com/leave/mine");
        ShadowWorkflowApplyService.addApprovalApp("Expense", 2, "https://approval.example.com/expense/create", "https://approval.example.com/expense/mine");

        ApprovalGroupActivity group = Robolectric.buildActivity(ApprovalGroupActivity.class,
                ApprovalGroupActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = group.findViewById(R.id.recycler_view);
        // The list must be visible once the seeded apps have loaded, before a row is looked for in
        // it.
        assertEquals(View.VISIBLE, list.getVisibility());
        // The label's parent, the row view, is the one pressed. A missing label would make
        // getParent throw.
        MeTab.press(((View) withText(list, "Leave").getParent()));
        shadowOf(Looper.getMainLooper()).idle();

        // The started intent is read from the application's shadow. Its two URL extras must be the
        // ones seeded for the Leave app, not the Expense app.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JsWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://approval.example.com/leave/create", page.getStringExtra("extra_web_url"));
        assertEquals("https://approval.example.com/leave/mine", page.getStringExtra("extra_jump_url"));
    }

    /** A new enterprise's approvals, opened from the workbench, offer their demo: it opens the approval app's conversation. */
    @Test
    public void theDemoBannerOpensTheApprovalConversation() {
        com.tencent.wework.setting.InCorp.logIn();
        com.tencent.wework.launch.WwMainActivity main = com.tencent.wework.setting.controller.EnterpriseAppFragmentTest.workbench();
        // The group is reached through the workbench entry titled workflow_apply_approval, after
        // signing into an enterprise.
        Intent opened = com.tencent.wework.setting.controller.EnterpriseAppFragmentTest.open(main, main.getString(R.string.workflow_apply_approval));
        ApprovalGroupActivity group = Robolectric.buildActivity(ApprovalGroupActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // guide is the demo banner, and its press starts the message list screen.
        MeTab.press(group.findViewById(R.id.guide));
        Intent chat = MeTab.next();
        assertEquals(com.tencent.wework.msg.controller.MessageListActivity.class.getName(), chat.getComponent().getClassName());
        android.app.Activity conversation = Robolectric.buildActivity(com.tencent.wework.msg.controller.MessageListActivity.class, chat).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The conversation's collected text must begin with the approval app's title followed by a
        // line break.
        org.junit.Assert.assertTrue(MeTab.texts(conversation.getWindow().getDecorView()).startsWith(group.getString(R.string.workflow_apply_approval) + "\n"));
    }

    /** The leave form, opened from the workbench's approvals, loads with the user's session; its list button shows the user's requests. */
    @Test
    public void aLeaveRequestPageLoadsAndItsListButtonShowsMyRequests() {
        com.tencent.wework.setting.InCorp.logIn();
        // Only the Leave app is seeded here.
        ShadowWorkflowApplyService.addApprovalApp("Leave", 1, "https://approval.example.com/leave/create", "https://approval.example.com/leave/mine");
        com.tencent.wework.launch.WwMainActivity main = com.tencent.wework.setting.controller.EnterpriseAppFragmentTest.workbench();
        Intent opened = com.tencent.wework.setting.controller.EnterpriseAppFragmentTest.open(main, main.getString(R.string.workflow_apply_approval));
        ApprovalGroupActivity group = Robolectric.buildActivity(ApprovalGroupActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MeTab.press(((View) withText(group.findViewById(R.id.recycler_view), "Leave").getParent()));
        JsWebActivity web = Robolectric.buildActivity(JsWebActivity.class, MeTab.next()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.webkit.WebView page = com.tencent.wework.common.web.JsWebActivityTest.webView(web);
        // The form loads the seeded create URL with a sessionkey query parameter appended, so only
        // the prefix is checked.
        org.junit.Assert.assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("https://approval.example.com/leave/create?sessionkey="));

        // Top bar button 8 of the web screen makes the page load the seeded mine URL exactly, with
        // no session parameter.
        MeTab.press(((com.tencent.wework.common.views.TopBarView) web.findViewById(R.id.top_bar_view)).getButton(8));
        assertEquals("https://approval.example.com/leave/mine", shadowOf(page).getLastLoadedUrl());
    }
}
