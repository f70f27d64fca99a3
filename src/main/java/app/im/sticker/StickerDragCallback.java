/*
 * Lets the user reorder stickers by long-press drag while the manage activity is in edit mode.
 * getMovementFlags and isLongPressDragEnabled both read activity.editing, so no drag starts
 * outside edit mode. onMove moves the sticker inside the activity's workingList and sends that
 * list, with the current selection, back to the adapter. When a drag ends in edit mode, clearView
 * passes the lifecycle scope and a lambda that runs collectSelectedIds to Q4.U5_2.i. Swiping is
 * disabled, so onSwiped does nothing.
 */
package app.im.sticker;

import kotlin.collections.CollectionsKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivel.feature.im.shared.sticker.LocalStickerManageActivity;
import androidx.lifecycle.LifecycleOwnerKt;

public final class StickerDragCallback extends ItemTouchHelper.Callback {
    //region Parameters
    public final LocalStickerManageActivity activity;
    //endregion

    //region Constructor
    public StickerDragCallback(
            LocalStickerManageActivity activity) {
        super();
        this.activity = activity;
    }
    //endregion

    @Override
    public void clearView(RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.clearView(recyclerView, viewHolder);
		
        var activity = this.activity;
        if (!activity.editing) {
            return;
        } else {
            Q4.U5_2.i(
				LifecycleOwnerKt.getLifecycleScope(activity), 
				null, 
				0, 
				(scope, continuation) -> SelectedIdsCollectorKt.collectSelectedIds(activity, (kotlin.coroutines.Continuation) continuation), 
				3
			);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return this.activity.editing;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // 15 combines UP, DOWN, LEFT and RIGHT, so a tile can be dragged in any direction across a
        // grid. Swipe flags of 0 mean no swipe.
        return this.activity.editing
                ? ItemTouchHelper.Callback.makeMovementFlags(15, 0) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        int fromPosition = viewHolder.getBindingAdapterPosition();
        int toPosition = target.getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, returned when a holder is not bound or its position
        // waits on a layout pass.
        if (fromPosition == -1 || toPosition == -1) {
            return false;
        }

        // The positions come from the adapter but index workingList, so each one is checked
        // against workingList's size. A failed check refuses the move.
        if (fromPosition < 0 || fromPosition >=
                this.activity.workingList.size()) {
            return false;
        }

        if (toPosition < 0 || toPosition >= 
			this.activity.workingList.size()) {
            return false;
        }

        var activity = this.activity;
        // Removing and then inserting shifts the items between the two positions. For example,
        // moving from 1 to 3 in [A,B,C,D]: removing B leaves [A,C,D], and inserting at 3 gives
        // [A,C,D,B].
        var item = (Sticker) activity.workingList.remove(fromPosition);
        activity.workingList.add(toPosition, item);

		var adapter = this.activity.adapter;
        // adapter is a late-initialised property, so this throws
        // UninitializedPropertyAccessException if it was never set.
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
		
		var workingList = this.activity.workingList;
		var editing = this.activity.editing;
		// toList copies the selected ids, so the adapter gets a snapshot that later selection
		// changes do not alter.
		adapter.submit(workingList, 
			CollectionsKt.toList(
				(Iterable) this.activity.selectedOrderedIds), 
			editing
		);
		// Returning true tells ItemTouchHelper that the move happened, so the drag continues from
		// the new position.
		return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder,
                         int direction) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
}
