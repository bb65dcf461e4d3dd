/*
 * Callbacks for a department's changed properties, its full member array and the ids of all its
 * child departments.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;

public interface IDepartmentObserver {
    void onPropertyChanged(Department department);

    void onMembersChanged(User[] allMembers);

    void onChildsDepartmentChanged(long[] allChilds);
}
