package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.DomainInfo;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.foundation.standin.SignedIn;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Favourite contacts: the detail settings' favourite switch puts the colleague on the favourites list. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteContactListActivityTest {

    @Test
    public void theFavouriteSwitchListsTheColleagueAmongFavourites() {
        SignedIn.logIn();
        // the deployment offers favourite contacts
        WwLoginKeys.DomainsInfo domains = new WwLoginKeys.DomainsInfo();
        domains.favContact = true;
        DomainInfo.refresh(MessageNano.toByteArray(domains));
        User user = Colleagues.add("Li Lei", "13900000002");

        ContactDetailActivity.start(RuntimeEnvironment.getApplication(), user);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        ((TopBarView) detail.findViewById(R.id.top_bar_view)).getButton(8).performClick();
        Intent settingsIntent = shadowOf(detail).getNextStartedActivity();
        Activity settings = Robolectric.buildActivity(ContactDetailSettingActivity.class, settingsIntent).setup().get();
        settings.findViewById(R.id.contact_detail_setting_favorite).findViewById(R.id.common_item_switch).performClick();
        ((TopBarView) settings.findViewById(R.id.top_bar_view)).getButton(1).performClick();
        shadowOf(detail).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());

        Activity favourites = Robolectric.buildActivity(FavoriteContactListActivity.class,
                FavoriteContactListActivity.newIntent(detail)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListAdapter list = ((ListView) favourites.findViewById(R.id.contact_list)).getAdapter();
        boolean listed = false;
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItem(i);
            listed |= item instanceof ContactItem && ((ContactItem) item).mType == 1
                    && "Li Lei".equals(((ContactItem) item).mUser.getInfo().name);
        }
        assertTrue("Li Lei is a favourite", listed);
    }
}
