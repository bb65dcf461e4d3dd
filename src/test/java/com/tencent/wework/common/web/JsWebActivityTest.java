package com.tencent.wework.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.wework.foundation.standin.CorpAppStore;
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

/** The app's web screen opens a page with its title in the top bar, and goes back. */
@RunWith(RobolectricTestRunner.class)
public class JsWebActivityTest {

    @Test
    public void openAPageInTheWebScreenAndGoBack() {
        SignedIn.logIn();
        JsWebActivity.startWebActivity(RuntimeEnvironment.getApplication(), "Help", "https://help.example.org/start");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JsWebActivity.class.getName(), intent.getComponent().getClassName());

        JsWebActivity web = Robolectric.buildActivity(JsWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = web.findViewById(R.id.top_bar_left_button2);
        assertEquals("Help", title.getText().toString());
        assertEquals("https://help.example.org/start", shadowOf(webView(web)).getLastLoadedUrl());

        // the page's back button, with no page before this one, closes the screen
        MeTab.press(web.findViewById(R.id.h5_top_left_go_back_button));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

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
        shadowOf(view).getWebViewClient().onReceivedError(view, android.webkit.WebViewClient.ERROR_CONNECT,
                "net::ERR_CONNECTION_REFUSED", "https://help.example.org/start");
        shadowOf(Looper.getMainLooper()).idle();

        TextView description = web.findViewById(R.id.empty_view_desc);
        assertEquals(android.view.View.VISIBLE, description.getVisibility());
        assertEquals(web.getString(R.string.js_web_err_network), description.getText().toString());
    }

    private static WebView webView(JsWebActivity activity) {
        return find(activity.getWindow().getDecorView());
    }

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
