/*
 * Runs the first of three screens that create a cloud disk folder. It takes a name in an edit-text
 * fragment, then opens a contact select screen with CloudDiskCreateStep2Activity.class. A
 * selection that is not canceled opens CloudDiskCreateStep3Activity, whose ready callback sends
 * the createCloudDiskFolder request. The steps share state through
 * CloudDiskCreateContext.instance.data: onCreate sets selectedEntry and adminOnly, onConfirm sets
 * the name, and the select callback sets contactItems. The outcome goes to the ResultCallback2
 * that newIntent packed into this activity's intent.
 */
package com.tencent.wework.clouddisk.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.setting.controller.SettingCommonEditTextFragment;
import com.zhengwu.wuhan.R;

import java.util.HashSet;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.CallbackWrapper;
import unnamed.CloudDiskCreateContext;
import unnamed.CloudDiskEntry;
import unnamed.CloudDiskEntry2;
import unnamed.CloudDiskLoadProgressProto;
import unnamed.CloudDiskUtils;
import unnamed.LogUtil;
import unnamed.ResultCallback2;
import unnamed.ActivityCallback2;
import unnamed.SelectFactory;

public class CloudDiskCreateStep1Activity extends SuperActivity {
	/**
	 * A canceled selection does nothing, so the user stays on the select screen and no folder is
	 * created.
	 */
	private SelectFactory.SimpleSelectCallback selectListener = new SelectFactory.SimpleSelectCallback() {
		
		@Override
		public void onSelectResult(boolean canceled, ContactItem[] items) {
			if (!canceled) {
			    HashSet<Long> selectDepIds = new HashSet<Long>();
			    HashSet<Long> selectUserIds = new HashSet<Long>();
			    // The two id sets are only used in the log line below.
			    SelectFactory.collectItemIds(items, selectDepIds, selectUserIds);
			    
				LogUtil.warn("CloudDiskCreateStep2Activity", "openNewCloudDiskFolderSelect onSelectReulst canceled=", canceled, " select dept=", selectDepIds.toString(), " user=", selectUserIds.toString());
				// Step 3 builds its list from these items and maps removed entries back to them.
				CloudDiskCreateContext.instance.data.contactItems = items;
				startActivity(CloudDiskCreateStep3Activity.newIntent(CloudDiskCreateStep1Activity.this, new ActivityCallback2<CloudDiskCreateStep3Activity, CloudDiskPermGroupFragment.PermGroupDataSource>() {
					@Override
					public void onStep3Ready(final CloudDiskCreateStep3Activity activity, CloudDiskPermGroupFragment.PermGroupDataSource permGroupData) {
						// Going through step 3's showProgress sets its progressShown flag, so its
						// onManage leaves the shared context for this response to clear.
						activity.showProgress(AppUtils.getString(R.string.cloud_disk_file_crate_dir_progress));
						
						CloudDiskService.getService().createCloudDiskFolder(CloudDiskCreateContext.instance.data.spaceId, CloudDiskCreateContext.instance.data.name, CloudDiskPermGroupFragment.buildPermList(permGroupData, true), new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
							@Override
							public void onOpCloudObjectEntryList(int errorcode, CloudDiskLoadProgressProto.ChangeListResult changeListResult) {
								LogUtil.warn("CloudDiskCreateStep2Activity", "openNewCloudDiskFolderSelect onResult errorcode=", errorcode);

								// Progress is dismissed and the shared context cleared on every
								// response, success or not.
								activity.dismissProgress();
								CloudDiskCreateContext.instance.clear();

								// The callback comes from this activity's intent, not step 3's,
								// and is null when newIntent got no callback.
								ResultCallback2<CloudDiskEntry> pendingCallback = PendingMethod.get(CloudDiskCreateStep1Activity.this.getIntent(), "extra_callback");
								if (pendingCallback != null) {
									// A nonzero errorcode calls only onFail, and errorcode 0 with
									// a null result calls nothing.
									if (errorcode != 0) {
										pendingCallback.onFail();
									} else if (changeListResult != null) {
										List<CloudDiskEntry> results = CloudDiskUtils.toItems(changeListResult.files);
										LogUtil.warn("CloudDiskCreateStep1Activity", "openNewCloudDiskFolderSelect onResult ", results.size());
										// Each converted entry gets one onResult call, and then
										// onComplete is called once.
										for (CloudDiskEntry entry : results) {
											pendingCallback.onResult(entry);
										}
										pendingCallback.onComplete();
									}
								}
							}
						});
					}
				}));
			}
		}
	};
	
	/**
	 * A null callback adds no "extra_callback" extra, so the creation result is not reported to
	 * anyone.
	 */
	public static Intent newIntent(Context context, ResultCallback2<CloudDiskEntry> resultCallback) {
		Intent intent = new Intent(context, CloudDiskCreateStep1Activity.class);

		if (resultCallback != null) {
			intent.putExtra("extra_callback", CallbackWrapper.wrap(resultCallback));
		}
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registers before super.onCreate under index 0; step 2 uses 1 and step 3 uses 2.
		CloudDiskCreateContext.instance.register(0, this);
		super.onCreate(savedInstanceState);
		
		// The default selected entry is a directory entry built from the current vid with flags
		// set to 3. adminOnly makes step 3 refuse to finish unless a folder stays in its list.
		CloudDiskEntry2 adminItem = CloudDiskEntry2.fromKey(CloudDiskUtils.createDirEntry(AccountManager.getVid(), 1));
		adminItem.dirEntry.flags = 3;
		CloudDiskCreateContext.instance.data.selectedEntry = adminItem;
		CloudDiskCreateContext.instance.data.adminOnly = true;
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		setContentView(R.layout.cloud_disk_step_activity_layout);
		changeToFragment(SettingCommonEditTextFragment.newInstance(AppUtils.getString(R.string.cloud_disk_file_create_dir_title),
						AppUtils.getString(R.string.step_next), 40, new SettingCommonEditTextFragment.Listener() {

					@Override
					public boolean isValid(String text) {
						// Any text passes, including an empty name, so getErrorMessage is never
						// needed.
						return true;
					}

					@Override
					public String getErrorMessage() {
						return null;
					}

					@Override
					public void onCancel(SettingCommonEditTextFragment fragment) {
					}

					@Override
					public void onConfirm(SettingCommonEditTextFragment fragment, String pre, String text) {
						CloudDiskCreateContext.instance.data.name = text;
						// Saves the typed name, then opens the select screen with the current vid
						// as the only id.
						SelectFactory.startCloudDiskSelect(CloudDiskCreateStep1Activity.this, null, 
								new long[] { AccountManager.getVid() }, 
								selectListener, CloudDiskCreateStep2Activity.class);
					}
				}), null, R.id.fragment_container);
		return super.initLayout(inflater);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CloudDiskCreateContext.instance.unregister(0, this);
		// Clears the shared data when this first step goes away, ending the flow's state.
		CloudDiskCreateContext.instance.data.clear();
	}
}
