/*
 * Runs the screen of a group phone call: the static open methods pack either the picked contacts
 * or a serialized room into intent extras, initData picks one of three start paths by which extra
 * is present, and initView draws the room chosen there. The activity registers as a room observer
 * on PstnCallManager in initData and unregisters in onDestroy. Observer callbacks and the
 * createRoom result redraw the grid and title from the shared room field. Every failure shows a
 * toast and finishes. onResume and onPause keep a shared flag in PstnActivityUtil saying whether
 * this screen is in front.
 */
package com.tencent.pb.pstn.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.util.Arrays;

import unnamed.LogUtil;
import unnamed.MultiPstnGridAdapter;
import unnamed.MultiPstnRoom;
import unnamed.PstnActivityUtil;
import unnamed.PstnCallManager;
import unnamed.RemoteContact;
import unnamed.RoomProtocol;
import unnamed.ToastUtil;

/**
 * 多人电话拨打界面: the members of a group phone call with their states. Opened with picked
 * contacts it creates the room, with a room from the call log it calls its members again, and
 * with an invite it enters the room; hanging up leaves it.
 */
public class MultiPstnOutCallActivity extends SuperActivity implements PstnCallManager.PstnRoomObserver, View.OnClickListener {
    /**
     * Intent extra keys. openWithHandle sets only the room extras and openFromContacts only the
     * contacts extra; initData checks contacts first, then the room bytes.
     */
    private static final String EXTRA_ROOM_INFO = "extra_room_info";
    private static final String EXTRA_IS_INVITE = "extra_is_invite";
    private static final String EXTRA_FROM = "extra_from";
    private static final String EXTRA_SCENE = "extra_scene";
    private static final String EXTRA_CONTACTS = "extra_contacts";

    private TextView titleView;
    private MultiPstnGridAdapter adapter;
    private MultiPstnRoom room;
    private UserSceneType sceneType;

    /**
     * The protobuf room travels as a byte array made by MessageNano.toByteArray. A null roomInfo
     * stores a null extra, so initData falls through to the active room.
     */
    public static void openWithRoomInfo(Context context, RoomProtocol.RoomMembers roomInfo, boolean isInvite, int from, UserSceneType sceneType) {
        openWithHandle(context, roomInfo == null ? null : MessageNano.toByteArray(roomInfo), isInvite, from, sceneType);
    }

    public static void openWithHandle(Context context, byte[] roomInfo, boolean isInvite, int from, UserSceneType sceneType) {
        Intent intent = new Intent(context, MultiPstnOutCallActivity.class);
        intent.putExtra(EXTRA_ROOM_INFO, roomInfo);
        intent.putExtra(EXTRA_IS_INVITE, isInvite);
        start(context, intent, from, sceneType);
    }

    public static void openFromContacts(Context context, ContactItem[] contacts, int from, UserSceneType sceneType) {
        Intent intent = new Intent(context, MultiPstnOutCallActivity.class);
        intent.putExtra(EXTRA_CONTACTS, contacts);
        start(context, intent, from, sceneType);
    }

