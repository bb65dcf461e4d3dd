package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.nio.charset.StandardCharsets;

/**
 * Objects to JSON bytes and back, as the crypto messages travel. A failure gives null.
 */
public class JsonSerializer {

    public static byte[] serialize(Object object) {
        try {
            return JSON.toJSONString(object).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T deserialize(byte[] data, Class<T> type) {
        try {
            return JSON.parseObject(new String(data, StandardCharsets.UTF_8), type, Feature.SupportNonPublicField);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
