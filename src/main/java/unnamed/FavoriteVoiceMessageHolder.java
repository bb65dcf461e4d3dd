/*
 * Binds a favorited voice message into a detail view and plays it when tapped. bindViews looks up
 * the bubble, animation and time views and installs the tap listener. bindData stores the message
 * and its file id, which the listener reads at tap time. It then starts a download unless the file
 * state is 257, and sets the seconds label and the bubble width. The listener passes a download
 * request to AudioPlayerManager and starts or stops the voice animation from the playback
 * callbacks.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.msg.views.VoiceAnimComponetView;
import com.zhengwu.wuhan.R;

public class FavoriteVoiceMessageHolder extends BaseDetailView
{
  private String fileId = null;
  private MessageItem2 richMessage = null;
  private VoiceAnimComponetView voiceAnimView;
  private TextView voiceContentView = null;
  private TextView voiceTimeView = null;

  public FavoriteVoiceMessageHolder(Context context)
  {
    super(context);
  }

  @Override
  public void bindData(CollectionEntity entity)
  {
    // A null entity leaves the message and file id from any earlier bind in place.
    if (entity == null) {
      return;
    }
    richMessage = entity.message;
    fileId = richMessage.getFileId();
    byte[] previewData = richMessage.getPreviewData();
    int contentType = richMessage.getContentType();
    // The same fileId is passed as both key arguments. Any state other than 257 starts a download
    // with the message's keys. The callback ignores progress and only logs a completion whose
    // errorCode is nonzero.
    if (FileDownloadEngine.getInstance().getFileState(fileId, fileId, richMessage.getFileSize(), previewData) != 257) {
      FileDownloadEngine.getInstance().downloadFile(fileId, fileId, FileTransferEngine.getFileTypeByContentType(contentType), richMessage.getFileSize2(), previewData, richMessage.getKeyB(), richMessage.getKeyC(), richMessage.getKeyA(), new FileTransferEngine.DownloadCallback() {
        @Override
        public void onProgressChanged(String key, int progress, int total) {}

        @Override
        public void onDownloadCompleted(String key, int errorCode) {
          if (errorCode != 0) {
            LogUtil.e("CollectionSingleItemDetailVoice", "FILE_LOAD_OR_DOWNLOAD collectionsingle item voice item error src key", key);
          }
        }
      });
    }

    // The label and the width change below both need the view from bindViews and a non-null file
    // content. Otherwise they are skipped.
    if ((voiceTimeView != null) && (richMessage.getFileContent() != null)) {
      voiceTimeView.setText(String.valueOf(richMessage.getFileContent().voiceTime) + "秒");
      voiceTimeView.setVisibility(View.VISIBLE);
    }

    if ((voiceContentView != null) && (richMessage.getFileContent() != null)) {
      // widen the bubble by 3dp for every second of voice
      ViewGroup.LayoutParams layoutParams = voiceContentView.getLayoutParams();
      float voiceDis = TypedValue.applyDimension(1, 3.0F, Resources.getSystem().getDisplayMetrics());
      // voiceDis is 3dp converted to pixels. On a display with density 2 it is 6 px, so a
      // 10-second voice adds 60 px to the current width.
      layoutParams.width = (int) (layoutParams.width + richMessage.getFileContent().voiceTime * voiceDis);
      voiceContentView.setLayoutParams(layoutParams);
    }
  }

  @Override
  public void bindViews(View view)
  {
    if (view == null) {
      return;
    }
    voiceContentView = ((TextView)view.findViewById(R.id.voice_message_content));
    voiceAnimView = ((VoiceAnimComponetView)view.findViewById(R.id.voice));
    voiceTimeView = ((TextView)view.findViewById(R.id.message_item_voicetime));

    // The listener reads richMessage and fileId when tapped, so it plays whatever bindData stored
    // last.
    voiceContentView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView) {
        // When handleVoipConflict returns true, the tap is ignored and nothing plays.
        if (WeworkUtil.handleVoipConflict(false)) {
          return;
        }
        byte[] previewData = richMessage.getPreviewData();
        int contentType = richMessage.getContentType();
        // A null content is sent as an empty string.
        String content = richMessage.getContent() == null ? "" : richMessage.getContent().toString();
        AudioPlayerManager.DownloadRequest request = new AudioPlayerManager.DownloadRequest(fileId, content,
            richMessage.getFileSize(), richMessage.getFileSize2(), previewData, richMessage.getConversationLocalId2(),
            richMessage.getId(), richMessage.getSubId(), contentType, richMessage.getKeyB(), richMessage.getKeyC(),
            richMessage.getKeyA());
        AudioPlayerManager.getInstance().play(request, true, new AudioPlayerManager.DownloadListener2() {
          // Start is the only callback that starts the animation. Pause, completion and failure
          // each stop it, and reset does nothing. Each callback checks for a missing animation
          // view first.
          @Override
          public void onPlayPaused(int type, long msgId, long subId, int extra) {
            if (voiceAnimView != null) {
              voiceAnimView.stopAnimation();
            }
          }

          @Override
          public void onPlayStarted(int type, long msgId, long subId, int extra) {
            if (voiceAnimView != null) {
              voiceAnimView.startAnimation();
            }
          }

          @Override
          public void onPlayCompleted(int type, long msgId, long subId, int extra) {
            if (voiceAnimView != null) {
              voiceAnimView.stopAnimation();
            }
          }

          @Override
          public void onPlayFailed(int type, long msgId, long subId, int extra) {
            if (voiceAnimView != null) {
              voiceAnimView.stopAnimation();
            }
          }

          @Override
          public void onPlayReset() {}
        });
      }
    });
  }
}
