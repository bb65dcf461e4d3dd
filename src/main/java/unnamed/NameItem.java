/*
 * Name item whose display name is the plain name from getName.
 */
package unnamed;

public class NameItem extends IndexItem {
    public String getDisplayName()
    {
        return getName();
    }
}
