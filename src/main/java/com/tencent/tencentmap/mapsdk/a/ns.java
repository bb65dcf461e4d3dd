/*
 * Drives a map view: it builds an ly view and its map object (getMap()), converts between screen
 * pixels and latitude/longitude, and applies camera updates either at once or as lv events with id
 * 10000. Each camera update arrives as a z whose np model code selects a private helper. Animated
 * helpers fill an lv event that reads the current camera through o, and listener n applies each
 * frame's translation, scale, rotation and tilt. Fitting bounds needs the view size, so while a.D
 * or a.E is 0 the request is parked in fields of the view and finished by a b instance on a
 * surface change. Call a() last: it clears a, and most methods use a without a null check.
 */
package com.tencent.tencentmap.mapsdk.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements nt, ph and pj over the single ly view held in a, and overrides the package-private
 * hooks of oz by forwarding them to that view or its map object.
 */
public final class ns extends oz implements nt, ph, pj
{
	
	/**
	 * Set once in the constructor and cleared by a(); listener o and the posted runnables check it
	 * for null because they can run after a() has cleared it.
	 */
	private ly a = null;
	private Context b = null;
	
	private final GeoPoint c = null;
	private final GeoPoint d = null;
	/**
	 * e minus g and f minus h form the screen offset applied to the center of a bounds fit; see
	 * the clamping in the fit computation.
	 */
	private int e = 0;
	private int f = 0;
	private int g = 0;
	private int h = 0;
	private byte[] i = new byte[0];
	/**
	 * Last level given to a(int); b(false) restores it after b(true) has overridden it.
	 */
	private int j = 0;
	/**
	 * Screen density from SystemUtil; it scales the world width in both projection helpers, so
	 * projected world pixels depend on density.
	 */
	private float k = 1.0f;
	/**
	 * Duration kept for an animated fit that must wait for the view size; read by the b instance m
	 * when the surface changes.
	 */
	private long deferredDuration = 0;
	
	
    /**
     * No-argument callback handed to setOnSurfaceChangedListener; class b implements it to finish
     * a pending bounds fit.
     */
    public interface a {
        public void a();
    }
	
	public ns(ViewGroup viewGroup, Context context, af param) 
	{		
		this.b = context;
		this.k = SystemUtil.getDensity(context);
		// Field initialisers run first, so a is always null here and the view is always created.
		if (a == null) {
            a = new ly(this.b, param);
            a.a(b);
        }
        
        // Static cache of size 10 shared by all instances and created only once; a() calls its a()
        // on teardown but leaves the field set.
        if (ln.t_2 == null) {
        	ln.t_2 = new nr(10);
        }
        
		// Registers this object with the view, adds n so that animation frames reach the map, and
		// adds q for the map callback handled further down.
		a.a(this);
		a.getMap().a(n);
		a.getMap().a(q);
		
        a.getMap().e(0, 0);
		// Starts with both flags of a(boolean, boolean) false, so all gestures and double-click
		// zoom are off.
		a(false, false);
	}

	public void a() 
	{
		// Unregisters q before the view is torn down with q(), then drops the reference; later
		// calls that use a without a check must not follow.
		if (a != null) {
			a.getMap().b(q);
            a.q();
            a = null;
        }
		
		if (b != null) {
			b = null;
        }
		
		if (ln.t_2 != null) {
			ln.t_2.a();
        }
	}

	@Override
	public pz a(Point p) 
	{
		pz result = null;
		
		// A null point gives null; otherwise the map's projection inverts the pixel to a GeoPoint
		// and ln converts it to pz.
		if (p == null) {
            return null;
        }
        
		DoublePoint pix = new DoublePoint(p.x, p.y);
		GeoPoint geoPoint = a.getMap().t().a(pix);
		result = (ln.a(geoPoint));
        
		return result;
	}

	@Override
	public Point a(pz geo) 
	{
		Point result = null;
		if (a != null) {
			GeoPoint geoPoint = ln.a(geo);
			DoublePoint pix = a.getMap().t().b(geoPoint);
			// The result is null when the view is gone or the projection gives no pixel;
			// coordinates are rounded, e.g. 10.5 becomes 11 and 10.4 becomes 10.
			if (pix != null) {
				result = new Point();
				result.x = (int) Math.round(pix.x);
				result.y = (int) Math.round(pix.y);
			}
		}
		return result;
	}

	@Override
	public double a(double level) 
	{
		double scale = a.getMap().t().a(level);
		return scale;
	}

	@Override
	public ql b() 
	{
		// a.D is the width and a.E the height; the bounds are built from all four projected
		// corners rather than two, which matters once the map is rotated or tilted.
		Point LeftDown = new Point(0, a.E);
		Point RightDown = new Point(a.D, a.E);
		Point LeftUp = new Point(0, 0);
		Point RightUp = new Point(a.D, 0);
		
		pz ptLeftDown = a(LeftDown);
		pz ptRightDown = a(RightDown);
		pz ptLeftUp = a(LeftUp);
		pz ptRightUp = a(RightUp);
		
		qa qAaBound = qa.a().a(ptLeftDown).a(ptRightDown).a(ptLeftUp).a(ptRightUp).a();
		
		ql visibleRegion = new ql(ptLeftDown, ptRightDown, ptLeftUp, ptRightUp, qAaBound);
		return visibleRegion;
	}

	@Override
	public View c()
	{
		return a;
	}

