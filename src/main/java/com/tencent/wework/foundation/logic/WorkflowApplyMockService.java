/*
 * Produces a fixed, fake apply list after a delay. getService lazily builds one instance with
 * double-checked locking. GetApplyList then posts a task that builds a one-entry CommAppListRsp,
 * serializes it, and reports success to the callback 300 ms later.
 */
package com.tencent.wework.foundation.logic;

import android.os.Handler;

import com.tencent.wework.foundation.callback.IGetApplyListCallback;
import com.tencent.wework.foundation.model.pb.WwWorkflow;

import unnamed.StringUtils2;

public class WorkflowApplyMockService {
	/**
	 * volatile keeps the double-checked locking in getService from exposing a partly constructed
	 * instance to another thread.
	 */
	private static volatile WorkflowApplyMockService service = null;

	private WorkflowApplyMockService() {

	}

	public static WorkflowApplyMockService getService() {
		if (service == null) {
			synchronized (WorkflowApplyMockService.class) {
				if (service == null) {
					service = new WorkflowApplyMockService();
				}
			}
		}
		return service;
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the singleton.
	 * Constructing it on a thread without a Looper throws, and the delayed task runs on that
	 * Looper's thread.
	 */
	Handler handler = new Handler();

	public void GetApplyList(final IGetApplyListCallback callback) {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				WwWorkflow.CommAppListRsp commrsp = new WwWorkflow.CommAppListRsp();
				commrsp.createCommLink = "http://www.baidu.com";

				WwWorkflow.CommAppList commlist = new WwWorkflow.CommAppList();
				commlist.createUrl = "http://www.baidu.com";
				commlist.iconUrl = "";
				commlist.name = StringUtils2.stringToBytesOrEmpty("测试");

				WwWorkflow.CommAppList[] lists = { commlist };
				commrsp.list = lists;

				byte[] rspdata = WwWorkflow.CommAppListRsp.toByteArray(commrsp);
				// The success flag is always true; the callback receives serialized CommAppListRsp
				// bytes and must parse them itself.
				callback.onResult(true, rspdata);
			}
		}, 300L);

	}
}
