package com.tencent.mm.protobuf;

import java.nio.charset.StandardCharsets;

/**
 * An immutable run of bytes, the value of a protobuf bytes field.
 */
public final class ByteString {

    private final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] getBytes() {
        return bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public String toStringUtf8() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
