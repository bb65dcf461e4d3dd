/*
 * Opens a document that a mini program asked to show, choosing the viewer by the URI's scheme.
 * buildTargetIntent takes the URI from the "uri" extra, or from the intent's data string when that
 * extra is blank. wxfile URIs are resolved to a local file and previewed with request code 1000.
 * wwfile URIs are parsed into a file descriptor and opened through FileDownloadPreviewActivity,
 * and http URIs are handed to AppInteractHelper. Results that come back through onTransitionResult
 * are always reported as RESULT_OK.
 */
package com.tencent.wework.transition.appbrand;

import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.plugin.appbrand.appstorage.AppBrandLocalMediaObject;
import com.tencent.mm.plugin.appbrand.appstorage.AppBrandLocalMediaObjectManager;
import com.tencent.mm.plugin.appbrand.media.WwFileFormat;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;

import unnamed.StringUtil3;
import unnamed.FileDownloadEngine;
import unnamed.WeworkUtil;
import unnamed.AppInteractHelper;

public class JsApiOpenDocumentUIProxy extends ActivityTransition {
    /**
     * Full local path of the resolved wxfile, set just before its preview starts.
     */
    private String filename;
    private boolean keepOpen = false;

    @Override
    protected Intent buildTargetIntent(Intent intent) {
        String uri = intent.getStringExtra("uri");
        if (StringUtil3.isBlank(uri)) {
            uri = intent.getDataString();
        }
        if (!StringUtil3.isBlank(uri)) {
            Uri outUri = Uri.parse(uri);
            // A URI without a scheme becomes "", which matches none of the branches below, so
            // nothing is opened.
            String scheme = outUri.getScheme() == null ? "" : outUri.getScheme().toLowerCase();
            if (scheme.startsWith("wxfile")) {
                String appId = intent.getStringExtra("appid");
                // Local ids are looked up per app id, so a wxfile URI without an "appid" extra
                // cannot be resolved and is ignored.
                if (!StringUtil3.isBlank(appId)) {
                    AppBrandLocalMediaObject appBrandLocalMediaObject = AppBrandLocalMediaObjectManager.getItemByLocalId(appId, uri);
                    if (appBrandLocalMediaObject != null && FileUtil.isFileExist(appBrandLocalMediaObject.fileFullPath)) {
                        String fileExt = intent.getStringExtra("fileExt");
                        // A non-blank "fileExt" extra overrides the stored extension; otherwise a
                        // stored extension is kept, and only a missing one is derived from the
                        // MIME type.
                        if (StringUtil3.isBlank(fileExt)) {
                            if (appBrandLocalMediaObject.fileExt == null) {
                                appBrandLocalMediaObject.fileExt = FileDownloadEngine.getFileExtFromMimeType(appBrandLocalMediaObject.mimeType);
                            }
                        } else {
                            appBrandLocalMediaObject.fileExt = fileExt;
                        }
                        this.filename = appBrandLocalMediaObject.fileFullPath;
                        // The proxy closes here only when the preview call returns true.
                        if (FileDownloadEngine.previewKnownFileForResultWithType(this, 1000, this.filename, "", appBrandLocalMediaObject.fileExt, 0L, 0L, 0L, 0L, 11, false, false)) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }
            } else if (scheme.startsWith("wwfile")) {
                WwFileFormat.FileObj fileObj = new WwFileFormat.FileObj(uri);
                int fileTypeIcon = WeworkUtil.getFileTypeIcon(fileObj.getDotExtName());
                this.keepOpen = false;
                // The wwfile URI itself carries the name, size, id and type that are passed here.
                FileDownloadPreviewActivity.openFile(this, 0L, 0L, 0L, 0L, fileTypeIcon, fileObj.getFileName(), fileObj.getFileSize(), fileObj.getFileSize(), fileObj.getFileId(), 11, null, fileObj.getFtnType(), null, null, null, 0);
                if (this.keepOpen) {
                    setResult(RESULT_OK);
                    waitForResult();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            } else if (scheme.startsWith("http")) {
                // The last path segment of the URL serves as the file name shown to the user.
                AppInteractHelper.previewOrDownloadFile(this, outUri.getLastPathSegment(), uri, 0L, uri, null, false);
            }
        }
        // No target intent is built, because each branch starts its own viewer.
        return null;
    }

    @Override
    protected void onTransitionResult(Intent intent) {
        setResult(RESULT_OK);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
