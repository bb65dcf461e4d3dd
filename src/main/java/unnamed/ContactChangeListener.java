/*
 * A one-method listener; the contact type arrives as a plain int code.
 */
package unnamed;

/**
 * 联系人资料补全后的回调，带上改变的联系人类型。
 */
public interface ContactChangeListener {

    void onResult(int contactType);
}
