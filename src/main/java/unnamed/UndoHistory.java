/*
 * Keeps one shared linear undo/redo list of BaseShape entries with a cursor on the last applied
 * entry, and posts an EventBus event named after this class after each change.
 */
package unnamed;

import java.util.ArrayList;

public class UndoHistory {

	private static  ArrayList<BaseShape> history = new ArrayList<>();
	/**
	 * Index of the last applied entry; -1 means none, and entries after it can be redone.
	 */
	private static  int mCurrentIndex = -1;

    public static void undo() {
		if (canUndo()) {
            history.get(mCurrentIndex).undo();
			--mCurrentIndex;
			EventBus.post(UndoHistory.class.getName(), 0, null);
		}
	 }

    public static void redo() {
		if (canRedo()) {
			++mCurrentIndex;
            history.get(mCurrentIndex).redo();
			EventBus.post(UndoHistory.class.getName(), 0, null);
		}
	 }

    public static void push(BaseShape data) {
		// Drops the redoable tail: with three entries and cursor 0, entries 1 and 2 go before the
		// new one lands at 1.
		history.subList(mCurrentIndex + 1, history.size()).clear();
		mCurrentIndex++;
		history.add(mCurrentIndex, data);
		EventBus.post(UndoHistory.class.getName(), 0, null);
	}

    public static void reset() {
		history.clear();
		mCurrentIndex = -1;
		EventBus.post(UndoHistory.class.getName(), 0, null);
	}

    private static boolean valid() {
		return mCurrentIndex >= -1 && history.size() > 0;
	}

    public static boolean canUndo() {
		// True only when an applied entry exists to step back from.
		return valid() && mCurrentIndex >= 0;
	}

    public static boolean canRedo() {
		return valid() && mCurrentIndex < history.size() - 1;
	}
}
