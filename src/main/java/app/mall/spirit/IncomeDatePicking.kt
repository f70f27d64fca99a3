package app.mall.spirit

import app.base.CoreDatePickerResult

/** Which end of the custom income range the date sheet's wheels edit. */
enum class PickerTarget { START, END }

/** The data-class copy of CoreDatePickerResult (a Java class here) that SpiritIncomeDatePickerSheet calls. */
fun CoreDatePickerResult.copy(year: Int = this.year, month: Int = this.month, day: Int = this.day) =
    CoreDatePickerResult(year, month, day)
