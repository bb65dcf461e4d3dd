package unnamed;

/**
 * Something a provider reports to its listener, told apart by its type (301: a position).
 */
class Event {
    final int type;

    Event(int type) {
        this.type = type;
    }
}
