/*
 * Mutable record that ToggleActionManager keeps for each feed id. It holds the latest requested
 * selection, the state before the first pending tap, the number of taps recorded and the callbacks
 * last supplied.
 */
package app.feed.moments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleState {
    public boolean selected;
    public boolean previousSelected;
    /**
     * The number of toggle taps recorded for this id. It is not the displayed count.
     */
    public int count;
    /**
     * The displayed count before the first pending tap, never below zero.
     */
    public int previousCount;
    public Function2<? super Boolean, ? super Integer, Unit> onChange;
    public Function1<? super Integer, Unit> onSuccess;
    public Function1<? super Integer, Unit> onFailure;
}
