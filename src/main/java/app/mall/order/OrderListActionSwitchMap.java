/*
 * When the class loads, fills an array indexed by MallOrderListAction ordinal with the case number
 * that a switch over order-list actions uses. Its length equals the enum's constant count at run
 * time. Ordinals not listed here keep 0, which matches none of the cases 1 to 14.
 */
package app.mall.order;

import com.ixrivel.feature.mall.data.MallOrderListAction;

// Maps each MallOrderListAction ordinal to the case label used when switching on the action.
public abstract class OrderListActionSwitchMap {
    /**
     * For example, if REVIEW has ordinal 6 at run time, SWITCH_MAP[6] holds 4, whatever REVIEW's
     * position in the enum.
     */
    public static final int[] SWITCH_MAP;

    static {
        int[] map = new int[MallOrderListAction.values().length];
        // Each assignment has its own try, so a constant missing from the enum at run time
        // (NoSuchFieldError) skips only that entry and leaves the rest filled.
        try {
            map[MallOrderListAction.PAY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MallOrderListAction.CANCEL_ORDER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MallOrderListAction.CONFIRM_RECEIVE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MallOrderListAction.REVIEW.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MallOrderListAction.VIEW_REVIEW.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MallOrderListAction.BUY_AGAIN.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MallOrderListAction.DELETE_ORDER.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MallOrderListAction.APPLY_REFUND.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MallOrderListAction.AFTER_SALE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MallOrderListAction.CONTACT_SPIRIT.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MallOrderListAction.VIEW_LOGISTICS.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MallOrderListAction.REMIND_SHIP.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MallOrderListAction.VIEW_PROGRESS.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MallOrderListAction.VIEW_ENTER.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}
        // Published once the array is complete, so readers never see a partly filled map through
        // this field.
        SWITCH_MAP = map;
    }
}
