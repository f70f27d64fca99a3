/*
 * Immutable profile row holding a label, a value and a click action, with value equality over all
 * three fields so rows built from the same data compare equal.
 */
package app.user.editprofile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import hashing.HashUtils;

public final class CopyIdItem implements ProfileRow {
    public final String label;

    public final String value;

    public final Function0 onClick;

    public CopyIdItem(String label, String value, Function0 onClick) {
        // Only value is null-checked; label and onClick are stored exactly as given.
        Intrinsics.checkNotNullParameter(value, "value");
        this.label = label;
        this.value = value;
        this.onClick = onClick;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CopyIdItem)) {
            return false;
        }
        CopyIdItem copyIdItem = (CopyIdItem) obj;
        // Because onClick takes part, two rows are equal only when their actions are also equal
        // objects, not just their texts.
        return Intrinsics.areEqual(this.label, copyIdItem.label) && Intrinsics.areEqual(this.value, copyIdItem.value) && Intrinsics.areEqual(this.onClick, copyIdItem.onClick);
    }

    @Override
    public final int hashCode() {
        // Starts from the label's hash times 31, passes it with value to HashUtils.hashCombine,
        // then adds onClick's hash, so it uses the same three fields that equals compares.
        return this.onClick.hashCode() + HashUtils.hashCombine(this.value, this.label.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("CopyId(label=");

        sb.append(this.label);

        sb.append(", value=");

        sb.append(this.value);

        sb.append(", onClick=");

        sb.append(this.onClick);

        sb.append(")");

        return sb.toString();
    }
}
