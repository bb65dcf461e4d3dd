/*
 * Acts as a Java facade over a native conversation engine. Each instance holds a non-zero native
 * handle, and each wrapper forwards its arguments plus that handle to a matching private native
 * method; results are either returned or delivered through the callback object passed in. Many
 * wrappers first run Check.ensureInMainThread(), while others, such as MaybeHasMoreConversation
 * and the typing-state methods, go straight to native code. Conversation-list events flow the
 * other way: once the first outer observer is added, a single internal observer is registered with
 * native code and fans each event out to m_outerObservers. File transfers pick one of two native
 * paths at call time by DebugFlags2.useWwFileApi, and several methods serialize nano protobuf
 * messages to byte arrays before crossing into native code.
 */
package com.tencent.wework.foundation.logic;

import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.DecryptConvMessageCallback;
import com.tencent.wework.foundation.callback.DecryptMsgCallback;
import com.tencent.wework.foundation.callback.GetConversationQRCodeCallback;
import com.tencent.wework.foundation.callback.GetWxRoomInviteInfoCallback;
import com.tencent.wework.foundation.callback.IAddMessageAlertCallback;
import com.tencent.wework.foundation.callback.IBurnMessagesCallback;
import com.tencent.wework.foundation.callback.ICancelMessageAlertCallback;
import com.tencent.wework.foundation.callback.ICheckChatPermissionCallback;
import com.tencent.wework.foundation.callback.ICheckProtectPermissionCallback;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IConversationListCallback;
import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.IDismissConversationCallback;
import com.tencent.wework.foundation.callback.IExitConversationCallback;
import com.tencent.wework.foundation.callback.IFetchSessionListCallback;
import com.tencent.wework.foundation.callback.IFtnDownloadCallback;
import com.tencent.wework.foundation.callback.IFtnProgressCallback;
import com.tencent.wework.foundation.callback.IFtnUploadCallback;
import com.tencent.wework.foundation.callback.IGetCDNRuleCallback;
import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.wework.foundation.callback.IGetNewerMessageCallback;
import com.tencent.wework.foundation.callback.IGetShieldConversationCallback;
import com.tencent.wework.foundation.callback.IGetTopConversationCallback;
import com.tencent.wework.foundation.callback.IHideConversationCallback;
import com.tencent.wework.foundation.callback.IModifyConversationNameCallback;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.callback.IRemoveMembersCallback;
import com.tencent.wework.foundation.callback.IRevokeMessageCallback;
import com.tencent.wework.foundation.callback.ISearchConversationCallback;
import com.tencent.wework.foundation.callback.ISearchMessageCallback;
import com.tencent.wework.foundation.callback.ISearchUserCallback;
import com.tencent.wework.foundation.callback.ISearchUserCallback2;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.callback.ISendMessagePermissionCallback;
import com.tencent.wework.foundation.callback.ISetConversationTopCallback;
import com.tencent.wework.foundation.callback.ISetShieldCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.callback.IWWFileDownloadCallback;
import com.tencent.wework.foundation.callback.IWWFileUploadCallback;
import com.tencent.wework.foundation.callback.SetConversationOpenCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.FtnTransmissionJob;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Cgi;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwFile;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IConversationListObserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.DebugFlags2;
import unnamed.StringUtils2;
import unnamed.LogUtil;
import unnamed.AppUtils;

/**
 * Extends NativeHandleHolder, whose mNativeHandle this class sets in its constructor and zeroes in
 * finalize. Each native call from an instance method passes it as the first argument, so the
 * handle has to stay valid for as long as the object is used.
 */
public class ConversationService extends NativeHandleHolder {
  /**
   * Tag for the LogUtil.debug and LogUtil.warn calls below; the two audit reports pass their own
   * literal tag string instead.
   */
  private static final String TAG = "ConversationService";

  /** The result of creating a conversation, with the local id of the conversation made. */
  public interface CreateCallback {
    void onCreated(int errorCode, long localId);
  }
  
  /**
   * Base type for the one Java-side observer that is handed to native code through
   * nativeAddObserver. It is both a NativeHandleHolder, so finalize can release it with Free, and
   * an IConversationListObserver that forwards events to the outer observers.
   */
  abstract class ConversationListObserverInternal extends NativeHandleHolder
  	implements IConversationListObserver {
  	/**
  	 * Private, so within this class instances come only from the anonymous subclass that
  	 * newInternalObserver builds.
  	 */
  	private ConversationListObserverInternal() {
  		super();
  	}
  }
  
  /**
   * Null until the first outer observer is added or reinstallObserver runs; finalize frees and
   * clears it. Only one is held at a time, so native code sees a single observer no matter how
   * many outer observers are registered.
   */
  private ConversationListObserverInternal m_internalObserver = null;
  /**
   * Outer observers that receive forwarded events; AddObserver and RemoveObserver change it only
   * while holding its own lock.
   */
  private WeakObserverList<IConversationListObserver> m_outerObservers = new WeakObserverList<IConversationListObserver>();
  
  /**
   * Walks Application, the profile manager, the current profile and its service manager on every
   * call; no reference is kept here, so each call reaches the service of whichever profile is
   * current at that moment.
   */
  public static ConversationService getService() {
    return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService();
  }
  
  /**
   * A zero handle fails Check.checkTrue before it is stored; zero is also the value finalize
   * writes to mark the object as released.
   */
  protected ConversationService(long nativeHandle) {
  	super();
  	Check.checkTrue((nativeHandle != 0), 
  			"");
  	mNativeHandle = nativeHandle;
  }

  /**
   * Runs when the object is garbage collected. It frees the internal observer's native side with
   * Free(12), drops the reference, and then zeroes mNativeHandle. The if guard makes a second run
   * do nothing; the assert only takes effect when assertions are enabled.
   */
  @Override
  protected void finalize() {
    assert mNativeHandle != 0 ;
    if (mNativeHandle != 0) {
    	if (m_internalObserver != null) {
    		m_internalObserver.Free(12);
    		m_internalObserver = null;
      }
    	mNativeHandle = 0;
    }
  }
  
  /**
   * conv and type go to native code unchanged; the overload below passes a null conv and a type of
   * -1.
   */
  public Conversation[] GetConversationList(Conversation conv, int type) {
		Check.ensureInMainThread();
    return nativeGetConversationList(mNativeHandle, conv, type);
  }
  public Conversation[] GetConversationList() {
		Check.ensureInMainThread();
    return nativeGetConversationList(mNativeHandle, null, -1);
  }
  
  /**
   * Returns at once; the outcome of setting or clearing the top flag comes back through cb.
   */
  public void SetTop(Conversation conv, 
  		boolean top, ISetConversationTopCallback cb) {
		Check.ensureInMainThread();
    nativeSetTop(mNativeHandle, conv, top, cb);
  }
  
  /**
   * incubator may be null, which the two-argument overload relies on, and name may be the empty
   * string.
   */
  public void CreateConversation(String name, 
  		User[] members, Conversation incubator,
  		ICommonConversationOperateCallback cb) {
		Check.ensureInMainThread();
    nativeCreateConversation(mNativeHandle, name, members, incubator, cb);
  }
  /**
   * Convenience overload that uses an empty name and no incubator conversation.
   */
  public void CreateConversation(User[] members, 
  		ICommonConversationOperateCallback cb) {
    CreateConversation("", members, null, cb);
  }
  /**
   * Calls a native entry separate from CreateConversation and fixes optId at 0; there is no
   * incubator argument here.
   */
  public void OnCreateConversation(String name, 
  		User[] members,
  		ICommonConversationOperateCallback cb) {
		Check.ensureInMainThread();
    nativeOnCreateConversation(mNativeHandle, name, members, 0, cb);
  }

  public void CreateFeedbackConversation(ICreateConversationCallback cb) {
		Check.ensureInMainThread();
    nativeCreateFeedbackConversation(mNativeHandle, cb);
  }

  /**
   * type and serialNo pass through without any range or sign check on the Java side.
   */
  public void CreateSpecialConversation(int type, long serialNo, ICreateConversationCallback cb) {
		Check.ensureInMainThread();
    nativeCreateSpecialConversation(mNativeHandle, type, serialNo, cb);
  }

  /**
   * Like the other conversation operations, this returns immediately; completion is reported only
   * through cb.
   */
  public void ExitConversation(Conversation conv, 
  		IExitConversationCallback cb) {
		Check.ensureInMainThread();
    nativeExitConversation(mNativeHandle, conv, cb);
  }

  public void HideConversation(Conversation conv,
  		IHideConversationCallback cb) {
		Check.ensureInMainThread();
    nativeHideConversation(mNativeHandle, conv, cb);
  }
  
