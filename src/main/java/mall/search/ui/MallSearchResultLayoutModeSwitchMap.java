/*
 * Maps each MallSearchResultLayoutMode ordinal to a small case number so code can switch on a
 * stable int. WATERFALL maps to 1, LIST maps to 2, and any other constant stays 0.
 */
package mall.search.ui;

import com.ixrivel.feature.mall.model.MallSearchResultLayoutMode;

public abstract class MallSearchResultLayoutModeSwitchMap {

    public static final int[] $SwitchMap$com$ixrivel$feature$mall$model$MallSearchResultLayoutMode;

    static {
        int[] iArr = new int[MallSearchResultLayoutMode.values().length];
        // Each store is wrapped so that a constant missing at run time throws a NoSuchFieldError
        // that is swallowed, leaving that slot at 0.
        try {
            iArr[MallSearchResultLayoutMode.WATERFALL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[MallSearchResultLayoutMode.LIST.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$ixrivel$feature$mall$model$MallSearchResultLayoutMode = iArr;
    }
}
