package com.tencent.wework.api.model;

import android.text.TextUtils;

/** A shared web page: its URL, title, description and thumbnail (by URL or bytes). */
public class WWMediaLink extends WWMediaMessage {
    public String webpageUrl;
    public String thumbUrl;
    public byte[] thumbData;

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(webpageUrl);
    }
}
