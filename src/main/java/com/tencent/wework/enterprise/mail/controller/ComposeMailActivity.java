/*
 * Drives the mail compose screen. It loads a new, draft, reply or forward Mail into address token
 * fields, a subject field, a rich text editor and an attachment panel, then rebuilds the Mail's
 * protobuf info from those views each time it saves or sends. collectMailInfo is the one place
 * that turns view state into info, and the auto-save timer, the exit dialog and the send chain all
 * call it before handing composeMail to MailService. Sending runs as a chain of callbacks:
 * validation, nickname update, download of favorite and WWFTN attachments, an optional image
 * compression dialog, then SendMail, whose outcome arrives through mailObserver. Picked files are
 * copied into the mail's compose directory under unique names, and inline local images in the HTML
 * are rewritten to reference attachments.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.collectionfile.controller.MyFavoriteActivity;
import com.tencent.wework.common.controller.CommonImagePagerActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprise.mail.model.AttachInfo;
import com.tencent.wework.enterprise.mail.richedit.QMEditText;
import com.tencent.wework.enterprise.mail.view.AddressTokenInputView;
import com.tencent.wework.enterprise.mail.view.ComposeAttachmentPanel;
import com.tencent.wework.enterprise.mail.view.ComposeMailFooter;
import com.tencent.wework.foundation.callback.IGetComposeMailDataCallback;
import com.tencent.wework.foundation.callback.IGetDraftMailCallback;
import com.tencent.wework.foundation.callback.ISetAccountNicknameCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.logic.Util;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMailObserver;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.msg.model.MediaSendData;
import com.zhengwu.wuhan.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AudioSpan;
import unnamed.CollectionEntity;
import unnamed.ContactEmail;
import unnamed.CommonCallbacks;
import unnamed.DialogUtil;
import unnamed.FavoriteManager;
import unnamed.FileDownloadEngine;
import unnamed.FileTransferEngine;
import unnamed.HtmlSpanBuilder;
import unnamed.ImageUtils;
import unnamed.KeyedTaskList;
import unnamed.LogUtil;
import unnamed.Logger;
import unnamed.MailContactSearcher;
import unnamed.MailUtil;
import unnamed.MessageItem2;
import unnamed.MessageSaver;
import unnamed.ResourceLoader;
import unnamed.SelectFactory;
import unnamed.SenderPickerDialog;
import unnamed.StringUtils2;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.WeworkUtil;
import unnamed.AppUtils;
import unnamed.EnterpriseManager;
import unnamed.AccountManager;

public class ComposeMailActivity extends SuperActivity {

	private static final String TAG = "ComposeMail";

	/**
	 * Chooses how loadMail treats the incoming mail. onCreate turns REPLY_DRAFT and FORWARD_DRAFT
	 * into REPLY and FORWARD and sets isDraftEdit, so the rest of the class only sees NEW, DRAFT,
	 * REPLY and FORWARD.
	 */
	static public enum ComposeType {
		NEW,
		DRAFT,
		REPLY,
		FORWARD,
		REPLY_DRAFT,
		FORWARD_DRAFT,
	}

	/**
	 * Always opens as NEW, so loadMail leaves the editor empty even when the given mail has body
	 * content; its subject, addresses and attachments are still loaded. A null mail makes onCreate
	 * ask MailService for a draft instead.
	 */
	static public void start(Context context, Mail mail) {
		ComposeMailActivity.startWithType(context, mail, ComposeType.NEW);
	}

	static public void startWithType(Context context, Mail mail, ComposeType type) {
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context, ComposeMailActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a Context that is not an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("extra_key_mail", mail);
		intent.putExtra("extra_key_compose_type", type);
		context.startActivity(intent);
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////
	// member variables

	private AddressTokenInputView toAddressInput = null; // 收件人
	private AddressTokenInputView ccAddressInput = null; // 抄送
	private AddressTokenInputView bccAddressInput = null; //密送
	private EditText senderEdit = null; //发件人
	private TextView senderSummary = null; //发件人摘要
	private View expandContainer = null; // 地址展开容器
	private int composeState = 1;
	/**
	 * Set by setContentText and passed to the span helpers by insertInlineImages, which clears it
	 * at the end of its first pass.
	 */
	private boolean isLoadingContent = false;

	private EditText subjectEdit = null; // 主题
	private QMEditText contentEdit = null; // 正文
	private ComposeMailFooter attachFooter = null; // 附件工具条
	private ComposeAttachmentPanel attachPanel = null; // 附件面板
	private TopBarView mTopBarView = null;
	private WebView originalWebView = null;
	private ScrollView mScrollView = null;
	private FrameLayout contentFrame = null;
	private int screenHeight = 0;

	private View mRootView = null;

	/**
	 * Height given to the attachment panel. It starts at the stored keyboard height and is
	 * replaced by the measured keyboard height each time the layout listener sees the keyboard
	 * appear, so the panel takes the keyboard's place on screen.
	 */
	private int attachPanelHeight = WeworkUtil.getKeyboardHeight();
	/**
	 * isKeyboardToggling marks a keyboard change started by toggleKeyboard. The layout listener
	 * uses it to decide whether a hidden keyboard should be replaced by the attachment panel, and
	 * clears it after every change it detects.
	 */
	private boolean isKeyboardShown = false;
	private boolean isKeyboardToggling = false;

	/**
	 * Snapshot of composeMail's info, made by serializing it and parsing the bytes back into a new
	 * message after loading.
	 */
	private WwMail.Mail mailProto = null;
	private Mail composeMail = null; // 当前写信的Mail

	private ArrayList<ContactEmail> senderList = new ArrayList<ContactEmail>(); // 可使用的发件人列表
	private ContactEmail currentSender = new ContactEmail("", ""); // 当前使用的发件人
	private String originalContent = "";
	/**
	 * Passed to MailUtil.replaceCidImages in loadMail and looked up by raw image src in
	 * embedAttachmentLinks. A hit reuses that attachment id; a miss generates a new unique id.
	 */
	private HashMap<String, String> attachIdMap = new HashMap<String, String>();
	private HtmlSpanBuilder spanHelper;

	/**
	 * Handles three message codes: 0 asks whether to move the quoted original into the editor, 1
	 * moves the editor cursor to arg1, and 2 is an auto-save tick posted from the Timer thread.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				contentEdit.setSelection(msg.arg1);
				break;
			case 0:
				// 双击事件
				DialogUtil.showCancelableIconDialog(ComposeMailActivity.this, null, AppUtils
						.getString(R.string.mail_edit_origin_content_tips), AppUtils
						.getString(R.string.mail_edit_origin_content_title),
						32767, AppUtils.getString(moai.ocr.R.string.edit), AppUtils
								.getString(R.string.common_cancel), true,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									quoteOriginalContent();
									break;
								}
							}
						});
				break;
			// Auto-save collects with isEmbedImageNeeded false, so the saved draft keeps local
			// image paths in its HTML and keeps big attachments as type 2 entries rather than HTML
			// blocks.
			case 2:
				// 定时器事件；邮件发出时定时器已停，不再存草稿
				collectMailInfo(false);
				if (hasComposeMail() && autoSaveTimer != null)
					getMailService().SaveDraftMail(composeMail);
				break;
			}
		}
	};

	private ComposeType composeType = ComposeType.NEW;

	private MailContactSearcher contactSearcher = null;
	private int searchRequestId = 0;

	private boolean fromImConversation = false;

	private boolean isContentModified = false;

	private boolean showWaterMask = false; // 附件预览的时候是否要显示水印

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////
	// override event callback function

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns true only when confirmExit shows the save dialog. Otherwise the activity
		// has already called finish and the key still goes to the superclass.
		boolean used = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			used = !confirmExit();
			break;
		}

		if (used) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/** 确认退出 */
	private boolean confirmExit() {
		// 弹出对话框，确认是否保存草稿
		boolean needContinue = true;
		// Collecting first refreshes composeMail, so whichever dialog button is pressed saves or
		// deletes the current text. Returns false when the dialog is shown and true when the
		// screen finishes at once.
		collectMailInfo(false);
		if (isContentModified) {
			DialogUtil.showCancelableIconDialog(ComposeMailActivity.this,
					null, AppUtils
							.getString(R.string.mail_exit_with_modify_title),
					AppUtils.getString(R.string.mail_exit_with_modify_info),
					32767, AppUtils
							.getString(R.string.mail_save_draft), AppUtils
							.getString(R.string.mail_exit), true,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// A button press before composeMail and its info exist does nothing
							// and leaves the screen open.
							if (!hasComposeMail())
								return;
							switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								getMailService().SaveDraftMail(composeMail);
								// 退出
								finish();
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								// 不保存草稿，删除草稿
								getMailService().DeleteDraftMail(composeMail);
								finish();
								break;
							}
						}
					});
			needContinue = false;
		} else {
			// For unmodified mail, a draft opened for editing is kept. Any other compose mail is
			// deleted, so an untouched new message leaves no draft behind.
			if (!isDraftEdit && hasComposeMail()) {
				getMailService().DeleteDraftMail(composeMail);
			}
			finish();
		}
		return needContinue;
	}

	private boolean hasComposeMail() {
		return composeMail != null && composeMail.getInfo() != null;
	}

	/**
	 * Contacts with mType 1 are accepted only when their user has a non-blank alias. Null contacts
	 * are rejected and all others are accepted.
	 */
	private boolean isSelectableContact(ContactItem contactItem) {
		if (contactItem == null) {
			return false;
		}
		if (contactItem.mType == 1
				&& StringUtils2.isBlankOrNull(contactItem.mUser.getInfo().alias)) {
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 1 to 3 come from addressInputCallback.onAddClicked for To, Cc and Bcc.
		// Code 4 comes from the album picker and code 5 from the favorites screen, both started in
		// initAttachmentArea.
		switch (requestCode) {
		case 1:
		case 2:
		case 3:
			AddressTokenInputView addrInput = null;
			switch (requestCode) {
			case 1:
				addrInput = toAddressInput;
				break;
			case 2:
				addrInput = ccAddressInput;
				break;
			case 3:
				addrInput = bccAddressInput;
				break;
			}

			if (resultCode == RESULT_OK && addrInput != null) {
				for (ContactItem contactItem : SelectFactory.getSelectedContactItems(data)) {
					if (isSelectableContact(contactItem)) {
						addrInput.addToken(new ContactEmail(contactItem
								.getUser()));
						isContentModified = true;
					}
				}
			}
			// Focus returns to the field that started the picker even when the picker was
			// cancelled, and the panel is hidden so the keyboard can take its place.
			if (addrInput != null) {
				addrInput.requestFocus();
				AppUtils.showKeyboardOnFocus(addrInput.getEditText());
				hideAttachmentPanel();
			}
			break;
		case 4:
			if (resultCode == RESULT_OK) {
				// Album result: each item is copied into the compose directory, given a thumbnail
				// beside it with the suffix .thumbnail, and added as a type 0 attachment. Items
				// with a null content path are skipped with a log line.
				List<MediaSendData> dataList = (List<MediaSendData>) data
						.getSerializableExtra("album_extra_key_extra_data");
				for (MediaSendData item : dataList) {

					if( item.getContentPath() == null ){
						Logger.e(TAG, "selected image or video path is null");
						continue;
					}

					String originalFilePath = ensureInComposeDir(item.getContentPath());
					String fileName = FileUtil.getFileName(originalFilePath);

					// 缩略图
					String photoThumbPath = originalFilePath + ".thumbnail";
					Bitmap previewImage = null;

					// Type 2 items are stored as videos, and their picker thumbnail file is
					// copied. Any other item is treated as an image, and its downsampled bitmap is
					// written out as a JPEG thumbnail at quality 100.
					if (item.getType() == 2) {
						if( item.getThumbnailPath() != null ) {
							boolean isCopyOK = FileUtil.copyFile(
									item.getThumbnailPath(), photoThumbPath);
							if (!isCopyOK) {
								Logger.e(TAG,
										"copy preview image fail"
												+ " src file = "
												+ item.getThumbnailPath()
												+ ", dest file = "
												+ photoThumbPath);
							}
						}
					} else { // 图片
						previewImage = ImageUtils.decodeSampledFile(
								originalFilePath,
								AttachInfo.thumbnailSize, null);
						ImageUtils.saveBitmapToPath(photoThumbPath,
								Bitmap.CompressFormat.JPEG, 100,
								previewImage);
					}

					AttachInfo attach = new AttachInfo();
					attach.setFilePath(originalFilePath);
					attach.setThumbnailPath(photoThumbPath);
					attach.setThumbnailBitmap(previewImage);
					attach.setType(0);
					attach
							.setFileType(item.getType() == 2 ? AttachInfo.FileType.VIDEO
									: AttachInfo.FileType.IMAGE);
					attach.setSize(FileUtil.getFileSize(originalFilePath));
					attach.setName(fileName);
					// extension holds the file name of the picked source path, not of the copy, so
					// it keeps the source name even when ensureInComposeDir renamed the copy.
					attach.extension = FileUtil.getFileName(item
							.getContentPath());

					attachPanel.addAttachment(attach);
					isContentModified = true;
				}
				refreshAttachmentFooter();
			}
			break;
		case 5:
			if (resultCode == RESULT_OK) {
				if (resultCode == RESULT_OK) {
					// Favorite result: the entity held by FavoriteManager is read once and cleared
					// afterwards. Only a last message that carries file content becomes an
					// attachment.
					CollectionEntity entity = FavoriteManager.getInstance()
							.getCurrentEntity();
					if (entity != null) {
						MessageItem2 item = entity.lastMessage;
						if (item != null && item.hasFileContent()) {
							WwRichmessage.FileMessage fmsg = item.getFileContent();
							AttachInfo attach = new AttachInfo();
							attach.extension = StringUtils2
									.bytesToStringSafe(fmsg.fileName);

							// A name already used in the compose directory, or by a favorite or
							// WWFTN attachment, gets an indexed variant from uniqueAttachName.
							// extension keeps the plain file name that is later passed to
							// FileDownloadEngine.
							if (nameExistsInComposeDir(attach.extension)) {
								attach.setName(uniqueAttachName(attach.extension));
							} else {
								attach.setName(attach.extension);
							}
							attach.setId(StringUtils2
									.bytesToStringSafe(fmsg.fileId));
							attach.setSize(fmsg.size);
							attach.setAesKey(fmsg.aesKey);
							attach.setType(0);
							attach.setThumbnailBitmap(ImageUtils
									.getBitmapFromResource(WeworkUtil
											.getFileTypeIcon(attach.getName())));

							// Without a mail or bound account the file must be attached as a local
							// copy. Content type 20 marks a WWFTN file, which always needs the
							// copy; every other file content is tagged FAVORITE.
							boolean copyRequired = !AccountManager
									.isMailAccount()
									&& !AccountManager.isBoundAccount();
							if (item.getContentType() == 20) {
								attach.setFileType(AttachInfo.FileType.WWFTN);
								copyRequired = true;
							} else {
								attach
										.setFileType(AttachInfo.FileType.FAVORITE);
							}

							// The copy is made now only when getFileState returns 257 for the
							// file. Otherwise the path stays unset, and checkFavoriteAttachments
							// downloads and copies the file before sending.
							if (copyRequired
									&& FileDownloadEngine.getInstance()
											.getFileState(attach.getId(),
													attach.extension,
													attach.getSize(), null) == 257) {
								String filePath = getComposeDirectory()
										+ attach.getName();
								boolean isCopyOK = FileUtil.copyFile(
										FileDownloadEngine
												.getDefaultDownloadFilePath(
														attach.getId(),
														attach.extension),
										filePath);
								if (!isCopyOK) {
									Logger
											.e(TAG,
													"SELECT_FAVORITE_ATTACH copy file fail ",
													filePath);
								}
								attach.setFilePath(filePath);
							}

							attachPanel.addAttachment(attach);
							isContentModified = true;
						}
					}

					StatisticsUtil.reportCount(78502205, "ChooseFavAtt", 1);
				}
				FavoriteManager.getInstance().setCurrentEntity(null);
				refreshAttachmentFooter();
			}
			break;

		}
	}


	/**
	 * Keeps the extension and appends _NN to the base name until the name is free. It checks
	 * favorite and WWFTN attachments first, then files in the compose directory, and the index
	 * keeps counting across both loops. For example, with report.pdf taken in the panel and
	 * report_01.pdf already on disk, the result is report_02.pdf. A name that is free in both
	 * places is returned as it is.
	 */
	private String uniqueAttachName(String path){
		String pureName = FileUtil.getFileNameWithoutExtension(path);
		String ext = FileUtil.getFileExtension(path);
		int index = 1;

		String selecteName = pureName + "." + ext;

		while( hasAttachmentNamed(selecteName) ){
			selecteName = String.format("%s.%s", formatIndexedName(pureName, index), ext);
			++index;
		}

		while( FileUtil.isFileExist(getComposeDirectory() + selecteName) ){
			selecteName = String.format("%s.%s", formatIndexedName(pureName, index), ext);
			++index;
		}

		return selecteName;
	}

	/**
	 * Indexes below 100 are zero padded to two digits: (a, 7) gives a_07 and (a, 123) gives a_123.
	 */
	private String formatIndexedName(String pureName, int index) {
		return index < 100 ?
				String.format("%s_%02d", pureName, index)
				: String.format("%s_%d", pureName, index);
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////
	// implements
	private String embedAttachmentLinks(String content, ArrayList<WwMail.MailAttachment> final_attaches) {
		// Scans content for local image tags with MailUtil.localImagePattern, adds one type 1
		// MailAttachment per match to final_attaches, and returns the HTML with each tag
		// rewritten. Empty or null content is returned unchanged and nothing is added.
		if( TextUtils.isEmpty(content) ){
			return content;
		}

		ArrayList<MailUtil.CidImageMatch> localImageMatches = new ArrayList<MailUtil.CidImageMatch>();

		Matcher matches = MailUtil.localImagePattern.matcher(content);

		while (matches.find()) {
			final String rawSrc = matches.group(3);
			String filePath = rawSrc;

			// A file outside the compose directory is copied in first, so the attachment url
			// points at the copy.
			filePath = ensureInComposeDir(filePath);

			WwMail.MailAttachment dest_attach = null;

			// 抓取对应的附件结构体引用
			if( composeMail.getInfo().attachList != null ){
				// An existing type 1 attachment whose url bytes equal the raw src is reused as it
				// is, keeping its id, name and size.
				for(WwMail.MailAttachment attach : composeMail.getInfo().attachList){
					if( attach.type == 1
							&& Arrays.equals(rawSrc.getBytes(), attach.url) ){
						dest_attach = attach;
						final_attaches.add(attach);
						break;
					}
				}
			}

			// With no match, a new type 1 attachment is built from the copied file. Its id comes
			// from attachIdMap by raw src, or is freshly generated.
			if( dest_attach == null ){
				dest_attach = new WwMail.MailAttachment();
				dest_attach.name = FileUtil.getFileName(filePath).getBytes();
				dest_attach.url = filePath.getBytes();
				dest_attach.type = 1;
				dest_attach.attachSize = FileUtil.getFileSize(filePath);

				String attachId = attachIdMap.get(rawSrc);
				if( attachId == null ){
					attachId = String.valueOf(Util.GenerateUniqueId());
				}
				dest_attach.attachId = (attachId).getBytes();
				final_attaches.add(dest_attach);
			}

			// 擦除第一组匹配内容
			MailUtil.CidImageMatch brMatch = new MailUtil.CidImageMatch();
			brMatch.url = "";
			brMatch.localUrl = " ";
			brMatch.start = matches.start(1);
			brMatch.end = matches.end(1);
			localImageMatches.add(brMatch);

			// 替换为本地附件样式
			MailUtil.CidImageMatch match = new MailUtil.CidImageMatch();
			match.url = rawSrc;
			match.localUrl = buildAttachmentHtml(filePath, StringUtils2.bytesToStringSafe(dest_attach.attachId));

			// The src replacement runs from one character before group 2 to one character after
			// group 3. buildAttachmentHtml's output opens with its own double quote and ends the
			// file URL with one, so it takes the place of that whole range.
			match.start = matches.start(2) - 1;
			match.end = matches.end(3) + 1;

			localImageMatches.add(match);
		}

		// Replacements are applied from the last recorded range to the first, so an edit only
		// shifts text after it. Ranges still waiting keep valid offsets as long as they were
		// recorded in text order.
		if (localImageMatches.size() > 0) {
			StringBuilder sb = new StringBuilder(content);
			for (int i = localImageMatches.size() - 1; i >= 0; i--) {
				sb.replace(localImageMatches.get(i).start,
						localImageMatches.get(i).end,
						localImageMatches.get(i).localUrl);
			}
			content = sb.toString();
		}

		return content;
	}

	/**
	 * 转为<img src="file://localhost/mnt/sdcard/翻译理论.pdf" class="app-upload-image "
	 * qmtitle="翻译理论.pdf" qmsize="33169" attachid="aazz" />
	 * */
	private String buildAttachmentHtml(String filePath, String attachId) {
		// Produces attribute text, not a whole tag: the quoted file URL, then class, qmtitle,
		// qmsize and attachid attributes, with the size read from the file at call time. For
		// example, the path /c/a.png of 2048 bytes with id 7 yields qmtitle a.png, qmsize 2048 and
		// attachid 7.
		return String
				.format(
						"\"file://localhost%1$s\" class=\"app-upload-image \" qmtitle=\"%2$s\" qmsize=\"%3$d\" attachid=\"%4$s\" ",
						filePath, FileUtil.getFileName(filePath),
						FileUtil.getFileSize(filePath), attachId);
	}

	/**
	 * Returns filePath unchanged when it already contains the compose directory. Otherwise it
	 * copies the file there, using a name from uniqueAttachName when the plain name is taken, and
	 * returns the destination path even when the copy fails, which is only logged. For example,
	 * /sdcard/a.jpg with a.jpg already present becomes the compose directory plus a_01.jpg.
	 */
	private String ensureInComposeDir(String filePath) {
		LogUtil.debug(TAG, "checkAttachmentPath", filePath, getComposeDirectory());
		if( !filePath.contains(getComposeDirectory()) ){
			String dest_file_name = FileUtil.getFileName(filePath);
			String dest_path = getComposeDirectory() + dest_file_name;

			if( nameExistsInComposeDir(dest_file_name) ) {
				String destSelect = uniqueAttachName(filePath);
				dest_path = getComposeDirectory() + destSelect;
			}

			final boolean isCopyOK = FileUtil.copyFile(
					filePath, dest_path);
			if (!isCopyOK) {
				Logger.e(TAG,
						"checkAttachmentPath copy file failure" +
								" src file = " + filePath + ", dest file = " + dest_path);
			}

			filePath = dest_path;
		}
		return filePath;
	}

	/**
	 * Only WWFTN and FAVORITE entries in the panel are compared, and a null attachment array means
	 * no clash.
	 */
	private boolean hasAttachmentNamed(String fileName) {
		if (attachPanel.getAttachments() != null) {
			for (AttachInfo item : attachPanel.getAttachments()) {
				if ((item.getFileType() == AttachInfo.FileType.WWFTN
						|| item.getFileType() == AttachInfo.FileType.FAVORITE)
						&& fileName.equals(item.getName())) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean nameExistsInComposeDir(String fileName){
		return FileUtil.isFileExist(getComposeDirectory() + fileName) || hasAttachmentNamed(fileName);
	}

	/**
	 * Appends a trailing slash when it is missing, so callers can concatenate a file name. Returns
	 * null when the mail has no compose path, and needs composeMail to be loaded.
	 */
	private String getComposeDirectory() {
		String dataPath = composeMail.getComposePath();
		if( dataPath != null && dataPath.charAt(dataPath.length()-1) != '/' ){
			dataPath += "/";
		}
		return dataPath;
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////
	// member functions

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Full screen height in pixels, used later to size the attachment panel to the keyboard.
		screenHeight = metric.heightPixels;

		mRootView = LayoutInflater.from(this).inflate(R.layout.activity_compose_mail_layout, null);
		setContentView(mRootView);

		ViewTreeObserver vto = mRootView.getViewTreeObserver();
		// Keyboard detection takes the decor root height minus the bottom of the visible frame as
		// the keyboard height. Only a change between shown and hidden triggers panel work.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				// 计算出可见屏幕的高度
				getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
				final int diff = getWindow().getDecorView().getRootView()
						.getHeight()
						- r.bottom;

				// The keyboard counts as shown when that gap exceeds WeworkUtil.densityPercent.
				// For example, a root height of 1920 with the visible frame ending at 1100 gives a
				// gap of 820, which is compared against that threshold.
				boolean showKeyboard = diff > WeworkUtil.densityPercent;
				if (isKeyboardShown != showKeyboard) {
					isKeyboardShown = showKeyboard;
					// 差值超过阈值，可以认为是软键盘显示
					Logger.v(TAG, "ongloballayout, keyboard is show = " + isKeyboardShown);
					// When the keyboard appears, the panel is hidden and remembers the keyboard's
					// height: screenHeight minus the visible bottom, for example 1920 - 1100 = 820
					// pixels.
					if (isKeyboardShown) {
						// 键盘显示的时候
						attachPanelHeight = isKeyboardShown ? screenHeight
								- r.bottom : 0;
						hideAttachmentPanel();
						refreshAttachmentFooter();
					} else {
						// 键盘隐藏的时候

						if (!isKeyboardToggling) {
							// A hide started by toggleKeyboard from the footer swaps in the
							// attachment panel; any other hide just closes it.
							hideAttachmentPanel();
						} else {
							showAttachmentPanel();
						}
						refreshAttachmentFooter();
					}
					isKeyboardToggling = false;
				}
			}
		});

		// Views must exist before loadMail, which fills them. loadComposeData delivers the sender
		// data later through a callback.
		initViews();

		loadComposeData();

		final Mail intentMail = getIntent().getParcelableExtra("extra_key_mail");
		fromImConversation = getIntent().getBooleanExtra(
				"extra_key_conv", false);
		composeType = (ComposeType) getIntent().getSerializableExtra(
				"extra_key_compose_type");

		// Draft variants of reply and forward are normalised so that loadMail still splits off the
		// quoted original. isDraftEdit keeps the draft from being deleted on an unmodified exit.
		if (composeType == ComposeType.FORWARD_DRAFT) {
			composeType = ComposeType.FORWARD;
			isDraftEdit = true;
		}
		if (composeType == ComposeType.REPLY_DRAFT) {
			composeType = ComposeType.REPLY;
			isDraftEdit = true;
		}

		// Without a mail extra, MailService is asked for a draft. A found draft switches the
		// screen to DRAFT; otherwise loadMail falls back to the compose mail returned by
		// GetComposeMail.
		if (intentMail == null) {
			// 如果Intent中没有传递Mail对象，则获取草稿

			getMailService().GetDraftMail(intentMail, new IGetDraftMailCallback() {
				@Override
				public void onResult(Mail mail) {
					if (mail != null) {
						composeType = ComposeType.DRAFT;
						isDraftEdit = true;
						loadMail(mail);
					} else {
						loadMail(intentMail);
					}
					// After the asynchronous load, info is rebuilt from the views and copied into
					// mailProto, and the send button reflects the loaded recipients.
					collectMailInfo(false);
					try {
						mailProto = WwMail.Mail.parseFrom(MessageNano.toByteArray(composeMail
								.getInfo()));
					} catch (Throwable e) {
						e.printStackTrace();
					}
					updateSendButton();
				}
			});
		} else {
			loadMail(intentMail);
		}

		if (AccountManager.isContactSyncNeeded()) {
			Application.getInstance()
					.GetProfileManager().GetCurrentProfile()
					.getServiceManager().GetMailService().SyncContacts();
		}
	}

	/**
	 * Binds the top bar, address rows, editor and attachment area, then reads whether previews and
	 * this screen must show a watermark.
	 */
	private void initViews() {
		mScrollView = (ScrollView)mRootView.findViewById(R.id.item_top_container);
		contentFrame = (FrameLayout) findViewById(R.id.framelayout);

		initTopBar();

		initAddressFields();

		initContentEdit();

		initAttachmentArea();

		this.showWaterMask = EnterpriseManager.isMailWatermarking();
	}

	/**
	 * Looks the service up through the current profile on every call instead of caching it.
	 */
	private MailService getMailService() {
		return Application.getInstance()
				.GetProfileManager().GetCurrentProfile()
				.getServiceManager().GetMailService();
	}

	/** 初始化WebView */
    private void initWebView() {
        // Builds the read-only view of the quoted original mail and inserts it at index 1 of
        // compose_content_container. loadMail creates it only for replies and forwards.
        originalWebView = new WebView(this);
        // When the web view takes focus, focus returns to the editor after 300 ms unless a long
        // click on the view cleared shouldRestoreContentFocus. The flag is set back to true
        // afterwards, so only that one restore is skipped.
        originalWebView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    contentEdit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (shouldRestoreContentFocus) {
                                contentEdit.requestFocus();
                            }
                            shouldRestoreContentFocus = true;
                        }
                    }, 300);
                }
            }
        });
        originalWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                shouldRestoreContentFocus = false;
                return false;
            }
        });
        WebSettings originalWebViewSetting = originalWebView.getSettings();
        // JavaScript stays enabled for the loaded page. On HONEYCOMB and later the
        // searchBoxJavaBridge_ interface is removed from the view.
        originalWebViewSetting.setJavaScriptEnabled(true);
        originalWebViewSetting.setDefaultTextEncodingName("utf-8");
        originalWebViewSetting.setAppCacheMaxSize(1024 * 1024 * 8);
        originalWebViewSetting.setAppCacheEnabled(true);
        originalWebViewSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            originalWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        originalWebView.setHorizontalScrollBarEnabled(false);
        originalWebView.setVisibility(View.GONE);

        // The page reports taps through console messages. Exactly APP.gobleClick() shows a hint
        // toast, and exactly APP.gobleDoubleClick() opens the quote dialog through handler message
        // 0; all messages are still passed on to the default handling.
        originalWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cmsg) {
                // 检查单击信息
                if (TextUtils.equals(cmsg.message(), "APP.gobleClick()")) {
                    onSingleClickEdit();
                }
                // 检查双击信息
                if (TextUtils.equals(cmsg.message(), "APP.gobleDoubleClick()")) {
                    onDoubleClickEdit();
                }
                return super.onConsoleMessage(cmsg);
            }
        });
        originalWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LinearLayout) findViewById(R.id.compose_content_container)).addView(originalWebView, 1);
    }

	private void destroyWebView() {
		if (originalWebView != null) {
			originalWebView.destroy();
		}
	}

	public void onSingleClickEdit() {
		Toast.makeText(this, AppUtils
				.getString(R.string.double_click_to_edit), Toast.LENGTH_SHORT)
				.show();
	}

	public void onDoubleClickEdit() {
		// Handled as message 0 of mHandler, which shows the dialog offering to edit the original.
		mHandler.sendMessage(mHandler
				.obtainMessage(0));
	}

	/**
	 * 显示原信件内容
	 *
	 */
	public void showOriginalContent(String content) {
		// originalContent is stored even when empty. getContentHtml appends it to the editor HTML,
		// so the quoted part is sent unchanged unless quoteOriginalContent moves it into the
		// editor.
		originalContent = content;
		if (content == null || "".equals(content)) {
			originalWebView.setVisibility(View.GONE);
			return;
		} else {
			originalWebView.setVisibility(View.VISIBLE);
			String originalHead = ResourceLoader
					.readTemplate(this, ResourceLoader.TEMPLATE_DIR, "compose_original_head");
			String originalTail = ResourceLoader
					.readTemplate(this, ResourceLoader.TEMPLATE_DIR, "compose_original_tail");

			// The original is wrapped between head and tail templates read from resources and
			// loaded as UTF-8 HTML under a fixed base URL.
			originalWebView.loadDataWithBaseURL("file:///read?t=mail",
					originalHead + content + originalTail, "text/html",
					"UTF-8", null);
		}
	}

	private void initAttachmentArea() {
		attachFooter = (ComposeMailFooter) findViewById(R.id.item_attachment_toolbar);
		attachPanel = (ComposeAttachmentPanel) findViewById(R.id.item_attachment_panel);

		attachFooter.setCallback(new ComposeMailFooter.FooterCallback() {
			@Override
			public void onFooterClicked(ComposeMailFooter view,
					View clickedView) {
				// Footer tap: with the keyboard up, toggleKeyboard hides it and the layout
				// listener then shows the panel. With the panel open, toggleKeyboard brings the
				// keyboard back and hides the panel. Otherwise the panel opens at
				// attachPanelHeight.
				if (isKeyboardShown) {
					toggleKeyboard();
				} else {
					if (isAttachmentPanelVisible()) {
						toggleKeyboard();
					} else {
						showAttachmentPanel();
						refreshAttachmentFooter();
					}
				}
				mRootView.requestLayout();
			}

			@Override
			public void onFooterDismissed() {
			}
		});

		attachPanel.setCallback(new ComposeAttachmentPanel.AttachmentPanelCallback() {
			@Override
			public void onClick(ComposeAttachmentPanel view, ComposeAttachmentPanel.ClickEvent event) {
				if (event == ComposeAttachmentPanel.ClickEvent.SELECT_IMAGE) {
					// The album picker's result comes back as request code 4; the other literal
					// arguments are passed to CustomAlbumActivity as they stand.
					CustomAlbumActivity.launchWithPath(ComposeMailActivity.this,
							4,
							AppUtils.getString(R.string.mail_add_image), null,
							9, true, 2);

				} else if (event == ComposeAttachmentPanel.ClickEvent.SELECT_FAVORITE) {
					Intent intent = new Intent(ComposeMailActivity.this,
							MyFavoriteActivity.class);
					startActivityForResult(intent,
							5);
				}
			}

			@Override
			public void onAttachmentClicked(final AttachInfo attach) {
				// Builds an action sheet for each tap. Delete is always offered, insert into
				// content only for images whose file exists, and preview for WWFTN and FAVORITE
				// entries or any attachment whose local file exists.
				KeyedTaskList opList = new KeyedTaskList();
				
				opList.addItem(AppUtils.getString(R.string.mail_delete_attach),
						new Runnable() {
					@Override
					public void run() {
						// 删除附件
						attachPanel.removeAttachment(attach);
						isContentModified = true;
						refreshAttachmentFooter();
					}
				});

				if (attach.getFileType() == AttachInfo.FileType.IMAGE
						&& FileUtil.isFileExist(attach.getFilePath())) {
					opList.addItem(AppUtils
							.getString(R.string.mail_add_attach_to_content),
							new Runnable() {
								@Override
								public void run() {
									contentEdit.insertLocalImage(attach
											.getFilePath());
								}
							});
				}

				if (attach.getFileType() == AttachInfo.FileType.WWFTN
						|| attach.getFileType() == AttachInfo.FileType.FAVORITE
						|| FileUtil.isFileExist(attach.getFilePath())) {
					opList.addItem(AppUtils.getString(R.string.mail_preview_attach),
							new Runnable() {
								@Override
								public void run() {
									//预览附件信息
									if (attach.getFileType() == AttachInfo.FileType.IMAGE
											&& FileUtil.isFileExist(attach
													.getFilePath())) {
										// Image preview pages through every image attachment with
										// an existing file, starting at the tapped one. With a
										// single attachment only that file is shown.
										AttachInfo[] all = attachPanel
												.getAttachments();
										List<String> paths = new ArrayList<String>();
										int current = 0;
										if (all != null && all.length > 1) {
											for (AttachInfo att : all) {
												if (att != null
														&& att.getFileType() == AttachInfo.FileType.IMAGE
														&& FileUtil.isFileExist(att.getFilePath())) {
													if( att == attach ){
														current = paths.size();
													}
													paths.add(att.getFilePath());
												}
											}
										} else {
											paths.add(attach.getFilePath());
										}
										
										CommonImagePagerActivity
												.startImagePagerWithSavedDataAndWaterMask(
														ComposeMailActivity.this,
														0,
														paths
																.toArray(new String[0]),
														current,
														false, null, showWaterMask);
									} else if (attach.getFileType() == AttachInfo.FileType.VIDEO
											&& FileUtil.isFileExist(attach
													.getFilePath())) {
										if (!StringUtils2.isEmpty(attach
												.getFilePath())) {
											// A video is copied once into the download cache under
											// its file name, and the player opens it from there.
											String videoPath = FileDownloadEngine
													.getCacheFilePath(FileUtil
															.getFileName(attach
																	.getFilePath()));
											if (!FileUtil
													.isFileExist(videoPath)) {
												FileUtil.copyFile(attach
														.getFilePath(),
														videoPath);
											}

											ShowImageController
													.startByVideoPath(
															attach.getThumbnailPath(),
															videoPath, attach.getSize(), attach.getSize(),
															1,
															showWaterMask, 0L);
										} else {
											ToastUtil
													.showRes(
															R.string.mail_preview_video_failed,
															Toast.LENGTH_LONG);
										}
									} else if (attach.getFileType() == AttachInfo.FileType.FAVORITE) {
										// Favorite files are previewed through
										// FileDownloadPreviewActivity by id and AES key; any
										// exception is ignored.
										try {
											FileDownloadPreviewActivity
													.previewFile(
															ComposeMailActivity.this,
															attach.getName(),
															attach.getId(),
															attach.getSize(), attach.getSize(),
															attach.getFilePath(), null, 
															attach.getAesKey(),
															9,
															showWaterMask);
										} catch (Exception e) {
										}
									} else if (attach.getFileType() == AttachInfo.FileType.FILE) {
										try {
											// Plain files are copied to a temp path once and
											// previewed from there; any error is ignored.
											String destPath = FileDownloadEngine
													.getTempFilePath(FileUtil.getFileName(attach.getFilePath()));
											if (!FileUtil.isFileExist(destPath)) {
												FileUtil
														.copyFile(
																attach.getFilePath(),
																destPath);
											}

											FileDownloadEngine.previewKnownFile(
													ComposeMailActivity.this,
													destPath, destPath, 0L, 0L, 0L, 0L,
													9,
													showWaterMask, false);
										} catch (Throwable e) {
										}
									}
								}
							});
				}

				DialogUtil.showProvidedList(ComposeMailActivity.this,
						attach.getName(), opList);
			}
		});

		// Sets the footer's count and open state once the panel exists, before any attachment is
		// loaded.
		refreshAttachmentFooter();
	}

	private void initContentEdit() {
		contentEdit = (QMEditText) findViewById(R.id.item_content_edit);
		
		// The shared focus listener collapses the Cc and Bcc rows when the editor gains focus and
		// both are empty.
		contentEdit.setOnFocusChangeListener(mOnFocusChangeListener);
	}

	private void initTopBar() {
		mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);

		mTopBarView
				.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
					@Override
					public void onTopBarViewButtonClicked(View view,
							int buttonId) {
						// Button 1 is back, routed through the same save prompt as the back key.
						// Button 32 is send, which first refreshes info from the views because
						// validation reads it.
						switch (buttonId) {
						case 1:
							confirmExit();
							break;
						case 32:
							collectMailInfo(false);
							if (validateBeforeSend()) {
								setNicknameThenSend();
							}
							break;
						}
					}
				});

		mTopBarView.setButton(1,
				R.drawable.top_bar_back_normal, null);
		mTopBarView.setButton(2, 0,
				AppUtils.getString(R.string.mail_compose_title));
		mTopBarView.setButton(32, 0,
				AppUtils.getString(R.string.mail_send_mail));
	}

	private void initAddressFields() {
		toAddressInput = (AddressTokenInputView) findViewById(R.id.item_to);
		ccAddressInput = (AddressTokenInputView) findViewById(R.id.item_cc);
		bccAddressInput = (AddressTokenInputView) findViewById(R.id.item_bcc);

		senderEdit = (EditText) findViewById(R.id.item_sender);
		senderSummary = (TextView) findViewById(R.id.item_all_in_one);
		subjectEdit = (EditText) findViewById(R.id.item_subject);

		expandContainer = findViewById(R.id.item_expand_container);

		// Tapping the one-line sender summary expands the full address block; tapping the sender
		// field opens the alias picker.
		senderSummary.setOnClickListener(mOnClickListener);
		senderEdit.setOnClickListener(mOnClickListener);
		subjectEdit.setOnFocusChangeListener(mOnFocusChangeListener);

	}

	// 显示/隐藏附件列表
	private void showAttachmentPanel() {
		// The panel height is set from attachPanelHeight each time the panel is shown, so it
		// follows the last measured keyboard height.
		ViewGroup.LayoutParams params = attachPanel
				.getLayoutParams();
		params.height = attachPanelHeight;
		attachPanel.setLayoutParams(params);
		attachPanel.setVisibility(View.VISIBLE);
	}

	private void hideAttachmentPanel() {
		attachPanel.setVisibility(View.GONE);
	}

	private boolean isAttachmentPanelVisible() {
		return attachPanel.getVisibility() == View.VISIBLE
				&& attachPanel.getLayoutParams().height > 0;
	}

	private void refreshAttachmentFooter() {
		// The footer badge and open state are recomputed from the panel after each change, and
		// requestLayout lets the root resize around it.
		attachFooter.setAttachNum(attachPanel.getAttachmentCount());
		attachFooter.setPanelOpen(isAttachmentPanelVisible());
		mRootView.requestLayout();
	}

	private void toggleKeyboard() {
		Logger.v(TAG, "togglekeyboard");
		// Flags the change so the layout listener knows the next keyboard hide should show the
		// panel. Showing the keyboard also hides the panel at once.
		isKeyboardToggling = true;
		if (isKeyboardShown) {
			AppUtils.hideSoftInput(this);
		} else {
			AppUtils.showKeyboardOnFocus(contentEdit);
			hideAttachmentPanel();
		}
	}

	private boolean shouldCollapse() {

		// Collapse is allowed only when Cc and Bcc hold no tokens; otherwise the expanded rows
		// stay visible.
		if (!ccAddressInput.hasTokens()
				&& !bccAddressInput.hasTokens())
			return true;

		return false;
	}

	// 设置地址栏的展开状态
	private void setExpandedAddressVisible(boolean shouldExpand) {
		// The expand container and the summary line are always set to opposite visibility.
		expandContainer.setVisibility(shouldExpand ? View.VISIBLE : View.GONE);
		senderSummary.setVisibility(shouldExpand ?  View.GONE : View.VISIBLE);
	}

	private void expandAddressFields() {
		setExpandedAddressVisible(true);
		ccAddressInput.setFocus();
	}

	private void collapseAddressFields() {
		setExpandedAddressVisible(false);
	}

	private void updateSendButton() {
		// Sending needs at least one To token and a sender address that passes
		// MailUtil.isValidEmail. Cc or Bcc alone do not enable the button.
		boolean canSend = toAddressInput.hasTokens()
				&& MailUtil.isValidEmail(currentSender.email);
		mTopBarView.getButton(32).setEnabled(canSend);
	}

	/**
	 * Appends the quoted original HTML after the editor HTML. quoteOriginalContent empties it once
	 * it has been moved into the editor.
	 */
	private String getContentHtml() {
		String content = contentEdit.getHtmlContent();
		if (originalContent != null) {
			content += originalContent;
		}
		return content;
	}

	/** 收集基础信息，附件列表需要特殊处理 */
	private void collectMailInfo(boolean isEmbedImageNeeded) {
		// With isEmbedImageNeeded false it prepares a draft or the pre-send check. With true it
		// prepares the final send, embedding local images as attachment references and big
		// attachments as HTML. Any exception is logged and leaves info partly updated, since
		// fields are assigned one by one.
		try {
			WwMail.Mail info = composeMail.getInfo();

			// to List
			info.toList = WwMail.MailAddress.emptyArray();
			// Each address list is reset to an empty array first, so removed tokens disappear and
			// an empty field stores an empty array rather than null; Cc and Bcc follow the same
			// steps.
			if( toAddressInput.getTokenCount() > 0 ){
				ArrayList<WwMail.MailAddress> dest = new ArrayList<WwMail.MailAddress>();
				for(ContactEmail contact : toAddressInput.toArray(new ContactEmail[toAddressInput.getTokenCount()])){
					WwMail.MailAddress addr = new WwMail.MailAddress();
					addr.address = contact.email.getBytes();
					addr.name = contact.name.getBytes();
					dest.add(addr);
				}

				if( dest.size() > 0 ) {
					info.toList = new WwMail.MailAddress[dest.size()];
					info.toList = dest.toArray(info.toList);
				}
			}

			// cc List
			info.ccList = WwMail.MailAddress.emptyArray();
			if( ccAddressInput.getTokenCount() > 0 ) {
				ArrayList<WwMail.MailAddress> dest = new ArrayList<WwMail.MailAddress>();
				for (ContactEmail contact : ccAddressInput.toArray(
						new ContactEmail[ccAddressInput.getTokenCount()])) {
					WwMail.MailAddress addr = new WwMail.MailAddress();
					addr.address = contact.email.getBytes();
					addr.name = contact.name.getBytes();
					dest.add(addr);
				}

				if( dest.size() > 0 ) {
					info.ccList = new WwMail.MailAddress[dest.size()];
					info.ccList = dest.toArray(info.ccList);
				}
			}

			// bcc list
			info.bccList = WwMail.MailAddress.emptyArray();
			if( bccAddressInput.getTokenCount() > 0 ) {
				ArrayList<WwMail.MailAddress> dest = new ArrayList<WwMail.MailAddress>();
				for(ContactEmail contact : bccAddressInput.toArray(
						new ContactEmail[bccAddressInput.getTokenCount()])){
					WwMail.MailAddress addr = new WwMail.MailAddress();
					addr.address = contact.email.getBytes();
					addr.name = contact.name.getBytes();
					dest.add(addr);
				}

				if( dest.size() > 0 ) {
					info.bccList = new WwMail.MailAddress[dest.size()];
					info.bccList = dest.toArray(info.bccList);
				}
			}

			// subject
			info.subject = subjectEdit.getText().toString().getBytes();

			// sender
			WwMail.MailAddress addr = new WwMail.MailAddress();
			// The sender is always written from currentSender, which stays empty until
			// loadComposeData or the picker fills it.
			addr.address = currentSender.email.getBytes();
			addr.name = currentSender.name.getBytes();
			info.from = addr;

			// content
			String content = getContentHtml();
			ArrayList<WwMail.MailAttachment> final_attaches = new ArrayList<WwMail.MailAttachment>();

			// For sending, the stored HTML has its local images rewritten. For drafts the stored
			// HTML keeps them as they are and only the editor HTML is scanned, so the quoted
			// original is not searched and inline images still reach final_attaches.
			if (isEmbedImageNeeded) {
				content = embedAttachmentLinks(content, final_attaches);
			} else {
				embedAttachmentLinks(contentEdit.getHtmlContent(), final_attaches);
			}
			info.content = content.getBytes();
			// The abstract is the editor's plain text, without the quoted original.
			info.abstract_ = contentEdit.getText().toString().getBytes();

			// attachment

			if (attachPanel.getAttachments() != null) {
				for (AttachInfo attach : attachPanel.getAttachments()) {
					// Type 0 entries are regular attachments. An existing entry of the same type
					// with an equal id and name is carried over unchanged, keeping fields such as
					// mailId and url.
					if (attach.getType() == 0) {
						boolean alreadyExists = false;
						if( info.attachList != null) {
							for (WwMail.MailAttachment existAttach : info.attachList) {
								if (existAttach.type == 0
										&& StringUtils2
										.bytesToStringSafe(existAttach.attachId).equals(
												attach.getId())
										&& StringUtils2
										.bytesToStringSafe(existAttach.name).equals(
												attach.getName())) {

									alreadyExists = true;
									final_attaches.add(existAttach);
									break;
								}
							}
						}

						if (!alreadyExists) {
							// A new entry is written for an attachment that is not WWFTN and
							// either is not FAVORITE or belongs to a mail or bound account. It is
							// also written for any file whose download state is 257 and whose
							// local path is known. Anything else is left out until
							// checkFavoriteAttachments has fetched it.
							if( (attach.getFileType() != AttachInfo.FileType.WWFTN
									&& (AccountManager.isMailAccount()
									|| AccountManager.isBoundAccount()
									|| attach.getFileType() != AttachInfo.FileType.FAVORITE))
									|| (FileDownloadEngine.getInstance()
									.getFileState(attach.getId(), attach.extension,
											attach.getSize(), null) == 257 &&
											!TextUtils.isEmpty(attach.getFilePath()))
									) {
								WwMail.MailAttachment protoAtt = new WwMail.MailAttachment();
								protoAtt.type = 0;
								protoAtt.name = attach.getName().getBytes();
								protoAtt.attachSize = attach.getSize();
								protoAtt.attachId = attach.getId().getBytes();
								protoAtt.size = attach.extensionText().getBytes();
								// WWFTN files, attachments without an id, and accounts that are
								// neither mail nor bound accounts point at the local file through
								// url. All others reference the source mail by mailId, with local
								// set to false.
								if (attach.getFileType() == AttachInfo.FileType.WWFTN
										|| StringUtils2.isEmpty(attach.getId())
										|| (!AccountManager.isMailAccount()
										&& !AccountManager.isBoundAccount())) {
									if (attach.getFilePath() != null) {
										protoAtt.url = attach.getFilePath().getBytes();
									}
								} else {
									protoAtt.mailId = attach.getMailId().getBytes();
									protoAtt.local = false;
								}
								final_attaches.add(protoAtt);
							}
						}
					}
				}
			}

			// Type 2 entries are big attachments. On send, each one is appended to the content as
			// HTML built from two asset templates with $size$, $download$, $name$, $expire$,
			// $expireTime$ and $icon$ filled in, and it is not kept in attachList. For drafts it
			// stays a type 2 entry.
			if (isEmbedImageNeeded) {
				StringBuilder sb = new StringBuilder();
				sb.append(StringUtils2
						.bytesToNormalizedString(composeMail.getInfo().content));
				SimpleDateFormat sdf = new SimpleDateFormat(
						AppUtils
								.getString(R.string.time_pattern_1));

				if (attachPanel.getAttachments() != null) {
					for (AttachInfo att : attachPanel.getAttachments()) {
						if (att.getType() == 2) {
							String size = att.extensionText();
							String downloadLink = att.getDownloadUrl();
							String fileName = att.getName();

							// getExpire is in seconds: 1000 becomes a Date of 1000000 ms,
							// formatted with time_pattern_1, while $expireTime$ gets the raw
							// seconds.
							Date expireDate = new Date(att.getExpire() * 1000L);
							String expire = sdf.format(expireDate);
							String expireTime = String.format("%d", att
									.getExpire());
							String icon = getAttachmentIcon(att.getName());
							try {

								String bigattachItem_template = FileUtil
										.readAssetFile(
												ComposeMailActivity.this,
												"template/bigattachItem_template.html",
												"UTF-8");
								String bigattachItem_wrapper = FileUtil
										.readAssetFile(
												ComposeMailActivity.this,
												"template/bigattachItemWrapper_template.html",
												"UTF-8");
								bigattachItem_wrapper = bigattachItem_wrapper
										.replace("$content$",
												bigattachItem_template
														.replace("$size$", size)
														.replace("$download$",
																downloadLink)
														.replace("$name$", fileName)
														.replace("$expire$", expire)
														.replace("$expireTime$",
																expireTime)
														.replace("$icon$", icon));
								sb.append(bigattachItem_wrapper);
							} catch (IOException e) {
								e.printStackTrace();
								Logger.e(TAG, e.toString());
							}
						}
					}
				}
				WwMail.Mail mi = composeMail.getInfo();
				mi.content = sb.toString().getBytes();
				composeMail.setInfo(mi);
			} else if (attachPanel.getAttachments() != null) {
				for (AttachInfo attach : attachPanel.getAttachments()) {
					if (attach.getType() == 2) {
						boolean alreadyExists = false;
						if( info.attachList != null ) {
							for (WwMail.MailAttachment existAttach : info.attachList) {
								if (existAttach.type == 2
										&& StringUtils2
										.bytesToStringSafe(existAttach.attachId)
										.equals(attach.getId())
										&& StringUtils2
										.bytesToStringSafe(existAttach.name).equals(
												attach.getName())) {
									alreadyExists = true;
									final_attaches.add(existAttach);
									break;
								}
							}
						}

						if (!alreadyExists) {
							WwMail.MailAttachment protoAttach = new WwMail.MailAttachment();
							protoAttach.type = 2;
							protoAttach.name = attach.getName().getBytes();
							protoAttach.attachSize = attach.getSize();
							protoAttach.attachId = attach.getId().getBytes();
							protoAttach.size = attach.extensionText().getBytes();
							if( StringUtils2.isEmpty(attach.getId()) ) {
								protoAttach.url = attach.getFilePath().getBytes();
							}else{
								protoAttach.mailId = attach.getMailId().getBytes();
								protoAttach.local = false;
							}
							final_attaches.add(protoAttach);
						}
					}
				}
			}

			// create fixed attach proto

			info.attachList = new WwMail.MailAttachment[final_attaches.size()];
			// attachList is replaced as a whole, so entries not collected above are dropped.
			info.attachList = final_attaches
					.toArray(info.attachList);

			composeMail.setInfo(info);

		} catch (Throwable e) {
			Logger.w(TAG, "collectMailInfo ", e);
		}
	}

	/**
	 * Picks an icon image address by the text after the first dot. Only an exact lowercase match
	 * against the fifteen listed suffixes replaces the generic icon. For example, a.pdf gets the
	 * pdf icon, while a.b.pdf yields b.pdf and A.PDF yields PDF, and both keep the generic icon.
	 */
	private String getAttachmentIcon(String fileName) {
		String desPath = "http://res.mail.qq.com/zh_CN/htmledition/images/fj/fu_qita.gif";
		int index = fileName.indexOf('.');
		if (index != -1) {
			String[] fileNames = { "bmp", "doc", "eml", "exl", "gif", "html",
					"jpg", "mov", "pdf", "ppt", "psd", "rar", "swf", "tu",
					"txt" };
			String suffix = fileName.substring(index + 1, fileName.length());
			for (String name : fileNames) {
				if (name.equals(suffix)) {
					desPath = String
							.format(
									"http://res.mail.qq.com/zh_CN/htmledition/images/fj/fu_%s.gif",
									name);
					break;
				}
			}
		}
		return desPath;
	}

	/**
	 * Reads info as stored by the preceding collectMailInfo call, so that call must come first.
	 * Returns true only when every check passes. Each warning dialog returns false and, where it
	 * offers to continue, calls setNicknameThenSend itself.
	 */
	private boolean validateBeforeSend() {
		boolean send = false;
		// 1. 收件人邮箱地址合法
		// 2. 主题不为空
		// 3. 提到附件时已添加附件
		ArrayList<String> wrongAddrs = new ArrayList<String>();

		WwMail.Mail mail = composeMail.getInfo();

		ArrayList<WwMail.MailAddress> allAddresses = new ArrayList<WwMail.MailAddress>();
		if( mail.toList != null ) {
			for (WwMail.MailAddress addr : mail.toList)
				allAddresses.add(addr);
		}
		if( mail.ccList != null ) {
			for (WwMail.MailAddress addr : mail.ccList)
				allAddresses.add(addr);
		}
		if( mail.bccList != null ) {
			for( WwMail.MailAddress addr : mail.bccList )
				allAddresses.add(addr);
		}

		// Every To, Cc and Bcc address is checked, and all invalid ones are listed in one dialog
		// joined by commas. That dialog offers no way to continue sending.
		for(WwMail.MailAddress mailAddress : allAddresses){
			String email = StringUtils2.bytesToStringSafe(mailAddress.address);
			boolean isEmailValid = MailUtil.isValidEmail(email);
			if( !isEmailValid ){
				wrongAddrs.add(email);
			}
		}

		if (wrongAddrs.size() > 0) {
			StringBuilder sb = new StringBuilder(AppUtils
					.getString(R.string.mail_wrong_email));
			for (int i = 0; i < wrongAddrs.size(); i++) {
				sb.append(wrongAddrs.get(i));
				if (i != wrongAddrs.size() - 1) {
					sb.append(",");
				}
			}

			DialogUtil.showSimpleDialog(ComposeMailActivity.this,
					AppUtils.getString(R.string.mail_wrong_title), sb
							.toString(), AppUtils
							.getString(R.string.common_ok), null, null);
		} else {
			String mailSubject = StringUtils2.bytesToTrimmedString(mail.subject);
			// The subject is trimmed first, so a blank subject counts as empty. Sending continues
			// only on BUTTON_NEGATIVE of this dialog.
			if (StringUtils2.isEmpty(mailSubject)) {
				// 主题为空
				DialogUtil.showSimpleDialog(ComposeMailActivity.this,
						AppUtils.getString(R.string.common_tips), AppUtils
								.getString(R.string.mail_has_no_subject),
						AppUtils.getString(R.string.common_cancel), AppUtils
								.getString(R.string.mail_continue_send),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case DialogInterface.BUTTON_NEGATIVE:
									setNicknameThenSend();
									break;
								case DialogInterface.BUTTON_POSITIVE:
									break;
								}
							}
						});
				return false;
			} else {
				int attachCount = attachPanel.getAttachmentCount();
				// Having no attachments while the attachment keyword appears in the subject or the
				// content prompts the user. The content checked here includes the quoted original.
				if (attachCount <= 0
						&& (StringUtils2.bytesToStringSafe(mail.subject).indexOf(
								AppUtils.getString(R.string.mail_attachment_keyword)) != -1 || StringUtils2
								.bytesToStringSafe(mail.content).indexOf(
										AppUtils.getString(R.string.mail_attachment_keyword)) != -1)) {
					// 附件数量
					DialogUtil.showSimpleDialog(
							ComposeMailActivity.this,
							AppUtils.getString(R.string.common_tips),
							AppUtils.getString(R.string.mail_forget_add_attachment),
							AppUtils.getString(R.string.common_cancel),
							AppUtils.getString(R.string.mail_continue_send),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									switch (which) {
									case DialogInterface.BUTTON_NEGATIVE:
										setNicknameThenSend();
										break;
									case DialogInterface.BUTTON_POSITIVE:
										break;
									}
								}
							});
					return false;
				}
			}

			send = true;
		}

		return send;
	}

	/** 检查收藏附件是否已下载，然后发送 */
	private void checkFavoriteAttachmentsThenSend() {
		AppUtils.hideSoftInput(this);
		// holder lets the wrapper below run the real handler at most once. Whichever of the 30
		// second timeout or the download chain reports first is acted on, and the later report is
		// dropped.
		final CommonCallbacks.CommonCallback[] holder = new CommonCallbacks.CommonCallback[] {
			new CommonCallbacks.CommonCallback() {
				@Override
				public void onResult(int errorCode, int arg1, int arg2,
						String message, Object obj) {
					// A nonzero code means nothing was missing (-1) or all downloads finished (1),
					// so the mail goes out. 0 means a download failed or timed out, and the user
					// may still send with BUTTON_POSITIVE.
					if( errorCode != 0 ){
						sendMail();
					}else{
						DialogUtil
								.showSimpleDialog(
										ComposeMailActivity.this,
										AppUtils
												.getString(R.string.mail_fav_att_send_failed_title),
										AppUtils
												.getString(R.string.mail_fav_att_send_failed_tip),
										AppUtils
												.getString(R.string.mail_fav_att_send_failed_action),
										AppUtils.getString(R.string.common_cancel),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												switch (which) {
												case DialogInterface.BUTTON_POSITIVE:
													sendMail();
													break;
												}
											}
										});
					}
				}
			}		
		};
 
		checkFavoriteAttachments(new CommonCallbacks.CommonCallback() {
			@Override
			public void onResult(int errorCode, int arg1, int arg2,
					String message, Object obj) {
				LogUtil.debug(TAG, "sendMail checkfd", errorCode);
				if( holder[0] != null ){
					// The progress dialog opened by checkFavoriteAttachments is closed before the
					// result is handled.
					DialogUtil.dismissProgress3(ComposeMailActivity.this);
					holder[0].onResult(errorCode, arg1, arg2, message, obj);
				}
				holder[0] = null;
			}
		});

	}

	/**
	 * The sender's display name is saved through SetAccountNickname before anything else. A
	 * nonzero error stops the send and shows a failure toast.
	 */
	private void setNicknameThenSend(){
		getMailService().SetAccountNickname(currentSender.email,
				currentSender.name, new ISetAccountNicknameCallback() {
					@Override
					public void onResult(int errorCode) {
						Logger.w(TAG, "SetAccountNickname err:", errorCode);
						if( errorCode != 0 ){
							ToastUtil.showWithIcon(
									AppUtils.getString(R.string.mail_send_fail),
									R.drawable.icon_fail);
							return;
						}
						checkFavoriteAttachmentsThenSend();
					}
				});
	}

	private void sendMail() {
		// The final collection embeds local images and big attachment HTML. When
		// showCompressOptionsIfNeeded opens its dialog, the send continues from there; otherwise
		// the mail is sent here. The SendMail counter is reported even when nothing was sent.
		collectMailInfo(true);
		if( hasComposeMail() && !showCompressOptionsIfNeeded() ) {
			String contentText = StringUtils2.bytesToNormalizedString(composeMail.getInfo().content);
			// The content_no_margin marker is swapped for content_margin in the stored HTML before
			// saveInfo persists it.
			contentText = contentText.replace("content_no_margin", "content_margin");
			composeMail.getInfo().content = contentText.getBytes();
			composeMail.saveInfo();

			// Removing before adding keeps a single registration of mailObserver when the user
			// sends again after a failure. Auto-save stops first so no tick saves a draft over the
			// mail being sent.
			composeMail.RemoveObserver(mailObserver);
			composeMail.AddObserver(mailObserver);
			stopAutoSave();
			getMailService().SendMail(composeMail);
			if (fromImConversation) {
				StatisticsUtil.reportCount(78502205,
						"im_to_mail_send", 1);
			}
		}
		StatisticsUtil.reportCount(78502205, "SendMail", 1);
	}


	/**
	 * Turns image: and audio: tags in newly entered text into spans. start is the offset of that
	 * text in the editor, so a tag at index i of content sits at start + i in the editor.
	 */
	@SuppressWarnings("unchecked")
	private void insertInlineImages(int start, String content) {
		SpannableStringBuilder ssb = (SpannableStringBuilder) contentEdit.getText();
		ImageSpan[] ssbs;
		// 添加上图片
		Pattern imageTagPattern = Pattern.compile("image:.*?;");
		Matcher imageTagMatcher = imageTagPattern.matcher(content);
		while (imageTagMatcher.find()) {
			// "image:url,pos,gid,source;"
			String tag = imageTagMatcher.group();
			int tagStart = imageTagMatcher.start();
			int spanStart = tagStart + start;
			int spanEnd = spanStart + tag.length();
			ssbs = ssb.getSpans(spanStart, spanEnd, ImageSpan.class);
			if (ssbs.length == 0) { // 没有ImageSpan才添加新的ImageSpan
				Pattern urlPattern = Pattern.compile("(?<=image:).*?(?=;)");
				Matcher urlMatcher = urlPattern.matcher(tag);
				if (urlMatcher.find()) {
					String url = urlMatcher.group();
					if (url.startsWith("http")) {
						contentEdit.addImageSpan(0, url, spanStart, spanEnd, isLoadingContent);
					} else if (url.startsWith("cid:")) {
						Logger.d("inlineimgtest", "addProtocolInlineImg : " + url);
						contentEdit.addCidImageSpan(url, spanStart, spanEnd);
					} else if (url.startsWith("file:///android_asset")) {
						contentEdit.addUrlImage(url, spanStart, spanEnd);
					} else if (url.startsWith("file://")) {
						Logger.d("inlineimgtest", "addLocalImg : " + url);
						contentEdit.addLocalImageSpan(url.replace("file://localhost", ""), spanStart, spanEnd, isLoadingContent);
					} else {
						contentEdit.addUrlImage(url, spanStart, spanEnd);
					}
				}
			}
		}

		// 添加音频附件
		Pattern audioTagPattern = Pattern.compile("audio:.*?;");
		Matcher audioTagMatcher = audioTagPattern.matcher(content);
		while (audioTagMatcher.find()) {
			/** audio:id=369;src=audio/audio0000.arm;name=38428.arm;size=38428; */
			// "audio:"src,name,size;"
			String src = "";
			String name = "";
			String size = "";

			String audioTag = audioTagMatcher.group();
			// src, name and size are pulled out by separate lookbehind patterns. A tag is skipped
			// when any of them is empty, and size must then parse as a long.
			Pattern audioPattern = Pattern.compile("(?<=src=).*?(?=;)");
			Matcher audioMatcher = audioPattern.matcher(audioTag);
			if (audioMatcher.find()) {
				src = audioMatcher.group();
			}
			audioPattern = Pattern.compile("(?<=name=).*?(?=,)");
			audioMatcher = audioPattern.matcher(audioTag);
			if (audioMatcher.find()) {
				name = audioMatcher.group();
			}
			audioPattern = Pattern.compile("(?<=size=).*?(?=,)");
			audioMatcher = audioPattern.matcher(audioTag);
			if (audioMatcher.find()) {
				size = audioMatcher.group();
			}
			if (src.equals("") || name.equals("") || size.equals("")) {
				continue;
			}
			int tagStart = audioTagMatcher.start();
			int spanStart = tagStart + start;
			int spanEnd = spanStart + audioTag.length();
			// When the tag reaches the end of the text, a newline is appended first so the audio
			// span has a character after it.
			if (spanEnd >= ssb.length()) {
				ssb.append('\n');
			}
			contentEdit.addAttachmentSpan(name, Long.parseLong(size), src, spanStart, spanEnd, isLoadingContent);
		}

		// The loading flag reaches the span helpers only on the first pass after setContentText.
		if (isLoadingContent) {
			isLoadingContent = false;
		}
	}

	/**
	 * Keeps a full-width image on its own line. It looks for an image span that starts right after
	 * the changed range and, if that image is exactly as wide as the editor's content area,
	 * restores or inserts the newline before it.
	 */
	@SuppressWarnings("unchecked")
	private void handleImageSpanNewline(CharSequence s, int start, int before, int count) {
		SpannableStringBuilder ssb = (SpannableStringBuilder) contentEdit.getText();
		ImageSpan[] ssbs = ssb.getSpans(start, ssb.length(), ImageSpan.class);
		if (ssbs != null && ssbs.length > 0) {
			ImageSpan img = null;
			for (int i = 0; i < ssbs.length; i++) {
				img = ssbs[i];
				int imgStart = ssb.getSpanStart(img); // 图片的起始位置
				if (imgStart == start + count) {
					break;
				} else {
					img = null;
				}
			}
			if (img != null) {
				WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE); // 获取系统的窗口工具
				Display display = manager.getDefaultDisplay(); // 获取默认显示
				float density = getResources().getDimension(R.dimen.compose_content_edit_paddinghor);
				// Content width is the display width minus one minus both horizontal paddings. For
				// example, 1080 with a padding of 48 gives 1080 - 1 - 96 = 983 pixels.
				int contentWidth = (int) (display.getWidth() - 1 - 2 * density); // 获取窗口显示内容的宽度

				// 处理图片和EditText宽度一样时，起始位置加换行的问题
				if (img.getDrawable().getBounds().width() == contentWidth) {
					String added = s.subSequence(start, start + count).toString(); // 新添加的内容
					// 判断换行符是添加还是删除
					if (before == 1 && count == 0) {
						// 删除
						String charBefore = start > 0 ? s.subSequence(start - 1, start).toString() : ""; // 起始位置的前一位，目标是判断换行符是否被删除
						// 图片前的换行符被删除时，重新补上换行
						if (start > 0 && !charBefore.equals("\n")) {
							// When a single character was deleted and the character now before the
							// image is not a newline, a newline is put back and the cursor stays
							// at start.
							ssb.insert(start + count, "\n");
							contentEdit.setSelection(start);
						}
					} else {
						// 添加
						if (!added.equals("\n")) {
							// Any insertion other than a lone newline gets a newline placed
							// between it and the image.
							ssb.insert(start + count, "\n");
							contentEdit.setSelection(start + count);
						}
					}
				}
			}
		}
	}

	/**
	 * Handles text typed right after a span. When the last image span before start ends exactly at
	 * start, its right edge reaches the content width, and the next character is not a newline, a
	 * newline is inserted after the image. Single-character deletions are left alone.
	 */
	@SuppressWarnings("unchecked")
	private void handleQuoteNewline(CharSequence s, int start, int before, int count) {
		SpannableStringBuilder ssb = (SpannableStringBuilder) contentEdit.getText();

		ImageSpan[] ssbs = ssb.getSpans(0, start, ImageSpan.class);

		if (ssbs != null && ssbs.length > 0) {
			// 取最后一个图片

			ImageSpan img = ssbs[ssbs.length - 1];
			ssb.getSpanStart(img); // 图片的起始位置

			// 图片的结束位置是正在编辑内容的起始位置
			if (ssb.getSpanEnd(img) == start) {
				String charAfter = start < s.length() - 1 ? s.subSequence(start,
						start + 1).toString() : ""; // 起始位置的后一位

				if (!(before == 1 && count == 0) && !charAfter.equals("\n")) {

					WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE); // 获取系统的窗口工具
					Display display = manager.getDefaultDisplay(); // 获取默认显示
					float density = getResources().getDimension(R.dimen.compose_content_edit_paddinghor);
					int contentWidth = (int) (display.getWidth() - 1 - 2 * density); // 获取窗口显示内容的宽度

					// 图片占满一行时，在图片后加换行
					if (img.getDrawable().getBounds().right >= contentWidth) {
						ssb.insert(start, "\n");
						contentEdit.setSelection(start + count + 1);
					}
				}

			}
		}

		// Audio spans get the same treatment, without any width check.
		AudioSpan[] ssbs1 = ssb.getSpans(0, start, AudioSpan.class);

		if (ssbs1 != null && ssbs1.length > 0) {
			// 取最后一个音频

			AudioSpan audio = ssbs1[ssbs1.length - 1];
			ssb.getSpanStart(audio); // 音频的起始位置

			// 音频的结束位置是正在编辑内容的起始位置
			if (ssb.getSpanEnd(audio) == start) {
				String charAfter = start < s.length() - 1 ? s.subSequence(start,
						start + 1).toString() : ""; // 起始位置的后一位

				if (!(before == 1 && count == 0) && !charAfter.equals("\n")) {
					// 音频占位一行需要加一个换行符
					ssb.insert(start, "\n");
					contentEdit.setSelection(start + count + 1);
				}
			}
		}

	}

	/**
	 * 设置正文
	 *
	 */
	public void setContentText(String html, boolean parseHtml) {
		// A null html is treated as empty. Parsed html goes through HtmlSpanBuilder so that images
		// and formatting become spans; otherwise the text is set literally.
		if (html == null) {
			html = "";
		}
		isLoadingContent = true;
		if (parseHtml) {
			spanHelper = new HtmlSpanBuilder(html);
			Spanned spanned = spanHelper.toSpanned();
			contentEdit.setText(spanned);
		} else {
			contentEdit.setText(html);
		}
		// The watcher is attached 500 ms after setText, so loading the content neither marks the
		// mail modified nor runs the span handling. Edits made in that first half second are not
		// seen by it.
		ThreadUtil.runDelayed(new Runnable() {
			@Override
			public void run() {
				contentEdit.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						SpannableStringBuilder ssb = (SpannableStringBuilder) contentEdit.getText();
						// Only the inserted slice is scanned for tags; both newline rules then
						// look at the full text.
						CharSequence addText = ssb.subSequence(start, start + count);
						insertInlineImages(start, addText.toString());
						// 换行的
						handleImageSpanNewline(s, start, before, count);
						handleQuoteNewline(s, start, before, count);
						isContentModified = true;
					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});
			}
		}, 500);
	}

	private void sendCursorPosition(int position) {
		mHandler.sendMessage(mHandler.obtainMessage(
				1, position, 0, null));
	}

	/**
	 * 将原文追加到正文末尾
	 */
	private void quoteOriginalContent() {
		// Appends the quoted original as spans and empties originalContent so that getContentHtml
		// does not add it a second time. The read-only web view is then hidden and destroyed.
		HtmlSpanBuilder spanHelper = new HtmlSpanBuilder(originalContent);
		Spanned origin = spanHelper.toSpanned();
		contentEdit.append(origin);
		originalContent = "";
		// The cursor moves to the start through handler message 1 rather than directly.
		sendCursorPosition(0);
		originalWebView.setVisibility(View.GONE);
		destroyWebView();
	}

	private Timer autoSaveTimer = null;

	private boolean shouldRestoreContentFocus = true;

	/**
	 * A daemon timer that fires after 100 ms and then every 10 seconds. Each tick only posts
	 * message 2, so collecting and saving happen on the handler's thread. Calling this again adds
	 * another repeating task to the same timer.
	 */
	private void startAutoSave() {
		if (autoSaveTimer == null) {
			autoSaveTimer = new Timer(true);
		}
		autoSaveTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				mHandler.sendMessage(mHandler
						.obtainMessage(2));
			}
		}, 100, 10000L);
	}

	/**
	 * Cancels and clears the timer. The null field is also what the handler checks before saving a
	 * queued tick.
	 */
	private void stopAutoSave() {
		if (autoSaveTimer != null) {
			autoSaveTimer.cancel();
			autoSaveTimer = null;
		}
	}

	/**
	 * Returns true when it shows the compression dialog, which then sends the mail itself. Returns
	 * false when there is no mail, no attachment, or no local image attachment of type 0 or 1; the
	 * caller then sends directly.
	 */
	private boolean showCompressOptionsIfNeeded(){
		if( !hasComposeMail() ){
			return false;
		}

		final WwMail.MailAttachment[] attachments = composeMail.getInfo().attachList;

		if( attachments != null && attachments.length > 0 ) {
			final float smallRatio = 0.3f;
			final float middleRatio = 0.5f;
			final float bigRatio = 0.8f;
			final float originRatio = 1.0f;

			long nonImageAttaches = 0;
			long smallAttachesEstimateSize = 0;
			long middleAttachesEstimateSize = 0;
			long bigAttachesEstimateSize = 0;
			HashSet<String> existSet = new HashSet<String>();
			long existFileSize = 0;
			long needToCompressAttachesSize = 0;

			// Type 2 entries, missing files and repeated paths are skipped. Non-image sizes are
			// summed separately; image sizes go to existFileSize for inline type 1 and to
			// needToCompressAttachesSize for type 0.
			for( WwMail.MailAttachment attach : attachments ){
				if( attach.type == 2 ) {
					continue;
				}

				String destFilePath = StringUtils2.bytesToStringSafe(attach.url);

				if (!FileUtil.isFileExist(destFilePath) ||
						existSet.contains(destFilePath)) {
					continue;
				}

				existSet.add(destFilePath);

				String ext=  FileUtil.getFileExtension(destFilePath);

				if (!FileDownloadEngine.isImageFile(ext)) {
					nonImageAttaches += attach.attachSize;
					continue;
				}

				if( attach.type == 1 ) {
					existFileSize += attach.attachSize;
				}else if( attach.type == 0 ){
					needToCompressAttachesSize += attach.attachSize;
				}

				// Each option's estimate is the ratio squared times the size times 1.3, truncated
				// into the long sum. A 1,000,000 byte image gives about 117,000 for small, 325,000
				// for middle and 832,000 for big, while the original option shows the full size.
				// Non-image sizes are added to every option.
				if( ext.equalsIgnoreCase("png") ) {
					smallAttachesEstimateSize += smallRatio * smallRatio * attach.attachSize * (double) 1.3f;
					middleAttachesEstimateSize += middleRatio * middleRatio * attach.attachSize * (double) 1.3f;
					bigAttachesEstimateSize += attach.attachSize * (bigRatio * bigRatio) * (double) 1.3f;
				}else{
					smallAttachesEstimateSize += smallRatio * smallRatio * attach.attachSize * 1.3f;
					middleAttachesEstimateSize += middleRatio * middleRatio * attach.attachSize * 1.3f;
					bigAttachesEstimateSize += bigRatio * bigRatio * attach.attachSize * 1.3f;
				}
			}

			// The dialog appears only when the image sizes counted above add up to more than zero.
			if( existFileSize + needToCompressAttachesSize > 0 ) {
				final String title = AppUtils.getString(R.string.mail_compress_title);
				String compressOptionSmall = String.format(
						AppUtils.getString(R.string.mail_compress_option_small),
						FileUtil.formatFileSizeOneDecimal(
								smallAttachesEstimateSize + nonImageAttaches));
				String compressOptionMiddle = String.format(
						AppUtils.getString(R.string.mail_compress_option_middle),
						FileUtil.formatFileSizeOneDecimal(
								middleAttachesEstimateSize + nonImageAttaches));
				String compressOptionBig = String.format(
						AppUtils.getString(R.string.mail_compress_option_big),
						FileUtil.formatFileSizeOneDecimal(
								bigAttachesEstimateSize + nonImageAttaches));
				String compressOptionOrigin = String.format(
						AppUtils.getString(R.string.mail_compress_option_original),
						FileUtil.formatFileSizeOneDecimal(
								needToCompressAttachesSize + (existFileSize + nonImageAttaches)));

				List<String> compressList = new ArrayList<String>();
				compressList.add(compressOptionSmall);
				compressList.add(compressOptionMiddle);
				compressList.add(compressOptionBig);
				compressList.add(compressOptionOrigin);

				DialogUtil.showStringList(this, title, compressList, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The option index maps to a ratio: 0 is small at 0.3, 1 is middle at 0.5,
						// 2 is big at 0.8 and 3 is original at 1.0. Only ratios below 1.0 change
						// any file.
						float ratio = 1.0f;
						switch( which ){
							case 0:
								ratio = smallRatio;
								break;
							case 1:
								ratio = middleRatio;
								break;
							case 2:
								ratio = bigRatio;
								break;
							case 3:
								ratio = originRatio;
								break;
						}

						if( ratio < originRatio ) {
							HashSet<String> compressedSet = new HashSet<String>();
							for (WwMail.MailAttachment attach : attachments) {
								if (attach.type == 2) {
									continue;
								}

								String destFilePath = StringUtils2.bytesToStringSafe(attach.url);

								if (!FileUtil.isFileExist(destFilePath) ) {
									continue;
								}

								String ext = FileUtil.getFileExtension(destFilePath);
								if (FileDownloadEngine.isImageFile(ext)) {
									// Each distinct image file is converted once into a temp file
									// in the compose directory, named by ImageCache.hashKeyForDisk
									// of its path, and then moved over the source file. Every
									// entry for an image, duplicates included, then gets its size
									// refreshed from disk.
									if (compressedSet.add(destFilePath)) {
										String tempPic = getComposeDirectory()
												+ ImageCache
												.hashKeyForDisk(destFilePath);

										ImageUtils
												.convertImageFile(destFilePath,
														tempPic, ratio);

										boolean isMoveOK = FileUtil
												.moveFile(tempPic,
														destFilePath);
										if (!isMoveOK) {
											Logger.e(TAG, "compress image failed. "
													+ destFilePath);
										}
									}

									attach.attachSize = FileUtil
											.getFileSize(destFilePath);
								}
							}
							// saveInfo persists the new sizes before the observer is registered
							// and the mail is sent.
							composeMail.saveInfo();
						}

						composeMail.RemoveObserver(mailObserver);
						composeMail.AddObserver(mailObserver);
						stopAutoSave();
						getMailService().SendMail(composeMail);
						if (fromImConversation) {
							StatisticsUtil.reportCount(78502205,
									"im_to_mail_send", 1);
						}
					}
				});
			}else{
				return false;
			}
			return true;
		}

		return false;
	}

	@Override
	public void finish() {
		// After finishing, the keyboard is hidden and searchRequestId is set to -1, so
		// onSearchText only shows a late result whose request id is -1.
		super.finish();
		AppUtils.hideSoftInput(ComposeMailActivity.this);
		searchRequestId = -1;
	}

	/**
	 * Makes sure each WWFTN attachment, and each FAVORITE one when the account is neither a mail
	 * nor a bound account, has a local copy in the compose directory. Files already downloaded
	 * (state 257) are copied now; the rest are downloaded one after another. The callback gets -1
	 * when nothing needed downloading, 1 when all downloads finished, and 0 on a failure or after
	 * 30 seconds; the timeout call can come in addition to the real result.
	 */
	private void checkFavoriteAttachments(
			final CommonCallbacks.CommonCallback callback) {

		if (attachPanel.getAttachments() != null
				&& attachPanel.getAttachments().length > 0) {
			final List<AttachInfo> fdList = new ArrayList<AttachInfo>();
			boolean copyRequired = AccountManager.isMailAccount()
					|| AccountManager.isBoundAccount();
			for (AttachInfo attach : attachPanel.getAttachments()) {
				// The second half of this test only limits the first half to the two file types.
				// In effect it selects WWFTN always, and FAVORITE only when copyRequired is false.
				if( ( attach.getFileType() == AttachInfo.FileType.WWFTN
						|| (!copyRequired
								&& attach.getFileType() == AttachInfo.FileType.FAVORITE) )
					&& ( attach.getFileType() == AttachInfo.FileType.FAVORITE
						|| attach.getFileType() == AttachInfo.FileType.WWFTN ) ){
					if (FileDownloadEngine.getInstance().getFileState(
							attach.getId(), attach.extension, attach.getSize(),
							null) != 257) {
						fdList.add(attach);
					} else {
						String filePath = getComposeDirectory()
								+ attach.getName();
						boolean isCopyOK = FileUtil.copyFile(
								FileDownloadEngine.getDownloadFilePath(attach.getId(), attach.extension, true),
								filePath);
						if (!isCopyOK) {
							Logger.e(TAG,
									"check SELECT_FAVORITE_ATTACH copy file failure ",
									filePath);
						}

						attach.setFilePath(filePath);
					}
				}
			}

			if (fdList.size() <= 0) {
				if (callback != null) {
					callback.onResult(-1, 0, 0, null, null);
				}
			} else {
				LogUtil.debug(TAG, "checkAndDownloadFavaAttaches", fdList.size());
				// A finished download does not cancel this 30 second timer; the caller's holder
				// drops whichever report comes second.
				ThreadUtil.runDelayed(new Runnable() {
					@Override
					public void run() {
						LogUtil.debug(TAG,
								"checkAndDownloadFavaAttaches time out",
								fdList.size());
						if (callback != null) {
							callback.onResult(0, 0, 0, null, null);
						} else {
							DialogUtil
									.dismissProgress3(ComposeMailActivity.this);
						}
					}
				}, 30000);

				DialogUtil
						.showProgress(ComposeMailActivity.this,
								AppUtils.getString(R.string.sending));
				downloadFavoriteAttachments(fdList,
						callback);
			}
		} else {
			if (callback != null) {
				callback.onResult(-1, 0, 0, null, null);
			}
		}
	}

	/**
	 * Downloads the head of fdList and recurses from the completion callback until the list is
	 * empty, so the list must not be empty on entry. A failed download ends the chain and reports
	 * 0, leaving the remaining files undownloaded.
	 */
	private void downloadFavoriteAttachments(final List<AttachInfo> fdList,
			 final CommonCallbacks.CommonCallback callback) {
		final AttachInfo attach = fdList.remove(0);
		FileDownloadEngine.getInstance().downloadFileWithProgress(
				attach.getId(), attach.extension, 0, attach.getSize(),
				attach.getAesKey(), null, null, null,
				new FileTransferEngine.DownloadCallback() {
					@Override
					public void onDownloadCompleted(String fileId, int errCode) {
						LogUtil.debug(TAG, "downloadFavaAtts", fileId,
								errCode, fdList.size());
						if (errCode == 0) {
							// The downloaded file is copied into the compose directory under the
							// attachment's display name, which uniqueAttachName made unique when
							// the file was picked.
							String filePath = getComposeDirectory()
									+ attach.getName();
							boolean isCopyOK = FileUtil.copyFile(
									FileDownloadEngine
											.getDownloadFilePath(
													attach.getId(),
													attach.extension, true), filePath);
							if (!isCopyOK) {
								Logger
										.e(TAG,
												"donwload SELECT_FAVORITE_ATTACH 拷贝文件失败 ",
												filePath);
							}

							attach.setFilePath(filePath);

							if (fdList.size() > 0) {
								downloadFavoriteAttachments(
										fdList, callback);
							} else {
								if (callback != null) {
									callback.onResult(1, 0, 0, null, null);
								} else {
									DialogUtil
											.dismissProgress3(ComposeMailActivity.this);
								}
							}
						} else {
							if (callback != null) {
								callback.onResult(0, 0, 0, null, null);
							} else {
								DialogUtil
										.dismissProgress3(ComposeMailActivity.this);
							}
						}
					}

					@Override
					public void onProgressChanged(String fileId,
							int downloadedSize, int notifyType) {
					}
				});
	}

	@Override
	protected boolean shouldShowWaterMask() {
		return showWaterMask;
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////
	// inner class
	AddressTokenInputView.AddressInputCallback addressInputCallback = new AddressTokenInputView.AddressInputCallback() {
		@Override
		public void onAddClicked(AddressTokenInputView sender) {
			// Request codes 1, 2 and 3 tell onActivityResult which field receives the picked
			// contacts. A sender that is none of the three keeps -1, which onActivityResult does
			// not handle.
			int requestCode = -1;
			if (sender == ComposeMailActivity.this.toAddressInput) {
				requestCode = 1;
			} else if (sender == ComposeMailActivity.this.ccAddressInput) {
				requestCode = 2;
			} else if (sender == ComposeMailActivity.this.bccAddressInput) {
				requestCode = 3;
			}

			SelectFactory.startMailSelect(ComposeMailActivity.this, requestCode, null);
		}

		@Override
		public void onTokenClicked(AddressTokenInputView sender,
				ContactEmail token) {
			if( sender.isValidToken(token) ){
				MailUtil.openMailContact(ComposeMailActivity.this, token);
			}
		}

		@Override
		public ContactEmail createToken(AddressTokenInputView sender,
				String token) {
			// Free text typed into a field becomes a token whose name and address are both that
			// text. Its validity is checked later by isValidToken and validateBeforeSend.
			return new ContactEmail(token, token);
		}

		@Override
		public void onTokenRemoved(AddressTokenInputView sender,
				ContactEmail token) {
			// Token changes re-evaluate the send button and mark the mail modified for the exit
			// prompt.
			updateSendButton();
			isContentModified = true;
		}

		@Override
		public void onTokenAdded(AddressTokenInputView sender,
				ContactEmail token) {
			updateSendButton();
			isContentModified = true;
		}

		@Override
		public void onSearchText(final AddressTokenInputView sender, String text) {
			if (contactSearcher == null) {
				contactSearcher = new MailContactSearcher();
			}

			// Every search replaces searchRequestId, so a result from an older search is dropped
			// when it arrives. Empty text clears the suggestions without searching.
			if (!text.isEmpty()) {
				searchRequestId = contactSearcher.search(text,
						new MailContactSearcher.SearchCallback() {
							@Override
							public void onResult(int requestId,
									List<ContactEmail> mailContact) {
								if (requestId == searchRequestId) {
									if (mailContact != null && mailContact.size() > 0) {
										sender.showSuggestions(mailContact);
									} else {
										sender.clearSuggestions();
									}
								}
							}
						});
			} else {
				sender.clearSuggestions();
			}
		}

		@Override
		public void onInputFocusLost(AddressTokenInputView sender) {
			toAddressInput.refresh();
			ccAddressInput.refresh();
			bccAddressInput.refresh();
			if (sender == toAddressInput) {
				// focus moving on into the expanded fields (Cc, Bcc, sender) keeps them open
				if (shouldCollapse() && !expandContainer.hasFocus()) { // 如果cc和bcc都是空，而且to输入框，失去焦点，则收起上面三个框
					collapseAddressFields();
				}
			}
			hideAttachmentPanel();
			mRootView.requestLayout();
		}

		@Override
		public void onInputActivated(AddressTokenInputView sender) {
			// When none of the three fields is active, they all collapse back to their compact
			// form.
			if (!toAddressInput.isActive() && !ccAddressInput.isActive()
					&& !bccAddressInput.isActive()) {
				toAddressInput.collapse();
				ccAddressInput.collapse();
				bccAddressInput.collapse();
			}
			sender.clearSuggestions();
			mRootView.requestLayout();
		}

		@Override
		public void onDeselectOthers(AddressTokenInputView sender) {
			// Only the sending field may keep a selected token; the other two are deselected.
			if (sender != bccAddressInput) {
				bccAddressInput.deselect();
			}
			if (sender != ccAddressInput) {
				ccAddressInput.deselect();
			}
			if (sender != toAddressInput) {
				toAddressInput.deselect();
			}
		}
	};

	private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			if (hasFocus) {
				// Moving into the subject or the body collapses the Cc and Bcc rows when both are
				// empty.
				if ((view == subjectEdit || view == contentEdit)
						&& shouldCollapse()) {
					collapseAddressFields();
					mRootView.requestLayout();
				}
			}
		}
	};

	/**
	 * True when editing an existing draft, set from the intent type or by the draft lookup.
	 * confirmExit then keeps the draft on an unmodified exit.
	 */
	private boolean isDraftEdit = false;

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (view == senderSummary) {
				expandAddressFields();
			} else if (view == senderEdit) {
				// With no aliases from loadComposeData the picker is not offered. A chosen alias
				// replaces currentSender and updates both sender views and the send button.
				if(senderList==null||senderList.isEmpty()) {
					Toast.makeText(getApplicationContext(),
							AppUtils.getString(R.string.mail_no_more_senders),
							Toast.LENGTH_SHORT).show();
				}else {
					SenderPickerDialog sender = new SenderPickerDialog(ComposeMailActivity.this, senderList, currentSender);
					sender.setSenderSelectListener(new SenderPickerDialog.SenderSelectListener() {
						@Override
						public void onSenderSelected(ContactEmail selectSender) {
							currentSender = selectSender;
							senderEdit.setText(currentSender.email);
							senderSummary.setText(currentSender.email);
							updateSendButton();
						}
					});
					sender.setCanceledOnTouchOutside(true);
					try {
						sender.show();
					} catch (Exception e) {
						Logger.w(TAG, "ComposeMailActivity err:", e);
					}
				}

			}

		}
	};

	/**
	 * Registered on composeMail only while a send is running, from sendMail or the compression
	 * dialog. It removes itself once state 1, 2 or 3 arrives.
	 */
	private IMailObserver mailObserver = new IMailObserver() {
		@Override
		public void onAttachmentDownloadStateChanged(Mail mail, int attachIdx) {
		}

		@Override
		public void onSendMailStateChanged(Mail mail, String subject,
				String uniqueID) {
			Logger.d(TAG, "onSendMailStateChanged, " + mail.getSendMailState(),
					mail.getSendMailErrorCode());

			final int sendState = mail.getSendMailState();
			switch (sendState) {
			// State 1 closes the progress dialog, records each attachment name with every To, Cc
			// and Bcc address through MessageSaver, shows a success toast and closes the screen.
			// State 2 shows a failure toast and leaves the screen open for another try.
			case 1:
				DialogUtil.dismissProgress3(ComposeMailActivity.this);

				final WwMail.Mail mailInfo = mail.getInfo();
				if (mailInfo != null && mailInfo.attachList != null
						&& mailInfo.attachList.length > 0) {
					List<String> mailToList = new ArrayList<String>();
					for (WwMail.MailAddress[] addrs : new WwMail.MailAddress[][]{
							mailInfo.toList,
							mailInfo.ccList,
							mailInfo.bccList}) {
						if( addrs != null && addrs.length > 0) {
							for (WwMail.MailAddress mailAddress : addrs) {
								// new String without a charset decodes the bytes with the platform
								// default charset.
								mailToList.add(new String(mailAddress.address));
							}
						}
					}

					for (WwMail.MailAttachment attach : mailInfo.attachList) {
						MessageSaver.recordAttachment(
								new String(attach.name), mailToList);
					}
				}

				ToastUtil.showText(
						AppUtils.getString(R.string.send_success),
						Toast.LENGTH_SHORT);
				finish();
				break;
			case 2:
				DialogUtil.dismissProgress3(ComposeMailActivity.this);
				if (mail.getSendMailErrorCode() == 5006) { // 发送内容过大
					ToastUtil
							.showText(
									AppUtils.getString(R.string.mail_send_fail_size),
									Toast.LENGTH_SHORT);
				} else {
					ToastUtil.showWithIcon(
							AppUtils.getString(R.string.mail_send_fail),
							R.drawable.icon_fail);
				}
				break;
			case 3:
				DialogUtil.dismissProgress3(ComposeMailActivity.this);
				break;
			case 0:
				DialogUtil.showProgress(ComposeMailActivity.this,
						AppUtils.getString(R.string.sending));
				break;
			default:
				DialogUtil.dismissProgress3(ComposeMailActivity.this);
				break;
			}

			if (sendState == 1
					|| sendState == 2
					|| sendState == 3) {
				if (hasComposeMail()) {
					composeMail.RemoveObserver(mailObserver);
				}
			}
		}

		@Override
		public void onSendMailProgressChanged(Mail mail) {
		}

		@Override
		public void onAttacheDownloadProgressChanged(Mail mail, int attachIdx) {

		}
	};

	/** 加载邮件 */
	private void loadMail(Mail mail) {
		// Fills every view from the mail; a null mail is replaced by MailService's current compose
		// mail. Must run after initViews, and runs once per screen, either directly or from the
		// draft callback.
		this.composeMail = mail;
		if (composeMail == null)
			this.composeMail = getMailService().GetComposeMail();

		try {
			mailProto = WwMail.Mail.parseFrom(MessageNano
					.toByteArray(composeMail.getInfo()));
		} catch (Exception e) {
		}

		// to list
		if( composeMail.getInfo().toList != null ) {
			// A missing name falls back to the address, and entries with neither are skipped. Cc
			// and Bcc below follow the same rule.
			for (WwMail.MailAddress address : composeMail.getInfo().toList) {
				String addrName = StringUtils2.bytesToStringSafe(address.name);
				final String addr = StringUtils2.bytesToStringSafe(address.address);
				if( StringUtils2.isEmpty(addrName) ){
					addrName = addr;
				}
				if( !StringUtils2.isEmpty(addrName) || !StringUtils2.isEmpty(addr)) {
					toAddressInput
							.addToken(new ContactEmail(addrName, addr));
				}
			}
		}

		// cc list
		if( composeMail.getInfo().ccList != null ) {
			for (WwMail.MailAddress address : composeMail.getInfo().ccList) {
				String addrName = StringUtils2.bytesToStringSafe(address.name);
				final String addr = StringUtils2.bytesToStringSafe(address.address);
				if( StringUtils2.isEmpty(addrName) ){
					addrName = addr;
				}
				if( !StringUtils2.isEmpty(addrName) || !StringUtils2.isEmpty(addr) ) {
					ccAddressInput.addToken(new ContactEmail(addrName, addr));
				}
			}
		}

		// bcc list
		if( composeMail.getInfo().bccList != null ) {
			for( WwMail.MailAddress address : composeMail.getInfo().bccList ){
				String addrName = StringUtils2.bytesToStringSafe(address.name);
				final String addr = StringUtils2.bytesToStringSafe(address.address);
				if( StringUtils2.isEmpty(addrName) ){
					addrName = addr;
				}
				if( !StringUtils2.isEmpty(addrName) || !StringUtils2.isEmpty(addr) ) {
					bccAddressInput.addToken(new ContactEmail(addrName, addr));
				}
			}
		}

		// subject
		subjectEdit.setText(StringUtils2.bytesToStringSafe(composeMail
				.getInfo().subject));

		// content
		String contentHtml = StringUtils2.bytesToStringSafe(composeMail
				.getInfo().content);
		// cid image references are rewritten by MailUtil.replaceCidImages against the attachment
		// list before the split below. attachIdMap is handed over here so embedAttachmentLinks can
		// consult it later.
		contentHtml = MailUtil.replaceCidImages(contentHtml,
				composeMail.getInfo().attachList, attachIdMap);
		// For replies and forwards the HTML is split at the original-mail marker: text before it
		// stays editable and the rest goes to the web view. When the marker is absent or sits at
		// index 0, everything goes to the web view and the editor starts empty.
		if (composeType == ComposeType.REPLY || composeType == ComposeType.FORWARD) { //回复/转发
			String identifier = "<br/><br/><div style=\"font-size:70%%;padding:2px 0;\">---------------原始邮件---------------</div><div style=\"font-size:70%%;background:#f0f0f0;color:#212121;padding:8px;border-radius:4px\">";
			int index = contentHtml.indexOf(identifier);
			
			initWebView();
			if (index > 0) {
				showOriginalContent(contentHtml.substring(index));
				contentHtml = contentHtml.substring(0, index);
			} else {
				showOriginalContent(contentHtml);
				contentHtml = "";
			}
		}
		// The editor starts with a minimum of two lines, lowered to one only when focus goes
		// straight to the body below.
		contentEdit.setMinLines(2);

		setContentText(composeType == ComposeType.NEW ? "" : contentHtml, true);

		// Tapping the content container puts the cursor at the end of the body and opens the
		// keyboard.
		findViewById(R.id.compose_content_container)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						contentEdit.setSelection(contentEdit.getText().length());
						AppUtils.showKeyboardOnFocus(contentEdit);
					}
				});

		if (composeMail.getInfo().attachList != null && composeMail.getInfo().attachList.length > 0) {
			for (WwMail.MailAttachment attach : composeMail.getInfo().attachList) {
				if( attach.type != 1 ) { // 非正文内嵌图片的附件加入列表
					attachPanel.addAttachment(toAttachInfo(attach));
				}
			}
		}

		updateSendButton();

		// Focus goes to the subject when recipients exist but the subject is empty, to the body
		// when both are set, and to the To field when there are no recipients. Only the recipient
		// case scrolls back to the top.
		if( composeMail.getInfo().toList != null && composeMail.getInfo().toList.length > 0 ) {
			if( TextUtils.isEmpty(subjectEdit.getText()) ) {
				subjectEdit.requestFocus();
				AppUtils.showKeyboardOnFocus(subjectEdit);
			}else{
				contentEdit.setMinLines(1);
				contentEdit.requestFocus();
				AppUtils.showKeyboardOnFocus(contentEdit);
			}
			mScrollView.scrollTo(0, 0);
		}else{
			toAddressInput.getEditText().requestFocus();
			AppUtils.showKeyboardOnFocus(toAddressInput.getEditText());
		}

		sendCursorPosition(0);

		// Auto-save starts only after the mail and views are loaded, so the first tick, 100 ms
		// later, saves what was loaded.
		startAutoSave();

		toAddressInput.setCallback(addressInputCallback);
		ccAddressInput.setCallback(addressInputCallback);
		bccAddressInput.setCallback(addressInputCallback);

		// Attached after setText above, so only user edits of the subject mark the mail modified.
		subjectEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				isContentModified = true;
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Converts a stored attachment into panel data. A non-empty url is taken as a local path; when
	 * that file exists outside the compose directory it is copied in, and the proto's name and url
	 * are rewritten to the copy. The thumbnail is the sibling .thumbnail file when present,
	 * otherwise the file itself, and a size of 0 or less is read from disk.
	 */
	private AttachInfo toAttachInfo(WwMail.MailAttachment attach){
		AttachInfo attachInfo = new AttachInfo();
		attachInfo.setId(StringUtils2.bytesToStringSafe(attach.attachId));
		attachInfo.setName(StringUtils2.bytesToStringSafe(attach.name));
		attachInfo.extension = attachInfo.getName();
		// The proto's size field carries the display extension text, the same text collectMailInfo
		// writes back from extensionText.
		attachInfo.setFileExtension(StringUtils2.bytesToStringSafe(attach.size));
		attachInfo.setType(attach.type);
		attachInfo.setExpire(attach.expire);
		attachInfo.setDownloadUrl(StringUtils2.bytesToStringSafe(attach.url));
		attachInfo.setIconUrl(StringUtils2.bytesToStringSafe(attach.iconUrl));

		if( attach.url != null && attach.url.length > 0 ) {
			attachInfo.setFilePath(StringUtils2.bytesToStringSafe(attach.url));
			if( FileUtil.isFileExist(attachInfo.getFilePath()) ) {
				// check path
				if( !attachInfo.getFilePath().contains(getComposeDirectory()) ){
					String filePath = attachInfo.getFilePath();
					attachInfo.setFilePath(ensureInComposeDir(filePath));
					final String item = attachInfo.getFilePath();
					attachInfo.setName(FileUtil.getFileName(item));
					attach.name = attachInfo.getName().getBytes();
					attach.url = attachInfo.getFilePath().getBytes();
					composeMail.setInfo(composeMail.getInfo()); // save
				}
			}
		}

		if(!StringUtils2.isEmpty(attachInfo.getFilePath())) {
			String thumbPath = attachInfo.getFilePath() + ".thumbnail";
			thumbPath = !FileUtil.isFileExist(thumbPath) ? attachInfo
					.getFilePath() : thumbPath;
			attachInfo.setThumbnailPath(thumbPath);
		}

		// The file type is set only for existing video or image files; other entries keep
		// AttachInfo's default type.
		if (FileUtil.isFileExist(attachInfo.getFilePath())) {
			if (FileUtil.isVideoFile(attachInfo.getFilePath())) {
				attachInfo.setFileType(AttachInfo.FileType.VIDEO);
			} else {
				if (FileUtil.isImageFile(attachInfo.getFilePath())) {
					attachInfo.setFileType(AttachInfo.FileType.IMAGE);
				}
			}
		}

		long fileSize = attach.attachSize;
		attachInfo.setSize(attach.attachSize <= 0 ? FileUtil
				.getFileSize(attachInfo.getFilePath()) : fileSize);

		attachInfo.setMailId(StringUtils2.bytesToStringSafe(attach.mailId));

		return attachInfo;
	}

	/** 获取发件人信息等 */
	private void loadComposeData() {
		// Fills the sender asynchronously: the name from the default nick, the address from the
		// current account, and senderList from the alias list. The alias matching the account
		// address takes the default nick. When the account address is empty, the first alias with
		// a non-empty address becomes the sender. Errors are only logged, and the send button is
		// refreshed either way.
		getMailService().GetComposeData(new IGetComposeMailDataCallback() {
			@Override
			public void onResult(int errCode, WwMail.ComposeData composeData) {
				if (errCode != 0 || composeData == null) {
					Logger.e(TAG, "fetchComposeData failed. errorcode = " + errCode);
				} else {
					String nick = StringUtils2
							.bytesToStringSafe(composeData.defaultNick);
					currentSender.name = nick;
					currentSender.email = AccountManager.getAccount(null).email;
					senderEdit.setText(currentSender.email);
					senderSummary.setText(currentSender.email);
					senderList.clear();
					if (composeData.aliasList != null) {
						for (WwMail.Alias alias : composeData.aliasList) {
							if( StringUtils2
									.bytesToStringSafe(alias.alias)
									.equals(currentSender.email) ){
								alias.nick = currentSender.name.getBytes();
							}
							if (TextUtils.isEmpty(currentSender.email)) {
								currentSender.name = StringUtils2
										.bytesToStringSafe(alias.nick);
								currentSender.email = StringUtils2
										.bytesToStringSafe(alias.alias);
								senderEdit.setText(currentSender.email);
								senderSummary.setText(currentSender.email);
							}
							senderList
									.add(new ContactEmail(StringUtils2
											.bytesToStringSafe(alias.nick),
											StringUtils2
													.bytesToStringSafe(alias.alias)));
						}
					}
				}
				updateSendButton();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Stops the auto-save timer and destroys the web view that shows the quoted original when
		// the screen goes away.
		super.onDestroy();
		stopAutoSave();
		destroyWebView();
	}
}
