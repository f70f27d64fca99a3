/*
 * Drives a paging RecyclerView whose pages are full-screen ZoomableImageViews, one per entry in
 * the items list. Items holds each page's image source, and captions is matched to it by position.
 * Binding tags each view with its source and caption and skips the load when tag and drawable
 * already match. Recycling clears the load, tag and drawable so the next bind starts fresh.
 */
package app.chat.bubble;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.location2.MediaPermissionHelper;

import hashing.HashUtils;

import kotlin.jvm.functions.Function0;

import text.StringUtils;

import collections.CollectionUtils2;

import runtime.Checks;

import ui.graphics.ZoomableImageView;


import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the pages of a full-screen image viewer.
 *
 * <p>Each page loads its image from the source list, falling back to the
 * caption list, and clears its image when it is recycled.
 */
public final class ImageListAdapter extends RecyclerView.Adapter<ViewHolder> {

    public final List<String> captions;
    public final Function0 onLongPressListener;
    public final Function0 onTapListener;

    /**
     * Kept as the list passed in, so updateCaption edits the caller's list too; its size alone
     * sets the page count, so captions may be shorter and then reads as empty.
     */
    public final List items;

    public ImageListAdapter(ArrayList items, List captions, Function0 onTapListener, Function0 onLongPressListener) {
        this.items = items;
        this.captions = captions;
        this.onTapListener = onTapListener;
        this.onLongPressListener = onLongPressListener;
    }

    /**
     * Replaces the entry in items (not in captions) at position with the trimmed value. Blank
     * input, an index outside items, or a value equal to the current entry returns without change;
     * for example "  b.jpg " at a position holding "b.jpg" trims to a match and triggers no
     * rebind.
     */
    public final void updateCaption(int position, String value) {
        String trimmed = StringUtils.trim(value).toString();
        if (trimmed.length() == 0 || position < 0 || position >= this.items.size()) {
            return;
        }
        if (Checks.areEqual(this.items.get(position), trimmed)) {
            return;
        }
        this.items.set(position, trimmed);
        // The rebind builds a new tag from the new source, so the skip check fails and the page
        // reloads.
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        Checks.checkParameterNotNull(imageViewHolder, "holder");
        String source = (String) CollectionUtils2.getOrNull(position, this.items);
        if (source == null) {
            source = "";
        }
        String caption = (String) CollectionUtils2.getOrNull(position, this.captions);
        if (caption == null) {
            caption = "";
        }
        String tag = HashUtils.concat(source, "|", caption);
        ZoomableImageView zoomableImageView = imageViewHolder.imageView;
        // For example, with a matching tag and a drawable that is not a GifDrawable, a GIF source
        // still reloads while any other source is skipped.
        boolean hasDrawable = zoomableImageView.getDrawable() != null;
        boolean isGifDrawable = zoomableImageView.getDrawable() instanceof GifDrawable;
        boolean isGifSource = MediaPermissionHelper.isGifSource(source);
        // Skip reloading when the page already shows this source (and a GIF source already has its animated drawable).
        if (Checks.areEqual(zoomableImageView.getTag(R.id.image_view_item_tag), tag) && hasDrawable && (!isGifSource || isGifDrawable)) {
            return;
        }
        if (!hasDrawable) {
            zoomableImageView.fitToCenter();
        }
        zoomableImageView.setTag(R.id.image_view_item_tag, tag);
        DisplayMetrics displayMetrics = zoomableImageView.getResources().getDisplayMetrics();
        String fallback = caption;
        Context context = zoomableImageView.getContext();
        Checks.checkExpressionNotNull(context, "getContext(...)");
        // With an empty source the caption itself is loaded; the caption is also passed as the
        // fallback, along with the screen's width and height in pixels.
        MediaPermissionHelper.loadThumbnailImage(context, (source.length() == 0 ? fallback : source), zoomableImageView, fallback, displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Checks.checkParameterNotNull(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Checks.checkExpressionNotNull(context, "getContext(...)");
        ZoomableImageView zoomableImageView = new ZoomableImageView(context);
        // MEASURED_STATE_MASK is used here as opaque black.
        zoomableImageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        zoomableImageView.setBackgroundColor(ViewCompat.MEASURED_STATE_MASK);
        // Attached once per view here, so every page reuses the same tap and long-press callbacks
        // and a rebind never changes them.
        zoomableImageView.setOnTapWhenNotZoomed(this.onTapListener);
        zoomableImageView.setOnLongPressWhenNotZoomed(this.onLongPressListener);
        return new ImageViewHolder(zoomableImageView);
    }

    @Override
    public void onViewRecycled(ViewHolder viewHolder) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        Checks.checkParameterNotNull(imageViewHolder, "holder");
        ZoomableImageView zoomableImageView = imageViewHolder.imageView;
        // Cancels any pending Glide load for this view first, so a late result cannot land on the
        // page after it is reused.
        Glide.with(zoomableImageView).clear(zoomableImageView);
        // Dropping the tag makes the next bind fail the skip check and load again, even at the
        // same position.
        zoomableImageView.setTag(R.id.image_view_item_tag, null);
        zoomableImageView.setImageDrawable(null);
        super.onViewRecycled(imageViewHolder);
    }
}
