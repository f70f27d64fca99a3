package ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Nests an ImMainContentBinding beside a list and a scroll view. No lookup happens here, so every
 * field is exactly what the caller passed, null included, and getRoot() returns the ConstraintLayout
 * root.
 */
public final class SearchScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EditText etReplyInput;
    public final LinearLayout layoutBottomBar;
    public final ImMainContentBinding layoutRootComment;
    public final RecyclerView resultsList;
    public final NestedScrollView scrollView;
    public final TextView emptyText;

    public SearchScreenBinding(ConstraintLayout root, EditText input, LinearLayout container,
            ImMainContentBinding mainContent, RecyclerView list, NestedScrollView scrollView, TextView label) {
        this.root = root;
        this.etReplyInput = input;
        this.layoutBottomBar = container;
        this.layoutRootComment = mainContent;
        this.resultsList = list;
        this.scrollView = scrollView;
        this.emptyText = label;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
