/*
 * Outgoing voice message row in the message list. It gives its voice base class the outgoing
 * layouts and backgrounds, and it shows the duration text only for status 2. Taps become either a
 * status-view action or play/stop of the clip. Playback goes through the shared audio player
 * singleton, and the player's listener callbacks run this row's play animation and, when a clip
 * completes, chain to the next voice. A main-looper handler shows the progress bar when it
 * receives message 0x100. Clearing the sending state removes any such pending message before
 * hiding the bar.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.AudioPlayerManager;
import unnamed.MessageManager;
import unnamed.ProximityController;
import unnamed.ViewUtil;

public class MessageListVoiceOutgoingItemView extends
        MessageListVoiceBaseItemView {
    private ProgressBar progressBar = null;

    public MessageListVoiceOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 3;
    };

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_outgoing_voice_item_layout;
    }

    @Override
    public void setStatus(int status) {
        super.setStatus(status);

        // The time text is hidden first on every status change, so only status 2 leaves it
        // visible; any other status ends with it hidden.
        ViewUtil.hide(getVoiceTimeTextView());

        switch (status) {
            case 2: {
                ViewUtil.show(getVoiceTimeTextView());
            }
                break;
            default: {
            }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped entirely while the item is not clickable, so neither the base class nor
        // the id dispatch below sees them.
        if (!isItemClickable()) {
            return;
        }

        super.onClick(v);

        // Dispatch is by the id of the tapped child. The status icon and the voice bubble each
        // have their own action; other ids get only the base handling above.
        switch (v.getId()) {
            case R.id.message_item_status: {
                handleStateViewClick();
            }
                break;
            case R.id.voice_message_content: {
                togglePlay();
            }
                break;
            default: {
            }
                break;
        }
    }

    private void togglePlay() {
        // Playback is matched by conversation id, local id and sub id. Tapping the clip that
        // is playing stops it, and tapping any other clip starts that one.
        if (AudioPlayerManager.getInstance().isPlaying(this.conversationLocalId, this.localId, this.subId)) {
            AudioPlayerManager.getInstance().stopPlay();
        } else {
            AudioPlayerManager.getInstance().play(MessageManager.getInstance().findMessage(this.conversationLocalId, this.localId, this.subId),
                    !ProximityController.getInstance().enableSensor(false),
                    new AudioPlayerManager.DownloadListener2() {
                        @Override
                        public void onStart(int chat_type, long file_size,
                                long unread_count, int last_msg_seq) {
                            // The player reports through these callbacks for whatever clip it
                            // handles, so each callback checks isCurrentVoice against its
                            // arguments before touching this row's animation.
                            if (isCurrentVoice(file_size, unread_count, last_msg_seq)) {
                                getvComponetView().startAnimation();
                            }
                        }

                        @Override
                        public void onComplete(int chat_type, long file_size,
                                long unread_count, int last_msg_seq) {
                            if (isCurrentVoice(file_size, unread_count, last_msg_seq)) {
                                // On completion, onPlayFinished runs and the animation stops
                                // before playNextVoice is called, so this row's animation is
                                // already stopped when the next voice starts.
                                onPlayFinished();
                                getvComponetView().stopAnimation();
                                playNextVoice();
                            }
                        }

                        @Override
                        public void onProgress(int chat_type, long file_size,
                                long unread_count, int last_msg_seq) {
                        }

                        @Override
                        public void onResume(int chat_type, long file_size,
                                long unread_count, int last_msg_seq) {
                            if (isCurrentVoice(file_size, unread_count, last_msg_seq)) {
                                getvComponetView().startAnimation();
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    });
        }
    }

    private void updateSendingState(boolean isSending) {
        if (isSending) {
            ViewUtil.show(progressBar);
        } else {
            // 256 is the same value as 0x100 in the handler below. Removing pending messages first
            // keeps a queued show from making the bar reappear after it has been hidden.
            mHandler.removeMessages(256);
            ViewUtil.hide(progressBar);
        }
    }

    /**
     * The handler is bound to the application's main looper, so handleMessage runs on the UI
     * thread whichever thread sends the message. Only what 0x100 has an effect.
     */
    private Handler mHandler = new Handler(AppUtils.appContext.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0x100: {
                    updateSendingState(true);
                }
                    break;
                default: {
                }
                    break;
            }
        };
    };

    @Override
    protected int getTransformResultIcon() {
        return com.zhengwu.wuhan.R.drawable.voice_transform_outgoing_result_icon;
    }

    @Override
    protected int getTransformResultTextColor() {
        return AppUtils.getColor(com.zhengwu.wuhan.R.color.color_FF83A9C8);
    }

    @Override
    protected int getTransformViewBackground() {
        return R.drawable.message_list_voice_outgoing_item_transform_view_background;
    }

    @Override
    protected int getBackgroundResourceId() {
        // When useTextBackground is true the outgoing text-item background is used; otherwise the
        // result matches getMessageContentTVBackgroundResource.
        return useTextBackground() ? R.drawable.message_list_text_item_view_outgoing_background
                : getMessageContentTVBackgroundResource();
    }

    @Override
    protected int getMessageContentTVBackgroundResource() {
        return R.drawable.message_outgoing_text_background;
    }

    @Override
    protected int getMessageContentContainerViewBackgroundResource() {
        return R.drawable.message_outgoing_text_normal;
    }
}
