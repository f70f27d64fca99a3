/*
 * Routes clicks in the date picker sheet by kind. Kind 0 retargets the picker to the range start
 * and kind 1 to the range end. Any other kind confirms the range and closes the sheet.
 */
package app.mall.spirit

import android.view.View

internal class DateRangeClickListener(private val owner: SpiritIncomeDatePickerSheet, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                owner.switchPickerTarget(PickerTarget.START)
            }
            1 -> {
                owner.switchPickerTarget(PickerTarget.END)
            }
            else -> {
                // With no callback set, nothing is reported, but the sheet still closes.
                owner.dateChangeCallback?.invoke(
                    owner.dateRange.clampedToAvailableWindow().normalized(),
                )
                owner.dismissAllowingStateLoss()
            }
        }
    }
}
