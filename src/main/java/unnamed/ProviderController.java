package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * A source of events (a sensor provider) with its life cycle: set up, started and stopped with the
 * handler it works on, torn down. The listener attached to it receives what it dispatches, on the
 * attached handler's thread.
 */
abstract class ProviderController {
    private Handler handler;
    private ModuleListener listener;

    abstract void setup(Context context);

    abstract void start(Context context, Handler handler, ModuleListener listener);

    abstract void stop(Context context, Handler handler, ModuleListener listener);

    abstract void teardown(Context context);

    synchronized void attach(Handler handler, ModuleListener listener) throws Exception {
        if (handler == null || listener == null) {
            throw new IllegalArgumentException("attach needs a handler and a listener");
        }
        this.handler = handler;
        this.listener = listener;
    }

    synchronized void dispatch(final Event event) {
        final ModuleListener target = listener;
        if (handler == null || target == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onEvent(event);
            }
        });
    }
}
