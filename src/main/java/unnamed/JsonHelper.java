package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

/**
 * Objects to JSON text and back, as the bus messages travel (fastjson). A failure gives null.
 */
public class JsonHelper {

    public String toJson(Object object) {
        try {
            return JSON.toJSONString(object);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public <T> T fromJson(String json, Class<T> type) {
        try {
            return JSON.parseObject(json, type, Feature.SupportNonPublicField);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
