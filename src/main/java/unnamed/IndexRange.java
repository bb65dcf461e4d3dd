package unnamed;

/**
 * A closed range of list positions, from lower to upper, that grows to take in a position next to
 * it.
 */
public class IndexRange {
    private int lower;
    private int upper;

    private IndexRange(int lower, int upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public static IndexRange create(int lower, int upper) {
        return new IndexRange(Math.min(lower, upper), Math.max(lower, upper));
    }

    public boolean contains(int index) {
        return index >= lower && index <= upper;
    }

    public void extend(int index) {
        lower = Math.min(lower, index);
        upper = Math.max(upper, index);
    }

    public Integer getLower() {
        return lower;
    }

    public Integer getUpper() {
        return upper;
    }
}
