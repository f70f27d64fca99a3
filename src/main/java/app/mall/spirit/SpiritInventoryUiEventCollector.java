/*
 * Collects inventory UI events from a flow and turns ShowMessage events into toasts on the
 * inventory activity. Every other event type is ignored.
 */
package app.mall.spirit;

import com.ixrivel.feature.mall.model.MallSpiritInventoryUiEvent;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritInventoryActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;
import app.location2.ToastHelper;

public final class SpiritInventoryUiEventCollector implements FlowCollector {
    public final MallSpiritInventoryActivity activity;

    public SpiritInventoryUiEventCollector(MallSpiritInventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object emit(Object p0, Continuation p1) {
        MallSpiritInventoryUiEvent event = (MallSpiritInventoryUiEvent) p0;
        if (event instanceof MallSpiritInventoryUiEvent.ShowMessage) {
            // Trimming before the length check keeps blank messages from showing: " " shows
            // nothing, while " Saved " shows "Saved".
            String message = StringsKt.trim((CharSequence) ((MallSpiritInventoryUiEvent.ShowMessage) event).getMessage()).toString();
            if (message.length() > 0) {
                ToastHelper.show(this.activity, message);
            }
        }
        // Returns Unit without suspending, so collection moves straight on to the next event.
        return Unit.INSTANCE;
    }
}
