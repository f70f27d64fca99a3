/*
 * Row value for a section header in a forward-target list: the section it heads, its title and
 * whether it is expanded. Two headers are equal only when they hold the same section instance,
 * equal titles and the same expanded state.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class SectionHeader implements forwardmodel.ChatForwardItem {
    public final ChatForwardSectionId section;
    public final String title;
    public final boolean expanded;

    public SectionHeader(ChatForwardSectionId section, String title, boolean expanded) {
        this.section = section;
        this.title = title;
        this.expanded = expanded;
    }

    public final boolean equals(Object other) {
        // 一个对象在进行比较时，会先比较两个对象的引用地址，看是否为同一个对象。
        // 如果是同一个对象，则equals()方法会返回true；如果不是同一个对象，则equals()方法会继续比较对象的属性值是否相等。
        if (this == other) {
            return true;
        }
        if (!(other instanceof SectionHeader)) {
            return false;
        }

        SectionHeader other2 = (SectionHeader) other;
        // Sections are compared by reference, not equals, so an equal but distinct section object
        // makes the headers unequal.
        if (this.section != other2.section) {
            return false;
        }

        // 调用内置的equals()方法，判断两个字符串的内容是否相等
        if (!Intrinsics.areEqual(this.title, other2.title)) {
            return false;
        }

        return this.expanded == other2.expanded;
    }

    public final int hashCode() {
        int iHashCode = this.section.hashCode() * 31;
        String str = this.title;
        // Computes (section * 31 + title) * 31 plus 1231 when expanded or 1237 when collapsed; a
        // null title throws here.
        return Boolean.hashCode(this.expanded) + ((iHashCode + str.hashCode()) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SectionHeader(section=");
        sb.append(this.section);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", expanded=");
        sb.append(this.expanded);
        sb.append(")");
        return sb.toString();
    }
}
