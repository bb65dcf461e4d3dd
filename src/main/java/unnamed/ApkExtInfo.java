package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.zip.ZipFile;

/**
 * The extra information a distribution channel writes into an APK: a JSON object kept in the
 * APK's zip comment, for example {"channelId":200015}.
 */
public class ApkExtInfo {

    public static class Body {
        public int channelId;
    }

    private Body body = null;

    public Body getBody() {
        return body;
    }

    /**
     * @return null when the APK can't be read; a body of null when it carries no extra information
     */
    public static ApkExtInfo readFromApk(String apkPath) {
        ApkExtInfo info = new ApkExtInfo();
        try (ZipFile zipFile = new ZipFile(apkPath)) {
            String comment = zipFile.getComment();
            if (comment != null && comment.trim().startsWith("{")) {
                JSONObject json = JSON.parseObject(comment.trim());
                if (json.containsKey("channelId")) {
                    info.body = new Body();
                    info.body.channelId = json.getIntValue("channelId");
                }
            }
        } catch (Exception e) {
            LogUtil.w("ApkExtInfo", "readFromApk", apkPath, e);
            return null;
        }
        return info;
    }
}
