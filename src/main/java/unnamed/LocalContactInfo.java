package unnamed;

/**
 * 手机通讯录里的一个联系人：名字和号码。
 */
public class LocalContactInfo {
    public String displayName;

    public String phone;
}
