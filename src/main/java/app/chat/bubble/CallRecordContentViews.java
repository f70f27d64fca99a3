/*
 * Groups the root, icon and text views of a call-record message bubble into one value whose
 * equality and hash follow the three view references.
 */
package app.chat.bubble;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import runtime.Checks;

/** Views of a call-record message. */
public final class CallRecordContentViews {
    public final View root;
    public final ImageView callIcon;
    public final TextView callRecord;

    /**
     * The root arrives as a LinearLayout but is kept as a plain View; all references are stored as
     * given.
     */
    public CallRecordContentViews(LinearLayout root, ImageView callIcon, TextView callRecord) {
        this.root = root;
        this.callIcon = callIcon;
        this.callRecord = callRecord;
    }

    /**
     * Two instances are equal when each pair of views matches through Checks.areEqual, checked in
     * field order.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CallRecordContentViews)) {
            return false;
        }
        CallRecordContentViews other = (CallRecordContentViews) o;
        if (!Checks.areEqual(root, other.root)) {
            return false;
        }
        if (!Checks.areEqual(callIcon, other.callIcon)) {
            return false;
        }
        if (!Checks.areEqual(callRecord, other.callRecord)) {
            return false;
        }
        return true;
    }

    /**
     * Dereferences all three views, so hashing needs them non-null; each step multiplies by 31
     * before adding the next hash.
     */
    @Override
    public final int hashCode() {
        int result = root.hashCode();
        result = result * 31 + callIcon.hashCode();
        result = result * 31 + callRecord.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "CallRecordContentViews(root=" + root + ", ivCallIcon=" + callIcon + ", tvCallRecord=" + callRecord + ")";
    }
}
