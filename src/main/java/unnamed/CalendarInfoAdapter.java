/*
 * Keeps its own copy of the schedule list, refilled by setData, and binds each entry to a row of
 * three text views built in code, with no layout resource. The time range comes from
 * ScheduleAdapter.timeRange and the label text from CalendarUtil, and each bind sets a fresh click
 * listener on the row that reports the holder and its schedule.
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
import java.util.List;

/**
 * The schedules of the day chosen in the month view: a row each with its time and subject and
 * its label. Tapping a row is passed to the click listener.
 */
public class CalendarInfoAdapter extends RecyclerView.Adapter<CalendarInfoAdapter.CalendarInfoViewHolder> {

    public interface CalendarInfoClickListener {
        void onCalendarInfoClicked(CalendarInfoViewHolder holder, WWCalendarInfo calendarInfo);
    }

    public static class CalendarInfoViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeView;
        public final TextView subjectView;
        public final TextView labelView;

        public CalendarInfoViewHolder(LinearLayout row, TextView timeView, TextView subjectView, TextView labelView) {
            super(row);
            this.timeView = timeView;
            this.subjectView = subjectView;
            this.labelView = labelView;
        }
    }

    private final Context context;
    private final List<WWCalendarInfo> data = new ArrayList<WWCalendarInfo>();
    private CalendarInfoClickListener clickListener;

    public CalendarInfoAdapter(Context context) {
        this.context = context;
    }

    public void setOnCalendarInfoClickListener(CalendarInfoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Copies the entries into the adapter's own list, so later adds or removes on the caller's
     * list don't reach it; null just empties it. Every row is then redrawn.
     */
    public void setData(List<WWCalendarInfo> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public CalendarInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // 16 dp at the sides and half that, 8 dp, above and below, converted to pixels.
        int padding = AppUtils.dip2px(16);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        TextView time = new TextView(context);
        TextView subject = new TextView(context);
        TextView label = new TextView(context);
        row.addView(time);
        row.addView(subject);
        row.addView(label);
        return new CalendarInfoViewHolder(row, time, subject, label);
    }

    @Override
    public void onBindViewHolder(final CalendarInfoViewHolder holder, int position) {
        final WWCalendarInfo info = data.get(position);
        holder.timeView.setText(ScheduleAdapter.timeRange(info));
        holder.subjectView.setText(info.getSubject());
        // A schedule without a label hides the label with GONE, so it takes no space; VISIBLE is
        // set again each time because rows are reused.
        if (CalendarUtil.hasLabel(info)) {
            holder.labelView.setVisibility(View.VISIBLE);
            holder.labelView.setText(CalendarUtil.createLabelText(context, info.getLabel().getLabelColor(), info.getLabel().getLabelName()));
        } else {
            holder.labelView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets the tap;
                // with none set the tap is ignored.
                if (clickListener != null) {
                    clickListener.onCalendarInfoClicked(holder, info);
                }
            }
        });
    }
}
