package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A parsed JSON value, read as an object.
 */
public class age {
    private final JsonElement mElement;

    age(JsonElement element) {
        this.mElement = element;
    }

    /** The value as an object. */
    public age xk() {
        return new age(mElement.getAsJsonObject());
    }

    public boolean has(String name) {
        return mElement.isJsonObject() && ((JsonObject) mElement).has(name);
    }

    public JsonElement cE(String name) {
        return mElement.getAsJsonObject().get(name);
    }
}
