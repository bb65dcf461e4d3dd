/*
 * Pairs a group index with a child index and treats two pairs as equal when both indexes match.
 */
package unnamed;

public class IndexPair {
    public int childIndex;
    public int groupIndex;

    public IndexPair(int groupIndex, int childIndex) {
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    /**
     * Equal only when both groupIndex and childIndex match. A null argument or any other type
     * returns false through the instanceof check.
     */
    @Override
    public boolean equals(Object obj) {
        boolean z = false;
        if (!(obj instanceof IndexPair)) {
            return false;
        }
        boolean result;
        IndexPair object = (IndexPair) obj;
        if (object.groupIndex == this.groupIndex && object.childIndex == this.childIndex) {
            z = true;
        }
        result = z;
        return result;
    }
}
