/*
 * Renders a forum post's body (title, content, author line, time, view and reply counts, a like
 * button and a picture grid) and passes user input on to one listener. Callers change content only
 * through the public updater object. Most of its setters store the value in a PostData holder and
 * then call updateView, which rebuilds every child view held in PostViews from that holder. The
 * author line is also rebuilt whenever the author view's width changes, because its ellipsizing is
 * measured against that width. Taps and long presses reach PostBodyClickListener either as integer
 * type codes or as picture positions with URLs.
 */
package com.tencent.wework.colleague.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ClickableTextSpan;
import unnamed.ColorCompat;
import unnamed.DeviceUtil;
import android.text.method.LinkMovementMethod;
import unnamed.PhotoGridAdapter;
import unnamed.PictureGridAdapter;
import unnamed.StringChecker;
import unnamed.StringUtil3;
import unnamed.WeworkStringUtil;
import unnamed.LogUtil;

/**
 * Acts as the click and long-click handler for its own children and as the picture adapter's item
 * listener, so all input reaches the outside through dispatchClick, dispatchLongClick or the two
 * image callbacks.
 */
public class PostBodyView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener, PictureGridAdapter.PictureItemListener {
    /*
    setters that refresh the view
     */
    public PostBodyUpdater updater = new PostBodyUpdater();

    private Context mContext;
    /**
     * Set to false while the like button's fade-out runs. Until the fade-out ends, setInterested
     * ignores every call, including a state change.
     */
    private boolean canAnimateStar = true;
    private PostBodyClickListener clickListener = null;
    private PostViews views = new PostViews();
    private PostData data = new PostData();
    /**
     * Filled from the decor view's width in onAttachedToWindow. It stays 0 before attach, or when
     * the context is not an Activity.
     */
    private int windowWidth = 0;

