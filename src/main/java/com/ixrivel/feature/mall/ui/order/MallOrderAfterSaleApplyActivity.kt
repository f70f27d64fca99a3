/*
 * Shows an after-sale application form for one order item, filled first from route extras and then
 * from the view model's form state. initView builds the parts that never change: product preview,
 * evidence grid, description counter and button listeners. initData asks the view model to load
 * the form, and initObserver rebinds the screen on each formState emission while the activity is
 * at least STARTED. Type and reason rows are rebuilt only when their option lists change, using
 * the cached lists, while selection marks, amounts and counters refresh on every emission. User
 * actions go to the view model, and the screen redraws from the next state.
 */
package com.ixrivel.feature.mall.ui.order

import app.constants.MallActionClickListener
import app.mall.order.ApplyActivityClickListener
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.formatOrderAmountYuan
import com.ixrivel.feature.mall.model.AfterSaleReasonOption
import com.ixrivel.feature.mall.model.AfterSaleTypeOption
import com.ixrivel.feature.mall.model.MallOrderAfterSaleApplyViewModel
import com.ixrivel.feature.mall.model.MallOrderAfterSaleUiState
import app.binding2.AvatarItemBinding as HillItemAfterSaleTypeBinding
import app.binding2.IconItemBinding as HillItemChoiceRowBinding
import feed.discover.spirit.GridItemDecoration
import app.constants.EvidenceAdapter as EvidenceImageAdapter
import kotlinx.coroutines.launch
import app.mall.order.AfterSaleAmountDialog
import app.mall.order.HiltMallOrderAfterSaleApplyActivity
import app.mall.order.OrderAfterSaleApplyInflater
import media.ImageLoader
import app.location2.MediaPicker as ImagePicker
import kotlin.math.roundToInt
import app.mall.order.EventsObserver

/**
 * Each extra is optional, so a missing key keeps the field default; for example, productQty stays
 * 1 and all amounts stay 0.0.
 */
@Route(path = "/mall/order/after_sale_apply")
class MallOrderAfterSaleApplyActivity : HiltMallOrderAfterSaleApplyActivity() {
    @JvmField
    @Autowired(name = "order_no", required = false)
    var orderNo: String = ""

    @JvmField
    @Autowired(name = "order_item_no", required = false)
    var orderItemNo: String = ""

    @JvmField
    @Autowired(name = "product_name", required = false)
    var productName: String = ""

    @JvmField
    @Autowired(name = "product_image_url", required = false)
    var productImageUrl: String = ""

    @JvmField
    @Autowired(name = "product_spec", required = false)
    var productSpec: String = ""

    /**
     * Used only for the price line in the product preview, not for refund math here.
     */
    @JvmField
    @Autowired(name = "product_unit_price", required = false)
    var productUnitPrice: Double = 0.0

    /**
     * Displayed through coerceAtLeast(1), so 0 or a negative value shows as 1.
     */
    @JvmField
    @Autowired(name = "product_qty", required = false)
    var productQty: Int = 1

    @JvmField
    @Autowired(name = "product_tag_orange", required = false)
    var productTagOrange: String = ""

    @JvmField
    @Autowired(name = "product_tag_green", required = false)
    var productTagGreen: String = ""

    /**
     * Passed to loadForm as fallbackMaxRefundAmount; the view model decides when it applies.
     */
    @JvmField
    @Autowired(name = "max_refund_amount", required = false)
    var maxRefundAmount: Double = 0.0

    /**
     * Forwarded to loadForm; the amount tip reads freight from state, not from this field.
     */
    @JvmField
    @Autowired(name = "freight_amount", required = false)
    var freightAmount: Double = 0.0

    @JvmField
    @Autowired(name = "order_status", required = false)
    var orderStatus: Int = 0

    /**
     * Owns the form state; the dialog and image picker read formState.value directly as a
     * snapshot.
     */
    val viewModel by viewModels<MallOrderAfterSaleApplyViewModel>()

