/*
 * Shows one reply in a reply list: avatar, a clickable name line, emoji-rendered content with web
 * links, floor number and time, a delete button and a department line, with a configurable border
 * drawn over the item. The constructor inflates the layout, binds the views, tunes the content
 * view and wires click handlers once; bindData is then called for each reply shown. bindData
 * starts asynchronous user and department lookups, and their callbacks compare against the stored
 * reply, so results that arrive after the view was rebound to another reply are dropped. Every
 * click handler forwards to the reply click listener, if one is set.
 */
package com.tencent.wework.colleague.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.zhengwu.wuhan.R;

import unnamed.ClickableTextSpan;
import unnamed.ColleagueBbsUserHelper;
import unnamed.ColleagueBbsUtil;
import unnamed.DeviceUtil;
import unnamed.BorderConfigurable;
import unnamed.BorderDecoration;
import unnamed.Callback;
import unnamed.ColorCompat;
import unnamed.PostComment;
import unnamed.ReplyListAdapter;
import unnamed.ViewUtil;
import unnamed.WeworkStringUtil;
import unnamed.AppUtils;
import unnamed.PressableLinkMovementMethod;

/**
 * 用于回复列表的item显示
 */
public class ReplyItemView extends FrameLayout implements BorderConfigurable {

    /**
     * These views are filled by ButterKnife.bind in the constructor, so they are null until that
     * call has run.
     */
    @BindView(R.id.avatar)
    PhotoImageView mAvatarView;  //头像
    @BindView(com.tencent.R.id.content)
    MessageItemTextView mContentView;  //内容
    @BindView(R.id.creator)
    ConfigurableTextView mNameView;  //姓名
    @BindView(R.id.department)
    ConfigurableTextView mDepartmentView;  //部门信息
    @BindView(R.id.delete)
    ConfigurableTextView mDeleteView;  //删除按钮
    @BindView(R.id.floorAndTime)
    ConfigurableTextView mFloorAndTime;  //楼号和时间

    /**
     * Stays null until setOnReplyItemClickListener is called, and every handler checks for null
     * before forwarding to it.
     */
    private ReplyListAdapter.ReplyClickListener replyListener;
    /**
     * The reply currently bound; asynchronous callbacks test against it to tell whether their
     * result still belongs to this view.
     */
    private PostComment replyItem;

    /**
     * Only read by the item click handler, which passes it on to onReplyItemClick.
     */
    private int mPosition = 0;

    private BorderDecoration borderView;

    public ReplyItemView(Context context) {
        this(context, null);
    }

    public ReplyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before bind can find the annotated view ids.
        LayoutInflater.from(context).inflate(R.layout.colleague_reply_item_view, this);
        // A FrameLayout skips onDraw by default, so without this line the border would never be
        // painted.
        setWillNotDraw(false);
        ButterKnife.bind(this);

        // init uses the bound views, so it has to run after ButterKnife.bind.
        init(context);

        borderView = new BorderDecoration(context);

