/*
 * Renders a message-list card with a title, a picture and text in one of two modes: a single item
 * with a bottom row, or a header whose sub-item views are appended to a vertical list. Callers
 * fill the card with setContentWithNoSub or setContentWithSub, which both clear the sub list, and
 * may then call addSubItem. The content setters store the title, url, login type, description,
 * image url and stat ids in fields that the click and long-click handlers read later. A click
 * either hands the title and url to a registered listener, or exchanges a login ticket and opens
 * the url in a web activity, adding query parameters when a login type is set. The setters use
 * views looked up in bindView, so that lookup must already have run.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.foundation.callback.IExchangeStCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.StringUtils2;
import unnamed.ViewUtil;

public class MessageListPicTxtCardView extends BaseRelativeLayout implements View.OnClickListener, View.OnLongClickListener {
    private String imageUrl;
    private ConfigurableTextView mainInfo;
    private RelativeLayout mainWrap;
    private View mainPicContainer;
    private PhotoImageView mainPic;
    private ConfigurableTextView mainTitle;
    private View mainTitleContainer;
    private ImageView mainTitleSuffixIcon;
    private String mDesc;
    /**
     * Both ids go with event 80000175, as "expo" whenever content is set and as "click" when the
     * ticket exchange returns; addSubItem also passes statPrimary to each sub item.
     */
    private int statPrimary;
    private int statSecondary;
    private TextView subTitle;
    private View subTitleDivider;
    private ConfigurableTextView subInfo;
    private LinearLayout subWrap;
    private TextView mainTitleStandby;
    private TextView bottomReadOrigin;
    private RelativeLayout bottomWrap;
    private String loginType;
    private String title;
    private String url;
    private OnUrlClickListener urlClickListener;
    private OnItemLongClickListener cardLongClickListener;

    /**
     * When true, text is set through the width-aware setText overload and laid out again in
     * onSizeChanged; the default false uses plain setText.
     */
    private boolean supportEllipsize = false;

    /**
     * When set, it replaces the ticket exchange on click and receives the title and url stored by
     * the last content setter.
     */
    public interface OnUrlClickListener {
        public void onUrlClick(String title, String url);
    }

    /**
     * The card itself always passes 0 as the id, together with its stored title, url, description
     * and image url.
     */
    public interface OnItemLongClickListener {
        public void onCardLongClick(int id, String title, String url, String desc, String iconUrl);
    }

    public MessageListPicTxtCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnUrlClickListener(OnUrlClickListener urlClickListener) {
        this.urlClickListener = urlClickListener;
    }

    /**
     * Overloads View.setOnLongClickListener rather than overriding it, so initView's call with
     * this still reaches the View method. addSubItem reads this listener when each sub item is
     * built, so set it before adding items.
     */
    public void setOnLongClickListener(OnItemLongClickListener cardLongClickListener) {
        this.cardLongClickListener = cardLongClickListener;
    }

    public void setSupportEllipsize(boolean supportEllipsize) {
        this.supportEllipsize = supportEllipsize;
    }

    /**
     * A single filter capped at Integer.MAX_VALUE removes any length limit, and it also drops
     * every other filter these three views had.
     */
    public void unlimitTextLength() {
        final InputFilter[] filter = new InputFilter[]{
                new InputFilter.LengthFilter(Integer.MAX_VALUE)
        };
        this.mainTitle.setFilters(filter);
        this.subInfo.setFilters(filter);
        this.mainInfo.setFilters(filter);
    }

    public void setMainTitleMaxLines(int maxLines) {
        this.mainTitle.setMaxLines(maxLines);
    }

    public void setCardItemMainTitleMaxLines(int maxLines) {
        // The standby title is the one setContentWithSub shows, so this limit matters only in
        // sub-item mode.
        this.mainTitleStandby.setMaxLines(maxLines);
    }

    public void setMainTitleSuffixIcon(int res) {
        this.mainTitleSuffixIcon.setImageResource(res);
        // Only this method and setContentWithNoSub show the title container; setContentWithSub
        // leaves it as it was.
        this.mainTitleContainer.setVisibility(VISIBLE);
    }

    /**
     * The picture and the sub info are shown one at a time, and the divider copies the sub info's
     * new state. For example, isShow true shows the picture and hides both the sub info and the
     * divider.
     */
    public void setImageVisible(boolean isShow) {
        ViewUtil.setVisible(this.mainPic, isShow);
        ViewUtil.setVisible(this.subInfo, !isShow);
        ViewUtil.setVisible(this.subTitleDivider, ViewUtil.isVisible(this.subInfo));
    }

    public void setSubTitle(CharSequence info) {
        // Null or empty text hides the sub title and leaves its old text in place.
        ViewUtil.setVisible(this.subTitle, !TextUtils.isEmpty(info));
        if (ViewUtil.isVisible(this.subTitle)) {
            this.subTitle.setText(info);
        }
    }

    /**
     * A maxLine of 0 or less selects 32767 lines, in effect no limit. Empty info hides the view
     * and keeps its previous text.
     */
    public void setSubInfo(CharSequence info, int maxLine) {
        if (maxLine > 0) {
            subInfo.setMaxLines(maxLine);
        } else {
            subInfo.setMaxLines(32767);
        }
        ViewUtil.setVisible(this.subInfo, !TextUtils.isEmpty(info));
        if (ViewUtil.isVisible(this.subInfo)) {
            if (supportEllipsize) {
                this.subInfo.setText(info, subInfo.getMeasuredWidth());
            } else {
                this.subInfo.setText(info);
            }
        }
    }

    public void setSubInfo(CharSequence info) {
        setSubInfo(info, 0);
    }

    /** Hides the sub title, its divider and the sub info below the main item. */
    public void hideSubContent() {
        ViewUtil.hide(this.subTitle);
        ViewUtil.hide(this.subTitleDivider);
        ViewUtil.hide(this.subInfo);
    }

    public LinearLayout getSubWrapList() {
        // Returns the sub list only when the bottom row was found, so it is null before bindView.
        return this.bottomWrap != null ? this.subWrap : null;
    }

    public View getMainTitleContainer() {
        return this.mainTitleContainer;
    }

    public View getMainPicContainer() {
        return this.mainPicContainer;
    }

    public PhotoImageView getMainPic() {
        return this.mainPic;
    }

    /**
     * Single-item mode: hides the sub list, shows the bottom row and main title, and shows the
     * main info only for non-blank text.
     */
    public void setContentWithNoSub(String title, String imageUrl, int resource, String info, String url, String bottomText, String loginType, int statPrimary, int statSecondary) {
        this.subWrap.setVisibility(View.GONE);
        this.bottomWrap.setVisibility(View.VISIBLE);
        this.mainTitle.setVisibility(View.VISIBLE);
        this.mainTitleStandby.setVisibility(View.GONE);
        this.mainInfo.setVisibility(StringUtils2.isBlankOrNull(info) ? View.GONE : View.VISIBLE);
        this.mainTitleContainer.setVisibility(VISIBLE);

        this.url = url;
        this.loginType = loginType;

        this.title = title;
        this.statPrimary = statPrimary;
        this.statSecondary = statSecondary;
        this.mDesc = info;
        this.imageUrl = imageUrl;

        if (supportEllipsize) {
            // The measured width can still be 0 before the first layout; onSizeChanged calls
            // refreshText with the real width later.
            this.mainTitle.setText(StringUtils2.trimOrEmpty(title), mainTitle.getMeasuredWidth());
        } else {
            this.mainTitle.setText(StringUtils2.trimOrEmpty(title));
        }

        MarginLayoutParams layoutPara = (MarginLayoutParams) this.mainPic.getLayoutParams();

        int mainPicLeftMargin = layoutPara.leftMargin;
        int mainPicRightMargin = layoutPara.rightMargin;
        int wrapperPadding = AppUtils.getDimensionPixelSize2(R.dimen.message_list_card_item_horizontal_margin);
        // The picture width is the screen width minus its side margins and twice the card padding.
        // For example, a 1080 screen, zero margins and a 32 padding give 1080 - 64 = 1016, and the
        // next line sets the height to 508, a 2:1 box.
        int maxWidth = AppUtils.getScreenWidth() - mainPicLeftMargin - mainPicRightMargin - (wrapperPadding << 1);
        this.mainPic.getLayoutParams().height = maxWidth / 2;

        this.mainPic.setImage(imageUrl, resource, false, true);

        String s = StringUtils2.trimOrEmpty(info).toString();
        // Both break-tag forms become the system line separator, so HTML-style line breaks show as
        // real new lines.
        s = s.replace("</br>", System.getProperty("line.separator"));
        s = s.replace("<br>", System.getProperty("line.separator"));
        // Checks the visibility chosen above, so blank info is never written into the hidden view.
        if (ViewUtil.isVisible(mainInfo)) {
            if (supportEllipsize) {
                this.mainInfo.setText(s, mainInfo.getMeasuredWidth());
            } else {
                this.mainInfo.setText(s);
            }
        }
        this.bottomReadOrigin.setText(bottomText);

        // Removes any sub items left from an earlier fill of this view.
        this.subWrap.removeAllViews();

        // Single-item mode uses no bottom padding; sub-item mode pads the bottom by the card
        // margin.
        this.mainWrap.setPadding(0, 0, 0, 0);

        StatisticsUtil.reportEvent(80000175, "expo", statPrimary, statSecondary);
    }

    public void setContentWithNoSub(String title, String imageUrl, String info, String url, String bottomText, String loginType, int statPrimary, int statSecondary) {
        setContentWithNoSub(title, imageUrl, R.drawable.card_item_blank, info, url, bottomText, loginType, statPrimary, statSecondary);
    }

    /**
     * Sub-item mode: shows the sub list and the standby title, and hides the bottom row, main
     * title and main info. Call addSubItem after this method, since it empties the sub list.
     */
    public void setContentWithSub(String title, String iconUrl, int resource, String info, String url, String loginType, int statPrimary, int statSecondary) {
        this.subWrap.setVisibility(View.VISIBLE);
        this.bottomWrap.setVisibility(View.GONE);
        this.mainTitle.setVisibility(View.GONE);
        this.mainTitleStandby.setVisibility(View.VISIBLE);
        this.mainInfo.setVisibility(View.GONE);

        MarginLayoutParams layoutPara = (MarginLayoutParams) this.mainPic.getLayoutParams();

        final int mainPicLeftMargin = layoutPara.leftMargin;
        final int mainPicRightMargin = layoutPara.rightMargin;
        final int wrapperPadding = AppUtils.getDimensionPixelSize2(R.dimen.message_list_card_item_horizontal_margin);
        this.mainPic.setScaleMode(true);
        this.mainPic.setCenterFit(false);
        this.mainPic.setAdjustViewBounds(true);
        // Caps the picture height at 16:9 of the width available to it. For example, 1016 gives
        // 1016 * 9 / 16 = 571 after integer division. FIT_START with adjustViewBounds keeps the
        // image at the top.
        this.mainPic.setMaxHeight((AppUtils.getScreenWidth() - layoutPara.leftMargin - layoutPara.rightMargin - (wrapperPadding << 1)) * 9 / 16);
        this.mainPic.setScaleType(ImageView.ScaleType.FIT_START);
        this.mainPic.setImage(iconUrl, resource, false, true);
        this.mainTitleStandby.setText(StringUtils2.trimOrEmpty(title));

        this.url = url;
        this.loginType = loginType;

        this.title = title;
        this.statPrimary = statPrimary;
        this.statSecondary = statSecondary;

        this.mDesc = info;
        this.imageUrl = iconUrl;

        this.subWrap.removeAllViews();

        this.mainWrap.setPadding(0, 0, 0, AppUtils.getDimensionPixelSize2(R.dimen.message_list_card_item_horizontal_margin));

        StatisticsUtil.reportEvent(80000175, "expo", statPrimary, statSecondary);
    }

    public void addSubItem(Context context, int index, String title, String subInfo, String subTitle, String url, int stat) {
        // Same as the full overload but with no url click listener; its string argument url is
        // passed on in the imageUrl position.
        MessageListPicTxtCardView.this.addSubItem(context, index, title, subInfo, subTitle, url, stat, null);
    }

    /**
     * Items are appended in call order. Each item takes the card's statPrimary, set by the last
     * content setter, along with its own statSecondary. The long-click listener is read now, so
     * setting a new one later does not reach items already added.
     */
    public void addSubItem(Context context, int index, String title, String subInfo, String subTitle, String imageUrl, int statSecondary, MessageListPicTxtCardView.OnUrlClickListener urlClickListener) {
        final CardItemSubItemView subItemView = new CardItemSubItemView(context);
        subItemView.setIndex(index);
        subItemView.setContent(title, subInfo, subTitle, imageUrl, statPrimary, statSecondary);
        subItemView.setOnLongClickListener(cardLongClickListener);
        subItemView.setOnUrlClickListener(urlClickListener);
        this.subWrap.addView(subItemView);
    }

    public void setSubWrapItemsLayout(Rect param) {
        // Skips when the list or rect is null, or when neither left nor right is positive; the &&
        // binds tighter than the ||.
        if (this.subWrap == null || param == null || param.left <= 0 && param.right <= 0) {
            return;
        }
        final int viewCount = this.subWrap.getChildCount();
        for (int i = 0; i < viewCount; ++i) {
            View view = this.subWrap.getChildAt(i);
            // Skips any child that is not a sub-item view, such as a view added by a caller
            // through getSubWrapList.
            if (view == null || !(view instanceof CardItemSubItemView)) {
                continue;
            }
            final CardItemSubItemView subItemView = (CardItemSubItemView) view;
            subItemView.setInfoAndPicLayoutParam(param);
        }
    }

    /**
     * Asks the current profile's login service for a ticket, then decides the jump inside the
     * async callback.
     */
    private void exchangeStAndOpenUrl() {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService().ExchangeSt(new IExchangeStCallback() {
            @Override
            public void onResult(int error_code, WwLoginKeys.LoginKeys key, Common.UserInfo userinfo) {
                LogUtil.debug("ExchangeSt errorcode", error_code);
                // The click event is reported before the branch, whatever the error code; the code
                // is only logged.
                StatisticsUtil.reportEvent(80000175, "click", statPrimary, statSecondary);

                // With a blank login type the stored url opens unchanged and the ticket is not
                // used.
                if (StringUtils2.isBlankOrNull(loginType)) {
                    LogUtil.verbose("MessageListPicTxtCardView", "onJumpWebView", "url", url);

                    JsWebActivity.startWebActivitySimple(title, url);
                } else {
                    if (key != null) {
                        // The ticket bytes are hex-encoded and appended with platform, version,
                        // vid and login type. A url that already has a "?" gets them after "&",
                        // and any other url gets them after "?".
                        String stParam = StringUtils2.bytesToHexString(key.st);
                        String jumpUrl;
                        if (StringUtils2.containsSequence(url, "?")) {
                            jumpUrl = url.concat(
                                    String.format("&platform=android&version=%1$s&vid=%2$s&logintype=%3$s&st=%4$s",
                                            AppUtils.getFullVersion(), AccountManager.getVid(),
                                            loginType, stParam
                                    )
                            );
                        } else {
                            jumpUrl = url.concat(
                                    String.format("?platform=android&version=%1$s&vid=%2$s&logintype=%3$s&st=%4$s",
                                            AppUtils.getFullVersion(), AccountManager.getVid(),
                                            loginType, stParam
                                    )
                            );
                        }

                        LogUtil.verbose("MessageListPicTxtCardView", "onJumpWebView", "url", url);

                        JsWebActivity.startWebActivitySimple(title, jumpUrl);
                    } else {
                        // With a login type set but no key returned, no page is opened.
                        LogUtil.error("MessageListPicTxtCardView", "onJumpWebView error");
                    }
                }
            }
        });
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflates with this view as the parent, so the layout's views become its children.
        return inflater.inflate(R.layout.message_list_pic_txt_item_view, this);
    }

    @Override
    public void bindView() {
        // Each cast must match the type of that id in the layout, or it throws ClassCastException.
        this.mainWrap = (RelativeLayout) findViewById(R.id.card_item_main_warp);
        this.subWrap = (LinearLayout) findViewById(R.id.card_item_sub_warp);
        this.bottomWrap = (RelativeLayout) findViewById(R.id.card_item_bottom_warp);
        this.mainTitle = (ConfigurableTextView) findViewById(R.id.card_item_main_title);
        this.mainTitleSuffixIcon = (ImageView) findViewById(R.id.card_item_main_title_image);
        this.subTitle = (TextView) findViewById(R.id.card_item_sub_title);
        this.subInfo = (ConfigurableTextView) findViewById(R.id.card_item_sub_info);
        this.subTitleDivider = findViewById(R.id.card_item_sub_title_divider);
        this.mainPic = (PhotoImageView) findViewById(R.id.card_item_main_pic);
        this.mainTitleStandby = (TextView) findViewById(R.id.card_item_main_title_standby);
        this.mainInfo = (ConfigurableTextView) findViewById(R.id.card_item_main_info);
        this.bottomReadOrigin = (TextView) findViewById(R.id.card_item_bottom_read_origin);
        this.mainTitleContainer = findViewById(R.id.card_item_main_title_container);
        this.mainPicContainer = findViewById(R.id.card_item_main_pic_container);
    }

    @Override
    public void initView() {
        // The card listens to its own taps; the matching checks in onClick and onLongClick ignore
        // any other view.
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A throttled click does nothing, so neither the listener nor the ticket exchange runs.
        if (AppUtils.isThrottled(1500)) {
            return;
        }
        if (this.equals(view)) {
            // A registered url listener takes over the whole click, so no ticket is exchanged and
            // no click event is reported here.
            if (urlClickListener == null) {
                exchangeStAndOpenUrl();
            } else {
                urlClickListener.onUrlClick(title, url);
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (this.equals(view)) {
            if (this.cardLongClickListener != null) {
                this.cardLongClickListener.onCardLongClick(0, title, url, mDesc, imageUrl);
                // Returns true only when a listener handled the long press, so the press is
                // consumed; otherwise false lets normal handling go on.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (supportEllipsize) {
            if (ViewUtil.isVisible(mainTitle)) {
                mainTitle.refreshText(mainTitle.getMeasuredWidth());
            }
            if (ViewUtil.isVisible(subInfo)) {
                subInfo.refreshText(subInfo.getMeasuredWidth());
            }
            if (ViewUtil.isVisible(mainInfo)) {
                mainInfo.refreshText(mainInfo.getMeasuredWidth());
            }
        }
    }
}
