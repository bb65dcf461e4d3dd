/*
 * Keeps an int as a set of bit flags that callers hold and pass back in; nothing is stored per
 * instance. Static sets group integer member types, and the static initializer checks at class
 * load that the listed masks don't overlap and that each listed flag lies inside its mask. addFlag
 * and removeFlag return a new value by OR or AND-NOT and log the old and new value in hex through
 * toHexString. containsMask and hasAnyFlag test bits, and mapCodeToFlagA and mapCodeToFlagB turn
 * small input codes into single flag bits, giving 0 for any other code.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class CallStateFlags {
    /**
     * Template for toHexString: "0x" followed by eight zero digits, whose front part pads a hex
     * string.
     */
    private static final char[] HEX_PREFIX_PADDING = "0x00000000".toCharArray();

    public static Set<Integer> singleMemberTypes = new HashSet<>();

    static {
        singleMemberTypes.add(1);
    }

    public static Set<Integer> groupAMemberTypes = new HashSet<>();

    static {
        groupAMemberTypes.add(3);
        groupAMemberTypes.add(4);
        groupAMemberTypes.add(5);
        groupAMemberTypes.add(6);
        groupAMemberTypes.add(8);
        groupAMemberTypes.add(10);
    }

    public static Set<Integer> groupBMemberTypes = new HashSet<>();

    static {
        groupBMemberTypes.add(2);
        groupBMemberTypes.add(7);
        groupBMemberTypes.add(9);
    }



    public static Set<Integer> groupCMemberTypes = new HashSet<>();

    static {
        groupCMemberTypes.add(11);

        // 校验各组 mask 互不重叠，且每个 flag 都落在对应的 mask 内
        checkMasks(255, 65280);
        checkFlag(1, 255);
        checkFlag(2, 255);
        checkFlag(4, 255);
        checkFlag(8, 255);
        checkFlag(16, 255);
        checkFlag(32, 255);
        checkFlag(64, 255);
        checkFlag(128, 255);
        checkFlag(256, 65280);
        checkFlag(512, 65280);
        checkFlag(1024, 65280);
        checkFlag(2048, 65280);
        checkFlag(4096, 65280);
        checkFlag(8192, 65280);
        // In hex these masks are 0xf0000000, 0x0ff00000, 0xffff and 0xf0000; a 0 flag always
        // passes checkFlag because 0 & mask is 0.
        checkMasks(-268435456, 267386880, 65535, 983040);
        checkFlag(0, -268435456);
        checkFlag(268435456, -268435456);
        checkFlag(536870912, -268435456);
        checkFlag(536870912, -268435456);
        checkFlag(0, -268435456);
        checkFlag(805306368, -268435456);
        checkFlag(268435456, -268435456);
        checkFlag(1073741824, -268435456);
        checkFlag(16777216, 267386880);
        checkFlag(33554432, 267386880);
        checkFlag(67108864, 267386880);
        checkFlag(134217728, 267386880);
        checkFlag(1048576, 267386880);
        checkFlag(0, 65535);
        checkFlag(1, 65535);
        checkFlag(2, 65535);
        checkFlag(4, 65535);
        checkFlag(8, 65535);
        checkFlag(16, 65535);
        checkFlag(32, 65535);
        checkFlag(64, 65535);
        checkFlag(128, 65535);
        checkFlag(65280, 65535);
        checkFlag(256, 65280);
        checkFlag(512, 65280);
        checkFlag(1024, 65280);
        checkFlag(2048, 65280);
        checkFlag(65536, 983040);
        checkFlag(131072, 983040);
        checkFlag(262144, 983040);
    }





    /**
     * Maps code 1, 10 or 20 to flag 1, 2 or 4; any other code yields 0, which adds no bit when
     * ORed in.
     */
    public static int mapCodeToFlagA(int code) {
        int flag = 0;
        switch (code) {
            case 1:
                flag = 1;
                break;
            case 10:
                flag = 2;
                break;
            case 20:
                flag = 4;
                break;
        }
        return flag;
    }

    /**
     * Maps codes 1 to 4 to flags 512, 2048, 4096 and 8192, all inside mask 0xff00; other codes
     * give 0.
     */
    public static int mapCodeToFlagB(int code) {
        int flag = 0;
        switch (code) {
            case 1:
                flag = 512;
                break;
            case 2:
                flag = 2048;
                break;
            case 3:
                flag = 4096;
                break;
            case 4:
                flag = 8192;
                break;
        }
        return flag;
    }

    /**
     * Any mask sharing a bit with the earlier ones throws, and zero masks are skipped with a
     * warning. Example: 0xff then 0xff00 leaves valid at 0xffff, while 0xff then 0x0f throws.
     */
    static void checkMasks(int... masks) {
        int valid = 0;
        for (int i = 0; i < masks.length; i++) {
            int mask = masks[i];
            if (mask == 0) {
                LogUtil.warn("VoipCallState", "checkMask ignore, zero-mask?");
                continue;
            }
            // 检查 mask 是否存在重叠，如果存在就抛异常出来
            if ((mask & valid) != 0) {
                throw new IllegalStateException("checkMask fail, bad mask arrays:" + formatHexArray(masks));
            }
            valid |= mask;
        }
    }

    /**
     * Example: flag 0x200 with mask 0xff00 passes; flag 0x100 with mask 0xff throws.
     */
    static void checkFlag(int flag, int mask) {
        // 检查 flag 和 mask 是否匹配，如果存在就抛异常出来
        if ((flag & mask) != flag) {
            throw new IllegalStateException("checkFlag fail, bad flag:" + toHexString(flag) + " mask:" + toHexString(mask));
        }
    }

    /**
     * True only if every bit of mask is set in flag, so a mask of 0 always gives true.
     */
    public static boolean containsMask(int flag, int mask) {
        return (mask & flag) == mask;
    }

    /**
     * A mask of 0 always gives false.
     */
    public static boolean hasAnyFlag(int flag, int mask) {
        return (mask & flag) != 0;
    }

    /**
     * The caller's int isn't changed, so the result must be assigned back; printStack appends the
     * calling frame to the log. Example: 0x1 with value 0x4 gives 0x5.
     */
    public static int addFlag(int flag, int value, long stamp, String reason, boolean printStack) {
        int fix = flag | value;
        LogUtil.warn("VoipCallState.Member", "add flag ", toHexString(flag), " -> ", toHexString(fix), stamp, " reason: ", reason, printStack ? callerLocation() : "");
        return fix;
    }

    public static int addFlag(int flag, int value, String reason, boolean printStack) {
        int fix = flag | value;
        LogUtil.warn("VoipCallState", "add flag ", toHexString(flag), " -> ", toHexString(fix), " reason: ", reason, printStack ? callerLocation() : "");
        return fix;
    }

    /**
     * Example: flag 0x7 with value 0x2 gives 0x5; bits of value not set in flag are ignored.
     */
    public static int removeFlag(int flag, int value, long stamp, String reason, boolean printStack) {
        int fix = flag & ~value;
        LogUtil.warn("VoipCallState.Member", "rm  flag ", toHexString(flag), " -> ", toHexString(fix), stamp, " reason: ", reason, printStack ? callerLocation() : "");
        return fix;
    }

    public static int removeFlag(int flag, int value, String reason, boolean printStack) {
        int fix = flag & ~value;
        LogUtil.warn("VoipCallState", "rm  flag ", toHexString(flag), " -> ", toHexString(fix), " reason: ", reason, printStack ? callerLocation() : "");
        return fix;
    }

    /**
     * Pads with the front of HEX_PREFIX_PADDING to ten characters: 255 becomes 0x000000ff, and
     * -268435456, already eight hex digits, becomes 0xf0000000.
     */
    public static String toHexString(int flag) {
        String s = Integer.toHexString(flag);
        return String.valueOf(HEX_PREFIX_PADDING, 0, HEX_PREFIX_PADDING.length - s.length()) + s;
    }

    /**
     * Example: {255, 65280} becomes [0x000000ff, 0x0000ff00].
     */
    private static String formatHexArray(int[] arr) {
        if (arr == null) {
            return "null";
        }
        if (arr.length == 0) {
            return "[]";
        }
        StringBuilder buf = new StringBuilder(6 * arr.length);
        buf.append('[');
        buf.append(toHexString(arr[0]));
        for (int i = 1; i < arr.length; i++) {
            buf.append(", ");
            buf.append(toHexString(arr[i]));
        }
        buf.append(']');
        return buf.toString();
    }

    /**
     * Frame 0 is this method and frame 1 the addFlag or removeFlag that called it, so frame 2 is
     * normally the code that changed the flag.
     */
    private static String callerLocation() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        int pos = Math.min(stack.length - 1, 2);
        return pos < stack.length ? ("at " + stack[pos].toString()) : "";
    }
}
