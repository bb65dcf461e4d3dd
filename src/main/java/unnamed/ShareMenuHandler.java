package unnamed;

import android.os.Bundle;

/**
 * A share item of the web screen's menu that the page can take over. A page that listens for the
 * menu event (e.g. "menu:share:appmessage") is sent it when the item is tapped, and answers by
 * calling this API with the link, title, desc and img_url to share; handleMenu then shares them.
 * A page that does not listen gets the screen's own share.
 */
public abstract class ShareMenuHandler extends JsApiBase implements WebViewMenuBuilder.MenuItemHandler {

    protected final WebViewMenuBuilder menuBuilder;
    protected final String menuEvent;
    protected String link;
    protected String title;
    protected String desc;
    protected String imageUrl;

    public ShareMenuHandler(JsApiHandler2 jsApiHandler, String event, WebViewMenuBuilder menuBuilder, String menuEvent) {
        super(jsApiHandler, event);
        this.menuBuilder = menuBuilder;
        this.menuEvent = menuEvent;
        // the menu's item of this share (e.g. Forward for "menu:share:appmessage") is tapped here
        Integer menuId = WxJsBridgeConfig.MENU_ITEM_IDS.get(menuEvent);
        if (menuBuilder != null && menuId != null) {
            menuBuilder.setItemClickHandler(menuId, this);
        }
    }

    public abstract void handleMenu(JsApiHandler2 handler, String callbackId, Bundle param, WebViewMenuBuilder builder);

    @Override
    public void invoke(JsApiHandler2 handler, String callbackId, Bundle params) {
        link = params.getString("link");
        title = params.getString("title");
        desc = params.getString("desc");
        imageUrl = params.getString("img_url");
        handleMenu(handler, callbackId, params, menuBuilder);
    }

    /** Whether the page may use the API api, by the permissions the bridge holds for it. */
    public boolean isAllowed(String api) {
        return mJsApiHandler != null && mJsApiHandler.getEnvironment().permissionWrapper() != null
                && mJsApiHandler.getEnvironment().permissionWrapper().isApiAllowed(api);
    }

    /** Asks the page for what to share: it answers by calling this API. */
    public void resumeShare() {
        if (mJsApiHandler != null) {
            mJsApiHandler.dispatchEvent(menuEvent, null);
        }
    }

    @Override
    public boolean handle(WebViewMenuBuilder builder, int menuId) {
        if (!isAllowed(event)) {
            return false;
        }
        resumeShare();
        return true;
    }
}
