/*
 * Shows a card with a photo, a name, up to four subtitle lines, a subtext with a status icon, a
 * description and a QR-code area. bindView caches every child view, and the text setters hide any
 * line whose text is null or empty. The description is kept in both an EditText and a TextView,
 * and setDescEditable switches which one is shown. Tapping the edit button enters edit mode and
 * opens the keyboard. Two tip bubbles can be shown for two seconds, positioned from the current
 * location of the real-name container or the subtext icon.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.EnterpriseManager;
import unnamed.Logger;
import unnamed.PlainFadeInSet;
import unnamed.PlainFadeOutSet;
import unnamed.StringUtils2;
import unnamed.ThreadUtil;
import unnamed.ViewUtil;

/**
 * 显示名片.
 *
 */
public class BusinessCardView extends BaseRelativeLayout implements View.OnClickListener {

    private PhotoImageView photoView;
    private TextView mainTextView;
    private TextView subTextView;
    private ImageView subTextIcon;
    private TextView subTitle1View;
    private TextView subTitle2View;
    private TextView subTitle3View;
    private TextView subTitle4View;
    private EditText descEditView;
    private TextView descTextView;
    private View descContainerView;
    private View editButton;

    private View mainTextContainer;
    private View realNameContainer;
    private EmojiconTextView tipsView;
    private EmojiconTextView subTextTipsView;
    private View mainInfoContentWrap;
    private View qrCodeImageWrap;
    private ImageView qrCodeBitmapView;

    /**
     * These are created on first use by setDescEditButtonVisble and then reused for each later
     * show or hide.
     */
    private Animation showAnimation;
    private Animation hideAnimation;

    public BusinessCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPhotoImage(String imageData) {
        photoView.setContact(imageData);
    }

    /**
     * The name is always shown on one line. toStringSafe turns the CharSequence into a String
     * before it reaches setTextLines.
     */
    public void setMainText(CharSequence mainText, boolean male) {
        Logger.d("BusinessCardView", "setMainText", "text", mainText, "isMale", male);
        setTextSingleLine(mainTextView, StringUtils2.toStringSafe(mainText));
        onContentUpdated();
    }

    /**
     * maxLines of 1 or less gives a single line; larger values allow wrapping up to that count.
     * Each title setter ends with the onContentUpdated hook.
     */
    public void setSubTitle1(String subTitle, int maxLines) {
        Logger.d("BusinessCardView", "setSubTitle1", "title", subTitle, "maxLine", maxLines);
        setTextLines(subTitle1View, subTitle, maxLines);
        onContentUpdated();
    }

    public void setSubTitle1(String subTitle) {
        setSubTitle1(subTitle, 1);
    }

    public void setSubTitle2(String subTitle) {
        Logger.d("BusinessCardView", "setSubTitle2", "title", subTitle);
        setTextSingleLine(subTitle2View, subTitle);
        onContentUpdated();
    }

    public void setSubTitle3(String subTitle) {
        Logger.d("BusinessCardView", "setSubTitle3", "title", subTitle);
        setTextSingleLine(subTitle3View, subTitle);
        onContentUpdated();
    }

    public void setSubTitle4(String subTitle) {
        Logger.d("BusinessCardView", "setSubTitle4", "title", subTitle);
        setTextSingleLine(subTitle4View, subTitle);
        onContentUpdated();
    }

    public void setSubText(CharSequence subText) {
        Logger.d("BusinessCardView", "setSubText", "text", subText);
        String subTextStr = subText.toString();
        subTextView.setText(subTextStr);
    }

    /**
     * 显示副标题文字后面的小icon
     */
    public void setSubTextIconVisible(final boolean isEnterpriseVerified, final boolean isEnterpriseRealName) {
        // A verified enterprise takes precedence and gets the verified icon even when
        // isEnterpriseRealName is also true. If neither flag is set, the icon is GONE and frees
        // its space.
        if (isEnterpriseVerified) {
            subTextIcon.setImageResource(R.drawable.enterprise_verifyed_icon);
            subTextIcon.setVisibility(View.VISIBLE);
        } else if (isEnterpriseRealName) {
            subTextIcon.setImageResource(R.drawable.enterprise_qus_icon);
            subTextIcon.setVisibility(View.VISIBLE);
        } else {
            subTextIcon.setVisibility(View.GONE);
        }
    }

    public void setSubTextIconOnClickListener(OnClickListener listener) {
        subTextIcon.setOnClickListener(listener);
    }


    public void setDescText(CharSequence text) {
        Logger.d("BusinessCardView", "setDescText", "text", text);
        // The same text goes into both the editable and the read-only view, so switching modes
        // later shows identical content. Empty or null text hides the whole container.
        if (ViewUtil.setVisibilityAndCheck(descContainerView, TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE)) {
            descEditView.setText(text);
            descTextView.setText(text);
        }
    }