        setupListeners();
    }

    /**
     * 初始化, 一些数据等的设置
     */
    private void init(Context context) {
        mNameView.setMovementMethod(PressableLinkMovementMethod.getInstance());

        // mContentView的间距设置
        RelativeLayout.LayoutParams pParams = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
        // On a legacy layout the content view gets a negative bottom margin equal to the line
        // spacing dimension; otherwise the margin is 0.
        int spaceAdjust = 0;
        if (DeviceUtil.isLegacyLayout()) {
            spaceAdjust -= getResources().getDimensionPixelSize(R.dimen.colleague_reply_item_content_lineSpacing);
        }
        // bottomMargin 将view的底部边缘和其容器底部之间应用额外的空间大小
        pParams.bottomMargin = spaceAdjust;
        mContentView.setLayoutParams(pParams);

        //将点击颜色改为淡灰色
        mContentView.setLinkColor(ColorCompat.getColor(context,R.color.config_color_blue),
                ColorCompat.getColor(context, R.color.common_list_item_pressed_color));

        mContentView.setNeedForceEventToParent(true);

        mContentView.setAutoLinkMaskCompat(Linkify.WEB_URLS);
    }

    /**
     * 帖子显示的主方法
     * @param comment  帖子的一些信息
     */
    public void bindData(ColleagueBbsProtocol.PostCompleteInfo info, final PostComment comment, int position, final ColleagueBbsProtocol.BBSUserInfo userInfo){
        // This is assigned before the null check, so binding null makes pending callbacks ignore
        // their results, while the views keep showing the old content.
        replyItem = comment;
        mPosition = position;
        if(null != replyItem){
            mAvatarView.setContact(comment.getPhotoUrl());

            // The name is shown at once from the data already at hand; the loaders below rebuild
            // it once user data arrives.
            mNameView.setText(buildNameText(comment, userInfo));

            if (!comment.isAnonymous()) {  //如果不是匿名的情况下
                mAvatarView.setDefaultClickedMask(true);

                comment.loadUser(new Callback<User>() {  //加载用户信息
                    @Override
                    public void call(User user) {
                        // Drops the result if the view has since been bound to another reply, or
                        // if the loaded user is not the comment's author.
                        if (comment != replyItem || user == null || user.getRemoteId() != comment.getUserId())
                            return;
                        mNameView.setText(buildNameText(comment, userInfo));
                        mAvatarView.setContact(comment.getPhotoUrl());  //重新设置头像，
                    }
                });

            } else
                mAvatarView.setDefaultClickedMask(false);

            // Unlike the author lookup, this lookup for the replied-to user runs for anonymous
            // comments too.
            comment.loadReplyUser(new Callback<User>() {
                @Override
                public void call(User user) {
                    if (comment != replyItem || user == null || user.getRemoteId() != comment.getBbsUserId())
                        return;

                    mNameView.setText(buildNameText(comment, userInfo));
                }
            });

            SpannableStringBuilder content = new SpannableStringBuilder(comment.commentInfo.content);
            // 渲染表情
            WeworkStringUtil.applyEmojiToView(content, mContentView);

            mContentView.setText(content);

            // The floor label is built from the comment id, and the creation time text is appended
            // directly after it.
            String mString = AppUtils.getString(R.string.post_comment_floor, comment.getCommentId())+comment.getCreateTimeText();

            mFloorAndTime.setText(mString);

            int visibily = View.VISIBLE;
            // The delete button is removed from layout (GONE) when canManagePost returns false for
            // this post and comment.
            if(!ColleagueBbsUtil.canManagePost(info, comment))   //判断当前用户的权限
                visibily = View.GONE;

            mDeleteView.setVisibility(visibily);

            loadDepartment(comment); //获取部门信息
        }
    }

    /**获取部门信息*/
    private ColleagueBbsUserHelper.DepartmentPathCallback departmentListener = new ColleagueBbsUserHelper.DepartmentPathCallback() {
        @Override
        public void onDepartmentPath(long bbsUserId, String path) {
            // 只处理当前显示的用户
            if (replyItem == null || replyItem.getUserId() != bbsUserId)
                return;

            // A null or empty path hides the department line.
            if (TextUtils.isEmpty(path)) {
                ViewUtil.hide(mDepartmentView);
            } else {
                ViewUtil.show(mDepartmentView);
                mDepartmentView.setText(path);
            }
        }
    };

    private void loadDepartment(PostComment comment) {

        if (comment.isAnonymous()) {   //判断不是匿名的情况下获取部门信息
            ViewUtil.hide(mDepartmentView);
        } else {
            ColleagueBbsUserHelper.getInstance().requestDepartmentName(comment.getUserId(), departmentListener);
        }
    }

    /**各种监听的设置*/
    private void setupListeners(){
        // 头像点击事件
        mAvatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An avatar tap is forwarded as onContentClick with the bound reply.
                if(null != replyListener){
                    replyListener.onContentClick(replyItem);
                }
            }
        });

        // 删除点击事件
        mDeleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the delete button is forwarded as onAuthorClick.
                if(null != replyListener){
                    replyListener.onAuthorClick(replyItem);
                }
            }
        });

        // 长按事件
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is reported as consumed only when a listener handled it;
                // returning false leaves the event unhandled.
                if(null != replyListener){
                    replyListener.onAvatarClick(replyItem);

                    return true;
                }

                return false;
            }
        });

        // 点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the item is forwarded only while the view sits directly inside a
                // ListView, because the callback needs that list.
                if(null != replyListener &&
                                getParent() != null && getParent() instanceof ListView){
                    replyListener.onReplyItemClick((ListView)getParent(), v, replyItem, mPosition);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Borders are painted after the item's own content, so they are drawn over it.
        borderView.drawBorders(canvas, getWidth(), getHeight());  //根据当前样式画边框
    }

    /**
     * Builds the name line with up to two clickable ranges. The first covers the author name plus
     * the optional master marker and calls onLongPress. The second covers only the replied-to name
     * plus its marker and calls onCountClick. For example, with the name "Li" and the reply word
     * "Re", the text is "Li Re Wang", and the first span covers 0 to 2.
     */
    private SpannableStringBuilder buildNameText(final PostComment comment, ColleagueBbsProtocol.BBSUserInfo userInfo) {
        final SpannableStringBuilder spanName = new SpannableStringBuilder(comment.getDisplayName()); //回复人
        final int color = ColorCompat.getColor(getContext(), R.color.config_color_gray_4);

        String masterString = getResources().getString(R.string.colleague_detail_master);
        // 楼主标识
        if (comment.isMasterUser(userInfo)) {   //设置是楼主的情况下
            spanName.append(masterString);
        }

        // 点击事件
        spanName.setSpan(new ClickableTextSpan(color, color, 0, 0) {
            @Override
            public void onSpanClick(View widget) {
                if(null != replyListener){
                    replyListener.onLongPress(comment);
                }
            }
        }, 0, spanName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        if (comment.hasFlagBit4()) {    //有回复对象时追加“回复 xxx”
            // ‘回复’两个字
            spanName.append(" " + AppUtils.getString(R.string.common_reply) + " ");

            // Taken after " reply " has been appended, so the reply word and its spaces stay
            // outside both clickable spans.
            int start = spanName.length();
            // 被回复人
            spanName.append(comment.getBbsDisplayName());
            if (comment.isReplyMasterUser(userInfo)) {
                spanName.append(masterString);
            }

            // 点击事件
            spanName.setSpan(new ClickableTextSpan(color, color, 0, 0) {
                @Override
                public void onSpanClick(View widget) {
                    if(null != replyListener){
                        replyListener.onCountClick(comment);
                    }
                }
            }, start, spanName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spanName;
    }

    public void setOnReplyItemClickListener(ReplyListAdapter.ReplyClickListener listener){
        replyListener = listener;
    }

    @Override
    public void setBorderConfig(int leftMargin, int rightMargin, int lineWidth, int lineColor, boolean scaleWithDensity, boolean mergingDivider) {
        borderView.setBorderConfig(leftMargin, rightMargin, lineWidth, lineColor, scaleWithDensity, mergingDivider);
        // Triggers a redraw so that onDraw paints the border with the new settings.
        invalidate();  //画边框
    }

    @Override
    public void setDefaultBorder(int layoutId, int index) {
        borderView.setDefaultBorder(layoutId, index);
        invalidate();  //画边框
    }
}
