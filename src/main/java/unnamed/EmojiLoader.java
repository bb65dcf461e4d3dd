/*
 * Decodes animated emoji GIF data into numbered PNG frame files, records the frame count and frame
 * durations on the EmojiInfo, and stores it through the emoji DAO. enqueueDecode keys requests and
 * soft-referenced callbacks by md5 and starts a DecodeTask only when its entry is the sole one in
 * decodeQueue. Each task decodes the queue head in the background, then notifyResult on the main
 * thread calls that md5's callbacks, removes the head and starts a task for the next entry. A
 * request whose md5 is already queued is parked in pendingFrameInfos and gets the same frames
 * string once decodeFile succeeds, while decodeBytes decodes on the caller's thread with no queue.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import com.tencent.mm.sdk.platformtools.BitmapUtil;
import android.os.AsyncTask;
import android.os.Process;
import android.util.Log;

import com.tencent.pb.emoji.storage.EmojiInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class EmojiLoader {
    private static final String TAG = "EmojiLogic";
    /**
     * Set false when a background decode starts and true when its result is delivered, through the
     * synchronized setter.
     */
    private static boolean canPlay = false;
    /** 待解码队列 **/
    private static final Vector<EmojiInfo> decodeQueue = new Vector<EmojiInfo>();
    /**
     * Callbacks waiting on each md5, held softly so that registering does not on its own keep a
     * listener reachable; cleared references are skipped when results are delivered.
     */
    private static final HashMap<String/* md5 */, Set<SoftReference<EmojiLoadCallback>>> callbacksByMd5 = new HashMap<>();
    /**
     * Path given at enqueue time for each md5, read by notifyResult when it starts the task for
     * the next queued entry.
     */
    private static final HashMap<String/* md5 */, String/* path */> pathsByMd5 = new HashMap<>();

    public static synchronized void setCanPlay(boolean p) {
        canPlay = p;
    }

    /**
     * Runs the decode on the calling thread and passes its success flag to the callback; the queue
     * and pending-duplicate handling are not involved.
     */
    public static void decodeBytes(EmojiInfo ei, Context context, byte[] raw, EmojiLoadCallback callback) {
        boolean result = DecodeTask.decodeRawData(ei, raw, context);
        if (callback != null) {
            callback.onLoaded(ei, result);
        }
    }

    /**
     * The callback is registered under the md5 even when the entry is a duplicate, so it fires
     * when the earlier queued entry with that md5 finishes and receives that queued EmojiInfo.
     */
    public static void enqueueDecode(EmojiInfo ei, Context context, String path, EmojiLoadCallback callback) {
        Set<SoftReference<EmojiLoadCallback>> callbacks = callbacksByMd5.get(ei.getMd5());
        if (callbacks == null) {
            callbacks = new HashSet<SoftReference<EmojiLoadCallback>>();
            callbacksByMd5.put(ei.getMd5(), callbacks);
        }
        if (callback != null) {
            callbacks.add(new SoftReference<EmojiLoadCallback>(callback));
        }
        if (!attachToPendingDecode(ei)) {
            decodeQueue.add(ei);
            pathsByMd5.put(ei.getMd5(), path);
            // A task starts only if the queue was empty before this add; otherwise the running
            // chain reaches it. Example: enqueue A (size 1, task starts), then B (size 2, no
            // task); when A's task finishes, notifyResult removes A and starts a task for B using
            // B's stored path.
            if (decodeQueue.size() == 1) {
                new DecodeTask(path, callback).execute(context);
            }
        }
    }

    /**
     * Created lazily; maps an md5 to later EmojiInfo objects for an md5 already queued, which
     * notifyFramesInfo fills in and then drops.
     */
    public static HashMap<String/* md5 */, ArrayList<EmojiInfo>> pendingFrameInfos = null;

    /**
     * Returns true when an entry with the same md5 is already queued, in which case ei is parked
     * instead of queued; a null ei or md5 returns false.
     */
    public static synchronized boolean attachToPendingDecode(EmojiInfo ei) {
        boolean isDecoding = false;
        if (null == ei || null == ei.getMd5()) {
            return false;
        }
        // Walks a copy of the queue so the loop sees a fixed snapshot even if the Vector changes
        // during it.
        EmojiInfo[] array = new EmojiInfo[decodeQueue.size()];
        decodeQueue.toArray(array);
        for (EmojiInfo queued : array) {
            if (null == queued || null == queued.getMd5()) {
                continue;
            }
            if (queued.getMd5().equals(ei.getMd5())) {
                if (null == pendingFrameInfos) {
                    pendingFrameInfos = new HashMap<String, ArrayList<EmojiInfo>>();
                }
                ArrayList<EmojiInfo> list = pendingFrameInfos.get(queued.getMd5());
                if (null == list) {
                    list = new ArrayList<EmojiInfo>();
                    pendingFrameInfos.put(queued.getMd5(), list);
                }
                list.add(ei);
                return true;
            }
        }
        return isDecoding;
    }

    /**
     * One task per queue head: the background step decodes decodeQueue[0] and the post-execute
     * step delivers results and chains the next task.
     */
    static class DecodeTask extends AsyncTask<Context, Void, EmojiInfo> {

        private EmojiLoadCallback callback;
        private String mPath;

        /**
         * Leaves mPath null, so decodeFile builds the source path from the entry's group id and
         * md5.
         */
        DecodeTask() {
        }

        DecodeTask(String path, EmojiLoadCallback c) {
            mPath = path;
            callback = c;
        }

        @Override
        protected EmojiInfo doInBackground(Context... params) {
            return decodeInBackground(params);
        }

        @Override
        protected void onPostExecute(EmojiInfo info) {
            notifyResult(info);
        }

        protected EmojiInfo decodeInBackground(Context... params) {
            // Anything other than exactly one Context gives a null result, which notifyResult
            // reports as failure while still removing the head.
            if (params == null || params.length != 1) {
                return null;
            }
            // The head stays queued until notifyResult removes it, so attachToPendingDecode still
            // treats this md5 as in progress during the decode.
            EmojiInfo ei = decodeQueue.get(0);
            EmojiLoader.setCanPlay(false);
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            if (!decodeFile(ei, params[0])) {
                LogUtil.d(TAG, "loadEmojiFile decode err return null", (ei == null) ? "null" : ei.getEmoUrl());
                ei = null;
            }
            return ei;
        }

        protected void notifyResult(EmojiInfo info) {
            setCanPlay(true);
            if (info == null) {
                LogUtil.d(TAG, "loadEmojiFile onPostExecute", info == null);
            }
            // Callbacks receive the head entry and whether decoding succeeded; the callback set is
            // removed only when it was non-empty.
            if (decodeQueue.size() > 0) {
                EmojiInfo ei = decodeQueue.firstElement();
                Set<SoftReference<EmojiLoadCallback>> callbacks = callbacksByMd5.get(EmojiInfo.getMd5(ei));
                if (!AppUtils.isEmpty(callbacks)) {
                    for (SoftReference<EmojiLoadCallback> r : callbacks) {
                        EmojiLoadCallback callback = r.get();
                        if (callback != null) {
                            callback.onLoaded(ei, info != null);
                        }
                    }
                    callbacksByMd5.remove(EmojiInfo.getMd5(ei));
                }
                decodeQueue.remove(0);
            }
            // With no callbacks and no stored path, the next task is built with no path; otherwise
            // it gets the stored path, which may itself be null and then also falls back to the
            // md5-derived path.
            if (decodeQueue.size() > 0) {
                EmojiInfo ei = decodeQueue.firstElement();
                if (ei != null) {
                    if (AppUtils.isEmpty(callbacksByMd5.get(decodeQueue.firstElement().getMd5()))
                            && StringUtils.isBlankOrNull(pathsByMd5.get(ei.getMd5()))) {
                        new DecodeTask()
                                .execute(AppUtils.appContext);
                    } else {
                        new DecodeTask(pathsByMd5.get(ei.getMd5()), null)
                                .execute(AppUtils.appContext);
                    }
                }
            } else {
                LogUtil.w(TAG, "loadEmojiFile decoding queue empty");
            }

        }

        /**
         * Uses the same frame loop as decodeFile but reads from memory and does not update parked
         * duplicates in pendingFrameInfos.
         */
        public static boolean decodeRawData(EmojiInfo ei, byte[] data, Context context) {
            GifDecoder hd;
            try {
                hd = new GifDecoder(data);
            } catch (Throwable e) {
                LogUtil.w(TAG, "loadEmojiFile decodeRawData decode", e);
                e.printStackTrace();
                return false;
            }
            try {
                if (!hd.ready()) {
                    LogUtil.d(TAG, "loadEmojiFile", "decodeRawData.ready not");
                    return false;
                }
                int fcount = 0;
                StringBuilder durations = new StringBuilder("");
                while (true) {
                    GifDecoder.GifFrame frame = new GifDecoder.GifFrame();
                    // addFrame fills the frame before reporting the end, so the final frame is
                    // still saved before the loop stops.
                    boolean end = hd.addFrame(frame);
                    if (frame != null && frame.bm != null) {
                        saveFrame(frame, ei, context, fcount, durations);
                        fcount++;
                    }
                    if (end) {
                        break;
                    }
                }
                hd.finish();
                // No saved frame means no durations; the method fails without touching the
                // EmojiInfo or the database.
                if (StringUtils.isBlankOrNull(durations.toString())) {
                    LogUtil.d(TAG, "loadEmojiFile", "decodeRawData durations null");
                    return false;
                }
                // Drops the trailing comma. Example: durations 100, 100 and 200 build
                // "100,100,200,", so framesInfo becomes "3_100,100,200".
                durations.deleteCharAt(durations.length() - 1);
                ei.setFramesInfo(fcount + "_" + durations.toString());
                LogUtil.d(TAG, "loadEmojiFile", "decodeRawData finish suc", ei.getEmoUrl());
                EmojiManager.getEmojiDao().insertOneEmojiInfo(ei);
                return true;
            } catch (Throwable e) {
                LogUtil.w(TAG, "loadEmojiFile decodeRawData decode", e);
                e.printStackTrace();
                return false;
            } finally {
                // Also runs after the explicit finish on the success path, so finish is called
                // twice there.
                if (hd != null) {
                    hd.finish();
                }
            }
        }

        /**
         * Reads the whole file into memory before decoding; the source is mPath when non-empty,
         * otherwise the md5-derived icon path for both GIF and other types.
         */
        private boolean decodeFile(EmojiInfo ei, Context context) {
            GifDecoder hd = null;
            byte[] iconBuffer = null;
            InputStream is = null;
            try {
                LogUtil.d(TAG, "loadEmojiFile decode begin", (ei == null) ? "null" : ei.getEmoUrl(), ei.getMd5());
                if (mPath != null && mPath.length() > 0) {
                    is = new FileInputStream(mPath);
                    LogUtil.d(TAG, "loadEmojiFile decode", "mPath", mPath, ei.getMd5());
                } else if (ei.getType() == EmojiInfo.TYPE_GIF) {
                    is = new FileInputStream(EmojiIconPathUtil.getIconPathByMD5(
                            EmojiManager.getEmojiDir(), ei.getGroupId(), ei.getMd5()));
                } else {
                    is = new FileInputStream(EmojiIconPathUtil.getIconPathByMD5(
                            EmojiManager.getEmojiDir(), ei.getGroupId(), ei.getMd5()));
                }

                // The buffer is sized from available() and filled with one read call.
                iconBuffer = new byte[is.available()];
                is.read(iconBuffer);
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ioe) {
                        LogUtil.w(TAG, "decode err", ioe);
                    }
                }
            } catch (Throwable e) {
                LogUtil.w(TAG, "loadEmojiFile decode", e);
                e.printStackTrace();
                return false;
            }
            try {
                hd = new GifDecoder(iconBuffer);
                if (!hd.ready()) {
                    LogUtil.d(TAG, "loadEmojiFile", "decoder.ready not");
                    return false;
                }
                int fcount = 0;
                StringBuilder durations = new StringBuilder("");
                while (true) {
                    GifDecoder.GifFrame frame = new GifDecoder.GifFrame();
                    boolean end = hd.addFrame(frame);
                    if (frame != null && frame.bm != null) {
                        saveFrame(frame, ei, context, fcount, durations);
                        fcount++;
                    }
                    if (end) {
                        break;
                    }
                }
                hd.finish();
                if (StringUtils.isBlankOrNull(durations.toString())) {
                    LogUtil.d(TAG, "loadEmojiFile", "durations null");
                    return false;
                }
                durations.deleteCharAt(durations.length() - 1);
                String info = fcount + "_" + durations.toString();
                ei.setFramesInfo(info);
                // Parked duplicates receive the same frames string before the entry is written to
                // the database.
                notifyFramesInfo(ei.getMd5(), info);
                LogUtil.d(TAG, "loadEmojiFile", "setFrames path receive", ei.getGroup(), ei.getMd5(), info);
                EmojiManager.getEmojiDao().insertOneEmojiInfo(ei);
                return true;
            } catch (Throwable e) {
                LogUtil.w(TAG, "loadEmojiFile decode", e);
                e.printStackTrace();
                return false;
            } finally {
                if (hd != null) {
                    hd.finish();
                }
            }
        }

        /**
         * Runs on the background thread; each list is applied once and then removed, so later
         * duplicates start a new list.
         */
        private void notifyFramesInfo(String md5, String info) {
            // Held with the same lock as attachToPendingDecode, which adds on the caller's thread.
            synchronized (EmojiLoader.class) {
                if (null != pendingFrameInfos) {
                    ArrayList<EmojiInfo> list = pendingFrameInfos.get(md5);
                    if (null != list) {
                        for (EmojiInfo ei : list) {
                            ei.setFramesInfo(info);
                            LogUtil.d(TAG, "isDecoding notify ", ei.hashCode());
                        }
                        pendingFrameInfos.remove(md5);
                    }
                }
            }
        }

        /**
         * Writes frame number fcount as a quality-100 PNG at the md5-derived icon path plus "_"
         * and the index, and appends its duration only when the frame is actually written.
         */
        private static void saveFrame(GifDecoder.GifFrame frame, EmojiInfo ei, Context context, int fcount, StringBuilder builder) throws IOException {
            if (frame == null || frame.bm == null || frame.bm.isRecycled()) {
                LogUtil.w(TAG, "[dealFrame] frame or bm is null. or bm is recycled.");
                return;
            }
            BitmapUtil.saveBitmapToImage(
                    frame.bm,
                    100, Bitmap.CompressFormat.PNG,
                    EmojiIconPathUtil.getIconPathByMD5(
                            EmojiManager.getEmojiDir(), ei.getGroupId(),
                            ei.getMd5())
                            + "_" + fcount, true);
            Log.v(TAG, "robin duration: " + frame.duration);
            builder.append(frame.duration);
            builder.append(",");
        }
    }
}
