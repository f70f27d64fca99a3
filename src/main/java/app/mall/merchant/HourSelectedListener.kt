/*
 * Stores the start hour chosen on a wheel, keeping the old one for an out-of-range index, then
 * refreshes the summary label.
 */
package app.mall.merchant

import com.ixrivel.feature.mall.data.MallMerchantSoleBusinessHours

class HourSelectedListener(
    private val picker: BusinessHoursSheet,
) : (Int) -> Unit {

    override fun invoke(selectedIndex: Int) {
        picker.startHour = MallMerchantSoleBusinessHours.HOUR_OPTIONS.getOrElse(selectedIndex) { picker.startHour }
        picker.updateSummaryLabel()
    }
}
