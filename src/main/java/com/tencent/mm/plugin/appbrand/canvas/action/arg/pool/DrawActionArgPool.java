package com.tencent.mm.plugin.appbrand.canvas.action.arg.pool;

import com.tencent.mm.plugin.appbrand.canvas.action.arg.BaseDrawActionArg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps released args by type and hands them out again, reset, before it creates new ones.
 */
public abstract class DrawActionArgPool {
    private final Map<Class<?>, List<BaseDrawActionArg>> mFree = new HashMap<>();

    /**
     * The arg class for the given type, or null for a type this pool does not know.
     */
    protected abstract Class<? extends BaseDrawActionArg> getArgClass(String type);

    public synchronized BaseDrawActionArg acquire(String type) {
        Class<? extends BaseDrawActionArg> argClass = getArgClass(type);
        if (argClass == null) {
            return null;
        }
        List<BaseDrawActionArg> free = mFree.get(argClass);
        if (free != null && !free.isEmpty()) {
            return free.remove(free.size() - 1);
        }
        try {
            return argClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void release(BaseDrawActionArg arg) {
        if (arg == null) {
            return;
        }
        arg.reset();
        List<BaseDrawActionArg> free = mFree.get(arg.getClass());
        if (free == null) {
            free = new ArrayList<>();
            mFree.put(arg.getClass(), free);
        }
        if (!free.contains(arg)) {
            free.add(arg);
        }
    }
}
