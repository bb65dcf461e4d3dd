package unnamed;

/**
 * The answer to a page script's prompt dialog, whichever web engine shows it.
 */
public abstract class JsPromptResult2 extends JsResult2 {
}
