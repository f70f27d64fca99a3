/*
 * Groups one product's review inputs: the product payload, its RatingView and its content
 * EditText, compared by value.
 */
package app.mall.productui;

import android.widget.EditText;

import com.ixrivel.feature.mall.data.WriteReviewProductPayload;
import kotlin.jvm.internal.Intrinsics;

public final class SpiritProductReviewRow {
    public final EditText contentView;
    public final RatingView rating;
    public final WriteReviewProductPayload payload;

    /**
     * No argument is null-checked. hashCode throws NullPointerException if any of the three is
     * null, while equals handles null.
     */
    public SpiritProductReviewRow(WriteReviewProductPayload writeReviewProductPayload, RatingView ratingView, EditText editText) {
        this.payload = writeReviewProductPayload;
        this.rating = ratingView;
        this.contentView = editText;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SpiritProductReviewRow)) return false;
        SpiritProductReviewRow that = (SpiritProductReviewRow) other;
        // RatingView doesn't override equals and EditText keeps View's identity equals, so two
        // rows are equal only when they share the same view instances.
        return Intrinsics.areEqual(this.payload, that.payload) && Intrinsics.areEqual(this.rating, that.rating)
                && Intrinsics.areEqual(this.contentView, that.contentView);
    }

    @Override
    public final int hashCode() {
        // Combines payload's hash with the rating and content hashes, multiplying by 31 at each
        // step. The two view parts use identity hashes.
        return this.contentView.hashCode() + ((this.rating.hashCode() + (this.payload.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "SpiritProductReviewRow(payload=" + this.payload + ", rating=" + this.rating + ", contentView=" + this.contentView + ")";
    }
}
