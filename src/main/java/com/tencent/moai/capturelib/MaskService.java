/*
 * Service that owns the overlay and flips it between a floating button and the full-screen
 * selection layout. The button's and the layout's listeners and a "toggle" start intent all call
 * toggleMask, which keeps enabled, the attached views and the controller's enabled state in step.
 */
package com.tencent.moai.capturelib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.moai.capturelib.view.AssertButton;
import com.tencent.moai.capturelib.view.AssertLayout;

import unnamed.MaskController;
import unnamed.ModeChangedListener;

public class MaskService extends Service {

    private MaskController controller;
    private AssertLayout layout;
    private AssertButton button;
    private boolean enabled = false;


    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        controller = new MaskController(this);
        controller.setEnabled(false);

        button = new AssertButton(this);

        button.setModeChangedListener(new ModeChangedListener() {
            @Override
            public void onModeChanged() {
                toggleMask();
            }
        });


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent or action is ignored, and unknown actions do nothing.
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "toggle" :
                    toggleMask();
                    break;
                default:break;
            }
        }
        // START_NOT_STICKY: the system does not recreate the service after killing it unless new
        // start intents are pending.
        return START_NOT_STICKY;
    }

    /**
     * Off to on shows the layout; on to off detaches the layout and the button and drops the
     * layout reference, so the next toggle builds a fresh one.
     */
    private void toggleMask() {
        if (!enabled) {
            showLayout();
            enabled = true;
        } else {
            if (layout != null) {
                layout.detach();
                layout = null;
                button.detach();
            }

            enabled = false;
        }
        controller.setEnabled(enabled);
    }


    private void showLayout() {
        button.detach();
        layout = new AssertLayout(this);
        layout.attach();

        layout.setModeChangedListener(new ModeChangedListener() {
            @Override
            public void onModeChanged() {
                toggleMask();
            }
        });

    }


    @Override
    public void onDestroy() {
        // The layout is null while the mask is off, and detach itself does nothing on a view that
        // is not attached.
        if (layout != null) {
            layout.detach();
        }
        button.detach();
        super.onDestroy();
    }


}
