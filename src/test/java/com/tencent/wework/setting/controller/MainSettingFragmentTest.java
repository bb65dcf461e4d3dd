/*
 * Opens the main screen's "me" tab and checks, row by row, which activity a tap would start.
 * opened reads only the class name of the component in the intent that MeTab.click returns, so
 * each target is checked by name without being built. Each test signs in and opens the tab afresh.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tencent.wework.colleague.controller.ColleaguePostListActivity;
import com.tencent.wework.common.web.BbsWebActivity;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "me" tab of the main screen: its card opens the profile and its footer my QR code, its rows the settings, the reminders, the web forum and the colleague board. */
@RunWith(RobolectricTestRunner.class)
public class MainSettingFragmentTest {

    @Before
    public void setUp() {
        InCorp.logIn();
    }

    private static String opened(View row) {
        // Returns the fully qualified class name, so the tests compare it with Class.getName().
        return MeTab.click(row).getComponent().getClassName();
    }

    @Test
    public void cardAndRowsOpenTheirScreens() {
        WwMainActivity main = MeTab.open().get();

        View card = main.findViewById(R.id.setting_brief_info_card_view);
        // The card's tap target is the summary container inside the card view, not the card view
        // itself.
        assertEquals(SettingMineInfoActivity.class.getName(), opened(card.findViewById(R.id.summary_container)));
        assertEquals(SettingDetailActivity.class.getName(), opened(main.findViewById(R.id.setting_detail)));
        assertEquals(AlertListActivity.class.getName(), opened(main.findViewById(R.id.setting_notice)));
        View board = main.findViewById(R.id.setting_colleague_bbs);
        // The board row must be visible before it is clicked, so a hidden row cannot pass.
        assertEquals(View.VISIBLE, board.getVisibility());
        assertEquals(ColleaguePostListActivity.class.getName(), opened(board));
    }

    @Test
    public void theCardsQrCodeFooterOpensMyQrCode() {
        View footer = MeTab.open().get().findViewById(R.id.my_qrcode_footer_wrap);
        // The footer must show the my-card label from resources before its target is checked.
        assertTrue(MeTab.texts(footer).contains(footer.getContext().getString(R.string.frineds_my_card)));
        assertEquals(MineQRCodeCardActivity.class.getName(), opened(footer));
    }

    @Test
    public void theForumRowAndTheBoardRowEachNameWhatTheyOpen() {
        WwMainActivity main = MeTab.open().get();
        View forum = main.findViewById(R.id.setting_bbs);
        View board = main.findViewById(R.id.setting_colleague_bbs);
        assertTrue(MeTab.texts(forum).contains(main.getString(R.string.setting_bbs)));
        assertTrue(MeTab.texts(board).contains(main.getString(R.string.colleague_bbs_title)));
        // The two labels must differ, or the two contains checks above could both pass on the same
        // text.
        assertNotEquals(main.getString(R.string.setting_bbs), main.getString(R.string.colleague_bbs_title));
        assertEquals(BbsWebActivity.class.getName(), MeTab.click(forum).getComponent().getClassName());
    }
}
