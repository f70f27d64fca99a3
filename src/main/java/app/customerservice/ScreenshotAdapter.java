/*
 * Shows the picked screenshot Uris in a RecyclerView, followed by an add tile while there is still
 * room. setUris replaces the whole list and recomputes canAddMore, and getItemCount,
 * getItemViewType and onBindViewHolder all read that flag, so the flag and the list have to be
 * updated together. View type 0 is the add tile at position uris.size() and type 1 is a
 * screenshot. The add tile calls onAddClick, and a screenshot's delete button calls onItemClick
 * with its position.
 */
package app.customerservice;

import app.ui.binding2.AddImageBinding;
import app.ui.binding2.ScreenshotBinding;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.location2.MediaPermissionHelper;

import java.util.ArrayList;
import java.util.List;

public final class ScreenshotAdapter extends RecyclerView.Adapter {
    /**
     * Starts true so an empty adapter shows a single add tile before setUris is ever called.
     */
    public boolean canAddMore = true;
    public final kotlin.jvm.functions.Function0 onAddClick;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final ArrayList uris;

    public ScreenshotAdapter(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 function1) {
        this.onAddClick = function0;
        this.onItemClick = function1;
        this.uris = new ArrayList();
    }

    public final void setUris(List list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "uris");
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // do not reach the adapter; notifyDataSetChanged then rebinds every row.
        this.uris.clear();
        this.uris.addAll(list);
        // The add button is shown only while fewer than three screenshots are picked.
        this.canAddMore = this.uris.size() < 3;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // The add tile adds one row: 2 Uris give 3 rows, while 3 Uris also give 3 rows but with no
        // add tile.
        int i = 0;
        if (this.canAddMore) {
            i = 1;
        } else i = 0;
        return this.uris.size() + i;
    }

    @Override
    public final int getItemViewType(int i) {
        // Only the slot just past the last Uri is the add tile, and only while canAddMore holds;
        // for example, with 2 Uris position 2 returns 0 and positions 0 and 1 return 1.
        return this.canAddMore && i == this.uris.size() ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (viewHolder instanceof AddImageViewHolder) {
            AddImageViewHolder addHolder = (AddImageViewHolder) viewHolder;
            kotlin.jvm.functions.Function0 function0 = this.onAddClick;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function0, "onAddClick");
            addHolder.binding.btnAdd.setOnClickListener(v -> function0.invoke());
        } else if (viewHolder instanceof ScreenshotViewHolder) {
            ScreenshotViewHolder screenshotHolder = (ScreenshotViewHolder) viewHolder;
            Uri uri = (Uri) this.uris.get(i);
            // The delete listener captures this bind-time position, which stays current because
            // setUris rebinds all rows after each list change.
            final int position = i;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
            ScreenshotBinding binding = screenshotHolder.binding;
            Context context = binding.ivScreenshot.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNull(context);
            String string = uri.toString();
            ImageView imageView = binding.ivScreenshot;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "ivScreenshot");
            MediaPermissionHelper.loadImageWithTransform(context, string, imageView, 2, 2131231057, 2131231057);
            binding.btnDelete.setOnClickListener(v -> this.onItemClick.invoke(position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Any view type other than 0 builds a screenshot tile; missingId tracks which child lookup
        // is in progress so that the thrown exception names the view that was absent.
        if (i != 0) {
            View view = inflater.inflate(2131559019, viewGroup, false);
            int missingId = 2131362890;
            ImageView btnDelete = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362890);
            if (btnDelete != null) {
                missingId = 2131362908;
                ImageView ivScreenshot = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362908);
                if (ivScreenshot != null) {
                    FrameLayout root = (FrameLayout) view;
                    ScreenshotBinding binding = new ScreenshotBinding(root, btnDelete, ivScreenshot, 1);
                    return new ScreenshotViewHolder(binding);
                }
            }
            String str = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(str);
        }
        // Type 0 builds the add tile, which needs only its btnAdd child; the inflated root is cast
        // to FrameLayout.
        View view = inflater.inflate(2131559018, viewGroup, false);
        FrameLayout btnAdd = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363054);
        if (btnAdd == null) {
            String str2 = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363054));
            throw new NullPointerException(str2);
        }
        FrameLayout root = (FrameLayout) view;
        AddImageBinding binding = new AddImageBinding(root, btnAdd, 1);
        return new AddImageViewHolder(binding);
    }
}
