package unnamed;

import android.graphics.Color;

public class StrokeFactory {
    /**
     * Returns null when there are fewer than two values, an odd number of values, or any exception
     * (for example a null shapeStyle). Shapes are always opaque red.
     */
    public static DocStroke fromOperation(int ordinal, int page, GroupMessages.ShapeStyle shapeStyle) {
        DocStroke createShape;
        try {
            if (shapeStyle.arrayValues.length >= 2 && shapeStyle.arrayValues.length % 2 == 0) {
                createShape = createShape(shapeStyle.shape);
                createShape.setPage(page);
                createShape.setColor(Color.RED);
                if (shapeStyle.complete != 0) {
                    createShape.startAnimation();
                }
                // Coordinates arrive as x/y pairs scaled by 10000.
                createShape.moveTo(((float) shapeStyle.arrayValues[0]) * 1.0E-4f, ((float) shapeStyle.arrayValues[1]) * 1.0E-4f);
                for (int index = 2; index < shapeStyle.arrayValues.length; index += 2) {
                    createShape.addPoint(((float) shapeStyle.arrayValues[index + 0]) * 1.0E-4f, ((float) shapeStyle.arrayValues[index + 1]) * 1.0E-4f);
                }
                createShape.ordinal = ordinal;
                return createShape;
            }
        } catch (Exception e) {
        }
        createShape = null;
        return createShape;
    }

    /**
     * shape is ignored, so every shape becomes an ArrowStroke.
     */
    public static DocStroke createShape(int shape) {
        return new ArrowStroke();
    }
}
