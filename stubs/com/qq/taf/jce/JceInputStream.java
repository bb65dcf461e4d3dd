/*
 * Reads JCE fields by tag. Decode errors surface here as IllegalStateException, while the JCE
 * library throws its own JceDecodeException for them, so callers that catch that type will not see
 * these.
 */
package com.qq.taf.jce;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the JCE (TAF) reader of the separately shipped JCE library. Fields are found by
 * tag in ascending order, skipping unknown ones; an optional field that is absent gives the
 * default passed in (null for objects), a required one throws. Objects passed in are prototypes
 * that only declare the type to read: a list's first element, a map's first entry.
 */
public class JceInputStream {
    private final byte[] buf;
    private int pos;

    public JceInputStream(byte[] bs) {
        this(bs, 0);
    }

    public JceInputStream(byte[] bs, int pos) {
        this.buf = bs;
        this.pos = pos;
    }

    private int headType;
    private int headTag;

    /** Reads the head at pos into headType and headTag and returns its length. */
    private int peekHead(int at) {
        int b = buf[at] & 0xFF;
        headType = b & 0x0F;
        headTag = b >> 4;
        if (headTag == 15) {
            headTag = buf[at + 1] & 0xFF;
            return 2;
        }
        return 1;
    }

    private long readBytes(int count) {
        if (pos + count > buf.length) {
            throw new IllegalStateException("jce: buffer underflow");
        }
        long value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 8) | (buf[pos++] & 0xFF);
        }
        return value;
    }

    /**
     * Moves to the head of the field with this tag, skipping lower tags. Stops without moving
     * past a higher tag or the end of the enclosing struct.
     */
    private boolean skipToTag(int tag) {
        while (pos < buf.length) {
            int len = peekHead(pos);
            if (headType == JceOutputStream.STRUCT_END || headTag > tag) {
                return false;
            }
            if (headTag == tag) {
                pos += len;
                return true;
            }
            pos += len;
            skipField(headType);
        }
        return false;
    }

    private void skipField(int type) {
        switch (type) {
            case JceOutputStream.BYTE:
                pos += 1;
                break;
            case JceOutputStream.SHORT:
                pos += 2;
                break;
            case JceOutputStream.INT:
            case JceOutputStream.FLOAT:
                pos += 4;
                break;
            case JceOutputStream.LONG:
            case JceOutputStream.DOUBLE:
                pos += 8;
                break;
            case JceOutputStream.STRING1:
                pos += 1 + (buf[pos] & 0xFF);
                break;
            case JceOutputStream.STRING4:
                pos += (int) readBytes(4);
                break;
            case JceOutputStream.MAP: {
                int size = read(0, 0, true);
                for (int i = 0; i < size * 2; i++) {
                    pos += peekHead(pos);
                    skipField(headType);
                }
                break;
            }
            case JceOutputStream.LIST: {
                int size = read(0, 0, true);
                for (int i = 0; i < size; i++) {
                    pos += peekHead(pos);
                    skipField(headType);
                }
                break;
            }
            case JceOutputStream.SIMPLE_LIST:
                pos += peekHead(pos);
                pos += read(0, 0, true);
                break;
            case JceOutputStream.STRUCT_BEGIN:
                skipToStructEnd();
                break;
            case JceOutputStream.STRUCT_END:
            case JceOutputStream.ZERO_TAG:
                break;
            default:
                throw new IllegalStateException("jce: unknown type " + type);
        }
    }

    private void skipToStructEnd() {
        while (true) {
            pos += peekHead(pos);
            if (headType == JceOutputStream.STRUCT_END) {
                return;
            }
            skipField(headType);
        }
    }

    private boolean missing(int tag, boolean isRequire) {
        if (isRequire) {
            throw new IllegalStateException("jce: require field not exist, tag " + tag);
        }
        return true;
    }

    private IllegalStateException typeMismatch(int tag) {
        return new IllegalStateException("jce: type mismatch, tag " + tag + ", type " + headType);
    }

    public boolean read(boolean b, int tag, boolean isRequire) {
        return read((byte) (b ? 1 : 0), tag, isRequire) != 0;
    }

    public byte read(byte b, int tag, boolean isRequire) {
        return (byte) read((long) b, tag, isRequire);
    }

    public short read(short s, int tag, boolean isRequire) {
        return (short) read((long) s, tag, isRequire);
    }

    public int read(int i, int tag, boolean isRequire) {
        return (int) read((long) i, tag, isRequire);
    }

    public long read(long l, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            missing(tag, isRequire);
            return l;
        }
        switch (headType) {
            case JceOutputStream.ZERO_TAG:
                return 0;
            case JceOutputStream.BYTE:
                return (byte) readBytes(1);
            case JceOutputStream.SHORT:
                return (short) readBytes(2);
            case JceOutputStream.INT:
                return (int) readBytes(4);
            case JceOutputStream.LONG:
                return readBytes(8);
            default:
                throw typeMismatch(tag);
        }
    }

    public float read(float f, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            missing(tag, isRequire);
            return f;
        }
        if (headType == JceOutputStream.ZERO_TAG) {
            return 0;
        }
        if (headType != JceOutputStream.FLOAT) {
            throw typeMismatch(tag);
        }
        return Float.intBitsToFloat((int) readBytes(4));
    }

    public double read(double d, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            missing(tag, isRequire);
            return d;
        }
        switch (headType) {
            case JceOutputStream.ZERO_TAG:
                return 0;
            case JceOutputStream.FLOAT:
                return Float.intBitsToFloat((int) readBytes(4));
            case JceOutputStream.DOUBLE:
                return Double.longBitsToDouble(readBytes(8));
            default:
                throw typeMismatch(tag);
        }
    }

    public String readString(int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            missing(tag, isRequire);
            return null;
        }
        int len;
        if (headType == JceOutputStream.STRING1) {
            len = (int) readBytes(1);
        } else if (headType == JceOutputStream.STRING4) {
            len = (int) readBytes(4);
        } else {
            throw typeMismatch(tag);
        }
        if (len < 0 || pos + len > buf.length) {
            throw new IllegalStateException("jce: string length " + len + ", tag " + tag);
        }
        String s = new String(buf, pos, len, StandardCharsets.UTF_8);
        pos += len;
        return s;
    }

    public byte[] read(byte[] proto, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            missing(tag, isRequire);
            return null;
        }
        if (headType == JceOutputStream.SIMPLE_LIST) {
            pos += peekHead(pos);
            int len = read(0, 0, true);
            if (len < 0 || pos + len > buf.length) {
                throw new IllegalStateException("jce: bytes length " + len + ", tag " + tag);
            }
            byte[] bytes = new byte[len];
            System.arraycopy(buf, pos, bytes, 0, len);
            pos += len;
            return bytes;
        }
        if (headType == JceOutputStream.LIST) {
            int len = read(0, 0, true);
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = read(bytes[i], 0, true);
            }
            return bytes;
        }
        throw typeMismatch(tag);
    }

    public JceStruct read(JceStruct proto, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            missing(tag, isRequire);
            return null;
        }
        if (headType != JceOutputStream.STRUCT_BEGIN) {
            throw typeMismatch(tag);
        }
        JceStruct struct = proto.newInit();
        if (struct == null) {
            try {
                struct = proto.getClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("jce: cannot create " + proto.getClass().getName(), e);
            }
        }
        struct.readFrom(this);
        skipToStructEnd();
        return struct;
    }

    /**
     * Reads a list, map, struct, string or boxed value of the prototype's type.
     */
    @SuppressWarnings("unchecked")
    public <T> Object read(T proto, int tag, boolean isRequire) {
        // The JCE library also reads int[], long[], the other primitive arrays and object arrays
        // from a prototype of that type. Here only byte[] is handled, so any other array prototype
        // falls through to the IllegalArgumentException at the end.
        if (proto instanceof byte[]) {
            return read((byte[]) proto, tag, isRequire);
        }
        if (proto instanceof JceStruct) {
            return read((JceStruct) proto, tag, isRequire);
        }
        if (proto instanceof String) {
            return readString(tag, isRequire);
        }
        if (proto instanceof Boolean) {
            return read(((Boolean) proto).booleanValue(), tag, isRequire);
        }
        if (proto instanceof Byte) {
            return read(((Byte) proto).byteValue(), tag, isRequire);
        }
        if (proto instanceof Short) {
            return read(((Short) proto).shortValue(), tag, isRequire);
        }
        if (proto instanceof Integer) {
            return read(((Integer) proto).intValue(), tag, isRequire);
        }
        if (proto instanceof Long) {
            return read(((Long) proto).longValue(), tag, isRequire);
        }
        if (proto instanceof Float) {
            return read(((Float) proto).floatValue(), tag, isRequire);
        }
        if (proto instanceof Double) {
            return read(((Double) proto).doubleValue(), tag, isRequire);
        }
        if (proto instanceof List) {
            return readList((List<Object>) proto, tag, isRequire);
        }
        if (proto instanceof Map) {
            return readMap((Map<Object, Object>) proto, tag, isRequire);
        }
        throw new IllegalArgumentException("jce: cannot read " + (proto == null ? "null" : proto.getClass().getName()));
    }

    private ArrayList<Object> readList(List<Object> proto, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            missing(tag, isRequire);
            return null;
        }
        if (headType != JceOutputStream.LIST) {
            throw typeMismatch(tag);
        }
        int size = read(0, 0, true);
        ArrayList<Object> list = new ArrayList<Object>();
        Object element = proto.isEmpty() ? null : proto.get(0);
        for (int i = 0; i < size; i++) {
            list.add(read(element, 0, true));
        }
        return list;
    }

    private HashMap<Object, Object> readMap(Map<Object, Object> proto, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            missing(tag, isRequire);
            return null;
        }
        if (headType != JceOutputStream.MAP) {
            throw typeMismatch(tag);
        }
        int size = read(0, 0, true);
        HashMap<Object, Object> map = new HashMap<Object, Object>();
        if (size == 0) {
            return map;
        }
        Map.Entry<Object, Object> entry = proto.entrySet().iterator().next();
        for (int i = 0; i < size; i++) {
            Object key = read(entry.getKey(), 0, true);
            Object value = read(entry.getValue(), 1, true);
            map.put(key, value);
        }
        return map;
    }
}
