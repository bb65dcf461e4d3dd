/*
 * Runs the identity-card step of real-name verification. The name comes from the launch intent and
 * is shown read-only, the user types an ID number, and the scanner screen supplies a photo of each
 * side of the card. Each photo returns through onActivityResult, is shown right away with a
 * watermark, and is uploaded through DepartmentService; the URL the server returns is stored per
 * side. updateSubmitButtonState enables submission once the name and both URLs exist, and
 * submitRealNameCheck sends everything to the server and acts on the result code. initData writes
 * into nameEditText, so bindView must have run before it.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonImagePagerActivity;
import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.common.views.CommenUploadId;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WWIconButton;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.setting.views.CommonEditTextItemView;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import unnamed.StringUtil3;
import unnamed.ImageCacheEngine;
import unnamed.ImageLoadCallback;
import unnamed.DialogUtil;
import unnamed.ImageUtils;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.PressableLinkMovementMethod;
import unnamed.AccountManager;
import unnamed.ColorConstants;

public class UserRealNameUploadIdActivity extends SuperActivity implements
        TopBarView.OnButtonClickedListener {
    private static final String TAG = "UserRealNameUploadIdActivity";

    /**
     * 身份证的图片保存的临时文件夹
     */
    public static final String CARD_IMAGE_NAME_PREFIX = FileUtil.getSubDirPath("idcard");

    private TopBarView mTopBarView = null;
    private CommenUploadId frontImageContainer = null;
    /**
     * Server URL of the uploaded front image. It stays null until an upload succeeds, and it
     * returns to null when a new photo starts uploading or when the preview screen comes back
     * empty.
     */
    private String frontImageUrl = null;
    private CommenUploadId backImageContainer = null;
    private String backImageUrl = null;
    private WWIconButton submitButton = null;
    private String userRealName = null;
    /**
     * Starts as an empty string, not null, and is replaced with the full field text on every edit,
     * so it is never null when submitted.
     */
    private String realNameIdNumber = "";
    private EditText nameEditText = null;
    private CommonEditTextItemView idEditItemView = null;

    private TextView privacyTextView;

    /**
     * 如果首次输入实名信息被打回的banner
     */
    private boolean showBanner = false;
    private ViewGroup warningTitleView;

    /**
     * 添加水印后保存的证件照片路径，用于预览
     */
    private String frontMaskPath = null;
    private String backMaskPath = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * The extra keys here must match the ones read in initData. Without the name extra,
     * userRealName stays null and submission stays disabled.
     */
    public static Intent getStartIntent(Context context, String name, boolean showBanner) {
        Intent modifyEntryIntent = new Intent(context, UserRealNameUploadIdActivity.class);
        modifyEntryIntent.putExtra("extra_key_user_real_name", name);
        modifyEntryIntent.putExtra("extra_key_show_banner", showBanner);
        return modifyEntryIntent;
    }

    private void initTopBarView() {
        // Button 1 is the back arrow, and onTopBarViewButtonClicked closes the screen when it is
        // tapped.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
        mTopBarView.setButton(2, 0, R.string.userinfo_edite_real_user_name);
        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Makes only the privacy title inside the notice sentence clickable. The span starts at the
     * length of the text before the first occurrence of the title. For example, with the notice
     * "Read Privacy Policy" and the title "Privacy Policy", split[0] is "Read ", so the span
     * covers offsets 5 to 19. split treats the title as a regular expression.
     */
    private void setupPrivacyNotice() {
        String privacy = AppUtils.getString(R.string.login_notice_privacy);
        String privacyAndUserAgreement = AppUtils.getString(R.string.notice_read, privacy);
        SpannableString spannableString = new SpannableString(privacyAndUserAgreement);
        String[] split = privacyAndUserAgreement.split(privacy);
        int startIndex = split[0].length();
        spannableString = WwLinkify.styleClickableRange(spannableString, startIndex, privacy.length() + startIndex, AppUtils.getColor(R.drawable.text_gray_with_press_color), ColorConstants.LINK_PRESSED_COLOR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy page in the shared web view screen, titled with the same
                // privacy string.
                CommonWebViewActivity.launchWithFavorite(AppUtils.getString(R.string.login_notice_privacy), "https://work.weixin.qq.com/privacy?mobile=true", 0L, 0L, 0, 0L, -1, 0, false);
            }
        });
        privacyTextView.setText(spannableString);
        // Without a link movement method, the clickable span would not receive taps.
        privacyTextView.setMovementMethod(PressableLinkMovementMethod.getInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports that the screen was shown.
        StatisticsUtil.report(78502798, "realname_idcard_show", 1);
    }

    @Override
    public void initData(Context context, AttributeSet set) {
        super.initData(context, set);
        Intent intent = getIntent();
        // With a null intent, userRealName stays null and showBanner stays false.
        if (intent != null) {
            this.userRealName = intent.getStringExtra("extra_key_user_real_name");
            showBanner = intent.getBooleanExtra("extra_key_show_banner", false);
        }
        nameEditText.setText(userRealName);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.user_realname_upload_id_layout);
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        idEditItemView = (CommonEditTextItemView) findViewById(R.id.realname_id_edit);
        idEditItemView.setDividerIndented(true);
        // Each edit of the ID field goes through mTextWatcher, which copies the text into
        // realNameIdNumber and re-evaluates the submit button.
        idEditItemView.getContentEditTextView().addTextChangedListener(mTextWatcher);
        idEditItemView.getContentEditTextView().requestFocus();
        nameEditText = (EditText) findViewById(R.id.realname_name_edit);
        // The name cannot be edited here; it comes only from the launch intent.
        nameEditText.setEnabled(false);

        idEditItemView.setDividerVisible(false);

        frontImageContainer = (CommenUploadId) findViewById(R.id.front_image_container);
        // The image stays hidden until showCardImage supplies a drawable.
        frontImageContainer.setImageViewVisible(false);
        frontImageContainer.setButtonListenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.report(78502798, "realname_idcard_retake_click", 1);
                // Request code 2 marks the front side. The same value goes to the scanner intent,
                // and onActivityResult sends it to uploadIdCardImage, which maps it to card type
                // 0.
                startActivityForResult(UserIdentityCardScannerActivity.createIntent(UserRealNameUploadIdActivity.this, 2), 2);
            }
        });
        frontImageContainer.setImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a preview only when a watermarked front file exists; showCardImagePreview
                // ignores a blank path.
                showCardImagePreview(frontMaskPath, 0);
            }
        });

        backImageContainer = (CommenUploadId) findViewById(R.id.back_image_container);
        backImageContainer.setImageViewVisible(false);
        backImageContainer.setButtonListenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.report(78502798, "realname_idcard_retake_click", 1);
                // Request code 3 marks the back side; uploadIdCardImage maps it to card type 1.
                startActivityForResult(UserIdentityCardScannerActivity.createIntent(UserRealNameUploadIdActivity.this, 3), 3);
            }
        });
        backImageContainer.setImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardImagePreview(backMaskPath, 1);
            }
        });

        submitButton = (WWIconButton) findViewById(R.id.submit_button);
        // Disabled at start because neither image URL exists yet.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRealNameCheck();
            }
        });
        privacyTextView = (TextView) findViewById(R.id.privacy_entry);
        warningTitleView = (ViewGroup) findViewById(R.id.wanning_title);
    }

    /**
     * @param cardType  0:身份证的正面 1:背面
     */
    private void showCardImagePreview(String imagePath, int cardType) {
        // A blank path means no watermarked image has been written for that side. Request code 4
        // routes the preview result to handlePreviewResult, and savedBundle carries the card type
        // back so the right side can be cleared.
        if (StringUtils2.isBlankOrNull(imagePath)) return;
        Bundle savedBundle = new Bundle();
        savedBundle.putInt("extra_key_card_type", cardType);
        CommonImagePagerActivity.startImagePagerWithSavedData(UserRealNameUploadIdActivity.this, 4, new String[]{imagePath}, 0, true, savedBundle);
    }

    @Override
    public void initView() {
        initTopBarView();

        setupPrivacyNotice();

        // The banner is shown only when the caller asked for it.
        warningTitleView.setVisibility(showBanner ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Only the back button (id 1) is handled; any other id is ignored.
        switch (buttonId) {
            case 1: {
                finish();
            }
            break;
        }
    }

    /**
     * The button is enabled only when the name and both upload URLs are non-empty; the ID number
     * is not checked here. The upload statistic is reported on every call while both URLs exist,
     * including each keystroke in the ID field.
     */
    private void updateSubmitButtonState() {
        if (StringUtil3.isEmpty(userRealName)
                || StringUtil3.isEmpty(frontImageUrl)
                || StringUtil3.isEmpty(backImageUrl)) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
        if (!StringUtil3.isEmpty(frontImageUrl) && !StringUtil3.isEmpty(backImageUrl)) {
            StatisticsUtil.report(78502798, "realname_idcard_upload", 1);
        }
    }

    private void submitRealNameCheck() {
        // Checks the network before anything else, so an offline tap only shows a toast and leaves
        // state unchanged.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(R.string.toast_no_network, 2);
            return;
        }
        // Copies the fields into finals so the callback logs the same values that were sent, even
        // if the fields change while the request is pending.
        final String realName = userRealName;
        final String frontUrl = frontImageUrl;
        final String backUrl = backImageUrl;
        // isBlankOrNull also rejects text that is only whitespace, which isEmpty in
        // updateSubmitButtonState accepts. On rejection, the button state is refreshed from the
        // current fields.
        if (StringUtils2.isBlankOrNull(realName)
                || StringUtils2.isBlankOrNull(frontUrl)
                || StringUtils2.isBlankOrNull(backUrl)) {
            ToastUtil.show(R.string.user_realname_modify_invalid_input, 2);
            updateSubmitButtonState();
            return;
        }
        StatisticsUtil.report(78502798, "realname_idcard_legalize_click", 1);
        // The progress dialog and the disabled button keep a second tap from starting another
        // request while one is pending.
        DialogUtil.showProgress(this, AppUtils.getString(R.string.progressing));
        submitButton.setEnabled(false);
        LogUtil.debug(TAG, "doSubmitPhoto() CheckUserRealName", realName, frontUrl, backUrl, realNameIdNumber);
        DepartmentService.getDepartmentService().CheckUserRealName(realName, frontUrl, backUrl, realNameIdNumber, new ICommonResultCallback() {
            @Override
            public void onResult(int retCode) {
                LogUtil.debug(TAG, "CheckUserRealName onResult", retCode, realName, frontUrl, backUrl, realNameIdNumber);
                DialogUtil.dismissProgress3(UserRealNameUploadIdActivity.this);
                // Re-enabled on every result, so the user can retry after a failure dialog.
                submitButton.setEnabled(true);
                // For 602, the account is refreshed, the waiting screen opens, and this screen
                // finishes with RESULT_OK. For 0, it only finishes with RESULT_OK. Any other code
                // refreshes the account and shows showResultDialog, which finishes the screen when
                // the user taps OK.
                if (retCode == 602) {
                    StatisticsUtil.report(78502798, "realname_idcard_wait", 1);
                    AccountManager.refresh(null, true);
                    startActivity(UserRealNameWaitingApplyActivity.createIntent(UserRealNameUploadIdActivity.this, null));
                    finishWithResult();
                } else if (retCode == 0) {
                    StatisticsUtil.report(78502798, "realname_idcard_real", 1);
                    finishWithResult();
                } else {
                    StatisticsUtil.report(78502798, "realname_idcard_unreal", 1);
                    AccountManager.refresh(null, true);
                    showResultDialog(UserRealNameUploadIdActivity.this, retCode);
                }
            }
        });
    }

    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Picks the dialog title and text from retCode. Code 601 and any unlisted code share the
     * failure strings. The OK handler sets RESULT_OK and finishes only when context is an
     * Activity; otherwise it just closes the dialog.
     */
    public static void showResultDialog(final Context context, int retCode) {
        String title = null;
        String content = null;
        if (retCode == 0) {
            title = AppUtils.getString(R.string.user_realname_modify_succ_dialog_title);
            content = AppUtils.getString(R.string.user_realname_modify_succ_dialog_content);
        } else if (retCode == 601) {
            title = AppUtils.getString(R.string.user_realname_modify_fail_dialog_title);
            content = AppUtils.getString(R.string.user_realname_modify_fail_dialog_content);
        } else if (retCode == 602) {
            title = AppUtils.getString(R.string.user_realname_modify_submit_dialog_title);
            content = AppUtils.getString(R.string.user_realname_modify_submit_dialog_content);
        } else {
            title = AppUtils.getString(R.string.user_realname_modify_fail_dialog_title);
            content = AppUtils.getString(R.string.user_realname_modify_fail_dialog_content);
        }
        DialogUtil.showSimpleDialog(context, title, content, AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (context instanceof Activity) {
                    ((Activity) context).setResult(Activity.RESULT_OK);
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * Only afterTextChanged does any work. It reads the whole field through idEditItemView rather
     * than the Editable argument.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            realNameIdNumber = idEditItemView.getContentEditText();
            updateSubmitButtonState();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request codes 2 and 3, a RESULT_OK result supplies the saved photo path under
        // "extra_key_picture_saved_uri". Other result codes skip the upload. Both cases still
        // forward to super.
        switch (requestCode) {
            case 2:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        String photoPath = data.getStringExtra("extra_key_picture_saved_uri");
                        // Always passes fromCamera as true, so the camera statistic is reported
                        // for scanner photos.
                        uploadIdCardImage(requestCode, photoPath, true);
                        break;
                    default:
                        break;
                }
                super.onActivityResult(requestCode, resultCode, data);
                break;
            case 3:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        String photoPath = data.getStringExtra("extra_key_picture_saved_uri");
                        uploadIdCardImage(requestCode, photoPath, true);
                        break;
                    default:
                        break;
                }
                super.onActivityResult(requestCode, resultCode, data);
                break;
            case 4:
                // The preview screen's result may clear one side's image.
                handlePreviewResult(resultCode, data);
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Shows the photo locally at once, then uploads it. The side's URL is stored only when the
     * upload callback reports success.
     */
    private void uploadIdCardImage(final int requestCode, final String path, final boolean fromCamera) {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(R.string.toast_no_network, 2);
            return;
        }
        // An empty path returns silently. This happens after the network check, so an offline user
        // still sees the toast first.
        if (!TextUtils.isEmpty(path)) {
            if (fromCamera) StatisticsUtil.report(78502731, "regist_none_loadpic_camera", 1);
            else StatisticsUtil.report(78502731, "regist_none_loadpic_local", 1);
        } else {
            return;
        }

        // Request code 3 maps to the back (1); every other code maps to the front (0). For
        // example, requestCode 2 gives cardType 0.
        final int cardType = requestCode == 3 ? 1 : 0;
        // Passing a null URL first clears the stored URL for this side. Until the upload succeeds,
        // submitRealNameCheck refuses to run, and the previous photo's URL cannot be submitted
        // with the new image.
        showCardImage(cardType, path, null);
        DepartmentService.getDepartmentService().UploadIdCardImage(path, new IUploadImageCallback() {

            @Override
            public void onResult(int retCode, String imageUrl) {
                LogUtil.debug(TAG, "uploadImageToServer():", retCode, requestCode, path, imageUrl);
                if (retCode == 0) {
                    // On success, the image is shown again with the URL so it is stored. This
                    // decodes and watermarks the file a second time and writes a new mask file.
                    showCardImage(cardType, path, imageUrl);
                } else {
                    // On failure, the URL stays null from the earlier call, so submission stays
                    // blocked.
                    ToastUtil.showShort(R.string.upload_pic_failed);
                    StatisticsUtil.report(78502731, "regist_none_loadpic_fail", 1);
                }
                // Runs on both success and failure so the button matches the stored URLs.
                updateSubmitButtonState();
            }
        });
    }

    /**
     * @param cardType 0:身份证的正面 1:反面
     */
    private void showCardImage(final int cardType, String imagePath, String url) {
        //保存url
        CommenUploadId view = null;
        // Stores the URL, possibly null, before any drawing, so the side's URL changes even if the
        // image cannot be shown.
        if (cardType == 0) {
            frontImageUrl = url;
            view = frontImageContainer;
        }
        if (cardType == 1) {
            backImageUrl = url;
            view = backImageContainer;
        }
        // Card types other than 0 and 1 change nothing.
        if (view == null) return;

        // A local file is preferred and decoded with a 1920 size bound. When it yields no bitmap,
        // the method falls back to loading the URL, or resets the side to its take-photo state
        // when there is no URL.
        Bitmap copyBitmap = ImageUtils.decodeSampledFile(imagePath, 1920.0F, null);
        if (copyBitmap != null) {
            view.setImageDrawable(genImageMask(cardType, new BitmapDrawable(copyBitmap)));
            view.setButtonTitle(R.string.common_take_photo_again, 0);
        } else {
            // With neither a bitmap nor a URL, such as after preview clearing, the side goes back
            // to the take-photo button with its camera icon.
            if (StringUtils2.isBlankOrNull(url)) {
                view.setImageDrawable(null);
                view.setButtonTitle(R.string.common_take_photo, R.drawable.enterprise_user_camera_id);
                return;
            }
            // The callback needs a final reference to the container it will update.
            final CommenUploadId captured = view;
            // A non-null return is shown at once. The callback applies the same watermark-or-reset
            // logic when the loaded result arrives.
            BitmapDrawable drawable = ImageCacheEngine.getInstance().getDrawableWithoutSave(url, new ImageLoadCallback() {
                @Override
                public void onImageLoaded(Object o, int code, BitmapDrawable bitmapDrawable) {
                    if (bitmapDrawable != null) {
                        captured.setImageDrawable(genImageMask(cardType, bitmapDrawable));
                        captured.setButtonTitle(R.string.common_take_photo_again, 0);
                    } else {
                        captured.setImageDrawable(null);
                        captured.setButtonTitle(R.string.common_take_photo, R.drawable.enterprise_user_camera_id);
                    }
                }
            });
            if (drawable != null) {
                view.setImageDrawable(genImageMask(cardType, drawable));
                view.setButtonTitle(R.string.common_take_photo_again, 0);
            }
        }
    }

    /**
     * 从图片预览界面返回后
     * 如果返回的没有图片，那么清空对应的证件照片
     */
    private void handlePreviewResult(final int resultCode, final Intent data) {
        // The do-while(false) block lets an early break skip the rest. Any exception, including a
        // missing saved bundle, is logged and leaves the images unchanged.
        try {
            do {
                if (null == data) {
                    LogUtil.warn(TAG, "onPreviewImageResult null data");
                    break;
                }
                Bundle bundle = data.getBundleExtra("extra_key_saved_data");
                // The card type defaults to the front (0) when it is missing from the bundle.
                int cardType = bundle.getInt("extra_key_card_type", 0);
                if (Activity.RESULT_OK == resultCode) {
                    new HashMap<String, Object>();
                    String[] oldUrls;
                    oldUrls = data.getStringArrayExtra("extra_key_image_urls");
                    //返回什么都没有了
                    if (oldUrls == null || oldUrls.length <= 0) {
                        showCardImage(cardType, null, null);
                    }
                }
            } while (false);
        } catch (Throwable e) {
            LogUtil.warn(TAG, "onPreviewImageResult err: ", e);
        }
    }

    /**
     * 在预览图(原图)中添加水印图标
     *
     * @param cardType       0:身份证的正面 1:反面
     * @param bitmapDrawable 预览图(原图)
     * @return 添加水印的图片
     */
    private BitmapDrawable genImageMask(int cardType, BitmapDrawable bitmapDrawable) {
        // Draws the watermark on the image and saves the result as a PNG, whose path becomes that
        // side's preview path. If the bitmap or the watermark resource is missing, the original
        // drawable is returned unchanged. A null input is returned as null.
        if (bitmapDrawable != null) {
            OutputStream outputStream = null;
            try {
                Bitmap copyBitmap = bitmapDrawable.getBitmap();
                if (copyBitmap == null) {
                    return bitmapDrawable;
                }
                Drawable watermarkDrawable = AppUtils.getDrawable(R.drawable.real_name_water_mask);
                if (watermarkDrawable == null) {
                    return bitmapDrawable;
                }
                // The cast expects the watermark resource to be a BitmapDrawable. Any other type
                // throws, which the catch turns into a null result.
                Bitmap watermarkBitmap = ((BitmapDrawable) watermarkDrawable).getBitmap();
                Bitmap waterBitmap = ImageUtils.addWatermark(copyBitmap, watermarkBitmap);

                String newImagePath = "";
                if (cardType == 0) {
                    // Each call builds a new file name from the prefix and the current time in
                    // milliseconds, so re-watermarking the same side creates a new file and moves
                    // frontMaskPath to it.
                    frontMaskPath = CARD_IMAGE_NAME_PREFIX + System.currentTimeMillis() + ".png";
                    newImagePath = frontMaskPath;
                } else if (cardType == 1) {
                    backMaskPath = CARD_IMAGE_NAME_PREFIX + System.currentTimeMillis() + ".png";
                    newImagePath = backMaskPath;
                }
                // The path stays empty only for card types other than 0 and 1. The original
                // drawable is returned then, and no file is written.
                if (StringUtils2.isBlankOrNull(newImagePath)) {
                    return bitmapDrawable;
                }

                // Creates the file first so the stream can open it.
                FileUtil.createFileIfAbsent(new File(newImagePath));

                outputStream = new FileOutputStream(newImagePath);
                // PNG is lossless, so the quality value 100 does not change the output.
                waterBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

                bitmapDrawable = new BitmapDrawable(waterBitmap);
            } catch (Exception e) {
                LogUtil.warn(TAG, "genImageMask: ", e);
                // Any failure returns null, and the caller passes that to setImageDrawable.
                bitmapDrawable = null;
            } finally {
                // Closes the stream on both the success and the failure path.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        LogUtil.warn(TAG, "genImageMask: ", e);
                    }
                }
            }
        }
        return bitmapDrawable;
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

}
