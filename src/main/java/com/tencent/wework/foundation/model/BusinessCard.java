/*
 * Wraps a native business card object, held through a handle, and exposes its data as
 * protobuf-nano messages. The card and shared-card messages are each parsed from native bytes and
 * cached, with a dirty flag per cache telling the next request to re-read. The first Java observer
 * added registers one internal observer with native; its update callback marks both caches dirty
 * and forwards the update to the Java observers. Parceling writes a copied native handle plus the
 * local image path, and finalization posts the native release to another thread.
 */
package com.tencent.wework.foundation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.observer.IBusinessCardObserver;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil;
import unnamed.ThreadUtil;

public class BusinessCard extends NativeHandleHolder implements Parcelable {
    public static final String TAG = "BusinessCard";
    private BusinessCardObserverInternal mInternalObserver;
    private WwBusinesscard.BusinessCard mBusinessCard = null;
    /**
     * Both flags start true, so the first request of each kind reads from native even before any
     * update arrives.
     */
    private boolean mInfoChanged = true;
    private boolean mSharedInfoChanged = true;
    private WeakObserverList<IBusinessCardObserver> mOutObservers = new WeakObserverList<>();
    private WwBusinesscard.SharedBusinessCard mSharedBusinessCard = null;
    /**
     * Sent through the parcel after the handle; a null path is written as an empty string.
     */
    public String localImagePath = "";

    private native void nativeAddObserver(BusinessCardObserverInternal businessCardObserverInternal);

    private native long nativeCopy(long handle);

    private native byte[] nativeGetBusinessCardInfo();

    private native byte[] nativeGetSharedBusinessCardInfo();

    private native void nativeRemoveObserver(BusinessCardObserverInternal businessCardObserverInternal);

    private native void nativeSetInfo(byte[] info);

    /**
     * Rebuilds a card through the Parcel constructor, which reads the handle and then the path in
     * the same order writeToParcel writes them.
     */
    public static final Creator<BusinessCard> CREATOR = new Creator<BusinessCard>() {
        @Override
        public BusinessCard createFromParcel(Parcel source) {
            return new BusinessCard(source);
        }

        @Override
        public BusinessCard[] newArray(int size) {
            return new BusinessCard[size];
        }
    };

    /**
     * The private constructor means instances are only made inside BusinessCard, as the anonymous
     * subclass created in updateInternalObserver.
     */
    abstract class BusinessCardObserverInternal extends NativeHandleHolder implements IBusinessCardObserver {
        private BusinessCardObserverInternal() {
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the handle returned by nativeCopy, not mNativeHandle, so the card rebuilt from
        // the parcel holds a different handle from this one.
        dest.writeLong(nativeCopy(this.mNativeHandle));
        dest.writeString(this.localImagePath == null ? "" : this.localImagePath);
    }

    private void init(long handle) {
        // The assert only runs when assertions are enabled; otherwise a zero handle is stored as
        // given.
        assert handle != 0;
        this.mNativeHandle = handle;
    }

    public BusinessCard(long handle) {
        init(handle);
    }

    public BusinessCard(Parcel source) {
        init(source.readLong());
        this.localImagePath = source.readString();
    }

    public static BusinessCard NewBusinessCard() {
        // Passes the same value, 55, that finalize passes to Free for this card.
        return (BusinessCard) NewObject(55);
    }

    protected long copy() {
        return nativeCopy(this.mNativeHandle);
    }

