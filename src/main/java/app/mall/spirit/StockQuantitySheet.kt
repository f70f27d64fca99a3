/*
 * Bottom sheet for editing a stock quantity whose displayed value stays between 0 and 999999. The
 * minus, plus, cancel and confirm buttons map to CounterDialogClickListener variants 0 to 3.
 * Typing only refreshes the button states; the text is parsed, clamped and written back when the
 * field loses focus.
 */
package app.mall.spirit

import android.view.WindowManager
import androidx.core.widget.addTextChangedListener
import app.base.BaseBottomSheetFragment
import app.privatespace.chat.SearchEditorActionListener
import app.binding2.DialogMallSpiritInventoryStockBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog

class StockQuantitySheet : BaseBottomSheetFragment<DialogMallSpiritInventoryStockBinding>(StockDialogBindingFactory) {
    var quantity: Int = 0
    @JvmField var onQuantityChanged: ((Int) -> Unit)? = null

    companion object {
        @JvmField val DEFAULT_VALUE = 0
    }

    override fun initView() {
        // This runs before the text watcher is attached, so it triggers no onInputChanged call,
        // and updateButtonStates is called by hand below. For example, a quantity of -3 shows 0.
        setQuantityText(quantity.coerceAtLeast(0))
        updateButtonStates()

        binding.btnMinus.setOnClickListener(CounterDialogClickListener(this, 0))
        binding.btnPlus.setOnClickListener(CounterDialogClickListener(this, 1))

        // This fires for typed and programmatic text alike, including setQuantityText. Only the
        // confirm button reports a quantity.
        binding.etQty.addTextChangedListener { onInputChanged() }
        binding.etQty.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                applyInputQuantity()
            }
        }
        // Done clears focus, and the focus listener then clamps the value.
        binding.etQty.setOnEditorActionListener(SearchEditorActionListener(2))

        binding.btnCancel.setOnClickListener(CounterDialogClickListener(this, 2))
        binding.btnConfirm.setOnClickListener(CounterDialogClickListener(this, 3))
    }

    fun onInputChanged() {
        updateButtonStates()
    }

    fun setQuantityText(value: Int) {
        val text = value.coerceIn(0, 999999).toString()
        binding.etQty.setText(text)
        binding.etQty.setSelection(text.length)
    }

    override fun onCreateBottomSheetDialog(dialog: SheetDialog) {
        // ADJUST_RESIZE makes the dialog window resize for the soft keyboard instead of panning.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun sheetDimAmount(): Float = 0.5f
    override fun sheetDraggable(): Boolean = true

    override fun onShowBottomSheet(sheetDialog: SheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        setupCompactBottomSheet(sheetDialog, binding.root, binding.layoutFooter, false)
    }

    fun parseQuantity(): Int? {
        // Returns null for empty text, non-numbers or values outside the Int range, and turns
        // negatives into 0; for example, " 12 " gives 12 and "-5" gives 0.
        return binding.etQty.text?.toString().orEmpty().trim().toIntOrNull()
            ?.coerceAtLeast(0)
    }

    fun applyInputQuantity() {
        // Unparseable text falls back to quantity, so empty text with a quantity of 7 shows 7,
        // while 2000000 becomes 999999.
        val inputValue = parseQuantity()?.coerceAtMost(999999) ?: quantity.coerceAtLeast(0)
        setQuantityText(inputValue)
        updateButtonStates()
    }

    fun updateButtonStates() {
        // Unparseable text counts as 0, which disables minus; each disabled button is dimmed to
        // 0.4 alpha.
        val current = parseQuantity() ?: 0
        binding.btnMinus.isEnabled = current > 0
        binding.btnMinus.alpha = if (current > 0) 1f else 0.4f
        binding.btnPlus.isEnabled = current < 999999
        binding.btnPlus.alpha = if (current < 999999) 1f else 0.4f
    }
}
