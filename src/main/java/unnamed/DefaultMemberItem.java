/*
 * Declares a subclass of SmileyDataSource that adds no fields or methods of its own.
 */
package unnamed;

public class DefaultMemberItem extends SmileyDataSource {
}
