package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.IIDVerifyCommonCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;

/**
 * Thin wrapper. Each call forwards mNativeHandle and its arguments unchanged, and results come
 * back through IIDVerifyCommonCallback. IsFront is the only synchronous call.
 */
public class IDVerifyService extends NativeHandleHolder
{
  private static final String TAG = "IDVerifyService";
  
  /**
   * The handle given here is the first argument of every native call in this class.
   */
  public IDVerifyService(long paramLong)
  {
    this.mNativeHandle = paramLong;
  }
  
  public boolean IsFront(int paramInt)
  {
    return nativeIsFront(this.mNativeHandle, paramInt);
  }
  
  public void GetLiveDetectSeq(int paramInt, IIDVerifyCommonCallback idVerifyCommonCallback)
  {
    nativeGetLiveDetectSeq(this.mNativeHandle, paramInt, idVerifyCommonCallback);
  }
  
  public void GetIDcardOcr(int paramInt, String paramString1, String paramString2, boolean paramBoolean, IIDVerifyCommonCallback idVerifyCommonCallback)
  {
    nativeGetIDcardOcr(this.mNativeHandle, paramInt, paramString1, paramString2, paramBoolean, idVerifyCommonCallback);
  }
  
  public void IDcardVerify(int paramInt, String paramString1, String paramString2, String paramString3, String paramString4, IIDVerifyCommonCallback idVerifyCommonCallback)
  {
    nativeIDcardVerify(this.mNativeHandle, paramInt, paramString1, paramString2, paramString3, paramString4, idVerifyCommonCallback);
  }
  
  public void GetLiveDetectPin(int paramInt1, String paramString1, String paramString2, String paramString3, int paramInt2, IIDVerifyCommonCallback idVerifyCommonCallback)
  {
    nativeGetLiveDetectPin(this.mNativeHandle, paramInt1, paramString1, paramString2, paramString3, paramInt2, idVerifyCommonCallback);
  }
  
  /**
   * All nine strings are passed by position with the same type. Reordering them here or in the
   * native declaration compiles but sends wrong values.
   */
  public void LiveVideoVerify(int paramInt, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9, IIDVerifyCommonCallback idVerifyCommonCallback)
  {
    nativeLiveVideoVerify(this.mNativeHandle, paramInt, paramString1, paramString2, paramString3, paramString4, paramString5, paramString6, paramString7, paramString8, paramString9, idVerifyCommonCallback);
  }
  
  public void CheckCredNameReq(String paramString1, String paramString2, String paramString3, IIDVerifyCommonCallback idVerifyCommonCallback)
  {
    nativeCheckCredNameReq(this.mNativeHandle, paramString1, paramString2, paramString3, idVerifyCommonCallback);
  }
  
  /**
   * Native methods are bound by name and signature. Any change must match on the native side, or
   * the call fails at runtime.
   */
  private native void nativeCheckCredNameReq(long paramLong, String paramString1, String paramString2, String paramString3, IIDVerifyCommonCallback idVerifyCommonCallback);
  
  private native void nativeGetIDcardOcr(long paramLong, int paramInt, String paramString1, String paramString2, boolean paramBoolean, IIDVerifyCommonCallback idVerifyCommonCallback);
  
  private native void nativeGetLiveDetectPin(long paramLong, int paramInt1, String paramString1, String paramString2, String paramString3, int paramInt2, IIDVerifyCommonCallback idVerifyCommonCallback);
  
  private native void nativeGetLiveDetectSeq(long paramLong, int paramInt, IIDVerifyCommonCallback idVerifyCommonCallback);
  
  private native void nativeIDcardVerify(long paramLong, int paramInt, String paramString1, String paramString2, String paramString3, String paramString4, IIDVerifyCommonCallback idVerifyCommonCallback);
  
  private native boolean nativeIsFront(long paramLong, int paramInt);
  
  private native void nativeLiveVideoVerify(long paramLong, int paramInt, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9, IIDVerifyCommonCallback idVerifyCommonCallback);
}
