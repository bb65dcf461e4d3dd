package oicq.wlogin_sdk.request;

import java.util.Map;

/**
 * Stand-in for the wtlogin sign-in SDK's ticket: a signature, its key and its times.
 */
public class Ticket {
    public byte[] _sig;
    public byte[] _sig_key;
    public long _create_time;
    public long _expire_time;
    public Map<String, byte[]> _pskey_map;
}
