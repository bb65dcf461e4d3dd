/*
 * Every static entry point ends in buildIntent, directly or through the private createIntent, and
 * starts the result with AppUtils.startActivitySafely. initData reads the same extras back, so the
 * keys and types must match on both sides. After initData, bindView and initView,
 * refreshDetailViews fills the card, rows and footer from detailData.mUser and builds the
 * DataHolder the settings screen opens with. loadDepartments later refills the rows with
 * department data. onActivityResult applies what the settings or remark screens changed and
 * refreshes again.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.contact.views.ContactDetailListFooterView;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.controller.FriendAddVerifyActivity;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.zhengwu.wuhan.R;

import java.io.Serializable;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.ContactDetailListAdapter;
import unnamed.ContactModels;
import unnamed.EnterpriseManager;
import unnamed.FooterClickListener;
import android.support.v4.content.LocalBroadcastManager;
import unnamed.LogUtil;
import unnamed.MailAppUtil;
import unnamed.PstnCallManager;
import unnamed.SystemContactUtil;
import unnamed.UserInfo;
import unnamed.UserManager;
import unnamed.WeworkUtil;

/**
 * A colleague's or contact's detail: the info card, the detail rows and the footer buttons to
 * send a message (256) and to call (512). The user comes in the intent; the forms that pass only
 * an id fetch the user first and then open the same screen.
 */
public class ContactDetailActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {
    private static final String TAG = "ContactDetailActivity";

    /**
     * Keys written by the start forms and read back in initData: the user travels as a Parcelable,
     * the params as a Serializable.
     */
    public static final String EXTRA_KEY_USER = "extra_key_user_info";
    public static final String EXTRA_KEY_SOURCE = "extra_key_source";
    /**
     * Carries Params.deptId a second time, so initData can read it as a plain long into
     * departmentId.
     */
    public static final String EXTRA_KEY_DEPARTMENT_ID = "extra_key_dept_id";
    public static final String EXTRA_KEY_ALT_ADD_MODE = "extra_key_alt_add_mode";
    /**
     * onSettingClicked passes the scene on under this same string, written there as a literal.
     */
    public static final String EXTRA_KEY_USER_SCENE_TYPE = "extra_key_user_scene_type";
    public static final String EXTRA_KEY_PARAMS = "extra_key_params";
    /**
     * Holds the FriendAddType itself, while EXTRA_KEY_SOURCE carries only its mType; initData
     * prefers this one and falls back to the int.
     */
    public static final String EXTRA_KEY_ADD_TYPE = "extra_key_add_type";
    public static final String EXTRA_KEY_SEARCH_TYPE = "extra_key_search_type";
    public static final String EXTRA_KEY_FROM_SEARCH = "extra_key_from_search";
    public static final String EXTRA_KEY_EXTRAS = "extra_key_extras";
    public static final String EXTRA_KEY_EXTERNAL_WECHAT_MODE = "extra_key_external_wechat_mode";

    /** The settings screen, whose holder comes back to onActivityResult. */
    private static final int REQUEST_CODE_SETTING = 1;

    /** The remark editor, opened from the row that asks for a remark and description. */
    private static final int REQUEST_CODE_REMARK = 2;

    /**
     * What the opener knows beyond the user: the department it was picked from, a search match,
     * or the conversation message that carried the card.
     */
    public static class Params implements Serializable {
        /**
         * -1 means no department. The private createIntent and the addType form overwrite it only
         * with a deptId other than -1.
         */
        public long deptId = -1;
        public boolean hasMatchTip = false;
        public String matchTip = null;
        public String searchKey = null;
        public boolean fromConversation = false;
        public long msgSeq = 0;
        public long conversationId = 0;
        /**
         * Read by isOperationEnabled; true unless the opener turns it off.
         */
        public boolean showOperation = true;
    }

    /**
     * The user shown and how the account stands to it (2: already a friend).
     */
    public static class DetailData {
        public User mUser = null;
        public int relationState = 0;
    }

