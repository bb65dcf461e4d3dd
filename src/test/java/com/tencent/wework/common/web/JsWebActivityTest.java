/*
 * Robolectric tests drive the web screen from a launch intent through activity setup, and check
 * its title, loaded URL, back button, error view, forwarding, favourites, resource refetching and
 * file-access settings. Tests run posted main-thread work by idling the main looper, then read
 * views or the WebView's shadow. The helpers at the end tap entries of the page's drop-down menu
 * and search the view tree depth-first for the first WebView, or for the first TextView of a type
 * whose text holds some words. The resource test runs a loopback HTTP server whose first reply
 * fails and whose later replies succeed.
 */
package com.tencent.wework.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import android.view.View;
import android.widget.ListView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.collectionfile.controller.MyFavoriteActivity;
import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.foundation.logic.SettingManager;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.standin.CorpAppStore;
import com.tencent.wework.foundation.standin.ShadowSettingManager;
import com.tencent.wework.msg.controller.ConversationListFragmentTest;
import com.tencent.wework.msg.controller.GroupSettingActivityTest;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.controller.MessageListActivityTest;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.controller.EnterpriseAppFragmentTest;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;

import unnamed.SettingItem;

/** The app's web screen opens a page with its title in the top bar, and goes back. */
@RunWith(RobolectricTestRunner.class)
public class JsWebActivityTest {

