/*
 * Builds a confirm dialog entirely in code: a vertical column of title, target line, a body that
 * holds an inflated per-kind layout, a summary line and a row of two buttons. A caller inflates
 * the kind's layout with setLayoutRes, then calls one set...Info method, which fills the views it
 * finds by id in that body and puts into the summary whatever found no view. That same call stores
 * the info through showContent, and show later reads the target conversation from it, so the order
 * is layout, then info, then show. With no layout inflated, every text falls back to the summary
 * line.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog that confirms sending a shared item or a favourite to a conversation: a title, the
 * target conversation, a summary of what is sent (text, lines, a picture, a video, a file, a
 * location or a link) and the two buttons.
 */
public class CollectionDetailDialog extends Dialog {

	/** What every kind of content shows: the target conversation. */
	public static class BaseInfo {
		/**
		 * Read by show: an empty title hides both the layout's head row and the plain target line.
		 */
		public String headTitle;
		/**
		 * Handed to the head row's avatar view only when the layout has a head row and the title
		 * is not empty.
		 */
		public List<String> avatarNames = new ArrayList<String>();
		public int defaultAvatarRes;
	}

	public static class TextInfo extends BaseInfo {
		public CharSequence content;
	}

	public static class TextLinesInfo extends BaseInfo {
		public CharSequence[] lines;
	}

	/** A picture (or a file shown as one). */
	public static class MediaInfo extends BaseInfo {
		public String fileUrl;
		public String fileid;
		public String localPath;
		public String encryptedFileId;
		public String remoteUrl;
		public String titleStr;
		public int type;
		public long durationMs;
		public long fileSize;
		public byte[] aeskey;
		public byte[] encryptKey;
		public byte[] randomKey;
		public byte[] sessionId;
	}

	public static class VideoInfo extends BaseInfo {
		public String fileUrl;
		public String fileId;
		public String encryptedFileId;
		public int type;
		public String durationText;
		public String sizeText;
		public byte[] aesKey;
		public byte[] encryptKey;
		public byte[] randomKey;
		public byte[] sessionId;
	}

	public static class FileInfo extends BaseInfo {
		public String fileId;
		public String fileName;
		public String sizeText;
	}

	public static class LocationInfo extends BaseInfo {
		public String title;
		public String address;
	}

	public static class LinkInfo extends BaseInfo {
		public String imageUrl;
		public String link;
		public String title;
		public String description;
	}

	private final LinearLayout root;
	private final TextView titleView;
	private final TextView targetView;
	private final LinearLayout body;
	private final TextView contentView;
	private final Button positiveButton;
	private final Button negativeButton;
	/**
	 * Set by the last showContent call and read by show and getInfo; it stays null until a
	 * set...Info method runs, and show then hides the target.
	 */
	private BaseInfo info;

