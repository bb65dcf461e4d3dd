/*
 * Shows a group conversation's QR code card and lets the user save it to the album, forward it in
 * a message, or share it to WeChat. onCreate builds two copies of the card: the visible qrView,
 * and qrSaveView, a fixed-size copy stacked beneath it that exists only to be rendered into the
 * saved image. The conversation service callback puts the same QR bitmap into both copies. Every
 * menu action goes through saveQrCodeThen, which renders qrSaveView to a JPEG once, records it in
 * savePath and then runs the action. Forwarding opens a selector with request code 0, and
 * onActivityResult sends the saved image to the chosen targets.
 */
package com.tencent.wework.msg.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.GetConversationQRCodeCallback;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.AccountManager;
import unnamed.ConversationEngine;
import unnamed.DialogUtil;
import unnamed.DropdownPopup;
import unnamed.FileDownloadEngine;
import unnamed.ImageUtils;
import unnamed.LogUtil;
import unnamed.MessageManager;
import unnamed.SelectFactory;
import unnamed.TakePhotoUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

public class GroupQrCodeAvtivity extends SuperActivity implements TopBarView.OnButtonClickedListener {
	private View qrSaveView;
	private DropdownPopup dropDownMenu;
	private String savePath = null;

	/**
	 * Passes the conversation id as the "conv_id" extra; onCreate finishes at once when that extra
	 * is missing or not positive.
	 */
	public static void launch(long id) {
		Intent intent = new Intent(AppUtils.appContext, GroupQrCodeAvtivity.class);
		intent.putExtra("conv_id", id);
		AppUtils.startActivitySafely(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final FrameLayout root = new FrameLayout(this);
		{
			// The default of -1 makes an absent extra fall into the convId <= 0 check below.
			final long convId = getIntent().getLongExtra("conv_id", -1);

			if (convId <= 0) {
				finish();
				return;
			}

			final ConversationItem conv = ConversationEngine.getInstance().findItemById(convId);
			if (conv == null) {
				finish();
				return;
			}

			qrSaveView = getLayoutInflater().inflate(R.layout.activity_group_qr_code2, null);
			// A fixed 750x1103 pixel size makes the saved image the same size on every screen;
			// since it is added first, qrView is drawn over it.
			FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(750, 1103);
			root.addView(qrSaveView, rootParams);

			final View qrView = getLayoutInflater().inflate(R.layout.activity_group_qr_code, null);
			root.addView(qrView);

			List<String> picUrl = new ArrayList<String>();

			final String headerName = conv.getName();
			final List<String> headerAvatar = conv.getPhotoUrls();
			final int defaultRes = conv.getDefaultAvatarRes();

			((TextView) qrView.findViewById(R.id.head_title)).setText(headerName);
			((MultiPhotoImageView) qrView.findViewById(R.id.head_image)).setDefaultAvataRes(defaultRes);
			((MultiPhotoImageView) qrView.findViewById(R.id.head_image)).setPhotoUrlListNoCheck(headerAvatar);

			((TextView) qrSaveView.findViewById(R.id.head_title)).setText(headerName);
			((MultiPhotoImageView) qrSaveView.findViewById(R.id.head_image)).setDefaultAvataRes(defaultRes);
			((MultiPhotoImageView) qrSaveView.findViewById(R.id.head_image)).setPhotoUrlListNoCheck(headerAvatar);

			TopBarView topBar = (TopBarView) qrView.findViewById(R.id.top_bar_view);
			topBar.setButton(1, R.drawable.top_bar_back_normal, null);
			topBar.setButton(2, 0, R.string.group_qrcode_title2);
			topBar.setOnButtonClickedListener(this);

			TextView err = (TextView) qrView.findViewById(R.id.qr_err);

			// There are three cases. If joining needs confirmation, or only the owner may manage
			// and the current user is not the owner, an error text replaces the description and no
			// more button is added. Otherwise the more button (id 8) appears, so save, forward and
			// share are reachable only in this last case.
			if (conv.isAddMemberNeedConfirm()) {
				if (ViewUtil.setVisible(err, true)) {
					err.setText(R.string.group_qrcode_add_member_permission_err);
				}
				qrView.findViewById(R.id.qr_desc).setVisibility(View.INVISIBLE);
			} else if (conv.isOwnerManagerOnly() && conv.getOwnerId() != AccountManager.getCurrentUserId()) {
				if (ViewUtil.setVisible(err, true)) {
					err.setText(R.string.group_mgr_invite_group_memeber_forbinden_dialog_content);
				}
				qrView.findViewById(R.id.qr_desc).setVisibility(View.INVISIBLE);
			} else {
				// 604800000 ms is 7 × 24 × 3600 × 1000, so both descriptions show the date seven
				// days from now.
				topBar.setButton(8, R.drawable.top_bar_btn_more, 0);
				((TextView) qrView.findViewById(R.id.qr_desc)).setText(AppUtils.getString(R.string.group_qrcode_desc,
						DateFormat.format(AppUtils.getString(R.string.date_format), System.currentTimeMillis() + 604800000L)));
				((TextView) qrSaveView.findViewById(R.id.qr_desc)).setText(AppUtils.getString(R.string.group_qrcode_desc2,
						DateFormat.format(AppUtils.getString(R.string.date_format), System.currentTimeMillis() + 604800000L)));
			}

			ConversationEngine.getConversationService().GetConversationQRCode(
					conv.getConversation(), new GetConversationQRCodeCallback() {
						@Override
						public void onResult(int retCode, byte[] qrCodeData) {
							LogUtil.debug("GroupQrCodeAvtivity", "GetConversationQRCode onResult", retCode);

							try {
								// Anything thrown while decoding to a 290 target size or setting
								// the images is only logged, and the QR images then stay unset.
								// The statistics below are recorded only when no exception is
								// thrown.
								final Bitmap bm = ImageUtils.decodeSampledBitmap(qrCodeData, 290.0f, null);
								((ImageView) qrView.findViewById(R.id.qr_image)).setImageBitmap(bm);
								((ImageView) qrSaveView.findViewById(R.id.qr_image)).setImageBitmap(bm);

								StatisticsUtil.addCommonRecordByVid(78502797, "gqr_create", "1");

								// An extra statistic is recorded when the group has 200 or more
								// members.
								if (conv.getGroupMemberCount() >= 200) {
									StatisticsUtil.addCommonRecordByVid(78502797, "gqr_create_over_people", "1");
								}

							} catch (Throwable e) {
								LogUtil.warn("GroupQrCodeAvtivity", "GetConversationQRCode", e);
							}
						}
					});

		}
		setContentView(root);
	}

	@Override
	public void onTopBarViewButtonClicked(View view, int buttonId) {
		// Button 8 opens the more menu and button 1 closes the screen; the title button (2) is
		// ignored.
		switch (buttonId) {
			case 8:
				showMoreMenu(view);
				break;
			case 1:
				finish();
				break;
		}
	}

	private void showMoreMenu(View viewAnchor) {
		// The popup and its items are built on first use only and reused for later taps.
		if (dropDownMenu == null) {
			dropDownMenu = new DropdownPopup(this, AppUtils.dip2px(169));
			dropDownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					// The switch uses the item id given as the third DropdownItem argument, not
					// its position. The menu lists forward (1), WeChat (2, only if not hidden) and
					// save (0) in that order, so positions and ids differ.
					switch ((int) id) {
						case 0: {
							StatisticsUtil.addCommonRecordByVid(78502797, "gqr_save_pic", "1");
							saveQrCodeThen(new Runnable() {

								@Override
								public void run() {
									// savePath can name a file that was deleted after a failed
									// write, and that case shows the failure toast.
									if (FileUtil.isFileExist(savePath)) {
										String destFileName = TakePhotoUtil.getExportImagePath("jpg");
										FileUtil.copyFile(savePath, destFileName);
										TakePhotoUtil.refreshMediaScanner(destFileName, AppUtils.appContext);

										ToastUtil.showToast(AppUtils.getString(R.string.image_save_to_album), 1);
									} else {
										ToastUtil.showToast(AppUtils.getString(com.tencent.R.string.fail_save_to_album), 1);
									}
								}
							});
							break;
						}
						case 1: {
							StatisticsUtil.addCommonRecordByVid(78502797, "gqr_to_msg", "1");
							saveQrCodeThen(new Runnable() {

								@Override
								public void run() {
									if (FileUtil.isFileExist(savePath)) {
                                        // Request code 0 is matched by case 0 in onActivityResult,
                                        // which sends the file at savePath.
                                        SelectFactory.startForwardSelect(GroupQrCodeAvtivity.this, 0, 0, 0, "");
									}
								}
							});
							break;
						}
						case 2: {
							StatisticsUtil.addCommonRecordByVid(78502797, "gqr_to_wx", "1");
							saveQrCodeThen(new Runnable() {

								@Override
								public void run() {
									shareToWechat();
								}
							});
							break;
						}
					}
				}
			});

