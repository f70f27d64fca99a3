/*
 * Shows a bottom sheet where the user picks a product's spec values, a SKU row and a quantity,
 * then reports the choice through callbacks. The caller sets product, skuId, buyNowMode or action,
 * initialQuantity and the callbacks before initView runs. initView seeds selectedSpecValues from a
 * default SKU and calls refreshSpecViews, which repairs unavailable picks, rebuilds the chips and
 * SKU rows, resolves selectedIndex and updates prices, quantity and the confirm button. Quantity
 * input from the field, the minus and plus buttons and the IME goes through applyQuantity and
 * resolveQuantity, which clamp it against the SKU that currentSku returns. confirmAction validates
 * the picks, invokes onConfirmCallback and dismisses the sheet.
 */
package app.mall.productui

import app.location2.ToastHelper
import app.util3.CloseableUtils
import app.util3.DimenUtils
import app.util3.ProductSkuUtil
import app.binding2.ScrollBinding
import app.format2.NumberFormatter
import app.location2.MediaPermissionHelper
import app.base.BaseBottomSheetFragment
import com.google.android.material.chip.ChipGroup as SpecChipGroup
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrivel.feature.mall.data.ProductData
import com.ixrivel.feature.mall.data.ProductSku
import com.ixrivel.feature.mall.data.ProductSpec
import com.ixrivel.feature.mall.data.SkuSpecVal

class SpecSelectSheet : BaseBottomSheetFragment<ScrollBinding>(MallProductSpecBindingInflater) {

    /**
     * When null, initView and refreshSpecViews return early and currentSku yields nothing;
     * onDestroy clears it.
     */
    var product: ProductData? = null
    var buyNowMode: Boolean = false
    /**
     * Passed to ProductSkuUtil.findDefaultSku in initView to seed the first spec values; it is not
     * read after that.
     */
    var skuId: Long = 0L
    var onConfirmCallback: ((MallSpecConfirmPayload) -> Unit)? = null
    /**
     * Receives the current SKU and quantity when the quantity changes, after each refreshSpecViews
     * and in onDestroyView; it is skipped whenever currentSku returns null.
     */
    var onSelectionCallback: ((ProductSku, Int) -> Unit)? = null
    /**
     * Read only when buyNowMode is false, where it sets both the single button's label and the
     * action sent on confirm.
     */
    var action: CartAction = CartAction.ADD_CART
    /**
     * Used only when a default SKU is found, and values below 1 become 1; otherwise the sheet
     * starts at 1.
     */
    var initialQuantity: Int = 1
    /**
     * Index into skus, or -1 for none; a valid index can still be rejected by currentSku.
     */
    @JvmField var selectedIndex: Int = -1
    @JvmField var quantity: Int = 1
    /**
     * Set from product.productSku inside refreshSpecViews, so it stays empty, and currentSku stays
     * null, until the first refresh.
     */
    private var skus: List<ProductSku> = emptyList()
    private var specs: List<ProductSpec> = emptyList()
    /**
     * Maps spec name to chosen value, with "" meaning not chosen; initView fills it in the sorted
     * spec order, so the linked map keeps that order.
     */
    @JvmField val selectedSpecValues = linkedMapOf<String, String>()

    /**
     * Returns null when there is no product, when selectedIndex is out of range (for example -1),
     * or when ProductSkuUtil.isSkuSelectable rejects the SKU; callers treat null as nothing to
     * report or confirm.
     */
    private fun currentSku(): ProductSku? {
        val spu = product ?: return null
        val candidate = skus.getOrNull(selectedIndex) ?: return null
        return if (ProductSkuUtil.isSkuSelectable(spu, candidate)) candidate else null
    }

