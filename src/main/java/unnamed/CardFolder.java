/*
 * Holds a folder's display name, empty by default, and a card list; getCards returns the live
 * list, so changing it changes the folder.
 */
package unnamed;

import com.tencent.wework.foundation.model.BusinessCard;

import java.util.ArrayList;
import java.util.List;

public class CardFolder {
    private List<BusinessCard> cards = new ArrayList<>();
    private int count = 0;
    private String mName = "";

    public String getName() {
        return this.mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public List<BusinessCard> getCards() {
        return this.cards;
    }
}
