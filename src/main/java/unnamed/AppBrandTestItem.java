package unnamed;

import com.tencent.mm.plugin.appbrand.config.AppBrandPreInstall;

/**
 * A mini program on the debug screen's test list: which one, its title and icon, the page to
 * open (null for its home page), and whether its data is cleaned before it opens.
 */
public class AppBrandTestItem {
    public final AppBrandPreInstall appInfo;
    public final String title;
    public final String iconUrl;
    public final String path;
    public final boolean needClean;

    public AppBrandTestItem(AppBrandPreInstall appInfo, String title, String iconUrl, boolean needClean) {
        this(appInfo, title, iconUrl, null, needClean);
    }

    public AppBrandTestItem(AppBrandPreInstall appInfo, String title, String iconUrl, String path, boolean needClean) {
        this.appInfo = appInfo;
        this.title = title;
        this.iconUrl = iconUrl;
        this.path = path;
        this.needClean = needClean;
    }
}
