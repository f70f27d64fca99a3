/*
 * Handles write-review results sent by the review flow. On Success it shows a toast, sets
 * RESULT_OK (-1) and finishes the activity. On Failed it shows the failure message or a fallback
 * string. Any other event is ignored.
 */
package app.mall.productui;

import app.location2.ToastHelper;
import com.ixrivel.feature.mall.model.MallProductWriteReviewEvent;
import com.ixrivel.feature.mall.ui.productdetail.MallProductWriteReviewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewEventHandler implements kotlinx.coroutines.flow.FlowCollector {
    public final MallProductWriteReviewActivity activity;

    public ReviewEventHandler(MallProductWriteReviewActivity mallProductWriteReviewActivity) {
        this.activity = mallProductWriteReviewActivity;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        MallProductWriteReviewEvent event = (MallProductWriteReviewEvent) value;
        // Success is a singleton, matched by equality with its INSTANCE.
        if (Intrinsics.areEqual(event, MallProductWriteReviewEvent.Success.INSTANCE)) {
            String string = this.activity.getString(2131954335);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ToastHelper.show(this.activity, string);
            this.activity.setResult(-1);
            this.activity.finish();
        } else if (event instanceof MallProductWriteReviewEvent.Failed) {
            String message = ((MallProductWriteReviewEvent.Failed) event).getMessage();
            // A null or empty message falls back to a local string resource.
            if (message == null || message.length() <= 0) {
                // The fallback depends on allRatingsComplete: one resource when ratings are
                // missing, the other when all are filled.
                message = this.activity.getString(!this.activity.allRatingsComplete() ? 2131954332 : 2131954328);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            ToastHelper.show(this.activity, message);
        }
        return kotlin.Unit.INSTANCE;
    }
}
