/*
 * Immutable value for one bottom action sheet option, made of an id, a label and a text color
 * resource. Equality, hashing and the string form all cover these three fields.
 */
package app.base;

import kotlin.jvm.internal.Intrinsics;

/**
 * Model for a single option that can be displayed in the bottom action sheet.
 */
@SuppressWarnings("java:S110")
public final class CoreBottomActionSheetOption {

    public CoreBottomActionSheetOption(String id, String label, int textColorRes) {
        this.id = id;
        this.label = label;
        this.textColorRes = textColorRes;
    }

    @Override
    public String toString() {
        return "CoreBottomActionSheetOption(id=" + id + ", label=" + label + ", textColorRes=" + textColorRes + ")";
    }

    @Override
    public int hashCode() {
        // Computes 31*(31*hash(id) + hash(label)) + textColorRes, because Integer.hashCode returns
        // the int itself. Both id and label are dereferenced here, so each must be non-null.
        int result = id.hashCode();
        result = 31 * result + label.hashCode();
        result = 31 * result + Integer.hashCode(textColorRes);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CoreBottomActionSheetOption)) return false;
        CoreBottomActionSheetOption that = (CoreBottomActionSheetOption) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so label is
        // compared by its CharSequence's own equals.
        if (!Intrinsics.areEqual(id, that.id)) return false;
        if (!Intrinsics.areEqual(label, that.label)) return false;
        if (textColorRes != that.textColorRes) return false;
        return true;
    }

    public final String id;
    public final CharSequence label;
    public final int textColorRes;
}
