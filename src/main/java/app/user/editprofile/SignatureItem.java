/*
 * Immutable profile row for a signature entry, holding a styled label, a required text value and
 * an optional click action, with value equality across all three.
 */
package app.user.editprofile;

import android.text.SpannableString;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import hashing.HashUtils;

public final class SignatureItem implements ProfileRow {
    public final CharSequence label;

    public final String value;

    public final Function0 onClick;

    /**
     * The label arrives as a SpannableString so it can carry styling, but it is stored as a plain
     * CharSequence; only value is null-checked.
     */
    public SignatureItem(SpannableString label, String value, Function0 onClick) {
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
        if (!(obj instanceof SignatureItem)) {
            return false;
        }
        SignatureItem signatureItem = (SignatureItem) obj;
        // Label equality uses the CharSequence's own equals, and the click action must be an equal
        // object as well.
        return Intrinsics.areEqual(this.label, signatureItem.label) && Intrinsics.areEqual(this.value, signatureItem.value) && Intrinsics.areEqual(this.onClick, signatureItem.onClick);
    }

    @Override
    public final int hashCode() {
        // The label's hash times 31 is combined with value through HashUtils.hashCombine, and a
        // null onClick adds 0.
        int j = HashUtils.hashCombine(this.value, this.label.hashCode() * 31, 31);
        Function0 function0 = this.onClick;
        return j + (function0 == null ? 0 : function0.hashCode());
    }

    @Override
    public final String toString() {
        return "Signature(label=" + this.label + ", value=" + this.value + ", onClick=" + this.onClick + ")";
    }
}
