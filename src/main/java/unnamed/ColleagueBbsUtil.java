/*
 * Static helpers for colleague-board posts: permission checks against the current account,
 * conversion between raw protocol posts and Post wrappers, building picture infos, and hashing and
 * comparing ids. The methods do not depend on each other's calls, and the only state is a debug
 * flag fixed when the class loads.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

import java.util.ArrayList;
import java.util.List;

public class ColleagueBbsUtil {

    /**
     * True in non-release builds; it only gates extra logging in isCorpAdmin.
     */
    private static final boolean DEBUG = !AppConfig.isRelease;

    public static boolean isEmptyPost(Post post) {
        return post == null || post.postInfo == null;
    }

    /**
     * 当前用户是否企业管理员
     */
    public static boolean isCorpAdmin(ColleagueBbsProtocol.PostCompleteInfo post) {
        if (post == null || post.id == null) {
            return false;
        }

        // A post from another corp never counts as admin-owned, even for an admin of the current
        // corp.
        if (AccountManager.getBbsCorpId() != post.id.corpId) {
            LogUtil.w("ColleagueBbsUtil", "isCorpAdmin false, bbsid=", AccountManager.getBbsCorpId(), " post.bbsid=", post.id.corpId);
            return false;
        }

        // Once the corp matches, the result is just the account's admin flag.
        boolean isAdmin = AccountManager.isAdmin();
        {
            // 创建者身份只用于日志输出
            boolean isCreator = AccountManager.isCreator() ||
                    EnterpriseManager.getInstance().getCurrentAdminVid() == AccountManager.getVid();

            if (DEBUG) {
                LogUtil.w("ColleagueBbsUtil",
                        "isCorpAdmin isAdmin=", isAdmin, " isCreator=", isCreator, " post.bbsid=", post.id.corpId);
            }
        }

        return isAdmin;
    }

    /**
     * An admin of the post's corp may manage any comment; otherwise only the comment's creator
     * may. A null comment or null comment info always refuses.
     */
    public static boolean canManagePost(ColleagueBbsProtocol.PostCompleteInfo post, PostComment mc) {
        if (mc == null || mc.commentInfo == null) {
            return false;
        }

        return isCorpAdmin(post) ? true : mc.isCreator();
    }

    /**
     * 企业配置中是否启用匿名功能
     */
    public static boolean isAnonymousEnabled() {
        // Defaults to enabled, so a failure while reading the corp config leaves anonymity on.
        boolean isEnabled = true;
        try {
            isEnabled = EnterpriseManager.getCorpConfig().openBbsAnonymous;
        } catch (Throwable e) {
            LogUtil.w("ColleagueBbsUtil", "isAnonymousEnabled err:", e);
        }
        return isEnabled;
    }

    /**
     * Prefers the host comment's author, then the host user. ci itself is dereferenced without a
     * check.
     */
    public static ColleagueBbsProtocol.BBSUserInfo getCommentAuthor(ColleagueBbsProtocol.PostCommentInfo ci) {
        if (ci.hostCommentInfo != null) {
            return ci.hostCommentInfo.userInfo;
        } else if (ci.hostUser != null) {
            return ci.hostUser;
        } else {
            return null;
        }
    }

    /**
     * try apply post meta info.
     *
     * @return true - applied, false - ignored
     */
    public static boolean applyMetaInfo(ColleagueBbsProtocol.PostCompleteInfo pfull, ColleagueBbsProtocol.PostMetaInfo pmeta) {
        // Copies only the update sequence, read count, comment count and deleted flag, and only
        // when both objects carry the same corp and post id according to isSamePostId.
        if (pfull == null || pmeta == null || !isSamePostId(pfull.id, pmeta.id)) {
            return false;
        }

        pfull.updateSeq = pmeta.updateSeq;
        pfull.readCount = pmeta.readCount;
        pfull.commentCount = pmeta.commentCount;
        pfull.isDeleted = pmeta.isDeleted;
        return true;
    }

    public static List<ColleagueBbsProtocol.BBSPostId> toPostIds(List<Post> posts) {
        ArrayList<ColleagueBbsProtocol.BBSPostId> ids = new ArrayList<>();
        if (posts != null && !posts.isEmpty()) {
            for (Post post : posts) {
                // Each post and its postInfo are dereferenced directly; a null or empty input
                // gives an empty list.
                ids.add(post.postInfo.id);
            }
        }
        return ids;
    }

    /**
     * Builds one picture info per URL. With asyncParseSize set, width and height come from
     * bounds-only decoding of each existing local file at the same index; per-file failures are
     * swallowed and leave that entry's size unset. If paths are missing or their count differs
     * from the URLs, an empty array is returned and the URLs are dropped as well.
     */
    public static ColleagueBbsProtocol.BBSPictureInfo[] buildPictureInfos(String[] imgPaths, String[] imgUrls, boolean asyncParseSize) {
        ColleagueBbsProtocol.BBSPictureInfo[] imgInfos;

        if (imgUrls == null || imgUrls.length == 0) {
            imgInfos = ColleagueBbsProtocol.BBSPictureInfo.emptyArray();
        } else {
            imgInfos = new ColleagueBbsProtocol.BBSPictureInfo[imgUrls.length];
            for (int i = 0; i != imgUrls.length; ++i) {
                imgInfos[i] = new ColleagueBbsProtocol.BBSPictureInfo();
                imgInfos[i].picUrl = imgUrls[i];
            }

            if (asyncParseSize) {
                if (imgPaths == null || imgPaths.length != imgUrls.length) {
                    imgInfos = ColleagueBbsProtocol.BBSPictureInfo.emptyArray();
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Bounds-only decoding reads the dimensions without allocating pixel memory;
                    // the options object is reused, and each decode overwrites outWidth and
                    // outHeight.
                    options.inJustDecodeBounds = true;
                    for (int i = 0; i != imgPaths.length; ++i) {
                        try {
                            if (FileUtil.isFileExist(imgPaths[i])) {
                                BitmapFactory.decodeFile(imgPaths[i], options);
                                imgInfos[i].width = options.outWidth;
                                imgInfos[i].height = options.outHeight;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        return imgInfos;
    }

    public static String[] getPictureUrls(ColleagueBbsProtocol.PostCompleteInfo post) {
        String[] imgUrls = null;
        // The do-while(false) lets each guard break out and return null for a missing post or an
        // empty picture list.
        do {
            if (post == null) {
                break;
            }

            ColleagueBbsProtocol.BBSPictureInfo[] imgInfos = post.pictureList;
            if (imgInfos == null || imgInfos.length == 0) {
                break;
            }

            imgUrls = new String[imgInfos.length];
            for (int i = 0; i != imgInfos.length; ++i) {
                imgUrls[i] = imgInfos[i].picUrl;
            }
        } while (false);
        return imgUrls;
    }

    /**
     * Wraps each raw post with Post.of and drops any entry for which it returns null, logging how
     * many were dropped; the result is a new list in every case.
     */
    public static List<Post> toPostList(List<ColleagueBbsProtocol.PostCompleteInfo> rawPostList) {
        List<Post> postList;
        if (rawPostList == null || rawPostList.isEmpty()) {
            postList = new ArrayList<>();
        } else {
            postList = new ArrayList<>();
            int badPostCnt = 0;
            for (ColleagueBbsProtocol.PostCompleteInfo i : rawPostList) {
                Post p = Post.of(i);
                if (p == null) {
                    ++badPostCnt;
                    continue;
                }
                postList.add(p);
            }

            if (badPostCnt > 0) {
                LogUtil.w("ColleagueBbsUtil",
                        "asPostList filter badPostCnt=", badPostCnt,
                        " postList size=", rawPostList.size(), postList.size());
            }
        }
        return postList;
    }

    /**
     * Returns false without asking the service when the board is disabled for the account.
     */
    public static boolean shouldShowRedPoint() {
        if (!AccountManager.isBbsEnabled()) {
            return false;
        }

        return ColleagueBbsService.getService().shouldShowRedPoint();
    }

    public static void markReadConversation() {
        if (!AccountManager.isBbsEnabled()) {
            return;
        }

        ColleagueBbsService.getService().markReadConversation();
    }

    public static long hashCommentId(ColleagueBbsProtocol.PostCommentId commentId) {
        long hashKey = 0;
        try {
            // Keys on the post id and the server comment id, using the local id while the comment
            // id is 0, and then takes the string's hashCode, so distinct ids can collide. For
            // example, post 7 with local id 3 formats as "7_3". A null id or null nested post id
            // gives 0.
            hashKey = String.format("%1$d_%2$d", commentId.postId.postId, 0L == commentId.commentId ? commentId.localId : commentId.commentId).hashCode();
        } catch (NullPointerException e) {
            hashKey = 0;
        }
        return hashKey;
    }

    public static long hashPostId(ColleagueBbsProtocol.BBSPostId postId) {
        long hashKey = 0;
        try {
            // Follows the same scheme for posts, keyed on the corp id and the post id, or the
            // local id while the post id is 0; a null postId gives 0.
            hashKey = String.format("%1$d_%2$d", postId.corpId, 0L == postId.postId ? postId.localId : postId.postId).hashCode();
        } catch (NullPointerException e) {
            hashKey = 0;
        }
        return hashKey;
    }

    public static boolean isValid(ColleagueBbsProtocol.BBSPostId postId) {
        // A post id is valid only when both the corp id and the server post id are nonzero, so a
        // post that exists only locally is invalid.
        return postId != null && 0L != postId.corpId && 0L != postId.postId;
    }

    public static boolean hasAuthorInfo(ColleagueBbsProtocol.PostCompleteInfo post) {
        return post != null && post.id != null && post.userInfo != null;
    }

    /**
     * Compares only the corp and post id and ignores local ids, so two posts in one corp that both
     * have post id 0 count as the same.
     */
    public static boolean isSamePostId(ColleagueBbsProtocol.BBSPostId a, ColleagueBbsProtocol.BBSPostId b) {
        if (a == b) {
            return true;
        } else if (a == null || b == null) {
            return false;
        } else if (a.corpId != b.corpId) {
            return false;
        } else if (a.postId != b.postId) {
            return false;
        } else {
            return true;
        }
    }
}
