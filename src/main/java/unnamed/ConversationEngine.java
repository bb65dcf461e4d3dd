package unnamed;

import android.util.LongSparseArray;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.support.v4.content.LocalBroadcastManager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.pstn.controller.PstnMissedCallMessageListActivity;
import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.wework.colleague.controller.ColleaguePostListActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprise.attendance.controller.AttendanceEngine;
import com.tencent.wework.foundation.callback.GetWxRoomInviteInfoCallback;
import com.tencent.wework.foundation.callback.ICheckProtectPermissionCallback;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.IDismissConversationCallback;
import com.tencent.wework.foundation.callback.IFetchSessionListCallback;
import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.wework.foundation.callback.IGetMainDepartmentWithUserCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IHideConversationCallback;
import com.tencent.wework.foundation.callback.IRemoveMembersCallback;
import com.tencent.wework.foundation.callback.ISendMessagePermissionCallback;
import com.tencent.wework.foundation.callback.ISetConversationTopCallback;
import com.tencent.wework.foundation.callback.SetConversationOpenCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.ConversationMember;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.foundation.observer.IConversationListObserver;
import com.tencent.wework.foundation.observer.IConversationObserver;
import com.tencent.wework.msg.controller.MailMessageListActivity;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.controller.NotificationNoDisturbActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.setting.controller.InternationalIdentityReviewActivity;
import com.tencent.wework.setting.controller.UserRealNameCheckActivity;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class is its own Handler.Callback, so messages 100 and 101 sent to mHandler arrive in
 * handleMessage on the main thread. It is also the TpfEventListener that init subscribes to
 * TOPICS, which makes onTPFEvent the entry point for bus events.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ConversationEngine implements Handler.Callback, InternationalCodeRequester, ContactModels, TpfEventListener {

    // volatile lets the double-checked lock in getInstance publish a fully built engine to other
    // threads without locking on every call.
    private static volatile ConversationEngine instance = null;
    // Fallback remote ids tried in order by isWholeStaffConversationOpen when no item has the
    // current corp id as its remote id.
    private static long[] defaultConversationIds = {1688852792274651L};
    // Set by inviteMemberFromWx on a successful invite and handed out once by
    // takePendingWxRoomConversation, which nulls it. A second take returns null until the next
    // invite.
    private static Conversation pendingWxRoomConversation = null;
    // Orders sortedItems in rebuildListWithNotify and in the property pass of refreshOnIdle. It is
    // the only ordering the list ever gets.
    private ConversationItem.ConversationComparator itemComparator = null;
    // Created in init and registered with the conversation service. Each of its callbacks forwards
    // to every live listener in listObservers.
    private IConversationListObserver conversationListObserver = null;
    // Attached to every Conversation the engine caches or refreshes. Its callbacks are how
    // server-side changes reach the items, the message manager and the event bus.
    private IConversationObserver conversationObserver = null;
    // The same dispatcher that AppContext.getDispatcher() returns elsewhere in this class, so
    // publishing through either reaches the same subscribers.
    private EventCenter eventBus = null;
    // The visible items in display order. It is cleared and refilled wholesale, never edited item
    // by item, and only re-sorted in place by refreshOnIdle. Callers get it as a read-only view
    // that follows later rebuilds.
    private List<ConversationItem> sortedItems = null;
    // User remote id to cached user wrapper. Entries are updated in place by putContactCacheEntry,
    // so a wrapper someone already holds sees the newer User. clearCache is the only thing that
    // empties it.
    private LongSparseArray<ContactItem2> contactCache = null;
    // The bus topics subscribed in init. onTPFEvent has one branch per entry, so adding a topic
    // here without a branch there does nothing.
    private String TOPICS[] = new String[]{"event_topic_user_abstract_cache_updata", "wework.msg.event",
            "event_topic_system_time", "com.wework.config", "event_topic_user_property_updata"};

    // Local conversation id to item, the source the list is rebuilt from. Entries are added by
    // updateConversationCache, getCollectionContacts and updateItemByConversation's re-put; only
    // clearCache removes them, so a hidden or exited conversation stays findable.
    private HashMap<Long, ConversationItem> itemsById = null;
    // Items excluded from sortedItems. An item stays in itemsById while it is listed here, so
    // queries by id still answer for it.
    private HashSet<ConversationItem> hiddenItems = null;
    // Local id of the conversation on screen. It is read by isMessageFlagged, getMemberItem,
    // getDefaultSelectId and handleUserPropertyChanged. Together with conversationActive, it makes
    // notifications for the open chat stay silent.
    private long currentConversationId = 0;
    // Set by the screen; isCurrentConversation requires it as well as a matching id before a
    // conversation counts as on screen.
    private boolean conversationActive = false;
    // True while the first read came back empty and nothing has arrived yet. onAddConversations
    // and sync states 1 and 4 clear it.
    private boolean loadingList = false;

    // Listeners are held weakly. Each forwarding loop drops references whose listener was
    // collected, so a screen that forgets removeListObserver is not kept alive.
    private WeakReferenceCollection<IConversationListObserver> listObservers = null;
    // Raised one step per updateNotifyCounter(true) and reset to 0 by updateNotifyCounter(false),
    // which the "wework.msg.event" code 2 handler calls. reportUnreadToBadge shows it during rest
    // time.
    private int notifyCounter = 0;
    // Remote conversation ids recorded by addPendingPushId without duplicates. isPendingId answers
    // from it.
    private List<Long> pendingPushIds = null;

    // Content type to tip text, read from the system config's unknown-message list by
    // loadContentTypeTips. Shared by all callers because it is static.
    private static Map<Integer, String> contentTypeTips = null;
    // When non-null, this value replaces the config-based answer of isReceiptAllowed.
    public static Boolean canAddReceiptOverride = null;
    public static Boolean meetingModeOverride = null;

    // Bound to the main looper with this class as callback, so posted runnables and messages run
    // on the main thread whichever thread posts them.
    private Handler mHandler = null;

    // User ids with a conversation-scoped fetch in flight. fetchUserIfMissing checks it so one
    // user is requested once until the reply removes the id.
    private HashSet<Long> fetchingUserIds = new HashSet<Long>();
    // Posted by scheduleListRefresh with a 100 ms debounce. It sends the list-changed event
    // through EventCenter immediately once it runs.
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            notifyListUpdate(true);
        }
    };

    // Local conversation ids whose content must be redrawn after new user data arrives.
    // scheduleUserRefresh adds to it, and flushPendingRunnable drains it on the main thread.
    private final HashSet<Long> pendingRefreshIds = new HashSet<>();
    // One batch for every id collected in the last 500 ms. The batch refreshes each item's
    // properties and message content, then sends a single list event, so several user replies for
    // one screen cost one redraw.
    private final Runnable flushPendingRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                for (Long convId : pendingRefreshIds) {
                    refreshItemByConversationId(convId);
                    MessageManager.getInstance().refreshMessageContent(convId);
                }
                // The set is emptied only after every id in it has been refreshed.
                pendingRefreshIds.clear();
                EventCenter.getInstance().sendEvent("event_topic_conversation_list_updata", 100, 0, 0, null);
            } catch (Throwable e) {
            }
        }
    };

    // Lazily creates the one engine. The second null check inside the lock stops two threads that
    // both saw null from building two engines.
    public static ConversationEngine getInstance() {
        if (instance == null) {
            synchronized (ConversationEngine.class) {
                if (instance == null) {
                    instance = new ConversationEngine();
                }
            }
        }
        return instance;
    }

    // Private, so getInstance is the only way in. Every collection is created up front, so later
    // code never null-checks them. The handler is bound to the main looper so work posted from any
    // thread runs on the UI thread.
    private ConversationEngine() {
        contactCache = new LongSparseArray<ContactItem2>();
        itemsById = new HashMap<Long, ConversationItem>(20);
        sortedItems = new ArrayList<ConversationItem>(20);
        itemComparator = new ConversationItem.ConversationComparator();
        eventBus = AppContext.getDispatcher();
        hiddenItems = new HashSet<ConversationItem>(5);
        listObservers = new WeakReferenceCollection<IConversationListObserver>(null);
        mHandler = new Handler(Looper.getMainLooper(), this);
        // nickNames is declared further down but must exist before cacheMembers first runs, which
        // is why it is built here with the other maps.
        nickNames = new LongSparseArray<Map<ConversationItem.ConversationID, String>>();
        pendingPushIds = new ArrayList<Long>();
    }

    // Walks from the application to the current profile on every call, so after a profile switch
    // the next call reaches the new profile's service.
    public static ConversationService getConversationService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService();
    }

    // Same chain as getConversationService, ending at the department service used by
    // getMainDepartment and isSyncing.
    private static DepartmentService getDepartmentService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
    }

    // Wires the engine to the service. Both observers are built first, the list observer is
    // registered, the current list is read, and the bus topics are subscribed.
    // updateConversationCache attaches conversationObserver to each conversation, so that observer
    // has to exist before initConversationList runs.
    public void init() {
        this.conversationObserver = new IConversationObserver() {
            @Override
            public void onModifyName(Conversation conversation) {
                // The item takes the new name before the two events go out, so listeners that read
                // the item see it.
                ConversationEngine.this.updateItemByConversation(conversation);
                Logger2.d("ConversationEngine", "OnModifyName");
                ConversationEngine.this.eventBus.publish("event_topic_conversation_updata", 101, 0, 0, conversation);
                EventCenter.getInstance().sendEvent("event_topic_conversation_list_updata", 100, 0, 0, null);
            }

            @Override
            public void onPropertyChanged(Conversation conversation) {
                // Time taken is only logged. The acquire and release around the work keep one
                // system-config snapshot for the whole handler, matching the pairing in
                // updateConversationCache.
                long start = System.currentTimeMillis();
                SettingEngine.acquireSystemConfig();
                ConversationItem convItem = ConversationEngine.this.updateItemByConversation(conversation);
                // A property change can switch receipt mode on, so the once-a-second check is
                // started. It is a no-op when one is already queued for this conversation.
                ConversationEngine.this.scheduleReceiptModeTimer(convItem);
                // Passing true lets a valid item that had been hidden by the engine show again. An
                // item the conversation itself marks hidden is left alone.
                if (convItem != null && !convItem.isHidden()) {
                    ConversationEngine.this.updateItemVisibility(convItem, true);
                }
                Logger2.d("ConversationEngine", "onPropertyChanged:",
                        System.currentTimeMillis() - start, " IConversationObserver", "conversationId", ConversationItem.conversationIdOf(conversation),
                        "lastMessageId", MessageItem.getLogId(conversation.getInfo().lastMessage), MessageItem.getLogSummary(conversation.getInfo().lastMessage),
                        "member count", ConversationItem.memberCountOf(conversation), "orderType ", ConversationItem.orderTypeOf(conversation));
                // Rebuilds sortedItems, so a changed sort key such as a new last message takes
                // effect.
                ConversationEngine.this.rebuildConversationList();
                ConversationEngine.this.eventBus.publish("event_topic_conversation_updata", 102, 0, 0, conversation);
                SettingEngine.releaseSystemConfig();
            }

            @Override
            public void onSetTop(Conversation conversation) {
                if (conversation == null) {
                    return;
                }
                ConversationEngine.this.updateItemByConversation(conversation);
                ConversationEngine.this.rebuildConversationList();

                // The stickied flag is published as arg1: 1 when pinned, 0 when not.
                boolean top = conversation.getInfo().isStickied;
                Logger2.d("ConversationEngine", "OnSetTop", top);
                ConversationEngine.this.eventBus.publish("event_topic_conversation_updata", 103, top ? 1 : 0, 0, conversation);
            }

            @Override
            public void onAddMessages(Conversation conversation, Message[] messages, boolean isLocal) {
                // The messages go to MessageManager and FavoriteManager under the cached item's
                // local id. The item comes from updateItemByConversation, which returns null for a
                // conversation that was never cached.
                ConversationItem convItem = ConversationEngine.this.updateItemByConversation(conversation);
                MessageManager.getInstance().onMessagesAdded(convItem.getId(), ConversationItem.remoteIdOf(conversation), messages);
                Logger2.log(Log.INFO, "ConversationEngine", "onAddMessages, size: " + (messages == null ? 0 : messages.length));

                FavoriteManager.getInstance().onMessagesAdded(convItem.getId(), messages);

                // arg1 of topic_message_list_update is 1 only when the batch is exactly one
                // message sent by this user. Any other batch, even one of this user's own messages
                // among several, publishes 0.
                boolean self = false;
                if (1 == AppContext.arrayLength(messages)) {
                    Message msg = AppContext.firstOf(messages);
                    self = MessageItem.isSentBySelf(msg);
                    if (self && MessageItem.isRedEnvelopeMessage(msg)) {
                        // the paid envelope is in its chat: the wait for the payment result ends
                        RedEnvelopeDataHelper.dismissWaitingPayResult();
                    }
                }
                AppContext.getDispatcher().publish("topic_message_list_update", 100, self ? 1 : 0, 0, Long.valueOf(convItem.getId()));
            }

            @Override
            public void onRemoveMessages(Conversation conversation, Message[] messages) {
                Logger2.d("ConversationEngine", "onRemoveMessages size ", messages == null ? 0 : messages.length);
                if (!AppContext.isArrayEmpty(messages)) {
                    // The removal set holds local message ids, sized to the batch.
                    HashSet<Long> removed = new HashSet<Long>(AppContext.arrayLength(messages));
                    for (Message msg : messages) {
                        removed.add(MessageItem.getLocalIdOf(msg));
                    }
                    MessageManager.getInstance().removeMessages(ConversationItem.localIdOf(conversation), removed);
                    // Only the first message is tested. When it is a mail tip, every message in
                    // the batch is parsed as NewMailTips and the mail ids are deleted from the
                    // mail service. A message that fails to parse is logged and skipped, and the
                    // rest are still deleted.
                    if (MessageItem.isMailMessage(messages[0])) {
                        if (CurrentLoginState.isMailEnabled()) {
                            List<String> ids = new ArrayList<String>();
                            for (Message msg : messages) {
                                try {
                                    WwMail.NewMailTips tips = WwMail.NewMailTips.parseFrom(msg.getInfo().content);
                                    ids.add(StringUtils.bytesToString(tips.mailid));
                                } catch (Throwable e) {
                                    Logger2.d("ConversationEngine", "onRemoveMessages mails ", e);
                                }
                            }
                            Logger2.d("ConversationEngine", "onRemoveMessages mails ", ids);
                            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().DeleteMails(ids.toArray(new String[0]), null);
                        }
                    }
                }
            }

            @Override
            public void onRemoveAllMessages(Conversation conversation) {
                Logger2.d("ConversationEngine", "onRemoveAllMessages ", ConversationItem.localIdOf(conversation));
                // Clears the cached messages and then tells the message list to redraw through the
                // same topic and code 100 used when messages are added.
                MessageManager.getInstance().clearMessages(ConversationItem.localIdOf(conversation));
                AppContext.getDispatcher().publish("topic_message_list_update", 100, 0, 0, Long.valueOf(ConversationItem.localIdOf(conversation)));
            }

            @Override
            public void onMessageStateChange(Conversation conversation, Message msg, int opCode) {
                // The message update is published right away with code 116. The list redraw goes
                // through the 100 ms debounce, because a burst of state changes should redraw
                // once.
                long localId = ConversationItem.localIdOf(conversation);
                ConversationEngine.this.updateItemByConversation(conversation);
                MessageManager.getInstance().updateMessage(localId, ConversationItem.remoteIdOf(conversation), msg);
                AppContext.getDispatcher().publish("topic_message_list_update", 116, 0, 0, Long.valueOf(localId));
                ConversationEngine.this.scheduleListRefresh();
            }

            @Override
            public void onMessageUpdate(Conversation conv, Message msg) {
                // Messages without info are ignored. Of all content types only 2098 is acted on:
                // its body is parsed as a CalendarNotifyMsg and the calendar is saved to
                // CalendarInfoCache. A parse failure is dropped silently.
                if (msg == null || msg.getInfo() == null) {
                    return;
                }
                Log.d("ConversationEngine", "onMessageUpdate conv: " + ConversationItem.conversationIdOf(conv) + ", message: " + MessageItem.getMessageID(msg));
                int type = msg.getInfo().contentType;
                switch (type) {
                    case 2098:
                        try {
                            WwRichmessage.CalendarNotifyMsg calendar = WwRichmessage.CalendarNotifyMsg.parseFrom(msg.getInfo().content);
                            WWCalendarInfo calendarInfo = CalendarUtil.fromProtocol(calendar.calendar);
                            CalendarInfoCache.getInstance().saveCalendar(calendarInfo);
                            break;
                        } catch (Throwable e) {
                            break;
                        }
                    default:
                        break;
                }
            }

            @Override
            public void onAddMembers(Conversation conversation, ConversationMember[] members) {
                Logger2.log(Log.INFO, "ConversationEngine",
                        "onAddMembers Conversation: " + conversation + ", mem size: " + (members == null ? 0 : members.length));
                // The new users are cached before the item and message content refresh, so names
                // in the refreshed messages can resolve from the cache.
                ConversationEngine.this.cacheMemberUsers(members);
                ConversationItem convItem = ConversationEngine.this.updateItemByConversation(conversation);
                ConversationEngine.this.scheduleReceiptModeTimer(convItem);
                long localId = ConversationItem.localIdOf(conversation);
                // Message text can name members, such as system join notices, so the
                // conversation's message content is rebuilt.
                MessageManager.getInstance().refreshMessageContent(localId);
                ConversationEngine.this.eventBus.publish("event_topic_conversation_updata", 104, 0, 0, conversation);
                EventCenter.getInstance().sendEvent("event_topic_conversation_list_updata", 100, 0, 0, null);
            }

            @Override
            public void onRemoveMembers(Conversation conversation, ConversationMember[] members) {
                ConversationEngine.this.updateItemByConversation(conversation);
                long localId = ConversationItem.localIdOf(conversation);
                // Removal refreshes message content like onAddMembers. It does not add users to
                // the cache and does not touch the receipt timer.
                MessageManager.getInstance().refreshMessageContent(localId);
                ConversationEngine.this.eventBus.publish("event_topic_conversation_updata", 105, 0, 0, conversation);
                Logger2.d("ConversationEngine", "onRemoveMembers Conversation: ", conversation, " mem size ", members != null ? members.length : 0);
            }

            @Override
            public void onSetShield(Conversation conversation) {
                if (conversation == null) {
                    return;
                }
                // getIsInactive is published as arg1 (1 or 0) with code 107. The list redraw is
                // debounced.
                boolean shield = conversation.getIsInactive();
                Logger2.d("ConversationEngine", "onSetShield", "getConversationId", ConversationItem.conversationIdOf(conversation), "getIsInactive: ", shield);
                ConversationEngine.this.updateItemByConversation(conversation);
                ConversationEngine.this.scheduleListRefresh();
                ConversationEngine.this.eventBus.publish("event_topic_conversation_updata", 107, shield ? 1 : 0, 0, conversation);
            }

            @Override
            public void onUnReadCountChanged(Conversation conversation, int oldUnreadCount, int newUnreadCount) {
                // When unread drops to zero the @me and @all counts are zeroed and saved, so the
                // mention markers do not outlive the unread messages they refer to.
                if (newUnreadCount < 1) {
                    ConversationEngine.this.clearAtMeFlag(conversation);
                }
                ConversationEngine.this.updateItemByConversation(conversation);
                EventCenter.getInstance().sendEvent("event_topic_conversation_list_updata", 100, 0, 0, null);
                Logger2.log(Log.INFO, "ConversationEngine", "OnUnReadCountChanged oldCount: " + oldUnreadCount + " newCount: " + newUnreadCount +
                        ", convsationId: " + ConversationItem.localIdOf(conversation));
            }

            @Override
            public void onSetAllBan(Conversation conversation) {
                if (conversation == null) {
                    return;
                }
                // The ban flags, owner-only management, member bans and owner changes below all
                // share this pattern: refresh the item, rebuild the list, then publish their own
                // code (113 to 116) and a list event.
                ConversationEngine.this.updateItemByConversation(conversation);
                ConversationEngine.this.rebuildConversationList();

                Logger2.d("ConversationEngine", "onSetAllBan");
                ConversationEngine.this.eventBus.publish("event_topic_conversation_updata", 113, 0, 0, conversation);
                EventCenter.getInstance().sendEvent("event_topic_conversation_list_updata", 100, 0, 0, null);
            }

            @Override
            public void onSetOwnerManager(Conversation conversation) {
                if (conversation == null) {
                    return;
                }
                ConversationEngine.this.updateItemByConversation(conversation);
                ConversationEngine.this.rebuildConversationList();

                boolean top = conversation.getInfo().isStickied;
                Logger2.d("ConversationEngine", "onSetOwnerManager", conversation.getIsOwnerManagerOnly());
                ConversationEngine.this.eventBus.publish("event_topic_conversation_updata", 114, 0, 0, conversation);
                EventCenter.getInstance().sendEvent("event_topic_conversation_list_updata", 100, 0, 0, null);
            }

            @Override
            public void onSetMembersBan(Conversation conversation) {
                if (conversation == null) {
                    return;
                }
                ConversationEngine.this.updateItemByConversation(conversation);
                ConversationEngine.this.rebuildConversationList();

                boolean top = conversation.getInfo().isStickied;
                Logger2.d("ConversationEngine", "onSetMembersBan");
                ConversationEngine.this.eventBus.publish("event_topic_conversation_updata", 115, 0, 0, conversation);
                EventCenter.getInstance().sendEvent("event_topic_conversation_list_updata", 100, 0, 0, null);
            }

            @Override
            public void onChangeOwner(Conversation conversation) {
                if (conversation == null) {
                    return;
                }
                ConversationEngine.this.updateItemByConversation(conversation);
                ConversationEngine.this.rebuildConversationList();

                boolean top = conversation.getInfo().isStickied;
                Logger2.d("ConversationEngine", "onChangeOwner");
                ConversationEngine.this.eventBus.publish("event_topic_conversation_updata", 116, 0, 0, conversation);
                EventCenter.getInstance().sendEvent("event_topic_conversation_list_updata", 100, 0, 0, null);
            }

            @Override
            public void onTypingStateUpdate(Conversation conversation) {
                // The payload of code 117 is the ConversationID, not the Conversation. Listeners
                // for typing updates have to cast accordingly.
                ConversationItem.ConversationID convID = ConversationItem.conversationIdOf(conversation);
                Logger2.d("ConversationEngine", "onTypingStateUpdate", convID);
                AppContext.getDispatcher().publish("event_topic_conversation_updata", 117, 0, 0, convID);
            }

            @Override
            public void onSetCollect(Conversation conversation) {
                if (conversation == null) {
                    return;
                }

                ConversationEngine.this.updateItemByConversation(conversation);
                ConversationEngine.this.rebuildConversationList();

                boolean collect = false;
                // The collected flag defaults to false when the info or extras are missing, and is
                // published as arg1 with code 118.
                if (conversation.getInfo() != null && conversation.getInfo().extras != null) {
                    collect = conversation.getInfo().extras.isCollected;
                }
                Log.d("ConversationEngine", "onSetCollect: " + collect);
                ConversationEngine.this.eventBus.publish("event_topic_conversation_updata", 118, collect ? 1 : 0, 0, conversation);
            }

            // These two changes are only logged. The item is not refreshed here.
            @Override
            public void onSetConfirmAddMember(Conversation conversation) {
                Logger2.d("ConversationEngine", "onSetConfirmAddMember conv: " + ConversationItem.conversationIdOf(conversation));
            }

            @Override
            public void onSetOpenNickName(Conversation conversation) {
                Logger2.d("ConversationEngine", "onSetOpenNickName conv: " + ConversationItem.conversationIdOf(conversation));
            }
        };

        this.conversationListObserver = new IConversationListObserver() {
            @Override
            public void onExitConversation(Conversation conv) {
                // The log records whether the exited conversation is still in the map before
                // hiding it.
                Logger2.d("ConversationEngine", "onExitConversation", conv, conv.getInfo().name,
                        ConversationEngine.this.itemsById.size(), ConversationEngine.this.itemsById.containsKey(ConversationItem.localIdOf(conv)));

                // The item is moved to hiddenItems but kept in itemsById, so later lookups by id
                // still find it and report isExit.
                ConversationEngine.this.markItemInvisible(ConversationItem.localIdOf(conv));

                // Forwarding doubles as cleanup: a collected listener's reference is removed
                // through the iterator, which is safe to do while iterating.
                Iterator it = ConversationEngine.this.listObservers.getIterator();
                while (it.hasNext()) {
                    WeakReference<IConversationListObserver> ref = (WeakReference<IConversationListObserver>) it.next();
                    IConversationListObserver o = ref.get();
                    if (o == null) {
                        it.remove();
                    } else {
                        o.onExitConversation(conv);
                    }
                }
            }

            @Override
            public void onAddConversations(Conversation[] conversations) {
                Logger2.d("ConversationEngine", "onAddConversations size", AppContext.arrayLength(conversations), "convergeEnable",
                        ConversationEngine.getConversationService().convergeEnable(), AppContext.asList(conversations));
                // Arriving conversations end the empty-list loading state before the cache update
                // triggers a redraw.
                ConversationEngine.this.loadingList = false;

                // true marks this as an initial load, so every valid arriving item becomes visible
                // even if it had been hidden before.
                ConversationEngine.this.updateConversationCache(conversations, true);

                logLoadTime();

                Iterator it = ConversationEngine.this.listObservers.getIterator();
                while (it.hasNext()) {
                    WeakReference<IConversationListObserver> ref = (WeakReference<IConversationListObserver>) it.next();
                    IConversationListObserver o = ref.get();
                    if (o == null) {
                        it.remove();
                    } else {
                        o.onAddConversations(conversations);
                    }
                }

                // Marks the first corp data load as done and reports the enter statistics. The
                // same steps run in initConversationList when the first read was not empty.
                AppConfig.getInstance().getPreferences().setBoolean("key_speed_first_load_corp_data", false);
                StatisticsUtil.reportEvent("first_enter_enterprise");
                StatisticsUtil.reportEvent("enter_enterprise");
                MailAppUtil.insertMailErrorMessageOnce();
            }

            @Override
            public void OnSyncStateChanged(int oldState, int newState) {
                Logger2.d("ConversationEngine", "ConversationEngineOnSyncStateChanged oldState: ", oldState, " newState: ", newState);
                // State 1 is counted as get_list_success and state 4 as get_list_fail. Both end
                // loading. On success with converge enabled and a logged-in user the list is
                // requested again, and a list event is published.
                if (newState == 1) {
                    StatisticsUtil.reportCount(78502210, "get_list_success", 1);
                    StatisticsUtil.reportEvent("first_enter_enterprise");
                    StatisticsUtil.reportEvent("enter_enterprise");
                    ConversationEngine.this.loadingList = false;
                    if (CurrentLoginState.isLoggedIn() && ConversationEngine.getConversationService().convergeEnable()) {
                        ConversationEngine.getConversationService().GetConversationList();
                    }
                    AppContext.getDispatcher().publish("event_topic_conversation_list_updata", 100, 0, 0, null);
                } else if (newState == 4) {
                    StatisticsUtil.reportCount(78502210, "get_list_fail", 1);
                    StatisticsUtil.reportEvent("first_enter_enterprise");
                    StatisticsUtil.reportEvent("enter_enterprise");
                    ConversationEngine.this.loadingList = false;
                }
                Iterator it = ConversationEngine.this.listObservers.getIterator();
                while (it.hasNext()) {
                    WeakReference<IConversationListObserver> ref = (WeakReference<IConversationListObserver>) it.next();
                    IConversationListObserver o = ref.get();
                    if (o == null) {
                        it.remove();
                    } else {
                        o.OnSyncStateChanged(oldState, newState);
                    }
                }
            }

            @Override
            public void OnReloadConvsProperty() {
                // The pending flag makes repeated reload notices share one idle pass.
                // refreshOnIdle clears the flag when that pass runs.
                if (!ConversationEngine.this.propertyRefreshPending) {
                    ConversationEngine.this.propertyRefreshPending = true;
                    ConversationEngine.this.refreshOnIdle();
                }
            }
        };

        // The list observer is registered before the first read, so a list delivered after
        // registration reaches onAddConversations.
        ConversationEngine.getConversationService().AddObserver(this.conversationListObserver);
        ConversationEngine.this.initConversationList();

        // Subscribes this engine to every topic in TOPICS. Events then arrive in onTPFEvent.
        AppContext.getDispatcher().subscribe(this, this.TOPICS);

        Logger2.d("ConversationEngine", "ConversationEngine", "init");
    }

    // Logged on every set, so the log shows which chat was open when a notification was or was not
    // shown.
    public void setCurrentConversationId(long conversationId) {
        Logger2.d("ConversationEngine", "setCurrentConversationId: ", conversationId);
        this.currentConversationId = conversationId;
    }

    /**
     * Whether the message of the conversation on screen with this local id carries a flag (its
     * protocol record's flag field); an unknown message is not flagged.
     */
    public boolean isMessageFlagged(long localId) {
        MessageItem2 item = MessageManager.getInstance().getMessageItemByLocalId(currentConversationId, localId);
        return item != null && item.getMessage() != null && item.getMessage().getInfo().flag != 0;
    }

    public long getCurrentConversationId() {
        Logger2.d("ConversationEngine", "getCurrentConversationId: ", currentConversationId);
        return currentConversationId;
    }

    public void setConversationActive(boolean isActive) {
        this.conversationActive = isActive;
    }

    public boolean isConversationActive() {
        return conversationActive;
    }

    // The returned view is backed by sortedItems, so it shows later rebuilds. It cannot be
    // modified through the view.
    public List<ConversationItem> getConversationList() {
        return Collections.unmodifiableList(this.sortedItems);
    }

    // On a miss the single conversation goes through the full cache update, which also rebuilds
    // the list and publishes an event. null still comes back for an unsupported conversation or
    // one whose remote id is 0, because those are skipped.
    public ConversationItem getOrCreateItem(Conversation conv) {
        ConversationItem item = findItemById(ConversationItem.localIdOf(conv));
        if (item == null) {
            updateConversationCache(new Conversation[]{conv});
            item = findItemById(ConversationItem.localIdOf(conv));
        }
        return item;
    }

    public ConversationItem findItemById(long localId) {
        return itemsById.get(localId);
    }

    // Non-empty only for the logged-in user when isCurrentUser is false. A positive selfNameResId
    // picks that string, otherwise R.string.me is used. Every other case returns "", which tells
    // the callers to look the user up.
    private String getDisplayNameForUser(long userId, boolean isCurrentUser, int selfNameResId) {
        String name = "";
        if (userId == CurrentLoginState.getSelfId() && !isCurrentUser) {
            if (selfNameResId > 0) {
                name = AppContext.getString(selfNameResId);
            } else {
                name = AppContext.getString(R.string.me);
            }
        }
        return name;
    }

    // With no cached user the result is "" and a conversation-scoped fetch starts. The name
    // appears on a later call, after cacheUsers fills the cache. A cached user's name is taken in
    // the context of conversationId.
    private String resolveDisplayName(long userId, long conversationId, IGetUserByIdCallback callback, boolean isCurrentUser, int selfNameResId) {
        String name = getDisplayNameForUser(userId, isCurrentUser, selfNameResId);
        if (TextUtils.isEmpty(name)) {
            ContactItem2 ua = this.contactCache.get(userId);
            if (ua == null) {
                fetchUserIfMissing(userId, conversationId, callback);
            } else {
                name = ua.getDisplayText(ConversationItem.ConversationID.obtain(0, conversationId, 0L), false);
            }
        }
        return name;
    }

    // Like resolveDisplayName but the fetch is scoped by scene. A cached user answers with its
    // plain display name, not a conversation-specific one.
    private String resolveDisplayNameByScene(long userId, int sceneType, long sceneId, IGetUserByIdCallback callback, boolean isCurrentUser, int selfNameResId, boolean refreshConversation) {
        String name = getDisplayNameForUser(userId, isCurrentUser, selfNameResId);
        if (TextUtils.isEmpty(name)) {
            ContactItem2 ua = this.contactCache.get(userId);
            if (ua == null) {
                fetchUserByScene(userId, sceneType, sceneId, callback, refreshConversation);
            } else {
                name = ua.getDisplayName();
            }
        }
        return name;
    }

    // With a cached user, its name in the conversation, with the corp name for an external user.
    // Without one, it goes through the fetching path, using local id 0 when convId is null.
    public String getNameForConversation(long userId, ConversationItem.ConversationID convId, String corpName) {
        // getContactCacheEntryById passes conversation id 0, so a cache miss here starts no fetch
        // of its own before the fallback below.
        ContactItem2 ua = getContactCacheEntryById(userId);
        if (ua != null) {
            return ua.getNameWithCorpIfNeeded(convId, corpName);
        } else {
            long convLocalId = convId == null ? 0 : convId.getConversationLocalId();
            return getDisplayName2(userId, convLocalId, true);
        }
    }

    // The single entry the name getters below funnel into, with no callback and no custom
    // self-name string.
    public String getDisplayName2(long userId, long conversationId, boolean isCurrentUser) {
        return resolveDisplayName(userId, conversationId, null, isCurrentUser, 0);
    }

    // Returns the cached entry, or null while a fetch is started. A fetch needs a cached item for
    // conversationId, because the request carries that conversation's type and remote id; with no
    // such item nothing is requested.
    private ContactItem2 fetchUserIfMissing(final long userId, final long conversationId, final IGetUserByIdCallback callback) {
        ContactItem2 ua = this.contactCache.get(userId);
        // Ids below 1 are only logged; the lookup continues with them.
        if (userId < 1 || conversationId < 1) {
            Logger2.d("ConversationEngine", "getUser error", "userId", userId, "conversationId", conversationId);
        }
        if (ua == null) {
            // The in-flight check runs on the calling thread. The id itself is added only on the
            // main thread just before the request.
            if (!this.fetchingUserIds.contains(userId)) {
                if (MainThreadHelper.isOnMainThread()) {
                    final ConversationItem conv = findItemById(conversationId);
                    if (conv != null) {
                        this.fetchingUserIds.add(userId);
                        UserManager.getUsersByIdWithConversation(new long[]{userId}, conv.getConversationType(), conv.getRemoteId(), new IGetUserByIdCallback() {
                            @Override
                            public void onResult(int errorCode, User[] users) {
                                // On reply the users are cached and the conversation is queued for
                                // a content refresh. The in-flight mark is cleared, and the
                                // caller's callback runs last, so it sees the filled cache.
                                ConversationEngine.this.cacheUsers(users, conversationId, true);
                                ConversationEngine.this.fetchingUserIds.remove(userId);
                                if (callback != null) {
                                    callback.onResult(errorCode, users);
                                }
                            }
                        });
                    }
                } else {
                    // Off the main thread the lookup and request are posted there, so
                    // fetchingUserIds and the item map are only written on the main thread.
                    MainThreadHelper.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            final ConversationItem conv = ConversationEngine.this.findItemById(conversationId);
                            if (conv != null) {
                                ConversationEngine.this.fetchingUserIds.add(userId);
                                UserManager.getUsersByIdWithConversation(new long[]{userId}, conv.getConversationType(), conv.getRemoteId(), new IGetUserByIdCallback() {
                                    @Override
                                    public void onResult(int errorCode, User[] users) {
                                        ConversationEngine.this.cacheUsers(users, conversationId, true);
                                        ConversationEngine.this.fetchingUserIds.remove(userId);
                                        if (callback != null) {
                                            callback.onResult(errorCode, users);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }
        return ua;
    }

    // A scene-scoped fetch with no in-flight de-duplication: each miss sends a request. Results
    // are cached under conversation id 0, so when refreshConversation is true the refresh batch
    // receives id 0.
    public ContactItem2 fetchUserByScene(final long userId, final int sceneType, final long sceneId, final IGetUserByIdCallback callback,
                                         final boolean refreshConversation) {
        ContactItem2 ua = this.contactCache.get(userId);
        if (ua == null) {
            if (MainThreadHelper.isOnMainThread()) {
                UserManager.getUsersByIdWithScene(new long[]{userId}, sceneType, sceneId, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] users) {
                        ConversationEngine.this.cacheUsers(users, 0L, refreshConversation);
                        if (callback != null) {
                            callback.onResult(errorCode, users);
                        }
                    }
                });
            } else {
                MainThreadHelper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        UserManager.getUsersByIdWithScene(new long[]{userId}, sceneType, sceneId, new IGetUserByIdCallback() {
                            @Override
                            public void onResult(int errorCode, User[] users) {
                                ConversationEngine.this.cacheUsers(users, 0L, refreshConversation);
                                if (callback != null) {
                                    callback.onResult(errorCode, users);
                                }
                            }
                        });
                    }
                });
            }
        }
        return ua;
    }

    // A null scene returns null and fetches nothing. A scene type fetches by scene. Otherwise
    // sc.getId() is used as a conversation local id for the conversation-scoped path.
    public ContactItem2 getUserBySceneType(long userId, UserSceneType sc, IGetUserByIdCallback callback, boolean refreshConversation) {
        ContactItem2 ua = null;
        if (sc != null) {
            if (sc.isSceneType()) {
                ua = fetchUserByScene(userId, sc.getSceneType(), sc.getId(), callback, refreshConversation);
            } else {
                ua = getContactCacheEntry(userId, sc.getId());
            }
        }
        return ua;
    }

    // Cached entry or null, starting a conversation-scoped fetch on a miss.
    public ContactItem2 getContactCacheEntry(long userId, long conversationId) {
        return fetchUserIfMissing(userId, conversationId, null);
    }

    // Conversation id 0 makes this a pure cache read unless an item with local id 0 exists.
    public ContactItem2 getContactCacheEntryById(long userId) {
        return getContactCacheEntry(userId, 0L);
    }

    // isCurrentUser is false, so the logged-in user maps to the "me" text. A missing user still
    // starts a fetch through resolveDisplayName.
    public String getDisplayNameNoFetch(long userId, long conversationId) {
        return getDisplayName2(userId, conversationId, false);
    }

    public String getDisplayNameByUserId(long userId, boolean isCurrentUser) {
        return getDisplayName2(userId, 0L, isCurrentUser);
    }

    // The extra callback caches the reply again with a refresh for this conversation.
    // fetchUserIfMissing's own handler has already done the same, so the second pass overwrites
    // the entries with the same users.
    public String getDisplayNameWithRefresh(final long userId, final long conversationId, boolean isCurrentUser, int selfNameResId) {
        return resolveDisplayName(userId, conversationId, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errno, User[] nua) {
                ConversationEngine.this.cacheUsers(nua, conversationId, true);
            }
        }, isCurrentUser, selfNameResId);
    }

    // Scene-scoped name without a caller callback and without refreshing any conversation when the
    // reply lands.
    public String getDisplayNameByScene(long userId, int sceneType, long sceneId, boolean isCurrentUser) {
        return resolveDisplayNameByScene(userId, sceneType, sceneId, null, isCurrentUser, 0, false);
    }

    // Same path as getDisplayName2: a miss returns "" and fetches in the background.
    // handleNewMsgNotify uses it for the names in notification prefixes.
    public String getDisplayNameCached(long userId, long conversationId, boolean isCurrentUser) {
        return resolveDisplayName(userId, conversationId, null, isCurrentUser, 0);
    }

    public ContactItem2 getContactCacheEntryCached(long userId) {
        return this.contactCache.get(userId);
    }

    // Builds a type-1 ContactItem from the cache. On a miss the user is taken synchronously from
    // the conversation's own user list and cached, and null is returned when putContactCacheEntry
    // rejects it.
    public ContactItem toContactItem(Conversation conv, long userId) {
        ContactItem2 ua = this.contactCache.get(userId);
        ContactItem contactItem;
        if (ua != null) {
            contactItem = new ContactItem(1, ua.getUser(), false);
        } else {
            Log.e("ConversationEngine", "convMemberToContactItem() invalid ua!");
            User[] nuaArray = conv.GetUserList(new long[]{userId});
            ContactItem2 entry = ConversationEngine.getInstance().putContactCacheEntry(nuaArray[0], userId);
            contactItem = entry != null ? new ContactItem(1, entry.getUser(), false) : null;
        }
        return contactItem;
    }

    // Pure cache read; nothing is fetched.
    public User getUserById(long userId) {
        ContactItem2 ua = this.contactCache.get(userId);
        return ua == null ? null : ua.getUser();
    }

    // Returns the cached user right away, or null. A miss, or forceRefresh, posts a fetch to the
    // main thread whose reply replaces the cache entry and queues a refresh. A null sceneType
    // fetches nothing. A non-scene type needs a cached item for its id.
    public User getUserAsync(final long userId, final UserSceneType sceneType, boolean forceRefresh) {
        ContactItem2 ua = this.contactCache.get(userId);
        if (ua == null || forceRefresh) {
            MainThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    final long[] userIds = new long[]{userId};
                    if (sceneType != null) {
                        if (sceneType.isSceneType()) {
                            UserManager.getUsersByIdWithScene(userIds, sceneType.getSceneType(), sceneType.getId(), new IGetUserByIdCallback() {
                                @Override
                                public void onResult(int errno, User[] nua) {
                                    ConversationEngine.this.cacheUsers(nua, 0L, true);
                                }
                            });
                        } else {
                            ConversationItem conv = ConversationEngine.this.findItemById(sceneType.getId());
                            if (conv != null) {
                                UserManager.getUsersByIdWithConversation(userIds, conv.getConversationType(), conv.getRemoteId(), new IGetUserByIdCallback() {
                                    @Override
                                    public void onResult(int errno, User[] nua) {
                                        ConversationEngine.this.cacheUsers(nua, sceneType.getId(), true);
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }
        return ua != null ? ua.getUser() : null;
    }

    // "" until the user is cached. The lookup it starts never refreshes a conversation when the
    // reply arrives.
    public String getPhotoUrlByUser(long userId, UserSceneType sceneType) {
        ContactItem2 ua = this.contactCache.get(userId);
        String url = "";
        if (ua == null) {
            getUserBySceneType(userId, sceneType, null, false);
        } else {
            url = ua.getPhotoUrl();
        }
        return url;
    }

    // isRemoteId picks the lookup: a scan by remote id or a direct map get by local id. Unknown
    // ids give "".
    public String getNameByConversationId(long conversationId, boolean isRemoteId) {
        String name = "";
        ConversationItem convItem = isRemoteId ? findItemByRemoteId(conversationId) : findItemById(conversationId);
        if (convItem != null) {
            name = convItem.getConversationName();
        }
        return name;
    }

    // On a miss getUserAsync picks the fetch path from the UserSceneType built around sceneId. The
    // URL is available on a later call.
    public String getPhotoUrlByScene(long userId, long sceneId) {
        ContactItem2 ua = this.contactCache.get(userId);
        String url = "";
        if (ua == null) {
            getUserAsync(userId, new UserSceneType(sceneId), false);
        } else {
            url = ua.getPhotoUrl();
        }
        return url;
    }

    // Makes sure the creator is in the member array, matching by remote id. [A, B] becomes [A, B,
    // self], while [A, self] comes back unchanged. An empty or null input yields an empty array,
    // with no self added.
    private static User[] addSelfToUsers(User[] users) {
        if (AppContext.isArrayEmpty(users)) {
            users = new User[0];
        } else {
            boolean hasSelf = false;
            for (User nua : users) {
                if (CurrentLoginState.getSelfId() == UserInfo.getRemoteIdOf(nua)) {
                    hasSelf = true;
                    break;
                }
            }
            if (!hasSelf) {
                List<User> list = new ArrayList<User>(Arrays.asList(users));
                User self = CurrentLoginState.getSelfUser();
                list.add(self);
                users = new User[list.size()];
                list.toArray(users);
            }
        }
        return users;
    }

    // Empty input is logged and the callback never runs. Otherwise the service's
    // OnCreateConversation is called with an empty topic id.
    public void createConversation(User[] users, ICommonConversationOperateCallback callback) {
        if (AppContext.isArrayEmpty(users)) {
            Logger2.warn("ConversationEngine", "createConversation", "users is empty");
        } else {
            User[] conversationUsers = addSelfToUsers(users);
            ConversationEngine.getConversationService().OnCreateConversation("", conversationUsers, callback);
        }
    }

    /** Creates as above and hands on the new conversation's local id. */
    public void createConversation(User[] users, final ConversationService.CreateCallback callback) {
        createConversation(users, new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errorCode, Conversation conversation, String errorMessage) {
                if (callback != null) {
                    callback.onCreated(errorCode, ConversationItem.localIdOf(conversation));
                }
            }
        });
    }

    // Goes the external-creation route with no topic and no reference conversation, because no
    // item has local id 0.
    public void createConversationDefault(User[] users, ICommonConversationOperateCallback callback) {
        if (AppContext.isArrayEmpty(users)) {
            Logger2.warn("ConversationEngine", "createConversation", "users is empty");
        } else {
            User[] conversationUsers = addSelfToUsers(users);
            createConversationFor("", conversationUsers, 0L, callback);
        }
    }

    // Always the external-creation route of createConversationInternal.
    public void createConversationFor(String topicId, User[] users, long excludeConversationId, ICommonConversationOperateCallback callback) {
        createConversationInternal(topicId, users, excludeConversationId, callback, true);
    }

    // excludeConversationId names a cached conversation whose Conversation is passed to
    // CreateConversation as a reference; with no such item null is passed. isExternalCreation
    // picks CreateConversation (true) or OnCreateConversation (false). Empty users are logged and
    // no callback runs.
    public void createConversationInternal(String topicId, User[] users, long excludeConversationId, final ICommonConversationOperateCallback callerCallback,
                                           boolean isExternalCreation) {
        if (AppContext.isArrayEmpty(users)) {
            Logger2.warn("ConversationEngine", "createConversation", "users is empty");
        } else {
            ConversationItem conversationItem = findItemById(excludeConversationId);
            Logger2.log(Log.DEBUG, "ConversationEngine", "createConversation, conversationItem: " + conversationItem);
            Conversation refConversation = null;
            if (conversationItem != null) {
                refConversation = conversationItem.getConversation();
            }
            final User[] conversationUsers = addSelfToUsers(users);
            final ICommonConversationOperateCallback callback = new ICommonConversationOperateCallback() {
                @Override
                public void onResult(final int errorCode, final Conversation conv, final String errMsg) {
                    Logger2.logFormatted(Log.INFO, "ConversationEngine", "createConversation, erro:", Integer.valueOf(errorCode));
                    // Codes 0, 6 and 3001 all count as success for caching the returned
                    // conversation, so it shows in the list even when creation reports a limit.
                    boolean success = errorCode == 0 || errorCode == 6 || errorCode == 3001;
                    if (success && conv != null && conv.getInfo() != null) {
                        Conversation[] array = new Conversation[]{conv};
                        ConversationEngine.getInstance().updateConversationCache(array);
                    }
                    // For 3001 the limited user ids come from the conversation extras. Reading
                    // them is wrapped in a catch, so a missing conversation or missing extras ends
                    // up on the plain error path.
                    if (errorCode == 3001) {
                        long[] vidList = null;
                        try {
                            vidList = conv.getConvExtra().contactLimitVidlist;
                        } catch (Throwable e) {
                        }
                        if (vidList != null && vidList.length > 0) {
                            // The limited users are fetched by scene 4 and their names joined into
                            // the no_chat_permission text. When the reply is empty the original
                            // message is passed on instead.
                            UserManager.getUsersByIdWithScene(vidList, 4, 0L, new IGetUserByIdCallback() {
                                @Override
                                public void onResult(int errno, User[] users) {
                                    StringBuilder builder = new StringBuilder();
                                    if (0 == users.length) {
                                        if (callerCallback != null) {
                                            callerCallback.onResult(errorCode, conv, errMsg);
                                        }
                                    } else {
                                        for (User item : users) {
                                            builder.append(item.getDisplayName()).append("，");
                                        }
                                        // Drops the separator after the last name: users A and B
                                        // give "A，B" rather than "A，B，".
                                        StringBuilder sb = new StringBuilder(builder.substring(0, builder.length() - 1));
                                        String errorText = String.format(AppContext.getString(R.string.no_chat_permission), sb.toString());
                                        if (callerCallback != null) {
                                            callerCallback.onResult(errorCode, conv, errorText);
                                        }
                                    }
                                }
                            });
                        } else {
                            if (callerCallback != null) {
                                callerCallback.onResult(errorCode, conv, errMsg);
                            }
                        }
                    } else {
                        if (callerCallback != null) {
                            callerCallback.onResult(errorCode, conv, errMsg);
                        }
                    }
                }
            };
            if (isExternalCreation) {
                ConversationEngine.getConversationService().CreateConversation(topicId, conversationUsers, refConversation, callback);
            } else {
                ConversationEngine.getConversationService().OnCreateConversation(topicId, conversationUsers, callback);
            }
        }
    }

    // The listener gets -1 unless the code is 0 or 6 and a conversation came back. In that case it
    // gets the conversation's id from its info, after caching it.
    public void createConversationWithResult(User[] users, final OnResultListener listener) {
        if (AppContext.isArrayEmpty(users)) {
            Logger2.warn("ConversationEngine", "createConversation", "users is empty");
        } else {
            User[] conversationUsers = addSelfToUsers(users);
            ConversationEngine.getConversationService().CreateConversation(conversationUsers, new ICommonConversationOperateCallback() {
                @Override
                public void onResult(int errorCode, Conversation conv, String errMsg) {
                    Logger2.d("ConversationEngine", "CreateConversation", errorCode, conv);
                    long conversationId = -1;
                    boolean success = errorCode == 0 || errorCode == 6;
                    if (success && conv != null && conv.getInfo() != null) {
                        Conversation[] array = new Conversation[]{conv};
                        ConversationEngine.getInstance().updateConversationCache(array);
                        conversationId = conv.getInfo().id;
                    }
                    if (listener != null) {
                        listener.onResult(errorCode, conversationId);
                    }
                }
            });
        }
    }

    // Same result handling as createConversationWithResult, for a special conversation created
    // from a type and session id.
    public static void createSpecialConversation(int conversationType, long sessionId, final OnResultListener listener) {
        ConversationEngine.getConversationService().CreateSpecialConversation(conversationType, sessionId, new ICreateConversationCallback() {
            @Override
            public void onResult(int errorCode, Conversation conv) {
                Logger2.d("ConversationEngine", "createSpecialConversation", errorCode, conv);
                long conversationId = -1;
                boolean success = errorCode == 0 || errorCode == 6;
                if (success && conv != null && conv.getInfo() != null) {
                    Conversation[] array = new Conversation[]{conv};
                    ConversationEngine.getInstance().updateConversationCache(array);
                    conversationId = conv.getInfo().id;
                }
                if (listener != null) {
                    listener.onResult(errorCode, conversationId);
                }
            }
        });
    }

    // Empties items, list, hidden set and user cache, then schedules a list event so screens
    // redraw empty. nickNames, fetchingUserIds and pendingRefreshIds are not touched. A failure is
    // logged.
    public void clearCache() {
        try {
            if (itemsById != null) {
                itemsById.clear();
            }
            if (sortedItems != null) {
                sortedItems.clear();
            }
            if (contactCache != null) {
                contactCache.clear();
            }
            hiddenItems.clear();
            scheduleListRefresh();
            Logger2.d("ConversationEngine", "clearCache");
        } catch (Exception e) {
            Logger2.warn("ConversationEngine", "notifyConversationListRefresh ", e);
        }
    }

    // The clear methods below share one pattern: unknown id or missing conversation does nothing,
    // and a save plus debounced list redraw happen only when the flag actually changed.
    public void clearStarContactUnread(long conversationId) {
        ConversationItem convItem = findItemById(conversationId);
        if (convItem == null) {
            return;
        }
        Conversation conv = convItem.getConversation();
        if (conv == null) {
            return;
        }
        if (clearStarContactUnreadFlag(conv)) {
            updateItemByConversation(conv);
            scheduleListRefresh();
        }
    }

    public void clearAtMeCount(long conversationId) {
        ConversationItem convItem = findItemById(conversationId);
        if (convItem == null) {
            return;
        }
        Conversation conv = convItem.getConversation();
        if (conv == null) {
            return;
        }
        if (clearAtMeFlag(conv)) {
            updateItemByConversation(conv);
            scheduleListRefresh();
        }
    }

    public void clearReceiptCount(long conversationId) {
        ConversationItem convItem = findItemById(conversationId);
        if (convItem == null) {
            return;
        }
        Conversation conv = convItem.getConversation();
        if (conv == null) {
            return;
        }
        if (clearReceiptFlag(conv)) {
            updateItemByConversation(conv);
            scheduleListRefresh();
        }
    }

    public void clearIncentiveCount(long conversationId) {
        ConversationItem convItem = findItemById(conversationId);
        if (convItem == null) {
            return;
        }
        Conversation conv = convItem.getConversation();
        if (conv == null) {
            return;
        }
        if (clearIncentiveHongbao(conv)) {
            updateItemByConversation(conv);
            scheduleListRefresh();
        }
    }

    // Acts only when the item reports unconfirmed add requests. The service clears them, then the
    // item is refreshed and the list redraws.
    public void clearConfirmAddMember(long conversationId) {
        ConversationItem convItem = findItemById(conversationId);
        if (convItem != null && convItem.getUnconfirmAddMemberCount() > 0) {
            clearConfirmAddMemberFlag(convItem.getConversation());
            updateItemByConversation(convItem.getConversation());
            scheduleListRefresh();
        }
    }

    // "" for an unknown conversation. Otherwise the item builds the draft summary measured with
    // paint.
    public CharSequence getSummaryText(long conversationId, Paint paint) {
        CharSequence text = "";
        ConversationItem convItem = findItemById(conversationId);
        if (convItem != null) {
            text = convItem.getDraftSummary(paint);
        }
        return text;
    }

    // Turns the editor text into a rich message and saves it as the conversation's draft. Empty
    // text clears a stored draft, or returns early when there is none. Any missing link from item
    // to extras returns without saving.
    public void saveDraftSummary(long conversationId, CharSequence text) {
        ConversationItem convItem = findItemById(conversationId);
        if (convItem == null) {
            return;
        }
        Conversation oldConv = convItem.getConversation();
        if (oldConv == null) {
            return;
        }
        WwConversation.Conversation rawConv = oldConv.getInfo();
        if (rawConv == null) {
            return;
        }
        WwConversation.Extras extraData = rawConv.extras;
        if (extraData == null) {
            return;
        }

        MessageManager.SendOptions options = new MessageManager.SendOptions();
        WwRichmessage.RichMessage richMessage = MessageManager.buildRichMessage(text, options);
        if (MessageManager.isRichMessageEmpty(richMessage)) {
            // Nothing is saved or published when both the new text and the stored draft are empty,
            // which keeps an unchanged empty draft from causing writes.
            if (ConversationItem.isDraftEmpty(extraData.draft)) {
                Logger2.d("ConversationEngine", "saveDraftSummary", "no draft");
                return;
            }
            rawConv.extras = extraData;
            rawConv.extras.draft = null;
            oldConv.setInfo(rawConv);
            ConversationEngine.getConversationService().SaveDraft(oldConv, null);
            Logger2.d("ConversationEngine", "saveDraftSummary", "clear draft");
        } else {
            WwMessage.Message message = new WwMessage.Message();
            message.content = MessageNano.toByteArray(richMessage);
            // A send time chosen in the editor sets bit 0x80 and stores the time as extra content.
            // A receipt request sets bit 2. Both bits can be set at once.
            if (options.getTimestamp() > 0) {
                message.flag |= 0x80;
                message.extraContent = MessageManager.toExtraContent(MessageManager.buildTimeExtra(options.getTimestamp()));
            }
            if (options.hasReceipt()) {
                message.flag |= 2;
            }
            Message msg = Message.NewMessage();
            msg.setInfo(message);
            ConversationEngine.getConversationService().SaveDraft(oldConv, msg);
            Logger2.d("ConversationEngine", "saveDraftSummary", "save draft");
        }
        // The item re-reads the conversation so the list shows the new draft summary, and the list
        // event goes through the dispatcher.
        updateItemByConversation(oldConv);
        AppContext.getDispatcher().publish("event_topic_conversation_list_updata", 100, 0, 0, null);
    }

    // Passes empty text, which reaches the clearing branch when buildRichMessage yields an empty
    // message.
    public void clearDraft(long conversationId) {
        saveDraftSummary(conversationId, "");
    }

    // Unknown ids do nothing. The callback only logs the result, and it shows a no-network toast
    // when the code is nonzero and the device is offline.
    public void setConversationTop(long conversationId, boolean value) {
        ConversationItem convItem = findItemById(conversationId);
        if (convItem != null) {
            ConversationEngine.getConversationService().SetTop(convItem.getConversation(), value, new ISetConversationTopCallback() {
                @Override
                public void onResult(int errorCode, Conversation conv) {
                    Logger2.e("ConversationEngine", "setStickied", errorCode, ConversationItem.localIdOf(conv));
                    if (errorCode != 0) {
                        boolean connect = NetworkUtil.isNetworkConnected();
                        if (!connect) {
                            ToastUtil.showToast(R.string.toast_no_network, 1);
                        }
                    }
                }
            });
        }
    }

    public void setConversationShield(long conversationId, boolean value) {
        ConversationItem convItem = findItemById(conversationId);
        if (convItem != null) {
            // No callback is passed; any visible change has to come through the observer.
            ConversationEngine.getConversationService().SetShield(convItem.getConversation(), value, null);
        }
    }

    // On success a local broadcast is sent before the caller's callback runs.
    public void saveGroupToContactList(long conversationId, boolean saveToContact, final ICommonConversationOperateCallback callback) {
        ConversationItem convItem = findItemById(conversationId);
        if (convItem != null) {
            ConversationEngine.getConversationService().SaveGroupConvToContactList(convItem.getConversation(), saveToContact, new ICommonConversationOperateCallback() {
                @Override
                public void onResult(int errorCode, Conversation conversation, String groupId) {
                    if (errorCode == 0) {
                        // the contact lists reload their saved groups entry
                        LocalBroadcastManager.getInstance(AppUtils.appContext).sendBroadcast(new Intent("receiver_add_favorite_department"));
                    }
                    if (callback != null) {
                        callback.onResult(errorCode, conversation, groupId);
                    }
                }
            });
        }
    }

    // Offline, a toast is shown whatever the code. Online with code 0 the item is hidden locally.
    // Unknown ids send nothing.
    public void hideConversation(final long conversationId) {
        ConversationItem convItem = findItemById(conversationId);
        if (convItem != null) {
            ConversationEngine.getConversationService().HideConversation(convItem.getConversation(), new IHideConversationCallback() {
                @Override
                public void onResult(final int errorCode, Conversation conv) {
                    boolean connected = NetworkUtil.isNetworkConnected();
                    if (!connected) {
                        ToastUtil.showToast(R.string.toast_no_network, 1);
                    } else {
                        if (errorCode == 0) {
                            ConversationEngine.this.markItemInvisible(conversationId);
                        }
                    }
                }
            });
        }
    }

    // True only for the cached item whose remote id equals this fixed value.
    // clearNotificationForConversation acts on that one conversation.
    public boolean isSpecialConversation(long conversationId) {
        ConversationItem convItem = findItemById(conversationId);
        return convItem != null && convItem.getRemoteId() == 1688852792312821L;
    }

    public boolean isConversationFlagged(long conversationId) {
        ConversationItem convItem = findItemById(conversationId);
        return convItem != null && convItem.isFlagged();
    }

    /** The user's name in the conversation of this remote id. */
    public String getUserDisplayName(long userId, long conversationRemoteId, boolean isCurrentUser) {
        ConversationItem convItem = findItemByRemoteId(conversationRemoteId);
        return getDisplayName2(userId, convItem == null ? 0 : convItem.getLocalId(), isCurrentUser);
    }

    /** Calls are refused in a restricted conversation; true when the refusal was shown. */
    public static boolean handleRestrictedCall(long conversationId, Context context) {
        if (!getInstance().isRestricted(conversationId)) {
            return false;
        }
        ToastUtil.showToast(R.string.pstn_perm_limit_single, 1);
        return true;
    }

    public boolean isMarked(long conversationId) {
        ConversationItem convItem = findItemById(conversationId);
        return convItem != null ? convItem.isMarked() : false;
    }

    public boolean isSystemItem(long conversationId) {
        ConversationItem convItem = findItemById(conversationId);
        // True when the cached item's conversation type is 4; unknown ids give false.
        return convItem != null && convItem.getConversationType() == 4;
    }

    // The item stays in itemsById, so id lookups still work. The list is rebuilt even when the id
    // is unknown.
    public void markItemInvisible(long conversationId) {
        ConversationItem item = this.itemsById.get(conversationId);
        if (item != null) {
            this.hiddenItems.add(item);
        }
        rebuildConversationList();
    }

    // The per-id queries below answer false, or 0, for an id with no cached item. They never fetch
    // anything.
    public boolean isDismissed(long conversationId) {
        ConversationItem convItem = this.itemsById.get(conversationId);
        return convItem == null ? false : convItem.isDismissed();
    }

    public boolean isKickedOut(long conversationId) {
        ConversationItem convItem = this.itemsById.get(conversationId);
        return convItem == null ? false : convItem.isKickedOut();
    }

    public boolean isBanExempt(long conversationId) {
        ConversationItem convItem = this.itemsById.get(conversationId);
        return convItem == null ? false : convItem.isBanExempt();
    }

    public boolean isSingleChat(long conversationId) {
        ConversationItem convItem = this.itemsById.get(conversationId);
        return convItem == null ? false : convItem.isSingleChat();
    }

    public boolean isGroupItem(long conversationId) {
        ConversationItem convItem = this.itemsById.get(conversationId);
        return convItem == null ? false : convItem.isGroup();
    }

    public int getMemberCount(long conversationId) {
        ConversationItem convItem = this.itemsById.get(conversationId);
        return convItem == null ? 0 : convItem.getMemberCount();
    }

    public boolean isSendable(long conversationId) {
        ConversationItem item = this.itemsById.get(conversationId);
        return item != null ? item.isSendable() : false;
    }

    public boolean isContactChat(long conversationId) {
        ConversationItem item = findItemById(conversationId);
        return item == null ? false : item.isContactChat();
    }

    // True for any conversation whose type is not 1, and also for a type-1 contact chat. Unknown
    // ids give false.
    public boolean isItemNotSingle(long conversationId) {
        ConversationItem item = findItemById(conversationId);
        return item != null && (1 != item.getConversationType() || item.isContactChat());
    }

    public boolean isExit(long conversationId) {
        ConversationItem item = findItemById(conversationId);
        return item == null ? false : item.isExit();
    }

    // External or cross-corp both count.
    public boolean isExternalItem(long conversationId) {
        ConversationItem item = findItemById(conversationId);
        return item != null && (item.isExternal() || item.isCrossCorp());
    }

    // False for an unknown conversation. True when the member set is empty or every external
    // member is a group corp friend; the first external member who is not a corp friend makes it
    // false.
    public boolean hasOnlyInternalMembers(long conversationId) {
        ConversationItem item = findItemById(conversationId);
        if (item != null) {
            Set<ConversationItem.ConversationMemberItem> members = item.getMemberSet();
            for (ConversationItem.ConversationMemberItem memberItem : members) {
                User nua = memberItem.getUser();
                if (memberItem.isExternal() && !nua.isGroupCorpFriend()) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    public boolean isPinned(long conversationId) {
        ConversationItem item = findItemById(conversationId);
        return item == null ? false : item.isPinned();
    }

    public boolean isReadOnly(long conversationId) {
        ConversationItem item = findItemById(conversationId);
        return item == null ? false : item.isReadOnly();
    }

    public void getConversationHistory(long conversationId, IGetHistoryMessageCallback callback) {
        ConversationItem convItem = findItemById(conversationId);
        if (convItem != null) {
            // Loads the 20 messages before the start (null anchor) into the given callback.
            // Unknown ids do nothing.
            ConversationEngine.getConversationService().GetHistoryMessage(convItem.getConversation(), null, 20, false, callback);
        }
    }

    // A null callback is replaced by one that only logs whether more conversations may exist.
    public void fetchSessionList(IFetchSessionListCallback callback) {
        if (callback == null) {
            callback = new IFetchSessionListCallback() {
                @Override
                public void onResult() {
                    Logger2.d("ConversationEngine", "getMoreConversaiton", ConversationEngine.getConversationService().MaybeHasMoreConversation());
                }
            };
        }
        ConversationEngine.getConversationService().FetchSessionList(callback);
    }

    public boolean hasMoreConversation() {
        // The profile check comes first because getConversationService walks through the current
        // profile.
        if (!Application.getInstance().GetProfileManager().checkCurrentProfileExist()) {
            return false;
        }
        return ConversationEngine.getConversationService().MaybeHasMoreConversation();
    }

    public boolean isLoadingList() {
        return this.loadingList;
    }

    public void setLoadingList(boolean value) {
        this.loadingList = value;
    }

    // Stored weakly in listObservers; see the pruning in the forwarding loops.
    public void addListObserver(IConversationListObserver listener) {
        this.listObservers.add(listener);
    }

    public void removeListObserver(IConversationListObserver listener) {
        this.listObservers.remove(listener);
    }

    public ConversationItem getConversationItem(long localId) {
        return findItemById(localId);
    }

    // Falls back to the service's cache for this type and remote id and runs it through the cache
    // update. A null or unsupported conversation is skipped by isSupportedConversation, so null is
    // returned and only the warning is logged.
    public ConversationItem getConversationItem(int type, long remoteID) {
        ConversationItem item = findItemByRemoteId(remoteID);
        if (item == null) {
            Conversation conversation = ConversationEngine.getConversationService().GetCacheConversationByKey(type, remoteID);
            if (conversation == null) {
                Logger2.warn("ConversationEngine", "getConversationItem", "null == conversation");
            }
            updateConversationCache(new Conversation[]{conversation}, false);
            item = findItemByRemoteId(remoteID);
        }
        return item;
    }

    // Unknown ids get a new empty set, so callers can iterate without null checks.
    public Set<ConversationItem.ConversationMemberItem> getMemberSet(long conversationId) {
        ConversationItem item = findItemById(conversationId);
        return item == null ? new HashSet<ConversationItem.ConversationMemberItem>() : item.getMemberSet();
    }

    // Only single chats pass. The first member that is neither self nor invalid is handed to the
    // filter, whose answer is returned. A single chat with no such member gives false.
    public static boolean checkMemberMatch(long conversationId, MemberFilter filter) {
        if (filter == null) {
            return false;
        }
        Set<ConversationItem.ConversationMemberItem> memberList = ConversationEngine.getInstance().getMemberSet(conversationId);
        if (!ConversationEngine.getInstance().isSingleChat(conversationId)) {
            return false;
        }
        for (ConversationItem.ConversationMemberItem member : memberList) {
            if (member.isSelf() || member.isInvalid()) {
                continue;
            }
            return filter.filterMember(member, member.isExternal());
        }
        return false;
    }

    // Returns true (an error) for an empty member set, a dismissed or kicked conversation, a group
    // with any other member, or a single chat whose other member is invalid. For a valid other
    // member in a single chat it fills a deleted-member text, shows it in a dialog and returns
    // false.
    public static boolean checkMemberBanned(Context context, long conversationId) {
        Set<ConversationItem.ConversationMemberItem> memberList = ConversationEngine.getInstance().getMemberSet(conversationId);
        boolean isSingle = ConversationEngine.getInstance().isSingleChat(conversationId);
        boolean hasError = AppContext.isEmpty(memberList) || ConversationEngine.getInstance().isDismissed(conversationId) ||
                ConversationEngine.getInstance().isKickedOut(conversationId);
        String errorText = "";
        for (ConversationItem.ConversationMemberItem member : memberList) {
            if (member.isSelf()) {
                continue;
            } else {
                if (!isSingle) {
                    hasError = true;
                    errorText = "";
                    break;
                } else {
                    if (member.isInvalid()) {
                        hasError = true;
                        errorText = "";
                        break;
                    } else if (member.isExternal()) {
                        errorText = AppContext.getString(R.string.message_list_external_member_has_deleted);
                        break;
                    } else {
                        errorText = AppContext.getString(R.string.message_list_member_has_deleted, member.getDisplayName());
                        break;
                    }
                }
            }
        }
        if (!hasError) {
            if (context != null && !TextUtils.isEmpty(errorText)) {
                DialogUtil.showConfirmDialog(context, null, errorText, AppContext.getString(R.string.common_ok), null);
            }
        }
        return hasError;
    }

    // Restarts a 1300 ms timer for message 100, so a burst of user-property updates runs
    // handleUserPropertyChanged once: updates at 0, 500 and 1000 ms lead to one run at 2300 ms.
    public void scheduleRefresh(User contactItem) {
        this.mHandler.removeMessages(100);
        this.mHandler.sendEmptyMessageDelayed(100, 1300);
    }

    public boolean isWholeStaff(long conversationId) {
        ConversationItem item = findItemById(conversationId);
        return item != null ? item.isWholeStaff() : false;
    }

    public boolean isCorpWide(long conversationId) {
        ConversationItem item = findItemById(conversationId);
        return item != null ? item.isCorpWide() : false;
    }

    // Unknown ids answer code 1 at once, on the caller's thread. A null callback is replaced by a
    // logging one before the service call.
    public void dismissConversation(long localConversationId, IDismissConversationCallback callback) {
        ConversationItem item = findItemById(localConversationId);
        if (item != null) {
            if (callback == null) {
                callback = new IDismissConversationCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        Logger2.d("ConversationEngine", "dismissWholeStaffConversation", "onResult", errorCode);
                    }
                };
            }
            ConversationEngine.getConversationService().DismissConversation(item.getConversation(), callback);
        } else {
            if (callback != null) {
                Logger2.e("ConversationEngine", "dismissConversation", "convItem == null");
                callback.onResult(1);
            }
        }
    }

    // Sending is refused only for an all-staff conversation that is closed. With a context the
    // refusal also shows a dialog.
    public static boolean checkWholeStaffSendAllowed(Context context, long conversationId) {
        boolean canSend = true;
        if (ConversationEngine.getInstance().isWholeStaff(conversationId) && !ConversationEngine.getInstance().isWholeStaffOpen(conversationId)) {
            canSend = false;
        }
        if (context != null && !canSend) {
            DialogUtil.showConfirmDialog(context, null, AppContext.getString(R.string.message_send_in_close_whole_staff_conversation),
                    AppContext.getString(R.string.common_ok), null);
        }
        return canSend;
    }

    public boolean isWholeStaffOpen(long conversationId) {
        ConversationItem item = findItemById(conversationId);
        return item != null ? item.isOpen() : false;
    }

    // Looks up the item whose remote id is the current corp id. Without one, the first default id
    // with a cached item decides. False when neither exists.
    public boolean isWholeStaffConversationOpen() {
        boolean open = false;
        ConversationItem wholeStaffItem = findItemByRemoteId(EnterpriseManager.getCurrentCorpId());
        if (wholeStaffItem == null) {
            for (long id : ConversationEngine.defaultConversationIds) {
                ConversationItem vItem = findItemByRemoteId(id);
                if (vItem != null) {
                    open = vItem.isOpen();
                    break;
                }
            }
        } else {
            open = wholeStaffItem.isOpen();
        }
        return open;
    }

    public ConversationItem getWholeStaffItem() {
        return findItemByRemoteId(EnterpriseManager.getCurrentCorpId());
    }

    public boolean hasWholeStaffConversation() {
        return ConversationEngine.getConversationService().GetWholeStaffConversation() != null;
    }

    // Nothing happens when no all-staff item is cached. A null callback becomes a logging one.
    public void setWholeStaffOpen(boolean isOpen, SetConversationOpenCallback callback) {
        ConversationItem wholeStaffItem = getWholeStaffItem();
        if (wholeStaffItem != null) {
            if (callback == null) {
                callback = new SetConversationOpenCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        Logger2.d("ConversationEngine", "setWholeStaffConversationEnabled", errorCode);
                    }
                };
            }
            ConversationEngine.getConversationService().setConversationOpen(wholeStaffItem.getConversation(), isOpen, callback);
        }
    }

    public boolean isBroadcast(long conversationId) {
        ConversationItem convItem = findItemById(conversationId);
        return convItem != null ? convItem.isBroadcast() : false;
    }

    // creation picks the create-overflow text over the add-member-overflow text. A null context
    // shows nothing.
    public static void showConversationOverflow(Context context, boolean creation) {
        if (context != null) {
            if (creation) {
                DialogUtil.showConfirmDialog(context, null, AppContext.getString(R.string.conversation_list_create_conversation_overflow),
                        AppContext.getString(R.string.common_ok), null);
            } else {
                DialogUtil.showConfirmDialog(context, null, AppContext.getString(R.string.group_setting_add_member_overflow),
                        AppContext.getString(R.string.common_ok), null);
            }
        }
    }

    public static void showAddMemberError(Context context, String errorText) {
        if (context == null) {
            return;
        }
        // A blank or null errorText falls back to the generic add-member failure text.
        DialogUtil.showConfirmDialog(context, null, StringUtils.isBlankOrNull(errorText) ? AppContext.getString(R.string.group_setting_add_member_failed) : errorText,
                AppContext.getString(R.string.common_ok), null);
    }

    public static void showOkDialog(Context context, String message) {
        if (context != null) {
            DialogUtil.showConfirmDialog(context, null, message, AppContext.getString(R.string.common_ok), null);
        }
    }

    // Asks for the logged-in user's main department. A null callback becomes one that only logs.
    public static void getMainDepartment(IGetMainDepartmentWithUserCallback callback) {
        if (callback == null) {
            callback = new IGetMainDepartmentWithUserCallback() {
                @Override
                public void onResult(int errorCode, Department mainDepartment) {
                    Logger2.d("ConversationEngine", "getMainDepartment", errorCode, mainDepartment);
                }
            };
        }
        ConversationEngine.getDepartmentService().GetMainDepartmentWithUser(CurrentLoginState.getSelfUser(), callback);
    }

    // True when the conversation sync state is 3 or the department sync state is 1.
    public static boolean isSyncing() {
        boolean convSyncing = 3 == ConversationEngine.getConversationService().GetSyncState();
        boolean deptSyncing = 1 == ConversationEngine.getDepartmentService().GetSyncState();
        return convSyncing || deptSyncing;
    }

    // Reloads the tips from the system config on every call, then returns the tip for contentType,
    // or "" when there is none.
    public static String getContentTypeTip(int contentType) {
        loadContentTypeTips(true);
        return StringUtils.nullToEmpty(contentTypeTips.get(contentType));
    }

    public boolean isOpenApiConversation(long conversationId) {
        ConversationItem item = findItemById(conversationId);
        return item != null && item.isOpenApiConversation();
    }

    public boolean isRestricted(long conversationId) {
        ConversationItem convItem = findItemById(conversationId);
        return convItem != null ? convItem.isRestricted() : false;
    }

    // Opens the message list only for a cached open-API conversation. allowAdd is true when its
    // remote id is itself an open-API id.
    private static void openApiConversation(long conversationId, boolean isRemote) {
        ConversationItem convItem = null;
        if (isRemote) {
            convItem = ConversationEngine.getInstance().findItemByRemoteId(conversationId);
        } else {
            convItem = ConversationEngine.getInstance().findItemById(conversationId);
        }
        Logger2.d("ConversationEngine", "doStartOpenApiConversation", "conversationId", conversationId, "isRemoteId", isRemote, "convItem", convItem);
        if (convItem != null && convItem.isOpenApiConversation()) {
            boolean allowAdd = ConversationItem.isOpenApiRemoteId(convItem.getRemoteId());
            MessageListActivity.openConversation(convItem.getLocalId(), 0L, null, allowAdd);
        }
    }

    // An unknown remote id is created as a special conversation of type 6 and opened by the new
    // local id when the code is 0 or 6. A known open-API item is opened by remote id. A known item
    // of another kind does nothing.
    public static void openConversationById(long remoteId) {
        ConversationItem convItem = getInstance().findItemByRemoteId(remoteId);
        if (convItem == null) {
            createSpecialConversation(6, remoteId,
                    new OnResultListener() {
                        @Override
                        public void onResult(int errorCode, long id) {
                            switch (errorCode) {
                                case 0:
                                case 6:
                                    openApiConversation(id, false);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        } else if (convItem.isOpenApiConversation()) {
            openApiConversation(remoteId, true);
        }
    }

    // Tells the service the conversation was entered for the first time. A missing item or
    // conversation is only logged.
    public void setFirstEnterConversation(long conversationId) {
        Logger2.d("ConversationEngine", "setFirstEnterConversation", "conversationId", conversationId);
        ConversationItem convItem = findItemById(conversationId);
        if (convItem == null || convItem.getConversation() == null) {
            Logger2.d("ConversationEngine", "setFirstEnterConversation", "null conv");
        } else {
            ConversationEngine.getConversationService().FirstEnterConversation(convItem.getConversation());
        }
    }

    // Uses the user's display name when there is one. Otherwise the name of the item whose remote
    // id is conversationId, then of an item whose remote id equals userId; else "".
    public static String getConversationNameOrFallback(long userId, long conversationId) {
        String userName = getInstance().getDisplayNameByUserId(userId, true);
        if (TextUtils.isEmpty(userName)) {
            ConversationItem item = getInstance().findItemByRemoteId(conversationId);
            if (item == null) {
                item = getInstance().findItemByRemoteId(userId);
                if (item != null) {
                    userName = item.getName();
                }
            } else {
                userName = item.getName();
            }
        }
        return userName;
    }

    // The service's estimate of the current server time, used in logs and by receipt-mode checks.
    public static long getServerTime() {
        return ConversationEngine.getConversationService().EstimateCurrentServerTime();
    }

    // True means the request was sent; the server result reaches callback later.
    private boolean exitReceiptMode(final long conversationId, final ICommonResultCallback callback) {
        boolean ret = false;
        Logger2.d("ConversationEngine", "doExitReceiptMode", "conversationId", conversationId);
        ConversationItem conversationItem = ConversationEngine.getInstance().findItemById(conversationId);
        if (conversationItem == null) {
            Logger2.d("ConversationEngine", "doExitReceiptMode", "conversationItem is null");
        } else {
            ConversationEngine.getConversationService().ExitReceiptMode(conversationItem.getConversation(), new ICommonResultCallback() {
                @Override
                public void onResult(final int errorCode) {
                    Logger2.d("ConversationEngine", "doExitReceiptMode", "onResult", "errorCode", errorCode);
                    if (null != callback) {
                        callback.onResult(errorCode);
                    }
                }
            });
            ret = true;
        }
        return ret;
    }

    // Receipt mode is kept, and false returned, when MessageManager says so for this
    // conversation.
    public boolean exitReceiptModeIfAllowed(Context context, long conversationId, ICommonResultCallback callback) {
        return MessageManager.shouldKeepReceiptMode(context, conversationId) ? false : exitReceiptMode(conversationId, callback);
    }

    // The id is looked up as a local id through findItemById. Unknown ids give false.
    public boolean isReceiptMode(long remoteId) {
        ConversationItem item = findItemById(remoteId);
        return item != null ? item.isReceiptMode() : false;
    }

    // 0 for an unknown id. Looked up as a local id like isReceiptMode.
    public long getReceiptModeEnd(long remoteId) {
        ConversationItem convItem = findItemById(remoteId);
        return convItem != null ? convItem.getReceiptModeEnd() : 0L;
    }

    // Tries the local id, then the remote id. False when neither is cached, otherwise true unless
    // the item is in hiddenItems.
    public boolean isConversationItemVisible(ConversationItem.ConversationID convId) {
        ConversationItem item = findItemByConversationId(convId);
        return item != null ? !hiddenItems.contains(item) : false;
    }

    public boolean isConversationItemVisibleById(long conversationId) {
        return isConversationItemVisible(new ConversationItem.ConversationID(conversationId));
    }

    public static void showNameWarning(Context context, String text) {
        if (context != null) {
            // An empty text falls back to the single-chat permission warning.
            if (TextUtils.isEmpty(text)) {
                text = AppContext.getString(R.string.single_chat_create_permission_warning);
            }
            DialogUtil.showConfirmDialog(context, null, text, AppContext.getString(R.string.common_ok), null);
        }
    }

    public static void showMessageDialog(Context context, String text) {
        if (context != null) {
            DialogUtil.showConfirmDialog(context, null, text, AppContext.getString(R.string.common_ok), null);
        }
    }

    public static void showCreatePermissionDialog(Context context, String text) {
        if (context != null) {
            // An empty text falls back to the conversation-creation permission warning.
            if (TextUtils.isEmpty(text)) {
                text = AppContext.getString(R.string.conversation_create_permission_warning);
            }
            DialogUtil.showConfirmDialog(context, null, text, AppContext.getString(R.string.common_ok), null);
        }
    }

    // The answer comes from EnterpriseManager.isRoomWatermarking.
    public boolean isSendAllowedFor(long remoteConvID) {
        return EnterpriseManager.isRoomWatermarking();
    }

    // Two checks in a row: protected-user failure shows the code-29 dialog, send-permission
    // failure shows the code-25 dialog. listener runs only when both pass.
    public static void checkSendPermissionForUsers(final Context context, final List<User> users, final OnLoadedListener listener) {
        ConversationEngine.checkProtectedUsers(users, new ICheckProtectPermissionCallback() {
            @Override
            public void onResult(int errorCode, String errorText) {
                switch (errorCode) {
                    case 0: {
                        ConversationEngine.checkSendMessagePermission(new ISendMessagePermissionCallback() {
                            @Override
                            public void onResult(int errorCode, String errorText) {
                                switch (errorCode) {
                                    case 0: {
                                        if (listener != null) {
                                            listener.onLoaded();
                                        }
                                        break;
                                    }
                                    default: {
                                        ConversationEngine.checkConversationErrorCode(context, 25,
                                                errorText, Boolean.valueOf(true), null);
                                        break;
                                    }
                                }
                            }
                        });
                        break;
                    }
                    default: {
                        ConversationEngine.checkConversationErrorCode(context, 29, errorText, Boolean.valueOf(true), null);
                        break;
                    }
                }
            }
        });
    }

    // Logs the result and hands it on. A null callback is allowed.
    public static void checkProtectedUsers(final List<User> users, final ICheckProtectPermissionCallback callback) {
        ConversationEngine.getConversationService().checkProtectPermission(users, new ICheckProtectPermissionCallback() {
            @Override
            public void onResult(int errorCode, String errorText) {
                Logger2.d("ConversationEngine", "checkProtectedUser", "errorCode", errorCode, "errorText", errorText);
                if (callback != null) {
                    callback.onResult(errorCode, errorText);
                }
            }
        });
    }

    // Logs the result and hands it on. A null callback is allowed.
    public static void checkSendMessagePermission(final ISendMessagePermissionCallback callback) {
        ConversationEngine.getConversationService().checkSendMessagePermission(new ISendMessagePermissionCallback() {
            @Override
            public void onResult(int errorCode, String errorText) {
                Logger2.d("ConversationEngine", "checkSendMessagePermission", "errorCode", errorCode, "errorText", errorText);
                if (callback != null) {
                    callback.onResult(errorCode, errorText);
                }
            }
        });
    }

    // Maps a service error code to a toast or dialog and returns false once handled; unknown codes
    // return true so the caller handles them. Extra arguments are read by position: [0] a Boolean
    // overflow flag for code 18, [1] users, [2] the Conversation and [3] the ContactItem[] used by
    // code 45.
    public static boolean checkConversationErrorCode(Context context, int errorCode, String errorText, Object... obj) {
        Logger2.d("ConversationEngine", "checkConversationErrorCode", "errorCode", errorCode, "errorText", errorText,
                EnterpriseManager.getCorpDebugState(), EnterpriseManager.getCorpDebugDetail());
        boolean overflowType = false;
        User[] users = null;
        Conversation conversation = null;
        ContactItem[] contactItems = null;

        if (AppContext.arrayLength(obj) > 0 && obj[0] instanceof Boolean) {
            overflowType = (Boolean) obj[0];
        }
        if (AppContext.arrayLength(obj) > 1) {
            if (obj[1] instanceof User[]) {
                users = (User[]) obj[1];
            } else if (obj[1] instanceof List) {
                // A List in position 1 is copied into a User array of the same size.
                users = new User[AppContext.sizeOf((List<? extends Object>) obj[1])];
                ((List<? extends Object>) obj[1]).toArray(users);
            }
        }
        if (AppContext.arrayLength(obj) > 0 && obj[0] instanceof Boolean) {
            overflowType = (Boolean) obj[0];
        }
        if (AppContext.arrayLength(obj) > 2 && obj[2] instanceof Conversation) {
            conversation = (Conversation) AppContext.cast(obj[2]);
        }
        if (AppContext.arrayLength(obj) > 3 && obj[3] instanceof ContactItem[]) {
            contactItems = (ContactItem[]) AppContext.cast(obj[3]);
        }

        try {
            switch (errorCode) {
                case 1:
                    ToastUtil.showShortToast(R.string.group_setting_add_member_failed);
                    break;
                case 17:
                    ConversationEngine.showAddMemberError(context, errorText);
                    break;
                case 18:
                    ConversationEngine.showConversationOverflow(context, overflowType);
                    break;
                case 24:
                    ConversationEngine.showOkDialog(context, errorText);
                    break;
                case 25:
                    ConversationEngine.showNameWarning(context, errorText);
                    break;
                case 26:
                    ConversationEngine.showMessageDialog(context, errorText);
                    break;
                case 29:
                    ConversationEngine.showCreatePermissionDialog(context, errorText);
                    break;
                case 45:
                    ConversationEngine.showAddMemberConfirmDialog(context, conversation, errorText, contactItems);
                    break;
                case 3001:
                    ConversationEngine.showOkDialog(context, errorText);
                    break;
                case 10003:
                    ConversationEngine.showErrorDialog(context, errorText);
                    break;
                // Only this branch returns true. An exception thrown by a dialog helper is logged
                // and reported as handled (false).
                default:
                    return true;
            }
        } catch (Exception e) {
            Logger2.warn("ConversationEngine", "checkConversationErrorCode", e);
            return false;
        }
        return false;
    }

    public boolean isProtected(long conversationId) {
        ConversationItem item = findItemById(conversationId);
        return item != null ? item.isProtected() : false;
    }

    // The config must allow receipts and have meeting mode off; a null config gives false. A
    // non-null canAddReceiptOverride replaces that answer completely.
    public static boolean isReceiptAllowed() {
        WwAllconfig.systemconfig info = SettingEngine.getSystemConfig();
        boolean ret = (info != null && info.canAddreceipt && !info.enableMeetingMode);
        if (null != ConversationEngine.canAddReceiptOverride) {
            ret = ConversationEngine.canAddReceiptOverride;
        }
        return ret;
    }

    // Sending needs all four: not a broadcast, not dismissed, sendable, and not external or
    // cross-corp. Unknown ids fail at isSendable.
    public static boolean isSendAllowed(long conversationId) {
        return !ConversationEngine.getInstance().isBroadcast(conversationId)
                && !ConversationEngine.getInstance().isDismissed(conversationId)
                && ConversationEngine.getInstance().isSendable(conversationId)
                && !ConversationEngine.getInstance().isExternalItem(conversationId);
    }

    // A null intent shows nothing. Quiet night hours turn off both vibration and sound. A message
    // from a starred contact uses that ringtone. The two actions carry pending intents 1 and 2 for
    // the two rest choices.
    public void showMessageNotification(Intent messageIntent, String title, CharSequence content, CharSequence ticker,
                                        List<String> photoUrls, long sendTime, int icon, long notifyId, boolean isSingleConversation, boolean isImportantContactSend) {
        Logger2.log(Log.INFO, "ConversationEngine", "showMessageNotifation, title: " + title + ", content: " + content);
        if (messageIntent == null) {
            Logger2.warn("ConversationEngine", "PushService NOTIFY_NEW_MESSAGE showMessageNotifation mMessageIntent is null");
        } else {
            boolean isAtNightAndNoDisturb = SettingEngine.getInstance().isInNightQuietHours();
            boolean isVibrationEnable = !isAtNightAndNoDisturb && SettingEngine.getInstance().isUseShake();
            boolean isSoundEnable = !isAtNightAndNoDisturb && SettingEngine.getInstance().isUseVoice();
            int restPeriod = SettingEngine.getShortRestHours();
            String soundResName = (isImportantContactSend) ? SettingEngine.getInstance().getImportantContactRingtone() : null;

            Logger2.d("ConversationEngine", "PushService showMessageNotifation empty  photoUrls: ", photoUrls,
                    " isVibrationEnable: ", isVibrationEnable, " isSoundEnable: ", isSoundEnable,
                    " isAtNightAndNoDisturb: ", isAtNightAndNoDisturb, " bIsImportantContactSend: ",
                    isImportantContactSend);

            NotificationBuilder builder = NotificationBuilder.create();
            builder.setWhen(sendTime).setContentTitle(title).setContentText(content).setTicker(ticker).setContentIntentDefault(messageIntent).setVibrateEnabled(isVibrationEnable).setSoundUri(soundResName).setSoundEnabled(isSoundEnable)
                    .setLights(true).addAction(R.drawable.no_disturb_one_hour, AppContext.getString(R.string.rest_short_hour_notification, Integer.valueOf(restPeriod)), NotificationNoDisturbActivity.getResponsePendingIntent2(notifyId, 1))
                    .addAction(R.drawable.no_disturb_one_hour, AppContext.getString(R.string.rest_work_off_notification), NotificationNoDisturbActivity.getResponsePendingIntent2(notifyId, 2));

            // Without photo URLs the drawable for icon becomes the large icon and the notification
            // is shown at once. With URLs showing waits for the image load.
            if (photoUrls == null || photoUrls.size() == 0) {
                BitmapDrawable bitmap = (BitmapDrawable) AppContext.getDrawable(icon);
                builder.setLargeIcon(bitmap == null ? null : bitmap.getBitmap());
                // The long id is narrowed to int, which keeps its low 32 bits.
                builder.show((int) notifyId);
                Logger2.d("ConversationEngine", "PushService showMessageNotifation empty  photoUrls: ", photoUrls);
            } else {
                loadNotificationPhotos(builder, photoUrls, notifyId);
            }
        }
    }

    // One URL loads a single bitmap. Several URLs are combined into a group avatar. Either way the
    // notification is shown in the callback.
    private void loadNotificationPhotos(final NotificationBuilder builder, List<String> photoUrls, final long notifyId) {
        if (photoUrls == null || photoUrls.size() == 0) {
            return;
        }
        if (photoUrls.size() == 1) {
            String URL = photoUrls.get(0);
            ImageEngineHolder.getEngine().loadBitmap(AppContext.appContext, URL, -1, false,
                    new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            onBitmapLoaded(bitmap);
                            // Returning false from both Glide callbacks leaves Glide's normal
                            // target handling in place. A failed load still shows the
                            // notification, with a null large icon.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            onBitmapLoaded(null);
                            return false;
                        }

                        private void onBitmapLoaded(Bitmap bitmap) {
                            builder.setLargeIcon(bitmap);
                            builder.show((int) notifyId);
                            Logger2.d("ConversationEngine", "PushService showMessageNotifation person onCallBack,bitmapIsNull: ", bitmap == null);
                        }
                    });
        } else {
            GroupAvatarLoader.getInstance().loadGroupAvatar(photoUrls, new GroupAvatarLoader.GroupAvatarCallback() {
                @Override
                public void onAvatarReady(long groupRemoteId, Bitmap groupBitmap) {
                    builder.setLargeIcon(groupBitmap);
                    builder.show((int) notifyId);
                    Logger2.d("ConversationEngine", "PushService showMessageNotifation room,bitmapIsNull ", groupBitmap == null);
                }
            });
        }
    }

    // Whether the service folds conversations together. The unread counters and the support check
    // depend on it.
    public static boolean convergeEnabled() {
        return ConversationEngine.getConversationService().convergeEnable();
    }

    public boolean isTypingState(long conversationId) {
        ConversationItem item = this.findItemById(conversationId);
        return item != null ? item.isTyping() : false;
    }

    public static boolean isMeetingModeEnabled(int type) {
        WwAllconfig.systemconfig info = SettingEngine.getSystemConfig();
        if (info != null) {
            boolean enableMeetingMode = info.enableMeetingMode;
        }
        return false;
    }

    // Null conversation or info gives false. Types 0, 1, 2, 4 and 6 always pass, as does any info
    // ConversationItem accepts while converge is on. Type 3 passes only for the listed remote ids.
    // Because && binds tighter than ||, the 10031 and 10034 ids also need their build flags, and
    // 10007 needs a non-Wx build.
    public static boolean isSupportedConversation(Conversation conversation) {
        return (
                conversation != null && conversation.getInfo() != null && (
                        conversation.getInfo().type == 0 ||
                                conversation.getInfo().type == 1 ||
                                conversation.getInfo().type == 4 ||
                                conversation.getInfo().type == 2 ||
                                conversation.getInfo().type == 6 ||
                                (ConversationEngine.convergeEnabled() && ConversationItem.isSupportedInfo(conversation.getInfo())) ||
                                (conversation.getInfo().type == 3 &&
                                        ((!CurrentBuild.isWxBuild && conversation.getInfo().remoteId == 10007L) ||
                                                conversation.getInfo().remoteId == 10001L ||
                                                conversation.getInfo().remoteId == 10004L ||
                                                conversation.getInfo().remoteId == 10010L ||
                                                conversation.getInfo().remoteId == 10017L ||
                                                conversation.getInfo().remoteId == 10011L ||
                                                conversation.getInfo().remoteId == 10031L && CurrentBuild.isWorkNotifyEnabled ||
                                                conversation.getInfo().remoteId == 10034L && CurrentBuild.isExternalNotifyEnabled ||
                                                conversation.getInfo().remoteId == 10049L ||
                                                conversation.getInfo().remoteId == 10050L ||
                                                conversation.getInfo().remoteId == 11000L ||
                                                conversation.getInfo().remoteId == 10090L ||
                                                conversation.getInfo().remoteId == 10041L ||
                                                conversation.getInfo().remoteId == 10025L))));
    }

    // Same as the two-argument form with isInitialLoad false: existing visibility is kept rather
    // than reset.
    public void updateConversationCache(Conversation[] conversations) {
        updateConversationCache(conversations, false);
    }

    // Each supported conversation with a nonzero remote id gets an item, or refreshes its existing
    // one, and has its members and aliases cached, its visibility updated and the observer
    // attached. Others are only logged. A null array is logged and nothing changes. One rebuild
    // follows the whole batch.
    public void updateConversationCache(Conversation[] conversations, boolean isInitialLoad) {
        if (conversations == null) {
            Logger2.warn("ConversationEngine", "updateConversationCache", conversations);
        } else {
            // Taken before the loop: true when the map already had items. It is passed as
            // immediate, so the very first fill publishes through the dispatcher and later updates
            // send through EventCenter.
            boolean addItem = !AppContext.isEmpty(itemsById.keySet());
            ConversationItem convItem = null;
            SettingEngine.acquireSystemConfig();
            for (Conversation currentConv : conversations) {
                if (isSupportedConversation(currentConv) && currentConv.getInfo().remoteId != 0) {
                    long localId = ConversationItem.localIdOf(currentConv);
                    convItem = itemsById.get(localId);
                    if (convItem == null) {
                        // A new item is built from the conversation and then updated from it like
                        // an existing one, so both paths leave the item in the same state.
                        convItem = ConversationItem.fromConversation(currentConv);
                        itemsById.put(ConversationItem.localIdOf(currentConv), convItem);
                    }

                    convItem.update(currentConv);
                    cacheMembers(currentConv);
                    updateItemVisibility(convItem, isInitialLoad);
                    currentConv.AddObserver(this.conversationObserver);
                } else {
                    Logger2.d("ConversationEngine", "isSupportConversation", ConversationItem.describe(currentConv));
                }
            }
            rebuildListWithNotify(addItem);
            SettingEngine.releaseSystemConfig();
        }
    }

    // nowVisible = valid && (isInitialLoad || wasVisible). For example a valid item that was not
    // visible, updated with isInitialLoad false, stays hidden, while an invalid item is hidden in
    // every case. hiddenItems is changed only when it disagrees with nowVisible. The return says
    // whether it changed.
    private boolean updateItemVisibility(ConversationItem convItem, boolean isInitialLoad) {
        boolean needRebuild = false;
        if (convItem != null) {
            boolean wasVisible = convItem.isVisible();
            boolean nowVisible = convItem.isValid() && (isInitialLoad || wasVisible);

            if (nowVisible && hiddenItems.contains(convItem)) {
                hiddenItems.remove(convItem);
                needRebuild = true;
            } else if (!nowVisible && !hiddenItems.contains(convItem)) {
                Logger2.d("ConversationEngine", "updateConversationCache", "isVisible", isInitialLoad, convItem);
                hiddenItems.add(convItem);
                needRebuild = true;
            }
            convItem.setVisible(nowVisible);
        }
        return needRebuild;
    }

    // Removing the pending runnable before posting debounces: ten calls within 100 ms lead to one
    // list event 100 ms after the last call.
    public void scheduleListRefresh() {
        this.mHandler.removeCallbacks(this.refreshRunnable);
        this.mHandler.postDelayed(this.refreshRunnable, 100);
    }

    // immediate picks EventCenter.sendEvent, otherwise the dispatcher's publish; both carry the
    // same topic and code 100.
    private void notifyListUpdate(boolean immediate) {
        if (immediate) {
            EventCenter.getInstance().sendEvent("event_topic_conversation_list_updata", 100, 0, 0, null);
        } else {
            AppContext.getDispatcher().publish("event_topic_conversation_list_updata", 100, 0, 0, null);
        }
    }

    private void rebuildConversationList() {
        rebuildListWithNotify(false);
    }

    // Rebuilds from scratch: all items, minus the hidden ones, sorted by itemComparator, then one
    // list event. No incremental state can drift, at the cost of a full sort on each call.
    private void rebuildListWithNotify(boolean immediate) {
        this.sortedItems.clear();
        sortedItems.addAll(itemsById.values());
        sortedItems.removeAll(hiddenItems);
        if (AppContext.sizeOf(hiddenItems) > 0) {
            Logger2.d("ConversationEngine", "updateConversationList", "mInvisibleItemSet", hiddenItems);
        }
        Collections.sort(sortedItems, this.itemComparator);
        notifyListUpdate(immediate);
    }

    // A synchronous read of the service's current list. An empty result sets loadingList, and
    // stays in that state until onAddConversations or sync state 1 or 4. The load-time log and
    // enter statistics run only for a non-empty list.
    private void initConversationList() {
        Conversation[] conversations = ConversationEngine.getConversationService().GetConversationList(null, -1);
        Logger2.d("ConversationEngine", "initConversationList size ", AppContext.arrayLength(conversations), "convergeEnable",
                ConversationEngine.getConversationService().convergeEnable(), AppContext.asList(conversations));
        loadingList = AppContext.isArrayEmpty(conversations);
        updateConversationCache(conversations, true);

        if (conversations != null && conversations.length > 0) {
            logLoadTime();
            AppConfig.getInstance().getPreferences().setBoolean("key_speed_first_load_corp_data", false);
            StatisticsUtil.reportEvent("first_enter_enterprise");
            StatisticsUtil.reportEvent("enter_enterprise");
        }
    }

    // A new list, so callers can change it without touching the item. Unknown ids give an empty
    // list.
    public List<Long> getPendingIds(long localConversationId) {
        List<Long> idList = new ArrayList<Long>();
        ConversationItem item = findItemById(localConversationId);
        if (item != null) {
            idList.addAll(item.getUnreadReminderIds());
        }
        return idList;
    }

    // Ids below 1 answer false without a lookup.
    public boolean isInactive(long conversationId) {
        boolean ret = false;
        if (conversationId < 1) {
            ret = false;
        } else {
            ConversationItem item = itemsById.get(conversationId);
            ret = item != null ? item.isInactive() : false;
        }
        return ret;
    }

    public boolean isAllBanned(long conversationId) {
        ConversationItem convItem = findItemById(conversationId);
        return convItem == null ? false : convItem.isAllBanned();
    }

    public int getNotifyCounter() {
        return notifyCounter;
    }

    // true adds one, false resets to 0. There is no decrement.
    public void updateNotifyCounter(boolean added) {
        if (added) {
            notifyCounter++;
        } else {
            notifyCounter = 0;
        }
    }

    // Sums important unread counts over the visible list only, skipping inactive conversations.
    // Hidden items never count.
    public int getUnreadImportantCount() {
        int unReadMessageCount = 0;
        for (ConversationItem convItem : sortedItems) {
            if (!convItem.isInactive()) {
                unReadMessageCount += convItem.getImportantUnreadCount();
            }
        }
        Logger2.d("ConversationEngine", "getUnreadImportantMsgCount", unReadMessageCount);
        return unReadMessageCount;
    }

    // Adds up unread counts over the visible list, skipping inactive conversations and those
    // folded away when converge is on. For example visible items with 3, 5 (inactive) and 2
    // (converged) unread give 3. The config snapshot is held for the whole loop.
    public int getUnreadCount() {
        SettingEngine.acquireSystemConfig();
        boolean isConvergeEnabled = convergeEnabled();
        int unReadMessageCount = 0;
        for (ConversationItem convItem : sortedItems) {
            if (!convItem.isInactive() && !convItem.isConverged(isConvergeEnabled)) {
                unReadMessageCount += convItem.getUnreadCount();
            }
        }
        SettingEngine.releaseSystemConfig();
        return unReadMessageCount;
    }

    // Counts conversations, not messages, with the same skips as getUnreadCount. Items with 3, 1
    // and 0 unread give 2.
    public int getUnreadConversationCount() {
        SettingEngine.acquireSystemConfig();
        boolean isConvergeEnabled = convergeEnabled();
        int unReadConvCount = 0;
        for (ConversationItem convItem : sortedItems) {
            if (convItem.isInactive() || convItem.isConverged(isConvergeEnabled)) {
                continue;
            }
            if (convItem.getUnreadCount() > 0) {
                unReadConvCount++;
            }
        }
        SettingEngine.releaseSystemConfig();
        return unReadConvCount;
    }

    // Lets an existing item re-read its own conversation's properties. Unknown ids do nothing.
    private void refreshItemByConversationId(long conversationId) {
        ConversationItem item = itemsById.get(conversationId);
        Logger2.verbose("ConversationEngine", "refreshConversationItemByConversationId", conversationId, item);
        if (null != item) {
            item.updateConversationProperty(item.getConversation());
        }
    }

    // Refreshes only an item that already exists and returns it. A conversation with no item, or
    // with null info, gives null and is not added, so each observer callback that reads the item
    // without a check relies on the conversation having been cached first. The put at the end
    // stores the same object under the same key.
    private ConversationItem updateItemByConversation(Conversation currentConv) {
        Logger2.verbose("ConversationEngine", "updateConversationItemByConversation");
        ConversationItem item = null;
        if (currentConv == null || currentConv.getInfo() == null) {
            return item;
        }
        item = itemsById.get(ConversationItem.localIdOf(currentConv));
        if (item == null) {
            return null;
        }
        item.update(currentConv);
        cacheMembers(currentConv);
        currentConv.AddObserver(this.conversationObserver);
        itemsById.put(ConversationItem.localIdOf(currentConv), item);
        return item;
    }

    // The members' users, and their aliases in the conversation under the id the screens look them up by.
    private void cacheMembers(Conversation conv) {
        ConversationMember[] members = conv.getmMembers();
        cacheMemberUsers(members);
        for (int i = 0; members != null && i < members.length; i++) {
            if (members[i] != null && members[i].getUser() != null) {
                setNickName(members[i].getUser().getRemoteId(), new ConversationItem.ConversationID(ConversationItem.localIdOf(conv)), members[i].getNickName());
            }
        }
    }

    // Rejects a null user or a non-positive id by returning null. An existing entry gets the new
    // user in place, so references to it stay valid. Otherwise a new entry is stored.
    public ContactItem2 putContactCacheEntry(User nua, long userId) {
        if (nua == null || userId <= 0) {
            return null;
        } else {
            ContactItem2 ua = contactCache.get(userId);
            if (ua == null) {
                ua = new ContactItem2();
                ua.setUser(nua);
                contactCache.put(userId, ua);
            } else {
                ua.setUser(nua);
            }
            return ua;
        }
    }

    // Only fills gaps: a user already in the cache is not overwritten here, unlike cacheUsers. A
    // null or empty array does nothing.
    private void cacheMemberUsers(ConversationMember[] mList) {
        if (AppContext.isArrayEmpty(mList)) {
            return;
        }
        for (ConversationMember member : mList) {
            if (null != member.getUser()) {
                long currentUserId = member.getUser().getRemoteId();
                ContactItem2 currentUserItem = contactCache.get(currentUserId);
                if (null == currentUserItem) {
                    putContactCacheEntry(member.getUser(), currentUserId);
                }
            }
        }
    }

    // Collects the id and restarts the 500 ms timer: users arriving for conversations 7 and 9
    // within 500 ms are refreshed in one batch. Errors are swallowed.
    private void scheduleUserRefresh(long currentConvId) {
        try {
            pendingRefreshIds.add(currentConvId);
            mHandler.removeCallbacks(flushPendingRunnable);
            mHandler.postDelayed(flushPendingRunnable, 500);
        } catch (Throwable e) {
        }
    }

    // Overwrites entries under each user's own remote id. Only refreshNow queues currentConvId for
    // a content refresh. An empty or null array does nothing.
    public void cacheUsers(User[] userList, long currentConvId, boolean refreshNow) {
        if (AppContext.isArrayEmpty(userList)) {
            return;
        }

        for (User nua : userList) {
            putContactCacheEntry(nua, nua.getRemoteId());
        }

        if (refreshNow) {
            scheduleUserRefresh(currentConvId);
        }
    }

    // Always hops to the main thread. There the conversation must be cached, otherwise no request
    // is sent and the callback never runs. Bad ids are only logged.
    public void fetchUsersForConversation(final long[] userIds, final long conversationId, final IGetUserByIdCallback callback) {
        if (AppContext.longArrayLength(userIds) < 1 || conversationId < 1) {
            Logger2.warn("ConversationEngine", "getUser error", "userId", AppContext.longsToString(userIds), "conversationId", conversationId);
        }
        MainThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final ConversationItem conv = ConversationEngine.this.findItemById(conversationId);
                if (conv != null) {
                    UserManager.getUsersByIdWithConversation(userIds, conv.getConversationType(), conv.getRemoteId(),
                            new IGetUserByIdCallback() {
                                @Override
                                public void onResult(int errorCode, User[] nuaList) {
                                    ConversationEngine.this.cacheUsers(nuaList, conversationId, true);
                                    if (callback != null) {
                                        callback.onResult(errorCode, nuaList);
                                    }
                                }
                            });
                }
            }
        });
    }

    // Dispatches on the topic: 109 redraws photos; message event 1 handles a notification after
    // 800 ms; message event 2 resets the counter and the badge after 500 ms; time events 256 and
    // 257 mark the times stale; the name-model setting redraws photos and summaries on idle; a
    // user property change refetches a cached user.
    @Override
    public void onTPFEvent(String type, int event, int subEvent, int param, final Object object) {
        if (TextUtils.equals(type, "event_topic_user_abstract_cache_updata")) {
            switch (event) {
                case 109:
                    updatePhotoImages();
                    break;
                default:
                    break;
            }
        } else if (TextUtils.equals(type, "wework.msg.event")) {
            switch (event) {
                case 1:
                    MainThreadHelper.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ConversationEngine.this.handleNewMsgNotify((NotificationInfo) object);
                        }
                    }, 800L);
                    break;
                case 2:
                    MainThreadHelper.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ConversationEngine.getInstance().updateNotifyCounter(false);
                            ConversationEngine.this.reportUnreadToBadge();
                        }
                    }, 500L);
                    break;
                default:
                    break;
            }
        } else if (TextUtils.equals(type, "event_topic_system_time")) {
            switch (event) {
                case 256:
                case 257:
                    systemTimeChanged = true;
                    break;
                default:
                    break;
            }
        } else if (TextUtils.equals(type, "com.wework.config")) {
            if (object instanceof String && TextUtils.equals((String) object, "key_setting_contact_name_model_eng")) {
                refreshListItems(FLAG_PHOTOS | FLAG_SUMMARIES);
            }
        } else if ("event_topic_user_property_updata".equals(type)) {
            try {
                // The payload must be a Long user id. Any other payload throws, and that is caught
                // and logged below.
                long userId = (Long) object;
                if (CurrentLoginState.isLoggedIn()) {
                    final ContactItem2 ua = this.contactCache.get(userId);
                    // Only users already in the cache are refetched, with scene 11. On success the
                    // entry is updated in place and the 1300 ms refresh timer restarts.
                    if (ua != null) {
                        UserManager.getUsersByIdWithScene(new long[]{userId},
                                11, 0L, new IGetUserByIdCallback() {
                                    @Override
                                    public void onResult(int errorCode, User[] nuaList) {
                                        try {
                                            if (errorCode == 0 && nuaList != null && nuaList.length > 0) {
                                                ua.setUser(nuaList[0]);
                                                ConversationEngine.this.scheduleRefresh(nuaList[0]);
                                            }
                                        } catch (Throwable e) {
                                            Logger2.warn("ConversationEngine", "EVENT_TOPIC_USER_PROPERTY_UPDATA onResult: ", e);
                                        }
                                    }
                                });
                    }
                }
            } catch (Throwable e) {
                Logger2.warn("ConversationEngine", "EVENT_TOPIC_USER_PROPERTY_UPDATA ", e);
            }
        }
    }

    // Picks the badge number. During rest time it is the notify counter when starred contacts may
    // notify, else 0. In star-only alert mode it is the important unread count, otherwise the full
    // unread count. When the manufacturer badger matches the device its badge is cleared instead.
    public void reportUnreadToBadge() {
        if (!XiaomiBadger.getInstance().isCurrentManufacturer()) {
            SettingEngine.getInstance();
            if (SettingEngine.isRelaxTime2()) {
                SettingEngine.getInstance();
                if (SettingEngine.isAllowStarContactNotify()) {
                    BadgeHelper.setBadge(AppContext.appContext, ConversationEngine.getInstance().getNotifyCounter(), 0, null);
                } else {
                    BadgeHelper.setBadge(AppContext.appContext, 0, 0, null);
                }
            } else if (SettingEngine.getInstance().isOnlyStarContactAlert()) {
                BadgeHelper.setBadge(AppContext.appContext, ConversationEngine.getInstance().getUnreadImportantCount(), 0, null);
            } else {
                BadgeHelper.setBadge(AppContext.appContext, ConversationEngine.getInstance().getUnreadCount(), 0, null);
            }
        } else {
            XiaomiBadger.getInstance().clear();
        }
    }

    // Tries the local id first, then scans for the remote id. A null id gives null.
    public ConversationItem findItemByConversationId(ConversationItem.ConversationID convId) {
        if (convId != null) {
            ConversationItem item = findItemById(convId.getConversationLocalId());
            if (item == null) {
                item = findItemByRemoteId(convId.getConversationRemoteId());
            }
            return item;
        } else {
            return null;
        }
    }

    // A linear scan over all items. When several share a remote id, the first in HashMap iteration
    // order wins.
    public ConversationItem findItemByRemoteId(long remoteId) {
        for (ConversationItem adapterItem : this.itemsById.values()) {
            if (null != adapterItem && adapterItem.getRemoteId() == remoteId) {
                return adapterItem;
            }
        }
        return null;
    }

    // Compares the item's session id bytes, turned into a string, with sessionId.
    public ConversationItem findItemBySessionId(String sessionId) {
        for (ConversationItem adapterItem : this.itemsById.values()) {
            if (null != adapterItem && StringUtils.bytesToString(adapterItem.getSessionId()).equals(sessionId)) {
                return adapterItem;
            }
        }
        return null;
    }

    // When the first URL is empty and the item uses an app photo, that slot is overwritten with
    // the app photo URL in the list the item returned. A null item gives null.
    private List<String> getItemPhotoUrls(ConversationItem convItem) {
        List<String> photoUrls;
        if (convItem == null) {
            photoUrls = null;
        } else {
            photoUrls = convItem.getPhotoUrls();
            if (photoUrls != null && photoUrls.size() > 0) {
                if (photoUrls.get(0).isEmpty()) {
                    if (convItem.useAppPhoto()) {
                        photoUrls.set(0, convItem.getAppPhotoUrl());
                    }
                }
            }
        }
        return photoUrls;
    }

    // Both parts must hold: the id matches and the conversation screen is active. A matching id
    // alone is not enough.
    private boolean isCurrentConversation(long conversationId) {
        return conversationId == getCurrentConversationId() && isConversationActive();
    }

    // Messages carrying local extra key 503 are never shown. A starred contact's message is shown
    // if it passes the basic checks, even in the open chat, during rest or in an inactive
    // conversation. Star-only alert mode then suppresses everything else that would pass those
    // checks. Otherwise the general rule applies, where an inactive conversation still notifies
    // for @me, @all or a red envelope.
    private boolean shouldShowNewMsgNotify(long conversationId, Message[] selfMsgList, Message newMsg) {
        boolean isShow = false;
        if (MessageItem2.hasLocalExtraKey(newMsg, 503)) {
            Logger2.log(Log.WARN, "ConversationEngine", "isShowNewMsgNotify false for merge push");
            isShow = false;
        } else {
            boolean isShowMessageDisplayById = isCurrentConversation(conversationId);
            boolean isSelfMessage = MessageItem.isSelfMessage(selfMsgList);
            boolean isSelfMessageNeedPush = MessageItem2.isType1010(newMsg);
            // Both push settings read isPushEnabled, so the general rule checks the same setting
            // twice.
            boolean isRcvNewNotice = SettingEngine.getInstance().isPushEnabled();
            boolean isSupprotMessage = MessageManager.isSupportedMessage(newMsg);
            boolean isUserItem = MessageItem.isUserContentType(newMsg.getInfo().contentType);
            boolean isNeedPushMessage = MessageManager.isNeedPushMessage(newMsg);
            boolean isAppPushClosed = CurrentLoginState.isPushDisabled();
            boolean isRcvNoticeWhenAppOff = SettingEngine.getInstance().isPushEnabled();
            boolean isInactive = findItemById(conversationId) != null && findItemById(conversationId).isInactive();
            SettingEngine.getInstance();
            boolean isInRestMode = SettingEngine.isRelaxTime2();
            boolean isPVMessage = MessageItem2.isCallType(newMsg);
            boolean isImportantContactSend = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().isContactStar(
                    newMsg.getInfo().sender);
            boolean isOnlyImportantContactNotify = SettingEngine.getInstance().isOnlyStarContactAlert();

            boolean isAttendancePush = false;
            // Messages in the conversation with this remote id count as attendance pushes, which
            // may notify during rest time. Content type 2 also refreshes the check-in state and
            // reports a change count.
            if (10011L == newMsg.getInfo().conversationId) {
                isAttendancePush = true;
                if (newMsg.getInfo().contentType == 2) {
                    AttendanceEngine.getInstance().refreshCheckinState(false);
                    StatisticsUtil.reportCount(78502610, "attendance_change", 1);
                } else {
                    StatisticsUtil.reportCount(78502610, "push_signin", 1);
                }
            }

            int atMeCount = 0;
            int atAllCount = 0;
            boolean atMeHongbao = false;
            // atMeCount and atAllCount are read from the message item's getSubtypeCode and
            // getLengthValue.
            MessageItem item = MessageItem2.createFromMessage(newMsg);
            if (item != null) {
                atMeCount = item.getSubtypeCode();
                atAllCount = item.getLengthValue();
            }
            if (MessageItem.isRedEnvelopeMessage(newMsg)) {
                atMeHongbao = MessageItem.hasRedEnvelopeContent(newMsg.getInfo());
            }

            Logger2.log(Log.INFO, "ConversationEngine",
                    "handleNewMsgNotify, isShowMessageDisplayById: " + isShowMessageDisplayById +
                            ", isSelfMessage: " + isSelfMessage + ", isSelfMessageNeedPush: " + isSelfMessageNeedPush +
                            ", isRcvNewNotice: " + isRcvNewNotice + ", isSupprotMessage: " + isSupprotMessage +
                            ", isUserItem: " + isUserItem + ", isAppPushClosed: " + isAppPushClosed +
                            ", isRcvNoticeWhenAppOff: " + isRcvNoticeWhenAppOff +
                            ", isNeedPushMessage: " + isNeedPushMessage + ", isInactive: " + isInactive +
                            ", isInRestMode: " + isInRestMode + ", isImportantContactSend: " + isImportantContactSend +
                            ", atMeCount: " + atMeCount + ", atAllcount: " + atAllCount + ", atMeHongbao: " + atMeHongbao +
                            ", isPVMessage: " + isPVMessage + ", isAttendancePush: " + isAttendancePush +
                            ", isOnlyImportantContactNotify: " + isOnlyImportantContactNotify
            );

            if (isImportantContactSend && (!isSelfMessage || isSelfMessageNeedPush) && isSupprotMessage &&
                    !isAppPushClosed && !isInactive && !isPVMessage &&
                    (isUserItem || isNeedPushMessage)) {
                isShow = true;
            } else if (isOnlyImportantContactNotify && (!isSelfMessage || isSelfMessageNeedPush) && isSupprotMessage &&
                    !isAppPushClosed && !isInactive && !isPVMessage &&
                    (isUserItem || isNeedPushMessage)) {
                Logger2.log(Log.WARN, "ConversationEngine", "isShowNewMsgNotify false 1");
                isShow = false;
            } else {
                isShow = !isShowMessageDisplayById && (!isSelfMessage || isSelfMessageNeedPush) && isRcvNewNotice && isSupprotMessage &&
                        (isUserItem || isNeedPushMessage) && !isAppPushClosed && isRcvNoticeWhenAppOff &&
                        (!isInactive || atMeCount > 0 || atAllCount > 0 || atMeHongbao) && (!isInRestMode || isAttendancePush) && !isPVMessage;
                if (!isShow) {
                    Logger2.log(Log.WARN, "ConversationEngine", "isShowNewMsgNotify is false 2");
                }
            }
        }
        return isShow;
    }

    // For the conversation isSpecialConversation matches, EnterpriseService is asked to reload the
    // enterprise list. Other ids do nothing.
    private void clearNotificationForConversation(long conversationId) {
        if (isSpecialConversation(conversationId)) {
            EnterpriseService.getInstance().refreshEnterpriseList((EnterpriseListCallback) null);
        }
    }

    // Chooses where tapping the notification leads. With details shown, mail opens the mail list
    // and other messages the chat marked as from push. Later checks override earlier ones: type 12
    // opens missed calls, a check-in type 10 the check-in screen, a 10017 conversation the
    // colleague posts. An uncached conversation (id 0) opens the main screen. A null message gives
    // null.
    public Intent getNewMsgJumpIntent(NotificationInfo notificationInfo) {
        Intent messageIntent = null;
        if (notificationInfo == null) {
            Logger2.warn("ConversationEngine", "getNewMsgJumpIntent NotificationInfo is null");
        } else {
            Message msg = (Message) notificationInfo.getDetail();
            if (msg == null) {
                Logger2.warn("ConversationEngine", "getNewMsgJumpIntent msg is null");
            } else if (msg.getInfo() == null) {
                Logger2.warn("ConversationEngine", "getNewMsgJumpIntent msg.getInfo() is null");
            } else {
                ConversationItem item = findItemByRemoteId(msg.getInfo().conversationId);
                long convID = (item == null) ? 0 : item.getId();
                Logger2.d("ConversationEngine", "getNewMsgJumpIntent msg is ", msg, " ConversationItem: ", item);
                if (SettingEngine.getInstance().isShowMessageDetail() &&
                        Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().isShowAppmsgDetail) {
                    if (MessageItem.isMailMessage(msg)) {
                        MessageItem2 item10040 = MessageItem2.createFromMessage(msg);
                        if (convID > 0) {
                            messageIntent = MailMessageListActivity.createIntent(convID, item10040.getNewMailTips(), item10040.getId());
                        } else {
                            messageIntent = WeworkUtil.createMainIntent(false, false);
                        }
                    } else {
                        if (convID > 0) {
                            messageIntent = MessageListActivity.createIntent(convID);
                        } else {
                            messageIntent = WeworkUtil.createMainIntent(false, false);
                        }
                        if (convID > 0) {
                            messageIntent.putExtra("extra_key_is_from_push", true);
                        }
                    }
                    if (msg.getInfo().contentType == 12) {
                        if (convID > 0) {
                            messageIntent = PstnMissedCallMessageListActivity.createIntent(convID);
                        } else {
                            messageIntent = WeworkUtil.createMainIntent(false, false);
                        }
                    }
                    if (CheckinUtils.isCheckInConvMessage(msg) && msg.getInfo().contentType == 10) {
                        messageIntent = AttendanceEngine.getInstance().getCheckinIntent();
                    }
                    if (MessageItem2.isConversation10017(msg.getInfo())) {
                        messageIntent = ColleaguePostListActivity.obtainIntent(0, null);
                    }
                } else {
                    messageIntent = WeworkUtil.createMainIntent(false, false);
                    if (msg.getInfo().contentType == 12) {
                        messageIntent = (convID > 0) ? PstnMissedCallMessageListActivity.createIntent(convID) : WeworkUtil.createMainIntent(false, false);
                    } else if (CheckinUtils.isCheckInConvMessage(msg) && msg.getInfo().contentType == 10) {
                        messageIntent = AttendanceEngine.getInstance().getCheckinIntent();
                    }
                }
            }
        }
        return messageIntent;
    }

    // Counts a journal notice, and counts it again under a second key when journal do-not-disturb
    // is off.
    private void logNoticeReceive(Message msg, long convId) {
        if (JournalUtils.isJournalMessage(msg)) {
            StatisticsUtil.reportCount(78502885, "log_notice_receive", 1);
            if (!JournalUtils.isJournalDisabled()) {
                StatisticsUtil.reportCount(78502885, "log_notice_receive_disturboff", 1);
            }
        }
    }

    // Runs on the main thread 800 ms after the bus event. Mail syncs first. An empty body gets a
    // fixed fallback text. In an inactive conversation only @me, @all or red-envelope messages go
    // on. shouldShowNewMsgNotify decides, then either the detailed or the generic notification is
    // built. Any exception is logged and ends the handling.
    private void handleNewMsgNotify(NotificationInfo newMsgNotification) {
        try {
            Message msg = (Message) newMsgNotification.getDetail();
            Logger2.log(Log.INFO, "ConversationEngine", "handleNewMsgNotify, msg: " + msg);
            long conversationId = msg.getInfo().conversationId;
            logNoticeReceive(msg, conversationId);
            CharSequence body = (CharSequence) newMsgNotification.getDetail2();

            if (MessageItem.isMailMessage(msg)) {
                // 收到新的邮件通知
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().SyncMails(4L);
                MailAppUtil.refreshMailSettings();
            }

            if (TextUtils.isEmpty(body)) {
                Logger2.warn("ConversationEngine", "PushService NOTIFY_NEW_MESSAGE body is null", msg);
                body = "您收到一条新消息";
            }
            ConversationItem convItem = findItemByRemoteId(conversationId);
            boolean isInactive = convItem != null && convItem.isInactive();
            // In an inactive conversation the message must mention the user, mention all, or carry
            // a red envelope; otherwise the method returns without a notification.
            if (isInactive) {
                MessageItem item = MessageItem2.createFromMessage(msg);
                if (item == null) {
                    Logger2.warn("ConversationEngine", "PushService NOTIFY_NEW_MESSAGE isInactive true", msg);
                    return;
                } else {
                    if (item.getSubtypeCode() <= 0 && item.getLengthValue() <= 0 && !MessageItem.hasRedEnvelopeContent(msg.getInfo())) {
                        return;
                    }
                }
            }
            clearNotificationForConversation(conversationId);
            long id = convItem == null ? 0 : convItem.getId();
            Message[] selfMsgList = {msg};
            boolean isImportantContactSend = false;
            if (msg.getInfo() != null) {
                isImportantContactSend = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().isContactStar(
                        msg.getInfo().sender);
            }
            boolean isShowNewMsgNotify = shouldShowNewMsgNotify(id, selfMsgList, msg);
            if (isShowNewMsgNotify) {
                boolean isShowAppmsgDetail = (SettingEngine.getInstance().isShowMessageDetail() &&
                        Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().isShowAppmsgDetail);
                Logger2.log(Log.INFO, "ConversationEngine", "showNewMsgNotify: " + isShowNewMsgNotify + ", showAppmsgDetail: " + isShowAppmsgDetail);
                // The detailed form needs both the user setting and the corp setting.
                if (isShowAppmsgDetail) {
                    int unReadCount = convItem == null ? 0 : convItem.getUnreadCount();
                    boolean hasAtMeMsg = (convItem != null && convItem.getAtMeCount() > 0);
                    boolean hasAtAllMsg = (convItem != null && convItem.getAtAllCount() > 0);
                    CharSequence showContent = "";

                    boolean isAnnounce = MessageItem2.hasAnnouncement(msg);

                    boolean isHasUnreadReceiption = (!EnterpriseManager.isForceReceiptDefault()
                            && convItem != null && convItem.getReceiptCount() > 0);

                    boolean isHasUnreadRedEnvelope = (convItem != null && convItem.getRedEnvelopeCount() > 0);

                    boolean isHasImportantContactMsg = (convItem != null && convItem.getImportantUnreadCount() > 0);
                    // Only one prefix is used, in this order: starred contact, announcement,
                    // receipt, @me, @all, red envelope, unread count, plain body. With 3 unread
                    // and none of the others, the count text is put in front of the body.
                    if (isHasImportantContactMsg) {
                        // Without an important contact id showContent stays "".
                        long importantRemoteId = convItem.getImportantContactId();
                        if (importantRemoteId > 0) {
                            String importantName = getDisplayNameCached(importantRemoteId, convItem.getId(), true);
                            showContent = SpannableStringBuilder.valueOf(
                                    AppContext.getString(R.string.conversation_notification_pre_content,
                                            AppContext.getString(R.string.important_msg_someone, importantName)))
                                    .append(body);
                        }
                    } else if (isAnnounce) {
                        showContent = body;
                    } else if (isHasUnreadReceiption) {
                        showContent = SpannableStringBuilder.valueOf(
                                AppContext.getString(R.string.conversation_notification_pre_content,
                                        AppContext.getString(R.string.receipt_message)))
                                .append(body);
                    } else if (hasAtMeMsg) {
                        String atName = StringUtils.nullToEmptySequence(getInstance().getDisplayNameCached(
                                MessageItem.getSenderId(msg), convItem.getId(), true)).toString();
                        showContent = SpannableStringBuilder.valueOf(
                                AppContext.getString(R.string.conversation_notification_pre_content,
                                        AppContext.getString(R.string.someone_at_me_tip, atName)))
                                .append(body);
                    } else if (hasAtAllMsg) {
                        showContent = SpannableStringBuilder.valueOf(
                                AppContext.getString(R.string.conversation_notification_pre_content,
                                        AppContext.getString(R.string.someone_at_all_tip, getInstance().getDisplayNameCached(
                                                MessageItem.getSenderId(msg), convItem.getId(), true))))
                                .append(body);
                    } else if (isHasUnreadRedEnvelope) {
                        showContent = SpannableStringBuilder.valueOf(
                                AppContext.getString(R.string.conversation_notification_pre_content,
                                        AppContext.getString(R.string.red_envelop_directional)))
                                .append(body);
                    } else if (unReadCount > 1) {
                        showContent = SpannableStringBuilder.valueOf(AppContext.getString(
                                R.string.conversation_notification_unread_count, Integer.valueOf(unReadCount))).append(body);
                    } else {
                        showContent = body;
                    }
                    Logger2.log(Log.INFO, "ConversationEngine",
                            "isHasImportantContactMsg: " + isHasImportantContactMsg + ", isAnnounce: " +
                                    isAnnounce + ", isHasUnreadReceiption: " + isHasUnreadReceiption + ", hasAtMeMsg: " +
                                    hasAtMeMsg + ", hasAtAllMsg: " + hasAtAllMsg + ", isHasUnreadRedEnvelope: " +
                                    isHasUnreadRedEnvelope + ", content: " + showContent + ", body: " + body
                    );

                    String title = convItem == null ? AppContext.getString(R.string.app_name_launcher) : convItem.getName();

                    if (isAnnounce) {
                        title = AppContext.getString(R.string.notification_announce_title);
                    }
                    List<String> photoUrls = getItemPhotoUrls(convItem);
                    // Send time is in seconds; the notification wants milliseconds, so
                    // 1,700,000,000 becomes 1,700,000,000,000.
                    long when = msg.getInfo().sendTime * 1000L;
                    int icon = 0;

                    // A type-12 call message gets its own title, "title:tips" content and icon.
                    // The unread-count prefix is added when there is more than one unread message.
                    if (msg.getInfo().contentType == 12) {
                        title = PstnCallManager.getMessagePushTitle(msg, title);
                        String content = title + ":" + PstnCallManager.getMessagePushTips(msg);
                        showContent = convItem != null && convItem.getUnreadCount() > 1
                                ? AppContext.getString(R.string.conversation_notification_unread_count, Integer.valueOf(convItem.getUnreadCount())) + content
                                : content;
                        body = content;
                        icon = R.drawable.pstn_freecall_icon;
                    } else if (msg.getInfo().contentType == 18
                            || msg.getInfo().contentType == 56) {
                        try {
                            final WwRichmessage.ApplyMessage applyMessage = WwRichmessage.ApplyMessage.parseFrom(
                                    msg.getInfo().content);

                            Logger2.d("ConversationEngine", "ApplyMessage notify", applyMessage.isRealComm);
                            // Content types 18 and 56 are parsed as apply messages. A real
                            // communication message replaces the content with its title. Apply
                            // types 1 and 2 only notify workflow observers. A parse failure is
                            // logged and the earlier content is kept.
                            if (applyMessage.isRealComm) {
                                if (applyMessage.commMsg != null) {
                                    showContent = StringUtils.bytesToString(applyMessage.commMsg.commTitle);
                                    Logger2.d("ConversationEngine", "ApplyMessage notify", applyMessage.isRealComm, showContent);
                                    body = showContent;
                                    if (convItem != null && convItem.getUnreadCount() > 1) {
                                        showContent = AppContext.getString(R.string.conversation_notification_unread_count, Integer.valueOf(convItem.getUnreadCount())) + showContent;
                                    }
                                }
                            } else if (applyMessage.applyType == 1) {
                                WorkflowApplyService.getService().notifyObserverChanged(1);
                            } else if (applyMessage.applyType == 2) {
                                WorkflowApplyService.getService().notifyObserverChanged(2);
                            }
                        } catch (Exception e) {
                            Logger2.warn("ConversationEngine", "handleNewMsgNotify err: ", e);
                        }
                    }
                    // Announcements use the message's remote id and everything else the
                    // conversation's remote id, so notifications of one conversation share an id.
                    long notifyId = isAnnounce ? msg.getInfo().remoteId : msg.getInfo().conversationId;
                    boolean isSingleConversation = false;
                    if (!isAnnounce && convItem != null) {
                        isSingleConversation = (1 == convItem.getConversationType());
                    }
                    showMessageNotification(getNewMsgJumpIntent(newMsgNotification), title,
                            showContent, body, photoUrls, when, icon, notifyId, isSingleConversation, isImportantContactSend);
                    Logger2.v("ConversationEngine", "PushService NOTIFY_NEW_MESSAGE show ", msg, " unReadCount: ", unReadCount);
                } else {
                    long when = msg.getInfo().sendTime * 1000L;
                    String contentTitle = AppContext.getString(R.string.app_name_launcher);
                    int icon = 0;

                    // Both counts are raised to at least 1 so the generic text never says zero,
                    // even when the lists have not caught up with the new message.
                    int groupUnreadConversationCount = getUnreadConversationCount();
                    int unreadMessageCount = getUnreadCount();
                    if (groupUnreadConversationCount <= 0) {
                        groupUnreadConversationCount = 1;
                    }
                    if (unreadMessageCount <= 0) {
                        unreadMessageCount = 1;
                    }
                    String secondItem = contentTitle + AppContext.getString(R.string.notification_nomsgdatil_recive_new_msg);
                    String firstItem = String.format(AppContext.getString(R.string.notification_nomsgdatil_content),
                            Integer.valueOf(groupUnreadConversationCount), Integer.valueOf(unreadMessageCount));
                    // Generic notifications share this one id unless they are an announcement or a
                    // call, which get the message or conversation id.
                    long notifyId = Integer.MAX_VALUE - 1;
                    boolean isSingleConversation = false;

                    if (MessageItem2.hasAnnouncement(msg)) {
                        contentTitle = AppContext.getString(R.string.announcement);
                        firstItem = AppContext.getString(R.string.announce_push_tips_without_detail);
                        notifyId = msg.getInfo().remoteId;
                        secondItem = firstItem;
                    } else if (msg.getInfo().contentType == 12) {
                        contentTitle = AppContext.getString(R.string.conversation_name_pstn);
                        firstItem = AppContext.getString(R.string.messge_tip_pstn_without_detail);
                        icon = R.drawable.pstn_freecall_icon;
                        notifyId = msg.getInfo().conversationId;
                        secondItem = firstItem;
                    } else if (MessageItem2.isEncryptedMessage(msg)) {
                        firstItem = AppContext.getString(R.string.notification_nomsgdatil_anonymous_content);
                        icon = R.drawable.message_list_anonymous_user;
                        secondItem = firstItem;
                    }
                    showMessageNotification(getNewMsgJumpIntent(newMsgNotification),
                            contentTitle, firstItem, secondItem, null, when, icon, notifyId, isSingleConversation, isImportantContactSend);
                    Logger2.v("ConversationEngine", "PushService NOTIFY_NEW_MESSAGE nodetail ", msg);
                }
            } else {
                Logger2.v("ConversationEngine", "PushService NOTIFY_NEW_MESSAGE self or is not userInfo ", msg);
            }
        } catch (Exception e) {
            Logger2.warn("ConversationEngine", "PushService NOTIFY_NEW_MESSAGE: ", e);
        }
    }

    // Set while a photo and name redraw is owed. refreshListItems, updatePhotoImages and
    // refreshOnIdle clear it.
    private boolean photoRefreshPending = false;
    // Set by OnReloadConvsProperty so repeated notices share one idle pass.
    private boolean propertyRefreshPending = false;
    // Set by time events 256 and 257, telling the next idle pass to recompute the send-time texts.
    private boolean systemTimeChanged = false;

    // Redraws photos and names of the visible items at once, on the calling thread, then schedules
    // a list event.
    public void updatePhotoImages() {
        Logger2.d("ConversationEngine", "updateConversationListPhotoImage");

        photoRefreshPending = false;
        for (ConversationItem convItem : sortedItems) {
            convItem.updatePhotoAndName();
        }
        scheduleListRefresh();
    }

    // Runs once when the calling thread's queue goes idle (queueIdle returns false), so it must be
    // called on a thread with a Looper. flags is a mask of the FLAG_* values.
    public void refreshListItems(final int flags) {
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                SettingEngine.acquireSystemConfig();
                // Only the flags in the mask are reset. FLAG_TIME | FLAG_PHOTOS clears both
                // pending markers.
                if (AppContext.hasFlag(flags, FLAG_PHOTOS)) {
                    photoRefreshPending = false;
                }

                if (AppContext.hasFlag(flags, FLAG_TIME)) {
                    systemTimeChanged = false;
                }

                long now = System.currentTimeMillis();
                for (ConversationItem cell : sortedItems) {
                    if (AppContext.hasFlag(flags, FLAG_TIME)) {
                        // Sort time is in seconds, so it is scaled to milliseconds before the
                        // comparison.
                        long sendTimeInMillis = cell.getSortTime() * 1000;
                        // skip items older than eight days
                        if (sendTimeInMillis < now - (24 * 60 * 60 * 1000 * 8L)) {
                            continue;
                        }
                        cell.setSendTimeText(sendTimeInMillis);
                    }
                    if (AppContext.hasFlag(flags, FLAG_PHOTOS)) {
                        cell.updatePhotoAndName();
                    }
                    if (AppContext.hasFlag(flags, FLAG_SUMMARIES)) {
                        cell.updateSummary();
                    }
                    if (AppContext.hasFlag(flags, FLAG_NAME)) {
                        cell.updateName();
                    }
                }

                ConversationEngine.this.scheduleListRefresh();
                SettingEngine.releaseSystemConfig();
                return false;
            }

        });
    }

    // Raises the member-hot count at most once per 24 hours per conversation. The time of the last
    // call is stored under the remote id as a string key. A clock that went backwards (negative
    // difference) also sends. Conversations whose remote id equals the user's own id are skipped.
    // For example, sent at 10:00, a call at 09:59 the next day is 23 h 59 min later and is
    // skipped.
    public void incrementMemberHot(long conversationId) {
        ConversationItem conv = findItemById(conversationId);
        if (conv == null) {
            return;
        }
        if (ConversationEngine.getConversationService() == null) {
            return;
        }
        if (conv.getConversation() == null) {
            return;
        }
        long groupId = conv.getConversation().getInfo().remoteId;
        if (groupId == CurrentLoginState.getSelfId()) {
            return;
        }
        String key = String.valueOf(groupId);
        long oldTimestamp = AppConfig.getInstance().getPreferences().getLong(key);
        long currentTime = System.currentTimeMillis();
        if (currentTime - oldTimestamp < 0 || currentTime - oldTimestamp > 24 * 60 * 60 * 1000) {
            ConversationEngine.getConversationService().IncrementMemberHotOfConversation(conv.getConversation());
            AppConfig.getInstance().getPreferences().setLong(key, currentTime);
        }
    }

    // The flag clearers below share one pattern. A missing conversation, info or extras gives
    // false. Otherwise the counter is zeroed in the extras, the info is written back and saved
    // through the service, and true is returned only when something was non-zero.
    private boolean clearIncentiveHongbao(Conversation conversation) {
        boolean update = false;
        if (conversation == null) {
            return false;
        }
        WwConversation.Conversation info = conversation.getInfo();
        if (info == null) {
            return false;
        }
        WwConversation.Extras extras = info.extras;
        if (extras == null) {
            return false;
        }
        if (extras.incentiveHongbaoCount >= 1) {
            extras.incentiveHongbaoCount = 0;
            info.extras = extras;
            conversation.setInfo(info);
            ConversationEngine.getConversationService().SaveConversation(conversation);
            update = true;
        }
        return update;
    }

    private boolean clearStarContactUnreadFlag(Conversation conversation) {
        boolean update = false;
        if (conversation == null) {
            return false;
        }
        WwConversation.Conversation info = conversation.getInfo();
        if (info == null) {
            return false;
        }
        WwConversation.Extras extras = info.extras;
        if (extras == null) {
            return false;
        }
        // Either a positive count or a non-empty id list triggers clearing; both are reset
        // together.
        if (extras.starContactsUnreadCount >= 1 ||
                (extras.unreadStarContactsRemoteId != null && extras.unreadStarContactsRemoteId.length > 0)) {
            extras.starContactsUnreadCount = 0;
            if (extras.unreadStarContactsRemoteId != null) {
                extras.unreadStarContactsRemoteId = null;
            }
            info.extras = extras;
            conversation.setInfo(info);
            ConversationEngine.getConversationService().SaveConversation(conversation);
            update = true;
        }
        return update;
    }

    private boolean clearAtMeFlag(Conversation conversation) {
        boolean update = false;
        if (conversation == null) {
            return false;
        }
        WwConversation.Conversation info = conversation.getInfo();
        if (info == null) {
            return false;
        }
        WwConversation.Extras extras = info.extras;
        if (extras == null) {
            return false;
        }
        // @me and @all are cleared together, even when only one of them was set.
        if (extras.atMeCount >= 1 || extras.atAllCount >= 1) {
            extras.atMeCount = 0;
            extras.atAllCount = 0;
            info.extras = extras;
            conversation.setInfo(info);
            ConversationEngine.getConversationService().SaveConversation(conversation);
            update = true;
        }
        return update;
    }

    // Each reminder message is deleted by its local id, then the service clears the reached-clock
    // count. With no reminders nothing is called.
    public void clearUnreadReminder(long conversationId) {
        final ConversationItem convItem = findItemById(conversationId);
        if (convItem == null) {
            return;
        }
        final List<Long> pendingIds = convItem.getUnreadReminderIds();
        Logger2.d("ConversationEngine", "clearUnreadReminderMessage", conversationId, pendingIds);

        if (!AppContext.isEmpty(pendingIds)) {
            for (Long id : pendingIds) {
                MessageManager.getInstance().deleteMessageByLocalId(conversationId, id);
            }
            ConversationEngine.getConversationService().ClearConversationUnreadReachedClockCount(convItem.getConversation());
        }
    }

    private boolean clearReceiptFlag(Conversation conversation) {
        boolean update = false;
        if (conversation == null) {
            return false;
        }
        WwConversation.Conversation info = conversation.getInfo();
        if (info == null) {
            return false;
        }
        WwConversation.Extras extras = info.extras;
        if (extras == null) {
            return false;
        }
        if (extras.receiptCount >= 1) {
            extras.receiptCount = 0;
            info.extras = extras;
            conversation.setInfo(info);
            ConversationEngine.getConversationService().SaveConversation(conversation);
            update = true;
        }
        return update;
    }

    // The service clears the pending add-member confirmations. A null conversation is ignored.
    private void clearConfirmAddMemberFlag(Conversation conversation) {
        if (conversation == null) {
            return;
        }
        ConversationEngine.getConversationService().ClearConfirmAddMember(conversation);
    }

    // The same live read-only view as getConversationList.
    public List<ConversationItem> getConversationListView() {
        return Collections.unmodifiableList(this.sortedItems);
    }

    // Logs the time since login started once, then zeroes the start time so later loads do not log
    // again.
    public static void logLoadTime() {
        if (AppConfig.logPerformance && 0 != CurrentBuild.loginLoadStartTime) {
            Logger2.d("ConversationEngine", "PERFORMANCE login load data time: ", System.currentTimeMillis() - CurrentBuild.loginLoadStartTime);
            CurrentBuild.loginLoadStartTime = 0;
        }
    }

    // Bit flags for refreshListItems: time 1, photos 2, summaries 4, name 16. They are combined
    // with |, so FLAG_PHOTOS | FLAG_SUMMARIES is 6.
    private static final int FLAG_PHOTOS = 2;
    private static final int FLAG_TIME = 1;
    private static final int FLAG_SUMMARIES = 4;
    private static final int FLAG_NAME = 16;

    // Runs on message 100. The photo redraw is queued only when none is pending and the app is in
    // the foreground; in the background the pending flag is left set for refreshOnIdle. The
    // conversation on screen is always queued for a content refresh.
    private void handleUserPropertyChanged() {
        try {
            if (!photoRefreshPending) {
                photoRefreshPending = true;
                if (AppForegroundUtils.isAppOnForeground()) {
                    refreshListItems(FLAG_PHOTOS | FLAG_SUMMARIES);
                }
            }
            scheduleUserRefresh(ConversationEngine.getInstance().getCurrentConversationId());
        } catch (Throwable e) {
            Logger2.warn("ConversationEngine", "EVENT_TOPIC_USER_PROPERTY_UPDATA handleUserPropertyChanged", e);
        }
    }

    @Override
    public boolean handleMessage(final android.os.Message msg) {
        switch (msg.what) {
            case 100:
                // EVENT_TOPIC_USER_PROPERTY_UPDATA
                handleUserPropertyChanged();
                return true;
            case 101: {
                // receipt mode timer
                if (!(msg.obj instanceof ConversationItem.ConversationID)) {
                    return true;
                }
                ConversationItem.ConversationID convId = (ConversationItem.ConversationID) msg.obj;
                ConversationItem item = findItemByConversationId(convId);
                if (item == null || item.isExit()) {
                    return true;
                }
                // While receipt mode lasts the tick re-posts itself every second with arg1 1. Only
                // the first tick (arg1 0) publishes 112.
                if (item.isReceiptMode()) {
                    android.os.Message msgCopy = mHandler.obtainMessage();
                    msgCopy.what = msg.what;
                    msgCopy.obj = msg.obj;
                    msgCopy.arg1 = 1;
                    mHandler.sendMessageDelayed(msgCopy, 1000);
                    if (msg.arg1 != msgCopy.arg1) {
                        AppContext.getDispatcher().publish("event_topic_conversation_updata", 112, 0, 0, convId);
                    }
                } else {
                    // When the mode has ended after at least one tick, the end-of-receipt local
                    // message is added and 112 published, and the chain stops. A chain whose first
                    // tick already finds the mode off stops silently. For example: tick 1 on
                    // (publish), tick 2 on (silent), tick 3 off (end message and publish).
                    if (1 == msg.arg1) {
                        ConversationEngine.getConversationService().tryAddReceiptModeEndLocalMessage(item.getConversation());
                        AppContext.getDispatcher().publish("event_topic_conversation_updata", 112, 0, 0, convId);
                    }
                }
                return true;
            }
        }
        return false;
    }

    // Queues one idle pass only when some work is owed. In the pass, pending photos are redrawn. A
    // property reload updates last messages, and extras for items with fewer than 100 unread, then
    // re-sorts in place. The time texts are recomputed only when no property reload was pending.
    // All three flags are reset at the end.
    public void refreshOnIdle() {
        if (systemTimeChanged || photoRefreshPending || propertyRefreshPending) {
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    SettingEngine.acquireSystemConfig();
                    if (photoRefreshPending) {
                        for (ConversationItem convItem : sortedItems) {
                            convItem.updatePhotoAndName();
                        }
                        photoRefreshPending = false;
                    }

                    if (propertyRefreshPending) {
                        for (ConversationItem citem : sortedItems) {
                            Conversation conv = citem.getConversation();
                            if (conv != null) {
                                WwMessage.Message lmsg = conv.getLastMessage();
                                if (lmsg != null) {
                                    if (citem.updateLastMessage(lmsg, false)) {
                                        if (citem.getUnreadCount() < 100) {
                                            WwConversation.Extras extras = conv.getConvExtra();
                                            if (extras != null) {
                                                citem.updateExtras(extras);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        Collections.sort(sortedItems, itemComparator);
                    } else if (systemTimeChanged) {
                        long now = System.currentTimeMillis();
                        for (ConversationItem curItem : sortedItems) {
                            long sendTimeInMilliSec = curItem.getSortTime() * 1000;
                            // update if the message was sent less than 4 days ago.
                            if (sendTimeInMilliSec >= now - 345600000L) {
                                curItem.setSendTimeText(sendTimeInMilliSec);
                            }
                        }
                        systemTimeChanged = false;
                    }
                    scheduleListRefresh();
                    SettingEngine.releaseSystemConfig();
                    //clear
                    photoRefreshPending = false;
                    propertyRefreshPending = false;
                    systemTimeChanged = false;
                    return false;
                }
            });
        }
    }

    // "" for an unknown remote id.
    public String getConversationNameByRemoteId(long remoteId) {
        String name = "";
        ConversationItem convItem = findItemByRemoteId(remoteId);
        if (convItem != null) {
            name = convItem.getName();
        }
        return name;
    }

    // The raw protocol record of the cached conversation, or null.
    public WwConversation.Conversation getConversationByRemoteId(long remoteId) {
        ConversationItem convItem = findItemByRemoteId(remoteId);
        return convItem == null ? null : convItem.getConversation().getInfo();
    }

    public WwConversation.Conversation getConversationBySessionId(String sessionId) {
        ConversationItem convItem = findItemBySessionId(sessionId);
        return convItem == null ? null : convItem.getConversation().getInfo();
    }

    // Remote ids whose photo path was already requested. An id is added before any check, so later
    // calls for it return "" for the life of the engine.
    private HashSet<Long> photoPathRequested = new HashSet<Long>();

    // On the first request for a remote id, composes the group avatar from the item's photo URLs
    // and saves it as PNG (quality 90) under a file name derived from the URL list, then returns
    // that path. Without a bitmap an existing file's path is still returned; otherwise "".
    public String getConversationPhotoPath(long remoteID) {
        if (photoPathRequested.contains(remoteID)) {
            return "";
        }
        photoPathRequested.add(remoteID);
        ConversationItem convItem = findItemByRemoteId(remoteID);
        if (convItem == null) {
            Logger2.warn("ConversationEngine", "getConversationPhotoPathByRemoteId item is null remoteId: ", remoteID);
            return "";
        }

        List<String> photoList = getItemPhotoUrls(convItem);
        if (photoList == null || photoList.size() == 0) {
            Logger2.warn("ConversationEngine", "getConversationPhotoPathByRemoteId getPhotoUrl is null remoteId: ", remoteID);
            return "";
        }

        final Bitmap bitmap = GroupAvatarLoader.getInstance().buildGroupAvatar(photoList);
        String filePath = FileUtil.getDirPath("conversationPhoto") + ImageCache.getCacheKey(photoList.toString());

        Logger2.d("ConversationEngine", "getConversationPhotoPathByRemoteId remoteId: ", remoteID, " bitmap:", bitmap,
                " filePath: ", filePath, " list: ", photoList);

        if (bitmap == null) {
            if (FileUtil.isFileExist(filePath)) {
                Logger2.warn("ConversationEngine", "getConversationPhotoPathByRemoteId remoteId: ", remoteID, " isFileExist is true,bitmap is null");
            } else {
                Logger2.warn("ConversationEngine", "getConversationPhotoPathByRemoteId remoteId: ", remoteID, " isFileExist is false, bitmap is null");
                return "";
            }
        } else {
            final boolean ret = ImageUtils.saveBitmapToDisk(bitmap, Bitmap.CompressFormat.PNG, 90, filePath);
            // The bitmap is recycled right after saving, so it must not be used past this point.
            bitmap.recycle();
            if (!ret) {
                Logger2.warn("ConversationEngine", "getConversationPhotoPathByRemoteId ret is false filePath: ", filePath, " remoteId: ", remoteID);
            }
        }
        return filePath;
    }

    // The map is created on first use, which forces a load. Tips are added or overwritten by
    // content type and never removed. A null config or an empty list leaves the map as it was.
    private static void loadContentTypeTips(boolean isForce) {
        if (contentTypeTips == null) {
            contentTypeTips = new HashMap<Integer, String>();
            isForce = true;
        }
        if (isForce) {
            WwAllconfig.systemconfig info = Application.getInstance().GetSettingManager().readSystemInfo();
            if (info != null) {
                WwAllconfig.UnknowMsg[] tips = info.unknowmsgs;
                if (!AppContext.isArrayEmpty(tips)) {
                    for (WwAllconfig.UnknowMsg tip : tips) {
                        contentTypeTips.put(tip.contenttype, StringUtils.bytesToString(tip.tips));
                    }
                }
            }
        }
    }

    // Starts the once-a-second receipt-mode tick for this conversation unless it was exited or a
    // message 101 with this ConversationID is already queued. arg1 0 marks the first tick.
    public void scheduleReceiptModeTimer(ConversationItem arg) {
        if (arg == null) {
            Logger2.d("ConversationEngine", "onReceiptModeChanged", "arg is null");
            return;
        }
        if (!arg.isExit()) {
            android.os.Message msg = mHandler.obtainMessage();
            msg.what = 101;
            msg.obj = arg.getConversationID();
            if (!mHandler.hasMessages(msg.what, msg.obj)) {
                Logger2.d("ConversationEngine", "startReceiptModeTimer", arg.getConversationID(), "estimateCurrentServerTime", getServerTime());
                msg.arg1 = 0;
                mHandler.sendMessageDelayed(msg, 1000);
            }
        }
    }

    // Both must hold: the config does not close the invite and the SDK is available. The Wx build
    // flag turns the invite off regardless.
    public static boolean isOpenWxRoomInvite() {
        WwAllconfig.systemconfig sysInfo = SettingEngine.getSystemConfig();
        boolean hasWx = false;
        if (sysInfo != null && !sysInfo.isCloseWxRoomInvite && WXSDKEngine.getInstance().isWxAvailable()) {
            hasWx = true;
        }
        Logger2.d("ConversationEngine", "isOpenWxRoomInvite", hasWx);
        return !CurrentBuild.isWxBuild && hasWx;
    }

    public static boolean isOpenQrRoomInvite() {
        WwAllconfig.systemconfig sysInfo = SettingEngine.getSystemConfig();
        boolean isOpen = false;
        // Open unless the config closes it; a null config gives false.
        if (sysInfo != null && !sysInfo.isCloseQrcodeRoomInvite) {
            isOpen = true;
        }
        Logger2.d("ConversationEngine", "isOpenQrRoomInvite", isOpen);
        return isOpen;
    }

    // Without a photo URL the page is shared with no thumbnail and the share is counted. With one,
    // the bitmap is preloaded first and the share uses it, or no thumbnail when it is null; that
    // path is not counted.
    public void shareToWxContact(final String url, final String title, final String description, final String photoUrl) {
        if (TextUtils.isEmpty(photoUrl)) {
            if (WXSDKEngine.getInstance().isWxAvailable()) {
                WXSDKEngine.getInstance().shareWebPage(url, title, description, null, false, null);
                StatisticsUtil.reportCount(78502730, "ExternalContact_recommend_toWXContact", 1);
            }
        } else {
            GlideImageLoader.preloadBitmap(AppContext.appContext, photoUrl, new ImageLoadListener<Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    if (bitmap != null) {
                        if (WXSDKEngine.getInstance().isWxAvailable()) {
                            WXSDKEngine.getInstance().shareWebPage(url, title, description, bitmap, false, null);
                        }
                    } else {
                        if (WXSDKEngine.getInstance().isWxAvailable()) {
                            WXSDKEngine.getInstance().shareWebPage(url, title, description, null, false, null);
                        }
                    }
                    return false;
                }
            });
        }
    }

    // The progress indicator is dismissed when the callback arrives. On code 0 the returned
    // conversation is kept for takePendingWxRoomConversation, cached and its history loaded, then
    // the link is shared. Other codes go to checkConversationErrorCode.
    public void inviteMemberFromWx(final SuperActivity activity, long conversationId) {
        if (activity == null) {
            return;
        }
        Logger2.d("ConversationEngine", "inviteMemberFromWx", conversationId);
        activity.showProgress(AppContext.getString(R.string.login_waiting));
        ConversationEngine.getConversationService().GetWxRoomInviteInfo(conversationId, new GetWxRoomInviteInfoCallback() {
            @Override
            public void onResult(int errorCode, String url, String title, String description, String photoUrl, String errMsg, Conversation conv) {
                activity.dismissProgress();
                Logger2.d("ConversationEngine", "inviteMemberFromWx onResult", errorCode, photoUrl);
                switch (errorCode) {
                    case 0: {
                        ConversationEngine.pendingWxRoomConversation = conv;
                        if (conv != null) {
                            ConversationEngine.this.updateConversationCache(new Conversation[]{conv});
                            ConversationEngine.getInstance().getConversationHistory(ConversationItem.getIdOfInfo(conv.getInfo()), (IGetHistoryMessageCallback) null);
                        }
                        ConversationEngine.this.shareToWxContact(url, title, description, photoUrl);
                        break;
                    }
                    default:
                        ConversationEngine.checkConversationErrorCode(activity, errorCode, errMsg, Boolean.valueOf(true), null);
                        break;
                }
            }
        });
    }

    // One-shot: the stored conversation is returned once and cleared.
    public static Conversation takePendingWxRoomConversation() {
        Conversation conv = pendingWxRoomConversation;
        pendingWxRoomConversation = null;
        return conv;
    }

    // Returns true when sending is blocked, after a dialog. Exempt members and the owner pass. The
    // user's own ban type 1 blocks. Ban type 2 passes at once, even when all members are banned.
    // Otherwise an all-members ban blocks.
    public boolean checkSendPermission(Context context, long conversationId) {
        boolean banned;
        if (ConversationEngine.getInstance().isBanExempt(conversationId)) {
            banned = false;
        } else {
            ConversationItem item = ConversationEngine.getInstance().findItemById(conversationId);
            if (item == null || item.getOwnerUserId() != CurrentLoginState.getSelfRemoteId()) {
                Set<ConversationItem.ConversationMemberItem> memberList = ConversationEngine.getInstance().getMemberSet(conversationId);
                for (ConversationItem.ConversationMemberItem member : memberList) {
                    if (member.getUserId() == CurrentLoginState.getSelfRemoteId()) {
                        if (member.getBanType() == 1) {
                            DialogUtil.showDialog(context, AppContext.getString(R.string.group_mgr_send_message_failed_for_forbidden_person),
                                    null, AppContext.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                        }
                                    }
                            );
                            return true;
                        }
                        if (member.getBanType() == 2) {
                            return false;
                        }
                    }
                }
                if (ConversationEngine.getInstance().isAllBanned(conversationId)) {
                    DialogUtil.showDialog(context, AppContext.getString(R.string.group_mgr_send_message_failed_for_forbidden_all),
                            null, AppContext.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                }
                            }
                    );
                    return true;
                }
                return false;
            }
            banned = false;
        }
        return banned;
    }

    // A read-modify-write of the conversation-to-boolean map kept under "voice_mode". A stored
    // value that is not a Map is replaced by a new map holding this one entry.
    public static void setVoiceMode(long conversationId, boolean isVoiceMode) {
        String key = "voice_mode";
        Object obj = ObjectStore.getObject(key);
        Map<Long, Boolean> data = null;
        if (obj instanceof Map) {
            try {
                data = (Map<Long, Boolean>) obj;
            } catch (Throwable e) {
                Logger2.warn("ConversationEngine", "saveVoiceMode", e);
            }
        }
        if (data == null) {
            data = new HashMap<Long, Boolean>();
        }
        data.put(conversationId, isVoiceMode);
        ObjectStore.saveObject(key, data);
    }

    // False when nothing is stored for the conversation, or when the stored value is not a Map.
    public static boolean isVoiceMode(long conversationId) {
        String key = "voice_mode";
        boolean isVoiceMode = false;
        Object obj = ObjectStore.getObject(key);
        if (obj instanceof Map) {
            try {
                Map<Long, Boolean> data = (Map<Long, Boolean>) obj;
                Boolean val = data.get(conversationId);
                if (val == null) {
                    isVoiceMode = false;
                } else {
                    isVoiceMode = val;
                }
            } catch (Throwable e) {
                Logger2.warn("ConversationEngine", "isVoiceMode", e);
            }
        }
        return isVoiceMode;
    }

    // Same storage pattern as setVoiceMode under its own key.
    public static void saveContinuousReceipt(long conversationId, boolean needContinuousReceipt) {
        String key = "continuous_receipt";
        Object obj = ObjectStore.getObject(key);
        Map<Long, Boolean> data = null;
        if (obj instanceof Map) {
            try {
                data = (Map<Long, Boolean>) obj;
            } catch (Throwable e) {
                Logger2.warn("ConversationEngine", "saveContinuousReceipt", e);
            }
        }
        if (data == null) {
            data = new HashMap<Long, Boolean>();
        }
        data.put(conversationId, needContinuousReceipt);
        ObjectStore.saveObject(key, data);
    }

    // Needs the enterprise setting and a stored true for this conversation; either missing gives
    // false.
    public static boolean isContinuousReceipt(long conversationId) {
        String key = "continuous_receipt";
        boolean isContinuousReceipt = false;
        Object obj = ObjectStore.getObject(key);
        if (EnterpriseManager.isContinuousReceipt() && obj instanceof Map) {
            try {
                Map<Long, Boolean> data = (Map<Long, Boolean>) obj;
                Boolean val = data.get(conversationId);
                if (null == val) {
                    isContinuousReceipt = false;
                } else {
                    isContinuousReceipt = val;
                }
            } catch (Throwable e) {
                Logger2.warn("ConversationEngine", "isContinuousReceipt", e);
            }
        }
        return isContinuousReceipt;
    }

    // Configured value, or 10 when the config is missing or the value is below 1. getTypingTime1
    // does the same with a default of 20.
    public static long getTypingTime2() {
        long typingTime = 0;
        WwAllconfig.systemconfig sysInfo = Application.getInstance().GetSettingManager().readSystemInfo();
        if (sysInfo != null) {
            typingTime = sysInfo.typingTime2;
        }
        if (typingTime < 1) {
            typingTime = 10;
        }
        return typingTime;
    }

    public static long getTypingTime1() {
        long typingTime = 0;
        WwAllconfig.systemconfig sysInfo = Application.getInstance().GetSettingManager().readSystemInfo();
        if (sysInfo != null) {
            typingTime = sysInfo.typingTime1;
        }
        if (typingTime < 1) {
            typingTime = 20;
        }
        return typingTime;
    }

    // 0 when logged out, without asking the service.
    public static int getTypingState(int type, long remoteId) {
        int state = 0;
        if (CurrentLoginState.isLoggedIn()) {
            state = ConversationEngine.getConversationService().GetTypingStateForPersonalConversation(type, remoteId);
        }
        return state;
    }

    public static void reportTypingState(int type, long remoteId, int state) {
        if (CurrentLoginState.isLoggedIn()) {
            ConversationEngine.getConversationService().ReportTypingStateForConversation(type, remoteId, state);
        }
    }

    public static void setConcerningConversation(int type, long remoteId) {
        if (CurrentLoginState.isLoggedIn()) {
            ConversationEngine.getConversationService().SetConcerningConversation(type, remoteId);
        }
    }

    public static boolean isTypingStateEnabled() {
        return ConversationEngine.getConversationService().IsTypingStateEnabled();
    }

    // The size of the service's collected-conversation list, 0 when it is null or empty.
    public int getCollectionCount() {
        Conversation[] converArray = ConversationEngine.getConversationService().GetCollectionConvList();
        if (converArray != null && converArray.length > 0) {
            return converArray.length;
        } else {
            return 0;
        }
    }

    // Turns the collected conversations into type-3 contact items. Unsupported ones are skipped.
    // Missing items are added to itemsById and the observer is attached, but the visible list is
    // not rebuilt here.
    public List<ContactItem> getCollectionContacts() {
        List<ContactItem> contacts = new ArrayList<ContactItem>();
        Conversation[] converArray = ConversationEngine.getConversationService().GetCollectionConvList();
        if (converArray != null && converArray.length > 0) {
            ConversationItem convItem;
            for (Conversation currentConv : converArray) {
                if (!isSupportedConversation(currentConv)) {
                    Log.d("ConversationEngine", "getCollectionConvList() isSupportConversation" +
                            ConversationItem.describe(currentConv));
                    continue;
                }

                long localId = ConversationItem.localIdOf(currentConv);
                convItem = itemsById.get(localId);
                if (convItem == null) {
                    convItem = ConversationItem.fromConversation(currentConv);
                    itemsById.put(ConversationItem.localIdOf(currentConv), convItem);
                }

                convItem.update(currentConv);

                if (currentConv != null) {
                    currentConv.AddObserver(this.conversationObserver);
                }
                contacts.add(new ContactItem(3, convItem, false, false));
            }
        }

        return contacts;
    }

    // Local id of the item with remote id 10004, or 0 when it is not cached.
    public static long getHelperLocalId() {
        ConversationItem item = ConversationEngine.getInstance().findItemByRemoteId(10004L);
        if (item == null) {
            return 0;
        }
        return item.getLocalId();
    }

    // Opens an input dialog for an invite reason. On confirm the contacts become users and are
    // sent with the reason through requestAddMembers, and a toast reports sent or failed. A null
    // conversation sends nothing. validate returns true on every path.
    public static void showAddMemberConfirmDialog(final Context context, final Conversation item, final String reason, final ContactItem[] users) {
        DialogUtil.showInputDialogFull(context, null,
                AppContext.getString(R.string.group_mgr_invite_confirm_warning),
                AppContext.getString(R.string.common_send), AppContext.getString(R.string.common_cancel),
                AppContext.getString(R.string.group_mgr_invite_confirm_hint), "", 1, 3, 30, true,
                new CustomInputDialog.InputValidator() {
                    @Override
                    public boolean validate(boolean cancel, String inputText) {
                        if (!cancel) {
                            Collection<User> nuaList = UserManager.getUsersFromContacts(Arrays.asList(users));
                            User[] nuaArray = nuaList.toArray(new User[AppContext.arrayLength(users)]);
                            if (item == null) {
                                Log.w("ConversationEngine", "showAddMemberConfirmDialog null conversation");
                                return true;
                            }

                            SuperActivity.showProgress(context, AppContext.getString(R.string.sending));
                            requestAddMembers(item, nuaArray, StringUtils.nullToEmpty(inputText),
                                    new ICommonConversationOperateCallback() {
                                        @Override
                                        public void onResult(int errorCode, Conversation conv, String errMsg) {
                                            SuperActivity.dismissProgress(context);
                                            switch (errorCode) {
                                                case 0:
                                                    ToastUtil.showToastText(AppContext.getString(R.string.has_sent));
                                                    break;
                                                default:
                                                    ToastUtil.showToastText(AppContext.getString(R.string.send_failed));
                                                    break;
                                            }
                                        }
                                    }
                            );
                        }
                        return true;
                    }

                }
        );
    }

    // The dialog is attached to the top activity of the app's activity stack, not to context.
    public static void showErrorDialog(Context context, String errorText) {
        DialogUtil.showDialog(ActivityStack.getInstance().getTopActivity(), null, errorText,
                AppContext.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                }
        );
    }

    // Not logged in: returns without calling callback.
    public void setConfirmAddMember(Conversation arg, boolean needConfirm, final ICreateConversationCallback callback) {
        if (!CurrentLoginState.isLoggedIn()) {
            return;
        }
        Logger2.d("ConversationEngine", "setConfirmAddMember conv", ConversationItem.conversationIdOf(arg), "needConfirm", needConfirm);
        ConversationEngine.getConversationService().SetConfirmAddMember(arg, needConfirm, new ICreateConversationCallback() {
            @Override
            public void onResult(int errorCode, Conversation conv) {
                Logger2.d("ConversationEngine", "setConfirmAddMember onResult errorCode", errorCode, "conv", ConversationItem.conversationIdOf(conv),
                        "isAddMemberNeedConfirm", ConversationItem.isAddMemberNeedConfirm(conv));
                if (callback != null) {
                    callback.onResult(errorCode, conv);
                }
            }
        });
    }

    // Offline: callback gets code 1 after 100 ms, keeping the callback asynchronous. Not logged in:
    // returns without any callback.
    public static void requestAddMembers(final Conversation conversation, User[] invitedUsers, String reason, final ICommonConversationOperateCallback callback) {
        if (!NetworkUtil.isNetworkConnected()) {
            if (callback != null) {
                MainThreadHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(1, conversation, "");
                    }
                }, 100L);
            }
            return;
        }
        if (!CurrentLoginState.isLoggedIn()) {
            return;
        }
        Logger2.d("ConversationEngine", "requestAddMemebers conversationID", ConversationItem.conversationIdOf(conversation),
                "invitedUsers", Arrays.asList(UserManager.toUserIdArray(invitedUsers)), "reason", reason);
        ConversationEngine.getConversationService().RequestAddMemebers(conversation, invitedUsers, reason, new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errorCode, Conversation conv, String errMsg) {
                Logger2.d("ConversationEngine", "requestAddMemebers onResult errorCode", errorCode, "conversationID", ConversationItem.conversationIdOf(conv),
                        "errMsg", errMsg);
                if (callback != null) {
                    callback.onResult(errorCode, conv, errMsg);
                }
            }
        });
    }

    // Offline, the callback gets code 1 and the no-network text after 500 ms. Logged out, it never
    // runs. Otherwise the service result is logged and passed on.
    public static void allowAddMembers(final Conversation conversation, User requestUser, User[] invitedUsers, Message requestMessage, final ICommonConversationOperateCallback callback) {
        if (!NetworkUtil.isNetworkConnected()) {
            if (callback != null) {
                MainThreadHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(1, conversation, AppContext.getString(R.string.nc_no_network_tips));
                    }
                }, 500L);
            }
            return;
        }
        if (!CurrentLoginState.isLoggedIn()) {
            return;
        }
        Logger2.d("ConversationEngine", "allowAddMembers conversationID", ConversationItem.conversationIdOf(conversation), "requestUser", UserInfo.getRemoteIdOf(requestUser), "invitedUsers",
                Arrays.asList(UserManager.toUserIdArray(invitedUsers)));
        ConversationEngine.getConversationService().AllowAddMembers(conversation, requestUser, invitedUsers, requestMessage, new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errorCode, Conversation conv, String errMsg) {
                Logger2.d("ConversationEngine", "allowAddMembers onResult errorCode", errorCode, "conversationID", ConversationItem.conversationIdOf(conv), "errMsg", errMsg);
                if (callback != null) {
                    callback.onResult(errorCode, conv, errMsg);
                }
            }
        });
    }

    // Not logged in: returns without calling callback.
    public static void revokeMembers(Conversation conv, User[] members, final IRemoveMembersCallback callback) {
        if (!CurrentLoginState.isLoggedIn()) {
            return;
        }
        Logger2.d("ConversationEngine", "revokeMembers", ConversationItem.conversationIdOf(conv), "getMemberCount",
                ConversationItem.memberCountOf(conv), "user ids", AppContext.longsToString(UserManager.toUserIdArray(members)));
        ConversationEngine.getConversationService().RevokeMembers(conv, members, new IRemoveMembersCallback() {
            @Override
            public void onResult(final int errorCode, Conversation conv) {
                Logger2.d("ConversationEngine", "revokeMembers onResult errorCode", errorCode, "getMemberCount", ConversationItem.memberCountOf(conv));
                if (callback != null) {
                    callback.onResult(errorCode, conv);
                }
            }
        });
    }

    // User remote id to a map of ConversationID to that user's alias in the conversation. Filled
    // by cacheMembers and setNickName.
    private LongSparseArray<Map<ConversationItem.ConversationID, String>> nickNames;

    // A map is created only for a positive id with a non-empty alias. An empty alias removes the
    // conversation's entry. For example ("Ann", conv 5) stores it, and ("", conv 5) removes it. A
    // null convId is ignored.
    public void setNickName(long userId, ConversationItem.ConversationID convId, String nickName) {
        if (convId == null) {
            return;
        }
        Map<ConversationItem.ConversationID, String> memberNickNames = nickNames.get(userId);
        if (userId > 0 && memberNickNames == null) {
            if (!TextUtils.isEmpty(nickName)) {
                memberNickNames = new HashMap<ConversationItem.ConversationID, String>();
                nickNames.put(userId, memberNickNames);
            }
        }
        if (memberNickNames != null) {
            if (TextUtils.isEmpty(nickName)) {
                memberNickNames.remove(convId);
            } else {
                memberNickNames.put(convId, StringUtils.nullToEmpty(nickName));
            }
        }
    }

    // Looks up the alias by user and ConversationID. The result goes through toStringSafe so a
    // missing alias does not leave a null string.
    public String getNickName2(long userId, ConversationItem.ConversationID convId) {
        String name = "";
        Map<ConversationItem.ConversationID, String> memberNickNames = null;
        if (convId != null && ((memberNickNames = nickNames.get(userId)) != null)) {
            name = memberNickNames.get(convId);
        }
        return StringUtils2.toStringSafe(name);
    }

    // Not logged in or a null conversation answers code 1 after 10 ms. On success the returned
    // conversation is cached and message contents refreshed before callback runs.
    public static void modifyConversationNickName(Conversation conv, String nickName, final ICoversationOperateCallback callback) {
        Logger2.d("ConversationEngine", "modifyConversationNickName conversation", ConversationItem.ConversationID.fromConversationWrapper(conv), "nickName", nickName);
        if (!CurrentLoginState.isLoggedIn() || conv == null) {
            if (callback != null) {
                MainThreadHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(1, null);
                    }
                }, 10L);
            }
            return;
        }
        ConversationEngine.getConversationService().ModifyConversationNickName(conv, StringUtils2.toStringSafe(nickName), new ICoversationOperateCallback() {
            @Override
            public void onResult(int errorCode, Conversation conv) {
                Logger2.d("ConversationEngine", "modifyConversationNickName onResult errorCode", errorCode, "convID",
                        ConversationItem.ConversationID.fromConversationWrapper(conv));
                if (null != conv) {
                    ConversationEngine.getInstance().updateConversationCache(new Conversation[]{conv});
                    MessageManager.getInstance().refreshMessageContent(ConversationItem.localIdOf(conv));
                }
                if (callback != null) {
                    callback.onResult(errorCode, conv);
                }
            }
        });
    }

    // Offline, the callback gets code 1 and a null conversation after 10 ms and nothing is sent.
    // Otherwise it is the same as modifyConversationNickName.
    public static void modifyNickNameIfAllowed(Context context, Conversation conv, String nickName, final ICoversationOperateCallback callback) {
        if (!NetworkUtil.isNetworkConnected()) {
            if (callback != null) {
                MainThreadHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(1, null);
                    }
                }, 10L);
            }
            return;
        }
        modifyConversationNickName(conv, nickName, callback);
    }

    // Logged out, it returns with no callback. Otherwise the service result is logged and passed
    // on.
    public void setOpenNickName(Conversation arg, boolean openNickName, final ICreateConversationCallback callback) {
        if (!CurrentLoginState.isLoggedIn()) {
            return;
        }
        Logger2.d("ConversationEngine", "SetOpenNickName conv", ConversationItem.conversationIdOf(arg), "openNickName", openNickName);
        ConversationEngine.getConversationService().SetOpenNickName(arg, openNickName, new ICreateConversationCallback() {
            @Override
            public void onResult(int errorCode, Conversation conv) {
                Logger2.d("ConversationEngine", "setConfirmAddMember onResult errorCode", errorCode, "conv", ConversationItem.conversationIdOf(conv),
                        "isAddMemberNeedConfirm", ConversationItem.isAddMemberNeedConfirm(conv));
                if (callback != null) {
                    callback.onResult(errorCode, conv);
                }
            }
        });
    }

    public static int getDefaultRoomMaxSize() {
        return 500;
    }

    public static int getExternalMemberLimit() {
        return 40;
    }

    // True for a nonzero remote id that addPendingPushId has not recorded.
    public boolean isPendingId(long remoteConvID) {
        return (remoteConvID != 0 && !pendingPushIds.contains(remoteConvID));
    }

    // Ids are kept once; a repeated id is not added again.
    public void addPendingPushId(long remoteConvID) {
        if (!pendingPushIds.contains(remoteConvID)) {
            pendingPushIds.add(Long.valueOf(remoteConvID));
        }
    }

    // The configured room size, or 500 when the config answers 0.
    public static int getRoomMaxSize() {
        int maxSize = EnterpriseManager.getSystemInfoIntValue("wwwx_imunion_room_max_size");
        if (maxSize == 0) {
            maxSize = getDefaultRoomMaxSize();
        }
        return maxSize;
    }

    public static boolean checkExternalMembers(Context context, Collection<ContactItem> contacts) {
        return checkExternalMembers(context, contacts, null);
    }

    // With the feature switches on the internal check runs directly. Otherwise it counts users
    // carrying a Weixin xid. Any such user in a selection of more than one contact shows the
    // warning, and the result is false.
    public static boolean checkExternalMembers(Context context, Collection<ContactItem> contacts, Runnable runnable) {
        Collection<ContactItem> checkedContacts = AppContext.nonNull(contacts);
        if (WeixinFeatureUtil.isWeixinFeatureEnabled() || WeixinFeatureUtil.isWeixinGroupEnabled()) {
            return checkExternalMembersInternal(context, checkedContacts, runnable);
        }

        int count = 0;
        for (ContactItem contact : checkedContacts) {
            if (contact == null || contact.getUser() == null) {
                continue;
            }
            if (contact.getUser().isWeixinXidUser()) {
                count++;
            }
        }

        if (count > 0 && AppContext.sizeOf(checkedContacts) > 1) {
            return showWechatUserWarning(context, checkedContacts, runnable);
        } else {
            return checkExternalMembersInternal(context, checkedContacts, runnable);
        }
    }

    // Counts distinct remote ids including self. With external users, the real-name check comes
    // first, then the limit: self plus 40 contacts gives 41 > 40 and is refused. onRefused runs on both
    // refusals, after the dialog for the limit.
    private static boolean checkExternalMembersInternal(Context context, Collection<ContactItem> contacts, final Runnable onRefused) {
        boolean result = true;
        Collection<ContactItem> checkedContacts = AppContext.nonNull(contacts);
        boolean hasExternalMemebers = false;
        Set<Long> merged = new HashSet<Long>();
        merged.add(CurrentLoginState.getSelfRemoteId());
        for (ContactItem contact : checkedContacts) {
            if (contact.getUser() != null) {
                if (ContactItem2.isExternalUser(contact.getUser())) {
                    hasExternalMemebers = true;
                }
                merged.add(contact.getUser().getRemoteId());
            }
        }
        if (hasExternalMemebers) {
            boolean verify = ConversationEngine.checkRealName(context, AppContext.getString(R.string.external_group_no_real_name2), null);
            if (!verify) {
                if (onRefused != null) {
                    onRefused.run();
                }
                result = false;
            } else {
                if (merged.size() > ConversationEngine.getExternalMemberLimit()) {
                    DialogUtil.showDialog(context, AppContext.getString(
                            R.string.external_external_group_member_count_limit_title), AppContext.getString(
                            R.string.external_external_group_create_member_count_limit_warning,
                            Integer.valueOf(ConversationEngine.getExternalMemberLimit())), AppContext.getString(R.string.common_ok), null,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (onRefused != null) {
                                        onRefused.run();
                                    }
                                }
                            });
                    result = false;
                }
            }
        }

        return result;
    }

    // True at once when the user is verified (status 1) or the check is off. Otherwise the prompt
    // is shown and false returned right away. Confirming reports 0 to callback and opens the
    // international review (status 2) or the real-name check. Without self info the status
    // defaults to 3.
    public static boolean checkRealName(final Context context, String message, final ICommonResultCallback callback) {
        boolean verify = false;
        message = StringUtils.nullToEmpty(message);
        String conformMsg = AppContext.getString(R.string.do_check);
        int verifyStatus = 3;
        UserInfo selfInfo = CurrentLoginState.getContactInfo(null);
        if (selfInfo != null) {
            verifyStatus = selfInfo.getVerifyStatus();
        }
        final int status = verifyStatus;
        Logger2.d("ConversationEngine", "realNameCheck()", status);
        if (status == 1) {
            verify = true;
        } else if (!EnterpriseManager.realNameCheckEnabled) {
            verify = true;
        } else {
            DialogUtil.showDialog(context, null, StringUtils.nullToEmpty(message), conformMsg, AppContext.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            if (callback != null) {
                                callback.onResult(0);
                            }
                            if (status == 2) {
                                InternationalIdentityReviewActivity.start(context, new InternationalIdentityReviewActivity.Param());
                            } else {
                                context.startActivity(UserRealNameCheckActivity.createIntent(context));
                            }
                            break;
                        default:
                            break;
                    }

                }
            });
        }
        return verify;
    }

    // Lists up to three matching names, each followed by the pause mark, and drops the final
    // character. More than three uses the text with the total, so five users show three names and
    // 5. Confirming runs runnable. True only when no such user is present.
    public static boolean showWechatUserWarning(Context context, Collection<ContactItem> contacts, final Runnable runnable) {
        StringBuilder sb = new StringBuilder();
        int totalCount = 0;
        for (ContactItem contact : AppContext.nonNull(contacts)) {
            if (contact.mUser != null && contact.mUser.isWeixinXidUser()) {
                if (totalCount < 3) {
                    sb.append(contact.mUser.getDisplayName());
                    sb.append(AppContext.getString(R.string.common_pause_mark));
                }
                totalCount++;
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        if (totalCount > 0) {
            if (totalCount > 3) {
                DialogUtil.showDialog(context,
                        AppContext.getString(R.string.select_factory_create_new_conv_has_wechat2, sb.toString(), Integer.valueOf(totalCount)),
                        null, AppContext.getString(R.string.common_sure), null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (runnable != null) {
                                    runnable.run();
                                }
                            }
                        });
            } else {
                DialogUtil.showDialog(context,
                        AppContext.getString(R.string.select_factory_create_new_conv_has_wechat1, sb.toString()),
                        null, AppContext.getString(R.string.common_sure), null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (runnable != null) {
                                    runnable.run();
                                }
                            }
                        });
            }
        }
        return totalCount < 1;
    }

    // The conversation's members, without those whose user (cached or the member's own) is a
    // conversation-API account. A lookup may start a user fetch. Any exception keeps the members
    // gathered so far. A null item gives null.
    public ConversationMember[] getConversationMembers(ConversationItem item) {
        if (item == null) {
            return null;
        }

        List<ConversationMember> membersInit = new ArrayList<ConversationMember>();
        try {
            ConversationMember[] members = item.getConversation().getmMembers();
            for (ConversationMember member : members) {
                if (member.getUser() != null) {
                    ContactItem2 ua = getContactCacheEntry(member.getUser().getRemoteId(),
                            item.getId());
                    if ((ua != null ? ua.getUser() : member.getUser()).isConversationApi()) {
                        continue;
                    }
                    membersInit.add(member);
                }
            }
        } catch (Throwable t) {
        }

        ConversationMember[] membersArray = new ConversationMember[membersInit.size()];
        for (int j = 0; j < membersInit.size(); ++j) {
            membersArray[j] = membersInit.get(j);
        }
        return membersArray;
    }

    // True only when the item exists, has an add-member setting, and that setting allows adding.
    public boolean canAddMember(long conversationId) {
        ConversationItem item = findItemById(conversationId);
        return (item != null) && item.hasAddMemberSetting() ? item.canAddMember() : false;
    }

    // Logged out or with an unknown conversation, the callback gets code 1 after 10 ms. Otherwise
    // one flag pair is written whose boolean is the inverse of needConfirm.
    public static void setNeedConfirm(ConversationItem.ConversationID conv, boolean needConfirm, final ICommonConversationOperateCallback callback) {
        ConversationItem item = ConversationEngine.getInstance().findItemByConversationId(conv);
        if (!CurrentLoginState.isLoggedIn() || item == null) {
            if (callback != null) {
                MainThreadHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(1, null, "");
                    }
                }, 10L);
            }
            return;
        }

        List<Pair<Boolean, Integer>> flags = new ArrayList<Pair<Boolean, Integer>>();
        flags.add(new Pair<Boolean, Integer>(Boolean.valueOf(!needConfirm), Integer.valueOf(33554432)));
        ConversationEngine.setConversationFlags(item.getConversation(), flags, callback);
    }

    // True unless the item has an add-member setting that refuses. The warning dialog needs both a
    // context and non-blank text.
    public static boolean checkConfirmAllowed(Context context, long conversationId, String warningMessage) {
        boolean result = true;
        ConversationItem item = ConversationEngine.getInstance().findItemById(conversationId);
        if (item != null) {
            if (item.hasAddMemberSetting()) {
                result = ConversationEngine.getInstance().canAddMember(conversationId);
                if (context != null && !result) {
                    if (!StringUtils.isBlankOrNull(warningMessage)) {
                        DialogUtil.showConfirmDialog(context, null, warningMessage, AppContext.getString(R.string.common_ok), null);
                    }
                }
            }
        }
        return result;
    }

    // Each (Boolean, Integer) pair becomes a row {1 or 0, flag}: (true, 8) is {1, 8}. Logged out
    // or a null conversation gets code 1 after 10 ms.
    public static void setConversationFlags(final Conversation conv, List<Pair<Boolean, Integer>> flags, final ICommonConversationOperateCallback callback) {
        if (!CurrentLoginState.isLoggedIn() || conv == null) {
            if (callback != null) {
                MainThreadHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(1, conv, "");
                    }
                }, 10L);
            }
            return;
        }
        Logger2.v("ConversationEngine", "setConversationFlags ConversationID", ConversationItem.conversationIdOf(conv), "flags", flags);
        int[][] actualFlags = new int[AppContext.sizeOf(flags)][2];
        for (int i = 0; i < actualFlags.length; ++i) {
            Pair<Boolean, Integer> pair = flags.get(i);
            actualFlags[i][0] = pair.first ? 1 : 0;
            actualFlags[i][1] = pair.second;
        }
        ConversationEngine.getConversationService().SetConversationFlags(conv, actualFlags, new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errorCode, Conversation conv, String errMsg) {
                Logger2.d("ConversationEngine", "setConversationFlags onResult errorCode", errorCode, "flag 0x", Integer.toHexString(ConversationItem.flagsOf(conv)));
                if (callback != null) {
                    callback.onResult(errorCode, conv, errMsg);
                }
            }
        });
    }

    // checkMemberMatch hands each filter the first member that is neither self nor invalid,
    // together with that member's external flag.
    public interface MemberFilter {
        boolean filterMember(MemberItem memberItem, boolean isExternal);
    }

    public boolean isNoDisturb(long conversationId) {
        ConversationItem item = findItemById(conversationId);
        return item != null && item.isShield();
    }

    // Hidden either by the conversation itself or by the engine's own hidden set.
    public boolean isHiddenItem(long conversationId) {
        ConversationItem item = findItemById(conversationId);
        return item != null && (item.isHidden() || hiddenItems.contains(item));
    }

    // 0 for an unknown conversation.
    public long getCorpIdByConversation(long conversationId) {
        ConversationItem item = findItemById(conversationId);
        return item == null ? 0 : item.getCorpId();
    }

    public boolean hasConversation(long conversationId) {
        return findItemById(conversationId) != null;
    }

    // The single chat with this user, or null.
    public ConversationItem findSingleConversation(long userRemoteId) {
        // Iterates a copy of the items, so a change to the map during the loop cannot break
        // iteration.
        for (ConversationItem item : new ArrayList<ConversationItem>(itemsById.values())) {
            if (item.isSingleChat() && item.getFirstMember() != null && item.getFirstMember().getUserId() == userRemoteId) {
                return item;
            }
        }
        return null;
    }

    // False for an unknown id or one whose remote id is still 0.
    public boolean isRemoteIdValid(long conversationId) {
        ConversationItem item = findItemById(conversationId);
        return item != null && item.getRemoteId() != 0;
    }

    // Files of a protected conversation are shown under a watermark.
    public boolean isFeatureEnabled(long conversationId) {
        return isProtected(conversationId);
    }

    // The contacts that are shown, in list order.
    public static List<ContactItem> toDisplayItems(List<ContactItem> items) {
        List<ContactItem> result = new ArrayList<ContactItem>();
        if (items != null) {
            for (ContactItem item : items) {
                if (item != null && item.isVisible()) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    // A member of the current conversation by user id, or null.
    public MemberItem getMemberItem(Long userId) {
        if (userId == null) {
            return null;
        }
        // Searches only the conversation on screen, so results change with
        // setCurrentConversationId.
        for (ConversationItem.ConversationMemberItem member : getMemberSet(getCurrentConversationId())) {
            if (member.getUserId() == userId.longValue()) {
                return member;
            }
        }
        return null;
    }

    public ConversationItem getConversationInfo(long conversationId) {
        return findItemById(conversationId);
    }

    // No alias switch for an unknown conversation or an external group, whose members always set their alias.
    public boolean isNickNameDisabled(long conversationId) {
        return findItemById(conversationId) == null || isExternalItem(conversationId);
    }

    // Only the owner (and managers) may edit the notice of an owner-managed group.
    public boolean isNoticeEditForbidden(Conversation conversation) {
        if (conversation == null) {
            return true;
        }
        ConversationItem item = findItemByConversationId(ConversationItem.conversationIdOf(conversation));
        // True for a null conversation. Otherwise true only when the group is owner-managed and
        // the current user is not its owner. An uncached conversation gives false.
        return item != null && item.isOwnerManagerOnly() && item.getOwnerUserId() != AccountManager.getCurrentUserId();
    }

    // False, after a dialog with the warning, when nothing may be sent to the conversation.
    public static boolean checkConversationSendable(Context context, long conversationId, String warning) {
        if (getInstance().isSendable(conversationId)) {
            return true;
        }
        showOkDialog(context, warning);
        return false;
    }

    // Opens or closes a department group.
    public static void setDepartmentGroupEnabled(ConversationItem.ConversationID convId, boolean enable, final ICommonConversationOperateCallback callback) {
        final ConversationItem item = getInstance().findItemByConversationId(convId);
        if (item == null || item.getConversation() == null) {
            if (callback != null) {
                // An uncached conversation answers -1 at once, on the caller's thread.
                callback.onResult(-1, null, null);
            }
            return;
        }
        ConversationEngine.getConversationService().setConversationOpen(item.getConversation(), enable, new SetConversationOpenCallback() {
            @Override
            public void onResult(int errorCode) {
                if (callback != null) {
                    callback.onResult(errorCode, item.getConversation(), null);
                }
            }
        });
    }

    // Marks every message of the conversation read with the conversation service.
    public void markRead(long conversationId) {
        ConversationItem item = findItemById(conversationId);
        if (item != null && item.getConversation() != null) {
            ConversationEngine.getConversationService().MarkReaded(item.getConversation());
        }
    }

    public void clearUnread(long conversationId) {
        clearUnreadReminder(conversationId);
    }

    // Removes the conversation's message notification (shown under its remote id).
    public void clearNotification(long conversationId) {
        ConversationItem item = findItemById(conversationId);
        if (item == null) {
            return;
        }
        android.app.NotificationManager manager = (android.app.NotificationManager)
                AppContext.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // The id is the remote id narrowed to int, matching the low 32 bits the notification
            // builder was given.
            manager.cancel((int) item.getRemoteId());
        }
    }

    // After a conversation is read, the badge shows the new unread count.
    public void reportRead(long conversationId) {
        reportUnreadToBadge();
    }

    // A limited select starts in the conversation open now.
    public static long getDefaultSelectId() {
        return getInstance().getCurrentConversationId();
    }

}
