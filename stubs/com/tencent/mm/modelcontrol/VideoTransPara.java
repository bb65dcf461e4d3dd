/*
 * Holds five ints, width, height, fps, bitrate and duration, set directly or read from a Parcel in
 * the same order writeToParcel writes them.
 */
package com.tencent.mm.modelcontrol;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the host's video control: the size, frame rate, bit rate and longest duration a
 * recorded video is made with.
 */
public class VideoTransPara implements Parcelable {
    public int width;
    public int height;
    public int fps;
    public int videoBitrate;
    public int duration;

    public VideoTransPara(int width, int height, int fps, int videoBitrate, int duration) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.videoBitrate = videoBitrate;
        this.duration = duration;
    }

    protected VideoTransPara(Parcel in) {
        this(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(fps);
        dest.writeInt(videoBitrate);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoTransPara> CREATOR = new Creator<VideoTransPara>() {
        @Override
        public VideoTransPara createFromParcel(Parcel in) {
            return new VideoTransPara(in);
        }

        @Override
        public VideoTransPara[] newArray(int size) {
            return new VideoTransPara[size];
        }
    };
}
