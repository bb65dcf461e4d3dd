/*
 * Drives PerformancePanel through its switch buttons and reads the collectors' static state. The
 * first test shows that the master switch gates collecting. Turning it on and then the canvas-draw
 * switch opens CostTimeCollector, and clear empties the message panel. Turning the master off
 * closes collecting and disables the sub-switch. The second test pauses the Choreographer, turns
 * on widget launch cost and FPS collecting, and advances ten frame intervals. After a refresh it
 * expects the text to show a positive frame count. It then switches everything back off.
 */
package com.tencent.mm.plugin.appbrand.wxawidget.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.mm.plugin.appbrand.collector.CostTimeCollector;
import com.tencent.mm.plugin.appbrand.collector.FPSCollector;
import com.tencent.mm.plugin.appbrand.wxawidget.R;
import com.tencent.mm.ui.widget.MMSwitchBtn;
import com.tencent.wework.setting.MeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** The widget console's performance panel switches collecting on and shows the frames it counted. */
@RunWith(RobolectricTestRunner.class)
public class PerformancePanelTest {

    @Test
    public void switchesGateCollectingAndClearEmptiesTheInfo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PerformancePanel panel = new PerformancePanel(activity);
        activity.setContentView(panel);
        MMSwitchBtn open = (MMSwitchBtn) panel.findViewById(R.id.open_collect_btn);
        MMSwitchBtn drawCanvas = (MMSwitchBtn) panel.findViewById(R.id.collect_draw_canvas_cost_time_btn);
        TextView info = (TextView) panel.findViewById(R.id.msg_panel);

        // The master is pressed first. The sub-switch is disabled while the master is off, as the
        // last assert shows, so pressing it first might not take effect.
        MeTab.press(open);
        MeTab.press(drawCanvas);
        assertTrue(CostTimeCollector.isCollectOpen());

        // Clear leaves the message panel as an empty string, even though collecting is still open.
        MeTab.press(panel.findViewById(R.id.clear_btn));
        assertEquals("", info.getText().toString());

        MeTab.press(open);
        assertFalse(CostTimeCollector.isCollectOpen());
        assertFalse(drawCanvas.isEnabled());
    }

    @Test
    public void fpsCountsFrames() {
        // Frames come at the frame interval as the clock moves, not all at once.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PerformancePanel panel = new PerformancePanel(activity);
        activity.setContentView(panel);
        // the panel's first frame draws it
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        TextView info = (TextView) panel.findViewById(R.id.msg_panel);
        MeTab.press(panel.findViewById(R.id.open_collect_btn));
        MeTab.press(panel.findViewById(R.id.collect_widget_launch_cost_time_btn));
        MeTab.press(panel.findViewById(R.id.collect_widget_fps_btn));
        // Each idleFor moves the clock by one frame interval, so the paused Choreographer delivers
        // ten separate frames to the FPS collector.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }

        // Refresh writes the currently collected figures into msg_panel.
        MeTab.press(panel.findViewById(R.id.refresh_btn));
        String text = info.getText().toString();
        // (?s) lets the dot match newlines, so the fps line can sit anywhere in multi-line text.
        // The count must be at least 1, with no leading zero, as in "fps: 60.0 (10 frames)".
        assertTrue(text, text.matches("(?s).*fps: [0-9.]+ \\(([1-9][0-9]*) frames\\).*"));

        // The sub-switches are turned off before the master, in reverse order, which returns the
        // static collector state to off.
        MeTab.press(panel.findViewById(R.id.collect_widget_fps_btn));
        assertFalse(FPSCollector.isCollecting());
        MeTab.press(panel.findViewById(R.id.collect_widget_launch_cost_time_btn));
        assertFalse(CostTimeCollector.isCollectGroupId("widget_launch"));
        MeTab.press(panel.findViewById(R.id.open_collect_btn));
    }
}
