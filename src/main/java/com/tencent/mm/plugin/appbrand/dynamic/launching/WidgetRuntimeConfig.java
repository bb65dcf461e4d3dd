/*
 * Carries a widget's runtime settings across processes as a Parcelable. writeToParcel writes the
 * five fields in a fixed order, and CREATOR reads them back in that same order, with each boolean
 * sent as the int 1 or 0.
 */
package com.tencent.mm.plugin.appbrand.dynamic.launching;

import android.os.Parcel;
import android.os.Parcelable;

public class WidgetRuntimeConfig implements Parcelable {
    public static final Parcelable.Creator<WidgetRuntimeConfig> CREATOR = new Parcelable.Creator<WidgetRuntimeConfig>() {
        @Override
        public WidgetRuntimeConfig createFromParcel(Parcel in) {
            WidgetRuntimeConfig ret = new WidgetRuntimeConfig();
            ret.appId = in.readString();
            ret.widgetType = in.readInt();
            ret.drawMinInterval = in.readInt();
            // Only the value 1 reads back as true; any other int gives false.
            ret.timerEnabled = in.readInt() == 1;
            ret.drawLock = in.readInt() == 1;
            return ret;
        }

        @Override
        public WidgetRuntimeConfig[] newArray(int size) {
            return new WidgetRuntimeConfig[size];
        }
    };
    public String appId;
    public int widgetType;
    /**
     * These defaults apply only to instances not built by CREATOR, because createFromParcel
     * overwrites every field.
     */
    public int drawMinInterval = 32;
    public boolean timerEnabled = false;
    public boolean drawLock = true;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeInt(widgetType);
        dest.writeInt(drawMinInterval);
        dest.writeInt(timerEnabled ? 1 : 0);
        dest.writeInt(drawLock ? 1 : 0);
    }

}
