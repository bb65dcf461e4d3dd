/*
 * Shows the settings page for one contact and reports the user's changes back to the screen that
 * opened it. createIntent and startForResult pack a User, a DataHolder of capability flags, a
 * department id and a scene type into the launch intent, and initData reads them back. initData
 * also creates an empty result holder and attaches a weak observer to the User. bindListeners then
 * fills the rows from the DataHolder flags and asks for a fresh User. The VIP and favorite
 * switches write into both holders. Each row click goes through onClick to a helper call or a
 * child screen, and onActivityResult turns child results into a delete or modify result code.
 * Whenever mUser is replaced, the observer is removed from the old object and added to the new
 * one.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.observer.IUserObserver;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import unnamed.AccountInfo;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.ContactDetailSettingHelper;
import unnamed.ContactModels;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.LogUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.UserManager;
import unnamed.ViewUtil;

/**
 * 联系人详情设置入口
 */
public class ContactDetailSettingActivity extends CommonActivity implements View.OnClickListener {
    /**
     * Intent extra keys shared by createIntent/startForResult (writing) and initData (reading);
     * the result-holder key is only used on intents sent back to the caller.
     */
    private static final String EXTRA_KEY_USER               = "extra_key_user";
    private static final String EXTRA_KEY_DATA_HOLDER        = "extra_key_data_holder";
    private static final String EXTRA_KEY_RESULT_DATA_HOLDER = "extra_key_result_data_holder";
    private static final String EXTRA_KEY_DEPARTMENT_ID      = "extra_key_department_id";
    private static final String EXTRA_KEY_USER_SCENE_TYPE   = "extra_key_user_scene_type";
    private static final String TAG = "ContactDetailSettingActivity";

    /**
     * Request codes let onActivityResult tell the two child screens apart.
     */
    private static final int REQUEST_CODE_EDIT_CONTACT = 100;
    private static final int REQUEST_CODE_EDIT_DESCRIPTION = 101;

    /**
     * EDIT_CONTACT and EDIT_DESCRIPTION both equal RESULT_OK (-1), so only the request code
     * separates them. DELETE is RESULT_FIRST_USER (1) and MODIFY is 2; these are the codes this
     * screen returns to its own caller.
     */
    private static final int RESULT_CODE_EDIT_CONTACT      = RESULT_OK;
    private static final int RESULT_CODE_DELETE_CONTACT    = RESULT_FIRST_USER;
    private static final int RESULT_CODE_MODIFY_CONTACT    = RESULT_FIRST_USER + 1;
    private static final int RESULT_CODE_EDIT_DESCRIPTION  = RESULT_OK;

    private ContactDetailSettingHelper mMemberHelper;

    /**
     * A WeakUserObserver, so the User's observer list holds the activity only through a weak
     * reference.
     */
    private IUserObserver mUserObserver;

    /**
     * Builds the intent with createIntent and then adds the scene type. An intent built with
     * createIntent alone has no scene type, so mSceneType is null in that case.
     */
    public static void startForResult(Context context, long departmentId, User user, DataHolder dataHolder, int requestCode, UserSceneType sceneType) {
        Intent intent = createIntent(context, departmentId, user, dataHolder);
        intent.putExtra(EXTRA_KEY_USER_SCENE_TYPE, sceneType);
        AppUtils.startActivitySafely(context, requestCode, intent);
    }

    /**
     * The User travels as a Parcelable and the DataHolder as a Serializable. initData reads them
     * back with the matching getters.
     */
    public static Intent createIntent(Context context, long departmentId, User user, DataHolder dataHolder) {
        Intent intent = new Intent(context, ContactDetailSettingActivity.class);
        intent.putExtra(EXTRA_KEY_DATA_HOLDER, dataHolder);
        intent.putExtra(EXTRA_KEY_USER, user);
        intent.putExtra(EXTRA_KEY_DEPARTMENT_ID, departmentId);
        return intent;
    }

    private long         mDepartmentId;
    protected User       mUser;
    private UserSceneType mSceneType;
    /**
     * mDataHolder holds the caller's input flags. mResultHolder starts empty and only collects
     * what this screen changed.
     */
    private DataHolder   mDataHolder;
    private DataHolder   mResultHolder;

