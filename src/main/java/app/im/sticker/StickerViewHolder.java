/*
 * Holder for a sticker thumbnail. It finds the image view once, computes an 8 dp corner radius and
 * clips the image to a rounded outline. StickerAdapter reuses the same radius for Glide's
 * RoundedCorners, so the loaded bitmap and the clip agree.
 */
package app.im.sticker;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import feed.discover.spirit.RoundedOutlineProvider;

public final class StickerViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType;
    public final int cornerRadius;
    public final ImageView thumbnail;

    static {
        viewType = 0;
    }

    public StickerViewHolder(View view) {
        super(view);

        var imageView = view.findViewById(2131362974);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "findViewById(...)");

        this.thumbnail = (ImageView) imageView;
        // 8 dp in pixels. At density 2.0 this gives 16 px, and
        // the cast drops any fraction.
        this.cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f,
                view.getResources().getDisplayMetrics());

        // setClipToOutline is what makes the rounded outline cut the image; the outline alone
        // would shape only the shadow.
        this.thumbnail.setOutlineProvider(new RoundedOutlineProvider(cornerRadius, 1));
        this.thumbnail.setClipToOutline(true);
    }
}
