/*
 * View holder for a letter section header that finds its label TextView once, in the constructor.
 * A layout lacking that view fails the non-null check as soon as the holder is created.
 */
package app.feed.city;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;


public final class LetterHeaderViewHolder extends RecyclerView.ViewHolder {

    public final TextView label;

    public LetterHeaderViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(2131364689);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.label = (TextView) viewFindViewById;
    }
}
