package app.privatespace.album;

import kotlin.jvm.internal.Intrinsics;

/**
 * A section header in the grid.
 */
public final class SectionHeaderItem extends DisplayItem {

    /**
     * Enum constant telling which section this header opens; compared by identity in equals.
     */
    public final SectionType section;
    public final String title;

    public SectionHeaderItem(SectionType section, String title) {
        this.section = section;
        this.title = title;
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof app.privatespace.album.SectionHeaderItem)) return false;
        app.privatespace.album.SectionHeaderItem b = (app.privatespace.album.SectionHeaderItem)other;
        if (this.section != b.section) return false;
        if (!Intrinsics.areEqual(this.title, b.title)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // hash = section.hashCode() * 31 + title.hashCode(), which requires both fields to be
        // non-null. Enum hashCode is identity-based and can differ between runs, so the value is
        // not stable across processes.
        int hashCode = this.section.hashCode();
        hashCode = hashCode * 31 + this.title.hashCode();
        return hashCode;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("SectionHeader(section=").append(this.section)
                .append(", title=").append(this.title)
                .append(')').toString();
    }
}
