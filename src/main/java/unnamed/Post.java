package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;

/**
 * 社交广场帖子对象，对ColleagueBbsProtocol.PostCompleteInfo进行的一个封装类，暴露更多方便的属性和方法。
 */
public class Post {

    public ColleagueBbsProtocol.PostCompleteInfo postInfo;

    private ColleagueBbsProtocol.BBSUserInfo anonyInfo;

    public static int defaultLineCount = 8;

    public static String getTitleFromBytes(byte[] bytes) {
        return parseContent(bytes).title;
    }

    public static String getContentFromBytes(byte[] bytes) {
        return parseContent(bytes).content;
    }

    /**
     * Bytes that do not parse as PostContent are wrapped as plain text in content, and title is
     * left at the PostContent default.
     */
    public static ColleagueBbsProtocol.PostContent parseContent(byte[] bytes) {
        ColleagueBbsProtocol.PostContent content = null;
        try {
            content = ColleagueBbsProtocol.PostContent.parseFrom(bytes);
        } catch (Exception e) {
            content = new ColleagueBbsProtocol.PostContent();
            content.content = StringUtil3.bytesToString(bytes);
        }
        return content;
    }

    public static Post of(ColleagueBbsProtocol.PostCompleteInfo postInfo) {
        Post po = null;
        // A Post exists only when the info has author data; otherwise null is returned.
        if (ColleagueBbsUtil.hasAuthorInfo(postInfo)) {
            po = new Post();
            po.postInfo = postInfo;
            if (!AppConfig.debugLogDisabled) Logger.w("ColleagueBbsPost", "from.init:", po.toDebugString());
        }
        return po;
    }

    private Post() {
    }

    public boolean delete(SuperActivity activity, boolean showSpinner) {
        return deleteWithOptions(activity, showSpinner, false);
    }

