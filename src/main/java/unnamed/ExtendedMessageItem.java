/*
 * Abstract layer over the revocable message item that adds no members or behaviour of its own.
 */
package unnamed;

public abstract class ExtendedMessageItem extends RevocableMessageItem {

}
