/*
 * Shows step 3, a CloudDiskPermGroupFragment listing the chosen contacts with the folder entry
 * appended last. The user can change permissions or remove contacts. On finish the data source
 * goes to the ActivityCallback2 from step 1, which uses this activity to show progress and send
 * the request. Removals go into the shared context for step 2, and onPause saves the current list.
 */
package com.tencent.wework.clouddisk.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.contact.model.ContactItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallback;
import unnamed.ActivityCallback2;
import unnamed.AppUtils;
import unnamed.CallbackWrapper;
import unnamed.CloudDiskCreateContext;
import unnamed.CloudDiskEntry2;
import unnamed.CloudDiskUtils;
import unnamed.CustomProgressDialog;
import unnamed.DialogUtil;

public class CloudDiskCreateStep3Activity extends SuperActivity {
	//region static method
	public static Intent newIntent(Activity activity, ActivityCallback2<CloudDiskCreateStep3Activity, CloudDiskPermGroupFragment.PermGroupDataSource> callback) {
		// A null callback adds no extra, so onManage will find none and will not create anything.
		Intent intent = new Intent(activity, CloudDiskCreateStep3Activity.class);

		if (callback != null) {
			intent.putExtra("extra_callback", CallbackWrapper.wrap(callback));
		}
		return intent;
	}
	//endregion

	//region member
	private ArrayList<CloudDiskEntry2> selectedItems;
	/**
	 * Kept apart from selectedItems so it is always shown at the last position and can never be
	 * removed.
	 */
	private CloudDiskEntry2 selectedFolder;
	/**
	 * Set by showProgress; onManage checks it to avoid clearing the context while a request is
	 * running.
	 */
	private boolean progressShown = false;
	//endregion

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		CloudDiskCreateContext.instance.register(2, this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		setContentView(R.layout.cloud_disk_step_activity_layout);
		
		selectedItems = new ArrayList<CloudDiskEntry2>();
		// Fills selectedItems from the shared contactItems, deptIds and userIds.
		CloudDiskEntry2.fillSelected(
				CloudDiskCreateContext.instance.data.contactItems, 
				CloudDiskCreateContext.instance.data.deptIds, 
				CloudDiskCreateContext.instance.data.userIds, 
				selectedItems);
		selectedFolder = CloudDiskCreateContext.instance.data.selectedEntry;
		changeToFragment(CloudDiskPermGroupFragment.newInstance(AppUtils.getString(R.string.cloud_disk_selected_title),
				AppUtils.getString(R.string.finish), false, true, true, 0, new CloudDiskPermGroupFragment.PermGroupDataSource() {
					@Override
					public int getCount() {
						// For example, three contacts plus the folder give a count of 4.
						return selectedItems.size() + (selectedFolder == null ? 0 : 1);
					}

					@Override
					public CloudDiskEntry2 getItem(int position) {
						// With three contacts, positions 0 to 2 come from selectedItems and
						// position 3 returns selectedFolder.
						return selectedFolder != null
								&& position >= (selectedItems.size())
								? selectedFolder
								: selectedItems.get(position);
					}

					@Override
					public int getVersion() {
						return 0;
					}

					@Override
					public List<CloudDiskEntry2> getItems() {
						// Returns a copy, so callers cannot change selectedItems through it.
						List<CloudDiskEntry2> items = new ArrayList<CloudDiskEntry2>(selectedItems);
						if(selectedFolder != null) {
							items.add(selectedFolder);
						}
						return items;
					}

					@Override
					public boolean updatePerm(CloudDiskEntry2 entry) {
						if (entry == null) {
							return false;
						}
						// A match replaces the folder object and writes it back to the shared
						// context.
						if(selectedFolder == entry || entry.equals(selectedFolder)) {
							selectedFolder = entry;
							CloudDiskCreateContext.instance.data.selectedEntry = entry;
							return true;
						}
						for(CloudDiskEntry2 item : selectedItems) {
							if (entry.equals(item)) {
								// For contacts only the flags are copied, so the stored object
								// stays the same and removePerm can still find it.
								item.dirEntry.flags = entry.dirEntry.flags;
								return true;
							}
						}
						return false;
					}

					@Override
					public boolean canRemovePerm(CloudDiskEntry2 entry) {
						return selectedFolder == entry;
					}

					@Override
					public boolean removePerm(CloudDiskEntry2 entry) {
						// The folder is never removed. A null entry, or one not in selectedItems,
						// returns false.
						if (entry == null || selectedFolder == entry) {
							return false;
						}
						if (!selectedItems.remove(entry)) {
							return false;
						}
						// The removed entry is mapped back to its contact and queued, so step 2
						// deselects it on its next onResume.
						ContactItem item = CloudDiskEntry2.toContactItem(CloudDiskCreateContext.instance.data.contactItems, entry);
						if (item != null) {
							CloudDiskCreateContext.instance.data.removedItems.add(item);
						}
						return true;
					}
				}, new CloudDiskPermGroupFragment.PermActionListener() {
					@Override
					public void onManage(CloudDiskPermGroupFragment fragment, final CloudDiskPermGroupFragment.PermGroupDataSource items) {
						// In adminOnly mode the list must still contain a folder. Otherwise a
						// dialog is shown and nothing is created.
						if(CloudDiskCreateContext.instance.data.adminOnly) {
							if(items != null 
									&& !CloudDiskUtils.containsFolder(items.getItems())) {
								DialogUtil.showPersistentDialog(fragment.getActivity(), null, AppUtils.getString(R.string.cloud_disk_select_limit_admin),
										AppUtils.getString(R.string.common_ok), null, null);
								return;
							}
						}

						ActivityCallback callback = PendingMethod.get(CloudDiskCreateStep3Activity.this.getIntent(), "extra_callback");
						if(callback != null) {
							callback.onCallback(CloudDiskCreateStep3Activity.this, CloudDiskCreateStep3Activity.this, items);
						}
						// When step 1's callback has shown progress, the context is cleared later
						// on the response. Otherwise it is cleared here.
						if(!progressShown) {
							CloudDiskCreateContext.instance.clear();
						}
					}

					@Override
					public void onInvite(CloudDiskPermGroupFragment fragment,
							CloudDiskPermGroupFragment.PermGroupDataSource dataSource) {
					}
				}), null, R.id.fragment_container);
		return super.initLayout(inflater);
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Saves the list to the shared context whenever this screen leaves the foreground, such as
		// when the user goes back to step 2.
		CloudDiskCreateContext.instance.data.save(selectedItems);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CloudDiskCreateContext.instance.unregister(2, this);
	}
	
	@Override
	public CustomProgressDialog showProgress(String message) {
		// The flag is set before the dialog is shown, so onManage sees it as soon as the callback
		// returns.
		progressShown = true;
		return super.showProgress(message);
	}
}
