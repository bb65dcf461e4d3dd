/*
 * Wraps a comment's protocol record along with two User objects loaded on demand: the comment's
 * own user and the user for the record returned by ColleagueBbsUtil.getCommentAuthor. Getters for
 * photo, names and ids prefer a loaded User when present and not anonymous, fall back to the
 * record's fields, and swallow exceptions to return defaults. loadUser and loadReplyUser serve a
 * stored User or fetch it through UserManager and store the result so later display calls can use
 * it; anonymous or missing users are not fetched.
 */
package unnamed;

import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

/**
 * 社交广场评论对象，对ColleagueBbsProtocol.PostCommentInfo进行的一个封装类，暴露更多方便的属性和方法。
 */
public class PostComment {
    public ColleagueBbsProtocol.PostCommentInfo commentInfo;
    public User user;
    public User replyUser;

    /**
     * Returns null for a null record.
     */
    public static PostComment of(ColleagueBbsProtocol.PostCommentInfo commentInfo) {
        PostComment po = null;
        if (commentInfo != null) {
            po = new PostComment();
            po.commentInfo = commentInfo;
        }
        return po;
    }

    private PostComment() {
    }

    /**
     * 获取标识用户头像的字符串
     *
     * @return 如果能获取到User对象，优先返回从User对象的获取的头像；没有则返回评论信息中的值；出现异常则返回空字符串。
     */
    public String getPhotoUrl() {
        String photoUrl = "";
        try {
            // Anonymous comments always use the record's imageUrl even when a User was loaded; a
            // null record or userInfo throws inside, and the result stays an empty string.
            if (null != user && !commentInfo.userInfo.isAnonymous) {
                photoUrl = user.getHeadUrl();
            } else {
                photoUrl = commentInfo.userInfo.imageUrl;
            }
        } catch (Exception e) {
            // ignore
        }
        return photoUrl;
    }


    /**
     * 获取对应评论用户的名称
     *
     * @return
     */
    public String getDisplayName() {
        String name = "";
        try {
            if (null != user && !commentInfo.userInfo.isAnonymous) {
                name = user.getDisplayName();
            } else {
                name = commentInfo.userInfo.name;
            }
        } catch (Exception e) {
            // ignore
        }
        return name;
    }

    /**
     * 获取对应用户的ID
     *
     * @return
     */
    public long getUserId() {
        long id = 0;
        try {
            id = commentInfo.userInfo.userId;
        } catch (Exception e) {
            // ignore
        }
        return id;
    }

    public long getBbsUserId() {
        long id = 0;
        try {
            // The id comes from the getBbsUserInfo record; a null record there throws and the
            // result stays 0.
            id = getBbsUserInfo().userId;
        } catch (Exception e) {
            // ignore
        }
        return id;
    }

    /**
     * 是否是评论的创建者
     * 除创建者标记外，还会和当前用户的vid进行比较
     *
     * @return
     */
    public boolean isCreator() {
        boolean isCreator = false;
        try {
            // True when the record marks the comment as the current user's, or when its userId
            // equals AccountManager.getVid().
            isCreator = commentInfo.isCommentCreater || commentInfo.userInfo.userId == AccountManager.getVid();
        } catch (Exception e) {
            // ignore
        }
        return isCreator;
    }

    public int getStatus() {
        // 3 is returned when there is no record.
        return commentInfo == null ? 3 : commentInfo.status;
    }

    /**
     * 是否是主题发起者
     *
     * @return
     */
    public boolean isMasterUser(ColleagueBbsProtocol.BBSUserInfo postUserInfo) {
        boolean isMasterUser = false;
        try {
            if (null != postUserInfo) {
                // A zero id is only logged; the comparison still runs, so a zero post author id
                // matches a comment whose userId is also zero.
                if (0L == postUserInfo.userId){
                    // 容错代码：可能是老数据
                    LogUtil.warn("ColleagueBbsComment", "isMaster old dirty data? po.userid=", postUserInfo.userId, commentInfo.userInfo.userId);
                }
                isMasterUser = postUserInfo.userId == commentInfo.userInfo.userId;
            }
            // Falls back to bit 2 of the comment flag when the ids differ or no post user info was
            // passed.
            if (!isMasterUser){
                isMasterUser = (commentInfo.flag & 2) != 0;
            }
        } catch (Exception e) {
            // ignore
        }
        return isMasterUser;
    }

    /**
     * 是否是主题所发布的帖子的发起人
     *
     * @param replyUserInfo
     * @return
     */
    public boolean isReplyMasterUser(ColleagueBbsProtocol.BBSUserInfo replyUserInfo) {
        boolean isMasterUser = false;
        try {
            if (0L == replyUserInfo.userId){
                // 容错代码：可能是老数据
                LogUtil.warn("ColleagueBbsComment", "isReplyMaster old dirty data? po.userid=", replyUserInfo.userId, getBbsUserInfo().userId);
            }
            // Compares with the id from getBbsUserInfo; a null argument or null user info throws
            // and the result stays false.
            isMasterUser = replyUserInfo.userId == getBbsUserInfo().userId;
        } catch (Exception e) {
            // ignore
        }
        return isMasterUser;
    }

