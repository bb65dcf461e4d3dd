package com.tencent.wework.foundation.common;

import com.google.protobuf.nano.MessageNano;

/**
 * Serializes protobuf messages for the native calls, which take an empty array for a missing
 * message.
 */
public class MessageNanoWrapper {
    public static final byte[] EMPTY_BYTES = new byte[0];

    public static byte[] toByteArray(MessageNano message) {
        if (message == null) {
            return EMPTY_BYTES;
        }
        return MessageNano.toByteArray(message);
    }
}
