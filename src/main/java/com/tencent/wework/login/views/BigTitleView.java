/*
 * Shows a two-level title by inflating big_title_layout into this vertical layout and binding a
 * main and a sub title text view that callers fill through the setters. setSubTitleMutiLine lets
 * the subtitle wrap and adds 4dp of extra line spacing. On devices where a compensation check
 * passes, it also offsets that spacing with a negative bottom margin.
 */
package com.tencent.wework.login.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.zhengwu.wuhan.R;

import unnamed.ViewCompatUtil;
import unnamed.DensityUtil;

public class BigTitleView extends BaseLinearLayout {

  /**
   * Null until bindView assigns it, so setMainTitle before binding throws NullPointerException;
   * the same holds for subTitleView.
   */
  private TextView mainTitleView;
  private TextView subTitleView;

  public BigTitleView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setMainTitle(String title) {
    mainTitleView.setText(title);
  }

  public void setSubTitle(String title) {
    subTitleView.setText(title);
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    // With a non-null root the inflater attaches the layout's children to this view and returns
    // this view, not a new child.
    return inflater.inflate(R.layout.big_title_layout, this);
  }

  @Override
  public void initView() {
    super.initView();
    // Vertical orientation stacks the main title above the subtitle.
    setOrientation(LinearLayout.VERTICAL);
  }

  @Override
  public void bindView() {
    super.bindView();
    mainTitleView = (TextView) this.findViewById(R.id.main_title_text_view);
    subTitleView = (TextView) this.findViewById(R.id.sub_title_text_view);
  }

  public void setSubTitleMutiLine() {
    subTitleView.setSingleLine(false);
    int fixedHeight = DensityUtil.dp2px(getContext(), 4);
    // The added spacing equals fixedHeight pixels and the multiplier of 1.0 keeps the normal line
    // height.
    subTitleView.setLineSpacing(fixedHeight, 1.0f);
    // Offset the extra spacing added below the last line
    if (ViewCompatUtil.needLineSpacingCompensation()) {
      // The cast needs the subtitle's parent to be a LinearLayout; any other params type throws
      // ClassCastException.
      LinearLayout.LayoutParams layoutParams =
          (LinearLayout.LayoutParams) subTitleView.getLayoutParams();
      // A negative margin of the same size pulls whatever follows up by exactly the spacing that
      // was added.
      layoutParams.bottomMargin = -fixedHeight;
    }
  }

}
