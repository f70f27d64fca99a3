/*
 * Diff rules for the sticker list. The add tile always matches the add tile, and sticker entries
 * match when their sticker ids are equal. An add tile never matches a sticker entry, so switching
 * between the two counts as a removal plus an insertion.
 */
package app.im.sticker;

import androidx.recyclerview.widget.DiffUtil;

public final class StickerItemDiffCallback 
    extends DiffUtil.ItemCallback {
	public static final StickerItemDiffCallback instance =
            new StickerItemDiffCallback();

    @Override
    public boolean areContentsTheSame(
			Object oldItem, 
			Object newItem) {
		var oldSticker = 
			(CallInviteListener) oldItem;
		var newSticker = 
			(CallInviteListener) newItem;
		
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldSticker, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newSticker, "newItem");
		// Contents are compared by full equality. For two AddItem entries this is always true, so
		// the add tile is never counted as changed.
		return kotlin.jvm.internal.Intrinsics.areEqual(oldSticker, newSticker);
    }

    @Override
    public boolean areItemsTheSame(
			Object oldItem, 
			Object newItem) {
		var oldSticker = 
			(CallInviteListener) oldItem;
		var newSticker = 
			(CallInviteListener) newItem;
		
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldSticker, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newSticker, "newItem");
        if (oldSticker instanceof AddItem && 
				newSticker instanceof AddItem) {
            return true;
        } else if (oldSticker instanceof StickerItem && 
				newSticker instanceof StickerItem) {
            return kotlin.jvm.internal.Intrinsics.areEqual(
				((StickerItem)oldSticker).data.id, 
				((StickerItem)newSticker).data.id
			);
        }
		return false;
    }
}