    protected TopBarView topBar = null;
    protected SuperListView listView = null;
    protected ProgressBar progressBar = null;
    protected CommonInfoCardView infoCardView = null;
    protected ContactDetailListFooterView bottomBar = null;
    protected ContactDetailListAdapter detailAdapter = null;

    /**
     * mUser is set from the intent in initData; loadDepartments compares it by identity to drop
     * late results.
     */
    protected DetailData detailData = new DetailData();
    /**
     * Built by refreshDetailViews once a user with info is shown, then handed to the settings
     * screen.
     */
    protected ContactDetailSettingActivity.DataHolder dataHolder = null;
    protected Params params = new Params();
    protected UserSceneType sceneType = null;
    /**
     * Set in initData whenever there is an intent: the parcelable extra, or else a wrapper around
     * the int source, which is -1 when absent.
     */
    protected FriendsAddManager.FriendAddType addSource = null;
    protected Bundle extraAddInfo = null;
    protected long corpAccountId = 0;
    /**
     * The department the detail was opened from, -1 for none. It picks the job shown on the card
     * and the department moved first in the rows.
     */
    protected long departmentId = -1;
    /**
     * Passed on to the add verification screen; -1 when the opener gave none.
     */
    protected int mSearchType = -1;
    protected int externalWechatMode = 0;
    protected boolean altAddMode = false;
    protected boolean fromSearch = false;

    // ---- intents ----

    public static Intent buildIntent(Context context, User user, Params params, UserSceneType sceneType,
            FriendsAddManager.FriendAddType addType, Class<?> activityClass, boolean altAddMode) {
        // The start and launch forms check for this null before starting anything.
        if (user == null) {
            LogUtil.w(TAG, "buildIntent: no user");
            return null;
        }
        // Passing a subclass's class opens that screen with the same extras.
        Intent intent = new Intent(context, activityClass != null ? activityClass : ContactDetailActivity.class);
        // On Android, starting an activity from a context that is not an Activity, such as the
        // application, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A missing Params becomes the defaults, so an intent built here always carries one.
        Params p = params != null ? params : new Params();
        intent.putExtra(EXTRA_KEY_USER, user);
        intent.putExtra(EXTRA_KEY_PARAMS, p);
        intent.putExtra(EXTRA_KEY_DEPARTMENT_ID, p.deptId);
        intent.putExtra(EXTRA_KEY_ALT_ADD_MODE, altAddMode);
        if (sceneType != null) {
            intent.putExtra(EXTRA_KEY_USER_SCENE_TYPE, sceneType);
        }
        // The add type is stored whole and as its int mType. When addType is null neither extra is
        // written, and initData ends with source -1.
        if (addType != null) {
            intent.putExtra(EXTRA_KEY_ADD_TYPE, addType);
            intent.putExtra(EXTRA_KEY_SOURCE, addType.mType);
        }
        return intent;
    }

    public static Intent createIntent(Context context, User user, Params params, UserSceneType sceneType,
            FriendsAddManager.FriendAddType addType, Class<?> activityClass, boolean altAddMode) {
        return buildIntent(context, user, params, sceneType, addType, activityClass, altAddMode);
    }

    public static Intent createIntent(Context context, User user, long deptId, boolean altAddMode,
            UserSceneType sceneType) {
        // -1 as source and no class or params: the default screen with no known add source.
        return createIntent(context, user, -1, deptId, altAddMode, null, sceneType, null);
    }

    private static Intent createIntent(Context context, User user, int source, long deptId, boolean altAddMode,
            Class<?> activityClass, UserSceneType sceneType, Params params) {
        // A given Params is changed in place: deptId 42 sets p.deptId to 42, while -1 keeps what p
        // already had.
        Params p = params != null ? params : new Params();
        if (deptId != -1) {
            p.deptId = deptId;
        }
        // The source is always wrapped in a FriendAddType, even -1, so this path always writes
        // both add-type extras.
        return buildIntent(context, user, p, sceneType, new FriendsAddManager.FriendAddType(source), activityClass,
                altAddMode);
    }

