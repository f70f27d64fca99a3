/*
 * Inflates the chat image preview layout and builds its binding from required child views, failing
 * fast with a NullPointerException that names the resource when any is missing.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding2.ActivityChatImagePreviewBinding

fun inflateImagePreview(inflater: LayoutInflater): ActivityChatImagePreviewBinding {
    // Inflated without a parent; the root must be a FrameLayout or the cast when the binding is
    // built throws.
    val root = inflater.inflate(R.layout.activity_chat_image_preview, null, false)
    val btnClose = root.requireChildView<ImageView>(R.id.btnClose)
    val btnDelete = root.requireChildView<LinearLayout>(R.id.btnDelete)
    val btnForward = root.requireChildView<TextView>(R.id.btnForward)
    // Required to be present, but not kept in the binding
    root.requireChildView<TextView>(R.id.btnSave)
    val viewPager = root.requireChildView<ViewPager2>(R.id.viewPager)
    return ActivityChatImagePreviewBinding(root as FrameLayout, btnClose, btnDelete, btnForward, viewPager)
}

private fun <T : View> View.requireChildView(id: Int): T {
    return findViewById(id) ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
}