    /**
     * Assigned in setupEvidence from initView; bindFormState uses it, so it must be set before the
     * first state is bound.
     */
    private lateinit var evidenceAdapter: EvidenceImageAdapter
    /**
     * Kept in the same order as lastAvailableTypes, because bindTypeSelection pairs each row with
     * an option by index.
     */
    private val typeBindings = mutableListOf<HillItemAfterSaleTypeBinding>()
    /**
     * Kept in the same order as lastReasonOptions, so the reason marks in bindFormState line up by
     * index.
     */
    private val reasonBindings = mutableListOf<HillItemChoiceRowBinding>()
    /**
     * These caches are compared with equals against each new state; equal lists skip rebuilding
     * rows or resetting the adapter. An empty first state builds nothing.
     */
    private var lastEvidenceUris: List<Uri> = emptyList()
    private var lastAvailableTypes: List<AfterSaleTypeOption> = emptyList()
    private var lastReasonOptions: List<AfterSaleReasonOption> = emptyList()

    override fun initView() {
        setTitleText(R.string.mall_order_after_sale_apply_title)
        setBackVisible(true)

        bindProductPreview()
        setupEvidence()
        setupDesc()

        binding.btnEditAmount.setOnClickListener { showEditAmountDialog() }
        binding.btnSubmit.setOnClickListener(ApplyActivityClickListener(this, 1))

        applyNavigationBarInset()
    }

    /**
     * Route fields go through unchanged; an empty orderNo is passed as is.
     */
    override fun initData() {
        viewModel.loadForm(
            orderNo = orderNo,
            orderItemNo = orderItemNo,
            orderStatus = orderStatus,
            fallbackMaxRefundAmount = maxRefundAmount,
            freightAmount = freightAmount,
        )
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // Collection stops when the activity drops below STARTED and restarts on the next start.
        // Repeated binds of the same state are cheap because of the cached lists.
        lifecycleScope.launch {
            viewModel.formState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { state -> bindFormState(state) }
        }
        lifecycleScope.launch { EventsObserver(this@MallOrderAfterSaleApplyActivity).observe() }
    }

    /**
     * Uses only route extras, so it runs once from initView and never reacts to state.
     */
    private fun bindProductPreview() {
        val url = productImageUrl.trim()
        if (url.isNotEmpty()) {
            // The corner radius is 8dp converted to pixels; at density 2.75 that is 22px.
            val radiusPx = (8f * resources.displayMetrics.density).roundToInt()
            ImageLoader.loadRounded(
                activity = this,
                url = url,
                imageView = binding.ivProduct,
                radiusPx = radiusPx,
                placeholderRes = R.drawable.ic_product_placeholder,
            )
        } else {
            // A blank URL skips the loader and shows the placeholder directly.
            binding.ivProduct.setImageResource(R.drawable.ic_product_placeholder)
        }
        binding.tvProductName.text = productName
        binding.tvSpec.text = productSpec
        binding.tvSpec.visibility = if (productSpec.isNullOrBlank()) View.GONE else View.VISIBLE

        // Tags are trimmed, and blank counts as absent. With orange "  " and green "", both are
        // null and the whole tag row is hidden.
        val orange = productTagOrange.trim().takeIf { it.isNotEmpty() }
        val green = productTagGreen.trim().takeIf { it.isNotEmpty() }
        binding.layoutTags.visibility = if (orange == null && green == null) View.GONE else View.VISIBLE
        binding.tvTagOrange.visibility = if (orange != null) View.VISIBLE else View.GONE
        binding.tvTagOrange.text = orange.orEmpty()
        binding.tvTagGreen.visibility = if (green != null) View.VISIBLE else View.GONE
        binding.tvTagGreen.text = green.orEmpty()

        binding.tvPrice.text = getString(R.string.mall_order_after_sale_apply_price_format, formatOrderAmountYuan(productUnitPrice))
        binding.tvQty.text = getString(
            R.string.mall_order_after_sale_apply_qty_format,
            productQty.coerceAtLeast(1),
        )
    }

