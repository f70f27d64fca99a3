/*
 * Builds the QR code screen's view binding from an inflated layout by looking up each required
 * child view by id. Lookups run in a fixed order inside a run block; the first missing view exits
 * the block, and the id still held names that view in the thrown exception. Two views are checked
 * for presence but not stored in the binding.
 */
package app.qrcode

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import views.ViewLookup
import app.showcase.ActivityUserMyQrCodeBinding as ActivityUserMyQrcodeBinding

object QrCodeBindingInflater : (LayoutInflater) -> ActivityUserMyQrcodeBinding {
    override fun invoke(inflater: LayoutInflater): ActivityUserMyQrcodeBinding {
        val root = inflater.inflate(2131558622, null, false)
        // Id of the view currently looked up; reported when it is missing
        var id = 2131362092
        run {
            val firstLabelTxv = ViewLookup.findChildView(id, root) as TextView? ?: return@run
            id = 2131362104
            val secondLabelTxv = ViewLookup.findChildView(id, root) as TextView? ?: return@run
            id = 2131362673
            val qrCodeBgImg = ViewLookup.findChildView(id, root) as ImageView? ?: return@run
            id = 2131362882
            val qrCodeImg = ViewLookup.findChildView(id, root) as ImageView? ?: return@run
            id = 2131362907
            // Required to exist, though the result is discarded and not passed to the binding.
            ViewLookup.findChildView(id, root) as AppCompatImageView? ?: return@run
            id = 2131363347
            ViewLookup.findChildView(id, root) as LinearLayout? ?: return@run
            id = 2131363348
            val qrLoadingHolder = ViewLookup.findChildView(id, root) as FrameLayout? ?: return@run
            id = 2131364068
            val scrollView = ViewLookup.findChildView(id, root) as ScrollView? ?: return@run
            id = 2131364771
            val tipsScanQrcodeTxv = ViewLookup.findChildView(id, root) as TextView? ?: return@run
            id = 2131364943
            val userNameTxv = ViewLookup.findChildView(id, root) as TextView? ?: return@run
            id = 2131365161
            val userSignatureTxv = ViewLookup.findChildView(id, root) as TextView? ?: return@run

            // Reached only when every lookup succeeded; the root cast assumes the layout's top
            // view is a LinearLayout and throws ClassCastException otherwise.
            return ActivityUserMyQrcodeBinding(
                root as LinearLayout,
                firstLabelTxv,
                secondLabelTxv,
                qrCodeBgImg,
                qrCodeImg,
                qrLoadingHolder,
                scrollView,
                tipsScanQrcodeTxv,
                userNameTxv,
                userSignatureTxv
            )
        }
        // getResourceName turns the failing id into its package:type/name form for the message; it
        // throws on its own if the id has no resource.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
