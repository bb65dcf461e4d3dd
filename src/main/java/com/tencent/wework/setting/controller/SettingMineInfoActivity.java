/*
 * Shows the signed-in user's own profile and routes each tap to an editor or viewer. initData
 * loads the current UserInfo, name and avatar URL. bindView looks up the views, and initView then
 * builds the top bar, a header view of personal fields and the department list, so those three
 * calls must run in that order. Header taps arrive in onItemClicked by position; each clears that
 * row's red point and then opens an edit screen, mostly with request code 1. onActivityResult
 * folds results back in and chains the avatar steps: camera (2), crop (4) or album (3), then
 * upload. onResume schedules a reload of UserInfo after 500 ms, and onUserInfoReady rebinds the
 * list and header with the new data.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.CommonShowHeadActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.contact.controller.ContactListActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprisemgr.controller.CurrentEnterpriseInfoActivity;
import com.tencent.wework.foundation.callback.IModifyAvatarCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.setting.views.CommonItemView;
import com.tencent.wework.setting.views.DepartmentListView;
import com.tencent.wework.setting.views.SettingMineInfoHeaderView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DepartmentAdapter;
import unnamed.DialogUtil;
import unnamed.LogUtil;
import unnamed.MenuItem2;
import unnamed.ResultCallback2;
import unnamed.SettingEngine;
import unnamed.StringUtils2;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.CustomListDialog;
import unnamed.AccountManager;
import unnamed.UserInfo;

public class SettingMineInfoActivity extends SuperActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TopBarView.OnButtonClickedListener, SettingMineInfoHeaderView.ItemClickListener, UserInfo.UserInfoCallback
{

    private TopBarView mTopBarView = null;
    private SettingMineInfoHeaderView headerView = null;
    private DepartmentListView departmentListView = null;
    private DepartmentAdapter departmentAdapter = null;
    private CommonItemView mobileView = null;
    private CommonItemView phoneView = null;
    private CommonItemView mailView = null;
    private Drawable avatarDrawable = null;
    /**
     * Current user's profile. It is replaced by onResume when null, by refreshUserInfo, by
     * onUserInfoReady and by edit results, and it is read by the edit launchers and the long-press
     * copy menu.
     */
    private UserInfo userInfo = null;
    private String mUserName = null;
    /**
     * Avatar URL from AccountManager. It is shown in the header, re-read in updateView, and handed
     * to CommonShowHeadActivity when header position 1 is tapped.
     */
    private String headUrl = null;
    /**
     * Image location for the avatar steps. The album result (request 3) sets it, startCrop uses it
     * as both crop input and output, and uploadAvatar sends its path.
     */
    private Uri photoUri = null;
    private String pendingKey = null;
    /**
     * Context given to initData, used to build the header's custom-field group both at setup and
     * after a custom edit.
     */
    private Context mContext;

    private void setupTopBar()
    {
        // Button 1 is the back arrow, which onTopBarViewButtonClicked maps to finishWithResult;
        // button 2 carries the title text.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, AppUtils.getString(R.string.setting_profile_detail_title));
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void initHeaderView()
    {
        // Reads the fields that initData loaded, so userInfo must already be non-null when
        // initView runs.
        headerView = new SettingMineInfoHeaderView(this);
        headerView.setHeadPortrait(headUrl);
        headerView.setUserName(mUserName, userInfo.hasRealName());
        headerView.setQrView();
        String genderString = "";
        // Codes 0 and 1 both take the male label here; any other code shows the female label.
        if(userInfo.gender == 0){
            genderString =  AppUtils.getString(R.string.male);
        }else if(userInfo.gender == 1){
            genderString =  AppUtils.getString(R.string.male);
        }else {
            genderString =  AppUtils.getString(R.string.female);
        }
        headerView.setGender(genderString);
        headerView.setRtx(userInfo.englishName);
        headerView.setJob(userInfo.getJobByDept(-1L));
        headerView.setMobile(userInfo.internationCode, userInfo.mobile, userInfo.isPhoneHidden());
        headerView.setPhone(userInfo.phone);
        headerView.setMail(userInfo);
        headerView.setEnterpriseMail(userInfo.extraTag);
        headerView.setMyEnterpriseView();
        headerView.setCustomViewGroup(mContext,userInfo.customInfo);
        headerView.setItemClickListener(this);
        // The header is added with isSelectable false. Its rows report taps through the header's
        // own ItemClickListener (onItemClicked), while onItemClick must subtract the header count
        // from its position.
        departmentListView.addHeaderView(headerView, null, false);
    }

    private void setupListView()
    {
        departmentListView.setDivider(null);
        departmentListView.setAdapter(departmentAdapter);
        departmentListView.setOnItemClickListener(this);
        // Both here and in onItemClick the expansion mode is set before bindUserInfo is called.
        departmentAdapter.setExpanded(true);
        departmentAdapter.bindUserInfo(userInfo);
    }

    private void finishWithResult()
    {
        // Used only by the top-bar back button, so the caller gets RESULT_OK whenever the user
        // leaves that way.
        setResult(RESULT_OK);
        finish();
    }

    private void startEditInfo(int type)
    {
        // Passes the current mobile, phone, email, gender, name and job along with the edit type
        // so the editor can prefill. The result returns as request 1; for every type other than 6,
        // onActivityResult reloads userInfo from AccountManager.
        Intent intent = new Intent(this, UserInfoEditActivity.class);
        intent.putExtra("extra_key_edit_type", type);
        intent.putExtra("extra_key_edit_mobile", userInfo.mobile);
        intent.putExtra("extra_key_edit_phone", userInfo.phone);
        intent.putExtra("extra_key_edit_email", userInfo.email);
        intent.putExtra("extra_key_edit_gender", userInfo.gender);
        intent.putExtra("extra_key_edit_name", mUserName);
        intent.putExtra("extra_key_edit_job", userInfo.getJobInDepartment(-1L, false));
        startActivityForResult(intent, 1);
    }

    private void startEditCustomInfo(int index){
        Intent intent = new Intent(this,UserInfoEditActivity.class);
        // Type 6 carries a custom-field index. onActivityResult reads the index back with the new
        // bytes and patches that one attribute instead of reloading the user.
        intent.putExtra("extra_key_edit_type", 6);
        intent.putExtra("extra_key_edit_mobile", userInfo.mobile);
        intent.putExtra("extra_key_edit_phone", userInfo.phone);
        intent.putExtra("extra_key_edit_email", userInfo.email);
        intent.putExtra("extra_key_edit_gender", userInfo.gender);
        intent.putExtra("extra_key_edit_name", mUserName);
        intent.putExtra("extra_key_edit_custom_index",index);
        startActivityForResult(intent,1);
    }

    /** 修改外部信息字段 */
    private void startEditExternalInfo(Common.AttrInfo attrInfo) {
        // A null attrInfo does nothing. Otherwise the attribute is serialized to bytes under edit
        // type 9, and its result comes back as request 1, where it takes the full-reload branch.
        if (attrInfo != null) {
            Intent intent = new Intent(this, UserInfoEditActivity.class);
            intent.putExtra("extra_key_edit_type", 9);
            intent.putExtra("extra_key_edit_external_info", Common.AttrInfo.toByteArray(attrInfo));
            startActivityForResult(intent, 1);
        }
    }

    private void openInfoUrl(Common.AttrInfo attrInfo) {
        // Opens the attribute's link in JsWebActivity, titled with the link's name. Nothing
        // happens if attrInfo, its urlInfo or the decoded URL is null or blank.
        if (attrInfo != null && attrInfo.urlInfo != null) {
            String url = StringUtils2.bytesToStringSafe(attrInfo.urlInfo.url);
            String title = StringUtils2.bytesToStringSafe(attrInfo.urlInfo.name);
            if (!StringUtils2.isBlankOrNull(url)) {
                JsWebActivity.startWebActivity(this, title, url);
            }
        }
    }

    private void showMiniAppUnsupported(Common.AttrInfo attrInfo) {
        // Requires attrInfo and its appInfo. It shows the temp_no_support_mini_app_tips text with
        // an empty title and one OK button whose listener is null.
        if (attrInfo != null && attrInfo.appInfo != null) {
            String content = AppUtils.getString(R.string.temp_no_support_mini_app_tips);
            DialogUtil.showConfirmDialog(this, "", content,
                    AppUtils.getString(R.string.common_ok), null);
        }
    }

    private void startPhoneModify(){
        Corpinfo.CorpConfig corpInfo = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
        // If the corp config lists id 6 in nonEditableId, a toast combining the unable-to-edit
        // message with the mobile label is shown and nothing opens.
        if (corpInfo != null && AppUtils.contains(corpInfo.nonEditableId, 6)) {
            ToastUtil.showToast(AppUtils.getString(R.string.setting_mine_info_unable_to_edit_for_manager_disable,
                    AppUtils.getString(R.string.setting_mobile)), 0);
            return;
        }
        boolean isOpenSms = SettingEngine.getInstance().isOpenSms();
        Intent intent = null;
        // isOpenSms picks the SMS confirmation screen (page 2); otherwise the local phone-number
        // editor opens.
        if (isOpenSms) {
            intent = PhoneNumberModifyConfirmActivity.createIntentWithPage(this, 2);
        }else{
            intent = LocalPhoneNumberModifyActivity.createIntent(this);
        }
        AppUtils.startActivitySafely(this, intent);
    }

    private void updateView()
    {
        // Skipped entirely when userInfo is null. Name and avatar URL are re-read first, and the
        // header is updated only if it has been built. Custom fields and the department list are
        // left alone here; onUserInfoReady rebinds the adapter itself.
        if (this.userInfo != null)
        {
            this.mUserName = this.userInfo.mUser.getName();
            this.headUrl = AccountManager.getAvatarUrl();
            if (this.headerView != null){
                headerView.setHeadPortrait(headUrl);
                headerView.setUserName(mUserName, userInfo.hasRealName());
                // Unlike initHeaderView, only gender code 2 shows the female label here.
                headerView.setGender(userInfo.gender == 2 ? AppUtils.getString(R.string.female) : AppUtils.getString(R.string.male));
                headerView.setRtx(userInfo.englishName);
                headerView.setJob(userInfo.getJobInDepartment(-1L, false));
                headerView.setMobile(userInfo.internationCode, userInfo.mobile, userInfo.isPhoneHidden());
                headerView.setPhone(userInfo.phone);
                headerView.setMail(userInfo);
                headerView.setEnterpriseMail(userInfo.extraTag);
            }
        }
    }

    private void startCrop()
    {
        // Asks a crop activity for a 1:1, 340x340 image from photoUri and writes the output back
        // to the same URI. Its result arrives as request 4, which uploads from photoUri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(photoUri, "image/*");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 340);
        intent.putExtra("outputY", 340);
        intent.putExtra("output", photoUri);
        this.startActivityForResult(intent, 4);
    }

    private void uploadAvatar()
    {
        // With no network it only shows a toast; photoUri is not read and nothing is sent.
        if (!NetworkUtil.isNetworkConnected()){
            ToastUtil.showToast(R.string.toast_no_network, 2);
            return;
        }
        DepartmentService departmentSvc = Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetDepartmentService();

        // photoUri must be non-null here. An empty path skips the upload without any message.
        String avatarPath = photoUri.getPath();
        if(!TextUtils.isEmpty(avatarPath)){
            departmentSvc.ModifyUserAvatar(avatarPath, new IModifyAvatarCallback() {
                @Override
                public void onResult(int errCode, String avatarUrl) {
                    LogUtil.warn("SettingMineInfoActivity", "modifyUserAvatar", "onResult", errCode, avatarUrl);

                    // errCode 0 shows the returned URL in the header and posts event 109 on the
                    // abstract-cache topic. Any other code only produces a debug toast, and
                    // headUrl is left unchanged in both cases.
                    if (errCode == 0) {
                        if (headerView != null){
                            headerView.setHeadPortrait(avatarUrl);
                        }
                        AppUtils.getInstance().postEvent("event_topic_user_abstract_cache_updata", 109, 0, 0, null);
                    } else {
                        ToastUtil.showDebugToast("avatar edit error " + errCode, 1);
                    }

                }
            });
        }
    }

    private void showHeadPortrait(){
        // Reached from header position 1; shows headUrl with the viewer's top bar visible.
        Intent intent = new Intent(this, CommonShowHeadActivity.class);
        intent.putExtra("extra_key_head_url", headUrl);
        intent.putExtra("extra_key_show_top_bar", true);
        startActivity(intent);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        // Runs before bindView and initView. redPointKeys is a field initializer, so it is already
        // filled when it is handed to the base-class field here.
        mContext = context;
        departmentAdapter = new DepartmentAdapter(this);
        userInfo = AccountManager.getCurrentUserInfo(this);
        mUserName = userInfo.mName;
        headUrl = AccountManager.getAvatarUrl();
        mSuperSettingCanShowRedItem = redPointKeys;

    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Sets the layout directly and returns null instead of an inflated view.
        setContentView(R.layout.setting_mine_info_layout);
        return null;
    }

    @Override
    public void bindView() {
        // Must run before initView, which dereferences mTopBarView and departmentListView.
        mTopBarView = (TopBarView)findViewById(R.id.top_bar_view);
        departmentListView = (DepartmentListView) findViewById(R.id.mine_department_list_view);
        mobileView = (CommonItemView) findViewById(R.id.mine_mobile_view);
        phoneView = (CommonItemView) findViewById(R.id.mine_phone_view);
        mailView = (CommonItemView) findViewById(R.id.mine_mail_view);
    }

    @Override
    public void initView() {
        AppUtils.hideSoftInput(this);
        setupTopBar();
        // The header is added to the list before the adapter is set.
        initHeaderView();
        setupListView();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AppUtils.hideSoftInput(this);
        // Loads from AccountManager only if userInfo is null, so an existing object is kept until
        // the delayed refresh replaces it.
        if (userInfo == null)
        {
            userInfo = AccountManager.getCurrentUserInfo(this);
        }
        // 延迟500毫秒后通过服务重新加载用户信息
        ThreadUtil.postDelayed(new Runnable(){
            @Override
            public void run() {
            	SettingMineInfoActivity.this.refreshUserInfo();
            }
        }, 500L);
        // headerView is dereferenced without a check, so initView must have run before the first
        // resume.
        headerView.refreshEnterpriseView();
    }
    
    private void refreshUserInfo() {
        // 重新加载用户信息
        if (userInfo != null && userInfo.mUser != null) {
            userInfo = UserInfo.load(userInfo.mUser, this,
                    new UserSceneType(7, 0L));
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
    }

    @Override
    public void refreshRedPoint() {
        super.refreshRedPoint();
        // Extends the base refresh to the header's own red points, but only once the header
        // exists.
        if (headerView != null){
            headerView.refreshRedPoint();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request codes: 1 is edit results, 2 camera, 3 album, 4 crop, 5 the enterprise screen.
        // The base handler is called after every case.
        switch (requestCode)
        {
            case 1:// update mine info
                if (data != null){
                    int type = data.getIntExtra("extra_key_edit_type",0);
                    //使用索引值来更新自定义字段的数据
                    if(type == 6){
                        // An index of -1 means none was returned. A valid index must fall within
                        // customInfo.attrs; the break after this block skips the full reload
                        // below.
                        int index = data.getIntExtra("result_key_custom_info_index",-1);
                        if(index > -1){
                            byte[] TempInfo = data.getByteArrayExtra("result_key_custom_info_value");
                            userInfo.customInfo.attrs[index].fieldValue = TempInfo;
                            headerView.setCustomViewGroup(mContext,userInfo.customInfo);
                        }
                        break;
                    }
                    userInfo = AccountManager.getCurrentUserInfo(this);
                }
                break;
                case 2:// take photo
                ToastUtil.showDebugToast("camera back", 1);
                switch (resultCode)
                {
                    case RESULT_OK:
                    	// A successful capture is announced to the media scanner for photoUri and
                    	// then sent to crop. The upload happens only after the crop returns.
                    	Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(photoUri);
                        this.sendBroadcast(mediaScanIntent);
                        this.startCrop();
                        break;
                }
                break;
            case 3:// pick photo
                ToastUtil.showDebugToast("album back", 1);
                switch (resultCode)
                {
                    case RESULT_OK:
                        // Album picks supply their own URI and are uploaded at once, with no crop
                        // step.
                        photoUri = data.getParcelableExtra("extra_key_album_select_uri");
                        this.uploadAvatar();
                        break;
                }
                break;
            case 4:// crop
                ToastUtil.showDebugToast("crop back", 1);
                switch (resultCode)
                {
                    case RESULT_OK:
                        this.uploadAvatar();
                        break;
                }
                break;
            case 5:
                switch (resultCode){
                    case RESULT_OK:
                        // Closes this screen only when the enterprise screen reports
                        // exit_current_corp as true.
                        if (data != null && data.getBooleanExtra("exit_current_corp", false)){
                            finish();
                        }
                        break;
                }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId)
    {
        // Only button 1, back, is handled; other ids are ignored.
        switch (buttonId)
        {
            case 1:
                this.finishWithResult();
                break;
        }

    }

    @Override
    public void onUserInfoReady(User requestUser, UserInfo userInfo)
    {
        // requestUser is ignored. The new UserInfo is bound to the department list first, then
        // updateView refreshes the header.
        this.userInfo = userInfo;
        if (this.departmentAdapter != null)
        {
            this.departmentAdapter.bindUserInfo(userInfo);
        }
        this.updateView();
    }

    @Override
    public void onClick(View v)
    {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Converts a list position to an adapter index. Example: with one header, position 3 maps
        // to index 2, and position 0 gives -1, which the range check drops.
        int index = position - departmentListView.getHeaderViewsCount();
        if (index >= 0 && index < departmentAdapter.getCount())
        {
            DepartmentAdapter.Item item = departmentAdapter.getListItem(index);
            // View type 0 opens the department's contact list unless organization display is
            // limited; 1 collapses the list and rebinds it; 3 dispatches on the attribute's
            // fieldType; 4 opens the external-info page.
            switch (item.mViewType)
            {
                case 0:
                    if (item instanceof DepartmentAdapter.DepartmentItem && !DepartmentService.getDepartmentService().IsLimitDisplayOrganization())
                    {
                        ContactListActivity.launch(this, ((DepartmentAdapter.DepartmentItem) item).mDepartment);
                    }
                    break;
                case 1:
                    departmentAdapter.setExpanded(false);
                    departmentAdapter.bindUserInfo(userInfo);
                    break;
                case 3:
                {
                    if (item instanceof DepartmentAdapter.AttrItem) {
                        DepartmentAdapter.AttrItem attrItem = (DepartmentAdapter.AttrItem)item;
                        if (attrItem.attrInfo != null) {
                            // fieldType 0 opens the editor, 1 opens the web link, and 2 shows the
                            // mini-app notice; any other type does nothing.
                            switch (attrItem.attrInfo.fieldType) {
                                case 0:
                                    startEditExternalInfo(attrItem.attrInfo);
                                    break;
                                case 1:
                                    // open in-app webView
                                    openInfoUrl(attrItem.attrInfo);
                                    break;
                                case 2:
                                    showMiniAppUnsupported(attrItem.attrInfo);
                                    break;
                            }
                        }
                    }
                }
                    break;
                case 4:
                    openExternalInfo();
                    break;
            }
        }
    }

    private void openExternalInfo(){
        SettingExternalInfoActivity.Params params = new SettingExternalInfoActivity.Params();
        // Opens the display page with page type 0 and checkedFlags -1; both callback methods are
        // empty, so nothing here changes after it closes.
        params.pageType = 0;
        params.title = AppUtils.getString(R.string.profile_external_info_display);
        params.checkedFlags = -1;
        startActivity(SettingExternalInfoActivity.createIntent(this, params, new ResultCallback2<Integer>() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onResult(Integer result) {

            }
        }));
    }

    /**
     * Six rp.meinfo keys, given to the base class in initData. markRedPointRead clears one per
     * header row, and onPause marks the whole rp.meinfo group read.
     */
    protected String[] redPointKeys = {
            "rp.meinfo.avatar",
            "rp.meinfo.gender",
            "rp.meinfo.mobile",
            "rp.meinfo.phone",
            "rp.meinfo.mail",
            "rp.meinfo.name",
    };

    @Override
    public void onItemClicked(View view, int position)
    {
        // Runs before the action, so tapping a row always clears its red point, even when the
        // action opens nothing.
        markRedPointRead(position);
        switch (position)
        {
            case 1:
                //Modify Profile Photo
                showHeadPortrait();
                break;
            case 2:
                //Modify Mine gender
                startEditInfo(4);
                break;
            case 3:
                // 手机号验证码修改，或者是login的本地Profile修改
                startPhoneModify();
                break;
            case 4:
                // 固定电话
                startEditInfo(3);
                break;
            case 5:
                startEditInfo(1);
                break;
            case 7:
                startEditInfo(5);
                break;
            case 8:
                break;
            case 9:
                openEnterpriseInfo();
                break;
            case 10:
                startEditInfo(7);
                break;
            default: // custom info items start at 16
                // Example: position 17 edits custom index 1. Unlisted positions below 16, such as
                // 6 or 12, fall through here and do nothing.
                if(position - 16 >= 0) {
                    startEditCustomInfo(position - 16);
                }
                break;

        }
    }

    private void openEnterpriseInfo(){
        startActivityForResult(CurrentEnterpriseInfoActivity.createIntent(this),5);
    }

    private void markRedPointRead(int position) {
        // Uses the same numbering as onItemClicked. Positions 1 to 5 and 7 cover all six
        // redPointKeys entries, and every other position clears nothing.
        switch (position) {
            case 1:
                SettingEngine.getInstance().clearRedPointsAndReport("rp.meinfo.avatar");
                break;
            case 2:
                SettingEngine.getInstance().clearRedPointsAndReport("rp.meinfo.gender");
                break;
            case 3:
                SettingEngine.getInstance().clearRedPointsAndReport("rp.meinfo.mobile");
                break;
            case 4:
                SettingEngine.getInstance().clearRedPointsAndReport("rp.meinfo.phone");
                break;
            case 5:
                SettingEngine.getInstance().clearRedPointsAndReport("rp.meinfo.mail");
                break;
            case 7:
                SettingEngine.getInstance().clearRedPointsAndReport("rp.meinfo.name");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the whole rp.meinfo group each time the screen leaves the foreground.
        markRedRead("rp.meinfo");
    }

    /**
     * Holds the value picked by the last long press. Unlisted positions keep the previous value,
     * which starts as an empty string.
     */
    private String copyText = "";
    @Override
    public void onItemLongClicked(View self, int position) {
        switch (position) {
            case 3:
                copyText = userInfo.mobile;
                break;
            case 4:
                copyText = userInfo.phone;
                break;
            case 5:
                copyText = userInfo.email;
                break;
            case 6:
                copyText = userInfo.extraTag;
                break;
            case 7:
                copyText = mUserName;
                break;
            case 10:
                copyText = userInfo.englishName;
                break;
            default:
                break;
        }
        // Every long press opens this one-item menu, including positions that set no copy value.
        // Item id 0 copies copyText under the label "setting info" and confirms with a toast.
        List<MenuItem2> items = new ArrayList<>(2);
        items.add(new MenuItem2(AppUtils.getString(R.string.copy), 0));
        DialogUtil.showItemList(this, null, items, new CustomListDialog.ItemSelectionListener() {
            @Override
            public void onItemSelected(MenuItem2 item) {
                switch (item.itemId) {
                    case 0: {
                        AppUtils.copyText("setting info", copyText);
                        ToastUtil.showToast(R.string.has_copied, 1);
                    }
                    break;
                }
            }
        });
    }
}
