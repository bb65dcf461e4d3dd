/*
 * Hosts OpenApiDetailFragment in a plain fragment container. start and createIntent pack an app's
 * id, title, icon URL, description, home page, source type and location flag into intent extras.
 * initData creates the fragment, initLayout installs the container layout, and initView passes the
 * launching intent to that fragment. initView therefore relies on initData having run first,
 * because contentFragment is null until then.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.Logger;

public class OpenApiDetailActivity extends SuperActivity {

  /**
   * Created in initData and handed to changeToFragment in initView.
   */
  private SuperFragment contentFragment = null;

  /**
   * The extra keys written here are the same ones the fragment reads from its arguments in
   * initData, so renaming one side breaks the other.
   */
  private static Intent createIntent(Context ctx, int fromType, long open_id, String title,
                                     String icurl, String homePageUrl, String desc, int locationFlag) {
    Logger.d("OpenApiDetailActivity", "start",
            "fromType", fromType, "openId", open_id, "title", title,
            "iconUrl", icurl, "homePageUrl", homePageUrl, "desc", desc, "locationFlag", locationFlag);
    Intent intent = new Intent(ctx, OpenApiDetailActivity.class);
    intent.putExtra("extra_key_open_id", open_id);
    intent.putExtra("extra_key_title", title);
    intent.putExtra("extra_key_icon_url", icurl);
    intent.putExtra("extra_key_description", desc);
    intent.putExtra("extra_key_from_type", fromType);
    intent.putExtra("extra_key_enable_location", locationFlag);
    intent.putExtra("extra_key_app_home_page", homePageUrl);
    return intent;
  }

  public static void start(Context ctx, int fromType, long open_id, String title,
                           String icurl, String homePageUrl, String desc, int locationFlag) {
    // A null context falls back to the application context, so callers without an Activity can
    // still launch the page.
    if (ctx == null) {
      ctx = AppUtils.appContext;
    }

    ctx.startActivity(createIntent(ctx, fromType, open_id, title, icurl, homePageUrl, desc, locationFlag));
  }

  @Override
  public void initData(Context context, AttributeSet attrs) {
    contentFragment = new OpenApiDetailFragment();
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    // The container layout must be set before the base class builds its view, because the fragment
    // is placed into it later in initView.
    setContentView(R.layout.fragment_container);
    return super.initLayout(inflater);
  }

  @Override
  public void initView() {
    // Passes the launching intent along with the fragment, so the extras packed by createIntent
    // reach the fragment.
    changeToFragment(contentFragment, getIntent());
  }
}
