/*
 * Groups a list of path sub-commands into one draw argument. parse walks the JSON "data" array of
 * objects, acquires a pooled BasePathActionArg for each by its "method" string and lets it parse
 * its own object. reset returns every element to the pool and empties the list. The list travels
 * through a Parcel with writeList and is rebuilt by readArrayList.
 */
package com.tencent.mm.plugin.appbrand.canvas.action.arg.path;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.canvas.action.arg.BaseDrawActionArg;
import com.tencent.mm.plugin.appbrand.canvas.action.arg.pool.PathActionArgPool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PathActionArgWrapper extends BaseDrawActionArg {
    public static final Parcelable.Creator<PathActionArgWrapper> CREATOR = new Parcelable.Creator<PathActionArgWrapper>() {
        public PathActionArgWrapper createFromParcel(Parcel parcel) {
            return new PathActionArgWrapper(parcel);
        }

        public PathActionArgWrapper[] newArray(int size) {
            return new PathActionArgWrapper[size];
        }
    };
    public List<BasePathActionArg> actions;

    public PathActionArgWrapper() {
        // Set here, not in the declaration, which would run after the parcel constructor's read.
        this.actions = new ArrayList<>();
    }

    public void reset() {
        super.reset();
        // Each element is released before clear, since once the list is cleared it holds no
        // reference to hand back to the pool.
        for (BasePathActionArg arg : this.actions) {
            PathActionArgPool.getInstance().release(arg);
        }
        this.actions.clear();
    }

    public PathActionArgWrapper(Parcel parcel) {
        super(parcel);
    }

    public void readFrom(Parcel parcel) {
        super.readFrom(parcel);
        // Replaces the whole list with the one read from the parcel, using the class loader of
        // BasePathActionArg so its subclasses can be created.
        this.actions = parcel.readArrayList(BasePathActionArg.class.getClassLoader());
    }

    public void parse(JSONObject object) {
        super.parse(object);
        JSONArray array = object.optJSONArray("data");
        // A missing or empty data array leaves actions unchanged. Items are appended without
        // clearing first, so parse relies on reset having emptied the list; e.g. parsing two
        // objects twice with no reset in between leaves four entries.
        if (array != null && array.length() != 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                BasePathActionArg basePathActionArg = (BasePathActionArg) PathActionArgPool.getInstance().acquire(item.optString("method"));
                basePathActionArg.parse(item);
                this.actions.add(basePathActionArg);
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeList(this.actions);
    }
}
