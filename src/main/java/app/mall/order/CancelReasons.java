package app.mall.order;

import app.util.enums.EnumEntriesList;
import app.util3.RouteUtils;
import com.ixrivel.feature.mall.data.SpiritBuyerCancelReason;

public abstract class CancelReasons {
    /**
     * Entries of SpiritBuyerCancelReason in declaration order, built once when the class loads.
     */
    public static final EnumEntriesList cancelReasonEntries = RouteUtils.enumEntries(SpiritBuyerCancelReason.values());
}
