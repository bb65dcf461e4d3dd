package com.tencent.wework.common.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.alibaba.fastjson.JSONArray;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.IPostApprovalImageCallback;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.controller.AlbumPreviewActivity;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.model.MediaSendData;
import com.zhengwu.wuhan.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import unnamed.AppUtils;
import unnamed.CheckJsApiFreqHandler;
import unnamed.ConversationEngine;
import unnamed.CustomAlbumEngine;
import unnamed.DialogUtil;
import unnamed.ImageResponse;
import unnamed.JsApiBase;
import unnamed.JsApiHandler2;
import unnamed.LogUtil;
import unnamed.MediaUtils;
import unnamed.MessageManager;
import unnamed.SelectFactory;
import unnamed.ShareLauncher;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.WebViewMenuBuilder;

/**
 * Web页
 */
public class JsWebFragment extends SuperFragment implements View.OnLongClickListener, DownloadListener, TopBarView.OnButtonClickedListener {

    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> fileCallbackArray;
    private Map<Integer, UrlPair> pendingAuthTasks;
    protected Context mContext;
    protected Bundle mBundle;
    private WebViewMenuBuilder commandDispatcher = null;

    private WwWebView webView = null;
    protected JsApiHandler2 jsBridge = null;

    /**
     * 跳转链接
     */
    private String mUrl = null;

    private JsApiBase currentJsHandler = null;

    private String mPath = null;

