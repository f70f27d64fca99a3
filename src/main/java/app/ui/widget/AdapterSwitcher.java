/*
 * Switches one RecyclerView between its real content adapter and a placeholder adapter that shows
 * six copies of a given layout. Both show methods make the list visible, attach their adapter only
 * when a different one is attached, and then request a layout.
 */
package app.ui.widget;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivel.core.common.BaseQuickAdapter;

public final class AdapterSwitcher {

    public final RecyclerView.Adapter contentAdapter;

    public final RecyclerView recyclerView;

    /**
     * Built once with a fixed count of 6 rows, so repeated showPlaceholder calls reuse the same
     * instance.
     */
    public final PlaceholderAdapter placeholderAdapter;

    public AdapterSwitcher(RecyclerView recyclerView, BaseQuickAdapter contentAdapter, int placeholderLayout) {
        this.contentAdapter = contentAdapter;
        this.recyclerView = recyclerView;
        this.placeholderAdapter = new PlaceholderAdapter(placeholderLayout, 6);
    }

    public final void showContent() {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.setVisibility(View.VISIBLE);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.Adapter contentAdapter = this.contentAdapter;
        // Skipping setAdapter when this adapter is already attached stops the RecyclerView from
        // dropping and recreating its item views.
        if (adapter != contentAdapter) {
            recyclerView.setAdapter(contentAdapter);
        }
        recyclerView.requestLayout();
    }

    public final void showPlaceholder() {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.setVisibility(View.VISIBLE);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        PlaceholderAdapter placeholderAdapter = this.placeholderAdapter;
        if (adapter != placeholderAdapter) {
            recyclerView.setAdapter(placeholderAdapter);
        }
        recyclerView.requestLayout();
    }
}
