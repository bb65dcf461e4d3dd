/*
 * Formats one log record, passed in as separate fields, into a single bracketed line and forwards
 * it to LogUtil under the cdn_java tag. The LogUtil level is chosen from the MMNativeLogJni level
 * constants.
 */
package com.tencent.pbc.log;

import unnamed.LogUtil;

class C2Java {

    private final static String TAG = "cdn_java";

    /**
     * Produces [level][time][tid,maintid][filename][func,prefix,line] followed by buf. For
     * example, tid 7, maintid 7 and seq 7 give [7,7*]; the star appears only when maintid equals
     * seq. Time parts are joined without padding, so hour 9, minute 5 reads 9:5. pid is accepted
     * but not written.
     */
    private static void logCallback(int level, String filename, String func, String prefix, int line,
                                    int year, int month, int day, int hour, int min, int sec,
                                    final int pid, final int tid, final int maintid, int seq, String buf) {
        String time = year + "-" + month + "-" + day + " " + hour + ":" + min + ":" + sec;
        StringBuffer logText = new StringBuffer();
        logText.append("[").append(level).append("]");
        logText.append("[").append(time).append("]");
        logText.append("[").append(tid).append(",").append(maintid).append(maintid == seq ? "*" : "").append("]");
        logText.append("[").append(filename).append("]");
        logText.append("[").append(func).append(",").append(prefix).append(",").append(line).append("]");
        logText.append(buf);
        String text = logText.toString();
        // ELevelAll shares value 0 with ELevelVerbose. ELevelNone and unknown levels also log as
        // verbose, and ELevelFatal logs as error.
        switch (level) {
            case MMNativeLogJni.ELevelVerbose:
            case MMNativeLogJni.ELevelNone:
                LogUtil.verbose(TAG, text);
                break;

            case MMNativeLogJni.ELevelDebug:
                LogUtil.debug(TAG, text);
                break;

            case MMNativeLogJni.ELevelInfo:
                LogUtil.info(TAG, text);
                break;

            case MMNativeLogJni.ELevelWarn:
                LogUtil.warn(TAG, text);
                break;

            case MMNativeLogJni.ELevelError:
            case MMNativeLogJni.ELevelFatal:
                LogUtil.error(TAG, text);
                break;
            default:
                LogUtil.verbose(TAG, text);
                break;
        }
    }
}