	private void a(boolean animated, long duration, final ae.a callback) {
		// Without animation this moves up one whole level from h(); with animation the event
		// instead asks for a relative zoom of +1 through b(1.0f).
		if (!animated) {
			final int realLevel = a.getMap().h() + 1;
			a.getMap().b(realLevel);
		} else {
			lv event = new lv(10000);
			event.b(1.0f);
			event.a(o);
			event.a(callback);
			event.a(duration);
			a.getMap().a(event);
		}
	}
	
	private void b(boolean animated, long duration, final ae.a callback) {
		// Mirror of the zoom-in helper: one level down, or a relative -1 when animated.
		if (!animated) {
			final int realLevel = a.getMap().h() - 1;
			a.getMap().b(realLevel);
		} else {
			lv event = new lv(10000);
			event.b(-1.0f);
			event.a(o);
			event.a(callback);
			event.a(duration);
			a.getMap().a(event);
		}
	}
	
	private void a(float distanceX, float distanceY, boolean animated, long duration, final ae.a callback) {
		if (a == null) {
			return;
		}
		// Returns early for a zero move; the int casts truncate, so a move of 0.9 pixels passes
		// this check but moves nothing.
		if (distanceX == 0 && distanceY == 0) {
			return;
		}
		if (!animated) {
			a.getMap().c((int) distanceX, (int) distanceY);
		} else {
			lv event = new lv(10000);
			event.a((int) distanceX, (int) distanceY);
			event.a(o);
			event.a(callback);
			event.a(duration);
			a.getMap().a(event);
		}
	}
	
	private void a(float zoom, boolean animated, long duration, final ae.a callback) {
		if (a == null) {
			return;
		}
		// realLevel is the maximum level from oh.a; zoom is capped there and turned into a scale
		// of 2 to the power (zoom minus max), e.g. max 20 and zoom 18 give 0.25. The animated
		// branch passes zoom uncapped.
		if (!animated) {
			final int realLevel = oh.a(a.getMap().d());
			float realZoom = zoom >= realLevel ? realLevel : zoom;
			double factor = 1.0 / Math.pow(2, realLevel - realZoom);
			a.getMap().a((double) (float) factor);
		} else {
			lv event = new lv(10000);
			event.a(zoom);
			event.a(o);
			event.a(callback);
			event.a(duration);
			a.getMap().a(event);
		}
	}
	
	private void b(float by, boolean animated, long duration, final ae.a callback) {
		if (a == null) {
			return;
		}
		
		if (by == 0) {
			return;
		}
		
		if (!animated) {
			float factor;
			// Both branches give 2 to the power by: by = -2 gives 1/4 and by = 1 gives 1/0.5 = 2.
			// The factor then multiplies the current scale i(), so zooming by 1 from 0.25 gives
			// 0.5.
			if (by < 0) {
				factor = (float)(1.0 / Math.pow(2, Math.abs(by)));
			} else {
				factor = (float)(1.0 / Math.pow(0.5, Math.abs(by)));
			}
			factor = factor * a.getMap().i();
			a.getMap().a((double) factor);
		} else {
			lv event = new lv(10000);
			event.b(by);
			event.a(o);
			event.a(callback);
			event.a(duration);
			a.getMap().a(event);
		}
	}
	
	private void a(float by, float pivotX, float pivotY, boolean animated, long duration, final ae.a callback) {
		if (a == null) {
			return;
		}
		
		if (by == 0) {
			return;
		}
		
		if (!animated) {
			float factor;
			// Same factor as zoom-by, but it is not multiplied by i(); the pivot is passed twice
			// to the map, and the animated event carries the pivot truncated to int.
			if (by < 0) {
				factor = (float)(1.0 / Math.pow(2, Math.abs(by)));
			} else {
				factor = (float)(1.0 / Math.pow(0.5, Math.abs(by)));
			}
			a.getMap().a(factor, pivotX, pivotY, pivotX, pivotY, null);
		} else {
			lv event = new lv(10000);
			event.b((int)pivotX, (int)pivotY);
			event.b(by);
			event.a(o);
			event.a(callback);
			event.a(duration);
			a.getMap().a(event);
		}
	}

	private void a(ps cameraPostion, boolean animated, long duration, final ae.a callback) {
		if (a == null || cameraPostion == null) {
			return;
		}
		
		// A null point from ln.a keeps the current center in both branches.
		GeoPoint geoPoint = ln.a(cameraPostion.a);
		
		float updateZoom = cameraPostion.b;
  
		int tncMap3ScaleFlag = oh.a(a.getMap().d());
		int minLevel = a.getMap().b();
		
		// Clamps the requested zoom into the map's [b(), max] range, e.g. 25 with max 20 becomes
		// 20.
		if (updateZoom < minLevel) {
			updateZoom = minLevel;
		}
		if (updateZoom > tncMap3ScaleFlag) {
			updateZoom = tncMap3ScaleFlag;
		}
		if (!animated) {
			double factor = 1.0 / Math.pow(2, tncMap3ScaleFlag - updateZoom);
			if (geoPoint != null) {
				a.getMap().a(geoPoint.getLatitudeE6(), geoPoint.getLongitudeE6());
			}
			a.getMap().c((float) factor);
			a.getMap().b(cameraPostion.d);
			// A negative cameraPostion.c leaves that angle unchanged in both branches, while
			// cameraPostion.d is always applied.
			if (cameraPostion.c >= 0) {
				a.getMap().a(cameraPostion.c);
			}
		} else {
			lv event = new lv(10000);
			if (geoPoint != null) {
				event.c(geoPoint.getLatitudeE6(), geoPoint.getLongitudeE6());
			}
			event.a(updateZoom);
			event.c(cameraPostion.d);
			if (cameraPostion.c >= 0) {
				event.d(cameraPostion.c);
			}
			event.a(o);
			event.a(duration);
			event.a(callback);
			a.getMap().a(event);
		}
	}
	
