/*
 * Shows a forwarded voice clip in a collection row and plays it on tap. The constructor inflates
 * the layout into the row, finds the duration, bubble and animation views, and registers itself as
 * the row's tag and the click listener. bindData reads the FileMessage extension, writes the
 * duration and widens the bubble by the clip length. The click listener builds a download request
 * from that same FileMessage and drives the animation from the player callbacks. bindData has to
 * run before any tap, because the listener reads the fields it sets.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.views.VoiceAnimComponetView;
import com.zhengwu.wuhan.R;

public class CollectionVoiceItemHolder extends CollectionItemHolder {

    private TextView titleView = null;
    private TextView voiceTimeView = null;
    private TextView voiceContentView = null;
    private VoiceAnimComponetView voiceAnimView;
    /**
     * The bubble's layout width, recorded on the first bind. Later binds grow from this base
     * rather than from a width that was already widened.
     */
    private Integer voiceBaseWidth = null;
    private WwRichmessage.ForwardMessage forwardMessage5 = null;
    WwRichmessage.FileMessage fileMessage = null;

    public CollectionVoiceItemHolder(Context context, int view, RelativeLayout item) {
        super(context, view, item);

        inflateView(view);
    }

    @Override
    protected View inflateView(int view) {
        // The parent inflates into childrenView, so the lookups below search the row that was just
        // filled.
        View xview = super.inflateView(view);

        voiceTimeView = (TextView) childrenView.findViewById(R.id.message_item_voicetime);

        voiceContentView = (TextView) childrenView.findViewById(R.id.voice_message_content);

        voiceAnimView = (VoiceAnimComponetView) childrenView.findViewById(R.id.voice);

        // add some click listener
        childrenView.setTag(this);

        childrenView.setOnClickListener(clickListener);

        return xview;
    }

    @Override
    public void bindData(Object data) {
        super.bindData(data);
        forwardMessage5 = (WwRichmessage.ForwardMessage) data;

        {
            WwRichmessage.FileMessage mFileMessage = forwardMessage5.getExtension(WwRichmessage.fILEMESSAGE);
            fileMessage = mFileMessage;

            // The label is the whole-second count followed by 秒, so 12 gives "12秒".
            String voiceTimeStr = String.valueOf(mFileMessage.voiceTime);
            voiceTimeStr = voiceTimeStr + "秒";
            voiceTimeView.setText(voiceTimeStr);

            if (voiceContentView != null) {
                // widen the bubble by 2dp per second of voice
                ViewGroup.LayoutParams mParams = voiceContentView.getLayoutParams();
                if (voiceBaseWidth == null) {
                    voiceBaseWidth = mParams.width;
                }
                float mWidth = voiceBaseWidth;
                // The extra width is added to the original layout width. At density 3, 2dp is 6px,
                // so a 10-second clip adds 60px.
                float mDensity = mWidth + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, Resources.getSystem().getDisplayMetrics()) * mFileMessage.voiceTime;
                // The float sum is truncated to whole pixels.
                mParams.width = (int) mDensity;
                voiceContentView.setLayoutParams(mParams);
            }
        }

        // The listener is set again on every bind, even though inflateView already set it.
        childrenView.setOnClickListener(clickListener);
    }

    @Override
    public int getType() {

        return 9;
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // When the VoIP conflict check returns true, the tap does nothing.
            if(WeworkUtil.handleVoipConflict(false))
            {
                return;
            }

            // Any running animation is stopped before the new request; onPlayStarted starts it
            // again.
            voiceAnimView.stopAnimation();

            String filePath = StringUtils2.bytesToStringSafe(fileMessage.fileId);
            String title = StringUtils2.bytesToStringSafe(fileMessage.fileName);
            // Only content type 16 sends the message's AES key. Other types send an empty array.
            byte[] aesKey = new byte[] {};
            if (forwardMessage5.contenttype == 16) {
                aesKey = fileMessage.aesKey;
            }
            AudioPlayerManager.DownloadRequest request = new AudioPlayerManager.DownloadRequest(filePath, title, fileMessage.size,
                    MessageItem2.getFileMessageSize(fileMessage), aesKey,
                    0, 0, 0,
                    forwardMessage5.contenttype, fileMessage.encryptKey,fileMessage.randomKey,fileMessage.sessionId);

            // The callbacks tie the animation to playback: it starts on start and stops on stop,
            // completion and failure.
            AudioPlayerManager.getInstance().play(request, true, new AudioPlayerManager.DownloadListener2() {

                @Override
                public void onPrepared() {
                }

                @Override
                public void onPlayStopped(int msgLocalId, long fileSize, long downloadSize, int downloadPercent) {

                    voiceAnimView.stopAnimation();
                }

                @Override
                public void onPlayStarted(int msgLocalId, long fileSize, long downloadSize, int downloadPercent) {

                    voiceAnimView.startAnimation();

                }

                @Override
                public void onPlayCompleted(int msgLocalId, long fileSize, long downloadSize, int downloadPercent) {

                    voiceAnimView.stopAnimation();
                }

                @Override
                public void onPlayFailed(int msgLocalId, long fileSize, long downloadSize, int downloadPercent) {
                    if (voiceAnimView != null) {
                        voiceAnimView.stopAnimation();
                    }

                }
            });
        }
    };
}
