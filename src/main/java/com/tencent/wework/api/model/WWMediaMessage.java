package com.tencent.wework.api.model;

/**
 * Something another app shares into a chat; getType tells which kind: 1 text, 2 image, 5 link,
 * 6 file, 7 video, 8 a conversation, 9 merged conversations, 10 a location.
 */
public abstract class WWMediaMessage extends WWBaseMessage {
    public String title;
    public String description;

    public abstract int getType();
}
