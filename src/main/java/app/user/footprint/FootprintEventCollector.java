/*
 * Collects the footprint screen's UI events from a flow and applies each one to
 * UserFootprintActivity. It stops the swipe-refresh spinner, shows error toasts, replaces the
 * adapter's list after a page loads and toggles the empty view. It handles three event kinds and
 * ignores any other. emit returns Unit directly, so collection never suspends here.
 */
package app.user.footprint;

import kotlinx.coroutines.CoroutineScope;

import app.location2.ToastHelper;

import com.ixrivel.feature.user.data.UserFootprintListItem;
import com.ixrivel.feature.user.model.UserFootprintUiEvent;
import com.ixrivel.feature.user.ui.footprint.UserFootprintActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

public final class FootprintEventCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final UserFootprintActivity activity;

    public FootprintEventCollector(UserFootprintActivity userFootprintActivity, CoroutineScope coroutineScope) {
        this.activity = userFootprintActivity;
    }

    @Override
    public final Object emit(Object event, kotlin.coroutines.Continuation continuation) {
        UserFootprintUiEvent userFootprintUiEvent = (UserFootprintUiEvent) event;
        // The swipe spinner dismissal is a singleton event, so it is matched by equality and not
        // by type.
        boolean areEqual = kotlin.jvm.internal.Intrinsics.areEqual(userFootprintUiEvent, UserFootprintUiEvent.DismissSwipeRefresh.INSTANCE);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        UserFootprintActivity userFootprintActivity = this.activity;
        if (areEqual) {
            userFootprintActivity.getBinding().swipeFootprint.setRefreshing(false);
        } else if (userFootprintUiEvent instanceof UserFootprintUiEvent.FootprintPageDone) {
            UserFootprintUiEvent.FootprintPageDone footprintPageDone = (UserFootprintUiEvent.FootprintPageDone) userFootprintUiEvent;
            // Only a page started by a swipe stops the spinner. A page from load-more leaves the
            // spinner as it is.
            if (footprintPageDone.getFromSwipe()) {
                userFootprintActivity.getBinding().swipeFootprint.setRefreshing(false);
            }
            userFootprintActivity.setFirstScreenSettled(footprintPageDone.getFirstScreenSettled());
            Object shownToast = null;
            String errorMessage = footprintPageDone.getErrorToast();
            // A blank error string counts as no error, so an empty server message never shows an
            // empty toast.
            if (errorMessage != null) {
                if (errorMessage.length() <= 0) {
                    errorMessage = null;
                }
                if (errorMessage != null) {
                    WeakReference toastRef = ToastHelper.currentToast;
                    ToastHelper.showMessage(userFootprintActivity, errorMessage);
                    // Records that a toast was shown, so the fallback toast below is skipped.
                    shownToast = unit;
                }
            }
            // The fallback toast shows only when no error toast appeared, the load failed, it was
            // a first page (not load-more) and the result is empty.
            if (shownToast == null && !footprintPageDone.getSuccess() && !footprintPageDone.isLoadMore() && footprintPageDone.isEmpty()) {
                WeakReference toastRef = ToastHelper.currentToast;
                String string = userFootprintActivity.getString(2131955459);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ToastHelper.showMessage(userFootprintActivity, string);
            }
            // A failed load-more keeps the current list
            if (footprintPageDone.getSuccess() || !footprintPageDone.isLoadMore()) {
                FootprintListAdapter footprintListAdapter = userFootprintActivity.getAdapter();
                List<UserFootprintListItem> data = footprintPageDone.getItems();
                Objects.requireNonNull(footprintListAdapter);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
                // The page event carries the whole list, so the adapter's contents are replaced
                // and not appended. notifyDataSetChanged then redraws every row.
                footprintListAdapter.items.clear();
                footprintListAdapter.items.addAll(data);
                footprintListAdapter.notifyDataSetChanged();
            }
            // Runs after any list change, so the empty state matches this event even when the list
            // was kept.
            userFootprintActivity.applyEmptyVisibility(footprintPageDone.isEmpty());
        } else if (userFootprintUiEvent instanceof UserFootprintUiEvent.LoadMoreError) {
            UserFootprintUiEvent.LoadMoreError loadMoreError = (UserFootprintUiEvent.LoadMoreError) userFootprintUiEvent;
            String errorToast = loadMoreError.getMessage();
            // Same blank-string rule as the page event. This event only shows a toast and never
            // touches the list or the spinner.
            if (errorToast != null) {
                if (errorToast.length() <= 0) {
                    errorToast = null;
                }
                if (errorToast != null) {
                    WeakReference toastRef = ToastHelper.currentToast;
                    ToastHelper.showMessage(userFootprintActivity, errorToast);
                }
            }
        }
        return unit;
    }
}
