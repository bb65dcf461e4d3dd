/*
 * One-method listener contract receiving a string, an EmojiInfo and a boolean flag.
 */
package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;

public abstract interface EmojiChangeListener
{
  public abstract void onEmojiChanged(String paramString, EmojiInfo paramEmojiInfo, boolean paramBoolean);
}
