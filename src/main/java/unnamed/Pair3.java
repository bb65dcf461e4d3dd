package unnamed;

/**
 * Two values kept together, either of which the holder may replace.
 */
public class Pair3<F, S> {
    public F first;
    public S second;

    public Pair3(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