			List<DropdownPopup.DropdownItem> items = new ArrayList<DropdownPopup.DropdownItem>();
			items.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_forwarding_item, AppUtils.getString(R.string.group_send_ww), 1));
			if (!AppConfig.hideWxShare) {
				items.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_wechat_item, AppUtils.getString(R.string.group_send_wx), 2));
			}
			items.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_savepic_item, AppUtils.getString(R.string.qrcode_card_save_pic), 0));
			dropDownMenu.setData(items);
		}
		dropDownMenu.showBelow(viewAnchor);
	}

	/**
	 * If a saved file already exists, the action runs at once on the calling thread. Otherwise the
	 * snapshot is taken here on the calling thread, and the file write and the action run on a
	 * background thread.
	 */
	private void saveQrCodeThen(final Runnable actionThen) {
		if (FileUtil.isFileExist(savePath)) {
			if (actionThen != null) {
				actionThen.run();
			}
		} else {
			showProgress("");
			qrSaveView.setDrawingCacheEnabled(true);
			Bitmap cache = qrSaveView.getDrawingCache();
			// The copy is taken before the drawing cache is disabled, because disabling it
			// releases the cache bitmap.
			final Bitmap bitmap = cache != null ? cache.copy(Bitmap.Config.ARGB_8888, false) : null;
			qrSaveView.setDrawingCacheEnabled(false);
			ThreadUtil.runInBackground(new Runnable() {

				@Override
				public void run() {
					// A name built from the current time in milliseconds gives each render its own
					// temp file.
					String fileUrl = FileDownloadEngine.getTempFilePath(System.currentTimeMillis() + ".jpg");
					try {
						File file = new File(fileUrl);
						// Failures creating the directory or file are only logged. A later write
						// failure is logged too, and the file is then removed.
						if (!file.exists()) {
							file.getParentFile().mkdirs();
							file.createNewFile();
						}
					} catch (Throwable e) {
						LogUtil.debug("GroupQrCodeAvtivity", "saveMyQRCode", e.getMessage());
					}
					FileOutputStream fos = null;
					boolean written = false;
					try {
						fos = new FileOutputStream(fileUrl);
						written = bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
					} catch (Throwable e) {
						LogUtil.debug("GroupQrCodeAvtivity", "saveMyQRCode", e.getMessage());
					} finally {
						try {
							if (fos != null) {
								fos.close();
							}
						} catch (IOException e) {
						}
					}
					// Deleting the file after a failed or skipped compress makes isFileExist
					// return false, so the next menu tap renders and writes again.
					if (!written) {
						new File(fileUrl).delete();
					}

					dismissProgress();

					// savePath is set even when the file was just deleted; the actions check that
					// the file exists before using it.
					savePath = fileUrl;
					if (actionThen != null) {
						actionThen.run();
					}
				}
			});
		}
	}

	private void shareToWechat() {
		if (FileUtil.isFileExist(savePath)) {
			// Files over 10 × 1024 × 1024 bytes (10 MB) are not shared; a dialog with a single OK
			// button is shown instead.
			if (FileUtil.getFileSize(savePath) > 10 * 1024 * 1024) {
				DialogUtil.showSimpleDialog(this, AppUtils.getString(R.string.file_preview_download_share_oversize, 10L), null,
						AppUtils.getString(R.string.common_ok),
						null, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								}
							}
						});
			} else {
				// The image is copied into a temp data file first, and that copy is the path
				// passed to shareFile.
				String datafile = FileDownloadEngine.copyDataFileToTemp(savePath);
				WXSDKEngine.getInstance().shareFile(datafile, "", "", false);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.debug("GroupQrCodeAvtivity", "onActivityResult", requestCode, resultCode, data);

		if (data != null) {
			switch (requestCode) {
				case 0: {
					ContactItem[] selectedItems = SelectFactory.getSelectedContactItems(data);
					User[] individualUsers = null;
					int userCount = 0;
					// Type 1 items are collected as users. Type 3 items get the image sent
					// straight to their item id. Other types are skipped.
					for (ContactItem contactItem : selectedItems) {
						switch (contactItem.mType) {
							case 1:
								if (individualUsers == null) {
									// The array is sized to the number of selected items as an
									// upper bound, and userCount fills it from the start. For
									// example, 3 selected items with 2 users leave one trailing
									// null slot, and the array is passed on unchanged.
									individualUsers = new User[selectedItems.length];
								}
								individualUsers[userCount++] = contactItem.mUser;
								break;
							case 3:
								MessageManager.getInstance().sendEmojiByPathDefault(contactItem.getItemId(), savePath);
								break;
						}
					}

					if (individualUsers != null) {
						ConversationEngine.getInstance().createConversationDefault(individualUsers, new ICommonConversationOperateCallback() {
							@Override
							public void onResult(int retCode, Conversation conversation, String teamID) {
								// This warning is logged for every result, successful ones
								// included.
								LogUtil.warn("GroupQrCodeAvtivity", "users create conv erro:", retCode);
								// do/while(false) lets each failure leave through break. Return
								// codes 0 and 6 both go on to send; any other code shows the
								// no-network toast, and a null conversation ends silently.
								do {
									if (retCode != 0 && retCode != 6) {
										LogUtil.error("GroupQrCodeAvtivity", "new conv err " + retCode);
										ToastUtil.showToast(R.string.toast_no_network, 1);
										break;
									}
									if (conversation == null) {
										break;
									}

									MessageManager.getInstance().sendEmojiByPathDefault(ConversationItem.getConversationId(conversation), savePath);
									ToastUtil.showToast(R.string.has_sent, 1);

								} while (false);
							}
						});
					}
				}
					break;
			}

		}
	}
}
