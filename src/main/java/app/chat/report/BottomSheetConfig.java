package app.chat.report;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * EvidenceAdapter's remove click for one row (kind 0): hands the row's position, taken when the row
 * was bound, to the adapter's onRemove.
 */
public final class BottomSheetConfig implements Function0<Unit> {
    public final EvidenceAdapter adapter;
    public final int position;
    public final int kind;

    public BottomSheetConfig(EvidenceAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        adapter.onRemove.invoke(position);
        return Unit.INSTANCE;
    }
}
