/*
 * Shows one favorite in MyFavoriteItemDetailFragment. The item comes from FavoriteManager's
 * selected entity, which FavoriteSearchFragment sets before opening an item; launch only adds a
 * local-id extra. When nothing is selected the activity finishes. Activity results are passed on
 * to the detail fragment.
 */
package com.tencent.pb.collectionfile.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.zhengwu.wuhan.R;

import unnamed.CollectionEntity;
import unnamed.FavoriteManager;

public class MyFavoriteItemDetailActivity extends SuperActivity {

  /**
   * Set only in initData, from the manager's current selection.
   */
  public CollectionEntity favoriteItem = null;

  private SuperFragment detailFragment = null;

  @Override
  public void initData(Context ctx, AttributeSet attrs) {
    super.initData(ctx, attrs);

    favoriteItem = FavoriteManager.getInstance().getSelectedEntity();

    if (favoriteItem == null) {
      finish();
    } else {
      SuperFragment f = new MyFavoriteItemDetailFragment();

      if (f != null) {
        detailFragment = f;
      }
    }
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    View v = super.initLayout(inflater);
    setContentView(R.layout.fragment_container);
    return v;
  }

  @Override
  public void initView() {
    super.initView();
    // The activity's own intent is handed to the fragment, so extras such as detail_entity_localid
    // reach it.
    changeToFragment(detailFragment, this.getIntent());
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (detailFragment != null) {
      detailFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  public static void launch(final Context context, long localId) {
    Intent intent = new Intent(context, MyFavoriteItemDetailActivity.class);
    // The new-task flag lets launch start the activity from a Context that is not an Activity,
    // which Android otherwise refuses.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction("com.tencent.pb.collectionfile.controller.favoritedetail");
    intent.putExtra("detail_entity_localid", localId);
    context.startActivity(intent);
  }
}
