/*
 * Runs load tasks off the caller's thread: load posts each task as a message to this thread's
 * handler, and handleMessage passes it to an executor. Tasks given before the looper exists wait
 * in pendingRequests and are posted from onLooperPrepared. A task already waiting is dropped
 * unless its flags include 65536.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.LogPrinter;
import android.util.Printer;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;

public class LoaderThread extends HandlerThread implements Handler.Callback {
    private static boolean DEBUG = false;
    private Printer logPrinter = new LogPrinter(Log.DEBUG, "LoaderThread");
    private Queue<TaskBase> pendingRequests = new ConcurrentLinkedQueue<TaskBase>();
    private Handler mHandler;

    private ExecutorService executor;

    public LoaderThread() {
        super("LoaderThread");
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        // The handler is created and the queue drained under the same lock that load takes, so a
        // concurrent load either queues before the drain or sees the handler.
        synchronized (pendingRequests) {
            mHandler = new Handler(getLooper(), this);

            while(!pendingRequests.isEmpty()) {
                sendLoadMessage(pendingRequests.poll());
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(DEBUG) {
            mHandler.dump(logPrinter, "handle: ");
        }
        boolean isHandled = false;
        if(msg != null && msg.obj != null && msg.obj instanceof TaskBase) {
            // Falls back to ThreadPools.COMMON_EXECUTOR on first use; the task body runs there,
            // not on this thread.
            if(executor == null) {
                executor = ThreadPools.COMMON_EXECUTOR;
            }
            executor.execute(new LoaderTask((TaskBase) msg.obj));

            isHandled = true;
        }
        return isHandled;
    }

    static class LoaderTask implements Runnable {
        final TaskBase request;

        public LoaderTask(TaskBase request) {
            this.request = request;
        }

        @Override
        public void run() {
            request.execute();
        }

        @Override
        public String toString() {
            return "LoaderTask: " + request.toString();
        }
    }


    public void load(TaskBase request) {
        if(request == null) {
            return;
        }

        boolean needForceLoad = ContactLoaderManager.hasFlag(request.getFlags(), 65536);

        synchronized (pendingRequests) {
            // Before the handler exists, a duplicate is found with contains, which compares tasks
            // by equals.
            if(mHandler == null) {
                //检查一下，如果队列中已经有了这个Request消息，暂且忽略此消息
                //除非已经声明是强制加载的
                if(needForceLoad || !pendingRequests.contains(request)) {
                    pendingRequests.add(request);
                }
                return;
            }
        }

        //检查一下，如果队列中已经有了这个Request消息，暂且忽略此消息
        //除非已经声明是强制加载的
        if(!needForceLoad) {
            // After the handler exists, a duplicate is any waiting message with the same id,
            // because sendLoadMessage uses the id as the message's what.
            if(mHandler.hasMessages(request.getId())) {
                if(DEBUG) {
                    mHandler.dump(logPrinter, "doLoad: ");
                }
                return;
            }
        }
        sendLoadMessage(request);
    }

    private void sendLoadMessage(TaskBase request) {
        if(request == null) {
            return;
        }
        Message msg = Message.obtain(mHandler);
            msg.what = request.getId();
            msg.obj = request;
            msg.sendToTarget();

        if(DEBUG) {
            mHandler.dump(logPrinter, "next(): ");
        }
    }
}