    /**
     * The static starter only records an intent. The test checks that the intent targets the web
     * screen, builds the screen from it, and expects the title and URL to come back from its
     * extras.
     */
    @Test
    public void openAPageInTheWebScreenAndGoBack() {
        SignedIn.logIn();
        JsWebActivity.startWebActivity(RuntimeEnvironment.getApplication(), "Help", "https://help.example.org/start");
        // Idling runs whatever the start posted to the main looper before the started intent is
        // read; getNextStartedActivity also takes that intent off the queue.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JsWebActivity.class.getName(), intent.getComponent().getClassName());

        // setup() runs create, start and resume, so the page load and the top bar's title are in
        // place before the asserts.
        JsWebActivity web = Robolectric.buildActivity(JsWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = web.findViewById(R.id.top_bar_left_button2);
        assertEquals("Help", title.getText().toString());
        // The shadow records the last URL given to loadUrl, so this shows the intent's URL reached
        // the WebView unchanged.
        assertEquals("https://help.example.org/start", shadowOf(webView(web)).getLastLoadedUrl());

        // the page's back button, with no page before this one, closes the screen
        MeTab.press(web.findViewById(R.id.h5_top_left_go_back_button));
        shadowOf(Looper.getMainLooper()).idle();
        // isFinishing is true once finish() has been called, even though the activity is not yet
        // destroyed.
        assertTrue(web.isFinishing());
    }

    /** The page closed with its back button: once the screen is gone, its web view is destroyed. */
    @Test
    public void aClosedPageDestroysItsWebView() {
        SignedIn.logIn();
        JsWebActivity.startWebActivity(RuntimeEnvironment.getApplication(), "Help", "https://help.example.org/start");
        ActivityController<JsWebActivity> web = Robolectric.buildActivity(JsWebActivity.class, MeTab.next()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The WebView is captured before teardown so its shadow can still be asked about destroy
        // after the activity is gone.
        WebView page = webView(web.get());
        MeTab.press(web.get().findViewById(R.id.h5_top_left_go_back_button));
        // The controller steps through the lifecycle in order; destroy is only reached after pause
        // and stop.
        web.pause().stop().destroy();
        // Advancing the looper clock by one second also runs tasks posted with a delay up to that
        // point, not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(page).wasDestroyCalled());
    }

    /**
     * The error path is reached by calling the screen's own WebViewClient directly rather than
     * through a real network failure.
     */
    @Test
    public void aRefusedConnectionShowsWhatWentWrong() {
        InCorp.logIn();
        CorpAppStore.get().addWebApp("Help", "https://help.example.org/start", "Office");
        // the enterprise's web app, opened from the launcher's workbench
        Intent opened = EnterpriseAppFragmentTest.open(EnterpriseAppFragmentTest.workbench(), "Help");
        JsWebActivity web = Robolectric.buildActivity(JsWebActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the server refuses the connection
        WebView view = webView(web);
        // This is the four-argument onReceivedError with ERROR_CONNECT and the failing URL, as the
        // engine would report a refused connection for the main page.
        shadowOf(view).getWebViewClient().onReceivedError(view, android.webkit.WebViewClient.ERROR_CONNECT,
                "net::ERR_CONNECTION_REFUSED", "https://help.example.org/start");
        shadowOf(Looper.getMainLooper()).idle();

        TextView description = web.findViewById(R.id.empty_view_desc);
        assertEquals(android.view.View.VISIBLE, description.getVisibility());
        // The screen must show its network-error text, not the raw engine description passed in
        // above.
        assertEquals(web.getString(R.string.js_web_err_network), description.getText().toString());
    }

    /** A page of the workbench forwarded from its menu to a chat arrives there as a link, which opens the page again. */
    @Test
    public void aPageForwardedFromItsMenuArrivesInTheChatAsALinkThatOpensIt() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        CorpAppStore.get().addWebApp("Help", "https://help.example.org/start", "Office");
        Intent opened = EnterpriseAppFragmentTest.open(EnterpriseAppFragmentTest.workbench(), "Help");
        JsWebActivity web = Robolectric.buildActivity(JsWebActivity.class, opened).setup().get();
        // Forwarding starts the contact picker; its intent is taken next and kept as pick so the
        // result can be routed back with the same request.
        forward(web);
        Intent pick = MeTab.next();
        CommonSelectActivity picker = Robolectric.buildActivity(CommonSelectActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CommonSelectActivityTest.tap(picker, team.getInfo().id);
        // Pressing OK on the confirmation dialog is what commits the forward to the chosen chat.
        MeTab.press(Robolectric.buildActivity(ForwardDialogUtil.class, MeTab.next()).setup().get().findViewById(R.id.new_custom_dialog_ok));
        // the picker hands the chat picked back to the page's screen
        shadowOf(web).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        // The newest row of the chat's list is where the forwarded link is expected to appear.
        View link = MessageListActivityTest.lastRow((ListView) chat.findViewById(R.id.message_list_view));
        assertTrue(MeTab.texts(link).contains("https://help.example.org/start"));
        Intent again = MeTab.click(link.findViewById(R.id.message_list_content_view));
        assertEquals(JsWebActivity.class.getName(), again.getComponent().getClassName());
        // The link's intent must carry the original URL under the extra_web_url key, the same key
        // the web screen reads.
        assertEquals("https://help.example.org/start", again.getStringExtra("extra_web_url"));
    }

    /** With the debug switch that has the app fetch all of a page's resources, one the server failed to give is asked for again. */
    @Test
    public void aResourceTheServerFailedToGiveIsFetchedAgain() throws Exception {
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        // Port 0 lets the system pick a free port, and backlog 0 uses the system's default. The
        // server listens only on the loopback address.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // incrementAndGet makes only the very first request see 1, so that request alone gets
            // the 503 and the body "busy"; every later one gets 200 and the stylesheet.
            boolean first = asked.incrementAndGet() == 1;
            byte[] body = (first ? "busy" : "p{color:red}").getBytes("utf-8");
            // The exact body length is sent as a fixed content length before the body is written;
            // closing the exchange ends the response.
            exchange.sendResponseHeaders(first ? 503 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            SignedIn.logIn();
            // With this debug switch set, the screen's client fetches subresources itself, so
            // shouldInterceptRequest returns a response with a body instead of null.
            SettingItem.downloadAllWebResource.set(true);
            JsWebActivity.startWebActivity(RuntimeEnvironment.getApplication(), "Help", "https://help.example.org/start");
            WebView page = webView(Robolectric.buildActivity(JsWebActivity.class, MeTab.next()).setup().get());
            android.net.Uri style = android.net.Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/style.css");
            String[] got = new String[2];
            for (int i = 0; i < 2; i++) { // the page's engine asks the screen for the resource, twice
                // The request is a hand-made sub-frame GET with no headers, aimed at the loopback
                // server's stylesheet.
                android.webkit.WebResourceResponse answer = shadowOf(page).getWebViewClient().shouldInterceptRequest(page, new android.webkit.WebResourceRequest() {
                    public android.net.Uri getUrl() { return style; }
                    public boolean isForMainFrame() { return false; }
                    public boolean isRedirect() { return false; }
                    public boolean hasGesture() { return false; }
                    public String getMethod() { return "GET"; }
                    public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
                });
                byte[] read = new byte[64];
                // Both bodies fit in 64 bytes. Math.max turns a read of -1 at end of stream into
                // an empty string instead of an exception.
                got[i] = new String(read, 0, Math.max(0, answer.getData().read(read)), "utf-8");
            }
            // The expected string shows the trace: the first interception returns the 503 body
            // "busy", the second returns "p{color:red}", and the server counted exactly 2
            // requests.
            assertEquals("busy p{color:red} 2", got[0] + " " + got[1] + " " + asked.get());
        } finally {
            // Stopping with delay 0 releases the port at once, even when an assert above failed.
            server.stop(0);
        }
    }

    /** A page kept from its menu is listed in My favourites with its link, which opens the page again. */
    @Test
    public void aPageKeptFromItsMenuIsListedInMyFavouritesAndOpensAgain() {
        InCorp.logIn();
        CorpAppStore.get().addWebApp("Help", "https://help.example.org/start", "Office");
        Intent opened = EnterpriseAppFragmentTest.open(EnterpriseAppFragmentTest.workbench(), "Help");
        JsWebActivity web = Robolectric.buildActivity(JsWebActivity.class, opened).setup().get();
        // Keeping the page goes through the same menu helper that forward() uses, using the
        // favourite entry's text.
        menu(web, R.string.web_link_op_favorite);

        MyFavoriteActivity favourites = Robolectric.buildActivity(MyFavoriteActivity.class,
                MeTab.click(MeTab.open().get().findViewById(R.id.setting_collect))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = favourites.findViewById(R.id.myfile_list);
        // The list's texts are also used as the failure message, so a miss shows what the list did
        // hold.
        assertTrue(MeTab.texts(list), MeTab.texts(list).contains("https://help.example.org/start"));
        MeTab.tap(list, 0);
        // Tapping the first favourite must start a screen carrying the kept URL under
        // extra_web_url.
        assertEquals("https://help.example.org/start", MeTab.next().getStringExtra("extra_web_url"));
    }

    /** A link a colleague sent in a chat opens its page; forwarding it from the page's menu names the link, not "null". */
    @Test
    public void aLinkTappedInAChatOpensItsPageWhichForwardsItUnderItsTitle() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        // The message arrives from the group's second member, so it shows in the chat as a
        // colleague's rich-text link.
        com.tencent.wework.foundation.standin.NativeCore.get().receiveMessage(team, team.getmMembers()[1].getUser().getRemoteId(), 0,
                ConversationListFragmentTest.richText("see https://help.example.org/x"));
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        // The link's TextView is found by its host text, since the row holds other text views.
        MessageListActivityTest.tapLink(find(MessageListActivityTest.lastRow((ListView) chat.findViewById(R.id.message_list_view)), TextView.class, "help.example.org"));
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, MeTab.next()).setup().get();

        MeTab.press(((com.tencent.wework.common.views.TopBarView) page.findViewById(R.id.top_bar_view)).getButton(32));
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dropdown_list_view);
        MeTab.tap(menu, 0);
        CommonSelectActivity picker = Robolectric.buildActivity(CommonSelectActivity.class, MeTab.next()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CommonSelectActivityTest.tap(picker, team.getInfo().id);
        ForwardDialogUtil confirm = Robolectric.buildActivity(ForwardDialogUtil.class, MeTab.next()).setup().get();
        // the chat's link gave no title: the page's own names it
        assertEquals(page.getString(R.string.conversation_summary_link) + find(page.getWindow().getDecorView()).getTitle(),
                find(confirm.getWindow().getDecorView(), TextView.class, page.getString(R.string.conversation_summary_link)).getText().toString());
    }

    /** Taps Forward in the page's menu, at the top bar's right. */
    static void forward(JsWebActivity web) {
        // The entry is chosen by the forward string's text, not by its position, so menu order can
        // change without breaking callers.
        menu(web, R.string.common_forward);
    }

    /** Taps the entry of the text in the page's menu, at the top bar's right. */
    static void menu(JsWebActivity web, int text) {
        // The menu is a popup, so it is found through the application shadow's latest popup
        // window, not in the activity's views.
        MeTab.press(web.findViewById(R.id.top_bar_right_button3));
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dropdown_list_view);
        // Each row's view is built from the adapter to read its texts. Every row holding the
        // wanted text is tapped, and if none matches, nothing is tapped.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (MeTab.texts(menu.getAdapter().getView(i, null, menu)).contains(web.getString(text))) {
                MeTab.tap(menu, i);
            }
        }
    }

    /** The first view of the type below the view whose text holds the words. */
    private static <T extends TextView> T find(View view, Class<T> type, String words) {
        // A match is checked before the children, so the search is depth-first in pre-order and a
        // matching parent wins over its children.
        if (type.isInstance(view) && ((TextView) view).getText().toString().contains(words)) {
            return type.cast(view);
        }
        // The instanceof test sits in the loop condition, so a view that is not a group simply
        // ends the search with null.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type, words);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A local page in the folder that the server trusts may read other files, and keeps that while
     * the app runs script in it; a later local page outside that folder, in the same view, may not.
     */
    @Test
    @Config(shadows = TrustingServer.class)
    public void eachLocalPageGetsTheFileAccessThatTheServerGivesIt() {
        SignedIn.logIn();
        JsWebActivity.startWebActivity(RuntimeEnvironment.getApplication(), "Summary", "file:///trusted/summary.html");
        JsWebActivity web = Robolectric.buildActivity(JsWebActivity.class, MeTab.next()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file:///trusted/summary.html", shadowOf(webView(web)).getLastLoadedUrl());
        android.webkit.WebSettings settings = webView(web).getSettings();
        WwWebView view = web.findViewById(R.id.web_view);
        // A javascript: URL runs script in the current page; the file-access flags must still be
        // on after it.
        view.loadUrl("javascript:window.scrollTo(0,0)");
        assertTrue(settings.getAllowFileAccessFromFileURLs() && settings.getAllowUniversalAccessFromFileURLs());

        view.loadUrl("file:///sdcard/Download/page.html");
        // Loading a file page outside the trusted folder in the same WebView must turn both
        // file-access flags off again.
        assertFalse(settings.getAllowFileAccessFromFileURLs() || settings.getAllowUniversalAccessFromFileURLs());
    }

    /** The server's system config: it trusts the local pages under file:///trusted/. */
    @Implements(value = SettingManager.class, isInAndroidSdk = false)
    public static class TrustingServer extends ShadowSettingManager {
        @Implementation
        protected byte[] nativeReadSystemInfo() {
            WwAllconfig.systemconfig config = new WwAllconfig.systemconfig();
            // The security strategy holds the trusted folder prefix that local page URLs are
            // compared against.
            config.androidWebviewSecurityStrategy = "file:///trusted/";
            return MessageNano.toByteArray(config);
        }
    }

    /**
     * Returns the first WebView in the activity's decor view, or null if the layout has none.
     */
    public static WebView webView(JsWebActivity activity) {
        return find(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search that stops at the first WebView found; a WebView's own children are never
     * searched.
     */
    private static WebView find(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
