package unnamed;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One call from a web page to the app: its type ("call"), the API's name, the callback id that the
 * answer goes back under, and the parameters.
 */
public class JsApiMessage {
    public String type;
    public String function;
    public String callbackId;
    public JSONObject params;

    /**
     * The parameters as a bundle: arrays become string arrays, everything else its text.
     */
    public static Bundle toBundle(JSONObject params) {
        Bundle bundle = new Bundle();
        if (params == null) {
            return bundle;
        }
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = params.opt(key);
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                String[] items = new String[array.length()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = array.optString(i);
                }
                bundle.putStringArray(key, items);
            } else if (value != null && value != JSONObject.NULL) {
                bundle.putString(key, String.valueOf(value));
            }
        }
        return bundle;
    }

    /**
     * The JSON text of the messages between the page and the app. runOn3rd and randomStr name the
     * page's mode; the messages read the same in both.
     */
    public static class MessageCodec {

        public static String eventToString(String event, Map<String, Object> params, boolean runOn3rd, String randomStr) {
            JSONObject json = new JSONObject();
            try {
                json.put("__msg_type", "event");
                json.put("__event_id", event);
                json.put("__params", params == null ? new JSONObject() : new JSONObject(params));
            } catch (JSONException e) {
                LogUtil.warn("JsApiMessage", "eventToString", e);
            }
            return json.toString();
        }

        public static String callbackToString(String callbackId, Map<String, Object> args, boolean runOn3rd, String randomStr) {
            JSONObject json = new JSONObject();
            try {
                json.put("__msg_type", "callback");
                json.put("__callback_id", callbackId);
                json.put("__params", args == null ? new JSONObject() : new JSONObject(args));
            } catch (JSONException e) {
                LogUtil.warn("JsApiMessage", "callbackToString", e);
            }
            return json.toString();
        }

        /**
         * The page's queue, a JSON array of {"__msg_type", "func", "__callback_id", "params"};
         * null when it is no such array.
         */
        public static List<JsApiMessage> parseMessages(String script, boolean runOn3rd, String randomStr) {
            try {
                JSONArray array = new JSONArray(script);
                List<JsApiMessage> messages = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    JsApiMessage message = new JsApiMessage();
                    message.type = item.optString("__msg_type", null);
                    message.function = item.optString("func", null);
                    message.callbackId = item.optString("__callback_id", null);
                    message.params = item.optJSONObject("params");
                    messages.add(message);
                }
                return messages;
            } catch (JSONException e) {
                LogUtil.warn("JsApiMessage", "parseMessages", e);
                return null;
            }
        }
    }
}
