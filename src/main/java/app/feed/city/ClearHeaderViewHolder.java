package app.feed.city;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;


import consent.dialog.CategoryClickListener;

public final class ClearHeaderViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_LAYOUT = 0;

    public final TextView title;

    public final View clearButton;

    public ClearHeaderViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(2131364959);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.title = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(2131362709);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.clearButton = viewFindViewById2;
    }

    public final void bind(String sectionTitle, boolean showClear, Function0 onClearClick) {
        this.title.setText(sectionTitle);
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden button takes no space.
        this.clearButton.setVisibility(showClear ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind, so the button always calls the latest onClearClick.
        // The hot header passes no action: its hidden button gets no listener.
        this.clearButton.setOnClickListener(onClearClick == null ? null : new CategoryClickListener(9, onClearClick));
    }
}
