/*
 * Backs a list of cover images with an optional trailing add tile. setCovers replaces the list,
 * decides whether the add tile shows and refreshes every row, and item count and view types follow
 * from the list size and that flag. Cover tiles hand their image view and URI to onLoadCover and
 * pass their position to onCoverLongClick when the delete icon is tapped. The add tile calls
 * onAddClick.
 */
package app.user.editcover;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding2.AddImageBinding;
import app.ui.binding2.ScreenshotBinding;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CoverListAdapter extends RecyclerView.Adapter {

    public final Function0 onAddClick;
    public final Function1 onCoverLongClick;
    public final Function2 onLoadCover;
    public final ArrayList<Uri> covers;
    /**
     * True while the add tile is shown; setCovers keeps it in step with covers.
     */
    public boolean showAddButton;

    public CoverListAdapter(Function0 onAddClick, Function1 onCoverLongClick, Function2 onLoadCover) {
        this.onAddClick = onAddClick;
        this.onCoverLongClick = onCoverLongClick;
        this.onLoadCover = onLoadCover;
        this.covers = new ArrayList();
        this.showAddButton = true;
    }

    public final void setCovers(List<Uri> list) {
        // The adapter's own list is refilled rather than replaced, so covers stays final and later
        // changes to the caller's list do not reach it.
        ArrayList covers = this.covers;
        covers.clear();
        covers.addAll((Collection) list);
        // The add tile is shown while there are fewer than five covers.
        this.showAddButton = covers.size() < 5;
        // Every row is refreshed because both the items and the presence of the add tile may have
        // changed.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Example: three covers with the add tile give four items; five covers give five items and
        // no add tile.
        return this.covers.size() + (this.showAddButton ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int i) {
        // Type 1 is the add tile, which only exists at the index just past the last cover; every
        // other position is a cover of type 0.
        return (this.showAddButton && i == this.covers.size()) ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof AddCoverViewHolder) {
            Function0 onAddClick = this.onAddClick;
            Intrinsics.checkNotNullParameter(onAddClick, "onAddClick");
            ((AddCoverViewHolder) holder).binding.addButton.setOnClickListener(v -> onAddClick.invoke());
            return;
        }
        if (holder instanceof CoverViewHolder) {
            // Only cover positions get a CoverViewHolder, so i is below covers.size() here.
            Uri uri = (Uri) this.covers.get(i);
            Intrinsics.checkNotNullParameter(uri, "uri");
            Function2 function2 = this.onLoadCover;
            Intrinsics.checkNotNullParameter(function2, "onLoadCover");
            ScreenshotBinding screenshotBinding = ((CoverViewHolder) holder).binding;
            ImageView imageView2 = screenshotBinding.ivCover;
            Intrinsics.checkNotNullExpressionValue(imageView2, "ivCover");
            function2.invoke(imageView2, uri);
            // The listener keeps the position from bind time, and the callback receives that
            // index.
            screenshotBinding.ivDelete.setOnClickListener(v -> onCoverLongClick.invoke(i));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // Any view type other than 1 inflates a cover tile.
        if (i != 1) {
            View viewInflate = from.inflate(2131559025, parent, false);
            // missingId tracks the lookup in progress, so the exception names the first child view
            // that is absent.
            int missingId = 2131362732;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, 2131362732);
            if (imageView != null) {
                missingId = 2131362890;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(viewInflate, 2131362890);
                if (imageView2 != null) {
                    FrameLayout frameLayout = (FrameLayout) viewInflate;
                    return new CoverViewHolder(new ScreenshotBinding(frameLayout, imageView, imageView2, 2));
                }
            }
            // Reached only when one of the two image views is absent from the inflated layout.
            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
        }
        View viewInflate2 = from.inflate(2131559024, parent, false);
        FrameLayout addButton = (FrameLayout) ViewBindings.findChildViewById(viewInflate2, 2131363054);
        // The add tile needs its add button child; without it the holder cannot be built.
        if (addButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate2.getResources().getResourceName(2131363054)));
        }
        FrameLayout frameLayout = (FrameLayout) viewInflate2;
        return new AddCoverViewHolder(new AddImageBinding(frameLayout, addButton, 2));
    }
}
