package unnamed;

/**
 * Decides a page's certificate error, whichever web engine reports it.
 */
public interface SslErrorHandler2 {
    void proceed();

    void cancel();
}
