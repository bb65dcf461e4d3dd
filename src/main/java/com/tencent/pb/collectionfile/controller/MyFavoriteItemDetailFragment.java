/*
 * Shows the detail page for one favorited chat message: the sender's avatar and name, the
 * conversation name, the send and collect times, and a content area whose view class is chosen by
 * the item's content type. initData takes the entity from FavoriteManager when the arguments carry
 * a positive local id and registers a message observer on it. initView then fills the header and
 * builds the content area, and it runs again whenever that observer reports a change. The top
 * bar's more button opens a menu that forwards or un-favorites the item, and topic events can
 * close the page, re-decrypt the message or confirm a forward.
 */
package com.tencent.pb.collectionfile.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.DecryptMsgCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.logic.MessageEncryptUtil;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.observer.IMessageObserver;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.AudioPlayerManager;
import unnamed.BaseDetailView;
import unnamed.CollectionEntity;
import unnamed.ContactManager;
import unnamed.ConversationEngine;
import unnamed.DropdownPopup;
import unnamed.EncryptDetailView;
import unnamed.EnterpriseManager;
import unnamed.FavoriteManager;
import unnamed.FavoriteVoiceMessageHolder;
import unnamed.FileContentView;
import unnamed.ImageContentView;
import unnamed.LocationContentView;
import unnamed.LogUtil;
import unnamed.MessageItem2;
import unnamed.SelectFactory;
import unnamed.StringUtils2;
import unnamed.TextContentView;
import unnamed.TimeFormatUtil;
import unnamed.ToastUtil;
import unnamed.TpfEventListener;
import unnamed.UserNameHelper;
import unnamed.VideoContentView;
import unnamed.TextWaterMaskHost;
import unnamed.WaterMarkLayout;

public class MyFavoriteItemDetailFragment extends SuperFragment implements TpfEventListener, TopBarView.OnButtonClickedListener{

    /**
     * Subscribed in onCreate and unsubscribed in onDestroy; onTPFEvent branches on exactly these
     * two strings.
     */
    private static final String[] TOPICS = new String[]{
            "topic_refresh_detail_page",
            "topic_message_list_message_forward"
    };

    private MultiPhotoImageView photoView = null;
    private TextView senderNameView = null;
    private TextView conversationNameView = null;
    private TextView sendTimeView = null;
    private TextView collectTimeView = null;
    private RelativeLayout contentContainer = null;
    private BaseDetailView contentView = null;
    /**
     * Stays null unless initData finds a positive local id in the arguments, in which case
     * initView draws nothing and the menu is never reachable from a filled top bar.
     */
    private CollectionEntity detailEntity = null;
    /**
     * Kept from initLayout so initContentView can inflate the type-specific content layouts later.
     */
    private LayoutInflater mLayoutInflater = null;
    private TopBarView mTopBarView = null;

