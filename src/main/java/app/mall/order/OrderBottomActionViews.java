/*
 * A value holder for the views of an order's bottom action bar: the root layout, tvMore and three
 * action buttons. equals, hashCode and toString all cover the same five fields in the same order.
 * Two holders are equal only when every field compares equal.
 */
package app.mall.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class OrderBottomActionViews {
    public final TextView btnAction1;
    public final TextView btnAction2;
    public final TextView btnAction3;
    public final View root;
    public final TextView tvMore;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderBottomActionViews)) {
            return false;
        }
        OrderBottomActionViews orderBottomActionViews = (OrderBottomActionViews) obj;
        // Intrinsics.areEqual compares with equals after a null check. Views normally use identity
        // for equals, so the holders must refer to the very same view objects.
        return Intrinsics.areEqual(this.root, orderBottomActionViews.root) && Intrinsics.areEqual(this.tvMore, orderBottomActionViews.tvMore) && Intrinsics.areEqual(this.btnAction1, orderBottomActionViews.btnAction1) && Intrinsics.areEqual(this.btnAction2, orderBottomActionViews.btnAction2) && Intrinsics.areEqual(this.btnAction3, orderBottomActionViews.btnAction3);
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold over root, tvMore and the three buttons, in that order. Every field
        // must be non-null, or this throws.
        return this.btnAction3.hashCode() + ((this.btnAction2.hashCode() + ((this.btnAction1.hashCode() + ((this.tvMore.hashCode() + (this.root.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "OrderBottomActionViews(root=" + this.root + ", tvMore=" + this.tvMore + ", btnAction1=" + this.btnAction1 + ", btnAction2=" + this.btnAction2 + ", btnAction3=" + this.btnAction3 + ")";
    }

    public OrderBottomActionViews(LinearLayout root, TextView tvMore, TextView btnAction1, TextView btnAction2, TextView btnAction3) {
        this.root = root;
        this.tvMore = tvMore;
        this.btnAction1 = btnAction1;
        this.btnAction2 = btnAction2;
        this.btnAction3 = btnAction3;
    }
}
