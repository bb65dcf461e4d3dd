package unnamed;

/**
 * 界面上拼接用的固定文字。
 */
public class StringConstants {
    /** Shown after the name of a WeChat user or chat. */
    public static final String WECHAT_SUFFIX = "@WeChat";
}
