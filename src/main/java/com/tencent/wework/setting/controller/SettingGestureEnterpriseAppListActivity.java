/*
 * Lists the apps held by EnterpriseAppSortHelper in mode 1 in a vertical RecyclerView, or shows an
 * empty view when there are none. The helper's listener calls refreshView on each data refresh,
 * and onResume asks OpenApiEngine.syncCorpAppDetail for fresh app details. initView creates the
 * adapter before the data source because refreshView writes into that adapter.
 */
package com.tencent.wework.setting.controller;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.AppContext;
import unnamed.OpenApiEngine;
import unnamed.BaseAppAdapter;
import unnamed.EnterpriseAppAdapter2;
import unnamed.EnterpriseAppBaseHelper;
import unnamed.EnterpriseAppSortHelper;
import unnamed.LayoutUtil;
import unnamed.Logger2;

public class SettingGestureEnterpriseAppListActivity extends SuperActivity
{
  private TopBarView mTopBarView = null;

  private RecyclerView appRecyclerView;

  private EmptyView blankView;

  private BaseAppAdapter appListAdapter;

  private EnterpriseAppSortHelper enterpriseAppDataSource;

  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    setContentView(R.layout.enterprise_app_main_layout);
    return null;
  }

  public void bindView()
  {
    mTopBarView = ((TopBarView)findViewById(R.id.top_bar_view));

    appRecyclerView = ((RecyclerView)findViewById(R.id.app_recycler_view));

    blankView = ((EmptyView)findViewById(R.id.app_blank_view));
  }

  public void initView()
  {
    // Must come before initAppDataSource: its listener calls refreshView, which uses
    // appListAdapter.
    setupRecyclerView();

    initAppDataSource();

    setupTopBar();
  }

  private void setupTopBar()
  {
    mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
    mTopBarView.setButton(2, 0, R.string.setting_gestures_password_open_app_list);
    mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener()
    {
      public void onTopBarViewButtonClicked(View paramView, int paramInt)
      {
        switch (paramInt)
        {
        default:
          return;
        case 1:
        }

        SettingGestureEnterpriseAppListActivity.this.finish();
      }
    });
  }

  private void initAppDataSource()
  {
    enterpriseAppDataSource = new EnterpriseAppSortHelper(new EnterpriseAppBaseHelper.AppDataListener()
    {
      public void onDataRefreshed(boolean paramBoolean)
      {
        Logger2.log(Log.INFO, "SuperActivity", "onEnterpriseAppDataChanged, changed: " + paramBoolean);
        refreshView();
      }
    });
    // Same load sequence as the count in SettingGestureConfigActivity: onDataChanged(false), then
    // setMode(1).
    enterpriseAppDataSource.onDataChanged(false);
    enterpriseAppDataSource.setMode(1);
  }

  public void onResume()
  {
    super.onResume();
    // Redraws existing rows at once; new data reaches the list later through the listener once the
    // sync completes.
    appListAdapter.notifyDataSetChanged();
    refreshAppData();
  }

  private void refreshAppData()
  {
    OpenApiEngine.syncCorpAppDetail();
  }

  public void refreshView()
  {
    // The empty check reads getDisplayApps, while the adapter is filled from getSendAuthApps of
    // the same helper.
    if (AppContext.isEmpty(enterpriseAppDataSource.getDisplayApps()))
    {
      LayoutUtil.hide(appRecyclerView);
      LayoutUtil.show(blankView);
    }
    else
    {
      LayoutUtil.hide(blankView);
      LayoutUtil.show(appRecyclerView);

      appListAdapter.setData(enterpriseAppDataSource.getSendAuthApps(), true);
    }
  }

  protected void onDestroy()
  {
    super.onDestroy();
  }

  private void setupRecyclerView()
  {
    // Logged under the "SuperActivity" tag.
    Log.d("SuperActivity", "updateAppItemGroupPresent change to linear");
    appListAdapter = new EnterpriseAppAdapter2(this);
    appRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    appRecyclerView.setAdapter(appListAdapter);
  }
}
