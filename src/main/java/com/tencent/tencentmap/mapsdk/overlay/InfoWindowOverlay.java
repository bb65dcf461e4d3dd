/*
 * Keeps one map overlay's icon bitmap, position, anchor, rotation, angle, scale and hidden state,
 * and pushes every change to an OverlayRenderer once one exists. buildRenderer copies an
 * OverlayOptions into the fields and then builds that renderer a single time. The same class
 * builds the Android views of an info window: a default title/snippet bubble, an overturned
 * bubble, or a view from a ViewProvider. updateView or resetViews choose those views, attachViews
 * adds them to a container, and showMarker turns them into bitmaps for a MarkerRenderer shared
 * through mapContext.infoWindowMarker under mapContext.markerLock. Each draw call follows the
 * navigation center, advances the animator, draws the renderer and refreshes that marker.
 */
package com.tencent.tencentmap.mapsdk.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.util.StringUtil;

import javax.microedition.khronos.opengles.GL10;

public class InfoWindowOverlay
  extends BaseOverlay
{
  private final int modeOne = 1;
  private final int modeTwo = 2;
  protected Bitmap bitmap = null;
  boolean bitmapReady = false;
  /**
   * Zero-length array used only as a monitor; setBitmapKey, setBitmap and markBitmapReady hold it
   * while touching bitmap, bitmapKey and bitmapReady.
   */
  protected byte[] lock = new byte[0];
  /**
   * Anchor as a fraction of the bitmap size; setAnchor clamps both values to 0..1, so the default
   * 0.5 is the centre.
   */
  float anchorX = 0.5F;
  float anchorY = 0.5F;
  protected float rotation = 0.0F;
  protected boolean flat = false;
  protected float offsetX = 0.0F;
  protected float offsetY = 0.0F;
  protected float minZoom = -1.0F;
  protected OverlayOptions options = null;
  protected String bitmapKey = null;
  String tag2 = null;
  private OverlayRenderer renderer;
  private boolean positionSet = false;
  protected GeoPoint position = null;
  protected GeoPoint naviCenter = null;
  protected GeoPoint markerPosition = null;
  protected float scale = 1.0F;
  protected float widthScale = 1.0F;
  protected float heightScale = 1.0F;
  public boolean selected = false;
  public boolean followNavi = false;
  public boolean clickable = true;
  private boolean hidden = false;
  private int screenX = 0;
  private int screenY = 0;
  /**
   * Set by drawBitmap to whether the animator is still running; refreshMarker only pins the marker
   * to the screen point when this is false.
   */
  private boolean rendered = false;
  private GeoPoint tapPosition = null;
  protected MapContext mapContext = null;
  public InfoWindowContent content = null;
  private ViewAdapter.TapListener tapListener;
  /**
   * Read by showRunnable and hideRunnable at the moment they run, so whatever handler is stored
   * then is the one used.
   */
  private ClickHandler clickHandlerRef = null;
  public MarkerRenderer marker;
  private Animator2 animator = null;
  private View titleLayout = null;
  /**
   * The view currently chosen as the info window: titleLayout, the shared frame from wrapView, or
   * a window from the provider; showMarker turns it into the main bitmap.
   */
  private View activeView = null;
  /**
   * The overturned bubble built by resetViews; showMarker turns it into the overturn bitmap when
   * it exists.
   */
  private View snippetLayout = null;
  private View extraView = null;
  /**
   * Created on the first wrapView call and then reused for every custom contents view, together
   * with innerLayout.
   */
  private ViewGroup frame = null;
  private LinearLayout innerLayout = null;
  private boolean pending = false;
  private Runnable showRunnable = new Runnable()
  {
    @Override
    public void run()
    {
      // A NullPointerException thrown inside show() is caught and dropped, so the posted runnable
      // never throws it.
      try
      {
        if (InfoWindowOverlay.this.clickHandlerRef != null) {
          InfoWindowOverlay.this.clickHandlerRef.show();
        }
      }
      catch (NullPointerException e) {}
    }
  };
  private Runnable hideRunnable = new Runnable()
  {
    @Override
    public void run()
    {
      // As in showRunnable, a NullPointerException from hide() is caught and dropped.
      try
      {
        if (InfoWindowOverlay.this.clickHandlerRef != null) {
          InfoWindowOverlay.this.clickHandlerRef.hide();
        }
      }
      catch (NullPointerException e) {}
    }
  };
  private Animator2.Listener animationListener = new Animator2.Listener()
  {
    // The field always takes the new value, but the renderer and options only follow while a
    // renderer exists; options is non-null then, because buildRenderer sets it before
    // createRenderer builds the renderer.
    @Override
    public void onScaleChanged(float value)
    {
      InfoWindowOverlay.this.scale = value;
      if (InfoWindowOverlay.this.renderer != null)
      {
        InfoWindowOverlay.this.renderer.setScale(InfoWindowOverlay.this.scale);
        InfoWindowOverlay.this.options.setScale(InfoWindowOverlay.this.scale);
      }
    }

    @Override
    public void onValueChanged(float value) {}
  };
  
  /**
   * Only stores the context; no renderer exists until buildRenderer runs, so until then every
   * setter just records its value.
   */
  public InfoWindowOverlay(MapContext mapContext)
  {
    this.mapContext = mapContext;
  }
  
  public OverlayOptions getOptions()
  {
    return this.options;
  }
  
  /**
   * The setters run before createRenderer, so on a first call they only fill fields and
   * createRenderer reads options itself. On a later call the renderer already exists: the setters
   * update it and createRenderer returns at once. A null options does nothing.
   */
  public void buildRenderer(OverlayOptions options)
  {
    if (options != null)
    {
      this.options = options;
      setPosition(DrawableUtil.toGeoPoint(options.getPosition()));
      setAnchor(options.getAnchorU(), options.getAnchorV());
      setVisible(options.isVisible());
      setRotation(options.getRotation());
      setIcon(options.getIcon());
      setHidden(options.isHidden());
      setAngle(options.getAngle());
      this.tag = options.getTag();
      createRenderer(options);
    }
  }
  
  /**
   * The key is stored before applyBitmap so that setBitmap uses it instead of bitmap.toString();
   * if the provider yields a null bitmap, the key still changes but the old bitmap stays.
   */
  public void setIcon(IconDescriptor icon)
  {
    if (icon != null)
    {
      BitmapProvider provider = icon.getBitmapProvider();
      if ((provider != null) && (this.mapContext != null))
      {
        Bitmap iconBitmap = provider.getBitmap(this.mapContext.getContext());
        setBitmapKey(provider.getKey());
        applyBitmap(iconBitmap);
      }
    }
  }
  
  /**
   * Copies the coordinates into a GeoPoint owned by this overlay, so later changes to the caller's
   * point have no effect; the renderer is handed that same instance each time. A null point is
   * ignored.
   */
  public void setPosition(GeoPoint point)
  {
    if (point != null)
    {
      if (this.position == null)
      {
        this.position = new GeoPoint(point.getLatitudeE6(), point.getLongitudeE6());
      }
      else
      {
        this.position.setLatitudeE6(point.getLatitudeE6());
        this.position.setLongitudeE6(point.getLongitudeE6());
      }
      this.positionSet = true;
      if (this.renderer != null) {
        this.renderer.setPosition(this.position);
      }
    }
  }
  
  protected void moveToNaviCenter()
  {
    // Runs on every draw; if getNaviCenter returns null, setPosition ignores it and the old
    // position stays.
    if ((this.followNavi) && (this.mapContext != null)) {
      setPosition(this.mapContext.getNaviCenter());
    }
  }
  
  public GeoPoint getPosition()
  {
    return this.position;
  }
  
  public void setRotation(float rotation)
  {
    this.rotation = rotation;
    if (this.renderer != null) {
      // The cast drops the fraction, e.g. 45.9 degrees reaches the renderer as 45.
      this.renderer.setRotation((int)this.rotation);
    }
  }
  
  public void setAnchor(float anchorX, float anchorY)
  {
    // Example: (1.3, -0.2) is stored as (1.0, 0.0); NaN fails both comparisons and is stored
    // unchanged.
    if (anchorX > 1.0F) {
      anchorX = 1.0F;
    } else if (anchorX < 0.0F) {
      anchorX = 0.0F;
    }
    if (anchorY > 1.0F) {
      anchorY = 1.0F;
    } else if (anchorY < 0.0F) {
      anchorY = 0.0F;
    }
    this.anchorX = anchorX;
    this.anchorY = anchorY;
    if (this.renderer != null) {
      this.renderer.setAnchor(this.anchorX, this.anchorY);
    }
  }
  
  private void setBitmapKey(String key)
  {
    synchronized (this.lock)
    {
      this.bitmapKey = key;
      return;
    }
  }
  
  /**
   * The caller must pass a non-null bitmap when no key has been set, since bitmap.toString() then
   * becomes the key. The renderer receives a one-element array holding the new bitmap.
   */
  protected void setBitmap(Bitmap bitmap)
  {
    synchronized (this.lock)
    {
      this.bitmap = bitmap;
      if (this.bitmapKey == null) {
        this.bitmapKey = bitmap.toString();
      }
      if (this.renderer != null) {
        this.renderer.setBitmaps(this.bitmapKey, new Bitmap[] { this.bitmap });
      }
      return;
    }
  }
  
  public void applyBitmap(Bitmap bitmap)
  {
    if (bitmap != null)
    {
      setBitmap(bitmap);
      markBitmapReady();
    }
  }
  
  /**
   * The flag is only ever set, never cleared, and only for a bitmap that exists and is not
   * recycled.
   */
  public void markBitmapReady()
  {
    synchronized (this.lock)
    {
      if ((this.bitmap != null) && (!this.bitmap.isRecycled())) {
        this.bitmapReady = true;
      }
      return;
    }
  }
  
  @Override
  public void draw(GL10 gl)
  {
    // An invisible overlay clears its renderer on every frame and skips the marker refresh.
    if (!isVisible())
    {
      clearRenderer();
      return;
    }
    moveToNaviCenter();
    drawBitmap(gl);
    if ((this.mapContext != null) && (this.mapContext.getMap() != null))
    {
      MapRenderer mapRenderer = this.mapContext.getMap().getMapRenderer();
      if ((mapRenderer != null) && (this.renderer != null)) {
        this.renderer.draw(mapRenderer, this.mapContext.getMap().getProjection());
      }
    }
    refreshMarker();
  }
  
  @Override
  public boolean onTap(float x, float y)
  {
    boolean tapped = false;
    if ((this.clickable) && (this.renderer != null) && (this.mapContext != null) && (this.mapContext.getMap() != null))
    {
      tapped = this.renderer.hitTest(this.mapContext.getMap().getProjection(), x, y);
      if ((tapped) && (this.tapListener != null)) {
        this.tapListener.onTap(this.content);
      }
    }
    return tapped;
  }
  
  @Override
  public boolean isVisible()
  {
    // With a tag, which buildRenderer copies from the options, the overlay also needs the tapped
    // flag from BaseOverlay before it counts as visible.
    if (getTag() != null) {
      return (this.visible) && (this.tapped);
    }
    return this.visible;
  }
  
  @Override
  public void setVisible(boolean visible)
  {
    this.visible = visible;
    if (this.renderer != null) {
      this.renderer.setVisible(visible);
    }
    // Asks for a new frame so the change shows up without waiting for another redraw.
    if ((this.mapContext != null) && (this.mapContext.getMap() != null)) {
      this.mapContext.getMap().requestRender();
    }
  }
  
  @Override
  public void clearRenderer()
  {
    if (this.renderer != null) {
      this.renderer.clear();
    }
  }
  
  @Override
  public void onUpdate() {}
  
  @Override
  public void release()
  {
    this.mapContext = null;
    this.position = null;
    if (this.renderer != null) {
      this.renderer.clear();
    }
    if (this.marker != null) {
      this.marker.destroy();
    }
  }
  
  /**
   * Returns true whenever an animator is set, even after it finishes. While it runs, each frame
   * requests the next one, which keeps the animation going.
   */
  protected boolean drawBitmap(GL10 gl)
  {
    boolean animated = false;
    if (this.animator != null)
    {
      this.animator.update();
      this.rendered = this.animator.isRunning();
      if ((this.rendered) && (this.mapContext != null) && (this.mapContext.getMap() != null)) {
        this.mapContext.getMap().requestRender();
      }
      animated = true;
    }
    return animated;
  }
  
  public void setScale(float scale)
  {
    this.scale = scale;
    if (this.renderer != null) {
      this.renderer.setScale(this.scale);
    }
  }
  
  @Override
  public void setAngle(float angle)
  {
    this.angle = angle;
    if (this.renderer != null) {
      this.renderer.setAngle((int)this.angle);
    }
  }
  
  public float getRotation()
  {
    return this.rotation;
  }
  
  public void setHidden(boolean hidden)
  {
    this.hidden = hidden;
    if (this.renderer != null) {
      this.renderer.setHidden(hidden);
    }
  }
  
  public boolean isHidden()
  {
    return this.hidden;
  }
  
  public Point getScreenPoint()
  {
    return new Point(this.screenX, this.screenY);
  }
  
  /**
   * Distance in pixels from the bitmap's top (or bottom when flipped) to the renderer's anchor.
   * Example: height 100 and anchorY 0.8 give 80, or 20 when flipped. Without a bitmap or renderer
   * it returns 0.
   */
  public int getBitmapOffset(boolean flipped)
  {
    int offset;
    if ((this.bitmap != null) && (this.renderer != null))
    {
      int height = this.bitmap.getHeight();
      offset = !flipped ? (int)(height * this.renderer.getAnchorY()) : (int)(height * (1.0F - this.renderer.getAnchorY()));
    }
    else
    {
      offset = 0;
    }
    return offset;
  }
  
  @Override
  public boolean isOverlayVisible()
  {
    return true;
  }
  
  public boolean isRendered()
  {
    return this.rendered;
  }
  
  public OverlayRenderer getRenderer()
  {
    return this.renderer;
  }
  
  /**
   * Builds the renderer only once; later calls return early while a renderer exists, and nothing
   * happens without options or a context.
   */
  private void createRenderer(OverlayOptions options)
  {
    if ((options == null) || (this.renderer != null) || (this.mapContext == null)) {
      return;
    }
    RendererBuilder builder = new RendererBuilder();
    builder.position(DrawableUtil.toGeoPoint(options.getPosition())).initiallyHidden(options.isHidden()).anchor(options.getAnchorU(), options.getAnchorV());
    // Random key used when the icon provides none
    String key = "" + Math.random();
    // A missing icon or provider throws here; the stack trace is printed and the random key is
    // kept.
    try
    {
      key = options.getIcon().getBitmapProvider().getKey();
    }
    catch (NullPointerException e)
    {
      e.printStackTrace();
    }
    // A null icon yields an array holding one null bitmap. hidden comes from the field, which
    // buildRenderer has already set from the options.
    builder.bitmaps(key, new Bitmap[] { options.getIcon() != null ? options.getIcon().getBitmap(this.mapContext.getContext()) : null }).rotation((int)options.getRotation()).alpha(options.getAlpha()).angle((int)options.getAngle()).hidden(this.hidden).flat(options.isFlat()).zIndex(options.getZIndex()).level(options.getLevel());
    if (this.renderer == null)
    {
      this.renderer = new OverlayRenderer(builder);
      return;
    }
    this.renderer.update(builder);
  }
  
  /**
   * The bubble is built on the first call and refilled after that; since createTitleView and
   * fillTitleView can leave titleLayout null, a later call may build it again.
   */
  private void updateTitleView(InfoWindowContent info)
  {
    if (this.titleLayout == null)
    {
      this.titleLayout = createTitleView(info);
      return;
    }
    fillTitleView(info);
  }
  
  private void updateSnippetView(InfoWindowContent info)
  {
    if (this.snippetLayout == null)
    {
      this.snippetLayout = createSnippetView(info);
      return;
    }
    fillSnippetView(info);
  }
  
  /**
   * Fills views with ids 1 and 2. If both end up GONE (value 8), or neither is found, the layout
   * is removed from its parent and dropped, so the next updateTitleView builds a new one.
   */
  private void fillTitleView(InfoWindowContent info)
  {
    if ((this.titleLayout == null) || (info == null)) {
      return;
    }
    // View id 1 holds the title, id 2 the snippet
    TextView titleView = (TextView)this.titleLayout.findViewById(1);
    if (titleView != null)
    {
      String title = info.getTitle();
      if (StringUtil.isEmpty(title))
      {
        titleView.setVisibility(View.GONE);
      }
      else
      {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
      }
    }
    TextView snippetView = (TextView)this.titleLayout.findViewById(2);
    if (snippetView != null)
    {
      String snippet = info.getSnippet();
      if (StringUtil.isEmpty(snippet))
      {
        snippetView.setVisibility(View.GONE);
      }
      else
      {
        snippetView.setVisibility(View.VISIBLE);
        snippetView.setText(snippet);
      }
    }
    if (((titleView != null) && (titleView.getVisibility() == 8) && (snippetView != null) && (snippetView.getVisibility() == 8)) || ((titleView == null) && (snippetView == null))) {
      if (this.titleLayout.getParent() instanceof ViewGroup) {
        ((ViewGroup)this.titleLayout.getParent()).removeView(this.titleLayout);
      }
      this.titleLayout = null;
    }
  }
  
  /**
   * Unlike fillTitleView, this keeps the overturned layout even when title and snippet are both
   * empty.
   */
  private void fillSnippetView(InfoWindowContent info)
  {
    if ((this.snippetLayout == null) || (info == null)) {
      return;
    }
    TextView titleView = (TextView)this.snippetLayout.findViewById(1);
    if (titleView != null)
    {
      String title = info.getTitle();
      if (StringUtil.isEmpty(title))
      {
        titleView.setVisibility(View.GONE);
      }
      else
      {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
      }
    }
    TextView snippetView = (TextView)this.snippetLayout.findViewById(2);
    if (snippetView != null)
    {
      String snippet = info.getSnippet();
      if (StringUtil.isEmpty(snippet))
      {
        snippetView.setVisibility(View.GONE);
      }
      else
      {
        snippetView.setVisibility(View.VISIBLE);
        snippetView.setText(snippet);
      }
    }
  }
  
  /**
   * Returns the same frame object for every contents view, so updateView's equals check sees no
   * change and leaves it in the container. removeAllViews makes the newest contents the only
   * child. Returns null without a context.
   */
  private View wrapView(View view)
  {
    if (this.mapContext != null)
    {
      if (this.frame == null)
      {
        this.frame = createBubble(this.mapContext.getContext());
        this.innerLayout = new LinearLayout(this.mapContext.getContext());
        // The bottom padding is 30, mirrored to the top in the overturned bubble.
        this.innerLayout.setGravity(Gravity.CENTER);
        this.innerLayout.setOrientation(LinearLayout.VERTICAL);
        this.innerLayout.setPadding(10, 10, 10, 30);
        this.frame.addView(this.innerLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      }
      this.innerLayout.removeAllViews();
      this.innerLayout.addView(view);
      return this.frame;
    }
    return null;
  }
  
  /**
   * info must be non-null. The bubble starts GONE, and null is returned when both texts are empty
   * or neither text view is found, so no empty bubble is shown.
   */
  private View createTitleView(InfoWindowContent info)
  {
    if (this.mapContext == null) {
      return null;
    }
    LinearLayout layout = createBubble(this.mapContext.getContext());
    addTextViews(layout, this.mapContext.getContext());
    layout.setVisibility(View.GONE);
    TextView titleView = (TextView)layout.findViewById(1);
    if (titleView != null)
    {
      String title = info.getTitle();
      if (StringUtil.isEmpty(title))
      {
        titleView.setVisibility(View.GONE);
      }
      else
      {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
      }
    }
    TextView snippetView = (TextView)layout.findViewById(2);
    if (snippetView != null)
    {
      String snippet = info.getSnippet();
      if (StringUtil.isEmpty(snippet))
      {
        snippetView.setVisibility(View.GONE);
      }
      else
      {
        snippetView.setVisibility(View.VISIBLE);
        snippetView.setText(snippet);
      }
    }
    if (((titleView != null) && (titleView.getVisibility() == 8) && (snippetView != null) && (snippetView.getVisibility() == 8)) || ((titleView == null) && (snippetView == null))) {
      return null;
    }
    return layout;
  }
  
  /**
   * Same filling as createTitleView, but uses the overturned background and padding and returns
   * the layout even when both texts are empty.
   */
  private View createSnippetView(InfoWindowContent info)
  {
    if (this.mapContext == null) {
      return null;
    }
    LinearLayout layout = createOverturnBubble(this.mapContext.getContext());
    addOverturnTextViews(layout, this.mapContext.getContext());
    layout.setVisibility(View.GONE);
    TextView titleView = (TextView)layout.findViewById(1);
    if (titleView != null)
    {
      String title = info.getTitle();
      if (StringUtil.isEmpty(title))
      {
        titleView.setVisibility(View.GONE);
      }
      else
      {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
      }
    }
    TextView snippetView = (TextView)layout.findViewById(2);
    if (snippetView != null)
    {
      String snippet = info.getSnippet();
      if (StringUtil.isEmpty(snippet))
      {
        snippetView.setVisibility(View.GONE);
      }
      else
      {
        snippetView.setVisibility(View.VISIBLE);
        snippetView.setText(snippet);
      }
    }
    return layout;
  }
  
  /**
   * Wraps the nine-patch asset in a NinePatchDrawable with an empty padding Rect, so the text
   * spacing comes only from the inner layout's padding.
   */
  private LinearLayout createBubble(Context context)
  {
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    Bitmap background = DrawableUtil.loadAssetBitmap(context, "marker_infowindow.9.png");
    byte[] ninePatchChunk = background.getNinePatchChunk();
    layout.setBackgroundDrawable(new NinePatchDrawable(context.getResources(), background, ninePatchChunk, new Rect(), null));
    return layout;
  }
  
  private LinearLayout createOverturnBubble(Context context)
  {
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    Bitmap background = DrawableUtil.loadAssetBitmap(context, "marker_infowindow_overturn.9.png");
    byte[] ninePatchChunk = background.getNinePatchChunk();
    layout.setBackgroundDrawable(new NinePatchDrawable(context.getResources(), background, ninePatchChunk, new Rect(), null));
    return layout;
  }
  
  /**
   * Ids 1 and 2 are the ones every fill and create method looks up; -16777216 is opaque black. The
   * placeholder texts are replaced or hidden right after by the callers.
   */
  private void addTextViews(ViewGroup group, Context context)
  {
    if ((group == null) || (context == null)) {
      return;
    }
    LinearLayout layout = new LinearLayout(context);
    layout.setGravity(Gravity.CENTER);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setPadding(10, 10, 10, 30);
    TextView textView = new TextView(context);
    textView.setGravity(Gravity.LEFT);
    textView.setId(1);
    textView.setTextColor(-16777216);
    textView.setText("Title");
    layout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    textView = new TextView(context);
    textView.setGravity(Gravity.LEFT);
    textView.setId(2);
    textView.setTextColor(-16777216);
    textView.setText("Snippet");
    layout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    group.addView(layout);
  }
  
  private void addOverturnTextViews(ViewGroup group, Context context)
  {
    if ((group == null) || (context == null)) {
      return;
    }
    LinearLayout layout = new LinearLayout(context);
    layout.setGravity(Gravity.CENTER);
    layout.setOrientation(LinearLayout.VERTICAL);
    // The 30-pixel padding sits at the top here, the reverse of addTextViews.
    layout.setPadding(10, 30, 10, 10);
    TextView textView = new TextView(context);
    textView.setGravity(Gravity.LEFT);
    textView.setId(1);
    textView.setTextColor(-16777216);
    textView.setText("Title");
    layout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    textView = new TextView(context);
    textView.setGravity(Gravity.LEFT);
    textView.setId(2);
    textView.setTextColor(-16777216);
    textView.setText("Snippet");
    layout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    group.addView(layout);
  }
  
  /**
   * Hides the marker under markerLock but keeps the object, so showMarker can reuse it; getMap()
   * is not null-checked on this path.
   */
  public void clearInfoWindow()
  {
    if (this.mapContext != null)
    {
      this.mapContext.selectMarker("", true);
      this.mapContext.getMap().requestRender();
      synchronized (this.mapContext.markerLock)
      {
        if (this.marker != null) {
          this.marker.setVisible(false);
        }
        return;
      }
    }
  }
  
  public void showMarker(boolean refreshOnly)
  {
    // The bitmaps are built before markerLock is taken; nothing happens if the active view yields
    // no bitmap.
    Bitmap extraBitmap = null;
    Bitmap mainBitmap = ViewBitmapUtil.fromView(this.activeView);
    if (mainBitmap == null) {
      return;
    }
    Bitmap overturnBitmap = this.snippetLayout != null ? ViewBitmapUtil.fromView(this.snippetLayout) : null;
    if (this.extraView != null) {
      extraBitmap = ViewBitmapUtil.fromView(this.extraView);
    }
    if (this.mapContext != null)
    {
      synchronized (this.mapContext.markerLock)
      {
        // A new marker is always made visible and published; with refreshOnly an existing marker
        // keeps its visibility and only its bitmaps and sizes change.
        if (this.marker == null)
        {
          this.marker = new MarkerRenderer(this.mapContext);
          this.marker.setVisible(true);
          this.mapContext.infoWindowMarker = this.marker;
          this.marker.setInfoWindowMode(true);
        }
        if (!refreshOnly)
        {
          this.marker.setVisible(true);
          this.mapContext.infoWindowMarker = this.marker;
        }
        this.marker.setMainBitmap(mainBitmap);
        this.marker.setOverturnBitmap(overturnBitmap);
        this.marker.setExtraBitmap(extraBitmap);
        this.marker.setViewSize(this.mapContext.getViewSize(false), this.mapContext.getViewSize(true));
        // The tap position is only passed on while the context records a tapped marker.
        if (this.mapContext.tappedMarker != null) {
          this.marker.setTapPosition(this.mapContext.getMarkerOnTapedPosition());
        }
      }
      if (this.mapContext.getMap() != null) {
        this.mapContext.getMap().requestRender();
      }
    }
  }
  
  /**
   * Chooses the window in priority order: the provider's full window, then its contents wrapped in
   * the shared frame, then the default title bubble. A replaced view is removed from the
   * container, but the new one is only added by attachViews.
   */
  public void updateView(OverlayContainer container, ViewAdapter.ViewProvider provider)
  {
    View window = provider.getInfoWindow(this.content);
    if (window == null)
    {
      View contents = provider.getInfoContents(this.content);
      if (contents == null)
      {
        // No custom view: fall back to the default title/snippet bubble
        updateTitleView(this.content);
        // Keeps the old view when it already is titleLayout; activeView becomes null if no title
        // bubble could be built.
        if ((this.activeView != null) && (this.activeView != this.titleLayout) && (container.indexOfChild(this.activeView) >= 0)) {
          container.removeView(this.activeView);
        }
        this.activeView = this.titleLayout;
      }
      else
      {
        View wrapped = wrapView(contents);
        if (this.activeView != null)
        {
          if (!this.activeView.equals(wrapped))
          {
            if (container.indexOfChild(this.activeView) >= 0) {
              container.removeView(this.activeView);
            }
            this.activeView = wrapped;
          }
        }
        else
        {
          this.activeView = wrapped;
        }
      }
    }
    else if (this.activeView != null)
    {
      if (!this.activeView.equals(window))
      {
        if (container.indexOfChild(this.activeView) >= 0) {
          container.removeView(this.activeView);
        }
        this.activeView = window;
      }
    }
    else
    {
      this.activeView = window;
    }
  }
  
  /**
   * Always builds the default bubble and the overturned bubble, ignoring any provider, and makes
   * the default bubble active.
   */
  public void resetViews()
  {
    updateTitleView(this.content);
    this.activeView = this.titleLayout;
    updateSnippetView(this.content);
  }
  
  /**
   * Views are added as INVISIBLE, so they take part in layout but are not drawn on screen. The
   * snippet and extra views are only checked for having no parent.
   */
  public void attachViews(OverlayContainer container)
  {
    if ((this.activeView != null) && (this.activeView.getParent() == null) && (container.indexOfChild(this.activeView) < 0))
    {
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      container.addView(this.activeView, layoutParams);
      this.activeView.setVisibility(View.INVISIBLE);
    }
    if ((this.snippetLayout != null) && (this.snippetLayout.getParent() == null))
    {
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      container.addView(this.snippetLayout, layoutParams);
      this.snippetLayout.setVisibility(View.INVISIBLE);
    }
    if ((this.extraView != null) && (this.extraView.getParent() == null))
    {
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      container.addView(this.extraView, layoutParams);
      this.extraView.setVisibility(View.INVISIBLE);
    }
  }
  
  /**
   * Reads the field into a local once, so one refresh uses a single marker. The marker gets this
   * overlay's hidden flag, position and options on every draw, and is drawn with a null GL.
   */
  public void refreshMarker()
  {
    MarkerRenderer marker = this.marker;
    if ((marker != null) && (marker.isVisible()))
    {
      marker.setHidden(isHidden());
      marker.setPosition(getPosition());
      marker.setOptions(getOptions());
      // The marker is pinned to the stored screen point only while hidden and not animating.
      if ((isHidden()) && (!isRendered()))
      {
        Point point = getScreenPoint();
        marker.setScreenPosition(point.x, point.y);
      }
      marker.draw((GL10) null);
    }
  }
}
