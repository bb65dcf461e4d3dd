package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for cloud disk entry lists and request objects.
 */
public class CloudDiskUtils {

	/**
	 * 列表中是否存在类型为 3 的条目.
	 */
	public static boolean containsFolder(List<CloudDiskEntry2> items) {
		boolean result = false;
		// Stops at the first entry whose level is 3 (a manager). An empty list gives false.
		for (CloudDiskEntry2 entry : items) {
			if (entry.dirEntry.flags == 3) {
				result = true;
				break;
			}
		}
		return result;
	}

	public static CloudDiskLoadProgressProto.CloudDiskRequest corpDirRoot() {
		CloudDiskLoadProgressProto.CloudDiskRequest request = new CloudDiskLoadProgressProto.CloudDiskRequest();
		// The same "corp_dir" id is used as both the object id and the top object id.
		request.objectid = request.topobjectid = "corp_dir";
		return request;
	}

	public static CloudDiskLoadProgressProto.CloudDiskRequest newTopObject(String objectid,
			String topobjectid) {
		CloudDiskLoadProgressProto.CloudDiskRequest request = new CloudDiskLoadProgressProto.CloudDiskRequest();
		request.objectid = objectid;
		request.topobjectid = topobjectid;
		return request;
	}

	public static List<CloudDiskEntry> toItems(DriveProtos.FileNode[] datas) {
		// Null input gives an empty list rather than null. Otherwise the order of datas is kept.
		if (datas == null) {
			return new ArrayList<CloudDiskEntry>(0);
		}
		final List<CloudDiskEntry> items = new ArrayList<CloudDiskEntry>(0);
		for (int index = 0; index != datas.length; ++index) {
			items.add(CloudDiskEntry.from(datas[index]));
		}
		return items;
	}


	/**
	 * A member entry of a folder's member list: type 1 is a user, 3 a department; flags hold the
	 * permission level (3 is manager).
	 */
	public static DriveProtos.DirEntry createDirEntry(long id, int type) {
		DriveProtos.DirEntry entry = new DriveProtos.DirEntry();
		entry.id = id;
		entry.type = type;
		return entry;
	}
}
