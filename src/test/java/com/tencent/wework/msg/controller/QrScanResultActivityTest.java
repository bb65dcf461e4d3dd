/*
 * Checks two small screens. The scan result screen is started with a scanned string in its intent
 * extra and must show it unchanged. The first entry of its long-press menu must copy that string
 * to the system clipboard. The no-network tips screen must show its tip text and finish when the
 * top bar's button at index 1 is pressed.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A scanned code's text is shown and copied; the no-network tips open and close. */
@RunWith(RobolectricTestRunner.class)
public class QrScanResultActivityTest {

    @Test
    public void showAndCopyTheScannedText() {
        // the scanner hands the text on as its start() does
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrScanResultActivity.class)
                .putExtra("extra_content_key", "WIFI:S:office;T:WPA;P:secret;;");
        QrScanResultActivity activity = Robolectric.buildActivity(QrScanResultActivity.class, intent).setup().get();
        // The content view's id comes from com.tencent.R rather than the app's R used elsewhere.
        TextView content = activity.findViewById(com.tencent.R.id.content);
        assertEquals("WIFI:S:office;T:WPA;P:secret;;", content.getText().toString());

        MeTab.longPress(content);
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        // The first menu entry is taken as the copy action; the clipboard's first item is then
        // compared with the scanned text.
        MeTab.tap(menu, 0);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("WIFI:S:office;T:WPA;P:secret;;", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theNoNetworkTipsOpenAndClose() {
        NoNetworkTipsActivity tips = Robolectric.buildActivity(NoNetworkTipsActivity.class).setup().get();
        // the page says what to do
        assertTrue(MeTab.texts(tips.getWindow().getDecorView()).contains(tips.getString(R.string.no_network_activity_tips)));
        TopBarView topBar = tips.findViewById(R.id.top_bar_view);
        // finish() only marks the activity finishing under Robolectric, so isFinishing shows that
        // the press on button 1 took effect.
        MeTab.press(topBar.getButton(1));
        assertTrue(tips.isFinishing());
    }
}
