/*
 * Holds one favorite's id, sender, author, content and numeric type, and turns the type into a
 * short display summary.
 */
package unnamed;

import android.text.TextUtils;

import com.zhengwu.wuhan.R;

public class FavoriteItem {
	public long itemId;
	/** Who sent it; author is the name shown when no better name is found for this id. */
	public long senderId;
	public String author;
	public CharSequence content;
	public int mType;

	/**
	 * itemId and mType start at -1. A type of -1 falls to the default case and shows the
	 * favorite_type_other string.
	 */
	public FavoriteItem() {
		itemId = -1;
		author = "";
		content = "";
		mType = -1;
	}

	public CharSequence getSummary() {
		int defaultResId = R.string.favorite_type_other;
		String summary = "";
		switch (mType) {
		// Text-like types show the content, or the reference string when the content is empty.
		case 4:
		case 36:
			if (StringUtil3.isEmpty(content)) {
				summary = AppUtils
						.getString(R.string.conversation_summary_reference);
			} else {
				summary = content.toString();
			}
			break;
		case 9:
		case 16:
		case 21:
		case 50:
			defaultResId = R.string.favorite_type_voice;
			break;
		case 7:
		case 14:
		case 19:
		case 48:
			defaultResId = R.string.favorite_type_img;
			break;
		case 5:
		case 17:
		case 22:
		case 23:
		case 51:
			defaultResId = R.string.favorite_type_video;
			break;
		case 6:
			defaultResId = R.string.favorite_type_loc;
			break;
		case 8:
		case 15:
		case 20:
		case 49:
			// File types return at once with content inserted into the file-name format, so the
			// fallback below never applies to them.
			return String.format(
					AppUtils.getString(R.string.favorite_type_file_name),
					content);
		case 13:
			defaultResId = R.string.favorite_type_link;
			break;
		default:
			break;
		}
		// Every other path ends here. For example, mType 7 leaves summary empty and returns the
		// favorite_type_img string.
		if (TextUtils.isEmpty(summary)) {
			summary = AppUtils.getString(defaultResId);
		}
		return summary;
	}
}
