/*
 * Queues create, rename and modify operations for cloud-disk nodes, then sends them as one
 * change-list request through CloudDiskService. Calls must go in order: add operations, commit to
 * freeze them into changeRequest, then submit. Calling submit without commit only logs a warning
 * and returns false. An optional callback set by setLogCallback just logs the result code and file
 * count, and a callback passed to submit replaces it for that call.
 */
package unnamed;

import com.tencent.wework.foundation.logic.CloudDiskService;

import java.util.ArrayList;

/**
 * 文件、文件夹变更请求.
 */
public class CloudDiskChangeListBuilder {

	/**
	 * Operations are kept in insertion order, and commit copies them, so operations added after a
	 * commit are sent only after another commit.
	 */
	private ArrayList<DriveProtos.OperationRequest> pendingOperations = new ArrayList<DriveProtos.OperationRequest>();
	private CloudDiskService.IOnOpCloudObjectEntryListCallback opCallback;
	private final String message;
	private CloudDiskLoadProgressProto.ChangeListRequest changeRequest;

	public CloudDiskChangeListBuilder(String message) {
		this.message = message;
	}

	public CloudDiskChangeListBuilder() {
		this("");
	}

	/**
	 * 添加创建节点请求.
	 * 
	 * @param entry
	 *            创建节点.
	 * @return this.
	 */
	public CloudDiskChangeListBuilder addCreate(DriveProtos.FileNode entry) {
		// A null entry is skipped: nothing is queued and the chain keeps going.
		if (entry != null) {
			final DriveProtos.OperationRequest request = new DriveProtos.OperationRequest();
			request.objectid = entry.objectid;
			request.optype = 1;
			request.listing = entry.children;
			pendingOperations.add(request);
		}
		return this;
	}

	/**
	 * 添加重命名节点请求.
	 * 
	 * @param entry
	 *            重命名节点.
	 * @return this.
	 */
	public CloudDiskChangeListBuilder addRename(DriveProtos.FileNode entry) {
		if (entry != null) {
			final DriveProtos.OperationRequest request = new DriveProtos.OperationRequest();
			request.objectid = entry.objectid;
			request.optype = 2;
			request.payload = entry.name;
			request.listing = entry.children;
			pendingOperations.add(request);

		}
		return this;
	}

	/**
	 * 添加修改节点操作.
	 * 
	 * @param entry
	 *            修改节点
	 * @param newChildren
	 *            修改内容, 为空时使用空列表
	 * @return this.
	 */
	public CloudDiskChangeListBuilder addModify(DriveProtos.FileNode entry,
			DriveProtos.ListResult newChildren) {
		if (entry != null) {
			final DriveProtos.OperationRequest request = new DriveProtos.OperationRequest();
			request.objectid = entry.objectid;
			request.optype = 5;
			// A null newChildren becomes an empty ListResult, so a modify request always carries a
			// listing.
			request.listing = newChildren == null ? new DriveProtos.ListResult()
					: newChildren;
			pendingOperations.add(request);
		}
		return this;
	}

	/**
	 * 设置调试日志句柄.
	 * 
	 * @param logTag
	 *            日志标签
	 * @return this.
	 */
	public CloudDiskChangeListBuilder setLogCallback(final String logTag,
			final String message) {
		// Replaces any earlier callback, and the message logged is this method's argument, not the
		// builder's own message.
		this.opCallback = new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
			@Override
			public void onOpCloudObjectEntryList(int errorCode,
					CloudDiskLoadProgressProto.ChangeListResult list) {
				LogUtil.warn(logTag, "onOpCloudObjectEntryList errorCode=",
						errorCode, " list size=", (list == null ? "null"
								: list.files.length), " message=", message);

			}
		};
		return this;
	}

	/**
	 * 确认变更请求.
	 * 
	 * @return this.
	 */
	public CloudDiskChangeListBuilder commit() {
		// Each commit builds a fresh request, and with nothing queued, operations keeps the new
		// request's default. For example, two addCreate calls and then commit give an operations
		// array of length 2.
		changeRequest = new CloudDiskLoadProgressProto.ChangeListRequest();
		if (!pendingOperations.isEmpty()) {
			changeRequest.operations = pendingOperations
					.toArray(new DriveProtos.OperationRequest[pendingOperations.size()]);
		}
		return this;
	}

	/**
	 * 提交变更，使用已设置的回调.
	 * 
	 * @return 提交变更成功或失败.
	 */
	public boolean submit() {
		return submit(null);
	}

	/**
	 * 提交变更.
	 * 
	 * @param callback
	 *            可选提交后回调.
	 * @return boolean 成功或失败
	 */
	public boolean submit(CloudDiskService.IOnOpCloudObjectEntryListCallback callback) {
		boolean result = false;
		if (changeRequest == null) {
			LogUtil.warn("CloudDiskChangeListBuilder",
					"MUST commit first, task message=", message);
		} else if (changeRequest.operations.length == 0) {
			LogUtil.warn("CloudDiskChangeListBuilder",
					"non-change list and ignore sync, task message=", message);

		} else {
			// The explicit callback wins. If neither is given and setLogCallback was never called,
			// opCallback is null and that null is passed on.
			CloudDiskService.getService().modifyCloudDiskFolder(
					changeRequest,
					callback == null ? opCallback : callback);

			LogUtil.warn("CloudDiskChangeListBuilder",
					"do sync, task message=", message);
			// true means the request was handed to the service, not that the change succeeded; the
			// outcome arrives later through the callback.
			result = true;
		}

		return result;
	}
}
