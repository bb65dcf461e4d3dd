/*
 * Keeps the announcement service's announcements sorted by kind into lists that pages read through
 * getAnnounceList, and tells page listeners when those lists change. A request without a last item
 * reads the whole list through a callback and rebuilds every list. A request with a last item asks
 * the service for older announcements, and these arrive later through the observer methods. Those
 * methods also apply deletes and updates, then tell each kept history listener about every list
 * type. The helper registers itself as the service's observer on its first request and keeps that
 * state in the single instance.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.foundation.callback.IGetAnnouncementListCallback;
import com.tencent.wework.foundation.logic.AnnouncementService;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Announcement;
import com.tencent.wework.foundation.model.pb.WwAnnouncement;
import com.tencent.wework.foundation.observer.IAnnouncementServiceObserver;
import com.tencent.wework.setting.model.IAnnounceItem;
import com.tencent.wework.setting.model.IAnnounceItem.AnnounceDataType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The announcements the announcement service holds, sorted into the lists the pages show:
 * received, sent, drafts, and the received ones a conversation shows. The first page comes from
 * the service's list; older pages come through its observer after a history request.
 */
public class AnnouncementHelper implements IAnnouncementServiceObserver {
    private static final String TAG = "AnnouncementHelper";
    private static AnnouncementHelper sInstance;

    /** An announcement's page at the server, by its announce id, which the web view opens with the user's session. */
    static String pageUrl(String announceId) {
        return "http://portal.example/wwopen/announcement?announceid=" + announceId;
    }

    public interface AnnounceListener {
        void onDataLoaded(AnnounceDataType type, boolean more);
    }

    /** An announcement as the lists show it. */
    public static class AnnounceItem implements IAnnounceItem {
        final Announcement announcement;
        final WwAnnouncement.AnnouncementInfo info;

        AnnounceItem(Announcement announcement) {
            this.announcement = announcement;
            WwAnnouncement.AnnouncementInfo parsed = announcement.getInfo();
            // A missing info is swapped for an empty one, so the getters below read fields from an
            // object instead of a null.
            this.info = parsed != null ? parsed : new WwAnnouncement.AnnouncementInfo();
        }

        @Override
        public CharSequence getTitle() {
            return StringUtil3.fromBytes(info.subject);
        }

        @Override
        public CharSequence getMainTitle() {
            return StringUtil3.fromBytes(info.subject);
        }

        @Override
        public CharSequence getSubTitle() {
            return StringUtil3.fromBytes(info.abstract_);
        }

        @Override
        public String getPicUrl() {
            return StringUtil3.fromBytes(info.picUrl);
        }

        @Override
        public int getAttachmentCount() {
            return info.attachList == null ? 0 : info.attachList.length;
        }

        /** The announcement's page at the server, which the web view opens with the user's session. */
        @Override
        public String getThumbUrl() {
            return pageUrl(StringUtil3.fromBytes(info.announceId));
        }

        public String getSenderName() {
            return StringUtil3.fromBytes(info.sendername);
        }

        public String getTimeText() {
            // createtime counts seconds and the formatter takes milliseconds; the long literal
            // widens the product first, so 2,000,000,000 s becomes 2,000,000,000,000 ms without
            // int overflow.
            return DateUtils2.formatDateTime(info.createtime * 1000L);
        }

        AnnounceDataType getDataType() {
            // A draft is filed as a draft whoever sent it; only non-drafts are split into sent and
            // received by comparing the sender with the current user's vid.
            if (info.type == WwAnnouncement.AnnouncementInfo.Draft) {
                return AnnounceDataType.ANNOUNCE_DATA_DRAFT;
            }
            return info.senderid == AccountManager.getVid() ? AnnounceDataType.ANNOUNCE_DATA_SEND
                    : AnnounceDataType.ANNOUNCE_DATA_RECEIVED;
        }
    }

    /**
     * A type gets an entry only when its first item is added, so getAnnounceList returns null, not
     * an empty list, for a kind that has nothing.
     */
    private final Map<AnnounceDataType, List<IAnnounceItem>> lists =
            new EnumMap<AnnounceDataType, List<IAnnounceItem>>(AnnounceDataType.class);
    private final List<AnnounceListener> historyListeners = new ArrayList<AnnounceListener>();
    private boolean observing = false;

    public static synchronized AnnouncementHelper getInstance() {
        if (sInstance == null) {
            sInstance = new AnnouncementHelper();
        }
        return sInstance;
    }

