package com.tencent.mm.plugin.fts.api;

/**
 * What the search's reports are sent under.
 */
public class FTSReportApiLogic {
    /** The id of the search session on screen; "" while none runs. */
    public static String FTSSessionId = "";
}
