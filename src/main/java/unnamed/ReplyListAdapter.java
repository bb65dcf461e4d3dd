/*
 * Feeds a post's comments to a ListView from a PostCommentDataSet. A position without a comment or
 * comment info is drawn as a placeholder row, and every other position as a reply row. setData and
 * the add and remove methods change the data set and refresh the list, and getView reuses a row
 * only if it has the class the position needs. Each row gets a border by its place in the list. A
 * reply whose hashed id maps to true in highlightStates gets a delayed background flash, after
 * which its entry is set to false so a rebind does not replay it.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.tencent.qmui.R;
import com.tencent.wework.colleague.view.ReplyHolderView;
import com.tencent.wework.colleague.view.ReplyItemView;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 回复列表
 */
public class ReplyListAdapter extends BaseAdapter {

    private Context mContext = null;

    private PostCommentDataSet commentData = new PostCommentDataSet();

    private ReplyClickListener clickListener = null;

    /**
     * Set once a highlight has been scheduled; together with showHighlight it stops every later
     * highlight.
     */
    private boolean highlightPlayed = false;
    private boolean showHighlight = false;

    public static final int TYPE_PLACEHOLDER = 0;
    public static final int TYPE_COMMENT_NORMAL = 1;

    /**
     * getViewTypeCount returns this array's length, so getItemViewType must only return these two
     * values, which the list uses to sort recycled rows.
     */
    public static final int[] VIEW_TYPES = {
            TYPE_PLACEHOLDER, TYPE_COMMENT_NORMAL
    };

    private ColleagueBbsProtocol.BBSUserInfo bbsUserInfo;

    /**
     * Maps a comment's hashed id to whether it still has to flash; bindReplyItem writes false
     * after scheduling a flash.
     */
    private Map<Long, Boolean> highlightStates = new LinkedHashMap<>(0);

    public ReplyListAdapter(Context context) {
        mContext = context;
    }


    public interface ReplyClickListener {
        void onReplyItemClick(ListView listView, View view, PostComment comment, int position);
        void onAvatarClick(PostComment comment);
        void onContentClick(PostComment comment);
        void onAuthorClick(PostComment comment);
        void onLongPress(PostComment comment);
        void onCountClick(PostComment comment);
    }

