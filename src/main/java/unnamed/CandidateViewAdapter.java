package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Lists the candidate views under the user's touch in the capture tool's mask, one row each with
 * the view's class and id name; the row of the selected view stands out.
 */
public class CandidateViewAdapter extends BaseAdapter {

    private final List<View> candidates;
    private final Context context;
    private final View selected;

    public CandidateViewAdapter(List<View> candidates, Context context, View selected) {
        this.candidates = candidates;
        this.context = context;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return candidates.size();
    }

    @Override
    public View getItem(int position) {
        return candidates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        View candidate = candidates.get(position);
        String id = ViewIdUtil.getViewId(candidate);
        row.setText(candidate.getClass().getSimpleName() + (id == null ? "" : " id/" + id));
        row.setTextColor(Color.BLACK);
        row.setBackgroundColor(candidate == selected ? Color.YELLOW : Color.WHITE);
        return row;
    }
}
