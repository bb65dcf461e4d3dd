/*
 * Shows a full-screen pager of images and videos that come from a conversation, favorites, a mail
 * attachment, a cloud-disk object or a plain array of URLs. initData reads the arguments bundle
 * and picks one adapter constructor from the launch type, the video fields, the URL array and the
 * mail attachment, then wires the listeners and the watermark flag. bindView and initView look up
 * the views, set up the top bar and put the pager on the page found by getCurrentPosition. The
 * current page's ImageItem, fetched by pager index, drives toasts, forwarding, the long-press list
 * and the paint pad. Menu and long-press actions start pickers whose results come back to
 * onActivityResult, keyed by request code.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import cn.jzvd.JZVideoPlayer;

import com.tencent.pb.paintpad.PaintPadActivity;
import com.tencent.wework.clouddisk.controller.CloudDiskCommentActivity;
import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.views.ShowImageViewPager;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionEntity;
import unnamed.DriveProtos;
import unnamed.FavoriteManager;
import unnamed.AppConfig;
import unnamed.FileDownloadEngine;
import unnamed.FileTransferEngine;
import unnamed.ThreadUtil;
import unnamed.DialogUtil;
import unnamed.MailUtil;
import unnamed.StringUtils2;
import unnamed.TakePhotoUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.KeyedTaskList;
import unnamed.DropdownPopup;
import unnamed.SelectFactory;
import unnamed.EnterpriseManager;
import unnamed.PageLoadFailedListener;
import unnamed.ConversationEngine;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.VideoMediaManager;

/**
 * Acts as the handler callback for the delayed message 100, the pager's page listener, the top
 * bar's click listener, and the adapter's item-event and load-failure listener. The adapter and
 * handler hooks are attached in initData, the page listener in initViewPager and the top bar
 * listener in initTopBar.
 */
public class ShowImageFragment extends SuperFragment implements Handler.Callback, ViewPager.OnPageChangeListener, TopBarView.OnButtonClickedListener, ShowImageViewPagerItemView.PagerItemEventListener, PageLoadFailedListener.OnLoadFailedCallback {
    /**
     * Both names are registered in initData and unregistered in onDestroy, and onTPFEvent reacts
     * to each of them.
     */
    private static final String[] eventNames = {"topic_message_list_message_forward", "ShowVideoViewPagerItemView_TOPIC_VIDEO_RE_PLAY"};
    /**
     * The field is static, so every instance writes the same slot. The value left here is the
     * index from the most recent onPageSelected in any instance.
     */
    public static int sCurrentIndex = 0;
    protected View mRootView = null;
    private TopBarView mTopBarView = null;
    private WeakReference<ShowImageViewPager> mPagerRef = null;
    private ShowImageViewPager mViewPager = null;
    private DropdownPopup mDropdownMenu = null;
    private String mTitle = null;
    private PageLoadFailedListener mPagerAdapter = null;
    private Handler mHandler = null;
    private Mail mMail = null;
    /**
     * -1 means no attachment. initData resolves a mail attachment path only when the mail is
     * present and this index is not -1.
     */
    private int mMailAttachmentIndex = -1;
    /**
     * These ids start at -1, but initData replaces them with the bundle values (default 0) when
     * arguments exist. Code that treats a value at or below 0 as no message handles both defaults.
     */
    private long mConversationId = -1;
    private long mMessageId = -1;
    private long mMessageRemoteId = -1;
    private long mMessageSubId = -1;
    private String mImagePath = null;
    /**
     * When this array is non-empty, the single local path is not read from the bundle, and the
     * URL-array adapter is built unless a video path or video id takes priority.
     */
    private String[] mImageUrls = null;
    private int mInitImageIndex = 0;
    /**
     * A value of 1 makes initData build the adapter from a whole message list. Any other value
     * builds a single-source adapter and is passed on through setLaunchActionType.
     */
    private int mLaunchActionType = 2;
    /**
     * This from-type code picks the menu entries, the forward request code, the favorite path, the
     * watermark source and the adapter list for type 5. The default 1 matches the bundle default
     * in initData.
     */
    private int mMessageFromType = 1;
    /**
     * When false, the top bar is never set up, and a single tap closes the activity instead of
     * toggling the bar.
     */
    private boolean hasTopBar = false;
    private String mVideoPath = null;
    private String mVideoId = null;
    private String mImageId = null;
    private String mThumbnailFileId;
    private String mMidThumbnailFileId;
    private boolean mHasHd = false;
    /**
     * Ensures that only the first onPageSelected can schedule the delayed video event.
     */
    private boolean mFirstSelect = true;
    /**
     * The lengths, keys and session bytes that follow are read from the bundle and passed to the
     * adapter constructors in initData.
     */
    private long mFileLength;
    private long mFileEncryptLength;
    private byte[] mAesKey;
    private byte[] mEncryptKey;
    private byte[] mRandomKey;
    /**
     * The content type decides which ImageItem field matchesKey and onImageShown compare against a
     * loaded key.
     */
    private int mContentType;
    private byte[] mSessionId;
    /**
     * Toggled by a single tap. updateBackground paints white while this is true and black while it
     * is false.
     */
    private boolean mTopBarVisible = true;
    /**
     * Computed once at the end of initData from mMessageId. For from type 3 it selects the
     * cancel-favorite label, and it makes onFavoriteAction remove the favorite instead of adding
     * one.
     */
    private boolean mIsFavorited = false;
    /**
     * Taken from the bundle. While set, the first successful image load of the current item opens
     * the paint pad. Any page scroll-state change clears it, and so does opening the pad.
     */
    private boolean mNavToEdit;
    private String mObjectId = null;
    private DriveProtos.FileNode mCloudObjectEntry = null;
    /**
     * Set by initWaterMask before the adapter receives it. It is also passed to the paint pad.
     */
    private boolean mWaterMask = false;

