package com.tencent.wework.foundation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.impl.WeworkServiceImpl;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.foundation.logic.search.SearchUserResult;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.ConversationMember;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.observer.IConversationListObserver;
import com.tencent.wework.foundation.observer.IConversationObserver;
import com.tencent.wework.foundation.observer.IMessageObserver;
import com.tencent.wework.foundation.observer.IUserObserver;
import com.tencent.wework.foundation.standin.NativeCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;

/**
 * The foundation jobs through the Java services, as the screens call them, over the native
 * core's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundationJobsTest {
    /**
     * The login country code and number, as strings; phone() sends them as UTF-8 bytes, while
     * NativeCore.lastCaptcha is asked with these same strings.
     */
    private static final String CODE = "86";
    private static final String PHONE = "13800000001";

    /**
     * Both static context holders get the test application before each test, so the services and
     * AppUtils have a context to work with.
     */
    @Before
    public void setUp() {
        AppUtils.appContext = RuntimeEnvironment.getApplication();
        Application.setApplicationContext(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs every task queued on the main looper; callbacks posted by the services fire only here,
     * so no result array is filled before this call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a fresh PhoneItem on each call from the UTF-8 bytes of CODE and PHONE, so no test can
     * change another's item.
     */
    private static Common.PhoneItem phone() {
        Common.PhoneItem item = new Common.PhoneItem();
        item.internationalCode = CODE.getBytes(StandardCharsets.UTF_8);
        item.phoneNumber = PHONE.getBytes(StandardCharsets.UTF_8);
        return item;
    }

    /**
     * Returns the appAuthRet reported to onLogin. It stays -1 if the callback did not fire during
     * idle(), so -1 means no answer, while 0 is what login() expects on success.
     */
    private static int checkCaptcha(String captcha) {
        final int[] result = { -1 };
        grand().LoginCheckCaptcha(phone(), captcha, false, new ILoginCallback() {
            @Override
            public void onLogin(int appAuthRet, int corpAuthRet, int errId) {
                result[0] = appAuthRet;
            }
        });
        idle();
        return result[0];
    }

    /**
     * Looked up anew through the Application singleton on each call rather than kept in a field.
     */
    private static GrandProfileService grand() {
        return Application.getInstance().GetProfileManager().GetGrandProfileService();
    }

    private static void login() {
        grand().LoginGetCaptcha(phone(), 0, null);
        idle();
        assertEquals(0, checkCaptcha(NativeCore.get().lastCaptcha(CODE, PHONE)));
    }

    /**
     * Reached through the current profile's service manager on each call, which every test does
     * after login().
     */
    private static DepartmentService departments() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
    }

    private static ConversationService conversations() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService();
    }

    @Test
    public void updateTheCurrentUserAndHearOfIt() {
        login();
        User self = departments().LoginUser();
        final List<User> changed = new ArrayList<>();
        IUserObserver observer = new IUserObserver() {
            @Override
            public void onPropertyChanged(User user) {
                changed.add(user);
            }

            @Override
            public void onOnlineStatusChange(User user, int status) {
            }
        };
        // The observer is attached before any change, so its list counts each property change: 1
        // after the info edit and 2 after the mobile move.
        self.AddObserver(observer);
        final String[] result = { null };
        departments().ModifyUserInfo("alice", null, "", 2, "Alice Wang", "", null, 0,
                (errorCode, errMsg) -> result[0] = errorCode + ":" + errMsg);
        idle();

        // "0:" is errorCode 0 joined to an empty errMsg.
        assertEquals("0:", result[0]);
        assertEquals(1, changed.size());
        assertEquals("Alice Wang", self.getInfo().name);
        assertEquals("alice", departments().LoginUser().getInfo().alias);
        // The mobile number is still the one used to log in, since ModifyUserInfo was not given
        // one.
        assertEquals(PHONE, self.getInfo().mobile);

        // move the card to a new phone with the code sent there
        Common.PhoneItem newPhone = new Common.PhoneItem();
        newPhone.internationalCode = CODE.getBytes(StandardCharsets.UTF_8);
        newPhone.phoneNumber = "13700000009".getBytes(StandardCharsets.UTF_8);
        departments().GetVerifyCode(newPhone, (errorCode, errMsg) -> { });
        idle();
        final int[] moved = { -1 };
        departments().ModifyMobileNumber(newPhone, NativeCore.get().lastCaptcha(CODE, "13700000009"),
                (errorCode, errMsg, statusMsg) -> moved[0] = errorCode);
        idle();
        assertEquals(0, moved[0]);
        assertEquals(2, changed.size());
        assertEquals("13700000009", self.getInfo().mobile);

        final String[] avatar = { null };
        departments().ModifyUserAvatar("/sdcard/me.png", (errCode, avatarUrl) -> avatar[0] = avatarUrl);
        idle();
        // The URL handed to the callback is the one stored on the user's info, and it keeps the
        // file's name.
        assertEquals(avatar[0], self.getInfo().avatorUrl);
        assertTrue(avatar[0].endsWith("me.png"));
        self.RemoveObserver(observer);
    }

    @Test
    public void createAConversationSendAMessageAndReadItBack() {
        login();
        NativeCore core = NativeCore.get();
        // Bob goes into a new "Sales" department, whose id comes from addDepartment; Carol is
        // added later with department 0.
        long bobId = core.addUser("Bob", "13900000002", core.addDepartment("Sales", 0));
        final User[][] found = { null };
        // Turns the core's ids into User objects; found[0][0] is Bob because only his id was asked
        // for.
        departments().GetUserByIdWithScene(new long[] { bobId }, 0, 0L, "", (errorCode, users) -> found[0] = users);
        idle();
        User bob = found[0][0];

        final List<Conversation> added = new ArrayList<>();
        IConversationListObserver listObserver = new ListObserver(added);
        conversations().AddObserver(listObserver);
        final Conversation[] created = { null };
        conversations().CreateConversation(new User[] { bob }, new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errorCode, Conversation conversation, String errorMsg) {
                created[0] = conversation;
            }
        });
        idle();
        Conversation conv = created[0];
        assertNotNull(conv);
        assertEquals(1, added.size());
        // Two members: the logged-in user and Bob.
        assertEquals(2, conv.getInfo().memberList.length);
        // The new conversation is the very object at the head of the service's list, not a copy.
        assertSame(conv, conversations().GetConversationList()[0]);

        final List<Message> heard = new ArrayList<>();
        // One send is heard twice: once as an added message on the conversation (heard becomes 1)
        // and once as an update on the message itself (updates becomes 1).
        MessageObserver convObserver = new MessageObserver(heard);
        conv.AddObserver(convObserver);
        Message msg = Message.NewMessage();
        WwMessage.Message info = new WwMessage.Message();
        info.content = "hello Bob".getBytes(StandardCharsets.UTF_8);
        msg.setInfo(info);
        final int[] updates = { 0 };
        IMessageObserver messageObserver = new IMessageObserver() {
            @Override
            public void onSendProgress(Message message, long progress, long total) {
            }

            @Override
            public void onMessageStateChange(Message message, int state) {
            }

            @Override
            public void onMsgUpdate(Message message) {
                updates[0]++;
            }
        };
        msg.AddObserver(messageObserver);
        final int[] sent = { -1 };
        conversations().SendMessage(conv, msg, new ISendMessageCallback() {
            @Override
            public void onProgress(Message message, long bytesSent, long totalBytesToSend) {
            }

            @Override
            public void onResult(int nResult, Conversation conversation, Message result) {
                sent[0] = nResult;
            }
        });
        idle();
        assertEquals(0, sent[0]);
        assertEquals(1, heard.size());
        assertEquals(1, updates[0]);
        msg.RemoveObserver(messageObserver);

        final Message[][] history = { null };
        // A null starting message and a count of 20; the single sent message comes back.
        conversations().GetHistoryMessage(conv, null, 20, false, new IGetHistoryMessageCallback() {
            @Override
            public void onResult(int errorCode, Message[] messages) {
                history[0] = messages;
            }
        });
        idle();
        assertEquals(1, history[0].length);
        WwMessage.Message read = history[0][0].getInfo();
        assertArrayEquals("hello Bob".getBytes(StandardCharsets.UTF_8), read.content);
        // The sender is the logged-in user's remoteId, not Bob's.
        assertEquals(departments().LoginUser().getInfo().remoteId, read.sender);
        assertEquals(conv.getInfo().id, read.conversationId);
        assertArrayEquals(read.content, conv.getLastMessage().content);
        ConversationMember[] members = conv.getmMembers();
        assertEquals(2, members.length);
        // Index 0 holds the logged-in user and index 1 holds Bob.
        assertEquals("Bob", members[1].getUser().getInfo().name);

        // delete it again
        final int[] deleted = { -1 };
        // The delete and the second history query are both queued before one idle(); the empty
        // result shows the delete was handled before the query ran.
        conversations().DeleteMsg(conv, new Message[] { history[0][0] }, errorCode -> deleted[0] = errorCode);
        conversations().GetHistoryMessage(conv, null, 20, false, (errorCode, messages) -> history[0] = messages);
        idle();
        assertEquals(0, deleted[0]);
        assertEquals(0, history[0].length);

        // add Carol, then take Bob out
        long carolId = core.addUser("Carol", "13900000003", 0);
        departments().GetUserByIdWithScene(new long[] { carolId }, 0, 0L, "", (errorCode, users) -> found[0] = users);
        idle();
        final int[] changes = { 0 };
        // Adding Carol and removing Bob are queued together; each callback bumps changes once, for
        // 2 in all, leaving the logged-in user plus Carol at index 1.
        conversations().AddMembers(conv, found[0], (errorCode, conversation, errorMsg) -> changes[0]++);
        conversations().RemoveMembers(conv, new User[] { bob }, (errorCode, conversation) -> changes[0]++);
        idle();
        assertEquals(2, changes[0]);
        ConversationMember[] now = conv.getmMembers();
        assertEquals(2, now.length);
        assertEquals("Carol", now[1].getUser().getInfo().name);
        final SearchUserResult[] inGroup = { null };
        // The search is given "car" in lower case and finds Carol; the first entry of the first
        // page is checked.
        conversations().SearchMembersInConversation("car", conv, (errorCode, result) -> inGroup[0] = result);
        idle();
        assertEquals("Carol", inGroup[0].iterator().nextPage()[0].getUser().getInfo().name);

        // rename, pin and leave it, as the group settings do
        final int[] done = { 0 };
        // Three settings calls share one counter, so done reaches 3 only if every callback ran
        // within the single idle() below.
        conversations().ModifyConversationName(conv, "Sales chat", (errCode, conversation) -> done[0]++);
        conversations().SetTop(conv, true, (ret, conversation) -> done[0]++);
        conversations().ExitConversation(conv, (errorCode, conversation) -> done[0]++);
        idle();
        assertEquals(3, done[0]);
        WwConversation.Conversation settings = conv.getInfo();
        assertEquals("Sales chat", settings.name);
        assertTrue(settings.isStickied);
        assertTrue(settings.exited);
        conv.RemoveObserver(convObserver);
        conversations().RemoveObserver(listObserver);
    }

    @Test
    public void theCoreAsksTheAppAboutAConversation() {
        // Starts the service engine before logging in; no other test in this class does so.
        WeworkServiceImpl.getInstance().initServiceEngine();
        login();
        final Conversation[] created = { null };
        // A named group made with no other users and null as its third argument.
        conversations().CreateConversation("Launch team", new User[0], null,
                (errorCode, conversation, errorMsg) -> created[0] = conversation);
        idle();
        long remoteId = created[0].getInfo().remoteId;

        // The name is found by the conversation's remoteId; an id that matches no conversation
        // (remoteId + 1) gives an empty string, not null.
        assertEquals("Launch team", Application.getConversationNameByRemoteId(remoteId));
        assertEquals("", Application.getConversationNameByRemoteId(remoteId + 1));
    }

    /** Collects the conversations that the list observer hears of. */
    public static class ListObserver implements IConversationListObserver {
        /**
         * The caller's list, kept by reference so the test sees each addition; only
         * onAddConversations writes to it.
         */
        private final List<Conversation> mAdded;

        ListObserver(List<Conversation> added) {
            mAdded = added;
        }

        @Override
        public void onExitConversation(Conversation conv) {
        }

        @Override
        public void onAddConversations(Conversation[] addConvs) {
            // Adds the conversations in array order; an empty array adds nothing, and a
            // conversation reported twice is listed twice.
            for (Conversation conv : addConvs) {
                mAdded.add(conv);
            }
        }

        @Override
        public void OnReloadConvsProperty() {
        }

        @Override
        public void OnSyncStateChanged(int oldState, int newState) {
        }
    }

    /** Collects the messages that a conversation's observer hears of. */
    public static class MessageObserver implements IConversationObserver {
        /**
         * The caller's list of messages; only onAddMessages writes to it, and every other callback
         * is ignored.
         */
        private final List<Message> mHeard;

        MessageObserver(List<Message> heard) {
            mHeard = heard;
        }

        @Override
        public void onAddMessages(Conversation conv, Message[] messages, boolean sync) {
            // Appends the messages in the order given, whether or not sync is set.
            for (Message message : messages) {
                mHeard.add(message);
            }
        }

        @Override public void onRemoveMessages(Conversation conv, Message[] messages) { }
        @Override public void onRemoveAllMessages(Conversation conv) { }
        @Override public void onPropertyChanged(Conversation conv) { }
        @Override public void onUnReadCountChanged(Conversation conv, int count, int mentionedCount) { }
        @Override public void onAddMembers(Conversation conv, ConversationMember[] members) { }
        @Override public void onRemoveMembers(Conversation conv, ConversationMember[] members) { }
        @Override public void onMessageUpdate(Conversation conv, Message msg) { }
        @Override public void onMessageStateChange(Conversation conv, Message msg, int status) { }
        @Override public void onSetAllBan(Conversation conv) { }
        @Override public void onSetMembersBan(Conversation conv) { }
        @Override public void onSetConfirmAddMember(Conversation conv) { }
        @Override public void onSetOpenNickName(Conversation conv) { }
        @Override public void onSetOwnerManager(Conversation conv) { }
        @Override public void onChangeOwner(Conversation conv) { }
        @Override public void onModifyName(Conversation conv) { }
        @Override public void onSetShield(Conversation conv) { }
        @Override public void onSetTop(Conversation conv) { }
        @Override public void onSetCollect(Conversation conv) { }
        @Override public void onTypingStateUpdate(Conversation conv) { }
    }
}
