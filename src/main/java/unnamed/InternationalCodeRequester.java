package unnamed;

/**
 * A class that hears the app's event topics (TpfEventListener) under the name its implementers
 * declare; they register on AppContext/AppUtils with the topics they observe.
 */
public interface InternationalCodeRequester extends TpfEventListener {
}
