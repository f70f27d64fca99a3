/*
 * Click listener that runs the onClick action of the settings NavItem it was built with, which
 * lets one class serve several rows.
 */
package app.user.editprofile;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RegionItemClickListener implements View.OnClickListener {
    /**
     * Both branches of onClick behave the same way whatever this value is: the item's action runs
     * if one is set.
     */
    public final int variant;

    public final app.settings.ui.NavItem item;

    public RegionItemClickListener(app.settings.ui.NavItem navItem, int variant) {
        this.variant = variant;
        this.item = navItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int variant = this.variant;
        app.settings.ui.NavItem item = this.item;
        switch (variant) {
            case 0:
                // Throws if item is null, before its action is read.
                Intrinsics.checkNotNullParameter(item, "$item");
                // The action is optional; when the item has none, the click is ignored.
                Function0 function0 = item.onClick;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(item, "$item");
                Function0 function02 = item.onClick;
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
        }
    }
}