    /**
     * Only the alpha changes and both buttons stay clickable, because resolveQuantity enforces the
     * limits. For example, stock 5 and quantity 5 dims plus. With no SKU, stock counts as 0 and
     * plus stays fully opaque.
     */
    private fun updateQuantityButtons(quantity: Int) {
        val stockQty = currentSku()?.stockQty ?: ZERO
        binding.btnSpecMinus.alpha = if (quantity <= 1) 0.4f else 1f
        binding.btnSpecPlus.alpha = if (stockQty > ZERO && quantity >= stockQty) 0.4f else 1f
    }

    override fun initView() {
        val spu = product ?: return
        binding.btnSpecClose.setOnClickListener { dismiss() }
        binding.etSpecQuantity.apply {
            // A watcher from an earlier initView call is kept in the view tag and removed here, so
            // repeated calls don't stack watchers.
            val pre = getTag(R.id.spec_qty_watcher) as? TextWatcher
            removeTextChangedListener(pre)
            val w = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                // Typed text is applied with commitEmpty false, so the field is not rewritten and
                // no toast appears. Empty or non-numeric text is ignored, which lets the user
                // clear the field while typing.
                override fun afterTextChanged(s: Editable?) {
                    val quantityValue = s?.toString().orEmpty().trim().toIntOrNull()
                    if (quantityValue != null) {
                        applyQuantity(quantityValue, commitEmpty = false)
                    }
                }
            }
            setTag(R.id.spec_qty_watcher, w)
            addTextChangedListener(w)
            // The Done key and losing focus both commit. Unparsable text falls back to the current
            // quantity, and the field is rewritten to the clamped value.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    applyInputQuantity(commitEmpty = true)
                    true
                } else {
                    false
                }
            }
            setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus && v is EditText) {
                    applyInputQuantity(commitEmpty = true)
                }
            }
        }
        binding.btnSpecMinus.setOnClickListener {
            applyQuantity(quantity - 1, commitEmpty = true)
        }
        binding.btnSpecPlus.setOnClickListener {
            applyQuantity(quantity + 1, commitEmpty = true)
        }
        // In buyNowMode, two buttons each confirm with a fixed action. Otherwise one button is
        // labelled from action and confirms with it.
        binding.layoutSpecDualActions.visibility = if (buyNowMode) View.VISIBLE else View.GONE
        binding.tvSpecConfirm.visibility = if (buyNowMode) View.GONE else View.VISIBLE
        if (buyNowMode) {
            binding.btnSpecAddCart.setOnClickListener { confirmAction(CartAction.ADD_CART) }
            binding.btnSpecBuyNow.setOnClickListener { confirmAction(CartAction.BUY_NOW) }
        } else {
            binding.tvSpecConfirm.text = getString(
                when (action) {
                    CartAction.ADD_CART -> R.string.mall_join_cart
                    CartAction.BUY_NOW -> R.string.mall_buy_now
                }
            )
            binding.tvSpecConfirm.setOnClickListener { confirmAction(action) }
        }

        // On the first call skus is still empty, so currentSku() is null and the image comes from
        // the product alone; refreshSpecViews replaces it once a SKU resolves.
        val initialImages = ProductSkuUtil.getSkuDisplayImage(spu, currentSku())
        updateThumbnail(initialImages)

        // Specs with a positive sortNo come first in ascending order, specs with zero or a
        // negative sortNo go last, and ties are ordered by name. For example, sortNo 2, 0 and 1
        // become 1, 2, 0.
        specs = spu.productSpec.orEmpty().sortedWith(
            compareBy<ProductSpec> { if (it.sortNo > 0) it.sortNo else Int.MAX_VALUE }
                .thenBy { it.specName }
        )

        // One entry is seeded per spec. With a default SKU, each entry takes that SKU's value for
        // the spec, or "" if it has none. Without one, every entry is "" and the quantity starts
        // at 1.
        selectedSpecValues.clear()
        val findDefaultSku = ProductSkuUtil.findDefaultSku(skuId, spu)
        var initialQty = 1
        if (findDefaultSku != null) {
            for (spec in specs) {
                selectedSpecValues[spec.specName] =
                    findDefaultSku.specVals.find { it.specName == spec.specName }?.specVal ?: ""
            }
            initialQty = if (initialQuantity < 1) 1 else initialQuantity
        } else {
            for (spec in specs) {
                selectedSpecValues[spec.specName] = ""
            }
        }
        // Set before the refresh. refreshSpecViews then calls refreshQuantityField, which clamps
        // it to the stock of the resolved SKU.
        quantity = initialQty

        refreshSpecViews()
        refreshQuantityField()
    }

    /**
     * Caps the sheet at 85% of the screen height; for example, 2000 px gives 1700.
     */
    override fun onConfigureBehavior(behavior: BottomSheetBehavior<*>) {
        behavior.maxHeight =
            (resources.displayMetrics.heightPixels * MAX_HEIGHT_RATIO).toInt()
    }

    /**
     * Dropping the callbacks and the product means nothing reaches the caller after destruction.
     */
    override fun onDestroy() {
        onConfirmCallback = null
        onSelectionCallback = null
        product = null
        super.onDestroy()
    }

    /**
     * Reports the final SKU and quantity once more before the view is torn down; nothing is sent
     * if currentSku is null.
     */
    override fun onDestroyView() {
        notifySelectionChanged()
        super.onDestroyView()
    }

    override fun onShowBottomSheet(sheetDialog: SheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        // bindingOrNull avoids touching a view that is already gone when the dialog shows.
        bindingOrNull?.scrollSpecContent?.let { scrollToBottom(it) }
    }

    override fun sheetDimAmount(): Float = 0.45f

    /**
     * Posting defers the scroll until after layout, so the child's bottom is measured. The isAdded
     * check skips it if the fragment has detached by then.
     */
    private fun scrollToBottom(scrollView: View) {
        scrollView.post {
            if (!isAdded) return@post
            val content = (scrollView as? ViewGroup)?.getChildAt(0) ?: return@post
            scrollView.scrollTo(0, content.bottom)
        }
    }

    /**
     * A blank or whitespace-only URL shows the placeholder. Otherwise the corner radius is 8 dp in
     * pixels, for example 24 at density 3.
     */
    private fun updateThumbnail(url: String) {
        val thumbUrl = url.trim()
        val context = binding.root.context
        if (thumbUrl.isNotEmpty()) {
            MediaPermissionHelper.loadImageWithTransformDefaults(
                requireContext(),
                thumbUrl,
                binding.ivSpecThumb,
                Math.round(8f * context.resources.displayMetrics.density),
                R.drawable.bg_placehoder_image_rounded_8,
                0
            )
        } else {
            binding.ivSpecThumb.setImageResource(R.drawable.bg_placehoder_image_rounded_8)
        }
    }

    /**
     * If the text does not parse, the current quantity is used, so a commit only re-syncs the
     * field text.
     */
    fun applyInputQuantity(commitEmpty: Boolean) {
        val raw = binding.etSpecQuantity.text?.toString().orEmpty()
        val v = raw.trim().toIntOrNull() ?: quantity
        applyQuantity(v, commitEmpty)
    }

    /**
     * Clamps the value, then notifies only if the quantity actually changed. When committing, the
     * field is rewritten to the clamped value, and a toast appears if the request went over stock.
     * For example, with stock 5, typing 9 sets quantity to 5 quietly and leaves "9" in the focused
     * field; pressing Done then writes "5" and shows the toast.
     */
    fun applyQuantity(value: Int, commitEmpty: Boolean) {
        val resolved = resolveQuantity(value)
        val hadOverflow = commitEmpty && resolved.clampedToMax && resolved.requested > resolved.value
        val before = quantity
        quantity = resolved.value
        if (quantity != before) {
            refreshQuantityField()
            notifySelectionChanged()
        }
        if (commitEmpty) {
            syncQuantityText()
        }
        if (hadOverflow) {
            ToastHelper.showMessage(requireContext(), getString(R.string.mall_quantity_exceed_stock))
        }
    }

    /**
     * Does nothing when no selectable SKU is resolved.
     */
    private fun notifySelectionChanged() {
        val sku = currentSku() ?: return
        onSelectionCallback?.invoke(sku, quantity)
    }

    /**
     * With no specs this returns true; otherwise every spec needs a non-empty value.
     */
    private fun allSpecsSelected(): Boolean {
        if (specs.isEmpty()) return true
        return specs.all { spec ->
            (selectedSpecValues[spec.specName] ?: "").isNotEmpty()
        }
    }

    /**
     * Typed text is committed first so the payload uses it. Missing spec names are joined with
     * "、", and unnamed specs use the default label. If all specs are picked but currentSku is
     * null, it returns without calling back or dismissing.
     */
    fun confirmAction(action: CartAction) {
        applyInputQuantity(commitEmpty = true)
        if (!allSpecsSelected()) {
            val missing = specs.mapNotNull { spec ->
                val label = spec.specName.ifEmpty { getString(R.string.mall_spec_default_label) }
                if ((selectedSpecValues[spec.specName] ?: "").isEmpty()) label else null
            }.joinToString("、")
            val msg = if (missing.isEmpty()) {
                getString(R.string.mall_select_spec_fallback)
            } else {
                getString(R.string.mall_select_spec, missing)
            }
            ToastHelper.showMessage(requireContext(), msg)
            return
        }
        val sku = currentSku() ?: return
        onConfirmCallback?.invoke(MallSpecConfirmPayload(sku, quantity, action))
        dismiss()
    }

    /**
     * A SKU is disabled when any non-empty combination has all of its pairs present in the SKU,
     * and a pair with an empty name never matches. For example, the combination {color: red, size:
     * L} disables a red/L SKU but not a red/M one.
     */
    private fun isDisabledCombination(sku: ProductSku): Boolean {
        val spu = product
        val combos = spu?.disabledSpecCombinations.orEmpty()
        if (combos.isEmpty()) return false
        val skuMap = sku.specVals.associate { it.specName to it.specVal }
        return combos.any { combo ->
            combo.specVals.isNotEmpty() && combo.specVals.all { v ->
                v.specName.isNotEmpty() && skuMap[v.specName] == v.specVal
            }
        }
    }

    /**
     * A value is unavailable if it is null, or if any combination lists it under this spec's name,
     * whatever the other picks are. Otherwise it is available only when some in-stock,
     * non-disabled SKU matches the current picks with this value swapped in. For example, with
     * size L picked, red needs an in-stock red/L SKU.
     */
    private fun isValueAvailable(spec: ProductSpec, v: SkuSpecVal?): Boolean {
        v ?: return false
        if (spec.specName.isNotEmpty() && v.specVal.isNotEmpty()) {
            val dims = product?.disabledSpecCombinations.orEmpty()
            for (combo in dims) {
                if (combo.specVals.isEmpty()) continue
                val matched = combo.specVals.any { comboVal ->
                    comboVal.specName == spec.specName && comboVal.specVal == v.specVal
                }
                if (matched) return false
            }
        }
        val spu = product ?: return false
        // A copy of the picks with this spec replaced, so the stored selection is not changed
        // while testing.
        val proposed = selectedSpecValues.toMutableMap().apply { this[spec.specName] = v.specVal }
        return spu.productSku.orEmpty().any { sku ->
            if (sku.stockQty <= 0 || isDisabledCombination(sku)) return@any false
            val selectedMap = proposed
                .filterValues { it.isNotEmpty() }
                .toMap()
            matchesSpecs(sku, selectedMap)
        }
    }

    fun refreshSpecViews() {
        val spu = product ?: return
        // Replace selections that are no longer available with the first available value.
        for (spec in specs) {
            val current = selectedSpecValues[spec.specName] ?: ""
            // An empty pick stays empty, so no value is chosen automatically for an unpicked spec.
            if (current.isEmpty()) continue
            val currentVal = spec.specVals.find { it.specVal == current }
            if (current.isNotEmpty() && isValueAvailable(spec, currentVal)) continue
            // Falls back to the first available value in sortNo order and then by value text, or
            // "" if none is available.
            val fallback = spec.specVals.sortedWith(
                compareBy<SkuSpecVal> {
                    if (it.sortNo > 0) it.sortNo else Int.MAX_VALUE
                }.thenBy { it.specVal }
            ).firstOrNull { isValueAvailable(spec, it) }
            selectedSpecValues[spec.specName] = fallback?.specVal ?: ""
        }
        val specLayout = binding.layoutSpecGroups
        // Everything is rebuilt on each call, and a chip or row click calls this method again.
        specLayout.removeAllViews()
        if (specs.isEmpty()) {
            specLayout.visibility = View.GONE
        } else {
            specLayout.visibility = View.VISIBLE
            specs.forEachIndexed { specIndex, spec ->
                val titleView = TextView(requireContext()).apply {
                    this.text = spec.specName.ifEmpty {
                        getString(R.string.mall_spec_default_label)
                    }
                    textSize = 14f
                    setTextColor(Color.parseColor("#333333"))
                    setTypeface(typeface, Typeface.BOLD)
                    // Only titles after the first get a top margin.
                    if (specIndex > 0) {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin = (14 * binding.root.resources.displayMetrics.density).toInt()
                        }
                    }
                }
                specLayout.addView(titleView)

                val chipsContainer = SpecChipGroup(requireContext()).apply {
                    isSingleLine = false
                    chipSpacingHorizontal = (binding.root.resources.displayMetrics.density * CHIP_SPACING_DP).toInt()
                    chipSpacingVertical = (CHIP_SPACING_DP * binding.root.resources.displayMetrics.density).toInt()
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = (10 * binding.root.resources.displayMetrics.density).toInt()
                    }
                }
                val selected = selectedSpecValues[spec.specName].orEmpty()
                val sortedSpecValues = spec.specVals.sortedWith(
                    compareBy<SkuSpecVal> {
                        if (it.sortNo > 0) it.sortNo else Int.MAX_VALUE
                    }.thenBy { it.specVal }
                )
                // An unavailable value is drawn as disabled even if it is the current pick.
                for (v in sortedSpecValues) {
                    val isAvailable: Boolean = this.isValueAvailable(spec, v)
                    val text = v.specVal
                    val isSelected = selected == v.specVal
                    val chip = TextView(requireContext()).apply {
                        this.text = text
                        textSize = 12f
                        gravity = Gravity.CENTER
                        minWidth = DimenUtils.dpToPx(CHIP_MIN_WIDTH_DP, this)
                        setPadding(
                            DimenUtils.dpToPx(CHIP_PADDING_H_DP, this),
                            DimenUtils.dpToPx(CHIP_PADDING_V_DP, this),
                            DimenUtils.dpToPx(CHIP_PADDING_H_DP, this),
                            DimenUtils.dpToPx(CHIP_PADDING_V_DP, this)
                        )
                        background = requireContext().getDrawable(
                            when {
                                !isAvailable -> R.drawable.bg_mall_sku_disabled
                                isSelected -> R.drawable.bg_mall_sku_selected
                                else -> R.drawable.bg_mall_sku_normal
                            }
                        )
                        setTextColor(
                            when {
                                !isAvailable -> Color.parseColor("#B3B3B3")
                                isSelected -> Color.parseColor("#FF7D00")
                                else -> Color.parseColor("#333333")
                            }
                        )
                        typeface = Typeface.DEFAULT
                        alpha = if (isAvailable) 1f else 0.7f
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // Unavailable chips ignore clicks. Clicking the selected chip sets the
                        // same value again, so a pick cannot be cleared this way.
                        setOnClickListener {
                            if (isAvailable) {
                                selectedSpecValues[spec.specName] = v.specVal
                                refreshSpecViews()
                            }
                        }
                    }
                    chipsContainer.addView(chip)
                }
                specLayout.addView(chipsContainer)
            }
        }
        skus = spu.productSku.orEmpty()
        val selectedSpecMap = selectedSpecValues
            .filterValues { it.isNotEmpty() }
            .toMap()
        // Indices of SKUs that contain every non-empty pick and are not disabled. With nothing
        // picked, every non-disabled SKU matches.
        val matched = skus.indices
            .filter { matchesSpecs(skus[it], selectedSpecMap) && !isDisabledCombination(skus[it]) }
        val matchedSelectable = matched
            .firstOrNull { index ->
                val candidate = skus.getOrNull(index)
                candidate != null && ProductSkuUtil.isSkuSelectable(spu, candidate)
            }
        // Prefers the first selectable matched SKU, then the first selectable SKU overall, which
        // may not match the picks, and -1 if there is none.
        val defaultIndex = if (matchedSelectable != null) {
            matchedSelectable
        } else {
            skus.indexOfFirst { ProductSkuUtil.isSkuSelectable(spu, it) }
        }
        // Keeps the existing index if it is still selectable and either matches the picks or
        // nothing matches at all. For example, a tapped row 3 that matches stays selected even
        // when the first match is row 1.
        val hasValidSelection = skus.isNotEmpty() &&
            selectedIndex in skus.indices &&
            ProductSkuUtil.isSkuSelectable(spu, skus[selectedIndex]) &&
            (matched.isEmpty() || selectedIndex in matched)
        selectedIndex = when {
            hasValidSelection -> selectedIndex
            defaultIndex >= 0 -> defaultIndex
            else -> -1
        }

        // The count is every SKU, including disabled and out-of-stock ones.
        binding.tvSpecSkuTitle.text = getString(R.string.mall_spec_default_label) + " (" + skus.size + ")"

        val specData = product

        if (specData != null) {
            val list = skus
            binding.layoutSpecSkuList.removeAllViews()
            val context = requireContext()
            val size = (SKU_IMAGE_SIZE_DP * binding.root.resources.displayMetrics.density).toInt()
            val imageRadius = Math.round(2f * context.resources.displayMetrics.density)
            for ((index, sku) in list.withIndex()) {
                // Row enablement is computed here from stock and disabled combinations,
                // independent of ProductSkuUtil.isSkuSelectable.
                val selectable = sku.stockQty > ZERO && !isDisabledCombination(sku)
                val selected = index == selectedIndex
                val optionLayout = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    isEnabled = selectable
                    background = context.getDrawable(
                        if (!selectable) {
                            R.drawable.bg_mall_sku_row_disabled
                        } else if (selected) {
                            R.drawable.bg_mall_sku_row_selected
                        } else {
                            R.drawable.bg_mall_sku_row_normal
                        }
                    )
                    val pad = DimenUtils.dpToPx(SKU_IMAGE_PADDING_DP, this)
                    setPadding(pad, pad, pad, pad)
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        if (index > 0) {
                            topMargin = DimenUtils.dpToPx(SKU_ITEM_TOP_MARGIN_DP, binding.root)
                        }
                    }
                }
                val imageView = ImageView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(size, size)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    contentDescription = null
                    alpha = if (selectable) 1f else 0.5f
                }
                val image = CloseableUtils.orEmpty(ProductSkuUtil.getSkuDisplayImage(specData, sku))
                MediaPermissionHelper.loadImageWithTransformDefaults(
                    context,
                    image.ifEmpty { R.drawable.bg_placehoder_image_rounded_8 },
                    imageView,
                    imageRadius,
                    R.drawable.bg_placehoder_image_rounded_8,
                    0
                )
                val textColor = when {
                    !selectable -> Color.parseColor("#B3B3B3")
                    selected -> Color.parseColor("#FF7D00")
                    else -> Color.parseColor("#333333")
                }
                val nameView = TextView(context).apply {
                    text = sku.skuName.ifEmpty { "-" }
                    textSize = 12f
                    setTextColor(textColor)
                    typeface = Typeface.DEFAULT
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    includeFontPadding = false
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f
                    ).apply {
                        marginStart = DimenUtils.dpToPx(NAME_MARGIN_H_DP, binding.root)
                        marginEnd = DimenUtils.dpToPx(NAME_MARGIN_H_DP, binding.root)
                    }
                }
                val priceView = TextView(context).apply {
                    text = NumberFormatter.formatPlain(sku.salePrice)
                    textSize = 14f
                    setTextColor(textColor)
                    typeface = Typeface.DEFAULT
                    includeFontPadding = false
                    maxLines = 1
                }
                optionLayout.addView(imageView)
                optionLayout.addView(nameView)
                optionLayout.addView(priceView)
                // A row tap sets the index and copies the row's spec values into the picks. In the
                // refresh, hasValidSelection then keeps this index when the SKU is selectable.
                optionLayout.setOnClickListener {
                    if (selectable) {
                        selectedIndex = index
                        for (specVal in sku.specVals) {
                            selectedSpecValues[specVal.specName] = specVal.specVal
                        }
                        refreshSpecViews()
                    }
                }
                binding.layoutSpecSkuList.addView(optionLayout)
            }
            // With a resolved SKU, the original price gets a strike-through, and the row
            // arrangement is posted so the widths are measured after layout. Without one, the
            // prices are cleared and the strike flag is removed.
            currentSku()?.let { selected ->
                binding.tvSpecSalePrice.text = NumberFormatter.formatPlainOrZero(selected.salePrice)
                binding.tvSpecOriginPrice.text = NumberFormatter.formatPlain(selected.originPrice)
                binding.tvSpecOriginPrice.paintFlags = binding.tvSpecOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                updateThumbnail(ProductSkuUtil.getSkuDisplayImage(spu, selected))
                val priceArea = binding.layoutSpecPriceArea
                val mainPrice = binding.layoutSpecMainPrice
                val handOrigin = binding.layoutSpecHandOrigin
                priceArea.post { arrangeSpecRow(priceArea, mainPrice, handOrigin) }
            } ?: run {
                binding.tvSpecSalePrice.text = ""
                binding.tvSpecOriginPrice.text = ""
                binding.tvSpecOriginPrice.paintFlags = binding.tvSpecOriginPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                updateThumbnail(ProductSkuUtil.getSkuDisplayImage(spu, null))
            }
        }

        refreshQuantityField()
        // Confirm is enabled only when all specs are picked and currentSku is non-null; this
        // touches only the single confirm button.
        val canConfirm = allSpecsSelected() && currentSku() != null
        binding.tvSpecConfirm.isEnabled = canConfirm
        binding.tvSpecConfirm.alpha = if (canConfirm) 1f else 0.45f
        notifySelectionChanged()
        bindingOrNull?.scrollSpecContent?.let { scrollToBottom(it) }
    }

    /**
     * Below 1 becomes 1, and above a positive stock becomes the stock with the clamp flag set. A
     * stock of 0 or no SKU sets no upper cap. For example, with stock 3: 0 becomes 1, 7 becomes 3
     * (clamped) and 2 stays 2.
     */
    private fun resolveQuantity(raw: Int): ResolvedQuantity {
        val stockQty = currentSku()?.stockQty ?: ZERO
        return when {
            raw < 1 -> ResolvedQuantity(1, raw, false)
            stockQty > ZERO && raw > stockQty -> ResolvedQuantity(
                stockQty,
                raw,
                true
            )
            else -> ResolvedQuantity(raw, raw, false)
        }
    }

    private fun refreshQuantityField() {
        // Re-clamps against the current SKU, because switching SKUs can lower the stock.
        quantity = resolveQuantity(quantity).value
        val qtyText = quantity.toString()
        // The field is written only when it is not focused, so the user's typing is not
        // overwritten.
        if (!binding.etSpecQuantity.hasFocus()) {
            val current = binding.etSpecQuantity.text?.toString()
            if (current != qtyText) {
                binding.etSpecQuantity.setText(qtyText)
                binding.etSpecQuantity.setSelection(qtyText.length)
            }
        }
        updateQuantityButtons(quantity)
    }

    /**
     * Writes the field whether or not it is focused and puts the caret at the end; it is used only
     * on commit.
     */
    private fun syncQuantityText() {
        val qtyText = quantity.toString()
        if (binding.etSpecQuantity.text?.toString() != qtyText) {
            binding.etSpecQuantity.setText(qtyText)
            binding.etSpecQuantity.setSelection(qtyText.length)
        }
    }

    companion object {
        private const val ZERO = 0
        private const val MAX_HEIGHT_RATIO = 0.85f
        private const val CHIP_SPACING_DP = 8f
        private const val CHIP_MIN_WIDTH_DP = 56
        private const val CHIP_PADDING_H_DP = 10
        private const val CHIP_PADDING_V_DP = 8
        private const val SKU_IMAGE_SIZE_DP = 36
        private const val SKU_IMAGE_PADDING_DP = 6
        private const val SKU_ITEM_TOP_MARGIN_DP = 8
        private const val NAME_MARGIN_H_DP = 8

        /**
         * Every selected pair must appear in the SKU, and an empty map matches any SKU.
         */
        private fun matchesSpecs(sku: ProductSku, selected: Map<String, String>): Boolean {
            for ((key, value) in selected) {
                if (sku.specVals.none { it.specName == key && it.specVal == value }) return false
            }
            return true
        }

        // Stacks the original price under the main price when both do not fit on one line.
        @JvmStatic fun arrangeSpecRow(
            priceArea: LinearLayout,
            mainPrice: LinearLayout,
            handOrigin: LinearLayout
        ) {
            // Returns while the area has no width yet, for example before layout.
            val available = priceArea.width - priceArea.paddingLeft - priceArea.paddingRight
            if (available <= 0) {
                return
            }
            val gap = (6 * priceArea.resources.displayMetrics.density).toInt()
            val topGap = (4 * priceArea.resources.displayMetrics.density).toInt()
            val widthSpec = View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.AT_MOST)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            mainPrice.measure(widthSpec, heightSpec)
            handOrigin.measure(widthSpec, heightSpec)
            val mainWidth = mainPrice.measuredWidth + gap
            // For example, at density 3 the gap is 18; with 300 px available, a main price of 200
            // and an original price of 100, 318 > 300, so the row wraps into a vertical stack.
            val wrap = handOrigin.measuredWidth + mainWidth > available
            val mainParams = mainPrice.layoutParams as LinearLayout.LayoutParams
            val originParams = handOrigin.layoutParams as LinearLayout.LayoutParams
            if (wrap) {
                priceArea.orientation = LinearLayout.VERTICAL
                priceArea.gravity = Gravity.START
                mainParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                originParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                originParams.marginStart = 0
                originParams.topMargin = topGap
            } else {
                priceArea.orientation = LinearLayout.HORIZONTAL
                priceArea.gravity = Gravity.START or Gravity.BOTTOM
                mainParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                originParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                originParams.marginStart = gap
                originParams.topMargin = 0
            }
            // The params are assigned back so the changed widths and margins take effect.
            mainPrice.layoutParams = mainParams
            handOrigin.layoutParams = originParams
        }
    }
}
