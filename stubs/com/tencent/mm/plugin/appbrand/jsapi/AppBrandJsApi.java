package com.tencent.mm.plugin.appbrand.jsapi;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the mini-program runtime host: a JS API, known to the script by the NAME and
 * CTRL_INDEX constants its class declares. Its answer is a JSON object whose errMsg is
 * "name:reason", with the answer's values beside it.
 */
public abstract class AppBrandJsApi {

    public String getName() {
        Object name = readConstant("NAME");
        return name instanceof String ? (String) name : null;
    }

    public int getCtrlIndex() {
        Object index = readConstant("CTRL_INDEX");
        return index instanceof Integer ? (Integer) index : -1;
    }

    private Object readConstant(String constant) {
        for (Class<?> cls = getClass(); cls != null && cls != AppBrandJsApi.class; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(constant);
                field.setAccessible(true);
                return field.get(null);
            } catch (NoSuchFieldException e) {
                // the constant may stand in a superclass
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public String makeReturnJson(String errMsg) {
        return makeReturnJson(errMsg, null);
    }

    public String makeReturnJson(String errMsg, Map<String, ? extends Object> values) {
        JSONObject json = new JSONObject();
        try {
            if (values != null) {
                for (Map.Entry<String, ? extends Object> entry : values.entrySet()) {
                    json.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
                }
            }
            json.put("errMsg", getName() + ":" + errMsg);
        } catch (Exception e) {
            return "{\"errMsg\":\"" + getName() + ":fail\"}";
        }
        return json.toString();
    }
}
