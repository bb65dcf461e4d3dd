/*
 * Backs the country-code list with its own copy of the codes and an index from each first letter
 * to the first row carrying it. update replaces the rows, rebuilds that index in row order and
 * refreshes the view. The index strip reads its titles from getIndexTitles and jumps with
 * getPositionForIndex. Each row shows the name and the code formatted through a string template.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The rows of the country code picker, each a country's name and calling code, in the order given
 * (the engine's order by sort key). The index strip lists the first letters of the sort keys.
 */
public class CountryCodeAdapter extends BaseAdapter {

    private final Context context;
    /**
     * This is a copy, so later changes to the caller's list only show after update.
     */
    private final List<CountryCode> codes = new ArrayList<CountryCode>();
    /**
     * LinkedHashMap keeps titles in first-seen row order, which is the order the strip shows.
     */
    private final Map<String, Integer> indexPositions = new LinkedHashMap<String, Integer>();

    public CountryCodeAdapter(Context context, List<CountryCode> codes) {
        this.context = context;
        update(codes);
    }

    public void update(List<CountryCode> list) {
        codes.clear();
        if (list != null) {
            codes.addAll(list);
        }
        indexPositions.clear();
        // Only the first row per title is kept. For example, sort keys "aomen", "aodaliya", "baxi"
        // give A→0 and B→2. Unsorted input still maps each letter to its earliest row.
        for (int i = 0; i < codes.size(); ++i) {
            String title = indexTitle(codes.get(i));
            if (!indexPositions.containsKey(title)) {
                indexPositions.put(title, i);
            }
        }
        notifyDataSetChanged();
    }

    private static String indexTitle(CountryCode code) {
        String key = code.getSortKey();
        // An empty sort key, as in fromCode's fallback, files the row under "#". Locale.US keeps
        // upper-casing independent of the device language.
        return key == null || key.isEmpty() ? "#" : key.substring(0, 1).toUpperCase(Locale.US);
    }

    public String[] getIndexTitles() {
        return indexPositions.keySet().toArray(new String[0]);
    }

    /**
     * The first row under the title, 0 when no row has it.
     */
    public int getPositionForIndex(String indexTitle) {
        Integer position = indexPositions.get(indexTitle);
        // An unknown title gives row 0, the top of the list.
        return position == null ? 0 : position;
    }

    public CountryCode getCountryCode(int position) {
        return codes.get(position);
    }

    @Override
    public int getCount() {
        return codes.size();
    }

    @Override
    public Object getItem(int position) {
        return codes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not identify a code across updates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is assumed to come from the same row layout.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.country_code_list_item, parent, false);
        CountryCode code = codes.get(position);
        ((TextView) view.findViewById(R.id.country_code_name)).setText(code.getName());
        ((TextView) view.findViewById(R.id.country_code_number)).setText(
                AppUtils.getString(R.string.template_country_code, code.getCode()));
        return view;
    }
}
