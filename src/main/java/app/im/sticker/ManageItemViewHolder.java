/*
 * Holder for one tile on the sticker manage screen. It looks up the selection frame, image, badge,
 * label and overlay views once and rounds the selection frame by an 8 dp radius. Each lookup
 * throws if its view is missing from the inflated layout, so a layout change that drops one of
 * these ids fails when the holder is created, not later during binding.
 */
package app.im.sticker;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import feed.discover.spirit.RoundedOutlineProvider;

public final class ManageItemViewHolder extends RecyclerView.ViewHolder {

    // region Properties
    public final ImageView badge;
    public final int cornerRadius;
    public final ImageView image;
    public final TextView label;
    public final View overlay;
    public final View selectionFrame;
    // endregion

    //region Constructor
    public ManageItemViewHolder(View view) {
        super(view);

        var frameView = view.findViewById(2131362532);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameView, "findViewById(...)");
        this.selectionFrame = frameView;

        var imageView = view.findViewById(2131362974);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "findViewById(...)");
        this.image = (ImageView) imageView;

        var badgeView = view.findViewById(2131362665);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(badgeView, "findViewById(...)");
        this.badge = (ImageView) badgeView;

        var labelView = view.findViewById(2131364961);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(labelView, "findViewById(...)");
        this.label = (TextView) labelView;

        var overlayView = view.findViewById(2131365311);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(overlayView, "findViewById(...)");
        this.overlay = overlayView;

        // 8 dp in pixels. At density 3.0 this gives 24 px.
        this.cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8, view.getResources().getDisplayMetrics());
        // The outline works together with setClipToOutline on the next line. Without the clip, the
        // rounded outline would shape only the shadow, and the frame's content would still draw
        // square corners.
        this.selectionFrame.setOutlineProvider(
				new RoundedOutlineProvider(cornerRadius, 2));
        this.selectionFrame.setClipToOutline(true);
    }
    // endregion

    //region Data
    public static final int viewType;
    //endregion
    static {
        viewType = 0;
    }
}
