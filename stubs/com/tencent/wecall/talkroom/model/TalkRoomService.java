package com.tencent.wecall.talkroom.model;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the talk room engine's service (its native engine is not rebuilt): no room can be
 * entered, so the service is never in a room and raises no events; entering reports
 * {@link ENTER_FAIL_REASONS#NOT_AVAILABLE}.
 */
public class TalkRoomService {

    /** The most members a room takes. */
    public static int maxMemberCount = 9;

    public enum ENTER_FAIL_REASONS {
        OK,
        NOT_AVAILABLE
    }

    /** The events the service raises; the stand-in raises none. */
    public enum ServiceEvent {
    }

    /** Told of the service's events. */
    public interface ServiceListener {
        void onServiceEvent(ServiceEvent type);
    }

    /** Told of the room's state. */
    public interface RoomStateListener {
    }

    /** Shows the talk room's floating control over the activity; there is no room to show. */
    public static void showTalkRoom(Activity activity, boolean pstnMode, View.OnClickListener pstnListener) {
    }

    public static void hideTalkRoom(Activity activity, boolean pstnMode, View.OnClickListener pstnListener) {
    }

    /** Tries to enter the room of the topic; false, as no room can be entered. */
    public boolean tryEnterRoom(String topic, int role, int memberCount, boolean fromNotify) {
        return false;
    }

    /** Whether the service is in this room; it is in none. */
    public boolean isCurrentRoom(String groupId, int roomId, long roomKey, boolean checkKey) {
        return false;
    }

    /** The current room's group, id and key: none. */
    public String getGroupId() {
        return "";
    }

    public int getRoomId() {
        return 0;
    }

    public long getRoomKey() {
        return 0;
    }
}
