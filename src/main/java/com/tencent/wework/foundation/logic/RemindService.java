/*
 * Java front end for a native reminder service. Each public request method checks that it runs on
 * the main thread and forwards the native handle, its arguments and any callback to a matching
 * native method. Add, delete and update events come from native code into one internal bridge,
 * which passes them on by method name to the outside observers; the bridge is created and
 * registered when the first observer is added. GetAlertItems is the one request that wraps its
 * callback, turning the raw byte arrays from native code into parsed Alert messages before the
 * caller sees them.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICreateRemindCallback;
import com.tencent.wework.foundation.callback.IDeleteRemindCallback;
import com.tencent.wework.foundation.callback.IGetAlertItemsCallback;
import com.tencent.wework.foundation.callback.IGetRemindByIdCallback;
import com.tencent.wework.foundation.callback.IGetRemindListCallback;
import com.tencent.wework.foundation.callback.IUpdateRemindCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.Remind;
import com.tencent.wework.foundation.model.pb.WwRemind;
import com.tencent.wework.foundation.observer.IRemindServiceObserver;

public class RemindService extends NativeHandleHolder {

	/**
	 * The pointer must be non-zero; it is stored in the inherited mNativeHandle used by every
	 * native call here.
	 */
	protected RemindService( long ptr ) {
		Check.checkTrue( ptr != 0, "" );
		mNativeHandle = ptr;
	}
	
	@Override
	protected void finalize() {
		// Same teardown as the red-envelope service: releases the bridge with Free, clears it and
		// zeroes the handle.
		assert mNativeHandle != 0;
		if ( mNativeHandle != 0 ) {
			if ( null != mInternalObserver ) {
				mInternalObserver.Free( 34 );
				mInternalObserver = null;
			}
			mNativeHandle = 0;
		}
	}

	public void CreateRemind( Remind remind, ICreateRemindCallback callback ){
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeCreateRemind( this.mNativeHandle, remind, callback );
	}

	public void UpdateRemind( Remind remind, IUpdateRemindCallback callback ){
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeUpdateRemind( this.mNativeHandle, remind, callback );
	}

	public void DeleteRemind( long remindId, IDeleteRemindCallback callback ){
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeDeleteRemind( this.mNativeHandle, remindId, callback );
	}

	/**
	 * GetFutureRemindList, GetRemindList and GetHistoryRemindList differ only in the native method
	 * they reach; bounds and limit pass through unchecked.
	 */
	public void GetFutureRemindList( long begin_ts, long end_ts, long limit, IGetRemindListCallback callback ){
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeGetFutureRemindList( this.mNativeHandle, begin_ts, end_ts, limit, callback );
	}

	public void GetRemindList( long begin_ts, long end_ts, long limit, IGetRemindListCallback callback ){
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeGetRemindList( this.mNativeHandle, begin_ts, end_ts, limit, callback );
	}
	
	public void GetHistoryRemindList( long begin_ts, long end_ts, long limit, IGetRemindListCallback callback ){
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeGetHistoryRemindList( this.mNativeHandle, begin_ts, end_ts, limit, callback );
	}
	
	public void GetRemindById( long remindId, IGetRemindByIdCallback callback ){
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeGetRemindById( this.mNativeHandle, remindId, callback );
	}
	
	/**
	 * Unlike the red-envelope service, the list is changed without a lock; only the main-thread
	 * check orders these calls.
	 */
	public void AddObserver( IRemindServiceObserver observer ){
		Check.ensureInMainThread(); // 限制了必须在UI线程
		mOutObservers.addObserver( observer );
		updateInternalObserver();
	}
	
	public void RemoveObserver( IRemindServiceObserver observer ){
		Check.ensureInMainThread(); // 限制了必须在UI线程
		// Removing the last observer does not unregister the bridge.
		mOutObservers.removeObserver( observer );
		updateInternalObserver();
	}
	
	public void GetLocalHistoryRemindList( int type, long beginId, int count, final IGetRemindListCallback callback ){
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeGetLocalHistoryRemindList( this.mNativeHandle, type, beginId, count, callback );
	}
	
	public void UpdateLocalRemind( Remind remind ){
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeUpdateLocalRemind( this.mNativeHandle, remind );
	}
	
	public void Sync(){
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeSync( this.mNativeHandle );
	}
	
	/**
	 * Registers at most once: only when the list has observers and no bridge exists yet.
	 */
	private void updateInternalObserver() {
		if ( !mOutObservers.isEmpty() ) {
			if ( null == mInternalObserver ) {
				mInternalObserver = newInternalObserver();
				nativeAddObserver( mNativeHandle, mInternalObserver );
			}
		}
	}
	
	protected void reinstallObserver() {
		if ( null == mInternalObserver ) {
			mInternalObserver = newInternalObserver();
		}
		nativeAddObserver( mNativeHandle, mInternalObserver );
	}
	
	/**
	 * Keeps mInternalObserver set after unregistering, so only reinstallObserver registers it
	 * again.
	 */
	public void removeInernalObserver(){
		 if ( null != mInternalObserver ) {
			 nativeRemoveObserver( mNativeHandle, mInternalObserver );
		 }
	}

	private RemindServiceObserverInternal newInternalObserver() {
		return new RemindServiceObserverInternal() {

			@Override
			public void onNotifyAddRemind( Remind[] arrRemind ) {
			    // Remind[] is itself an Object[], so it is wrapped to arrive as one argument
			    // rather than as the argument list.
			    mOutObservers.Notify( "onNotifyAddRemind", new Object[]{ arrRemind } );
			}

			@Override
			public void onNotifyDeleteRemind( Remind[] arrRemind ) {
				mOutObservers.Notify( "onNotifyDeleteRemind", new Object[]{ arrRemind } );
			}

			@Override
			public void onNotifyUpdateRemind( Remind[] arrRemind ) {
				mOutObservers.Notify( "onNotifyUpdateRemind", new Object[]{ arrRemind } );
			}

		};
	}
	
	/**
	 * Raw callback handed to native code: one serialized Alert per byte array, plus a result code
	 * and a more flag passed on unchanged.
	 */
	public interface IInnerGetAlertItemsCallback{
		public void onResult( int code, byte[][] byteList, boolean more );
	}

	abstract class RemindServiceObserverInternal extends NativeHandleHolder implements IRemindServiceObserver {
		private RemindServiceObserverInternal() {}
	}
	
	/**
	 * Wraps the caller's callback so code and more pass through while each entry is parsed;
	 * remindId goes to the native parameter named preId.
	 */
	public void GetAlertItems( long remindId, boolean getPast, final IGetAlertItemsCallback callback ){
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeGetAlertItems( this.mNativeHandle, remindId, getPast, new IInnerGetAlertItemsCallback(){
			@Override
			public void onResult( int code, byte[][] byteList, boolean more ){
				WwRemind.Alert[] alert = null;
				// A null or empty list leaves alert null rather than an empty array.
				if( null != byteList && 0 < byteList.length ){
					alert =new WwRemind.Alert[byteList.length];
					for( int i = 0; i < byteList.length; i ++ ){
						// A malformed entry is only printed and leaves a null slot while the
						// others still parse. Example: three entries with the second unreadable
						// give [a0, null, a2].
						try{
							alert[i] = WwRemind.Alert.parseFrom( byteList[i] );
						}
						catch( Exception e ){
							e.printStackTrace();
						}
					}
				}
				// With a null callback the parsed result is dropped.
				if( null != callback ){
					callback.onResult( code, alert, more );
				}
			}
		} );
	}

	private native void nativeCreateRemind( long mNativeHandle, Remind remind, ICreateRemindCallback callback );

	private native void nativeUpdateRemind( long mNativeHandle, Remind remind, IUpdateRemindCallback callback );

	private native void nativeDeleteRemind( long mNativeHandle, long remindId, IDeleteRemindCallback callback );

	private native void nativeGetFutureRemindList( long mNativeHandle, long begin_ts, long end_ts, long limit, IGetRemindListCallback callback );

	private native void nativeGetRemindList( long mNativeHandle, long begin_ts, long end_ts, long limit, IGetRemindListCallback callback );

	private native void nativeGetRemindById( long mNativeHandle, long remindId, IGetRemindByIdCallback callback );

	private native void nativeGetHistoryRemindList( long mNativeHandle, long begin_ts, long end_ts, long limit, IGetRemindListCallback callback );
	
	private native void nativeAddObserver( long ptr, RemindServiceObserverInternal observer );

	private native void nativeRemoveObserver( long ptr, RemindServiceObserverInternal observer );
	
	private native void nativeGetLocalHistoryRemindList( long mNativeHandle, int type, long beginId, int count, final IGetRemindListCallback callback );
	
	private native void nativeUpdateLocalRemind( long mNativeHandle, Remind remind );
	
	private native void nativeSync( long mNativeHandle );
	
	private native void nativeGetAlertItems( long mNativeHandle, long preId, boolean getPast, final IInnerGetAlertItemsCallback callback );

	/**
	 * Created on first need; set back to null only by finalize.
	 */
	private RemindServiceObserverInternal mInternalObserver = null;
	private WeakObserverList<IRemindServiceObserver> mOutObservers = new WeakObserverList<IRemindServiceObserver>();
}
