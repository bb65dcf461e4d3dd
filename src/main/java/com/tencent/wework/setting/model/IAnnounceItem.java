package com.tencent.wework.setting.model;

/**
 * An announcement as the lists and the conversation card show it.
 */
public interface IAnnounceItem {

    /**
     * Which list an announcement belongs to. The first three are the tabs of
     * AnnouncementListActivity, in tab order; the conversation list is the one shown inside a
     * conversation.
     */
    enum AnnounceDataType {
        ANNOUNCE_DATA_RECEIVED,
        ANNOUNCE_DATA_SEND,
        ANNOUNCE_DATA_DRAFT,
        ANNOUNCE_DATA_TYPE_CONVER_LIST;

        /**
         * The type at a tab index.
         */
        public static AnnounceDataType valueOf(int index) {
            return values()[index];
        }
    }

    CharSequence getTitle();

    CharSequence getMainTitle();

    CharSequence getSubTitle();

    String getPicUrl();

    int getAttachmentCount();

    String getThumbUrl();
}
