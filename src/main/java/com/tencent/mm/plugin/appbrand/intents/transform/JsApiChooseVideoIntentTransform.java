package com.tencent.mm.plugin.appbrand.intents.transform;

import android.content.Intent;

/**
 * The route of chooseVideo from the album: a pick or get-content of "video/..." opens the
 * device's picker on local videos only.
 */
public class JsApiChooseVideoIntentTransform extends MMRouteWithIPC {
    public JsApiChooseVideoIntentTransform() {
        super(null);
    }

    private JsApiChooseVideoIntentTransform(Intent intent) {
        super(intent);
    }

    @Override
    public boolean filter(Intent intent) {
        String action = intent == null ? null : intent.getAction();
        return (Intent.ACTION_GET_CONTENT.equals(action) || Intent.ACTION_PICK.equals(action))
                && intent.getType() != null && intent.getType().startsWith("video/");
    }

    @Override
    public MMRouteWithIPC clone(Intent intent) {
        Intent routed = new Intent(intent);
        routed.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        return new JsApiChooseVideoIntentTransform(routed);
    }
}
