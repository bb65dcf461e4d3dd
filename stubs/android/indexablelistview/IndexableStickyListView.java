/*
 * Wraps a plain ListView. b replaces the item list and t stores the search text trimmed and
 * lower-cased, and each reruns refresh. Refresh hands the adapter only the IndexItems whose
 * lower-cased name contains that text. Refresh does nothing until setAdapter, which also reruns
 * it. A tap passes the row's ListItem to the b listener. A long press on a non-header row, once a
 * menu creator is set, shows the creator's items as buttons in a dialog. A button closes the
 * dialog and reports the row and item index to the menu listener.
 */
package android.indexablelistview;

import android.app.Dialog;
import android.content.Context;
import android.swipemenulistview.SwipeMenuListView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.IndexItem;
import unnamed.IndexListAdapter;
import unnamed.ListItem;
import unnamed.SwipeMenu;
import unnamed.SwipeMenuCreator;
import unnamed.SwipeMenuItem;

/**
 * Stand-in for the indexed list library that the app ships without. It lists IndexItems grouped
 * by letter through an IndexListAdapter, filters them by a search text (t), reports a tap on an
 * item (b.a) and offers the row menu of a SwipeMenuCreator on a long press.
 */
public class IndexableStickyListView extends FrameLayout {

    /** Told of a tap on an item row. */
    public interface b {
        void a(View view, ListItem entry);
    }

    private final ListView listView;
    private IndexListAdapter adapter;
    private final List<ListItem> items = new ArrayList<>();
    private String query = "";
    private b contentClickListener;
    private SwipeMenuCreator menuCreator;
    private SwipeMenuListView.OnMenuItemClickListener menuItemClickListener;

    public IndexableStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = adapter.getItem(position);
                if (contentClickListener != null && item instanceof ListItem) {
                    contentClickListener.a(view, (ListItem) item);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (menuCreator == null || adapter.isHeader(position)) {
                    return false;
                }
                showMenu(position);
                return true;
            }
        });
    }

    public void setAdapter(IndexListAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
        refresh();
    }

    public void setOnItemContentClickListener(b listener) {
        this.contentClickListener = listener;
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.menuCreator = creator;
    }

    public void setOnMenuItemClickListener(SwipeMenuListView.OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /** Sets the items to list. */
    public void b(List<ListItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        refresh();
    }

    /** Keeps the items whose name holds the text; an empty text keeps all. */
    public void t(String text) {
        this.query = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        refresh();
    }

    @SuppressWarnings("unchecked")
    private void refresh() {
        if (adapter == null) {
            return;
        }
        List<IndexItem> shown = new ArrayList<>();
        for (ListItem item : items) {
            if (item instanceof IndexItem
                    && ((IndexItem) item).getName().toLowerCase(Locale.ROOT).contains(query)) {
                shown.add((IndexItem) item);
            }
        }
        adapter.setData(shown);
    }

    private void showMenu(final int position) {
        final SwipeMenu menu = new SwipeMenu(getContext());
        menuCreator.create(menu);
        final Dialog dialog = new Dialog(getContext());
        LinearLayout row = new LinearLayout(getContext());
        List<SwipeMenuItem> menuItems = menu.getMenuItems();
        for (int i = 0; i < menuItems.size(); i++) {
            final int index = i;
            SwipeMenuItem menuItem = menuItems.get(i);
            TextView button = new TextView(getContext());
            button.setText(menuItem.getTitle());
            button.setTextColor(menuItem.getTitleColor());
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuItem.getTitleSize());
            button.setBackground(menuItem.getBackground());
            button.setPadding(24, 24, 24, 24);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (menuItemClickListener != null) {
                        menuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(menuItem.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(row);
        dialog.show();
    }
}
