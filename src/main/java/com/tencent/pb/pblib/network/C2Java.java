/*
 * Gathers static entry points for the networking layer. Task encoding, decoding, completion and
 * notify calls are forwarded to the callback held by NetCallbackRegistry, and a thrown exception
 * is logged and replaced by a default result. Connection status codes are mapped to NetworkUtil
 * states, which are written on the main thread only when they change. Stat reports are flattened
 * into pipe-separated log lines, and a long-link disconnect report is passed on to the registry.
 * Many of the remaining methods return fixed account, device, path and timing values.
 */
package com.tencent.pb.pblib.network;

import android.os.Build;

import com.tencent.pb.common.network.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import unnamed.AppContext;
import unnamed.Logger2;
import unnamed.MainThreadHelper;
import unnamed.NetCallbackRegistry;
import unnamed.NetworkUtil2;

class C2Java
{
  private static final String TAG = "C2Java";
  /**
   * Built once at class load from the SDK level, so API 30 gives "android-30". getDeviceType
   * returns it.
   */
  private static final String DEVICE_TYPE = "android-" + Build.VERSION.SDK_INT;
  /**
   * Stat action ids. reportStat tests actionId against the literal values 2, 4, 5 and 6 rather
   * than against these names.
   */
  public static final int MM_STAT_CGI_INFO = 1;
  public static final int MM_STAT_NETWORK_UNREACHABLE = 2;
  public static final int MM_STAT_LONGLINK_BUILD = 3;
  public static final int MM_STAT_LONGLINK_CONNECT = 4;
  public static final int MM_STAT_LONGLINK_DISCONNECT = 5;
  public static final int MM_STAT_LONGLINK_FUNC_CONNECT = 6;
  public static final int MM_STAT_CGI_NETWORK_COST = 7;
  public static final int MM_STAT_DNS = 8;
  public static final int MM_Stat_Noop_Send = 9;
  public static final int MM_Stat_Network_Changed = 10;
  public static final int MM_Stat_Local_GetHostByName = 11;
  /**
   * Return codes of getLongLinkIdentifyCheckBuffer: NOW when the identify buffer holds data, NEXT
   * otherwise.
   */
  private static int ECHECK_NOW = 0;
  private static int ECHECK_NEXT = 1;
  /**
   * getLongLinkIdentifyCheckBuffer writes these command ids into cmdIds, with the request at index
   * 0 and the response at index 1.
   */
  private static int NEWSYNCCHECK_CMDID_RESP = 1000001001;
  private static int NEWSYNCCHECK_CMDID_REQ = 1001;
  
  public static void reportMsgAndKillProcess(String message) {}
  
  /**
   * Renders the full stack trace as text so that it fits into a single warning log entry.
   */
  private static String exception2String(Exception e)
  {
    StringWriter writer = new StringWriter();
    e.printStackTrace(new PrintWriter(writer));
    return writer.toString();
  }
  
  /**
   * Forwards task completion to the registered callback. It returns 0 whether or not a callback
   * exists and whether or not the callback throws, because exceptions are logged and swallowed.
   */
  public static int onGYNetEnd(int taskId, int errType, String errMsg, int errCode, byte[] respBuf)
  {
    if (NetCallbackRegistry.getCallback() != null)
    {
      try
      {
        NetCallbackRegistry.getCallback().onNetEnd(taskId, errType, errMsg, errCode, respBuf);
      }
      catch (Exception e)
      {
        Logger2.warn("C2Java", exception2String(e));
        e.printStackTrace();
      }
    }
    return 0;
  }
  
  public static void onRequestDoSync() {}
  
  public static void onOOBNotify(long first, long second) {}
  
  public static void onOOBNotify(String message) {}
  
  /**
   * Uses the same guarded forwarding as onGYNetEnd, so with no callback registered the
   * notification is dropped.
   */
  public static void onNotify(int notifyType, int cmdId, byte[] data)
  {
    if (NetCallbackRegistry.getCallback() != null)
    {
      try
      {
        NetCallbackRegistry.getCallback().onNotify(notifyType, cmdId, data);
      }
      catch (Exception e)
      {
        Logger2.warn("C2Java", exception2String(e));
        e.printStackTrace();
      }
    }
  }
  
