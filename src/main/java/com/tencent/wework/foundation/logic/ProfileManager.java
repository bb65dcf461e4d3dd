/*
 * Wraps a native profile manager and exposes profile creation, lookup, switching and corp-list
 * retrieval through JNI calls tied to the handle from NativeHandleHolder. The current profile is
 * cached in mCurrentProfile: GetCurrentProfile fills it lazily under a lock on Profile.class, and
 * RefreshCurrentProfile replaces it when native code reports a different handle, removing the old
 * wrapper's observer first. Many entry points must run on the main thread, checked by
 * Check.ensureInMainThread. The list methods wrap each nonzero native handle in a new Profile.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.GrandLogin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.LogUtil;

public class ProfileManager extends NativeHandleHolder
{
  private static final String TAG = "ProfileManager";
  /**
   * Cached wrapper for the current native profile, null until first resolved; GetCurrentProfile,
   * RefreshCurrentProfile and ChangeCurrentProfile write it.
   */
  private Profile mCurrentProfile = null;
  private GrandProfileService mGrandProfileService = null;

  protected ProfileManager(long handle)
  {
    assert (handle != 0L);
    this.mNativeHandle = handle;
  }

  private native long nativeChangeCurrentProfile(long handle);

  private native long nativeChangeProfile(long handle, String name);

  private native void nativeChangeProfileByVid(long handle, long vid);

  private native long nativeCreateProfile();

  private native void nativeDeleteProfile(long handle);

  private native byte[] nativeGetAllCorpList();

  private native long[] nativeGetAllProfiles();

  private native long nativeGetCurrentProfile();

  private native long[] nativeGetLoginProfileList();

  private native void nativeRemoveSelectProfileRelationship(long paramLong1, long paramLong2, long paramLong3);

  public Profile CreateProfile()
  {
    return new Profile(nativeCreateProfile(), true);
  }

  public boolean checkCurrentProfileExist()
  {
    // Returns true whenever a profile is already cached, without asking native code; only an empty
    // cache triggers a native lookup, and this method never fills the cache.
    boolean exists = true;
    if (mCurrentProfile == null)
      synchronized(Profile.class) {
        long l = nativeGetCurrentProfile();
        LogUtil.w(TAG, "checkCurrentProfileExist nativeHandle=", l, this.mNativeHandle);
        if (l == 0L)
          exists = false;
      }
    return exists;
  }

  public Profile GetCurrentProfile()
  {
    Check.ensureInMainThread();
    if (mCurrentProfile == null)
      synchronized(Profile.class) {
        // Checking again inside the lock means that if two callers pass the outer check, only one
        // Profile wrapper is created. A zero handle leaves the cache null, so the method returns
        // null.
        if (mCurrentProfile == null) {
          long l = nativeGetCurrentProfile();
          LogUtil.w(TAG, "GetCurrentProfile nativeHandle=", l);
          if (l != 0L)
            mCurrentProfile = new Profile(l, false);
        }
      }
    return mCurrentProfile;
  }

  public void RefreshCurrentProfile()
  {
    long l = nativeGetCurrentProfile();
    LogUtil.w(TAG, "RefreshCurrentProfile nativeHandle=", l, this.mNativeHandle);
    // A zero handle from native code leaves the cached profile as it is.
    if (l != 0L) {
      if (mCurrentProfile == null) {
        synchronized (Profile.class) {
          // The cache was null when checked outside the lock, so these inner checks cover another
          // thread setting it in the meantime.
          if (mCurrentProfile != null && l != mCurrentProfile.getNativeHandle())
            mCurrentProfile.removeObserver();
          if (mCurrentProfile == null || l != mCurrentProfile.getNativeHandle())
            mCurrentProfile = new Profile(l, false);
        }
      } else if (mCurrentProfile != null) {
        synchronized (Profile.class) {
          // If the cached handle is 5 and native returns 7, the old wrapper's observer is removed
          // and Profile(7) is cached; if native returns 5, the existing wrapper is kept.
          if (l != mCurrentProfile.getNativeHandle())
          {
            mCurrentProfile.removeObserver();
            mCurrentProfile = new Profile(l, false);
          }
        }
      }
    }
  }

  @Deprecated
  public Profile ChangeCurrentProfile(Profile profile)
  {
    Check.ensureInMainThread();
    // The cache is set before the native switch, and the handle that native call returns is
    // ignored.
    this.mCurrentProfile = profile;
    nativeChangeCurrentProfile(profile.nativeHandle());
    return this.mCurrentProfile;
  }

  public void ChangeProfile(String name)
  {
    Check.ensureInMainThread();
    // The cached profile is not updated here; a later RefreshCurrentProfile picks up the new
    // native handle.
    nativeChangeProfile(this.mNativeHandle, name);
  }

  public void ChangeProfileByVid(long vid)
  {
    Check.ensureInMainThread();
    nativeChangeProfileByVid(this.mNativeHandle, vid);
  }

  public GrandProfileService GetGrandProfileService()
  {
    Check.ensureInMainThread();
    if (this.mGrandProfileService == null)
    {
      // Created once per manager and reused, sharing this manager's native handle.
      this.mGrandProfileService = new GrandProfileService(this.mNativeHandle);
    }
    return this.mGrandProfileService;
  }

  public List<Profile> GetAllProfiles()
  {
    Check.ensureInMainThread();
    long[] handles = nativeGetAllProfiles();
    LogUtil.w(TAG, "GetAllProfiles nativeHandle=" + Arrays.toString(handles));
    ArrayList profiles = new ArrayList();
    int count = handles.length;
    int index = 0;
    while (index < count)
    {
      long handle = handles[index];
      // Zero handles are skipped, so the list can be shorter than the native array.
      if (handle != 0L)
      {
        Profile profile = new Profile(handle, false);
        profiles.add(profile);
      }
      index++;
    }
    return profiles;
  }

  public List<Profile> GetLoginProfileList()
  {
    Check.ensureInMainThread();
    long[] handles = nativeGetLoginProfileList();
    ArrayList profiles = new ArrayList();
    // A null or empty native array yields an empty list.
    if ((handles != null) && (handles.length > 0))
    {
      int count = handles.length;
      int index = 0;
      while (index < count)
      {
        long handle = handles[index];
        if (handle != 0L)
        {
          Profile profile = new Profile(handle, false);
          profiles.add(profile);
        }
        index++;
      }
    }
    return profiles;
  }

  public void RemoveSelectProfileRelationship(long l1, long l2)
  {
    nativeRemoveSelectProfileRelationship(this.mNativeHandle, l1, l2);
  }

  public GrandLogin.CorpInfoList GetAllCorpList()
  {
    // The native byte array is decoded by GrandProfileService.parseCorpInfoList.
    return GrandProfileService.parseCorpInfoList(nativeGetAllCorpList());
  }
}