    public PostBodyView(Context context) {
        super(context);
        mContext = context;

        // attachToRoot is true, so the layout's children become children of this RelativeLayout.
        // The findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.colleague_post_body_layout, this, true);

        views.titleView = (MessageItemTextView) findViewById(R.id.post_title);
        // Web URLs in the title and content text are turned into links.
        views.titleView.setAutoLinkMaskCompat(Linkify.WEB_URLS);
        views.contentView = (MessageItemTextView) findViewById(R.id.post_content);
        views.contentView.setAutoLinkMaskCompat(Linkify.WEB_URLS);
        views.photoGrid = (RecyclerView) findViewById(R.id.photo_grid);
        views.starButton = (ConfigurableTextView) findViewById(R.id.star_btn);
        views.authorView = (ConfigurableTextView) findViewById(R.id.post_creator_info);
        views.viewCountView = (ConfigurableTextView) findViewById(R.id.post_view_count);
        views.commentCountView = (ConfigurableTextView) findViewById(R.id.post_reply_count);
        views.emptyView = findViewById(R.id.post_body_empty_view);
        views.timeView = (ConfigurableTextView) findViewById(R.id.post_create_time);
        views.starButton.setOnClickListener(this);
        views.contentView.setOnLongClickListener(this);
        // The author line is ellipsized against the view's measured width, which is 0 before the
        // first layout. This listener rebuilds it once a real width is known.
        views.authorView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only a change in width triggers a rebuild; layouts that change only height or
                // position are skipped.
                if (right - left != oldRight - oldLeft) {
                    bindAuthorLine();
                }
            }
        });

        data.imageAdapter = new PictureGridAdapter();
        data.imageAdapter.setListener(this);
        views.photoGrid.setAdapter(data.imageAdapter);
        // Pictures are laid out in a vertical grid with five columns per row.
        views.photoGrid.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
        views.photoGrid.addItemDecoration(new PhotoGridAdapter.GridSpacingDecoration());
    }

    public void setPostBodyClickListener(PostBodyClickListener listener) {
        clickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Only an Activity context has a window to measure. For any other context, windowWidth
        // stays 0 and no redraw happens here.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            windowWidth = decorView.getWidth();

            // A picture set that changed before attach is redrawn now that the view is in a
            // window.
            if (data.picturesChanged) {
                updateView();
            }
        }
    }

    /**
     * Does not redraw by itself; the flag takes effect on the next updateView, where true hides
     * the like button.
     */
    public void setMode(boolean mode) {
        data.mode = mode;
    }

    /**
     * Rebuilds every child from data, so calling it repeatedly with the same data gives the same
     * result. Nearly every updater setter calls it.
     */
    private void updateView() {
        if (StringChecker.isNullOrEmpty(data.title)) {
            views.titleView.setVisibility(GONE);
        } else {
            views.titleView.setVisibility(VISIBLE);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) views.titleView.getLayoutParams();
            int bottomMarginDP = mContext.getResources().getDimensionPixelSize(R.dimen.colleague_detail_title_marginBottom);
            // Under the legacy layout, the title's extra line spacing is taken out of its bottom
            // margin, for example a 12px margin with 4px extra spacing becomes 8px.
            lp.bottomMargin = DeviceUtil.isLegacyLayout() ? bottomMarginDP - mContext.getResources().getDimensionPixelSize(R.dimen.colleague_title_lineSpacingExtra) : bottomMarginDP;
            views.titleView.setLayoutParams(lp);

            SpannableStringBuilder titleSsb = new SpannableStringBuilder(data.title);
            WeworkStringUtil.applyEmojiToView(titleSsb, views.titleView);
            views.titleView.setText(titleSsb);
        }

        if (StringChecker.isNullOrEmpty(data.content)) {
            views.contentView.setVisibility(GONE);
        } else {
            views.contentView.setVisibility(VISIBLE);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) views.contentView.getLayoutParams();
            // Under the legacy layout, a negative margin cancels the extra line spacing below the
            // last content line; otherwise the margin is 0.
            lp.bottomMargin = DeviceUtil.isLegacyLayout() ? -mContext.getResources().getDimensionPixelSize(R.dimen.colleague_detail_content_lineSpacingExtra) : 0;
            views.contentView.setLayoutParams(lp);

            SpannableStringBuilder contentSsb = new SpannableStringBuilder(data.content);
            WeworkStringUtil.applyEmojiToView(contentSsb, views.contentView);
            views.contentView.setText(contentSsb);
        }

        bindAuthorLine();
        views.timeView.setText(data.time);
        views.viewCountView.setText(String.valueOf(data.viewCount));
        views.commentCountView.setText(String.valueOf(data.commentCount));
        views.starButton.setVisibility(data.starHidden ? GONE : VISIBLE);
        // The empty placeholder shows only when the post is not pending and has zero comments. For
        // example, pending with 0 comments keeps it hidden.
        views.emptyView.setVisibility(!data.pending && data.commentCount == 0 ? VISIBLE : GONE);
        data.imageAdapter.setPictures(data.pictures);

        // Visibility follows the adapter's item count after setPictures, not the array directly.
        if (data.imageAdapter.getItemCount() > 0) {
            views.photoGrid.setVisibility(VISIBLE);
        } else {
            views.photoGrid.setVisibility(GONE);
        }

        // Runs after the starHidden line above, so mode true hides the like button whatever the
        // permissions say.
        if (data.mode) {
            views.starButton.setVisibility(GONE);
        }
    }

    /**
     * Builds the clickable author name, the optional department and the optional delete link, then
     * fits them into the author view. It runs from updateView and from the width listener.
     */
    private void bindAuthorLine() {
        // The name is capped by StringUtil3.truncate with a limit of 30 before any width-based
        // ellipsizing.
        final String viewName = StringUtil3.truncate(data.name, 30);
        SpannableStringBuilder nameSsb = new SpannableStringBuilder(viewName);
        int colorGray = ColorCompat.getColor(getContext(), R.color.config_color_gray_4);
        // Only the name itself is clickable; a click reports type 2 with the root view.
        nameSsb.setSpan(new ClickableTextSpan(colorGray, colorGray, 0, 0) {
            @Override
            public void onSpanClick(View v) {
                dispatchClick(getRootView(), 2);
            }
        }, 0, viewName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The department follows a separator and has no span. It still belongs to the part that
        // may be ellipsized.
        if (!TextUtils.isEmpty(data.department)) {
            nameSsb.append(" \u30fb ");
            nameSsb.append(data.department);
        }

        SpannableStringBuilder deleteSsb = new SpannableStringBuilder();

        // The delete link appears when either canDelete or starHidden is set. It follows three
        // spaces and reports type 3.
        if (data.canDelete || data.starHidden) {
            deleteSsb.append("   ");
            int deleteStart = deleteSsb.length();
            deleteSsb.append(AppUtils.getString(R.string.post_delete));
            final int colorLink = ColorCompat.getColor(getContext(), R.color.config_color_link);
            deleteSsb.setSpan(new ClickableTextSpan(colorLink, colorLink, 0, 0) {
                @Override
                public void onSpanClick(View v) {
                    dispatchClick(getRootView(), 3);
                }
            }, deleteStart, deleteSsb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // ClickableTextSpan clicks reach the spans in a TextView only with LinkMovementMethod set.
        views.authorView.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder ssb = ellipsizeAuthorLine(nameSsb, deleteSsb);
        views.authorView.setText(ssb);
    }

    /**
     * Keeps the delete suffix whole and cuts the name part to fit the rest. For example, with a
     * 600px view and a 120px suffix, the name and department are ellipsized at the end to 480px.
     * With width 0, the name is returned uncut.
     */
    private SpannableStringBuilder ellipsizeAuthorLine(SpannableStringBuilder nameSsb, SpannableStringBuilder deleteSsb) {
        float deleteWidth = views.authorView.getPaint().measureText(deleteSsb, 0, deleteSsb.length());
        float width = views.authorView.getWidth() - deleteWidth;

        CharSequence ellipsizedName = views.authorView.getWidth() > 0
                ? TextUtils.ellipsize(nameSsb, views.authorView.getPaint(), width, TextUtils.TruncateAt.END)
                : nameSsb;

        SpannableStringBuilder ssb = new SpannableStringBuilder(ellipsizedName);
        ssb.append(deleteSsb);

        return ssb;
    }

    /**
     * Logs the type, then forwards it. With no listener set, the click is dropped.
     */
    private void dispatchClick(View v, int type) {
        LogUtil.debug("PostBodyView", "onViewClicked ", type);
        if (clickListener != null) {
            clickListener.onViewClick(v, type);
        }
    }

    private void dispatchLongClick(View v, int type) {
        LogUtil.debug("PostBodyView", "onViewLongClicked ", type);
        if (clickListener != null) {
            clickListener.onViewLongClick(v, type);
        }
    }

    /**
     * Positions outside the pictures array are ignored. A valid position reports that picture's
     * picUrl.
     */
    @Override
    public void onItemClick(View v, int position) {
        LogUtil.debug("PostBodyView", "onImageClicked ", position);
        if (position >= 0 && position < data.pictures.length) {
            if (clickListener != null) {
                clickListener.onImageClick(v, position, data.pictures[position].picUrl);
            }
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {
        LogUtil.debug("PostBodyView", "onImageLongClicked ", position);
        if (position >= 0 && position < data.pictures.length) {
            if (clickListener != null) {
                clickListener.onImageLongClick(v, position, data.pictures[position].picUrl);
            }
        }
    }

    /**
     * Maps the star button to type 5 and the content view to type 4. Views with other ids are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.post_content:
                dispatchClick(v, 4);
                break;
            case R.id.star_btn:
                dispatchClick(v, 5);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.post_content:
                dispatchLongClick(v, 4);
                break;
            default:
                break;
        }

        // Returning false leaves the long press unconsumed.
        return false;
    }

    public class PostBodyUpdater {
        public void setName(String name) {
            data.name = name;
            updateView();
        }

        public void setDepartment(String department) {
            // A null department is stored as an empty string, so bindAuthorLine adds no separator.
            data.department = department == null ? "" : department;
            updateView();
        }

        public void setTime(String timeStr) {
            data.time = timeStr;
            updateView();
        }

        public void setTitleText(String title) {
            data.title = title;
            updateView();
        }

        public void setContentText(String contentText) {
            data.content = contentText;
            updateView();
        }

        public void setPending(boolean isPending) {
            data.pending = isPending;
            updateView();
        }

        /**
         * Records whether the picture set differs before replacing it. Old empty and new null
         * gives true, both null gives false, and equal lengths give false unless some picUrl
         * differs at the same index, for example [a,b] to [a,c] gives true. Different lengths give
         * true.
         */
        public void setPictures(ColleagueBbsProtocol.BBSPictureInfo[] pictures) {
            if (data.pictures == null) {
                if (pictures == null) {
                    data.picturesChanged = false;
                } else {
                    data.picturesChanged = true;
                }
            } else {
                if (pictures == null) {
                    data.picturesChanged = true;
                } else {
                    if (data.pictures.length == pictures.length) {
                        data.picturesChanged = false;

                        for (int i = 0; i < pictures.length; ++i) {
                            if (!data.pictures[i].picUrl.equals(pictures[i].picUrl)) {
                                data.picturesChanged = true;
                                break;
                            }
                        }
                    } else {
                        data.picturesChanged = true;
                    }
                }
            }

            data.pictures = pictures;
            updateView();
        }

        public void setViewCount(int count) {
            data.viewCount = count;
            updateView();
        }

        public void setCommentCount(int count) {
            data.commentCount = count;
            updateView();
        }

        /**
         * Does nothing when the value is unchanged or a fade-out is running. Otherwise it stores
         * the value and updates the button's text, icon and color.
         */
        public void setInterested(boolean interested, boolean withAnim) {
            if (canAnimateStar && data.interested != interested) {
                data.interested = interested;

                // Without animation, the new look is applied immediately.
                if (!withAnim) {
                    views.starButton.setText(data.interested ? R.string.post_interested : R.string.post_to_interest);
                    views.starButton.setCompoundDrawablesWithIntrinsicBounds(data.interested ? R.drawable.ic_colleague_post_star_selected : R.drawable.ic_colleague_post_star, 0, 0, 0);
                    views.starButton.setTextColor(AppUtils.getColor(data.interested ? R.color.colleague_icon_active_color : R.color.common_gray_text_color));
                } else {
                    // Fades out over 200ms, swaps the look when the fade-out ends, then fades back
                    // in over 300ms. Calls are accepted again once the fade-in starts.
                    canAnimateStar = false;
                    ObjectAnimator animOut = ObjectAnimator.ofFloat(views.starButton, "alpha", 1f, 0f);
                    animOut.setDuration(200);
                    animOut.start();
                    animOut.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            views.starButton.setText(data.interested ? R.string.post_interested : R.string.post_to_interest);
                            views.starButton.setCompoundDrawablesWithIntrinsicBounds(data.interested ? R.drawable.ic_colleague_post_star_selected : R.drawable.ic_colleague_post_star, 0, 0, 0);
                            views.starButton.setTextColor(
                                    AppUtils.getColor(data.interested ? R.color.colleague_icon_active_color : R.color.common_gray_text_color)
                            );

                            ObjectAnimator animIn = ObjectAnimator.ofFloat(views.starButton, "alpha", 0f, 1f);
                            animIn.setDuration(300);
                            animIn.start();

                            canAnimateStar = true;
                        }
                    });
                }
            }
        }

        /**
         * Both flags affect the like button's visibility and the delete link, so the whole view is
         * redrawn.
         */
        public void setPermissions(boolean hiddenStar, boolean canDelete) {
            data.starHidden = hiddenStar;
            data.canDelete = canDelete;
            updateView();
        }

        /**
         * Changes only the view and is not stored. The next updateView sets visibility again from
         * pending and commentCount.
         */
        public void setEmptyViewVisible(boolean visible) {
            views.emptyView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /*
    views and data for auto updating
     */
    static class PostViews {
        ConfigurableTextView timeView;
        ConfigurableTextView authorView = null;
        MessageItemTextView
                titleView = null,
                contentView = null;
        RecyclerView photoGrid = null;
        ConfigurableTextView starButton = null;
        ConfigurableTextView

                viewCountView = null,
                commentCountView = null,
                unusedView = null;
        View emptyView = null;

        private PostViews() {}
    }

    /**
     * Defaults are empty strings, an empty array and zeros, so updateView can run before any
     * setter without null checks.
     */
    static class PostData {
        String name = "";
        String time = "";
        String title = "";
        String content = "";

        ColleagueBbsProtocol.BBSPictureInfo[] pictures = new ColleagueBbsProtocol.BBSPictureInfo[0];
        int viewCount = 0;
        int commentCount = 0;
        boolean
                interested = false,
                starHidden = false,
                canDelete = false,
                picturesChanged = false, pending = false;
        PictureGridAdapter imageAdapter;

        boolean mode = false;

        String department = "";

        private PostData() {}
    }

    /**
     * Receives type codes from dispatchClick and dispatchLongClick: 2 from the author name span, 3
     * from the delete span, 4 for the content view and 5 for the like button. The image callbacks
     * receive the position and picUrl of the picture.
     */
    public interface PostBodyClickListener {

        // 2-帖子作者链接 3-帖子删除 4-内容 5-帖子喜欢操作

        void onViewClick(View v, int type);

        // 4-内容

        void onViewLongClick(View v, int type);

        // 图片点击

        void onImageClick(View v, int index, String url);

        //图片长按
        void onImageLongClick(View v, int index, String url);

    }

}
