package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Nests an ImMainContentBinding beside a list and a scroll view. No lookup happens here, so every
 * field is exactly what the caller passed, null included, and b() returns the ConstraintLayout
 * root.
 */
public final class SearchScreenBinding implements u2.a_2 {
    public final ConstraintLayout root;
    public final EditText input;
    public final LinearLayout container;
    public final ImMainContentBinding mainContent;
    public final RecyclerView list;
    public final NestedScrollView scrollView;
    public final TextView label;

    public SearchScreenBinding(ConstraintLayout root, EditText input, LinearLayout container,
            ImMainContentBinding mainContent, RecyclerView list, NestedScrollView scrollView, TextView label) {
        this.root = root;
        this.input = input;
        this.container = container;
        this.mainContent = mainContent;
        this.list = list;
        this.scrollView = scrollView;
        this.label = label;
    }

    @Override
    public final View b() {
        return root;
    }
}
