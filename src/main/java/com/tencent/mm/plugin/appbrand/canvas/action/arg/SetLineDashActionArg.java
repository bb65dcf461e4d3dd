/*
 * Holds a dash pattern and its phase for a canvas line-dash command. parse reads data[0] as an
 * array of interval lengths and data[1] as the phase, both through JsValueUtil.getFloatPixel. The
 * Parcel form writes a length, then the intervals, then the phase. A zero length on the wire means
 * no intervals, so an empty pattern comes back as null.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.util.JsValueUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetLineDashActionArg extends BaseDrawActionArg {
    public static final Parcelable.Creator<SetLineDashActionArg> CREATOR = new Parcelable.Creator<SetLineDashActionArg>() {
        public SetLineDashActionArg[] newArray(int size) {
            return new SetLineDashActionArg[size];
        }

        public SetLineDashActionArg createFromParcel(Parcel in) {
            return new SetLineDashActionArg(in);
        }
    };
    /**
     * Null when no pattern was parsed, or when a zero-length one passed through a Parcel.
     */
    public float[] intervals;
    public float phase;

    public SetLineDashActionArg() {
        // Set here, not in the declaration, which would run after the parcel constructor's read.
        this.phase = Float.MIN_VALUE;
    }

    public SetLineDashActionArg(Parcel in) {
        super(in);
    }

    public void readFrom(Parcel in) {
        super.readFrom(in);
        int len = in.readInt();
        // A length of 0 leaves intervals unset; readFloatArray needs an array already sized to the
        // written length.
        if (len > 0) {
            this.intervals = new float[len];
            in.readFloatArray(this.intervals);
        }
        this.phase = in.readFloat();
    }

    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        JSONArray dataArr = jsonObject.optJSONArray("data");
        // Needs both the interval array and the phase, e.g. data [[4, 2], 1] gives two intervals
        // and a phase taken from 1; a one-entry data array leaves both fields untouched.
        if (dataArr.length() >= 2) {
            try {
                // getJSONArray throws when data[0] is not an array; the catch below then drops it,
                // so intervals and phase keep their prior values.
                JSONArray intervalsArr = dataArr.getJSONArray(0);
                if (intervalsArr != null) {
                    this.intervals = new float[intervalsArr.length()];
                    for (int i = 0; i < this.intervals.length; i++) {
                        this.intervals[i] = JsValueUtil.getFloatPixel(intervalsArr, i);
                    }
                    this.phase = JsValueUtil.getFloatPixel(dataArr, 1);
                }
            } catch (JSONException e) {
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (this.intervals != null && this.intervals.length > 0) {
            dest.writeInt(this.intervals.length);
            dest.writeFloatArray(this.intervals);
        } else {
            // readFrom always expects a length before the phase
            dest.writeInt(0);
        }
        dest.writeFloat(this.phase);
    }
}
