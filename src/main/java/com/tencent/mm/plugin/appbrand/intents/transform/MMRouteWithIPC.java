package com.tencent.mm.plugin.appbrand.intents.transform;

import android.content.Intent;

import unnamed.Navigator;

/**
 * A route that the mini program runtime's screens hand to the app: filter tells whether an
 * intent is one it takes, and clone makes the route for that intent.
 */
public abstract class MMRouteWithIPC extends Navigator {
    protected MMRouteWithIPC(Intent intent) {
        super(intent);
    }

    public abstract boolean filter(Intent intent);

    public abstract MMRouteWithIPC clone(Intent intent);
}
