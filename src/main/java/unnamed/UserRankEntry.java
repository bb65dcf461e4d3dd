/*
 * Plain holder for one ranking row: the constructor sets name, remark, count and order, and the
 * User starts null.
 */
package unnamed;

import com.tencent.wework.foundation.model.User;

public class UserRankEntry {
    public String mName = null;
    public String mRemark = null;
    public int mCount = 0;
    public int mOrder = 0;
    public User mUser = null;

    public UserRankEntry(String name, String remark, int count, int order) {
        mName = name;
        mRemark = remark;
        mCount = count;
        mOrder = order;
    }
}
