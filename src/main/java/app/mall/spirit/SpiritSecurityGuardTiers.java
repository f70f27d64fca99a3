/*
 * Holds the entries of the GPS-tier and battery-tier enums, each built once at class
 * initialization from values() through Router.enumEntries, in declaration order.
 */
package app.mall.spirit;

import app.util3.Router;

import com.ixrivel.feature.mall.data.SpiritSecurityGuardBatteryTier;
import com.ixrivel.feature.mall.data.SpiritSecurityGuardGpsTier;

public abstract class SpiritSecurityGuardTiers {
    public static final kotlin.enums.EnumEntries gpsTiers = Router.enumEntries(SpiritSecurityGuardGpsTier.values());
    public static final kotlin.enums.EnumEntries batteryTiers = Router.enumEntries(SpiritSecurityGuardBatteryTier.values());
}
