/*
 * Checks the country code picker in two ways. Built straight from createIntent, a search narrows
 * the list, and a tapped row finishes the picker with that country as its result. Reached from the
 * SMS login's phone field, the top bar's left button leaves the search, and the full list returns
 * without closing the picker. Both tests compare the adapter count with the size of
 * InternationalCodeEngine.INSTANCE.getList().
 */
package com.tencent.wework.common.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.controller.LocalLoginAuthActivity;
import com.tencent.wework.login.controller.LoginRememberLocalAccountActivity;
import com.tencent.wework.login.controller.LoginSmsTest;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.CountryCode;

/** The country code picker: search the list and pick a code, which goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class InternationalCodeSelectorActivityTest {

    @Test
    public void searchACountryAndPickItsCode() {
        // Loads the table the picker lists, so the adapter count can equal the table size.
        InternationalCodeEngine.INSTANCE.initData(RuntimeEnvironment.getApplication());
        InternationalCodeSelectorActivity picker = Robolectric.buildActivity(InternationalCodeSelectorActivity.class,
                InternationalCodeSelectorActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        ListView list = picker.findViewById(R.id.country_list_view);
        assertEquals(InternationalCodeEngine.INSTANCE.getList().size(), list.getAdapter().getCount());

        // the top bar's search button opens the search field; typing filters the list
        TopBarView topBar = picker.findViewById(R.id.top_bar_view);
        // The right button opens the search bar, so search_bar_text is looked up only after the
        // press.
        MeTab.press(topBar.getButton(TopBarView.RIGHT_BUTTON_1));
        EditText search = picker.findViewById(R.id.search_bar_text);
        search.setText("Sgp");
        // Filtering is run on the main looper, so it is idled before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());

        // Tapping the one remaining row must finish the picker with RESULT_OK. The chosen country
        // goes into the result intent, and CountryCode.fromIntent reads it back as Singapore with
        // code 65.
        MeTab.tap(list, 0);
        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        CountryCode picked = CountryCode.fromIntent(shadow.getResultIntent());
        assertEquals("Singapore", picked.getName());
        assertEquals("65", picked.getCode());
    }

    @Test
    public void leavingTheSearchListsEveryCountryAgain() {
        // from the launcher to the SMS login, whose country code opens the picker
        LoginRememberLocalAccountActivity entry = LoginSmsTest.entryFromTheLauncher();
        // The more button offers other ways to log in, and LoginSmsTest.choose picks the SMS one
        // by its label.
        MeTab.press(entry.findViewById(R.id.more));
        LoginSmsTest.choose(entry.getString(R.string.login_by_sms_textview));
        // MeTab.next gives the intent that choice started, and the phone login screen is built
        // from it.
        LocalLoginAuthActivity phone = Robolectric.buildActivity(LocalLoginAuthActivity.class, MeTab.next()).setup().get();
        // Pressing the countries area of the phone field starts the picker for a result; that
        // intent builds the picker, as the login screen would open it.
        MeTab.press(((com.tencent.wework.common.views.InternationalPhoneNumberLineView) phone.findViewById(R.id.phone_number_view))
                .getController().getCountriesContainer());
        InternationalCodeSelectorActivity picker = Robolectric.buildActivity(InternationalCodeSelectorActivity.class,
                shadowOf(phone).getNextStartedActivityForResult().intent).setup().get();
        ListView list = picker.findViewById(R.id.country_list_view);
        TopBarView topBar = picker.findViewById(R.id.top_bar_view);
        MeTab.press(topBar.getButton(TopBarView.RIGHT_BUTTON_1));
        ((EditText) picker.findViewById(R.id.search_bar_text)).setText("Sgp");
        shadowOf(Looper.getMainLooper()).idle();
        // The search narrows the list to one row before the back press is tested.
        assertEquals(1, list.getAdapter().getCount());

        // back leaves the search, and the list holds every country again
        MeTab.press(topBar.getButton(TopBarView.LEFT_BUTTON_1));
        shadowOf(Looper.getMainLooper()).idle();
        // The left button only closes the search here, so the picker must stay open.
        assertFalse(picker.isFinishing());
        assertEquals(InternationalCodeEngine.INSTANCE.getList().size(), list.getAdapter().getCount());
    }
}