    public boolean deleteWithOptions(SuperActivity context, final boolean showSpinner, final boolean finishActivityOnSuccess) {
        if (context == null) {
            return false;
        }

        // Held weakly so the dialog and the network callback do not keep the activity alive. The
        // network callback reads get() once, because the activity may be gone when the response
        // arrives.
        final WeakReference<SuperActivity> activityRef = new WeakReference<>(context);
        DialogUtil.showSimpleDialog(context,
                AppUtils.getString(R.string.post_delete_dialog_title),
                null,
                AppUtils.getString(R.string.colleague_bbs_delete_confirm),
                AppUtils.getString(R.string.common_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button sends the request; cancelling does nothing.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            if (showSpinner && activityRef.get() != null) {
                                activityRef.get().showProgress(AppUtils.getString(R.string.common_waiting));
                            }
                            ColleagueBbsManager.getInstance().stickPost(postInfo.id, new ColleagueBbsService.OperatePostCallback() {
                                @Override
                                public void onResult(int updateSeq, int respCode, ColleagueBbsProtocol.PostCompleteInfo info) {
                                    // The spinner is dismissed before the result is checked, so it
                                    // closes on both success and failure.
                                    SuperActivity activity = activityRef.get();
                                    if (showSpinner && activity != null) {
                                        activity.dismissProgress();
                                    }
                                    if (respCode == 0) {
                                        // On success the post is evicted from the manager's cache
                                        // before the toast is shown and the activity is finished.
                                        ColleagueBbsManager.getInstance().evictPost(postInfo.id);
                                        ToastUtil.showWithIcon(AppUtils.getString(R.string.post_delete_success), com.tencent.R.drawable.icon_success);
                                        if (finishActivityOnSuccess && activity != null) {
                                            activity.finish();
                                        }
                                    } else {
                                        ToastUtil.showWithIcon(AppUtils.getString(R.string.post_delete_fail), R.drawable.icon_fail);
                                    }

                                }
                            });
                        }
                    }
                });
        // True only means the confirmation dialog was shown; the outcome is reported later by
        // toast.
        return true;
    }

    /**
     * 用新的数据对象更新
     *
     * @return 更新成功返回 true, 否则返回 false
     */
    public boolean update(ColleagueBbsProtocol.PostCompleteInfo newPostInfo) {
        if (newPostInfo == null){
            return false;
        }

        // Replaces the whole object without merging, so extensions held only by the old info, such
        // as linkTime, are lost unless the caller copies them first.
        postInfo = newPostInfo;
        if (!AppConfig.debugLogDisabled) Logger.w("ColleagueBbsPost", "set:", toDebugString());
        return true;
    }

    /**
     * 取得主题的标题
     *
     * @return
     */
    public String getTitle() {
        return getTitleFromBytes(postInfo.content);
    }

    /**
     * 取得主题的内容
     *
     * @return
     */
    public String getContent() {
        return getContentFromBytes(postInfo.content);
    }

    public String getCreateTimeText() {
        try {
            return TimeFormatUtil.formatTimeWithOptions(postInfo.createTime * 1000L, false, true, true, false, false, true, 2);
        } catch (Exception e) {
            // ignore
        }

        return "";
    }

    /**
     * 是否是创建者
     *
     * @return
     */
    public boolean isPostCreator() {
        try {
            return postInfo.isPostCreater;
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    /**
     * 是否是匿名帖子
     *
     * @return
     */
    public boolean isAnonymous() {
        boolean isAnonymous = false;
        try {
            isAnonymous = (postInfo.flag & 1) != 0;
        } catch (Exception e) {
            // ignore
        }
        return isAnonymous;
    }

    public boolean isShowBlueBar() {
        boolean isShowBlueBar = false;
        try {
            // A missing extension casts to a null Boolean, and unboxing it throws; the catch turns
            // that into false. The Integer getters below give 0 the same way.
            isShowBlueBar = postInfo.getExtension(ColleagueBbsProtocol.sHOWBLUEBAR);
        } catch (Exception e) {
            // ignore
        }
        return isShowBlueBar;
    }

    public int getTopLevel() {
        int topLevel = 0;
        try {
            // Strong top wins over weak. The result is 3 for strong, 1 for weak with toptype 0, 2
            // for weak with any other toptype, and otherwise 0.
            if (Boolean.TRUE.equals(postInfo.getExtension(ColleagueBbsProtocol.sETTOPSTRONG))) {
                topLevel = 3;
            } else if (Boolean.TRUE.equals(postInfo.getExtension(ColleagueBbsProtocol.sETTOPWEAK))) {
                topLevel = postInfo.toptype == 0 ? 1 : 2;
            }

        } catch (Exception e) {
            // ignore
        }
        return topLevel;
    }

    public int getLinkTime() {
        int linkTime = 0;
        try {
            linkTime = postInfo.getExtension(ColleagueBbsProtocol.lINKTIME);
        } catch (Exception e) {
            // ignore
        }
        return linkTime;
    }

    public boolean isUnreadContainReplyMe() {
        boolean isUnreadContainReplyMe = false;
        try {
            isUnreadContainReplyMe = postInfo.getExtension(ColleagueBbsProtocol.uNREADCONTAINREPLYME);
        } catch (Exception e) {
            // ignore
        }
        return isUnreadContainReplyMe;
    }

    public int getUnreadCount() {
        int unreadCount = 0;
        try {
            unreadCount = postInfo.getExtension(ColleagueBbsProtocol.uNREADCOUNT);
        } catch (Exception e) {
            // ignore
        }
        return unreadCount;
    }

    public void clearUnreadCount() {
        try {
            // Changes the shared postInfo in place, so every holder of this info sees the count as
            // 0.
            postInfo.setExtension(ColleagueBbsProtocol.uNREADCOUNT, 0);
        } catch (Exception e) {
            // ignore
        }
    }

    public int compareByPostId(Post postInfo) {
        if (this == postInfo) {
            return 0;
        }

        // The larger postId sorts first; a null argument makes this post sort first.
        return postInfo != null && this.postInfo.id.postId < postInfo.postInfo.id.postId ? 1 : -1;
    }

    public String getAnonyName() {
        String name = "";
        if (isAnonymous()) {
            try {
                // A name is returned only for posts with flag bit 1; otherwise it is the empty
                // string.
                name = postInfo.userInfo.name;
            } catch (Exception e) {
            }
        }
        return name;
    }

    public void fetchAnonyInfo(final ColleagueBbsService.GetAnonyInfoCallback callback) {
        // Only a successful lookup (code 0) is cached, so a failed lookup is retried on the next
        // call.
        if (anonyInfo != null){
            if (null != callback) {
                callback.onResult(0, anonyInfo);
            }
        } else {
            ColleagueBbsService.getService().getAnonyInfo(postInfo.id, new ColleagueBbsService.GetAnonyInfoCallback() {
                @Override
                public void onResult(int respCode, ColleagueBbsProtocol.BBSUserInfo info) {
                    if (respCode == 0) {
                        anonyInfo = info;
                    }
                    if (null != callback) {
                        callback.onResult(respCode, info);
                    }
                }
            });
        }
    }

    /**
     * Returns the cached info at once. Otherwise it starts a fetch, returns null, and delivers the
     * info through the callback.
     */
    public ColleagueBbsProtocol.BBSUserInfo getAnonyInfo2(ColleagueBbsService.GetAnonyInfoCallback callback) {
        if (anonyInfo != null){
            return anonyInfo;
        } else {
            fetchAnonyInfo(callback);
            return null;
        }
    }

    public String getIdString() {
        if (postInfo == null) {
            return "null";
        }
        try {
            // Newlines are replaced so the id stays on one log line.
            return postInfo.id.toString().replace('\n', ' ');
        } catch (Exception e) {
            return "bad_id#" + super.toString();
        }
    }

    public String toDebugString() {
        if (postInfo == null) {
            return "null";
        }
        try {
            String te = getTitle();
            // Prefers the title, falls back to the content, and keeps 20 characters for the log.
            String txt = StringUtil3.isEmpty(te) ? getContent() : te;
            txt = StringUtil3.truncate(txt, 20);
            StringBuilder sb = new StringBuilder();
            sb.append("id=").append(getIdString()).append(", ");
            sb.append("u_seqc=").append(postInfo.updateSeq).append(", ");
            sb.append("u_time=").append(postInfo.updateTime).append(", ");
            sb.append("s_txt=").append(txt).append(", ");
            sb.append("v_cnt=").append(postInfo.readCount).append(", ");
            sb.append("c_cnt=").append(postInfo.commentCount).append(", ");
            sb.append("u_cnt=").append(getUnreadCount()).append(", ");
            sb.append("comparator=").append(getTopLevel());
            return sb.toString();
        } catch (Exception e) {
            return "debug_err#" + super.toString();
        }
    }

    @Override
    public String toString() {
        return this.getIdString();
    }

    @Override
    public boolean equals(Object o) {
        // Posts are equal when both infos are the same reference (including both null), when both
        // ids are the same reference, or when corpId and postId both match.
        if (this == o) {
            return true;
        }

        if (o == null || !(o instanceof Post)) {
            return false;
        }

        Post another = (Post) o;
        if (postInfo != another.postInfo) {
            if (postInfo == null || another.postInfo == null) {
                return false;
            }
            if (postInfo.id != another.postInfo.id) {
                if (postInfo.id == null || another.postInfo.id == null) {
                    return false;
                }
                return (postInfo.id.corpId == another.postInfo.id.corpId) && (postInfo.id.postId == another.postInfo.id.postId);
            }
        }

        return true;
    }

    /**
     * 同一帖子时，another 的数据是否比当前数据更新。
     */
    public boolean isNewerThan(Post another) {
        // Any one field in which another is ahead makes it newer: updateTime, updateSeq, deletion,
        // then delList length. A field where this post is ahead does not stop the later checks.
        if (!this.equals(another)) {
            return false;
        } else if (postInfo.updateTime < another.postInfo.updateTime) {
            return true;
        } else if (postInfo.updateSeq < another.postInfo.updateSeq) {
            return true;
        } else if (!postInfo.isDeleted && another.postInfo.isDeleted) {
            return true;
        } else {
            int count = postInfo.delList == null ? 0 : postInfo.delList.length;
            return count < (another.postInfo.delList == null ? 0 : another.postInfo.delList.length);
        }
    }

    public boolean isTopStrong() {
        if (postInfo == null) {
            return false;
        }
        Boolean aBoolean = postInfo.getExtension(ColleagueBbsProtocol.sETTOPSTRONG);
        return aBoolean != null ? aBoolean : false;
    }

    public boolean isTopWeak() {
        if (postInfo == null) {
            return false;
        }
        Boolean aBoolean = postInfo.getExtension(ColleagueBbsProtocol.sETTOPWEAK);
        return aBoolean != null ? aBoolean : false;
    }

    public int getTopType() {
        return postInfo == null ? 0 : postInfo.toptype;
    }

    public boolean hasFlagBit8() {
        return postInfo == null ? false : AppUtils.hasAnyFlag(postInfo.flag, 8L);
    }

    public boolean hasFlagBit32() {
        return postInfo == null ? false : AppUtils.hasAnyFlag(postInfo.flag, 32L);
    }

    public boolean hasFlagBit16() {
        return postInfo == null ? false : AppUtils.hasAnyFlag(postInfo.flag, 16L);
    }

    public boolean hasFlagBit64() {
        return postInfo == null ? false : AppUtils.hasAnyFlag(postInfo.flag, 64L);
    }

    public int getTotalReplyCount() {
        // For example, totalCommentCount 10, commentCount 7 and 4 deleted entries give max(10, 11)
        // = 11.
        return postInfo == null ? 0 : Math.max(postInfo.totalCommentCount, postInfo.commentCount + postInfo.delList.length);
    }

    public long getAuthorId() {
        // Gives 0 when there is no info or no author.
        return postInfo == null || postInfo.userInfo == null ? 0 : postInfo.userInfo.userId;
    }

    public static class PostContentBuilder {
        private final ColleagueBbsProtocol.PostContent content;

        public PostContentBuilder() {
            this.content = new ColleagueBbsProtocol.PostContent();
        }

        public PostContentBuilder withTitle(String title) {
            // Null becomes "", so the built bytes never carry a null string.
            this.content.title = title != null ? title : "";
            return this;
        }

        public PostContentBuilder withContent(String postContent) {
            this.content.content = postContent != null ? postContent : "";
            return this;
        }

        public byte[] build() {
            return ColleagueBbsProtocol.PostContent.toByteArray(this.content);
        }
    }
}
