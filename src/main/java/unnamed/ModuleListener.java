package unnamed;

/**
 * Receives the events of a provider it is attached to.
 */
interface ModuleListener {
    void onEvent(Event event);
}