    /**
     * Built on the first more-button click and reused for later clicks.
     */
    private DropdownPopup moreMenu = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.getInstance().addTopicListener(this, TOPICS);
    }

    @Override
    public void onDestroy() {
        AppUtils.getInstance().removeTopicListener(TOPICS, this);
        // Null check is required because detailEntity is set, and the observer added, only when
        // initData saw a positive id.
        if (detailEntity != null) {
            detailEntity.removeObserver(mMessageObserver);
        }
        super.onDestroy();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        mLayoutInflater = layoutInflater;
        return layoutInflater.inflate(R.layout.sdk_collection_favorite_single_detail_layout, null);
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
        photoView = (MultiPhotoImageView) mRootView.findViewById(R.id.photo_view);
        senderNameView = (TextView) mRootView.findViewById(R.id.sender_name);
        sendTimeView = (TextView) mRootView.findViewById(R.id.send_time);
        collectTimeView = (TextView) mRootView.findViewById(R.id.collect_time);
        conversationNameView = (TextView) mRootView.findViewById(R.id.conversation_name);
        // This id comes from com.tencent.R rather than the app's own R class.
        contentContainer = (RelativeLayout) mRootView.findViewById(com.tencent.R.id.content);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getLong yields 0 for a missing key, so absent arguments fail the id > 0 test; the id
            // only gates the lookup, and the entity itself is whatever FavoriteManager currently
            // holds as its detail entity.
            long id = bundle.getLong("detail_entity_localid");
            if (id > 0) {
                detailEntity = FavoriteManager.getInstance().getDetailEntity();
                // Each observer callback rebinds the message and reruns initView, so the page
                // redraws on message updates.
                detailEntity.addObserver(mMessageObserver);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        if (detailEntity != null && detailEntity.message != null) {
            MessageItem2 messageItem = detailEntity.message;
            //获取聊天头像薄头像
            ConversationItem conversationItem =  ConversationEngine.getInstance().findItemById(messageItem.getConversationId());
            if (conversationItem == null) {
                conversationItem = ConversationEngine.getInstance().findItemByRemoteId(messageItem.getConversationId());
            }
            String senderName = ConversationEngine.getInstance().getDisplayNameByScene(messageItem.getSenderId(), 9, 0L, true);

            // The conversation name falls back in order: the entity's messageTitle, then the
            // conversation info name, then getConvTitle for the entity's conversation id, the last
            // step only when a conversation item was found.
            String conversationName = detailEntity.messageTitle;
            if (StringUtils2.isBlankOrNull(conversationName) && conversationItem != null
                    && conversationItem.getConversation() != null
                    && conversationItem.getConversation().getInfo() != null) {
                conversationName = conversationItem.getConversation().getInfo().name;
            }

            if (conversationItem != null && StringUtils2.isBlankOrNull(conversationName)) {
                conversationName = CollectionEntity.getConvTitle(detailEntity.conversationId);
            }

            //如果是单聊，显示的内容为对方姓名
            if (conversationItem != null && conversationItem.getRemoteId() == messageItem.getSenderId()) {
                if (TextUtils.isEmpty(conversationName)) {
                    conversationName = conversationItem.getName();
                }
                if (TextUtils.isEmpty(senderName)) {
                    senderName = conversationItem.getName();
                }
            }

            //会话名称为空时显示默认文案
            if (StringUtils2.isBlankOrNull(conversationName)) {
                conversationName = getString(R.string.favorite_empty_conv);
            }


            // The title starts from the resolved sender name; if that is empty, the message's own
            // sender name is appended further down.
            StringBuilder titleBuilder = new StringBuilder(senderName);

            if (photoView != null) {
                if (conversationItem != null) {
                    photoView.setDefaultAvataRes(conversationItem.getDefaultAvatarRes());
                }

                // Conversations of type 1 get the item's list of photo URLs; any other case gets
                // one URL for the sender, falling back to the conversation's photo when the sender
                // is its remote party.
                if (conversationItem != null && 1 == conversationItem.getConversationType()){
                    photoView.setPhotoUrlList(conversationItem.getPhotoUrls());
                }else{
                    String photoUrl= ConversationEngine.getInstance().getPhotoUrlByUser(messageItem.getSenderId(), new UserSceneType(9, 0L));
                    if(TextUtils.isEmpty(photoUrl) && conversationItem != null && messageItem.getSenderId() == conversationItem.getRemoteId()){
                        photoUrl = conversationItem.getPhotoUrl();
                    }
                    photoView.setPhotoUrl2(photoUrl);
                }
            }

            if (senderNameView != null) {
                if (TextUtils.isEmpty(titleBuilder)) {
                    titleBuilder.append(messageItem.getSenderName());
                }
                senderNameView.setText(titleBuilder);
                CharSequence sequence;
                // For senders outside the current corp, this styled sequence replaces the plain
                // title set just above; a WeChat xid sender gets the black suffix style inside an
                // xid conversation and the WeChat label after the message title elsewhere.
                if (!AccountManager.isCurrentCorpUser(messageItem.getUser())) {
                    if (conversationItem != null && conversationItem.isWechatXid() && User.isWeixinXidUser(messageItem.getSenderId())) {
                        sequence = messageItem.appendSenderAt("", R.style.outer_corp_suffix_black, 0);
                    }else if (User.isWeixinXidUser(messageItem.getSenderId())) {
                        sequence = TextUtils.concat(messageItem.getTitle(), " ", StringUtils2.applyTextAppearance(ContactManager.wechatLabel, R.style.wechat_suffix_style));
                    } else {
                        sequence = messageItem.appendSenderAt("", R.style.outer_corp_suffix, 0);
                    }
                    senderNameView.setText(sequence);
                }

            }

            // The conversation name row is shown only for type 1 conversations with a non-blank
            // name, and hidden otherwise.
            if (!StringUtils2.isBlankOrNull(conversationName) && conversationItem != null && 1 == conversationItem.getConversationType()) {
                conversationNameView.setText(conversationName);
                conversationNameView.setVisibility(View.VISIBLE);
            } else {
                conversationNameView.setVisibility(View.GONE);
            }

            if (sendTimeView != null) {
                // Send and collect times are multiplied by 1000 before formatting, treating them
                // as seconds, so 1600000000 becomes 1600000000000 milliseconds.
                sendTimeView.setText(TimeFormatUtil.formatTimeSimple(messageItem.getSendTime() * 1000, true));
            }

            if (collectTimeView != null) {
                collectTimeView.setText(String.format(getString(R.string.favorite_collect_time), TimeFormatUtil.formatTimeDefault(detailEntity.mTime*1000)));
            }

            if (mTopBarView != null) {
                // Button slots 1 (back), 2 (title) and 8 (more); onTopBarViewButtonClicked acts on
                // slots 1 and 8.
                mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
                mTopBarView.setButton(2, 0, R.string.favorite_detail_single_title);
                mTopBarView.setButton(8, R.drawable.top_bar_more_normal, 0);
                mTopBarView.setOnButtonClickedListener(this);
            }

            // Runs on every initView call, including the reruns triggered by the message observer.
            initContentView();

            // The cast requires the inflated root layout to implement TextWaterMaskHost; otherwise
            // it throws ClassCastException whenever room watermarking is on.
            if (EnterpriseManager.isRoomWatermarking()){
                ((TextWaterMaskHost) mRootView).setTextWaterMask(UserNameHelper.getCurrentUserDisplayName(), null);
            }

        }
    }

    /**
     * Picks and binds the content view: an item pending upload both locally and remotely gets the
     * encrypted placeholder and returns early. Otherwise the content type decides, with 1 text, 2
     * image, 3 voice, 4 video, 5 file and 7 location. An unknown type is only logged and leaves
     * contentView as it was, so bindData then runs on any earlier view or is skipped when there is
     * none.
     */
    private void initContentView() {
        if (contentContainer != null && detailEntity != null) {

            // Both pending checks must hold; an item pending in only one of them falls through to
            // the normal type switch.
            if (detailEntity.isUploadPending() && detailEntity.isUploadPendingRemote()) {
                contentView = new EncryptDetailView(getActivity());
                contentView.inflateView(mLayoutInflater, R.layout.sdk_collection_favorite_single_content_encrypt, contentContainer);
                contentView.bindData(detailEntity);
                return ;
            }

            switch (detailEntity.contentType) {
                case 1:
                    contentView = new TextContentView(getActivity());
                    contentView.inflateView(mLayoutInflater, R.layout.sdk_collection_favorite_single_content_txt, contentContainer);
                    break;
                case 2:
                    contentView = new ImageContentView(getActivity());
                    contentView.inflateView(mLayoutInflater, R.layout.sdk_collection_favorite_single_content_image, contentContainer);
                    break;
                case 4:
                    contentView = new VideoContentView(getActivity());
                    contentView.inflateView(mLayoutInflater, R.layout.sdk_collection_favorite_single_content_video, contentContainer);
                    break;
                case 3:
                    contentView = new FavoriteVoiceMessageHolder(getActivity());
                    contentView.inflateView(mLayoutInflater, R.layout.sdk_collection_favorite_single_content_voice, contentContainer);
                    break;
                case 7:
                    contentView = new LocationContentView(getActivity());
                    contentView.inflateView(mLayoutInflater, R.layout.sdk_collection_favorite_single_content_location, contentContainer);
                    break;
                case 5:
                    contentView = new FileContentView(getActivity());
                    contentView.inflateView(mLayoutInflater, R.layout.sdk_collection_favorite_single_content_file, contentContainer);
                    break;
                default:
                    LogUtil.debug("activeli", "MyFavoriteItemDetailFragment not valid type", detailEntity.contentType);
                    break;
            }
            if (contentView != null) {
                contentView.bindData(detailEntity);
            }
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
    }

    /**
     * Delegates to SuperFragment.onBackClick; top bar slot 1 routes here.
     */
    private void exitDetail() {
        super.onBackClick();
    }

    @Override
    public void onTopBarViewButtonClicked(View button, int btnId) {
        switch (btnId) {
            case 1:
                exitDetail();
                break;
            case 8:
                showMoreMenu(button);
                break;
            default:
                break;
        }
    }


    /**
     * Walks from the application to the current profile's service manager; used by the menu's
     * delete action.
     */
    private CollectionProtocol getCollectionProtocol() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCollectionProtocol();
    }

    private void showMoreMenu(View anchor) {
        initMoreMenu();
        if (moreMenu != null) {
            moreMenu.showBelow(anchor);
        }
    }

    /**
     * Built once, so the entries reflect the content type at first open. Forward (id 2) is added
     * before cancel-favorite (id 1). The click handler switches on the id argument rather than the
     * position, matching the ids given to the items here.
     */
    private void initMoreMenu() {
        if (moreMenu == null) {
            moreMenu = new DropdownPopup(getActivity(), getResources().getDimensionPixelSize(R.dimen.webview_dailog_width));

            List<DropdownPopup.DropdownItem> data = new ArrayList<>();


            // 语音收藏不支持转发
            if (detailEntity.contentType != 3) {
                data.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_forwarding, AppUtils.getString(R.string.favorite_more_operation_fordward), 2));
            }

            data.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_favorite_item, AppUtils.getString(R.string.favorite_more_operation_cancel), 1));
            moreMenu.setData(data);


            moreMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch ((int) id) {
                        case 1:
                            // The long localId is narrowed to int to fit the protocol's int array.
                            // After the delete request and the count report, the hosting activity
                            // is closed.
                            int[] delIds = new int[]{(int) detailEntity.localId};
                            getCollectionProtocol().DeleteFavoriteCollection(delIds);
                            StatisticsUtil.reportCount(78502182, "my_favorite_del", 1);
                            getActivity().finish();
                            break;
                        case 2:
                            // The entity is stored in FavoriteManager before the selection screen
                            // opens. Request code 104 comes back through onActivityResult, which
                            // passes it to handleForwardResult.
                            FavoriteManager.getInstance().setForwardEntity(detailEntity);
                            // Stays null when the entity has no message, and that null is what
                            // putForwardSummary receives.
                            ResourceKey forwardResourceKey = null;
                            if (detailEntity != null && detailEntity.message != null) {
                                forwardResourceKey = detailEntity.message.getForwardResourceKey();
                            }
                            Intent intent = SelectFactory.putForwardSummary(new Intent(), forwardResourceKey);
                            SelectFactory.startMsgForwardSelectNoOp(getActivity(), 104, 1, 0L, 1L, null, "", "", intent);
                            break;
                        default:
                            break;
                    }
                }
            });

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (contentView != null) {
            // Resetting the content view and stopping the shared audio player keeps a voice item
            // from playing on after its view is gone.
            contentView.reset();
        }
        AudioPlayerManager.getInstance().stopPlay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 102 and 104 are handled the same way, by passing non-null result data to
        // FavoriteManager.handleForwardResult.
        switch (requestCode) {
            case 102:
            case 104:
                if (data != null && FavoriteManager.getInstance().handleForwardResult(getActivity(), data, false)) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTPFEvent(String topic, int type, int id, int arg1, Object obj) {
        // On the refresh topic, type 100 closes the activity and type 101 re-decrypts the message.
        // On the forward topic, type 107 with id 0 shows the sent toast. The superclass handler
        // runs afterwards for every topic.
        if (topic.equals("topic_refresh_detail_page")) {
            switch (type) {
                case 100:
                    getActivity().finish();
                    break;
                case 101:
                    boolean isAvailable = detailEntity != null && detailEntity.message != null;
                    LogUtil.debug("MyFavoriteItemDetailFragment", "EVENT_CODE_RELOAD_ENCRYPT_DATA", detailEntity != null, isAvailable);
                    if (detailEntity != null && detailEntity.message != null) {
                        // Decryption uses the favorites session id; the result goes to
                        // mDecryptMessageCallback, which only logs the return code.
                        MessageEncryptUtil.DecryptMessage(MessageEncryptUtil.GetFavSessionId(), detailEntity.message.getMessage(), mDecryptMessageCallback);
                    }
                    break;
                default:
                    break;
            }
        } else if (TextUtils.equals(topic, "topic_message_list_message_forward")) {
            switch (type) {
                case 107:
                    switch (id) {
                        case 0:
                            ToastUtil.show(R.string.has_sent);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        super.onTPFEvent(topic, type, id, arg1, obj);
    }

    private DecryptMsgCallback mDecryptMessageCallback = new DecryptMsgCallback() {
        @Override
        public void onResult(int ret, Message message) {
            LogUtil.debug("MyFavoriteItemDetailFragment", "mDecryptMessageCallback", ret);
        }
    };

    /**
     * Progress callbacks are ignored. State changes and updates rebind the new Message into the
     * entity's message item and rebuild the page through initView. The observer is added only
     * after detailEntity has been set.
     */
    private IMessageObserver mMessageObserver = new IMessageObserver() {
        @Override
        public void onSendProgress(Message message, long progress, long total) {

        }

        @Override
        public void onMessageStateChange(Message message, int state) {
            LogUtil.debug("MyFavoriteItemDetailFragment", "mMessageObserver", "onMessageStateChange");
            MyFavoriteItemDetailFragment.this.detailEntity.message.bindMessage(message);
            initView();
        }

        @Override
        public void onMsgUpdate(Message message) {
            LogUtil.debug("MyFavoriteItemDetailFragment", "mMessageObserver", "onMsgUpdate");
            MyFavoriteItemDetailFragment.this.detailEntity.message.bindMessage(message);
            initView();
        }
    };
}
