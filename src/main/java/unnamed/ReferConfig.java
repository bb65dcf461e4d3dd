/*
 * Public mutable flags that default to enabled, visible and clickable, with dialogs and dividers
 * shown and hidden and forceRefresh off.
 */
package unnamed;

public class ReferConfig {
	public int sourceType = 0;
	public String referUrl = "";
	public boolean hidden = false;
	public boolean showDialog = true;
	public boolean enabled = true;
	public boolean visible = true;
	public boolean clickable = true;
	public boolean showDivider = true;
	public boolean forceRefresh = false;
}
