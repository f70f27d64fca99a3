/*
 * Shows a bottom-sheet picker for a year, month and day within a bounded range, built from
 * fragment arguments. onCreate reads the bounds and flags into config, and initView clamps the
 * initial date into the range. initView also fills the year wheel and, for visible wheels, the
 * month and day wheels. Each wheel's selection goes to WheelSelectionListener, which updates
 * selection and rebuilds the dependent wheels through updateMonths and updateDays. The years,
 * months and days lists are the shared state that maps a wheel index back to a value.
 * suppressCallbacks and active gate the listeners during programmatic positioning and after the
 * view is destroyed.
 */
package app.base

import android.view.Gravity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewParent
import androidx.core.content.ContextCompat as ResourceColors
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter as StringWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import app.ui.EdgeToEdgeHelper
import app.ui.ViewCompatBridge
import app.ui.binding.DialogCoreDatePickerBinding
import app.util3.RangeUtilsKt.coerceInInt
import com.contrarywind.view.WheelView.DividerType as WheelDividerType
import com.contrarywind.view.WheelView
import java.util.Calendar
import java.util.Locale

class DatePickerDialog : BaseBottomSheetFragment<DialogCoreDatePickerBinding>(
    inflate = DatePickerBindingInflater
) {
    /**
     * Set in onCreate and read by sheetDimAmount, initView, the update methods and
     * WheelSelectionListener; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var config: CoreDatePickerConfig
    lateinit var selection: CoreDatePickerResult
        internal set
    /**
     * Each list holds exactly the values shown on its wheel, in wheel order.
     * WheelSelectionListener indexes them with the wheel position, so each list is assigned before
     * its adapter is set.
     */
    internal var years: List<Int> = emptyList()
    internal var months: List<Int> = emptyList()
    internal var days: List<Int> = emptyList()
    /**
     * When true, the wrapped listener in setupWheel drops selection events. setupWheel sets and
     * clears it around setCurrentItem, and onDestroyView leaves it set.
     */
    var suppressCallbacks: Boolean = false
    var active = true

    var onDateSelected: ((CoreDatePickerResult) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Missing keys fall back to defaults: the year and month wheels are shown and the day
        // wheel is hidden. Month and day bounds default to 1 and 12 or 31, the dim amount defaults
        // to 0.5, and the year fields default to 0.
        val args = requireArguments()
        config = CoreDatePickerConfig(
            args.getBoolean("show_year", true),
            args.getBoolean("show_month", true),
            args.getBoolean("show_day", false),
            args.getInt("min_year"),
            args.getInt("min_month", 1),
            args.getInt("min_day", 1),
            args.getInt("max_year"),
            args.getInt("max_month", 12),
            args.getInt("max_day", 31),
            args.getInt("initial_year"),
            args.getInt("initial_month", 1),
            args.getInt("initial_day", 1),
            args.getFloat("dim_amount", 0.5f)
        )
        // config is assigned before super.onCreate, so anything the base class runs during
        // onCreate that calls sheetDimAmount finds it initialized.
        super.onCreate(savedInstanceState)
    }

    override fun sheetDraggable(): Boolean = false
    override fun sheetDimAmount(): Float = config.dimAmount

    override fun initView() {
        // Clamp the initial date into the configured range.
        val initYear = coerceInInt(config.initialYear, config.minYear, config.maxYear)
        // Months are limited only in the boundary years. For example, with minYear 2020 and
        // minMonth 3, a 2020 start allows months 3 to 12, while 2021 allows 1 to 12.
        val firstMonth = if (initYear == config.minYear) config.minMonth else 1
        val lastMonth = if (initYear == config.maxYear) config.maxMonth else 12
        val initMonth = coerceInInt(config.initialMonth, firstMonth, lastMonth)
        val firstDay =
            if (initYear == config.minYear && initMonth == config.minMonth) config.minDay else 1
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, initYear)
        calendar.set(Calendar.MONTH, initMonth - 1)
        // The day is set to 1 before the maximum is read. A leftover current day such as 31 would
        // otherwise roll a February date into March under the lenient calendar, and March's 31
        // days would be reported.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // The day ceiling is maxDay only in the maximum year and month, capped by the real month
        // length. For example, with a maximum of 2024, month 2 and day 31, February 2024 has 29
        // days, so lastDay is minOf(31, 29) = 29.
        val lastDay = minOf(
            if (initYear == config.maxYear && initMonth == config.maxMonth) config.maxDay else daysInMonth,
            daysInMonth
        )
        val initDay = coerceInInt(config.initialDay, firstDay, lastDay)
        selection = CoreDatePickerResult(initYear, initMonth, initDay)

        binding.wheelYear.setVisibility(if (config.showYear) View.VISIBLE else View.GONE)
        binding.wheelMonth.setVisibility(if (config.showMonth) View.VISIBLE else View.GONE)
        binding.wheelDay.setVisibility(if (config.showDay) View.VISIBLE else View.GONE)

        bindingOrNull?.let { b ->
            val boundsConfig = config
            // The year wheel gets every year from minYear to maxYear inclusive. indexOf returns -1
            // for a year not in that list, and coerceAtLeast turns it into the first item.
            years = (boundsConfig.minYear..boundsConfig.maxYear).toList()
            setupWheel(
                wheel = b.wheelYear,
                values = years.map { it.toString() },
                selectedIndex = years.indexOf(selection.year).coerceAtLeast(0),
                kind = 2
            )
        }
        // Months are built before days because updateDays reads selection.month, which
        // updateMonths may have just changed.
        if (config.showMonth) {
            updateMonths(selection.month)
        }
        if (config.showDay) {
            updateDays(selection.day)
        }

        val visibleWheels = buildList<WheelView> {
            if (config.showYear) add(binding.wheelYear)
            if (config.showMonth) add(binding.wheelMonth)
            if (config.showDay) add(binding.wheelDay)
        }

        // While a finger is down the ancestors may not intercept, so the wheels keep the gesture.
        val interceptor = View.OnTouchListener { v, e ->
            val action = e.actionMasked
            // Only these three actions change anything. The first turns interception blocking on
            // for every ancestor up to the root, and the other two turn it off again.
            if (action == 0 || action == 1 || action == 3) {
                var p: ViewParent? = v.parent
                while (p != null) {
                    p.requestDisallowInterceptTouchEvent(action == 0)
                    p = p.parent
                }
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling,
            // including the wheel's scrolling, still runs.
            false
        }
        binding.frame.setOnTouchListener(interceptor)
        binding.container.setOnTouchListener(interceptor)
        for (wheel in visibleWheels) {
            wheel.setOnTouchListener(interceptor)
        }

        binding.titleView.setOnClickListener(DialogClickListener(this, 0))
        binding.subtitleView.setOnClickListener(DialogClickListener(this, 1))
        ViewCompatBridge.setWindowInsetsListener(
            binding.divider,
        ) { v, insets ->
            // The spacer's height is the navigation bar's, with no bottom padding of its own.
            v.layoutParams = v.layoutParams.apply { height = insets.getInsets(2).bottom }
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, 0)
            insets
        }
        EdgeToEdgeHelper.requestInsets(binding.divider)
    }

    private fun setupWheel(wheel: WheelView, values: List<String>, selectedIndex: Int, kind: Int) {
        wheel.setAdapter(StringWheelAdapter(values))
        wheel.setLabel("")
        wheel.setTextSize(16f)
        wheel.setLineSpacingMultiplier(2.2f)
        wheel.setDividerType(WheelDividerType.WRAP)
        wheel.setDividerColor(Color.parseColor("#E5E6EB"))
        wheel.setTextColorOut(Color.parseColor("#801D2129"))
        wheel.setTextColorCenter(ResourceColors.getColor(requireContext(), R.color.text_primary))
        wheel.setItemsVisibleCount(5)
        wheel.setCyclic(false)
        wheel.setGravity(Gravity.CENTER)
        val onChanged = WheelSelectionListener(this, kind)
        // Selections are forwarded only while the dialog is active, not suppressed, and still has
        // a binding. Events after onDestroyView or during programmatic positioning are therefore
        // ignored.
        wheel.setOnItemSelectedListener { index -> if (active && !suppressCallbacks && bindingOrNull != null) onChanged(index) }

        // Flag the programmatic positioning of the wheel while the current item is set.
        suppressCallbacks = true
        if (values.isNotEmpty()) {
            // The index is clamped into 0..lastIndex, and an empty value list skips positioning
            // entirely.
            wheel.setCurrentItem(coerceInInt(selectedIndex, 0, values.lastIndex))
        }
        suppressCallbacks = false
    }

    fun updateMonths(preferredMonth: Int) {
        val b = bindingOrNull ?: return
        val boundsConfig = config
        val year = selection.year
        val firstMonth = if (year == boundsConfig.minYear) boundsConfig.minMonth else 1
        val lastMonth = if (year == boundsConfig.maxYear) boundsConfig.maxMonth else 12
        // For example, in maxYear 2024 with maxMonth 6, months becomes 1 to 6. If minYear equals
        // maxYear and minMonth exceeds maxMonth, the list is empty and the method returns with
        // selection and the wheel left as they were.
        months = if (firstMonth > lastMonth) emptyList() else (firstMonth..lastMonth).toList()
        if (months.isEmpty()) return
        // A preferred month outside the new range falls back to the last allowed month. For
        // example, month 9 after switching into a year capped at 6 becomes 6.
        val monthValue = if (months.contains(preferredMonth)) preferredMonth else months.last()
        val nextSelection = CoreDatePickerResult(selection.year, monthValue, selection.day)
        selection = nextSelection
        setupWheel(
            wheel = b.wheelMonth,
            values = months.map { String.format(Locale.CHINA, "%02d月", it) },
            selectedIndex = months.indexOf(nextSelection.month).coerceAtLeast(0),
            kind = 1
        )
    }

    fun updateDays(preferredDay: Int) {
        val b = bindingOrNull ?: return
        val year = selection.year
        val month = selection.month
        val boundsConfig = config
        val firstDay =
            if (year == boundsConfig.minYear && month == boundsConfig.minMonth) boundsConfig.minDay else 1
        // Setting year, month and day 1 together means the maximum is read for the intended month.
        // The maxDay cap applies only to the maximum year and month.
        val lastDay = Calendar.getInstance().run {
            set(year, month - 1, 1)
            val inMonth = getActualMaximum(Calendar.DAY_OF_MONTH)
            if (year == config.maxYear && month == config.maxMonth) minOf(config.maxDay, inMonth) else inMonth
        }
        // An empty range returns early without touching selection or the day wheel. That happens
        // when the minimum and maximum share a year and month and minDay exceeds the ceiling.
        days = if (firstDay > lastDay) emptyList() else (firstDay..lastDay).toList()
        if (days.isEmpty()) return
        // A day that no longer exists falls back to the last allowed day. For example, day 31
        // after moving to April 2023 becomes 30.
        val dayValue = if (days.contains(preferredDay)) preferredDay else days.last()
        val nextSelection = CoreDatePickerResult(selection.year, selection.month, dayValue)
        selection = nextSelection
        setupWheel(
            wheel = b.wheelDay,
            values = days.map { String.format(Locale.CHINA, "%d日", it) },
            selectedIndex = days.indexOf(nextSelection.day).coerceAtLeast(0),
            kind = 0
        )
    }

    override fun onDestroyView() {
        // Clearing active and setting suppressCallbacks makes the wrapped listeners drop events.
        // Swapping in noOpListener means later wheel selections no longer reach this dialog at
        // all.
        active = false
        suppressCallbacks = true
        bindingOrNull?.wheelYear?.setOnItemSelectedListener(noOpListener)
        bindingOrNull?.wheelMonth?.setOnItemSelectedListener(noOpListener)
        bindingOrNull?.wheelDay?.setOnItemSelectedListener(noOpListener)
        super.onDestroyView()
    }

    companion object {
        private val noOpListener = OnItemSelectedListener { }
    }
}
