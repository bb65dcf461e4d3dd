package unnamed;

/**
 * A key that tells windows apart in a map: implementations compare by the window token they
 * wrap, through equals and hashCode.
 */
interface BinderKey {
}
