/*
 * Collects a work card photo, uploads it, then either continues to enterprise creation (type 1) or
 * submits a corp info change (type 2). start passes the type and corp mail as extras, and initData
 * reads them together with the current enterprise from EnterpriseManager. Tapping the image opens
 * the album picker with request code 3; on RESULT_OK the returned URI's path is uploaded. A
 * successful upload stores the media id in uploadedImageId, which both submit paths require, and
 * refreshes the preview from the local file, falling back to a load by media id.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.setting.controller.AvatarSelectAlbumActivity;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;
import unnamed.ImageCacheEngine;
import unnamed.ImageLoadCallback;
import unnamed.ImageUtils;
import unnamed.LogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;

public class VirtualUploadCardActivity extends SuperActivity implements View.OnClickListener,
	TopBarView.OnButtonClickedListener {

	private TopBarView mTopBarView = null;
	private ImageView showImageView = null;
	private TextView submitButton = null;
	private View addCamera = null;
	/**
	 * 1 routes submit to enterprise creation and 2 to corp info modification; any other value
	 * makes submit do nothing.
	 */
	private int modifyType = 0;
	private String corpMail = null;
	/**
	 * Set only after a successful upload; a non-blank value is what lets either submit path
	 * proceed.
	 */
	private String uploadedImageId = null;
	private EnterpriseEntity enterprise = null;
	/**
	 * URI returned by the picker, read later by uploadImageFromAlbum.
	 */
	private Uri imageUri = null;

	public static void start(Context context, int modifyType, String corpMail) {
		Intent intent = new Intent(context, VirtualUploadCardActivity.class);
		intent.putExtra("extra_key_modify_type", modifyType);
		intent.putExtra("extra_key_user_email", corpMail);
		context.startActivity(intent);
	}

	private void initTopBarView() {
		mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
		mTopBarView.setButton(2, 0, R.string.verify_work_identidy);
		mTopBarView.setOnButtonClickedListener(this);
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);

		Intent intent = getIntent();
		if (intent != null) {
			modifyType = intent.getIntExtra("extra_key_modify_type", 0);
			corpMail = intent.getStringExtra("extra_key_user_email");
		}
		enterprise = EnterpriseManager.getInstance().getCurrentEnterprise();
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		setContentView(R.layout.virtual_corp_upload_card_layout);

		return null;
	}

	@Override
	public void bindView() {
		mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
		showImageView = (ImageView) findViewById(R.id.show_image_view);
		submitButton = (TextView) findViewById(R.id.submit_button);
		addCamera = findViewById(R.id.add_camera);

		showImageView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void initView() {
		initTopBarView();
	}

	@Override
	public void onTopBarViewButtonClicked(View v, int buttonId) {
		switch (buttonId) {
		case 1:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_image_view:
			pickWorkCardImage();
			break;
		case R.id.submit_button:
			if (modifyType == 1) {
				gotoVirtualEnterpriseCreatePage();
			} else if (modifyType == 2) {
				handleModifyCorpInfo();
			}
			break;
		default:
			break;
		}
	}

	private void showModifyInfoResultDialog(boolean isSuccess) {
		LogUtil.d("VirtualUploadCardActivity.corefee", "showModifyInfoResultDialog()", isSuccess);
		String title = AppUtils.getString(R.string.virtual_corp_name_modify_submit_dialog_title);
		String content = AppUtils.getString(R.string.virtual_corp_name_modify_submit_dialog_content);

		// Code 0 shows the success texts and code 48 the submitted texts; either way, pressing OK
		// finishes the activity.
		if (isSuccess) {
			title = AppUtils.getString(R.string.virtual_corp_name_modify_succ_dialog_title);
			content = AppUtils.getString(R.string.virtual_corp_name_modify_succ_dialog_content);
		}

		DialogUtil.showSimpleDialog(this, title, content,
				AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						VirtualUploadCardActivity.this.finish();
					}
				});
	}

	private void handleModifyCorpInfo() {
		LogUtil.d("VirtualUploadCardActivity.corefee", "handleModifyCorpInfo()", uploadedImageId,
				enterprise == null);
		// Without an uploaded image, the user is asked for a work card and no request is sent.
		if (StringUtils2.isBlankOrNull(uploadedImageId)) {
			DialogUtil.showConfirmDialog(this,
					null,
					AppUtils.getString(R.string.virtual_corp_create_need_work_card_dialog_content),
					AppUtils.getString(R.string.common_ok), null);
			return;
		}
		// Resends the current enterprise names unchanged with the new media id and an empty final
		// argument.
		EnterpriseService.getInstance().modifyVirtualCorpInfo(enterprise.getCorpShortName(),
				enterprise.getCorpFullName(), uploadedImageId, "", new ICommonResultCallback() {

					@Override
					public void onResult(int errorCode) {
						LogUtil.d("VirtualUploadCardActivity.corefee", "handleModifyCorpInfo()->onResult",
								errorCode);
						if (errorCode == 0) {
							showModifyInfoResultDialog(true);
						} else if (errorCode == 48) {
							showModifyInfoResultDialog(false);
						} else {
							// Any error other than 48 only shows a toast, leaving the user on this
							// page to retry.
							ToastUtil.showToast(R.string.virtual_corp_create_apply_failed);
						}
					}
				});
	}

	private void gotoVirtualEnterpriseCreatePage() {
		LogUtil.d("VirtualUploadCardActivity.corefee", "gotoVirtualEnterpriseCreatePage()",
				corpMail, uploadedImageId);
		if (StringUtils2.isBlankOrNull(uploadedImageId)) {
			DialogUtil.showConfirmDialog(this,
					null,
					AppUtils.getString(R.string.virtual_corp_create_need_work_card_dialog_content),
					AppUtils.getString(R.string.common_ok), null);
		} else {
			// Creation opens only once an image id exists; this call passes false and corpMail.
			EnterpriseCreateActivity.start(this, false, corpMail);
		}
	}

	private void pickWorkCardImage() {
		Intent intent = new Intent(this, AvatarSelectAlbumActivity.class);
		intent.putExtra("extra_key_work_card_type", true);
		// Request code 3 is matched in onActivityResult.
		startActivityForResult(intent, 3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 3:
			ToastUtil.showTextToast("album back", 1);
			switch (resultCode) {
			case RESULT_OK:
				// Reads the picked URI and whether the photo came from the camera; cancellation
				// and other result codes are ignored.
				imageUri = (Uri) data.getParcelableExtra("extra_key_album_select_uri");
				boolean isTakePhoto = data.getBooleanExtra("extra_key_is_take_photo", false);
				uploadImageFromAlbum(isTakePhoto);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		// super is called after handling, for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void uploadImageFromAlbum(boolean isTakePhoto) {
		// When offline, a toast is shown and uploadedImageId keeps any earlier value.
		if (!NetworkUtil.isNetworkConnected()) {
			ToastUtil.showToastWithType(R.string.toast_no_network, 2);
			return;
		} else {
			final String path = imageUri.getPath();
			// An empty path aborts silently, with no toast.
			if (TextUtils.isEmpty(path)) {
				return;
			}

			// The statistic records whether the image came from the camera or the local album.
			if (isTakePhoto) {
				StatisticsUtil.report(78502731, "regist_none_loadpic_camera", 1);
			} else {
				StatisticsUtil.report(78502731, "regist_none_loadpic_local", 1);
			}

			EnterpriseService.getInstance().uploadImage(path, new IUploadImageCallback() {
				@Override
				public void onResult(int errorCode, String mediaId) {
					LogUtil.d("VirtualUploadCardActivity.corefee", "uploadImageToServer():", errorCode,
							mediaId);

					if (errorCode == 0) {
						// A failed upload leaves any earlier media id, so a previous successful
						// upload still satisfies submit.
						uploadedImageId = mediaId;
						updateCardPreview(path, mediaId);
					} else {
						ToastUtil.showToast(R.string.upload_pic_failed);
						StatisticsUtil.report(78502731, "regist_none_loadpic_fail", 1);
					}
				}
			});
		}
	}

	private void updateCardPreview(String fileName, String mediaId) {
		if (showImageView != null) {
			// The local file is tried first; only if decoding returns null is the image loaded by
			// media id, with the default avatar as the last fallback.
			Bitmap bitmap = ImageUtils.decodeSampledFile(fileName, 1920, null);
			if (bitmap != null) {
				showImageView.setImageBitmap(bitmap);
			} else {
				ImageCacheEngine.getInstance().getDrawableWithoutSave(mediaId, new ImageLoadCallback() {
					@Override
					public void onImageLoaded(Object cookie, int result, BitmapDrawable drawable) {
						if (drawable != null) {
							showImageView.setImageDrawable(drawable);
						} else {
							showImageView.setImageResource(R.drawable.contact_avatar_default);
						}
					}

				});
			}
		}

		// The camera hint stays visible only while there is no media id.
		if (StringUtils2.isBlankOrNull(mediaId)) {
			addCamera.setVisibility(View.VISIBLE);
		} else {
			addCamera.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean isLoginActivity() {
		return true;
	}

}
