/*
 * Builds the binding for the settings text-edit screen by inflating its layout and resolving seven
 * required children by ID: the input field, the back icon, the title bar and four text views. Each
 * lookup searches below the inflated root and throws NullPointerException with the resource name
 * if the child is absent, so a layout missing any of them fails on first inflation rather than
 * later. The title bar view is wrapped by MediaBinding. The root is cast to LinearLayout, which
 * throws ClassCastException if it is another type.
 */
package privatespace2

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ActivityPrivateSpaceSettingsTextEditBinding
import app.ui.binding2.MediaBinding

object TextEditBindingInflater : (LayoutInflater) -> ActivityPrivateSpaceSettingsTextEditBinding {
    override fun invoke(inflater: LayoutInflater): ActivityPrivateSpaceSettingsTextEditBinding {
        // Inflated without a parent and not attached, so the caller decides where the root goes.
        val rawView = inflater.inflate(R.layout.activity_private_space_settings_text_edit, null, false)

        val etInput = ViewBindings.findChildViewById<EditText>(rawView, R.id.etInput)
            ?: throw NullPointerException("Missing required view with ID: " + rawView.resources.getResourceName(R.id.etInput))
        val ivBack = ViewBindings.findChildViewById<ImageView>(rawView, R.id.ivBack)
            ?: throw NullPointerException("Missing required view with ID: " + rawView.resources.getResourceName(R.id.ivBack))

        val titleBar = ViewBindings.findChildViewById<View>(rawView, R.id.titleBar)
            ?: throw NullPointerException("Missing required view with ID: " + rawView.resources.getResourceName(R.id.titleBar))
        val titleBarBinding = MediaBinding.bind(titleBar)

        val tvFieldValue = ViewBindings.findChildViewById<TextView>(rawView, R.id.tvFieldValue)
            ?: throw NullPointerException("Missing required view with ID: " + rawView.resources.getResourceName(R.id.tvFieldValue))
        val tvHint = ViewBindings.findChildViewById<TextView>(rawView, R.id.tvHint)
            ?: throw NullPointerException("Missing required view with ID: " + rawView.resources.getResourceName(R.id.tvHint))
        val tvInputCount = ViewBindings.findChildViewById<TextView>(rawView, R.id.tvInputCount)
            ?: throw NullPointerException("Missing required view with ID: " + rawView.resources.getResourceName(R.id.tvInputCount))
        val tvSave = ViewBindings.findChildViewById<TextView>(rawView, R.id.tvSave)
            ?: throw NullPointerException("Missing required view with ID: " + rawView.resources.getResourceName(R.id.tvSave))

        // Arguments are positional and must match the binding's constructor: the root first, then
        // the children in the order listed.
        return ActivityPrivateSpaceSettingsTextEditBinding(
            rawView as LinearLayout,
            etInput,
            ivBack,
            titleBarBinding,
            tvFieldValue,
            tvHint,
            tvInputCount,
            tvSave
        )
    }
}
