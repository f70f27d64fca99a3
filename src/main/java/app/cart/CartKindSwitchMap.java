/*
 * Maps each MallCartStoreCheckKind ordinal to the case number 1, 2 or 3 that CartShopAdapter
 * switches on.
 */
package app.cart;

import com.ixrivel.feature.mall.model.MallCartStoreCheckKind;

public abstract class CartKindSwitchMap {
    public static final int[] $SwitchMap$com$ixrivel$feature$mall$model$MallCartStoreCheckKind;

    static {
        int[] iArr = new int[MallCartStoreCheckKind.values().length];
        // A separate try per constant means one missing at run time just leaves its slot 0, which
        // no case matches.
        try {
            iArr[MallCartStoreCheckKind.SELECTED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[MallCartStoreCheckKind.UNSELECTED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[MallCartStoreCheckKind.DISABLED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$ixrivel$feature$mall$model$MallCartStoreCheckKind = iArr;
    }
}
