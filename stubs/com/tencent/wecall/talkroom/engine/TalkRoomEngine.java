package com.tencent.wecall.talkroom.engine;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tencent.pb.pblib.network.TalkRoomServer;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowPvMergeService;
import com.tencent.wecall.talkroom.model.TalkRoomService;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AccountManager;
import unnamed.AudioManagerHelper;
import unnamed.GroupMessages;
import unnamed.InviteCallBack;
import unnamed.RoomMember;
import unnamed.TalkRoom;
import unnamed.TalkRoomEvents;
import unnamed.TalkRoomParams;

/**
 * Stand-in for the talk room engine (its native engine and its server are not rebuilt), as the
 * service the app reaches it through. It keeps in memory the one room it is in: the group, id
 * and key it was handed, the members the app put in it (each in the talk has its place as its id)
 * and the switches (mute, speaker, hold,
 * video, state flags), and raises the room events the app listens for on the main thread, as
 * the engine would once the server answers. No voice or video is carried.
 */
public class TalkRoomEngine extends TalkRoomService {

    /** getState: no room, entering one, in one, the talk has finished. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_ENTERING = 1;
    public static final int STATE_IN_ROOM = 2;
    public static final int STATE_FINISHED = 3;

    /** Counts the statistics codes the talk reports, one count per code. */
    public static class StatReporter {
        private final Map<Integer, Integer> counts = new HashMap<>();

        public synchronized void report(int code) {
            Integer count = counts.get(code);
            counts.put(code, count == null ? 1 : count + 1);
        }
    }

    private static TalkRoomEngine instance;

    public final StatReporter statReporter = new StatReporter();
    /** The last error of the room; 0 when none. */
    public int ErrorCode = 0;
    /** Set while the own voice is being sent. */
    public boolean talkingFlag = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> listeners = new ArrayList<>();
    private ServiceListener serviceListener;
    private boolean initialized;
    private boolean receiversRegistered;
    private TalkRoom room;
    private TalkRoomParams params;
    private String groupId = "";
    private int roomId;
    private long roomKey;
    private int state = STATE_IDLE;
    private int stateFlags;
    private int exitReason;
    private boolean mute;
    private boolean speakerOn;
    private boolean holdState;
    private boolean videoMute = true;
    private boolean talkReady;

    public static synchronized TalkRoomEngine getInstance() {
        if (instance == null) {
            instance = new TalkRoomEngine();
        }
        return instance;
    }

    public void init() {
        initialized = true;
    }

    public void release() {
        leave(0, false);
        initialized = false;
    }

    public void register() {
        receiversRegistered = true;
    }

    public void unregister() {
        receiversRegistered = false;
    }

