package com.tencent.pb.paintpad.config;

/**
 * The paint pad's five pen sizes, from TINY to JUMBO: the stroke width, the dot that shows the
 * size in the tool strip, and the text size that goes with it.
 */
public class Config {

    /** The diameter of a shape's drag handle, before the view's scale. */
    public static final float PAINT_CONTROL_WIDGET_POINT_WIDTH = 30f;

    public static class Size {
        public final float borderWidth;
        public final float dotRadius;
        public final float textSize;

        public Size(float borderWidth, float dotRadius, float textSize) {
            this.borderWidth = borderWidth;
            this.dotRadius = dotRadius;
            this.textSize = textSize;
        }
    }

    public static final Size TINY = new Size(2f, 3f, 12f);
    public static final Size SMALL = new Size(4f, 4f, 16f);
    public static final Size NORMAL = new Size(6f, 5f, 20f);
    public static final Size BIG = new Size(9f, 7f, 26f);
    public static final Size JUMBO = new Size(12f, 9f, 32f);
}
