package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.IRedEnvelopesCheckPayCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesGenCallback;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.RedEnvelopesGenResult;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native red envelope service and its server. The limits (the HongBaoConfig,
 * amounts in cents) are the server's; an envelope that the app asks for becomes an order that
 * WeChat pay is to settle. No payment channel is rebuilt: the pay check answers unpaid for every
 * order.
 */
@Implements(value = RedEnvelopesService.class, isInAndroidSdk = false)
public class ShadowRedEnvelopesService {

    /** One envelope ordered by the app: type, chat, count, total in cents and wish. */
    public static final class Order {
        public final String hongbaoId;
        public final int type;
        public final long chatId;
        public final int count;
        public final long totalAmount;
        public final String wish;

        Order(String hongbaoId, int type, long chatId, int count, long totalAmount, String wish) {
            this.hongbaoId = hongbaoId;
            this.type = type;
            this.chatId = chatId;
            this.count = count;
            this.totalAmount = totalAmount;
            this.wish = wish;
        }
    }

    private static final List<Order> sOrders = new ArrayList<>();

    @Resetter
    public static void reset() {
        sOrders.clear();
    }

    /** The envelopes ordered so far. */
    public static List<Order> orders() {
        return new ArrayList<>(sOrders);
    }

    static WwRedenvelopes.HongBaoConfig config() {
        WwRedenvelopes.HongBaoConfig config = new WwRedenvelopes.HongBaoConfig();
        config.maxCnt = 100;
        config.minCnt = 1;
        config.perMaxAmount = 20000;
        config.perMinAmount = 1;
        config.totalMaxAmount = 200000;
        config.defaultWishing = NativeCore.bytes("Best wishes");
        return config;
    }

    @Implementation
    protected byte[] nativeGetHongBaoConfig(long ptr) {
        return MessageNano.toByteArray(config());
    }

    /**
     * Orders an envelope, as the app passes it: type, chat type, count, chat, wish, total in
     * cents. An order beyond the limits is refused with the server's message.
     */
    @Implementation
    protected void nativeGenHongBao(long ptr, int type, int chatType, int count, long chatId, String wish,
            long totalAmount, int reqTime, long[] receivers, String sign, int wishIndex, int needShare,
            String sharedContent, final IRedEnvelopesGenCallback callback) {
        NativeCore core = NativeCore.get();
        WwRedenvelopes.HongBaoConfig config = config();
        WwRedenvelopes.WWGenHongBaoResult info = new WwRedenvelopes.WWGenHongBaoResult();
        final boolean ok = core.current() != null && count >= config.minCnt && count <= config.maxCnt
                && totalAmount > 0 && totalAmount <= config.totalMaxAmount;
        if (ok) {
            info.hongbaoid = "hb" + core.newRemoteId();
            info.reqkey = "prepay" + info.hongbaoid;
            info.timestamp = reqTime;
            sOrders.add(new Order(info.hongbaoid, type, chatId, count, totalAmount, wish));
        } else {
            info.errmsg = NativeCore.bytes("The envelope is beyond the limits");
        }
        final RedEnvelopesGenResult result = core.newObject(RedEnvelopesGenResult.class, info);
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(ok, ok ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, result);
                }
            }
        });
    }

    /** No payment reaches this stand-in: every order is unpaid. */
    @Implementation
    protected void nativeCheckHongBaoPay(long ptr, String id, String sKey, final IRedEnvelopesCheckPayCallback callback) {
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(false, NativeCore.ERR_NONE);
                }
            }
        });
    }
}
