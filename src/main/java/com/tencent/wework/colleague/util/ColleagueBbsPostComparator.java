/*
 * Orders Post objects for list display by an OrderType chosen through of(). compareBy sends each
 * pair to one strategy per type. Every strategy compares a timestamp newest first and falls back
 * to rhs.compareByPostId(lhs); three of them first compare a rank from topTypeRank or rankOf,
 * higher rank first. ORDER_TYPE_DEFAULT compares every pair as equal.
 */
package com.tencent.wework.colleague.util;

import java.util.Comparator;

import unnamed.Post;

public class ColleagueBbsPostComparator implements Comparator {
    public static enum OrderType {
        ORDER_TYPE_DEFAULT, // 默认 - 不排序
        ORDER_TYPE_FOLLOWED, // 关注
        ORDER_TYPE_CREATED, // 创建
        ORDER_TYPE_COMMENT_TIME_PRIORITY, // 置顶类型优先，其次按更新时间排序
        ORDER_TYPE_CREATE_TIME_PRIORITY, // 按创建时间新->老排
        ORDER_TYPE_HOT_PRIORITY, // 热门优先，其次按更新时间排序
    };
    private OrderType orderType;

    @Override
    public int compare(Object lhs, Object rhs) {
        // Raw Comparator, so any argument that is not a Post fails here with ClassCastException.
        return compareBy((Post)lhs, (Post)rhs);
    }

    public static ColleagueBbsPostComparator of(OrderType orderType) {
        return new ColleagueBbsPostComparator(orderType);
    }

    // 仅用来比较两个帖子，返回: (用于升序排列)
    //  -N: p1小于p2, 即p1应该排在p2前面
    //   0: p1和p2等同
    //  +N: p1大于p2，即p1应该排在p2后面
    private ColleagueBbsPostComparator(OrderType orderType) {
        this.orderType = orderType;
    }

    public int compareBy(Post lhs, Post rhs) {
        int ret = 0;

        switch (orderType) {
            case ORDER_TYPE_CREATED:
                ret = compareByCreateTime(lhs, rhs);
                break;
            case ORDER_TYPE_FOLLOWED:
                ret = compareByLinkTime(lhs, rhs);
                break;
            case ORDER_TYPE_COMMENT_TIME_PRIORITY:
                ret = compareByCommentTime(lhs, rhs);
                break;
            case ORDER_TYPE_CREATE_TIME_PRIORITY:
                ret = compareByCreateTimePriority(lhs, rhs);
                break;
            case ORDER_TYPE_HOT_PRIORITY:
                ret = compareByHotPriority(lhs, rhs);
                break;
            default:
                ret = 0;
                break;
        }

        return ret;
    }

    // 用于比较用户的关注列表中帖子的显示顺序

    public int compareByLinkTime(Post lhs, Post rhs) {
        if (lhs == rhs) return 0;

        // lhs和rhs先按关注时间从新到旧排，时间相同按ID排
        int isEarlier = rhs.getLinkTime() - lhs.getLinkTime();
        // Subtracting lhs from rhs puts the newer value first: lhs 100 and rhs 200 give +100, so
        // lhs sorts after rhs.
        if (0 == isEarlier) {
            isEarlier = rhs.compareByPostId(lhs);
        }

        return isEarlier;
    }

    // 用于比较用户创建列表中帖子的显示顺序 -- 按创建时间从新到旧排列

    public int compareByCreateTime(Post lhs, Post rhs) {
        if (lhs == rhs) return 0;

        // lhs和rhs先按创建时间从新到旧排，时间相同按ID排
        int isEarlier = rhs.postInfo.createTime - lhs.postInfo.createTime;
        if (0 == isEarlier) {
            isEarlier = rhs.compareByPostId(lhs);
        }

        return isEarlier;
    }

    // 按置顶类型、评论时间排列

