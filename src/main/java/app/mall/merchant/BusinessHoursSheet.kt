/*
 * Shows a bottom sheet for choosing business days and an opening time range, seeded from a string
 * argument and reported back through selectionListener. initView parses that argument into the
 * mutable fields, builds one tappable day chip per entry of WEEKDAY_ORDER and binds four cyclic
 * wheels for start and end hour and minute. Chip clicks and wheel selections write to those shared
 * fields, then refresh the chip look through updateDayState or the text through
 * updateSummaryLabel. Done builds a fresh value from the fields and dismisses the sheet. Cancel
 * dismisses without calling the listener.
 */
package app.mall.merchant

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.base.BaseBottomSheetFragment
import app.util3.RangeUtilsKt
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.ixrivel.feature.mall.data.MallMerchantSoleBusinessHours
import app.binding2.FramedTextBinding
import app.binding2.MallMerchantSoleBusinessHoursBinding

class BusinessHoursSheet : BaseBottomSheetFragment<MallMerchantSoleBusinessHoursBinding>(MallMerchantSoleBusinessHoursBinding::inflate) {

    /**
     * Called only from the done button, with a snapshot of the current selection; if it is null,
     * done just dismisses.
     */
    var selectionListener: ((MallMerchantSoleBusinessHours) -> Unit)? = null
    /**
     * Keeps insertion order: initial weekdays come first and later clicks are added at the end.
     * That order carries into the value handed to selectionListener.
     */
    private val selectedWeekdays = linkedSetOf<Int>()
    /**
     * The 9:00 to 12:00 defaults match what the reset button restores; initView overwrites all
     * four from the parsed argument.
     */
    var startHour = 9
    private var startMinute = 0
    private var endHour = 12
    private var endMinute = 0
    /**
     * Starts shown; the toggle flips it and updateTimePickerVisibility applies it.
     */
    private var timePickerVisible = true

    /**
     * Maps each weekday to its chip binding so updateDayState and reset can find the chip again.
     */
    private val dayViews = mutableMapOf<Int, FramedTextBinding>()

    override fun sheetDraggable(): Boolean {
        return false
    }

