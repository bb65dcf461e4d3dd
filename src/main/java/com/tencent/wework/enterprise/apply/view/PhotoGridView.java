/*
 * Shows image URLs in a grid, up to a cap, with an optional trailing add tile, and forwards taps
 * to a listener. setImageList and appendImages update the URL list and count, then refreshGrid
 * rebuilds the adapter's items from them. Add mode, the add drawable and the cap are read only on
 * that next rebuild. Clicks arrive through the adapter's item listener and are routed by item
 * type.
 */
package com.tencent.wework.enterprise.apply.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.PhotoGridAdapter;

public class PhotoGridView extends LinearLayout implements PhotoGridAdapter.ItemClickListener
{
  private PhotoGridListener mListener = null;

  private LinearLayout mRootView = null;
  private RecyclerView mRecyclerView = null;
  private PhotoGridAdapter mAdapter = null;

  /**
   * The default cap of six is also used as the grid's column count, which is set once in init.
   */
  private int mImageMaxCount = 6;
  private int mCount = 0;
  private List<String> mImages = new ArrayList();

  private boolean mAddMode = false;
  private Drawable mAddDrawable = null;

  public PhotoGridView(Context context) {
    this(context, null);
  }

  public PhotoGridView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    init(context);
  }

  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.photo_grid_view, this);

    this.mAdapter = new PhotoGridAdapter(context);
    this.mRootView = ((LinearLayout)findViewById(com.tencent.R.id.root));
    this.mRecyclerView = ((RecyclerView)findViewById(R.id.recycler_view));
    // The column count is taken from the cap at this point, so a later setImageMaxCount changes
    // the cap but not the columns.
    this.mRecyclerView.setLayoutManager(new GridLayoutManager(context, this.mImageMaxCount));
    this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    this.mRecyclerView.setAdapter(this.mAdapter);

    this.mAdapter.setItemClickListener(this);
  }

  private void refreshGrid() {
    if (this.mImages != null)
    {
      List dataList = new ArrayList();

      for (String url : this.mImages)
      {
        dataList.add(new PhotoGridAdapter.PhotoItem(url));
      }

      // The add tile appears only below the cap, in add mode, with a drawable set. For example,
      // five images under a cap of six, with both set, fill six cells.
      if ((this.mCount < this.mImageMaxCount) && (this.mAddMode) && (this.mAddDrawable != null)) {
        dataList.add(new PhotoGridAdapter.AddItem(this.mAddDrawable));
      }
      this.mAdapter.bindData(dataList);
    }
  }

  public void setImageList(List<String> imageList)
  {
    // Null input is ignored and the grid is not refreshed.
    if (imageList != null) {
      this.mImages.clear();
      // Keeps only the first mImageMaxCount URLs; with a cap of six, eight URLs keep the first six
      // and leave no room for the add tile.
      if (imageList.size() > this.mImageMaxCount) {
        this.mImages.addAll(imageList.subList(0, this.mImageMaxCount));
        this.mCount = this.mImageMaxCount;
      } else {
        this.mImages.addAll(imageList);
        this.mCount = imageList.size();
      }
      refreshGrid();
    }
  }

  public List<String> getImageList()
  {
    // Returns the internal list itself, so a caller's edits change it without updating mCount or
    // the grid.
    if (this.mImages == null)
      this.mImages = new ArrayList();
    return this.mImages;
  }

  public int getImageCount() {
    if (this.mImages == null)
      this.mImages = new ArrayList();
    return this.mImages.size();
  }

  public void appendImages(List<String> imageList)
  {
    if (imageList != null) {
      // The room left is the cap minus the current count. With four images, a cap of six and five
      // new URLs, only the first two are added and mCount becomes six.
      int offset = Math.min(getImageCount(), this.mImageMaxCount);
      if (imageList.size() > this.mImageMaxCount - offset) {
        this.mImages.addAll(imageList.subList(0, this.mImageMaxCount - offset));
        this.mCount = this.mImageMaxCount;
      } else {
        this.mImages.addAll(imageList);
        this.mCount = this.mImages.size();
      }
      refreshGrid();
    }
  }

  public void setAddModel(boolean addModel)
  {
    // Takes effect on the next setImageList or appendImages call, since only those refresh the
    // grid.
    this.mAddMode = addModel;
  }

  public void setAddBtn(Drawable drawable) {
    this.mAddDrawable = drawable;
  }

  public void setImageMaxCount(int imageMaxCount)
  {
    this.mImageMaxCount = imageMaxCount;
  }

  public void setListener(PhotoGridListener listener) {
    this.mListener = listener;
  }

  @Override
  public void onItemClick(int type, int position, PhotoGridAdapter.GridItem data, View view) {
    Logger.d("PhotoGridView", "onPhotoGridItemClicked", new Object[] { Integer.valueOf(type), Integer.valueOf(position) });
    // Without a listener, the click is only logged as a warning.
    if (this.mListener == null) {
      Logger.w("PhotoGridView", "onPhotoGridItemClicked", new Object[] { "mListener == null" });
    }
    else
      switch (type)
      {
      // Type 1 is treated as the add tile and type 2 as a photo; a photo's URL is passed on only
      // when the item is a PhotoItem.
      case 1:
        this.mListener.onAddImageClicked();
        break;
      case 2:
        if ((data instanceof PhotoGridAdapter.PhotoItem))
          this.mListener.onImageClicked(((PhotoGridAdapter.PhotoItem)data).mUrl, position);
        break;
      }
  }

  public static abstract interface PhotoGridListener
  {
    public abstract void onAddImageClicked();

    public abstract void onImageClicked(String url, int position);
  }
}
