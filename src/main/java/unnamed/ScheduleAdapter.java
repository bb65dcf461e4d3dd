/*
 * Shows one day's schedules as a list of rows, each a vertical pair of time range over subject.
 * update replaces the whole list and redraws it. onCreateViewHolder builds each row in code, and
 * onBindViewHolder fills a row from the entry at its position, using a label-coloured background
 * or none. A tap goes to whichever listener is set at the moment of the tap.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.calendar.model.WWCalendarInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The schedules of a day in the week view: a row each with its time and subject, on its label's
 * colour. Tapping a row is passed to the action listener.
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleItemHolder> {

    public interface ActionListener {
        void onItemAction(ScheduleItemHolder holder, WWCalendarInfo info);
    }

    /**
     * Keeps the row's two text views so that binding does not have to search the row for them.
     */
    public static class ScheduleItemHolder extends RecyclerView.ViewHolder {
        public final TextView timeView;
        public final TextView subjectView;

        public ScheduleItemHolder(LinearLayout row, TextView timeView, TextView subjectView) {
            super(row);
            this.timeView = timeView;
            this.subjectView = subjectView;
        }
    }

    private final Context context;
    /**
     * The adapter's own list: update copies the entries in, so later changes to the caller's list
     * show only after another update.
     */
    private final List<WWCalendarInfo> items = new ArrayList<WWCalendarInfo>();
    private ActionListener actionListener;

    public ScheduleAdapter(Context context) {
        this.context = context;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void update(List<WWCalendarInfo> newItems) {
        items.clear();
        // A null list clears the adapter, leaving no rows.
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ScheduleItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // Gives 12dp padding on the sides and half that, 6dp, at top and bottom.
        int padding = AppUtils.dip2px(12);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        TextView time = new TextView(context);
        TextView subject = new TextView(context);
        row.addView(time);
        row.addView(subject);
        return new ScheduleItemHolder(row, time, subject);
    }

    @Override
    public void onBindViewHolder(final ScheduleItemHolder holder, int position) {
        final WWCalendarInfo info = items.get(position);
        holder.timeView.setText(timeRange(info));
        holder.subjectView.setText(info.getSubject());
        if (CalendarUtil.hasLabel(info)) {
            holder.itemView.setBackground(CalendarUtil.createLabelDrawable(info.getLabel().getLabelColor()));
        } else {
            // Rows are reused, so a row with no label must drop the background left from its
            // previous schedule.
            holder.itemView.setBackground(null);
        }
        // A new listener is set on each bind, capturing this position's schedule and replacing the
        // one from the row's last use; actionListener is read at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onItemAction(holder, info);
                }
            }
        });
    }

    /** "09:00 - 10:30" from the schedule's times in seconds. */
    static String timeRange(WWCalendarInfo info) {
        // Schedule times are in seconds and Calendar takes milliseconds, hence the factor of 1000;
        // both ends are formatted in the device's default time zone.
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(info.getStartTime() * 1000);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(info.getEndTime() * 1000);
        return CalendarUtil.formatTime(start) + " - " + CalendarUtil.formatTime(end);
    }
}
