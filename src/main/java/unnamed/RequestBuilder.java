package unnamed;

/**
 * Builds an image request for a result of type T.
 */
public class RequestBuilder<T>
{
}
