/*
 * Lookup table from a SpiritMerchantListAction ordinal to a switch case number: SHIP gives 1,
 * DELIVER gives 2, and any other constant gives 0.
 */
package app.mall.spirit;

import com.ixrivel.feature.mall.data.SpiritMerchantListAction;

public abstract class MerchantListActionSwitchMap {
    public static final int[] $SwitchMap$com$ixrivel$feature$mall$data$SpiritMerchantListAction;

    static {
        int[] iArr = new int[SpiritMerchantListAction.values().length];
        // Each store has its own try, so a constant missing at runtime leaves its slot at 0
        // instead of failing class setup.
        try {
            iArr[SpiritMerchantListAction.SHIP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SpiritMerchantListAction.DELIVER.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$ixrivel$feature$mall$data$SpiritMerchantListAction = iArr;
    }
}
