package unnamed;

/**
 * The media type of an HTTP request body.
 */
public class eaj {
    final String type;

    private eaj(String type) {
        this.type = type;
    }

    public static eaj vB(String type) {
        return new eaj(type);
    }
}