	private void a(double latitude, double longitude, float updateZoom, boolean animated, long duration, final ae.a callback) {
		if (a == null) {
			return;
		}
		// Degrees become E6 ints by truncation, e.g. 39.9087654 becomes 39908765.
		int latitudeE6 = (int)(latitude * 1E6);
		int longitudeE6 = (int)(longitude * 1E6);
		
		int tncMap3ScaleFlag = oh.a(a.getMap().d());
		int minLevel = a.getMap().b();
		
		if (updateZoom < minLevel) {
			updateZoom = minLevel;
		}
		if (updateZoom > tncMap3ScaleFlag) {
			updateZoom = tncMap3ScaleFlag;
		}

		double factor = 1.0 / Math.pow(2, tncMap3ScaleFlag - updateZoom);
		if (!animated) {
			a.getMap().a(latitudeE6, longitudeE6);
			a.getMap().c((float) factor);
		} else {
			lv event = new lv(10000);
			event.c(latitudeE6, longitudeE6);
			event.a(updateZoom);
			event.a(o);
			event.a(callback);
			event.a(duration);
			a.getMap().a(event);
		}
	}
	
	/**
	 * Moves the center only; zoom and angles are left as they are.
	 */
	private void a(double latitude, double longitude, boolean animated, long duration, final ae.a callback) {
		if (a == null) {
			return;
		}
		int latitudeE6 = (int)(latitude * 1E6);
		int longitudeE6 = (int)(longitude * 1E6);
		if (!animated) {
			a.getMap().a(latitudeE6, longitudeE6);
		} else {
			lv event = new lv(10000);
			event.c(latitudeE6, longitudeE6);
			event.a(o);
			event.a(callback);
			event.a(duration);
			a.getMap().a(event);
		}
	}
	
	private int a(qa bounds, int padding, boolean animated, long duration, final ae.a callback) {
		int status = -1;
		// Missing bounds or a missing corner give -1.
		if(bounds == null) {
			return status;
		}
		if(bounds.b == null || bounds.a == null) {
			return status;
		}
		// No view size yet: the request is stored on the view with the uniform padding in y and
		// the four side paddings zeroed, so that the b callback later uses y for every side.
		if (a.D == 0 || a.E == 0) {
			a.w = bounds.a;
			a.x = bounds.b;
			a.y = padding;
			a.z = 0;
			a.A = 0;
			a.B = 0;
			a.C = 0;
			deferredDuration = duration;
			a.F = callback;
			
			// m animates with deferredDuration once the surface has a size; l jumps straight
			// there.
			if (animated) {
				a.setOnSurfaceChangedListener(m);
			} else {
				a.setOnSurfaceChangedListener(l);
			}

			int widthPixels = SystemUtil.getWindowWidth(b);
			int heightPixels = SystemUtil.getWindowHeight(b);
			// The padding is checked against the window, not the view: twice the padding must fit
			// both window sides for status 0.
			if ((padding * 2) > widthPixels || (padding * 2) > heightPixels) {
				return status;
			}
			status = 0;
		} else {
			// With a sized view, any pending surface callback is removed before fitting now.
			a.setOnSurfaceChangedListener(null);
			GeoPoint camera = new GeoPoint();
			float zoom = a(padding, padding, padding, padding, bounds.a, bounds.b, camera);
			// A negative zoom is the -1 or -2 code from the fit computation and is returned as the
			// status.
			if (zoom < 0) {
				status = (int) zoom;
			} else {
				int latE6 = camera.getLatitudeE6();
				int lonE6 = camera.getLongitudeE6();
				// An immediate fit moves and zooms, then sets both angles to 0, since zoom and
				// center come from a flat, north-up projection; the animated event sets the same
				// zero angles.
				if (!animated) {
					a.getMap().a(latE6, lonE6);
					a(zoom, false, duration, null);
					a.getMap().b(0.0f);
					a.getMap().a(0.0f);
				} else {
					lv event = new lv(10000);
					event.c(0.0f);
					event.d(0.0f);
					event.c(latE6, lonE6);
					event.a(zoom);
					event.a(o);
					event.a(callback);
					event.a(duration);
					a.getMap().a(event);
				}
				
				status = 0;
			}
		}
 
		return status;
	}
	
	private void b(float zoom, float tilt, boolean animated, long duration, final ae.a callback) {
		// A negative tilt is skipped in both branches; the first value goes through the same
		// setters used for cameraPostion.d.
		if (animated) {
			lv event = new lv(10000);
			event.c(zoom);
			if(tilt >= 0) {
				event.d(tilt);
			}
			event.a(o);
			event.a(callback);
			event.a(duration);
			a.getMap().a(event);
		} else {
			a.getMap().b(zoom);
			if (tilt >= 0) {
				a.getMap().a(tilt);
			}
		}
	}
	
