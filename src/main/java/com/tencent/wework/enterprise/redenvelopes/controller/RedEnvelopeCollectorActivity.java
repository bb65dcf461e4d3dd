/*
 * Shows one red envelope as a popup card and lets the user unwrap it or open its detail screen.
 * The two static openers cache a grab or query result in RedEnvelopeDataHelper under the envelope
 * id, then start this activity with that id, the conversation and message ids and an open type (2
 * for grab, 3 for query). initData looks up the message, copies the cached result into fields and
 * starts async user lookups. initView feeds those fields to collectorView through
 * fillCollectorData, and collector events go to RedEnvelopesService, whose results come back
 * through the two onResult overloads. onDestroy removes the cached result again.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopeCollector;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopeUnWrapCallBack;
import com.tencent.wework.foundation.callback.IRedEnvelopesQueryDetailCallBack;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.RedEnvelopesGrabHongBaoResult;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.RedEnvelopesRecvInfo;
import com.tencent.wework.foundation.model.RedEnvelopesUnWrapHongBaoResult;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.RedEnvelopeDataHelper;
import unnamed.RedEnvelopeSoundPlayer;
import unnamed.StringUtils2;
import unnamed.TakePhotoUtil;
import unnamed.TimeFormatUtil;
import unnamed.ToastUtil;
import unnamed.UserManager;
import unnamed.AccountManager;
import unnamed.ConversationEngine;

/**
 * The two onResult overloads differ only in their third parameter type: the query-detail callback
 * takes RedEnvelopesQueryDetailResult and the unwrap callback takes
 * RedEnvelopesUnWrapHongBaoResult. This activity itself is passed as the callback to both service
 * calls.
 */
public class RedEnvelopeCollectorActivity extends SuperActivity implements View.OnClickListener, View.OnLongClickListener, RedEnvelopeCollector.CollectorEventListener, IRedEnvelopeUnWrapCallBack, IRedEnvelopesQueryDetailCallBack {

    /**
     * Full-screen layout root: a tap on it closes the activity, and a long press renders and
     * shares a snapshot card.
     */
    protected RelativeLayout rootView;
    /**
     * Card view that draws the envelope from a CollectorData snapshot and reports exit, unwrap,
     * detail and open-failure events back to this activity.
     */
    protected RedEnvelopeCollector collectorView;

    protected Context mContext;

    /**
     * Created at the start of initData and released in onDestroy; the null check there covers a
     * destroy that runs before initData.
     */
    protected RedEnvelopeSoundPlayer soundPlayer;

    /**
     * Kept from initLayout so that the long-press handler can inflate the off-screen share layout
     * later.
     */
    protected LayoutInflater mInflater;
    /**
     * 消息发送者ID
     */
    protected long senderId;
    /**
     * 领取鉴权参数
     */
    protected String ticket;
    /**
     * 红包ID
     */
    protected String hongbaoId;
    /**
     * 消息条目对象
     */
    protected MessageItem2 messageItem;
    /**
     * 会话ID
     */
    protected long conversationId;
    /**
     * 打开类型
     */
    protected int openType = 2;

    /**
     * 红包接收者ID列表
     */
    protected long[] toVidList;

    /**
     * 自己是否在接收者列表中
     */
    protected boolean isSelfInList = false;

    /**
     * 是否领取红包
     */
    protected boolean hasReceived = false;
    /**
     * 是否是手气最佳
     */
    protected boolean isBestLuck = false;
    /**
     * 是否自己发送
     */
    protected boolean isSelfSender = false;

    /**
     * Read from the intent with default 0, which the query path always gets because
     * openFromQueryResult never puts this extra; it is forwarded unchanged to both unWrapHongBao
     * and queryHongBaoDetail.
     */
    protected int vidTicket;
    /**
     * 红包详情数据变量
     */
    protected int hongbaoType;
    /**
     * These detail fields are copied from the cached grab or query result in initData and read by
     * the fill methods; the sender and receiver name and avatar fields are set later by async user
     * lookups.
     */
    protected int subHongbaoType;
    protected String senderAvatar;
    protected String senderName;
    /**
     * Filled only for type 3 envelopes by the receiver lookup, in the order the users come back;
     * it stays null if that lookup fails.
     */
    protected ArrayList<String> receiverAvatars;
    protected String receiverName;
    protected String wishing;
    protected int status;
    protected long genTime;
    protected int totalNum;
    /**
     * Raw receive list from the cached result, scanned by fillCollectorData for the best-luck
     * flag.
     */
    protected RedEnvelopesRecvInfo[] receiveInfos;


