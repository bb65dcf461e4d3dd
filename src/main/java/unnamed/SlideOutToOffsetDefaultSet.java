/*
 * Adds nothing to its parent; it passes the Y offset straight through.
 */
package unnamed;

public class SlideOutToOffsetDefaultSet extends SlideOutToOffsetSet{

    public SlideOutToOffsetDefaultSet(int toYOffset) {
        super(toYOffset);
    }
}