	private int a(qa bounds, int left, int right, int top, int bottom, boolean animated, long duration, final ae.a callback) {
		int status = -1;
		if(bounds == null) {
			return status;
		}
		if(bounds.b == null || bounds.a == null) {
			return status;
		}
		
		// Same flow as the uniform fit, but it stores the four side paddings and zeroes y, and the
		// window check tests left+right and top+bottom separately.
		if (a.D == 0 || a.E == 0) {
			a.w = bounds.a;
			a.x = bounds.b;
			a.z = left;
			a.A = right;
			a.B = top;
			a.C = bottom;
			a.y = 0;
			deferredDuration = duration;
			a.F = callback;

			if (animated) {
				a.setOnSurfaceChangedListener(m);
			} else {
				a.setOnSurfaceChangedListener(l);
			}
			
			int widthPixels = SystemUtil.getWindowWidth(b);
			int heightPixels = SystemUtil.getWindowHeight(b);
			if (left + right > widthPixels || top + bottom > heightPixels) {
				return status;
			}
			status = 0;
		} else {
			a.setOnSurfaceChangedListener(null);
			GeoPoint camera = new GeoPoint();
			float zoom = a(left, right, top, bottom, bounds.a, bounds.b, camera);
			if (zoom < 0) {
				status = (int) zoom;
			} else {
				int latE6 = camera.getLatitudeE6();
				int lonE6 = camera.getLongitudeE6();
				
				if (!animated) {
					a.getMap().a(latE6, lonE6);
					a(zoom, false, duration, null);
					a.getMap().b(0.0f);
					a.getMap().a(0.0f);
				} else {
					lv event = new lv(10000);
					event.c(0.0f);
					event.d(0.0f);
					event.c(latE6, lonE6);
					event.a(zoom);
					event.a(o);
					event.a(callback);
					event.a(duration);
					a.getMap().a(event);
				}

				status = 0;
			}
		}
		return status;
	}
	
    private int a(List<pa> overlays, final int left, final int right, final int top, final int bottom, final boolean animated, final long duration, final ae.a callback)
    {
    	int status = -1;
    	if_ instance = (if_) a.getMap().u();
    	// Integer.MIN_VALUE means the map's u() gave nothing; a null or empty list gives -1.
    	if(null == instance)
        {
    		status = Integer.MIN_VALUE;
            return status;
        }
    	if(null == overlays || overlays.isEmpty())
        {
    		status = -1;
            return status;
        }
    	List<kg> objs = new ArrayList<kg>();
    	for (pa ol : overlays)
		{
    		// Null overlays and overlays with null contents are skipped, so a list made only of
    		// these still goes on with no objects.
    		if(null == ol || null == ol.a())
    		{
    			continue;
    		}
    		objs.addAll(ol.a());
		}
    	// Without a view size only the paddings are checked against the window; unlike the bounds
    	// fits, nothing is stored for later, so the camera does not move.
    	if(a.D==0 || a.E==0){
    		int windowWidth = SystemUtil.getWindowWidth(b);
	    	int windowHeight = SystemUtil.getWindowHeight(b);
	    	status = (left + right) > windowWidth || (top + bottom) > windowHeight ? -1 : 0;
    	}else{
    		if(left+right <= a.D && top+bottom <= a.E)
	    	{
		    	// The map reports the fitted scale and center asynchronously; the work is posted
		    	// to a.v and checks a again, since it may have been released in the meantime.
		    	if_.a listener = new if_.a(){
					@Override
					public void a(final float zoom, final GeoPoint cameraPos, double rotationAngle)
					{
						if(null != ns.this.a)
	    				{
							ns.this.a.v.post(new Runnable(){

	    						@Override
	    						public void run()
	    						{
	    							if(null == ns.this.a)
	    							{
	    								return;
	    							}
	    							if(animated)
	    				    		{
	    			    				// Turns the reported scale into a level below e(), minus
	    			    				// 2, floored at 0: e() of 20 and a scale of 0.25 give 20 -
	    			    				// 2 - 2 = 16. The int cast applies only to e().
	    			    				double calZoom = ((int) ns.this.e() - Math.log(1/zoom)/Math.log(2))-2;
	    			    				if (calZoom < 0) {
	    			    					calZoom = 0;
	    			    				}
	    			    				lv event = new lv(10000);
	    			    				event.c(cameraPos.getLatitudeE6(), cameraPos.getLongitudeE6());
	    			    				event.a((float)calZoom);
	    			    				event.a(ns.this.o);
	    			    				event.a(callback);
	    			    				event.a(duration);
	    			    				ns.this.a.getMap().a(event);
	    				    		}else{
	    				    			// The immediate branch applies center and scale but not
	    				    			// the reported rotation angle.
	    				    			ns.this.a.getMap().b(cameraPos);
	    				    			ns.this.a.getMap().c(zoom);
	    				    		}
	    						}
	    						
	    					});
	        			}
					}
					
		    	};
		    	// The four paddings travel in a Rect as left, top, right and bottom values, not as
		    	// the corners of a rectangle.
		    	instance.a(objs, new Rect(left, top, right, bottom), listener);
	    		status = 0;
	    	}else {
				return -1;
			}
    	}
    	return status;
    }
    
	@Override
	public ps d()
	{
		pz target = ln.a(a.getMap().f());
		float bearing = a.getMap().q();
		// A negative bearing is shifted up one turn after the modulo, e.g. -90 becomes 270;
		// positive values are not reduced.
		bearing = bearing < 0 ? (bearing % 360 + 360) : bearing;
		float tilt = a.getMap().r();
		float zoom = o();
		return ps.a().a(zoom).a(target).c(bearing).b(tilt).a();
	}

	@Override
	public float e() 
	{
		return a.getMap().c();
	}

