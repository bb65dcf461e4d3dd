package com.tencent.wework.common.views;

/**
 * One choice of a single choice list, such as a ringtone: its id, title, uri and data, and
 * whether it is a ringtone.
 */
public class SingleSelectItem {

    private long mId;
    private String mTitle;
    private String mUri;
    private String mData;
    private boolean mIsRingTone;

    public long getmId() {
        return mId;
    }

    public void setmId(long id) {
        this.mId = id;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String title) {
        this.mTitle = title;
    }

    public String getmUri() {
        return mUri;
    }

    public void setmUri(String uri) {
        this.mUri = uri;
    }

    public String getmData() {
        return mData;
    }

    public void setmData(String data) {
        this.mData = data;
    }

    public boolean getmIsRingTone() {
        return mIsRingTone;
    }

    public void setmIsRingTone(boolean isRingTone) {
        this.mIsRingTone = isRingTone;
    }
}
