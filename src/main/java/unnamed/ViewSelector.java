package unnamed;

import android.view.View;

import java.util.List;

/**
 * Picks a view on the screen for the capture tool: shows the view found under the user's touch,
 * with the other candidates there to choose from.
 */
public interface ViewSelector {

    void showCandidates(View v, List<View> candidates);
}
