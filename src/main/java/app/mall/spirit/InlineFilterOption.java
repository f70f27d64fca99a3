/*
 * Value holder for one inline filter choice: its label, whether it is selected, and the callback
 * to run when it is picked. Equality, hashing and the text form all cover these same three fields.
 */
package app.mall.spirit;

import hashing.HashUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class InlineFilterOption {
    public final String label;
    public final Function0 onSelect;
    public final boolean selected;

    public InlineFilterOption(String label, boolean selected, Function0 onSelect) {
        this.label = label;
        this.selected = selected;
        this.onSelect = onSelect;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InlineFilterOption)) {
            return false;
        }
        InlineFilterOption inlineFilterOption = (InlineFilterOption) obj;
        if (!Intrinsics.areEqual(this.label, inlineFilterOption.label) || this.selected != inlineFilterOption.selected || !Intrinsics.areEqual(this.onSelect, inlineFilterOption.onSelect)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from label's hash times 31, mixes in selected through HashUtils.booleanHash, then
        // adds onSelect's hash; label and onSelect must be non-null here, though equals accepts
        // nulls.
        return this.onSelect.hashCode() + HashUtils.booleanHash(this.selected, this.label.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        return "InlineFilterOption(label=" + this.label + ", selected=" + this.selected + ", onSelect=" + this.onSelect + ")";
    }
}
