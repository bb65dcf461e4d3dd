/*
 * Holds one emoji group's list, type code and icon. The type-only constructor fills the list
 * through the overridable loadEmojiList hook. The protobuf constructor builds a type 5 group
 * directly from an EmotionGroupInfo, creating one EmojiInfo through the DAO for each entry.
 */
package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情分组的基类
 */
public class EmojiGroup {


	public List<EmojiInfo> emojiList = null;
	public int mType = 0;
	public int mIconResId = R.drawable.expression85;
	public String groupIconUrl = "";
	public String groupId = "";

	public EmojiGroup(int type) {
		this.mType = type;
		// Runs a subclass override before that subclass's constructor body and field initializers,
		// so the override may rely only on base fields.
		loadEmojiList();
	}

	public EmojiGroup(WwCollection.EmotionGroupInfo info) {
		this.emojiList = new ArrayList<EmojiInfo>();
		this.groupId = StringUtils2.bytesToNormalizedString(info.groupId);
		this.mType = 5;
		String fileId = StringUtils2.bytesToNormalizedString(info.groupiconfileId);
		String aesKey = StringUtils2.bytesToNormalizedString(info.groupiconaesKey);
		StringUtils2.isBlankOrNull(fileId);
		StringUtils2.isBlankOrNull(aesKey);
		// The group icon url is taken only when non-blank; otherwise it stays the empty default.
		if(!StringUtils2.isBlankOrNull((StringUtils2.bytesToNormalizedString(info.groupiconUrl)))){
			this.groupIconUrl = StringUtils2.bytesToNormalizedString(info.groupiconUrl);
		}
		// A null or empty infoList leaves an empty but non-null emojiList.
		if(info.infoList != null && info.infoList.length > 0){
			for(WwCollection.EmotionInfo emotionInfo : info.infoList){
				// Each entry becomes a type 5 EmojiInfo carrying md5, description, an empty
				// string, the cover and emoji urls, the group id, and the width and height.
				EmojiInfo emojiInfo = EmojiManager.getEmojiDao().createEmojiInfo(5,
						StringUtils2.bytesToNormalizedString(emotionInfo.md5),
						StringUtils2.bytesToNormalizedString(emotionInfo.description), "",
						StringUtils2.bytesToNormalizedString(emotionInfo.coverUrl),
						StringUtils2.bytesToNormalizedString(emotionInfo.emoUrl),
						StringUtils2.bytesToNormalizedString(info.groupId), emotionInfo.width, emotionInfo.height);
				this.emojiList.add(emojiInfo);
			}
		}

	}



	protected void loadEmojiList(){
	}
}
