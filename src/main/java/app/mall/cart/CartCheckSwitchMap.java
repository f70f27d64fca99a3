/*
 * Builds a table from MallCartProductCheckKind ordinals to switch case numbers: SELECTED is 1,
 * UNSELECTED is 2, and any other ordinal is 0.
 */
package app.mall.cart;

import com.ixrivel.feature.mall.model.MallCartProductCheckKind;

/**
 * Ordinal-to-case table for switches over {@link MallCartProductCheckKind}.
 */
public abstract class CartCheckSwitchMap {
    public static final int[] $SwitchMap$com$ixrivel$feature$mall$model$MallCartProductCheckKind;

    static {
        int[] checkKinds = new int[MallCartProductCheckKind.values().length];
        // If a constant is missing at run time, the caught NoSuchFieldError leaves its slot at 0,
        // which sends a switch to its default branch.
        try {
            checkKinds[MallCartProductCheckKind.SELECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            checkKinds[MallCartProductCheckKind.UNSELECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ixrivel$feature$mall$model$MallCartProductCheckKind = checkKinds;
    }
}
