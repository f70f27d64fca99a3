/*
 * Shows a bottom sheet for picking business categories, reading the full list and the preselected
 * ids from fragment arguments. initView fills BizCategoryAdapter's items and selectedIds directly,
 * and the adapter then holds the selection until Confirm. Confirm maps the selected ids back to
 * categories, passes them to onSelected and dismisses. If no callback is set, Confirm only closes
 * the sheet.
 */
package app.mall.merchant

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBottomSheetFragment
import app.location2.JsonHelper
import androidx.core.view.WindowInsetsCompat
import app.ui.EdgeToEdgeHelper
import com.google.gson.reflect.TypeToken
import com.ixrivel.feature.mall.data.BizCategory
import com.ixrivel.feature.mall.data.parseBizCategoryIds
import com.ixrivel.feature.mall.data.resolvedBizCategoryId
import com.ixrivel.feature_mall.databinding.DialogMallMerchantSoleBizCategoryPickerBinding
import app.location2.ToastHelper
import com.ixrivel.feature.mall.R
import ui.animation.BizCategoryAdapter

class BizCategoryPickerDialog : BaseBottomSheetFragment<DialogMallMerchantSoleBizCategoryPickerBinding>(BizCategoryPickerBindingInflater) {

    @JvmField var onSelected: ((List<BizCategory>) -> Unit)? = null
    lateinit var adapter: BizCategoryAdapter

    override fun initView() {
        val argJson = arguments?.getString("categories_json").orEmpty()
        val categories: List<BizCategory> = if (argJson.isBlank()) {
            emptyList()
        } else {
            // Malformed JSON yields an empty list, as does a blank or absent argument, and both
            // lead to the empty-state view.
            runCatching {
                JsonHelper.fromJsonType(argJson, object : TypeToken<List<BizCategory>>() {}) as List<BizCategory>
            }.getOrElse { emptyList() }
        }
        val preselectedIds = parseBizCategoryIds(arguments?.getString("selected_ids"))
        // The adapter is given a lambda that shows a toast formatted with 5, the same cap applied
        // to preselected ids below.
        adapter = BizCategoryAdapter { ToastHelper.showMessage(requireContext(), getString(R.string.biz_cat_limit, 5)) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null

        if (categories.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyText.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyText.visibility = View.GONE
            val items = adapter.items
            items.clear()
            items.addAll(categories)
            val selectedIds = adapter.selectedIds
            selectedIds.clear()
            // Categories whose resolved id is empty are left out of validIds, so an empty
            // preselected id is never selected. For example, preselected [a, x, b] with valid {a,
            // b} selects a then b.
            val validIds = categories.map { it.resolvedBizCategoryId() }.filter { it.isNotEmpty() }.toSet()
            // At most five preselected ids, and only those present among the categories
            for (id in preselectedIds.filter { it in validIds }.take(5)) {
                selectedIds.add(id)
            }
            adapter.notifyDataSetChanged()
        }

        binding.clearButton.setOnClickListener {
            adapter.clearSelection()
        }
        binding.confirmButton.setOnClickListener {
            val selectedIds = adapter.selectedIds
            // The result follows the adapter's item order, not the order in which ids were
            // selected.
            val selectedBizCategories = adapter.items.filter { it.resolvedBizCategoryId() in selectedIds }
            onSelected?.invoke(selectedBizCategories)
            dismiss()
        }
        // Replaces the bottom bar's bottom padding with the navigation-bar inset so the buttons
        // sit above the system bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomBar) { v, insets ->
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }
        EdgeToEdgeHelper.applyEdgeToEdge(binding.bottomBar)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