	public CollectionDetailDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Sixteen dp in pixels, e.g. 32 px at density 2; the summary gets half of it above and
		// below.
		int padding = dp(16);
		root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(padding, padding, padding, padding);
		titleView = new TextView(context);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		root.addView(titleView);
		targetView = new TextView(context);
		root.addView(targetView);
		body = new LinearLayout(context);
		body.setOrientation(LinearLayout.VERTICAL);
		root.addView(body);
		contentView = new TextView(context);
		contentView.setPadding(0, padding / 2, 0, padding / 2);
		root.addView(contentView);
		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		negativeButton = new Button(context);
		positiveButton = new Button(context);
		// Both buttons get width 0 and weight 1, so they split the row evenly with the negative
		// one on the left; a button hidden by an empty label leaves the whole row to the other.
		buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		setContentView(root);
	}

	private int dp(int value) {
		// Scales by the display density and rounds to whole pixels, e.g. 16 dp at density 1.5
		// gives 24.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getContext().getResources().getDisplayMetrics()));
	}

	/** The layout of the kind of content, shown above the summary. */
	public void setLayoutRes(int layoutId) {
		// Clearing first drops the previous kind's views, so later lookups by id find only the new
		// layout's views; an id of 0 leaves the body empty and every set...Info method falls back
		// to the summary.
		body.removeAllViews();
		if (layoutId != 0) {
			LayoutInflater.from(getContext()).inflate(layoutId, body, true);
		}
	}

	public void setPositiveButton(String label, final DialogInterface.OnClickListener listener) {
		setButton(positiveButton, label, listener, DialogInterface.BUTTON_POSITIVE);
	}

	public void setNegativeButton(String label, final DialogInterface.OnClickListener listener) {
		setButton(negativeButton, label, listener, DialogInterface.BUTTON_NEGATIVE);
	}

	private void setButton(Button button, String label, final DialogInterface.OnClickListener listener, final int which) {
		button.setText(label);
		// An empty or null label hides the button rather than showing a blank one.
		button.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(CollectionDetailDialog.this, which);
				}
				// Dismisses after the listener runs, and also when no listener was given, so every
				// visible button closes the dialog.
				dismiss();
			}
		});
	}

	/** The dialog's width and least height, in dp. */
	public void setSize(int widthDp, int minHeightDp) {
		// These are minimums on the root view, so its content can still make it larger.
		root.setMinimumWidth(dp(widthDp));
		root.setMinimumHeight(dp(minHeightDp));
	}

	public void setTitleText(CharSequence title) {
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
	}

	public void setTitleHidden() {
		titleView.setVisibility(View.GONE);
	}

	public void setTextInfo(TextInfo textInfo) {
		// The whole content goes to the summary line; no layout view is filled.
		showContent(textInfo, textInfo.content);
	}

	public void setLinesInfo(TextLinesInfo linesInfo) {
		StringBuilder text = new StringBuilder();
		if (linesInfo.lines != null) {
			for (CharSequence line : linesInfo.lines) {
				// Separators go only between lines, e.g. {"a", "b"} becomes "a\nb"; null lines
				// give an empty text.
				if (text.length() > 0) {
					text.append('\n');
				}
				text.append(line);
			}
		}
		// When the layout has the chat-text view, the joined text goes there and the null summary
		// hides the summary line; otherwise the summary carries it.
		showContent(linesInfo, fill(R.id.send_favorite_pop_chat_text, text) ? null : text);
	}

	/** A picture shows in the layout's image: by its file id, a downloadable one by its encrypted id first. */
	public void setMediaInfo(MediaInfo mediaInfo) {
		PhotoImageView picture = (PhotoImageView) body.findViewById(R.id.send_favorite_pop_image);
		// The encrypted id is used only for a downloadable type that actually has one; otherwise
		// the plain file id goes in, with the flag argument 1 instead of 0.
		boolean encrypted = MessageItem2.isDownloadableType(mediaInfo.type) && !TextUtils.isEmpty(mediaInfo.encryptedFileId);
		if (picture != null && MessageItem2.isImageLikeType(mediaInfo.type)) {
			picture.setImageByFileId(encrypted ? mediaInfo.encryptedFileId : mediaInfo.fileid, mediaInfo.fileSize, mediaInfo.aeskey,
					encrypted ? 0 : 1, mediaInfo.encryptKey, mediaInfo.randomKey, mediaInfo.sessionId);
		} else if (picture != null) {
			// Types that are not image-like load by URL instead.
			picture.setImage(mediaInfo.fileUrl);
		}
		// Title and remote URL are summarised whether or not a picture was set.
		showContent(mediaInfo, join(mediaInfo.titleStr, mediaInfo.remoteUrl));
	}

	public void setVideoInfo(VideoInfo videoInfo) {
		PhotoImageView preview = (PhotoImageView) body.findViewById(R.id.pop_video);
		if (preview != null) {
			// Passes size 0, where the picture case passes the file size.
			preview.setImageByFileId(videoInfo.fileId, 0L, videoInfo.aesKey, 1, videoInfo.encryptKey, videoInfo.randomKey, videoInfo.sessionId);
		}
		// The non-short-circuit & makes both fill calls run, so each view is set even when the
		// other is missing; filled is true only when both views exist. If the layout lacks
		// video_duration, for instance, the summary repeats both duration and size.
		boolean filled = fill(R.id.video_size, videoInfo.sizeText) & fill(R.id.video_duration, videoInfo.durationText);
		showContent(videoInfo, filled ? null : join(videoInfo.durationText, videoInfo.sizeText));
	}

	public void setFileInfo(FileInfo fileInfo) {
		ImageView icon = (ImageView) body.findViewById(R.id.send_favorite_pop_flag_img);
		if (icon != null) {
			// The icon is picked from the file name's type.
			icon.setImageResource(CollectionEntity.getMessageFileIconRes(fileInfo.fileName));
		}
		boolean filled = fill(R.id.send_favorite_pop_file_name, fileInfo.fileName) & fill(R.id.send_favorite_pop_file_size, fileInfo.sizeText);
		showContent(fileInfo, filled ? null : join(fileInfo.fileName, fileInfo.sizeText));
	}

	public void setLocationInfo(LocationInfo locationInfo) {
		// Same both-views rule as the video: with only one of the two text views, the summary
		// shows title and address on two lines.
		boolean filled = fill(R.id.send_favorite_pop_location_text, locationInfo.title) & fill(R.id.send_favorite_pop_location_text2, locationInfo.address);
		showContent(locationInfo, filled ? null : join(locationInfo.title, locationInfo.address));
	}

	/** A link without a picture shows the web page's default one. */
	public void setLinkInfo(LinkInfo linkInfo) {
		PhotoImageView logo = (PhotoImageView) body.findViewById(R.id.photo_logo);
		if (logo != null && TextUtils.isEmpty(linkInfo.imageUrl)) {
			logo.setImageResource(R.drawable.favorite_web_detail_default_pic);
		} else if (logo != null) {
			logo.setImage(linkInfo.imageUrl);
		}
		boolean filled = fill(R.id.title, linkInfo.title) & fill(R.id.descraption, linkInfo.description);
		// Passing null hides the layout's source view when there is one; its result does not
		// affect the summary.
		fill(R.id.from, null);
		showContent(linkInfo, filled ? null : join(linkInfo.title, linkInfo.description));
	}

	/** Puts the text in the layout's view of that id, hidden when empty; false when the layout has no such view. */
	private boolean fill(int id, CharSequence text) {
		TextView view = (TextView) body.findViewById(id);
		if (view != null) {
			view.setText(text);
			// A view found with empty text is hidden but still counts as filled, so its text is
			// not repeated in the summary.
			view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		}
		return view != null;
	}

	public BaseInfo getInfo() {
		return info;
	}

	/**
	 * Protected so that subclasses route their own info here; each call replaces both the stored
	 * info and the summary, and an empty summary hides the line.
	 */
	protected void showContent(BaseInfo info, CharSequence summary) {
		this.info = info;
		contentView.setText(summary);
		contentView.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
	}

	private static String join(String first, String second) {
		if (TextUtils.isEmpty(first)) {
			// Either part may be missing: join(null, "b") is "b", join("a", "") is "a", join("a",
			// "b") is "a\nb", and two nulls give "".
			return second == null ? "" : second;
		}
		return TextUtils.isEmpty(second) ? first : first + "\n" + second;
	}

	/**
	 * The target conversation is read from the info when the dialog shows: in the layout's head
	 * row with its avatars where the layout has one, else in a line of its own.
	 */
	@Override
	public void show() {
		// Evaluated on every show, so the info stored by the latest set...Info call is what
		// counts.
		boolean hasHead = info != null && !TextUtils.isEmpty(info.headTitle);
		View head = body.findViewById(R.id.head);
		if (head != null && hasHead) {
			((TextView) head.findViewById(R.id.head_title)).setText(info.headTitle);
			// A head row is expected to hold both head_title and head_image; the avatars get the
			// default resource before the name list.
			MultiPhotoImageView avatars = (MultiPhotoImageView) head.findViewById(R.id.head_image);
			avatars.setDefaultAvataRes(info.defaultAvatarRes);
			avatars.setPhotoUrlList(info.avatarNames);
		}
		if (head != null) {
			// The head row is hidden whenever there is no title, even if an earlier show filled
			// it.
			head.setVisibility(hasHead ? View.VISIBLE : View.GONE);
		}
		targetView.setText(hasHead ? info.headTitle : null);
		// The plain target line shows only when there is a title and the layout has no head row,
		// so the title never appears twice.
		targetView.setVisibility(hasHead && head == null ? View.VISIBLE : View.GONE);
		super.show();
	}
}
