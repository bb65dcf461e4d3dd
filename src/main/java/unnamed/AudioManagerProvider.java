package unnamed;

import com.tencent.wecall.talkroom.engine.TalkRoomEngine;

/**
 * Hands the talk room code the engine and the audio device it works with.
 */
public class AudioManagerProvider {
    /** The engine that holds the room: entering, leaving, switches and events. */
    public static TalkRoomEngine getTalkManager() {
        return TalkRoomEngine.getInstance();
    }

    public static TalkRoomEngine getTalkRoomService() {
        return TalkRoomEngine.getInstance();
    }

    /** The engine also keeps who listens to it, its set-up and the room the call is in. */
    public static TalkRoomEngine getListenerRegistry() {
        return TalkRoomEngine.getInstance();
    }

    public static TalkRoomEngine getEngineManager() {
        return TalkRoomEngine.getInstance();
    }

    public static TalkRoomEngine getReceiverManager() {
        return TalkRoomEngine.getInstance();
    }

    public static TalkRoomEngine getCallInfo() {
        return TalkRoomEngine.getInstance();
    }

    public static AudioManagerHelper getAudioManager() {
        return AudioManagerHelper.getInstance();
    }

    public static AudioManagerHelper getAudioInfo() {
        return AudioManagerHelper.getInstance();
    }
}
