package app.mall.ui;

import Gb.a_2;
import Gb.l_2;

/**
 * Holds three callbacks; each is stored exactly as passed, with no null check.
 */
public final class MallCallbacks {
    public final a_2 callbacks;
    public final l_2 onFirstOption;
    public final l_2 onSelect;

    public MallCallbacks(a_2 function0, l_2 function1, l_2 function12) {
        this.callbacks = function0;
        this.onFirstOption = function1;
        this.onSelect = function12;
    }
}