    /**
     * Amounts are kept in the service's raw integer units and divided by 100 only for display, so
     * 1250 is shown as 12.5.
     */
    protected double myAmount;
    protected double totalAmount;

    /**
     * Handler on the thread that creates the activity; unwrapRedEnvelope clears any pending
     * unwrapRunnable from it.
     */
    protected Handler handler = new Handler();
    /**
     * Runs the same unwrap as a user tap, so a delayed post through the handler and a direct call
     * end in one service request.
     */
    protected Runnable unwrapRunnable = new Runnable() {
        @Override
        public void run() {
            unwrapRedEnvelope();
        }
    };

    /**
     * 查询详情
     */
    public static void openFromQueryResult(RedEnvelopesQueryDetailResult result, long conversationId, long msgId) {
        // A null result or info is only logged and nothing is started. Otherwise the result is
        // cached first, because initData reads it back by envelope id instead of getting it
        // through the intent.
        if (result != null && result.getInfo() != null) {
            // 保存数据到内存，退出时需要移除
            RedEnvelopeDataHelper.updateQueryDetailResult(result);
            Intent mIntent = new Intent(AppUtils.appContext, RedEnvelopeCollectorActivity.class);
            mIntent.putExtra("popupAnimation", true);
            mIntent.putExtra("extra_key_open_result_red_envelope", result.getInfo().hongbaoid);
            mIntent.putExtra("extra_key_red_envelope_conversation_id", conversationId);
            mIntent.putExtra("extra_key_red_envlope_msg_id", msgId);
            // Open type 3 makes initData read the cached query-detail result.
            mIntent.putExtra("extra_key_red_open_type", 3);

            // Needed because the activity is started from the application context, which has no
            // task of its own.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.startActivitySafely(mIntent);
        } else {
            Logger.d("RedEnvelopeCollectorActivity", "openRedEnvelope invalid result");
        }
    }

    /**
     * 拆红包
     */
    public static void openFromGrabResult(RedEnvelopesGrabHongBaoResult result, long conversationId, long msgId, int vidTicket) {
        // Same flow as openFromQueryResult, but it caches a grab result, sets open type 2 and also
        // passes the vid ticket used for later unwrap and detail calls.
        if (result != null && result.getInfo() != null) {
            RedEnvelopeDataHelper.updateGrabResult(result);
            Intent mIntent = new Intent(AppUtils.appContext, RedEnvelopeCollectorActivity.class);
            mIntent.putExtra("popupAnimation", true);
            mIntent.putExtra("extra_key_open_result_red_envelope", result.getInfo().hongbaoid);
            mIntent.putExtra("extra_key_red_envelope_conversation_id", conversationId);
            mIntent.putExtra("extra_key_red_envlope_msg_id", msgId);
            mIntent.putExtra("extra_key_red_open_type", 2);
            mIntent.putExtra("extra_key_red_envelope_vid_ticket", vidTicket);

            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.startActivitySafely(mIntent);
        } else {
            Logger.d("RedEnvelopeCollectorActivity", "grabRedEnvelope invalid result");
        }
    }

    /**
     * Removes the cached result that the static opener stored, so each open keeps an entry only
     * while its activity lives.
     */
    @Override
    protected void onDestroy() {
        if (soundPlayer != null) {
            soundPlayer.releaseSoundPool();
        }
        RedEnvelopeDataHelper.removeOpenResult(hongbaoId);
        super.onDestroy();
    }

