/*
 * Runs a search screen that mixes contacts, conversations, apps, messages, mail and collected
 * files. With a blank key it shows recent searches, merging users and conversations and ordering
 * them with ContactOrderComparator. With a key it starts a search through mSearchHelper and, for
 * searchType 1, a collection-file search whose results come back later through onSearchResult.
 * updateSearchResultList rebuilds mResultItems as sections made of a header, up to a few items and
 * an optional "more" footer, with the sections picked by searchType. Clicking a footer or group
 * item gathers that section's full list and opens a new instance of this fragment with a narrower
 * searchType.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.pb.collectionfile.controller.FavoriteSearchActivity;
import com.tencent.pb.collectionfile.controller.MyFavoriteListFragment;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprise.mail.controller.ReadMailActivity;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.ConversationExtra;
import com.tencent.wework.msg.controller.ConversationListFragment;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.CollectionEntity;
import unnamed.CollectionFileSearcher;
import unnamed.ContactItemPair;
import unnamed.ContactOrderComparator;
import unnamed.ContactSearchHelper;
import unnamed.ConversationEngine;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseUtils;
import unnamed.LogUtil;
import unnamed.Logger;
import unnamed.MailUtil;
import unnamed.PhoneNumberValidator;
import unnamed.SearchDataCache;
import unnamed.StringUtils2;
import unnamed.UserManager;
import unnamed.WeixinFeatureUtil;

/**
 * 全局搜索，整合联系人、会话、消息、收藏与邮件等搜索结果
 */
public class GlobalSearchFragment extends CommonSearchFragment implements CollectionFileSearcher.ResultCallback {
    private final String TAG = "globalSearch";
    /**
     * Created in initData; runSearch dereferences it whenever searchType is 1, so initData must
     * run before the first search.
     */
    private CollectionFileSearcher fileSearch = null;
    /**
     * Static, so it is shared by every instance, including the nested ones opened by
     * openSearchFragment; getKeyword returns the last key passed to onSearchKeyChanged by any of
     * them.
     */
    private static String keyword = "";

    /**
     * 1 builds every section; 2 to 6 each keep one section in updateSearchResultList: 2 the
     * contacts list, 3 non-app conversations, 4 the message list, 5 app-like conversations, 6
     * mail.
     */
    private int searchType = 1;
    /**
     * Copied into mSearchHelper.searchAllMail before each type-6 search; it also chooses which
     * statistic label is reported when a mail result is opened.
     */
    public boolean mailOnly = true;
    /**
     * Read from the helper only on the phone-number path; a value of 50 gives the empty-contacts
     * hint flag 259, which makes a click on that hint re-run the search.
     */
    protected int contactLimit = 0;
    /**
     * Null until the first onSearchResult. Each callback replaces it rather than adding to it, and
     * each searchType 1 rebuild appends it again as the last section.
     */
    private List<ContactItem> collectionResults = null;

    public static String getKeyword(){
        return keyword;
    }

