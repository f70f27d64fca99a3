/*
 * Builds a bottom sheet for picking a freight appointment from [days]. Each day is parsed,
 * labelled and kept only if at least one of its slots converts to start and end times. The sheet
 * shows a day list and a slot list, and picking a day swaps the slot list's contents. Picking a
 * slot reports the built slot to dismissListener, maps it back to the original day and slot for
 * onSlotChosen, then dismisses. initView reads [days] once, so it and the callbacks must be set
 * before the view is created. If no day survives, the sheet closes at once.
 */
package app.mall.order

import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBottomSheetFragment
import app.binding2.DeliveryTimeBinding
import app.util3.coerceAtLeastZero
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrivel.feature.mall.data.FreightAppointmentDay
import com.ixrivel.feature.mall.data.FreightAppointmentSlot
import com.ixrivel.feature.mall.data.freightAppointmentSubmitDateTime
import com.ixrivel.feature_mall.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

class FreightAppointmentDialog :
    BaseBottomSheetFragment<DeliveryTimeBinding>(DeliveryTimeBindingInflater) {

    /**
     * Input data. It is read when the view is built and again on each slot click, to find the
     * source day and slot.
     */
    var days: List<FreightAppointmentDay> = emptyList()
    /**
     * Called with the built slot before onSlotChosen, on each slot click.
     */
    var dismissListener: ((DeliverySlot) -> Unit)? = null

    /** Receives the chosen slot as the day and slot of [days] it was built from. */
    var onSlotChosen: ((FreightAppointmentDay, FreightAppointmentSlot) -> Unit)? = null

    /**
     * Parsed days in display order; positions match the day adapter, and selectedDayIndex indexes
     * into this list.
     */
    private val dayItems = ArrayList<DeliveryDay>()
    private var selectedDayIndex = 0
    private lateinit var dayAdapter: DeliveryAdapter
    private lateinit var slotAdapter: DeliveryAdapter

    override fun sheetDraggable(): Boolean = false

    override fun sheetDimAmount(): Float = 0.45f

    override fun onConfigureBehavior(behavior: BottomSheetBehavior<*>) {
        // Opens fully expanded, and with skipCollapsed the sheet never rests at a collapsed
        // height.
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun initView() {
        // Cleared so that building the view again does not duplicate the days.
        dayItems.clear()
        // Midnight today; the parsed days are also cut to midnight, so the today and tomorrow
        // checks compare dates only.
        val todayCal = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Cloned so that adding a day leaves todayCal unchanged.
        val tomorrowCal = (todayCal.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }
        // Ordered Sunday first to match Calendar.DAY_OF_WEEK, which runs 1 for SUNDAY to 7 for
        // SATURDAY. Index DAY_OF_WEEK - 1 picks the name, so 7 gives index 6, Saturday.
        val weekdayRes = intArrayOf(
            R.string.delivery_sunday,
            R.string.delivery_monday,
            R.string.delivery_tuesday,
            R.string.delivery_wednesday,
            R.string.delivery_thursday,
            R.string.delivery_friday,
            R.string.delivery_saturday
        )
        val built = buildList {
            days.forEach { day ->
                val dateStr = day.date.trim()
                // A blank date drops the whole day.
                if (dateStr.isEmpty()) return@forEach
                // A parse failure or a null result drops the day instead of throwing.
                val dayCal = runCatching {
                    val date = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(dateStr)
                    if (date == null) null else Calendar.getInstance().apply {
                        time = date
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }
                }.getOrNull() ?: return@forEach
                // The return@forEach here skips only the slot whose start or end gives null, not
                // the day.
                val timeItems = buildList {
                    day.slots.forEach { slot ->
                        val start = slot.startTime.trim()
                        val end = slot.endTime.trim()
                        val startAt = freightAppointmentSubmitDateTime(dateStr, start) ?: return@forEach
                        val endAt = freightAppointmentSubmitDateTime(dateStr, end) ?: return@forEach
                        // The label is "start-end". End time is the last constructor argument,
                        // after the freight amount.
                        add(DeliverySlot("$start-$end", startAt, slot.freightAmount.coerceAtLeastZero(), endAt))
                    }
                }
                // Because of this check, every entry in dayItems has at least one slot.
                if (timeItems.isEmpty()) return@forEach
                val weekDay = getString(weekdayRes[dayCal.get(Calendar.DAY_OF_WEEK) - 1])
                // Today gets its own label, tomorrow gets a label with the weekday, and other days
                // use month, day and weekday. Calendar.MONTH is zero-based, so a raw value of 2 is
                // shown as 3.
                val label = when {
                    dayCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) &&
                        dayCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR) ->
                        getString(R.string.appointment_day_today)

                    dayCal.get(Calendar.YEAR) == tomorrowCal.get(Calendar.YEAR) &&
                        dayCal.get(Calendar.DAY_OF_YEAR) == tomorrowCal.get(Calendar.DAY_OF_YEAR) ->
                        getString(R.string.appointment_day_tomorrow, weekDay)

                    else -> getString(
                        R.string.appointment_day_format,
                        dayCal.get(Calendar.MONTH) + 1,
                        dayCal.get(Calendar.DAY_OF_MONTH),
                        weekDay
                    )
                }
                add(DeliveryDay(label, ArrayList(timeItems)))
            }
        }
        dayItems.addAll(built)
        // Returns before the adapters are created, so nothing below runs for an empty list.
        if (dayItems.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // Every kept day has slots, so this finds the first day. coerceAtLeast turns a -1 result
        // into DEFAULT_INDEX.
        selectedDayIndex = dayItems.indexOfFirst { day ->
            day.slots.isNotEmpty()
        }.coerceAtLeast(DEFAULT_INDEX)
        // A day click stores the new position, redraws all day rows so the selection shows, and
        // replaces the slot list with that day's slots.
        dayAdapter = DeliveryAdapter(dayItems, { selectedDayIndex }) { position: Int ->
            selectedDayIndex = position
            dayAdapter.notifyDataSetChanged()
            slotAdapter.items.clear()
            slotAdapter.items.addAll(dayItems[position].slots)
            slotAdapter.notifyDataSetChanged()
        }
        // A slot is mapped back by recomputing start and end for each source slot and comparing.
        // The first match wins. With no match, onSlotChosen is skipped, but dismissListener has
        // already run and the sheet still dismisses.
        slotAdapter = DeliveryAdapter(this) { slot ->
            dismissListener?.invoke(slot)
            days.firstNotNullOfOrNull { d ->
                d.slots.firstOrNull {
                    freightAppointmentSubmitDateTime(d.date.trim(), it.startTime.trim()) == slot.deliveryTimeStart &&
                        freightAppointmentSubmitDateTime(d.date.trim(), it.endTime.trim()) == slot.deliveryTimeEnd
                }?.let { d to it }
            }?.let { (d, s) -> onSlotChosen?.invoke(d, s) }
            dismiss()
        }
        // Item animators are off, so the full notifyDataSetChanged refreshes redraw without change
        // animations.
        binding.rvDays.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDays.adapter = dayAdapter
        binding.rvDays.itemAnimator = null
        binding.rvSlots.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSlots.adapter = slotAdapter
        binding.rvSlots.itemAnimator = null
        binding.rvSlots.addItemDecoration(DividerDecoration())
        // Fills the slot list from the initially selected day.
        slotAdapter.items.clear()
        slotAdapter.items.addAll(dayItems[selectedDayIndex].slots)
        slotAdapter.notifyDataSetChanged()
        val recyclerViews = arrayOf(
            binding.rvDays,
            binding.rvSlots
        )
        val touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop
        recyclerViews.forEach { recyclerView ->
            recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                private var startX = 0f
                private var startY = 0f

                // On down, the parent is told not to intercept. On move, it stays blocked only
                // while the vertical distance exceeds the slop and the horizontal distance. With
                // slop 16, dx 5 and dy 30 block the parent, while dx 40 and dy 30 release it. Up
                // and cancel release it. Returning false leaves the events to the list itself.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    when (e.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            startX = e.x
                            startY = e.y
                            rv.parent?.requestDisallowInterceptTouchEvent(true)
                        }

                        MotionEvent.ACTION_MOVE -> {
                            val dx = abs(e.x - startX)
                            val dy = abs(e.y - startY)
                            rv.parent?.requestDisallowInterceptTouchEvent(dy > touchSlop && dy > dx)
                        }

                        MotionEvent.ACTION_UP,
                        MotionEvent.ACTION_CANCEL -> {
                            rv.parent?.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit
                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
            })
        }
        // The base height is read once, so each inset pass adds the bottom inset to the original
        // height instead of stacking it.
        val footerBaseHeight = binding.sheetContent.layoutParams.height
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            binding.sheetContent.layoutParams.height = footerBaseHeight + bottomInset
            binding.sheetContent.requestLayout()
            insets
        }
        // Asks for an inset pass so the height is adjusted on first layout.
        ViewCompat.requestApplyInsets(binding.root)
    }

    /**
     * Drops the callbacks so the sheet holds no reference to the caller once the view is gone.
     */
    override fun onDestroyView() {
        dismissListener = null
        onSlotChosen = null
        super.onDestroyView()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
