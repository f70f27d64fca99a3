/*
 * Value holder for one filter chip's views: its root row, label text and arrow icon, compared and
 * hashed by reference field by field.
 */
package mall.nearby;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FilterChipViews {
    public final ImageView arrow;
    public final TextView label;
    public final LinearLayout root;

    /**
     * The parameter order (arrow, root, label) differs from the order equals and toString use, so
     * arguments must be passed in this order.
     */
    public FilterChipViews(ImageView arrow, LinearLayout root, TextView label) {
        this.root = root;
        this.label = label;
        this.arrow = arrow;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FilterChipViews)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.root, (Object)((FilterChipViews)object).root)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.label, (Object)((FilterChipViews)object).label)) {
            return false;
        }
        return Intrinsics.areEqual((Object)this.arrow, (Object)((FilterChipViews)object).arrow);
    }

    @Override
    public int hashCode() {
        // Folds root, label and arrow with factor 31. None is null-checked, so all three must be
        // non-null.
        return (this.root.hashCode() * 0x1F + this.label.hashCode()) * 0x1F + this.arrow.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FilterChipViews(root=");
        sb.append(this.root);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(", arrow=");
        sb.append(this.arrow);
        sb.append(")");
        return sb.toString();
    }
}
