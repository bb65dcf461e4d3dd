/*
 * Serializable value that tags a user list with a scene type, up to two long ids and an optional
 * string; the four constructors fill different subsets and leave the rest at zero or null.
 */
package com.tencent.wework.contact.model;

import android.text.TextUtils;

import java.io.Serializable;

import unnamed.StringUtils;

public class UserSceneType implements Serializable {
    private int mSceneType = 0;
    private long mId;
    private long mId2;
    private String mSceneString;

    public UserSceneType(int sceneType, long id) {
        mSceneType = sceneType;
        mId = id;
    }

    public UserSceneType(int sceneType, long id, long id2) {
        mSceneType = sceneType;
        mId = id;
        mId2 = id2;
    }

    public UserSceneType(int sceneType, String sceneString) {
        mSceneType = sceneType;
        mSceneString = sceneString;
    }

    public UserSceneType(long id) {
        mId = id;
    }

    public int getSceneType() {
        return mSceneType;
    }

    public long getId() {
        return mId;
    }

    public long getId2() {
        return mId2;
    }

    public void setId(long id) {
        mId = id;
    }

    public boolean isSceneType() {
        // Only positive types count; zero and negative values return false.
        return mSceneType > 0;
    }

    public String getSceneString() {
        return StringUtils.toStringSafe(mSceneString);
    }

    public boolean isEmpty() {
        // Empty only when the type is zero, both ids are below 1 and the string is null or empty;
        // e.g. new UserSceneType(0L) is empty, while new UserSceneType(5L) is not.
        return mSceneType == 0 && mId < 1 && mId2 < 1
                && TextUtils.isEmpty(mSceneString);
    }

    @Override
    public String toString() {
        // The pipe string includes type, first id and string, but not mId2.
        return StringUtils.toPipeString("mSceneType", mSceneType,
                "mId", mId,
                "mSceneString", mSceneString);
    }
}