    private static void start(Context context, Intent intent, int from, UserSceneType sceneType) {
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_SCENE, sceneType);
        // Starting an activity from a context that is not an Activity (a service or the
        // application) needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.multi_pstn_out_call_layout);
        return findViewById(android.R.id.content);
    }

    @Override
    public void bindView() {
        super.bindView();
        titleView = (TextView) findViewById(R.id.multi_pstn_title);
        adapter = new MultiPstnGridAdapter(this);
        ((GridView) findViewById(R.id.multi_pstn_grid)).setAdapter(adapter);
        findViewById(R.id.multi_pstn_hangup).setOnClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Intent intent = getIntent();
        // The scene falls back to a default when the caller passed none. It must be set before
        // addRoomObserver and before roomFromContacts or roomFromInfo, which pass it into the room
        // and its contacts.
        sceneType = (UserSceneType) intent.getSerializableExtra(EXTRA_SCENE);
        if (sceneType == null) {
            sceneType = new UserSceneType(11, 0L);
        }
        // Registered before any room request, so callbacks triggered by createRoom or enterRoom
        // reach this activity.
        PstnCallManager.getInstance().addRoomObserver(this, sceneType);
        Parcelable[] contacts = intent.getParcelableArrayExtra(EXTRA_CONTACTS);
        byte[] roomInfo = intent.getByteArrayExtra(EXTRA_ROOM_INFO);
        // Contacts win if both extras are present. An invite enters the existing room; a room
        // without the invite flag is created again with the same members.
        if (contacts != null) {
            room = roomFromContacts(contacts);
            createRoom();
        } else if (roomInfo != null) {
            room = roomFromInfo(roomInfo);
            if (intent.getBooleanExtra(EXTRA_IS_INVITE, false)) {
                PstnCallManager.getInstance().enterRoom(room);
            } else {
                createRoom();
            }
        } else {
            // Brought to front: the call that runs.
            room = PstnCallManager.getInstance().getActiveRoom();
        }
        LogUtil.d("pstn", "MultiPstnOutCallActivity from: ", intent.getIntExtra(EXTRA_FROM, 0), " room: ", room);
    }

    @Override
    public void initView() {
        super.initView();
        showRoom(room);
    }

    /**
     * Each picked contact fills one slot of every array: its remote id goes into both vids and
     * ids, and its mobile phone into phones ("" without a user). Areas stay "" and types stay 0.
     * For example, three contacts give five arrays of length 3.
     */
    private MultiPstnRoom roomFromContacts(Parcelable[] contacts) {
        int count = contacts.length;
        long[] types = new long[count];
        long[] vids = new long[count];
        String[] phones = new String[count];
        String[] areas = new String[count];
        long[] ids = new long[count];
        for (int i = 0; i < count; i++) {
            User user = ((ContactItem) contacts[i]).getUser();
            vids[i] = user == null ? 0L : user.getRemoteId();
            ids[i] = vids[i];
            phones[i] = user == null ? "" : user.getMobilePhone();
            areas[i] = "";
        }
        return new MultiPstnRoom(types, vids, areas, phones, ids, sceneType);
    }

    /**
     * Any parse or construction exception is logged and yields null. createRoom then reports that
     * as a failure, and showRoom ignores it.
     */
    private MultiPstnRoom roomFromInfo(byte[] data) {
        try {
            RoomProtocol.RoomMembers info = RoomProtocol.RoomMembers.parseFrom(data);
            MultiPstnRoom result = new MultiPstnRoom(info.groupId, info.memberCount, info.roomkey, info.members);
            for (RoomProtocol.MemberInfo member : info.members) {
                result.addMember(new RemoteContact(member, sceneType));
            }
            return result;
        } catch (Exception e) {
            LogUtil.w("pstn", "roomFromInfo ", e);
            return null;
        }
    }

    private void createRoom() {
        // A null room or one with no members fails at once, without a request to the manager.
        if (room == null || room.getMembers().isEmpty()) {
            onRoomFailed();
            return;
        }
        boolean sent = PstnCallManager.getInstance().createRoom(room.getMemberArray(), new PstnCallManager.PstnRoomCallback() {
            @Override
            public void onRoomResult(String[] failedPhones, int errorCode) {
                LogUtil.w("pstn", "createRoom result: ", errorCode, Arrays.toString(failedPhones));
                // A nonzero error code ends the screen. On success, members whose phones failed
                // are dropped before the redraw, so the title counts only those being called.
                if (errorCode != 0) {
                    onRoomFailed();
                } else if (room != null) {
                    room.removeMembersByPhone(Arrays.asList(failedPhones));
                    showRoom(room);
                }
            }
        });
        // createRoom returns false when the request could not be sent; that is treated like a
        // failed result.
        if (!sent) {
            onRoomFailed();
        }
    }

    /**
     * The common failure exit. finish leads to onDestroy, which removes the observer.
     */
    private void onRoomFailed() {
        ToastUtil.showRes(R.string.multi_pstn_failed, 0);
        finish();
    }

    /**
     * A null room, from a parse failure or no active call, leaves the grid and title as they were.
     * The title gets the member count formatted into it.
     */
    private void showRoom(MultiPstnRoom shown) {
        if (shown == null) {
            return;
        }
        adapter.updateRoom(shown);
        titleView.setText(getString(R.string.multi_pstn_in_call, shown.getMembers().size()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.multi_pstn_hangup) {
            // Only this button calls exitRoom. The failure paths finish without leaving the room.
            PstnCallManager.getInstance().exitRoom("hangup");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True only between onResume and onPause, that is, while the screen is in front.
        PstnActivityUtil.multiPstnOutCallShowing = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        PstnActivityUtil.multiPstnOutCallShowing = false;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the activity is torn down, so no room callback reaches it
        // afterwards.
        PstnCallManager.getInstance().removeRoomObserver(this);
        super.onDestroy();
    }

    @Override
    public void onPstnError(int errorCode, RoomProtocol.RawPayload payload) {
        LogUtil.w("pstn", "onPstnError ", errorCode);
        // Any PSTN error, whatever its code, ends the screen.
        onRoomFailed();
    }

    @Override
    public void onTalkingMembers(RemoteContact[] members) {
        // Talking members go straight to the adapter; the room field and the title are untouched.
        adapter.addMembers(Arrays.asList(members));
    }

    @Override
    public void onEnterRoomSucc() {
        showRoom(room);
    }

    @Override
    public void onAddMemberSucc() {
        showRoom(room);
    }

    @Override
    public void onCreateRoomSucc() {
        showRoom(room);
    }

    @Override
    public void onMemberStateChange(MultiPstnRoom changed) {
        // Keeping the manager's latest room means later redraws, from the success callbacks and
        // the createRoom result, show current member states.
        room = changed;
        showRoom(changed);
    }

    @Override
    public void onCallStateChanged2(int state) {
        // Only logged; the screen does not change.
        LogUtil.d("pstn", "onCallStateChanged2 ", state);
    }
}