    /**
     * 根据不同逻辑填充红包展示的状态和提示文字
     */
    private void fillCollectorData() {
        // Builds a fresh snapshot from the fields that initData set; avatar and name values from
        // the async lookups appear only if those callbacks have already finished.
        RedEnvelopeCollector.CollectorData data = new RedEnvelopeCollector.CollectorData();
        data.payerId = this.senderAvatar;
        data.senderName = this.senderName;
        data.redEnvelopeType = this.hongbaoType;
        data.subType = this.subHongbaoType;
        data.infoText = this.wishing;
        // A blank wishing falls back to config text. Type 3 joins the first two wishingList
        // entries and turns each full-width exclamation mark in the first one into a full-width
        // comma, so "A！" and "B" give "A，B". That needs at least two entries, and the text stays
        // blank when the list is null. Other types use defaultWishing.
        if (StringUtils2.isBlankOrNull(data.infoText)) {
            if (data.redEnvelopeType == 3) {
                if (RedEnvelopesService.getService().getHongBaoConfig().wishingList != null) {
                    char[] chars = RedEnvelopesService.getService().getHongBaoConfig().wishingList[0].toCharArray();
                    for (int i = 0; i < chars.length; i++) {
                        if (chars[i] == '\uff01')
                            chars[i] = '\uff0c';
                    }
                    data.infoText = String.copyValueOf(chars).concat(RedEnvelopesService.getService().getHongBaoConfig().wishingList[1]);
                }
            } else {
                data.infoText = StringUtils2.bytesToStringSafe(RedEnvelopesService.getService().getHongBaoConfig().defaultWishing);
            }
        }
        // The raw status is kept for non-type-3 envelopes and for statuses 5 and 10. Otherwise the
        // status becomes 6 when the current account is not a listed receiver, or 8 when it is
        // listed and has received; a listed receiver who has not received keeps the raw status.
        if (hongbaoType != 3 ||
                status == 5 || status == 10) {
            data.status = this.status;
        } else {
            // 类型3：不在接收者列表中或本人已领取时改写状态
            if (!isSelfInList) {
                data.status = 6;
            } else if (isSelfInList && hasReceived) {
                data.status = 8;
            } else {
                data.status = this.status;
            }
        }
        data.headUrls = this.receiverAvatars;
        data.hasReceived = this.hasReceived;
        // Converts the raw amounts to display units; for example, a myAmount of 300 is shown as
        // 3.0.
        data.collectedAmount = this.myAmount / 100;
        data.totalAmount = this.totalAmount / 100;
        data.isSelfSender = this.isSelfSender;

        data.isSelfInList = this.isSelfInList;
        data.payerName = this.receiverName;
        // genTime is in seconds and is multiplied by 1000 to get milliseconds for the formatter.
        data.dateText = TimeFormatUtil.formatDatePattern(this.genTime * 1000, 12, 4);
        data.count = this.totalNum;

        // Only type 3 sets isBestLuck. It becomes true when the first listed receiver's vid
        // appears anywhere in the receive list, or when status is 4. The field stays true once
        // set, and for other types the snapshot keeps its default.
        if (this.hongbaoType == 3 && receiveInfos != null && toVidList != null) {
            for (int i = 0; i < receiveInfos.length; i++) {
                if (toVidList[0] == receiveInfos[i].getInfo().vid) {
                    this.isBestLuck = true;
                    break;
                }
            }
            if (status == 4) {
                isBestLuck = true;
            }
            data.isBestLuck = this.isBestLuck;
        }

        collectorView.setCollectorData(data);
    }

