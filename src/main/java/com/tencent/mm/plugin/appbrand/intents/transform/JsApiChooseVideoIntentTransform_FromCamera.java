package com.tencent.mm.plugin.appbrand.intents.transform;

import android.content.Intent;
import android.provider.MediaStore;

/**
 * The route of chooseVideo from the camera: a video capture opens the device's camera, limited
 * to the mini program's "maxDuration" seconds (60 when it gives none).
 */
public class JsApiChooseVideoIntentTransform_FromCamera extends MMRouteWithIPC {
    static final int DEFAULT_MAX_DURATION = 60;

    public JsApiChooseVideoIntentTransform_FromCamera() {
        super(null);
    }

    private JsApiChooseVideoIntentTransform_FromCamera(Intent intent) {
        super(intent);
    }

    @Override
    public boolean filter(Intent intent) {
        return intent != null && MediaStore.ACTION_VIDEO_CAPTURE.equals(intent.getAction());
    }

    @Override
    public MMRouteWithIPC clone(Intent intent) {
        Intent routed = new Intent(intent);
        int maxDuration = intent.getIntExtra("maxDuration", DEFAULT_MAX_DURATION);
        routed.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxDuration > 0 ? maxDuration : DEFAULT_MAX_DURATION);
        return new JsApiChooseVideoIntentTransform_FromCamera(routed);
    }
}
