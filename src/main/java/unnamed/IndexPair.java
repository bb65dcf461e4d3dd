/*
 * Holds a group index and a child index in public, mutable fields; two pairs are equal when both
 * indices match.
 */
package unnamed;

public class IndexPair {
    public int childIndex;
    public int groupIndex;

    /**
     * Arguments go group first, then child.
     */
    public IndexPair(int groupIndex, int childIndex) {
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        // Also returns false for null.
        if (!(obj instanceof IndexPair)) {
            return false;
        }
        IndexPair other = (IndexPair) obj;
        if (other.groupIndex == this.groupIndex && other.childIndex == this.childIndex) {
            equal = true;
        }
        return equal;
    }
}
