package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.R0_2;

/**
 * Holder with no state of its own. The skeleton adapter keeps its binding elsewhere.
 */
public final class SimpleViewHolder extends R0_2 {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
