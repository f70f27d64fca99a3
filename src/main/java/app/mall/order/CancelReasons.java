/*
 * Holds one shared EnumEntries list, built from SpiritBuyerCancelReason.values() by
 * Router.enumEntries when the class loads.
 */
package app.mall.order;

import app.util.enums.EnumEntriesList;
import app.util3.Router;
import com.ixrivel.feature.mall.data.SpiritBuyerCancelReason;

public abstract class CancelReasons {
    public static final kotlin.enums.EnumEntries cancelReasonEntries = Router.enumEntries(SpiritBuyerCancelReason.values());
}
