/*
 * Shows an editable form for one contact member and sends either an update or a delete through
 * DepartmentService.managerMember. start() packs the User, a department id and a scene type into
 * the intent. initData turns them into the working UserInfo held in editData. updateData copies
 * gender and departments from editData into the screen state and asks for each department's parent
 * chain, and refreshView writes editData into the views. On save or back, fillUserChanges compares
 * every view with editData and builds a WwUser.User holding only the fields that differ. The
 * shared fields editData, gender, selectedDepartments, parentChainNames and departmentChanged
 * carry state between the pickers, the form and the save path.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.InternationalCodeSelectorActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainStringCallback;
import com.tencent.wework.foundation.common.MessageNanoWrapper;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.observer.IUserObserver;
import com.tencent.wework.setting.views.CommonEditTextItemView;
import com.tencent.wework.setting.views.CommonItemView;
import com.tencent.wework.setting.views.DepartmentEditListView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.ColorCompat;
import unnamed.ContactModels;
import unnamed.CountryCode;
import unnamed.ConfigFactory;
import unnamed.CustomListDialog;
import unnamed.DensityUtil;
import unnamed.DialogUtil;
import unnamed.MailUtil;
import unnamed.EnterpriseManager;
import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.InputFilterBuilder;
import unnamed.LogUtil;
import unnamed.MenuItem2;
import unnamed.PhoneNumberValidator;
import unnamed.SelectFactory;
import unnamed.StringUtil3;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.ViewUtil;

/**
 * Serves as the click listener for three sources: the gender row, the delete row and department
 * remove icons arrive through onClick; a click on the phone line's country container opens the
 * code picker; the top bar's back and save buttons arrive through onTopBarViewButtonClicked.
 */