    /**
     * Runs for every emission. Rows are rebuilt before their marks are applied, so new rows get
     * their selection in the same pass.
     */
    fun bindFormState(state: MallOrderAfterSaleUiState) {
        if (lastAvailableTypes != state.availableTypes) {
            lastAvailableTypes = state.availableTypes
            setupTypes(state.availableTypes)
        }
        bindTypeSelection(state)

        if (lastReasonOptions != state.reasonOptions) {
            lastReasonOptions = state.reasonOptions
            setupReasons(state.reasonOptions)
        }

        // Section visibility comes straight from state flags; hidden sections still get their text
        // updated below.
        binding.layoutAmountSection.visibility = if (state.showAmountSection) View.VISIBLE else View.GONE
        binding.layoutReturnMethodSection.visibility = if (state.showReturnMethodSection) View.VISIBLE else View.GONE

        binding.tvRefundAmount.text = getString(
            R.string.mall_order_after_sale_apply_price_format,
            formatOrderAmountYuan(state.refundAmount),
        )
        // A non-empty tip from state takes priority. Otherwise a local hint is built, and freight
        // above 0 picks the longer format, for example max 100 and freight 10 fill both amounts.
        binding.tvAmountTip.text = state.maxRefundAmountTip.ifEmpty {
            if (state.freightAmount > 0) {
                getString(
                    R.string.mall_order_after_sale_apply_max_amount_hint_with_freight_format,
                    formatOrderAmountYuan(state.maxRefundAmount),
                    formatOrderAmountYuan(state.freightAmount),
                )
            } else {
                getString(
                    R.string.mall_order_after_sale_apply_max_amount_hint_format,
                    formatOrderAmountYuan(state.maxRefundAmount),
                )
            }
        }

        // A row is marked when its option code equals state.reasonCode. Rows without a matching
        // option index are left untouched.
        reasonBindings.forEachIndexed { index, row ->
            val option = state.reasonOptions.getOrNull(index) ?: return@forEachIndexed
            val selected = option.code == state.reasonCode
            row.iconImage.setImageResource(
                if (selected) R.drawable.ic_after_sale_radio_on else R.drawable.ic_after_sale_radio_off,
            )
        }

        // 200 appears here only as the displayed limit, the same value setupDesc shows before any
        // state arrives.
        binding.tvDescCount.text = getString(
            R.string.mall_order_after_sale_apply_desc_count_format,
            state.applyDesc.length,
            200,
        )

        // The adapter gets the page size 6, the same cap pickEvidence enforces, and is reset only
        // when the URI list really changes.
        if (lastEvidenceUris != state.evidenceUris) {
            lastEvidenceUris = state.evidenceUris
            evidenceAdapter.setPage(
                6,
                state.evidenceUris,
            )
        }
    }