    /**
     * 根据拆红包结果填充红包展示的状态和提示文字
     */
    private void fillFromUnwrapResult(RedEnvelopesUnWrapHongBaoResult result) {
        // Redraws the card after a successful unwrap. Type, subtype, wishing and status come from
        // the unwrap result, while names, avatars, amounts and time still come from the fields.
        // Callers reach it only after checking that getInfo() is not null.
        if (result == null) {
            return;
        }
        RedEnvelopeCollector.CollectorData data = new RedEnvelopeCollector.CollectorData();
        data.payerId = this.senderAvatar;
        data.senderName = this.senderName;

        data.redEnvelopeType = result.getInfo().hongbaotype;
        data.subType = result.getInfo().subhongbaotype;

        data.infoText = StringUtils2.bytesToStringSafe(result.getInfo().wishing);
        if (StringUtils2.isBlankOrNull(data.infoText)) {
            if (data.redEnvelopeType == 3) {
                if (RedEnvelopesService.getService().getHongBaoConfig().wishingList != null) {
                    char[] chars = RedEnvelopesService.getService().getHongBaoConfig().wishingList[0].toCharArray();
                    for (int i = 0; i < chars.length; i++) {
                        if (chars[i] == '\uff01')
                            chars[i] = '\uff0c';
                    }
                    data.infoText = String.copyValueOf(chars).concat(RedEnvelopesService.getService().getHongBaoConfig().wishingList[1]);
                }
            } else {
                data.infoText = StringUtils2.bytesToStringSafe(RedEnvelopesService.getService().getHongBaoConfig().defaultWishing);
            }
        }
        // Records the current account's own amount from the new receive list. Only the first entry
        // whose vid matches sets it, and nothing changes if hasReceived was already true from
        // initData.
        if (result.getReceiveInfoList() != null) {
            for (int i = 0; i < result.getReceiveInfoList().length; i++) {
                long vid = result.getReceiveInfoList()[i].getInfo().vid;
                if (hasReceived == false) {
                    if (vid == AccountManager.getVid()) {
                        this.hasReceived = true;
                        myAmount = result.getReceiveInfoList()[i].getInfo().amount;
                    }
                }
            }
        }
        // This uses the same override rules as fillCollectorData, but the type test reads the
        // field hongbaoType while the raw status comes from the unwrap result.
        if (hongbaoType != 3 ||
                result.getInfo().status == 5 || result.getInfo().status == 10) {
            data.status = result.getInfo().status;
        } else {
            // 类型3：不在接收者列表中或本人已领取时改写状态
            if (!isSelfInList) {
                data.status = 6;
            } else if (isSelfInList && hasReceived) {
                data.status = 8;
            } else {
                data.status = result.getInfo().status;
            }
        }
        data.headUrls = this.receiverAvatars;
        data.hasReceived = this.hasReceived;
        data.collectedAmount = this.myAmount / 100;
        data.totalAmount = this.totalAmount / 100;
        data.isSelfSender = this.isSelfSender;

        data.isSelfInList = this.isSelfInList;
        data.payerName = this.receiverName;
        data.dateText = TimeFormatUtil.formatDatePattern(this.genTime * 1000, 12, 4);
        data.count = this.totalNum;

        // Same best-luck scan as fillCollectorData, run over the unwrap result's receive list, but
        // without the status 4 shortcut.
        if (this.hongbaoType == 3 && result.getReceiveInfoList() != null && toVidList != null) {
            for (int i = 0; i < result.getReceiveInfoList().length; i++) {
                if (toVidList[0] == result.getReceiveInfoList()[i].getInfo().vid) {
                    this.isBestLuck = true;
                    break;
                }
            }
            data.isBestLuck = this.isBestLuck;
        }

        collectorView.setCollectorData(data);
    }

    /**
     * Clears any pending unwrapRunnable first, so a queued post cannot send a second request after
     * this one; the result arrives in the unwrap onResult overload.
     */
    protected void unwrapRedEnvelope() {
        handler.removeCallbacks(unwrapRunnable);
        RedEnvelopesService.getService().unWrapHongBao(hongbaoId, ticket, vidTicket, RedEnvelopeCollectorActivity.this);
    }

    /**
     * Works only when AppConfig.enableViewShare is on. It inflates a separate card layout off
     * screen, measures it with UNSPECIFIED specs so it takes its natural size, lays it out and
     * captures it from the drawing cache.
     */
    private void saveAndShareView(final LayoutInflater inflater) {
        if (AppConfig.enableViewShare) {
            View view = inflater.inflate(R.layout.red_envelop_exclusive_collector_view, null);
            PhotoImageView payer_avatar = (PhotoImageView) view.findViewById(R.id.payer_avatar);
            payer_avatar.setContact(senderAvatar);
            TextView payer_name = (TextView) view.findViewById(R.id.payer_name);
            payer_name.setText(senderName);
            TextView praise_info = (TextView) view.findViewById(R.id.praise_info);
            praise_info.setText(wishing);
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(width, height);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            Bitmap dumpbitmap = view.getDrawingCache();
            Logger.d("RedEnvelopeCollectorActivity", "dumpbitmap" + dumpbitmap.getWidth() + "|" + dumpbitmap.getHeight());
            // 创建一个写入流将bitmap对象保存
            FileOutputStream fos = null;

            // 保存路径
            String outputfile = TakePhotoUtil.getExportImagePath("jpg");
            // The bitmap is written as a JPEG at quality 100 to an export path, and a
            // media-scanner broadcast for that file follows. If the file cannot be created, the
            // return skips the share below. Any other failure is only logged, and the bitmap is
            // shared anyway.
            try {
                File file = new File(outputfile);
                if (file == null || !FileUtil.createFileIfAbsent(file)) {
                    return;
                }
                fos = new FileOutputStream(file);// 不压缩
                dumpbitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                // 系统扫描
                String scanUri = "file://" + outputfile;
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri
                        .parse(scanUri)));
            } catch (Throwable e) {
                Logger.w("RedEnvelopeCollectorActivity", "saveImageToCamera ", e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs after the finally block has closed the stream, and shares the in-memory bitmap
            // rather than the saved file.
            WXSDKEngine.getInstance().shareBitmap(dumpbitmap, "shareToWx", null, true);
        }
    }

