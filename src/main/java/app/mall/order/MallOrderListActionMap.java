/*
 * Lookup table from MallOrderListAction ordinals to case numbers 1 through 14, built once when the
 * class loads. PAY maps to 1 and VIEW_ENTER to 14, in the order listed.
 */
package app.mall.order;

import com.ixrivel.feature.mall.data.MallOrderListAction;

public abstract class MallOrderListActionMap {
    /**
     * Sized to the enum's constant count at runtime. A constant not assigned below, or missing at
     * runtime, keeps 0.
     */
    public static final int[] $SwitchMap$com$ixrivel$feature$mall$data$MallOrderListAction;

    static {
        int[] is = new int[MallOrderListAction.values().length];
        // Each entry has its own try, so a NoSuchFieldError for one action skips only that entry
        // and the others are still filled.
        try {
            is[MallOrderListAction.PAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[MallOrderListAction.CANCEL_ORDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[MallOrderListAction.CONFIRM_RECEIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[MallOrderListAction.DELETE_ORDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[MallOrderListAction.BUY_AGAIN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[MallOrderListAction.REVIEW.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[MallOrderListAction.VIEW_REVIEW.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[MallOrderListAction.APPLY_REFUND.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[MallOrderListAction.AFTER_SALE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[MallOrderListAction.CONTACT_SPIRIT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[MallOrderListAction.VIEW_LOGISTICS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[MallOrderListAction.REMIND_SHIP.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[MallOrderListAction.VIEW_PROGRESS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[MallOrderListAction.VIEW_ENTER.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ixrivel$feature$mall$data$MallOrderListAction = is;
    }
}
