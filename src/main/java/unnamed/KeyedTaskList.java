/*
 * Keeps titled tasks in two parallel lists, one task per title, in insertion order. Empty titles
 * are ignored, and re-adding a title moves it to the end with its new task. For example, adding A,
 * B and then A again gives titles [B, A], and runItem(1) runs the second A task.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KeyedTaskList {

    private ArrayList<String> titles = new ArrayList<String>();
    private ArrayList<Runnable> tasks = new ArrayList<Runnable>();

    public void addItem(String title, Runnable task) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        int index = titles.indexOf(title);
        if (index >= 0) {
            titles.remove(index);
            tasks.remove(index);
        }
        titles.add(title);
        tasks.add(task);
    }

    public List<String> getTitles() {
        return Collections.unmodifiableList(titles);
    }

    public void runItem(int index) {
        // Indexes outside the list are ignored.
        if (index < 0 || index >= tasks.size()) {
            return;
        }
        tasks.get(index).run();
    }

    public int size() {
        return titles.size();
    }
}
