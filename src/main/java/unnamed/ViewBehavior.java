package unnamed;

/**
 * The per-view behaviour that a ViewFactory hands out for a view.
 */
interface ViewBehavior {
}