    /**
     * Clears the container and the binding list, then inflates one row per option in order. A
     * layout missing any required child ID throws NullPointerException with the resource name.
     */
    private fun setupTypes(options: List<AfterSaleTypeOption>) {
        val inflater = LayoutInflater.from(this)
        binding.layoutTypes.removeAllViews()
        typeBindings.clear()
        options.forEach { option ->
            val parent = binding.layoutTypes
            val view = inflater.inflate(R.layout.hill_item_after_sale_type, parent, false)
            parent.addView(view)
            val typeIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_type_icon)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_type_icon),
                )
            val typeMark = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_type_mark)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_type_mark),
                )
            val layout = view as LinearLayout
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_type_name)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_type_name),
                )
            val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_type_subtitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_type_subtitle),
                )
            val row = HillItemAfterSaleTypeBinding(layout, typeIcon, typeMark, titleText, subtitleText)
            typeIcon.setImageResource(iconForType(option.type))
            titleText.text = typeDisplayName(option)
            subtitleText.text = typeDisplaySubtitle(option)
            // Disabled options are dimmed but keep their click listener; bindTypeSelection never
            // marks them as selected.
            layout.alpha = if (option.enabled) 1f else 0.4f
            layout.setOnClickListener(MallActionClickListener(15, this, option))
            typeBindings.add(row)
        }
    }

    /**
     * Built like setupTypes, but the first row loses its top padding and the last row its bottom
     * padding. A single option loses both.
     */
    private fun setupReasons(options: List<AfterSaleReasonOption>) {
        val inflater = LayoutInflater.from(this)
        binding.layoutReasons.removeAllViews()
        reasonBindings.clear()
        options.forEachIndexed { index, option ->
            val parent = binding.layoutReasons
            val view = inflater.inflate(R.layout.hill_item_choice_row, parent, false)
            parent.addView(view)
            val checkImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_reason_check)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_reason_check),
                )
            val layout = view as LinearLayout
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_reason_text)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_reason_text),
                )
            val row = HillItemChoiceRowBinding(layout, checkImage, titleText)
            titleText.text = option.text
            layout.setOnClickListener(MallActionClickListener(16, this, option))
            if (index == 0) {
                layout.setPadding(layout.paddingLeft, 0, layout.paddingRight, layout.paddingBottom)
            }
            if (index == options.lastIndex) {
                layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, 0)
            }
            reasonBindings.add(row)
        }
    }

    /**
     * A row counts as selected only if its type matches and it is enabled; for example,
     * aftersaleType 2 with option 2 disabled leaves every mark off.
     */
    private fun bindTypeSelection(state: MallOrderAfterSaleUiState) {
        typeBindings.forEachIndexed { index, row ->
            val option = state.availableTypes.getOrNull(index) ?: return@forEachIndexed
            val selected = option.type == state.aftersaleType && option.enabled
            row.avatarImage.setImageResource(
                if (selected) R.drawable.ic_after_sale_radio_on else R.drawable.ic_after_sale_radio_off,
            )
        }
    }

    /**
     * Reads a snapshot of the state, passes the current amount and effectiveMaxFor() under
     * "current" and "max", and sends the confirmed amount to updateRefundAmount. No clamping
     * happens here.
     */
    private fun showEditAmountDialog() {
        val state = viewModel.formState.value
        val currentAmount = state.refundAmount
        val maxAmount = state.effectiveMaxFor()
        val dialog = AfterSaleAmountDialog()
        dialog.arguments = bundleOf("current" to currentAmount, "max" to maxAmount)
        dialog.onAmountConfirmed = { amount ->
            viewModel.updateRefundAmount(amount)
        }
        dialog.show(supportFragmentManager, AfterSaleAmountDialog::class.java.simpleName)
    }

    /**
     * The adapter's first callback opens the picker, and the second casts the item to Uri before
     * removing it. The grid has three columns, and animations are off so page resets redraw at
     * once.
     */
    private fun setupEvidence() {
        evidenceAdapter = EvidenceImageAdapter(
            { pickEvidence() },
            { viewModel.removeEvidence(it as Uri) },
        )
        binding.rvEvidence.layoutManager = GridLayoutManager(this, 3)
        binding.rvEvidence.adapter = evidenceAdapter
        binding.rvEvidence.itemAnimator = null
        binding.rvEvidence.addItemDecoration(
            GridItemDecoration(
                3,
                resources.getDimensionPixelSize(R.dimen.padding_item_image),
                4,
            ),
        )
    }

    /**
     * Allows only the slots still free: with 4 images attached the picker allows 2, and with 6 it
     * returns without opening.
     */
    fun pickEvidence() {
        // At most 6 evidence images can be attached.
        val maxCount = 6 -
            viewModel.formState.value.evidenceUris.size
        if (maxCount <= 0) return
        ImagePicker.pickImages(
            activity = this,
            maxCount = maxCount,
            onResultSelected = { uris -> viewModel.addEvidence(uris) },
        )
    }

    private fun setupDesc() {
        // Every edit pushes the full text; a null Editable becomes an empty string.
        binding.etDesc.doAfterTextChanged { viewModel.updateDesc(it?.toString().orEmpty()) }
        binding.tvDescCount.text = getString(
            R.string.mall_order_after_sale_apply_desc_count_format,
            0,
            200,
        )
    }

    /**
     * Uses the route's order numbers rather than anything held in state.
     */
    private fun submit() {
        viewModel.submit(orderNo, orderItemNo)
    }

    /**
     * Types 1 and 2 share the refund icon and type 4 uses the service icon; type 3 and unknown
     * types fall to the default.
     */
    private fun iconForType(type: Int): Int = when (type) {
        1, 2 -> R.drawable.ic_after_sale_type_refund
        4 -> R.drawable.ic_after_sale_type_service
        else -> R.drawable.ic_after_sale_type_default
    }

    /**
     * A non-empty server name wins; otherwise a built-in name is chosen by type, and an unknown
     * type gives an empty title.
     */
    private fun typeDisplayName(option: AfterSaleTypeOption): String {
        if (option.name.isNotEmpty()) return option.name
        return when (option.type) {
            1 -> getString(R.string.mall_order_after_sale_TYPE_REFUND)
            2 -> getString(R.string.mall_order_after_sale_TYPE_RETURN_REFUND)
            3 -> getString(R.string.mall_order_after_sale_TYPE_EXCHANGE)
            4 -> getString(R.string.mall_order_after_sale_TYPE_CLAIM)
            else -> ""
        }
    }

    /**
     * Follows the same rule as typeDisplayName, but for the subtitle line.
     */
    private fun typeDisplaySubtitle(option: AfterSaleTypeOption): String {
        if (option.subtitle.isNotEmpty()) return option.subtitle
        return when (option.type) {
            1 -> getString(R.string.mall_order_after_sale_TYPE_REFUND_SUBTITLE)
            2 -> getString(R.string.mall_order_after_sale_TYPE_RETURN_REFUND_SUBTITLE)
            3 -> getString(R.string.mall_order_after_sale_TYPE_EXCHANGE_SUBTITLE)
            4 -> getString(R.string.mall_order_after_sale_TYPE_CLAIM_SUBTITLE)
            else -> ""
        }
    }

    /**
     * Sizes viewNavBar to the bottom navigation-bar inset and returns the insets unchanged so
     * other views still receive them. requestApplyInsets triggers the first pass.
     */
    private fun applyNavigationBarInset() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val navHeight = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.viewNavBar.layoutParams = binding.viewNavBar.layoutParams.apply { height = navHeight }
            windowInsets
        }
        ViewCompat.requestApplyInsets(binding.root)
    }

    /**
     * Static handlers take the activity explicitly. Type clicks forward option.type and reason
     * clicks forward option.code to the view model.
     */
    companion object {
        @JvmStatic fun onBackClick(a: MallOrderAfterSaleApplyActivity, v: View) = a.onBackPressedDispatcher.onBackPressed()
        /**
         * Gives code outside the class a way to reach the private submit.
         */
        @JvmStatic fun onSubmitClick(a: MallOrderAfterSaleApplyActivity, v: View) = a.submit()
        @JvmStatic
        fun onTypeOptionClick(activity: MallOrderAfterSaleApplyActivity, option: AfterSaleTypeOption, view: View) {
            activity.viewModel.selectType(option.type)
        }

        @JvmStatic
        fun onReasonOptionClick(activity: MallOrderAfterSaleApplyActivity, option: AfterSaleReasonOption, view: View) {
            activity.viewModel.selectReason(option.code)
        }
    }
}
