/*
 * Shows an editing screen for a user's profile tags and redraws it from the view model's tag
 * state. initData picks the starting category from the intent, initView wires clicks and window
 * insets, and initObserver starts collecting state into render. render compares each state against
 * fields cached from the previous pass and rebuilds only the parts that differ: the selected-tag
 * summary, the fold state, the tabs, the active category's catalog, the drinking-capacity options
 * and the save button. The companion functions turn clicks into view model calls or back
 * navigation.
 */
package com.ixrivel.feature.user.ui.editprofile

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.user.editprofile.EditProfileTagsBaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.model.UserTag
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.model.UserEditTagsUiState
import com.ixrivel.feature.user.model.UserEditTagsViewModel
import com.ixrivel.feature_user.databinding.ActivityUserEditProfileTagsBinding
import flowlayout.applySelectionToChips
import flowlayout.configureFoldableFlowLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.user.tags.TagCategory
import app.util3.InterestTagBinder
import app.user.editprofile.EditProfileActivityCallback
import app.user.editprofile.TagsClickListener
import app.user.editprofile.TagsEventsCollectionLauncher

@Route(path = "/user/edit_profile_tags")
class UserEditProfileTagsActivity :
    EditProfileTagsBaseActivity() {

    /**
     * Scoped to this activity by viewModels(), so the companion functions and render's callbacks
     * all act on the same instance.
     */
    internal val viewModel: UserEditTagsViewModel by viewModels()

    /**
     * The last* fields hold what the previous render drew and are only written by render. The
     * nullable ones start as null, so the first render never matches them and always draws their
     * sections.
     */
    private var lastDisplayedIds: List<Long> = emptyList()
    private var lastDisplayedCollapsed: Boolean? = null
    private var lastCatalogIds: List<Long> = emptyList()
    private var lastActiveCategory: TagCategory? = null
    private var lastSelectedInCategory: Set<Long> = emptySet()
    private var lastDrinkingCapacityOptionIds: List<Long> = emptyList()
    private var lastSelectedDrinkingCapacity: String? = null

    override fun initData() {
        // Matches the extra against enum names ignoring case, so "tea" selects TEA. A missing
        // extra or one naming no category falls back to WINE.
        val category = intent.getStringExtra("edit_tag_category")
            ?.let { value -> TagCategory.entries.firstOrNull { it.name.equals(value, ignoreCase = true) } }
            ?: TagCategory.WINE
        viewModel.initialize(category)
    }

    override fun initView() {
        binding.ivBack.setOnClickListener(TagsClickListener(this, 0))
        binding.tvSave.setOnClickListener(TagsClickListener(this, 1))
        binding.tabWine.setOnClickListener(TagsClickListener(this, 2))
        binding.tabTea.setOnClickListener(TagsClickListener(this, 3))
        binding.tabInterest.setOnClickListener(TagsClickListener(this, 4))
        binding.llDisplayedToggle.setOnClickListener(TagsClickListener(this, 5))

        // 把系统栏高度加到滚动区域原有的底部内边距上
        val root = binding.root
        val scrollTags = binding.scrollTags
        // Read once, before any insets arrive, so each dispatch adds the bar height to the
        // layout's own padding and not to the previous sum. With 16px base and a 48px bar the
        // result stays 64px however many times insets are applied.
        val basePaddingBottom = scrollTags.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            scrollTags.setPadding(
                scrollTags.paddingLeft,
                scrollTags.paddingTop,
                scrollTags.paddingRight,
                basePaddingBottom + bars.bottom,
            )
            // Returned unconsumed so the rest of the hierarchy still receives the insets.
            insets
        }
        // Asks for a dispatch now so the padding is set without waiting for the next inset change.
        ViewCompat.requestApplyInsets(root)
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // collectLatest drops an unfinished render when a newer state arrives.
        lifecycleScope.launch { viewModel.tagsState.collectLatest(::render) }
        lifecycleScope.launch { TagsEventsCollectionLauncher(this@UserEditProfileTagsActivity) }
    }

    private fun applyTabStyle(label: TextView, indicator: View, active: Boolean) {
        label.setTextColor(
            ContextCompat.getColor(
                this,
                when {
                    active -> R.color.common_white
                    else -> R.color.common_ffffff66
                },
            ),
        )
        label.typeface = if (active) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        // INVISIBLE keeps the indicator's space, so switching tabs does not shift the tab layout.
        indicator.visibility = if (active) View.VISIBLE else View.INVISIBLE
    }

    fun render(state: UserEditTagsUiState) {
        // ── Display summary (always runs) ──
        val displayedList = state.allSelectedOrdered()
        val currentDisplayedIds = displayedList.map { it.id }
        // The count is updated on every render, even when the chip list itself is left alone.
        binding.tvDisplayedCount.text = getString(R.string.user_edit_tags_selected_count_format, displayedList.size)

        // 只有 ID 列表确实变化时才重建，已有的 chip 按 ID 复用。
        val displayedIdsChanged = currentDisplayedIds != lastDisplayedIds
        if (displayedIdsChanged) {
            val flow = binding.flowDisplayedTags
            val onRemove: (UserTag) -> Unit = { viewModel.removeTag(it.id) }
            val gap = resources.getDimensionPixelSize(R.dimen.user_edit_tags_chip_gap)
            flow.horizontalGap = gap
            flow.verticalGap = gap

            // Maps each existing chip by the ID stored in its view tag. Entries left in the map
            // after the loop below belong to tags that are no longer selected.
            val reusable = LinkedHashMap<Long, View>()
            for (i in 0 until flow.childCount) {
                val child = flow.getChildAt(i)
                val id = child.tag as? Long
                if (id != null) {
                    reusable[id] = child
                }
            }

            val inflater = LayoutInflater.from(this)
            val ordered = ArrayList<View>(displayedList.size)
            for (tag in displayedList) {
                // Removing from the map claims a reused chip, so whatever stays in reusable is
                // stale. Only IDs with no existing chip cause an inflate.
                val chip = reusable.remove(tag.id)
                    ?: inflater.inflate(R.layout.item_user_edit_tag_displayed, flow, false).also {
                        it.tag = tag.id
                        it.findViewById<TextView>(R.id.tv_name)!!.text = tag.tagName
                    }
                chip.tag = tag.id
                // Reused chips get their name and remove listener set again, so the listener
                // captures the current UserTag.
                chip.findViewById<TextView>(R.id.tv_name)!!.text = tag.tagName
                chip.findViewById<ImageView>(R.id.iv_remove)!!.setOnClickListener { onRemove(tag) }
                ordered.add(chip)
            }

            // The parent check skips any stale chip that is no longer attached to this flow.
            for (stale in reusable.values) {
                if (stale.parent === flow) {
                    flow.removeView(stale)
                }
            }

            // 顺序已一致时不再移动子 View
            val sameCount = flow.childCount == ordered.size
            // Skips all moves when every child is already at its target index.
            val inPlace = sameCount && ordered.indices.all { flow.getChildAt(it) === ordered[it] }
            if (!inPlace) {
                // Moves one chip at a time into place. For children [A,C] and target [C,A], C is
                // taken from index 1 and added at 0, giving [C,A], and A is then already at index
                // 1. coerceAtMost prevents an add index past the current end.
                ordered.forEachIndexed { index, chip ->
                    val parent = chip.parent
                    if (parent === flow) {
                        val current = flow.indexOfChild(chip)
                        if (current != index) {
                            flow.removeViewAt(current)
                            flow.addView(chip, index.coerceAtMost(flow.childCount))
                        }
                    } else {
                        (parent as? ViewGroup)?.removeView(chip)
                        flow.addView(chip, index.coerceAtMost(flow.childCount))
                    }
                }
            }
            // Only recorded after the flow matches, so an unchanged list causes no view work on
            // the next render.
            lastDisplayedIds = currentDisplayedIds
        }

        // ── Expand/collapse ──
        val collapsedChanged = state.displayedCollapsed != lastDisplayedCollapsed
        if (displayedIdsChanged || collapsedChanged) {
            // When the layout invokes this callback, clearing lastDisplayedIds makes the next
            // render treat the list as changed and rerun the chip diff above, using the view
            // model's current state.
            binding.flowDisplayedTags.configureFoldableFlowLayout(state.displayedCollapsed) {
                lastDisplayedIds = emptyList()
                render(viewModel.tagsState.value)
            }
            binding.tvDisplayedToggle.setText(if (state.displayedCollapsed) R.string.user_edit_tags_expand else R.string.user_edit_tags_collapse)
            // 0 degrees when folded and 180 when expanded, so the arrow flips with the toggle
            // label.
            binding.ivDisplayedArrow.rotation = if (state.displayedCollapsed) 0f else 180f
            lastDisplayedCollapsed = state.displayedCollapsed
        }

        // ── Tab styles ──
        applyTabStyle(binding.tvTabWine, binding.indicatorWine, state.activeCategory == TagCategory.WINE)
        applyTabStyle(binding.tvTabTea, binding.indicatorTea, state.activeCategory == TagCategory.TEA)
        applyTabStyle(binding.tvTabInterest, binding.indicatorInterest, state.activeCategory == TagCategory.INTEREST)

        // ── Category catalogs ──
        val catalog = state.catalogs[state.activeCategory].orEmpty()
        val currentCatalogIds = catalog.map { it.id }
        val selectedInCategory = state.selectedIn(state.activeCategory)

        // The same category with an identical list of catalog IDs keeps the existing chips. Only
        // their selected look changes, and only when the selected set differs.
        if (state.activeCategory == lastActiveCategory && currentCatalogIds == lastCatalogIds) {
            // Category hasn't changed — skip rebuild, just update selection state.
            if (selectedInCategory != lastSelectedInCategory) {
                binding.flowSelectionTags.applySelectionToChips(selectedInCategory)
                lastSelectedInCategory = selectedInCategory
            }
        } else {
            // Category or catalog changed — rebuild chips, or rebind them when the IDs still line up
            val flow = binding.flowSelectionTags
            // Looks the ID up in the catalog captured with this state and calls toggleTag only
            // when it is present.
            val onToggle: (Long) -> Unit = { id ->
                state.catalogs[state.activeCategory]?.firstOrNull { it.id == id }?.let { viewModel.toggleTag(state.activeCategory, it.id) }
            }
            val gap = resources.getDimensionPixelSize(R.dimen.user_edit_tags_chip_gap)
            flow.horizontalGap = gap
            flow.verticalGap = gap

            val chipIds = catalog.map { it.id }
            // The existing children can be reused only when their count and their tag IDs match
            // the catalog in order, for example when switching back to a category whose chips are
            // still in the flow.
            val reusable = flow.childCount == catalog.size &&
                (0 until flow.childCount).all { index ->
                    (flow.getChildAt(index).tag as? Long) == chipIds.getOrNull(index)
                }
            if (reusable) {
                flow.applySelectionToChips(selectedInCategory)
                for (i in 0 until flow.childCount) {
                    val chip = flow.getChildAt(i) as TextView
                    val id = chip.tag as Long
                    // Listeners are rebound so they use the onToggle built for this state.
                    chip.setOnClickListener { onToggle(id) }
                }
            } else {
                flow.removeAllViews()
                val inflater = LayoutInflater.from(this)
                for (tag in catalog) {
                    val chip = inflater.inflate(R.layout.item_user_edit_tag_option, flow, false) as TextView
                    chip.text = tag.tagName
                    chip.tag = tag.id
                    val selected = selectedInCategory.contains(tag.id)
                    // Selected chips get the tab background and the primary text color. The others
                    // use the chip background with white text.
                    chip.setBackgroundResource(
                        if (selected) R.drawable.user_edit_tags_tab_bg else R.drawable.user_edit_tags_chip_bg,
                    )
                    chip.setTextColor(
                        ContextCompat.getColor(
                            chip.context,
                            if (selected) R.color.common_primary else R.color.common_white,
                        ),
                    )
                    chip.setOnClickListener { onToggle(tag.id) }
                    flow.addView(chip)
                }
            }
            // Category, IDs and selection are all cached together, so the fast path above compares
            // against the same build.
            lastActiveCategory = state.activeCategory
            lastCatalogIds = currentCatalogIds
            lastSelectedInCategory = selectedInCategory
        }

        // ── Drinking capacity ──
        val dcOptionIds = state.drinkingCapacityOptions.map { it.id }
        // Rebinds when either the option IDs or the selected value changes. The binder receives
        // only the option names and the selected string.
        if (dcOptionIds != lastDrinkingCapacityOptionIds ||
            state.selectedDrinkingCapacity != lastSelectedDrinkingCapacity
        ) {
            InterestTagBinder.bindTags(
                context = this,
                flow = binding.flowDrinkingCapacityTags,
                options = state.drinkingCapacityOptions.map { it.tagName },
                selected = state.selectedDrinkingCapacity,
                editCallback = EditProfileActivityCallback(5, viewModel),
                isMy = true,
            )
            lastDrinkingCapacityOptionIds = dcOptionIds
            lastSelectedDrinkingCapacity = state.selectedDrinkingCapacity
        }

        // ── Save button ──
        val hasChanges = state.hasChanges()
        binding.tvSave.isEnabled = hasChanges
        // When nothing has changed, the save button is disabled and dimmed to 45% opacity.
        binding.tvSave.alpha = if (hasChanges) 1f else 0.45f
    }

    companion object {
        /**
         * Static entry points taking the activity and the clicked view. Back goes through the
         * back-press dispatcher, and every other function forwards to a single view model call.
         */
        @JvmStatic fun onBackClick(a: UserEditProfileTagsActivity, v: View) = a.onBackPressedDispatcher.onBackPressed()
        @JvmStatic fun onSaveClick(a: UserEditProfileTagsActivity, v: View) = a.viewModel.save()
        @JvmStatic fun onWineTabClick(a: UserEditProfileTagsActivity, v: View) = a.viewModel.selectCategory(TagCategory.WINE)
        @JvmStatic fun onTeaTabClick(a: UserEditProfileTagsActivity, v: View) = a.viewModel.selectCategory(TagCategory.TEA)
        @JvmStatic fun onInterestTabClick(a: UserEditProfileTagsActivity, v: View) = a.viewModel.selectCategory(TagCategory.INTEREST)
        @JvmStatic fun onToggleExpandClick(a: UserEditProfileTagsActivity, v: View) = a.viewModel.toggleDisplayedExpanded()
    }
}
