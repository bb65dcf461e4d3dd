/*
 * Holds one native handle and hands out one lazily built wrapper object per service area. Each
 * wrapper is constructed with that same handle and cached in its own field, so repeat calls return
 * the same instance. Most getters first call Check.ensureInMainThread, but GetContactService,
 * GetCorpGroupService and getWxvoipService make no such call. Some getters build the object under
 * a lock on ServiceManager.class with a second null check inside; others simply test the field and
 * assign it. Nothing in this class clears a cached service, so each one stays tied to the handle
 * given at construction.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.logic.api.ICloudDiskService;

import unnamed.BusinessCardService;

public class ServiceManager extends NativeHandleHolder
{
	private LoginService mLoginService = null;
	private DepartmentService mDepartmentService = null;
	private ConversationService mConversationService = null;
	private CollectionProtocol mCollectionProtocol = null;
	private AnnouncementService mAnnouncementService = null;
	private MailService mMailService = null;
	private AttendanceService mAttendanceService = null;
	private RemindService mRemindService = null;
	private PstnService mPstnService = null;
	private BbsService mBbsService = null;
	private OpenApiService mOpenApiService = null;
	private TeamService mTeamService = null;
	private WorkflowApplyService mWorkflowApplyService = null;
	private PushService mPushService = null;
	private BusinessCardService mVcardrecognizeService = null;

	private VcardrecognizeMockService mVcardrecognizeServiceMock = null;
	private RedEnvelopesService mRedEnvelopService = null;
	private PvMergeService mPvMergeService = null;
	private ContactService mContactService = null;
	private ICloudDiskService mCloudDiskService = null;
	private ColleagueBbsService mColleagueBbsService = null;
	/**
	 * Declared volatile, like the IDVerify, Wxvoip and AppBrand fields, so the unlocked first null
	 * check in its getter sees the reference written inside the synchronized block only once the
	 * object is fully published.
	 */
	private volatile CorpGroupService mCorpGroupService = null;
	private MessageEncryptService mMessageEncryptService = null;
	private CalendarService mCalendarService = null;
	private ProxyService mProxyService = null;
	private volatile IDVerifyService mIDVerifySerive = null;
	private volatile WxvoipService mWxvoipService;
	private volatile AppBrandNativeService mAppBrandService;

	protected ServiceManager(long nativeHandle)
	{
		// The handle must be nonzero; a Java assert is evaluated only when assertions are enabled
		// at run time.
		super();
		assert (nativeHandle != 0);
		mNativeHandle = nativeHandle;
	}

	public LoginService GetLoginService()
	{
		Check.ensureInMainThread();

		assert (mNativeHandle != 0);

		// The first check runs without the lock, so once the service exists later calls return it
		// without any synchronization.
		if (mLoginService == null)
		{
			// The lock is the class object, shared by every instance and by every locking getter
			// here, so building one service briefly blocks creation of any other.
			synchronized (ServiceManager.class)
			{
				// This second check under the lock makes a thread that waited on the lock reuse
				// the instance another thread just built, instead of making a second object over
				// the same handle.
				if (mLoginService == null)
					mLoginService = new LoginService(mNativeHandle);
			}
		}

		return mLoginService;
	}

	public RedEnvelopesService GetRedEnvelopesService()
	{
		Check.ensureInMainThread();

		assert (mNativeHandle != 0);

		if (mRedEnvelopService == null)
		{
			synchronized (ServiceManager.class)
			{
				if (mRedEnvelopService == null)
					mRedEnvelopService = new RedEnvelopesService(mNativeHandle);
			}
		}

		return mRedEnvelopService;
	}

	public DepartmentService GetDepartmentService()
	{
		Check.ensureInMainThread();

		assert (mNativeHandle != 0);

		if (mDepartmentService == null)
		{
			synchronized (ServiceManager.class)
			{
				if (mDepartmentService == null)
					mDepartmentService = new DepartmentService(mNativeHandle);
			}
		}

		return mDepartmentService;
	}

	public ConversationService GetConversationService()
	{
		Check.ensureInMainThread();

		assert (mNativeHandle != 0);

		if (mConversationService == null)
		{
			synchronized (ServiceManager.class)
			{
				if (mConversationService == null)
					mConversationService = new ConversationService(mNativeHandle);
			}
		}

		return mConversationService;
	}

	public CollectionProtocol GetCollectionProtocol()
	{
		Check.ensureInMainThread();

		// Created with a plain test and assign and no lock, unlike GetLoginService; the first call
		// creates the instance and later calls return the cached object.
		if (mCollectionProtocol == null)
			mCollectionProtocol = new CollectionProtocol(mNativeHandle);

		return mCollectionProtocol;
	}

	public AnnouncementService GetAnnouncementService()
	{
		Check.ensureInMainThread();

		if (mAnnouncementService == null)
			mAnnouncementService = new AnnouncementService(mNativeHandle);

		return mAnnouncementService;
	}

	public AttendanceService GetAttendanceService()
	{
		Check.ensureInMainThread();

		if (mAttendanceService == null)
			mAttendanceService = new AttendanceService(mNativeHandle);

		return mAttendanceService;
	}

	public MailService GetMailService()
	{
		Check.ensureInMainThread();

		if (mMailService == null)
			mMailService = new MailService(mNativeHandle);

		return mMailService;
	}

	public RemindService GetRemindService()
	{
		Check.ensureInMainThread();

		if (mRemindService == null)
			mRemindService = new RemindService(mNativeHandle);

		return mRemindService;
	}

	public BbsService getBbsService()
	{
		Check.ensureInMainThread();
		if (mBbsService == null) {
			synchronized (ServiceManager.class) {
				if (mBbsService == null)
					mBbsService = new BbsService(mNativeHandle);
			}
		}
		return mBbsService;
	}

	public OpenApiService getOpenApiService()
	{
		Check.ensureInMainThread();
		if (mOpenApiService == null) {
			synchronized (ServiceManager.class) {
				if (mOpenApiService == null)
					mOpenApiService = new OpenApiService(mNativeHandle);
			}
		}
		return mOpenApiService;
	}

	public PstnService GetPstnService()
	{
		Check.ensureInMainThread();

		if (mPstnService == null)
			mPstnService = new PstnService(mNativeHandle);

		return mPstnService;
	}

	public TeamService GetTeamService()
	{
		Check.ensureInMainThread();

		if (mTeamService == null)
			mTeamService = new TeamService(mNativeHandle);

		return mTeamService;
	}

	public ContactService GetContactService()
	{
		// No main-thread check and no lock here; the first call creates the service from the
		// stored handle and later calls return the cached one.
		if (mContactService == null)
			mContactService = new ContactService(mNativeHandle);

		return mContactService;
	}

	public CorpGroupService GetCorpGroupService()
	{
		// No main-thread check is made here, so single creation depends on the volatile field
		// together with the locked second check.
		if (mCorpGroupService == null) {
			synchronized (ServiceManager.class) {
				if (mCorpGroupService == null)
					mCorpGroupService = new CorpGroupService(mNativeHandle);
			}
		}
		return mCorpGroupService;
	}

	public WorkflowApplyService GetWorkflowApplyService()
	{
		Check.ensureInMainThread();

		if (mWorkflowApplyService == null)
			mWorkflowApplyService = new WorkflowApplyService(mNativeHandle);

		return mWorkflowApplyService;
	}

	public PushService GetPushService()
	{
		Check.ensureInMainThread();

		if (mPushService == null)
		{
			mPushService = new PushService(mNativeHandle);
		}

		return mPushService;
	}

	/**
	 * The native card service, returned through the BusinessCardService type.
	 */
	public BusinessCardService GetVcardrecognizeService()
	{
		// The field is filled with a VcardrecognizeService; this compiles because that class is a
		// BusinessCardService subtype.
		Check.ensureInMainThread();

		if (mVcardrecognizeService == null)
		{
			mVcardrecognizeService = new VcardrecognizeService(mNativeHandle);
		}

		return mVcardrecognizeService;
	}

	public PvMergeService GetPvMergeService()
	{
		Check.ensureInMainThread();

		if (mPvMergeService == null)
			mPvMergeService = new PvMergeService(mNativeHandle);

		return mPvMergeService;
	}

	public ICloudDiskService GetCloudDiskService()
	{
		Check.ensureInMainThread();
		if (null == mCloudDiskService) {
			// Built through the CloudDiskService.create factory instead of a constructor, and
			// cached behind the ICloudDiskService interface type.
			mCloudDiskService = CloudDiskService.create(mNativeHandle);
		}
		return mCloudDiskService;
	}

	public ColleagueBbsService GetColleagueBbsService()
	{
		Check.ensureInMainThread();

		if (null == mColleagueBbsService)
		{
			mColleagueBbsService = new ColleagueBbsService(mNativeHandle);
		}
		return mColleagueBbsService;
	}

	public MessageEncryptService GetMessageEncryptService()
	{
		Check.ensureInMainThread();

		if (mMessageEncryptService == null)
		{
			mMessageEncryptService = new MessageEncryptService(mNativeHandle);
		}
		return mMessageEncryptService;
	}

	public CalendarService GetCalendarService()
	{
		Check.ensureInMainThread();

		if (mCalendarService == null)
		{
			mCalendarService = new CalendarService(mNativeHandle);
		}
		return mCalendarService;
	}

	public ProxyService GetProxySrvice()
	{
		Check.ensureInMainThread();

		if (mProxyService == null)
		{
			mProxyService = new ProxyService(mNativeHandle);
		}
		return mProxyService;
	}

	public IDVerifyService getIDVerifyService()
	{
		Check.ensureInMainThread();
		if (mIDVerifySerive == null) {
			synchronized (ServiceManager.class) {
				if (mIDVerifySerive == null)
					mIDVerifySerive = new IDVerifyService(mNativeHandle);
			}
		}
		return mIDVerifySerive;
	}

	public WxvoipService getWxvoipService() {
		// Has no main-thread check; creation relies only on the volatile field and the class-level
		// lock.
		if (mWxvoipService == null) {
			synchronized (ServiceManager.class) {
				if (mWxvoipService == null)
					mWxvoipService = new WxvoipService(mNativeHandle);
			}
		}
		return mWxvoipService;
	}

	/**
	 * Package-private, so only classes in com.tencent.wework.foundation.logic can obtain this
	 * service through the manager.
	 */
	AppBrandNativeService GetAppBrandNativeService(){
		Check.ensureInMainThread();

		assert (mNativeHandle != 0);

		if (mAppBrandService == null)
		{
			synchronized (ServiceManager.class)
			{
				if (mAppBrandService == null)
					mAppBrandService = new AppBrandNativeService(mNativeHandle);
			}
		}

		return mAppBrandService;
	}
}
