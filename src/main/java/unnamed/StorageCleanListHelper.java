/*
 * Builds an in-memory catalogue of locally stored files, grouped by conversation, so they can be
 * listed by size, checked for age and deleted. The files come from message attachments, mail
 * attachments and favourites. Loading is a chain of asynchronous callbacks: startLoading asks for
 * attachment messages, messageTask files them on ThreadPools.COMMON_EXECUTOR and posts message
 * 101, which requests the owning conversations and then mail attachments, and a successful mail
 * result requests favourites. Each of the four results advances initState, and
 * updateCleanConversations and callback only act once it reaches 4. Message 100 on the main-thread
 * handler marks a load in flight and fires after 80 seconds if the chain has not finished.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.ICollectionFavoriteListCallack;
import com.tencent.wework.foundation.callback.IConversationListCallback;
import com.tencent.wework.foundation.callback.IGetMailListCallback;
import com.tencent.wework.foundation.callback.IGetNewerMessageCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton that is the handler callback, event listener and result callback for every loading
 * request, so each onResult below is one step of the same load.
 */
public class StorageCleanListHelper implements Handler.Callback, TpfEventListener,
        ICollectionFavoriteListCallack, IConversationListCallback, IGetMailListCallback, IGetNewerMessageCallback {
    /**
     * Created lazily by getInstance and not reset anywhere in this class, so its state lasts as
     * long as the process.
     */
    private static StorageCleanListHelper instance;

    /**
     * Age limit for getExpiredItems in seconds: 60 × 60 × 24 × 30 = 2,592,000 (30 days), or just
     * 60 in debug builds.
     */
    private static final long expireSeconds = AppConfig.DEBUG ? 60L : (60L * 60L * 24L * 30L);// 30d
    /**
     * Topics registered in the constructor; onTPFEvent reacts only to code 100 of this one.
     */
    private static String[] TOPICS = new String[] {"event_topic_conversation_list_updata"};

    /**
     * Keys for the mail and favourites pseudo-conversations, built on first use with local ids -1
     * and -2, which isMail and isCollection test for.
     */
    private static ConversationItem.ConversationID mailConversationId = null;
    private static ConversationItem.ConversationID collectionConversationId = null;

    /**
     * Count of loading steps done: attachment messages, conversations (or its skip), mails and
     * favourites; isInitialized is true at exactly 4.
     */
    private int initState = 0;
    /**
     * Source of CleanConversationItem ids; each new row takes the next value.
     */
    private static long idCounter = 0L;
    /**
     * Built once in the constructor and reused for every message result; it reads the messages
     * field instead of taking an argument.
     */
    private Runnable messageTask = null;
    /**
     * Carries the message result from onResult to messageTask on the executor.
     */
    private Message[] messages = null;
    /**
     * Runs on the main looper: what 100 is the load timeout, what 101 resumes the load once
     * messages are filed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), this);
    /**
     * Files per conversation key, with the mail and favourites ids as extra keys; written from the
     * executor in handleMessages and from main-thread result callbacks.
     */
    private Map<ConversationItem.ConversationID, List<CleanFileItem>> itemsByConversation = new ConcurrentHashMap<ConversationItem.ConversationID, List<CleanFileItem>>();
    /**
     * Rows shown to the user; rebuilt by handleConversations, extended by the mail and favourites
     * steps, and pruned and sorted by updateCleanConversations.
     */
    private List<CleanConversationItem> conversations = new ArrayList<CleanConversationItem>();
    /**
     * Listeners get event 100 with a count argument: 0 on success, a result's error code, or 1
     * when the timeout fires.
     */
    private CommonCallbacks eventNotifier = new CommonCallbacks();

    /**
     * Items met in more than one row; recomputed from scratch by each updateCleanConversations.
     */
    private Set<CleanFileItem> sharedItems = new HashSet<>();

    /**
     * Subscribes at construction, so the singleton hears conversation list updates from its first
     * use on.
     */
    private StorageCleanListHelper() {
        AppUtils.getInstance().register(this, TOPICS);

        messageTask = new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; message 101 brings the chain back to the main looper
                // before the next service calls.
                handleMessages(messages);

                mHandler.sendEmptyMessage(101);
            }
        };
    }

    /**
     * Synchronized so concurrent first calls still build a single instance.
     */
    public static synchronized StorageCleanListHelper getInstance() {
        if (instance == null) {
            instance = new StorageCleanListHelper();
        }

        return instance;
    }

    public void initData() {
        // A pending message 100 means startLoading has run and the load has neither reached state
        // 4 nor timed out, so a second load is not started.
        if (!isInitialized() && !mHandler.hasMessages(100)) {
            startLoading();
        }
    }

    public void addListener(CommonCallbacks.CommonCallback listener) {
        eventNotifier.addCallback(listener);
    }

    public void removeListener(CommonCallbacks.CommonCallback listener) {
        eventNotifier.removeCallback(listener);
    }

    /**
     * After this, the next initData starts a full reload. A load still under way is left to
     * finish, and the next initData waits for it. sharedItems are left as they are.
     */
    public void reset() {
        // A pending timeout means the chain is still running; clearing state under it would lose
        // the results still to come.
        if (mHandler.hasMessages(100)) {
            return;
        }
        initState = 0;
        itemsByConversation.clear();
        conversations.clear();
    }

    /**
     * Returns a read-only view of the live list, so later loads, removals and in-place sorts show
     * through; an unknown id gives an empty list.
     */
    public List<CleanFileItem> getItemsForConversation(ConversationItem.ConversationID conversationId) {
        List<CleanFileItem> ret = itemsByConversation.get(conversationId);
        if (ret == null) {
            ret = new ArrayList<CleanFileItem>();
        }

        return Collections.unmodifiableList(ret);
    }

    /**
     * A read-only view of the live row list, not a copy.
     */
    public List<CleanConversationItem> getCleanConversations() {
        return Collections.unmodifiableList(conversations);
    }

    public Set<CleanFileItem> getSharedItems() {
        return Collections.unmodifiableSet(sharedItems);
    }

    /**
     * Collects every item whose time lies more than expireSeconds from now in either direction,
     * since the difference is taken as an absolute value. Example: with the limit of 2,592,000 s,
     * an item sent 2,600,000 s ago is expired and one sent 2,500,000 s ago is not.
     */
    public Set<CleanFileItem> getExpiredItems() {
        Set<CleanFileItem> ret = new HashSet<CleanFileItem>();
        Collection<List<CleanFileItem>> vals = itemsByConversation.values();

        // Item times are compared against this value in seconds.
        long now = System.currentTimeMillis() / 1000L;
        for (List<CleanFileItem> item1 : vals) {
            for (CleanFileItem item : item1) {
                if (Math.abs(now - item.getTime()) > expireSeconds) {
                    ret.add(item);
                }
            }
        }

        return ret;
    }

    /**
     * Sums getSize, the size found on disk, of each item; an empty set gives 0.
     */
    public static long getTotalSize(Set<CleanFileItem> items) {
        long ret = 0L;

        if (!AppUtils.isEmpty(items)) {
            for (CleanFileItem item : items) {
                ret += item.getSize();
            }
        }

        return ret;
    }

    /**
     * Deletes the stored data of the given items and returns those counted as cleared. With
     * mailOnly, mail attachment items are deleted through the mail service, whose callback only
     * logs; without it, each existing path of an item with no mail is deleted. Synchronized with
     * the three filing methods, and it sleeps 500 ms (2500 ms in debug) before returning, blocking
     * the calling thread.
     */
    public synchronized Set<CleanFileItem> clearItems(Set<CleanFileItem> items, boolean mailOnly) {
        Logger.d("StorageCleanListHelper", "clear", AppUtils.getSize(items));

        Set<CleanFileItem> ret = new HashSet<CleanFileItem>();
        if (!AppUtils.isEmpty(items)) {
            for (CleanFileItem item : items) {
                boolean clear = true;
                // A mail item counts as cleared as soon as the request is sent; the service
                // reports its result later.
                if (null != item.getMail() && mailOnly) {
                    int index = item.getAttachIndex();
                    final String path = FileDownloadEngine.getMailAttachmentPath(item.getMail(), index);
                    Logger.d("StorageCleanListHelper", "clearStorage",
                            "deleteAttachmentMails", index
                            , "attachment size", FileUtil.getFileSize(path)
                            , path);

                    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().
                            deleteAttachmentMails(item.getMail(), index, new ISuccessCallback() {
                                @Override
                                public void onResult(int errorCode) {
                                    Logger.d("StorageCleanListHelper", "clearStorage", "deleteAttachmentMails", "onResult", "errorCode", errorCode, "attachment size", FileUtil.getFileSize(path));
                                }
                            });
                } else if (null == item.getMail() && !mailOnly) {
                    // A path that does not exist is skipped; one failed delete marks the whole
                    // item as not cleared, while the remaining paths are still tried.
                    for (String path : item.getPaths()) {
                        if (FileUtil.isFileExist(path)) {
                            if (!FileUtil.deleteFile(path)) {
                                Logger.d("StorageCleanListHelper", "clearStorage",
                                        "deleteFile", false, "path", path);

                                clear = false;
                            }
                        }
                    }
                }

                if (clear) ret.add(item);
            }

            AppUtils.sleep(AppConfig.DEBUG ? 2500L : 500L);

            Logger.d("StorageCleanListHelper", "clearStorage",
                    "ret size", AppUtils.getSize(ret));
            // A non-empty input yields a read-only set; otherwise the plain empty set built above
            // is returned.
            ret =  Collections.unmodifiableSet(ret);
        }

        return ret;
    }

    /**
     * Drops every list entry equal to any given item from each conversation, then recomputes the
     * rows and tells listeners with 0 once loaded.
     */
    public void removeItems(Collection<CleanFileItem> items) {
        if (!AppUtils.isEmpty(items)) {
            Collection<ConversationItem.ConversationID> keys = itemsByConversation.keySet();
            for (ConversationItem.ConversationID key : keys) {
                List<CleanFileItem> values = itemsByConversation.get(key);
                // Removal goes through the iterator because the list being walked is edited.
                for (Iterator<CleanFileItem> it = values.iterator(); it.hasNext(); ) {
                    if (items.contains(it.next())) {
                        it.remove();
                    }
                }
            }

            // Rows whose lists became empty are dropped here.
            updateCleanConversations();

            callback(0);
        }
    }

    /**
     * Arms the 1000 × 80 ms timeout before the request, so initData sees a load in flight at once.
     * When logged out nothing is requested and only the timeout fires.
     */
    private void startLoading() {
        mHandler.sendEmptyMessageDelayed(100, 1000 * 80);

        if (AccountManager.isLoggedIn()) {
            // Cleared before the first step, so message results are filed into an empty map.
            itemsByConversation.clear();
            ConversationEngine.getConversationService().getAttachMessagesInAllConv(this);
        }
    }

    /**
     * Step two: asks for the conversations that own at least one filed item.
     */
    private void requestConversationList() {
        Collection<ConversationItem.ConversationID> keys = itemsByConversation.keySet();

        Logger.d("StorageCleanListHelper", "initMessageConversation", "keys", AppUtils.getSize(keys));

        boolean requestConversation = false;
        int size = AppUtils.getSize(keys);
        if (size > 0) {
            LocalJNI.ConversationKeyList ckList = new LocalJNI.ConversationKeyList();
            ckList.converationKeyList = new LocalJNI.ConversationKey[size];

            for (ConversationItem.ConversationID id : keys) {
                LocalJNI.ConversationKey key = new LocalJNI.ConversationKey();
                key.type = id.getConversationType();
                key.remoteId = id.getConversationRemoteId();

                // The array is filled from its end: with 3 keys, the first key goes to index 2 and
                // the last to index 0.
                ckList.converationKeyList[--size] = key;
            }

            if (AccountManager.isLoggedIn()) {
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().
                        GetConversationListByKey(ckList, this);

                requestConversation = true;
            }
        }

        // With no keys, or when logged out, no conversation result will arrive, so the step is
        // counted here to let initState still reach 4.
        if (!requestConversation) {
            initState++;
        }
    }

    /**
     * Builds one row per returned conversation, then recomputes sizes (which only takes effect
     * once loaded) and sorts the rows.
     */
    private void handleConversations(final Conversation[] conversations) {
        // This clears the conversation rows, while any mail or collection entry already added is
        // kept.
        for (Iterator<CleanConversationItem> it = this.conversations.iterator(); it.hasNext(); ) {
            CleanConversationItem old = it.next();
            if (!old.isMail() && !old.isCollection()) {
                it.remove();
            }
        }

        Logger.d("StorageCleanListHelper", "initMessageConversation",
                AppUtils.getArrayLength(conversations));

        if (!AppUtils.isEmptyArray(conversations)) {
            for (Conversation conv : conversations) {
                CleanConversationItem item = CleanConversationItem.fromConversation(conv);
                this.conversations.add(item);
            }
        }

        updateCleanConversations();
        // Sorted here too because updateCleanConversations does nothing, and so does not sort,
        // before state 4.
        Collections.sort(this.conversations);
    }

    /**
     * Runs on the executor. Each message is expanded so a forward bundle yields one item per inner
     * file, and each item with data on disk is filed under its conversation without duplicates by
     * equals.
     */
    private synchronized void handleMessages(final Message[] messages) {
        Logger.d("StorageCleanListHelper", "mMessageRunnable",
                "message", AppUtils.getArrayLength(messages));

        if (!AppUtils.isEmptyArray(messages)) {
            for (Message msg : messages) {
                List<MessageItem2> items = expandForwardMessages(MessageItem2.fromMessage(msg));
                for (MessageItem2 item : items) {
                    CleanFileItem i = new CleanFileItem(item);
                    // getSize is the size found on disk, so items whose files are absent give 0
                    // and are left out.
                    if (i.getSize() > 0) {
                        ConversationItem.ConversationID id = ConversationItem.ConversationID.fromMessageWrapper(msg);
                        List<CleanFileItem> conversationItems = itemsByConversation.get(id);
                        // The lookup uses a key from fromMessageWrapper, while a new list is
                        // stored under a key built by the ConversationID(Message) constructor.
                        if (null == conversationItems) {
                            id = new ConversationItem.ConversationID(msg);
                            conversationItems = new ArrayList<CleanFileItem>();
                            itemsByConversation.put(id, conversationItems);
                        }

                        // contains uses CleanFileItem.equals: same id plus a matching non-empty
                        // fileId or url.
                        if (!conversationItems.contains(i)) {
                            conversationItems.add(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * Built on first use with local id -1, the value isMail tests for.
     */
    public static ConversationItem.ConversationID getMailConversationId() {
        if (null == mailConversationId) {
            mailConversationId = new ConversationItem.ConversationID(0, -1L, 0L);
        }

        return mailConversationId;
    }

    /**
     * Built on first use with local id -2, the value isCollection tests for.
     */
    public static ConversationItem.ConversationID getCollectionConversationId() {
        if (null == collectionConversationId) {
            collectionConversationId = new ConversationItem.ConversationID(0, -2L, 0L);
        }

        return collectionConversationId;
    }

    /**
     * Step three: files each mail attachment with a saved file under the mail key, adds the mail
     * row, then starts step four by requesting favourites.
     */
    private synchronized void handleMails(final Mail[] mails) {
        int size = AppUtils.getArrayLength(mails);

        Logger.d("StorageCleanListHelper", "initData", "mail", size);

        for (int i = 0; i < size; i++) {
            Mail mail = mails[i];
            if ((null != mail) && (null != mail.getInfo())) {
                // fromMail is inherited from CleanFileItem and makes one MailAttachmentItem per
                // attachment.
                List<CleanFileItem> items = MailAttachmentItem.fromMail(mail);
                Logger.d("StorageCleanListHelper", "initData", "mail", "newItemList",
                        AppUtils.getSize(items));

                if (!AppUtils.isEmpty(items)) {
                    for (CleanFileItem item : items) {
                        // A MailAttachmentItem has a size only when logged in and its saved file
                        // exists.
                        if (item.getSize() > 0) {
                            List<CleanFileItem> values = itemsByConversation.get(getMailConversationId());
                            if (null == values) {
                                values = new ArrayList<CleanFileItem>();
                                itemsByConversation.put(getMailConversationId(), values);
                            }

                            if (!values.contains(item)) {
                                values.add(item);
                            }
                        }
                    }
                }
            }
        }

        // The row is added even with no items; updateCleanConversations removes rows whose lists
        // are empty.
        CleanConversationItem conv = CleanConversationItem.createMailItem();

        conversations.add(conv);
        updateCleanConversations();

        // The favourites request is made only here, after a successful mail result, and its result
        // arrives at onResult(int, boolean, byte[]).
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCollectionProtocol().
                GetFavoriteDataNextList(0, 0L, 100, this, 0x3fffffff);
    }

    /**
     * Step four: for each favourite, builds two CollectionEntity views differing only in the third
     * argument, and files the expanded message and last message under the favourites key.
     */
    private synchronized void handleCollections(final WwCollection.WWCollectionItem[] collections) {
        int size = AppUtils.getArraySize(collections);

        Logger.d("StorageCleanListHelper", "initData",
                "collections", size);

        if (size > 0) {
            for (WwCollection.WWCollectionItem item : collections) {
                for (int i = 0; i < 2; i++) {
                    CollectionEntity collItem = new CollectionEntity(item, false, i == 0);
                    // A view without a message is skipped entirely, its lastMessage included.
                    if (null != collItem.message) {
                        List<MessageItem2> messages = new ArrayList<MessageItem2>();
                        messages.addAll(expandForwardMessages(collItem.message));
                        messages.addAll(expandForwardMessages(collItem.lastMessage));

                        for (MessageItem2 msg : messages) {
                            // CollectionCleanItem ids are -2, so they never equal message items
                            // (id 0) with the same file, and such a file is not counted as shared
                            // across chat and favourites.
                            CleanFileItem cleanItem = new CollectionCleanItem(msg);
                            if (cleanItem.getSize() > 0) {
                                ConversationItem.ConversationID id = getCollectionConversationId();
                                List<CleanFileItem> list = itemsByConversation.get(id);
                                if (null == list) {
                                    list = new ArrayList<CleanFileItem>();
                                    itemsByConversation.put(getCollectionConversationId(), list);
                                }

                                if (!list.contains(cleanItem)) {
                                    list.add(cleanItem);
                                }
                            }
                        }
                    }
                }
            }
        }

        // As with mail, the row is always added and pruned later if its list is empty.
        CleanConversationItem collConv = CleanConversationItem.createCollectionItem();
        conversations.add(collConv);
        updateCleanConversations();

        Logger.d("StorageCleanListHelper", "initData", "collection", AppUtils.getMapSize(itemsByConversation));
    }

    /**
     * Re-resolves each item's sender name after a conversation list update; mail items keep theirs
     * because MailAttachmentItem overrides refreshSenderName with an empty body. Any throwable is
     * logged and the rest of the walk is abandoned.
     */
    private void refreshSenderNames() {
        try {
            Set<ConversationItem.ConversationID> keys = itemsByConversation.keySet();
            for (ConversationItem.ConversationID key : keys) {
                List<CleanFileItem> values = itemsByConversation.get(key);
                for (CleanFileItem item : values) {
                    item.refreshSenderName();
                }
            }
        } catch (Throwable tr) {
            Logger.w("StorageCleanListHelper", "updateSenderName ", tr);
        }
    }

    /**
     * Recomputes each row from itemsByConversation, but only once loaded. A row gets the sum of
     * its item sizes, its latest item time and a formatted size; rows with no items or a zero
     * total are removed, and items already met in an earlier row go into sharedItems. Example: row
     * A holds files of 3 and 5 bytes, row B a file equal to A's 5-byte one; A gets 8, B gets 5 and
     * that file is shared.
     */
    private void updateCleanConversations() {
        if (isInitialized()) {
            Iterator<CleanConversationItem> it = conversations.iterator();

            sharedItems.clear();

            Set<CleanFileItem> tmp = new HashSet<CleanFileItem>();

            for (; it.hasNext(); ) {
                CleanConversationItem convItem = it.next();

                // Mail and favourites rows map to the fixed pseudo ids; other rows use their own
                // conversation id.
                ConversationItem.ConversationID key;
                if (convItem.isMail()) {
                    key = getMailConversationId();
                } else if (convItem.isCollection()) {
                    key = getCollectionConversationId();
                } else {
                    key = convItem.getConversationId();
                }

                Logger.d("StorageCleanListHelper", "updateCleanConversation", "key", key);

                List<CleanFileItem> items = itemsByConversation.get(key);
                int size = AppUtils.getSize(items);

                if (size > 0) {
                    long lastActiveTime = 0L;
                    long storageSize = 0L;

                    for (CleanFileItem item : items) {
                        // tmp is a hash set, but with the constant hashCode its contains check
                        // reduces to CleanFileItem.equals against every item seen so far.
                        if (tmp.contains(item)) {
                            sharedItems.add(item);
                        }
                        tmp.add(item);

                        lastActiveTime = Math.max(lastActiveTime, item.getTime());
                        storageSize += item.getSize();
                    }

                    // Sorts the live list in place in CleanFileItem.compareTo order, which the
                    // getItemsForConversation views then show.
                    Collections.sort(items);

                    convItem.setLastActiveTime(lastActiveTime);

                    if (storageSize > 0) {
                        convItem.setSize(storageSize);
                        convItem.setStorageSizeDesc(FileUtil.formatSizeAuto(storageSize));

                    } else {
                        // Drops the row through the iterator that walks conversations.
                        it.remove();
                    }
                } else {
                    it.remove();
                }
            }

            Collections.sort(conversations);

            Logger.d("StorageCleanListHelper", "updateCleanConversation", AppUtils.getSize(conversations));
        }
    }

    /**
     * Event 100 carries count as its first argument; the timeout passes 1 and results pass their
     * error code.
     */
    private void notifyListeners(int count) {
        eventNotifier.dispatch(100, count, 0, null, null);
    }

    /**
     * Listeners hear nothing through here until initState reaches 4.
     */
    private void callback(int count) {
        if (isInitialized())
            notifyListeners(count);
    }

    /**
     * Turns a forward bundle (content type 4) into one item per inner video, voice or file entry,
     * and returns any other item on its own; null gives an empty list.
     */
    private static List<MessageItem2> expandForwardMessages(MessageItem2 item) {
        List<MessageItem2> ret = new ArrayList();
        if (null != item) {
            switch (item.getContentType()) {
                case 4:
                    WwRichmessage.ForwardMessages fm = item.getForwardMessages();
                    if (null != fm) {
                        for (WwRichmessage.ForwardMessage fmm : fm.messages) {
                            Message msg = Message.NewMessage();
                            WwMessage.Message m = new WwMessage.Message();

                            if (MessageItem.isVideoType(fmm.contenttype)) {
                                m.content = MessageNano.toByteArray(fmm.getExtension(WwRichmessage.vIDEOMESSAGE));
                            } else if (MessageItem.isVoiceType(fmm.contenttype)) {
                                // Voice entries take the same file extension as file entries.
                                m.content = MessageNano.toByteArray(fmm.getExtension(WwRichmessage.fILEMESSAGE));
                            } else if (MessageItem.isFileType(fmm.contenttype)) {
                                m.content = MessageNano.toByteArray(fmm.getExtension(WwRichmessage.fILEMESSAGE));
                            }

                            // Only entries whose content received bytes are kept; other content
                            // types leave it unset.
                            if (AppUtils.getLength(m.content) > 0) {
                                // The rebuilt message takes its conversation, sender and send time
                                // from the outer bundle, not from the inner entry.
                                m.convType = item.getConversationType();
                                m.conversationId = item.getConversationId();
                                m.contentType = fmm.contenttype;
                                m.sender = item.getSenderId();
                                // The send time is narrowed to int here.
                                m.sendTime = (int) item.getSendTime();

                                msg.setInfo(m);
                                ret.add(MessageItem2.fromMessage(msg));
                            }
                        }
                    }
                    break;

                default:
                    ret.add(item);
                    break;
            }
        }

        return ret;
    }

    /**
     * True at exactly 4 finished steps; a count past 4 reads as not loaded.
     */
    private boolean isInitialized() {
        return 4 == initState;
    }

    /**
     * Returns null when the bytes can't be parsed, after logging the failure.
     */
    private static WwCollection.WWCollectionItem[] parseCollectionItems(byte[] data) {
        WwCollection.WWCollectionItem[] ret = null;

        com.tencent.wework.foundation.model.pb.WwCollection.WWCollectionItemList items = null;
        try {
            items = WwCollection.WWCollectionItemList.parseFrom(data);
            ret = items.collectionItemList;
        } catch (Throwable tr) {
            Logger.w("StorageCleanListHelper", "genCollectionItem", tr);
        }

        return ret;
    }

    /**
     * Main-thread dispatch for the two handler messages; any other what returns false.
     */
    @Override
    public boolean handleMessage(android.os.Message msg) {
        boolean ret = true;

        Logger.d("StorageCleanListHelper", "handleMessage", msg.what);
        switch (msg.what) {
            // The load timeout: it fires only if no result brought the load to state 4, and tells
            // listeners with count 1 without checking isInitialized.
            case 100:
                notifyListeners(1);
                break;

            // Sent by messageTask once messages are filed. Requests conversations and mail
            // attachments; their results may arrive in either order.
            case 101:
                requestConversationList();
                callback(0);

                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().getAllAttachmentMails(this);
                break;

            default:
                ret = false;
                break;
        }

        return ret;
    }

    @Override
    public void onTPFEvent(String topic, int code, int arg1, int arg2, Object data) {
        if (TextUtils.equals(topic, "event_topic_conversation_list_updata")) {
            switch (code) {
                case 100:
                    Logger.d("StorageCleanListHelper", "onTPFEvent", "EVENT_MESSAGE_CODE_CONVERSATION_LIST_UPDATA");
                    refreshSenderNames();
                    callback(0);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Step one's result. Like each of the four results, it counts its step first, even on error;
     * the result that brings the count to 4 cancels the timeout.
     */
    @Override
    public void onResult(int errorCode, Message[] messages) {
        initState++;
        if (mHandler.hasMessages(100) && isInitialized()) {
            mHandler.removeMessages(100);
        }

        Logger.d("StorageCleanListHelper", "onResult", "errorCode", errorCode, "mInitialized", initState,
                "messages", AppUtils.getArrayLength(messages));
        switch (errorCode) {
            case 0:
                this.messages = messages;
                // On error the chain stops here, because 101 is only sent by messageTask.
                ThreadPools.COMMON_EXECUTOR.execute(messageTask);
                break;

            default:
                callback(errorCode);
                break;
        }
    }

    /**
     * Step three's result; handleMails runs only on success, and it alone starts step four.
     */
    @Override
    public void onResult(int errorCode, Mail[] mails) {
        initState++;
        if (mHandler.hasMessages(100) && isInitialized()) {
            mHandler.removeMessages(100);
        }

        Logger.d("StorageCleanListHelper", "onResult", "errorCode", errorCode, "mInitialized", initState,
                "mails", AppUtils.getArrayLength(mails));
        switch (errorCode) {
            case 0:
                handleMails(mails);
                break;

            default:
                break;
        }

        // Sent on success and error alike; it has effect only once loaded.
        callback(errorCode);
    }

    /**
     * Step two's result; handleConversations keeps the mail and favourites rows that may already
     * have been added.
     */
    @Override
    public void onResult(int errorCode, Conversation[] conversations) {
        initState++;
        Logger.d("StorageCleanListHelper", "onResult", "errorCode", errorCode, "mInitialized", initState,
                "conversations", AppUtils.getArrayLength(conversations));

        if (mHandler.hasMessages(100) && isInitialized()) {
            mHandler.removeMessages(100);
        }

        switch (errorCode) {
            case 0:
                handleConversations(conversations);
                break;

            default:
                break;
        }

        callback(errorCode);
    }

    @Override
    public void onResult(int errorCode, boolean isEnd, byte[] data) {
        // isEnd is only logged; this result counts as step four either way.
        initState++;
        Logger.d("StorageCleanListHelper", "onResult", "errorCode", errorCode, "isEnd", isEnd, "mInitialized", initState,
                "collections", AppUtils.getLength(data));

        if (mHandler.hasMessages(100) && isInitialized()) {
            mHandler.removeMessages(100);
        }

        switch (errorCode) {
            case 0:
                handleCollections(parseCollectionItems(data));
                break;

            default:
                break;
        }

        callback(errorCode);
    }

    /**
     * Common id for rows and file items; CleanConversationItem.equals compares through it.
     */
    public interface Identifiable {
        long getItemId();
    }

    /**
     * One deletable file or set of files, built from a message item. Equality is the same id plus
     * a matching non-empty fileId or url; ordering is by size.
     */
    public static class CleanFileItem implements Identifiable, Comparable {
        protected long mId = 0L;
        protected String fileId;
        protected String authorName;

        private long senderId = 0L;
        protected String senderName;
        private String mUrl;

        protected String mTitle;
        protected String extraInfo;

        /**
         * Bytes found on disk across paths, while rawSize keeps the size the message declares.
         */
        protected long mFileSize;
        protected long attachSize;

        protected String sizeDesc;
        protected int mIconResId = 0;

        private long rawSize = 0L;
        private byte[] payload;

        private byte[] previewData;
        private byte[] thumbData;
        private byte[] coverData;

        /**
         * Every local path that may hold this item's data; a HashSet, so its order is not fixed.
         */
        private Set<String> paths = new HashSet<String>();
        /**
         * Send time for message items, mail date for mail attachments; getExpiredItems compares it
         * in seconds.
         */
        protected long time = 0L;

        protected int messageType = 0;

        public CleanFileItem() {
            super();
        }

        /**
         * Message items keep id 0, which sets them apart from mail (-1) and favourites (-2) items
         * under equals.
         */
        public CleanFileItem(MessageItem2 item) {
            mId = 0L;
            populate(item);
        }

        @Override
        public long getItemId() {
            return mId;
        }

        public long getSize() {
            return mFileSize;
        }

        public long getAttachSize() {
            return attachSize;
        }

        public int getIconResId() {
            return mIconResId;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getSenderName() {
            return senderName;
        }

        public String getSizeDesc() {
            return sizeDesc;
        }

        public long getTime() {
            return time;
        }

        public byte[] getPreviewData() {
            return previewData;
        }

        public byte[] getThumbData() {
            return thumbData;
        }

        public byte[] getCoverData() {
            return coverData;
        }

        public String getAuthorName() {
            return authorName;
        }

        public byte[] getPayload() {
            return payload;
        }

        public String getFileId() {
            return fileId;
        }

        /**
         * Any one path, since the set has no fixed order.
         */
        public String getContentPath() {
            Object ret = AppUtils.getFirst(paths);

            return StringUtils2.toStringSafe((CharSequence) ret);
        }

        public Collection<String> getPaths() {
            return paths;
        }

        public int getMessageType() {
            return messageType;
        }

        public void refreshSenderName() {
            senderName = ConversationEngine.getConversationNameOrFallback(senderId, 0L);
        }

        public String getUrl() {
            return mUrl;
        }

        public long getRawSize() {
            return rawSize;
        }

        /**
         * Defaults for non-mail items; clearItems tells mail items apart by a non-null getMail.
         */
        public int getAttachIndex() {
            return -1;
        }

        public Mail getMail() {
            return null;
        }

        /**
         * Makes one MailAttachmentItem per attachment, sizes not yet filtered; a null mail or info
         * gives an empty list.
         */
        public static List<CleanFileItem> fromMail(final Mail mail) {
            List<CleanFileItem> items = new ArrayList<CleanFileItem>();
            if ((null != mail) && (null != mail.getInfo())) {
                WwMail.MailAttachment[] attachments = mail.getInfo().attachList;
                if (!AppUtils.isEmptyArray(attachments)) {
                    for (int i = 0; i < attachments.length; i++) {
                        CleanFileItem item = new MailAttachmentItem(i, mail);
                        items.add(item);
                    }
                }
            }

            return items;
        }

        /**
         * Fills fields by content kind: file content gives the default download path, the second
         * branch every image-cache path for fileId and url, video the extra id, image-cache paths
         * for the url and the default video download path. The size is then the on-disk total of
         * these paths.
         */
        protected void populate(MessageItem2 item) {
            // Cleared first so a repeat call doesn't add to old paths.
            paths.clear();
            if (item.hasFileContent()) {
                mIconResId = item.getDisplayType();
                fileId = item.getFileId();
                mTitle = StringUtils2.toStringSafe(item.getContent());

                paths.add(FileDownloadEngine.getDefaultDownloadFilePath(fileId, mTitle));

                // In the file branch, only content type 15 keeps the extra data as payload.
                if (15 == item.getContentType()) {
                    payload = item.getExtraData();

                }

                previewData = item.getKeyB();
                thumbData = item.getKeyC();
                coverData = item.getKeyA();
            } else if (item.hasVoiceContent()) {
                mUrl = item.getUrl();
                fileId = item.getFileId();
                paths.addAll(ImageCacheEngine.getInstance().getAllImagePaths(fileId, !AppUtils.isHttpUrl(fileId)));
                paths.addAll(ImageCacheEngine.getInstance().getAllImagePaths(mUrl, !AppUtils.isHttpUrl(mUrl)));

                mTitle = StringUtils2.toStringSafe(item.getContent());
                payload = item.getExtraData();

                previewData = item.getKeyB();
                thumbData = item.getKeyC();
                coverData = item.getKeyA();
            } else if (item.hasVideoContent()) {

                // Content types 17 and 23 keep extra data; any other video gets an empty payload.
                if ((17 == item.getContentType())
                        || (23 == item.getContentType())) {
                    payload = item.getExtraData();
                } else {
                    payload = new byte[0];
                }

                // Type 23 with a fileId uses it as the url; otherwise getUrl2 supplies it.
                if ((23 == item.getContentType()) && !TextUtils.isEmpty(item.getFileId())) {
                    mUrl = item.getFileId();
                } else {
                    mUrl = item.getUrl2();
                }

                fileId = item.getFileId();
                paths.add(item.getExtraIdSafe());
                paths.addAll(ImageCacheEngine.getInstance().getAllImagePaths(mUrl, !AppUtils.isHttpUrl(mUrl)));

                paths.add(FileDownloadEngine.getDefaultDownloadFilePath(fileId, MessageItem2.getVideoFileName(fileId)));

                mTitle = StringUtils2.toStringSafe(item.getContent());

                previewData = item.getKeyB();
                thumbData = item.getKeyC();
                coverData = item.getKeyA();
            }

            authorName = item.getFileNameRaw();
            extraInfo = item.getFileExtRaw();
            rawSize = item.getFileSize();
            attachSize = item.getFileSize2();

            // 更新真实大小
            mFileSize = 0L;
            // Example: paths holding 300 and 700 bytes give mFileSize 1000, then formatted into
            // sizeDesc.
            for (String path : paths) {
                mFileSize += FileUtil.getFileSize(path);
            }

            sizeDesc = FileUtil.formatSizeAuto(mFileSize);
            messageType = item.getContentType();

            senderId = item.getSenderId();
            time = item.getSendTime();
            // Passes the conversation id as second argument, whereas refreshSenderName later
            // passes 0.
            senderName = ConversationEngine.getConversationNameOrFallback(senderId, item.getConversationId());

            Logger.trace("StorageCleanListHelper", "build",
                    toString());
        }

        /**
         * A constant keeps hashCode consistent with equals, which can match on either fileId or
         * url; hash sets therefore compare every item by equals.
         */
        @Override
        public int hashCode() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            boolean ret = false;

            if (o instanceof CleanFileItem) {
                CleanFileItem item = (CleanFileItem) o;
                // Example: two items with id 0 and the same non-empty fileId are equal even if
                // their urls differ; items with ids 0 and -2 never are.
                ret = (getItemId() == item.getItemId())
                        && ((!TextUtils.isEmpty(getFileId()) && TextUtils.equals(getFileId(), item.getFileId()))
                        || (!TextUtils.isEmpty(getUrl()) && TextUtils.equals(getUrl(), item.getUrl())));
            } else {
                ret = super.equals(o);
            }

            return ret;
        }

        @Override
        public int compareTo(Object o) {
            int ret = 0;

            if (o instanceof CleanFileItem) {
                CleanFileItem item = (CleanFileItem) o;
                // Arguments are passed as (other, this), so the order is the reverse of
                // AppUtils.compare on (this, other); non-items compare as 0.
                ret = AppUtils.compare(item.getSize(), getSize());
            }

            return ret;
        }

        @Override
        public String toString() {
            return StringUtils2.toPipeString("mTitle", mTitle, "mFileSize", mFileSize,
                    "mFileSize", mFileSize, "mContentID", fileId, "mContentPath", paths);
        }
    }

    /**
     * File item for one attachment of a mail, id -1, sized from the mail service's save path
     * instead of from a message.
     */
    public static class MailAttachmentItem extends CleanFileItem {
        private Mail mail = null;
        private int attachIndex = 0;

        public MailAttachmentItem(int index, Mail mail) {
            super();

            mId = -1L;
            bindMail(index, mail);
        }

        /**
         * Gives 0 when logged out, and otherwise the size of the file at the service's save path.
         */
        private long getAttachmentSize(final WwMail.MailAttachment attach) {
            long ret = 0L;

            if (AccountManager.isLoggedIn()) {
                String path = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().
                        GetMailService().GetMailAttachmentSavePath(attach);
                ret = FileUtil.getFileSize(path);
            }

            return ret;
        }

        /**
         * Fills nothing when the mail, its info or its attachment list is missing; index must be a
         * valid attachment index, else the array access throws.
         */
        private void bindMail(int index, Mail mail) {
            if ((null != mail) && (null != mail.getInfo()) && !AppUtils.isEmptyArray(mail.getInfo().attachList)) {
                WwMail.Mail info = mail.getInfo();
                WwMail.MailAttachment attach = info.attachList[index];

                this.attachIndex = index;
                this.mail = mail;
                if (null != attach) {
                    fileId = String.valueOf(attach.localId);
                }
                time = info.date;

                if (null != info.from) {
                    senderName = StringUtils2.bytesToStringSafe(info.from.name);
                }

                // Falls back to the sender address when the name is blank; getEmailAccount is then
                // applied to whichever value was chosen.
                if (StringUtils2.isWhitespaceOnly(senderName) && (null != info.from)) {
                    senderName = AppUtils.getEmailAccount(StringUtils2.bytesToStringSafe(info.from.address));
                }

                senderName = AppUtils.getEmailAccount(senderName);
                if (null != attach) {
                    mFileSize = getAttachmentSize(attach);
                    attachSize = mFileSize;
                }

                sizeDesc = FileUtil.formatSizeAuto(mFileSize);
                if (null != attach) {
                    mTitle = StringUtils2.bytesToStringSafe(attach.name);
                }

                // Fixed type 8 for mail attachments, with the icon chosen from the file name.
                messageType = 8;
                mIconResId = WeworkUtil.getFileTypeIcon(mTitle);
            }
        }

        @Override
        public int getAttachIndex() {
            return attachIndex;
        }

        @Override
        public Mail getMail() {
            return mail;
        }

        /**
         * Empty so names taken from mail headers survive refreshSenderNames.
         */
        @Override
        public void refreshSenderName() {

        }
    }

    /**
     * Favourites file item; id -2 keeps it unequal to message items (id 0) and mail items (id -1)
     * with the same fileId.
     */
    public static class CollectionCleanItem extends CleanFileItem {
        public CollectionCleanItem(MessageItem2 item) {
            super();

            mId = -2L;
            populate(item);
        }
    }

    /**
     * Row for one conversation, or for the mail or favourites pseudo-conversation, carrying the
     * total size and latest time of its files.
     */
    public static class CleanConversationItem extends ConversationItem implements Identifiable, Comparable {
        private long mId = 0L;
        private int mIconResId = 0;
        private String storageSizeDesc = null;
        private long mSize = 0L;

        private String conversationName = null;
        private long lastActiveTime = 0L;

        public CleanConversationItem() {
            super();

            // Ids come from the shared idCounter, so rows differ from each other under equals.
            mId = idCounter++;
        }

        public CleanConversationItem(Conversation conv) {
            super(conv);

            mId = idCounter++;
        }

        /** The conversation the row stands for, when it is no real conversation (mail, favourites). */
        public void setLocalId(long localId) {
            getConversationId().setConversationLocalId(localId);
        }

        /**
         * update fills the row from the conversation, and the icon is its default avatar.
         */
        public static CleanConversationItem fromConversation(final Conversation conversation) {
            CleanConversationItem ret = new CleanConversationItem(conversation);

            ret.update(conversation);
            ret.setIconResId(ret.getDefaultAvatarRes());

            return ret;
        }

        public static CleanConversationItem createMailItem() {
            CleanConversationItem ret = new CleanConversationItem();

            ret.setConversationName(AppUtils.getString(R.string.conversation_name_mail));
            ret.setIconResId(R.drawable.app_avatar_mail);
            // Takes local id -1 from the mail key, the value isMail tests for.
            ret.setLocalId(getMailConversationId().getConversationLocalId());

            return ret;
        }

        public static CleanConversationItem createCollectionItem() {
            CleanConversationItem ret = new CleanConversationItem();

            ret.setConversationName(AppUtils.getString(R.string.setting_my_favorite));
            ret.setIconResId(R.drawable.item_icon_collection);
            // Takes local id -2 from the favourites key, the value isCollection tests for.
            ret.setLocalId(getCollectionConversationId().getConversationLocalId());

            return ret;
        }

        public int getIconResId() {
            return mIconResId;
        }

        public boolean isMail() {
            return (-1L == getLocalId());
        }

        public boolean isCollection() {
            return (-2L == getLocalId());
        }

        @Override
        public long getItemId() {
            return mId;
        }

        public long getSize() {
            return mSize;
        }

        public void setSize(final long size) {
            mSize = size;
        }

        public String getStorageSizeDesc() {
            return storageSizeDesc;
        }

        /**
         * The name set for mail and favourites rows wins; real conversations fall back to the
         * superclass name.
         */
        @Override
        public String getName() {
            String ret = TextUtils.isEmpty(conversationName) ? super.getName() : conversationName;

            return ret;
        }

        public void setIconResId(int iconResId) {
            this.mIconResId = iconResId;
        }

        public void setStorageSizeDesc(String storageSizeDesc) {
            this.storageSizeDesc = storageSizeDesc;
        }

        public void setConversationName(String conversationName) {
            this.conversationName = conversationName;
        }

        /**
         * Latest file time set by updateCleanConversations, not the conversation's own activity.
         */
        @Override
        public long getSortTime() {
            return lastActiveTime;
        }

        public void setLastActiveTime(long lastActiveTime) {
            this.lastActiveTime = lastActiveTime;
        }

        /**
         * Same reversed argument order as CleanFileItem.compareTo, applied to total size.
         */
        @Override
        public int compareTo(Object o) {
            int ret = 0;

            if (o instanceof CleanConversationItem) {
                ret = AppUtils.compare(((CleanConversationItem) o).getSize(), getSize());
            }

            return ret;
        }

        /**
         * Rows are equal when their ids match.
         */
        @Override
        public boolean equals(Object o) {
            return ((o instanceof Identifiable) ? (getItemId() == ((Identifiable) o).getItemId()) : super.equals(o));
        }

        @Override
        public String toString() {
            return StringUtils2.toPipeString("mConvName", conversationName,
                    "mSize", mSize, "mStorageSizeDesc", storageSizeDesc, super.toString());
        }
    }
}