    /**
     * 是否是匿名评论
     *
     * @return
     */
    public boolean isAnonymous() {
        boolean isAnonymous = false;
        try {
            // Anonymous when userInfo says so or bit 1 of flag is set; a null userInfo alone still
            // allows the flag check.
            isAnonymous = (null != commentInfo.userInfo && commentInfo.userInfo.isAnonymous)
                    || (commentInfo.flag & 1) != 0;
        } catch (Exception e) {
            // ignore
        }
        return isAnonymous;
    }

    /**
     * 取得评论关联的用户数据
     */
    public ColleagueBbsProtocol.BBSUserInfo getBbsUserInfo(){
        // getBbsUserId, isBbsAnonymous, getBbsDisplayName, isReplyMasterUser and loadReplyUser all
        // read this record.
        return ColleagueBbsUtil.getCommentAuthor(commentInfo);
    }

    /**
     * 评论关联的用户是否匿名
     *
     * @return
     */
    public boolean isBbsAnonymous() {
        boolean isAnonymous = false;
        try {
            isAnonymous = getBbsUserInfo().isAnonymous;
        } catch (Exception e) {
            // ignore
        }
        return isAnonymous;
    }

    /**
     * 评论的标记位4是否置位
     */
    public boolean hasFlagBit4(){
        boolean hasFlagBit4 = false;
        try {
            hasFlagBit4 = (commentInfo.flag & 4) != 0;
        } catch (Exception e) {
            // ignore
        }
        return hasFlagBit4;
    }

    /**
     * 获取评论关联用户的显示名称
     *
     * @return 如果能获取到User对象，优先返回从User对象的获取的用户名；没有则返回关联用户数据中的值；出现异常则返回空字符串。
     */
    public String getBbsDisplayName() {
        String name = "";
        try {
            // Same rule as getDisplayName, but for replyUser and the getBbsUserInfo record.
            if (null != replyUser && !isBbsAnonymous()) {
                name = replyUser.getDisplayName();
            } else {
                name = getBbsUserInfo().name;
            }
        } catch (Exception e) {
            // ignore
        }
        return name;
    }

    /**
     * 格式化评论的创建时间
     *
     * @return
     */
    public String getCreateTimeText() {
        // Requires a non-null commentInfo; unlike the other getters, nothing here catches
        // exceptions.
        return TimeFormatUtil.formatTimeWithOptions(commentInfo.createTime * 1000L, false, true, true, false, false, true, 2);
    }

    public long getCommentId(){
        long id = 0;
        try {
            // Returns 0 when the record or its id is missing.
            id = commentInfo.id.commentId;
        }catch (Exception e){
            // ignore
        }
        return id;
    }

    /**
     * A null callback makes this do nothing, and a stored user is delivered at once. A missing or
     * anonymous userInfo returns without ever calling the callback, so callers must not wait on
     * it.
     */
    public void loadUser(final Callback<User> callback) {
        if (null == callback) {
            return;
        }

        if (null != user) {
            callback.call(user);
            return;
        }

        if (null == commentInfo.userInfo || commentInfo.userInfo.isAnonymous) {
            return;
        }

        fetchUser(commentInfo.userInfo.userId, new Callback<User>() {
            @Override
            public void call(User in) {
                // The result is stored even when null, so a failed fetch is tried again on the
                // next call.
                user = in;
                callback.call(user);
            }
        });
    }

    public void loadReplyUser(final Callback<User> callback) {
        if (null == callback) {
            return;
        }

        if (null != replyUser) {
            callback.call(replyUser);
            return;
        }

        ColleagueBbsProtocol.BBSUserInfo replyUserInfo = getBbsUserInfo();
        // Unlike loadUser, a zero userId also returns early without calling the callback.
        if (null == replyUserInfo || replyUserInfo.isAnonymous || replyUserInfo.userId == 0L) {
            return;
        }

        fetchUser(replyUserInfo.userId, new Callback<User>() {
            @Override
            public void call(User in) {
                replyUser = in;
                callback.call(replyUser);
            }
        });
    }

    private void fetchUser(long userId, final Callback<User> callback) {
        if (null == callback) {
            return;
        }

        if (0L == userId) {
            // A zero id answers null at once without any request.
            callback.call(null);
        } else {
            long[] ids = new long[]{userId};
            // Requests one user by id; a nonzero code, null array or empty array delivers null,
            // and only the first element is used.
            UserManager.getUsersByIdWithScene(ids, 4, 0L, new IGetUserByIdCallback() {
                @Override
                public void onResult(int respCode, User[] users) {
                    if (respCode == 0 && null != users && 1 <= users.length) {
                        callback.call(users[0]);
                    } else {
                        callback.call(null);
                    }
                }
            });
        }
    }

}
