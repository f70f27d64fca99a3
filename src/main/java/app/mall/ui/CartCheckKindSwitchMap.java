/*
 * Maps each MallCartProductCheckKind ordinal to a switch case number, SELECTED to 1 and UNSELECTED
 * to 2, leaving 0 for any other constant.
 */
package app.mall.ui;

import com.ixrivel.feature.mall.model.MallCartProductCheckKind;

public abstract class CartCheckKindSwitchMap {
    public static final int[] $SwitchMap$com$ixrivel$feature$mall$model$MallCartProductCheckKind;

    static {
        int[] map = new int[MallCartProductCheckKind.values().length];
        // Each entry has its own try, so a constant missing at run time leaves only its own slot
        // at 0.
        try {
            map[MallCartProductCheckKind.SELECTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MallCartProductCheckKind.UNSELECTED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$ixrivel$feature$mall$model$MallCartProductCheckKind = map;
    }
}
