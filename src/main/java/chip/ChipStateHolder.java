/*
 * Groups a chip's node provider, callbacks, callback dispatcher and virtual view ID in one object;
 * every field is final and set only by the constructor, which stores viewId as virtualViewId.
 */
package chip;

import mall.cart.view.CallbackDispatcher;

public final class ChipStateHolder {
    public final ChipNodeProvider nodeProvider;
    public final CallConfig chipCallbacks;
    public final CallbackDispatcher policy;
    public final int virtualViewId;

    public ChipStateHolder(ChipNodeProvider nodeProvider, CallConfig chipCallbacks, CallbackDispatcher policy, int viewId) {
        this.nodeProvider = nodeProvider;
        this.chipCallbacks = chipCallbacks;
        this.policy = policy;
        this.virtualViewId = viewId;
    }
}