  /**
   * newName is forwarded as given; no empty or null check is made here.
   */
  public void ModifyConversationName(Conversation conv, 
  		String newName,
  		IModifyConversationNameCallback cb) {
		Check.ensureInMainThread();
    nativeModifyConversationName(mNativeHandle, conv, newName, cb);
  }
  
  /**
   * members goes to native code as given; unlike checkProtectPermission and checkChatPermission,
   * null entries are not filtered out first.
   */
  public void AddMembers(Conversation conv,
  		User[] members, ICommonConversationOperateCallback cb) {
    Check.ensureInMainThread();
    nativeAddMembers(mNativeHandle, conv, members, cb);
  }
  
  public void RemoveMembers(Conversation conv,
  		User[] members, IRemoveMembersCallback cb) {
		Check.ensureInMainThread();
    nativeRemoveMembers(mNativeHandle, conv, members, cb);
  }

  /**
   * Sends a Message model object through nativeSendModelMessage; ReSendMessage below uses its own
   * native entry with the same argument shape.
   */
  public void SendMessage(Conversation conv,
      Message msg,
      ISendMessageCallback cb) {
    Check.ensureInMainThread();
    nativeSendModelMessage(mNativeHandle, conv, msg, cb);
  }
  
  public void ReSendMessage(Conversation conv,
      Message msg, ISendMessageCallback cb) {
    Check.ensureInMainThread();
    nativeReSendMessage(mNativeHandle, conv, msg, cb);
  }
  

  /**
   * beginMsgId and endMsgId are passed unchecked; their order is not validated on the Java side.
   */
  public void GetNewerMessageListByMsg(Conversation conv,
      long beginMsgId, long endMsgId, IGetNewerMessageCallback cb) {
		Check.ensureInMainThread();
    nativeGetNewerMessageListByMsg(mNativeHandle, conv, beginMsgId, endMsgId, cb);
  }
  
  /**
   * msg, count and includeCurrentMessage are forwarded unchanged; nothing here rejects a zero or
   * negative count.
   */
  public void GetHistoryMessage(Conversation conv,
      Message msg, int count, boolean includeCurrentMessage, 
      IGetHistoryMessageCallback cb) {
    Check.ensureInMainThread();
    nativeGetHistoryMessage(mNativeHandle, conv, msg, count, includeCurrentMessage, cb);
  }
  
  /**
   * Returns void and takes no callback, so any count that native code computes does not come back
   * through this method.
   */
  public void GetUnreadCountByConversation(Conversation conv) {
    Check.ensureInMainThread();
    nativeGetUnreadCountByConversation(mNativeHandle, conv);
  }
  
  /**
   * One search key feeds three result kinds, and each has its own callback: users through cb,
   * conversations through cb2 and messages through cb3.
   */
  public void SearchConversationsAndUsers(String key,
      ISearchUserCallback2 cb, ISearchConversationCallback cb2, ISearchMessageCallback cb3) {
		Check.ensureInMainThread();
    nativeSearchConversationsAndUsers(mNativeHandle, key, cb, cb2, cb3);
  }

  /**
   * The five callbacks map by position onto the native parameters cb, lcb, cb2, cb3 and cb4: cb1
   * and cb2 take user results, cb3 conversations, and cb4 and cb5 messages.
   */
  public void SearchConversationsAndUsersSliced(String key, 
  		ISearchUserCallback2 cb1, 
  		ISearchUserCallback2 cb2,
  		ISearchConversationCallback cb3,
  		ISearchMessageCallback cb4,
  		ISearchMessageCallback cb5) {
		Check.ensureInMainThread();
		nativeSearchConversationsAndUsersSliced(mNativeHandle, key, cb1, cb2, cb3, cb4, cb5);
  }
  
  public void SearchMembersInConversation(String key, Conversation conv, ISearchUserCallback cb) {
		Check.ensureInMainThread();
		nativeSearchMembersInConversation(mNativeHandle, key, conv, cb);
  }
  
  /**
   * The all flag is passed to native code alongside key and conv without interpretation here.
   */
  public void SearchForbiddenMembersInConversation(String key, Conversation conv, boolean all, ISearchUserCallback cb) {
		Check.ensureInMainThread();
		nativeSearchForbiddenMembersInConversation(mNativeHandle, key, conv, all, cb);
  }
  
  /**
   * A null conv throws a NullPointerException at getInfo before native code is reached.
   */
  public void MarkReaded(Conversation conv) {
		Check.ensureInMainThread();
		conv.getInfo();		// info is read before marking, result unused
    nativeMarkReaded(mNativeHandle, conv);
  }

  /**
   * msgs is passed as one array in a single native call, with no callback and no return value.
   */
  public void MarkMessageHandled(Conversation conv, Message[] msgs){
  	Check.ensureInMainThread();
  	nativeMarkMessageHandled(mNativeHandle, conv, msgs);
  }

  /**
   * The add and the registration check run under the same lock, so two concurrent first adds
   * cannot both create an internal observer.
   */
  public void AddObserver(IConversationListObserver observer) {
    Check.ensureInMainThread();
    synchronized (this.m_outerObservers) {
      this.m_outerObservers.addObserver(observer);
      // Registers the internal observer with native code only on the first add; later adds find
      // the field already set and skip registration.
      updateInternalObserver();
    }
  }
  public void RemoveObserver(IConversationListObserver observer) {
    Check.ensureInMainThread();
    synchronized (this.m_outerObservers) {
      // updateInternalObserver can only create, so after the last outer observer is removed the
      // internal observer stays registered with native code; removeInernalObserver is the explicit
      // way to detach it.
      this.m_outerObservers.removeObserver(observer);
      updateInternalObserver();
    }
  }
  
  public void SaveDraft(Conversation conv, Message message) {
  	Check.ensureInMainThread();
  	nativeSaveDraft(mNativeHandle, conv, message);
  }
  
  /**
   * bShield is applied as a flag; SetShieldWithRemainTime below takes a remaining time instead.
   */
  public void SetShield(Conversation conv, boolean bShield, ISetShieldCallback cb) {
    Check.ensureInMainThread();
    nativeSetShield(mNativeHandle, conv, bShield, cb);
  }

  /**
   * remainTime is passed unchanged; its unit and its valid range are defined on the native side.
   */
  public void SetShieldWithRemainTime(
      Conversation conv,
      int remainTime,
      ISetShieldCallback cb) {
    Check.ensureInMainThread();
    nativeSetShieldWithRemainTime(mNativeHandle, conv, remainTime, cb);
  }

  public void SaveGroupConvToContactList(Conversation conv, boolean savedToContactList, 
										 ICommonConversationOperateCallback cb) {
		Check.ensureInMainThread();
		nativeSaveConvToContactList(mNativeHandle, conv, savedToContactList, cb);
	}

  public Conversation[] GetCollectionConvList() {
  	Check.ensureInMainThread();
  	return nativeGetCollectionConvList(mNativeHandle);
  }

  /**
   * Each call builds a new anonymous observer with its own sync-state memory. Every callback
   * forwards to m_outerObservers.Notify and passes its own method name as a string together with
   * its arguments.
   */
  private ConversationListObserverInternal newInternalObserver() {
    return new ConversationListObserverInternal() {
      // Last forwarded state pair. Both start at -1, so the first report with any other pair is
      // forwarded; a newly built observer starts over at -1.
      private int m_lastOldState = -1;
      private int m_lastNewState = -1;

      public void onAddConversations(Conversation[] conv) {
        // Wrapped in an Object[] so the whole array arrives as a single argument; a bare
        // Conversation[] in a varargs Object... slot would be spread into separate arguments
        // instead.
        ConversationService.this.m_outerObservers.Notify("onAddConversations", new Object[] { conv });
      }

      public void onExitConversation(Conversation conv) {
        ConversationService.this.m_outerObservers.Notify("onExitConversation", new Object[] { conv });
      }

      // notifies only when the state pair changes
      public void OnSyncStateChanged(int oldStatus, int newStatus) {
        // Drops repeats of the same pair. For example, after (1,2) a second (1,2) is dropped,
        // while (2,2) differs in oldStatus, so it is stored and forwarded.
        if ((this.m_lastOldState != oldStatus) || (this.m_lastNewState != newStatus)) {
          this.m_lastOldState = oldStatus;
          this.m_lastNewState = newStatus;
          // The two ints are boxed and passed as separate arguments, unlike the array events
          // above.
          ConversationService.this.m_outerObservers.Notify("OnSyncStateChanged", oldStatus, newStatus);
        }
      }
      
      public void OnReloadConvsProperty() {
      	ConversationService.this.m_outerObservers.Notify("OnReloadConvsProperty");
      }
    };
  }

