/*
 * A screen for composing a colleague-board post with a title, body text, up to nine photos,
 * optional anonymity and topic tags, sent through ColleagueBbsManager.createPost. bindView wires
 * the editors, photo grid and toolbar, and the post button stays disabled until the title watcher
 * sees text. Picked photos reach PhotoGridAdapter through the album callback or the image pager
 * result, and submitPost reads paths back from it. Tags live in a TagCheckboxView popup that is
 * created on the first topic click, so getSelectedTagIds returns null until then. The anonymous
 * identity arrives asynchronously and is attached only when isAnonymous is set.
 */
package com.tencent.wework.colleague.controller;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.primitives.Longs;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.wework.colleague.controller.postdetail.IntentParam;
import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;
import com.tencent.wework.colleague.view.TagCheckboxView;
import com.tencent.wework.common.controller.CommonImagePagerActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.zhengwu.wuhan.R;

import java.util.Arrays;
import java.util.List;

import unnamed.ColleagueBbsManager;
import unnamed.ColleagueBbsUtil;
import unnamed.FloatAnimator;
import unnamed.InputFilterBuilder;
import unnamed.Post;
import unnamed.PhotoGridAdapter;
import unnamed.StatusBarUtil;
import unnamed.MainThreadHelper;
import unnamed.DialogUtil;
import unnamed.ToastUtil;
import unnamed.LayoutUtil;
import unnamed.AppContext;
import unnamed.ViewUtils;
import unnamed.Logger;
import unnamed.PhoneUtils;

public class ColleagueNewPostActivity extends SuperActivity implements View.OnClickListener, TagCheckboxView.CloseListener {

    private View mRootView;

    private EmojiconEditText titleEdit;
    private EmojiconEditText contentEdit;
    private View toolsBarEmojiButton;
    private View anonymousButton;
    private View topicButton;

