package com.tencent.wework.enterprise.mail.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.standin.ShadowMailService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** A bound mail account's settings, from its account screen: its mailbox's pushed folders, its sync settings, and its address and password. */
@RunWith(RobolectricTestRunner.class)
public class MailAccountActivityTest {

    @Before
    public void setUp() {
        SignedIn.logIn();
        bindAccount();
    }

    /** The account is set up as the mail set-up screen does it. */
    public static void bindAccount() {
        MailConfig.MailConfigInfo config = new MailConfig.MailConfigInfo();
        config.type = 1;
        config.emailAddress = "lilei@acme.com";
        config.user = "lilei@acme.com";
        config.pwd = "secret";
        config.recvHost = "imap.acme.com";
        config.recvPort = 993;
        config.sendHost = "smtp.acme.com";
        config.sendPort = 465;
        MailService.getService().Auth(MessageNano.toByteArray(config), false, null);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static View find(View view, Object what) {
        if (what instanceof Class ? ((Class<?>) what).isInstance(view) : view.getId() == (Integer) what) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The menu's row that shows the text. */
    static View menuRow(ListView menu, String text) {
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            if (withText(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    static Activity openRow(int row) {
        Activity account = Robolectric.buildActivity(MailAccountActivity.class).setup().get();
        account.findViewById(row).performClick();
        idle();
        return account;
    }

    private static View laidOut(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, 800);
        return view;
    }

    public static TextView withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static CommonItemView rowOf(View list, String name) {
        View view = withText(list, name);
        while (!(view instanceof CommonItemView)) {
            view = (View) view.getParent();
        }
        return (CommonItemView) view;
    }

    @Test
    public void theMailboxSettingPushesTheChosenFoldersAndKeepsOne() {
        ShadowMailService.addFolder("Projects");
        Activity account = openRow(R.id.mail_box);

        // the inbox is the only pushed folder: it can't be turned off
        rowOf(laidOut(account, R.id.sysbox_list_view), "INBOX").findViewById(R.id.common_item_switch).performClick();
        idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowMailService.folder("INBOX").received);

        CommonItemView projects = rowOf(laidOut(account, R.id.box_list_view), "Projects");
        assertFalse(projects.isChecked());
        projects.findViewById(R.id.common_item_switch).performClick();
        idle();
        assertTrue(ShadowMailService.folder("Projects").received);
        assertTrue(ShadowMailService.folder("INBOX").received);
        assertFalse(ShadowMailService.folder("Trash").received);
        assertTrue(rowOf(laidOut(account, R.id.box_list_view), "Projects").isChecked());
    }

    private static View topView(Activity activity, int id) {
        return ((SuperActivity) activity).getTopFragment().getView().findViewById(id);
    }

    private static void enter(Activity activity, String text) {
        ((EditText) topView(activity, R.id.editText1)).setText(text);
        topView(activity, R.id.button1).performClick();
        idle();
    }

    @Test
    public void theAccountChangesToANewAddressAndPasswordThroughTheVerifySteps() {
        Activity account = openRow(R.id.ml_change);
        ListView menu = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        menu.performItemClick(null, 0, menu.getAdapter().getItemId(0));
        idle();
        Intent verifyIntent = shadowOf(account).getNextStartedActivityForResult().intent;
        Activity verify = Robolectric.buildActivity(MailVerifyActivity.class, verifyIntent).setup().get();

        enter(verify, "lilei@newco.com");
        // the account had another address: its mails are reset after a confirmation
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn).performClick();
        idle();
        enter(verify, "newsecret");
        Intent configIntent = shadowOf(verify).getNextStartedActivityForResult().intent;
        assertEquals(MailConfigActivity.class.getName(), configIntent.getComponent().getClassName());
        MailConfigActivity config = Robolectric.buildActivity(MailConfigActivity.class, configIntent).setup().get();
        idle();
        ((TopBarView) config.findViewById(R.id.top_bar_view)).getButton(8).performClick();
        idle();
        assertEquals("lilei@newco.com", ShadowMailService.account().emailAddress);
        assertEquals("newsecret", ShadowMailService.account().pwd);

        shadowOf(verify).receiveResult(configIntent, Activity.RESULT_OK, null);
        idle();
        assertTrue(verify.isFinishing());
        shadowOf(account).receiveResult(verifyIntent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        idle();
        assertNotNull(withText(account.findViewById(R.id.mail_addr), "lilei@newco.com"));
    }

    @Test
    public void theUpdateIntervalAndTheKeptMailsAreSetAndSummedUp() {
        Activity account = openRow(R.id.mail_update);
        topView(account, R.id.tv3).performClick();
        idle();
        assertEquals(7200, MailService.getService().GetMailSetting().syncInterval);
        assertNotNull(withText(account.findViewById(R.id.mail_update), account.getString(R.string.mail_sync_2houre)));

        account.findViewById(R.id.mail_keep).performClick();
        idle();
        topView(account, R.id.tv3).performClick();
        idle();
        assertEquals(500, MailService.getService().GetImapSyncMailCount());
        assertNotNull(withText(account.findViewById(R.id.mail_keep), account.getString(R.string.mail_sync_count_high)));
    }
}