    /**
     * Needs the views from bindView and the holders from initData to exist first. Through
     * updateItemStates it also starts a user refresh.
     */
    private void bindListeners() {
        updateRemarkText();
        updateItemStates();

        mDescriptionView.setOnClickListener(this);
        mDeleteView.setOnClickListener(this);
        mRecommendToContactView.setOnClickListener(this);
        mRecommendToWechatView.setOnClickListener(this);

        // A gender of 2 selects the "she" wording. Missing info or any other value selects "he".
        mVipView.setContentInfo(AppUtils.getString(R.string.set_message_special_notify, mUser.getInfo() != null && 2 == mUser.getInfo().gender ? AppUtils.getString(R.string.gender_she) : AppUtils.getString(R.string.gender_he)));

        // The click listener reads the current state from mDataHolder, not from the view, and
        // flips it.
        mVipView.setAccessoryChecked(Boolean.TRUE.equals(mDataHolder.mIsVip), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mVipView.setChecked(!Boolean.TRUE.equals(mDataHolder.mIsVip));
                // The chained assignment stores the view's new state in both holders. For example,
                // a null mIsVip shows as unchecked; one click sets both holders to true, and a
                // second click sets them back to false.
                mDataHolder.mIsVip = mResultHolder.mIsVip = mVipView.isChecked();
            }
        });

        mFavoriteView.setAccessoryChecked(Boolean.TRUE.equals(mDataHolder.mIsFavorite), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mFavoriteView.setChecked(!Boolean.TRUE.equals(mDataHolder.mIsFavorite));
                mDataHolder.mIsFavorite = mResultHolder.mIsFavorite = mFavoriteView.isChecked();
            }
        });

        // Only the row's visibility depends on the feature switch; the listener above is bound
        // either way.
        mFavoriteView.setVisibility(AppUtils.runtimeService.isFavContactEnabled() ? View.VISIBLE : View.GONE);

        mAddPhoneNumberView.setOnClickListener(this);
        mEditView.setOnClickListener(this);
    }

    /**
     * 请求刷新用户的信息
     */
    private void refreshRemarkItem() {
        Logger.d(TAG, "updateRemarkItem");

        // Only errCode 0 is handled. Any other code leaves mUser and the remark row as they were.
        UserManager.refreshUserByIdWithScene(mUser, mSceneType, new IGetUserByIdCallback() {

            @Override
            public void onResult(int errCode, User[] users) {
                Logger.d(TAG, "updateRemarkItem", "errorCode", errCode, "users size", AppUtils.getArrayLength(users));
                switch (errCode) {
                case 0:
                    User newUser = AppUtils.getFirst(users);
                    // mUser is swapped only when a distinct, non-null object comes back. Getting
                    // the same instance back needs no observer move.
                    if (newUser != null && mUser != null && mUser != newUser) {
                        Logger.d(TAG, "updateRemarkItem", "LEC_OK");
                        mUser.RemoveObserver(mUserObserver);
                        mUser = newUser;
                        // 当用户信息发生变更时，要监听新的User对象
                        mUser.AddObserver(mUserObserver);
                        updateRemarkText();
                    }
                    break;
                }
            }

        });
    }

    private void updateRemarkText() {
        // Only the row's label changes with group-flag support; the remark text itself is not
        // shown here.
        String textContent = AppUtils.getString(ContactService.getService().IsSupportGroupFtFlag() ? R.string.common_add_remark_and_group : R.string.common_remark_and_desp);
        mDescriptionView.setContentInfo(textContent);
    }

    public void updateDeleteText() {
        // Excluded users get the "remove member" wording, which matches the viewType 8 dialog in
        // onDelete. Also called from the observer when the user changes.
        if (FriendsAddManager.isExcludedUser(mUser)) {
            mDeleteView.setText(R.string.remove_member);
        } else {
            mDeleteView.setText(R.string.delete);
        }
    }

    /**
     * Filled in bindView; null until then.
     */
    protected CommonItemView mDescriptionView;
    protected CommonItemView mRecommendToContactView;
    protected CommonItemView mRecommendToWechatView;
    protected CommonItemView mVipView;
    protected CommonItemView mFavoriteView;
    protected CommonItemView mAddPhoneNumberView;
    protected View           mEditView;
    protected TextView       mDeleteView;

    protected View extraView;
    protected View spareView;
    protected CommonItemView spareItemView;

    @Override
    public int getLayoutId() {
        return R.layout.contact_detail_setting_layout;
    }

    @Override
    public void bindView() {
        super.bindView();

        mDescriptionView = (CommonItemView) findViewById(R.id.contact_detail_setting_description_view);
        mRecommendToContactView = (CommonItemView) findViewById(R.id.contact_detail_setting_recommend_to_contact_view);
        mRecommendToWechatView = (CommonItemView) findViewById(R.id.contact_detail_setting_recommend_to_wechat_view);
        mVipView = (CommonItemView) findViewById(R.id.contact_detail_setting_vip);
        mFavoriteView = (CommonItemView)findViewById(R.id.contact_detail_setting_favorite);
        mAddPhoneNumberView = (CommonItemView) findViewById(R.id.contact_detail_setting_add_phone_number_view);
        mEditView = findViewById(R.id.contact_detail_setting_edit_view);
        mDeleteView = (TextView) findViewById(R.id.contact_detail_setting_delete_view);
    }

    @Override
    public void initData(Context context, AttributeSet attrsIfReinitByXmlLayout) {
        super.initData(context, attrsIfReinitByXmlLayout);

        // Defaults to -1 when the caller passed no department id.
        mDepartmentId = getIntent().getLongExtra(EXTRA_KEY_DEPARTMENT_ID, -1);
        // The launch intent must carry a user, because AddObserver below dereferences mUser.
        mUser = (User) getIntent().getParcelableExtra(EXTRA_KEY_USER);
        mSceneType = (UserSceneType) getIntent().getSerializableExtra(EXTRA_KEY_USER_SCENE_TYPE);
        mDataHolder = (DataHolder) getIntent().getSerializableExtra(EXTRA_KEY_DATA_HOLDER);
        mMemberHelper = new ContactDetailSettingHelper();
        // A fresh holder has every Boolean null and mHasModification false, so the caller can tell
        // which fields this screen never touched.
        mResultHolder = new DataHolder();
        mUserObserver = new WeakUserObserver(this);
        mUser.AddObserver(mUserObserver);
    }

    @Override
    public void initView() {
        super.initView();

        getTopBar().setDefaultStyle(R.string.contact_detail_title);
        bindListeners();

        mDeleteView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The VIP and favorite rows do not appear here; they have their own listeners from
        // setAccessoryChecked.
        switch (v.getId()) {
        case R.id.contact_detail_setting_description_view:
            onDescriptionClick();
            break;
        case R.id.contact_detail_setting_recommend_to_contact_view:
            onRecommendToContact();
            break;
        case R.id.contact_detail_setting_recommend_to_wechat_view:
            onRecommendToWechat();
            break;
        case R.id.contact_detail_setting_edit_view:
            startEdit();
            break;
        case R.id.contact_detail_setting_delete_view:
            onDelete();
            break;
        case R.id.contact_detail_setting_add_phone_number_view:
            onAddPhoneNumber();
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the current mUser, which may no longer be the object passed in at launch.
        mUser.RemoveObserver(mUserObserver);
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
        // Button 1 runs onBack to set the result before the superclass handles the click.
        switch (buttonId) {
        // 返回按钮
        case 1:
            onBack();
            break;
        default:
            break;
        }
        super.onTopBarViewButtonClicked(topBarView, buttonId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the soft keyboard each time the screen resumes, including on return from the edit
        // screens.
        AppUtils.hideSoftInput(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
        // The edit screen returned OK. If the helper finds a deletion flag in its data, reply
        // DELETE with no data. Otherwise mark the change and reply MODIFY with the result holder.
        // This screen closes in both cases, and any other result code is ignored.
        case REQUEST_CODE_EDIT_CONTACT:
            switch (resultCode) {
            case RESULT_CODE_EDIT_CONTACT:
                if (ContactDetailSettingHelper.isDeleteMemberFromIntent(data)) {
                    setResult(RESULT_CODE_DELETE_CONTACT);
                } else {
                    mResultHolder.mHasModification = true;
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_KEY_RESULT_DATA_HOLDER, mResultHolder);
                    setResult(RESULT_CODE_MODIFY_CONTACT, intent);
                }
                finish();
                break;
            }
            break;
        case REQUEST_CODE_EDIT_DESCRIPTION:
            switch (resultCode) {
            // A saved remark marks the change and re-fetches the user so the row reflects it; the
            // screen stays open.
            case RESULT_CODE_EDIT_DESCRIPTION:
                mResultHolder.mHasModification = true;
                refreshRemarkItem();
                break;
            }
            break;
        }
    }

    private void startEdit() {
        // Passes a UserInfo built from the current mUser, together with the department id and
        // scene type.
        ContactDetailSettingHelper.editContact(this, UserInfo.buildFromUser(mUser), REQUEST_CODE_EDIT_CONTACT, mDepartmentId, mSceneType);
    }

    private void onDelete() {
        // 删除确认对话框的类型：移除成员为 8，其余为 4
        int viewType = 4;

        // Contacts added through EnterpriseManager go through the helper's confirm dialog and
        // close with DELETE only when its callback runs. Anyone else is removed through
        // DepartmentService without a dialog.
        if (FriendsAddManager.isExcludedUser(mUser)) {
            viewType = 8;
        }

        if (EnterpriseManager.isContactAdded(mUser)) {
            ContactDetailSettingHelper.confirmDeleteFriend(this, viewType, UserInfo.buildFromUser(mUser), new Runnable() {

                @Override
                public void run() {
                    setResult(RESULT_CODE_DELETE_CONTACT);
                    finish();
                }
            });
        } else {
            // The request user carries only the remote id.
            WwUser.User userToDelete = new WwUser.User();
            userToDelete.remoteId = mUser.getRemoteId();
            DepartmentService.getDepartmentService().managerMember(2, userToDelete, false, new ICommonResultWithMessageCallback() {

                @Override
                public void onResult(int errCode, String errMsg) {
                    LogUtil.debug(TAG, "doDeleteMember() --> onResut():", errCode);
                    // The progress dialog is dismissed before branching. On failure a toast is
                    // shown and the screen stays; on errCode 0 it closes with DELETE.
                    DialogUtil.dismissProgress3(ContactDetailSettingActivity.this);

                    if (errCode != 0) {
                        ToastUtil.show(R.string.delete_member_failed);
                    } else {
                        setResult(RESULT_CODE_DELETE_CONTACT);
                        finish();
                    }
                }
            });
        }
    }

    private void onDescriptionClick() {
        // Users of the own corp or of a corp group open the colleague remark editor. Others open
        // the personal editor, which also gets the friend type and search-add flag from the
        // caller's holder.
        if (isEnterpriseUser() || isCircleCorpUser()) {
            ContactRemarkColleagueEditActivity.open(this, mUser, REQUEST_CODE_EDIT_DESCRIPTION);
        } else {
            ContactRemarkEditActivity.launch(this, mUser, mDataHolder.mFriendTypeCome, mDataHolder.isFromSearchAdd, false, false, REQUEST_CODE_EDIT_DESCRIPTION);
        }
    }

    //是否是本地圈联系人
    private boolean isCircleCorpUser() {
        // Returns false without calling the service when there is no user or corp groups are
        // disabled.
        boolean result = false;
        if (mUser != null && AccountInfo.isCorpGroupEnabled()) {
            result = CorpGroupService.getService().IsExistInGroup(mUser);
            Logger.d(TAG, "isCurrentUserCircleCorpUser()", mUser.getRemoteId(), result);
        }
        return result;
    }

    /**
     * 是否是企业联系人
     */
    public boolean isEnterpriseUser() {
        // Returns false when mUser is null.
        return (mUser != null) ? ContactModels.ContactItem2.isSelfCorp(mUser) : false;
    }

    private void onRecommendToContact() {
        ContactDetailSettingHelper.shareAsPersonalCard(this, UserInfo.buildFromUser(mUser), mDepartmentId);
    }

    private void onRecommendToWechat() {
        ContactDetailSettingHelper.sendInviteContent(this, UserInfo.buildFromUser(mUser));
    }

    private void onAddPhoneNumber() {
        // The helper checks the permission before it shows the add-to-phone menu.
        mMemberHelper.checkPermissionAndShowMenu((Context) this, UserInfo.buildFromUser(mUser));
    }

    /**
     * Always replies MODIFY with the result holder, even when nothing changed. mHasModification
     * and the Boolean fields show what actually changed.
     */
    private void onBack() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_KEY_RESULT_DATA_HOLDER, mResultHolder);
        setResult(RESULT_CODE_MODIFY_CONTACT, intent);
    }

    /**
     * Each Boolean flag counts as false when it is null. The check box rows take their state from
     * the same holder that the toggles later flip.
     */
    protected void updateItemStates() {
        ViewUtil.setVisible(mDescriptionView, mDataHolder.mCanAddDescription != null && mDataHolder.mCanAddDescription);
        refreshRemarkItem();
        ViewUtil.setVisible(mRecommendToContactView, mDataHolder.mCanRecommendToContact != null && mDataHolder.mCanRecommendToContact);
        // The invite row also needs the global config not to disable it.
        ViewUtil.setVisible(mRecommendToWechatView, !AppConfig.disableWechatRecommend && mDataHolder.mCanRecommendToWechat != null && mDataHolder.mCanRecommendToWechat);
        mVipView.setChecked(mDataHolder.mIsVip != null && mDataHolder.mIsVip);
        mFavoriteView.setChecked(mDataHolder.mIsFavorite!=null && mDataHolder.mIsFavorite);
        ViewUtil.setVisible(mAddPhoneNumberView, mDataHolder.mCanAddToPhone != null && mDataHolder.mCanAddToPhone);
        ViewUtil.setVisible(mEditView, mDataHolder.mCanEdit != null && mDataHolder.mCanEdit);
        ViewUtil.setVisible(mDeleteView, mDataHolder.mCanDelete != null && mDataHolder.mCanDelete);

        // The dividers depend on whether the recommend-to-contact row is shown.
        if (ViewUtil.isVisible(mRecommendToContactView)) {
            mRecommendToContactView.setBottomDividerIndented(false);
        } else {
            mRecommendToWechatView.setTopDividerVisible(true);
        }

        updateDeleteText();
    }

    /**
     * Serializable so it can travel as an intent extra. The package-private fields are set
     * directly by callers in this package. Each Boolean is null when not provided, which the
     * screen treats as false.
     */
    public static class DataHolder implements Serializable {
        int mFriendTypeCome;
        Boolean mCanAddDescription;
        Boolean mCanRecommendToContact;
        Boolean mCanRecommendToWechat;
        Boolean mIsFavorite;
        Boolean mIsVip;
        Boolean mCanAddToPhone;
        Boolean mCanEdit;
        Boolean mCanDelete;
        boolean mHasModification;

        boolean isFromSearchAdd;

        public DataHolder() {
        }
    }

    /**
     * Holds the activity weakly. Once the activity has been collected, property changes do
     * nothing.
     */
    static class WeakUserObserver implements IUserObserver {
        private WeakReference<ContactDetailSettingActivity> mWeakReference;

        public WeakUserObserver(ContactDetailSettingActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPropertyChanged(User newUser) {
            ContactDetailSettingActivity activity = mWeakReference.get();
            if (activity != null) {
                Logger.d(TAG, "UserObserver", "onPropertyChanged", UserInfo.getRemarks(newUser));

                // mUser更新为newUser
                activity.mUser.RemoveObserver(activity.mUserObserver);
                // Moves the observer to the User object delivered by the callback, so that
                // object's later changes are heard, then refreshes both labels.
                activity.mUser = newUser;
                activity.mUser.AddObserver(activity.mUserObserver);

                activity.updateRemarkText();
                activity.updateDeleteText();
            }
        }

        /**
         * Online status changes do not affect this screen.
         */
        @Override
        public void onOnlineStatusChange(User user, int status) {
        }
    }

    /**
     * A Parcelable pair of an int and a string.
     */
    public static class Param implements Parcelable {
        int paramType;
        String paramValue;

        public Param() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (int, then string) must match the read order in the Parcel
            // constructor below.
            dest.writeInt(this.paramType);
            dest.writeString(this.paramValue);
        }

        protected Param(Parcel in) {
            this.paramType = in.readInt();
            this.paramValue = in.readString();
        }

        /**
         * Required by Parcelable to rebuild instances, and arrays of them, from a Parcel.
         */
        public static final Creator<Param> CREATOR = new Creator<Param> () {
            @Override
            public Param createFromParcel(Parcel source) {
                return new Param(source);
            }
            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }
}