    /**
     * Reads the intent extras, missing ones defaulting to 0 and open type to 2, and locates the
     * message by conversation and local message id. The activity finishes early when the message,
     * its envelope, the cached result or its info is missing. Fields that are not set here keep
     * their defaults for the fill methods.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mContext = context;

        soundPlayer = new RedEnvelopeSoundPlayer(mContext);
        this.conversationId = getIntent().getLongExtra("extra_key_red_envelope_conversation_id", 0);
        long msgId = getIntent().getLongExtra("extra_key_red_envlope_msg_id", 0);
        this.vidTicket = getIntent().getIntExtra("extra_key_red_envelope_vid_ticket", 0);
        this.openType = getIntent().getIntExtra("extra_key_red_open_type", 2);

        // 通过 ConversationID 和 MsgID 定位消息条目对象，在获得消息对应的红包对象
        messageItem = MessageManager.getInstance().getMessageItemByLocalId(conversationId, msgId);
        // The hbticket bytes and tovidlist come from the message's envelope, so without it there
        // is nothing to unwrap or query.
        if (messageItem == null || messageItem.getRedEnvelope() == null) {
            Logger.e("RedEnvelopeCollectorActivity", "invalid param");
            finish();
            return;
        }
        this.senderId = messageItem.getSenderId();
        this.ticket = StringUtils2.bytesToStringSafe(messageItem.getRedEnvelope().hbticket);
        this.hongbaoId = getIntent().getStringExtra("extra_key_open_result_red_envelope");
        this.openType = getIntent().getIntExtra("extra_key_red_open_type", 2);
        this.toVidList = messageItem.getRedEnvelope().tovidlist;

        // Both open-type branches copy the same fields; they differ only in which cached result
        // type they take from RedEnvelopeDataHelper. An open type other than 2 or 3 reads no
        // result.
        if (openType == 2) {
            // 获取红包拆结果
            RedEnvelopesGrabHongBaoResult result = RedEnvelopeDataHelper.getGrabResult(hongbaoId);
            if (result == null) {
                Logger.e("RedEnvelopeCollectorActivity", "invalid param, result is null");
                finish();
                return;
            }
            if (result.getInfo() == null) {
                Logger.e("RedEnvelopeCollectorActivity", "invalid param, result info is null");
                finish();
                return;
            }

            hongbaoType = result.getInfo().hongbaotype;
            subHongbaoType = result.getInfo().subhongbaotype;
            status = result.getInfo().status;
            wishing = StringUtils2.bytesToStringSafe(result.getInfo().wishing);
            receiveInfos = result.getReceiveInfoList();

            // A sendervid of 0 falls back to the message's sender id, and isSelfSender compares
            // the chosen vid with the logged-in account.
            long senderVid = (result.getInfo().sendervid == 0) ? senderId : result.getInfo().sendervid;
            isSelfSender = (senderVid == AccountManager.getVid());
            totalAmount = result.getInfo().totalamount;
            genTime = result.getInfo().gentime;
            totalNum = result.getInfo().totalnum;

            // Async lookup of the sender. Its callback fills senderAvatar and senderName, taking
            // the title for this conversation, and only logs on a non-zero code.
            UserManager.getUsersByIdWithSceneString(new long[]{senderVid}, 16, hongbaoId, new IGetUserByIdCallback() {
                @Override
                public void onResult(int code, User[] users) {
                    if (code == 0) {
                        User user = users[0];
                        senderAvatar = user.getInfo().avatorUrl;
                        senderName = RedEnvelopeDataHelper.getConversationTitle(user, conversationId);
                    } else {
                        Logger.e("RedEnvelopeCollectorActivity", "sender", "get user by id error", code);
                    }
                }
            });
            // For types other than 1, hasReceived and myAmount are set from the first receive
            // entry whose vid matches the current account.
            if (hongbaoType != 1) {
                if (result.getReceiveInfoList() != null) {
                    for (int i = 0; i < result.getReceiveInfoList().length; i++) {
                        long vid = result.getReceiveInfoList()[i].getInfo().vid;
                        if (hasReceived == false) {
                            if (vid == AccountManager.getVid()) {
                                this.hasReceived = true;
                                myAmount = result.getReceiveInfoList()[i].getInfo().amount;
                            }
                        }
                    }
                }
            }

        } else if (openType == 3) {
            // Query-detail path: same field copying as the grab path, but from the result cached
            // by openFromQueryResult.
            RedEnvelopesQueryDetailResult result = RedEnvelopeDataHelper.getQueryDetailResult(hongbaoId);
            if (result == null) {
                Logger.e("RedEnvelopeCollectorActivity", "invalid param, result is null");
                finish();
                return;
            }
            if (result.getInfo() == null) {
                Logger.e("RedEnvelopeCollectorActivity", "invalid param, result info is null");
                finish();
                return;
            }

            hongbaoType = result.getInfo().hongbaotype;
            subHongbaoType = result.getInfo().subhongbaotype;
            status = result.getInfo().status;
            wishing = StringUtils2.bytesToStringSafe(result.getInfo().wishing);
            receiveInfos = result.getReceiveInfoList();

            // Same sender fallback and self-sender check as the grab branch.
            long senderVid = (result.getInfo().sendervid == 0) ? senderId : result.getInfo().sendervid;
            isSelfSender = (senderVid == AccountManager.getVid());
            totalAmount = result.getInfo().totalamount;
            genTime = result.getInfo().gentime;
            totalNum = result.getInfo().totalnum;

            UserManager.getUsersByIdWithSceneString(new long[]{senderVid}, 16, hongbaoId, new IGetUserByIdCallback() {
                @Override
                public void onResult(int code, User[] users) {
                    if (code == 0) {
                        User user = users[0];
                        senderAvatar = user.getInfo().avatorUrl;
                        senderName = RedEnvelopeDataHelper.getConversationTitle(user, conversationId);
                    } else {
                        Logger.e("RedEnvelopeCollectorActivity", "sender", "get user by id error", code);
                    }
                }
            });
            // Same own-receipt scan as the grab branch.
            if (hongbaoType != 1) {
                if (result.getReceiveInfoList() != null) {
                    for (int i = 0; i < result.getReceiveInfoList().length; i++) {
                        long vid = result.getReceiveInfoList()[i].getInfo().vid;
                        if (hasReceived == false) {
                            if (vid == AccountManager.getVid()) {
                                this.hasReceived = true;
                                myAmount = result.getReceiveInfoList()[i].getInfo().amount;
                            }
                        }
                    }
                }
            }
        }

        // Only type 3 uses the message's receiver list: isSelfInList becomes true when the current
        // account appears anywhere in it, and that flag drives the status override in the fill
        // methods.
        if (hongbaoType == 3 && toVidList != null) {
            for (int i = 0; i < toVidList.length; i++) {
                if (toVidList[i] == AccountManager.getVid()) {
                    isSelfInList = true;
                    break;
                }
            }
            // Loads every listed receiver. The callback collects all their avatars and takes
            // receiverName from the user whose remoteId matches the first listed vid.
            UserManager.getUsersByIdWithSceneString(toVidList, 16, hongbaoId, new IGetUserByIdCallback() {
                @Override
                public void onResult(int code, User[] users) {
                    if (code == 0) {
                        receiverAvatars = new ArrayList<>(users.length);
                        for (User user : users) {
                            receiverAvatars.add(user.getInfo().avatorUrl);
                            if (user.getInfo().remoteId == (toVidList[0])) {
                                receiverName = RedEnvelopeDataHelper.getUserDisplayName(user);
                            }
                        }
                    } else {
                        Logger.e("RedEnvelopeCollectorActivity", "receivers", "get user by id error", code);
                    }
                }
            });
        }
    }

    /**
     * Sets the content view directly and returns null, keeping the inflater for the later share
     * rendering.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        mInflater = inflater;
        setContentView(R.layout.red_envelope_collector_layout);
        return null;
    }

    /**
     * Looks up the two views that initView and the click handlers use; the ids must exist in
     * red_envelope_collector_layout.
     */
    @Override
    public void bindView() {
        rootView = (RelativeLayout) findViewById(R.id.root_view);
        collectorView = (RedEnvelopeCollector) findViewById(R.id.red_envelop_collector);
    }

