package oicq.wlogin_sdk.request;

/**
 * Stand-in for the wtlogin sign-in SDK's last sign-in record.
 */
public class WloginLastLoginInfo {
    public String mAccount = "";
}
