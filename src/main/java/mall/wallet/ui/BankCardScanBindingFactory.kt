/*
 * Inflates the bank-card scan layout and builds a WalletBankCardScanBinding from its child views.
 * Every looked-up view must exist, or missingId throws a NullPointerException that names the
 * absent ID. The title bar and the overlay are checked and the title bar is bound, but only the
 * scan icon, preview and status text are stored in the binding.
 */
package mall.wallet.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.viewbinding.ViewBindings
import app.binding2.WalletBankCardScanBinding
import app.ui.binding.IncludeTitleBarBinding
import com.ixrivel.feature.mall.ui.wallet.MallWalletBankCardScanOverlayView
import com.ixrivel.feature_mall.R

object BankCardScanBindingFactory : Function1<LayoutInflater, WalletBankCardScanBinding> {
    override fun invoke(
        p1: LayoutInflater
    ): WalletBankCardScanBinding {
        // With no parent given, the root's layout_ attributes take effect only once the caller
        // attaches it.
        val inflate = p1.inflate(R.layout.activity_mall_wallet_bank_card_scan, null, false)
        var rootView = inflate
        val scanIcon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.scanIcon)
            ?: return missingId(rootView, R.id.scanIcon)
        val titleBar = ViewBindings.findChildViewById<View>(rootView, R.id.titleBar)
            ?: return missingId(rootView, R.id.titleBar)
        IncludeTitleBarBinding.bind(titleBar)
        val scanPreviewView = ViewBindings.findChildViewById<PreviewView>(rootView, R.id.scanPreviewView)
            ?: return missingId(rootView, R.id.scanPreviewView)
        val scanOverlayView = ViewBindings.findChildViewById<MallWalletBankCardScanOverlayView>(rootView, R.id.scanOverlayView)
            ?: return missingId(rootView, R.id.scanOverlayView)
        val scanStatusText = ViewBindings.findChildViewById<TextView>(rootView, R.id.scanStatusText)
            ?: return missingId(rootView, R.id.scanStatusText)
        // The cast requires the layout's root to be a FrameLayout.
        return WalletBankCardScanBinding(
            rootView as FrameLayout,
            scanIcon,
            scanPreviewView,
            scanStatusText
        )
    }

    // A required child view is absent from the inflated layout.
    private fun missingId(rootView: View, id: Int): Nothing {
        val resourceName = rootView.resources.getResourceName(id)
        // The message uses the resource name so that the failing ID is readable.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
