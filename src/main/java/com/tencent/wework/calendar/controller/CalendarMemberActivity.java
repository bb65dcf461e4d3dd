/*
 * Lists the colleague calendars the user follows. It lets the user add followers through the
 * contact picker, remove them, and toggle whether each one is shown, individually or all at once.
 * Every change goes to CalendarInfoCache; on success the list is rebuilt from the cache through
 * loadMembers. The allSelected flag tracks whether every member is selected and chooses the label
 * of top-bar button 128. finish posts the calendar-list update topic so the index screen reloads
 * its calendars.
 */
package com.tencent.wework.calendar.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.qmui.widget.dialog.QMUIDialogMenuItemView;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.CalendarInfoCache;
import unnamed.CalendarMember;
import unnamed.CalendarMemberAdapter;
import unnamed.CommonDialog;
import unnamed.SelectFactory;

public class CalendarMemberActivity extends SuperActivity {

  @BindView(R.id.top_bar_view)
  TopBarView mTopBarView;

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  private CalendarMemberAdapter memberAdapter;
  /**
   * True only when every member in the cache is selected; it drives the select-all label.
   */
  private boolean allSelected = false;

  @Override
  public View initLayout(LayoutInflater inflater) {
    setContentView(R.layout.activity_calendar_member);
    return null;
  }