  /**
   * Always called with the m_outerObservers lock held. It creates and registers only when there
   * are outer observers and no internal observer exists yet; in every other case it does nothing.
   */
  private void updateInternalObserver() {
    if ((!this.m_outerObservers.isEmpty()) && 
    		(this.m_internalObserver == null)) {
      this.m_internalObserver = newInternalObserver();
      LogUtil.debug(TAG, "updateInternalObserver");
      nativeAddObserver(mNativeHandle, m_internalObserver);
    }
  }

  /**
   * Registers with native code unconditionally, reusing the existing internal observer if there is
   * one. It works after removeInernalObserver, which leaves the field set, and it does not take
   * the observer-list lock.
   */
  protected void reinstallObserver() {
    if (this.m_internalObserver == null) {
      this.m_internalObserver = newInternalObserver();
    }
    nativeAddObserver(mNativeHandle, m_internalObserver);
  }

  /**
   * Detaches from native code but keeps m_internalObserver. A later AddObserver therefore sees a
   * non-null field and does not register it again; reinstallObserver is what re-attaches it.
   */
  public void removeInernalObserver() {
    if (this.m_internalObserver != null) {
    	nativeRemoveObserver(mNativeHandle, this.m_internalObserver);
    }
  }
  
  public int GetSyncState() {
		Check.ensureInMainThread();
  	return nativeGetSyncState(mNativeHandle);
  }
  
  public void FetchSessionList(IFetchSessionListCallback cb) {
		Check.ensureInMainThread();
  	nativeFetchSessionList(mNativeHandle, cb);
  }
  
  /**
   * Skips the thread check that its neighbours run and returns the native answer directly.
   */
  public boolean MaybeHasMoreConversation() {
  	return nativeMaybeHasMoreConversation(mNativeHandle);
  }

	public void Sync() {
		Check.ensureInMainThread();
		nativeSync(mNativeHandle);
	}
  
  public void SaveConversation(Conversation conv) {
    Check.ensureInMainThread();
    nativeSaveConversation(mNativeHandle, conv);
  }
  
  /**
   * Downloads one file to filePath by one of two paths. When DebugFlags2.useWwFileApi is set, it
   * packs a WWFileParam, calls WWFileDownloadFileToPath and reports the parsed file id to
   * completeCallback. Otherwise every argument goes to nativeFtnDownloadFileToPath with null byte
   * arrays replaced by empty ones. completeCallback may be null on the WwFile path.
   */
  public void FtnDownloadFileToPath(final String fileId, 
  		String cdnUrl, String cdnKey, boolean isEncrypted,
  		final long fileSize, String filePath, 
  		byte[] fileAes, byte[] fileMd5,
  		byte[] fileSha1,
  		final IFtnDownloadCallback completeCallback,
  		IFtnProgressCallback progressCallback) {
  	Check.ensureInMainThread();

    if (DebugFlags2.useWwFileApi) {
    	WwFile.WWFileParam param = new WwFile.WWFileParam();

    	// Only fileId, fileSize, filePath and fileAes are set; cdnUrl, cdnKey, isEncrypted,
    	// fileMd5 and fileSha1 are not sent on this path.
    	param.fileId = StringUtils2.stringToBytesOrEmpty(fileId);
    	param.fileSize = fileSize;
    	param.filePath = StringUtils2.stringToBytesOrEmpty(filePath);
    	// A null key becomes an empty array so the protobuf field is non-null when the message is
    	// serialized.
    	param.fileAes = (fileAes != null) ? fileAes : new byte[0];

      WWFileDownloadFileToPath(MessageNano.toByteArray(param), new IWWFileDownloadCallback() {
      	@Override
      	public void onResult(int errorCode, byte[] response) {
      		try {
						// The reply is parsed as the same WWFileParam type, and its fileId is what
						// the caller receives.
						WwFile.WWFileParam rsp = WwFile.WWFileParam.parseFrom(response);

						if (completeCallback != null) {
							completeCallback.onResult(errorCode, StringUtils2.bytesToStringSafe(rsp.fileId));
						}
					} catch (Throwable e) {
						LogUtil.warn(TAG, "FtnDownloadFileToPath WWFileDownloadFileToPath ", e);

						if (completeCallback != null) {
							completeCallback.onResult(errorCode, null);
						}
					}
      	}
      }, progressCallback);
    } else {
    	// Native code receives non-null arrays: each missing key or hash becomes an empty array,
    	// and isEncrypted fills the native isDCKey parameter.
    	fileAes = (fileAes != null) ? fileAes : new byte[0];
    	fileMd5 = (fileMd5 != null) ? fileMd5 : new byte[0];
    	fileSha1 = (fileSha1 != null) ? fileSha1 : new byte[0];
    	nativeFtnDownloadFileToPath(mNativeHandle, fileId, cdnUrl, cdnKey,
    			isEncrypted, fileSize, filePath, fileAes, fileMd5, fileSha1,
    			completeCallback,
    			progressCallback);
    }
  }
  
  /**
   * On the WwFile path only filePath and its size go into the request, so isPrivate and fileKey
   * take effect only on the native path. The reply supplies fileId, fileAes and fileMd5 to
   * completeCallback.
   */
  public void FtnUploadFileOnPath(boolean isPrivate, 
  		String filePath,
  		byte[] fileKey,
  		final IFtnUploadCallback completeCallback,
  		IFtnProgressCallback progressCallback) {
		Check.ensureInMainThread();

    if (DebugFlags2.useWwFileApi) {
    	WwFile.WWFileParam param = new WwFile.WWFileParam();

    	param.filePath = StringUtils2.stringToBytesOrEmpty(filePath);
    	// The size is read from the file at call time through FileUtil.getFileSize rather than
    	// supplied by the caller.
    	param.fileSize = FileUtil.getFileSize(filePath);

      WWFileUploadFileOnPath(MessageNano.toByteArray(param), new IWWFileUploadCallback() {
      	@Override
      	public void onResult(int errorCode, byte[] response) {
      		try {
						WwFile.WWFileParam rsp = WwFile.WWFileParam.parseFrom(response);
						
						if (completeCallback != null) {
							completeCallback.onResult(errorCode, StringUtils2.bytesToStringSafe(rsp.fileId),
									rsp.fileAes, StringUtils2.bytesToStringSafe(rsp.fileMd5));
						}
					} catch (Throwable e) {
						LogUtil.warn(TAG, "FtnUploadFileOnPath WWFileUploadFileOnPath ", e);

						if (completeCallback != null) {
							// On any Throwable the caller gets the original errorCode and null for
							// the id, key and checksum.
							completeCallback.onResult(errorCode, null, null, null);
						}
					}
      	}
      }, progressCallback);
    } else {
    	// fileKey is passed as is, without the null-to-empty replacement that the download path
    	// applies.
    	nativeFtnUploadFileOnPath(mNativeHandle, isPrivate, filePath, fileKey, 
    			completeCallback, progressCallback);
    }
  }

  /**
   * Supplies an empty extraData array and delegates to the five-argument overload.
   */
  public void WWFtnUploadFileOnPath(boolean isPrivate,
      String filePath, IFtnUploadCallback completeCallback,
      IFtnProgressCallback progressCallback) {
    this.WWFtnUploadFileOnPath(isPrivate, filePath, new byte[0], completeCallback, progressCallback);
  }

  /**
   * Goes straight to the native upload and bypasses the DebugFlags2.useWwFileApi switch; extraData
   * fills the native fileKey slot.
   */
  public void WWFtnUploadFileOnPath(boolean isPrivate,
      String filePath,
      byte[] extraData,
      IFtnUploadCallback completeCallback,
      IFtnProgressCallback progressCallback) {
    Check.ensureInMainThread();
    nativeFtnUploadFileOnPath(mNativeHandle, isPrivate, filePath, extraData, completeCallback, progressCallback);
  }

  /**
   * Takes an already serialized request, such as the WWFileParam that FtnDownloadFileToPath
   * builds, and runs no thread check.
   */
  public void WWFileDownloadFileToPath(byte[] reqData, IWWFileDownloadCallback completeCallback,
      IFtnProgressCallback progressCallback) {
    nativeWWFileDownloadFileToPath(mNativeHandle, reqData, completeCallback, progressCallback);
  }

  /**
   * Upload counterpart of WWFileDownloadFileToPath: reqData is pre-serialized and there is no
   * thread check.
   */
  public void WWFileUploadFileOnPath(byte[] reqData, IWWFileUploadCallback completeCallback,
      IFtnProgressCallback progressCallback) {
    nativeWWFileUploadFileOnPath(mNativeHandle, reqData, completeCallback, progressCallback);
  }