    public String getDesc() {
        // Reads from the edit field, which setDescText and user typing both update, whichever mode
        // is showing.
        return StringUtils2.toStringSafe(descEditView.getText());
    }

    public void setDescEditable(boolean editable) {
        ViewUtil.setViewEnabled(descEditView, editable);
        ViewUtil.setVisible(descEditView, editable);
        ViewUtil.setVisible(descTextView, !editable);
        // Copies the typed text into the read-only view, so leaving edit mode shows what was
        // entered. The keyboard is hidden only when leaving.
        descTextView.setText(descEditView.getText());
        if (!editable) {
            AppUtils.hideSoftInput(descEditView);
        }
    }

    public void setDescEditButtonEnable(boolean enable) {
        ViewUtil.setViewEnabled(editButton, enable);
    }

    public void setDescEditButtonVisble(boolean visible) {
        // INVISIBLE rather than GONE keeps the button's space in the layout. The enabled state
        // then follows the visibility actually set, so a hidden button cannot be clicked.
        ViewUtil.setVisibilityAndCheck(editButton, visible ? View.VISIBLE : View.INVISIBLE);
        ViewUtil.setViewEnabled(editButton, ViewUtil.isVisible(editButton));
        if (visible) {
            if (null == showAnimation) {
                showAnimation = new PlainFadeInSet();
            }
            editButton.startAnimation(showAnimation);
        } else {
            if (null == hideAnimation) {
                hideAnimation = new PlainFadeOutSet();
            }
            editButton.startAnimation(hideAnimation);
        }
    }

