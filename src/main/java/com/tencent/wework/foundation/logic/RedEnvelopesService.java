/*
 * Java front end for a native red-envelope service. Each public request method checks that it runs
 * on the main thread, then passes the stored native handle, its arguments and a callback to a
 * matching native method, and most results come back through that callback. Push events from
 * native code reach one internal observer bridge, which forwards them by method name to the list
 * of outside observers. The bridge is created and registered with native code when the first
 * outside observer is added. reinstallObserver and removeInernalObserver register and unregister
 * it directly.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ILishiDetailGotCallBack;
import com.tencent.wework.foundation.callback.IRedEnvelopeGrabCallBack;
import com.tencent.wework.foundation.callback.IRedEnvelopeUnWrapCallBack;
import com.tencent.wework.foundation.callback.IRedEnvelopesCheckPayCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesGenCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesGetRankingListCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesOpenCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesQueryDetailCallBack;
import com.tencent.wework.foundation.callback.IRedEnvelopesQueryRecordCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesShareCallBack;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.observer.IRedEnvelopesServiceObserver;

import unnamed.LogUtil;

public class RedEnvelopesService extends NativeHandleHolder {
	private static String TAG = "RedEnvelopesService";
	
	/**
	 * The handle is checked with Check.checkTrue to be non-zero, then stored in the inherited
	 * mNativeHandle, which every native call below passes as its first argument.
	 */
	protected RedEnvelopesService( long handle ) {
		Check.checkTrue( handle != 0, "" );
		mNativeHandle = handle;
	}
	
	/**
	 * Resolves the instance owned by the current profile through the application's profile and
	 * service managers, so the result follows whichever profile is current at call time and is not
	 * cached here.
	 */
	public static RedEnvelopesService getService() {
		return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetRedEnvelopesService();
	}
	
	@Override
	protected void finalize() {
		// When a handle is held, releases the bridge with Free, clears the field and zeroes the
		// handle; the assert only fires when assertions are enabled.
		assert mNativeHandle != 0;
		if ( mNativeHandle != 0 ) {
			if ( null != mInternalObserver ) {
				mInternalObserver.Free( 46 );
				mInternalObserver = null;
			}
			mNativeHandle = 0;
		}
	}
	
	/**
	 * Builds the bridge that native code calls. Each callback forwards to the outside observers
	 * through Notify, whose first argument names the observer method to call, so it has to stay in
	 * step with IRedEnvelopesServiceObserver.
	 */
	private RedEnvelopesObserverInternal newInternalObserver() {
		return new RedEnvelopesObserverInternal() {
			@Override
			public void onRecvHongBaoMsg( String szContent ) {
				mOutObservers.Notify( "onRecvHongBaoMsg" , szContent );
			}

			@Override
			public void onRecvHongBaoControlMsg( byte[] bytes ) {
				// The byte array is placed in a one-element Object array so it is handed on as the
				// single argument of the callback.
				mOutObservers.Notify( "onRecvHongBaoControlMsg" , new Object[]{ bytes } );
			}
		};
	}
	
	/**
	 * Its constructor is private, so instances come only from newInternalObserver. Being
	 * non-static, each instance reaches the enclosing service's mOutObservers; as a
	 * NativeHandleHolder it is what finalize releases with Free.
	 */
	abstract class RedEnvelopesObserverInternal extends NativeHandleHolder implements IRedEnvelopesServiceObserver {
		private RedEnvelopesObserverInternal() {}
	}
	
	/**
	 * The single bridge; null until the first observer is added or reinstallObserver runs, and set
	 * back to null only in finalize.
	 */
	private RedEnvelopesObserverInternal mInternalObserver = null;
	/**
	 * Outside observers; AddObserver and RemoveObserver change the list while holding its own
	 * monitor.
	 */
	private WeakObserverList< IRedEnvelopesServiceObserver > mOutObservers = new WeakObserverList< IRedEnvelopesServiceObserver >();
	
	/**
	 * Adds the observer and then, still under the list's lock, registers the bridge with native
	 * code if no bridge exists yet.
	 */
	public void AddObserver( IRedEnvelopesServiceObserver observer ) {
		Check.ensureInMainThread(); // 限制了必须在UI线程
		synchronized ( mOutObservers ) {
			mOutObservers.addObserver( observer );
			updateInternalObserver();
		}
	}
	
	public void RemoveObserver( IRedEnvelopesServiceObserver observer ) {
		Check.ensureInMainThread(); // 限制了必须在UI线程
		synchronized ( mOutObservers ) {
			// Removing the last observer leaves the bridge registered, because
			// updateInternalObserver only registers and never unregisters.
			mOutObservers.removeObserver( observer );
			updateInternalObserver();
		}
	}
	
	/**
	 * Registers at most once per bridge: with a non-empty list and no bridge, it creates one and
	 * hands it to nativeAddObserver. If a bridge already exists, even one unregistered by
	 * removeInernalObserver, nothing happens. Example: the first AddObserver creates and registers
	 * the bridge; a second one does nothing here.
	 */
	private void updateInternalObserver() {
		if ( !mOutObservers.isEmpty() ) {
			if ( null == mInternalObserver ) {
				mInternalObserver = newInternalObserver();
				nativeAddObserver( mNativeHandle, mInternalObserver );
			}
		}
	}
	
	/**
	 * Calls nativeAddObserver even when the bridge already existed and whether or not any outside
	 * observer is present, creating the bridge first if needed.
	 */
	protected void reinstallObserver() {
		if ( null == mInternalObserver ) {
			mInternalObserver = newInternalObserver();
		}
		nativeAddObserver( mNativeHandle, mInternalObserver );
	}
	
	/**
	 * Unregisters the bridge but keeps mInternalObserver set, so a later AddObserver will not
	 * register it again; only reinstallObserver does.
	 */
	public void removeInernalObserver(){
		 if ( null != mInternalObserver ) {
			 nativeRemoveObserver( mNativeHandle, mInternalObserver );
		 }
	}
	
	/**
	 * The method returns nothing; the outcome is reported through the callback, as with the other
	 * callback-taking requests here.
	 */
	public void grabHongBao( String strRedEnvelopeId, String strThirdNo,
			IRedEnvelopeGrabCallBack callback ) {
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeGrabHongBao( mNativeHandle, strRedEnvelopeId, strThirdNo, callback );
	}

	public void unWrapHongBao( String strRedEnvelopeId ,String strThirdNo,
			IRedEnvelopeUnWrapCallBack callback ) {
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeUnWrapHongBao( mNativeHandle, strRedEnvelopeId, strThirdNo, callback );
	}

	/**
	 * Sends an empty shared-content string and maps needShare to 1 or 0. Arguments go by position,
	 * so nWishType fills the native parameter named nTotalValue and nReqTime the one named
	 * nUserSecOpenId.
	 */
	public void genHongBao( int nHongBaoType, int nChatType, int nExclusive, long nChatId, String szToUin, long nWishType,
			int nReqTime, long arrReceiverIds[], String szSign, int nUseWish, boolean needShare, final IRedEnvelopesGenCallback callback ) {
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeGenHongBao(mNativeHandle, nHongBaoType, nChatType, nExclusive, nChatId, szToUin, nWishType,
				nReqTime, arrReceiverIds, szSign, nUseWish,needShare ? 1 : 0, "", callback );
	}
	
	/**
	 * Same native call as genHongBao, differing only in passing sharedContent in place of the
	 * empty string.
	 */
	public void genHongBaoAndShareWx( int nHongBaoType, int nChatType, int nExclusive, long nChatId, String szToUin, long nWishType,
			int nReqTime, long arrReceiverIds[], String szSign, int nUseWish, boolean needShare, String sharedContent, final IRedEnvelopesGenCallback callback ) {
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeGenHongBao(mNativeHandle, nHongBaoType, nChatType, nExclusive, nChatId, szToUin, nWishType,
				nReqTime, arrReceiverIds, szSign, nUseWish, needShare ? 1 : 0, sharedContent, callback );
	}
	
	public void buyLishi( int amount, String orderId, IRedEnvelopesGenCallback callback ){
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeBuyLishi( mNativeHandle, amount, orderId, callback );
	}
	
	public void checkHongBaoPay( String strRedEnvelopeId,String strThirdNo, IRedEnvelopesCheckPayCallback callback ) {
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeCheckHongBaoPay( mNativeHandle, strRedEnvelopeId, strThirdNo, callback );
	}

	public void openHongBao( String strRedEnvelopeId,String strThirdNo, IRedEnvelopesOpenCallback callback ) {
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeOpenHongBao( mNativeHandle, strRedEnvelopeId, strThirdNo, callback );
	}

	public void queryHongBaoDetail( String strRedEnvelopeId, String strThirdNo,
			IRedEnvelopesQueryDetailCallBack callback ) {
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeQueryHongBaoDetail( mNativeHandle, strRedEnvelopeId, strThirdNo, callback );
	}

	public void queryHongBaoRecord( int nTimeStamp, int nReordStatusZero,
			IRedEnvelopesQueryRecordCallback callback ) {
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeQueryHongBaoRecord( mNativeHandle, nTimeStamp, nReordStatusZero, callback );
	}
	
	public void queryHongBaoRecordByYear( int nYear, String szTicket, int nPageSize,
			IRedEnvelopesQueryRecordCallback callback ) {
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeQueryHongBaoRecordByYear( mNativeHandle, nYear, szTicket, nPageSize, callback );
	}
	
	public void getHongbaoRankingList( String rankingId, IRedEnvelopesGetRankingListCallback callback ){
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeGetHongBaoRankingList( mNativeHandle, rankingId, callback );
	}
	
	public void updateHongBaoConfigIfNeed() {
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeUpdateHongBaoConfigIfNeed( mNativeHandle );
	}

	/**
	 * Runs synchronously and without the main-thread check, parsing the bytes from
	 * nativeGetHongBaoConfig as a HongBaoConfig message. Any Throwable, including a parse failure,
	 * is printed and logged, and null is returned, so callers must handle null.
	 */
	public WwRedenvelopes.HongBaoConfig getHongBaoConfig() {
		WwRedenvelopes.HongBaoConfig config = null;
		try {
			config = WwRedenvelopes.HongBaoConfig.parseFrom( nativeGetHongBaoConfig( mNativeHandle) );
		} catch( Throwable e ) {
			e.printStackTrace();
			LogUtil.error( "SettingManager", e.toString() );
		}
		return config;
	}
	
	public void getLishiDetailInfo( String redEnvelopeId, ILishiDetailGotCallBack callback ){
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeGetLishiDetailInfo( mNativeHandle, redEnvelopeId, callback );
	}

	public void doHongBaoLogicErrReport( String strRedEnvelopeId,String strThirdNo, int errcode ) {
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeDoHongBaoLogicErrReport( mNativeHandle, strRedEnvelopeId, strThirdNo, errcode );
	}
	
	/**
	 * Overload with nNeedTicket, routed to nativeGrabHongBaoWithTicket rather than the plain grab
	 * method; the ticket forms below follow the same pattern.
	 */
	public void grabHongBao( String strRedEnvelopeId, String strThirdNo, int nNeedTicket,
			IRedEnvelopeGrabCallBack callback ) {
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeGrabHongBaoWithTicket( mNativeHandle, strRedEnvelopeId, strThirdNo, nNeedTicket, callback );
	}

	public void unWrapHongBao( String strRedEnvelopeId ,String strThirdNo, int nNeedTicket,
			IRedEnvelopeUnWrapCallBack callback ) {
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeUnWrapHongBaoWithTicket( mNativeHandle, strRedEnvelopeId, strThirdNo, nNeedTicket, callback );
	}
	
	public void unWrapLishi( String strRedEnvelopeId ,String strThirdNo, int nNeedTicket, int itemIndex,
			IRedEnvelopeUnWrapCallBack callback ) {
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeUnWrapLishiWithTicket( mNativeHandle, strRedEnvelopeId, strThirdNo, nNeedTicket, itemIndex, callback );
	}
	
	public void queryLishiDetail( String strRedEnvelopeId,String strThirdNo, int nNeedTicket, int nItemIdx,
			IRedEnvelopesQueryDetailCallBack callback ){
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeQueryLishiDetailWithTicket( mNativeHandle, strRedEnvelopeId, strThirdNo, nNeedTicket, nItemIdx, callback );
	}

	public void queryHongBaoDetail(String strRedEnvelopeId,
			String strThirdNo, int nNeedTicket,
			IRedEnvelopesQueryDetailCallBack callback) {
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeQueryHongBaoDetailWithTicket( mNativeHandle, strRedEnvelopeId, strThirdNo, nNeedTicket, callback );
	}
	
	public void shareHongBao( String szIdentify, IRedEnvelopesShareCallBack callback ){
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeShareHongBao( mNativeHandle, szIdentify, callback );
	}

	public void markHongBaoIdShareClosed( String szIdentify ) {
		Check.ensureInMainThread(); // 限制了必须在UI线程
		nativeMarkHongBaoIdShareClosed( mNativeHandle, szIdentify );
	}
	
	/**
	 * Apart from getHongBaoConfig, the only service query here that answers directly instead of
	 * through a callback.
	 */
	public boolean isHongbaoIdShareClosed( String szIdentify ) {
		Check.ensureInMainThread(); // 限制了必须在UI线程
		return nativeIsHongbaoShareClosed( mNativeHandle, szIdentify );
	}
	
	/**
	 * Native entry points; each takes the handle as ptr first, and those taking a callback take it
	 * last.
	 */
	private native void nativeAddObserver( long ptr, RedEnvelopesObserverInternal observer );

	private native void nativeRemoveObserver( long ptr, RedEnvelopesObserverInternal observer );

	private native void nativeGrabHongBao( long ptr, String id, String sKey, IRedEnvelopeGrabCallBack callback );
        
	private native void nativeUnWrapHongBao( long ptr, String id, String sKey, IRedEnvelopeUnWrapCallBack callback );
        
	private native void nativeGenHongBao( long ptr, int nHongBaoType, int chatType, int exclusive, long chatId, 
			String szToUin, long nTotalValue,
			int nUserSecOpenId, long[] arrReceiverOpenId, String sSig, int wishindex, int needshare, String sharedContent, IRedEnvelopesGenCallback callback );
	
	private native void nativeBuyLishi(long ptr, int amount, String orderId, IRedEnvelopesGenCallback genCallback);

	private native void nativeCheckHongBaoPay( long ptr, String id, String sKey, IRedEnvelopesCheckPayCallback callback );

	private native void nativeOpenHongBao( long ptr, String id, String sKey, IRedEnvelopesOpenCallback callback );
        
	private native void nativeQueryHongBaoDetail( long ptr, String id, String sKey, IRedEnvelopesQueryDetailCallBack callback );
        
	private native void nativeQueryHongBaoRecord( long ptr, int nTimeStamp, int nReordStatusZero, IRedEnvelopesQueryRecordCallback callback );
	
	private native void nativeQueryHongBaoRecordByYear( long ptr, int nYear, String szTicket, int nPageSize, IRedEnvelopesQueryRecordCallback callback );
	
	private native void nativeGetHongBaoRankingList( long ptr, String rankingId, IRedEnvelopesGetRankingListCallback callback );
	
	private native void nativeUpdateHongBaoConfigIfNeed( long ptr );
	
	private native byte[] nativeGetHongBaoConfig( long ptr );
	
	private native void nativeGetLishiDetailInfo(long ptr, String id , ILishiDetailGotCallBack callback);
	
	private native void nativeDoHongBaoLogicErrReport( long ptr, String id, String sKey, int errCode );
	
	private native void nativeGrabHongBaoWithTicket(long ptr, String id,String sKey, int nNeedTicket, IRedEnvelopeGrabCallBack callback );
	
	private native void nativeUnWrapHongBaoWithTicket( long ptr, String id,String sKey, int nNeedTicket, IRedEnvelopeUnWrapCallBack callback );
	private native void nativeUnWrapLishiWithTicket( long ptr, String id,String sKey, int nNeedTicket, int itemIdx, IRedEnvelopeUnWrapCallBack callback );
	
	private native void nativeQueryLishiDetailWithTicket( long ptr, String id, String sKey,int nNeedTicket, int itemIdx, IRedEnvelopesQueryDetailCallBack callback);
	
	private native void nativeQueryHongBaoDetailWithTicket(long ptr, String id,String sKey, int nNeedTicket, IRedEnvelopesQueryDetailCallBack callback );

	private native void nativeShareHongBao( long ptr, String sIdentify, IRedEnvelopesShareCallBack callback );
	
	private native void nativeMarkHongBaoIdShareClosed( long ptr, String sIdentify );
	
	private native boolean nativeIsHongbaoShareClosed( long ptr, String sIdentify );
}
