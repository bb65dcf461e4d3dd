/*
 * Parses a color string, treating "0x" as "#" ("0xFF0000" becomes "#FF0000"), and returns opaque
 * black for empty or unparseable input.
 */
package unnamed;

import android.graphics.Color;

public class ColorParser {

    public static int parseColorOrDefault(String str) {
        if(StringUtil3.isEmpty(str)) {
            return Color.parseColor("#000000");
        } else {
            try {
                return Color.parseColor(str.replace("0x", "#"));
            } catch (Exception e) {
                return Color.parseColor("#000000");
            }
        }
    }
}
