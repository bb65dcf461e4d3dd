package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.views.MessageEditBar;
import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.AppUtils;
import unnamed.CommonCallbacks;
import unnamed.ConversationEngine;
import unnamed.DialogUtil;
import unnamed.LocationListManager;
import unnamed.MessageItem2;
import unnamed.MessageListAdapter;
import unnamed.MessageManager;
import unnamed.TpfEventListener;

/**
 * One conversation: its messages, oldest first, and an input that sends a text message to it.
 * The list follows the message cache of MessageManager, which the conversation service fills;
 * the settings button opens the conversation's settings.
 */
public class MessageListFragment extends SuperFragment implements TpfEventListener, CommonCallbacks.CommonCallback,
        MessageEditBar.OnMessageSendListener {

    private static final String TAG = "MessageListFragment";
    private static final String[] TOPICS = new String[] {"topic_message_list_update"};
    static final int REQUEST_ALBUM = 1;
    static final int REQUEST_CAMERA = 2;
    static final int REQUEST_LOCATION = 3;

    private long conversationId = 0;
    private View rootView;
    private TextView titleView;
    private ListView listView;
    private MessageEditBar editBar;
    private MessageListAdapter adapter;

    public long getConversationId() {
        return conversationId;
    }

    /** Shows another conversation in this fragment. */
    public void updateConversationId(long conversationId) {
        this.conversationId = conversationId;
        ConversationEngine.getInstance().setCurrentConversationId(conversationId);
        loadMessages();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getActivity() != null && getActivity().getIntent() != null) {
            conversationId = getActivity().getIntent().getLongExtra("extra_key_conversation_id", 0);
        }
        ConversationEngine.getInstance().setCurrentConversationId(conversationId);
        AppUtils.getTopicCenter().addListener(this, TOPICS);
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
        adapter = new MessageListAdapter(rootView.getContext());
        listView.setAdapter(adapter);
        ((Button) rootView.findViewById(R.id.message_list_setting_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = createSettingIntent(new Intent());
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
        loadMessages();
    }

    /** The settings screen of this conversation; a subclass may point it elsewhere. */
    protected Intent createSettingIntent(Intent intent) {
        if (intent == null || getContext() == null) {
            return intent;
        }
        intent.setClass(getContext(), GroupSettingActivity.class);
        intent.putExtra("extra_key_conversation", conversationId);
        return intent;
    }

    /** Sends the text typed in the edit bar; blank text is not sent. */
    @Override
    public void onSendRequested(EditText editText) {
        CharSequence text = editText.getText();
        if (TextUtils.isEmpty(text) || TextUtils.getTrimmedLength(text) == 0) {
            return;
        }
        if (MessageManager.getInstance().sendTextualMessage(conversationId, text, false, false)) {
            editText.setText("");
        }
    }

    @Override
    public boolean isSendEnabled() {
        return conversationId != 0;
    }

    /** The add button offers what else can be sent: pictures, a photo, a location, a burn-after-reading message. */
    @Override
    public void onAddMoreRequested() {
        final DialogUtil.ActionList actions = new DialogUtil.ActionList();
        actions.add(AppUtils.getString(R.string.message_list_more_album), new Runnable() {
            @Override
            public void run() {
                CustomAlbumActivity.launchFromFragment(MessageListFragment.this, REQUEST_ALBUM, 9, false, true, true, false, false);
            }
        });
        actions.add(AppUtils.getString(R.string.message_list_more_camera), new Runnable() {
            @Override
            public void run() {
                startActivityForResult(CustomCameraActivity.createIntent(getActivity(), new CustomCameraActivity.LaunchParams()), REQUEST_CAMERA);
            }
        });
        actions.add(AppUtils.getString(R.string.message_list_more_location), new Runnable() {
            @Override
            public void run() {
                startActivityForResult(ShareLocationActivity.createIntent(getActivity(), 0), REQUEST_LOCATION);
            }
        });
        actions.add(AppUtils.getString(R.string.message_list_more_read_burn), new Runnable() {
            @Override
            public void run() {
                startActivity(ReadBurnEditActivity.newIntent(getActivity(), conversationId));
            }
        });
        DialogUtil.showStringList(getContext(), null, actions.getKeys(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                actions.runAction(which);
            }
        });
    }

    /** Sends what the album, the camera or the location screen picked. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ALBUM:
            case REQUEST_CAMERA:
                for (String path : CustomAlbumActivity.getSelectedImagePaths(data)) {
                    MessageManager.getInstance().sendImage(conversationId, path);
                }
                break;
            case REQUEST_LOCATION:
                MessageManager.getInstance().sendLocation(conversationId, LocationListManager.LocationData.fromIntent(data));
                break;
            default:
                break;
        }
    }

    @Override
    public void onExpressionRequested() {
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

    @Override
    public void onAtTriggered() {
    }

    @Override
    public void onVoiceRecordTouch(int touchStatus) {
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
    }

    @Override
    public void onTPFEvent(String topic, int what, int arg1, int arg2, Object data) {
        refreshList();
    }

    @Override
    public void onPresenterEvent(int type, int arg1, int arg2, String text, Object data) {
        // 100: the screen is closing.
        if (type == 100) {
            AppUtils.getTopicCenter().removeListener(TOPICS, this);
        }
    }
}