    override fun initView() {
        // The arguments bundle or the key may be absent, in which case parse receives null.
        val initialValue = MallMerchantSoleBusinessHours.parse(arguments?.getString(ARG_INITIAL_VALUE))
        selectedWeekdays.clear()
        selectedWeekdays.addAll(initialValue.weekdays)
        startHour = initialValue.startHour
        startMinute = initialValue.startMinute
        endHour = initialValue.endHour
        endMinute = initialValue.endMinute

        // Clearing both rows and the map first keeps a repeated initView from adding a second set
        // of chips.
        binding.topGroup.removeAllViews()
        binding.bottomGroup.removeAllViews()
        dayViews.clear()

        val inflater = LayoutInflater.from(requireContext())
        MallMerchantSoleBusinessHours.WEEKDAY_ORDER.forEachIndexed { index, weekday ->
            val target = if (index < 4) binding.topGroup else binding.bottomGroup
            val dayItem = inflater.inflate(R.layout.dialog_day_item, target, false)
            val frameDay = FramedTextBinding.bind(dayItem)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // Every chip except the first in each row gets a 23dp start margin converted to
            // pixels. At density 3 that is 69 px, while indices 0 and 4 get none.
            if (index % 4 != 0) {
                params.marginStart = (23 * resources.displayMetrics.density).toInt()
            }
            frameDay.label.text = MallMerchantSoleBusinessHours.weekdayLabel(weekday)
            frameDay.root.setOnClickListener {
                if (selectedWeekdays.contains(weekday)) {
                    selectedWeekdays.remove(weekday)
                } else {
                    selectedWeekdays.add(weekday)
                }
                updateDayState(weekday)
            }
            target.addView(frameDay.root, params)
            dayViews[weekday] = frameDay
            // Applies the initial selected or unselected look as soon as the chip is registered in
            // dayViews.
            updateDayState(weekday)
        }

        // The hour value itself is used as the wheel index, so the wheel shows the stored hour
        // only while HOUR_OPTIONS lists hours in order from zero. Minutes go through
        // minutesToIndex and indexToMinute instead.
        setupWheel(
            wheelView = binding.wheelStartHour,
            items = MallMerchantSoleBusinessHours.HOUR_OPTIONS.map { text.StringUtils.padTwoDigits(it.toString()) + "时" },
            selectedIndex = startHour,
            onSelected = {
                startHour = MallMerchantSoleBusinessHours.HOUR_OPTIONS.getOrElse(it) { startHour }
                updateSummaryLabel()
            },
        )
        setupWheel(
            wheelView = binding.wheelStartMinute,
            items = MallMerchantSoleBusinessHours.MINUTE_OPTIONS.map { text.StringUtils.padTwoDigits(it.toString()) + "分" },
            selectedIndex = MallMerchantSoleBusinessHours.minutesToIndex(startMinute),
            onSelected = {
                startMinute = MallMerchantSoleBusinessHours.indexToMinute(it)
                updateSummaryLabel()
            },
        )
        setupWheel(
            wheelView = binding.wheelEndHour,
            items = MallMerchantSoleBusinessHours.HOUR_OPTIONS.map { text.StringUtils.padTwoDigits(it.toString()) + "时" },
            selectedIndex = endHour,
            onSelected = {
                endHour = MallMerchantSoleBusinessHours.HOUR_OPTIONS.getOrElse(it) { endHour }
                updateSummaryLabel()
            },
        )
        setupWheel(
            wheelView = binding.wheelEndMinute,
            items = MallMerchantSoleBusinessHours.MINUTE_OPTIONS.map { text.StringUtils.padTwoDigits(it.toString()) + "分" },
            selectedIndex = MallMerchantSoleBusinessHours.minutesToIndex(endMinute),
            onSelected = {
                endMinute = MallMerchantSoleBusinessHours.indexToMinute(it)
                updateSummaryLabel()
            },
        )

        // During down and move events the parent chain is asked not to intercept, so drags on the
        // wheels and header stay with them instead of going to an enclosing sheet or scroller.
        // Returning false lets each view still handle the event itself.
        val pickerTouchListener = View.OnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE,
                    -> view.parent?.requestDisallowInterceptTouchEvent(true)
                // performClick on UP keeps click handling and accessibility events for views that
                // have a touch listener but do not handle clicks themselves.
                MotionEvent.ACTION_UP,
                    -> if (!view.isClickable) view.performClick()
            }
            false
        }
        binding.headerBarRow.setOnTouchListener(pickerTouchListener)
        binding.layoutTimePicker.setOnTouchListener(pickerTouchListener)
        listOf(
            binding.wheelStartHour,
            binding.wheelStartMinute,
            binding.wheelEndHour,
            binding.wheelEndMinute,
        ).forEach { wheel ->
            wheel.setOnTouchListener(pickerTouchListener)
        }

        // Only visibility changes here; the wheel values and summary stay as they are.
        binding.timePickerToggle.setOnClickListener {
            timePickerVisible = !timePickerVisible
            updateTimePickerVisibility()
        }
        // Both refreshes run once here so the label and arrow match the parsed state before any
        // interaction.
        updateSummaryLabel()
        updateTimePickerVisibility()

        // Reset selects every weekday rather than none, restores the field defaults and moves each
        // wheel directly. The summary is then refreshed explicitly.
        binding.resetButton.setOnClickListener {
            selectedWeekdays.clear()
            selectedWeekdays.addAll(MallMerchantSoleBusinessHours.WEEKDAY_ORDER)
            startHour = 9
            startMinute = 0
            endHour = 12
            endMinute = 0
            dayViews.keys.forEach { updateDayState(it) }
            binding.wheelStartHour.currentItem = startHour
            binding.wheelStartMinute.currentItem = MallMerchantSoleBusinessHours.minutesToIndex(startMinute)
            binding.wheelEndHour.currentItem = endHour
            binding.wheelEndMinute.currentItem = MallMerchantSoleBusinessHours.minutesToIndex(endMinute)
            updateSummaryLabel()
        }

        binding.doneButton.setOnClickListener {
            // toSet copies the live set, so later chip clicks cannot change the value already
            // handed to the listener.
            selectionListener?.invoke(
                MallMerchantSoleBusinessHours(
                    weekdays = selectedWeekdays.toSet(),
                    startHour = startHour,
                    startMinute = startMinute,
                    endHour = endHour,
                    endMinute = endMinute,
                ),
            )
            // The state-loss variant avoids the exception a plain dismiss throws once the host has
            // saved its state.
            dismissAllowingStateLoss()
        }

        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Keep the sheet content above the system navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the bottom padding is replaced with the system bar inset; the other sides keep
            // their current padding.
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, systemBars.bottom)
            // Insets are returned unconsumed so child views still receive them.
            insets
        }
        // Requests a dispatch now so the listener set above runs without waiting for the next
        // insets change.
        ViewCompat.requestApplyInsets(binding.rootLayout)
    }

    private fun updateDayState(weekday: Int) {
        // Weekdays without a chip are ignored.
        val frameDay = dayViews[weekday] ?: return
        val selected = weekday in selectedWeekdays
        frameDay.label.setBackgroundResource(
            if (selected) R.drawable.dialog_day_selected else R.drawable.dialog_day_unselected,
        )
        frameDay.label.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selected) R.color.textPrimary else R.color.text_tertiary_light,
            ),
        )
        // The selection state drives three things together: the background drawable, the text
        // colour and the check badge visibility.
        frameDay.layoutCheckBadge.visibility = if (selected) View.VISIBLE else View.GONE
    }

    private fun updateTimePickerVisibility() {
        binding.layoutTimePicker.visibility = if (timePickerVisible) View.VISIBLE else View.GONE
        binding.timePickerArrow.setImageResource(
            if (timePickerVisible) R.drawable.icon_sign_time_arrow_up else R.drawable.icon_sign_time_arrow_down,
        )
    }

    /**
     * Builds a temporary value from the live fields and shows its toTimeRangeLabel text.
     * selectedWeekdays is passed without copying. This runs after every wheel change and on reset.
     */
    fun updateSummaryLabel() {
        binding.timeRangeLabel.text = MallMerchantSoleBusinessHours(
            weekdays = selectedWeekdays,
            startHour = startHour,
            startMinute = startMinute,
            endHour = endHour,
            endMinute = endMinute,
        ).toTimeRangeLabel()
    }

    companion object {
        private const val ARG_INITIAL_VALUE = "initial_value"

        /**
         * Applies shared styling to all four wheels: five visible items, cyclic scrolling,
         * transparent dividers, grey outer text and black centre text.
         */
        private fun setupWheel(
            wheelView: WheelView,
            items: List<String>,
            selectedIndex: Int,
            onSelected: (Int) -> Unit,
        ) {
            wheelView.adapter = ArrayWheelAdapter(items)
            wheelView.setLabel("")
            wheelView.setTextSize(14f)
            wheelView.setLineSpacingMultiplier(2.2f)
            wheelView.setDividerType(WheelView.DividerType.WRAP)
            wheelView.setDividerColor(Color.TRANSPARENT)
            wheelView.setTextColorOut(Color.parseColor("#999999"))
            wheelView.setTextColorCenter(Color.parseColor("#000000"))
            wheelView.setItemsVisibleCount(5)
            wheelView.setCyclic(true)
            wheelView.setGravity(Gravity.CENTER)
            // The initial index is passed through coerceInInt with bounds 0 and items.lastIndex
            // before it is set.
            wheelView.currentItem = RangeUtilsKt.coerceInInt(selectedIndex, 0, items.lastIndex)
            // The listener is attached after currentItem is set. Its callback receives the raw
            // wheel index, which each caller maps to a value.
            wheelView.setOnItemSelectedListener { onSelected(it) }
        }
    }
}
