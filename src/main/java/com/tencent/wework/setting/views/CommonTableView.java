/*
 * Lays out a settings group as a vertical stack: an optional caption, the registered rows, an
 * optional accessory view, then an optional description. Callers set the caption, description,
 * accessory and click listener and add rows with addItem. Nothing appears until commit, which
 * removes every child and rebuilds them in that fixed order. Listeners are bound during commit
 * from the listener held at that moment. Reported positions are child indexes of this layout, so a
 * caption moves every row position up by one.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorCompat;
import unnamed.ViewUtils;

/**
 * 通用的设置页面表格视图,用来简单实现多行复合样式的列表
 */
public class CommonTableView extends LinearLayout
{
  /** 每项代表一行样式的View */
  private List<CommonItemView> itemList;

  /** 默认的新增行ui视图的属性 */
  private final LinearLayout.LayoutParams defaultItemParams = new LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      getResources().getDimensionPixelSize(R.dimen.common_item_view_height)
      );

  /** 描述文本视图 */
  private TextView descriptionView;

  /** 标题视图 */
  private TextView captionView;

  /** 附加视图 */
  private View accessorialView;

  /** item的点击监听器 */
  private OnItemClickListener itemClickListener;

  /** item的长按监听器 */
  private OnItemLongClickListener itemLongClickListener;

  public static interface OnItemClickListener
  {
    /**
     * The position is the row's child index in this table, which counts the caption when there is
     * one. For example, with a caption the first row reports 1.
     */
    void onClick(int position, CommonItemView tableItemView);
  }

  public static interface OnItemLongClickListener
  {
    void onItemLongClick(int position);
  }

  /**
   * Only this constructor sets vertical orientation and the top margin. The two-argument
   * constructor leaves both to the XML attributes.
   */
  public CommonTableView(Context context)
  {
    this(context, null);

    //1.set basic property
    setOrientation(LinearLayout.VERTICAL);

    LinearLayout.LayoutParams tableLayoutParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
        );
    // This replaces any layout params the view already had with full width, wrap-content height
    // and a top margin.
    tableLayoutParams.setMargins(0,
        getResources().getDimensionPixelSize(R.dimen.setting_main_item_margine), 0, 0);
    setLayoutParams(tableLayoutParams);
  }

  public CommonTableView(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    // The list is created here so that addItem works from either constructor, since the
    // one-argument constructor delegates to this one.
    this.itemList = new ArrayList<CommonItemView>();
  }

  /**
   * 设置标题文本
   */
  public void setCaption(int stringId)
  {
    setCaption(getResources().getString(stringId));
  }

  /**
   * 设置标题文本
   */
  public void setCaption(String caption)
  {
    Context context = getContext();
    // Each call builds a new TextView that replaces the previous caption. The new caption shows
    // only after the next commit.
    this.captionView = new TextView(context);

    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
        );
    layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.setting_item_title_marginBottom));
    this.captionView.setLayoutParams(layoutParams);
    this.captionView.setPadding(getResources().getDimensionPixelSize(R.dimen.setting_item_paddingLeft), 0, 0, 0);
    this.captionView.setTextColor(ColorCompat.getColor(context, R.color.common_item_view_title_text_color));
    this.captionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.setting_list_group_header_footer_textSize));

    this.captionView.setText(caption);
  }

  /**
   * 独立获取Table标题的TextView实例
   */
  public TextView getCaptionView()
  {
    return this.captionView;
  }

  /**
   * 设置描述文本
   */
  public void setDescription(int stringId)
  {
    setDescription(getResources().getString(stringId));
  }

  /**
   * 设置额外的附加视图,会被添加到表格底部
   */
  public void setAccessorialView(View view)
  {
    this.accessorialView = view;
  }

  /**
   * 获取附加视图
   * @return 可能为null
   */
  public View getAccessorialView()
  {
    return this.accessorialView;
  }

  /**
   * 设置描述文本
   */
  public void setDescription(String description)
  {
    // The TextView is created once and reused, so later calls only change its text. It shows after
    // the next commit.
    if(null == this.descriptionView)
    {
      Context context = getContext();
      this.descriptionView = new TextView(context);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          LayoutParams.MATCH_PARENT,
          LayoutParams.WRAP_CONTENT
          );
      this.descriptionView.setLayoutParams(layoutParams);
      int paddingTop = getResources().getDimensionPixelSize(R.dimen.setting_item_title_marginBottom);
      int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.setting_item_title_paddingHorizontal);
      this.descriptionView.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, 0);
      this.descriptionView.setTextColor(ColorCompat.getColor(context, R.color.common_item_view_title_text_color));
      this.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.setting_list_group_header_footer_textSize));
      this.descriptionView.setGravity(Gravity.LEFT);
      this.descriptionView.setLineSpacing(0f, 1.1f);
    }

    this.descriptionView.setText(description);
  }

  /**
   * 添加一行
   */
  public CommonItemView addItem(CommonItemView view)
  {
    // This only records the row. The row is attached, padded and given listeners in commit.
    this.itemList.add(view);
    return view;
  }

  /**
   * 提交处理已添加的行(注: 此方法需要添加完所有的子行后再调用)
   */
  public void commit()
  {
    // Removing all children first lets commit run more than once: calling it again rebuilds the
    // table instead of adding duplicate views.
    removeAllViews();

    //1. Add caption view
    if(null != this.captionView)
    {
      addView(this.captionView);
    }

    //2. Add item list child
    if(this.itemList.size() > 1)
    {
      int index = 0;
      for(CommonItemView cv : itemList)
      {
        attachItemView(cv);
        index++;
      }
    }
    else if(this.itemList.size() == 1)
    {
      attachItemView(this.itemList.get(0));
    }

    //3. attach accessorial Views
    if(null != this.accessorialView)
    {
      addView(this.accessorialView);
    }

    //4. Add description view
    if(null != this.descriptionView)
    {
      addView(this.descriptionView);
    }
  }

  private void attachItemView(CommonItemView view)
  {
    //1.设置子视图的左右边距
    view.setPadding(getResources().getDimensionPixelSize(R.dimen.setting_item_paddingLeft),
        0,
        getResources().getDimensionPixelSize(R.dimen.setting_item_paddingRight),
        0);

    //2.添加到父视图
    ViewGroup.LayoutParams lp = view.getLayoutParams();
    // Layout params already on the row take priority. Rows without params get the full-width
    // default at the common row height.
    if(null != lp)
    {
      addView(view, lp);
    }
    else
    {
      addView(view, this.defaultItemParams);
    }

    //3.Bind listener
    bindItemListeners(view);
  }

  private int indexOfItem(View view)
  {
    return indexOfChild(view);
  }

  private void bindItemListeners(final CommonItemView itemView)
  {
    // Disabled rows get no listeners. With the accessory hidden, the whole row takes clicks and
    // long clicks. With the accessory shown, only the row's child at index 1 takes clicks, and its
    // touch area is widened to the row.
    if(itemView.isEnabled())
    {
      if(!itemView.isAccessoryVisible())
      {
        //1.1.1 bind click listener
        if(null != this.itemClickListener)
        {
          itemView.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View v)
            {
              itemClickListener.onClick(indexOfItem(v), (CommonItemView)v);
            }
          });
        }

        //1.1.2 bind long click listener
        if(null != this.itemLongClickListener)
        {
          itemView.setOnLongClickListener(new View.OnLongClickListener()
          {
            @Override
            public boolean onLongClick(View v)
            {
              itemLongClickListener.onItemLongClick(indexOfItem(v));
              return true;
            }
          });
        }
      }
      else //1.2 bind accessoryView's click listener
      {
        if(null != this.itemClickListener)
        {
          // This assumes the accessory is the row's second child. The handler gets the row back as
          // the child's parent before it reports the row.
          itemView.getChildAt(1).setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View v)
            {
              CommonItemView parentView = (CommonItemView) v.getParent();
              itemClickListener.onClick(indexOfItem(parentView), parentView);
            }
          });

          ViewUtils.expandTouchAreaToParent(itemView.getChildAt(1));
        }
      }
    }
  }

  public List<CommonItemView> getItemList()
  {
    return itemList;
  }

  public void setItemList(List<CommonItemView> itemList)
  {
    // This swaps in the given list by reference. Rows already attached stay until the next commit
    // rebuilds the table.
    this.itemList = itemList;
  }

  /**
   * Call this before commit, because commit binds the listener held at that time to each row.
   */
  public void setClickListener(OnItemClickListener listener)
  {
    this.itemClickListener = listener;
  }
}
