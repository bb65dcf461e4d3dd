/*
 * Checks canvas action args through their whole cycle. Each arg parses a JSON data array into its
 * own state and applies it to a DrawContext's fill and stroke paints through doDraw. Each also
 * survives a Parcel round trip and is cleared by reset. The fill and stroke tests draw real pixels
 * into a bitmap and read them back. The path tests check that a wrapper picks each step's class by
 * its method and gives the steps back to a shared pool on reset.
 */
package com.tencent.mm.plugin.appbrand.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Parcel;
import android.util.DisplayMetrics;

import com.tencent.mm.plugin.appbrand.canvas.action.arg.BaseDrawActionArg;
import com.tencent.mm.plugin.appbrand.canvas.action.arg.SetFillStyleActionArg;
import com.tencent.mm.plugin.appbrand.canvas.action.arg.SetGlobalAlphaActionArg;
import com.tencent.mm.plugin.appbrand.canvas.action.arg.SetLineDashActionArg;
import com.tencent.mm.plugin.appbrand.canvas.action.arg.SetStrokeStyleActionArg;
import com.tencent.mm.plugin.appbrand.canvas.action.arg.path.PathActionArgWrapper;
import com.tencent.mm.plugin.appbrand.canvas.action.arg.path.PathArcActionArg;
import com.tencent.mm.plugin.appbrand.canvas.action.arg.path.PathClosePathActionArg;
import com.tencent.mm.plugin.appbrand.canvas.action.arg.pool.PathActionArgPool;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE mode makes Canvas really rasterize into the Bitmap, so getPixel reads what was drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawActionArgTest {

    /**
     * Returns the same arg so that parse and doDraw can be chained.
     */
    private static BaseDrawActionArg parse(BaseDrawActionArg arg, String json) throws Exception {
        arg.parse(new JSONObject(json));
        return arg;
    }

    @Test
    public void fillAndStrokeStylesFromJsonPaintTheBitmap() throws Exception {
        DrawContext context = new DrawContext();
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // [255,0,0,255] is read as red, green, blue and alpha, giving opaque red. doDraw returns
        // true once the style is set on the context.
        assertTrue(parse(new SetFillStyleActionArg(),
                "{\"method\":\"setFillStyle\",\"data\":[\"normal\",[255,0,0,255]]}").doDraw(context, canvas));
        canvas.drawRect(0, 0, 50, 50, context.getFillPaint());

        // The gradient runs from x 50 to x 100, blue at stop 0 and green at stop 1. At x 52 it is
        // about 4% along, so mostly blue; at x 98 it is about 96% along, so mostly green. The
        // loose thresholds below allow for this blending.
        assertTrue(parse(new SetFillStyleActionArg(), "{\"method\":\"setFillStyle\",\"data\":[\"linear\","
                + "[50,0,100,0],[[0,[0,0,255,255]],[1,[0,255,0,255]]]]}").doDraw(context, canvas));
        canvas.drawRect(50, 0, 100, 50, context.getFillPaint());

        assertTrue(parse(new SetStrokeStyleActionArg(),
                "{\"method\":\"setStrokeStyle\",\"data\":[\"normal\",[0,0,0,255]]}").doDraw(context, canvas));
        // A 10-pixel line centred on y 80 covers y 75 to 85, so (50,80) is black and (50,65) is
        // untouched.
        context.getStrokePaint().setStrokeWidth(10);
        canvas.drawLine(0, 80, 100, 80, context.getStrokePaint());

        assertEquals(Color.RED, bitmap.getPixel(25, 25));
        assertTrue(Color.blue(bitmap.getPixel(52, 25)) > 200 && Color.green(bitmap.getPixel(52, 25)) < 60);
        assertTrue(Color.green(bitmap.getPixel(98, 25)) > 200 && Color.blue(bitmap.getPixel(98, 25)) < 60);
        assertEquals(Color.BLACK, bitmap.getPixel(50, 80));
        // A new ARGB_8888 bitmap starts with every pixel 0, fully transparent, so 0 here means
        // nothing was drawn.
        assertEquals(0, bitmap.getPixel(50, 65));
        // The fill paint keeps its own style: the stroke colour did not go to it.
        assertEquals(Color.RED, parseAndFillColor("[\"normal\",[255,0,0,255]]"));
    }

    private static int parseAndFillColor(String data) throws Exception {
        DrawContext context = new DrawContext();
        // The canvas is null, so the test relies on these style args writing only to the context's
        // paints.
        parse(new SetFillStyleActionArg(), "{\"data\":" + data + "}").doDraw(context, null);
        parse(new SetStrokeStyleActionArg(), "{\"data\":[\"normal\",[0,0,0,255]]}").doDraw(context, null);
        return context.getFillPaint().getColor();
    }

    @Test
    public void fillStyleWithoutColourOrUnknownGradientDrawsNothing() throws Exception {
        DrawContext context = new DrawContext();
        // With no colour after the kind, parse leaves arg null, and doDraw answers false without
        // touching the paints.
        SetFillStyleActionArg tooShort = (SetFillStyleActionArg) parse(new SetFillStyleActionArg(), "{\"data\":[\"normal\"]}");
        assertNull(tooShort.arg);
        assertFalse(tooShort.doDraw(context, null));
        // A gradient with a single stop is not set.
        assertFalse(parse(new SetFillStyleActionArg(), "{\"data\":[\"radial\",[5,5,5],[[0,[0,0,255,255]]]]}")
                .doDraw(context, null));
    }

    @Test
    public void fillStyleSurvivesParcelAndResetReturnsItToThePool() throws Exception {
        SetFillStyleActionArg arg = (SetFillStyleActionArg) parse(new SetFillStyleActionArg(),
                "{\"method\":\"setFillStyle\",\"data\":[\"normal\",[0,255,0,255]]}");
        Parcel parcel = Parcel.obtain();
        arg.writeToParcel(parcel, 0);
        // Rewinding to 0 is required: writing left the position at the end, and the CREATOR reads
        // from the current position.
        parcel.setDataPosition(0);
        SetFillStyleActionArg copy = SetFillStyleActionArg.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("setFillStyle", copy.method);
        DrawContext context = new DrawContext();
        assertTrue(copy.doDraw(context, null));
        assertEquals(Color.GREEN, context.getFillPaint().getColor());

        // reset clears what parse read, so afterwards the arg acts like one with no colour.
        arg.reset();
        assertNull(arg.arg);
        assertFalse(arg.doDraw(context, null));
    }

    @Test
    public void pathStepsArePickedByMethodAndReused() throws Exception {
        // Each entry of data is a separate step, chosen by its own method; closePath carries no
        // data.
        PathActionArgWrapper wrapper = (PathActionArgWrapper) parse(new PathActionArgWrapper(), "{\"method\":\"fillPath\","
                + "\"data\":[{\"method\":\"arc\",\"data\":[10,20,5,0,3.14,true]},{\"method\":\"closePath\"}]}");
        assertEquals(2, wrapper.actions.size());
        PathArcActionArg arc = (PathArcActionArg) wrapper.actions.get(0);
        // Arc data positions 0, 2, 4 and 5 are read as x, radius, end angle and counterclockwise.
        assertEquals(10f, arc.x, 0f);
        assertEquals(5f, arc.radius, 0f);
        // 3.14 is not exact as a float, hence the tolerance.
        assertEquals(3.14f, arc.endAngle, 0.001f);
        assertTrue(arc.counterclockwise);
        assertTrue(wrapper.actions.get(1) instanceof PathClosePathActionArg);

        wrapper.reset();
        assertTrue(wrapper.actions.isEmpty());
        // The released arc comes back, cleared, for the next arc step.
        BaseDrawActionArg again = PathActionArgPool.getInstance().acquire("arc");
        assertSame(arc, again);
        assertNull(again.method);
        assertNull(PathActionArgPool.getInstance().acquire("unknown"));
    }

    @Test
    public void parcelledArgsKeepWhatTheirConstructorRead() throws Exception {
        Parcel parcel = Parcel.obtain();
        // Both args go into one parcel, so they must be read back in the same order, each by its
        // own CREATOR.
        parse(new SetLineDashActionArg(), "{\"method\":\"setLineDash\",\"data\":[[4,2],1]}").writeToParcel(parcel, 0);
        parse(new PathActionArgWrapper(), "{\"method\":\"strokePath\","
                + "\"data\":[{\"method\":\"arc\",\"data\":[1,2,3,0,1,false]}]}").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SetLineDashActionArg dash = SetLineDashActionArg.CREATOR.createFromParcel(parcel);
        PathActionArgWrapper wrapper = PathActionArgWrapper.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // [[4,2],1] gives intervals 4 and 2 and a phase of 1.
        assertEquals(2, dash.intervals.length);
        assertEquals(4f, dash.intervals[0], 0f);
        assertEquals(1f, dash.phase, 0f);
        assertEquals("strokePath", wrapper.method);
        assertEquals(1, wrapper.actions.size());
        assertEquals(3f, ((PathArcActionArg) wrapper.actions.get(0)).radius, 0f);
    }

    /** A global alpha is a level from 0 to 255, not a length: the screen's density leaves it as given. */
    @Test
    public void globalAlphaIsKeptAsGivenOnADenseScreen() throws Exception {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float density = metrics.density;
        // a screen twice as dense as the default, for this parse only
        metrics.density = 2f;
        try {
            assertEquals(128, ((SetGlobalAlphaActionArg) parse(new SetGlobalAlphaActionArg(),
                    "{\"method\":\"setGlobalAlpha\",\"data\":[128]}")).alpha);
        } finally {
            // Restored in finally, so a failed assertion still leaves the shared metrics as later
            // tests expect them.
            metrics.density = density;
        }
    }
}
