/*
 * Binds CustomAlbumActivity's view fields to views found under a source view, and later clears
 * them. The constructor assigns each field through ViewFinder using a resource id, a field
 * description for messages and, for all but the shadow frame, the expected widget class. unbind
 * nulls the same fields and drops the target, so a second call throws IllegalStateException.
 */
package com.tencent.wework.msg.controller;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.views.SimpleCheckItemView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class CustomAlbumActivity_ViewBinding<T extends CustomAlbumActivity> implements Unbinder {
  
  /**
   * Holds the activity whose fields are bound; unbind sets it to null to mark the bindings as
   * cleared.
   */
  protected T target;
  
  /**
   * Source must be the view that contains every listed id, since each lookup goes through the
   * required-view helpers.
   */
  public CustomAlbumActivity_ViewBinding(T target, View source) {
    this.target = target;
    
    target.mTopBarView = ViewFinder.findRequiredViewAsType(source, R.id.top_bar_view, "field 'mTopBarView'", TopBarView.class);
    target.mAlbumGridView = ViewFinder.findRequiredViewAsType(source, R.id.album_grid_view, "field 'mAlbumGridView'", GridView.class);
    target.mImgAndVideoText = ViewFinder.findRequiredViewAsType(source, R.id.img_video_text, "field 'mImgAndVideoText'", TextView.class);
    target.mImgAndVideoIcon = ViewFinder.findRequiredViewAsType(source, R.id.img_video_icon, "field 'mImgAndVideoIcon'", ImageView.class);
    target.mCheckOriginBox = ViewFinder.findRequiredViewAsType(source, R.id.check_origin_box, "field 'mCheckOriginBox'",
        SimpleCheckItemView.class);
    target.mCheckFireBox = ViewFinder.findRequiredViewAsType(source, R.id.check_fire_box, "field 'mCheckFireBox'",
        SimpleCheckItemView.class);
    target.mPreviewText = ViewFinder.findRequiredViewAsType(source, R.id.preview_text, "field 'mPreviewText'", TextView.class);
    target.mAlbumBucketList = ViewFinder.findRequiredViewAsType(source, R.id.album_bucket_list_view, "field 'mAlbumBucketList'",
        SuperListView.class);
    // Looked up as a plain View with no class to cast to.
    target.mShadowFrameView = ViewFinder.findRequiredView(source, R.id.shadow_frame_view, "field 'mShadowFrameView'");
  }
  
  @Override
  public void unbind() {
    T target = this.target;
    // This guard stops a second unbind; otherwise it would write into a target that is already
    // released.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    
    target.mTopBarView = null;
    target.mAlbumGridView = null;
    target.mImgAndVideoText = null;
    target.mImgAndVideoIcon = null;
    target.mCheckOriginBox = null;
    target.mCheckFireBox = null;
    target.mPreviewText = null;
    target.mAlbumBucketList = null;
    target.mShadowFrameView = null;
    
    // Clearing this last lets the guard above detect a repeated call.
    this.target = null;
  }
}