    public synchronized void addListener(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void setServiceListener(ServiceListener listener) {
        serviceListener = listener;
    }

    /**
     * Creates the room of the group with the members invited; null while another room runs and
     * the creation is not forced.
     */
    public TalkRoom createTalkRoom(Activity activity, List<Integer> uuids, int mode, int flags, String groupId, long roomKey, TalkRoomParams params, boolean force) {
        if (!initialized || groupId == null || (isWorking() && !force && !groupId.equals(this.groupId))) {
            return null;
        }
        final TalkRoom newRoom = open(groupId, uuids == null || uuids.isEmpty() ? 0 : uuids.get(0), roomKey);
        this.params = params;
        newRoom.addMember(self(params == null ? null : params.extraInfo));
        if (params != null) {
            for (long vid : params.vids) {
                RoomMember member = new RoomMember();
                member.clientId = String.valueOf(vid);
                member.status = 1;
                newRoom.addMember(member);
            }
        }
        final String id = groupId;
        post(new Event() {
            @Override
            void fire(TalkRoomEvents.TalkRoomListener l) {
                l.onCreateRoom(id, true);
                l.onInitSeccess();
                l.onMemberChange(id, newRoom, false);
            }
        });
        return newRoom;
    }

    public TalkRoomService.ENTER_FAIL_REASONS enterPvMergeTalk(Activity activity, String groupId, int memSeq, boolean force, GroupMessages.ExtraInfo extraInfo, boolean enterMute) {
        this.mute = enterMute;
        return enter(groupId, extraInfo);
    }

    public TalkRoomService.ENTER_FAIL_REASONS enterSingleTalk(Activity activity, String groupId, int memSeq) {
        return enter(groupId, null);
    }

    private TalkRoomService.ENTER_FAIL_REASONS enter(final String groupId, GroupMessages.ExtraInfo extraInfo) {
        if (!initialized || groupId == null || groupId.length() == 0) {
            return ENTER_FAIL_REASONS.NOT_AVAILABLE;
        }
        final TalkRoom current = groupId.equals(this.groupId) && room != null ? room : open(groupId, roomId, roomKey);
        if (current.getMembers().isEmpty()) {
            // the room of a call the server rang the app for: its other members, the caller in
            // the talk with the camera on in a video call
            boolean video = TalkRoomServer.get().isVideoCall(groupId);
            for (GroupMessages.ExtraInfo card : TalkRoomServer.get().callMembers(groupId)) {
                if (card.vid != AccountManager.getVid()) {
                    RoomMember member = new RoomMember();
                    member.clientId = String.valueOf(card.vid);
                    member.status = current.getMembers().isEmpty() ? 10 : 1;
                    member.memberId = member.status == 10 ? 0 : -1;
                    member.videoOn = video && member.status == 10;
                    member.setExtraInfo(card);
                    current.addMember(member);
                }
            }
        }
        RoomMember self = self(extraInfo);
        self.status = 10;
        self.memberId = current.getMembers().size();
        current.addMember(self);
        // a member already in the talk (the caller of an answered call) talks with the own one at
        // once: the talk is connected (onNotify), as when a callee picks up
        boolean talking = false;
        for (RoomMember member : current.getMembers()) {
            talking |= member != self && member.status == 10;
        }
        final boolean connected = talking;
        post(new Event() {
            @Override
            void fire(TalkRoomEvents.TalkRoomListener l) {
                l.onEnterRoom(groupId, true);
                l.onInitSeccess();
                l.onMemberChange(groupId, current, false);
                if (connected) {
                    l.onNotify();
                }
            }
        });
        return ENTER_FAIL_REASONS.OK;
    }

    /** Tries to take the room of the topic for an invitation; false while another room runs. */
    @Override
    public boolean tryEnterRoom(String topic, int role, int memberCount, boolean fromNotify) {
        if (isWorking() && !topic.equals(groupId)) {
            return false;
        }
        groupId = topic;
        state = STATE_ENTERING;
        return true;
    }

    /**
     * The invitation's room is checked: the members the engine knows of it are handed back; for a
     * room it is not in, the members the server holds for the call (the caller first, in the talk;
     * the others ring), else the own member alone. While no room runs, it is the room an answer
     * enters.
     */
    public boolean checkInvite(boolean sdkWorking, GroupMessages.RoomInfo roomInfo, final InviteCallBack callback) {
        if (roomInfo == null || callback == null) {
            return false;
        }
        final List<RoomMember> members = new ArrayList<>();
        if (room != null && room.groupId.equals(roomInfo.roomName)) {
            members.addAll(room.getMembers());
        } else {
            for (GroupMessages.ExtraInfo card : TalkRoomServer.get().callMembers(roomInfo.roomName)) {
                RoomMember member = new RoomMember();
                member.clientId = String.valueOf(card.vid);
                member.status = members.isEmpty() ? 10 : 1;
                member.setExtraInfo(card);
                members.add(member);
            }
            if (members.isEmpty()) {
                members.add(self(null));
            }
        }
        if (!isWorking()) {
            // the invitation's room is the one entered when the call is answered
            groupId = roomInfo.roomName;
            roomId = roomInfo.role;
            roomKey = roomInfo.roomkey;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCheckInviteResult(members);
            }
        });
        return true;
    }

    @Override
    public boolean isCurrentRoom(String groupId, int roomId, long roomKey, boolean checkKey) {
        return isWorking() && this.groupId.equals(groupId) && this.roomId == roomId && (!checkKey || this.roomKey == roomKey);
    }

    public boolean isRoomReady(String groupId, int roomId, long roomKey, int errCode) {
        return state == STATE_IN_ROOM && this.groupId.equals(groupId) && this.roomId == roomId && this.roomKey == roomKey;
    }

    public void exitGroup(String groupId, int reason, int status) {
        if (groupId != null && groupId.equals(this.groupId)) {
            leave(reason, true);
        }
    }

    public void exitTalk(String groupId, int roomId, long roomKey, boolean byUser, int exitInfo, boolean notify, boolean keepRoom) {
        exitGroup(groupId, exitInfo, 0);
    }

    public void finishTalk(String groupId, int roomId, long roomKey, int code, boolean byUser, TalkRoomParams params) {
        exitGroup(groupId, code, 0);
        state = STATE_FINISHED;
    }

    /**
     * A member that rings in the room picks up, as the server tells it: the member is in the talk
     * (status 10), and with the own member the talk is connected (onNotify). False when no such
     * member rings in the current room.
     */
    public boolean answer(long vid) {
        final TalkRoom current = room;
        RoomMember callee = null;
        for (RoomMember member : current == null ? new ArrayList<RoomMember>() : current.getMembers()) {
            if (String.valueOf(vid).equals(member.clientId) && member.status == 1) {
                callee = member;
            }
        }
        if (callee == null) {
            return false;
        }
        callee.status = 10;
        callee.joinTime = (int) (System.currentTimeMillis() / 1000);
        for (RoomMember member : current.getMembers()) {
            if (String.valueOf(AccountManager.getVid()).equals(member.clientId)) {
                member.status = 10;
            }
            // a member in the talk has its id in the room: its place there
            if (member.status == 10) {
                member.memberId = current.getMembers().indexOf(member);
            }
        }
        post(new Event() {
            @Override
            void fire(TalkRoomEvents.TalkRoomListener l) {
                l.onMemberChange(current.groupId, current, false);
                l.onNotify();
            }
        });
        return true;
    }

    /** A member that rings in the room declines, as the server tells it: the member left it, rejecting (status 20, reason 1). False when no such member rings in the current room. */
    public boolean decline(long vid) {
        final TalkRoom current = room;
        for (RoomMember member : current == null ? new ArrayList<RoomMember>() : current.getMembers()) {
            if (String.valueOf(vid).equals(member.clientId) && member.status == 1) {
                member.status = 20;
                member.reason = 1;
                post(new Event() {
                    @Override
                    void fire(TalkRoomEvents.TalkRoomListener l) {
                        l.onMemberChange(current.groupId, current, false);
                    }
                });
                return true;
            }
        }
        return false;
    }

    public void leaveMultiTalk() {
        talkingFlag = false;
        talkReady = false;
    }

    public int getExitInfo() {
        return exitReason;
    }

    public TalkRoomParams getCurrentParams() {
        return params;
    }

    public TalkRoom getRoom() {
        return room;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public int getRoomId() {
        return roomId;
    }

    @Override
    public long getRoomKey() {
        return roomKey;
    }

    public int getState() {
        return state;
    }

    public boolean isWorking() {
        return state == STATE_ENTERING || state == STATE_IN_ROOM;
    }

    /** State bits the app sets: 3 speaker mode, 5 carried over the phone network. */
    public void setStateFlag(int bit, boolean on) {
        stateFlags = on ? stateFlags | (1 << bit) : stateFlags & ~(1 << bit);
    }

    public boolean isPstn() {
        return (stateFlags & (1 << 5)) != 0;
    }

    public boolean isTalkReady() {
        return talkReady;
    }

    public void setTalkReady(boolean ready) {
        talkReady = ready;
        talkingFlag = ready && !mute && !holdState;
    }

    public void setMute(final boolean mute) {
        this.mute = mute;
        talkingFlag = talkReady && !mute && !holdState;
        post(new Event() {
            @Override
            void fire(TalkRoomEvents.TalkRoomListener l) {
                l.onMuteStateChange(mute);
            }
        });
    }

    public boolean isMute() {
        return mute;
    }

    public void setSpeakerOn(final boolean on) {
        speakerOn = on;
        AudioManagerHelper.getInstance().doShiftSpeaker(on, true, true);
        post(new Event() {
            @Override
            void fire(TalkRoomEvents.TalkRoomListener l) {
                l.onSpeakerStateChange(on);
            }
        });
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public boolean isRecording() {
        return isWorking() && talkReady && !mute && !holdState;
    }

    public void setHoldState(boolean hold) {
        holdState = hold;
        talkingFlag = talkReady && !mute && !hold;
    }

    public void resumeTalk() {
        setHoldState(false);
    }

    public void adjustVolume(boolean up, int flags) {
        int stream = AudioManagerHelper.getInstance().getAudioStreamType();
        if (up) {
            AudioManagerHelper.getInstance().raiseVolume(stream, flags);
        } else {
            AudioManagerHelper.getInstance().lowerVolume(stream, flags);
        }
    }

    /**
     * The room an invitation names: its id and key, then its group, as the server hands them on.
     */
    public byte[] getInviteData() {
        byte[] group = groupId.getBytes();
        return ByteBuffer.allocate(12 + group.length).putInt(roomId).putLong(roomKey).put(group).array();
    }

    public void setVideoMute(boolean mute) {
        videoMute = mute;
    }

    public boolean isVideoMute() {
        return videoMute;
    }

    public void setVideoState(boolean mask, boolean on) {
        if (mask) {
            videoMute = !on;
        }
    }

    /** Frames go out only from a room with the camera on; the length sent is returned. */
    public int SendVideo(int length, byte[] buffer, int frameType, int width, int height, int streamCount) {
        return isWorking() && !videoMute && buffer != null ? Math.min(length, buffer.length) : 0;
    }

    private TalkRoom open(String groupId, int roomId, long roomKey) {
        this.groupId = groupId;
        this.roomId = roomId;
        this.roomKey = roomKey;
        this.room = new TalkRoom(groupId, roomId, roomKey);
        this.state = STATE_IN_ROOM;
        this.exitReason = 0;
        return room;
    }

    private void leave(int reason, boolean notify) {
        final String left = groupId;
        boolean wasWorking = isWorking();
        exitReason = reason;
        // a group's call: the one the app created, or one the server rang it for (the cards' group)
        List<GroupMessages.ExtraInfo> cards = TalkRoomServer.get().callMembers(left);
        GroupMessages.ExtraInfo card = params != null && params.extraInfo != null ? params.extraInfo
                : cards.isEmpty() ? null : cards.get(0);
        boolean group = card != null && card.convtype == 1;
        // a group call the server rang for ends once the user left and no two others talk
        int talking = 0;
        for (RoomMember member : room == null ? new ArrayList<RoomMember>() : room.getMembers()) {
            talking += member.status == 10 && !String.valueOf(AccountManager.getVid()).equals(member.clientId) ? 1 : 0;
        }
        boolean ends = !group || cards.isEmpty() || talking < 2;
        if (room != null && ends && (group || room.getMembers().size() == 2)) {
            recordCall(room.getMembers(), group ? card.convid : 0);
        }
        if (room != null && ends && group && !cards.isEmpty()) {
            ShadowPvMergeService.endCall(left);
        }
        room = null;
        params = null;
        groupId = "";
        roomId = 0;
        roomKey = 0;
        state = STATE_IDLE;
        stateFlags = 0;
        talkReady = false;
        talkingFlag = false;
        holdState = false;
        mute = false;
        videoMute = true;
        if (notify && wasWorking) {
            post(new Event() {
                @Override
                void fire(TalkRoomEvents.TalkRoomListener l) {
                    l.onExitRoom(left, true);
                }
            });
        }
    }

    /**
     * The server records a call in its chat, from the caller (the room's first member): how long
     * the caller talked with the others (from the first who picked up), or that it was canceled; a
     * video call when a camera was on. A group's call goes to the group's chat, a call between two
     * to their single chat.
     */
    private static void recordCall(List<RoomMember> members, long groupRemoteId) {
        RoomMember caller = members.get(0);
        int answered = Integer.MAX_VALUE;
        boolean video = false;
        for (RoomMember member : members) {
            video |= member.videoOn;
            if (member != caller && member.status == 10) {
                answered = Math.min(answered, member.joinTime);
            }
        }
        int seconds = (int) (System.currentTimeMillis() / 1000) - Math.max(caller.joinTime, answered);
        String wording = caller.status == 10 && answered != Integer.MAX_VALUE
                ? String.format(Locale.ROOT, "Call duration %02d:%02d", seconds / 60, seconds % 60) : "Canceled";
        if (groupRemoteId != 0) {
            NativeCore.get().recordGroupCall(groupRemoteId, Long.parseLong(caller.clientId), video ? 3 : 4, wording);
            return;
        }
        RoomMember other = String.valueOf(AccountManager.getVid()).equals(caller.clientId) ? members.get(1) : caller;
        NativeCore.get().recordCall(Long.parseLong(caller.clientId), Long.parseLong(other.clientId), video ? 1 : 0, wording);
    }

    private RoomMember self(GroupMessages.ExtraInfo extraInfo) {
        RoomMember self = new RoomMember();
        self.clientId = String.valueOf(AccountManager.getVid());
        self.status = 1;
        self.joinTime = (int) (System.currentTimeMillis() / 1000);
        self.setExtraInfo(extraInfo);
        return self;
    }

    private abstract static class Event {
        abstract void fire(TalkRoomEvents.TalkRoomListener listener);
    }

    /** Events reach the listeners later on the main thread, as the engine's answers would. */
    private void post(final Event event) {
        final List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(listeners);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Object target : targets) {
                    if (target instanceof TalkRoomEvents.TalkRoomListener) {
                        event.fire((TalkRoomEvents.TalkRoomListener) target);
                    }
                }
            }
        });
    }
}
