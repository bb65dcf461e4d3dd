/*
 * Hosts the contact select screen for step 2 and registers under index 1 in the shared create
 * context. Each resume deselects contacts that step 3 removed. It stays open after delivering a
 * result unless data.keepOpen is set.
 */
package com.tencent.wework.clouddisk.controller;

import android.os.Bundle;

import com.tencent.wework.contact.controller.CommonSelectActivity;

import unnamed.CloudDiskCreateContext;
import unnamed.LogUtil;

public class CloudDiskCreateStep2Activity extends CommonSelectActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		CloudDiskCreateContext.instance.register(1, this);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		this.resultDelivered = false;
		// Removed items are deselected and then cleared, so each removal is applied only once.
		updateSelections(CloudDiskCreateContext.instance.data.removedItems, false);
		CloudDiskCreateContext.instance.data.removedItems.clear();
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		CloudDiskCreateContext.instance.unregister(1, this);
	}
	
	@Override
	public void finish() {
		LogUtil.warn("CloudDiskCreateStep2Activity", "finish ignore when resultDelivered=", resultDelivered);
		// After a result has been delivered the call is ignored unless keepOpen is true.
		if (CloudDiskCreateContext.instance.data.keepOpen || !resultDelivered) {
			super.finish();
		}
	}
}
