/*
 * Uploads a photographed business card, animates a shade shrinking across the card image while
 * waiting, then moves on to the card editor. initView sizes the image from the file's dimensions,
 * starts a 30-second timeout animator and calls BusinessCardManager.uploadCardImage. The upload
 * callback stores the returned file id. The card callback cancels the timeout, attaches the
 * recognised card and runs a short finish animation from where the shade had reached. The shared
 * UploadAnimatorListener then either plays the exit slide, whose end opens NameCardEditActivity,
 * or, if the timeout ran out, shows a failure toast and closes.
 */
package com.tencent.wework.namecard.controller;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.callback.IGetBusinessCardCallback;
import com.tencent.wework.foundation.model.BusinessCard;
import com.zhengwu.wuhan.R;

import java.util.Locale;

import unnamed.AppUtils;
import unnamed.BusinessCardManager;
import unnamed.CardUtils;
import unnamed.LogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;

public class NameCardUpLoadActivity extends SuperActivity {
    /**
     * File id from a successful upload; passed to the editor together with businessCard.
     */
    private String cardFileId;
    private BusinessCard businessCard;
    private PhotoImageView cardImageView;
    private ImageView cancelButton;
    private FrameLayout shadeView;
    private RelativeLayout cardImageContainer;
    private String mFilePath;
    private View tipView = null;
    /**
     * Displayed card width in pixels, computed by initCardImage. It is also the shade's width and
     * the pivot of the timeout animation, so it must be set before prepareTimeoutAnimator.
     */
    private int cardImageWidth = 0;
    private AnimationState animationState = new AnimationState();
    /**
     * Its handleMessage does nothing; it is used only to post the delayed tip runnable on the main
     * thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
        }
    };
    /**
     * On success it only records fileId; the screen does not advance here but waits for
     * cardCallback. In both branches the activity is closed if it is already finishing or
     * destroyed.
     */
    private BusinessCardManager.UploadCallback uploadCallback = new BusinessCardManager.UploadCallback() {
        public void onResult(int ec, String fileId, String md5) {
            LogUtil.v("NameCardUpLoadActivity", String.format(Locale.CHINA, "NameCardUpLoadActivity.onResult ec: %s fileId: %s md5: %s", Integer.valueOf(ec), fileId, md5));
            if (ec == 0) {
                if (NameCardUpLoadActivity.this.isFinishing() || NameCardUpLoadActivity.this.isDestroyed()) {
                    NameCardUpLoadActivity.this.finish();
                }
                NameCardUpLoadActivity.this.cardFileId = fileId;
            } else if (NameCardUpLoadActivity.this.isFinishing() || NameCardUpLoadActivity.this.isDestroyed()) {
                NameCardUpLoadActivity.this.finish();
            }
        }
    };
    /**
     * Removing listeners before cancel matters: cancel() also fires onAnimationEnd, which for the
     * timeout animator would toast a failure and finish. The finish animator is built afterwards
     * so it starts from the shade's current scaleX. A null card shows a toast and closes instead.
     */
    private IGetBusinessCardCallback cardCallback = new IGetBusinessCardCallback() {
        public void onResult(int ec, BusinessCard card) {
            LogUtil.d("NameCardUpLoadActivity", "mGetBusinessCardCallback", ec);
            NameCardUpLoadActivity.this.animationState.timeoutAnimator.removeAllListeners();
            NameCardUpLoadActivity.this.animationState.timeoutAnimator.cancel();
            NameCardUpLoadActivity.this.prepareFinishAnimator();
            if (NameCardUpLoadActivity.this.isFinishing() || NameCardUpLoadActivity.this.isDestroyed()) {
                NameCardUpLoadActivity.this.finish();
                return;
            }
            if (card != null) {
                NameCardUpLoadActivity.this.businessCard = card;
                NameCardUpLoadActivity.this.businessCard.localImagePath = NameCardUpLoadActivity.this.mFilePath;
                NameCardUpLoadActivity.this.animationState.finishAnimator.start();
                return;
            }
            ToastUtil.showToast("card null");
            NameCardUpLoadActivity.this.finish();
        }
    };

    /**
     * Animators shared between the callbacks. One listener instance serves both, and
     * onAnimationEnd tells them apart by identity.
     */
    static final class AnimationState {
        ObjectAnimator finishAnimator = null;
        UploadAnimatorListener listener = null;
        ObjectAnimator timeoutAnimator = null;

        private AnimationState() {
        }
    }

