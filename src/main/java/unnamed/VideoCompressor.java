package unnamed;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.tencent.wework.common.utils.FileUtil;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Rewrites a recorded or picked video into a fresh MP4 before it is sent (a remux): the audio
 * and video samples are copied as they are into a new container, which leaves out the extra
 * tracks and metadata a camera adds. A file that can't be read needs no remux, so the caller
 * sends it unchanged.
 */
public class VideoCompressor {

    private static final String TAG = "VideoCompressor";
    private static final int BUFFER_SIZE = 1024 * 1024;

    /**
     * True when the file holds a video track that can be copied into a new MP4.
     */
    public static boolean needsRemux(String path) {
        if (!FileUtil.isFileExist(path)) {
            return false;
        }
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    return true;
                }
            }
        } catch (Throwable e) {
            LogUtil.w(TAG, "needsRemux", path, e);
        } finally {
            extractor.release();
        }
        return false;
    }

    /**
     * Copies the audio and video tracks of srcPath into a new MP4 at dstPath. Throws when the
     * source can't be read or the output can't be written; the caller then sends the source.
     */
    public static void compressVideo(String srcPath, String dstPath) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(srcPath);
            muxer = new MediaMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] outTracks = new int[trackCount];
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                outTracks[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    outTracks[i] = muxer.addTrack(format);
                }
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                int track = extractor.getSampleTrackIndex();
                info.offset = 0;
                info.presentationTimeUs = extractor.getSampleTime();
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                if (track >= 0 && outTracks[track] >= 0) {
                    muxer.writeSampleData(outTracks[track], buffer, info);
                }
                extractor.advance();
            }
            muxer.stop();
        } finally {
            if (muxer != null) {
                muxer.release();
            }
            extractor.release();
        }
    }
}
