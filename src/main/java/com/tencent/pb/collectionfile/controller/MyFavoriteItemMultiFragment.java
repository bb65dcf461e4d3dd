/*
 * Shows a merged chat-record list of forwarded messages and lets the user forward, favorite or
 * share it as an image. The messages come from a message held by MessageManager (fromType 7 or 8)
 * or from FavoriteManager's current collection (other types), selected by fromType from the
 * arguments. initData runs loadMessages to build the adapter and the date-range title, and
 * initView then needs that adapter and title plus the list, header and footer views from bindView.
 * Top-bar and dropdown actions branch on fromType, and a ShareHelper renders the list to a bitmap
 * that comes back in onBitmapCreated. In share mode (fromType 8) sharing starts on first show and
 * the fragment finishes when it ends.
 */
package com.tencent.pb.collectionfile.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WaterMaskImageView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.DecryptMsgCallback;
import com.tencent.wework.foundation.logic.MessageEncryptUtil;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.views.MessageCombinationListFooterView;
import com.tencent.wework.msg.views.MessageCombinationListHeaderView;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import unnamed.AdapterViewStateListener;
import unnamed.AudioPlayerManager;
import unnamed.CollectionEntity;
import unnamed.ConversationEngine;
import unnamed.DialogUtil;
import unnamed.DropdownPopup;
import unnamed.EnterpriseManager;
import unnamed.FavoriteDetailAdapter;
import unnamed.FavoriteManager;
import unnamed.LogUtil;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.SelectedMessages;
import unnamed.SelectFactory;
import unnamed.ShareHelper;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UserNameHelper;
import unnamed.ViewUtil;
import unnamed.AppUtils;
import unnamed.AccountManager;
import unnamed.StringUtil3;

/**
 * Listens to list state, ShareHelper bitmap callbacks and top-bar clicks, and routes each to the
 * share, forward or favorite flows below.
 */
