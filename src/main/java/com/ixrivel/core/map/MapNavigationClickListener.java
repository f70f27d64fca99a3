/*
 * Dialog click listener that passes the route list captured at construction, plus the dialog and
 * the tapped option index, to MapNavigationHelper.onOptionSelected.
 */
package com.ixrivel.core.map;

import android.content.DialogInterface;

import java.util.List;

public final class MapNavigationClickListener implements DialogInterface.OnClickListener {
    public final List routes;

    public MapNavigationClickListener(List routeList) {
        this.routes = routeList;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MapNavigationHelper.onOptionSelected(this.routes, dialogInterface, i);
    }
}
