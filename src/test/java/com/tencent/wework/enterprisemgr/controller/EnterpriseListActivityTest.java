package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Picking an enterprise: the list shows each enterprise of the signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseListActivityTest {

    @Before
    public void setUp() {
        // the server's accounts are the process's; this one starts without enterprises
        NativeCore.reset();
        SignedIn.logIn();
        Application.getInstance().GetProfileManager().RefreshCurrentProfile();
        GrandProfileService grand = Application.getInstance().GetProfileManager().GetGrandProfileService();
        grand.CreateCorp("Acme Works", "Li Lei", null);
        grand.CreateCorp("Wuhan Office", "Li Lei", null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof ListView) {
            shadowOf((ListView) view).populateItems();
        }
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theAccountsEnterprisesAreListed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterpriseListActivity.class);
        intent.putExtra("enterprise_list_page_type", 1);
        EnterpriseListActivity activity = Robolectric.buildActivity(EnterpriseListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> shown = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("Acme Works"));
        assertTrue(shown.toString(), shown.contains("Wuhan Office"));
    }
}
