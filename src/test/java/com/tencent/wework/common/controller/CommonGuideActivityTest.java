/*
 * Opens the guide screen from CommonGuideActivity.createIntent for a signed-in user. It checks the
 * tip text, that the container holds two rows stacked top to bottom with the second accepted by
 * MeTab.seen, and that the top bar's first left button finishes the screen.
 */
package com.tencent.wework.common.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils;

/** The guide screen shows its tip and one row per detail item, and goes back. */
@RunWith(RobolectricTestRunner.class)
public class CommonGuideActivityTest {

    @Test
    public void seeTheDefaultGuideAndGoBack() {
        SignedIn.logIn();
        // createIntent gets 2 and null; the assertions below expect the admin wording and two rows
        // for that input.
        CommonGuideActivity guide = Robolectric.buildActivity(CommonGuideActivity.class,
                CommonGuideActivity.createIntent(RuntimeEnvironment.getApplication(), 2, null)).setup().get();

        assertEquals(AppUtils.getString(R.string.add_corp_info_wording_for_admin),
                ((TextView) guide.findViewById(R.id.tip)).getText().toString());
        LinearLayout rows = guide.findViewById(com.tencent.R.id.container);
        // Exactly two detail rows are expected, no more.
        assertEquals(2, rows.getChildCount());
        // one row under the other, each on the screen
        assertTrue(rows.getChildAt(1).getTop() >= rows.getChildAt(0).getBottom());
        assertTrue(MeTab.seen(rows.getChildAt(1)));

        // Pressing the first left button finishes the screen directly, with no dialog in between.
        MeTab.press(((TopBarView) guide.findViewById(R.id.top_bar)).getButton(TopBarView.LEFT_BUTTON_1));
        assertTrue(guide.isFinishing());
    }
}
