package unnamed;

import java.util.Random;

/**
 * The id of a new talk room: the creator's vid, the time and a random part, so two rooms one user
 * opens in the same millisecond still differ.
 */
public class GroupIdGenerator {
    private static final Random random = new Random();

    public static String createGroupId(long vid) {
        return "wwvoip_" + vid + "_" + System.currentTimeMillis() + "_" + Integer.toHexString(random.nextInt());
    }
}
