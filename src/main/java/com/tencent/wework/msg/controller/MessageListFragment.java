package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.enterprise.worklog.controller.LogEditActivity;
import com.tencent.pb.collectionfile.controller.MyFavoriteActivity;
import com.tencent.wework.contact.controller.PersonalCardSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopeSenderActivity;
import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.msg.views.HScrollExpressionPanel;
import com.tencent.wework.msg.views.MessageEditBar;
import com.tencent.wework.msg.views.MessageEditBarInputControllerView;
import com.tencent.wework.msg.views.MessageListEditTabView;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppInteractHelper;
import unnamed.AppUtils;
import unnamed.AudioPlayerManager;
import unnamed.CommonCallbacks;
import unnamed.ContactDetailSettingHelper;
import unnamed.ConvWallpaperHelper;
import unnamed.ConversationEngine;
import unnamed.DefaultMemberItem;
import unnamed.EnterpriseManager;
import unnamed.ExpressionSelectedListener;
import unnamed.FileScanUtil;
import unnamed.ImageFileUtil;
import unnamed.LocationListManager;
import unnamed.MemberItem;
import unnamed.MessageItem2;
import unnamed.MessageListAdapter;
import unnamed.MessageManager;
import unnamed.MessageSender;
import unnamed.MsgAttachmentPanel;
import unnamed.OpenApiEngine;
import unnamed.PhoneCallHelper;
import unnamed.SelectFactory;
import unnamed.SelectedMessages;
import unnamed.TopBannerViewModel;
import unnamed.TpfEventListener;
import unnamed.UserInfo;
import unnamed.ViewUtil;
import unnamed.VoipManager;
import unnamed.WeworkUtil;

/**
 * One conversation: its messages, oldest first, and an input that sends a text message to it.
 * The list follows the message cache of MessageManager, which the conversation service fills;
 * the settings button opens the conversation's settings.
 */
