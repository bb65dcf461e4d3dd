/*
 * Forwards identity-verification requests to native code. Each public method passes the stored
 * handle first, then its own arguments in unchanged order, and for the asynchronous ones the
 * IIDVerifyCommonCallback last. Only IsFront returns a value, a native boolean handed back
 * directly; the others return nothing and leave the outcome to the callback.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.IIDVerifyCommonCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;

public class IDVerifyService extends NativeHandleHolder
{
  private static final String TAG = "IDVerifyService";
  
  /**
   * Public constructor that stores the handle in the inherited mNativeHandle, which every method
   * here passes to its native call. The handle is not checked here.
   */
  public IDVerifyService(long handle)
  {
    this.mNativeHandle = handle;
  }
  
  /**
   * Synchronous: the native answer for the given int comes back directly, with no callback.
   */
  public boolean IsFront(int paramInt)
  {
    return nativeIsFront(this.mNativeHandle, paramInt);
  }
  
  public void GetLiveDetectSeq(int sourceType, IIDVerifyCommonCallback idVerifyCommonCallback)
  {
    nativeGetLiveDetectSeq(this.mNativeHandle, sourceType, idVerifyCommonCallback);
  }
  
  public void GetIDcardOcr(int paramInt, String paramString1, String paramString2, boolean paramBoolean, IIDVerifyCommonCallback idVerifyCommonCallback)
  {
    nativeGetIDcardOcr(this.mNativeHandle, paramInt, paramString1, paramString2, paramBoolean, idVerifyCommonCallback);
  }
  
  public void IDcardVerify(int paramInt, String paramString1, String paramString2, String paramString3, String paramString4, IIDVerifyCommonCallback idVerifyCommonCallback)
  {
    nativeIDcardVerify(this.mNativeHandle, paramInt, paramString1, paramString2, paramString3, paramString4, idVerifyCommonCallback);
  }
  
  /**
   * The sequence, name and ID-number strings and the second int go to native code unchanged, after
   * the handle.
   */
  public void GetLiveDetectPin(int sourceType, String sequence, String name, String idCardNumber, int paramInt2, IIDVerifyCommonCallback idVerifyCommonCallback)
  {
    nativeGetLiveDetectPin(this.mNativeHandle, sourceType, sequence, name, idCardNumber, paramInt2, idVerifyCommonCallback);
  }
  
  /**
   * The ten caller values and the callback go through in declared order, with the handle in front.
   * Neighbouring String parameters share a type, so swapping two of them would still compile.
   */
  public void LiveVideoVerify(int sourceType, String sequence, String videoPath, String name, String idCardNumber, String pin, String capturePath1, String capturePath2, String capturePath3, String referUrl, IIDVerifyCommonCallback idVerifyCommonCallback)
  {
    nativeLiveVideoVerify(this.mNativeHandle, sourceType, sequence, videoPath, name, idCardNumber, pin, capturePath1, capturePath2, capturePath3, referUrl, idVerifyCommonCallback);
  }
  
  public void CheckCredNameReq(String seqNo, String name, String id, IIDVerifyCommonCallback idVerifyCommonCallback)
  {
    nativeCheckCredNameReq(this.mNativeHandle, seqNo, name, id, idVerifyCommonCallback);
  }
  
  /**
   * JNI resolves these declarations by name and parameter types, so reordering or retyping a
   * parameter here needs the matching native change.
   */
  private native void nativeCheckCredNameReq(long handle, String seqNo, String name, String id, IIDVerifyCommonCallback idVerifyCommonCallback);
  
  private native void nativeGetIDcardOcr(long handle, int paramInt, String paramString1, String paramString2, boolean paramBoolean, IIDVerifyCommonCallback idVerifyCommonCallback);
  
  private native void nativeGetLiveDetectPin(long handle, int sourceType, String sequence, String name, String idCardNumber, int paramInt2, IIDVerifyCommonCallback idVerifyCommonCallback);
  
  private native void nativeGetLiveDetectSeq(long handle, int sourceType, IIDVerifyCommonCallback idVerifyCommonCallback);
  
  private native void nativeIDcardVerify(long handle, int paramInt, String paramString1, String paramString2, String paramString3, String paramString4, IIDVerifyCommonCallback idVerifyCommonCallback);
  
  private native boolean nativeIsFront(long handle, int paramInt);
  
  private native void nativeLiveVideoVerify(long handle, int sourceType, String sequence, String videoPath, String name, String idCardNumber, String pin, String capturePath1, String capturePath2, String capturePath3, String referUrl, IIDVerifyCommonCallback idVerifyCommonCallback);
}