    private static AnnouncementService getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetAnnouncementService();
    }

    public List<IAnnounceItem> getAnnounceList(AnnounceDataType type) {
        return lists.get(type);
    }

    /**
     * Without lastItem the lists are read afresh; with it, the announcements older than it are
     * asked for. The listener hears when the type's list has changed.
     */
    public void requestAnnounceList(final AnnounceDataType type, long conversationId, IAnnounceItem lastItem,
                                    final AnnounceListener listener) {
        AnnouncementService service = getService();
        // The flag keeps the helper from being added to the service's observers more than once
        // across repeated requests.
        if (!observing) {
            service.AddObserver(this);
            observing = true;
        }
        // Only this helper's own items can anchor a history request, since the service needs the
        // underlying Announcement; any other item, or null, falls through to a fresh full read.
        if (lastItem instanceof AnnounceItem) {
            if (listener != null && !historyListeners.contains(listener)) {
                // The listener is kept until removeListener, because the older page, and any later
                // change, arrives through the observer methods rather than a callback.
                historyListeners.add(listener);
            }
            service.GetHistoryAnnouncement(((AnnounceItem) lastItem).announcement);
            return;
        }
        service.GetAnnouncementList(new IGetAnnouncementListCallback() {
            @Override
            public void onResult(int errorCode, Announcement[] announcements) {
                LogUtil.debug(TAG, "requestAnnounceList onResult", errorCode, type);
                if (errorCode == 0) {
                    // A successful read rebuilds every type's list, not just the requested one; on
                    // an error the old lists stay as they were.
                    lists.clear();
                    addAll(announcements);
                }
                if (listener != null) {
                    // The listener hears on errors too, with more false; more is true only when
                    // the read succeeded and returned at least one announcement.
                    listener.onDataLoaded(type, errorCode == 0 && announcements != null && announcements.length > 0);
                }
            }
        });
    }

    /** A closed page stops hearing of older announcements. */
    public void removeListener(AnnounceListener listener) {
        historyListeners.remove(listener);
    }

    public void requestData(AnnounceDataType type, long conversationId, IAnnounceItem lastItem, AnnounceListener listener) {
        requestAnnounceList(type, conversationId, lastItem, listener);
    }

    private void addAll(Announcement[] announcements) {
        if (announcements == null) {
            return;
        }
        for (Announcement announcement : announcements) {
            AnnounceItem item = new AnnounceItem(announcement);
            add(item.getDataType(), item);
            if (item.getDataType() == AnnounceDataType.ANNOUNCE_DATA_RECEIVED) {
                // Each received item is also put in the conversation list as the same object, so
                // removeAll finds and drops it from both.
                add(AnnounceDataType.ANNOUNCE_DATA_TYPE_CONVER_LIST, item);
            }
        }
    }

    private void add(AnnounceDataType type, IAnnounceItem item) {
        List<IAnnounceItem> list = lists.get(type);
        if (list == null) {
            list = new ArrayList<IAnnounceItem>();
            lists.put(type, list);
        }
        list.add(item);
    }

    private void notifyHistory(boolean more) {
        // Iterating a copy lets a listener call removeListener from inside onDataLoaded without
        // breaking the loop.
        for (AnnounceListener listener : new ArrayList<AnnounceListener>(historyListeners)) {
            for (AnnounceDataType type : AnnounceDataType.values()) {
                listener.onDataLoaded(type, more);
            }
        }
    }

    @Override
    public void onAddAnnouncements(Announcement[] arrAnnouncement) {
        addAll(arrAnnouncement);
        notifyHistory(arrAnnouncement != null && arrAnnouncement.length > 0);
    }

    @Override
    public void onDeleteAnnouncements(Announcement[] arrAnnouncement) {
        removeAll(arrAnnouncement);
        notifyHistory(true);
    }

    /** An updated announcement replaces its old form, in the list its new state puts it in. */
    @Override
    public void onUpdateAnnouncements(Announcement[] arrAnnouncement) {
        // The removal must come first: both forms share an announce id, so removing after adding
        // would also drop the new form; the new form then sits at the end of its list.
        removeAll(arrAnnouncement);
        addAll(arrAnnouncement);
        notifyHistory(true);
    }

    private void removeAll(Announcement[] announcements) {
        if (announcements == null) {
            return;
        }
        for (Announcement announcement : announcements) {
            WwAnnouncement.AnnouncementInfo gone = announcement.getInfo();
            if (gone == null) {
                continue;
            }
            for (List<IAnnounceItem> list : lists.values()) {
                java.util.Iterator<IAnnounceItem> it = list.iterator();
                while (it.hasNext()) {
                    IAnnounceItem item = it.next();
                    if (item instanceof AnnounceItem
                            && java.util.Arrays.equals(((AnnounceItem) item).info.announceId, gone.announceId)) {
                        it.remove();
                    }
                }
            }
        }
    }

    @Override
    public void onNotifySyncStateChanged(boolean bSyncing) {
    }

    /** An announcement's page opens in the web view. */
    public static void onAnnouncementClicked(String url) {
        // A null or empty url opens nothing; a page that is opened gets an empty title.
        if (!TextUtils.isEmpty(url)) {
            CommonWebViewActivity.launchBasic("", url);
        }
    }

    public static void onAnnounceItemClick(IAnnounceItem item) {
        if (item != null) {
            onAnnouncementClicked(item.getThumbUrl());
        }
    }
}
