/*
 * Builds two tables from enum ordinals to switch case numbers, one for SpiritDeliveryBadgeKind and
 * one for SpiritListPrimaryAction, filled once in the static initializer when the class loads.
 */
package app.mall.cart;

import com.ixrivel.feature.mall.data.SpiritDeliveryBadgeKind;
import com.ixrivel.feature.mall.data.SpiritListPrimaryAction;

/**
 * Ordinal-to-case tables for switches over {@link SpiritDeliveryBadgeKind} and
 * {@link SpiritListPrimaryAction}.
 */
public abstract class SpiritSwitchMaps {
    public static final int[] $SwitchMap$com$ixrivel$feature$mall$data$SpiritDeliveryBadgeKind;
    public static final int[] $SwitchMap$com$ixrivel$feature$mall$data$SpiritListPrimaryAction;

    static {
        // Sized from values().length so every ordinal has a slot; NOW becomes 1, SCHEDULE becomes
        // 2, and anything else stays 0.
        int[] badgeKinds = new int[SpiritDeliveryBadgeKind.values().length];
        // A constant absent at run time raises NoSuchFieldError, which is caught so the rest of
        // the table still fills and that slot stays 0.
        try {
            badgeKinds[SpiritDeliveryBadgeKind.NOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            badgeKinds[SpiritDeliveryBadgeKind.SCHEDULE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ixrivel$feature$mall$data$SpiritDeliveryBadgeKind = badgeKinds;
        // Cases 1 to 5 are ACCEPT, SHIP, DELIVER, VIEW_REVIEW and APPROVE_REFUND in that order.
        int[] primaryActions = new int[SpiritListPrimaryAction.values().length];
        try {
            primaryActions[SpiritListPrimaryAction.ACCEPT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            primaryActions[SpiritListPrimaryAction.SHIP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            primaryActions[SpiritListPrimaryAction.DELIVER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            primaryActions[SpiritListPrimaryAction.VIEW_REVIEW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            primaryActions[SpiritListPrimaryAction.APPROVE_REFUND.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ixrivel$feature$mall$data$SpiritListPrimaryAction = primaryActions;
    }
}
