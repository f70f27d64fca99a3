/*
 * Row value for one selectable forward target, carrying its section, the target and whether it is
 * selected; equality and hashing cover all three, so toggling selection yields an unequal item.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class TargetItem implements forwardmodel.ChatForwardItem {
    public final ChatForwardSectionId section;
    public final ChatForwardTarget target;
    public final boolean selected;

    public TargetItem(ChatForwardSectionId section, ChatForwardTarget target, boolean selected) {
        this.section = section;
        this.target = target;
        this.selected = selected;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof TargetItem)) {
            return false;
        }

        TargetItem targetItem = (TargetItem) o;
        // The section is matched by reference, while the target uses its own equals.
        if (this.section != targetItem.section) {
            return false;
        }

        if (!Intrinsics.areEqual(this.target, targetItem.target)) {
            return false;
        }

        return this.selected == targetItem.selected;
    }

    public final int hashCode() {
        int iHashCode = this.section.hashCode() * 31;
        int iHashCode2 = iHashCode + this.target.hashCode();
        // Same fold as SectionHeader: (section * 31 + target) * 31 plus 1231 or 1237 for selected;
        // a null target throws here.
        return Boolean.hashCode(this.selected) + iHashCode2 * 31;
    }

    public final String toString() {
        // The printed form starts with Target rather than the class name.
        StringBuilder sb = new StringBuilder("Target(section=");
        sb.append(this.section);
        sb.append(", target=");
        sb.append(this.target);
        sb.append(", selected=");
        sb.append(this.selected);
        sb.append(")");
        return sb.toString();
    }
}
