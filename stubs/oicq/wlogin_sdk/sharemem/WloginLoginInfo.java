package oicq.wlogin_sdk.sharemem;

/**
 * Stand-in for the wtlogin sign-in SDK's stored account record.
 */
public class WloginLoginInfo {
    public String mAccount = "";
    public long mUin;
    public long mAppid;
}
