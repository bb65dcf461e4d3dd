/*
 * Shows a profile-style card with a photo, a title, several subtitle lines, marks, icons, a tips
 * bubble, a footer and a watermark, all inflated from one layout into this frame. bindView first
 * looks up every child into fields and then wires clicks, most of which forward to a single
 * CardClickListener that ignores taps while it is null. The text setters hide a view when given
 * null or empty text and otherwise show it with a line limit, so callers shape the layout by what
 * they pass. The question icon shows a tips bubble placed under it, which hides after a delay or
 * on a container tap. A clickable photo opens CommonShowHeadActivity with the current photo URL.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonShowHeadActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.FontScaleView;
import unnamed.LogUtil;
import unnamed.ThreadUtil;
import unnamed.ViewUtil;

/**
 * Subclasses reach most children through protected fields, while the private ones change only
 * through this class's setters.
 */
public class CommonInfoCardView extends BaseFrameLayout
{
    /**
     * Watermark insets in pixels, converted once when the class loads: 14dp on the left, top and
     * right and 20dp at the bottom (see setWaterMask).
     */
    private static final int waterMaskPaddingSmall = AppUtils.dip2px(14f);
    private static final int waterMaskPaddingLarge = AppUtils.dip2px(20.0f);

    protected TextView mTitleTextView;
    private ImageView sontactFaviteImageView;

    protected TextView subTitle0PreTextView;
    protected ImageView starContactView;
    protected TextView subTitle0TextView;
    protected TextView subTitle01TextView;
    protected TextView subTitle1TextView;
    protected TextView subTitle2TextView;
    protected PhotoImageView photoImageView;
    private TextView subTitle3TextView;
    protected ImageView titleArrowView;

    protected ImageView shareIconView; // 分享icon
    protected ImageView qusIconView; // 问号icon
    protected ImageView startIconView;
    protected ImageView starNewIconView;
    protected TextView tipsTextView; // 提示信息
    private LinearLayout footViewLayout;
    private TextView footViewText;

    protected RelativeLayout statusView;
    private TextView deleteStateView;
    protected TextView subTitle4TextView;
    protected TextView subTitle5TextView;
    protected TextView subTitle6TextView;
    private ImageView subTitle3ArrowView;

    private TextView departmentTextView;
    private TextView topLeftMark1View;
    private TextView topLeftMark2View;
    private TextView bottomLeftMarkView;
    protected TextView inviteButton;
    private View myQrcodeFooterView;
    private ImageView genderIconView;
    protected WaterMaskRelativeLayout waterMaskLayout;

    /**
     * Wraps photoImageView; it is created in initView and needs that view to be found already.
     */
    private FontScaleView photoPresenter;
    /**
     * Last URL given to setPhotoImage; it is read when the photo is tapped and printed by
     * toString.
     */
    private String photoImageUrl;

    private String headTitleText; // 点击头像时显示的标题
    /**
     * Read at click time by every forwarding listener, so it can be set before or after bindView;
     * while null, forwarded taps do nothing.
     */
    protected CardClickListener itemClickListener = null;
    /**
     * Last title passed to either setTitle overload, kept even when it was null or empty and the
     * view got hidden; getTitle returns it.
     */
    private String mTitle = null;


    public CommonInfoCardView(Context context)
    {
        this(context, null);
    }

    public CommonInfoCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setOnItemClickListener(CardClickListener listener)
    {
        this.itemClickListener = listener;
    }

    @Override
    public View initLayout(LayoutInflater inflater)
    {
        // Inflates straight into this view with attach-to-root, so children are found with
        // findViewById on this, and null is returned instead of the inflated root.
        LayoutInflater.from(getContext()).inflate(R.layout.common_info_card_view, this, true);
        return null;
    }

    @Override
    public void bindView()
    {
        // Lookup must come first: the listeners are set on the fields that findViews fills, and
        // with the order swapped the first setOnClickListener would hit a null field.
        findViews();
        bindClickListeners();
    }

