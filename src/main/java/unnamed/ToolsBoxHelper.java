package unnamed;

import android.view.View;

/**
 * Wires the paint pad's tool buttons to the pad: delete (11), undo (14) and redo (10), and shows
 * undo and redo as usable only while the history allows them.
 */
public class ToolsBoxHelper {

    /** What the pad does with a tool command: 1-8 pick a tool, 9 rotate, 10 redo, 11 delete, 14 undo. */
    public interface ElementListener {
        void onToolSelected(int command);

        /** The tool (1-8) the pad draws with now. */
        int getCurrentElementTool();
    }

    private final View toolsBox;
    private final View brushBox;
    private ElementListener listener;
    private View undoView;
    private View redoView;

    public ToolsBoxHelper(View toolsBox, View brushBox) {
        this.toolsBox = toolsBox;
        this.brushBox = brushBox;
    }

    public void attachPaintPad(ElementListener listener) {
        this.listener = listener;
    }

    public void setDeleteView(View deleteView) {
        bind(deleteView, 11);
    }

    public void setUndoRedoViews(View undoView, View redoView) {
        this.undoView = undoView;
        this.redoView = redoView;
        bind(undoView, 14);
        bind(redoView, 10);
        updateUndoRedo();
        // Every change of the undo history (a shape drawn, undone or redone) posts under its class name.
        EventBus.register(new EventBus.EventListener() {
            @Override
            public Object onEvent(String instanceClssName, int codeId, Object data) {
                updateUndoRedo();
                return null;
            }
        }, UndoHistory.class.getName());
    }

    public void updateUndoRedo() {
        if (undoView != null) {
            undoView.setEnabled(UndoHistory.canUndo());
        }
        if (redoView != null) {
            redoView.setEnabled(UndoHistory.canRedo());
        }
    }

    private void bind(View view, final int command) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onToolSelected(command);
                }
                updateUndoRedo();
            }
        });
    }
}
