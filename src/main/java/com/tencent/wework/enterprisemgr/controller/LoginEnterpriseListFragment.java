package com.tencent.wework.enterprisemgr.controller;

import android.text.TextUtils;

import com.tencent.wework.foundation.model.pb.GrandLogin;

import unnamed.EnterpriseService;
import unnamed.LogUtil;

/**
 * The enterprise list of the login flow: the user's corps as the login answered them, one of
 * which may be preselected. A register mail marks the register flow.
 */
public class LoginEnterpriseListFragment extends EnterpriseListFragment {
    private static final String TAG = "LoginEnterpriseListFragment";
    private boolean isBackHome = false;
    private String registerEmail = null;

    /** A list that the login opens, back leading home, is one from outside the app. */
    public void setBackHome(boolean isBackHome) {
        this.isBackHome = isBackHome;
        setComeFromOutside(isBackHome);
    }

    public void setRegisterEmail(String email) {
        this.registerEmail = email;
        setIsRegisterFlow(!TextUtils.isEmpty(email));
    }

    public void setSelectedEnterpriseId(long id) {
        setNeedSelectEnterpriseID(id);
    }

    /**
     * The serialized corp list of the login answer; its entries become known to the enterprise
     * service before the page loads its list.
     */
    public void setCorpList(byte[] data) {
        if (data == null) {
            return;
        }
        try {
            EnterpriseService.getInstance().parseEnterpriseList(0, GrandLogin.CorpInfoList.parseFrom(data));
        } catch (Exception e) {
            LogUtil.error(TAG, "setCorpList", e);
        }
    }

    public void refresh() {
        LogUtil.debug(TAG, "refresh", isBackHome, registerEmail);
        reloadEnterprises();
    }
}
