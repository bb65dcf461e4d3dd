/*
 * Runs the screen for composing an enterprise mail: a top bar, three recipient groups (to, copy,
 * blind copy), subject and body fields, and an attachment panel. The base activity's hooks build
 * it: initData creates a main-looper Handler, initLayout sets the layout, bindView looks up every
 * view, and initView wires titles and listeners. initView dereferences the fields that bindView
 * assigns, so bindView must run first. The attachment panel opens and closes through delayed
 * Handler messages. Contact pickers and the album picker return through onActivityResult, which
 * fills the matching recipient group or the attachment panel.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.KeyboardListenerRelativeLayout;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.setting.views.AnnounceAttachItemView;
import com.tencent.wework.setting.views.AnnounceAttachPanelView;
import com.tencent.wework.setting.views.AnnounceRecipientItemViewGroup;
import com.zhengwu.wuhan.R;

import java.util.Arrays;
import java.util.List;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.SelectFactory;
import unnamed.ToastUtil;

public class EnterpriseMailEditActivity extends SuperActivity
        implements Handler.Callback, View.OnTouchListener,
        KeyboardListenerRelativeLayout.OnKeyboardStateChangedListener, TopBarView.OnButtonClickedListener,
        AnnounceAttachPanelView.AttachPanelListener, AnnounceRecipientItemViewGroup.RecipientChangeListener {
    private KeyboardListenerRelativeLayout rootLayout = null;
    private TopBarView mTopBarView = null;
    private AnnounceRecipientItemViewGroup recipientGroup = null;
    private AnnounceRecipientItemViewGroup copyToGroup = null;
    private AnnounceRecipientItemViewGroup blindCopyGroup = null;
    private AnnounceAttachPanelView attachPanel = null;
    private TextView addresserNameText = null;
    private EditText subjectEdit = null;
    private EditText contentEdit = null;
    private View dividerBelowCopyTo = null;
    private View dividerBelowBlindCopy = null;
    /**
     * Created in initData on the main looper, with this activity as callback, so handleMessage
     * runs on the UI thread.
     */
    private Handler mHandler = null;
    private AnnounceAttachItemView attachItemView = null;


    /**
     * init top bar view
     */
    private void initTopBarView() {
        // Button 1 is the back icon handled in onTopBarViewButtonClicked; button 2 shows the title
        // and button 32 the send label.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.conversation_menu_send_mail);
        mTopBarView.setButton(32, 0, R.string.common_send);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void initRecipientGroups() {
        recipientGroup.setTitleText(AppUtils.getString(R.string.enterprise_mail_recipients));
        copyToGroup.setTitleText(AppUtils.getString(R.string.enterprise_mail_copy_to));
        blindCopyGroup.setTitleText(AppUtils.getString(R.string.enterprise_mail_blind_copy));

        rootLayout.setOnKeyboardStateChangedListener(this);
        recipientGroup.setOnRecipientChangeListener(this);
        copyToGroup.setOnRecipientChangeListener(this);
        blindCopyGroup.setOnRecipientChangeListener(this);

        // Touching either text field reaches onTouch, which expands the recipient group.
        subjectEdit.setOnTouchListener(this);
        contentEdit.setOnTouchListener(this);
        attachPanel.setAttachPanelLisener(this);
    }

    /**
     * Waits 50 ms, or 100 ms when the soft keyboard is up, so the panel closes after the keyboard
     * has started hiding.
     */
    private void hideAttachPanelDelayed() {
        int delay = 50;

        // wait longer while the soft keyboard goes away
        if (rootLayout.isKeyboardShown()) {
            AppUtils.hideSoftInput(this);
            delay += 50;
        }

        // Removing any pending close message first means rapid taps leave one close scheduled,
        // timed from the latest tap.
        mHandler.removeMessages(HANDLE_MSG_CLOSE_ATTACH_PANEL);
        mHandler.sendEmptyMessageDelayed(HANDLE_MSG_CLOSE_ATTACH_PANEL, delay);
    }

    /**
     * Same debounce as the close path, with a fixed 50 ms delay.
     */
    private void showAttachPanelDelayed() {
        mHandler.removeMessages(HANDLE_MSG_OPEN_ATTACH_PANEL);
        mHandler.sendEmptyMessageDelayed(HANDLE_MSG_OPEN_ATTACH_PANEL, 50);
    }

    private void openAlbumPicker() {
        Intent intent = new Intent(this, CustomAlbumActivity.class);
        // The picker allows up to 6 items and no video; its result comes back under
        // SEND_MEST_EVENT_PHOTO.
        intent.putExtra("extra_key_set_select_max", 6);
        intent.putExtra("extra_key_has_video", false);
        startActivityForResult(intent, SEND_MEST_EVENT_PHOTO);
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.enterprise_mail_edit_activity_layout);
        // Returns null because the layout is set directly on the activity through setContentView.
        return null;
    }

    @Override
    public void bindView() {
        rootLayout = (KeyboardListenerRelativeLayout) findViewById(R.id.root_view);
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        recipientGroup = (AnnounceRecipientItemViewGroup) findViewById(R.id.recipient_group);
        copyToGroup = (AnnounceRecipientItemViewGroup) findViewById(R.id.cpoy_to_group);
        blindCopyGroup = (AnnounceRecipientItemViewGroup) findViewById(R.id.blind_copy_group);
        addresserNameText = (TextView) findViewById(R.id.addresser_name_content);
        subjectEdit = (EditText) findViewById(R.id.subject);
        contentEdit = (EditText) findViewById(R.id.announce_content);
        attachPanel = (AnnounceAttachPanelView) findViewById(R.id.attach_panel);
        dividerBelowCopyTo = findViewById(R.id.divider_below_copy_to);
        dividerBelowBlindCopy = findViewById(R.id.divider_below_blind_copy);
    }

    @Override
    public void initView() {
        initTopBarView();
        initRecipientGroups();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only the two attach-panel message codes count as handled; any other what returns false.
        boolean handled = true;

        switch (msg.what) {
            case HANDLE_MSG_OPEN_ATTACH_PANEL:
                attachPanel.openPanel();
                break;

            case HANDLE_MSG_CLOSE_ATTACH_PANEL:
                attachPanel.closePanel();
                break;

            default:
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int button) {
        switch (button) {
            // Only button 1 is acted on; every other button id falls through with no effect.
            case 1:
                closeActivity();
                break;
        }
    }

    @Override
    public void onPanelStateChanged(boolean isOpen) {

    }

    @Override
    public void onAttachTypeClick(AnnounceAttachPanelView.AnnounceAttachType attachType) {
        // Only the picture type starts a picker; the other attach types are ignored.
        switch (attachType) {
            case ANNOUNCE_ATTACH_TYPE_PIC:
                openAlbumPicker();
                break;

            default:
                break;
        }
    }

    @Override
    public void onAttachItemClick(AnnounceAttachItemView itemView) {
    }

    @Override
    public void onAttachIconClick() {
        // Toggles the panel, checking its current state at the moment of the tap.
        if (attachPanel.isOpen()) {
            hideAttachPanelDelayed();
        } else {
            showAttachPanelDelayed();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // ACTION_MASK removes the pointer index bits, so a multi-touch down event is not mistaken
        // for ACTION_DOWN.
        int motionEvent = event.getAction() & MotionEvent.ACTION_MASK;

        if (motionEvent == MotionEvent.ACTION_DOWN) {
            recipientGroup.expand();
        }
        // Returning false leaves the event to the EditText, so focus and cursor placement still
        // work after the group expands.
        return false;
    }

    @Override
    public void onActionClick(AnnounceRecipientItemViewGroup group) {
        // Each group starts the contact selector with its own request code, so onActivityResult
        // can route the picked contacts back to the right group.
        switch (group.getId()) {
            case R.id.recipient_group:
                SelectFactory.startSelectKeepingTips(this, REQUEST_CODE_SELECT_RECIPIENT);
                break;

            case R.id.cpoy_to_group:
                SelectFactory.startSelectKeepingTips(this, REQUEST_CODE_SELECT_COPY_TO);
                break;

            case R.id.blind_copy_group:
                SelectFactory.startSelectKeepingTips(this, REQUEST_CODE_SELECT_BLIND_COPY);
                break;

            default:
                break;
        }
    }

    @Override
    public void onRecipientRemoved(AnnounceRecipientItemViewGroup group, ContactItem contact) {
    }

    @Override
    public void onKeyboardStateChanged(int state) {
        LogUtil.debug("EnterpriseMailEditActivity", "onKeyboardStateChanged", state);

        switch (state) {
            // Only state -3 opens the attachment panel; every other state is only logged.
            case -3:
                attachPanel.openPanel();
                break;

            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For each recipient request code, contacts are added only when the result is RESULT_OK
        // and the selector returned a non-null array.
        switch (requestCode) {
            case REQUEST_CODE_SELECT_RECIPIENT:
                if (resultCode == RESULT_OK) {
                    ContactItem[] selections = SelectFactory.getSelectedContactItems(data);
                    if (selections != null) {
                        recipientGroup.addRecipients(Arrays.asList(selections));
                    }
                }
                break;

            case REQUEST_CODE_SELECT_COPY_TO:
                if (resultCode == RESULT_OK) {
                    ContactItem[] selections = SelectFactory.getSelectedContactItems(data);
                    if (selections != null) {
                        copyToGroup.addRecipients(Arrays.asList(selections));
                    }
                }
                break;

            case REQUEST_CODE_SELECT_BLIND_COPY:
                if (resultCode == RESULT_OK) {
                    ContactItem[] selections = SelectFactory.getSelectedContactItems(data);
                    if (selections != null) {
                        blindCopyGroup.addRecipients(Arrays.asList(selections));
                    }
                }
                break;

            case SEND_MEST_EVENT_PHOTO:
                if (resultCode == RESULT_OK) {
                    // Items of type 3 whose file exists are added as attachments. Type 2 items are
                    // only checked and logged. A missing file shows a toast, and other types are
                    // skipped.
                    List<MediaSendData> list = (List<MediaSendData>) data.getSerializableExtra("album_extra_key_extra_data");
                    if (list != null) {
                        for (MediaSendData mediaSendData : list) {
                            if (mediaSendData.getType() == 3) {
                                if (FileUtil.isFileExist(mediaSendData.getContentPath())) {
                                    attachPanel.addAttachment(mediaSendData.getContentPath());
                                    LogUtil.debug(TAG, "onActivityResult", mediaSendData.getContentPath());
                                } else {
                                    ToastUtil.showToast("file not exist", 1);
                                }
                            } else if (mediaSendData.getType() == 2) {
                                if (FileUtil.isFileExist(mediaSendData.getContentPath())) {
                                    LogUtil.debug(TAG, "onActivityResult", mediaSendData.getContentPath());
                                } else {
                                    ToastUtil.showToast("file not exist", 1);
                                }
                            }
                        }
                    } else {
                        // An OK result with no list returns before super.onActivityResult, unlike
                        // every other path.
                        return;
                    }
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private static final String TAG = "EnterpriseMailEditActivity";

    /**
     * These request codes must stay distinct, because onActivityResult tells the three contact
     * pickers and the album picker apart by value alone.
     */
    private static final int REQUEST_CODE_SELECT_RECIPIENT = 1;
    private static final int REQUEST_CODE_SELECT_COPY_TO = 2;
    private static final int REQUEST_CODE_SELECT_BLIND_COPY = 3;
    private static final int SEND_MEST_EVENT_PHOTO = 4;

    /**
     * These what values must differ so removeMessages in the show and hide helpers cancels only
     * the matching pending action.
     */
    private static final int HANDLE_MSG_OPEN_ATTACH_PANEL = 256;
    private static final int HANDLE_MSG_CLOSE_ATTACH_PANEL = 257;
}
