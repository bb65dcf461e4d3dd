/*
 * Tracks speech-to-text conversion of voice messages, keyed by message ID, on the main looper.
 * startTransform records a TransformInfo, asks ConversationService to translate, and schedules a
 * 300 ms poll (what 100). While any entry is in an in-progress state, the poll feeds the stored
 * message back through onMessageTransformStateChanged. That method swaps in a new entry and posts
 * a "voice_message_transform" event when the state or text changed. Handlers from createHandler
 * are tracked weakly so clearAllTransform can cancel their pending work too. The static helpers
 * stopTransform and translateVoiceText call the service directly and never touch the map.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

public class VoiceMessageTransformHelper implements Handler.Callback {

    public interface VoiceTransformCallback {
        void onResult(int errorCode, WwMessage.VoiceTransInfo info);
    }
    /**
     * Passed to every TranslateVoiceText request made by doTransformVoiceText.
     */
    public static boolean forceRequest = false;

    public static class TransformInfo {

        /**
         * State, voice id and text come from the extras' voiceTextInfo when present; otherwise
         * state stays 0 and the id and text stay null.
         */
        public TransformInfo(ConversationItem.ConversationID convID, Message msg) {
            mConvID = convID;
            mMessage = msg;
            if (msg != null && msg.requestInfo() != null && msg.getInfo().extras != null) {
                WwMessage.VoiceTransInfo voiceTextInfo = msg.getInfo().extras.voiceTextInfo;
                if (voiceTextInfo != null) {
                    state = voiceTextInfo.state;
                    mVoideId = voiceTextInfo.voiceid;
                    mResultText = StringUtils.bytesToNormalizedString(voiceTextInfo.transText);
                }
            }
        }
        private ConversationItem.ConversationID mConvID;
        private Message mMessage;
        public int state = 0; // 转换状态
        /**
         * Capped at 3 by onMessageTransformStateChanged, and left at 0 when nothing grew.
         */
        public int newLength; // 当前转换出来的文字跟上次的差异长度

        public byte[] getVoiceId() {
            // A null id comes back as an empty array.
            return AppUtils.nullToEmptyBytes(mVoideId);
        }

        private byte[] mVoideId;
        private String mResultText;

        public String getResultText() {
            return StringUtils.toStringSafe(mResultText);
        }

        public boolean isTransforming() {
            // Any state other than 0, 3 or 4 counts as in progress: state 1 gives true, state 3
            // gives false.
            return state != 0 && 4 != state && 3 != state;
        }

        @Override
        public String toString() {
            return StringUtils.toPipeString("mConvID", mConvID, "state", state,
                    "mNewLength", newLength, "mVoideId", mVoideId, "mResultText", mResultText);
        }
    }
    /**
     * The singleton is created when getInstance first touches this holder class, through ordinary
     * class initialization.
     */
    static class InstanceHolder{
        private static VoiceMessageTransformHelper instance = new VoiceMessageTransformHelper();
    }
    private HashMap<IMessageItemDefine.MessageID, TransformInfo> transformInfos;
    private Handler mHandler;
    private Collection<WeakReference<Handler>> weakHandlers;

    public static VoiceMessageTransformHelper getInstance() {
        return InstanceHolder.instance;
    }

    private VoiceMessageTransformHelper(){
        transformInfos = new HashMap<IMessageItemDefine.MessageID, TransformInfo>();
        weakHandlers = new HashSet<WeakReference<Handler>>();
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    public Handler createHandler(Handler.Callback callback) {
        // Held only weakly, so tracking does not keep the handler alive; clearAllTransform removes
        // its pending messages.
        Handler handler = new Handler(Looper.getMainLooper(), callback);
        weakHandlers.add(new WeakReference<Handler>(handler));
        return handler;
    }

    public static boolean checkNetwork(Context context) {
        boolean isConnected = NetworkUtil.isNetworkConnected();
        if (!isConnected) {
            // Offline, a confirm dialog is shown and false is returned; no request is made here.
            DialogUtil.showConfirmDialog(context, null,
                    AppUtils.getString(R.string.message_list_voice_transform_network_error),
                    AppUtils.getString(R.string.common_I_know), null);
        }

        return isConnected;
    }

    /**
     * 启动对指定messageId的语音消息的转换
     *
     */
    public void startTransform(final IMessageItemDefine.MessageID messageID, Message message) {
        if (messageID == null || message == null) {
            LogUtil.info("VoiceMessageTransformHelper", "startTransform messageID is null");
            return;
        }
        // Re-entry guard: an ID already tracked is ignored until it is cleared.
        if (getTransformInfo(messageID) != null) {
            LogUtil.info("VoiceMessageTransformHelper", "startTransform reentry messageID", messageID);
            return;
        }
        LogUtil.info("VoiceMessageTransformHelper", "startTransform messageID", messageID);
        TransformInfo newInfo = new TransformInfo(messageID.getConversationID(), message);
        // The entry goes in before the request, so the poll and state callbacks can find it.
        transformInfos.put(messageID, newInfo);
        doTransformVoiceText(message, null);
        // Schedules at most one pending poll, so repeated starts do not stack polling chains.
        if (!mHandler.hasMessages(100)) {
            mHandler.sendEmptyMessageDelayed(100, 300L);
        }
        // Event 100 is posted 200 ms later, separate from the state-change event 101.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.getInstance().postEvent("voice_message_transform", 100, 0, 0, messageID);
            }
        }, 200L);

    }

    /**
     * 清除所有语音消息的转换
     *
     */
    public void clearAllTransform() {
        LogUtil.info("VoiceMessageTransformHelper", "clearAllTransform");
        // Removing pending messages from the own handler stops the poll chain; tracked handlers
        // are emptied and forgotten.
        transformInfos.clear();
        for (WeakReference<Handler> handlerRef : weakHandlers) {
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
        weakHandlers.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 清除指定messageId的消息的转换
     *
     */
    public void clearTransform(IMessageItemDefine.MessageID messageID) {
        LogUtil.info("VoiceMessageTransformHelper", "clearTransform messageID", messageID);
        // Only the map entry goes; the poll keeps running while other entries are in progress.
        // Event 101 tells listeners the entry changed.
        transformInfos.remove(messageID);
        AppUtils.getInstance().postEvent("voice_message_transform", 101, 0, 0, messageID);
    }

    public TransformInfo getTransformInfo(IMessageItemDefine.MessageID messageID) {
        return transformInfos.get(messageID);
    }

    public void onMessageTransformStateChanged(ConversationItem.ConversationID convID, Message msg) {
        if (msg == null) {
            return;
        }
        // Rebuilds the map key from the message plus the given conversation so it matches the key
        // used in startTransform.
        IMessageItemDefine.MessageID messageID = new IMessageItemDefine.MessageID(IMessageItemDefine.MessageID.getMessageID(msg));
        messageID.setConversationID(convID);
        TransformInfo oldVal = getTransformInfo(messageID);
        // Messages that are not tracked are ignored.
        if (oldVal == null) {
            return;
        }

        LogUtil.info("VoiceMessageTransformHelper", "onMessageTransformStateChanged message", msg);
        TransformInfo newVal = new TransformInfo(messageID.getConversationID(), msg);

        // diffStart grows while prefixes of that length match, up to the shorter length. Old "abc"
        // and new "abcde" give diffStart 3 and newLength 2. Old "ab" and new "xbcd" break at 1,
        // giving 3.
        int diffStart = 1;
        while (diffStart < Math.min(newVal.getResultText().length(), oldVal.getResultText().length())) {
            String newStr = newVal.getResultText().substring(0, diffStart);
            String oldStr = oldVal.getResultText().substring(0, diffStart);
            if (!newStr.contentEquals(oldStr)) {
                break;
            }
            diffStart++;
        }

        // Taking the max carries the previous newLength forward, so identical text with an old
        // newLength of 2 still counts as changed. The value is capped at 3.
        int newLength = Math.max(newVal.getResultText().length() - diffStart, oldVal.newLength);
        if (newLength > 0) {
            newVal.newLength = Math.min(newLength, 3);
        }

        // 至少文字改变，或者状态变化了，都需要告诉UI
        if (newVal.state != 0 &&
                (oldVal.state != newVal.state || newLength > 0)) {
            LogUtil.info("VoiceMessageTransformHelper", "onMessageTransformStateChanged newTransformInfo", newVal);
            transformInfos.put(messageID, newVal);
            AppUtils.getInstance().postEvent("voice_message_transform", 101, 0, 0, messageID);
        }
    }

    /**
     * Not logged in or no message: error 1 is delivered through ThreadUtil after 10 ms rather than
     * inline. startTransform passes null, so its results are only logged.
     */
    private static void doTransformVoiceText(final Message message, final IPickMessageCallback callback) {
        LogUtil.info("VoiceMessageTransformHelper", "doTransformVoiceText message", message,
                "sForceRequest", forceRequest);
        if (!AccountManager.isLoggedIn() || message == null) {
            if (callback != null) {
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(1, null);
                    }
                }, 10L);
            }
            return;
        }
        ConversationService.getService().TranslateVoiceText(message, forceRequest, new IPickMessageCallback() {
            @Override
            public void onResult(int errorCode, Message msg) {
                LogUtil.info("VoiceMessageTransformHelper","doTransformVoiceText onResult errorCode", errorCode, "msg", msg);
                if (callback != null) {
                    callback.onResult(errorCode, msg);
                }
            }
        });
    }

    /**
     * Asks the service to collapse the text; the result is only logged and the map entry remains.
     */
    public static void stopTransform(final Message message) {
        if (message == null) {
            return;
        }
        LogUtil.info("VoiceMessageTransformHelper", "stopTransform", IMessageItemDefine.MessageID.getMessageID(message));
        ConversationService.getService().CollapseVoiceText(message, new IPickMessageCallback() {
            @Override
            public void onResult(int errorCode, Message msg) {
                LogUtil.info("VoiceMessageTransformHelper","stopTransform errorCode",
                        IMessageItemDefine.MessageID.getMessageID(msg));
            }
        });
    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        // The poll refreshes every in-progress entry and re-arms itself only while at least one
        // was found, so it stops once all entries reach state 0, 3 or 4.
        switch (msg.what) {
            case 100: {
                boolean isHasActive = false;
                for (TransformInfo info : transformInfos.values()) {
                    if (info.isTransforming()) {
                        isHasActive = true;
                        onMessageTransformStateChanged(info.mConvID, info.mMessage);
                    }
                }
                if (isHasActive && !mHandler.hasMessages(100)) {
                    mHandler.sendEmptyMessageDelayed(100, 300L);
                }
            } break;
        }
        // Returning false reports the message as not handled by this callback.
        return false;
    }

    public static void translateVoiceText(String sessionId, byte[] voiceid,
                                          long voiceTag, final VoiceTransformCallback callback) {
        ConversationService.getService().TranslateVoiceText(sessionId, voiceid, voiceTag, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errorCode, byte[] data) {
                if (callback != null) {
                    WwMessage.VoiceTransInfo info = null;
                    try {
                        // On a parse failure the callback still runs, with the original errorCode
                        // and an empty VoiceTransInfo.
                        info = WwMessage.VoiceTransInfo.parseFrom(data);
                    } catch (Exception e) {
                        Logger.error("VoiceMessageTransformHelper","TranslateVoiceText onResult",e);
                        info = new WwMessage.VoiceTransInfo();
                    }
                    callback.onResult(errorCode, info);
                }
            }
        });
    }
}
