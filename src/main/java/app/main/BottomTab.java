/*
 * Value type describing one bottom navigation tab: container id, label resource, path and two icon
 * selectors, with equality, hashing and text form over all five fields.
 */
package app.main;

import app.callbacks.FormatHelper;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class BottomTab {
    public final int containerId;
    public final int labelRes;
    public final String path;
    public final int iconSelector;
    public final int iconSelectorDiscover;

    public BottomTab(int containerId, int labelRes, String path, int iconSelector, int iconSelectorDiscover) {
        this.containerId = containerId;
        this.labelRes = labelRes;
        this.path = path;
        this.iconSelector = iconSelector;
        this.iconSelectorDiscover = iconSelectorDiscover;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BottomTab)) {
            return false;
        }
        BottomTab otherTab = (BottomTab)other;
        if (this.containerId != otherTab.containerId) {
            return false;
        }
        if (this.labelRes != otherTab.labelRes) {
            return false;
        }
        // path is the only reference field and may be null; areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.path, otherTab.path)) {
            return false;
        }
        if (this.iconSelector != otherTab.iconSelector) {
            return false;
        }
        return this.iconSelectorDiscover == otherTab.iconSelectorDiscover;
    }

    @Override
    public int hashCode() {
        // The hash starts from containerId times 31, folds in labelRes, path and iconSelector
        // through helpers with multiplier 31, then adds iconSelectorDiscover last without
        // multiplying; e.g. containerId 2 gives a start value of 62.
        int hash = Integer.hashCode(this.containerId) * 31;
        int hash2 = HashUtils.combineInt(this.labelRes, hash, 31);
        hash2 = HashUtils.combineString(this.path, hash2, 31);
        hash2 = HashUtils.combineInt(this.iconSelector, hash2, 31);
        return Integer.hashCode(this.iconSelectorDiscover) + hash2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BottomTab(containerId=");
        sb.append(this.containerId);
        sb.append(", labelRes=");
        sb.append(this.labelRes);
        sb.append(", path=");
        sb.append(this.path);
        sb.append(", iconSelector=");
        sb.append(this.iconSelector);
        sb.append(", iconSelectorDiscover=");
        // A helper finishes the text with iconSelectorDiscover and the closing parenthesis and
        // returns the resulting string.
        return FormatHelper.appendValue(sb, this.iconSelectorDiscover, ")");
    }
}
