package guard

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.mall.spirit.SpiritSecurityGuardSheet
import com.ixrivel.feature.mall.data.SpiritSecurityGuardBatteryTier
import com.ixrivel.feature.mall.data.SpiritSecurityGuardGpsTier

/** Shows an order's security guard status: GPS and battery tiers, battery percent, delivery time. */
fun showGuardStatusSheet(
    activity: FragmentActivity,
    gpsTier: SpiritSecurityGuardGpsTier,
    batteryTier: SpiritSecurityGuardBatteryTier,
    batteryPercent: Int,
    deliveryLabel: String,
    onDetails: () -> Unit,
    onClose: () -> Unit,
) {
    val sheet = SpiritSecurityGuardSheet()
    sheet.arguments = bundleOf(
        "gps_tier" to gpsTier.ordinal,
        "battery_tier" to batteryTier.ordinal,
        "battery_percent" to batteryPercent,
        "delivery_label" to deliveryLabel,
    )
    sheet.onDetailsCallback = { sheet.dismiss(); onDetails() }
    sheet.onCloseCallback = { sheet.dismiss(); onClose() }
    sheet.show(activity.supportFragmentManager, "MallSpiritGuardStatusSheet")
}
