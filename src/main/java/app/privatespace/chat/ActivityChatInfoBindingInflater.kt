/*
 * Inflates the private-space chat info layout and collects its required child views into an
 * ActivityPrivateSpaceChatInfoBinding. Every lookup fails fast through missingView, so a layout
 * lacking any listed ID throws before a binding is built, and the media row becomes a nested
 * MediaBinding.
 */
package app.privatespace.chat

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding2.ActivityPrivateSpaceChatInfoBinding
import app.ui.binding2.MediaBinding
import com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView
import com.ixrivel.feature_im.R

/**
 * As a stateless singleton implementing the function type, it can be passed as a value, and each
 * call inflates a fresh view tree.
 */
object ActivityChatInfoBindingInflater : (LayoutInflater) -> ActivityPrivateSpaceChatInfoBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityPrivateSpaceChatInfoBinding {
        // With a null parent and attachToRoot false, the root comes back detached, and layout
        // attributes on its root element are not turned into layout params.
        val view: View = layoutInflater.inflate(R.layout.activity_private_space_chat_info, null, false)
        val deBinding = ViewBindings.findChildViewById<TextView>(view, R.id.avatarImageView)
            ?: throw missingView(view, R.id.avatarImageView)
        val avatarView = ViewBindings.findChildViewById<ImageView>(view, R.id.iconImageView)
            ?: throw missingView(view, R.id.iconImageView)
        val textView = ViewBindings.findChildViewById<ImageView>(view, R.id.nicknameTextView)
            ?: throw missingView(view, R.id.nicknameTextView)
        val deBinding1 = ViewBindings.findChildViewById<View>(view, R.id.mediaRow)
            ?: throw missingView(view, R.id.mediaRow)
        // The media row is passed on as a MediaBinding built from that row view rather than as the
        // raw view.
        val bindMedia = MediaBinding.bind(deBinding1)
        val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.remarkRow)
            ?: throw missingView(view, R.id.remarkRow)
        val frameLayout2 = ViewBindings.findChildViewById<FrameLayout>(view, R.id.clearHistoryRow)
            ?: throw missingView(view, R.id.clearHistoryRow)
        val frameLayout3 = ViewBindings.findChildViewById<FrameLayout>(view, R.id.reportRow)
            ?: throw missingView(view, R.id.reportRow)
        val frameLayout4 = ViewBindings.findChildViewById<FrameLayout>(view, R.id.blockRow)
            ?: throw missingView(view, R.id.blockRow)
        val chatInfoSwitchView = ViewBindings.findChildViewById<ChatInfoSwitchView>(view, R.id.muteSwitchView)
            ?: throw missingView(view, R.id.muteSwitchView)
        val chatInfoSwitchView2 = ViewBindings.findChildViewById<ChatInfoSwitchView>(view, R.id.starSwitchView)
            ?: throw missingView(view, R.id.starSwitchView)
        val chatInfoSwitchView3 = ViewBindings.findChildViewById<ChatInfoSwitchView>(view, R.id.pinSwitchView)
            ?: throw missingView(view, R.id.pinSwitchView)
        val textView2 = ViewBindings.findChildViewById<TextView>(view, R.id.reportButton)
            ?: throw missingView(view, R.id.reportButton)
        val textView3 = ViewBindings.findChildViewById<TextView>(view, R.id.removeButton)
            ?: throw missingView(view, R.id.removeButton)
        // The root is cast to LinearLayout, so a layout whose root is another type fails here with
        // ClassCastException; arguments follow the lookup order above.
        return ActivityPrivateSpaceChatInfoBinding(
            view as LinearLayout,
            deBinding,
            avatarView,
            textView,
            bindMedia,
            frameLayout,
            frameLayout2,
            frameLayout3,
            frameLayout4,
            chatInfoSwitchView,
            chatInfoSwitchView2,
            chatInfoSwitchView3,
            textView2,
            textView3
        )
    }

    // Error raised when a required child view is absent from the inflated layout.
    private fun missingView(root: View, id: Int): NullPointerException {
        // getResourceName turns the integer ID into its package:type/entry name, so a failing
        // lookup of R.id.blockRow reports that name rather than a raw number.
        val resourceName = root.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }
}
