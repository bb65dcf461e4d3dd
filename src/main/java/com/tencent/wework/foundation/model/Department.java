/*
 * Wraps a native department object, referenced by a handle, in a Java model that caches its
 * protobuf-decoded info and relays native change callbacks to weakly held observers. getInfo
 * decodes the native info lazily and keeps it until a callback, forceRefreshInfo or a newly
 * registered internal observer marks it stale. The internal observer is registered with native
 * code only while at least one outside observer is present, and is removed once the last one
 * leaves. Parceling passes the handle returned by nativeCopy, and finalize releases observer and
 * handle on the main thread.
 */
package com.tencent.wework.foundation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.foundation.observer.IDepartmentObserver;

import unnamed.ThreadUtil;
import unnamed.LogUtil;

/**
 * 企业部门
 */
public class Department extends NativeHandleHolder implements android.os.Parcelable {

    /**
     * Single static slot filled by setCacheDepartment and emptied by getCacheDepartment.
     */
    private static Department mDepartment = null;

    public static void setCacheDepartment(Department mDepartment) {
        Department.mDepartment = mDepartment;
    }

    /**
     * Hands back the stored department and clears the slot, so a stored value is returned at most
     * once and a second call yields null until setCacheDepartment runs again.
     */
    public static Department getCacheDepartment() {
        Department temp = mDepartment;
        mDepartment = null;
        return temp;
    }

    private WwDepartment.Department mInfo = null;
    public String mParentChainName = null;
    /**
     * Starts true so the first getInfo call decodes info; callbacks and forceRefreshInfo set it
     * back to true.
     */
    private boolean mInfoChanged = true;
    private DepartmentObserverInternal mInternalObserver = null;
    /**
     * Observers are held weakly; locking this list also guards creating and dropping
     * mInternalObserver.
     */
    private WeakObserverList<IDepartmentObserver> mOutObservers = new WeakObserverList<>();

    public static final Parcelable.Creator<Department> CREATOR = new Parcelable.Creator<Department>() {
        public Department createFromParcel(Parcel source) {
            return new Department(source);
        }

        public Department[] newArray(int size) {
            return new Department[size];
        }
    };

    /**
     * A zero handle is only logged with a stack trace, not rejected, so the object is still built
     * holding handle 0.
     */
    private void init(long handle) {
        if (handle == 0) {
            LogUtil.error("Model", "handle = 0");
            LogUtil.warnStackTrace("invalid handle", "");
        }
        mNativeHandle = handle;
    }


    private Department(long handle) {
        super();
        init(handle);
    }


    @Override
    public String toString() {
        return "Department[name: " + getInfo().name + ", remoteId: " + getInfo().remoteId + "]";
    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests only on remoteId, so two wrappers around different handles for the same
        // department are equal; both sides call getInfo and may trigger a native decode.
        return obj instanceof Department && ((Department) obj).getInfo().remoteId == getInfo().remoteId;
    }

    @Override
    public int hashCode() {
        // Hashes remoteId as a decimal string, e.g. remoteId 42 hashes as "42", which keeps equal
        // objects at equal hashes.
        return String.format("%d", this.getInfo().remoteId).hashCode();
    }

    private Department(Parcel p) {
        super();
        // Reads the long written by writeToParcel, which is a nativeCopy result rather than the
        // sender's own mNativeHandle.
        long handle = p.readLong();
        LogUtil.warn("AnrWork", "Department Parcel handle =", handle);
        init(handle);
    }