    public void setQusIconVisible(boolean isReal) {
        if (isReal) {
            realNameContainer.setVisibility(View.VISIBLE);
        } else {
            realNameContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The text is set before the visibility check, so null or empty input clears the old text as
     * well as hiding the view. For example, "abc" with maxLines 3 shows multi-line with at most 3
     * lines, and "abc" with 0 shows a single line.
     */
    private static void setTextLines(TextView textView, String text, int maxLines) {
        if (null == textView) {
            return;
        }
        textView.setText(text);
        if (null != text && text.length() > 0) {
            textView.setVisibility(View.VISIBLE);
            if (maxLines > 1) {
                textView.setSingleLine(false);
                textView.setMaxLines(maxLines);
            } else {
                textView.setSingleLine(true);
                textView.setMaxLines(1);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private static void setTextSingleLine(TextView textView, String text) {
        setTextLines(textView, text, 1);
    }

    public void setQusOnClickListener(OnClickListener listener) {
        realNameContainer.setOnClickListener(listener);
    }

    /**
     * Empty hook called after each name or subtitle change. Since it is public and not final, a
     * subclass can override it to react to content updates.
     */
    public void onContentUpdated() {
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.business_card_layout, this);
        setBackgroundResource(R.drawable.card_info_common_bg);
        // Turning off clipping lets children such as the tip bubbles draw outside their parent's
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);
        return root;
    }

    @Override
    public void bindView() {
        super.bindView();
        photoView = (PhotoImageView) findViewById(R.id.business_card_photo_view);
        mainTextView = (TextView) findViewById(R.id.business_card_main_text_view);
        subTextView = (TextView) findViewById(R.id.business_card_sub_text_view);
        subTextIcon = (ImageView) findViewById(R.id.sub_text_icon_container);
        descEditView = (EditText) findViewById(R.id.business_card_desc_edit_view);
        descTextView = (TextView) findViewById(R.id.business_card_desc_text_view);
        descContainerView = findViewById(R.id.business_card_desc_container_view);
        editButton = findViewById(R.id.business_card_edit_button);
        tipsView = (EmojiconTextView) findViewById(com.tencent.R.id.tips);
        subTitle1View = (TextView) findViewById(R.id.business_card_sub_text_1);
        subTitle2View = (TextView) findViewById(R.id.business_card_sub_text_2);
        subTitle3View = (TextView) findViewById(R.id.business_card_sub_text_3);
        subTitle4View = (TextView) findViewById(R.id.business_card_sub_text_4);
        mainTextContainer = findViewById(R.id.business_card_main_text_view_container);
        realNameContainer = findViewById(R.id.real_name_container);
        subTextTipsView = (EmojiconTextView) findViewById(R.id.sub_text_tips);
        mainInfoContentWrap = findViewById(R.id.main_info_content_wrap);
        qrCodeImageWrap = findViewById(R.id.qrcode_card_image_warp);
        qrCodeBitmapView = (ImageView) findViewById(R.id.qrcode_card_bitmap);
    }

    @Override
    public void initView() {
        super.initView();
        // Only the edit button is registered here. Any other id reaching onClick needs a listener
        // set elsewhere.
        editButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.business_card_edit_button:
                setDescEditable(true);
                // Puts the cursor after the last character and requests the keyboard. Any failure
                // is only logged, so edit mode stays on even if the keyboard does not open.
                try {
                    descEditView.setSelection(descEditView.length());
                    AppUtils.showKeyboardOnFocus(descEditView);
                } catch (Throwable t) {
                    Logger.w("BusinessCardView", "onClick", t);
                }
                break;

            case R.id.business_card_sub_text_view:
                EnterpriseManager.openCurrentEnterpriseInfo(getContext());
                break;
            default:
                break;
        }

    }

    /**
     * Hiding uses INVISIBLE, and a tipsId of 0 or less leaves the previous text in place.
     * Repositioning happens only while the bubble is visible.
     */
    public void setTips(boolean isShow, int tipsId) {
        if (isShow) {
            tipsView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.INVISIBLE);
        }

        if (tipsId > 0) {
            tipsView.setText(tipsId);
        }

        if (realNameContainer != null && tipsView.getVisibility() == View.VISIBLE) {
            // This centres the bubble near the container. For example, with container x 100,
            // dip2px(22) of 66, bubble width 200 and container width 40: realLeft = 100 + 66 − 100
            // = 66, and left = 66 + 40/2 = 86. Both halves use integer division of the widths.
            float realLeft = realNameContainer.getX() + AppUtils.dip2px(22) - tipsView.getWidth() / 2;
            float left = realLeft + realNameContainer.getWidth() / 2;

            RelativeLayout.LayoutParams lp0 = (RelativeLayout.LayoutParams) mainTextContainer.getLayoutParams();
            // The new parameters carry only margins, so the bubble is placed from the parent's
            // top-left corner by left and top margin, and keeps its current top.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins((int) left, tipsView.getTop(), 0, 0);
            tipsView.setLayoutParams(lp);
        }
    }

    public void showTipsTemporarily(boolean isEnterpriseMember) {
        // The tip text depends on membership: the unverified text for enterprise members,
        // otherwise the unrealname text.
        final int tipsId = isEnterpriseMember ? R.string.user_unverify_text : R.string.user_unrealname_text;
        setTips(true, tipsId);
        // Hides the tip after 2000 ms, and any exception while hiding is ignored. Each call posts
        // its own hide, so quick repeat calls can hide a newer tip early.
        ThreadUtil.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    setTips(false, tipsId);
                } catch (Exception e) {
                }
            }
        }, 2 * 1000);
    }

    public void setSubTips(boolean isShow, String tips) {
        if (isShow) {
            subTextTipsView.setVisibility(View.VISIBLE);
        } else {
            subTextTipsView.setVisibility(View.INVISIBLE);
        }

        // A blank or null tips string keeps whatever text was shown before.
        if (!StringUtils2.isBlankOrNull(tips)) {
            subTextTipsView.setText(tips);
        }

        if (subTextIcon != null && subTextTipsView.getVisibility() == View.VISIBLE) {
            // Same centring as setTips, but using a third of the bubble width. For example, icon x
            // 50, dip2px(22) of 66, bubble width 180 and icon width 30 give realLeft = 50 + 66 −
            // 60 = 56, and left = 56 + 15 = 71.
            float realLeft = subTextIcon.getX() + AppUtils.dip2px(22) - subTextTipsView.getWidth() / 3;
            float left = realLeft + subTextIcon.getWidth() / 2;

            RelativeLayout.LayoutParams lp0 = (RelativeLayout.LayoutParams) findViewById(R.id.business_card_sub_text_view_container).getLayoutParams();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // A fixed top margin of −40 px lifts the bubble above its normal spot. Clipping is
            // off, so it can still be seen.
            lp.setMargins((int) left, -40, 0, 0);
            subTextTipsView.setLayoutParams(lp);
        }
    }

    public void showSubTipsTemporarily(final String tips) {
        setSubTips(true, tips);
        // Hides the sub tip after 2000 ms, with any exception ignored, just as showTipsTemporarily
        // does for the main tip.
        ThreadUtil.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    setSubTips(false, tips);
                } catch (Exception e) {
                }
            }
        }, 2 * 1000);
    }

    /**
     * 二维码名片模式
     */
    public void setQRCodeData(Bitmap bitmap) {
        qrCodeBitmapView.setImageBitmap(bitmap);
    }


    /**
     * Exposes the QR image view and the two wrappers, so callers can switch or animate between the
     * QR code and the main content.
     */
    public ImageView getQrCodeImageView() {
        return qrCodeBitmapView;
    }

    public View getQrCodeWrap() {
      return qrCodeImageWrap;
    }

    public View getMainContentWrap() {
        return mainInfoContentWrap;
    }
}