public class ContactEditActivity extends SuperActivity implements View.OnClickListener,
        InternationalPhoneNumberLineView.OnContainerClickListener, TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView = null;
    private CommonEditTextItemView nameItemView = null;
    private TextView genderLabelView = null;
    private CommonItemView genderItemView = null;
    private CommonEditTextItemView accountItemView = null;
    private CommonEditTextItemView englishNameItemView = null;
    private TextView phoneLabelView = null;

    private InternationalPhoneNumberLineView phoneNumberView = null;
    private View phoneEnableTipsView = null;
    private View phoneEnableIconView = null;
    private CommonEditTextItemView telItemView = null;
    private CommonEditTextItemView emailItemView = null;
    private CommonEditTextItemView positionItemView = null;
    private CommonItemView sendSmsSwitch = null;

    private CommonItemView deptSelectItemView = null;
    private DepartmentEditListView departmentListView = null;
    private View deleteView = null;
    private View mobileEditLayout = null;
    private LinearLayout customItemContainer = null;
    /**
     * Gender code being edited. 0 shows the no-gender text, 1 shows male and any other nonzero
     * value shows female. The gender dialog only ever sets 1 or 2.
     */
    private int gender = 0;
    /**
     * Department the screen was opened from, or -1 when the extra is absent. It picks the main
     * department that is moved first and the job title shown in the position field.
     */
    private long deptId = -1L;

    /**
     * Working copy of the member. Its values are the baseline that fillUserChanges compares each
     * view against to detect edits; it stays null when the intent carries no User.
     */
    private UserInfo editData = null;
    /**
     * Set to true only by a successful department picker result. While false, fillUserChanges
     * sends no department list.
     */
    private boolean departmentChanged = false;

    private Context mContext = null;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Current department selection, which is both drawn in departmentListView and sent on save.
     * updateData, the picker result and removeDepartment each rebuild it.
     */
    private List<Department> selectedDepartments = new ArrayList<Department>();
    /**
     * Maps a department remoteId to its parent chain text as returned by the chain lookup.
     * refreshDepartmentList uses it as detail text when UserInfo has no cached node for that id.
     */
    private Map<Long, String> parentChainNames = new HashMap<Long, String>();

    /* 提交修改时, 代表空值的占位符 */
    private String emptyPlaceholder = "#meaningless#";
    /**
     * Read from the intent and passed through to UserInfo.load.
     */
    private UserSceneType userSceneType;

    /**
     * Stays 0 until a save succeeds, then holds the saved member's id so that userObserver can
     * finish the screen when that member reports a property change.
     */
    private long savedRemoteId = 0L;

    /**
     * Returns without starting anything if user or activity is null. The caller gets RESULT_OK
     * after a save, or RESULT_OK with extra_key_for_delete_member after a delete, under the given
     * requestCode.
     */
    public static void start(Activity activity, int requestCode, User user, long deptId,
                             UserSceneType userSceneType) {
        if (user == null || activity == null) {
            return;
        }

        // These extra keys must match the ones read back in initData.
        final Intent starter = new Intent(activity, ContactEditActivity.class);
        starter.putExtra("EXTRA_KEY_USER_INFO", user);
        starter.putExtra("EXTRA_KEY_DEPT_ID", deptId);
        starter.putExtra("extra_key_user_scene_type", userSceneType);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        LogUtil.debug("ContactEditActivity", "initData");
        mContext = context;
        final Intent intent = getIntent();
        if (intent != null) {
            // The -1 default matches the field's own default, so an absent extra leaves deptId
            // unchanged.
            deptId = intent.getLongExtra("EXTRA_KEY_DEPT_ID", -1L);
            userSceneType = (UserSceneType) intent.getSerializableExtra("extra_key_user_scene_type");
            // Only a User parcelable leads to loading. Any other value leaves editData null, which
            // the later null checks guard against.
            Parcelable p = intent.getParcelableExtra("EXTRA_KEY_USER_INFO");
            if (p instanceof User) {
                final User user = (User) p;
                // The returned UserInfo is used right away. When onUserInfoReady runs, it replaces
                // editData, registers the observer again, moves the main department first and
                // repaints the data and the views.
                editData = UserInfo.load(user, new UserInfo.UserInfoCallback() {
                    @Override
                    public void onUserInfoReady(User user, UserInfo userInfo) {
                        editData = userInfo;
                        // observeUser removes before it adds, so registering again here after the
                        // call below never adds the observer twice.
                        observeUser(true);
                        editData.moveMainDeptFirst(deptId);
                        LogUtil.debug("ContactEditActivity", "initData() dept count = ",
                                editData.deptInfos.size());
                        updateData();
                        refreshView();
                    }
                }, userSceneType);
                // Registers the observer and fills the screen state from the first value at once,
                // without waiting for the callback.
                observeUser(true);
                updateData();
            }
            LogUtil.debug("ContactEditActivity", "initData", "mUserInfo", editData, "deptId", deptId);
        }
    }

    /**
     * Copies gender and the department list out of editData, then asks for their parent chains. It
     * clears departmentListView, so bindView must already have run. A null deptInfos counts as
     * zero departments, which empties the selection, and the chain lookup then skips its request.
     */
    @Override
    public void updateData() {
        super.updateData();
        if (editData != null) {
            gender = editData.gender;
            final int deptCnt = editData.deptInfos == null ? 0 : editData.deptInfos.size();
            departmentListView.removeAllViews();
            selectedDepartments.clear();
            for (int i = 0; i < deptCnt; i++) {
                final UserInfo.DeptNode n = editData.deptInfos.get(i);
                selectedDepartments.add(n.getDepartment());
            }
            loadDepartmentChain(selectedDepartments);
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Sets the layout directly and returns null, so every view is found later with
        // findViewById in bindView.
        this.setContentView(R.layout.contact_edit_layout);
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        nameItemView = (CommonEditTextItemView) findViewById(R.id.member_name);
        // Limits the name to 32 characters with the character-limit mode on. Filter reasons 1 and
        // 2 both show the maximum-length toast.
        ViewUtil.addInputFilter(nameItemView.getContentEditTextView(), InputFilterBuilder
                .create(new InputFilterBuilder.OnFilterListener() {
                    @Override
                    public void onFilter(int reason) {
                        LogUtil.warn("ContactEditActivity", "mNameEditTextItem onFilter reason: ", reason);
                        switch (reason) {
                            case 1:
                            case 2:
                                ToastUtil.showToast(R.string.toast_member_name_edit_max_length, 0);
                                break;
                        }
                    }
                }).enableCharLimit().maxLength(32).build());

        genderLabelView = (TextView) findViewById(R.id.common_gender_item_label);
        genderItemView = (CommonItemView) findViewById(R.id.member_gender);
        englishNameItemView = (CommonEditTextItemView) findViewById(R.id.member_english_id);
        accountItemView = (CommonEditTextItemView) findViewById(R.id.member_account);
        // Limits the account to 32 characters and accepts only letters, digits, dot, hyphen,
        // underscore and at-sign. Reason 2 shows the length toast and reason 3 shows the format
        // toast.
        ViewUtil.addInputFilter(accountItemView.getContentEditTextView(), InputFilterBuilder
                .create(new InputFilterBuilder.OnFilterListener() {
                    @Override
                    public void onFilter(int reason) {
                        LogUtil.warn("ContactEditActivity", "mAccountEditTextItem onFilter reason: ", reason);
                        switch (reason) {
                            case 2:
                                ToastUtil.showToast(R.string.toast_member_account_edit_max_length, 0);
                                break;
                            case 3:
                                ToastUtil.showToast(R.string.toast_member_account_edit_format, 0);
                                break;
                        }
                    }
                }).maxLength(32).acceptPattern("[a-zA-Z0-9.\\-_@]*", true).build());
        telItemView = (CommonEditTextItemView) findViewById(R.id.member_tel);
        // Accepts only digits and hyphens. The reject pattern refuses a leading hyphen or two
        // hyphens in a row: "12-3" passes, while "-12" and "12--3" are refused. Only reason 3
        // shows a toast.
        ViewUtil.addInputFilter(telItemView.getContentEditTextView(), InputFilterBuilder
                .create(new InputFilterBuilder.OnFilterListener() {
                    @Override
                    public void onFilter(int reason) {
                        LogUtil.warn("ContactEditActivity", "mTelEditTextItem onFilter reason: ", reason);
                        switch (reason) {
                            case 3:
                                ToastUtil.showToast(R.string.toast_member_tel_edit_format1, 0);
                                break;
                        }
                    }
                }).acceptPattern("[0-9\\-]*", true).rejectPattern("(^[\\-].*$)|(([\\-]{2})+?)", false).build());
        emailItemView = (CommonEditTextItemView) findViewById(R.id.member_email);
        positionItemView = (CommonEditTextItemView) findViewById(R.id.member_position);
        // Uses setInputFilter where the other fields use addInputFilter, with a 128-character
        // limit. Reason 2 shows the length toast.
        ViewUtil.setInputFilter(positionItemView.getContentEditTextView(), InputFilterBuilder
                .create(new InputFilterBuilder.OnFilterListener() {
                    @Override
                    public void onFilter(int reason) {
                        LogUtil.warn("ContactEditActivity", "mPositionEditTextItem onFilter reason: ", reason);
                        switch (reason) {
                            case 2:
                                ToastUtil.showToast(R.string.toast_member_position_edit_max_length, 0);
                                break;
                        }
                    }
                }).maxLength(128).build());

        sendSmsSwitch = (CommonItemView) findViewById(R.id.send_sms_switch);

        deptSelectItemView = (CommonItemView) findViewById(R.id.member_dept_select);

        phoneEnableIconView = findViewById(R.id.phone_enable_icon);
        phoneEnableTipsView = findViewById(R.id.phone_enable_tips);
        mobileEditLayout = findViewById(R.id.mobile_edit_layout);
        phoneLabelView = (TextView) findViewById(R.id.common_et_item_label);
        phoneNumberView = (InternationalPhoneNumberLineView) findViewById(R.id.international_phone_number_view);
        departmentListView = (DepartmentEditListView) findViewById(R.id.department_edit_list_view);

        deleteView = findViewById(R.id.member_delete);
        deleteView.setOnClickListener(this);

        customItemContainer = (LinearLayout) findViewById(R.id.member_custom_item_view_group);
    }

    /**
     * Needs a non-null editData. When the mobile lock is on and editData.attr has flag 64, the
     * phone line becomes read-only: the country picker is hidden, the text cannot take focus, it
     * is greyed and the lock icon and tips are shown. Otherwise country clicks are wired to
     * onContainerClicked and the icon and tips are hidden. It runs after refreshPhoneInput, so
     * this method decides the final visibility of the icon and tips.
     */
    private void refreshPhoneNumberState() {
        if (AppUtils.runtimeService.isMobileLockEnabled() && AppUtils.hasFlag(editData.attr, 64L)) {
            phoneNumberView.getController().getCountriesContainer().setVisibility(View.GONE);
            phoneNumberView.getController().getPhoneEditText().setFocusable(false);
            phoneNumberView.getController().getPhoneEditText().setFocusableInTouchMode(false);
            phoneNumberView.getController().getPhoneEditText().setTextColor(ColorCompat.getColor(this,
                    R.color.common_gray_text_color_on_gray_bg));

            ((RelativeLayout.LayoutParams) phoneNumberView.getLayoutParams())
                    .leftMargin = DensityUtil.dip2px(10);
            phoneNumberView.requestLayout();
            phoneEnableIconView.setVisibility(View.VISIBLE);
            phoneEnableTipsView.setVisibility(View.VISIBLE);
        } else {
            phoneNumberView.getController().setOnContainerClickListener(this);
            phoneEnableIconView.setVisibility(View.GONE);
            phoneEnableTipsView.setVisibility(View.GONE);
        }
        // Applies in both branches: the phone line drops its own divider and edit-text background.
        phoneNumberView.getController().getBottomDivider().setVisibility(View.GONE);
        phoneNumberView.getController().getPhoneEditText().setBackgroundResource(0);
    }

    /**
     * The top bar buttons are set before refreshView sets their titles, and setupItems runs after
     * the field values are in place.
     */
    @Override
    public void initView() {
        setupTopBar();
        refreshView();
        setupItems();
    }

    /**
     * Makes one-time view settings and builds the custom field rows. It reads editData.mUser
     * without a null check, so editData must be loaded by this point.
     */
    private void setupItems() {
        nameItemView.setDividerIndented(true);
        nameItemView.setClickable(false);

        accountItemView.setDividerIndented(true);
        accountItemView.setClickable(false);
        englishNameItemView.setDividerIndented(true);
        englishNameItemView.setClickable(false);
        genderItemView.setOnClickListener(this);
        genderItemView.setRightIconShown(true);
        genderItemView.setBottomDividerVisible(false, false);
        telItemView.setDividerIndented(true);
        telItemView.setClickable(false);

        emailItemView.setClickable(false);
        positionItemView.setClickable(false);
        deptSelectItemView.setContentInfo(AppUtils
                .getString(R.string.setting_dept_str));
        deptSelectItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDepartmentPicker();
            }
        });

        // The SMS switch starts unchecked and its click listener does nothing.
        sendSmsSwitch.setAccessoryChecked(false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Flags on the member decide which rows are hidden: isFlagSet32768 hides both the mobile
        // layout and the position row, isFlagSet4096 hides the tel row, and isNickNameBlank hides
        // the English name row.
        final ContactModels.ContactItem2 contactItem = ContactModels.ContactItem2.of(editData.mUser);

        if (contactItem.isFlagSet32768()) {
            mobileEditLayout.setVisibility(View.GONE);
        }

        if (contactItem.isFlagSet4096()) {
            telItemView.setVisibility(View.GONE);
        }
        if (contactItem.isFlagSet32768()) {
            positionItemView.setVisibility(View.GONE);
        }

        if (contactItem.isNickNameBlank()) {
            englishNameItemView.setVisibility(View.GONE);
        }

        // Adds one edit row per custom attribute, in the same order as attrs. fillUserChanges
        // relies on that order to pair child i of the container with attrs[i].
        if (editData.customInfo != null && editData.customInfo.attrs != null
                && editData.customInfo.attrs.length > 0) {
            // 没有自定义字段时不显示
            customItemContainer.setVisibility(View.VISIBLE);
            emailItemView.setDividerIndented(true);
            int size = editData.customInfo.attrs.length;
            for (int i = 0; i < size; i++) {
                String fieldName = StringUtils2
                        .bytesToStringSafe(editData.customInfo.attrs[i].fieldName);
                String fieldValue = StringUtils2
                        .bytesToStringSafe(editData.customInfo.attrs[i].fieldValue);
                CommonEditTextItemView view = new CommonEditTextItemView(mContext);
                view.setClickable(false);
                view.setLayoutParams(new ViewGroup.LayoutParams(nameItemView.getLayoutParams()));
                // Labels shorter than 4 by StringUtils2.length2 get four spaces appended: "Age"
                // becomes "Age    ".
                if (StringUtils2.length2(fieldName) < 4) {
                    fieldName = fieldName.concat("    ");
                }
                view.setLabel(fieldName);
                view.setContentEditText(fieldValue);
                view.setContentEditTextHint(getString(R.string.common_option_text_str));
                // Every row except the last gets an indented divider.
                if (i < (size - 1)) {
                    view.setDividerIndented(true);
                }
                customItemContainer.addView(view);
            }
        }
    }

    /**
     * Sends the current departments as type-2 ContactItems to pre-select them in the department
     * picker and skips null entries. The result comes back to onActivityResult under request code
     * 113.
     */
    private void openDepartmentPicker() {// 打开部门选择

        long[] indexs = new long[selectedDepartments.size()];

        final List<ContactItem> selectedItems = new ArrayList<ContactItem>();
        for (int i = 0; i < selectedDepartments.size(); i++) {
            Department d = selectedDepartments.get(i);
            if (d != null) {
                indexs[i] = d.getInfo().remoteId;
                selectedItems.add(new ContactItem(2, d,
                        false));
            }
        }

        SelectFactory.startDepartmentSelect(this, 113,
                null, selectedItems);
    }

    /**
     * Request 1 carries a gender, request 2 a country code from onContainerClicked, and request
     * 113 the department picker's choice. Other codes and non-OK results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1: {
                switch (resultCode) {
                    case RESULT_OK: {
                        if (data != null) {
                            // Defaults to 0, the no-gender value, if the extra is missing.
                            gender = data.getIntExtra("extra_key_edit_gender", 0);
                        }
                        refreshGenderText();

                        break;
                    }
                }
                break;
            }
            case 2: {
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The chosen code is also saved under the key that refreshPhoneInput reads
                        // as its default when editData is null.
                        final CountryCode countryCode = CountryCode.fromIntent(data);
                        phoneNumberView.getController().setCountryCode(countryCode);
                        ConfigFactory.getInstance().getCommonConfig()
                                .setString("sp_key_last_selected_international_code", countryCode.getCode());
                        break;
                }
                break;
            }
            case 113:
                if (Activity.RESULT_OK == resultCode) {
                    onSelectDepartmentResult(data);
                }
                break;
        }
    }

    /**
     * Replaces the department selection with the picker's result. Null data or an empty result
     * leaves the current selection as it was. Items without a department are dropped. Any
     * exception is logged and swallowed, so no error reaches the user.
     */
    private void onSelectDepartmentResult(Intent data) {
        if (data == null) {
            LogUtil.warn("ContactEditActivity", "onSelectDepartmentResult null");
            return;
        }

        try {
            final ContactItem[] items = SelectFactory.getSelectedContactItems(data);
            LogUtil.warn("ContactEditActivity", "onSelectDepartmentResult size=",
                    items == null ? 0 : items.length);
            if (items == null || items.length == 0) {
                return;
            }
            selectedDepartments.clear();
            for (ContactItem item : items) {
                if (item.mDepartment != null) {
                    selectedDepartments.add(item.mDepartment);
                }
            }
            // Marks the selection as changed so the next fillUserChanges sends the full list, then
            // fetches chains for any new departments and redraws.
            departmentChanged = true;
            loadDepartmentChain(selectedDepartments);
            refreshDepartmentList();
        } catch (Exception e) {
            LogUtil.warn("ContactEditActivity", "onSelectDepartmentResult err: ", e);
        }
    }

    /**
     * Collects the remoteIds and asks DepartmentService for their parent chains through its cached
     * lookup. An empty or null list sends no request. The callback pairs deptIds[i] with chains[i]
     * only up to the shorter array, ignores errCode, and redraws only when both arrays are
     * non-null.
     */
    private void loadDepartmentChain(List<Department> departments) {
        if (departments != null && departments.size() > 0) {
            final long[] indexs = new long[departments.size()];
            for (int i = 0; i < departments.size(); i++) {
                indexs[i] = departments.get(i).getInfo().remoteId;
            }

            DepartmentService.getDepartmentService().GetParentDepartmentsChainUseCache(indexs,
                    new IGetParentDepartmentsChainStringCallback() {
                        @Override
                        public void onResult(int errCode, long[] deptIds, String[] chains) {
                            if (deptIds != null && chains != null) {
                                for (int i = 0; i < deptIds.length && i < chains.length; i++) {
                                    parentChainNames.put(deptIds[i], chains[i]);
                                }
                                refreshDepartmentList();
                            }
                        }
                    });

        }
    }

    private void refreshGenderText() {
        if (gender == 0) {
            genderItemView.setContentInfo(AppUtils.getString(R.string.no_gender));
        } else {
            genderItemView.setContentInfo(gender == 1 ? AppUtils
                    .getString(R.string.male) : AppUtils.getString(R.string.female));
        }
    }

    /**
     * The order matters: refreshFieldValues calls refreshPhoneInput, and refreshPhoneNumberState
     * must come after it to set the final phone state.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        refreshTopBar();
        refreshFieldValues();
        refreshPhoneNumberState();
    }

    /**
     * Writes editData into every field and sets which fields are enabled. The position field shows
     * the job for deptId. Nothing happens while editData is null.
     */
    private void refreshFieldValues() {
        if (editData != null) {
            nameItemView.setContentEditText(editData.mName);
            nameItemView.setContentSelection(editData.mName);

            accountItemView.setContentEditText(editData.acctId);
            englishNameItemView.setContentEditText(editData.englishName);
            refreshGenderText();
            refreshPhoneInput();
            telItemView.setContentEditText(editData.phone);
            emailItemView.setContentEditText(editData.email);
            positionItemView.setContentEditText(editData.getJobByDept(deptId));
            refreshDepartmentList();

            // Enable rules: the account row also needs accountEditLocked to be off. Tel stays
            // enabled when the enterprise is bound to WeWork even though isEditable is then false.
            // Email is disabled when the screen is not editable or when the member has extra
            // attribute 8.
            nameItemView.setEnabled(isEditable());

            accountItemView.setEnabled(!AppConfig.accountEditLocked && isEditable());

            englishNameItemView.setEnabled(isEditable());

            genderLabelView.setEnabled(isEditable());
            genderItemView.setEnabled(isEditable());
            telItemView.setEnabled(EnterpriseManager.isBoundToWework() || isEditable());
            emailItemView.setEnabled(!(!isEditable() || editData.mUser.hasExtraAttr2(8)));
            positionItemView.setEnabled(isEditable());

            refreshDeptColor();

            // The delete row is shown only when the screen is editable.
            if (isEditable()) {
                this.deleteView.setVisibility(View.VISIBLE);
            } else {
                this.deleteView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Greys the department row's text and disables the row when the screen is not editable.
     */
    private void refreshDeptColor() {
        deptSelectItemView.setContentTextColor(isEditable() ? getResources().getColor(
                R.color.department_setting_title_color) : getResources().getColor(
                R.color.common_gray_text_color));
        deptSelectItemView.setEnabled(isEditable());
    }

    /**
     * Rebuilds the department rows from scratch. A cached DeptNode supplies the name and full
     * name. Otherwise the Department's own name is used, with the chain from parentChainNames,
     * which may still be null until the chain callback arrives. An empty selection just clears the
     * list.
     */
    private void refreshDepartmentList() {
        if (selectedDepartments != null && selectedDepartments.size() > 0) {
            departmentListView.removeAllViews();

            for (Department d : selectedDepartments) {
                CommonListItemView item = createDepartmentItem(d.getInfo().remoteId);

                UserInfo.DeptNode node = UserInfo.getCachedDept(d.getInfo().remoteId);
                if (node != null) {
                    item.setMainInfo(node.getName());
                    item.setDetailInfo(node.getFullName());
                } else {
                    String name = d.getInfo().name;
                    String chain = parentChainNames.get(d.getInfo().remoteId);
                    item.setMainInfo(name);
                    item.setDetailInfo(chain);
                }
                departmentListView.addView(item);
            }
        } else {
            departmentListView.removeAllViews();
        }
    }

    /**
     * The remove icon is hidden, but it still gets this activity as listener and the department id
     * as its tag. onClick's remove_icon case reads that tag as a Long.
     */
    private CommonListItemView createDepartmentItem(long deptId) {
        CommonListItemView item = new CommonListItemView(this);
        item.setItemIndicatorOnly(false);
        item.setHeadContainerVisibility(View.GONE);

        item.setRemoveItemVisible(false);
        item.getRemoveItem().setOnClickListener(this);
        item.getRemoveItem().setTag(deptId);
        item.getRemoveItem().setTag(R.id.remove_icon, this);
        return item;
    }

    /**
     * With editData null, the number is empty and the code is the last one picked, falling back to
     * "86". Otherwise both come from editData. The icon and tips are only shown here and never
     * hidden, so a later refresh must hide them again if needed.
     */
    private void refreshPhoneInput() {
        String mobile = "";
        String internationalCode = ConfigFactory.getInstance().getCommonConfig()
                .getString("sp_key_last_selected_international_code", "86");
        boolean isFlag64 = false;
        if (editData != null) {
            mobile = editData.mobile;
            internationalCode = editData.internationCode;
            isFlag64 = editData.isFlag64Set();
        }

        phoneNumberView.getController().setCountryCode(CountryCode.fromCode(internationalCode));
        phoneNumberView.getController().setMobile(mobile);

        // && binds tighter: enabled when accountEditLocked, or when flag 64 is not set and the
        // screen is editable; otherwise disabled with the icon and tips shown.
        if (AppConfig.accountEditLocked || !isFlag64 && isEditable()) {
            phoneLabelView.setEnabled(true);
            phoneNumberView.getController().setEnable(true);
        } else {
            phoneLabelView.setEnabled(false);
            phoneNumberView.getController().setEnable(false);
            phoneEnableIconView.setVisibility(View.VISIBLE);
            phoneEnableTipsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * False as soon as any one of the four account or enterprise conditions holds.
     */
    private boolean isEditable() {
        return !(AccountManager.isEditDisabled() || AccountManager.isSyncManaged()
                || EnterpriseManager.isBoundToWework() || EnterpriseManager.isBoundToThirdParty());
    }

    /**
     * Button 1 is back. refreshTopBar later sets button 2, the title, and button 32, save;
     * onTopBarViewButtonClicked dispatches 1 and 32.
     */
    private void setupTopBar() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void refreshTopBar() {
        if (mTopBarView != null) {
            mTopBarView.setButton(2, 0,
                    AppUtils.getString(R.string.edit_contact));
            mTopBarView.setButton(32, 0, R.string.common_save);
            mTopBarView.setButtonEnabled(32, true);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View sender, int buttonId) {
        switch (buttonId) {
            case 1:
                handleBack();
                break;
            case 32:
                saveContact();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Consumes the back key by returning true and routes it through handleBack, so unsaved edits
     * are never silently dropped. All other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean retval = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        } else {
            retval = super.onKeyDown(keyCode, event);
        }
        return retval;
    }

    /**
     * Builds a throwaway User only to ask whether anything differs. With no changes the screen
     * closes. Otherwise a dialog offers to save, which may keep the screen open if validation
     * fails, or to discard and close.
     */
    private void handleBack() {
        WwUser.User user = new WwUser.User();

        if (!fillUserChanges(user, false)) {
            hideInput();
            this.finish();
        } else {
            DialogUtil.showSimpleDialog(this, null,
                    AppUtils.getString(R.string.modify_member_need_save_this_modify),
                    AppUtils.getString(R.string.common_ok),
                    AppUtils.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                saveContact();
                            } else {
                                hideInput();
                                finish();
                            }
                        }
                    });
        }
    }

    private void hideInput() {
        AppUtils.hideSoftInputForResize(this);
    }

    /**
     * Copies into user only the fields whose view text differs from editData, using
     * case-insensitive null-safe comparison, so changing "li" to "Li" counts as no change. Cleared
     * optional fields are sent as emptyPlaceholder, while name and account are sent as typed. It
     * returns whether any field, the department list or a custom attribute changed.
     */
    private boolean fillUserChanges(WwUser.User user, boolean hasAccess) {
        boolean hasChanged = false;
        user.remoteId = editData.mId;
        // name
        if (!StringUtils2.equalsIgnoreCaseNullSafe(nameItemView.getContentEditText(), editData.mName)) {
            user.name = nameItemView.getContentEditText();
            hasChanged = true;
        }
        // gender
        if (gender != -1 && gender != editData.gender) {
            user.gender = gender;
            hasChanged = true;
        }
        // english_name
        if (!StringUtils2.equalsIgnoreCaseNullSafe(englishNameItemView.getContentEditText(), editData.englishName)) {
            user.englishName = orEmptyPlaceholder(englishNameItemView.getContentEditText());
            hasChanged = true;
        }

        // account
        if (!StringUtils2.equalsIgnoreCaseNullSafe(accountItemView.getContentEditText(), editData.acctId)) {
            user.acctid = accountItemView.getContentEditText();
            hasChanged = true;
        }
        // mobile
        if (!StringUtils2.equalsIgnoreCaseNullSafe(phoneNumberView.getController().getInternationalCode(), editData.internationCode)
                || !StringUtils2.equalsIgnoreCaseNullSafe(phoneNumberView.getController().getPhoneNumber(), editData.mobile)) {
            // The country code and the number are always sent together when either one differs.
            user.internationCode = phoneNumberView.getController().getInternationalCode();
            user.mobile = orEmptyPlaceholder(phoneNumberView.getController().getPhoneNumber());
            hasChanged = true;
        }

        // phone
        if (!StringUtils2.equalsIgnoreCaseNullSafe(telItemView.getContentEditText(), editData.phone)) {
            user.phone = orEmptyPlaceholder(telItemView.getContentEditText());
            hasChanged = true;
        }

        // email
        if (!StringUtils2.equalsIgnoreCaseNullSafe(emailItemView.getContentEditText(), editData.email)) {
            // The email field's value is sent in the alias field of the request.
            user.alias = orEmptyPlaceholder(emailItemView.getContentEditText());
            hasChanged = true;
        }

        // job
        if (!StringUtils2.equalsIgnoreCaseNullSafe(positionItemView.getContentEditText(),
                editData.getJobByDept(-1L))) {
            user.job = orEmptyPlaceholder(positionItemView.getContentEditText());
            hasChanged = true;
        }

        // dept

        if (departmentChanged) {

            // Sends the full current selection, not a difference: each department becomes a
            // UserDepartmentInfo holding only its partyid.
            List<WwUser.UserDepartmentInfo> list = new ArrayList<WwUser.UserDepartmentInfo>();
            for (Department department : selectedDepartments) {
                final WwUser.UserDepartmentInfo info = new WwUser.UserDepartmentInfo();
                info.partyid = department.getInfo().remoteId;
                list.add(info);
            }

            user.userDeptInfoList = new WwUser.UserDepartmentInfo[selectedDepartments.size()];
            user.userDeptInfoList = list.toArray(user.userDeptInfoList);
            hasChanged = true;
        }

        // custom
        if (customItemContainer.getVisibility() == View.VISIBLE
                && this.editData.customInfo.attrs.length == customItemContainer.getChildCount()) {
            // Custom attributes are handled only when the rows are shown and there is one row per
            // attribute, so that child i matches attrs[i]. A count mismatch is only logged.
            user.extras = new WwUser.UserExtras();
            try {
                // Serialising and parsing again gives the request its own copy of customInfo, so
                // editing it below leaves editData's original unchanged.
                byte[] byteArrays = MessageNano.toByteArray(this.editData.customInfo);
                Common.CustomAttrInfo customAttrInfo = Common.CustomAttrInfo.parseFrom(byteArrays);
                user.extras.customInfo = customAttrInfo;
            } catch (Exception e) {
                LogUtil.error("ContactEditActivity", "parse from CustomAttrInfo bytes error", e);
            }

            List<Common.AttrInfo> attrList = null;
            // If no row differs, extras.customInfo keeps the full copied attribute list. If some
            // rows differ, only those are sent: with attributes A and B and only B edited, attrs
            // becomes just [B'].
            for (int i = 0; i < customItemContainer.getChildCount(); i++) {
                CommonEditTextItemView v = (CommonEditTextItemView) customItemContainer
                        .getChildAt(i);
                v.setClickable(false);
                String fieldValue = StringUtils2.bytesToStringSafe(this.editData.customInfo.attrs[i].fieldValue);
                if (!StringUtils2.equalsIgnoreCaseNullSafe(v.getContentEditText(), fieldValue)) {
                    if (attrList == null) {
                        attrList = new ArrayList<Common.AttrInfo>();
                    }
                    Common.AttrInfo attr = new Common.AttrInfo();

                    attr.fieldName = this.editData.customInfo.attrs[i].fieldName;
                    attr.fieldValue = toCustomBytes(v.getContentEditText());
                    attrList.add(attr);
                    hasChanged = true;
                }
            }

            if (attrList != null && attrList.size() > 0) {
                final Common.AttrInfo[] list = new Common.AttrInfo[attrList.size()];
                for (int j = 0; j < attrList.size(); j++) {
                    list[j] = attrList.get(j);
                }
                user.extras.customInfo.attrs = list;
            }
        } else if (this.customItemContainer.getVisibility() == View.VISIBLE) {
            LogUtil.error("ContactEditActivity", "CustomAttrInfo display has a fault");
        }
        return hasChanged;
    }

    /**
     * Turns null or empty input into the placeholder that the update request uses to mean
     * "cleared".
     */
    private String orEmptyPlaceholder(String s) {
        return StringUtil3.isEmpty(s) ? emptyPlaceholder : s;
    }

    /**
     * null stays null, "" becomes the shared empty byte array, and any other text is encoded as
     * strict UTF-8.
     */
    private byte[] toCustomBytes(String content) {
        return content == null ? null :
                ("".equals(content) ? MessageNanoWrapper.EMPTY_BYTES :
                        StringUtils2.stringToBytesUtf8Strict(content));
    }

    /**
     * Order: hide the keyboard, check editData, validate, then build the change set. With no
     * changes it finishes without setting a result. Otherwise it sends operation 3 with the
     * changed fields. On success it reports the statistic, stores savedRemoteId, sets RESULT_OK,
     * shows a toast and finishes; on failure it shows a mapped error.
     */
    private void saveContact() {
        AppUtils.hideSoftInput(this);

        if (editData == null) {
            LogUtil.warn("ContactEditActivity", "Exception doSaveContact() mUserInfo == null!");
            ToastUtil.showTip(R.string.operate_exception_retry_later);
            return;
        }

        if (!validateInput()) {
            return;
        }

        final WwUser.User user = new WwUser.User();

        if (!fillUserChanges(user, true)) {
            this.finish();
            return;
        }

        DialogUtil.showProgress(this, AppUtils.getString(R.string.progressing));
        LogUtil.debug("ContactEditActivity", "doSaveContact() remoteId=", user.remoteId);
        DepartmentService.getDepartmentService().managerMember(
                3, user, false,
                new ICommonResultWithMessageCallback() {
                    @Override
                    public void onResult(int errCode, String errMsg) {
                        LogUtil.debug("ContactEditActivity", "doSaveContact() --> onResut():", errCode);
                        DialogUtil.dismissProgress3(ContactEditActivity.this);
                        if (errCode == 0) {
                            StatisticsUtil.report(78502577, "contact_editProfile_save", 1);

                            savedRemoteId = user.remoteId;
                            setResult(RESULT_OK);
                            ToastUtil.showToast(R.string.toast_save_succ, 0);
                            ContactEditActivity.this.finish();
                        } else {
                            showModifyError(errCode, errMsg);
                        }
                    }
                });
    }

    /**
     * Maps known server codes to specific tips, for example 101 to the duplicate-mobile text, and
     * any other code to the generic failure text. The server's message and the tip are both handed
     * to showMessageOrDefault.
     */
    private void showModifyError(int errCode, String errMsg) {
        LogUtil.debug("ContactEditActivity", "handleModifyError():", errCode);
        AppUtils.getString(R.string.modify_member_failed);
        String tip;
        switch (errCode) {
            case 101:
                tip = AppUtils.getString(R.string.modify_member_exist_mobile_failed);
                break;
            case 102:
                tip = AppUtils.getString(R.string.modify_member_exist_email_failed);
                break;
            case 170:
                tip = AppUtils.getString(R.string.modify_member_exist_english_name_failed);
                break;
            case 172:
                tip = AppUtils.getString(R.string.modify_member_exist_accid_failed);
                break;
            case 173:
                tip = AppUtils.getString(R.string.modify_member_invalid_mobile_failed);
                break;
            default:
                tip = AppUtils.getString(R.string.modify_member_failed);
                break;
        }
        ToastUtil.showMessageOrDefault(errMsg, tip, 3);
    }

    /**
     * Clears pending handler work and unregisters the user observer before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        observeUser(false);
        super.onDestroy();
    }

    /**
     * Finishes the screen when the member whose id matches savedRemoteId reports a property
     * change. Any exception, such as a null user, is caught and ignored.
     */
    private IUserObserver userObserver = new IUserObserver() {
        @Override
        public void onPropertyChanged(User user) {
            LogUtil.debug("ContactEditActivity", "onPropertyChanged", user != null ? user.getInfo() : "null");
            try {
                if (savedRemoteId == user.getRemoteId()) {
                    DialogUtil.dismissProgress3(ContactEditActivity.this);
                    finish();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onOnlineStatusChange(User user, int onlineType) {

        }
    };

    /**
     * Does nothing unless editData and its User exist. Removing before adding keeps at most one
     * registration of userObserver.
     */
    private void observeUser(boolean doObserve) {
        if (editData != null && editData.mUser != null) {
            if (doObserve) {
                editData.mUser.RemoveObserver(userObserver);
                editData.mUser.AddObserver(userObserver);
            } else {
                editData.mUser.RemoveObserver(userObserver);
            }
        }
    }

    /**
     * Static, so compiled patterns are shared by every instance of this activity and kept for the
     * life of the process.
     */
    static Map<String, Pattern> patternCache = new HashMap<String, Pattern>();

    /**
     * Returns false for null input and otherwise uses find(). With a regex anchored at both ends,
     * as in validateInput, find() succeeds only when the whole input matches.
     */
    private boolean matchesPattern(String regex, String input) {
        if (input == null) {
            return false;
        }
        Pattern pattern = patternCache.get(regex);
        if (pattern == null) {
            pattern = Pattern.compile(regex);
            patternCache.put(regex, pattern);
        }
        return pattern.matcher(input).find();
    }

    /**
     * Checks the fields in order and stops at the first failure with a toast. Name and account
     * must not be blank. Unless the member has isFlagSet4096, tel must contain only digits and
     * hyphens and be at most 32 characters, so empty passes but null fails. A mobile number, if
     * given, must be valid for its country code. An email, if given, must be well formed.
     */
    private boolean validateInput() {
        String name = nameItemView.getContentEditText();
        final ContactModels.ContactItem2 contactItem = ContactModels.ContactItem2.of(editData.mUser);
        if (StringUtils2.isBlankOrNull(name)) {
            ToastUtil.showToast(R.string.modify_member_name_empty_failed, 3);
            return false;
        }

        if (StringUtils2.isBlankOrNull(accountItemView.getContentEditText())) {
            ToastUtil.showToast(R.string.modify_member_account_empty_failed, 3);
            return false;
        }

        if (!contactItem.isFlagSet4096()) {
            String tel = telItemView.getContentEditText();
            // For example, "010-1234" passes, while "010 1234" fails because of the space.
            if (!matchesPattern("(^[0-9\\-]*$)", tel) || tel.length() > 32) {
                ToastUtil.showToast(R.string.toast_member_tel_edit_format3, 3);
                return false;
            }
        }

        final String mobile = phoneNumberView.getController().getPhoneNumber();
        final String countryCode = phoneNumberView.getController().getInternationalCode();
        if (!StringUtils2.isBlankOrNull(mobile)
                && !PhoneNumberValidator.isValid(countryCode, mobile)) {
            ToastUtil.showToast(R.string.phonenumber_input_error_tips, 3);
            return false;
        }

        String email = emailItemView.getContentEditText();
        if (!StringUtil3.isBlank(email) && !MailUtil.isValidEmail(email)) {
            ToastUtil.showToast(R.string.setting_email_address_incorrect, 3);
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.member_gender:
                showGenderDialog();
                return;
            case R.id.remove_icon:
                if (view.getTag() != null) {
                    // The tag set in createDepartmentItem is a boxed Long and is unboxed here.
                    this.removeDepartment((Long) view.getTag());
                }
                break;
            case R.id.member_delete:
                handleDeleteMember2();
                break;
        }
    }

    /**
     * Keeps every department whose id differs from deptID and drops null entries, so duplicates of
     * that id all go. The field is then pointed at the new list and the rows are redrawn.
     */
    private void removeDepartment(long deptID) {
        List<Department> list = new ArrayList<Department>();
        if (selectedDepartments != null && selectedDepartments.size() > 0) {

            for (int i = 0; i < selectedDepartments.size(); i++) {
                Department d = selectedDepartments
                        .get(i);
                if (d != null) {
                    long deptId = d.getInfo().remoteId;
                    if (deptID != deptId) {
                        list.add(d);
                    }
                }
            }
            selectedDepartments = list;
        }

        refreshDepartmentList();
    }

    /**
     * Offers only male (1) and female (2), so this dialog cannot return gender to 0. A touch
     * outside the dialog cancels it without changing anything.
     */
    private void showGenderDialog() {
        final List<MenuItem2> list = new ArrayList<MenuItem2>();
        list.add(new MenuItem2(AppUtils.getString(R.string.male),
                1));
        list.add(new MenuItem2(AppUtils.getString(R.string.female),
                2));
        DialogUtil.setCancelOnTouchOutside(DialogUtil.showItemList(this, null, list,
                new CustomListDialog.ItemSelectionListener() {
                    @Override
                    public void onItemSelected(MenuItem2 item) {
                        if (item != null) {
                            gender = item.itemId;
                            refreshGenderText();
                        }
                    }
                }));
    }

    @Override
    public void onContainerClicked() {
        // Request code 2 is handled in onActivityResult, which applies and remembers the chosen
        // country code.
        startActivityForResult(InternationalCodeSelectorActivity.createIntent(this, 0), 2);
    }

    /**
     * An admin cannot delete their own account and nobody can delete the owner; both cases show an
     * explanation instead. For anyone else, the id and name are captured before the confirm
     * dialog, and the positive button calls doDeleteMember2.
     */
    private void handleDeleteMember2() {
        if (editData == null) {
            LogUtil.warn("ContactEditActivity", "Exception handleDeleteMember() mUserInfo == null!");
            return;
        }

        final long userRemoteId = editData.mId;
        final String memberName = editData.getDisplayName(false);

        if (AccountManager.isAdmin()
                && AccountManager.getVid() == editData.mId) {
            DialogUtil.showSimpleDialog(ContactEditActivity.this,
                    AppUtils.getString(R.string.member_delete_confirm_dialog_title),
                    AppUtils.getString(R.string.member_delete_invalid_for_admin_self),
                    AppUtils.getString(R.string.common_ok), null, null);
            return;
        }

        if (AccountManager.getOwnerVid() == editData.mId) {
            DialogUtil.showSimpleDialog(ContactEditActivity.this,
                    AppUtils.getString(R.string.member_delete_confirm_dialog_title),
                    AppUtils.getString(R.string.member_delete_invalid_for_owner, memberName),
                    AppUtils.getString(R.string.common_ok), null, null);
            return;
        }

        LogUtil.debug("ContactEditActivity", "handleDeleteMember() remoteId=", userRemoteId, memberName);

        DialogUtil.showSimpleDialog(ContactEditActivity.this, AppUtils
                .getString(R.string.member_delete_confirm_dialog_title), AppUtils
                .getString(R.string.member_delete_confirm_dialog_content, memberName), AppUtils
                .getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            doDeleteMember2(userRemoteId);
                        }
                    }
                });
    }

    /**
     * Refuses ids of 0 or below. Otherwise it sends operation 2 with a User whose only field set
     * is remoteId. Error 10005 shows the creator-specific tip, any other error shows the generic
     * one, and success finishes with the deleted flag.
     */
    private void doDeleteMember2(long userRemoteId) {
        AppUtils.hideSoftInput(this);

        if (userRemoteId <= 0) {
            LogUtil.warn("ContactEditActivity", "Exception doDeleteMember() userRemoteId <= 0!");
            ToastUtil.showTip(R.string.operate_exception_retry_later);
            return;
        } else {
            LogUtil.debug("ContactEditActivity", "doDeleteMember() remoteId=", userRemoteId);
        }

        final WwUser.User user = new WwUser.User();
        user.remoteId = userRemoteId;

        DialogUtil.showProgress(this,
                AppUtils.getString(R.string.progressing));

        DepartmentService.getDepartmentService().managerMember(
                2, user, false,
                new ICommonResultWithMessageCallback() {

                    @Override
                    public void onResult(int errCode, String errMsg) {
                        LogUtil.debug("ContactEditActivity", "doDeleteMember() --> onResut():", errCode);
                        DialogUtil.dismissProgress3(ContactEditActivity.this);
                        if (errCode == 0) {
                            finishWithDeleted(true);
                        } else if (errCode == 10005) {
                            ToastUtil.showTip(R.string.delete_creator_failed);
                        } else {
                            ToastUtil.showTip(R.string.delete_member_failed);
                        }
                    }
                });
    }

    /**
     * Unlike a save, which sets RESULT_OK with no data, this adds extra_key_for_delete_member so
     * the caller can tell a delete from an edit.
     */
    private void finishWithDeleted(boolean isDeleted) {
        final Intent data = new Intent();
        data.putExtra("extra_key_for_delete_member", isDeleted);
        setResult(RESULT_OK, data);
        finish();
    }
}
