package unnamed;

import com.tencent.wecall.talkroom.engine.TalkRoomEngine;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What is known of each talk room group: who talks, whether the talk went over to the phone
 * network, and how the own member left it.
 */
public class TalkRoomManager {
    private static final String SHARE_URL_PREFIX = "wwcall://join/";
    private static TalkRoomManager instance;
    private final Set<String> pstnGroups = new HashSet<>();

    public static synchronized TalkRoomManager getInstance() {
        if (instance == null) {
            instance = new TalkRoomManager();
        }
        return instance;
    }

    public static TalkRoomManager getCache() {
        return getInstance();
    }

    public synchronized void clearCache() {
        pstnGroups.clear();
    }

    private static boolean isCurrent(String groupId) {
        return groupId != null && groupId.length() > 0 && groupId.equals(TalkRoomEngine.getInstance().getGroupId());
    }

    /** The own member talks while its voice is being sent in that group. */
    public List<String> getTalkingMembers(String groupId) {
        List<String> talking = new ArrayList<>();
        if (isCurrent(groupId) && TalkRoomEngine.getInstance().talkingFlag) {
            talking.add(String.valueOf(AccountManager.getVid()));
        }
        return talking;
    }

    public synchronized void switchToPstn(String groupId) {
        pstnGroups.add(groupId);
    }

    public synchronized boolean hasPstnMember(String groupId) {
        return pstnGroups.contains(groupId) || (isCurrent(groupId) && TalkRoomEngine.getInstance().isPstn());
    }

    public int getPstnMemberCount(String groupId) {
        return hasPstnMember(groupId) ? 1 : 0;
    }

    /** The link that brings another user into the group's room. */
    public String getShareUrl(String groupId) {
        return isCurrent(groupId) ? SHARE_URL_PREFIX + groupId : null;
    }

    /** The number that dials into the current room over the phone network, with and without its code. */
    public String getSessionPhoneNumber(String groupId) {
        return isCurrent(groupId) ? groupId + "#" + TalkRoomEngine.getInstance().getRoomId() : null;
    }

    public String getSessionPhoneNumberWithoutPasswd(String groupId) {
        return isCurrent(groupId) ? groupId : null;
    }

    /** The own member left the group the engine was in. */
    public boolean isSelfExited(String groupId) {
        return isCurrent(groupId) && !TalkRoomEngine.getInstance().isWorking();
    }

    public boolean isTalkFinished(String groupId) {
        return TalkRoomEngine.getInstance().getState() == TalkRoomEngine.STATE_FINISHED;
    }

    public int getExitReason(String groupId) {
        return TalkRoomEngine.getInstance().getExitInfo();
    }
}
