/*
 * Immutable payment option made of a channel code, a pay method, a display name and an optional
 * icon URL, with value equality over all four fields.
 */
package app.ui.widget;

import kotlin.jvm.internal.Intrinsics;

public final class SelectablePayOption {

    /**
     * Must be non-null, as must payMethod and displayName, because hashCode dereferences them
     * without a check and would throw NullPointerException.
     */
    public final String channelCode;

    public final String payMethod;

    public final String displayName;

    /**
     * May be null; equals and hashCode both accept null here.
     */
    public final String iconUrl;

    public SelectablePayOption(String channelCode, String payMethod, String displayName, String iconUrl) {
        this.channelCode = channelCode;
        this.payMethod = payMethod;
        this.displayName = displayName;
        this.iconUrl = iconUrl;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectablePayOption)) {
            return false;
        }
        SelectablePayOption selectablePayOption = (SelectablePayOption) other;
        // Intrinsics.areEqual is null-safe, so two options with null icon URLs and otherwise equal
        // fields are equal.
        return Intrinsics.areEqual(this.channelCode, selectablePayOption.channelCode) && Intrinsics.areEqual(this.payMethod, selectablePayOption.payMethod) && Intrinsics.areEqual(this.displayName, selectablePayOption.displayName) && Intrinsics.areEqual(this.iconUrl, selectablePayOption.iconUrl);
    }

    public final int hashCode() {
        // Computes ((channelCode * 31 + payMethod) * 31 + displayName) * 31 + iconUrl, where a
        // null iconUrl adds 0; it uses the same fields that equals compares.
        int hash = this.channelCode.hashCode() * 31;
        hash = (this.payMethod.hashCode() + hash) * 31;
        hash = (this.displayName.hashCode() + hash) * 31;
        String iconUrl = this.iconUrl;
        return hash + (iconUrl == null ? 0 : iconUrl.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SelectablePayOption(channelCode=");
        sb.append(this.channelCode);
        sb.append(", payMethod=");
        sb.append(this.payMethod);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", iconUrl=");
        sb.append(this.iconUrl);
        sb.append(")");
        return sb.toString();
    }
}
