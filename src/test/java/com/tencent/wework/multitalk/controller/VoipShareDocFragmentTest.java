package com.tencent.wework.multitalk.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.collectionfile.controller.MyFavoriteActivity;
import com.tencent.pb.pblib.network.TalkRoomServer;
import com.tencent.wecall.talkroom.engine.TalkRoomEngine;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowPvMergeService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import unnamed.DiskCacheUtil;
import unnamed.GroupMessages;
import unnamed.LocalLoginEngine;
import unnamed.RoomMember;

/** Sharing a document in a call: picked from favourites, sent to the room and its page shown in the call. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoipShareDocFragmentTest {

    private static Object fragment(VoipCallActivity screen) {
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    private static Intent next(String className) {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && (started.getComponent() == null || !className.equals(started.getComponent().getClassName())));
        return started;
    }

    /** A document kept in favourites, its file fetched before into the download cache. */
    private static void favorite(String name, String fileId, byte[] content) throws Exception {
        Files.write(new File(FileUtil.getCacheDirPath("cdn_image") + DiskCacheUtil.getCacheKey(fileId)).toPath(), content);
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.fileName = name.getBytes(StandardCharsets.UTF_8);
        file.size = content.length;
        file.fileId = fileId.getBytes(StandardCharsets.UTF_8);
        WwMessage.Message message = new WwMessage.Message();
        message.contentType = 8;
        message.content = MessageNano.toByteArray(file);
        message.sender = 1;
        message.sendTime = 1700000000;
        WwCollection.WWCollectionData data = new WwCollection.WWCollectionData();
        data.contentType = WwCollection.kCollectionContentType_File;
        data.time = message.sendTime;
        data.filterType = 1;
        data.content = MessageNano.toByteArray(message);
        WwCollection.WWCollectionItemExtraParam extra = new WwCollection.WWCollectionItemExtraParam();
        extra.size = content.length;
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCollectionProtocol()
                .InsertFavoriteCollection(data, extra);
    }

    private long colleague;
    private ActivityController<VoipCallActivity> call;

    /** On the launcher's main screen, a colleague's call rings; the user answers it. */
    private VoipCallActivity inACall() {
        SignedIn.logIn();
        LocalLoginEngine.setDomainWithCallback("gov.wuhan.local", 443, "", 0, (server, local, error, info) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        colleague = NativeCore.get().addUser("Han Meimei", "13900000002", NativeCore.get().addDepartment("Sales", 0));
        MeTab.launch();
        assertTrue(ShadowPvMergeService.ring(colleague));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        call = Robolectric.buildActivity(VoipCallActivity.class, next(VoipCallActivity.class.getName())).setup();
        VoipCallActivity screen = call.get();
        shadowOf(Looper.getMainLooper()).idle();
        MeTab.press(screen.findViewById(R.id.voip_answer));
        if (!(fragment(screen) instanceof VoipOnCallFragment)) {
            // not on Wi-Fi: the video call's data use is confirmed, the first time the app asks
            MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        }
        assertTrue(fragment(screen) instanceof VoipOnCallFragment);
        return screen;
    }

    /** A finger's tap on the view, which the user sees, at its centre, as the window hands it on. */
    private static void touch(VoipCallActivity screen, View view) {
        assertTrue(MeTab.seen(view));
        // the screen's frames come as time passes, a frame at a time, while the user acts
        ShadowChoreographer.setPaused(true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = screen.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Hangs up, so that the next test's call can start. */
    private static void hangUp(VoipCallActivity screen) {
        MeTab.press(((Fragment) fragment(screen)).getView().findViewById(R.id.voip_end));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void documentPickedInACallIsSharedWithTheRoomAndShown() throws Exception {
        VoipCallActivity screen = inACall();
        favorite("plan.pdf", "fileid0001", "%PDF-1.4 plan".getBytes(StandardCharsets.UTF_8));

        // in a one-to-one call the share button opens the favourites to pick from
        MeTab.press(((Fragment) fragment(screen)).getView().findViewById(R.id.voip_share_doc));
        MyFavoriteActivity favorites = Robolectric.buildActivity(MyFavoriteActivity.class, next(MyFavoriteActivity.class.getName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = favorites.findViewById(R.id.myfile_list);
        MeTab.tap(rows, rows.getHeaderViewsCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the document is fetched and its page loaded in the background: wait (bounded) until it shows
        for (int i = 0; i < 3000 && !(fragment(screen) instanceof VoipShareDocFragment
                && ((Fragment) fragment(screen)).getView().findViewById(R.id.voip_share_doc_page).isShown()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // a page shown late still hides its controls a second after it showed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // the call shows the shared document's page, and the room has the share for the others
        assertTrue(fragment(screen) instanceof VoipShareDocFragment);
        View shared = ((Fragment) fragment(screen)).getView();
        assertEquals(1, ((ViewPager) shared.findViewById(R.id.voip_share_doc_pager)).getAdapter().getCount());
        assertEquals(View.GONE, shared.findViewById(R.id.voip_share_doc_loading).getVisibility());
        View page = shared.findViewById(R.id.voip_share_doc_page);
        assertTrue(MeTab.seen(page));
        GroupMessages.ChatMessage sent = TalkRoomServer.get().roomMessages().get(0);
        assertEquals(31, sent.msgType);
        // the message goes with the time it was sent, and no read flag
        long now = System.currentTimeMillis();
        assertTrue(sent.createTime > now - 600000 && sent.createTime <= now);
        assertEquals(0, sent.readFlag);
        GroupMessages.DetailInfo start = GroupMessages.DetailInfo.parseFrom(sent.msgData);
        assertEquals("plan.pdf", start.topic);
        assertEquals(TalkRoomEngine.getInstance().getGroupId(), start.group.groupId);

        // the controls hid after a second; a tap on the page brings them back, and Exit ends the
        // share for the room: the call comes back
        touch(screen, page);
        View exit = shared.findViewById(R.id.voip_shared_doc_exit);
        assertEquals(1f, exit.getAlpha(), 0.01f);
        MeTab.press(exit);
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(fragment(screen) instanceof VoipOnCallFragment);
        List<GroupMessages.ChatMessage> room = TalkRoomServer.get().roomMessages();
        assertEquals(2, GroupMessages.DetailInfo.parseFrom(room.get(room.size() - 1).msgData).type);
        hangUp(screen);
    }

    /** Her client tells the room she shares a document of two pages; returns her member id in the room. */
    private int colleagueShares() {
        int memberId = -1;
        for (RoomMember member : TalkRoomEngine.getInstance().getRoom().getMembers()) {
            if (String.valueOf(colleague).equals(member.clientId)) {
                memberId = member.memberId;
            }
        }
        // her client tells the room she shares a document of two pages
        GroupMessages.DetailInfo start = new GroupMessages.DetailInfo();
        start.group = new GroupMessages.GroupInfo();
        start.group.groupId = TalkRoomEngine.getInstance().getGroupId();
        start.group.sessionId = TalkRoomEngine.getInstance().getRoomId();
        start.group.seq = TalkRoomEngine.getInstance().getRoomKey();
        start.type = 1;
        start.memberId = memberId;
        start.topic = "budget.xlsx";
        start.header = new GroupMessages.Envelope();
        start.header.name = "ftn-budget/";
        start.header.entries = new GroupMessages.Page[] {new GroupMessages.Page(), new GroupMessages.Page()};
        start.header.entries[0].url = "1";
        start.header.entries[1].url = "2";
        start.header.category = 2;
        GroupMessages.ChatMessage message = new GroupMessages.ChatMessage();
        message.msgType = 31;
        message.msgData = MessageNano.toByteArray(start);
        TalkRoomServer.get().relay(message);
        shadowOf(Looper.getMainLooper()).idle();
        return memberId;
    }

    @Test
    public void documentAColleagueSharesIsShownWithoutTheExit() throws Exception {
        VoipCallActivity screen = inACall();
        colleagueShares();
        assertTrue(fragment(screen) instanceof VoipShareDocFragment);
        View shared = ((Fragment) fragment(screen)).getView();
        assertEquals(2, ((ViewPager) shared.findViewById(R.id.voip_share_doc_pager)).getAdapter().getCount());
        // only the sharer ends a share
        assertTrue(shared.findViewById(R.id.voip_shared_doc_exit).getVisibility() != View.VISIBLE);
        // the top line tells who shares what, with the talk time of the answered call
        assertTrue(((TextView) shared.findViewById(R.id.voip_state)).getText().toString().matches("Han Meimei shares budget.xlsx \\d\\d:\\d\\d"));
        hangUp(screen);
    }

    /** The page a colleague turns to stays shown when the call's screen comes back from the background. */
    @Test
    public void theTurnedPageStaysShownOnReturning() throws Exception {
        VoipCallActivity screen = inACall();
        int memberId = colleagueShares();
        // she turns to the second page
        GroupMessages.ItemInfo ops = new GroupMessages.ItemInfo();
        ops.group = new GroupMessages.GroupInfo();
        ops.group.groupId = TalkRoomEngine.getInstance().getGroupId();
        ops.group.sessionId = TalkRoomEngine.getInstance().getRoomId();
        ops.group.seq = TalkRoomEngine.getInstance().getRoomKey();
        ops.memberId = memberId;
        GroupMessages.Position position = new GroupMessages.Position();
        position.index = 2;
        ops.entries = new GroupMessages.Payload2[] {new GroupMessages.Payload2()};
        ops.entries[0].type = 1;
        ops.entries[0].flags = 2;
        ops.entries[0].data = MessageNano.toByteArray(position);
        GroupMessages.ChatMessage message = new GroupMessages.ChatMessage();
        message.msgType = 32;
        message.msgData = MessageNano.toByteArray(ops);
        TalkRoomServer.get().relay(message);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = ((Fragment) fragment(screen)).getView().findViewById(R.id.voip_share_doc_pager);
        assertEquals(1, pager.getCurrentItem());

        call.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        View shared = ((Fragment) fragment(screen)).getView();
        assertEquals(View.VISIBLE, shared.findViewById(R.id.voip_share_doc_page_index).getVisibility());
        assertTrue(((TextView) shared.findViewById(R.id.voip_state)).getText().toString().matches("Han Meimei shares budget.xlsx \\d\\d:\\d\\d"));
        hangUp(screen);
    }
}
