package app.feed.city;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.R0_2;

/**
 * Holds only the letter label. This class sets no text, so callers set label directly.
 */
public final class LetterHeaderViewHolder extends R0_2 {

    public final TextView label;

    public LetterHeaderViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(2131364689);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.label = (TextView) viewFindViewById;
    }
}
