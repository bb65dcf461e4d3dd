/*
 * Fills a member from the call server's MemberInfo, given directly or parsed out of a PstnMessage,
 * and turns it back into a PstnMessage. update derives the key from the vid or the phone and, for
 * a colleague with no name yet, asks UserManager once for the user. The answer arrives in setUser,
 * which sets the name, head url and a missing phone and derives the key again. updateFrom merges a
 * newer report of the same member into this one.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.PstnMessage;
import com.tencent.wework.foundation.model.User;

import java.util.List;

/**
 * One member of a multi-party phone call: a colleague (source type 1, known by vid) or a bare
 * number, with the state the call server reports for it. Members are keyed by vid, or by phone
 * when there is no vid.
 */
public class RemoteContact {
    /** The member started the call. */
    public static final int MEMBER_TYPE_HOST = 1;
    /**
     * getSourceType returns SOURCE_TYPE_VID for any nonzero vid and SOURCE_TYPE_PHONE otherwise.
     */
    public static final int SOURCE_TYPE_VID = 1;
    public static final int SOURCE_TYPE_PHONE = 2;

    private final UserSceneType sceneType;
    private long vid;
    private long id;
    private long contactId;
    private String phone = "";
    private String areaCode = "";
    private int memberType;
    private int state;
    private String displayName = "";
    private String headUrl = "";
    private boolean speaking;
    /**
     * Stays "" until update runs, and the one-argument constructor does not call it.
     */
    private String key = "";
    /**
     * Set before the lookup starts, so later update calls, including the one setUser makes, send
     * no second request.
     */
    private boolean userRequested;

    public RemoteContact(UserSceneType sceneType) {
        this.sceneType = sceneType;
    }

    public RemoteContact(RoomProtocol.MemberInfo info, UserSceneType sceneType) {
        this(sceneType);
        if (info != null) {
            this.vid = info.vid;
            // Every writer of vid here, in setUser and in setId also sets id, so the two always
            // hold the same value.
            this.id = info.vid;
            // A null phone or area code from the server is stored as "".
            this.phone = info.phone == null ? "" : info.phone;
            this.areaCode = info.areacode == null ? "" : info.areacode;
            this.memberType = info.role;
            this.state = info.status;
        }
        // Also runs when info is null; vid is then 0 and phone "", so the key is "" and no lookup
        // starts.
        update();
    }

    /** A member the server reports as talking. */
    public RemoteContact(PstnMessage message, UserSceneType sceneType) {
        this(parse(message), sceneType);
        this.speaking = true;
    }

    private static RoomProtocol.MemberInfo parse(PstnMessage message) {
        try {
            // Any failure, including a null message or unreadable bytes, is logged and yields
            // null, so the member starts empty.
            return RoomProtocol.MemberInfo.parseFrom(message.nativeGetInfo());
        } catch (Throwable e) {
            Logger.w("RemoteContact", "parse ", e);
            return null;
        }
    }

    public static RemoteContact[] toArray(List<RemoteContact> list) {
        // A null list gives an empty array, not null.
        return list == null ? new RemoteContact[0] : list.toArray(new RemoteContact[list.size()]);
    }

    /** Recomputes the key after the vid or the phone changed; a colleague's name is looked up once. */
    public void update() {
        // Example: vid 1234 gives key "1234"; vid 0 with phone "555" gives "555".
        this.key = this.vid != 0 ? String.valueOf(this.vid) : this.phone;
        if (this.vid != 0 && !userRequested && TextUtils.isEmpty(displayName)) {
            userRequested = true;
            UserManager.getUsersByIdWithSceneType(new long[] { vid }, sceneType, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, User[] users) {
                    // A failed or empty answer leaves the name empty, and because userRequested
                    // stays true, no later update asks again.
                    if (errorCode == 0 && users != null && users.length > 0) {
                        setUser(users[0]);
                    }
                }
            });
        }
    }

    public void update(RemoteContact other) {
        updateFrom(other);
    }

    /** Takes the other's reported state and what it knows of the member; an empty value keeps ours. */
    public void updateFrom(RemoteContact other) {
        if (other == null) {
            return;
        }
        // State and speaking are always copied, even 0 or false. A memberType of 0 and empty
        // strings count as unknown and keep ours. vid and phone are never merged, so the key does
        // not change here.
        this.state = other.state;
        this.speaking = other.speaking;
        if (other.memberType != 0) {
            this.memberType = other.memberType;
        }
        if (!TextUtils.isEmpty(other.displayName)) {
            this.displayName = other.displayName;
        }
        if (!TextUtils.isEmpty(other.headUrl)) {
            this.headUrl = other.headUrl;
        }
        if (!TextUtils.isEmpty(other.areaCode)) {
            this.areaCode = other.areaCode;
        }
    }

    public PstnMessage toPstnMessage() {
        RoomProtocol.MemberInfo info = new RoomProtocol.MemberInfo();
        info.vid = this.vid;
        info.phone = this.phone;
        info.areacode = this.areaCode;
        info.role = this.memberType;
        info.status = this.state;
        return new PstnMessage(info);
    }

    public String getKey() {
        return key;
    }

    public boolean isHost() {
        return memberType == MEMBER_TYPE_HOST;
    }

    public boolean isSelf() {
        // A phone-only member (vid 0) is never self, even when AccountManager.getVid() returns 0.
        return vid != 0 && vid == AccountManager.getVid();
    }

    public int getSourceType() {
        return vid != 0 ? SOURCE_TYPE_VID : SOURCE_TYPE_PHONE;
    }

    public void setUser(User user) {
        if (user == null) {
            return;
        }
        // This can change the vid and so the key, which the update call below derives again.
        this.vid = user.getRemoteId();
        this.id = this.vid;
        this.displayName = user.getDisplayName();
        this.headUrl = user.getHeadUrl();
        // A phone already set keeps priority over the user's mobile number.
        if (TextUtils.isEmpty(this.phone)) {
            this.phone = user.getMobilePhone();
        }
        update();
    }

    public String getDisplayName() {
        // Members without a name, such as bare numbers, show their phone.
        return TextUtils.isEmpty(displayName) ? phone : displayName;
    }

    public boolean isSpeakingFlag() {
        return speaking;
    }

    public boolean isHighlighted() {
        return speaking;
    }

    public long getVid() {
        return vid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        // The key is not derived again here; getKey follows the new vid only after update runs.
        this.id = id;
        this.vid = id;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? "" : phone;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode == null ? "" : areaCode;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    @Override
    public String toString() {
        return "RemoteContact key: " + key + " type: " + memberType + " state: " + state;
    }
}
