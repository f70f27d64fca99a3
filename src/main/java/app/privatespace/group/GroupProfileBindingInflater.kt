/*
 * Builds the group profile screen's view binding from a LayoutInflater, as a function object that
 * any code expecting a (LayoutInflater) -> binding factory can call. It inflates the layout once,
 * finds each required child by id, wraps the media container in its own nested binding, and passes
 * every view to the binding constructor by position.
 */
package app.privatespace.group

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrivel.feature_im.databinding.ActivityPrivateSpaceGroupProfileBinding
import app.ui.binding2.MediaBinding

internal object GroupProfileBindingInflater : Function1<LayoutInflater, ActivityPrivateSpaceGroupProfileBinding> {
    override fun invoke(p1: LayoutInflater): ActivityPrivateSpaceGroupProfileBinding {
        // Inflated with no parent and not attached, so the caller decides where the root goes, and
        // the root's own layout attributes are not resolved against a parent here.
        val root = p1.inflate(R.layout.activity_private_space_group_profile, null, false)
        run {
            // Each lookup fails fast: a missing id throws a NullPointerException whose message
            // carries that id's resource name, so a layout mismatch shows up at inflation rather
            // than as a later null.
            val v = root.findViewById<ImageView?>(R.id.iv_avatar) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.iv_avatar)))
            val v1 = root.findViewById<ImageView?>(R.id.iv_close) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.iv_close)))
            val v2 = root.findViewById<ImageView?>(R.id.iv_qr) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.iv_qr)))
            val v3 = root.findViewById<View?>(R.id.layout_media) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.layout_media)))
            // The media area is bound from its container view as a nested binding, not kept as a
            // raw view.
            val media = MediaBinding.bind(v3)
            val v4 = root.findViewById<LinearLayout?>(R.id.layout_invite_member) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.layout_invite_member)))
            val v5 = root.findViewById<LinearLayout?>(R.id.layout_remove_member) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.layout_remove_member)))
            val v6 = root.findViewById<TextView?>(R.id.tv_title_group_name) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_title_group_name)))
            val v7 = root.findViewById<TextView?>(R.id.tv_group_notice) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_group_notice)))
            val v8 = root.findViewById<TextView?>(R.id.tv_group_info) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_group_info)))
            // The root is cast to LinearLayout, so the layout's top element must be one or this
            // throws ClassCastException; the arguments must follow the constructor's parameter
            // order.
            return ActivityPrivateSpaceGroupProfileBinding(
                root as LinearLayout, v, v1,
                v2, media, v4, v5,
                v6, v7, v8,
            )
        }
    }
}