    /**
     * Stays true until onPageScrolled reports a zero offset, which then triggers one synthetic
     * onPageSelected.
     */
    private boolean mFirstScroll = true;

    /**
     * Writes the static index that is shared by all instances.
     */
    public synchronized void setCurrentIndex(int index) {
        sCurrentIndex = index;
    }

    private void initViewPager() {
        // The adapter must be set before setCurrentItem, because getCurrentPosition reads the
        // adapter's messages and the target index must exist in it.
        mViewPager.setAdapter(mPagerAdapter);
        // The listener is attached before the initial page is set, so the first scroll callbacks
        // reach onPageScrolled.
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setCurrentItem(getCurrentPosition());
        mViewPager.setPageMargin(AppUtils.getDimensionPixelSize2(R.dimen.show_image_view_pager_margin));
    }

    /**
     * The scan keeps the last page whose message's id and sub id both match. If nothing matches,
     * the result is 0. The pages' messages are the pictures and videos of the list that initData
     * gives the adapter (the favorite list for from type 5). With no message id (0 or below), the
     * caller's initial URL index is used instead.
     */
    private int getCurrentPosition() {
        int index = 0;
        if (mMessageFromType == 5) {
            List<MessageItem2> listMessageItem2 = mPagerAdapter.getMessages();

            int size = listMessageItem2.size();
            for (int i = 0; i < size; i++) {
                // Worked example: if the pages have (id, sub id) pairs (7,0), (7,1) and (9,0), and
                // mMessageId is 7 with mMessageSubId 1, only i = 1 matches, so the result is 1.
                if (listMessageItem2.get(i).getId() == mMessageId && listMessageItem2.get(i).getSubId() == mMessageSubId)
                    index = i;
            }
        } else {
            if (mMessageId <= 0)
                index = mInitImageIndex;
            else {
                List<MessageItem2> listMessageItem2 = mPagerAdapter.getMessages();

                int size = listMessageItem2.size();
                for (int i = 0; i < size; i++) {
                    if (listMessageItem2.get(i).getId() == mMessageId && listMessageItem2.get(i).getSubId() == mMessageSubId)
                        index = i;
                }

            }
        }

        return index;
    }

    private void initTopBar() {
        ((ViewGroup.MarginLayoutParams) mTopBarView.getLayoutParams()).topMargin = ViewUtil.getStatusBarHeight(AppUtils.dip2px(25));
        // Slot 1 is the back button, slot 2 the ellipsized title and slot 8 the more button.
        // onTopBarViewButtonClicked handles slots 1 and 8.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, "");
        mTopBarView.setButton(2, 0, mTitle);
        mTopBarView.setButtonMiddleEllipsize(2);
        mTopBarView.setButton(8, R.drawable.top_bar_btn_more, 0);
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setVisibility(View.VISIBLE);
        mTopBarView.bringToFront();
    }

    private String resolveImageUrl(String url) {
        LogUtil.debug("ShowImageFragment", "formatUrl", url);
        String resultPath = "";
        if (TextUtils.isEmpty(url)) {
            return resultPath;
        }
        if (url.startsWith("/")) {
            resultPath += "file://";
            resultPath += url;
            mTitle = FileUtil.getFileName(StringUtils2.nullToEmptySequence(resultPath).toString());
        }
        return resultPath;
    }

    private void showMoreMenu(View v) {
        // The items are rebuilt before each showing, so the favorite label and the
        // permission-gated entries reflect the state at tap time.
        setupMenuItems();
        mDropdownMenu.showBelow(v);
    }

