package ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivel.core.widget.SearchEditText;

/**
 * Pairs a SearchEditText with a result list under a ConstraintLayout root. The constructor does no
 * checks, and getRoot() returns that root.
 */
public final class SearchBarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final SearchEditText searchInput;
    public final RecyclerView list;

    public SearchBarBinding(ConstraintLayout root, SearchEditText searchInput, RecyclerView list) {
        this.root = root;
        this.searchInput = searchInput;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
