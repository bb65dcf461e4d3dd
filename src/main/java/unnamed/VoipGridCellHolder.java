/*
 * Holds the views of one participant's cell in the call grid and updates them from call state.
 * createCell inflates the layout, wires up the child views, stores the holder as the root's tag
 * and applies the frame config; that tag is how the factory later recognises the cell. bindMember
 * loads the avatar and name, setCellState picks what each overlay shows from the member's flags,
 * and createAnimator plays a timed status message on the local user's cell. Animators that are
 * running are tracked per view id, and all of them are cancelled when the root is detached from
 * the window.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.tencent.mm.plugin.voip.video.OpenGlView;
import com.tencent.wework.common.views.MaskedImageView;
import com.tencent.wework.common.views.MeasureSpecExactlyLayout;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.multitalk.view.WaitingDotView;
import com.zhengwu.wuhan.R;

import java.util.Set;

public class VoipGridCellHolder extends OpenGlCell {

    /**
     * Pixel sizes computed once when the class loads: the waiting dot size for the normal and
     * shared-document layouts, and the corner radius used for eliminated members.
     */
    private static final int dotSizeLarge = AppUtils.dip2px(8F),
            dotSizeSmall = AppUtils.dip2px(6F),
            cornerRadius = AppUtils.dip2px(8F);
    private static final String meString = AppUtils.getString(R.string.me);
    public long vid;
    public TextView nameView, stateView;
    public MaskedImageView avatarView;
    public ImageView talkingView, shareDocMaskView, recallView;
    public WaitingDotView waitingDotView;
    public MeasureSpecExactlyLayout layoutRoot;
    public View maskView, textMaskView;

    /**
     * Hides the recall button only when the manager reports that recalling this vid succeeded;
     * otherwise the button stays so it can be tapped again.
     */
    private View.OnClickListener recallClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (VoipManager.getInstance().recallMember(vid)) {
                recallView.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Uptime in milliseconds until which the talking icon stays visible; each setCellState call
     * that finds this vid in the talking set moves it to 1000 ms after that call's time.
     */
    private long talkingDeadline = 0;
    private float lastVolume = -1;
    /**
     * Animators keyed by the id of the view they animate, so a second request for the same view
     * can return the one still running instead of starting another.
     */
    private SparseArray<Animator> animators = new SparseArray();
    /**
     * Avatar background taken away while the member is shown as eliminated, and put back on the
     * next update that is not eliminated.
     */
    private Drawable savedBackground;

    private View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Cancelling on detach stops animations from updating views that are no longer on
            // screen; a cancel also triggers onAnimationEnd, which clears the status text.
            cancelAnimations();
        }
    };

    public static RelativeLayout createCell(Context context, long vid, int boxType, TalkRoomContext.VideoFrameInfo videoFrameInfo) {
        // Inflated without a parent, so the caller must attach the returned root; the layout's
        // root must be a MeasureSpecExactlyLayout or the cast below fails.
        RelativeLayout layoutRoot = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.voip_grid_cell_layout, null);
        VoipGridCellHolder cellHolder = new VoipGridCellHolder();
        cellHolder.layoutRoot = (MeasureSpecExactlyLayout) layoutRoot;
        cellHolder.layoutRoot.addOnAttachStateChangeListener(cellHolder.attachStateListener);

        // initView from the base class receives the video surface and the vid before the other
        // child views are looked up.
        cellHolder.initView((OpenGlView) layoutRoot.findViewById(R.id.voip_cell_video), vid);
        cellHolder.avatarView = (MaskedImageView) layoutRoot.findViewById(R.id.voip_cell_avatar);
        cellHolder.avatarView.setMaskType(3);
        cellHolder.avatarView.setDrawingCacheEnabled(true);
        cellHolder.maskView = layoutRoot.findViewById(R.id.voip_cell_mask);
        cellHolder.textMaskView = layoutRoot.findViewById(R.id.voip_text_mask);
        cellHolder.nameView = (TextView) layoutRoot.findViewById(R.id.voip_cell_name);
        cellHolder.talkingView = (ImageView) layoutRoot.findViewById(R.id.voip_cell_talking);
        cellHolder.waitingDotView = (WaitingDotView) layoutRoot.findViewById(R.id.voip_waiting);
        cellHolder.stateView = (TextView) layoutRoot.findViewById(R.id.voip_mem_state);
        cellHolder.shareDocMaskView = (ImageView) layoutRoot.findViewById(R.id.voip_sharedoc_mask);
        cellHolder.recallView = (ImageView) layoutRoot.findViewById(R.id.voip_recall);
        cellHolder.recallView.setOnClickListener(cellHolder.recallClickListener);

        // The tag lets VoipCellFactory.isForeignCell recognise this root as a grid cell when it is
        // offered for reuse.
        layoutRoot.setTag(cellHolder);

        cellHolder.vid = vid;
        cellHolder.applyConfig(videoFrameInfo);

        return layoutRoot;
    }

    private void cancelAnimations() {
        try {
            // The loop runs over the size read once, and clear() afterwards drops every entry; any
            // failure is logged and swallowed so teardown never throws.
            int len = animators.size();
            for (int offset = 0; offset != len; offset++) {
                Animator a = animators.valueAt(offset);
                if (a != null) {
                    a.cancel();
                }
            }
            animators.clear();
        } catch (Exception e) {
            LogUtil.w("AvatarLayoutHolder", "onDestroyHolder mAnimSet err:", e.getMessage());
        }
    }

    @Override
    public Animator createAnimator(boolean enableShareDoc, long delay) {
        // Only the signed-in account's own cell shows the camera switch message; every other cell
        // returns null and plays nothing.
        if (vid != AccountManager.getVid()) {
            LogUtil.w("AvatarLayoutHolder", "toastShowExchangeCamera bad vid: ", vid, AccountManager.getVid());
            return null;
        }

        Animator a = animators.get(R.id.voip_mem_state);
        // A message that is still running is returned as it is rather than restarted, so quick
        // repeated calls do not stack up.
        if (a != null && a.isRunning()) {
            LogUtil.w("AvatarLayoutHolder", "toastShowExchangeCamera anim running");
            return a;
        }

        // With 500, 1700 and 300 the text fades in over 500 ms, stays fully visible for 1700 ms
        // and fades out over 300 ms, 2500 ms in total, after the given delay.
        a = createFadeAnimator(stateView, delay, 500, 1700, 300);
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The wording depends on enableShareDoc, and the text is cleared on end, so the
                // view is empty once the message is over or cancelled.
                stateView.setText(enableShareDoc ? R.string.voip_state_exchange_camera_share : R.string.voip_state_exchange_camera);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                stateView.setText("");
            }
        });

        // The animator is stored before it starts, so a call arriving while it runs finds it
        // through the running check above.
        animators.put(R.id.voip_mem_state, a);
        a.start();

        return a;
    }

    static Animator createFadeAnimator(View view, long delay, long in, long permanent, long out) {
        // Keyframe positions are each phase's share of the total; for 500, 1700 and 300 the total
        // is 2500, so alpha reaches 1 at 0.2, holds until 0.88 and falls to 0 at 1.
        long total = in + permanent + out;
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofKeyframe("alpha",
                        Keyframe.ofFloat(0, 0),
                        Keyframe.ofFloat(in / (float) total, 1),
                        Keyframe.ofFloat((in + permanent) / (float) total, 1),
                        Keyframe.ofFloat(1, 0)));
        anim.setDuration(total);
        anim.setStartDelay(delay);
        return anim;
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        layoutRoot.setOnClickListener(listener);
    }

    @Override
    public long getUserId() {
        return vid;
    }

    @Override
    public ImageView getAvatarView() {
        return avatarView;
    }

    @Override
    public void disable() {
        talkingView.setVisibility(View.GONE);
        // The dots are stopped before they are hidden, so their animation does not keep running on
        // a view that is gone.
        waitingDotView.stopAnimation();
        waitingDotView.setVisibility(View.GONE);
    }

    @Override
    public void bindMember(WwPvmerge.PVMergeMember member, boolean shouldShowName) {
        // A null member leaves the cell as it is; when shouldShowName is false the name text is
        // cleared, but the view's visibility is not changed.
        if (member == null) {
            return;
        }
        loadAvatar(this, member.headurl);
        if (shouldShowName) {
            nameView.setText(VideoCell.CellNameUtil.getDisplayName(member, false));
        } else {
            nameView.setText("");
        }

    }

    private static void setAvatarBitmap(VoipGridCellHolder cellHolder, BitmapDrawable drawable, boolean clearBackground) {
        // A null drawable, or one without a bitmap, is ignored and the current avatar stays in
        // place.
        if (drawable == null) {
            return;
        }
        Bitmap photoBmp = drawable.getBitmap();
        if (photoBmp != null) {
            LogUtil.d("AvatarLayoutHolder", "imageAsyncLoad setPhotoImageView: ", photoBmp.getWidth(), photoBmp.getHeight());
            cellHolder.avatarView.setImageDrawable(drawable);
        }
    }

    String avatarUrl = "";
    ImageLoadCallback smallAvatarCallback = new ImageLoadCallback() {
        @Override
        public void onImageLoaded(Object targetHash, int url, BitmapDrawable drawable) {
            LogUtil.w("AvatarLayoutHolder", "imageAsyncLoad onCallBack TYPE_SMALL: ", VoipGridCellHolder.this.vid);
            setAvatarBitmap(VoipGridCellHolder.this, drawable, true);
        }
    };

    ImageLoadCallback largeAvatarCallback = new ImageLoadCallback() {
        @Override
        public void onImageLoaded(Object targetHash, int id, BitmapDrawable drawable) {
            setAvatarBitmap(VoipGridCellHolder.this, drawable, false);
        }
    };

    public static void loadAvatar(final VoipGridCellHolder cellHolder, String headUrl) {
        // avatarUrl starts empty and holds the last requested url, so binding the same member
        // again skips the reload.
        if (cellHolder.avatarUrl.equals(headUrl)) {
            return;
        }
        cellHolder.avatarUrl = headUrl;

        ImageEngineHolder.getEngine().loadBitmap(AppUtils.appContext, headUrl, -1, true, new ImageLoadListener() {
            @Override
            public boolean onResourceReady(Object s, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return handleBitmapReady((Bitmap) s, model, target, dataSource, isFirstResource);
            }

            public boolean handleBitmapReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // The loaded bitmap is wrapped in a BitmapDrawable and handed to setAvatarBitmap
                // for the holder captured when the load was requested.
                setAvatarBitmap(cellHolder, new BitmapDrawable(bitmap), true);
                return false;
            }
        });
    }

    @Override
    public void setCellState(long vid, int flags, boolean bEnv, Set<Long> ttsVoices, boolean shareDoc, boolean isElimiated) {
        boolean isControlMode = bEnv;
        Drawable drawable;
        // An eliminated member is shown only as a rounded avatar in full colour: the background is
        // saved, every overlay is hidden, and the method returns before any flag is looked at.
        if (isElimiated) {
            drawable = avatarView.getBackground();
            if (drawable != null) {
                savedBackground = drawable;
            }
            avatarView.setBackgroundDrawable(null);
            avatarView.setUncolored(false);
            avatarView.setRoundedCornerMode(true, cornerRadius);
            maskView.setVisibility(View.GONE);
            textMaskView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            talkingView.setVisibility(View.GONE);
            waitingDotView.setVisibility(View.GONE);
            stateView.setText("");
            shareDocMaskView.setVisibility(View.GONE);
            recallView.setVisibility(View.GONE);
            return;
        } else if (savedBackground != null) {
            avatarView.setBackgroundDrawable(savedBackground);
        }
        textMaskView.setVisibility(View.VISIBLE);
        nameView.setVisibility(View.VISIBLE);
        avatarView.setRoundedCornerMode(false, 0F);
        boolean bGray = false;
        try {
            // Whether the recall button was showing before this update decides later whether it
            // stays; it is hidden here and comes back only through showMemberVisible.
            boolean needShowSettingButton = ViewUtil.isVisible(recallView);
            ViewUtil.setVisibilityAndCheck(recallView, View.GONE);

            long curTime = SystemClock.uptimeMillis();
            // Being in the talking set keeps the icon for one second; for example, talking at
            // uptime 5000 sets the deadline to 6000, so an update at 5800 still shows the icon and
            // one at 6100 hides it.
            if (ttsVoices != null && ttsVoices.contains(vid)) {
                talkingDeadline = 1000 + curTime;
            }

            if (shareDoc) {
                stateView.setTextSize(11);
            } else {
                stateView.setTextSize(12);
            }
            talkingView.setImageResource(shareDoc ? R.drawable.voip_sharedoc_talkview : R.drawable.voip_voice_icon);
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            talkingView.setVisibility(this.talkingDeadline >= curTime ? View.VISIBLE : View.INVISIBLE);

            // The local user's own cell has no mask or waiting dots; the return inside the try
            // still runs the finally block, so the share-doc mask and the gray state are still
            // updated.
            if (vid == AccountManager.getVid()) {
                maskView.setVisibility(View.GONE);
                waitingDotView.stopAnimation();
                waitingDotView.setVisibility(View.GONE);
                return;
            } else {
                // Flag 2 clears the waiting state, flag 16 shows the phone transfer message, and
                // with neither the cell shows the mask with animated waiting dots; flag 2 is
                // tested first, so it wins when both are set.
                boolean isTransPstn = CallStateFlags.hasAnyFlag(flags, 16);
                if (CallStateFlags.hasAnyFlag(flags, 2)) {
                    maskView.setVisibility(View.GONE);
                    waitingDotView.stopAnimation();
                    waitingDotView.setVisibility(View.GONE);
                    stateView.setText("");
                } else if (isTransPstn) {
                    talkingView.setVisibility(View.INVISIBLE);
                    waitingDotView.stopAnimation();
                    waitingDotView.setVisibility(View.GONE);
                    avatarView.setVisibility(View.VISIBLE);
                    maskView.setVisibility(View.VISIBLE);
                    stateView.setText(shareDoc ? AppUtils.getString(R.string.voip_state_end_call_remote_trans_pstn_share) : AppUtils.getString(R.string.voip_state_end_call_remote_trans_pstn));
                } else {
                    maskView.setVisibility(View.VISIBLE);
                    // The shared-document layout uses smaller dots: 6 dp padding and the 6 dp size
                    // instead of 10 dp and 8 dp.
                    waitingDotView.setDotPadding(shareDoc ? AppUtils.dip2px(6F) : AppUtils.dip2px(10F));
                    waitingDotView.setDotSize(shareDoc ? dotSizeSmall : dotSizeLarge);
                    waitingDotView.startAnimation();
                    waitingDotView.setVisibility(View.VISIBLE);
                    stateView.setText("");
                }
            }

            // In control mode, flag 4 leads to the recall or status tip handling below; without
            // it, flag 8 shows the phone transfer message.
            if (isControlMode) {
                if (CallStateFlags.hasAnyFlag(flags, 4)) {
                    talkingView.setVisibility(View.INVISIBLE);
                    waitingDotView.setVisibility(View.GONE);
                    waitingDotView.stopAnimation();
                    // If the recall button was showing before this update, it is shown again and
                    // the avatar is grayed.
                    if (needShowSettingButton) {
                        bGray = true;
                        showMemberVisible(shareDoc);
                    } else {
                        String stateTip = null;
                        // The tip comes from the first flag that matches, in the order 2048, 4096,
                        // 8192, 256, 1024, 512.
                        if (CallStateFlags.hasAnyFlag(flags, 2048)) {
                            stateTip = AppUtils.getString(R.string.voip_state_remote_old_version);
                        } else if (CallStateFlags.hasAnyFlag(flags, 4096)) {
                            stateTip = AppUtils.getString(R.string.voip_state_end_call_remote_offline);
                        } else if (CallStateFlags.hasAnyFlag(flags, 8192)) {
                            stateTip = AppUtils.getString(R.string.voip_state_end_call_remote_check_fail_ForMulti);
                        } else if (CallStateFlags.hasAnyFlag(flags, 256)) {
                            stateTip = AppUtils.getString(R.string.voip_state_end_call_remote_reject);
                        } else if (CallStateFlags.hasAnyFlag(flags, 1024)) {
                            stateTip = AppUtils.getString(R.string.voip_state_end_call_remote_no_answer);
                        } else if (CallStateFlags.hasAnyFlag(flags, 512)) {
                            stateTip = AppUtils.getString(R.string.voip_state_end_call_remote_busy);
                        }
                        // The tip is shown only when one was found, a flag in 65280 is set and the
                        // manager has a pending timeout for this vid; otherwise the text is
                        // cleared, and a blocked member gets the gray avatar and the recall
                        // button.
                        if (stateTip == null || !CallStateFlags.hasAnyFlag(flags, 65280) || !VoipManager.getInstance().hasPendingTimeout(vid)) {
                            if (VoipManager.getInstance().isMemberBlocked(vid)) {
                                bGray = true;
                                showMemberVisible(shareDoc);
                            }
                            stateView.setText("");
                        } else {
                            stateView.setText(stateTip);
                        }
                    }
                } else if (CallStateFlags.hasAnyFlag(flags, 8)) {
                    talkingView.setVisibility(View.INVISIBLE);
                    waitingDotView.stopAnimation();
                    waitingDotView.setVisibility(View.GONE);
                    avatarView.setVisibility(View.VISIBLE);
                    maskView.setVisibility(View.VISIBLE);
                    stateView.setText(shareDoc ? AppUtils.getString(R.string.voip_state_end_call_remote_trans_phone_share) : AppUtils.getString(R.string.voip_state_end_call_remote_trans_phone));
                }
            }

        } finally {
            // Runs on every path through the try, including the early return for the local user's
            // cell.
            if (shareDoc) {
                shareDocMaskView.setVisibility(View.GONE);
            }
            // setUncolored runs only when the gray state changes; bGray stays false unless one of
            // the recall branches set it.
            if (bGray != avatarView.grayed) {
                avatarView.setUncolored(bGray, true);
            }
        }
    }

    /**
     * Puts the cell into its recall state: a fully opaque avatar under the mask, an empty status,
     * and a small or large recall icon to match the shared-document layout.
     */
    private void showMemberVisible(boolean small) {
        avatarView.setVisibility(View.VISIBLE);
        avatarView.setAlpha(1F);
        maskView.setVisibility(View.VISIBLE);
        stateView.setText("");
        recallView.setImageResource(small ? R.drawable.voip_recall_small : R.drawable.voip_recall_large);
        ViewUtil.setVisibilityAndCheck(recallView, View.VISIBLE);
    }

    private MeasureSpecExactlyLayout.OnSizeChangedListener sizeChangeListener = new MeasureSpecExactlyLayout.OnSizeChangedListener() {
        @Override
        public void onSizeChanged(int width, int height) {
            if (avatarView != null) {

            }
        }
    };
}
