/*
 * Runs a contact picker screen: intent extras are read into a shared SelectParams, one or more
 * CommonSelectFragment pages are stacked in a container, and the fragments call back here as rows
 * are checked, removed or confirmed. The activity keeps the selection in three structures that
 * must stay in step: the selectedItems list, the selectedIds set, and the MultiSelectView banner,
 * with presetIds holding fixed or preset ids apart. Confirming goes through handleConfirmType,
 * which may show a forward, send or collection dialog or check chat permission first, and
 * otherwise doConfirm writes the result and finishes. setSelectResult and setResultCanceled share
 * the resultInProgress and resultDelivered flags, so a result is reported at most once unless a
 * path resets resultDelivered. The result reaches the caller both through setResult and through an
 * optional ActivityCallback carried in the intent.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.pb.pstn.controller.MultiPstnOutCallActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.KeyboardListenerRelativeLayout;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.contact.views.CommonMultiContactSelectHListView;
import com.tencent.wework.foundation.callback.ICheckChatPermissionCallback;
import com.tencent.wework.foundation.callback.IDepartmentManagerCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.AppBrandNativeService;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AccountManager;
import unnamed.ActivityCallback;
import unnamed.ActivityHelper;
import unnamed.AppConfig;
import unnamed.AppInteractHelper;
import unnamed.AppUtils;
import unnamed.CollectionDialog;
import unnamed.CollectionSendDialogUtil;
import unnamed.ContactSelectHelper;
import unnamed.ConversationEngine;
import unnamed.ConversationEngine2;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.ForwardLoader;
import unnamed.ItemSelectListener;
import unnamed.LogUtil;
import unnamed.MessageItem2;
import unnamed.MultiSelectView;
import unnamed.SelectFactory;
import unnamed.SelectedMessages;
import unnamed.StringUtils2;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.TpfEventListener;
import unnamed.UserInfo;
import unnamed.UserManager;
import unnamed.WeworkUtil;

public class CommonSelectActivity extends SuperActivity implements KeyboardListenerRelativeLayout.OnKeyboardStateChangedListener,
        CommonSelectFragment.SelectListener, CommonSelectFragment.SelectCallback, ItemSelectListener, UserInfo.CacheLoadCallback {

    /**
     * Log tag used by every LogUtil call in this class and also inside the static nested
     * SelectResultCallback.
     */
    private static final String TAG = "CommonSelectActivity";
    /**
     * Bottom banner that shows the chosen contacts and the confirm button; bound in bindView, so
     * any use before bindView would hit null.
     */
    private MultiSelectView multiSelectView = null;
    /**
     * Shared with every fragment through setSelectParams; filled from the intent in initData and
     * partly changed later by onParamsChanged.
     */
    public CommonSelectFragment.SelectParams selectParams = new CommonSelectFragment.SelectParams();
    /**
     * Ordered list of chosen items that becomes the result array; kept in step with selectedIds
     * and the banner by updateSelection and its callers.
     */
    private ArrayList<ContactItem> selectedItems = new ArrayList<ContactItem>();
    /**
     * Item ids of the chosen items, used for fast lookups and for department membership tests
     * through UserInfo.compareDeptUsers.
     */
    private Set<Long> selectedIds = new HashSet<Long>();
    /**
     * Ids of preset items, filled as a side effect of each getPresetItems call; a set, so repeated
     * calls add no duplicates.
     */
    private Set<Long> presetIds = new HashSet<Long>();
    /**
     * Set once a result or cancel has been reported; later setSelectResult and setResultCanceled
     * calls return early while it is true.
     */
    protected boolean resultDelivered = false;
    /**
     * Email filters from the intent; a non-empty array also switches ContactSelectHelper into its
     * email-aware mode in several calls below.
     */
    private String[] emails = null;
    /**
     * Conversation the picker works for, or -1 when none was passed; used for the external member
     * limit checks and for the scene 104 fragment.
     */
    private long conversationId = -1;
    private KeyboardListenerRelativeLayout rootLayout = null;
    /**
     * Root fragment created in initView; stays null when the cached department path builds the
     * fragments instead, so every use checks for null.
     */
    private CommonSelectFragment selectFragment = null;
    /**
     * Forward op type seen before the last onParamsChanged call, so a switch between types 0 and 1
     * can be detected.
     */
    private int lastOpType = 0;
    /**
     * Held true only while setSelectResult or setResultCanceled runs; a nested call, for example
     * from inside a callback, returns at once.
     */
    private boolean resultInProgress = false;
    /**
     * Runnable wrapper around updateConfirmVisibility, so the banner update can be handed to code
     * that takes a Runnable.
     */
    Runnable updateConfirmVisibilityTask = new Runnable() {
        @Override
        public void run() {
            updateConfirmVisibility();
        }
    };

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to scene 100 when the extra is missing; many branches below test the
            // scene value.
            selectParams.scene = intent.getIntExtra("extra_key_select_sense", 100);
            selectParams.showMultiSelectBanner = intent.getBooleanExtra(
                    "extra_key_show_multi_select_banner", selectParams.showMultiSelectBanner);
            selectParams.multiSelect = intent.getBooleanExtra(
                    "extra_key_multi_select", true);
            selectParams.topBarTitle = intent.getStringExtra("extra_key_select_title");
            // Kept both here and in selectParams: the activity uses the field for limit checks,
            // the fragments read the copy in selectParams.
            conversationId = intent.getLongExtra("extra_key_select_conver_id", -1);
            selectParams.conversationId = conversationId;
            selectParams.filterType = intent.getIntExtra(
                    "extra_key_item_filter_type", 0);

            selectParams.interruptMultiPstn = intent.getBooleanExtra(
                    "select_extra_key_interrupt_multi_pstn",
                    selectParams.interruptMultiPstn);

            // Null when the extra is missing or holds no array; getParcelableList drops any
            // element that is not a ContactItem.
            selectParams.fixedItems = getParcelableList(intent,
                    "select_extra_key_fixed_items");
            // The existence checks keep the defaults of selectParams when the extras are absent,
            // instead of overwriting them with null.
            if (intent.hasExtra("select_extra_key_fixed_item_ids")) {
                selectParams.fixedItemIds = intent.getLongArrayExtra("select_extra_key_fixed_item_ids");
            }
            if (intent.hasExtra("select_extra_key_fixed_dept_ids")) {
                selectParams.fixedDeptIds = intent.getLongArrayExtra("select_extra_key_fixed_dept_ids");
            }

            selectParams.limitCount = intent.getIntExtra("select_extra_key_max_select_count", selectParams.limitCount);
            selectParams.limitMessage = intent.getStringExtra("select_extra_key_max_select_exceed_limit_text");

            // A cached department, when present, makes initView open that department's chain of
            // pages instead of the plain root list.
            selectParams.department = Department.getCacheDepartment();

            emails = intent.getStringArrayExtra(
                    "select_extra_key_emails");
            selectParams.showInviteWechat = intent.getBooleanExtra(
                    "select_extra_key_show_invite_wechat",
                    false);

            // Items the caller wants pre-checked; addInitialItems drops duplicates and filtered
            // users before they enter the selection.
            List<ContactItem> initDatas = getParcelableList(intent,
                    "extra_key_select_init_data");
            // Runs before the views exist; initView later pushes selectedItems into the banner
            // with addItems.
            addInitialItems(initDatas);

            selectParams.forAttendance = intent.getBooleanExtra(
                    "select_extra_key_is_for_attendance", selectParams.forAttendance);
            // Defaults to the attendance flag, so forAttendance must be read first.
            selectParams.isConfirmBarAlwaysVisible = intent.getBooleanExtra(
                    "select_extra_key_is_confirm_bar_always_visible",
                    selectParams.forAttendance);
            selectParams.forwardOpType = intent.getIntExtra("select_extra_key_forward_op_type",
                    -1);
            selectParams.isFilterWechatUser = intent.getBooleanExtra(
                    "select_extra_key_is_filter_wechat_user", true);
            selectParams.folderNotShow = intent.getIntExtra("extra_key_folder_not_show", 0);
            selectParams.enableWeixinUser = intent.getBooleanExtra("extra_key_enable_weixin_user", false);
            selectParams.emptyDrawableRes = intent.getIntExtra("select_extra_key_empty_drawable_res", selectParams.emptyDrawableRes);
            selectParams.emptyDescText = intent.getStringExtra("select_extra_key_empty_desc_text");
            selectParams.isNeedOutFriendFolder = intent.getBooleanExtra("select_extra_key_is_need_out_friend_folder", true);
            selectParams.outFriendFolderWarningText = intent.getStringExtra("select_extra_key_out_friend_folder_warning_text");
            selectParams.forwardOpCanChange = intent.getBooleanExtra("select_extra_forward_op_can_change", true);
            selectParams.forwardOpHidden = intent.getBooleanExtra("select_extra_key_forward_op_hidden", false);

            selectParams.initSelectIds = intent.getLongArrayExtra("select_extra_key_select_init_ids");

            // The callback is restored from the intent; setSelectResult, setResultCanceled and
            // notifyItemResult all report through it when set.
            selectParams.activityCallback = PendingMethod.fromIntent(intent, "select_extra_key_on_select_result");
            selectParams.showCircleCorpFolder = intent.getBooleanExtra("select_extra_key_is_show_circle_corp_folder", selectParams.showCircleCorpFolder);

            // Seeds the op type tracker so the first onParamsChanged can compare against the value
            // the intent asked for.
            lastOpType = selectParams.forwardOpType;
        }
        // The department member cache is only loaded for scenes 100, 1000, 124 and 126, and only
        // when the config flag allows it; isItemChecked and isDepartmentSelected rely on it for
        // department rows.
        if (AppConfig.deptMemberCacheEnabled) {
            if (selectParams.scene == 100
                    || selectParams.scene == 1000
                    || selectParams.scene == 124
                    || selectParams.scene == 126) {
                UserInfo.loadDepartmentUserCache(null, this);
            }
        }
        // Called last so the prefetch sees the fully read parameters; the work runs on this
        // thread.
        initDataAsync();
    }

    /**
     * Conversation items (type 3) are matched by the remote id of their conversation, others by
     * item id. Example: a type 3 row whose conversation has remote id 42 counts as selected when a
     * selected type 3 item maps to remote id 42, or when a plain selected item has item id 42.
     */
    protected boolean isSelected(ContactItem item) {
        long id = item.getItemId();
        // When the conversation lookup fails the item keeps its own item id for matching.
        if (item.mType == 3) {
            ConversationItem topConversation = ConversationEngine.getInstance().findItemById(item.getItemId());
            if (topConversation != null) {
                id = topConversation.getRemoteId();
            }
        }
        for (ContactItem selected : selectedItems) {
            if (selected.mType == 3) {
                ConversationItem topConversation = ConversationEngine.getInstance().findItemById(selected.getItemId());
                if (topConversation != null && topConversation.getRemoteId() == id) {
                    return true;
                }
            } else if (selected.getItemId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the items not yet selected, keyed the same way isSelected keys them; returns an
     * empty list, never null, when the input is null or empty.
     */
    private ArrayList<ContactItem> filterNewItems(List<ContactItem> items) {
        ArrayList<ContactItem> newItems = new ArrayList<ContactItem>();
        if (AppUtils.getSize(items) > 0) {
            // Set of keys already chosen: conversation remote ids for type 3 items, item ids for
            // the rest.
            HashSet<Long> selected = new HashSet<>();
            for (ContactItem item : selectedItems) {
                if (item.mType == 3) {
                    ConversationItem topConversation = ConversationEngine.getInstance().findItemById(item.getItemId());
                    if (topConversation != null) {
                        selected.add(topConversation.getRemoteId());
                    }
                } else  {
                    selected.add(item.getItemId());
                }
            }
            for (ContactItem item : items) {
                if (item.mType == 3) {
                    ConversationItem topConversation = ConversationEngine.getInstance().findItemById(item.getItemId());
                    if (topConversation != null && !selected.contains(topConversation.getRemoteId())) {
                        // A conversation item is rebuilt from the engine's ConversationItem, so
                        // the returned item differs from the input object; items whose
                        // conversation cannot be found are dropped.
                        newItems.add(new ContactItem(3, topConversation, false, false));
                    }
                } else if (!selected.contains(item.getItemId())) {
                    // Type 1 users pass only if the contact is added or the user belongs to the
                    // current corp; other users are left out without notice.
                    if (item.mType == 1) {
                        if (ContactService.getService().IsContactAdded(item.getItemId())
                                || (item.mUser != null && EnterpriseManager.isCurrentCorp(item.mUser.getCorpId()))) {
                            newItems.add(item);
                        }
                    } else {
                        newItems.add(item);
                    }
                }
            }
        }
        return newItems;
    }

    /**
     * Appends only new items, then mirrors their ids into selectedIds so the list and the set stay
     * in step.
     */
    private void addInitialItems(List<ContactItem> items) {
        ArrayList<ContactItem> itemsToAdd = filterNewItems(items);
        selectedItems.addAll(itemsToAdd);
        updateSelectedIds(itemsToAdd, true);
    }

    /**
     * Runs the prefetch on the calling thread and times it with uptimeMillis; more than 500 ms
     * logs a warning but changes nothing else.
     */
    private void initDataAsync() {
        long lastTime = SystemClock.uptimeMillis();
        prefetchMiniprogramAttrs();
        long time = SystemClock.uptimeMillis() - lastTime;
        if (time > 500) {
            LogUtil.w(TAG, "asyncInitData bad, cost:", time);
        }
    }

    /**
     * Asks the native service to prefetch attributes for each message queued for forwarding; any
     * failure, including a missing list, is only logged so the picker still opens.
     */
    private void prefetchMiniprogramAttrs() {
        try {
            List<Message> messages = SelectedMessages.getInstance().getSelectedMessages();
            for (Message msg : messages) {
                AppBrandNativeService.getService().PrefetchWeappAttrsInMessageFromNet(msg.getInfo());
            }
        } catch (Throwable e) {
            LogUtil.w(TAG, "fetchMiniprogramAttrs err: ", e);
        }
    }

    /**
     * Adds or removes the ids of a whole list in selectedIds; null or empty lists do nothing.
     * selectedItems itself is not touched here.
     */
    private void updateSelectedIds(List<ContactItem> items, boolean selected) {
        if (items != null && items.size() > 0) {
            if (selected) {
                for (ContactItem item : items) {
                    selectedIds.add(item.getItemId());
                }
            } else {
                for (ContactItem item : items) {
                    selectedIds.remove(item.getItemId());
                }
            }
        }
    }

    /**
     * Single-item form of updateSelectedIds; null items are ignored.
     */
    private void updateSelectedId(ContactItem item, boolean selected) {
        if (item != null) {
            if (selected) {
                selectedIds.add(item.getItemId());
            } else {
                selectedIds.remove(item.getItemId());
            }
        }
    }

    /**
     * Package-level helper that turns a Parcelable array extra into a ContactItem list. It returns
     * null, not an empty list, when the extra is missing or reading it throws.
     */
    static List<ContactItem> getParcelableList(Intent intent, String extra) {
        List<ContactItem> list = null;
        Parcelable[] arr = null;
        try {
            // Reading can throw on a bad parcel; the exception is swallowed and the method returns
            // null.
            arr = intent.getParcelableArrayExtra(extra);
        } catch (Exception ex) {
        }
        if (arr != null) {
            list = new ArrayList<ContactItem>();
            for (Parcelable item : arr) {
                if (item instanceof ContactItem) {
                    list.add((ContactItem) item);
                }
            }
        }
        return list;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Registers the activity with ActivityHelper once the base setup in super.onCreate has
        // run.
        ActivityHelper.onCreate(this);
    }

    @Override
    protected void onDestroy() {
        // Reports a cancel before teardown; if a result was already delivered, setResultCanceled
        // returns early and nothing changes.
        setResultCanceled();
        super.onDestroy();
    }

    @Override
    public boolean shouldInterruptBringMultiPstnActivityToFront() {
        // The caller is only known when the activity was started for a result; otherwise caller is
        // null.
        ComponentName caller = getCallingActivity();
        boolean bo = caller == null
                || !MultiPstnOutCallActivity.class.getName().equals(caller.getClassName());
        // Returns true when started from MultiPstnOutCallActivity or when interruptMultiPstn is
        // set; in every other case the decision is left to super.
        return bo && !selectParams.interruptMultiPstn ? super.shouldInterruptBringMultiPstnActivityToFront() : true;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set here and null is returned, so the base class inflates nothing itself;
        // bindView then looks up the views.
        setContentView(R.layout.common_contact_select_list_activity_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        // Both views must exist in the layout; initView calls methods on them without null checks.
        multiSelectView = (MultiSelectView) findViewById(R.id.multi_select_view);
        rootLayout = (KeyboardListenerRelativeLayout) findViewById(R.id.root_view);
    }

    @Override
    public void initView() {
        super.initView();
        CommonSelectFragment f = null;
        // With a cached department the pages are built asynchronously in loadParentDepartments and
        // f stays null, so selectFragment is never set and waitForConversationList does nothing.
        if (selectParams.department != null) {
            loadParentDepartments(selectParams.department);
        } else {
            f = createSelectFragment(selectParams);
            // The container id is passed so the fragment can push further pages into the same
            // container.
            f.setSelectMode(R.id.select_list_fragment_container);
            f.setSelectListener(this);
            f.setSelectParams(selectParams);
            if (emails != null
                    && (selectParams.scene == 100
                    || selectParams.scene == 1000)) {
                // Email filters only apply in scenes 100 and 1000.
                f.setFilterNames(emails);
            }

            // Each getPresetItems call also records preset ids in presetIds.
            f.setPreselectedItems(getPresetItems(), selectParams.fixedItemIds, selectParams.fixedDeptIds); //default preset item

            f.setSelectCallback(this);
            addFragment(f, R.id.select_list_fragment_container);
            // Kept so onParamsChanged and refreshSelectFragment can repopulate the root page
            // later.
            selectFragment = f;

            if (selectParams.scene == 126) {
                ContactSelectHelper.populateSelectFragment(selectParams, f, (emails != null && emails.length > 0));
            } else {
                ContactSelectHelper.populateSelectFragment(selectParams, f,
                        (emails != null && emails.length > 0));
            }
        }

        // Scene 114 relabels the confirm button as a next step; doConfirm then opens department
        // selection for that scene.
        if (selectParams.scene == 114) {
            multiSelectView.setConfirmBtnText(R.string.step_next,
                    R.string.step_next_count);
        } else if (selectParams.scene == 116
                || selectParams.scene == 119
                || selectParams.scene == 120) {
            multiSelectView.setConfirmBtnText(R.string.group_member_delete,
                    R.string.group_member_delete_count);
        }

        // Scenes 100 and 1000 get a banner count limit of 50; all other scenes pass 0.
        multiSelectView.setMaxCountLimit(selectParams.scene == 100
                || selectParams.scene == 1000 ? 50 : 0);

        multiSelectView.setMultiSelectCallback(this);
        multiSelectView.setSelectSence(selectParams.scene);

        // Shows the items collected in initData; must run after the banner is bound.
        multiSelectView.addItems(selectedItems);

        if (selectParams.scene == 109) {
            multiSelectView.setConfirmBtnBg(R.drawable.red_button_background);
        }

        if (selectParams.forAttendance) {
            // Attendance mode keeps the confirm button enabled even with nothing chosen.
            multiSelectView.setConfirmBtnAlwaysEnable(true);
        }

        rootLayout.setOnKeyboardStateChangedListener(this);
        // refreshView also sets the banner visibility from the parameters and the current
        // selection count.
        refreshView();
        // Only acts for scene 102 while the conversation list is still loading, and needs a
        // non-null fragment.
        waitForConversationList(f);
        loadPresetData();
    }

    /**
     * Shows a progress dialog until a conversation list update event arrives with loading
     * finished, then repopulates the fragment; after 10 seconds the wait gives up without
     * repopulating.
     */
    private void waitForConversationList(CommonSelectFragment selectFrag) {
        if (selectParams.scene == 102
                && ConversationEngine.getInstance().isLoadingList() && selectFrag != null) {
            LogUtil.w(TAG, "jump isConversationInitializing");
            showProgress(null);
            // One-element array so the anonymous listener and the timeout task can both reach the
            // listener object, which is created after the timeout task.
            final TpfEventListener[] listenerHolder = new TpfEventListener[1];
            final Runnable timeoutTask = new Runnable() {
                @Override
                public void run() {
                    LogUtil.w(TAG, "jump isConversationInitializing time out");
                    dismissProgress();
                    // On timeout the listener is removed so a later update event does not
                    // repopulate the page.
                    AppUtils.getEventCenter().removeEventListener(new String[] { "event_topic_conversation_list_updata" },
                            listenerHolder[0]);
                }
            };
            listenerHolder[0] = new TpfEventListener() {
                @Override
                public void onTPFEvent(String topic, int arg1, int arg2, int arg3, Object argObj) {
                    // Update events that arrive while the list is still loading are ignored; the
                    // listener stays registered for the next one.
                    if (!ConversationEngine.getInstance().isLoadingList()) {
                        LogUtil.w(TAG, "jump isConversationInitializing done");
                        // Cancels the pending timeout so it cannot dismiss a later progress dialog
                        // or remove the listener twice.
                        ThreadUtil.removeCallbacks(timeoutTask);
                        dismissProgress();
                        AppUtils.getEventCenter().removeEventListener(new String[] { "event_topic_conversation_list_updata" },
                                listenerHolder[0]);
                        ContactSelectHelper.populateSelectFragment(selectParams, selectFrag, (emails != null && emails.length > 0));
                    }
                }
            };
            AppUtils.getEventCenter().addEventListener(listenerHolder[0], new String[] { "event_topic_conversation_list_updata" });
            ThreadUtil.postDelayed(timeoutTask, 10 * 1000L);
        }
    }

    protected CharSequence getItemDisplayName(ContactItem item) {
        // Empty string when the item or its user is missing, so callers can test it with
        // TextUtils.isEmpty.
        return item == null || item.mUser == null ? "" : item.mUser.getDisplayName();
    }

    /**
     * Scene 104 gets a PstnContactSelectFragment tied to the conversation when conversationId is
     * positive, or a UserSceneType built from (11, 0) otherwise; every other scene gets a plain
     * CommonSelectFragment. The scene is read from the field, not from the params argument.
     */
    protected CommonSelectFragment createSelectFragment(CommonSelectFragment.SelectParams params) {
        CommonSelectFragment f = null;
        switch (selectParams.scene){
            case 104:
                UserSceneType sceneType = conversationId > 0 ? new UserSceneType(this.conversationId) : new UserSceneType(11, 0);
                f = new PstnContactSelectFragment(this, sceneType);
                break;
            default:
                f = new CommonSelectFragment(this);
                break;
        }
        return f;
    }

    /**
     * Asks the department service for the parent chain of the cached department and pushes one
     * page per level, so back navigation walks up the chain. On any error code only the
     * department's own page is added.
     */
    private void loadParentDepartments(final Department department) {
        Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetDepartmentService()
                .GetParentDepartmentsChain(department,
                        new IGetParentDepartmentsChainCallback() {
                            @Override
                            public void onResult(int errorCode,
                                                 Department[] departmentArray) {
                                if (errorCode != 0) {
                                    addDepartmentFragment(department);
                                } else {
                                    try {
                                        if (departmentArray != null) {
                                            // The chain array is walked from its last element to
                                            // its first, and the department itself is added after
                                            // the loop, so its page ends on top. Example: an array
                                            // of [P1, P2] adds P2, then P1, then the department.
                                            for (int i = departmentArray.length - 1; i >= 0; i--) {
                                                Department item = departmentArray[i];
                                                if (item != null) {
                                                    addDepartmentFragment(item);
                                                }
                                            }
                                        }
                                    } catch (Throwable e) {
                                        // If adding a parent page throws, the department page is
                                        // still added before the error is rethrown, so the screen
                                        // does not stay empty.
                                        addDepartmentFragment(department);
                                        throw e;
                                    }
                                    addDepartmentFragment(department);
                                }
                            }
                        });
    }

    /**
     * Builds a page for one department with the same listener, params and presets as the root
     * page, and adds it with slide animations.
     */
    private void addDepartmentFragment(Department department) {
        CommonSelectFragment f = new CommonSelectFragment(this);
        f.setSelectMode(R.id.select_list_fragment_container);
        f.setSelectListener(this);
        f.setSelectParams(selectParams);
        f.setPreselectedItems(getPresetItems(), selectParams.fixedItemIds, selectParams.fixedDeptIds);
        f.setDepartment(department);
        addFragment(f, R.id.select_list_fragment_container, true,
                common_slide_out_anims);
    }

    private void openEmailSelect() {
        // Request code 2008 routes the email picker's answer back to onActivityResult, which sets
        // the result and finishes.
        SelectFactory.startEmailSelect(this, emails, 2008);
    }

    /**
     * Decides the checkbox state shown by the fragments. Department rows use the member cache: the
     * department counts as checked only when compareDeptUsers returns 1 against selected plus
     * preset ids. Other rows use isSelected, then ContactItem.containsItem, which also takes the
     * multi-select PSTN mode.
     */
    public boolean isItemChecked(ContactItem item) {
        boolean isChecked = false;
        if (item != null) {
            if (isDepartmentSelectable() && selectParams.scene != 117
                    && AppConfig.deptMemberCacheEnabled && item.mType == 2) {
                // Merges presetIds into selectedIds and keeps them there, so preset users are also
                // counted by later containsAnySelected calls.
                selectedIds.addAll(presetIds);
                int selectStatus = UserInfo.compareDeptUsers(item.getItemId(), selectedIds);
                if (selectStatus == 1) {
                    isChecked = true;
                }
            } else {
                isChecked = isSelected(item);
                if (!isChecked) {
                    isChecked = ContactItem.containsItem(selectedItems, item, isMultiSelectPstn());
                }
            }
        }
        return isChecked;
    }

    /**
     * Departments can be picked except in scene 117, and in scene 126 only when multi-select is on
     * and filterType is 32.
     */
    protected boolean isDepartmentSelectable() {
        boolean selectable = true;
        if (selectParams.scene == 117) {
            selectable = false;
        } else if (selectParams.scene == 126
                    && (!selectParams.multiSelect
                    || selectParams.filterType != 32)) {
            selectable = false;
        }
        return selectable;
    }

    /**
     * Only scene 126 has this single-select mode; other single-select scenes confirm at once in
     * onItemSelected.
     */
    protected boolean isSingleSelect() {
        return !selectParams.multiSelect
                && selectParams.scene == 126;
    }

    /**
     * Like isItemChecked, but department rows are compared against the preset ids only, and any
     * scene is accepted.
     */
    public boolean isInSelected(ContactItem item) {
        boolean isChecked = false;
        if (item != null) {
            if (AppConfig.deptMemberCacheEnabled && item.mType == 2) {
                int selectStatus = UserInfo.compareDeptUsers(item.getItemId(), presetIds);
                if (selectStatus == 1) {
                    isChecked = true;
                }
            } else {
                isChecked = ContactItem.containsItem(selectedItems, item, isMultiSelectPstn());
            }
        }
        return isChecked;
    }

    /** The selection itself was already applied row by row; only the page is redrawn. */
    @Override
    public void onCheckAll(List<ContactItem> changedItems, boolean checked) {
        refreshView();
    }

    /** Whether the group row is one of the preset (fixed) selections. */
    public boolean isGroupPreset(ContactItem item) {
        return item != null && presetIds.contains(item.getItemId());
    }

    private boolean isMultiSelectPstn() {
        // True only for scene 104 with multi-select on; it changes how items are matched and where
        // the result list is read from.
        return selectParams.scene == 104 && selectParams.multiSelect ? true : false;
    }

    /**
     * Returns the live list, not a copy; callers that loop over it while the selection changes
     * should copy it first, as checkExternalGroupLimit does.
     */
    public List<ContactItem> getSelectedItems() {
        return this.selectedItems;
    }

    /**
     * Rebuilds the preset list from the parameters on each call and records each id in presetIds
     * as a side effect; may return null or an empty list.
     */
    private List<ContactItem> getPresetItems() {
        List<ContactItem> preset = ContactSelectHelper.buildPreselectedItems(selectParams, (emails != null && emails.length > 0));
        if (preset != null && preset.size() > 0) {
            for (ContactItem item : preset) {
                presetIds.add(item.getItemId());
            }
        }
        return preset;
    }

    @Override
    public void updateData() {
        super.updateData();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        updateConfirmVisibility();
    }

    /**
     * Visibility rule: always shown when isConfirmBarAlwaysVisible is set, otherwise shown only
     * when the banner is enabled and at least one item is chosen. Example: banner enabled and
     * selectedItems empty gives GONE.
     */
    private void updateConfirmVisibility() {
        if (selectParams.isConfirmBarAlwaysVisible) {
            multiSelectView.setVisibility(View.VISIBLE);
        } else if (selectParams.showMultiSelectBanner
                && selectedItems.size() > 0) {
            multiSelectView.setVisibility(View.VISIBLE);
        } else {
            multiSelectView.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the fixed departments and fixed users by id and feeds them through onItemsUpdated as
     * selected; both lookups are asynchronous and their results can arrive in either order.
     */
    private void loadPresetData() {
        try {
            if (!AppUtils.isEmptyArray(selectParams.fixedDeptIds)) {
                DepartmentService.getDepartmentService().getDepartmentsByIds(selectParams.fixedDeptIds, new IGetChildDepartmentsCallback() {
                    @Override
                    public void onResult(int errorCode, Department[] departments) {
                        // Empty or null department results leave the selection unchanged, whatever
                        // the error code.
                        if (departments != null && departments.length > 0) {
                            List<ContactItem> list = new ArrayList<>();
                            for (Department department : departments) {
                                list.add(new ContactItem(2, department, false));
                            }
                            // onItemsUpdated removes items equal to preset items from this list
                            // before adding the rest.
                            onItemsUpdated(list, true);
                        }
                    }
                });
            }

            if (!AppUtils.isEmptyArray(selectParams.fixedItemIds)) {
                // Users are loaded with scene 4 and a zero id argument; a null result adds
                // nothing.
                UserManager.getUsersByIdWithScene(selectParams.fixedItemIds, 4, 0L, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] users) {
                        if (users != null) {
                            List<ContactItem> list = new ArrayList<>();
                            for (User user : users) {
                                list.add(new ContactItem(1, user, false));
                            }
                            onItemsUpdated(list, true);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Errors thrown while starting the lookups are only logged; errors inside the
            // callbacks are not caught here.
            LogUtil.e(TAG, e);
        }

    }

    /**
     * Central row-tap handler. The add-member row opens email selection. Multi-select updates the
     * banner and the model. Scene 126 single-select replaces the single choice. Any other
     * single-select clears everything, selects the item and confirms at once, so one tap ends the
     * screen.
     */
    private void onItemSelected(ContactItem item, boolean selected, boolean autoConfirm) {
        if (ContactSelectHelper.isAddMemberItem(item)) {
            openEmailSelect();
        } else if (selectParams.multiSelect) {
            if (multiSelectView != null) {
                if (selected) {
                    // The containment check keeps a repeated tap from adding the same contact to
                    // the banner twice.
                    if (!multiSelectView.containsContact(item)) {
                        multiSelectView.addContact(item, autoConfirm);
                    }
                } else {
                    multiSelectView.removeItem(item);
                }
                updateConfirmVisibility();
            }
            updateSelection(item, selected);
        } else if (isSingleSelect()) {
            if (multiSelectView != null) {
                multiSelectView.clearSelection();
                if (selected) {
                    multiSelectView.addContact(item, autoConfirm);
                }
                updateConfirmVisibility();
            }
            updateSelection(item, selected);
        } else {
            // List and set are cleared together so the confirmed result holds only the tapped
            // item.
            selectedItems.clear();
            selectedIds.clear();
            updateSelection(item, true);
            confirmSelection();
        }
    }

    @Override
    public void onItemSelected(CommonSelectFragment f, ContactItem item, boolean selected) {
        // Reports a statistic when the intent marks a forward to an existing chat; the selection
        // proceeds the same either way.
        if (SelectFactory.isForwardToOldChat(getIntent())) {
            StatisticsUtil.report(78502618, "forward_to_oldchat", 1);
        }
        // autoConfirm is true for taps from a fragment; onSelectResult passes false so a
        // select-all does not confirm.
        onItemSelected(item, selected, true);
        notifyItemResult(item, selected);
    }

    /**
     * Only for forward op type 1 with an OnEachSelectListener callback: after every tap the whole
     * current selection is sent, and an empty selection sends nothing.
     */
    private void notifyItemResult(ContactItem item, boolean selected) {
        ActivityCallback callback = selectParams.activityCallback;
        if (callback != null) {
            if (selectParams.forwardOpType == 1) {
                if (callback instanceof SelectFactory.OnEachSelectListener) {
                    if (selectedItems != null && selectedItems.size() > 0) {
                        callback.onCallback(this, selectedItems.toArray(new ContactItem[selectedItems.size()]));
                    }
                }
            }
        }
    }

    @Override
    public void onItemsUpdated(List<ContactItem> selectedItems, boolean selected) {
        if (selectedItems != null) {
            List<ContactItem> presetItems = getPresetItems();
            // Preset items are removed so fixed entries never enter the user's own selection or
            // the banner.
            if (!AppUtils.isEmpty(presetItems)) {
                selectedItems.removeAll(presetItems);
            }

            // Each item goes through updateSelection, so indexOfContact rules and the
            // single-select clearing apply one item at a time.
            for (ContactItem item : selectedItems) {
                updateSelection(item, selected);
            }
            updateConfirmVisibility();
            if (selected) {
                // The banner gets the same filtered list that the model received.
                multiSelectView.addItems(selectedItems);
            } else {
                multiSelectView.removeItems(selectedItems);
            }
        }
    }

    /**
     * handleConfirmType returns true when a dialog or async check has taken over the flow, and
     * doConfirm then runs later from that path, if at all.
     */
    private void confirmSelection() {
        if (!handleConfirmType()) {
            doConfirm();
        }
    }

    private void doConfirm() {
        // Scene 104 needs a network connection; without one only a notice is shown and the screen
        // stays open.
        if (selectParams.scene == 104 && !NetworkUtil.isNetworkConnected()) {
            DialogUtil.showDialog(this, null, AppUtils.getString(R.string.wording_no_network_text), AppUtils.getString(R.string.common_ok),
                    null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    });
        } else {
            final int maxCount = ConversationEngine.getExternalMemberLimit();
            // Preset plus selected items are counted against the external member limit for
            // external conversations. Example: with a limit of 100, 95 preset and 6 selected make
            // 101, so a dialog is shown and nothing is returned.
            if (ConversationEngine.getInstance().isExternalItem(conversationId)
                    && getPresetItems() != null
                    && getPresetItems().size() + getSelectedItems().size() > maxCount) {
                DialogUtil.showDialog(CommonSelectActivity.this, null, getString(R.string.external_group_create_member_count_limit_tip, maxCount),
                        AppUtils.getString(R.string.common_ok), null);
            } else if (selectParams.scene == 114) {
                // Scene 114 does not return yet: it opens department selection with request code
                // 113, and onActivityResult then moves the selected users.
                SelectFactory.startDepartmentSelect(CommonSelectActivity.this,
                        113, null, null);
            } else {
                if (isMultiSelectPstn()) {
                    try {
                        // In multi-select PSTN mode the banner's own list is used; if reading it
                        // throws, the model list is used instead.
                        List<ContactItem> selected = multiSelectView.getSelectedList();
                        setSelectResult(selected.toArray(new ContactItem[selected.size()]), getIntent());
                    } catch (Exception e) {
                        setSelectResult(selectedItems.toArray(new ContactItem[selectedItems.size()]), getIntent());
                    }
                } else {
                    setSelectResult(selectedItems.toArray(new ContactItem[selectedItems.size()]), getIntent());
                }
                // setSelectResult has already set resultDelivered, so the setResultCanceled call
                // inside finish returns early.
                finish();
            }
        }
    }

    /**
     * Batch form of the multi-select branch of updateSelection. It ignores
     * selectParams.multiSelect, and a -2 from indexOfContact stops the whole batch, leaving later
     * items unprocessed.
     */
    public void updateSelections(List<ContactItem> selectedItems, boolean selected) {
        if (selectedItems != null && selectedItems.size() > 0 && this.selectedItems != null) {
            for (ContactItem item : selectedItems) {
                if(selected) {
                    int pos = CommonMultiContactSelectHListView.indexOfContact(selectParams.scene, this.selectedItems, item);
                    if (pos == -2) {
                        return;
                    } else if (pos < 0 || pos >= this.selectedItems.size()) {
                        if (!this.selectedItems.contains(item)) {
                            this.selectedItems.add(item);
                            updateSelectedId(item, true);
                        }
                    } else {
                        // Replaces the entry at pos in place: the new item is inserted before it
                        // and the old one, now at pos + 1, is removed. Example: [A, B, C] with pos
                        // 1 and B2 gives [A, B2, B, C], then [A, B2, C]. selectedIds is not
                        // changed on this path.
                        this.selectedItems.add(pos, item);
                        this.selectedItems.remove(pos + 1);
                    }
                } else {
                    ContactItem.removeItem(this.selectedItems, item, isMultiSelectPstn());
                    updateSelectedId(item, false);
                }
            }
        }
    }

    /**
     * Applies one selection change to the list and the id set without touching the banner; callers
     * update the banner themselves. Null items are ignored.
     */
    public void updateSelection(ContactItem item, boolean selected) {
        if (item != null && this.selectedItems != null) {
            // In single-select mode the previous choice is always dropped, so unselecting leaves
            // both the list and the set empty.
            if (!selectParams.multiSelect) {
                this.selectedItems.clear();
                selectedIds.clear();
                if (selected) {
                    this.selectedItems.add(item);
                    selectedIds.add(item.getItemId());
                }
            } else {
                if (selected) {
                    int pos = CommonMultiContactSelectHListView.indexOfContact(selectParams.scene, this.selectedItems, item);
                    // A -2 from indexOfContact means the item is not to be added; the method
                    // leaves the selection as it was.
                    if (pos == -2) {
                        return;
                    } else if (pos < 0 || pos >= this.selectedItems.size()) {
                        // Positions outside the list mean the item is new; the contains check
                        // still guards against an equal item already being present.
                        if (!this.selectedItems.contains(item)) {
                            this.selectedItems.add(item);
                            updateSelectedId(item, true);
                        }
                    } else {
                        this.selectedItems.add(pos, item);
                        this.selectedItems.remove(pos + 1);
                    }
                } else {
                    // Removal goes through ContactItem.removeItem so the multi-select PSTN
                    // matching rule is applied.
                    ContactItem.removeItem(this.selectedItems, item, isMultiSelectPstn());
                    updateSelectedId(item, false);
                }
            }
        }
    }

    @Override
    public void onItemRemoved(ContactItem contactItem) {
        updateSelection(contactItem, false);
        updateConfirmVisibility();
        int stackCount = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < stackCount; i++) {
            FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(i);
            // Back stack entries are looked up by their name used as a fragment tag; entries whose
            // fragment is not a CommonSelectFragment are skipped.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(entry.getName());
            if (fragment instanceof CommonSelectFragment) {
                CommonSelectFragment selectFragment = (CommonSelectFragment) fragment;
                selectFragment.contactAdapter.notifyDataSetChanged();
                selectFragment.refreshView();
            }

        }

    }

    @Override
    public void onConfirmClick() {
        // Scenes 110, 111 and 112 refuse to confirm offline and show only a tip dialog.
        if ((this.selectParams.scene == 111
                || selectParams.scene == 110 || selectParams.scene == 112)
                && !NetworkUtil.isNetworkConnected()) {
            LogUtil.w(TAG, "shouldExceptionInterruptOutCall true: no conn");
            DialogUtil.showTipDialog(this, null, AppUtils.getString(R.string.wording_no_network_text), AppUtils.getString(R.string.common_ok), null, null);
        } else {
            // checkExternalGroupLimit returns false when it showed a blocking dialog or a warning
            // that confirms on its own.
            if (checkExternalGroupLimit()) {
                confirmSelection();
            }
        }
    }

    /**
     * Only applies when conversationId maps to a known conversation and the selected users include
     * an external user. The group is blocked when it is already at the limit, or, for an external
     * group, when existing members plus new users plus the current user exceed the limit; a
     * non-external group instead gets a warning whose create button confirms directly.
     */
    protected boolean checkExternalGroupLimit() {
        ConversationItem conv = ConversationEngine.getInstance().findItemById(conversationId);
        if (conv != null) {
            // Works on a copy so the loop is not affected by later changes to the live selection.
            Collection<ContactItem> contactItems = AppUtils.copyList(getSelectedItems());
            Collection<User> users = new HashSet<User>();
            for (ContactItem contactItem : contactItems) {
                if (1 == contactItem.mType && contactItem.mUser != null) {
                    users.add(contactItem.mUser);
                }
            }
            if (ConversationEngine2.hasExternalUser(conversationId, users)) {
                // Example: with a limit of 100 and a group of 100 members, any external addition
                // is refused.
                if (conv.getMemberCount() >= ConversationEngine.getExternalMemberLimit()) {
                    DialogUtil.showDialog(CommonSelectActivity.this,
                            AppUtils.getString(R.string.external_external_group_member_count_limit_title),
                            AppUtils.getString(R.string.external_external_group_create_member_count_limit_warning,
                                    ConversationEngine.getExternalMemberLimit()),
                            AppUtils.getString(R.string.common_ok), null);
                    return false;
                } else if (conv.isExternalGroup()) {
                    // Example: a member id collection of 98, plus 2 new ids, plus the current user
                    // gives 101 entries, which exceeds a limit of 100.
                    Collection<Long> oldUsers = UserManager.getUserIds(conv.getMemberList());
                    oldUsers.addAll(UserManager.getUserIds(users));
                    oldUsers.add(AccountManager.getCurrentUserId());
                    if (oldUsers.size() > ConversationEngine.getExternalMemberLimit()) {
                        DialogUtil.showDialog(CommonSelectActivity.this,
                                AppUtils.getString(R.string.external_external_group_member_count_limit_title),
                                AppUtils.getString(R.string.external_external_group_create_member_count_limit_warning,
                                        ConversationEngine.getExternalMemberLimit()),
                                AppUtils.getString(R.string.common_ok), null);
                        return false;
                    }
                } else {
                    DialogUtil.showDialog(CommonSelectActivity.this,
                            null,
                            AppUtils.getString(R.string.external_external_group_create_warning),
                            AppUtils.getString(R.string.common_create),
                            AppUtils.getString(R.string.common_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            // The positive button calls confirmSelection directly
                                            // and does not come back through this check.
                                            confirmSelection();
                                            break;
                                    }
                                }
                            });
                    // False here means "wait for the dialog", not a refusal; only the positive
                    // button goes on.
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Uses the caller's tip text when given; otherwise lists up to four display names of the
     * selection joined by the pause-mark string, plus a trailing suffix when more remain. Returns
     * null when nothing is selected.
     */
    private String buildSelectTips() {
        String selectTips = null;
        Intent intent = getIntent();
        CharSequence tips = intent.getCharSequenceExtra("extra_key_select_tips");
        if (!TextUtils.isEmpty(tips)) {
            selectTips = tips.toString();
        } else {
            //create tips
            if (selectedItems.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder(20);

                if (selectedItems.size() > 1) {
                    int index = 0;
                    // The separator starts empty so no mark appears before the first name; from
                    // then on it holds the pause mark.
                    String separator = "";
                    while (index < 4 && index < selectedItems.size()) {
                        ContactItem item = selectedItems.get(index);
                        stringBuilder.append(separator);
                        separator = AppUtils.getString(R.string.common_pause_mark);
                        stringBuilder.append(item.getDisplayTextWithFlag(false));
                        index++;
                    }
                    // Example: six selected items list four names, and index 4 is less than 6, so
                    // the suffix is appended.
                    if (selectedItems.size() > index) {
                        stringBuilder.append("等");
                    }
                } else {
                    stringBuilder.append(selectedItems.get(0).getDisplayTextWithFlag(false));
                }
                selectTips = stringBuilder.toString();
            }
        }
        return selectTips;
    }

    /**
     * Builds the forward confirmation dialog for the chosen users and conversations. It returns
     * false when no avatar entry could be built, and handleConfirmType then lets doConfirm run at
     * once. The dialog only opens after forward targets load with error 0.
     */
    private boolean buildForwardDialog(boolean noTitle) {
        CharSequence selectTips = getIntent().getCharSequenceExtra("extra_key_select_tips");
        getIntent().getStringExtra("select_extra_key_forward_single_pic_msg_url");
        getIntent().getLongExtra("select_extra_key_forward_single_pic_msg_size", 0);
        getIntent().getByteArrayExtra("select_extra_key_forward_single_pic_encrypt_enkey");
        getIntent().getByteArrayExtra("select_extra_key_forward_single_pic_encrypt_randomkey");
        getIntent().getByteArrayExtra("select_extra_key_forward_single_pic_encrypt_sessionid");
        String wxaTitle = getIntent().getStringExtra("select_extra_key_forward_wxa_title");
        String wxaThumbUrl = getIntent().getStringExtra("select_extra_key_forward_wxa_thumb_url");
        String wxaThumbTokendId = getIntent().getStringExtra("select_extra_key_forward_wxa_thumb_file_id");
        long wxaThumbSize = getIntent().getLongExtra("select_extra_key_forward_wxa_thumb_size", 0);
        byte[] wxaThumbAESKey = getIntent().getByteArrayExtra("select_extra_key_forward_wxa_thumb_aes_key");
        boolean isWeiAppLink = getIntent().getBooleanExtra("select_extra_key_forward_is_wxa", false);

        // A summary that is not an image replaces the tip text with its value; an image summary
        // leaves the tip text unchanged.
        Parcelable summaryParcel = getIntent().getParcelableExtra("select_extra_key_forward_summary");
        ResourceKey summary = null;
        if (summaryParcel instanceof ResourceKey) {
            summary = (ResourceKey) summaryParcel;
        }
        if (summary != null) {
            if (MessageItem2.isImageResource(summary.type)) {
                String url = summary.mValue;
                long size = summary.mSize;
                byte[] encKey = summary.encKey;
                byte[] randomKey = summary.randomKey;
                byte[] sessionId = summary.sessionId;
            } else {
                selectTips = StringUtils2.toCharSequence(summary.mValue);
            }
        }

        // Falls back to the tip built from the selection when neither the intent nor the summary
        // gave any text.
        if (TextUtils.isEmpty(selectTips)) {
            selectTips = StringUtils2.toCharSequence(buildSelectTips());
        }

        final CharSequence finalTips = selectTips;

        CommonDialogUtil.OnDialogResultListener callback = new CommonDialogUtil.OnDialogResultListener() {
            @Override
            public void onDialogResult(CommonDialogUtil.DialogResult result) {
                // The positive button stores the dialog input in the intent and clears
                // resultDelivered, so doConfirm can report a result even after an earlier cancel.
                if (result.which == DialogInterface.BUTTON_POSITIVE) {
                    getIntent().putExtra("select_extra_key_forward_input_text",
                            result.getInputText());
                    resultDelivered = false;
                    doConfirm();
                } else {
                    // Any other button drops a lone selection, so a single-tap forward can be
                    // retried.
                    clearSingleSelection();
                }
            }
        };
        final CommonDialogUtil.Param param = new CommonDialogUtil.Param();
        List<CommonDialogUtil.Param.PhotoImageKeys> tempKeyList = new ArrayList<CommonDialogUtil.Param.PhotoImageKeys>();
        StringBuilder avatarNamessb = new StringBuilder();
        List<Conversation> convers = new ArrayList<Conversation>();
        List<User> users = new ArrayList<User>();

        for (ContactItem item : selectedItems) {
            switch (item.mType) {
                case 1:
                    final CharSequence displayName = getItemDisplayName(item);
                    final String userName = displayName == null ? null : displayName.toString();
                    if (!TextUtils.isEmpty(userName)) {
                        if (avatarNamessb.length() > 0) {
                            avatarNamessb.append(AppUtils.getString(R.string.app_seperator_marker));
                        }
                        avatarNamessb.append(userName);
                    }

                    // Op type 1 gives each user their own avatar entry; any other op type puts all
                    // users into one shared entry whose description collects all names so far.
                    boolean singleForward = true;
                    if (selectParams != null) {
                        singleForward = selectParams.forwardOpType != 1;
                    }
                    CommonDialogUtil.Param.PhotoImageKeys tempKey = null;
                    if (singleForward) {
                        tempKey = AppUtils.getFirst(tempKeyList);
                        if (tempKey == null) {
                            tempKey = new CommonDialogUtil.Param.PhotoImageKeys();
                            tempKeyList.add(tempKey);
                        }
                    } else {
                        tempKey = new CommonDialogUtil.Param.PhotoImageKeys();
                        tempKeyList.add(tempKey);
                    }

                    // Each user adds a type 7 resource key built from the head url; the
                    // singleForward flag is passed on to addResourceKey.
                    tempKey.addResourceKey(new ResourceKey(7, item.mUser
                            .getHeadUrl()), singleForward);
                    tempKey.setDesc(avatarNamessb.toString());
                    users.add(item.mUser);
                    break;
                case 3:
                    ConversationItem conversationItem = item.mConversationItem;
                    // Falls back to the conversation engine when the item carries no conversation
                    // object; conversations that cannot be found are skipped.
                    if (conversationItem == null) {
                        conversationItem = ConversationEngine.getInstance().findItemById(item.getItemId());
                    }
                    if (conversationItem != null) {
                        CommonDialogUtil.Param.PhotoImageKeys imageKeys = new CommonDialogUtil.Param.PhotoImageKeys(
                                conversationItem.getAvatarUrls(),
                                conversationItem.isGroup(),
                                conversationItem.getDefaultAvatarRes());
                        imageKeys.setConversationID(conversationItem.getConversationId());

                        imageKeys.setDesc(conversationItem.getName());

                        param.addPhotoImageKeys(imageKeys);
                        convers.add(conversationItem.getConversation());
                    }
                    break;
                default:
                    break;
            }
        }

        // User entries are added after all conversation entries, so conversations come first in
        // the dialog.
        if (tempKeyList.size() > 0) {
            param.addAllPhotoImageKeys(tempKeyList);
        }

        boolean res = true;
        if (param.getSize() < 1) {
            res = false;
        } else {
            String cancelText = AppUtils.getString(R.string.collection_send_cancel);
            // Without a title the ok text is the plain send label; otherwise it is formatted with
            // the target count. noTitle is chosen by handleConfirmType from the op type.
            String okText = noTitle ? AppUtils.getString(R.string.collection_send_confirm) : String.format(AppUtils.getString(R.string.forward_send_multi_confirm), String.valueOf(param.getSize()));

            // A single target uses the single-share title, more than one uses the multi-share
            // title.
            param.setTitle(param.getSize() > 1 ? AppUtils.getString(R.string.share_title_multi) : AppUtils.getString(R.string.wwapi_share_title));

            param.setContent(finalTips);

            param.setOkText(okText);
            param.setCancelText(cancelText);
            param.setWxaThumbUrl(wxaThumbUrl);
            param.setWxaThumbFileId(wxaThumbTokendId);
            param.setWxaThumbSize(wxaThumbSize);
            param.setWxaThumbAesKey(wxaThumbAESKey);
            param.setIsWxa(isWeiAppLink);
            param.setWxaTitle(wxaTitle);

            // Forward targets are loaded first; any non-zero error leaves the dialog unopened
            // while this method has already returned true.
            SelectedMessages.getInstance().loadForwardTargets(this, users, convers, false, new ForwardLoader.LoadCallback() {
                @Override
                public void onLoaded(int error, ForwardLoader.LoadResult result) {
                    switch (error) {
                        case 0:
                            ForwardDialogUtil.startFromContext(CommonSelectActivity.this, param, callback);
                            break;
                    }
                }
            });
        }
        return res;
    }

    /**
     * Clears the selection only when exactly one item is chosen and the op type is not 1, so a
     * multi-item forward is kept after a cancel.
     */
    public void clearSingleSelection() {
        if (multiSelectView != null && selectParams.forwardOpType != 1
                && selectedItems != null
                && selectedItems.size() == 1) {
            multiSelectView.clearSelection();
            selectedIds.clear();
            selectedItems.clear();
            updateConfirmVisibility();
        }
    }

    /**
     * A confirm type above 0 in the intent, or being started with request code 2008, routes
     * confirmation through handleConfirmType.
     */
    private boolean hasConfirmType() {
        return (getIntent().getIntExtra("extra_key_select_confirm_type", -1) > 0)
                || mActivityRequestCode == 2008;
    }

    /**
     * Returns true when it took over the confirmation. Types 1 and 4 build the forward dialog, 3
     * shows the send confirm and 5 the collection dialog; an unknown type returns false so
     * doConfirm runs at once. Scenes 110 to 112 check permission with type 2, scene 107 with type
     * 1.
     */
    private boolean handleConfirmType() {
        boolean canBuild = false;
        if (hasConfirmType()) {
            int type = getIntent().getIntExtra("extra_key_select_confirm_type", -1);
            // Op types 0 and -1 count as no title; the intent default for the op type is -1.
            boolean noTitle = selectParams.forwardOpType == 0
                    || selectParams.forwardOpType == -1;
            if (type == 1) {
                canBuild = buildForwardDialog(noTitle);
            } else if (type == 3) {
                canBuild = showSendConfirm();
            } else if (type == 4) {
                canBuild = buildForwardDialog(noTitle);
            } else if (type == 5) {
                canBuild = showCollectionSend();
            }
        } else if (selectParams.scene == 110
                || selectParams.scene == 111
                || selectParams.scene == 112) {
            canBuild = checkChatPermissionAndFinish(2);
        } else if (selectParams.scene != 104 && selectParams.scene == 107) {
            canBuild = checkChatPermissionAndFinish(1);
        }

        return canBuild;
    }

    /**
     * Collects the chosen users and asks the conversation service whether chatting is allowed.
     * Returns true at once, so confirmation waits for the callback, which sets the result and
     * finishes when allowed.
     */
    private boolean checkChatPermissionAndFinish(final int type) {
        ArrayList<User> users = new ArrayList<User>();
        if (isMultiSelectPstn()) {
            try {
                // Multi-select PSTN mode reads the banner's list; if that throws, the model list
                // is used instead.
                List<ContactItem> selected = multiSelectView.getSelectedList();
                for (ContactItem item : selected) {
                    users.add(item.mUser);
                }
            } catch (Exception e) {
                for (ContactItem item : selectedItems) {
                    users.add(item.mUser);
                }
            }
        } else {
            for (ContactItem item : selectedItems) {
                users.add(item.mUser);
            }
        }

        ConversationService.getService().checkChatPermission(users, type, new ICheckChatPermissionCallback() {
            @Override
            public void onResult(int errorCode, String reason, User[] blackList) {
                LogUtil.d(TAG, "checkChatPermission()", errorCode, reason, blackList == null ? "null" : blackList.length);
                // Error code 0 with no reason finishes at once; a reason shows a dialog first. A
                // non-zero code shows the reason without finishing.
                if (errorCode == 0) {
                    if (StringUtils2.isEmpty(reason)) {
                        // The result is built from the users returned by the service, not from the
                        // selection; with none, no result intent is made and finish then reports a
                        // cancel.
                        buildResultIntent(blackList);
                        finish();
                    } else {
                        showPermissionResult(reason, blackList, true);
                    }
                } else {
                    showPermissionResult(reason, blackList, false);
                }
            }
        });
        return true;
    }

    /**
     * Shows the reason text; only the OK button, and only when finish is true, sets the result
     * from the returned users and closes the screen.
     */
    private void showPermissionResult(String reason, final User[]blackList, final boolean finish) {
        DialogUtil.showDialog(this,
                null,
                reason,
                AppUtils.getString(R.string.common_ok),
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE && finish) {
                            buildResultIntent(blackList);
                            finish();
                        }
                    }
                });
    }

    /**
     * Hands the dialog to AppInteractHelper and returns what it returns. On ok the result is set
     * without a source intent, the content is shared to each target, and the screen closes, after
     * a result dialog when there is more than one target.
     */
    private boolean showSendConfirm() {
        ContactItem[] selectedArray = selectedItems.toArray(new ContactItem[selectedItems.size()]);
        return AppInteractHelper.getInstance().showSendConfirm(this, selectParams, selectedArray, new CollectionSendDialogUtil.DialogResultListener() {
            @Override
            public void onResult(boolean isOk, CommonDialogUtil.DialogResult result) {
                if (isOk) {
                    Intent ret = setSelectResult(selectedArray, null);
                    AppInteractHelper.getInstance().shareToSelectedItems(ret, null, CommonSelectActivity.this, result, selectParams.forwardOpType);
                    if (selectedArray != null && selectedArray.length > 1) {
                        AppInteractHelper.getInstance().showShareResultDialog(CommonSelectActivity.this, AppUtils.getString(R.string.has_sent), true, new AppInteractHelper.ShareResultCallback() {
                            @Override
                            public void onResult(boolean isOk) {
                                if (isOk) {
                                    finish();
                                } else {
                                    // The result dialog's other button opens the main screen
                                    // before closing this one.
                                    Intent msgIntent = WeworkUtil.createWeworkMainIntent(false);
                                    AppUtils.startActivitySafely(CommonSelectActivity.this, msgIntent);
                                    finish();
                                }
                            }
                        });
                    } else {
                        finish();
                    }
                }
            }
        });
    }


    protected CharSequence getItemTitle(ContactItem item) {
        // Empty string for a null item, matching getItemDisplayName.
        return item != null ? item.getUserTitle(false) : "";
    }

    /**
     * Collection send dialog for user items only. It returns false when no user is chosen, which
     * makes confirmSelection call doConfirm at once. The dialog's positive button calls doConfirm.
     */
    private boolean showCollectionSend() {
        boolean result = false;
        String okTxt = AppUtils.getString(R.string.collection_send_confirm);
        String cancelTxt = AppUtils.getString(R.string.collection_send_cancel);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        doConfirm();
                        break;
                    default:
                        break;
                }
            }
        };

        ContactItem[] selectList = null;
        int size = 0;
        for (ContactItem item : selectedItems) {
            switch (item.mType) {
                case 1:
                    // The array is sized to the whole selection, so when non-user items are
                    // present its tail stays null; only selectList[0] and the avatar collection
                    // read it.
                    if (selectList == null) {
                        selectList = new ContactItem[selectedItems.size()];
                    }
                    selectList[size++] = item;
                    break;
                default:
                    break;
            }
        }

        if (selectList != null && selectList.length > 0) {
            CollectionDialog collectionDialog = CollectionSendDialogUtil.createDialog(this, AppUtils.getString(R.string.wwapi_share_title), okTxt, cancelTxt,
                    R.layout.sdk_collection_favorite_pop_detail_middle_ellipsize_text_layout,
                    listener);

            CollectionDialog.BaseInfo showContent = null;
            CharSequence selectTips = getItemTitle(selectList[0]);
            int type = getIntent().getIntExtra("extra_key_select_sense", 0);
            // Scene 125, read from the intent rather than selectParams, shows a rich card with a
            // title prefix, subtitle and a colour chosen from the first user's flag; other scenes
            // show plain text.
            if ( type == 125) {
                showContent = new CollectionDialog.RichTextInfo();
                ((CollectionDialog.RichTextInfo)showContent).title = TextUtils.concat(AppUtils.getString(R.string.friends_card_prefix), selectTips);
                ((CollectionDialog.RichTextInfo)showContent).text = selectList[0].getSubtitle();
                ((CollectionDialog.RichTextInfo)showContent).textColor = ((selectList[0] != null
                        && selectList[0].getUser() != null
                        && selectList[0].getUser().isWeixinXidUser()) ?
                        R.color.wechat_green_text_color :
                        R.color.outer_name_suffix);
                collectionDialog.setContent((CollectionDialog.RichTextInfo)showContent);
            } else {
                showContent = new CollectionDialog.TextInfo();
                ((CollectionDialog.TextInfo)showContent).text = selectTips;

                collectionDialog.setContent((CollectionDialog.TextInfo)showContent);
            }

            String whosChatImageKey = getIntent().getStringExtra("extra_key_extra_data_str");
            long whosConverId = getIntent().getLongExtra("extra_key_extra_data_long1", 0);
            // Default avatar resource comes from a long extra cast to int, with a literal
            // fallback; a known conversation replaces it below.
            int defaultAvatarRes = (int) getIntent().getLongExtra("extra_key_extra_data_long2", 2131231445L);
            ConversationItem conv = ConversationEngine.getInstance().findItemById(whosConverId);
            List<String> avatarUrls = new ArrayList<String>();

            // Avatars come from the conversation named in the extras when it exists, otherwise
            // they are collected from the selected users.
            if (conv != null) {
                avatarUrls = conv.getAvatarUrls();
                defaultAvatarRes = conv.getDefaultAvatarRes();
            } else {
                ConversationItem.collectAvatarUrls(selectList, new StringBuilder(), avatarUrls);
            }

            showContent.headTitle = whosChatImageKey;
            showContent.avatarNames = avatarUrls;
            showContent.defaultAvatarRes = defaultAvatarRes;

            try {
                // Show failures are only logged, and the method still returns true, so the flow
                // waits on a dialog that may not be visible.
                collectionDialog.show();
            } catch (Exception e) {
                LogUtil.w("CollectionSendConfirmDialogUtil", "showthirdDialog", e);
            }
            result = true;
        }
        return result;
    }

    @Override
    public void finish() {
        // Every finish first reports a cancel; after setSelectResult this is skipped because
        // resultDelivered is already true.
        setResultCanceled();
        super.finish();
    }

    /**
     * Wraps each user in a type 1 item and sets them as the result; returns null and sets nothing
     * when the array is null or empty.
     */
    private Intent buildResultIntent(User[] users) {
        Intent result = null;
        if (users != null && users.length > 0) {
            ContactItem[] items = new ContactItem[users.length];
            for (int i = 0; i < users.length; i++) {
                items[i] = new ContactItem(1, users[i], false);
            }

            result = setSelectResult(items, null);
        }
        return result;
    }

    /**
     * Reports the chosen items once: puts them and the saved data bundle into the launching intent
     * and calls the ActivityCallback by its type. Returns that intent, or null when another call
     * is running, a result was already delivered, or an exception occurred.
     */
    private Intent setSelectResult(ContactItem[] selected, Intent intent) {
        Intent i = null;
        try {
            // guards against re-entrant calls
            if (resultInProgress) {
                return null;
            }
            resultInProgress = true;
            if (resultDelivered) {
                LogUtil.w(TAG, "setSelectResult ignored");
                return null;
            }
            LogUtil.w(TAG, "setSelectResult ", (selected == null ? 0 : selected.length));

            // The launching intent itself is reused as the result, so extras written here also
            // stay on getIntent.
            i = getIntent();
            if (i == null) {
                i = new Intent();
            }
            i.putExtra("extra_key_select_result", selected);

            Intent source = getIntent();
            if (source != null
                    && source.hasExtra("select_extra_key_key_saved_data")) {
                i.putExtra("select_extra_key_key_saved_data",
                        source.getBundleExtra("select_extra_key_key_saved_data"));
            }
            // Input text from the given intent is copied into the result and back into the
            // launching intent, where the forward callbacks read it.
            if (intent != null) {
                byte[] input = intent.getByteArrayExtra("select_extra_key_forward_input_text");
                i.putExtra("select_extra_key_forward_input_text", input);
                if (source != null) {
                    source.putExtra("select_extra_key_forward_input_text", input);
                }
            }
            ActivityCallback callback = selectParams.activityCallback;
            if (callback != null) {
                // OnSelectListener gets only the items, OnForwardSelectListener the op type too,
                // SelectResultCallback gets an array of items and op type, and any other callback
                // just the items.
                if (callback instanceof SelectFactory.OnSelectListener) {
                    ((SelectFactory.OnSelectListener) callback).onSelect(false, selected);
                } else if (callback instanceof SelectFactory.OnForwardSelectListener) {
                    ((SelectFactory.OnForwardSelectListener) callback).onSelect(this, false, selectParams.forwardOpType, selected);
                } else if (callback instanceof SelectResultCallback){
                    ((SelectResultCallback) callback).onCallback(this, new Object[] { selected, selectParams.forwardOpType });
                }else {
                    callback.onCallback(this, selected);
                }
            }
            i.putExtra("select_extra_key_forward_input_text", source.getByteArrayExtra("select_extra_key_forward_input_text"));
            i.putExtra("extra_key_forward_message_on_current_page", source.getBooleanExtra("extra_key_forward_message_on_current_page", false));
            // The op type is added last so the caller can tell how the items are to be used.
            i.putExtra("select_extra_key_forward_op_type", selectParams.forwardOpType);
            setResult(Activity.RESULT_OK, i);
            // Set only after setResult succeeded; an exception skips it, so a later call can still
            // deliver.
            resultDelivered = true;
        } catch (Exception e) {
            resultInProgress = false;
            return null;
        } finally {
            resultInProgress = false;
        }
        return i;
    }

    /**
     * Reports a cancel once: when saved data was passed in it is handed back with RESULT_CANCELED,
     * and the callback is told with null, except under request code 2010, where it gets the
     * current selection. It does nothing while another report runs or after one was delivered.
     */
    private void setResultCanceled() {
        try {
            if (resultInProgress) {
                return;
            }
            resultInProgress = true;
            if (resultDelivered) {
                LogUtil.w(TAG, "setResultCanceled ignored");
                return;
            }
            LogUtil.w(TAG, "setResultCanceled");
            Intent source = getIntent();
            // Without saved data no explicit result is set here.
            if (source != null
                    && source.hasExtra("select_extra_key_key_saved_data")) {
                Intent result = new Intent();
                result.putExtra("select_extra_key_key_saved_data",
                        source.getBundleExtra("select_extra_key_key_saved_data"));
                setResult(Activity.RESULT_CANCELED, result);
            }

            ActivityCallback callback = selectParams.activityCallback;
            if (callback != null) {
                if (mActivityRequestCode == 2010) {
                    if (selectedItems != null && selectedItems.size() > 0) {
                        callback.onCallback(this, selectedItems.toArray(new ContactItem[selectedItems.size()]));
                        resultDelivered = false;
                    } else {
                        callback.onCallback(this, null);
                        resultDelivered = false;
                    }

                } else {
                    callback.onCallback(this, null);
                }
            }
            // Marks the cancel as delivered whichever callback branch ran, so later
            // setSelectResult calls are ignored unless a path resets the flag.
            resultDelivered = true;
        } finally {
            resultInProgress = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2008
                && resultCode == Activity.RESULT_OK) {
            // The child's input text is copied onto this intent before setSelectResult runs, so
            // the reported extras include it.
            if (data.hasExtra("select_extra_key_forward_input_text")) {
                getIntent().putExtra("select_extra_key_forward_input_text",
                        data.getByteArrayExtra("select_extra_key_forward_input_text"));
            }
            // the page opened from here forwarded on itself through the same callback: this one closes without sending again
            if (data.getBooleanExtra("extra_key_forward_message_on_current_page", false)) {
                selectParams.activityCallback = null;
            }

            // On success the child's items become this screen's result and the screen closes.
            setSelectResult(SelectFactory.getSelectResult(data), data);
            finish();
        } else if (requestCode == 2010) {
            ContactItem[] selectedItem = SelectFactory.getSelectResult(data);
            // Clears the delivered flag so the child's answer is reported even after an earlier
            // report; the screen closes only when the child returned RESULT_OK.
            resultDelivered = false;
            setSelectResult(selectedItem, data);
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        } else if (requestCode == 2009) {
            // Only the top page receives the PSTN result, and only when it is a
            // PstnContactSelectFragment.
            SuperFragment fragment = getTopFragment();
            if (fragment instanceof PstnContactSelectFragment) {
                ((PstnContactSelectFragment) fragment).onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 113 && resultCode == Activity.RESULT_OK) {
            // Reached only after scene 114 confirmed and the department picker returned RESULT_OK.
            onSelectDepartmentResult(data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSelectCountChanged(int errCode) {
        int stackCount = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < stackCount; i++) {
            FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(i);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(entry.getName());
            if (fragment instanceof CommonSelectFragment) {
                CommonSelectFragment selectFragment = (CommonSelectFragment) fragment;
                selectFragment.updateSelectCount();
            }
        }
    }

    @Override
    public void onKeyboardStateChanged(int state) {
    }

    @Override
    public void onRequestBackStackClear() {
        // mOnDestroy keeps a request that arrives during teardown from calling finish a second
        // time.
        if (!mOnDestroy) {
            finish();
        }
    }

    /**
     * Moves the chosen users into the departments picked in the department selector: department
     * ids come from the result, user ids from every selected item of any type. Null data, an empty
     * result or an error stops the move.
     */
    private void onSelectDepartmentResult(Intent data) {
        if (data == null) {
            LogUtil.w(TAG, "onSelectDepartmentResult null");
            return;
        }

        try {
            ContactItem[] ret = SelectFactory.getSelectResult(data);
            LogUtil.w(TAG, "onSelectDepartmentResult size=", ret == null ? 0 : ret.length);
            if (ret == null || ret.length == 0) {
                return;
            }

            // get dept
            long[] deptIds = new long[ret.length];
            for (int i = 0; i < ret.length; i++) {
                deptIds[i] = ret[i].getItemId();
            }

            // get user
            long[] userIds = new long[selectedItems.size()];
            for (int i = 0; i < selectedItems.size(); i++) {
                userIds[i] = selectedItems.get(i).getItemId();
            }

            doBatchMoveMember(userIds, deptIds);
        } catch (Exception e) {
            LogUtil.w(TAG, "onSelectDepartmentResult err: ", e);
        }
    }

    /**
     * Shows a progress dialog during the move; success reports a statistic and closes the screen,
     * failure shows a toast and leaves it open for another try.
     */
    private void doBatchMoveMember(long[] userIds, long[] departmentIds) {
        if (userIds == null || departmentIds == null) {
            return;
        }
        LogUtil.d(TAG, "doBatchMoveMember():", userIds.length, departmentIds.length);
        DialogUtil.showProgress(this, AppUtils.getString(R.string.progressing));
        DepartmentService.getDepartmentService().batchMoveMember(userIds, departmentIds, new IDepartmentManagerCallback() {
            @Override
            public void onResult(int errorCode) {
                LogUtil.d(TAG, "doBatchMoveMember() --> onResult()", errorCode);
                DialogUtil.dismissProgress(CommonSelectActivity.this);
                if (errorCode == 0) {
                    StatisticsUtil.report(78502577, "contact_moveMember_save", 1);
                    finish();
                } else {
                    ToastUtil.show(R.string.batch_move_member_failed);
                }
            }
        });
    }

    /**
     * Uses the member cache only; with the cache disabled or a null department it always returns
     * false. Like isItemChecked it merges preset ids into selectedIds for good.
     */
    public boolean isDepartmentSelected(Department dept) {
        boolean result = false;
        if (dept != null && AppConfig.deptMemberCacheEnabled) {
            selectedIds.addAll(presetIds);
            int status = UserInfo.compareDeptUsers(dept.getInfo().remoteId, selectedIds);
            if (status == 1) {
                result = true;
            }
        }
        return result;
    }

    /**
     * True when each department user is either selected or preset, with the two sets combined.
     * Example: users {1, 2}, selected {1}, preset {2} gives true.
     */
    public boolean containsAllSelected(HashSet<Long> deptUsers) {
        HashSet<Long> selectUsers = new HashSet<>();
        selectUsers.addAll(selectedIds);
        selectUsers.addAll(presetIds);

        HashSet<Long> needUsers = deptUsers;

        return selectUsers.containsAll(needUsers);
    }
    /**
     * True only when every id is in selectedIds alone or every id is in presetIds alone. Example:
     * users {1, 2}, selected {1}, preset {2} gives false, unlike containsAllSelected.
     */
    public boolean containsAnySelected(HashSet<Long> deptUsers) {
        return selectedIds.containsAll(deptUsers) || presetIds.containsAll(deptUsers);
    }


    @Override
    public void onCacheLoaded(int status) {
        LogUtil.d(TAG, "onFullDeptMemberCacheUpdate", status);
    }

    @Override
    public void onParamsChanged(CommonSelectFragment.SelectParams params) {
        selectParams.forwardOpType = params.forwardOpType;
        selectParams.multiSelect = params.multiSelect;
        // Switching between op types 0 and 1 drops the whole selection and repopulates the root
        // page, because the two modes build the list differently. Other changes, including from
        // -1, only redraw.
        if ((selectParams.forwardOpType == 1
                && lastOpType == 0)
                || (selectParams.forwardOpType == 0
                && lastOpType == 1)) {
            if (multiSelectView != null) {
                multiSelectView.clearSelection();
            }
            selectedIds.clear();
            selectedItems.clear();

            refreshSelectFragment();
            refreshView();

            // The top bar is refreshed after the mode switch; this path needs the root fragment
            // from initView.
            if (selectFragment != null) {
                selectFragment.updateTopBar();
            }
        } else {
            refreshView();
        }
        // Stored after the comparison so the next call compares against this value.
        lastOpType = selectParams.forwardOpType;
    }

    /**
     * Does nothing when the pages were built through the department chain, since selectFragment is
     * then null.
     */
    private void refreshSelectFragment() {
        if (selectFragment != null) {
            ContactSelectHelper.populateSelectFragment(selectParams,
                    selectFragment, (emails != null && emails.length > 0));
        }
    }

    @Override
    public void onSelectResult(boolean selected, ContactItem[] selectedItems) {
        //处理全选
        this.selectedIds.clear();
        this.selectedItems.clear();
        if (multiSelectView != null) {
            multiSelectView.clearSelection();
        }
        ArrayList<ContactItem> removeItems = new ArrayList<ContactItem>();
        if (AppUtils.getArrayLength(selectedItems) > 0) {
            for (ContactItem selectedItem : selectedItems) {
                removeItems.add(selectedItem);
            }
            // filterNewItems runs against the now empty selection, so it only drops users that are
            // neither added contacts nor in the current corp, and rebuilds conversation items.
            ArrayList<ContactItem> newItems = filterNewItems(removeItems);
            for (ContactItem newItem : newItems) {
                onItemSelected(newItem, true, false);
            }
        }
        // The ids of every given item are added, including ones filterNewItems dropped, so
        // selectedIds can hold ids that selectedItems does not.
        updateSelectedIds(removeItems, true);
        refreshView();
    }

    /**
     * Base for callers that want the result items with the op type, in the two-element form
     * setSelectResult sends. Subclasses implement onSelectResult; richMessage holds the parsed
     * input text when there is one.
     */
    public static abstract class SelectResultCallback implements ActivityCallback {
        protected WwRichmessage.RichMessage richMessage;

        @Override
        public void onCallback(Activity activity, Object... objects) {
            try {
                // Calls in any other form, such as the items-only or null form setResultCanceled
                // uses, are ignored.
                if (objects != null && objects.length != 0 && objects.length >= 2
                        && objects[0] instanceof ContactItem[]
                        && objects[1] instanceof Integer) {
                    try {
                        // Parsed from the launching intent, where setSelectResult copied the input
                        // text; a failed parse leaves richMessage as it was before.
                        richMessage = WwRichmessage.RichMessage
                                .parseFrom(activity.getIntent().getByteArrayExtra("select_extra_key_forward_input_text"));
                    } catch (Exception e) {
                        // the forwarded input text is optional
                    }
                    onSelectResult(activity, (ContactItem[]) objects[0], (Integer) objects[1]);
                }
            } catch (Exception ex) {
                // An exception from the subclass is only logged, so a faulty handler cannot crash
                // the finishing screen.
                LogUtil.w(TAG, "onCallback onSelectReulst err: ", ex);
            }
        }

        /**
         * Receives the chosen items and the op type; the returned boolean is not used by
         * onCallback.
         */
        public abstract boolean onSelectResult(Activity activity, ContactItem[] items, int opType);

    }
}
