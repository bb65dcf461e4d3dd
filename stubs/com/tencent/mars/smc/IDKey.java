package com.tencent.mars.smc;

/**
 * Stand-in for the mars SMC statistics key (no registry serves mars): one id/key/value count of a
 * report.
 */
public class IDKey {

    private long id;
    private long key;
    private long value;

    public IDKey() {
    }

    public IDKey(long id, long key, long value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public long GetID() {
        return id;
    }

    public long GetKey() {
        return key;
    }

    public long GetValue() {
        return value;
    }
}
