/*
 * Builds three lookup tables, one per after-sale enum, each turning a constant's ordinal into a
 * small fixed case number for branching on that enum. The tables are filled once in the static
 * initializer when the class loads. Entries for constants not listed here stay 0.
 */
package app.mall.order;

import com.ixrivel.feature.mall.data.AfterSaleBottomAction;
import com.ixrivel.feature.mall.data.AfterSaleStepState;
import com.ixrivel.feature.mall.data.AfterSaleUiStatus;

public abstract class AfterSaleSwitchMap {
    /**
     * Indexed by AfterSaleStepState ordinal: DONE gives 1, CURRENT 2, FAILED 3 and PENDING 4.
     */
    public static final int[] $SwitchMap$com$ixrivel$feature$mall$data$AfterSaleStepState;
    /**
     * Indexed by AfterSaleUiStatus ordinal: MERCHANT_REJECTED gives 1, CLOSED 2, REFUNDED 3 and
     * WAITING_RETURN 4.
     */
    public static final int[] $SwitchMap$com$ixrivel$feature$mall$data$AfterSaleUiStatus;
    /**
     * Indexed by AfterSaleBottomAction ordinal, with case numbers 1 to 9 in the order assigned
     * below, from CONTACT_SERVICE to VIEW_DETAIL.
     */
    public static final int[] $SwitchMap$com$ixrivel$feature$mall$data$AfterSaleBottomAction;

    static {
        // Sizing by values().length gives every constant present at runtime a slot, so no ordinal
        // goes out of range. Example: if DONE has ordinal 2, is[2] becomes 1.
        int[] is = new int[AfterSaleStepState.values().length];
        // Each assignment has its own try. If a named constant is absent at runtime, the
        // NoSuchFieldError is swallowed and only that entry stays 0, while the rest of the table
        // still fills.
        try {
            is[AfterSaleStepState.DONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AfterSaleStepState.CURRENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[AfterSaleStepState.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[AfterSaleStepState.PENDING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ixrivel$feature$mall$data$AfterSaleStepState = is;
        int[] is1 = new int[AfterSaleUiStatus.values().length];
        try {
            is1[AfterSaleUiStatus.MERCHANT_REJECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AfterSaleUiStatus.CLOSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AfterSaleUiStatus.REFUNDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AfterSaleUiStatus.WAITING_RETURN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ixrivel$feature$mall$data$AfterSaleUiStatus = is1;
        int[] is2 = new int[AfterSaleBottomAction.values().length];
        try {
            is2[AfterSaleBottomAction.CONTACT_SERVICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is2[AfterSaleBottomAction.CANCEL_APPLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is2[AfterSaleBottomAction.PLATFORM_INTERVENE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is2[AfterSaleBottomAction.APPEAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is2[AfterSaleBottomAction.FILL_TRACKING_NO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is2[AfterSaleBottomAction.SUPPLEMENT_EVIDENCE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is2[AfterSaleBottomAction.CONFIRM_EXCHANGE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is2[AfterSaleBottomAction.VIEW_LOGISTICS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is2[AfterSaleBottomAction.VIEW_DETAIL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ixrivel$feature$mall$data$AfterSaleBottomAction = is2;
    }
}
