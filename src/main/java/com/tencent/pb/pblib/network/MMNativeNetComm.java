package com.tencent.pb.pblib.network;

/**
 * What the native network layer and the app hand each other: the account a link is made for, and
 * the report of one network action.
 */
public class MMNativeNetComm {

    /** The account of the link; empty until the native layer has one. */
    public static class AccountInfo {
        public int uin;
        public String userName = "";
    }

    /** One network action: what ran, when, over which address, how much went each way, how it ended. */
    public static class ReportInfo {
        public long actionId;
        public long rtType;
        public long beginTime;
        public long endTime;
        public String clientIp = "";
        public String ip = "";
        public int port;
        public boolean isSocket;
        public int netType;
        public int ipType;
        public long sendSize;
        public long recvSize;
        public int errType;
        public int errCode;
        public int retryCount;
        public long netSignal;
        public long expand1;
        public long expand2;
    }
}
