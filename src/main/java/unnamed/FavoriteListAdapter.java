/*
 * Backs a favorites list with a private copy of CollectionEntity items and serves the count,
 * items, ids (each entity's localId) and item types (its contentType) by position. The list stays
 * empty, and getCount returns 0, until setData fills it. createViewHolder reuses the holder stored
 * as a row layout's tag when its getType matches the requested type, and otherwise asks
 * FavoriteItemViewHolderFactory for a new one. newView builds a CollectionConversationItemHolder
 * for every position and stores it as the tag of its root view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListAdapter extends FavoriteBaseAdapter
{
  private String TAG = "FavoriteListAdapter";
  protected List<CollectionEntity> mDataList = new ArrayList<CollectionEntity>(1);

  public FavoriteListAdapter(Activity activity) {
    super(activity);
  }

  @Override
  public CollectionBaseHolder createViewHolder(Context context, int type, RelativeLayout layout, boolean encrypted)
  {
    // A holder that reports the same type, such as 4 for FavoriteVideoHolder asked for type 4, is
    // returned as is. Any other type first clears the layout, so the old holder's views do not
    // stay beside the new ones.
    if ((layout != null) && (layout.getTag() != null))
    {
      CollectionEmptyItemHolder oldHolder = (CollectionEmptyItemHolder)layout.getTag();
      if (oldHolder.getType() == type) {
        LogUtil.d(TAG, "getViewHolder use old");
        return oldHolder;
      }
      layout.removeAllViews();
    }
    LogUtil.d(TAG, "getViewHolder use new");

    return FavoriteItemViewHolderFactory.createListViewHolder(context, type, layout, encrypted);
  }

  @Override
  protected int getItemType(int position)
  {
    return ((CollectionEntity)getItem(position)).contentType;
  }

  public void setData(List<CollectionEntity> entities)
  {
    // The list is cleared and refilled rather than replaced, so later changes to the caller's list
    // do not reach the adapter. A null argument simply empties it.
    if (mDataList == null) {
      mDataList = new ArrayList<CollectionEntity>();
    }
    mDataList.clear();
    if (entities != null) {
      mDataList.addAll(entities);
    }
    notifyDataSetChanged();
  }

  @Override
  protected View newView(int position, ViewGroup parent, int viewType)  {
    CollectionConversationItemHolder collectionConversationItemHolder = new CollectionConversationItemHolder(mContext);
    collectionConversationItemHolder.mRootView.setTag(collectionConversationItemHolder);
    return collectionConversationItemHolder.mRootView;
  }

  @Override
  public long getItemId(int position)  {
    CollectionEntity entity = (CollectionEntity)getItem(position);
    return entity.localId;
  }

  @Override
  public int getCount()  {
    return mDataList == null ? 0 : mDataList.size();
  }

  @Override
  public Object getItem(int position)  {
    Object item = null;
    // A position at or past the end gives null instead of throwing.
    if ((mDataList != null) && (mDataList.size() > position))
      item = mDataList.get(position);
    return item;
  }
}
