/*
 * Collects the log files of two directories into one list, then shows each as its name and
 * formatted size; a tap reads the whole file and passes its path and text to DebugInfoActivity.
 * The files list is filled once in onCreate and is shared with onListItemClick, which looks files
 * up by list position.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FileManager;

/**
 * The debug page's log viewer: lists the app's own log files and the core's, newest first; a
 * tapped file opens in DebugInfoActivity.
 */
public class SettingLogPickerActivity extends ListActivity {
    /**
     * Holds the files in display order; onListItemClick indexes it by list position, so it must be
     * filled in the same order as the names given to the adapter.
     */
    private final List<File> files = new ArrayList<File>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Files of this first directory come before those of the second; each directory is sorted
        // on its own, so the combined list is newest first only within each directory.
        addFiles(FileUtil.getSubDirPath("src_log/java"));
        addFiles(FileManager.getLogDir());
        List<String> names = new ArrayList<String>();
        for (File file : files) {
            names.add(file.getName() + "  (" + FileUtil.formatFileSize(file.length()) + ")");
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    private void addFiles(String dirPath) {
        // listFiles gives null when the path is not a readable directory, and then nothing is
        // added.
        File[] found = new File(dirPath).listFiles();
        if (found == null) {
            return;
        }
        // Comparing b to a sorts by descending modification time: times 200 and 100 put the 200
        // file first.
        Arrays.sort(found, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : found) {
            if (file.isFile()) {
                files.add(file);
            }
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        File file = files.get(position);
        // The text shown is the absolute path, a newline, then the file's full contents.
        DebugInfoActivity.show(this, file.getAbsolutePath() + "\n" + FileUtil.readFileString(file.getAbsolutePath()));
    }
}
