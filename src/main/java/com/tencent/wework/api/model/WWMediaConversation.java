package com.tencent.wework.api.model;

/** One message of a shared conversation: who said it, when, their avatar, and the message. */
public class WWMediaConversation extends WWMediaMessage {
    public String name;
    public long date;
    public byte[] avatarData;
    public String avatarPath;
    public WWMediaMessage message;

    @Override
    public int getType() {
        return 8;
    }

    @Override
    public boolean checkArgs() {
        return message != null && message.checkArgs();
    }
}
