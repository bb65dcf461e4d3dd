/*
 * Base for chat message items that render an app-brand (WeApp) link as a card. onBindItem stores
 * the message's LinkMessage and drops the parsed WeAppMessage when the link object changes. It
 * then parses the link again through getWeAppMessage and calls the subclass's bindAppBrandViews,
 * which fills the views through the protected bind helpers. A tap launches the app through
 * AppBrandLauncher, and a long press opens a menu of message actions. The parsed WeAppMessage is
 * kept in a field, so every helper reads the same instance for the bound link.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.plugin.appbrand.config.AppBrandLauncher;
import com.tencent.mm.plugin.appbrand.config.report.IdKey_78503230;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.WeAppMessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ContactInfo;
import unnamed.DialogUtil;
import unnamed.ImageEngineHolder;
import unnamed.LogUtil;
import unnamed.MessageItem2;
import unnamed.AppUtils;
import unnamed.UserManager;
import unnamed.WeAppUtil;
import unnamed.StringUtil3;
import unnamed.StringUtils2;

public abstract class MessageListAppBrandBaseItemView extends MessageListCommonItemView {
    private WwRichmessage.LinkMessage linkMessage;
    private WeAppMessage weAppMessage;

    /**
     * Subclasses assign these in initView. The bind helpers skip null views, and bindScreenshot
     * leaves that check to loadThumbImage.
     */
    protected TextView titleView;
    protected TextView descView;
    protected ImageView iconView;
    protected ImageView screenshotView;

    protected MessageListItemViewBottomBar bottomBar;

    private SoftReference<Bitmap> iconCache;
    private final MessageRef emptyRef = new MessageRef(0, "");

    private boolean outFriend = false;

    @Override
    protected boolean isItemClickable() {
        return true;
    }

    public MessageListAppBrandBaseItemView(Context context) {
        super(context);
    }

    @Override
    public void onBindItem(final ConversationItem conversationItem, final MessageItem2 messageItem) {
        super.onBindItem(conversationItem, messageItem);

        WwRichmessage.LinkMessage tmpLinkmessage = messageItem.getLinkMessage();
        // This is a reference comparison: any new LinkMessage object, even one with equal content,
        // resets the cached parse, while rebinding the same object keeps it.
        if (linkMessage != tmpLinkmessage) {
            weAppMessage = null;
            iconCache = null;
            linkMessage = tmpLinkmessage;
        }
        // Looks up the sender asynchronously; the callback returns early on a nonzero error code
        // or an empty result.
        UserManager.getUsersByIdWithScene(new long[]{messageItem.getSenderId()}, 0x0000000a, 0,
                new IGetUserByIdCallback() {
                    @Override
                    public void onResult(final int errorCode, final User[] users) {
                        if (errorCode != 0 || users == null || users.length <= 0) {
                            return;
                        }
                        if (users[0].isOutFriend() && !users[0].isWeixinXidUser()) {
                            outFriend = true;
                        }
                    }
                });

        // Parses and caches the WeAppMessage before the subclass binds its views, so the helpers
        // reuse the same instance.
        getWeAppMessage();

        bindAppBrandViews();
    }

    @Override
    protected void onItemClick() {
        launchWxa();
    }

    // long click menu
    @Override
    protected boolean onItemLongClick() {
        // Entries keep the order in which they are added, and tapping index i runs the action at
        // that position. Revoke appears only when canRevoke is true and the appid entry only in
        // debug mode, so indexes shift with those conditions.
        final DialogUtil.ActionList actions = new DialogUtil.ActionList();
        actions.add(AppUtils.getString(R.string.forward), new Runnable() {
            public void run() {
                forwardMessage();
            }
        });
        if (canRevoke()) {
            actions.add(AppUtils.getString(R.string.revoke), new Runnable() {
                public void run() {
                    revokeMessageWithTip();
                }
            });
        }
        actions.add(AppUtils.getString(R.string.more_sel), new Runnable() {
            public void run() {
                showMoreActions(true);
            }
        });
        actions.add(AppUtils.getString(R.string.delete), new Runnable() {
            public void run() {
                deleteMessage();
            }
        });
        if (AppConfig.instance.isDebugMode()) {
            actions.add("appid", new Runnable() {
                public void run() {
                    dumpAppInfo();
                }
            });
        }
        DialogUtil.showStringList(getContext(), null, actions.getKeys(), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int i) {
                actions.runAction(i);
            }
        });
        // Returning true consumes the long press.
        return true;
    }

    private void dumpAppInfo() {
        final WeAppMessage weApp = getWeAppMessage();
        if (weApp == null) {
            return;
        }
        try {
            // Writes appId and appName as JSON indented by three spaces; an exception ends the
            // method silently, before anything is copied.
            final JSONObject json = new JSONObject();
            json.put("appId", weApp.appid);
            json.put("appName", weApp.appName);
            AppUtils.copyText("dump", json.toString(3));
        } catch (Exception e) {
        }
    }

    private String getFailsafeUrl() {
        // Falls back to an empty string when there is no link message or the byte conversion
        // throws, so the launcher callback always gets a non-null URL.
        String failsafeUrl = "";
        try {
            failsafeUrl = StringUtils2.bytesToStringSafe(getLinkMessage().linkUrl);
        } catch (Exception e) {
        }
        return failsafeUrl;
    }

    private void launchWxa() {
        WeAppMessage weApp = getWeAppMessage();
        if (weApp == null) return;
        try {
            // The fail-safe URL from the link message goes to the callback along with the app
            // fields, and the home-page flag is derived from appid and pagepath. Failures are
            // logged and not rethrown, so a bad message leaves the tap with no effect.
            AppBrandLauncher.launch(getActivity(), weApp.username, weApp.appid, weApp.pagepath,
                    weApp.pkginfoType, weApp.version,
                    WeAppUtil.isHomePage(weApp.appid, weApp.pagepath), IdKey_78503230.FromScene.CONVERSATION, new AppBrandLauncher.WebUrlFutureCallback(getActivity(), this.getFailsafeUrl()));
        } catch (final Exception e) {
            LogUtil.error("MessageListAppBrandBaseItemView", "do open Wxa ", e);
        }
    }

    protected abstract void bindAppBrandViews();

    protected void bindIconAndTitle(final ImageView icon, final TextView title) {
        final WeAppMessage weApp = getWeAppMessage();
        if (weApp == null) return;

        if (icon != null) {
            // Loads the app icon through the image engine's cache, with the app-brand drawable as
            // placeholder.
            ImageEngineHolder.getEngine().loadWithCache(getContext(), weApp.weappIconUrl, R.drawable.item_icon_app_brand, false, icon, null);
        }

        if (title != null) {
            title.setText(weApp.appName);
        }
    }

    protected void bindDescription(final TextView desc) {
        if (desc != null) {
            final WeAppMessage weApp = getWeAppMessage();
            if (weApp == null) return;
            final String descriptionText = weApp.title;
            desc.setText(descriptionText);
            // The description is hidden when the WeApp title is null or empty.
            desc.setVisibility(StringUtil3.isNullOrEmpty(descriptionText) ? View.GONE : View.VISIBLE);
        }
    }

    // always binds the screenshot field, not the given view
    protected void bindScreenshot(final ImageView screenshot) {
        loadThumbImage(screenshotView, getWeAppMessage());
    }

    protected void bindBottomBar(final MessageListItemViewBottomBar bottomBar) {
        if (bottomBar != null) {
            bottomBar.setContent(R.drawable.ic_app_brand_we_app_logo_share_center_inside, AppUtils.getString(R.string.app_brand_entrance));
        }
    }

    protected WwRichmessage.LinkMessage getLinkMessage() {
        return linkMessage;
    }

    private WeAppMessage getWeAppMessage() {
        // Caches the parse, but a null result is not cached, so a link that cannot be parsed is
        // parsed again on every call.
        return weAppMessage != null ? weAppMessage : (weAppMessage = WeAppUtil.getWeAppMessage(getLinkMessage()));
    }

    /**
     * Picks one source in this order: an absolute path to an existing local file, then thumbUrl as
     * a non-empty string, then the file ID with its AES key and size. For example, a thumbUrl
     * naming a deleted local file fails the first check and is then loaded through the second
     * branch.
     */
    public static void loadThumbImage(final ImageView icon, final WeAppMessage weApp) {
        if (icon == null || weApp == null) return;
        // Returns early when both thumbUrl and thumbFileId are empty.
        if (TextUtils.isEmpty(weApp.thumbUrl) && TextUtils.isEmpty(weApp.thumbFileId)) return;

        final Context context = icon.getContext();
        if (FileUtil.isAbsolutePath(weApp.thumbUrl) && FileUtil.isFileExist(weApp.thumbUrl)) {
            ImageEngineHolder.getEngine().loadFallback(context, weApp.thumbUrl, icon);
        } else if (!TextUtils.isEmpty(weApp.thumbUrl)) {
            ImageEngineHolder.getEngine().loadWithSize(context, weApp.thumbUrl, -1, 3, icon, null);
        } else if (!TextUtils.isEmpty(weApp.thumbFileId)) {
            final ContactInfo contactInfo = new ContactInfo(weApp.thumbFileId, weApp.thumbAESKey, weApp.thumbSize, null, null, null);
            ImageEngineHolder.getEngine().loadContactPhoto(context, contactInfo, R.drawable.default_pic, icon, null);
        }
    }

    static class MessageRef {
        public long msgid;
        public String text;

        public MessageRef(final long lid, final String ltext) {
            msgid = lid;
            text = ltext;
        }
    }
}
