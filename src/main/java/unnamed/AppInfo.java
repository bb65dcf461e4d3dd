package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.tencent.wework.foundation.model.pb.WwOpenapi;

/**
 * One entry of the enterprise app lists: a system app (appType is its business id, e.g. 10004
 * mail), an open-API app (appType 10000 or 20000, see OpenApiEngine.buildAppItem), or, when
 * itemType is not 0, a row of the list itself (3 blank header, 4 more-apps bar, 5 group title,
 * 6 grid pad, 7 footer, 8 edit bar).
 */
public class AppInfo implements Comparable<AppInfo> {

    public static final int ITEM_MIN_HEIGHT = AppUtils.dip2px(56.0f);

    public int itemType;
    public int appType;
    public int businessId;
    public long appId;
    public long appOpenId;
    public long thirdappid;
    public long appFlag;
    public int iconResId;
    public String iconUrl;
    public String appName;
    public String tips;
    public String homeUrl = "";
    public String mobileUrl;
    public boolean isOpen;
    public boolean openSendAuth;
    /** The screen the app info was opened from (e.g. 1007, an admin message); -1 for none. */
    public int fromType = -1;
    public int count;
    public int countTextColor;

    private long groupId;
    private int groupOrder;
    private String groupName;
    private boolean firstItem;
    private boolean lastItem;
    private WwOpenapi.CorpAppWxaInfo wxaInfo;

    public AppInfo() {
    }

    /**
     * A list row of the given item type that stands for no app.
     */
    public AppInfo(int itemType) {
        this.itemType = itemType;
    }

    /**
     * A system app: the business id is also its type, which openAppItem routes on.
     */
    public AppInfo(int businessId, int iconResId, String appName, boolean isOpen) {
        this.appType = businessId;
        this.businessId = businessId;
        this.iconResId = iconResId;
        this.appName = appName;
        this.isOpen = isOpen;
    }

    public static boolean isAppOpened(AppInfo appInfo) {
        return appInfo != null && appInfo.isOpen;
    }

    /**
     * The app's name followed by the icon drawn at the given size; the name alone when iconRes is 0.
     */
    public static SpannableStringBuilder buildTitleWithIcon(AppInfo appInfo, int iconRes, int width, int height) {
        SpannableStringBuilder builder = new SpannableStringBuilder(appInfo.appName == null ? "" : appInfo.appName);
        Drawable icon = iconRes == 0 ? null : AppUtils.getDrawable(iconRes);
        if (icon != null) {
            icon.setBounds(0, 0, width, height);
            builder.append("  ");
            builder.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public int getBusinessId() {
        return businessId;
    }

    public long getAppId() {
        return appId;
    }

    public long getFlag() {
        return appFlag;
    }

    public void setFlag(long flag) {
        this.appFlag = flag;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    /**
     * The group the app is listed under when the corp gives no group order.
     */
    public long getGroupIndex() {
        return groupId;
    }

    public int getGroupOrder() {
        return groupOrder;
    }

    public void setGroupOrder(int groupOrder) {
        this.groupOrder = groupOrder;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setFirstItem(boolean firstItem) {
        this.firstItem = firstItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    /**
     * The first item of its section draws the top divider.
     */
    public boolean isStart() {
        return firstItem;
    }

    /**
     * Items inside a section keep the indented bottom divider; the last one draws it full width.
     */
    public boolean hasBottomDivider() {
        return !lastItem;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCountColor(int countTextColor) {
        this.countTextColor = countTextColor;
    }

    public void setWxaInfo(WwOpenapi.CorpAppWxaInfo wxaInfo) {
        this.wxaInfo = wxaInfo;
    }

    public WwOpenapi.CorpAppWxaInfo getWxaInfo() {
        return wxaInfo;
    }

    public boolean hasWxaInfo() {
        return wxaInfo != null;
    }

    /**
     * A mini program that names neither its user name nor its app id can't be launched.
     */
    public boolean isWxaDisabled() {
        return wxaInfo == null || (isEmpty(wxaInfo.userName) && isEmpty(wxaInfo.appid));
    }

    public boolean isMiniApp() {
        return hasWxaInfo();
    }

    private static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    /**
     * Group order first, then group; items of one group keep their order.
     */
    @Override
    public int compareTo(AppInfo other) {
        if (groupOrder != other.groupOrder) {
            return groupOrder < other.groupOrder ? -1 : 1;
        }
        return Long.compare(groupId, other.groupId);
    }

    /**
     * The same app from another source: open-API apps (10000, 20000) match on appId, system apps
     * on their type. List rows match nothing but themselves.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppInfo)) {
            return false;
        }
        AppInfo other = (AppInfo) o;
        if (itemType != 0 || other.itemType != 0 || appType != other.appType) {
            return false;
        }
        return (appType != 10000 && appType != 20000) || appId == other.appId;
    }

    @Override
    public int hashCode() {
        if (itemType != 0) {
            return System.identityHashCode(this);
        }
        return (appType == 10000 || appType == 20000) ? (int) (appId ^ (appId >>> 32)) : appType;
    }
}