  /**
   * Asks the callback to serialize task taskId into reqBuffer. It yields false when no callback is
   * registered or the callback throws, so the caller sees a failure rather than an exception.
   */
  public static boolean req2Buf(int taskId, ByteArrayOutputStream reqBuffer)
  {
    boolean result = false;
    if (NetCallbackRegistry.getCallback() != null)
    {
      try
      {
        result = NetCallbackRegistry.getCallback().req2Buf(taskId, reqBuffer);
      }
      catch (Exception e)
      {
        Logger2.warn("C2Java", exception2String(e));
        e.printStackTrace();
      }
    }
    return result;
  }
  
  /**
   * Asks the callback to decode respBuf into outBuffer. The -1 default is returned when no
   * callback is registered or the callback throws. Otherwise the callback's own code is returned
   * unchanged.
   */
  public static int buf2Resp(int taskId, byte[] respBuf, ByteArrayOutputStream outBuffer)
  {
    int result = -1;
    if (NetCallbackRegistry.getCallback() != null)
    {
      try
      {
        result = NetCallbackRegistry.getCallback().buf2Resp(taskId, respBuf, outBuffer);
      }
      catch (Exception e)
      {
        Logger2.warn("C2Java", exception2String(e));
        e.printStackTrace();
      }
    }
    return result;
  }
  
  public static void sessionTimeOut() {}
  
  public static boolean makeSureAuth()
  {
    return true;
  }
  
  public static boolean isLogoned()
  {
    return true;
  }
  
  /**
   * Packs a version into an int. Bits 28-31 hold 0x5, bits 24-27 hold major plus 5, bits 16-23
   * hold minor, bits 12-15 hold patch, and bits 0-11 hold the low 12 bits of the app version code.
   * For "1.0.0", major 1 becomes 6, so the result is 0x56000000 | (versionCode & 0xFFF). A version
   * code of 4097 contributes only 1.
   */
  public static int getClientVersion()
  {
    int major;
    int minor;
    int patch;
    if ("1.0.0" != null)
    {
      // Splits on literal dots, and missing trailing parts default to 0. A non-numeric part would
      // make parseInt throw NumberFormatException out of this method.
      String[] parts = "1.0.0".split("\\.");
      if (parts.length >= 3)
      {
        major = Integer.parseInt(parts[0]);
        minor = Integer.parseInt(parts[1]);
        patch = Integer.parseInt(parts[2]);
      }
      else if (parts.length == 2)
      {
        major = Integer.parseInt(parts[0]);
        minor = Integer.parseInt(parts[1]);
        patch = 0;
      }
      else if (parts.length == 1)
      {
        major = Integer.parseInt(parts[0]);
        minor = 0;
        patch = 0;
      }
      else
      {
        patch = 0;
        minor = 0;
        major = 0;
      }
    }
    else
    {
      patch = 0;
      minor = 0;
      major = 0;
    }
    // Logs major + 5 before the increment below, so the logged major and the packed major agree.
    Logger2.warn("crash", "callback getClientVersion  5  " + (major + 5) + "  " + minor + " " + patch + "  " + AppContext.getVersionCode());
    major += 5;
    // Fields wider than their mask are cut, not checked: a patch of 17 packs as 1, and a shifted
    // major of 16 packs as 0.
    return (major & 0xF) << 24 | (minor & 0xFF) << 16 | (patch & 0xF) << 12 | AppContext.getVersionCode() & 0xFFF | 0x50000000;
  }
  
  /**
   * Fills the identify request for the long link. cmdIds must have at least two slots. A callback
   * must already be registered, because getCallback() is used here without a null check. The
   * result depends on the buffer's total size, so bytes already in identifyReqBuf also count
   * toward ECHECK_NOW.
   */
  public static int getLongLinkIdentifyCheckBuffer(ByteArrayOutputStream identifyReqBuf, ByteArrayOutputStream hashCodeBuf, int[] cmdIds)
  {
    cmdIds[0] = NEWSYNCCHECK_CMDID_REQ;
    cmdIds[1] = NEWSYNCCHECK_CMDID_RESP;
    byte[] identifyData = NetCallbackRegistry.getCallback().getIdentifyReqBuffer();
    if (identifyData != null)
    {
      try
      {
        identifyReqBuf.write(identifyData);
      }
      catch (Exception e)
      {
        // A failed write returns ECHECK_NEXT regardless of what the buffer already holds.
        Logger2.warn("C2Java", "identifyReqBuf.write", e.getMessage());
        return ECHECK_NEXT;
      }
    }
    return identifyReqBuf.size() > 0 ? ECHECK_NOW : ECHECK_NEXT;
  }
  
