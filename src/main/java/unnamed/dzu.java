package unnamed;

/**
 * One HTTP call: where it goes and what it sends.
 */
public class dzu {
    final String url;
    final ean body;

    dzu(String url, ean body) {
        this.url = url;
        this.body = body;
    }
}
