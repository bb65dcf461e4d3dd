package unnamed;

/**
 * An activity that shows its pages as fragments in its fragment container.
 */
public interface FragmentHost {
}