  /**
   * Decodes the identify response through buf2Resp with the fixed task id -1000 and no output
   * buffer. The decode result is ignored, and true is always returned.
   */
  public static boolean onLongLinkIdentifyResp(byte[] respBuf, byte[] hashCodeBuf)
  {
    buf2Resp(-1000, respBuf, null);
    return true;
  }
  
  public static void reportFlowData(int first, int second, int third, int fourth) {}
  
  /**
   * Maps status 5 to CONNECTED and every other code to NOT_CONNECTED. The current state is read on
   * the calling thread, but the new state is written through a main-thread post, and only when it
   * differs. For example, status 5 while already CONNECTED posts nothing.
   */
  public static void reportNetConnectInfo(int status)
  {
    Logger2.debug("C2Java", "[reportNetConnectInfo]", status);
    NetworkUtil.LogicLongLinkState state = NetworkUtil.LogicLongLinkState.NOT_CONNECTED;
    switch (status)
    {
      case 5:
        state = NetworkUtil.LogicLongLinkState.CONNECTED;
        break;
      default:
        state = NetworkUtil.LogicLongLinkState.NOT_CONNECTED;
        break;
    }
    if (state != NetworkUtil.getNetConnectState())
    {
      // Copied into a final local so that the anonymous Runnable can capture it.
      final NetworkUtil.LogicLongLinkState newState = state;
      MainThreadHelper.runOnMainThread(new Runnable()
      {
        @Override
        public void run()
        {
          NetworkUtil.setNetConnectState(newState);
        }
      });
    }
  }
  
  /**
   * Uses the same status mapping as reportNetConnectInfo, but for the long-link state. On a change
   * to CONNECTED, the callback and the registry's listeners are notified synchronously on the
   * calling thread. They run before the new state is posted, so they see the old NetworkUtil
   * long-link state.
   */
  public static void longLinkConnectInfo(int status)
  {
    Logger2.debug("C2Java", "[reportLonglinkConnectInfo] ", status);
    NetworkUtil.LogicLongLinkState state = NetworkUtil.LogicLongLinkState.NOT_CONNECTED;
    switch (status)
    {
      case 5:
        state = NetworkUtil.LogicLongLinkState.CONNECTED;
        break;
      default:
        state = NetworkUtil.LogicLongLinkState.NOT_CONNECTED;
        break;
    }
    if (state != NetworkUtil.getLongLinkState())
    {
      // A change to NOT_CONNECTED triggers no callback here. Disconnects reach the registry
      // through reportStat action 5 instead.
      if (state == NetworkUtil.LogicLongLinkState.CONNECTED)
      {
        if (NetCallbackRegistry.getCallback() != null) {
          NetCallbackRegistry.getCallback().onLongLinkConnected();
        }
        NetCallbackRegistry.notifyLongLinkConnected();
      }
      final NetworkUtil.LogicLongLinkState newState = state;
      MainThreadHelper.runOnMainThread(new Runnable()
      {
        @Override
        public void run()
        {
          NetworkUtil.setLongLinkState(newState);
        }
      });
    }
  }
  
  public static void logPing(String message)
  {
    Logger2.debug("logPing", message);
  }
  
  public static String getUserName()
  {
    return null;
  }
  
  public static String getCurLanguage()
  {
    return "zh_CN";
  }
  
  public static int getUin()
  {
    return 0;
  }
  
  public static String getUserIDCLocale()
  {
    return "CN";
  }
  
  public static void onRequestDoSyncCheck() {}
  
  public static String getDeviceInfo()
  {
    return "";
  }
  
  /**
   * Each call returns a fresh default AccountInfo.
   */
  public static MMNativeNetComm.AccountInfo getAccountInfo()
  {
    return new MMNativeNetComm.AccountInfo();
  }
  
  /**
   * Returns the same constant as getNoopInterval.
   */
  public static long getNextNoopTime()
  {
    return 270000L;
  }
  
  public static long getNoopInterval()
  {
    return 270000L;
  }
  
  public static String getDeviceType()
  {
    return DEVICE_TYPE;
  }
  
  public static void reportCrashStatistics(String raw, String type)
  {
    Logger2.warn("C2Java", "[reportCrashStatistics] type:" + type + "|raw:" + raw);
  }
  
  private static int getJavaActionId(long actionId)
  {
    return 0;
  }
  
