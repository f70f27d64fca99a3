/*
 * RecyclerView adapter for report evidence: image Uris in order, optionally followed by one add
 * tile. setItems swaps the whole list and drops the tile once nine images are held.
 * getItemViewType gives the slot just past the last image to the tile. onCreateViewHolder inflates
 * either layout and throws if a required child is absent. onBindViewHolder links the tile to
 * onAddClick and each image's remove button to a BottomSheetConfig carrying the adapter and that
 * position.
 */
package app.chat.report;

import androidx.viewbinding.ViewBindings;
import app.ui.binding2.AddImageBinding;
import app.ui.binding2.ScreenshotBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.location2.MediaPermissionHelper;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class EvidenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 由"添加"按钮的 ClickDispatcher(kind 0) 包装
    public final Function0 onAddClick;

    public final Function1 onRemove;

    // 已选证据图片的 Uri 列表
    public final ArrayList items = new ArrayList();

    // 为 true 时在列表末尾多渲染一个"添加"按钮（图片少于 9 张时）
    public boolean showAddButton = true;


    public EvidenceAdapter(Function0 onAddClick, Function1 onRemove) {
        this.onAddClick = onAddClick;
        this.onRemove = onRemove;
    }

    /**
     * Returns the backing list itself, so changes made through it skip the showAddButton update
     * and the refresh in setItems.
     */
    public final List<Uri> getItems() {
        return (List<Uri>) items;
    }

    public final void setItems(List newItems) {
        // The list is cleared before copying, so newItems must not be this same list or nothing
        // would remain.
        items.clear();
        items.addAll((Collection) newItems);
        // Example: 8 Uris keep the tile for 9 rows, and 9 Uris remove it, also 9 rows.
        showAddButton = items.size() < 9;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Example: 3 images with the tile give 4 rows, with the tile at position 3.
        return items.size() + (showAddButton ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        if (showAddButton && position == items.size()) {
            return ADD_TYPE;
        }
        return SCREENSHOT_TYPE;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType != ADD_TYPE) {
            View view = inflater.inflate(2131558806, parent, false);
            // missingId records which child lookup failed, so the thrown message names that
            // resource.
            int missingId = 2131362750;
            ImageView ivEvidence = (ImageView) ViewBindings.findChildViewById(view, 2131362750);
            if (ivEvidence != null) {
                missingId = 2131362890;
                ImageView btnRemove = (ImageView) ViewBindings.findChildViewById(view, 2131362890);
                if (btnRemove != null) {
                    FrameLayout root = (FrameLayout) view;
                    ScreenshotBinding screenshotBinding = new ScreenshotBinding(root, ivEvidence, btnRemove, 0);
                    return new PhotoEvidenceViewHolder(screenshotBinding);
                }
            }
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }
        // The add layout only needs its add button child.
        View view = inflater.inflate(2131558805, parent, false);
        FrameLayout addButton = (FrameLayout) ViewBindings.findChildViewById(view, 2131363054);
        if (addButton == null) {
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363054));
            throw new NullPointerException(message);
        }
        FrameLayout root = (FrameLayout) view;
        AddImageBinding addBinding = new AddImageBinding(root, addButton, 0);
        return new AddEvidenceViewHolder(addBinding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof AddEvidenceViewHolder) {
            Function0 onAddClick = this.onAddClick;
            Intrinsics.checkNotNullParameter(onAddClick, "onAddClick");
            FrameLayout frameLayout = ((AddEvidenceViewHolder) holder).binding.addButton;
            // Each bind sets a new listener, replacing whatever a recycled holder had.
            frameLayout.setOnClickListener(v -> onAddClick.invoke());
            return;
        }
        if (!(holder instanceof PhotoEvidenceViewHolder)) {
            return;
        }
        // position is below items.size() here, because the slot after the last image holds an
        // AddEvidenceViewHolder and returned above.
        Uri uri = (Uri) items.get(position);
        BottomSheetConfig bottomSheetConfig = new BottomSheetConfig(this, position, 0);
        Intrinsics.checkNotNullParameter(uri, "uri");
        ScreenshotBinding screenshotBinding = ((PhotoEvidenceViewHolder) holder).binding;
        Context context = screenshotBinding.ivEvidence.getContext();
        // Reads a dimension in pixels, then loads the Uri's string form into ivEvidence, passing
        // that size and the same drawable id twice.
        int dimensionPixelSize = context
                .getResources().getDimensionPixelSize(2131165803);
        String url = uri
                .toString();
        ImageView ivEvidence = screenshotBinding.ivEvidence;
        Intrinsics.checkNotNullExpressionValue(ivEvidence, "ivEvidence");
        MediaPermissionHelper.loadImageWithTransform(context,
                url,
                ivEvidence,
                dimensionPixelSize,
                2131231057,
                2131231057);
        // The listener captures this bind's BottomSheetConfig, so the position it carries is the
        // one from the latest bind.
        screenshotBinding.btnRemove.setOnClickListener(v -> bottomSheetConfig.invoke());
    }


    // View types
    public static final int ADD_TYPE = 0;
    private static final int SCREENSHOT_TYPE = 1;

}
