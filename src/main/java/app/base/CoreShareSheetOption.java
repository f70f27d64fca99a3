/*
 * Immutable value that pairs a ShareChannel with an icon resource id and a display label. Equality
 * and hashing cover all three fields, so two options built from the same channel, icon and text
 * compare equal.
 */
package app.base;

import kotlin.jvm.internal.Intrinsics;

public final class CoreShareSheetOption {
    public final ShareChannel channel;
    public final int iconRes;
    public final CharSequence label;

    public CoreShareSheetOption(ShareChannel channel, int iconRes, String label) {
        this.channel = channel;
        this.iconRes = iconRes;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoreShareSheetOption)) {
            return false;
        }
        CoreShareSheetOption coreShareSheetOption = (CoreShareSheetOption) obj;
        // Comparing channel by identity is enough for enum constants, and areEqual compares labels
        // with equals and treats two nulls as equal.
        return this.channel == coreShareSheetOption.channel && this.iconRes == coreShareSheetOption.iconRes && Intrinsics.areEqual(this.label, coreShareSheetOption.label);
    }

    @Override
    public final int hashCode() {
        int c = p0.e_2.c(this.iconRes, this.channel.hashCode() * 31, 31);
        // Both channel and label are dereferenced, so hashing needs them non-null, while equals
        // accepts a null label.
        return this.label.hashCode() + c;
    }

    @Override
    public final String toString() {
        return "CoreShareSheetOption(channel=" + this.channel + ", iconRes=" + this.iconRes + ", label=" + ((Object) this.label) + ")";
    }
}
