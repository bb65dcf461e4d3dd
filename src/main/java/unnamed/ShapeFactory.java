/*
 * Maps a shape type constant to a new shape instance and remembers it in currentShape.
 * ELEMENT_RECT and ELEMENT_RECT2 both build a RectElement, and the second also passes its type
 * through setType.
 */
package unnamed;

public class ShapeFactory {

    private BaseShape currentShape = null;

    public BaseShape createShape(int type) {
        switch (type) {
            case BaseShape.ELEMENT_PEN:
                currentShape = new PathLineElement();
                break;
            case BaseShape.ELEMENT_ELL:
                currentShape = new EllipseElement();
                break;
            case BaseShape.ELEMENT_RECT:
                currentShape = new RectElement();
                break;
            case BaseShape.ELEMENT_RECT2:
                currentShape = new RectElement();
                currentShape.setType(type);
                break;
            case BaseShape.ELEMENT_ARROW:
                currentShape = new ArrowShape();
                break;
            case BaseShape.ELEMENT_TEXT:
                currentShape = new TextElement();
                break;
            case BaseShape.ELEMENT_LINESEG:
                currentShape = new LineElement();
                break;
            case BaseShape.ELEMENT_RECTSEG:
                currentShape = new RectSegmentShape();
                break;
        }
        // A type matching no case leaves currentShape unchanged, so the previous shape, or null on
        // the first call, is returned.
        return currentShape;
    }
}