    private void setupMenuItems() {
        mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int arg2, long id) {
                LogUtil.verbose("ShowImageFragment", "onItemClick", arg2);
                // The switch dispatches on the item id given to each DropdownItem below, not on
                // its position arg2, so the order of entries does not matter.
                switch ((int) id) {
                    case 256:
                        goForward();
                        break;
                    case 257:
                        jumpToConversation();
                        break;
                    case 258:
                        onFavoriteAction();
                        break;
                    case 259:
                        saveToAlbum();
                        break;
                    case 260:
                        shareFile();
                        break;
                    case 261:
                        openComment();
                        break;
                }
            }
        });
        List<DropdownPopup.DropdownItem> dropdownItems = new ArrayList<DropdownPopup.DropdownItem>();

        // From type 6 gets no forward entry, and the nested check below also gives it no favorite
        // entry. From type 4 gets no favorite entry. For type 3 the favorite entry reads cancel
        // when the message is already favorited.
        if (mMessageFromType != 6) {
            dropdownItems.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_forwarding, AppUtils.getString(R.string.file_preview_forward), 256));
        }
        if (mMessageFromType != 4) {
            if (mMessageFromType == 3 && mIsFavorited) {
                dropdownItems.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_favorite_item, AppUtils.getString(R.string.cancel_favorite), 258));
            } else {
                if (mMessageFromType != 6)
                    dropdownItems.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_favorite_item, AppUtils.getString(R.string.make_favorite), 258));
            }
        }
        if (EnterpriseManager.canSaveImage()) {
            dropdownItems.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_save, AppUtils.getString(R.string.message_image_show_dialog_save), 259));
        }
        // The comment entry needs both the cloud-disk from type 12 and the app-wide feature flag.
        if (mMessageFromType == 12 && AppConfig.cloudDiskCommentEnabled) {
            dropdownItems.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_comment_item, AppUtils.getString(R.string.cloud_disk_file_list_comment), 261));
        }
        // Sharing needs WeChat on the device and the enterprise permission to share to it.
        if (WXSDKEngine.getInstance().isWechatInstalled() && EnterpriseManager.canShareToWechat()) {
            dropdownItems.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_wechat_item, AppUtils.getString(R.string.common_share_to_wx), 260));
        }
        // Only from type 2 offers the jump back to the source conversation.
        if (mMessageFromType == 2) {
            dropdownItems.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_send_message_item, AppUtils.getString(R.string.jump_to_conversation), 257));
        }
        mDropdownMenu.setData(dropdownItems);
    }

    /**
     * Returns false when the adapter has no item at the current index.
     */
    private boolean isCurrentLocked() {
        int index = mViewPager.getCurrentItem();
        ImageItem currentItem = mPagerAdapter.getImageItem(index);
        if (currentItem != null) {
            return currentItem.isLocked;
        }
        return false;
    }

    /**
     * Request code 258 covers from types 2 and 3, 259 covers type 4, and 257 covers the rest. Only
     * the 257 call passes the conversation id and sub id. onActivityResult handles each code.
     */
    private void goForward() {
        String summary = AppUtils.getString(R.string.conversation_summary_image);
        if (mMessageFromType == 3 || mMessageFromType == 2) {
            SelectFactory.startMsgForwardSelectNoOp(getActivity(), 258, 1, 0, mMessageId, null, "", summary, null);
        } else if (mMessageFromType == 4) {
            SelectFactory.startMsgForwardSelectNoOp(getActivity(), 259, 1, 0, mMessageId, null, "", summary, null);
        } else {
            SelectFactory.startMsgForwardSelectNoOp(getActivity(), 257, 1, mConversationId, mMessageId, String.valueOf(mMessageSubId), "", summary, null);
        }
    }

    /**
     * Type 3 toggles the current favorites entry and closes the screen after removing it. Type 12
     * favorites the cloud object. Mail attachments go to MailUtil. Other sources favorite the
     * message by id, or hand mImagePath to FileTransferEngine.sendFileMessage when there is no
     * message id.
     */
    private void onFavoriteAction() {
        if (mMessageFromType == 3) {
            CollectionEntity entity = FavoriteManager.getInstance().getCurrentEntity();
            if (entity == null) {
                LogUtil.warn("ShowImageFragment", "invalid entity!");
            } else {
                if (mIsFavorited) {
                    FavoriteManager.getInstance().removeFavorite(entity.localId);
                    if (mMessageFromType == 3) {
                        getActivity().finish();
                    }
                } else {
                    FavoriteManager.getInstance().addFavorite(entity, 1, getActivity());
                }
            }
        } else if (mMessageFromType == 12) {
            CloudDiskEngine.getInstance().favoriteObject(mCloudObjectEntry);
        } else if (mMail == null) {
            if (mMessageId <= 0) {
                FileTransferEngine.sendFileMessage((SuperActivity) getContext(), mImagePath);
            } else {
                FavoriteManager.getInstance().favoriteMessage(mConversationId, mMessageId, (int) mMessageSubId, null);
                // The success toast is shown as soon as favoriteMessage returns.
                ToastUtil.showIconToast(R.string.favorite_suc, 3);
            }
        } else {
            MailUtil.collectAttachment(getActivity(), mMail, mMailAttachmentIndex);
        }
    }

    private void jumpToConversation() {
        // Opens the message list at this message, using both the local id and the remote id.
        MessageListActivity.startActivityByMessage(mConversationId, mMessageId, mMessageRemoteId, false);
    }

    /**
     * Copying runs off the UI thread. The target is the camera directory joined directly with
     * mTitle, or with the file name of mImagePath when mTitle is unset, and the media scanner is
     * refreshed so the gallery lists the copy. Any throwable is
     * only logged, with no toast.
     */
    private void saveToAlbum() {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String dirPath = TakePhotoUtil.getSysCameraDirPath();
                    String title = mTitle != null ? mTitle : FileUtil.getFileName(StringUtils2.nullToEmptySequence(mImagePath).toString());
                    if (FileUtil.copyFile(mImagePath, dirPath.concat(title))) {
                        TakePhotoUtil.refreshMediaScanner(dirPath.concat(title), AppUtils.appContext);
                        ToastUtil.showTextToast(AppUtils.getString(R.string.image_save_to_album), 1);
                    } else {
                        ToastUtil.showTextToast(AppUtils.getString(com.tencent.R.string.fail_save_to_album), 1);
                    }
                } catch (Throwable throwable) {
                    LogUtil.error("ShowImageFragment", "goSaveFile: ", throwable);
                }
            }
        });
    }

    private void shareFile() {
        long size = FileUtil.getFileSize(mImagePath);
        // The limit is 10 * 1024 * 1024 = 10485760 bytes, and the dialog text is formatted with
        // 10. Both dialog buttons do nothing extra, so the dialog only dismisses and nothing is
        // shared.
        if (size > 10 * 1024 * 1024) {
            long maxSize = 10;
            DialogUtil.showSimpleDialog(getActivity(), AppUtils.getString(R.string.file_preview_download_share_oversize, maxSize), null,
                    AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    });
            return;
        }
        // The file is copied to a temporary location before it is shared, and the size label is
        // formatted from the original file.
        WXSDKEngine.getInstance().shareFile(FileDownloadEngine.copyDataFileToTemp(mImagePath), mTitle, FileUtil.formatSizeAuto(FileUtil.getFileSize(mImagePath)), R.drawable.message_file_type_image, false);
    }

    private void openComment() {
        Intent comment = CloudDiskCommentActivity.newIntent(getActivity(), mObjectId);
        AppUtils.startActivitySafely(getActivity(), comment);
    }

    /**
     * Before Jelly Bean the window fullscreen flag is toggled. Later versions keep LAYOUT_STABLE
     * and LAYOUT_FULLSCREEN in both states so the content does not shift, and add
     * SYSTEM_UI_FLAG_FULLSCREEN only to hide the status bar.
     */
    private void setTopBarVisible(boolean topBarVisible) {
        mTopBarView.setVisibility(topBarVisible ? View.VISIBLE : View.GONE);
        if (topBarVisible) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
        mTopBarVisible = topBarVisible;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mPagerRef = new WeakReference<ShowImageViewPager>(mViewPager);
        mViewPager = mPagerRef.get();
        // The handler is bound to the main looper with this fragment as its callback, so
        // handleMessage runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper(), this);
        mFirstSelect = true;

        Bundle bundle = getArguments();
        if (null != bundle) {
            // Missing keys give 0. The checks for "no message" test for values at or below 0, so
            // absent ids are handled.
            mConversationId = bundle.getLong("image_conversation_id", 0);
            mMessageId = bundle.getLong("image_message_id", 0);
            mMessageRemoteId = bundle.getLong("image_message_remote_id", 0);
            mMessageSubId = bundle.getLong("image_message_subid", 0);
            mImageUrls = bundle.getStringArray("image_url_array");
            mInitImageIndex = bundle.getInt("image_url_array_init_index");
            // The single local path is read only when there is no URL array. A mail attachment
            // path set below replaces it.
            if (mImageUrls == null || mImageUrls.length == 0) {
                mImagePath = bundle.getString("image_message_local_url", null);
            }
            mLaunchActionType = bundle.getInt("launch_action_type");
            mMessageFromType = bundle.getInt("image_message_from_type", 1);
            hasTopBar = bundle.getBoolean("has_top_bar");
            mVideoPath = bundle.getString("video_path", null);
            mVideoId = bundle.getString("video_id", null);

            mFileLength = bundle.getLong("file_length", 0);
            mFileEncryptLength = bundle.getLong("file_encrypt_length", 0);
            mAesKey = bundle.getByteArray("file_aeskey");
            mEncryptKey = bundle.getByteArray("file_encryptkey");
            mRandomKey = bundle.getByteArray("file_randomkey");
            mSessionId = bundle.getByteArray("file_sessionid");
            mContentType = bundle.getInt("file_contenttype", 0);

            mImageId = bundle.getString("image_id", null);
            mThumbnailFileId = bundle.getString("thumbnail_fileid", null);
            mMidThumbnailFileId = bundle.getString("midthumbnail_fileid", null);
            mHasHd = bundle.getBoolean("image_has_hd", false);
            mNavToEdit = bundle.getBoolean("extra_nav_to_edit", mNavToEdit);
            mMail = (Mail) bundle.getParcelable("mail");
            mMailAttachmentIndex = bundle.getInt("mail_attachment_index", -1);
            // For a mail attachment, the mail service's save path for that attachment becomes
            // mImagePath. Forwarding, favoriting, saving and sharing use that path.
            if (mMail != null && mMailAttachmentIndex != -1) {
                mImagePath = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService()
                        .GetMailAttachmentSavePath(mMail.getInfo().attachList[mMailAttachmentIndex]);
            }
            mObjectId = bundle.getString("object_id");
            // The entry bytes are parsed as a protobuf FileNode. On a parse failure the error is
            // logged and mCloudObjectEntry stays null.
            if (bundle.containsKey("object_entry")) {
                try {
                    mCloudObjectEntry = DriveProtos.FileNode.parseFrom(bundle.getByteArray("object_entry"));
                } catch (Exception e) {
                    LogUtil.error("ShowImageFragment", "get CloudObjectEntry error");
                }
            }

            //水印
            initWaterMask(bundle);

            LogUtil.debug("ShowImageFragment", "initData", mConversationId, mMessageId, mMessageSubId, mLaunchActionType, mMessageFromType, mImagePath, mImageId, " hasAesKey: ", mAesKey != null);
            // Priority for the adapter: launch type 1 uses the whole list (favorites for from type
            // 5, otherwise the conversation's messages). Otherwise a video path comes first, then
            // a video id, then a URL array, then a single image. Example: launch type 2, no video
            // fields and URLs {"a","b"} build the URL adapter with mInitImageIndex.
            if (mLaunchActionType == 1) {
                if (mMessageFromType == 5) {
                    mPagerAdapter = new PageLoadFailedListener(context, FavoriteManager.getInstance().getFavoriteMessageList(), mMessageFromType);
                } else {
                    mPagerAdapter = new PageLoadFailedListener(context, MessageManager.getInstance().getMessageList(mConversationId), mMessageFromType);
                }
            } else {
                if (mVideoPath != null) {
                    mPagerAdapter = new PageLoadFailedListener(context, mImagePath, mVideoPath, mConversationId, mMessageId, mMessageSubId, mMessageFromType, mFileLength, mFileEncryptLength);
                } else {
                    if (mVideoId != null) {
                        mPagerAdapter = new PageLoadFailedListener(context, mImagePath, mConversationId, mMessageId, mMessageSubId, mVideoId, mThumbnailFileId,
                                mMessageFromType, mFileLength, mFileEncryptLength, mAesKey, mContentType, mEncryptKey, mRandomKey, mSessionId);
                    } else {
                        if (mImageUrls != null && mImageUrls.length != 0) {
                            mPagerAdapter = new PageLoadFailedListener(context, mImageUrls, mInitImageIndex, mMessageFromType);
                        } else {
                            // The image key passed to the adapter is mImageId, or the mid
                            // thumbnail file id when mImageId is empty.
                            mPagerAdapter = new PageLoadFailedListener(context, mImagePath, mConversationId, mMessageId, mMessageRemoteId, mMessageSubId,
                                    mMessageFromType, TextUtils.isEmpty(mImageId) ? mMidThumbnailFileId : mImageId, mMidThumbnailFileId, mThumbnailFileId,
                                    mFileLength, mFileEncryptLength, mAesKey, mHasHd, mObjectId, mLaunchActionType, mEncryptKey, mRandomKey, mSessionId, mContentType);
                        }
                    }
                }
                // Only the single-source adapters receive the launch type. The list adapters built
                // for type 1 do not.
                mPagerAdapter.setLaunchActionType(mLaunchActionType);
            }
            // Every adapter reports item events and load failures back to this fragment. The
            // watermark flag was already settled by initWaterMask above.
            mPagerAdapter.setOnPagerItemEventListener(this);
            mPagerAdapter.setPageItemLoadFailedListener(this);
            mPagerAdapter.setOpenWaterMask(hasWaterMask());

            setRelativeMessageID(mMessageId, (int) mMessageSubId);
        }
        // This runs outside the bundle check, so without arguments it queries with the initial id
        // of -1.
        mIsFavorited = FavoriteManager.getInstance().isFavorited(mMessageId);
        // The popup is created once here, and setupMenuItems refills its data each time it is
        // shown.
        mDropdownMenu = new DropdownPopup(getActivity(), AppUtils.getDimensionPixelSize2(R.dimen.dropdown_big_view_width));
        // Paired with unregisterEvents in onDestroy.
        AppUtils.getInstance().registerEvents(this, eventNames);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflated without a parent. bindView looks up the top bar and pager inside this root.
        mRootView = inflater.inflate(R.layout.show_image_layout_v2, null);
        return mRootView;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
        mViewPager = (ShowImageViewPager) mRootView.findViewById(R.id.view_pager);
    }

    @Override
    public void initView() {
        // Without a top bar, only the pager is initialized, and neither the system UI flags nor
        // the background are touched.
        if (hasTopBar) {
            // The returned URL is not used here. The call is made to set mTitle from an absolute
            // path before initTopBar puts it in the title slot.
            resolveImageUrl(mImagePath);

            setTopBarVisible(true);

            initTopBar();

            // Runs after setTopBarVisible(true), so the background starts white.
            updateBackground();
        }
        initViewPager();
    }

    /**
     * Op types 0 and -1 forward all messages together. Any other op type forwards them separately.
     * onActivityResult uses the same split for its user lists.
     */
    protected void handleConversationForward(Intent data) {
        int opType = SelectFactory.getForwardOpType(data);
        LogUtil.debug("ShowImageFragment", "onConversationMessageForward(): ", opType);
        if (opType == 0 || opType == -1) {
            MessageManager.forwardMessages(getActivity(), data, null, false, -1);
        } else {
            MessageManager.forwardMessagesSeparately(getActivity(), data, null, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug("ShowImageFragment", "onActivityResult", requestCode, resultCode, data);
        // Codes 257 to 259 come from goForward, and 260 comes from openPaintPad.
        switch (requestCode) {
            case 257:
                if (data != null) {
                    // Message-backed forwards go through MessageManager. Cloud-disk items go to
                    // the cloud engine. Mail attachments and URL or local images are sent from a
                    // file path to each chosen contact.
                    if (mMessageId > 0 && mMail == null) {
                        handleConversationForward(data);
                    } else if (mMessageFromType == 12) {
                        CloudDiskEngine.getInstance().handleForwardResult(getActivity(), data, mCloudObjectEntry);
                    } else {
                        // A one-element array lets the anonymous callbacks below read a path that
                        // is assigned after the declaration.
                        final String[] paths = {null};
                        if (mMail != null) {
                            paths[0] = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService()
                                    .GetMailAttachmentSavePath(mMail.getInfo().attachList[mMailAttachmentIndex]);
                        } else {
                            // The path of the page being shown is used. When the item is missing,
                            // the path stays null and nothing is sent.
                            int index = mViewPager.getCurrentItem();
                            ImageItem item = mPagerAdapter.getImageItem(index);
                            if (item != null) {
                                paths[0] = item.localPath;
                            }
                        }
                        if (!TextUtils.isEmpty(paths[0])) {
                            ContactItem[] contactItems = SelectFactory.getSelectedContactItems(data);
                            int opType = SelectFactory.getForwardOpType(data);
                            final List<User> userList = new ArrayList<User>();
                            for (ContactItem item : contactItems) {
                                // Contacts of type 1 are users who still need a conversation. Type
                                // 3 items are sent directly by their item id. Mail attachments go
                                // as file messages, other images through sendEmojiByPathDefault.
                                switch (item.mType) {
                                    case 1:
                                        userList.add(item.mUser);
                                        break;
                                    case 3:
                                        if (mMail != null) {
                                            MessageManager.getInstance().sendFileMessageByPath(item.getItemId(), paths[0], false);
                                        } else {
                                            MessageManager.getInstance().sendEmojiByPathDefault(item.getItemId(), paths[0]);
                                        }
                                        ToastUtil.showIconToast(R.string.has_sent, 1);
                                        break;
                                    default:
                                        break;
                                }
                            }

                            if (!AppUtils.isEmpty(userList)) {
                                // Example: three users with op type 0 create one group
                                // conversation and send once. With op type 1 they create three
                                // one-to-one conversations, each sending and toasting on its own.
                                if (opType == 0 || opType == -1) {
                                    User[] userArray = userList.toArray(new User[userList.size()]);

                                    ConversationEngine.getInstance().createConversationDefault(userArray, new ICommonConversationOperateCallback() {
                                        @Override
                                        public void onResult(int errorCode, Conversation conversation, String errorMsg) {
                                            LogUtil.warn("ShowImageFragment", "users create conv erro:", errorCode);
                                            // Error codes 0 and 6 are both treated as giving a
                                            // usable conversation. Any other code logs and shows
                                            // the no-network toast.
                                            if (errorCode == 0 || errorCode == 6) {
                                                if (conversation != null) {
                                                    if (mMail != null) {
                                                        MessageManager.getInstance().sendFileMessageByPath(ConversationItem.toItemId(conversation), paths[0], false);
                                                    } else {
                                                        MessageManager.getInstance().sendEmojiByPathDefault(ConversationItem.toItemId(conversation), paths[0]);
                                                    }
                                                    ToastUtil.showIconToast(R.string.has_sent, 1);
                                                }
                                            } else {
                                                LogUtil.error("ShowImageFragment", "new conv err " + errorCode);
                                                ToastUtil.showIconToast(R.string.toast_no_network, 1);
                                            }
                                        }
                                    });
                                } else {
                                    for (final User user : userList) {
                                        final User[] userArray = {user};
                                        ConversationEngine.getInstance().createConversationDefault(userArray, new ICommonConversationOperateCallback() {
                                            @Override
                                            public void onResult(int errorCode, Conversation conversation, String errorMsg) {
                                                LogUtil.warn("ShowImageFragment", "users create conv erro:", errorCode);
                                                if (errorCode == 0 || errorCode == 6) {
                                                    if (conversation != null) {
                                                        Conversation[] conversations = {conversation};
                                                        // The per-user path puts each new conversation into
                                                        // the cache before sending to it.
                                                        ConversationEngine.getInstance().updateConversationCache(conversations);
                                                        if (mMail != null) {
                                                            MessageManager.getInstance().sendFileMessageByPath(ConversationItem.toItemId(conversation), paths[0], false);
                                                        } else {
                                                            MessageManager.getInstance().sendEmojiByPathDefault(ConversationItem.toItemId(conversation), paths[0]);
                                                        }
                                                        ToastUtil.showIconToast(R.string.has_sent, 1);
                                                    }
                                                } else {
                                                    LogUtil.error("ShowImageFragment", "new conv err " + errorCode);
                                                    ToastUtil.showIconToast(R.string.toast_no_network, 1);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 258:
                if (data != null) {
                    // Forward results for favorites and mail are handled by FavoriteManager, and
                    // only when data is present.
                    FavoriteManager.getInstance().handleFavoriteForwardResult(data);
                }
                break;
            case 259:
                if (data != null) {
                    FavoriteManager.getInstance().handleEmailForwardResult(data, true);
                }
                break;
            case 260:
                // An OK result from the paint pad closes this screen. A cancel leaves the viewer
                // open.
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        finishWithResult(data);
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            JZVideoPlayer.gi();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Rewinds the shared media player first. A failure there is caught and printed and does not
     * stop the two JZVideoPlayer calls that follow.
     */
    private void releaseVideoPlayers() {
        try {
            VideoMediaManager.getInstance().mediaPlayer.seekTo(0);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        JZVideoPlayer.gg();
        JZVideoPlayer.gf();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // Any drag or settle cancels a pending jump to the paint pad, then posts event id 261 on
        // the video-selected topic.
        mNavToEdit = false;
        AppUtils.getInstance().sendEvent("topic_show_image_video_selected", 261, 0, 0, null);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        //first scroll
        if (mFirstScroll) {
            // The first callback with zero offset and zero pixels stands in for a selection of the
            // initial page. The argument 0 is ignored, because onPageSelected reads the pager's
            // current item.
            if ((arg1 == 0.0f && arg2 == 0)) {
                onPageSelected(0);
                mFirstScroll = false;
            }
        }

    }

    @Override
    public void onPageSelected(int arg0) {
        // The pager's current item is used instead of arg0, so the synthetic call from
        // onPageScrolled still targets the right page.
        int index = mViewPager.getCurrentItem();
        ImageItem item = mPagerAdapter.getImageItem(index);
        LogUtil.info("ShowImageFragment", "onPageSelected index " + index + ",isLoadSuccess:" + item.isLoadSuccess);
        if (!item.isLoadSuccess) {
            // Error 3000 shows the expired message. Any other failure shows the generic
            // download-failure text.
            if (3000 == item.errorCode) {
                ToastUtil.showErrorTextToast(AppUtils.getString(R.string.message_image_expired), 1);
            } else {
                ToastUtil.showErrorTextToast(AppUtils.getString(R.string.message_image_download_fail), 1);
            }
        }
        // Both the adapter's selected index and the static index are kept in step with the page.
        mPagerAdapter.setSelectedIndex(index);
        setCurrentIndex(index);

        // Only the first selection of a video page schedules message 100, 200 ms later.
        // removeMessages drops any earlier copy so only one is pending.
        if (mFirstSelect) {
            if (item.isVideo) {
                mHandler.removeMessages(100);
                mHandler.sendEmptyMessageDelayed(100, 200);
            }
        }
        mFirstSelect = false;
    }

    @Override
    public void onItemLoadFailed(int position, int errorCode) {
        int index = mViewPager.getCurrentItem();
        LogUtil.info("ShowImageFragment", "onItemLoadFailed position:currentIndex " + position + ":" + index + " errorCode:" + errorCode);
        // Failures on pages other than the visible one, and reports with error code 0, produce no
        // toast.
        if (position == index && errorCode != 0) {
            if (3000 == errorCode) {
                ToastUtil.showFailToast(AppUtils.getString(R.string.message_image_expired));
            } else {
                ToastUtil.showFailToast(AppUtils.getString(R.string.large_img_view_fail));
            }
        }
    }

    @Override
    public void onItemImageSingleTapEvent(View view) {
        // Without a top bar a tap closes the activity, but only while the fragment is attached.
        // With a top bar it flips the bar and recolors the background to match.
        if (!hasTopBar && isAdded()) {
            getActivity().finish();
        }
        if (hasTopBar) {
            setTopBarVisible(!mTopBarVisible);
            updateBackground();
        }
    }

    private void updateBackground() {
        if (mTopBarVisible) {
            mRootView.setBackgroundColor(Color.WHITE);
        } else {
            mRootView.setBackgroundColor(Color.BLACK);
        }
    }

    @Override
    public void onItemImageScaleEvent(View view, boolean zoomForward, float scale) {
        // Paging is turned off while zooming in and back on when a scale event reports zooming
        // out.
        mViewPager.setEnabled(!zoomForward);
    }

    @Override
    public boolean interceptLongPress(View view) {
        // The custom list appears only for a mail attachment with a non-blank path whose current
        // page is not locked. Returning false leaves the long press to the default handling.
        if (null == mMail || StringUtils2.isBlankOrNull(mImagePath) || isCurrentLocked()) {
            return false;
        }
        KeyedTaskList tasks = new KeyedTaskList();
        tasks.addItem(AppUtils.getString(R.string.file_preview_forward), new Runnable() {
            @Override
            public void run() {
                goForward();
            }
        });
        tasks.addItem(AppUtils.getString(R.string.make_favorite), new Runnable() {
            @Override
            public void run() {
                onFavoriteAction();
            }
        });
        if (EnterpriseManager.canSaveImage()) {
            tasks.addItem(AppUtils.getString(R.string.message_image_show_dialog_save), new Runnable() {
                @Override
                public void run() {
                    saveToAlbum();
                }
            });
        }
        DialogUtil.showProvidedList(getActivity(), null, tasks);

        return true;
    }

    /**
     * The field that identifies the loaded image depends on the content type: image key or mid
     * thumbnail id for downloadable image-like types, image key alone for other image-like types,
     * and the image path otherwise. An empty key or a null item never matches.
     */
    private boolean matchesKey(String key, ImageItem item) {
        if (TextUtils.isEmpty(key) || item == null) {
            return false;
        }

        if (MessageItem2.isImageLikeType(mContentType)) {
            if (MessageItem2.isDownloadableType(mContentType)) {
                return TextUtils.equals(key, item.imageKey) || TextUtils.equals(key, item.midThumbnailFileId);
            } else {
                return TextUtils.equals(key, item.imageKey);
            }
        } else {
            return TextUtils.equals(key, item.mImagePath);
        }
    }

    @Override
    public void onImageShown(String key, int errorCode) {
        int index = mViewPager.getCurrentItem();
        final ImageItem item = mPagerAdapter.getImageItem(index);
        LogUtil.debug("ShowImageFragment", "onItemLoadState", "errorCode", errorCode, "key", key);
        // A failure with an empty key falls into the else branch, but its non-zero code keeps it
        // from opening the paint pad.
        if (errorCode != 0 && !TextUtils.isEmpty(key)) {
            if (MessageItem2.isImageLikeType(mContentType)) {
                if (MessageItem2.isDownloadableType(mContentType)) {
                    if (3000 == errorCode) {
                        ToastUtil.showFailToast(AppUtils.getString(R.string.message_image_expired));
                    } else {
                        if (TextUtils.equals(key, item.imageKey)) {
                            ToastUtil.showResToast(R.string.message_image_download_fail);
                        } else if (TextUtils.equals(key, item.midThumbnailFileId)) {
                            ToastUtil.showResToast(R.string.message_image_download_fail);
                        }
                    }
                } else {
                    if (TextUtils.equals(key, item.imageKey)) {
                        // For non-downloadable image-like types, the transfer engine's recorded
                        // error for this key picks the text: -5103059 selects the expired-image
                        // string, and anything else the generic failure.
                        switch (FileTransferEngine.getInstance().getErrorCode(item.imageKey)) {
                            case -5103059:
                                ToastUtil.showResToast(R.string.file_preview_download_image_exprired);
                                break;
                            default:
                                ToastUtil.showResToast(R.string.message_image_download_fail);
                                break;
                        }
                    }
                }
            } else {
                if (TextUtils.equals(key, item.mImagePath)) {
                    ToastUtil.showResToast(R.string.message_image_download_fail);
                }
            }
        } else {
            // Example: with mNavToEdit set, error 0 and a key equal to item.imageKey for an
            // image-like type, the paint pad opens once. Clearing the flag stops later loads of
            // the same item from reopening it.
            if (mNavToEdit && errorCode == 0 && matchesKey(key, item)) {
                openPaintPad();
                mNavToEdit = false;
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonID) {
        // Button 1 closes the activity. Button 8 shows the menu anchored below the tapped button.
        switch (buttonID) {
            case 1:
                getActivity().finish();
                break;
            case 8:
                showMoreMenu(v);
                break;
        }
    }

    @Override
    public void doWhenMessageRevoked(long msgId) {
        super.doWhenMessageRevoked(msgId);
        // When the shown message is revoked, the viewer closes.
        finish();
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = false;
        switch (msg.what) {
            case 100:
                // The item is read when the message is delivered, not when it was posted, so the
                // event carries the index and video path of the page shown at that moment.
                int index = mViewPager.getCurrentItem();
                ImageItem item = mPagerAdapter.getImageItem(index);
                AppUtils.getInstance().sendEvent("topic_show_image_video_selected", 260, index, 0, item.mVideoPath);
                handled = true;
                break;
            default:
                break;
        }
        return handled;
    }

    @Override
    public void onDestroy() {
        // The adapter is notified and the pager's views are removed before the players are
        // released and the events are unregistered.
        mPagerAdapter.notifyDataSetChanged();
        mViewPager.removeAllViews();
        releaseVideoPlayers();
        AppUtils.getInstance().unregisterEvents(eventNames, this);
        super.onDestroy();
    }

    @Override
    public void onTPFEvent(String event, int eventID, int param1, int param2, Object object) {
        super.onTPFEvent(event, eventID, param1, param2, object);
        if (TextUtils.equals(event, "topic_message_list_message_forward")) {
            switch (eventID) {
                case 107:
                    // Only event 107 with param1 equal to 0 shows the sent toast. Other codes on
                    // the forward topic are ignored.
                    switch (param1) {
                        case 0:
                            ToastUtil.showResToast(R.string.has_sent);
                            break;
                    }
                    break;
            }
        } else if (TextUtils.equals(event, "ShowVideoViewPagerItemView_TOPIC_VIDEO_RE_PLAY")) {
            // Replaying a video hides the top bar and switches to fullscreen system UI.
            setTopBarVisible(false);
        }
    }

    /**
     * Opens the paint pad on the current item's local path, with the watermark flag and a send
     * label. Request 260 returns to onActivityResult, which closes this screen on OK.
     */
    private void openPaintPad() {
        int index = mViewPager.getCurrentItem();
        ImageItem imageItem = mPagerAdapter.getImageItem(index);
        Uri uri = Uri.parse(StringUtils2.toStringSafe(imageItem.localPath));
        Intent intent = PaintPadActivity.createIntent(getContext(), uri, AppUtils.getString(R.string.common_send), mWaterMask);
        intent.putExtra("key_persistent_mode", true);
        intent.putExtra("extra_require_menu_when_send", true);
        startActivityForResult(intent, 260);
    }

    /**
     * Called for an OK paint pad result and closes this fragment through finish.
     */
    private void finishWithResult(Intent data) {
        finish();
    }

    /**
     * From types 9 and 11 take the flag from the bundle, defaulting to false. Every other type
     * follows the enterprise setting. This must run before initData hands the flag to the adapter.
     */
    private void initWaterMask(Bundle bundle) {
        if (mMessageFromType != 11 && mMessageFromType != 9) {
            mWaterMask = EnterpriseManager.isWaterMaskEnabled();
        } else {
            mWaterMask = bundle.getBoolean("open_water_mask", false);
        }
    }

    public boolean hasWaterMask() {
        return mWaterMask;
    }

    /**
     * Holds one page's data, fetched from the adapter by pager index. This fragment reads the load
     * state, error code, lock flag, video flag, paths and keys from it.
     */
    public static class ImageItem {
        public boolean isVideo = false;
        /**
         * The default is a successful load, so pages never reported as failed show no toast on
         * selection.
         */
        public boolean isLoadSuccess = true;
        public boolean isLocked = false;
        /**
         * 3000 is the code this fragment maps to the expired-image message. 0 means no error.
         */
        public int errorCode = 0;
        public String mVideoPath;
        public String localPath;
        public String mImagePath;
        public long conversationId;
        public long messageId;
        public long messageRemoteId;
        public long messageClientId;
        public int fromType;
        public String imageKey;
        public String midThumbnailFileId;
        public String thumbnailFileId;
        public long fileSize;

        public long fileEncryptSize;

        public byte[] aesKey;
        public byte[] randomKey;
        public int contentType;
        public byte[] sessionId;
        public byte[] encryptKey;

        public int launchActionType;
        public String mObjectId;
        public boolean hasHd;
        public long fileTime;
        public int sourceIndex;
        public int sourceCount;
    }
}
