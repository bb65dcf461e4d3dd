/*
 * Holds one conversation member: its user, join time, ban type, group nickname and display order.
 * All of these are set once in the private constructor and read through getters.
 */
package com.tencent.wework.foundation.model;

public class ConversationMember {


    private User mUser;
    /**
     * Milliseconds, converted from the seconds passed to the constructor.
     */
    private long mJoinTime;
    private int mBanType; // 禁言类型
    private String mNickName;
    private int mDispOrder;

    public interface ConversationMemberBanType {
        int BAN_TYPE_DEFAULT = 0;//默认
        int BAN_TYPE_STOP = 1;    //被停用
        int BAN_TYPE_PASS = 2;    //被启用
    }


    @Override
    public String toString() {
        return "ConversationMember " +" " + this.getUser() + " mJoinTime: " + mJoinTime;
    }

    // joinTime 以秒传入，保存为毫秒
    private ConversationMember(User user, User db_user, long joinTime, int banType, String nickName, int dispOrder) {
        mUser = user;
        // For example, joinTime 1600 is stored as 1600000. A joinTime above Long.MAX_VALUE / 1000
        // overflows.
        mJoinTime = joinTime * 1000;
        mBanType = banType;
        mNickName = nickName;
        mDispOrder = dispOrder;
    }

    /**
     * 获取成员对应的用户
     *
     * @return 用户
     */
    public User getUser() {
        return mUser;
    }

    /**
     * 获取用户的加入时间
     *
     * @return 加入时间
     */
    public long getJoinTime() {
        return mJoinTime;
    }

    /**
     * 获取用户在聊天中的发言权限<br>
     * <p>
     * 发言权限为启用和停用两个状态
     *
     * @return 发言权限
     */
    public int getBanType() {
        return mBanType;
    }

    /**
     * 获取用户的群用户昵称
     *
     * @return 群用户昵称
     */
    public String getNickName() {
        return mNickName;
    }

    /**
     * 获取用户在聊天列表中的位置
     */
    public int getDispOrder() {
        return mDispOrder;
    }
}
