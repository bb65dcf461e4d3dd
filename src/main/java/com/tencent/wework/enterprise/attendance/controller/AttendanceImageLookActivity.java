package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.msg.model.MediaSendData;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AlbumPagerAdapter;
import unnamed.CustomAlbumEngine;
import unnamed.ImageCacheEngine;
import unnamed.LogUtil;

/**
 * Paged viewer for attendance images with optional per-image deletion. It returns the remaining
 * image paths to the caller as the activity result.
 */
public class AttendanceImageLookActivity extends SuperActivity
  implements ViewPager.OnPageChangeListener, TopBarView.OnButtonClickedListener
{
  private ViewPager viewPager = null;
  private TopBarView mTopBarView = null;
  private TextView pageDisplay = null;
  private AlbumPagerAdapter imageAdapter = null;
  private ArrayList<CustomAlbumEngine.AlbumItem> images = new ArrayList();
  ImageLookState state = new ImageLookState();

  @Override
  protected void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);

    // Absent extras give index 0 and delete enabled, and keep dataFrom at the field default 3.
    // Note that ImageLookState itself defaults needDeleteAction to false.
    this.state.selectedIndex = getIntent().getIntExtra("INTENT_KEY_SELECTED_INDEX", 0);
    this.state.needDeleteAction = getIntent().getBooleanExtra("INTENT_KEY_NEED_DELETE_ACTION", true);
    this.state.dataFrom = getIntent().getIntExtra("INTENT_KEY_DATA_FROM", this.state.dataFrom);
    this.state.unableDelete = getIntent().getBooleanArrayExtra("INTENT_KEY_UNABLE_DELETE");
    // Source 2 reads a serialized CheckinData from INTENT_KEY_IMAGE_DATA. Source 1 reads the
    // engine's shared MediaSendData list. Source 3 reads a string array of paths under the same
    // key. A parse failure is only logged and leaves the list empty.
    switch (this.state.dataFrom) {
    case 2:
      try {
        WwAttendance.CheckinData checkinData = WwAttendance.CheckinData.parseFrom(getIntent().getByteArrayExtra("INTENT_KEY_IMAGE_DATA"));

        loadFromCheckinData(checkinData);
      } catch (Exception e) {
        LogUtil.info("AttendanceImageLookActivity:kross", "onCreate", e);
      }
      break;
    case 1:
      loadFromMedia(AttendanceEngine.getInstance().getMediaSendDataList());
      break;
    case 3:
      loadFromIntentPaths();
      break;
    default:
      break;
    }

    // Images are loaded before the adapter is built, so the pager starts with the full list.
    setContentView(R.layout.activity_attendance_image_look);

    initUI();

    this.imageAdapter = new AlbumPagerAdapter(this, this.images);
    this.viewPager.setAdapter(this.imageAdapter);
    this.viewPager.setOnPageChangeListener(this);
    this.viewPager.setCurrentItem(this.state.selectedIndex);

    updateView();
  }

  private void initUI() {
    this.viewPager = ((ViewPager)findViewById(R.id.view_pager));
    this.mTopBarView = ((TopBarView)findViewById(R.id.top_bar_view));
    this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
    if (this.state.needDeleteAction) {
      this.mTopBarView.setButton(8, 0, R.string.delete);
    }
    this.mTopBarView.setOnButtonClickedListener(this);
    this.pageDisplay = ((TextView)findViewById(R.id.page_display));
  }

  private void updateView() {
    // Shows a 1-based position, e.g. index 2 of 5 images reads "3/5".
    this.pageDisplay.setText(this.state.selectedIndex + 1 + "/" + this.images.size());
    // unableDelete may be shorter than the image list. Indexes past its end leave the delete
    // button in whatever state it last had.
    if (this.state.selectedIndex < this.state.unableDelete.length)
      if (this.state.unableDelete[this.state.selectedIndex])
        this.mTopBarView.setButtonEnabled(8, false);
      else
        this.mTopBarView.setButtonEnabled(8, true);
  }

  public static Intent newIntent(Context paramContext, ImageLookState paramImageLookState)
  {
    Intent intent = new Intent();
    intent.setClass(paramContext, AttendanceImageLookActivity.class);
    intent.putExtra("INTENT_KEY_SELECTED_INDEX", paramImageLookState.selectedIndex);
    intent.putExtra("INTENT_KEY_NEED_DELETE_ACTION", paramImageLookState.needDeleteAction);
    intent.putExtra("INTENT_KEY_DATA_FROM", paramImageLookState.dataFrom);
    // imageData is a String array, which only loadFromIntentPaths (source 3) reads back.
    intent.putExtra("INTENT_KEY_IMAGE_DATA", paramImageLookState.imageData);
    intent.putExtra("INTENT_KEY_UNABLE_DELETE", paramImageLookState.unableDelete);

    return intent;
  }

  private void loadFromCheckinData(WwAttendance.CheckinData paramCheckinData) {
    int i = 0;
    this.images.clear();
    if (paramCheckinData != null)
    {
      // celllist takes precedence. imagelist is read only when celllist is null, and a null
      // CheckinData yields no images.
      if (paramCheckinData.celllist != null) {
        WwAttendance.ImageCell[] arrayOfImageCell = paramCheckinData.celllist;
        int j = arrayOfImageCell.length;

        for (i = 0; i < j; i++) {
          WwAttendance.ImageCell cell = arrayOfImageCell[i];

          this.images.add(toImageItem(cell.imageurl));

        }

      }
      else if (paramCheckinData.imagelist != null) {
        byte[][] arrayOfByte = paramCheckinData.imagelist;
        int j = arrayOfByte.length;

        for (i = 0; i < j; i++) {
          byte[] arrayOfByte1 = arrayOfByte[i];

          this.images.add(toImageItem(arrayOfByte1));
        }
      }
    }
  }

  private void loadFromMedia(ArrayList<MediaSendData> paramArrayList) {
    this.images.clear();
    Iterator localIterator = paramArrayList.iterator();
    while (localIterator.hasNext()) {
      MediaSendData localMediaSendData = (MediaSendData)localIterator.next();
      this.images.add(convertMedia(localMediaSendData));
    }
  }

  private void loadFromIntentPaths() {
    this.images.clear();
    String[] paths = getIntent().getStringArrayExtra("INTENT_KEY_IMAGE_DATA");
    String[] arrayOfString1 = paths;
    int i = arrayOfString1.length;

    for (int j = 0; j < i; j++) {
      String str = arrayOfString1[j];

      this.images.add(toImageItemFromPath(str));
    }
  }

  private CustomAlbumEngine.AlbumItem convertMedia(MediaSendData paramMediaSendData) {
    CustomAlbumEngine.AlbumItem temp = new CustomAlbumEngine.AlbumItem();

    temp.mImagePath = paramMediaSendData.getContentPath();
    temp.type = 3;

    return temp;
  }

  private CustomAlbumEngine.AlbumItem toImageItem(byte[] paramArrayOfByte)
  {
    CustomAlbumEngine.AlbumItem temp = new CustomAlbumEngine.AlbumItem();

    // The bytes are decoded with the platform default charset and resolved to a local path through
    // ImageCacheEngine.
    temp.mImagePath = ImageCacheEngine.getInstance().getImagePathByUrl(new String(paramArrayOfByte), false);
    temp.type = 3;

    return temp;
  }

  private CustomAlbumEngine.AlbumItem toImageItemFromPath(String paramString)
  {
    CustomAlbumEngine.AlbumItem temp = new CustomAlbumEngine.AlbumItem();

    temp.mImagePath = paramString;
    temp.type = 3;

    return temp;
  }

  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  @Override
  public void onPageSelected(int paramInt) {
    LogUtil.info("AttendanceImageLookActivity:kross", "onPageSelected:", Integer.valueOf(paramInt));
    this.state.selectedIndex = paramInt;
    updateView();
  }

  @Override
  public void onPageScrollStateChanged(int paramInt)
  {
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
    case 4:
      // -1 is Activity.RESULT_OK. The hardware back key returns the remaining paths, like the
      // top-bar back button, and the key still goes to the superclass afterwards.
      Intent data = new Intent();
      data.putExtra("INTENT_KEY_IMAGE_DATA", collectImagePaths());
      setResult(RESULT_OK, data);
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onTopBarViewButtonClicked(View paramView, int paramInt) {
    Intent localObject;
    switch (paramInt) {
    case 1:
      localObject = new Intent();
      localObject.putExtra("INTENT_KEY_IMAGE_DATA", collectImagePaths());
      setResult(RESULT_OK, localObject);
      finish();
      break;
    case 8:
      LogUtil.info("AttendanceImageLookActivity:kross", "remove index:", Integer.valueOf(this.state.selectedIndex));
      StatisticsUtil.report(78502610, "modify_pic", 1);
      try {
        // For source 1 the engine's shared list is shortened at the same index as the local list,
        // so the two stay aligned and the deletion is visible to the caller.
        if (this.state.dataFrom == 1) {
          AttendanceEngine.getInstance().getMediaSendDataList().remove(this.state.selectedIndex);
        }
        this.images.remove(this.state.selectedIndex);
        this.state.unableDelete = removeFlag(this.state.unableDelete, this.state.selectedIndex); } catch (Exception localException) {
      }
      // Deleting the last image closes the viewer and returns an empty path list.
      if (this.images.size() == 0) {
        localObject = new Intent();
        localObject.putExtra("INTENT_KEY_IMAGE_DATA", collectImagePaths());
        setResult(RESULT_OK, localObject);
        finish();
      } else {
        // The adapter is rebuilt over the shortened list. The selection steps back one image,
        // except at index 0, which now shows the former second image. E.g. deleting index 3 of 5
        // leaves index 2 of 4.
        this.imageAdapter = new AlbumPagerAdapter(this, this.images);
        this.viewPager.setAdapter(this.imageAdapter);

        if (this.state.selectedIndex != 0)
          this.state.selectedIndex -= 1;
        // false jumps to the item without the scroll animation.
        this.viewPager.setCurrentItem(this.state.selectedIndex, false);
        updateView();
      }
    }
  }

  private static boolean[] removeFlag(boolean[] flags, int index)
  {
    if (index >= flags.length) {
      return flags;
    }
    boolean[] result = new boolean[flags.length - 1];
    System.arraycopy(flags, 0, result, 0, index);
    System.arraycopy(flags, index + 1, result, index, flags.length - index - 1);
    return result;
  }

  private ArrayList<String> collectImagePaths()
  {
    ArrayList<String> paths = new ArrayList();
    Iterator<CustomAlbumEngine.AlbumItem> localIterator = this.images.iterator();

    while (localIterator.hasNext()) {
      CustomAlbumEngine.AlbumItem temp = localIterator.next();

      paths.add(temp.mImagePath);
    }
    return paths;
  }

  /**
   * Carries viewer options from the caller through newIntent into the intent extras.
   */
  public static class ImageLookState
  {
    int selectedIndex = 0;

    boolean needDeleteAction = false;

    int dataFrom = 3;

    String[] imageData = new String[0];
    boolean[] unableDelete = new boolean[0];
  }
}
