package app.im.sticker;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Diff rules for the selected sticker list.
 */
public final class SelectedItemDiffCallback
    extends DiffUtil.ItemCallback {

    @Override
    public boolean areContentsTheSame(Object oldItem,
                                      Object newItem) {
        var oldSticker = (SelectedItem) oldItem;
        var newSticker = (SelectedItem) newItem;

        W4.e_2.k(oldSticker, "oldItem");
        W4.e_2.k(newSticker, "newItem");
        // Contents compare sticker, selectOrder and editing.
        return W4.e_2.c(oldSticker, newSticker);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem,
                                   Object newItem) {
        var oldSticker = (SelectedItem) oldItem;
        var newSticker = (SelectedItem) newItem;
        W4.e_2.k(oldSticker, "oldItem");
        W4.e_2.k(newSticker, "newItem");
        // Items match by sticker id alone. A change in selectOrder or editing is rebound in place
        // instead of removed and reinserted.
        return W4.e_2.c(
            oldSticker.sticker.id, newSticker.sticker.id);
    }

    //region Data
    public static final SelectedItemDiffCallback instance =
            new SelectedItemDiffCallback();
    //endregion
}
