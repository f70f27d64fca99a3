/*
 * Lets the user edit a date range inside a fixed available window, one end at a time. Every wheel
 * reads and writes the chosen end through currentPickerDate and applyPickedDate, so dateRange
 * holds the picked date and the labels are refreshed from it after each write. Each wheel list is
 * rebuilt from availableBounds: years span the window, months are cut at its first and last year,
 * and days at its first and last month. A year change rebuilds the month and day wheels, and a
 * month change rebuilds the day wheel, so each wheel's captured list matches the date above it.
 */
package app.mall.spirit

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseBottomSheetFragment
import app.base.CoreDatePickerConfig
import app.base.CoreDatePickerResult
import app.binding2.DialogBinding
import android.view.MotionEvent
import com.contrarywind.listener.OnItemSelectedListener
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.SpiritIncomeDateRange
import com.ixrivel.feature.mall.data.formatSpiritIncomeDateLabel
import java.util.Calendar

/**
 * Bottom sheet for picking a start and end date. Tapping a label opens year, month and day wheels
 * that edit that end directly in dateRange. Confirm hides the wheels, or, with them hidden, hands the range on.
 */
class SpiritIncomeDatePickerSheet : BaseBottomSheetFragment<DialogBinding>(IncomeCustomDateBindingInflater) {

    /**
     * Public so the caller can set the starting range before the sheet is shown; initView clamps
     * it, and every wheel change replaces it with a new copy.
     */
    var dateRange = SpiritIncomeDateRange.defaultUntilToday()
    /**
     * Which end the wheels edit; currentPickerDate and applyPickedDate both branch on it.
     */
    private var pickerTarget = PickerTarget.START
    /**
     * Set by switchPickerTarget and cleared by confirm; it decides whether confirm closes the
     * wheels or hands the range on.
     */
    private var wheelShown = false

    // True while wheels are filled in code, so their selection callbacks are ignored
    private var updatingWheels = false
    /**
     * Cleared in onDestroyView; every wheel callback returns at once when it is false.
     */
    private var active = true
    private var sheetDialog: SheetDialog? = null
    var dateChangeCallback: ((SpiritIncomeDateRange) -> Unit)? = null

    override fun sheetDimAmount(): Float = 0.5f

    override fun sheetDraggable(): Boolean = true

    override fun initView() {
        // Clamped before refreshLabels so the labels show the range the wheels start from.
        dateRange = dateRange.clampedToAvailableWindow()
        refreshLabels()
        // One listener instance is shared by the wheel area and all three wheels.
        // TouchDispatcher case 25: a touch on the wheels keeps the sheet from taking it until it is lifted.
        val wheelTouchListener = View.OnTouchListener { v, e ->
            val disallow = e.actionMasked == MotionEvent.ACTION_DOWN
            // Only down, up and cancel change the flag: down sets it, up and cancel clear it, and
            // every ancestor up to the root gets the same call. Returning false leaves the event
            // to the view's own handling, so the wheels still scroll.
            if (disallow || e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
                var parent = v.parent
                while (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(disallow)
                    parent = parent.parent
                }
            }
            false
        }
        binding.layoutWheelArea.setOnTouchListener(wheelTouchListener)
        listOf(binding.wheelYear, binding.wheelMonth, binding.wheelDay)
            .forEach { it.setOnTouchListener(wheelTouchListener) }
        binding.tvStartDate.setOnClickListener(DateRangeClickListener(this, 0))
        binding.tvEndDate.setOnClickListener(DateRangeClickListener(this, 1))
        binding.btnConfirm.setOnClickListener {
            // With the wheels closed, confirm hands the range on (DateRangeClickListener's confirm).
            if (!wheelShown) return@setOnClickListener DateRangeClickListener(this, 2).onClick(it)
            // Re-applies the current end so the range passes through alignedToAnchor once more
            // before the wheels close.
            applyPickedDate(currentPickerDate())
            binding.layoutWheelArea.visibility = View.GONE
            wheelShown = false
            // Run after the area is gone, so both labels drop the selected style.
            refreshLabels()
        }
    }

    override fun onShowBottomSheet(sheetDialog: SheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        // Kept so switchPickerTarget can re-run the compact layout once the wheel area appears.
        this.sheetDialog = sheetDialog
        setupCompactBottomSheet(sheetDialog, binding.root, binding.layoutFooter)
    }

