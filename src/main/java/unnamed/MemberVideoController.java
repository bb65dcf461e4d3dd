/*
 * Switches one member's video cell between an avatar placeholder and drawn video frames, based on
 * call and member flags read from ConvStateModel. bindLayout stores the RelativeLayout whose tag
 * is the VideoCell and then runs updateView, which picks what to show, and refreshPlaceholder,
 * which draws the member's stored frame. Member-change and frame-ready events also rerun
 * updateView. currentAlpha records whether the avatar was last made opaque (1) or set fading (0),
 * and is -1 before either. Fades share hideAnimationListener, and every avatar change goes through
 * showVideoSafely so it runs on the main thread.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.tencent.wework.multitalk.data.VoipEvent;

import java.lang.ref.WeakReference;

// 致力于视频控制
public class MemberVideoController implements ViewBinder {
    // 视图
    private WeakReference<RelativeLayout> viewRef;
    /**
     * Source of call flags, member flags, pending frames and stored member state; the instance is
     * shared with the layout controller that created this object.
     */
    private ConvStateModel voipState;
    /**
     * Read in bindLayout, to carry the avatar state over to a new cell, and in updateView, so a
     * fade is started only once and not on every frame.
     */
    private float currentAlpha = -1;

    // 隐藏动画监听
    private AnimatorListenerAdapter hideAnimationListener = new AnimatorListenerAdapter() {
        // Works on whatever cell is bound when the fade ends, not on the view that was animated.
        // It hides the avatar and puts its alpha back to 1 so a later VISIBLE shows it opaque. A
        // null or cleared reference throws inside the try and is ignored.
        @Override
        public void onAnimationEnd(Animator animation) {
            try {
                RelativeLayout layout = viewRef.get();
                VideoCell view = (VideoCell) layout.getTag();
                if (view != null) {
                    view.getAvatarView().setVisibility(View.INVISIBLE);
                    view.getAvatarView().setAlpha(1f);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * viewRef stays null until the first bindLayout, so updateView and refreshPlaceholder do
     * nothing useful before then.
     */
    public MemberVideoController(ConvStateModel voipState) {
        this.voipState = voipState;
    }

    // 初始关联View
    @Override
    public void bind(View v) {
        // A view that is not a RelativeLayout throws ClassCastException here.
        RelativeLayout view = (RelativeLayout)v;
        bindLayout(view);
    }

    /**
     * 绑定布局
     * @param layout 承载VideoCell的父视图
     */
    public void bindLayout(RelativeLayout layout) {
        // On the first bind viewRef is null, so this line throws and the whole block is skipped;
        // only the assignment and refreshes below run.
        try {
            VideoCell tag = (VideoCell) viewRef.get().getTag();
            VideoCell viewTag = (VideoCell) layout.getTag();

            // 同一布局且同一用户则无需处理
            if (viewRef.get() == layout && tag.getUserId() == viewTag.getUserId())
                return;
            // Rebinding to another layout or user: the new cell's avatar animator gets a 300 ms
            // linear timing and the hide listener. The avatar is shown if it was last opaque and
            // hidden at once otherwise.
            if (!isSelfView(viewTag)) {
                viewTag.getAvatarView().animate()
                        .setDuration(300)
                        .setInterpolator(new LinearInterpolator())
                        .setListener(hideAnimationListener);
                if (currentAlpha == 1) {
                    showVideoSafely(viewTag);
                } else {
                    viewTag.getAvatarView().setVisibility(View.INVISIBLE);
                    viewTag.getAvatarView().setAlpha(1f);
                }
            }
        } catch (Exception e) {

        }

        // Assigned only after the comparison above, which needs the previous layout; the reference
        // is weak, so a discarded layout can be collected.
        viewRef = new WeakReference<RelativeLayout>(layout);
        // 更新视图
        updateView();
        // 更新头像
        refreshPlaceholder();
    }

    /**
     * 根据通话与成员状态切换头像和视频画面
     */
    public void updateView() {
        // Nothing is bound yet, or the layout was collected.
        if (viewRef == null || viewRef.get() == null)
            return;

        try {
            VideoCell memberVideoView = (VideoCell) viewRef.get().getTag();
            if (memberVideoView == null)
                return;

            // 判断自己
            if (isSelfView(memberVideoView)) {
                // The own view always gets the avatar and a transparent GL view, whatever the
                // flags.
                showVideoSafely(memberVideoView);
                return;
            }

            // 成员状态
            int meetingFlags = voipState.getMemberVersion(memberVideoView.getUserId());

            // isWorking是否为呼叫生命状态
            if (voipState.isWorking() && !CallStateFlags.hasAnyFlag(meetingFlags, 4)) {
                // Only reached while the call is working and member flag 4 is off; otherwise the
                // cell is left exactly as it is.
                int roomFlags = voipState.getCallFlags();

                // Without room flag 8 the avatar is shown.
                if (!CallStateFlags.hasAnyFlag(roomFlags, 8)) {
                    showVideoSafely(memberVideoView);
                    return;
                }

                boolean memberNewHands = CallStateFlags.hasAnyFlag(meetingFlags, 16);
                boolean memberInvited = CallStateFlags.hasAnyFlag(meetingFlags, 8);
                // 未隐藏
                boolean notHidden = !voipState.isHidden();
                boolean roomSharing = CallStateFlags.hasAnyFlag(roomFlags, 32);

                // Any one match shows the avatar. For example, member flags 18 contain 16, so the
                // avatar stays even if every other test would pass.
                if (CallStateFlags.hasAnyFlag(roomFlags, 32)
                    || memberNewHands
                    || memberInvited
                    || notHidden && roomSharing) {
                    showVideoSafely(memberVideoView);
                    return;
                }

                // Member flag 2 must be set for video to be drawn.
                if (!CallStateFlags.hasAnyFlag(meetingFlags, 2)) {
                    showVideoSafely(memberVideoView);
                    return;
                }

                // A flagged member with no pending frame returns without any change, so the last
                // frame or avatar stays.
                if (voipState.isMemberFlagged(memberVideoView.getUserId())) {
                    // 存在待处理的视频帧时进行渲染
                    if (voipState.hasPendingState(memberVideoView.getUserId())) {
                        // The pending frame for this user is handed over for drawing.
                        TalkRoomContext.VideoFrameInfo videoData = voipState.takePendingState(memberVideoView.getUserId());

                        // 8-bit data takes precedence over the 32-bit buffer; drawFrame32 receives
                        // height before width, the reverse of drawFrame8.
                        if (!DataUtil.isEmptyData(videoData.data)) {
                            memberVideoView.drawFrame8(videoData.data,
                                    videoData.w, videoData.h,
                                    videoData.reserved, videoData.mode, videoData.flag);
                        } else if (!DataUtil.isEmptyBuffer(videoData.buffer)) {
                            memberVideoView.drawFrame32(videoData.buffer,
                                    videoData.h, videoData.w,
                                    videoData.reserved, videoData.mode, videoData.flag);
                        }
                        //  淡出头像
                        try {
                            // Cancelling first ends a running fade and fires its listener before
                            // the new fade starts. Setting currentAlpha to 0 makes later frames
                            // skip this block.
                            if (currentAlpha != 0) {
                                memberVideoView.getAvatarView().animate()
                                        .cancel();
                                memberVideoView.getAvatarView().animate()
                                        .setListener(hideAnimationListener)
                                        .alpha(0);
                                currentAlpha = 0;
                            }
                        } catch (Exception e) {
                            // If the animator throws, the avatar is hidden at once with no fade.
                            memberVideoView.getAvatarView().setVisibility(View.INVISIBLE);
                        }
                    }

                    return;
                }
                // Reached when the member is not flagged: the avatar is shown.
                showVideoSafely(memberVideoView);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Own view means state flag 128 is set and the cell's user ID equals the value of
     * getShareTime().
     */
    private boolean isSelfView(VideoCell memberVideoView) {
        return voipState.hasAnyFlag(128) && memberVideoView.getUserId() == voipState.getShareTime();
    }

    // 在主线程显示
    private void showVideoSafely(final VideoCell memberVideoView) {
        // Off the main thread the change is posted, so the view is touched only from the main
        // thread.
        if (ThreadUtil.isOnMainThread()) {
            showVideoNow(memberVideoView);
        } else {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    showVideoNow(memberVideoView);
                }
            });
        }
    }

    // 显示头像并隐藏视频画面
    private void showVideoNow(VideoCell memberVideoView) {
        // currentAlpha becomes 1 even if a view call below throws.
        try {
            // 不透明
            currentAlpha = 1;
            // The cancel first: it ends a running fade, whose listener hides the avatar.
            memberVideoView.getAvatarView().animate().cancel();
            memberVideoView.getAvatarView().setVisibility(View.VISIBLE);
            memberVideoView.getAvatarView().setAlpha(1f);
            //   视频画面透明
            memberVideoView.getGlView().setAlpha(0);
        } catch (Exception e) {

        }
    }

    // 刷新头像
    public void refreshPlaceholder() {
        // A null viewRef or missing tag throws and is ignored.
        try {
            VideoCell memberVideoView = (VideoCell) viewRef.get().getTag();
            TalkRoomContext.VideoFrameInfo videoData = voipState.getMemberState(memberVideoView.getUserId());

            // With no stored state for the member, the avatar is shown.
            if (videoData == null) {
                showVideoSafely(memberVideoView);
                return;
            }


            //  不空相当于渲染视频
            if (!DataUtil.isEmptyData(videoData.data)) {
                memberVideoView.drawFrame8(videoData.data,
                        videoData.w, videoData.h,
                        videoData.reserved, videoData.mode, videoData.flag);
            } else if (!DataUtil.isEmptyBuffer(videoData.buffer)) {
                memberVideoView.drawFrame32(videoData.buffer, videoData.h,
                        videoData.w, videoData.reserved, videoData.mode, videoData.flag);
            }

            // 未标记时隐藏视频画面
            if (!voipState.isMemberFlagged(memberVideoView.getUserId())) {
                // An unflagged member's frame is drawn but its GL view is kept transparent, so the
                // avatar stays in front.
                memberVideoView.getGlView().setAlpha(0);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onVoipEvent(VoipEvent event) {
        // Both events lead to the same full re-evaluation in updateView.
        if (VoipEvent.STATE_MEMBER_CHANGE == event) {
            updateView();
        } else if (VoipEvent.STATE_VIDEO_FRAME_READY == event) {
            updateView();
        }
    }

}