    // 用于集中设置加载时正在搜索...显示情况
    private void setLoadingVisible(boolean visible){
        showLoading(visible);
        mRecentLayout.setVisibility(View.GONE);
        mResultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing for searchType 6. Type-0 records are resolved to users asynchronously, and
     * other records to conversations synchronously. Both paths append to the same two lists, so
     * whichever publishes later shows the combined, re-sorted set.
     */
    private void showRecentSearches() {
        if (searchType != 6) {
            final List<ContactItem> recentSearchTips = new ArrayList<>();
            final ArrayList<ContactItemPair> recentSearchTipItems = new ArrayList<>();

            ConversationService.getService().GetRecentSearchDatas(new ICommonResultDataCallback() {
                @Override
                public void onResult(int error_code, byte[] data) {
                    // On error or no data the loading indicator is hidden and the empty result
                    // layout is shown instead of a recent list.
                    if (error_code != 0 || data == null) {
                        setLoadingVisible(false);
                        return;
                    }

                    try {
                        final ConversationExtra.RecentSearchDatas recentSearchDatas = ConversationExtra.RecentSearchDatas.parseFrom(data);

                        ArrayList<Long> userIds = new ArrayList<>();
                        ArrayList<Long> conversationIds = new ArrayList<>();
                        // Only types 0 and 1 are collected into id lists; these lists only decide
                        // whether each lookup path runs.
                        for (ConversationExtra.RecentSearchData recentSearchData : recentSearchDatas.items) {
                            if (recentSearchData.type == 0) {
                                userIds.add(recentSearchData.itemId);
                            } else if (recentSearchData.type == 1) {
                                conversationIds.add(recentSearchData.itemId);
                            }
                        }

                        if (userIds.size() > 0) {
                            long[] user_ids_arr = new long[userIds.size()];
                            for (int i = 0; i < userIds.size(); i++) {
                                user_ids_arr[i] = userIds.get(i);
                            }
                            // Scene 11 and the 0 argument are passed through unchanged.
                            UserManager.getUsersByIdWithScene(user_ids_arr, 11, 0, new IGetUserByIdCallback() {
                                @Override
                                public void onResult(int wwFileErrCode, User[] users) {
                                    try {
                                        // Walks the records rather than the users, so each type-0
                                        // record becomes one type-1 item per user with the same
                                        // remote id. A record with no matching user is dropped,
                                        // and a repeated record produces a repeated item.
                                        for (ConversationExtra.RecentSearchData recentSearchData : recentSearchDatas.items) {
                                            if (recentSearchData.type != 0) {
                                                continue;
                                            }
                                            if (users != null) {
                                                for (User user : users) {
                                                    if (user.getRemoteId() == recentSearchData.itemId) {
                                                        ContactItem contactItem = new ContactItem(1, user, false, false);
                                                        recentSearchTips.add(contactItem);
                                                        recentSearchTipItems.add(new ContactItemPair(recentSearchData.date, contactItem));
                                                    }
                                                }
                                            }
                                        }
                                        // When nothing matched, the views are left as they are.
                                        if (recentSearchTips.size() > 0) {
                                            List<ContactItem> sortedSearchTips = extractSortedItems(recentSearchTipItems);
                                            showLoading(false);
                                            mRecentAdapter.setItems(sortedSearchTips);
                                            mRecentAdapter.notifyDataSetChanged();
                                            mRecentLayout.setVisibility(View.VISIBLE);
                                            mResultLayout.setVisibility(View.GONE);
                                        }
                                    } catch (Exception e) {
                                        // Only the exception message is logged; the recent list is
                                        // not shown.
                                        Logger.w(TAG, "showSearchRecommendList GetUserById", e.getMessage());
                                    }
                                }
                            });
                        }

                        if (conversationIds.size() > 0) {
                            for (ConversationExtra.RecentSearchData recentSearchData : recentSearchDatas.items) {
                                // Every record whose type is not 0 is looked up here, not only
                                // type 1, once at least one type-1 record exists.
                                if (recentSearchData.type == 0) {
                                    continue;
                                }
                                // Conversations unknown to ConversationEngine are skipped.
                                ConversationItem conversationItem = ConversationEngine.getInstance().findItemByRemoteId(recentSearchData.itemId);
                                if (conversationItem != null) {
                                    // Type 3 marks a conversation item; onItemClick opens the
                                    // conversation for it.
                                    ContactItem contactItem = new ContactItem(3, conversationItem, false, false);
                                    recentSearchTips.add(contactItem);
                                    recentSearchTipItems.add(new ContactItemPair(recentSearchData.date, contactItem));
                                }
                            }
                            if (recentSearchTips.size() > 0) {
                                List<ContactItem> sortedSearchTips = extractSortedItems(recentSearchTipItems);
                                showLoading(false);
                                mRecentAdapter.setItems(sortedSearchTips);
                                mRecentAdapter.notifyDataSetChanged();
                                mRecentLayout.setVisibility(View.VISIBLE);
                                mResultLayout.setVisibility(View.GONE);
                            }
                        }
                    } catch (Throwable e) {
                        Logger.w(TAG, "showSearchRecommendList", e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Sorts a copy with ContactOrderComparator, leaving the caller's list in its original order,
     * and returns the items in that order. Null input returns null; empty input returns an empty
     * list.
     */
    private List<ContactItem> extractSortedItems(ArrayList<ContactItemPair> contactItemPairs) {
        // 抽取联系人数据
        ArrayList<ContactItem> sortedSearchTips = new ArrayList<>();
        if (contactItemPairs != null) {
            ArrayList<ContactItemPair> contactItemPairsTmp = new ArrayList<>();
            contactItemPairsTmp.addAll(contactItemPairs);
            Collections.sort(contactItemPairsTmp, new ContactOrderComparator());
            for (ContactItemPair contactItemPair : contactItemPairsTmp) {
                sortedSearchTips.add(contactItemPair.contactItem);
            }
        } else {
            sortedSearchTips = null;
        }
        return sortedSearchTips;
    }

    @Override
    public void onSearchKeyChanged(String keyword) {
        // Stored before super runs, so getKeyword already reflects the new key while the base
        // class handles it.
        GlobalSearchFragment.keyword = keyword;
        super.onSearchKeyChanged(keyword);

        // mSearchKey is read here, not the parameter; a blank key empties the adapter instead of
        // searching.
        if (StringUtils2.isBlankOrNull(mSearchKey)) {
            mSearchAdapter.setData(null);
            refreshView();
        } else {
            if (AppConfig.debugLog) {
                LogUtil.debug(TAG, "onSearchKeyChanged()", "[GYCircle_MainSearch] start:", keyword, System.currentTimeMillis());
            }
            boolean isMobileSecurityMode = EnterpriseManager.isMobileSecurityMode();

            // In mobile security mode, an 11-character phone-like key gets a list built at once
            // from the helper's current data before the new search starts.
            if (isMobileSecurityMode && mSearchKey.length() == 11 && StringUtils2.isPhoneLike(mSearchKey)) {
                // Keeps only the 1 and 4 bits, so 7 becomes 5. This clears the 2 bit that
                // addSectionOrEmptyHint tests, so the list built below shows the flag-257 hint for
                // contacts.
                mSearchFlags &= 5;

                contactLimit = mSearchHelper.getContactLimitState();
                mCorpLabel = mSearchHelper.getCorpLabel();

                // The first parameter is null here. Despite its name, updateSearchResultList uses
                // that parameter as the contacts section (header -1001). The top items are split
                // into conversation and app sections, and the message items fill the -1003
                // section.
                updateSearchResultList(null, mSearchHelper.getTopItems(), mSearchHelper.getMessageItems());

                mSearchAdapter.setData(mResultItems);
                refreshView();

                onSearchResultUpdated();
            }

            // The real search still runs after the immediate list.
            searchKeyword(keyword);
        }

        // 输入 cleardata 时清除本地搜索数据
        if (!AppConfig.releaseBuild && keyword.equalsIgnoreCase("cleardata")) {
            SearchDataCache.clear();
        }
    }

    private void searchKeyword(final String keyword) {
        runSearch(keyword, false);
    }

    /**
     * Switches to the result layout first. Mail-only searches use option 107 and all others 102,
     * while the collection-file search runs only for searchType 1. autoContinueSearch is passed to
     * both searches unchanged. An exception is only logged, so the screen keeps whatever results
     * it already had.
     */
    private void runSearch(final String keyword, final boolean autoContinueSearch) {
        try {
            setLoadingVisible(false);
            if (searchType == 6) {
                mSearchHelper.searchAllMail = mailOnly;
                mSearchHelper.searchWithOptions(keyword, 107, false, autoContinueSearch);
            }
            else {
                mSearchHelper.searchWithOptions(keyword, 102, false, autoContinueSearch);
            }

            if (searchType == 1) {
                fileSearch.doSearch(0, keyword, 107, autoContinueSearch);
            }
        } catch (Exception e) {
            Logger.w(TAG, "GlobalSearchFragment searchData e: ", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * openSearchFragment sets this before the fragment is added; showRecentSearches and every
     * rebuild read it.
     */
    public void setSearchType(int searchType){
        this.searchType = searchType;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        mTipsIconResId = R.drawable.search_tips_chat_icon;
        // This fragment is the callback, so collection results arrive in onSearchResult.
        fileSearch = new CollectionFileSearcher(this);

        SearchDataCache.init();

        mListView.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();

        // Nested fragments get a key from openSearchFragment, so only a fragment opened with a
        // blank key shows recent searches.
        if (StringUtils2.isBlankOrNull(mSearchKey)) {
            showRecentSearches();
        }
        else {
            setLoadingVisible(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items come from the list's adapter, which holds headers, footers and hints as well as
        // results.
        ContactItem item = (ContactItem) parent.getAdapter().getItem(position);

        // Section headers (view type 0) do nothing.
        if (item.isViewTypeZero()) {
            return;
        }

        // Footers are the view-type-2 items that addSectionItems adds with a "more" id. Each id
        // opens a nested fragment of the matching type: -10000 opens 2, -10003 opens 3, -10001
        // opens 4, -10004 opens 5 and -10006 opens 6. The exception is -10005, which starts
        // FavoriteSearchActivity.
        if (item.isViewTypeTwo()) {
            if (item.getItemId() == -10000L) {
                Logger.v("GlobalSearchFragment:kross", "onItemClick [UO SB] 上报: contact_search_more");
                StatisticsUtil.report(78502164, "contact_search_more");

                List<ContactItem> moreList = collectMoreItems(item);
                openSearchFragment(moreList, 2, true, null);
            }
            else if (item.getItemId() == -10003L) {
                Logger.v("GlobalSearchFragment:kross", "onItemClick [UO SB] 上报: room_search_more");
                StatisticsUtil.report(78502164, "room_search_more");

                List<ContactItem> moreList = collectMoreItems(item);
                openSearchFragment(moreList, 3, true, null);
            }
            else if (item.getItemId() == -10001L) {
                List<ContactItem> moreList = collectMoreItems(item);
                openSearchFragment(moreList, 4, true, null);
            }
            else if (item.getItemId() == -10004L) {
                List<ContactItem> moreList = collectMoreItems(item);
                openSearchFragment(moreList, 5, true, null);
            }
            else if (item.getItemId() == -10005L) {
                getActivity().startActivity(FavoriteSearchActivity.createIntent(getActivity(), mSearchKey, 2));
            }
            else if (item.getItemId() == -10006L) {
                List<ContactItem> moreList = collectMoreItems(item);
                openSearchFragment(moreList, 6, true, null);

                StatisticsUtil.reportCount(78502205, "mailsearch_all_clickmore", 1);
            }
        } else if (item.isGroupType()) {
            List<ContactItem> moreList = collectMoreItems(item);
            openSearchFragment(moreList, 4, false, item.getDefaultDisplayName().toString());
        } else if (item.mType == 4 && item.getItemId() == -200008L) {
            // 企业搜索/联系人的搜索
            if (EnterpriseUtils.canModifyEnterprise(getActivity())) {
                ContactSearchHelper.startContactSearch((SuperActivity) getActivity(), mSearchKey);
            }
        } else if (item.mType == 4 && item.getItemId() == -200029L) {
            // Only the hint made when contactLimit is 50 reacts; hints with flags 257 and 258
            // ignore clicks.
            if (item.mFlag == 259) {
                // 重新搜索当前关键词
                onSearchKeyChanged(mSearchKey);
            }
        } else if (item.mType == 1) {
            // 打开和用户的聊天页面
            if (StringUtils2.isBlankOrNull(mSearchKey)) {
                Logger.v("GlobalSearchFragment:kross", "onItemClick [UO SB] 用户点击最近搜索，上报: rencent_search");
                StatisticsUtil.report(78502164, "rencent_search");
            }
            else {
                Logger.v("GlobalSearchFragment:kross", "onItemClick [UO SB] 用户点击最近搜索，上报: contact_search");
                StatisticsUtil.report(78502164, "contact_search");
            }

            MessageListActivity.startActivityByUserInNewConversation(item.mUser, null, false, 1);
        } else if (item.mType == 3) {
            // 打开会话页面
            if (StringUtils2.isBlankOrNull(mSearchKey)) {
                Logger.v("GlobalSearchFragment:kross", "onItemClick [UO SB] 用户点击最近搜索，上报: rencent_search");
                StatisticsUtil.report(78502164, "rencent_search");
            }
            else {
                Logger.v("GlobalSearchFragment:kross", "onItemClick [UO SB] 用户点击最近搜索，上报: room_search");
                StatisticsUtil.report(78502164, "room_search");
            }
            ConversationListFragment.openConversation(getActivity(), item.mConversationItem, item.getSearchedMessage(), true);
        } else if(item.mType == 6) {
            MyFavoriteListFragment.openFavoriteItem(getActivity(), item.mCollectionItem);
        } else if(item.mType == 7) {
            ReadMailActivity.startFromTips(item.mMessageItem.getNewMailTips(), item.mMessageItem.getId(), null);
            StatisticsUtil.reportCount(78502205, mailOnly ? "mailsearch_all_readmail" : "mailsearch_mail_readmail", 1);
        }
    }

    /**
     * Builds a header with the same type that addSectionItems uses for that section, followed by
     * the section's full list. The -10003 and -10004 cases split the top items again and keep only
     * their own half. An id not listed here, including -10005, returns an empty list.
     */
    private List<ContactItem> collectMoreItems(ContactItem item) {
        List<ContactItem> newList = new ArrayList<>();
        List<ContactItem> moreList = null;
        ContactItem newHeader = null;
        if (item.getItemId() == -10000L) {
            moreList = mSearchHelper.getUserItems();
            newHeader = new ContactItem(-1001, 0);
        } else if (item.getItemId() == -10003L) {
            List<ContactItem> conversationContactItems = mSearchHelper.getTopItems();
            List<ContactItem> conversationItems = new ArrayList<>();
            List<ContactItem> appItems = new ArrayList<>();
            partitionItems(conversationContactItems, conversationItems, appItems);
            moreList = conversationItems;
            newHeader = new ContactItem(-1002, 0);
        } else if (item.getItemId() == -10004L) {
            List<ContactItem> conversationContactItems = mSearchHelper.getTopItems();
            List<ContactItem> conversationItems = new ArrayList<>();
            List<ContactItem> appItems = new ArrayList<>();
            partitionItems(conversationContactItems, conversationItems, appItems);
            moreList = appItems;
            newHeader = new ContactItem(-1008, 0);
        } else if (item.getItemId() == -10001L) {
            moreList = mSearchHelper.getMessageItems();
            newHeader = new ContactItem(-1003, 0);
        } else if (item.getItemId() == -10006L) {
            moreList = mSearchHelper.getMailItems();
            newHeader = new ContactItem(-1111, 0);
        } else if (item.isGroupType()) {
            moreList = item.splitSearchItems();
            // The header text includes the number of split items.
            newHeader = new ContactItem(-1006, 0, AppUtils.getString(R.string.contact_list_item_chat_record, moreList.size()));
        }
        if (newHeader != null) {
            newList.add(newHeader);
        }
        if (moreList != null) {
            newList.addAll(moreList);
        }

        return newList;
    }

    /**
     * The nested fragment gets the current key, the given data and its own searchType, and shares
     * this fragment's tabIndex. The title stays null except for group items. A type outside 2 to 6
     * keeps the default hint.
     */
    private void openSearchFragment(List<ContactItem> searchData, int searchType, boolean isFullMatchingOnly, String mTitle) {
        GlobalSearchFragment globalSearchFragment = new GlobalSearchFragment();
        globalSearchFragment.setSearchData(searchData);
        globalSearchFragment.setSearchKey(mSearchKey);
        globalSearchFragment.setSearchType(searchType);
        globalSearchFragment.setFullMatchingOnly(isFullMatchingOnly);
        globalSearchFragment.mTitle = mTitle;
        if (searchType == 2) {
            globalSearchFragment.mHintResId = R.string.search_contact_hint;
        } else if (searchType == 3) {
            globalSearchFragment.mHintResId = R.string.search_conversation_hint;
        } else if (searchType == 4) {
            globalSearchFragment.mHintResId = R.string.search_conv_history_hint;
        } else if (searchType == 5) {
            globalSearchFragment.mHintResId = R.string.search_application_hint;
        } else if (searchType == 6) {
            globalSearchFragment.mHintResId = R.string.top_bar_search;
        }
        globalSearchFragment.setTabIndex(tabIndex);
        addFragment(globalSearchFragment, tabIndex);
    }

    @Override
    public void updateSearchResultList(List<ContactItem> collectionsList, List<ContactItem> contactsList, List<ContactItem> conversationsList) {
        Logger.info("kross", "updateSearchResultList");

        // The list object is reused across rebuilds and cleared each time, so anything appended
        // earlier, such as collection results, is dropped until merged again.
        if (mResultItems == null) {
            mResultItems = new ArrayList<ContactItem>(100);
        }
        mResultItems.clear();

        final boolean hasSearchResultContact = contactsList != null && contactsList.size() > 0;
        final boolean hasSearchResultConversationContact = conversationsList != null && conversationsList.size() > 0;
        // Mail results come from the helper rather than from the parameters.
        boolean hasSearchResultMail = mSearchHelper.getMailItems() != null && mSearchHelper.getMailItems().size() > 0;

        final ArrayList<ContactItem> conversationItems = new ArrayList<ContactItem>();
        final ArrayList<ContactItem> appItems = new ArrayList<ContactItem>();
        // Only contactsList is split into conversation and app items; collectionsList is used as
        // the contacts section.
        partitionItems(contactsList, conversationItems, appItems);

        if (searchType == 1) {
            if (collectionsList == null) {
                collectionsList = new ArrayList<ContactItem>();
            }
            // On the phone-number path the contacts section may become a hint. It gets a trailing
            // -1108 item when any other section (conversations, messages or mail) has results.
            if (EnterpriseManager.isMobileSecurityMode() && mSearchKey.length() == 11 && StringUtils2.isPhoneLike(mSearchKey)) {
                addSectionOrEmptyHint(collectionsList, hasSearchResultContact || hasSearchResultConversationContact || hasSearchResultMail, -1001,
                        -10000);
            } else {
                addSectionItems(collectionsList, -1001, -10000);
            }
            addSectionItems(conversationItems, -1002, -10003);
            addSectionItems(appItems, -1008, -10004);
            addSectionItems(conversationsList, -1003, -10001);
            addSectionItems(mSearchHelper.getMailItems(), -1111, -10006);
            // Collection results from the last onSearchResult always come last in the full view.
            mergeCollectionResults(collectionResults);
        } else if (searchType == 4) {
            addSectionItems(conversationsList, -1003, -10001);
        } else if (searchType == 2) {
            addSectionItems(collectionsList, -1001, -10000);
        } else if (searchType == 3) {
            addSectionItems(conversationItems, -1002, -10003);
        } else if (searchType == 5) {
            addSectionItems(appItems, -1008, -10004);
        } else if (searchType == 6) {
            addSectionItems(mSearchHelper.getMailItems(), -1111, -10006);
        }

        // In mobile security mode the friend-search entry is appended at the end, after a -1108
        // item, for any searchType.
        if (EnterpriseManager.isMobileSecurityMode()) {
            if (isFriendSearchable(mSearchKey) && EnterpriseManager.isExternalContactOpen()) {
                mResultItems.add(new ContactItem(-1108, 6));
                String str = AppUtils.getString(R.string.friends_search_prefix_phone_or_mail, mSearchKey);
                ContactItem searchContactItem = new ContactItem(-200008, 1, str);
                searchContactItem.setIconRes(R.drawable.icon_contact_item_friend_search);
                mResultItems.add(searchContactItem);
            }
        } else {
            // Outside that mode the entry is offered only for searchType 1. When the key looks
            // like both a phone number and a mail address, the phone label is used.
            boolean isLikePhoneNo = StringUtils2.isPhoneLikeLong(mSearchKey), isLikeMail = MailUtil.isValidEmail(mSearchKey);

            if (EnterpriseManager.isExternalContactOpen() && (isLikePhoneNo || isLikeMail) && searchType == 1) {
                final String str = AppUtils.getString(isLikePhoneNo ? R.string.friends_search_prefix_phone : R.string.friends_search_prefix_mail, mSearchKey);
                ContactItem contactItem = new ContactItem(-200008, 1, str);
                if (mResultItems.size() == 0) {
                    mResultItems.add(contactItem);
                } else {
                    // 插入到最后一个非“更多”项之后
                    for (int i = mResultItems.size() - 1; i >= 0; i--) {
                        if (mResultItems.get(i).getViewType()==2) {
                        } else {
                            mResultItems.add(i+1, contactItem);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * When the 2 bit is set, non-empty items get the corp label if they belong to the current corp
     * and are shown as a normal section. Empty items get a -200029 hint with flag 259 when
     * contactLimit is 50, else 258. When the bit is clear, the flag-257 hint replaces the section
     * even if items exist. The -1108 item follows only the hints.
     */
    private void addSectionOrEmptyHint(List<ContactItem> items, boolean addFooter, int typeHeader, int idMore) {
        if (AppUtils.hasFlag(mSearchFlags, 2L)) {
            if (items != null && items.size() != 0) {
                for (ContactItem item : items) {
                    if (item.mUser != null && EnterpriseManager.isCurrentCorp(item.mUser.getCorpId())) {
                        item.mLabel = mCorpLabel;
                    }
                }
                addSectionItems(items, typeHeader, idMore);
            } else {
                ContactItem hintItem = new ContactItem(-200029, 7);
                if (contactLimit == 50) {
                    hintItem.mFlag = 259;
                } else {
                    hintItem.mFlag = 258;
                }
                mResultItems.add(hintItem);
                if (addFooter) {
                    ContactItem footerItem = new ContactItem(-1108, 6);
                    mResultItems.add(footerItem);
                }
            }
        } else {
            ContactItem hintItem = new ContactItem(-200029, 7);
            hintItem.mFlag = 257;
            mResultItems.add(hintItem);
            if (addFooter) {
                ContactItem footerItem = new ContactItem(-1108, 6);
                mResultItems.add(footerItem);
            }
        }
    }

    /**
     * Needs at least 7 characters and one of three matches: a phone-like string checked two ways,
     * a mail address, or an account match. For example, "12345" fails on length alone.
     */
    private boolean isFriendSearchable(String query) {
        boolean isLikePhoneNo = StringUtils2.isPhoneLike(query);
        if (!isLikePhoneNo) {
            isLikePhoneNo = PhoneNumberValidator.isPhoneNumber(query);
        }
        boolean isLikeEmail = MailUtil.isValidEmail(query);
        boolean isLengthSatisfied = StringUtils2.safeLength(query) >= 7;

        return (WeixinFeatureUtil.isWeixinAccount(query) || isLikePhoneNo || isLikeEmail) && isLengthSatisfied;
    }

    // 将会话结果分为普通会话与应用类会话
    private void partitionItems(List<ContactItem> allContactItems, List<ContactItem> outConversationItems, List<ContactItem> outAppItems) {
        // A null list in any position makes this a no-op.
        if (allContactItems == null || outConversationItems == null || outAppItems == null)
            return;

        if (allContactItems != null && allContactItems.size() > 0) {
            for (ContactItem contactItem : allContactItems) {
                if (contactItem.mConversationItem != null) {
                    // App, public-account and service sessions count as app items; other
                    // conversations are kept only if not hidden.
                    if (contactItem.mConversationItem.isAppSession() ||
                            contactItem.mConversationItem.isPublicAccount() ||
                            contactItem.mConversationItem.isServiceSession()) {
                        outAppItems.add(contactItem);
                    }
                    else if (!contactItem.mConversationItem.isHidden()) {
                        outConversationItems.add(contactItem);
                    }
                } else if (contactItem.getItemId() == 1688852792312821L) {
                    outAppItems.add(contactItem);
                }
            }
        }
    }

    /**
     * Null or empty input adds nothing, not even a header. Outside searchType 1 every item is
     * shown with no footer. In searchType 1 at most 3 are shown, with a footer when more exist.
     */
    private void addSectionItems(List<ContactItem> items, int typeHeader, int idMore) {
        if (items != null) {
            final int MAX_RESULT_ITEM_COUNT = 3;
            int itemCount = items.size();

            if (searchType == 1) {
                itemCount = MAX_RESULT_ITEM_COUNT;
                // For 10 contacts the list becomes 3 items plus null, size 4. Since 4 > 3 the
                // footer is added, and subList(0, 3) keeps the null out of mResultItems.
                if (typeHeader == -1001) {
                    // 联系人分组最多取 3 条，超出时追加占位项，以便显示“更多”
                    int realSize = items.size();
                    boolean showMoreItem = realSize > MAX_RESULT_ITEM_COUNT;
                    if (showMoreItem) {
                        realSize = MAX_RESULT_ITEM_COUNT;
                    }
                    List<ContactItem> subItems = realSize <= 0 ? new ArrayList<ContactItem>() : new ArrayList<>(items.subList(0, realSize));
                    if (showMoreItem) {
                        subItems.add(null);
                    }
                    items = subItems;
                }
            }

            if (items.size() > 0) {
                // Collected-file sections (type 6 first item) show only one item. Two collections
                // therefore show one item plus the -10005 footer.
                if (items.get(0).mType == 6) {
                    itemCount = 1;
                }
                if (items != null && items.size() > 0) {
                    ContactItem newHeader = new ContactItem(typeHeader, 0);
                    mResultItems.add(newHeader);
                    int shownCount = items.size() > itemCount ? itemCount : items.size();
                    List<ContactItem> subItems = new ArrayList<>(items.subList(0, shownCount));
                    mResultItems.addAll(subItems);
                    // 超出显示数量时显示下方的更多
                    if (items.size() > itemCount) {
                        ContactItem newFooter = new ContactItem(idMore, 2);
                        mResultItems.add(newFooter);
                    }
                }
            }
        }
    }

    @Override
    public void onSearchResult(List<CollectionEntity> searchData) {
        Logger.info("kross", "onFileSearchResultCallback");
        if (searchData != null) {
            collectionResults = new ArrayList<>();
            for (int i = 0; i < searchData.size(); i++) {
                CollectionEntity entity = searchData.get(i);
                ContactItem item = new ContactItem(6, entity, true);
                item.setExtra(6, null);
                collectionResults.add(item);
            }
            if (mResultItems != null) {
                mergeCollectionResults(collectionResults);
                mSearchAdapter.setData(mResultItems);
                refreshView();
            }
        }
    }

    /**
     * Null is ignored. The section uses header -1009 and the -10005 footer that onItemClick sends
     * to FavoriteSearchActivity.
     */
    private void mergeCollectionResults(List<ContactItem> results) {
        if (results != null) {
            Logger.info("kross", "mergeCollectionSearchResult: " + results.size());
            addSectionItems(results, -1009, -10005);
        }
    }
}
