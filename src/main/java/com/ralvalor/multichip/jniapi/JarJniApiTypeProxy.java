package com.ralvalor.multichip.jniapi;

import android.content.Context;
import android.util.Pair;

import com.ralvalor.multichip.IMultiJniApi;

/**
 * The proxy of the card of one chip type, as JarMultiJniApiManager.make(context, chipType) hands
 * it out: where its binder was lost it is fetched again for the same chip type, not the same card.
 */
public class JarJniApiTypeProxy extends JarJniApiProxy {
    private final Context appContext;

    public JarJniApiTypeProxy(Context context, IMultiJniApi binder, int cardType) {
        super(context, binder, cardType);
        this.appContext = context;
    }

    @Override
    protected IMultiJniApi getBinder() {
        if (binder == null) {
            Pair<Integer, JarJniApiProxy> pair = JarMultiJniApiManager.getInstance().make(appContext, cardType);
            if (pair != null && pair.first == 0 && pair.second != this) {
                binder = pair.second.binder;
            }
        }
        return binder;
    }
}
