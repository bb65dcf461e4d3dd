package com.qq.taf.jce;

/**
 * Stand-in for the JCE (TAF) struct base of the separately shipped JCE library: a record that
 * writes its fields to a {@link JceOutputStream} and reads them back from a {@link JceInputStream}
 * by tag.
 */
public abstract class JceStruct {
    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    public JceStruct newInit() {
        return null;
    }

    public byte[] toByteArray() {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        return os.toByteArray();
    }
}
