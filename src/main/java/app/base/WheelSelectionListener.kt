/*
 * Turns a wheel position into a date field on its DatePickerDialog. It writes the new selection
 * and cascades changes downward. A year change rebuilds the month wheel, or the day wheel when
 * months are hidden, and a month change rebuilds the day wheel. index must be a valid position in
 * the matching picker list; otherwise the lookup throws.
 */
package app.base

/**
 * Reacts to a wheel selection; [kind] 0 is the day wheel, 1 the month wheel, anything else the year wheel.
 */
internal class WheelSelectionListener(
    private val picker: DatePickerDialog,
    private val kind: Int
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        when (kind) {
            0 -> {
                val nextSelection = picker.selection
                // A day change affects no other wheel, so only selection is replaced.
                picker.selection = CoreDatePickerResult(nextSelection.year, nextSelection.month, picker.days[index])
            }
            1 -> {
                val nextSelection = CoreDatePickerResult(picker.selection.year, picker.months[index], picker.selection.day)
                picker.selection = nextSelection
                // Days are rebuilt for the new month. updateDays may lower the day, for example
                // from 31 to 30.
                if (picker.config.showDay) {
                    picker.updateDays(nextSelection.day)
                }
            }
            else -> {
                val nextSelection = CoreDatePickerResult(picker.years[index], picker.selection.month, picker.selection.day)
                picker.selection = nextSelection
                // updateMonths may move the month into the new year's range, but it does not
                // rebuild the day wheel itself.
                if (picker.config.showMonth) {
                    picker.updateMonths(nextSelection.month)
                } else if (picker.config.showDay) {
                    picker.updateDays(nextSelection.day)
                }
            }
        }
    }
}
