/*
 * Starts the friend-add verification screen through the inherited startVerify. startWithType first
 * tags type-101 adds with the card source from the add type and catches every launch error.
 * startForResult maps a null type to -1 and passes its arguments straight through.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.wework.msg.model.ConversationItem;

import unnamed.LogUtil;

public class WechatFriendAddVerifyActivity extends FriendAddVerifyActivity {

    public static void startWithType(Context context, User user, FriendsAddManager.FriendAddType type, int fromType, int gotoAddLocalContractActivityFlag, int fromFriendChatIntent, ConversationItem.ConversationID conversationID) {
        if (user != null) {
            WwUser.User info = user.getInfo();
            // Only type 101 with a positive extraValue writes cardSourceVid. Other cases leave
            // info unchanged, but it is still written back through setInfo.
            if (type != null && 101 == type.mType && info != null) {
                if (type.extraValue > 0L) {
                    info.cardSourceVid = type.extraValue;
                    LogUtil.debug("WechatFriendAddVerifyActivity", "start cardSourceVid", info.cardSourceVid);
                }
            }
            user.setInfo(info);
        }
        // A null type makes type.mType throw inside this try. That, and any Throwable from
        // startVerify, is logged at INFO and nothing starts.
        try {
            Bundle extraBundle = new Bundle();
            extraBundle.putParcelable("extra_key_from_conversation", conversationID);
            startVerify(context, user, type.mType, fromType, gotoAddLocalContractActivityFlag, fromFriendChatIntent);
        } catch (Throwable e) {
            LogUtil.logWithThrowable(Log.INFO, "WechatFriendAddVerifyActivity", e.getMessage(), e);
        }
    }

    /**
     * Opens the verify screen for a result under requestCode; the add source's type is what the
     * screen reports as where the friend came from.
     */
    public static void startForResult(Context context, User user, FriendsAddManager.FriendAddType type, int searchType,
            int requestCode, int enterType, Bundle extras) {
        // Here a null type goes to startVerify as -1 instead of throwing.
        startVerify(context, user, type == null ? -1 : type.mType, searchType, requestCode, enterType);
    }
}
