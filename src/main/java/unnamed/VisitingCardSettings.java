/*
 * Holds the three visibility flags of the external card as a working copy of the current profile's
 * settings. The constructor and doCancel both fill the fields from the profile, and the setters
 * change only the fields. saveVisitingCardSettings writes all three keys back and uploads them.
 * The two static helpers read the user's own attributes and open the field editor; they share no
 * state with the flags.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.setting.controller.UserInfoEditActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 对外名片上显示哪些信息（手机、邮箱、职务）：从当前帐号的设置读出，改动先留在本对象，
 * saveVisitingCardSettings 时写回并上传，doCancel 放弃。
 */
public class VisitingCardSettings {
    private boolean showMobile;

    private boolean showMail;

    private boolean showPost;

    public VisitingCardSettings() {
        load();
    }

    /**
     * The profile is looked up anew on each call, so load and save act on whichever profile is
     * current at that moment.
     */
    private static ProfileSettings settings() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
    }

    private void load() {
        ProfileSettings s = settings();
        showMobile = s.getBool(ProfileSettings.KEY_BOOL_VISITTINGCARD_MOBILE);
        showMail = s.getBool(ProfileSettings.KEY_BOOL_VISITTINGCARD_MAIL);
        showPost = s.getBool(ProfileSettings.KEY_BOOL_VISITTINGCARD_JOB);
    }

    /**
     * The is… getters and the getShow… getters return the same fields.
     */
    public boolean isMobileVisible() {
        return showMobile;
    }

    public boolean isMailVisible() {
        return showMail;
    }

    public boolean isPostVisible() {
        return showPost;
    }

    public boolean getShowMobile() {
        return showMobile;
    }

    public boolean getShowMail() {
        return showMail;
    }

    public boolean getShowPost() {
        return showPost;
    }

    /** True when every field is shown to people outside the corp. */
    public boolean isNotRestricted() {
        return showMobile && showMail && showPost;
    }

    /**
     * The profile is untouched until saveVisitingCardSettings runs, and doCancel undoes this
     * change.
     */
    public void setShowMobile(Context context, boolean show) {
        showMobile = show;
    }

    public void setShowMail(Context context, boolean show) {
        showMail = show;
    }

    public void setShowPost(Context context, boolean show) {
        showPost = show;
    }

    public void saveVisitingCardSettings() {
        ProfileSettings s = settings();
        s.setBool(ProfileSettings.KEY_BOOL_VISITTINGCARD_MOBILE, showMobile);
        s.setBool(ProfileSettings.KEY_BOOL_VISITTINGCARD_MAIL, showMail);
        s.setBool(ProfileSettings.KEY_BOOL_VISITTINGCARD_JOB, showPost);
        // All three keys are set before the one upload call.
        s.UploadToServer();
    }

    /** Drops the changes not saved yet. */
    public void doCancel() {
        load();
    }

    /** The user's own external attributes (custom fields shown on the card), never null. */
    public static List<Common.AttrInfo> getExternalAttrs(UserInfo userInfo) {
        // Each call builds a fresh list, empty when the user, its model or its attributes are
        // null, so callers may change it freely.
        List<Common.AttrInfo> list = new ArrayList<>();
        if (userInfo != null && userInfo.mUser != null) {
            Common.SelfAttrInfo selfAttrInfo = userInfo.mUser.getSelfAttrInfo();
            if (selfAttrInfo != null && selfAttrInfo.attrs != null) {
                list.addAll(Arrays.asList(selfAttrInfo.attrs));
            }
        }
        return list;
    }

    /** Opens the edit page of one of the user's fields (editType as UserInfoEditActivity knows it). */
    public static void startUserInfoEdit(Activity activity, int editType, UserInfo userInfo, int requestCode) {
        // The edit type always goes; the current values go only when userInfo is given. The result
        // comes back to the activity's onActivityResult under requestCode.
        Intent intent = new Intent(activity, UserInfoEditActivity.class);
        intent.putExtra("extra_key_edit_type", editType);
        if (userInfo != null) {
            intent.putExtra("extra_key_edit_mobile", userInfo.mobile);
            intent.putExtra("extra_key_edit_phone", userInfo.phone);
            intent.putExtra("extra_key_edit_email", userInfo.email);
            intent.putExtra("extra_key_edit_gender", userInfo.gender);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
