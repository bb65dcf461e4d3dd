/*
 * Builds a debug panel whose buttons and switches control and display cost-time and frame-rate
 * measurements kept in this process and in the :support process. Each cost-time switch updates the
 * local CostTimeCollector and sends the same change to the other process through a matching nested
 * task class, so the collectors in both processes follow one switch. The FPS switch affects only
 * this process. Refresh combines local draw-canvas costs, widget launch costs fetched
 * synchronously from the other process, and FPS figures while FPS is being collected. The master
 * switch enables or disables refresh and the three group switches.
 */
package com.tencent.mm.plugin.appbrand.wxawidget.console;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mm.ipcinvoker.IPCAsyncInvokeTask;
import com.tencent.mm.ipcinvoker.IPCInvokeCallback;
import com.tencent.mm.ipcinvoker.IPCInvoker;
import com.tencent.mm.ipcinvoker.IPCSyncInvokeTask;
import com.tencent.mm.ipcinvoker.type.IPCBoolean;
import com.tencent.mm.ipcinvoker.type.IPCString;
import com.tencent.mm.ipcinvoker.type.IPCVoid;
import com.tencent.mm.plugin.appbrand.collector.CostTimeCollector;
import com.tencent.mm.plugin.appbrand.collector.FPSCollector;
import com.tencent.mm.plugin.appbrand.wxawidget.R;
import com.tencent.mm.ui.widget.MMSwitchBtn;

public class PerformancePanel extends FrameLayout {

    /**
     * These are fields rather than locals because the master switch listener is created before
     * they are looked up, and it must reach them when it fires.
     */
    MMSwitchBtn collectDrawCanvasBtn;
    MMSwitchBtn collectWidgetLaunchBtn;
    MMSwitchBtn collectFPSBtn;

    public PerformancePanel(Context context) {
        super(context);
        init();
    }