    /**
     * Computes 1 − (1 − t)^4, which rises fast and then flattens; for example, t = 0.5 gives
     * 0.9375. The min keeps the result at most 1.
     */
    public static class EaseOutQuartInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            return Math.min((float) (1.0d - Math.pow(1.0f - input, 4.0d)), 1.0f);
        }
    }

    class UploadAnimatorListener implements Animator.AnimatorListener {
        private UploadAnimatorListener() {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        /**
         * finishAnimator ending (a card arrived) leads to the exit slide. timeoutAnimator ending
         * (30 s with no card) means the upload failed.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            if (animation == NameCardUpLoadActivity.this.animationState.finishAnimator) {
                NameCardUpLoadActivity.this.playExitAnimation();
            } else if (animation == NameCardUpLoadActivity.this.animationState.timeoutAnimator) {
                ToastUtil.showToastRes(R.string.nc_upload_failure, 0);
                NameCardUpLoadActivity.this.finish();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * initData reads the path back under the same "name_card_path" key.
     */
    public static Intent createIntent(Context context, String filePath) {
        Intent intent = new Intent(context, NameCardUpLoadActivity.class);
        intent.putExtra("name_card_path", filePath);
        return intent;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            this.mFilePath = getIntent().getStringExtra("name_card_path");
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.name_card_upload_layout);
        return null;
    }

    @Override
    public void bindView() {
        this.cardImageContainer = (RelativeLayout) findViewById(R.id.card_image_container);
        this.cardImageView = (PhotoImageView) findViewById(R.id.card_image);
        this.cancelButton = (ImageView) findViewById(R.id.cancel);
        this.shadeView = (FrameLayout) findViewById(R.id.shade);
        this.tipView = findViewById(R.id.tip);
        // The tip takes its space but stays hidden (INVISIBLE) until the delayed runnable in
        // initView shows it.
        this.tipView.setVisibility(View.INVISIBLE);
    }

    /**
     * Shrinks the shade horizontally from full width to zero over 30000 ms, pivoting at its right
     * edge (x = cardImageWidth). Reaching the end is treated as the upload timeout.
     */
    private void prepareTimeoutAnimator() {
        this.animationState.listener = new UploadAnimatorListener();
        this.animationState.timeoutAnimator = ObjectAnimator.ofFloat(this.shadeView, "scaleX", 1.0f, 0.0f);
        this.shadeView.setPivotX(this.cardImageWidth);
        this.animationState.timeoutAnimator.setInterpolator(new DecelerateInterpolator());
        this.animationState.timeoutAnimator.addListener(this.animationState.listener);
        this.animationState.timeoutAnimator.setDuration(30000L);
    }

    /**
     * Uses the same listener as the timeout, so its end is routed through UploadAnimatorListener.
     * The 600 ms ease-out run closes the shade quickly from wherever the timeout left it.
     */
    private void prepareFinishAnimator() {
        this.animationState.finishAnimator = ObjectAnimator.ofFloat(this.shadeView, "scaleX", this.shadeView.getScaleX(), 0.0f);
        this.animationState.finishAnimator.setInterpolator(new EaseOutQuartInterpolator());
        this.animationState.finishAnimator.addListener(this.animationState.listener);
        this.animationState.finishAnimator.setDuration(600);
    }

    /**
     * Order matters here. The image must be sized before prepareTimeoutAnimator reads
     * cardImageWidth, and the timeout animator must exist before startUpload starts it and before
     * any cancel click. The tip appears after 5000 ms.
     */
    @Override
    public void initView() {
        bindCancel();
        initCardImage();
        prepareTimeoutAnimator();
        startUpload(this.mFilePath);
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NameCardUpLoadActivity.this.tipView != null) {
                    NameCardUpLoadActivity.this.tipView.setVisibility(View.VISIBLE);
                }
            }
        }, 5000);
    }

    /**
     * Cancelling removes the listeners first so the cancel does not report a timeout failure, then
     * closes without waiting for the upload.
     */
    private void bindCancel() {
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NameCardUpLoadActivity.this.animationState.timeoutAnimator.removeAllListeners();
                NameCardUpLoadActivity.this.animationState.timeoutAnimator.cancel();
                NameCardUpLoadActivity.this.finish();
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void adjustSystemStatusBar(Boolean isNeedWhiteBackGround, Integer sysBarBGColor) {
        super.adjustSystemStatusBar(null, Integer.valueOf(AppUtils.getColor(com.tencent.R.color.black)));
    }

    /**
     * Reads only the image bounds (inJustDecodeBounds) to size the view without decoding pixels.
     * The width keeps the photo's aspect ratio inside the container height minus the image
     * margins. For example, height 600, margins 30 and 30 and a 1000×600 photo give (540 × 1000) /
     * 600 = 900. A zero dimension skips sizing, which also avoids dividing by zero. The shade gets
     * the same width as the image.
     */
    private void initCardImage() {
        this.cardImageView.setCenterFit(true);
        if (!StringUtils2.isBlankOrNull(this.mFilePath)) {
            LogUtil.d("NameCardUpLoadActivity", "initCardImageView", this.mFilePath);
            BitmapFactory.Options outInfo = new BitmapFactory.Options();
            outInfo.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(this.mFilePath, outInfo);
            int nReqWidth = outInfo.outWidth;
            int nReqHeight = outInfo.outHeight;
            LogUtil.d("NameCardUpLoadActivity", "initCardImageView", nReqWidth, nReqHeight);
            if (!(nReqWidth == 0 || nReqHeight == 0)) {
                int height = this.cardImageContainer.getLayoutParams().height;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.cardImageView.getLayoutParams();
                int topMargin = layoutParams.topMargin;
                int bottomMargin = layoutParams.bottomMargin;
                ViewGroup.LayoutParams params = this.cardImageView.getLayoutParams();
                LogUtil.d("NameCardUpLoadActivity", "initCardImageView", height, topMargin, bottomMargin);
                params.width = (((height - topMargin) - bottomMargin) * nReqWidth) / nReqHeight;
                this.cardImageView.setLayoutParams(params);
                this.cardImageWidth = params.width;
                ViewGroup.LayoutParams shadeParam = this.shadeView.getLayoutParams();
                shadeParam.width = this.cardImageWidth;
                this.shadeView.setLayoutParams(shadeParam);
                // The full image is decoded here for display; if that fails, the new sizes stay
                // applied but no image is shown.
                Drawable bitmapDrawable = BitmapDrawable.createFromPath(this.mFilePath);
                if (bitmapDrawable == null) {
                    LogUtil.e("NameCardUpLoadActivity", "createFromPath bitmapDrawable null");
                    return;
                }
                this.cardImageView.setImageDrawable(bitmapDrawable);
            }
        }
    }

    /**
     * When CardUtils.FeatureFlags.skipCardRecognition is set, no card callback is passed, and
     * finishAnimator is only ever started from cardCallback.
     */
    private void startUpload(String filePath) {
        if (CardUtils.FeatureFlags.skipCardRecognition) {
            BusinessCardManager.getInstance().uploadCardImage(filePath, this.uploadCallback, null);
        } else {
            BusinessCardManager.getInstance().uploadCardImage(filePath, this.uploadCallback, this.cardCallback);
        }
        this.animationState.timeoutAnimator.start();
    }

    /**
     * Opens the editor with the recognised card, the upload file id and the value 3, then closes
     * this screen.
     */
    private void goNameCardEdit() {
        if (this.businessCard == null) {
            finish();
        }
        LogUtil.d("NameCardUpLoadActivity", "goNameCardEdit", this.cardFileId);
        AppUtils.startActivitySafely(this, NameCardEditActivity.newIntent(this, this.businessCard, this.cardFileId, 3));
        finish();
    }

    /**
     * Slides the card container up by its current y minus 47dp (converted with AppUtils.dip2px),
     * so its top ends 47dp below the parent's top. For example, y = 400 px and 47dp = 141 px move
     * it up 259 px. fillAfter keeps it there until goNameCardEdit runs at the end.
     */
    private void playExitAnimation() {
        if (this.cardImageContainer != null) {
            float currentLoc = this.cardImageContainer.getY();
            float dropDown = currentLoc - AppUtils.dip2px(47.0f);
            TranslateAnimation exitAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -dropDown);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(exitAnimation);
            animationSet.setInterpolator(new AccelerateInterpolator());
            animationSet.setDuration(500);
            animationSet.setFillEnabled(true);
            animationSet.setFillAfter(true);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    NameCardUpLoadActivity.this.cardImageContainer.setScaleY(1.0f);
                }

                public void onAnimationEnd(Animation animation) {
                    NameCardUpLoadActivity.this.goNameCardEdit();
                }

                public void onAnimationRepeat(Animation animation) {
                }
            });
            this.cardImageContainer.startAnimation(animationSet);
        }
    }
}
