/*
 * Shares plain text as media type 1, valid only when the text is neither null nor empty.
 */
package com.tencent.wework.api.model;

import android.text.TextUtils;

/** Shared text. */
public class WWMediaText extends WWMediaMessage {
    public String text;

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(text);
    }
}
