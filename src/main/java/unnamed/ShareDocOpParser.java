/*
 * Turns the list of operations in a shared-document message into listener calls. Each operation
 * the listener does not skip is either a page change, whose 1-based index is turned back into a
 * 0-based page, or a shape, which is decoded into a stroke through StrokeFactory. Both kinds also
 * bump a usage counter, and other types pass through silently.
 */
package unnamed;

public class ShareDocOpParser {

    public interface OpListener {
        void addStroke(DocStroke stroke);

        void setPage(int page);

        boolean shouldSkip(int type);
    }

    public static void parseOperations(int ordinal, GroupMessages.Payload2[] ops, OpListener listener) {
        if (ops == null || ops.length <= 0) {
            LogUtil.warn("ShareDocUtil", "parseShareDocOperation ops.length is null");
        } else if (listener == null) {
            LogUtil.warn("ShareDocUtil", "parseShareDocOperation runnable is null");
        } else {
            int length = ops.length;
            for (int index = 0; index < length; index++) {
                GroupMessages.Payload2 op = ops[index];
                // The listener sees the type first, so it can drop whole kinds of operation before
                // any parsing.
                if (!listener.shouldSkip(op.type)) {
                    switch (op.type) {
                        case 1:
                            ReportStats.primaryStats.add(11, 1L);
                            // A page that cannot be read arrives at setPage as -1.
                            listener.setPage(parsePageIndex(op, -1));
                            break;
                        case 3:
                            ReportStats.primaryStats.add(10, 1L);
                            // parseStroke returns null on failure, and that null is still passed
                            // to addStroke.
                            listener.addStroke(parseStroke(ordinal, op));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    public static int parsePageIndex(GroupMessages.Payload2 op, int defaultVal) {
        int page = defaultVal;
        if (op != null && 1 == op.type) {
            try {
                GroupMessages.Position position = GroupMessages.Position.parseFrom(op.data);
                if (position != null) {
                    // Senders store pageIndex + 1, so an index of 1 gives page 0.
                    page = position.index - 1;
                }
            } catch (Exception e) {
            }
        }
        return page;
    }

    public static DocStroke parseStroke(int ordinal, GroupMessages.Payload2 payload2) {
        DocStroke stroke = null;
        if (payload2 != null && 3 == payload2.type) {
            try {
                GroupMessages.ShapeStyle opShape = GroupMessages.ShapeStyle.parseFrom(payload2.data);
                LogUtil.warn("ShareDocUtil", "parseShareDocOperation_Shape opShape.complete", Integer.valueOf(opShape.complete));
                // flags carries the 1-based page, so flags 3 puts the stroke on page 2.
                stroke = StrokeFactory.fromOperation(ordinal, payload2.flags - 1, opShape);
            } catch (Exception e) {
                LogUtil.warn("ShareDocUtil", "parseShareDocOperation_Gesture err: ", e);
            }
        } else {
            LogUtil.warn("ShareDocUtil", "parseShareDocOperation_Shape op.type is not SHARE_DOC_OP_SHAPE");
        }
        return stroke;
    }
}
