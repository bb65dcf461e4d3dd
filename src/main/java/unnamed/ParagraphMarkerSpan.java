/*
 * Marker paragraph style with no members of its own.
 */
package unnamed;

import android.text.style.ParagraphStyle;

public class ParagraphMarkerSpan implements ParagraphStyle {

}
