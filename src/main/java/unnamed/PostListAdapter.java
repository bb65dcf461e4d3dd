/*
 * Shows a filtered list of posts in a ListView. bindData drops every post the current filter
 * accepts, stores the rest and refreshes the list. getView inflates each row once and keeps its
 * child views in a PostItemViewHolder stored as the row's tag. On every call it then rebinds
 * title, content, icons, author, read count and comment count. Author names arrive through a
 * callback, so the holder records which author it waits for and ignores answers meant for content
 * it no longer shows.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

public class PostListAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Text painted blue in titles and content; setting it does not refresh the list by itself, so
     * it appears from the next getView.
     */
    protected String keyword;
    /**
     * When non-null, posts for which accept returns true are left out; null shows all posts.
     */
    private PostCache.PostFilter filter;


    /**
     * Posts after filtering, in input order; getCount, getItem and getView all read this list, so
     * positions refer to the filtered order.
     */
    private List<Post> dataList = new ArrayList<>();

    public PostListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Null is treated as an empty list, so the view clears instead of failing.
     */
    public void bindData(List<Post> data) {

        if (data == null) {
            data = new ArrayList<>();
        }

        dataList = applyFilter(data);
        LogUtil.log(Log.INFO, "PostListAdapter", "bindData after filter, size: " + dataList.size());
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Reapplies the filter only to the list already shown, so a post removed by an earlier filter
     * stays out until bindData receives fresh data.
     */
    public void setFilter(PostCache.PostFilter filter) {
        this.filter = filter;

        if (!dataList.isEmpty()) {
            bindData(dataList);
        }
    }

    /**
     * Builds a new list only when a filter is set; without one the caller's list is returned as
     * is. Example: posts A, B, C where accept(B) is true give A, C.
     */
    private List<Post> applyFilter(List<Post> data) {
        if (filter != null) {
            List<Post> newList = new ArrayList<>();
            for (Post post : data) {
                if (filter.accept(post)) {
                    // 接受了过滤掉
                } else {
                    newList.add(post);
                }
            }
            data = newList;
        }

        return data;
    }

    /**
     * On an empty list the index is -1, get throws and null is returned instead of an exception.
     */
    public Post getLastItem() {
        try {
            return dataList.get(dataList.size() - 1);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * Returns null both for a position outside the list and for a post without postInfo, since
     * either failure is caught.
     */
    public ColleagueBbsProtocol.BBSPostId getPostIdAt(int position) {
        try {
            return getPostAt(position).postInfo.id;
        } catch (Exception e) {
        }
        return null;
    }


    public Post getPostAt(int position) {
        try {
            return dataList.get(position);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public Object getItem(int position) {
        try {
            return dataList.get(position);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The row position serves as the id, so ids change whenever the filtered list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // A recycled row already carries its holder as the tag, so the lookups and margin set-up
        // run only when a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.colleague_post_list_item_layout, parent, false);
            PostItemViewHolder vh = new PostItemViewHolder();
            vh.container = (ViewGroup) convertView.findViewById(com.tencent.R.id.container);
            vh.mainLayout = (ViewGroup) convertView.findViewById(R.id.main);
            vh.titleAndContent = (ViewGroup) convertView.findViewById(R.id.title_and_content);
            vh.titleView = (EmojiconTextView) convertView.findViewById(com.tencent.R.id.title);
            vh.hotIcon = (ImageView) convertView.findViewById(R.id.colleague_post_type_hot);
            vh.bottomIcon = (ImageView) convertView.findViewById(R.id.colleague_post_type_bottom);
            vh.topIcon = (ImageView) convertView.findViewById(R.id.colleague_post_type_top);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vh.titleView.getLayoutParams();

            // When line-spacing compensation is needed, a negative bottom margin equal to the
            // title's extra line spacing pulls the next view up over the space added below the
            // last line; otherwise the margin is 0.
            layoutParams.bottomMargin = ViewCompatUtil.needLineSpacingCompensation() ? (0 - mContext.getResources().getDimensionPixelSize(R.dimen.colleague_list_item_title_lineSpacingExtra)) : 0;
            vh.titleView.setLayoutParams(layoutParams);
            vh.contentView = (EmojiconTextView) convertView.findViewById(com.tencent.R.id.content);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) vh.contentView.getLayoutParams();

            layoutParams2.bottomMargin = ViewCompatUtil.needLineSpacingCompensation() ? (0 - mContext.getResources().getDimensionPixelSize(R.dimen.colleague_list_item_content_lineSpacingExtra)) : 0;
            vh.contentView.setLayoutParams(layoutParams2);
            vh.authorView = (TextView) convertView.findViewById(R.id.author);
            vh.viewCountView = (TextView) convertView.findViewById(R.id.view_count);
            vh.commentCountView = (TextView) convertView.findViewById(R.id.comment_count);
            convertView.setTag(vh);
        }

        // Every view below is rebound on each call because a recycled row still shows the previous
        // post.
        PostItemViewHolder vh = (PostItemViewHolder) convertView.getTag();

        // Unlike getPostAt this is not guarded, so the position must lie inside the filtered list
        // or get throws.
        Post post = dataList.get(position);

        if (post.isShowBlueBar()) {
            ViewCompatUtil.setBackground(
                    vh.mainLayout,
                    ColorCompat.getDrawable(mContext, R.drawable.colleague_post_list_item_active_bg)
            );
        } else {
            ViewCompatUtil.setBackground(
                    vh.mainLayout,
                    ColorCompat.getDrawable(mContext, R.drawable.common_s_list_item_bg_with_no_border)
            );
        }

        // Only the first row gets top spacing; the else branch resets it to 0 because a recycled
        // first row would otherwise keep it.
        if (position == 0) {
            ViewCompatUtil.setTopSpacing(vh.container, mContext.getResources().getDimensionPixelSize(R.dimen.colleague_list_item_spacing));
        } else {
            ViewCompatUtil.setTopSpacing(vh.container, 0);
        }

        vh.bindTitle(mContext, post, keyword);
        vh.bindContent(mContext, post, keyword);
        vh.bindTypeIcons(post);
        vh.bindAuthor(post);
        vh.viewCountView.setText(String.valueOf(post.postInfo.readCount));
        vh.bindCommentCount(post);

        return convertView;
    }

    static class PostItemViewHolder {
        public ViewGroup container;
        public ViewGroup mainLayout;
        public ViewGroup titleAndContent;
        public EmojiconTextView titleView;
        public EmojiconTextView contentView;
        public TextView authorView;
        public TextView viewCountView;
        public TextView commentCountView;

        public ImageView topIcon;
        public ImageView hotIcon;
        public ImageView bottomIcon;

        /**
         * Author whose name this row is waiting for; 0 while the row shows an anonymous post.
         */
        long anchorId = 0;

        /**
         * An empty title hides the view so it takes no space; otherwise emoji are applied to the
         * highlighted text before it is set.
         */
        public void bindTitle(Context ccontext, Post post, String keyword) {
            if (StringUtil3.isEmpty(post.getTitle())) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);

                SpannableStringBuilder ss = highlightKeyword(post.getTitle(), keyword);

                titleView.setDrawableSpanScalRate(1);
                WeworkStringUtil.applyEmojiToView(ss, titleView);
                titleView.setText(ss);
            }

        }

        /**
         * Searches again from the end of each match, so matches never overlap: text "aaaa" with
         * keyword "aa" gets spans 0-2 and 2-4, while "aaa" gets only 0-2. An empty keyword or text
         * leaves plain text; an exception is logged and the spans set so far are kept.
         */
        private SpannableStringBuilder highlightKeyword(String text, String keyword) {
            SpannableStringBuilder ss = new SpannableStringBuilder(text);
            if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(text)) {
                try {
                    int pos = text.indexOf(keyword);
                    while (pos >= 0) {
                        int end = pos + keyword.length();
                        ss.setSpan(new ForegroundColorSpan(AppUtils.getColor(R.color.config_color_blue))
                                , pos
                                , end
                                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        pos = text.indexOf(keyword, end);
                    }
                } catch (Exception e) {
                    LogUtil.error("PostListAdapter", e);
                }

            }
            return ss;
        }

        /**
         * The row is hidden only when there is neither text nor a picture; a post with pictures
         * but no text still shows the picture marker.
         */
        public void bindContent(final Context context, Post post, String keyword) {
            String text = post.getContent();
            if (text == null) {
                text = "";
            }
            if (StringUtil3.isEmpty(text)
                    && (post.postInfo.pictureList.length <= 0)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                SpannableStringBuilder ss = highlightKeyword(text, keyword);

                if (post.postInfo.pictureList.length > 0) {
                    // These characters are covered by an image span, so the reader sees the
                    // picture icon at the end of the content instead of the text.
                    String placeHolder = "(icon)";
                    int start = ss.length();
                    ss.append(placeHolder);
                    Drawable imgDraw = ColorCompat.getDrawable(context, R.drawable.ic_colleague_content_img);
                    // Bounds must be set before the drawable is drawn in a span; the intrinsic
                    // size keeps the icon at its natural dimensions.
                    imgDraw.setBounds(0, 0, imgDraw.getIntrinsicWidth(), imgDraw.getIntrinsicHeight());
                    int spacing = 0;
                    // A 5dp gap separates the icon from preceding text; with no text the icon
                    // starts flush.
                    if (!StringUtil3.isEmpty(text)) {
                        spacing = DensityUtil.dp2px(context, 5);
                    }
                    PaddedImageSpan drawableSpan = new PaddedImageSpan(imgDraw, -100, spacing, 0);
                    ss.setSpan(drawableSpan, start, start + placeHolder.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                contentView.setDrawableSpanScalRate(1);
                WeworkStringUtil.applyEmojiToView(ss, contentView);
                contentView.setText(ss);
            }
        }

        /**
         * With no unread comments, the total count is shown in gray with the plain icon. Otherwise
         * the unread count is shown in blue with a plus sign, so 3 unread gives "+3". The reply
         * icon is used when isUnreadContainReplyMe is true.
         */
        public void bindCommentCount(Post post) {
            int unreadCount = post.getUnreadCount();

            if (unreadCount <= 0) {
                commentCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_colleague_post_comment_count, 0, 0, 0);
                commentCountView.setCompoundDrawablePadding(AppUtils.getDimensionPixelSize2(R.dimen.comment_count_drawable_padding_left));
                commentCountView.setTextColor(AppUtils.getColor(R.color.config_color_gray_6));
                commentCountView.setText(String.valueOf(post.postInfo.commentCount));
            } else {

                int res;
                if (post.isUnreadContainReplyMe()) {
                    res = R.drawable.ic_colleague_post_comment_reply;
                } else {
                    res = R.drawable.ic_colleague_post_comment_select;
                }

                commentCountView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
                commentCountView.setCompoundDrawablePadding(AppUtils.getDimensionPixelSize2(R.dimen.comment_count_drawable_padding_left));
                commentCountView.setTextColor(AppUtils.getColor(R.color.config_color_blue));
                commentCountView.setText("+" + unreadCount);
            }

        }

        /**
         * The name callback may fire after the row has been rebound to another post. It sets the
         * text only while both the answered id and anchorId match the author requested here, so a
         * late answer cannot overwrite newer content.
         */
        public void bindAuthor(Post post) {
            if (post != null) {
                if (post.isAnonymous()) {
                    anchorId = 0;
                    authorView.setText(post.getAnonyName());
                } else {
                    final long authorId = post.getAuthorId();
                    anchorId = authorId;
                    ColleagueBbsUserHelper.getInstance().requestUserName(authorId, new ColleagueBbsUserHelper.UserNameCallback() {
                        @Override
                        public void onUserName(long userId, String userName) {
                            if (authorId == userId && anchorId == authorId) {
                                authorView.setText(userName);
                            }
                        }
                    });
                }
            }
        }

        /**
         * Each icon follows one flag bit: 32 for hot, 8 for top, 16 for bottom; a cleared bit
         * hides its icon.
         */
        public void bindTypeIcons(Post post) {
            ViewUtil.setVisible(hotIcon, post.hasFlagBit32());
            ViewUtil.setVisible(topIcon, post.hasFlagBit8());
            ViewUtil.setVisible(bottomIcon, post.hasFlagBit16());
        }
    }
}