    override fun onDestroyView() {
        // Both flags are set first so any callback still raised while tearing down does nothing.
        active = false
        updatingWheels = true
        // The shared no-op listener replaces the ones that capture this fragment; bindingOrNull
        // covers a view that is already gone.
        bindingOrNull?.wheelYear?.setOnItemSelectedListener(wheelItemSelectedListener)
        bindingOrNull?.wheelMonth?.setOnItemSelectedListener(wheelItemSelectedListener)
        bindingOrNull?.wheelDay?.setOnItemSelectedListener(wheelItemSelectedListener)
        sheetDialog = null
        super.onDestroyView()
    }

    fun switchPickerTarget(target: PickerTarget) {
        // Read before anything changes, since it decides whether to fade the area in.
        val wasShown = binding.layoutWheelArea.visibility == View.VISIBLE
        pickerTarget = target
        refreshLabels()
        if (!wasShown) {
            binding.layoutWheelArea.alpha = 0f
            binding.layoutWheelArea.visibility = View.VISIBLE
            // Run a second time because the first call ran while the area was hidden, when no
            // label gets the selected style.
            refreshLabels()
        }
        val wheelPicked = currentPickerDate().clampToAvailable()
        populateYearWheel(wheelPicked)
        populateMonthWheel(wheelPicked)
        populateDayWheel(wheelPicked)
        wheelShown = true
        if (!wasShown) {
            binding.layoutWheelArea.animate()
                .alpha(1f)
                .setDuration(180L)
                .start()
            // Posted so the compact setup runs later on the UI thread, after the newly visible
            // area has had a chance to be laid out.
            sheetDialog?.let { sheet ->
                binding.root.post { setupCompactBottomSheet(sheet, binding.root, binding.layoutFooter) }
            }
        }
    }

    private fun refreshLabels() {
        binding.tvStartDate.text = formatSpiritIncomeDateLabel(
            dateRange.startYear,
            dateRange.startMonth,
            dateRange.startDay,
        )
        binding.tvEndDate.text = formatSpiritIncomeDateLabel(
            dateRange.endYear,
            dateRange.endMonth,
            dateRange.endDay,
        )
        // Selection style follows the area's visibility, not the wheelShown field, which this
        // local shadows.
        val wheelShown = binding.layoutWheelArea.visibility == View.VISIBLE
        binding.tvStartDate.styleDateLabel(wheelShown && pickerTarget == PickerTarget.START)
        binding.tvEndDate.styleDateLabel(wheelShown && pickerTarget == PickerTarget.END)
    }

