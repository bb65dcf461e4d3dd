package cn.jzvd;

/**
 * Stand-in for the JiaoZi video player's static controls (its repackaged build is served by no
 * registry): the app plays videos through its own media manager and creates no JiaoZi players, so
 * there is never one to pause or release.
 */
public class JZVideoPlayer {

    /** Pauses the playing player, when the screen pauses. */
    public static void gi() {
    }

    /** Releases the players of the screen. */
    public static void gg() {
    }

    /** Releases the full-screen and tiny-window players. */
    public static void gf() {
    }
}
