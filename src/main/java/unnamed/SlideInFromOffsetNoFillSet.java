/*
 * Reuses the parent's offset slide-in but clears fill-after, so the end transform is not held.
 */
package unnamed;

public class SlideInFromOffsetNoFillSet extends SlideInFromOffsetSet
{
    public SlideInFromOffsetNoFillSet( int fromY )
    {
        super( fromY );

        setFillAfter( false );
    }
}
