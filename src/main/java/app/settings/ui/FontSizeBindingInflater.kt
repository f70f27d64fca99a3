/*
 * Inflates the font size settings layout and wraps it in its binding, failing at once when the
 * layout lacks a view that the binding needs.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature.user.ui.widget.FontSizeTickSeekBar
import com.ixrivel.feature_user.databinding.ActivityUserFontSizeBinding

/**
 * Takes a LayoutInflater and returns the binding. The root is inflated with no parent, so no
 * container supplies its layout params. Each of the five children is looked up under that root by
 * numeric ID, and a missing one throws NullPointerException carrying the resource name. The final
 * cast throws ClassCastException if the root is not a LinearLayout.
 */
val FontSizeBindingInflater = { inflater: LayoutInflater ->
    val root = inflater.inflate(R.layout.activity_user_font_size, null, false)
    val seekBar = ViewBindings.findChildViewById<FontSizeTickSeekBar>(root, 2131364109)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131364109))
    val firstText = ViewBindings.findChildViewById<TextView>(root, 2131364829)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131364829))
    val secondText = ViewBindings.findChildViewById<TextView>(root, 2131364830)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131364830))
    val thirdText = ViewBindings.findChildViewById<TextView>(root, 2131364831)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131364831))
    val fourthText = ViewBindings.findChildViewById<TextView>(root, 2131365039)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131365039))
    ActivityUserFontSizeBinding(root as LinearLayout, seekBar, firstText, secondText, thirdText, fourthText)
}
