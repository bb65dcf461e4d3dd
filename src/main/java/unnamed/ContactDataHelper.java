/*
 * Loads departments and their members from the current profile's DepartmentService and hands them
 * to a ContactLoadCallback as ContactItem lists, with users as type 1 items and departments as
 * type 2. It also provides display-order and A–Z index helpers. The public loaders do nothing
 * unless AccountManager reports a login. A null department triggers a root lookup that yields at
 * most one item, and a non-null one fetches its children. Each service reply fills a fresh list
 * and calls onContactsLoaded; a Throwable while building or delivering is logged and the callback
 * is skipped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsAndUsersCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetDepartmentUsersCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ContactDataHelper {

	private static final Handler mMainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Only the null case loads anything: a non-null department is just logged and cb is never
	 * invoked. With null, the root's child departments are requested and reduced to a single
	 * chosen item.
	 */
	public static void loadRootDepartment(final Department pDept, final ContactLoadCallback cb) {
		if (pDept != null)
			LogUtil.debug("ContactDataHelper", pDept);
		else {
			DepartmentService localDepService = Application.getInstance().GetProfileManager().GetCurrentProfile()
					.getServiceManager().GetDepartmentService();
			final List<ContactItem> result = new ArrayList<>(100);
			localDepService.GetChildDepartments(pDept, new IGetChildDepartmentsCallback() {
				@Override
				public void onResult(int errCode, final Department[] childDepts) {
					ContactItem cItem;
					try {
						if (childDepts != null) {
							// Takes the first child with a non-empty name, a non-zero user count
							// or no sub-departments, marks its remote id pending in
							// EnterpriseManager, and stops. Example: children [A (empty name, 0
							// users, has sons), B named "Sales"] selects B.
							for (Department dept : childDepts) {
								if (!TextUtils.isEmpty(dept.getInfo().name)
										|| dept.getInfo().userCount != 0
										|| !dept.getInfo().hasSon) {
									cItem = new ContactItem(2, dept, false);
									EnterpriseManager.setPendingTimestamp(dept.getRemoteId());
									result.add(cItem);
									break;
								}
							}
							// 没有符合条件的部门时退回到第一个部门
							if (result.size() == 0 && childDepts.length > 0) {
								cItem = new ContactItem(2, childDepts[0], false);
								result.add(cItem);
							}
						}
						// errCode is not checked; an empty list goes out when childDepts is null
						// or empty, and userIdList is always null here.
						if (cb != null) {
							cb.onContactsLoaded(pDept, result, null);
						}
					} catch (Throwable thr) {
						LogUtil.warn("ContactDataHelper", "loadRootDepartment: ", thr);
					}
				}
			});
		}
	}

	/**
	 * 获取部门下所有成员
	 */
	private static void loadSubDepartmentUsers(final Department pDept, final ContactLoadCallback cb, final long timestamp, final int reqCount) {
		DepartmentService localDepService = Application.getInstance().GetProfileManager().GetCurrentProfile()
				.getServiceManager().GetDepartmentService();
		final List<ContactItem> result = new ArrayList<>(100);
		// timestamp and reqCount pass through unchanged to the service; users become type 1 items
		// without a group department, unlike in deliverChildItems.
		localDepService.GetSubDepartmentUsers(pDept, new IGetDepartmentUsersCallback() {
			@Override
			public void onResult(int errCode, final User[] users) {
				try {
					long userIdList[] = null;
					if (users != null) {
						// userIdList runs parallel to result, so index i holds the remote id of
						// the i-th user item; it stays null when users is null.
						userIdList = new long[users.length];
						int count = 0;
						for (User user : users) {
							final ContactItem cItem = new ContactItem(1, user, false);
							result.add(cItem);
							userIdList[count] = user.getInfo().remoteId;
							count++;
						}
					}
					LogUtil.debug("getServiceSubDepartmentUsers", errCode, "getServiceSubDepartmentUsers listCnt =", result.size());
					if (cb != null) {
						cb.onContactsLoaded(pDept, result, userIdList);
					}
				} catch (Throwable thr) {
					LogUtil.warn("ContactDataHelper", "getServiceSubDepartmentUsers: ", thr);
				}
			}
		}, timestamp, reqCount);
	}

	/**
	 * Paged variant of loadChildWithDepartment that forwards timestamp, reqCount and isWhole and
	 * shares deliverChildItems.
	 */
	private static void loadChildWithDepartmentSub(final Department pDept, final ContactLoadCallback cb, long timestamp, int reqCount, boolean isWhole) {
		DepartmentService localDepService = Application.getInstance().GetProfileManager().GetCurrentProfile()
				.getServiceManager().GetDepartmentService();

		final List<ContactItem> result = new ArrayList<ContactItem>(100);
		localDepService.GetChildDepartmentsAndUsersSub(pDept, new IGetChildDepartmentsAndUsersCallback() {
			@Override
			public void onResult(int errCode, final Department[] childDepts, final User[] users) {
				LogUtil.debug("loadChildWithDepartmentSub", errCode);
				deliverChildItems(childDepts, users, result, cb, pDept);
			}
		}, timestamp, reqCount, isWhole);
	}

	/**
	 * Appends all users first, then all child departments, each tagged with pDept as its group
	 * department, so members precede sub-departments. userIdList matches the first users.length
	 * items of result and is null when users is null. errCode is only logged by the callers.
	 */
	private static void deliverChildItems(Department[] childDepts, User[] users, List<ContactItem> result, ContactLoadCallback cb, Department pDept) {
		try {
			long userIdList[] = null;
			if (users != null) {
				userIdList = new long[users.length];
				int count = 0;

				for (User user : users) {
					final ContactItem cItem = new ContactItem(1, user, false);
					cItem.setGroupDepartment(pDept);
					result.add(cItem);

					userIdList[count] = user.getInfo().remoteId;

					count++;
				}
			}

			if (childDepts != null) {
				for (Department dept : childDepts) {
					final ContactItem cItem = new ContactItem(2, dept, false);
					cItem.setGroupDepartment(pDept);
					result.add(cItem);
				}
			}

			LogUtil.debug("childDeptAndUser loadChildWithDepartment listCnt =", result.size());

			if (cb != null) {
				cb.onContactsLoaded(pDept, result, userIdList);
			}
		} catch (Throwable thr) {
			LogUtil.warn("ContactDataHelper", "GetChildDepartmentsAndUsers: ", thr);
		}
	}

	private static void loadChildWithDepartment(final Department pDept, final ContactLoadCallback cb, boolean isWhole) {
		final DepartmentService localDepService = Application.getInstance().GetProfileManager().GetCurrentProfile()
				.getServiceManager().GetDepartmentService();

		final List<ContactItem> result = new ArrayList<ContactItem>(100);
		localDepService.GetChildDepartmentsAndUsers(pDept, new IGetChildDepartmentsAndUsersCallback() {
			@Override
			public void onResult(int errCode, final Department[] childDepts, final User[] users) {
				LogUtil.debug("loadChildWithDepartment", errCode);
				deliverChildItems(childDepts, users, result, cb, pDept);
			}
		}, isWhole);
	}

	/**
	 * pDept is the queried department, which is null for the root lookup, and userIdList may be
	 * null.
	 */
	public interface ContactLoadCallback {

		void onContactsLoaded(Department pDept, List<ContactItem> sourceList, long[] userIdList);
	}

	public static void loadChildrenSubDepartments(final Department pDept, final ContactLoadCallback cb, long timestamp, int reqCount) {
		loadChildrenSubIfAllowed(pDept, cb, timestamp, reqCount, true);
	}

	public static void loadChildren(final Department pDept, final ContactLoadCallback cb) {
		loadChildrenIfAllowed(pDept, cb, true);
	}

	/**
	 * isWhole only reaches the non-null path; the root lookup ignores it.
	 */
	public static void loadChildrenIfAllowed(final Department pDept, final ContactLoadCallback cb, boolean isWhole) {
		if (AccountManager.isLoggedIn()) {
			if (pDept == null) {
				loadRootDepartment(pDept, cb);
			} else {
				loadChildWithDepartment(pDept, cb, isWhole);
			}
		}
	}

	/**
	 * For non-null departments this uses the paged child request; timestamp and reqCount are
	 * ignored for the root lookup.
	 */
	public static void loadChildrenSubIfAllowed(final Department pDept, final ContactLoadCallback cb, long timestamp, int reqCount, boolean isWhole) {
		if (AccountManager.isLoggedIn()) {
			if (pDept == null) {
				loadRootDepartment(pDept, cb);
			} else {
				loadChildWithDepartmentSub(pDept, cb, timestamp, reqCount, isWhole);
			}
		}
	}

	/**
	 * Unlike the other guarded loaders, a null pDept is passed straight through with no root
	 * fallback.
	 */
	public static void loadSubUsersIfAllowed(final Department pDept, final ContactLoadCallback cb, long timestamp, int reqCount) {
		if (AccountManager.isLoggedIn()) {
			loadSubDepartmentUsers(pDept, cb, timestamp, reqCount);
		}
	}

	/**
	 * Returns 0 for a null item, a non-user item or a user without info. Otherwise it uses the
	 * user's own dispOrder when non-zero, else the first non-zero dispOrder whose partyid equals
	 * pDept's remote id. Example: own order 0 with entries {5, 0} and {7, 30} and pDept id 7 gives
	 * 30.
	 */
	public static long getDispOrder(ContactItem item, Department pDept) {
		long ret = 0;
		if (item == null) {
			return ret;
		}
		if (item.mType != 1) {
			return ret;
		}
		if (item.getUser() == null || item.getUser().getInfo() == null) {
			return ret;
		}
		if (item.getUser().getInfo().dispOrder != 0) {
			ret = item.getUser().getInfo().dispOrder;
		} else {
			WwUser.UserDepartmentInfo[] deptInfoList = item.getUser().getInfo().userDeptInfoList;
			if (pDept != null && deptInfoList != null && deptInfoList.length > 0) {
				for (WwUser.UserDepartmentInfo info : deptInfoList) {
					if (info.partyid == pDept.getInfo().remoteId
							&& info.dispOrder != 0) {
						ret = info.dispOrder;
						return ret;
					}
				}
			}
		}
		return ret;
	}

	/**
	 * PinYinMatch writes the pinyin of the display name into the AtomicReference, and a user-less
	 * item gives null. item itself must not be null.
	 */
	public static String getAZCompareValue(ContactItem item) {
		String compareValue;
		if (item.mUser == null) {
			LogUtil.error("ContactDataHelper", "getAZCompareValue item.mUser or item.mUser.getInfo() is null");
			compareValue = null;
		} else {
			AtomicReference result = new AtomicReference();
			PinYinMatch.getPinyin(item.mUser.getDisplayName(), result);
			compareValue = (String) result.get();
		}

		return compareValue;
	}

	public static char getAZIndexChar(ContactItem item) {
		char zimu = '\uff0a';
		if (item != null) {
			if (item.mType == 2) {
				return '#';
			}

			String zimus = getAZCompareValue(item);
			if (zimus != null && zimus.length() > 0) {
				zimu = zimus.toUpperCase().charAt(0);
				if (zimu < 'A' || zimu > 'Z') {
					zimu = '\uff0a';
				}
			}
		}
		return zimu;
	}
}
