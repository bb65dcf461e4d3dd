/*
 * Only the account and the domain list are held here, and only they go through a Parcel.
 */
package oicq.wlogin_sdk.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the wtlogin sign-in SDK's user signature holder: the account and the domains
 * whose keys a sign-in asks for.
 */
public class WUserSigInfo implements Parcelable {
    public String uin = "";
    public List<String> _domains = new ArrayList<String>();

    public WUserSigInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uin);
        dest.writeStringList(_domains);
    }

    public static final Creator<WUserSigInfo> CREATOR = new Creator<WUserSigInfo>() {
        @Override
        public WUserSigInfo createFromParcel(Parcel in) {
            WUserSigInfo info = new WUserSigInfo();
            info.uin = in.readString();
            in.readStringList(info._domains);
            return info;
        }

        @Override
        public WUserSigInfo[] newArray(int size) {
            return new WUserSigInfo[size];
        }
    };
}