    @Override
    protected void finalize() {
        assert this.mNativeHandle != 0;
        if (this.mNativeHandle != 0) {
            // Release runs in the posted task rather than on the finalizer thread. It detaches the
            // internal observer from native and frees it before freeing the card itself, then
            // zeroes the handle.
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    if (BusinessCard.this.mInternalObserver != null) {
                        BusinessCard.this.nativeRemoveObserver(BusinessCard.this.mInternalObserver);
                        BusinessCard.this.mInternalObserver.Free(57);
                        BusinessCard.this.mInternalObserver = null;
                    }
                    BusinessCard.this.Free(55);
                    BusinessCard.this.mNativeHandle = 0;
                }
            });
        }
    }

    public void AddObserver(IBusinessCardObserver observer) {
        // Locking on the observer list makes adding an observer and creating the internal observer
        // one step, so two concurrent first adds cannot both register with native.
        synchronized (this.mOutObservers) {
            this.mOutObservers.addObserver(observer);
            updateInternalObserver();
        }
    }

    public void RemoveObserver(IBusinessCardObserver observer) {
        synchronized (this.mOutObservers) {
            this.mOutObservers.removeObserver(observer);
            updateInternalObserver();
        }
    }

    /**
     * Creates and registers the internal observer only when the list is non-empty and none exists
     * yet; every later call is a no-op.
     */
    private void updateInternalObserver() {
        if (!this.mOutObservers.isEmpty()) {
            if (this.mInternalObserver == null) {
                this.mInternalObserver = new BusinessCardObserverInternal() {
                    @Override
                    public void OnUpdate(BusinessCard card) {
                        // Marking both caches dirty before notifying means observers calling
                        // request methods from OnUpdate get freshly parsed data.
                        BusinessCard.this.mInfoChanged = true;
                        BusinessCard.this.mSharedInfoChanged = true;
                        BusinessCard.this.mOutObservers.Notify("OnUpdate", card);
                        LogUtil.debug("BusinessCard", "OnUpdate card: ", card);
                    }
                };
                nativeAddObserver(this.mInternalObserver);
            }
        }
    }

    public WwBusinesscard.BusinessCard requestBusinessCardInfo() {
        // Example: the first call finds the cache null, parses and clears the flag; later calls
        // return the cache until OnUpdate sets the flag. If parsing throws, an empty card is
        // cached but the flag stays set, so the next call tries again.
        if (this.mBusinessCard == null || this.mInfoChanged) {
            try {
                this.mBusinessCard = WwBusinesscard.BusinessCard.parseFrom(nativeGetBusinessCardInfo());
                this.mInfoChanged = false;
            } catch (Throwable e) {
                LogUtil.error("requestBusinessCardInfo parseFrom Exception. ", e);
                this.mBusinessCard = new WwBusinesscard.BusinessCard();
            }
        }
        return this.mBusinessCard;
    }

    /**
     * If native returns null, the previous cached value is returned (null on first use) and
     * mSharedInfoChanged is left unchanged. If parsing fails, an empty shared card is cached.
     */
    public WwBusinesscard.SharedBusinessCard requestSharedBusinessCardInfo() {
        if (this.mSharedBusinessCard == null || this.mSharedInfoChanged) {
            try {
                byte[] img = nativeGetSharedBusinessCardInfo();
                if (img == null) {
                    return this.mSharedBusinessCard;
                }
                this.mSharedBusinessCard = WwBusinesscard.SharedBusinessCard.parseFrom(img);
                this.mSharedInfoChanged = false;
            } catch (Throwable e) {
                LogUtil.error("requestSharedBusinessCardInfo parseFrom Exception. ", e);
                this.mSharedBusinessCard = new WwBusinesscard.SharedBusinessCard();
            }
        }
        return this.mSharedBusinessCard;
    }

    public void setInfo(WwBusinesscard.BusinessCard cardInfo) {
        // Replaces the cache with the given object and pushes its bytes to native without clearing
        // mInfoChanged; if that flag is still set, the next request replaces this object with a
        // fresh parse.
        synchronized (this) {
            this.mBusinessCard = cardInfo;
            nativeSetInfo(MessageNano.toByteArray(cardInfo));
        }
    }

    public WwBusinesscard.BusinessCardId getBusinessCardId() {
        if (requestBusinessCardInfo() == null) {
            return null;
        }
        // The second request returns the cached card unless an update set the flag between the two
        // calls.
        return requestBusinessCardInfo().cardId;
    }

    public long[] getBusinessVids() {
        if (requestBusinessCardInfo() == null) {
            return null;
        }
        return requestBusinessCardInfo().vidList;
    }

    public List<WwBusinesscard.FieldInfo> getFieldList(int fieldType) {
        List<WwBusinesscard.FieldInfo> fieldListNew = new ArrayList<>();
        // Returns a new list, empty when no field matches; for types 1, 2, 1 and fieldType 1 it
        // holds two entries. The entries themselves are the cached objects.
        for (WwBusinesscard.FieldInfo field : requestBusinessCardInfo().fieldList) {
            if (field.type == fieldType) {
                fieldListNew.add(field);
            }
        }
        return fieldListNew;
    }

    public List<WwBusinesscard.FieldInfo> getAllFieldList() {
        List<WwBusinesscard.FieldInfo> fieldListNew = new ArrayList<>();
        for (WwBusinesscard.FieldInfo field : requestBusinessCardInfo().fieldList) {
            fieldListNew.add(field);
        }
        return fieldListNew;
    }

    public WwBusinesscard.ImageInfo getImageInfo() {
        // Returns a new empty ImageInfo instead of null when the card has no image.
        if (requestBusinessCardInfo() == null || requestBusinessCardInfo().image == null) {
            return new WwBusinesscard.ImageInfo();
        }
        return requestBusinessCardInfo().image;
    }

    public boolean isDelete() {
        boolean isDelete = false;
        WwBusinesscard.BusinessCard tmpcard = requestBusinessCardInfo();
        // The card counts as deleted when flag equals 1 on the card, or else on the shared card.
        if (tmpcard != null && tmpcard.flag == 1) {
            isDelete = true;
        }
        if (!isDelete) {
            // The shared card is only fetched when the main card is not deleted; a null result
            // here means false.
            WwBusinesscard.SharedBusinessCard tmpsharecard = requestSharedBusinessCardInfo();
            if (tmpsharecard != null && tmpsharecard.flag == 1) {
                return true;
            }
        }
        return isDelete;
    }
}
