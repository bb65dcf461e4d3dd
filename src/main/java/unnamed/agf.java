/*
 * Turns JSON text into an age that wraps the parsed Gson tree.
 */
package unnamed;

import com.google.gson.JsonParser;

/**
 * Parses JSON text.
 */
public class agf {

    public age cF(String json) {
        return new age(JsonParser.parseString(json));
    }
}
