package unnamed;

/**
 * The answer to a page script's alert or confirm dialog, whichever web engine shows it.
 */
public abstract class JsResult2 {

    public abstract void confirm();

    public abstract void confirmWithResult(String result);

    public abstract void cancel();
}
