/*
 * Searches the contact directory as the user types and turns the results into display rows. Each
 * key change runs a search through mSearchHelper with option 103, and the results come back in
 * onSearchResult. That method adds a header before the first user and before the first department,
 * and labels phone-number matches in mobile security mode. It also appends rows for searching
 * external contacts. Tapping a row opens a user's details or a department's list, or starts an
 * external contact search, and a result code of 1 coming back from the details screen runs the
 * search again.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseUtils;
import unnamed.LogUtil;
import unnamed.Logger;
import unnamed.PhoneNumberValidator;
import unnamed.StringUtils2;
import unnamed.ThreadUtil;
import unnamed.ContactSearchHelper;
import unnamed.WeixinFeatureUtil;

public class DepartmentSearchFragment extends CommonSearchFragment {
    /**
     * Runs the same search as the immediate call, without a dialog, once the debounce delay has
     * passed.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            searchData(false);
        }
    };

    @Override
    public void initData(Context ctx, AttributeSet attrs) {
        super.initData(ctx, attrs);
        mTipsIconResId = R.drawable.search_tips_contact_icon;
    }

    @Override
    public void onSearchKeyChanged(String keyword) {
        super.onSearchKeyChanged(keyword);
        mSearchKey = keyword;

        // A blank key clears the result rows at once, and no search is posted.
        if (StringUtils2.isBlankOrNull(mSearchKey)) {
            mSearchAdapter.setData(null);
            refreshView();
        } else {
            // Large corps get a longer debounce delay
            ThreadUtil.postDelayed(searchRunnable, DepartmentService.getDepartmentService().getCorpMembersCount() > 150000 ? 500 : 300);

            if (AppConfig.DEBUG) {
                LogUtil.debug("DepartmentSearchFragment", "onSearchKeyChanged()", "[GYCircle_MainSearch] start:", keyword, System.currentTimeMillis());
            }

            // The search also runs at once, so a non-blank key is searched now and again 300 ms
            // later, or 500 ms later for corps with more than 150000 members.
            searchData(false);

            // An 11-character phone-like key in mobile security mode also starts a mobile search.
            // The same test decides the match tip in showUserDetail and the labels in
            // onSearchResult.
            if (EnterpriseManager.isMobileSecurityMode() && mSearchKey.length() == 11 && StringUtils2.isPhoneLike(mSearchKey)) {
                mSearchHelper.startMobileSearch();
            }
        }
    }

    /**
     * The key is copied first, so the search uses the key as it was when the call began. Any
     * exception is logged and swallowed, and the rows already shown stay in place.
     */
    protected void searchData(boolean showDialog) {
        final String key = mSearchKey;

        try {
            mSearchHelper.searchWithOptions(key, 103, false, showDialog);
        } catch (Exception e) {
            Logger.w("DepartmentSearchFragment", "DepartmentSearchFragment searchData e: ", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isWatermarkEnabled() {
        return EnterpriseManager.isContactWatermarking();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final ContactItem item = (ContactItem) mSearchAdapter.getItem(position);

        // Type 1 opens a user and type 2 a department. A type 4 row with item id -200008 starts
        // the external contact search, but only when canModifyEnterprise allows it; any other row
        // does nothing.
        if (item.mType == 1) {
            showUserDetail(item.mUser);
        } else if (item.mType == 2) {
            ContactListActivity.launch(getActivity(), item.mDepartment);
        } else if (item.mType == 4 && item.getItemId() == -200008L) {
            if(EnterpriseUtils.canModifyEnterprise(getActivity())) {
                ContactSearchHelper.startContactSearch((SuperActivity) getActivity(), mSearchKey);
            }
        }
    }

    /**
     * deptId -1 is passed with every user. The match tip and search key are set only when the key
     * is an 11-character phone-like string in mobile security mode and equals this user's mobile
     * number. hasMatchTip is true only if that tip is not blank. Request code 0 is the one handled
     * in onActivityResult.
     */
    private void showUserDetail(final User user) {
        ContactDetailActivity.Params params = new ContactDetailActivity.Params();
        params.deptId = -1;

        if (EnterpriseManager.isMobileSecurityMode() && mSearchKey.length() == 11 && StringUtils2.isPhoneLike(mSearchKey)) {
            if (mSearchKey.equals(user.getInfo().mobile)) {
                if (!StringUtils2.isBlankOrNull(mMatchTip)) {
                    params.hasMatchTip = true;
                } else {
                    params.hasMatchTip = false;
                }
                params.matchTip = mMatchTip;
                params.searchKey = mSearchKey;
            }
        }
        AppUtils.startActivitySafely(this,0, ContactDetailActivity.createIntent(getActivity(),user,params,new UserSceneType(11,0),null,null,false));
    }

    @Override
    public void onSearchResult(List<ContactItem> listUser, List<ContactItem> listDepartment, List<ContactItem> listMember) {
        final List<ContactItem> listAllShow = new ArrayList<>(100);

        if (listUser != null && listUser.size() > 0) {
            final boolean isMobileLimitSearch = EnterpriseManager.isMobileSecurityMode() && mSearchKey.length() == 11 && StringUtils2.isPhoneLike(mSearchKey);

            final List<ContactItem> list = AppUtils.copyList(filterItems(listUser));

            // Headers are inserted in the order rows are met. For example, [user, user, dept]
            // becomes [-1001, user, user, -1005, dept], and a type that never appears gets no
            // header.
            boolean isUserFirst = true;
            boolean isDepartmentFirst = true;

            for (int i = 0; i < list.size(); ++i) {
                ContactItem item = list.get(i);

                if (!isValidItem(item)) {
                    continue;
                }

                if (item.mType == 1 && isUserFirst) {
                    isUserFirst = false;
                    listAllShow.add(new ContactItem(-1001, 0));
                }

                if (item.mType == 2 && isDepartmentFirst) {
                    isDepartmentFirst = false;
                    listAllShow.add(new ContactItem(-1005, 0));
                }

                // Only users of the current corp whose mobile number exactly matches the key get
                // mMatchTip as their label. A different or missing number is logged, and the row
                // is still shown without a label.
                if (isMobileLimitSearch && item.mUser != null) {
                    //本地结果给个标识,标识信息在本地
                    if (EnterpriseManager.isCurrentCorp(item.mUser.getCorpId())) {
                        String mobile = item.mUser.getMobilePhone();

                        if (!StringUtils2.isBlankOrNull(mobile)) {
                            if (mobile.equals(mSearchKey)) {
                                item.mLabel = mMatchTip;
                            } else {
                                LogUtil.error("DepartmentSearchFragment", "isMobileLimitSearch user mobile not equals search key");
                            }
                        } else {
                            LogUtil.error("DepartmentSearchFragment", "isMobileLimitSearch user has no mobile");
                        }
                    }
                }
                listAllShow.add(item);
            }
        } else {
            // With no user results and a phone-key search in security mode, a single -200029 row
            // is added, with flag 258 when mMatchFlags has bit 2 set and 257 otherwise.
            if (EnterpriseManager.isMobileSecurityMode() && mSearchKey.length() == 11 && StringUtils2.isPhoneLike(mSearchKey)) {
                if (AppUtils.hasAnyFlag(mMatchFlags, 2L)) {
                    ContactItem item = new ContactItem(-200029, 7);
                    item.mFlag = 258;
                    listAllShow.add(item);
                } else {
                    ContactItem item = new ContactItem(-200029, 7);
                    item.mFlag = 257;
                    listAllShow.add(item);
                }
            }
        }

        // In security mode the external-contact rows come from addFriendSearchItems, which adds a
        // header of its own.
        if (EnterpriseManager.isMobileSecurityMode()) {
            addFriendSearchItems(listAllShow, true);
        } else {
            // Outside security mode, one external-contact row is added when the key looks like a
            // phone or an email, after the results found and with no header of its own. The phone
            // prompt wins when both checks match.
            final boolean isPhoneLike = StringUtils2.isPhoneLikeLong(mSearchKey);
            final boolean isEmailLike = StringUtils2.isEmail(mSearchKey);

            if (EnterpriseManager.isExternalContactOpen() && (isPhoneLike || isEmailLike)) {
                listAllShow.add(new ContactItem(-200008, 1,
                        AppUtils.getString(isPhoneLike
                                ? R.string.friends_search_prefix_phone
                                : R.string.friends_search_prefix_mail, mSearchKey)));
            }
        }

        // The whole result list is replaced on each call rather than merged with the earlier one.
        mResultItems = listAllShow;
    }

    /**
     * Does nothing unless the key passes isSearchableKey. The -1108 header is added whenever
     * addHeaderIfNeed is true, even when external contacts are closed and no row follows it.
     */
    private void addFriendSearchItems(List<ContactItem> listAllShow, boolean addHeaderIfNeed) {
        if (isSearchableKey(mSearchKey)) {
            if (addHeaderIfNeed) {
                final ContactItem item = new ContactItem(-1108, 6);
                listAllShow.add(item);
            }

            if (EnterpriseManager.isExternalContactOpen()) {
                final String text = AppUtils.getString(R.string.friends_search_prefix_phone_or_mail, mSearchKey);

                final ContactItem item = new ContactItem(-200008, 1, text);
                item.setIconRes(R.drawable.icon_contact_item_friend_search);

                listAllShow.add(item);
            }
        }
    }

    /**
     * Hook for subclasses; by default it keeps every non-null item.
     */
    protected boolean isValidItem(ContactItem item) {
        return item != null;
    }

    /**
     * Hook for subclasses; by default it passes the list through unchanged.
     */
    protected List<ContactItem> filterItems(List<ContactItem> listUser) {
        return listUser;
    }

    private boolean isSearchableKey(String key) {
        final boolean isPhone = StringUtils2.isPhoneLike(key) || PhoneNumberValidator.isPhoneNumber(key);
        final boolean isMail = StringUtils2.isEmail(key);

        return (WeixinFeatureUtil.isWeixinAccount(key)
                || isPhone
                || isMail)
                && StringUtils2.safeLength(key) >= 7;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d("DepartmentSearchFragment", "onActivityResult", "requestCode", requestCode, "resultCode", resultCode);
        super.onActivityResult(requestCode, resultCode, data);

        // Request 0 comes from showUserDetail. Result code 1 reruns the current search with a
        // dialog, and only when the key is not blank.
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    case 1:
                        if (!StringUtils2.isBlankOrNull(mSearchKey)) {
                            searchData(true);
                        }
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }
}
