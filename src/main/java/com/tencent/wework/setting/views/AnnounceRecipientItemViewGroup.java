/*
 * Lays out a recipient editor as a wrapping flow inside one custom ViewGroup: a title, one chip
 * view per recipient, a one-line summary text and an add/remove icon. Recipients enter through
 * addRecipient or addRecipients, which keep the recipients list and the chip children in step and
 * post a debounced refresh on the handler. The folded flag switches between two modes: true shows
 * every chip (via collapse), and false shows only the title and summary (via expand). onLayout
 * rebuilds the summary text on each pass. Tapping a chip selects it, which turns the icon into a
 * remove action that deletes that chip and recipient and then tells the listener.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.contact.model.ContactItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.StringUtils2;

/**
 * Layout depends on a fixed child order: title first, then recipient chips in insertion order,
 * then the summary text, then the action icon last.
 */
public class AnnounceRecipientItemViewGroup extends ViewGroup {

  /** 收件人项监听。 */
  public interface RecipientChangeListener {
    /**
     * 删除收件人时。
     *
     * @param group     RecipientItemViewGroup
     * @param recipient Recipient
     */
    void onRecipientRemoved(AnnounceRecipientItemViewGroup group, ContactItem recipient);

    /**
     * 没有选中收件人时点击操作图标。
     *
     * @param group RecipientItemViewGroup
     */
    void onActionClick(AnnounceRecipientItemViewGroup group);
  }

  /** 记录收件人。 */
  private final ArrayList<ContactItem> recipients = new ArrayList<>(100);

  /** 标题控件。 */
  private TextView titleTextView;

  /** 折叠后显示的文本。 */
  private TextView folderTextView;

  /** 右上角的操作图标。 */
  private ImageView actionIcon;

  /** 条目的监听器。 */
  private RecipientChangeListener recipientChangeListener;

  /** 条目的点击监听器。 */
  private RecipientClickListener recipientClickListener;

  /** 为true时显示全部收件人条目，为false时只显示摘要文本。 */
  private boolean folded = true;

  /** 当前被选中的收件人。 */
  private AnnounceRecipientItemView selectedView = null;

  /** 重绘标记。 */
  private boolean refreshPending = false;

  /** 收件人左右间距。 */
  private final int itemSpaceHorizontal = AppUtils.getDimensionPixelSize2(R.dimen.announcement_recipient_item_space_horizental);

  /** 收件人上下间距。 */
  private final int itemSpaceVertical = AppUtils.getDimensionPixelSize2(R.dimen.announcement_recipient_item_space_vertical);

  /** 最后一次宽度。 */
  private int lastWidth = 0;

  /** 最后一次高度。 */
  private int lastHeight = 0;

  /** 重绘标记。 */
  private boolean layoutDone = true;

