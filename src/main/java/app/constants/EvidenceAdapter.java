/*
 * Shows the picked image Uris in a RecyclerView, followed by one extra add cell while more may be
 * picked. setPage replaces the list and decides whether that cell appears, and getItemCount counts
 * it. onBindViewHolder shows the image and remove button for real positions and the add layout for
 * the position past them. Tapping remove passes the Uri to the remove callback and tapping the add
 * cell invokes the pick callback. The list is only changed in setPage, so callers refresh it from
 * there.
 */
package app.constants;

import app.location2.MediaPermissionHelper;
import views.ViewFinder;
import app.ui.binding.BannerBinding;

import com.ixrivel.service.im.data.dao.DaoUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class EvidenceAdapter extends RecyclerView.Adapter {
    /**
     * Invoked with no arguments when the add cell is tapped; it is the constructor's pickCallback.
     */
    public final Function0 host;
    /**
     * Receives the Uri whose remove button was tapped.
     */
    public final Function1 callback;
    public final ArrayList uris;
    /**
     * Starts true, so before the first setPage the empty adapter shows just the add cell.
     */
    public boolean hasMore = true;

    public EvidenceAdapter(Function0 pickCallback, Function1 removeCallback) {
        this.host = pickCallback;
        this.callback = removeCallback;
        this.uris = new ArrayList();
    }

    /**
     * Copies the entries of list into uris rather than keeping the list itself, so later changes
     * to the caller's list only show after another setPage call.
     */
    public final void setPage(int maxCount, List list) {
        ArrayList arrayList = this.uris;
        arrayList.clear();
        arrayList.addAll(list);
        // The trailing add slot is shown while fewer than maxCount images are picked.
        this.hasMore = list.size() < maxCount;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // With maxCount 3, two Uris give hasMore true and a count of 3, with position 2 as the add
        // cell. Three Uris give 3 and no add cell.
        return this.uris.size() + (this.hasMore ? 1 : 0);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EvidenceViewHolder holder = (EvidenceViewHolder) viewHolder;
        ArrayList arrayList = this.uris;
        int size = arrayList.size();
        EvidenceAdapter owner = holder.adapter;
        BannerBinding binding = holder.binding;
        // Positions below the Uri count are images; the single position past them is the add cell.
        if (position < size) {
            Uri uri = (Uri) arrayList.get(position);
            FrameLayout layoutAdd = (FrameLayout) binding.layoutAdd;
            layoutAdd.setVisibility(View.GONE);
            ImageView ivEvidence = (ImageView) binding.ivEvidence;
            ivEvidence.setVisibility(View.VISIBLE);
            ImageView btnRemove = (ImageView) binding.btnRemove;
            btnRemove.setVisibility(View.VISIBLE);
            Context context = binding.getRoot().getContext();
            MediaPermissionHelper.loadImageWithTransformDefaults(context, uri, ivEvidence, binding.getRoot().getResources().getDimensionPixelSize(2131166526), 0, 48);
            // The lambda captures this row's Uri, and each bind installs a fresh listener, so a
            // recycled holder never removes a stale Uri.
            btnRemove.setOnClickListener(v -> owner.callback.invoke(uri));
            // Clears the add-cell listener this holder may still carry from an earlier bind.
            binding.getRoot().setOnClickListener(null);
            View root = binding.getRoot();
            // Posted so the hit rect is read after layout, when the remove icon has its final
            // bounds.
            root.post(() -> {
                // Grows the remove icon's touch area by 12dp on each side; getHitRect is in the
                // root's coordinates, the icon's parent.
                int extraPadding = (int) (12 * root.getResources().getDisplayMetrics().density);
                Rect hitRect = new Rect();
                btnRemove.getHitRect(hitRect);
                hitRect.left -= extraPadding;
                hitRect.top -= extraPadding;
                hitRect.right += extraPadding;
                hitRect.bottom += extraPadding;
                root.setTouchDelegate(new TouchDelegate(hitRect, btnRemove));
            });
            return;
        }
        FrameLayout layoutAdd2 = (FrameLayout) binding.layoutAdd;
        layoutAdd2.setVisibility(View.VISIBLE);
        ImageView ivEvidence2 = (ImageView) binding.ivEvidence;
        ivEvidence2.setVisibility(View.GONE);
        ImageView btnRemove2 = (ImageView) binding.btnRemove;
        btnRemove2.setVisibility(View.GONE);
        // Clears the image so a recycled holder does not keep an old picture while it is hidden.
        ivEvidence2.setImageDrawable(null);
        binding.getRoot().setOnClickListener(v -> owner.host.invoke());
        // Drops the touch delegate an earlier image bind may have installed on this root.
        binding.getRoot().setTouchDelegate(null);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each required child is looked up in turn. missingId holds the ID being checked, so the
        // exception names the first child that is not found.
        View inflateLayout = DaoUtils.inflateLayout(parent, "parent", 2131558868, parent, false);
        int missingId = 2131362085;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131362085, inflateLayout);
        if (imageView != null) {
            missingId = 2131362750;
            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(2131362750, inflateLayout);
            if (imageView2 != null) {
                missingId = 2131363054;
                FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(2131363054, inflateLayout);
                if (frameLayout != null) {
                    missingId = 2131363501;
                    FrameLayout frameLayout2 = (FrameLayout) ViewFinder.findChildViewById(2131363501, inflateLayout);
                    if (frameLayout2 != null) {
                        return new EvidenceViewHolder(this, new BannerBinding((FrameLayout) inflateLayout, imageView, imageView2, frameLayout, frameLayout2));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflateLayout.getResources().getResourceName(missingId)));
    }
}
