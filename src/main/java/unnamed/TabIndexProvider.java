package unnamed;

/**
 * A tab of a SwitchTab: its position among the tabs, its selection, title, image and unread
 * count.
 */
public interface TabIndexProvider {
    int getTabIndex();

    void setTabSelected(boolean selected);

    void setImage(int resId);

    void setTitle(String title);

    int getUnreadNumberCnt();

    void setUnreadNumber(int number);
}
