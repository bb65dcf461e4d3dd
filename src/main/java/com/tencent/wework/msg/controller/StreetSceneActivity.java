/*
 * Shows a street-view panorama for a location handed over in an Intent, under a top bar whose back
 * button closes the screen. createIntent packs a LocationListManager.LocationData into the Intent,
 * and onCreate reads it back with fromIntent and points the panorama at its latitude and
 * longitude. The panorama change and finish callbacks only write verbose log lines.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.tencentmap.streetviewsdk.StreetViewPanorama;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaView;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.LocationListManager;
import unnamed.LogUtil;

public class StreetSceneActivity extends SuperActivity implements StreetViewPanorama.OnStreetViewPanoramaChangeListener, StreetViewPanorama.OnStreetViewPanoramaFinishListner, TopBarView.OnButtonClickedListener
{
  private TopBarView mTopBarView = null;
  private StreetViewPanoramaView panoramaView = null;
  private StreetViewPanorama streetViewPanorama = null;
  private LocationListManager.LocationData sceneParam = null;
  
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.street_scene_activity);
    // Reads back what createIntent stored with putToIntent; its latitude and longitude drive
    // setPosition a few lines below.
    this.sceneParam = LocationListManager.LocationData.fromIntent(getIntent());
    // Runs before getStreetViewPanorama because initUI is where panoramaView is looked up.
    initUI();
    this.streetViewPanorama = this.panoramaView.getStreetViewPanorama();
    this.streetViewPanorama.setPosition(this.sceneParam.getLatitude(), this.sceneParam.getLongitude());
    this.streetViewPanorama.setOnStreetViewPanoramaChangeListener(this);
    this.streetViewPanorama.setOnStreetViewPanoramaFinishListener(this);
  }
  
  private void initUI()
  {
    this.panoramaView = ((StreetViewPanoramaView)findViewById(R.id.panorama_view));
    this.mTopBarView = ((TopBarView)findViewById(R.id.top_bar_view));
    this.mTopBarView.setOnButtonClickedListener(this);
    // Button 1 gets the back icon, and onTopBarViewButtonClicked finishes the activity when button
    // 1 is pressed.
    this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
    this.mTopBarView.setButton(2, 0, "腾讯地图");
  }
  
  public static Intent createIntent(Context paramContext, LocationListManager.LocationData paramLocationData)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(paramContext, StreetSceneActivity.class);
    paramLocationData.putToIntent(localIntent);
    return localIntent;
  }
  
  public void OnStreetViewPanoramaFinish(boolean paramBoolean)
  {
    LogUtil.v("StreetSceneActivity:tmorgan", "OnStreetViewPanoramaFinish: " + paramBoolean);
  }
  
  public void onStreetViewPanoramaChange(String paramString)
  {
    LogUtil.v("StreetSceneActivity:tmorgan", "onStreetViewPanoramaChange: " + paramString);
  }
  
  public void onTopBarViewButtonClicked(View paramView, int paramInt)
  {
    switch (paramInt)
    {
    case 1: 
      finish();
      break;
    default: 
      break;
    }
  }
}
