package com.tencent.wework.api.model;

import android.text.TextUtils;

/** A shared file: its name, and its path on this device or its bytes. */
public class WWMediaFile extends WWMediaMessage {
    public String fileName;
    public String filePath;
    public byte[] fileData;

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(filePath) || (fileData != null && fileData.length > 0);
    }
}
