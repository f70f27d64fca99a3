/*
 * Value object that pairs a sticker with its place in the selection order and the edit-mode flag.
 * Equality covers all three fields, so a diff treats a changed order or mode as changed contents.
 */
package app.im.sticker;

import hashing.HashUtils;

public final class SelectedItem {
    // region Constructor
    public SelectedItem(Sticker sticker, 
			Integer selectOrder, boolean editing) {
        this.sticker = sticker;
        this.selectOrder = selectOrder;
        this.editing = editing;
    }
    // endregion

    // region Override Functions
    @Override
    public int hashCode() {
		// The hash is ((sticker hash * 31) + order hash) * 31 + editing hash, and a null order
		// hashes to 0. For example, sticker hash 1, no order and editing false give 31 * 31 + 1237
		// = 2198.
		var selectOrder = this.selectOrder;
        return Boolean.hashCode(this.editing) + 
			((this.sticker.hashCode() * 31) + 
			(selectOrder == null ? 0
                    : selectOrder.hashCode())) * 31;
    }

    @Override
    public String toString() {
		var builder = new StringBuilder("Item(data=");
        builder.append(this.sticker);
        builder.append(", selectOrder=");
        builder.append(this.selectOrder);
        builder.append(", editing=");
        return HashUtils.appendAndClose(
			builder, this.editing, ")"
		);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SelectedItem)) {
            return false;
        }

        SelectedItem otherItem = ((SelectedItem) other);
        // areEqual is null-safe, so two items that both have a null selectOrder compare equal on
        // that field.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.sticker, otherItem.sticker) &&
               kotlin.jvm.internal.Intrinsics.areEqual(this.selectOrder, otherItem.selectOrder) &&
               this.editing == otherItem.editing;
    }
    //endregion

    //region Properties
    public final Sticker sticker;
    public final Integer selectOrder;
    public final boolean editing;
    //endregion
}