    private RecyclerView photoGrid;
    private PhotoGridAdapter photoAdapter;
    /**
     * Set by anonyInfoCallback on a successful reply; while it is still null, an anonymous post
     * passes null as the identity to createPost.
     */
    ColleagueBbsProtocol.BBSUserInfo anonymousUserInfo = null;
    private PopupWindow mPopupWindow;
    private TagCheckboxView tagCheckboxView;
    private RelativeLayout anonymousContainer;
    private PhotoImageView anonymousAvatar;
    private TextView anonymousNameView;
    private boolean isAnonymous = false;
    private boolean topicSelected = false;
    private FloatAnimator popupAnimator;
    /**
     * Last alpha written to the window while the popup dim animation runs.
     */
    private float backgroundAlpha = 1.0f;
    /**
     * Flipped at the end of every popup animation, so consecutive runs alternate between dimming
     * and brightening.
     */
    private boolean alphaReversed = false;
    private View postButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the exit transition in finish so the screen slides in from and out to the
        // bottom.
        overridePendingTransition(R.anim.common_slide_bottom_in, R.anim.persistent);
        StatusBarUtil.init(this);
    }

    @Override
    protected int getTopBarBackgroundColor() {
        return AppContext.getColor(R.color.common_white_bg_color);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume from the popup's current selection, which stays unselected
        // when the popup was never opened.
        AppContext.showKeyboardOnFocus(titleEdit);
        updateTopicButtonState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppContext.hideSoftInput(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.persistent, R.anim.common_slide_bottom_out);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The root is kept in mRootView because bindView and the init methods look up every child
        // view through it.
        mRootView = layoutInflater.inflate(R.layout.colleague_new_post_layout, null);
        setContentView(mRootView);
        return null;
    }

    @Override
    public void bindView() {
        // postButton is looked up after the title watcher is installed, and it starts disabled so
        // the only way to enable it is typing a title.
        initTitleEdit();
        initContentEdit();
        initPhotoGrid();
        initAnonymousView();
        toolsBarEmojiButton = mRootView.findViewById(R.id.tools_bar_emoji_button);
        anonymousButton = mRootView.findViewById(R.id.tools_bar_anonymous_button);
        topicButton = mRootView.findViewById(R.id.tools_bar_topic_button);
        // When anonymity is turned off, the toolbar button is hidden and toggleAnonymous also
        // forces the flag back to false.
        if (!ColleagueBbsUtil.isAnonymousEnabled()) {
            anonymousButton.setVisibility(View.GONE);
        }
        if (!ColleagueBbsManager.getInstance().isServiceReady()) {
            topicButton.setVisibility(View.GONE);
        }
        postButton = mRootView.findViewById(R.id.tools_bar_post_button);

        postButton.setEnabled(false);
        LayoutUtil.setClickListenerByIds(mRootView, this, R.id.tools_bar_close_button, R.id.tools_bar_photo_button, R.id.tools_bar_anonymous_button, R.id.tools_bar_topic_button, R.id.tools_bar_post_button);
    }

    @Override
    public void initView() {
        super.initView();
    }

    private void initTitleEdit() {
        titleEdit = (EmojiconEditText) mRootView.findViewById(R.id.title_edit);
        // The title is capped at 30 characters and filtered to a pattern without newlines so it
        // stays on one line; filter result code 2 shows the 30-character toast and other codes are
        // ignored.
        LayoutUtil.addInputFilter(titleEdit, InputFilterBuilder.create(new InputFilterBuilder.OnFilterListener() {
            @Override
            public void onFilter(int r) {
                switch (r) {
                    case 2:
                        ToastUtil.show(AppContext.getString(R.string.colleague_post_title_len_limit_max, 30), 0);
                        break;
                }
            }
        }).maxLength(30).acceptPattern("[^\n]*", true).build());
        // Enter moves focus to the body; if the action arrives with a null event, getKeyCode
        // throws, the catch swallows it and false is returned.
        titleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret = false;
                try {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        contentEdit.requestFocus();
                    }
                    ret = true;
                } catch (Exception e) {
                }
                return ret;
            }
        });
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptiness is checked here; submitPost trims the title and returns early, so
                // a title of spaces enables the button but sends nothing.
                if (s == null || PhoneUtils.isEmpty(s.toString())) {
                    postButton.setEnabled(false);
                } else {
                    postButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        AppContext.showKeyboardOnFocus(titleEdit);
    }

    private void initContentEdit() {
        contentEdit = (EmojiconEditText) mRootView.findViewById(R.id.content_edit);
        // The body allows up to 4000 characters; filter result code 2 shows the matching toast.
        LayoutUtil.addInputFilter(contentEdit, InputFilterBuilder.create(new InputFilterBuilder.OnFilterListener() {
            @Override
            public void onFilter(int r) {
                switch (r) {
                    case 2:
                        ToastUtil.show(AppContext.getString(R.string.colleague_post_content_len_limit_max, 4000), 0);
                        break;
                }
            }
        }).maxLength(4000).build());
    }

    /**
     * Limits the post to 9 photos: with 4 already picked the album is opened for 9 - 4 = 5 more,
     * and at 9 a dialog is shown instead.
     */
    private final PhotoGridAdapter.OnAddClickListener photoListener = new PhotoGridAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            int size = photoAdapter.getPhotoCount();
            final int limit = 9;
            if (size >= limit) {
                DialogUtil.showPersistentDialog(ColleagueNewPostActivity.this, null, AppContext.getString(R.string.colleague_post_photo_count_limit, 1), AppContext.getString(R.string.common_sure), null, null);
            } else {
                CustomAlbumActivity.launch(ColleagueNewPostActivity.this, 9 - size, true, true, false, true, null,
                        new CustomAlbumActivity.PathsCallback() {

                            @Override
                            public void onPaths(Object[] paths) {
                                addPaths((String[]) paths);
                            }

                            public void addPaths(final String[] paths) {
                                // Picked paths are appended to the adapter's own list and the
                                // rebind is posted to the main thread, so an empty or null pick
                                // leaves the grid untouched.
                                if (paths != null && paths.length != 0) {
                                    final List<String> photoPaths = photoAdapter.getPhotoPathList();
                                    photoPaths.addAll(Arrays.asList(paths));
                                    MainThreadHelper.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            photoAdapter.bindData(photoPaths);
                                        }
                                    });
                                }
                            }
                        });
            }
        }
    };

    private void initPhotoGrid() {
        photoGrid = (RecyclerView) mRootView.findViewById(R.id.photo_grid);
        // Five columns, scrolling vertically.
        photoGrid.setLayoutManager(new GridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false));
        photoGrid.addItemDecoration(new PhotoGridAdapter.GridSpacingDecoration());
        photoAdapter = new PhotoGridAdapter(false);
        photoAdapter.setAddListener(photoListener);
        photoAdapter.setItemClickListener(new PhotoGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Request code 1000 is matched in onActivityResult, which replaces the grid's
                // whole path list with what the pager returns.
                CommonImagePagerActivity.startImagePager(ColleagueNewPostActivity.this, 1000, photoAdapter.getPhotoPathArray(), index, true, false, false);
            }
        });
        photoGrid.setAdapter(photoAdapter);
    }

    private void initAnonymousView() {
        anonymousContainer = (RelativeLayout) findViewById(R.id.anonymous_container);
        anonymousAvatar = (PhotoImageView) findViewById(R.id.anonymous_avatar);
        anonymousNameView = (TextView) findViewById(R.id.anonymous_name);
        updateAnonymousView();
        // The anonymous identity is requested only here, once per screen; anonyInfoCallback stores
        // the reply.
        ColleagueBbsService.getService().getAnonyInfo(null, anonyInfoCallback);
        if (!ColleagueBbsUtil.isAnonymousEnabled()) {
            anonymousContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with a non-null URL array changes the grid; cancelling keeps the
        // current photos.
        if (1000 == requestCode && Activity.RESULT_OK == resultCode) {
            String[] urls = CommonImagePagerActivity.getImageUrls(data);
            if (urls != null) {
                photoAdapter.setPhotoPaths(urls);
            }
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    private boolean hasUnsavedContent() {
        // Any title, body text or photo counts as unsaved; the null checks let this run before
        // bindView has created the views.
        return (titleEdit != null && !PhoneUtils.isEmptyText(titleEdit.getText()))
                || (contentEdit != null && !PhoneUtils.isEmptyText(contentEdit.getText()))
                || (photoAdapter != null && photoAdapter.getPhotoCount() > 0);
    }

    private void updateAnonymousButton() {
        anonymousButton.setSelected(isAnonymous);
    }

    private void updateAnonymousView() {
        anonymousContainer.setVisibility(isAnonymous ? View.VISIBLE : View.GONE);
        if (anonymousUserInfo != null) {
            anonymousAvatar.setContact(anonymousUserInfo.imageUrl);
            anonymousNameView.setText(anonymousUserInfo.name);
        }
    }

    @Override
    public void onBackClick() {
        if (hasUnsavedContent()) {
            // Only the positive button leaves the screen; the other button just closes the dialog
            // and keeps the draft.
            DialogUtil.showPersistentDialog(this, null, AppContext.getString(R.string.colleague_post_edit_exit), AppContext.getString(R.string.colleague_post_edit_exit_confirm), AppContext.getString(R.string.colleague_post_edit_exit_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            ColleagueNewPostActivity.super.onBackClick();
                            break;
                    }
                }
            });
        } else {
            super.onBackClick();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tools_bar_close_button:
                onBackClick();
                break;
            case R.id.tools_bar_photo_button:
                openPhotoPicker();
                break;
            case R.id.tools_bar_anonymous_button:
                toggleAnonymous();
                break;
            case R.id.tools_bar_topic_button:
                onTopicClick();
                break;
            case R.id.tools_bar_post_button:
                submitPost();
                break;
        }
    }

    private void openPhotoPicker() {
        photoListener.onAddClick();
    }

    private void toggleAnonymous() {
        // Toggling is undone when anonymity is disabled, so the button and label can never show an
        // anonymous state in that case.
        isAnonymous = !isAnonymous;
        if (!ColleagueBbsUtil.isAnonymousEnabled()) {
            isAnonymous = false;
        }
        // The anonymous identity is requested only once in initAnonymousView, so it is kept while
        // anonymity is off and sent only with an anonymous post.
        updateAnonymousButton();
        updateAnonymousView();
    }

    private void onTopicClick() {
        topicButton.setSelected(topicSelected);
        showTagPopup();
    }

    private void submitPost() {
        // The trimmed title must be non-empty; the body may be empty.
        String title = titleEdit.getText().toString().trim();
        if(title.length() < 1) {
            return;
        }
        String content = contentEdit.getText().toString().trim();
        showProgress(AppContext.getString(R.string.colleague_posting));
        String[] pics = photoAdapter.getPhotoPathArray();
        long[] topicsIds = getSelectedTagIds();
        // The identity is passed only for anonymous posts, and the tag ids are null when the topic
        // popup was never opened.
        ColleagueBbsManager.getInstance().createPost(title, content, isAnonymous ? anonymousUserInfo : null, pics, isAnonymous, topicsIds, new ColleagueBbsService.OperatePostCallback() {
            @Override
            public void onResult(int uploadErrCode, int sendErrCode, ColleagueBbsProtocol.PostCompleteInfo info) {
                // The progress shown before the call is dismissed on every outcome.
                ColleagueNewPostActivity.this.dismissProgress();
                // A send code of 0 means success; 1000 gets the image-upload failure toast and any
                // other code the generic failure toast, and on failure the screen stays open with
                // the draft intact.
                if (sendErrCode == 0) {
                    ToastUtil.showWithIcon(AppContext.getString(R.string.colleague_post_succ), com.tencent.R.drawable.icon_success);
                    // With a valid returned id the post is added to data source 0 and its detail
                    // page opened; the screen finishes on success either way.
                    if (info != null && ColleagueBbsUtil.isValid(info.id)) {
                        ColleagueBbsManager.getInstance().getDataSource(0).addPost(Post.of(info));
                        IntentParam param = new IntentParam();
                        param.postId = info.id;
                        startActivity(PostDetailActivity.createIntent(ColleagueNewPostActivity.this, param));
                    }
                    ColleagueNewPostActivity.this.finish();
                } else if (sendErrCode == 1000) {
                    ToastUtil.showWithIcon(AppContext.getString(R.string.common_upload_image_fail), R.drawable.icon_fail);
                } else {
                    ToastUtil.showWithIcon(AppContext.getString(R.string.colleague_post_fail), R.drawable.icon_fail);
                }
            }
        });
    }

    private void showTagPopup() {
        // The popup, its content view and animator are built once and reused; loadConfig fills the
        // tag list through tagsListener.
        if (mPopupWindow == null) {
            tagCheckboxView = new TagCheckboxView(this);
            tagCheckboxView.setCloseListener(this);
            tagCheckboxView.setFocusable(true);
            tagCheckboxView.setFocusableInTouchMode(true);
            popupAnimator = new FloatAnimator();
            // Full width and 15/16 of the screen height, anchored at the bottom.
            mPopupWindow = ViewUtils.createPopupWindow(tagCheckboxView, this, ViewGroup.LayoutParams.MATCH_PARENT, AppContext.getScreenHeight() * 15 / 16, R.style.anim_popup_bottom);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissal runs the animation a second time, which brightens the window back
                    // because alphaReversed flipped after the dimming run.
                    startPopupAnimation();
                    updateTopicButtonState();
                    AppContext.showKeyboardOnFocus(titleEdit);
                }
            });
            ColleagueBbsManager.getInstance().loadConfig(tagsListener);
        }
        // Each show starts the dimming run and hides the keyboard; the dismiss listener restores
        // both.
        startPopupAnimation();
        mPopupWindow.showAtLocation(tagCheckboxView, Gravity.BOTTOM, 0, 0);
        AppContext.hideSoftInput(this);
    }

    @Override
    public void onClose() {
        // Dismissing triggers the popup's dismiss listener, which also restores the background
        // alpha and keyboard.
        mPopupWindow.dismiss();
        updateTopicButtonState();
    }

    // Dims the window behind the popup, or brightens it back, alternating on each run
    private void startPopupAnimation() {
        popupAnimator.setRange(0.7f, 1.0f, 250L);
        popupAnimator.setUpdateListener(new FloatAnimator.ValueUpdateListener() {
            @Override
            public void onValueChanged(float value) {
                // Values lie in 0.7..1.0, and 1.7 - value mirrors them inside that range: 0.7
                // becomes 1.0 and 1.0 becomes 0.7, so one direction dims the window and the other
                // brightens it.
                backgroundAlpha = alphaReversed ? value : 1.7f - value;
                LayoutUtil.setWindowAlpha(ColleagueNewPostActivity.this, backgroundAlpha);
            }
        });
        popupAnimator.setEndListener(new FloatAnimator.AnimationEndListener() {
            @Override
            public void onEnd(Animator animator) {
                // This flip is what makes the next run go the other way.
                alphaReversed = !alphaReversed;
            }
        });
        popupAnimator.start();
    }

    private void updateTopicButtonState() {
        // The topic button shows as selected when at least one tag is checked; a null or empty id
        // array leaves it unselected.
        long[] tagIds = getSelectedTagIds();
        if (tagIds != null && tagIds.length > 0) {
            topicButton.setSelected(true);
        } else {
            topicButton.setSelected(false);
        }
    }

    private final ColleagueBbsService.GetAnonyInfoCallback anonyInfoCallback = new ColleagueBbsService.GetAnonyInfoCallback() {
        @Override
        public void onResult(int error, ColleagueBbsProtocol.BBSUserInfo userInfo) {
            // Error 0 stores the identity; on any other code it is logged and the previous value,
            // normally null, stays.
            if (error == 0) {
                anonymousUserInfo = userInfo;
            } else {
                Logger.e("ColleagueNewPostActivity", "GetAnonyInfoCallback error", error);
            }
        }
    };

    private final ColleagueBbsManager.ConfigCallback tagsListener = new ColleagueBbsManager.ConfigCallback() {
        @Override
        public void onResult(boolean success) {
            // The list is read and applied on the UI thread whatever the success flag says,
            // because setTagList updates the popup's views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<ColleagueBbsProtocol.BBSTagInfo> list = ColleagueBbsManager.getInstance().getTagList();
                    tagCheckboxView.setTagList(list);
                }
            });
        }
    };

    private long[] getSelectedTagIds() {
        // Null until showTagPopup has created the checkbox view; after that the selected ids are
        // unboxed into a primitive array, empty when none are checked.
        return tagCheckboxView == null ? null : Longs.toArray(tagCheckboxView.getSelectTagIds());
    }
}
