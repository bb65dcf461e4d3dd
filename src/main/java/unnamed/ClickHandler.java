package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The click listener that the _ViewBinding classes set on their click-bound views: a click runs
 * doClick once, and further clicks are dropped until the main thread has handled the first.
 */
public abstract class ClickHandler extends DebouncingOnClickListener {
}
