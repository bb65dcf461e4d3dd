package com.tencent.wework.transition.appbrand;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A mini program's file pick: the system's picker of openable files, several at once; the picked
 * files go back as their paths ("tempFilePaths") and sizes ("tempFileSizes"). A file that has no
 * path on this device is left out.
 */
public class JsApiChooseFileUIProxy extends ActivityTransition {

    @Override
    protected Intent buildTargetIntent(Intent intent) {
        Intent target = new Intent(Intent.ACTION_GET_CONTENT);
        target.setType("*/*");
        target.addCategory(Intent.CATEGORY_OPENABLE);
        target.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return target;
    }

    @Override
    protected void onTransitionResult(Intent intent) {
        if (intent == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = intent.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (uris.isEmpty() && intent.getData() != null) {
            uris.add(intent.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        List<Long> sizes = new ArrayList<>();
        for (Uri uri : uris) {
            String path = FileUtil.getFilePath(this, uri);
            if (path != null && new File(path).isFile()) {
                paths.add(path);
                sizes.add(new File(path).length());
            }
        }
        if (paths.isEmpty()) {
            return;
        }
        long[] lengths = new long[sizes.size()];
        for (int i = 0; i < lengths.length; i++) {
            lengths[i] = sizes.get(i);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("tempFilePaths", paths).putExtra("tempFileSizes", lengths));
    }
}
