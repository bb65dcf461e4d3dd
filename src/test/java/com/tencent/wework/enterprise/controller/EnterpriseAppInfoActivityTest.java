/*
 * Tests the info page of an enterprise app that is not yet open, once as a member and once as the
 * enterprise's creator. Both tests first sign in and set up the enterprise. They then idle the
 * main looper so the posted work finishes before appPage builds the page. appPage registers one
 * default app with business id 10031 in ShadowTeamService and opens the page through the
 * activity's own launch helper. It checks that the started intent names the page, then builds the
 * activity from that same intent. The member sees the app's texts and can send an open request;
 * the creator gets no request button and a tip instead.
 */
package com.tencent.wework.enterprise.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowTeamService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;

/** An app of the enterprise that is not open yet: its page tells what it is, and a member asks to open it. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseAppInfoActivityTest {

    /** An app of the user's enterprise that is not open yet, and its info page as the app opens it. */
    private static EnterpriseAppInfoActivity appPage() {
        // The name, developer and description set here are the texts the tests later read back;
        // the developer and description are stored as byte arrays. The id 10031 ties this
        // registration to findAppItemById and to the recorded open request.
        Corpinfo.DefaultApplication disk = new Corpinfo.DefaultApplication();
        disk.businessId = 10031;
        disk.appState = 0;
        disk.appName = "Team disk";
        disk.appDeveloper = "Acme IT".getBytes();
        disk.appInfo = "Files the whole team shares".getBytes();
        ShadowTeamService.addDefaultApp(disk);

        // launchAppInfo starts the page from the application context, so the intent is taken from
        // the application's shadow queue rather than from an activity's.
        EnterpriseAppInfoActivity.launchAppInfo(RuntimeEnvironment.getApplication(), EnterpriseAppInfoActivity.findAppItemById(10031));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EnterpriseAppInfoActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the views are filled before any test reads them.
        return Robolectric.buildActivity(EnterpriseAppInfoActivity.class, intent).setup().get();
    }

    @Test
    public void anAppNotYetOpenShowsItsInfoAndAMemberAsksToOpenIt() {
        // a member of an enterprise that another user administers, who entered it
        SignedIn.logIn();
        LoginServer.get().addCorp(SignedIn.CODE, SignedIn.PHONE, "Acme");
        // The first corp listed for the signed-in code and phone is the one just added, and its
        // vid becomes both the current profile and the account logged into.
        long vid = NativeCore.get().corpsOf(SignedIn.CODE, SignedIn.PHONE).get(0).vid;
        Application.getInstance().GetProfileManager().GetGrandProfileService().ChangeCurrentProfile(vid);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
                .switchAccountLogin(vid, "", null);
        // Runs the tasks that the profile switch and login posted, so the page is built against
        // the switched account.
        shadowOf(Looper.getMainLooper()).idle();
        EnterpriseAppInfoActivity page = appPage();

        assertEquals("Team disk", ((TextView) page.findViewById(R.id.app_title)).getText().toString());
        assertEquals("Acme IT", ((TextView) page.findViewById(R.id.app_company)).getText().toString());
        assertEquals("Files the whole team shares", ((TextView) page.findViewById(R.id.app_desc)).getText().toString());
        MeTab.press(page.findViewById(R.id.app_request));
        shadowOf(Looper.getMainLooper()).idle();
        // The toast carries a custom view whose second child holds the message, so the text is
        // read from getChildAt(1).
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals(AppUtils.getString(R.string.enterprise_appinfo_request_sent), ((TextView) toast.getChildAt(1)).getText().toString());
        // Each open request is recorded as an array whose element 1 is compared with the business
        // id, so 10031 here shows that the request was for this app.
        assertEquals(10031, ShadowTeamService.openRequests().get(0)[1]);
    }

    @Test
    public void theAdministratorIsToldWhereToOpenIt() {
        SignedIn.logIn();
        // Here the signed-in user creates Acme, unlike the first test, where the user enters an
        // enterprise that someone else administers.
        Application.getInstance().GetProfileManager().GetGrandProfileService().CreateCorp("Acme", "Li Lei", null);
        shadowOf(Looper.getMainLooper()).idle();
        EnterpriseAppInfoActivity page = appPage();

        assertEquals(View.GONE, page.findViewById(R.id.app_request).getVisibility());
        // The expected label joins the prefix string and the tip formatted with the app name, runs
        // them through Html.fromHtml and flattens the result to plain text. That lets markup in
        // the strings match the TextView's rendered text.
        assertEquals(Html.fromHtml(AppUtils.getString(R.string.enterprise_app_admin_tips_prefix)
                        + AppUtils.getString(R.string.enterprise_app_admin_tips, "Team disk")).toString(),
                ((TextView) page.findViewById(R.id.app_desc1_label)).getText().toString());
    }
}
