/*
 * Runs searches over users, departments, conversations, messages, apps and mails for one listener,
 * one search at a time. A public entry point stores the lowercased key and a mode number, clears
 * the result lists and posts a delayed message to the handler. dispatchSearch then picks the
 * service calls for that mode. Each service callback carries the key and mode it was issued with,
 * and isCurrentSearch drops results from any earlier search. Paged user and department results are
 * drained one page per handler message into shared lists. notifyIfFinished hands those lists to
 * the listener once the bits in finishedMask match expectedMask.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprise.mail.model.MailAuthHelper;
import com.tencent.wework.foundation.callback.IConversationListCallback;
import com.tencent.wework.foundation.callback.IGetMailListCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ISearchConversationCallback;
import com.tencent.wework.foundation.callback.ISearchDepartmentCallback;
import com.tencent.wework.foundation.callback.ISearchMessageCallback;
import com.tencent.wework.foundation.callback.ISearchUserCallback;
import com.tencent.wework.foundation.callback.ISearchUserCallback2;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.search.HighlightInfo;
import com.tencent.wework.foundation.logic.search.PageIterator;
import com.tencent.wework.foundation.logic.search.SearchConversationResult;
import com.tencent.wework.foundation.logic.search.SearchDepartmentResult;
import com.tencent.wework.foundation.logic.search.SearchMessageResult;
import com.tencent.wework.foundation.logic.search.SearchUserResult;
import com.tencent.wework.foundation.logic.search.SearchedConversationUsers;
import com.tencent.wework.foundation.logic.search.SearchedDepartment;
import com.tencent.wework.foundation.logic.search.SearchedMessage;
import com.tencent.wework.foundation.logic.search.SearchedUser;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * 搜索功能控制类
 */
public class SearchManager {

    public boolean searchAllMail = true; // 为 true 时按全局搜索上报统计，否则按邮件搜索上报

    /**
     * Receives three blocks on each notify: users followed by departments, the pinned block
     * (conversations, apps and fixed-id users), and message results. Mail results are not passed
     * here; callers read them through getMailItems.
     */
    public interface SearchResultListener {
        // user 列表可能为 null,表示该块数据未更新
        public void onSearchResult(List<ContactItem> user, List<ContactItem> top, List<ContactItem> msg);
    }

    /**
     * Forwards messages to its SearchManager through a weak reference, so queued page and notify
     * messages do not keep the manager reachable. Once the manager has been collected, messages
     * are dropped.
     */
    final static class SearchHandler extends Handler {

        private WeakReference<SearchManager> managerRef = null;

        /**
         * Handler's no-argument constructor binds to the calling thread's Looper, so the manager
         * must be created on a thread that has one. Every handler-driven step then runs on that
         * thread.
         */
        public SearchHandler(SearchManager manager) {
            managerRef = new WeakReference<SearchManager>(manager);
        }

        public void handleMessage(android.os.Message msg) {
            SearchManager manager = managerRef.get();
            if (manager != null)
                manager.handleMessage(msg);
        };
    }

    /**
     * Returning true drops the conversation from conversation-search and collected-conversation
     * results. Message results do not consult the filter.
     */
    public interface ConversationFilter {
        public boolean isFiltered(ConversationItem conversationItem);
    }

    private static final String LOG_TAG = "searchHelper";

    private ConversationFilter conversationFilter;

    /**
     * Lowercased copy of the key. Every callback compares its captured key against this value,
     * ignoring case.
     */
    private String searchKey = null;
    /**
     * The key as the caller passed it, before lowercasing. The mobile-number search uses this
     * form.
     */
    private String originalKey = null;
    /**
     * Mode number that dispatchSearch switches on. The starting value 100 selects the member
     * search in targetConversation.
     */
    private int searchMode = 100;
    /**
     * Conversation searched by modes 100, 105, 108 and 109. While it is null, those modes start no
     * request and the listener is not called.
     */
    private Conversation targetConversation = null;
    /**
     * Group used by mode 115 to filter external contacts. searchInGroup sets it after the state
     * reset.
     */
    private long groupId = 0L;
    /**
     * Set when the last user page has been handled. From then on, department pages are copied
     * straight into userItems.
     */
    private boolean userSearchFinished = false;
    private boolean deptSearchFinished = false;
    /**
     * Bit 0 is conversations, bit 1 users and bit 2 messages. A search notifies only when
     * finishedMask equals expectedMask. Example: mode 102 expects 7 and stays silent until all
     * three callbacks have set their bits.
     */
    private int finishedMask = 0;
    private int expectedMask = 0;
    /**
     * Last error code and message from a user-search callback (modes 102, 103, 104, 119 and the
     * default). Other callbacks leave them unchanged.
     */
    private int errorCode = 0;
    private String errorMessage = "";

    private SearchResultListener resultListener = null;

    /**
     * Users in page order, followed by departments once the user search ends. Passed to the
     * listener as the first block.
     */
    private List<ContactItem> userItems = new ArrayList<ContactItem>(100);
    /**
     * Pinned block: conversations, apps, collected conversations and users with the fixed ids.
     */
    private List<ContactItem> pinnedItems = new ArrayList<ContactItem>(100);
    /**
     * Message results. There is one item per conversation, or one per message in mode 105.
     */
    private List<ContactItem> messageItems = new ArrayList<ContactItem>(100);
    /**
     * Staging list for department pages until the user search finishes. It is never passed to the
     * listener directly.
     */
    private List<ContactItem> departmentItems = new ArrayList<ContactItem>(100);
    /**
     * Replaced with a new list by each mail result. Callers read it through getMailItems.
     */
    private List<ContactItem> mailItems = new ArrayList<ContactItem>(100);

    /**
     * Carries the dispatch, page and notify messages. resetSearchState removes pending dispatch
     * and page messages but not SEARCH_NOTIFY.
     */
    private SearchHandler handler = new SearchHandler(this);

    /**
     * SEARCH_DEPARTMENT starts dispatchSearch for every mode. The two page codes carry a
     * PageIterator in obj, and SEARCH_NOTIFY calls notifyIfFinished.
     */
    private final static int USER_PAGE = 1001;
    private final static int SEARCH_NOTIFY = 1002;
    private final static int SEARCH_DEPARTMENT = 1000;
    private final static int DEPARTMENT_PAGE = 1003;