    protected static void startContactDetail(Context context, User user, int source, long deptId, boolean altAddMode,
            Class<?> activityClass, UserSceneType sceneType, Params params) {
        // Builds and starts in one step; nothing starts when the user is null.
        Intent intent = createIntent(context, user, source, deptId, altAddMode, activityClass, sceneType, params);
        if (intent != null) {
            AppUtils.startActivitySafely(context, intent);
        }
    }

    // ---- the forms the callers use ----

    public static void start(Context context, User user) {
        startContactDetail(context, user, -1, -1, false, null, null, null);
    }

    public static void start(Context context, User user, int source) {
        startContactDetail(context, user, source, -1, false, null, null, null);
    }

    public static void start(Context context, User user, long deptId) {
        startContactDetail(context, user, -1, deptId, false, null, null, null);
    }

    public static void start(Context context, User user, UserSceneType sceneType) {
        startContactDetail(context, user, -1, -1, false, null, sceneType, null);
    }

    public static void start(Context context, User user, int source, int searchType) {
        // The search type is not part of createIntent, so it is added to the built intent before
        // starting; initData reads it into mSearchType.
        Intent intent = createIntent(context, user, source, -1, false, null, null, null);
        if (intent != null) {
            intent.putExtra(EXTRA_KEY_SEARCH_TYPE, searchType);
            AppUtils.startActivitySafely(context, intent);
        }
    }

    public static void start(Context context, User user, long deptId, UserSceneType sceneType) {
        startContactDetail(context, user, -1, deptId, false, null, sceneType, null);
    }

    public static void start(Context context, User user, int source, long deptId, boolean altAddMode,
            UserSceneType sceneType) {
        startContactDetail(context, user, source, deptId, altAddMode, null, sceneType, null);
    }

    public static void start(Context context, User user, int source, long deptId, boolean altAddMode,
            UserSceneType sceneType, boolean fromSearch, Bundle extras) {
        Intent intent = createIntent(context, user, source, deptId, altAddMode, null, sceneType, null);
        if (intent != null) {
            // fromSearch ends up in the settings holder's isFromSearchAdd, and the bundle ends up
            // in extraAddInfo.
            intent.putExtra(EXTRA_KEY_FROM_SEARCH, fromSearch);
            intent.putExtra(EXTRA_KEY_EXTRAS, extras);
            AppUtils.startActivitySafely(context, intent);
        }
    }

    public static void start(Context context, User user, FriendsAddManager.FriendAddType addType, long deptId,
            Class<?> activityClass, UserSceneType sceneType, Params params) {
        // Unlike the other forms, the add type goes through as given and may be null. altAddMode
        // is always false here, and deptId follows the same rule as in createIntent.
        Params p = params != null ? params : new Params();
        if (deptId != -1) {
            p.deptId = deptId;
        }
        Intent intent = buildIntent(context, user, p, sceneType, addType, activityClass, false);
        if (intent != null) {
            AppUtils.startActivitySafely(context, intent);
        }
    }

    /**
     * Fetches the user by id in the scene (sceneType, sceneId) and opens the detail; nothing opens
     * when the user can't be had.
     */
    public static void start(final Context context, int sceneType, int sceneId, long userId) {
        // The two ints are wrapped once and used both for the lookup and for the screen that
        // opens.
        final UserSceneType userSceneType = new UserSceneType(sceneType, sceneId);
        UserManager.getUsersByIdWithSceneType(new long[] { userId }, userSceneType, new IGetUserByIdCallback() {
            @Override
            public void onResult(int retCode, User[] users) {
                // A failed lookup, a missing or empty array, or a null first entry opens nothing;
                // only users[0] is used.
                if (retCode != 0 || users == null || users.length == 0 || users[0] == null) {
                    LogUtil.w(TAG, "start: no user", retCode);
                    return;
                }
                // -1L selects the form with a long department and a scene, so no department is
                // preselected.
                start(context, users[0], -1L, userSceneType);
            }
        });
    }

