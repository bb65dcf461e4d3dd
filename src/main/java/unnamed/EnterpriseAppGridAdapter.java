/*
 * Lays out a four-column grid of app cells split into sections and groups, and lets each group
 * fold down to its first row. layoutItems pads rows with type 6 placeholder cells so section,
 * group-header and text rows start on a fresh row, stores the list in mArray, then either folds
 * groups saved as collapsed or wipes the saved fold state. Folding cuts a group's cells past its
 * first row out of mArray into expandedGroups under the group name, and unfolding puts them back
 * at the same place, each with a RecyclerView range notice. Fold state per group name lives in the
 * "group_is_expand" preferences, while "group_is_default_status" records which groups have already
 * had their first-bind collapse. Adapter positions run headerCount ahead of mArray indexes
 * throughout.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.setting.views.CommonItemTextView;
import com.tencent.wework.setting.views.EnterpriseAppGridSectionView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseAppGridAdapter extends BaseAppAdapter implements BaseAppAdapter.OnGroupArrowClickListener {
  /**
   * Last expand flag given to setData; read only in bindViewHolder.
   */
  private boolean expandAll = false;
  /**
   * Cells cut out of each folded group, keyed by group name and kept in mArray order; created by
   * the first collapse, and expandRange leaves an emptied list behind for a group it restores.
   */
  private Map<String, List<AppInfo>> expandedGroups;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because every holder comes from createAppViewHolder, which returns an
    // AppViewHolder.
    bindViewHolder((AppViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createAppViewHolder(parent, viewType);
  }

  public EnterpriseAppGridAdapter(final Context context) {
    super(context);

    // Passes itself as the group-arrow listener, the role its onArrowClick fills.
    setGroupArrowListener(this);
  }

  /**
   * Placeholders needed to fill the current row: a count of 6 leaves remainder 2, so 2 are added;
   * a count that is already a multiple of 4, zero included, needs none.
   */
  private static int getPadCount(final int count) {
    final int remainder = count % 4;
    return remainder > 0 ? (4 - remainder) : remainder;
  }

  @Override
  public void setData(final List<AppInfo> data, final boolean expand) {
    // expandAll is kept so bindViewHolder can turn expanded groups' arrows to the expanded position.
    this.expandAll = expand;
    layoutItems(data, this.expandAll);
  }

  /**
   * Rebuilds mArray from data. okCount tracks cells in the current run of grid rows: type 0 cells
   * and padding count, while types 3, 5, 7 and 8 are placed after padding without being counted,
   * so each starts on a new row. Example: five type 0 cells then a type 5 header give okCount 5,
   * three placeholders at 5 to 7, and the header at index 8. Type 4 is added uncounted, and any
   * other type is dropped.
   */
  public void layoutItems(final List<AppInfo> data, final boolean expand) {
    final List<AppInfo> layoutedData = new ArrayList<AppInfo>();

    int okCount = 0;
    for (final AppInfo val : data) {
      final int itemType = val.itemType;

      // pad the current row, then start the item on a new line
      if (3 == itemType || 5 == itemType || 8 == itemType || 7 == itemType) {
        final int count = EnterpriseAppGridAdapter.getPadCount(okCount);
        for (int index = 0; index < count; ++index) {
          layoutedData.add(new AppInfo(6));
          ++okCount;
        }

        layoutedData.add(val);
      } else if (0 == itemType) {
        layoutedData.add(val);
        ++okCount;
      } else if (4 == itemType) {
        layoutedData.add(val);
      }
    }

    // Pads the last run so the grid ends on a full row; okCount is not updated since it is not
    // read again.
    final int count = EnterpriseAppGridAdapter.getPadCount(okCount);
    for (int index = 0; index < count; ++index) {
      layoutedData.add(new AppInfo(6));
    }

    // Runs on the full padded list, before any group is folded.
    this.groupItems(layoutedData);

    this.mArray = layoutedData;

    // Without expand, groups saved as collapsed are folded; with it, every saved fold state is
    // wiped so each group reads as expanded.
    if (!expand) {
      collapseGroups(layoutedData);
    } else {
      this.clearExpandState();
    }

    notifyDataSetChanged();
  }

  /**
   * Empties the folded-cell cache and the "group_is_expand" file only. The
   * "group_is_default_status" file is kept, so groups that already had their first-bind collapse
   * stay expanded on later binds.
   */
  private void clearExpandState() {
    if (this.expandedGroups != null) {
      this.expandedGroups.clear();
    }

    final SharedPreferences sp = this.mContext.getSharedPreferences("group_is_expand", Context.MODE_PRIVATE);
    if (null != sp) {
      sp.edit().clear().apply();
    }
  }

  /**
   * The range assumes a group of n cells fills roundUpToRow(n) slots after its header. Example: a
   * header at 0 with 10 cells gives start 1 and end 12; 4 slots stay and 5 to 12 are removed. The
   * loop then reads the shortened list, so the next header is found at its new index.
   */
  private void collapseGroups(final List<AppInfo> layoutedData) {
    // Iterate through the list to find groups that need to be collapsed
    for (int i = 0; i < layoutedData.size(); i++) {
      final AppInfo item = layoutedData.get(i);
      if (item.itemType == 5) {
        final String groupName = item.appName;
        if (!this.isGroupExpanded(groupName)) {
          // groupedItems must hold every group-header name, or get returns null here.
          final int itemsInGroup = this.groupedItems.get(groupName).size();
          final int startIndex = i + 1;
          final int endIndex = startIndex + roundUpToRow(itemsInGroup) - 1;

          collapseRange(startIndex + getVisibleRowCount(itemsInGroup), endIndex, groupName);
        }
      }
    }
  }

  /**
   * Picks the view by viewType: types 0 and 4 share the grid item layout, 7 and 8 are text rows on
   * the common background with 8 also given a minimum height, 3 is a section view, 5 the group
   * header and 100 the banner. Any other type gets the grid item layout with a normal-color
   * background.
   */
  @Override
  public AppViewHolder createAppViewHolder(final ViewGroup parent, final int viewType) {
    View view = null;

    switch (viewType) {
      case 3: {
        final EnterpriseAppGridSectionView sectionView = new EnterpriseAppGridSectionView(this.mContext);
        sectionView.setBlankDividerStyle();

        view = sectionView;
      }
        break;
      case 0:
        view = this.mLayoutInflater.inflate(R.layout.enterprise_app_grid_item_view, parent, false);
        break;
      case 7: {
        final CommonItemTextView itemView = new CommonItemTextView(this.mContext);
        itemView.setBackgroundColor(AppUtils.getColor(R.color.common_background_color));

        view = itemView;
      }
        break;
      case 8: {
        final CommonItemTextView itemView = new CommonItemTextView(this.mContext);
        itemView.setMinimumHeight(AppInfo.ITEM_MIN_HEIGHT);
        itemView.setBackgroundColor(AppUtils.getColor(R.color.common_background_color));

        view = itemView;
      }
        break;
      case 4:
        view = this.mLayoutInflater.inflate(R.layout.enterprise_app_grid_item_view, parent, false);
        break;
      case 100:
        view = createBannerView(parent);
        break;

      case 5: {
        view = this.mLayoutInflater.inflate(R.layout.enterprise_app_group_item, parent, false);
      }
        break;

      default:
        view = this.mLayoutInflater.inflate(R.layout.enterprise_app_grid_item_view, parent, false);
        // View.setBackground exists from API 16 on, so older devices keep the layout's own
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          view.setBackground(AppUtils.getDrawable(R.drawable.common_item_normal_color));
        }
        break;
    }

    final AppViewHolder holder = new AppViewHolder(view);

    // Only the banner type is stored on the holder here.
    if (viewType == 100) {
      holder.setViewType(100);
    }

    // The adapter is the click listener for every cell, and the tag lets it reach the holder from
    // the clicked view.
    view.setOnClickListener(this);
    view.setTag(holder);

    return holder;
  }

  @Override
  public void bindViewHolder(final AppViewHolder holder, final int postion) {
    final int viewType = holder.getViewType();

    if (100 == viewType) {
      final ImageView bannerImageView = (ImageView) holder.findViewById(R.id.banner_icon_view);
      // For the banner, filterText holds the image address loaded into banner_icon_view.
      LogUtil.v("EnterpriseAppBaseAdapter", "mBannerUrl src:" + this.filterText);
      ImageEngineHolder.getEngine().loadSimple(this.mContext, this.filterText, bannerImageView);
    } else {
      // mArray index of the cell; it is also set as the action icon's tag below.
      final int index = postion - this.headerCount;
      final AppInfo info = this.mArray.get(index);
      final String groupName = info.appName;

      switch (info.itemType) {
        case 0: {
          final RelativeLayout rootLayout = (RelativeLayout) holder.findViewById(moai.ocr.R.id.root);

          final PhotoImageView avatorImageView = (PhotoImageView) holder.findViewById(com.tencent.R.id.icon);

          // A resource id of 0 means no bundled icon, so the icon comes from iconUrl.
          if (0 == info.iconResId) {
            if (EnterpriseManager.isWeworkCorp()) {
              avatorImageView.setContact(info.iconUrl);
            } else {
              avatorImageView.setContact(info.iconUrl);
            }
          } else {
            avatorImageView.setContact(null, info.iconResId);
          }

          avatorImageView.setRoundedCornerMode(true, AppUtils.dip2px(3.0f));

          ((ConfigurableTextView) holder.findViewById(R.id.name)).setText(info.appName);

          final ImageView miniAppCornerImageView = (ImageView) holder.findViewById(R.id.mini_app_corner);
          if (info.isMiniApp()) {
            miniAppCornerImageView.setVisibility(View.VISIBLE);
          } else {
            miniAppCornerImageView.setVisibility(View.GONE);
          }

          // appId is the appId for type 20000, thirdappid for type 10000, and -1 for any other
          // appType.
          long appId = -1;
          if (info.appType == 20000 || info.appType == 10000) {
            appId = (info.appType == 20000) ? info.appId : info.thirdappid;
          }
          this.hasAppFlag(info.appType, appId);

          final ImageView actionIconImageView = (ImageView) holder.findViewById(R.id.action_icon);

          // Clearing the listener first means a reused view keeps no old listener when listenerRef
          // is null.
          actionIconImageView.setOnClickListener(null);
          actionIconImageView.setTag(index);

          if (null != this.listenerRef) {
            actionIconImageView.setOnClickListener(this.itemClickListener);

            actionIconImageView.setVisibility(View.VISIBLE);

            // The add icon marks a hidden app and the hide icon a shown one.
            if (OpenApiEngine.isAppHidden(info)) {
              actionIconImageView.setImageResource(R.drawable.enterprise_app_add);
            } else {
              actionIconImageView.setImageResource(R.drawable.enterprise_app_hide);
            }

            rootLayout.setBackgroundResource(R.drawable.common_item_normal_color);
          } else {
            if (info.count > 0) {
              actionIconImageView.setVisibility(View.GONE);

              rootLayout.setBackgroundResource(R.drawable.common_item_background_color);
            } else {
              actionIconImageView.setVisibility(View.GONE);

              rootLayout.setBackgroundResource(R.drawable.common_item_background_color);
            }
          }
        }
        break;

        case 3:
          ((EnterpriseAppGridSectionView) holder.itemView).setDividerStyle();
          break;

        case 4: {
          final PhotoImageView moreImageView = (PhotoImageView) holder.findViewById(com.tencent.R.id.icon);
          moreImageView.setContact(null, R.drawable.enterprise_more);

          ((ConfigurableTextView) holder.findViewById(R.id.name)).setText(R.string.setting_enterprise_more_app);

          final ImageView moreActionImageView = (ImageView) holder.findViewById(R.id.action_icon);
          // INVISIBLE keeps the icon's space, so the "more" cell lines up with app cells.
          moreActionImageView.setVisibility(View.INVISIBLE);
        }
        break;

        case 5: {
          final View divider = holder.findViewById(R.id.group_top_divider);
          final ViewGroup.LayoutParams layoutParams = divider.getLayoutParams();
          // When hasHeader() holds, position 1 is the first row after the header, where a thin
          // 0.2dp line replaces the 10dp gap.
          if (this.hasHeader() && postion == 1) {
            layoutParams.height = AppUtils.dip2px(0.2f);
          } else {
            layoutParams.height = AppUtils.dip2px(10.0f);
          }
          divider.setLayoutParams(layoutParams);

          ((TextView) holder.findViewById(R.id.group_name)).setText(groupName);

          final ImageView arrowImageView = (ImageView) holder.findViewById(R.id.genre_arrow);
          final List<AppInfo> itemsInGroup = this.groupedItems.get(groupName);
          // Four or fewer cells fit one row, so the group has nothing to fold and shows no arrow.
          if (itemsInGroup.size() <= 4) {
            arrowImageView.setVisibility(View.GONE);
          } else {
            arrowImageView.setVisibility(View.VISIBLE);
            // 设置监听
            arrowImageView.setOnClickListener(this);
            // 链接对应的holder
            arrowImageView.setTag(holder);
            arrowImageView.setTag(R.id.genre_arrow, arrowImageView);

            // 增加点击区域
            ViewUtils.expandTouchArea(arrowImageView, 40);
          }

          // The first bind of a group name collapses the group and saves it as collapsed; later
          // binds only show the saved state. RecyclerView takes no change notification while it
          // binds, so the rows go, notified, once this layout pass is over, counted from where the
          // header is then.
          if (this.consumeFirstExpandDefault(groupName)) {
            // 组内item清零
            if (itemsInGroup.size() > 4) {
              // Read now, so the posted task uses the visible count from this bind.
              final int visibleRowCount = this.getVisibleGroupCount(groupName);
              holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                  // The header's current mArray index; getAdapterPosition gives -1 once the holder
                  // is unbound, and that or a header position makes at negative and skips the
                  // fold. Example: a header at 3 with 10 cells removes 8 to 15.
                  final int at = holder.getAdapterPosition() - headerCount;
                  if (at >= 0) {
                    collapseRange(at + 1 + visibleRowCount, at + getRoundedGroupSize(groupName), groupName);
                  }
                }
              });
            }

            // Saved as collapsed even for groups too small to fold, where only the hidden arrow
            // reflects it.
            this.saveGroupExpanded(groupName, false);
            this.rotateArrow(arrowImageView, false);
          } else {
            // Later binds show the saved state, which reads as expanded when nothing was saved.
            this.rotateArrow(arrowImageView, this.isGroupExpanded(groupName));
          }

          // expandAll turns the arrow to expanded only while the group is saved as expanded.
          if (this.expandAll && this.isGroupExpanded(groupName)) {
            this.rotateArrow(arrowImageView, true);
          }
        }
        break;
        case 6:
          // Placeholder cells keep their grid slot but hide icon, name and action icon.
          final PhotoImageView avatorImageView2 = (PhotoImageView) holder.findViewById(com.tencent.R.id.icon);
          avatorImageView2.setVisibility(View.GONE);

          final TextView nameTextView = (TextView) holder.findViewById(R.id.name);
          nameTextView.setVisibility(View.GONE);

          final ImageView actionIconImageView2 = (ImageView) holder.findViewById(R.id.action_icon);
          actionIconImageView2.setVisibility(View.GONE);
          break;

        default:
          break;
      }
    }
  }

  /**
   * Removes cells start to end inclusive by taking index start each time, since every removal
   * shifts the rest left; end must be below mArray.size(). The removed cells replace any earlier
   * list stored for the group, and a start just past end removes nothing and stores an empty list.
   */
  private void collapseRange(final int start, final int end, final String groupName) {
    // 清空可见的组内item
    final List<AppInfo> itemsToRemove = new ArrayList<>();
    for (int i = start; i <= end; i++) {
      itemsToRemove.add(mArray.get(start));
      mArray.remove(start);
    }
    // 更新显示: adapter positions run headerCount ahead of mArray
    this.notifyItemRangeRemoved(start + this.headerCount, end - start + 1);

    if (expandedGroups == null) {
      expandedGroups = new HashMap<>();
    }
    expandedGroups.put(groupName, itemsToRemove);
  }

  /**
   * Same removal as collapseRange, but stops at the end of mArray instead of requiring end to be
   * inside it, and sends no change notice.
   */
  private void collapseRangeQuietly(final int start, final int end, final String groupName) {
    // 清空可见的组内item
    final List<AppInfo> itemsToRemove = new ArrayList<>();
    for (int i = start; mArray.size() > start && i <= end; i++) {
      itemsToRemove.add(mArray.get(start));
      mArray.remove(start);
    }

    if (expandedGroups == null) {
      expandedGroups = new HashMap<>();
    }
    expandedGroups.put(groupName, itemsToRemove);
  }

  /**
   * Puts the group's cached cells back from start on. Inserting from the last cell at the same
   * index keeps their order: cached a, b, c go in as c, then b, then a, giving a, b, c. Nothing
   * changes when no list is cached for the group.
   */
  private void expandRange(final int start, final int end, final String groupName) {
    // 插入之前缓存的组内item
    final Map<String, List<AppInfo>> expandedGroups = this.expandedGroups;

    if (expandedGroups != null) {
      final List<AppInfo> itemsToInsert = expandedGroups.get(groupName);
      if (null != itemsToInsert) {
        for (int i = itemsToInsert.size() - 1; i >= 0; i--) {
          this.mArray.add(start, itemsToInsert.get(i));
        }
      } else {
        return;
      }

      // The notice covers end - start + 1 cells, which matches the cached count when start and end
      // are the ones collapseRange used.
      this.notifyItemRangeInserted(start + this.headerCount, end - start + 1);  // 因为下标从0开始
      // The list is emptied but stays stored under the group name until the next collapse replaces
      // it.
      itemsToInsert.clear();
      if (this.expandedGroups == null) {
        this.expandedGroups = new HashMap<>();
      }
      this.expandedGroups.put(groupName, itemsToInsert);
    }
  }

  /**
   * Rounds up to a multiple of 4: 10 gives 12, 8 stays 8 and 0 stays 0.
   */
  private int roundUpToRow(final int itemCount) {
    return itemCount % 4 != 0 ? (itemCount / 4 + 1) * 4 : itemCount;
  }

  /**
   * Slots the group takes in the grid; the group must be in groupedItems.
   */
  private int getRoundedGroupSize(final String groupName) {
    final List<AppInfo> itemsInGroup = this.groupedItems.get(groupName);
    return roundUpToRow(itemsInGroup.size());
  }

  @Override
  public void onArrowClick(final int groupIndex, final ImageView groupArrow) {
    // groupIndex is used as the header's mArray index; an index past the list, a null arrow or a
    // group missing from groupedItems does nothing.
    if (groupIndex < this.mArray.size() && groupArrow != null) {
      final String groupName = this.mArray.get(groupIndex).appName;
      final List<AppInfo> itemsInGroup = this.groupedItems.get(groupName);
      if (itemsInGroup != null) {
        int actualCount = itemsInGroup.size();
        // The same range collapseGroups uses, counted from the header: 10 cells under a header at
        // 2 give 7 to 14.
        final int startIndex = groupIndex + 1 + this.getVisibleRowCount(actualCount);
        final int endIndex = groupIndex + roundUpToRow(actualCount);
        this.toggleGroup(groupName, startIndex, endIndex, groupArrow);
      }
    }
  }

  /**
   * A group with no saved value counts as expanded.
   */
  private boolean isGroupExpanded(final String groupName) {
    final SharedPreferences sp = this.mContext.getSharedPreferences("group_is_expand", Context.MODE_PRIVATE);
    return null != sp ? sp.getBoolean(groupName, true) : true;
  }

  private void saveGroupExpanded(final String groupName, final boolean isExpanded) {
    final SharedPreferences sp = this.mContext.getSharedPreferences("group_is_expand", Context.MODE_PRIVATE);

    if (null != sp) {
      final SharedPreferences.Editor editor = sp.edit();
      editor.putBoolean(groupName, isExpanded);
      editor.apply();
    }
  }

  /**
   * Returns the slots kept while folded, at most one row of 4: 3 cells give 4, 10 give 4 and 0
   * gives 0.
   */
  private int getVisibleRowCount(final int actualItemCount) {
    final int roundedItemCount = roundUpToRow(actualItemCount);
    return roundedItemCount > 4 ? 4 : roundedItemCount;
  }

  private int getVisibleGroupCount(final String groupName) {
    final int actualItemCount = this.groupedItems.get(groupName).size();
    return getVisibleRowCount(actualItemCount);
  }

  /**
   * Chooses by the saved state, not by the arrow's rotation.
   */
  private void toggleGroup(final String groupName, final int startIndex, final int endIndex, final ImageView groupArrow) {
    if (groupName == null || groupArrow == null) return;

    if (this.isGroupExpanded(groupName)) {
      this.collapseGroup(groupName, startIndex, endIndex, groupArrow);
    } else {
      this.expandGroup(groupName, startIndex, endIndex, groupArrow);
    }
  }

  /**
   * The list changes first, then the saved state and the arrow follow it.
   */
  private void collapseGroup(final String groupName, final int startIndex, final int endIndex, final ImageView groupArrow) {
    if (groupName == null || groupArrow == null) return;

    this.collapseRange(startIndex, endIndex, groupName);

    this.saveGroupExpanded(groupName, false);
    this.rotateArrow(groupArrow, false);
  }

  private void expandGroup(final String groupName, final int startIndex, final int endIndex, final ImageView groupArrow) {
    if (groupName == null || groupArrow == null) return;

    this.expandRange(startIndex, endIndex, groupName);

    this.saveGroupExpanded(groupName, true);
    this.rotateArrow(groupArrow, true);
  }

  /**
   * 360 degrees looks the same as 0, so an expanded arrow shows the drawable as drawn and a
   * collapsed one turned upside down.
   */
  private void rotateArrow(final ImageView groupArrow, final boolean isExpanded) {
    if (groupArrow != null) {
      if (isExpanded) {
        groupArrow.setRotation(360);
      } else {
        groupArrow.setRotation(180);
      }
    }
  }

  /**
   * Returns true the first time a group name is seen, since an absent key reads as true, and
   * writes false so every later call returns false.
   */
  private boolean consumeFirstExpandDefault(final String groupName) {
    final SharedPreferences sp = this.mContext.getSharedPreferences("group_is_default_status", Context.MODE_PRIVATE);
    boolean isConsumed = true;
    if (null != sp) {
      isConsumed = sp.getBoolean(groupName, true);
      if (isConsumed) {
        final SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(groupName, false);
        editor.apply();
      }
    }
    return isConsumed;
  }
}
