/*
 * Gives the inherited string helpers another entry point, with isEmptyText forwarding to isEmpty.
 */
package unnamed;

/**
 * 字符串工具 StringUtil3 在电话、名片与邮件界面使用的名字；另加对输入框内容的判空。
 */
public class PhoneUtils extends StringUtil3 {

    public static boolean isEmptyText(CharSequence text) {
        return isEmpty(text);
    }
}
