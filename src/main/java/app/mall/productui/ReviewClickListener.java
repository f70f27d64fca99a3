/*
 * Star click listener for the write-review screen. kind selects the rating row: 0 uses the product
 * star handler, 1 the service handler and any other kind the delivery handler. Each one is a
 * static method on MallProductWriteReviewActivity that receives the RatingView, this star's
 * position and the clicked view.
 */
package app.mall.productui;

import android.view.View;

import com.ixrivel.feature.mall.ui.productdetail.MallProductWriteReviewActivity;

public final class ReviewClickListener implements View.OnClickListener {
    public final int kind;
    public final RatingView holder;
    /**
     * Fixed per listener, so each star in a row needs its own instance.
     */
    public final int position;

    public ReviewClickListener(RatingView ratingView, int position, int kind) {
        this.kind = kind;
        this.holder = ratingView;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        RatingView ratingView = this.holder;
        switch (kind) {
            case 0:
                MallProductWriteReviewActivity.onStarClick(ratingView, position, view);
                return;
            case 1:
                MallProductWriteReviewActivity.onServiceStarClick(ratingView, position, view);
                return;
            default:
                MallProductWriteReviewActivity.onDeliveryStarClick(ratingView, position, view);
                return;
        }
    }
}
