/*
 * Shows a bottom sheet listing the bank names passed in the "banks" argument. Tapping a row
 * reports its position through callback and then closes the sheet.
 */
package mall.wallet.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.base.BaseBottomSheetFragment
import com.ixrivel.feature.mall.adapter.wallet.MallWalletBankAdapter
import com.ixrivel.feature_mall.databinding.DialogMallWalletSelectBankBinding

class SelectBankDialogFragment : BaseBottomSheetFragment<DialogMallWalletSelectBankBinding>(SelectBankDialogBindingInflater) {

    @JvmField
    var callback: ((index: Int) -> Unit)? = null

    override fun initView() {
        // A missing bundle or key gives an empty list, so the sheet shows no rows.
        val banks = arguments?.getStringArrayList("banks").orEmpty()
        val adapter = MallWalletBankAdapter(banks.toMutableList())
        adapter.setOnItemClickListener { _, _, position ->
            callback?.invoke(position)
            dismiss()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Posted so the scroll runs after the list has been laid out.
        binding.recyclerView.post { binding.recyclerView.scrollToPosition(0) }
    }

    // Caps the sheet at 85% of the screen height
    override fun onConfigureBehavior(behavior: BottomSheetBehavior<*>) { behavior.maxHeight = (resources.displayMetrics.heightPixels * 0.85f).toInt() }

    /**
     * Dims the screen behind the sheet by half.
     */
    override fun sheetDimAmount(): Float = 0.5f

    companion object {
        @JvmField val DEFAULT_TYPE = 0
    }
}
