package unnamed;

/**
 * A range of text, from start (included) to end (excluded).
 */
public class TextRange {

    private final int start;
    private final int end;

    public TextRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    /**
     * True when the other range lies wholly inside this one.
     */
    public boolean contains(TextRange other) {
        return other != null && other.start >= start && other.end <= end;
    }
}
