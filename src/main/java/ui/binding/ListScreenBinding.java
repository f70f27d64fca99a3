package ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds two RecyclerViews, a SwipeRefreshLayout and an untyped extraView. There is no bind method,
 * so the constructor stores the views as given with no null or type checks, and getRoot() always returns
 * the LinearLayout root.
 */
public final class ListScreenBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout frame;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final View extraView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView label;

    public ListScreenBinding(LinearLayout root, FrameLayout frame, ImageView firstImage, ImageView secondImage,
            RecyclerView firstList, RecyclerView secondList, View extraView, SwipeRefreshLayout refreshLayout,
            TextView label) {
        this.root = root;
        this.frame = frame;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstList = firstList;
        this.secondList = secondList;
        this.extraView = extraView;
        this.refreshLayout = refreshLayout;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
