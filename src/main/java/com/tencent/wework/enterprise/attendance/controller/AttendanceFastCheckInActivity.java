/*
 * Shows a pop-up fast check-in screen that hosts an AttendanceFragment in fast check-in mode, and
 * records which kind of prompt opened it: PUSH or LOCAL. onCreate reads the launch state from the
 * intent, adds the fragment (or reuses a restored one), and wires it to the base activity's tick
 * and location listeners. While the screen is resumed, the engine's fast-check-in local flag is
 * true; it is cleared again in onDestroy. Closing via the close button or the back key reports
 * statistics, finishes with a slide animation, and may mark this check-in so no further fast
 * check-in is needed.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.zhengwu.wuhan.R;

import unnamed.CheckinUtils;
import android.support.v4.app.FragmentTransaction;
import unnamed.LogUtil;
import unnamed.NextCheckInState;

public class AttendanceFastCheckInActivity extends AttendanceBaseActivity
    implements View.OnClickListener
{
  /**
   * Holds the launch parameters and the prompt type; both are read again by submitFastCheckIn and
   * the statistics methods after onCreate.
   */
  private CheckInState checkInState = new CheckInState();
  private CloseButtonHolder views = new CloseButtonHolder();
  private AttendanceFragment fragment = null;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    try {
      // Parsed once here for later use in submitFastCheckIn; the fragment below receives its own
      // copy, parsed again from the same intent.
      this.checkInState.launchParams = NextCheckInState.fromIntent(getIntent());
      // Replaces the LOCAL default in CheckInState with whatever the intent carries, so every
      // later switch on the type follows the launcher's choice.
      this.checkInState.checkInType = ((AttendanceEngine.FastCheckInType)getIntent().getSerializableExtra("KEY_FAST_CHECK_IN_TYPE"));

      setContentView(R.layout.activity_fast_check_in);

      this.views.closeButton = findViewById(com.tencent.R.id.close);
      this.views.closeButton.setOnClickListener(this);

      // The fragment is configured as mode 1 with fastCheckIn set, and receives both the next
      // check-in state and the prompt type.
      AttendanceFragment.CheckInParams params = new AttendanceFragment.CheckInParams();
      params.mode = 1;
      params.fastCheckIn = true;
      params.nextCheckInState = NextCheckInState.fromIntent(getIntent());
      params.fastCheckInType = this.checkInState.checkInType;
      this.fragment = restoredFragment(savedInstanceState);
      // A fragment is created and committed only when restoredFragment returned none; otherwise
      // the restored instance is kept without a second transaction.
      if (this.fragment == null) {
        this.fragment = AttendanceFragment.newInstance(params);

        FragmentTransaction transition = getSupportFragmentManager().beginTransaction();
        transition.add(R.id.fragment_container, this.fragment);

        transition.attach(this.fragment);

        transition.commit();
      }
      // Runs on both the new and the restored path, so the fragment receives ticks and location
      // updates either way.
      addTickListener(this.fragment);
      addLocationListener(this.fragment);

      // Only a PUSH prompt requests a location immediately; LOCAL and any other type wait for
      // existing listeners.
      switch (this.checkInState.checkInType) {
      case PUSH:
        requestLocation();

        break;
      default:
        break;
      }

      adjustSystemStatusBar(Boolean.valueOf(false), Integer.valueOf(getResources().getColor(R.color.attendance_gray_2)), Boolean.valueOf(true));

      overridePendingTransition(R.anim.activity_slide_in_up, R.anim.activity_slide_out_down);
    }
    catch (Throwable e)
    {
      // Any failure during setup is only logged with its message, and the activity stays open in
      // whatever state it reached.
      LogUtil.warn("AttendanceFastCheckInActivity:kross", "onCreate err", e.getMessage());
    }
  }

  @Override
  protected void onDestroy()
  {
    // Paired with onResume: the flag is true only between a resume and the destruction of this
    // screen.
    AttendanceEngine.getInstance().setFastCheckInLocalFlag(false);

    clearLocationListeners();

    super.onDestroy();
  }

  @Override
  protected void onResume()
  {
    super.onResume();

    AttendanceEngine.getInstance().setFastCheckInLocalFlag(true);

    reportPopStatistics();
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId()) {
    case com.tencent.R.id.close:
      // Marks the check-in before finishing so the key is recorded even though the screen closes
      // at once.
      submitFastCheckIn();
      reportCloseStatistics();
      finish();
      overridePendingTransition(R.anim.activity_slide_in_up, R.anim.activity_slide_out_down);
      break;
    default:
      break;
    }
  }

  private void submitFastCheckIn()
  {
    // On-duty check-ins are marked only when the prompt was LOCAL, while off-duty check-ins are
    // marked for any prompt type; other check-in types are never marked. The key combines timeline
    // id, check-in type and corrected check-in time.
    if (CheckinUtils.isOnDutyType(this.checkInState.launchParams.checkInType)) {
      if (this.checkInState.checkInType == AttendanceEngine.FastCheckInType.LOCAL) {
        AttendanceEngine.getInstance().markCheckInNoNeedFastCheckIn(AttendanceEngine.getInstance().buildFastCheckInKey(this.checkInState.launchParams.timelineId, this.checkInState.launchParams.checkInType, this.checkInState.launchParams.correctCheckInTime));
      }
    }
    else if (CheckinUtils.isOffDutyType(this.checkInState.launchParams.checkInType))
      AttendanceEngine.getInstance().markCheckInNoNeedFastCheckIn(AttendanceEngine.getInstance().buildFastCheckInKey(this.checkInState.launchParams.timelineId, this.checkInState.launchParams.checkInType, this.checkInState.launchParams.correctCheckInTime));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Key code 4 is the Android back key; handling it here returns true, so the superclass never
    // sees it. Other keys are passed through.
    boolean retVal = true;
    switch (keyCode)
    {
    case 4:
      LogUtil.info("AttendanceFastCheckInActivity:kross", "onKeyDown user click back button");

      reportCloseStatistics();

      finish();

      overridePendingTransition(R.anim.activity_slide_in_up, R.anim.activity_slide_out_down);

      submitFastCheckIn();

      break;
    default:
      retVal = super.onKeyDown(keyCode, event);
    }

    return retVal;
  }

  private void reportCloseStatistics()
  {
    switch (this.checkInState.checkInType)
    {
    case PUSH:
      StatisticsUtil.report(78502610, "attendance_checkin_autopushclose", 1);

      break;
    case LOCAL:
      StatisticsUtil.report(78502610, "attendance_checkin_autozdclose", 1);
      break;
    default:
      break;
    }
  }

  private void reportPopStatistics()
  {
    switch (this.checkInState.checkInType)
    {
    case PUSH:
      StatisticsUtil.report(78502610, "attendance_checkin_autopushpop", 1);

      break;
    case LOCAL:
      StatisticsUtil.report(78502610, "attendance_checkin_autozdpop", 1);
      break;
    default:
      break;
    }
  }

  public static final class CheckInState
  {
    public NextCheckInState launchParams = null;
    /**
     * Stays LOCAL only until onCreate overwrites it from the intent.
     */
    public AttendanceEngine.FastCheckInType checkInType = AttendanceEngine.FastCheckInType.LOCAL;
  }

  static final class CloseButtonHolder
  {
    View closeButton;

    private CloseButtonHolder() {}
  }
}
