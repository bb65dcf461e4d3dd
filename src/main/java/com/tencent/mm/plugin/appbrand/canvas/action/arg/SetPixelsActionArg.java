/*
 * Holds a rectangle (x, y, width, height) and a Bitmap for a canvas put-pixels command. parse
 * takes the four ints from data[0] to data[3] through JsValueUtil.getIntPixel and the Bitmap
 * object from data[4]. Across a Parcel the four ints are followed by the bitmap as a nested
 * Parcelable.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.util.JsValueUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Log2;

public class SetPixelsActionArg extends BaseDrawActionArg {
    private static final String TAG = "SetPixelsActionArg";
    public static final Parcelable.Creator<SetPixelsActionArg> CREATOR = new Parcelable.Creator<SetPixelsActionArg>() {
        public SetPixelsActionArg[] newArray(int size) {
            return new SetPixelsActionArg[size];
        }

        public SetPixelsActionArg createFromParcel(Parcel in) {
            return new SetPixelsActionArg(in);
        }
    };
    /**
     * Set by parse only when data[4] can be fetched; otherwise it keeps its previous value.
     */
    public Bitmap bitmap;
    public int height;
    public int width;
    public int x;
    public int y;

    public SetPixelsActionArg() {
    }

    public SetPixelsActionArg(Parcel in) {
        super(in);
    }

    public int describeContents() {
        return 0;
    }

    public void readFrom(Parcel in) {
        super.readFrom(in);
        this.x = in.readInt();
        this.y = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        // Read after the four ints to match the order in writeToParcel, using this class's class
        // loader.
        this.bitmap = (Bitmap) in.readParcelable(SetPixelsActionArg.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.x);
        dest.writeInt(this.y);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeParcelable(this.bitmap, flags);
    }

    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        JSONArray dataArr = jsonObject.optJSONArray("data");
        this.x = JsValueUtil.getIntPixel(dataArr, 0);
        this.y = JsValueUtil.getIntPixel(dataArr, 1);
        this.width = JsValueUtil.getIntPixel(dataArr, 2);
        this.height = JsValueUtil.getIntPixel(dataArr, 3);
        // get throws JSONException when index 4 is out of range or holds JSON null; the error is
        // logged and the rectangle fields already parsed are kept.
        try {
            this.bitmap = (Bitmap) dataArr.get(4);
        } catch (JSONException e) {
            Log2.printErrStackTrace(TAG, e, "");
        }
    }
}
