package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.standin.ShadowTeamService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;

/** Managing the current enterprise: its administrator writes its description. */
@RunWith(RobolectricTestRunner.class)
public class ManageEnterpriseActivityTest {

    @Before
    public void setUp() {
        SignedIn.logIn();
        Application.getInstance().GetProfileManager().GetGrandProfileService().CreateCorp("Acme", "Li Lei", null);
        idle();
    }

    /** The team stand-in's settings are the process's: the next test starts without this one's. */
    @After
    public void tearDown() {
        ShadowTeamService.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static EnterpriseDesEditActivity confirm(Intent intent, String description) {
        EnterpriseDesEditActivity editor = Robolectric.buildActivity(EnterpriseDesEditActivity.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.group_name_edit_view)).setText(description);
        ((TopBarView) editor.findViewById(R.id.top_bar_view)).getButton(8).performClick();
        idle();
        return editor;
    }

    @Test
    public void theAdministratorWritesTheDescription() {
        ManageEnterpriseActivity manage = Robolectric.buildActivity(ManageEnterpriseActivity.class).setup().get();
        manage.findViewById(R.id.enterprise_description_view).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(EnterpriseDesEditActivity.class.getName(), edit.intent.getComponent().getClassName());

        EnterpriseDesEditActivity editor = confirm(edit.intent, "Tools");
        assertTrue(editor.isFinishing());
        shadowOf(manage).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();

        assertEquals("Tools", Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().description);
        assertTrue(shows(manage.findViewById(R.id.enterprise_description_view), "Tools"));
    }

    @Test
    public void aDescriptionOverAThousandCharactersIsRefused() {
        Intent intent = new Intent(AppUtils.appContext, EnterpriseDesEditActivity.class);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 1001; i++) {
            text.append('a');
        }
        EnterpriseDesEditActivity editor = confirm(intent, text.toString());

        assertFalse(editor.isFinishing());
        assertEquals(AppUtils.getString(R.string.enterprisemgr_setting_toast_description_length_max), ShadowToast.getTextOfLatestToast());
    }
}
