/*
 * Hosts the favorites list screen and the top bar above it. The static factories pack the
 * conversation flags and any FavoriteParams into the intent. bindView wires the back button and
 * prepares the empty-view stub. initView sets the title and adds a MyFavoriteListFragment into
 * file_fragment_root in a single transaction. The search button opens FavoriteSearchActivity. That
 * activity is started for a result only when picking for a conversation or a mail, and every
 * activity result is forwarded to the list fragment.
 */
package com.tencent.pb.collectionfile.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.pb.collectionfile.myfile.controller.FilteredListFragment;
import com.tencent.pb.collectionfile.myfile.controller.TransParamActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import unnamed.Logger;
import unnamed.StringUtil3;

public class MyFavoriteActivity extends TransParamActivity implements TopBarView.OnButtonClickedListener {

  /**
   * Optional settings for the list screen. createIntentWithParams copies each one into the intent
   * only when it is set.
   */
  public static class FavoriteParams {
    public String title = null;
    public String emptyMessage = null;
    public int[] filterMessageTypes = null;
    public String filterTypes = null;
    public String callbackTopic = null;
    public FilteredListFragment.SelectForResultBundle selectForResult = null;
  }

  private TopBarView mTopBarView = null;

  private ViewGroup fragmentRoot = null;

  private FragmentManager mFragmentManager = null;

  private SuperFragment listFragment = null;

  EmptyViewStub emptyViewStub = null;

  public static final Intent createIntent(final Context context, boolean fromConv, long convId) {
    // Without params, only the two conversation extras are written.
    return createIntentWithParams(context, fromConv, convId, null);
  }

  public static final Intent createIntentWithParams(final Context context, boolean fromConv, long convId, FavoriteParams params) {
    Intent intent = new Intent(context, MyFavoriteActivity.class);
    intent.putExtra("Extra_Param_FromConv", fromConv);
    intent.putExtra("Extra_Param_ConvId", convId);
    if (params != null) {
      // String fields are written only when StringUtil3.isEmpty rejects them, so readers see a
      // missing extra rather than an empty one.
      if (!StringUtil3.isEmpty(params.title)) {
        intent.putExtra("Extra_Param_Title", params.title);
      }
      if (!StringUtil3.isEmpty(params.emptyMessage)) {
        intent.putExtra("Extra_Param_EmptyMsg", params.emptyMessage);
      }
      // The message-type array is copied as an int-array extra whenever it is non-null, even when
      // it has no elements.
      if (params.filterMessageTypes != null) {
        intent.putExtra("extra_filter_message_type_list", params.filterMessageTypes);
      }
      if (!StringUtil3.isEmpty(params.filterTypes)) {
        intent.putExtra("extra_filter_type_list", params.filterTypes);
      }
      if (!StringUtil3.isEmpty(params.callbackTopic)) {
        intent.putExtra("extra_callback_event_topic", params.callbackTopic);
      }
      if (params.selectForResult != null) {
        intent.putExtra("extra_select_for_result", params.selectForResult);
      }
    }
    return intent;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    setContentView(R.layout.sdk_collection_favorite_root_layout);
    return null;
  }

  @Override
  public void initData(Context ctx, AttributeSet attrs) {
    super.initData(ctx, attrs);
  }

  @Override
  public void bindView() {
    mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
    // Button 1 is the one onTopBarViewButtonClicked maps to exit().
    mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
    mTopBarView.setOnButtonClickedListener(this);
    fragmentRoot = (ViewGroup) findViewById(this, R.id.file_fragment_root);
    emptyViewStub = (EmptyViewStub) findViewById(R.id.list_mask_view);
    // The layout resource is set before inflating, so the default content is applied to the normal
    // empty layout.
    emptyViewStub.trySetLayoutResource(EmptyViewStub.normalLayout);
    emptyViewStub.inflateAndApplyDefault();
  }

  @Override
  public void initView() {

    Intent intent = getIntent();
    if (intent != null) {
      String title = intent.getStringExtra("Extra_Param_Title");
      // A blank or missing title falls back to the default "my favorites" string resource.
      if (StringUtil3.isBlank(title)) {
        mTopBarView.setButton(2, 0, R.string.setting_my_favorite);
      } else {
        mTopBarView.setButton(2, 0, title);
      }
    }

    mFragmentManager = getSupportFragmentManager();

    // If building or committing the transaction throws, the failure is only logged and the screen
    // stays without its list fragment. commitAllowingStateLoss commits even after the activity
    // state has been saved.
    try {
      FragmentTransaction transaction = mFragmentManager.beginTransaction();
      switchPage(transaction);
      transaction.commitAllowingStateLoss();
    } catch (Exception e) {
      Logger.w("MyFavoriteActivity", "Exception switchPage. ", e);
    }
  }

  private void switchPage(FragmentTransaction transaction) {
    // The first call adds the fragment to the container; a later call only resumes the existing
    // instance by hand. attach runs in both cases.
    if (listFragment == null) {
      listFragment = new MyFavoriteListFragment();
      transaction.add(R.id.file_fragment_root, listFragment);
    } else {
      listFragment.onResume();
    }
    transaction.attach(listFragment);
  }

  private void exit() {
    finish();
  }

  @Override
  protected void onStart() {
    super.onStart();
    Logger.d("kadun", "onStart activity", System.currentTimeMillis());
  }

  @Override
  public void onTopBarViewButtonClicked(View view, int buttonId) {

    switch (buttonId) {
      case 1:
        exit();
        break;
      case 16:
        openSearch();
        break;
    }
  }

  private void openSearch() {
    Intent intent = new Intent(this, FavoriteSearchActivity.class);
    intent.putExtra("popupAnimation", true);
    boolean fromConv = getIntent().getBooleanExtra("Extra_Param_FromConv", false);
    intent.putExtra("Extra_Param_FromConv", fromConv);
    boolean fromMail = false;
    // Mail mode is inferred from this activity's own intent, where an activity_request_code extra
    // of 5 marks a mail pick.
    fromMail = getIntent().getIntExtra("activity_request_code", -1) == 5;
    intent.putExtra("Extra_Param_Mail", fromMail);
    // Only conversation and mail picks need a result back, with request code 2.
    // FavoriteSearchFragment finishes with RESULT_OK in exactly those modes.
    if (fromConv || fromMail) {
      startActivityForResult(intent, 2);
    } else {
      startActivity(intent);
    }
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    if (listFragment != null) {
      // Results are passed only to the list fragment, so it receives what the search screen
      // returns for request code 2.
      listFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  public void updateSearchButton(boolean shouldShowSearchButton) {
    // Button 16 is the one that onTopBarViewButtonClicked routes to openSearch.
    if (shouldShowSearchButton) {
      mTopBarView.setButton(16, -1, 0);
    } else {
      mTopBarView.setButton(16, R.drawable.top_bar_search_normal, 0);
    }
  }

  void addToRoot(final View v, final ViewGroup.LayoutParams params) {
    // Both helpers do nothing until bindView has set fragmentRoot.
    if (fragmentRoot != null) {
      fragmentRoot.addView(v, params);
    }
  }

  void removeFromRoot(final View v) {
    if (fragmentRoot != null) {
      fragmentRoot.removeView(v);
    }
  }

  EmptyViewStub getEmptyView() {
    // Falls back to a new stub, not placed in the layout, on every call made before bindView has
    // set the field.
    return emptyViewStub != null ? emptyViewStub : new EmptyViewStub(this);
  }
}
