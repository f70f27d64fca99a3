package ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.EmptyStateBinding;

/**
 * Combines labels, an image, three containers, a list and a nested EmptyStateBinding under a
 * ConstraintLayout root. It has no lookup of its own, the constructor takes its views unchecked,
 * and getRoot() returns the root.
 */
public final class DashboardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final ImageView image;
    public final LinearLayout firstContainer;
    public final LinearLayout secondContainer;
    public final EmptyStateBinding emptyState;
    public final LinearLayout thirdContainer;
    public final RecyclerView list;

    public DashboardBinding(ConstraintLayout root, TextView firstLabel, TextView secondLabel, ImageView image,
            LinearLayout firstContainer, LinearLayout secondContainer, EmptyStateBinding emptyState,
            LinearLayout thirdContainer, RecyclerView list) {
        this.root = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.image = image;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.emptyState = emptyState;
        this.thirdContainer = thirdContainer;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
