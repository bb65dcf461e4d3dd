/*
 * Checks the bottom bar both as the launched main screen builds it and as a SwitchTab put together
 * by hand from MainBottomTabView tabs. A listener records each switch as "prev>new". The tests
 * cover selection and title color after a tap, giving the same tabs again without duplicating
 * them, and how the unread mark shows a large, negative or zero count. The application context is
 * stored in AppUtils before each test, because colors are read through it.
 */
package com.tencent.wework.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.TabIndexProvider;

/**
 * The main screen's bottom bar as the main activity builds it: four tabs in a SwitchTab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainBottomTabViewTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppUtils.appContext = context;
    }

    /**
     * Builds a standalone tab with an index, the message tab's drawable and a title.
     */
    private MainBottomTabView tab(int index, String title) {
        MainBottomTabView tabView = new MainBottomTabView(context);
        tabView.setTabIndex(index);
        tabView.setImage(R.drawable.main_bottom_message_tab);
        tabView.setTitle(title);
        return tabView;
    }

    @Test
    public void clickingATabSwitchesToIt() {
        SignedIn.logIn();
        SwitchTab switchTab = MeTab.launch().get().findViewById(R.id.switch_tab);
        final List<String> switches = new ArrayList<String>();
        switchTab.addListener(new SwitchTab.OnTabChangeListener() {
            @Override
            public void onTabSwitched(int prevIndex, int newIndex) {
                switches.add(prevIndex + ">" + newIndex);
            }

            @Override
            public void onTabDoubleTapped(int index) {
            }

            @Override
            public void onSameTabClicked(int index) {
            }
        });
        // The third child is the workbench, and its tab index is 3, not 2. That is why the checks
        // below expect 3.
        View messages = switchTab.getChildAt(0);
        View workbench = switchTab.getChildAt(2);
        assertTrue(messages.isSelected());

        MeTab.press(workbench);

        // The selected tab is reported by tab index, not by child position.
        assertEquals(3, switchTab.getSelectedTab());
        // Exactly one switch was reported, from index 0 to index 3.
        assertEquals("[0>3]", switches.toString());
        assertTrue(workbench.isSelected());
        assertFalse(messages.isSelected());
        // The selected tab's title takes the selected color resource.
        assertEquals(AppUtils.getColor(R.color.main_bottom_tab_title_selected),
                ((TextView) workbench.findViewById(R.id.main_bottom_tab_title)).getCurrentTextColor());
    }

    @Test
    public void tabsGivenAgainStandOnceInTheBar() {
        SignedIn.logIn();
        SwitchTab switchTab = MeTab.launch().get().findViewById(R.id.switch_tab);
        TabIndexProvider[] tabs = new TabIndexProvider[switchTab.getChildCount()];
        for (int i = 0; i < tabs.length; i++) {
            // The cast requires every child of the bar to provide a tab index.
            tabs[i] = (TabIndexProvider) switchTab.getChildAt(i);
        }

        // Giving the same views again must neither add them twice nor replace them with copies.
        switchTab.setTabView(tabs, tabs[0].getTabIndex());

        assertEquals(tabs.length, switchTab.getChildCount());
        // The first child is the same object as before, not a new view.
        assertTrue(switchTab.getChildAt(0) == tabs[0]);
    }

    @Test
    public void unreadCountShowsANumberADotOrNothing() {
        MainBottomTabView[] tabs = {tab(0, "Messages"), tab(1, "Contacts")};
        SwitchTab switchTab = new SwitchTab(context, null);
        switchTab.setTabView(new TabIndexProvider[] {tabs[0], tabs[1]}, 0);
        TextView mark = (TextView) tabs[0].findViewById(R.id.main_bottom_tab_unread);

        // A count of 120 is shown as "99+", while the stored count stays 120.
        switchTab.setUnreadNumber2(0, 120);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals("99+", mark.getText().toString());
        assertEquals(120, switchTab.getUnreadNumber(0));

        // −1 shows the mark as a dot with empty text.
        switchTab.setUnreadNumber2(0, -1);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals("", mark.getText().toString());

        switchTab.setUnreadNumber2(0, 0);
        // A zero count hides the mark completely.
        assertEquals(View.GONE, mark.getVisibility());
    }
}
