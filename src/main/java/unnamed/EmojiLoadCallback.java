/*
 * Receives the emoji an asynchronous load handled, plus a boolean result.
 */
package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;

public abstract interface EmojiLoadCallback
{
  public abstract void onLoaded(EmojiInfo info, boolean result);
}
