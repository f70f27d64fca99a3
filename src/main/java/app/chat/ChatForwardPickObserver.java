/*
 * Receives values from a Kotlin flow and applies them to ChatForwardPickActivity, and the actionId
 * fixed at construction tells which of three value types the flow carries. With 0, each
 * ChatForwardPickUiState redraws the toolbar, refills the adapter and switches between the empty
 * view and the target list. With 1 or any other value, the result goes to the activity's matching
 * handler. emit always returns Unit without suspending.
 */
package app.chat;

import collections.CollectionUtils2;

import android.view.View;

import com.ixrivel.feature.im.publicspace.chat.forward.ChatForwardPickActivity;
import com.ixrivel.feature.im.publicspace.chat.forward.ChatForwardPickAdapter;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowCollector;

public final class ChatForwardPickObserver implements FlowCollector {
    public final int actionId;
    public final ChatForwardPickActivity activity;

    public ChatForwardPickObserver(ChatForwardPickActivity chatForwardPickActivity, int actionId) {
        this.actionId = actionId;
        this.activity = chatForwardPickActivity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int actionId = this.actionId;
        ChatForwardPickActivity activity = this.activity;
        // The cast in each branch throws ClassCastException if the flow's value type does not
        // match the actionId.
        switch (actionId) {
            case 0:
                ChatForwardPickUiState chatForwardPickUiState = (ChatForwardPickUiState) value;
                activity.renderToolbar(chatForwardPickUiState);
                ChatForwardPickAdapter adapter = activity.adapter;
                // An emission that arrives before the activity has set its adapter fails here with
                // UninitializedPropertyAccessException rather than being dropped.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                List groupedItems = chatForwardPickUiState.groupedItems;
                Intrinsics.checkNotNullParameter(groupedItems, "items");
                // The selection mode is set before the new data is handed over, so any rebinding
                // that setNewData triggers sees the current mode.
                adapter.selectionMode = chatForwardPickUiState.multiSelectMode;
                adapter.setNewData(CollectionUtils2.copyToList((Collection) groupedItems));
                View root = activity.getBinding().layoutEmpty.root;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                boolean showEmpty = chatForwardPickUiState.showEmpty;
                // The empty view and the list are mutually exclusive.
                root.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
                View rvTargets = activity.getBinding().rvTargets;
                Intrinsics.checkNotNullExpressionValue(rvTargets, "rvTargets");
                rvTargets.setVisibility(!showEmpty ? View.VISIBLE : View.GONE);
                return unit;
            case 1:
                activity.handlePickResult((ChatForwardPickResult) value);
                return unit;
            default:
                activity.handleContactCardPickResult((ContactCardPickResult) value);
                return unit;
        }
    }
}
