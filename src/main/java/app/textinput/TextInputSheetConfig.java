/*
 * An immutable value holding the settings for a text-input sheet, with equals, hashCode and
 * toString over all five fields. equals compares title, hint and initialValue with null-aware
 * equality, and maxLength and confirmEmptyAllowed directly. hashCode combines the same fields in
 * the same order, using multiplier 31.
 */
package app.textinput;

import com.ixrivel.service.im.data.dao.DaoUtils;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TextInputSheetConfig {
    public final String title;
    public final String hint;
    public final String initialValue;
    public final int maxLength;
    public final boolean confirmEmptyAllowed;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextInputSheetConfig)) {
            return false;
        }
        TextInputSheetConfig config = (TextInputSheetConfig) other;
        String otherTitle = config.title;
        
        if (!Intrinsics.areEqual(this.title, otherTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(hint, config.hint)) {
            return false;
        }
        if (!Intrinsics.areEqual(initialValue, config.initialValue)) {
            return false;
        }
        if (maxLength != config.maxLength) {
            return false;
        }
        return confirmEmptyAllowed == config.confirmEmptyAllowed;
    }

    @Override
    public final int hashCode() {
        int result = title.hashCode() * 31;
        result = HashUtils.j(hint, result, 31);
        result = HashUtils.j(initialValue, result, 31);
        result = hashing.HashUtils.c(maxLength, result, 31);
        return Boolean.hashCode(confirmEmptyAllowed) + result;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PrivateSpaceTextInputSheetConfig(title=");
        sb.append(title);
        sb.append(", hint=");
        sb.append(hint);
        sb.append(", initialValue=");
        sb.append(initialValue);
        sb.append(", maxLength=");
        sb.append(maxLength);
        sb.append(", confirmEmptyAllowed=");
        return DaoUtils.appendBoolAndBuild(sb, confirmEmptyAllowed, ")");
    }

    public TextInputSheetConfig(String title, String hint, String initialValue, int i) {
        // The short form fixes confirmEmptyAllowed to false and maxLength to 24. Bit 4 of i
        // replaces initialValue with "". For example, i = 4 drops the given value, while i = 0
        // keeps it.
        this(title, hint, false, 24, (i & 4) != 0 ? "" : initialValue);
    }

    /**
     * Parameters run title, hint, confirmEmptyAllowed, maxLength, initialValue, which differs from
     * the field order. Only initialValue is checked for null.
     */
    public TextInputSheetConfig(String str, String str2, boolean z, int i, String str3) {
        Intrinsics.checkNotNullParameter(str3, "initialValue");
        this.title = str;
        this.hint = str2;
        this.initialValue = str3;
        this.maxLength = i;
        this.confirmEmptyAllowed = z;
    }
}
