package com.tencent.mm.modelcdntran;

/**
 * The end of a download task: its id, the file's length, and the error code (0 when it went
 * well).
 */
public class keep_SceneResult {
    public String mediaId;
    public int field_fileLength;
    public int field_retCode;
}
