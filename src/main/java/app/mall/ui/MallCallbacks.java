/*
 * Groups three callbacks: one that takes no argument and two that take one argument each. They are
 * stored as given and cannot be reassigned.
 */
package app.mall.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MallCallbacks {
    public final Function0 callbacks;
    public final Function1 onFirstOption;
    public final Function1 onSelect;

    public MallCallbacks(Function0 function0, Function1 function1, Function1 function12) {
        this.callbacks = function0;
        this.onFirstOption = function1;
        this.onSelect = function12;
    }
}
