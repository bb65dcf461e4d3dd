package unnamed;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Hears the start, end and cancel of a ViewPropertyAnimation, with the view it moves; override
 * only the steps wanted.
 */
public class ViewAnimationListenerAdapter extends ViewPropertyAnimatorListenerAdapter {
}
