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
import android.widget.LinearLayout;
import android.widget.TextView;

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
		public String headTitle;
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
	private BaseInfo info;

	public CollectionDetailDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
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
		buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		setContentView(root);
	}

	private int dp(int value) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getContext().getResources().getDisplayMetrics()));
	}

	/** The layout of the kind of content, shown above the summary. */
	public void setLayoutRes(int layoutId) {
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
		button.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(CollectionDetailDialog.this, which);
				}
				dismiss();
			}
		});
	}

	/** The dialog's width and least height, in dp. */
	public void setSize(int widthDp, int minHeightDp) {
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
		showContent(textInfo, textInfo.content);
	}

	public void setLinesInfo(TextLinesInfo linesInfo) {
		StringBuilder text = new StringBuilder();
		if (linesInfo.lines != null) {
			for (CharSequence line : linesInfo.lines) {
				if (text.length() > 0) {
					text.append('\n');
				}
				text.append(line);
			}
		}
		showContent(linesInfo, text);
	}

	public void setMediaInfo(MediaInfo mediaInfo) {
		showContent(mediaInfo, join(mediaInfo.titleStr, mediaInfo.remoteUrl));
	}

	public void setVideoInfo(VideoInfo videoInfo) {
		showContent(videoInfo, join(videoInfo.durationText, videoInfo.sizeText));
	}

	public void setFileInfo(FileInfo fileInfo) {
		showContent(fileInfo, join(fileInfo.fileName, fileInfo.sizeText));
	}

	public void setLocationInfo(LocationInfo locationInfo) {
		showContent(locationInfo, join(locationInfo.title, locationInfo.address));
	}

	public void setLinkInfo(LinkInfo linkInfo) {
		showContent(linkInfo, join(linkInfo.title, linkInfo.description));
	}

	public BaseInfo getInfo() {
		return info;
	}

	protected void showContent(BaseInfo info, CharSequence summary) {
		this.info = info;
		contentView.setText(summary);
	}

	private static String join(String first, String second) {
		if (TextUtils.isEmpty(first)) {
			return second == null ? "" : second;
		}
		return TextUtils.isEmpty(second) ? first : first + "\n" + second;
	}

	/** The target conversation is read from the info when the dialog shows. */
	@Override
	public void show() {
		if (info != null && !TextUtils.isEmpty(info.headTitle)) {
			targetView.setText(info.headTitle);
			targetView.setVisibility(View.VISIBLE);
		} else {
			targetView.setVisibility(View.GONE);
		}
		super.show();
	}
}
