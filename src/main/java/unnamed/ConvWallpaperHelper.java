/*
 * Stores and looks up chat background choices in the common config. Per-conversation choices live
 * in one JSON object string under "conv_wallpaper_data", keyed by conversation id as text. A
 * global choice lives under "sp_key_all_wallpaper", and getConvWallpaper prefers the
 * conversation's entry and falls back to the global one. The setters also send a statistics report
 * chosen by a position code. Helper methods map built-in names to resources and derive file names
 * from a filename's hash.
 */
package unnamed;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ConvWallpaperHelper {

    public static String getWallpaperDir() {
        // Directory under the current profile's path, ending in a separator so file names can be
        // appended directly.
        return Application.getInstance().GetProfileManager().GetCurrentProfile().path() + File.separator + "convwallpaper" + File.separator;
    }


    /**
     * check if the wallpaper file exists
     *
     * @param filename -- the filename of wallpaper
     */
    public static boolean hasWallpaperFile(String filename) {
        // Checks only the "bi"-prefixed name, the same one getBiName returns.
        File file = new File(getWallpaperDir() + "bi" + filename.hashCode());
        return file.exists();
    }

    /**
     * @param filename -- the filename of wallpaper
     * @return file name with the "cu" prefix for the wallpaper
     */
    public static String getCuName(String filename) {
        // String.hashCode can be negative, so a name may look like "cu-12345"; "a" gives "cu97".
        return "cu" + filename.hashCode();
    }

    /**
     * @param filename -- the filename of wallpaper
     * @return file name with the "bi" prefix for the wallpaper
     */
    public static String getBiName(String filename) {
        // Uses the same hash as getCuName, so both names of one filename differ only in the
        // prefix; "a" gives "bi97".
        return "bi" + filename.hashCode();
    }

    /**
     * @return the json string of all conversation background settings
     */
    public static String getWallpaperData() {
        // Returns the trimmed raw JSON, which is empty when nothing is stored per conversation.
        return ConfigFactory.getInstance().getCommonConfig().getString("conv_wallpaper_data").trim();
    }

    /**
     * @return the global background settings
     */
    public static String getGlobalWallpaperSetting() {
        return ConfigFactory.getInstance().getCommonConfig().getString("sp_key_all_wallpaper");
    }

    /**
     * set background of the conversation
     *
     * @param convId   -- conversation id
     * @param filename -- filename of wallpaper
     */
    public static void setConvWallpaper(long convId, String filename, int pos) {
        LogUtil.info("ConvBgHelper:jdoe", "setWallPaper [UI DA] convId: " + convId + " filename: " + filename + " which: " + pos);

        /**
         * 统计调用
         */
        ConversationItem convItem = ConversationEngine.getInstance().findItemById(convId);
        // Reporting needs the conversation item to tell group from single chat. When the item is
        // not found nothing is reported, but the choice is still saved below.
        if(convItem != null) {
            if(convItem.isGroup()) {
                // pos 0 or above reports a system background numbered from one, so pos 2 gives
                // "sys3". -1 means local and -2 camera; any other negative value reports nothing.
                if(pos >= 0) {
                    StatisticsUtil.report(78502546, "bgpic_group_sys" + (pos + 1));
                } else if(pos == -1) {
                    StatisticsUtil.report(78502546, "bgpic_group_local");
                } else if(pos == -2) {
                    StatisticsUtil.report(78502546, "bgpic_group_cam");
                }
            } else {
                if(pos >= 0) {
                    StatisticsUtil.report(78502546, "bgpic_single_sys" + (pos + 1));
                } else if(pos == -1) {
                    StatisticsUtil.report(78502546, "bgpic_single_local");
                } else if(pos == -2) {
                    StatisticsUtil.report(78502546, "bgpic_single_cam");
                }
            }
        }

        String json = ConfigFactory.getInstance().getCommonConfig().getString("conv_wallpaper_data").trim();
        // With stored data, the entry for this conversation is added or replaced and the whole
        // object is written back. If the stored text does not parse, the catch logs it and nothing
        // is written.
        if (json != null && !json.equals("")) {
            LogUtil.info("ConvBgHelper:jdoe", "setWallPaper SP中的json不为空");
            try {
                JSONObject obj = new JSONObject(json);
                obj.put(String.valueOf(convId), filename);    //替换这个会话id的背景
                ConfigFactory.getInstance().getCommonConfig().setString("conv_wallpaper_data", obj.toString());
            } catch (JSONException e) {
                LogUtil.info("ConvBgHelper:jdoe", "setWallPaper 解析json出错: " + e);
            }

        } else {    //json为null或为空
            LogUtil.info("ConvBgHelper:jdoe", "setWallPaper SP中的json为空，新建一个");
            // With nothing stored, a new object holding only this entry becomes the stored value.
            JSONObject obj = new JSONObject();
            try {
                obj.put(String.valueOf(convId), filename);
            } catch (JSONException e) {
                LogUtil.info("ConvBgHelper:jdoe", "setWallPaper 往json中put数据出错: " + e);
            }
            ConfigFactory.getInstance().getCommonConfig().setString("conv_wallpaper_data", obj.toString());
        }
    }

    /**
     * set the global background settings
     */
    public static void setGlobalWallpaper(String filename, int pos) {
        // Uses the same position codes as setConvWallpaper, under the all-conversations labels.
        if(pos >= 0) {
            StatisticsUtil.report(78502546, "bgpic_all_sys" + (pos + 1));
        } else if(pos == -1) {
            StatisticsUtil.report(78502546, "bgpic_all_local");
        } else if(pos == -2) {
            StatisticsUtil.report(78502546, "bgpic_all_cam");
        }

        ConfigFactory.getInstance().getCommonConfig().setString("sp_key_all_wallpaper", filename);
    }

    /**
     * set global background and clear all conversation background settings
     *
     * @param filename The name of global background file
     */
    public static void setGlobalWallpaperAndClear(String filename) {
        // Writes the global name, then empties the per-conversation data so getConvWallpaper falls
        // back to this global value for every conversation.
        ConfigFactory.getInstance().getCommonConfig().setString("sp_key_all_wallpaper", filename);

        ConfigFactory.getInstance().getCommonConfig().setString("conv_wallpaper_data", "");
    }

    public static String resourceToName(int resource) {
        // Inverse of nameToResource for the three built-in backgrounds; any other resource gives
        // an empty string.
        if (resource == R.color.message_list_view_background_color) {
            return "default";
        } else if (resource == R.drawable.message_list_view_background_snow) {
            return "snow";
        } else if (resource == R.drawable.message_list_view_background_starnight) {
            return "star_night";
        } else {
            return "";
        }
    }

    public static int nameToResource(String name) {
        // Unknown names give -1, so callers must check the result before using it as a resource.
        if (name.equals("default")) {
            return R.color.message_list_view_background_color;
        } else if (name.equals("snow")) {
            return R.drawable.message_list_view_background_snow;
        } else if (name.equals("star_night")) {
            return R.drawable.message_list_view_background_starnight;
        } else {
            return -1;
        }
    }

    /**
     * check if the wallpaper filename is Built in theme
     *
     * @param filename the filename of background image
     */
    public static boolean isBuiltInName(String filename) {
        // Accepts the same three names that nameToResource maps.
        return filename.equals("default")
                || filename.equals("snow")
                || filename.equals("star_night");
    }

    /**
     * 从sp拿到用户自定义的背景，这是一个json串，类似为{"1":"snow","2":"emm"}
     * 解析时，查找这个会话id的设置，有则使用。
     * 没有，使用全局背景
     */
    public static String getConvWallpaper(long convId) {
        String wallpaperName;
        // With stored {"1":"snow"}, convId 1 returns "snow" and convId 2 returns the global
        // choice.
        String json = ConfigFactory.getInstance().getCommonConfig().getString("conv_wallpaper_data").trim();
        LogUtil.info("ConvBgHelper:jdoe", "getWallPaper json: " + json);
        if (json != null && !json.equals("")) { //json可能为空
            LogUtil.info("ConvBgHelper:jdoe", "getWallPaper json不为空");
            try {
                JSONObject obj = new JSONObject(json);
                if (obj.has(String.valueOf(convId))) {  //若解析出这个convId的背景设置,
                    wallpaperName = obj.getString(String.valueOf(convId));
                    LogUtil.info("ConvBgHelper:jdoe", "getWallPaper 找到了对应的背景设置 conversation id: " + convId + " filename: " + wallpaperName);
                } else {    //没有对应这个convId的设置，去拿全局设置
                    LogUtil.info("ConvBgHelper:jdoe", "getWallPaper 没找到");
                    wallpaperName = getGlobalWallpaper();
                    //全局也为null就处理成默认没有任何其他设置
                }

            } catch (JSONException e) { //解析json出错
                LogUtil.info("ConvBgHelper:jdoe", "getWallPaper json解析错误: " + e);
                // Unparseable data gives an empty name rather than the global one.
                wallpaperName = "";
            }

        } else { //json为null或""表示没有为任何会话设置背景
            LogUtil.info("ConvBgHelper:jdoe", "getWallPaper json为空");
            // With no per-conversation data stored, the global choice applies.
            wallpaperName = getGlobalWallpaper();
        }

        return wallpaperName;
    }

    public static String getGlobalWallpaper() {
        String filename = ConfigFactory.getInstance().getCommonConfig().getString("sp_key_all_wallpaper");
        // Null and empty both come back as an empty string, so callers always get a non-null name.
        if (filename != null && !filename.equals("")) {
            LogUtil.info("ConvBgHelper:jdoe", "getGlobalWallPaper 设置了全局背景: " + filename);
        } else {
            LogUtil.info("ConvBgHelper:jdoe", "getGlobalWallPaper 没有设置全局背景");
            filename = "";
        }

        return filename;
    }


}