  /**
   * Delegates with an empty key, so the DebugFlags2.useWwFileApi switch in the five-argument
   * overload still applies.
   */
  public void FtnUploadFileOnPath(boolean isPrivate, String filePath, IFtnUploadCallback completeCallback,
      IFtnProgressCallback progressCallback) {
    this.FtnUploadFileOnPath(isPrivate, filePath, new byte[0], completeCallback, progressCallback);
  }
  
  /**
   * The boolean result of the native stop call is returned unchanged; FtnStopUploadFile below
   * works the same way, keyed by path.
   */
  public boolean FtnStopDownloadFile(String fileId) {
  	Check.ensureInMainThread();
  	return nativeFtnStopDownloadFile(mNativeHandle, fileId);
  }
  
  /**
   * Looks up an upload by local path; FtnQueryUploadById does the same lookup by file id, and
   * FtnQueryDownload looks up downloads by id.
   */
  public FtnTransmissionJob FtnQueryUploadByPath(String filePath){
  	Check.ensureInMainThread();
  	return nativeFtnQueryUploadByPath(mNativeHandle, filePath);
  }
  
  public FtnTransmissionJob FtnQueryUploadById(String fileId){
  	Check.ensureInMainThread();
  	return nativeFtnQueryUploadById(mNativeHandle, fileId);
  }
  
  public FtnTransmissionJob FtnQueryDownload(String fileId){
  	Check.ensureInMainThread();
  	return nativeFtnQueryDownload(mNativeHandle, fileId);
  }
  
  public void IncrementMemberHotOfConversation(Conversation conv) {
  	Check.ensureInMainThread();
    nativeIncrementMemberHotOfConversation(mNativeHandle, conv);
  }
  
  /**
   * atMeCount is written as given, with no clamping of negative values here.
   */
  public void SetConversationAtMeCount(Conversation conv, int atMeCount) {
    Check.ensureInMainThread();
    nativeSetConversationAtMeCount(mNativeHandle, conv, atMeCount);
  }
  
  public void SetConversationReceiptCount(Conversation conv, int receiptCount) {
    Check.ensureInMainThread();
    nativeSetConversationReceiptCount(mNativeHandle, conv, receiptCount);
  }
  
  /**
   * One native call serves both lists, with shielded results going to cb and top results to cb2.
   */
  public void GetShieldAndTopConversations(IGetShieldConversationCallback cb,
      IGetTopConversationCallback cb2) {
    Check.ensureInMainThread();
    nativeGetShieldAndTopConversations(mNativeHandle, cb, cb2);
  }
  
  /**
   * Sends an ack for one message; there is no callback, so success or failure is not reported back
   * here.
   */
  public void SendAck(Message msg) {
  	Check.ensureInMainThread();
    nativeSendAck(mNativeHandle, msg);
  }
  
  /**
   * Fetches by local message id only, without a conversation, and delivers the result to cb.
   */
  public void PickMessage(long localMsgId, IPickMessageCallback cb) {
  	Check.ensureInMainThread();
  	nativePickMessage(mNativeHandle, localMsgId, cb);
  }
  
  public void SearchMessagesInConversation(String key, Conversation conv,
     ISearchMessageCallback cb) {
  	Check.ensureInMainThread();
  	nativeSearchMessagesInConversation(mNativeHandle, key, conv, cb);
  }

  public void BurnMessages(Message[] msgs, IBurnMessagesCallback cb) {
    Check.ensureInMainThread();
    nativeBurnMessages(mNativeHandle, msgs, cb);
  }

  /**
   * burntime is forwarded unchanged; its unit is defined by native code.
   */
  public void NewReadBurnMessage(Message msg, int burntime, ICommonResultCallback cb) {
    Check.ensureInMainThread();
    nativeNewReadBurnMessage(mNativeHandle, msg, burntime, cb);
  }

  public void CheckReadBurnMessageHasRead(Message msg) {
    Check.ensureInMainThread();
    nativeCheckReadBurnMessageHasRead(mNativeHandle, msg);
  }

  /**
   * Both revoke variants take the same arguments but call separate native entries;
   * RevokeMessageByReceiptMode further down is a third.
   */
  public void RevokeMessage(Message msg, IRevokeMessageCallback cb) {
    Check.ensureInMainThread();
    nativeRevokeMessage(mNativeHandle, msg, cb);
  }

  public void RevokeMessageByAck(Message msg, IRevokeMessageCallback cb) {
    Check.ensureInMainThread();
    nativeRevokeMessageByAck(mNativeHandle, msg, cb);
  }
  
  public void GetCdnRule(IGetCDNRuleCallback cb) {
  	Check.ensureInMainThread();
  	nativeGetCdnRule(mNativeHandle, cb);
  }
  
  /**
   * Takes no callback, so the caller cannot learn from this method when the rule is cleared.
   */
  public void ClearCdnRule() {
  	Check.ensureInMainThread();
  	nativeClearCdnRule(mNativeHandle);
  }
  
  /**
   * Static, and takes proxyPtr instead of the service handle, so it can run without a
   * ConversationService instance; it still runs the thread check.
   */
  public static void ChatTaskOnUploadCdnBinProgress(long proxyPtr, String chatMsgKey,
			long uploaded, long total) {
  	Check.ensureInMainThread();
  	nativeChatTaskOnUploadCdnBinProgress(proxyPtr, chatMsgKey, uploaded, total);
  }
  
  /**
   * Completion counterpart of the progress call above; errCode, fileId, url and aeskey are passed
   * to the native proxy unchanged.
   */
  public static void ChatTaskOnUploadCdnBinComplete(long proxyPtr,
			int errCode, String fileId, String url, String aeskey) {
  	Check.ensureInMainThread();
  	nativeChatTaskOnUploadCdnBinComplete(proxyPtr, errCode, fileId, url, aeskey);
	}
  
  /**
   * cdns and ports are forwarded as given; their lengths are not checked against each other here.
   */
  public static void ChatTaskOnRenewCdnBinComplete(long proxyPtr,
			int errCode, String[] cdns, int[] ports) {
  	Check.ensureInMainThread();
  	nativeChatTaskOnRenewCdnBinComplete(proxyPtr, errCode, cdns, ports);
	}

  /**
   * Converts the Date from milliseconds to whole seconds by integer division, so 1,700,999 ms
   * becomes 1,700 s and the sub-second part is dropped. A null alertTime throws before native code
   * is reached.
   */
  public void AddMessageAlert(Conversation conv, Message msg, Date alertTime, String alertText, IAddMessageAlertCallback cb) {
    Check.ensureInMainThread();
    nativeAddMessageAlert(mNativeHandle, conv, msg, alertTime.getTime() / 1000, alertText, cb);
  }

  /**
   * Identifies the alert by alertId together with its message; no conversation is passed.
   */
  public void CancelMessageAlert(Message msg, long alertId, ICancelMessageAlertCallback cb) {
  	Check.ensureInMainThread();
		nativeCancelMessageAlert(mNativeHandle, msg, alertId, cb);
	}

  /**
   * Deletes a single message with no callback; the array overload below uses nativeBatchDeleteMsg
   * and reports through cb.
   */
  public void DeleteMsg(Conversation conv, Message msg) {
  	Check.ensureInMainThread();
		nativeDeleteMsg(mNativeHandle, conv, msg);
	}
  
  public void DeleteMsg(Conversation conv, Message msgs[], ICommonResultCallback cb) {
  	Check.ensureInMainThread();
		nativeBatchDeleteMsg(mNativeHandle, conv, msgs, cb);
	}
  
  /**
   * Clears every message of conv in native code and reports the outcome through cb.
   */
  public void ClearConvMsgs(Conversation conv, ICommonResultCallback cb) {
  	Check.ensureInMainThread();
  	nativeClearConvMsgs(mNativeHandle, conv, cb);
  }
  
  /**
   * This method and the next one skip the thread check and call native code directly.
   */
  public void ClearConversationUnreadReachedClockCount(Conversation conv) {
  	nativeClearConversationUnreadReachedClockCount(mNativeHandle, conv);
  }
  
  public void AddConversationUnreadReachedClockMsgId(Conversation conv, long msgid) {
  	nativeAddConversationUnreadReachedClockMsgId(mNativeHandle, conv, msgid);
  }
  
  /**
   * Returns the Conversation that native code looks up by type and id; whether it can be null is
   * defined by native code.
   */
  public Conversation GetCacheConversationByKey(int convType, long convId) {
  	return nativeGetCacheConversationByKey(mNativeHandle, convType, convId);
  }
  
