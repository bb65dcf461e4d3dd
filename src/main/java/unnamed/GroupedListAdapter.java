package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Puts a list in group order before handing it to the adapter that shows it: each item goes to
 * the group getGroup names, groups follow getGroupOrder, and within a group items are sorted by
 * that group's comparator (none keeps their order). Items of a group not in the order come last.
 */
public abstract class GroupedListAdapter<T> implements ListBindable<T> {

    private final ListBindable<T> target;

    public GroupedListAdapter(ListBindable<T> target) {
        this.target = target;
    }

    protected abstract int getGroup(Object obj);

    protected abstract int[] getGroupOrder();

    protected abstract Comparator<T> getGroupComparator(int group);

    @Override
    public void bind(List<T> items) {
        Map<Integer, List<T>> groups = new LinkedHashMap<>();
        if (items != null) {
            for (T item : items) {
                int group = getGroup(item);
                List<T> members = groups.get(group);
                if (members == null) {
                    members = new ArrayList<>();
                    groups.put(group, members);
                }
                members.add(item);
            }
        }
        List<T> ordered = new ArrayList<>();
        for (int group : getGroupOrder()) {
            List<T> members = groups.remove(group);
            if (members != null) {
                Comparator<T> comparator = getGroupComparator(group);
                if (comparator != null) {
                    Collections.sort(members, comparator);
                }
                ordered.addAll(members);
            }
        }
        for (List<T> rest : groups.values()) {
            ordered.addAll(rest);
        }
        target.bind(ordered);
    }
}