  /** Handler。 */
  private Handler mHandler = new Handler() {
    // Runs on the Looper of the thread that built the view. Message 0x2 is posted by
    // scheduleRefresh and addRecipient after a 50 ms delay.
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
      // Only code 0x2 does work; any other code is ignored.
      case 0x2:
        refreshUI();
        break;
      default:
        break;
      }
    }
  };

  /**
   * Constructor.
   * 
   * @param context Context
   */
  public AnnounceRecipientItemViewGroup(Context context) {
    super(context);
    // init adds the three fixed children, so any chip added later lands between them.
    init();
  }

  /**
   * Construtor.
   * 
   * @param context Context
   * @param attrs   AttributeSet
   */
  public AnnounceRecipientItemViewGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Init.
   */
  private void init() {
    // Order matters here: the summary view must follow the title, because addRecipient inserts at
    // the summary's index and so places chips after the title and before the summary and icon.
    initTitleView();
    initFolderView();
    initActionView();

    // A single listener instance is shared by every chip view.
    recipientClickListener = new RecipientClickListener();
  }

  /**
   * 初始化标题真个View.
   */
  private void initTitleView() {
    titleTextView = new TextView(getContext());
    titleTextView.setBackgroundResource(R.drawable.transparent);

    titleTextView.setTextColor(AppUtils.getColor(R.color.announcement_recipient_item_group_title_text_color));

    LinearLayout.LayoutParams itemLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);

    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        AppUtils.getDimensionPixelSize2(R.dimen.announcement_recipient_item_text_size));

    titleTextView.setSingleLine();
    titleTextView.setGravity(Gravity.CENTER_VERTICAL);

    titleTextView.setText(AppUtils.getString(R.string.announce_recipients));

    // The LinearLayout params are used only for their wrap-content width and height, which
    // measureChildren reads in onMeasure.
    addView(titleTextView, itemLayoutParam);
  }

  /**
   * 初始化收件人汇总信息.
   */
  private void initFolderView() {
    folderTextView = new TextView(getContext());
    folderTextView.setBackgroundResource(R.drawable.transparent);

    folderTextView.setTextColor(getContext().getResources().getColor(com.tencent.R.color.black));

    LinearLayout.LayoutParams itemLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);

    folderTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        AppUtils.getDimensionPixelSize2(R.dimen.announcement_recipient_item_text_size));
    folderTextView.setGravity(Gravity.CENTER_VERTICAL);
    folderTextView.setSingleLine();

    addView(folderTextView, itemLayoutParam);

    // ACTION_DOWN on the summary switches back to the all-chips mode. Returning false leaves the
    // event unconsumed, so other handlers still receive it.
    folderTextView.setOnTouchListener(new OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {

        final int action = event.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:

          collapse();
          break;
        default:
          break;
        }

        return false;
      }
    });
  }

  /**
   * 初始化添加收件人删除收件人操作Icon.
   */
  private void initActionView() {
    actionIcon = new ImageView(getContext());
    // The icon starts as the add image because no chip is selected yet.
    updateActionIcon();

    LinearLayout.LayoutParams actionIconLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);

    actionIcon.setLayoutParams(actionIconLayoutParams);
    addView(actionIcon);

    actionIcon.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        // 存在一个已选中的收件人时删除它
        if (selectedView != null) {
          // The chip is detached and the recipient is removed by equality before the selection is
          // cleared. As a result, the listener sees a list that no longer contains the removed
          // contact.
          removeView(selectedView);

          ContactItem removedRecipient = selectedView.getRecipient();

          recipients.remove(removedRecipient);

          selectedView = null;

          updateActionIcon();

          scheduleRefresh();

          if (recipientChangeListener != null) {
            recipientChangeListener.onRecipientRemoved(AnnounceRecipientItemViewGroup.this, removedRecipient);
          }

        } else {
          // With nothing selected, the icon acts as an add request and leaves the work entirely to
          // the listener.
          if (recipientChangeListener != null) {
            recipientChangeListener.onActionClick(AnnounceRecipientItemViewGroup.this);
          }
        }
      }
    });
  }

  /**
   * Keeps the icon image in step with selectedView, so it must be called after every change to the
   * selection.
   */
  private void updateActionIcon() {
    if (selectedView != null) {
      actionIcon.setImageResource(R.drawable.recipient_remove);
    } else {
      actionIcon.setImageResource(R.drawable.recipient_add);
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // After a chip click sets layoutDone to false, the next pass with unchanged right and bottom
    // edges returns here without moving any children and sets the flag back to true. Any other
    // pass runs the full layout.
    if (lastWidth == r && lastHeight == b && !layoutDone) {
      layoutDone = true;
      return;
    }
    lastWidth = r;
    lastHeight = b;

    layoutDone = true;

    // The summary text is rebuilt here so that it is measured against the current width on every
    // layout.
    updateFolderText();

    final int childCount = getChildCount();
    int lineCount = 0, x = getPaddingLeft(), y = getPaddingTop();
    final int childRight = r - l;

    for (int i = 0; i < childCount; ++i) {
      final View child = getChildAt(i);

      if (child.getVisibility() != GONE) {
        final int childWidth = child.getMeasuredWidth(), childHeight = child.getMeasuredHeight();

        // A new line starts at the first visible child, or when the child would pass the right
        // edge; x then wraps back to the left padding.
        if ((x + childWidth > childRight) || (lineCount == 0)) {
          lineCount++;

          x = getPaddingLeft();

          // Each new line moves down by the vertical spacing, and from the second line on also by
          // the height of the child that opens it. Example: with spacing 8 and chips 40 high, line
          // one sits at paddingTop+8 and line two at paddingTop+56.
          y += itemSpaceVertical;

          if (lineCount > 1) {
            y += childHeight;
          }
        }

        // The icon takes the current line's top, but its left edge is set so its right edge meets
        // the group's right edge, regardless of x.
        if (child == actionIcon) {
          // 操作图标靠右对齐
          final int iconLeft = childRight - childWidth;

          child.layout(iconLeft, y, iconLeft + childWidth, childHeight + y);

          LogUtil.debug("announceGrp", "count", getChildCount(), "lineCnt", lineCount);
        } else {
          child.layout(x, y, x + childWidth, childHeight + y);
        }

        // Horizontal spacing is added after every child, including the last one on a line.
        x += childWidth + itemSpaceHorizontal;
      }

    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Children are measured first because measureHeight reads their measured sizes.
    measureChildren(widthMeasureSpec, heightMeasureSpec);

    final int width = measureWidth(widthMeasureSpec);
    final int height = measureHeight(heightMeasureSpec);

    setMeasuredDimension(width, height);
  }

  /**
   * 测量高度.
   *
   * @param heightMeasureSpec 高度Spec
   */
  private int measureHeight(int heightMeasureSpec) {
    // An EXACTLY spec returns its size unchanged; only AT_MOST and UNSPECIFIED compute a height
    // from the children.
    final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
    int result = MeasureSpec.getSize(heightMeasureSpec);

    if ((heightSpecMode == MeasureSpec.AT_MOST) || (heightSpecMode == MeasureSpec.UNSPECIFIED)) {
      final int childCount = getChildCount();

      int requiredHeight = getPaddingTop() + getPaddingBottom(), lineCount = 0, x = getPaddingLeft();

      // Wrapping is checked against getWidth(), the width from the last layout. Before the first
      // layout this is 0, so every child with nonzero width starts its own line.
      final int width = getWidth();

      for (int i = 0; i < childCount; ++i) {
        final View child = getChildAt(i);
        if (child.getVisibility() != GONE) {
          final int childWidth = child.getMeasuredWidth(), childHeight = child.getMeasuredHeight();

          // Mirrors the wrap rule in onLayout, adding one child height plus one vertical spacing
          // per line, using the height of the child that opens the line.
          if ((x + childWidth > width) || (lineCount == 0)) {
            lineCount++;

            x = getPaddingLeft();

            requiredHeight += childHeight;

            requiredHeight += itemSpaceVertical;

          }

          x += childWidth + itemSpaceHorizontal;

        }
      }

      // One extra vertical spacing is added at the bottom. Example: with no padding, two lines of
      // 40 px and spacing 8, the result is 40+8+40+8+8 = 104.
      result = requiredHeight + itemSpaceVertical;
    }

    return result;
  }

  /**
   * 测量宽度.
   *
   * @param widthMeasureSpec 宽度spec
   */
  private int measureWidth(int widthMeasureSpec) {
    // The width always equals the spec size, whatever the mode.
    final int result = MeasureSpec.getSize(widthMeasureSpec);

    return result;
  }

  /** 更新摘要文本。 */
  private void updateFolderText() {
    // When folded is true all chips show, so the summary is hidden; otherwise the summary text is
    // recomputed and shown.
    if (folded) {
      folderTextView.setVisibility(View.GONE);
    } else {
      folderTextView.setText(getFolderText());
      folderTextView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 获取摘要文本。
   *
   * @return 摘要文本 String
   */
  private String getFolderText() {
    final Paint textPaint = folderTextView.getPaint();

    final StringBuilder contentBuilder = new StringBuilder();

    final int size = recipients.size();

    String name;

    final String hintTail = AppUtils.getString(R.string.announce_recipients_hint_tail);
    // The tail's width is reserved in advance so the tail can still be appended after truncation.
    final float hintTailWidth = textPaint.measureText(hintTail);

    final int selfWidth = getWidth();
    final int marginWidth = titleTextView.getMeasuredWidth();

    // The space left for names is the group width minus the title's measured width, the tail, both
    // paddings and one horizontal spacing. It can be zero or negative, in which case the loop
    // below trims the first name down to nothing.
    final float rightWidth = selfWidth - marginWidth - hintTailWidth - getPaddingLeft() - getPaddingRight() - itemSpaceHorizontal;

    boolean exceeded = false;

    float requiredWidth;

    // Names are joined with ", " and the whole string is measured again after each append.
    for (int i = 0, count = recipients.size(); i < count; ++i) {
      name = recipients.get(i).getDefaultDisplayName().toString();

      if (i > 0) {
        contentBuilder.append(", ");
      }

      contentBuilder.append(name);

      requiredWidth = textPaint.measureText(contentBuilder.toString());

      if (requiredWidth > rightWidth) {
        exceeded = true;
        // On the first overflow, characters are cut from the end one at a time until the text fits
        // or is empty, and no later names are tried. Example: with three names where the second
        // overflows, the text becomes the first name, ", " and part of the second.
        while (requiredWidth > rightWidth && contentBuilder.length() > 0) {
          contentBuilder.delete(contentBuilder.length() - 1, contentBuilder.length());
          requiredWidth = textPaint.measureText(contentBuilder.toString());
        }
        break;
      }
    }

    // The tail is appended only when truncation happened and there is more than one recipient, so
    // a single long name is simply cut short.
    exceeded = exceeded && (size != 1);

    if (exceeded) {
      contentBuilder.append(hintTail);
    }

    return contentBuilder.toString();
  }

  /**
   * 设置收件人项监听
   *
   * @param listener RecipientListener
   */
  public void setOnRecipientChangeListener(RecipientChangeListener listener) {
    // Only one listener is kept: setting another replaces it, and null turns callbacks off.
    recipientChangeListener = listener;
  }

  /**
   * 创建一个收件人Item.
   *
   * @param recipient Recipient
   * @return AnnounceRecipientItemView
   */
  private AnnounceRecipientItemView createRecipientView(ContactItem recipient) {
    // The chip is fully styled before the name check, so a blank name still builds a view, which
    // is then discarded by returning null.
    AnnounceRecipientItemView recipientView = new AnnounceRecipientItemView(getContext());

    LinearLayout.LayoutParams itemLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);

    int vpadding = AppUtils.getDimensionPixelSize2(R.dimen.announcement_recipient_item_padding_top);
    int hpadding = AppUtils.getDimensionPixelSize2(R.dimen.announcement_recipient_item_padding_left);

    recipientView.setPadding(hpadding, vpadding, hpadding, vpadding);

    recipientView.setLayoutParams(itemLayoutParam);

    recipientView.setMaxWidth(AppUtils.getDimensionPixelSize2(R.dimen.announcement_recipient_item_max_width));

    recipientView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        AppUtils.getDimensionPixelSize2(R.dimen.announcement_recipient_item_text_size));

    String recipientName = recipient.getDefaultDisplayName().toString();
    // A blank display name returns null, which addRecipient treats as a skip.
    if (StringUtils2.isBlankOrNull(recipientName)) {
      LogUtil.debug("RecipientViewGroup", "addRecipientView invalid name");

      return null;
    }

    recipientView.setText(recipientName);
    recipientView.setRecipient(recipient);

    return recipientView;
  }

  /**
   * 添加一个收件人。
   *
   * @param recipient      添加的收件人
   * @param scheduleRefrsh 是否调度刷新UI
   */
  public void addRecipient(ContactItem recipient, boolean scheduleRefrsh) {
    AnnounceRecipientItemView recipientView = createRecipientView(recipient);
    // Duplicates are rejected by the list's equality check on ContactItem. The chip is built
    // before this check even when it goes unused.
    if (recipientView == null || recipients.contains(recipient)) {
      return;
    }

    // Inserting at the summary's index puts the new chip after earlier chips and before the
    // summary and icon. If the summary is not a child, index 0 is used.
    int index = indexOfChild(folderTextView);

    LogUtil.debug("RecipientViewGroup", "index of folderView", index);

    if (index <= -1) {
      index = 0;
    }

    addView(recipientView, index);

    recipients.add(recipient);

    recipientView.setOnClickListener(recipientClickListener);

    // Uses the same debounce as scheduleRefresh: any pending refresh is dropped and a new one is
    // posted 50 ms later.
    if (scheduleRefrsh) {
      refreshPending = true;
      mHandler.removeMessages(0x2);
      final Message message = mHandler.obtainMessage(0x2);
      mHandler.sendMessageDelayed(message, 50);
    }
  }

  /** 刷新UI. */
  private void refreshUI() {
    // refreshPending stops a stale message from acting after the flag has been cleared.
    if (refreshPending) {
      refreshPending = false;

      // In summary mode, every child except the title and summary is hidden, including chips added
      // since the mode switch and the icon. In all-chips mode nothing changes here.
      if (!isFolded()) {
        for (int i = 0; i < getChildCount(); ++i) {
          final View view = getChildAt(i);
          if ((view != titleTextView) && (view != folderTextView)) {
            view.setVisibility(GONE);
          }
        }
        requestLayout();
      }
    }
  }

  /**
   * 设置标题文本。
   *
   * @param title String
   */
  public void setTitleText(String title) {
    titleTextView.setText(title);
  }

  /**
   * 添加收件人项。
   *
   * @param recipients List
   */
  public void addRecipients(List<ContactItem> recipients) {
    // Each recipient is added without its own refresh, and one refresh is scheduled for the whole
    // batch. A null list does nothing, while an empty list still schedules a refresh.
    if (recipients != null) {
      for (ContactItem recipient : recipients) {
        addRecipient(recipient, false);
      }

      scheduleRefresh();
    }
  }

  /** 调度刷新. */
  private void scheduleRefresh() {
    // Repeated calls within 50 ms produce a single refreshUI, because each call removes the
    // earlier message first.
    refreshPending = true;
    mHandler.removeMessages(0x2);
    final Message message = mHandler.obtainMessage(0x2);
    mHandler.sendMessageDelayed(message, 50);
  }

  /** 显示全部收件人条目，隐藏摘要文本。 */
  public void collapse() {
    // Acts only in summary mode: it sets folded to true, shows every child except the summary
    // (including the icon), and requests layout.
    if (!folded) {
      setBackgroundResource(R.drawable.transparent);

      folded = true;

      int childCount = getChildCount();
      for (int i = 0; i < childCount; ++i) {
        View childView = getChildAt(i);

        if (childView == folderTextView) {
          childView.setVisibility(View.GONE);
        } else {
          childView.setVisibility(View.VISIBLE);
        }
      }

      requestLayout();
    }
  }

  /**
   * 是否显示全部收件人条目。
   *
   * @return true, 显示全部条目; false, 只显示摘要。
   */
  public boolean isFolded() {
    return folded;
  }

  /** 只显示标题和摘要文本。 */
  public void expand() {
    // Acts only in all-chips mode: it hides every chip and the icon, leaving the title and
    // summary, resets the scroll and requests layout, where updateFolderText fills in the summary.
    if (folded) {
      setBackgroundResource(R.drawable.transparent);

      folded = false;

      final int childCount = getChildCount();
      for (int i = 0; i < childCount; ++i) {
        final View view = getChildAt(i);

        if ((view != titleTextView) && (view != folderTextView)) {
          view.setVisibility(GONE);
        }
      }

      scrollTo(0, 0);

      requestLayout();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return super.onTouchEvent(event);
  }

  /** Recipient item click listener. */
  class RecipientClickListener implements OnClickListener {

    private RecipientClickListener() {
    }

    @Override
    public void onClick(View v) {

      // Clicks on views of any other type are ignored.
      if (v instanceof AnnounceRecipientItemView) {
        AnnounceRecipientItemView recipientView = (AnnounceRecipientItemView) v;

        // Toggles the clicked chip. At most one chip stays selected, because selecting a new one
        // clears the previous selection.
        boolean selected = recipientView.isItemSelected();

        recipientView.setItemSelected(!selected);

        // 之前是未选中，现在要选中，将刚刚选择的记录下来
        if (!selected) {
          if (selectedView != null) {
            selectedView.setItemSelected(false);
          }

          selectedView = recipientView;

          updateActionIcon();

        }
        // 现在取消选中，重置选择
        else {
          selectedView = null;

          updateActionIcon();
        }

        // Marks the next same-size layout pass so that onLayout skips it.
        layoutDone = false;
      }
    }
  }

}
