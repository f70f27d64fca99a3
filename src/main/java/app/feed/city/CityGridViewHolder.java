/*
 * View holder for a grid of city buttons. bindCities clears the GridLayout, inflates one labelled
 * cell per name and places it by its index. Taps go through a CityClickListener to the supplied
 * callback. Each bind rebuilds the cells from scratch, so the holder keeps no state beyond the
 * grid reference.
 */
package app.feed.city;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;


import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CityGridViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_COLUMN;

    public final GridLayout grid;

    public CityGridViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(2131362576);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.grid = (GridLayout) viewFindViewById;
    }

    // Lays the cities out three per row, with half of a 4dp gap around each cell.
    public final void bindCities(final Function1 onCityClick, final List<String> cities) {
        Intrinsics.checkNotNullParameter(cities, "cities");
        Intrinsics.checkNotNullParameter(onCityClick, "onCityClick");
        final GridLayout gridLayout = this.grid;
        // The holder is recycled, so the old cells must go first; without this a rebind would
        // append to the previous list's cells.
        gridLayout.removeAllViews();
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(this.itemView.getContext());
        // 4dp converted to pixels and truncated. At a density of 2.75 this gives 11, and each
        // margin is then 11 / 2 = 5 px.
        final int px = (int) (this.itemView.getResources().getDisplayMetrics().density * 4.0f);
        int i = 0;
        for (Object obj : cities) {
            int i2 = i + 1;
            // Throws if the running index has wrapped past Integer.MAX_VALUE to a negative value.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            final String str = (String) obj;
            View view = layoutInflaterFrom.inflate(2131558817, gridLayout, false);
            ((TextView) view.findViewById(2131364447)).setText(str);
            view.setOnClickListener(new CityClickListener(1, str, onCityClick));
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.width = 0;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Zero width plus column weight 1 splits each row evenly into three columns. Index 4
            // lands in column 4 % 3 = 1 of row 4 / 3 = 1.
            layoutParams.columnSpec = GridLayout.spec(i % 3, 1.0f);
            layoutParams.rowSpec = GridLayout.spec(i / 3);
            int i3 = px / 2;
            layoutParams.setMargins(i3, i3, i3, i3);
            gridLayout.addView(view, layoutParams);
            i = i2;
        }
    }

    static {
        DEFAULT_COLUMN = 0;
    }
}
