package oicq.wlogin_sdk.sharemem;

/**
 * Stand-in for the wtlogin sign-in SDK's basic user info; empty until a sign-in fills it.
 */
public class WloginSimpleInfo {
    public long _uin;
    public byte[] _nick = new byte[0];
    public byte[] _img_url = new byte[0];
    public byte[] _gender = new byte[] {-1};
    public byte[] _age = new byte[] {0};
}
