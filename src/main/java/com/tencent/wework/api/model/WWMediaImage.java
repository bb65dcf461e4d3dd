package com.tencent.wework.api.model;

import android.text.TextUtils;

/** A shared image: its name, and its path on this device or its bytes. */
public class WWMediaImage extends WWMediaMessage {
    public String fileName;
    public String filePath;
    public byte[] fileData;

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(filePath) || (fileData != null && fileData.length > 0);
    }
}
