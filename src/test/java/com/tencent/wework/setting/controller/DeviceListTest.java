/*
 * Tests the device list reached from settings' account page for a logged-in user. openDevices()
 * follows the same clicks a user makes and idles so the list can load. One test renames the
 * current device through its detail and edit screens and checks that the list shows the new name.
 * The other adds a PC by confirming a QR-code login through LoginServer, then deletes it, leaving
 * only this phone named after Build.MODEL.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.LoginService;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.DeviceListHelper;

/** Device management, from the account and security page: the devices the account logged in on, renamed and removed. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {

    @Before
    public void setUp() {
        InCorp.logIn();
    }

    /**
     * Moves the main looper clock forward 200 ms and runs the tasks due by then, such as the
     * list's reload after a change.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Opens the device list from the settings' account page, as the user does. */
    private static ActivityController<DeviceListActivity> openDevices() {
        Intent accountIntent = MeTab.click(MeTab.settings().findViewById(R.id.setting_account_notice));
        // Fails early if the account row stops leading to SettingLocalAccountActivity.
        assertEquals(SettingLocalAccountActivity.class.getName(), accountIntent.getComponent().getClassName());
        SettingLocalAccountActivity account = Robolectric.buildActivity(SettingLocalAccountActivity.class, accountIntent).setup().get();
        Intent devices = MeTab.click(account.findViewById(R.id.setting_account_device));
        // Returns the controller rather than the activity, so callers keep access to its
        // lifecycle.
        ActivityController<DeviceListActivity> list = Robolectric.buildActivity(DeviceListActivity.class, devices).setup();
        idle();
        return list;
    }

    private static ListView rows(DeviceListActivity devices) {
        return (ListView) devices.findViewById(R.id.device_list);
    }

    private static String name(ListView list, int position) {
        // Adapter items are CliInfoExtend; the shown name comes from DeviceListHelper applied to
        // their cliInfo.
        return DeviceListHelper.getDeviceName(((Common.CliInfoExtend) list.getAdapter().getItem(position)).cliInfo);
    }

    @Test
    public void renameThisDevice() {
        DeviceListActivity devices = openDevices().get();
        ListView list = rows(devices);
        // Before any other login, the account has only this device.
        assertEquals(1, list.getAdapter().getCount());
        MeTab.tap(list, 0);
        Intent detailIntent = shadowOf(devices).getNextStartedActivityForResult().intent;
        DeviceDetailInfoActivity detail = Robolectric.buildActivity(DeviceDetailInfoActivity.class, detailIntent).setup().get();
        MeTab.press(detail.findViewById(R.id.setting_device_detail_name));
        Intent editIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        SettingDeviceEditActivity edit = Robolectric.buildActivity(SettingDeviceEditActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.edit_text)).setText("Work phone");
        // The top bar's button 8 on the edit screen saves the name typed above.
        MeTab.press(((TopBarView) edit.findViewById(R.id.top_bar_view)).getButton(8));
        idle();
        assertEquals(true, edit.isFinishing());
        // the list, fetched again on the save, shows the new name
        assertEquals("Work phone", name(list, 0));
    }

    @Test
    public void removeAPcLogin() {
        // the account confirms a PC's QR-code login on this phone: the PC is one of its devices
        LoginService login = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService();
        // The server shows a login code for a Mac client; the phone then sends the scanned step
        // before the confirmed step for that code.
        String code = LoginServer.get().showPcLoginCode(Common.CliInfo.DEVTYPE_MAC);
        login.LoginByQrCode(code, LoginServer.PC_SCANNED, null);
        login.LoginByQrCode(code, LoginServer.PC_CONFIRMED, null);
        DeviceListActivity devices = openDevices().get();
        ListView list = rows(devices);
        // This phone comes first and the confirmed PC second, listed under the name "PC".
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("PC", name(list, 1));

        // The top bar's button 128 is pressed and the looper idled before the PC row's delete
        // button is pressed.
        MeTab.press(((TopBarView) devices.findViewById(R.id.top_bar_view)).getButton(128));
        idle();
        // Converts adapter position 1 to a child index by subtracting the first visible position.
        MeTab.press(list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(R.id.del_btn));
        // Confirms in the latest dialog by pressing the visible text that matches the delete
        // string.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), devices.getString(R.string.delete));
        idle();
        assertEquals(1, list.getAdapter().getCount());
        // After the delete, only this phone remains, named by its Build.MODEL.
        assertEquals(android.os.Build.MODEL, name(list, 0));
    }

    /**
     * Depth-first search that presses the first visible TextView whose text equals the given text
     * exactly, and reports whether one was pressed.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && MeTab.seen(view)) {
            MeTab.press(view);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
