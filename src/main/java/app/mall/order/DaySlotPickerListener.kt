/*
 * Callback for FreightAppointmentDialog whose kind picks the meaning of its argument. Kind 0 takes
 * a day index, marks it selected and swaps the slot list to that day's slots. Any other kind takes
 * a DeliverySlot, reports a ScheduleSelection to the dismiss listener and closes the dialog.
 */
package app.mall.order

/** [FreightAppointmentDialog] 的回调：kind 0 切换日期，其余选择时段并关闭弹窗 */
internal class DaySlotPickerListener(
    private val picker: FreightAppointmentDialog,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val previous = (arg as Number).toInt()
                // Re-selecting the current day does nothing; the index must be valid for dayItems.
                if (picker.selectedDayIndex != previous) {
                    picker.selectedDayIndex = previous
                    picker.dayAdapter.notifyDataSetChanged()
                    val slotAdapter = picker.slotAdapter
                    val slots = picker.dayItems[previous].slots
                    val items = slotAdapter.items
                    items.clear()
                    items.addAll(slots)
                    slotAdapter.notifyDataSetChanged()
                }
            }

            else -> {
                val slot = arg as DeliverySlot
                val day = picker.dayItems[picker.selectedDayIndex]
                // The display text joins day label and slot range with a space, e.g. "Mon" and
                // "9:00-11:00" give "Mon 9:00-11:00"; with no listener set the dialog still
                // closes.
                picker.dismissListener?.invoke(
                    ScheduleSelection(
                        displayText = "${day.label} ${slot.range}",
                        dayLabel = day.label,
                        slotRange = slot.range,
                        feeValue = slot.feeAmount,
                        startTime = slot.deliveryTimeStart,
                        endTime = slot.deliveryTimeEnd,
                    )
                )
                picker.dismissAllowingStateLoss()
            }
        }
    }
}
