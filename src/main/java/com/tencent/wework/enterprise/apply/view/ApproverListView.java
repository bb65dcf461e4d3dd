/*
 * Shows a horizontally scrolling row of approver avatars followed by an add tile, capped at a
 * configurable count. setUser rebuilds one shared list of user and add rows, and the inner adapter
 * renders that list directly. The view is also the adapter's event listener. Tapping a user's
 * close button removes that row and reports it. Tapping the add tile opens a contact picker whose
 * result replaces the whole row. Pixel sizes read from resources in init are held in a config
 * object that each view holder reads when it is created, to size avatars and close buttons.
 */
package com.tencent.wework.enterprise.apply.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseRecordAdapter;
import unnamed.BaseRecordViewHolder;
import unnamed.LogUtil;
import unnamed.SelectFactory;
import unnamed.ViewEventListener;

public class ApproverListView extends FrameLayout implements ViewEventListener
{
  private RecyclerView mRecyclerView = null;
  private ApproverAdapter mAdapter = null;
  /**
   * Backing list of rows; this same instance is handed to the adapter, so changes made here are
   * what the adapter shows once notified.
   */
  private List<ListItem> mList = null;
  /**
   * Its sizes are filled in by init before the adapter exists, because view holders read them at
   * creation.
   */
  private ApproverViewConfig mConfig = new ApproverViewConfig();
  private ApproverListener mListener = null;

  public ApproverListView(Context context) {
    super(context);
    init();
  }

  public ApproverListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ApproverListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Replaces every row with at most maxCount user entries in the given order, plus a trailing add
   * tile only while the input is shorter than maxCount. With maxCount 10, three users give four
   * rows and twelve users give ten rows with no add tile; null gives only the add tile.
   */
  public void setUser(List<ApproverInfo> users)
  {
    if (this.mList == null) {
      this.mList = new ArrayList();
    }
    this.mList.clear();
    if (users != null)
    {
      for (int i = 0; (i < users.size()) && (i < this.mConfig.maxCount); i++) {
        this.mList.add(new UserItem(users.get(i)));
      }
      if (users.size() < this.mConfig.maxCount) {
        this.mList.add(new AddItem());
      }
    }
    else
    {
      this.mList.add(new AddItem());
    }
    // The adapter holds a reference to mList rather than a copy, so this full refresh is what
    // makes the rebuilt rows appear.
    this.mAdapter.setData(this.mList);
    this.mAdapter.notifyDataSetChanged();
  }