    public int compareByCommentTime(Post lhs, Post rhs) {
        if (lhs == rhs) return 0;

        // 比较帖子类型排序
        int tag1 = topTypeRank(lhs);
        int tag2 = topTypeRank(rhs);
        // Example: a rank-6 lhs against a rank-2 rhs returns 2 - 6 = -4, so lhs sorts first.
        if (tag1 != tag2) {
            // 数值大的帖子类型应该排前面
            return tag2 - tag1;
        }
        else if (tag1 == 4) { // 同为弱置顶类时，置顶类型为0的帖子排在前面
            // When both ranks are 4, a post whose getTopType() is 0 goes before one with any other
            // top type; if both or neither are 0, the time comparison below decides.
            if (lhs.getTopType() == 0 && lhs.getTopType() != rhs.getTopType()) {
                return -1;
            } else if (rhs.getTopType() == 0 && rhs.getTopType() != lhs.getTopType()) {
                return 1;
            }
        }

        // 先比较 update_time (评论时间）
        int isEarlier = (tag1 == 6)
                ? compareByCreateTimeStable(lhs, rhs)
                : (rhs.postInfo.updateTime - lhs.postInfo.updateTime);
        // For rank 6 the creation time is compared instead of the update time.
        if (0 == isEarlier) {
            // 时间相同则比较 post_id (帖子ID）
            isEarlier = rhs.compareByPostId(lhs);
        }
        return isEarlier;
    }

    /**
     * Has no identity shortcut; each caller has already returned 0 for lhs == rhs.
     */
    private int compareByCreateTimeStable(Post lhs, Post rhs) {
        // 按创建时间从新到旧排列，时间相同按ID排
        int isEarlier = rhs.postInfo.createTime - lhs.postInfo.createTime;
        if (0 == isEarlier) {
            isEarlier = rhs.compareByPostId(lhs);
        }

        return isEarlier;
    }

    public int topTypeRank(Post p) {
        // Checks run in order and the first match wins: a post with both hasFlagBit16 and
        // hasFlagBit8 ranks 1, not 6, and null ranks 0, so it sorts after every post.
        return (null == p)
                ? 0
                : p.hasFlagBit16()
                    ? 1
                    : p.hasFlagBit8()
                        ? 6
                        : p.isTopStrong()
                            ? 5
                            : p.isTopWeak()
                                ? 4
                                : 2;
    }

    public int rankOf(Post p, boolean hotCompare) {
        // The same cascade as topTypeRank without the strong and weak top checks, so it never
        // yields 4 or 5; rank 3 appears only when hotCompare is true and hasFlagBit32 holds.
        return (null == p)
                ? 0
                : p.hasFlagBit16()
                    ? 1
                    : p.hasFlagBit8()
                        ? 6
                        : (hotCompare && p.hasFlagBit32())
                            ? 3
                            : 2;
    }
    // 排序顺序：帖子类型、创建时间

    public int compareByCreateTimePriority(Post lhs, Post rhs) {
        if (lhs == rhs) return 0;

        // With hotCompare false, hasFlagBit32 is ignored and the only ranks are 6, 2 and 1, in
        // that order from top.
        int tag1 = rankOf(lhs, false);
        int tag2 = rankOf(rhs, false);
        if (tag1 != tag2) {
            // 数值大的帖子类型应该排前面
            return tag2 - tag1;
        }

        // 先比较 create_time (创建时间）
        int isEarlier = (tag1 == 6)
                ? compareByCreateTimeStable(lhs, rhs)
                : rhs.postInfo.createTime - lhs.postInfo.createTime;

        if (0 == isEarlier) {
            // 创建时间相同再比 post_id (帖子ID）排序
            isEarlier = rhs.compareByPostId(lhs);
        }

        return isEarlier;
    }

    // 排序顺序：热门 > 更新时间

    public int compareByHotPriority(Post lhs, Post rhs) {
        if (lhs == rhs) return 0;

        // 比较帖子类型排序
        int tag1 = rankOf(lhs, true);
        int tag2 = rankOf(rhs, true);
        if (tag1 != tag2) {
            // 数值大的帖子类型应该排前面
            return tag2 - tag1;
        }

        // 先比较 update_time (更新时间）
        int isEarlier = (tag1 == 6)
                ? compareByCreateTimeStable(lhs, rhs)
                : (rhs.postInfo.updateTime - lhs.postInfo.updateTime);
        if (0 == isEarlier) {
            // 时间相同则比较 post_id (帖子ID）
            isEarlier = rhs.compareByPostId(lhs);
        }

        return isEarlier;
    }

}
