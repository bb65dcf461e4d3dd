/*
 * Fills the invite screen with the other party's avatar, name and a blurred copy of the avatar as
 * background. updateView picks the callee when the local user owns the call and the inviter
 * otherwise, resolving a display member for special calls. When inviting, it hides every view
 * unless local video is on or the first other member is flagged. Avatar loads report back through
 * onImageLoaded, which blurs the bitmap into the background and sets the fore mask alpha. Member
 * change events trigger a refresh.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.zhengwu.wuhan.R;

public class InviterViewModel implements ImageLoadCallback, ViewBinder {
    private View foreMask;
    private ImageView backgroundView;
    private PhotoImageView mAvatarView;
    private TextView inviterName;
    private TextView inviterNameTail;
    private ConvStateModel callModel;
    /**
     * Hash of the last blurred source bitmap; an unchanged hash skips re-blurring on repeated
     * loads.
     */
    private int lastBitmapHash;
    private boolean inviting;
    private boolean isSpecialCall;
    /**
     * Set once a blurred background is shown; cleared when the default avatar is used.
     */
    private boolean avatarLoaded = false;
    
    @Override
    public void bind(View view) {
        initViews((ViewGroup) view);
    }

    public InviterViewModel(ConvStateModel callModel, boolean inviting) {
        this.callModel = callModel;
        this.inviting = inviting;
        // Only a VoipSdkStub call model of type 3 counts as special; any other model uses the
        // standard image loading path.
        this.isSpecialCall = false;
        if (callModel instanceof VoipSdkStub) {
            VoipSdkStub stub = (VoipSdkStub) callModel;
            this.isSpecialCall = stub.getType() == 3;
        }
    }

    public void initViews(ViewGroup rootView) {
        this.backgroundView = (ImageView) rootView.findViewById(R.id.voip_back);
        this.foreMask = rootView.findViewById(R.id.voip_fore_mask);
        this.mAvatarView = (PhotoImageView) rootView.findViewById(R.id.voip_inviter_avatar);
        this.inviterName = (TextView) rootView.findViewById(R.id.voip_inviter_name);
        this.inviterNameTail = (TextView) rootView.findViewById(R.id.voip_inviter_name_tail);
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Stores the avatar's window y minus the status bar height, so y=300 with a 60px
                // status bar stores 240. A 0 reading is skipped and the previous value kept.
                mAvatarView.getLocationInWindow(location);
                if (location[1] != 0) {
                    LayoutStrategy.avatarTop = location[1] - AppUtils.getStatusBarHeight();
                }
            }
        });
        updateView();
    }

    /**
     * Reused on every layout pass instead of allocating a new array.
     */
    private int[] location = new int[2];

    // 展现邀请或者被邀请中的画面
    public void updateView() {
        // The views stay hidden until a later updateView passes this check.
        if (inviting && !(callModel.isLocalVideoOn() || callModel.isMemberFlagged(callModel.getFirstOtherVid()))) {
            ViewUtil.hide(backgroundView);
            ViewUtil.hide(foreMask);
            ViewUtil.hide(mAvatarView);
            ViewUtil.hide(inviterName);
            ViewUtil.hide(inviterNameTail);
            return;
        }
        WwPvmerge.PVMergeMember member;
        if (callModel.isSelfCallOwner()) {
            member = callModel.getCallee();
        } else {
            member = callModel.getInviter();
        }
        if (isSpecialCall) {
            member = PhoneCallHelper.resolveDisplayMember(member);
        }
        // A null member leaves every view as it was.
        if (member != null) {
            if (mAvatarView != null) {
                if (isSpecialCall) {
                    loadAvatar(member);
                } else {
                    ImageLoadUtil.loadImageInto(mAvatarView, member.headurl, this);
                }
            }
            if (inviterName != null) {
                VideoCell.CellNameUtil.bindNameViews(inviterName, inviterNameTail, member, false);
            }
            setMaskAlpha(avatarLoaded || isMemberActive());
        }
    }
    
    @Override
    public void onVoipEvent(VoipEvent event) {
        if (VoipEvent.STATE_MEMBER_CHANGE == event) {
            updateView();
        }
    }
    
    private void loadAvatar(WwPvmerge.PVMergeMember member) {
        // Resource URIs are decoded synchronously and passed to onImageLoaded with error code 0,
        // so they reach the same blur path as loader results. A drawable that is not a
        // BitmapDrawable throws and is ignored.
        if (member.headurl != null && member.headurl.startsWith("android.resource")) {
            try {
                BitmapDrawable drawable = (BitmapDrawable) ViewUtil.loadDrawable(AppUtils.getResources(), member.headurl);
                if (drawable != null) {
                    mAvatarView.setImageDrawable(drawable);
                    onImageLoaded(member.headurl, 0, drawable);
                }
            } catch (Exception ignore) {
            }
        } else if (StringUtil3.isEmpty(member.headurl)) {
            showDefaultAvatar();
        } else {
            ImageLoadUtil.loadImageInto(mAvatarView, member.headurl, this);
        }
    }
    
    private void showDefaultAvatar() {
        BitmapDrawable defaultDrawable = (BitmapDrawable) AppUtils.getResources()
                .getDrawable(R.drawable.contact_avatar_default);
        if (defaultDrawable != null) {
            mAvatarView.setImageDrawable(defaultDrawable);
        }
        // The default avatar gets no blurred background, so the old background is cleared and the
        // mask follows local video alone.
        this.backgroundView.setImageDrawable(null);
        avatarLoaded = false;
        setMaskAlpha(isMemberActive());
    }

    @Override
    public void onImageLoaded(Object loaderContext, int errCode, BitmapDrawable drawable) {
        // errCode is not checked; a null drawable only skips the background step.
        setBlurredBackground(drawable);
        setMaskAlpha(avatarLoaded || isMemberActive());
    }
    
    private boolean isMemberActive() {
        return callModel.isLocalVideoOn();
    }

    private void setMaskAlpha(boolean darker) {
        if (foreMask != null) {
            if (darker) {
                // true lowers the mask to alpha 0.8; false keeps it fully opaque at 1.0.
                foreMask.setAlpha(0.8F);
            } else {
                foreMask.setAlpha(1.0F);
            }
        }
    }

    private void setBlurredBackground(BitmapDrawable drawable) {
        if (drawable != null && backgroundView != null) {
            Bitmap bitmap = drawable.getBitmap();
            if (bitmap != null) {
                // A recycled bitmap, or one with the stored hash, is skipped. The hash is stored
                // only when the background is replaced.
                int nh = bitmap.hashCode();
                // 头像没有变化时不需要再次刷新底图
                if (lastBitmapHash != nh && !bitmap.isRecycled()) {
                    lastBitmapHash = nh;
                    try {
                        // If blurring throws, the unblurred bitmap is shown instead.
                        bitmap = MosaicProcessor.blur(bitmap, 50);
                    } catch (Exception ignore) {
                    }
                    backgroundView.setImageBitmap(bitmap);
                    avatarLoaded = true;
                }
            }
        }
    }
}
