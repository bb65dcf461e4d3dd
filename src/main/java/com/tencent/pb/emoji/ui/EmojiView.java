package com.tencent.pb.emoji.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.pb.emoji.storage.EmojiInfo;

import unnamed.EmojiCacheManager;
import unnamed.EmojiIconPathUtil;
import unnamed.EmojiLoadCallback;
import unnamed.EmojiManager;

/**
 * Shows an emoji: a decoded GIF plays its saved frames with their durations while playing; one
 * not yet decoded is loaded (downloaded if need be) and decoded first; any other shows its static
 * picture. The callback is told when the emoji is loaded.
 */
public class EmojiView extends ImageView implements EmojiLoadCallback {

    private EmojiInfo emojiInfo;
    private EmojiLoadCallback callback;
    private boolean playing = true;
    private int[] durations = new int[0];
    private int frame;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            showFrame(frame + 1);
        }
    };

    public EmojiView(Context context) {
        super(context);
    }

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(EmojiLoadCallback callback) {
        this.callback = callback;
    }

    /** The largest size, in pixels, that an emoji is shown at. */
    public int getEmojiStoreViewSize() {
        return EmojiInfo.getDefaultDynamicEmojiSize();
    }

    public void setEmojiInfo(EmojiInfo info) {
        removeCallbacks(nextFrame);
        emojiInfo = info;
        durations = new int[0];
        if (info == null) {
            setImageDrawable(null);
            return;
        }
        if (info.isGif() && !info.isDecoded()) {
            EmojiCacheManager.getInstance().loadEmoji(info, this);
            return;
        }
        show(info);
        if (callback != null) {
            callback.onLoaded(info, true);
        }
    }

    /** Starts or stops a GIF's frames. */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        removeCallbacks(nextFrame);
        if (playing && durations.length > 1) {
            postDelayed(nextFrame, durations[frame]);
        }
    }

    @Override
    public void onLoaded(EmojiInfo info, boolean result) {
        // Only the emoji still shown is drawn; a late answer for an earlier one is dropped.
        if (info != null && emojiInfo != null && info.getMd5().equals(emojiInfo.getMd5())) {
            emojiInfo.setFramesInfo(info.getFramesInfo());
            show(emojiInfo);
        }
        if (callback != null) {
            callback.onLoaded(info, result);
        }
    }

    private void show(EmojiInfo info) {
        durations = info.isGif() ? parseDurations(info.getFramesInfo()) : new int[0];
        if (info.isGif() && durations.length > 0) {
            showFrame(0);
        } else {
            setImageBitmap(info.getStaticBitmap(getContext(), true, null, false, true));
        }
    }

    /** "count_d1,d2,..." as the frames' durations in milliseconds. */
    private static int[] parseDurations(String framesInfo) {
        int separator = framesInfo == null ? -1 : framesInfo.indexOf('_');
        if (separator < 0) {
            return new int[0];
        }
        String[] parts = framesInfo.substring(separator + 1).split(",");
        int[] result = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                result[i] = Math.max(20, Integer.parseInt(parts[i].trim()));
            }
        } catch (NumberFormatException e) {
            return new int[0];
        }
        return result;
    }

    private void showFrame(int index) {
        if (emojiInfo == null || durations.length == 0) {
            return;
        }
        frame = index % durations.length;
        String path = EmojiIconPathUtil.getIconPathByMD5(EmojiManager.getEmojiDir(), emojiInfo.getGroupId(),
                emojiInfo.getMd5()) + "_" + frame;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
        if (playing && durations.length > 1) {
            postDelayed(nextFrame, durations[frame]);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextFrame);
        super.onDetachedFromWindow();
    }
}
