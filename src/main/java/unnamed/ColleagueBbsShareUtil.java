/*
 * Connects shared colleague-board posts with chat link messages in both directions.
 * shareColleaguePost asks the board service for share info and builds a link message with the
 * post's corp and post ids attached as an extension. getPostIdFromLink reads those ids back, and
 * jumpFromLinkMessage uses them to open the post detail screen with scene 1. jumpFromH5 opens the
 * same screen from an H5 code with scene 2. All methods are static and keep no state.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.colleague.controller.postdetail.IntentParam;
import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

public class ColleagueBbsShareUtil {
    public interface ShareCallback {

        void onStart();

        void onError(int errCode);

        void onSuccess(WwRichmessage.LinkMessage msg);
    }

    /**
     * Returns null when the message is null, when its URL yields no post link, or when the
     * post-share extension is absent; otherwise it copies the corp and post id into a new id
     * object.
     */
    public static ColleagueBbsProtocol.BBSPostId getPostIdFromLink(WwRichmessage.LinkMessage linkMsg) {
        if (linkMsg == null) {
            return null;
        }

        String link = StringUtil3.extractPostLink(linkMsg.linkUrl);
        if (link == null) {
            return null;
        }

        WwRichmessage.PostSharedMessage par = linkMsg.getExtension(WwRichmessage.pOSTSHAREDMESSAGE);
        LogUtil.w("ColleagueBbsH5ShareUtil", "getPostIdFromLinkMessage link=", link, " params=", par);
        if (par == null) {
            return null;
        }

        LogUtil.w("ColleagueBbsH5ShareUtil", "getPostIdFromLinkMessage link=", link, " postid=", par.postId);
        ColleagueBbsProtocol.BBSPostId postId = new ColleagueBbsProtocol.BBSPostId();
        postId.corpId = par.corpId;
        postId.postId = par.postId;
        return postId;
    }

    /**
     * Returns false without navigating when the account may not open post details; otherwise it
     * passes the H5 code as extra text and starts the screen.
     */
    public static boolean jumpFromH5(Activity context, String h5Code) {
        if (!AccountManager.canJumpToPostDetail()) {
            return false;
        }

        LogUtil.w("ColleagueBbsH5ShareUtil", "jumpFromH5 h5code=", h5Code);
        IntentParam param = new IntentParam();
        param.fromScene = 2;
        param.extraText = h5Code;
        context.startActivity(PostDetailActivity.createIntent(context, param));
        return true;
    }

    /**
     * Returns false and does nothing when no post id can be recovered from the message.
     */
    public static boolean jumpFromLinkMessage(Activity context, WwRichmessage.LinkMessage msg) {
        ColleagueBbsProtocol.BBSPostId postId = getPostIdFromLink(msg);
        if (postId == null) {
            return false;
        }

        LogUtil.w("ColleagueBbsH5ShareUtil", "jumpFrom postid=", postId);
        IntentParam param = new IntentParam();
        param.postId = postId;
        param.fromScene = 1;
        context.startActivity(PostDetailActivity.createIntent(context, param));
        return true;
    }

    /**
     * Returns false only when the post or the callback is null. True means the request was issued:
     * onStart fires synchronously before the service call, and onSuccess or onError follows when
     * the service answers. post.postInfo is dereferenced without a check.
     */
    public static boolean shareColleaguePost(Post post, final ShareCallback callback) {

        if (post == null || callback == null) {
            return false;
        }

        callback.onStart();

        // The id is captured before the asynchronous call so that the result handler can attach it
        // to the message it builds.
        final ColleagueBbsProtocol.BBSPostId postId = post.postInfo.id;
        ColleagueBbsService.getService().getPostSharedInfo(post.postInfo, new ColleagueBbsService.GetPostSharedInfoCallback() {
            @Override
            public void onResult(int errCode, ColleagueBbsProtocol.BBSPostShareInfo postSharedInfo) {
                // A nonzero code or missing share info goes to onError with the service's code,
                // which is 0 when only the info was missing.
                if (errCode == 0 && postSharedInfo != null) {
                    WwRichmessage.LinkMessage msg = new WwRichmessage.LinkMessage();

                    msg.linkUrl = postSharedInfo.url;
                    msg.imageUrl = postSharedInfo.imageUrl;
                    msg.title = postSharedInfo.title;
                    msg.description = postSharedInfo.description;

                    WwRichmessage.PostSharedMessage params = new WwRichmessage.PostSharedMessage();
                    params.corpId = postId.corpId;
                    params.postId = postId.postId;
                    // getPostIdFromLink later reads this extension to recover the post id from the
                    // message.
                    msg.setExtension(WwRichmessage.pOSTSHAREDMESSAGE, params);
                    callback.onSuccess(msg);
                } else {
                    callback.onError(errCode);
                }
            }
        });
        return true;
    }
}
