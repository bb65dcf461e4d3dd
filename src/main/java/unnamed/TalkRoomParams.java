package unnamed;

/**
 * What a talk room is created with: the members invited and the caller's own card.
 */
public class TalkRoomParams {
    /** The engine's mode for a talk among more than two, and for one between two. */
    public static final int MODE_GROUP = 100;
    public static final int MODE_SINGLE = 400;

    public final long[] vids;
    public final GroupMessages.ExtraInfo extraInfo;

    public TalkRoomParams(long[] vids, GroupMessages.ExtraInfo extraInfo) {
        this.vids = vids == null ? new long[0] : vids;
        this.extraInfo = extraInfo;
    }

    public int getMode() {
        return this.vids.length > 1 ? MODE_GROUP : MODE_SINGLE;
    }
}
