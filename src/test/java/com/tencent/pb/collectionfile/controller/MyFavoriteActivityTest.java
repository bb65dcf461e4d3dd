/*
 * Adds favourites through FavoriteManager, opens either the favourites list or the favourite
 * search screen, and reads what the list shows as text. Each test idles the main looper after
 * adding data and after building a screen, so posted loading work runs before the list is read.
 * texts and extras are shared with the other favourite tests.
 */
package com.tencent.pb.collectionfile.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.pb.collectionfile.myfile.controller.CommonFileListActivityTest;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.FavoriteManager;

/** The favourites screen over the collection service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyFavoriteActivityTest {

    @Before
    public void logIn() {
        Application.setApplicationContext(RuntimeEnvironment.getApplication());
        SignedIn.logIn();
    }

    private static void idle() {
        // Runs only the tasks due on the main looper now; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a view shows, its children's included. */
    static String texts(View view) {
        StringBuilder text = new StringBuilder();
        // Only the view's own visibility is checked, so a visible TextView inside a hidden parent
        // is still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            // Each text ends with a newline, so words from neighbouring views cannot run together.
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /**
     * Joins every extra's value, one per line, so a test can look for a value without knowing its
     * key; the intent must carry extras.
     */
    static String extras(Intent intent) {
        StringBuilder text = new StringBuilder();
        for (String key : intent.getExtras().keySet()) {
            text.append(intent.getExtras().get(key)).append('\n');
        }
        return text.toString();
    }

    @Test
    public void savedLinkIsListedAndOpensInTheWebView() {
        // The favourite is added before the screen is built, so the first load already sees it.
        FavoriteManager.getInstance().addLinkFavorite(null, 0, "Quarterly report", "Sales figures", "https://example.com/q", "");
        idle();
        MyFavoriteActivity activity = Robolectric.buildActivity(MyFavoriteActivity.class,
                MyFavoriteActivity.createIntent(RuntimeEnvironment.getApplication(), false, 0)).setup().get();
        idle();
        ListView list = activity.findViewById(R.id.myfile_list);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(list), texts(list).contains("Quarterly report"));

        // Tapping the only row opens the saved link.
        MeTab.tap(list, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JsWebActivity.class.getName(), next.getComponent().getClassName());
        // The key set is the failure message, showing which extras arrived if the link is missing.
        assertTrue(String.valueOf(next.getExtras().keySet()), extras(next).contains("https://example.com/q"));
    }

    @Test
    public void searchFindsTheFavouriteByItsTitle() {
        FavoriteManager.getInstance().addLinkFavorite(null, 0, "Quarterly report", "Sales figures", "https://example.com/q", "");
        FavoriteManager.getInstance().addLinkFavorite(null, 0, "Team lunch", "Friday", "https://example.com/l", "");
        idle();
        FavoriteSearchActivity activity = Robolectric.buildActivity(FavoriteSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoriteSearchActivity.class)).setup().get();
        idle();
        // Lowercase "quarterly" still finds "Quarterly report", so the search ignores case, and
        // the lunch favourite drops out.
        CommonFileListActivityTest.firstEditText(activity.getWindow().getDecorView()).setText("quarterly");
        // Advances the looper clock by 200 ms so work the search posts with a delay runs; the idle
        // after it runs whatever that work posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        idle();
        ListView list = activity.findViewById(R.id.myfile_list);
        // Only one of the two favourites matches.
        assertEquals(1, CommonFileListActivityTest.rows(list).getCount());
        assertTrue(texts(list).contains("Quarterly report"));
    }
}
