/*
 * Renders each UiState of the after-sale detail screen and surfaces its error message. The
 * visibility of the scroll content and of the bottom bar is derived from the detail, and the
 * detail is bound whenever it is present. A non-empty error message is toasted and then passed to
 * the view model's consumeError. Emit never suspends and returns Unit.
 */
package app.mall.order;

import android.view.View;

import app.location2.ToastHelper;
import com.ixrivel.feature.mall.data.AfterSaleDetailUi;
import com.ixrivel.feature.mall.model.MallAfterSaleDetailViewModel;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity;

import java.lang.ref.WeakReference;
import java.util.Collection;

public final class AfterSaleDetailCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final MallAfterSaleDetailActivity activity;

    public AfterSaleDetailCollector(MallAfterSaleDetailActivity mallAfterSaleDetailActivity) {
        this.activity = mallAfterSaleDetailActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        MallAfterSaleDetailViewModel.UiState uiState = (MallAfterSaleDetailViewModel.UiState) obj;
        AfterSaleDetailUi detail = uiState.getDetail();
        MallAfterSaleDetailActivity mallAfterSaleDetailActivity = this.activity;
        // Reached through the activity's synthetic access$getBinding accessor rather than a direct
        // field read.
        View scrollView = MallAfterSaleDetailActivity.access$getBinding(mallAfterSaleDetailActivity).scrollContent;
        boolean z = detail != null;
        // 8 is View.GONE and 0 is View.VISIBLE. i drives the scroll content. i2 starts from the
        // same value and is forced to GONE below when there are no bottom actions; a present
        // detail with an empty action list gives content VISIBLE and bar GONE.
        int i = 8;
        int i2 = 8;
        if (z) {
            i = 0;
            i2 = 0;
        }
        scrollView.setVisibility(i);
        View view = MallAfterSaleDetailActivity.access$getBinding(mallAfterSaleDetailActivity).layoutBottomBar;
        if (detail == null || ((Collection) detail.getBottomActions()).isEmpty()) {
            i2 = 8;
        }
        view.setVisibility(i2);
        if (detail != null) {
            // Binding is skipped for a null detail, so the hidden views keep whatever they last
            // showed.
            mallAfterSaleDetailActivity.bindDetail(detail);
        }
        String errorMessage = uiState.getErrorMessage();
        // An empty string is treated like null, so only real text produces a toast; consumeError
        // on the view model follows the toast.
        if (errorMessage != null && errorMessage.length() != 0) {
            WeakReference weakReference = ToastHelper.currentToast;
            ToastHelper.showMessage(mallAfterSaleDetailActivity, errorMessage);
            mallAfterSaleDetailActivity.getViewModel().consumeError();
        }
        return kotlin.Unit.INSTANCE;
    }
}