    public void setOnReplyItemClickListener(ReplyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** 为true时 高亮只播放一次 */
    public void setShowHighlight(boolean show) {
        showHighlight = show;
    }

    public void setData(List<ColleagueBbsProtocol.PostCommentInfo> commentList,
                        ColleagueBbsProtocol.PostCompleteInfo postCompleteInfo, Map<Long, Boolean> highlightStates) {
        setDataWithFlag(commentList, postCompleteInfo, highlightStates, false);
    }

    /**
     * The caller's highlight map is kept by reference, so entries later set to false are visible
     * to the caller. A null post info also clears the user info passed to rows.
     */
    public void setDataWithFlag(List<ColleagueBbsProtocol.PostCommentInfo> commentList,
                                ColleagueBbsProtocol.PostCompleteInfo postCompleteInfo,
                                Map<Long, Boolean> highlightStates, boolean pending)
    {
        commentData.setPostInfo(postCompleteInfo);
        commentData.addComments(commentList, pending);
        bbsUserInfo = postCompleteInfo == null ? null : postCompleteInfo.userInfo;
        this.highlightStates = highlightStates;

        notifyDataSetChanged();
    }

    /**
     * Always reports success once the comment is handed to the data set.
     */
    public boolean addComment(ColleagueBbsProtocol.PostCommentInfo commentInfo) {
        commentData.addComment(commentInfo);
        notifyDataSetChanged();
        return true;
    }

    /**
     * Returns false only for a null comment; otherwise its info is passed on for removal and the
     * list refreshed.
     */
    public boolean removeComment(PostComment toRemove) {
        if (toRemove != null) {
            commentData.removeComment(toRemove.commentInfo);
        } else {
            return false;
        }

        notifyDataSetChanged();
        return true;
    }

    /**
     * Clamps the range to the list, then stops at the first placeholder. Example: with 10 rows,
     * range -2..15 scans 0..9. With no rows the last position becomes -1, the loop never runs and
     * the result is false.
     */
    public boolean containsPlaceholder(int firstPosition, int lastPosition) {
        if (firstPosition < 0) firstPosition = 0;
        if (lastPosition >= getCount()) lastPosition = getCount() - 1;

        int firstPlaceHolderPosition = firstPosition;
        boolean contains = false;

        for (; firstPlaceHolderPosition <= lastPosition; firstPlaceHolderPosition++) {
            if (getItemViewType(firstPlaceHolderPosition) == TYPE_PLACEHOLDER) {
                LogUtil.warn("ReplyListAdapter"
                        , "containsPlaceHolder firstPosition=", firstPosition
                        , " lastPosition=", lastPosition
                        , " firstPlaceHolder=", firstPlaceHolderPosition
                );
                contains = true;
                break;
            }
        }

        return contains;
    }

    public long getCommentIdAt(int position) {
        return commentData.getCommentIdAt(position);
    }

    public int positionOfCommentId(long commentId) {
        return commentData.positionOfCommentId(commentId);
    }

    @Override
    public int getCount() {
        return commentData.getCount();
    }

    public PostComment getCommentAt(int position) {
        return commentData.getCommentAt(position);
    }

    @Override
    public Object getItem(int position) {
        return getCommentAt(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPES.length;
    }

    @Override
    public int getItemViewType(int position) {
        PostComment comment = getCommentAt(position);
        return comment == null || comment.commentInfo == null ? TYPE_PLACEHOLDER : TYPE_COMMENT_NORMAL;
    }

    /**
     * A lone row gets a zero-inset configuration. With several rows the first gets a border
     * without left inset, while the middle and last rows use the list-item left inset, the last
     * through setBorderConfig and the middle through setDefaultBorder.
     */
    private void applyBorder(BorderConfigurable borderView, int position) {
        if (getCount() == 1) {
            borderView.setBorderConfig(0, 0, 0, 0, true, true);
        } else {
            if (position == 0) {
                borderView.setDefaultBorder(0, 0);
            } else if (position == getCount() - 1) {
                borderView.setBorderConfig(mContext.getResources().getDimensionPixelSize(R.dimen.qmui_list_item_inset_left), 0, 0, 0, true, true);
            } else {
                borderView.setDefaultBorder(mContext.getResources().getDimensionPixelSize(R.dimen.qmui_list_item_inset_left), 0);
            }
        }
    }

    private void bindReplyItem(ReplyItemView view, PostComment comment, int position) {
        view.setOnReplyItemClickListener(clickListener);
        view.bindData(commentData.getPostInfo(), comment, position, bbsUserInfo);
        applyBorder(view, position);

        long commentId = ColleagueBbsUtil.hashCommentId(comment.commentInfo.id);
        boolean lightUp = Boolean.TRUE.equals(highlightStates.get(commentId));

        // The row's animator is read from a view tag; anything other than a ValueAnimator is
        // ignored.
        Object animObj = view.getTag(com.zhengwu.wuhan.R.id.colleague_detail_anim_view);
        boolean canAnim = animObj != null && animObj instanceof ValueAnimator;

        // A flash is due when the map entry is true, unless showHighlight is on and a highlight
        // has already played.
        if ((!showHighlight || !highlightPlayed) && lightUp) {
            boolean needAnim = true;

            // A running animation for the same comment id means the row is only being rebound, so
            // it keeps running. One for a different comment belongs to the row's earlier content
            // and is cancelled.
            if (canAnim && ((ValueAnimator) animObj).isRunning()) {
                Object replyCommentIdTag = view.getTag(com.zhengwu.wuhan.R.id.colleague_detail_replay_comment_id);

                if (replyCommentIdTag != null && ((long) replyCommentIdTag) == comment.getCommentId()) {
                    needAnim = false;
                }

                if (needAnim) {
                    ((ValueAnimator) animObj).cancel();
                }
            }

            if (needAnim) {
                // The background is reset and the entry set to false before the flash starts, so
                // later binds of this comment take the else branch.
                highlightPlayed = true;
                ViewCompatUtil.setBackgroundResource(view, com.zhengwu.wuhan.R.drawable.common_s_list_item_bg_with_no_border);
                highlightStates.put(commentId, false);

                // The delayed task holds the view weakly and skips the animation if the view was
                // collected during the 500 ms wait.
                final WeakReference<View> weakView = new WeakReference<View>(view);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        View highlightView = weakView.get();
                        if (highlightView != null) {
                            ViewCompatUtil.animateBackgroundColor(highlightView
                                    , ColorCompat.getColor(mContext, com.zhengwu.wuhan.R.color.common_white_bg_color)
                                    , ColorCompat.getColor(mContext, com.zhengwu.wuhan.R.color.config_color_highlight_bg)
                                    , 500
                                    , 1
                                    , com.zhengwu.wuhan.R.id.colleague_detail_anim_view
                                    , null
                            );
                        }
                    }
                }, 500);

            }

        } else {

            // A recycled row may still be flashing for an earlier comment; cancelling it and
            // restoring the plain background keeps the highlight off the wrong comment.
            if (canAnim && ((ValueAnimator) animObj).isStarted()) {
                ((ValueAnimator) animObj).cancel();
            }

            ViewCompatUtil.setBackgroundResource(view, com.zhengwu.wuhan.R.drawable.common_s_list_item_bg_with_no_border);
        }

        // Records which comment this row shows, so the next bind can tell whether a running
        // animation belongs to it.
        view.setTag(com.zhengwu.wuhan.R.id.colleague_detail_replay_comment_id, comment.getCommentId());
    }

    private void bindPlaceholder(ReplyHolderView view, int position) {
        applyBorder(view, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View v;

        int viewType = getItemViewType(position);

        switch (viewType) {

            case TYPE_PLACEHOLDER:

                ReplyHolderView itemView2;
                // A recycled view of the other class is not reused; a new placeholder view is
                // created instead.
                if (convertView != null && convertView instanceof ReplyHolderView) {
                    itemView2 = (ReplyHolderView) convertView;
                    v = itemView2;
                } else {
                    v = itemView2 = new ReplyHolderView(mContext);
                }

                bindPlaceholder(itemView2, position);
                break;

            // default sits before the normal case, so any other type falls through to the
            // reply-row branch.
            default:
            case TYPE_COMMENT_NORMAL:

                PostComment comment = commentData.getCommentAt(position);

                ReplyItemView itemView;
                if (convertView != null && convertView instanceof ReplyItemView) {
                    itemView = (ReplyItemView) convertView;
                    v = itemView;
                } else {
                    v = itemView = new ReplyItemView(mContext);
                }

                bindReplyItem(itemView, comment, position);

                break;
        }

        return v;
    }
}
