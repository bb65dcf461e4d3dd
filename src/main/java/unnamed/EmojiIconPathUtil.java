package unnamed;

import android.text.TextUtils;

import java.io.File;

/**
 * Where an emoji's icons (its decoded frames and sized pictures) are kept: in the emoji directory,
 * under a folder per group id.
 */
public class EmojiIconPathUtil {

    /** The icon path of the emoji with this md5; its files add "_" and a frame index or size. */
    public static String getIconPathByMD5(String dir, String groupId, String md5) {
        String path = TextUtils.isEmpty(groupId) ? dir : dir + groupId + File.separator;
        new File(path).mkdirs();
        return path + md5 + "_icon";
    }
}