    private fun TextView.styleDateLabel(selected: Boolean) {
        setBackgroundResource(
            if (selected) {
                R.drawable.shape_spirit_income_date_selected
            } else {
                R.drawable.shape_spirit_income_date_normal
            },
        )
        setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selected) {
                    R.color.color_FF794A
                } else {
                    R.color.color_333333
                },
            ),
        )
    }

    /**
     * Reads the target end straight from dateRange, so the wheels keep no separate copy of the
     * date.
     */
    fun currentPickerDate(): CoreDatePickerResult = when (pickerTarget) {
        PickerTarget.START -> CoreDatePickerResult(
            dateRange.startYear,
            dateRange.startMonth,
            dateRange.startDay,
        )
        PickerTarget.END -> CoreDatePickerResult(
            dateRange.endYear,
            dateRange.endMonth,
            dateRange.endDay,
        )
    }

    /**
     * Clamps year, then month within that year, then day within that month; an empty list stops it
     * there and keeps the remaining fields. With a window of 2023-03-15 to 2024-06-10, 2022-01-20
     * becomes 2023-03-20 and 2024-07-31 becomes 2024-06-10.
     */
    fun CoreDatePickerResult.clampToAvailable(): CoreDatePickerResult {
        val config = availableBounds()
        val years = if (config.minYear > config.maxYear) {
            emptyList()
        } else {
            (config.minYear..config.maxYear).toList()
        }
        if (years.isEmpty()) {
            return this
        }
        val safeYear = year.coerceIn(years.first(), years.last())
        val months = availableMonths(safeYear)
        if (months.isEmpty()) {
            return copy(year = safeYear)
        }
        val safeMonth = month.coerceIn(months.first(), months.last())
        val days = availableDays(safeYear, safeMonth)
        if (days.isEmpty()) {
            return copy(year = safeYear, month = safeMonth)
        }
        return CoreDatePickerResult(
            safeYear,
            safeMonth,
            day.coerceIn(days.first(), days.last()),
        )
    }

    /**
     * Rebuilt on every call from availableMinCal and availableMaxCal, turning Calendar's
     * zero-based month into 1 to 12; the picked fields come from the current target end.
     */
    private fun availableBounds(): CoreDatePickerConfig {
        val wheelPicked = currentPickerDate()
        val availableMinCal = SpiritIncomeDateRange.availableMinCal()
        val availableMaxCal = SpiritIncomeDateRange.availableMaxCal()
        return CoreDatePickerConfig(
            true,
            availableMinCal.get(Calendar.YEAR),
            availableMinCal.get(Calendar.MONTH) + 1,
            availableMinCal.get(Calendar.DAY_OF_MONTH),
            availableMaxCal.get(Calendar.YEAR),
            availableMaxCal.get(Calendar.MONTH) + 1,
            availableMaxCal.get(Calendar.DAY_OF_MONTH),
            wheelPicked.year,
            wheelPicked.month,
            wheelPicked.day,
            0,
        )
    }

    /**
     * Outside the window the list is empty. The first year starts at minMonth and the last ends at
     * maxMonth; in a one-year window both cuts apply, so 2023-03 to 2023-06 gives 3, 4, 5, 6.
     */
    private fun availableMonths(year: Int): List<Int> {
        val config = availableBounds()
        if (year < config.minYear || year > config.maxYear) {
            return emptyList()
        }
        val first = if (year == config.minYear) config.minMonth else 1
        val last = if (year == config.maxYear) config.maxMonth else 12
        return if (first > last) emptyList() else (first..last).toList()
    }

    private fun availableDays(year: Int, month: Int): List<Int> {
        val config = availableBounds()
        if (year < config.minYear || year > config.maxYear) {
            return emptyList()
        }
        // Day 1 keeps the date valid in every month, so today's day, such as 31, cannot roll the
        // calendar into the next month before the maximum is read.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        // Actual length of that month, for example 29 for February 2024.
        val monthMaxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val startDay = if (year == config.minYear && month == config.minMonth) {
            config.minDay
        } else {
            1
        }
        val endDay = if (year == config.maxYear && month == config.maxMonth) {
            // Capped by the month's length as well as by the window's last day.
            config.maxDay.coerceAtMost(monthMaxDay)
        } else {
            monthMaxDay
        }
        return if (startDay > endDay) emptyList() else (startDay..endDay).toList()
    }

    fun populateYearWheel(picked: CoreDatePickerResult) {
        val config = availableBounds()
        val years = if (config.minYear > config.maxYear) {
            emptyList()
        } else {
            (config.minYear..config.maxYear).toList()
        }
        if (years.isEmpty()) {
            return
        }
        // A picked year outside the window puts the wheel on the last year without writing that
        // year back.
        val selectedYear = if (picked.year in years) picked.year else years.last()
        val position = years.indexOf(selectedYear).coerceAtLeast(0)
        val labels = years.map { it.toString() }.toCollection(ArrayList())
        binding.wheelYear.setupWheel(labels, position) { index ->
            if (!active) return@setupWheel
            val selectedYearAfter = years[index.coerceIn(0, years.lastIndex)]
            val current = currentPickerDate()
            val monthsAfter = availableMonths(selectedYearAfter)
            if (monthsAfter.isEmpty()) {
                return@setupWheel
            }
            // Keeps the month if the new year still offers it, else the year's last month; the day
            // follows the same rule and stays unchanged when the month has no days. With a window
            // ending 2025-02-10, moving 2024-03-31 to 2025 gives 2025-02-10.
            val nextMonth = if (current.month in monthsAfter) current.month else monthsAfter.last()
            val daysAfter = availableDays(selectedYearAfter, nextMonth)
            val nextDay = if (daysAfter.isEmpty()) {
                current.day
            } else if (current.day in daysAfter) {
                current.day
            } else {
                daysAfter.last()
            }
            applyPickedDate(
                CoreDatePickerResult(
                    selectedYearAfter,
                    nextMonth,
                    nextDay,
                ),
            )
            // The month and day lists depend on the new year, so both wheels are rebuilt from the
            // written date.
            populateMonthWheel(currentPickerDate())
            populateDayWheel(currentPickerDate())
        }
    }

    fun populateMonthWheel(picked: CoreDatePickerResult) {
        val months = availableMonths(picked.year)
        if (months.isEmpty()) {
            return
        }
        val selectedMonth = if (picked.month in months) picked.month else months.last()
        // A month outside the year's list is written back first, so dateRange matches the position
        // the wheel shows.
        if (selectedMonth != picked.month) {
            applyPickedDate(picked.copy(month = selectedMonth))
        }
        val position = months.indexOf(selectedMonth).coerceAtLeast(0)
        val labels = months.map { it.toString() }.toCollection(ArrayList())
        binding.wheelMonth.setupWheel(labels, position) { index ->
            if (!active) return@setupWheel
            val selectedMonthAfter = months[index.coerceIn(0, months.lastIndex)]
            val current = currentPickerDate()
            val daysAfter = availableDays(current.year, selectedMonthAfter)
            val nextDay = if (daysAfter.isEmpty()) {
                current.day
            } else if (current.day in daysAfter) {
                current.day
            } else {
                daysAfter.last()
            }
            applyPickedDate(
                CoreDatePickerResult(
                    current.year,
                    selectedMonthAfter,
                    nextDay,
                ),
            )
            // The day list depends on the month, so the day wheel is rebuilt.
            populateDayWheel(currentPickerDate())
        }
    }

    fun populateDayWheel(picked: CoreDatePickerResult) {
        val days = availableDays(picked.year, picked.month)
        if (days.isEmpty()) {
            return
        }
        val selectedDay = if (picked.day in days) picked.day else days.last()
        val position = days.indexOf(selectedDay).coerceAtLeast(0)
        // As with the month wheel, an out-of-range day is written back before the wheel is built.
        if (selectedDay != picked.day) {
            applyPickedDate(picked.copy(day = selectedDay))
        }
        val labels = days.map { it.toString() }.toCollection(ArrayList())
        // The callback indexes the days captured here, which stay current because this wheel is
        // rebuilt whenever the year or month changes.
        binding.wheelDay.setupWheel(labels, position) { index ->
            if (!active) return@setupWheel
            applyPickedDate(
                currentPickerDate().copy(day = days[index.coerceIn(0, days.lastIndex)]),
            )
        }
    }

    fun applyPickedDate(picked: CoreDatePickerResult) {
        // Writes only the end selected by pickerTarget, then runs alignedToAnchor with true when
        // the end date was edited, and refreshes the labels from the result.
        dateRange = when (pickerTarget) {
            PickerTarget.START -> dateRange.copy(
                startYear = picked.year,
                startMonth = picked.month,
                startDay = picked.day,
            )
            PickerTarget.END -> dateRange.copy(
                endYear = picked.year,
                endMonth = picked.month,
                endDay = picked.day,
            )
        }.alignedToAnchor(pickerTarget == PickerTarget.END)
        refreshLabels()
    }

    private fun WheelView.setupWheel(
        displayItems: ArrayList<String>,
        selectedIndex: Int,
        onSelected: (Int) -> Unit,
    ) {
        adapter = ArrayWheelAdapter(displayItems)
        setLabel("")
        setTextSize(16f)
        setLineSpacingMultiplier(2.8f)
        setDividerType(WheelView.DividerType.FILL)
        setDividerColor(Color.TRANSPARENT)
        setTextColorOut(Color.parseColor("#999999"))
        setTextColorCenter(Color.parseColor("#333333"))
        setItemsVisibleCount(5)
        setCyclic(false)
        setGravity(Gravity.CENTER)
        // Set before positioning; updatingWheels is held true around setCurrentItem so any
        // callback raised by placing the wheel is ignored.
        setOnItemSelectedListener { index ->
            if (!updatingWheels) onSelected(index)
        }
        updatingWheels = true
        // Skipped for an empty list, where coerceIn(0, -1) would throw IllegalArgumentException.
        if (displayItems.isNotEmpty()) {
            setCurrentItem(selectedIndex.coerceIn(0, displayItems.lastIndex))
        }
        updatingWheels = false
    }

    companion object {
        // Placed on the wheels when the view goes away, replacing the fragment-bound listeners
        private val wheelItemSelectedListener = OnItemSelectedListener { } // MultiDispatcher case 29: selects nothing
    }
}
