package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.views.SwitchAccountListItemView;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Switching accounts: the list shows the enterprises the user is in. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountListTest {

    @Before
    public void setUp() {
        InCorp.logIn();
    }

    @Test
    public void listsTheUsersEnterprise() {
        SwitchAccountListActivity accounts = Robolectric.buildActivity(SwitchAccountListActivity.class).setup().get();
        ListView list = (ListView) accounts.findViewById(R.id.account_list);
        assertEquals(1, list.getAdapter().getCount());
        SwitchAccountListItemView.SwitchAccountInfo account = (SwitchAccountListItemView.SwitchAccountInfo) list.getAdapter().getItem(0);
        assertEquals(InCorp.CORP, account.getCorpName());
    }
}
