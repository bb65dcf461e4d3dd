/*
 * Shows a forwarded calendar card in a collection item and opens its detail screen on tap. The
 * constructor inflates the layout, which looks up the subject and time views and installs the
 * click listener. bindData then pulls the calendar extension out of the ForwardMessage, converts
 * it into the WWCalendarInfo held in calendarInfo, and fills both views from it. The click
 * listener reads that same calendarInfo, so a tap has calendar data to pass only after bindData
 * has run.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.calendar.controller.CalendarDetailActivity;
import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.CalendarCardMsg;
import com.tencent.wework.foundation.model.pb.WwRichmessage.ForwardMessage;
import com.zhengwu.wuhan.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CollectionCalendarViewHolder extends CollectionItemHolder {
    private Context mContext;
    TextView subjectText, timeText;
    private WWCalendarInfo calendarInfo;

    CollectionCalendarViewHolder(Context context, int resourceId, RelativeLayout itemRoot) {
        super(context, resourceId, itemRoot);
        mContext = context;

        inflateView(resourceId);
    }

    @Override
    protected View inflateView(int resourceId) {
        // The parent's inflateView runs first and must leave childrenView populated before the
        // lookups below.
        final View baseView = super.inflateView(resourceId);
        subjectText = (TextView) childrenView.findViewById(R.id.txt_detail);
        timeText = (TextView) childrenView.findViewById(R.id.txt_detail2);

        // The view carries this holder as its tag, so code that only has the view can get back to
        // the holder.
        childrenView.setTag(this);
        childrenView.setOnClickListener(clickListener);

        return baseView;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The calendar id, the full info object and the ordinal of FromType.FROM_SHARE_MESSAGE
            // all go into the detail intent.
            AppUtils.startActivitySafely(CalendarDetailActivity.createIntent(CollectionCalendarViewHolder.this.mContext, CollectionCalendarViewHolder.this.calendarInfo.getCalendarId(), CollectionCalendarViewHolder.this.calendarInfo, CalendarDetailActivity.FromType.FROM_SHARE_MESSAGE.ordinal()));
        }
    };

    @Override
    public void bindData(Object extraData) {
        super.bindData(extraData);

        final ForwardMessage forwardMessage = (ForwardMessage) extraData;
        final CalendarCardMsg msg = forwardMessage.getExtension(WwRichmessage.cALENDARCARDMESSAGE);
        // When the card extension is absent, calendarInfo keeps whatever an earlier bind stored in
        // it.
        if(msg != null ) {
            calendarInfo = CalendarUtil.fromProtocol(msg.calendar);
        }

        subjectText.setText(calendarInfo.getSubject());
        timeText.setText(formatTime(calendarInfo.getStartTime()));

        // The same listener that inflateView installed is set again on every bind.
        childrenView.setOnClickListener(clickListener);
    }

    // the start time is given in seconds
    private String formatTime(long msTimeout) {
        // Date takes milliseconds, so the seconds value is multiplied by 1000; for example,
        // 1,700,000,000 seconds becomes 1,700,000,000,000 ms.
        Date date = new Date(msTimeout * 1000);
        // A new formatter is built on each call with the device's default locale, giving
        // year-month-day followed by a 24-hour hour:minute.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.format(date);
    }

    @Override
    public int getType() {
        return 62;
    }
}
