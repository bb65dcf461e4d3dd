/*
 * A Robolectric test that turns on a colleague's favourite switch and finds the colleague on the
 * favourites list. It logs in, switches favourite contacts on for the deployment, and opens the
 * colleague's detail from the contacts tab. From the detail's top bar it opens the settings,
 * presses the favourite switch and leaves. It hands the settings' result back to the detail, then
 * builds the favourites list from the tab's own entry and looks for the colleague's row.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.DomainInfo;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Favourite contacts: the detail settings' favourite switch puts the colleague on the favourites list. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteContactListActivityTest {

    @Test
    public void theFavouriteSwitchListsTheColleagueAmongFavourites() {
        SignedIn.logIn();
        // the deployment offers favourite contacts
        WwLoginKeys.DomainsInfo domains = new WwLoginKeys.DomainsInfo();
        // The flag goes into a DomainsInfo message, which is serialized with
        // MessageNano.toByteArray and loaded through DomainInfo.refresh, before the contact tab is
        // built.
        domains.favContact = true;
        DomainInfo.refresh(MessageNano.toByteArray(domains));
        Colleagues.add("Li Lei", "13900000002");
        WwMainActivity main = Colleagues.contactsTab();
        // Tapping the row starts the detail screen, and MeTab.next() hands its intent to the build
        // on the next line.
        Colleagues.tap(Colleagues.shown(main), "Li Lei");

        Activity detail = Robolectric.buildActivity(ContactDetailActivity.class, MeTab.next()).setup().get();
        Intent settingsIntent = MeTab.click(((TopBarView) detail.findViewById(R.id.top_bar_view)).getButton(8));
        Activity settings = Robolectric.buildActivity(ContactDetailSettingActivity.class, settingsIntent).setup().get();
        MeTab.press(settings.findViewById(R.id.contact_detail_setting_favorite).findViewById(R.id.common_item_switch));
        MeTab.press(((TopBarView) settings.findViewById(R.id.top_bar_view)).getButton(1));
        // The two activities are built separately, so the result code and intent the settings left
        // are passed back to the detail by hand.
        shadowOf(detail).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        // Idling for a second lets the change reach the stored favourites before the list is
        // built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the tab's favourites entry lists the colleague
        Activity favourites = Robolectric.buildActivity(FavoriteContactListActivity.class,
                Colleagues.entry(main, -1112L)).setup().get();
        // A null row means no row on the list shows the name.
        assertTrue("Li Lei is a favourite", Colleagues.row((ViewGroup) favourites.findViewById(R.id.contact_list), "Li Lei") != null);
    }
}
