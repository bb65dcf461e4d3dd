/*
 * Wraps a native announcement service handle: each public request checks that it runs on the main
 * thread and forwards to a native method along with mNativeHandle. Outside observers go into
 * mOutObservers. The first AddObserver lazily creates one internal bridge observer and registers
 * it with native, and that bridge relays every native event to the list through Notify.
 * reinstallObserver and removeInernalObserver register or unregister that same bridge with native,
 * and finalize frees it and zeroes the handle.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.IGetAnnouncementDetailCallback;
import com.tencent.wework.foundation.callback.IGetAnnouncementListCallback;
import com.tencent.wework.foundation.callback.ISendAnnouncementCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.Announcement;
import com.tencent.wework.foundation.observer.IAnnouncementServiceObserver;

public class AnnouncementService extends NativeHandleHolder
{
	/**
	 * A zero handle fails Check.checkTrue; every later native call passes mNativeHandle as its
	 * first argument.
	 */
	protected AnnouncementService(long nativeHandle)
	{
		Check.checkTrue(nativeHandle != 0, "");
		mNativeHandle = nativeHandle;
	}
	
	@Override
	protected void finalize()
	{
		assert(mNativeHandle != 0);
		
		// The assert acts only when assertions are enabled, so this test repeats it; the bridge is
		// freed before the handle is cleared.
		if (mNativeHandle != 0)
		{
			if (mInternalObserver != null)
			{
				mInternalObserver.Free(19);
				mInternalObserver = null;
			}
			
			mNativeHandle = 0;
		}
	}
	
	public void Sync(boolean bForce)
	{
		Check.ensureInMainThread();
		
		nativeSync(mNativeHandle, bForce);
	}
	
	public void GetAnnouncementList(IGetAnnouncementListCallback callback)
	{
		Check.ensureInMainThread();
		
		nativeGetAnnouncementList(mNativeHandle, callback);
	}
	
	public void GetFreshAnnouncement()
	{
		Check.ensureInMainThread();
		
		nativeGetFreshAnnouncement(mNativeHandle);
	}
	
	public void GetHistoryAnnouncement(Announcement oCursor)
	{
		Check.ensureInMainThread();
		
		nativeGetHistoryAnnouncement(mNativeHandle, oCursor);
	}
	
	public void AddObserver(IAnnouncementServiceObserver observer)
	{
		Check.ensureInMainThread();
		
		// Both AddObserver and RemoveObserver lock mOutObservers, so a list change and the lazy
		// bridge creation happen as one step and two calls cannot each create a bridge.
		synchronized(mOutObservers)
		{
			mOutObservers.addObserver(observer);
			updateInternalObserver();
		}
	}
	
	public void RemoveObserver(IAnnouncementServiceObserver observer)
	{
		Check.ensureInMainThread();
		
		synchronized(mOutObservers)
		{
			mOutObservers.removeObserver(observer);
			// updateInternalObserver only ever registers, so emptying the list leaves the bridge
			// registered with native.
			updateInternalObserver();
		}
	}
	
	
	/**
	 * Single bridge handed to native; null until the first observer is added or reinstallObserver
	 * runs, and set back to null only in finalize.
	 */
	private AnnouncementServiceObserverInternal mInternalObserver = null;
	private WeakObserverList<IAnnouncementServiceObserver> mOutObservers = new WeakObserverList<IAnnouncementServiceObserver>();	
	
	/**
	 * Creates and registers the bridge once, when the list is non-empty and no bridge exists; any
	 * later call does nothing.
	 */
	private void updateInternalObserver()
	{
		if (!mOutObservers.isEmpty())
		{
			if (mInternalObserver == null)
			{
				mInternalObserver = newInternalObserver();
				nativeAddObserver(mNativeHandle, mInternalObserver);
			}
		}
	}
	
	/**
	 * Registers with native unconditionally, reusing an existing bridge or creating one even when
	 * no outside observer exists.
	 */
	protected void reinstallObserver()
	{
		if (mInternalObserver == null)
		{
			mInternalObserver = newInternalObserver();
		}
		
		nativeAddObserver(mNativeHandle, mInternalObserver);
	}
	
	/**
	 * Unregisters from native but keeps mInternalObserver set, so updateInternalObserver will not
	 * register it again; only reinstallObserver does.
	 */
	public void removeInernalObserver()
	{
		if (mInternalObserver != null)
		{
			nativeRemoveObserver(mNativeHandle, mInternalObserver);
		}
	}
	
	private AnnouncementServiceObserverInternal newInternalObserver()
	{
		return new AnnouncementServiceObserverInternal()
		{
			@Override
			public void onAddAnnouncements(final Announcement[] arrAnnouncement)
			{
				// Each array is wrapped in an Object[] so it reaches Notify as one argument; the
				// string names the observer method being relayed.
				mOutObservers.Notify("onAddAnnouncements", new Object[]{arrAnnouncement});
			}
			
			
			@Override
			public void onDeleteAnnouncements(final Announcement[] arrAnnouncement)
			{
				mOutObservers.Notify("onDeleteAnnouncements", new Object[]{arrAnnouncement});
			}
			
			
			@Override
			public void onUpdateAnnouncements(final Announcement[] arrAnnouncement)
			{
				mOutObservers.Notify("onUpdateAnnouncements", new Object[]{arrAnnouncement});
			}
			
			
			@Override
			public void onNotifySyncStateChanged(final boolean bSyncing)
			{
				mOutObservers.Notify("onNotifySyncStateChanged", bSyncing);
			}
			
		};
	}
	
	private native void nativeSync(long _this_pointer, boolean f);
	private native void nativeGetAnnouncementList(long _this_pointer, IGetAnnouncementListCallback f);
	private native void nativeGetFreshAnnouncement(long _this_pointer);
	private native void nativeGetHistoryAnnouncement(long _this_pointer, Announcement oCursor);	

	
	private native void nativeAddObserver(long _this_pointer, AnnouncementServiceObserverInternal obs);
	private native void nativeRemoveObserver(long _this_pointer, AnnouncementServiceObserverInternal obs);
	
	
	
	
	
	private native void nativeDeleteDraftAnnouncement(long _this_pointer, Announcement announcement);
	private native void nativeGetAnnouncementDetails(long _this_pointer, String strAnnouncement, IGetAnnouncementDetailCallback callback);
	private native byte[] nativeGetComposeAnnounceAttachment(long _this_pointer);
	private native Announcement nativeGetComposeAnnouncement(long _this_pointer);
	private native void nativeGetLocalDraftAnnouncementList(long _this_pointer, IGetAnnouncementListCallback callback);
	private native void nativeSaveDraftAnnouncement(long _this_pointer, Announcement announcement);
	private native void nativeSendAnnouncement(long _this_pointer, Announcement p0, ISendAnnouncementCallback p1);
	

	/**
	 * Non-static inner class, so each bridge holds its enclosing service and can reach
	 * mOutObservers; the private constructor limits creation to this class's code.
	 */
	abstract class AnnouncementServiceObserverInternal extends NativeHandleHolder implements IAnnouncementServiceObserver
	{
		private AnnouncementServiceObserverInternal()
		{
		}
	}

}
