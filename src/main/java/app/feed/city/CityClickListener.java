/*
 * Hands a fixed city name to a callback when its view is tapped. Both variants do the same work:
 * they check that the name and the callback are non-null, then invoke the callback with the name.
 */
package app.feed.city;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class CityClickListener implements View.OnClickListener {
    // 1 for buttons built by CityGridViewHolder, 0 for the other city list.
    public final int variant;
    /**
     * Receives the tapped city's name, and its return value is ignored.
     */
    public final Function1 onCityClick;
    public final String name;

    public CityClickListener(int variant, String name, Function1 onCityClick) {
        this.variant = variant;
        this.onCityClick = onCityClick;
        this.name = name;
    }

    @Override
    public final void onClick(View v) {
        switch (this.variant) {
            case 0:
                // Fails with an exception if either captured value is null, before the callback
                // can run.
                Intrinsics.checkNotNullParameter(this.onCityClick, "$onCityClick");
                Intrinsics.checkNotNullParameter(this.name, "$name");
                this.onCityClick.invoke(this.name);
                break;
            default:
                int defaultColumn = CityGridViewHolder.DEFAULT_COLUMN;
                Intrinsics.checkNotNullParameter(this.onCityClick, "$onCityClick");
                Intrinsics.checkNotNullParameter(this.name, "$name");
                this.onCityClick.invoke(this.name);
                break;
        }
    }
}