  public void setListener(ApproverListener listener)
  {
    this.mListener = listener;
  }

  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.view_approver_list, this);

    // Sizes must be loaded before the adapter is created, since each holder applies them once in
    // its constructor.
    this.mConfig.itemWidth = getContext().getResources().getDimensionPixelSize(R.dimen.approver_list_view_item_view_width);
    this.mConfig.avatarWidth = getContext().getResources().getDimensionPixelSize(R.dimen.approver_list_view_item_view_avatar_width);
    this.mConfig.avatarHeight = getContext().getResources().getDimensionPixelSize(R.dimen.approver_list_view_item_view_avatar_height);
    this.mConfig.closeBtnWidth = getContext().getResources().getDimensionPixelSize(R.dimen.approver_list_view_item_view_close_btn_width);
    this.mConfig.closeBtnHeight = getContext().getResources().getDimensionPixelSize(R.dimen.approver_list_view_item_view_close_btn_height);

    this.mRecyclerView = ((RecyclerView)findViewById(com.tencent.R.id.list));
    this.mRecyclerView.setHasFixedSize(true);
    // Orientation 0 lays rows out horizontally, without reversal.
    LinearLayoutManager manager = new LinearLayoutManager(getContext(), 0, false);
    this.mRecyclerView.setLayoutManager(manager);

    this.mAdapter = new ApproverAdapter();
    this.mAdapter.setViewEventListener(this);
    this.mRecyclerView.setAdapter(this.mAdapter);

    // Seeds mList with the lone add tile, so it is non-null before any click arrives.
    setUser(null);
  }

  @Override
  public void onItemButtonClick(int position, View v, View btn) {
    // Dispatches on the type code of the clicked row in mList.
    switch (this.mList.get(position).type)
    {
    case 1:
      switch (v.getId())
      {
      case R.id.close_btn:
        // The listener is told before the row is dropped, so the removed user can still be read
        // from it.
        if (this.mListener != null)
        {
          ApproverListView.UserItem item = (ApproverListView.UserItem)this.mList.get(position);
          this.mListener.onApproverRemoved(item.info.user);
        }
        this.mList.remove(position);
        // Restores the add tile when removal left no rows or the last row is a user, which happens
        // when the row was full. For example, with ten users at maxCount 10, removing one leaves
        // nine users and appends the add tile.
        if (this.mList.isEmpty() || this.mList.get(this.mList.size() - 1).type != 2) {
          this.mList.add(new AddItem());
        }
        this.mAdapter.setData(this.mList);
        this.mAdapter.notifyDataSetChanged();
      }
      break;
    case 2:
      // Opens the contact picker; its result replaces the current approvers rather than adding to
      // them.
      AppUtils.startActivitySafely(SelectFactory.buildSelectIntentWithCallback(getContext(), new SelectFactory.SelectParams(), new SelectFactory.SimpleSelectCallback()
      {
        @Override
        public void onSelectResult(boolean cancel, ContactItem[] items)
        {
          // A cancelled or empty pick changes nothing and notifies no one.
          if ((!cancel) && (items != null) && (items.length >= 1))
          {
            User[] user = new User[items.length];
            List approverInfoList = new ArrayList();
            for (int i = 0; i < items.length; i++)
            {
              user[i] = items[i].getUser();
              // Every picked approver is marked removable and not locked.
              approverInfoList.add(new ApproverListView.ApproverInfo(user[i], true, false));
            }

            // setUser trims the picks to maxCount, while the listener below still receives every
            // picked user.
            ApproverListView.this.setUser(approverInfoList);
            if (ApproverListView.this.mListener != null) {
              ApproverListView.this.mListener.onApproversSelected(user);
            }
          }
        }
      }));
    }
  }

  @Override
  public boolean onItemLongClick(int position, View v, View btn)
  {
    return false;
  }

  /**
   * Concrete config for this view: defaults come from ViewConfig, and init overwrites the sizes.
   */
  class ApproverViewConfig extends ApproverListView.ViewConfig
  {
    private ApproverViewConfig()
    {
    }
  }

  /**
   * maxCount bounds the number of user rows and showName toggles the name label; the pixel sizes
   * stay zero until init loads them.
   */
  public static class ViewConfig
  {
    public int maxCount = 10;
    public boolean showName = false;

    public int itemWidth = 0;

    public int avatarWidth = 0;
    public int avatarHeight = 0;

    public int closeBtnWidth = 0;
    public int closeBtnHeight = 0;
  }

  public static abstract interface ApproverListener
  {
    public abstract void onApproversSelected(User[] users);

    public abstract void onApproverRemoved(User user);
  }

  /**
   * In bindUser, removable decides whether the close button is shown.
   */
  public static class ApproverInfo
  {
    public User user = null;
    public boolean removable = true;
    public boolean locked = false;

    public ApproverInfo(User user, boolean removable, boolean locked) {
      this.user = user;
      this.removable = removable;
      this.locked = locked;
    }
  }

  /**
   * Sets up each holder's child views once, from the row type it was created for, so config
   * changes made afterwards affect only holders built later.
   */
  class ItemViewHolder extends BaseRecordViewHolder
  {
    public ItemViewHolder(View itemView, BaseRecordAdapter adapter, int type)
    {
      super(itemView, adapter);
      switch (type)
      {
      case 1:
        registerChildView(R.id.name, true);
        registerChildView(R.id.avatar, true);
        registerChildView(R.id.close_btn, true);
        if (ApproverListView.this.mConfig.showName)
          findView(R.id.name).setVisibility(View.VISIBLE);
        else {
          findView(R.id.name).setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // Fixes each user tile's width to itemWidth pixels.
        lp.width = ApproverListView.this.mConfig.itemWidth;
        itemView.setLayoutParams(lp);

        PhotoImageView photoIV = (PhotoImageView)findView(R.id.avatar);
        try
        {
          ViewGroup.MarginLayoutParams vlp = (ViewGroup.MarginLayoutParams)photoIV.getLayoutParams();
          vlp.width = ApproverListView.this.mConfig.avatarWidth;
          vlp.height = ApproverListView.this.mConfig.avatarHeight;
          // Together with the close button's negative margins below, this offset makes the button
          // straddle the avatar's top edge. For example, a 20px-high button gives the avatar a
          // 10px top margin and the button a -10px one.
          vlp.topMargin = (ApproverListView.this.mConfig.closeBtnHeight / 2);
          photoIV.setLayoutParams(vlp);
        }
        catch (Throwable tr)
        {
          // If the inflated params are not margin params, the cast fails and the avatar keeps its
          // inflated size; the error is only logged.
          LogUtil.error("ApproverListView", "layoutParams cast failure!!!!", tr);
        }

        View closeBtn = findView(R.id.close_btn);
        try
        {
          ViewGroup.MarginLayoutParams clp = (ViewGroup.MarginLayoutParams)closeBtn.getLayoutParams();
          clp.width = ApproverListView.this.mConfig.closeBtnWidth;
          clp.height = ApproverListView.this.mConfig.closeBtnHeight;
          // Unary minus applies before the division, so an odd height such as 21 gives -10,
          // matching the avatar's 10.
          clp.topMargin = (-ApproverListView.this.mConfig.closeBtnHeight / 2);
          clp.rightMargin = (-ApproverListView.this.mConfig.closeBtnWidth / 2);
          closeBtn.setLayoutParams(clp);
        }
        catch (Throwable tr)
        {
          LogUtil.error("ApproverListView", "layoutParams cast failure!!!!", tr);
        }

        break;
      case 2:
        registerChildView(R.id.name, true);
        registerChildView(R.id.avatar, true);
        registerChildView(R.id.close_btn, true);
        // The add tile reuses the person layout: it hides the close button and name and shows the
        // add icon instead.
        findView(R.id.close_btn).setVisibility(View.GONE);
        findView(R.id.name).setVisibility(View.GONE);

        PhotoImageView photoIV1 = (PhotoImageView)findView(R.id.avatar);
        photoIV1.setImageResource(R.drawable.expression_panel_add_icon);

        try
        {
          // Sized like the user avatars, so the add icon lines up with them.
          ViewGroup.MarginLayoutParams vlp1 = (ViewGroup.MarginLayoutParams)photoIV1.getLayoutParams();
          vlp1.width = ApproverListView.this.mConfig.avatarWidth;
          vlp1.height = ApproverListView.this.mConfig.avatarHeight;
          vlp1.topMargin = (ApproverListView.this.mConfig.closeBtnHeight / 2);
          photoIV1.setLayoutParams(vlp1);
        }
        catch (Throwable tr)
        {
          LogUtil.error("ApproverListView", "layoutParams cast failure!!!!", tr);
        }
      }
    }

    public void bind(ApproverListView.ListItem item)
    {
      // Only user rows carry data; the add tile's content was fixed when its holder was created.
      switch (item.type)
      {
      case 1:
        bindUser((ApproverListView.UserItem)item);
      }
    }

    private void bindUser(ApproverListView.UserItem item)
    {
      ((TextView)findView(R.id.name)).setText(item.info.user.getDisplayName());
      ((PhotoImageView)findView(R.id.avatar)).setContact(item.info.user.getHeadUrl());
      // Picker results always set removable to true; callers of setUser may pass false to hide the
      // button.
      if (item.info.removable)
        findView(R.id.close_btn).setVisibility(View.VISIBLE);
      else
        findView(R.id.close_btn).setVisibility(View.GONE);
    }
  }

  class AddItem extends ApproverListView.ListItem
  {
    public AddItem()
    {
      super(2);
    }
  }

  class UserItem extends ApproverListView.ListItem
  {
    ApproverListView.ApproverInfo info = null;

    public UserItem(ApproverListView.ApproverInfo info) {
      super(1);
      this.info = info;
    }
  }

  // type 1: approver entry, type 2: add button
  abstract class ListItem
  {
    /**
     * Returned as the view type, so it also selects the layout in createItemView.
     */
    public int type = 0;

    public ListItem(int t) {
      this.type = t;
    }
  }

  /**
   * Thin adapter over the shared row list; binding is delegated to ItemViewHolder.
   */
  class ApproverAdapter extends BaseRecordAdapter
  {
    private List<ApproverListView.ListItem> mData = null;

    private ApproverAdapter() {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindItemView((BaseRecordViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createItemView(parent, viewType);
    }

    @Override
    public int getItemViewType(int position)
    {
      // RecyclerView passes this code back as viewType to onCreateViewHolder.
      return this.mData.get(position).type;
    }

    public BaseRecordViewHolder createItemView(ViewGroup parent, int viewType)
    {
      View convertView = null;
      // Types 1 and 2 share the person layout and are told apart in the holder constructor; type 0
      // inflates a divider layout.
      switch (viewType)
      {
      case 0:
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_approver_list_item_view_div, parent, false);
        break;
      case 1:
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_approver_list_item_view_person, parent, false);
        break;
      case 2:
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_approver_list_item_view_person, parent, false);
      }

      return new ApproverListView.ItemViewHolder(convertView, this, viewType);
    }

    public void bindItemView(BaseRecordViewHolder holder, int position)
    {
      ((ApproverListView.ItemViewHolder)holder).bind(this.mData.get(position));
    }

    @Override
    public int getItemCount()
    {
      // Reports zero rows until setData has been called.
      return this.mData == null ? 0 : this.mData.size();
    }

    public void setData(List<ApproverListView.ListItem> data)
    {
      // Keeps the caller's list itself, so callers must notify after mutating it.
      this.mData = data;
    }
  }
}