	@Override
	public int a(z update) 
	{
		int status = 0;
		if (update == null) {
			return -1;
		}
		
		np model = update.a();
		if (model == null) {
			return -1;
		}
		
		// Each model code calls its helper with animation off. Codes 9, 10, 11 and 13 return the
		// fit status, and every other code, unknown ones included, returns 0. Code 10 uses E as
		// all four paddings through the per-side fit.
		switch (model.o) {
		case 0:
			a(false, 0, null);
			break;
		case 1:
			b(false, 0, null);
			break;
		case 2:
			a(model.p, model.q, false, 0, null);
			break;
		case 3:
			a(model.r, false, 0, null);
			break;
		case 4:
			b(model.s, false, 0, null);
			break;
		case 5:
			a(model.t, model.u.x, model.u.y, false, 0, null);
			break;
		case 6:
			a(model.v, false, 0, null);
			break;
		case 7:
			a(model.w.a, model.w.b, false, 0, null);
			break;
		case 8:
			a(model.x.a, model.x.b, model.y, false, 0, null);
			break;
		case 9:
			return a(model.z, model.A, false, 0, null);
		case 10:
			return a(model.B, model.E, model.E, model.E, model.E, false, 0, null);
		case 11:
			return a(model.B, model.F, model.G, model.H, model.I, false, 0, null);
		case 12:
			b(model.J, model.K, false, 0, null);
			break;
		case 13:
			return a(model.L, model.F, model.G, model.H, model.I, false, 0, null);
		default:
			status = 0;
			break;
		}
		return status;
	}

	@Override
	public int a(z update, long duration, final ae.a callback) 
	{
		int status = 0;
		if (update == null) {
			return -1;
		}
		
		np model = update.a();
		if (model == null) {
			return -1;
		}
		
		// A negative duration is treated as 0; the dispatch then matches the immediate version,
		// with animation on and the callback forwarded.
		if (duration < 0) {
			duration = 0;
		}
		
		switch (model.o) {
		case 0:
			a(true, duration, callback);
			break;
		case 1:
			b(true, duration, callback);
			break;
		case 2:
			a(model.p, model.q, true, duration, callback);
			break;
		case 3:
			a(model.r, true, duration, callback);
			break;
		case 4:
			b(model.s, true, duration, callback);
			break;
		case 5:
			a(model.t, model.u.x, model.u.y, true, duration, callback);
			break;
		case 6:
			a(model.v, true, duration, callback);
			break;
		case 7:
			a(model.w.a, model.w.b, true, duration, callback);
			break;
		case 8:
			a(model.x.a, model.x.b, model.y, true, duration, callback);
			break;
		case 9:
			return a(model.z, model.A, true, duration, callback);
		case 10:
			return a(model.B, model.E, model.E, model.E, model.E, true, duration, callback);
		case 11:
			return a(model.B, model.F, model.G, model.H, model.I, true, duration, callback);
		case 12:
			b(model.J, model.K, true, duration, callback);
			break;
		case 13:
			return a(model.L, model.F, model.G, model.H, model.I, true, duration, callback);
		default:
			
			break;
		}
		return status;
	}

	@Override
	public void g() 
	{
		a.getMap().v();
	}

	@Override
	public float f() 
	{
		return a.getMap().b();
	}

	@Override
    public void a(int zoomlevel) {
		// j is remembered so that b(false) can restore it.
		j = zoomlevel;
		a.getMap().a(j);
        ln.a(true);
    }
    
    @Override
	public void a(boolean visible) {
		// Both branches hand the flag unchanged to map.a(boolean).
		boolean isTrafficVisible = false;
		if (visible) {
			isTrafficVisible = true;
			com.tencent.map.lib.f map = a.getMap();
			map.a(isTrafficVisible);
		}else {
			isTrafficVisible = false;
			com.tencent.map.lib.f map = a.getMap();
			map.a(isTrafficVisible);
		}
		
	}

	@Override
    public void b(final boolean fixed) {
		// true sets 2 through the same setter; false restores the level saved by a(int), which is
		// 0 if a(int) never ran.
		if(fixed){
			a.getMap().a(2);
			
		}else {
			a.getMap().a(j);
		}
    }
    
	@Override
	public boolean h() 
	{
		return a.getMap().g();
	}
    
    public ly i() {
    	return a;
    }
	
	@Override
	void j() {
		
	}
	
	@Override
	void k() {
		a.b();
	}
	
	@Override
	void l() {
		a.c();
	}
	
	@Override
	void m() {
		a.i();
	}
	
	@Override
	void a(ae.h tapListener) {
		a.l = tapListener;
	}
	
	@Override
	void a(ae.j sceneListener) {
		a.o = sceneListener;
	}
	
	@Override
	void a(ae.c_2 cameraListener) {
		a.n = cameraListener;
		// The view is told true exactly when the listener is null.
		a.setCamerChangeListener(cameraListener == null);
	}
	
	@Override
	public void a(int width, int height) {
		if (width == 0 || height == 0) {
			return;
		}
		if (c != null && d == null) {
		}
	}

	@Override
	void a(Handler handler, Bitmap.Config config) {
		a.a(handler, config);
	}

	@Override
	void a(qk overlay) {
		if(a!=null){
			a.a(overlay);
		}
	}
	
	@Override
	void b(qk overlay) {
		if(a!=null){
			a.b(overlay);
		}
	}

	@Override
	String n() {
		return "4.0.10";
	}

	// Mercator projection of a geo point into world pixel coordinates.
	public DoublePoint a(GeoPoint geoPoint, DoublePoint out) {
		// World width in pixels is 256 times density times 2^20, so at density 2 one world spans
		// 536870912 pixels.
		double mapWidth = 256 * k * 1024 * 1024;

		double latitudeRad = ((geoPoint.getLatitudeE6() * 1.0) / 1e6) * (Math.PI / 180.0);

		double sin = Math.sin(latitudeRad);

		// Clamping sin keeps the log finite near the poles; 0.9999 is reached at about 89.2
		// degrees.
		if (sin > 0.9999) {
			sin = 0.9999;
		} else if (sin < -0.9999) {
			sin = -0.9999;
		}

		// Longitude maps linearly, e.g. 90 degrees lands at three quarters of the width; y grows
		// northward from the middle, so the equator sits at half the width.
		double x = mapWidth / 2d + mapWidth / 360d * ((geoPoint.getLongitudeE6() * 1.0) / 1e6);
		double y = mapWidth / 2d
				+ 0L
				+ mapWidth / (2 * Math.PI) * (0.5 * Math.log((1 + sin)
						/ (1 - sin)));

		if (out == null) {
			out = new DoublePoint();
		}
		out.set(x, y);
		return out;
	}
	
