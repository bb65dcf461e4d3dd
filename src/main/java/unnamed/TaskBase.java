/*
 * Base class for a load task bound to a manager and an id. execute runs the subclass's compute
 * synchronously and hands either its result or anything thrown back to the manager.
 */
package unnamed;

import android.content.Context;

public abstract class TaskBase implements ContactLoadHost {
    /**
     * Holds the simple name of the runtime subclass, not TaskBase.
     */
    protected final String                TAG     = getClass().getSimpleName();
    protected final ContactLoaderManager  manager;
    protected final int                   taskId;

    public TaskBase(ContactLoaderManager manager, int taskId) {
        this.manager = manager;
        this.taskId = taskId;
    }

    public int getId() {
        return this.taskId;
    }

    /**
     * A Throwable from compute, or from onLoadFinished itself, is passed to onLoadException
     * instead of propagating.
     */
    public void execute() {
        try {
            this.manager.onLoadFinished(this, compute());
        } catch (Throwable ex) {
            this.manager.onLoadException(this, ex);
        }
    }

    protected Context getContext() {
        return this.manager.getContext();
    }

    /**
     * Reports through notifyOnLoadFinished rather than onLoadFinished, and does nothing if the
     * manager is null.
     */
    protected void deliverResult(LoadResult loadResult) {
        if (this.manager != null) {
            this.manager.notifyOnLoadFinished(this, loadResult);
        }
    }

    protected abstract LoadResult compute();

    public abstract int getFlags();
}