  public void DismissConversation(Conversation conv, IDismissConversationCallback cb) {
  	nativeDismissConversation(mNativeHandle, conv, cb);
  }

  public void setConversationOpen(Conversation conv, boolean isOpen, SetConversationOpenCallback cb) {
    nativeSetConversationOpen(mNativeHandle, conv, isOpen, cb);
  }
  
  /**
   * Calls the static native nativeGetCorpConversation, which takes the handle as an explicit
   * argument.
   */
  public Conversation GetWholeStaffConversation() {
  	return nativeGetCorpConversation(mNativeHandle);
  }
  
  /**
   * Also backed by a static native method that receives mNativeHandle explicitly.
   */
  public boolean ConvSupportOfflineMsgAndDoHavePendingMember(Conversation conv){
  	Check.ensureInMainThread();
  	return nativeConvSuppportOfflineMsgAndDoHavePendingMember(mNativeHandle, conv);
  }
  
  public boolean FtnStopUploadFile(String filePath){
  	Check.ensureInMainThread();
  	return nativeFtnStopUploadFile(mNativeHandle, filePath);
  }
  
  public void ReportUnreadCount(){
  	Check.ensureInMainThread();
  	nativeReportUnreadCount(mNativeHandle);
  }
  
  public void FirstEnterConversation(Conversation conv){
  	Check.ensureInMainThread();
  	nativeFirstEnterConversation(mNativeHandle, conv);
  }
  
  /**
   * Not tied to one conversation; results arrive through the same callback type that
   * GetNewerMessageListByMsg uses.
   */
  public void getAttachMessagesInAllConv(IGetNewerMessageCallback cb){
  	Check.ensureInMainThread();
  	nativeGetAttachMessagesInAllConv(mNativeHandle, cb); 
  }

	/**
	 * keyList is serialized to bytes with the nano toByteArray before the call, so native code
	 * receives bytes and not a Java object.
	 */
	public void GetConversationListByKey(LocalJNI.ConversationKeyList keyList, IConversationListCallback cb) {
  	Check.ensureInMainThread();
  	nativeGetConversationListByKey(mNativeHandle, LocalJNI.ConversationKeyList.toByteArray(keyList), cb);
  }
  
  public void ShowConversation(Conversation conv){
  	Check.ensureInMainThread();
  	nativeShowConversation(mNativeHandle, conv);
  }

  /**
   * Always passes true for the native record flag; there is no overload that passes false.
   */
  public long EstimateCurrentServerTime() {
  	return nativeEstimateCurrentServerTime(mNativeHandle, true);
  }
  
  public void RevokeMessageByReceiptMode(Message message, IRevokeMessageCallback cb) {
    nativeRevokeMessageByReceiptMode(mNativeHandle, message, cb);
  }

	/**
	 * enableGroupRead is an int and is passed unchanged; there is no thread check.
	 */
	public void EnterReceiptMode(Conversation conv, int enableGroupRead, ICommonResultCallback cb) {
		nativeEnterReceiptMode(mNativeHandle, conv, enableGroupRead, cb);
	}

	public void ExitReceiptMode(Conversation conv, ICommonResultCallback cb) {
		nativeExitReceiptMode(mNativeHandle, conv, cb);
	}

	/**
	 * The boolean reports whether native code added the local message; there is no callback.
	 */
	public boolean tryAddReceiptModeEndLocalMessage(Conversation conv){
		return nativeTryAddReceiptModeEndLocalMessage(mNativeHandle, conv);
	}

	public boolean convergeEnable() {
		return nativeConvergeEnable(mNativeHandle);
	}

	/**
	 * A null message returns null without touching native code; otherwise the native byte array is
	 * returned as is.
	 */
	public byte[] convertToProtocolMessage(Message message) {
	  Check.ensureInMainThread();
	  return (message == null
        ? null
        : nativeConvertToProtocolMessage(mNativeHandle, message));
  }

  /**
   * With a null conversation the method returns silently and the callback is not invoked.
   */
  public void GetConversationQRCode(Conversation conversation, GetConversationQRCodeCallback callback) {
  	Check.ensureInMainThread();
  	if (conversation != null) {
  		nativeGetConversationQRCode(mNativeHandle, conversation, callback);
		}
	}

	/**
	 * encryptMessage is handed over as raw bytes; this method does no decoding.
	 */
	public void OperateConversationQRCode(int qrCodeType, byte[] encryptMessage, ISuccessCallback cb) {
  	Check.ensureInMainThread();
  	nativeOperateConversationQRCode(mNativeHandle, qrCodeType, encryptMessage, cb);
	}
  
	public void GetWxRoomInviteInfo(long roomId, GetWxRoomInviteInfoCallback cb) {
  	Check.ensureInMainThread();
  	nativeGetWxRoomInviteInfo(mNativeHandle, roomId, cb);
  }
  
	public void SetRoomOwner(Conversation conv, User member, ICoversationOperateCallback cb) {
		Check.ensureInMainThread();
		nativeSetRoomOwner(mNativeHandle, conv, member, cb);
	}

	/**
	 * Calls nativeSetMembersBan with forbidden as an int flag; the members array is not filtered
	 * for nulls.
	 */
	public void SetMembersForbiddenState(Conversation conv, User members[], int forbidden, ICoversationOperateCallback cb) {
		Check.ensureInMainThread();
		nativeSetMembersBan(mNativeHandle, conv, members, forbidden, cb);
	}

	public void SetOwnerManagerOnly(Conversation conv, boolean isOwnerManagerOnly, ICoversationOperateCallback cb) {
		Check.ensureInMainThread();
		nativeSetOwnerManagerOnly(mNativeHandle, conv, isOwnerManagerOnly, cb);
	}

	public void UpdateConversationsFromSvr(Conversation conv, ICoversationOperateCallback cb) {
		Check.ensureInMainThread();
		nativeUpdateConversationsFromSvr(mNativeHandle, conv, cb);
	}
	
	public void SetAllForbidden(Conversation conv, boolean isAllForbidden, ICoversationOperateCallback cb) {
		Check.ensureInMainThread();
		nativeSetAllForbidden(mNativeHandle, conv, isAllForbidden, cb);
	}

	/**
	 * The RichMessage is serialized with MessageNano.toByteArray, so a null msg fails here before
	 * the native call.
	 */
	public void SetGroupNotification(Conversation conv, WwRichmessage.RichMessage msg, ICoversationOperateCallback cb) {
		Check.ensureInMainThread();
		nativeSetGroupNotification(mNativeHandle, conv, MessageNano.toByteArray(msg), cb);
	}

	public void DeleteMsgByMailAddress(String mailAddress) {
		Check.ensureInMainThread();
		nativeDeleteMsgByMailAddress(mNativeHandle, mailAddress);
	}

	/**
	 * This method and GetRecentSearchDatas below run no thread check.
	 */
	public void RecordRecentSearch(Conversation conv) {
		nativeRecordRecentSearch(mNativeHandle, conv);
	}

	public void GetRecentSearchDatas(ICommonResultDataCallback cb) {
    nativeGetRecentSearchDatas(mNativeHandle, cb);
  }

  /**
   * Final holder of int permission codes from 0 to 4; an int such as these fits the int type
   * parameter of checkChatPermission.
   */
  public static final class PermissionType {
    public static final int Type_Chat = 0;            ///< 聊天权限
    public static final int Type_Phone = 1;           ///< 微信电话权限
    public static final int Type_VOIP_Video = 2;      ///< 微信视频权限
    public static final int Type_VOIP_Voice = 3;      ///< 微信语音权限
    public static final int Type_VOIP_Singe = 4;      ///< 微信VOIP单人聊天权限，包含语音视频
  }

  /**
   * Null users are stripped with toValidArray before the call, so native code receives a dense
   * array.
   */
  public void checkProtectPermission(List<User> users, ICheckProtectPermissionCallback cb) {
    nativeCheckProtectPermission(mNativeHandle, toValidArray(users), cb);
  }

  public void checkChatPermission(List<User> users, int type, ICheckChatPermissionCallback cb) {
    nativeCheckChatPermission(mNativeHandle, toValidArray(users), type, cb);
  }

  /**
   * Copies the non-null entries in their original order; for example [a, null, b] becomes [a, b]
   * and an empty list gives an empty array. A null list throws a NullPointerException in the loop.
   */
  static User[] toValidArray(List<User> users) {
    List<User> valid = new ArrayList<>();
    for (User u : users) {
      if (u != null) {
        valid.add(u);
      }
    }
    // The array is presized to the filtered count, so toArray fills it in place and returns it.
    return valid.toArray(new User[valid.size()]);
  }


