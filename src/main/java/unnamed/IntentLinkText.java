/*
 * Holds a display string together with its intent links, each giving the shown name, its start and
 * end offsets in that string, and the Intent to launch.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class IntentLinkText {

    private String text;
    private final List<IntentLinkSpan> links = new ArrayList<>();

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    void addLink(IntentLinkSpan span){
        links.add(span);
    }

    List<IntentLinkSpan> getLinks(){
        return links;
    }

    static class IntentLinkSpan{
        public String name;
        public int start;
        public int end;
        public Intent intent;
    }
}
