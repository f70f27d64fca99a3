/*
 * Collects points-screen UI events and applies them to the activity. A summary event sets the
 * current-points text and may show an error toast. A records event replaces the adapter's list
 * with a copy of the records, switches the empty view by showEmpty and may show its own toast.
 * emit returns Unit without suspending.
 */
package app.evtelio;

import java.util.ArrayList;
import app.location2.ToastHelper;

import app.ui.binding.EmptyStateBinding;

import app.util3.CommonUtils;


import androidx.recyclerview.widget.RecyclerView;

import com.ixrivel.feature.mall.model.EvteLioUiEvent;
import com.ixrivel.feature.mall.ui.points.EvteLioActivity;

import java.lang.ref.WeakReference;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

/**
 * Applies each EvteLioUiEvent to the activity. Event types other than SummaryLoaded and
 * RecordsLoaded are ignored.
 */
public final class EvteLioUiEventCollector implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Activity whose views and adapter are changed in place as events arrive.
     */
    public final EvteLioActivity activity;

    public EvteLioUiEventCollector(EvteLioActivity evteLioActivity) {
        this.activity = evteLioActivity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        EmptyStateBinding emptyStateBinding;
        // Any other type of object from the flow throws ClassCastException here.
        EvteLioUiEvent evteLioUiEvent = (EvteLioUiEvent) obj;
        if (evteLioUiEvent instanceof EvteLioUiEvent.SummaryLoaded) {
            this.activity.getBinding().tvCurrentPoints.setText(((EvteLioUiEvent.SummaryLoaded) evteLioUiEvent).getCurrentPointsText());
            String errorToast = ((EvteLioUiEvent.SummaryLoaded) evteLioUiEvent).getErrorToast();
            // Only a non-null errorToast is shown; the points text is set first either way.
            if (errorToast != null) {
                WeakReference toastRef = ToastHelper.currentToast;
                ToastHelper.showMessage(this.activity, errorToast);
            }
        } else if (evteLioUiEvent instanceof EvteLioUiEvent.RecordsLoaded) {
            // Copying into a new ArrayList leaves the adapter with a list separate from the
            // event's.
            this.activity.getAdapter().setNewInstance(new ArrayList<>((Collection) ((EvteLioUiEvent.RecordsLoaded) evteLioUiEvent).getRecords()));
            emptyStateBinding = this.activity.emptyBinding;
            // A lateinit emptyBinding that has not been set makes the intrinsic throw; the throw
            // null is unreachable.
            if (emptyStateBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyBinding");
                throw null;
            }
            RecyclerView recyclerView = this.activity.getBinding().rvPointsRecords;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rvPointsRecords");
            // showEmpty alone decides the empty-state view; the record count is not checked here.
            CommonUtils.updateEmptyState(emptyStateBinding, recyclerView, ((EvteLioUiEvent.RecordsLoaded) evteLioUiEvent).getShowEmpty());
            String errorToast2 = ((EvteLioUiEvent.RecordsLoaded) evteLioUiEvent).getErrorToast();
            if (errorToast2 != null) {
                WeakReference toastRef = ToastHelper.currentToast;
                ToastHelper.showMessage(this.activity, errorToast2);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