    /**
     * Milliseconds a new search waits before dispatching. Each new search removes the pending
     * dispatch message, so several keys typed within 300 ms run only the last one.
     */
    private final static int DISPATCH_DELAY = 300;
    /**
     * Delay before SEARCH_NOTIFY. Each finishing step removes the pending notify first, so finish
     * events within 150 ms collapse into one notify.
     */
    private final static int NOTIFY_DELAY = 150;

    /**
     * The listener may be null; results are then only kept in the lists.
     */
    public SearchManager(SearchResultListener listener) {
        resultListener = listener;
    }

    /**
     * arg1 and arg2 are only set by searchWithOptions. Searches started by searchInConversation or
     * searchInGroup therefore arrive with both flags false.
     */
    private void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case SEARCH_DEPARTMENT:
                dispatchSearch(msg.arg1 > 0, msg.arg2 > 0);
                break;
            case USER_PAGE:
                handleUserPageMessage(msg.obj);
                break;
            case DEPARTMENT_PAGE:
                handleDepartmentPageMessage(msg.obj);
                break;
            case SEARCH_NOTIFY:
                notifyIfFinished();
                break;
            default:
                break;
        }
    }

    /**
     * topResultAvailable selects the app search API in mode 102, and clearFirst is passed to modes
     * 110 and 111. Mode 104 and any mode not listed run searchUsersAndConversations.
     */
    private void dispatchSearch(boolean topResultAvailable, boolean clearFirst) {
        switch (searchMode) {
            case 100:
                searchMembersInConversation();
                break;
            case 101:
                searchConversationsAndDeptUsers();
                break;
            case 102:
                searchAll(topResultAvailable);
                break;
            case 103:
                searchUsersAndDepartments();
                break;
            case 104:
                searchUsersAndConversations();
                break;
            case 105:
                searchMessagesInConversation();
                break;
            case 106:
                // Mode 106 starts no search, so no further notify follows the dispatch.
                doNothing();
                break;
            case 107:
                searchMails();
                break;
            case 108:
                searchForbiddenMembers(true);
                break;
            case 109:
                searchForbiddenMembers(false);
                break;
            case 110:
                searchCollectedConversations(clearFirst);
                break;
            case 111:
                searchExternalContacts(clearFirst);
                break;
            case 113:
                searchWechatFriends();
                break;
            case 115:
                searchGroupContacts();
                break;
            case 119:
                searchConversationsAndDepartments();
                break;
            default:
                searchUsersAndConversations();
                break;
        }
    }

    private void doNothing() {
        // 该模式不执行搜索
    }

    /**
     * The cast is unchecked. The element type relies on USER_PAGE carrying only user iterators,
     * which is what handleUserPageInConversation posts.
     */
    private void handleUserPageMessage(Object obj) {
        if (obj == null)
            return;
        if (obj instanceof PageIterator)
            handleUserPage((PageIterator<SearchedUser>) obj);
    }

    private void handleDepartmentPageMessage(Object obj) {
        if (obj == null)
            return;
        if (obj instanceof PageIterator)
            handleDepartmentPage((PageIterator<SearchedDepartment>) obj);
    }

    /**
     * Always drops null users. Outside mode 102 it also drops the user with the fixed id; in mode
     * 102 that user goes to the pinned block instead. In mode 103 it drops users whose attr has
     * flag 4, as AppContext.hasAnyFlag reports.
     */
    private boolean isExcludedUser(SearchedUser su) {
        if (su == null || su.getUser() == null)
            return true;
        if (searchMode != 102 && su.getUser().getInfo().remoteId == 1688852792312821L)
            return true;
        if (searchMode == 103 && AppContext.hasAnyFlag(su.getUser().getInfo().attr, 4L))
            return true;

        return false;
    }

    /**
     * Handles one page of departments and schedules the next page 100 ms later through a
     * DEPARTMENT_PAGE message, so a long result is spread over several handler turns. Each
     * department becomes a type 2 item holding its SearchedDepartment. When no page remains,
     * deptSearchFinished is set and a notify is scheduled.
     */
    private void handleDepartmentPage(PageIterator<SearchedDepartment> di) {
        if (di == null)
            return;

        int deptLength = 0;

        if (di.hasNext()) {
            SearchedDepartment[] dp = di.nextPage();
            deptLength = dp.length;
            // Index where this page starts, so that only this page's items are copied to userItems
            // below. Example: with 5 departments already staged and a page of 3, subList(5, 8)
            // copies items 5 to 7.
            int pageStart = departmentItems.size();

            for (SearchedDepartment d : dp) {
                Department Department = d.getDepartment();
                if (Department == null)
                    continue;

                ContactItem ci = new ContactItem(2, Department, true);
                ci.setParams(5, new SearchedDepartment[] { d });
                departmentItems.add(ci);
            }

            // Departments are listed after users. If the user search has already finished, this
            // page's departments are appended here. Otherwise the end of the user search appends
            // the ones found so far.
            if (userSearchFinished) {
                userItems.addAll(departmentItems.subList(pageStart, departmentItems.size()));
                notifyIfFinished();
            }
        }

        Logger2.debug(LOG_TAG, "searchAllUsersAndDepartment handleSearchDeptChainResut end mSearchKey: ", searchKey, " mGetUserFinished: ", userSearchFinished, " deptLength: ",
                deptLength);

        // Checked again because nextPage has advanced the iterator.
        if (di.hasNext()) {
            android.os.Message dpmsg = handler.obtainMessage(DEPARTMENT_PAGE, di);
            handler.sendMessageDelayed(dpmsg, 100);
        } else {
            deptSearchFinished = true;

            handler.removeMessages(SEARCH_NOTIFY);
            handler.sendEmptyMessageDelayed(SEARCH_NOTIFY, NOTIFY_DELAY);
        }
    }

    /**
     * Handles every user page after the first, posted as USER_PAGE, with no parent conversation.
     */
    private void handleUserPage(PageIterator<SearchedUser> ui) {
        handleUserPageInConversation(ui, null);
    }

    /**
     * Each non-excluded user on the page becomes a type 1 item, tagged with the parent
     * conversation's id when there is a parent item. The listener is offered the partial list
     * right away. Later pages follow 100 ms apart. After the last page, the staged departments are
     * appended and a notify is scheduled.
     */
    private void handleUserPageInConversation(PageIterator<SearchedUser> ui, Conversation parent) {
        if (ui == null)
            return;

        if (ui.hasNext()) {
            // parentItem may be null, and items built from this page then carry no conversation
            // id.
            ConversationItem parentItem = ConversationEngine.getInstance().getOrCreateItem(parent);
            SearchedUser[] users = ui.nextPage();
            Logger2.debug(LOG_TAG, "searchAllUsersAndDepartment handleNextPageUser end mSearchKey: ", searchKey, " users length: ", users.length);

            for (SearchedUser u : users) {
                if (isExcludedUser(u))
                    continue;
                ContactItem ci = new ContactItem(1, u.getUser(), true);
                ci.setParams(1, new SearchedUser[] { u });
                if (parentItem != null)
                    ci.setConversationId(parentItem.getConversationId());
                // Reachable only in mode 102, because isExcludedUser drops this id in every other
                // mode. The user then goes to the pinned block, not the user block.
                if (ci.getItemId() == 1688852792312821L) {
                    pinnedItems.add(ci);
                    continue;
                }
                userItems.add(ci);
            }
            // Notifies after every page so the listener can show a growing user list. While a mask
            // bit is still open, this returns early.
            notifyIfFinished();
            Logger2.debug(LOG_TAG, "searchAllUsersAndDepartment handleNextPageUser end mSearchKey: ", searchKey, " users length: ", users.length);
        }

        if (ui.hasNext()) {
            android.os.Message umsg = handler.obtainMessage(USER_PAGE, ui);
            handler.sendMessageDelayed(umsg, 100);
        } else {
            userSearchFinished = true;
            // Appends every department staged so far. Pages that arrive later are appended by
            // handleDepartmentPage itself, so each department is added once.
            userItems.addAll(departmentItems);

            handler.removeMessages(SEARCH_NOTIFY);
            handler.sendEmptyMessageDelayed(SEARCH_NOTIFY, NOTIFY_DELAY);
        }
    }

    public String getOriginalKey() {
        return originalKey;
    }

    /**
     * Returns the live list, not a copy. Later searches clear and refill it.
     */
    public List<ContactItem> getUserItems() {
        return userItems;
    }

    /**
     * Returns the live pinned list, which resetSearchState clears on the next search.
     */
    public List<ContactItem> getTopItems() {
        return pinnedItems;
    }

    public List<ContactItem> getMessageItems() {
        return messageItems;
    }

    /**
     * Each mail result replaces this list, so a reference kept from an earlier call does not see
     * later results.
     */
    public List<ContactItem> getMailItems() {
        return mailItems;
    }

    /**
     * Both fields are written only by the callback in startMobileSearch.
     */
    private int contactLimitState = 0;
    private String corpLabel = "";

    /** The error code of the last mobile search (50: too many searches), 0 before any. */
    public int getContactLimitState() {
        return contactLimitState;
    }

    /** The label that marks users found by the last mobile search, empty when none was found. */
    public String getCorpLabel() {
        return corpLabel;
    }

    /**
     * Searches the current key remotely as a mobile number (mobile security mode). Found users
     * replace the user block; a result for an older key is dropped.
     */
    public void startMobileSearch() {
        // Captures the key before lowercasing. The callback drops the result if originalKey has
        // changed since, or if the key was null.
        final String key = originalKey;
        DepartmentService.getDepartmentService().SearchUserByMobileNumber(key, 11, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (key == null || !key.equals(originalKey)) {
                    return;
                }
                contactLimitState = errorCode;
                corpLabel = "";
                // Replaces the user block only when the search succeeded with at least one user.
                // Otherwise the block from the regular search stays, and only the code and the
                // cleared label are recorded.
                if (errorCode == 0 && users != null && users.length > 0) {
                    userItems.clear();
                    for (User user : users) {
                        userItems.add(new ContactItem(1, user, false, false));
                    }
                    corpLabel = AppUtils.getString(R.string.search_mobile_match_tip);
                }
                // Goes through the mask check, so in modes 102 and 103 the listener only hears of
                // this result once the masked parts have reported.
                notifyIfFinished();
            }
        });
    }

    /**
     * Passes only a user callback to SearchConversationsAndUsers, so only the user block is
     * filled. No mask is expected, so every page notifies.
     */
    private void searchUsersAndConversations() {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().SearchConversationsAndUsers(searchKey, new ISearchUserCallback2() {

            // These field initializers run when the callback object is created. They fix the key
            // and mode of this request for the staleness check in handleUserResult.
            String key = searchKey;
            int mode = searchMode;

            @Override
            public void onResult(int errorCode, String errorMessage, SearchUserResult result) {
                Logger.d(LOG_TAG, "errorCode", errorCode);
                SearchManager.this.errorCode = errorCode;
                SearchManager.this.errorMessage = errorMessage;
                handleUserResult(result, key, mode);
            }
        }, null, null);
    }

    /**
     * Mode 119. Conversation results fill the pinned block, and searchUsersAndDepartments fills
     * users and departments. The conversation callback sets no mask bit, so it only notifies once
     * the user callback has set bit 1.
     */
    private void searchConversationsAndDepartments() {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().SearchConversationsAndUsers(searchKey, null, new ISearchConversationCallback() {

            String key = searchKey;
            int mode = searchMode;

            @Override
            public void onResult(int errorCode, SearchConversationResult result) {
                Logger2.debug(LOG_TAG, "errorCode", errorCode);
                handleConversationResult(result, key, mode);
            }
        }, null);
        searchUsersAndDepartments();
    }

    /**
     * 搜索人员和部门
     */
    private void searchUsersAndDepartments() {
        Logger2.debug(LOG_TAG, "searchAllUsersAndDepartment mSearchKey: ", searchKey);
        // Only bit 1 is expected, and the user callback sets it. The department callback sets no
        // bit, so department pages reach the listener with whichever notify follows them.
        expectedMask = (1 << 1);

        Logger2.debug(LOG_TAG, "searchAllUsersAndDepartment mSearchKey: ", searchKey);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().SearchUserAndDepartment(searchKey, new ISearchUserCallback2() {
            String key = searchKey;
            int mode = searchMode;

            @Override
            public void onResult(int errorCode, String errorMessage, SearchUserResult result) {
                Logger2.debug(LOG_TAG, "searchAllUsersAndDepartment user error:", errorCode);
                // Set before handleUserResult, so the notify after the first user page can pass
                // the mask check.
                finishedMask |= (1 << 1);
                SearchManager.this.errorCode = errorCode;
                SearchManager.this.errorMessage = errorMessage;
                handleUserResult(result, key, mode);
            }
        }, new ISearchDepartmentCallback() {
            String key = searchKey;
            int mode = searchMode;

            @Override
            public void onResult(int errorCode, SearchDepartmentResult result) {
                Logger2.debug(LOG_TAG, "searchAllUsersAndDepartment dept error:", errorCode);
                handleDepartmentResult(result, key, mode);
            }
        });
    }

    private void handleUserResult(SearchUserResult result, String key, int mode) {
        handleUserResultInConversation(result, key, mode, null);
    }

    /**
     * Drops results of an older search. A null result counts as an empty, finished user search:
     * staged departments are appended and a notify is scheduled, just as after the last page.
     */
    private void handleUserResultInConversation(SearchUserResult result, String key, int mode, Conversation parent) {
        if (!isCurrentSearch(key, mode)) {
            return;
        }

        if (result == null) {
            userSearchFinished = true;
            userItems.addAll(departmentItems);

            handler.removeMessages(SEARCH_NOTIFY);
            handler.sendEmptyMessageDelayed(SEARCH_NOTIFY, NOTIFY_DELAY);
        } else {
            PageIterator<SearchedUser> ui = result.iterator();
            handleUserPageInConversation(ui, parent);
        }
    }

    /**
     * A null result ends the department search with nothing added. Otherwise pages are drained,
     * starting with the first one now.
     */
    private void handleDepartmentResult(SearchDepartmentResult result, String key, int mode) {
        if (!isCurrentSearch(key, mode)) {
            return;
        }

        if (result == null) {
            deptSearchFinished = true;

            handler.removeMessages(SEARCH_NOTIFY);
            handler.sendEmptyMessageDelayed(SEARCH_NOTIFY, NOTIFY_DELAY);
        } else {
            PageIterator<SearchedDepartment> di = result.iterator();
            Logger2.debug(LOG_TAG, "searchAllUsersAndDepartment handleSearchDeptChainResut begin mSearchKey: ", searchKey);

            handleDepartmentPage(di);
        }
    }

    /**
     * Leaves out the last element of the chain and joins the other names backwards with '/'.
     * Example: names [A, B, C] give "B/A" and [A, B] give "A". A single department gives its own
     * name, and a null or empty array gives null.
     */
    public static String joinDepartmentNames(Department[] depts) {
        if (depts == null || depts.length == 0)
            return null;

        if (depts.length == 1)
            return depts[0].getInfo().name;

        int i;
        // Eight characters per name is only an initial capacity; longer names grow the builder.
        StringBuilder sb = new StringBuilder(depts.length * 8);
        for (i = depts.length - 2; i >= 0; i--) {
            if (sb.length() > 0)
                sb.append("/");
            sb.append(depts[i].getInfo().name);
        }
        return sb.toString();
    }

    /*
     * 会话
     */
    private void handleConversationResult(SearchConversationResult result, String key, int mode) {
        if (!isCurrentSearch(key, mode)) {
            Logger2.warn(LOG_TAG, "not response,{key =", key, ",mode =", mode, "} req{key =", searchKey, ", mode =", searchMode, "}");
            return;
        }

        // Each conversation with user info becomes a type 3 item. It gets highlight params when
        // highlights exist, and otherwise the matched users plus the conversation id.
        // Conversations without user info or without an item, and those the filter rejects, are
        // skipped.
        if (result != null) {
            Conversation[] convs = result.getConversations();
            if (convs != null) {
                for (Conversation conv : convs) {

                    SearchedConversationUsers scu = result.getUsers(conv);
                    if (scu == null)
                        continue;

                    ConversationItem ci = ConversationEngine.getInstance().getOrCreateItem(conv);
                    if (ci == null) {
                        Logger2.debug(LOG_TAG, "conversationItem null for", conv);
                        continue;
                    }

                    if (conversationFilter != null && conversationFilter.isFiltered(ci))
                        continue;

                    ContactItem con = new ContactItem(3, ci, true);

                    HighlightInfo[] hlInfos = scu.getHighlights();
                    if (hlInfos != null) {
                        con.setParams(4, hlInfos);
                    } else {
                        con.setParams(2, scu.getUsers());
                        con.setConversationId(ci.getConversationId());
                    }

                    // 已存在相同 remoteId 的条目时替换
                    for (ContactItem c : pinnedItems) {
                        if (c.mConversationItem.getRemoteId() == con.mConversationItem.getRemoteId()) {
                            // break follows the removal at once, which keeps the for-each iterator
                            // from throwing ConcurrentModificationException. Only the first match
                            // is replaced.
                            pinnedItems.remove(c);
                            break;
                        }
                    }

                    // The new item goes to the end of the block, so a replaced conversation moves
                    // to the end.
                    pinnedItems.add(con);
                }
            }
        }

        // Runs even for a null result, so the listener still hears once the masks match.
        notifyIfFinished();
    }

    /**
     * 处理搜索 "应用"的结果
     */
    private void handleCorpAppResult(List<WwOpenapi.WSCorpAppDetail> list, String key, int mode) {
        if (!isCurrentSearch(key, mode)) {
            Logger2.warn(LOG_TAG, "handleSearchWebAppResult", "not response,{key =", key, ",mode =", mode, "} req{key =", searchKey, ", mode =", searchMode, "}");
            return;
        }

        // Every app becomes a type 3 item holding an app conversation of kind 6. Unlike
        // handleNewCorpAppResult, this method does not check the pinned block for duplicates.
        if (!AppContext.isEmpty(list)) {
            for (WwOpenapi.WSCorpAppDetail app : list) {
                ConversationItem ci = new AppConversationItem(0L, app.appId, 6);
                ci.setName(StringUtils.bytesToStringSafe(app.name));
                ci.setPhotoUrl(StringUtils.bytesToStringSafe(app.imgid));
                ci.setJumpUrl(StringUtils.bytesToStringSafe(app.homeInfo));

                ContactItem con = new ContactItem(3, ci, true);
                con.setParams(2, null);
                pinnedItems.add(con);
            }
        }

        notifyIfFinished();
    }

    /**
     * 新版接口 处理搜索 "应用"的结果
     */
    private void handleNewCorpAppResult(List<WwOpenapi.WSNewCorpAppDetail> list, String key, int mode) {
        if (!isCurrentSearch(key, mode)) {
            Logger2.warn(LOG_TAG, "handleSearchWebAppResult", "not response,{key =", key, ",mode =", mode, "} req{key =", searchKey, ", mode =", searchMode, "}");
            return;
        }

        if (!AppContext.isEmpty(list)) {
            for (WwOpenapi.WSNewCorpAppDetail app : list) {
                // Bit 0x40 of appFlag picks kind 3, and any other value gives kind 6. Example:
                // 0x41 & 0x40 = 0x40, so kind 3; 0x01 & 0x40 = 0, so kind 6.
                final int AppMask_OpenAPI = 0x40;
                final boolean isOpenApiApp = ((app.appFlag & AppMask_OpenAPI) != 0);
                ConversationItem ci = new AppConversationItem(0L, app.id, isOpenApiApp ? 3 : 6);
                ci.setName(StringUtils.bytesToStringSafe(app.name));
                ci.setPhotoUrl(StringUtils.bytesToStringSafe(app.imgid));
                ci.setJumpUrl(StringUtils.bytesToStringSafe(app.homeInfo));

                ContactItem con = new ContactItem(3, ci, true);
                con.setParams(2, null);

                // 已存在相同 remoteId 的条目时不再添加
                boolean contained = false;
                for (ContactItem c : pinnedItems) {
                    if (c.mConversationItem.getRemoteId() == con.mConversationItem.getRemoteId()) {
                        contained = true;
                        break;
                    }
                }

                if (!contained)
                    pinnedItems.add(con);
            }
        }

        notifyIfFinished();
    }

    /**
     * 处理搜索消息的返回结果
     * 
     * @param result
     *            返回的搜索结果集合
     * @param key
     *            搜索关键字
     * @param mode
     *            搜索模式
     * @param splitByMessage
     *            是否拆分为单条消息结果
     */
    private void handleMessageResult(SearchMessageResult result, String key, int mode, boolean splitByMessage) {
        if (!isCurrentSearch(key, mode)) {
            Logger2.warn(LOG_TAG, "not response,{key =", key, ",mode =", mode, "} req{key =", searchKey, ", mode =", searchMode, "}");
            return;
        }

        if (result != null) {
            Conversation[] cs = result.getConversations();
            if (cs != null) {
                for (Conversation c : cs) {
                    ConversationItem ci = ConversationEngine.getInstance().getOrCreateItem(c);
                    // Skips conversations without an item and those marked as excluded from
                    // search. The conversation filter is not applied here.
                    if (ci == null || ci.isExcludedFromSearch())
                        continue;

                    ContactItem item = new ContactItem(3, ci, true);
                    item.setParams(3, result.getMessages(c));
                    List<ContactItem> msgItems;
                    // With splitting on, splitSearchItems gives one item per message. A null
                    // return falls back to the single conversation item.
                    if (splitByMessage && (msgItems = item.splitSearchItems()) != null) {
                        messageItems.addAll(msgItems);
                    } else {
                        messageItems.add(item);
                    }
                }
            }
        }

        notifyIfFinished();
    }

    private void searchMessagesInConversation() {
        ConversationService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService();

        if (targetConversation == null)
            return;

        // Mode 105. Results are split into one item per message.
        service.SearchMessagesInConversation(searchKey, targetConversation, new ISearchMessageCallback() {

            String key = searchKey;
            int mode = searchMode;

            @Override
            public void onResult(int errorCode, SearchMessageResult result) {
                Logger2.debug(LOG_TAG, "SearchMessagesInConversation errorCode", errorCode);
                handleMessageResult(result, key, mode, true);
            }
        });
    }

    private void searchMembersInConversation() {
        ConversationService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService();

        if (targetConversation == null)
            return;

        service.SearchMembersInConversation(searchKey, targetConversation, new ISearchUserCallback() {

            String key = searchKey;
            int mode = searchMode;

            @Override
            public void onResult(int errorCode, SearchUserResult result) {
                Logger2.debug(LOG_TAG, "search members in conversation result:", errorCode);
                // Reads targetConversation when the result arrives, and tags the first page's
                // items with that conversation's id.
                handleUserResultInConversation(result, key, mode, targetConversation);
            }
        });
    }

    /**
     * 在群联系人中搜索
     * 
     * @param key
     *            搜索的 key
     * @param groupId
     *            群的 id
     */
    public void searchInGroup(String key, final long groupId) {
        // A repeat of the current key in mode 115 only re-notifies with the existing lists, and
        // the new groupId is then ignored.
        if (isCurrentSearch(key, 115)) {
            Logger2.debug(LOG_TAG, "same search", "key:", key);
            notifyIfFinished();
            return;
        }

        originalKey = key;
        if (key != null) {
            key = key.toLowerCase();
        }
        searchKey = key;
        searchMode = 115;
        resetSearchState();
        // Set after resetSearchState, which does not touch it. searchGroupContacts reads it when
        // its result arrives.
        this.groupId = groupId;

        if (!StringUtils.isBlankOrNull(key)) {
            DebugConfig.perfStartTime = System.currentTimeMillis();
            // The key rides in obj, but dispatchSearch reads the key and mode from the fields.
            android.os.Message msg = handler.obtainMessage(SEARCH_DEPARTMENT, key);
            handler.sendMessageDelayed(msg, DISPATCH_DELAY);
        } else {
            notifyIfFinished();
        }
    }

    /**
     * Modes 108 and 109 search members of targetConversation with the flag true or false. Results
     * go through handleUserResult, so unlike mode 100 the items get no conversation id.
     */
    private void searchForbiddenMembers(boolean forbidden) {
        ConversationService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService();

        if (targetConversation == null)
            return;

        service.SearchForbiddenMembersInConversation(searchKey, targetConversation, forbidden, new ISearchUserCallback() {

            String key = searchKey;
            int mode = searchMode;

            @Override
            public void onResult(int errorCode, SearchUserResult result) {
                Logger2.debug(LOG_TAG, "search forbidden members in conversation result:", errorCode);
                handleUserResult(result, key, mode);
            }
        });
    }

    /**
     * Mode 101. Conversation results fill the pinned block, and users from the department service
     * fill the user block. No mask is expected, so each part notifies on its own.
     */
    private void searchConversationsAndDeptUsers() {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().SearchConversationsAndUsers(searchKey, null, new ISearchConversationCallback() {

            String key = searchKey;
            int mode = searchMode;

            @Override
            public void onResult(int errorCode, SearchConversationResult result) {
                Logger2.debug(LOG_TAG, "errorCode", errorCode);
                handleConversationResult(result, key, mode);
            }
        }, null);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().SearchUsers(searchKey, new ISearchUserCallback() {

            String key = searchKey;
            int mode = searchMode;

            @Override
            public void onResult(int errorCode, SearchUserResult result) {
                Logger2.debug(LOG_TAG, "search users errocode:", errorCode);
                handleUserResult(result, key, mode);
            }
        });
    }

    /**
     * 查找所有的匹配项目
     * 
     * @param allMail
     *            为 true 时用旧接口搜索应用，否则用新接口
     */
    private void searchAll(boolean allMail) {
        ConversationService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService();

        // Expects users (bit 1), conversations (bit 0) and messages (bit 2), which gives 7. Each
        // callback sets its bit before handling its result, so the listener first hears from this
        // search when the last of the three arrives.
        expectedMask = (1 << 1) | (1 << 0) | (1 << 2);

        service.SearchConversationsAndUsers(searchKey, new ISearchUserCallback2() {
            String key = searchKey;
            int mode = searchMode;

            @Override
            public void onResult(int errorCode, String errorMessage, SearchUserResult result) {
                Logger2.debug(LOG_TAG, "SearchUserResult sub errorCode", errorCode);
                Logger2.debug(LOG_TAG, "SearchUserResult sub errorMsg", errorMessage);
                finishedMask |= (1 << 1);
                SearchManager.this.errorCode = errorCode;
                SearchManager.this.errorMessage = errorMessage;
                handleUserResult(result, key, mode);
            }
        }, new ISearchConversationCallback() {
            String key = searchKey;
            int mode = searchMode;

            @Override
            public void onResult(int errorCode, SearchConversationResult result) {
                Logger2.debug(LOG_TAG, "errorCode", errorCode);
                finishedMask |= (1 << 0);
                handleConversationResult(result, key, mode);
            }
        }, new ISearchMessageCallback() {
            String key = searchKey;
            int mode = searchMode;

            @Override
            public void onResult(int errorCode, SearchMessageResult result) {
                Logger2.debug(LOG_TAG, "errorCode", errorCode);
                finishedMask |= (1 << 2);
                handleMessageResult(result, key, mode, false);
            }
        });

        // The mail and app searches set no bit. Their results reach the listener only through a
        // notify made after all three masked parts have reported.
        searchMails();

        if (allMail) {
            OpenApiEngine.searchAppsByName(searchKey, new OpenApiEngine.AppDetailListCallback() {
                String key = searchKey;
                int mode = searchMode;

                @Override
                public void onAppDetailList(int errCode, List<WwOpenapi.WSCorpAppDetail> list) {
                    // Results with a non-zero error code are dropped without a notify.
                    switch (errCode) {
                        case 0:
                            handleCorpAppResult(list, key, mode);
                            break;
                        default:
                            break;
                    }
                }

            });
        } else {
            OpenApiEngine.searchNewAppsByName(searchKey, new OpenApiEngine.NewAppDetailListCallback() {

                String key = searchKey;
                int mode = searchMode;

                @Override
                public void onNewAppDetailList(int errCode, List<WwOpenapi.WSNewCorpAppDetail> list) {
                    switch (errCode) {
                        case 0:
                            handleNewCorpAppResult(list, key, mode);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Clears the pinned, user, message and staged department lists and both masks. It also removes
     * pending dispatch and page messages, so iterators of an older search stop being drained. A
     * pending SEARCH_NOTIFY is kept, and mailItems, the error fields and the mobile-search fields
     * are left unchanged.
     */
    private void resetSearchState() {
        pinnedItems.clear();
        userItems.clear();
        messageItems.clear();
        departmentItems.clear();
        expectedMask = 0;
        finishedMask = 0;
        userSearchFinished = false;
        deptSearchFinished = false;

        handler.removeMessages(SEARCH_DEPARTMENT);
        handler.removeMessages(USER_PAGE);
        handler.removeMessages(DEPARTMENT_PAGE);
    }

    /**
     * Shows which of bits 0 to 2 have reported for the current search.
     */
    public int getFinishedMask() {
        return finishedMask;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * A null key never matches. Example: with searchKey "abc" and mode 102, ("ABC", 102) matches
     * but ("abc", 103) does not.
     */
    private boolean isCurrentSearch(String key, int mode) {
        return (mode == searchMode && (key != null && key.equalsIgnoreCase(searchKey)));
    }

    /**
     * Uses type as the mode, and c as targetConversation for modes 100, 105, 108 and 109. A repeat
     * of the current key and type only re-notifies, even if c differs. A blank or null key
     * notifies at once with the just-cleared lists.
     */
    public void searchInConversation(String key, Conversation c, int type) {
        if (isCurrentSearch(key, type)) {
            Logger2.debug(LOG_TAG, "same search", "key:", key, "conv:", c);
            notifyIfFinished();
            return;
        }

        originalKey = key;
        if (key != null) {
            key = key.toLowerCase();
        }
        searchKey = key;
        targetConversation = c;
        searchMode = type;
        resetSearchState();

        if (!StringUtils.isBlankOrNull(key)) {
            DebugConfig.perfStartTime = System.currentTimeMillis();
            android.os.Message msg = handler.obtainMessage(SEARCH_DEPARTMENT, key);
            handler.sendMessageDelayed(msg, DISPATCH_DELAY);
        } else {
            notifyIfFinished();
        }
    }

    /**
     * Passes the three live lists, not copies. The performance line is logged once per search,
     * because perfStartTime is zeroed after the first notify.
     */
    private void notifyIfFinished() {
        // Modes that never set expectedMask keep both masks at 0 after the reset, so every result
        // notifies.
        if (expectedMask != finishedMask) {
            Logger2.debug(LOG_TAG, "search not finished", expectedMask, finishedMask);
            return;
        }

        if (resultListener != null)
            resultListener.onSearchResult(userItems, pinnedItems, messageItems);

        if (DebugConfig.perfEnabled && DebugConfig.perfStartTime != 0L) {
            Logger2.debug(LOG_TAG, "PERFORMANCE search type: ", searchMode, "search time: ", (System.currentTimeMillis() - DebugConfig.perfStartTime));
            DebugConfig.perfStartTime = 0L;
        }
    }

    /**
     * Sends null for the user block, which the listener contract reads as not updated. The current
     * pinned and message blocks go with it, and no mask check is made.
     */
    public void notifyPartialResult() {
        if (resultListener != null)
            resultListener.onSearchResult(null, pinnedItems, messageItems);
    }

    /**
     * Calls ClearAllUserMemory on the department service. searchWithOptions calls
     * FetchAllUserToMemory on the same service for each new search.
     */
    public void clearUserMemory() {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().ClearAllUserMemory();
    }

    /**
     * Same as searchWithOptions with allMail false and no forced repeat. Mode 102 therefore uses
     * the new app search.
     */
    public void searchByMode(String key, int model) {
        searchByModeWithFlag(key, model, false);
    }

    public void searchByModeWithFlag(String key, int model, boolean allMail) {
        searchWithOptions(key, model, allMail, false);
    }

    /**
     * Unless forceResearch is set, a repeat of the current key and mode only re-notifies.
     * Otherwise the state is reset on a mode change, a new key or a forced repeat. The dispatch
     * message then carries allMail in arg1 and the reset decision in arg2.
     */
    public void searchWithOptions(String key, int model, boolean allMail, boolean forceResearch) {
        if (!forceResearch && isCurrentSearch(key, model)) {
            Logger2.debug(LOG_TAG, "same search", "key:", key, "model:", model);
            notifyIfFinished();
            return;
        }

        boolean shouldDispatch = false;
        if (model != searchMode) {
            resetSearchState();
            shouldDispatch = true;
        } else if (key != null && key.equalsIgnoreCase(searchKey)) {
            if (forceResearch) {
                resetSearchState();
                shouldDispatch = true;
            }
        } else {
            resetSearchState();
            shouldDispatch = true;
        }

        originalKey = key;
        if (key != null) {
            key = key.toLowerCase();
        }
        searchKey = key;
        searchMode = model;

        // Runs for every search that gets past the repeat check, blank keys included.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().FetchAllUserToMemory();

        // A blank or null key notifies at once with the lists just cleared, and no service call is
        // made.
        if (!StringUtils.isBlankOrNull(key)) {
            DebugConfig.perfStartTime = System.currentTimeMillis();
            android.os.Message msg = handler.obtainMessage(SEARCH_DEPARTMENT, key);
            msg.arg1 = allMail ? 1 : 0;
            msg.arg2 = shouldDispatch ? 1 : 0;
            handler.sendMessageDelayed(msg, DISPATCH_DELAY);
        } else {
            notifyIfFinished();
        }
    }

    // 已收藏会话
    private void searchCollectedConversations(final boolean clear) {
        // Mode 110. clear is the reset decision carried in arg2 of the dispatch message.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().SearchCollectedConversations(searchKey, new IConversationListCallback() {

            // Key and mode are captured when the request is made, so the check in
            // handleCollectedConversations drops results of an older search.
            String key = searchKey;
            int mode = searchMode;

            @Override
            public void onResult(int errorCode, Conversation[] convs) {

                // With clear set, every list and pending page message is reset before the
                // collected conversations of the current search are added.
                if (clear && isCurrentSearch(key, mode))
                    resetSearchState();
                // Without clear, items are appended after whatever the pinned block already holds.
                handleCollectedConversations(convs, key, mode);
            }
        });
    }

    private void handleCollectedConversations(Conversation[] convs, String key, int mode) {
        if (!isCurrentSearch(key, mode)) {
            Logger2.log(Log.INFO, "searchHelper", "not response,{key =" + key + ",mode =" + mode + "} " + "req{key =" + searchKey + ", mode =" + searchMode + "}");
            return;
        }

        if (convs != null) {
            for (Conversation conv : convs) {
                ConversationItem ci = ConversationEngine.getInstance().getOrCreateItem(conv);
                if (ci == null) {
                    Log.d(LOG_TAG, "conversationItem null for: " + conv);
                    continue;
                }

                if (conversationFilter != null && conversationFilter.isFiltered(ci))
                    continue;

                // Collected conversations become type 3 items with params of kind 2 and no users.
                // They are added to the pinned block without a duplicate check.
                ContactItem item = new ContactItem(3, ci, true);
                item.setParams(2, null);
                pinnedItems.add(item);
            }
        }

        notifyIfFinished();
    }

    private void searchWechatFriends() {
        // Mode 113 calls SearchLocalContact with 9 and appends each user to the user block as a
        // type 1 item wrapped in a SearchedUser.
        ContactService.getService().SearchLocalContact(9, searchKey, new IGetUserByIdCallback() {

            String key = searchKey;
            int mode = searchMode;

            @Override
            public void onResult(int errorCode, User[] users) {
                // Logs the current searchKey, which may already belong to a newer search than the
                // captured key.
                Logger2.debug(LOG_TAG, "searchWechatFriend onResult", errorCode, "search key", searchKey, "user length", (users == null ? 0 : users.length));
                if (!isCurrentSearch(key, mode))
                    return;

                if (users != null) {
                    for (User user : users) {
                        ContactItem contactItem = new ContactItem(1, user, true);
                        contactItem.setParams(1, new SearchedUser[] { new SearchedUser(user) });

                        userItems.add(contactItem);
                    }
                }
                notifyIfFinished();
            }
        });
    }

    private void searchExternalContacts(final boolean clearListFirst) {
        // Mode 111. Each result clears the pinned and user blocks before filling them, so a later
        // result replaces an earlier one.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().SearchExternalContacts(searchKey, new IGetUserByIdCallback() {

            String key = searchKey;
            int mode = searchMode;

            @Override
            public void onResult(int errorCode, User[] users) {
                Logger2.debug(LOG_TAG, "searchExternalContacts onResult", errorCode, "search key", searchKey, "user length", (users == null ? 0 : users.length));
                if (!isCurrentSearch(key, mode))
                    return;

                pinnedItems.clear();
                userItems.clear();

                if (users != null) {
                    for (User user : users) {
                        ContactItem contactItem = new ContactItem(1, user, true);
                        contactItem.setParams(1, new SearchedUser[] { new SearchedUser(user) });

                        // Users with either of two fixed ids go to the pinned block, and all
                        // others go to the user block.
                        if (contactItem.getItemId() == 1688852792312821L || contactItem.getItemId() == 1688850522843493L)
                            pinnedItems.add(contactItem);
                        else
                            userItems.add(contactItem);
                    }
                }

                notifyIfFinished();
            }
        });
    }

    private void searchGroupContacts() {
        // Mode 115 searches external contacts, then keeps only those that FilterContactByGroupInfo
        // returns for groupId.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().SearchExternalContacts(searchKey, new IGetUserByIdCallback() {

            String key = searchKey;
            int mode = searchMode;

            @Override
            public void onResult(int errorCode, User[] users) {
                Logger2.debug(LOG_TAG, "searchAGroupContacts onResult", errorCode, "search key", searchKey, "user length", (users == null ? 0 : users.length));
                if (!isCurrentSearch(key, mode))
                    return;

                if (users != null) {
                    // An empty array skips the filter call, and a null return from the filter adds
                    // nothing.
                    if (users.length > 0)
                        users = ContactService.getService().FilterContactByGroupInfo(users, groupId);

                    if (users != null) {
                        for (User user : users) {
                            ContactItem contactItem = new ContactItem(1, user, true);
                            contactItem.setParams(1, new SearchedUser[] { new SearchedUser(user) });

                            userItems.add(contactItem);
                        }
                    }
                }

                notifyIfFinished();
            }
        });
    }

    /**
     * 邮件搜索
     */
    private void searchMails() {
        Logger2.debug(LOG_TAG, "searchMailSource");
        // Captured as finals because both nested callbacks check them.
        final String key = searchKey;
        final int mode = searchMode;
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetMailSearchResult(searchKey, new IGetMailListCallback() {

            @Override
            public void onResult(int errorCode, final Mail[] mails) {
                Logger2.debug(LOG_TAG, "searchMailSource onResult", errorCode, mails == null ? 0 : mails.length);
                if (!isCurrentSearch(key, mode))
                    return;

                // Shared by both stages: the list gathers items, and the set holds first-stage
                // mail ids for the duplicate check.
                final List<MessageItem2> list = new ArrayList<MessageItem2>();
                final HashSet<String> ids = new HashSet<String>();
                if (mails != null) {
                    for (Mail mail : mails) {
                        if (mail != null && mail.getInfo() != null) {
                            com.tencent.wework.foundation.model.Message message = MailAuthHelper.getMailMessage(mail.getInfo());
                            if (message != null) {
                                list.add(MessageItem2.isSystemConv10040(message));
                                // Ids are stored as hex strings, so they compare with the hex of a
                                // tip's mailid in the second stage.
                                ids.add(StringUtils.bytesToHexString(mail.getInfo().remoteId));
                            }
                        }
                    }
                }

                Conversation find = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService()
                        .GetCacheConversationByKey(3, 10004L);
                // Without the cached conversation or its info, only the mail-service items are
                // reported.
                if (find == null || find.getInfo() == null) {
                    handleMailResult(list);
                    return;
                }
                // Sends the current searchKey field. The captured key is checked again when the
                // result arrives.
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().SearchMessagesInConversation(searchKey, find, new ISearchMessageCallback() {
                    @Override
                    public void onResult(int errorCode, SearchMessageResult result) {
                        Logger2.debug(LOG_TAG, "searchMailSource msgs onResult", errorCode, result);
                        if (!isCurrentSearch(key, mode))
                            return;
                        if (result != null && result.getConversations() != null) {
                            Conversation[] finds = result.getConversations();
                            for (Conversation find : finds) {
                                if (find != null) {
                                    SearchedMessage[] searchMsgs = result.getMessages(find);
                                    if (searchMsgs != null) {
                                        for (SearchedMessage searchMsg : searchMsgs) {
                                            if (searchMsg != null) {
                                                final MessageItem2 item = MessageItem2.isSystemConv10040(searchMsg.getMessage());
                                                if (item != null) {
                                                    WwMail.NewMailTips tips = item.getNewMailTips();
                                                    if (tips != null) {
                                                        String id = StringUtils.bytesToHexString(tips.mailid);
                                                        // Skips messages for mails already found in the
                                                        // first stage. Messages without a tip are skipped as
                                                        // well.
                                                        if (!ids.contains(id)) {
                                                            list.add(item);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                            handleMailResult(list);
                        } else {
                            handleMailResult(list);
                        }
                    }
                });
            }
        });
    }

    /**
     * 处理邮件搜索结果
     */
    private void handleMailResult(List<MessageItem2> list) {
        // Sorts the items, wraps each one as a type 7 item, replaces mailItems, reports statistics
        // and then notifies.
        Logger2.debug(LOG_TAG, "handleMailSearchResult", list != null ? list.size() : 0);

        List<ContactItem> items = new ArrayList<ContactItem>();

        if (list != null) {
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object object1, Object object2) {
                    return compareItems((MessageItem2) object1, (MessageItem2) object2);
                }

                public int compareItems(MessageItem2 keyword, MessageItem2 message) {
                    // Compares the second item's msgSeq with the first's, which reverses the order
                    // AppContext.compare gives on its own.
                    int ret = AppContext.compare(message.getMsgSeq(), keyword.getMsgSeq());
                    return ret;
                }
            });
            for (MessageItem2 m : list) {
                ContactItem item = new ContactItem(7, m, true);
                item.setParams(7, null);
                items.add(item);
            }
        }
        mailItems = items;

        // With results, the all-search key is reported when searchAllMail is set, and the
        // has-result key otherwise. With no results, the no-result key is reported only for mail
        // search. Mail search also always reports its search key. Example: a mail search with 3
        // results reports has-result and mail-search.
        if (items.size() > 0) {
            if (searchAllMail)
                StatisticsUtil.report(78502205, "mailsearch_all_search", 1);
            else
                StatisticsUtil.report(78502205, "mailsearch_mail_haveresult", 1);
        } else {
            if (!searchAllMail) {
                StatisticsUtil.report(78502205, "mailsearch_mail_none", 1);
            }
        }

        if (!searchAllMail)
            StatisticsUtil.report(78502205, "mailsearch_mail_search", 1);

        // mailItems is not passed to the listener; callers read it with getMailItems after this
        // notify.
        notifyIfFinished();
    }

    /**
     * Applies to results that arrive after the call. Passing null turns filtering off.
     */
    public void setConversationFilter(ConversationFilter filter) {
        conversationFilter = filter;
    }
}
