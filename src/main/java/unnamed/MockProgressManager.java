/*
 * Simulates transfer progress for items tracked by id. startTracking registers an entry with a
 * total and starts a loop on a main-thread Handler. Each tick adds a fixed step of 40960 to every
 * entry, recomputes an arctan-shaped fraction capped at 0.99 and sends a mock-progress event, then
 * schedules the next tick 100 ms later. The loop stops once no entries remain, and getProgress
 * reports -1 for ids it does not track.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.LongSparseArray;

public class MockProgressManager implements Handler.Callback {

    private static MockProgressManager instance = null;
    private LongSparseArray<MessageManager.Progress> progressMap = null;
    private Handler mHandler = null;

    protected MockProgressManager() {
        progressMap = new LongSparseArray<>();
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    public static synchronized MockProgressManager getInstance() {
        if (instance == null) {
            instance = new MockProgressManager();
        }
        return instance;
    }

    /**
     * An existing entry is kept as is, so neither its progress nor its total is reset; message 100
     * is sent only when none is pending, so repeated calls never start parallel loops.
     */
    protected void startProgress(long id, long total) {
        //如果没有该id的进度数据，使用默认进度0.
        MessageManager.Progress progress = progressMap.get(id);
        if (progress == null) {
            progress = new MessageManager.Progress(0, total, id);
            progressMap.put(id, progress);
        }
        if (!mHandler.hasMessages(100)) {
            mHandler.sendEmptyMessage(100);
        }
    }

    public void startTracking(long id, long total) {
        // Ids or totals below 1 are ignored.
        if (id >= 1 && total >= 1) {
            startProgress(id, total);
        }
    }

    public void remove(long id) {
        progressMap.remove(id);
    }

    public float getProgress(long id) {
        MessageManager.Progress progress = progressMap.get(id);
        if (progress == null) {
            return -1;
        }
        return progress.getPercent();
    }

    protected long getProgressStep() {
        //block大小
        float segment = 40960;
        long transferred = Math.round(segment);
        return transferred;
    }

    /**
     * Example: total 409600, first tick: transferred becomes 40960, the fraction uses 81920/409600
     * = 0.2, and atan(0.2)/(π/2) ≈ 0.126. Returns false when the map is empty, which ends the
     * loop.
     */
    private boolean advanceProgress() {
        int total = progressMap.size();
        boolean modified = false;

        for (int i = 0; i < total; ++i) {
            MessageManager.Progress p = progressMap.valueAt(i);
            p.setTransferred(p.getTransferred() + getProgressStep());

            // 估算进度，最高99%
            float percent = (float) (Math.atan((float) (p.getTransferred() + getProgressStep()) * 1 / p.getTotal()) / (Math.PI / 2));
            percent = Math.min(0.99f, Math.abs(percent));

            //计算进度时添加了下一个block的进度
            p.setPercent(percent);
        }
        modified = progressMap.size() > 0;
        return modified;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100: {
                //定时mock进度；
                if (advanceProgress()) {
                    AppUtils.getInstance().sendEvent("event_topic_mock_progress", 100,0,0,null);
                    //修改进度后，延时100毫秒
                    mHandler.removeMessages(100);
                    mHandler.sendEmptyMessageDelayed(100, 100);
                }
                return true;
            }
        }
        return false;
    }
}
