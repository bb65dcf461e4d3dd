package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.IRedEnvelopeGrabCallBack;
import com.tencent.wework.foundation.callback.IRedEnvelopeUnWrapCallBack;
import com.tencent.wework.foundation.callback.IRedEnvelopesCheckPayCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesGenCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesQueryDetailCallBack;
import com.tencent.wework.foundation.callback.IRedEnvelopesQueryRecordCallback;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.RedEnvelopesGenResult;
import com.tencent.wework.foundation.model.RedEnvelopesGrabHongBaoResult;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.RedEnvelopesQueryRecordResult;
import com.tencent.wework.foundation.model.RedEnvelopesRecvInfo;
import com.tencent.wework.foundation.model.RedEnvelopesUnWrapHongBaoResult;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the native red envelope service and its server. The limits (the HongBaoConfig,
 * amounts in cents) are the server's; an envelope that the app asks for becomes an order that
 * WeChat pay is to settle. No payment channel is rebuilt: the pay check answers unpaid for an
 * order until WeChat's stand-in pays it, which a test's own call allows; then the envelope is the
 * user's, posted into its chat from the user. An envelope that another member paid for (sent, a test's own call) is held with its split
 * into shares; a member whose WeChat is bound takes the next share when unwrapping it. A gift
 * (type 4) is held as an envelope of items for a day; buying one is an order that stays unpaid.
 */
@Implements(value = RedEnvelopesService.class, isInAndroidSdk = false)
public class ShadowRedEnvelopesService {

    /** One envelope ordered by the app: type, chat, count, total in cents, wish and the members it is for. */
    public static final class Order {
        public final String hongbaoId;
        public final int type;
        public final long chatId;
        public final int count;
        public final long totalAmount;
        public final String wish;
        public final long[] receivers;

        Order(String hongbaoId, int type, long chatId, int count, long totalAmount, String wish, long[] receivers) {
            this.hongbaoId = hongbaoId;
            this.type = type;
            this.chatId = chatId;
            this.count = count;
            this.totalAmount = totalAmount;
            this.wish = wish;
            this.receivers = receivers;
        }
    }

    private static final List<Order> sOrders = new ArrayList<>();

    /** A paid envelope: the message content it was posted with, its sender, time and shares. */
    static final class Envelope {
        final WwRedenvelopes.HongBaoMsgContent content;
        final long senderVid;
        final int genTime;
        final long[] shares;
        final List<WwRedenvelopes.HongBaoRecvInfo> taken = new ArrayList<>();

        Envelope(WwRedenvelopes.HongBaoMsgContent content, long senderVid, long[] shares) {
            this.content = content;
            this.senderVid = senderVid;
            this.genTime = (int) NativeCore.nowSeconds();
            this.shares = shares;
        }
    }

    private static final Map<String, Envelope> sEnvelopes = new LinkedHashMap<>();

    /** Envelope errors, as the server answers them: unknown envelope, WeChat not bound. */
    static final int ERR_NO_ENVELOPE = -1900015;
    static final int ERR_WX_NOT_BOUND = -1900001;