	 /**
     * 根据两个经纬度获取zoom和中心点centerPoint
     * 
     * @param paddingLeft
     * @param paddingRight
     * @param paddingTop
     * @param paddingBottom
     * @param south_west
     * @param north_east
     * @param centerPoint
     * @return -2 if the view has no size or a bound is missing, -1 if the padding is too large, otherwise the zoom
     */
    public float a(int paddingLeft, int paddingRight, int paddingTop, int paddingBottom, pz south_west,
            pz north_east, GeoPoint centerPoint) {
        
        // 边界非法 || 地图未初始化完毕
    	int viewWidth = a.D;
    	// The view size comes from a.D and a.E, which stay 0 until the surface has been measured.
    	int viewHeight = a.E;
        if (viewWidth == 0 || viewHeight == 0 || south_west == null || north_east == null) {
            return -2;
        }
        // paddingleft/paddingRight之和 > mapView宽, paddingTop/paddingbottom之和 > 高度, 显示不全
        if (paddingLeft + paddingRight > viewWidth || paddingTop + paddingBottom > viewHeight) {
            return -1;
        }
        
        // originX and originY come from the map's center setting; scaled by view size and meters
        // they shift the result at the end, and they stay 0 when the map gives none.
        jl.b mapCenter = a.getMap().C().p();
        double originX = 0.0;
        double originY = 0.0;
        if (mapCenter != null) {
            originX = mapCenter.a();
            originY = mapCenter.b();
        }

        GeoPoint left_bottom = ln.a(south_west);
        GeoPoint right_top = ln.a(north_east);

        int maxZoomLevel = oh.a(a.getMap().d());
        
        DoublePoint p1 = a(left_bottom, null);
        DoublePoint p2 = a(right_top, null);

        // Both spans are taken as absolute values, so bounds given with their corners swapped
        // still give a positive size.
        double sidex = (p2.x - p1.x) < 0 ? Math.abs(p2.x - p1.x) : (p2.x - p1.x);
        double sidey = (p2.y - p1.y) < 0 ? Math.abs(p2.y - p1.y) : (p2.y - p1.y);

        // Usable size after padding, at least 1 so the division below stays defined; e.g. width
        // 1080 with 40 on each side leaves 1000.
        double widthReal = viewWidth - paddingLeft - paddingRight > 0 ? viewWidth - paddingLeft - paddingRight : 1;
        double heightReal = viewHeight - paddingTop - paddingBottom > 0 ? viewHeight - paddingTop - paddingBottom : 1;

        // meters is the number of world pixels per screen pixel needed for both sides to fit, and
        // the larger ratio wins.
        double meters = Math.max(sidex / widthReal, sidey / heightReal);
        
        // Each level halves that ratio, so with a max level of 20 a ratio of 4 gives zoom 18.
        float zoom = (float)(maxZoomLevel - (Math.log(meters) / Math.log(2)));

        if (centerPoint == null) {
            return zoom;
        }
        
        // The midpoint is averaged in degrees and then projected.
        GeoPoint middlePoint = ln.a(new pz((south_west.a + north_east.a) / 2.0, (south_west.b + north_east.b) / 2.0));
        DoublePoint point = a(middlePoint, null);

        // 修正偏移
        point.x = point.x + ((paddingRight - paddingLeft) * meters) / 2;
        // Moves the center by half the padding difference in world pixels, e.g. right 100, left 0
        // and meters 4 move x 200 east, so the bounds sit in the unpadded part of the view; top
        // and bottom work the same way northward.
        point.y = point.y + ((paddingTop - paddingBottom) * meters) / 2;

        int offsetX = e - g;
        int offsetY = f - h;
        
        // factor places the offset as a fraction of the view; an offset more than half the width
        // to either side gives a factor below 0.25 or above 0.75 and is clamped to half the view.
        float factor = (e - g) / (2.0f * viewWidth) + 0.5f;
        if (factor < 0.25f) {
            offsetX = (int) (- viewWidth * 0.5f);
        } else if (factor > 0.75f) {
            offsetX = (int) (viewWidth * 0.5f);
        }
        
        factor = (f - h) / (2.0f * viewHeight) + 0.5f;
        if (factor < 0.25f) {
            offsetY = (int) (- viewHeight * 0.5f);
        } else if (factor > 0.75f) {
            offsetY = (int) (viewHeight * 0.5f);
        }
        
        point.x -= (offsetX * meters) / 2;
        point.y -= (offsetY * meters) / 2;

        // y grows northward in these world pixels, so the vertical origin term is subtracted.
        point.x += originX * viewWidth * meters;
        point.y -= originY * viewHeight * meters;
        
        // Converts the adjusted world pixel back with the inverse projection and copies it into
        // centerPoint.
        GeoPoint result = a(new DoublePoint(point.x, point.y), null);
        centerPoint.setLatitudeE6(result.getLatitudeE6());
        centerPoint.setLongitudeE6(result.getLongitudeE6());

        return zoom;
    
	}
   
