/*
 * Shows a row of attendee avatars for a multi-person call, with a waiting-dot view taking the last
 * slot when members don't fit. bindView finds the views, registers a size listener and computes
 * from the screen width how many avatars fit. updateView then reads the attendee names and
 * rebuilds the row only when the list differs from the last one drawn. The size listener can lower
 * the cap to 8 and force a redraw, and member-change events also redraw.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.tencent.wework.multitalk.view.WaitingDotView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AttendeeViewModel
        implements ViewBinder {
    private ConvStateModel meetingState;
    /**
     * Static and shared by all instances, and overwritten from the screen width on every bindView,
     * so the resource value holds only until the first bind.
     */
    private static int maxVisibleCount = AppUtils.getInteger2(R.integer.voip_attendee_max_count);
    private static final int attendeeSize = AppUtils.getDimensionPixelSize2(R.dimen.voip_cell_attendee);
    private static final int attendeeGap = AppUtils.getDimensionPixelSize2(R.dimen.voip_cell_attendee_gap);
    private static final int attendeeGapVertical = AppUtils.getDimensionPixelSize2(R.dimen.voip_cell_attendee_gap_v);
    private LinearLayout avatarLayout;
    private WaitingDotView dotView;
    private View rootView;
    /**
     * Last drawn name list; matching it skips a redraw, and replacing it with an empty list forces
     * the next updateView to rebuild.
     */
    private List<String> memberNames = new ArrayList();
    /**
     * Per-instance cap, lowered to 8 by the size listener when the row grows too tall.
     */
    private int avatarLimit = maxVisibleCount;
    private ViewUtil.SizeChangeListener layoutListener = new ViewUtil.SizeChangeListener() {
        public void onSizeChanged2(int oldValue, int newValue) {
            DisplayMetrics dm = ScreenViewUtil.getDisplayMetrics();

            int offset = AppUtils.dip2px(180.0F);
            int aviodHeight = AppUtils.dip2px(100.0F);
            int min = AppUtils.dip2px(332.0F);
            // Allowed height is the screen height minus 180, 100 and 332 dp. At 2 px per dp on a
            // 2000 px screen, max = 2000 - 360 - 200 - 664 = 776 px.
            int max = dm.heightPixels - offset - aviodHeight - min;

            LogUtil.warn("VoipAttendeeViewModel", "onPostViewMeasured displayMetrics.heightPixels: ", Integer.valueOf(dm.heightPixels), " max: ", Integer.valueOf(max), " h: ", Integer.valueOf(newValue));
            // The != 8 guard lowers the limit once, so later size changes don't reset and redraw
            // again.
            if ((newValue > max) && (AttendeeViewModel.this.avatarLimit != 8)) {
                AttendeeViewModel.this.avatarLimit = 8;
                // Clearing the cached names defeats the equality check in updateView, so the row
                // is rebuilt under the new limit.
                AttendeeViewModel.this.memberNames = new ArrayList();
                updateView();
            }
        }
    };

    public void bind(View view) {
        bindView((ViewGroup) view);
    }

    public AttendeeViewModel(ConvStateModel meetingState) {
        this.meetingState = meetingState;
    }

    public void bindView(ViewGroup view) {
        if (view == null) {
            return;
        }
        this.rootView = view;
        this.avatarLayout = ((LinearLayout) view.findViewById(R.id.voip_attendee_avatar));
        this.dotView = ((WaitingDotView) view.findViewById(R.id.voip_attendee_dot));
        this.dotView.setDotSize(AppUtils.dip2px(4.0F));
        this.dotView.setDotPadding(AppUtils.dip2px(3.0F));

        ViewUtil.addSizeChangeListener(this.avatarLayout, this.layoutListener);
        DisplayMetrics dm = ScreenViewUtil.getDisplayMetrics();
        // Counts the avatars that fit after a 30 dp margin and one avatar, each taking its size
        // plus one gap. For a 1080 px width, 90 px margin, size 120 and gap 12: (1080 - 90 - 120)
        // / 132 = 6.
        maxVisibleCount = (dm.widthPixels - AppUtils.dip2px(30.0F) - attendeeSize) / (attendeeSize + attendeeGap);

        updateView();
    }

    public void updateView() {
        if ((this.rootView == null) || (this.avatarLayout == null)) {
            return;
        }

        String[] memberNameList = this.meetingState.getAttendeeList(false, true);
        if ((this.meetingState.isMultiTalk()) && (memberNameList.length > 0)) {
            this.rootView.setVisibility(View.VISIBLE);
            this.rootView.setVisibility(View.VISIBLE);

            List<String> currentMemberList = Arrays.asList(memberNameList);

            if (this.memberNames.equals(currentMemberList)) {
                return;
            }

            this.memberNames = currentMemberList;

            this.avatarLayout.setOrientation(LinearLayout.HORIZONTAL);

            // On overflow, limit-1 avatars are shown and the dots take the last slot.
            // For example, 8 members with max 6 show 5 avatars plus dots.
            int limit = Math.min(maxVisibleCount, this.avatarLimit);
            if (memberNameList.length > limit) {
                this.dotView.setVisibility(View.VISIBLE);
                fillAvatars(this.avatarLayout, memberNameList, 0, limit - 1);
            } else {
                this.dotView.setVisibility(View.GONE);
                fillAvatars(this.avatarLayout, memberNameList, 0, memberNameList.length);
            }
        } else {
            // INVISIBLE rather than GONE keeps the row's space in the layout for one-to-one calls
            // or an empty list.
            this.rootView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Grows or shrinks the layout to exactly count children, reusing existing avatar views and
     * removing extras from the front, then gives child i the name at start + i. Callers here pass
     * start 0, so the first count names fill the children in order.
     */
    private void fillAvatars(LinearLayout layout, String[] memberList, int start, int count) {
        int childCount = layout.getChildCount();

        if (childCount > count) {
            layout.removeViews(0, childCount - count);
        } else {
            int need = count - childCount;

            for (int i = 0; i < need; i++) {
                layout.addView(newAvatarView());
            }
        }

        for (int i = 0; (i + start < count) && (i + start < memberList.length); i++) {
            childCount = i + start;
            String v = memberList[childCount];
            PhotoImageView imageView = (PhotoImageView) layout.getChildAt(i);
            imageView.setContact(v);
        }
    }

    private PhotoImageView newAvatarView() {
        PhotoImageView imageView = new PhotoImageView(this.avatarLayout.getContext());
        // Each avatar is a fixed square with the gap as its margin on both sides, so neighbours
        // sit two gaps apart.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(attendeeSize, attendeeSize);
        ((LinearLayout.LayoutParams) params).leftMargin = attendeeGap;
        ((LinearLayout.LayoutParams) params).rightMargin = attendeeGap;
        imageView.setLayoutParams(params);
        return imageView;
    }

    public void onVoipEvent(VoipEvent event) {
        // Only member changes redraw; other events leave the row as it is.
        if (VoipEvent.STATE_MEMBER_CHANGE == event)
            updateView();
    }
}
