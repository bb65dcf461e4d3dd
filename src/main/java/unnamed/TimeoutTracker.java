/*
 * Tracks numbered starts of some operation and decides which have run past a 30-second limit. Each
 * start records a monotonic timestamp under its start number and calls the subclass hook.
 * checkTimeout scans the starts that are not yet counted as timed out, counts each expired one,
 * and fires onTimeout only when the latest start has expired. isPending compares the start and
 * timeout counts to tell whether any started operation is still outstanding.
 */
package unnamed;

import android.os.SystemClock;
import android.util.SparseArray;

/**
 * @desc 超时追踪
 *
 */
public abstract class TimeoutTracker {

    /**
     * 开始的次数
     */
    private int startCount = 0;
    /**
     * 超时的次数
     */
    private int timeoutCount = 0;
    /**
     * 最大超时的次数
     */
    private int maxTimeouts = 0;
    /**
     * 超时毫秒数
     */
    private long timeoutMillis = 30 * 1000;
    /**
     * 是否有等待的
     */
    private boolean hasPending = false;
    /**
     * 是否超时
     */
    private boolean timedOut = false;
    /**
     * 开始的时间
     */
    private SparseArray<Long> startTimes = null;

    /**
     * 构造
     */
    public TimeoutTracker() {
        super();
        this.startCount = 0;
        this.timeoutCount = 0;
        this.maxTimeouts = 0;
        this.timeoutMillis = 30 * 1000;
        this.hasPending = false;
        this.timedOut = false;
        // Keyed by start number beginning at 1, so keys from timeoutCount+1 to startCount are the
        // starts still unaccounted for.
        this.startTimes = new SparseArray<Long>();
    }

    /**
     * 开始一次新的计时
     */
    public void start() {
        // The new number is taken before storing, so the first start uses key 1; timedOut is
        // cleared because the new start is what a later check will judge.
        this.startCount++;
        this.timedOut = false;
        // elapsedRealtime is used instead of wall-clock time, so changing the device clock does
        // not shorten or extend the timeout.
        this.startTimes.put(this.startCount, SystemClock.elapsedRealtime());
        this.onStart();
    }

    /**
     * 子类实现这个方法
     */
    protected abstract void onStart();

    /**
     * 返回是否已经超时
     */
    public boolean isTimedOut() {
        return this.timedOut;
    }

    /**
     * 监测是否超时
     */
    @Deprecated
    public boolean checkTimeout() {
        boolean timedOutNow = false;
        // k: 当前开始次数
        // b: 当前是否超时
        // t: 当前开始的时间
        long t = 0;
        boolean b = false;

        // Example: with startCount 3 and timeoutCount 1, keys 2 and 3 are checked; if both are
        // past 30 s the count becomes 3 and, since key 3 is the latest start, onTimeout fires
        // once.
        for (int k = this.timeoutCount + 1; k <= this.startCount; k++) {
            // A missing key yields 0, which makes the elapsed time huge, so such a start counts as
            // expired.
            t = this.startTimes.get(k, Long.valueOf(0));
            b = (SystemClock.elapsedRealtime() - t >= this.timeoutMillis);
            if (b) { // 真正超时
                Logger.v("kross", "time out");
                if (k == this.startCount) timedOutNow = true;

                this.recordTimeout(); // 记录超时
            }
        }

        if (timedOutNow) {
            this.timedOut = true;
            this.onTimeout();
        }
        return timedOutNow;
    }

    protected void onTimeout() {
        // 子类复写
    }

    /**
     * 记录超时
     */
    protected boolean recordTimeout() {
        // The result is true while timeouts stay within maxTimeouts or remain fewer than starts,
        // e.g. with maxTimeouts 0 and two starts, the first timeout gives true and the second
        // false.
        this.timeoutCount++;
        boolean canContinue = (this.timeoutCount <= this.maxTimeouts ||
                this.timeoutCount < this.startCount);

        // 防止数据异常，超时次数超出实际开始次数
        if (this.timeoutCount > this.startCount) {
            this.timeoutCount = this.startCount;
        }

        return canContinue;
    }

    /**
     * 是否在等待中
     */
    public boolean isPending() {
        // Nothing is pending when every start has been counted as timed out or when the starts
        // equal maxTimeouts, e.g. a new tracker reports false because 0 equals 0; the result is
        // also stored in hasPending.
        this.hasPending = (this.startCount == this.maxTimeouts ||
                this.startCount == this.timeoutCount) ? false : true;
        return this.hasPending;
    }

}
