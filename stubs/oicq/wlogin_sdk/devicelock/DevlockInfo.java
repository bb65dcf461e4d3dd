package oicq.wlogin_sdk.devicelock;

/**
 * Stand-in for the wtlogin sign-in SDK's device lock info.
 */
public class DevlockInfo {
    public String CountryCode = "";
    public String Mobile = "";
    public int MbItemSmsCodeStatus;
    public int AvailableMsgCount;
    public int TimeLimit;
}
