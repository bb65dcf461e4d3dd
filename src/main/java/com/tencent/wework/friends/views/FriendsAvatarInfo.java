/*
 * A header block for a friend's details, showing an avatar, a title with a gender icon, two
 * subtitles, a top title, a star and an optional right arrow. The constructor runs initData,
 * initLayout, bindView and initView in that order, so the view fields are set before any setter
 * runs. Each text setter hides its line when the text is null or empty. The avatar URL and text
 * are stored in fields so that a tap on the avatar opens CommonShowHeadActivity with both.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonShowHeadActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.FontScaleView;
import unnamed.LogUtil;
import unnamed.SettingEngine;

public class FriendsAvatarInfo extends RelativeLayout
{
  private TextView mTitleTextView = null;
  private RelativeLayout rightArrowLayout = null;
  private PhotoImageView photoImage = null;
  private String photoUrl = null;
  private String photoText = null;
  private TextView subTitle1View = null;
  private TextView subTitle2View = null;
  private TextView topTitleView = null;
  private ImageView starImage = null;

  public FriendsAvatarInfo(Context paramContext)
  {
    this(paramContext, null);
  }

  public FriendsAvatarInfo(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initData(paramContext, paramAttributeSet);
    initLayout(null);
    bindView();
    initView();
  }

  public void setPhotoImageState(int state)
  {
    this.photoImage.setImageStatus(state);
  }

  /**
   * Stores the URL and replaces the avatar's click listener. The listener reads photoText and
   * photoUrl when tapped, so text set later through the other overload still reaches the viewer.
   */
  public void setPhotoImage(String paramString, int paramInt)
  {
    LogUtil.debug("FriendsAvatarInfo", "setPhotoImage", paramString);
    this.photoUrl = paramString;
    this.photoImage.setContact(paramString, paramInt);
    this.photoImage.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        Intent localIntent = new Intent(FriendsAvatarInfo.this.getContext(), CommonShowHeadActivity.class);
        localIntent.putExtra("popupAnimation", true);
        localIntent.putExtra("extra_key_head_txt", FriendsAvatarInfo.this.photoText);
        localIntent.putExtra("extra_key_head_url", FriendsAvatarInfo.this.photoUrl);
        FriendsAvatarInfo.this.getContext().startActivity(localIntent);
      }
    });
  }

  /**
   * Sets no click listener; the avatar opens the viewer only after the URL overload has been
   * called.
   */
  public void setPhotoImage(String photoText)
  {
    LogUtil.debug("FriendsAvatarInfo", "setPhotoImage", photoText);
    this.photoText = photoText;
    this.photoImage.setText(photoText);
  }

  /**
   * Makes the arrow visible and wraps the listener so that it receives this whole view rather than
   * the arrow layout.
   */
  public void setRightArrowListener(View.OnClickListener listener)
  {
    this.rightArrowLayout.setVisibility(View.VISIBLE);
    this.rightArrowLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        listener.onClick(FriendsAvatarInfo.this);
      }
    });
  }

  public void setTitle(String title)
  {
    LogUtil.debug("FriendsAvatarInfo", "setTitle", title);
    setTextOrHide(this.mTitleTextView, title);
  }

  public void setSubTitle1(String subTitle1)
  {
    LogUtil.debug("FriendsAvatarInfo", "setSubTitle1", subTitle1);
    setTextOrHide(this.subTitle1View, subTitle1);
  }

  public void setSubTitle2(String subTitle2)
  {
    LogUtil.debug("FriendsAvatarInfo", "setSubTitle2", subTitle2);
    setTextOrHide(this.subTitle2View, subTitle2);
  }

  public void setTopTitle(String topTitle)
  {
    LogUtil.debug("FriendsAvatarInfo", "setTopTitle", topTitle);
    setTextOrHide(this.topTitleView, topTitle);
  }

  /**
   * The resource overloads resolve the string through AppUtils and follow the same hide-when-empty
   * rule.
   */
  public void setTitle(int resId)
  {
    setTextResource(this.mTitleTextView, resId);
  }

  public void setSubTitle1(int resId)
  {
    setTextResource(this.subTitle1View, resId);
  }

  public void setSubTitle2(int resId)
  {
    setTextResource(this.subTitle2View, resId);
  }

  public void setTopTitle(int resId)
  {
    setTextResource(this.topTitleView, resId);
  }

  public void setGender(boolean isFemale)
  {
    // Places the icon at the right of the title.
    this.mTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isFemale ? R.drawable.contact_female : R.drawable.contact_male, 0);
  }

  private static void setTextResource(TextView paramTextView, int paramInt)
  {
    setTextOrHide(paramTextView, AppUtils.getString(paramInt));
  }

  public void setBackGroundColor(Drawable drawable)
  {
    setBackgroundDrawable(drawable);
  }

  /**
   * A null or empty string hides the view (GONE), and any other text shows it.
   * A null view is ignored.
   */
  private static void setTextOrHide(TextView paramTextView, String paramString)
  {
    if (paramTextView != null)
    {
      paramTextView.setText(paramString);
      if ((paramString != null) && (paramString.length() > 0))
        paramTextView.setVisibility(View.VISIBLE);
      else
        paramTextView.setVisibility(View.GONE);
    }
  }

  public void initData(Context paramContext, AttributeSet paramAttributeSet)
  {
  }

  /**
   * Ignores its argument, which the constructor passes as null, inflates from this view's own
   * context, and always returns null.
   */
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    LayoutInflater.from(getContext()).inflate(R.layout.friends_detail_avatarinfo, this);
    return null;
  }

  public void bindView()
  {
    this.photoImage = ((PhotoImageView)findViewById(R.id.summary_photo_image));
    this.mTitleTextView = ((TextView)findViewById(R.id.summary_title));
    this.subTitle1View = ((TextView)findViewById(R.id.summary_sub_title1));
    this.subTitle2View = ((TextView)findViewById(R.id.summary_sub_title2));
    this.rightArrowLayout = ((RelativeLayout)findViewById(R.id.setting_brief_info_right_view));
    this.starImage = ((ImageView)findViewById(R.id.star_contact));
    this.topTitleView = ((TextView)findViewById(R.id.summary_top_title));
  }

  public void initView()
  {
    // The title uses 17sp in English-name mode and 16sp otherwise.
    boolean bool = SettingEngine.getInstance().isEngNameMode();
    TextView localTextView = this.mTitleTextView;
    float f;
    if (bool)
      f = 17.0F;
    else
      f = 16.0F;
    localTextView.setTextSize(f);
    setBackgroundColor(AppUtils.getColor(com.tencent.R.color.white));
    new FontScaleView(this.photoImage);
  }

  public void setStarContact(boolean isSet, boolean isShow)
  {
    // Only isShow matters: true shows the star and sets its image, false hides it with GONE, and a
    // layout without a star view is ignored.
    if (this.starImage != null)
      if (isShow)
      {
        this.starImage.setVisibility(View.VISIBLE);
        this.starImage.setImageResource(R.drawable.avtar_star_profile);
      }
      else
      {
        this.starImage.setVisibility(View.GONE);
      }
  }
}
