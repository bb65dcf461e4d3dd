/*
 * Wraps a native corporate-group service through a handle: syncing and reading the cached root
 * list go straight to native. A single internal observer, created on the first non-null
 * addObserver and registered once, relays OnCorpGroupRootListChanged to the Java observers in
 * mObserverList. addObserver, removeObserver and IsExistInGroup first check that they run on the
 * main thread.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.observer.IGroupCorpServiceObserverObserver;

public class CorpGroupService extends NativeHandleHolder {
	
	private CorpGroupServiceObserverImplInternal mObserverInternal = null;
	private WeakObserverList<IGroupCorpServiceObserverObserver> mObserverList = new WeakObserverList<IGroupCorpServiceObserverObserver>();
	
	abstract class CorpGroupServiceObserverImplInternal extends NativeHandleHolder implements IGroupCorpServiceObserverObserver {
		/**
		 * Empty default; the anonymous subclass in addObserver overrides it to notify the list.
		 */
		@Override
		public void OnCorpGroupRootListChanged() {
		}
	}
	
	public CorpGroupService(long paramLong){
		assert (paramLong != 0);
		this.mNativeHandle = paramLong;
	}
	
	/**
	 * Any Throwable along the lookup chain is swallowed and null returned, so callers must check
	 * for null.
	 */
	public static CorpGroupService getService(){
		CorpGroupService serv = null;
		try {
			serv = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCorpGroupService();
		} catch (Throwable t) {
		}
		return serv;
	}
	
	public void SyncCorpGroupList(){
		nativeSyncCorpGroupList(this.mNativeHandle);
	}
	
	public Department[] GetCachedGroupRootList(){
		return nativeGetCachedGroupRootList(this.mNativeHandle);
	}
	
	public boolean IsExistInGroup(User paramUser){
		Check.ensureInMainThread();
		// A null user answers false without calling native.
		return paramUser == null ? false : nativeIsExistInGroup(mNativeHandle, paramUser);
	}
	
	public void addObserver(IGroupCorpServiceObserverObserver observer){
	    Check.ensureInMainThread();
	    // A null observer is ignored entirely, so it never triggers the native registration.
	    if (observer != null) {
	      if (this.mObserverInternal == null)
	      {
	        this.mObserverInternal = new CorpGroupServiceObserverImplInternal()
	        {
	          @Override
	          public void OnCorpGroupRootListChanged()
	          {
	            // The event carries no data, hence the empty argument array.
	            CorpGroupService.this.mObserverList.Notify("OnCorpGroupRootListChanged", new Object[0]);
	          }
	        };
	        nativeAddObserver(this.mNativeHandle, this.mObserverInternal);
	      }
	      this.mObserverList.addObserver(observer);
	    }
	}
		
	public void removeInernalObserver(){
		// Unregisters the bridge from native when one exists; the field itself is left as it is.
		if (this.mObserverInternal != null) 
			nativeRemoveObserver(this.mNativeHandle, this.mObserverInternal);
	  }
	
	public void removeObserver(IGroupCorpServiceObserverObserver observer){
	    Check.ensureInMainThread();
	    // Only the Java list changes; the native registration remains.
	    if (observer != null) {
	      this.mObserverList.removeObserver(observer);
	    }
	}

	private native void nativeAddObserver(long paramLong, CorpGroupServiceObserverImplInternal corpGroupServiceObserver);

	private native Department[] nativeGetCachedGroupRootList(long paramLong);
	
	private native boolean nativeIsExistInGroup(long paramLong, User paramUser);

	private native void nativeRemoveObserver(long paramLong, CorpGroupServiceObserverImplInternal corpGroupServiceObserver);

	private native void nativeSyncCorpGroupList(long paramLong);
}
