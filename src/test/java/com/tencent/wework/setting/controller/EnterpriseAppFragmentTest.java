package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.plugin.appbrand.launching.AppBrandLaunchProxyUI;
import com.tencent.mm.plugin.appbrand.ui.AppBrandUI;
import com.tencent.wework.clouddisk.controller.CloudDiskFragmentActivity;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceActivity2;
import com.tencent.wework.enterprise.controller.EnterpriseAppInfoActivity;
import com.tencent.wework.enterprise.worklog.controller.LogListActivity;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.standin.CorpAppStore;
import com.tencent.wework.foundation.standin.ShadowTeamService;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.msg.controller.GroupSettingActivity;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.controller.OpenApiDetailActivity;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The workbench tab: the enterprise's apps, opened, hidden in edit mode and found again under "more". */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseAppFragmentTest {

    @Before
    public void setUp() {
        InCorp.logIn();
        CorpAppStore.get().addWebApp("Expenses", "http://localhost/expenses", "Office");
        CorpAppStore.get().addWebApp("Library", "http://localhost/library", "Office");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The main screen on its workbench tab, as the user reaches it. */
    public static WwMainActivity workbench() {
        WwMainActivity main = MeTab.launch().get();
        SwitchTab tabs = main.findViewById(R.id.switch_tab);
        MeTab.press(tabs.getChildAt(2));
        idle();
        return main;
    }

    /** Taps the app of the name on the workbench; returns the screen it starts. */
    public static Intent open(WwMainActivity main, String name) {
        MeTab.press(row(list(main), name));
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(main).getNextStartedActivity();
        }
        return next;
    }

    /** The app row whose title is the name, in the screen's app list, or null. */
    private static CommonItemView row(View root, String name) {
        if (root instanceof CommonItemView && text(root, name)) {
            return (CommonItemView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                CommonItemView found = row(((ViewGroup) root).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text view that holds the text, within the view, or null. */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && MeTab.seen(view)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean text(View view, String text) {
        return find(view, text) != null;
    }

    /** The screen's app list. */
    private static RecyclerView list(android.app.Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.app_recycler_view);
    }

    /** The app row whose title is the name, scrolled to in the app list as a user does, or null. */
    private static CommonItemView row(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            CommonItemView found = row((View) list, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text view that holds the text, scrolled to in the app list as a user does, or null. */
    private static TextView find(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView found = find((View) list, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void appOpensFromTheWorkbench() {
        WwMainActivity main = workbench();
        assertNotNull(row(list(main), "Library"));
        Intent web = MeTab.click(row(list(main), "Expenses"));
        assertEquals(JsWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost/expenses", web.getStringExtra("extra_web_url"));
    }

    /** A mini program on the workbench opens at its page once the user is signed in to it; Back closes it. */
    @Test
    public void aMiniProgramOpensFromTheWorkbench() throws Exception {
        CorpAppStore.get().addMiniProgramApp("Weather", "gh_weather", "wxweather", "pages/today");
        WwMainActivity main = workbench();
        while (MeTab.next() != null) {
            // the screens the start opened are behind the user now
        }
        com.tencent.luggage.login.WxaRuntimeServer server = com.tencent.luggage.login.WxaRuntimeServer.start();
        String setting = System.getProperty(com.tencent.luggage.login.WxaRuntimeServer.SETTING);
        System.setProperty(com.tencent.luggage.login.WxaRuntimeServer.SETTING, server.url());
        Intent launch = null;
        try {
            MeTab.press(row(list(main), "Weather"));
            for (int i = 0; i < 500 && launch == null; i++) {
                idle();
                Thread.sleep(20);
                launch = MeTab.next();
            }
        } finally {
            System.setProperty(com.tencent.luggage.login.WxaRuntimeServer.SETTING, setting);
            server.close();
        }
        assertEquals(AppBrandLaunchProxyUI.class.getName(), launch.getComponent().getClassName());
        AppBrandLaunchProxyUI proxy = Robolectric.buildActivity(AppBrandLaunchProxyUI.class, launch).setup().get();
        AppBrandUI page = Robolectric.buildActivity(AppBrandUI.class, shadowOf(proxy).getNextStartedActivity()).setup().get();
        idle();
        assertTrue(MeTab.texts(page.getWindow().getDecorView()), MeTab.texts(page.getWindow().getDecorView()).contains("gh_weather@app\npages/today.html"));
    }

    /** An app that posts in conversations has no page: its row opens its conversation, under its name. */
    @Test
    public void aConversationAppOpensItsConversation() {
        CorpAppStore.get().addConversationApp("Weekly report", "Collects the team's weekly reports");
        WwMainActivity main = workbench();
        while (MeTab.next() != null) {
            // the screens the start opened are behind the user now
        }
        MeTab.press(row(list(main), "Weekly report"));
        idle();
        Intent chat = MeTab.next();
        assertEquals(MessageListActivity.class.getName(), chat.getComponent().getClassName());
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class, chat).setup().get();
        idle();
        assertTrue(MeTab.texts(screen.getWindow().getDecorView()).contains("Weekly report"));

        // its settings are an app's: the app's row, no group name, alias, saving or leaving
        Intent settings = MeTab.click(screen.findViewById(R.id.message_list_setting_button));
        GroupSettingActivity app = Robolectric.buildActivity(GroupSettingActivity.class, settings).setup().get();
        idle();
        assertTrue(MeTab.seen(app.findViewById(R.id.group_reletive_app)));
        assertFalse(MeTab.seen(app.findViewById(R.id.group_name)));
        assertFalse(MeTab.seen(app.findViewById(R.id.group_nick_name_item_view)));
        assertFalse(MeTab.seen(app.findViewById(R.id.group_conv_save)));
        assertFalse(MeTab.seen(app.findViewById(R.id.setting_exit)));

        // the app's row opens the app's page, whose entry (the app has no page of its own) is its chat
        Intent page = MeTab.click(app.findViewById(R.id.group_reletive_app));
        assertEquals(OpenApiDetailActivity.class.getName(), page.getComponent().getClassName());
        OpenApiDetailActivity detail = Robolectric.buildActivity(OpenApiDetailActivity.class, page).setup().get();
        idle();
        assertTrue(MeTab.texts(detail.getWindow().getDecorView()).contains("Weekly report"));
        MeTab.press(detail.findViewById(R.id.open_app_entry));
        idle();
        Intent back = MeTab.next();
        assertEquals(MessageListActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(chat.getLongExtra("extra_key_conversation_id", 0), back.getLongExtra("extra_key_conversation_id", -1));
    }

    /**
     * The enterprise's built-in apps show, each opening its screen; one that the administrator
     * has not opened is not listed.
     */
    @Test
    public void theEnterprisesOwnAppsOpenTheirScreens() throws InterruptedException {
        Corpinfo.DefaultApplication board = new Corpinfo.DefaultApplication();
        board.businessId = 10034;
        board.appState = Corpinfo.APP_CLOSED;
        ShadowTeamService.addDefaultApp(board);
        WwMainActivity main = workbench();
        assertNull(row(list(main), main.getString(R.string.colleague_post_list_title)));
        for (int name : new int[] { R.string.announcement, R.string.conversation_menu_pstn,
                R.string.workflow_apply_approval, R.string.calendar_schedule_assistant }) {
            assertNotNull(row(list(main), main.getString(name)));
        }
        Object[][] apps = {
                { R.string.attendance_checkin_general, AttendanceActivity2.class },
                { R.string.cloud_disk_title, CloudDiskFragmentActivity.class },
                { R.string.work_log_app_title, LogListActivity.class },
                // the administrator, who has no mailbox yet, is shown the mail app's page
                { R.string.mail_title, EnterpriseAppInfoActivity.class },
        };
        for (Object[] app : apps) {
            Thread.sleep(1200); // the workbench takes one click in 1.2 s
            MeTab.press(row(list(main), main.getString((Integer) app[0])));
            idle();
            assertEquals(((Class<?>) app[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The workbench's own edit button (the main screen's other tabs have top bars too). */
    private static View editButton(WwMainActivity main) {
        View workbench = main.getSupportFragmentManager().findFragmentByTag("3").getView();
        return ((TopBarView) workbench.findViewById(R.id.top_bar_view)).getButton(8);
    }

    @Test
    public void hiddenAppMovesToMoreApps() {
        WwMainActivity main = workbench();
        MeTab.press(editButton(main));
        idle();
        MeTab.press(find(row(list(main), "Library"), main.getString(R.string.common_hide)));
        idle();
        MeTab.press(editButton(main));
        idle();
        assertNull(row(list(main), "Library"));
        assertNotNull(row(list(main), "Expenses"));

        // the "more" row at the end lists the hidden app
        View moreRow = find(list(main), main.getString(R.string.setting_enterprise_more_app));
        while (!moreRow.hasOnClickListeners()) {
            moreRow = (View) moreRow.getParent();
        }
        Intent more = MeTab.click(moreRow);
        EnterpriseAppActivity hidden = Robolectric.buildActivity(EnterpriseAppActivity.class, more).setup().get();
        idle();
        assertNotNull(row(list(hidden), "Library"));
        assertNull(row(list(hidden), "Expenses"));
    }

    /** In edit mode a hidden app offers to be shown again, and shown it is back on the workbench. */
    @Test
    public void hiddenAppIsShownAgainInEditMode() {
        WwMainActivity main = workbench();
        MeTab.press(editButton(main));
        MeTab.press(find(row(list(main), "Library"), main.getString(R.string.common_hide)));
        assertNull(find(row(list(main), "Library"), main.getString(R.string.common_hide)));
        MeTab.press(find(row(list(main), "Library"), main.getString(R.string.enterprise_app_show_at_home_page)));
        MeTab.press(editButton(main));
        idle();
        assertNotNull(row(list(main), "Library"));
        assertNull(find(list(main), main.getString(R.string.setting_enterprise_more_app)));
    }

    /** The first view of the type within the view, or null. */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theMoreBarOpensMoreApplications() {
        Corpinfo.CorpConfig placed = new Corpinfo.CorpConfig();
        placed.bNeedShowMoreBar = true;
        ShadowTeamService.placeApps(placed);
        WwMainActivity main = workbench();
        View moreRow = find(list(main), main.getString(R.string.setting_enterprise_more_app));
        while (!moreRow.hasOnClickListeners()) {
            moreRow = (View) moreRow.getParent();
        }
        Intent more = MeTab.click(moreRow);
        MoreApplicationActivity screen = Robolectric.buildActivity(MoreApplicationActivity.class, more).setup().get();
        android.widget.ListView items = (android.widget.ListView) screen.getContentView();
        assertEquals(3, items.getAdapter().getCount() - items.getHeaderViewsCount() - items.getFooterViewsCount());
        // the list's header names it, as the top bar does not
        assertTrue(MeTab.texts(items.getChildAt(0)).contains(main.getString(R.string.setting_enterprise_more_app)));
    }

    @Test
    public void theEnterprisesWorkbenchPageAndTabAppShowInTheirTabs() {
        long library = CorpAppStore.get().addWebApp("Wiki", "http://localhost/wiki", "Office");
        Corpinfo.CorpConfig placed = new Corpinfo.CorpConfig();
        placed.workbench = new Corpinfo.TabAppInfo();
        placed.workbench.appid = library;
        placed.isShowTabapp = true;
        placed.tabapp = new Corpinfo.TabAppInfo();
        placed.tabapp.appid = library;
        placed.tabappIndex = 5; // after the settings tab
        ShadowTeamService.placeApps(placed);
        WwMainActivity main = workbench();
        assertEquals(5, ((SwitchTab) main.findViewById(R.id.switch_tab)).getChildCount());
        android.support.v4.app.Fragment page = main.getSupportFragmentManager().findFragmentByTag("3");
        assertTrue(page instanceof EnterpriseAppH5Fragment);
        assertEquals("http://localhost/wiki", shadowOf(first(page.getView(), android.webkit.WebView.class)).getLastLoadedUrl());

        MeTab.press(((SwitchTab) main.findViewById(R.id.switch_tab)).getChildAt(4));
        idle();
        android.support.v4.app.Fragment tabApp = main.getSupportFragmentManager().findFragmentByTag("4");
        assertTrue(tabApp instanceof com.tencent.wework.setting.TabAppFragment);
        assertEquals("http://localhost/wiki", shadowOf(first(tabApp.getView(), android.webkit.WebView.class)).getLastLoadedUrl());
    }

    /**
     * A squared workbench shows the apps as tiles: a group longer than a row shows its first row
     * until its arrow unfolds it, and a tile opens its app.
     */
    @Test
    public void aSquaredWorkbenchFoldsALongGroupAndItsTilesOpenTheirApps() {
        for (String name : new String[] { "Wiki", "Travel", "Payroll" }) {
            CorpAppStore.get().addWebApp(name, "http://localhost/" + name, "Office");
        }
        Corpinfo.CorpConfig placed = new Corpinfo.CorpConfig();
        placed.isWorkbenchSquared = true;
        ShadowTeamService.placeApps(placed);
        WwMainActivity main = workbench();
        assertNotNull(find(list(main), "Travel"));
        assertNull(find(list(main), "Payroll"));
        MeTab.press(list(main).findViewById(R.id.genre_arrow));
        assertNotNull(find(list(main), "Payroll"));
        while (MeTab.next() != null) {
            // the screens the start opened are behind the user now
        }
        assertTrue(com.tencent.wework.setting.Workbench.click(list(main), "Payroll"));
        idle();
        assertEquals("http://localhost/Payroll", MeTab.next().getStringExtra("extra_web_url"));
    }

    /** A long group further down folds to its first row too, once the user scrolls to it, and unfolds to its own tiles. */
    @Test
    public void aLongGroupFurtherDownFoldsWhenScrolledTo() {
        String[] desk = { "Atlas", "Budget", "Canteen", "Desk", "Events", "Fleet", "Guests", "Hotel" };
        for (String name : desk) {
            CorpAppStore.get().addWebApp(name, "http://localhost/" + name, "Travel desk");
        }
        Corpinfo.CorpConfig placed = new Corpinfo.CorpConfig();
        placed.isWorkbenchSquared = true;
        ShadowTeamService.placeApps(placed);
        WwMainActivity main = workbench();
        RecyclerView apps = list(main);
        apps.scrollToPosition(apps.getAdapter().getItemCount() - 1);
        idle();
        assertEquals(java.util.Arrays.asList("Travel desk", "Atlas", "Budget", "Canteen", "Desk"), shown(apps, "Travel desk"));
        MeTab.press(((View) find((View) apps, "Travel desk").getParent()).findViewById(R.id.genre_arrow));
        idle();
        apps.scrollToPosition(apps.getAdapter().getItemCount() - 1);
        idle();
        java.util.List<String> unfolded = new java.util.ArrayList<>(java.util.Arrays.asList(desk));
        unfolded.add(0, "Travel desk");
        assertEquals(unfolded, shown(apps, "Travel desk"));
        while (MeTab.next() != null) {
            // the screens the start opened are behind the user now
        }
        assertTrue(com.tencent.wework.setting.Workbench.click(apps, "Hotel"));
        idle();
        assertEquals("http://localhost/Hotel", MeTab.next().getStringExtra("extra_web_url"));
    }

    /** The texts that the list's rows show, in the rows' order, from the row that shows the text on. */
    private static java.util.List<String> shown(RecyclerView list, String from) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = list.getLayoutManager().findViewByPosition(position);
            if (row != null) {
                visibleTexts(row, texts);
            }
        }
        return texts.subList(texts.indexOf(from), texts.size());
    }

    private static void visibleTexts(View view, java.util.List<String> texts) {
        if (view instanceof TextView && MeTab.seen(view) && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            visibleTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
