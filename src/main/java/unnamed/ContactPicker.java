package unnamed;

/**
 * Marks a JS API of mini programs that lets the page pick a contact of the enterprise.
 */
public interface ContactPicker {
}
