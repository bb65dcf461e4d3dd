/*
 * A two-argument boolean test, generic in both argument types.
 */
package unnamed;

public interface PairPredicate<T, U> {
    boolean test(final T first, final U second);
}