    public PerformancePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PerformancePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each call inflates the layout into this view again because attachToRoot is true, so it is
     * only called once, from whichever constructor runs.
     */
    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.performance_panel, this, true);

        final TextView costTimeInfo = (TextView) findViewById(R.id.msg_panel);
        final View refreshBtn = findViewById(R.id.refresh_btn);
        refreshBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder strBuilder;
                String drawCanvasCosts;

                drawCanvasCosts = CostTimeCollector.groupToString("jsapi_draw_canvas").toString();
                strBuilder = new StringBuilder();
                // When the draw-canvas text is empty, the data size header and the costs are both
                // left out, so the result may begin with the launch text.
                if (drawCanvasCosts != null && drawCanvasCosts.length() > 0) {
                    // The data size is read from the same group, and only when there is cost text
                    // to go with it.
                    int dataSize = CostTimeCollector.averageInt(
                            "jsapi_draw_canvas", "__invoke_jsapi_data_size");
                    strBuilder.append("data size :").append(dataSize).append("\n").append(drawCanvasCosts).toString();
                }

                // The caller waits for the reply: the task runs in the other process and returns
                // that process's widget_launch group as text.
                IPCString ipcWidgetLaunchStr = IPCInvoker.invokeSync("com.tencent.mm:support",
                        new IPCString("widget_launch"),
                        IPCInvokeTask_getWidgetLaunchCollectInfo.class);
                // A null reply leaves only the local sections; every later section is separated by
                // a blank line.
                if (ipcWidgetLaunchStr != null) {
                    strBuilder.append("\n\n").append(ipcWidgetLaunchStr);
                }

                // FPS text is added only while collection is on, so a stopped collector adds
                // nothing.
                if (FPSCollector.isCollecting()) {
                    strBuilder.append("\n\n").append(FPSCollector.fpsToString());
                }

                costTimeInfo.setText(strBuilder.toString());
            }
        });

        final View clearBtn = findViewById(R.id.clear_btn);
        clearBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The other process is cleared without waiting and with no callback, then the
                // local collectors are reset and the now-current draw-canvas text is shown.
                IPCInvoker.invokeAsync("com.tencent.mm:support", null,
                        IPCInvokeTask_ClearCollectedData.class, null);
                CostTimeCollector.clear();
                FPSCollector.reset();

                costTimeInfo.setText(CostTimeCollector.groupToString(
                        "jsapi_draw_canvas").toString());
            }
        });

        final MMSwitchBtn openCollectBtn = (MMSwitchBtn) findViewById(R.id.open_collect_btn);
        // This single read sets the master switch and the enabled state of refresh and the three
        // group switches below.
        boolean isCollectOpen = CostTimeCollector.isCollectOpen();
        openCollectBtn.setCheck(isCollectOpen);
        openCollectBtn.setSwitchListener(new MMSwitchBtn.ISwitch() {
            @Override
            public void onStatusChange(boolean paramBoolean) {
                // The change is sent to the other process first and then applied here, because
                // each process has its own static collector state.
                IPCInvoker.invokeAsync("com.tencent.mm:support",
                        new IPCBoolean(paramBoolean), IPCInvokeTask_OpenCostTimeCollect.class, null);
                CostTimeCollector.openCollect(paramBoolean);

                refreshBtn.setEnabled(paramBoolean);
                // These fields are read when the switch changes, not when the listener is created,
                // so the assignments further down are in place before any change arrives.
                collectDrawCanvasBtn.setEnabled(paramBoolean);
                collectWidgetLaunchBtn.setEnabled(paramBoolean);
                collectFPSBtn.setEnabled(paramBoolean);
            }
        });

        refreshBtn.setEnabled(isCollectOpen);

        collectDrawCanvasBtn = (MMSwitchBtn) findViewById(R.id.collect_draw_canvas_cost_time_btn);
        collectDrawCanvasBtn.setEnabled(isCollectOpen);
        collectDrawCanvasBtn.setCheck(CostTimeCollector.isCollectGroupId("jsapi_draw_canvas"));
        collectDrawCanvasBtn.setSwitchListener(new MMSwitchBtn.ISwitch() {
            @Override
            public void onStatusChange(boolean isOpen) {
                // The draw-canvas group is added or removed in both processes, so collection
                // follows this switch in each.
                IPCInvoker.invokeAsync("com.tencent.mm:support",
                        new IPCBoolean(isOpen), IPCInvokeTask_CollectCostTimeDrawCanvas.class, null);
                if (isOpen) {
                    CostTimeCollector.addCollectGroupId("jsapi_draw_canvas");
                } else {
                    CostTimeCollector.removeCollectGroupId("jsapi_draw_canvas");
                }
            }
        });

        collectWidgetLaunchBtn = (MMSwitchBtn) findViewById(R.id.collect_widget_launch_cost_time_btn);
        collectWidgetLaunchBtn.setEnabled(isCollectOpen);
        collectWidgetLaunchBtn.setCheck(CostTimeCollector.isCollectGroupId("widget_launch"));
        collectWidgetLaunchBtn.setSwitchListener(new MMSwitchBtn.ISwitch() {
            @Override
            public void onStatusChange(boolean isOpen) {
                // This follows the same pattern for widget_launch, whose results refresh reads
                // back from the other process.
                IPCInvoker.invokeAsync("com.tencent.mm:support",
                        new IPCBoolean(isOpen), IPCInvokeTask_CollectCostTimeWidgetLaunch.class, null);
                if (isOpen) {
                    CostTimeCollector.addCollectGroupId("widget_launch");
                } else {
                    CostTimeCollector.removeCollectGroupId("widget_launch");
                }
            }
        });

        collectFPSBtn = (MMSwitchBtn) findViewById(R.id.collect_widget_fps_btn);
        collectFPSBtn.setEnabled(isCollectOpen);
        collectFPSBtn.setCheck(FPSCollector.isCollecting());
        collectFPSBtn.setSwitchListener(new MMSwitchBtn.ISwitch() {
            @Override
            public void onStatusChange(boolean isOpen) {
                // FPS collection changes only here, with no IPC task, which matches refresh
                // reading FPSCollector locally.
                FPSCollector.setCollect(isOpen);
            }
        });
    }

    /**
     * Runs in the process named by the caller, turning the group id sent by refresh into that
     * process's group text.
     */
    static class IPCInvokeTask_getWidgetLaunchCollectInfo implements IPCSyncInvokeTask<IPCString, IPCString> {

        private IPCInvokeTask_getWidgetLaunchCollectInfo() {}

        @Override
        public IPCString invoke(IPCString ipcString) {
            return new IPCString(CostTimeCollector.groupToString(ipcString.value).toString());
        }
    }

    /**
     * Ignores its input and never calls the callback, which matches the null callback passed by
     * the clear button.
     */
    static class IPCInvokeTask_ClearCollectedData implements IPCAsyncInvokeTask<IPCVoid, IPCVoid> {

        private IPCInvokeTask_ClearCollectedData() {}

        @Override
        public void invoke(IPCVoid ipcVoid, IPCInvokeCallback<IPCVoid> ipcInvokeCallback) {
            CostTimeCollector.clear();
        }
    }

    /**
     * Applies the widget launch switch in the other process, where true adds the group and false
     * removes it.
     */
    static class IPCInvokeTask_CollectCostTimeWidgetLaunch implements IPCAsyncInvokeTask<IPCBoolean, IPCVoid> {

        private IPCInvokeTask_CollectCostTimeWidgetLaunch() {}

        @Override
        public void invoke(IPCBoolean ipcBoolean, IPCInvokeCallback<IPCVoid> ipcInvokeCallback) {
            if (ipcBoolean.value) {
                CostTimeCollector.addCollectGroupId("widget_launch");
            } else {
                CostTimeCollector.removeCollectGroupId("widget_launch");
            }
        }
    }

    /**
     * Applies the draw-canvas switch in the other process, where true adds the group and false
     * removes it.
     */
    static class IPCInvokeTask_CollectCostTimeDrawCanvas implements IPCAsyncInvokeTask<IPCBoolean, IPCVoid> {

        private IPCInvokeTask_CollectCostTimeDrawCanvas() {}

        @Override
        public void invoke(IPCBoolean ipcBoolean, IPCInvokeCallback<IPCVoid> ipcInvokeCallback) {
            if (ipcBoolean.value) {
                CostTimeCollector.addCollectGroupId("jsapi_draw_canvas");
            } else {
                CostTimeCollector.removeCollectGroupId("jsapi_draw_canvas");
            }
        }
    }

    /**
     * Passes the master switch's state to openCollect in the process that runs the task.
     */
    static class IPCInvokeTask_OpenCostTimeCollect implements IPCAsyncInvokeTask<IPCBoolean, IPCVoid> {

        private IPCInvokeTask_OpenCostTimeCollect() {}

        @Override
        public void invoke(IPCBoolean ipcBoolean, IPCInvokeCallback<IPCVoid> ipcInvokeCallback) {
            CostTimeCollector.openCollect(ipcBoolean.value);
        }
    }
}
