package com.tencent.wework.multitalk.data;

import java.util.EnumSet;

/**
 * The events a call hands to its screens and view models: STATE_* report a change of the call,
 * ACTION_* a switch the user or the engine made.
 */
public enum VoipEvent {
    STATE_RING,
    STATE_ENTER_ROOM,
    STATE_EXIT_ROOM,
    STATE_TALK_READY,
    STATE_ANSWER_CALL_CONNECTINT,
    STATE_MEMBER_CHANGE,
    STATE_MEMBER_TALK_CHANGE,
    STATE_VIDEO_FRAME_READY,
    STATE_DEVICE_ERR,
    STATE_NETWORK_CHANGE,
    STATE_PHONE_CALL_CHANGE,
    STATE_REMOTE_PHONE_CALL_CHANGE,
    STATE_ON_PRE_ENGINE_CLOSED,
    STATE_NOTIFY_FOR_CONV,
    STATE_SCENE_CHANGE_SHARE_DOC,
    STATE_SCENE_CHANGE_SHARE_PAINT_PAD,
    ACTION_LOCAL_VIDEO_SWITCH,
    ACTION_LOCAL_CAMERA_CHANGE,
    ACTION_MIC_SWITCH,
    ACTION_SPEAKER_SWITCH,
    ACTION_SWITCH_AUDIO,
    ACTION_SWITCH_AUDIO_TIPS,
    ACTION_NETWORK_POOR_TIPS;

    /** Events that change which screen of the call is shown. */
    public static final EnumSet<VoipEvent> STATE_SCENE_CHANGE_SET = EnumSet.of(STATE_SCENE_CHANGE_SHARE_DOC, STATE_SCENE_CHANGE_SHARE_PAINT_PAD);
    /** Events that change the room: who is in it and what state it is in. */
    public static final EnumSet<VoipEvent> STATE_ROOM_SET = EnumSet.of(STATE_RING, STATE_ENTER_ROOM, STATE_EXIT_ROOM, STATE_TALK_READY, STATE_ANSWER_CALL_CONNECTINT, STATE_MEMBER_CHANGE, STATE_PHONE_CALL_CHANGE, STATE_REMOTE_PHONE_CALL_CHANGE);
    /** Room events plus the change of who is talking. */
    public static final EnumSet<VoipEvent> STATE_ROOM_MEMBER_TALK_SET = EnumSet.of(STATE_ENTER_ROOM, STATE_EXIT_ROOM, STATE_TALK_READY, STATE_MEMBER_CHANGE, STATE_MEMBER_TALK_CHANGE, ACTION_LOCAL_VIDEO_SWITCH);
    /** Events that change the video a member shows. */
    public static final EnumSet<VoipEvent> STATE_ROOM_VIDEO_SET = EnumSet.of(STATE_MEMBER_CHANGE, STATE_VIDEO_FRAME_READY, ACTION_LOCAL_VIDEO_SWITCH, ACTION_LOCAL_CAMERA_CHANGE, STATE_ON_PRE_ENGINE_CLOSED);
}
