/*
 * Shows a bottom sheet in which the user picks Alipay or bank card for a withdrawal account, then
 * routes to the matching add screen. The binding comes from AddAccountBindingInflater.inflate.
 * initView clears both check icons and wires the two option rows to selectChannel. Once
 * selectedChannel is set it blocks further picks, and a delayed callback dismisses the sheet and
 * navigates.
 */
package mall.wallet.ui

import app.base.BaseBottomSheetFragment
import app.util3.Router
import com.ixrivel.feature_mall.databinding.DialogMallWalletAddAccountBinding

internal class WithdrawAccountSheet : BaseBottomSheetFragment<DialogMallWalletAddAccountBinding>(AddAccountBindingInflater::inflate) {
    /**
     * Null until the first tap, and it stays set for the sheet's lifetime, which turns later taps
     * into no-ops.
     */
    private var selectedChannel: WalletType? = null

    override fun sheetDimAmount(): Float {
        // Dims the content behind the sheet to half opacity.
        return 0.5f
    }

    override fun initView() {
        // Passing null draws both options with the unselected drawable.
        updateIcons(selectedChannel = null)
        binding.alipayOption.setOnClickListener {
            selectChannel(channel = WalletType.ALIPAY)
        }
        binding.bankCardOption.setOnClickListener {
            selectChannel(channel = WalletType.BANK_CARD)
        }
    }

    // Only the first choice counts; the sheet closes shortly after so the check mark is visible.
    fun selectChannel(channel: WalletType) {
        if (selectedChannel != null) {
            return
        }
        selectedChannel = channel
        updateIcons(channel)
        binding.root.postDelayed(
            {
                // The callback runs 150 ms later, when the fragment may already be detached;
                // isAdded skips both dismissal and navigation in that case.
                if (isAdded) {
                    dismissAllowingStateLoss()
                    // Any channel other than ALIPAY, including BANK_CARD, goes to the add-bank
                    // route.
                    Router.navigate(if (channel == WalletType.ALIPAY) "/mall/wallet/add_alipay" else "/mall/wallet/add_bank")
                }
            },
            150
        )
    }

    /**
     * The parameter shadows the field of the same name, so only the argument decides the icons:
     * each icon is checked only when its channel matches, and null leaves both unchecked.
     */
    fun updateIcons(selectedChannel: WalletType?) {
        binding.alipayIcon.setImageResource(
            if (selectedChannel == WalletType.ALIPAY) {
                R.drawable.checkbox_selected
            } else {
                R.drawable.checkbox_unselected
            }
        )
        binding.bankCardIcon.setImageResource(
            if (selectedChannel == WalletType.BANK_CARD) {
                R.drawable.checkbox_selected
            } else {
                R.drawable.checkbox_unselected
            }
        )
    }

    companion object
}