    public static void launch(Context context, int sceneType, int sceneId, long userId) {
        start(context, sceneType, sceneId, userId);
    }

    public static void launch(Context context, User user) {
        start(context, user);
    }

    public static void launch(Context context, User user, int source) {
        start(context, user, source);
    }

    public static void launch(Context context, User user, long deptId) {
        start(context, user, deptId);
    }

    public static void launch(Context context, User user, long deptId, UserSceneType sceneType) {
        start(context, user, deptId, sceneType);
    }

    public static void launch(Context context, User user, int source, int searchType, UserSceneType sceneType) {
        Intent intent = createIntent(context, user, source, -1, false, null, sceneType, null);
        if (intent != null) {
            intent.putExtra(EXTRA_KEY_SEARCH_TYPE, searchType);
            AppUtils.startActivitySafely(context, intent);
        }
    }

    public static void launch(Context context, User user, int source, long deptId, boolean altAddMode,
            UserSceneType sceneType) {
        start(context, user, source, deptId, altAddMode, sceneType);
    }

    public static void launch(Context context, int source, User user, long deptId, boolean altAddMode,
            UserSceneType sceneType) {
        start(context, user, source, deptId, altAddMode, sceneType);
    }

    public static void launchWithExtras(Context context, User user, int source, long deptId, boolean altAddMode,
            Class<?> activityClass, UserSceneType sceneType, Bundle extras) {
        Intent intent = createIntent(context, user, source, deptId, altAddMode, activityClass, sceneType, null);
        if (intent != null) {
            intent.putExtra(EXTRA_KEY_EXTRAS, extras);
            AppUtils.startActivitySafely(context, intent);
        }
    }

    public static void open(Context context, User user, UserSceneType sceneType) {
        start(context, user, sceneType);
    }

    public static void openContactDetail(Context context, User user) {
        start(context, user);
    }

    public static void openContactDetail(Context context, User user, int source, long deptId, boolean altAddMode,
            UserSceneType sceneType) {
        start(context, user, source, deptId, altAddMode, sceneType);
    }

    public static void showContactDetail(Context context, User user, long sceneType) {
        // The long is narrowed to int for the scene type, and the scene id is 0.
        start(context, user, new UserSceneType((int) sceneType, 0L));
    }

    public static void showContactDetail(Context context, User user, UserSceneType sceneType) {
        start(context, user, sceneType);
    }

    public static void showDetail(Context context, User user, UserSceneType sceneType) {
        start(context, user, sceneType);
    }

    public static void startWithSource(Context context, User user, int source) {
        start(context, user, source);
    }

    // ---- the screen ----

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Intent intent = getIntent();
        // Without an intent every field keeps its default: no user, department -1 and no add
        // source.
        if (intent == null) {
            return;
        }
        // A missing user leaves mUser null, and refreshDetailViews then keeps showing the progress
        // bar.
        detailData.mUser = intent.getParcelableExtra(EXTRA_KEY_USER);
        Serializable p = intent.getSerializableExtra(EXTRA_KEY_PARAMS);
        // The instanceof tests keep the defaults when an extra is absent or of another type.
        if (p instanceof Params) {
            params = (Params) p;
        }
        Serializable scene = intent.getSerializableExtra(EXTRA_KEY_USER_SCENE_TYPE);
        if (scene instanceof UserSceneType) {
            sceneType = (UserSceneType) scene;
        }
        addSource = intent.getParcelableExtra(EXTRA_KEY_ADD_TYPE);
        if (addSource == null) {
            addSource = new FriendsAddManager.FriendAddType(intent.getIntExtra(EXTRA_KEY_SOURCE, -1));
        }
        departmentId = intent.getLongExtra(EXTRA_KEY_DEPARTMENT_ID, -1);
        altAddMode = intent.getBooleanExtra(EXTRA_KEY_ALT_ADD_MODE, false);
        mSearchType = intent.getIntExtra(EXTRA_KEY_SEARCH_TYPE, -1);
        fromSearch = intent.getBooleanExtra(EXTRA_KEY_FROM_SEARCH, false);
        extraAddInfo = intent.getBundleExtra(EXTRA_KEY_EXTRAS);
        externalWechatMode = intent.getIntExtra(EXTRA_KEY_EXTERNAL_WECHAT_MODE, 0);
        if (detailData.mUser != null) {
            corpAccountId = detailData.mUser.getCorpId();
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The layout is set on the activity itself, and bindView finds its views there rather than
        // under a returned root.
        setContentView(R.layout.contact_detail_layout);
        return null;
    }

