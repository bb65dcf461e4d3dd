/*
 * Builds and shows confirmation dialogs that preview content before it is sent. One path takes a
 * ShareItem and the other takes a stored CollectionEntity. Each path picks a layout and a
 * detail-info object by content type, then creates the dialog through createConfirmDialog. That
 * method cancels whatever dialog the static soft reference still holds and then tracks the new
 * one. Button presses reach a ConfirmListener as true for the positive button and false for any
 * other. buildSummaryText and getFavoriteTypeName turn favorite items into short preview lines for
 * chat-record content.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionDetailDialog.BaseInfo;
import unnamed.CollectionDetailDialog.MediaInfo;
import unnamed.CollectionDetailDialog.TextInfo;
import unnamed.CollectionDetailDialog.TextLinesInfo;

public class CollectionSendDialogUtil {

	/**
	 * Soft reference to the dialog most recently built by either create method, so the next create
	 * call can cancel it first; being a SoftReference, the dialog may also be reclaimed under
	 * memory pressure, which leaves get() returning null.
	 */
	public static SoftReference<CollectionDetailDialog> confirmDialogRef;

	/**
	 * Builds, but does not show, a fixed-size dialog whose two buttons share one listener, and
	 * makes it the tracked dialog; callers fill in the detail info and call show() themselves.
	 */
	public static CollectionDetailDialog createConfirmDialog(Context ctx,
			CharSequence titleStr, String posLabel, String negLabel,
			int layoutId, DialogInterface.OnClickListener clickListener) {
		// Cancels any still-referenced earlier dialog first, so at most one dialog is tracked at a
		// time.
		dismissExistingDialog();

		final CollectionDetailDialog dlg = new CollectionDetailDialog(ctx);
		dlg.setLayoutRes(layoutId);
		dlg.setPositiveButton(posLabel, clickListener);
		dlg.setNegativeButton(negLabel, clickListener);
		dlg.setSize(240, 100);
		// Touches outside the dialog do not close it, so the user has to press one of the two
		// buttons.
		dlg.setCanceledOnTouchOutside(false);

		// A null title hides the title area instead of showing an empty one;
		// showCollectionSendDialog relies on this for most content types.
		if (titleStr != null) {
			dlg.setTitleText(titleStr);
		} else {
			dlg.setTitleHidden();
		}

		// Replaces the previous reference, making this dialog the one the next create call will
		// cancel.
		confirmDialogRef = new SoftReference<CollectionDetailDialog>(dlg);
		return dlg;
	}

	/**
	 * The same dialog for a text or a card chosen in the contact picker; it replaces any tracked
	 * dialog too.
	 */
	public static CollectionDialog createDialog(Context ctx, CharSequence titleStr, String posLabel,
			String negLabel, int layoutId, DialogInterface.OnClickListener clickListener) {
		dismissExistingDialog();

		final CollectionDialog dlg = new CollectionDialog(ctx);
		dlg.setLayoutRes(layoutId);
		dlg.setPositiveButton(posLabel, clickListener);
		dlg.setNegativeButton(negLabel, clickListener);
		dlg.setSize(240, 100);
		dlg.setCanceledOnTouchOutside(false);
		if (titleStr != null) {
			dlg.setTitleText(titleStr);
		} else {
			dlg.setTitleHidden();
		}

		// A CollectionDialog is stored in the same reference, so a later call to either create
		// method cancels it as well.
		confirmDialogRef = new SoftReference<CollectionDetailDialog>(dlg);
		return dlg;
	}

	/**
	 * Returns false only when nothing was ever tracked or the reference was already cleared by an
	 * earlier cancel. It returns true even when the soft reference's target has already been
	 * reclaimed, and in that case the stale reference is left in place.
	 */
	public static boolean dismissExistingDialog() {
		if (confirmDialogRef == null) {
			return false;
		}

		final CollectionDetailDialog referencedDlg = confirmDialogRef.get();
		if (referencedDlg != null) {
			try {
				referencedDlg.cancel();
			} catch (final Exception e) {
			} finally {
				// Cleared in finally so the reference is dropped even when cancel() throws; the
				// exception itself is ignored.
				confirmDialogRef = null;
			}
		}

		return true;
	}

	/**
	 * Returns false without showing anything when shareItem is null or its shareType is outside 1
	 * to 7; otherwise it builds the preview, fills the header from the target conversation and
	 * tries to show it.
	 */
	public static boolean showSendConfirmForConversations(Context ctx,
			long targetConvId, ContactItem[] contacts,
			AppInteractHelper.ShareItem shareItem,
			final ConfirmListener confirmListener) {
		if (shareItem == null) {
			return false;
		}

		final String confirmLabel = AppUtils
				.getString(R.string.collection_send_confirm);
		final String cancelLabel = AppUtils
				.getString(R.string.collection_send_cancel);

		final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the positive button reports true; the negative button, or any other button
				// value, reports false.
				if (which == DialogInterface.BUTTON_POSITIVE) {
					if (confirmListener != null) {
						confirmListener.onConfirm(true);
					}
				} else {
					if (confirmListener != null) {
						confirmListener.onConfirm(false);
					}
				}
			}
		};

		// -1 marks that no case matched; the check after the switch returns before dlg, still null
		// in that case, is used.
		int layoutId = -1;
		CollectionDetailDialog dlg = null;
		BaseInfo detailInfo = null;

		// Every handled case creates its dialog inside the case, so an unknown shareType never
		// dismisses an existing dialog.
		switch (shareItem.shareType) {
		case 1:
			layoutId = R.layout.sdk_collection_favorite_pop_detail_single_text_layout;
			dlg = createConfirmDialog(ctx, AppUtils
					.getString(R.string.wwapi_share_title), confirmLabel,
					cancelLabel, layoutId, clickListener);
			detailInfo = new CollectionDetailDialog.TextInfo();
			((TextInfo) detailInfo).content = StringUtils2.toDisplayString(shareItem.textContent);
			dlg.setTextInfo(((TextInfo) detailInfo));
			break;
		case 2:
			layoutId = R.layout.sdk_collection_favorite_pop_detail_single_text_layout;
			dlg = createConfirmDialog(ctx, AppUtils
					.getString(R.string.wwapi_share_title), confirmLabel,
					cancelLabel, layoutId, clickListener);
			detailInfo = new CollectionDetailDialog.TextInfo();
			// The share description wins when non-empty; otherwise the file name taken from
			// filePath is shown.
			String videoText = TextUtils.isEmpty(shareItem.mDesc) ? FileUtil
					.getFileName(shareItem.filePath) : shareItem.mDesc;

			((TextInfo) detailInfo).content = AppUtils
					.getString(R.string.conversation_summary_video);
			// Avoids doubling the localized prefix: with a prefix "[Video]", the text "clip.mp4"
			// becomes "[Video]clip.mp4", while "[Video]clip.mp4" is kept as it is.
			if (videoText != null
					&& videoText.startsWith(((TextInfo) detailInfo).content
							.toString())) {
				((TextInfo) detailInfo).content = videoText;

			} else {
				((TextInfo) detailInfo).content = ((TextInfo) detailInfo).content
						.toString() + videoText;
			}

			dlg.setTextInfo(((TextInfo) detailInfo));
			break;
		case 3:
			String txtStr = "\u037c\u01ac";
			// With several file paths the count is appended, e.g. three paths add "(3)".
			if (shareItem.filePaths.size() > 1) {
				txtStr += "(" + shareItem.filePaths.size() + ")";
			}

			layoutId = R.layout.sdk_collection_favorite_pop_detail_image_layout;
			dlg = createConfirmDialog(ctx, AppUtils
					.getString(R.string.wwapi_share_title), confirmLabel,
					cancelLabel, layoutId, clickListener);
			detailInfo = new CollectionDetailDialog.MediaInfo();
			MediaInfo mediaInfo = (MediaInfo) detailInfo;
			mediaInfo.fileUrl = shareItem.filePath;
			mediaInfo.fileid = shareItem.fileId;
			mediaInfo.localPath = shareItem.fileUrl;
			mediaInfo.encryptedFileId = shareItem.fileKey;

			mediaInfo.durationMs = shareItem.mFileSize;
			mediaInfo.fileSize = shareItem.fileSizeExtra;

			mediaInfo.aeskey = shareItem.aesKey;
			mediaInfo.encryptKey = shareItem.encryptKey;
			mediaInfo.randomKey = shareItem.encryptKeyExtra;
			mediaInfo.sessionId = shareItem.sessionId;

			// A share size below 1 falls back to the size of the file at filePath; the formatted
			// size text is what ends up in remoteUrl.
			mediaInfo.remoteUrl = FileUtil.formatSizeAuto(shareItem.mFileSize < 1 ? (double) FileUtil.getFileSize(shareItem.filePath) : shareItem.mFileSize);
			mediaInfo.titleStr = FileUtil.getFileName(shareItem.filePath);

			// The type is copied only when a file id is present; otherwise mediaInfo.type keeps
			// whatever default MediaInfo gives it.
			if (!TextUtils.isEmpty(mediaInfo.fileid)) {
				mediaInfo.type = shareItem.fileType;
			}

			dlg.setMediaInfo(mediaInfo);
			break;
		case 4:
			layoutId = R.layout.sdk_collection_favorite_pop_detail_single_text_layout;
			dlg = createConfirmDialog(ctx, AppUtils
					.getString(R.string.wwapi_share_title), confirmLabel,
					cancelLabel, layoutId, clickListener);
			detailInfo = new CollectionDetailDialog.TextInfo();
			String fileText = TextUtils.isEmpty(shareItem.mDesc) ? FileUtil
					.getFileName(shareItem.filePath) : shareItem.mDesc;

			((TextInfo) detailInfo).content = AppUtils
					.getString(R.string.conversation_summary_default_file);
			// Same prefix rule as the video case, using the generic file summary label.
			if (fileText != null
					&& fileText.startsWith(((TextInfo) detailInfo).content
							.toString())) {
				((TextInfo) detailInfo).content = fileText;

			} else {
				((TextInfo) detailInfo).content = ((TextInfo) detailInfo).content
						.toString() + fileText;
			}

			dlg.setTextInfo(((TextInfo) detailInfo));
			break;
		case 5:
			layoutId = R.layout.sdk_collection_favorite_pop_detail_single_text_layout;
			dlg = createConfirmDialog(ctx, AppUtils
					.getString(R.string.wwapi_share_title), confirmLabel,
					cancelLabel, layoutId, clickListener);
			detailInfo = new CollectionDetailDialog.TextInfo();
			String linkText = shareItem.mTitle;

			((TextInfo) detailInfo).content = AppUtils
					.getString(R.string.conversation_summary_link);
			// Same prefix rule, applied to the link title with the link summary label.
			if (linkText != null
					&& linkText.startsWith(((TextInfo) detailInfo).content
							.toString())) {
				((TextInfo) detailInfo).content = linkText;

			} else {
				((TextInfo) detailInfo).content = ((TextInfo) detailInfo).content
						.toString() + linkText;
			}

			dlg.setTextInfo(((TextInfo) detailInfo));
			break;
		case 6:
			layoutId = R.layout.sdk_collection_favorite_pop_detail_chat_layout;
			dlg = createConfirmDialog(ctx, AppUtils
					.getString(R.string.wwapi_share_title), confirmLabel,
					cancelLabel, layoutId, clickListener);
			detailInfo = new CollectionDetailDialog.TextLinesInfo();

			String reference = shareItem.mTitle;
			String referenceFlag = AppUtils
					.getString(R.string.conversation_summary_reference);

			// Makes sure the chat-record heading starts with the reference label, prefixing it
			// when missing.
			if (reference == null || !reference.startsWith(referenceFlag)) {
				reference = referenceFlag + reference;
			}

			// Appends the chat-record suffix unless it is already there, so a title arriving with
			// both parts is not altered.
			if (!reference.endsWith(AppUtils
					.getString(R.string.common_chat_record_suffix))) {
				reference = reference
						+ AppUtils
								.getString(R.string.common_chat_record_suffix);
			}

			// Forwarded messages are turned into favorite summaries and then into preview lines
			// headed by the reference text; with no forwarded messages the lines are left unset.
			if (shareItem.forwardMessages != null) {
				FavoriteItem[] favorites = CollectionEntity
						.toSummaries(
								shareItem.forwardMessages
										.toArray(new WwRichmessage.ForwardMessage[0]),
								null);

				((TextLinesInfo) detailInfo).lines = buildSummaryText(
						favorites, reference, true);
			}

			dlg.setLinesInfo(((TextLinesInfo) detailInfo));
			break;
		case 7:
			layoutId = R.layout.sdk_collection_favorite_pop_detail_single_text_layout;
			dlg = createConfirmDialog(ctx, AppUtils
					.getString(R.string.wwapi_share_title), confirmLabel,
					cancelLabel, layoutId, clickListener);
			detailInfo = new CollectionDetailDialog.TextInfo();
			String locText = shareItem.mTitle;

			((TextInfo) detailInfo).content = AppUtils
					.getString(R.string.conversation_summary_location);
			if (locText != null
					&& locText.startsWith(((TextInfo) detailInfo).content
							.toString())) {
				((TextInfo) detailInfo).content = locText;

			} else {
				((TextInfo) detailInfo).content = ((TextInfo) detailInfo).content
						.toString() + locText;
			}

			dlg.setTextInfo(((TextInfo) detailInfo));
			break;
		default:
			break;
		}

		if (layoutId == -1) {
			return false;
		}

		// Fills the header with the target conversation's name, photo URLs and default avatar,
		// falling back to the picked contacts when no conversation matches the id.
		if (detailInfo != null) {
			final ConversationItem targetConv = ConversationEngine
					.getInstance().findItemById(targetConvId);
			int defaultAvatarRes = R.drawable.contact_avatar_default;
			List<String> photoUrlArray = new ArrayList<String>();
			String name = "";

			if (targetConv != null) {
				name = targetConv.getName();
				photoUrlArray = targetConv.getPhotoUrls();
				defaultAvatarRes = targetConv.getDefaultAvatarRes();
			} else {
				// Names go into the builder and photo URLs into the list, so the header shows the
				// combined contact names.
				StringBuilder builder = new StringBuilder();
				ConversationItem.collectNamesAndPhotos(contacts, builder, photoUrlArray);
				name = builder.toString();
			}

			detailInfo.headTitle = name;
			detailInfo.avatarNames = photoUrlArray;
			detailInfo.defaultAvatarRes = defaultAvatarRes;
		}

		// A failure while showing is only logged; the method still returns true because the dialog
		// was built.
		try {
			dlg.show();
		} catch (Exception e) {
			LogUtil.warn("CollectionSendConfirmDialogUtil", "showthirdDialog",
					e);
		}

		return true;
	}

	/**
	 * Returns false for content types other than 1, 2, 4, 5, 6, 7 and 8; otherwise it builds the
	 * matching preview and tries to show it.
	 */
	public static boolean showCollectionSendDialog(Context ctx,
			CollectionEntity ce, ConfirmListener confirmListener,
			String posText, String negText) {

		// Blank or null labels fall back to the default confirm and cancel strings.
		String posLabel = StringUtils2.isBlankOrNull(posText) ? AppUtils
				.getString(R.string.collection_send_confirm) : posText;
		String negLabel = StringUtils2.isBlankOrNull(negText) ? AppUtils
				.getString(R.string.collection_send_cancel) : negText;

		final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					if (confirmListener != null) {
						confirmListener.onConfirm(true);
					}
				} else if (confirmListener != null) {
					confirmListener.onConfirm(false);
				}
			}
		};

		int layoutId = -1;
		CollectionDetailDialog dlg = null;

		switch (ce.contentType) {
		case 1: {
			layoutId = R.layout.sdk_collection_favorite_pop_detail_single_text_layout;
			dlg = createConfirmDialog(ctx, null, posLabel, negLabel, layoutId,
					clickListener);
			TextInfo detailInfo = new CollectionDetailDialog.TextInfo();
			detailInfo.content = ce.message.getContent();

			dlg.setTextInfo(detailInfo);
			break;
		}

		case 2: {
			layoutId = R.layout.sdk_collection_favorite_pop_detail_image_layout;
			// Besides the chat-record case, this image case is the only one that shows a title;
			// the rest pass null and get a hidden title.
			dlg = createConfirmDialog(ctx,
					AppUtils.getString(R.string.fav_forward_img), posLabel,
					negLabel, layoutId, clickListener);
			CollectionDetailDialog.MediaInfo mediaInfo = new CollectionDetailDialog.MediaInfo();

			mediaInfo.fileUrl = StringUtils2.bytesToStringSafe(ce.message
					.getFileMessage().url);
			String sizeStr = FileUtil.formatSizeAuto(ce.message.getFileMessage().size);
			mediaInfo.remoteUrl = sizeStr;
			mediaInfo.titleStr = StringUtils2.bytesToStringSafe(ce.message
					.getFileMessage().fileName);
			mediaInfo.type = ce.message.getContentType();
			mediaInfo.fileid = StringUtils2.bytesToStringSafe(ce.message
					.getFileMessage().fileId);
			mediaInfo.localPath = StringUtils2.bytesToStringSafe(ce.message.getFileMessage().midThumbnailFileId);
			mediaInfo.encryptedFileId = StringUtils2.bytesToStringSafe(ce.message.getFileMessage().thumbnailFileId);
			mediaInfo.aeskey = ce.message.getFileMessage().aesKey;
			mediaInfo.encryptKey = ce.message.getEncryptKey();
			mediaInfo.randomKey = ce.message.getRandomKey();
			mediaInfo.sessionId = ce.message.getSessionId();
			mediaInfo.durationMs = ce.message.getFileMessage().size;
			mediaInfo.fileSize = ce.message.getImageFileSize();

			dlg.setMediaInfo(mediaInfo);
			break;
		}

		case 4: {
			layoutId = R.layout.sdk_collection_favorite_pop_detail_single_video_layout;
			dlg = createConfirmDialog(ctx, null, posLabel, negLabel, layoutId,
					clickListener);
			CollectionDetailDialog.VideoInfo videoInfo = new CollectionDetailDialog.VideoInfo();

			videoInfo.fileUrl = StringUtils2.bytesToStringSafe(ce.message
					.getVideoMessage().previewImgUrl);
			videoInfo.fileId = StringUtils2.bytesToStringSafe(ce.message
					.getVideoMessage().videoId);
			videoInfo.encryptedFileId = StringUtils2.bytesToStringSafe(ce.message.getVideoMessage().thumbnailFileId);
			videoInfo.type = ce.message.getContentType();

			String durationStr = ce.message.getExtraText();
			videoInfo.durationText = durationStr;

			String sizeStr = FileUtil.formatSizeAuto(ce.mediaFile.size);
			videoInfo.sizeText = sizeStr;
			videoInfo.aesKey = ce.message.getVideoMessage().aesKey;
			videoInfo.encryptKey = ce.message.getVideoMessage().encryptKey;
			videoInfo.randomKey = ce.message.getVideoMessage().randomKey;
			videoInfo.sessionId = ce.message.getVideoMessage().sessionId;

			dlg.setVideoInfo(videoInfo);

			break;
		}

		case 5: {
			layoutId = R.layout.sdk_collection_favorite_pop_detail_file_layout;

			CollectionDetailDialog.FileInfo fileInfo = new CollectionDetailDialog.FileInfo();
			fileInfo.fileId = StringUtils2.bytesToStringSafe(ce.message
					.getFileMessage().fileId);
			fileInfo.fileName = StringUtils2.bytesToStringSafe(ce.message
					.getFileMessage().fileName);
			fileInfo.sizeText = FileUtil
					.formatSizeAuto(ce.message.getFileMessage().size);
			CollectionEntity
					.getFileIconRes(StringUtils2.bytesToStringSafe(ce.message
							.getFileMessage().fileName));

			dlg = createConfirmDialog(ctx, null, posLabel, negLabel, layoutId,
					clickListener);

			dlg.setFileInfo(fileInfo);
			break;

		}

		case 6: {
			layoutId = R.layout.sdk_collection_favorite_pop_detail_chat_layout;

			// The message's type hint is used as the history title, or the entity's default title
			// when the hint is blank.
			String title = ce.message.getMessageTypeHint();

			dlg = createConfirmDialog(ctx, MessageItem2.buildHistoryTitle(
					StringUtils2.isBlankOrNull(title) ? ce.defaultTitle : title,
					MessageItem2.isHistoryForward(ce.message.getForwardMessages())), posLabel, negLabel, layoutId,
					clickListener);
			CollectionDetailDialog.TextLinesInfo textInfo = new CollectionDetailDialog.TextLinesInfo();
			// No head line and isSend false, so a single summary item shows only up to its first
			// 60 characters, without a sender name.
			CharSequence[] lines = buildSummaryText(ce.summaryItems, null, false);
			textInfo.lines = lines;
			dlg.setLinesInfo(textInfo);

			break;
		}

		case 7: {
			layoutId = R.layout.sdk_collection_favorite_pop_detail_location_layout;
			CollectionDetailDialog.LocationInfo locInfo = new CollectionDetailDialog.LocationInfo();
			locInfo.title = StringUtils2.bytesToStringSafe(ce.message.getLocationMessage().title);
			locInfo.address = StringUtils2.bytesToStringSafe(ce.message
					.getLocationMessage().address);
			dlg = createConfirmDialog(ctx, null, posLabel, negLabel, layoutId,
					clickListener);
			dlg.setLocationInfo(locInfo);

			break;
		}

		case 8: {
			layoutId = R.layout.sdk_collection_favorite_pop_detail_link_layout;
			dlg = createConfirmDialog(ctx, null, posLabel, negLabel, layoutId,
					clickListener);

			CollectionDetailDialog.LinkInfo linkInfo = new CollectionDetailDialog.LinkInfo();
			linkInfo.imageUrl = StringUtils2.bytesToStringSafe(ce.message
					.getLinkMessage().imageUrl);
			linkInfo.link = StringUtils2.bytesToStringSafe(ce.message
					.getLinkMessage().linkUrl);
			linkInfo.title = StringUtils2.bytesToStringSafe(ce.message
					.getLinkMessage().title);
			linkInfo.description = StringUtils2.bytesToStringSafe(ce.message
					.getLinkMessage().description);

			dlg.setLinkInfo(linkInfo);

			break;
		}
		default:
			break;
		}

		if (layoutId == -1) {
			return false;
		}

		// As in the share path, show failures are logged and swallowed, and true is still
		// returned.
		try {
			dlg.show();
		} catch (Exception e) {
			LogUtil.warn("CollectionSendComfirmDialogUtil", "showcollectionsendDlg",
					e);
		}

		return true;
	}

	/**
	 * Receives true when the positive button is pressed and false for any other button.
	 */
	public interface ConfirmListener {

		void onConfirm(boolean isYes);
	}

	public interface DialogResultListener {

		void onResult(
				boolean isCanceled,
				CommonDialogUtil.DialogResult result);
	}

	/**
	 * Returns preview lines for a chat record and never returns null. Non-empty items give the
	 * optional head line plus at most two item lines. A single item with isSend false is shown as
	 * its bare content. Otherwise each line is "name: " followed by the content or a type label.
	 * Empty or null items give the head line, if any, and a generic "other" line.
	 */
	public static CharSequence[] buildSummaryText(FavoriteItem[] items,
			String headText, boolean isSend) {
		CharSequence[] lines = null;

		if (items != null && items.length > 0) {
			// at most two summary lines, plus the head line if present
			int itemCount = Math.min(items.length, 2)
					+ (TextUtils.isEmpty(headText) ? 0 : 1);
			// E.g. three items with a head text: itemCount = min(3, 2) + 1 = 3, so lines[0] holds
			// the head and lines[1] and lines[2] take the first two items.
			lines = new CharSequence[itemCount];
			int contentCount = 0;
			if (!TextUtils.isEmpty(headText)) {
				lines[contentCount] = new SpannableStringBuilder(headText);
				++contentCount;
			}
			// Only the receive-side single-item case skips the sender name; with isSend true even
			// one item gets the "name: " form.
			if (items.length == 1 && !isSend) {
				// Caps the content at 60 characters; a 25-character content is copied whole, and a
				// 100-character one is cut to 60.
				int maxLength = 60 > items[0].content
						.length() ? items[0].content.length()
						: 60;
				SpannableStringBuilder item = new SpannableStringBuilder();

				item.append(items[0].content.subSequence(0, maxLength));

				lines[contentCount] = item;

			} else {
				for (FavoriteItem li : items) {

					// Stops once every slot is filled, which is where the two-item limit is
					// enforced.
					if (contentCount > itemCount - 1) {
						break;
					}

					// Prefers the name resolved by the conversation engine for the sender and
					// falls back to the item's author when that lookup is empty.
					String name = ConversationEngine.getInstance()
							.getDisplayNameByScene(li.senderId, 9, 0L, true);
					if (TextUtils.isEmpty(name)) {
						name = li.author;
					}

					SpannableStringBuilder item = new SpannableStringBuilder();

					item.append(name);
					item.append(": ");

					// Only type 2 items show their text; every other type shows a short label from
					// getFavoriteTypeName.
					if (li.mType == 2) {
						int maxLength = 60 > li.content
								.length() ? li.content.length()
								: 60;

						item.append(li.content.subSequence(0, maxLength));
					} else {
						String title = "";
						title = getFavoriteTypeName(li.mType);

						item.append(title);
					}

					lines[contentCount] = item;

					++contentCount;
				}
			}
		} else {
			// With no items the preview still shows something: the head text, if any, and then the
			// generic "other chat" line.
			if (!TextUtils.isEmpty(headText)) {
				lines = new CharSequence[] {
						headText,
						AppUtils.appContext.getResources().getString(
								R.string.favorite_chat_other) };
			} else {
				lines = new CharSequence[] { AppUtils.appContext.getResources()
						.getString(R.string.favorite_chat_other) };
			}
		}

		return lines;
	}

	/**
	 * Maps a favorite type code to a localized label, grouping several codes per label; e.g. 14
	 * gives the image label and any unlisted code gives the "other" label.
	 */
	private static String getFavoriteTypeName(int type) {
		int titleId = R.string.favorite_type_other;
		String title = "";

		switch (type) {
		case 9:
		case 16:
		case 21:
		case 50:
			titleId = R.string.favorite_type_voice;
			break;
		case 7:
		case 14:
		case 19:
		case 48:
			titleId = R.string.favorite_type_img;
			break;
		case 5:
		case 17:
		case 22:
		case 23:
		case 51:
			titleId = R.string.favorite_type_video;
			break;
		case 8:
		case 15:
		case 20:
		case 49:
			titleId = R.string.favorite_type_file;
			break;
		case 13:
			titleId = R.string.favorite_type_link;
			break;
		case 6:
			titleId = R.string.favorite_type_loc;
			break;
		// These two codes use the reference summary string directly rather than a resource id.
		case 4:
		case 36:
			title = AppUtils.getString(R.string.conversation_summary_reference);
			break;
		default:
			break;
		}

		// Resolves the chosen resource id unless a label was already set; an empty reference
		// string falls back to the "other" label, since titleId was left unchanged for those
		// codes.
		if (TextUtils.isEmpty(title)) {
			title = AppUtils.appContext.getResources().getString(titleId);
		}

		return title;
	}

}