public class MessageListFragment extends SuperFragment implements TpfEventListener, CommonCallbacks.CommonCallback,
        MessageEditBar.OnMessageSendListener, ExpressionSelectedListener,
        MessageEditBarInputControllerView.OnButtonStateListener, MsgAttachmentPanel.OnAttachmentClickListener {

    private static final String TAG = "MessageListFragment";
    private static final String[] TOPICS = new String[] {"topic_message_list_update", "event_topic_message_item_operation"};
    static final int REQUEST_ALBUM = 1;
    static final int REQUEST_CAMERA = 2;
    static final int REQUEST_LOCATION = 3;
    static final int REQUEST_FILE = 4;
    static final int REQUEST_EXPRESSIONS = 5;
    static final int REQUEST_CARD = 10;
    /** The forward picker that a message's menu opens (MessageListBaseItemView's request code). */
    static final int REQUEST_FORWARD = 102;
    /** The chat's settings (MessageListBaseItemView's request code); result 1: the chat was left or closed there. */
    static final int REQUEST_SETTINGS = 100;
    /** The members picked for a group's call. */
    static final int REQUEST_VOIP_SELECT = 110;
    /** The member picked to mention after an "@" typed in a group's chat. */
    static final int REQUEST_MENTION = 103;

    private long conversationId = 0;
    private View rootView;
    private TextView titleView;
    private ListView listView;
    private MessageEditBar editBar;
    /** Shown in select mode instead of the edit bar: what is done with the checked messages. */
    private LinearLayout selectBar;
    private HScrollExpressionPanel expressionPanel;
    /** Where the add button's grid shows, and the grid of attachment entries, created on its first show. */
    private View attachmentPanel;
    private MsgAttachmentFragment attachmentFragment;
    /** The input controller's state 5: what is sent asks for read receipts. */
    private boolean receiptMode = false;
    private String recordId;
    private long recordStart;
    private boolean recordCanceled;
    private MessageListAdapter adapter;
    /** A group's chat: the banner of the call going on in the group, which joins it. */
    private TopBannerViewModel callBanner;
    /** The app of an app conversation, bound to the open chat (OpenApiEngine.bindAppContext). */
    private WwOpenapi.WSCorpAppDetail appDetail = null;
    /** The message the chat was opened at (a search hit), shown once it is loaded; 0 for none. */
    private long locateMessageId = 0;

    public long getConversationId() {
        return conversationId;
    }

    /** Shows another conversation in this fragment. */
    public void updateConversationId(long conversationId) {
        this.conversationId = conversationId;
        ConversationEngine.getInstance().setCurrentConversationId(conversationId);
        bindApp();
        loadMessages();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getActivity() != null && getActivity().getIntent() != null) {
            conversationId = getActivity().getIntent().getLongExtra("extra_key_conversation_id", 0);
            locateMessageId = getActivity().getIntent().getLongExtra("extra_key_message_id", 0);
        }
        ConversationEngine.getInstance().setCurrentConversationId(conversationId);
        AppUtils.getTopicCenter().addListener(this, TOPICS);
        bindApp();
    }

    /**
     * While an app's conversation is open its app is bound to the engine, which opens the app
     * from the chat and its settings and reports the location to it; another chat unbinds it.
     */
    private void bindApp() {
        OpenApiEngine.getInstance().unbindAppContext(appDetail);
        appDetail = null;
        final ConversationItem item = ConversationEngine.getInstance().findItemById(conversationId);
        if (item == null || !item.isAppConversation()) {
            return;
        }
        OpenApiEngine.getAllCorpAppDetails(new OpenApiEngine.AppDetailListCallback() {
            @Override
            public void onAppDetailList(int errorCode, List<WwOpenapi.WSCorpAppDetail> details) {
                for (WwOpenapi.WSCorpAppDetail detail : details) {
                    if (detail.appId == item.getRemoteId() && conversationId == item.getLocalId()
                            && getActivity() != null && !getActivity().isFinishing()) {
                        appDetail = detail;
                        OpenApiEngine.getInstance().bindAppContext(getActivity(), detail);
                    }
                }
            }
        });
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.message_list_fragment_layout, null);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        titleView = (TextView) rootView.findViewById(R.id.message_list_title);
        listView = (ListView) rootView.findViewById(R.id.message_list_view);
        editBar = (MessageEditBar) rootView.findViewById(R.id.message_list_edit_bar);
        editBar.setEditInConversation(new ConversationItem.ConversationID(conversationId));
        editBar.setOnMessageSendListener(this);
        editBar.setVoiceEnabled(true);
        editBar.setInputStateCallback(this);
        editBar.setBarStyle(false, false, true);
        // the draft left in this chat is back in the input
        ConversationItem chat = ConversationEngine.getInstance().findItemById(conversationId);
        WwConversation.Extras extras = chat == null || chat.getConversation() == null ? null : chat.getConversation().getInfo().extras;
        if (extras != null && !ConversationItem.isDraftEmpty(extras.draft)) {
            editBar.insertTextAtCursor(MessageManager.toInputText(extras.draft.message.content));
        }
        adapter = new MessageListAdapter(rootView.getContext());
        listView.setAdapter(adapter);
        selectBar = (LinearLayout) rootView.findViewById(R.id.message_list_select_bar);
        attachmentPanel = rootView.findViewById(R.id.message_list_attachment_panel);
        addSelectTab(R.string.forward, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forwardSelected();
            }
        });
        addSelectTab(R.string.delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        ((Button) rootView.findViewById(R.id.message_list_setting_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = createSettingIntent(new Intent());
                if (intent != null) {
                    startActivityForResult(intent, REQUEST_SETTINGS);
                }
            }
        });
        // a group's chat: the banner of a call going on in the group, below the top bar
        ConversationItem item = ConversationEngine.getInstance().findItemById(conversationId);
        if (item != null && ConversationEngine.getInstance().isGroupItem(conversationId)) {
            callBanner = TopBannerViewModel.create((RelativeLayout) rootView.findViewById(R.id.message_list_banner_layout),
                    null, item.getRemoteId());
        }
        // opened to share (open type 2): what the picker confirmed goes into this chat
        if (getActivity().getIntent().getIntExtra("extra_key_open_type", 0) == 2) {
            AppInteractHelper.getInstance().doShare(getActivity(), conversationId, true);
        }
        loadMessages();
    }

    @Override
    public void onDestroyView() {
        TopBannerViewModel.destroy(callBanner);
        callBanner = null;
        super.onDestroyView();
    }

    /**
     * The background picked for this chat (or for all chats) and the chat's name (renamed in its
     * settings) show when the chat comes back, and its messages are read; a group's call banner
     * asks again for the call going on (after its first show it hears no more status changes).
     */
    @Override
    public void onResume() {
        super.onResume();
        applyWallpaper();
        ConversationItem item = ConversationEngine.getInstance().findItemById(conversationId);
        titleView.setText(item == null ? "" : item.getName());
        MessageManager.getInstance().markRead(conversationId);
        if (callBanner != null) {
            callBanner.updateView();
        }
    }

    /**
     * A built-in name shows its colour or picture; another name is a picture in the wallpaper
     * folder; none shows the default colour.
     */
    private void applyWallpaper() {
        String name = ConvWallpaperHelper.getConvWallpaper(conversationId);
        File file = new File(ConvWallpaperHelper.getWallpaperDir() + name);
        if (ConvWallpaperHelper.isBuiltInName(name)) {
            listView.setBackgroundResource(ConvWallpaperHelper.nameToResource(name));
        } else if (!name.isEmpty() && file.isFile()) {
            listView.setBackground(Drawable.createFromPath(file.getPath()));
        } else {
            listView.setBackgroundResource(R.color.message_list_view_background_color);
        }
    }

    /** The settings screen of this conversation; a subclass may point it elsewhere. */
    protected Intent createSettingIntent(Intent intent) {
        if (intent == null || getContext() == null) {
            return intent;
        }
        ConversationItem item = ConversationEngine.getInstance().findItemById(conversationId);
        if (item != null && MessageItem2.isSpecialConversationId(item.getConversationType(), item.getRemoteId())) {
            // the announcement conversation: its pin, mute and the announcement list
            intent.setClass(getContext(), AnnouncementSettingActivity.class);
            intent.putExtra("extra_key_conversation_id", conversationId);
            return intent;
        }
        if (item != null && item.getConversationType() == 3) {
            // an app's notices (the schedule assistant, approvals, work log, check-in, ...): the menu of its app (pin, mute, Open app)
            intent.setClass(getContext(), CommonAppConvMenuActivity.class);
            intent.putExtra("extra_common_app_businessid", item.getRemoteId());
            return intent;
        }
        intent.setClass(getContext(), GroupSettingActivity.class);
        intent.putExtra("extra_key_conversation", conversationId);
        intent.putExtra("extra_key_conv_type_app", item != null && item.isAppConv());
        return intent;
    }

    /** Sends the text typed in the edit bar; blank text is not sent. */
    @Override
    public void onSendRequested(EditText editText) {
        CharSequence text = editText.getText();
        if (TextUtils.isEmpty(text) || TextUtils.getTrimmedLength(text) == 0) {
            return;
        }
        if (MessageManager.getInstance().sendTextualMessage(conversationId, text, receiptMode, false)) {
            editText.setText("");
        }
    }

    @Override
    public boolean isSendEnabled() {
        return conversationId != 0;
    }

    /**
     * The add button shows the attachment grid under the edit bar, in the place of the keyboard
     * and of the expression panel, or hides it: what else can be sent or started from this chat.
     * The receipt entry shows only where the enterprise allows receipts, the red envelope only
     * where it supports them.
     */
    @Override
    public void onAddMoreRequested() {
        if (attachmentFragment == null) {
            attachmentFragment = new MsgAttachmentFragment();
            attachmentFragment.setAttachmentListener(this);
            getChildFragmentManager().beginTransaction().add(R.id.message_list_attachment_panel, attachmentFragment).commitNow();
        }
        refreshAttachments();
        if (ViewUtil.setVisible(attachmentPanel, !ViewUtil.isVisible(attachmentPanel))) {
            AppUtils.hideSoftInput(rootView);
            ViewUtil.setVisible(expressionPanel, false);
            editBar.setExpressionPanelState(false);
        }
    }

    /** The grid's entries, the receipt entry showing whether receipt mode is on. */
    private void refreshAttachments() {
        List<MsgAttachmentPanel.AttachmentItem> items = new ArrayList<>();
        for (int type : new int[] {1, 2, 3, 4, 5, 7, 8, 10, 11, 12, 13}) {
            if ((type == 3 && !ConversationEngine.isReceiptAllowed()) || (type == 5 && !EnterpriseManager.isSupportHongBao())) {
                continue;
            }
            items.add(new MsgAttachmentPanel.AttachmentItem(type, false, type == 3 && receiptMode));
        }
        attachmentFragment.setData(items);
    }

    /** An entry of the attachment grid does its job; the grid goes. */
    @Override
    public void onAttachmentClick(int type) {
        ViewUtil.setVisible(attachmentPanel, false);
        switch (type) {
            case 1:
                // the chat's album offers the document scan, whose pages come back under result code 2008
                Intent album = CustomAlbumActivity.buildIntent(9, false, true, true, false, false).putExtra("extra_key_has_filescan", true);
                startActivityForResult(album.setClass(getActivity(), CustomAlbumActivity.class), REQUEST_ALBUM);
                break;
            case 2:
                startActivityForResult(CustomCameraActivity.createIntent(getActivity(), new CustomCameraActivity.LaunchParams()), REQUEST_CAMERA);
                break;
            case 3:
                receiptMode = !receiptMode;
                editBar.setReceiptHint(receiptMode);
                refreshAttachments();
                break;
            case 4:
                // a group calls the members picked, as its settings' call row; a single chat its peer, as a colleague's name card
                if (ConversationEngine.getInstance().isGroupItem(conversationId)) {
                    GroupSettingActivity.openVoipCall(getActivity(), conversationId, REQUEST_VOIP_SELECT);
                } else {
                    callPeer();
                }
                break;
            case 5:
                startRedEnvelope();
                break;
            case 7:
                startActivityForResult(ShareLocationActivity.createIntent(getActivity(), 0), REQUEST_LOCATION);
                break;
            case 8:
                startActivity(MyFavoriteActivity.createIntent(getActivity(), true, conversationId));
                break;
            case 10:
                // the card scene: a colleague tapped there is confirmed as a card to this chat
                startActivityForResult(new Intent(getActivity(), PersonalCardSelectActivity.class).putExtra("extra_key_select_sense", 125)
                        .putExtra("extra_key_select_title", getString(R.string.message_att_personal_card_item))
                        .putExtra("extra_key_multi_select", false).putExtra("extra_key_select_confirm_type", 5)
                        .putExtra("extra_key_extra_data_str", titleView.getText().toString())
                        .putExtra("extra_key_extra_data_long1", conversationId), REQUEST_CARD);
                break;
            case 11:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), REQUEST_FILE);
                break;
            case 12:
                startActivity(ReadBurnEditActivity.newIntent(getActivity(), conversationId));
                break;
            case 13:
                startActivity(new Intent(getActivity(), LogEditActivity.class).putExtra(LogEditActivity.EXTRA_CREATE, true));
                break;
            default:
                break;
        }
    }

    /** A voice call of the user and this chat's peer, started as a colleague's name card starts one. */
    private void callPeer() {
        if (PhoneCallHelper.isCallBusy(getActivity()) || !VoipManager.canStartCall(1)) {
            return;
        }
        List<Long> vids = new ArrayList<>();
        for (ConversationItem.ConversationMemberItem member : ConversationEngine.getInstance().getMemberSet(conversationId)) {
            vids.add(member.getUserId());
        }
        VoipManager.getInstance().startOutCall(getActivity(), 99L, PhoneCallHelper.getCallType(false, false), false, vids);
    }

    /** The red envelope screen for this chat: a group's envelopes, or one for a single chat's peer. */
    private void startRedEnvelope() {
        ConversationItem item = ConversationEngine.getInstance().findItemById(conversationId);
        if (item == null) {
            return;
        }
        MemberItem peer = item.getFirstMember();
        startActivity(new Intent(getActivity(), RedEnvelopeSenderActivity.class)
                .putExtra("extra_key_room_id", conversationId)
                .putExtra("extra_key_is_multi", !item.isSingleChat())
                .putExtra("extra_key_single_vid", peer == null ? 0 : peer.getUserId())
                .putExtra("extra_key_contact_num", item.getMemberCount()));
    }

    /** Sends what the album, the camera, the location screen or the file picker picked and the cards of the picked colleagues, and forwards the selected messages to the picked chats. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EXPRESSIONS && resultCode == Activity.RESULT_OK && expressionPanel != null) {
            // the user's own expressions changed: the panel shows them as they are now
            expressionPanel.doRefreshView();
        }
        if (requestCode == REQUEST_SETTINGS && resultCode == 1 && getActivity() != null) {
            getActivity().finish();
        }
        if (requestCode == REQUEST_ALBUM && resultCode == 2008) {
            FileScanUtil.sendScannedFiles(conversationId, data);
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ALBUM:
            case REQUEST_CAMERA:
                for (String path : CustomAlbumActivity.getSelectedImagePaths(data)) {
                    MessageManager.getInstance().sendImage(conversationId, path);
                }
                // a video the camera shot (type 2) goes with its thumbnail
                List<MediaSendData> media = (List<MediaSendData>) data.getSerializableExtra("album_extra_key_extra_data");
                for (MediaSendData video : media == null ? new ArrayList<MediaSendData>() : media) {
                    if (video.getType() == 2) {
                        MessageSender.getInstance().sendFileMessage(getContext(), conversationId, MessageManager.buildMessage(5,
                                MessageSender.buildVideoMessage(video.getContentPath(), video.getThumbnailPath())),
                                video.getContentPath(), video.getThumbnailPath(), null);
                    }
                }
                break;
            case REQUEST_LOCATION:
                MessageManager.getInstance().sendLocation(conversationId, LocationListManager.LocationData.fromIntent(data));
                break;
            case REQUEST_FILE:
                if (data.getData() != null) {
                    MessageManager.getInstance().sendFileMessageByPath(conversationId, ImageFileUtil.getPath(getContext(), data.getData()), false);
                }
                break;
            case REQUEST_VOIP_SELECT:
                GroupSettingActivity.startGroupVoipCall(getActivity(), conversationId, data);
                break;
            case REQUEST_MENTION:
                // the picked member (or all, -200001) stands in the place of the "@" typed
                for (ContactItem item : SelectFactory.getSelectedContactItems(data)) {
                    editBar.deleteCharacter();
                    if (item.getItemId() == -200001) {
                        editBar.insertMentionAllText();
                    } else {
                        editBar.insertTextAtCursor(MessageManager.buildMentionMarker(String.valueOf(item.mUser.getRemoteId())));
                    }
                }
                break;
            case REQUEST_CARD:
                Conversation chat = ConversationEngine.getInstance().findItemById(conversationId).getConversation();
                for (ContactItem item : SelectFactory.getSelectedContactItems(data)) {
                    MessageManager.sendPersonalMessage(chat, ContactDetailSettingHelper.buildPersonalCard(UserInfo.buildFromUser(item.mUser), 0), 41, null, null);
                }
                break;
            case REQUEST_FORWARD:
                MessageManager.forwardMessages(getActivity(), data, SelectedMessages.getInstance().getSelectedList(), false, 0);
                setSelectMode(false);
                break;
            default:
                break;
        }
    }

    /** The emoji button shows the expression panel under the edit bar, in the place of the attachment grid, or hides it. */
    @Override
    public void onExpressionRequested() {
        if (expressionPanel == null) {
            expressionPanel = (HScrollExpressionPanel) rootView.findViewById(R.id.message_list_expression_panel);
            expressionPanel.init(3, 7, 100, WeworkUtil.getKeyboardHeight(), 0);
            DefaultMemberItem smileyCreator = new DefaultMemberItem();
            expressionPanel.setSmileyCreator(smileyCreator);
            smileyCreator.notifyDataSetChanged();
            expressionPanel.setOnExpressionSelectedListener(this);
        }
        boolean show = !ViewUtil.isVisible(expressionPanel);
        ViewUtil.setVisible(expressionPanel, show);
        if (show) {
            // the user's own expressions as they are now (one may have been added from a message)
            expressionPanel.doRefreshView();
            ViewUtil.setVisible(attachmentPanel, false);
            AppUtils.hideSoftInput(rootView);
        } else {
            AppUtils.showKeyboardOnFocus((EditText) rootView.findViewById(R.id.message_edit_text));
        }
        editBar.setExpressionPanelState(show);
    }

    /** A smiley goes into the text at the cursor, as its code. */
    @Override
    public void onTextSelected(CharSequence text) {
        editBar.insertTextAtCursor(text);
    }

    @Override
    public void onBlankSelected() {
        editBar.deleteCharacter();
    }

    /** The panel's add icon opens the user's own expressions, to add one there. */
    @Override
    public void openCustomExpressionManager() {
        CustomDynamicExpressionDisplayActivity.start(getActivity(), REQUEST_EXPRESSIONS);
    }

    /** An expression picture is sent at once. */
    @Override
    public void onEmojiSelected(EmojiInfo emoji) {
        if (emoji != null) {
            MessageManager.getInstance().sendEmojiByPathDefault(conversationId, emoji.getFullFormatedPath());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged() {
    }

    @Override
    public void onTextCleared() {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /** An "@" typed in a group's chat opens its members, to pick the one mentioned. */
    @Override
    public void onAtTriggered() {
        if (ConversationEngine.getInstance().isGroupItem(conversationId)) {
            SelectFactory.startRemainderSelect(this, REQUEST_MENTION, conversationId);
        }
    }

    /**
     * The voice bar: a press (1) starts recording, a drag up (2) marks it canceled and a drag
     * back (3) keeps it, and the release (4) stops it and sends a note of at least a second.
     */
    @Override
    public void onVoiceRecordTouch(int touchStatus) {
        switch (touchStatus) {
            case 1:
                recordCanceled = false;
                recordId = AudioPlayerManager.newRecordId();
                recordStart = SystemClock.elapsedRealtime();
                AudioPlayerManager.getInstance().startRecord(recordId, null);
                break;
            case 2:
                recordCanceled = true;
                break;
            case 3:
                recordCanceled = false;
                break;
            case 4:
                AudioPlayerManager.getInstance().stopRecord();
                int seconds = (int) ((SystemClock.elapsedRealtime() - recordStart) / 1000);
                if (!recordCanceled && seconds >= 1) {
                    MessageManager.getInstance().sendVoice(conversationId, AudioPlayerManager.getRecordFilePath(recordId), seconds);
                }
                break;
            default:
                break;
        }
    }

    /** State 2 is the voice input, state 5 the receipt mode; the others type text. */
    @Override
    public void onButtonStateChanged(int lastButtonState, int newButtonState) {
        receiptMode = newButtonState == 5;
        editBar.setBarStyle(newButtonState == 2, false, false);
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean shown) {
    }

    @Override
    public void onAppControlLayoutChanged(boolean shown) {
    }

    @Override
    public void onInputEvent(int type, boolean checked, int param1, int param2, int param3) {
    }

    /** Shows the cached messages, then asks the conversation service for its history. */
    private void loadMessages() {
        refreshList();
        ConversationEngine.getInstance().getConversationHistory(conversationId, new IGetHistoryMessageCallback() {
            @Override
            public void onResult(int errorCode, Message[] messages) {
                ConversationItem item = ConversationEngine.getInstance().findItemById(conversationId);
                MessageManager.getInstance().updateCacheBatch(conversationId, item == null ? 0 : item.getType(), messages);
                refreshList();
            }
        });
    }

    private void refreshList() {
        if (adapter == null) {
            return;
        }
        ConversationItem item = ConversationEngine.getInstance().findItemById(conversationId);
        titleView.setText(item == null ? "" : item.getName());
        // Each message gets the row of its view type, oldest first.
        List<MessageItem2> items = MessageManager.getInstance().getMessageList(conversationId);
        adapter.updateDataSource(items, item);
        for (int i = 0; locateMessageId != 0 && i < items.size(); i++) {
            if (items.get(i).getId() == locateMessageId) {
                listView.setSelection(i);
                locateMessageId = 0;
            }
        }
        // what the open chat shows is read
        if (isResumed()) {
            MessageManager.getInstance().markRead(conversationId);
        }
    }

    @Override
    public void onTPFEvent(String topic, int what, int arg1, int arg2, Object data) {
        if (TextUtils.equals(topic, "event_topic_message_item_operation")) {
            onItemOperation(what, arg1, arg2, data);
            return;
        }
        refreshList();
    }

    private void addSelectTab(int title, View.OnClickListener listener) {
        MessageListEditTabView tab = new MessageListEditTabView(getContext());
        tab.setTitle(AppUtils.getString(title));
        tab.setTextHighlight(true);
        tab.setOnClickListener(listener);
        selectBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    /** Select mode: the rows show their check boxes and the select bar takes the edit bar's place. */
    private void setSelectMode(boolean on) {
        adapter.setEditMode(on);
        ViewUtil.setVisible(editBar, !on);
        ViewUtil.setVisible(selectBar, on);
    }

    /** The checked messages go to the chats picked in the forward picker, as one message does. */
    private void forwardSelected() {
        List<MessageItem2> items = adapter.getSelectedItems();
        if (items.isEmpty()) {
            return;
        }
        SelectedMessages.getInstance().setSelected(items);
        getActivity().startActivityForResult(SelectFactory.buildMsgForwardIntent(getActivity(), 1, conversationId, 0, "", "",
                MessageItem2.forwardMultiSummary(items, false), new Intent(), 0), REQUEST_FORWARD);
    }

    private void deleteSelected() {
        final List<MessageItem2> items = adapter.getSelectedItems();
        if (items.isEmpty()) {
            return;
        }
        MessageManager.showDeleteConfirmDialog(getContext(), items.size(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ConversationItem item = ConversationEngine.getInstance().findItemById(conversationId);
                    for (MessageItem2 message : items) {
                        MessageManager.getInstance().deleteMessageInItem(getContext(), item, message);
                    }
                    setSelectMode(false);
                    refreshList();
                }
            }
        });
    }

    /**
     * What a row of this screen (its source is the screen's hash) asks of the chat: 100 mentions
     * the sender whose id it carries, 101 (the menu's More) enters select mode with the message
     * checked, 102 checks or unchecks a message in select mode, 108 puts a revoked message's text
     * back into the input.
     */
    private void onItemOperation(int what, int arg1, int source, Object data) {
        if (getActivity() == null || getActivity().hashCode() != source || editBar == null) {
            return;
        }
        switch (what) {
            case 100:
                editBar.insertTextAtCursor(MessageManager.buildMentionMarker(String.valueOf(data)));
                break;
            case 101:
                setSelectMode(true);
                // fall through: the message is checked
            case 102:
                if (data instanceof IMessageItemDefine.MessageID) {
                    adapter.setItemSelected(((IMessageItemDefine.MessageID) data).getLocalId(), arg1 == 1);
                }
                break;
            case 108:
                if (data instanceof IMessageItemDefine.MessageID) {
                    IMessageItemDefine.MessageID id = (IMessageItemDefine.MessageID) data;
                    MessageItem2 item = MessageManager.getInstance().findMessage(conversationId, id.getLocalId(), id.getSubId());
                    if (item != null && item.getRawMessage() != null) {
                        editBar.insertTextAtCursor(MessageManager.toInputText(item.getRawMessage().getInfo().content));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * What the chat screen hands on, under the name SuperFragment answers to (the callback's other
     * names end there): 100 the screen is closing (the input is kept as the draft), 101 the Back key leaves select mode, hides the panel under the edit bar or closes the chat.
     */
    @Override
    public void onCommonCallback(int type, int arg1, int arg2, String text, Object data) {
        if (type == 100) {
            // what is left in the input stays as the chat's draft
            if (editBar != null) {
                ConversationEngine.getInstance().saveDraftSummary(conversationId, editBar.getText());
            }
            AppUtils.getTopicCenter().removeListener(TOPICS, this);
            OpenApiEngine.getInstance().unbindAppContext(appDetail);
        } else if (type == 101 && adapter != null && adapter.isEditMode()) {
            setSelectMode(false);
        } else if (type == 101 && (ViewUtil.isVisible(expressionPanel) || ViewUtil.isVisible(attachmentPanel))) {
            ViewUtil.setVisible(expressionPanel, false);
            ViewUtil.setVisible(attachmentPanel, false);
            editBar.setExpressionPanelState(false);
        } else if (type == 101) {
            finish();
        }
    }
}