public class MyFavoriteItemMultiFragment extends SuperFragment implements AdapterViewStateListener,
        ShareHelper.ShareHelperCallback, TopBarView.OnButtonClickedListener {

    private SuperListView listView = null;
    private MessageCombinationListHeaderView headerView = null;
    private MessageCombinationListFooterView footerView = null;
    private FavoriteDetailAdapter adapter = null;
    /**
     * Set only in the default branch of loadMessages, so it stays null in modes 7 and 8;
     * resolveTitle, updateEncryptView and initView test it to tell the modes apart.
     */
    private CollectionEntity forwardData = null;
    /**
     * Date or date range of the shown messages, computed in loadMessages; it stays null when there
     * are no messages.
     */
    private String mTitle = null;

    private TopBarView mTopBarView = null;
    private WaterMaskImageView waterMaskView;
    private RelativeLayout encryptFailView = null;

    /**
     * Set only for fromType 7 or 8; in other modes it stays null and the history flag in
     * updateHeaderFooter and getShareSummary falls back to false.
     */
    private MessageItem2 messageItem = null;
    /**
     * Defaults to 7 (isFavoriteMode) when no arguments are given.
     */
    private int fromType = 7;
    /**
     * A zero conversation or message id means none was passed, so lookups by id are skipped and
     * the held messageItem is used instead.
     */
    private long conversationId = 0;
    private long messageId = 0;
    private int messageSubId = 0;

    private DropdownPopup moreMenu = null;
    private ShareHelper shareHelper;
    /**
     * Cleared after the first automatic share so onFirstShow shares only once.
     */
    private boolean firstShow = true;
    /**
     * Filled by resolveTitle during initView, so updateHeaderFooter and getShareSummary see an
     * empty string if they run earlier.
     */
    private String convName = "";

    /**
     * Registered in initView and unregistered in onDestroyView; onTPFEvent reacts only to this
     * topic.
     */
    private String[] TOPICS = new String[] {
            "topic_message_list_message_forward",
    };

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        mRootView = inflater.inflate(R.layout.sdk_collection_favorite_chat_detail_fragment_layout, null);
        return mRootView;
    }

    /**
     * Picks the message source by fromType, builds the adapter from its forward messages, then
     * derives mTitle from the earliest and latest message times; it finishes the fragment if no
     * source is found, leaving adapter null.
     */
    private void loadMessages() {
        List<WwRichmessage.ForwardMessage> messageList = null;
        switch (this.fromType) {
            case 7:
            case 8:
                // The id lookup is used only for type 7 with both ids positive; type 8, or type 7
                // without ids, falls back to the message stored by
                // MessageManager.setSharedMessage, which the share item of the more menu sets
                // before launching a share.
                if (7 == this.fromType && this.conversationId > 0
                        && this.messageId > 0) {
                    this.messageItem = MessageManager.getInstance().findMessage(conversationId, messageId, messageSubId);
                } else {
                    this.messageItem = MessageManager.getSharedMessage();
                }
                // Without a message or forward messages there is nothing to list, so the fragment
                // finishes and returns before the adapter is built.
                if (this.messageItem == null || this.messageItem.getForwardMessages() == null) {
                    finish();
                    return;
                }
                WwRichmessage.ForwardMessages data = this.messageItem.getForwardMessages();
                MessageManager.prepareForwardMessages(data, 3);
                this.adapter = new FavoriteDetailAdapter(getActivity());
                messageList = Arrays.asList(data.messages);
                adapter.setForwardMessages(messageList, fromType);
                // Scene info takes the ids of the containing message, not of the individual
                // forwarded messages.
                this.adapter.setSceneInfo(messageItem.getConversationId(), messageItem.getLocalId(),
                        messageItem.getRemoteId(), messageItem.getSubId(), messageItem.getMessageType());
                break;
            default:
                forwardData = FavoriteManager.getInstance().getCurrentCollection();
                if (forwardData != null) {
                    this.adapter = new FavoriteDetailAdapter(getActivity());
                    MessageManager.prepareMessageList(forwardData.messages, 3, 3);
                    // A collection whose message has no forward messages gets an empty list, which
                    // skips the title computation below.
                    messageList = forwardData.msgItem.getForwardMessages() != null ? Arrays.asList(forwardData.msgItem.getForwardMessages().messages) : new ArrayList<WwRichmessage.ForwardMessage>();
                    adapter.setForwardMessages(messageList, fromType);
                    this.adapter.setSceneInfo(forwardData.msgItem.getConversationId(), forwardData.msgItem.getLocalId(),
                            forwardData.msgItem.getRemoteId(), forwardData.msgItem.getSubId(),
                            forwardData.msgItem.getMessageType());
                } else {
                    finish();
                    return;
                }
                break;
        }
        // An empty list leaves mTitle null, so the header shows no date.
        if (!AppUtils.isEmpty(messageList)) {
            String start = null;
            String end = null;
            long max = 0;
            // min starts at Long.MAX_VALUE and max at 0 so the first message sets both.
            long min = Long.MAX_VALUE;

            for (WwRichmessage.ForwardMessage message : messageList) {
                min = Math.min(min, message.time);
                max = Math.max(max, message.time);
            }
            // Message times are seconds and DateFormat takes milliseconds, so a time of 100
            // becomes 100000 before formatting.
            start = DateFormat.format(AppUtils.getString(R.string.full_year_format), min * 1000).toString();
            end = DateFormat.format(AppUtils.getString(R.string.full_year_format), max * 1000).toString();
            // Comparing the formatted strings, not the raw times, makes all messages on one
            // formatted date give a single date instead of a range.
            if (TextUtils.equals(start, end)) {
                mTitle = start;
            } else {
                mTitle = AppUtils.getString(R.string.mesage_combination_list_title_format, start, end);
            }
        }
    }

    /**
     * Builds a fallback name from at most two members, joined by "、", plus a count suffix when
     * there are more than two; for example five members give the first two names followed by
     * favorite_chat_title_grp formatted with 5. Null or empty input gives an empty string.
     */
    private String getConversationNames(Set<ConversationItem.ConversationMemberItem> cmItems) {
        String str = "";
        if (cmItems != null && cmItems.size() > 0) {
            StringBuilder ret = new StringBuilder();
            int nameCnt = cmItems.size() > 2 ? 2 : cmItems.size();
            int count = 0;
            for (ConversationItem.ConversationMemberItem member : cmItems) {
                if (count >= nameCnt) {
                    break;
                }
                // The group wording replaces the name only when exactly one member exists and it
                // is a group.
                if (member.isGroup() && nameCnt == 1) {
                    ret.append(AppUtils.getString(R.string.common_group_chat));
                    break;
                }
                ret.append(member.getDisplayName());
                // The separator goes between names but not after the last one, so two members give
                // "A、B".
                if (count != nameCnt - 1) {
                    ret.append("、");
                }
                count++;
            }
            if (cmItems.size() > 2) {
                ret.append(String.format(AppUtils.getString(R.string.favorite_chat_title_grp), cmItems.size()));
            }
            str = ret.toString();
        }
        return str;
    }

    private boolean isShareMode() {
        return fromType == 8;
    }

    private boolean isFavoriteMode() {
        return fromType == 7;
    }

    /**
     * Shows the header title, source subtitle and setWeworkLogoStyle(true) footer while the list
     * is being captured for sharing; onBitmapCreated calls this with false to restore the normal
     * look.
     */
    private void updateHeaderFooter(boolean bShowHeaderFooter) {
        if (bShowHeaderFooter) {
            // Uses convName, so resolveTitle must have run for a real title here.
            final boolean bMessageHistory = messageItem != null ? messageItem.isMessageHistory() : false;
            final String strTitle = MessageItem2.formatTitle(convName, bMessageHistory);

            final String strSubTitle = AppUtils.getString(R.string.common_come_from, AccountManager.getCorpName());

            headerView.setTitle(strTitle, 5);
            headerView.setSubTitle(strSubTitle);
            headerView.setTitleLayoutVisible(true);

            footerView.setWeworkLogoStyle(true);
        } else {
            headerView.setTitleLayoutVisible(false);
            footerView.setWeworkLogoStyle(false);
        }

        // Re-layout so the changed header and footer sizes apply before ShareHelper draws the
        // list.
        headerView.requestLayout();
        footerView.requestLayout();
    }

    /**
     * True for fromType 7 or 8, the modes whose data comes from messageItem rather than
     * forwardData.
     */
    private boolean isSpecialSource() {
        return isFavoriteMode() || isShareMode();
    }

    /**
     * Collection modes use the collection title, then the conversation name, then member names;
     * modes 7 and 8 use the message title, then its type hint. If all are empty the
     * favorite_empty_conv string is used, and the result is cached in convName.
     */
    private String resolveTitle() {
        String strTitle = null;
        if (!isSpecialSource() && forwardData != null) {
            strTitle = forwardData.title;
            if (StringUtils2.isBlank(strTitle)) {
                ConversationItem conv = ConversationEngine.getInstance().findItemById(forwardData.conversationId);
                if (conv == null) {
                    conv = ConversationEngine.getInstance().findItemById(forwardData.conversationId);
                }
                if (conv != null && conv.getRemoteConversation() != null
                        && conv.getRemoteConversation().getInfo() != null) {
                    strTitle = conv.getRemoteConversation().getInfo().name;
                    if (StringUtils2.isBlank(strTitle)) {
                        strTitle = getConversationNames(conv.getMembers());
                    }
                }
            }
        } else if (messageItem != null) {
            // The message title goes through StringUtil3.valueOf before the emptiness test, and
            // the type hint below through toStringSafe.
            strTitle = StringUtil3.valueOf(messageItem.getTitle());
            if (TextUtils.isEmpty(strTitle)) {
                strTitle = StringUtils2.toStringSafe(messageItem.getMessageTypeHint());
            }
        }
        if (StringUtils2.isEmpty(strTitle)) {
            strTitle = this.getString(R.string.favorite_empty_conv);
        }
        convName = strTitle;
        return strTitle;
    }

    /**
     * Reads the ids and fromType from the arguments, keeping the field defaults when there are
     * none, and loads the messages right away so initView finds the adapter and title ready.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        final Bundle args = getArguments();
        if (args != null) {
            this.conversationId = args.getLong("image_conversation_id", 0);
            this.messageId = args.getLong("image_message_id", 0);
            // The sub id arrives as a long and is narrowed to int, matching messageSubId.
            this.messageSubId = (int) args.getLong("image_message_subid", 0);
            this.fromType = args.getInt("image_message_from_type", 7);
        }

        this.shareHelper = new ShareHelper();
        // Must run after the arguments are read, since loadMessages branches on fromType and the
        // ids.
        loadMessages();

        this.setRelativeMessageID(messageId, messageSubId);
    }

    /**
     * The header and footer are created in code rather than taken from the layout, and initView
     * adds them to the list.
     */
    @Override
    public void bindView() {
        super.bindView();
        listView = (SuperListView) mRootView.findViewById(R.id.myfile_list);
        headerView = new MessageCombinationListHeaderView(getActivity());
        footerView = new MessageCombinationListFooterView(getActivity());
    }

    @Override
    public void initView() {
        super.initView();

        listView.setAdapterViewStateListener(this);

        // Header and footer get full-width, wrap-content sizes and are added before the adapter is
        // set.
        ViewUtil.applyLayoutSize(listView, headerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headerView.setPadding(0, AppUtils.getDimensionPixelSize2(R.dimen.message_combination_list_time_title_padding_top), 0
            , AppUtils.getDimensionPixelSize2(R.dimen.message_combination_list_time_title_padding_bottom));
        // mTitle is null when no messages were loaded.
        headerView.setConent(mTitle);
        listView.addHeaderView(headerView);

        ViewUtil.applyLayoutSize(listView, footerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        footerView.setPadding(0, AppUtils.getDimensionPixelSize2(R.dimen.message_combination_list_footer_padding_top), 0
            , AppUtils.getDimensionPixelSize2(R.dimen.message_combination_list_footer_padding_bottom));
        listView.addFooterView(footerView);

        listView.setAdapter(adapter);

        // Also sets convName, which updateRightButton's share-mode header and later sharing read.
        String strTitle = resolveTitle();

        // title
        mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        // Must run after the back button is set and before the title; in share mode it also shows
        // the header and hides the root view.
        updateRightButton();
        mTopBarView.setButton(2, 0, strTitle);

        mTopBarView.setOnButtonClickedListener(this);

        // Favorite mode reads the flag from messageItem, collection modes from the collection's
        // message, and anything else, including share mode with no collection, gets false and the
        // chat-records subtitle.
        boolean bMessageHistory = (isFavoriteMode() && messageItem != null) ? messageItem.isMessageHistory()
                : (forwardData != null && forwardData.msgItem != null) ? forwardData.msgItem.isMessageHistory() : false;
        int nMessageHistoryResId = bMessageHistory ? R.string.message_sub_title_message_history
                : R.string.message_sub_title_message_chat_records;
        // Button id 48 carries the subtitle telling message history from chat records.
        mTopBarView.setButton(48, 0, nMessageHistoryResId);

        this.applyWaterMask();
        updateEncryptView();

        AppUtils.getInstance().registerTopics(this, TOPICS);
    }

    /**
     * In share mode the right button becomes a text share button and the header is shown at once;
     * the root is made INVISIBLE, which unlike GONE keeps it laid out for the later bitmap
     * capture. Otherwise button 8 shows the more icon. It also runs again after a successful
     * decrypt to restore the button cleared by updateEncryptView.
     */
    private void updateRightButton() {
        if (isShareMode()) {
            mTopBarView.setButton(8, 0, R.string.common_share);
            updateHeaderFooter(true);
            ViewUtil.setVisibilityAndCheck(getRootView(), View.INVISIBLE);
        } else {
            mTopBarView.setButton(8, R.drawable.top_bar_more_normal, 0);
        }
    }

    /**
     * Inflates the watermark from its ViewStub only on first demand with create set to true; with
     * create false it may return null.
     */
    private WaterMaskImageView getWaterMaskView(boolean create) {
        if (waterMaskView == null && create) {
            waterMaskView = (WaterMaskImageView) ViewUtil.findStubbedView(mRootView, R.id.vs_favorite_water_mask_view,
                    R.id.favorite_water_mask_view);
        }
        return waterMaskView;
    }

    private void applyWaterMask() {
        // Watermark is applied only for fromType 7 or 4 and only when EnterpriseManager enables
        // it.
        if ((7 == fromType || 4 == fromType) && EnterpriseManager.isWaterMaskEnabled()) {
            getWaterMaskView(true).setWaterMask(UserNameHelper.getCurrentUserDisplayName());
        }
    }

    /**
     * Shows the decrypt-failure panel only in collection modes where both pending flags are set,
     * clearing right button 8 so the menu cannot be used until a retry succeeds.
     */
    private void updateEncryptView() {
        encryptFailView = (RelativeLayout) mRootView.findViewById(R.id.encrypt_fail_view);
        if (forwardData != null && forwardData.isUploadPending() && forwardData.isUploadPendingRemote()) {
            encryptFailView.setVisibility(View.VISIBLE);
            mTopBarView.setButton(8, 0, 0);
            mRootView.findViewById(R.id.encrypt_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (forwardData.msgItem == null) {
                        LogUtil.e("MyFavoriteItemMultiFragment", "mData.mMsgItem == null");
                        return;
                    } else {
                        // Retries decryption with the favorites session id; only error code 0
                        // hides the panel and brings back the right button.
                        MessageEncryptUtil.DecryptMessage(MessageEncryptUtil.GetFavSessionId(),
                                forwardData.msgItem.getMessage(), new DecryptMsgCallback() {
                                    @Override
                                    public void onResult(int nErrCode, Message message) {
                                        LogUtil.d("MyFavoriteItemMultiFragment", "DecryptMessage", nErrCode);
                                        if (nErrCode == 0) {
                                            encryptFailView.setVisibility(View.GONE);
                                            updateRightButton();
                                        }
                                    }
                                });
                    }
                }
            });
        } else {
            encryptFailView.setVisibility(View.GONE);
        }
    }

    /**
     * Stops any playing audio from list items and drops the topic registration made in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AudioPlayerManager.getInstance().stopPlay();

        AppUtils.getInstance().unregisterTopics(TOPICS, this);
    }

    private void goBack() {
        super.onBackClick();
    }

    /**
     * Button 1 goes back; button 8 shares directly in share mode and opens the more menu
     * otherwise.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int btnId) {
        switch (btnId) {
            case 1:
                goBack();
                break;
            case 8:
                if (isShareMode()) {
                    shareToWechat();
                } else {
                    showMoreMenu(view);
                }
                break;
        }
    }

    /**
     * The menu is built lazily on first use and reused afterwards.
     */
    private void showMoreMenu(View arrowView) {
        initMoreMenu();

        if (moreMenu != null) {
            moreMenu.showBelow(arrowView);
        }
    }

    /**
     * Shows the header and footer, attaches this fragment and the adapter to the ShareHelper, and
     * asks it to render the list; the result arrives in onBitmapCreated.
     */
    private void shareToWechat() {
        try {
            updateHeaderFooter(true);

            shareHelper.setCallback(this);
            this.adapter.setShareHelper(shareHelper);
            if (!isShareMode()) {
                // The progress dialog is skipped in share mode, where the root view is already
                // invisible.
                showProgressDialog(AppUtils.getString(R.string.login_waiting));
            }
            shareHelper.createBitmap(listView);
        } catch (OutOfMemoryError e) {
            if (isShareMode()) {
                finish();
            }
            ToastUtil.showToast(R.string.message_list_chat_record_share_image_too_large);
        } catch (Throwable e) {
            if (isShareMode()) {
                finish();
            }
            LogUtil.w("MyFavoriteItemMultiFragment", "doWechatShare", e);
            ToastUtil.showToast(R.string.message_list_chat_record_share_failed);
        }

        // The statistic is reported even when capture failed, with a separate key for share mode.
        if (isShareMode()) {
            StatisticsUtil.report(78502564, "share_chat_wx");
        }
        else
            StatisticsUtil.report(78502564, "share_chat_wx_1");
    }

    /**
     * Prefixes the reference text to convName formatted with the message-history flag, so it
     * depends on resolveTitle having run.
     */
    public String getShareSummary() {
        final String strSummaryRef = AppUtils.getString(R.string.conversation_summary_reference);
        final boolean bMessageHistory = messageItem != null ? messageItem.isMessageHistory() : false;
        final String strConvTitle = MessageItem2.formatTitle(convName, bMessageHistory);

        return strSummaryRef + strConvTitle;
    }

    /**
     * Builds the dropdown once; the DropdownItem id (0 forward, 1 favorite, 2 share) is what
     * onItemClick switches on. bCollected is read at build time and reused on every later click.
     */
    private void initMoreMenu() {
        if (moreMenu == null) {
            moreMenu = new DropdownPopup(getActivity(), getResources().getDimensionPixelSize(
                    R.dimen.webview_dailog_width));
            List<DropdownPopup.DropdownItem> itemList = new ArrayList<DropdownPopup.DropdownItem>();
            boolean bCollected = FavoriteManager.getInstance().isCollected(0);

            // forward
            itemList.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_forwarding,
                    AppUtils.getString(R.string.favorite_more_operation_fordward), 0));
            // favorite or mark this msg
            if (fromType == 4) {
                // fromType 4 always offers cancel; fromType 3 offers cancel only when bCollected
                // is true.
                itemList.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_favorite_item,
                        AppUtils.getString(R.string.cancel_favorite), 1));
            } else if (fromType == 3 && bCollected) {
                itemList.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_favorite_item,
                        AppUtils.getString(R.string.cancel_favorite), 1));
            } else {
                itemList.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_favorite_item,
                        AppUtils.getString(R.string.make_favorite), 1));
            }
            // share to wechat
            if (WXSDKEngine.getInstance().isWechatInstalled() && isSpecialSource()
                    && EnterpriseManager.isWechatShareEnabled()) {
                // The share item needs WXSDKEngine to report the app installed, a type 7 or 8
                // source and EnterpriseManager's permission.
                itemList.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_wechat_item,
                        AppUtils.getString(R.string.web_link_op_wxfriend), 2));
            }

            moreMenu.setData(itemList);
            moreMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch ((int) id) {
                        // Forwarding picks request code 257, 258 or 259 by fromType, and
                        // onActivityResult handles the selection under the same code; type 4
                        // passes the collection summary in an extra, the default path passes
                        // getShareSummary.
                        case 0: // forward
                            if (isShareMode()) {
                                shareToWechat();
                            } else {
                                if (fromType == 3 || fromType == 2) {
                                    SelectFactory.startForwardSelect(getActivity(), 258, 0, 0, null);
                                } else if (fromType == 4) {
                                    Intent data = new Intent();
                                    if (forwardData != null && forwardData.msgItem != null) {
                                        data.putExtra("select_extra_key_forward_summary", forwardData.msgItem.getSummary());
                                    }
                                    SelectFactory.startForwardSelect(getActivity(), 259,
                                            1, conversationId, messageId, String.valueOf(messageSubId), "", "", data);
                                } else {
                                    SelectFactory.startForwardSelect(getActivity(), 257,
                                            1, conversationId, messageId, String.valueOf(messageSubId), "", getShareSummary(), null);
                                }
                            }
                            break;
                        case 1: // favorite or mark this msg
                            if (fromType == 3 || fromType == 2) {
                                CollectionEntity ce = FavoriteManager.getInstance().getCurrentCollection();
                                if (ce != null) {
                                    // Types 3 and 2 toggle by the bCollected value read when the
                                    // menu was built; only type 3 closes the screen after
                                    // cancelling.
                                    if (bCollected) {
                                        FavoriteManager.getInstance().cancelFavorite(ce.favoriteId);
                                        if (fromType == 3) {
                                            getActivity().finish();
                                        }
                                    } else {
                                        FavoriteManager.getInstance().addFavorite(ce, 1, getActivity());
                                    }
                                }
                            } else if (fromType == 4) {
                                CollectionEntity ce = FavoriteManager.getInstance().getCurrentCollection();
                                if (ce != null) {
                                    // Type 4 removes the whole collection and closes the screen.
                                    FavoriteManager.getInstance().removeCollection(ce.collectionId);
                                    getActivity().finish();
                                }
                            } else {
                                MessageItem2 message = MessageManager.getInstance().findMessage(conversationId, messageId,
                                        messageSubId);
                                // Repeats loadMessages' fallback: type 7 without both ids uses the
                                // held messageItem when the id lookup fails.
                                if (7 == fromType && message == null
                                        && !(conversationId > 0 && messageId > 0)) {
                                    message = messageItem;
                                }
                                if (message != null && message.getForwardMessages() != null) {
                                    CollectionEntity ce = new CollectionEntity(message, conversationId,
                                            message.getRemoteId());
                                    FavoriteManager.getInstance().addFavorite(ce, 0, getActivity());
                                }
                                ToastUtil.showIconToast(R.string.favorite_suc, 3);
                            }
                            break;
                        case 2: // share to wechat
                            // Stores messageItem through setSharedMessage and opens
                            // ChatRecordDetailActivity with fromType 8; in that mode loadMessages
                            // reads the message back with getSharedMessage.
                            Intent intent = new Intent(getContext(), ChatRecordDetailActivity.class);
                            intent.putExtra("image_message_from_type", 8);
                            MessageManager.setSharedMessage(messageItem);
                            startActivity(intent);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Completes the forward flows started by the more menu, dispatching on the request code given
     * to startForwardSelect.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 257:
                int mode = SelectFactory.getSelectMode(data);
                // With both ids the message is forwarded by id; otherwise the held messageItem is
                // passed in a one-item list.
                if (conversationId > 0 && messageId > 0) {
                    MessageManager.forwardMessages(getActivity(), data, null, false, mode);
                } else {
                    List<MessageItem2> list = new ArrayList<MessageItem2>();
                    list.add(messageItem);
                    MessageManager.forwardMessages(getActivity(), data, list, false, mode);
                }

                break;
            case 258:

                if (data != null && FavoriteManager.getInstance().handleForwardResult(getActivity(), data, false)) {
                }
                break;
            case 259:

                if (data != null && FavoriteManager.getInstance().handleForwardResult(getActivity(), data, false)) {
                }
                break;
            // Forwards the first selected message; type 1 contacts are gathered as users and type
            // 3 contacts are sent one call per conversation id. An empty or null selection is only
            // logged.
            case 261:
                MessageItem2 msg = SelectedMessages.getInstance().getFirstSelected();
                ContactItem[] items = SelectFactory.getSelectedContactItems(data);
                int mode1 = SelectFactory.getSelectMode(data);
                if (items != null && items.length >= 1) {
                    List<User> tempList = new ArrayList<User>();
                    for (ContactItem ci : items) {
                        switch (ci.mType) {
                            case 1:
                                tempList.add(ci.mUser);
                                break;
                            case 3:
                                MessageManager.getInstance().forwardToConversation(getActivity(), ci.getItemId(), msg,
                                        -1, null, null);
                                break;
                        }
                    }
                    if (!AppUtils.isEmpty(tempList)) {
                        // Select mode 0 or -1 sends to all gathered users in one call; any other
                        // mode sends a separate call per user.
                        if (mode1 == 0 || mode1 == -1) {
                            MessageManager
                                    .getInstance()
                                    .forwardToUsers(getActivity(), tempList.toArray(new User[tempList.size()]), msg,
                                            null);
                        } else {
                            for (User u : tempList) {
                                MessageManager.getInstance().forwardToUsers(getActivity(), new User[] {
                                        u
                                }, msg, null);
                            }
                        }
                    }
                } else {
                    LogUtil.w("MyFavoriteItemMultiFragment", "doForward null or empty items");
                }
                break;
        }
    }

    /**
     * The shown record no longer exists once its message is revoked, so the screen closes.
     */
    @Override
    public void doWhenMessageRevoked(long messageId) {
        super.doWhenMessageRevoked(messageId);
        finish();
    }

    @Override
    public void onPrepareShare() {
    }

    @Override
    public void onShareDone() {
    }

    /**
     * Runs the automatic share only on the first show and only in share mode.
     */
    @Override
    public void onFirstShow() {
        if(firstShow && isShareMode()) {
            shareToWechat();
            firstShow = false;
        }
    }

    @Override
    public void onLoadStateChanged(boolean enable, int mode) {

    }

    @Override
    public void onTPFEvent(String topic, int mode, int code, int seq, Object result) {
        super.onTPFEvent(topic, mode, code, seq, result);
        if (TextUtils.equals(topic, "topic_message_list_message_forward")) {
            // Only mode 107 with code 0 shows the sent toast; other codes are ignored.
            if (mode == 107) {
                switch (code) {
                    case 0:
                        ToastUtil.showToast(R.string.has_sent);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Undoes shareToWechat's setup by hiding the header and footer, dismissing the dialog and
     * detaching the helper, then shares the image at the path. In share mode the fragment finishes
     * in every branch: at once on success or an empty path, or after the too-much dialog's OK when
     * the share call returns false.
     */
    @Override
    public void onBitmapCreated(String bitmapPath) {
        LogUtil.d("MyFavoriteItemMultiFragment", "onBitmapCreateCallback", bitmapPath);
        updateHeaderFooter(false);
        this.dismissProgressDialog();

        shareHelper.setCallback(null);
        adapter.setShareHelper(null);
        if (!TextUtils.isEmpty(bitmapPath)) {
            if (WXSDKEngine.getInstance().shareImage(bitmapPath, null, null, false)) {
                if (isShareMode()) {
                    finish();
                }
            } else {
                DialogUtil.showSimpleDialog(getActivity(), null, AppUtils.getString(
                        R.string.message_list_chat_record_too_much), AppUtils.getString(R.string.common_ok), null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (isShareMode()) {
                                    finish();
                                }
                            }
                        });
            }
        } else {
            if (isShareMode()) {
                finish();
            }
        }
    }
}
