package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;

public class EmojiItem2 extends ExpressionManager.DynamicExpression {

    private boolean isLoading = false;
    private static final String TAG = EmojiItem2.class.getSimpleName();

    public EmojiItem2(EmojiInfo emojiInfo) {
        super(emojiInfo);
    }

    /**
     * Wraps the add-icon emoji from the emoji DAO, the add button that ends the list.
     */
    public static EmojiItem2 fromCache() {
        return new EmojiItem2(EmojiManager.getEmojiDao().createAddIconEmojiInfo());
    }

    /**
     * Placeholder built on an empty EmojiInfo and flagged as loading.
     */
    public static EmojiItem2 createLoading() {
        EmojiItem2 t = new EmojiItem2(new EmojiInfo());
        t.setLoading(true);
        return t;
    }


    private void setLoading(boolean isLoading){
        this.isLoading = isLoading;
    }
}
