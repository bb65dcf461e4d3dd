package com.tencent.mm.sdk.storage;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A storage that tells its listeners of changes, each on the looper it was added with.
 */
public abstract class MStorage {

    public interface IOnStorageChange {
        void onNotifyChange(String event, MStorageEventData eventData);
    }

    private final Map<IOnStorageChange, Handler> listeners = new ConcurrentHashMap<IOnStorageChange, Handler>();

    public void add(IOnStorageChange listener, Looper looper) {
        listeners.put(listener, new Handler(looper));
    }

    public void remove(IOnStorageChange listener) {
        listeners.remove(listener);
    }

    public void doNotify(final String event, int eventId, Object obj) {
        final MStorageEventData data = new MStorageEventData(event, eventId, obj);
        for (Map.Entry<IOnStorageChange, Handler> entry : listeners.entrySet()) {
            final IOnStorageChange listener = entry.getKey();
            entry.getValue().post(new Runnable() {
                @Override
                public void run() {
                    listener.onNotifyChange(event, data);
                }
            });
        }
    }
}