  public void checkSendMessagePermission(ISendMessagePermissionCallback cb) {
    nativeCheckSendMessagePermission(mNativeHandle, cb);
  }

	/**
	 * Typing-state queries key a conversation by chatType and serialNo rather than by a
	 * Conversation object, and none of them runs the thread check.
	 */
	public long[] GetTypingUserIdsForConversation(int chatType, long serialNo) {
  	return nativeGetTypingUserIdsForConversation(mNativeHandle, chatType, serialNo);
	}
  
	public int GetTypingStateForPersonalConversation(int chatType, long serialNo) {
  	return nativeGetTypingStateForPersonalConversation(mNativeHandle, chatType, serialNo);
	}

	/**
	 * typingState is reported as given; the result of reporting is not returned here.
	 */
	public void ReportTypingStateForConversation(int chatType, long serialNo, int typingState) {
		nativeReportTypingStateForConversation(mNativeHandle, chatType, serialNo, typingState);
	}
	
	public void SetConcerningConversation(int chatType, long serialNo) {
	  nativeSetConcerningConversation(mNativeHandle, chatType, serialNo);
	}

	/**
	 * Toggles typing-state handling in native code; IsTypingStateEnabled reads the same setting
	 * back.
	 */
	public void EnableTypingState(boolean enable) {
  	nativeEnableTypingState(mNativeHandle, enable);
	}

	public boolean IsTypingStateEnabled() {
	  return nativeIsTypingStateEnabled(mNativeHandle);
	}

	public boolean conversationNeedEncrypt(Conversation conv) {
		return nativeConversationNeedEncrypt(mNativeHandle, conv);
	}

	/**
	 * Two decryptMessage overloads differ in their source and callback: this one takes a
	 * Conversation, and the next takes raw encrypted bytes.
	 */
	public void decryptMessage(Conversation conv, Message message, DecryptConvMessageCallback cb) {
		nativeDecryptMessage(mNativeHandle, conv, message, cb);
	}

	public void decryptMessage(byte[] encryptdata, Message message, DecryptMsgCallback cb) {
  	nativeDecryptMessage(mNativeHandle, encryptdata, message, cb);
	}

  /**
   * Does nothing unless AppUtils.isSupportAudit() returns true. Otherwise it logs the call and
   * sends a ReportAuditReq with type 1 that fills the to-side fields (toType, toId and optionally
   * toStr).
   */
  public void reportSendFileAudit(String name, long msgid, int sendType, long convId, String convName) {
	  if (AppUtils.isSupportAudit()) {
      LogUtil.log(Log.INFO, "ConversationService", "reportSendFileAudit, " 
        + ", msgId: " + msgid + ", sendType: " + sendType + ", toId: " + convId + ", to: " + convName);
	    Cgi.ReportAuditReq request = new Cgi.ReportAuditReq();
	    // getBytes uses the platform default charset, and a null name throws here.
	    request.filename = name.getBytes();
      request.msgid = msgid;
      request.type = 1; 
      request.toType = sendType;   
      request.toId = convId; 
      // toStr is set only when convName is non-empty; otherwise the field keeps its default.
      if (!TextUtils.isEmpty(convName)) {
        request.toStr = convName.getBytes();
      }
      nativeReportAudit(mNativeHandle, MessageNano.toByteArray(request));
    }
  }

  /**
   * Same gate and request type as the send report, but with type 2 and the from-side fields, and
   * with no string field for the source.
   */
  public void reportDownFileAudit(String name, int downType, long fromId, long msgid) {
    if (AppUtils.isSupportAudit()) {      
      LogUtil.log(Log.INFO, "ConversationService", "reportDownFileAudit, " 
          + " , downType: " + downType + ", fromId: " + fromId + ", msgId: " + msgid);
      Cgi.ReportAuditReq request = new Cgi.ReportAuditReq();
      request.filename = name.getBytes();
      request.msgid = msgid;
      request.type = 2;
      request.fromType = downType;   
      request.fromId = fromId;    
      nativeReportAudit(mNativeHandle, MessageNano.toByteArray(request));
    }
  }

  public void SearchCollectedConversations(String keyword, IConversationListCallback cb) {
    Check.ensureInMainThread();
    nativeSearchCollectedConversations(mNativeHandle, keyword, cb);
  }

  public void approveChatApplication(long id, String authCode, int iconIndex, long staffId, ISuccessCallback cb) {
    nativeApproveChatApplication(mNativeHandle, id, authCode, iconIndex, staffId, cb);
  }

  /**
   * Unlike SendMessage, this takes an array of messages and runs no thread check; a single
   * callback serves the whole batch.
   */
  public void SendMessagesSerial(Conversation conv, Message[] messages, ISendMessageCallback cb) {
	  nativeSendMessagesSerial(mNativeHandle, conv, messages, cb);
  }

  /**
   * Returns the native path string for fileId directly, without any file system access on the Java
   * side.
   */
  public String getDownloadTemporaryPath(String fileId) {
    return nativeGetDownloadTemporaryPath(mNativeHandle, fileId);
  }

  public void RequestAddMemebers(Conversation conv, User[] members, String reason, ICommonConversationOperateCallback cb) {
    nativeRequestAddMemebers(mNativeHandle, conv, members, reason, cb);
  }

  /**
   * fromUser and message are passed alongside members; none of them is null-checked here.
   */
  public void AllowAddMembers(Conversation conv, User fromUser, User[] members, Message message, ICommonConversationOperateCallback cb) {
     nativeAllowAddMembers(mNativeHandle, conv, fromUser, members, message, cb);
   }


  /**
   * The isTure flag is forwarded unchanged, and the result arrives through a conversation-creation
   * callback type.
   */
  public void SetConfirmAddMember(Conversation conv, boolean isTure, ICreateConversationCallback cb) {
     nativeSetConfirmAddMember(mNativeHandle, conv, isTure, cb);
   }

  public void SetOpenNickName(Conversation conv, boolean isTure, ICreateConversationCallback cb) {
    nativeSetOpenNickName(mNativeHandle, conv, isTure, cb);
  }

  /**
   * Takes no callback, so the clear is not reported back to the caller.
   */
  public void ClearConfirmAddMember(Conversation conv) {
     nativeClearConfirmAddMember(mNativeHandle, conv);
   }

  public void RevokeMembers(Conversation conv, User[] members, IRemoveMembersCallback cb) {
     nativeRevokeMembers(mNativeHandle, conv, members, cb);
   }

  public void ModifyConversationNickName(Conversation conv, String nickName, ICoversationOperateCallback cb) {
    nativeModifyConversationNickName(mNativeHandle, conv, nickName, cb);
  }

  /**
   * The failed-send message is serialized with MessageNano.toByteArray before the call, and
   * localMsgId identifies the earlier message.
   */
  public void ResendOutFileMsg(long localMsgId, WwRichmessage.OutFileSendFailMsg msg, ISuccessCallback cb) {
    nativeResendOutFileMsg(mNativeHandle, localMsgId, MessageNano.toByteArray(msg), cb);
  }

  /**
   * newSortmembers gives the new member order; the only Java-side check is the thread check.
   */
  public void ManualSortMembers(Conversation conv, User[] newSortmembers, ICoversationOperateCallback cb) {
    Check.ensureInMainThread();
    nativeManualSortMembers(mNativeHandle, conv, newSortmembers, cb);
  }

  /**
   * Two TranslateVoiceText overloads exist: this one works from a Message, and the next works from
   * a file id, key and size and uses a separate native entry.
   */
  public void TranslateVoiceText(Message msg, boolean isAutoTrans, IPickMessageCallback cb) {
    nativeTranslateVoiceText(mNativeHandle, msg, isAutoTrans, cb);
  }

  public void TranslateVoiceText(String fileid, byte[] aeskey, long filesize, ICommonResultDataCallback cb) {
    nativeTranslateVoiceFile(mNativeHandle, fileid, aeskey, filesize, cb);
  }

  public void CollapseVoiceText(Message msg, IPickMessageCallback cb) {
    nativeCollapseVoiceText(mNativeHandle, msg, cb);
  }

	/**
	 * flags is a two-dimensional int array passed unchanged; its row shape is defined by native
	 * code.
	 */
	public void SetConversationFlags(Conversation conv, int[][] flags, ICommonConversationOperateCallback cb) {
    nativeSetConversationFlags(mNativeHandle, conv, flags, cb);
  }

  /**
   * The four methods from here on act on other-corporation messages keyed by a long[] of
   * conversation keys, and none of them runs the thread check.
   */
  public void GetOtherCorpMsgInfo(long[] convkeys, ICommonResultDataCallback cb) {
    nativeGetOtherCorpMsgInfo(mNativeHandle, convkeys, cb);
  }

