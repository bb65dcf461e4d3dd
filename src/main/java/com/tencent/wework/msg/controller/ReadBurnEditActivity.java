/*
 * Composes one outgoing message for a conversation: either a text body or up to maxPicCount
 * pictures, chosen by a two-tab switch where tab 0 is text and tab 1 is pictures. Switching tabs
 * while the other mode holds content asks for confirmation; OK discards that content and Cancel
 * reselects the previous tab. Pictures live in picItems, which album and pager results fill, drag
 * reordering permutes and drag-onto-button deletes, and refreshPicGrid pushes that list to the
 * grid adapter. Both send buttons disable themselves and pass their content to MessageManager with
 * sendMessageCallback, which re-enables them and closes the screen only on result 0.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.wework.common.controller.CommonImagePagerActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.msg.views.DragGridView;
import com.tencent.wework.msg.views.ReadBurnPicGridItemView;
import com.tencent.wework.msg.views.ReadBurnSwitchTabView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.ThreadUtil;
import unnamed.DialogUtil;
import unnamed.ToastUtil;
import unnamed.AppUtils;
import unnamed.ReadBurnPicGridAdapter;
import unnamed.MessageManager;
import unnamed.ColorCompat;

public class ReadBurnEditActivity extends SuperActivity {
    /**
     * Extra key under which newIntent stores the conversation id; initData reads it back and gets
     * 0 when the extra is absent.
     */
    private static String extraConversationIdKey = "extra_conversation_id";
    @BindView(R.id.cancel_button)
    Button mCloseButton;
    @BindView(R.id.tools_bar_post_button)
    TextView textSendButton;
    @BindView(R.id.content_edit)
    EmojiconEditText mEmojiconEditText;
    @BindView(R.id.switch_tab)
    SwitchTab mSwitchTab;
    @BindView(R.id.bottom_bar)
    LinearLayout mBottomBar;
    @BindView(R.id.pic_grid_view)
    DragGridView mDragGridView;
    @BindView(R.id.operate_btn)
    ConfigurableTextView mOperateBtn;
    @BindView(R.id.add_pic_text)
    ConfigurableTextView mEmptyAddPic;
    @BindView(R.id.empty_picture)
    LinearLayout mEmptyPicLayout;
    @BindView(R.id.delete_trash_icon)
    ImageView deleteTrashIcon;
    @BindView(R.id.top_tab_bar)
    RelativeLayout mSwitchTabWrap;
    /**
     * Target conversation for both send paths, set once in initData.
     */
    private long conversationId;
    /**
     * Picture cap: the album is asked for at most this minus the current count, and the grid's add
     * cell disappears once picItems reaches it.
     */
    private int maxPicCount = 6;
    /**
     * Set while a drag hovers over the operate button and read when the drag ends to decide
     * whether the dragged picture is removed.
     */
    private boolean deleteArmed;
    /**
     * Chosen pictures in display order. The adapter only sees this list through updateItems, so a
     * change here reaches the grid only after refreshPicGrid or updateItems runs.
     */
    private List<ReadBurnPicGridAdapter.PicItem> picItems = new ArrayList<>();
    private ReadBurnPicGridAdapter picGridAdapter;
    SwitchTab.OnTabChangeListener switchTabListener = new SwitchTab.OnTabChangeListener() {
        @Override
        public void onTabSwitched(int offset, int to) {
            // Going to the text tab would drop the pictures, so the dialog appears only when at
            // least one exists.
            if (to == 0) {
                if (picItems.size() > 0) {
                    DialogUtil.showPersistentDialog(ReadBurnEditActivity.this, null, AppUtils.getString(R.string.read_burn_change_type_tips), AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // OK hides the picture area and empties the list. Cancel shows
                                    // the picture area again and moves the tab back to 1.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        setEditVisible(true);
                                        updatePicLayoutVisibility(false, false);
                                        picItems.clear();
                                    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                        setEditVisible(false);
                                        updatePicLayoutVisibility(true, picItems.size() > 0 ? true : false);
                                        mSwitchTab.setSelectedTab(1);
                                    }
                                }
                            });
                } else {
                    setEditVisible(true);
                    updatePicLayoutVisibility(false, false);
                }
            } else {
                // Going to the picture tab would drop typed text. OK empties the editor, and
                // contentTextWatcher then disables the text send button.
                if (mEmojiconEditText.getText().toString().length() > 0) {
                    DialogUtil.showPersistentDialog(ReadBurnEditActivity.this, null, AppUtils.getString(R.string.read_burn_change_type_tips), AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        setEditVisible(false);
                                        updatePicLayoutVisibility(true, picItems.size() > 0 ? true : false);
                                        mEmojiconEditText.setText("");
                                    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                        // Cancel restores the editor and keyboard and moves the
                                        // tab back to 0.
                                        setEditVisible(true);
                                        updatePicLayoutVisibility(false, false);
                                        mSwitchTab.setSelectedTab(0);
                                    }
                                }
                            });
                } else {
                    setEditVisible(false);
                    updatePicLayoutVisibility(true, picItems.size() > 0 ? true : false);
                }
            }
        }

        @Override
        public void onSameTabClicked(int index) {

        }

        @Override
        public void onTabDoubleTapped(int index) {

        }
    };
    TextWatcher contentTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only input keeps sending disabled; for example "  " trims to length 0.
            if (s.toString().trim().length() > 0) {
                textSendButton.setEnabled(true);
            } else {
                textSendButton.setEnabled(false);
            }
        }
    };
    View.OnClickListener toolbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_button:
                    confirmExit();
                    break;
                case R.id.operate_btn: {
                    // The button is disabled only once a send actually starts; onResult turns it
                    // back on. Picture sends pass empty text plus the adapter's current URLs.
                    if (checkNetWorkConnected(true)) {
                        mOperateBtn.setEnabled(false);
                        MessageManager.getInstance().sendMessageWithFiles(conversationId, "", picGridAdapter.getPhotoUrls(), sendMessageCallback);
                    }
                }
                break;
                //添加图片
                case R.id.add_pic_text:
                    // Request code 1 routes the pick to addAlbumPictures. The limit is the
                    // remaining room, e.g. 6 - 4 = 2 more pictures.
                    CustomAlbumActivity.launchReadBurn(ReadBurnEditActivity.this, 1, maxPicCount - picItems.size(), 0, false, true, true);
                    break;
                case R.id.tools_bar_post_button: {
                    if (checkNetWorkConnected(true)) {
                        textSendButton.setEnabled(false);
                        // Text sends pass the editor content and no file list.
                        MessageManager.getInstance().sendMessageWithFiles(conversationId, mEmojiconEditText.getText().toString(), null, sendMessageCallback);
                    }
                }
                break;
                default:
                    break;
            }
        }
    };
    ISendMessageCallback sendMessageCallback = new ISendMessageCallback() {
        @Override
        public void onProgress(Message message, long bytesSent, long totalBytesToSend) {
            // Runs on every progress report, so the progress dialog is requested repeatedly while
            // bytes go out.
            DialogUtil.showProgress(ReadBurnEditActivity.this, getString(R.string.sending));
        }

        @Override
        public void onResult(int nResult, Conversation conversation, Message result) {
            // Both send buttons come back on whichever one was used. Result 0 closes the screen;
            // any other value keeps the draft and shows a toast, so the user can retry.
            DialogUtil.dismissProgress(ReadBurnEditActivity.this);
            mOperateBtn.setEnabled(true);
            textSendButton.setEnabled(true);

            if (nResult == 0) {
                finish();
            } else {
                ToastUtil.showToast(R.string.send_failed);
            }
        }
    };

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The content view comes straight from the layout resource; the superclass result is
        // returned as is.
        setContentView(R.layout.read_burn_edit_layout);
        return super.initLayout(layoutInflater);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        picGridAdapter = new ReadBurnPicGridAdapter(context);
        mDragGridView.setAdapter(picGridAdapter);
        picGridAdapter.setOnAlbumItemViewClickListener(new ReadBurnPicGridItemView.OnAlbumItemViewClickListener() {
            @Override
            public void onAlbumItemClick(View view, int position, String url, int type, int extraValue) {
                // Type 0 is a picture cell: the pager opens on every current URL at the tapped
                // position, and the 0 passed matches the onActivityResult case that replaces the
                // whole list. Any other type acts as the add cell and opens the album with request
                // code 1.
                if (type == 0) {
                    CommonImagePagerActivity.startImagePager(ReadBurnEditActivity.this, 0,
                            picGridAdapter.getPhotoUrls().toArray(new String[0]), position, true, false, false);
                } else {
                    CustomAlbumActivity.launchReadBurn(ReadBurnEditActivity.this, 1, maxPicCount - picItems.size(), 0, false, true, true);
                }
            }
        });
        conversationId = getIntent().getLongExtra(extraConversationIdKey, 0);
    }

    @Override
    public void bindView() {
        super.bindView();
        // The @BindView fields stay null until this binding runs, and initView dereferences them.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Two tabs. The left title is right-aligned with 21dp right padding and the right title is
        // left-aligned with 21dp left padding, so both sit close to the divider shown only on tab
        // 0.
        ReadBurnSwitchTabView[] views = new ReadBurnSwitchTabView[2];
        views[0] = new ReadBurnSwitchTabView(this);
        views[0].setTabIndex(0);
        views[0].setTitle(getString(R.string.common_text));
        TextView textView = views[0].getContentTv();
        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(),
                DensityUtil.dpToPx(21), textView.getPaddingBottom());
        views[0].setDividerVisible(true);
        views[1] = new ReadBurnSwitchTabView(this);
        views[1].setTabIndex(1);
        views[1].setTitle(getString(R.string.common_image));
        TextView textViewRight = views[1].getContentTv();
        textViewRight.setGravity(Gravity.CENTER_VERTICAL);
        textViewRight.setPadding(DensityUtil.dpToPx(21), textViewRight.getPaddingTop(),
                textViewRight.getPaddingRight(), textViewRight.getPaddingBottom());
        views[1].setDividerVisible(false);
        mSwitchTab.setTabView(views);
        mSwitchTab.setSelectedTab(0);
        mSwitchTab.addListener(switchTabListener);
        // The screen starts in text mode, so every picture view starts hidden.
        updatePicLayoutVisibility(false, false);
        mCloseButton.setOnClickListener(toolbarClickListener);
        mOperateBtn.setOnClickListener(toolbarClickListener);
        mEmptyAddPic.setOnClickListener(toolbarClickListener);
        textSendButton.setOnClickListener(toolbarClickListener);
        mEmojiconEditText.addTextChangedListener(contentTextWatcher);
        mDragGridView.setOnChangeListener(new DragGridView.OnChangeListener() {
            @Override
            public void onChange(int from, int to) {
                // Moves the item at from to to, shifting the items between them by one. For
                // example, from 0 to 2 over [A,B,C] gives [B,A,C] and then [B,C,A]. The saved item
                // is then written back at to, where the swaps already placed it.
                ReadBurnPicGridAdapter.PicItem picItem = picItems.get(from);
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(picItems, i, i + 1);
                    }
                } else if (from > to) {
                    for (int i = from; i > to; i--) {
                        Collections.swap(picItems, i, i - 1);
                    }
                }
                picItems.set(to, picItem);
                picGridAdapter.updateItems(picItems, maxPicCount);
            }
        });
        mDragGridView.setOnMoveListener(new DragGridView.OnMoveListener() {
            @Override
            public void onMove(int ev_x, int ev_y, boolean inDragMode, int position) {
                // During a drag the operate button turns red with delete text. The hit box spans
                // the button's width horizontally, and vertically runs from two heights above its
                // top to its bottom edge, so hovering just above the button also arms deletion.
                if (inDragMode) {
                    updateOperateButton(true, getString(R.string.delete));

                    // 拖到操作按钮上方时确认删除
                    if (mOperateBtn.getX() < ev_x && ev_x < mOperateBtn.getX() + mOperateBtn.getWidth()
                            && mOperateBtn.getY() - 2 * mOperateBtn.getMeasuredHeight() < ev_y && ev_y < mOperateBtn.getY() + mOperateBtn.getMeasuredHeight()) {
                        deleteArmed = true;
                        updateOperateButton(true, getString(R.string.confirm_delete));
                    } else {
                        deleteArmed = false;
                    }
                } else {
                    // On release, an armed drag removes the picture at position. picItems shrinks
                    // at once, but the adapter sees the change only when the posted refreshPicGrid
                    // runs. Either way the button returns to the blue send state.
                    if (deleteArmed) {
                        picItems.remove(position);
                        ThreadUtil.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshPicGrid();
                            }
                        });

                        updateOperateButton(false, getString(R.string.common_send));
                        deleteArmed = false;
                    } else {
                        updateOperateButton(false, getString(R.string.common_send));
                    }
                }
            }
        });
        AppUtils.showKeyboardOnFocus(mEmojiconEditText);
        textSendButton.setEnabled(false);
    }

    private void updateOperateButton(boolean delete, String text) {
        // true gives the red delete look and false the blue send look; the text is applied the
        // same way in both branches.
        if (delete) {
            mOperateBtn.setText(text);
            mOperateBtn.setBackground(ColorCompat.getDrawable(getApplicationContext(), R.drawable.red_confirm_btn_normal));
        } else {
            mOperateBtn.setText(text);
            mOperateBtn.setBackground(ColorCompat.getDrawable(getApplicationContext(), R.drawable.blue_confirm_btn_normal));
        }
    }

    /**
     * 更新图片区域的显示状态
     *
     * @param isPicMode 是否为图片模式
     * @param isPic     是否选择了图片
     */
    private void updatePicLayoutVisibility(boolean isPicMode, boolean isPic) {
        // Three states: outside picture mode all three views are hidden; in picture mode with
        // pictures the grid and send button show; in picture mode without pictures only the empty
        // add prompt shows.
        if (isPicMode) {
            if (isPic) {
                mDragGridView.setVisibility(View.VISIBLE);
                mOperateBtn.setVisibility(View.VISIBLE);
                mEmptyPicLayout.setVisibility(View.GONE);
            } else {
                mDragGridView.setVisibility(View.GONE);
                mOperateBtn.setVisibility(View.GONE);
                mEmptyPicLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mDragGridView.setVisibility(View.GONE);
            mOperateBtn.setVisibility(View.GONE);
            mEmptyPicLayout.setVisibility(View.GONE);
        }
    }

    private void setEditVisible(boolean isVisible) {
        // The editor and bottom bar always toggle together, and the keyboard is raised or hidden
        // to match.
        if (isVisible) {
            mEmojiconEditText.setVisibility(View.VISIBLE);
            mBottomBar.setVisibility(View.VISIBLE);
            AppUtils.showKeyboardOnFocus(mEmojiconEditText);
        } else {
            mEmojiconEditText.setVisibility(View.GONE);
            mBottomBar.setVisibility(View.GONE);
            AppUtils.hideSoftInput(mEmojiconEditText);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Soft input is hidden after the superclass finish runs.
        AppUtils.hideActivitySoftInput(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        // Back always goes through confirmExit and is reported as handled, so the default back
        // handling never runs for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    private void confirmExit() {
        // Closes at once only when both are empty. The text check is not trimmed, unlike the send
        // watcher, so a few spaces still trigger the dialog. Only OK finishes; Cancel leaves the
        // screen as it is.
        if (mEmojiconEditText.getText().toString().length() <= 0 && picItems.size() <= 0) {
            finish();
        } else {
            DialogUtil.showPersistentDialog(ReadBurnEditActivity.this, null, AppUtils.getString(R.string.read_burn_leave_config_tips), AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 comes from the image pager and replaces all pictures; 1 comes from the album and
        // appends to them. resultCode is not checked.
        switch (requestCode) {
            case 0:
                replacePictures(data);
                break;
            case 1:
                addAlbumPictures(data);
                break;
            default:
                break;
        }
    }

    private void addAlbumPictures(Intent data) {
        // Each selected path becomes a new type-0 item appended after the existing ones, e.g. 2
        // existing plus 3 picked gives 5.
        List<String> paths = CustomAlbumActivity.getSelectedImagePaths(data);
        for (String path : paths) {
            ReadBurnPicGridAdapter.PicItem picItem = new ReadBurnPicGridAdapter.PicItem(0);
            picItem.photoUrl = path;
            picItems.add(picItem);
        }
        refreshPicGrid();
    }

    private void replacePictures(Intent data) {
        String[] urls = CommonImagePagerActivity.getImageUrls(data);
        // The list is rebuilt from the pager's URLs. When there are none it stays empty, and
        // refreshPicGrid then shows the empty add prompt.
        picItems.clear();

        if (urls != null) {
            for (String url : urls) {
                ReadBurnPicGridAdapter.PicItem picItem = new ReadBurnPicGridAdapter.PicItem(0);
                picItem.photoUrl = url;
                picItems.add(picItem);
            }
        }

        refreshPicGrid();
    }

    private void refreshPicGrid() {
        picGridAdapter.updateItems(picItems, maxPicCount);

        // 隐藏添加
        if (picItems.size() == maxPicCount) {
            mDragGridView.setHasAddItem(false);
        } else {
            mDragGridView.setHasAddItem(true);
        }
        updatePicLayoutVisibility(true, picItems.size() > 0 ? true : false);
    }

    /**
     * Builds the launch intent with the conversation id and a popupAnimation flag set to true.
     */
    public static Intent newIntent(Activity srcActivity, long conversationId) {
        Intent intent = new Intent(srcActivity, ReadBurnEditActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra(extraConversationIdKey, conversationId);
        return intent;
    }
}
