/*
 * Decides how many grid columns each adapter position spans, with kind choosing both the owner's
 * type and the rule. Kind 0 serves an emoji picker, kind 1 a private-space adapter, and any other
 * kind a showcase product adapter. Rows of certain types span the full width or two columns, and
 * the rest span one.
 */
package app.emojipicker;

import kotlin.jvm.internal.Intrinsics;
import androidx.emoji2.emojipicker.EmojiPickerView;
import androidx.recyclerview.widget.GridLayoutManager;

import app.callbacks.FormatHelper;
import app.chat.privatespace.PrivateSpaceAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivel.feature.user.ui.mine.adapter.MineShowcaseProductAdapter;

public final class GridSpanResolver extends GridLayoutManager.SpanSizeLookup {
    /**
     * The owner must be of the type this kind expects, or the cast in getSpanSize throws
     * ClassCastException.
     */
    public final int kind;
    public final Object owner;

    public GridSpanResolver(int kind, Object owner) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final int getSpanSize(final int n) {
        int spanSize = 1;
        final int kind = this.kind;
        switch (kind) {
            case 0: {
                final EmojiPickerView view = (EmojiPickerView) this.owner;
                final ClickActionListener items = view.i;
                // Asking for a span before the picker's items are set fails with an
                // uninitialized-property exception instead of falling back to one column.
                if (items == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emojiPickerItems");
                    throw null;
                }
                final int spanType = FormatHelper.spanTypeOf(items.itemAt(n).type);
                // The first two item types fill the whole row
                return spanType == 0 || spanType == 1 ? view.getEmojiGridColumns() : spanSize;
            }
            case 1: {
                final PrivateSpaceAdapter adapter = (PrivateSpaceAdapter) this.owner;
                // Only view type 0 spans the adapter's spanCount, e.g. a header at position 0 with
                // spanCount 4 returns 4.
                return adapter.getItemViewType(n) == 0 ? adapter.spanCount : spanSize;
            }
            default: {
                // Negative or past-the-end positions return 1 without querying the adapter.
                if (n >= 0) {
                    final BaseQuickAdapter adapter2 = (MineShowcaseProductAdapter) this.owner;
                    // Only this one view type spans two columns, so a position of that type
                    // returns 2 and every other position returns 1.
                    if (n < adapter2.getItemCount() && adapter2.getItemViewType(n) == 268436002) {
                        spanSize = 2;
                    }
                }
                return spanSize;
            }
        }
    }
}
