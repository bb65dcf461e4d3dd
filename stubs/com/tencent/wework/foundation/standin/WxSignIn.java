package com.tencent.wework.foundation.standin;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.ProtoMessages;

/**
 * Stand-in for the Wx sign-in service (the Wx app on the device and its server), which is not part
 * of this build. By default no Wx user is signed in on the device and a sign-in is not available;
 * only a test's own call signs a Wx user in. Each sign-in the app then asks for is answered with a
 * new one-time code, which the login server exchanges for that user's profile. Its payment is
 * billing: it pays nothing, unless a test's own call lets the signed-in user pay, when an order
 * handed to it is paid to the red envelope server. reset() forgets everything.
 */
public final class WxSignIn {
    private static WxSignIn sService = new WxSignIn();

    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, ProtoMessages.WxProfile> mCodes = new HashMap<>();
    private ProtoMessages.WxProfile mUser = null;
    private boolean mPays = false;

    public static WxSignIn get() {
        return sService;
    }

    public static void reset() {
        sService = new WxSignIn();
    }

    /** A Wx user signs in on the device (a test's own call), by its id with the app, its id across apps and its nickname. */
    public void signIn(String openId, String unionId, String nickName) {
        mUser = new ProtoMessages.WxProfile();
        mUser.openId = NativeCore.bytes(openId);
        mUser.unionId = NativeCore.bytes(unionId);
        mUser.wxNickName = NativeCore.bytes(nickName);
    }

    /** The signed-in Wx user pays the orders the app hands on (a test's own call). */
    public void letPay() {
        mPays = true;
    }

    /** The app hands on an order to pay: whether it was paid (the server learns of it). */
    public boolean pay(String orderId) {
        return mUser != null && mPays && ShadowRedEnvelopesService.paid(orderId);
    }

    /** The app asks for a sign-in: a new one-time code for the signed-in Wx user, or null when none is signed in. */
    public String authorize() {
        if (mUser == null) {
            return null;
        }
        String code = String.format(Locale.US, "%016x", mRandom.nextLong());
        mCodes.put(code, mUser);
        return code;
    }

    /** The profile of the Wx user that the code was handed out for, once; null for another code. */
    ProtoMessages.WxProfile useCode(String code) {
        return code == null ? null : mCodes.remove(code);
    }
}
