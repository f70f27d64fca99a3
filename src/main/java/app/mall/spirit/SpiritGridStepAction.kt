/*
 * Serves as the selection callback for the date picker's wheels. It builds a new date from the
 * owner's current date with one field replaced by values[index], clamps it and applies it, then
 * rebuilds the dependent wheels so they match the applied date.
 */
package app.mall.spirit

import app.base.CoreDatePickerResult

/** Applies a value picked from one wheel of [SpiritIncomeDatePickerSheet]: mode 0 sets the day, 1 the month, any other the year. */
class SpiritGridStepAction(
    val owner: SpiritIncomeDatePickerSheet,
    val values: List<Int>,
    val mode: Int,
) : Function1<Int, Unit> {

    /**
     * The parameter order is swapped here; this form always selects mode 2, the year branch.
     */
    constructor(values: List<Int>, owner: SpiritIncomeDatePickerSheet) : this(owner, values, 2)

    /**
     * index must be within values; otherwise the list access throws.
     */
    override fun invoke(index: Int) {
        when (mode) {
            0 -> {
                owner.applyPickedDate(
                    with(owner) {
                        CoreDatePickerResult(owner.currentPickerDate().year, owner.currentPickerDate().month, values[index]).clampToAvailable()
                    },
                )
            }
            1 -> {
                owner.applyPickedDate(
                    with(owner) {
                        CoreDatePickerResult(owner.currentPickerDate().year, values[index], owner.currentPickerDate().day).clampToAvailable()
                    },
                )
                // A new month can change which days are valid, so this branch and the year branch
                // rebuild the day wheel, while the day branch does not.
                owner.populateDayWheel(owner.currentPickerDate())
            }
            else -> {
                val year = values[index]
                owner.applyPickedDate(
                    with(owner) {
                        CoreDatePickerResult(year, owner.currentPickerDate().month, owner.currentPickerDate().day).clampToAvailable()
                    },
                )
                val updated = owner.currentPickerDate()
                // The chosen year was adjusted, so the year wheel has to follow
                if (updated.year != year) {
                    owner.populateYearWheel(updated)
                }
                owner.populateMonthWheel(updated)
                owner.populateDayWheel(updated)
            }
        }
    }
}
