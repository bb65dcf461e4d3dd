/*
 * Base for overlays that carry an optional tag: tag events and tap cancels set or clear the tapped
 * flag, then always call onUpdate so subclasses can react.
 */
package com.tencent.tencentmap.mapsdk.overlay;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseOverlay
  extends BaseLayer
  implements Renderable
{
  private static AtomicInteger idCounter = new AtomicInteger(1);
  protected OverlayTag tag;
  /**
   * Ids start at "2", because incrementAndGet on the counter seeded with 1 runs before the first
   * overlay reads it.
   */
  private final String uniqueId = String.valueOf(BaseOverlay.idCounter.incrementAndGet());
  // Set when a tag event matches this overlay's tag
  protected boolean tapped = false;
  
  public void onAttach() {}
  
  public boolean isOverlayVisible()
  {
    return false;
  }
  
  public final String getUniqueId()
  {
    return this.uniqueId;
  }
  
  public OverlayTag getTag()
  {
    return this.tag;
  }
  
  public void onTagEvent(TagEvent event)
  {
    if (this.tag != null) {
      this.tapped = this.tag.toString().equals(event.toString());
    }
    onUpdate();
  }
  
  public void onTapCancel()
  {
    if (this.tag != null) {
      this.tapped = false;
    }
    onUpdate();
  }
  
  public abstract void release();
}
