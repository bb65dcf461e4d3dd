package unnamed;

import java.io.IOException;

/**
 * Hears how an asynchronous HTTP call ended: it failed, or the server answered.
 */
public interface dzv {
    void a(dzu call, IOException e);

    void a(dzu call, eao response) throws IOException;
}