  public void RefreshCorpMsgUnreadCount(ICommonResultCallback cb) {
    nativeRefreshCorpMsgUnreadCount(mNativeHandle, cb);
  }

  public void OtherCorpMsgMarkRead(long[] convkeys, ICommonResultCallback cb) {
    nativeOtherCorpMsgMarkRead(mNativeHandle, convkeys, cb);
  }

  public void OtherCorpMsgClear(long[] convkeys, ICommonResultCallback cb) {
    nativeOtherCorpMsgClear(mNativeHandle, convkeys, cb);
  }

  /**
   * Public static native that takes a handle explicitly and builds a Message from serialized data.
   */
  public static native Message convertToModelMessage(long nativeHandle, byte[] messagedata);

  /**
   * The native declarations below mirror the wrappers above, each taking the handle as its first
   * parameter.
   */
  private native void nativeOnCreateConversation(long hNative, String name, User[] members, long optId,
      ICommonConversationOperateCallback cb);

  private native Message nativeSendRichMessage(long hNative, Conversation conv, byte[] req,
      ISendMessageCallback cb);

  private native void nativeModifyConversationName(long hNative, Conversation conv, String newName,
      IModifyConversationNameCallback cb);

  private native void nativeCreateConversation(long hNative, String name, User[] members, Conversation incubator,
      ICommonConversationOperateCallback cb);

  private native void nativeCreateFeedbackConversation(long hNative, ICreateConversationCallback cb);

  private native void nativeCreateSpecialConversation(long hNative, int type, long serialNo, ICreateConversationCallback cb);

  private native void nativeHideConversation(long hNative, Conversation conv, IHideConversationCallback cb);

  private native void nativeExitConversation(long hNative, Conversation conv, IExitConversationCallback cb);

  private native void nativeAddMembers(long hNative, Conversation conv, User[] members,
      ICommonConversationOperateCallback cb);

  private native void nativeRemoveMembers(long hNative, Conversation conv, User[] members,
      IRemoveMembersCallback cb);

  private native Conversation[] nativeGetConversationList(long hNative, Conversation conv, int nType);

  private native void nativeSetTop(long hNative, Conversation conv, boolean top,
      ISetConversationTopCallback cb);

  private native void nativeSendModelMessage(long hNative, Conversation conv, Message msg,
      ISendMessageCallback cb);

  private native void nativeReSendMessage(long hNative, Conversation conv, Message msg,
      ISendMessageCallback cb);

  private native void nativeGetNewerMessageListByMsg(long hNative, Conversation conv,
      long beginMsgId, long endMsgId, IGetNewerMessageCallback cb);

  private native void nativeGetHistoryMessage(long hNative, Conversation conv, Message msg,
      int count, boolean includeCurrentMessage, IGetHistoryMessageCallback cb);

  private native void nativeGetUnreadCountByConversation(long hNative, Conversation conv);

  private native void nativeSearchConversationsAndUsers(long hNative, String key, ISearchUserCallback2 cb,
      ISearchConversationCallback cb2, ISearchMessageCallback cb3);

  private native void nativeSearchConversationsAndUsersSliced(long hNative, String key,
  		ISearchUserCallback2 cb,
  		ISearchUserCallback2 lcb,
  		ISearchConversationCallback cb2,
  		ISearchMessageCallback cb3,
  		ISearchMessageCallback cb4);

  private native void nativeSearchMembersInConversation(long hNative, String key, Conversation conv,
  		ISearchUserCallback cb);

  private native void nativeSearchForbiddenMembersInConversation(long hNative, String key, Conversation conv,
  		boolean all, ISearchUserCallback cb);

  private native void nativeMarkReaded(long hNative, Conversation conv);

  private native void nativeMarkMessageHandled(long hNative, Conversation conv, Message[] msgs);

  /**
   * Typed on ConversationListObserverInternal, so only the internal observer, never an outer one,
   * is registered with native code.
   */
  private native void nativeAddObserver(long hNative, ConversationListObserverInternal observer);

  private native void nativeRemoveObserver(long hNative, ConversationListObserverInternal observer);

  private native void nativeSaveDraft(long hNative, Conversation conv, Message message);

  private native void nativeSetShield(long hNative, Conversation conv, boolean shield, ISetShieldCallback cb);

  private native void nativeSetShieldWithRemainTime(long hNative, Conversation conv, int remianTime, ISetShieldCallback cb);

  private native void nativeSaveConvToContactList(long hNative, Conversation conv,
  		boolean saveToContactList, ICommonConversationOperateCallback cb);

  private native Conversation[] nativeGetCollectionConvList(long hNative);
  
  private native int nativeGetSyncState(long hNative);
  
  private native boolean nativeMaybeHasMoreConversation(long hNative);
  
  private native void nativeFetchSessionList(long hNative, IFetchSessionListCallback cb);
  private native void nativeSync(long hNative);

  private native void nativeSetConversationOpen(long hNative, Conversation conv, boolean isOpen, SetConversationOpenCallback cb);

  private native void nativeSaveConversation(long hNative, Conversation conv);

  /**
   * isDCKey receives the isEncrypted argument from FtnDownloadFileToPath.
   */
  private native void nativeFtnDownloadFileToPath(long hNative, String fileId, String cdnUrl,
		String cdnKey, boolean isDCKey, long fileSize, String filePath, byte[] fileAesKey,
		byte[] fileMd5, byte[] fileSha1,
		IFtnDownloadCallback completeCallback, IFtnProgressCallback progressCallback);

  /**
   * reqData carries a serialized WWFileParam when called from FtnDownloadFileToPath.
   */
  private native void nativeWWFileDownloadFileToPath(long hNative, byte[] reqData,
      IWWFileDownloadCallback completeCallback, IFtnProgressCallback progressCallback);

  private native void nativeWWFileUploadFileOnPath(long hNative, byte[] reqData,
      IWWFileUploadCallback completeCallback, IFtnProgressCallback progressCallback);

  private native void nativeFtnUploadFileOnPath(long hNative, boolean isPrivate, String filePath,
			byte[] fileKey, IFtnUploadCallback completeCallback, 
			IFtnProgressCallback progressCallback);
  
  private native boolean nativeFtnStopDownloadFile(long hNative, String fileId);
  
  private native FtnTransmissionJob nativeFtnQueryDownload(long hNative, String fileId);
  
  private native FtnTransmissionJob nativeFtnQueryUploadByPath(long hNative,String filePath);
  
  private native FtnTransmissionJob nativeFtnQueryUploadById(long hNative, String fileId);

  private native void nativeIncrementMemberHotOfConversation(long hNative, Conversation conv);

  private native void nativeSetConversationAtMeCount(long hNative, Conversation conv, int atmeCount);

  private native void nativeSetConversationReceiptCount(long hNative, Conversation conv, int receiptCount);

  private native void nativeGetShieldAndTopConversations(long hNative, IGetShieldConversationCallback cb,
      IGetTopConversationCallback cb2);

  private native void nativeSendAck(long hNative, Message msg);

  private native void nativePickMessage(long hNative, long localMsgId, IPickMessageCallback cb);

  private native void nativeSearchMessagesInConversation(long hNative, String key,
      Conversation conv, ISearchMessageCallback cb);

  private native void nativeBurnMessages(long hNative, Message[] msgs, IBurnMessagesCallback cb);
  private native void nativeNewReadBurnMessage(long hNative, Message msg, int burntime, ICommonResultCallback cb);
  private native void nativeCheckReadBurnMessageHasRead(long hNative, Message msg);
  
  private native void nativeRevokeMessage(long hNative, Message msg, IRevokeMessageCallback cb);

  private native void nativeRevokeMessageByAck(long hNative, Message msg, IRevokeMessageCallback cb);
  
  private native void nativeGetCdnRule(long hNative, IGetCDNRuleCallback cb);
  
  private native void nativeClearCdnRule(long hNative);
  
  /**
   * Static natives keyed by proxyPtr rather than by a service handle.
   */
  private static native void nativeChatTaskOnUploadCdnBinProgress(long proxyPtr,
  		String chatMsgKey, long uploaded, long total);
  
  private static native void nativeChatTaskOnUploadCdnBinComplete(long proxyPtr,
  		int errcode, String fileId, String url, String aesKey);
  
  private static native void nativeChatTaskOnRenewCdnBinComplete(long proxyPtr,
  		int errcode, String[] cdns, int[] ports);

  private native void nativeAddMessageAlert(long hNative, Conversation conv, Message msg, long timeSec, String alertText, IAddMessageAlertCallback cb);

