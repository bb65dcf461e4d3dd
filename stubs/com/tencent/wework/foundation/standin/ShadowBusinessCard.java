package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for a native business card: the protobuf bytes that the card service or the app
 * stored behind its handle.
 */
@Implements(value = BusinessCard.class, isInAndroidSdk = false)
public class ShadowBusinessCard {
    @RealObject
    private BusinessCard mRealCard;

    @Implementation
    protected byte[] nativeGetBusinessCardInfo() {
        return NativeCore.get().getInfo(mRealCard.getNativeHandle());
    }

    @Implementation
    protected void nativeSetInfo(byte[] info) {
        NativeCore.get().setInfo(mRealCard.getNativeHandle(), info);
    }

    /** A parcelled card travels as a copy: a new handle holding the same info. */
    @Implementation
    protected long nativeCopy(long handle) {
        NativeCore core = NativeCore.get();
        long copy = core.newHandle();
        core.setInfo(copy, core.getInfo(handle));
        return copy;
    }

    /** The card as shared: its id and time, the user who made it, and flag 1 once it is deleted. */
    @Implementation
    protected byte[] nativeGetSharedBusinessCardInfo() {
        NativeCore core = NativeCore.get();
        WwBusinesscard.BusinessCard info = ShadowVcardrecognizeService.infoOf(mRealCard);
        WwBusinesscard.SharedBusinessCard shared = new WwBusinesscard.SharedBusinessCard();
        shared.cardId = info.cardId;
        shared.createTime = info.createTime;
        shared.createSeq = info.createSeq;
        if (info.cardId != null && ShadowVcardrecognizeService.find(ShadowVcardrecognizeService.deleted(), info.cardId.id) != null) {
            shared.flag = 1;
        }
        shared.userinfo = new WwBusinesscard.SharedUserInfo();
        shared.userinfo.vid = info.createrVid;
        User[] maker = core.usersById(new long[] { info.createrVid });
        if (maker.length > 0) {
            shared.userinfo.name = NativeCore.bytes(core.userInfo(maker[0]).name);
        }
        return MessageNano.toByteArray(shared);
    }
}
