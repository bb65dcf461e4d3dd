package unnamed;

import android.view.View;

/**
 * Clicks on the detail list footer's buttons: buttonType is 256, 512 or 768 for the first,
 * second and third button.
 */
public interface FooterClickListener {
    void onFooterButtonClick(View view, int buttonType);
}
