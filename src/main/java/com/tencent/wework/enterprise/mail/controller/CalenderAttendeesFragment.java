/*
 * Shows a calendar event's organizer and attendees as a scrollable list under a top bar with a
 * back button. setCalendar appends the organizer first, then each attendee whose email has not
 * been seen yet, to mData and tells the anonymous adapter to refresh. The adapter takes its row
 * count and rows from mData. Each row shows a name, an email, a section heading on the first two
 * rows, and an avatar whose URL is fetched asynchronously from the mail service using the email
 * and a density-based pixel size. The list view is given the adapter in onCreateView.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.GetAvatarUrlCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseListAdapter;
import unnamed.StringUtils;

public class CalenderAttendeesFragment extends SuperFragment implements TopBarView.OnButtonClickedListener {

    private SuperListView attendeeList;
    /**
     * Pixel radius read once when the fragment is constructed and applied to an avatar each time
     * it is reloaded.
     */
    protected int roundCornerRadius = AppUtils.getDimensionPixelSize2(R.dimen.message_item_image_round_corner_radius);

    /**
     * Rows in display order; setCalendar appends to it. When an organizer is present it lands at
     * index 0, which bindView labels with the organizer heading.
     */
    private List<WwMail.Calendar.Attendee> mData = new ArrayList<WwMail.Calendar.Attendee>();

    private BaseListAdapter adapter = new BaseListAdapter(getActivity()) {

        @Override
        public Object getItem(int i) {
            return getAttendee(i);
        }

        @Override
        protected View createView(int viewIndex, ViewGroup parent, int viewMode) {
            View view = LayoutInflater.from(CalenderAttendeesFragment.this.getActivity()).inflate(R.layout.calender_attendee_item_layout, null);
            AttendeeViewHolder holder = new AttendeeViewHolder();

            holder.avatarView = (PhotoImageView) view.findViewById(R.id.PhotoView);
            holder.nameView = (CommonExternalContactDisplayView) view.findViewById(R.id.tv_main);
            holder.emailView = (EmojiconTextView) view.findViewById(R.id.tv_detail);
            holder.divider = view.findViewById(R.id.top_divider);
            holder.bottomDivider = view.findViewById(R.id.top_bottom);
            holder.headView = (EmojiconTextView)view.findViewById(R.id.tv_head);
            // Storing the holder on the view lets bindView reuse the looked-up children when the
            // list recycles this row.
            view.setTag(holder);
            return view;
        }

        @Override
        protected void bindView(View view, int position, int viewMode) {
            final AttendeeViewHolder holder = (AttendeeViewHolder)view.getTag();

            WwMail.Calendar.Attendee attendee = getAttendee(position);
            // A row with no holder or no attendee is hidden instead of showing stale data.
            if(holder == null || attendee == null){
                view.setVisibility(View.GONE);
                return;
            }
            final String email = StringUtils.asString(attendee.email);
            holder.nameView.setText(StringUtils.asString(attendee.name));
            holder.emailView.setText(email);
            // Position 0 gets the organizer heading, position 1 the attendees heading, and later
            // rows none, so each heading appears once at the top of its section.
            if(position == 0){
                holder.headView.setText(AppUtils.getString(R.string.calender_attendees_orgnizer));
                holder.headView.setVisibility(View.VISIBLE);
            }else if(position == 1){
                holder.headView.setText(AppUtils.getString(R.string.calender_attendees_title));
                holder.headView.setVisibility(View.VISIBLE);
            }else{
                holder.headView.setVisibility(View.GONE);
            }
            if(position <= 1){
                holder.divider.setVisibility(View.GONE);
            }else{
                holder.divider.setVisibility(View.GONE);
            }
            // Only the first row hides its bottom divider.
            if(position < 1){
                holder.bottomDivider.setVisibility(View.GONE);
            }else{
                holder.bottomDivider.setVisibility(View.VISIBLE);
            }
            // Reload the avatar only when the view is not already showing this address
            if (!email.equals(holder.avatarView.getTag(R.id.image_loader_tag))) {
                // The image and its tag are cleared first so a recycled row does not keep the
                // previous attendee's avatar, and the check above cannot match while the new
                // request is pending.
                holder.avatarView.clearImage();
                holder.avatarView.setTag(R.id.image_loader_tag, null);
                holder.avatarView.setRoundedCornerMode(true, roundCornerRadius);

                int avatarSize = getMailAvatarSize();
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().getAvatarUrl(email, avatarSize, new GetAvatarUrlCallback() {
                    @Override
                    public void onResult(int errCode, final String url) {
                        // The callback can arrive after this view has been rebound to another
                        // attendee. Comparing the row's current email text with the captured email
                        // drops such stale results.
                        if (!email.equals(String.valueOf(holder.emailView.getText()))) {
                            return;
                        }
                        holder.avatarView.setImage(url, R.drawable.contact_avatar_default, true, true);
                        // Recording the email lets later binds of the same address skip the
                        // reload.
                        holder.avatarView.setTag(R.id.image_loader_tag, email);
                    }
                });
            }
        }

        public WwMail.Calendar.Attendee getAttendee(int position){
            // Negative positions yield null, which bindView treats as an empty row.
            if(position >= 0 && position <= mData.size()){
                return mData.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.calender_attendees_layout, null);
        setTopBar((TopBarView)mRootView.findViewById(R.id.top_bar_view));
        getTopBar().setButton(1, R.drawable.top_bar_back_normal, 0);
        getTopBar().setButton(2, 0, R.string.calender_attendees_title);
        getTopBar().setButton(8, 0, 0);
        getTopBar().setOnButtonClickedListener(this);
        attendeeList = (SuperListView)mRootView.findViewById(R.id.attendees_list);
        attendeeList.setAdapter(adapter);

        return mRootView;
    }

    public void setCalendar(WwMail.Calendar calendar){
        if(calendar == null){
            return;
        }
        // With neither an organizer nor any attendees there is nothing to show, so the list is
        // left unchanged.
        if(calendar.organizer == null && AppUtils.isEmpty3(calendar.attendees)){
            return;
        }
        // Emails already added, compared as StringUtils.asString values. The organizer's email is
        // added first, so an attendee entry repeating it is skipped. Example: organizer a@x and
        // attendees [a@x, b@x, b@x] give two rows, a@x and b@x.
        HashSet<String> uniqeAttendee =  new HashSet<String>();
        if(calendar.organizer != null){
            // The organizer is copied into a new Attendee carrying only its name and email.
            WwMail.Calendar.Attendee attendee = new WwMail.Calendar.Attendee();
            attendee.name = calendar.organizer.name;
            attendee.email = calendar.organizer.email;

            mData.add(attendee);
            uniqeAttendee.add(StringUtils.asString(calendar.organizer.email));

        }
        if(calendar.attendees != null){
            String email = null;
            for(WwMail.Calendar.Attendee attendee:calendar.attendees){
                if(attendee == null){
                    continue;
                }
                email = StringUtils.asString(attendee.email);
                // The first occurrence of an email wins and later duplicates are skipped.
                if(!uniqeAttendee.contains(email)){
                    uniqeAttendee.add(email);
                    mData.add(attendee);
                }
            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Only button 1, given the back drawable in onCreateView, triggers an action.
        switch (buttonId){
            case 1:
                onBackClick();
                break;
            default:
                break;
        }
    }

    /**
     * Maps screen density to the avatar size sent to the mail service. Density at or below 1 gives
     * 64, exactly 1.5 gives 80, and 3 or more gives 160. Everything else, such as 2.0 or 1.3,
     * gives 100.
     */
    private int getMailAvatarSize() {
        int mailAvatarSize;
        float density = AppUtils.getDensity();
        if (density <= 1) {
            mailAvatarSize = 64;
        } else if (density == 1.5) {
            mailAvatarSize = 80;
        } else if (density >= 3) {
            mailAvatarSize = 160;
        } else {
            mailAvatarSize = 100;
        }
        return mailAvatarSize;
    }

    /**
     * Child views of one row, looked up once in createView and filled in bindView.
     */
    class AttendeeViewHolder {
        public PhotoImageView avatarView;
        public CommonExternalContactDisplayView nameView;
        public EmojiconTextView emailView;
        public EmojiconTextView headView;
        public View divider;
        public View bottomDivider;
    }
}
