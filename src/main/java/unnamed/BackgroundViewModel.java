/*
 * Shows the main member's head image, blurred, behind the call screen, with a mask view whose
 * alpha follows the state. The constructor marks six state values as GONE in a constraints object.
 * When these resolve to GONE for the current state, updateView hides both views; otherwise it
 * shows them, loads the head image if its URL changed and sets the mask alpha. The image comes
 * either straight from the cache or later through onImageLoaded, and both paths go through the
 * same blur and alpha steps.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.tencent.wework.multitalk.viewmodel.VoipButtonConstraints;
import com.zhengwu.wuhan.R;

public class BackgroundViewModel implements ImageLoadCallback, ViewBinder
{
	private String headUrl;
	/**
	 * Hash of the last bitmap shown, so the same bitmap isn't blurred again; bindView resets it to
	 * 0 for a new view.
	 */
	private int bitmapHash;
	private ImageView backgroundView;
	private View foreMaskView;
	private boolean blurApplied = false;
	private ConvStateModel meetingState;
	private final VoipButtonConstraints constraints;

	public void bind(View view) {
		bindView((ViewGroup) view);
	}

	public BackgroundViewModel(ConvStateModel meetingState) {
		this.meetingState = meetingState;
		constraints = new VoipButtonConstraints();
		constraints.setUIState(131072, VoipButtonConstraints.UIState.GONE);
		constraints.setUIState(2097152, VoipButtonConstraints.UIState.GONE);
		constraints.setUIState(4, VoipButtonConstraints.UIState.GONE);
		constraints.setUIState(8, VoipButtonConstraints.UIState.GONE);
		constraints.setUIState(1, VoipButtonConstraints.UIState.GONE);
		constraints.setUIState(2, VoipButtonConstraints.UIState.GONE);
	}

	public void bindView(ViewGroup group) {
		if (group != null) {
			ImageView backView = (ImageView) group.findViewById(R.id.voip_back);
			// The cached URL, hash and blur flag belong to the old view, so binding a different
			// view resets them and forces the image to load again.
			if (backgroundView != backView) {
				headUrl = "";
				blurApplied = false;
				bitmapHash = 0;
				backgroundView = backView;
			}
			foreMaskView = group.findViewById(R.id.voip_fore_mask);
			updateView();
		}
	}

	public void updateView() {
		if (constraints.resolveUIState(meetingState) == VoipButtonConstraints.UIState.GONE) {
			ViewUtil.setGone(backgroundView);
			ViewUtil.setGone(foreMaskView);
		} else {
			ViewUtil.show(backgroundView);
			ViewUtil.show(foreMaskView);
			loadHeadImage();
			// The mask gets alpha 0.8 once a blurred image is shown or the state asks for dimming,
			// and stays at 1.0 otherwise.
			updateMaskAlpha(blurApplied || shouldDimMask());
		}
	}

	public void onVoipEvent(VoipEvent event) {
		if (VoipEvent.STATE_MEMBER_CHANGE == event) {
			updateView();
		}
	}

	public void onImageLoaded(Object tag, int type, BitmapDrawable drawable) {
		applyBlurredBackground(drawable);
		updateMaskAlpha(blurApplied || shouldDimMask());
	}

	private boolean shouldDimMask() {
		return meetingState.isBackgroundDimmed();
	}

	private void loadHeadImage() {
		if (backgroundView != null) {
			WwPvmerge.PVMergeMember member = meetingState.getMainMember();
			// Skips loading while the URL matches the last request; headUrl is stored before
			// loading, so a pending request is not started twice.
			if (member != null && !StringUtil3.isEqual(headUrl, member.headurl)) {
				headUrl = member.headurl;
				BitmapDrawable drawable = ImageCacheEngine.getInstance().getDrawable(member.headurl, 3, this);
				if (drawable != null) {
					onImageLoaded(member.headurl, 0, drawable);
				}
			}
		}
	}

	private void updateMaskAlpha(boolean dimmed) {
		if (foreMaskView != null) {
			if (dimmed) {
				foreMaskView.setAlpha(0.8F);
			} else {
				foreMaskView.setAlpha(1.0F);
			}
		}
	}

	private void applyBlurredBackground(BitmapDrawable drawable) {
		if (drawable != null && backgroundView != null) {
			Bitmap bitmap = drawable.getBitmap();
			if (bitmap != null) {
				int hashCode = bitmap.hashCode();
				// A recycled bitmap is skipped without recording its hash, so a later callback
				// with a fresh bitmap can still apply.
				if (bitmapHash != hashCode && !bitmap.isRecycled()) {
					bitmapHash = hashCode;
					// falls back to the unblurred bitmap if blurring fails
					try {
						bitmap = MosaicProcessor.blur(bitmap, 50);
					} catch (Exception e) {
					}
					backgroundView.setImageBitmap(bitmap);
					// Set even when blurring fell back to the plain bitmap, so the mask still
					// dims.
					blurApplied = true;
				}
			}
		}
	}
}