    // Inverse of the Mercator projection above.
    private GeoPoint a(DoublePoint point, GeoPoint out) {
        // Solves the forward formula for sin(latitude), then takes asin; degrees are truncated to
        // E6 as on the way in.
        double mapWidth = 256 * k * 1024 * 1024;
        double longitude = (point.x - mapWidth / 2d) / (mapWidth / 360d);
        double latitude = Math.asin(1 - 2 / (1 + Math.pow(Math.E,
                (point.y - 0L - mapWidth / 2d) / 0.5 / (mapWidth / (2 * Math.PI))))) * 180 / Math.PI;
        
        if (out == null) {
            out = new GeoPoint(0, 0);
        }
        out.setLatitudeE6((int)(latitude * 1e6));
        out.setLongitudeE6((int)(longitude * 1e6));
        return out;
    }
	
    
	/**
	 * l finishes a deferred fit immediately and m animates it; the bounds fits hand one of them to
	 * setOnSurfaceChangedListener.
	 */
	private final b l = new b(false);
	private final b m = new b(true);
	
	/**
	 * Runs on a surface change to finish a fit that was stored while the view had no size.
	 */
	class b implements a {

		private boolean b = false;
		public b(boolean isAnimated) {
			this.b = isAnimated;
		}

		@Override
		public void a() {
						
			// Still no size: the callback stays registered and waits for a later surface change.
			if (ns.this.a.D == 0 || ns.this.a.E == 0) {
                return;
            }
			
			// Unregisters before fitting so the stored fit runs once.
			ns.this.a.setOnSurfaceChangedListener(null);
			if (ns.this.a.w == null || ns.this.a.x == null) {
                return;
            }
			
			GeoPoint camera = new GeoPoint();
			float zoom = 0.0f;
			
			// All four sides zero means the request came from the uniform fit, so y is used for
			// every side; a per-side request of all zeros gives the same result.
			if (ns.this.a.z == 0 && ns.this.a.A == 0 && ns.this.a.B == 0 && ns.this.a.C == 0) {
				zoom = ns.this.a(ns.this.a.y, ns.this.a.y, ns.this.a.y, ns.this.a.y, ns.this.a.w, ns.this.a.x, camera);
			} else {
				zoom = ns.this.a(ns.this.a.z, ns.this.a.A, ns.this.a.B, ns.this.a.C, ns.this.a.w, ns.this.a.x, camera);
			}
			
			final ae.a callback = ns.this.a.F;
			
			int latE6 = camera.getLatitudeE6();
			int lonE6 = camera.getLongitudeE6();
			if (zoom < 0) {
				// The stored paddings do not fit the view; the camera is left as it is.
			} else if (b) {
				
				lv event = new lv(10000);
				event.c(0.0f);
				event.d(0.0f);
				event.c(latE6, lonE6);
				event.a(zoom);
				event.a(ns.this.o);
				event.a(callback);
				event.a(ns.this.deferredDuration);
				ns.this.a.getMap().a(event);
				
				
			} else {
				// Angles are reset before the move and zoom, and this immediate path uses duration
				// 0.
				ns.this.a.getMap().b(0.0f);
				ns.this.a.getMap().a(0.0f);
				ns.this.a.getMap().a(latE6, lonE6);
				ns.this.a(zoom, false, 0, null);
			}
			
			// Pending state is cleared whatever the outcome, a negative zoom included.
			ns.this.a.w = null;
			ns.this.a.x = null;
			ns.this.a.z = 0;
			ns.this.a.A = 0;
			ns.this.a.B = 0;
			ns.this.a.C = 0;
			ns.this.a.y = 0;
			ns.this.a.F = null;
		}
	}
	
	private jc.a n = new jc.a() {

		@Override
		public void a(is animation) {
			if (animation.a == 10000 && animation instanceof lv) {
					
				lv event = (lv) animation;
				
				boolean disableGesture = event.j();
				// When set, the map is shifted so the event's point reaches the view center,
				// scale, rotation and tilt are applied, and the map is shifted back at the end, so
				// those changes act around that point; e.g. a 1000x800 view and point (300,200)
				// shift by (200,200) and then by (-200,-200).
				if (disableGesture) {
					int x = event.k();
					int y = event.l();
					
					int body_x = ns.this.a.D / 2 - x;
					int body_y = ns.this.a.E / 2 - y;
					ns.this.a.getMap().c(body_x, body_y);
				}
				
				boolean translationChanged = event.e();
				if (translationChanged) {
					int x = event.f();
					int y = event.g();
					
					ns.this.a.getMap().c(x, y);
				}
				
				boolean scaleChanged = event.h();
				if (scaleChanged) {
					float value = event.i();
					ns.this.a.getMap().b((double) value);
				}
				
				boolean rotateChanged = event.m();
				if (rotateChanged) {
					int x = event.n();
					int y = event.o();
					
					ns.this.a.getMap().a(x, y);
					if (event.t()) {
						ns.this.a.a(x, y);
					}
				}
				
				boolean angleChanged = event.q();
				if (angleChanged) {
					float angle = event.p();
					ns.this.a.getMap().b(angle);
				}
				
				boolean tiltChanged = event.r();
				if (tiltChanged) {
					float value = event.s();
					ns.this.a.getMap().a(value);
				}

				if (disableGesture) {
					int x = event.k();
					int y = event.l();
					ns.this.a.getMap().c(x - ns.this.a.D / 2, y - ns.this.a.E / 2);
				}
			}
		}
	};
	
