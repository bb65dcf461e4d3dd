package unnamed;

import java.nio.charset.Charset;

/**
 * Constants of the image loader.
 */
public class Config
{
    /** The charset of the ids hashed into cache keys. */
    public static final Charset CHARSET = Charset.forName("UTF-8");
}
