/*
 * Hosts a single FavoriteSearchFragment in a plain container layout. The search keyword and an
 * optional source type are passed in as intent extras, and the activity hands them on to the
 * fragment.
 */
package com.tencent.pb.collectionfile.controller;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.zhengwu.wuhan.R;

public class FavoriteSearchActivity extends SuperActivity {
  @Override
  public View initLayout(LayoutInflater inflater) {
    super.initLayout(inflater);

    setContentView(R.layout.sdk_collection_common_activity_layout);

    // The layout is installed directly through setContentView, so no view is handed back to the
    // base class.
    return null;
  }

  @Override
  public void initView() {
    FavoriteSearchFragment fragment = null;
    // Intents from createIntent always carry KEY_FROM, so this branch runs for them.
    // MyFavoriteActivity.openSearch builds its intent without it, so that path falls to the else
    // branch, and the fragment keeps its default from type of 1.
    if (getIntent().hasExtra(KEY_FROM)) {
      fragment = FavoriteSearchFragment.createWithKeywordAndFrom(getIntent().getStringExtra(KEY_KEYWORD), getIntent().getIntExtra(KEY_FROM, 1));
    } else {
      fragment = FavoriteSearchFragment.createWithKeyword(getIntent().getStringExtra(KEY_KEYWORD));
    }

    fragment.setTabIndex(R.id.fragment_container);
    addFragment(fragment, R.id.fragment_container);
  }

  private final static String KEY_KEYWORD = "intent_key_keyword";
  private final static String KEY_FROM = "intent_key_from";

  /**
   * Both extras are always written, so a null keyword still makes hasExtra(KEY_FROM) true in
   * initView.
   */
  public static Intent createIntent(Context context, String keyword, int from) {
    Intent intent = new Intent();
    intent.setClass(context, FavoriteSearchActivity.class);
    intent.putExtra(KEY_KEYWORD, keyword);
    intent.putExtra(KEY_FROM, from);
    return intent;
  }
}