    /**
     * Defaults: no title or subtitle, cancelable, authType 0, and the page stays open when loading
     * finishes.
     */
    public static class WebPageOptions {
        public String title = "";
        public String subtitle = "";
        public boolean cancelable = true;
        public int authType = 0;
        public boolean closeOnFinish = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 102:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    sendAttachmentToContacts(data);
                }
                break;
            case 113:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    shareMessageToContacts(data);
                }
                break;
            case 257:
                // Needs a non-empty mPath, because every branch below sends the file at that path.
                if (data != null && !TextUtils.isEmpty(mPath)) {
                    int index = 0;
                    User[] users = null;
                    ContactItem[] items = SelectFactory.getSelectedContactItems(data);
                    for (ContactItem item : items) {
                        switch (item.mType) {
                            case 1:

                                // Allocated lazily and sized to the whole selection. Only type 1
                                // items are stored, packed from the front by index.
                                if (users == null) {
                                    users = new User[items.length];
                                }
                                users[index++] = item.mUser;
                                break;
                            case 3:
                                // Type 3 items get the file straight away. Type 1 users are
                                // collected and sent the file once through one new conversation.
                                MessageManager.getInstance().sendEmojiByPathDefault(item.getItemId(), mPath);
                                break;
                        }
                    }

                    if (users != null) {
                        ConversationEngine.getInstance().createConversationDefault(users, new ICommonConversationOperateCallback() {
                            @Override
                            public void onResult(int i, Conversation conversation, String s) {
                                LogUtil.warn("JsWebFragment", "users create conv erro:", i);
                                // Results 0 and 6 both count as usable. The file is sent only when
                                // a conversation object was actually returned.
                                if (0 == i || 6 == i) {
                                    if (conversation != null) {
                                        ConversationItem item = ConversationItem.wrapConversation(conversation);
                                        MessageManager.getInstance().sendEmojiByPathDefault(item, mPath);
                                        ToastUtil.show(R.string.has_sent, 1);
                                    }
                                } else {
                                    LogUtil.error("JsWebFragment", "new conv err " + i);
                                    ToastUtil.show(R.string.toast_no_network, 1);
                                }
                            }
                        });
                    }
                }
                break;
            case 1100: // 单选图片
                handleSelectImageResult(resultCode, data);
                break;
            case 1101: // 单选联系人
                handleSelectContactResult(resultCode, data);
                break;
            case 1102: // 预览并选择本地图片
                handleImageUrlsResult(resultCode, data);
                break;
            case 1104:
                LogUtil.debug("JsWebFragment", "onActivityResult REQUEST_CODE_SELECT_IMAGE2", resultCode);
                // Runs only while a JS callback id is saved and a handler exists to answer it.
                // Otherwise the result is ignored.
                if (mBundle != null && mBundle.containsKey("save_key_callback_id") && currentJsHandler != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            List<MediaSendData> imageList = (List<MediaSendData>) data.getSerializableExtra("album_extra_key_extra_data");
                            boolean disableOriginPic = false;
                            for (MediaSendData oneImage : imageList) {
                                if (oneImage.getType() == 2) {
                                    disableOriginPic = true;
                                    break;
                                }
                            }

                            String[] selectedImage = CustomAlbumActivity.obtainSelectedImagePathArray(imageList, disableOriginPic);

                            LogUtil.warn("JsWebFragment", "FUNC_CHOOSE_IMAGE onResult: ", Arrays.toString(selectedImage));
                            Map<String, Object> result = new HashMap<String, Object>();
                            // A thumbnail is added only when some item is type 2, and only for the
                            // first path, which is also used as the disk cache key.
                            if (disableOriginPic && selectedImage.length > 0) {
                                result.put("thumbnail", ImageResponse.prefix(MediaUtils.getThumbnail(ImageCache.hashKeyForDisk(selectedImage[0]), selectedImage[0])));
                            }
                            JSONArray urlArray = new JSONArray();
                            for (String url : ImageResponse.prefixAll(selectedImage)) {
                                urlArray.add(url);
                            }
                            result.put("localIds", urlArray.toString());
                            currentJsHandler.resolveCallback(mBundle.getString("save_key_callback_id"), result);
                            mBundle.remove("save_key_callback_id");
                            // On success this break skips the reject below. If the result is not
                            // OK, or anything throws (for example null data or a missing extra),
                            // control falls through to rejectCallback. Either way the callback id
                            // is answered once and then removed.
                            break;
                        } catch (Throwable ignore) {
                        }
                    }

                    currentJsHandler.rejectCallback(mBundle.getString("save_key_callback_id"));
                    mBundle.remove("save_key_callback_id");
                }
                break;
            case 1105:
                LogUtil.debug("JsWebFragment", "onActivityResult REQUEST_CODE_SHOT_IMAGE", resultCode);
                if (resultCode == Activity.RESULT_OK) {
                    CustomAlbumEngine.AlbumItem item = new CustomAlbumEngine.AlbumItem();
                    item.mImagePath = mBundle.getString("save_js_take_photo_path");
                    Intent intent = new Intent(getActivity(), AlbumPreviewActivity.class);
                    intent.putExtra("extra_key_single_image", item.mImagePath);
                    intent.putExtra("extra_key_preview_images", false);
                    intent.putExtra("extra_key_show_select", false);
                    // Compression defaults to on when no mode was saved.
                    intent.putExtra("extra_key_compresse_mode", mBundle.getBoolean("save_key_compress_mode", true));
                    intent.putExtra("extra_key_select_text", AppUtils.getString(R.string.common_ok));
                    // Sends the photo through the preview screen under request 1104, so the saved
                    // callback id stays in mBundle and is answered there.
                    startActivityForResult(intent, 1104);
                } else {
                    if (mBundle != null && mBundle.containsKey("save_key_callback_id")) {
                        currentJsHandler.rejectCallback(mBundle.getString("save_key_callback_id"));
                    }
                }
                break;
            case 1106:
                Uri result0;
                // On cancel or empty data an empty Uri is still delivered, so the pending file
                // chooser always gets an answer.
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    result0 = data.getData();
                } else {
                    result0 = Uri.parse("");
                }

                // Each pending chooser callback is answered once and then cleared, so a later
                // result cannot deliver to it again.
                if (fileCallbackArray != null) {
                    fileCallbackArray.onReceiveValue(new Uri[]{result0});
                    fileCallbackArray = null;
                }

                if (fileCallback != null) {
                    fileCallback.onReceiveValue(result0);
                    fileCallback = null;
                }

                break;
            case 1107:
                if (Activity.RESULT_OK == resultCode) {
                    // Resumes the URL and title that were held back for gesture verification under
                    // this task id. The id defaults to 0 when the extra is missing.
                    int taskid = data.getIntExtra("arg_oauth_taskid", 0);
                    UrlPair gestureTask = pendingAuthTasks.get(taskid);
                    checkOAuthThenLoad(webView, gestureTask.url, gestureTask.title);

                } else {
                    onGestureVerifyFailed(requestCode);
                }
                break;
            case 1108:
                if (Activity.RESULT_OK == resultCode) {
                    reloadAfterGestureVerify();
                } else {
                    onGestureVerifyFailed(requestCode);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void onGestureVerifyFailed(int requestCode){
        String err = "GESTURE_VERIFY_URL fail: " + requestCode;
        LogUtil.log(4, "JsWebFragment", err);
    }

    private void handleSelectImageResult(int resultCode, Intent data) {
        if (data == null) {
            LogUtil.warn("JsWebFragment", "onJsSelectImageResult null data");
            return;
        }
        try {
            // A missing saved bundle throws here. The throw is caught below and only logged, so
            // the page gets no callback.
            final Bundle bd = data.getBundleExtra("extra_saved_data");
            final String callbackId = bd.getString("extra_js_callback_id");

            // Callback codes to the page: 0 success, 1 cancelled, 2 failed.
            if (resultCode == Activity.RESULT_CANCELED) {
                jsBridge.doCallback(callbackId, 1, null); // 取消
            } else if (Activity.RESULT_OK == resultCode) {
                List<MediaSendData> imageList = (List<MediaSendData>) data.getSerializableExtra("album_extra_key_extra_data");
                // totalCount includes every returned item, so the failure count below reflects the
                // whole selection and not just the valid paths.
                int totalCount = imageList == null ? 0 : imageList.size();
                final ArrayList<String> validPaths = new ArrayList<String>();
                if (imageList != null) {
                    for (MediaSendData oneImage : imageList) {
                        String path = oneImage.getContentPath();
                        // Only type 3 items whose file still exists are uploaded.
                        if (oneImage.getType() == 3 && FileUtil.isFileExist(path)) {
                            validPaths.add(path);
                        }
                    }
                }
                int validCount = validPaths.size();
                // With nothing to upload the page is told it failed, with every selected item
                // counted as a failure, and no progress dialog is shown.
                if (validCount < 1) {
                    Map<String, Object> result = new HashMap<String, Object>();
                    result.put("uploadFailCnt", totalCount);
                    jsBridge.doCallback(callbackId, 2, result); // 失败
                    return;
                }

                final int finalCount = totalCount;
                final int finalValidCount = validCount;
                IPostApprovalImageCallback callback = new IPostApprovalImageCallback() {
                    int todoIndex = 0;
                    // Fixed-size lists of nulls, one slot per valid path in selection order. set()
                    // works on them but add() would throw. A null slot marks an upload that has
                    // not succeeded.
                    List<String> urls = Arrays.asList(new String[finalValidCount]);
                    List<String> ids = Arrays.asList(new String[finalValidCount]);

                    @Override
                    public void onResult(boolean succ, String url, String localpath, String fileid) {
                        LogUtil.verbose("JsWebFragment", "onJsSelectImageResult: ", succ, url, localpath, fileid, todoIndex);
                        try {
                            // Album cache copies under cacheDirPath are removed once their upload
                            // has answered, whether it succeeded or not. Paths outside the cache
                            // are left alone.
                            if (localpath != null && localpath.startsWith(CustomAlbumEngine.cacheDirPath)) {
                                FileUtil.deleteFile(localpath);
                            }
                        } catch (Exception ignore) { }

                        if (succ) { // 存储上传成功的url和fileid
                            // first matching path whose slots are still empty
                            int findIndex = 0;
                            Iterator<String> iterator = validPaths.iterator();
                            // Walks validPaths in step with findIndex and stops at the first entry
                            // equal to localpath whose url and id slots are both still empty, so
                            // the same path selected twice fills two different slots. If nothing
                            // matches, the iterator runs out with findIndex equal to
                            // finalValidCount, and the guard below skips the write.
                            while (iterator.hasNext() && (!iterator.next().equals(localpath)
                                    || null != urls.get(findIndex) || null != ids.get(findIndex))) {
                                findIndex++;
                            }

                            if (findIndex >= 0 && findIndex < finalValidCount) {
                                urls.set(findIndex, url);
                                ids.set(findIndex, fileid);
                            }
                        }

                        // Counts every upload callback, success or failure, so the result goes to
                        // the page only after all finalValidCount uploads have answered. Each
                        // callback must arrive exactly once, or the page is never answered or is
                        // answered early.
                        todoIndex += 1;
                        if (todoIndex >= finalValidCount) { // 上传结束，有可能部分失败
                            // Drops the null slots left by failed uploads while keeping selection
                            // order. urls and ids are filtered separately, so the two arrays line
                            // up by index only while every successful upload returns both a
                            // non-empty url and a non-empty id.
                            String[] pp = toNonEmptyStringArray(urls);
                            String[] ids0 = toNonEmptyStringArray(ids);

                            LogUtil.verbose("JsWebFragment", "onJsSelectImageResult: ", pp.length, Arrays.toString(pp), ids0.length, Arrays.toString(ids0));
                            Map<String, Object> result = new HashMap<String, Object>();
                            if (pp.length > 0) {
                                result.put("imageUrls", pp);
                                result.put("fileIds", ids0);
                                // Counts against every selected item, so items dropped as invalid
                                // also count as failures. For example, 5 selected, 4 valid and 3
                                // uploaded gives uploadFailCnt 2.
                                result.put("uploadFailCnt", finalCount - pp.length);
                                jsBridge.doCallback(callbackId, 0, result); // 成功
                            } else {
                                result.put("uploadFailCnt", finalCount);
                                jsBridge.doCallback(callbackId, 2, result); // 失败
                            }
                            // Closes the dialog shown after the uploads were queued.
                            DialogUtil.dismissProgress3(getActivity());
                        }
                    }
                };

                // 循环上传图片
                for (String path : validPaths) {
                    LogUtil.verbose("JsWebFragment", "onJsSelectImageResult upload: ", path);
                    WorkflowApplyService.getService().PostApprovalImage(FileUtil.readFile(path), path.getBytes(), callback);
                }
                DialogUtil.showProgress(mContext, AppUtils.getString(R.string.album_uploading));
            } else {
                jsBridge.doCallback(callbackId, 2, null); // 失败
            }
        } catch (Throwable e) {
            LogUtil.warn("JsWebFragment", "onJsSelectImageResult err: ", e);
        }
    }

    /**
     * Returns the non-empty entries in their original order. Null and empty strings are both
     * skipped, and an all-empty list gives a zero-length array.
     */
    static String[] toNonEmptyStringArray(List<String> a) {
        ArrayList<String> out = new ArrayList<String>();
        for (String oneUrl : a) {
            if (!TextUtils.isEmpty(oneUrl)) {
                out.add(oneUrl);
            }
        }
        return out.toArray(new String[out.size()]);
    }

    protected void handleSelectContactResult(int resultCode, Intent data) {
        if (data == null) {
            LogUtil.warn("JsWebFragment", "onJsSelectContactResult null data");
            return;
        }
        try {
            final Bundle bd = data.getBundleExtra("select_extra_key_key_saved_data");
            final String callbackId = bd.getString("extra_js_callback_id");

            if (resultCode == Activity.RESULT_CANCELED) {
                jsBridge.doCallback(callbackId, 1, null); // 取消
            } else if (Activity.RESULT_OK == resultCode) {
                ContactItem[] items = SelectFactory.getSelectedContactItems(data);
                // Only the first selected item is reported, and only if it is a type 1 contact.
                // Any other selection is reported as a failure.
                if (items != null && items.length > 0 && items[0] != null && 1 == items[0].mType) {
                    Map<String, Object> result = new HashMap<String, Object>();
                    result.put("vid", items[0].getItemId());
                    result.put("name", items[0].getUserTitle(false));
                    result.put("imageUrl", items[0].getAvatarUrl());
                    jsBridge.doCallback(callbackId, 0, result); // 成功
                } else {
                    jsBridge.doCallback(callbackId, 2, null); // 失败
                }
            } else {
                jsBridge.doCallback(callbackId, 2, null); // 失败
            }
        } catch (Throwable e) {
            LogUtil.warn("JsWebFragment", "onJsSelectContactResult err: ", e);
        }
    }

    private void handleImageUrlsResult(int resultCode, Intent data) {
        if (data == null) {
            LogUtil.warn("JsWebFragment", "onJsSelectContactResult null data");
            return;
        }
        try {
            Bundle bd = data.getBundleExtra("extra_key_saved_data");
            String callbackId = bd.getString("extra_js_callback_id");

            if (resultCode == Activity.RESULT_CANCELED) {
                jsBridge.doCallback(callbackId, 1, null); // 取消
            } else if (Activity.RESULT_OK == resultCode) {
                Map<String, Object> result = new HashMap<String, Object>();

                String[] imageUrls = data.getStringArrayExtra("extra_key_image_urls");
                // An OK result without urls still succeeds, with an empty array, so the page never
                // receives null.
                if (imageUrls == null) {
                    imageUrls = new String[0];
                }
                result.put("imageUrls", imageUrls);
                jsBridge.doCallback(callbackId, 0, result); // 成功
            } else {
                jsBridge.doCallback(callbackId, 2, null); // 失败
            }
        } catch (Throwable e) {
            LogUtil.warn("JsWebFragment", "onJsSelectContactResult err: ", e);
        }
    }

    private void initDispatcher() {
        if (mBundle != null) {
            // The open-app entry is enabled only for an app id above 0. A missing id defaults to
            // 0, which disables it.
            commandDispatcher.setOpenAppEnabled(mBundle.getLong("extra_open_app_id", 0l) > 0);

            // Handler 4000 is registered whenever mBundle exists, even when open-app is disabled.
            commandDispatcher.setItemClickHandler(4000, new WebViewMenuBuilder.MenuItemHandler() {
                @Override
                public boolean handle(WebViewMenuBuilder builder, int id) {
                    handleOpenApp();
                    return true;
                }
            });
        }
    }

    private void initWebPage() {
        {
            // The frequency-check handler is added to every page before the page-specific APIs.
            jsBridge.addHandler(new CheckJsApiFreqHandler());
            logCommJsApiInit();
        }

        {
            // Approval URLs get the private API set and the menu handlers. All other pages get
            // only the third-party API set.
            if (isApprovalUrl()) {
                initPrivateJsApi();
                registerCommandHandlers();
            } else {
                initThirdPartyJsApi();
            }
        }
    }

    private void registerCommandHandlers() {

        // Menu handlers are registered only for hongbao history URLs. Other approval pages keep
        // the dispatcher's existing handlers.
        if (isHongbaoHistoryUrl(mUrl)) {
            commandDispatcher.setItemClickHandler(
                    2000,
                    new WebViewMenuBuilder.MenuItemHandler() {
                        @Override
                        public boolean handle(
                                WebViewMenuBuilder builder,
                                int id
                        ) {
                            shareLink();
                            return true;
                        }
                    }
            );
            commandDispatcher.setItemClickHandler(
                    2001,
                    new WebViewMenuBuilder.MenuItemHandler() {
                        @Override
                        public boolean handle(
                                WebViewMenuBuilder builder,
                                int id
                        ) {
                            ShareLauncher.launchShare(mContext,
                                    mUrl,
                                    getPageTitle(),
                                    getShareDescription(),
                                    getImageUrl(),
                                    null,
                                    false,
                                    null);
                            return true;
                        }
                    }
            );
            commandDispatcher.setItemClickHandler(
                    2003,
                    new WebViewMenuBuilder.MenuItemHandler() {
                        @Override
                        public boolean handle(
                                WebViewMenuBuilder builder,
                                int id
                        ) {
                            shareContent();
                            return true;
                        }
                    }
            );

            commandDispatcher.setItemClickHandler(
                    3002,
                    new WebViewMenuBuilder.MenuItemHandler() {
                        @Override
                        public boolean handle(
                                WebViewMenuBuilder builder,
                                int id
                        ) {
                            // Sends the item back to the dispatcher's own handling for the same
                            // id.
                            commandDispatcher.handleMenuItem(
                                    3002
                            );
                            return true;
                        }
                    }
            );
            commandDispatcher.setItemClickHandler(
                    3001,
                    new WebViewMenuBuilder.MenuItemHandler() {
                        @Override
                        public boolean handle(
                                WebViewMenuBuilder builder,
                                int id
                        ) {
                            commandDispatcher.handleMenuItem(
                                    3001
                            );
                            return true;
                        }
                    }
            );
        }
    }

    private void logCommJsApiInit() {
        LogUtil.debug("JsWebFragment", "initCommJsApi");
    }

    /**
     * Holds a URL and its title while gesture verification is pending, keyed by task id in
     * pendingAuthTasks.
     */
    class UrlPair {
        public String url;
        public String title;

        public UrlPair(String url, String title) {
            this.url = url;
            this.title = title;
        }
    }

    /**
     * An event name with an optional parameter map, both null until set.
     */
    public static class JsEvent {
        private String mEventName = null;
        private Map<String, Object> mParam = null;

        public void setEventName(String name) {
            mEventName = name;
        }

        public Map<String, Object> getParam() {
            return mParam;
        }

        public void setParam(Map<String, Object> param) {
            mParam = param;
        }

        @Override
        public String toString() {
            return StringUtils2.toPipeString("mEventName", mEventName, "mParam", mParam);
        }

    }

}