  /**
   * Writes the 18 report fields as one pipe-separated line in field order. Action 2 or 5 logs at
   * warn level, action 4 or 6 warns only when errCode is non-zero, and everything else logs at
   * debug. Any exception, including one from a null reportInfo, is caught and only printed.
   */
  public static void reportStat(MMNativeNetComm.ReportInfo reportInfo)
    {
        try {
          boolean isWarning = false;
            StringBuilder builder = new StringBuilder();
            builder.append("[reportStat] ");
            builder.append(reportInfo.actionId).append("|");
            builder.append(reportInfo.rtType).append("|");
            builder.append(reportInfo.beginTime).append("|");
            builder.append(reportInfo.endTime).append("|");
            builder.append(reportInfo.clientIp).append("|");
            builder.append(reportInfo.ip).append("|");
            builder.append(reportInfo.port).append("|");
            builder.append(reportInfo.isSocket).append("|");
            builder.append(reportInfo.netType).append("|");
            builder.append(reportInfo.ipType).append("|");
            builder.append(reportInfo.sendSize).append("|");
            builder.append(reportInfo.recvSize).append("|");
            builder.append(reportInfo.errType).append("|");
            builder.append(reportInfo.errCode).append("|");
            builder.append(reportInfo.retryCount).append("|");
            builder.append(reportInfo.netSignal).append("|");
            builder.append(reportInfo.expand1).append("|");
            builder.append(reportInfo.expand2);
            // The long action id is narrowed to int, so only its low 32 bits are matched.
            int id = (int) reportInfo.actionId;
            switch (id)
            {
              case 2:
              case 5:
                isWarning = true;
                break;
              case 4:
              case 6:
                if (reportInfo.errCode != 0) {
                    isWarning = true;
                }
                break;
              default:
                break;
            }
            if (isWarning) {
                Logger2.warn("C2Java", builder.toString());
            } else {
                Logger2.debug("C2Java", builder.toString());
            }
            if (id == 1) {
                if ((reportInfo.errType == 7) && (reportInfo.errCode == -10000)) {}
            } else if (id == 6) {
                int netType = NetworkUtil2.getNetType(AppContext.appContext);
                if ((reportInfo.errCode != 0) && (netType != 0)) {}
            } else if (id == 8) {
                if (NetworkUtil2.getNetType(AppContext.appContext) != 0) {}
            } else if (id == 5) {
                NetCallbackRegistry.onLongLinkDisconnected(reportInfo.errCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
  /**
   * Field-by-field variant of the report above, with the same line format and level rules. It has
   * no try/catch, so exceptions from logging or from the registry reach the caller. For example,
   * actionId 6 with errCode -1 logs a warning, and with errCode 0 it logs at debug.
   */
  public static void reportStat(long actionId, long rtType, long beginTime, long endTime, String clientIp, String ip, int port, boolean isSocket, int netType, int ipType, long sendSize, long recvSize, int errType, int errCode, int retryCount, long netSignal, long expand1, long expand2)
    {
        StringBuilder builder = new StringBuilder();
        builder.append("[reportStat] ");
        builder.append(actionId).append("|");
        builder.append(rtType).append("|");
        builder.append(beginTime).append("|");
        builder.append(endTime).append("|");
        builder.append(clientIp).append("|");
        builder.append(ip).append("|");
        builder.append(port).append("|");
        builder.append(isSocket).append("|");
        builder.append(netType).append("|");
        builder.append(ipType).append("|");
        builder.append(sendSize).append("|");
        builder.append(recvSize).append("|");
        builder.append(errType).append("|");
        builder.append(errCode).append("|");
        builder.append(retryCount).append("|");
        builder.append(netSignal).append("|");
        builder.append(expand1).append("|");
        builder.append(expand2);
        int id = (int) actionId;
        boolean isWarning = false;
        switch (id)
        {
            case 2:
            case 5:
                isWarning = true;
                break;
            case 4:
            case 6:
                if (errCode != 0) {
                    isWarning = true;
                }
                break;
            default:
                break;
        }
        if (isWarning) {
            Logger2.warn("C2Java", builder.toString());
        } else {
            Logger2.debug("C2Java", builder.toString());
        }
        if (id == 5) {
            NetCallbackRegistry.onLongLinkDisconnected(errCode);
        }
    }

    public static String getUplodLogExtrasInfo()
    {
    return null;
    }
  
  public static String getWatchDogPath()
  {
    return "watchdog/";
  }
  
  public static String getKVCommPath()
  {
    return "kvcomm/";
  }

  /**
   * type is not consulted, so every call yields the same fixed file path.
   */
  public static String getCrashFilePath(int type)
  {
    String crashFilePath = null;
    try {
      crashFilePath = "/sdcard/example/test.txt";
    }catch (Exception e){

    }
      return crashFilePath;
  }
}
