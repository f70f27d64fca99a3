/*
 * Inflates the add-bank-card layout and builds a WalletAddBankCardBinding from its required child
 * views. Each child is looked up by ID in order, and the first one that is absent ends the call
 * through missingId, so no partly built binding is ever returned. The title bar child is wrapped
 * with IncludeTitleBarBinding.bind before it is stored. Because the object implements Function1,
 * it can be passed anywhere a LayoutInflater-to-binding function is expected.
 */
package mall.wallet.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding2.WalletAddBankCardBinding
import app.ui.binding.IncludeTitleBarBinding
import com.ixrivel.feature_mall.R

object BankCardAddBindingFactory : Function1<LayoutInflater, WalletAddBankCardBinding> {
    override fun invoke(
        p1: LayoutInflater
    ): WalletAddBankCardBinding {
        // The layout is inflated with no parent, so the root's layout_ attributes are not applied
        // until the caller attaches the root, for example through setContentView.
        val inflate = p1.inflate(R.layout.activity_mall_wallet_add_bank_card, null, false)
        var rootView = inflate
        // The lookup order decides which missing ID is reported when several are absent.
        val bankAccountNameInput = ViewBindings.findChildViewById<EditText>(rootView, R.id.bankAccountNameInput)
            ?: return missingId(rootView, R.id.bankAccountNameInput)
        val bankCardNumberInput = ViewBindings.findChildViewById<EditText>(rootView, R.id.bankCardNumberInput)
            ?: return missingId(rootView, R.id.bankCardNumberInput)
        val bankPhoneInput = ViewBindings.findChildViewById<EditText>(rootView, R.id.bankPhoneInput)
            ?: return missingId(rootView, R.id.bankPhoneInput)
        val bankScanButton = ViewBindings.findChildViewById<ImageView>(rootView, R.id.bankScanButton)
            ?: return missingId(rootView, R.id.bankScanButton)
        val nameLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.nameLayout)
            ?: return missingId(rootView, R.id.nameLayout)
        val titleBarView = ViewBindings.findChildViewById<View>(rootView, R.id.titleBar)
            ?: return missingId(rootView, R.id.titleBar)
        val titleBar = IncludeTitleBarBinding.bind(titleBarView)
        val bankAccountNameTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.bankAccountNameTitle)
            ?: return missingId(rootView, R.id.bankAccountNameTitle)
        val bankCardTypeText = ViewBindings.findChildViewById<TextView>(rootView, R.id.bankCardTypeText)
            ?: return missingId(rootView, R.id.bankCardTypeText)
        val bankNameText = ViewBindings.findChildViewById<TextView>(rootView, R.id.bankNameText)
            ?: return missingId(rootView, R.id.bankNameText)
        val superToSText = ViewBindings.findChildViewById<TextView>(rootView, R.id.superToSText)
            ?: return missingId(rootView, R.id.superToSText)
        // The cast requires the layout's root to be a LinearLayout; any other root type throws a
        // ClassCastException.
        return WalletAddBankCardBinding(
            rootView as LinearLayout,
            bankAccountNameInput,
            bankCardNumberInput, bankPhoneInput,
            bankScanButton, nameLayout,
            titleBar, bankAccountNameTitle,
            bankCardTypeText, bankNameText,
            superToSText
        )
    }

    // A required child view is absent from the inflated layout.
    private fun missingId(rootView: View, id: Int): Nothing {
        // missingId returns Nothing, which lets it stand after each elvis operator in place of a
        // binding. The NullPointerException it throws carries the full resource name of the
        // missing view.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
