package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Layout params of a selected-contacts chip that carry its ContactItemType, so the strip can size
 * department chips apart from avatars.
 */
public class ContactItemLayoutParams extends RecyclerView.LayoutParams {
    public int itemType;

    public ContactItemLayoutParams(int itemType, int width, int height) {
        super(width, height);
        this.itemType = itemType;
    }
}