  @Override
  public void initView() {
    // Binding must come before initTopBar and loadMembers, since both touch mTopBarView.
    ButterKnife.bind(this);

    initTopBar();

    // Rows default to full width instead of LinearLayoutManager's wrap-content default.
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this){
      @Override
      public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      }
    });
    // loadMembers also sets the select-all label, so it relies on initTopBar having run first.
    memberAdapter = new CalendarMemberAdapter(this, loadMembers());
    memberAdapter.setListener(new CalendarMemberAdapter.MemberAdapterListener() {
      @Override
      public void onAddClicked() {
        // Above 20 items, a limit dialog is shown instead of opening the picker.
        if(memberAdapter.getItemCount() > 20) {
          new CommonDialog.MessageBuilder(CalendarMemberActivity.this, getString(R.string.calendar_follow_colleague_max_tips))
                  .addAction(R.string.common_ok, new QMUIDialogAction.a() {
                    @Override
                    public void onClick(CommonDialog dialog, int index) {
                      dialog.dismiss();
                    }
                  }).create().show();
        }else {
          // The first getItemCount() - 1 items are passed as already-chosen ids. For example, a
          // count of 5 sends items 0 to 3.
          long[] fixedItemIds = new long[memberAdapter.getItemCount() - 1];
          for(int i = 0;i<memberAdapter.getItemCount() - 1;i++) {
            fixedItemIds[i] = memberAdapter.getItem(i).getUserId();
          }

          SelectFactory.SelectParams params = new SelectFactory.SelectParams();
          params.fixedItemIds = fixedItemIds;
          // Caps picker selection at 20, with the same tip text as the dialog above.
          params.maxSelectCount = 20;
          params.exceedLimitText = getString(R.string.calendar_follow_colleague_max_tips);
          params.filterType = 64;
          params.scene = 128;

          Intent intent = SelectFactory.buildSelectIntent(CalendarMemberActivity.this, params);
          // Request code 100 is matched in onActivityResult.
          CalendarMemberActivity.this.startActivityForResult(intent, 100);
        }
      }

      @Override
      public void onPermissionClicked() {
        Intent intent = CalendarPermissionCtrlActivity.createIntent(CalendarMemberActivity.this);
        CalendarMemberActivity.this.startActivity(intent);
      }

      @Override
      public void onFollowChanged(boolean isChecked, long calendarId) {
        // Unchecking clears allSelected immediately; checking asks the adapter whether every item
        // is now selected.
        if(!isChecked) {
          allSelected = false;
          updateSelectAllButton();
        }else {
          allSelected = memberAdapter.isAllSelected();
          updateSelectAllButton();
        }
        // A single-element pair of arrays, matching the batch form used by toggleSelectAll.
        CalendarInfoCache.getInstance().setFollowingCheck(new long[]{calendarId}, new boolean[]{isChecked});
      }

      @Override
      public void onRemoveClicked(final long calendarId) {
        new CommonDialog.MenuBuilder(CalendarMemberActivity.this)
                .addItem(new QMUIDialogMenuItemView.TextItemView(CalendarMemberActivity.this, getString(R.string.common_remove)), new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    // Removal runs after the menu is dismissed; the list refreshes only if the
                    // cache call succeeds.
                    removeMembers(new long[]{calendarId});
                  }
                }).create().show();
      }
    });
    mRecyclerView.setAdapter(memberAdapter);

    refreshMembers();
  }

  @Override
  public void initData(Context context, AttributeSet attrs) {
    super.initData(context, attrs);
  }

  private ArrayList<CalendarMember> loadMembers() {
    ArrayList<CalendarMember> members = CalendarInfoCache.getInstance().getCalendarMembers();

    //检查是否全选
    allSelected = true;
    // A null or empty list leaves allSelected true.
    if(members != null) {
      for (CalendarMember m : members) {
        if(!m.isSelected()) {
          allSelected = false;
          break;
        }
      }
    }

    updateSelectAllButton();
    return members;
  }

  private void updateSelectAllButton() {
    if(allSelected) {
      // Button 128 switches between "cancel select all" and "select all".
      mTopBarView.setButton(128, 0, R.string.common_cancel_select_all);
    }else {
      mTopBarView.setButton(128, 0, R.string.common_select_all);
    }
  }

  private void initTopBar() {
    mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
    mTopBarView.setButton(2, -1, R.string.calendar_member_title);

    // A placeholder label, replaced by loadMembers once the members are known.
    mTopBarView.setButton(128, 0, R.string.common_select_all);//预先占位
    mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
      @Override
      public void onTopBarViewButtonClicked(View view, int buttonid) {
        switch(buttonid) {
          case 1:
            onBackClick();
            break;
          case 128:
            toggleSelectAll();
            break;
        }
      }
    });
  }

  private void toggleSelectAll() {
    // The flag is flipped and pushed to the adapter before getSelectedIds is read, so the ids
    // reflect the new state. Each id is then sent with the same flag.
    allSelected = !allSelected;
    updateSelectAllButton();
    memberAdapter.setAllSelected(allSelected);

    long[] calIds = memberAdapter.getSelectedIds();
    // A null id array means no cache update is sent.
    if(calIds != null) {
      boolean[] isCheckeds = new boolean[calIds.length];
      for (int i = 0; i < isCheckeds.length; i++) {
        isCheckeds[i] = allSelected;
      }
      CalendarInfoCache.getInstance().setFollowingCheck(calIds, isCheckeds);
    }
  }

  public static Intent createIntent(Activity activity) {
    Intent intent = new Intent(activity, CalendarMemberActivity.class);
    // Asks for no popup animation when this screen opens.
    intent.putExtra("popupAnimation", false);
    return intent;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request 100 is handled, and only on RESULT_OK; a cancelled pick changes nothing.
    switch(requestCode) {
      case 100:
        if(resultCode == RESULT_OK) {
          ContactItem[] contacts = SelectFactory.getSelectedContactItems(data);
          addMembers(contacts);
        }
        break;
    }
  }

  private void addMembers(ContactItem[] contacts) {
    // A null or empty pick sends nothing to the cache.
    if(contacts != null && contacts.length > 0) {
      long[] calenderIds = new long[contacts.length];
      for(int i=0;i<calenderIds.length;i++) {
        // Each contact's item id is sent as the calendar id to follow.
        calenderIds[i] = contacts[i].getItemId();
      }

      CalendarInfoCache.getInstance().addCalendarFollowing2(AccountManager.getVid(), calenderIds, new ICommonCallback() {
        @Override
        public void call(int errCode, long value1, long value2, byte[] data) {
          // On success the member list is reloaded, and a full calendar sync is started with no
          // callback.
          if(errCode == 0) {
            //刷新
            refreshMembers();

            //更新日历列表缓存
            CalendarInfoCache.getInstance().syncAllCalendars(null);
          }else {
            Toast.makeText(CalendarMemberActivity.this, R.string.calendar_follow_add_fail, Toast.LENGTH_LONG).show();
          }
        }
      });
    }
  }

  private void refreshMembers() {
    // Reloads from the cache, which also recomputes allSelected and the button label.
    memberAdapter.updateData(loadMembers());
  }

  private void removeMembers(long[] calenderIds) {
    // On failure a toast is shown and the list is left unchanged.
    CalendarInfoCache.getInstance().cancelCalendarFollowing2(AccountManager.getVid(), calenderIds, new ICommonCallback() {
      @Override
      public void call(int errCode, long value1, long value2, byte[] data) {
        if(errCode == 0) {
          refreshMembers();
        }else {
          Toast.makeText(CalendarMemberActivity.this, R.string.calendar_follow_delete_fail, Toast.LENGTH_LONG).show();
        }
      }
    });
  }

  @Override
  public void finish() {
    super.finish();
    // Posted on every finish, whether or not anything changed; CalendarIndexActivity refreshes on
    // type 100.
    AppUtils.getInstance().postEvent("event_topic_calendar_list_update", 100, 0, 0, null);//通知日历关注列表刷新
  }
}