    /**
     * The collector is initialised in its type-3 mode only for type 3, and the listener is
     * attached before the first fill.
     */
    @Override
    public void initView() {
        rootView.setOnClickListener(this);
        rootView.setOnLongClickListener(this);

        collectorView.init(hongbaoType == 3);
        collectorView.setCollectorEventListener(this);

        fillCollectorData();
    }

    /**
     * The card's exit event closes the whole activity.
     */
    @Override
    public void onCollectorExit() {
        finish();
    }

    @Override
    public void onAnimationStart() {
    }

    /**
     * A tap on the card starts the unwrap request.
     */
    @Override
    public void onUnwrap() {
        unwrapRedEnvelope();
    }

    /**
     * Shows a progress indicator that the query onResult dismisses. The query result decides
     * whether the detail screen opens.
     */
    @Override
    public void onShowDetail() {
        ToastUtil.showToast(AppUtils.getString(R.string.red_envelop_show_detail_collection), 1);

        showProgress(AppUtils.getString(R.string.login_waiting));
        // 跳转到详情页面
        RedEnvelopesService.getService().queryHongBaoDetail(hongbaoId, ticket, vidTicket, this);
    }

    /**
     * Stops the card animation before the dialog. Only the positive button closes the activity;
     * the negative button leaves the card open.
     */
    @Override
    public void onOpenFailed() {
        collectorView.stopAnimation();
        DialogUtil.showSimpleDialog(mContext,
                AppUtils.getString(R.string.red_envelope_open_fail),
                null, AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                finish();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                });
    }

    /**
     * Progress is dismissed before anything else. rcv records whether the current account is in
     * the returned receive list and is passed on to the detail screen. On full success the detail
     * screen starts with request code 257 and this activity finishes. Known error codes map to
     * their own dialogs, and any other failure shows a toast.
     */
    @Override
    public void onResult(boolean success, int retCode, RedEnvelopesQueryDetailResult result) {
        dismissProgress();
        Logger.d("RedEnvelopeCollectorActivity", "queryHongBaoDetail ", success, retCode);

        boolean rcv = false;
        if (result != null && result.getReceiveInfoList() != null) {
            for (int i = 0; i < result.getReceiveInfoList().length; i++) {
                long vid = result.getReceiveInfoList()[i].getInfo().vid;
                if (rcv == false) {
                    if (vid == AccountManager.getVid()) {
                        rcv = true;
                    }
                }
            }
        }

        if (success && result != null && result.getInfo() != null && retCode == 0) {
            RedEnvelopeDetailActivity.startQueryDetailForResultWithConversation(
                    this,
                    257,
                    result,
                    senderId,
                    ticket,
                    rcv,
                    false,
                    ConversationEngine.getInstance().isGroupItem(conversationId),
                    new UserSceneType(conversationId),
                    conversationId);
            finish();
        } else if (retCode == -1900014) {
            RedEnvelopeDataHelper.showTicketValidDialog(mContext);
        } else if (retCode == -1900015
                && result != null
                && result.getInfo() != null
                && !StringUtils2.isBlankOrNull(StringUtils2.bytesToStringSafe(result.getInfo().errmsg))) {
            RedEnvelopeDataHelper.showOkDialog(mContext, StringUtils2.bytesToStringSafe(result.getInfo().errmsg));
        } else if (retCode == -1900005) {
            RedEnvelopeDataHelper.showOkDialog(mContext, AppUtils.getString(R.string.red_envelop_pay_error_wx_auth_not_valid_tips));
        } else if (retCode == -1900018) {
            // Both buttons only dismiss the dialog; the activity stays open.
            DialogUtil.showSimpleDialog(this,
                    AppUtils.getString(R.string.red_envelop_wx_account_banned_tips),
                    null, AppUtils.getString(R.string.common_sure), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    });
        } else if (retCode == -1900036 || retCode == -1900050) {
            DialogUtil.showSimpleDialog(this,
                    AppUtils.getString(R.string.red_envelop_wx_account_verified),
                    null, AppUtils.getString(R.string.common_sure), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    });

        } else {
            ToastUtil.showToastRes(R.string.red_envelope_get_detail_fail, 0);
        }
    }

    /**
     * The card animation stops on every outcome. On success a type 3 envelope is redrawn in place
     * with a sound. Other types open the detail screen and finish only when the current account
     * appears in the receive list; otherwise they show a toast and redraw in place. Error codes
     * map to the same dialogs as the query path, and unmatched failures are only logged.
     */
    @Override
    public void onResult(boolean success, int retCode, RedEnvelopesUnWrapHongBaoResult result) {
        Logger.d("RedEnvelopeCollectorActivity", "unwrapHongBaoDetail ", success, retCode);
        Logger.d("RedEnvelopeCollectorActivity", "unwrapHongBaoDetail ", result == null,
                result == null ? "" : (result.getReceiveInfoList() == null), result == null ? "" : (result.getInfo() == null));

        collectorView.stopAnimation();
        if (success && result != null && result.getInfo() != null && retCode == 0) {
            if (hongbaoType == 3) {
                fillFromUnwrapResult(result);
                soundPlayer.playCollectSound();
            } else {
                // Unlike fillFromUnwrapResult, this scan does not change hasReceived; it only
                // decides between opening the detail screen and redrawing in place.
                boolean rcv = false;
                if (result.getReceiveInfoList() != null) {
                    for (int i = 0; i < result.getReceiveInfoList().length; i++) {
                        long vid = result.getReceiveInfoList()[i].getInfo().vid;
                        if (rcv == false) {
                            if (vid == AccountManager.getVid()) {
                                rcv = true;
                            }
                        }
                    }
                }
                if (rcv) {
                    RedEnvelopeDetailActivity.startFromUnwrapResult(
                            this,
                            257,
                            result,
                            senderId,
                            ticket,
                            ConversationEngine.getInstance().isGroupItem(conversationId),
                            new UserSceneType(conversationId),
                            conversationId);
                    soundPlayer.playCollectSound();
                    finish();
                } else {
                    ToastUtil.showToastText("not rcv");
                    fillFromUnwrapResult(result);
                }
            }
        } else if (retCode == -1900014) {
            RedEnvelopeDataHelper.showTicketValidDialog(mContext);
        } else if (retCode == -1900015
                && result != null
                && result.getInfo() != null
                && !StringUtils2.isBlankOrNull(StringUtils2.bytesToStringSafe(result.getInfo().errmsg))) {
            RedEnvelopeDataHelper.showOkDialog(mContext, StringUtils2.bytesToStringSafe(result.getInfo().errmsg));
        } else if (retCode == -1900005) {
            RedEnvelopeDataHelper.showOkDialog(mContext, AppUtils.getString(R.string.red_envelop_pay_error_wx_auth_not_valid_tips));
        } else if (retCode == -1900018) {
            DialogUtil.showSimpleDialog(this,
                    AppUtils.getString(R.string.red_envelop_wx_account_banned_tips),
                    null, AppUtils.getString(R.string.common_sure), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    });
        } else if (retCode == -1900036 || retCode == -1900050) {
            DialogUtil.showSimpleDialog(this,
                    AppUtils.getString(R.string.red_envelop_wx_account_verified),
                    null, AppUtils.getString(R.string.common_sure), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    });

        } else {
            Logger.e("RedEnvelopeCollectorActivity", "unwrapHongBaoDetail", success, retCode);
        }
    }

    /**
     * Closes the collector when the detail screen started with request code 257 returns RESULT_OK;
     * other codes and results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.d("RedEnvelopeCollectorActivity", "onActivityResult", requestCode, resultCode, data);

        switch (requestCode) {
            case 257:
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    /**
     * Only root_view registers this listener here, so a tap outside the card closes the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root_view:
                finish();
                break;
        }
    }

    /**
     * Returns true only for root_view, consuming the long press so that no click follows it.
     */
    @Override
    public boolean onLongClick(View v) {
        boolean ret = false;

        switch (v.getId()) {
            case R.id.root_view:
                saveAndShareView(mInflater);
                ret = true;
                break;
        }
        return ret;
    }
}