    protected void bindClickListeners()
    {
        photoImageView.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                // The same null check guards each forwarder below, so a card without a listener
                // simply ignores these taps.
                if (null != itemClickListener)
                    itemClickListener.onPhotoClick(v);
            }
        });

        mTitleTextView.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                if (null != itemClickListener)
                    itemClickListener.onTitleClick(v);
            }
        });

        subTitle1TextView.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                if (null != itemClickListener)
                    itemClickListener.onSubTitle1Click(v);
            }
        });

        subTitle2TextView.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                if (null != itemClickListener)
                    itemClickListener.onSubTitle2Click(v);
            }
        });

        subTitle3TextView.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                if (null != itemClickListener)
                    itemClickListener.onSubTitle3Click(v);
            }
        });

        shareIconView.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                if (null != itemClickListener)
                    itemClickListener.onShareClick(v);
            }
        });

        titleArrowView.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                if (null != itemClickListener)
                    itemClickListener.onArrowClick(v);
            }
        });

        // Tapping the question mark reports a statistics event and shows the tips itself; no
        // CardClickListener callback runs for it.
        qusIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.report(78502730, "ExternalContact_profile_notNameVerify", 1);
                showUnrealnameTips();
            }
        });

        // A tap anywhere on the summary container hides a visible tips bubble; a later
        // setContainerClickListener call replaces this handler.
        setContainerClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ViewUtil.isVisible(tipsTextView)){
                    setTips(false, 0);
                }
            }
        });

        myQrcodeFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener)
                    itemClickListener.onFooterClick(v);
            }
        });
    }

    private void findViews()
    {
        // The container and tips ids come from com.tencent.R rather than the app's R;
        // setContainerClickListener, setContainerBackground and setWaterMask all act on this same
        // summary_container view.
        waterMaskLayout = this.findViewById(com.tencent.R.id.summary_container);
        photoImageView = this.findViewById(R.id.summary_photo_image);
        mTitleTextView = this.findViewById(R.id.summary_title);
        subTitle0PreTextView = this.findViewById(R.id.summary_sub_title0_pre);
        sontactFaviteImageView = this.findViewById(R.id.is_favorite_contact);
        genderIconView = this.findViewById(R.id.gender);
        subTitle0TextView = this.findViewById(R.id.summary_sub_title0);
        subTitle01TextView = this.findViewById(R.id.summary_sub_title01);
        subTitle1TextView = this.findViewById(R.id.summary_sub_title1);
        subTitle2TextView = this.findViewById(R.id.summary_sub_title2);
        subTitle3TextView = this.findViewById(R.id.summary_sub_title3);
        titleArrowView = this.findViewById(R.id.setting_brief_info_right_view);
        subTitle3ArrowView = this.findViewById(R.id.summary_sub_title3_arrow);
        starContactView = this.findViewById(R.id.star_contact);
        shareIconView = this.findViewById(R.id.info_share);
        qusIconView = this.findViewById(R.id.qus_icon);
        startIconView = this.findViewById(R.id.star_icon);
        starNewIconView = this.findViewById(R.id.star_new_icon);
        tipsTextView = this.findViewById(com.tencent.R.id.tips);
        footViewLayout = this.findViewById(R.id.foot_view);
        footViewText = this.findViewById(R.id.foot_view_text);
        statusView = this.findViewById(R.id.status_view);
        deleteStateView = this.findViewById(R.id.summary_state);
        subTitle4TextView = this.findViewById(R.id.summary_sub_title4);
        subTitle5TextView = this.findViewById(R.id.summary_sub_title5);
        subTitle6TextView = this.findViewById(R.id.summary_sub_title6);
        departmentTextView = this.findViewById(R.id.summary_department);
        topLeftMark1View = this.findViewById(R.id.summary_top_left_mark_1);
        topLeftMark2View = this.findViewById(R.id.summary_top_left_mark_2);
        bottomLeftMarkView = this.findViewById(R.id.summary_bottom_left_mark);
        inviteButton = this.findViewById(R.id.invite_button);
        myQrcodeFooterView = this.findViewById(R.id.my_qrcode_footer_wrap);
    }

    @Override
    public void initView()
    {
        this.photoPresenter = new FontScaleView(this.photoImageView);
    }

    /**
     * Covers the title and subtitles 0 to 5 but not subTitle01, subTitle6 or the department line;
     * views that are still null are skipped instead of throwing.
     */
    public void setAllTextOnLongClickListener(View.OnLongClickListener listener){
        if(mTitleTextView != null)
            mTitleTextView.setOnLongClickListener(listener);
        if(subTitle0TextView != null)
            subTitle0TextView.setOnLongClickListener(listener);
        if(subTitle1TextView != null)
            subTitle1TextView.setOnLongClickListener(listener);
        if(subTitle2TextView != null)
            subTitle2TextView.setOnLongClickListener(listener);
        if(subTitle3TextView != null)
            subTitle3TextView.setOnLongClickListener(listener);
        if(subTitle4TextView != null)
            subTitle4TextView.setOnLongClickListener(listener);
        if(subTitle5TextView != null)
            subTitle5TextView.setOnLongClickListener(listener);
    }

    public void setPhotoImage(String photoUrl, int defaultResId, boolean clickable)
    {
        LogUtil.d("CommonInfoCardView", "setPhotoImage", photoUrl);

        // Stored before the listener is set, and the listener reads the field when tapped, so a
        // later call changes the URL the head screen gets.
        this.photoImageUrl = photoUrl;
        this.photoImageView.setContact(photoUrl, defaultResId);
        // When not clickable the earlier listener stays: the onPhotoClick forwarder from
        // bindClickListeners, or a head-view opener left by an earlier clickable call.
        if (!clickable)
        {
            return;
        }

        // Replaces the onPhotoClick forwarder, so after a clickable call itemClickListener no
        // longer hears photo taps.
        this.photoImageView.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                // The head screen gets the popup flag, the head title text and the current photo
                // URL as extras.
                Intent intent = new Intent(getContext(), CommonShowHeadActivity.class);
                intent.putExtra("popupAnimation", true);
                intent.putExtra("extra_key_head_txt", headTitleText);
                intent.putExtra("extra_key_head_url", photoImageUrl);
                getContext().startActivity(intent);
            }
        });
    }

    public void setPhotoImage(String photoUrl)
    {
        LogUtil.d("CommonInfoCardView", "setPhotoImage", photoUrl);
        // Uses the default contact avatar and makes the photo open the head screen.
        setPhotoImage(photoUrl, R.drawable.contact_avatar_default, true);
    }

    public void setPhotoImageState(int status)
    {
        this.photoImageView.setImageStatus(status);
    }

    public void setTitleRightArrowVisible(boolean show)
    {
        this.titleArrowView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title)
    {
        LogUtil.d("CommonInfoCardView", "setTitle", title);
        mTitle = title;
        // Null or empty text hides the title view but still overwrites mTitle.
        setTextOrHide(mTitleTextView, title);
    }

    public void setSubTitle0Pre(String text){
        setTextOrHide(subTitle0PreTextView, text);
        // The line limit is forced only when text was shown; a hidden view keeps its earlier
        // settings.
        if(ViewUtil.isVisible(subTitle0PreTextView)){
            subTitle0PreTextView.setMaxLines(1);
            subTitle0PreTextView.setSingleLine();
        }
    }

    public void setSubTitle1(String subTitle)
    {
        setSubTitle1(subTitle, 1);
    }

    public void setSubTitle1(String subTitle, int maxLines)
    {
        LogUtil.d("CommonInfoCardView", "setSubTitle1", subTitle);
        setTextOrHide(subTitle1TextView, subTitle);
        if (ViewUtil.isVisible(subTitle1TextView))
        {
            // For example setSubTitle1("a", 3) allows up to three lines, while 0, 1 or a negative
            // count gives a single line.
            if (maxLines > 1)
            {
                subTitle1TextView.setSingleLine(false);
                subTitle1TextView.setMaxLines(maxLines);
            }
            else
            {
                subTitle1TextView.setSingleLine(true);
                subTitle1TextView.setMaxLines(1);
            }
        }
    }

    public void setSubTitle2(String subTitle)
    {
        setSubTitle2(subTitle, 1);
    }

    public void setSubTitle2(String subTitle, int maxLines)
    {
        LogUtil.d("CommonInfoCardView", "corefee", "setSubTitle2", subTitle);
        // Passes maxLines through, so setSubTitle2(text, 2) wraps to two lines while the
        // one-argument form stays single-line.
        setTextOrHide(subTitle2TextView, subTitle, maxLines);
    }

    public void setSubTitle3(String subTitle)
    {
        LogUtil.d("CommonInfoCardView", "setSubTitle3", subTitle);
        setTextOrHide(subTitle3TextView, subTitle);
    }

    public void setSubTitle4(String subTitle)
    {
        LogUtil.d("CommonInfoCardView", "setSubTitle4", subTitle);
        setTextOrHide(subTitle4TextView, subTitle);
    }

    public void setSubTitle4State(int id){
        // id is a drawable resource placed to the right of the text; 0 removes it, and any left,
        // top or bottom drawable is cleared too.
        subTitle4TextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
    }

    public void setSubTitle5(String subTitle)
    {
        LogUtil.d("CommonInfoCardView", "setSubTitle5", subTitle);
        setTextOrHide(subTitle5TextView, subTitle);
    }

    public void setDepartment(String content)
    {
        LogUtil.d("CommonInfoCardView", "setDepartment", content);
        setTextOrHide(departmentTextView, content);
    }

    public void setTitle(int strid)
    {
        // The resolved string is kept in mTitle, so getTitle returns text rather than the resource
        // id.
        mTitle = AppUtils.getString(strid);
        setTextRes(mTitleTextView, strid);
    }

    public void setSubTitle0(String subTitle)
    {
        LogUtil.d("CommonInfoCardView", "setSubTitle0", subTitle);
        setTextOrHide(subTitle0TextView, subTitle);
        if (ViewUtil.isVisible(subTitle0TextView)){
            subTitle0TextView.setMaxLines(1);
            subTitle0TextView.setSingleLine();
        }
    }

    public void setSubTitle01(String subTitle)
    {
        setTextOrHide(subTitle01TextView, subTitle);
        if (ViewUtil.isVisible(subTitle01TextView)){
            subTitle01TextView.setMaxLines(1);
            subTitle01TextView.setSingleLine();
        }
    }

    public void setSubTitle1(int strid)
    {
        setTextRes(subTitle1TextView, strid);
    }

    public void setSubTitle2(int strid)
    {
        setTextRes(subTitle2TextView, strid);
    }

    public void setSubTitle3(int strid)
    {
        setTextRes(subTitle3TextView, strid);
    }

    public void setSubTitle4(int strid)
    {
        setTextRes(subTitle4TextView, strid);
    }

    public void setSubTitle5(int strid)
    {
        setTextRes(subTitle5TextView, strid);
    }

    public void setmSubtitle3TextViewDrawable(int id_id)
    {
        // getCompoundDrawables returns left, top, right, bottom; the left one is kept, the right
        // one replaced, and top and bottom are dropped.
        Drawable[] drawables = this.subTitle3TextView.getCompoundDrawables();
        this.subTitle3TextView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], null, AppUtils.getDrawable(id_id), null);
    }

    public void setmSubtitle3TextViewLeftDrawable(int id_id)
    {
        Drawable[] drawables = this.subTitle3TextView.getCompoundDrawables();
        // Mirror of the method above: the new drawable goes left, the right one is kept, top and
        // bottom are dropped.
        this.subTitle3TextView.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getDrawable(id_id), null, drawables[2], null);
    }

    public void setmSubtitle1TextViewTextSize(float fontSize)
    {
        subTitle1TextView.setTextSize(fontSize);
    }

    public void setmSubtitle3TextViewTextSize(float fontSize)
    {
        subTitle3TextView.setTextSize(fontSize);
    }

    public void setGender(boolean isFemale)
    {
        int drawableId;
        if (isFemale)
            drawableId = R.drawable.card_female;
        else
            drawableId = R.drawable.card_male;

        // Shown as the title's right drawable, which clears any other compound drawable on the
        // title; genderIconView from getGenderIcon is left as it was.
        mTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
    }

    public ImageView getGenderIcon()
    {
        return genderIconView;
    }

    public void setIsFavoriteContact(boolean isShow){
        ViewUtil.setVisible(sontactFaviteImageView, isShow);
    }

    private static void setTextRes(TextView textView, int txtId)
    {
        // An empty string resource hides the view, just as empty text does.
        setTextOrHide(textView, AppUtils.getString(txtId));
    }

    /**
     * 分享按钮
     */
    public void setShareIconVisibility(boolean isVisual)
    {
        if (isVisual)
            shareIconView.setVisibility(View.VISIBLE);
        else
            shareIconView.setVisibility(View.GONE);
    }

    /**
     * 问号按钮是否可见
     */
    public void setQusIconVisible(boolean isVisual)
    {
        if (isVisual)
            qusIconView.setVisibility(View.VISIBLE);
        else
            qusIconView.setVisibility(View.GONE);
    }

    public void setMyQrcodeFooterViewVisible(boolean isVisible) {
        if (isVisible) {
            myQrcodeFooterView.setVisibility(View.VISIBLE);
        } else {
            myQrcodeFooterView.setVisibility(View.GONE);
        }

    }
    /**
     * 删除框是否可见
     */
    public void setDeleteIconVisible(boolean isVisual)
    {
        if (isVisual)
            deleteStateView.setVisibility(View.VISIBLE);
        else
            deleteStateView.setVisibility(View.GONE);

    }

    /**
     * 右方向的箭头是否可见
     */
    public void setSubTitle3ArrowVisible(boolean isVisual)
    {
        if (isVisual)
            subTitle3ArrowView.setVisibility(View.VISIBLE);
        else
            subTitle3ArrowView.setVisibility(View.GONE);
    }

    public void setShareClicklistener(final OnClickListener l)
    {
        // Replaces the forwarder from bindClickListeners, so onShareClick no longer fires for the
        // share icon.
        shareIconView.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                // The callback gets the whole card as its view, not the icon that was tapped.
                l.onClick(CommonInfoCardView.this);
            }
        });
    }

    public void setContainerClickListener(OnClickListener l)
    {
        // Replaces the handler that hides the tips on a container tap.
        this.findViewById(com.tencent.R.id.summary_container).setOnClickListener(l);
    }

    public void setContainerBackground(int resource)
    {
        // Zero or a negative id falls back to the pressed-card background.
        if (0 >= resource)
            resource = R.drawable.card_info_press_bg;
        View v = this.findViewById(com.tencent.R.id.summary_container);
        // Padding is saved first and put back afterwards because setting a background drawable can
        // replace the view's padding with the drawable's own.
        int paddingTop = v.getPaddingTop();
        int paddingLeft = v.getPaddingLeft();
        int paddingRight = v.getPaddingRight();
        int paddingBottom = v.getPaddingBottom();
        v.setBackgroundDrawable(this.getResources().getDrawable(resource));
        this.findViewById(com.tencent.R.id.summary_container).setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Within this class only the photo, title, subtitle 1 to 3, share, arrow and footer callbacks
     * are wired to views; the others are never called from here.
     */
    public interface CardClickListener {
        /**
         * 头像的点击事件
         */
        void onPhotoClick(View v);

        /**
         * 名字的点击事件
         */
        void onTitleClick(View v);

        /**
         * SubTitle1的点击事件
         */
        void onSubTitle1Click(View v);

        /**
         * SubTitle2的点击事件
         */
        void onSubTitle2Click(View v);

        /**
         * SubTitle3的点击事件
         */
        void onSubTitle3Click(View v);

        /**
         * 分享图标的点击事件
         */
        void onShareClick(View v);

        /**
         * 右箭头的点击事件
         */
        void onArrowClick(View v);

        /**
         * SubTitle4的点击事件
         */
        void onSubTitle4Click(View arg0);

        /**
         * SubTitle5的点击事件
         */
        void onSubTitle5Click(View arg0);

        void onFooterClick(View arg0);

        /**
         * The profile card's arrow beside the name, its status and its invite button.
         */
        void onTitleArrowClick(View v);

        void onStatusClick(View v);

        void onInviteClick(View v);
    }

    /**
     * The card's clicks under the names the settings page gives them: the share icon and the
     * my-qrcode footer; the arrows, status and invite button do nothing there.
     */
    public static abstract class OnInfoCardClickListener implements CardClickListener {
        /**
         * Being abstract, subclasses must still implement the photo, title and subtitle callbacks
         * of CardClickListener as well as these three.
         */
        public abstract void onShareIconClick(View v);

        public abstract void onQusIconClick(View v);

        public abstract void onQrcodeFooterClick(View v);

        @Override
        public void onShareClick(View v) {
            // Routes the interface callback to the settings-page name.
            onShareIconClick(v);
        }

        @Override
        public void onFooterClick(View v) {
            onQrcodeFooterClick(v);
        }

        @Override
        public void onArrowClick(View v) {
        }

        @Override
        public void onTitleArrowClick(View v) {
        }

        @Override
        public void onStatusClick(View v) {
        }

        @Override
        public void onInviteClick(View v) {
        }
    }

    public void setStartPerson(boolean isStart)
    {
        // Drives startIconView, not starNewIconView.
        startIconView.setVisibility(isStart ? View.VISIBLE : View.GONE);
    }

    public void setTitlePhotoMargin(int dp)
    {
        // The info_text view must be a LinearLayout whose parent is a RelativeLayout, otherwise
        // the casts throw; only the top margin is set and the other margins become 0.
        RelativeLayout.LayoutParams pp = (RelativeLayout.LayoutParams) ((LinearLayout) findViewById(R.id.info_text))
                .getLayoutParams();
        pp.setMargins(0, AppUtils.dip2px(dp), 0, 0);
        findViewById(R.id.info_text).setLayoutParams(pp);
    }

    public void adjustTitleMargin()
    {
        // Counts visible text rows to choose the gap between photo and text; subTitle01, subTitle3
        // and the department line are not counted.
        int textCount = 0;
        if (mTitleTextView.getVisibility() == View.VISIBLE)
            textCount++;
        if (subTitle0TextView.getVisibility() == View.VISIBLE)
            textCount++;
        if (subTitle0TextView.getVisibility() == View.VISIBLE)
            textCount++;
        if (subTitle1TextView.getVisibility() == View.VISIBLE)
            textCount++;
        if (subTitle2TextView.getVisibility() == View.VISIBLE)
            textCount++;
        if (subTitle4TextView.getVisibility() == View.VISIBLE)
            textCount++;
        if (subTitle5TextView.getVisibility() == View.VISIBLE)
            textCount++;
        if (ViewUtil.isVisible(subTitle6TextView))
            textCount++;
        if (bottomLeftMarkView.getVisibility() == View.VISIBLE)
            textCount++;

        // For example, a card showing only the title and subTitle1 counts 2 and gets a 32dp top
        // margin, while adding subTitle2 makes 3 and gives 6dp.
        if (textCount <= 2)
            setTitlePhotoMargin(32);
        else
            setTitlePhotoMargin(6);
    }

    public void setFooterView(String titleName)
    {
        // Text of one character or less hides the whole footer, so a single-letter name is never
        // shown there.
        if (titleName == null || titleName.length() <= 1)
            footViewLayout.setVisibility(View.GONE);
        else
        {
            footViewLayout.setVisibility(View.VISIBLE);
            footViewText.setText(titleName);
        }
    }

    public void setSubtitle1TextViewColor(int color)
    {
        subTitle1TextView.setTextColor(color);
    }

    public void setTips(boolean visibility, int id)
    {
        if (visibility)
            tipsTextView.setVisibility(View.VISIBLE);
        else
            tipsTextView.setVisibility(View.GONE);

        // An id of 0 keeps the current tip text, which lets callers just toggle visibility.
        if (id > 0)
            tipsTextView.setText(id);

        if (qusIconView != null)
        {
            // Only a visible bubble is moved; hiding leaves its last layout params in place.
            if (tipsTextView.getVisibility() == View.VISIBLE)
            {
                float x = qusIconView.getX();
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                // Uses current layout values: with the icon at x=100, 22dp=66px, a 200px-wide tip
                // and a 48px icon, this gives 100+66-100=66, and the margin set below is
                // 66+24=90px. The halves use integer division.
                float leftMargin = x
                        + AppUtils.dip2px(22.0f)
                        - tipsTextView.getWidth()
                        / 2;

                // The bubble sits 22dp below the top margin of the info_text block.
                int topMargin = ((RelativeLayout.LayoutParams) findViewById(R.id.info_text)
                        .getLayoutParams()).topMargin;

                lp.setMargins((int) (leftMargin + qusIconView.getWidth() / 2),
                        topMargin + AppUtils.dip2px(22.0f), 0, 0);
                tipsTextView.setLayoutParams(lp);
            }
        }
    }

    public void setBackGroundColor(int resId)
    {
        // resId is a color resource id, resolved to a color value before it is applied.
        this.setBackgroundColor(AppUtils.getColor(resId));
    }

    private static void setTextOrHide(TextView textView, String text)
    {
        setTextOrHide(textView, text, 1);
    }

    private static void setTextOrHide(TextView textView, String text, int maxLines)
    {
        // A null view is skipped, so these helpers can run before findViews without throwing.
        if (textView != null)
        {
            // Empty or null text makes the view GONE, so it takes no space; the old text stays in
            // the hidden view.
            if (null == text || text.length() <= 0)
                textView.setVisibility(View.GONE);
            else
            {
                textView.setVisibility(View.VISIBLE);
                if (maxLines > 1)
                {
                    textView.setSingleLine(false);
                    textView.setMaxLines(maxLines);
                }
                else
                {
                    textView.setSingleLine(true);
                    textView.setMaxLines(1);
                }

                textView.setText(text);
            }
        }
    }

    public void setTopLeftMarksVisible(boolean isVisible){
        topLeftMark1View.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        topLeftMark2View.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setBottomLeftMarkVisible(boolean isVisible){
        bottomLeftMarkView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setWaterMask(CharSequence mask){
        // Passes the insets as a Rect of 14dp left, top and right and 20dp bottom.
        waterMaskLayout.setTextWaterMask(mask, new Rect(waterMaskPaddingSmall, waterMaskPaddingSmall, waterMaskPaddingSmall, waterMaskPaddingLarge));
    }

    public void setStarContact(boolean isSet, boolean isShow){
        if (starContactView != null) {
            // Only isShow is read; when shown, the image is always the star-person drawable.
            if(isShow){
                starContactView.setVisibility(View.VISIBLE);
                starContactView.setImageResource(R.drawable.card_star_person);
            }else {
                starContactView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the stored title, which may differ from what is on screen after a null or empty
     * title hid the view.
     */
    public String getTitle(){
        return this.mTitle;
    }

    public void showUnrealnameTips(){
        setTips(true, R.string.user_unrealname_text);
        // hide the tips again after two seconds
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception from the delayed hide is swallowed so it cannot fail on the
                // posting thread.
                try {
                    setTips(false, R.string.user_unrealname_text);
                } catch (Exception e) {
                }
            }
        }, 2000L);

    }

    @Override
    public String toString()
    {
        String string = "";
        // Every view field is dereferenced; before findViews they are null, and the resulting
        // exception is caught below.
        try
        {
            string = "[title: "
                    + this.mTitleTextView.getText()
                    + ", subTitle1: "
                    + this.subTitle1TextView.getText()
                    + ", subTitle2: "
                    + this.subTitle2TextView.getText()
                    + ", subTitle3: "
                    + this.subTitle3TextView.getText()
                    + ", subTitle4: "
                    + this.subTitle4TextView.getText()
                    + ", subTitle5: "
                    + this.subTitle5TextView.getText()
                    + ", photoImageUrl: "
                    + this.photoImageUrl
                    + ", tips: "
                    + this.tipsTextView.getText()
                    + ", footer: "
                    + this.footViewText.getText()
                    + ", deleteState: "
                    + this.deleteStateView.getText()
                    + ", topLeftMark1: "
                    + this.topLeftMark1View.getText()
                    + ", topLeftMark2: "
                    + this.topLeftMark2View.getText()
                    + ", bottomLeftMark: "
                    + this.bottomLeftMarkView.getText()
                    + "]";
        }
        catch (Throwable tr)
        {
            // Any Throwable is logged as a warning and an empty string is returned instead of
            // failing.
            LogUtil.log(Log.WARN, "CommonInfoCardView", "toString", tr);
            string = "";
        }
        return string;
    }
}
