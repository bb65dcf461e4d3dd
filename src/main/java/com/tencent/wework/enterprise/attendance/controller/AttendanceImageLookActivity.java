/*
 * Shows a swipeable, full-screen pager of attendance images with a "current/total" counter and an
 * optional delete button in the top bar. onCreate fills one list of AlbumItem from one of three
 * sources chosen by an intent int: a serialized CheckinData protobuf, the engine's shared media
 * list, or an array of file paths. The ViewPager adapter wraps that same list, and
 * state.selectedIndex follows page changes so a delete removes the shown item. On back or after
 * the last image is deleted, the remaining image paths are returned as the activity result.
 * Callers build the launch intent through newIntent and an ImageLookState.
 */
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

public class AttendanceImageLookActivity extends SuperActivity
  implements ViewPager.OnPageChangeListener, TopBarView.OnButtonClickedListener
{
  private ViewPager viewPager = null;
  private TopBarView mTopBarView = null;
  private TextView pageDisplay = null;
  private AlbumPagerAdapter imageAdapter = null;
  /**
   * The single list backing the pager; loaders clear and refill it, and delete removes from it
   * directly.
   */
  private ArrayList<CustomAlbumEngine.AlbumItem> images = new ArrayList();
  ImageLookState state = new ImageLookState();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.state.selectedIndex = getIntent().getIntExtra("INTENT_KEY_SELECTED_INDEX", 0);
    this.state.needDeleteAction = getIntent().getBooleanExtra("INTENT_KEY_NEED_DELETE_ACTION", true);
    // If the extra is absent, the ImageLookState default of 3 is kept, which loads from intent
    // paths.
    this.state.dataFrom = getIntent().getIntExtra("INTENT_KEY_DATA_FROM", this.state.dataFrom);
    // One flag per image position; a true flag disables delete for that image in updateView.
    this.state.unableDelete = getIntent().getBooleanArrayExtra("INTENT_KEY_UNABLE_DELETE");
    // Source 2 parses bytes under INTENT_KEY_IMAGE_DATA, 1 reads the engine's list, and 3 reads a
    // string array under the same key; any other value leaves the pager empty.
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
    // The index is zero-based, so the first of three images shows "1/3".
    this.pageDisplay.setText(this.state.selectedIndex + 1 + "/" + this.images.size());
    // Positions past the end of the flag array leave the delete button's enabled state as it was.
    if (this.state.selectedIndex < this.state.unableDelete.length)
      if (this.state.unableDelete[this.state.selectedIndex])
        this.mTopBarView.setButtonEnabled(8, false);
      else
        this.mTopBarView.setButtonEnabled(8, true);
  }

  /**
   * Copies each ImageLookState field into the extra that onCreate reads back, with imageData
   * stored as a string array.
   */
  public static Intent newIntent(Context context, ImageLookState imageLookState)
  {
    Intent intent = new Intent();
    intent.setClass(context, AttendanceImageLookActivity.class);
    intent.putExtra("INTENT_KEY_SELECTED_INDEX", imageLookState.selectedIndex);
    intent.putExtra("INTENT_KEY_NEED_DELETE_ACTION", imageLookState.needDeleteAction);
    intent.putExtra("INTENT_KEY_DATA_FROM", imageLookState.dataFrom);
    intent.putExtra("INTENT_KEY_IMAGE_DATA", imageLookState.imageData);
    intent.putExtra("INTENT_KEY_UNABLE_DELETE", imageLookState.unableDelete);

    return intent;
  }

  private void loadFromCheckinData(WwAttendance.CheckinData checkinData) {
    int i = 0;
    this.images.clear();
    if (checkinData != null)
    {
      // When celllist is present, imagelist is ignored even if set; null data leaves the list
      // empty.
      if (checkinData.celllist != null) {
        WwAttendance.ImageCell[] cells = checkinData.celllist;
        int j = cells.length;

        for (i = 0; i < j; i++) {
          WwAttendance.ImageCell cell = cells[i];

          this.images.add(toImageItem(cell.imageurl));

        }

      }
      else if (checkinData.imagelist != null) {
        byte[][] imageUrls = checkinData.imagelist;
        int j = imageUrls.length;

        for (i = 0; i < j; i++) {
          byte[] imageUrl = imageUrls[i];

          this.images.add(toImageItem(imageUrl));
        }
      }
    }
  }

  private void loadFromMedia(ArrayList<MediaSendData> mediaList) {
    this.images.clear();
    // Items are taken in list order; each keeps only the media content path.
    Iterator iterator = mediaList.iterator();
    while (iterator.hasNext()) {
      MediaSendData media = (MediaSendData)iterator.next();
      this.images.add(convertMedia(media));
    }
  }

  private void loadFromIntentPaths() {
    this.images.clear();
    // Expects a string array under the same key that newIntent fills from
    // imageLookState.imageData.
    String[] paths = getIntent().getStringArrayExtra("INTENT_KEY_IMAGE_DATA");
    int i = paths.length;

    for (int j = 0; j < i; j++) {
      String path = paths[j];

      this.images.add(toImageItemFromPath(path));
    }
  }

  private CustomAlbumEngine.AlbumItem convertMedia(MediaSendData media) {
    CustomAlbumEngine.AlbumItem temp = new CustomAlbumEngine.AlbumItem();

    temp.mImagePath = media.getContentPath();
    temp.type = 3;

    return temp;
  }

  private CustomAlbumEngine.AlbumItem toImageItem(byte[] imageUrl)
  {
    CustomAlbumEngine.AlbumItem temp = new CustomAlbumEngine.AlbumItem();

    // The URL bytes are decoded with the platform default charset, and the item stores the path
    // returned by ImageCacheEngine rather than the URL.
    temp.mImagePath = ImageCacheEngine.getInstance().getImagePathByUrl(new String(imageUrl), false);
    temp.type = 3;

    return temp;
  }

  private CustomAlbumEngine.AlbumItem toImageItemFromPath(String path)
  {
    CustomAlbumEngine.AlbumItem temp = new CustomAlbumEngine.AlbumItem();

    temp.mImagePath = path;
    temp.type = 3;

    return temp;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageSelected(int position) {
    LogUtil.info("AttendanceImageLookActivity:kross", "onPageSelected:", Integer.valueOf(position));
    // Keeps the index that delete and updateView rely on in step with the visible page.
    this.state.selectedIndex = position;
    updateView();
  }

  @Override
  public void onPageScrollStateChanged(int scrollState)
  {
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
    case KeyEvent.KEYCODE_BACK:
      // The hardware back key returns the remaining paths, like the
      // top-bar back button, and the key still goes to the superclass afterwards.
      Intent data = new Intent();
      data.putExtra("INTENT_KEY_IMAGE_DATA", collectImagePaths());
      setResult(RESULT_OK, data);
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onTopBarViewButtonClicked(View view, int buttonId) {
    Intent data;
    switch (buttonId) {
    // Button 1 is the back icon set in initUI; it returns the current paths just as the back key
    // does.
    case 1:
      data = new Intent();
      data.putExtra("INTENT_KEY_IMAGE_DATA", collectImagePaths());
      setResult(RESULT_OK, data);
      finish();
      break;
    case 8:
      LogUtil.info("AttendanceImageLookActivity:kross", "remove index:", Integer.valueOf(this.state.selectedIndex));
      StatisticsUtil.report(78502610, "modify_pic", 1);
      try {
        // For source 1, the same position is also removed from the engine's shared list, so the
        // caller's media list shrinks with the pager.
        if (this.state.dataFrom == 1) {
          AttendanceEngine.getInstance().getMediaSendDataList().remove(this.state.selectedIndex);
        }
        this.images.remove(this.state.selectedIndex);
        // Any exception in these removals is swallowed, and the flow continues to the size check
        // below.
        this.state.unableDelete = removeFlag(this.state.unableDelete, this.state.selectedIndex); } catch (Exception e) {
      }
      // Deleting the last image returns an empty path list and closes the viewer.
      if (this.images.size() == 0) {
        data = new Intent();
        data.putExtra("INTENT_KEY_IMAGE_DATA", collectImagePaths());
        setResult(RESULT_OK, data);
        finish();
      } else {
        // A new adapter is set so the pager reflects the shortened list.
        this.imageAdapter = new AlbumPagerAdapter(this, this.images);
        this.viewPager.setAdapter(this.imageAdapter);

        // The view steps back one page unless it is already at the first: deleting index 2 of
        // three leaves two items and shows index 1, while deleting index 0 stays at 0.
        if (this.state.selectedIndex != 0)
          this.state.selectedIndex -= 1;
        this.viewPager.setCurrentItem(this.state.selectedIndex, false);
        updateView();
      }
    }
  }

  private static boolean[] removeFlag(boolean[] flags, int index)
  {
    // An index outside the flag array leaves it unchanged, matching updateView, which ignores
    // those positions.
    if (index >= flags.length) {
      return flags;
    }
    // Copies the flags before and after the index: for [a, b, c] and index 1, it copies [a], then
    // [c], giving [a, c].
    boolean[] result = new boolean[flags.length - 1];
    System.arraycopy(flags, 0, result, 0, index);
    System.arraycopy(flags, index + 1, result, index, flags.length - index - 1);
    return result;
  }

  private ArrayList<String> collectImagePaths()
  {
    // Paths follow pager order and form the INTENT_KEY_IMAGE_DATA result for every exit path.
    ArrayList<String> paths = new ArrayList();
    Iterator<CustomAlbumEngine.AlbumItem> iterator = this.images.iterator();

    while (iterator.hasNext()) {
      CustomAlbumEngine.AlbumItem temp = iterator.next();

      paths.add(temp.mImagePath);
    }
    return paths;
  }

  public static class ImageLookState
  {
    int selectedIndex = 0;

    boolean needDeleteAction = false;

    /**
     * Default 3 selects the path-array source in onCreate.
     */
    int dataFrom = 3;

    String[] imageData = new String[0];
    /**
     * An empty array means no image has delete disabled.
     */
    boolean[] unableDelete = new boolean[0];
  }
}
