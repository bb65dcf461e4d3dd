/*
 * Parcelable that holds three integer system limits for widgets. The parcel carries no field
 * names, so writeToParcel and CREATOR must list the fields in the same order, and adding a field
 * means changing both.
 */
package com.tencent.mm.plugin.appbrand.dynamic.launching;

import android.os.Parcel;
import android.os.Parcelable;

public class WidgetSysConfig implements Parcelable {
    public static final Creator<WidgetSysConfig> CREATOR = new Creator<WidgetSysConfig>() {
        @Override
        public WidgetSysConfig createFromParcel(Parcel in) {
            WidgetSysConfig ret = new WidgetSysConfig();
            // Read order must match writeToParcel exactly; a mismatch would silently swap the
            // duration, size and interval values.
            ret.widgetImageFlowLimitDuration = in.readInt();
            ret.widgetImageFlowLimitMaxSize = in.readInt();
            ret.widgetDrawMinInterval = in.readInt();
            return ret;
        }

        @Override
        public WidgetSysConfig[] newArray(int size) {
            return new WidgetSysConfig[size];
        }
    };
    public int widgetImageFlowLimitDuration;
    public int widgetImageFlowLimitMaxSize;
    public int widgetDrawMinInterval;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(widgetImageFlowLimitDuration);
        dest.writeInt(widgetImageFlowLimitMaxSize);
        dest.writeInt(widgetDrawMinInterval);
    }
}
