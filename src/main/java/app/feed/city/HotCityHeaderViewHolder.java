/*
 * View holder for the hot-cities header that looks up its title TextView once, in the constructor.
 * A layout without that view fails the non-null check when the holder is created.
 */
package app.feed.city;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;


public final class HotCityHeaderViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;

    public HotCityHeaderViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(2131364449);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.title = (TextView) viewFindViewById;
    }
}