    @Override
    public void bindView() {
        topBar = (TopBarView) findViewById(R.id.top_bar_view);
        listView = (SuperListView) findViewById(R.id.contact_detail_list_view);
        progressBar = (ProgressBar) findViewById(com.tencent.R.id.progress);
        infoCardView = new CommonInfoCardView(this);
        // The card and footer are made in code to become the list's header and footer; a list
        // header needs AbsListView.LayoutParams.
        infoCardView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        bottomBar = new ContactDetailListFooterView(this);
    }

    @Override
    public void initView() {
        // Button ids: 1 (back) and 8 (more) are handled in onTopBarViewButtonClicked, and 2
        // carries the title.
        topBar.setButton(1, R.drawable.top_bar_back_normal, null);
        topBar.setButton(2, 0, AppUtils.getString(R.string.contact_detail_title));
        if (isSettingAvailable()) {
            topBar.setButton(8, R.drawable.top_bar_more_normal, 0);
        }
        topBar.setOnButtonClickedListener(this);
        bottomBar.setListener(new FooterClickListener() {
            @Override
            public void onFooterButtonClick(View view, int buttonType) {
                // The button types match those set in updateActionButtons: 256 send, 512 call, 768
                // add contact.
                switch (buttonType) {
                case 256:
                    onSendMessageClicked();
                    break;
                case 512:
                    onCallClicked();
                    break;
                case 768:
                    startAddVerify(detailData.mUser);
                    break;
                default:
                    break;
                }
            }
        });
        // Header and footer are added before setAdapter, which older ListView versions require.
        listView.addHeaderView(infoCardView);
        listView.addFooterView(bottomBar);
        listView.setAdapter(getDetailPresenter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition counts the header, so the card and the footer give no
                // DetailItem and are ignored.
                Object item = parent.getItemAtPosition(position);
                if (!(item instanceof ContactDetailListAdapter.DetailItem)) {
                    return;
                }
                ContactDetailListAdapter.DetailItem row = (ContactDetailListAdapter.DetailItem) item;
                // Row codes: 256 is the mobile, 257 a department (opened only when one is attached
                // and the organization display is not limited), 258 a mail row that is a link, and
                // 263 the remark row, whose editor returns under REQUEST_CODE_REMARK.
                if (row.rowCode == 256) {
                    onMobileClicked();
                } else if (row.rowCode == 257 && row.mDepartment != null
                        && !DepartmentService.getDepartmentService().IsLimitDisplayOrganization()) {
                    ContactListActivity.launch(ContactDetailActivity.this, row.mDepartment);
                } else if (row.rowCode == 258 && row.linkStyle) {
                    MailAppUtil.composeMailWithQqApp(ContactDetailActivity.this, detailData.mUser.getDisplayName(), row.content);
                } else if (row.rowCode == 263) {
                    ContactRemarkEditActivity.launch(ContactDetailActivity.this, detailData.mUser, 0, false, false, false,
                            REQUEST_CODE_REMARK);
                }
            }
        });
        // Operation views are set up only when params allow; refreshDetailViews refreshes them
        // under the same test.
        if (isOperationEnabled()) {
            initOperationView(bottomBar);
        }
        // Subclasses add their views in onSetupViews, before the first fill.
        onSetupViews();
        refreshDetailViews();
    }

    protected void onSetupViews() {
    }

    /**
     * The card (starred when the user is an important contact), the rows and the buttons from the
     * current user. Without a user the screen stays empty.
     */
    protected void refreshDetailViews() {
        User user = detailData.mUser;
        if (user == null || user.getInfo() == null) {
            // The progress bar stays until a user with info is shown, and nothing else is touched.
            progressBar.setVisibility(View.VISIBLE);
            return;
        }
        progressBar.setVisibility(View.GONE);
        // The holder is rebuilt on each refresh, so the settings button always opens with the
        // latest state.
        dataHolder = buildDataHolder();
        infoCardView.setTitle(user.getDisplayName());
        infoCardView.setPhotoImage(user.getHeadUrl());
        infoCardView.setStarContact(dataHolder.mIsVip, dataHolder.mIsVip);
        // Rows are drawn at once from the user's own data, and drawn again when loadDepartments
        // returns.
        showDetailRows(getDetailDataSource());
        loadDepartments(user);
        updateActionButtons();
        if (isOperationEnabled()) {
            refreshOperationView();
        }
    }

    /** The rows from the info, and the user's job on the card. */
    protected void showDetailRows(UserInfo info) {
        // The card's job and the rows come from the same info, so the refill after loadDepartments
        // updates both.
        infoCardView.setSubTitle1(info.getJobByDept(departmentId));
        getDetailPresenter().updateData(info, true, true);
        getDetailPresenter().notifyDataSetChanged();
    }

    /**
     * The user's departments and their paths come from the directory; the rows are built again
     * with them, the department the detail was opened from first.
     */
    private void loadDepartments(final User user) {
        // The opener's scene is used if there is one, else the scene UserManager gives for the
        // user.
        UserInfo.load(user, new UserInfo.UserInfoCallback() {
            @Override
            public void onUserInfoReady(User loaded, UserInfo loadedInfo) {
                // A result is dropped if the screen is finishing, if the user is no longer the one
                // shown (compared by identity), or if there is no info.
                if (isFinishing() || user != detailData.mUser || loadedInfo == null) {
                    return;
                }
                // Only deptInfos is taken from the loaded info; the rest is rebuilt from the
                // current user, and moveMainDeptFirst puts departmentId first.
                UserInfo info = getDetailDataSource();
                info.deptInfos = loadedInfo.deptInfos;
                info.moveMainDeptFirst(departmentId);
                showDetailRows(info);
            }
        }, sceneType != null ? sceneType : UserManager.getUserSceneType(user));
    }

    /**
     * What the settings screen offers for the user shown: the remark and description always,
     * editing, removing and recommending as this screen allows, and whether the user is an
     * important (starred) contact and a favourite.
     */
    protected ContactDetailSettingActivity.DataHolder buildDataHolder() {
        // Needs a user with info; refreshDetailViews checks this before calling.
        ContactDetailSettingActivity.DataHolder holder = new ContactDetailSettingActivity.DataHolder();
        // -1 when no add source is known.
        holder.mFriendTypeCome = addSource == null ? -1 : addSource.mType;
        holder.isFromSearchAdd = fromSearch;
        holder.mCanAddDescription = true;
        holder.mCanEdit = canEditProfile();
        holder.mCanDelete = canRemoveContact();
        holder.mCanRecommendToContact = canShareContact();
        // a mobile shown may be saved to the phone's contacts
        holder.mCanAddToPhone = !TextUtils.isEmpty(detailData.mUser.getInfo().mobile);
        // Star and favourite state live in the current profile's settings, keyed by the user's
        // remote id; onActivityResult writes them back the same way.
        ProfileSettings settings = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
        holder.mIsVip = settings.isContactStar(detailData.mUser.getRemoteId());
        holder.mIsFavorite = settings.isContactFavorite(detailData.mUser.getRemoteId());
        return holder;
    }

    protected ContactDetailListAdapter getDetailPresenter() {
        if (detailAdapter == null) {
            // Made once and reused, so initView and every later refresh work on the same adapter.
            detailAdapter = new ContactDetailListAdapter(this, false);
        }
        return detailAdapter;
    }

    /**
     * The rows' data: the user's own fields, job and the departments known so far.
     */
    protected UserInfo getDetailDataSource() {
        User user = detailData.mUser;
        if (user == null || user.getInfo() == null) {
            // With no user, an empty info is returned, so callers get empty rows rather than null.
            return new UserInfo();
        }
        UserInfo info = UserInfo.buildFromUser(user);
        // The display name replaces the built name, so the rows match the card title.
        info.mName = user.getDisplayName();
        // the address a member's card gives (the alias, as the member editor saves it), else the mailbox bound
        if (TextUtils.isEmpty(info.email)) {
            info.email = user.getInfo().emailAddr;
        }
        return info;
    }

    protected void updateActionButtons() {
        // Send is always shown; call and add depend on the user.
        bottomBar.setButtonText(256, AppUtils.getString(R.string.contact_detail_send_message), View.VISIBLE);
        User user = detailData.mUser;
        // A user whose mobile is null or empty gets no call button.
        boolean hasMobile = user != null && user.getInfo() != null && !TextUtils.isEmpty(user.getInfo().mobile);
        bottomBar.setButtonText(512, AppUtils.getString(R.string.contact_detail_call), hasMobile ? View.VISIBLE
                : View.GONE);
        // a person of another enterprise who is not yet a contact can be asked to become one
        boolean canAdd = user != null && user.isOutFriend() && !EnterpriseManager.isContactAdded(user);
        bottomBar.setButtonText(768, AppUtils.getString(R.string.add_contact), canAdd ? View.VISIBLE : View.GONE);
        bottomBar.setTitleVisible(false, false);
    }

    protected void onSendMessageClicked() {
        User user = detailData.mUser;
        if (user == null) {
            return;
        }
        MessageListActivity.startActivityByUserInNewConversation(user, null, false, 0);
    }

    protected void onCallClicked() {
        User user = detailData.mUser;
        if (user == null || user.getInfo() == null) {
            return;
        }
        // Reached only through the call button, which updateActionButtons shows only when there is
        // a mobile.
        WeworkUtil.dialPhone(user.getInfo().mobile);
    }

    /** The mobile row offers the profile's call and copy actions for the user's number. */
    private void onMobileClicked() {
        User user = detailData.mUser;
        if (user == null || user.getInfo() == null) {
            return;
        }
        SystemContactUtil.ContactDialogBuilder builder = new SystemContactUtil.ContactDialogBuilder(sceneType);
        builder.setPhoneNumber(user.getInfo().mobile);
        builder.setContactInfo(getDetailDataSource());
        builder.setScene(2);
        // Action type 6 is offered, ahead of 5 and 7, only when PSTN calling is enabled.
        builder.setActionTypes(PstnCallManager.isPstnEnabledAny() ? new int[] { 6, 5, 7 } : new int[] { 5, 7 });
        SystemContactUtil.showContactActionSheet(this, builder);
    }

    protected void startAddVerify(User user) {
        // addSource is set whenever initData had an intent; the search type goes along with it.
        AppUtils.startActivitySafely(this, FriendAddVerifyActivity.createIntent(this, user, addSource.mType,
                mSearchType));
    }

    protected void onSettingClicked(View v) {
        // dataHolder is the one the last refresh built.
        Intent intent = ContactDetailSettingActivity.createIntent(this, departmentId, detailData.mUser, dataHolder);
        // The literal equals EXTRA_KEY_USER_SCENE_TYPE; the scene passed may be null.
        intent.putExtra("extra_key_user_scene_type", sceneType);
        // REQUEST_CODE_SETTING brings the answer back to onActivityResult.
        AppUtils.startActivitySafely(this, REQUEST_CODE_SETTING, intent);
    }

    /**
     * What a subclass's settings screen is opened with beyond the user.
     */
    protected void fillSettingParam(ContactDetailSettingActivity.Param param) {
    }

    protected int getSceneType() {
        // 0 when the opener gave no scene.
        return sceneType == null ? 0 : sceneType.getSceneType();
    }

    /**
     * The settings always offer the remark and description, and the important and favourite
     * switches, for the user shown.
     */
    protected boolean isSettingAvailable() {
        return true;
    }

    protected boolean isOperationEnabled() {
        return params.showOperation;
    }

    /**
     * initOperationView and refreshOperationView are hooks for subclasses, called only while
     * isOperationEnabled is true.
     */
    protected void initOperationView(View view) {
    }

    protected void refreshOperationView() {
    }

    /** A manager of the enterprise edits its colleagues' profiles; a person of another enterprise is no member to edit. */
    protected boolean canEditProfile() {
        return ContactModels.ContactItem2.isSelfCorp(detailData.mUser) && AccountManager.hasManagePermission();
    }

    /**
     * An added contact may be deleted; a colleague, but the user, removed from the enterprise by a
     * manager of it.
     */
    protected boolean canRemoveContact() {
        User user = detailData.mUser;
        // && binds tighter than ||, so an added contact passes on its own; otherwise the user must
        // be a colleague other than the viewer, and the account must have manage permission. For
        // example, a manager viewing a colleague passes, but the manager's own profile does not.
        return EnterpriseManager.isContactAdded(user) || ContactModels.ContactItem2.isSelfCorp(user)
                && !ContactModels.ContactItem2.isSelfUser(user) && AccountManager.hasManagePermission();
    }

    /** The card of a colleague or of an added contact may be recommended to others. */
    protected boolean canShareContact() {
        User user = detailData.mUser;
        return ContactModels.ContactItem2.isSelfCorp(user) || EnterpriseManager.isContactAdded(user);
    }

    /**
     * The settings screen hands back its holder: the user becomes an important (starred) contact
     * and a favourite, or stops being one, as its switches were left.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The order matters: a settings result of RESULT_FIRST_USER closes the screen before
        // anything is read.
        if (requestCode == REQUEST_CODE_SETTING && resultCode == RESULT_FIRST_USER) {
            // the settings deleted the contact or removed the colleague: there is no one to show
            finish();
            return;
        }
        // The remark editor hands nothing back here; the refresh rereads the user.
        if (requestCode == REQUEST_CODE_REMARK) {
            refreshDetailViews();
            return;
        }
        // Any other result, such as a settings cancel with no data, stops here without a refresh
        // unless it carries a DataHolder.
        Serializable result = data == null ? null : data.getSerializableExtra("extra_key_result_data_holder");
        User user = detailData.mUser;
        if (!(result instanceof ContactDetailSettingActivity.DataHolder) || user == null) {
            return;
        }
        ContactDetailSettingActivity.DataHolder holder = (ContactDetailSettingActivity.DataHolder) result;
        ProfileSettings settings = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
        // A null switch leaves the stored state unchanged; true or false writes star or unstar,
        // favourite or unfavourite.
        if (holder.mIsVip != null) {
            if (holder.mIsVip) {
                settings.setContactStar(user.getRemoteId());
            } else {
                settings.setContactUnStar(user.getRemoteId());
            }
        }
        if (holder.mIsFavorite != null) {
            if (holder.mIsFavorite) {
                settings.setContactFavorite(user.getRemoteId());
            } else {
                settings.setContactUnFavorite(user.getRemoteId());
            }
        }
        // the contact lists reload their important and favourite entries
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("receiver_add_favorite_department"));
        // The refresh rebuilds dataHolder, so the card's star and the next settings visit show the
        // new state.
        refreshDetailViews();
    }

    protected void onUserUpdated() {
        refreshDetailViews();
    }

    protected void onFriendStateChanged() {
    }

    protected void onSceneChanged() {
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // The ids match those set in initView; 2, the title, does nothing.
        switch (buttonId) {
        case 1:
            finish();
            break;
        case 8:
            onSettingClicked(view);
            break;
        default:
            break;
        }
    }
}