	/**
	 * Supplies lv events with the current max level, center, rotation, tilt, scale level and
	 * navigation center; each getter falls back to 0 or null once a is cleared.
	 */
	private lv.a o = new lv.a() {
		
		@Override
		public int b() {
			return ns.this.a == null ? 0 : (oh.a(ns.this.a.getMap().d()));
		}
		
		@Override
		public GeoPoint c() {
			return ns.this.a == null ? null : ns.this.a.getMap().f();
		}
		
		@Override
		public float d() {
			return ns.this.a == null ? 0 : ns.this.a.getMap().q();
		}
		
		@Override
		public float e() {
			return ns.this.a == null ? 0 : ns.this.a.getMap().r();
		}
		
		@Override
		public float a() {
			return ns.this.a == null ? 0 : (ns.this.o());
		}
		
		@Override
		public GeoPoint f() {
			return ns.this.a == null ? null : ns.this.a.getNaviCenter();
		}

		@Override
		public void a(Runnable run) {
			if (run != null && ns.this.a != null && ns.this.a.v != null) {
				// Runnables from events run 100 ms later on a.v and are dropped when the view is
				// gone.
				ns.this.a.v.postDelayed(run, 100);
			}
		}
	};

	private boolean p = false;

    private ip q = new ip() {
        boolean a = false;

        @Override
        public void a() {
            if (!a) {
            	a = true;
            }
            
            // The ae.i listener stored in a.p runs once on the view's thread and is then cleared,
            // so it fires only for the first callback after being set; a(-1) reaches the view on
            // every call.
            if (ns.this.a.p != null) {
            	ns.this.a.post(new Runnable() {
					@Override
					public void run() {
						if (ns.this.a != null && ns.this.a.p != null) {
			                ns.this.a.p.a();
			                ns.this.a.p = null;
			            }
					}
				});
            }
            ns.this.a.a(-1);
        }
    };

	/**
	 * Current scale level from the map; d() and o.a() both read it.
	 */
	public float o() {
		return a.getMap().j();
	}

	@Override
	void a(float deltaX, float deltaY, boolean fromBackground) 
	{
		if (a != null) {
			a.getMap().a(deltaX, deltaY, 0, fromBackground);
		}
	}
	
	public void c(boolean isTop) {
		a.setZOrderMediaOverlay(isTop);
	}

	 @Override
	    void p() 
	    {
	    }

		 
	
	@Override
	    void q() 
	    {
	    }

	public void a(boolean allGestures, boolean doubleClickZoom) 
	{
		a.getMap().c(doubleClickZoom);
		a.getMap().b(allGestures);
	}

	@Override
	void a(ae.i listener) {
		a.p = listener;
	}

	@Override
	void a(ae.l mapEventListener) {
		a.s = mapEventListener;
	}
	
	@Override
	void a(ae.g animationEndListener) {
		a.t = animationEndListener;
	}
	
	@Override
	void a(ae.f indoorStateChangeCallback) {
		a.setOnIndoorMapStateChangeCallback(indoorStateChangeCallback);
	}
	
	@Override
	void d(boolean enabled) {
		if (a != null) {
			com.tencent.map.lib.f map = a.getMap();
			if (map != null) {
				map.d(enabled);
			}
		}
	}
	
	@Override
	void b(int mapType) {
		if (a != null) {
			com.tencent.map.lib.f map = a.getMap();
			if (map != null) {
				map.e(mapType);
			}
		}
	}
	
	@Override
	String r() {
		String style = null;
		if (a != null) {
			com.tencent.map.lib.f map = a.getMap();
			if (map != null) {
				style = map.z();
			}
		}
		return style;
	}
	
	@Override
	int s() {
		int style = -1;
		if (a != null) {
			com.tencent.map.lib.f map = a.getMap();
			if (map != null) {
				style = map.x();
			}
		}
		return style;
	}
	
	@Override
	String[] t() {
		String[] names = null;
		if (a != null) {
			com.tencent.map.lib.f map = a.getMap();
			if (map != null) {
				names = map.y();
			}
		}
		return names;
	}
	
	@Override
	String b(pz geo) {
		String address = null;
		if (a != null && geo != null) {
			com.tencent.map.lib.f map = a.getMap();
			if (map != null) {
				// Starts from an empty GeoPoint, asks the map for the address, then overwrites geo
				// with that point in degrees, so the caller's geo changes even when the address is
				// null.
				GeoPoint geoPoint = new GeoPoint();
				address = map.c(geoPoint);
				geo.a = geoPoint.getLatitudeE6() * 1.0 / 1e6;
				geo.b = geoPoint.getLongitudeE6() * 1.0 / 1e6;
			}	
		}
		return address;
	}
	
	public pw c(pz geo) {
		pw info = null;
		String style = r();
		String address = b(geo);
		String[] names = t();
		// Returns null unless style, address and names are all present; each name becomes one py,
		// and the result also carries s().
		if (style != null && address != null && names != null) {
			List<py> polygons = new ArrayList<py>();
			for (String name : names) {
				polygons.add(new py(name));
			}
			int type = s();
			info = new pw(style, address, polygons, type);
		}
		return info;
	}

	@Override
	void a(ae.k annoationCallback) {
		a.setOnAnnocationClickedCallback(annoationCallback);
	}

	@Override
	void e(boolean locationTracking) {
		if (a != null) {
			if (locationTracking) {
				a.s();
			} else {
				a.t();
			}
		}
	}

	@Override
	boolean u() {
		return a == null ? false : a.u();
	}

	@Override
	void a(String styleLoc, String styleId) {
		if (a != null && a.getMap() != null) {
			com.tencent.map.lib.f map = a.getMap();
			if (map != null) {
				map.a(styleLoc, styleId);
			}
		}
	}

	@Override
	void f(boolean locked) {
		if (a != null) {
			a.q = locked;
		}
	}
}
