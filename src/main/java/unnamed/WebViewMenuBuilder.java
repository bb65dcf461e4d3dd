/*
 * Builds and handles the overflow menu of a web page view. Menu entries are kept in an
 * insertion-ordered map keyed by menu id, and ids below 2000 are the base font and refresh
 * entries. Callers add or remove ids, then createMenu turns the map into a popup that reports
 * clicks back to this builder. A click first goes to any handler registered for that id, and
 * otherwise to handleMenuItem, which shares, copies, opens, reloads or resizes text. The sharing
 * paths read the title and URL from the same web view and send a link message to the selected
 * contacts, either in one batch or one contact at a time.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.wework.common.views.FontChooserView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.common.web.JsWebFragment;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WebViewMenuBuilder implements AdapterView.OnItemClickListener {
    private final Activity mContext;
    private final WwWebView webView;
    /**
     * Insertion-ordered, so the popup lists entries in the order they were first put. Putting an
     * existing key again replaces the item but keeps its original position.
     */
    private Map<Integer, DropdownPopup.DropdownItem> menuItems;
    /**
     * Per-id click overrides, checked before the built-in handling in onItemClick.
     */
    private SparseArray<MenuItemHandler> itemClickHandlers;
    private FontChooserView fontChooserView;
    /**
     * The inflated overlay root that holds the font chooser. It is created together with
     * fontChooserView on first use and shown or hidden as a whole.
     */
    private View fontChooserContainer;
    private Bitmap shareThumbnail;
    private boolean hideFavorite;
    private boolean openAppEnabled;
    private boolean showAllItems;
    /**
     * The full id set added by addDefaultItems, also passed to every popup built by createMenu.
     */
    public static final int[] defaultMenuIds = {2000, 2001, 2002, 2003, 3002, 4000, 3001, 2004, 2005, 1000, 1001};
    public static final int[] fontAndRefreshIds = {1000, 1001};
    /**
     * Resolved once, when the class loads, and used as the width of each popup created.
     */
    private static final int dialogWidth = AppUtils.getDimensionPixelSize2(R.dimen.webview_dailog_width);
    /**
     * Maps a font-chooser slider index to a text-size level: index 0 gives 1, and index 3 gives 4.
     */
    private static final int[] fontSizeLevels = {1, 2, 3, 4};

    public WebViewMenuBuilder(Activity context, WwWebView webView) {
        this.hideFavorite = false;
        this.openAppEnabled = false;
        this.showAllItems = true;
        this.menuItems = new LinkedHashMap();
        this.itemClickHandlers = new SparseArray();
        this.mContext = context;
        this.webView = webView;
    }

    public void setThumbnail(Bitmap bitmap) {
        this.shareThumbnail = bitmap;
    }

    // Removes every item whose key is 2000 or above, keeping only the base items.
    public void clearDynamicItems() {
        // Keys are collected first and removed afterwards, because removing entries while
        // iterating the map's values would fail the iteration.
        ArrayList<Integer> keyWillDelete = new ArrayList();
        Iterator iterator = this.menuItems.values().iterator();

        while(iterator.hasNext()) {
            DropdownPopup.DropdownItem item = (DropdownPopup.DropdownItem)iterator.next();
            if (item.key > 1999) {
                keyWillDelete.add(item.key);
            }
        }

        iterator = keyWillDelete.iterator();

        while(iterator.hasNext()) {
            int key = (Integer)iterator.next();
            this.menuItems.remove(key);
        }

    }

    public void addDefaultItems() {
        // Ids with no case in addItems (2002, 2004, 2005) add nothing here. Id 4000 is only kept
        // if open-app was enabled beforehand.
        this.addItems(defaultMenuIds);
    }

    /**
     * A handler returning true consumes the click. Returning false, or having no handler, falls
     * through to handleMenuItem.
     */
    public void setItemClickHandler(int menuId, MenuItemHandler handler) {
        this.itemClickHandlers.put(menuId, handler);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        LogUtil.verbose("WebViewMenuBuilder", "onItemClick", position);
        // The adapter's row id is treated as the menu id, so lookup and dispatch go by id rather
        // than by list position.
        int menuId = (int)id;
        MenuItemHandler handler = this.itemClickHandlers.get(menuId);
        if (handler == null || !handler.handle(this, menuId)) {
            this.handleMenuItem(menuId);
        }

    }

    /**
     * Can also be called directly to run an entry's built-in action without a click. Ids not
     * listed here, such as 4000, do nothing.
     */
    public void handleMenuItem(int menuId) {
        switch (menuId) {
            case 1000:
                this.toggleFontChooser();
                break;
            case 1001:
                this.onRefresh();
                break;
            case 2000:
                this.shareLink(null);
                break;
            case 2001:
                this.shareToChat();
                break;
            case 2002:
                this.shareToMoments();
                break;
            case 2003:
                this.addFavorite();
                break;
            case 2004:
                this.noOpPlaceholder();
                break;
            case 2005:
                this.noOpPlaceholderTwo();
                break;
            case 3001:
                this.openInBrowser();
                break;
            case 3002:
                this.copyLink();
        }

    }

    private void onRefresh() {
        if (this.webView != null) {
            this.webView.reload();
        }

    }

    /**
     * Aborts with onFail when the page URL is not a web URL. Otherwise it opens the forward picker
     * with a summary line made of a fixed prefix plus the page title, where a null title becomes
     * empty.
     */
    public void shareLink(final Callback callback) {
        if (!AppUtils.isWebUrl(this.getPageUrl())) {
            if (callback != null) {
                callback.onFail();
            }

        } else {
            CharSequence content = TextUtils.concat(AppUtils.getString(R.string.conversation_summary_link), StringUtils2.nullToEmptySequence(this.getPageTitle()));
            SelectFactory.startMsgForwardFromContext(this.mContext, 1, 0L, 0L, "", "", content, new CommonSelectActivity.SelectResultCallback() {
                @Override
                public void onCallback(Activity activity, Object... objs) {
                    super.onCallback(activity, objs);
                    // The callback is cancelled when the picker returns fewer than two result
                    // objects.
                    if (objs != null && objs.length != 0 && objs.length >= 2) {
                    } else {
                        if (callback != null) {
                            callback.onCancel();
                        }

                    }
                }

                @Override
                public boolean onSelectResult(Activity activity, ContactItem[] contactItems, int mode) {
                    // Sending goes ahead when contacts were picked, or whenever no callback was
                    // given. Only an empty pick with a callback is reported as a cancel.
                    if (contactItems != null && contactItems.length > 0 || callback == null) {
                        MessageManager.SendOptions extraOptions = null;
                        // A rich message carried by the select callback, when present, is passed
                        // along as send options.
                        if (this.richMessage != null) {
                            extraOptions = new MessageManager.SendOptions(this.richMessage);
                        }

                        WebViewMenuBuilder.this.sendLinkByMode(contactItems, callback, extraOptions, mode);
                    } else {
                        callback.onCancel();
                    }

                    return false;
                }
            }, 0);
        }
    }

    // Modes 0 and -1 send to all selected users at once; other modes send to each user separately.
    private void sendLinkByMode(ContactItem[] contactItems, Callback callback, MessageManager.SendOptions extraOptions, int mode) {
        if (mode != 0 && mode != -1) {
            this.sendLinkToEach(contactItems, callback, extraOptions);
        } else {
            this.sendLinkInBatch(contactItems, callback, extraOptions);
        }

    }

    /**
     * A caller-supplied link takes priority over one built from the current page. If the link is
     * null, the labelled block is exited early and the finally block reports onFail.
     */
    private void sendLinkToEach(ContactItem[] contactItems, Callback callback, MessageManager.SendOptions extraOptions) {
        boolean sendSuccess = false;
        if (contactItems == null) {
            if (callback != null) {
                callback.onFail();
            }

        } else {
            sendBlock: {
                try {
                    WwRichmessage.LinkMessage linkMessage;
                    if (callback != null) {
                        linkMessage = callback.getLinkMessage();
                    } else {
                        linkMessage = this.buildCurrentPageLink();
                    }

                    if (linkMessage == null) {
                        break sendBlock;
                    }

                    MessageItem2 msgItem = new MessageItem2();
                    // Content type 13 is the type paired with a link message here, and the same
                    // value is used in sendLinkInBatch.
                    msgItem.setContentType(13);
                    msgItem.setLinkMessage(linkMessage);
                    List<User> sendToUsers = new ArrayList();
                    ContactItem[] receiverItems = contactItems;
                    int itemCount = contactItems.length;
                    int itemIndex = 0;

                    while(true) {
                        if (itemIndex >= itemCount) {
                            break;
                        }

                        ContactItem contactItem = receiverItems[itemIndex];
                        // Type 1 items are collected as users and sent to after the loop. Type 3
                        // items are forwarded right away by item id. Other types are skipped.
                        switch (contactItem.mType) {
                            case 1:
                                sendToUsers.add(contactItem.mUser);
                                break;
                            case 3:
                                // When this check returns true, the whole send stops and remaining
                                // items are skipped. With a callback, sendSuccess is also set, so
                                // the callback gets onCancel and then, from the finally block, the
                                // sent toast and onSuccess.
                                if (MessageManager.checkCanSendMessage(this.mContext, contactItem.getItemId())) {
                                    if (callback != null) {
                                        callback.onCancel();
                                        sendSuccess = true;
                                    }
                                    break sendBlock;
                                }

                                MessageManager.getInstance().forwardMessage(this.mContext, contactItem.getItemId(), msgItem, -1L, extraOptions, null);
                                sendSuccess = true;
                        }

                        ++itemIndex;
                    }

                    if (!AppUtils.isEmpty(sendToUsers)) {
                        Iterator userIterator = sendToUsers.iterator();

                        // Each user gets a separate forward call with a one-element array. The
                        // overall result is a success if any single forward, user or type 3,
                        // succeeded.
                        while(userIterator.hasNext()) {
                            User receiver = (User)userIterator.next();
                            User[] receivers = new User[]{receiver};
                            if (MessageManager.getInstance().forwardItemToUsersWithCallback(this.mContext, receivers, msgItem, extraOptions, null)) {
                                sendSuccess = true;
                            } else if (!sendSuccess) {
                                sendSuccess = false;
                            }
                        }

                    }
                } finally {
                    // Runs on every exit from the try, including the labelled breaks, so a
                    // non-null callback always gets exactly one of onSuccess or onFail here. In
                    // this mode the toast appears only when a callback exists.
                    if (callback != null) {
                        if (sendSuccess) {
                            ToastUtil.showResToast(R.string.has_sent, 1);
                            callback.onSuccess();
                        } else {
                            callback.onFail();
                        }
                    }

                }

            }
        }
    }

    private void sendLinkInBatch(ContactItem[] contactItems, Callback callback, MessageManager.SendOptions extraOptions) {
        boolean sendSuccess = false;
        if (contactItems == null) {
            if (callback != null) {
                callback.onFail();
            }

        } else {
            sendBlock: {
                try {
                    WwRichmessage.LinkMessage linkMessage;
                    if (callback != null) {
                        linkMessage = callback.getLinkMessage();
                    } else {
                        linkMessage = this.buildCurrentPageLink();
                    }

                    if (linkMessage == null) {
                        break sendBlock;
                    }

                    MessageItem2 msgItem = new MessageItem2();
                    msgItem.setContentType(13);
                    msgItem.setLinkMessage(linkMessage);
                    // Allocated lazily and sized to all picked contacts, so slots left by non-user
                    // items stay null at the end. For example, two users and one type 3 item give
                    // [user1, user2, null].
                    User[] receivers = null;
                    int validReceiverCount = 0;
                    ContactItem[] receiverItems = contactItems;
                    int itemCount = contactItems.length;

                    for(int itemIndex = 0; itemIndex < itemCount; ++itemIndex) {
                        ContactItem contactItem = receiverItems[itemIndex];
                        switch (contactItem.mType) {
                            case 1:
                                if (receivers == null) {
                                    receivers = new User[contactItems.length];
                                }

                                receivers[validReceiverCount++] = contactItem.mUser;
                                break;
                            case 3:
                                if (MessageManager.checkCanSendMessage(this.mContext, contactItem.getItemId())) {
                                    if (callback != null) {
                                        callback.onCancel();
                                        sendSuccess = true;
                                    }
                                    break sendBlock;
                                }

                                // Unlike sendLinkToEach, each type 3 forward and the final user
                                // batch show their own toast, whether or not a callback was given.
                                MessageManager.getInstance().forwardMessage(this.mContext, contactItem.getItemId(), msgItem, extraOptions);
                                ToastUtil.showResToast(R.string.has_sent, 1);
                                sendSuccess = true;
                        }
                    }

                    // All collected users receive one forward call together.
                    if (receivers != null) {
                        MessageManager.getInstance().forwardItemToUsersWithParams(this.mContext, receivers, msgItem, extraOptions);
                        ToastUtil.showResToast(R.string.has_sent, 1);
                        sendSuccess = true;
                    }
                } finally {
                    if (callback != null) {
                        if (sendSuccess) {
                            callback.onSuccess();
                        } else {
                            callback.onFail();
                        }
                    }

                }

            }
        }
    }

    /**
     * Returns null if a getter yields null, so an incomplete link is never handed to the sender.
     */
    private WwRichmessage.LinkMessage buildCurrentPageLink() {
        WwRichmessage.LinkMessage linkMessage = new WwRichmessage.LinkMessage();

        try {
            // The getters' strings are encoded with the platform default charset. A null title or
            // URL throws inside getBytes and ends up in the catch block.
            linkMessage.title = this.getPageTitle().getBytes();
            linkMessage.linkUrl = this.getPageUrl().getBytes();
            linkMessage.description = this.getPageDescription().getBytes();
        } catch (Exception e) {
            LogUtil.warn("WebViewMenuBuilder", "getCurrentPageLinkMessage err", e);
            return null;
        }

        return linkMessage;
    }

    // First 50 characters of the content description, or the page URL when it is blank.
    private String getPageDescription() {
        StringBuilder builder = new StringBuilder();
        if (this.webView != null && this.webView.getContentDescription() != null) {
            builder.append(this.webView.getContentDescription());
        }

        int maxLength = 50;
        // With 80 characters of description, the first 50 are kept. With 20, all 20 are kept. With
        // only whitespace, the page URL is used.
        String description = builder.substring(0, builder.length() <= maxLength ? builder.length() : maxLength);
        return StringUtils2.isBlankOrNull(description) ? this.getPageUrl() : description;
    }

    private void shareToChat() {
        String url = this.getPageUrl();
        // The URL is passed twice, and the only difference from shareToMoments is the false flag.
        ShareLauncher.share(this.mContext, url, this.getPageTitle(), url, null, this.shareThumbnail, false, null);
    }

    private void shareToMoments() {
        String url = this.getPageUrl();
        ShareLauncher.share(this.mContext, url, this.getPageTitle(), url, null, this.shareThumbnail, true, null);
    }

    private void noOpPlaceholder() {
    }

    private void noOpPlaceholderTwo() {
    }

    private void openInBrowser() {
        // If no installed app can handle the view intent, startActivity throws.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(this.getPageUrl()));
        this.mContext.startActivity(intent);
    }

    private void addFavorite() {
    }

    private void copyLink() {
        // Copies the decoded page URL under a fixed clipboard label, then confirms with a toast.
        AppUtils.copyText("weblinkurl", this.getPageUrl());
        ToastUtil.showTextToast(AppUtils.getString(R.string.has_copied), 1);
    }

    private void toggleFontChooser() {
        ViewGroup chooser;
        // The chooser overlay is built only once, and only when a web view exists. Later calls
        // just toggle its visibility.
        if (this.fontChooserView == null) {
            if (this.webView == null) {
                return;
            }

            chooser = (ViewGroup)LayoutInflater.from(this.mContext).inflate(R.layout.web_view_font_chooser, null);
            chooser.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any touch on the overlay hides it. Returning false lets the touch keep
                    // propagating.
                    WebViewMenuBuilder.this.fontChooserContainer.setVisibility(View.GONE);
                    return false;
                }
            });
            this.fontChooserContainer = chooser;
            // Created hidden, so the toggle below makes the first call show it.
            this.fontChooserContainer.setVisibility(View.GONE);
            this.fontChooserView = (FontChooserView)chooser.findViewById(R.id.font_chooser_view);
            this.fontChooserView.setBackgroundResource(R.color.web_view_font_chooser_bgcolor);
            this.fontChooserView.setOnChangeListener(new FontChooserView.OnChangeListener() {
                @Override
                public void onSlotSelected(int sliderIndex) {
                    // The slider supplies indexes 0 to 3, which fontSizeLevels turns into levels 1
                    // to 4.
                    WebViewMenuBuilder.this.applyTextSize(fontSizeLevels[sliderIndex]);
                }
            });
            ((ViewGroup)this.mContext.findViewById(android.R.id.content)).addView(chooser, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Stays null when the view could not be built, and then the toggle is skipped.
        if (this.fontChooserContainer != null) {
            if (this.fontChooserContainer.getVisibility() == View.VISIBLE) {
                this.fontChooserContainer.setVisibility(View.GONE);
            } else {
                // The slider is synced to the current level before showing. Levels at or below 1
                // map to index 0, and anything above 3, for example 5, maps to index 3.
                int level = FontSizeHelper.getFontSizeLevel(this.webView);
                int index;
                if (level <= 1) {
                    index = 0;
                } else if (level <= 2) {
                    index = 1;
                } else if (level <= 3) {
                    index = 2;
                } else {
                    index = 3;
                }

                this.fontChooserView.setSliderIndex(index);
                // Raised above the other views in the content frame so the full-screen overlay is
                // on top.
                this.fontChooserContainer.bringToFront();
                this.fontChooserContainer.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * A value outside 1 to 5 keeps the current size. For example, slider index 2 gives level 3 and
     * NORMAL. The ordinal is saved to config before being applied, and the page is then reloaded
     * to re-render.
     */
    private void applyTextSize(int fontSize) {
        WebSettings webSettings = this.webView.getSettings();
        WebSettings.TextSize textSize = webSettings.getTextSize();
        if (fontSize == 1) {
            textSize = WebSettings.TextSize.SMALLEST;
        } else if (fontSize == 2) {
            textSize = WebSettings.TextSize.SMALLER;
        } else if (fontSize == 3) {
            textSize = WebSettings.TextSize.NORMAL;
        } else if (fontSize == 4) {
            textSize = WebSettings.TextSize.LARGER;
        } else if (fontSize == 5) {
            textSize = WebSettings.TextSize.LARGEST;
        }

        ConfigFactory.getInstance().getCommonConfig().setInt("web_view_font_config", textSize.ordinal());
        webSettings.setTextSize(textSize);
        this.webView.reload();
    }

    private String getPageTitle() {
        // Without a web view this gives an empty string. With one, it gives whatever getTitle
        // returns, which may be null.
        return this.webView == null ? "" : this.webView.getTitle();
    }

    private String getPageUrl() {
        // The URL is passed through the fragment's confirm-URL decoding before use, and is empty
        // when there is no web view.
        return this.webView == null ? "" : JsWebFragment.decodeUriConfirmUrl(this.webView.getUrl());
    }

    /**
     * Negative ids are ignored. The ids 2001 and 3001 depend on the enterprise permission check,
     * and 3002 depends on it inside addCopyLinkItem. Returns this for chaining.
     */
    public WebViewMenuBuilder addItems(int... menuIds) {
        int[] ids = menuIds;
        int count = menuIds.length;

        for(int index = 0; index < count; ++index) {
            int menuId = ids[index];
            if (menuId >= 0) {
                switch (menuId) {
                    case 1000:
                        this.createModFontItem();
                        break;
                    case 1001:
                        this.addRefreshItem();
                        break;
                    case 2000:
                        this.addForwardItem();
                        break;
                    case 2001:
                        if (EnterpriseManager.isAgentToWxAllowed()) {
                            this.addWechatFriendItem();
                        }
                        break;
                    case 2003:
                        this.addFavoriteItem();
                        break;
                    case 3001:
                        if (EnterpriseManager.isAgentToWxAllowed()) {
                            this.addOpenBrowserItem();
                        }
                        break;
                    case 3002:
                        this.addCopyLinkItem();
                        break;
                    case 4000:
                        // Re-applies the current flag rather than forcing the entry on, so with
                        // the default false this removes 4000.
                        this.setOpenAppEnabled(this.openAppEnabled);
                }
            }
        }

        return this;
    }

    public void removeItems(int... menuIds) {
        int[] ids = menuIds;
        int count = menuIds.length;

        for(int index = 0; index < count; ++index) {
            int id = ids[index];
            // The base font and refresh entries are protected, so they can never be removed this
            // way.
            if (id != 1001 && id != 1000) {
                this.menuItems.remove(id);
            }
        }

    }

    public WebViewMenuBuilder addForwardItem() {
        this.menuItems.put(2000, new DropdownPopup.DropdownItem(R.drawable.drop_down_list_forwarding_item, AppUtils.getString(R.string.web_link_op_forward), 2000));
        return this;
    }

    public WebViewMenuBuilder addFavoriteItem() {
        this.menuItems.put(2003, new DropdownPopup.DropdownItem(R.drawable.drop_down_list_favorite_item, AppUtils.getString(R.string.web_link_op_favorite), 2003));
        return this;
    }

    public WebViewMenuBuilder addWechatFriendItem() {
        this.menuItems.put(2001, new DropdownPopup.DropdownItem(R.drawable.drop_down_list_wechat_item, AppUtils.getString(R.string.web_link_op_wxfriend), 2001));
        return this;
    }

    public WebViewMenuBuilder addOpenBrowserItem() {
        this.menuItems.put(3001, new DropdownPopup.DropdownItem(R.drawable.drop_down_list_browser_item, AppUtils.getString(R.string.web_link_op_openbrowser), 3001));
        return this;
    }

    public WebViewMenuBuilder addCopyLinkItem() {
        // The same permission check that gates the 2001 and 3001 entries applies here too.
        if (EnterpriseManager.isAgentToWxAllowed()) {
            this.menuItems.put(3002, new DropdownPopup.DropdownItem(R.drawable.drop_down_list_copy_item, AppUtils.getString(R.string.web_link_op_copylink), 3002));
        }

        return this;
    }

    public WebViewMenuBuilder createModFontItem() {
        this.menuItems.put(1000, new DropdownPopup.DropdownItem(R.drawable.drop_down_list_modfont_item, AppUtils.getString(R.string.web_link_op_modfont), 1000));
        return this;
    }

    public WebViewMenuBuilder addRefreshItem() {
        this.menuItems.put(1001, new DropdownPopup.DropdownItem(R.drawable.drop_down_list_refresh_item, AppUtils.getString(R.string.web_link_op_refresh), 1001));
        return this;
    }

    /**
     * Keeps the flag and the presence of the 4000 entry in step, so addItems(4000) later
     * reproduces the last choice.
     */
    public WebViewMenuBuilder setOpenAppEnabled(boolean enabled) {
        this.openAppEnabled = enabled;
        if (enabled) {
            this.menuItems.put(4000, new DropdownPopup.DropdownItem(R.drawable.drop_down_list_open_app_item, AppUtils.getString(R.string.web_link_op_open_app), 4000));
        } else {
            this.menuItems.remove(4000);
        }

        return this;
    }

    /**
     * Each call builds a new popup whose clicks come back to onItemClick.
     */
    public DropdownPopup createMenu() {
        DropdownPopup menu = new DropdownPopup(this.mContext, dialogWidth);
        menu.setOnItemClickListener(this);
        ArrayList data;
        if (this.hideFavorite) {
            // This removes the entry from the builder's map itself, not only from this popup, so
            // it stays gone until addFavoriteItem runs again.
            this.menuItems.remove(2003);
        }

        if (this.showAllItems) {
            menu.mergeData(this.menuItems.values(), defaultMenuIds);
        } else {
            data = new ArrayList();
            Iterator iterator = this.menuItems.values().iterator();

            while(iterator.hasNext()) {
                DropdownPopup.DropdownItem item = (DropdownPopup.DropdownItem)iterator.next();
                // In the filtered mode, only the base entries with keys below 1999 are shown.
                if (item.key < 1999) {
                    data.add(item);
                }
            }

            menu.mergeData(data, defaultMenuIds);
        }

        return menu;
    }

    public void setHideFavorite(boolean hideFavorite) {
        this.hideFavorite = hideFavorite;
    }

    /**
     * Return true when the click was fully handled, to skip the built-in action.
     */
    public interface MenuItemHandler {
        boolean handle(WebViewMenuBuilder menuBuilder, int menuId);
    }

    /**
     * getLinkMessage overrides the current-page link, and a null result ends the send with onFail.
     * The other three methods report the outcome of a share.
     */
    public interface Callback {
        WwRichmessage.LinkMessage getLinkMessage();

        void onSuccess();

        void onFail();

        void onCancel();
    }
}
