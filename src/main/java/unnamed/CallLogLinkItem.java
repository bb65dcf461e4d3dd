/*
 * Adapts a RoomProtocol.Notice into a call-log row built with reason code 2, mapping title,
 * description, footer as URL and level as link type, with empty or zero defaults for a null
 * notice.
 */
package unnamed;

public class CallLogLinkItem extends PbCallLogItem {
    private RoomProtocol.Notice linkInfo;

    public CallLogLinkItem(RoomProtocol.Notice notice) {
        super("", 0, 0, 0, 2);
        this.linkInfo = notice;
    }

    @Override
    public String getTitle() {
        return linkInfo == null ? "" : linkInfo.title;
    }

    public String getDescription() {
        return linkInfo == null ? "" : linkInfo.description;
    }

    public String getUrl() {
        return linkInfo == null ? "" : linkInfo.footer;
    }

    public int getLinkType() {
        return linkInfo == null ? 0 : linkInfo.level;
    }

}
