/*
 * Shows chat members in a bottom sheet so the user can pick who to mention, either one at a time
 * or several in multi-select mode. initView wires the search field, the letter side bar, the chip
 * strip and the buttons. Every change to the search text, the selection or the mode calls
 * refreshList and then updateNow, in that order, because updateNow reads the empty-state
 * visibility that refreshList sets. A pick is reported through onMemberSelected before dismiss and
 * sets dismissedByUser, so onDismissCallback fires only when the sheet closes without a pick.
 */
package app.chat.mention

import app.base.BaseBottomSheetFragment
import app.ui.binding2.MentionPickerBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrivel.feature.im.shared.chat.mention.ChatMentionPickerAdapter
import image.ImageLoader

/**
 * Bottom sheet for picking the chat members to mention, in single or multi-select mode.
 */
class MentionPickerDialog : BaseBottomSheetFragment<MentionPickerBinding>(MentionPickerBinding::inflate) {

    private lateinit var adapter: ChatMentionPickerAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Receives either ChatMentionEveryone.INSTANCE or a list of ChatMentionMemberRow in selection
     * order, which is why the parameter is Any.
     */
    var onMemberSelected: ((Any) -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null
    /**
     * Set just before dismiss on a pick, so onDismiss skips onDismissCallback.
     */
    private var dismissedByUser = false
    /**
     * Zero means the height has not been computed yet; getSheetHeight fills it on first use.
     */
    private var sheetHeight = 0
    /**
     * Recomputed only while the query is empty, so during a search it keeps the last value;
     * updateNow reads it.
     */
    private var hasLetterIndex = false
    private var searchQuery = ""
    private var allowMentionEveryone = false
    private var isMultiSelectMode = false
    /**
     * Insertion-ordered, so last() is the most recently added id; chip order and the order of the
     * sent list follow it.
     */
    @JvmField val selectedIds = linkedSetOf<Long>()

    // Chip marked for removal by the next delete key press; shown semi-transparent.
    @JvmField var focusedUid: Long? = null
    /**
     * Read on every refresh; section grouping assumes rows are already ordered by letter, and ids
     * are matched against selectedIds.
     */
    var members: List<ChatMentionMemberRow> = emptyList()
    /**
     * One shared Runnable instance, so removeCallbacks can cancel a pending post before a new one
     * is queued.
     */
    private val refreshSelectedChipsTask = Runnable { refreshSelectedChips() }

    override fun initView() {
        // Defaults to false when the key is absent; requireArguments throws if the fragment has no
        // arguments bundle.
        allowMentionEveryone = requireArguments().getBoolean(EXTRA_CAN_MENTION_EVERYONE, false)

        binding.root.layoutParams = (binding.root.layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .apply { height = getSheetHeight() }

        layoutManager = LinearLayoutManager(requireContext())
        binding.rvMembers.layoutManager = layoutManager
        adapter = ChatMentionPickerAdapter()
        binding.rvMembers.setHasFixedSize(true)
        binding.rvMembers.itemAnimator = null
        binding.rvMembers.adapter = adapter

        val accentColor = requireContext().getColor(R.color.brand600)
        binding.sideBar.setTextSizeSp(10f)
        binding.sideBar.setItemSpacingDp(15f)
        binding.sideBar.normalColor = requireContext().getColor(R.color.neutral500)
        binding.sideBar.selectedColor = accentColor
        binding.sideBar.invalidate()
        binding.sideBar.setHighlight(true, accentColor)
        // Finds the first section header for the touched letter in the adapter's current data;
        // indexOfFirst gives -1 when that letter is not shown, and then nothing scrolls.
        binding.sideBar.setOnTouchingLetterChangedListener { letter ->
            val position = adapter.data.indexOfFirst { it is ChatMentionSection && it.letter == letter }
            if (position >= 0) {
                // Offset 0 puts the header row at the top of the list.
                layoutManager.scrollToPositionWithOffset(position, 0)
            }
        }
        binding.rvMembers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Hides the keyboard as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                        ?.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
                }
            }
        })

        // Delete on an empty search field: the first press marks the last chip, the second removes it.
        binding.etSearch.setMentionDeleteHandler {
            // Acts only in multi-select mode with at least one selection. Example: selected [5, 9]
            // with no focus; the first press focuses 9 (half alpha), the second removes 9, and
            // refreshSelectedChips then clears the stale focus.
            if (isMultiSelectMode && selectedIds.isNotEmpty()) {
                val lastId = selectedIds.last()
                if (focusedUid == lastId) {
                    selectedIds.remove(lastId)
                    refreshList(resetScroll = false)
                    updateNow()
                } else {
                    focusedUid = lastId
                    refreshSelectedChips()
                }
            }
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty query.
                searchQuery = s?.toString().orEmpty()
                // Keeps the scroll position, so the adapter takes a diff instead of a full
                // replace.
                refreshList(resetScroll = false)
                updateNow()
            }
        })
        // Reacts only to width changes of the search bar. Removing the pending task first means
        // several layout passes lead to a single chip refresh.
        binding.llSearch.addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (right - left != oldRight - oldLeft) {
                binding.vAnchor.removeCallbacks(refreshSelectedChipsTask)
                binding.vAnchor.post(refreshSelectedChipsTask)
            }
        }

        // The first build uses resetScroll true, so the adapter receives a full setNewData.
        refreshList(resetScroll = true)
        updateNow()

        binding.ivClose.setOnClickListener {
            // In multi-select mode the close icon only leaves that mode and does not dismiss.
            if (isMultiSelectMode) exitMultiSelectMode() else dismiss()
        }

        binding.tvMultiAction.setOnClickListener {
            if (!isMultiSelectMode) enterMultiSelectMode() else exitMultiSelectMode()
        }

        // Enters multi-select mode, sends the selection if there is one, or leaves multi-select
        // mode when nothing is selected.
        binding.tvCancel.setOnClickListener {
            if (!isMultiSelectMode) {
                enterMultiSelectMode()
            } else if (selectedIds.isNotEmpty()) {
                sendSelectedMentions()
            } else {
                exitMultiSelectMode()
            }
        }

        // With no selection, or outside multi-select mode, this button just dismisses, and
        // onDismissCallback fires.
        binding.btnDone.setOnClickListener {
            if (isMultiSelectMode && selectedIds.isNotEmpty()) {
                sendSelectedMentions()
            } else {
                dismiss()
            }
        }

        binding.ivSearchClear.setOnClickListener {
            // Clearing the text triggers afterTextChanged, which refreshes the list and the
            // header.
            binding.etSearch.setText("")
            binding.etSearch.clearFocus()
            (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
        }

        // Section header rows fall through to the else branch and ignore clicks.
        adapter.setOnItemClickListener { _, _, position ->
            when (val item = adapter.getItem(position)) {
                is ChatMentionEveryone -> handleEveryoneClick()
                is ChatMentionMember -> handleMemberClick(item)
                else -> Unit
            }
        }
    }

    private fun handleMemberClick(item: ChatMentionMember) {
        when {
            !isMultiSelectMode -> confirmSingleSelection(item)
            else -> {
                // Toggles the selection: remove returns false when the id is absent, so the id is
                // added. A re-added id moves to the end of the set.
                if (!selectedIds.remove(item.userId)) {
                    selectedIds.add(item.userId)
                }
                refreshList(resetScroll = false)
                updateNow()
            }
        }
    }

    /**
     * A single pick goes through the same send path, as a one-element selection.
     */
    private fun confirmSingleSelection(member: ChatMentionMember) {
        selectedIds.clear()
        selectedIds.add(member.userId)
        sendSelectedMentions()
    }

    /**
     * Bypasses selectedIds and sends the everyone marker directly.
     */
    private fun handleEveryoneClick() {
        dismissedByUser = true
        onMemberSelected?.invoke(ChatMentionEveryone.INSTANCE)
        dismiss()
    }

    private fun enterMultiSelectMode() {
        isMultiSelectMode = true
        // Starts from an empty selection. setText("") already refreshes through the text watcher,
        // and the explicit call below then resets the scroll; the everyone row drops out because
        // the mode is now multi-select.
        selectedIds.clear()
        focusedUid = null
        binding.etSearch.setText("")
        refreshList(resetScroll = true)
        updateNow()
    }

    private fun exitMultiSelectMode() {
        // Same reset as entering; the everyone row returns when allowed and the query is empty.
        isMultiSelectMode = false
        selectedIds.clear()
        focusedUid = null
        binding.etSearch.setText("")
        refreshList(resetScroll = true)
        updateNow()
    }

    private fun sendSelectedMentions() {
        // Ids with no matching row in members are dropped; the result keeps selection order.
        val membersById = members.associateBy { it.id }
        val selected = selectedIds.mapNotNull { membersById[it] }
        dismissedByUser = true
        onMemberSelected?.invoke(selected)
        dismiss()
    }

    /**
     * Caps the chip strip at half the search bar width. Example: bar 600px and chips measuring 420
     * gives 300, while chips measuring 200 keep 200. It returns early before the bar has been laid
     * out.
     */
    fun updateSelectedChipsWidth() {
        val searchWidth = binding.llSearch.width
        if (searchWidth <= 0) return
        val maxWidth = (searchWidth * 0.5f).toInt()
        val scroll = binding.hsvSelectedChips
        val content = binding.llSelectedChips
        // Measures with unbounded width to get the natural width of the chips; the height is exact
        // only once the scroll view has one.
        content.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(
                scroll.height.coerceAtLeast(0),
                if (scroll.height > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED,
            ),
        )
        val targetWidth = content.measuredWidth.coerceAtMost(maxWidth).coerceAtLeast(0)
        val layoutParams = scroll.layoutParams ?: return
        // Reassigns the layout params only on a change, to avoid needless layout requests.
        if (layoutParams.width != targetWidth) {
            layoutParams.width = targetWidth
            scroll.layoutParams = layoutParams
        }
    }

    override fun onDestroyView() {
        // Uses bindingOrNull because the view may already be gone; cancels a queued chip refresh.
        bindingOrNull?.vAnchor?.removeCallbacks(refreshSelectedChipsTask)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires for back, outside taps, the close icon and Done with no selection, but not after a
        // pick.
        if (!dismissedByUser) {
            onDismissCallback?.invoke()
        }
    }

    override fun onConfigureBehavior(behavior: BottomSheetBehavior<*>) {
        val height = getSheetHeight()
        behavior.apply {
            // Skipping collapse and setting peek to the full height makes the sheet open at full
            // size.
            skipCollapsed = true
            peekHeight = height
        }
    }

    override fun onShowBottomSheet(sheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        // Nothing is adjusted if the standard sheet container is not found.
        val sheet = sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val height = getSheetHeight()
        val layoutParams = sheet.layoutParams
        layoutParams.height = height
        sheet.layoutParams = layoutParams
        BottomSheetBehavior.from(sheet).apply {
            skipCollapsed = true
            peekHeight = height
            // Forces the expanded state after the height is applied.
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun sheetDraggable(): Boolean = false

    override fun sheetDimAmount(): Float = 0.5f

    /**
     * Computed once and cached. Example: heightPixels 2000 gives 1640.
     */
    private fun getSheetHeight(): Int {
        if (sheetHeight > 0) return sheetHeight
        sheetHeight = (resources.displayMetrics.heightPixels * 0.82f).toInt()
        return sheetHeight
    }

    fun updateDoneButton() {
        // Example: 3 selected enables the button with the count in its text; 0 disables it and
        // shows the hint text.
        val count = selectedIds.size
        binding.btnDone.isEnabled = count > 0
        binding.btnDone.text = if (count > 0) getString(R.string.mention_send_entry, count) else getString(R.string.mention_send_hint)
    }

    fun refreshList(resetScroll: Boolean) {
        // The query is trimmed, so "  ab " matches names containing "ab", ignoring case.
        val query = searchQuery.trim().toString()
        val filtered = if (query.isEmpty()) {
            members
        } else {
            members.filter { it.name.contains(query, ignoreCase = true) }
        }
        val items = ArrayList<ChatMentionTarget>(filtered.size + 8)
        // The everyone row appears only with no query, when allowed, and in single mode.
        if (query.isEmpty() && allowMentionEveryone && !isMultiSelectMode) {
            items.add(ChatMentionEveryone.INSTANCE)
        }
        // Headers are built only when not searching; search results are a flat list.
        if (query.isEmpty()) {
            // Members arrive ordered by letter; a header starts each new letter group.
            var currentLetter: String? = null
            for (member in filtered) {
                if (member.letter != currentLetter) {
                    currentLetter = member.letter
                    items.add(ChatMentionSection(currentLetter))
                }
                // Example: letters A, A, B give Section A, member, member, Section B, member, each
                // member marked if its id is in selectedIds.
                items.add(ChatMentionMember(member.id, member.name, member.avatar, member.letter, selectedIds.contains(member.id)))
            }
        } else {
            for (member in filtered) {
                items.add(ChatMentionMember(member.id, member.name, member.avatar, member.letter, selectedIds.contains(member.id)))
            }
        }
        // The empty state shows only for a search with no match; an empty member list without a
        // query shows an empty list.
        val showEmpty = query.isNotEmpty() && filtered.isEmpty()
        binding.llEmpty.visibility = if (showEmpty) View.VISIBLE else View.GONE
        binding.rvMembers.visibility = if (!showEmpty) View.VISIBLE else View.GONE
        if (query.isEmpty()) {
            // Blank letters are left out of the side bar but still get header rows above.
            val letters = filtered.asSequence()
                .map { it.letter }
                .filter { it.isNotBlank() }
                .sorted()
                .distinct()
                .toList()
            hasLetterIndex = letters.isNotEmpty()
            if (!hasLetterIndex) {
                binding.sideBar.visibility = View.GONE
            } else {
                binding.sideBar.setLetters(letters.toTypedArray())
            }
        }
        // Diffs when the scroll should be kept and the adapter already holds rows; otherwise it
        // replaces the data fully.
        if (!resetScroll && adapter.data.isNotEmpty()) {
            adapter.setDiffNewData(items.toMutableList())
            refreshSelectedChips()
            return
        }
        adapter.setNewData(items)
        refreshSelectedChips()
    }

    private fun refreshSelectedChips() {
        val chips = binding.llSelectedChips
        // Chips are rebuilt from scratch on every call.
        chips.removeAllViews()
        if (isMultiSelectMode && selectedIds.isNotEmpty()) {
            // Drops the focus if that id has since been deselected.
            if (focusedUid != null && focusedUid !in selectedIds) {
                focusedUid = null
            }
            binding.hsvSelectedChips.visibility = View.VISIBLE
            binding.ivSearchIcon.visibility = View.GONE
            updateSelectedChipsWidth()
            val inflater = LayoutInflater.from(requireContext())
            val membersById = members.associateBy { it.id }
            val focused = focusedUid
            for (id in selectedIds) {
                // Ids with no row in members get no chip.
                val member = membersById[id] ?: continue
                val chip = inflater.inflate(R.layout.item_mention_selected_chip, chips, false) as ImageView
                if (member.avatar.isBlank()) {
                    chip.setImageResource(R.drawable.ic_avatar_placeholder)
                } else {
                    // The placeholder is shown while the avatar loads and also on failure.
                    ImageLoader.loadImage(
                        requireContext(),
                        member.avatar,
                        chip,
                        R.drawable.ic_avatar_placeholder,
                        R.drawable.ic_avatar_placeholder,
                        32,
                    )
                }
                // The focused chip is drawn at half alpha, marking it for removal.
                chip.alpha = if (id == focused) 0.5f else 1.0f
                // Like the delete key, the first tap focuses a chip and a second tap removes it.
                chip.setOnClickListener {
                    if (focusedUid == id) {
                        selectedIds.remove(id)
                        refreshList(resetScroll = false)
                        updateNow()
                    } else {
                        focusedUid = id
                        refreshSelectedChips()
                    }
                }
                chips.addView(chip)
            }
            // Measures again after layout, once the new chips exist.
            binding.hsvSelectedChips.post { updateSelectedChipsWidth() }
            return
        }
        binding.hsvSelectedChips.visibility = View.GONE
        binding.ivSearchIcon.visibility = if (searchQuery.trim().isEmpty()) View.VISIBLE else View.GONE
        // Outside multi-select mode, or with no selection, no chip can hold focus.
        focusedUid = null
    }

    fun updateNow() {
        val hasQuery = searchQuery.trim().isNotEmpty()
        binding.ivSearchClear.visibility = if (hasQuery) View.VISIBLE else View.GONE
        // Overrides the icon visibility set by refreshSelectedChips, which is one reason this must
        // run after refreshList.
        binding.ivSearchIcon.visibility = if (!hasQuery && selectedIds.isEmpty()) View.VISIBLE else View.GONE
        binding.llSearchResultHeader.visibility =
            if (hasQuery && binding.llEmpty.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        // The side bar shows only without a query or an empty state and when letters exist.
        binding.sideBar.visibility =
            if (!hasQuery && binding.llEmpty.visibility != View.VISIBLE && hasLetterIndex) View.VISIBLE else View.GONE
        if (isMultiSelectMode) {
            binding.tvMultiAction.visibility = View.GONE
            binding.btnDone.visibility = View.VISIBLE
            updateDoneButton()
            // tvCancel text changes only while a query is present; otherwise it keeps its current
            // text.
            if (hasQuery) binding.tvCancel.text = getString(R.string.done)
        } else {
            binding.btnDone.visibility = View.GONE
            // The multi-select entry is hidden while searching.
            binding.tvMultiAction.visibility = if (hasQuery) View.GONE else View.VISIBLE
            binding.tvMultiAction.text = getString(R.string.mention_multi_select)
            if (hasQuery) binding.tvCancel.text = getString(R.string.mention_multi_select)
        }
    }

    companion object {
        const val initialState = 0
        private const val EXTRA_CAN_MENTION_EVERYONE = "canMentionEveryone"
    }
}
