/*
 * Diff rules for lists of SelectedItem. Two entries are the same row when their stickers share an
 * id, and a row needs rebinding when any field differs. A change to only selectOrder or editing
 * therefore keeps the row in place and rebinds it, instead of removing it and inserting it again.
 */
package app.im.sticker;

import androidx.recyclerview.widget.DiffUtil;

public final class SelectedItemDiffCallback
    extends DiffUtil.ItemCallback {

    @Override
    public boolean areContentsTheSame(Object oldItem,
                                      Object newItem) {
        var oldSticker = (SelectedItem) oldItem;
        var newSticker = (SelectedItem) newItem;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldSticker, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newSticker, "newItem");
        return kotlin.jvm.internal.Intrinsics.areEqual(oldSticker, newSticker);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem,
                                   Object newItem) {
        var oldSticker = (SelectedItem) oldItem;
        var newSticker = (SelectedItem) newItem;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldSticker, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newSticker, "newItem");
        return kotlin.jvm.internal.Intrinsics.areEqual(
            oldSticker.sticker.id, newSticker.sticker.id);
    }

    //region Data
    public static final SelectedItemDiffCallback instance =
            new SelectedItemDiffCallback();
    //endregion
}
