package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.pb.pstn.controller.MultiPstnCallLogDetailActivity;
import com.tencent.pb.pstn.controller.PstnCallLogDetailActivity;
import com.tencent.pb.pstn.controller.PstnCallLogListActivity;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone call log: one row a call, its title over its time and subtitle, and a button that
 * opens the call's details (a group call's, or a number's).
 */
public class CallLogAdapter extends BaseAdapter {
    private final Context context;
    private final List<PbCallLogItem> items = new ArrayList<>();
    /** How many rows show; -1 shows them all. */
    private int displayLimit = -1;

    public CallLogAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PbCallLogItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setDisplayLimit(int limit) {
        displayLimit = limit;
        notifyDataSetChanged();
    }

    /** Whether rows are held back by the display limit. */
    public boolean hasMore() {
        return displayLimit >= 0 && items.size() > displayLimit;
    }

    /** The screen ends: its rows are let go. */
    public void finish() {
        items.clear();
        notifyDataSetChanged();
    }

    public PbCallLogItem getCallLogItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return hasMore() ? displayLimit : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getCallLogItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.pstn_calllog_list_item, parent, false);
        }
        final PbCallLogItem item = getCallLogItem(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_info)).setText(item.getRelativeTime() + "  " + StringUtils2.nullToEmpty(item.getSubTitle()));
        // the details open from the log list; a detail screen lists the calls it is about
        View detail = view.findViewById(R.id.bt_detail);
        detail.setVisibility(context instanceof PstnCallLogListActivity ? View.VISIBLE : View.GONE);
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isGroup()) {
                    MultiPstnCallLogDetailActivity.launch(item.getKey());
                } else {
                    PstnCallLogDetailActivity.start(item.getPhone(), true);
                }
            }
        });
        return view;
    }
}
