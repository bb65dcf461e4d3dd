/*
 * Holds a title, a content text and an integer type, and lets Android move them between components
 * through a Parcel. writeToParcel writes title and content as a two-element string array and then
 * type as an int, and the Parcel constructor reads them back in that same order, so the two must
 * change together.
 */
package com.tencent.mm.modelsimple;

import android.os.Parcel;
import android.os.Parcelable;

public class BindWordingContent  implements Parcelable {
    public static final String TAG_TEXT = "text";
    public static final String TAG_TITLE = "title";
    public static final String TAG_TYPE = "type";
    public static final String TAG_WORDING = "wording";
    /**
     * Android requires this static CREATOR for Parcelable types; it rebuilds instances through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<BindWordingContent> CREATOR;
    public String content;
    public String title;
    public Integer type;
    static {
        CREATOR = new Parcelable.Creator<BindWordingContent>() {
            public BindWordingContent[] newArray(int size) {
                return new BindWordingContent[size];
            }

            public BindWordingContent createFromParcel(Parcel parcel) {
                return new BindWordingContent(parcel);
            }
        };
    }

    public int describeContents() {
        // Zero signals no file descriptors among the parceled values.
        return 0;
    }

    public BindWordingContent(Parcel parcel) {
        super();
        this.title = "";
        this.content = "";
        this.type = Integer.valueOf(0);
        // title and content are parceled together as one string array, followed by type
        String[] strings = new String[2];
        // The array length must equal the written length of two, or the read fails.
        parcel.readStringArray(strings);
        String value = strings[0];
        this.title = value;
        value = strings[1];
        this.content = value;
        this.type = Integer.valueOf(parcel.readInt());
        return;
    }

    public BindWordingContent(String title, String content) {
        super();
        this.title = "";
        this.content = "";
        // The type stays 0 because no argument sets it.
        this.type = Integer.valueOf(0);
        this.title = title;
        this.content = content;
        return;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        String[] strings = new String[2];
        strings[0] = this.title;
        strings[1] = this.content;
        parcel.writeStringArray(strings);
        // Unboxing requires type to be non-null when writing.
        parcel.writeInt(this.type.intValue());
        return;
    }
}