    @Resetter
    public static void reset() {
        sOrders.clear();
        sEnvelopes.clear();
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
        // the amounts (cents) that a praise envelope offers, one picked at random
        config.amountList = new int[] { 111, 222, 666, 888 };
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
            sOrders.add(new Order(info.hongbaoid, type, chatId, count, totalAmount, wish, receivers));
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

    /** Whether WeChat paid the order. */
    @Implementation
    protected void nativeCheckHongBaoPay(long ptr, final String id, String sKey, final IRedEnvelopesCheckPayCallback callback) {
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(sEnvelopes.containsKey(id), NativeCore.ERR_NONE);
                }
            }
        });
    }

    /**
     * Another member sends an envelope that they paid for into the conversation: the total (in
     * cents) is split into count shares, each of at least the smallest amount (type 2 at random,
     * others evenly), and the envelope is posted as that member's message.
     */
    public static Message send(Conversation conversation, long senderVid, int type, int count, long totalAmount, String wish) {
        WwRedenvelopes.HongBaoMsgContent content = give("hb" + NativeCore.get().newRemoteId(), senderVid, type, count, totalAmount, wish);
        return NativeCore.get().receiveMessage(conversation, senderVid, 26, MessageNano.toByteArray(content));
    }

    /**
     * WeChat paid the user's order: the server holds the envelope and posts it into its chat from
     * the user. False for an order it does not hold or holds paid.
     */
    static boolean paid(String hongbaoId) {
        for (Order order : sOrders) {
            if (order.hongbaoId.equals(hongbaoId) && !sEnvelopes.containsKey(hongbaoId)) {
                WwRedenvelopes.HongBaoMsgContent content = give(hongbaoId, selfVid(), order.type, order.count, order.totalAmount, order.wish);
                NativeCore core = NativeCore.get();
                Conversation chat = core.cachedConversation(0, order.chatId);
                chat = chat != null ? chat : core.cachedConversation(1, order.chatId);
                if (chat != null) {
                    core.receiveRecord(chat, selfVid(), 26, content);
                }
                return true;
            }
        }
        return false;
    }

    /** The server holds a paid envelope of the member, split into count shares; its content. */
    private static WwRedenvelopes.HongBaoMsgContent give(String hongbaoId, long senderVid, int type, int count, long totalAmount, String wish) {
        WwRedenvelopes.HongBaoMsgContent content = new WwRedenvelopes.HongBaoMsgContent();
        content.hongbaoid = hongbaoId;
        content.hbticket = NativeCore.bytes("ticket" + content.hongbaoid);
        content.hongbaotype = type;
        content.totalnum = count;
        content.totalamount = totalAmount;
        content.wishing = NativeCore.bytes(wish);
        long[] shares = new long[count];
        long min = config().perMinAmount;
        long left = totalAmount - min * count;
        Random random = new Random();
        for (int i = 0; i < count; i++) {
            long extra = i == count - 1 ? left : type == 2 ? (long) (random.nextDouble() * left) : left / (count - i);
            shares[i] = min + extra;
            left -= extra;
        }
        sEnvelopes.put(content.hongbaoid, new Envelope(content, senderVid, shares));
        return content;
    }

    /** The amount (in cents) that the member took from the envelope, or 0. */
    public static long taken(String hongbaoId, long vid) {
        Envelope envelope = sEnvelopes.get(hongbaoId);
        for (WwRedenvelopes.HongBaoRecvInfo info : envelope == null ? new ArrayList<WwRedenvelopes.HongBaoRecvInfo>() : envelope.taken) {
            if (info.vid == vid) {
                return info.amount;
            }
        }
        return 0;
    }

    /** The app's records of the shares taken. */
    static RedEnvelopesRecvInfo[] recvInfos(WwRedenvelopes.HongBaoRecvInfo[] infos) {
        RedEnvelopesRecvInfo[] list = new RedEnvelopesRecvInfo[infos == null ? 0 : infos.length];
        for (int i = 0; i < list.length; i++) {
            list[i] = NativeCore.get().newObject(RedEnvelopesRecvInfo.class, infos[i]);
        }
        return list;
    }

    /**
     * The envelope's state as the current user sees it: 9 when the user took a share, 5 when a
     * gift expired, 4 when all shares are gone, 3 when some are, 2 when none is.
     */
    private static int status(Envelope envelope, long vid) {
        if (taken(envelope.content.hongbaoid, vid) > 0) {
            return 9;
        }
        if (envelope.content.hongbaotype == 4 && NativeCore.nowSeconds() - envelope.genTime > LISHI_EXPIRE_SECONDS) {
            return 5;
        }
        if (envelope.taken.size() >= envelope.shares.length) {
            return 4;
        }
        return envelope.taken.isEmpty() ? 2 : 3;
    }

    private static long selfVid() {
        NativeCore core = NativeCore.get();
        return core.current() == null ? 0 : core.selfRemoteId();
    }

    /** Whether the current user bound WeChat, where shares are paid out. */
    private static boolean wechatBound() {
        NativeCore core = NativeCore.get();
        if (core.current() == null) {
            return false;
        }
        for (GrandLogin.CorpBriefInfo corp : core.current().corps) {
            if (corp.isLocalBindWx) {
                return true;
            }
        }
        return false;
    }

    /** The answer about the envelope, filled into one of the server's result messages. */
    private static <T extends MessageNano> T fill(T result, Envelope envelope) {
        long vid = selfVid();
        WwRedenvelopes.HongBaoRecvInfo[] taken = envelope.taken.toArray(new WwRedenvelopes.HongBaoRecvInfo[0]);
        if (result instanceof WwRedenvelopes.WWGrabHongBaoResult) {
            WwRedenvelopes.WWGrabHongBaoResult r = (WwRedenvelopes.WWGrabHongBaoResult) result;
            r.hongbaoid = envelope.content.hongbaoid;
            r.hongbaotype = envelope.content.hongbaotype;
            r.status = status(envelope, vid);
            r.sendervid = envelope.senderVid;
            r.totalamount = envelope.content.totalamount;
            r.totalnum = envelope.content.totalnum;
            r.gentime = envelope.genTime;
            r.wishing = envelope.content.wishing;
            r.recvinfo = taken;
        } else if (result instanceof WwRedenvelopes.WWUnWrapHongBaoResult) {
            WwRedenvelopes.WWUnWrapHongBaoResult r = (WwRedenvelopes.WWUnWrapHongBaoResult) result;
            r.hongbaoid = envelope.content.hongbaoid;
            r.hongbaotype = envelope.content.hongbaotype;
            r.status = status(envelope, vid);
            r.sendervid = envelope.senderVid;
            r.totalamount = envelope.content.totalamount;
            r.totalnum = envelope.content.totalnum;
            r.gentime = envelope.genTime;
            r.wishing = envelope.content.wishing;
            r.recvinfo = taken;
        } else {
            WwRedenvelopes.WWQueryHongBaoDetailResult r = (WwRedenvelopes.WWQueryHongBaoDetailResult) result;
            r.hongbaoid = envelope.content.hongbaoid;
            r.hongbaotype = envelope.content.hongbaotype;
            r.status = status(envelope, vid);
            r.sendervid = envelope.senderVid;
            r.totalamount = envelope.content.totalamount;
            r.totalnum = envelope.content.totalnum;
            r.gentime = envelope.genTime;
            r.wishing = envelope.content.wishing;
            r.recvinfolist = taken;
        }
        return result;
    }

    /** Opens the envelope: its state for the current user, who needs WeChat bound to take a share. */
    @Implementation
    protected void nativeGrabHongBaoWithTicket(long ptr, String id, String sKey, int needTicket, final IRedEnvelopeGrabCallBack callback) {
        Envelope envelope = sEnvelopes.get(id);
        final int error = envelope == null ? ERR_NO_ENVELOPE : !wechatBound() ? ERR_WX_NOT_BOUND : NativeCore.ERR_NONE;
        final RedEnvelopesGrabHongBaoResult result = NativeCore.get().newObject(RedEnvelopesGrabHongBaoResult.class,
                error == NativeCore.ERR_NONE ? fill(new WwRedenvelopes.WWGrabHongBaoResult(), envelope) : new WwRedenvelopes.WWGrabHongBaoResult());
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(error == NativeCore.ERR_NONE, error, result);
                }
            }
        });
    }

    @Implementation
    protected void nativeGrabHongBao(long ptr, String id, String sKey, IRedEnvelopeGrabCallBack callback) {
        nativeGrabHongBaoWithTicket(ptr, id, sKey, 0, callback);
    }

    /** Takes the next share for the current user, once, while shares are left. */
    @Implementation
    protected void nativeUnWrapHongBaoWithTicket(long ptr, String id, String sKey, int needTicket, final IRedEnvelopeUnWrapCallBack callback) {
        Envelope envelope = sEnvelopes.get(id);
        long vid = selfVid();
        final int error = envelope == null ? ERR_NO_ENVELOPE : !wechatBound() ? ERR_WX_NOT_BOUND : NativeCore.ERR_NONE;
        if (error == NativeCore.ERR_NONE) {
            take(envelope, vid);
        }
        final RedEnvelopesUnWrapHongBaoResult result = NativeCore.get().newObject(RedEnvelopesUnWrapHongBaoResult.class,
                error == NativeCore.ERR_NONE ? fill(new WwRedenvelopes.WWUnWrapHongBaoResult(), envelope) : new WwRedenvelopes.WWUnWrapHongBaoResult());
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(error == NativeCore.ERR_NONE, error, result);
                }
            }
        });
    }

    /** The member takes the next share, once, while shares are left. */
    private static void take(Envelope envelope, long vid) {
        if (status(envelope, vid) != 9 && envelope.taken.size() < envelope.shares.length) {
            WwRedenvelopes.HongBaoRecvInfo info = new WwRedenvelopes.HongBaoRecvInfo();
            info.hongbaoid = envelope.content.hongbaoid;
            info.hongbaotype = envelope.content.hongbaotype;
            info.hbticket = envelope.content.hbticket;
            info.vid = vid;
            info.amount = envelope.shares[envelope.taken.size()];
            info.recvtime = (int) NativeCore.nowSeconds();
            info.hbsendtime = envelope.genTime;
            // the records of the shares taken name the envelope's sender
            User[] sender = NativeCore.get().usersById(new long[] { envelope.senderVid });
            if (sender.length > 0) {
                info.sendername = NativeCore.bytes(NativeCore.get().userInfo(sender[0]).name);
            }
            envelope.taken.add(info);
        }
    }

    @Implementation
    protected void nativeUnWrapHongBao(long ptr, String id, String sKey, IRedEnvelopeUnWrapCallBack callback) {
        nativeUnWrapHongBaoWithTicket(ptr, id, sKey, 0, callback);
    }

    /** The envelope's detail: its state and the shares taken. */
    @Implementation
    protected void nativeQueryHongBaoDetailWithTicket(long ptr, String id, String sKey, int needTicket, final IRedEnvelopesQueryDetailCallBack callback) {
        Envelope envelope = sEnvelopes.get(id);
        final int error = envelope == null ? ERR_NO_ENVELOPE : NativeCore.ERR_NONE;
        final RedEnvelopesQueryDetailResult result = NativeCore.get().newObject(RedEnvelopesQueryDetailResult.class,
                envelope == null ? new WwRedenvelopes.WWQueryHongBaoDetailResult() : fill(new WwRedenvelopes.WWQueryHongBaoDetailResult(), envelope));
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(error == NativeCore.ERR_NONE, error, result);
                }
            }
        });
    }

    @Implementation
    protected void nativeQueryHongBaoDetail(long ptr, String id, String sKey, IRedEnvelopesQueryDetailCallBack callback) {
        nativeQueryHongBaoDetailWithTicket(ptr, id, sKey, 0, callback);
    }

    /** The year (in China's time) of a time in seconds. */
    private static String year(long seconds) {
        java.util.Calendar calendar = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT+8"));
        calendar.setTimeInMillis(seconds * 1000);
        return String.valueOf(calendar.get(java.util.Calendar.YEAR));
    }

    /**
     * The current user's records of the year, from the offset: the shares taken (type 2) or the
     * envelopes sent (type 1), with their count and total; one page holds them all.
     */
    @Implementation
    protected void nativeQueryHongBaoRecordByYear(long ptr, int type, String year, int offset, final IRedEnvelopesQueryRecordCallback callback) {
        long vid = selfVid();
        WwRedenvelopes.WWHongBaoRecordResult info = new WwRedenvelopes.WWHongBaoRecordResult();
        info.type = type;
        List<WwRedenvelopes.HongBaoRecvInfo> received = new ArrayList<>();
        List<WwRedenvelopes.HongBaoSendInfo> sent = new ArrayList<>();
        for (Envelope envelope : sEnvelopes.values()) {
            if (type == 2) {
                for (WwRedenvelopes.HongBaoRecvInfo share : envelope.taken) {
                    if (share.vid == vid && year(share.recvtime).equals(year)) {
                        received.add(share);
                        info.totalamount += share.amount;
                    }
                }
            } else if (envelope.senderVid == vid && year(envelope.genTime).equals(year)) {
                WwRedenvelopes.HongBaoSendInfo send = new WwRedenvelopes.HongBaoSendInfo();
                send.hongbaoid = envelope.content.hongbaoid;
                send.hbticket = envelope.content.hbticket;
                send.hongbaotype = envelope.content.hongbaotype;
                send.amount = envelope.content.totalamount;
                send.totalnum = envelope.content.totalnum;
                send.recvNum = envelope.taken.size();
                send.sendtime = envelope.genTime;
                send.status = envelope.taken.size() >= envelope.shares.length ? 4 : envelope.taken.isEmpty() ? 2 : 3;
                sent.add(send);
                info.totalamount += send.amount;
            }
        }
        info.totalnum = type == 2 ? received.size() : sent.size();
        info.recvlist = received.subList(Math.min(offset, received.size()), received.size()).toArray(new WwRedenvelopes.HongBaoRecvInfo[0]);
        info.sendlist = sent.subList(Math.min(offset, sent.size()), sent.size()).toArray(new WwRedenvelopes.HongBaoSendInfo[0]);
        info.offset = info.totalnum;
        info.endflag = 1;
        final RedEnvelopesQueryRecordResult result = NativeCore.get().newObject(RedEnvelopesQueryRecordResult.class, info);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(true, NativeCore.ERR_NONE, result);
                }
            }
        });
    }

    // ---- gifts ----

    /** A gift (type 4) can be collected for a day after it is given. */
    static final int LISHI_EXPIRE_SECONDS = 24 * 3600;

    /**
     * A member gives a gift that they paid for (a test's own call: buying one is billing, which
     * answers unpaid): count items of the total (in cents). Returns its content, as the gift's page
     * carries it.
     */
    public static WwRedenvelopes.HongBaoMsgContent giveLishi(long senderVid, int count, long totalAmount, String wish) {
        return give("hb" + NativeCore.get().newRemoteId(), senderVid, 4, count, totalAmount, wish);
    }

    /** Another member collects the gift's next item. */
    public static void collectLishi(String lishiId, long vid) {
        take(sEnvelopes.get(lishiId), vid);
    }

    /**
     * The current user collects the gift's next item and is answered with the gift as the server
     * holds it; a second unwrap answers the item already taken. A gift that is expired or that
     * others took whole answers the unknown-envelope error with the server's message.
     */
    @Implementation
    protected void nativeUnWrapLishiWithTicket(long ptr, String id, String sKey, int needTicket, int itemIdx, final IRedEnvelopeUnWrapCallBack callback) {
        Envelope envelope = sEnvelopes.get(id);
        long vid = selfVid();
        int status = envelope == null ? 0 : status(envelope, vid);
        final int error = envelope == null || status == 4 || status == 5 ? ERR_NO_ENVELOPE : !wechatBound() ? ERR_WX_NOT_BOUND : NativeCore.ERR_NONE;
        WwRedenvelopes.WWUnWrapHongBaoResult info = new WwRedenvelopes.WWUnWrapHongBaoResult();
        if (error == NativeCore.ERR_NONE) {
            take(envelope, vid);
            fill(info, envelope);
        } else if (status == 4 || status == 5) {
            info.errmsg = NativeCore.bytes(status == 4 ? "The gift was collected by others" : "The gift has expired");
        }
        final RedEnvelopesUnWrapHongBaoResult result = NativeCore.get().newObject(RedEnvelopesUnWrapHongBaoResult.class, info);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(error == NativeCore.ERR_NONE, error, result);
                }
            }
        });
    }

    /**
     * Orders the gift whose id the scanned code carries, for a member whose WeChat is bound (it
     * pays); the order, as every order, stays unpaid.
     */
    @Implementation
    protected void nativeBuyLishi(long ptr, int amount, String orderId, final IRedEnvelopesGenCallback callback) {
        NativeCore core = NativeCore.get();
        WwRedenvelopes.WWGenHongBaoResult info = new WwRedenvelopes.WWGenHongBaoResult();
        final int error = core.current() == null ? NativeCore.ERR_FAILED : !wechatBound() ? ERR_WX_NOT_BOUND : NativeCore.ERR_NONE;
        if (error == NativeCore.ERR_NONE) {
            info.hongbaoid = orderId;
            info.reqkey = "prepay" + orderId;
            info.timestamp = (int) NativeCore.nowSeconds();
            sOrders.add(new Order(orderId, 4, 0, 1, amount, "", null));
        }
        final RedEnvelopesGenResult result = core.newObject(RedEnvelopesGenResult.class, info);
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(error == NativeCore.ERR_NONE, error, result);
                }
            }
        });
    }

    /** The gift's detail: its state and the items taken. */
    @Implementation
    protected void nativeQueryLishiDetailWithTicket(long ptr, String id, String sKey, int needTicket, int itemIdx, IRedEnvelopesQueryDetailCallBack callback) {
        nativeQueryHongBaoDetailWithTicket(ptr, id, sKey, needTicket, callback);
    }
}
