/*
 * Composes an announcement from a recipient group, subject and content fields and an attachment
 * panel. The recipient picker and the album are started for results told apart by two request
 * codes. onActivityResult turns the returned contacts and files into recipients and attachments.
 * The attachment panel opens and closes through delayed handler messages, and opening hides the
 * keyboard first and waits longer. Tapping an attachment stores it in selectedAttachItem and shows
 * an action menu; the chosen id then deletes or previews that stored item.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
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
import android.widget.Toast;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.KeyboardListenerRelativeLayout;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.setting.views.AnnounceAttachItemView;
import com.tencent.wework.setting.views.AnnounceAttachPanelView;
import com.tencent.wework.setting.views.AnnounceRecipientItemViewGroup;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MenuItem2;
import unnamed.AnnounceAttachItem;
import unnamed.AppUtils;
import unnamed.CustomListDialog;
import unnamed.DialogUtil;
import unnamed.LogUtil;
import unnamed.SelectFactory;
import unnamed.ToastUtil;

public class AnnouncementEditActivity extends SuperActivity implements Handler.Callback, View.OnTouchListener, KeyboardListenerRelativeLayout.OnKeyboardStateChangedListener
, TopBarView.OnButtonClickedListener, AnnounceAttachPanelView.AttachPanelListener, AnnounceRecipientItemViewGroup.RecipientChangeListener
, CustomListDialog.ItemSelectionListener{

    private final String TAG = "AnnouncementEditActivity";
    /**
     * Request codes let onActivityResult tell the contact picker result from the album result.
     */
    private final int recipientRequestCode = 1000;
    private final int albumRequestCode = 1001;
    private KeyboardListenerRelativeLayout rootView = null;
    private TopBarView mTopbar = null;
    private AnnounceRecipientItemViewGroup recipientGroup = null;
    private AnnounceAttachPanelView attachPanel = null;
    private EditText subjectEdit = null;
    private EditText contentEdit = null;

    private Handler mHandler = null;
    /**
     * The attachment whose action menu is open. It is set in onAttachItemClick and cleared after
     * delete or preview.
     */
    private AnnounceAttachItemView selectedAttachItem = null;

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.announce_write_activity_layout);
        return null;
    }

    @Override
    public void bindView() {
        rootView = (KeyboardListenerRelativeLayout) findViewById(R.id.root_view);
        mTopbar = (TopBarView) findViewById(R.id.top_bar_view);
        recipientGroup = (AnnounceRecipientItemViewGroup) findViewById(R.id.recipient_group);
        subjectEdit = (EditText) findViewById(R.id.subject);
        contentEdit = (EditText) findViewById(R.id.announce_content);
        attachPanel = (AnnounceAttachPanelView) findViewById(R.id.attach_panel);
    }

    @Override
    public void initView() {
        super.initView();
        // Keyboard state changes are used to close the attachment panel.
        rootView.setOnKeyboardStateChangedListener(this);
        setupTopBar();
        recipientGroup.setOnRecipientChangeListener(this);
        // Touching either text field expands the recipient group, as handled in onTouch.
        subjectEdit.setOnTouchListener(this);
        contentEdit.setOnTouchListener(this);
        attachPanel.setAttachPanelLisener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    private void setupTopBar(){
        mTopbar.setOnButtonClickedListener(this);
        mTopbar.setButton(1, R.drawable.top_bar_back_normal, -1);
        mTopbar.setButton(2, -1, R.string.announce_publish);
        mTopbar.setButton(8, R.drawable.send, -1);
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonType) {
        if (buttonType == 1){
            finish();
        }
    }

    @Override
    public void onKeyboardStateChanged(int keyboardState) {
        LogUtil.d(TAG, "onKeyboardStateChanged", keyboardState);
        switch (keyboardState){
            // State -3 closes the attachment panel; every other state is only logged.
            case -3:
                attachPanel.closePanel();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActionClick(AnnounceRecipientItemViewGroup viewGroup) {
        // The selected contacts come back in onActivityResult under recipientRequestCode.
        SelectFactory.startSelectKeepingTips(this, recipientRequestCode);
    }

    @Override
    public void onRecipientRemoved(AnnounceRecipientItemViewGroup viewGroup, ContactItem contactItem) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Selected contacts are appended to the group; a null array adds nothing.
        if (requestCode == recipientRequestCode && resultCode == Activity.RESULT_OK){
            ContactItem[] contactItems = SelectFactory.getSelectedContactItems(data);
            if (contactItems != null){
                recipientGroup.addRecipients(Arrays.asList(contactItems));
            }
        } else if (requestCode == albumRequestCode && resultCode == Activity.RESULT_OK){
            // Type 3 entries whose file exists become attachments, and type 2 entries are only
            // checked and logged. Missing files show a toast, and other types are skipped.
            List<MediaSendData> albumDataList = (List<MediaSendData>) data.getSerializableExtra("album_extra_key_extra_data");
            if (albumDataList != null){
                for (MediaSendData albumData : albumDataList){
                    if (albumData.getType() == 3){
                       if (FileUtil.isFileExist(albumData.getContentPath())){
                           attachPanel.addAttachment(albumData.getContentPath());
                            LogUtil.d(TAG, "onActivityResult", albumData.getContentPath());
                       } else {
                           ToastUtil.showText("file not exist", Toast.LENGTH_LONG);
                       }
                    } else if (albumData.getType() == 2){
                        if (FileUtil.isFileExist(albumData.getContentPath())){
                            LogUtil.d(TAG, "onActivityResult", albumData.getContentPath());
                        } else {
                            ToastUtil.showText("file not exist", Toast.LENGTH_LONG);
                        }
                    }
                }
            }

        } else {
            // Results this screen did not request go to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking with ACTION_MASK compares only the base action, so just the first down expands
        // the group. Returning false lets the EditText still take focus and place the cursor.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN){
            recipientGroup.expand();
        }
        return false;
    }

    @Override
    public void onPanelStateChanged(boolean isOpenPanel) {

    }

    @Override
    public void onAttachIconClick() {
        // The attach icon toggles the panel by its current state, through the delayed open or
        // close.
        if (attachPanel.isOpen()){
            closePanelDelayed();
        } else {
            openPanelDelayed();
        }
    }

    @Override
    public void onAttachTypeClick(AnnounceAttachPanelView.AnnounceAttachType attachType) {
        // Only the picture type opens the album; other types do nothing.
        switch (attachType){
            case ANNOUNCE_ATTACH_TYPE_PIC:
                openAlbum();
                break;
            default:
                break;
        }

    }

    @Override
    public void onAttachItemClick(AnnounceAttachItemView itemView) {
        AnnounceAttachItem attachData = itemView.getAttachData();
        if (attachData == null){
            LogUtil.d(TAG, "onAttachItemViewClicked, no data attached");
        } else {
            // Kept so the later menu callback knows which attachment to act on.
            selectedAttachItem = itemView;
            // The menu title includes the attachment's name and formatted size.
            String title = AppUtils.getString(R.string.announce_attach_item_action_title, attachData.getName(),attachData.getSizeText());
            List<MenuItem2> itemList = new ArrayList<>();
            // 1000: 删除, 1001: 插入正文, 1002: 预览
            itemList.add(new MenuItem2(AppUtils.getString(R.string.announce_attach_item_action_delete), 1000));
            itemList.add(new MenuItem2(AppUtils.getString(R.string.announce_attach_item_action_insert_content), 1001));
            itemList.add(new MenuItem2(AppUtils.getString(R.string.announce_attach_item_action_preview), 1002));
            // This activity is the selection listener, so the chosen entry reaches onItemSelected.
            DialogUtil.showItemList(this, title, itemList, this);
        }
    }

    private void openAlbum(){
        Intent albumIntent = new Intent(this, CustomAlbumActivity.class);
        startActivityForResult(albumIntent, albumRequestCode);
    }

    private void removeSelectedAttach(){
        attachPanel.removeAttachment(selectedAttachItem);
        selectedAttachItem = null;
    }

    private void previewSelectedAttach(){
        if (selectedAttachItem != null){
            // Preview opens the image by its local file path and then clears the selection.
            ShowImageController.startByLocalUrl(selectedAttachItem.getAttachData().getFilePath());
            selectedAttachItem = null;
        }
    }

    @Override
    public void onItemSelected(MenuItem2 menuItem) {
        // Id 1000 deletes and 1002 previews; any other id does nothing here.
        switch (menuItem.actionId){
            case 1000:
                removeSelectedAttach();
                break;
            case 1002:
                previewSelectedAttach();
                break;
            default:
                break;
        }
    }

    private static final int MSG_CLOSE_PANEL = 0x100;
    private static final int MSG_OPEN_PANEL = 0x101;

    @Override
    public boolean handleMessage(Message msg) {
        // Runs the panel change posted by openPanelDelayed or closePanelDelayed; unknown codes
        // return false.
        switch (msg.what){
            case MSG_CLOSE_PANEL:
                attachPanel.closePanel();
                break;
            case MSG_OPEN_PANEL:
                attachPanel.openPanel();
                break;
            default:
                return false;
        }
        return true;
    }

    private void openPanelDelayed(){
        // Waits 50 ms by default. When the keyboard is shown, it is hidden first and the delay
        // becomes 100 ms, so the panel opens after the keyboard is gone.
        int delay = 50;
        if (rootView.isKeyboardShown()){
            AppUtils.hideSoftInput(this);
            delay = 100;
        }
        // Removing any pending open first keeps at most one queued, so repeated taps restart the
        // delay.
        mHandler.removeMessages(MSG_OPEN_PANEL);
        mHandler.sendEmptyMessageDelayed(MSG_OPEN_PANEL, delay);
    }

    private void closePanelDelayed(){
        // As with opening, at most one close is queued, and it always runs after 50 ms.
        mHandler.removeMessages(MSG_CLOSE_PANEL);
        mHandler.sendEmptyMessageDelayed(MSG_CLOSE_PANEL, 50);
    }
}
