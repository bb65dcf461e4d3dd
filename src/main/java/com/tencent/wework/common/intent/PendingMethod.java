package com.tencent.wework.common.intent;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Carries a callback object from one page to the next inside an Intent. The object stays in
 * this process's registry and the parcel holds only its key, so the receiving page, in the same
 * process, gets the very object back with fromIntent.
 */
public class PendingMethod implements Parcelable {
    private static final Map<Integer, Object> targets = new HashMap<Integer, Object>();
    private static final AtomicInteger nextKey = new AtomicInteger(1);

    private final int key;

    public PendingMethod(Object target) {
        this.key = nextKey.getAndIncrement();
        synchronized (targets) {
            targets.put(key, target);
        }
    }

    protected PendingMethod(Parcel in) {
        this.key = in.readInt();
    }

    @SuppressWarnings("unchecked")
    public <T> T getTarget() {
        synchronized (targets) {
            return (T) targets.get(key);
        }
    }

    /** The callback put under name, or null when the intent carries none. */
    public static <T> T fromIntent(Intent intent, String name) {
        PendingMethod method = intent == null ? null : (PendingMethod) intent.getParcelableExtra(name);
        return method == null ? null : method.<T>getTarget();
    }

    public static <T> T getFromIntent(Intent intent, String name) {
        return fromIntent(intent, name);
    }

    public static <T> T get(Intent intent, String name) {
        return fromIntent(intent, name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(key);
    }

    public static final Creator<PendingMethod> CREATOR = new Creator<PendingMethod>() {
        @Override
        public PendingMethod createFromParcel(Parcel in) {
            return new PendingMethod(in);
        }

        @Override
        public PendingMethod[] newArray(int size) {
            return new PendingMethod[size];
        }
    };
}