  private native void nativeCancelMessageAlert(long mNativeHandle, Message msg, long alertId, ICancelMessageAlertCallback cb);

  private native void nativeDeleteMsg(long nativeHandle, Conversation conv, Message msg);
  
  private native void nativeBatchDeleteMsg(long nativeHandle, Conversation conv, Message msgs[],
  		ICommonResultCallback cb);

  private native void nativeClearConvMsgs(long nativeHandle, Conversation conv, ICommonResultCallback cb);

  private native void nativeClearConversationUnreadReachedClockCount(long nativeHandle, Conversation conv);
  
  private native void nativeAddConversationUnreadReachedClockMsgId(long nativeHandle, Conversation conv, long msgid);
  
  private native Conversation nativeGetCacheConversationByKey(long nativeHandle, int convType, long convId);
  
  private native void nativeDismissConversation(long nativeHandle, Conversation conv, IDismissConversationCallback cb);

  /**
   * Static, yet called from an instance method that passes mNativeHandle explicitly.
   */
  private static native Conversation nativeGetCorpConversation(long nativeHandle);
  
  private static native boolean nativeConvSuppportOfflineMsgAndDoHavePendingMember(long nativeHandle, Conversation conv);

  private native boolean nativeFtnStopUploadFile(long nativeHandle, String filePath);
  
  private native void nativeReportUnreadCount(long nativeHandle);
  private native void nativeFirstEnterConversation(long nativeHandle, Conversation conv);

  private native void nativeGetAttachMessagesInAllConv(long nativeHandle, IGetNewerMessageCallback cb);

  private native void nativeGetConversationListByKey(long nativeHandle, byte[] keyList, IConversationListCallback callback);
  
  private native void nativeShowConversation(long nativeHandle, Conversation conv);

  /**
   * The record flag is always set to true by EstimateCurrentServerTime.
   */
  private native long nativeEstimateCurrentServerTime(long nativeHandle, boolean record);

  private native void nativeRevokeMessageByReceiptMode(long nativeHandle, Message message, IRevokeMessageCallback cb);

  private native void nativeEnterReceiptMode(long nativeHandle, Conversation conv, int enableGroupReadReceipt, ICommonResultCallback cb);

  private native void nativeExitReceiptMode(long nativeHandle, Conversation conv, ICommonResultCallback cb);

  private native boolean nativeTryAddReceiptModeEndLocalMessage(long nativeHandle, Conversation conv);
  
  private native boolean nativeConvergeEnable(long nativeHandle);
  
  private native byte[] nativeConvertToProtocolMessage(long nativeHandle, Message message);

  private native void nativeGetConversationQRCode(long nativeHandle, Conversation conv, GetConversationQRCodeCallback cb);

  private native void nativeOperateConversationQRCode(long nativeHandle, int qrCodeType, byte[] encryptMessage, ISuccessCallback cb);
  
  private native void nativeGetWxRoomInviteInfo(long nativeHandle, long roomId, GetWxRoomInviteInfoCallback cb);
  
  private native void nativeSetRoomOwner(long nativeHandle, Conversation conv, User member, ICoversationOperateCallback cb);

  /**
   * Receives the forbidden flag from SetMembersForbiddenState.
   */
  private native void nativeSetMembersBan(long nativeHandle, Conversation conv, User members[], int forbidden, ICoversationOperateCallback cb);

 	private static native void nativeSetRoomImage(long nativeHandle, long roomId, byte[] image);

  private native void nativeSetOwnerManagerOnly(long nativeHandle, Conversation conv, boolean owner_manage_only, ICoversationOperateCallback cb);

  private native void nativeUpdateConversationsFromSvr(long nativeHandle, Conversation conv, ICoversationOperateCallback cb);

	private native void nativeSetAllForbidden(long nativeHandle, Conversation conv, boolean isAllForbidden, ICoversationOperateCallback cb);

 	private native void nativeSetGroupNotification(long nativeHandle, Conversation conv, byte[] msg, ICoversationOperateCallback cb);
 	
 	private native void nativeDeleteMsgByMailAddress(long nativeHandle, String mailAddress);

  private native void nativeRecordRecentSearch(long nativeHandle, Conversation conv);

  private native void nativeGetRecentSearchDatas(long nativeHandle, ICommonResultDataCallback cb);

  public static native void nativeRollbackSynckeyForDebug();

  private native void nativeCheckProtectPermission(long nativeHandle, User[] users, 
                                                   ICheckProtectPermissionCallback cb);

  private native void nativeCheckChatPermission(long nativeHandle, User[] users, int type, 
                                                ICheckChatPermissionCallback cb);

  private native void nativeCheckSendMessagePermission(long nativeHandle, ISendMessagePermissionCallback cb);

	private native long[] nativeGetTypingUserIdsForConversation(long nativeHandle, int chatType, long serialNo);
	private native int nativeGetTypingStateForPersonalConversation(long nativeHandle, int chatType, long serialNo);
	private native void nativeReportTypingStateForConversation(long nativeHandle, int chatType, long serialNo, int typingState);
	private native void nativeSetConcerningConversation(long nativeHandle, int chatType, long serialNo);
	private native void nativeEnableTypingState(long nativeHandle, boolean enable);
	private native boolean nativeIsTypingStateEnabled(long nativeHandle);

	private native boolean nativeConversationNeedEncrypt(long nativeHandle, Conversation conv);

	/**
	 * Two static overloads of the same native name, told apart by byte[] or Conversation as the
	 * second parameter.
	 */
	private static native void nativeDecryptMessage(long nativeHandle, byte[] encryptdata, 
      Message message, DecryptMsgCallback cb);

	private static native void nativeDecryptMessage(long nativeHandle, Conversation conv,						
	  Message message, DecryptConvMessageCallback cb);

  /**
   * Receives the serialized ReportAuditReq from both audit report methods.
   */
  private native void nativeReportAudit(long nativeHandle, byte[] reqdata);

  private native void nativeSearchCollectedConversations(long nativeHandle, String keyword, IConversationListCallback callback);

  private native void nativeApproveChatApplication(long nativeHandle, long id, String authCode, int iconIndex, long staffId, ISuccessCallback cb);

  private native void nativeSendMessagesSerial(long nativeHandle, Conversation conv, Message[] messages, ISendMessageCallback cb);
  
  private native String nativeGetDownloadTemporaryPath(long nativeHandle, String fileId);

  /**
   * The message parameter receives the reason string from RequestAddMemebers.
   */
  private native void nativeRequestAddMemebers(long nativeHandle, Conversation conv, User members[],String message, ICommonConversationOperateCallback cb);

  private native void nativeAllowAddMembers(long nativeHandle, Conversation conv, User checkMember, User members[],Message message, ICommonConversationOperateCallback cb);

  private native void nativeSetConfirmAddMember(long nativeHandle, Conversation conv, boolean isTure, ICreateConversationCallback cb);

  private native void nativeSetOpenNickName(long nativeHandle, Conversation conv, boolean isTure, ICreateConversationCallback cb);

  private native void nativeClearConfirmAddMember(long nativeHandle, Conversation conv);

  private native void nativeRevokeMembers(long nativeHandle, Conversation conv, User[] members, IRemoveMembersCallback cb);

  private native void nativeModifyConversationNickName(long nativeHandle, Conversation conv, String newNick, ICoversationOperateCallback cb);

  private native void nativeResendOutFileMsg(long nativeHandle, long oldLocalMsgId, byte[] msg, ISuccessCallback cb);

  private native void nativeManualSortMembers(long nativeHandle, Conversation conv, User[] newusers, ICoversationOperateCallback cb);
  private native void nativeTranslateVoiceText(long nativeHandle, Message msg, boolean isAutoTrans, IPickMessageCallback cb);
  private native void nativeTranslateVoiceFile(long nativeHandle, String fileid, byte[] aeskey, long filesize, ICommonResultDataCallback cb);
  private native void nativeCollapseVoiceText(long nativeHandle, Message msg, IPickMessageCallback cb);

  /**
   * Receives the int[][] flags from SetConversationFlags unchanged.
   */
  private native void nativeSetConversationFlags(long nativeHandle, Conversation conv, int[][] flags, ICommonConversationOperateCallback cb);

  private native void nativeGetOtherCorpMsgInfo(long nativeHandle, long[] convkeys, ICommonResultDataCallback cb);

  private native void nativeRefreshCorpMsgUnreadCount(long nativeHandle, ICommonResultCallback cb);

  private native void nativeOtherCorpMsgMarkRead(long nativeHandle, long[] convkeys, ICommonResultCallback cb);

  private native void nativeOtherCorpMsgClear(long nativeHandle, long[] convkeys, ICommonResultCallback cb);
}
