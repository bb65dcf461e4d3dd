/*
 * Specializes the common info card into a profile layout. It inflates its own layout, and after
 * the first finished layout pass it sets three things from how many title lines are visible and
 * how tall the info text turned out: the title-to-photo gap, the action wrapper's bottom margin
 * and the footer's anchor. Those values depend on measured children, so the adjustment waits for
 * onSelfLayoutFinished. Most click handlers forward to the shared item click listener. Several
 * subtitle-3, mark and footer setters from the base become no-ops.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ViewUtil;

public class CommonInfoProfileView extends CommonInfoCardView {

    public CommonInfoProfileView(Context context) {
        super(context);
    }

    public CommonInfoProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflates with attachToRoot true so the layout's views become children of this card
        // itself, and returns null instead of a separate root view.
        LayoutInflater.from(this.getContext()).inflate(R.layout.common_info_profile_view, this, true);

        return null;
    }


    /**
     * Guards the one-time margin pass; it starts false for each instance and is never reset.
     */
    private boolean layoutInitialized = false;

    @Override
    public void onSelfLayoutFinished() {
        super.onSelfLayoutFinished();

        // Runs after the base handling so heights read in setFooterMargin come from a completed
        // layout; later layouts, including those caused by changed visibility, skip the adjustment
        // unless adjustTitleMargin is called directly.
        if (!layoutInitialized) {
            adjustTitleMargin();
            layoutInitialized = true;
        }
    }


    @Override
    public void adjustTitleMargin() {
        // Counts the main title and seven subtitles, leaving subTitle3 out, so the result ranges
        // from 0 to 8.
        int subTitleCount = 0;

        if (mTitleTextView.getVisibility() == View.VISIBLE) {
            ++subTitleCount;
        }

        if (subTitle0TextView.getVisibility() == View.VISIBLE) {
            ++subTitleCount;
        }

        if (subTitle01TextView.getVisibility() == View.VISIBLE) {
            ++subTitleCount;
        }

        if (subTitle1TextView.getVisibility() == View.VISIBLE) {
            ++subTitleCount;
        }

        if (subTitle2TextView.getVisibility() == View.VISIBLE) {
            ++subTitleCount;
        }

        if (subTitle4TextView.getVisibility() == View.VISIBLE) {
            ++subTitleCount;
        }

        if (subTitle5TextView.getVisibility() == View.VISIBLE) {
            ++subTitleCount;
        }

        if (subTitle6TextView.getVisibility() == View.VISIBLE) {
            ++subTitleCount;
        }

        //adjust title & photo margin
        if (subTitleCount <= 1) { //1 or less than 1
            // More visible lines get a smaller gap: 0 or 1 gives 20, 2 gives 13, 3 gives 2, 4 or
            // more gives 0. For example, a visible title plus subTitle1 counts 2 and yields 13.
            setTitlePhotoMargin(20);
        } else if (subTitleCount <= 2) { //2
            setTitlePhotoMargin(13);
        } else if (subTitleCount <= 3) { //3
            setTitlePhotoMargin(2);
        } else { //more than 3
            setTitlePhotoMargin(0);
        }

        // Both follow-up steps run on every call, and the same count drives the footer rule.
        updateActionWrapMargin();
        setFooterMargin(subTitleCount);
    }

    /**
     * 更新action_warp的底边距
     */
    private void updateActionWrapMargin() {
        // Margins change only while the invite button is showing; otherwise the action wrapper and
        // the subTitle2 width keep their previous values.
        if (inviteButton != null && inviteButton.getVisibility() == View.VISIBLE) {
            // The 16.5dp bottom margin applies only when both star icons exist and are hidden; if
            // either is visible or null the margin becomes 0. The existing LayoutParams object is
            // changed in place.
            if (starNewIconView != null && starNewIconView.getVisibility() != View.VISIBLE && startIconView != null && startIconView.getVisibility() != View.VISIBLE) {
                ((RelativeLayout.LayoutParams) findViewById(R.id.action_warp).getLayoutParams()).bottomMargin = AppUtils.dip2px(16.5f);
            } else {
                ((RelativeLayout.LayoutParams) findViewById(R.id.action_warp).getLayoutParams()).bottomMargin = AppUtils.dip2px(0f);
            }

            //限制副标题2的最大宽度
            if (subTitle2TextView != null && subTitle2TextView.getVisibility() == View.VISIBLE) {
                subTitle2TextView.setMaxWidth(AppUtils.dip2px(240f));
            }
        }
    }

    public void setFooterMargin(int subtitleCount) {
        // Any failure, such as a missing view or LayoutParams that are not RelativeLayout's, is
        // swallowed and leaves the footer as it was.
        try {
            boolean infoViewIsShort = false;
            // The measured height is 0 before the first layout, which would make the info text
            // count as short.
            final int height = findViewById(R.id.info_text).getHeight();

            if (height <= AppUtils.dip2px(65f)) {
                infoViewIsShort = true;
            }

            // Short info text with at most 3 title lines anchors the footer below the photo with a
            // 16.5dp gap; otherwise it goes below the info text with 14.5dp. For example, a count
            // of 3 with 60dp-tall info text picks the photo anchor, while a count of 4 always
            // picks the info text. addRule on BELOW replaces any earlier anchor.
            if (subtitleCount <= 3 && infoViewIsShort) {

                RelativeLayout.LayoutParams containerLP = (RelativeLayout.LayoutParams) findViewById(R.id.foot_container).getLayoutParams();
                containerLP.addRule(RelativeLayout.BELOW, R.id.summary_photo_image);
                containerLP.topMargin = AppUtils.dip2px(16.5f);

            } else {
                RelativeLayout.LayoutParams containerLP = (RelativeLayout.LayoutParams) findViewById(R.id.foot_container).getLayoutParams();
                containerLP.addRule(RelativeLayout.BELOW, R.id.info_text);
                containerLP.topMargin = AppUtils.dip2px(14.5f);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 以下方法在此视图中不做处理。
     */

    @Override
    public void setTopLeftMarksVisible(boolean visible) {}

    @Override
    public void setBottomLeftMarkVisible(boolean visible) {}

    @Override
    public void setSubTitle3ArrowVisible(boolean visible) {}

    @Override
    public void setSubTitle3(String text) {}

    @Override
    public void setSubTitle3(int resId) {}

    @Override
    public void setMyQrcodeFooterViewVisible(boolean visible){}

    @Override
    public void setmSubtitle3TextViewDrawable(int resId){}

    @Override
    public void setWaterMask(CharSequence charSequence) {
        // Forwards the text together with an all-zero Rect.
        waterMaskLayout.setTextWaterMask(charSequence, new Rect(0, 0,0, 0));
    }

    @Override
    protected void bindClickListeners() {
        // Each forwarding listener reads itemClickListener at click time, so a listener set after
        // binding still gets events, and a null one makes the click do nothing.
        photoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onPhotoClick(v);
                }
            }
        });

        mTitleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onTitleClick(v);
                }
            }
        });

        subTitle1TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onSubTitle1Click(v);
                }
            }
        });

        subTitle2TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onSubTitle2Click(v);
                }
            }
        });


        shareIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onShareClick(view);
                }
            }
        });

        titleArrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onTitleArrowClick(v);
                }
            }
        });

        // Unlike the other views, this icon never consults itemClickListener: it reports the
        // statistic and shows the tips itself.
        qusIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //记录外部联系人点击非实名认证企业的次数
                StatisticsUtil.report(78502730, "ExternalContact_profile_notNameVerify", 1);
                showUnrealnameTips();
            }
        });

        statusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onStatusClick(view);
                }
            }
        });

        inviteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onInviteClick(view);
                }
            }
        });

        // A container click dismisses the tips only while they are visible; otherwise it has no
        // effect.
        setContainerClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewUtil.isVisible(tipsTextView)) {
                    setTips(false, 0);
                }
            }
        });
    }
}
