/*
 * Immutable profile row showing a label with a list of tags and an optional click action. equals,
 * hashCode and toString cover all three fields, so rows rebuilt with equal lists and the same
 * action compare equal.
 */
package app.user.editprofile;

import java.util.List;

import com.ixrivel.service.im.data.dao.DaoUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TagsItem implements ProfileRow {
    public final String label;
    public final List tags;
    public final Function0 onClick;

    public TagsItem(String label, List tags, Function0 onClick) {
        // The list is required and is assigned here without copying, so later changes to it change
        // this row's equality and hash.
        Intrinsics.checkNotNullParameter(tags, "tags");
        this.label = label;
        this.tags = tags;
        this.onClick = onClick;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TagsItem)) {
            return false;
        }
        TagsItem tagsItem = (TagsItem) obj;
        return Intrinsics.areEqual(this.label, tagsItem.label) && Intrinsics.areEqual(this.tags, tagsItem.tags) && Intrinsics.areEqual(this.onClick, tagsItem.onClick);
    }

    @Override
    public final int hashCode() {
        // Folds the tag list into the label's hash times 31 through DaoUtils.hashCombine; a null
        // onClick contributes 0.
        int hashCombine = DaoUtils.hashCombine(this.tags, this.label.hashCode() * 31, 31);
        Function0 function0 = this.onClick;
        return hashCombine + (function0 == null ? 0 : function0.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("Tags(label=");

        sb.append(this.label);

        sb.append(", tags=");

        sb.append(this.tags);

        sb.append(", onClick=");

        sb.append(this.onClick);

        sb.append(")");

        return sb.toString();
    }
}
