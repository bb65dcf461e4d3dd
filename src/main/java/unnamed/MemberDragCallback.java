/*
 * Drives drag-to-reorder for MemberListAdapter2 through ItemTouchHelper: each move step calls the
 * adapter's moveItem with the two adapter positions.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Lets the rows of a MemberListAdapter2 be dragged up and down; the adapter starts the drag.
 */
public class MemberDragCallback extends ItemTouchHelper.Callback {

    private final MemberListAdapter2 adapter;

    public MemberDragCallback(MemberListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Allows dragging up and down only; the zero swipe flags turn swiping off.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Off because MemberListAdapter2 calls startDrag itself from a row's long press in mode 1.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
