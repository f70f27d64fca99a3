/*
 * Two lookup tables turn an enum constant's ordinal into a switch case number, one for
 * SpiritOrderListActionBarMode and one for SpiritDeliveryBadgeKind. Each array is sized to its
 * enum's values when the class loads. Listed constants get 1-based numbers in listing order, and
 * any other constant keeps 0.
 */
package app.mall.spirit;

import com.ixrivel.feature.mall.data.SpiritDeliveryBadgeKind;
import com.ixrivel.feature.mall.data.SpiritOrderListActionBarMode;

public abstract class SpiritSwitchMaps {
    public static final int[] $SwitchMap$com$ixrivel$feature$mall$data$SpiritOrderListActionBarMode;
    public static final int[] $SwitchMap$com$ixrivel$feature$mall$data$SpiritDeliveryBadgeKind;

    static {
        // Example: HIDDEN maps to 8 whatever its ordinal is, because the array is indexed by
        // ordinal but filled with the listed case number.
        int[] actionBarModes = new int[SpiritOrderListActionBarMode.values().length];
        // Each store has its own try, so a constant absent at runtime only leaves its slot at 0
        // instead of stopping class initialization.
        try {
            actionBarModes[SpiritOrderListActionBarMode.ACCEPT_REJECT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            actionBarModes[SpiritOrderListActionBarMode.CONTACT_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            actionBarModes[SpiritOrderListActionBarMode.CONTACT_AND_SHIP.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            actionBarModes[SpiritOrderListActionBarMode.CONTACT_GUARD_DELIVER.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            actionBarModes[SpiritOrderListActionBarMode.CONTACT_AND_VIEW_REVIEW.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            actionBarModes[SpiritOrderListActionBarMode.CONTACT_AND_APPROVE_REFUND.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            actionBarModes[SpiritOrderListActionBarMode.STANDARD_ACTIONS.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            actionBarModes[SpiritOrderListActionBarMode.HIDDEN.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$ixrivel$feature$mall$data$SpiritOrderListActionBarMode = actionBarModes;
        // NOW maps to 1 and SCHEDULE to 2; any other kind reads 0.
        int[] badgeKinds = new int[SpiritDeliveryBadgeKind.values().length];
        try {
            badgeKinds[SpiritDeliveryBadgeKind.NOW.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            badgeKinds[SpiritDeliveryBadgeKind.SCHEDULE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$ixrivel$feature$mall$data$SpiritDeliveryBadgeKind = badgeKinds;
    }
}
