/*
 * Interface for reading a call's members: per-member mute, status and video frame info keyed by
 * vid, the self and other member records, member lists with or without self, and the set of ids.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwPvmerge;

import java.util.List;
import java.util.Set;

/**
 * What a call knows of its members.
 */
public interface VoipStateSource {
    void queryConvActiveState(long convId, TopBannerViewModel topBannerViewModel);

    boolean enterConv(long convId);

    boolean isMemberMuted(long vid);

    int getMemberStatus(long vid);

    TalkRoomContext.VideoFrameInfo getMemberState(long vid);

    WwPvmerge.PVMergeMember getSelfMember();

    WwPvmerge.PVMergeMember getOtherMember();

    List<WwPvmerge.PVMergeMember> getMemberList(boolean includeSelf);

    Set<Long> getMemberIds();
}