    @Override
    protected void finalize() {
        assert (mNativeHandle != 0);
        // The release runs later on the main thread, where the internal observer is unregistered
        // and freed before the department handle itself.
        if (mNativeHandle != 0) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mInternalObserver != null) {
                        nativeRemoveObserver(mNativeHandle, mInternalObserver);
                        mInternalObserver.Free(8);
                        mInternalObserver = null;
                    }
                    Free(4);
                    mNativeHandle = 0;
                }
            });
        }
    }

    /**
     * Marks info stale and decodes at once, so the cached value is current before returning.
     */
    public void forceRefreshInfo() {
        mInfoChanged = true;
        getInfo();
    }

    public WwDepartment.Department getInfo() {
        // The outer check skips the lock when info is cached; the inner check stops a second
        // thread from decoding again after the first has finished.
        if (mInfoChanged) {
            synchronized (this) {
                if (mInfoChanged) {
                    mInfo = requestInfo();
                    mInfoChanged = false;
                }
            }
        }
        return mInfo;
    }

    public long getRemoteId() {
        WwDepartment.Department department = getInfo();
        // Returns 0 only if getInfo yields null; requestInfo itself always returns a record.
        return department != null ? department.remoteId : 0;
    }

    protected WwDepartment.Department requestInfo() {
        WwDepartment.Department info;
        try {
            info = WwDepartment.Department.parseFrom(nativeGetInfo());
        } catch (Throwable e) {
            //request department info failed
            LogUtil.error("Department", e.getMessage());

            // On any native or decode failure an empty record is returned instead of throwing,
            // with parentDepartmentRemoteId set to -1 and other fields at their defaults.
            info = new WwDepartment.Department();
            info.parentDepartmentRemoteId = -1;
        }
        return info;
    }

    public void AddObserver(IDepartmentObserver observer) {
        synchronized (mOutObservers) {
            mOutObservers.addObserver(observer);
            // Runs under the list lock so adding or removing an observer and creating or dropping
            // the internal observer cannot interleave.
            updateInternalObserver();
        }
    }

    public void RemoveObserver(IDepartmentObserver observer) {
        synchronized (mOutObservers) {
            mOutObservers.removeObserver(observer);
            updateInternalObserver();
        }
    }

    /**
     * 获取下一级部门的数量
     */
    public int getChildDepartmentsCount() {
        return nativeGetChildDepartmentsCount();
    }

    private void updateInternalObserver() {
        // The internal observer is created only for the first outside observer; each callback
        // marks info stale before forwarding, so observers that call getInfo see a fresh decode.
        if (!mOutObservers.isEmpty() && mInternalObserver == null) {
            mInternalObserver = new DepartmentObserverInternal() {

                @Override
                public void onPropertyChanged(Department department) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onPropertyChanged", department);
                }

                @Override
                public void onMembersChanged(User[] allMembers) {
                    mInfoChanged = true;
                    if (allMembers == null) {
                        // A null member array becomes an empty one, so observers always receive a
                        // non-null array.
                        allMembers = new User[0];
                    }
                    mOutObservers.Notify("onMembersChanged", new Object[]{allMembers});
                }

                @Override
                public void onChildsDepartmentChanged(long[] allChilds) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onChildsDepartmentChanged", new Object[]{allChilds});
                }
            };
            nativeAddObserver(mNativeHandle, mInternalObserver);
            // Changes made while no observer was registered went unreported, so info is read again.
            mInfoChanged = true;
        } else if (mOutObservers.isEmpty() && mInternalObserver != null) {
            // After the last outside observer leaves, the internal observer is unregistered and
            // freed so the next AddObserver builds a new one.
            nativeRemoveObserver(mNativeHandle, mInternalObserver);
            mInternalObserver.Free(8);
            mInternalObserver = null;
        }
    }

    /**
     * Inner, non-static base for the anonymous observer in updateInternalObserver, so each
     * instance can reach its department's fields; NativeHandleHolder supplies the Free used when
     * it is dropped.
     */
    abstract class DepartmentObserverInternal extends NativeHandleHolder implements IDepartmentObserver {
        private DepartmentObserverInternal() {
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the handle returned by nativeCopy, not mNativeHandle, so the unparceled object
        // finalizes that value rather than this object's handle.
        dest.writeLong(nativeCopy(mNativeHandle));
    }

    // jni method
    private native long nativeCopy(long handle);

    /**
     * Returns the protobuf bytes that requestInfo decodes.
     */
    private native byte[] nativeGetInfo();

    private native void nativeAddObserver(long handle, DepartmentObserverInternal observer);

    private native void nativeRemoveObserver(long handle, DepartmentObserverInternal observer);

    private native int nativeGetChildDepartmentsCount();
}
